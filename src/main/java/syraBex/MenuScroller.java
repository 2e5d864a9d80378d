/*
 * Wraps a menu's popup so that, while it is open, it shows a scrolled window of its items. A popup
 * listener drives everything: opening snapshots the components and lays them out, each tick of an
 * armed arrow's timer calls scroll, which moves firstIndex and swaps only the middle block, and
 * closing stops both timers and puts the snapshot back. menuItems is null whenever the menu is not
 * in scrolled form, which makes scroll and restore do nothing.
 */
package syraBex;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Makes a long menu scrollable. Each time the menu opens, the items it holds then (the TabList menu
 * rebuilds them in menuSelected) are laid out as topFixedCount fixed items, an up arrow,
 * scrollCount items of the rest, a down arrow and bottomFixedCount fixed items. Keeping the mouse
 * on an arrow scrolls one item every interval milliseconds. When the menu closes its own items are
 * put back. A menu with no more items than fit is left as it is.
 */
public class MenuScroller
{
  private JPopupMenu popupMenu;
  private int scrollCount;
  private int topFixedCount;
  private int bottomFixedCount;
  /**
   * Snapshot of the popup's components in their order, taken on opening.
   */
  private Component[] menuItems;
  private int firstIndex = 0;
  private ScrollItem upItem;
  private ScrollItem downItem;

  public MenuScroller(JMenu menu, int scrollCount, int interval, int topFixedCount, int bottomFixedCount)
  {
    if (scrollCount <= 0 || interval <= 0 || topFixedCount < 0 || bottomFixedCount < 0)
      throw new IllegalArgumentException("scrollCount and interval must be greater than 0, fixed counts not negative");
    this.popupMenu = menu.getPopupMenu();
    this.scrollCount = scrollCount;
    this.topFixedCount = topFixedCount;
    this.bottomFixedCount = bottomFixedCount;
    upItem = new ScrollItem("\u25B2", -1, interval);
    downItem = new ScrollItem("\u25BC", 1, interval);
    popupMenu.addPopupMenuListener(new PopupMenuListener()
    {
      public void popupMenuWillBecomeVisible(PopupMenuEvent e)
      {
        setMenuItems();
      }

      public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
      {
        restoreMenuItems();
      }

      public void popupMenuCanceled(PopupMenuEvent e)
      {
        restoreMenuItems();
      }
    });
  }

  private void setMenuItems()
  {
    menuItems = popupMenu.getComponents();
    firstIndex = 0;
    // Example: 3 top, 10 scrolled and 2 bottom items need more than 15 components; with 15 or
    // fewer the menu stays as built and closing has nothing to restore.
    if (menuItems.length > topFixedCount + scrollCount + bottomFixedCount)
      refreshMenu();
    else
      menuItems = null;
  }

  private void restoreMenuItems()
  {
    // Stopping first, even for an unscrolled menu, keeps a pending tick from scrolling after the
    // menu has closed.
    upItem.stop();
    downItem.stop();
    if (menuItems == null)
      return;
    popupMenu.removeAll();
    for (Component item : menuItems)
      popupMenu.add(item);
    menuItems = null;
  }

  // number of items between the fixed ones
  private int getScrollableCount()
  {
    return menuItems.length - topFixedCount - bottomFixedCount;
  }

  private void scroll(int step)
  {
    int newIndex = firstIndex + step;
    // Valid indexes run from 0 to the scrollable count minus scrollCount: 30 items with 3 top, 2
    // bottom and scrollCount 10 give 0 to 15, so a tick past either end changes nothing.
    if (menuItems == null || newIndex < 0 || newIndex > getScrollableCount() - scrollCount)
      return;
    firstIndex = newIndex;
    refreshScrolledItems();
  }

  // Lays out the whole menu: fixed items, up arrow, the visible part, down arrow, fixed items.
  private void refreshMenu()
  {
    popupMenu.removeAll();
    for (int i = 0; i < topFixedCount; i++)
      popupMenu.add(menuItems[i]);
    popupMenu.add(upItem);
    for (int i = topFixedCount + firstIndex; i < topFixedCount + firstIndex + scrollCount; i++)
      popupMenu.add(menuItems[i]);
    popupMenu.add(downItem);
    for (int i = menuItems.length - bottomFixedCount; i < menuItems.length; i++)
      popupMenu.add(menuItems[i]);
    setArrowsEnabled();
    popupMenu.revalidate();
    popupMenu.repaint();
  }

  // Replaces only the visible part, so the arrow under the mouse stays armed while it scrolls.
  private void refreshScrolledItems()
  {
    int upIndex = popupMenu.getComponentIndex(upItem);
    // Each remove at upIndex + 1 shifts the next item into that slot, so scrollCount removals
    // clear exactly the old window before the inserts refill it in order.
    for (int i = 0; i < scrollCount; i++)
      popupMenu.remove(upIndex + 1);
    for (int i = 0; i < scrollCount; i++)
      popupMenu.insert(menuItems[topFixedCount + firstIndex + i], upIndex + 1 + i);
    setArrowsEnabled();
    popupMenu.revalidate();
    popupMenu.repaint();
  }

  private void setArrowsEnabled()
  {
    upItem.setEnabled(firstIndex > 0);
    // In the example the down arrow stays enabled while firstIndex is below 15, the same bound
    // scroll accepts.
    downItem.setEnabled(firstIndex + scrollCount < getScrollableCount());
  }

  /**
   * Arrow item that scrolls while it is armed (the mouse is on it).
   */
  private class ScrollItem extends JMenuItem implements ChangeListener, ActionListener
  {
    private int step;
    private Timer timer;

    ScrollItem(String text, int step, int interval)
    {
      super(text);
      this.step = step;
      setHorizontalAlignment(CENTER);
      timer = new Timer(interval, this);
      getModel().addChangeListener(this);
    }

    public void stateChanged(ChangeEvent e)
    {
      // A timer that is already running is left alone, so repeated change events while armed do
      // not restart its interval.
      if (getModel().isArmed() && isEnabled())
      {
        if (!timer.isRunning())
          timer.start();
      }
      else
        timer.stop();
    }

    public void actionPerformed(ActionEvent e)
    {
      // step is -1 for the up arrow and 1 for the down arrow, so each tick moves one item.
      scroll(step);
    }

    void stop()
    {
      timer.stop();
    }
  }
}
