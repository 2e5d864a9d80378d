/*
 * Hands out the shared colours and fonts that give the UI one look. Colours are constants returned
 * as they are; each font call builds a new Font in the logical Dialog family.
 */
package pac1.Bean;

import java.awt.Color;
import java.awt.Font;

/**
 * The program's colours and fonts, in one place so that every panel, table and dialog looks the
 * same: panel backgrounds, table header and row colours, selection colours, the login screen, and
 * the plain, medium and editor fonts.
 */
public class NSColor
{
  /**
   * Fixed RGB values; java.awt.Color is immutable, so one instance serves every caller.
   */
  private static final Color LEFT_PANEL = new Color(238, 242, 247);
  private static final Color RIGHT_PANEL = new Color(255, 255, 255);
  private static final Color LOGIN_SCREEN = new Color(247, 247, 247);
  private static final Color TABLE_HEADER = new Color(64, 95, 135);
  private static final Color TABLE_HEADER_FG = new Color(255, 255, 255);
  /**
   * Even rows match the white of the right panel and table background.
   */
  private static final Color TABLE_EVEN_ROW = new Color(255, 255, 255);
  /**
   * Odd rows are slightly darker than the white even rows, so alternate rows stand apart.
   */
  private static final Color TABLE_ODD_ROW = new Color(226, 231, 237);
  private static final Color TABLE_BACKGROUND = new Color(255, 255, 255);
  /**
   * Selection pairs a light background with black text, which stays readable over either row
   * colour.
   */
  private static final Color ROW_SELECTION_BG = new Color(184, 207, 229);
  private static final Color ROW_SELECTION_FG = new Color(0, 0, 0);
  /**
   * The same white as TABLE_HEADER_FG.
   */
  private static final Color BUTTON_FG = new Color(255, 255, 255);

  /** Background of the left pane, tool bar, menus and most dialogs. */
  public static Color leftPanelcolor()
  {
    return LEFT_PANEL;
  }

  /** Background of the right pane and of table panels. */
  public static Color rightPanelcolor()
  {
    return RIGHT_PANEL;
  }

  /** Background of the login and recorder dialogs. */
  public static Color loginScreenBGColor()
  {
    return LOGIN_SCREEN;
  }

  /** Background of table headers. */
  public static Color tableHeaderColor()
  {
    return TABLE_HEADER;
  }

  /** Text colour of table headers. */
  public static Color tableHeaderFgColor()
  {
    return TABLE_HEADER_FG;
  }

  /**
   * Pairs with ltableOddrowcolor to stripe table rows.
   */
  public static Color ltableEvenrowcolor()
  {
    return TABLE_EVEN_ROW;
  }

  public static Color ltableOddrowcolor()
  {
    return TABLE_ODD_ROW;
  }

  /** Background of a table's empty area. */
  public static Color tabelBackGroundColor()
  {
    return TABLE_BACKGROUND;
  }

  public static Color tableRowSelectionBackGroundColor()
  {
    return ROW_SELECTION_BG;
  }

  public static Color tableRowSelectionForeGroundColor()
  {
    return ROW_SELECTION_FG;
  }

  /** Light colour of button texts, also the background of the main frame and the About box. */
  public static Color buttonFgColor()
  {
    return BUTTON_FG;
  }

  /** Bold text: table headers and titles. */
  public static Font mediumFont()
  {
    // Built anew on each call. Dialog is a logical font that Java maps to a platform face, so the
    // face varies by system while the size stays 12 points.
    return new Font("Dialog", Font.BOLD, 12);
  }

  /** Plain text of tables and forms. */
  public static Font mediumPlainFont()
  {
    return new Font("Dialog", Font.PLAIN, 12);
  }

  /** Font of the script tree and parameter lists. */
  public static Font editorFont()
  {
    // 13 points, one larger than the 12-point medium fonts.
    return new Font("Dialog", Font.PLAIN, 13);
  }
}
