/*
 * Fills in the hooks of ScriptCAPI for the Java API dialog: the log name, the title, the help-text
 * class, the message lookup and the call prefix. It hands the finished call text to the editor
 * event manager. showJAVAAPIWindow only forwards to the inherited showAPIWindow, so the dialog
 * flow itself comes from ScriptCAPI.
 */
package evbeVel;

import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import syraBex.ScriptMain;
import syraBex.ScriptRightPane;

/**
 * "Insert Java API" dialog: the dialog of ScriptCAPI over the Java APIs whose help texts
 * ScriptJavaApiDetails holds. The call is built as nsApi.<api>(<arguments>); and inserted at the
 * caret through ScriptEditorEventManager.eventOkJavaAPI.
 */
public class ScriptJavaAPI extends ScriptCAPI
{
  /**
   * One instance serves getMsg, while getDetailClass gives only its class.
   */
  private ScriptJavaApiDetails scriptJavaApiDetails = new ScriptJavaApiDetails();

  public ScriptJavaAPI(ScriptMain scriptMain, ScriptLog scriptLog, ScriptRightPane scriptRightPane)
  {
    super(scriptMain, scriptLog, scriptRightPane);
  }

  protected String getClassName()
  {
    return "ScriptJavaAPI";
  }

  protected String getTitle()
  {
    return "Insert Java API";
  }

  protected Class getDetailClass()
  {
    return ScriptJavaApiDetails.class;
  }

  protected String getMsg(int code)
  {
    return scriptJavaApiDetails.getMsg(code);
  }

  protected String getCallPrefix()
  {
    return "nsApi.";
  }

  protected void insertApi(String apiCall)
  {
    // Passes the call text on unchanged, so the prefix and arguments must already be in apiCall.
    scriptMain.getScriptEditorEventManagerObj().eventOkJavaAPI(apiCall);
  }

  public void showJAVAAPIWindow()
  {
    showAPIWindow();
  }
}
