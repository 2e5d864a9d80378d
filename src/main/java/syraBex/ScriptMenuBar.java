/*
 * Builds the script editor's Swing menu bar and sends each menu command to ScriptMain and its
 * event managers. createMenu assembles the File, Edit, View, Action, TabList and Help menus from
 * shared helpers that register this object as the listener. actionPerformed then dispatches on
 * each item's action command, which is the item's label unless set otherwise, so a label and its
 * string in the dispatch chain must change together. Some menus read ScriptMain's config when they
 * are built, the TabList menu is rebuilt from the open tabs each time it opens, and Git commands
 * ask for credentials in a modal dialog when ScriptMain has none stored.
 */
package syraBex;

import com.cavisson.netstorm.gui.java.client.common.CustomOptionPane;
import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.net.URL;
import java.util.Date;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import net.infonode.docking.View;

import pac1.Bean.NSColor;

import vallaLio.ScriptUtils;

/**
 * Creates the menu bar for ScriptMain with the File, Edit, View, Action and
 * TabList menus.
 **/

public class ScriptMenuBar implements ActionListener
{
  /**
   * Null until createMenu runs, then replaced on every call; setScriptMenuBarDisbale works on
   * whichever bar was built last.
   */
  public JMenuBar menuBar = null;
  ScriptLog scriptLog;
  ScriptMain scriptMain;
 
  /**
   * Passed to scriptLog.debugLog as the source name for this class's log lines.
   */
  private String className = "ScriptMenuBar";

  /**
   * These item fields are assigned by the create* methods and stay null until createMenu has run;
   * actionPerformed and MyMenuItem later toggle some of them, such as Pause/Resume and Save.
   */
  JMenuItem itemActionStart, itemActionStop, itemActionResume, itemActionPause, itemActionCancel, itemFileClose, itemViewDebug, itemViewError, itemViewSnap, itemViewScript, itemViewParameters, itemCompScript;
  public JMenuItem itemFileSave, itemFileSaveAll;
  JMenuItem itemInsertDefineTrans, itemInsertStartTrans, itemInsertEndTrans, itemInsertCAPI, itemInsertJavaAPI,  itemInsertJMS,itemInsertAddPageAPI, itemFileNew, itemInsertEndTran, itemInsertComment, 
            itemEditDel, itemRenameScript,  itemEditCopyFile, itemEditCommit, itemEditCVSLog, itemCVSCurrentVersion, itemEditDelFile, itemEditPage, itemEditAppendPage, itemEditCopy, itemEditCreateScript, 
            itemEditCreateWSDLScript, itemEditFlow, itemRenameFlow, itemViewRun, itemViewRecordingDetail, itemFileParamVar,itemIndexFileParamVar,
            itemFileParamSearchVar, itemFileParamDeclareVar, itemInsertCheckPoint, itemParamXml, itemQueryParamVar, itemDateTimeParamVar, itemRandomNumberParamVar, itemRandomStringParamVar, itemUniqueNumberParamVar,itemDeclareArrayParamVar, itemJsonParamVar, itemUniqueRange,
            itemSQLParam, itemViewTest, itemViewURLInfo, itemEditFilter, itemEditDownload, itemEditUploadScript, itemActionClassicRecorder, itemEditOption, itemFind, itemReplace, itemGoToLine, itemExtLib, itemCompile;
 
  /**
   * Set as a side effect of createParametersMenu and createInsertMenu, so they point to the same
   * menus as fileParamMenu and fileInsertMenu.
   */
  JMenu parametersMenu, insertMenu;
  JMenuItem itemPageDetail, itemListParamVar, itemAddParamVar, itemPcapScript;
  JMenuItem itemGitCommit, itemGitRefresh , itemGitClone ;

  JMenuItem itemEncodeFile;
  JMenu uploadMenu,fileInsertMenu, fileParamMenu, CVSMenu;

  JMenuItem itemCreateFlow;
  // Check Box menu items
  public JCheckBoxMenuItem itemActionEnableLog, itemActionRelease, itemActionGCForJacob, showRegistrationMenuItem, itemWordWrap;
  /**
   * Holds only the most recent Git authentication dialog; the "GIT Cancel" command disposes
   * whichever dialog this field references.
   */
  public JDialog dialogGit;
  /**
   * Recreated on every showGitConfigUI call; the dialog's Save listener reads the typed text from
   * these fields.
   */
  public JPasswordField passphaseField, passwordTxt;
  public JCheckBox chkRemember;
  /**
   * Set to true when Save is pressed with "Remember me" ticked; no code in this class sets it back
   * to false.
   */
  public boolean isChecked = false;

  /**
   * Only keeps the two handles; no menu is built until createMenu is called, so every item field
   * is null before that.
   */
  public ScriptMenuBar(ScriptLog scriptLog, ScriptMain scriptMain)
  {
    // Save Parent Handle
    this.scriptLog = scriptLog;
    this.scriptMain = scriptMain;
  }

  /** Create Menu of MenuBar * */
  private JMenu createMenuBar(String strName, int keyMnemonic, Font font) 
  {
    // Builds one JMenu, either top level or nested, with the given font and mnemonic; the mnemonic
    // lets the keyboard open it.
    JMenu menuName = new JMenu(strName);
    menuName.setFont(font);
    menuName.setMnemonic(keyMnemonic);
    return menuName;
  }

  /** Create Menu Item of Main Menu * */
  private JMenuItem createMenuItem(String strName, String strTip, KeyStroke accelerator, boolean isEnable, ImageIcon imgIcon, Font font)
  {
    // Every item built here reports to this object's actionPerformed, and since no action command
    // is set, the command is the label text strName; a null accelerator or icon means the item has
    // no shortcut or image.
    JMenuItem itemName = new JMenuItem(strName, imgIcon);
    itemName.addActionListener(this);
    itemName.setFont(font);
    itemName.setAccelerator(accelerator);
    itemName.setToolTipText(strTip);
    itemName.setEnabled(isEnable);
    return itemName;
  }

  /**
   * This method is used to create File Menu which includes: new, insert,
   * parameters, save, save all, exit
   **/
  private JMenu createFileMenu() 
  {
    Font font = new Font("Times New Roman", Font.PLAIN, 12);

    // Each menu creator makes its own 12pt font and passes it down to every item, so the items
    // look like the menu title.
    JMenu menuFile = createMenuBar("File", KeyEvent.VK_F, font);

    itemFileNew = createMenuItem("New", "Create new file/directory", KeyStroke.getKeyStroke(KeyEvent.VK_N, KeyEvent.ALT_MASK), true, null, font);
    menuFile.add(itemFileNew);

    menuFile.addSeparator();

    // The Insert and Parameters submenus are nested under File; their creators also store them in
    // insertMenu and parametersMenu.
    fileInsertMenu = createInsertMenu();
    menuFile.add(fileInsertMenu);

    fileParamMenu = createParametersMenu();
    menuFile.add(fileParamMenu);

    // Save starts disabled; MyMenuItem enables it when the user switches to a tab whose pane
    // reports isSaved false.
    itemFileSave = createMenuItem("Save", "Save file", KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK), false, null, font);
    menuFile.add(itemFileSave);
    
    // The modifiers are added because each mask is a separate bit: SHIFT_MASK 1 plus CTRL_MASK 2
    // gives 3, which is the same as OR-ing them, so the shortcut is Ctrl+Shift+S as distinct from
    // plain Ctrl+S for Save.
    itemFileSaveAll = createMenuItem("SaveAll", "Save All", KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK + KeyEvent.SHIFT_MASK), false, null, font);
    menuFile.add(itemFileSaveAll);

    // The label "Exit" is the dispatch key, and it leads to scriptMain.eventClose.
    itemFileClose = createMenuItem("Exit", "Close window", KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyEvent.ALT_MASK), true, null, font);
    menuFile.add(itemFileClose);

    return menuFile;
  }

  /**
   * Builds the Version Control submenu. When the "gitOption" config value is "on" (any case), the
   * Git commit, pull and clone items replace "Commit Script"; History and Current Version are
   * present in both modes. If
   * anything here throws, the exception is only printed and the menu is returned with the items
   * added so far.
   */
  private JMenu createCVSMenu()
  {
    Font font = new Font("Times New Roman", Font.PLAIN, 12);
    JMenu CVSMenu = createMenuBar("Version Control", KeyEvent.VK_F, font);
    try
    {
     
      // The commit item is created in both modes so the field is never null after this runs, but
      // it is added to the menu only in the non-Git branch.
      itemEditCommit = createMenuItem("Commit Script", "Commit Script Version", null, true, null, font);

      itemEditCVSLog = createMenuItem("History", "Log Script History", null, true, null, font);
      CVSMenu.add(itemEditCVSLog);

      // getValue's result is used directly; if it throws, History is already in the menu and the
      // catch below returns the menu without the Git or Current Version items.
      if(scriptMain.scriptConfig.getValue("gitOption").equalsIgnoreCase("on")){
        // createGitMenuList fills the three Git item fields; its returned menu is ignored here,
        // and the add calls below move the items into Version Control, because a Swing component
        // has only one parent.
        createGitMenuList();
        // In Git mode, History follows the same isGitOpAllowed flag as the three Git items, read
        // once when the menu is built.
        itemEditCVSLog.setEnabled(scriptMain.isGitOpAllowed.get());

        CVSMenu.add(itemGitCommit);
        CVSMenu.add(itemGitRefresh);
        CVSMenu.add(itemGitClone);
      } else {
        CVSMenu.add(itemEditCommit);
      }
      
      itemCVSCurrentVersion = createMenuItem("Current Version", "Current Version", null, true, null, font);
      CVSMenu.add(itemCVSCurrentVersion);
      
      } 
      catch (Exception e)
      {
      e.printStackTrace();
    }
    return CVSMenu;
  }
  
  /**
   * This method is used to create Parameters Menu which includes: list and
   * the add submenu of parameter types
   **/
  private JMenu createParametersMenu()
  {
    Font font = new Font("Times New Roman", Font.PLAIN, 12);
    // Every parameter item starts disabled, so other code must enable them before they can be
    // used.
    parametersMenu = createMenuBar("Parameters", KeyEvent.VK_P, font);

    itemListParamVar = createMenuItem("List", "List", null, false, null, font);	    	
    parametersMenu.add(itemListParamVar);
    
    // A plain JMenu with no custom font, used only to group the parameter types; each type's label
    // maps to an eventShowListParam call or a dialog in actionPerformed.
    JMenu itemAddParamVar = new JMenu("Add");
    parametersMenu.add(itemAddParamVar);

    // "File Parameters" sends the type string "File" to eventShowListParam; most types below
    // follow this pattern, except Query Parameters, which opens its own dialog.
    itemFileParamVar = createMenuItem("File Parameters", "Insert File Parameters", null, false, null, font);
    itemAddParamVar.add(itemFileParamVar);

    itemFileParamSearchVar = createMenuItem("Search Parameters", "Insert Search Parameters", null, false, null,font);
    itemAddParamVar.add(itemFileParamSearchVar);

    itemFileParamDeclareVar = createMenuItem("Declare Parameters", "Insert Declare Parameters", null, false, null,font);
    itemAddParamVar.add(itemFileParamDeclareVar);

    itemParamXml = createMenuItem("XML Parameters", "Insert XML Parameters", null, false, null, font);
    itemAddParamVar.add(itemParamXml);
    
    itemIndexFileParamVar = createMenuItem("Index File Parameters", "Insert Index File Parameters", null, false, null, font);
    itemAddParamVar.add(itemIndexFileParamVar);

    itemQueryParamVar = createMenuItem("Query Parameters", "Insert Query Parameters", null, false, null, font);
    itemAddParamVar.add(itemQueryParamVar);

    itemDateTimeParamVar = createMenuItem("DateTime Parameters", "Insert DateTime Parameters", null, false, null, font);
    itemAddParamVar.add(itemDateTimeParamVar);

    itemRandomStringParamVar = createMenuItem("Random String Parameters", "Insert Random String Parameters", null, false, null, font);
    itemAddParamVar.add(itemRandomStringParamVar);

    itemRandomNumberParamVar = createMenuItem("Random Number Parameters", "Insert Random Number Parameters", null, false, null, font);
    itemAddParamVar.add(itemRandomNumberParamVar);

    itemUniqueNumberParamVar = createMenuItem("Unique Number Parameters", "Insert Unique Number Parameters", null, false, null, font);
    itemAddParamVar.add(itemUniqueNumberParamVar);

    itemDeclareArrayParamVar = createMenuItem("Declare Array Parameters", "Insert Declare array Parameters", null, false, null, font);
    itemAddParamVar.add(itemDeclareArrayParamVar);
    itemJsonParamVar = createMenuItem("Json Parameters", "Insert Json Parameters", null, false, null, font);
    itemAddParamVar.add(itemJsonParamVar);

    itemUniqueRange = createMenuItem("Unique Range Parameters", "Insert Unique Range Parameters", null, false, null, font);
    itemAddParamVar.add(itemUniqueRange);
    itemSQLParam = createMenuItem("SQL Parameters", "Insert SQL Parameters", null, false, null, font);
    itemAddParamVar.add(itemSQLParam);

    return parametersMenu;
  }

  /**
   * This method is used to create Insert Menu which includes: Define, Start,
   * TransEnd, APIs
   **/
  private JMenu createInsertMenu()
  {
    Font font = new Font("Times New Roman", Font.PLAIN, 12);
    // Everything in Insert except Comments starts disabled, so these entries stay inert until
    // other code enables them.
    insertMenu = createMenuBar("Insert", KeyEvent.VK_E, font);

    itemInsertDefineTrans = createMenuItem("Define Transaction", "Insert Define transaction method at current caret position", null, false, null, font);
    insertMenu.add(itemInsertDefineTrans);

    itemInsertStartTrans = createMenuItem("Start Transaction", "Insert start transaction method at current caret position", null, false, null, font);
    insertMenu.add(itemInsertStartTrans);

    itemInsertEndTrans = createMenuItem("End Transaction", "Insert end transaction method at current caret position", null, false, null, font);
    insertMenu.add(itemInsertEndTrans);

    insertMenu.addSeparator();

    itemInsertCAPI = createMenuItem("C API", "Insert C API at current caret position", null, false, null, font);
    insertMenu.add(itemInsertCAPI);

    itemInsertJavaAPI = createMenuItem("JAVA API", "Insert JAVA API at current caret position", null, false, null, font);
    insertMenu.add(itemInsertJavaAPI);
    
    itemInsertAddPageAPI = createMenuItem("Action API", "Insert Action API at current caret position", null, false, null, font);
    insertMenu.add(itemInsertAddPageAPI);

    itemInsertJMS = createMenuItem("JMS API", "Insert JMS API at current caret position", null, false, null, font);
    insertMenu.add(itemInsertJMS);

    insertMenu.addSeparator();

    // This is the only Insert item enabled at build time, and it opens scriptRightPane's comment
    // dialog.
    itemInsertComment = createMenuItem("Comments", "Add comment at current caret position", null, true, null, font);
    insertMenu.add(itemInsertComment);
    insertMenu.addSeparator();
    
    // The Checkpoint label sends actionPerformed to eventShowCheckPointVarDialog.
    itemInsertCheckPoint = createMenuItem("Checkpoint", "Insert Checkpoint", null, false, null, font);
    insertMenu.add(itemInsertCheckPoint);

    return insertMenu;
  }

  /**
   * This method is used to create View Menu which includes: run logic, logs,
   * snap shot, script views, compile, test
   **/
  private JMenu createViewMenu()
  {
    Font font = new Font("Times New Roman", Font.PLAIN, 12);

    JMenu menuView = createMenuBar("View", KeyEvent.VK_V, font);

    // Run Logic opens the default run logic through scriptLeftPane.openDefaultRunlogic.
    itemViewRun = createMenuItem("Run Logic", "View run logic", null, true, null, font);
    menuView.add(itemViewRun);

    menuView.addSeparator();
    // This item is not kept in a field; it is reached only through its label "Clear Text" in
    // actionPerformed.
    menuView.add(createMenuItem("Clear Text", "Clear log text", null, true, null, font));

    // Debug Log and Error Log both call eventViewLogs; the only difference is the log file name
    // they pass.
    itemViewDebug = createMenuItem("Debug Log", "View Debug Log", null, true, null, font);
    menuView.add(itemViewDebug);

    itemViewError = createMenuItem("Error Log", "View Error Log", null, true, null, font);
    menuView.add(itemViewError);

    // Recording Detail starts disabled while the other View items start enabled.
    itemViewRecordingDetail = createMenuItem("Recording Detail", "View Recording Detail", null, false, null, font);   
    menuView.add(itemViewRecordingDetail);

    menuView.addSeparator();

    itemViewSnap = createMenuItem("Snap Shot", "View snap shot of recorded page", null, true, null, font);
    menuView.add(itemViewSnap);

    itemCompScript = createMenuItem("Compare Script", "Compare Script", null, true, null, font);
    menuView.add(itemCompScript);

    itemViewScript = createMenuItem("View Script", "View script", null, true, null, font);
    menuView.add(itemViewScript);

    itemViewParameters = createMenuItem("View Parameters List", "List of all parameters in selected script.", null, true, null, font);
    menuView.add(itemViewParameters);

    itemCompile = createMenuItem("Compile Script", "Compile script", null, true, null, font);
    menuView.add(itemCompile);
    
    itemPageDetail = createMenuItem("Page Detail", "Page Detail", null, true, null, font);
    menuView.add(itemPageDetail);
    
    itemViewTest = createMenuItem("Test Script", "Test script", null, true, null, font);
    menuView.add(itemViewTest);

    itemViewURLInfo = createMenuItem("URL Information", "Url Information", null, true, null, font);
    menuView.add(itemViewURLInfo);

    // Unlike the other items, this check item is built by hand so it can have an action command
    // that differs from its label.
    showRegistrationMenuItem = new JCheckBoxMenuItem("Show/Hide registration.spec");
    // The initial tick is set only when the config value is exactly "on"; this comparison is case
    // sensitive, unlike the gitOption check, which ignores case.
    if(scriptMain.scriptConfig.getValue("netstorm.scripts.showRegistrationsSpecs").equals("on"))
    {
      showRegistrationMenuItem.setSelected(true);	    
    }

    showRegistrationMenuItem.addActionListener(this);
    // The label "Show/Hide registration.spec" matches no dispatch branch, so this command string
    // is what actionPerformed matches; the handler passes the current tick state to
    // scriptLeftPane.
    showRegistrationMenuItem.setActionCommand("Show registration.spec");
    showRegistrationMenuItem.setFont(font);
    showRegistrationMenuItem.setToolTipText("Show/Hide registration.spec file");
    showRegistrationMenuItem.setEnabled(true);
    menuView.add(showRegistrationMenuItem);

    // This item is created disabled and is not kept in a field.
    menuView.add(createMenuItem("Show/Hide Analyzer         Alt+Shift+F2", "Show/Hide HTTP analyzer tool bar during recording", null, false, null, font));

    return menuView;
  }

  /**
   * This method is used to create Action Menu which includes: start, stop,
   * pause, resume, cancel recording, version control, upload, encode file
   **/
  private JMenu createActionMenu()
  {
    Font font = new Font("Times New Roman", Font.PLAIN, 12);
    // Only Start Recording is enabled at build time; Stop, Pause, Resume and Cancel start disabled
    // for other code to enable.
    JMenu menuFile = createMenuBar("Action", KeyEvent.VK_A, font);

    itemActionStart = createMenuItem("Start Recording", "Start recording", KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.ALT_MASK), true, null, font);
    menuFile.add(itemActionStart);

    itemActionStop = createMenuItem("Stop Recording", "Stop recording", KeyStroke.getKeyStroke(KeyEvent.VK_Q, KeyEvent.ALT_MASK), false, null, font);
    menuFile.add(itemActionStop);

    itemActionPause = createMenuItem("Pause Recording", "Pause recording", KeyStroke.getKeyStroke(KeyEvent.VK_P, KeyEvent.ALT_MASK), false, null, font);
    menuFile.add(itemActionPause);

    itemActionResume = createMenuItem("Resume Recording", "Resume recording", KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.ALT_MASK), false, null, font);
    menuFile.add(itemActionResume);

    itemActionCancel = createMenuItem("Cancel Recording", "Cancel", KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.ALT_MASK), false, null, font);
    menuFile.add(itemActionCancel);
    
    // Stored in the CVSMenu field so it can be reached after the Action menu is built.
    CVSMenu=createCVSMenu();
    menuFile.add(CVSMenu);
    
    menuFile.addSeparator();
    // Enable Log, Release Memory and Enable AutoGC are check items that start ticked; clicking one
    // runs its event manager handler.
    itemActionEnableLog = createComboBoxMenuItem("Enable Log", "Enable/Disable Log", null, true, null, font, true);
    menuFile.add(itemActionEnableLog);
  
    menuFile.addSeparator();
    // Classic Recorder starts disabled and is enabled only when the securityMode config value
    // equals "0", ignoring case.
    itemActionClassicRecorder = createMenuItem("Classic Recorder", "Start classic recorder", null, false, null, font);
    if(scriptMain.scriptConfig.getValue("securityMode").equalsIgnoreCase("0")) {
        itemActionClassicRecorder.setEnabled(true);
    }
    menuFile.add(itemActionClassicRecorder);
    
    menuFile.addSeparator();
    itemActionRelease = createComboBoxMenuItem("Release Memory", "Release memory after recording", null, true, null, font, true);
    menuFile.add(itemActionRelease);
   
    // Building the Pcap item calls createMenuItem, which attaches this object as listener, so the
    // item dispatches on the label "Create Script From Pcap".
    itemPcapScript = createMenuItem("Create Script From Pcap", "Create Script From Pcap", KeyStroke.getKeyStroke(KeyEvent.VK_P, KeyEvent.ALT_MASK), false, null, font);
    menuFile.add(itemPcapScript);

    itemActionGCForJacob = createComboBoxMenuItem("Enable AutoGC", "Enable Auto GC for recording", null, true, null, font, true);
    menuFile.add(itemActionGCForJacob);
    
    menuFile.addSeparator();

    // The Upload submenu's items are not kept in fields; they dispatch through the labels "Third
    // Party Library" and "Other File".
    uploadMenu = createUploadMenu();
    menuFile.add(uploadMenu);

    menuFile.addSeparator();

    // Encode File dispatches to eventEncodeFile.
    itemEncodeFile = createMenuItem("Encode File", "Encode File from NS Server", null, true, null, font);
    menuFile.add(itemEncodeFile);

    return menuFile;
  }

  /**
   * This method is used to create Upload Menu which includes: third party
   * library, other file
   **/
  private JMenu createUploadMenu()
  {
    Font font = new Font("Times New Roman", Font.PLAIN, 12);

    JMenu menuFile = createMenuBar("Upload", KeyEvent.VK_U, font);
    // Third Party Library maps to eventUploadJar and Other File maps to eventUploadOtherFile.
    menuFile.add(createMenuItem("Third Party Library", "Third Party Library", null, true, null, font));
    menuFile.add(createMenuItem("Other File", "Other File", null, true, null, font));
    return menuFile;
  }

  /**
   * This method is used to create Help Menu which includes: about
   **/
  private JMenu createHelpMenu()
  {
    Font font = new Font("Times New Roman", Font.PLAIN, 12);

    JMenu menuFile = createMenuBar("Help", KeyEvent.VK_F1, font);

    // About maps to eventViewAbout.
    menuFile.add(createMenuItem("About", "About", null, true, null, font));
    return menuFile;
  }

  /**
   * This method is used to create Edit Menu which includes: create script, del
   * Script, copy, created, delete file, Rename Script etc
   **/
  private JMenu createEditMenu()
  {    
    Font font = new Font("Times New Roman", Font.PLAIN, 12);    
    JMenu menuFile = createMenuBar("Edit", KeyEvent.VK_E, font);
    
    // Find, Replace and Go to Line go to the editor event manager, not to the script event
    // manager.
    itemFind = createMenuItem("Find", "Find", null, true, null, font);
    menuFile.add(itemFind);

    itemReplace = createMenuItem("Replace", "Replace", null, true, null, font);
    menuFile.add(itemReplace);

    itemGoToLine = createMenuItem("Go to Line", "Go to Line", null, true, null, font);
    menuFile.add(itemGoToLine);
    
    // Word Wrap starts unticked; each toggle is applied to every open editor through
    // setWordWrapToAllOpenend.
    itemWordWrap = createComboBoxMenuItem("Word Wrap", "Word Wrap", null, true, null, font, false);
    itemWordWrap.setSelected(false);
    menuFile.add(itemWordWrap);   

    menuFile.addSeparator();

    itemExtLib = createMenuItem("External Libraries", "Add External Libraries", null, true, null, font);
    menuFile.add(itemExtLib);
        
    
    menuFile.addSeparator();

    // Create Script and Create Script with WSDL go to createScript and createWSDLScript
    // respectively.
    itemEditCreateScript= createMenuItem("Create Script", "Create Script", null, true, null, font); 
    menuFile.add(itemEditCreateScript);
    
    itemEditCreateWSDLScript= createMenuItem("Create Script with WSDL", "Create Script with WSDL", null, true, null, font); 
    menuFile.add(itemEditCreateWSDLScript);
    
    itemEditCopy = createMenuItem("Copy Script", "Copy Script", null, true, null, font);
    menuFile.add(itemEditCopy);

    itemEditDel = createMenuItem("Delete Script", "Delete Script", null, true, null, font);
    menuFile.add(itemEditDel);

    itemRenameScript = createMenuItem("Rename Script", "Rename Script", null, true, null, font);
    menuFile.add(itemRenameScript);

    menuFile.addSeparator();

    itemCreateFlow= createMenuItem("Create Flow", "Create Flow", null, true, null, font); 
    menuFile.add(itemCreateFlow);  

    itemEditFlow = createMenuItem("Copy Flow", "Copy Flow", null, true, null, font);
    menuFile.add(itemEditFlow);

    itemRenameFlow = createMenuItem("Rename Flow", "Rename Flow", null, true, null, font);
    menuFile.add(itemRenameFlow);

    menuFile.addSeparator();

    itemEditDelFile = createMenuItem("Delete File", "Delete selected file", null, true, null, font);
    menuFile.add(itemEditDelFile);

    itemEditCopyFile = createMenuItem("Copy File", "Copy file in selected script", null, true, null, font);
    menuFile.add(itemEditCopyFile);

    menuFile.addSeparator();

    itemEditPage = createMenuItem("Page(s)", "View/Change page(s) name", null, true, null, font);
    menuFile.add(itemEditPage);

    itemEditAppendPage = createMenuItem("Append Page(s)", "Append page of script to another script", null, true, null, font);
    menuFile.add(itemEditAppendPage);

    menuFile.addSeparator();

    // The label "Recorder Options" leads to eventViewSplitLimit in actionPerformed.
    itemEditOption = createMenuItem("Recorder Options", "Recorder options", null, true, null, font);
    menuFile.add(itemEditOption);

    itemEditFilter = createMenuItem("Filters", "Add/remove URL to filtered URL list", null, true, null, font);
    menuFile.add(itemEditFilter);

    menuFile.addSeparator();

    // Download Script calls eventDownloadScript with false.
    itemEditDownload = createMenuItem("Download Script", "Download only script files", null, true, null, font);
    menuFile.add(itemEditDownload);

    itemEditUploadScript = createMenuItem("Upload Script", "Upload script to any project/subproject", null, true, null, font);
    menuFile.add(itemEditUploadScript);

    // This item is not kept in a field; it is reached only through its label "Upload File".
    menuFile.add(createMenuItem("Upload File", "Upload file in selected script", null, true, null, font));

    return menuFile;
  }

  /**
   * Builds the TabList menu; it starts empty and is filled with one item per open tab each time it
   * is opened.
   */
  private JMenu createTabListMenu()
  {
    // Creating TabList Menu and added to MenuBar
    final JMenu tabListManu = createMenuBar("TabList", KeyEvent.VK_T, new Font("Times New Roman", Font.PLAIN, 12));
   
    // Makes the menu scrollable
    new MenuScroller(tabListManu, 5, 300, 5, 0);

    // Only menuSelected does work, so the list is rebuilt every time the menu opens and stays the
    // same while it is open.
    tabListManu.addMenuListener(new MenuListener()
    {

      public void menuSelected(MenuEvent e)
      {
        // When busyTabPoolList is null the menu is left as it was, keeping any items from an
        // earlier opening.
        if(scriptMain.busyTabPoolList !=null)
        {
          // Rebuild the menu items from the currently open tabs
          tabListManu.removeAll();
          // Each tab pool id is mapped to its ScriptTabData, then to its View, then to a label
          // through getProjSubprojBasedOnViewObj; MyMenuItem later turns that label back into a
          // View through getViewObjBasedOnProjSubProj, so the two maps must agree.
          for(int i=0 ;i < scriptMain.busyTabPoolList.size() ; i++)
          {
            int tabPoolID = scriptMain.busyTabPoolList.get(i);
            View viewObjBasedOnTabList = ((ScriptTabData)scriptMain.scriptDockingWindow.tabListHashMap.get(tabPoolID)).getViewObject();
            String tabText = (String) scriptMain.getProjSubprojBasedOnViewObj.get(viewObjBasedOnTabList);            
            // MyMenuItem listens to itself, not to ScriptMenuBar, so a tab label never reaches the
            // main dispatch chain even if it equals a command label such as "Save".
            JMenuItem tmp = new MyMenuItem(tabText);
            tmp.setToolTipText(tmp.getText());
            tabListManu.add(tmp);
          }
        }
      }

      public void menuDeselected(MenuEvent e)
      {
      }

      public void menuCanceled(MenuEvent e)
      {
      }
    });
    return tabListManu;
  }
  
  /**
   * A TabList entry whose click brings its tab to the front and updates the save and left-pane
   * state to match that tab.
   */
  private class MyMenuItem extends JMenuItem implements ActionListener
  {
    public MyMenuItem(String text)
    {
      super(text);
      addActionListener(this);
    }
    
    public void actionPerformed(ActionEvent e)
    {
      // The action command is the item text, which is the tab label set in menuSelected.
      String tabTxt = e.getActionCommand().toString();
      
      View viewObj = (View) scriptMain.getViewObjBasedOnProjSubProj.get(tabTxt);
      // If no view is registered under the label, the click does nothing.
      if (viewObj != null)
      {
        viewObj.restoreFocus();
        // The view is mapped back to its tab id through newTabListHashMap, and that id is mapped
        // to the tab's ScriptTabData.
        int tabListId = scriptMain.scriptDockingWindow.newTabListHashMap.get(viewObj);
        scriptMain.scriptDockingWindow.setFocusedView(viewObj);
        ScriptTabData scriptTabDataObjLocal = (ScriptTabData) scriptMain.scriptDockingWindow.tabListHashMap.get(tabListId);
        ScriptRightPane scriptRightPaneLocal = scriptTabDataObjLocal.getScriptRightPaneObj();
        String fileName = scriptTabDataObjLocal.getFileName();
        // fileType stays 0 when the tab has no file name, and in that case the left pane's
        // enableDisable is skipped.
        int fileType = 0;
        if(!fileName.equals(""))
        {
          fileType = scriptMain.scriptLeftPane.getType(fileName);
          scriptMain.getScriptLeftPaneObj().enableDisable(fileType);
        }
        // The pane's isLocked flag is passed as both of the first two arguments, together with the
        // file type worked out above.
        scriptMain.enableDisableAsPerPermission(scriptRightPaneLocal.isLocked, scriptRightPaneLocal.isLocked, fileType);
        // The Save menu item and the toolbar Save button both follow the pane's isSaved flag, so
        // they are enabled only while the chosen tab has unsaved changes.
        if(!scriptRightPaneLocal.isSaved)
        {
          itemFileSave.setEnabled(true);
          scriptMain.scriptToolBar.btnSave.setEnabled(true);
        }
        else
        {
          itemFileSave.setEnabled(false);
          scriptMain.scriptToolBar.btnSave.setEnabled(false);
        }
        // Last, the left pane is loaded with the chosen tab's data.
        scriptMain.scriptDockingWindow.setDataToLeftPane(scriptTabDataObjLocal);
      }
    }
  }

  /** Create Check Box Menu Item of Main Menu * */
  private JCheckBoxMenuItem createComboBoxMenuItem(String strName, String strTip, KeyStroke accelerator, boolean isEnable, ImageIcon imgIcon, Font font, boolean selected)
  {
    // Builds a check box menu item with the given initial tick; like createMenuItem, it routes
    // clicks to actionPerformed under its label.
    JCheckBoxMenuItem itemName = new JCheckBoxMenuItem(strName, imgIcon, selected);
    itemName.setToolTipText(strTip);
    itemName.addActionListener(this);
    itemName.setFont(font);
    itemName.setAccelerator(accelerator);
    itemName.setEnabled(isEnable);
    return itemName;
  }
  
  /**
   * Builds a new bar on each call, replacing menuBar and every item field. Menus appear left to
   * right in the order added. The View and Action menus read
   * scriptMain.scriptConfig, so that config must be ready before this runs.
   */
  public JMenuBar createMenu()
  {
    // The debug line is written before the bar is built.
    scriptLog.debugLog(className, "createMenu", "", "", "Method Called");

    // Each call builds a new bar; any old bar stays wherever it was installed, and the field now
    // points to the new one.
    menuBar = new JMenuBar();

    // Decorate Menu Bar
    menuBar.setBackground(NSColor.leftPanelcolor());

    // Create File Menu
    menuBar.add(createFileMenu());

    // Create Edit Menu
    menuBar.add(createEditMenu());

    // Create View Menu
    menuBar.add(createViewMenu());

    // Create Action Menu
    menuBar.add(createActionMenu());

    // Create TabList Menu
    menuBar.add(createTabListMenu());

    // Create Help Menu
    menuBar.add(createHelpMenu());

    return menuBar;
  }
  
  public void actionPerformed(ActionEvent evt)
  {
    // Each branch compares the command with a fixed string and the first match wins; a command
    // that matches no branch is ignored. Most commands are item labels, "Show registration.spec"
    // and "GIT Cancel" are set explicitly, and the Git dialog's Save button uses its own listener.
    String strAction = evt.getActionCommand();
    if (strAction.equals("Start Recording"))
    {
      scriptMain.eventRecording();
    }
    else if (strAction.equals("Pause Recording"))
    {
      // The pause and resume times are recorded in milliseconds since the epoch, and the menu
      // items and toolbar buttons are flipped so that only Resume is enabled while paused.
      long timestamp = new Date().getTime();
      itemActionResume.setEnabled(true);
      itemActionPause.setEnabled(false);
      scriptMain.scriptToolBar.btnPauseScript.setEnabled(false);
      scriptMain.scriptToolBar.btnResumeScript.setEnabled(true);
      scriptMain.pauseResumeData.addPauseTime(timestamp);
    }
    else if (strAction.equals("Resume Recording"))
    {
      // This mirrors Pause: only Pause is enabled again, and the resume time is recorded for
      // pauseResumeData.
      long timestamp = new Date().getTime();
      itemActionPause.setEnabled(true);
      itemActionResume.setEnabled(false);
      scriptMain.scriptToolBar.btnPauseScript.setEnabled(true);
      scriptMain.scriptToolBar.btnResumeScript.setEnabled(false);
      scriptMain.pauseResumeData.addResumeTime(timestamp);
    }
    else if (strAction.equals("Stop Recording"))
    {
      scriptMain.eventStop();
    }
    else if (strAction.equals("Exit"))
    {
      scriptMain.eventClose();
    }
    else if (strAction.equals("Cancel Recording"))
    {
      // The recording is cancelled first, then scriptListForComment is cleared.
      scriptMain.eventCancel();
      scriptMain.scriptData.scriptListForComment.clear();
    }
    else if (strAction.equals("Clear Text"))
    {
      scriptMain.getScriptEventManagerObj().eventClear();
    }
    else if (strAction.equals("Debug Log"))
    {
      scriptMain.getScriptEventManagerObj().eventViewLogs("ScriptRecorder_debug.log");
    }
    else if (strAction.equals("Error Log"))
    {
      scriptMain.getScriptEventManagerObj().eventViewLogs("ScriptRecorder_error.log");
    }
    else if (strAction.equals("Snap Shot"))
    {
      scriptMain.getScriptEventManagerObj().eventViewSnapShot();
    }
    else if (strAction.equals("View Script"))
    {
      scriptMain.getScriptEventManagerObj().eventViewScript();
    }
    else if (strAction.equals("View Parameters List"))
    {
      scriptMain.getScriptEventManagerObj().eventViewParameters();
    }
    else if (strAction.equals("Compare Script"))
    {
      // Compare Script goes to scriptLeftPane.showScriptDiff, not to an event manager.
      scriptMain.scriptLeftPane.showScriptDiff();
    }
    else if (strAction.equals("Enable Log"))
    {
      scriptMain.getScriptEventManagerObj().eventEnableLog();
    }
    else if (strAction.equals("Release Memory"))
    {
      scriptMain.getScriptEventManagerObj().eventReleaseMemory();
    }
    else if (strAction.equals("Enable AutoGC"))
    {
      scriptMain.getScriptEventManagerObj().eventAutoGCForJacob();
    }
     else if (strAction.equals("About"))
    {
       scriptMain.getScriptEventManagerObj().eventViewAbout();
    }
    else if (strAction.equals("Filters"))
    {
      scriptMain.getScriptEventManagerObj().eventEditFilters();
    }
    else if (strAction.equals("Page(s)"))
    {
      scriptMain.getScriptEventManagerObj().eventViewPage();
    }
    else if (strAction.equals("Append Page(s)"))
    {
      scriptMain.getScriptEventManagerObj().eventAppendPage();
    }
    else if (strAction.equals("Save"))
    {
      // Saves the current script file only; "SaveAll" saves every opened file
      scriptMain.scriptRightPane.eventSaveFile();
    }
    else if (strAction.equals("Define Transaction"))
    {
      scriptMain.getScriptEditorEventManagerObj().eventShowDefineTranDialog();
    }
    else if (strAction.equals("Start Transaction"))
    {
      scriptMain.getScriptEditorEventManagerObj().eventShowStartTranDialog();
    }
    else if (strAction.equals("End Transaction"))
    {
      scriptMain.getScriptEditorEventManagerObj().eventShowEndTranDialog();
    }
    else if (strAction.equals("C API"))
    {
      scriptMain.getScriptEditorEventManagerObj().eventShowApiDialog();
    }
    else if (strAction.equals("JAVA API"))
    {
      scriptMain.getScriptEditorEventManagerObj().eventShowJAVAApiDialog();
    }
    else if (strAction.equals("JMS API"))
    {
      scriptMain.getScriptEditorEventManagerObj().eventShowJMSDialog();
    }
    else if (strAction.equals("New"))
    {
      scriptMain.getScriptEventManagerObj().eventNewFile();
    }
    else if (strAction.equals("Comments"))
    {
      // Comments opens the dialog on scriptRightPane, the pane this object's scriptMain currently
      // refers to.
      scriptMain.scriptRightPane.eventShowCommentDialog();
    }
    else if(strAction.equals("Delete Script"))
    {
      scriptMain.getScriptEventManagerObj().eventDeleteScript();
    }
    else if(strAction.equals("Rename Script"))
    {
      scriptMain.getScriptEventManagerObj().eventRenameScript();
    }
    else if(strAction.equals("Copy Script"))
    {
      scriptMain.getScriptEventManagerObj().eventCopyScript();
    }
    else if (strAction.equals("Commit Script"))
    {
      // Commit Script is reachable only when the Version Control menu was built in non-Git mode;
      // otherwise the item is never added.
      scriptMain.getScriptEventManagerObj().eventCommitScript();
    }
    else if(strAction.equals("History"))
    {
      scriptMain.getScriptEventManagerObj().eventCvsLogScript();
    }
    else if(strAction.equals("Current Version"))
    {
      scriptMain.getScriptEventManagerObj().eventCVSCurrentVersionOfScript();
    }
    else if(strAction.equals("Create Flow"))
    {
      scriptMain.getScriptEventManagerObj().createFlow();
    }
    else if(strAction.equals("Copy Flow"))
    {
      scriptMain.getScriptEventManagerObj().eventCopyFlow();
    }
    else if(strAction.equals("Rename Flow"))
    {
      scriptMain.getScriptEventManagerObj().eventRenameFlow();
    }
    else if(strAction.equals("Download Script"))
    {
      // Download Script calls eventDownloadScript with false.
      scriptMain.getScriptEventManagerObj().eventDownloadScript(false);
    }
    else if(strAction.equals("Upload Script"))
    {
    	 scriptMain.getScriptEventManagerObj().eventUploadScript();
    }
    else if(strAction.equals("Upload File"))
    {
      scriptMain.getScriptEventManagerObj().eventUploadFile();
    }
    else if(strAction.equals("Delete File"))
    {
      scriptMain.getScriptEventManagerObj().eventDeleteFile();
    }
    else if(strAction.equals("Copy File"))
    {
      scriptMain.getScriptEventManagerObj().eventCopyFile();
    }
    else if(strAction.equals("Run Logic"))
    {
      scriptMain.scriptLeftPane.openDefaultRunlogic();
    }
    else if(strAction.equals("Test Script"))
    {
      scriptMain.getScriptEventManagerObj().eventTestScript();
    }
    else if(strAction.equals("Compile Script"))
    {
      scriptMain.getScriptEventManagerObj().eventCompile();
    }
    
    else if(strAction.equals("Page Detail"))
    {
      scriptMain.getScriptEventManagerObj().eventPageDetail();
    }
    
    else if(strAction.equals("Classic Recorder"))
    {
      // Classic Recorder calls eventStartClassic with true.
      scriptMain.eventStartClassic(true);
    }
    else if(strAction.equals("Recording Detail"))
    {
      scriptMain.getScriptEventManagerObj().eventViewRecordingDetail();
    }
    else if(strAction.equals("Recorder Options"))
    {
      scriptMain.getScriptEventManagerObj().eventViewSplitLimit();
    }
   
    else if(strAction.equals("File Parameters"))
    {
    	// Each parameter type sends its own type string to eventShowListParam, for example "File
    	// Parameters" sends "File" and "Index File Parameters" sends "Index File".
    	scriptMain.getScriptEditorEventManagerObj().eventShowListParam("File");
    }
    else if(strAction.equals("SQL Parameters"))
    {
    	scriptMain.getScriptEditorEventManagerObj().eventShowListParam("SQL");
    }
    else if(strAction.equals("Index File Parameters"))
    {
    	scriptMain.getScriptEditorEventManagerObj().eventShowListParam("Index File");
    }
    else if(strAction.equals("Search Parameters"))
    {
    	scriptMain.getScriptEditorEventManagerObj().eventShowListParam("Search");
    }
    else if(strAction.equals("Declare Parameters"))
    {
    	scriptMain.getScriptEditorEventManagerObj().eventShowListParam("Declare");
    }
    else if(strAction.equals("Checkpoint"))
    {
    	scriptMain.getScriptEditorEventManagerObj().eventShowCheckPointVarDialog();
    }

    else if(strAction.equals("XML Parameters"))
    {
    	scriptMain.getScriptEditorEventManagerObj().eventShowListParam("XML");
    }

    else if(strAction.equals("Json Parameters"))
    {
    	scriptMain.getScriptEditorEventManagerObj().eventShowListParam("Json");
    }

    else if(strAction.equals("Query Parameters"))
    {
   	 scriptMain.getScriptEditorEventManagerObj().eventShowQueryVarDialog();
    }

    else if(strAction.equals("List"))
    {
      // Before listing parameters, the current file is saved if scriptRightPane reports unsaved
      // changes; the list then opens on the "File" type.
      if(!scriptMain.scriptRightPane.isSaved)
        scriptMain.scriptRightPane.eventSaveFile();
      
      scriptMain.getScriptEditorEventManagerObj().eventShowListParam("File");
    }

    else if(strAction.equals("DateTime Parameters"))
    {
  	  scriptMain.getScriptEditorEventManagerObj().eventShowListParam("DateTime");
    }

    else if(strAction.equals("Random String Parameters"))
    {
      scriptMain.getScriptEditorEventManagerObj().eventShowListParam("Random String");
    }

    else if(strAction.equals("Random Number Parameters"))
    {
    	 scriptMain.getScriptEditorEventManagerObj().eventShowListParam("Random Number");
    }
    
    else if(strAction.equals("Unique Number Parameters"))
    {
    	scriptMain.getScriptEditorEventManagerObj().eventShowListParam("Unique Number");
    }
    
    else if(strAction.equals("Declare Array Parameters"))
    {
    	 scriptMain.getScriptEditorEventManagerObj().eventShowListParam("Declare Array");
    }
    
    else if(strAction.equals("Unique Range Parameters"))
    {
    scriptMain.getScriptEditorEventManagerObj().eventShowListParam("Unique Range");
    }

    else if(strAction.equals("Find"))
    {
    	 scriptMain.getScriptEditorEventManagerObj().eventFind();
    }

    else if(strAction.equals("Replace"))
    {
    	scriptMain.getScriptEditorEventManagerObj().eventReplace();
    }

    else if(strAction.equals("Go to Line"))
    {
    	scriptMain.getScriptEditorEventManagerObj().eventGoToLine();
    }

    else if(strAction.equals("Word Wrap"))
    {
      // Applies the Word Wrap tick state to every open editor at once.
      setWordWrapToAllOpenend();
    }

    else if(strAction.equals("External Libraries"))
    {
      scriptMain.getScriptEditorEventManagerObj().eventExtLib();
    }
    
    else if(strAction.equals("URL Information"))
    {
      scriptMain.getScriptEventManagerObj().eventURLInformation();
    }
    
    else if(strAction.equals("Create Script"))
    {
      scriptMain.getScriptEventManagerObj().createScript();
    }
    
    else if(strAction.equals("Create Script with WSDL"))
    {
      scriptMain.getScriptEventManagerObj().createWSDLScript();
    }
    
    else if(strAction.equals("Action API"))
    {
      scriptMain.getScriptEditorEventManagerObj().eventShowPageAPIDialog();
    }
    else if(strAction.equals("Show registration.spec"))// show and hide file
    {
      // getState gives the tick after the click, so a ticked item passes true.
      scriptMain.scriptLeftPane.eventShowRegstration(showRegistrationMenuItem.getState());
    }
    
    else if(strAction.equals("Create Script From Pcap"))
    {
    	// This branch calls the scriptEventManager field directly instead of
    	// getScriptEventManagerObj.
    	scriptMain.scriptEventManager.createScriptFromPcap();
    }
    else if(strAction.equals("GIT Commit"))
    {
      // The operation runs right away only when both the stored passphrase and the stored password
      // are non-empty; otherwise the dialog asks for whichever is missing and is given the item
      // and the operation to run afterwards.
      if(!scriptMain.getStoredPassphrase().isEmpty() && !scriptMain.getStoredPassword().isEmpty() )
        scriptMain.getScriptEventManagerObj().eventCommitScriptInGIT();
      else
        showGitConfigUI(scriptMain.getStoredPassword(),scriptMain.getStoredPassphrase(),itemGitCommit,()->scriptMain.getScriptEventManagerObj().eventCommitScriptInGIT());
    }
    else if(strAction.equals("GIT Pull"))
    {
      // Same rule as GIT Commit, with eventRefreshScriptFromGIT as the follow-up operation.
      if(!scriptMain.getStoredPassphrase().isEmpty() && !scriptMain.getStoredPassword().isEmpty())
        scriptMain.getScriptEventManagerObj().eventRefreshScriptFromGIT();
      else
        showGitConfigUI(scriptMain.getStoredPassword(),scriptMain.getStoredPassphrase(),itemGitRefresh, ()->scriptMain.getScriptEventManagerObj().eventRefreshScriptFromGIT());
    }
    else if(strAction.equals("GIT Clone"))
    {
      // Same rule as GIT Commit, with eventCloneScriptFromGIT as the follow-up operation.
      if(!scriptMain.getStoredPassphrase().isEmpty() && !scriptMain.getStoredPassword().isEmpty())
        scriptMain.getScriptEventManagerObj().eventCloneScriptFromGIT();
      else
        showGitConfigUI(scriptMain.getStoredPassword(),scriptMain.getStoredPassphrase(),itemGitClone ,()->scriptMain.getScriptEventManagerObj().eventCloneScriptFromGIT());
    }
    else if (strAction.equals("Third Party Library"))
    {
      scriptMain.getScriptEventManagerObj().eventUploadJar();
    }
    else if(strAction.equals("Other File"))
    {
      scriptMain.getScriptEventManagerObj().eventUploadOtherFile();
    }
    else if (strAction.equals("Encode File"))
    {
      scriptMain.getScriptEventManagerObj().eventEncodeFile();
    }  
    else if (strAction.equals("GIT Cancel"))
    {
      // Only the Git dialog's Cancel button issues this command, so dialogGit has already been set
      // when this runs.
      dialogGit.dispose();
    }
    else if(strAction.equals("SaveAll"))
    {
      // "SaveAll" saves every opened file through the event manager.
      scriptMain.getScriptEventManagerObj().saveAllOpenedFiles();
    }
  }
  
  /**
   * Builds the three Git items, each enabled according to isGitOpAllowed as read at this moment;
   * later changes to that flag do not update them.
   */
  private JMenu createGitMenuList() {
	  Font font = new Font("Times New Roman", Font.PLAIN, 12);
	  JMenu GitMenu1 = createMenuBar("GitMenu", KeyEvent.VK_F, font);

	  
	  itemGitCommit = createMenuItem("GIT Commit", "Click to commit", null, scriptMain.isGitOpAllowed.get(), null, font);
	  GitMenu1.add(itemGitCommit);

	  itemGitRefresh = createMenuItem("GIT Pull", "GIT Pull", null, scriptMain.isGitOpAllowed.get(), null, font);
	  GitMenu1.add(itemGitRefresh);

	  itemGitClone = createMenuItem("GIT Clone", "GIT Clone", null, scriptMain.isGitOpAllowed.get(), null, font);
	  GitMenu1.add(itemGitClone);


	  return GitMenu1;
  }

  /**
   * True enables and false disables each top-level menu; the items inside keep their own enabled
   * state. It needs createMenu to have run first, because menuBar starts out null.
   */
  public void setScriptMenuBarDisbale(boolean flag)
  {
    Component comps[] = menuBar.getComponents();

    for(int i=0;i<comps.length;i++){
      if(comps[i] instanceof JMenu)
        ((JMenu)comps[i]).setEnabled(flag);
    }
  }

  /**
   * For each registered view, the tab id comes from newTabListHashMap and the tab data from
   * tabListHashMap, and that editor's wrap is set to the Word Wrap tick. Every view in
   * getViewObjBasedOnProjSubProj needs an entry in newTabListHashMap, because a missing one cannot
   * be unboxed to int.
   */
  public void setWordWrapToAllOpenend() {
    for(Object key: scriptMain.getViewObjBasedOnProjSubProj.keySet())
    {
      View viewObjBasedOnTabList = (View) scriptMain.getViewObjBasedOnProjSubProj.get(key);
      int tabListId = scriptMain.scriptDockingWindow.newTabListHashMap.get(viewObjBasedOnTabList);

      ScriptTabData scriptTabDataObjLocal = (ScriptTabData) scriptMain.scriptDockingWindow.tabListHashMap.get(tabListId);
      ScriptRightPane scriptRightPaneLocal = scriptTabDataObjLocal.getScriptRightPaneObj();
      scriptRightPaneLocal.getEditor().toggleWordWrap(itemWordWrap.getState());
    }
  }
  
  /**
   * Shows a modal Authentication dialog that asks only for the credentials that are passed in
   * empty. On Save it either stores them and clicks item again, or runs operation without storing
   * anything. Any exception while building the dialog is only printed.
   */
  public void showGitConfigUI(final String password, final String passPhrase,final AbstractButton item, Runnable operation ) {
    try{
      // The option pane is emptied with removeAll so its default message and buttons are replaced
      // by the panels added below; createDialog wraps it in a modal dialog.
      JOptionPane optionPane1 = new JOptionPane();
      optionPane1.removeAll();
      dialogGit = optionPane1.createDialog("Authentication");
      URL url = null;

      try{
        // The title icon is looked up as a class-relative resource first, with a URL built from
        // ScriptMain.urlCodeBase as the fallback; an exception while building that URL is only
        // printed.
        url = getClass().getResource("logo_TitleIcon.png");
        if(url == null) {
          url = new URL(ScriptMain.urlCodeBase+"../images/logo_TitleIcon.png");
        }
      }catch(Exception e){
        e.printStackTrace();
      }
      dialogGit.setIconImage(Toolkit.getDefaultToolkit().getImage(url));
      optionPane1.setLayout(new BorderLayout());
      optionPane1.setBackground(NSColor.leftPanelcolor());
      dialogGit.setResizable(false);
      
      // This sets the system look and feel for the whole application, and components created
      // afterwards, including the ones below, use it.
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
      JPanel panel = new JPanel();
      panel.setBackground(NSColor.leftPanelcolor());
      GridBagLayout gbl_panel = new GridBagLayout();
      // These are the minimum column widths and row heights, in pixels, for the credential grid.
      gbl_panel.columnWidths = new int[]{0, 7};
      gbl_panel.rowHeights = new int[]{7, 7, 7, 7};
      panel.setLayout(gbl_panel);
      Font gitFont = new Font("SansSerif", Font.PLAIN, 12);
      JLabel lblUserName = new JLabel("Password");
      GridBagConstraints gbc_lblUserName = new GridBagConstraints();
      gbc_lblUserName.anchor = GridBagConstraints.WEST;
      gbc_lblUserName.gridy = 0;
      gbc_lblUserName.gridx = 0;
      gbc_lblUserName.weightx = 0.1;
      lblUserName.setFont(gitFont);
      // Each row is added only when its stored value is empty. For example, with a stored password
      // and an empty passphrase, only the Passphrase row and Remember me appear.
      if(password.isEmpty())
        panel.add(lblUserName,gbc_lblUserName);
      
      passwordTxt = new JPasswordField();
      passwordTxt.setToolTipText("Enter Password");
      passwordTxt.setPreferredSize(new Dimension(ScriptUtils.getWidth(325), 20));
    
      GridBagConstraints gbc_passwordTxt = new GridBagConstraints();
      gbc_passwordTxt.weighty = 0.1;
      gbc_passwordTxt.weightx = 0.9;
      gbc_passwordTxt.fill = GridBagConstraints.HORIZONTAL;
      gbc_passwordTxt.anchor = GridBagConstraints.WEST;
      
      gbc_passwordTxt.insets = new Insets(5,15,0,0); 
      gbc_passwordTxt.gridy = 0;
      gbc_passwordTxt.gridx = 1;
      if(password.isEmpty())
        panel.add(passwordTxt, gbc_passwordTxt);

      JLabel label = new JLabel("Passphrase");
      GridBagConstraints gbc_label = new GridBagConstraints();
      gbc_label.anchor = GridBagConstraints.WEST;
      gbc_label.gridy = 1;
      gbc_label.gridx = 0;
      gbc_label.weightx = 0.1;
      label.setFont(gitFont);
      if(passPhrase.isEmpty())
        panel.add(label, gbc_label);

      passphaseField = new JPasswordField();
      passphaseField.setToolTipText("Enter Passphase");
      passphaseField.setPreferredSize(new Dimension(ScriptUtils.getWidth(325), 20));
        
      GridBagConstraints gbc_passphaseField = new GridBagConstraints();
      gbc_passphaseField.weighty = 0.1;
      gbc_passphaseField.weightx = 0.9;
      gbc_passphaseField.fill = GridBagConstraints.HORIZONTAL;
      gbc_passphaseField.anchor = GridBagConstraints.WEST;
      gbc_passphaseField.insets = new Insets(7, 15, 0, 0);
      gbc_passphaseField.gridy = 1;
      gbc_passphaseField.gridx = 1;
      if(passPhrase.isEmpty())
        panel.add(passphaseField, gbc_passphaseField);
      
      // Remember me option
      chkRemember = new JCheckBox("Remember me");
      // Remember me starts unticked on every call, so credentials are stored only when the user
      // ticks it.
      chkRemember.setSelected(false);
      chkRemember.setFont(gitFont);
      GridBagConstraints gbc_chkRemember = new GridBagConstraints();
      gbc_chkRemember.anchor = GridBagConstraints.WEST;
      gbc_chkRemember.gridy = 2;
      gbc_chkRemember.gridx = 1;
      gbc_chkRemember.fill = GridBagConstraints.HORIZONTAL;
      gbc_chkRemember.insets = new Insets(7, 12, 0, 0);
      gbc_chkRemember.weightx = 0.4;
      panel.add(chkRemember, gbc_chkRemember);
      chkRemember.setBackground(NSColor.loginScreenBGColor());
      panel.setBackground(NSColor.loginScreenBGColor());
      JPanel bottompnl = new JPanel();
      bottompnl.setBackground(NSColor.leftPanelcolor());
      GridBagLayout bgl = new GridBagLayout();
      gbl_panel.columnWidths = new int[]{0, 7, 7};
      bottompnl.setLayout(bgl);

      Font saveFont = new Font("SansSerif", Font.PLAIN, 14 );
      JButton open = new JButton();
      open.setText("Save");
      open.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
       	  // A check fails only when the field is empty and nothing is stored for it; the message
       	  // is shown and the dialog stays open. A row that was not shown passes, because its
       	  // stored value is non-empty.
       	  if(passwordTxt.getText().equals("") && password.isEmpty())
          {
            CustomOptionPane.showMessageDialog(null, "Please enter Password", "ERROR", javax.swing.JOptionPane.ERROR_MESSAGE, passwordTxt);
            return;
          }
          if(passphaseField.getText().equals("") && passPhrase.isEmpty())
          {
            CustomOptionPane.showMessageDialog(null, "Please enter Passphrase", "ERROR", javax.swing.JOptionPane.ERROR_MESSAGE, passphaseField);
            return;
          }
          // Only stored values that are empty are filled from the typed text through
          // getPassWordToken and publicMetaKey; item.doClick then re-enters actionPerformed, which
          // runs the operation directly if both stored values are now non-empty.
          if(chkRemember.isSelected()){
            isChecked = true;
            if(scriptMain.getStoredPassword().isEmpty())
              scriptMain.setStoredPassword(ScriptUtils.getPassWordToken(scriptMain.publicMetaKey, passwordTxt.getText()));
            if(scriptMain.getStoredPassphrase().isEmpty())
              scriptMain.setStoredPassphrase(ScriptUtils.getPassWordToken(scriptMain.publicMetaKey, passphaseField.getText()));
            item.doClick();
          }
          else
            operation.run();
          // The dialog is hidden rather than disposed; being modal, this lets the setVisible(true)
          // call below return.
          dialogGit.setVisible(false);
        }
      });
      open.setFont(saveFont);
      bottompnl.add(open);
      
      GridBagConstraints gbc_open = new GridBagConstraints();
      gbc_open.fill = GridBagConstraints.BOTH;
      gbc_open.insets = new Insets(20, 15, 0, 0);
      gbc_open.ipadx = 15;
      gbc_open.gridy = 0;
      gbc_open.gridx = 0;
      bottompnl.add(open, gbc_open);

      JButton cancel = new JButton();
      cancel.setText("Cancel");
      // The Cancel button goes through this object's actionPerformed under "GIT Cancel", which
      // disposes dialogGit.
      cancel.setActionCommand("GIT Cancel");
      cancel.addActionListener(this);
      cancel.setFont(saveFont);
      bottompnl.add(cancel);

      GridBagConstraints gbc_cancel = new GridBagConstraints();
      gbc_cancel.fill = GridBagConstraints.BOTH;
      gbc_cancel.insets = new Insets(20, 10, 0, 0);
      gbc_cancel.anchor = GridBagConstraints.WEST;
      gbc_cancel.gridy = 0;
      gbc_cancel.gridx = 1;
      bottompnl.add(cancel, gbc_cancel);
      bottompnl.setBackground(NSColor.loginScreenBGColor());
      ScriptUtils.calculateLocation(dialogGit, 420, 180);
      optionPane1.add(bottompnl, BorderLayout.SOUTH);
      optionPane1.add(panel, BorderLayout.NORTH);
      optionPane1.setBackground(NSColor.loginScreenBGColor());
      dialogGit.setResizable(false);
      // Because the dialog is modal, this call blocks until Save hides it or Cancel disposes it.
      dialogGit.setVisible(true);
    } 
    catch (Exception e) {
      e.printStackTrace();
    }
   }
}
