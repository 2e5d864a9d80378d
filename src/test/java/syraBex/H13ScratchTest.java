package syraBex;

import java.awt.event.MouseEvent;
import org.junit.After;
import org.junit.Test;

public class H13ScratchTest
{
  ProgramHarness h;
  @After public void tearDown() throws Exception { if(h != null) h.stop(); }

  @Test public void jms() throws Exception
  {
    h = ProgramHarness.start();
    final ScriptMain main = h.login("admin", "pw");
    javax.swing.SwingUtilities.invokeLater(() -> {
      ScriptRightPane rp = main.getCurrentlyFocussedTab().getScriptRightPaneObj();
      rp.scriptEditorPanel.mouseEvent = new MouseEvent(rp.scriptEditorPanel.syntaxTextArea, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false);
      try { main.getScriptEditorEventManagerObj().eventShowJMSDialog(); } catch(Throwable t) { t.printStackTrace(); }
    });
    Thread.sleep(6000);
    for(java.awt.Window w : java.awt.Window.getWindows()) System.out.println("WIN " + w.getClass().getName() + " " + w.isShowing() + " " + (w instanceof java.awt.Dialog ? ((java.awt.Dialog)w).getTitle() : "") + " " + w.getBounds());
    for(java.util.Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) if(e.getKey().getName().startsWith("AWT-EventQueue")) for(StackTraceElement el : e.getValue()) System.out.println("EDT " + el);
  }
}
