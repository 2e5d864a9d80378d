/*
 * Backs one script editor tab: it builds the editor panel and its right-click popup, and it
 * decides which popup and main-menu items are enabled for the current selection. It routes popup
 * commands and editor key presses to the script's event managers. It saves edited text on a
 * background thread and writes an audit entry. It also collects parameter names from a script's
 * capture or registration data. The editor and every menu item field are created only by
 * getTextComponent, called directly or through createRightPane, so that call must come before any
 * method that uses them. Several methods act on the pane of the currently focused tab rather than
 * on the instance they are called on, and save state is shared through isSaved, the static
 * isNewFile and the Save controls in the menu bar and toolbar.
 */
package syraBex;

import com.cavisson.netstorm.gui.java.client.common.ScriptConfig;
import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingWorker;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.SimpleAttributeSet;

import net.infonode.docking.DockingWindow;

import pac1.Bean.ScriptFlowData;

import evbeVel.ScriptCAPI;
import evbeVel.ScriptComment;
import evbeVel.ScriptTransactionDialog;

import lanbeTix.ScriptSaveFile;

import miriZo.ScriptEventManager;

import evlaRex.ScriptParameters;
import evlaRex.ScriptParseCapture;

import pacRunlogic.RunLogic;

import vallaLio.ScriptUtils;

import teldaVan.ScriptDebugMode;

/**
 * It is the ActionListener of every popup item it creates, so each command string set in
 * createMenuItem needs a matching branch in actionPerformed or the item does nothing.
 */
public class ScriptRightPane implements ActionListener, CaretListener {

  /**
   * Passed as the source name in every log call made by this class.
   */
  private String className = "ScriptRightPane";

  /**
   * Null until getTextComponent runs, so the text and document accessors below fail if they are
   * called earlier.
   */
  public ScriptEditorPanel scriptEditorPanel;

  private ScriptLog scriptLog;

  private ScriptUtils scriptUtils;

  private ScriptMain scriptMain;

  /**
   * The editor's own right-click popup after createPopUpMenu has edited it; it is not a separate
   * menu.
   */
  public JPopupMenu pop = null;

  public ScriptTransactionDialog scriptTransactionDialog = null;

  protected ScriptCAPI scriptCAPI;
  
  private ScriptEventManager scriptEventManager;

  /**
   * True while the Windows key is held; the key handlers set and clear it so that F5, F9 and F10
   * do nothing in Windows-key combinations.
   */
  private boolean isWindows = false;
  private JMenuItem autoCorrItem = null;

  private JMenuItem revertAutoCorrItem = null;
  private JMenuItem repeatedBlock = null;
  private JMenuItem encodeSelectedText = null;
  private JMenuItem removeAllBreakpoint = null;
  private JMenuItem replayItem = null;

  private JMenuItem mergePage = null;

  private JMenuItem splitFlow = null;

  private JMenuItem splitPage = null;

  private JMenuItem deletePage = null;

  private JMenuItem replaceWithParameter;

  private JMenuItem itemData = null;

  private JMenuItem bodyFormat = null;

  private JMenuItem itemInsertDefineTran = null;

  private JMenuItem itemInsertStartTran = null;

  private JMenuItem itemInsertEndTran = null;
  
  private JMenuItem itemInsertCAPI = null;

  private JMenuItem itemInsertJavaAPI = null;
  
  private JMenuItem itemPageCAPI = null;

  private JMenuItem itemLDAPAPI;
 
  private JMenuItem itemInsertComment = null;

  private JMenuItem itemInlineTrans = null;

  private JMenuItem itemInlineRepeat = null;

  private JMenuItem itemListParamVar = null;

  private JMenuItem itemAddParamVar = null;

  private JMenuItem itemFileParamVar = null;

  private JMenuItem itemParamSearch = null;

  private JMenuItem itemParamDeclare = null;

  private JMenuItem itemInsertCheckPoint = null;

  private JMenuItem itemParamXml = null;

  private JMenuItem itemIndexFileParamVar = null;

  private JMenuItem itemQueryParamVar = null;

  private JMenuItem itemDateTimeParamVar = null;

  private JMenuItem itemRandomNumberParamVar = null;

  private JMenuItem itemRandomStringParamVar = null;

  private JMenuItem itemUniqueNumberParamVar = null;

  private JMenuItem itemDeclareArrayParamVar = null;

  private JMenuItem itemParamJson = null;

  private JMenuItem itemUniqueRange = null;

  private JMenuItem itemSQLParam = null;

  private JMenuItem viewVarValueInDebugMode = null;

  private JMenuItem itemFormAPI = null;

  public ScriptParameters scriptStaticVar = null;

  /**
   * Set together with isKeyPressed only after a Ctrl+H replace; the next qualifying key press then
   * enables Save, marks the text unsaved and clears both flags.
   */
  private boolean isValidKey = false;

  private boolean isKeyPressed = false;

  /**
   * Static, so one value is shared by every pane; while it is true, plain key presses keep Save
   * disabled and reset isSaved to true.
   */
  public static boolean isNewFile = false;

  /**
   * False once edits have enabled Save; eventSaveFile writes only a pane whose flag is false, and
   * the list command saves first when it is false.
   */
  public boolean isSaved = true;

  /**
   * Ctrl+H replace runs only when the focused tab's pane has this set.
   */
  public boolean isLocked = false;

  private Vector vecPage = new Vector();

  private boolean isParsedAllVars = false;

  /**
   * Gates whether key presses may mark the text unsaved and whether enableDisable opens the insert
   * and parameter menus.
   */
  public boolean isPermitted = false;

  public MouseEvent mouseEvent;

  /**
   * Replaced whole, not merged, by each successful getCaptureForParamList; a failed read keeps the
   * previous map.
   */
  private HashMap mapForParamListForCAPI = new HashMap();

  private HashMap mapForParamListForCAPISelection = new HashMap();

  /**
   * Parameter names for the run-logic view; getCaptureForParamListForRun and setParamMapSelection
   * both replace it whole.
   */
  private ArrayList<String> mapForParamListForRunlogic = new ArrayList();
  
  /**
   * Parsed capture rows from the last successful getCaptureForParamList; null until a file has
   * been read and parsed.
   */
  private String[][] arrData = (String[][]) null;

  private String[][] arrDataSelection = (String[][]) null;
  public RunLogic runLogic;
  private JMenuItem itemInsertJMS;
  
  /**
   * Only stores the collaborators and builds the transaction dialog; the editor and all menu items
   * come later from getTextComponent.
   */
  public ScriptRightPane(ScriptLog scriptLog, ScriptUtils scriptUtils, ScriptMain scriptMain) {
    
    this.scriptLog=scriptLog;
    this.scriptUtils=scriptUtils;
    this.scriptMain=scriptMain;
    scriptTransactionDialog = new ScriptTransactionDialog(this.scriptLog, scriptMain, scriptMain.userName);
  }

  public ScriptEditorPanel getEditor() {
    return scriptEditorPanel;
  }

  public void setText(String text) {
    scriptEditorPanel.setText(text);
  }

  public String getText() {
    return scriptEditorPanel.getText();
  }

  /**
   * Edits go straight to the editor's document, so offsets are document offsets and a range
   * outside it throws BadLocationException.
   */
  public void remove(int offset, int len) throws BadLocationException {
    scriptEditorPanel.getDocument().remove(offset, len);
  }

  public void insertString(int offs, String str, SimpleAttributeSet a) throws BadLocationException {
    scriptEditorPanel.getDocument().insertString(offs, str, a);
  }

  public void setisParsedAllVars(boolean isParsedAllVars) {
    this.isParsedAllVars = isParsedAllVars;
  }

  public boolean getisParsedAllVars() {
    return this.isParsedAllVars;
  }

  public Vector getPageVector() {
    return vecPage;
  }

  public void setPageVector(Vector vecPage) {
    this.vecPage = vecPage;
  }

  public HashMap getParamMap() {
    return mapForParamListForCAPI;
  }

  public ArrayList<String> getParamListRunlogic() {
    return mapForParamListForRunlogic;
  }
  
  public void setParamMap(HashMap mapForParamList) {
    this.mapForParamListForCAPI = mapForParamList;
  }

  /**
   * Reloads the parameter map from the open script's file; buff is passed on to the file reader
   * unchanged.
   */
  public void setParamMap(String buff) {
    scriptLog.debugLog(className, "setParamMap", "", "", "Method called.");
    getCaptureForParamList(buff);
  }

  /**
   * Fills the run-logic parameter list from scriptFlowData's registration data; buff is handed on
   * but the list does not come from it.
   */
  public void setParamMapForRunLogic(String buff, ScriptFlowData scriptFlowData) {
    scriptLog.debugLog(className, "setParamMap", "", "", "Method called.");
    getCaptureForParamListForRun(buff, scriptFlowData);
  }
  
  /**
   * Same as setParamMap with an empty buffer.
   */
  public void setParamMap() {
    setParamMap("");
  }

  /**
   * Every item gets this object as its listener and is routed only by its action command; rollover
   * highlighting is turned off for all of them.
   */
  private JMenuItem createMenuItem(String text, String actionCommand, ImageIcon icon, boolean enable) {

    JMenuItem item = new JMenuItem(text);
    item.setRolloverEnabled(false);
    item.setActionCommand(actionCommand);
    item.setIcon(icon);
    item.setEnabled(enable);
    item.addActionListener(this);
    return item;
  }

  private JPopupMenu createPopUpMenu() {
    // Starts from the editor's own popup and edits it in place, so the popup the editor shows is
    // the one returned here.
    JPopupMenu pop = scriptEditorPanel.getRightClickPopup();

    // Each removal shifts later entries left: after three removals at 0, removing at 3 drops the
    // original entry 6, and the two removals at 4 drop original entries 8 and 9, keeping 3, 4, 5,
    // 7 and 10 onward; the popup needs at least ten entries for this to succeed.
    pop.remove(0);
    pop.remove(0);
    pop.remove(0);
    pop.remove(3);
    pop.remove(4);
    pop.remove(4);
    pop.addSeparator();

    // New items are appended after the kept default entries, so their positions in the popup
    // depend on how many defaults remain.
    replayItem = createMenuItem("Replay", "Replay", null, true);
    pop.add(replayItem);

    autoCorrItem = createMenuItem("Auto Correlate", "Auto_correlate", null, true);
    pop.add(autoCorrItem);

    revertAutoCorrItem = createMenuItem("Revert Auto Correlate", "Revert_auto_correlate", null, true);
    pop.add(revertAutoCorrItem);
    
    repeatedBlock = createMenuItem("Repeatable Block", "Reapeted_block" , null, true);
    pop.add(repeatedBlock);
    
    encodeSelectedText = createMenuItem("Encrypt Selected Text", "Encode Selected Text" , null, true);
    encodeSelectedText.setVisible(true);
    pop.add(encodeSelectedText);
    
    removeAllBreakpoint = createMenuItem("Remove All Breakpoints", "remove_all_breakpoint" , null, true);
    pop.add(removeAllBreakpoint);
    
    pop.addSeparator();

    // Both submenus are built fresh on each call, and their item fields are the ones enableDisable
    // switches.
    pop.add(createInsertMenu());

    pop.add(createParametersMenu());

    pop.addSeparator();
    mergePage = createMenuItem("Merge Page", "merge", null, true);
    pop.add(mergePage);
    pop.addSeparator();

    splitFlow = createMenuItem("Split Flow", "splitFlow", null, true);
    pop.add(splitFlow);
    pop.addSeparator();
    splitPage = createMenuItem("Split Page", "split", null, true);
    pop.add(splitPage);

    deletePage = createMenuItem("Delete Page", "delete", null, true);
    pop.add(deletePage);

    pop.addSeparator();

    itemData = createMenuItem("Convert To ItemData", "BODY_FORMAT_TO_NAME_VALUE_PAIR", null, true);
    pop.add(itemData);
    bodyFormat = createMenuItem("Convert To Body", "NAME_VALUE_TO_BODY_FORMAT", null, true);
    pop.add(bodyFormat);

    replaceWithParameter = createMenuItem("Replace With Parameter", "REPLACE_WITH_PARAMETER", null, true);
    pop.add(replaceWithParameter);

    // In debug mode the whole popup is replaced by one item; the other items were still created
    // above, so the enable methods can set them without null checks.
    if (scriptMain.isTestInDebugMode) {
      pop.removeAll();
      viewVarValueInDebugMode = createMenuItem("View Variable Data", "VIEW_VAR_DATA", null, true);
      pop.add(viewVarValueInDebugMode);
    }
    return pop;

  }

  /**
   * Each call builds a new editor and popup and replaces the old ones; the editor starts disabled
   * until other code enables it.
   */
  public JComponent getTextComponent() {
    scriptEditorPanel = new ScriptEditorPanel(scriptLog, scriptMain);

    pop = createPopUpMenu();

    scriptEditorPanel.setEnabled(false);

    return scriptEditorPanel;
  }

  public JPanel createRightPane() {
    // The editor sits inside an inner BorderLayout panel, which fills the outer one.
    JPanel rightPane = new JPanel(new BorderLayout());
    JPanel rightTopPane = new JPanel(new BorderLayout());

    rightTopPane.add(getTextComponent());
    rightPane.add(rightTopPane);

    final int windowHeight = scriptMain.mainFrame.getSize().height;
    final int windowWidth = scriptMain.mainFrame.getSize().width;
    // Sixty percent of the main frame's width at call time, with integer division: a 1000-pixel
    // frame gives 600; the height is the full frame height.
    final int rightPanelWidth = ((windowWidth * 60) / 100);
    final int rightPanelHeight = windowHeight;

    rightPane.setMinimumSize(new Dimension(rightPanelWidth, rightPanelHeight));
    return rightPane;

  }

  /**
   * Transaction, inline URL and checkpoint items start disabled until enableDisable turns them on;
   * each call replaces the item fields, so a second call leaves the fields pointing at the newer
   * menu.
   */
  public JMenu createInsertMenu() {
    JMenu insertMenu = new JMenu("Insert");
    
    itemInsertDefineTran = createMenuItem("Define Transaction", "Define Transaction", null, false);
    itemInsertStartTran = createMenuItem("Start Transaction", "Start Transaction", null, false);
    itemInsertEndTran = createMenuItem("End Transaction", "End Transaction", null, false);

    itemInlineTrans = createMenuItem("Inline URL Transaction", "Inline URL Transaction", null, false);
    itemInlineRepeat = createMenuItem("Repeat Inline URL", "Repeat Inline URL", null, false);

    itemInsertCAPI = createMenuItem("C API", "C API",  null, true);

    itemInsertJavaAPI = createMenuItem("JAVA API", "JAVA API",  null, true);

    itemPageCAPI = createMenuItem("Action API", "Action API", null, true);
    
    itemLDAPAPI = createMenuItem("LDAP API", "LDAP API", null, true);
    
    itemInsertJMS = createMenuItem("JMS API", "JMS API", null, true);
    
    itemFormAPI = createMenuItem("Form Parameter", "Form Parameter", null, true);

    itemInsertComment = createMenuItem("Comments", "Comment", null, true);
    itemInsertCheckPoint = createMenuItem("Checkpoint", "Checkpoint", null, false);

    insertMenu.add(itemInsertDefineTran);
    insertMenu.add(itemInsertStartTran);
    insertMenu.add(itemInsertEndTran);
    insertMenu.addSeparator();
    insertMenu.add(itemInlineTrans);
    insertMenu.add(itemInlineRepeat);
    insertMenu.addSeparator();
    insertMenu.add(itemInsertCAPI);
    insertMenu.addSeparator();
    insertMenu.add(itemInsertJavaAPI);
    insertMenu.addSeparator();
    insertMenu.add(itemPageCAPI);
    insertMenu.add(itemLDAPAPI);
    insertMenu.add(itemInsertJMS);
    insertMenu.addSeparator();
    insertMenu.add(itemFormAPI);
    insertMenu.addSeparator();
    insertMenu.add(itemInsertComment);
    insertMenu.addSeparator();
    insertMenu.add(itemInsertCheckPoint);

    return insertMenu;
  }

   /**Creates the Parameters submenu of the popup menu */
  private JMenu createParametersMenu() {

    // Only List starts enabled; every Add item starts disabled and is opened later by
    // enableDisable or enableDisableScriptForPartialScript.
    JMenu menu = new JMenu("Parameters");

    itemListParamVar = createMenuItem("List", "list", null, true);

    menu.add(itemListParamVar);

    JMenu menuAdd = new JMenu("Add");
    menu.add(menuAdd);

    itemFileParamVar = createMenuItem("File Parameters", "static_var", null, false);

    menuAdd.add(itemFileParamVar);

    itemParamSearch = createMenuItem("Search Parameters", "search_var", null, false);
    menuAdd.add(itemParamSearch);

    itemParamDeclare = createMenuItem("Declare Parameters", "declare_var", null, false);
    menuAdd.add(itemParamDeclare);

    itemParamXml = createMenuItem("XML Parameters", "xml_var", null, false);
    menuAdd.add(itemParamXml);

    itemIndexFileParamVar = createMenuItem("Index File Parameters", "index_var", null, false);
    menuAdd.add(itemIndexFileParamVar);

    itemQueryParamVar = createMenuItem("Query Parameters", "query_var", null, false);
    menuAdd.add(itemQueryParamVar);
    itemDateTimeParamVar = createMenuItem("DateTime Parameters", "date_var", null, false);
    menuAdd.add(itemDateTimeParamVar);

    itemRandomStringParamVar = createMenuItem("Random String Parameters", "random_string_var", null, false);
    menuAdd.add(itemRandomStringParamVar);

    itemRandomNumberParamVar = createMenuItem("Random Number Parameters", "random_number_var", null, false);
    menuAdd.add(itemRandomNumberParamVar);

    itemUniqueNumberParamVar = createMenuItem("Unique Number Parameters", "unique_number_var", null, false);
    menuAdd.add(itemUniqueNumberParamVar);

    itemDeclareArrayParamVar = createMenuItem("Declare Array Parameters", "declare_array_var", null, false);
    menuAdd.add(itemDeclareArrayParamVar);

    itemParamJson = createMenuItem("Json Parameters", "json_var", null, false);
    menuAdd.add(itemParamJson);
    
    itemUniqueRange = createMenuItem("Unique Range Parameters", "unique_range_var", null, false);
    menuAdd.add(itemUniqueRange);
    
    itemSQLParam = createMenuItem("SQL Parameter", "sql_param_var", null, false);
    menuAdd.add(itemSQLParam);
    
    return menu;
  }


  /**Returns the line containing the given caret position, or a line with start caret -1 if none.*/
  private ScriptLine getLineDetailForCaretPos(int currentCaret) {
    scriptLog.debugLog(className, "getLineDetailForCaretPos", "", "", "Method called. currentCaret = " + currentCaret);

    // Builds a ScriptLine per text line with start and end offsets, stopping at the first line
    // that contains the caret.
    Vector vecLineDetail = new Vector();
    String functionData = scriptEditorPanel.getText();

    // split drops trailing empty strings, so with text "ab\n" and caret 3 no line matches and the
    // -1 result is returned.
    String[] arrLines = functionData.split("\n");
    /**Finding start / end caret position of each line*/
    for (int index = 0; index < arrLines.length; index++) {
      ScriptLine objLine = new ScriptLine();
      objLine.setLineNum(index);
      objLine.setLine(arrLines[index]);
      objLine.setLineLength(arrLines[index].length());
      // The first line starts at 0; an empty first line gets end -1, one below its start, as every
      // empty line does.
      if(vecLineDetail.size() == 0){
        objLine.setStartCaretPos(0);
        objLine.setEndCaretPos(arrLines[index].length() - 1);
      }else{
        objLine.setStartCaretPos(((ScriptLine)vecLineDetail.get(index - 1)).getEndCaretPos() + 2);
        objLine.setEndCaretPos((objLine.getStartCaretPos() + (objLine.getLineLength() - 1)));
      }
      vecLineDetail.add(objLine);
      
      scriptLog.debugLog(className, "getCaretPosOfPrevLine", "", "", "StartCaretPos = " + objLine.getStartCaretPos() + ", EndCaretPos = " + 
                                                                     objLine.getEndCaretPos() + ", currentPos = " + currentCaret);
      
      if((objLine.getEndCaretPos() + 1) >= currentCaret && objLine.getStartCaretPos() <= currentCaret){
        objLine.setTotalLineNum(arrLines.length);
        return objLine;
      }
    }

    // No match: start -1 marks the miss, and only the total line count is filled.
    ScriptLine objLine = new ScriptLine();
    objLine.setStartCaretPos(-1);
    objLine.setTotalLineNum(arrLines.length);
    return objLine;
  }
  
  /**
   * The argument is returned only when the current caret's line is not found; otherwise the result
   * is the offset just before that line's start, the previous line's newline, or 0 on the first
   * line, so with "ab\ncde" and caret 4 the line starts at 3 and 2 is returned.
   */
  private int getCaretPosForPrevLine(int curCaretPos) {
    scriptLog.debugLog(className, "getCaretPosForPrevLine", "", "", "Method called. curCaretPos = " + curCaretPos);
    
    ScriptLine objLine = getLineDetailForCaretPos(scriptEditorPanel.getCaretPosition());
    if(objLine.getStartCaretPos() != -1){
      curCaretPos = objLine.getStartCaretPos();
      if(curCaretPos > 0){
        curCaretPos -= 1; 
      }
    }
    return curCaretPos;
  }
  
  /**
   * Resolves the open script, picks its capture or registrations file, reads it and parses it into
   * arrData and the parameter map; if the read fails it shows an error dialog and keeps the old
   * data.
   */
  public void getCaptureForParamList(String buff) {
    scriptLog.debugLog(className, "getCaptureForParamList", "", "", "Method called.");

    String proName = scriptMain.scriptLeftPane.getOpenProjName();
    String subProName = scriptMain.scriptLeftPane.getOpenSubProjName();
    String scriptName = scriptMain.scriptLeftPane.getOpenScriptName();
    String workspaceName = scriptMain.scriptLeftPane.getOpenWorkSpaceProfileName();

    Vector vectorSelectedNode = new Vector();
    // Selected-node entries 1 to 4 stand in for workspace, project, subproject and script; they
    // are used only for names not yet open, and any such use needs at least five entries.
    vectorSelectedNode = scriptMain.scriptLeftPane.getSelectedNodeName(true, true);

    if (workspaceName == null) {
      scriptMain.scriptLeftPane.setOpenWorkSpaceProfileName(vectorSelectedNode.get(1).toString());
    }
    if (proName == null) {
      scriptMain.scriptLeftPane.setOpenProjName(vectorSelectedNode.get(2).toString());
    }
    if (subProName == null) {
      scriptMain.scriptLeftPane.setOpenSubProjName(vectorSelectedNode.get(3).toString());
    }
    if (scriptName == null) {
      scriptMain.scriptLeftPane.setOpenScriptName(vectorSelectedNode.get(4).toString());
    }

    // Re-read so that names just taken from the selection are used below.
    workspaceName = scriptMain.scriptLeftPane.getOpenWorkSpaceProfileName();
    proName = scriptMain.scriptLeftPane.getOpenProjName();
    subProName = scriptMain.scriptLeftPane.getOpenSubProjName();
    scriptName = scriptMain.scriptLeftPane.getOpenScriptName();

    ScriptFlowData scriptFlow = scriptMain.getScriptFlowData(scriptMain.getWorkspaceWithProfilePath(workspaceName), proName, subProName, scriptName);
    String scriptType = scriptFlow.getScriptType();

    // Types other than LEGACY, C and JAVA leave the name empty, so the path ends in a slash.
    String fileName = "";
    if (scriptType.equals("LEGACY")) {
      fileName = "script.capture";
    } else if (scriptType.equals("C") || scriptType.equals("JAVA")) {
      fileName = "registrations.spec";
    }

    String filePath = scriptMain.getRealtivePathToScript(workspaceName, proName, subProName, scriptName) + "/" + fileName;
    StringBuffer buffRegSpecFile = new StringBuffer();
    boolean isExistFile = false;
    
    ScriptConfig scriptConfig = new ScriptConfig();
    ScriptUtils script = new ScriptUtils(scriptConfig, scriptLog, className);
    // The boolean result decides between parsing buffRegSpecFile and showing the error dialog.
    isExistFile = script.getDataFormFile(fileName, scriptName, filePath, buffRegSpecFile, scriptMain.progressBar, buff);


    if (isExistFile) {
      ScriptParseCapture parseCap = new ScriptParseCapture(scriptMain, scriptLog, -1);
      // The second argument is true only for C and JAVA, the types whose file is
      // registrations.spec.
      arrData = parseCap.getData(buffRegSpecFile.toString(), ((scriptType.equals("C") || scriptType.equals("JAVA")) ? true : false), false);
      setArrData(arrData);
      mapForParamListForCAPI = parseCap.getMapVars();
    } else {
      JOptionPane.showMessageDialog(null, "Can not get list of parameters for '" + fileName + "' file.", "ERROR", JOptionPane.ERROR_MESSAGE);
    }
  }
    
  /**
   * Unlike getCaptureForParamList it reads no file: the list is parsed by the event manager from
   * registration bytes already held in scriptFlowData. The open names are still resolved for the
   * progress label, and the progress bar is made visible here and not hidden by this method.
   */
  public void getCaptureForParamListForRun(String buff, ScriptFlowData scriptFlowData) { //for runlogic
    long startTime = 0;
    long endTime = 0;
    long totalTime = 0;
    scriptLog.debugLog(className, "getCaptureForParamListForRun", "", "", "Method called.");

    String proName = scriptMain.scriptLeftPane.getOpenProjName();
    String subProName = scriptMain.scriptLeftPane.getOpenSubProjName();
    String scriptName = scriptMain.scriptLeftPane.getOpenScriptName();

    Vector vectorSelectedNode = new Vector();
    vectorSelectedNode = scriptMain.scriptLeftPane.getSelectedNodeName(true, true);

    if (proName == null) {
      scriptMain.scriptLeftPane.setOpenProjName(vectorSelectedNode.get(2).toString());
    }
    if (subProName == null) {
      scriptMain.scriptLeftPane.setOpenSubProjName(vectorSelectedNode.get(3).toString());
    }
    if (scriptName == null) {
      scriptMain.scriptLeftPane.setOpenScriptName(vectorSelectedNode.get(4).toString());
    }

    proName = scriptMain.scriptLeftPane.getOpenProjName();
    subProName = scriptMain.scriptLeftPane.getOpenSubProjName();
    scriptName = scriptMain.scriptLeftPane.getOpenScriptName();

    String scriptType = scriptFlowData.getScriptType();

    String fileName = "";
    if (scriptType.equals("LEGACY")) {
      fileName = "script.capture";
    } else if (scriptType.equals("C") || scriptType.equals("JAVA")) {
      fileName = "registrations.spec";
    }

    String filePath = (proName + "/" + subProName + "/" + scriptName + "/" + fileName);
    scriptMain.progressBar.setLabelMsg("Loading " + proName + "/" + subProName + "/" + scriptName + "/runlogic");
    scriptMain.progressBar.setVisible(true);
    startTime = System.currentTimeMillis();
    StringBuffer buffRegSpecFile = new StringBuffer();

    endTime = System.currentTimeMillis();
    totalTime = endTime - startTime;
    scriptLog.debugLog(className, "getCaptureForParamListForRun", "", "", "The start time to getting data = " + startTime + " End time = " + endTime + " Total time taken = " + totalTime);
    
    startTime = System.currentTimeMillis();
    // new String decodes the bytes with the platform default charset.
    mapForParamListForRunlogic = scriptMain.getScriptEventManagerObj().getParamListForRegSpecData(new String(scriptFlowData.getRegistrationsSpecFile()), scriptType);
    endTime = System.currentTimeMillis();
    totalTime = endTime - startTime;
    scriptLog.debugLog(className, "getCaptureForParamListForRun", "", "", " The start time for parsing reg.spec data = " + startTime + " End time = " + endTime + " Total time taken = " + totalTime);
  }

  /**
   * Collects parameter names from script text, line by line after trimming.
   */
  private ArrayList<String> parseBuferForParamList(String buff, String scriptType) {
    String line = "";

    ArrayList<String> lstParams = new ArrayList();

    String[] lines = buff.split("\n");

    // Non-LEGACY text is scanned in full, each line filtered by addParameterToList.
    if (!scriptType.equalsIgnoreCase("LEGACY")) {
      for (int linePos = 0; linePos < lines.length; linePos++) {
        line = lines[linePos].trim();
        addParameterToList(line, lstParams);
      }
    } else {

      // LEGACY text counts only the lines between the start and end marker comments; without the
      // start marker the list stays empty, and without the end marker collection runs to the last
      // line.
      boolean isOnParameterList = false;
      int countInside = 0;

      for (int linePos = 0; linePos < lines.length; linePos++) {
        line = lines[linePos].trim();

        if (isOnParameterList == false) {

          if (line.startsWith("//Define Any NS Variables here.")) {
            isOnParameterList = true;
            // continue keeps the start marker itself out of the list.
            continue;
          }
        } else {
          if (line.startsWith("//End of NS Variable declarations") && isOnParameterList != false) {
            break;
          }

          addParameterToList(line, lstParams);
        }
      }
    }

    return lstParams;
  }

  /**
   * Only lines starting with nsl_ are passed on, except nsl_web_find lines; comments, blank lines
   * and one-character lines are dropped without notice.
   */
  private void addParameterToList(String line, ArrayList<String> lstParams) {

    if (line.startsWith("//") || line.equals("") || line.length() == 1) {
    } else if (line.startsWith("nsl_web_find")) { //if line starts with nsl_web_find then need not to parse this line
    } else if (line.startsWith("nsl_")) {

      if (!line.equals("")) {
        putParameterInHashmap(line, lstParams);
      }

    }

  } //end of addParameterToList(...)

  /**
   * Names are appended to the list, so a name declared twice appears twice.
   */
  private void putParameterInHashmap(String line, ArrayList<String> lstParams) {
    if (line.startsWith("nsl_static_var(")) {
      String[] staticData;
      String variable = null;

      // Takes the text between the first ( and File=, then splits on commas without trimming
      // pieces: nsl_static_var(user,pass, File=a.dat) yields user and pass, while "user, pass"
      // would yield " pass"; a line without File= makes substring throw.
      staticData = line.substring(line.indexOf("(") + 1, line.indexOf("File=")).trim().split(",");

      for (int index = 0; index < staticData.length; index++) {
        variable = staticData[index];

        if (!variable.equals("")) {
          lstParams.add(variable);
        }

      }

    } else {
      // Other nsl_ lines give the text between the first ( and the first comma, so
      // nsl_search_var(sid, PAGE=x) yields sid.
      int index1 = line.indexOf("(") + 1;
      int index2 = line.indexOf(",");

      // Without a comma the name runs to the last closing parenthesis, so nsl_decl_var(token);
      // yields token; with neither, the line is skipped.
      if (index2 == -1) {
        index2 = line.lastIndexOf(")");
      }
      if (index2 == -1) {
        return;
      }

      String variable = line.substring(index1, index2);
      lstParams.add(variable);

    }
  }

  /**
   * Same as getCaptureForParamList with an empty buffer.
   */
  public void getCaptureForParamList() {
    getCaptureForParamList("");
  }

  public String[][] getArrData() {
    return arrData;
  }

  public void setArrData(String[][] arrData) {
    this.arrData = arrData;
  }

  public void setArrDataSelection(String[][] arrDataSelection) {
    this.arrDataSelection = arrDataSelection;
  }

  /**
   * Uses the same name resolution and file choice as getCaptureForParamList but returns the raw
   * file text instead of parsing it; the buffer is returned on every path, including a missing
   * file or an exception, so an empty result does not tell those cases apart.
   */
  public StringBuffer readFileFromServer() {

    StringBuffer regSpecFile = new StringBuffer();

    try {
      scriptLog.debugLog(className, "readFileFromServer", "", "", "Method called.");

      String proName = scriptMain.scriptLeftPane.getOpenProjName();
      String subProName = scriptMain.scriptLeftPane.getOpenSubProjName();
      String scriptName = scriptMain.scriptLeftPane.getOpenScriptName();
      String workspaceName = scriptMain.scriptLeftPane.getOpenWorkSpaceProfileName();

      Vector vectorSelectedNode = new Vector();
      vectorSelectedNode = scriptMain.scriptLeftPane.getSelectedNodeName(true, true);

      if (workspaceName == null) {
        scriptMain.scriptLeftPane.setOpenWorkSpaceProfileName(vectorSelectedNode.get(1).toString());
      }
      if (proName == null) {
        scriptMain.scriptLeftPane.setOpenProjName(vectorSelectedNode.get(2).toString());
      }
      if (subProName == null) {
        scriptMain.scriptLeftPane.setOpenSubProjName(vectorSelectedNode.get(3).toString());
      }
      if (scriptName == null) {
        scriptMain.scriptLeftPane.setOpenScriptName(vectorSelectedNode.get(4).toString());
      }

      workspaceName = scriptMain.scriptLeftPane.getOpenWorkSpaceProfileName();
      proName = scriptMain.scriptLeftPane.getOpenProjName();
      subProName = scriptMain.scriptLeftPane.getOpenSubProjName();
      scriptName = scriptMain.scriptLeftPane.getOpenScriptName();

      ScriptFlowData scriptFlow = scriptMain.getScriptFlowData(scriptMain.getWorkspaceWithProfilePath(workspaceName), proName, subProName, scriptName);
      String scriptType = scriptFlow.getScriptType();

      // Only LEGACY, C and JAVA get a file name here. Any other type leaves fileName empty.
      String fileName = "";
      if (scriptType.equals("LEGACY")) {
        fileName = "script.capture";
      } else if (scriptType.equals("C") || scriptType.equals("JAVA")) {
        fileName = "registrations.spec";
      }

      // The file in the script's folder of the work profile, where it is saved (as in
      // getCaptureForParamList).
      String filePathServer = scriptMain.getRealtivePathToScript(workspaceName, proName, subProName, scriptName) + "/" + fileName;
      boolean isExistFile = false;

      ScriptConfig scriptConfig = new ScriptConfig();
      ScriptUtils script = new ScriptUtils(scriptConfig, scriptLog, className);
      isExistFile = script.getDataFormFile(fileName, scriptName, filePathServer, regSpecFile, scriptMain.progressBar);

      if (!isExistFile) {
        return regSpecFile;
      }

    } catch (Exception e) {
      // Any exception, including one from a selection vector that is too short, is logged and the
      // buffer is returned as it stands.
      scriptLog.errorLog(className, "getCaptureForParamList", "", "", "Error in Reading File.");
      e.printStackTrace();
      return regSpecFile;
    }

    return regSpecFile;
  }

  public void eventSaveFile() {
    eventSaveFile(null);
  }
  
  /**
   * Saves one tab's text: the tab given by a docking window, or the focused tab when the window is
   * null.
   */
  public void eventSaveFile(DockingWindow dw) {

    scriptLog.debugLog(className, "eventSaveFile", "", "", "Method called.");
    
    int tabIndex = -1;
    
    // With no busy tabs there is nothing to save and the method does nothing.
    if (scriptMain.busyTabPoolList.size() > 0) {
      ScriptTabData scriptTabData = null;
      ScriptRightPane scriptRightPaneToSave = null;
      // A window is first mapped to a tab index, then the index to its tab data; both maps must
      // hold the window.
      if(dw == null){
        scriptTabData = scriptMain.getCurrentlyFocussedTab();
        scriptRightPaneToSave = scriptTabData.getScriptRightPaneObj();
      } else {
        tabIndex = scriptMain.scriptDockingWindow.newTabListHashMap.get(dw);
        scriptTabData = (ScriptTabData)scriptMain.scriptDockingWindow.tabListHashMap.get(tabIndex);
        scriptRightPaneToSave = scriptTabData.getScriptRightPaneObj();
      }
      scriptLog.debugLog(className, "eventSaveFile", "", "", "scriptTabData.getFile name = " + scriptTabData.getFileName() + "    " + scriptRightPaneToSave.isSaved);
      // An already saved pane is left alone, so repeated saves neither rewrite the file nor log
      // again.
      if (scriptRightPaneToSave.isSaved == false) {
        String data = scriptRightPaneToSave.scriptEditorPanel.getText();
        String filePath = scriptTabData.getFilePathToSave();
        String fileName = scriptTabData.getFileName();
        String workingDirPath = scriptMain.scriptData.getWorkPath();
        
        ScriptSaveFile ssf = new ScriptSaveFile(data, fileName, filePath, workingDirPath, scriptLog, scriptUtils, scriptMain.scriptConfig);
        // The write runs on its own thread and is not joined, so the controls and flags below
        // change at once, before the file has been written.
        Thread tt = new Thread(ssf);
        tt.start();

        scriptMain.scriptMenuBar.itemFileSave.setEnabled(false);
        scriptMain.scriptToolBar.btnSave.setEnabled(false);
        isSaved = true;

        scriptMain.scriptMenuBar.itemFileSaveAll.setEnabled(false);
        scriptMain.scriptToolBar.btnSaveAll.setEnabled(false);
        isSaved = true;
       
         
        // Drops the undo history, so undo cannot step back past this save.
        scriptRightPaneToSave.scriptEditorPanel.syntaxTextArea.discardAllEdits();
        scriptRightPaneToSave.isSaved = true;


        // The fourth slash-separated segment of the save path names the project in the default
        // audit message: "/w/p/demo/x" splits to "", w, p, demo, x and gives demo; a path with
        // fewer segments throws.
        String projecName = filePath.split("/")[3];
        // A pending description and activity type set elsewhere is written once and then cleared;
        // without both, a generic modify entry is logged.
        if (scriptMain.scriptEventManager.getDescription() != null &&
            scriptMain.scriptEventManager.getActivityType() != null) {
          scriptMain.scriptEventManager.writeAuditLog(scriptMain.scriptEventManager.getDescription(), scriptMain.scriptEventManager.getActivityType());
          scriptMain.scriptEventManager.setDescription(null);
          scriptMain.scriptEventManager.setActivityType(null);
        } else {
          scriptMain.scriptEventManager.writeAuditLog("Script '" + projecName + "/" + fileName + "' updated successfully", "modify");
        }
      }
    }
  }

  /**
   * Saves given text without a tab: same background write and audit logic as eventSaveFile, but it
   * disables only Save, not Save All, and leaves undo history as it is.
   */
  public void saveFileData(String data, String fileName, String filePath, String workingDirPath) {
    scriptLog.debugLog(className, "saveFileData", "", "", "Method called."); 
    ScriptSaveFile ssf = new ScriptSaveFile(data, fileName, filePath, workingDirPath, scriptLog, scriptUtils, scriptMain.scriptConfig);
    Thread tt = new Thread(ssf);
    tt.start();
    scriptMain.scriptMenuBar.itemFileSave.setEnabled(false);
    scriptMain.scriptToolBar.btnSave.setEnabled(false);
    isSaved = true; 
    
    if (scriptMain.scriptEventManager.getDescription() != null && scriptMain.scriptEventManager.getActivityType() != null) {
      scriptMain.scriptEventManager.writeAuditLog(scriptMain.scriptEventManager.getDescription(), scriptMain.scriptEventManager.getActivityType());
      scriptMain.scriptEventManager.setDescription(null);
      scriptMain.scriptEventManager.setActivityType(null);
    } else {
      scriptMain.scriptEventManager.writeAuditLog("'" + fileName + "' updated successfully", "modify");
    }
  }
  
  /**
   * Checks registration text by parsing it; the vector holds either the string Error or the parser
   * with every line attached, so callers tell the cases apart by the element's type.
   */
  public Vector writeRegFileDataInArray(String data)
  {
    ScriptParseCapture scriptParseCaptureObj = new ScriptParseCapture(scriptMain, scriptLog, -1);

    String[][] arrdata = scriptParseCaptureObj.getData(data, true, false);

    Vector vector = new Vector();

    if(arrdata == null)
      vector.add("Error");
    else
    {
      ArrayList<String> listOfLine = new ArrayList<String>();
      Collections.addAll(listOfLine, data.split("\n"));

      //setting the list, ArrayList of string is parameter here
      scriptParseCaptureObj.setArrAllParameterOfRegFile(listOfLine);

      vector.add(scriptParseCaptureObj);
    }
    return vector;
  }

  /**
   * Get the string to put special characters on right place to maintain indentation.
   * @param str String str, the string to indent
   * @return indented string
   */
  public String getStrToIndent(String str){
    // Works on the focused tab's pane, which need not be this instance.
    ScriptTabData scriptTabData = scriptMain.getCurrentlyFocussedTab();
    ScriptRightPane scriptRightPane = scriptTabData.getScriptRightPaneObj();
    
    int caretPosition = scriptRightPane.scriptEditorPanel.getCaretPosition();
    
    int currentLine = scriptRightPane.scriptEditorPanel.getCaretLine();
    int lineStartPos = scriptRightPane.scriptEditorPanel.getLineStartOffset(currentLine);
    int lineEndPos = scriptRightPane.scriptEditorPanel.getLineEndOffset(currentLine);
    
    String strText = ""; 
    // JAVA scripts indent by eight spaces, other types by four.
    if(scriptMain.scriptData.getScriptType().equalsIgnoreCase("java"))
    {
      strText = "        " + str;
    }
    else
    {
      strText = "    " + str;
    }
    // At a line start a newline is appended only if the line has text, pushing that text below; on
    // an empty line the text goes in with no newline.
    if(caretPosition == lineStartPos){
      String strTo = scriptRightPane.scriptEditorPanel.getText(lineStartPos, lineEndPos - lineStartPos);
      strTo = strTo.trim();
      if(!strTo.equals("")){
        strText += "\n";
      }
    }else if(caretPosition == lineEndPos){
      // At the line end the text starts on a new line.
      strText =  "\n" + strText; 
    }else if(caretPosition == lineStartPos || caretPosition == lineEndPos){
      
    } else{
      // Mid-line the text is put on its own line: with the caret between abc and def in a C script
      // and str "x();", the result is "\n    x();\n".
      strText =  "\n" + strText + "\n"; 
    }
    
    return strText;
  }
 
  /**
   * Returns the line start when the caret is at it or only whitespace precedes it on the line,
   * otherwise the line end: for "   |foo" it returns the line start, for "foo|bar" the line end;
   * it reads the focused tab's editor.
   */
  public int getCaretToInsert(){
    //Get the caret position
    ScriptTabData scriptTabData = scriptMain.getCurrentlyFocussedTab();
    ScriptRightPane scriptRightPane = scriptTabData.getScriptRightPaneObj();
    
    int caretPos = scriptRightPane.scriptEditorPanel.getCaretPosition();
    int currLine = scriptRightPane.scriptEditorPanel.getCaretLine();
    int lineStartPos = scriptRightPane.scriptEditorPanel.getLineStartOffset(currLine);
    int lineEndPos = scriptRightPane.scriptEditorPanel.getLineEndOffset(currLine);
    
    if(caretPos == lineStartPos){
      return lineStartPos;
    }else{
      String strTo = scriptRightPane.scriptEditorPanel.getText(lineStartPos, caretPos - lineStartPos);
      strTo = strTo.trim();
      if(strTo.equals("")){
        return lineStartPos;
      }else{
        return lineEndPos;  
      }
    }
    
  }
  
  
  /**
   * The location checks are skipped and the dialog opens at once while either start thread is in
   * state 1 or 2, scriptPcap is set, or the sub type is Java RMI(Java).
   */
  public void eventShowCommentDialog() {
    if ((scriptMain.threadHTMLStart != null && (scriptMain.threadHTMLStart.getThreadState() == 2 || scriptMain.threadHTMLStart.getThreadState() == 1))
        || (scriptMain.threadStart != null && (scriptMain.threadStart.getThreadState() == 2 || scriptMain.threadStart.getThreadState() == 1))
        || scriptMain.scriptPcap != null || scriptMain.scriptData.getScriptSubType().trim().equals("Java RMI(Java)")) {
    } else {
      // Otherwise a selected File node must be found; if none is, the method returns without a
      // message.
      Vector name = scriptMain.scriptLeftPane.getSelectedNodeName(false, 5, "File", false, null);
      if (name == null) {
        return;
      } else {
        ScriptTabData scriptTabData = scriptMain.getCurrentlyFocussedTab();
        ScriptRightPane scriptRightPane = scriptTabData.getScriptRightPaneObj();
        
        // The focused editor must also have a recorded mouse event and an enabled text area; if
        // not, the user is asked to click in the editor and no dialog opens.
        if (scriptRightPane.scriptEditorPanel.mouseEvent != null &&
            scriptRightPane.scriptEditorPanel.syntaxTextArea.isEnabled()) {
        } else {
          JOptionPane.showMessageDialog(null,
                                        "Cannot find location to insert comments, please click on editor to insert at that position.",
                                        "Error", JOptionPane.INFORMATION_MESSAGE);
          return;
        }
      }
    }
    new ScriptComment(scriptMain, scriptLog, 1).showDialog();
  }

  /**
   * These enable helpers switch items on the focused tab's pane, whatever instance they are called
   * on.
   */
  public void enableAuto_correlate(boolean b) {
    ScriptTabData scriptTabData = scriptMain.getCurrentlyFocussedTab();
    ScriptRightPane scriptRightPane = scriptTabData.getScriptRightPaneObj();
    
    scriptRightPane.autoCorrItem.setEnabled(b);
    scriptRightPane.revertAutoCorrItem.setEnabled(b);
  }
  
  public void enableReapeted_block(boolean b) {
    ScriptTabData scriptTabData = scriptMain.getCurrentlyFocussedTab();
    ScriptRightPane scriptRightPane = scriptTabData.getScriptRightPaneObj();
    
    scriptRightPane.repeatedBlock.setEnabled(b);
  }
  
  public void enableEncodeSelecetedText_block(boolean b) {
    ScriptTabData scriptTabData = scriptMain.getCurrentlyFocussedTab();
    ScriptRightPane scriptRightPane = scriptTabData.getScriptRightPaneObj();
    
    scriptRightPane.encodeSelectedText.setEnabled(b);
  }
  
  public void enableremove_all_breakpoints(boolean b) {
    ScriptTabData scriptTabData = scriptMain.getCurrentlyFocussedTab();
    ScriptRightPane scriptRightPane = scriptTabData.getScriptRightPaneObj();
    
    scriptRightPane.removeAllBreakpoint.setEnabled(b);
  }
  
  public void enableReplace_block(boolean b) {
    ScriptTabData scriptTabData = scriptMain.getCurrentlyFocussedTab();
    ScriptRightPane scriptRightPane = scriptTabData.getScriptRightPaneObj();
    
    scriptRightPane.replaceWithParameter.setEnabled(b);
  }
  
  public void enableReply(boolean b) {
    ScriptTabData scriptTabData = scriptMain.getCurrentlyFocussedTab();
    ScriptRightPane scriptRightPane = scriptTabData.getScriptRightPaneObj();
    
    scriptRightPane.replayItem.setEnabled(b);
  }
  
  /**
   * Resets the popup to a base state, with almost every item disabled and Comments enabled, then
   * enables items by selection code c: 1, 2, 3, 7 to 9 and 10 have branches, and any other code
   * keeps the base state. Items a branch does not switch stay disabled, so the reset must come
   * before the branches.
   */
  public void enableDisable(int c) {
    scriptLog.debugLog(className, "enableDisable", "", "", "Method called.");
    // Only this main-menu item is reset; other main-menu items are switched only inside the
    // branches below.
    scriptMain.scriptMenuBar.itemListParamVar.setEnabled(false);
    itemListParamVar.setEnabled(false);
    itemFileParamVar.setEnabled(false);
    itemParamSearch.setEnabled(false);
    itemParamXml.setEnabled(false);
    itemIndexFileParamVar.setEnabled(false);
    itemQueryParamVar.setEnabled(false);
    itemParamDeclare.setEnabled(false);
    itemInsertCheckPoint.setEnabled(false);
    itemDateTimeParamVar.setEnabled(false);
    itemRandomStringParamVar.setEnabled(false);
    itemRandomNumberParamVar.setEnabled(false);
    itemUniqueNumberParamVar.setEnabled(false);
    itemDeclareArrayParamVar.setEnabled(false);
    itemParamJson.setEnabled(false);
    itemUniqueRange.setEnabled(false);
    itemSQLParam.setEnabled(false);
    replayItem.setEnabled(false);

    itemInsertComment.setEnabled(true);
    itemInsertEndTran.setEnabled(false);
    itemInsertDefineTran.setEnabled(false);
    itemInlineTrans.setEnabled(false);
    itemInlineRepeat.setEnabled(false);
    itemInsertStartTran.setEnabled(false);

    itemInsertCAPI.setEnabled(false);
    itemPageCAPI.setEnabled(false);
    itemInsertJavaAPI.setEnabled(false);
    itemLDAPAPI.setEnabled(false);
    itemInsertJMS.setEnabled(false);
    mergePage.setEnabled(false);
    splitFlow.setEnabled(false);
    autoCorrItem.setEnabled(false);
    revertAutoCorrItem.setEnabled(false);
    repeatedBlock.setEnabled(false);
    splitPage.setEnabled(false);
    itemData.setEnabled(false);
    bodyFormat.setEnabled(false);
    deletePage.setEnabled(false);
    itemFormAPI.setEnabled(false);
    
    // for debug mode
    if(!scriptMain.isTestInDebugMode) {
      ((JMenu)(getEditor().syntaxTextArea.getPopupMenu().getComponent(4))).getMenuComponent(2).setEnabled(false);
      ((JMenu)(getEditor().syntaxTextArea.getPopupMenu().getComponent(4))).getMenuComponent(3).setEnabled(false);
    }

    // The script type comes from the open names; LEGACY scripts get transaction, inline and
    // checkpoint items, but their parameter Add items are switched back off and List stays off.
    if (c == 1) {
      
      String scriptType = scriptMain.getScriptFlowData(scriptMain.getWorkspaceWithProfilePath(scriptMain.scriptLeftPane.getOpenWorkSpaceProfileName()),
                                                       scriptMain.scriptLeftPane.getOpenProjName(),
                                                       scriptMain.scriptLeftPane.getOpenSubProjName(),
                                                       scriptMain.scriptLeftPane.getOpenScriptName()).getScriptType();

      itemInsertComment.setEnabled(true);

      itemInsertEndTran.setEnabled(true);
      itemInsertStartTran.setEnabled(true);
      itemInsertDefineTran.setEnabled(true);
      itemInlineTrans.setEnabled(true);
      itemInlineRepeat.setEnabled(true);
      
      itemInsertCAPI.setEnabled(true);
      itemInsertJavaAPI.setEnabled(false);
      itemLDAPAPI.setEnabled(true);
      itemInsertJMS.setEnabled(true);
      itemFileParamVar.setEnabled(true);
      itemParamSearch.setEnabled(true);
      itemParamXml.setEnabled(true);
      itemIndexFileParamVar.setEnabled(true);
      itemParamDeclare.setEnabled(true);
      itemInsertCheckPoint.setEnabled(true);
      itemDateTimeParamVar.setEnabled(true);
      itemRandomStringParamVar.setEnabled(true);
      itemRandomNumberParamVar.setEnabled(true);
      itemUniqueNumberParamVar.setEnabled(true);
      itemDeclareArrayParamVar.setEnabled(true);
      itemParamJson.setEnabled(true);
      itemUniqueRange.setEnabled(true);
      itemSQLParam.setEnabled(false);
      revertAutoCorrItem.setEnabled(true);
      
      // Only non-LEGACY scripts open the popup List item and the main menu's parameter items.
      if (!scriptType.equalsIgnoreCase("legacy")){
        itemListParamVar.setEnabled(true);
        scriptMain.scriptMenuBar.fileParamMenu.setEnabled(true);
        scriptMain.scriptMenuBar.itemListParamVar.setEnabled(true);
        scriptMain.scriptMenuBar.itemFileParamVar.setEnabled(true);
        scriptMain.scriptMenuBar.itemFileParamSearchVar.setEnabled(true);
        scriptMain.scriptMenuBar.itemFileParamDeclareVar.setEnabled(true);
        scriptMain.scriptMenuBar.itemParamXml.setEnabled(true);
        scriptMain.scriptMenuBar.itemIndexFileParamVar.setEnabled(true);
        scriptMain.scriptMenuBar.itemDateTimeParamVar.setEnabled(true);
        scriptMain.scriptMenuBar.itemRandomStringParamVar.setEnabled(true);
        scriptMain.scriptMenuBar.itemRandomNumberParamVar.setEnabled(true);
        scriptMain.scriptMenuBar.itemUniqueNumberParamVar.setEnabled(true);
        scriptMain.scriptMenuBar.itemDeclareArrayParamVar.setEnabled(true);
        scriptMain.scriptMenuBar.itemJsonParamVar.setEnabled(true);

      }else{
        itemFileParamVar.setEnabled(false);
        itemParamSearch.setEnabled(false);
        itemParamXml.setEnabled(false);
        itemIndexFileParamVar.setEnabled(false);
        itemParamDeclare.setEnabled(false);
        itemDateTimeParamVar.setEnabled(false);
        itemRandomStringParamVar.setEnabled(false);
        itemRandomNumberParamVar.setEnabled(false);
        itemUniqueNumberParamVar.setEnabled(false);
        itemDeclareArrayParamVar.setEnabled(false);
        itemParamJson.setEnabled(false);
        itemUniqueRange.setEnabled(false);
        itemSQLParam.setEnabled(false);
      }
    } else if (c == 2) {
      // Opens parameters, page merge, flow split, delete and auto correlation; Split Page and the
      // transaction and inline items stay off.
      itemListParamVar.setEnabled(true);

      deletePage.setEnabled(true);
      mergePage.setEnabled(true);
      splitFlow.setEnabled(true);
      autoCorrItem.setEnabled(true);
      revertAutoCorrItem.setEnabled(true);

      //we need to enable  cmmnt option here.
      itemInsertComment.setEnabled(true);

      itemInsertEndTran.setEnabled(false);
      itemInsertStartTran.setEnabled(false);
      itemInsertDefineTran.setEnabled(false);
      itemInlineTrans.setEnabled(false);
      itemInlineRepeat.setEnabled(false);
      itemFileParamVar.setEnabled(true);
      itemParamSearch.setEnabled(true);
      itemParamXml.setEnabled(true);
      itemIndexFileParamVar.setEnabled(true);
      itemQueryParamVar.setEnabled(true);
      itemParamDeclare.setEnabled(true);
      itemInsertCheckPoint.setEnabled(true);
      itemDateTimeParamVar.setEnabled(true);
      itemRandomStringParamVar.setEnabled(true);
      itemRandomNumberParamVar.setEnabled(true);
      itemUniqueNumberParamVar.setEnabled(true);
      itemDeclareArrayParamVar.setEnabled(true);
      itemParamJson.setEnabled(true);
      itemUniqueRange.setEnabled(true);
      itemSQLParam.setEnabled(true);
      scriptMain.scriptMenuBar.fileParamMenu.setEnabled(true);
      scriptMain.scriptMenuBar.itemListParamVar.setEnabled(true);
      scriptMain.scriptMenuBar.itemFileParamVar.setEnabled(true);
      scriptMain.scriptMenuBar.itemFileParamSearchVar.setEnabled(true);
      scriptMain.scriptMenuBar.itemFileParamDeclareVar.setEnabled(true);
      scriptMain.scriptMenuBar.itemParamXml.setEnabled(true);
      scriptMain.scriptMenuBar.itemIndexFileParamVar.setEnabled(true);
      scriptMain.scriptMenuBar.itemDateTimeParamVar.setEnabled(true);
      scriptMain.scriptMenuBar.itemRandomStringParamVar.setEnabled(true);
      scriptMain.scriptMenuBar.itemRandomNumberParamVar.setEnabled(true);
      scriptMain.scriptMenuBar.itemUniqueNumberParamVar.setEnabled(true);
      scriptMain.scriptMenuBar.itemDeclareArrayParamVar.setEnabled(true);
      scriptMain.scriptMenuBar.itemJsonParamVar.setEnabled(true);
      scriptMain.scriptMenuBar.itemUniqueRange.setEnabled(true);
      scriptMain.scriptMenuBar.itemSQLParam.setEnabled(true);
    } else if (c == 7 || c == 9 || c == 8) {
      // 7, 8 and 9 share the permission-driven insert and parameter setup; only 9 also opens page
      // editing, body conversions, replay, Action API and Form Parameter.
      String scriptType = scriptMain.getScriptFlowData(scriptMain.getWorkspaceWithProfilePath(scriptMain.scriptLeftPane.getOpenWorkSpaceProfileName()),
                                                       scriptMain.scriptLeftPane.getOpenProjName(),
                                                       scriptMain.scriptLeftPane.getOpenSubProjName(),
                                                       scriptMain.scriptLeftPane.getOpenScriptName()).getScriptType();
      // Disabling Main menu(window)->Insert
      if (!isPermitted){
        scriptMain.scriptMenuBar.insertMenu.setEnabled(false);
        scriptMain.scriptMenuBar.parametersMenu.setEnabled(false);
      }
      // Enabling popup menu items (Right Click)
      else{
        itemListParamVar.setEnabled(true);
        itemInsertCAPI.setEnabled(true);
        itemInsertJavaAPI.setEnabled(true);
        itemLDAPAPI.setEnabled(true);
        itemInsertJMS.setEnabled(true);
        itemInsertEndTran.setEnabled(true);
        itemInsertDefineTran.setEnabled(true);
        itemInlineTrans.setEnabled(true);
        itemInlineRepeat.setEnabled(true);
        itemInsertStartTran.setEnabled(true);
        itemInsertComment.setEnabled(true);

        itemFileParamVar.setEnabled(true);
        itemParamSearch.setEnabled(true);
        itemParamXml.setEnabled(true);
        itemIndexFileParamVar.setEnabled(true);
        itemParamDeclare.setEnabled(true);
        itemInsertCheckPoint.setEnabled(true);
        itemDateTimeParamVar.setEnabled(true);
        itemRandomStringParamVar.setEnabled(true);
        itemRandomNumberParamVar.setEnabled(true);
        itemUniqueNumberParamVar.setEnabled(true);
        itemDeclareArrayParamVar.setEnabled(true);
        itemParamJson.setEnabled(true);
        itemUniqueRange.setEnabled(true);
        itemSQLParam.setEnabled(true);
        revertAutoCorrItem.setEnabled(true);
      }
      // Applied after the permission step, so a JAVA script gets Java API enabled and C API and
      // LDAP disabled even without permission.
      if(scriptType.equals("JAVA")){
        itemInsertJavaAPI.setEnabled(true);
        itemInsertCAPI.setEnabled(false);        
        itemLDAPAPI.setEnabled(false);        
      }else{
        itemInsertJavaAPI.setEnabled(false);
      }
      // Enabling or disabling Main menu(window)->Insert and Parameters
      if (!isPermitted){
        scriptMain.scriptMenuBar.insertMenu.setEnabled(false);
        scriptMain.scriptMenuBar.parametersMenu.setEnabled(false);
      }else{
        scriptMain.scriptMenuBar.insertMenu.setEnabled(true);

        scriptMain.scriptMenuBar.itemInsertCAPI.setEnabled(true);
        scriptMain.scriptMenuBar.itemInsertAddPageAPI.setEnabled(true);
        scriptMain.scriptMenuBar.itemInsertEndTrans.setEnabled(true);
        scriptMain.scriptMenuBar.itemInsertStartTrans.setEnabled(true);
        scriptMain.scriptMenuBar.itemInsertDefineTrans.setEnabled(true);
        scriptMain.scriptMenuBar.itemInsertCheckPoint.setEnabled(true);
        scriptMain.scriptMenuBar.itemInsertJMS.setEnabled(true);
        scriptMain.scriptMenuBar.fileParamMenu.setEnabled(true);
        scriptMain.scriptMenuBar.itemListParamVar.setEnabled(true);
        scriptMain.scriptMenuBar.itemFileParamVar.setEnabled(true);
        scriptMain.scriptMenuBar.itemFileParamSearchVar.setEnabled(true);
        scriptMain.scriptMenuBar.itemFileParamDeclareVar.setEnabled(true);
        scriptMain.scriptMenuBar.itemParamXml.setEnabled(true);
        scriptMain.scriptMenuBar.itemIndexFileParamVar.setEnabled(true);
        scriptMain.scriptMenuBar.itemDateTimeParamVar.setEnabled(true);
        scriptMain.scriptMenuBar.itemRandomStringParamVar.setEnabled(true);
        scriptMain.scriptMenuBar.itemRandomNumberParamVar.setEnabled(true);
        scriptMain.scriptMenuBar.itemUniqueNumberParamVar.setEnabled(true);
        scriptMain.scriptMenuBar.itemDeclareArrayParamVar.setEnabled(true);
        scriptMain.scriptMenuBar.itemJsonParamVar.setEnabled(true);
        scriptMain.scriptMenuBar.itemUniqueRange.setEnabled(true);
        scriptMain.scriptMenuBar.itemSQLParam.setEnabled(true);
      }
      if(c == 7 || c == 8){
        // page items stay disabled for 7 and 8
      }else{      
        deletePage.setEnabled(true);
        splitPage.setEnabled(true);
        mergePage.setEnabled(true);
        splitFlow.setEnabled(true);
        
        itemData.setEnabled(true);
        bodyFormat.setEnabled(true);
        // For 9 both auto correlation items end disabled, even though the permitted branch enabled
        // the revert item.
        autoCorrItem.setEnabled(false);
        revertAutoCorrItem.setEnabled(false);
        
        replayItem.setEnabled(true);
        itemInsertComment.setEnabled(true);
        itemPageCAPI.setEnabled(true);
        
        // for debug mode
        if(!scriptMain.isTestInDebugMode) {
          ((JMenu)(getEditor().syntaxTextArea.getPopupMenu().getComponent(4))).getMenuComponent(2).setEnabled(true);
          ((JMenu)(getEditor().syntaxTextArea.getPopupMenu().getComponent(4))).getMenuComponent(3).setEnabled(true);
        }

        // Form Parameter is opened for 9 and then closed again for JAVA scripts.
        itemFormAPI.setEnabled(true);
        
        
        if(scriptType.equals("JAVA")){
          itemFormAPI.setEnabled(false);
        }
      }
    } else if (c == 3) {
      // Page operations and auto correlation only; parameter and insert items keep the base state,
      // and the body conversions stay off.
      deletePage.setEnabled(true);
      splitPage.setEnabled(true);
      mergePage.setEnabled(true);
      splitFlow.setEnabled(true);
      itemData.setEnabled(false);
      bodyFormat.setEnabled(false);
      autoCorrItem.setEnabled(true);
      revertAutoCorrItem.setEnabled(true);

    }else if (c == 10) {
      
      // Parameter items and Comments only, and only with permission; transaction and API items
      // stay off, though the main Insert menu is enabled.
      if (!isPermitted){
        scriptMain.scriptMenuBar.insertMenu.setEnabled(false);
        scriptMain.scriptMenuBar.parametersMenu.setEnabled(false);
      } else {
        itemListParamVar.setEnabled(true);
        itemFileParamVar.setEnabled(true);
        itemParamSearch.setEnabled(true);
        itemParamXml.setEnabled(true);
        itemIndexFileParamVar.setEnabled(true);
        itemQueryParamVar.setEnabled(true);
        itemParamDeclare.setEnabled(true);
        itemInsertCheckPoint.setEnabled(true);
        itemDateTimeParamVar.setEnabled(true);
        itemRandomStringParamVar.setEnabled(true);
        itemRandomNumberParamVar.setEnabled(true);
        itemUniqueNumberParamVar.setEnabled(true);
        itemDeclareArrayParamVar.setEnabled(true);
        itemParamJson.setEnabled(true);
        itemInsertComment.setEnabled(true);
        itemUniqueRange.setEnabled(true);
        itemSQLParam.setEnabled(true);
      }

      if (!isPermitted){
        scriptMain.scriptMenuBar.insertMenu.setEnabled(false);
        scriptMain.scriptMenuBar.parametersMenu.setEnabled(false);
      } else {
        scriptMain.scriptMenuBar.insertMenu.setEnabled(true);
        scriptMain.scriptMenuBar.fileParamMenu.setEnabled(true);
        scriptMain.scriptMenuBar.itemListParamVar.setEnabled(true);

        scriptMain.scriptMenuBar.itemFileParamVar.setEnabled(true);
        scriptMain.scriptMenuBar.itemFileParamSearchVar.setEnabled(true);
        scriptMain.scriptMenuBar.itemFileParamDeclareVar.setEnabled(true);
        scriptMain.scriptMenuBar.itemParamXml.setEnabled(true);
        scriptMain.scriptMenuBar.itemIndexFileParamVar.setEnabled(true);
        scriptMain.scriptMenuBar.itemDateTimeParamVar.setEnabled(true);
        
        scriptMain.scriptMenuBar.itemRandomStringParamVar.setEnabled(true);
        scriptMain.scriptMenuBar.itemRandomNumberParamVar.setEnabled(true);
        scriptMain.scriptMenuBar.itemUniqueNumberParamVar.setEnabled(true);
        scriptMain.scriptMenuBar.itemDeclareArrayParamVar.setEnabled(true);
        
        scriptMain.scriptMenuBar.itemJsonParamVar.setEnabled(true);
        scriptMain.scriptMenuBar.itemUniqueRange.setEnabled(true);
        scriptMain.scriptMenuBar.itemSQLParam.setEnabled(true);
      }

    }
  }

  /**
   * Opens every insert and parameter item, replay, Action API and Form Parameter, and closes page
   * editing, auto correlation and the body conversions; no main-menu item is touched, and the
   * repeat, encrypt and breakpoint items keep their state.
   */
  public void enableDisableScriptForPartialScript() {
    scriptLog.debugLog(className, "enableDisableScriptForPartialScript", "", "", "Method called.");
    itemFileParamVar.setEnabled(true);
    itemParamSearch.setEnabled(true);
    itemParamXml.setEnabled(true);
    itemIndexFileParamVar.setEnabled(true);
    itemQueryParamVar.setEnabled(true);
    itemParamDeclare.setEnabled(true);
    itemInsertCheckPoint.setEnabled(true);
    itemDateTimeParamVar.setEnabled(true);
    itemRandomStringParamVar.setEnabled(true);
    itemRandomNumberParamVar.setEnabled(true);
    itemUniqueNumberParamVar.setEnabled(true);
    itemDeclareArrayParamVar.setEnabled(true);
    itemParamJson.setEnabled(true);
    itemUniqueRange.setEnabled(true);
    itemSQLParam.setEnabled(true);
    
    replayItem.setEnabled(true);
    itemInsertComment.setEnabled(true);
    itemInsertEndTran.setEnabled(true);
    itemInsertDefineTran.setEnabled(true);
    itemInlineTrans.setEnabled(true);
    itemInlineRepeat.setEnabled(true);
    itemInsertStartTran.setEnabled(true);

    itemInsertCAPI.setEnabled(true);
    itemLDAPAPI.setEnabled(true);
    itemInsertJMS.setEnabled(true);
    itemInsertJavaAPI.setEnabled(true);
    itemPageCAPI.setEnabled(true);
    itemFormAPI.setEnabled(true);
    mergePage.setEnabled(false);
    splitFlow.setEnabled(false);
    autoCorrItem.setEnabled(false);
    revertAutoCorrItem.setEnabled(false);
    splitPage.setEnabled(false);
    deletePage.setEnabled(false);

    itemData.setEnabled(false);
    bodyFormat.setEnabled(false);
  }

  public void checkFileSaved(ScriptTabData scriptTabData) {
    scriptLog.debugLog(className, "checkFileSaved", "", "", "Method called.");

    // Checking that the user wishes to save the file before setting the file.
    if (scriptTabData.getScriptRightPaneObj().isSaved == false) {
      // Message type 3 is JOptionPane.QUESTION_MESSAGE; the file name shown comes from scriptData,
      // not from the given tab.
      int confirmOption = JOptionPane.showConfirmDialog(null, "Save changes to " + scriptMain.scriptData.getFileName() + " file?", "Confirm",
                                                      JOptionPane.YES_NO_OPTION, 3);
      // Saving the file if the user confirms for it.
      if (confirmOption == JOptionPane.YES_OPTION) {
        // eventSaveFile saves the focused tab, or does nothing if that tab is already saved.
        eventSaveFile();
      }

      // Disabling the Save options.
      scriptMain.scriptToolBar.btnSave.setEnabled(false);
      // Save controls are disabled whichever answer is given.
      scriptMain.scriptMenuBar.itemFileSave.setEnabled(false);
    }
  }

  /**
   * Maps each item's action command to an event-manager call; commands are compared exactly, so a
   * string changed in createMenuItem must change here too, including Reapeted_block and Encode
   * Selected Text, which differ from their labels.
   */
  public void actionPerformed(ActionEvent ae) {
    String ac = ae.getActionCommand();
    if (ac.equals("C API")) {
      scriptMain.getScriptEditorEventManagerObj().eventShowApiDialog();
    } else if (ac.equals("JAVA API")) {
      scriptMain.getScriptEditorEventManagerObj().eventShowJAVAApiDialog();
    } else if (ac.equals("Action API")) {
      scriptMain.getScriptEditorEventManagerObj().eventShowPageAPIDialog();
    } else if(ac.equals("LDAP API")){
      scriptMain.getScriptEditorEventManagerObj().eventShowLDAPAPIDialog();
    } else if (ac.equals("Form Parameter")) {
      scriptMain.getScriptEditorEventManagerObj().eventShowFormAPIDialog();
    } else if (ac.equals("merge")) {
      scriptMain.getScriptEditorEventManagerObj().eventMergePage();

    } else if (ac.equals("splitFlow")) {
      scriptMain.getScriptEditorEventManagerObj().eventSplitFlow();

    } else if (ac.equals("split")) {
      scriptMain.getScriptEditorEventManagerObj().eventSplitPage();

    } else if (ac.equals("delete")) {
      scriptMain.getScriptEditorEventManagerObj().eventDeletePage();

    } else if (ac.equals("Define Transaction")) {
      scriptMain.getScriptEditorEventManagerObj().eventShowDefineTranDialog();

    } else if (ac.equals("Start Transaction")) {
      scriptMain.getScriptEditorEventManagerObj().eventShowStartTranDialog();

    } else if (ac.equals("End Transaction")) {
      scriptMain.getScriptEditorEventManagerObj().eventShowEndTranDialog();

    } else if (ac.equals("Inline URL Transaction")) {
      scriptMain.getScriptEditorEventManagerObj().eventShowInlineTransRepeatDialog("Inline URL Transaction");

    } else if (ac.equals("Repeat Inline URL")) {
      scriptMain.getScriptEditorEventManagerObj().eventShowInlineTransRepeatDialog("Repeat Inline URL");

    } else if (ac.equals("Comment")) {
      eventShowCommentDialog();

    } else if (ac.equals("list")) {
      long stime = System.currentTimeMillis();

      // For saving the file before doing the operation
      if (isSaved == false) {
        // eventSaveFile starts the write on a thread and returns, so the list dialog can open
        // before the write finishes.
        eventSaveFile();
      }

      scriptMain.getScriptEditorEventManagerObj().eventShowListParam("File");

      long etime = System.currentTimeMillis();

    } else if (ac.equals("static_var")) {
      // Opens the same File list as list, without saving first.
      scriptMain.getScriptEditorEventManagerObj().eventShowListParam("File");

    } else if (ac.equals("Auto_correlate")) {
      scriptMain.getScriptEditorEventManagerObj().eventShowAutoCorrelationVarDialog();
      
    } else if (ac.equals("Revert_auto_correlate")) {
      scriptMain.getScriptEditorEventManagerObj().removeAutoCorreleateStr(false);

    } else if (ac.equals("remove_all_breakpoint")){
      // Acts on this pane's gutter; without a gutter the command does nothing.
      if(scriptEditorPanel.gutter != null){
        scriptEditorPanel.gutter.removeAllTrackingIcons();
      }
    } else if (ac.equals("Reapeted_block")) {
      scriptMain.getScriptEditorEventManagerObj().eventShowRepeatedBlockVarDialog();
      
    } else if (ac.equals("Encode Selected Text")) {
      scriptMain.getScriptEditorEventManagerObj().eventShowEncodeSelectedTextVarDialog();
    
    } else if (ac.equals("search_var")) {
      scriptMain.getScriptEditorEventManagerObj().eventShowListParam("Search");

    } else if (ac.equals("declare_var")) {
      scriptMain.getScriptEditorEventManagerObj().eventShowListParam("Declare");

    } else if (ac.equals("Checkpoint")) {
      scriptMain.getScriptEditorEventManagerObj().eventShowCheckPointVarDialog();

    } else if (ac.equals("xml_var")) {
      scriptMain.getScriptEditorEventManagerObj().eventShowListParam("XML");

    } else if (ac.equals("index_var")) {
      scriptMain.getScriptEditorEventManagerObj().eventShowListParam("Index File");

    } else if (ac.equals("query_var")) {
      scriptMain.getScriptEditorEventManagerObj().eventShowQueryVarDialog();

    } else if (ac.equals("date_var")) {
      scriptMain.getScriptEditorEventManagerObj().eventShowListParam("DateTime");

    } else if (ac.equals("random_string_var")) {
      scriptMain.getScriptEditorEventManagerObj().eventShowListParam("Random String");

    } else if (ac.equals("random_number_var")) {
      scriptMain.getScriptEditorEventManagerObj().eventShowListParam("Random Number");

    } else if (ac.equals("unique_number_var")) {
      scriptMain.getScriptEditorEventManagerObj().eventShowListParam("Unique Number");

    } else if (ac.equals("declare_array_var")) {
      scriptMain.getScriptEditorEventManagerObj().eventShowListParam("Declare Array");

    } else if (ac.equals("json_var")) {
      scriptMain.getScriptEditorEventManagerObj().eventShowListParam("Json");

    } else if (ac.equals("unique_range_var")) {
      scriptMain.getScriptEditorEventManagerObj().eventShowListParam("Unique Range");

    } else if (ac.equals("Replay")) {
      scriptMain.eventStartReplay();
    } else if (ac.equals("BODY_FORMAT_TO_NAME_VALUE_PAIR")) {
      scriptMain.getScriptEditorEventManagerObj().eventBodyFormatToNameValue();

    } else if (ac.equals("NAME_VALUE_TO_BODY_FORMAT")) {
      scriptMain.getScriptEditorEventManagerObj().eventNameValueToBodyFormat();

    } else if (ac.equals("sql_param_var")) {
      scriptMain.getScriptEditorEventManagerObj().eventShowListParam("SQL");

    } else if (ac.equals("REPLACE_WITH_PARAMETER")) {
      scriptMain.getScriptEditorEventManagerObj().eventReplaceWithParameter();
    
    } else if (ac.equals("VIEW_VAR_DATA")) {//view variable data in debug mode
      scriptMain.getScriptEditorEventManagerObj().eventDebuggerViewVariableData();
    } else if (ac.equals("JMS API")) {
      scriptMain.getScriptEditorEventManagerObj().eventShowJMSDialog();
    }
  }

  /**
   * Caret moves need no handling; the method exists only to satisfy CaretListener.
   */
  public void caretUpdate(CaretEvent e) {
  }

  /**
   * Save and Save All, in both the menu bar and the toolbar, change together here.
   */
  public void enableDisableSave(boolean isEnable) {
    scriptMain.scriptMenuBar.itemFileSave.setEnabled(isEnable);
    scriptMain.scriptToolBar.btnSave.setEnabled(isEnable);
    scriptMain.scriptMenuBar.itemFileSaveAll.setEnabled(isEnable);
    scriptMain.scriptToolBar.btnSaveAll.setEnabled(isEnable);
  }

  /**
   * Only the Windows key is tracked on release, to clear the flag the press handler set.
   */
  public void isKeyReleased(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_WINDOWS) {
      isWindows = false;
    }
  }

  public void isKeyPressed(KeyEvent e) {

    // Handles shortcuts, marks the text unsaved after edits and runs the debugger and bookmark
    // keys; it reads the focused tab's pane for locking and bookmarks.
    int key = e.getKeyCode();
    
    if (key == KeyEvent.VK_WINDOWS) {
      isWindows = true;
    }

    // Function keys, arrows and other action keys fail this test, which is why F5, F9 and F10
    // reach the later branches.
    if (key != KeyEvent.VK_ESCAPE && key != KeyEvent.VK_CAPS_LOCK &&  //if any key is pressed excluding the keys indicated here
        key != KeyEvent.VK_ALT && key != KeyEvent.VK_PRINTSCREEN && key != KeyEvent.VK_SCROLL_LOCK && key != KeyEvent.VK_NUM_LOCK &&
        !e.isActionKey()) {
      // Meta counts the same as Ctrl, so each shortcut below also works with the Meta key.
      if (e.isControlDown() || e.isMetaDown()) {
        if (key == KeyEvent.VK_F) {
          scriptMain.getScriptEditorEventManagerObj().eventFind();
        } else if (key == KeyEvent.VK_H) {
          if (!scriptMain.getCurrentlyFocussedTab().getScriptRightPaneObj().isLocked) {//if tab is locked then only replace operation can be performed
            return;
          }
          scriptMain.getScriptEditorEventManagerObj().eventReplace();
          // These flags defer the unsaved mark to the next key press after the replace.
          isValidKey = true;
          isKeyPressed = true;
        } else if (e.isShiftDown() == false && key == KeyEvent.VK_S) {
          if (key == KeyEvent.VK_S) {
            if (scriptMain.scriptToolBar.btnSave.isEnabled()) {
             // if save if enable only then this event will be called
             scriptEditorPanel.Save();
            }
          }
        } else if (e.isShiftDown() && key == KeyEvent.VK_S) {
          if (key == KeyEvent.VK_S ) { //save
            if(scriptMain.scriptToolBar.btnSaveAll.isEnabled()){
              scriptMain.getScriptEventManagerObj().saveAllOpenedFiles();
            } 
          }
        } else if(key == KeyEvent.VK_G){
          scriptMain.getScriptEditorEventManagerObj().eventGoToLine();
        } else if (key == KeyEvent.VK_C || key == KeyEvent.VK_X || key == KeyEvent.VK_V) {
          //if user doesnt have valid permissions then we r supposed to disable copy and cut option
          if (!ScriptUtils.isPermissionForProjSubOroj(null, scriptMain.getCurrentlyFocussedTab().getProjectName(),
                                                      scriptMain.getCurrentlyFocussedTab().getSubProjectName(), true)) {
            // Consuming the event keeps the copy, cut or paste from other handlers when the user
            // has no permission on the tab's project and subproject.
            e.consume();
            return;
          }
        } else { //if Any key is pressed with ctrl key(except these keys) then enable save
          // Other Ctrl combinations clear the pending flag and, after a replace with permission,
          // enable Save and mark the text unsaved.
          isKeyPressed = false;
          if (isValidKey && isPermitted) {
            enableDisableSave(true);
            isValidKey = false;
            isSaved = false;
          }
        }
      } else {
        // Plain keys: a new file keeps Save disabled and counts as saved; a replace still pending
        // from Ctrl+H then marks the text unsaved if permitted.
        if (isNewFile) {
          enableDisableSave(false);
          isSaved = true;
        }
        if (isKeyPressed) {
          isKeyPressed = false;
          if (isValidKey && isPermitted) {
            enableDisableSave(true);
            isValidKey = false;
            isSaved = false;
          }
        }
      }
    } else if (key == KeyEvent.VK_F9 && e.isControlDown() != true && e.isAltDown() != true && isWindows != true && e.isShiftDown() != true) {
      // Toggles a bookmark on the focused editor's caret line; any failure is logged and not
      // thrown.
      int lineNum = scriptMain.getCurrentlyFocussedTab().getScriptRightPaneObj().getEditor().getCaretLine();
      try {
        scriptMain.getCurrentlyFocussedTab().getScriptRightPaneObj().getEditor().gutter.toggleBookmark(lineNum);
      } catch (Exception excp) {
        scriptLog.stackTraceLog(className, "isKeyPressed", "", "", "Exception in finding the line number",excp);
      }
    } else if (key == KeyEvent.VK_F5 && e.isControlDown() != true && e.isAltDown() != true && isWindows != true && e.isShiftDown() != true) { //continue
      // Outside debug mode F5 does nothing. The debugger step runs on a SwingWorker background
      // thread so the key handler returns at once, and done hides the progress bar on the event
      // thread; the debugger buttons disabled here are not re-enabled in this class.
      if(scriptMain.isTestInDebugMode) {    
        scriptMain.scriptToolBar.btnScriptdebugger.setEnabled(false);
        scriptMain.scriptToolBar.btnNextScriptDebugger.setEnabled(false);
        
        scriptMain.progressBar.setLabelMsg("Executing Script....");
        scriptMain.progressBar.setVisible(true);
        SwingWorker swWork = new SwingWorker(){ 
            protected Boolean doInBackground() throws Exception {   
              scriptMain.scriptEventManager.eventDebuggerContinue();
              return true; 
            } 
            protected void done() { 
              scriptMain.progressBar.setVisible(false);
            }
        }; 
        swWork.execute();
      }
    }else if(key == KeyEvent.VK_F10 && e.isControlDown() != true && e.isAltDown() != true && e.isShiftDown() != true && isWindows != true) { //next
      // F10 follows the same pattern as F5, calling eventDebuggerNext.
      if(scriptMain.isTestInDebugMode) {
        scriptMain.scriptToolBar.btnScriptdebugger.setEnabled(false);
        scriptMain.scriptToolBar.btnNextScriptDebugger.setEnabled(false);
        
        scriptMain.progressBar.setLabelMsg("Executing Script....");
        scriptMain.progressBar.setVisible(true);
        
        SwingWorker swWork = new SwingWorker(){ 
            protected Boolean doInBackground() throws Exception {   
              scriptMain.scriptEventManager.eventDebuggerNext();
              return true; 
            } 
            protected void done() { 
              scriptMain.progressBar.setVisible(false);  
            }
        }; 
        swWork.execute();
      }
    }
  }

  /**
   * Refills the list returned by getParamListRunlogic from scriptFlowData's registration bytes;
   * workspace, project and subproject only shape the progress label, and the progress bar is left
   * visible.
   */
  public void setParamMapSelection(String workspaceName, String proName, String subProName, ScriptFlowData scriptFlowData) {

    long startTime = 0;
    long endTime = 0;
    long totalTime = 0;
    String scriptType = scriptFlowData.getScriptType();
    String fileName = "";
    if (scriptType.equals("LEGACY")) {
      fileName = "script.capture";
    } else if (scriptType.equals("C") || scriptType.equals("JAVA")) {
      fileName = "registrations.spec";
    }

    String filePath = workspaceName + "/" + proName + "/" + subProName + "/" + fileName;
    StringBuffer buffRegSpecFile = new StringBuffer();
    ScriptConfig scriptConfig = new ScriptConfig();
    ScriptUtils script = new ScriptUtils(scriptConfig, scriptLog, className);
    scriptMain.progressBar.setLabelMsg("Loading " + workspaceName + "/" + proName + "/" + subProName + "/runlogic");
    scriptMain.progressBar.setVisible(true);
    startTime = System.currentTimeMillis();
    byte extractData[] = new byte[1];
    endTime = System.currentTimeMillis();
    totalTime = endTime - startTime;
    scriptLog.debugLog(className, "setParamSelectionMap", "", "", "The start time to getting data = " + startTime + " End time = " + endTime + " Total time taken = " + totalTime);
    startTime = System.currentTimeMillis();
    mapForParamListForRunlogic = 
        scriptMain.getScriptEventManagerObj().getParamListForRegSpecData(new String(scriptFlowData.getRegistrationsSpecFile()), scriptType);
    endTime = System.currentTimeMillis();
    totalTime = endTime - startTime;
    scriptLog.debugLog(className, "setParamSelectionMap", "", "", " The start time for parsing reg.spec data = " + startTime + " End time = " + endTime + " Total time taken = " + totalTime);
  }

  public HashMap getParamMapSelection() {
    return mapForParamListForCAPISelection;
  }

  /**
   * Each call uses a new ScriptDebugMode; the flag is passed through unchanged.
   */
  public void eventSaveBreakPoint(boolean isSaveAllBreakPoint){
      ScriptDebugMode sdm = new ScriptDebugMode(scriptMain, scriptLog);
      sdm.saveAllBreakPointToServer(isSaveAllBreakPoint);
  }
  
  public void setBreakPointData(ArrayList<Integer> tempBreakpointArr) {
    
    try {
      // Any exception from the editor is printed and swallowed, so callers are not told of a
      // failure.
      scriptEditorPanel.setBreakPointList(tempBreakpointArr);
    }catch(Exception e){
      e.printStackTrace();
    } 
  }
}
