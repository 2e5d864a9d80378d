package evlaRex;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JTable;

/**
 **************************************************************************
 *This class is responsible to handle the mouse event of any table Row 
 *
 *
 **************************************************************************
 */ 
class MyMouseListener implements MouseListener {

	private JTable dataTable;
	private Object scriptParameterObj;
	/**
	 * Constructor of class MyMouseListener   
	 * @param dataTable JTable
	 * @param obj Object
	 */
	public MyMouseListener(JTable dataTable, Object obj) {
		this.dataTable = dataTable;
		this.scriptParameterObj = obj;
	}
	/**
	 * Handles the mouse click event of the table 
	 */
	public void mouseClicked(MouseEvent e) {
		// Only a double click with at least one selected row opens the editor for the parameter.
		if(e.getClickCount()==2){
			int[] row = dataTable.getSelectedRows();
			if(row==null || row.length==0) return;
			
		// The parameter is handled by its runtime type, and each type supplies its own
		// eventUpdate.
		if (scriptParameterObj instanceof ScriptDeclareVar)
			((ScriptDeclareVar) scriptParameterObj).eventUpdate();
	
		else if (scriptParameterObj instanceof ScriptDateTimeVar)
			((ScriptDateTimeVar) scriptParameterObj).eventUpdate();
		else if (scriptParameterObj instanceof ScriptSearchVar)
			((ScriptSearchVar) scriptParameterObj).eventUpdate();
		else if (scriptParameterObj instanceof ScriptStaticVar)
			((ScriptStaticVar) scriptParameterObj).eventUpdate();
		else if (scriptParameterObj instanceof ScriptRandomStringVar)
			((ScriptRandomStringVar) scriptParameterObj).eventUpdate();
		else if (scriptParameterObj instanceof ScriptUniqueNumberVar) {
			ScriptUniqueNumberVar unv = (ScriptUniqueNumberVar) scriptParameterObj;
		}
		else if (scriptParameterObj instanceof ScriptXmlVar)
			((ScriptXmlVar) scriptParameterObj).eventUpdate();
		else if (scriptParameterObj instanceof ScriptIndexFileVar)
			((ScriptIndexFileVar) scriptParameterObj).eventUpdate();
		else if (scriptParameterObj instanceof ScriptWebFindVar){
			ScriptWebFindVar sfv = (ScriptWebFindVar) scriptParameterObj;
			// A web find parameter whose script type is "CType" uses a separate update handler.
			if(sfv.getScriptType().equals("CType")) sfv.eventUpdateForCtype();
			else sfv.eventUpdate();
		}
		else if (scriptParameterObj instanceof ScriptRandomNumberVar)
			((ScriptRandomNumberVar) scriptParameterObj).eventUpdate();
		}
		
		
		

	}

	/**
	 * Mouse entered event of the table, not handled
	 */
	public void mouseEntered(MouseEvent e) {
		
	}

	/**
	 * Mouse exit event of the table, not handled
	 */
	public void mouseExited(MouseEvent e) {
	
	}

	/**
	 * Mouse press event of the table, not handled
	 */
	public void mousePressed(MouseEvent e) {
	
	}

	/**
	 * Mouse release event of the table, not handled
	 */
	public void mouseReleased(MouseEvent e) {

	}
}
