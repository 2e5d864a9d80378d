/*
 * Pairs a check box with a combo box in one panel so that the combo can be used only while the box
 * is ticked. Clearing the box, by a click or by setSelected(false), resets the combo to its first
 * item and disables it. The getters read the combo whatever its enabled state.
 */
package evlaRex;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;

/** A Customized JCombo
 *
 */
class CustomCombo extends JPanel implements ActionListener {

  JComboBox comboBox;
  JCheckBox checkBox;

  private int BTN_HIGHT = 25;
  /**
   * The combo's preferred size is 90 + 410 = 500 pixels wide by 25 high.
   */
  private int BTN_WIDTH = 90;
  private Font font = new Font("+Body", Font.PLAIN, 12);

   public CustomCombo(String heading, Object[] options, boolean makeeditable, int fieldwidth, int fieldheight) {

    // The check box sits in grid column 0. The combo sits in column 2 with weightx 0.5, so the
    // combo takes the extra horizontal space.
    super(new GridBagLayout());
    checkBox = new JCheckBox(heading);
    checkBox.setFont(font);
    checkBox.addActionListener(this);
    comboBox = new JComboBox(options);
    comboBox.setFont(font);
    comboBox.setEditable(makeeditable);
    comboBox.setPreferredSize(new Dimension(BTN_WIDTH + 410, BTN_HIGHT));
   
    GridBagConstraints fullg = new GridBagConstraints();
    fullg.insets = new Insets(5, 0, 0, 0);
    fullg.anchor = GridBagConstraints.WEST;
    fullg.fill = GridBagConstraints.WEST;
    fullg.gridy = 0;
    fullg.gridx = 0;
       
    GridBagConstraints fullgg = new GridBagConstraints();
    fullgg.insets = new Insets(5, 5, 0, 0);
    fullgg.anchor = GridBagConstraints.WEST;
    fullgg.fill = GridBagConstraints.WEST;
    fullgg.gridy = 0;
    fullgg.gridx = 2;
    fullgg.weightx = 0.5;
    add(checkBox, fullg);
    add(comboBox, fullgg);
    // Starts unticked and disabled, the same state that actionPerformed enforces when the box is
    // cleared.
    checkBox.setSelected(false);
    comboBox.setEnabled(false);
   }

  /*
      * returns selected item
      */

  public String getSelectedItem() {
    // JComboBox returns null when nothing is selected, so with an empty options array this throws
    // NullPointerException.
    return comboBox.getSelectedItem().toString().trim( );
  }

  public int getSelectedIndex() {
    return  comboBox.getSelectedIndex();
  }

  /*
   * fired when checkBox action occurs for this component
   */

  public void actionPerformed(ActionEvent ae) {
    if (checkBox.isSelected( )) {
      comboBox.setEnabled(true);
    } else {
    	// Resets the combo before disabling it. On an empty options array, index 0 makes JComboBox
    	// throw IllegalArgumentException.
    	comboBox.setSelectedIndex(0);
      comboBox.setEnabled(false);
    }
  }
  
  /**
   * Programmatic setSelected on a check box fires no action event, so this method repeats
   * actionPerformed's enable and reset logic itself.
   */
  public void setSelected(boolean val){
	  checkBox.setSelected(val);
	  comboBox.setEnabled(val);
	  if(!val) comboBox.setSelectedIndex(0);

  }

   public void setSelectedItem(Object val){
	  comboBox.setSelectedItem(val);
  }
   
   public void setSelectedIndex(int x){
		  comboBox.setSelectedIndex(x);
   }
   
  public boolean isSelected(){
	  return checkBox.isSelected();
  }

 }
