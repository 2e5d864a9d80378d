package syraBex;
import com.cavisson.netstorm.gui.java.client.common.ScriptLog;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.io.File;
import java.util.Enumeration;
import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import pac1.Bean.Config;
import pac1.Bean.ScriptFlowUtils;
import pac1.Bean.ScriptNode;
import pac1.Bean.ScriptUrlInfo;

import lanbeTix.ScriptPcapParser;
import lanbeTix.ScriptWSDLParser;

import pacServletClient.ServletReport;
import vallaLio.ScriptUtils;

public class ScriptCommonGUI  implements KeyListener, ActionListener
{
	private String className = "ScriptCommonGUI";
	private ScriptMain scriptMain; 
	private ScriptLog scriptLog;
	
	private String utilityName;
	private JDialog dialog;

	private JTextField txtInput, pathFile, pcappathFile;
	private JComboBox profileCombo, projCombo, subProjCombo, scriptTypeCombo;
	
	private String profileName; 
	private String projName;
	private String subProjName;
	private String scriptName;

	private ScriptUrlInfo pageData;
	private int pageType = 0;
	private int WEB_URL_API = 0;
	private JComboBox webUrlTypeComboBox;
	private JRadioButton radioInlineFirst, radioInlineMiddle, radioInlineLast;
	
	private JTextField txtHost, txtPort, txtUserName, txtPassword;
	private ButtonGroup bgForProxy;
	private JCheckBox proxyCheckBox;
	private JComboBox scriptCombo;

	private void eventCreateScript() //For Creating Script
	{
		scriptMain.progressBar.setLabelMsg("Creating Script.....");
		scriptMain.progressBar.setVisible(true);
		String fileName;
		String flowFile = "flow";
		scriptName = txtInput.getText();
		subProjName = (String)subProjCombo.getSelectedItem();
		String errorMsg = "";
		String toolName = "nsu_script_tool";
		String scriptPath = null;
		String workSpace = scriptMain.getWorkspaceWithProfilePath(profileName);
		scriptPath = projName + "/" + subProjName + "/" + "scripts" + "/" + scriptName;
		fileName = flowFile;
		String cmdArgs = "";
		String  profileName = "";

		profileName = (String)profileCombo.getSelectedItem();
		StringBuffer output = new StringBuffer();

		if(scriptName.equals("")) 
		{
			scriptMain.progressBar.setVisible(false);
			JOptionPane.showMessageDialog(null, "Script name can not be empty.", "ERROR", JOptionPane.ERROR_MESSAGE);
			return;
		}

		if (ScriptUtils.isValidName(scriptName,"script",txtInput))
		{
			if(scriptTypeCombo.getSelectedIndex() == 0) 
			{
				cmdArgs = "-w " + workSpace + " -o CreateScript -l WebC -s " + scriptPath + " -f " + fileName + " -U " + scriptMain.userName;
			}
			else 
			{
				cmdArgs = "-w " + workSpace + " -o CreateScript -l WebJava -s " + scriptPath + " -f " + fileName + " -U " + scriptMain.userName;
			}

			if(utilityName.equals("Create Script with WSDL") )
			{
				if(!(checkUniqInstance(scriptMain.scriptData.getWorkPath() + "scripts/" + projName + "/" + subProjName +  "/" + txtInput.getText().trim()))) 
				{
					scriptMain.progressBar.setVisible(false);
					JOptionPane.showMessageDialog(null, "Script already exists.", "ERROR", JOptionPane.ERROR_MESSAGE);
					return;
				}
				if(pathFile.getText().trim().equals("")) 
				{
					scriptMain.progressBar.setVisible(false);
					JOptionPane.showMessageDialog(null, " WSDL file path/url cannot be empty.", "ERROR", JOptionPane.ERROR_MESSAGE);
					return;
				}

				scriptMain.scriptData.setScriptName(scriptName);
				scriptMain.scriptData.setProjectName(projName);
				scriptMain.scriptData.setSubProjectName(subProjName);
				scriptMain.scriptData.setProtocol(scriptTypeCombo.getSelectedItem().toString());
				scriptMain.scriptData.setProfileName(profileName);

				boolean useProxy = false;
				String host  = "";
				int port = 80;       //setup default port
				String userName = "";
				String password = "";
				String proxyCheck = "";

				Enumeration<AbstractButton> buttons = bgForProxy.getElements();
				while(buttons.hasMoreElements())
				{
					JRadioButton b = (JRadioButton)buttons.nextElement();  
					if(b.isSelected())
					{ 
						proxyCheck = b.getText();
						break;
					}  
				}

				if(proxyCheck.equals("System Proxy"))
				{
					/*Proxy handling of System proxy*/	
					String[] serverParams =  Config.getValue("netstorm.script.proxyServer.http").split(":");
					String[] authentication = Config.getValue("netstorm.script.proxyServer.http.authentication ").split("/");

					host = serverParams[0];
					if(serverParams.length > 1)
						port = Integer.parseInt(serverParams[1]);

					userName = authentication[0]; 
					if(authentication.length > 1)    
						password = authentication[1];   	

					useProxy = true;
				 }

				 else if(proxyCheck.equals("Manual Proxy"))
				 { 
					 if(!validateProxyFields())
						return;

					host = txtHost.getText();
					userName = txtUserName.getText();
					password = txtPassword.getText();

					try 
					{
						port = Integer.parseInt(txtPort.getText());
					} 
					catch (NumberFormatException e) 
					{
						scriptLog.errorLog(className, "eventCreateScript", "", "", "Exception:" + e);
					} 

					useProxy = true;
				 } 

				/* WSDL */
				final ScriptWSDLParser scriptWSDLParser;

				if(!ScriptUtils.isURL(pathFile.getText().trim()))
				{
					scriptWSDLParser = new ScriptWSDLParser(scriptLog, scriptMain.scriptData, scriptMain.scriptUtils, scriptMain.scriptConfig, scriptMain, host, port, userName, password, useProxy, profileName);
					new Thread() 
					{
						public void run() 
						{
							scriptMain.progressBar.setVisible(true);
							String WSDLUrl = "";
							scriptWSDLParser.generateScript(pathFile.getText().trim());
							scriptMain.progressBar.setVisible(false);
						}
					}.start();

					dialog.dispose();   // The pop up of create script will get disposed and progress bar will be shown.

					return;
				}


				try
				{
					String tempWSDLURL = "";
					final ScriptWSDLParser scriptWSDLParse1;
					if(pathFile.getText().trim().startsWith("http"))
					{
						scriptWSDLParse1 = new ScriptWSDLParser(scriptLog, scriptMain.scriptData, scriptMain.scriptUtils, scriptMain.scriptConfig, scriptMain, host, port, userName, password, useProxy, profileName);
						new Thread() 
						{
							public void run() 
							{
								scriptMain.progressBar.setVisible(true);
								scriptWSDLParse1.generateScript(pathFile.getText().trim());
								scriptMain.progressBar.setVisible(false);
							}
						}.start();

						dialog.dispose();   // The pop up of create script will get disposed and progress bar will be shown.

						return;
					}

					scriptWSDLParse1 = new ScriptWSDLParser(scriptLog, scriptMain.scriptData, scriptMain.scriptUtils, scriptMain.scriptConfig, scriptMain, host, port, userName, password, useProxy, profileName);
					// No protocol given, so http is prefixed
					new Thread() 
					{
						public void run() 
						{
							scriptMain.progressBar.setVisible(true);
							scriptWSDLParse1.generateScript("http://" + pathFile.getText().trim());
							scriptMain.progressBar.setVisible(false);
						}
					}.start();

					dialog.dispose();   // The pop up of create script will get disposed and progress bar will be shown.

					return;
				}
				catch(Exception e)
				{
					e.printStackTrace();
					JOptionPane.showMessageDialog(null, "Not able to get WSDL for given URL", "ERROR", JOptionPane.ERROR_MESSAGE);
				}
				/* WSDL */
			}

			try 
			{
				scriptLog.debugLog(className, "eventCreateScript", "","", "Creating the Script '" + scriptName + "'.");
			
				ServletReport newReport = new ServletReport();
				int retValue = newReport.runCmd(ScriptMain.urlCodeBase, "../NetstormServlet", toolName, cmdArgs, "", 0, scriptMain.userName, null, output);
		
				if(!ScriptUtils.chkErrorAndShowAlert(retValue, output))
				{
					scriptMain.progressBar.setVisible(false);
					return;
				}
				
				if(scriptTypeCombo.getSelectedIndex() == 0)
					scriptMain.scriptLeftPane.addScriptNode(projName, subProjName, scriptName, profileName, 0, true, flowFile + ".c", false);
				else
					scriptMain.scriptLeftPane.addScriptNode(projName, subProjName, scriptName, profileName, 0, true, flowFile + ".java", false);
				
				String msg = "Script '" +scriptName + "' created successfully";
				scriptMain.scriptEventManager.writeAuditLog(msg, "create");
			} 
			catch (Exception exception) 
			{
				exception.printStackTrace();
				scriptLog.stackTraceLog(className,"eventCreateScript","","", "Exception in the creating the file:", exception);
				scriptMain.scriptUtils.appendExceptionToTxtArea(exception, scriptMain.scriptData);
			}

			scriptMain.progressBar.setVisible(false);
			dialog.dispose();
			return;
		}

		scriptMain.progressBar.setVisible(false);
	}
	
	private void eventCreateFlow() //For Creating Flow
	{
		try
		{
			String flowFileName = txtInput.getText();
			profileName = (String)profileCombo.getSelectedItem();
			projName = (String)projCombo.getSelectedItem();    /* Get values from combo boxes */
			subProjName = (String)subProjCombo.getSelectedItem();
			scriptName = (String)scriptCombo.getSelectedItem();
			
			int retValue;
			String cmdArgs = "";
			String toolName = "nsu_script_tool";
			String scriptPath = projName + "/" + subProjName + "/" + "scripts" + "/" + scriptName;
			StringBuffer output = new StringBuffer();
			String workSpace = scriptMain.getWorkspaceWithProfilePath(profileName);
			
			String flowType = scriptMain.getScriptFlowData(workSpace, projName, subProjName, scriptName).getScriptType();
			
			if(flowFileName == null || flowFileName.equals("")) 
			{
				JOptionPane.showMessageDialog(null, "Please provide a valid flow name.", "ERROR", JOptionPane.ERROR_MESSAGE);
				return;
			}

			if(scriptName == null || scriptName.equals("-Select Script-") || scriptName.equals(""))  
			{
				JOptionPane.showMessageDialog(null, "Select valid Script Name.", "ERROR", JOptionPane.ERROR_MESSAGE);
				return;
			}
					
			if(projName == null || subProjName == null || projName.equals("") || subProjName.equals(""))
			{
				JOptionPane.showMessageDialog(null, "Please select from dropdown.", "ERROR", JOptionPane.ERROR_MESSAGE);
				return;
			}

			if (!ScriptUtils.isValidName(flowFileName,"flow",txtInput))
			{
				scriptMain.progressBar.setVisible(false);
				return;
			}
			
			cmdArgs = "-o CreateFlow -s " + scriptPath + " -f " + flowFileName + " -w " + workSpace;
			ServletReport newReport = new ServletReport();
			retValue = newReport.runCmd(ScriptMain.urlCodeBase, "../NetstormServlet", toolName, cmdArgs, "", 0, scriptMain.userName, null, output);
			
			if(!ScriptUtils.chkErrorAndShowAlert(retValue, output))
			{
				scriptMain.progressBar.setVisible(false);
				return;
			}
			ScriptNode rootNode = (ScriptNode) scriptMain.scriptLeftPane.getTreeModel().getRoot();
			ScriptNode profileNode    = scriptMain.scriptLeftPane.getNodeByName(rootNode, profileName);
			ScriptNode projectNode    = scriptMain.scriptLeftPane.getNodeByName(profileNode, projName);
			ScriptNode subProjectNode = scriptMain.scriptLeftPane.getNodeByName(projectNode, subProjName);
			ScriptNode scriptNode     = scriptMain.scriptLeftPane.getNodeByName(subProjectNode, scriptName);
			
			scriptMain.scriptData.setTempScriptNode(scriptNode); /* Temporary node is set so that methods working on the node get the correct path */
			scriptMain.scriptLeftPane.addFlowNode(flowFileName +  "." + flowType.toLowerCase());
			
			scriptMain.progressBar.setLabelMsg("Creating Flow.....");
			scriptMain.progressBar.setVisible(true);
			
		} 
		catch (Exception exception)
		{
			scriptLog.stackTraceLog(className, "eventCreateFlow", "", "", "Exception in the creating the Flow file:", exception);
		}
		
		scriptMain.progressBar.setVisible(false);
		dialog.dispose();
	}
	
	private boolean validateProxyFields()           /* Validation For manual proxy */
	{
		if(proxyCheckBox.isSelected() && txtUserName.getText().trim().equals(""))
		{
			scriptMain.progressBar.setVisible(false);
			JOptionPane.showMessageDialog(null, "User Name can not be empty.", "ERROR", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		
		if(proxyCheckBox.isSelected() && txtPassword.getText().trim().equals(""))
		{
			scriptMain.progressBar.setVisible(false);
			JOptionPane.showMessageDialog(null, "Password can not be empty.", "ERROR", JOptionPane.ERROR_MESSAGE);
			return false;
		}

		return true;
	}
	
	private boolean validatePcapFilePath() //create SCript from Pcap ...
	{
		String fileString;

		if(pcappathFile.getText().trim().equals("")) 
		{
			JOptionPane.showMessageDialog(null, "Pcap file path can not be empty.", "ERROR", JOptionPane.ERROR_MESSAGE);
			return false;
		}

		if(!checkUniqInstance(scriptMain.scriptData.getWorkPath() + "scripts/" + projName + "/" + subProjName +  "/" + txtInput.getText().trim()))
			return false;

		fileString = scriptMain.scriptUtils.escapeStr(pcappathFile.getText().trim());
		File fileName = new File(fileString);

		if(!fileName.exists()) 
		{
			JOptionPane.showMessageDialog(null, "The Pcap does not exists.", "ERROR", JOptionPane.ERROR_MESSAGE);
			pathFile.setText("");
			pathFile.requestFocus(true);
			return false;
		}
		
		scriptMain.scriptData.setProjectName(projName);
		scriptMain.scriptData.setSubProjectName(subProjName);
		scriptMain.scriptData.setScriptName(txtInput.getText().trim());

		new Thread() 
		{
			public void run() 
			{
				ScriptPcapParser scriptPcapParser;
				scriptPcapParser = new ScriptPcapParser(scriptLog, scriptMain.scriptData, scriptMain.scriptUtils, scriptMain.scriptConfig, scriptMain, "Java Over HTTP");
				
				try 
				{
					scriptMain.progressBar.setLabelMsg("Stopping recording ...");
					scriptMain.progressBar.setVisible(true);
					scriptPcapParser.generateScript(fileString);
					scriptMain.progressBar.setVisible(false);
					
					scriptMain.enableDisable(0);
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
					scriptMain.progressBar.setVisible(false);
				}
			}
		}.start();
		
	return true;
	}
	
	public boolean checkUniqInstance(String fileName) // to check instance
	{
		scriptLog.debugLog(className, "checkUniqInstance", "", "", "Method called. fileName = " + fileName);

		ServletReport newServletReport = null;

		File fileObj = null;
		Boolean exist = null;
		StringBuffer output = null;
		String path = null;
		String errorMsg = "";

		fileObj = new File(fileName);

		if(fileObj.exists()) 
		{
			JOptionPane.showMessageDialog(null, "The script is already exist in client.", "ERROR", JOptionPane.ERROR_MESSAGE);
			txtInput.setText("");
			txtInput.requestFocus(true);
			return false;
		}
		else 
		{
			try 
			{
				newServletReport = new ServletReport();
				output = new StringBuffer();
				path = "/webapps/scripts/" + projName + "/" + subProjName + "/" + txtInput.getText() + "/";
				exist = newServletReport.isFileAvailOnServer(ScriptMain.urlCodeBase, "../NetstormServlet", path, output);

				if(exist == null)
				{	 
					JOptionPane.showMessageDialog(null, output.toString(), "ERROR", JOptionPane.ERROR_MESSAGE);
					return false;
				}

				if(!exist) 
					return true;
				else 
				{
					JOptionPane.showMessageDialog(null, "Script already exist on the server.", "ERROR", JOptionPane.ERROR_MESSAGE);
					txtInput.setText("");
					txtInput.requestFocus(true);
					return false;
				}
			}
			catch(Exception e)
			{
				scriptLog.stackTraceLog(className, "onSessionStart", "", "", "Exception in checking the availabilty of script on the server", e);
				scriptLog.errorLog(className, "onSessionStart", "", "", "can not check for the same script on the server");
				return false;
			}
		}
	}

	private void eventCreateScriptFromPcap() //create script from Pcap
	{
		String flowFile = "flow";
		scriptName = txtInput.getText();
		subProjName = (String)subProjCombo.getSelectedItem();
		String errorMsg = "";
		String toolName = "nsu_script_tool";
		String scriptPath = null;
		scriptPath = projName + "/" + subProjName + "/" + scriptName;

		if(scriptName.equals("")) 
		{
			JOptionPane.showMessageDialog(null, "Script name can not be empty.", "ERROR", JOptionPane.ERROR_MESSAGE);
			return;
		}

		if (ScriptUtils.isValidName(scriptName,"script",txtInput))
		{
			if(validatePcapFilePath())
				dialog.dispose();
		}
	}

	private void eventAddPage()
	{
		scriptName = txtInput.getText();
		
		projName = scriptMain.scriptLeftPane.getOpenProjName();
		subProjName = scriptMain.scriptLeftPane.getOpenSubProjName();
		scriptName = scriptMain.scriptLeftPane.getOpenScriptName();
		profileName = scriptMain.scriptLeftPane.getOpenWorkSpaceProfileName();
		String fileName = scriptMain.scriptLeftPane.getOpenFileName();
		String workSpace = scriptMain.getWorkspaceWithProfilePath(profileName);
		ScriptRightPane scriptRightPane = scriptMain.getCurrentlyFocussedTab().getScriptRightPaneObj();

		String flowFile = fileName.split("\\.")[0];
		
		String scriptType = scriptMain.scriptData.getScriptType();
		int retValue;
		String toolName = "nsu_script_tool";
		String scriptPath = projName + "/" + subProjName + "/" + "scripts" + "/" + scriptName;

		StringBuffer cmdArgs = new StringBuffer();
		String argument = "";
		StringBuffer output = new StringBuffer(); 	// NetStorm error mesg.
		ScriptEditorEventManager scriptEditorEventManager = scriptMain.getScriptEditorEventManagerObj();
		
		scriptLog.debugLog(className, "eventAddPage", "","", "Creating the Script '" + scriptName + "'.");

		try
		{
			if((argument = getPageArgumentStr()) == null)
				return;
			
			if(scriptName.equals(""))
				return;
			
			if (pageType == WEB_URL_API && webUrlTypeComboBox != null && webUrlTypeComboBox.getSelectedItem().equals("InLine"))
			{
				if(radioInlineFirst.isSelected()) // If first is select then insert inline API at first page
				{ 
					if(!scriptEditorEventManager.insertInlineUrlInWebUrlApi(argument, "First_URL"))
						return;
				} 
				else if(radioInlineMiddle.isSelected()) // If middle is select then insert inline API at middle page
				{ 
					if(!scriptEditorEventManager.insertInlineUrlInWebUrlApi(argument, "Middle_URL"))
						return;
				} 
				else if(radioInlineLast.isSelected()) // If last is select then insert inline API at end
				{
					if(!scriptEditorEventManager.insertInlineUrlInWebUrlApi(argument, "Last_URL"))
						return;
				}
			}
			else
			{	
				if(scriptType.equals("C"))
				{
					scriptEditorEventManager.eventOkCAPI(argument + "\n\n" + ScriptFlowUtils.appendIndent()
						+ "ns_page_think_time(0);" + "\n\n");
				}
				else
				{
					scriptEditorEventManager.eventOkCAPI(argument + "\n\n" + ScriptFlowUtils.appendIndent(4) 
						+ "status = nsApi.ns_page_think_time(0);" + "\n");
				}
			}

			if(pageType == WEB_URL_API && (pageType != WEB_URL_API || !webUrlTypeComboBox.getSelectedItem().equals("Main")))
			{
				if(webUrlTypeComboBox.getSelectedItem() == null || !webUrlTypeComboBox.getSelectedItem().equals("InLine")) // if not inline option then just return
					return;
				
				ScriptInfo scriptInfo = new ScriptInfo(scriptRightPane.getText(),scriptMain.scriptLeftPane.getOpenFileType(),scriptRightPane.getEditor().getCaretPosition(),scriptLog);
				ScriptPageData pageDataObj=scriptInfo.getPageDataObj();
				ScriptEmbData embDataObj=scriptInfo.getEmbDataObj(pageDataObj);
				
				if(pageDataObj != null && pageDataObj.getPageType() == 0)
				{
					this.pageData.setPageName(pageDataObj.getPageName());
					this.pageData.setUrlType(false); 
					this.pageData.setInlineUrlId(embDataObj.getEmbURLNum()); // setting inline url name
					
					cmdArgs.append("-o UpdateDump -s " + scriptPath + " -f " + flowFile + " -P \"" + this.pageData.toString(0) + "\"");
					scriptLog.debugLog(className, "eventAddPage", "", "", "Arguments for Script tool='" + cmdArgs.toString() + "'.");
				}
				else
				{
					JOptionPane.showMessageDialog(null, "Cursor is not in any Web URL action API block.\r\nPlease click on a line of the Web URL action API block to insert Inline.", "Error", JOptionPane.ERROR_MESSAGE);
					return;
				}
			} 
			else if(ScriptUtils.isValidName(scriptName,"script",txtInput)) 
			{
				cmdArgs.append("-w " + workSpace + " -o UpdateDump -s " + scriptPath + " -f " + flowFile + " -P \"" + this.pageData.toString(0) + "\"");
				scriptLog.debugLog(className, "eventAddPage", "", "", "Arguments for Script tool='" + cmdArgs.toString() + "'.");
			}
			scriptLog.debugLog(className, "eventAddPage", "", "", "Creating the Script '" + scriptName + "'.");

			ServletReport newReport = new ServletReport();
	
			retValue = newReport.runCmd(ScriptMain.urlCodeBase, "../NetstormServlet", toolName, cmdArgs.toString(), "", 0, scriptMain.userName, null, output);
		
			if(!ScriptUtils.chkErrorAndShowAlert(retValue, output))
			{
				return;
			}
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
			scriptLog.stackTraceLog(className, "eventAddPage", "", "", "Exception in the creating the file:", exception);
			scriptMain.scriptUtils.appendExceptionToTxtArea(exception, scriptMain.scriptData);
		}
		dialog.dispose();
	}
	
}
