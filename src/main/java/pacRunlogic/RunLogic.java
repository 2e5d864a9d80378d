/*
 * RunLogic: the run logic of a script, that is the order in which a virtual user runs the script's
 * flows, and its editor.
 *
 * Files (the script folder is workspace/<ws>/<profile>/cavisson/<project>/<sub project>/scripts/<script>):
 *   runlogic/<name>.c|java     a run logic of the script; .script.type names the default one in a
 *                              line RUNLOGIC=<name>
 *   runlogic/.mirror.<name>    its twin: the flow names, one a line, in run order
 *   runlogic.c|java, .mirror.runlogic   the single run logic of scripts made before runlogic/
 *                              existed (the "old" run logic; the tree migrates it into runlogic/)
 *
 * Below the header of the script's other files, the run logic file calls the flows in run order,
 * one call a line:
 *
 *   C:    extern void flow1();                Java:  public class <name>
 *         extern void flow2();                       {
 *                                                        public int execute(NSApi nsApi) throws Exception
 *         void runlogic()                                {
 *         {                                                  int status = 0;
 *             flow1();                                       status = new flow1().execute(nsApi);
 *             flow2();                                       status = new flow2().execute(nsApi);
 *         }                                                  return status;
 *                                                        }
 *                                                    }
 *
 * Reading takes every call line of one of the script's flows ("flow1();" or
 * "status = new flow1().execute(nsApi);"), in file order, so a hand-made file in this shape reads
 * too. The editor (getRunlogicPanel) lists the flows in run order, moves, adds and removes them and
 * saves both files through the controller (ok()). Its tool bar (RlToolBar) also copies, renames,
 * deletes and makes default the run logic, and RlAction does the file work on the controller that
 * the tree asks for.
 */
package pacRunlogic;

import java.awt.BorderLayout;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.tree.DefaultTreeModel;

import net.infonode.docking.View;
import net.infonode.docking.action.CloseWithAbortWindowAction;

import pac1.Bean.Config;
import pac1.Bean.Log;
import pac1.Bean.ProgressBar;
import pac1.Bean.ScriptFlowData;
import pac1.Bean.ScriptFlowUtils;
import pac1.Bean.ScriptNode;
import pacServletClient.ServletReport;
import syraBex.ScriptMain;
import syraBex.ScriptTabData;

/**
 * init must run before the editor methods, since the flows, the panel and scriptFlowData come from
 * it. The no-argument constructor leaves rlAction, rlToolBar and scriptMain null. Such an instance
 * can therefore only run createDefaultRunLogicFile, or renameFlowNameInRunLogicFiles once
 * urlCodeBase is set.
 */
public class RunLogic
{
  private static String className = "RunLogic";
  /**
   * Relative servlet path, passed with urlCodeBase to every ServletReport call.
   */
  static final String SERVLET = "../NetstormServlet";

  // Code base of the controller's servlets. init sets it; the tree sets it before renaming flows.
  public static URL urlCodeBase;

  public ScriptMain scriptMain;
  public RlToolBar rlToolBar;

  /**
   * Null when the no-argument constructor was used.
   */
  private RlAction rlAction;
  private ServletReport servletReport = new ServletReport();
  private ProgressBar progressBar;
  private ScriptFlowData scriptFlowData;

  /**
   * The old-run-logic constructor keeps this default, so its file is <script>/runlogic.<ext>.
   */
  private String runlogicName = "runlogic";
  // true: the run logic is <script>/runlogic.<ext>; false: <script>/runlogic/<name>.<ext>
  private boolean oldRunlogic = false;
  /**
   * Changed through setModifiedFlag so the status label follows. init resets the field alone,
   * which leaves the label blank until the first edit.
   */
  private boolean modifiedFlag = false;

  // the flows in run order, as shown in the editor
  private DefaultListModel<String> flowListModel = new DefaultListModel<String>();
  /**
   * Made anew by each init and null before it; the event methods read its single selection.
   */
  JList<String> flowList;
  private JLabel statusLabel;
  private JPanel runlogicPanel;

  /** For the recorders (default run logic of a new script) and for renaming a flow. */
  public RunLogic()
  {
  }

  /** The script's old run logic, <script>/runlogic.<ext>. */
  public RunLogic(ScriptMain scriptMain)
  {
    this.scriptMain = scriptMain;
    this.oldRunlogic = true;
    // Copies ScriptMain's code base into the shared static field; init later replaces it with its
    // own argument.
    urlCodeBase = ScriptMain.urlCodeBase;
    // rlAction is made before the tool bar, whose buttons lead to methods that use it.
    rlAction = new RlAction(this);
    rlToolBar = new RlToolBar(this);
  }

  /** The run logic <name> of the script's runlogic folder. */
  public RunLogic(ScriptMain scriptMain, String runlogicName)
  {
    this.scriptMain = scriptMain;
    this.runlogicName = runlogicName;
    urlCodeBase = ScriptMain.urlCodeBase;
    rlAction = new RlAction(this);
    rlToolBar = new RlToolBar(this);
  }

  /**
   * Loads the run logic of the script that scriptFlowData describes. A run logic that is not on the
   * controller yet starts with all flows of the script. False when the script has no run logic of
   * this kind (legacy scripts) or its data is missing.
   */
  public boolean init(URL codeBase, ProgressBar progressBar, ScriptFlowData scriptFlowData)
  {
    Log.debugLog(className, "init", "", "", "Method called. runlogic = " + runlogicName + ", old = " + oldRunlogic);
    urlCodeBase = codeBase;
    this.progressBar = progressBar;
    this.scriptFlowData = scriptFlowData;

    // A LEGACY type, in any letter case, is refused along with missing data; nothing is loaded,
    // and the fields set above remain.
    if (scriptFlowData == null || scriptFlowData.getScriptType() == null || scriptFlowData.getScriptType().equalsIgnoreCase("LEGACY"))
    {
      Log.errorLog(className, "init", "", "", "Script data missing or legacy script, run logic can not be loaded.");
      JOptionPane.showMessageDialog(null, "Run logic of this script can not be edited here.", "ERROR", JOptionPane.ERROR_MESSAGE);
      return false;
    }

    if (progressBar != null)
    {
      progressBar.setLabelMsg("Loading runlogic " + runlogicName + " ...");
      progressBar.setVisible(true);
    }

    StringBuffer err = new StringBuffer();
    // Reads <dir>/<name>.<ext> on the controller; null means missing or unreadable, and either
    // case starts a new run logic.
    StringBuffer text = servletReport.readFile(urlCodeBase, SERVLET, getRunlogicFilePath(), err);
    Vector<String> flows;
    if (text == null)
    {
      Log.debugLog(className, "init", "", "", "Runlogic file " + getRunlogicFilePath() + " not found, starting with all flows. " + err);
      // All flows, in getAllFlowNames order; nothing is written until ok().
      flows = new Vector<String>(getAllFlowNames());
    }
    else
      flows = readFlows(text.toString(), getAllFlowNames());

    // Cleared because init may run again on the same instance, which also builds a new panel.
    flowListModel.clear();
    for (String flow : flows)
      flowListModel.addElement(flow);

    createRunlogicPanel();
    // Needs rlAction, so only instances made with a ScriptMain get here.
    setToolBarState();
    modifiedFlag = false;
    if (progressBar != null)
      progressBar.setVisible(false);
    return true;
  }

  public JPanel getRunlogicPanel()
  {
    return runlogicPanel;
  }

  public RlAction getRlAction()
  {
    return rlAction;
  }

  public String getCurrentRunlogicName()
  {
    return runlogicName;
  }

  public boolean getModifiedFlag()
  {
    return modifiedFlag;
  }

  public void setModifiedFlag(boolean modifiedFlag)
  {
    this.modifiedFlag = modifiedFlag;
    // statusLabel is null until init builds the panel.
    if (statusLabel != null)
      statusLabel.setText(modifiedFlag ? "Modified, not saved." : "Saved.");
  }

  public void setProgressBar(ProgressBar progressBar)
  {
    this.progressBar = progressBar;
  }

  public void setScriptFlowData(ScriptFlowData scriptFlowData)
  {
    this.scriptFlowData = scriptFlowData;
  }

  /** Saves the flows in their shown order to the run logic file and its mirror. */
  public void ok()
  {
    Log.debugLog(className, "ok", "", "", "Saving runlogic " + runlogicName + " with flows " + getFlows());
    // The old run logic is saved into the script folder itself, and the others into runlogic.
    String dir = getRunlogicDirPath();
    // An empty list is saved too, giving a run logic with no calls.
    if (writeRunlogic(dir, runlogicName, getFlows()))
      setModifiedFlag(false);
    else
      JOptionPane.showMessageDialog(null, "Runlogic '" + runlogicName + "' can not be saved.", "ERROR", JOptionPane.ERROR_MESSAGE);
  }

  /**
   * Writes the default run logic of a newly recorded script into its local folder
   * (setScriptAbsolPath): runlogic/runlogic.<ext> with all its flows, the mirror, and
   * RUNLOGIC=runlogic in .script.type, so that it is uploaded with the script.
   */
  public void createDefaultRunLogicFile(ScriptFlowData scriptFlowData)
  {
    // Set first, because getExtension and getAllFlowNames below read it.
    this.scriptFlowData = scriptFlowData;
    String scriptDir = scriptFlowData.getScriptAbsolPath();
    Log.debugLog(className, "createDefaultRunLogicFile", "", "", "Creating default runlogic in " + scriptDir);
    try
    {
      File dir = new File(scriptDir, "runlogic");
      // This write goes to the local disk, not the controller. The mkdirs result is not checked; a
      // failure shows up as the write throwing.
      dir.mkdirs();
      Vector<String> flows = getAllFlowNames();
      // Files.write replaces an existing file, and the text is encoded with the platform charset.
      Files.write(new File(dir, "runlogic." + getExtension()).toPath(), getRunlogicText("runlogic", scriptFlowData.getScriptName(), getExtension(), flows).getBytes());
      Files.write(new File(dir, ".mirror.runlogic").toPath(), getMirrorText(flows).getBytes());

      File typeFile = new File(scriptDir, ".script.type");
      // A missing .script.type counts as empty and is created holding the RUNLOGIC line alone.
      String typeText = typeFile.exists() ? new String(Files.readAllBytes(typeFile.toPath())) : "";
      String newTypeText = setRunlogicInScriptType(typeText, "runlogic");
      // appended when only a line is added, so a recorder that still holds the file open is not disturbed
      boolean append = newTypeText.startsWith(typeText);
      try (FileOutputStream out = new FileOutputStream(typeFile, append))
      {
        out.write((append ? newTypeText.substring(typeText.length()) : newTypeText).getBytes());
      }
    }
    catch (Exception e)
    {
      // Failures are only logged; the run logic file may already be written when a later step
      // throws.
      Log.stackTraceLog(className, "createDefaultRunLogicFile", "", "", "Exception in creating default runlogic", e);
    }
  }

  /**
   * Renames the flow oldName to newName in the file fileName of dirPath on the controller (a run
   * logic file or its mirror). A file that is not there is left alone.
   */
  public void renameFlowNameInRunLogicFiles(String dirPath, String oldName, String newName, String fileName)
  {
    // Joins with exactly one slash: "dir" and "dir/" both give dir/<fileName>.
    String path = dirPath.endsWith("/") ? dirPath + fileName : dirPath + "/" + fileName;
    Log.debugLog(className, "renameFlowNameInRunLogicFiles", "", "", "Renaming flow " + oldName + " to " + newName + " in " + path);
    StringBuffer err = new StringBuffer();
    StringBuffer text = servletReport.readFile(urlCodeBase, SERVLET, path, err);
    if (text == null)
    {
      Log.debugLog(className, "renameFlowNameInRunLogicFiles", "", "", "File " + path + " not found. " + err);
      return;
    }
    // The whole text is rewritten: every whole-word use of oldName, header comments included,
    // becomes newName.
    Boolean done = servletReport.FileUpload(urlCodeBase, SERVLET, renameFlowInText(text.toString(), oldName, newName), path, Config.getValue("userName"), Config.getValue("groupName"), "664", "DATA", err);
    if (done == null || !done)
      Log.errorLog(className, "renameFlowNameInRunLogicFiles", "", "", "Can not write " + path + ". " + err);
  }

  /* ---------------------------- the rules of the files ---------------------------- */

  // a line "flow1();" (C) or "status = new flow1().execute(nsApi);" (Java)
  private static final Pattern CALL = Pattern.compile("^\\s*(?:status\\s*=\\s*new\\s+)?([A-Za-z_][A-Za-z0-9_]*)\\s*\\(\\s*\\)\\s*(?:\\.\\s*execute\\s*\\(\\s*nsApi\\s*\\)\\s*)?;", Pattern.MULTILINE);

  /** The call lines of the given flows in a run logic file, in file order. */
  static Vector<String> readFlows(String text, Vector<String> allFlows)
  {
    Vector<String> flows = new Vector<String>();
    // ^ with MULTILINE anchors each call at a line start, so "a(); b();" yields only a.
    Matcher m = CALL.matcher(text);
    while (m.find())
    {
      // Names that are not flows of the script are skipped; repeated flows are kept, in order.
      if (allFlows.contains(m.group(1)))
        flows.add(m.group(1));
    }
    return flows;
  }

  /** The run logic file <name>.<ext> that runs flows in their order, with the header of the script's other files. */
  static String getRunlogicText(String name, String scriptName, String ext, Vector<String> flows)
  {
    StringBuilder text = new StringBuilder();
    if (ext.equals("c"))
    {
      text.append(ScriptFlowUtils.getHeaders(name + ".c", false, Config.getValue("userName"), Config.getValue("version")));
      // Each flow is declared extern once but called as often as it is listed: "flow1, flow2,
      // flow1" gives two declarations and three calls.
      Vector<String> declared = new Vector<String>();
      for (String flow : flows)
      {
        if (!declared.contains(flow))
          text.append("extern void " + flow + "();\n");
        declared.add(flow);
      }
      text.append("\nvoid runlogic()\n{\n");
      for (String flow : flows)
        text.append(ScriptFlowUtils.appendIndent() + flow + "();\n");
      text.append("}\n");
    }
    else
    {
      text.append(ScriptFlowUtils.getHeadersForJavaType(name + ".java", scriptName, false, Config.getValue("userName"), Config.getValue("version"), ""));
      text.append("public class " + name + "\n{\n");
      text.append(ScriptFlowUtils.appendIndent() + "public int execute(NSApi nsApi) throws Exception\n" + ScriptFlowUtils.appendIndent() + "{\n");
      text.append(ScriptFlowUtils.appendIndent(4) + "int status = 0;\n");
      for (String flow : flows)
        text.append(ScriptFlowUtils.appendIndent(4) + "status = new " + flow + "().execute(nsApi);\n");
      text.append(ScriptFlowUtils.appendIndent(4) + "return status;\n" + ScriptFlowUtils.appendIndent() + "}\n}\n");
    }
    return text.toString();
  }

  static String getMirrorText(Vector<String> flows)
  {
    StringBuilder text = new StringBuilder();
    // One name a line, each ending in "\n"; an empty list gives "".
    for (String flow : flows)
      text.append(flow + "\n");
    return text.toString();
  }

  /** .script.type with its first RUNLOGIC= line set to name, or the line added at the end. */
  static String setRunlogicInScriptType(String text, String name)
  {
    // The -1 limit keeps the trailing empty piece, so the join gives back the final newline:
    // "A=1\nRUNLOGIC=old\n" becomes "A=1\nRUNLOGIC=new\n".
    String[] lines = text.split("\n", -1);
    for (int i = 0; i < lines.length; i++)
    {
      if (lines[i].startsWith("RUNLOGIC="))
      {
        lines[i] = "RUNLOGIC=" + name;
        return String.join("\n", lines);
      }
    }
    // With no such line, "" gives "RUNLOGIC=x\n", "A=1\n" gives "A=1\nRUNLOGIC=x\n", and "A=1"
    // gives "A=1\nRUNLOGIC=x".
    if (text.isEmpty() || text.endsWith("\n"))
      return text + "RUNLOGIC=" + name + "\n";
    return text + "\nRUNLOGIC=" + name;
  }

  /** Every whole-word oldName in text becomes newName. */
  static String renameFlowInText(String text, String oldName, String newName)
  {
    // \b keeps flow1 from matching inside flow10 or my_flow1. Quoting lets names hold regex
    // characters, and quoteReplacement keeps '$' and '\' in newName literal.
    return text.replaceAll("\\b" + Pattern.quote(oldName) + "\\b", Matcher.quoteReplacement(newName));
  }

  /* ---------------------------- controller paths and files ---------------------------- */

  String getExtension()
  {
    // Any type other than C, compared case-insensitively, is treated as Java.
    return scriptFlowData.getScriptType().equalsIgnoreCase("C") ? "c" : "java";
  }

  Vector<String> getAllFlowNames()
  {
    Vector<String> all = new Vector<String>();
    // Copied into a new Vector, so callers may change the result without touching scriptFlowData's
    // list; a null list gives an empty one.
    if (scriptFlowData.getAllFlowNames() != null)
      all.addAll(scriptFlowData.getAllFlowNames());
    return all;
  }

  String getProfileName()
  {
    String wsProfile = scriptFlowData.getWorkspaceProfilePath();
    // The last segment of the workspace/profile path: "ws/prof" gives "prof", and a path without
    // '/' is returned whole.
    return wsProfile.substring(wsProfile.lastIndexOf("/") + 1);
  }

  /** workspace/<ws>/<profile>/cavisson/<project>/<sub project>/scripts/<script>, as ScriptMain.getRealtivePathToScript gives it */
  String getScriptPath()
  {
    // Must match the controller's layout, since .script.type and the runlogic folder are found
    // from it.
    return "workspace/" + scriptFlowData.getWorkspaceProfilePath() + "/cavisson/" + scriptFlowData.getProjName() + "/" + scriptFlowData.getSubProjName() + "/scripts/" + scriptFlowData.getScriptName();
  }

  String getRunlogicDirPath()
  {
    return oldRunlogic ? getScriptPath() : getScriptPath() + "/runlogic";
  }

  String getRunlogicFilePath()
  {
    // A run logic "rl2" of a C script gives <script>/runlogic/rl2.c; the old one gives
    // <script>/runlogic.c.
    return getRunlogicDirPath() + "/" + runlogicName + "." + getExtension();
  }

  Vector<String> getFlows()
  {
    // A snapshot in shown order, so later edits do not change a list already handed out.
    Vector<String> flows = new Vector<String>();
    for (int i = 0; i < flowListModel.size(); i++)
      flows.add(flowListModel.get(i));
    return flows;
  }

  /** Writes <dir>/<name>.<ext> and <dir>/.mirror.<name> on the controller. */
  boolean writeRunlogic(String dir, String name, Vector<String> flows)
  {
    StringBuffer err = new StringBuffer();
    // The run logic file goes first and the mirror only after it succeeds, so a failure in between
    // leaves the file newer than its mirror.
    Boolean done = servletReport.FileUpload(urlCodeBase, SERVLET, getRunlogicText(name, scriptFlowData.getScriptName(), getExtension(), flows), dir + "/" + name + "." + getExtension(), Config.getValue("userName"), Config.getValue("groupName"), "664", "DATA", err);
    if (done == null || !done)
    {
      Log.errorLog(className, "writeRunlogic", "", "", "Can not write runlogic " + dir + "/" + name + ". " + err);
      return false;
    }
    // err is shared by both uploads, so its text may also hold the first call's message.
    done = servletReport.FileUpload(urlCodeBase, SERVLET, getMirrorText(flows), dir + "/.mirror." + name, Config.getValue("userName"), Config.getValue("groupName"), "664", "DATA", err);
    if (done == null || !done)
    {
      Log.errorLog(className, "writeRunlogic", "", "", "Can not write mirror of runlogic " + dir + "/" + name + ". " + err);
      return false;
    }
    return true;
  }

  ServletReport getServletReport()
  {
    return servletReport;
  }

  ProgressBar getProgressBar()
  {
    return progressBar;
  }

  void setOldRunlogic(boolean oldRunlogic)
  {
    this.oldRunlogic = oldRunlogic;
  }

  /* ---------------------------- the editor ---------------------------- */

  private void createRunlogicPanel()
  {
    flowList = new JList<String>(flowListModel);
    // Single selection, since the move, add and remove events work on one index.
    flowList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    statusLabel = new JLabel(" ");

    JLabel title = new JLabel("Runlogic '" + runlogicName + "' of script " + scriptFlowData.getProjName() + "/" + scriptFlowData.getSubProjName() + "/" + scriptFlowData.getScriptName() + ". Flows run from top to bottom.");
    title.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));

    JPanel north = new JPanel(new BorderLayout());
    // The same tool bar object is placed in every panel init builds; a Swing component has one
    // parent, so a new panel takes it from the old one.
    north.add(rlToolBar, BorderLayout.NORTH);
    north.add(title, BorderLayout.SOUTH);

    runlogicPanel = new JPanel(new BorderLayout());
    runlogicPanel.add(north, BorderLayout.NORTH);
    runlogicPanel.add(new JScrollPane(flowList), BorderLayout.CENTER);
    runlogicPanel.add(statusLabel, BorderLayout.SOUTH);
  }

  /** Delete, rename and set default are for a run logic of the runlogic folder that is not the default. */
  void setToolBarState()
  {
    // .script.type is read from the controller on every call.
    boolean isDefault = runlogicName.equals(rlAction.getDefaultRunlogic(getScriptPath()));
    // Copy always stays enabled; an old run logic or the default one can not be deleted, renamed
    // or made default.
    boolean canChange = !oldRunlogic && !isDefault;
    rlToolBar.deleteRunlogicBtn.setEnabled(canChange);
    rlToolBar.renameRunlogicBtn.setEnabled(canChange);
    rlToolBar.setDefaultRunlogicBtn.setEnabled(canChange);
  }

  void eventMove(int step)
  {
    int index = flowList.getSelectedIndex();
    int to = index + step;
    // Ignores no selection and moves past either end: with three flows, index 2 and step 1, to is
    // 3 and nothing moves.
    if (index == -1 || to < 0 || to >= flowListModel.size())
      return;
    // [a, b, c] with a selected and step 1: removing gives [b, c], adding at 1 gives [b, a, c],
    // and the selection follows a.
    String flow = flowListModel.remove(index);
    flowListModel.add(to, flow);
    flowList.setSelectedIndex(to);
    setModifiedFlag(true);
  }

  void eventAddFlow()
  {
    Vector<String> all = getAllFlowNames();
    if (all.isEmpty())
    {
      JOptionPane.showMessageDialog(null, "Script has no flow.", "ERROR", JOptionPane.ERROR_MESSAGE);
      return;
    }
    // All flows are offered, listed ones too, so a flow may appear twice; the writers keep
    // duplicates.
    Object flow = JOptionPane.showInputDialog(null, "Flow to add:", "Add Flow", JOptionPane.QUESTION_MESSAGE, null, all.toArray(), all.get(0));
    if (flow == null)
      return;
    // Inserted after the selection, or at the end when nothing is selected (-1 + 1 = 0).
    int index = flowList.getSelectedIndex() + 1;
    if (index == 0)
      index = flowListModel.size();
    flowListModel.add(index, flow.toString());
    flowList.setSelectedIndex(index);
    setModifiedFlag(true);
  }

  void eventRemoveFlow()
  {
    int index = flowList.getSelectedIndex();
    if (index == -1)
      return;
    flowListModel.remove(index);
    setModifiedFlag(true);
  }

  /** Asks for a run logic name; null when cancelled or not valid (told to the user). */
  String askRunlogicName(String message)
  {
    String name = JOptionPane.showInputDialog(null, message);
    if (name == null)
      return null;
    name = name.trim();
    // 1 to 64 characters, with a letter or '_' first.
    if (!name.matches("[A-Za-z_][A-Za-z0-9_]{0,63}"))
    {
      JOptionPane.showMessageDialog(null, "Please enter a valid runlogic name: letters, digits and '_', not starting with a digit, at most 64 characters.", "ERROR", JOptionPane.ERROR_MESSAGE);
      return null;
    }
    StringBuffer err = new StringBuffer();
    // Only runlogic/<name>.<ext> is checked; a null answer means the check failed, and it is shown
    // with its error text.
    Boolean exists = servletReport.isFileAvailOnServer(urlCodeBase, SERVLET, getScriptPath() + "/runlogic/" + name + "." + getExtension(), false, err);
    if (exists == null || exists)
    {
      JOptionPane.showMessageDialog(null, (exists == null) ? err.toString() : "Runlogic '" + name + "' already exists.", "ERROR", JOptionPane.ERROR_MESSAGE);
      return null;
    }
    return name;
  }

  void eventCopy()
  {
    String name = askRunlogicName("Name of the copy of runlogic '" + runlogicName + "':");
    if (name == null)
      return;
    // The copy holds the list as shown, unsaved edits included; the tree node goes into the
    // runlogic folder, which is made if missing.
    if (rlAction.copyRunlogic(name))
    {
      addRunlogicNode(name);
      JOptionPane.showMessageDialog(null, "Runlogic '" + runlogicName + "' copied to '" + name + "'.", "INFO", JOptionPane.INFORMATION_MESSAGE);
    }
    else
      JOptionPane.showMessageDialog(null, "Runlogic '" + runlogicName + "' can not be copied.", "ERROR", JOptionPane.ERROR_MESSAGE);
  }

  void eventRename()
  {
    String oldName = runlogicName;
    String name = askRunlogicName("New name of runlogic '" + oldName + "':");
    if (name == null)
      return;
    // A rename is a copy followed by a delete; if the copy fails, nothing is deleted and the name
    // stays.
    if (!rlAction.copyRunlogic(name))
    {
      JOptionPane.showMessageDialog(null, "Runlogic '" + oldName + "' can not be renamed.", "ERROR", JOptionPane.ERROR_MESSAGE);
      return;
    }
    // Failures here are only logged; the editor moves to the new name regardless.
    rlAction.deleteRlFles(oldName, "/runlogic/");
    runlogicName = name;
    // The copy already holds the shown list, so nothing is left unsaved.
    setModifiedFlag(false);
    // an open tab of the run logic is now the tab of the new name
    String key = getTabKey(oldName);
    // Both tab maps are keyed by getTabKey, so the view is moved to the new key in each and
    // retitled.
    View view = (View) scriptMain.getViewObjBasedOnProjSubProj.remove(key);
    if (view != null)
    {
      scriptMain.getViewObjBasedOnProjSubProj.put(getTabKey(name), view);
      scriptMain.getProjSubprojBasedOnViewObj.put(view, getTabKey(name));
      view.getViewProperties().setTitle(getTabKey(name));
    }
    ScriptNode node = getRunlogicNode(oldName);
    if (node != null)
    {
      // Both the name and the user object change, and nodeChanged redraws the node.
      node.setName(name);
      node.setUserObject(name);
      getTreeModel().nodeChanged(node);
    }
    JOptionPane.showMessageDialog(null, "Runlogic '" + oldName + "' renamed to '" + name + "'.", "INFO", JOptionPane.INFORMATION_MESSAGE);
  }

  void eventDelete()
  {
    rlAction.deleteRunlogic(runlogicName);
  }

  void eventSetDefault()
  {
    // The tree is changed only after .script.type was written.
    if (!rlAction.setDefaultRunlogic(runlogicName, getScriptPath()))
    {
      JOptionPane.showMessageDialog(null, "Runlogic '" + runlogicName + "' can not be made default.", "ERROR", JOptionPane.ERROR_MESSAGE);
      return;
    }
    ScriptNode folder = getRunlogicFolderNode(false);
    if (folder != null)
    {
      for (int i = 0; i < folder.getChildCount(); i++)
      {
        ScriptNode node = (ScriptNode) folder.getChildAt(i);
        // Every child is set: the new default gets its name and all others get "", so exactly one
        // node is marked.
        node.setDefaultRunlogic(node.getName().equals(runlogicName) ? runlogicName : "");
        getTreeModel().nodeChanged(node);
      }
    }
    getScriptNode().setDefaultRunlogic(runlogicName);
    // Refreshes the buttons, which now disables delete, rename and set default for this run logic.
    setToolBarState();
    JOptionPane.showMessageDialog(null, "Runlogic '" + runlogicName + "' is now the default runlogic of the script.", "INFO", JOptionPane.INFORMATION_MESSAGE);
  }

  /* ---------------------------- the tree ---------------------------- */

  DefaultTreeModel getTreeModel()
  {
    // Needs scriptMain, so only instances made with a ScriptMain use the tree.
    return scriptMain.scriptLeftPane.getTreeModel();
  }

  ScriptNode getScriptNode()
  {
    ScriptNode node = (ScriptNode) getTreeModel().getRoot();
    // Walks from the root through profile, project, sub project and script, by name.
    node = scriptMain.scriptLeftPane.getNodeByName(node, getProfileName());
    node = scriptMain.scriptLeftPane.getNodeByName(node, scriptFlowData.getProjName());
    node = scriptMain.scriptLeftPane.getNodeByName(node, scriptFlowData.getSubProjName());
    return scriptMain.scriptLeftPane.getNodeByName(node, scriptFlowData.getScriptName());
  }

  /** The script's runlogic folder node (type 0), made when create is set and it is not there. */
  ScriptNode getRunlogicFolderNode(boolean create)
  {
    ScriptNode scriptNode = getScriptNode();
    for (int i = 0; i < scriptNode.getChildCount(); i++)
    {
      ScriptNode child = (ScriptNode) scriptNode.getChildAt(i);
      // Both name and type must match, so a child named runlogic of another type is passed over.
      if (child.getName().equals("runlogic") && child.getType() == 0)
        return child;
    }
    if (!create)
      return null;
    ScriptNode folder = new ScriptNode("runlogic");
    folder.setType(0);
    folder.setCanRead(true);
    folder.setCanWrite(true);
    folder.setCanDelete(true);
    // Added as the last child of the script node.
    getTreeModel().insertNodeInto(folder, scriptNode, scriptNode.getChildCount());
    return folder;
  }

  ScriptNode getRunlogicNode(String name)
  {
    ScriptNode folder = getRunlogicFolderNode(false);
    if (folder == null)
      return null;
    for (int i = 0; i < folder.getChildCount(); i++)
    {
      ScriptNode child = (ScriptNode) folder.getChildAt(i);
      if (child.getName().equals(name))
        return child;
    }
    return null;
  }

  void addRunlogicNode(String name)
  {
    ScriptNode folder = getRunlogicFolderNode(true);
    ScriptNode node = new ScriptNode(name);
    node.setType(13);
    node.setCanRead(true);
    node.setCanWrite(true);
    node.setCanDelete(true);
    // Appended last, without checking for a node of the same name.
    getTreeModel().insertNodeInto(node, folder, folder.getChildCount());
  }

  /** Key and title of the editor tab of run logic name: <profile>/<project>/<sub project>/<script>/<name> */
  String getTabKey(String name)
  {
    // The same string keys the tab maps and titles the tab, which eventRename relies on.
    return getProfileName() + "/" + scriptFlowData.getProjName() + "/" + scriptFlowData.getSubProjName() + "/" + scriptFlowData.getScriptName() + "/" + name;
  }

  /** Closes the editor tab of run logic name of this script, if it is open, without asking to save it. */
  void closeRunlogicTab(String name)
  {
    View view = (View) scriptMain.getViewObjBasedOnProjSubProj.get(getTabKey(name));
    if (view != null)
    {
      int tabNo = scriptMain.scriptDockingWindow.newTabListHashMap.get(view);
      ScriptTabData tabData = (ScriptTabData) scriptMain.scriptDockingWindow.tabListHashMap.get(tabNo);
      // The flag is cleared on the tab's own RunLogic before the close action runs.
      tabData.getScriptRightPaneObj().runLogic.setModifiedFlag(false);
      CloseWithAbortWindowAction.INSTANCE.perform(view);
    }
  }
}
