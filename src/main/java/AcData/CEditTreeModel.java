/*
 * Adapts an IAcList to the Swing TreeModel interface so a JTree can show and edit it. Children,
 * indexes, parent and root are looked up in the list, while leaf status comes from each node's
 * ITreeNode.isLeaf. Edits either change the list (add, remove, reorder) or change a node's parent
 * ID (reparenting). After each edit the registered listeners get treeStructureChanged for the
 * affected parent's path. Paths are built by following parent links up to the root.
 */
package AcData;

import CmData.CAbsRefTree;

import java.util.Vector;

import javax.swing.JTree;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

/**
 * Jtree といっしょに使う
 */
public class CEditTreeModel extends CAbsRefTree {

    /**
     * The backing list holds every node and its parent links; it stays null when the protected
     * no-argument constructor is used.
     */
    private IAcList Nodes = null;
    /**
     * Listeners registered by the tree; they are notified from the last added to the first.
     */
    private Vector VecTreeModelListeners = new Vector();



    protected CEditTreeModel() {
    }

    public CEditTreeModel(IAcList nodeList) {
        super();
        Nodes = nodeList;
    }

    public Object getChild(Object parent, int index) {
        return Nodes.getChild(parent, index);
    }
    public int getChildCount(Object parent) {
        return Nodes.getChildCount(parent);
    }
    public int getIndexOfChild(Object parent,Object child) {
        return Nodes.getIndexOfChild(parent, child);
    }
    public Object getRoot() {
        return Nodes.getRoot();
    }
    public boolean isLeaf(Object node) {
        return ((ITreeNode)node).isLeaf();
    }
    public void valueForPathChanged(TreePath path, Object newValue) {
        // An edit from the tree is reported only as a structure change on the given path; no node
        // value is updated here.
        fireTreeNodesChanged(path, newValue);
    }
    public void addTreeModelListener(TreeModelListener l) {
        VecTreeModelListeners.addElement(l);
    }
    public void removeTreeModelListener(TreeModelListener l) {
        VecTreeModelListeners.removeElement(l);
    }
    public TreePath getPathToRoot(Object node) {
        return new TreePath(getNodesToRoot(node));
    }
    public Object getParent(Object node) {
        return Nodes.getParent(node);
    }
    public Vector getChilds(Object node) {
        return null;
    }
    public boolean isSelectTaishoNode(Object node) {
        return true;
    }
    private Object[] getNodesToRoot(Object aNode) {
        return getNodesToRoot(aNode,0);
    }
    /**
     * Each call raises cnt by one and recurses to the parent. The array is allocated at the root,
     * with a length equal to the depth, and is filled as the recursion unwinds. For leaf, parent
     * and root, the root lands at 3-3=0, the parent at 3-2=1 and the leaf at 3-1=2, so the path
     * runs root first.
     */
    private Object[] getNodesToRoot(Object aNode, int cnt) {
        if (aNode == null){
            // A null start node yields null, while a null parent reached before the root ends the
            // path at the topmost ancestor found.
            if (cnt==0) return null;
            else        return new Object[cnt];
        }
        Object[] re;
        cnt++;
        if (aNode == getRoot())
            re = new Object[cnt];
        else {
            Object prtnNode = getParent(aNode);
            re = getNodesToRoot(prtnNode,cnt);
        }
        re[re.length-cnt] = aNode;
        return re;
    }

    public void setSelectionNode(JTree jT, Object target) {
        jT.setSelectionPath(getPathToRoot(target));
    }

    public void scrollNodeToVisible(JTree jT, Object target) {
        // Scrolls first, then selects the same path.
        TreePath path = getPathToRoot(target);
        jT.scrollPathToVisible(path);
        jT.setSelectionPath(path);
    }

    public Object getBrother(Object target) {
        Object parent = getParent(target);
        int idx = getIndexOfChild(parent, target);
        // Tries the elder sibling first and uses the younger one when that lookup returns null.
        Object brother = getChild(parent, (idx-1));
        if (brother==null)
            brother = getChild(parent, (idx+1));
        return brother;
    }
    public Object getYoungerBrother(Object target) {
        Object parent = getParent(target);
        int idx = getIndexOfChild(parent, target);
        return getChild(parent, (idx+1));
    }

    public Object getElderBrother(Object target) {
        Object parent = getParent(target);
        int idx = getIndexOfChild(parent, target);
        return getChild(parent, (idx-1));
    }

    private Object getYoungestBrother(Object target) {
        int youngestIndex = Nodes.getYoungestChildIndex(((ITreeNode)target).getMyID());
        if (youngestIndex==Integer.MIN_VALUE)
            return null;
        else
            return Nodes.get(youngestIndex);
    }

    public Object addChild(Object parent, Object child) {
        ((ITreeNode)child).setParentID(((ITreeNode)parent).getMyID());
        Nodes.add(child);
        fireTreeNodesChanged(child);
        return child;
    }

    public void remove(Object target) {
        int idx = Nodes.indexOf(target);
        Nodes.removeChildren(idx);
        fireTreeNodesChanged(target);
    }

    public boolean moveElder(Object target) {
        Nodes.indexOf(target);
        Object elderBrother = getElderBrother(target);
        if (elderBrother==null)
            return false;
        // Reordering stays within the same parent; a node with no elder sibling is left in place
        // and false is returned.
        Nodes.moveBefore(target,elderBrother);
        fireTreeNodesChanged(target);
        return true;
    }

    public boolean moveYounger(Object target) {
        Nodes.indexOf(target);
        Object youngerBrother = getYoungerBrother(target);
        if (youngerBrother!=null) {
            Nodes.moveAfter(target,youngerBrother);
            fireTreeNodesChanged(target);
            return true;
        }
        return false;
    }

    public void moveYoungerUncle(Object target) {
        Object parent  = getParent(target);
        // The grandparent becomes the new parent, and without a grandparent the method returns
        // with no change.
        Object junParent = getParent(parent);
        if (junParent==null)
            return;
        ((ITreeNode)target).setParentID(((ITreeNode)junParent).getMyID());
        // Only the parent ID changes and the list order is untouched; listeners are told about the
        // level under the old parent.
        fireTreeNodesChanged(parent);
    }

    public void moveElderNephew(Object target) {
        Object nephew = getElderBrother(target);
        if (nephew==null)
            return;
        ((ITreeNode)target).setParentID(((ITreeNode)nephew).getMyID());
        fireTreeNodesChanged(nephew);
    }

    protected void fireTreeNodesChanged(TreePath path , Object changedNode) {
        TreeModelEvent e = new TreeModelEvent(this, path);
        // Each listener receives treeStructureChanged for the given path.
        for (int i = VecTreeModelListeners.size()-1; i > -1; i--)
            ((TreeModelListener)VecTreeModelListeners.elementAt(i)).treeStructureChanged(e);
    }

    protected void fireTreeNodesChanged(Object changedNode) {
        Object parent = getParent(changedNode);
        // The event path is that of the changed node's parent, or of the root itself when the node
        // has no parent.
        Object[] objPath = parent == null ? getNodesToRoot(getRoot()) : getNodesToRoot(parent);
        TreeModelEvent e = new TreeModelEvent(this, objPath);
        for (int i = VecTreeModelListeners.size()-1; i > -1; i--)
           ((TreeModelListener)VecTreeModelListeners.elementAt(i)).treeStructureChanged(e);
    }
}
