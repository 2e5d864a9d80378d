/*
 * Holds the state of one open script tab: its docking View, the project, sub-project, script and
 * work profile names, the file name and save path, the selected tree path, its right pane, its
 * file data DTO, the opened file type and a debug flag. Most values are stored and read through
 * plain setter and getter pairs with no checks. The View is fixed by the constructor and has no
 * setter.
 */
package syraBex;

import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import javax.swing.tree.TreePath;

import net.infonode.docking.View;

import pac1.Bean.ScriptFileDataDTO;

//this class stores data related to an opened script tab
public class ScriptTabData 
{
	private String projectName;
	private String subProjectName;
	private String scriptName;
	/**
	 * Starts as an empty string rather than null, so getFileName returns "" until setFileName is
	 * called.
	 */
	private String fileName = "";
	private String filePathToSave;
	private boolean isFileSaved = true;
	private TreePath selectedTreePath;
	private ScriptRightPane scriptRightPane;
	private ScriptFileDataDTO scriptFileDataDTO; 
	private ScriptMain scriptMain;
	private ScriptLog scriptLog;
	private View view;
	/**
	 * Package-visible and 0 until setOpenFileType, so classes in syraBex can read it directly.
	 */
	int openedFileType = 0;
	/**
	 * False until setDebugMode(true) is called.
	 */
	private boolean isDebugMode = false;
	private String workProfileName;
	
	/**
	 * Binds this tab data to its View for the object's lifetime; every other field keeps its
	 * default until it is set.
	 */
	public ScriptTabData(View view)
	{
		this.view = view;
	}
	public View getViewObject()
	{
		return view;
	}
	public void setProjectName(String projectName)
	{
		this.projectName = projectName;
	}
	public String getProjectName()
	{
		return projectName;
	}
	public void setSubProjectName(String subProjectName)
	{
		this.subProjectName = subProjectName;
	}
	public String getSubProjectName()
	{
		return subProjectName;
	}
	public void setScriptName(String scriptName)
	{
		this.scriptName = scriptName;
	}
	public String getScriptName()
	{
		return scriptName;
	}
	public void setWorkProfileName(String workProfileName)
	{
		this.workProfileName = workProfileName;
	}
	public String getWorkProfileName()
	{
		return workProfileName;
	}
	public void setFileName(String fileName)
	{
		this.fileName = fileName;
	}
	public String getFileName()
	{
		return fileName;
	}	
	public void setScriptRightPaneObj(ScriptRightPane scriptRightPane)
	{
		this.scriptRightPane = scriptRightPane;
	}
	public ScriptRightPane getScriptRightPaneObj()
	{
		return scriptRightPane;
	}
	public void setFilePathToSave(String filePathToSave)
	{
		this.filePathToSave = filePathToSave;
	}
	public String getFilePathToSave()
	{
		return filePathToSave;
	}
	public void setOpenFileType(int openedFileType)
	{
		this.openedFileType = openedFileType;
	}
	public int getOpenFileType()
	{
		return openedFileType;
	}
	public void setTreeSelectionPath(TreePath treePath)
 	{
 		this.selectedTreePath = treePath;
 	}
 	public TreePath getTreeSelectionPath()
 	{
 		return selectedTreePath;
 	}
 	public void setScriptFileDataDTO(ScriptFileDataDTO dto) {
		this.scriptFileDataDTO = dto;
 	}
 	public ScriptFileDataDTO getScriptFileDataDTO() {
		return scriptFileDataDTO;
 	}
	public void setDebugMode(boolean isDebugMode)
 	{
 		this.isDebugMode = isDebugMode;
 	}
	public boolean getDebugMode()
	{
		return isDebugMode;
	}
}
