/*
 * Holds the settings of one unique-range parameter as plain get/set properties: script line, name,
 * start of range, block size, format, when the value updates, and the action on range. Nothing
 * here checks or links the values to each other.
 */
package evlaRex;

public class ScriptUniqueRangeVarData {
    
   private int line;
   private String paramName;
   /**
    * Range start and block size are long, so values beyond the int range fit.
    */
   private long startRange;
   private long userBlockSize;
   private String format;
   /**
    * Defaults to "Session", like the refresh default in ScriptUniqueNumberVarData; the other
    * fields start at null or zero until set.
    */
   private String updateValueOn = "Session";
   private String actionOnRange;
   
   public int getLine()
   {
      return line;
   }
   public void setLine(int line)
   {
      this.line = line;
   }
   public String getParamName()
   {
      return paramName;
   }
   public void setParamName(String paramName)
   {
      this.paramName = paramName;
   }
   public long getStartRange()
   {
      return startRange;
   }
   public void setStartRange(long startRange)
   {
      this.startRange = startRange;
   }
   public long getUserBlockSize()
   {
      return userBlockSize;
   }
   public void setUserBlockSize(long userBlockSize)
   {
      this.userBlockSize = userBlockSize;
   }
   public String getFormat()
   {
      return format;
   }
   public void setFormat(String format)
   {
      this.format = format;
   }
   public String getUpdateValueOn()
   {
      return updateValueOn;
   }
   public void setUpdateValueOn(String updateValueOn)
   {
      this.updateValueOn = updateValueOn;
   }
   public String getActionOnRange()
   {
      return actionOnRange;
   }
   public void setActionOnRange(String actionOnRange)
   {
      this.actionOnRange = actionOnRange;
   }
   
   
}
