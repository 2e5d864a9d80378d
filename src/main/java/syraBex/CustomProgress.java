/*
 * Download progress window driven by the JNLP download service. The constructor builds a frame
 * holding a heading, a logo, three info labels and a percent bar, and the DownloadServiceListener
 * callbacks feed percentages into updateProgressUI. Values from 1 to 88 show the frame and move
 * the bar; any other value hides and disposes the frame and sets the overall-progress flag. Frame
 * visibility changes are queued on the Swing event thread through invokeLater.
 */
package syraBex;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.net.URL;

import javax.jnlp.DownloadServiceListener;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/** 
 * Custom Progress Window ...
 */

public class CustomProgress implements DownloadServiceListener {
        
        JFrame frame = null;
        JProgressBar progressBar = null; 
        boolean uiCreated = false;

        public CustomProgress(){
          create();
        }

        public void downloadFailed(URL url, String version){
        
        }

        /**
         * progress and validating pass their own percent; upgradingArchive passes the overall
         * percent rather than the patch percent.
         */
        public void progress(URL url, String version, long readSoFar, long total, int percent){
                updateProgressUI(percent);
        }

        public void upgradingArchive(URL url, String version, int patchPercent, int overallPercent){
                updateProgressUI(overallPercent);
        }

    public void validating(URL url, String version, long entry, long total, int percent){
                updateProgressUI(percent);
        }

        /**
         * Stays 0 until an out-of-range update runs on the event thread, then becomes 1; it works
         * as a done flag, not a percentage.
         */
        private int overAllPercent = 0;
    public int getOverallProgress() {
      return overAllPercent;
    }


        private void updateProgressUI(int percent ){
                // For example, 50 sets the bar to 50 and shows the frame, while 0, 89 or 100 close
                // it. The window is therefore gone before the download reports full completion.
                if (percent > 0 && percent < 89) {
                        if(!uiCreated ){
                           uiCreated = true;
                        }
                        progressBar.setValue(percent);
                        SwingUtilities.invokeLater(new Runnable(){
                                public void run(){
                                        frame.setVisible(true);
                                }
                        });
                } else {
                        SwingUtilities.invokeLater(new Runnable(){
                                public void run(){
                    overAllPercent = 1;
                                        frame.setVisible(false);
                                        frame.dispose();
                                }
                        });
                }
        }

        private void create(){
                JPanel panel = createComponents();
                frame = new JFrame();
                frame.getContentPane().add(panel, BorderLayout.CENTER);
                URL iconURL = null;
        try{
            iconURL = new URL(ScriptMain.urlCodeBase+"../images/logo_TitleIcon.png");
        }catch (Exception ex){

        }
        frame.setIconImage(Toolkit.getDefaultToolkit().getImage(iconURL));
                // Places the frame at x 400, y 300, 550 pixels wide and 225 high.
                frame.setBounds(400,300,550,225);
                // The starting value 0 falls outside 1 to 88, so it takes the hide-and-dispose
                // branch.
                updateProgressUI(0);
        }

        private JPanel createComponents(){
                JPanel panel = new JPanel();
                panel.setBackground(new Color(247,247,247));
                // BorderLayout with 20-pixel gaps holds the heading panel north, the info panel in
                // the centre and the progress bar south.
                panel.setLayout(new BorderLayout(20,20));

                JPanel nPanel = new JPanel(new GridBagLayout());
                nPanel.setBackground(new Color(226,231,237));
                JLabel label = new JLabel("<html><font color=blue size=+1>Downloading Application...</font></html>");
                // One constraints object is reused for both panels, so settings that are not
                // reassigned, such as the north-west anchor and weighty 1, carry over to later
                // components.
                GridBagConstraints gridConst = new GridBagConstraints();
                gridConst.anchor = GridBagConstraints.NORTHWEST;
                gridConst.insets = new Insets(0,10,5,0);
                gridConst.weightx = 0.5;
                gridConst.weighty = 1;
                gridConst.gridx = 0;
                gridConst.gridy = 0;
                nPanel.add(label, gridConst);
                
            URL imageURL = null;
            try{
             imageURL = new URL(ScriptMain.urlCodeBase+"../images/logo.png");
            }catch (Exception ex){

            }
        ImageIcon icon = new ImageIcon(imageURL);
        JLabel logo = new JLabel(icon);
                // The logo sits in column 1 beside the heading, pushed right by a 90-pixel left
                // inset.
                gridConst.gridx = 1;
                gridConst.gridy = 0;
                gridConst.weightx = 0.5;
        gridConst.insets = new Insets(5,90,5,0); 
                nPanel.add(logo, gridConst);
                
                JPanel sPanel = new JPanel(new GridBagLayout());
                sPanel.setBackground(new Color(247,247,247));
                JLabel ln = new JLabel("Name : Chromium Engine");
                JLabel lpb = new JLabel("Publisher : Acme Software Corp.");
                // The location line shows the code base URL the application loads from.
                JLabel lsl = new JLabel("Location : "+ScriptMain.urlCodeBase);
                gridConst.weightx = 1;
                gridConst.insets = new Insets(0,10,5,0);
                gridConst.gridx = 0;
                gridConst.gridy = 0;
                sPanel.add(ln,gridConst);
                gridConst.gridx = 0;
                gridConst.gridy = 1;
                sPanel.add(lpb,gridConst);
                gridConst.gridx = 0;
                gridConst.gridy = 2;
                sPanel.add(lsl,gridConst);

                panel.add(nPanel, BorderLayout.NORTH);
                panel.add(sPanel, BorderLayout.CENTER);

                // Range 0 to 100 with the percent string painted, matching the percent values the
                // callbacks pass.
                progressBar = new JProgressBar(0,100);
                progressBar.setValue(0);
                progressBar.setStringPainted(true);
                panel.add(progressBar, BorderLayout.SOUTH);
                return panel;
        }
}
