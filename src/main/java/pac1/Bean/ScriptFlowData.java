/*
 * ScriptFlowData: what is known of one script: its project, sub-project and name, its script type
 * ("C", "JAVA" or "LEGACY") and sub-type, its flows (all flows, and the flows the run logic uses,
 * as base names without extension), its pages, its default run logic, the text of its
 * registrations.spec, its workspace/profile path, its path and the parameter list of its run
 * logic. The controller fills one per script (ServletReport.getScriptFlowUtils); the recorders
 * fill one for a new script before its default run logic is made.
 */
package pac1.Bean;

import java.util.Vector;

public class ScriptFlowData
{
  /**
   * Text fields start empty rather than null. Only setDefaultRunlogicName turns a null argument
   * into ""; the other setters store null as given.
   */
  private String projName = "";
  private String subProjName = "";
  private String scriptName = "";
  /**
   * Empty until set; the class comment lists the values callers expect.
   */
  private String scriptType = "";
  private String subScriptType = "";
  private String scriptAbsolPath = "";
  private String workspaceProfilePath = "";
  private String defaultRunlogicName = "";
  /**
   * Raw Vector of flow base names. The getter returns the held Vector itself, so a caller's add or
   * remove changes this object.
   */
  private Vector allFlowNames = new Vector();
  /**
   * Same sharing as allFlowNames: the Vector returned is the one held.
   */
  private Vector usedFlowNames = new Vector();
  /**
   * Raw Vector; the getter shares it rather than copying.
   */
  private Vector allPageNames = new Vector();
  private Vector paramList = new Vector();
  /**
   * Whole registrations.spec text in one buffer; starts empty and is shared with callers, not
   * copied.
   */
  private StringBuffer registrationsSpecFile = new StringBuffer();

  public ScriptFlowData()
  {
  }

  public String getProjName()
  {
    return projName;
  }

  public void setProjName(String projName)
  {
    this.projName = projName;
  }

  public String getSubProjName()
  {
    return subProjName;
  }

  public void setSubProjName(String subProjName)
  {
    this.subProjName = subProjName;
  }

  public String getScriptName()
  {
    return scriptName;
  }

  public void setScriptName(String scriptName)
  {
    this.scriptName = scriptName;
  }

  public String getScriptType()
  {
    return scriptType;
  }

  public void setScriptType(String scriptType)
  {
    this.scriptType = scriptType;
  }

  public String getSubScriptType()
  {
    return subScriptType;
  }

  public void setSubScriptType(String subScriptType)
  {
    this.subScriptType = subScriptType;
  }

  public String getScriptAbsolPath()
  {
    return scriptAbsolPath;
  }

  public void setScriptAbsolPath(String scriptAbsolPath)
  {
    this.scriptAbsolPath = scriptAbsolPath;
  }

  public String getWorkspaceProfilePath()
  {
    return workspaceProfilePath;
  }

  public void setWorkspaceProfilePath(String workspaceProfilePath)
  {
    this.workspaceProfilePath = workspaceProfilePath;
  }

  // "" when the script has no default run logic (callers test isEmpty()).
  public String getDefaultRunlogicName()
  {
    return defaultRunlogicName;
  }

  public void setDefaultRunlogicName(String defaultRunlogicName)
  {
    // Mapping null to "" is what keeps the getter's isEmpty test from throwing.
    this.defaultRunlogicName = (defaultRunlogicName == null) ? "" : defaultRunlogicName;
  }

  public Vector getAllFlowNames()
  {
    return allFlowNames;
  }

  /**
   * Accepts Vector<String>, but the field and getter are raw, so readers cast each element to
   * String.
   */
  public void setAllFlowNames(Vector<String> allFlowNames)
  {
    this.allFlowNames = allFlowNames;
  }

  // The first used flow is the file opened by default.
  public Vector getUsedFlowNames()
  {
    return usedFlowNames;
  }

  public void setUsedFlowNames(Vector<String> usedFlowNames)
  {
    // Stored as given; a null argument makes getUsedFlowNames return null.
    this.usedFlowNames = usedFlowNames;
  }

  public Vector getAllPageNames()
  {
    return allPageNames;
  }

  public void setAllPageNames(Vector allPageNames)
  {
    // Stored as given, raw; elements come back as Object.
    this.allPageNames = allPageNames;
  }

  public void setParamList(Vector paramList)
  {
    this.paramList = paramList;
  }

  public StringBuffer getRegistrationsSpecFile()
  {
    return registrationsSpecFile;
  }

  public void setRegistrationsSpecFile(StringBuffer registrationsSpecFile)
  {
    // The caller's buffer is kept, so later appends by the caller show here.
    this.registrationsSpecFile = registrationsSpecFile;
  }
}
