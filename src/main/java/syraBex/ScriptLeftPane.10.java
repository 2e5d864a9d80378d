package syraBex;
import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import pac1.Bean.ScriptConstants;
import pac1.Bean.ScriptNode;

public class ScriptLeftPane implements MouseListener, ActionListener, ScriptConstants{
	private JTree tree;
	
	/*
	 * Tree cell renderer that picks an icon for each node of the script tree,
	 * based on the node's type and level.
	 */
	class customTreeCellRenderer extends DefaultTreeCellRenderer{
		Icon tr, dir, file, cFile,hFile;
		Icon unknownFile, proj, subProj, root, reqBody, httpFile, unknownDir, runlogicNode, defaultRunlogicNode;;

		public customTreeCellRenderer(Icon tr,Icon dir, Icon file, Icon cFile, Icon hFile, Icon unknownFile, Icon proj, Icon subProj, Icon root, Icon reqBody,
				Icon httpFile, Icon unknownDir, Icon runlogic,Icon defaultRunlogicNode) {
			this.dir = dir;
			this.file = file;
			this.cFile = cFile;
			this.hFile = hFile;
			this.unknownFile = unknownFile;
			this.proj = proj;
			this.subProj = subProj;
			this.root = root;
			this.reqBody = reqBody;
			this.httpFile = httpFile;
			this.unknownDir = unknownDir;
			this.runlogicNode = runlogic;
			this.tr = tr;
			this.defaultRunlogicNode = defaultRunlogicNode;
		}

		@Override
		public void setToolTipText(String text) {
			super.setToolTipText(text); 
		}

		@Override
		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
				boolean leaf, int row, boolean hasFocus) {
			// Called first so the icon set below replaces the default one.
			super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
			// Every node in this tree must be a ScriptNode, or this cast throws.
			ScriptNode node = (ScriptNode) value;
			int type = node.getType();
			int level = node.getLevel();
			if (type == 0) {
				// When opened from the dashboard the tree has one extra level at the top
				if (getOpenFrom().equals("DashBoard")) {
					if (level == 2) {
						setIcon(tr);						
					} else if (level == 3) {
						setIcon(proj);
					} else if (level == 4) {
						setIcon(subProj);
					} else if (level == 0) {
						setIcon(root);
					} else if (level == 5) {
						setIcon(dir);
					} else if (level == 6 && node.toString().equals("http_request_body")) {
						setIcon(reqBody);
					} else {
						setIcon(unknownDir);
					}
					
				} else {
					// Same mapping as the dashboard branch shifted up one level, e.g. level 3 is a
					// sub-project here and level 4 there.
					if (level == 2) {
						setIcon(proj);
					} else if (level == 3) {
						setIcon(subProj);
					} else if (level == 0) {
						setIcon(root);
					} else if (level == 4) {
						setIcon(dir);
					} else if (level == 5 && node.toString().equals("http_request_body")) {
						setIcon(reqBody);
					} else {
						setIcon(unknownDir);
					}
					// Runs after the level checks so a node named runlogic gets the
					// unknown-directory icon at any level; any exception from the name lookup
					// keeps the level-based icon.
					try {
					if(node.getName().equals("runlogic")) 
						setIcon(unknownDir);
					}
					catch(Exception e) {
						
					}
				}
			}else if (type == 1) {
				setIcon(cFile);
			} else if (type == 4) {
				setIcon(hFile);
			}
			else if (type == 13 && !node.getDefaultRunlogic().isEmpty()) {
				setToolTipText("Hello World");
				setIcon(defaultRunlogicNode);
			}
			else if (type == 13) {
				setIcon(runlogicNode);
			} 
			else if (type == 2 || type == 3 || type == 7 || type == 8 || type == 9
					|| type == 10) {
				setIcon(file);
			} else {
				if (level == 6 && node.toString().endsWith(".body")) {
					setIcon(httpFile);
				} else {
					setIcon(unknownFile);
				}
			}
			// This one label is reused for every cell, so each branch sets an icon.
			return this;
		}
	}
}
