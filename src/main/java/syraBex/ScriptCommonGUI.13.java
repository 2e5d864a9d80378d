package syraBex;
import com.cavisson.netstorm.gui.java.client.common.ScriptLog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import pacServletClient.ServletReport;
import vallaLio.ScriptUtils;

/**
 * Dialog logic for encoding columns of a file. Builds the input panel, checks the fields, and
 * sends the request to the servlet.
 */
public class ScriptCommonGUI implements KeyListener, ActionListener{
  private String className = "ScriptCommonGUI";
  private ScriptLog scriptLog;
  private ScriptMain scriptMain;

  private JTextField txtInputFilePath;
  private JTextField txtOutputFilePath;
  private JTextField txtColDelimiter;
  private JTextField txtStartIndex;
  private JTextField txtColIndex;
  private JCheckBox chkCompleteFile;
  private JRadioButton isFileRadioBtn;
  private JRadioButton isDirRadioBtn;
  private JCheckBox sameAsInpFileCheck;
  private JDialog dialog;
  

  /**
   * Every component here shares one GridBagConstraints, so any field set for one component carries
   * over to later ones unless it is reset. Rows use column 0 for the label, columns 1-3 for the
   * field and column 4 for the button. Returns null if building the panel fails.
   */
  private JPanel encodeFileUpperPanel(String inputFilePath) {
    try{
      scriptLog.debugLog(className, "encodeFileUpperPanel" , "" , "" , "Method Started");
      JPanel upperPanel = new JPanel();
      upperPanel.setLayout(new GridBagLayout());
      GridBagConstraints master = new GridBagConstraints();

      JLabel encScriptPath = new JLabel("Input File");
      master.gridx = 0; master.gridy = 0;
      master.anchor = GridBagConstraints.WEST;
      master.weightx = 0.1;
      master.insets = new Insets(5,5,0,5);
      upperPanel.add(encScriptPath, master);

      txtInputFilePath = new JTextField();
      txtInputFilePath.setText (inputFilePath);
      master.gridx = 1;
      master.weightx = 0.8;
      master.gridwidth = 3;
      master.fill = master.HORIZONTAL;
      txtInputFilePath.setEditable(false);
      upperPanel.add(txtInputFilePath,master);

      JButton btnInputBrowseFile = new JButton("Browse");
      master.gridx = 4;
      master.weightx = 0.1;
      upperPanel.add(btnInputBrowseFile, master);
      btnInputBrowseFile.setActionCommand("Browse Input Encode File");
      btnInputBrowseFile.addActionListener(this);
      
      JLabel outputFilePath = new JLabel("Output File");
      master.gridx = 0; master.gridy = 1;
      master.anchor = GridBagConstraints.WEST;
      master.weightx = 0.1;
      upperPanel.add(outputFilePath, master);
      
      
      txtOutputFilePath = new JTextField();
      master.gridx = 1;
      master.gridwidth = 3;
      master.weightx = 0.8;
      master.fill = master.HORIZONTAL;
      upperPanel.add(txtOutputFilePath,master);
      
      
      final JButton btnOutputBrowseFile = new JButton("Browse"); 
      master.gridx = 4;
      master.weightx = 0.1;
      upperPanel.add(btnOutputBrowseFile, master);
      btnOutputBrowseFile.setActionCommand("Browse Output Encode File");
      btnOutputBrowseFile.addActionListener(this);
      
      sameAsInpFileCheck  = new JCheckBox("Same as Input File");
      master.gridx = 1;
      master.gridy = 2;
      // Reset from 3, because the checkbox and both radio buttons each take a single column.
      master.gridwidth = 1;
      master.weightx = 0.3;
      upperPanel.add(sameAsInpFileCheck, master);
      
      isFileRadioBtn = new JRadioButton("is File");
      master.gridx = 2;
      master.weightx = 0.2;
      master.gridwidth = 1;
      upperPanel.add(isFileRadioBtn, master);
      isFileRadioBtn.setSelected(true);
      
      isDirRadioBtn = new JRadioButton("is Dir");
      master.gridx = 3;
      master.weightx = 0.2;
      master.gridwidth = 1;
      upperPanel.add(isDirRadioBtn, master);
      
      // Grouping makes the two radio buttons exclusive, so "is File" starts selected.
      ButtonGroup group = new ButtonGroup();
      group.add(isDirRadioBtn);
      group.add(isFileRadioBtn);
      
      JLabel colIndex = new JLabel("Column Index");
      master.gridx = 0;
      master.gridy = 3;
      master.weightx = 0.1;
      master.anchor = GridBagConstraints.WEST;
      upperPanel.add(colIndex, master);
      
      txtColIndex = new JTextField();
      master.gridx = 1;
      master.weightx = 0.8;
      master.gridwidth = 3;
      master.fill = master.HORIZONTAL;
      upperPanel.add(txtColIndex,master);
      txtColIndex.setToolTipText("Column Index must be Comma seperated as 1,2,3.....");
      
      
      // only accept digits and commas
      txtColIndex.addKeyListener(new KeyAdapter() {
      public void keyTyped(KeyEvent e) {
        char ch = e.getKeyChar();
        if ((!Character.isDigit(ch) && ch != ','))
          e.consume();
        }
      }); 
      
      chkCompleteFile =  new JCheckBox("Complete File");
      master.gridx = 4;
      master.weightx = 0.1;
      upperPanel.add(chkCompleteFile, master);
      
      JLabel columnDelimeter = new JLabel("Column Delimiter");
      
      master.gridx = 0;
      master.gridy = 4;
      upperPanel.add(columnDelimeter, master);
      
      txtColDelimiter = new JTextField(",");
      master.gridx = 1;
      // With NONE, the delimiter and start-row fields keep their three-column width instead of
      // stretching. This also applies to the start-row field added after it.
      master.fill = master.NONE;
      
      upperPanel.add(txtColDelimiter, master);
      txtColDelimiter.setColumns(3);
      
      JLabel startIndex = new JLabel("Start Row Index");
      
      master.gridx = 0;
      master.gridy = 5;
      upperPanel.add(startIndex, master);
      
      txtStartIndex = new JTextField("1");
      master.gridx = 1;      
      upperPanel.add(txtStartIndex, master);
      txtStartIndex.setColumns(3);
      
      // While "Same as Input File" is ticked, the output path cannot be edited. encodeFile then
      // copies the input path into it.
      sameAsInpFileCheck.addActionListener(new ActionListener() {
        
        public void actionPerformed(ActionEvent e) {
          if (sameAsInpFileCheck.isSelected()) {
            btnOutputBrowseFile.setEnabled(false);
            txtOutputFilePath.setEnabled(false);
          }
          else {
            btnOutputBrowseFile.setEnabled(true);
            txtOutputFilePath.setEnabled(true);
          }
        }      
      });
      
      // "Complete File" makes column indexes irrelevant, so the column field is disabled while it
      // is ticked.
      chkCompleteFile.addActionListener(new ActionListener() {
        
        public void actionPerformed(ActionEvent e) {
          if (chkCompleteFile.isSelected())
            txtColIndex.setEnabled(false);
          else
            txtColIndex.setEnabled(true);
        }
      });
      return upperPanel;
    }catch(Exception e){
      scriptLog.stackTraceLog(className, "encodeFileUpperPanel" , "" , "" , "Exception Occurred" , e);
      return null;
    }
  }

  /**
   * Checks run in order. The first failing check shows a message and returns with the dialog still
   * open. The dialog closes only on success or on an exception.
   */
  private void encodeFile() {
    try{
      String methodName = "encodeFile";
      scriptLog.debugLog(className, methodName, "", "", "Method Started");
      
      
      if (txtInputFilePath.getText().equals("")) {
        JOptionPane.showMessageDialog(null, "Select Input File Path ");
        return;
      }
     
      if (!sameAsInpFileCheck.isSelected()) {
        if (txtOutputFilePath.getText().equals("")) {
        JOptionPane.showMessageDialog(null, "Select File Path Option for Output File");
        return;
        }
      }
      else
        txtOutputFilePath.setText(txtInputFilePath.getText());
      
      if (!chkCompleteFile.isSelected()) {
        if  (txtColIndex.getText().equals("")) {
          JOptionPane.showMessageDialog(null, "Enter Index of columns to be encoded \nColumn index must be comma separated");
          return;
        }
      }
        
      if (txtColDelimiter.getText().equals("")) {
        JOptionPane.showMessageDialog(null, "Enter Column Delimeter value");
        return;
      }
      
      if (txtStartIndex.getText().equals("")) {
        JOptionPane.showMessageDialog(null, "Enter Starting row Index");
        return;
      }
      
      // The start row must parse and be at least 1. For example, "0" and "a" are both rejected.
      int startIndex = 0;
      try {
        startIndex = Integer.parseInt(txtStartIndex.getText());
        if (startIndex < 1) {
          JOptionPane.showMessageDialog(null, "Enter valid integer greater than Zero.");
          return;
        }
      } catch(Exception e) {
        JOptionPane.showMessageDialog(null, "Enter valid integer greater than Zero.");
        return;
      }
      
      
      String inputFilePath  = txtInputFilePath.getText();
      String outputFilePath = null;
      
      if (sameAsInpFileCheck.isSelected())
        outputFilePath = txtOutputFilePath.getText();
      else
        outputFilePath = txtOutputFilePath.getText();
      
      String colIndex  = null;
      
      if (!chkCompleteFile.isSelected()) {
        colIndex = txtColIndex.getText();
        
        String indexArray[] = colIndex.split(",");
        
        try {
          boolean isError = false;
          // The ends check is needed because split drops trailing empty strings. "1,2,".split(",")
          // gives ["1","2"], so only endsWith catches the trailing comma.
          if (colIndex.startsWith(",") || colIndex.endsWith(",") )
            isError = true;
          
          for (int i = 0; i < indexArray.length; i++) {
            if (indexArray[i].equals("0") || indexArray[i].equals(",")) {
              isError = true;
              break;
            }
          }
          
          if (isError) {
            JOptionPane.showMessageDialog(null, "Enter valid Integer greater than Zero.");
            return;  
          }
        } catch(Exception e) {
          JOptionPane.showMessageDialog(null, "Column Index must be Integer");
          return;
        }
      }
      else
        colIndex = "0";
      
      if (outputFilePath.endsWith("/")) {
        JOptionPane.showMessageDialog(null, "Enter output file name");
        return;
      }
      // Takes the name after the last "/". For example, "/a/b/out.txt" gives "out.txt", and
      // "out.txt" with no slash stays whole because -1 + 1 = 0.
      String outputFileName = outputFilePath.substring(outputFilePath.lastIndexOf("/")+1, outputFilePath.length());
      
      // The name is not checked when overwriting the input file in place.
      if (!sameAsInpFileCheck .isSelected() && !ScriptUtils.isValidName(outputFileName, "File")) {
        return;
      }
      
      String delimiter = txtColDelimiter.getText();
      String rowIndex = txtStartIndex.getText();
      
      ServletReport servletReport = new ServletReport();
      StringBuffer responseMessage = new StringBuffer();
      // The servlet reads these values by position: input path, output path, columns, delimiter,
      // start row.
      ArrayList<String> encodeFileInput = new ArrayList<String>();
      encodeFileInput.add(inputFilePath);
      encodeFileInput.add(outputFilePath);
      encodeFileInput.add(colIndex);
      encodeFileInput.add(delimiter);
      encodeFileInput.add(rowIndex);
      
      // The first attempt is sent with both flags false.
      boolean retValue = servletReport.doEncodeFileOnServlet(ScriptMain.urlCodeBase, "../NetstormServlet", encodeFileInput, responseMessage, false, false);
      
      // A reply starting with "FILE" is treated as "output already exists". It is retried with the
      // first flag true only if the user confirms.
      if ( !retValue && (responseMessage.toString()).startsWith("FILE") ) 
      {
        if (JOptionPane.showConfirmDialog(null, "Do you want to override " + outputFileName + "?", "Confirm", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION)
        {
          // clear the previous response before retrying
          responseMessage.delete(0, (responseMessage).length());
          retValue = servletReport.doEncodeFileOnServlet(ScriptMain.urlCodeBase, "../NetstormServlet", encodeFileInput, responseMessage, true, false);
        }
        else
        {
          return;
        }
      }
      
      // This can also fire after the override retry above. The server's own text becomes the
      // question, and the retry sends both flags true.
      if (!retValue && (responseMessage.toString()).startsWith("Column Delimeter")) {
        if (JOptionPane.showConfirmDialog(null, responseMessage.toString(), "Confirm", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
          // clear the previous response before retrying
          responseMessage.delete(0, (responseMessage).length());
          retValue = servletReport.doEncodeFileOnServlet(ScriptMain.urlCodeBase, "../NetstormServlet", encodeFileInput, responseMessage, true, true);
        }
       else
       {
         return;
       }
     }

      
      // On failure the dialog stays open, so the user can adjust the fields and try again.
      if(retValue) 
      {
        JOptionPane.showMessageDialog(null, "File Encoded Successfully");
        dialog.dispose();
      }
      else
      {
        JOptionPane.showMessageDialog(null, "ERROR Column doesn't exist...Hence Exiting");
      }
    }catch(Exception e){
      e.printStackTrace();
      scriptLog.stackTraceLog(className, "removeFileFromList" , "" , "" , "Exception Occurred" , e);
      dialog.dispose();
    }
  }
}
