/*
 * Builds a two-level Swing tree model: a synthetic root group record, the kamoku records picked by
 * setKamokuRecs beneath it, and beneath each kamoku the hojokamoku list cached in HojoMap.
 * setKamokuRecs must run before the model is used, because it creates root and fills KamokuArray,
 * which the TreeModel methods then read. The runtime type of a node decides its level:
 * CKamokuGrpRec is the root, CKamokuRec the middle level and CHojokamokuRec the leaves. getParent
 * and getNodesToRoot walk upward to build the TreePath that setSelectionNode and
 * scrollNodeToVisible hand to a JTree.
 */
package AcData;

import CmData.CAbsRefTree;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CRefArray;
import CmData.CRefRec;

import java.util.HashMap;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

public class CFlatKamokuTree extends CAbsRefTree {

	private CRefArray KamokuArray ;				// 表示する科目
	/**
	 * Loaded once in each constructor from CRefTables.getKamoku(); setKamokuRecs searches it for
	 * the selected IDs.
	 */
	private CRefArray allKamokuArray ;			// 先にallKamokuArrayからこのオブジェクトを生成しているのでその配列がある

	private Vector treeModelListeners = new Vector() ;
	private CKamokuGrpRec root ;		// 一応根になるものを作る
	private CDateRec dateRec ;			// 日付で絞り込む

	/**
	 * Set by setKamokuRecs as the inverse of its nohojo argument; while false, no kamoku reports
	 * children.
	 */
	private boolean withHojo ;			// 補助科目も表示
	/**
	 * Filled by setKamokuRecs only for selected IDs that matched an in-range record while withHojo
	 * was true; the tree methods read hojo children from here.
	 */
	HashMap HojoMap = new HashMap() ;	// 科目ID→Hashmap に登録されている補助科目
	/**
	 * Scratch reference that every hojo lookup overwrites, so its value is only meaningful inside
	 * the method that just set it.
	 */
	private CRefArray tmpArray ;		// 作業用

	/**
	 * Passed on to CRefTables.getHojokamoku when HojoMap is filled.
	 */
	private boolean needSonotaHojo = true; 
	private String[] SumBumonCDs = null; 
	/**
	 * Chooses canReferByMstBumon (true) or canReferByBumon (false) when the hojo list is filtered
	 * with SumBumonCDs.
	 */
	private boolean IsMstRef = false;
	CRefTables RefTables = new CRefTables();

	/**
	 * コンストラクタ
	 */
	public CFlatKamokuTree(
		String[] sumBumonCDs,
		boolean isMstRef) {
		
		// Identical to the other constructor with needSonotaHojo fixed to true.
		this.allKamokuArray = CRefTables.getKamoku() ;
    this.KamokuArray = new CRefArray();
		this.needSonotaHojo = true;
		this.SumBumonCDs = sumBumonCDs;
		this.IsMstRef = isMstRef;
	}

	/**
	 * コンストラクタ
	 * @param sumBumonCDs
	 * @param isMstRef
	 */
	public CFlatKamokuTree(
		boolean needSonotaHojo,
		String[] sumBumonCDs,
		boolean isMstRef) {
		
		this.allKamokuArray = CRefTables.getKamoku() ;
  	this.KamokuArray = new CRefArray();
		this.needSonotaHojo = needSonotaHojo;
		this.SumBumonCDs = sumBumonCDs;
		this.IsMstRef = isMstRef;
	}

	/**
	 * 選択された科目IDを基に、表示する科目(KamokuArray)を設定する
	 */
	public void setKamokuRecs(Vector selecteds, boolean nohojo, CDateRec dRec) {

		// The date is kept because it is used again later, by getIndexOfChild's inRange test.
		dateRec = dRec ;
		withHojo = !nohojo ;

		if (this.KamokuArray.size() > 0) {
			// Removing from the last index downward means no remaining element shifts position
			// during the loop.
			for (int i = this.KamokuArray.size() - 1; i >= 0; i--) {
				this.KamokuArray.remove(i) ;
			}
		}

		// A new root object is created on each call, so a TreePath built on an earlier root no
		// longer matches the node == root test in getNodesToRoot.
		root = new CKamokuGrpRec() ;
		root.ID = "0" ;
		root.NumberKey = "0" ;
		root.RomanKey = "roma" ;
		root.KanaKey = "ｶﾅ" ;
		root.HyojiMeisho = getRootName() ;
		root.YukoKikan = new CDateRange(null, null) ;
		root.ParentID = null ;
		root.HasKamoku = true ;

		// selectedsにある科目IDを基に、KamokuArrayを作る
		for (int i = 0; i < selecteds.size(); i++) {
			// Every element of selecteds must be a CSelHojokamokuRec, or the cast throws
			// ClassCastException.
			CSelHojokamokuRec selRec = (CSelHojokamokuRec) selecteds.get(i) ;
			String kamokuID = selRec.KamokuID ;
			boolean continueFlg = true ;

			//補助科目がある科目のみ、HojoMapに追加する。
			for (int j = 0; j < this.allKamokuArray.size() && continueFlg == true; j++) {
				CKamokuRec rec = (CKamokuRec)allKamokuArray.get(j) ;
				if (rec.ID.equals(kamokuID) && rec.inRange(
						dateRec)) {
					if (withHojo) {
					  if (IsMstRef) {
							this.HojoMap.
							put(
								kamokuID,
								CRefTables
								.getHojokamoku(
									kamokuID,
									this.dateRec,
									needSonotaHojo)
		  					.canReferByMstBumon(
									this.RefTables,
									this.SumBumonCDs));

	  				} else {
							this.HojoMap.
							put(
								kamokuID,
								CRefTables
								.getHojokamoku(
									kamokuID,
									this.dateRec,
									needSonotaHojo)
		  					.canReferByBumon(
									this.RefTables,
									this.SumBumonCDs));
	  				}
					}

					// The record is added whether or not withHojo is set, so switching hojo off
					// still lists the kamoku.
					this.KamokuArray.add(rec) ;
					continueFlg = false ;
				}
			}
		}
	}

	//////////////////////////////////
	// TreeModelインタフェース実装
	//////////////////////////////////
	public Object getRoot() {
		return root ;
	}

	public Object getChild(Object parent, int index) {

		// 親が補助科目の場合は、nullを返す。
		if (parent instanceof CHojokamokuRec) { return null ; }
		// ルートノードの場合は、全科目から子供を取得する
		if (parent instanceof CKamokuGrpRec) {
			// An index outside 0..size-1 yields null rather than an exception.
			if (index >= KamokuArray.size() || index < 0) { return null ; }
			return KamokuArray.get(index) ;
		}
		// 親が科目の場合は、その科目に対する補助科目を配列に格納し、それを返す
		if (withHojo && ((CKamokuRec) parent).hasHojokamoku()) {
			String kamoku = ((CKamokuRec) parent).ID ;
			this.tmpArray = (CRefArray) this.HojoMap.get(((CKamokuRec) parent).ID) ;
			return tmpArray.get(index) ;
		}

		// どこにも該当しなければnullを返す
		return null ;
	}

	public int getChildCount(Object parent) {

		// 親が補助科目の場合は、0を返す。子が無いから。
		if (parent instanceof CHojokamokuRec) { return 0 ; }
		// ルートノードの場合は、全科目をカウントする
		if (parent instanceof CKamokuGrpRec) {
			return KamokuArray.size() ;
		}
		// 親が科目の場合は、その科目に対する補助科目数をカウントする
		if (withHojo && ((CKamokuRec) parent).hasHojokamoku()) {
			String kamoku = ((CKamokuRec) parent).ID ;
			this.tmpArray = (CRefArray) this.HojoMap.get(((CKamokuRec) parent).ID) ;
			if (this.tmpArray != null) {
				// Once a kamoku has been flagged it reports no children, and isLeaf then treats it
				// as a leaf.
				if (((CRefTreeRec) parent).IsNodeLimitOver) {

					return 0 ;
				} else {
					int chdCnt = this.tmpArray.getSize();
					// 補助科目が多すぎる場合は展開しない
					if ( chdCnt > 6000) {
						((CRefTreeRec) parent).IsNodeLimitOver = true ;
						return 0 ;
					} else {
						return chdCnt;
					}
				}
			} else {
				return 0 ;
			}
		}

		// どこにも該当しなければ 0 を返す
		return 0 ;
	}

	public boolean isLeaf(Object node) {

		// 補助科目の場合は、ノードが無いのでtrueを返す
		if (node instanceof CHojokamokuRec) { return true ; }
		// 根の場合は、全科目が対象なのでfalseを返す
		if (node instanceof CKamokuGrpRec) { return false ; }

		// 画面表示に時間がかかる場合は以降の処理をしない。LEAFとして返す
		if (((CRefTreeRec) node).IsNodeLimitOver) {
			return true ;
		}

		boolean isLeaf = true ;

		// 補助科目の有無を調べる
		if (withHojo && ((CKamokuRec) node).hasHojokamoku()) { isLeaf = false ; }

		return isLeaf ;
	}

	public void valueForPathChanged(TreePath path, Object newValue) {
		// 未実装なので何もしない。
	}

	public int getIndexOfChild(Object parent, Object child) {

		// 親が補助科目の場合は、-1を返す
		if (parent instanceof CHojokamokuRec) { return -1 ; }

		int result = 0 ;

		// 根の場合は、全科目から探索する。見つからなければ-1を返す
		if (parent instanceof CKamokuGrpRec) {
			if (child instanceof CKamokuRec) {
				for (int i = 0, n = KamokuArray.size(); i < n; i++) {
					// Matching is by identity, so an equal but separate record object is not
					// found.
					if (KamokuArray.get(i) == child) {
						return i ;
					}
				}
			}
			return -1 ;
		}

		// 親が科目、子が補助科目の場合は、補助科目から探索する。見つからなければ-1を返す
		if (child instanceof CHojokamokuRec && withHojo) {
			if (((CKamokuRec) parent).hasHojokamoku()) {
				String kamoku = ((CKamokuRec) parent).ID ;
				this.tmpArray = (CRefArray) this.HojoMap.get(((CKamokuRec) parent).ID) ;
				for (int i = 0, n = this.tmpArray.size(); i < n; i++) {
					Object o = this.tmpArray.get(i) ;
					// Only entries in range for dateRec are counted. For example, with [x out of
					// range, y in range, z in range], z gives 1.
					if (((CRefRec) o).inRange(dateRec)) {
						if (o == child) {
							return result ;
						} else {
							result++ ;
						}
					}
				}
			}
		}
		return -1 ;
	}

	public void addTreeModelListener(TreeModelListener l) {
		treeModelListeners.addElement(l) ;
	}

	public void removeTreeModelListener(TreeModelListener l) {
		treeModelListeners.removeElement(l) ;
	}

  public TreePath getPathToRoot(Object node) {
    return new TreePath(getNodesToRoot(node, 0)) ;
  }

  private Object[] getNodesToRoot(Object node) {
    return getNodesToRoot(node, 0) ;
  }

	/**
	 * Recursion climbs toward the root, adding one to depth per node; the array is sized at the
	 * root, and on the way back each node is stored at length - depth. For a hojo h under kamoku
	 * k, the root is reached at depth 3, giving [root, k, h]. If getParent returns null part way
	 * up, the path begins at the highest node that was found, without the root.
	 */
	private Object[] getNodesToRoot(Object node, int depth) {
		Object result[] ;

		if (node == null) {
			if (depth == 0) { return null ; }
			else { result = new Object[depth] ; }
		} else {

			depth++ ;
			if (node == root) {
				result = new Object[depth] ;
	  	} else {
    		result = getNodesToRoot(this.getParent(node), depth) ;
	 		}
			result[result.length - depth] = node ;
	 	}
  	return result ;
	}

	/** 与えたノードを選択する。 */
	public void setSelectionNode(JTree dispTree, Object node) {
   dispTree.setSelectionPath(getPathToRoot(node)) ;
  }

 	public void scrollNodeToVisible(JTree dispTree, Object node) {
   	// The path is scrolled into view first and then selected.
   	TreePath path = getPathToRoot(node) ;
   	dispTree.scrollPathToVisible(path) ;
   	dispTree.setSelectionPath(path) ;
  }

 	public Object getParent(Object node) {

 		// 親ノード（自分の上位）を返す
		if (node instanceof CKamokuGrpRec) { return null ; }

		if (node instanceof CKamokuRec) {
			return root ;
		}
		// A hojo's parent is looked up by its KamokuID in KamokuArray, so it is null when that
		// kamoku is not displayed.
		String pID = ((CHojokamokuRec) node).KamokuID ;
		if (pID == null) { return null ; }
		int idx = this.getIndexOfArray(pID) ;
		if (idx > -1) {
			return this.KamokuArray.get(idx) ;

 		} else { return null ; }
 	}

 	/**
 	 * Returns the next sibling, or the previous one when the node is last. With three children,
 	 * index 2 gives index 1 and index 0 gives index 1; with one or zero children it gives null.
 	 */
 	public Object getBrother(Object node) {
 		// 同じグループのもう一つのノードを返す
 		CRefRec parent = (CRefRec) getParent(node) ;
		int allCnt = getChildCount(parent) ;
		if (allCnt <= 1) { return null ; }
		int thisIndex = getIndexOfChild(parent, node) ;
		if ( thisIndex == allCnt-1 ) {
			return getChild(parent, thisIndex-1) ;
		} else {
			return getChild(parent, thisIndex+1) ;
		}
 	}

 	/**
 	 * Returns the following sibling, or null when the node is last or the only child.
 	 */
 	public Object getYoungerBrother(Object node) {
 		// 同じグループの次のノードを返す
		CRefRec parent = (CRefRec) getParent(node) ;
		int allCnt = getChildCount(parent) ;
		if (allCnt <= 1) { return null ; }
		int thisIndex = getIndexOfChild(parent, node) ;

		if (thisIndex == allCnt-1) {
			return null ;
		} else {
			return getChild(parent, thisIndex+1) ;
		}
	}


 	/**
 	 * Returns the preceding sibling, or null when the node is first or the only child.
 	 */
 	public Object getElderBrother(Object node) {
 		// 同じグループの前のノードを返す
		CRefRec parent = (CRefRec) getParent(node) ;
		int allCnt = getChildCount(parent) ;
		if (allCnt <= 1) { return null ; }
		int thisIndex = getIndexOfChild(parent, node) ;
		if (thisIndex == 0) {
			return null ;

		} else {
			return getChild(parent, thisIndex-1) ;
		}
 	}

 	private void fireTreeStructureChanged(Object node) {

 		int size = treeModelListeners.size() ;
 		TreeModelEvent e = new TreeModelEvent(this, new Object[]{node});
 		for (int i=size-1; i>-1; i--) {
 			TreeModelListener tml = (TreeModelListener) treeModelListeners.elementAt(i) ;
 			tml.treeStructureChanged(e) ;
 		}
 	}

 	/**
 	 * Returns the first position in KamokuArray whose ID equals pID, or -1.
 	 */
 	private int getIndexOfArray(String pID) {

 		// 親の科目を全科目から探索する
		for (int i=0; i<this.KamokuArray.getSize(); i++) {
			if (pID.equals(((CKamokuRec) this.KamokuArray.get(i)).ID) ) {
				return i ;
			}
		}
		return -1 ;
 	}

	/** KamokuArrayからnodeのIDで検索して、その位置を返す。 */
 	private int getIndexOfArray(Object node) {

 		// 親の科目を全科目から探索する
 		String kamID = ((CKamokuRec) node).ID ;
 		if (kamID != null) {
			for (int i=0; i<this.KamokuArray.getSize(); i++) {
				if (kamID.equals(((CKamokuRec) this.KamokuArray.get(i)).ID) ) {
					return i ;
				}
			}
 		}
		return -1 ;
 	}

 	public int getKamokuSize() {

 		// Gives 0 rather than throwing when KamokuArray is null.
 		return (this.KamokuArray == null ? 0 : this.KamokuArray.getSize() ) ;
 	}

 	/**
 	 * For the root this returns a flattened list in which each kamoku is followed by its hojo
 	 * entries. For a kamoku it returns only its hojo entries, and for a hojo it returns an empty
 	 * list.
 	 */
 	public Vector getChilds(Object node) {
 		int kamokuSize = this.KamokuArray != null ? this.KamokuArray.size() : 0 ;

 		Vector vect = new Vector() ;
 		String myID = ((ITreeNode) node ).getMyID() ;

 		if (node instanceof CHojokamokuRec) {
 			return vect ;
 		}
 		if (node instanceof CKamokuRec) {
 			vect = getChildsMore(node, vect) ;
 		} else {
  		for (int i=0; i<kamokuSize; i++) {
   			Object obj = this.KamokuArray.get(i) ;
  			vect.add(obj) ;
 	  		vect = getChildsMore(obj, vect) ;
  		}
 		}
 		return vect ;
 	}

 	public Vector getChildsMore(Object node, Vector vect) {
 		if (node instanceof CHojokamokuRec) {
 			return vect;
 		}
 		if (node instanceof CKamokuRec && withHojo && ((CKamokuRec)node).hasHojokamoku()) {
 			String myid = ((CKamokuRec)node).ID ;
 				this.tmpArray = (CRefArray) this.HojoMap.get(((CKamokuRec) node).ID) ;
 				// A kamoku with no HojoMap entry contributes nothing. This path does not apply the
 				// 6000-entry limit used by getChildCount.
 				int hsiz = this.tmpArray != null ? this.tmpArray.size() : 0 ;
 				for (int j=0; j<hsiz; j++) {
 					vect.add(this.tmpArray.get(j)) ;
 				}
 		}
 		return vect ;
 	}

	/**
	 * Every node is accepted as a selection target.
	 */
	public boolean isSelectTaishoNode(Object node) {
		return true ;
	}

	/**
	 * Label shown on the synthetic root, set as its HyojiMeisho in setKamokuRecs.
	 */
	public String getRootName() {
		return "全科目" ;
	}

}
