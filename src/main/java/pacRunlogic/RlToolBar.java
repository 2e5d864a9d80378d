/*
 * RlToolBar: the tool bar of the run-logic editor (RunLogic.rlToolBar). The tree clicks its copy,
 * rename, delete and set-default buttons (doClick) for the actions of its run-logic popup menu.
 */
package pacRunlogic;

import javax.swing.JButton;
import javax.swing.JToolBar;

public class RlToolBar extends JToolBar
{
  private JButton saveRunlogicBtn = new JButton("Save");
  private JButton moveUpBtn = new JButton("Move Up");
  private JButton moveDownBtn = new JButton("Move Down");
  private JButton addFlowBtn = new JButton("Add Flow");
  private JButton removeFlowBtn = new JButton("Remove Flow");
  /**
   * Public so the tree's popup menu can doClick them; the other buttons are used only from this
   * bar.
   */
  public JButton copyRunlogicBtn = new JButton("Copy");
  public JButton renameRunlogicBtn = new JButton("Rename");
  public JButton deleteRunlogicBtn = new JButton("Delete");
  public JButton setDefaultRunlogicBtn = new JButton("Set Default");

  /**
   * Every button calls back into runLogic; setToolBarState later enables or disables delete,
   * rename and set default.
   */
  RlToolBar(RunLogic runLogic)
  {
    // Fixed in place, so it can not be dragged out of the editor panel.
    setFloatable(false);

    saveRunlogicBtn.addActionListener(e -> runLogic.ok());
    // -1 moves the selected flow up one place, and 1 moves it down.
    moveUpBtn.addActionListener(e -> runLogic.eventMove(-1));
    moveDownBtn.addActionListener(e -> runLogic.eventMove(1));
    addFlowBtn.addActionListener(e -> runLogic.eventAddFlow());
    removeFlowBtn.addActionListener(e -> runLogic.eventRemoveFlow());
    copyRunlogicBtn.addActionListener(e -> runLogic.eventCopy());
    renameRunlogicBtn.addActionListener(e -> runLogic.eventRename());
    deleteRunlogicBtn.addActionListener(e -> runLogic.eventDelete());
    setDefaultRunlogicBtn.addActionListener(e -> runLogic.eventSetDefault());

    add(saveRunlogicBtn);
    addSeparator();
    add(moveUpBtn);
    add(moveDownBtn);
    add(addFlowBtn);
    add(removeFlowBtn);
    addSeparator();
    add(copyRunlogicBtn);
    add(renameRunlogicBtn);
    add(deleteRunlogicBtn);
    add(setDefaultRunlogicBtn);
  }
}
