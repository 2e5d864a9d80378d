/*
 * Tree node for the parameter tree whose user object and parameterName both start as the
 * constructor's name. It also declares depth constants: 0 for root, 1 for parameter type and 2 for
 * parameter name.
 */
package evlaRex;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

class ScriptParameterTreeNode extends DefaultMutableTreeNode
{
    DefaultTreeModel treeModel;
    /**
     * Static final null, so getParameterType always returns null.
     */
    public static final String parameterType=null;  
    public String parameterName;
    public static final int ROOT_LEVEL=0;
    public static final int PARAMETER_TYPE_LEVEL=1;
    public static final int PARAMETER_NAME_LEVEL=2;
    JTree jTree = null;
    
    public static String getParameterType()
    {
    	return parameterType;
    }
    
    public String getParameterName()
    {
    	return parameterName;
    }
    
    public void setParameterName(String parameterName)
    {
    	this.parameterName = parameterName;
    }
    
    
    public static int getROOT_LEVEL()
    {
    	return ROOT_LEVEL;
    }
    
    public static int getPARAMETER_TYPE_LEVEL()
    {
    	return PARAMETER_TYPE_LEVEL;
    }
    
    public static int getPARAMETER_NAME_LEVEL()
    {
    	return PARAMETER_NAME_LEVEL;
    }
    
    public ScriptParameterTreeNode(String name)
    {
        super(name);
        // Later calls to setParameterName change only this field, not the user object that the
        // node's toString shows.
        setParameterName(name);
    }
    
}
