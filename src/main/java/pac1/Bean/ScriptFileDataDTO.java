/*
 * ScriptFileDataDTO: the controller's answer when a file is opened with an edit lock: the file
 * text, its breakpoint lines, and the lock state: the file-mode message ("" when no other user
 * holds the file in edit mode), the user holding it, when the lock was taken (epoch ms), whether
 * the lock is held by someone else (isValidLock) and whether the request came from the lock holder.
 */
package pac1.Bean;

import java.util.ArrayList;

public class ScriptFileDataDTO
{
  /**
   * Starts empty, so a DTO left unset reads as an empty file rather than null.
   */
  private String fileData = "";
  /**
   * Line numbers as Integers; the getter returns the held list itself, so a caller's changes are
   * seen by the DTO.
   */
  private ArrayList<Integer> breakPointDataList = new ArrayList<Integer>();
  private String fileModeDataMsg = "";
  /**
   * False by default, so a DTO the controller did not fill reports no lock held by another user.
   */
  private boolean isValidLock = false;
  private String openedUserName = "";
  /**
   * Epoch milliseconds; 0 when never set. ExecutionDateTime.convertDateTimeStampToFormattedString
   * can turn it into text.
   */
  private long timeStamp = 0;
  /**
   * False by default: the request is not treated as coming from the lock holder.
   */
  private boolean sameUserRequest = false;

  public ScriptFileDataDTO()
  {
  }

  public String getFileData()
  {
    return fileData;
  }

  public void setFileData(String fileData)
  {
    this.fileData = fileData;
  }

  public ArrayList<Integer> getBreakPointDataList()
  {
    return breakPointDataList;
  }

  public void setBreakPointDataList(ArrayList<Integer> breakPointDataList)
  {
    this.breakPointDataList = breakPointDataList;
  }

  public String getFileModeDataMsg()
  {
    return fileModeDataMsg;
  }

  public void setFileModeDataMsg(String fileModeDataMsg)
  {
    // Null is stored as "", so callers can test the message with isEmpty without a null check.
    this.fileModeDataMsg = (fileModeDataMsg == null) ? "" : fileModeDataMsg;
  }

  public boolean getIsValidLock()
  {
    return isValidLock;
  }

  public void setIsValidLock(boolean isValidLock)
  {
    this.isValidLock = isValidLock;
  }

  public String getOpenedUserName()
  {
    return openedUserName;
  }

  public void setOpenedUserName(String openedUserName)
  {
    this.openedUserName = openedUserName;
  }

  public long getTimeStamp()
  {
    return timeStamp;
  }

  public void setTimeStamp(long timeStamp)
  {
    this.timeStamp = timeStamp;
  }

  public boolean isSameUserRequest()
  {
    return sameUserRequest;
  }

  public void setSameUserRequest(boolean sameUserRequest)
  {
    this.sameUserRequest = sameUserRequest;
  }
}
