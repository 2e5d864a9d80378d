/*
 * Builds an about dialog for the script recorder: a header with a logo and a product label, a
 * bordered centre listing a rights line and three version lines, and a Close button. The
 * constructor creates and lays out the dialog, sized and centred on the screen, but does not show
 * it. The caller makes the public dialog visible, and Close disposes it through actionPerformed,
 * with this class acting as its own listener.
 */
package syraBex;

import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

import pac1.Bean.NSColor;

public class ScriptAbout implements ActionListener
{
  private String className = "ScriptAbout";

  private JTextField textField;
  private JTextArea textArea_1;
  private JTextArea textArea;
  /**
   * Public so callers can show it; it is created once per instance, in the constructor.
   */
  public JDialog dialog = null;

  private ScriptLog scriptLog;

  public ScriptAbout(ScriptLog scriptLog) 
  { 
    dialog = new JDialog(); 
    this.scriptLog = scriptLog;
    createComponent(); 
  }

  private void createComponent()
  {
    // The title is prefixed with the controller-specific text held by ScriptMain.
    dialog.setTitle(ScriptMain.controllerSpecificInformation + "Acme's script recorder"); 
    // Sizes the dialog to 283 by 292 pixels and centres it on the screen.
    calculateLocation(dialog, 283, 292);

    dialog.getContentPane().setLayout(new BorderLayout());

    JPanel topPanel = new JPanel();
    GridBagLayout gridLay2 = new GridBagLayout();
    // Sets minimum row heights of 0 and 7 and a minimum first-column width of 7 for the header
    // grid.
    gridLay2.rowHeights = new int[] { 0, 7 };
    gridLay2.columnWidths = new int[] { 7 };
    topPanel.setLayout(gridLay2);
    topPanel.setBackground(NSColor.leftPanelcolor());

    dialog.getContentPane().add(topPanel, BorderLayout.NORTH); 

    // The logo URL is resolved against the code base; if building it throws, the exception is
    // logged with its stack trace.
    String url = ScriptMain.urlCodeBase.toString();
    url    += "../images/logo.png";
    URL imageURL = null;
    try{
      imageURL = new URL(url);
    }catch (Exception ex){
      scriptLog.stackTraceLog(className, "createComponent", "", "", "Exception in creating the url for the image", ex);
    }

    JLabel imageLabel = new JLabel(new ImageIcon(imageURL));
    GridBagConstraints gridBag = new GridBagConstraints();
    gridBag.fill = GridBagConstraints.BOTH;
    // Insets of 35 on the left and 140 on the right position the logo within the header.
    gridBag.insets = new Insets(0, 35, 0, 140);
    gridBag.gridx = 0;
    gridBag.gridy = 0;
    topPanel.add(imageLabel, gridBag);



    // An empty label fills header row 1 as spacing between the logo and the product bar.
    JLabel label = new JLabel();
    label.setText("");
    gridBag = new GridBagConstraints();
    gridBag.gridy = 1;
    gridBag.gridx = 0;
    topPanel.add(label, gridBag);



    JLabel productLabel = new JLabel();
    productLabel.setText(" Script Recorder"); 
    productLabel.setForeground(NSColor.buttonFgColor());
    gridBag = new GridBagConstraints();
    // The product bar in row 2 stretches to fill its cell, with the label on the west and an empty
    // label taking the centre.
    gridBag.ipadx = 80;
    gridBag.insets = new Insets(0, 30, 0, 0);
    gridBag.fill = GridBagConstraints.BOTH;
    gridBag.gridy = 2;
    gridBag.gridx = 0;
    JPanel bottomPanel = new JPanel(new BorderLayout());
    bottomPanel.setBackground(NSColor.tableHeaderColor());
    bottomPanel.add(productLabel, BorderLayout.WEST);
    bottomPanel.add(new JLabel(), BorderLayout.CENTER);

    topPanel.add(bottomPanel, gridBag);

    JPanel centralPanel = new JPanel();
    centralPanel.setLayout(new BorderLayout(3, 3));
    centralPanel.setBackground(NSColor.buttonFgColor()); 
    dialog.getContentPane().add(centralPanel, BorderLayout.CENTER); 
    
   // Empty labels on the four edges of the 3-pixel-gap BorderLayout frame the bordered centre
   // panel.
   JLabel label1 = new JLabel();
    label1.setText("");
    centralPanel.add(label1, BorderLayout.NORTH);


    JLabel label2 = new JLabel();
    label2.setText("");
    centralPanel.add(label2, BorderLayout.WEST);

   JLabel label3 = new JLabel();
    label3.setText("");
    centralPanel.add(label3, BorderLayout.EAST);

    JLabel label4 = new JLabel();
    label4.setText("");
    centralPanel.add(label4, BorderLayout.SOUTH);


    JPanel copyRightsPanel = new JPanel();
    copyRightsPanel.setLayout(new BorderLayout());
    copyRightsPanel.setBackground(NSColor.buttonFgColor());
    copyRightsPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
    centralPanel.add(copyRightsPanel, BorderLayout.CENTER);

    // Wrapping the grid in a default FlowLayout panel keeps it at its preferred size instead of
    // stretching it to fill the centre.
    JPanel dataPanel = new JPanel();
    dataPanel.add(createDataPanel());
    dataPanel.setBackground(NSColor.buttonFgColor());
    copyRightsPanel.add(dataPanel, BorderLayout.CENTER);


    // Empty edge labels with a 90-pixel horizontal and 5-pixel vertical gap narrow the Close
    // button in the south strip.
    JPanel closePanel = new JPanel(new BorderLayout(90,5));
    closePanel.setBackground(NSColor.buttonFgColor()); 
    closePanel.add(new JLabel(""), BorderLayout.WEST);
    closePanel.add(new JLabel(""), BorderLayout.EAST);
    closePanel.add(new JLabel(""), BorderLayout.NORTH);
    closePanel.add(new JLabel(""), BorderLayout.SOUTH);
    JButton closeBtn = new JButton("Close");
    closeBtn.addActionListener(this);
    closePanel.add(closeBtn, BorderLayout.CENTER);
    dialog.getContentPane().add(closePanel, BorderLayout.SOUTH);

    dialog.setResizable(false);
  }

  private JPanel createDataPanel() 
  {
    // Seven equal rows: a blank row, the rights line, another blank row, a heading and three
    // version lines.
    JPanel dataPanel = new JPanel(new GridLayout(7,1)); 
    JPanel[] panelArr = new JPanel[7];
    for(int i = 0; i < panelArr.length ; i++){
      panelArr[i] = new JPanel();
      // Empty WEST and EAST labels with a 20-pixel gap indent each row's text from both sides.
      panelArr[i].setLayout(new BorderLayout(20, 5));
      panelArr[i].add(new JLabel(""), BorderLayout.WEST);
      panelArr[i].add(new JLabel(""), BorderLayout.EAST);
      panelArr[i].setBackground(NSColor.buttonFgColor()); 
     
    }

    panelArr[0].add(new JLabel(""));
    JLabel reserevdLable= new JLabel("All Rights Reserved");
    reserevdLable.setForeground(Color.BLUE);
    panelArr[1].add(reserevdLable );
    panelArr[2].add(new JLabel(""));

    panelArr[3].add(new JLabel("Version:"));
    panelArr[4].add(new JLabel("Netstorm:" + "Version " + getNetstormVersion()));
    panelArr[5].add(new JLabel("GUI:" + "Version " + getGuiVersion()));
    panelArr[6].add(new JLabel("Recorder:" + "Version " + getRecorderVersion()));

    for(int count = 0; count < panelArr.length; ++count)
    { 
      dataPanel.add(panelArr[count]);
    }
    dataPanel.setBackground(NSColor.buttonFgColor()); 
    return dataPanel;
  }  

  /**
   * Version text comes from fixed strings in these three methods, so changing the displayed
   * versions means editing them here.
   */
  private String getNetstormVersion(){
    return "3.0.2 (build# 10)";
  }
  private String getGuiVersion(){
    return "3.0.2 (build# 9)";
  }

   private String getRecorderVersion(){
    return "3.0.3 (build# 21)";
  }

  /**
   * Sizes the dialog, then centres it by halving the leftover screen space with integer division.
   * For example, a 1920 by 1080 screen and a 283 by 292 dialog give location 818, 394.
   */
  private void calculateLocation(JDialog dialog, int w, int h)
  {
    Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
    dialog.setSize(new Dimension (w, h));
    dialog.setLocation((d.width - w)/2, (d.height - h)/2);
  }

  /**
   * The Close button is the only registered source, so any action event disposes the dialog.
   */
  public void actionPerformed (ActionEvent ae) 
  {
    dialog.dispose();
  }

}
