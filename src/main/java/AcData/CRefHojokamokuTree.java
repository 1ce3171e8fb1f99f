/*
 * Tree model that shows the nodes of a CRefKamokuTree and adds each CKamokuRec's CHojokamokuRec
 * records beneath it as leaves. The root and any CKamokuGrpRec node are delegated to the wrapped
 * kamoku tree. Children of a CKamokuRec come from getHojoArray, which loads them from CRefTables
 * by date or date range, filters them by SumBumonCDs and caches the array per kamoku ID in
 * m_hojoArrays. When isShiharaiKamokuTree is set, the array is narrowed further to entries on the
 * shiharai kamoku list. A kamoku with more than 6000 children is flagged IsNodeLimitOver and then
 * shows none.
 */
package AcData;

import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.ISelector;

import java.util.HashMap;
import java.util.Vector;

/**
 * 補助科目ツリー
 */
public class CRefHojokamokuTree extends CRefTree {
	// 科目ツリー
	private CRefKamokuTree crefKamokuTree;
	// 照会日付
	private CDateRec dateRec = null;
	/**
	 * Only the CDateRange constructor sets this. When it is non-null, getHojoArray and getParent
	 * use it in place of dateRec.
	 */
	private CDateRange dateRange = null;
	// 削除済みを含むか
	private boolean IncludeDelete = false;
	// 「その他」の補助科目を必要とするか
	private boolean NeedSonota = true;
	// 集計部門コード
	private String[] SumBumonCDs = null;
	/**
	 * Chooses canReferByMstBumon instead of canReferByBumon when hojokamoku are filtered by
	 * SumBumonCDs.
	 */
	private boolean IsMstRef = false;
	/**
	 * This instance feeds the bumon filters and the shiharai kamoku list. The other lookups are
	 * static calls on CRefTables.
	 */
	CRefTables RefTables = new CRefTables();
	private boolean isShiharaiKamokuTree = false;
	/**
	 * Maps each kamoku ID to its filtered hojokamoku array. getHojoArray fills it lazily, and
	 * nothing in this class removes entries.
	 */
	HashMap m_hojoArrays = new HashMap();
	
	/**
	 * With a null kamokuTree, a new CRefKamokuTree is built from the same incDel and date so that
	 * the group levels match this tree.
	 */
	public CRefHojokamokuTree(boolean incDel, CDateRec date, boolean needSonota, String[] sumBumonCDs, boolean isMstRef, CRefKamokuTree kamokuTree) {
		dateRec = date;
		IncludeDelete = incDel;
		NeedSonota = needSonota;
		SumBumonCDs = sumBumonCDs;
		IsMstRef = isMstRef;
		if (kamokuTree == null) {
			crefKamokuTree = new CRefKamokuTree(null, null, incDel, date);
		}
		else {
			crefKamokuTree = kamokuTree;
		}
	}	
	
	/**
	 * Same as the CDateRec constructor, but also switches on the shiharai narrowing in
	 * getHojoArray.
	 */
	public CRefHojokamokuTree(boolean incDel, CDateRec date, boolean needSonota, String[] sumBumonCDs, boolean isMstRef, CRefKamokuTree kamokuTree, boolean isShiharaiKamokuTree) {
		this(incDel, date, needSonota, sumBumonCDs, isMstRef, kamokuTree);
		this.isShiharaiKamokuTree = isShiharaiKamokuTree;
	}
	
	/**
	 * Date-range variant of the constructor; dateRec stays null here.
	 */
	public CRefHojokamokuTree(boolean incDel, CDateRange date, boolean needSonota, String[] sumBumonCDs, boolean isMstRef, CRefKamokuTree kamokuTree) {
		dateRange = date;
		IncludeDelete = incDel;
		NeedSonota = needSonota;
		SumBumonCDs = sumBumonCDs;
		IsMstRef = isMstRef;
		if (kamokuTree == null) {
			crefKamokuTree = new CRefKamokuTree(null, null, incDel, date);
		}
		else {
			crefKamokuTree = kamokuTree;
		}
	}	
	
	private CRefArray getHojoArray(CKamokuRec kamokuRec){
		// A kamoku without hojokamoku yields null, and callers treat null as having no children.
		if(!kamokuRec.hasHojokamoku())return null;

		String kmkid = kamokuRec.ID;
		CRefArray hojoArray = (CRefArray)m_hojoArrays.get(kmkid);
		
		if(hojoArray == null){
			// IncludeDelete takes the raw hojokamoku list with no date check. Otherwise dateRange
			// is used when it is set, and dateRec when it is not.
			if (IncludeDelete) {
				if (IsMstRef) {
					hojoArray = CRefTables.getRawHojokamoku(kmkid, NeedSonota).canReferByMstBumon(RefTables, SumBumonCDs);
				} else {
					hojoArray = CRefTables.getRawHojokamoku(kmkid, NeedSonota).canReferByBumon(RefTables, SumBumonCDs);
				}
			} else {
				if (dateRange != null) {
					if (IsMstRef) {
						hojoArray = CRefTables.getHojokamoku(kmkid, dateRange, NeedSonota).canReferByMstBumon(RefTables, SumBumonCDs);
					} else {
						hojoArray = CRefTables.getHojokamoku(kmkid, dateRange, NeedSonota).canReferByBumon(RefTables, SumBumonCDs);
					}
				} else {
					if (IsMstRef) {
						hojoArray = CRefTables.getHojokamoku(kmkid, dateRec, NeedSonota).canReferByMstBumon(RefTables, SumBumonCDs);						
					} else {
						hojoArray = CRefTables.getHojokamoku(kmkid, dateRec, NeedSonota).canReferByBumon(RefTables, SumBumonCDs);					
					}
				}
			}
		}
		
		// The narrowing runs on every call, including on an array that came from the cache, and
		// its result replaces the cache entry.
		if (isShiharaiKamokuTree) {
			CRefArray shiharaiKMKHojoArray = getShiharaiHojoKamokuArray(hojoArray);
			this.m_hojoArrays.put(kmkid, shiharaiKMKHojoArray);
			hojoArray = shiharaiKMKHojoArray;
		} else {
			this.m_hojoArrays.put(kmkid, hojoArray);
		}
		return hojoArray;
	}

	/**
	 * 支払科目補助科目の切り分け
	 * @param hojoArray 取得済みの補助科目
	 * @return 支払科目帳票機能で使用する絞込み済み補助科目配列
	 */
	private CRefArray getShiharaiHojoKamokuArray(CRefArray hojoArray) {
		// A hojokamoku is kept when a shiharai kamoku record has a KamokuCd equal to the
		// hojokamoku's KamokuID and either isShiteiNashiHojo holds for it (which accepts every
		// hojokamoku of that kamoku) or its HojoCd equals the hojokamoku's ID. For example, a
		// record with KamokuCd "100" and HojoCd "2" keeps only hojokamoku "2" under kamoku "100".
		CRefArray ret = hojoArray.getSubRefArray(new ISelector() {
			@Override
			public boolean isSelected(Object obj) {
				// The shiharai kamoku list is fetched again for each candidate record that the
				// selector tests.
				CRefArray shiharaiKamokuArray = RefTables.getShiharaiKamoku();
				CHojokamokuRec targetHojo = (CHojokamokuRec)obj;
				CShiharaiKamokuRec shiharaiKamoku = null;
				for (int i = 0; i < shiharaiKamokuArray.size(); i++) {
					shiharaiKamoku = (CShiharaiKamokuRec)shiharaiKamokuArray.get(i);
					if (shiharaiKamoku == null) continue;
					
					if (shiharaiKamoku.KamokuCd.equals(targetHojo.KamokuID)) {
						if (shiharaiKamoku.isShiteiNashiHojo()) {
							return true;
						} else {
							if (shiharaiKamoku.HojoCd.equals(targetHojo.ID)) {
								return true;
							}
						}
					}
				}
				return false;
			}
		});
		return ret;
	}

	/**
	 * 葉であるかを判定する。
	 * @param 判定ノード
	 * @return true:葉のとき false:枝のとき
	 */
	@Override
	public boolean isLeaf(Object node){
		// The checks run in order: a hojokamoku is always a leaf and a group never is. A node
		// flagged IsNodeLimitOver counts as a leaf, which matches getChildCount returning 0 for
		// it.
		if(node instanceof CHojokamokuRec)return true;
		if(node instanceof CKamokuGrpRec)return false;
		if(((CRefTreeRec)node).IsNodeLimitOver)return true;
		if(node instanceof CKamokuRec){
			if(((CKamokuRec)node).hasHojokamoku()){
				// This check uses getHojokamoku without a date or a bumon filter, unlike
				// getHojoArray.
				CRefArray hojoRefArray = CRefTables.getHojokamoku(((CKamokuRec)node).ID, NeedSonota);
				if(hojoRefArray != null && hojoRefArray.size() > 0)return false;
				else return true;
			}else{
				return true;
			}
		}
		return ((ITreeNode)node).isLeaf();
	}
	
	/**
	 * 指定された親ノードが持つ特定子ノードを取得する。
	 * @param 親ノードのオブジェクト
	 * @param 取得する子ノードのインデックス
	 * @return 子ノードのオブジェクト
	 */
	@Override
	public Object getChild(Object parent, int index){
		// Any parent that is neither a hojokamoku nor a group is cast to CKamokuRec. An index
		// outside the hojokamoku array returns null rather than throwing.
		if(parent instanceof CHojokamokuRec)return null;
		if(parent instanceof CKamokuGrpRec)
			return crefKamokuTree.getChild(parent, index);
		else {
			CKamokuRec kamokuRec = (CKamokuRec)parent;
			CRefArray subArray = this.getHojoArray(kamokuRec);
			if(subArray == null || index < 0 || index >= subArray.size()) return null;
			return subArray.get(index);
		}
	}

	/**
	 * 指定された親ノードが持つ子ノードの数を取得する。
	 * @param 親ノードのオブジェクト
	 * @return 子ノードの数
	 */
	@Override
	public int getChildCount(Object parent){
		if(parent instanceof CHojokamokuRec)return 0;
		if(parent instanceof CKamokuGrpRec){
			return crefKamokuTree.getChildCount(parent);
		}
		else{
			CKamokuRec rec = (CKamokuRec)parent;
			// 木が膨大ならここで子供は無いと宣言(一定数までしか表示しない)
			if(((CRefTreeRec)parent).IsNodeLimitOver) return 0;
			CRefArray subArray = getHojoArray(rec);
			if(subArray == null)return 0;
			// For example, a kamoku with 6001 hojokamoku is flagged here and reports 0 children.
			// The flag stays on the record, so later getChildCount and isLeaf calls stop early.
			if(subArray.size() > 6000){
				((CRefTreeRec)parent).IsNodeLimitOver = true;
				return 0;
			}
			return subArray.size();
		}
	}
	
	/**
	 * 指定された親ノードにおいて、指定された子ノードのインデックスを取得する。
	 * @param 親ノードのオブジェクト
	 * @param 取得対象となる子ノードのオブジェクト
	 * @return 子ノードのインデックス
	 */
	@Override
	public int getIndexOfChild(Object parent, Object child){
		if(parent instanceof CHojokamokuRec)return -1;
		if(parent instanceof CKamokuGrpRec){
			return crefKamokuTree.getIndexOfChild(parent, child);
		} else {
			CKamokuRec rec = (CKamokuRec)parent;
			CRefArray subArray = getHojoArray(rec);
			// The child is located through its ID string passed to indexOf. Anything that is not a
			// CRefRec gives -1.
			if(subArray != null && child instanceof CRefRec) return subArray.indexOf(((CRefRec)child).ID);
			else return -1;
		}
	}
	
	/**
	 * ルートノードを取得する。
	 * @return ルートノードのオブジェクト
	 */
	@Override
	public Object getRoot(){
		return crefKamokuTree.getRoot();
	}
	
	/**
	 * 指定されたノードの親ノードを取得する。
	 * @param 子ノードのオブジェクト
	 * @return 親ノードのオブジェクト
	 */
	@Override
	public Object getParent(Object node){
		// Groups and kamoku get their parent from the kamoku tree, so only hojokamoku nodes reach
		// the search below.
		if(node instanceof CKamokuGrpRec)return crefKamokuTree.getParent(node);
		if(node instanceof CKamokuRec)return crefKamokuTree.getParent(node);
		
		String parentID = ((ITreeNode)node).getParentID();
		if (parentID == null) return null;

		// Finds the parent by a linear scan of the kamoku list, narrowed by checkArray to dateRec
		// or dateRange, comparing each getMyID with the node's parent ID. It returns null when
		// nothing matches.
		CRefArray kmkArray;
		if(dateRange == null) {
			kmkArray = super.checkArray(CRefTables.getKamoku(), dateRec);
		} else {
			kmkArray = super.checkArray(CRefTables.getKamoku(), dateRange);
		}
		int count = kmkArray.size();
		
		for(int i=0; i < count ; i++){
			if(parentID.equals(((ITreeNode)kmkArray.get(i)).getMyID())){
				return kmkArray.get(i);
			}
		}
		
		return null;
	}

	/**
	 * 指定したノードの子孫ノードを取得する。
	 * @param 対象のノード
	 * @return 子孫ノードを格納したVector
	 */
	@Override
	public Vector getChilds(Object node){
		Vector childs = new Vector();

		// 補助科目ノードの場合 → 子なし
		if(node instanceof CHojokamokuRec)
			return childs;
			
		int count = 0;
		CRefArray subArray = null;
		// 科目ノードの場合 → 補助科目を情報源とする
		if(node instanceof CKamokuRec){
			subArray = getHojoArray((CKamokuRec)node);
			if(subArray == null) return childs;
			count = subArray.size();
		}
		else if(((CKamokuGrpRec)node).HasKamoku){// 配下に科目を持つ科目グループ
			if(crefKamokuTree.Array == null) return childs;
			count = crefKamokuTree.Array.size();
			subArray = crefKamokuTree.Array;
		}
		// 配下に科目グループを持つ科目グループ
		else if(crefKamokuTree.RefArray != null){
			count = crefKamokuTree.RefArray.size();
			subArray = crefKamokuTree.RefArray;
		}
		
		String key = ((ITreeNode)node).getMyID();
		
		// Each direct child is added and its own descendants follow at once through getChildsMore,
		// so the Vector lists nodes in pre-order.
		for(int i=0 ; i < count ; i++){
			CRefRec child = subArray.get(i);
			if(key.equals(((ITreeNode)child).getParentID())){
				childs.add(child);
				childs = getChildsMore(child, childs);
			}
		}
		
		return childs;
	}
	
	/**
	 * 指定したノードの子孫ノードを指定のVectorに追加する。
	 * @param 対象のノード
	 * @param 子孫ノードを追加するVector
	 * @return 子孫ノードを追加したVector
	 */
	@Override
	public Vector getChildsMore(Object refrec, Vector list){
		// 補助科目ノードの場合 → 子なし
		if(refrec instanceof CHojokamokuRec)
			return list;
			
		int count = 0;
		CRefArray subArray = null;
		// 科目ノードの場合 → 補助科目を情報源とする
		if(refrec instanceof CKamokuRec){
			// Unlike getChilds, this returns early for a kamoku without hojokamoku.
			if(!((CKamokuRec)refrec).hasHojokamoku()) return list;
			subArray = getHojoArray((CKamokuRec)refrec);
			if(subArray == null) return list;
			count = subArray.size();
		}
		else if(((CKamokuGrpRec)refrec).HasKamoku){// 配下に科目を持つ科目グループ
			if(crefKamokuTree.Array == null) return list;
			count = crefKamokuTree.Array.size();
			subArray = crefKamokuTree.Array;
		}
		// 配下に科目グループを持つ科目グループ
		else{
			if(crefKamokuTree.RefArray == null) return list;
			count = crefKamokuTree.RefArray.size();
			subArray = crefKamokuTree.RefArray;
		}
		
		String key = ((ITreeNode)refrec).getMyID();
		
		for(int i=0 ; i < count ; i++){
			CRefRec child = subArray.get(i);
			if(key.equals(((ITreeNode)child).getParentID())){
				list.add(child);
				// The recursion ends at hojokamoku, which return the list unchanged, and at nodes
				// with no matching children.
				list = getChildsMore(child, list);
			}
		}
		
		return list;
	}
	
	/**
	 * 
	 * 選択可能な対象ノードか否かを判断する。
	 * <pre>
	 * 【インターフェイス】
	 *  boolean isSelectTaishoNode :(Object )node
	 *   引数：node      TreePathコンポーネントにより指定されたノード（オブジェクト）。
	 * </pre>
	 * @param node ツリーノード
	 * @return boolean (true：対象 false:対象外)
	 */
	@Override
	public boolean isSelectTaishoNode(Object node) {
		// Only group nodes are not selectable; kamoku and hojokamoku nodes are selectable.
		if (node instanceof CKamokuGrpRec) {
			return false;
		}
		return true;
	}

	/**
	 * 
	 * ツリーのルート部分のラベル名を取得する。
	 * @return String ルートノードのラベル名を返す。
	 */
	@Override
	public String getRootName() {
		return "全科目";
	}
		
}
