/*
 * Lets the current user stop one of their own running tests from a dialog. stopTest asks the
 * server for all running tests, keeps those that match this controller and the user's test script,
 * and shows them in a table with a radio button on each row. The Stop Test button in the lower
 * pane sends a stop command for the selected row and removes that row. The kept entries live in
 * currentRunningTRsInfo, which stopTest, the table data and the button handler all share; the
 * handler removes each stopped entry, and when none remain the dialog closes and the toolbar's
 * stop button is disabled.
 */
package vallaLio;

import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import pacServletClient.ServletReport;

import syraBex.ScriptMain;

public class ScriptStopTest 
{
  private final String className = "ScriptStopTest";

  ScriptMain			scriptMain;
  ScriptLog				scriptLog;
  JOptionPane			optionPane ;
  JDialog 				showDialog;
  /**
   * Each entry has four pipe-separated fields: a name, the literal Running, a value from the
   * server line and a path; the button handler rebuilds the same format from the table cells to
   * remove an entry after a stop.
   */
  private Vector<String> currentRunningTRsInfo;

  public ScriptStopTest(ScriptMain sm, ScriptLog sl)
  {
      scriptMain		= sm;
      scriptLog			= sl;
  }

  /*
  * Description			: This function creates a dialog which shows the running tests of the current user and lets one be stopped
  * Method Name			: stopTest
  * Parameter passed at	: None
  * Return Type			: None
  */
  public void stopTest() 
  {
  	scriptLog.debugLog(className, "StopTest", "", "", "Method called");
      try
      {
    	  	//Finds all the running TRs
    	  	ServletReport sr = new ServletReport();
    	  	StringBuffer errDesc = new StringBuffer();
    		Vector vectTRs = sr.runCmd(scriptMain.urlCodeBase, "../NetstormServlet", 
    				"nsu_show_all_netstorm", "", "", 0, scriptMain.userName, scriptMain.userType, errDesc);     	    
    		
    		if(currentRunningTRsInfo==null)
    			currentRunningTRsInfo = new Vector<String>();
    		
    		// An empty reply means no test is running at all, so the method returns before it
    		// builds any dialog.
    		if(vectTRs!=null && vectTRs.size() == 0)
    		{
    			JOptionPane.showMessageDialog(null, "Currently No test is in Running Mode", "Error", JOptionPane.ERROR_MESSAGE);
    			return;
    		}
    		String controllerSpecificInformation = scriptMain.controllerSpecificInformation; 
    		String[] arrTRInfo;
    		String TRInfo, tempTRTcPath;
    		for (int i = 0; i < vectTRs.size(); i++) 
        	 {
        		 TRInfo = vectTRs.get(i).toString();
        		 // Lines without a pipe are skipped; a line that is kept must have at least 21
        		 // fields, since index 20 is read.
        		 if(TRInfo.indexOf("|") != -1)
        		 {
        			 arrTRInfo = TRInfo.split("\\|");
            		 // Field 0 must appear within the controller information, and field 5 must
            		 // equal the user name wrapped in dots and followed by TestScript, so only
            		 // this user's runs on this controller are listed.
            		 if(controllerSpecificInformation.indexOf(arrTRInfo[0])!= -1 && arrTRInfo[5].equals("." + scriptMain.userName+ ".TestScript"))
            		 {
            			 tempTRTcPath = arrTRInfo[1] + "/" + arrTRInfo[2] + "/" + arrTRInfo[5];
	            		 // Example: fields 1 A, 2 B, 3 N, 5 .u.TestScript and 20 X give
	            		 // N|Running|X|A/B/.u.TestScript.
	            		 TRInfo = arrTRInfo[3] + "|Running|" + arrTRInfo[20] + "|" + tempTRTcPath;
	                	 currentRunningTRsInfo.add(TRInfo);	 
	            	
            		 }
        		 }
        	 }
    		if(currentRunningTRsInfo.size()==0)
    		{
    			JOptionPane.showMessageDialog(null, "Currently No test is in Running Mode", "Error", JOptionPane.ERROR_MESSAGE);
    			scriptMain.scriptToolBar.btnStopScriptDebug.setEnabled(false);
    			return;
    		}
    		optionPane = new JOptionPane();
    		// The option pane's own message and button components are removed, so it holds only
    		// the table and the custom button row.
    		optionPane.removeAll();
    	    optionPane.setLayout(new BorderLayout());
    	    showDialog = optionPane.createDialog(scriptMain.mainFrame, controllerSpecificInformation + "Stop Test '");
    	    ScriptUtils.calculateLocation(showDialog, 600, 370); 

    	    showDialog.setResizable(true);
          
    	    Object[][] toStopTestCaseData = createtableData(currentRunningTRsInfo);
    	    JTable dataTable = new CreateTable(toStopTestCaseData).getTable();
    	    if(dataTable==null)
    	    {
    			return;
    	    }
    	    JScrollPane sp = new JScrollPane(dataTable);
    	    optionPane.add(sp, BorderLayout.CENTER);
    	    optionPane.add(createLowerPaneForStopDialog(dataTable, showDialog), BorderLayout.SOUTH);
    	    showDialog.setVisible(true);	
      }
      catch(Exception e) 
      {
    	  scriptLog.stackTraceLog(className, "stopTest", "", "", "Exception", e); 
      }
  }

  /*
  * @desc                    	:Function to createLowerPaneForStopDialog and add it to Stop Dialog showdialog
  * @return                  	:JPanel type: panel with the Stop Test and close buttons
  * @param dataTable			:JTable type: type of table to be added to the dialog
  * @param showDialog			:JDialog type:stop dialog
  */

  private JPanel createLowerPaneForStopDialog(JTable dataTable, final JDialog showDialog) 
  {
  	JPanel jPanel = new JPanel();
      GridBagLayout gridbag = new GridBagLayout();
      GridBagConstraints c;
      gridbag.rowHeights = new int[] {0, 7};
      gridbag.columnWidths = new int[] {0, 7 ,7 };
      jPanel.setLayout(gridbag);

      JButton jButtonStopTest = new JButton();
      jButtonStopTest.setText("Stop Test");      
      jButtonStopTest.setActionCommand("Kill");
      jButtonStopTest.setToolTipText("Stop Selected Test");
      final JTable dataTableCopy=dataTable;
      jButtonStopTest.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
        	 //To find out that row which radio button is selected
        	 int currTestRow = 0;
        	 String currTestScenarioName = "";
        	 // The first row whose radio button is selected gives the row index and scenario name;
        	 // its four cell texts are joined with pipes so they match, and remove, that row's
        	 // entry in the shared list.
        	 for (int row = 0; row < dataTableCopy.getRowCount(); row++) 
        	 {
        		if(((JRadioButton) dataTableCopy.getValueAt(row, 0)).isSelected() )
        		{
        			currTestRow = row;
        			currTestScenarioName = dataTableCopy.getValueAt(row, 1).toString();
        			String stmTRInfo =  currTestScenarioName + "|" + 
        			dataTableCopy.getValueAt(row, 2).toString() + "|" + dataTableCopy.getValueAt(row, 3).toString() + "|" + dataTableCopy.getValueAt(row, 4).toString() ;
        			currentRunningTRsInfo.remove(stmTRInfo);
        			break;
        		}
        	 }
        	ServletReport sr = new ServletReport();
    		String command = "nsu_stop_test";
    		String arguments = "-f " + currTestScenarioName;
    		StringBuffer errDesc = new StringBuffer();
    		Vector vectTRs = sr.runCmd(scriptMain.urlCodeBase, "../NetstormServlet", command, arguments, "", 0, scriptMain.userName, scriptMain.userType, errDesc);
    		scriptLog.debugLog(className, "ScriptStopTest", "command output of stop test", "", vectTRs.toString());
    		// Success is judged only by the absence of the text ERROR in the command output.
    		if(vectTRs.toString().indexOf("ERROR")!=-1)
    			JOptionPane.showMessageDialog(null, vectTRs.toString(), "Error", JOptionPane.ERROR_MESSAGE);
    		else
    			JOptionPane.showMessageDialog(null, "Test stopped successfully.", "", JOptionPane.INFORMATION_MESSAGE);
    	
			// While entries remain, the stopped row is removed from the table model and the first
			// remaining row is selected, so the next Stop press has a target; once the table or
			// the list is empty, the dialog closes and the toolbar button is disabled.
			if(currentRunningTRsInfo.size()!=0)
			{
				((DefaultTableModel) dataTableCopy.getModel()).removeRow(currTestRow);
				if(dataTableCopy.getRowCount()!=0)
					((JRadioButton)dataTableCopy.getValueAt(0, 0)).setSelected(true);
				
				if(dataTableCopy.getRowCount()==0)
				{
					showDialog.dispose();
					scriptMain.scriptToolBar.btnStopScriptDebug.setEnabled(false);
				}
			}
    		else
    		{
    			showDialog.dispose();
    			scriptMain.scriptToolBar.btnStopScriptDebug.setEnabled(false);
    		}
        	 
         }
      });

      //Gap between StopTest button and close button
      c = new GridBagConstraints();
      // A right inset of 5 on Stop Test and a left inset of 15 on close keep the two buttons apart
      // in one row.
      c.insets= new Insets(10,0,0,5);
      c.gridy = 0; c.gridx = 0; 
      jPanel.add(jButtonStopTest, c);
      
      JButton close = new JButton("close");
      close.setActionCommand("Cancel");
      close.setToolTipText("Close this window");
      close.addActionListener(new ActionListener() {

          public void actionPerformed(ActionEvent e) {
        	 showDialog.dispose();
          }
      });
      
      c = new GridBagConstraints();
      c.insets= new Insets(10,15,0,0);
      c.gridy = 0; c.gridx = 1;
      jPanel.add(close, c);
      
      return jPanel;
  }
  
  /**
   * Builds one table row per entry, with a radio button in column 0 that is selected only on the
   * first row, then the four pipe-separated fields in columns 1 to 4; an empty vector yields an
   * empty array.
   */
  public Object[][] createtableData(Vector<String> toStopCaseData)
  {
  	 Object[][] rowData = new Object[toStopCaseData.size()][5] ;
  	 String TestScenarioInfo[];
  	 for (int row = 0; row < toStopCaseData.size(); row++) 
  	 {
  		TestScenarioInfo = toStopCaseData.get(row).split("\\|");
  		if(row==0)
  			rowData[row][0] = new JRadioButton(null, null, true);
  		else
  			rowData[row][0] = new JRadioButton();
  		rowData[row][1] = TestScenarioInfo[0];
  		rowData[row][2] = TestScenarioInfo[1];
  		rowData[row][3] = TestScenarioInfo[2];
  		rowData[row][4] = TestScenarioInfo[3];
  	 }
  	 return rowData;
  }
}
