/*
 * Finds and marks every occurrence of a word in a Swing text area. highlight() first removes the
 * marks that a WordPainter drew earlier, then scans the area's text with indexOf and adds one
 * highlight per hit through the painter made in the constructor. The marks live in the text area's
 * own Highlighter, not in this object, so one ScriptHighlighter can be used on several areas.
 */
package pac1.Bean;

import java.awt.Color;

import javax.swing.JTextArea;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Highlighter;

/**
 * Marks every occurrence of a word in a text area with a colour (the search-parameter window
 * marks the selected text in the dump this way). The marks of an earlier highlight(...) of the
 * area are removed first; other highlights of the area (the selection) stay.
 */
public class ScriptHighlighter
{
  /**
   * One painter per instance, so the colour is fixed once the object is built.
   */
  private Highlighter.HighlightPainter painter;

  public ScriptHighlighter(Color color)
  {
    painter = new WordPainter(color);
  }

  /** The painter of these marks, told apart from the area's other highlights by its class. */
  private static class WordPainter extends DefaultHighlighter.DefaultHighlightPainter
  {
    WordPainter(Color color)
    {
      super(color);
    }
  }

  /**
   * Marks the occurrences of word in textArea, case sensitive and not overlapping, from the start
   * of the text, and returns how many there are (0 when none, or when word is empty).
   */
  public int highlight(JTextArea textArea, String word)
  {
    Highlighter highlighter = textArea.getHighlighter();
    // The check is by class, not by instance, so this also removes marks left by any other
    // ScriptHighlighter on the same area.
    for (Highlighter.Highlight mark : highlighter.getHighlights())
    {
      if (mark.getPainter() instanceof WordPainter)
        highlighter.removeHighlight(mark);
    }

    if (word == null || word.length() == 0)
      return 0;

    String text = textArea.getText();
    int count = 0;
    int pos = text.indexOf(word);
    while (pos >= 0)
    {
      try
      {
        highlighter.addHighlight(pos, pos + word.length(), painter);
      }
      catch (BadLocationException e)
      {
        // A rejected offset ends the scan, and the count then covers only the marks already added.
        break;
      }
      count++;
      // The search resumes at the end of the last match, so "aa" in "aaaa" counts 2, not 3.
      pos = text.indexOf(word, pos + word.length());
    }
    return count;
  }
}
