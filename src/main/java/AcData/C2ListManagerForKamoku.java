/*
 * Keeps a left list of chosen kamoku records and a right tree of the remaining ones in step, and
 * moves records between them on user actions. Every record is wrapped in C2ListManagerKamokuRec,
 * which orders by its display position and matches by Kamoku.ID. mTreeKamokuArray holds the tree
 * side in that order. setLeftListData must run before the move and can-move methods, because it
 * creates the left model, the tree array and the tree model they use. Each move updates the left
 * model, edits mTreeKamokuArray, rebuilds the tree model while keeping expanded folders open,
 * reselects the moved records and sets mChanged.
 */
package AcData;

import AlnoVel.C2ListManager;
import AlnoVel.CAcList;
import AlnoVel.CAcTree;

import CmData.CAbsRefTree;
import CmData.CDateRec;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CTrimmedTreeModel;

import java.util.Vector;

import javax.swing.tree.TreePath;

/**
 * <p>Description:勘定科目による２リストの相互移動管理を行う </p>
 */
public class C2ListManagerForKamoku
{
	private CAcList mlistLeft;
	private CAcTree mtreeRight;
	private CTrimmedTreeModel mRightTrimmedTreeModel;
	private C2ListManager.CMyListModel mLeftListModel;
	/**
	 * Set by every move that changes something and cleared by clear and setLeftListData; read
	 * through isChanged.
	 */
	private boolean mChanged;
	/**
	 * Holds C2ListManagerKamokuRec wrappers, because setLeftListData and the merges cast its
	 * elements to that type.
	 */
	private CRefArray mKamokuArray;				//全勘定科目
	/**
	 * Records not on the left list, kept ascending by KamokuHyojijun; every rebuild of the tree
	 * model reads this array.
	 */
	private CRefArray mTreeKamokuArray; 		//右側のツリーモデル（勘定科目）



	public C2ListManagerForKamoku(CAcList list, CAcTree tree)
	{
		mlistLeft = list;
		mtreeRight = tree;
		CRefArray kamokuArray = CRefTables.getKamoku();
		int size = kamokuArray.size();
		this.mKamokuArray = new CRefArray();
		for(int i=0; i<size; i++)
		{
			// Wraps each record with its position in the source array as KamokuHyojijun, so the
			// display order follows the order getKamoku returns.
			mKamokuArray.add(new C2ListManagerKamokuRec((CKamokuRec)kamokuArray.get(i), i)) ;
		}


	}


	public C2ListManagerForKamoku(CAcList list, CAcTree tree, CRefArray kamoku)
	{
		mlistLeft = list;
		mtreeRight = tree;
		// Used as given; setLeftListData casts each element to C2ListManagerKamokuRec, so the
		// array must hold only those.
		mKamokuArray = kamoku;
	}


	public void clear()
	{
		mLeftListModel = new C2ListManager.CMyListModel(null);

		mlistLeft.setModel(mLeftListModel);

		mtreeRight.setModel((CAbsRefTree)null);

		mChanged = false;
	}

	public void setLeftListData(Vector vData)
	{
		mLeftListModel = new C2ListManager.CMyListModel(vData);
		mlistLeft.setModel(mLeftListModel);

		// The tree side gets every kamoku that matches no element of vData, in mKamokuArray order;
		// for example, with kamoku A, B and C and vData holding B, the tree shows A and C.
		mTreeKamokuArray = new CRefArray();
		int size = mKamokuArray.size();
		for(int i=0; i<size; i++)
		{
			C2ListManagerKamokuRec kmkrec = (C2ListManagerKamokuRec) mKamokuArray.get(i);
			if( !isExist(kmkrec, vData))
				mTreeKamokuArray.add(kmkrec);
		}


		setRightTreeModel(mTreeKamokuArray);
		mChanged = false;
	}

	public Vector getLeftListData()
	{
		return mLeftListModel.getData();
	}

	public int getLeftSize()
	{
		return mLeftListModel.getSize();
	}



	public void onMoveRightToLeft()
	{
		if (mtreeRight.isSelectionEmpty()) return;
		TreePath[] treePaths = mtreeRight.getSelectionPaths();
		int size = treePaths.length;

		Vector vec = new Vector();
		for (int i=0; i<size; i++)
		{
			// Only leaf nodes move, and selected folder nodes are ignored.
			if (mRightTrimmedTreeModel.isLeaf(treePaths[i].getLastPathComponent()))
			{
				vec.add(treePaths[i].getLastPathComponent());
			}
		}
		if (vec.size() == 0 ) return; //葉ノードが選択されていなければ、そのまま、戻る (処理しない）

		// Walks backwards so that removing an entry rejected by myAdd (a negative result) does not
		// shift the entries still to be checked; rejected records stay in the tree.
		for (int i=vec.size()-1; 0<=i; --i)
		{
			if (mLeftListModel.myAdd((Comparable)vec.get(i)) < 0)
			{
				vec.remove(i);
			}
		}

		int csize = vec.size();
		if (csize == 0) return;

		int[] visibleIndexes = new int[csize];
		for (int i=0; i<csize; ++i)
		{
			visibleIndexes[i] = mLeftListModel.indexOf(vec.get(i));
		}

		// Selects the newly added rows and scrolls to the last one, so the moved records are in
		// view.
		mlistLeft.setSelectedIndices(visibleIndexes);
		mlistLeft.ensureIndexIsVisible(visibleIndexes[csize-1]);

		removeRightTree(vec);

		mChanged = true;
	}



	public void onMoveLeftToRight()
	{
		if (mlistLeft.isSelectionEmpty()) return;
		Object[] objArray = mlistLeft.getSelectedValues();
		if (objArray == null || objArray.length == 0) return;

		int size = objArray.length;
		for (int i=0; i<size; ++i)
		{
			if (objArray[i] != null)
			{
				mLeftListModel.myRemove((Comparable)objArray[i]);
				addTreeKamokuArray((C2ListManagerKamokuRec)objArray[i]);
			}
		}

		mlistLeft.clearSelection();

		// The tree model must be rebuilt before getTreePaths, because the paths are looked up in
		// the new model, which now holds the moved records.
		fukugenRightTree();
		TreePath[] newPaths = getTreePaths(objArray);
		mtreeRight.setSelectionPaths(newPaths);
		mtreeRight.scrollPathToVisible(newPaths[0]);

		mChanged = true;
	}



	public void onMoveAllRightToLeft()
	{
		Object root = mRightTrimmedTreeModel.getRoot();
		// Only direct children of the root that are leaves are moved; leaves inside group folders
		// stay in the tree.
		Vector vec_root_refrec = mRightTrimmedTreeModel.getChilds(root);
		int size = vec_root_refrec.size();

		Vector vec = new Vector();
		for (int  i=0; i<size; i++)
		{
			CRefRec rec = (CRefRec)vec_root_refrec.get(i);
			if (mRightTrimmedTreeModel.isLeaf(rec))
			{
				vec.add(rec);
			}
		}
		if (vec.size()==0) return;


		for (int i=vec.size()-1; 0<=i; --i)
		{
			if (mLeftListModel.myAdd((Comparable)vec.get(i)) < 0)
			{
				vec.remove(i);
			}
		}
		int csize = vec.size();
		if(csize == 0) return;

		int[] visibleIndexes = new int[csize];
		for (int i=0; i<csize; ++i)
		{
			visibleIndexes[i] = mLeftListModel.indexOf(vec.get(i));
		}

		mlistLeft.setSelectedIndices(visibleIndexes);
		mlistLeft.ensureIndexIsVisible(visibleIndexes[csize-1]);

		removeRightTree(vec);

		mChanged = true;
	}


	public void onMoveAllLeftToRight()
	{
		int size = mLeftListModel.getSize();
		if (size == 0 ) return;

		Vector kamokuVec = mLeftListModel.getData();

		// toArray copies the records, so their tree paths can still be looked up after the left
		// model is emptied.
		Object[] objArray = kamokuVec.toArray(new Object[size]);

		TreePath[] newPaths = getTreePaths(objArray);
		mtreeRight.setSelectionPaths(newPaths);
		if (newPaths != null) mtreeRight.scrollPathToVisible(newPaths[0]);

		// The records are merged into the tree array before myRemoveAll empties the left model.
		addTreeKamokuArray(kamokuVec);

		mLeftListModel.myRemoveAll();
		mlistLeft.clearSelection();

		fukugenRightTree();
		newPaths = getTreePaths(objArray);
		mtreeRight.setSelectionPaths(newPaths);
		mtreeRight.scrollPathToVisible(newPaths[0]);
		mChanged = true;
	}



	public boolean canMoveRightToLeft()
	{
		Object root = mRightTrimmedTreeModel.getRoot();
		// An empty tree has nothing to give, even if a selection is still set.
		if(mRightTrimmedTreeModel.getChildCount(root) == 0) return false;

		TreePath[] treePaths = mtreeRight.getSelectionPaths();
		int size = treePaths == null ? 0 : treePaths.length;

		for (int i=0; i<size; i++)
		{
			if (mRightTrimmedTreeModel.isLeaf(treePaths[i].getLastPathComponent()) )
			{
				return true;
			}
		}
		return false; //葉ノードが選択されていなければ false (処理しない）
	}

	public boolean canMoveLeftToRight()
	{
		Object[] objArray = mlistLeft.getSelectedValues();
		if (objArray == null || objArray.length == 0) return false;

		return true;
	}


	public boolean isChanged()
	{
		return mChanged;
	}








/**
 * 右の勘定科目ツリーモデル
*/
	private void removeRightTree(Vector vec)
	{


		// Scans backwards so that removing at index i leaves the lower indexes valid; a tree
		// record is dropped if it equals any moved record.
		int treeKamokuSize = mTreeKamokuArray.size();
		int size = vec.size();
		for (int i=treeKamokuSize-1; 0<=i; --i)
		{
			CRefRec rec = mTreeKamokuArray.get(i);
			for(int j=0; j<size; j++)
			{
					if( rec.equals((CRefRec)vec.get(j)))
					{
						mTreeKamokuArray.remove(i);
						break;
					}
			}
		}

		fukugenRightTree();
	}


	private void setRightTreeModel(CRefArray kamokuArray)
	{
		// Builds a fresh model on each call, which loses the tree's expansion state;
		// fukugenRightTree restores it.
		CRefKamokuTree kamokuTree = new CRefKamokuTree(CRefTables.getKamokuGrp(), kamokuArray, false, (CDateRec)null);
		mRightTrimmedTreeModel =  new CTrimmedTreeModel(kamokuTree);
		mtreeRight.setModel(mRightTrimmedTreeModel); 					//マスタの内容をセットする

	}

	private boolean isExist(C2ListManagerKamokuRec rec, Vector vec)
	{
		int size = vec.size();
		for(int i=0; i<size; i++)
		{
			if(rec.equals(vec.get(i)))
				return true;
		}

		return false;
	}


	private void addTreeKamokuArray(C2ListManagerKamokuRec  rec)
	{

		// Inserts before the first record whose order is greater or equal, or appends if there is
		// none; for example, order 5 into orders 2, 6, 9 lands at index 1.
		int addedIndex = -1;
		int size = mTreeKamokuArray.size();
		for (int i=0; i<size; i++)
		{
			if (rec.compareTo(mTreeKamokuArray.get(i)) <= 0)
			{
				mTreeKamokuArray.add(i, rec);
				addedIndex = i;
				break;
			}
		}
		if (addedIndex == -1)
		{
			mTreeKamokuArray.add(rec);
		}
	}



	/**
	 * Sorted merge that keeps the tree array ascending as long as data is ascending too; a record
	 * already present is reported on standard output and skipped. For example, tree orders 1, 4, 7
	 * and data 2, 4, 9: 2 is inserted, 4 matches, and 9 outlasts the tree array and is appended,
	 * giving 1, 2, 4, 7, 9.
	 */
	private void addTreeKamokuArray(Vector data)
	{
		int dsize = data.size();
		int kamokuSize = mTreeKamokuArray.size();
		int i=0;
		int k=0;

		while (i<dsize && k<kamokuSize)
		{

			C2ListManagerKamokuRec rec = (C2ListManagerKamokuRec)data.get(i);
			for (; k<kamokuSize; k++)
			{
				int result = rec.compareTo((C2ListManagerKamokuRec)mTreeKamokuArray.get(k));
				if (result == 0 )
				{
					System.out.println("既にあり!!!");
					i++;
					k++;
					break;
				}
				else if (result < 0) //rec < treeRec
				{
					mTreeKamokuArray.add(k, rec);
					kamokuSize++;
					i++;
					break;
				}
			}
		}
		//data.size() にまだ、余りがある場合には以下で追加する。
		for(int j=i; j<dsize; j++)
		{
			mTreeKamokuArray.add((C2ListManagerKamokuRec)data.get(j));
		}

	}







	/**
	 * Records the expanded paths of the current tree, rebuilds the model from mTreeKamokuArray,
	 * then expands again each path whose last node isSurvivedNode reports as present in the new
	 * model.
	 */
	private void fukugenRightTree()
	{
		Vector pathVect = new Vector();
		setExpandedTreePath(pathVect, mRightTrimmedTreeModel.getRoot());

		setRightTreeModel(mTreeKamokuArray);


		{
			int psize = pathVect.size();
			for (int i=0; i<psize; i++)
			{
				TreePath path = (TreePath)pathVect.get(i);
				if (mRightTrimmedTreeModel.isSurvivedNode(path.getLastPathComponent())) //見る路径
				{
					mtreeRight.expandPath(path);
				}
			}
		}
	}





	/**
	 * Depth-first walk from tnode that collects the path of every expanded node, including nested
	 * ones.
	 */
	private void setExpandedTreePath(Vector vec, Object tnode)
	{
		TreePath path = mRightTrimmedTreeModel.getPathToRoot(tnode);
		if (mtreeRight.isExpanded(path)) //見る路径
		{
			vec.add(path);
		}

		int childCount = mRightTrimmedTreeModel.getChildCount(tnode);
		for (int i = 0; i < childCount; i++)
		{
			setExpandedTreePath(vec, mRightTrimmedTreeModel.getChild(tnode, i));
		}
	}






	/**
	 * Returns the paths that getPathToRoot finds, skipping objects with no path, trimmed to the
	 * found count; three objects with one missing give a two-element array, and none found gives
	 * null.
	 */
	private TreePath[] getTreePaths(Object[] objArray)
	{
		int objsize = objArray.length;
		TreePath[] newPaths = new TreePath[objsize];
		int realsize = 0;
		TreePath treePath = null;



		for (int i=0; i< objsize; ++i)
		{
			treePath = mRightTrimmedTreeModel.getPathToRoot(objArray[i]);
			if (treePath != null) newPaths[realsize++] = treePath;
		}
		if (realsize == 0) return null;



		TreePath[] treePaths = new TreePath[realsize];
		if (objsize == realsize)
		{
			treePaths = newPaths;
		}
		else
		{
			for (int i=0; i<realsize; ++i)
			{
				treePaths[i] = newPaths[i];
			}
		}

		return treePaths;
	}


/**
 * Wraps a CKamokuRec for the two lists: ordered by KamokuHyojijun, equal by Kamoku.ID and shown by
 * HyojiMeisho, with the parent and leaf calls passed to the wrapped record.
 */
public static class C2ListManagerKamokuRec extends CKamokuRec
implements Comparable
{
	private static final long serialVersionUID = 1L;
	public CKamokuRec Kamoku;
	public int KamokuHyojijun;

	   public C2ListManagerKamokuRec(CKamokuRec kamokuRec, int index)
	   {
	      Kamoku = kamokuRec;
	      KamokuHyojijun = index;
	   }

	   public String toString()
	   {
	      return Kamoku.HyojiMeisho;
	   }


	public int compareTo(Object o)
	{
		C2ListManagerKamokuRec rec = (C2ListManagerKamokuRec)o;
		return KamokuHyojijun - rec.KamokuHyojijun;
	}

	public boolean equals(Object o)
	{
		if (o instanceof C2ListManagerKamokuRec )
			return Kamoku.ID.equals(((C2ListManagerKamokuRec)o).Kamoku.ID);

		return Kamoku.ID.equals(o);
	}


	   //CRefRec
	   public String getParentID()
	   {
		   return Kamoku.getParentID();
	   }

		public boolean isLeaf()
		{
			return Kamoku.isLeaf();

		}

		public void setParentID(String parentID)
		{
			Kamoku.setParentID(parentID);
		}



}

}
