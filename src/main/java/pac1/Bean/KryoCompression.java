/*
 * KryoCompression: turns a FileDataDto (and the objects it carries, e.g. a ScriptFileDataDTO)
 * into a compressed byte array and back, the form in which file contents travel between the
 * program and the controller. Kryo serialises the object graph; the bytes are deflated.
 */
package pac1.Bean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

import org.objenesis.strategy.StdInstantiatorStrategy;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;
import com.esotericsoftware.kryo.util.DefaultInstantiatorStrategy;

public class KryoCompression
{
  // Kryo instances are not thread safe: each KryoCompression has its own.
  private Kryo kryo;

  public KryoCompression()
  {
    kryo = new Kryo();
    // The DTOs carry objects of any class (String, ArrayList, ScriptFileDataDTO ...).
    kryo.setRegistrationRequired(false);
    // With references on, an object reached twice in the graph is written once and read back as
    // one shared instance, and cyclic graphs do not recurse without end.
    kryo.setReferences(true);
    // Classes that have a no-argument constructor are made through it; any other class is made by
    // Objenesis without calling a constructor.
    kryo.setInstantiatorStrategy(new DefaultInstantiatorStrategy(new StdInstantiatorStrategy()));
  }

  public byte[] serializeDTOObjectWithKryo(FileDataDto fileDataDto)
  {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    // Kryo fills Output's buffer, which flushes through the deflater into bytes.
    DeflaterOutputStream deflater = new DeflaterOutputStream(bytes);
    Output output = new Output(deflater);
    kryo.writeObject(output, fileDataDto);
    // Closing the output finishes the deflater.
    output.close();
    // Read only after the close: before it, buffered and not yet deflated data would be missing
    // from the array.
    return bytes.toByteArray();
  }

  public FileDataDto deSerializeFileDataDTO(byte[] data)
  {
    // The data must come from serializeDTOObjectWithKryo with a Kryo set up the same way; corrupt
    // or foreign bytes fail with an exception from the inflater or from Kryo.
    Input input = new Input(new InflaterInputStream(new ByteArrayInputStream(data)));
    try
    {
      return kryo.readObject(input, FileDataDto.class);
    }
    finally
    {
      // Closing in finally releases the inflater even when reading fails.
      input.close();
    }
  }
}
