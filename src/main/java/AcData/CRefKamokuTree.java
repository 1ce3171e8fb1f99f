/*
 * Presents kamoku records as a tree under kamoku groups. Group records and their group-to-group
 * links come from the base tree, while kamoku records live in the flat Array and hang under a
 * group through their parent ID. Each method first checks whether it was given a group; groups
 * without HasKamoku and group-on-group operations are passed to the base class, and everything
 * else scans Array. Sibling order is simply the order of records in Array, so adding, moving and
 * removing reposition elements of Array and then fire the matching tree events.
 */
package AcData;

import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CRefArray;
import CmData.CRefRec;

import java.util.Vector;

// 科目ツリーモデルクラス
public class CRefKamokuTree extends CRefTree
{
	/**
	 * Flat list of kamoku records. The tree shape comes only from each record's parent ID, and
	 * their relative order in this list is the child order under a group.
	 */
	protected CRefArray Array;

	/**
	 * A null tgroup selects the shared kamoku group table. When tta is null, raw picks the
	 * unfiltered display list; otherwise the shared kamoku table is passed through checkArray with
	 * range. A supplied tta is always filtered and raw is then ignored.
	 */
	public CRefKamokuTree(CRefArray tgroup, CRefArray tta, boolean raw, CDateRange range)
	{
		super(tgroup == null ? CRefTables.getKamokuGrp() : tgroup);
		if (tta == null) {
			if(raw){
				Array = CRefTables.getRawKamoku();	// 表示用の生のリストを使う
			}
			else{
				Array  = super.checkArray(CRefTables.getKamoku(), range);
			}
		}
		else{
			Array  = super.checkArray(tta, range);
		}
	}

	/**
	 * Same choice of tables as the range constructor, but filtering by a single date.
	 */
	public CRefKamokuTree(CRefArray tgroup, CRefArray tta, boolean raw, CDateRec range)
	{
		super(tgroup == null ? CRefTables.getKamokuGrp() : tgroup);
		if (tta == null) {
			if(raw){
				Array = CRefTables.getRawKamoku();	// 表示用の生のリストを使う
			}
			else{
				Array  = super.checkArray(CRefTables.getKamoku(), range);
			}
		}
		else{
			Array  = super.checkArray(tta, range);
		}
	}

	/**
	 * Anything that is not a group, null included, is reported as a leaf.
	 */
	@Override
	public boolean isLeaf(Object node) {
		if (node instanceof CKamokuGrpRec) {
			return false;
		} else {
			return true;
		}
	}
	@Override
	public Object getChild(Object parent, int index) {
		int 		cnt = 0;
		if (parent instanceof CKamokuRec)
			return null;
		// Any other type is cast to a group here, so it fails with a ClassCastException. The loop
		// returns the index-th record in Array whose parent ID matches; for example, index 1
		// returns the second matching record in list order.
		if (((CKamokuGrpRec)parent).HasKamoku) {
			if(Array == null) return null;			// テーブルがない場合
			int size = Array.size();
			String	id = ((ITreeNode)parent).getMyID();
			for (int i=0; i<size; i++) {
				if (id.equals(((ITreeNode)Array.get(i)).getParentID())) {
					if (cnt++ == index) {
						return Array.get(i);
					}
				}
			}
			return null;
		} else {
			return super.getChild(parent, index);
		}
	}

    @Override
	public int getChildCount(Object parent) {
		int count = 0;
		if (parent == null) return count;

		if (parent instanceof CKamokuRec)
			return count;
		// Counts with the same parent-ID test as getChild, so indexes from the two agree.
		if (((CKamokuGrpRec)parent).HasKamoku) {
			if(Array == null) return count;			// テーブルがない場合
			int size = Array.size();
			String id = ((ITreeNode)parent).getMyID();
			for (int i=0; i<size; i++) {
				if (id.equals(((ITreeNode)Array.get(i)).getParentID())) {
					count++;
				}
			}
		} else {
			count = super.getChildCount(parent);
		}
		return count;
	}

    @Override
	public int getIndexOfChild(Object parent, Object child) {
		int rval= -1;
		int	count = 0;
		if (parent instanceof CKamokuRec)
			return rval;
		if (((CKamokuGrpRec)parent).HasKamoku) {
			if(Array == null) return count;			// テーブルがない場合
			int size = Array.size();
			String id = ((ITreeNode)parent).getMyID();
			// The position is the number of this parent's children met in Array before the child
			// itself is found by reference. If the child is never found, the result stays -1.
			for (int i=0; i<size; i++) {
				CRefRec rec = Array.get(i);
				if (rec == child) {
					rval = count;
					break;
				}
				if (id.equals(((ITreeNode)rec).getParentID())) {
					count++;
				}
			}
		} else {
			rval = super.getIndexOfChild(parent, child);
		}
		return rval;
	}

    @Override
	public boolean addChild(Object attachobj, Object addobj) {
		if (attachobj == null || addobj == null) return false;

		if ((attachobj instanceof CKamokuGrpRec) && (addobj instanceof CKamokuGrpRec))
			return super.addChild(attachobj, addobj);
		if (attachobj instanceof CKamokuRec)
			return false;
		// The new record goes right after the group's last current child in Array, keeping it last
		// in child order. A group with no children gets it appended at the end of Array.
		int		size = getChildCount(attachobj);
		int		fidx=-1;
		if (size > 0) {
			Object	brokenBrother = getChild(attachobj, size-1);
			fidx = getIndexOfArray(brokenBrother);
			if (fidx > -1) {
				Array.add(fidx+1, (CRefRec)addobj);
				fireTreeNodesInserted(addobj);
				return true;
			}
		} else {
			Array.add((CRefRec)addobj);
			fireTreeNodesInserted(addobj);
			return true;
		}
		return false;
	}

	private	int getIndexOfArray(Object node)
	{
		// Returns the first position in Array with the same ID, so records are matched by ID
		// rather than by reference. A node with a null ID gives -1.
		int size = Array.getSize();
		String id = ((ITreeNode)node).getMyID();
		String id2;

		if (id != null) {
			for (int i=0; i<size; i++) {
				id2 = ((ITreeNode)Array.get(i)).getMyID();
				if (id.equals(id2)) {
					return i;
				}
			}
		}
		return -1;
	}

	@Override
	public boolean remove(Object removeobj) {
		if (removeobj == null) return false;

		if (removeobj instanceof CKamokuGrpRec)
			return super.remove(removeobj);

		int index = getIndexOfArray(removeobj);

		if (index > -1) {
			// The removal event is fired while the record is still in Array.
			fireTreeNodesRemoved(removeobj);
			Array.remove(index);
			return true;
		}
		return false;
	}

    @Override
	public Object getYoungerBrother(Object refrec) {
		if (refrec == null) return null;

		if (refrec instanceof CKamokuGrpRec)
			return super.getYoungerBrother(refrec);

		CRefRec	parent = (CRefRec)getParent(refrec);
		int		size = getChildCount(parent);
		// A node that is its parent's only child has no brothers, so the lookup needs at least two
		// children; the same holds in getElderBrother.
		if (size > 1) {
			int index = getIndexOfChild(parent, refrec);
			if (index == (size-1)) {
				return null;
			} else {
				return getChild(parent, (index+1));
			}
		}
		return null;
	}

    @Override
	public Object getElderBrother(Object refrec) {
		if (refrec == null) return null;

		if (refrec instanceof CKamokuGrpRec)
			return super.getElderBrother(refrec);

		CRefRec	parent = (CRefRec)getParent(refrec);
		int		size = getChildCount(parent);
		if (size > 1) {
			int index = getIndexOfChild(parent, refrec);
			if (index == 0) {
				return null;
			} else {
				return getChild(parent, (index-1));
			}
		}
		return null;
	}

    @Override
	public Object getParent(Object node) {
		if (node == null) return null;

		if (node instanceof CKamokuGrpRec)
			return super.getParent(node);

		// Kamoku parents are groups, so the parent ID is resolved with the base class lookup
		// rather than the Array-only override below.
		String id = ((ITreeNode)node).getParentID();
		if (id == null) {
			return null;
		} else {
			return super.getObjectOfArray(id);
		}
	}

	@Override
	protected Object getObjectOfArray(String refid)
	{
		// Linear search of Array by ID; refid must not be null.
		int size = Array.getSize();
		for (int i=0; i<size; i++) {
			if (refid.equals(((ITreeNode)Array.get(i)).getMyID())) {
				return (Object)Array.get(i);
			}
		}
		return null;
	}
    @Override
	public boolean moveElder(Object moveNode) {
		if (moveNode instanceof CKamokuGrpRec)
			return super.moveElder(moveNode);

		int index = getIndexOfArray(moveNode);
		if (index > -1) {
			ITreeNode	elder = null;
			elder = (ITreeNode)getElderBrother(Array.get(index));
			if (elder != null) {
				// Scans backwards for the elder brother. Removing at index first leaves position i
				// unchanged because i is smaller, so the node lands just before its elder; for
				// example, a node at 5 with its elder at 3 ends at 3.
				for (int i=(index-1); i>=0; i--) {
					if ((elder.getMyID()).equals((Array.get(i)).ID)) {
						CRefRec rrec = Array.get(index);
						fireTreeNodesRemoved(rrec);
						Array.remove(index);
						Array.add(i, (CRefRec)moveNode);
						fireTreeNodesInserted(moveNode);
						return true;
					}
				}
			}
		}
		return false;
	}

    @Override
	public boolean moveYounger(Object moveNode) {
		if (moveNode instanceof CKamokuGrpRec)
			return super.moveYounger(moveNode);

		int index = getIndexOfArray(moveNode);
		if (index > -1) {
			ITreeNode	younger = null;
			younger = (ITreeNode)getYoungerBrother(Array.get(index));
			if (younger != null) {
				int size = Array.getSize();
				for (int i=(index+1); i<size; i++) {
					if ((younger.getMyID()).equals((Array.get(i)).ID)) {
						// The node is inserted after the younger brother before the original is
						// removed, and since index is below i+1 the old entry still sits at index.
						// For example, a node at 2 with its younger brother at 4 is inserted at 5,
						// then 2 is removed, so the node ends at 4 right after its brother.
						Array.add((i+1), (CRefRec)moveNode);
						CRefRec rrec = Array.get(index);
						fireTreeNodesRemoved(rrec);
						Array.remove(index);
						fireTreeNodesInserted(moveNode);
						return true;
					}
				}
			}
		}
		return false;
	}

    @Override
	public boolean moveNthBrother(Object moveNode, int nth) {
		if (moveNode instanceof CKamokuGrpRec)
			return super.moveNthBrother(moveNode, nth);

		int index = getIndexOfArray(moveNode);

		if (index > -1) {
			Object parent = getParent(Array.get(index));
			if (parent != null) {
				int size = getChildCount(parent);
				// nth is clamped to 0..size-1.
				nth = Math.max(0, nth);
				nth = Math.min(size-1, nth);
				int childIndex = getIndexOfChild(parent, Array.get(index));
				// Already at the requested position, which counts as success.
				if (nth == childIndex) return true;
				Object	nbrebtr = getChild(parent, nth);
				int		i, anum;
				// Moving down puts the node after the target sibling, as in moveYounger; moving up
				// puts it before the target, as in moveElder.
				if (nth > childIndex) {
					anum = Array.getSize();
					for (i=(index+1); i<anum; i++) {
						if ((((ITreeNode)nbrebtr).getMyID()).equals((Array.get(i)).ID)) {
							Array.add((i+1), (CRefRec)moveNode);
							CRefRec rrec = Array.get(index);
							fireTreeNodesRemoved(rrec);
							Array.remove(index);
							fireTreeNodesInserted(moveNode);
							return true;
						}
					}
				} else {
					for (i=(index-1); i>=0; i--) {
						if ((((ITreeNode)nbrebtr).getMyID()).equals((Array.get(i)).ID)) {
							CRefRec rrec = Array.get(index);
							fireTreeNodesRemoved(rrec);
							Array.remove(index);
							Array.add(i, (CRefRec)moveNode);
							fireTreeNodesInserted(moveNode);
							return true;
						}
					}
				}
			}
		}
		return false;
	}

    @Override
	public boolean addYoungBrother(Object targetNode, Object addobj) {
		if (targetNode == null || addobj == null) return false;

		if ((targetNode instanceof CKamokuGrpRec) && (addobj instanceof CKamokuGrpRec))
			return super.addYoungBrother(targetNode, addobj);
		// Only group-after-group and kamoku-after-kamoku pairs are handled; a mixed pair returns
		// false.
		if ((targetNode instanceof CKamokuRec) && (addobj instanceof CKamokuRec)) {
			int index = getIndexOfArray(targetNode);
			if (index > -1) {
				// Inserted directly after the target in Array, so it becomes the target's next
				// brother.
				Array.add((index+1), (CRefRec)addobj);
				fireTreeNodesInserted(addobj);
				return true;
			}
		}
		return false;
	}

	// 子ノードリスト取得
	@Override
	public Vector getChilds(Object node)
	{
		Vector	cnds = new Vector();
		if (node instanceof CKamokuRec)	// 科目の場合
			return cnds;
		
		CRefArray ta;
		int	size;
		// Groups flagged HasKamoku have their children in Array, and other groups have theirs in
		// the base class RefArray.
		if (((CKamokuGrpRec)node).HasKamoku) {
			size = Array.size();
			ta = Array;
		}
		else{
			size = RefArray.size();
			ta = RefArray;
		}
		String	id = ((ITreeNode)node).getMyID();
		CRefRec nde;
		for (int i=0; i<size; i++) {
			nde = ta.get(i);
			if (id.equals(((ITreeNode)nde).getParentID())) {
				// Descendants are collected depth first, with each group followed by its own
				// subtree.
				if (nde instanceof CKamokuGrpRec){
					cnds.add(nde);		// nde=科目グループ
					cnds = this.getChildsMore(nde, cnds);
				}
				else{
					cnds.add(nde);		// nde=科目
				}
			}
		}
		return cnds;
	}

	// 子ノードリスト取得（再帰呼び出し）
	@Override
	public Vector getChildsMore(Object refrec, Vector list)
	{
		if (refrec instanceof CKamokuRec)	// 科目の場合
			return list;
		
		CRefArray ta;
		int	size;
		// Appends into the caller's list and returns that same list.
		if (((CKamokuGrpRec)refrec).HasKamoku) {
			size = Array.size();
			ta = Array;
		}
		else{
			size = RefArray.size();
			ta = RefArray;
		}
		String	id = ((ITreeNode)refrec).getMyID();
		CRefRec nde;
		for (int i=0; i<size; i++) {
			nde = ta.get(i);
			if (id.equals(((ITreeNode)nde).getParentID())) {
				if (nde instanceof CKamokuGrpRec){
					list.add(nde);		// nde=科目グループ
					this.getChildsMore(nde, list);
				}
				else{
					list.add(nde);		// nde=科目
				}
			}
		}
		return list;
	}
	// 科目の選択可／不可の設定
	@Override
	public boolean	isSelectTaishoNode( Object node )
	{
		if(node instanceof CKamokuGrpRec){
			return false;	// 科目グループは選択不可
		}
		else{
			return true;	// 科目は選択可
		}
	}
	@Override
	public String getRootName()
	{
		return "全科目";
	}

}
