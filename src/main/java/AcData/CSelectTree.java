/*
 * Tree that keeps its own list of selected paths in step with the Swing selection, without
 * recording descendants or collapsing nodes. A single click without Shift toggles the clicked path
 * in the list. Unless Ctrl is held, the remaining recorded paths are then set into, or added to,
 * the Swing selection. The selection handler copies added and removed paths into the list only
 * while the Shift, click, arrow or collapse flag is set. getRefSelectionNodes reads the Swing
 * selection, not the list. Static helpers expand or collapse every row.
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
public class CSelectTree extends CAcTree {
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
	/** Collapsed on/off */
	private boolean onCollapsed = false;
	
	/** 全行展開
     * @param SelectNull */
	public static void expandAll(CSelectTree SelectNull) {
		// getRowCount is read again on each pass, so the rows revealed by expanding row i are
		// visited too, and the loop ends with the whole tree open.
		for(int i=0;i<SelectNull.getRowCount();i++)
		{
			SelectNull.expandRow(i);
		}
	}

	/** 全行折りたたみ
     * @param SelectNull */
	public static void collapseAll(CSelectTree SelectNull) {
		// Goes from the last row upwards, so that collapsing a row does not shift the indices of
		// rows still to be visited.
		for(int i=SelectNull.getRowCount()-1;i>=0;i--)
		{
			SelectNull.collapseRow(i);
		}
	}
    /** コンストラクタ
    */
    public CSelectTree() {
		super();
		this.getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
		this.addMouseListener(new CRefTreeMouseListener(this));
		this.addTreeExpansionListener(new CRefTreeExpansionListener(this));
		this.addTreeSelectionListener(new CRefTreeSelectionListener(this));
		this.addKeyListener(new CRefTreeKeyListener(this));
	}
    /** コンストラクタ
     * @param rNull
    */
	public CSelectTree(CAbsRefTree rNull) {
		super(rNull);
		// Kept for the helpers; the no-argument constructor leaves it null until setModel.
		this.treeModel = rNull;
		this.getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
		this.addMouseListener(new CRefTreeMouseListener(this));
		this.addTreeExpansionListener(new CRefTreeExpansionListener(this));
		this.addTreeSelectionListener(new CRefTreeSelectionListener(this));
		this.addKeyListener(new CRefTreeKeyListener(this));
	}
    /** データモデル設定
     * @param model
    */
	public void setModel(CAbsRefTree model) {
		if (treeModel != null) {
			// The same model is replaced by a null model first, so the next call starts from an
			// empty model instead of the same instance.
			if (treeModel.equals(model)) {
				super.setModel((TreeModel)null);
			}
		}
		super.setModel(model);
		this.treeModel = model;
		clearSelection();
	}
    /** ツリー全選択解除
    */
	public void clearSelection() {
		super.clearSelection();
		// The null check covers a call from the JTree constructor before the field initializer has
		// run.
		if (treeSelectedPaths != null) {
			treeSelectedPaths.removeAllElements();
		}
	}
	/** キーリスナー
	 * @param e
	 */
	public void refTreeKeyPressed(KeyEvent e) {
		// Only sets flags that refTreeValueChanged reads.
		int iChar = e.getKeyCode();
		if (iChar == KeyEvent.VK_SHIFT) {
			onShift = true;
		} else if (iChar == KeyEvent.VK_CONTROL) {
			onControl = true;
		} else if (iChar == KeyEvent.VK_UP) {
			onUp = true;
		} else if (iChar == KeyEvent.VK_DOWN) {
			onDown = true;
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
		}
	}
	/** マウスリスナー
	 * @param e
	 */
	public void refTreeMousePressed(MouseEvent e) {
		if (this.isEnabled() == true) {
			if (e.getClickCount() == 1) {
				if (onShift == false) {
					// Cleared first so the event from removeSelectionPath is not copied into the
					// list by a stale flag.
					onClick = false;
					TreePath cPath = getPathForLocation(e.getX(), e.getY());
					if (cPath != null) {
						// A recorded path is removed from both selections, then, unless Ctrl is
						// held, all remaining recorded paths replace the Swing selection.
						if (treeSelectedPaths.indexOf(cPath) > -1) {
							this.removeSelectionPath(cPath);
							setRefPathUnselection(cPath, true);
							Vector vSelPaths = getExpandedPath(treeSelectedPaths);
							if (vSelPaths != null) {
								if (onControl == false) {
									TreePath[] tPath = new TreePath[vSelPaths.size()];
									tPath = (TreePath[])vSelPaths.toArray(tPath);
									onClick = true;
									this.setSelectionPaths(tPath);
									tPath = null;
								}
							}
						} else {
							// A new path is recorded, and unless Ctrl is held, the other recorded
							// paths are added to the Swing selection.
							setRefPathSelection(cPath, true);
							Vector vSelPaths = getExpandedPath(treeSelectedPaths, cPath);
							if (vSelPaths != null) {
								if (onControl == false) {
									TreePath[] tPath = new TreePath[vSelPaths.size()];
									tPath = (TreePath[])vSelPaths.toArray(tPath);
									// Set just before the call so that the paths it reports are
									// copied into the list.
									onClick = true;
									this.addSelectionPaths(tPath);
									tPath = null;
								}
							}
						}
					}
				}
			}
		}
	}
	/** 選択パスがあればそのまま返す
	 * @param vSelPaths
	 * @return
	 */
	private Vector getExpandedPath(Vector vSelPaths) {
		// Returns the list itself rather than a copy, or null when it is empty.
		if (vSelPaths.size() == 0) {
			return null;
		}
		return vSelPaths;
	}
	/** cPath以外の選択パスを返す
	 * @param vSelPaths
	 * @param cPath
	 * @return
	 */
	private Vector getExpandedPath(Vector vSelPaths, TreePath cPath) {
		// Leaves out cPath by reference, in reverse list order, and gives null instead of an empty
		// vector.
		Vector vRt = new Vector();
		for (int ii = vSelPaths.size() -1; ii >= 0; ii--) {
			TreePath iPath = (TreePath)vSelPaths.get(ii);
			if (iPath != cPath) {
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
	public void refTreeCollapsed(TreeExpansionEvent e) {
		onCollapsed = true;
	}
	/** ツリーリスナ
     * @param e
    */
	public void refTreeValueChanged(TreeSelectionEvent e) {
		// The loop walks backwards so index ii matches isAddedPath(ii). The click and collapse
		// flags are cleared only when this branch runs.
		if (onShift == true || onClick == true || onUp == true || onDown == true || (onCollapsed == true)) {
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
			onClick = false;
			onCollapsed = false;
		}
	}
    /** 選択ノード取り出し
     * @return
     */
	public CRefRec[] getRefSelectionNodes() {
		// Built from the Swing selection. When nothing is selected the count is 0, so the loop
		// never touches the null path array.
		int uCount = super.getSelectionCount();
		CRefRec[] vRt = new CRefRec[uCount];
		TreePath[] cPaths = super.getSelectionPaths();
		for (int ii = 0; ii < uCount; ii++) {
			TreePath cPath = cPaths[ii];
			vRt[ii] = (CRefRec)cPath.getLastPathComponent();
		}
		return vRt;
	}
	/** 選択パスに追加
	 * @param cPath
	 * @param bChild
	 */
	private void setRefPathSelection(TreePath cPath, boolean bChild) {
        // Duplicates are ignored, so each path is held at most once.
        if (treeSelectedPaths.indexOf(cPath) > -1) {
            return;
        }
		treeSelectedPaths.add(cPath);
	}
	/** 選択解除
	 * @param cPath
	 * @param bChild
	 */
	private void setRefPathUnselection(TreePath cPath, boolean bChild) {
        // An absent path returns early.
        if (treeSelectedPaths.indexOf(cPath) < 0) {
            return;
        }
		treeSelectedPaths.remove(cPath);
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
