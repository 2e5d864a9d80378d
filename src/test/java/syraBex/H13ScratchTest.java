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
    ProgramHarness.onEdt(() -> {
      ScriptRightPane rp = main.getCurrentlyFocussedTab().getScriptRightPaneObj();
      rp.scriptEditorPanel.mouseEvent = new MouseEvent(rp.scriptEditorPanel.syntaxTextArea, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false);
      try { main.getScriptEditorEventManagerObj().eventShowJMSDialog(); } catch(Throwable t) { t.printStackTrace(); }
      return null;
    });
  }
}
