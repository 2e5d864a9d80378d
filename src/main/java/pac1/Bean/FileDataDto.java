/*
 * FileDataDto: transfer object for file contents between the program and the controller,
 * serialised with KryoCompression. It holds the raw bytes of a data file (byteArr), or objects
 * (objArray, e.g. a ScriptFileDataDTO when a file is opened with a lock), and the flags that say
 * whether the file is too large to send whole (isForLargeFile) and whether it may be shown
 * (isAbleToDisplayFile).
 */
package pac1.Bean;

public class FileDataDto
{
  /**
   * Null until set; the setter stores the caller's array and the getter returns that same array,
   * so later changes to it show in the DTO.
   */
  private byte[] byteArr;
  /**
   * Null until set; KryoCompression serialises it together with the DTO and the objects it holds.
   */
  private Object[] objArray;
  /**
   * False by default, so a DTO whose flag is never set describes a file sent whole.
   */
  private boolean isForLargeFile = false;
  /**
   * True by default, so display is allowed unless a sender clears it.
   */
  private boolean isAbleToDisplayFile = true;

  public FileDataDto()
  {
  }

  public byte[] getByteArr()
  {
    return byteArr;
  }

  public void setByteArr(byte[] byteArr)
  {
    this.byteArr = byteArr;
  }

  public Object[] getObjArray()
  {
    return objArray;
  }

  public void setObjArray(Object[] objArray)
  {
    this.objArray = objArray;
  }

  public boolean getIsForLargeFile()
  {
    return isForLargeFile;
  }

  public void setIsForLargeFile(boolean isForLargeFile)
  {
    this.isForLargeFile = isForLargeFile;
  }

  public boolean getIsAbleToDisplayFile()
  {
    return isAbleToDisplayFile;
  }

  public void setIsAbleToDisplayFile(boolean isAbleToDisplayFile)
  {
    this.isAbleToDisplayFile = isAbleToDisplayFile;
  }
}
