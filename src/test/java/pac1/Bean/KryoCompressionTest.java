/*
 * Round-trips FileDataDto through KryoCompression's serializeDTOObjectWithKryo and
 * deSerializeFileDataDTO. The round trip is done once with a nested object and once with a raw
 * byte array.
 */
package pac1.Bean;

import static org.junit.Assert.*;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/** File contents travel between program and controller as Kryo-serialised, deflated FileDataDto. */
public class KryoCompressionTest
{
  @Test
  public void fileDataRoundTripsWithTheLockAnswerInside()
  {
    ScriptFileDataDTO lock = new ScriptFileDataDTO();
    lock.setFileData("void flow()\n{\n}\n");
    lock.setBreakPointDataList(new ArrayList<Integer>(Arrays.asList(3, 7)));
    FileDataDto dto = new FileDataDto();
    // The array holds a ScriptFileDataDTO, so its class and its Integer list must survive, not
    // just the outer fields.
    dto.setObjArray(new Object[] {lock});
    dto.setIsForLargeFile(true);

    byte[] bytes = new KryoCompression().serializeDTOObjectWithKryo(dto);
    FileDataDto back = new KryoCompression().deSerializeFileDataDTO(bytes);

    assertTrue(back.getIsForLargeFile());
    ScriptFileDataDTO lockBack = (ScriptFileDataDTO) back.getObjArray()[0];
    assertEquals("void flow()\n{\n}\n", lockBack.getFileData());
    assertEquals(Arrays.asList(3, 7), lockBack.getBreakPointDataList());
  }

  @Test
  public void largeRepetitiveDataIsCompressed()
  {
    StringBuilder text = new StringBuilder();
    for (int i = 0; i < 5000; i++)
      text.append("user").append(i % 10).append(",password\n");
    byte[] data = text.toString().getBytes(StandardCharsets.UTF_8);
    FileDataDto dto = new FileDataDto();
    dto.setByteArr(data);

    byte[] bytes = new KryoCompression().serializeDTOObjectWithKryo(dto);
    // The result must come out under a tenth of the input, here under 7500 bytes, Kryo framing
    // included.
    assertTrue(bytes.length < data.length / 10);
    assertArrayEquals(data, new KryoCompression().deSerializeFileDataDTO(bytes).getByteArr());
  }
}
