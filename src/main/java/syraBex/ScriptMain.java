/*
 * Runs a desktop script-management client. main builds one ScriptMain and gets launch arguments
 * from Java Web Start or a login prompt. It then loads configuration from those arguments and from
 * servlet calls, builds the Swing frame (menu, toolbar, tree, docked editor tabs and a log text
 * area), and finally opens either a default file or an automatic recording. Recording, replay and
 * cancel actions go to background threads or a packet-capture helper depending on script subtype
 * and browser type, and enableDisable keeps the menu and toolbar controls in step with the mode
 * constants. The instance is the shared hub whose public fields other panes read, so initConfig
 * must run before createComponent, and createComponent before any event method that touches the
 * menu bar, toolbar or panes.
 */
package syraBex;

import com.cavisson.netstorm.gui.java.client.common.ScriptBrowserSettings;
import com.cavisson.netstorm.gui.java.client.common.ScriptConfig;
import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.DataInputStream;
import java.io.File;
import java.io.StringReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Optional;
import java.util.Properties;
import java.util.Vector;
import java.util.function.Supplier;

import javax.jnlp.BasicService;
import javax.jnlp.ServiceManager;
import javax.jnlp.UnavailableServiceException;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.text.DefaultEditorKit;

import net.infonode.docking.View;
import net.infonode.docking.action.CloseWithAbortWindowAction;

import org.apache.commons.io.FileUtils;

import pac1.Bean.Config;
import pac1.Bean.HTTPProxy;
import pac1.Bean.NSColor;
import pac1.Bean.ProgressBar;
import pac1.Bean.ScriptConstants;
import pac1.Bean.ScriptFlowData;
import pac1.Bean.ScriptNode;
import pac1.Bean.rptUtilsBean;

import lanbeTix.ScriptDefaultExceptionHandler;
import lanbeTix.ScriptEditFilter;
import lanbeTix.ScriptHTMLStart;
import lanbeTix.ScriptPcapParser;
import lanbeTix.ScriptReplayStart;
import lanbeTix.ScriptStart;

import miriZo.ScriptEditorEventManager;
import miriZo.ScriptEventManager;

import pacRecorderUtils.PauseResumeData;

import pacServletClient.ServletReport;
import pacServletClient.UserPermission_Client;

import vallaLio.ScriptData;
import vallaLio.ScriptUtils;

/*
 * controllerSpecificInformation = title on main panel
 * profile = selected profile
 * switchProfile = true if profile listed on left pane is changed
 * mouseEvent = last mouse pressed event on the text area
 * freeTabPoolList = list of free tabs
 * busyTabPoolList = list of tabs currently used
 * protocol = currently selected protocol type 
 * isTestInDebugMode = true while a test is running in debug mode
 * isDumpUploading = true till dump uploading is in progress
 * currentUploadingScript = script for which dump uploading is in progress
 * currentBreakPoint = hashMap which stores transaction name and its breakpoints
 * removeBreakPoint = hashMap which needs to be removed in supervisor
 * addBreakPoint = hashMap which needs to be added in supervisor
 * currentRunningTr = current running tr
 * scriptPthWithTr = hashMap which stores transaction name with its script and flow
 * workspace = workspace used by the user
 * sshKeyStr = 1 if ssh key exist or else 0
 * publicMetaKey = public key fetched from the server
 */

public class ScriptMain implements ScriptConstants {

	/**
	 * Tag passed as the class name to every scriptLog call made here.
	 */
	private String className="ScriptMain";

	JButton btnStart = new JButton("Start");
	JButton btnCancel = new JButton("Close");
	JLabel imgLabel = new JLabel();

	public JFrame mainFrame;
	public ScriptConfig scriptConfig;
	public ScriptLog scriptLog;
	public ScriptUtils scriptUtils;
	public ScriptMenuBar scriptMenuBar;
	public ScriptToolBar scriptToolBar;

	private ScriptAbout scriptAbout;
	private ScriptEditFilter scriptEditFilter;
	private ScriptSplitDialog scriptSplitDialog;

	public ScriptLeftPane scriptLeftPane;
	public ScriptRightPane scriptRightPane;

	public BasicService basicService=null;
	/**
	 * Static server base URL. Every servlet call, JSP page URL and image URL in this class is
	 * built relative to it, so it must be set before initParam logs it, either from Web Start's
	 * BasicService or from a successful login.
	 */
	public static URL urlCodeBase=null;

	public ScriptData scriptData=null;
	public PauseResumeData pauseResumeData;
	public ScriptBrowserSettings scriptBrowserSettings=null;
	public ScriptStart threadStart=null;
	public ScriptHTMLStart threadHTMLStart=null;
	public ScriptReplayStart threadReplayStart=null;
	
	public int checkSuccessOfScript=(-1);

	//  holds urls read from url.filters
	public static ArrayList filteredUrls=new ArrayList();

	protected JScrollPane paneForTree;
	protected JSplitPane splitPane;
	public JPanel commonPanel;
	protected JSplitPane splitPaneVer;

	public String serverHost="";

	/**
	 * Mode codes passed to enableDisable and used as recording-thread states. READY and ERROR give
	 * the same control layout, CANCELING disables everything, STARTING and STOPPING leave only the
	 * cancel menu item active, and RECORDING and REPLAYING enable stop, pause and cancel.
	 */
	public static final int READY=0;
	public static final int STARTING=1;
	public static final int RECORDING=2;
	public static final int STOPPING=3;
	public static final int ERROR=-1;
	public static final int CANCELING=-2;
	public static final int REPLAYING = 4;
	
	/**
	 * Placeholder values until initConfig copies userName, groupName, userType and productKey out
	 * of scriptConfig.
	 */
	public String userName="";
	public String groupName="netstorm";
	public String userType="Engineers";
	public String productKey="";

	public static String controllerSpecificInformation="";
	/**
	 * Static, so the value is shared across instances. initConfig fills it from
	 * getProfileFromServer, and checkPasswordPassphraseAvail reads it to build the workprofile
	 * path, so that assignment must come first.
	 */
	public static String profile = "";
	public Hashtable hashProjSubproj = new Hashtable(); //profile name as key, table of project name to sub project list as value
	/**
	 * Maps a "profile/project/subproject" string (the form populateScriptDetails builds) to an
	 * ArrayList of script names; getScriptNames reads it.
	 */
	public Hashtable hashProjSubProjToScript = new Hashtable();
	public UserPermission_Client userPermisson_client;

	public ProgressBar progressBar=null;
	public String protocol;
	/**
	 * One-entry cache behind getScriptFlowData, replaced when a different
	 * project/subproject/script path is requested or when setScriptFlowData is called.
	 */
	private ScriptFlowData scriptFlowData=null;
	public MouseEvent mouseEvent;

	public ScriptEditorEventManager scriptEditorEventManager;
	public ScriptEventManager scriptEventManager;
	public ScriptPcap scriptPcap;
	public boolean isTestInDebugMode;
	public boolean isDumpUploading;
	public String currentUploadingScript;
	public HashMap<String, ArrayList> currentBreakPoint;
	public HashMap<String, ArrayList> removeBreakPoint;
	public HashMap<String, ArrayList> addBreakPoint;
	public String currentRunningTr = "";
	public HashMap<String, String> scriptPthWithTr;
	public String workspace = "";
	public String useNsBrowser7;
	private  String storedPassword ;
	private  String storedPassphrase ;
	
	/**
	 * Maps null to "", so callers can compare without a null check. The value may also be the
	 * EMPTY marker set by checkPasswordPassphraseAvail.
	 */
	public String getStoredPassword() {
		return storedPassword == null ? "" : storedPassword;
	}

	public void setStoredPassword(String storedPassword) {
		this.storedPassword = storedPassword;
	}

	/**
	 * Same null-to-"" rule as getStoredPassword, for the passphrase field.
	 */
	public String getStoredPassphrase() {
		return storedPassphrase  == null ? "" : storedPassphrase;
	}

	public void setStoredPassphrase(String storedPassphrase) {
		this.storedPassphrase = storedPassphrase;
	}

	/**
	 * Marker written into storedPassword and storedPassphrase by checkPasswordPassphraseAvail. It
	 * is a non-empty word, so getters return it as is.
	 */
	private String EMPTY = "dummy";
	public String sshKeyStr = "";
	public String publicMetaKey = null;
	
	// indicates profile listed on left pane is changed 
	public boolean switchProfile = false;
	public ScriptDockingWindow scriptDockingWindow;

	/**
	 * Keyed by "profile/project/subproject/flow/runlogic" strings, each mapping to a docking View
	 * whose component getRunlogicPanel returns.
	 */
	public HashMap getViewObjBasedOnProjSubProj = new HashMap();
	public HashMap getProjSubprojBasedOnViewObj = new HashMap();
	/**
	 * busyTabPoolList holds indexes into scriptDockingWindow.views. The close loops in this class
	 * always take its first entry, so they depend on each close removing that entry.
	 */
	public ArrayList<Integer> freeTabPoolList;
	public ArrayList<Integer> busyTabPoolList;

	public ScriptMain() 
	{
		// Logging properties go into the static Config first, before any ScriptLog is built, so
		// later log calls find their settings.
		setLogConfiguration();
		scriptConfig = new ScriptConfig();
		scriptConfig.addConfigParam("logFilePath", "logs");
		scriptConfig.addConfigParam("debugFlag", "on");
		scriptConfig.addConfigParam("netstorm.script.debugMode", "on");
		// The debug and error log file names are fixed. The path comes from the logFilePath param
		// added just above and is reset later by enableDisable.
		scriptLog = new ScriptLog("ScriptRecorder_debug.log", "ScriptRecorder_error.log", scriptConfig);

		scriptUtils = new ScriptUtils(scriptConfig, scriptLog, className);
		scriptData = new ScriptData();
	
		pauseResumeData = new PauseResumeData(scriptLog);
		// OS name
		scriptData.setOsName(System.getProperty("os.name").trim().toUpperCase());
		String scriptWorkPath = scriptConfig.getScriptWorkPath();
		scriptData.setWorkPath(scriptWorkPath);
		scriptBrowserSettings = new ScriptBrowserSettings();
		// mainFrame is still null here because createComponent has not run, so the progress bar is
		// created without a parent frame.
		progressBar = new ProgressBar(mainFrame, -1L, "");
		
	}

	/**
	 * Replaces Config.configProp with a fresh Properties and points the NS_WDIR system property at
	 * user.home/Desktop/recorder. Any exception is swallowed, so startup continues with whatever
	 * was set before the failure.
	 */
	private void setLogConfiguration() 
	{

		try {
			Config.configProp = new Properties();
			System.setProperty("NS_WDIR",
					System.getProperty("user.home") + File.separator + "Desktop" + File.separator + "recorder");
			Config.addConfigParam("logFilePath", "logs");
			Config.addConfigParam("debugFlag", "off");
			Config.addConfigParam("maxLogSize", "10240000");
		} catch (Exception e) {
		}
		
	}
	
	/**
	 * Stops the active recording by branching on script subtype. Capture-based subtypes parse the
	 * capture into a script on a new thread, the other subtypes stop their recording thread, and
	 * only the parser branches reset the controls to READY themselves.
	 */
	public void eventStop() 
	{
		
		// Done before branching, so every stop path hides the recording buttons.
		scriptToolBar.setVisibleRecordingButtons(false);
		if ( (scriptData.getScriptSubType().trim()).equals("Java Over HTTP") ) 
		{
			scriptLog.debugLog(className,"eventStop", "", "", "Method Start");
			enableDisable(STOPPING);
			// Capture stops on the calling thread. Only the parse and the progress-bar display
			// move to the new thread.
			scriptPcap.stopRecording();
			new Thread() {
				public void run() {
					ScriptPcapParser parser = new ScriptPcapParser(scriptLog, scriptData,
							scriptUtils, scriptConfig, ScriptMain.this,"Java Over HTTP");
					try {
						progressBar.setLabelMsg("Stopping recording ...");
						progressBar.setVisible(true);
						parser.generateScript(scriptPcap.getPcapFileName());
						progressBar.setVisible(false);
						enableDisable(READY);
						// Cleared only after a successful parse, so eventCancel, eventPause and
						// eventResume then see no active capture.
						scriptPcap = null;
					} catch (Exception ex) {
						// On failure the progress bar is hidden, but the controls stay in the
						// STOPPING layout and scriptPcap keeps its reference.
						ex.printStackTrace();
						progressBar.setVisible(false);
					}
				}
			}.start();
		}
		else if ((scriptData.getScriptSubType().trim()).equals("Java RMI"))
		{
			// Captured into a local so the anonymous Thread can pass the outer instance to the
			// parser; it is the same object as ScriptMain.this.
			ScriptMain scriptMain = this;
			enableDisable(STOPPING);
			scriptPcap.stopRecording();
			new Thread() {
				public void run() {
					progressBar.setLabelMsg("Stopping recording ...");
					progressBar.setVisible(true);
					ScriptPcapParser parser=new ScriptPcapParser(scriptLog, scriptData,
						scriptUtils, scriptConfig, scriptMain,"Java RMI");
					// run has no try here. An exception goes to the default uncaught handler set
					// in main, and the READY reset below is skipped.
					parser.generateScript(scriptPcap.getPcapFileName());
					progressBar.setVisible(false);
					enableDisable(READY);
					scriptPcap = null;
				}
			}.start();
		}
		else if ((scriptData.getScriptSubType().trim()).equals("Java RMI(Java)"))
		{
			ScriptMain main = this;
			enableDisable(STOPPING);
			new Thread() {
				public void run() {
					progressBar.setLabelMsg("Stopping recording ...");
					progressBar.setVisible(true);
					// eventStopRMIRecordingForJavaType returns true in all cases, so the parser
					// always runs, here with an empty capture file name.
					if(eventStopRMIRecordingForJavaType()){
						ScriptPcapParser parser=new ScriptPcapParser(scriptLog, scriptData,
							scriptUtils, scriptConfig, main,"Java RMI(Java)");
						parser.generateScript("");
						
					}
					progressBar.setVisible(false);
					enableDisable(READY);
					scriptPcap = null;
				}
			}.start();
		}
		else if( !(scriptData.getScriptSubType()).equalsIgnoreCase("CLICK_AND_SCRIPT") && scriptData.getBrowserType() != ScriptHTMLStart.NS_BROWSER) 
		{
			// Other subtypes on a non-NS browser are stopped by interrupting the ScriptStart
			// thread with STOPPING. This method does not change the control mode on this path.
			threadStart.interrupt(STOPPING);
		}
		else
		{
			enableDisable(STOPPING);
			Runnable runnableForStopHtml= new Runnable() 
			{
    			public void run() 
    			{
    				// The HTML thread's state is set to STOPPING before stopRecording(true), so
    				// the thread sees the stop request when it handles the call.
    				threadHTMLStart.setThreadState(STOPPING);
    				threadHTMLStart.stopRecording(true);
    			}
    		};
    		Thread loadingThread = new Thread(runnableForStopHtml, "ThreadForStoppingRecording");
    		// Named thread with the script exception handler, so a failure while stopping is
    		// logged instead of lost.
    		loadingThread.setUncaughtExceptionHandler(new ScriptDefaultExceptionHandler(scriptLog));
			loadingThread.start();
		}
	}

	
	/**
	 * Cancels the current recording after a Yes confirmation. The order of checks matters: an
	 * active capture is cancelled directly, the "Java RMI(Java)" subtype resets at once, and
	 * everything else is cancelled on a background thread that inspects the HTML or ScriptStart
	 * thread.
	 */
	public void eventCancel() 
	{
		// Any answer other than Yes, including closing the dialog, leaves the recording running
		// and the controls untouched.
		if (JOptionPane.showConfirmDialog(null, "Do you want to cancel the Recording?", "Confirm", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE)!=JOptionPane.YES_OPTION) {
			return;
		}

		// The canceling layout disables every control first, so nothing new can start while the
		// cancel is in progress.
		enableDisable(CANCELING);
		// isRecording is checked, so a capture object left over after stop is not cancelled twice.
		if (scriptPcap != null && scriptPcap.isRecording) 
		{
			scriptPcap.cancelRecording();
			enableDisable(READY);
			scriptPcap = null;
			return;
		}
		
		if ((scriptData.getScriptSubType()).equalsIgnoreCase("Java RMI(Java)"))
		{
			// Unlike eventStop, no script is generated here. The helper is called and the controls
			// go straight back to READY.
			eventStopRMIRecordingForJavaType();
			enableDisable(READY);
			return;
		}
		
		Runnable runnableForCancelHtml = new Runnable() 
		{
			
			public void run() 
			{
				if(( scriptData.getScriptSubType()).equalsIgnoreCase("CLICK_AND_SCRIPT") || scriptData.getBrowserType()== ScriptHTMLStart.NS_BROWSER) 
				{
					// Unlike the other branch, a dead thread does not return here; stopRecording(false)
					// still runs after the log line. With no thread at all, the mode goes back to READY.
					if(threadHTMLStart == null || !threadHTMLStart.isAlive())
					{
						scriptLog.debugLog(className,"eventCancel", "", "", "Thread start is either null or dead.");
						if(threadHTMLStart == null)
						{
							enableDisable(READY);
							return;
						}
						threadHTMLStart.setThreadState(ERROR);
					}
					progressBar.setVisible(false);
					progressBar.setLabelMsg("Cancelling script recording ...");
					progressBar.setVisible(true);
					scriptLog.debugLog(className,"eventCancel", "", "", "Cancelling Reco.");
					threadHTMLStart.stopRecording(false);
					progressBar.setVisible(false);
				}
				else
				{
					// With no thread the controls go back to READY. With a dead thread its state
					// is set to ERROR and the controls stay in the canceling layout.
					if(threadStart == null || !threadStart.isAlive())
					{
						scriptLog.debugLog(className,"eventCancel", "", "", "Thread start is either null or dead.");
						if(threadStart == null)
							enableDisable(READY);
						else
							threadStart.setThreadState(ERROR);
						return;
					}

					progressBar.setVisible(false);
					// STARTING gets a different label, because the cancel takes effect only after
					// the page has loaded.
					if (threadStart.getThreadState() == STARTING)
						progressBar.setLabelMsg("Cancelling recording after page loaded ...");
					else
						progressBar.setLabelMsg("Cancelling script recording ...");
					progressBar.setVisible(true);
					
					// A RECORDING thread is interrupted with CANCELING. Since its state was just
					// read as RECORDING, the first loop pass normally interrupts at once;
					// otherwise the loop polls every 5 seconds until the state is RECORDING again
					// or the thread ends.
					if (threadStart.getThreadState() == RECORDING) 
					{
						while(true)
						{
							if (threadStart.getThreadState() == RECORDING) 
							{
								scriptLog.debugLog(className,"eventCancel", "", "", "Thread start is sleeping, so going to interrupt.");
								threadStart.interrupt(CANCELING);
								break;
							}
							else if(threadStart == null || !threadStart.isAlive())
							{
								scriptLog.debugLog(className,"eventCancel", "", "", "Thread becomes dead, while cancelling, so exiting.");
								break;
							}

							try 
							{
								scriptLog.debugLog(className,"eventCancel", "", "", "Thread cancel going to sleeping for 5 sec");
								Thread.sleep(5000);
							} catch (InterruptedException eee) 
							{
							}
						}
					}
					else 
					{
						scriptLog.debugLog(className,"eventCancel", "", "", "Thread start is not sleeping.");
						// A thread that is not in RECORDING is not interrupted. It is given the
						// CANCELING state and acts on it itself.
						threadStart.setThreadState(CANCELING);
					}
				}
			}
		};
		Thread thread = new Thread(runnableForCancelHtml, "ThreadForCancelRecording");
		thread.setUncaughtExceptionHandler(new ScriptDefaultExceptionHandler(scriptLog));
		thread.start();	
	}

	/**
	 * Only an active capture is paused, but a pause timestamp is added to pauseResumeData for
	 * every recording type. The menu then allows Resume and not Pause.
	 */
	public void eventPause() {
		if (scriptPcap != null && scriptPcap.isRecording) {
			scriptPcap.pauseRecording();
		}

		long time = new Date().getTime();
		pauseResumeData.addPauseTime(time);

		scriptMenuBar.itemActionPause.setEnabled(false);
		scriptMenuBar.itemActionResume.setEnabled(true);

	}

	/**
	 * Resuming a capture calls startRecording again on the same ScriptPcap. The resume timestamp
	 * pairs with the pause timestamp stored by eventPause.
	 */
	public void eventResume() {
		if (scriptPcap != null && scriptPcap.isRecording) {
			scriptPcap.startRecording();
		}

		long time = new Date().getTime();
		pauseResumeData.addResumeTime(time);

		scriptMenuBar.itemActionPause.setEnabled(true);
		scriptMenuBar.itemActionResume.setEnabled(false);
	}

	public void eventComment() {
		scriptRightPane.eventShowCommentDialog();
	}

	/**
	 * Asks for confirmation, with a stronger warning while a dump upload is in progress. On Yes it
	 * stops any debug-mode test, closes all editor tabs, disposes the frame and ends the JVM; any
	 * other answer returns with nothing changed.
	 */
	public void eventClose() {
		int confirmOption;
		scriptLog.debugLog(className,"eventClose", "", "", "Method Start");
		if(isDumpUploading)
		{
			confirmOption=JOptionPane.showConfirmDialog(mainFrame, "Dump uploading is in progress.\n Are you sure to exit from Script Management ? ", "Quit Script Management", JOptionPane.YES_NO_OPTION,
					JOptionPane.QUESTION_MESSAGE);
		}
		else
		{
			confirmOption=JOptionPane.showConfirmDialog(mainFrame, "Are you sure to exit from Script Management ?", "Quit Script Management", JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE);
		}
		
		// 0 is JOptionPane.YES_OPTION.
		if (confirmOption == 0) 
		{ 
			// In debug mode the server is sent a DEBUGGER_STOP_TEST command for currentRunningTr.
			// If it fails, the stack trace is printed and the exit still goes ahead.
			if(isTestInDebugMode)
			{
				try {
				ServletReport servletReport = new ServletReport();
				StringBuffer pr = new StringBuffer();
				servletReport.debuggerCommands(urlCodeBase, "../NetstormServlet", "DEBUGGER_STOP_TEST", currentRunningTr, "", pr);
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
			eventCloseAllTab();
			mainFrame.dispose();
			System.exit(0);
		}
	}

	/**
	 * The size is read once and each pass closes views[busyTabPoolList.get(0)]. For example, three
	 * busy tabs means three passes, each closing whichever view is then first in the list.
	 */
	public void eventCloseAllTab()
	{
		int busyTabPoolListSize = busyTabPoolList.size();
		for (int i = 0; i < busyTabPoolListSize; i++) 
		{
			CloseWithAbortWindowAction.INSTANCE.perform(scriptDockingWindow.views[busyTabPoolList.get(0)]);
		}
	}
	
	/**
	 * Opens the right recorder dialog for the tree selection. The selected node path decides the
	 * case: index 1 is the profile, 2 the project, 3 the subproject and 4 the script; sizes 2 to 4
	 * prefill a new-script dialog, and deeper paths record into the existing script unless it is
	 * legacy.
	 */
	public void eventRecording() 
	{
		
		scriptLog.debugLog(className,"eventRecording", "", "", "Method Start");
		// Old comment entries and pause/resume timestamps are cleared before any dialog opens, so
		// a new recording starts with empty lists.
		scriptData.scriptListForComment.clear();
		pauseResumeData.clearList(); 
		if (scriptLeftPane.getSelectedNode() ==null) {
			JOptionPane.showMessageDialog(mainFrame, "Please select a project/subProject node to start recording.");
			return;
		}

		// path of the selected node
		Vector vec = scriptLeftPane.getSelectedNodeName(true, true);
		ScriptRecorder scriptRecorder = new ScriptRecorder(this, scriptLog);

		// With no path the new-script dialog opens with nothing prefilled.
		if (vec == null) 
		{
			scriptLog.debugLog(className,"eventRecording", "", "", "Method Start");
			scriptData.setRecordToExistedScript(false);
			scriptRecorder.showDialog();
		} 
		else if (vec.size() == 1)
		{
			// A one-element path carries no profile, so the method returns without opening a
			// dialog or enabling the recording-detail menu item.
			scriptLog.debugLog(className,"eventRecording", "", "", " Action aborted by user.");
			return;
		}
		else
		{
			if (vec.size() == 2) 
			{
				String profile = vec.get(1).toString(); //only profile is selected
				scriptData.setRecordToExistedScript(false);
				scriptLog.debugLog(className,"eventRecording", "", "", " method called profile node is selected." + profile);
				scriptRecorder.showDialog(profile, "", "");
			}else if (vec.size() == 3) 
			{
				String profile = vec.get(1).toString();
				String projName = vec.get(2).toString(); 
				scriptData.setRecordToExistedScript(false);
				scriptLog.debugLog(className,
						"eventRecording", "", "", " method called project node is selected." + profile + ", project = " + projName);
				scriptRecorder.showDialog(profile, projName, "");
			} else if (vec.size() == 4) 
			{
				String profile = vec.get(1).toString();
				String projName = vec.get(2).toString();
				String subProjName = vec.get(3).toString();
				scriptLog.debugLog(className,"eventRecording", "", "",
						" method called sub project node is selected." + profile + ",  projName = " + projName
						+ ", subPorjName= " + subProjName);
				scriptData.setRecordToExistedScript(false);
				scriptRecorder.showDialog(profile, projName, subProjName);
			} else 
			{ // script node is selected
				
				// Any path of five or more elements takes index 4 as the script name, so deeper
				// selections such as a file node resolve to their script.
				String profile = vec.get(1).toString();
				String scriptName = vec.get(4).toString();
				String projName = vec.get(2).toString();
				String subProjName = vec.get(3).toString();
				// Goes through the cached getScriptFlowData, so selecting the same script again
				// reuses the stored flow data.
				ScriptFlowData scriptFlowData = getScriptFlowData(getWorkspaceWithProfilePath(profile), projName, subProjName, scriptName);
				
				String scriptType = scriptFlowData.getScriptType();
				String subScriptType = scriptFlowData.getSubScriptType();
				
				// Legacy scripts cannot be recorded into, so a new-script dialog for the same
				// subproject is shown instead.
				if(scriptType.equalsIgnoreCase("legacy"))
				{
					scriptLog.debugLog(className,"eventRecording", "", "", "legacy type script");
					scriptData.setRecordToExistedScript(false);
					scriptRecorder.showDialog(profile, projName, subProjName);
				}
				else
				{
					scriptLog.debugLog(className,"eventRecording", "", "", "Method Start");
					// The selected ScriptNode is kept in scriptData so the flow dialog can record
					// into that node.
					ScriptNode scriptNode = (ScriptNode) scriptLeftPane.getTree().getSelectionPath().getLastPathComponent();
					scriptData.setTempScriptNode(scriptNode);
					// record into the selected existing script
					scriptData.setRecordToExistedScript(true); 
					// The script counts as an old package type when its flow data has no default
					// runlogic name, whether null or empty.
					scriptData.setScriptOldPackageType(scriptFlowData.getDefaultRunlogicName() == null ||scriptFlowData.getDefaultRunlogicName().isEmpty());
					scriptData.setScriptType(scriptType);
					scriptData.setScriptSubType(subScriptType);
					scriptRecorder.showFlowDialog(vec);
				}
			}
		}
		// Reached after every dialog path above; the early returns skip it.
		scriptMenuBar.itemViewRecordingDetail.setEnabled(true);
	}

	/**
	 * Picks the recording thread by the same rule eventStop uses: the "CLICK_AND_SCRIPT" subtype
	 * or the NS browser type get a ScriptHTMLStart, and everything else gets a ScriptStart. Only
	 * ScriptStart receives the recording session number.
	 */
	public void eventStartRecording(int recordingSessNo, boolean firstRetry, boolean secondRetry) {
		
		scriptLog.debugLog(className,"eventStartRecording", "", "", "method called");
		if(!scriptData.getScriptSubType().equalsIgnoreCase("CLICK_AND_SCRIPT") && scriptData.getBrowserType() != ScriptHTMLStart.NS_BROWSER)
		{
			scriptLog.debugLog(className,"eventStartRecording", "", "", "legacy type script");
			threadStart = new ScriptStart(scriptLog, scriptData, scriptUtils,this, recordingSessNo, firstRetry, secondRetry);
			threadStart.start();	
			// The handler is attached after start(), so an exception thrown before this line falls
			// to the default handler set in main.
			threadStart.setUncaughtExceptionHandler(new ScriptDefaultExceptionHandler(scriptLog));
		}
		else
		{
			 scriptLog.debugLog(className,"eventStartRecording", "", "", "Script SubType="+scriptData.getScriptSubType()+
					 "Script browser type="+scriptData.getBrowserType());
			 threadHTMLStart = new ScriptHTMLStart(scriptLog, scriptData, scriptUtils,this, firstRetry, secondRetry);
			 threadHTMLStart.start();	
			 threadHTMLStart.setUncaughtExceptionHandler(new ScriptDefaultExceptionHandler(scriptLog));
		}
	}

	/**
	 * The ScriptPcap created here is the one that eventStop, eventCancel, eventPause and
	 * eventResume later act on.
	 */
	public void eventStartHTTPRecording(String filename) {
		scriptPcap = new ScriptPcap(this,scriptLog, filename);
		scriptPcap.showHTTPRecordingDialog();		
		enableDisable(RECORDING);
	}
	
	/**
	 * Same flow as eventStartHTTPRecording, but shows the RMI capture dialog.
	 */
	public void eventStartRMIRecording(String filename) {
		scriptPcap = new ScriptPcap(this,scriptLog,filename);
		scriptPcap.showRMIRecordingDialog();		
		enableDisable(RECORDING);
	}
	
	/**
	 * Removes flow.java, flowmethods and the responses folder under user.home/NFVirtualization,
	 * then prompts the user to start the application and switches to RECORDING. If any delete
	 * fails, the exception is logged and the mode does not change.
	 */
	public void eventStartRMIRecordingForJavaType() {
		
		try {
            scriptLog.debugLog(className,"eventStartReplay", "","", " Metdos called.");
            File fileFlowJava = new File(System.getProperty("user.home") + "/NFVirtualization/flow.java");
            File fileFlowMethod = new File(System.getProperty("user.home") + "/NFVirtualization/flowmethods");
            File fRespFolder = new File(System.getProperty("user.home") + "/NFVirtualization/responses");
            if (fileFlowJava.exists()) {
                  fileFlowJava.delete();
            }
            if (fileFlowMethod.exists()) {
                  fileFlowMethod.delete();
            }
            if (fRespFolder.exists()) {
                  FileUtils.deleteDirectory(fRespFolder);
            }
            
            JOptionPane.showMessageDialog(null, "Recording started, start your application.....");
            enableDisable(RECORDING);
            
		}catch(Exception ee)
        {
			scriptLog.stackTraceLog(className, "eventStartClassic", "", "", "Exception occurs while deleting file.", ee);
            
        }
		
	}
	
	/**
	 * Returns true in all cases, so eventStop always goes on to script generation for this
	 * subtype.
	 */
	private boolean eventStopRMIRecordingForJavaType() {
       return true;
	}
	
	/**
	 * Copies the names of the script open in the left pane into scriptData, then replays only when
	 * the flow data has script type "C" and subtype "CLICK_AND_SCRIPT". Any other combination
	 * shows an error dialog and starts no thread.
	 */
	public void eventStartReplay()
	{
		scriptLog.debugLog(className,"eventStartReplay", "", "", "method called");
		scriptData.setProfileName(scriptLeftPane.getOpenWorkSpaceProfileName());
		scriptData.setProjectName(scriptLeftPane.getOpenProjName());
		scriptData.setSubProjectName(scriptLeftPane.getOpenSubProjName());
		scriptData.setScriptName(scriptLeftPane.getOpenScriptName());
		
		ScriptFlowData scriptFlowData= getScriptFlowData(getWorkspaceWithProfilePath(scriptData.getProfileName()),scriptData.getProjectName(), scriptData.getSubProjectName(),scriptData.getScriptName());
		String scriptType= scriptFlowData.getScriptType();
		String subScriptType = scriptFlowData.getSubScriptType();
		if(scriptType.equals("C")&& subScriptType.equals("CLICK_AND_SCRIPT"))
		{
			scriptData.setScriptSubType(subScriptType);
			threadReplayStart = new ScriptReplayStart(scriptLog, scriptData, scriptUtils,this);
			threadReplayStart.start();	
			threadReplayStart.setUncaughtExceptionHandler(new ScriptDefaultExceptionHandler(scriptLog));
		}
		else
		{
			JOptionPane.showMessageDialog(null, "Please select valid WebClickAndScript flow file.","ERROR",JOptionPane.ERROR_MESSAGE);
			return;
		}
	}
	
	public void eventSaveFile() 
	{
		scriptRightPane.eventSaveFile();
	}

	/**
	 * Opens the classic recorder page in a browser and then closes this application. A new script
	 * sends only a placeholder name and the login name; an existing script sends its relative
	 * path, flow file, recording mode, page boundary time and session values from scriptConfig.
	 */
	public void eventStartClassic(boolean isNewScript) 
	{
		int recordingMode = 0;
		DataInputStream dis;
		URLConnection urlConnection;

		String recorderUrl= urlCodeBase + "recProcedure.jsp";
		scriptLog.debugLog(className, "eventStartClassic","","","creating URL for = " +  recorderUrl) ; 
		
		URL url= null;
		try
		{
			
			// recordingMode becomes 1 only for browser type 3 with the "WebC(HTTP/HTML)" protocol;
			// every other combination sends 0.
			if (((scriptData.getBrowserType() == 3))
					&& ((scriptData.getProtocol().equals("WebC(HTTP/HTML)")))){
				recordingMode = 1;
			}
			if (isNewScript) 
			{
				url = new URL(recorderUrl +"?"
						+ "scriptName" + "=" + "_newScript"
						+ "&sesLoginName="+userName);
			} else 
			{
				url = new URL(recorderUrl +"?"
						+ "referer" + "=" + "correlation"
						+ "&mode" + "=" + "script"
						+ "&scriptName" + "=" + getRealtivePathToScript(scriptData.getProfileName(),scriptData.getProjectName(),scriptData.getSubProjectName(),scriptData.getScriptName())
						+ "&sesLoginName" + "=" + userName
						+ "&flowName" + "=" + scriptData.getFlowFile()
						+ "&recordingMode" + "=" + recordingMode
						+ "&pageBoundaryTime" + "=" + scriptData.getPageBoundaryTime()
						+ "&isNew" + "=" + "false"
						+ "&sessUserType" +"=" + scriptConfig.getValue("userType")
						+ "&sessGroupName" +"=" + scriptConfig.getValue("groupName")
						+ "&sessServerTitle" + "=" + scriptUtils.getProductNameBasedOnProdut(scriptConfig.getValue("product"))
			            );
			}
		}
		catch(Exception e)
		{
			scriptLog.stackTraceLog(className, "eventStartClassic","","", "Exception in creating url for = " +  recorderUrl, e);
			return;
		}

		try 
		{
			// The connection and its input stream are opened before the page is launched, so an
			// unreachable server shows the error dialog and the application stays open.
			urlConnection = url.openConnection();
			dis = new DataInputStream(urlConnection.getInputStream());
			ScriptUtils.openWebpage(url.toURI());
		}
		catch(Exception e)
		{
			scriptLog.stackTraceLog(className, "eventStartClassic","","", "Exception in creating url for recProcedure.jsp" , e);
			JOptionPane.showMessageDialog(null, "can not open classic recorder", "ERROR",JOptionPane.ERROR_MESSAGE);
			return;
		}
		//close all tabs which are currently open
		int busyTabPoolListSize = busyTabPoolList.size();
		for (int i = 0; i < busyTabPoolListSize; i++) 
		{
			int viewIndex = busyTabPoolList.get(0);
			// Each tab is marked saved, and runlogic tabs (type 5) have their modified flag
			// cleared, before the forced close below.
			ScriptTabData scriptTabData = (ScriptTabData) scriptDockingWindow.tabListHashMap.get(viewIndex);
			scriptTabData.getViewObject();
			scriptTabData.getScriptRightPaneObj().isSaved = true;
			// 5 = runlogic file
			if(scriptTabData.getOpenFileType() == 5)
				scriptTabData.getScriptRightPaneObj().runLogic.setModifiedFlag(false);
			CloseWithAbortWindowAction.INSTANCE.perform(scriptDockingWindow.views[busyTabPoolList.get(0)]);
			
		}
		mainFrame.dispose();
		// Reached only after the page was opened; the application then exits without a further
		// confirmation.
		System.exit(0);
	}

	/**
	 * Calls stop on the recording thread and clears the reference, so eventCancel then takes its
	 * null-thread branch.
	 */
	public void stopStartThread() {
		if (threadStart != null) {
			threadStart.stop();
			threadStart = null;
		}
	}

	/**
	 * Sets menu and toolbar enablement for a mode. The first two branches and the two later ifs
	 * cover disjoint modes, so each known constant runs exactly one block, and an unknown value
	 * changes nothing.
	 */
	public void enableDisable(int mode) 
	{
		if ((mode == READY) || (mode == ERROR)) 
		{
			// Returning to READY or ERROR also points the log path back at the work path's logs
			// folder.
			scriptLog.setLogFilePath(scriptData.getWorkPath() + "logs/");
			scriptMenuBar.itemActionStart.setEnabled(true);
			scriptMenuBar.itemFileClose.setEnabled(true);
			scriptMenuBar.itemActionCancel.setEnabled(false);
			scriptMenuBar.itemActionStop.setEnabled(false);
			scriptMenuBar.itemActionPause.setEnabled(false);
			scriptMenuBar.itemActionResume.setEnabled(false);
			scriptMenuBar.itemViewDebug.setEnabled(true);
			scriptMenuBar.itemViewError.setEnabled(true);
			scriptMenuBar.itemViewSnap.setEnabled(true);
			
			scriptToolBar.btnStart.setEnabled(true);
			scriptToolBar.btnClose.setEnabled(true);
			scriptToolBar.btnCancel.setEnabled(false);
			scriptToolBar.btnStop.setEnabled(false);
			scriptToolBar.btnPauseScript.setEnabled(false);
			scriptToolBar.btnResumeScript.setEnabled(false);
		}
		else if (mode == CANCELING)
		{
			scriptMenuBar.itemActionStart.setEnabled(false);
			scriptMenuBar.itemFileClose.setEnabled(false);
			scriptMenuBar.itemActionCancel.setEnabled(false);
			scriptMenuBar.itemActionStop.setEnabled(false);
			scriptMenuBar.itemActionPause.setEnabled(false);
			scriptMenuBar.itemActionResume.setEnabled(false);
			scriptMenuBar.itemViewDebug.setEnabled(false);
			scriptMenuBar.itemViewError.setEnabled(false);
			scriptMenuBar.itemViewSnap.setEnabled(false);
			
			scriptToolBar.btnStart.setEnabled(false);
			scriptToolBar.btnClose.setEnabled(false);
			scriptToolBar.btnCancel.setEnabled(false);
			scriptToolBar.btnStop.setEnabled(false);
			scriptToolBar.btnPauseScript.setEnabled(false);
			scriptToolBar.btnResumeScript.setEnabled(false);
		}
		
		
		// The cancel menu item stays enabled while the toolbar cancel button is disabled, so
		// canceling during start or stop is possible only from the menu.
		if ((mode == STARTING) || (mode == STOPPING)) 
		{
			scriptMenuBar.itemActionStart.setEnabled(false);
			scriptMenuBar.itemActionStop.setEnabled(false);
			scriptMenuBar.itemActionPause.setEnabled(false);
			scriptMenuBar.itemActionResume.setEnabled(false);
			scriptMenuBar.itemFileClose.setEnabled(false);
			scriptMenuBar.itemActionCancel.setEnabled(true);
			scriptMenuBar.itemViewDebug.setEnabled(false);
			scriptMenuBar.itemViewError.setEnabled(false);
			scriptMenuBar.itemViewSnap.setEnabled(false);
			
			scriptToolBar.btnStart.setEnabled(false);
			scriptToolBar.btnStop.setEnabled(false);
			scriptToolBar.btnCancel.setEnabled(false);
			scriptToolBar.btnClose.setEnabled(false);
			
			scriptToolBar.btnPauseScript.setEnabled(false);
			scriptToolBar.btnResumeScript.setEnabled(false);
		}
		
		// Resume is not touched here. eventPause and eventResume toggle it, and the other modes
		// disable it.
		if ((mode == RECORDING) || (mode == REPLAYING)) 
		{
			scriptMenuBar.itemActionStop.setEnabled(true);
			scriptMenuBar.itemActionStart.setEnabled(false);
			scriptMenuBar.itemActionPause.setEnabled(true);
			scriptMenuBar.itemFileClose.setEnabled(false);
			scriptMenuBar.itemActionCancel.setEnabled(true);
			scriptMenuBar.itemViewDebug.setEnabled(false);
			scriptMenuBar.itemViewError.setEnabled(false);
			scriptMenuBar.itemViewSnap.setEnabled(false);
			
			scriptToolBar.btnClose.setEnabled(false);
			scriptToolBar.btnStop.setEnabled(true);
			scriptToolBar.btnStart.setEnabled(false);
			scriptToolBar.btnCancel.setEnabled(true);
			scriptToolBar.btnPauseScript.setEnabled(true);	
		}
	}

	/**
	 * Applies access rules to the controls in three stages: a read-only set for observers, "TR"
	 * sessions and diff views; a set chosen by the write and delete flags; and diff-only or
	 * full-access overrides. The git option and security mode are applied last.
	 */
	public void enableDisableAsPerPermission(boolean isObjWritePermitted,
			boolean isObjDeletePermitted, int mode) 
	{
		scriptLog.debugLog(className, "enableDisableAsPerPermission","","", "Method called. isObjWritePermitted = " + isObjWritePermitted 
				+  ", isObjDeletePermitted = " + isObjDeletePermitted +  ", scriptConfig.getValue openForDiff = " + scriptConfig.getValue("openForDiff") + ", userType = " + scriptConfig.getValue("userType"));
		// The read-only set is used when userType is Observers, openFor starts with "TR", or
		// openForDiff is "true". With a null openFor argument, initParam's "TR1234" default falls
		// into this case.
		if(scriptConfig.getValue("userType").equalsIgnoreCase("Observers") || scriptConfig.getValue("openFor").startsWith("TR") || scriptConfig.getValue("openForDiff").equals("true")) {
			scriptToolBar.btnStart.setEnabled(false);
			scriptMenuBar.itemActionStart.setEnabled(false);
			scriptToolBar.btnNew.setEnabled(false);
			scriptMenuBar.itemFileNew.setEnabled(false);
			scriptToolBar.btnCopy.setEnabled(false);
			scriptMenuBar.itemEditCopy.setEnabled(false);
			scriptMenuBar.itemPcapScript.setEnabled(false);
			scriptMenuBar.itemEditFlow.setEnabled(false);
			scriptMenuBar.itemEditDelFile.setEnabled(false);
			scriptToolBar.btnDel.setEnabled(false);
			scriptToolBar.btnDelFile.setEnabled(false);

			scriptMenuBar.itemEditDel.setEnabled(false);
			scriptToolBar.btnTestScript.setEnabled(false);
			scriptMenuBar.itemViewTest.setEnabled(false);
			scriptToolBar.btnCommit.setEnabled(false);
			scriptToolBar.btnCVSLog.setEnabled(false);
			scriptMenuBar.CVSMenu.setEnabled(false);
			scriptMenuBar.itemEditCreateScript.setEnabled(false);
			scriptMenuBar.itemInsertAddPageAPI.setEnabled(false);
			scriptMenuBar.CVSMenu.setEnabled(false);
			scriptMenuBar.itemEditCopyFile.setEnabled(false);
			scriptMenuBar.itemEditFilter.setEnabled(false);
			scriptMenuBar.fileInsertMenu.setEnabled(false);
			scriptMenuBar.fileParamMenu.setEnabled(false);
			scriptMenuBar.itemActionClassicRecorder.setEnabled(false);
			scriptMenuBar.itemEditOption.setEnabled(false);
			scriptRightPane.isPermitted = false;
			
			scriptToolBar.btnSaveAllBreakPoint.setEnabled(false);
			scriptToolBar.btnCompile.setEnabled(false);
			scriptMenuBar.itemCompile.setEnabled(false);
			scriptMenuBar.itemExtLib.setEnabled(false);
			scriptMenuBar.itemReplace.setEnabled(false);
			scriptMenuBar.itemEditAppendPage.setEnabled(false);

			scriptMenuBar.itemEditPage.setEnabled(false);
			scriptMenuBar.itemEditUploadScript.setEnabled(false);
			scriptToolBar.btnUploadScript.setEnabled(false);
			
			// download script for TR mode
			if(scriptConfig.getValue("openFor").startsWith("TR") )
			{
				scriptToolBar.btnDownLoadScript.setEnabled(true);
				scriptMenuBar.itemEditDownload.setEnabled(true);
			}
			else
			{
				scriptToolBar.btnDownLoadScript.setEnabled(false);
				scriptMenuBar.itemEditDownload.setEnabled(false);
			}
			
			scriptMenuBar.itemViewSnap.setEnabled(false);
			scriptToolBar.btnSnapShot.setEnabled(false);

			scriptMenuBar.itemViewDebug.setEnabled(false);

			scriptMenuBar.itemViewError.setEnabled(false);
			scriptMenuBar.itemViewScript.setEnabled(false);
			scriptMenuBar.itemCompScript.setEnabled(false);
			scriptToolBar.btnViewScript.setEnabled(false);
			scriptMenuBar.itemRenameFlow.setEnabled(false);
			
			scriptToolBar.btnComment.setEnabled(false);
			scriptToolBar.btnTestScript.setEnabled(false);
			scriptMenuBar.itemViewTest.setEnabled(false);
			scriptMenuBar.itemViewURLInfo.setEnabled(false);
			scriptToolBar.btnCompile.setEnabled(false);
			scriptMenuBar.itemCompile.setEnabled(false);
			scriptToolBar.syncTree.setEnabled(false);
			scriptMenuBar.itemActionEnableLog.setEnabled(false);
			scriptMenuBar.itemActionRelease.setEnabled(false);
			scriptToolBar.btnUploadProjSubproj.setEnabled(false);

		}else {
			// Write permission enables creation and commit items. Delete permission adds start,
			// delete, rename and flow editing; the mode is passed on to both panes only in this
			// branch.
			if (isObjWritePermitted) {
				scriptToolBar.btnNew.setEnabled(true);
				scriptMenuBar.itemFileNew.setEnabled(true);
				scriptToolBar.btnCommit.setEnabled(true);
				scriptMenuBar.CVSMenu.setEnabled(true);
				scriptMenuBar.itemEditCommit.setEnabled(true);
				scriptMenuBar.itemReplace.setEnabled(true);

				if (isObjDeletePermitted) {
					scriptToolBar.btnStart.setEnabled(true);
					scriptToolBar.btnDelFile.setEnabled(true);
					scriptToolBar.btnDel.setEnabled(true);
					scriptMenuBar.itemEditDel.setEnabled(true);
					scriptMenuBar.itemRenameScript.setEnabled(true);
					scriptMenuBar.itemEditFlow.setEnabled(true);
					scriptMenuBar.itemRenameFlow.setEnabled(true);
					scriptMenuBar.itemEditPage.setEnabled(true);
				} else {
					scriptToolBar.btnDel.setEnabled(false);
					scriptMenuBar.itemEditDel.setEnabled(false);
				}
				scriptMenuBar.itemEditFilter.setEnabled(true);
				scriptMenuBar.fileInsertMenu.setEnabled(true);
				scriptMenuBar.fileParamMenu.setEnabled(true);
				scriptMenuBar.itemActionClassicRecorder.setEnabled(true);
				scriptMenuBar.itemEditOption.setEnabled(true);

				scriptLeftPane.enableDisable(mode);
				scriptRightPane.enableDisable(mode);
				scriptRightPane.isPermitted = true;
				scriptMenuBar.itemCompScript.setEnabled(true);

			} else {
				// Without write permission, CVSMenu, the filter item and the option item stay
				// enabled while editing and creating controls are turned off.
				scriptToolBar.btnNew.setEnabled(false);
				scriptMenuBar.itemFileNew.setEnabled(false);
				scriptToolBar.btnCommit.setEnabled(false);
				scriptMenuBar.CVSMenu.setEnabled(true);
				scriptMenuBar.itemEditCommit.setEnabled(false);
				scriptToolBar.btnDel.setEnabled(false);
				scriptMenuBar.itemEditDel.setEnabled(false);
				scriptMenuBar.itemRenameScript.setEnabled(false);
				scriptMenuBar.itemEditFlow.setEnabled(false);
				scriptMenuBar.itemEditFilter.setEnabled(true);
				scriptMenuBar.fileInsertMenu.setEnabled(false);
				scriptMenuBar.fileParamMenu.setEnabled(false);
				scriptMenuBar.itemActionClassicRecorder.setEnabled(false);
				scriptMenuBar.itemEditOption.setEnabled(true);
				scriptRightPane.isPermitted = false;
				scriptMenuBar.itemRenameFlow.setEnabled(false);
				scriptToolBar.btnComment.setEnabled(false);// disable comment button
				scriptMenuBar.itemExtLib.setEnabled(false);// disable extenal library
				scriptMenuBar.itemReplace.setEnabled(false);
			}
		}

		// Diff views also lose find, go-to-line, CVS, run and compare controls. A "TR" session
		// ending in "_DIFF" also disables the registration menu item.
		if(scriptConfig.getValue("openForDiff").equals("true")) {
			scriptMenuBar.itemFind.setEnabled(false);
			scriptMenuBar.itemGoToLine.setEnabled(false);
			scriptMenuBar.CVSMenu.setEnabled(false);
			scriptMenuBar.itemViewRun.setEnabled(false);
			scriptToolBar.btnRunLogic.setEnabled(false);
			scriptMenuBar.itemCompScript.setEnabled(false);
			
			if(scriptConfig.getValue("openFor").startsWith("TR") && scriptConfig.getValue("openFor").endsWith("_DIFF")) {
				scriptMenuBar.showRegistrationMenuItem.setEnabled(false);

			}
		} else if (!scriptConfig.getValue("openFor").startsWith("TR") && !scriptConfig.getValue("userType").equalsIgnoreCase("Observers")) {// neither tr nor observer
			// This block re-enables many controls whatever the permission flags chose above. For
			// example, itemEditDel and btnDel end up enabled even when delete is not permitted,
			// unless openFor lacks the "User" prefix.
			scriptMenuBar.itemEditAppendPage.setEnabled(true);
			scriptMenuBar.itemEditPage.setEnabled(true);
			scriptMenuBar.itemEditUploadScript.setEnabled(true);
			scriptToolBar.btnUploadScript.setEnabled(true);
			scriptMenuBar.itemEditDownload.setEnabled(true);
			scriptToolBar.btnDownLoadScript.setEnabled(true);
			
			scriptMenuBar.itemViewSnap.setEnabled(true);
			scriptToolBar.btnSnapShot.setEnabled(true);
			scriptMenuBar.itemViewDebug.setEnabled(true);
			scriptMenuBar.itemViewError.setEnabled(true);
			scriptMenuBar.itemViewScript.setEnabled(true);
			scriptToolBar.btnViewScript.setEnabled(true);
			scriptToolBar.btnCVSLog.setEnabled(true);
			scriptMenuBar.itemRenameFlow.setEnabled(true);
			scriptToolBar.btnComment.setEnabled(true);
			
			scriptToolBar.btnTestScript.setEnabled(true);
			scriptMenuBar.itemViewTest.setEnabled(true);
			scriptMenuBar.itemViewURLInfo.setEnabled(true);
			scriptToolBar.btnSaveAllBreakPoint.setEnabled(true);
			scriptToolBar.btnCompile.setEnabled(true);
			scriptMenuBar.itemCompile.setEnabled(true);
			scriptToolBar.syncTree.setEnabled(true);
			scriptToolBar.btnCopy.setEnabled(true);
			scriptMenuBar.itemEditCreateScript.setEnabled(true);
			scriptMenuBar.itemEditCopy.setEnabled(true);
			scriptMenuBar.itemPcapScript.setEnabled(true);
			scriptMenuBar.itemActionEnableLog.setEnabled(true);
			scriptMenuBar.itemActionRelease.setEnabled(true);
			
			scriptMenuBar.itemFind.setEnabled(true);
			scriptMenuBar.itemGoToLine.setEnabled(true);
			scriptMenuBar.itemExtLib.setEnabled(true);
			scriptMenuBar.itemEditCopyFile.setEnabled(true);
			scriptMenuBar.itemEditFlow.setEnabled(true);
			scriptMenuBar.itemGoToLine.setEnabled(true);
			scriptMenuBar.itemEditCopyFile.setEnabled(true);
			scriptMenuBar.itemEditDelFile.setEnabled(true);
			scriptMenuBar.itemActionStart.setEnabled(true);
			scriptMenuBar.CVSMenu.setEnabled(true);
			scriptMenuBar.itemViewRun.setEnabled(true);
			scriptToolBar.btnRunLogic.setEnabled(true);
			
			scriptMenuBar.itemEditDel.setEnabled(true);
			scriptMenuBar.itemRenameScript.setEnabled(true);
			scriptToolBar.btnDel.setEnabled(true);// enable script delete option
			
			// recording, filter, option and delete stay enabled only when opened for a user
			if(!scriptConfig.getValue("openFor").startsWith("User")) {
				scriptToolBar.btnStart.setEnabled(false);
				scriptMenuBar.itemActionStart.setEnabled(false);
				
				scriptMenuBar.itemEditFilter.setEnabled(false);
				
				scriptMenuBar.itemEditOption.setEnabled(false);
				
				scriptMenuBar.itemEditDel.setEnabled(false);
				scriptToolBar.btnDel.setEnabled(false);// disable script delete option
				
			}
		}
		// Hide commit and CVS log controls if "gitOption" is "on" in config
		if (scriptConfig.getValue("gitOption").equalsIgnoreCase("on")) 
		{
			// With git on, commit and CVS-log controls are hidden, not just disabled. The else
			// branch restores the toolbar buttons but not itemEditCommit's visibility.
			scriptToolBar.btnCommit.setVisible(false);
			scriptToolBar.btnCVSLog.setVisible(false);
			scriptMenuBar.itemEditCommit.setVisible(false);
		} else 
		{
			scriptToolBar.btnCommit.setVisible(true);
			scriptToolBar.btnCVSLog.setVisible(true);
		}
		// Security mode "1" always disables the classic recorder item, after every other rule has
		// run.
		if(scriptConfig.getValue("securityMode").equalsIgnoreCase("1"))
			scriptMenuBar.itemActionClassicRecorder.setEnabled(false);

	}

	/**
	 * Sizes the frame and centers it on the screen. For example, a 1920x1080 screen and an 800x550
	 * frame give the location (560, 265).
	 */
	private void calculateLocation(JFrame component, int width, int height) {
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		component.setSize(new Dimension(width, height));
		component.setLocation(((int) dim.width - width) / 2, ((int) dim.height - height) / 2);
	}

	/**
	 * Builds the main window: frame, look and feel, logo, menu and toolbar, the right and left
	 * panes, the docking window over the log text area, and the event managers. The menu bar and
	 * toolbar must exist before any enableDisable call, and scriptData.txtArea must exist before
	 * addPopUpMenuToTextArea.
	 */
	public void createComponent() 
	{
		scriptLog.debugLog(className,"createComponent", "", "", "Method called.");
		//setting the overrided paint method to set the Divider location of splitter

		mainFrame = new JFrame() {
			// Every repaint resets both dividers from the current size. For example, a 1200x800
			// frame puts the horizontal divider at 300 and the vertical one at 600, so user drags
			// do not survive a repaint.
			public void paint(Graphics w) {
				super.paint(w);
				int width=mainFrame.getWidth();
				int height=mainFrame.getHeight();
				splitPane.setDividerLocation(width*25/100);
				splitPaneVer.setDividerLocation(height*75/100);
			}
		};
		// Keeps the text before the last "-", minus the character just before it. For example, "A
		// - B" has its last "-" at index 2 and gives "A". The title needs at least one "-"
		// preceded by a character.
		mainFrame.setTitle(controllerSpecificInformation.substring(0, controllerSpecificInformation.lastIndexOf("-")-1));
		WindowAdapter fileCloseListener = new WindowAdapter() {
			/** Closing of the application. */
			public void windowClosing(WindowEvent e) {
				eventClose();
			}
		};
		mainFrame.addWindowListener(fileCloseListener);
		mainFrame.setLayout(new BorderLayout());
		// Closing the window does nothing by itself, so every close goes through eventClose's
		// confirmation.
		mainFrame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		// The 800x550 size is set before maximizing. The layout code below reads this size as its
		// base.
		calculateLocation(mainFrame, 800, 550);
		mainFrame.setExtendedState(mainFrame.getExtendedState() | JFrame.MAXIMIZED_BOTH);

		progressBar.setLabelMsg("Getting scripts...");
		progressBar.setVisible(true);

		// This applies only to frames created after the call, so mainFrame, created above, is not
		// affected.
		JFrame.setDefaultLookAndFeelDecorated(true);

		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception ee) {
			scriptLog.stackTraceLog(className, "createComponent", "", "", "Exception in UIManager", ee);
		}

		JPanel topPanel = new JPanel(new BorderLayout());
		JPanel panel = new JPanel(new BorderLayout());
		
		try 
		{
			String pathTolog = urlCodeBase.toString();
			scriptLog.debugLog(className, "createComponent","","", "urlCodeBase = "+urlCodeBase);
			String codeBase = pathTolog + "../images/logo.png";
			// The logo is loaded from ../images/logo.png relative to urlCodeBase. On failure the
			// error is logged and imgLabel keeps its earlier empty label.
			ImageIcon logoImage = new ImageIcon(new URL(codeBase));
			imgLabel = new JLabel(logoImage);
		} catch (Exception ee) 
		{
			scriptLog.stackTraceLog(className, "ScriptRecorder", "", "", "Exception: ", ee);
		}
		
		scriptMenuBar = new ScriptMenuBar(scriptLog, this);
		scriptToolBar = new ScriptToolBar(scriptLog, this);
		mainFrame.setJMenuBar(scriptMenuBar.createMenu());
		// The Enable Log check item mirrors the debugFlag value passed at launch.
		if (scriptConfig.getValue("debugFlag").equalsIgnoreCase("on"))
		{
			scriptMenuBar.itemActionEnableLog.setState(true);
		}
		else
		{
			scriptMenuBar.itemActionEnableLog.setState(false);
		}
		
		// On an OS name containing "XP", thread release and automatic GC are off. Every other OS
		// turns both on and checks the matching menu items.
		if (scriptData.getOsName().contains("XP")) 
		{
			scriptData.setShouldReleaseThread(false);
			scriptMenuBar.itemActionRelease.setState(false);
			scriptData.setAutoGCEnabled(false);
			scriptMenuBar.itemActionGCForJacob.setState(false);
		}
		else 
		{
			scriptData.setShouldReleaseThread(true);
			scriptMenuBar.itemActionRelease.setState(true);
			scriptData.setAutoGCEnabled(true);
			scriptMenuBar.itemActionGCForJacob.setState(true);
		}
		JPanel toolbar = new JPanel(new BorderLayout());
		toolbar.add(scriptToolBar.createToolBar());
		toolbar.add(new JSeparator(JSeparator.HORIZONTAL), BorderLayout.SOUTH);
		panel.add(toolbar, BorderLayout.NORTH);
		panel.setBackground(NSColor.leftPanelcolor());
		topPanel.add(panel,BorderLayout.NORTH);
		mainFrame.add(topPanel, BorderLayout.NORTH);
		scriptRightPane = new ScriptRightPane(scriptLog, scriptUtils, this);
		scriptLeftPane = new ScriptLeftPane(scriptConfig, scriptData, scriptLog, this);
		JPanel panelForBodyRight = new JPanel(new BorderLayout());
		commonPanel = new JPanel(new BorderLayout());
		commonPanel.add(scriptRightPane.createRightPane());
		splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, paneForTree, commonPanel);
	
		scriptLog.debugLog(className,"createComponent", "", "",
							"openFrom = " + scriptConfig.getValue("openFor"));

		// Reads the 800x550 size set by calculateLocation. The vertical divider below starts at
		// 550*30/100 = 165 and the minimum height is 550*35/100 = 192 after integer division.
		int height = mainFrame.getSize().height;
		int width = mainFrame.getSize().width;
		scriptData.txtArea = new JTextArea(); 
		scriptData.txtArea.setEditable(false);

		String tempString = "";
		// The log area starts with a debug note only when debugFlag is on; otherwise an empty
		// string is appended.
		if (scriptConfig.getValue("debugFlag").equalsIgnoreCase("on")) 
		{
			tempString = "DebugFlag is on\n";
		}
		scriptUtils.appendToTxtArea(tempString, scriptData);
	
		JScrollPane scrollPaneForTxtArea = new JScrollPane(scriptData.txtArea);
		scriptDockingWindow = new ScriptDockingWindow(this, scriptLog);
		splitPaneVer= new JSplitPane(JSplitPane.VERTICAL_SPLIT, scriptDockingWindow.rootWindow,scrollPaneForTxtArea);
		//close all views except the first one
		for(int i=1; i<scriptDockingWindow.views.length; i++)
		{
			// Starts at index 1, so view 0 is the only docking view left open.
			CloseWithAbortWindowAction.INSTANCE.perform(scriptDockingWindow.views[i]);
		}
		

		// A "TR" session ending in "_DIFF" sets openForDiff, locks the controls with no write or
		// delete permission, and opens the diff panel. main later calls
		// enableDisableAsPerPermission again, and the diff rules still apply then because
		// openForDiff stays set.
		if(scriptConfig.getValue("openFor").startsWith("TR") && scriptConfig.getValue("openFor").endsWith("_DIFF")){
			scriptConfig.addConfigParam("openForDiff", "true");
			enableDisableAsPerPermission(false, false, -2);
			scriptLeftPane.showDiffPanelFromDeshBoard();
		}
		
		splitPaneVer.setContinuousLayout(true);
		splitPaneVer.setOneTouchExpandable(false);
		// With a resize weight of 0.99, nearly all extra height goes to the docking area. The
		// paint override then moves the divider to 75% of the frame height.
		splitPaneVer.setResizeWeight(0.99);
		splitPaneVer.setDividerSize(3);
		splitPaneVer.setDividerLocation(height*30/100);
		splitPaneVer.setMinimumSize(new Dimension(width,height*35/100));

		mainFrame.add(splitPaneVer, BorderLayout.CENTER);

		progressBar.setVisible(false);
		mainFrame.setBackground(NSColor.buttonFgColor());

		// The event managers are created last, after the panes and docking window they receive
		// through this instance.
		scriptEditorEventManager = new ScriptEditorEventManager(this, scriptLog);
		scriptEventManager = new ScriptEventManager(this,scriptLog);
		addPopUpMenuToTextArea();
	}
	
	/**
	 * Closes every busy editor tab, using the same first-entry loop as eventCloseAllTab.
	 */
	public void setEditorPanelIntoRightPanel()
	{
		if(busyTabPoolList.size() > 0)
		{
			int busyTabPoolListSize = busyTabPoolList.size();
			for (int i = 0; i < busyTabPoolListSize; i++) 
			{
				CloseWithAbortWindowAction.INSTANCE.perform(scriptDockingWindow.views[busyTabPoolList.get(0)]);
			}
		}
		
	}
	
	public ScriptTabData getCurrentlyFocussedTab()
	{
		View focussedTab=(View) scriptDockingWindow.getFocussedTabView();
		// newTabListHashMap maps a view to its tab index, and tabListHashMap maps that index to
		// its ScriptTabData. With no editor tab open (or a view missing from the first map) the
		// answer is null.
		Integer focussedIndex=scriptDockingWindow.newTabListHashMap.get(focussedTab);
		ScriptTabData scriptTabData= (ScriptTabData) scriptDockingWindow.tabListHashMap.get(focussedIndex);
		return scriptTabData;
	}
	
	/**
	 * Adds Copy and Clear to a right-click menu on the log text area. Copy is enabled only while
	 * text is selected, and Clear empties the whole area.
	 */
	public void addPopUpMenuToTextArea() //popup added to get clear buffer functionality
	{
		final JPopupMenu tmpPopUpMenu = new JPopupMenu();

		final JMenuItem copyItem = new JMenuItem(new DefaultEditorKit.CopyAction());
		copyItem.setText("Copy");
		copyItem.setMnemonic(KeyEvent.VK_C);
		tmpPopUpMenu.add(copyItem);

		JMenuItem clearItem = new JMenuItem("Clear");
		tmpPopUpMenu.add(clearItem);

		clearItem.addActionListener(new ActionListener() { 
			public void actionPerformed(ActionEvent e) 
			{
				scriptData.txtArea.setText("");
			}
		});

		scriptData.txtArea.addMouseListener(new MouseAdapter()
		{ 
			public void mousePressed(MouseEvent e) 
			{
				// The press event is stored before the enabled check, so mouseEvent always holds
				// the last press, even on a disabled area.
				mouseEvent=e;
				if(!scriptData.txtArea.isEnabled())
				{
					return;
				}
				enableDisableCopyItem(e);
			}

			public void mouseReleased(MouseEvent e)
			{
				if(!scriptData.txtArea.isEnabled())
				{
					return;
				}
				enableDisableCopyItem(e);
			}

			private void enableDisableCopyItem(MouseEvent e)
			{
				// The right-button test reads the stored press event, not e, so on release it
				// still refers to the button used for the press.
				if ((mouseEvent.getModifiers() & InputEvent.BUTTON3_MASK) != 0) 
				{
					if (scriptData.txtArea.getSelectedText() == null) 
					{
						copyItem.setEnabled(false);
					} else {
						copyItem.setEnabled(true);
					}
				}
				// Both press and release call this, because Swing reports the popup trigger on
				// press on some platforms and on release on others.
				if (e.isPopupTrigger()) 
				{
					tmpPopUpMenu.show(e.getComponent(), e.getX(), e.getY());
				}
			}
		});
	}

	/**
	 * Copies command-line values into scriptConfig by position against labels, sets the server
	 * host from urlCodeBase, and forwards the proxyAuth value to checkProxyCredentials. labels and
	 * defaultValues each have 35 entries and line up index by index.
	 */
	public void initParam(String[] cmdLineArgs) {

		String[] labels={"debugFlag", "enableFirefox", "pageSplitLimit", "userName", "groupName", "userType", "openFor", "NETSTORM_ACCESS_PATH",
				"netstorm.script.proxyServer.http", "netstorm.script.proxyServer.https", "netstorm.script.proxyServer.http.authentication", "netstorm.script.proxyServer.https.authentication", "netstorm.script.useNSBrowser", "scriptName", "netstorm.script.debugMode", "netstorm.script.dumpMode", "netstorm.script.proxyServer.exception", "netstorm.scripts.showRegistrationsSpecs", "product","controllerInfo","version","downloadResources", "proxyAuth", "sessRole", "isTestRunInProjSubProjMode", "productKey", "gitOption", "nettestConfig", "scriptTabCount"
		, "autoRecord", "scriptRecordName", "scriptURL", "securityMode", "isJavaTypeMode", "useNsBrowser7"};
		String[] defaultValues={"off", "false","0","","demo_group", "Observers", "TR1234", "/home", "NA", "NA", "NA", "NA", "false", "NA", "off", "1", "NA", "NA","NS","","NA", "0", "NA", "Standard", "0", "NA", "off", "off", "50","off","0","NA","0", "c", "true"};
		try
		{
		// basicService is null when the app was not started through Web Start. urlCodeBase then
		// keeps the value set by showLogin.
		if(basicService != null)   {
			urlCodeBase = basicService.getCodeBase();
		}
		}
		catch(Exception e)
		{
			System.out.println("Exception in getting urlCodeBase"+e);
		}
		scriptLog.debugLog(className, "ScriptRecorder","","", "URL Code Base is " + urlCodeBase.toString());

		// labels are matched by index with the command line arguments, a missing argument takes the default value
		int i = 0;
		try {
			// Defaults replace only null entries. An array shorter than labels throws at its first
			// missing index, and the empty catch ends the loop, so the later labels are never
			// added.
			for (i = 0; i < labels.length; i++) {
				String value = cmdLineArgs[i];
				if (value == null)
				{
					value = defaultValues[i];
				}
				// proxyAuth and productKey are masked in the debug log; every other value is
				// logged as given.
				String logValue = (labels[i].equals("proxyAuth") || labels[i].equals("productKey")) ? "****" : value;
				scriptLog.debugLog(className, "initParam","","", "Parameter - " + labels[i] + " = " + logValue);
				// "NOT_SPECIFIED" for controllerInfo is stored as an empty string.
				if (labels[i].equals("controllerInfo") && value.equals("NOT_SPECIFIED") )
				{
					value = "";
					
				}
				scriptConfig.addConfigParam(labels[i], value);
				// set login page proxy credentials 
				if (i == 22)
				{
					checkProxyCredentials(value);
				}

			}
		} 
		catch (Exception e) 
		{
		}
		
		// A codebase with no host, such as a file URL, falls back to the loopback address.
		String serverHostTemp = urlCodeBase.getHost();

		if (serverHostTemp.length() == 0)
		{
			serverHostTemp = "127.0.0.1";
		}
		serverHost = serverHostTemp;
		
		scriptLog.debugLog(className, "initParam","","",
				"Parameter - serverHost = " + serverHostTemp);
		scriptLog.debugLog(className, "ScriptRecorder","","", "final URL Code Base is " + urlCodeBase.toString());
	}


	/******************************************************************************************
	 * FunctionName:checkProxyCredentials
	 * Description : Method check proxy credentials, if available then set in HTTProxy class static variable 
	 * 
	 *
	 ******************************************************************************************/

	private void checkProxyCredentials(String proxyKeyword) {

		scriptLog.debugLog(className, "checkProxyCredentials","","", "Method called.");	
		try
		{
			// null, blank or "NA" means no proxy, and the HTTPProxy statics keep their previous
			// values.
			if (proxyKeyword == null || proxyKeyword.trim().equals("") || proxyKeyword.equals("NA")) 
			{
				scriptLog.debugLog(className, "checkProxyCredentials","","", "Proxy Credentials not available.");

				return;
			}

			String[] arrProxyInfo = rptUtilsBean.split(proxyKeyword, "|");

			// Fewer than four "|"-separated fields is logged as invalid. With four or more, fields
			// 0 to 3 become IP, port, user name and password, and extra fields are ignored.
			if (arrProxyInfo == null || arrProxyInfo.length < 4) 
			{
				scriptLog.errorLog(className, "checkProxyCredentials","","", "Proxy Credentials not valid.");
				return;
			}

			HTTPProxy.PROXY_IP = arrProxyInfo[0];
			HTTPProxy.PROXY_PORT = arrProxyInfo[1];
			HTTPProxy.USERNAME = arrProxyInfo[2];
			HTTPProxy.PASSWORD = arrProxyInfo[3];
		}
		catch (Exception ex)
		{
			scriptLog.errorLog(className, "checkProxyCredentials","","", "Error in processing proxy credentials.");
		}
	}

	/**
	 * Returns the profile keys in Hashtable iteration order, which has no defined order.
	 * populateScriptDetails takes the first of its own key iteration as the default profile.
	 */
	public Object[] getProfileNames() {
		Object[] profileList = new Object[hashProjSubproj.size()];
		int profileCount = 0;
		for(Iterator itr = hashProjSubproj.keySet().iterator(); itr.hasNext();){
			profileList[profileCount++] = itr.next();
		}
		return profileList;
	}
	
	/**
	 * The profile must be a key of hashProjSubproj, because its inner table is dereferenced
	 * directly. The project names come back in that table's iteration order.
	 */
	public Object[] getProjNames(String profile) {
		Hashtable projArrayList = (Hashtable) hashProjSubproj.get(profile);

		Object[] projArray = new Object[projArrayList.size()];
		int i = 0;
		for(Iterator itr = projArrayList.keySet().iterator(); itr.hasNext();){
			projArray[i++] = itr.next();
		}
		return projArray;
	}


	/**
	 * Looks up the profile's project table, then the project's subproject list. Both keys must
	 * exist.
	 */
	public Object[] getSubProjNames(Object profile, Object selected_proj) {
		ArrayList subProjArrayList = (ArrayList) ((Hashtable)hashProjSubproj.get(profile)).get(selected_proj);
	
		return subProjArrayList.toArray() ;
	}

	/**
	 * Index 0 is always the "-Select Script-" placeholder. For example, a key with scripts [s1,
	 * s2] gives [placeholder, s1, s2], and an unknown key gives the placeholder alone.
	 */
	public Object[] getScriptNames(String profileProjectName) 
	{
		scriptLog.debugLog(className, "getScriptNames","","", "Method called. key = " + profileProjectName);	
		ArrayList list=(ArrayList)hashProjSubProjToScript.get(profileProjectName);
		Object[] scriptArray = null;
		if(list == null) {
			scriptArray = new Object[1];
			scriptArray[0] = ("-Select Script-");
		}else {
			scriptArray= new Object[list.size() + 1];
             scriptArray[0] = ("-Select Script-");
			for (int i = 0; i < list.size(); i++)
			{
				scriptArray[i + 1] = list.get(i);
			}
		}
		return scriptArray ;
	}
	
	public boolean initializeFilteredUrls() 
	{
		scriptLog.debugLog(className, "initializeFilteredUrls","","", "Method called");
		//read url.filters here
		String[] urlFilterBytes=null;
		try 
		{
			
			ServletReport servletReport=new ServletReport();
			StringBuffer path=new StringBuffer();
		
			// Reads url.filters through the servlet and splits it on newlines. Any connection
			// error returns false and leaves filteredUrls unchanged.
			StringBuffer logSetting=servletReport.readFile(urlCodeBase, "../NetstormServlet", "/webapps/sys/url.filters", path);
			urlFilterBytes=logSetting.toString().split("\n");
		} catch (Exception e)
		{
			scriptLog.stackTraceLog(className, "initializeFilteredUrls","","", "Exception in connection for getting url.filters file", e);
			return false;
		}
		
		//parse here and add in filteredUrls arraylist
		try
		{
			if(urlFilterBytes==null)
				return false;
			// Lines starting with "#" and empty lines are skipped. A line of only spaces is kept
			// and adds an empty entry after trim. Entries are appended to the static list, so a
			// second call adds them again.
			for (String aurlFilterBytes : urlFilterBytes) {
				if (aurlFilterBytes.startsWith("#") || aurlFilterBytes.equals(""))
					continue;

				ScriptMain.filteredUrls.add(aurlFilterBytes.trim());
				scriptLog.debugLog(className, "initializeFilteredUrls","","", "Adding the hostname in the filtered list. hostname = " + aurlFilterBytes.trim());
			}
		}
		catch(Exception e)
		{
			scriptLog.stackTraceLog(className, "initializeFilteredUrls","","", "Exception in reading the url.filters file", e);
			return false;
		}
		return true;
	}

	/**
	 * Replaces the reference; every later profile, project and subproject lookup reads the new
	 * table.
	 */
	public void setProjHashTable(Hashtable ht) {
		this.hashProjSubproj = ht;
	}

	public void setProjHashTableToScript(Hashtable ht2) {
		this.hashProjSubProjToScript = ht2;
	}

	/**
	 * Returns the cached flow data unless the requested project/subproject/script path differs
	 * from the cached one, in which case it fetches from the server. The profile argument is not
	 * part of the comparison.
	 */
	public ScriptFlowData getScriptFlowData(String profile, String projectName, String subProjectName, String scriptName) {

		if (this.scriptFlowData != null) {
			String oldPath = scriptFlowData.getProjName() + "/" + scriptFlowData.getSubProjName() + "/" + scriptFlowData.getScriptName();
			String newPath = projectName + "/" + subProjectName + "/" + scriptName;
			if (!newPath.equals(oldPath)) 
			{
				scriptFlowData = scriptUtils.getScriptFlowDataFromServer(profile, projectName, subProjectName, scriptName);
			} 
		} 
		else if (scriptFlowData == null) {
			scriptFlowData = scriptUtils.getScriptFlowDataFromServer(profile, projectName, subProjectName, scriptName);
		}
		return scriptFlowData;
	}

	public void setScriptFlowData(ScriptFlowData scriptFlowData) {
		this.scriptFlowData = scriptFlowData;
	}

	public ScriptLeftPane getScriptLeftPaneObj() {
		return scriptLeftPane;
	}

	public ScriptRightPane getScriptRightPaneObj() {
		return scriptRightPane;
	}

	public ScriptEventManager getScriptEventManagerObj() {
		return scriptEventManager;
	}
	
	public ScriptEditorEventManager getScriptEditorEventManagerObj() {
		return scriptEditorEventManager;
	}
	
    /**
     * Chooses the profile, project, subproject, script and file to open at startup, returning them
     * in that order or null when any level is empty. A "scriptName" argument containing "/" names
     * the project, subproject and script directly; otherwise the first project and subproject are
     * used, with the named script or else the first script.
     */
    public Vector populateScriptDetails()
	{
                scriptLog.debugLog(className, "populateScriptDetails","","", "Method called.");
                String profile=null;
                String projName;
                String subProjName;
                String script;
                //the first profile is used in both cases
                		profile = (String)hashProjSubproj.keySet().stream().findFirst().orElse(null);
                		// This local profile shadows the static field and comes from
                		// hashProjSubproj's first key, not from the server value.
                		if(profile == null){
                			scriptLog.errorLog(className, "populateScriptDetails","","", "No profiles found.");
                            return null;
                		}
                //check if project/subproject/script is provided in commandline
                if(!scriptConfig.getValue("scriptName").equals("NA") && scriptConfig.getValue("scriptName").contains("/")){
                        //scriptname has project/subproject/script name so extract that and open
                        String arr[] = scriptConfig.getValue("scriptName").split("/");
                        // A value such as "p1/sp1/s1" gives project p1, subproject sp1 and script
                        // s1. Segments after the third are ignored, and fewer than three segments
                        // throw.
                        projName = arr[0];
                        subProjName = arr[1];
                        script = arr[2];
                        scriptLog.debugLog(className, "populateScriptDetails","","", "scriptDetail="+script);
                }else{
                        //find the first valid project/subproject
                        Object projectNamesInProfile[] = getProjNames(profile);
                        if(projectNamesInProfile.length<1){
                                scriptLog.errorLog(className, "populateScriptDetails","","", "No projects found.");
                                return null;
                        }

                        projName = projectNamesInProfile[0] + "";
                        Object subProjectNamesInProject[] = getSubProjNames(profile,projectNamesInProfile[0]);
                        if(subProjectNamesInProject.length<1){
                                scriptLog.errorLog(className, "populateScriptDetails","","", "No sub projects found.");
                                return null;
                        }

                        subProjName = subProjectNamesInProject[0] + "";

                        // if scriptname is not NA then select that one else take the first script
                        if(scriptConfig.getValue("scriptName").equals("NA")==false){
                                // A plain script name without "/" is combined with the first
                                // project and subproject.
                                script = scriptConfig.getValue("scriptName");
                                scriptLog.debugLog(className, "populateScriptDetails","","", "scriptDetail="+script);
                        }else{
                                scriptLog.debugLog(className, "populateScriptDetails","","", "Going to open first used flow of first script.");
                                Object scriptNamesInProSubProject[] = getScriptNames(profile+"/"+projectNamesInProfile[0]+"/"+subProjectNamesInProject[0]);
                                // Length below 2 means only the placeholder from getScriptNames is
                                // present.
                                if(scriptNamesInProSubProject.length<2){
                                        scriptLog.errorLog(className, "populateScriptDetails","","", "No scripts found.");
                                        return null;
                                }
                                script = scriptNamesInProSubProject[1] + "";
                        }
                }

                String openFile = populateFileToOpen(profile, projName, subProjName, script);
             
                // A null file (legacy or no flows found by populateFileToOpen) ends the lookup, so
                // openDefaultFile opens nothing.
                if(openFile==null){
                        scriptLog.errorLog(className, "populateScriptDetails","","", "Result project="+projName+", sub project="+subProjName+", script="+script+" File name is null. Hence returning.");
                        return null;
                }
                scriptLog.debugLog(className, "populateScriptDetails","","", "Result project="+projName+", sub project="+subProjName+", script="+script+", file="+openFile);
                // openDefaultFile reads these five entries back by index 0 to 4.
                Vector resultVec = new Vector();
                resultVec.add(profile);
                resultVec.add(projName);
                resultVec.add(subProjName);
                resultVec.add(script);
                resultVec.add(openFile);

                return resultVec;
	}	
        
	/**
	 * Names the file to open for a script. Legacy scripts open "script.capture"; others open their
	 * first used flow, or their first flow when none is used, with the lower-cased script type as
	 * extension. For example, flow "flow1" of type "C" gives "flow1.c".
	 */
	public String populateFileToOpen(String profile, String projectName, String subProjectName, String scriptName)
    {
		scriptLog.debugLog(className, "populateFileToOpen","","", "Method called."+projectName+", "+subProjectName+", "+scriptName);
		ScriptFlowData localScriptFlowData=getScriptFlowData(getWorkspaceWithProfilePath(profile),projectName, subProjectName, scriptName );
		if(localScriptFlowData == null){
			return null;
		}
		String scriptType = localScriptFlowData.getScriptType();
		String returnVal = "";

		if(localScriptFlowData==null){
			scriptLog.errorLog(className, "populateFileToOpen","","", "Script Flow Data object is null. Hence returning.");
			return null;
		}
		if(localScriptFlowData.getScriptType().equalsIgnoreCase("Legacy"))
		{
			scriptLog.debugLog(className, "populateFileToOpen","","", "Legacy script hence opening script.capture.");
			returnVal = "script.capture";
		}
		else
		{
			Vector usedFlowData=localScriptFlowData.getUsedFlowNames();
			if(usedFlowData==null){
				scriptLog.debugLog(className, "populateFileToOpen","","", "usedFlowList is null hence returning.");
				return null;
			}
			//getting allFlowList when the script has no flow in usedFlowList
			else if(usedFlowData.size()<=0){
				scriptLog.debugLog(className, "populateFileToOpen","","", "usedFlowList is empty, checking AllFlowList");
				Vector allFlowData=localScriptFlowData.getAllFlowNames();
				if(allFlowData.size()<=0){
					// No flows at all returns null before the default runlogic node is set.
					return null;
				}else{
					returnVal = ((String) allFlowData.get(0))+"."+scriptType.toLowerCase();
				}
			}else{
			   returnVal = (usedFlowData.get(0))+"."+scriptType.toLowerCase();
			}
		}
		// Reached only with a file name. It also records the script's default runlogic name on the
		// left pane's tree.
		getScriptLeftPaneObj().setDefaultRlNode(profile, projectName,subProjectName, scriptName, localScriptFlowData.getDefaultRunlogicName());

		scriptLog.debugLog(className, "populateFileToOpen","","", "returning fileName="+returnVal);
		return returnVal;
	}
	
	/**
	 * Opens the file chosen by populateScriptDetails by walking the tree root, profile, project,
	 * subproject, script and file nodes by name, then passing the file node to the left pane's
	 * editor loader.
	 */
	public void openDefaultFile()
    {
		scriptLog.debugLog(className, "openDefaultFile","","", "Method called.");
		Vector vec=populateScriptDetails();
		
		if(vec ==null){
			scriptLog.errorLog(className, "openDefaultFile","","", "Project, SubProject, Script not found, hence returning");
			return;
		}
		String profile = (String)vec.get(0);
		String projectName=(String)vec.get(1);
		String subProjectName=(String)vec.get(2);
		String scriptName=(String)vec.get(3);
		String fileName=(String)vec.get(4);
		scriptLog.debugLog(className, "openDefaultFile","","", "Opening profile="+profile+", project="+projectName+", sub project="+subProjectName+", script="+scriptName+", file="+fileName);
		
		ScriptNode profileNode = (ScriptNode)scriptLeftPane.getTreeModel().getRoot();
		ScriptNode profNode = scriptLeftPane.getNodeByName(profileNode,profile);
		ScriptNode projNode = scriptLeftPane.getNodeByName(profNode,projectName);
		ScriptNode subprojNode=scriptLeftPane.getNodeByName(projNode, subProjectName);
		ScriptNode scriptNode=scriptLeftPane.getNodeByName(subprojNode, scriptName);
		ScriptNode fileNode=scriptLeftPane.getNodeByName(scriptNode, fileName);
        // A profile of "NA" is replaced by the name of the node found for it.
        if (profile != null && profile.equals("NA"))
        {
        	profile = profNode.getName();
		}
		scriptLeftPane.setFileToEditor(null, profile,projectName, subProjectName, scriptName,fileName,false, fileNode);
	}
	
    /**
     * Builds the browser user-agent map for scriptData. A "default" entry is always present; each
     * vendor-data line containing "UBROWSER" is split on spaces into at most nine parts, part 1
     * being the key and part 8 the value.
     */
    private void readFileUserAgent() 
    {
		ServletReport servletReport=new ServletReport();
		StringBuffer path=new StringBuffer();
		StringBuffer vendordData=servletReport.readFile(urlCodeBase, "../NetstormServlet","/webapps/include/VendorData.default", path);

		HashMap<String, String> userAgentHashMap=new HashMap<String, String>();
		if(vendordData==null)
			userAgentHashMap.put("default", "Mozilla/4.0 (Windows; U; Windows NT 6.1; en-US; rv:1.9.2.24) Gecko/20111103 Firefox/3.6.24");
		else
		{
			String[] vendordataArray=vendordData.toString().split("\n");

			userAgentHashMap.put("default", "Mozilla/4.0 (Windows; U; Windows NT 6.1; en-US; rv:1.9.2.24) Gecko/20111103 Firefox/3.6.24");
			for (int i = 0; i < vendordataArray.length; i++) {
				if(vendordataArray[i].contains("UBROWSER"))
				{
					// With the limit of 9, part 8 keeps the rest of the line, spaces included. For
					// example, "UBROWSER b1 a b c d e f agent text here" maps b1 to "agent text
					// here".
					String[] vendorLine=vendordataArray[i].toString().split(" ",9);
					userAgentHashMap.put(vendorLine[1], vendorLine[8]);
				}
			}
		}
		scriptData.setUserAgentList(userAgentHashMap);
	}

	/**
	 * Loads configuration in a fixed order. Parameters come first (they set scriptConfig values
	 * and urlCodeBase), then user agents, the session fields, the server profile (which needs
	 * userName and productKey), the workspace, the stored-credential check (which needs the
	 * profile) and the public key from the codebase's protocol, host and port.
	 */
	public void initConfig(String[] cmdArgs) 
    {
		initParam(cmdArgs);
		System.currentTimeMillis();
		readFileUserAgent();
		userName = scriptConfig.getValue("userName");
		groupName = scriptConfig.getValue("groupName");
		userType = scriptConfig.getValue("userType");
		productKey = scriptConfig.getValue("productKey");
		profile = getProfileFromServer();
		// The "vendor" user works in the "admin" workspace; every other user in a workspace of
		// their own name.
		workspace = userName.equals("vendor") ? "admin" : userName;
		useNsBrowser7 = scriptConfig.getValue("useNsBrowser7");
		checkPasswordPassphraseAvail(userName);
		publicMetaKey = ScriptUtils.getPublicMetaKey(urlCodeBase.getProtocol() + "://" + urlCodeBase.getHost() + ":" + urlCodeBase.getPort()+"/");
	}
	
	/**
	 * Calling Login Class
	 */
	public String[] showLogin(boolean isInitialLoginRequest) 
	{
		// Returns null unless the login succeeds. On success it also replaces urlCodeBase with the
		// login's codebase.
		String[] cmdArgs = null;
		ScriptLogin login = new ScriptLogin(scriptLog, this);
		login.setUsername(userName);
		if (urlCodeBase != null)
			login.setControllerUrl(urlCodeBase.getProtocol() + "://" + urlCodeBase.getHost() + ":" + urlCodeBase.getPort());
		ScriptLogin.trustManager();
		login.showLoginPrompt(isInitialLoginRequest);
		if (login.isSuccess())
		{
			cmdArgs = login.getCmdArgs();
			urlCodeBase = login.getUrlCodeBase();
		}
		return cmdArgs;
	}	

	/**
	 * Starts the client. Arguments come from Web Start or from a login prompt, which ends the
	 * program when cancelled. Configuration is loaded, a Web Start launch with an invalid product
	 * key must log in again, and then the window is built, permissions are applied and the startup
	 * file or auto-recording is opened.
	 */
	public static void main(String[] args) 
	{
		ScriptMain scriptMain = new ScriptMain();
		String[] cmdArgs = args;
		try {
			// The lookup throws when the JVM was not started by Web Start, so the catch is the
			// normal path for a plain launch.
			scriptMain.basicService=(BasicService)ServiceManager.lookup("javax.jnlp.BasicService");
		} 
		catch (UnavailableServiceException e) 
		{
			// not launched through Web Start, ask for login
			cmdArgs = scriptMain.showLogin(true);
			if(cmdArgs==null)
			{
				return;
			}
		} 

		// Installed after the login step, so exceptions from threads started later go to the
		// script log.
		Thread.setDefaultUncaughtExceptionHandler(new ScriptDefaultExceptionHandler(scriptMain.scriptLog));
		scriptMain.initConfig(cmdArgs);

		try
		{
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception ee)
		{
			scriptMain.scriptLog.stackTraceLog(scriptMain.className, "main", "", "", "Exception in UIManager", ee);
		}

		//when launched through Web Start, login again if the product key is not valid
		if(scriptMain.basicService != null && !new ScriptLogin(scriptMain.scriptLog).validateProductKey(urlCodeBase.getProtocol() + "://" + urlCodeBase.getHost() + ":" + urlCodeBase.getPort(), scriptMain.userName, scriptMain.productKey)) {
			// A second login reloads the configuration from the new arguments before the window is
			// built.
			cmdArgs = scriptMain.showLogin(false);
			if(cmdArgs==null)
			{
				return;
			}
			scriptMain.initConfig(cmdArgs);
		}
		// The title is built before createComponent, which cuts its frame title from this value.
		scriptMain.controllerSpecificInformation = scriptMain.scriptUtils.createTitle(scriptMain.serverHost, scriptMain.userName, scriptMain.scriptConfig.getValue("product"), scriptMain.scriptConfig.getValue("controllerInfo"));
		System.currentTimeMillis();
		scriptMain.createComponent();
		System.currentTimeMillis();

		scriptMain.initializeFilteredUrls();
		scriptMain.userPermisson_client = new UserPermission_Client(scriptMain.userName,scriptMain.groupName,scriptMain.scriptConfig.getValue("userType"),urlCodeBase,"../NetstormServlet");
		// Starts with full write and delete flags. The rules inside enableDisableAsPerPermission
		// then restrict them by user type and session.
		scriptMain.enableDisableAsPerPermission(true, true,-2);

		URL url = null;
		try 
		{
			if (url == null) {
				// The icon URL is built relative to urlCodeBase; url is always null at this check.
				url = new URL(urlCodeBase +"../images/logo_TitleIcon.png");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		Toolkit kit = Toolkit.getDefaultToolkit();
		Image img = kit.getImage(url);		
		scriptMain.mainFrame.setIconImage(img);		

		scriptMain.mainFrame.setVisible(true);
		// Runs only after the frame is visible, so the dialog and resource download appear over
		// the main window.
		scriptMain.scriptLeftPane.openManuallyAddedProjSubProjDialog();
		scriptMain.scriptEventManager.eventDownloadResource(true);
		
		ScriptUtils.getProjSubProjPermissionMap(scriptMain.scriptConfig.getValue("userName"));
		scriptMain.scriptEventManager.getNameEscapeVale();
		System.currentTimeMillis();
		// "autoRecord" on starts a recording with the script name and URL given at launch;
		// otherwise the default file is opened.
		if(scriptMain.scriptConfig.getValue("autoRecord").equals("on")){	
			scriptMain.openStartRecording(scriptMain, scriptMain.scriptConfig.getValue("scriptRecordName") ,scriptMain.scriptConfig.getValue("scriptURL"));
		}else{
			scriptMain.openDefaultFile();
		}	

		System.currentTimeMillis();
	}
	
	/**
	 * Fills a ScriptRecorder's fields directly and calls eventOk without showing it. It uses the
	 * "CLICK_AND_SCRIPT" subtype, browser type 2, cleared cache and cookies, profile "system",
	 * project and subproject "default", and the "WebClickAndScript" protocol.
	 */
	private void openStartRecording(ScriptMain scriptMain, String scriptName, String scriptUrl) {
		scriptMain.scriptData.setScriptSubType("CLICK_AND_SCRIPT");
		scriptMain.scriptData.setBrowserType(2);
		scriptMain.scriptBrowserSettings.setClearCache(true);
		scriptMain.scriptBrowserSettings.setClearCookie(true);
		ScriptRecorder scriptRecorder = new ScriptRecorder(scriptMain, scriptMain.scriptLog);
		
		scriptRecorder.txtScript.setText(scriptName);
		scriptRecorder.txtURL.setText(scriptUrl);
		scriptRecorder.projName ="default";
		scriptRecorder.profileCombo = new JComboBox(new Object[]{"system"});
		scriptRecorder.profileCombo.setSelectedItem("system");
		scriptRecorder.projectCombo = new JComboBox(new Object[]{"default"});
		scriptRecorder.projectCombo.setSelectedItem("default");
		scriptRecorder.subProjectCombo = new JComboBox(new Object[]{"default"});
		scriptRecorder.comboProtocol = new JComboBox(new Object[]{"WebC(HTTP/HTML)","WebJava(HTTP/HTML)","WebClickAndScript","RealDeviceTesting(RDT)","WebService"});
		scriptRecorder.subProjectCombo.setSelectedItem("default");
		scriptRecorder.comboProtocol.setSelectedItem("WebClickAndScript");
		scriptRecorder.optionPane = new JOptionPane();
		scriptRecorder.optionPane.removeAll();
		String strTitle = controllerSpecificInformation + "Script Recorder";
		scriptRecorder.dialog = scriptRecorder.optionPane.createDialog(scriptMain.mainFrame, strTitle);
		scriptRecorder.dialog.setResizable(true);
		scriptRecorder.eventOk();
	}

	/**
	 * Returns true and shows a notice only while a dump upload runs for exactly this
	 * "profile/project/subproject" string. A script-level upload string does not match here.
	 */
	public boolean checkDumpUploadingStatus(String profile, String projName, String subProjName)
	{
        String profileProjSubProj=profile+"/" + projName + "/" + subProjName;
        if(isDumpUploading && currentUploadingScript!=null && currentUploadingScript.equals(profileProjSubProj))
		{
			JOptionPane.showMessageDialog(getFrameObj(), "Dump uploading is in progress.", "Please wait",JOptionPane.INFORMATION_MESSAGE);
			return true;
		}
		return false;
	}

	/**
	 * Returns a new, never-shown frame on each call, used only as a dialog parent.
	 */
	public static JFrame getFrameObj()
	{
		JFrame frameObj=new JFrame();
		return frameObj;
	}
	public String getWorkspace() {
		return workspace;
	}

	public void setWorkspace(String workspace) {
		this.workspace = workspace;
	}
	
	/**
	 * Joins with "/"; for example, workspace "admin" and profile "system" give "admin/system".
	 */
	public String getWorkspaceWithProfilePath(String profile)
	{
		return workspace + "/" + profile;
	}

	public String getRealtivePathToScript(String profile,String projName, String subProjName,String scriptName)
	{
		// For example, "workspace/admin/system/cavisson/default/default/scripts/s1". The "cavisson"
		// segment is fixed whatever the user.
		return "workspace/" + getWorkspace() + "/" + profile + "/" + "cavisson" + "/" + projName + "/" + subProjName + "/" + "scripts" + "/" + scriptName;
	}

	/**
	 * Same check as the three-argument form, but matches the "profile/project/subproject/script"
	 * string.
	 */
	public boolean checkDumpUploadingStatus(String profile, String projName, String subProjName, String scriptName)
	{
		String profileProjSubProjScript = profile + "/" +projName + "/" + subProjName + "/" + scriptName;
		
        if(isDumpUploading && currentUploadingScript!=null && currentUploadingScript.equals(profileProjSubProjScript))
		{
			JOptionPane.showMessageDialog(getFrameObj(), "Dump uploading is in progress.", "Please wait",JOptionPane.INFORMATION_MESSAGE);
			return true;
		}
		return false;
	
	}
	
	/**
	 * The View for the "profile/project/subproject/flow/runlogic" key must already be in
	 * getViewObjBasedOnProjSubProj, and its component must be a JPanel.
	 */
	public JPanel getRunlogicPanel(String profile, String projectName,String subProjectName, String flowName){
	
		String key = profile + "/" + projectName + "/" + subProjectName + "/" + flowName + "/runlogic";
		View nodeobj=(View)getViewObjBasedOnProjSubProj.get(key);
		
		return (JPanel) nodeobj.getComponent();
	}
	
    /**
     * Builds the header and cookie dialog around the shared scriptBrowserSettings, so changes
     * there apply to later recordings.
     */
    public JDialog showHeaderWindow(){
		return new ScriptHeaderCookiePanel(scriptBrowserSettings).showHeaderUI();
	}

	/**
	 * Sets the stored password and passphrase flags from the user's workprofile file. Both start
	 * as "", and with gitOption off they stay that way. Otherwise GIT_CONFIG is split on spaces:
	 * field 3 is the passphrase and field 4 the password, and with SSH_KEY "1" and password "NA"
	 * only the password gets the EMPTY marker.
	 */
	public void checkPasswordPassphraseAvail(String user){
		
		storedPassphrase = "";
		storedPassword = "";
		if(scriptConfig.getValue("gitOption").equalsIgnoreCase("off")) {
			return;
		}
		
		String created_for = user;
		if(user.equals("vendor"))
			created_for = "admin";
		// The "vendor" user reads the admin workspace's file, matching the workspace rule in
		// initConfig.
		String workProfileConf = "workspace"+"/"+created_for+"/"+profile+"/.workprofile.conf";
			StringBuffer buff = null;
			try {
				ServletReport report = new ServletReport();
				buff = new StringBuffer();
				buff = report.readFile(urlCodeBase, "../NetstormServlet", workProfileConf, buff);
				Properties prop = new Properties();
				if(!buff.toString().isEmpty())
				{
					prop.load(new StringReader(buff.toString()));
					String gitValue = Optional.ofNullable(prop.get("GIT_CONFIG").toString()).orElse("");
					sshKeyStr = Optional.ofNullable(prop.get("SSH_KEY").toString()).orElse("");
					String passPhrase = "" , password = "";
					
					if(!prop.isEmpty())
					{
						String [] parts = gitValue.split(" ");
						if(parts.length > 3)
						{
							passPhrase = Optional.ofNullable(parts[3]).orElse("");
							password = Optional.ofNullable(parts[4]).orElse("");
							// With SSH_KEY "0" and passphrase "NA", only the passphrase gets the
							// marker. In every other case with enough fields, both do.
							if(sshKeyStr.equals("1") && password.equals("NA"))
							{
								setStoredPassword(EMPTY);
								return;
							}
							if(sshKeyStr.equals("0") && passPhrase.equals("NA"))
							{
								setStoredPassphrase(EMPTY);
								return;
							}
							
							setStoredPassphrase(EMPTY);
							setStoredPassword(EMPTY);
						}
					}
					
				}
				else
				{			
					// An empty file sets both markers. Any exception, such as a missing GIT_CONFIG
					// or SSH_KEY key, leaves both at "".
					setStoredPassword(EMPTY);
					setStoredPassphrase(EMPTY);
				}
			}
			catch(Exception ex) {
				ex.printStackTrace();
			}
			return;
	}
	
	/**
	 * Returns the profile name from the servlet, or "" when the request throws, after logging the
	 * error.
	 */
	public String getProfileFromServer() {

		try {
			ServletReport servletReport=new ServletReport();
			return servletReport.getProfilefromServer(urlCodeBase, "../NetstormServlet",userName,productKey,new StringBuffer()).toString();
		} catch (Exception e) {
			scriptLog.stackTraceLog(className, "getProfileFromServer","","", "Exception in getting profileName from server",e);
			return "";
		}
	}
	
	
	/**
	 * Git operations are allowed in any profile other than "system", and in "system" only for the
	 * "Admin" session role. The check reads the static profile each time it is evaluated.
	 */
	Supplier<Boolean> isGitOpAllowed  = () -> !profile.equals("system") || scriptConfig.getValue("sessRole").equals("Admin"); 
   
}
