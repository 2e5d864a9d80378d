/*
 * Checks a menu that, while its popup is shown, keeps a few items fixed at each end and scrolls
 * the rest through a window between two arrow items, then restores the full list when the popup
 * closes. It also checks the drag payload of a tree path. Popup listeners are fired directly, so
 * no popup is ever put on screen.
 */
package syraBex;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.Test;

/** The scrolling TabList menu, and the script tree's drag-and-drop payload. */
public class MenuScrollerTest
{
  /**
   * Calls every registered popup listener, which triggers what the menu does on show or hide
   * without displaying anything.
   */
  private static void firePopup(JPopupMenu popup, boolean visible)
  {
    for (PopupMenuListener listener : popup.getPopupMenuListeners())
    {
      if (visible)
        listener.popupMenuWillBecomeVisible(new PopupMenuEvent(popup));
      else
        listener.popupMenuWillBecomeInvisible(new PopupMenuEvent(popup));
    }
  }

  /**
   * Every component, arrows included, must be a JMenuItem or the cast fails.
   */
  private static String texts(JPopupMenu popup)
  {
    StringBuilder sb = new StringBuilder();
    for (Component c : popup.getComponents())
      sb.append(((JMenuItem) c).getText()).append(' ');
    return sb.toString().trim();
  }

  @Test
  public void longMenuShowsFixedItemsAndAWindowBetweenArrowsAndIsRestoredOnClose() throws Exception
  {
    JMenu menu = new JMenu("TabList");
    new MenuScroller(menu, 3, 20, 2, 1);
    JPopupMenu popup = menu.getPopupMenu();
    for (int i = 0; i < 9; i++)
      menu.add(new JMenuItem("t" + i));

    firePopup(popup, true);
    // With these arguments and nine items, t0 and t1 stay on top, t8 at the bottom, and three of
    // t2 to t7 show between the arrows; the up arrow is off at the start.
    assertEquals("t0 t1 \u25B2 t2 t3 t4 \u25BC t8", texts(popup));
    JMenuItem up = (JMenuItem) popup.getComponent(2);
    JMenuItem down = (JMenuItem) popup.getComponent(6);
    assertFalse(up.isEnabled());

    // keeping the mouse on the down arrow scrolls to the end of the scrolled part
    down.getModel().setArmed(true);
    // Polls at most 100 times 20 ms for t7; the extra 100 ms lets any further scrolling happen, so
    // the check proves the window stopped at the last three.
    for (int i = 0; i < 100 && !texts(popup).contains("t7"); i++)
      Thread.sleep(20);
    Thread.sleep(100);
    assertEquals("t0 t1 \u25B2 t5 t6 t7 \u25BC t8", texts(popup));
    assertFalse(down.isEnabled());
    assertTrue(up.isEnabled());

    firePopup(popup, false);
    assertEquals("t0 t1 t2 t3 t4 t5 t6 t7 t8", texts(popup));

    // a short menu is left as it is
    menu.removeAll();
    for (int i = 0; i < 6; i++)
      menu.add(new JMenuItem("s" + i));
    firePopup(popup, true);
    // Six items exactly fill two fixed, a window of three and one fixed, so no arrows appear.
    assertEquals("s0 s1 s2 s3 s4 s5", texts(popup));
  }

  @Test
  public void dragPayloadHandsOverTheSameTreePathForItsFlavorOnly() throws Exception
  {
    TreePath path = new TreePath(new Object[]{new DefaultMutableTreeNode("root"), new DefaultMutableTreeNode("script")});
    TransferableTreeNode payload = new TransferableTreeNode(path);
    DataFlavor flavor = payload.getTransferDataFlavors()[0];
    assertTrue(payload.isDataFlavorSupported(flavor));
    // The same path object must come back, not an equal copy.
    assertSame(path, payload.getTransferData(flavor));
    assertFalse(payload.isDataFlavorSupported(DataFlavor.stringFlavor));
    try
    {
      payload.getTransferData(DataFlavor.stringFlavor);
      fail();
    }
    catch (UnsupportedFlavorException expected)
    {
    }
  }
}
