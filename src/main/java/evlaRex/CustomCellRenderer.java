/*
 * Chooses the icon for each node of a parameter tree. A non-leaf node whose user object's text
 * matches a known type label gets that type's icon, and the node labelled "Parameter(s)" gets the
 * root icon. Every other node gets the parameter icon. The thirteen icons are passed once to the
 * constructor and kept in fields, and the JTree calls the rendering method for each visible node,
 * reusing this single component.
 */
package evlaRex;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 *****************************************************************************
 * This class is responsible to set the node icon of parameter type 
 *
 *
 ****************************************************************************
 */ 

class CustomCellRenderer extends DefaultTreeCellRenderer {

  /**
   * Used only for the node whose text is exactly "Parameter(s)", whether it is a leaf or not.
   */
  Icon root;
  /**
   * Fallback icon for every leaf and for any node whose text matches no type label.
   */
  Icon parameter;
  Icon File;
  Icon Search;
  Icon Declare;
  Icon XML;
  Icon index;
  Icon DateTime;
  Icon RandomString;
  Icon RandomNumber;
  Icon UniqueNumber;
  Icon DeclareArray;
  Icon Json;
 
/**
* Constructor of class CustomCellRenderer  
* Takes the icon for each parameter type node, the root node and the parameter leaves
*/ 
  public CustomCellRenderer(Icon File, Icon Search,Icon Declare,Icon XML,Icon index,Icon DateTime,Icon RandomString,Icon RandomNumber
		  ,Icon UniqueNumber,Icon DeclareArray,Icon Json,Icon root, Icon parameter) {
    this.root = root;
    this.parameter= parameter;
    this.File=File;
    this.Search=Search;
    this.Declare=Declare;
    this.XML=XML;
    this.index=index;
    this.DateTime=DateTime;
    this.RandomString=RandomString;
    this.RandomNumber=RandomNumber;
    this.UniqueNumber=UniqueNumber;
    this.DeclareArray=DeclareArray;
    this.Json=Json;
    
  }
 

  public Component getTreeCellRendererComponent(JTree tree, Object value,
                                                boolean selected, boolean expanded, boolean leaf, int row,
                                                boolean hasFocus) {
  // The super call sets the text, colours and default icon first, so the setIcon calls below
  // change only the icon.
  super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
  // Every node in the tree must be a ScriptParameterTreeNode, or this cast throws
  // ClassCastException. A null user object makes the toString calls below throw
  // NullPointerException.
  ScriptParameterTreeNode node = (ScriptParameterTreeNode) value;
  Object obj = node.getUserObject();
 
  // Matching is exact and case-sensitive on the user object's text. The !isLeaf test means a leaf
  // parameter that happens to be named "File" still gets the parameter icon, not the File icon.
  if(obj.toString().equals("File")  && !node.isLeaf())
  	setIcon(File);
  else if(obj.toString().equals("Search") && !node.isLeaf())
	    setIcon(Search);
  else if(obj.toString().equals("Declare") && !node.isLeaf())
	  setIcon(Declare);
  else if(obj.toString().equals("XML") && !node.isLeaf())
	  setIcon(XML);
  else if(obj.toString().equals("Index File") && !node.isLeaf())
	  setIcon(index);
  else if(obj.toString().equals("DateTime") && !node.isLeaf())
	  setIcon(DateTime);
  else if(obj.toString().equals("Random String") && !node.isLeaf())
	  setIcon(RandomString);
  else if(obj.toString().equals("Random Number") && !node.isLeaf())
	  setIcon(RandomNumber);
  else if(obj.toString().equals("Unique Number") && !node.isLeaf())
	  setIcon(UniqueNumber);
  else if(obj.toString().equals("Declare Array") && !node.isLeaf())
	  setIcon(DeclareArray);
  else if(obj.toString().equals("Json") && !node.isLeaf())
	  setIcon(Json);
  else if(obj.toString().equals("Parameter(s)"))
	  setIcon(root);
  else
	  setIcon(parameter);
  // Returns the same mutated renderer label for every node.
  return this;
  }
  
}
