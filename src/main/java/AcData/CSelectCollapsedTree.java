/*
 * Keeps its own list of selected tree paths beside the Swing selection, so that selecting a node
 * also records every descendant and collapses the node. Key presses set flags for Shift, Ctrl and
 * the arrow keys. A single click without Shift toggles the clicked node in the list, then pushes
 * the recorded paths that are still visible back into the Swing selection. The selection handler
 * copies added and removed paths into the list only while a flag shows that the change came from a
 * click, Shift, an arrow key or a collapse, and then clears the click and expansion flags. The
 * getters read the list, which also holds hidden descendants, rather than the Swing selection.
 */
package AcData;

import AlnoVel.CAcTree;

import CmData.CAbsRefTree;
import CmData.CRefRec;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**リファレンス・ファイル・ダイアログ用ツリー
 */
public class CSelectCollapsedTree extends CAcTree {
	private static final long serialVersionUID = 1L;
	/** 選択パス */
    private Vector treeSelectedPaths = new Vector();
    /** データ・モデル */
    private CAbsRefTree treeModel;
	/** shiftキーon/off */
	private boolean onShift = false;
	/** ControKキーon/off */
	private boolean onControl = false;
	/** Click on/off */
	private boolean onClick = false;
	/** onUp on/off */
	private boolean onUp = false;
	/** onDown on/off */
	private boolean onDown = false;
	/** onCollapsed on/off */
	private boolean onCollapsed = false;
	/** onExpanded on/off */
	private boolean onExpanded = false;
	/** onRight on/off */
	private boolean onRight = false;
	/** onLeft on/off */
	private boolean onLeft = false;
	/** 作業用パス */
	private Vector treeWorkPaths = new Vector();
    /** コンストラクタ
    */
	public CSelectCollapsedTree() {
		super();
		// Discontiguous mode lets the mouse handler add many unrelated rows at once with
		// setSelectionPaths and addSelectionPaths.
		this.getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
		this.addMouseListener(new CRefCollapsedTreeMouseListener(this));
		this.addTreeExpansionListener(new CRefCollapsedTreeExpansionListener(this));
		this.addTreeSelectionListener(new CRefCollapsedTreeSelectionListener(this));
		this.addKeyListener(new CRefCollapsedTreeKeyListener(this));
	}
    /** コンストラクタ
     * @param rNull
    */
	public CSelectCollapsedTree(CAbsRefTree rNull) {
		// The model is kept here because every helper below calls treeModel; the no-argument
		// constructor leaves it null until setModel is called.
		super(rNull);
		this.treeModel = rNull;
		this.getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
		this.addMouseListener(new CRefCollapsedTreeMouseListener(this));
		this.addTreeExpansionListener(new CRefCollapsedTreeExpansionListener(this));
		this.addTreeSelectionListener(new CRefCollapsedTreeSelectionListener(this));
		this.addKeyListener(new CRefCollapsedTreeKeyListener(this));
	}
    /** データモデル設定
     * @param model
    */
	public void setModel(CAbsRefTree model) {
		if (treeModel != null) {
			// When the same model instance is passed again, the tree is first given a null model,
			// so the next call starts from an empty model rather than the same instance.
			if (treeModel.equals(model)) {
				super.setModel((TreeModel)null);
			}
		}
		super.setModel(model);
		this.treeModel = model;
		// Also empties the recorded list, so paths from the old model are not kept.
		clearSelection();
	}
    /** ツリー全選択解除
    */
	public void clearSelection() {
		super.clearSelection();
		// The null check is needed because the JTree constructor can reach this override before
		// the field initializer has created the vector.
		if (treeSelectedPaths != null) {
			treeSelectedPaths.removeAllElements();
		}
	}
	/** キーリスナー
	 * @param e
	 */
	public void refTreeKeyPressed(KeyEvent e) {
		// Only records which key is down; the mouse, expansion and selection handlers read these
		// flags later.
		int iChar = e.getKeyCode();
		if (iChar == KeyEvent.VK_SHIFT) {
			onShift = true;
		} else if (iChar == KeyEvent.VK_CONTROL) {
			onControl = true;
		} else if (iChar == KeyEvent.VK_UP) {
			onUp = true;
		} else if (iChar == KeyEvent.VK_DOWN) {
			onDown = true;
		} else if (iChar == KeyEvent.VK_RIGHT) {
			onRight = true;
		} else if (iChar == KeyEvent.VK_LEFT) {
			onLeft = true;
		}
	}
	/** キーリスナー
	 * @param e
	 */
	public void refTreeKeyReleased(KeyEvent e) {
		int iChar = e.getKeyCode();
		if (iChar == KeyEvent.VK_SHIFT) {
			onShift = false;
		} else if (iChar == KeyEvent.VK_CONTROL) {
			onControl = false;
		} else if (iChar == KeyEvent.VK_UP) {
			onUp = false;
		} else if (iChar == KeyEvent.VK_DOWN) {
			onDown = false;
		} else if (iChar == KeyEvent.VK_RIGHT) {
			onRight = false;
		} else if (iChar == KeyEvent.VK_LEFT) {
			onLeft = false;
		}
	}
	/** マウスリスナー
	 * @param e
	 */
	public void refTreeMousePressed(MouseEvent e) {
		if (this.isEnabled() == true && e.getClickCount() == 1 && onShift == false) {
			// Cleared first so that the selection event fired by removeSelectionPath below is not
			// copied into the list by a stale click flag.
			onClick = false;
			TreePath cPath = getPathForLocation(e.getX(), e.getY());
			if (cPath != null) {
				// The clicked node is already recorded, so it is removed from the Swing selection
				// and from the list together with all its descendants. Unless Ctrl is held, the
				// Swing selection is then replaced by the remaining visible recorded paths.
				if (treeSelectedPaths.indexOf(cPath) > -1) {
					this.removeSelectionPath(cPath);
					setRefPathUnselection(cPath, true);
					Vector vSelPaths = getExpandedPath(treeSelectedPaths);
					if (vSelPaths != null) {
						if (onControl == false) {
							TreePath[] tPath = new TreePath[vSelPaths.size()];
							tPath = (TreePath[])vSelPaths.toArray(tPath);
							// Set just before the call so that refTreeValueChanged copies the
							// paths this call reports, then clears the flag again.
							onClick = true;
							this.setSelectionPaths(tPath);
							tPath = null;
						}
					}
				} else {
					// The node is not yet recorded, so it is recorded with all its descendants and
					// collapsed. The other visible recorded paths are then added to the Swing
					// selection.
					setRefPathSelection(cPath, true);
					Vector vSelPaths = getExpandedPath(treeSelectedPaths, cPath);
					if (vSelPaths != null) {
						TreePath[] tPath = new TreePath[vSelPaths.size()];
						tPath = (TreePath[])vSelPaths.toArray(tPath);
						onClick = true;
						this.addSelectionPaths(tPath);
						tPath = null;
					}
				}
			}
		} else if (this.isEnabled() == true) {
			// A Shift press or a multi-click only resyncs: unless Ctrl is held, the Swing
			// selection is replaced with the visible recorded paths.
			TreePath cPath = getPathForLocation(e.getX(), e.getY());
			if (cPath != null) {
				int iFindPos = treeSelectedPaths.indexOf(cPath);
				Vector vSelPaths = getExpandedPath(treeSelectedPaths);
				if (vSelPaths != null) {
					if (onControl == false) {
						TreePath[] tPath = new TreePath[vSelPaths.size()];
						tPath = (TreePath[])vSelPaths.toArray(tPath);
						setSelectionPaths(tPath);
						tPath = null;
					}
				}
			}
		}
	}
	/** 表示中のパスかどうか
	 * @param vSelPaths
	 * @return
	 */
	private Vector getExpandedPath(Vector vSelPaths) {
		// Keeps only the recorded paths whose ancestors between the root and the node are all
		// expanded, which means the node is shown as a row. Index 0 (the root) and the node itself
		// are skipped, so a path of length 2 is always kept. For [root, A, B, C], the path is kept
		// only if A and B are expanded. Returns null instead of an empty vector, and the result is
		// in reverse list order.
		Vector vRt = new Vector();
		for (int ii = vSelPaths.size() -1; ii >= 0; ii--) {
			TreePath cPath = (TreePath)vSelPaths.get(ii);
			Object[] oPaths = cPath.getPath();
			boolean bSw = true;
			for (int i = 1; i < oPaths.length - 1; i++) {
				if (bSw == false) {
					continue;
				}
				// An ancestor that the model cannot resolve is treated as expanded.
				TreePath iPath = treeModel.getPathToRoot(oPaths[i]);
				if (iPath == null) {
					continue;
				}
				if (this.isExpanded(iPath) == false) {
					bSw = false;
					break;
				}
			}
			if (bSw == true) {
				vRt.add(cPath);
			}
		}
		if (vRt.size() == 0) {
			return null;
		} else {
			return vRt;
		}
	}
	/** 表示中のパスかどうか
	 * @param vSelPaths
	 * @param cPath
	 * @return
	 */
	private Vector getExpandedPath(Vector vSelPaths, TreePath cPath) {
		// Same visibility filter, but it leaves out cPath. The test is by reference, so an equal
		// TreePath held in another instance is still kept.
		Vector vRt = new Vector();
		for (int ii = vSelPaths.size() -1; ii >= 0; ii--) {
			TreePath iPath = (TreePath)vSelPaths.get(ii);
			if (iPath == cPath) {
				continue;
			}
			Object[] oPaths = iPath.getPath();
			boolean bSw = true;
			for (int i = 1; i < oPaths.length - 1; i++) {
				if (bSw == false) {
					continue;
				}
				TreePath jPath = treeModel.getPathToRoot(oPaths[i]);
				if (jPath == null) {
					continue;
				}
				if (this.isExpanded(jPath) == false) {
					bSw = false;
					break;
				}
			}
			if (bSw == true) {
				vRt.add(iPath);
			}
		}
		if (vRt.size() == 0) {
			return null;
		} else {
			return vRt;
		}
	}
	/** ツリーリスナ
     * @param e
    */
	public void refTreeExpanded(TreeExpansionEvent e) {
		// onExpanded stops a pending collapse flag from making the next selection event be copied.
		// An expansion of the root is ignored.
		onExpanded = true;
		TreePath cPath = e.getPath();
		if (cPath.getLastPathComponent() == treeModel.getRoot()) {
			return;
		}
		int iFindPos = treeSelectedPaths.indexOf(cPath);
		// With Right held and the expanded node recorded, the selection moves down to the first
		// child.
		if (onRight == true) {
			if (iFindPos > -1) {
				setRefPathSelectionChild1(cPath);
			}
			return;
		}
		if (iFindPos > -1) {
			// Otherwise a recorded node is folded back at once, so recorded non-leaf nodes stay
			// collapsed.
			setExpandedState(cPath, false);
		}
	}
	/** ツリーリスナ
     * @param e
    */
	public void refTreeCollapsed(TreeExpansionEvent e) {
		// Lets the selection events Swing fires after a collapse be copied into the list.
		onCollapsed = true;
	}
	/** ツリーリスナ
     * @param e
    */
	public void refTreeValueChanged(TreeSelectionEvent e) {
		// Each path the event reports is recorded or removed together with its descendants. The
		// loop walks backwards so that index ii matches isAddedPath(ii).
		if (onShift == true || onClick == true || onUp == true || onDown == true || (onCollapsed == true && onExpanded == false)) {
			TreePath[] cPaths = e.getPaths();
			if (cPaths != null) {
				for (int ii = cPaths.length-1; ii >= 0; ii--) {
					TreePath cPath = cPaths[ii];
					if (e.isAddedPath(ii)) {
						setRefPathSelection(cPath, true);
					} else {
						setRefPathUnselection(cPath, true);
					}
				}
			}
		} else if (onLeft == true || onRight == true) {
			TreePath[] cPaths = e.getPaths();
			if (cPaths != null) {
				for (int ii = cPaths.length-1; ii >= 0; ii--) {
					TreePath cPath = cPaths[ii];
					if (e.isAddedPath(ii)) {
						setRefPathSelection(cPath, true);
					} else {
						setRefPathUnselection(cPath, true);
					}
				}
			}
			if (onLeft == true) {
				onLeft = false;
			}
			if (onRight == true) {
				onRight = false;
			}
		}
		// Reset after every event, so a click or an expansion affects only the selection event
		// that follows it.
		onExpanded = false;
		onClick = false;
		onCollapsed = false;
	}
    /** 選択パス取り出し
     * @return
     */
	public TreePath[] getRefSelectionPaths() {
        // Includes hidden descendants. Selecting A with children B and C returns three paths.
        TreePath[] dummy = new TreePath[treeSelectedPaths.size()];
        return (TreePath[])treeSelectedPaths.toArray(dummy);
    }
    /** 選択数取り出し
     * @return
    */
	public int getRefSelectionCount() {
        return treeSelectedPaths.size();
    }
    /** 選択ノード取り出し
     * @return
     */
	public CRefRec[] getRefSelectionNodes() {
		// Each last path component is cast to CRefRec, so every model node must be a CRefRec or a
		// ClassCastException is thrown.
		int uCount = treeSelectedPaths.size();
		CRefRec[] vRt = new CRefRec[uCount];
		for (int ii = 0; ii < uCount; ii++) {
			TreePath cPath = (TreePath)treeSelectedPaths.get(ii);
			vRt[ii] = (CRefRec)cPath.getLastPathComponent();
		}
		return vRt;
	}
	/** 兄弟ノードがすべて選択されていれば親ノードのパスを返す
	 * @param cPath
	 */
	private TreePath getParentSelection(TreePath cPath) {
		// Returns the parent's path when every sibling of cPath is recorded, the parent is not
		// recorded and the parent is not the root. A single-child parent is returned at once.
		// Example: parent P with children X, Y and Z, where Y and Z are recorded; called for X, it
		// returns P's path. Lookups use TreePath.equals through indexOf.
		Object vLast = cPath.getLastPathComponent();
		Object vParent = treeModel.getParent(vLast);
		if (vParent == null) {
			return null;
		}
		if (vParent == treeModel.getRoot()) {
			return null;
		}
		TreePath cRtPath = treeModel.getPathToRoot(vParent);
		if (treeSelectedPaths.indexOf(cRtPath) > -1) {
			return null;
		}
		int uCount = treeModel.getChildCount(vParent);
		if (uCount == 1) {
			return cRtPath;
		}
		boolean bSw = true;
		for (int ii = 0; ii < uCount; ii++) {
			if (bSw == false) {
				continue;
			}
			Object vChild = treeModel.getChild(vParent, ii);
			if (vChild == vLast) {
				continue;
			}
			TreePath iPath = treeModel.getPathToRoot(vChild);
			if (treeSelectedPaths.indexOf(iPath) < 0) {
				bSw = false;
			}
		}
		if (bSw == true) {
			return cRtPath;
		} else {
			return null;
		}
	}
	/** 自分を選択状態にして、必要なら子ノードも選択状態にする
	 * @param cPath
	 * @param bChild
	 */
	private void setRefPathSelection(TreePath cPath, boolean bChild) {
        // A path that is already recorded returns early, so it gets no duplicate entry and no
        // second walk over its descendants.
        if (treeSelectedPaths.indexOf(cPath) > -1) {
            return;
        }
		treeSelectedPaths.add(cPath);
        getParentSelection(cPath);
		Object vCurrent = cPath.getLastPathComponent();
        // The root is never collapsed; any other non-leaf is collapsed, so its row stands for the
        // descendants recorded below.
        if (treeModel.isLeaf(vCurrent) == false) {
			if (vCurrent != treeModel.getRoot()) {
				this.setExpandedState(cPath, false);
			}
        }
		if (bChild == true) {
			setRefPathSelectionChild(cPath);
		}
    }
	/** 選択解除
	 * @param cPath
	 * @param bChild
	 */
	private void setRefPathUnselection(TreePath cPath, boolean bChild) {
        // A path that is not recorded returns early, so its descendants are left as they are.
        if (treeSelectedPaths.indexOf(cPath) < 0) {
            return;
        }
		treeSelectedPaths.remove(cPath);
		if (bChild == true) {
			setRefPathUnselectionChild(cPath);
		}
    }
	/** 子ノード選択
	 * @param cPath
	 */
	private void setRefPathSelectionChild(TreePath cPath) {
        // Depth-first walk that records every descendant path built with getPathToRoot. The
        // recursion is as deep as the tree, and the descendants are not collapsed.
        Object vCurrent = cPath.getLastPathComponent();
		int uCount = treeModel.getChildCount(vCurrent);
		if (uCount == 0) {
			return;
		}
        for (int ii = 0; ii < uCount; ii++) {
			Object vChild = treeModel.getChild(vCurrent, ii);
			TreePath iPath = treeModel.getPathToRoot(vChild);
	        if (treeSelectedPaths.indexOf(iPath) < 0) {
	        	treeSelectedPaths.add(iPath);
	        }
			setRefPathSelectionChild(iPath);
        }
    }
	/** 子ノード選択解除
	 * @param cPath
	 */
	private void setRefPathUnselectionChild(TreePath cPath) {
        // Mirror of the walk above; it removes every recorded descendant path.
        Object vCurrent = cPath.getLastPathComponent();
		int uCount = treeModel.getChildCount(vCurrent);
		if (uCount == 0) {
			return;
		}
        for (int ii = 0; ii < uCount; ii++) {
			Object vChild = treeModel.getChild(vCurrent, ii);
			TreePath iPath = treeModel.getPathToRoot(vChild);
	        if (treeSelectedPaths.indexOf(iPath) > -1) {
	        	treeSelectedPaths.remove(iPath);
	        }
			setRefPathUnselectionChild(iPath);
        }
    }
	/** 右キーのときの動き
	 * @param cPath
	 */
	private void setRefPathSelectionChild1(TreePath cPath) {
        // Handles the Right arrow. The node has no children: nothing changes.
        Object vCurrent = cPath.getLastPathComponent();
		int uCount = treeModel.getChildCount(vCurrent);
		if (uCount == 0) {
			return;
		}
		// 自分を選択解除して先頭の子ノードを選択状態にする
		
		Object vChild = treeModel.getChild(vCurrent, 0);
		// The node is unselected first because that also removes all its descendants, including
		// the first child that is recorded next.
		setCurpathUnselection(cPath);
		TreePath iPath = treeModel.getPathToRoot(vChild);
        if (treeSelectedPaths.indexOf(iPath) < 0) {
        	treeSelectedPaths.add(iPath);
        }
		setRefPathSelectionChild(iPath);
		addSelectionPath(iPath);
    }
	/** 選択解除
	 * @param cPath
	 */
	private void setCurpathUnselection(TreePath cPath) {
		// Removes the path from the Swing selection and from the list, along with its descendants.
		this.removeSelectionPath(cPath);
		setRefPathUnselection(cPath, true);
    	treeSelectedPaths.remove(cPath);
    }
	/** 次の選択ノードを捜す
	 * @param vNode
	 * @return
	 */
	private Object getNextSelectedNode(Object vNode) {
        Object vParent = treeModel.getParent(vNode);
        if (vParent == null) {
        	return null;
        }
		int uCount = treeModel.getChildCount(vParent);
        Object iChild = treeModel.getChild(vParent, uCount -1);
        if (iChild == vNode) {
			// 自分が最後子ノードなのでrootならnull
			if (vParent == treeModel.getRoot()) {
				return null;
			} else {
	            return getNextSelectedNode(treeModel.getPathToRoot(vParent));
			}
		} else {
			// Scans the parent's children in order and returns the one right after vNode; bStart
			// is set once vNode is passed.
			boolean bStart = false;
			boolean bSw = true;
			for (int ii = 0; ii < uCount; ii++) {
				if (bSw == false) {
					continue;
				}
		        iChild = treeModel.getChild(vParent, ii);
		        if (bStart == true) {
		        	return iChild;
		        }
		        if (iChild == vNode) {
		        	bStart = true;
		        }
			}
		}
        return null;
    }
    /** 作業用構造体<br>
     * 作業用パス、選択数
     */
	class CWrkPathArray{
    	/** 作業用選択パス */
        TreePath[] treePaths;
        /** 選択数 */
        int iCnt;
    }
}
