/*
 * Builds and runs the docked editor area of the script GUI: one root window with a script tree
 * view at index 0 and a fixed pool of numbered editor views. The constructor reads the tab count
 * and builds every view. Each editor view is registered in two maps and in the free pool kept on
 * scriptMain, and then the split layout is set. A listener on the root window tracks views being
 * added and removed. When a tab closes, the listener saves and releases it, moves its index from
 * the busy pool back to the free pool, and points the left pane at the last busy tab. Tab clicks
 * reach mouseButtonEvent, which uses setDataToLeftPane and getNewTreePath to keep the save
 * controls and the tree selection in step with the clicked tab.
 */
package syraBex;

import com.cavisson.netstorm.gui.java.client.common.ScriptLog;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.tree.TreePath;

import net.infonode.docking.DockingWindow;
import net.infonode.docking.DockingWindowAdapter;
import net.infonode.docking.OperationAbortedException;
import net.infonode.docking.RootWindow;
import net.infonode.docking.SplitWindow;
import net.infonode.docking.TabWindow;
import net.infonode.docking.View;
import net.infonode.docking.ViewSerializer;
import net.infonode.docking.WindowBar;
import net.infonode.docking.mouse.DockingWindowActionMouseButtonListener;
import net.infonode.docking.properties.RootWindowProperties;
import net.infonode.docking.theme.DockingWindowsTheme;
import net.infonode.docking.theme.ShapedGradientDockingTheme;
import net.infonode.docking.util.DockingUtil;
import net.infonode.docking.util.MixedViewHandler;
import net.infonode.docking.util.ViewMap;
import net.infonode.util.Direction;

import pac1.Bean.ScriptNode;

import pacServletClient.ServletReport;

import teldaVan.ScriptDebugMode;

/**
 * Being a tab mouse button listener lets clicks on any tab reach mouseButtonEvent, which is
 * registered with the root window at the end of createRootWindow.
 */
public class ScriptDockingWindow extends DockingWindowActionMouseButtonListener {
	ScriptMain scriptMain;
	ScriptLog scriptLog;
	/**
	 * Set while closing a tab whose project name contains "/", and cleared later in that same
	 * close call once the tree has been synced again.
	 */
	public boolean flagForSync = false;
	/**
	 * Keys run from 1 to tabCount; the tree view at index 0 has no entry, so looking it up gives
	 * null.
	 */
	public HashMap tabListHashMap = new HashMap();//this will hold the object of ScriptTabData
	public HashMap<View,Integer> newTabListHashMap = new HashMap();//this maps the view object to its tab index
	private final String className = "ScriptDockingWindow";
	/**
	 * Used as is unless the configured value lies between 2 and 199.
	 */
	public int tabCount = 50;
	
	public RootWindow rootWindow;
	private View focussedTabView;// the editor tab shown last, whatever component has the keyboard focus
	
	private JMenuItem[] viewItems = null;
	/**
	 * Keyed by DynamicView id, and kept current by updateViews as such views are added to or
	 * removed from the root window.
	 */
	private HashMap dynamicViews = new HashMap();
	private DockingWindowsTheme currentTheme = new ShapedGradientDockingTheme();
	private byte[][] layouts = new byte[3][];
	
	/**
	 * A view that carries an integer id; that id is all the layout serializer writes for it and
	 * reads back.
	 */
	private static class DynamicView extends View
	{
		private int id;
		
		DynamicView(String title, Icon icon, Component component, int id)
		{
			super(title, icon, component);
			this.id = id;
		}
		
		public int getId()
		{
			return id;
		}
	}
	
	
	//Frame for script gui
	private JFrame frame = new JFrame("Script Management Gui");
	//RootWindowProperties for View
	private RootWindowProperties properties = new RootWindowProperties();
        
    public View[] views = null;
   	private ViewMap viewMap = new ViewMap();

	
	//Controller Constructor
	public ScriptDockingWindow(ScriptMain scriptMain, ScriptLog scriptLog)
	{
		super(MouseEvent.BUTTON1, null);// the action is unused: mouseButtonEvent is overridden below
		this.scriptLog = scriptLog;
		scriptLog.debugLog(className, "constructor ", "", "", "called.");
		
		this.scriptMain = scriptMain;
		
		//tab count is taken from config when it is within range
		String value = scriptMain.scriptConfig.getValue("scriptTabCount");
		// A missing or non-numeric config value makes parseInt throw, which aborts construction.
		int scriptTabCount = Integer.parseInt(value);
		// For example, a value of 10 gives 10 editor tabs, while 1 or 200 leaves the default of
		// 50.
		if (scriptTabCount > 1 && scriptTabCount < 200)
         tabCount = scriptTabCount;
         
        // One extra slot holds the tree view at index 0, so with tabCount 50 the array has 51
        // views and editor indices 1 to 50.
        views = new View[tabCount + 1];
        viewItems = new JMenuItem[views.length];
        
		//RootWindow
		createRootWindow();
		
		// Must come after createRootWindow, because it needs both the views array and rootWindow.
		setDefaultLayout();
	}//constructor ends
	
	private JComponent createViewComponent(String text) {
		return null;
    }
    
    private JComponent createViewComponentTree() {
    	JScrollPane spScriptTree = new JScrollPane(scriptMain.scriptLeftPane.createTree());
    	return spScriptTree;
    }

	    
	/**
	 * Gives back the live view for the id, or a new DynamicView; it does not store the new one,
	 * since updateViews does that once the view is added to the root window.
	 */
	private View getDynamicView(int id)
	{
        View view = (View)this.dynamicViews.get(new Integer(id));
        
        if (view == null)
        	view = new DynamicView("Dynamic View " + id, null, createViewComponent("Dynamic View " + id), id);
        
        return view;
    }
    
    /**
     * Finds the smallest non-negative id not yet in use; with ids 0, 1 and 3 taken it returns 2.
     */
    private int getDynamicViewId()
    {
    	int i = 0;
        
		while (this.dynamicViews.containsKey(new Integer(i)))
	        ++i;

        return i;
    }
    
	private void createRootWindow() {

		scriptLog.debugLog(className, "createRootWindow ", "", "", "Method called.");

		// Both pools are created again here, so anything they held before is replaced.
		scriptMain.freeTabPoolList = new ArrayList<Integer>();
		scriptMain.busyTabPoolList = new ArrayList<Integer>();


		for (int i = 0; i < this.views.length; i++)
		{
			if(i == 0)
			{
				this.views[i] = new View("ScriptTree", null, createViewComponentTree());
			}
			else
			{
				this.views[i] = new View("view " + i, null, createViewComponent("view " + i));
				
				tabListHashMap.put(i, new ScriptTabData(views[i]));//This is for getting all tab related data with tab index 
				newTabListHashMap.put(views[i], i);//This is for getting tab index with view object
				
				//every tab starts in the free pool
				this.scriptMain.freeTabPoolList.add(i);
			}

			// The view map id is the array index, so a view's map id equals its tab index.
			this.viewMap.addView(i, this.views[i]);

		}

		// The handler serializes views found in viewMap by their id. Any other view goes through
		// this serializer, which casts it to DynamicView to write its id and turns an id back into
		// a view through getDynamicView.
		MixedViewHandler viewHandler = new MixedViewHandler(this.viewMap, new ViewSerializer() 
		{
			public void writeView(View view, ObjectOutputStream out) throws IOException 
			{
				out.writeInt(((DynamicView)view).getId());
			}

			public View readView(ObjectInputStream in) throws IOException 
			{
				return getDynamicView(in.readInt());
			}
		});
		
		this.rootWindow = DockingUtil.createRootWindow(this.viewMap, viewHandler, true);
		// Chains the theme's properties below the local properties, and these below the root
		// window's own, so values set on properties override the theme.
		properties.addSuperObject(this.currentTheme.getRootWindowProperties());
		rootWindow.getRootWindowProperties().addSuperObject(properties);

		
		//Enable Window Bar
		rootWindow.getWindowBar(Direction.DOWN).setEnabled(true);
		
		//Listener for window add, remove and close
		this.rootWindow.addListener(new DockingWindowAdapter() 
		{
			public void windowAdded(DockingWindow addedToWindow, DockingWindow addedWindow) 
			{
				// updateViews recurses into container windows, so every view inside an added or
				// removed split or tab window is handled.
				updateViews(addedWindow, true);
				
			}
			
			public void windowRemoved(DockingWindow removedFromWindow, DockingWindow removedWindow) 
			{
				updateViews(removedWindow, false);
			}
			

			// Throwing OperationAbortedException keeps the window open. A window that is not a
			// View, such as a tab container, is treated as the currently focussed tab.
			public void windowClosing(DockingWindow window) throws OperationAbortedException
			{
				int viewObjIndex;

				if (!(window instanceof View))
					window = scriptMain.getCurrentlyFocussedTab().getViewObject();

				// Looked up before the busy check, so the project mapping is removed below even
				// when the view holds no busy tab.
				String mapKey = (String) scriptMain.getProjSubprojBasedOnViewObj.get(window);// get project and subproject value having the view object

				// Only editor views are keys in newTabListHashMap, so closing the tree view skips
				// all per-tab cleanup.
				if (scriptMain.busyTabPoolList.size() > 0 && newTabListHashMap.containsKey(window)) {
					viewObjIndex = newTabListHashMap.get(window);
					ScriptTabData scriptTabObjOfView = (ScriptTabData) tabListHashMap.get(viewObjIndex);//get the current tab object
					
					if(scriptTabObjOfView.getProjectName().contains("/"))
						flagForSync = true;

					// Run logic save support on close of view
					if (scriptTabObjOfView.getOpenFileType() == 5) {
						if (scriptTabObjOfView.getScriptRightPaneObj().runLogic.getModifiedFlag()) {
							int runlogicjoption = JOptionPane.showConfirmDialog(null, "The runlogic for " + scriptTabObjOfView.getProjectName() + "/" + scriptTabObjOfView.getSubProjectName() + "/" + scriptTabObjOfView.getScriptName() + " is un saved. Do you want to save it?", "Confirm",JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
							if (runlogicjoption == JOptionPane.YES_OPTION) {
								scriptTabObjOfView.getScriptRightPaneObj().runLogic.ok();
								scriptTabObjOfView.getScriptRightPaneObj().runLogic.setModifiedFlag(false);
							}
						}
					}

					//Check if Script is running in Debug Mode while closing tab
					String currentFlow = scriptMain.scriptEventManager.currentExecutingFlow;
					// Aborting here skips all cleanup below, so the tab stays in the busy pool and
					// its mappings stay in place.
					if(scriptTabObjOfView.getDebugMode() && currentFlow.equals(scriptTabObjOfView.getFileName())) 
					{
						JOptionPane.showMessageDialog(null, currentFlow + " is currently running in Debug Mode, cannot be closed.", "Information" , JOptionPane.INFORMATION_MESSAGE);
		            	throw new OperationAbortedException("Window close was aborted!");
					}
					
					if (!scriptTabObjOfView.getScriptRightPaneObj().isSaved) {
						// Answering No closes the tab without saving, and the edits are lost.
						int option = JOptionPane.showConfirmDialog(null, "Save changes to " + window.getTitle() + " file?","Confirm", JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
						if (option == JOptionPane.YES_OPTION)
							scriptMain.scriptRightPane.eventSaveFile(window);
					}

					// VCS HANDLER: If file is locked then its lock file
					// needs to be deleted
					if (scriptTabObjOfView.getScriptRightPaneObj().isLocked) {
						StringBuffer output = new StringBuffer();
						String temp = scriptTabObjOfView.getFileName();
						// For a file a.c this gives ".a.c.lock", which is deleted on the server at
						// "/webapps/" plus the tab's save path plus that name.
						String lockFile = "." + temp + ".lock";

						String netstormPath = "/webapps/" + scriptTabObjOfView.getFilePathToSave() + lockFile;
						scriptLog.debugLog(className,"ScriptDockingWindow","","", "the path i got = " + netstormPath);

						new ServletReport().deleteFile(ScriptMain.urlCodeBase,"../NetstormServlet", netstormPath,output);
					}

					//save breakpoints to server as the file gets closed
					new ScriptDebugMode(scriptMain, scriptLog).saveAllBreakPointToServer(false);
					

					// get(l) returns an Integer that is unboxed before the comparison, so values
					// are compared. Only the first match is moved, because break stops the loop.
					for (int l = 0; l < scriptMain.busyTabPoolList.size(); l++) //free tab removed from busy one and added to the free one
						if (scriptMain.busyTabPoolList.get(l) == viewObjIndex) 
						{
							scriptMain.busyTabPoolList.remove(l);
							scriptMain.freeTabPoolList.add(viewObjIndex);// this for updating the tab content when new open request comes
							break;
						}
				}

				// Drops the mapping in both directions, so a later open of the same project and
				// subproject does not find the closed view.
				if (mapKey != null)
				{
					scriptMain.getViewObjBasedOnProjSubProj.remove(mapKey);//delete the entry of project and subproject having the view object
	 			   	scriptMain.getProjSubprojBasedOnViewObj.remove(window);
				} 
				
				// Resets the diff state and syncs the tree again; flagForSync is then cleared, so
				// it is always false by the next check.
				if(flagForSync)
				{
					scriptMain.scriptLeftPane.setForDiff(false);
					scriptMain.scriptConfig.addConfigParam("openForDiff", "false");
					scriptMain.scriptLeftPane.eventSyncTree();
					scriptMain.enableDisableAsPerPermission(true, true, -2);
					scriptMain.scriptMenuBar.itemCompScript.setEnabled(true);
					scriptMain.scriptLeftPane.chkMouseClick = false;
					flagForSync = false;
				}


				// to update the data and tree selection and selected tab
				if (scriptMain.busyTabPoolList.size() > 0 && !flagForSync) 
				{

					// The last entry in the busy list is the tab whose data and tree selection are
					// shown next.
					viewObjIndex = scriptMain.busyTabPoolList.get(scriptMain.busyTabPoolList.size() - 1);

					ScriptTabData scriptTabObjOfView = (ScriptTabData) tabListHashMap.get(viewObjIndex);// view object of bottom tab of tab queue

					View vj = (View) scriptTabObjOfView.getViewObject();

					scriptMain.scriptLeftPane.setOpenProjName(scriptTabObjOfView.getProjectName());
					scriptMain.scriptLeftPane.setOpenSubProjName(scriptTabObjOfView.getSubProjectName());
					scriptMain.scriptLeftPane.setOpenScriptName(scriptTabObjOfView.getScriptName());
					scriptMain.scriptLeftPane.setOpenFileName(scriptTabObjOfView.getFileName());
					scriptMain.scriptToolBar.btnSave.setEnabled(!scriptTabObjOfView.getScriptRightPaneObj().isSaved);
					
					vj.restoreFocus();// restore focus to tab
					scriptMain.scriptDockingWindow.setFocusedView(vj);// set focus to tab
					TreePath targetTreePath = scriptTabObjOfView.getTreeSelectionPath();// restore tree selection path
					// The stored path is resolved again by node names against the current tree
					// model before it is selected.
					TreePath treePathNew = new TreePath(scriptMain.scriptLeftPane.getTreeModel().getPathToRoot(getNewTreePath(targetTreePath)));
					scriptMain.scriptLeftPane.getTree().setSelectionPath(treePathNew);

					scriptMain.enableDisableAsPerPermission(scriptTabObjOfView.getScriptRightPaneObj().isLocked, scriptTabObjOfView.getScriptRightPaneObj().isLocked, scriptMain.scriptLeftPane.getType(scriptTabObjOfView.getFileName()));
					
				}
				
				// With no editor tab open there is nothing to save, so the save button is turned
				// off.
				if (scriptMain.busyTabPoolList.size() == 0)
					scriptMain.scriptToolBar.btnSave.setEnabled(false);
			}
			
			// Only editor views are recorded, so focusing the tree view leaves focussedTabView
			// unchanged.
			public void viewFocusChanged(View previouslyFocusedView, View focusedView)
			{
				if (newTabListHashMap.containsKey(focusedView))
					focussedTabView = focusedView;
			}

			public void windowUndocking(DockingWindow window) throws OperationAbortedException
			{
			}
			
			public void windowDocking(DockingWindow window) throws OperationAbortedException
			{
			}
			
		});//tab action ends
		
		this.rootWindow.addTabMouseButtonListener(this);
		
     }//method end
    
	//****************************************************************************************//
	
	/** Focuses the editor tab of the view and makes it the one that getFocussedTabView gives. */
	public void setFocusedView(View view)
	{
		view.restoreFocus();
		focussedTabView = view;
	}

	/** The editor tab shown last, or null when no editor tab is open. */
	public View getFocussedTabView()
	{
		// A closed view no longer has a root window, so it is forgotten here and null is returned.
		if (focussedTabView != null && focussedTabView.getRootWindow() == null)
			focussedTabView = null;
		return focussedTabView;
	}

	/**
	 * Walks down container windows until it reaches views. Dynamic views are tracked in
	 * dynamicViews; for static views the matching menu item, if there is one, is disabled while
	 * the view is shown.
	 */
	private void updateViews(DockingWindow window, boolean added) 
	{
		if (window instanceof View)
		{
			
			if (window instanceof DynamicView)
			{
				if (added)
					this.dynamicViews.put(new Integer(((DynamicView)window).getId()), window);
				else
					this.dynamicViews.remove(new Integer(((DynamicView)window).getId()));
			}
			else
			{
				for (int i = 0; i < views.length; i++)
					if (views[i] == window && viewItems[i] != null)
						viewItems[i].setEnabled(!added);
			}
		}
		else
			for (int i = 0; i < window.getChildWindowCount(); i++)
				updateViews(window.getChildWindow(i), added);
    }//method end
	
	private void setDefaultLayout() {
      	// Built from every view, including the tree view at index 0, which is then placed in the
      	// left pane's own tab window.
      	TabWindow tabWindow = new TabWindow(this.views);
      		
          // The true flag splits the area side by side, and 0.2f gives the left tree pane a fifth
          // of the width.
          rootWindow.setWindow(new SplitWindow(true, 0.2f, new TabWindow(new View[] {this.views[0]}),tabWindow));
          WindowBar bar = rootWindow.getWindowBar(Direction.DOWN);
          // Always closes child 0, because closing it removes it from the bar and the count drops
          // by one.
          while (bar.getChildWindowCount() > 0)
          	bar.getChildWindow(0).close();

	}
	
	public void mouseButtonEvent(MouseEvent eve) {
		// The tree tab has no tab data, so it returns before any lookup.
		View v = (View) eve.getSource();
        if(v.getTitle().equals("ScriptTree"))
        	return;
       
        ScriptRightPane rText;
        
        v.restoreFocus();
        // Every other view is an editor view, so the lookup always finds an entry; auto-unboxing
        // would throw on null.
        int tabIndex = newTabListHashMap.get(v);
        
        ScriptTabData scriptTabObjOfView = (ScriptTabData) tabListHashMap.get(tabIndex);
        
        rText = scriptTabObjOfView.getScriptRightPaneObj();
        
        
        String fileName = scriptTabObjOfView.getFileName();
				
		//Enable/Disable Save
		if(!rText.isSaved)
		{
			scriptMain.scriptMenuBar.itemFileSave.setEnabled(true);
			scriptMain.scriptToolBar.btnSave.setEnabled(true);
		}else{
			scriptMain.scriptMenuBar.itemFileSave.setEnabled(false);
			scriptMain.scriptToolBar.btnSave.setEnabled(false);
		}
		this.setDataToLeftPane(scriptTabObjOfView);
		
		//Enable/Disable as per the type of current file
		if(!fileName.equals("")){
		int fileType = scriptMain.scriptLeftPane.getType(fileName);
		scriptMain.getScriptLeftPaneObj().enableDisable(fileType);
        rText.enableDisable(fileType);
		}
	}

	/**
	 * Points the left pane and scriptData at the tab's file, then resolves the tab's stored tree
	 * path by name, saves it back into the tab data, and selects the node and scrolls it into
	 * view.
	 */
	public void setDataToLeftPane(ScriptTabData scriptTabObjOfView)
	{
		this.scriptMain.scriptLeftPane.setOpenProjName(scriptTabObjOfView.getProjectName());
		this.scriptMain.scriptLeftPane.setOpenSubProjName(scriptTabObjOfView.getSubProjectName());
		this.scriptMain.scriptLeftPane.setOpenScriptName(scriptTabObjOfView.getScriptName());
		this.scriptMain.scriptLeftPane.setOpenFileName(scriptTabObjOfView.getFileName());
		this.scriptMain.scriptData.setFileName(scriptTabObjOfView.getFileName());
		
		
		TreePath targetTreePath = scriptTabObjOfView.getTreeSelectionPath();
		TreePath treePathNew = new TreePath(this.scriptMain.scriptLeftPane.getTreeModel().getPathToRoot(getNewTreePath(targetTreePath)));
		scriptTabObjOfView.setTreeSelectionPath(treePathNew);
		this.scriptMain.scriptLeftPane.getTree().setSelectionPath(treePathNew);
		this.scriptMain.scriptLeftPane.getTree().scrollPathToVisible(treePathNew);
	}
	
	/**
	 * Rebuilds a node from the path's text. TreePath.toString gives "[Root, P1, S1, a.c]"; the
	 * brackets are removed, the text is split on commas, element 0 (the root) is skipped, and each
	 * trimmed name is looked up under the node found before it: P1 under the root, S1 under P1,
	 * then a.c under S1. A path holding only the root skips the loop and returns null.
	 */
	public ScriptNode getNewTreePath(TreePath targetTreePath)
	{

		String pathText = targetTreePath.toString();
		
		pathText = pathText.substring(1, pathText.length()-1);
		
		String[] childNodes = pathText.split(",");
		ScriptNode node = null;
		
		for(int m=1; m<childNodes.length; m++){
			if(m==1){
				node = this.scriptMain.scriptLeftPane.getNodeByName((ScriptNode)this.scriptMain.scriptLeftPane.getTreeModel().getRoot(), childNodes[m].trim());
			}else{
				node = this.scriptMain.scriptLeftPane.getNodeByName(node, childNodes[m].trim());
			}
		}
		
		return node;
		
	}

}//class ends
