/*
 * Builds a dialog showing a script's current and latest version-control versions, fetched by
 * running the nsi_cvs command through ServletReport for the workspace path. showAboutDialog
 * creates the dialog, then createUpperPanel asks getVersionInfo for the text. An empty result
 * shows an information message and disposes the dialog without showing it. Otherwise the version
 * panel and a Close button are added, and the dialog is sized and shown. setScreenSize and
 * actionPerformed use the dlg field, so showAboutDialog must run first.
 */
package evbeVel;

import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

import pac1.Bean.rptUtilsBean;

import pacServletClient.ServletReport;

import syraBex.ScriptMain;

public class ScriptVersionInfo implements ActionListener {
  private JDialog dlg;

  private ScriptMain scriptMain = null;
  private ScriptLog scriptLog = null;
  private String workspacePath = null;

  private JButton btnClose;
  /**
   * Holds the same value as workspacePath; it is used in the title and, by its last '/' segment,
   * in the not-in-version-control message.
   */
  private String scriptPath;

  public ScriptVersionInfo(ScriptMain scriptMain, ScriptLog scriptLog, String workspacePath) {
    this.scriptMain = scriptMain;
    this.scriptLog = scriptLog;
    this.workspacePath=workspacePath;
    this.scriptPath = workspacePath;
  }

  /**
   * Returns an HTML fragment for a JLabel, or an empty string when the last line starts with
   * ERROR, when there is no line after the first, or when the current version is NA. The first
   * output element is dropped and the next is split on '|'; for example 1.3|1.5 yields <br>Current
   * Version : 1.3<br>Latest version : 1.5.
   */
  protected String getVersionInfo() {

    String currentVersion = "";
    Vector vec = new Vector();
    int outType = 1;
    String cmd = "nsi_cvs";
    String arg = "-o currentversion ";
    String inp = "";
    ServletReport s = new ServletReport();
    StringBuffer sb = new StringBuffer();

    vec = s.runCmdForCVSScript(ScriptMain.urlCodeBase, "../NetstormServlet", cmd, arg, inp, "/" + workspacePath , outType, scriptMain.userName,null, sb);

    if (vec.size() > 0 && ((String) vec.lastElement()).startsWith("ERROR")) {
      return currentVersion;
    } else {
      if (vec.size() > 0) {
        vec.removeElementAt(0);
        if (vec.size() > 0) {
          String vecStr = vec.get(0).toString();
          String versions[] = rptUtilsBean.split(vecStr, "|");
          if (!versions[0].equals("NA")) {
            currentVersion += "<br>Current Version : " + versions[0];
            currentVersion += "<br>Latest version : " + versions[1];
          } else return "";
        } else return currentVersion;
      } else return currentVersion;
    }
    return currentVersion;
  }

  /**
   * Sizes the dialog to the given percentages of the screen and centres it, using integer
   * division; on a 1920x1080 screen, 24 and 25 give 460x270 at (730, 405).
   */
  public void setScreenSize(int width, int height) {
    Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
    int wi = ((dim.width * (width)) / 100);
    int he = ((dim.height * (height)) / 100);
    int x = (dim.width - wi) / 2;
    int y = (dim.height - he) / 2;
    dlg.setSize(wi, he);
    dlg.setLocation(x, y);

  }

  public void showAboutDialog() {
    JOptionPane optionPane = new JOptionPane();
    // Removes the pane's default message and buttons so only the panels added below appear.
    optionPane.removeAll();
    dlg = optionPane.createDialog(scriptMain.mainFrame, ScriptMain.controllerSpecificInformation + "Script Version - " + scriptPath);
    optionPane.setLayout(new BorderLayout(5, 5));
    JPanel pnlUpper = createUpperPanel();
    // Null means a message was already shown, so the dialog is released without being shown.
    if (pnlUpper == null) {
      dlg.dispose();
      return;
    }
    optionPane.add(pnlUpper, BorderLayout.CENTER);
    optionPane.add(createLowerBtnPanel(), BorderLayout.SOUTH);
    dlg.setResizable(true);
    setScreenSize(24, 25);
    dlg.setVisible(true);
  }

  private JPanel createUpperPanel() {
    JPanel pnlUpperMost = new JPanel(new FlowLayout());
    pnlUpperMost.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(BevelBorder.LOWERED), ""));
    String info = getVersionInfo();

    if(info.equals("")){
      // Uses the last '/' segment as the script name, so a/b/login shows login.
      JOptionPane.showMessageDialog(null, "Script '"+scriptPath.substring(scriptPath.lastIndexOf("/") + 1)+"' is not in version Control.", "Script Version - " + scriptPath, JOptionPane.INFORMATION_MESSAGE);
      return null;
    }
    JLabel lblMessage = new JLabel("<Html><center>" + getVersionInfo() + "</center></Html>");
    pnlUpperMost.add(lblMessage);

    return pnlUpperMost;
  }

  private JPanel createLowerBtnPanel() {

    JPanel pnlBottoms = new JPanel(new BorderLayout(1, 1));
    JPanel pnlOth = new JPanel();
    pnlBottoms.add(pnlOth);
    GridBagLayout gridBagLayout = new GridBagLayout();
    gridBagLayout.columnWidths = new int[]{0, 7};
    pnlOth.setLayout(gridBagLayout);

    Dimension defaultBtnSize = new Dimension(80, 30);

    btnClose = new JButton("Close");
    btnClose.setActionCommand("Close");
    btnClose.addActionListener(this);
    btnClose.setPreferredSize(defaultBtnSize);
    GridBagConstraints gbc = new GridBagConstraints();
    // The negative ipady reduces the height the layout gives the button by 5 pixels.
    gbc.ipady = -5;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.insets = new Insets(0, 0, 0, 10);
    pnlOth.add(btnClose, gbc);

    pnlBottoms.add(new JLabel(" "), BorderLayout.SOUTH);
    pnlBottoms.add(new JLabel(" "), BorderLayout.WEST);
    pnlBottoms.add(new JLabel(" "), BorderLayout.EAST);

    return pnlBottoms;
  }

  /**
   * Disposes rather than hides; each showAboutDialog call builds a new dialog.
   */
  public void actionPerformed(ActionEvent e) {
    if (e.getActionCommand().equals("Close")) {
      dlg.dispose();
    }
  }

}
