/*
 * Builds the editor for one parameter type by matching the type string against a fixed set of
 * names. For a match, it creates that type's editor object and calls its show method with the
 * add/edit flag, the selected tree node and the parse capture. It keeps the object as classObject
 * and the editor's upper panel as paramPanel. Some types' panels are wrapped so they stay pinned
 * to the top. The constructor runs this immediately, so the getters are ready once construction
 * returns.
 */
package evlaRex;

import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagLayout;

import javax.swing.JPanel;

import syraBex.ScriptMain;

/**Builds the panel of a parameter for the given parameter type.
 * isAdd tells whether the panel is used for adding or editing the parameter.
 */
public class ScriptParameterPanel
{
	/**
	 * The tag passed to log calls; its value differs from this class's name.
	 */
	static String className = "ScriptParameters";
	private ScriptMain scriptMain;
	private ScriptLog scriptLog;
	/**
	 * Static, so it is shared by all instances and holds the flag of whichever getParameterPanel
	 * call ran last.
	 */
	public static boolean isAdd;
	/**
	 * The editor object created for the matched type. Callers must cast it to the concrete class
	 * that matches the paramType they passed.
	 */
	public Object classObject;
	private String selectedTreeNode;
	private JPanel paramPanel = null;
  /**
   * The constructor does not store its capture argument here; only setScriptParseCapture assigns
   * this field.
   */
  private ScriptParseCapture scriptParseCapture = null;

	/**
	 * scriptLog is assigned before the first log call, and scriptMain and selectedTreeNode before
	 * getParameterPanel, because its branches read them.
	 */
	public ScriptParameterPanel(ScriptMain scriptMain, ScriptLog scriptLog, String paramType, boolean isAdd, String selectedTreeNode, ScriptParseCapture scriptParseCapture)
	{
		this.scriptLog = scriptLog;
		scriptLog.debugLog(className, "ScriptParameterPanel", "", "", "Constructor called");
		this.scriptMain = scriptMain;
		this.selectedTreeNode = selectedTreeNode;
		getParameterPanel(paramType, isAdd, scriptParseCapture);
	}

	/**
	 * Matching is exact and case-sensitive. An unknown type matches no branch, so classObject and
	 * paramPanel keep their previous values (null on the first call) while isAdd is still updated.
	 * A null paramType throws NullPointerException.
	 */
	public JPanel getParameterPanel(String paramType, boolean isAdd, ScriptParseCapture scriptParseCapture)
	{
		scriptLog.debugLog(className, "ScriptParameterPanel", "", "", "Method called paramType = "+paramType);
		// The File editor's panel is used as-is, without the outer wrapper.
		if(paramType.equals("File"))
		{
			ScriptStaticVar scriptStaticVar = new ScriptStaticVar(scriptMain, scriptLog);
			scriptStaticVar.showStaticWindow(isAdd, this.selectedTreeNode, scriptParseCapture);
      setClassObject(scriptStaticVar);
      this.paramPanel = scriptStaticVar.getUpperPanel();
		}
		else if(paramType.equals("Search"))
		{
			ScriptSearchVar scriptSearchVar =new ScriptSearchVar(scriptMain, scriptLog);
			scriptSearchVar.showSearchWindow(null, false, isAdd, this.selectedTreeNode, scriptParseCapture);
			setClassObject(scriptSearchVar);
			this.paramPanel =  scriptSearchVar.getUpperPanelForEditWin();
		}
		else if(paramType.equals("Declare"))
		{
			ScriptDeclareVar scriptDeclareVar = new ScriptDeclareVar(scriptMain, scriptLog);
			scriptDeclareVar.showDeclareWindow(isAdd, this.selectedTreeNode, scriptParseCapture);
			setClassObject(scriptDeclareVar);
			this.paramPanel =  scriptDeclareVar.getCreateUpperPanelForEditWin();
		}
		else if(paramType.equals("XML"))
		{
			ScriptXmlVar scriptXmlVar = new ScriptXmlVar(scriptMain, scriptLog);
			scriptXmlVar.showXmlWindow(isAdd, this.selectedTreeNode, scriptParseCapture);
			setClassObject(scriptXmlVar);
			this.paramPanel =  scriptXmlVar.getCreateUpperPanelForEditWin();
		}
		else if(paramType.equals("Index File")) {
      ScriptIndexFileVar scriptIndexFileVar = new ScriptIndexFileVar(scriptMain, scriptLog);
      scriptIndexFileVar.showIndexWindow(isAdd, this.selectedTreeNode, scriptParseCapture);
      setClassObject(scriptIndexFileVar);
      // From here on, each type's panel except the SQL one is wrapped so it stays at its preferred
      // height at the top.
      this.paramPanel = setParameterPanelInNorthInOuterPanel(scriptIndexFileVar.getCreateUpperPanelForEditWin());
		}
		else if(paramType.equals("DateTime")) {
      ScriptDateTimeVar scriptDateTimeVar = new ScriptDateTimeVar(scriptMain, scriptLog);
      scriptDateTimeVar.showDateTimeWindow(isAdd, this.selectedTreeNode, scriptParseCapture);
      setClassObject(scriptDateTimeVar);
      this.paramPanel = setParameterPanelInNorthInOuterPanel(scriptDateTimeVar.getCreateUpperPanelForEditWin());
		}
    else if(paramType.equals("Random String")) {
      ScriptRandomStringVar scriptRandomStringVar = new ScriptRandomStringVar(scriptMain, scriptLog);
      scriptRandomStringVar.showRandomStringWindow(isAdd, this.selectedTreeNode, scriptParseCapture);
      setClassObject(scriptRandomStringVar);
      this.paramPanel = setParameterPanelInNorthInOuterPanel(scriptRandomStringVar.getCreateUpperPanelForEditWin());
    }
		else if(paramType.equals("Random Number")) {
      ScriptRandomNumberVar scriptRandomNumberVar = new ScriptRandomNumberVar(scriptMain, scriptLog);
      scriptRandomNumberVar.showRandomNumberWindow(isAdd, this.selectedTreeNode, scriptParseCapture);
      setClassObject(scriptRandomNumberVar);
      this.paramPanel = setParameterPanelInNorthInOuterPanel(scriptRandomNumberVar.getCreateUpperPanelForEditWin());
		}
    else if(paramType.equals("Unique Number")) {
      ScriptUniqueNumberVar scriptUniqueNumberVar = new ScriptUniqueNumberVar(scriptMain, scriptLog);
      scriptUniqueNumberVar.showUniqueNumberWindow(isAdd, this.selectedTreeNode, scriptParseCapture);
      setClassObject(scriptUniqueNumberVar);
      this.paramPanel = setParameterPanelInNorthInOuterPanel(scriptUniqueNumberVar.getCreateUpperPanelForEditWin());
		}
    else if(paramType.equals("Declare Array")) {
      ScriptDeclareArrayVar scriptDeclareArrayVar = new ScriptDeclareArrayVar(scriptMain, scriptLog);
      scriptDeclareArrayVar.showDeclareArrayWindow(isAdd, this.selectedTreeNode, scriptParseCapture);
      setClassObject(scriptDeclareArrayVar);
      this.paramPanel = setParameterPanelInNorthInOuterPanel(scriptDeclareArrayVar.getCreateUpperPanelForEditWin());
		}
		else if(paramType.equals("Json"))
		{
			ScriptJsonVar scriptJsonVar =new ScriptJsonVar(scriptMain, scriptLog);
			scriptJsonVar.showJsonWindow(isAdd, this.selectedTreeNode, scriptParseCapture);
			setClassObject(scriptJsonVar);
			this.paramPanel =  setParameterPanelInNorthInOuterPanel(scriptJsonVar.getUpperPanelForEditWin());
		}
    else if(paramType.equals("Unique Range")) {
      ScriptUniqueRangeVar scriptUniqueRangeVar = new ScriptUniqueRangeVar(scriptMain, scriptLog);
      scriptUniqueRangeVar.showUniqueRangeWindow(isAdd, this.selectedTreeNode, scriptParseCapture);
      setClassObject(scriptUniqueRangeVar);
      this.paramPanel = setParameterPanelInNorthInOuterPanel(scriptUniqueRangeVar.getCreateUpperPanelForEditWin());
		}
    else if(paramType.equals("SQL"))
    {
      // The SQL type uses ScriptSQLParam but the same show and getUpperPanel calls as File, and is
      // likewise left unwrapped.
      ScriptSQLParam scriptStaticVar = new ScriptSQLParam(scriptMain, scriptLog);
      scriptStaticVar.showStaticWindow(isAdd, this.selectedTreeNode, scriptParseCapture);
      setClassObject(scriptStaticVar);
      this.paramPanel = scriptStaticVar.getUpperPanel();
		}
		ScriptParameterPanel.isAdd = isAdd;
		return paramPanel;
	}



  /**
   * BorderLayout NORTH keeps uPanel at its preferred height. The empty 20x50 panel in CENTER
   * absorbs any extra height, so the fields do not stretch when the outer panel grows.
   */
  public JPanel setParameterPanelInNorthInOuterPanel(JPanel uPanel){
    scriptLog.debugLog(className, "ScriptParameterPanel", "", "", "Method called");
    JPanel createParamOuterPanel = new JPanel(new BorderLayout());
    JPanel dummyTestingPanel = new JPanel(new GridBagLayout());
    dummyTestingPanel.setPreferredSize(new Dimension(20,50));
    createParamOuterPanel.add(uPanel, BorderLayout.NORTH);
    createParamOuterPanel.add(dummyTestingPanel, BorderLayout.CENTER);
    return createParamOuterPanel;
  }

	public Object getClassObject()
	{
		return classObject;
	}

	public void setClassObject(Object object)
	{
		classObject = object;
	}


	/**
	 * Returns the panel built by the most recent matching getParameterPanel call or setParamPanel.
	 */
	public JPanel getParamPanel()
	{
		return paramPanel;
	}

	public void setParamPanel(JPanel paramPanel)
	{
		this.paramPanel = paramPanel;
	}

  public ScriptParseCapture getScriptParseCapture() {
    return scriptParseCapture;
  }

  public void setScriptParseCapture(ScriptParseCapture scriptParseCapture) {
    this.scriptParseCapture = scriptParseCapture;
  }

}
