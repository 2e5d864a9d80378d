/*
 * Wraps an RSyntaxTextArea in a scroll pane with a gutter to edit C-style script text, and ties it
 * to the surrounding ScriptMain window. Construction sets C highlighting, folding, bookmark icons
 * that serve as breakpoints, and autocompletion built from C keywords plus signature lines read
 * through a ServletReport. The mouse, key and document listeners pass events on to the right pane,
 * so the save state, popup items and breakpoint actions follow the user's edits and clicks.
 * setText swaps the content later on the event dispatch thread, reapplies the line list last given
 * to setBreakPointList, and marks the tab saved. getBreakPoints reads the bookmarks back as
 * 1-based line numbers.
 */
package syraBex;

import org.fife.ui.autocomplete.AutoCompletion;
import org.fife.ui.autocomplete.BasicCompletion;
import org.fife.ui.autocomplete.CompletionProvider;
import org.fife.ui.autocomplete.DefaultCompletionProvider;
import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import java.awt.BorderLayout;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.Segment;

import org.fife.ui.rsyntaxtextarea.RSyntaxDocument;
import org.fife.ui.rsyntaxtextarea.RSyntaxTextArea;
import org.fife.ui.rtextarea.Gutter;
import org.fife.ui.rtextarea.GutterIconInfo;
import org.fife.ui.rtextarea.RTextScrollPane;

import pac1.Bean.ScriptFlowData;

import pacServletClient.ServletReport;

public class ScriptEditorPanel extends JComponent
{
  public RSyntaxTextArea syntaxTextArea;
  protected RTextScrollPane textScrollPane;
  private ScriptMain scriptMain;
  private ScriptLog scriptLog;
  /**
   * Last mouse press seen by MouseHandler, kept even while the text area is disabled; the popup
   * logic reads its modifiers rather than those of the event it was called with.
   */
  public MouseEvent mouseEvent;
  private String className = "ScriptEditorPanel";
  public Gutter gutter = null;

  private HashMap mapForParamListForCAPI = new HashMap();
  StringBuffer dumpFileContents = new StringBuffer();

  /**
   * 1-based line numbers marked as breakpoints each time queued setText work runs; while null,
   * setText adds no icons.
   */
  private ArrayList<Integer> breakPointDataList;

  /**
   * Same as the other constructor with the arguments in the opposite order.
   */
  public ScriptEditorPanel(ScriptLog scriptLog, ScriptMain scriptMain)
  {
    this(scriptMain,scriptLog);    
  }

  /**
   * scriptMain must be non-null with its menu bar built, since the starting word-wrap state is
   * read from it, and createCompletionProvider reads its codebase after the field is assigned.
   */
  public ScriptEditorPanel(ScriptMain scriptMain, ScriptLog scriptLog) 
  {
    this.scriptMain = scriptMain;
    this.scriptLog = scriptLog;
    
    try {
      setLayout(new BorderLayout());
      syntaxTextArea = new RSyntaxTextArea(20, 60);
      syntaxTextArea.setSyntaxEditingStyle(RSyntaxTextArea.SYNTAX_STYLE_C);
      syntaxTextArea.setCodeFoldingEnabled(true);
      syntaxTextArea.setAntiAliasingEnabled(true);
      
      syntaxTextArea.setLineWrap(scriptMain.scriptMenuBar.itemWordWrap.getState());
      textScrollPane = new RTextScrollPane(syntaxTextArea);
      textScrollPane.setFoldIndicatorEnabled(true);
      gutter = textScrollPane.getGutter();
      gutter.setBookmarkingEnabled(true);
      // the gutter toggles a bookmark (a breakpoint) only when it has an icon for it
      gutter.setBookmarkIcon(new javax.swing.ImageIcon(getClass().getResource("saveBreakPoint.png")));
    }
    catch (Throwable th) {
      th.printStackTrace();
    }
    // Starts with the caret at the top of the document.
    syntaxTextArea.setCaretPosition(0);
    add(textScrollPane, BorderLayout.CENTER);
    syntaxTextArea.addMouseListener(new MouseHandler());
    syntaxTextArea.addKeyListener(new keyHandler());
    // The document listener is what turns a fresh edit into the unsaved state shown by the save
    // control.
    syntaxTextArea.getDocument().addDocumentListener(new DocumentHandler());
    CompletionProvider provider = createCompletionProvider();
    AutoCompletion ac = new AutoCompletion(provider);
    ac.install(syntaxTextArea);
  }

   /**
    * Builds the provider in two passes: fixed C keywords first, then signature lines read from a
    * header file on the server. If the read gives null or empty text, only the keywords are
    * offered.
    */
   private CompletionProvider createCompletionProvider() {

        // A DefaultCompletionProvider is the simplest concrete implementation
        // of CompletionProvider. This provider has no understanding of
        // language semantics. It simply checks the text entered up to the
        // caret position for a match against known completions. This is all
        // that is needed in the majority of cases.
        DefaultCompletionProvider provider = new DefaultCompletionProvider();

        // Add completions for all C keywords. A BasicCompletion is just
        // a straightforward word completion.
        String[] keywords = { "auto", "break", "case", "char", "const",
            "continue", "default", "do", "double", "else", "enum",
            "extern", "float", "for", "goto", "if", "long", "register",
            "return", "short", "signed", "sizeof", "static", "struct",
            "switch", "typedef", "union", "unsigned", "void", "volatile", "while" };

        for (String s: keywords) {
            provider.addCompletion(new BasicCompletion(provider, s));
        }
        ServletReport servletReport = new ServletReport();
        StringBuffer resultMessage = new StringBuffer();
        // The file is read through the servlet relative to the applet codebase, and the returned
        // buffer replaces the one passed in.
        resultMessage = servletReport.readFile(scriptMain.urlCodeBase, "../NetstormServlet", "/webapps/../include/ns_string.h.gui",resultMessage);
        if (resultMessage != null && resultMessage.length() > 0)
        {
          String[] replyArray = resultMessage.toString().split("\n");
          for(String line:replyArray)
          {
            // Comment lines starting with "//" or "/#" and blank lines carry no signature and are
            // skipped.
            if((line.startsWith("//"))||(line.startsWith("/#")) || (line.length()==0) )
              continue;
            // Each remaining line is expected to hold at least three space-separated fields (a
            // shorter one is skipped), and the third keeps any further spaces. For example, "int
            // strlen const char *s" gives completion text "const char *s", short description
            // "strlen" and summary "int strlen const char *s".
            String[] tokens=line.split(" ", 3);
            if (tokens.length < 3)
              continue;
            provider.addCompletion(new BasicCompletion(provider, tokens[2],tokens[1],tokens[0]+" "+tokens[1]+" "+tokens[2]));
          }                
        }

        return provider;

    }

  //get the RSyntaxDocument of the RSyntaxTextArea 
  public RSyntaxDocument getDocument() {	
    // The cast relies on the text area still holding the RSyntaxDocument it creates for itself.
    return (RSyntaxDocument) syntaxTextArea.getDocument();
  }

  //to get the total line count of the document
  public final int getLineCount() {
    // The root element has one child per line, so an empty document still counts as one line.
    return syntaxTextArea.getDocument().getDefaultRootElement().getElementCount();
  }

  //returns start offset of line
  public int getLineStartOffset(int line)    
  {
    if (syntaxTextArea.getDocument() != null)
    {
      Element map = syntaxTextArea.getDocument().getDefaultRootElement();
      Element lineElem = map.getElement(line);
      if (lineElem == null) {
        return -1;
      }
      return lineElem.getStartOffset();
    }
    else
      return 0;
  }

  //returns end offset of line
  public int getLineEndOffset(int line)    
  {
    if (syntaxTextArea.getDocument() != null)
    {
      Element map = syntaxTextArea.getDocument().getDefaultRootElement();
      Element lineElem = map.getElement(line);
      if (lineElem == null) {
        return -1;
      }
      return lineElem.getEndOffset();
    }
    else
      return -1;    
  }

  //getText of TextArea
  public String getText() {
    try {
      return syntaxTextArea.getDocument().getText(0, syntaxTextArea.getDocument().getLength());
    }
    catch (BadLocationException ble) {
      scriptLog.stackTraceLog(className,"getText","","","Exception in getting text", ble);
    }
    return null;
  }

  //The global text of the editor is set
  public void setText(final String text)
  {
    final String textToSet=text;
    try{
      //Invoke on EDT
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
            try 
            {            
              // The remove and insert fire DocumentHandler events that mark the tab unsaved; the
              // steps after the insert set it back to saved, so a freshly loaded file is not shown
              // as modified.
              syntaxTextArea.getDocument().remove(0, syntaxTextArea.getDocument().getLength());
              // Clears the folds of the old text so none are left pointing into the new content.
              syntaxTextArea.getFoldManager().clear();
              syntaxTextArea.getDocument().insertString(0, textToSet, null);
              if(breakPointDataList !=null)
              {
                for(int i=0;i<breakPointDataList.size();i++)
                gutter.addLineTrackingIcon(breakPointDataList.get(i)-1,gutter.getBookmarkIcon());
              }
            }
            catch (Exception exception1) 
            {
              exception1.printStackTrace();
            }
            // setCaretPosition goes through select, which also opens a fold that would hide the
            // caret.
            setCaretPosition(0); //Moves the cursor to the start
            syntaxTextArea.requestFocus();
            // Drops the undo history so undo cannot go back to the removed text or to the empty
            // document.
            syntaxTextArea.discardAllEdits(); //To discard all edits
            scriptMain.scriptRightPane. enableDisableSave(false);
            ScriptRightPane ScriptRightPane=scriptMain.getCurrentlyFocussedTab().getScriptRightPaneObj();
            ScriptRightPane.isSaved =true;
            try
            {
              if (scriptMain.scriptLeftPane.getOpenProjName()!=null){}
              // Keeps the URL of the open file's snapshots on the text area as a client property
              // (nothing reads it back): the codebase, then "../../", the script path, "/dump/", the
              // open file name without its extension, then "/Snapshots/", e.g. ".../dump/script/Snapshots/"
              // for "script.c". A NullPointerException, for example when nothing is open, is only logged.
              syntaxTextArea.putClientProperty("urlCodeBaseForSnapShot", scriptMain.urlCodeBase.toString()
                    +"../../"+scriptMain.getRealtivePathToScript(scriptMain.scriptLeftPane.getOpenWorkSpaceProfileName(),scriptMain.scriptLeftPane.getOpenProjName(),scriptMain.scriptLeftPane.getOpenSubProjName(),scriptMain.scriptLeftPane.getOpenScriptName())+ "/dump/" +scriptMain.scriptLeftPane.getOpenFileName().substring(0, scriptMain.scriptLeftPane.getOpenFileName().lastIndexOf(".")) + "/Snapshots/");
            }
            catch(NullPointerException ex)
            {
              scriptLog.stackTraceLog(className,"setText","","","Exception in setting setUrlCodeBaseForSnapShot ", ex);
            }
          }
        });
    }
    catch (Exception ioexception) {
      scriptLog.stackTraceLog(className,"setText","","","Exception in getting text", ioexception);
    }
  }

  //returns text of the given range
  public final String getText(final int start, final int end) {
    try {
      return syntaxTextArea.getDocument().getText(start, end);
    }
    catch (BadLocationException ble) {
      scriptLog.stackTraceLog(className,"getText","","","Exception in getting text", ble);
    }
    return null;
  }

  /**
   * On a failed read the segment's count and offset are set to 0, so the caller sees empty text
   * rather than stale data.
   */
  public final void getText(final int start, final int end, final Segment seg) {
    try {
      syntaxTextArea.getDocument().getText(start, end, seg);
    }
    catch (BadLocationException ble) {
      scriptLog.stackTraceLog(className,"getText","","","Exception in getting text", ble);
      seg.count = 0;
      seg.offset = 0;
    }
  }


  //Getter and  setter methods
  public final int getSelectionStart() {
    return syntaxTextArea.getSelectionStart();
  }

  public final int getSelectionEnd() {
    return syntaxTextArea.getSelectionEnd();
  }

  public final int getCaretPosition() {
    return syntaxTextArea.getCaretPosition();
  }

  public final int getCaretLine() {
    return syntaxTextArea.getCaretLineNumber();
  }

  /**
   * A caret move is an empty selection at that position.
   */
  public void setCaretPosition(int position) {
    select(position, position);
  }

  public final void selectNone() {
    select(getCaretPosition(), getCaretPosition());
  }

  /**
   * With no tab in busyTabPoolList an error dialog is shown and the wrap setting is left as it is.
   */
  public void toggleWordWrap(boolean isChecked)
  {
    scriptLog.debugLog(className, "eventFind", "", "", " Method called. ");
    if (scriptMain.busyTabPoolList.size() <= 0) {
      JOptionPane.showMessageDialog(null, "No file is opened. Please open a file.", "ERROR", JOptionPane.ERROR_MESSAGE);
      return;
    }
    syntaxTextArea.setLineWrap(isChecked);
  }

  //performing selection
  public void select(final int start, final int end) {
    syntaxTextArea.getFoldManager().ensureOffsetNotInClosedFold(start);
    syntaxTextArea.setSelectionStart(start);
    syntaxTextArea.setSelectionEnd(end);
  }

  public final String getSelectedText() {
    return syntaxTextArea.getSelectedText();
  }

  //set the selected text based on passed string
  public void setSelectedText(String pasteText) {
    syntaxTextArea.replaceSelection(pasteText);
    scriptMain.scriptRightPane.enableDisableSave(true);
    scriptMain.scriptRightPane.isSaved = false;
  }

  public final boolean isEditable() {
    return syntaxTextArea.isEditable();
  }

  public void setEditable(boolean param) {
   syntaxTextArea.setEditable(param);
  }

  public void setEnabled(boolean param)
  {
    syntaxTextArea.setEnabled(param);
  }

  public JPopupMenu getRightClickPopup() {
    return syntaxTextArea.getPopupMenu();
  }

  public void setRightClickPopup(JPopupMenu paramJPopupMenu)
  {
    syntaxTextArea.setPopupMenu(paramJPopupMenu);
  }

  public void Save()
  {
    scriptMain.scriptRightPane.eventSaveFile();
  }

  //class used for mouse action
  class MouseHandler extends MouseAdapter 
  {
    public void mousePressed(MouseEvent e)
    {
    	scriptMain.scriptRightPane.mouseEvent = e;
      mouseEvent = e;      
      if(!syntaxTextArea.isEnabled())
        return;

      enableDisableRepeatedAndAutocorrelateBlock(e);
    }

    public void mouseReleased(MouseEvent e)
    { 
       if(!syntaxTextArea.isEnabled())
        return;
      enableDisableRepeatedAndAutocorrelateBlock(e);
      // After a right-button release on a permitted tab, "remove all breakpoints" is enabled
      // exactly when the gutter holds at least one bookmark.
      removebreakpointonclick(e);
      
    }
    public void removebreakpointonclick(MouseEvent event)
    {
      if(scriptMain.scriptRightPane.isPermitted && (SwingUtilities.isRightMouseButton(event)))
      {
          if(getBreakPoints().isEmpty())
         {
            scriptMain.scriptRightPane.enableremove_all_breakpoints(false);
         }
          else
         {
            scriptMain.scriptRightPane.enableremove_all_breakpoints(true);
         }
        
      }
    }

    /**
     * For permitted tabs, right clicks set the replay, auto-correlate and repeated-block items
     * from the open file name and the selection. For other tabs, the popup is shown only in debug
     * mode with a selection; outside debug mode a read-mode warning appears. Java sets META_MASK
     * on right-button mouse events, so the test below checks the button of the recorded press.
     */
    private void enableDisableRepeatedAndAutocorrelateBlock(MouseEvent e) {
      scriptLog.debugLog(className, "enableDisableRepeatedAndAutocorrelateBlock", "", "", "methode called");
      ScriptTabData currentlyFocussedTab = scriptMain.getCurrentlyFocussedTab();
      if (currentlyFocussedTab.getScriptRightPaneObj().isPermitted) {
        if (SwingUtilities.isRightMouseButton(e)) {
          if ((mouseEvent.getModifiers() & InputEvent.META_MASK) != 0) {
            // Replay is offered only for click-and-script C flow files
            if (currentlyFocussedTab.getScriptRightPaneObj().pop != null) {
              if(scriptMain.scriptLeftPane.getOpenFileName().endsWith(".c") && (!scriptMain.scriptLeftPane.getOpenFileName().equals("init_script.c") && !scriptMain.scriptLeftPane.getOpenFileName().equals("exit_script.c"))  &&  (!scriptMain.scriptLeftPane.getOpenFileName().equals("user_test_init.c") && !scriptMain.scriptLeftPane.getOpenFileName().equals("user_test_exit.c"))  && !scriptMain.scriptLeftPane.getOpenFileName().equals("runlogic.c") && !scriptMain.scriptLeftPane.getOpenFileName().startsWith(".")) {
                ScriptFlowData scriptFlowData = scriptMain.getScriptFlowData(scriptMain.getWorkspaceWithProfilePath(scriptMain.scriptLeftPane.getOpenWorkSpaceProfileName()),scriptMain.scriptLeftPane.getOpenProjName(),scriptMain.scriptLeftPane.getOpenSubProjName(),scriptMain.scriptLeftPane.getOpenScriptName());               
                String scriptType = scriptFlowData.getScriptType();
                String subScriptType = scriptFlowData.getSubScriptType();
                if (scriptType.equals("C") && (subScriptType.equals("CLICK_AND_SCRIPT"))){
                  scriptMain.scriptRightPane.enableReply(true);
                } 
                else{
                  scriptMain.scriptRightPane.enableReply(false);
                }
              } 
              else {
                scriptMain.scriptRightPane.enableReply(false);
              }
              // An empty selection turns off both selection-based items.
              if (syntaxTextArea.getSelectionStart() == syntaxTextArea.getSelectionEnd()) {
                scriptMain.scriptRightPane.enableAuto_correlate(false);
                scriptMain.scriptRightPane.enableReapeted_block(false);
              } 
              else {
                String fileOpened = scriptMain.scriptLeftPane.getOpenFileName();              
                // Capture and detail files always get auto-correlate; other files get it only if
                // they are not init, exit, runlogic, hidden or registrations files and getType
                // does not return -1.
                if(fileOpened.equals("script.capture") || fileOpened.equals("script.detail")){
                  scriptMain.scriptRightPane.enableAuto_correlate(true);
                } 
                else if ((!fileOpened.equals("init_script.c") && !fileOpened.equals("exit_script.c")) &&(!fileOpened.equals("user_test_init.c") && !fileOpened.equals("user_test_exit.c")) && !fileOpened.equals("runlogic.c") && !fileOpened.startsWith(".") && !fileOpened.equals("registrations.spec") && scriptMain.scriptLeftPane.getType(fileOpened) != -1) {
                  scriptMain.scriptRightPane.enableAuto_correlate(true);
                }
  
                // Repeated block is enabled only for files outside this list; e.g. "script.c" with
                // a selection can get auto-correlate through the check above but never repeated
                // block.
                if (fileOpened.equals("script.capture")    ||
                    fileOpened.equals("init_script.c")     ||
                    fileOpened.equals("script.c")          ||
                    fileOpened.equals("script.detail")     ||
                    fileOpened.equals("script.h")          ||                    
                    fileOpened.equals("exit_script.c")     ||
                    fileOpened.equals("user_test_init.c")  ||
                    fileOpened.equals("user_test_exit.c")  ||                
                    fileOpened.equals("runlogic.c")        ||
                    fileOpened.startsWith(".")             ||
                    fileOpened.equals("registrations.spec")  ||
                    scriptMain.scriptLeftPane.getType(fileOpened) == -1){
                 
                } 
                else {
                  scriptMain.scriptRightPane.enableReapeted_block(true);
                }                
              }
            }        
          }
         
        } 
       
      } 
      else {
        if (SwingUtilities.isRightMouseButton(e)) {
          if (currentlyFocussedTab.getDebugMode()) {
          
            if (currentlyFocussedTab.getScriptRightPaneObj().scriptEditorPanel.getSelectedText() != null) {
              currentlyFocussedTab.getScriptRightPaneObj().pop.setVisible(true);
            } else {
              currentlyFocussedTab.getScriptRightPaneObj().pop.setVisible(false);
            }
          } else {

            currentlyFocussedTab.getScriptRightPaneObj().pop.setVisible(false);
            // An empty file-mode message falls back to a fixed read-mode warning.
            if (!currentlyFocussedTab.getScriptFileDataDTO().getFileModeDataMsg().equals("")) {
              JOptionPane.showMessageDialog(null, currentlyFocussedTab.getScriptFileDataDTO().getFileModeDataMsg(), "Warning", JOptionPane.WARNING_MESSAGE);
            } else {
              JOptionPane.showMessageDialog(null, "File opened in read mode", "Warning", JOptionPane.WARNING_MESSAGE);
            }
          }
        }
      }
    }
  }

  //class used for key action
  class keyHandler extends KeyAdapter 
  {
    /**
     * Key events are passed unchanged to the right pane for its own handling.
     */
    public void keyPressed(KeyEvent keyEvent) {
      scriptMain.scriptRightPane.isKeyPressed(keyEvent);
    }

    public void keyReleased(KeyEvent keyEvent) {
      scriptMain.scriptRightPane.isKeyReleased(keyEvent);
    }
  }


  //Class to set the isSaved boolean to false if Updated or Deleted.
  class DocumentHandler implements DocumentListener
  {
    public void insertUpdate(DocumentEvent event)
    {        
      if (scriptMain.scriptRightPane.isPermitted == true) 
      {
        if(scriptMain.scriptDockingWindow.getFocussedTabView()!=null)
        {
          ScriptRightPane ScriptRightPane = scriptMain.getCurrentlyFocussedTab().getScriptRightPaneObj();
          ScriptRightPane.isSaved = false;
          scriptMain.scriptRightPane.enableDisableSave(true);
        }
        scriptMain.scriptRightPane.isSaved = false;                
      }
    }
    public void removeUpdate(DocumentEvent event)
    {      
      if (scriptMain.scriptRightPane.isPermitted == true) 
      {
        if(scriptMain.scriptDockingWindow.getFocussedTabView()!=null)
        {  
          ScriptRightPane ScriptRightPane = scriptMain.getCurrentlyFocussedTab().getScriptRightPaneObj();
          ScriptRightPane.isSaved = false;
          scriptMain.scriptRightPane.enableDisableSave(true);
        }
        scriptMain.scriptRightPane.isSaved = false;     
              
      }
    }

    /**
     * Attribute changes do not affect the saved state.
     */
    public void changedUpdate(DocumentEvent event)
    {
      //Plain text components do not fire these events
    }
  }

  /**
   * Each bookmark's tracked offset is mapped to its 0-based line and reported 1-based, e.g. an
   * offset in the third line gives 3, matching what setBreakPointList takes. If an offset cannot
   * be mapped the trace is printed and an empty list is returned.
   */
  public ArrayList<Integer> getBreakPoints() {     

        try {
            ArrayList<Integer> breakPointsList = new ArrayList<Integer>();

            GutterIconInfo[] bookmarksArr = gutter.getBookmarks();
            for(int i = 0; i<bookmarksArr.length; i++){
                int offset = bookmarksArr[i].getMarkedOffset();
                breakPointsList.add(syntaxTextArea.getLineOfOffset(offset)+1);
            }
            return breakPointsList;
        } catch (BadLocationException e) {
            e.printStackTrace();
            return new ArrayList<Integer>();
        }
    }
  /**
   * Keeps the list itself, so later changes to it are seen by the next queued setText.
   */
  public void setBreakPointList(ArrayList<Integer> breakPointDataList)
  {
    this.breakPointDataList=breakPointDataList;
  }
  
  public RTextScrollPane getTextScrollPane()
  {
    return textScrollPane;
  }

}
