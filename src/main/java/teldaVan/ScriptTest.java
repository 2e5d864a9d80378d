/*
 * Runs a script test on the load-test server for the script editor. It builds a keyword file from
 * the iteration settings in the DTO, uploads it, and creates a scenario with nsi_create_test_scen.
 * It then starts the run with nsu_start_test, attaches to the debugger socket when debug mode is
 * on, and opens a browser page for the run. run() drives the whole sequence: createTestScen (which
 * calls createKeywordFile first), then startNetstorm, then makeConnectionWithDebugger, then the
 * launch URL. All server commands go through ServletReport, and progress, breakpoint maps and
 * toolbar state are shared through fields of scriptMain.
 */
package teldaVan;

import com.cavisson.netstorm.gui.java.client.common.DebugTraceWindow;
import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.Vector;

import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.ScriptFlowData;

import pacServletClient.ServletReport;

import syraBex.ScriptMain;

import vallaLio.ScriptUtils;

public class ScriptTest implements Runnable{
	/**
	 * Used as the class tag in every debugLog and stackTraceLog call.
	 */
	private String className = "ScriptTest";
	private String strScriptName = "";
	private String projectName;
    private String subProjectName;
	private ScriptMain scriptMain   = null;
	private ScriptLog scriptLog     = null;
    private ScriptUserIterationDTO dto = null;
    private ArrayList<String> scriptList = null;
	/**
	 * Static, so all instances share it; each openDebugTraceWindow call replaces it with a new
	 * window.
	 */
	public static DebugTraceWindow debugTraceWindow;
	private ScriptFlowData scriptFlowData;
	private String profileName = "";

    /**
     * Single-script mode: the flow data is fetched here so that createKeywordFile and run can
     * later read the script type and sub type.
     */
    public ScriptTest(String profileName, String strProjectName, String strSubProjectName, String strScriptName,ScriptMain scriptMain, ScriptLog scriptLog,ScriptUserIterationDTO dto)
    {
	    this.profileName = profileName;
    	this.projectName = strProjectName;
        this.subProjectName = strSubProjectName;
    	this.strScriptName = strScriptName;
    	this.scriptMain = scriptMain;
    	this.scriptLog = scriptLog;
    	this.dto = dto;
    	getScriptFlowDataFromServer(); //get the script flow data from server
    }
    
    /**
     * Click-and-script mode: a non-empty scriptList makes createKeywordFile, createTestScen and
     * run take their list branches. projectName, subProjectName and strScriptName stay null here,
     * and no flow data is fetched.
     */
    public ScriptTest(String profileName, ArrayList<String> scriptList,ScriptMain scriptMain, ScriptLog scriptLog,ScriptUserIterationDTO dto)
    {
    	Config.logFilePrefix = "";
        this.profileName = profileName;
    	this.scriptList = scriptList;
    	this.scriptMain = scriptMain;
    	this.scriptLog = scriptLog;
    	this.dto = dto;
    }

    /**
     * Creating the scenario must succeed before the test starts, and the test must return a run
     * number before the debugger or browser page is used; each failure hides the progress bar and
     * returns early.
     */
    public void run ()
    {
    	scriptLog.debugLog(className, "testScript", "", "", "Method called.");
		scriptMain.progressBar.setVisible(true);
    	String testScen = createTestScen();
        // A null scenario means chkErrorAndShowAlert already reported the failure, so only UI
        // state is reset here.
        if(testScen == null)
        {
        	scriptMain.progressBar.setVisible(false);
        	scriptMain.isTestInDebugMode = false;
        	return;
        }
        String testRun = startNetstorm(testScen);
        // The debugger is attached only when startNetstorm returned a run number; an empty string
        // is its error result.
        if(dto.isDebugerModeOn()&&!testRun.equals(""))
        {
        	scriptMain.progressBar.setLabelMsg("Starting Test In Debug Mode ....");
    		scriptMain.progressBar.setVisible(true);
        	scriptMain.currentRunningTr = testRun; 
        	// The maps are rebuilt for every run, and the script path is keyed by run number, e.g.
        	// "prof/Proj/Sub/Login", so makeConnectionWithDebugger can look it up.
        	scriptMain.scriptPthWithTr = new HashMap<String, String>();
        	scriptMain.scriptPthWithTr.put(scriptMain.currentRunningTr, profileName + "/" + projectName +"/"+ subProjectName + "/" + strScriptName);
        	scriptMain.currentBreakPoint = new HashMap<String, ArrayList>();
        	scriptMain.addBreakPoint = new HashMap<String, ArrayList>();
        	scriptMain.removeBreakPoint = new HashMap<String, ArrayList>();
        	// Breakpoints are collected before getNewBreakPointCmdStr turns
        	// scriptMain.currentBreakPoint into the list sent to the debugger.
        	scriptMain.scriptEventManager.collectAllBreakPoint(true);
        	makeConnectionWithDebugger(testRun, scriptMain.scriptEventManager.getNewBreakPointCmdStr(scriptMain.currentBreakPoint));//This will start the test in debug mode from the given line after creating test scenario
        }
        
        if(testRun.equals(""))
        {
        	scriptMain.progressBar.setVisible(false);
        	scriptMain.scriptUtils.appendToTxtArea("There is some error in starting test run.", scriptMain.scriptData);
        	scriptMain.isTestInDebugMode = false;
        	return;
        }
        else
        {
        	// The stop button is enabled only after a run number exists, so there is always a run
        	// for it to stop.
        	scriptMain.scriptToolBar.btnStopScriptDebug.setToolTipText("Stop Test");
        	scriptMain.scriptToolBar.btnStopScriptDebug.setEnabled(true);
        }
		Config.getWorkPath();
		
		String scriptDateTime = ExecutionDateTime.convertDateTimeStampToFormattedString(System.currentTimeMillis(),"MM/dd/yyyy HH:mm:ss", java.util.TimeZone.getDefault());
		String strProductName = scriptMain.scriptConfig.getValue("product");
		// With a script list the sub type is always CLICK_AND_SCRIPT; otherwise it comes from the
		// flow data fetched in the constructor.
		String scriptSubType = (scriptList != null && scriptList.size() > 0) ? "CLICK_AND_SCRIPT" : getScriptFlowDataObject().getSubScriptType();
		boolean isToDisplayPageViewer = true; //for normal script view Click and Script to hide button
		if(scriptSubType.equals("CLICK_AND_SCRIPT"))
			isToDisplayPageViewer = false; //For only for Click And Script to hide button 
			
		TimeZone timezone               = TimeZone.getDefault();
		String timeZoneId               = timezone.getID();
		// The whole query string is URL-encoded as one piece below, so '=' and '&' are escaped
		// too, e.g. "testRun=1234&scriptName=Login" becomes "testRun%3D1234%26scriptName%3DLogin".
		String url = "testRun=" + testRun +
        		     "&scriptName=" + strScriptName + 
        		     "&scriptDateTime=" + scriptDateTime + 
        		     "&isRBU=" + dto.getValcheckUserAsRealBrowserUser() + 
        		     "&userName=" + scriptMain.userName + 
        		     "&productName=" + strProductName +  
        		     "&isToDisplayPageViewer=" + isToDisplayPageViewer + 
					 "&projectName=" +projectName + "&subProjectName=" +subProjectName + "&productKey=" + scriptMain.scriptConfig.getValue("productKey") + "&controllerInfo=" + scriptMain.scriptConfig.getValue("controllerInfo") + "&timeZoneId=" + timeZoneId;
        String encodeUrl="";
        try {
			
			// When nettestConfig is "on", the query built above is replaced by a short one for the
			// guest user, and the page opened is ProductUI instead of testscript/index.html.
			if(scriptMain.scriptConfig.getValue("nettestConfig").equals("on"))
			{
				String urlForNettest = "requestFrom=nettest&testRun=" + testRun + "&userName=guest"; 
				encodeUrl = URLEncoder.encode(urlForNettest, "UTF-8");
				url = scriptMain.urlCodeBase + "../../ProductUI?" + encodeUrl;
				
			}else{
				encodeUrl = URLEncoder.encode(url, "UTF-8");
        url = scriptMain.urlCodeBase + "../../testscript/index.html?" + encodeUrl; 
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
        try {
        	// Any failure while converting or opening the URL is printed, and the progress bar is
        	// still hidden on the next line.
        	java.net.URL launchURL = new java.net.URL(url);
			ScriptUtils.openWebpage(launchURL.toURI());
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace(); 
		}
		scriptMain.progressBar.setVisible(false);
	}
    
	/**
	 * Builds the scenario keyword text with one newline-terminated line per keyword, then uploads
	 * it. Optional keywords appear only when their DTO setting is set.
	 */
	public void createKeywordFile()
	{
		StringBuffer strBufKey = new StringBuffer();
		StringBuffer strBufUploadResponse = new StringBuffer();
		ServletReport shutdownNS = new ServletReport();
        String proxyStr = getProxyStr();
        try
        {
        	String strscriptType = "";
        	String subScriptType = "";
            // One group per script, named TestGroup1 to TestGroupN. For 3 scripts that gives
            // TestGroup1..TestGroup3 and "SESSIONS 3".
            if (scriptList != null && scriptList.size() > 0) 
	        {
	           for (int i = 0; i < scriptList.size(); i++) 
	           {
	        	   strBufKey.append("SGRP TestGroup" + (i+1) + " NA Internet 0 "+ scriptList.get(i) + " " + dto.getUser() + "\n");
	           }
	           strBufKey.append("SCHEDULE ALL Duration DURATION SESSIONS " + scriptList.size() + "\n");
	           strscriptType = "C"; //for click and script only
	           subScriptType = "CLICK_AND_SCRIPT"; //for click and script only
	        }
            else
            {
	           // Single-script branch: the script and sub types come from the flow data, and the
	           // session count is the DTO iteration count.
	           ScriptFlowData  scriptFlowData = this.scriptFlowData;
	           strscriptType     = scriptFlowData.getScriptType();
	           subScriptType     = scriptFlowData.getSubScriptType();
	           strBufKey.append("SGRP TestGroup NA NA Internet 0 "+ strScriptName + " " + dto.getUser() + "\n");
	           strBufKey.append("SCHEDULE ALL Duration DURATION SESSIONS " + dto.getIteration() + "\n");
            }
	            strBufKey.append("G_MAX_CON_PER_VUSER ALL 0 1 1 1 1 8 \n");
	            strBufKey.append("G_TRACING ALL 4 1 0 0 0 0 \n");
	            strBufKey.append("TNAME Script_Test \n");
	            strBufKey.append("DEBUG_TRACE 1 \n");
	            strBufKey.append("G_DEBUG ALL 4 \n");
	            strBufKey.append("G_MODULEMASK ALL HTTP \n");
	            // An empty run-logic name omits the keyword entirely.
	            if(!dto.getRunlogicName().isEmpty())
	            {
	            	strBufKey.append("G_SCRIPT_RUNLOGIC TestGroup "+dto.getRunlogicName()+"\n");
	            }
	            if(dto.getValFetchInlineObjects()!=0)
	            {
	            	strBufKey.append("G_GET_NO_INLINED_OBJ ALL "+dto.getValFetchInlineObjects()+"\n");
	            }
	            strBufKey.append("G_VUSER_TRACE ALL 2 \n");
	            if(dto.getValPageAsTransaction()!=0)
	            {
	            	strBufKey.append("PAGE_AS_TRANSACTION " + dto.getValPageAsTransaction()+"\n");
	            }
	            if(dto.getValContinueTestonPageError()!=0)
	            {
	            	strBufKey.append("G_CONTINUE_ON_PAGE_ERROR ALL ALL "+dto.getValContinueTestonPageError()+"\n");
	            }
	            // Written only when the value is 0, so this line, when present, always reads
	            // "ENABLE_NS_MONITORS 0".
	            if(dto.getValCheckEnableDisableNsMon()==0)
	            {
	            	strBufKey.append("ENABLE_NS_MONITORS "+ dto.getValCheckEnableDisableNsMon()+"\n");
	            }
	            strBufKey.append("MAX_DYNAMIC_HOST 20 \n");
	            strBufKey.append("G_DISABLE_ALL_HEADER ALL "+ dto.getValCheckEnableScriptHeader()+"\n");
	            // A negative value leaves the recorded think time alone. Zero turns on the
	            // override without a page think time, and a positive value also adds
	            // G_PAGE_THINK_TIME with that value.
	            if(dto.getValOverrideThinkTime()>= 0)
	            {
	            	strBufKey.append("G_OVERRIDE_RECORDED_THINK_TIME ALL ALL 1 \n");
	            	if(dto.getValOverrideThinkTime() !=0)
	            	{
	            		strBufKey.append("G_PAGE_THINK_TIME ALL ALL 2 "+ dto.getValOverrideThinkTime() +"\n");
	            	}
	            }
	            // Retain 1 with simulate 0 gives "G_NEW_USER_ON_SESSION ALL 0 1", any other retain
	            // with simulate 0 gives "ALL 0 0", and a non-zero simulate value writes nothing.
	            if(dto.getValRetainData()==1 && dto.getValSimulateUser()==0)
	            {
	            	strBufKey.append("G_NEW_USER_ON_SESSION ALL 0 "+ dto.getValRetainData()+"\n");
	            }
	            else if(dto.getValSimulateUser()==0)
	            {
	            	strBufKey.append("G_NEW_USER_ON_SESSION ALL "+ dto.getValSimulateUser()+" 0\n");
	            }
	        // RBU keywords are forced for click and script even when the real-browser-user flag is
	        // 0.
	        if (dto.getValcheckUserAsRealBrowserUser() != 0 || subScriptType.equalsIgnoreCase("CLICK_AND_SCRIPT"))
            {
                strBufKey.append("RBU_ENABLE_AUTO_PARAM 1\n");
                strBufKey.append("G_RBU ALL ALL 1 1 0 1 1 0\n");
            }
	        
	        if(dto.getValCheckSaveHttpResponsebody() != 0 && subScriptType.equalsIgnoreCase("CLICK_AND_SCRIPT"))//this keyword should's come for click and script pass in RBU if HAR/JPG using command line
	        {
	        	strBufKey.append("G_RBU_HAR_SETTING ALL 1 0 0 1\n");
	        }
            if(dto.isValCaptureVideo())
	        {
	        	strBufKey.append("G_RBU_CAPTURE_CLIPS ALL 1 100 100\n");
	        }
            // Only scripts whose type is JAVA, in any case, get the class path keyword.
            if(strscriptType.equalsIgnoreCase("JAVA")) 
	        {
	        	keywordForJavaTypeScript(strBufKey);
	        }
	        if(!proxyStr.equals(""))
	        {
		    	strBufKey.append(proxyStr+"\n");
	        }
            if(dto.isDebugerModeOn())
            {
            	strBufKey.append("ENABLE_PROGRESS_REPORT 0\n");
            }
            strBufKey.append("ENABLE_ALERT 0\n");
            if(dto.isEnableHttpResponseTimeout()){
            	// Both values are multiplied by 1000, e.g. 30 and 60 give "G_IDLE_MSECS ALL 30000
            	// 60000".
            	strBufKey.append("G_IDLE_MSECS ALL "+dto.getHttpNoActivityTimeoutValue()*1000+" "+ dto.getEnableHttpResponseTimeoutValue()*1000+"\n");
            }
            if(dto.getScenarioProfPath()!=null){
              // Unlike the other keywords, this line is appended without a trailing newline.
              strBufKey.append("SCENARIO_SETTINGS_PROFILE "+dto.getScenarioProfPath());  
            }
	        //Upload the file to server
	        String destinationFilePath = "/tmp/." + scriptMain.scriptConfig.getValue("userName") + ".TestScript";
	        // The upload target is a per-user hidden file in /tmp, named from the configured
	        // userName, and it is written with mode "664".
	        scriptLog.debugLog(className, "createKeywordFile", "", "", "username= " + scriptMain.scriptConfig.getValue("userName")+" groupname= "+scriptMain.scriptConfig.getValue("groupName")+" user= "+dto.getUser());
	        // createTestScen calls this method before running its command, so the upload completes
	        // before the scenario is created.
	        shutdownNS.FileUpload(ScriptMain.urlCodeBase, "../NetstormServlet", strBufKey.toString(), destinationFilePath, scriptMain.scriptConfig.getValue("userName"), scriptMain.scriptConfig.getValue("groupName"), "664", "Data", strBufUploadResponse);
        }
	   catch(Exception e)
	   {
		   // Exceptions are only logged, so createTestScen still goes on to run
		   // nsi_create_test_scen.
		   scriptLog.stackTraceLog(className, "ScriptTest", "", "", "Exception in the creating the file:" ,e);
	   }
	}
    
    /**
     * Returns the first element of the command result as the scenario name, or null when
     * chkErrorAndShowAlert reports an error.
     */
    private String createTestScen()
    {
    	scriptLog.debugLog(className, "createTestScen", "", "", "Method called.");
    	createKeywordFile();
    	StringBuffer strBufResponse = new StringBuffer();
		String strCmd = "nsi_create_test_scen";
		String workspace = scriptMain.getWorkspaceWithProfilePath(profileName);
		String strCmdArgs = "";
		
	    // In list mode only the first script's path is passed with -s; otherwise the path is
	    // workspace/project/subproject/script.
	    if(scriptList != null && scriptList.size() > 0)
		   strCmdArgs = "-s " + scriptList.get(0) + " -u " + scriptMain.scriptConfig.getValue("userName") + " -n " + dto.getUser();
	    else
		   strCmdArgs = "-s " + workspace + "/" + projectName + "/" + subProjectName +"/"+strScriptName + " -u " + scriptMain.scriptConfig.getValue("userName") + " -n " + dto.getUser();
		
		Vector vtChkHttpErr = getResultByCmd(strCmd, strCmdArgs, strBufResponse);
		if (!ScriptUtils.chkErrorAndShowAlert(vtChkHttpErr, strBufResponse))
		    return null;
		
		return (vtChkHttpErr.get(0).toString());
	}

   /*Starts the test run and returns the test run number, or an empty string on error*/
	private String startNetstorm(String strTestScen) 
	{
		scriptLog.debugLog(className, "startNetstorm", "", "", "Method called.");
		StringBuffer strBufResponse = new StringBuffer();
		String strCmd = "nsu_start_test";
		String workspace = scriptMain.getWorkspaceWithProfilePath(profileName);
		// Default arguments look like "-n scen -W ws -S test_script -u name".
		String strCmdArgs = "-n " + strTestScen + " -W " + workspace;
		String strUserName = " -u " + scriptMain.scriptConfig.getValue("userName");
		String strTestRunName = "";
		strCmdArgs = strCmdArgs  + " -S test_script" + strUserName;
		// In debug mode the arguments are rebuilt completely, with "-S debug" in place of "-S
		// test_script".
		if(dto.isDebugerModeOn())
		   strCmdArgs = "-n " + strTestScen + " -S debug" +  " -W " + workspace + strUserName;
		
		Vector vtChkHttpErr = getResultByCmd(strCmd, strCmdArgs, strBufResponse);
		if (!ScriptUtils.chkErrorAndShowAlert(vtChkHttpErr, strBufResponse))
		   return strTestRunName;
		
		// The run number is read from index 1 of the result, not from index 0 as in
		// createTestScen.
		return vtChkHttpErr.elementAt(1).toString();
	}
   
	/**
	 * Every server command goes through here. The response text is collected in strBufResponse,
	 * which callers pass to chkErrorAndShowAlert.
	 */
	private Vector getResultByCmd(String strCmd, String strCmdArgs,StringBuffer strBufResponse)
    {
        	scriptLog.debugLog(className, "getResultByCmd", "", "", "Method Started, Cmd = " + strCmd + ", cmd args = " + strCmdArgs);
        	ServletReport sReport = new ServletReport();
    		return sReport.runCmd(ScriptMain.urlCodeBase, "../NetstormServlet", strCmd,strCmdArgs, "", 0, scriptMain.userName, null,strBufResponse);
    } 
	 
    /**
     * Takes the project, sub project and node name from positions 2, 3 and 4 of the selected tree
     * path, and returns without a window if nothing is selected.
     */
    private void openDebugTraceWindow(String strTraceType)
	    {
	    	Vector vtHierarchy = scriptMain.scriptLeftPane.getSelectedNodeName(true);
	    	if (vtHierarchy == null)
	    		return;
	    	String strNodeName = vtHierarchy.get(4).toString();
	    	String projectName = vtHierarchy.get(2).toString();
	    	String subProjectName = vtHierarchy.get(3).toString();
			String strTitle = "Test Run Trace - " + scriptMain.serverHost + " - " + projectName + "/" + subProjectName+ "/" + strNodeName + " - "+ strTraceType;
			String strUserInfo = scriptMain.userName + "/"+ scriptMain.groupName + "/" + scriptMain.userType;
			String sessionInfo = "Script testing:" + strUserInfo;
			debugTraceWindow = new DebugTraceWindow(strTitle, sessionInfo,strTraceType, ScriptMain.urlCodeBase, scriptMain.basicService);
			Dimension dm = Toolkit.getDefaultToolkit().getScreenSize();
			debugTraceWindow.setSize(new Dimension(950, 700));
			// Centers the 950x700 window: on a 1920x1080 screen, x = (1920-950)/2 = 485 and y =
			// (1080-700)/2 = 190.
			int x = (dm.width - 950) / 2;
			int y = (dm.height - 700) / 2;
			debugTraceWindow.setLocation(x, y);
			debugTraceWindow.setState(Frame.NORMAL);
			debugTraceWindow.setVisible(true);
		}	
	  
	  /**
	   * Appends NJVM_CLASS_PATH only when the DTO has a class path; an exception is printed and
	   * leaves the buffer unchanged.
	   */
	  private void keywordForJavaTypeScript(StringBuffer strBufKey)
	  {
		  try
	      {
		      if(dto.getJavaClassPath() != null)
		      {
			      strBufKey.append("NJVM_CLASS_PATH "+dto.getJavaClassPath()+"\n");
		      }
	      }
	      catch(Exception e)
	      {
		     e.printStackTrace();
	      }
	  }
	  
	  // Return Proxy Option String from the DTO settings
      private String getProxyStr()
	  {
	        // For example, HTTP proxyA on port 8080 and HTTPS proxyB with no port give
	        // "G_PROXY_SERVER ALL 2 http=proxyA:8080;https=proxyB". With no proxies set, the
	        // result is empty and createKeywordFile adds no line.
	        String proxyStr = "";
	        try {
	            String httpPort = dto.getHttpPort();
	            String httpProxy = dto.getHttpProxy();
	            String httpsPort = dto.getHttpsPort();
	            String httpsProxy = dto.getHttpsProxy();
	            // Creating proxy string for http
	            if (!httpProxy.equals("") && httpPort.equals(""))
	                proxyStr += "G_PROXY_SERVER ALL 2 http=" + httpProxy;
	            else if (!httpProxy.equals(""))
	                proxyStr += "G_PROXY_SERVER ALL 2 http=" + httpProxy + ":" + httpPort;
	            // Creating proxy string for https
	            if (!httpsProxy.equals("") && httpsPort.equals(""))
	                proxyStr += (proxyStr.equals("") ? "G_PROXY_SERVER ALL 2 https="
	                        : ";https=") + httpsProxy;
	            else if (!httpsProxy.equals(""))
	                proxyStr += (proxyStr.equals("") ? "G_PROXY_SERVER ALL 2 https="
	                        : ";https=")+ httpsProxy + ":" + httpsPort;
	            // Creating proxy string for use as https proxy also
	            if (dto.isUseAsHttps()) {
	                // When isUseAsHttps is set and an HTTP proxy exists, the whole string is
	                // replaced, e.g. "G_PROXY_SERVER ALL 2 all=proxyA:8080", and any https part is
	                // dropped.
	                if (!httpProxy.equals("") && httpPort.equals(""))
	                    proxyStr = "G_PROXY_SERVER ALL 2 all=" + httpProxy;
	                else if (!httpProxy.equals(""))
	                    proxyStr = "G_PROXY_SERVER ALL 2 all=" + httpProxy + ":" + httpPort;

	            }
	        } catch (Exception exception) {
	        	exception.printStackTrace();
	        }
	        return proxyStr;
	    }
      
      
      //This function connect to debugger socket and read messages from that
      private void makeConnectionWithDebugger(String strTestRun, ArrayList strArr)
      {
    	  // Sends the breakpoint list with the run number and the script path to the debugger
    	  // socket, then updates the UI from the reply.
    	  scriptLog.debugLog(className, "makeConnectionWithDebugger", "", "", "Method Started, testRun = " + strTestRun + ", breakPoint list = " + strArr);
    	  StringBuffer strBufResponse = new StringBuffer();
    	  try
    	  {
    		    String profWithScriptPth = scriptMain.scriptPthWithTr.get(strTestRun);
    		    // This path is relative to the project, with a scripts folder inserted before the
    		    // script name, e.g. "Proj/Sub/scripts/Login".
    		    String absoluteScriptPth = projectName + "/" + subProjectName + "/scripts/" + strScriptName; 
    		    ServletReport shutdownNS = new ServletReport();
                Vector vtNSDebuDataRead = shutdownNS.connectToDebuggerSocket(ScriptMain.urlCodeBase, "../NetstormServlet", "Connect", strTestRun, strBufResponse, strArr,absoluteScriptPth);
                // The reply is read only if it has at least two entries: index 0 is a Boolean
                // termination flag and index 1 is a StringBuffer of debugger output.
                if(vtNSDebuDataRead.size()>1)
                {
                	boolean isTestTerminated = (Boolean) vtNSDebuDataRead.get(0);
                	// The debug toolbar and the script menu bar are reset as soon as a reply
                	// arrives, whether or not the test terminated.
                	this.scriptMain.scriptToolBar.enableDisableDebugToolBarView(false);
                    this.scriptMain.scriptMenuBar.setScriptMenuBarDisbale(false);
                	StringBuffer strBufDebugRead = (StringBuffer)vtNSDebuDataRead.get(1);
                	if(isTestTerminated)
                	{
                		scriptMain.progressBar.setVisible(false);
                		scriptMain.scriptUtils.clearTextArea(scriptMain.scriptData);
                		// After the text area is cleared, the debugger output is parsed for the
                		// breakpoint currently hit in this script.
                		scriptMain.scriptEventManager.checkForCurrentBreakPointStr(profileName, projectName, subProjectName, strScriptName, strBufDebugRead);
                	}
                	
                	// A reply that starts with this wait message stops the debugger test through
                	// the event manager.
                	if(vtNSDebuDataRead.get(1).toString().startsWith("Waited for 2 min"))
                	{
                		scriptMain.getScriptEventManagerObj().eventStopDebuggerTest();
                	}
                }
    	  }
    	  catch(Exception e)
    	  {
    		  e.printStackTrace();
    	  }
      }
      
      /**
       * If fetching fails, the error is logged and an empty ScriptFlowData is stored, so later
       * reads of the script type see an object instead of failing on the fetch.
       */
      private void getScriptFlowDataFromServer()
      {
    	  try
          {
        	  //get scriptflowdata
        	  scriptFlowData = scriptMain.getScriptFlowData(scriptMain.getWorkspaceWithProfilePath(profileName), projectName, subProjectName, strScriptName);
          }
          catch(Exception e)
          {	
                 scriptLog.stackTraceLog(className, "getScriptFlowDataObject", "", "", "Exception occurred in getting scriptFlowData" +
                                         " from server", e);
                 scriptFlowData= new ScriptFlowData();
          }
      }

      /**
       * Used by run to read the sub type in single-script mode.
       */
      private ScriptFlowData getScriptFlowDataObject()
      {
         return scriptFlowData;
      }
}
