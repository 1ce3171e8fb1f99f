/*
 * Wraps another CAbsRefTree and hides every branch with no leaf beneath it. hasLeaf decides
 * survival recursively and memoizes the answer per node identity in Survived. That cache is never
 * cleared here, so answers reflect the base tree as first queried. Child lookup, counting and
 * index methods walk the base children and skip non-surviving ones, while parents, listeners and
 * edits pass straight to the base.
 */
package CmData;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

/**
 * 木から、葉を 1 つも持たない枝(空のグループ)を除いて見せるモデル。根は常に残る。
 */
public class CTrimmedTreeModel extends CAbsRefTree {

	private final CAbsRefTree Base;
	/** ノードが残るか(葉を持つか)の記憶 */
	private final Map<Object, Boolean> Survived = new IdentityHashMap<>();

	public CTrimmedTreeModel(CAbsRefTree base) {
		Base = base;
	}

	/** ノードが残るか：葉であるか、残る子を持つ */
	private boolean hasLeaf(Object node) {
		Boolean b = Survived.get(node);
		if (b == null) {
			boolean ret = Base.isLeaf(node);
			// A leaf survives at once; otherwise children are searched until one survives, so a
			// branch with no children is false.
			int count = ret ? 0 : Base.getChildCount(node);
			for (int i = 0; i < count && !ret; i++) {
				ret = hasLeaf(Base.getChild(node, i));
			}
			b = Boolean.valueOf(ret);
			Survived.put(node, b);
		}
		return b.booleanValue();
	}

	/** ノードがこの木に残っているか(根までたどれて、葉を持つ) */
	public boolean isSurvivedNode(Object node) {
		Object root = getRoot();
		if (node == null || root == null) {
			return false;
		}
		Object cur = node;
		// Walks parents for up to 1000 steps looking for the root. The root itself always
		// survives, and any other node reached from it survives only if hasLeaf holds.
		for (int depth = 0; cur != null && depth < 1000; depth++) {
			if (cur == root || cur.equals(root)) {
				return cur == node || hasLeaf(node);
			}
			cur = Base.getParent(cur);
		}
		return false;
	}

	public Object getRoot() {
		return Base.getRoot();
	}

	public Object getChild(Object parent, int index) {
		int count = Base.getChildCount(parent);
		for (int i = 0, n = 0; i < count; i++) {
			Object child = Base.getChild(parent, i);
			// n counts only surviving children, so index refers to the trimmed order; since n++
			// compares before incrementing, index 0 matches the first survivor.
			if (hasLeaf(child) && n++ == index) {
				return child;
			}
		}
		return null;
	}

	public int getChildCount(Object parent) {
		int count = Base.getChildCount(parent);
		int n = 0;
		for (int i = 0; i < count; i++) {
			if (hasLeaf(Base.getChild(parent, i))) {
				n++;
			}
		}
		return n;
	}

	public int getIndexOfChild(Object parent, Object child) {
		int count = Base.getChildCount(parent);
		for (int i = 0, n = 0; i < count; i++) {
			Object c = Base.getChild(parent, i);
			if (hasLeaf(c)) {
				if (c == child || c.equals(child)) {
					return n;
				}
				n++;
			}
		}
		// Reached when the child is absent or trimmed away.
		return -1;
	}

	public boolean isLeaf(Object node) {
		return Base.isLeaf(node);
	}

	public void valueForPathChanged(TreePath path, Object newValue) {
		Base.valueForPathChanged(path, newValue);
	}

	public void addTreeModelListener(TreeModelListener l) {
		Base.addTreeModelListener(l);
	}

	public void removeTreeModelListener(TreeModelListener l) {
		Base.removeTreeModelListener(l);
	}

	/** 根からの経路(この木に残っていなければ null) */
	public TreePath getPathToRoot(Object node) {
		return isSurvivedNode(node) ? Base.getPathToRoot(node) : null;
	}

	public Object getParent(Object node) {
		return Base.getParent(node);
	}

	/** 子孫のうち、この木に残るもの */
	public Vector getChilds(Object node) {
		Vector ret = new Vector();
		for (Object child : Base.getChilds(node)) {
			if (hasLeaf(child)) {
				ret.add(child);
			}
		}
		return ret;
	}

	public boolean isSelectTaishoNode(Object node) {
		return Base.isSelectTaishoNode(node);
	}

	public String getRootName() {
		return Base.getRootName();
	}
}
