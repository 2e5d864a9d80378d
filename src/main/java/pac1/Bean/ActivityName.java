/*
 * Each constant carries fixed display text set once by the private constructor; getActivityName
 * returns that text, while name() still gives the identifier, such as CREATE_SCRIPT.
 */
package pac1.Bean;

/**
 * The user activities that the recorder reports to the controller's audit log
 * (ScriptEventManager.writeAuditLog): getActivityName() is the text sent as activityName.
 */
public enum ActivityName
{
  CREATE_SCRIPT("Create Script"),
  DELETE_SCRIPT("Delete Script"),
  MODIFY_SCRIPT("Modify Script");

  private String activityName;

  private ActivityName(String activityName)
  {
    this.activityName = activityName;
  }

  public String getActivityName()
  {
    return activityName;
  }
}
