/*
 * Presents a flat CRefArray of reference records as a tree. Each record's children are the records
 * whose parent ID equals its own ID, sibling order is their order in the array, and the root is
 * the first record with no parent ID. Apart from the one-argument constructor, the constructors
 * and setArray filter the input by a date or period and then locate the root. Every query
 * (getParent, getChild, getChildCount, getIndexOfChild) is a linear scan of that one array. The
 * add, remove and move methods change only the array and report changes to the registered
 * TreeModelListeners, so a JTree showing this model stays in step. Paths for JTree selection and
 * scrolling are built by walking parent links up to the root.
 */
package AcData;

import CmData.CAbsRefTree;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CRefArray;
import CmData.CRefRec;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

/**
 * 様々な参照テーブルから、現在有効な参照テーブルのみの階層構造を持ったツリーを作成
 * 木構造の根の返答を返す際、<br>
 * CRefTree.getRootName メソッドで指定した文字列で上書きします。
 *
 * また各ノードは、そのノードのIDを親IDに持つノードを子ノードとします。
 *
 * また、多数の処理の元になるメソッドはこのクラスで一括して行います。
 */
public class CRefTree extends CAbsRefTree
{
	/**
	 * Sole storage of the tree; any reordering here changes sibling order, since children are
	 * found in array order.
	 */
	protected CRefArray RefArray;

	/**
	 * Listeners receive events from the fire methods and from modify; each dispatch copies this
	 * list first and calls the last-added listener first.
	 */
	private Vector treeModelListeners = new Vector();

	/**
	 * 表示名称で並べるための比較
	 */
    private static Comparator bumonComparator = new Comparator() {
		// Orders records by HyojiMeisho through strComp, so records without a name sort after
		// named ones.
		public int compare(Object o1, Object o2) {
			CRefRec i1 = (CRefRec) o1;
			CRefRec i2 = (CRefRec) o2;
			return strComp(i1.HyojiMeisho, i2.HyojiMeisho);
		}
		public boolean equals(Object obj) {
			return (this == obj);
		}
	};

    /**
     * ツリーを生成する。
     * @param ra 引数で渡したツリー構造が入っている配列のリスト
     */
	public CRefTree(CRefArray ra)
	{
		// Unlike the other constructors, the array is used as given, with no date filtering.
		RefArray = ra;	// 始めからArrayが決まっている場合
		setRoot();
	}

    /**
     * ツリーを生成する。
     * @param ra 引数で渡したツリー構造が入っている配列のリスト
     * @param cdr 日付
     */
	public CRefTree(CRefArray ra,CDateRec cdr)
	{
		// Only records valid on the given date are kept before the root is searched; if no
		// remaining record lacks a parent ID, the root is null.
		RefArray = checkArray(ra,cdr);
		setRoot();
	}

	/**
     * ツリーを生成する。
     * @param ra 引数で渡したツリー構造が入っている配列のリスト
     * @param cdr 期間
     */
	public CRefTree(CRefArray ra,CDateRange cdr)
	{
		RefArray = checkArray(ra,cdr);
		setRoot();
	}

	/**
	 * Leaves RefArray and root null; getRoot then returns null, but methods that scan RefArray
	 * need setArray first.
	 */
	public CRefTree()
	{
	}

	/**
	 * RefArrayを引数で置き換える
	 * @param ra 引数で渡したツリー構造が入っている配列のリスト
	 * @param cdr 日付
	 */
	public void setArray(CRefArray ra,CDateRec cdr)
	{
		// Replaces the tree contents and recomputes the root; no TreeModelEvent is fired here.
		RefArray = checkArray(ra,cdr);
		setRoot();
	}

	/**
	 * 使用できるノードのみを返す
	 * @param ra 元の配列
	 * @param cdr 日付
	 * @return 使用できるノードの配列
	 */
	protected CRefArray checkArray(CRefArray ra,CDateRec cdr) {
		CRefArray resultArray = new CRefArray();
		// The cast makes Java choose the getValidArray overload for CRefSumbumonArray, because
		// overloads are picked by static type, not by the runtime class.
		if (ra instanceof CRefSumbumonArray) {
			resultArray = CRefTables.getValidArray((CRefSumbumonArray)ra,cdr);
		} else {
			resultArray = CRefTables.getValidArray(ra,cdr);
		}
		return resultArray;
	}

	/**
	 * RefArrayを引数で置き換える(期間に対して有効なノードのみ)
	 * @param ra 引数で渡したツリー構造が入っている配列のリスト
	 * @param cdr 期間
	 */
	public void setArray(CRefArray ra,CDateRange cdr)
	{
		RefArray = checkArray(ra,cdr);
		setRoot();
	}

	/**
	 * 期間内で使用できるノードのみを返す
	 * @param ra 元の配列
	 * @param cdr 期間
	 * @return 使用できるノードの配列
	 */
	protected CRefArray checkArray(CRefArray ra,CDateRange cdr) {
		CRefArray resultArray = new CRefArray();
		// Array order is kept, so sibling order survives the filtering.
		int arraySize = ra.size();
		for (int i = 0; i < arraySize; i++) {
			CRefRec refRec = ra.get(i);
			if (refRec.onRange(cdr)) {	// 期間内の場合
				if (refRec.canUseOnRange(cdr) == 0) {	// 使用可能の場合
					resultArray.add(refRec);
				}
			}
		}
		return resultArray;
	}

	/**
	 * ルートを記憶する
	 * getRootNameが名称を返す場合は表示名称を上書きする
	 */
	private CRefRec root;
	/**
	 * Scans in array order for the first record whose parent ID is null and stores it as root; if
	 * none exists, root stays null. Every record must implement ITreeNode, or the cast throws
	 * ClassCastException. When getRootName returns non-null, it overwrites the root record's
	 * HyojiMeisho.
	 */
	private void setRoot()
	{
		int		size = RefArray.size();
		root = null;
		for (int i = 0; i < size; i++) {
			ITreeNode tree = (ITreeNode) RefArray.get(i);
			if (tree.getParentID() == null) {
				root = RefArray.get(i);
				String rootName = getRootName();
				if (rootName != null) {
					root.HyojiMeisho = rootName;
				}
				break;
			}
		}
	}

	/** Adds a listener for the TreeModelEvent
		 posted after the tree changes.	*/
	public void addTreeModelListener (TreeModelListener l) {
		treeModelListeners.addElement (l);
	}

	/** Removes a listener previously added with addTreeModelListener. */
	public void removeTreeModelListener (TreeModelListener l) {
		treeModelListeners.removeElement (l);
	}

	/**
	 * RefRecからRootNodeまでのパスを返す
	 * （引数は入れ物かもしれないのでラップ）
	 * @param node CRefRec型のインスタンス
	 * @return TreePath ルートからのパス
	 */
	public TreePath getPathToRoot( Object node )
	{
		// Swaps the argument for the array's own record with the same ID, because the path walk
		// and getIndexOfChild compare records by identity.
		node = replacetoMyNode( node );
		return new TreePath( getNodesToRoot( node, 0 ) );
	}

	/**
	 * 上記参照メソッド実体
	 * @param refrec 対象ノード
	 * @return ルートから対象ノードまでの配列
	 */
	private Object[] getNodesToRoot( Object refrec )
	{
		return getNodesToRoot( refrec , 0 );
	}

	/**
	 * 上記参照メソッド実体
	 * @param refrec 対象ノード
	 * @param depth これまでに辿った深さ
	 * @return ルートから対象ノードまでの配列
	 */
	private Object[] getNodesToRoot( Object refrec , int depth )
	{
		Object[] nodes;		// 再帰呼び出しがある為、関数内で必要な要素数を持つ必要がある
		// Recursion climbs parent links, counting depth on the way up; the array is allocated at
		// the top, and each frame fills slot length minus its depth on the way back. For R above A
		// above B, called with B: depths 1, 2, 3, the root allocates three slots, then R goes to
		// 0, A to 1 and B to 2, giving [R, A, B]. If the parent chain ends in null before the
		// root, the array is sized there and starts with the topmost record found. A null first
		// argument gives null.
		if( refrec == null )
		{
			if( depth==0 ) return null;
			else nodes = new Object[depth];
		}
		else
		{
			depth++;
			if( refrec==root )	// 検索を終える時に要素を確保する為
			{
				nodes = new Object[ depth ];
			}
			else
			{
				// getParent returns null for a missing parent, which ends the climb through the
				// null branch above.
				nodes =	getNodesToRoot( getParent( refrec ) , depth );
			}
			nodes[ nodes.length - depth ] = refrec;
		}
		return nodes;
	}

	/**
	 * 引数のRefRecを選択状態にする
	 * @param jTree 選択させる対象となるJTree
	 * @param refrec 選択したいRefRecのインスタンス
	 * @return void
	 */
	public void setSelectionNode( JTree jTree , Object refrec )
	{
		refrec = replacetoMyNode( refrec );
		TreePath tree = getPathToRoot( refrec );
		jTree.setSelectionPath( tree );
	}

	/**
	 * 引数のCRefRecインスタンスをそっくりなコード(IDが同じ)に置き換える
	 * @param refrec 対象ノード
	 * @return 配列内の同じIDのノード、無ければ引数そのもの
	 */
	private Object replacetoMyNode( Object refrec )
	{
		// Lookup is by ID through RefArray.get; when there is no array or no record with that ID,
		// the argument itself is returned.
		if( RefArray == null ) return refrec;
		Object my = RefArray.get( ((ITreeNode)refrec).getMyID() );
		if( my == null ) return refrec;
		return my;
	}


	/**
	 * スクロール可能範囲内にノードを表示し、選択状態にする
	 * スライダーをスライドさせるような意味合い
	 * @return void
	 */
	public void scrollNodeToVisible( JTree jTree , Object refrec )
	{
		TreePath tree = getPathToRoot( refrec );
		jTree.scrollPathToVisible( tree );
		jTree.setSelectionPath( tree );
	}

	/**
	 * 配列をリスト構造に合わせてソートする
	 * getRootで指定した単一Nodeのツリーであることを前提とする
	 * また、兄弟でのアルファベット順などは独自指定となる(CRefTreeは指定なし）
	 * getParentID()による結合のみでソートされる
	 */
	public void sortArray( )
	{
		Object root;
		CRefArray ret_ra = new CRefArray();

		// Rebuilds the array in pre-order from the root: each node is followed by all its
		// descendants before its next sibling, and siblings keep their old array order. For
		// [C(parent A), R, A(parent R), B(parent R)] the result is [R, A, C, B]. Records not
		// reachable from the root are dropped, the root must be non-null, and no TreeModelEvent is
		// fired.
		root = getRoot();
		ret_ra.add( (CRefRec)root );
		addChildBreadthFirst( ret_ra , root );

		// The new array is installed only at the end, since the recursion still reads the old one
		// through getChildCount and getChild.
		RefArray = ret_ra;
		ret_ra = null;
		root = null;
	}

	/**
	 * Appends each child of root in sibling order and recurses into it before the next sibling;
	 * parent links must not loop, or the recursion never ends.
	 */
	private void addChildBreadthFirst( CRefArray ra , Object root )
	{
		int childCount = getChildCount( root );
		Object addable;
		if( childCount ==0 ) return;

		for( int i=0 ; i<childCount ; i++ )
		{
			addable = getChild( root , i );	// 階層構造を意識
			ra.add( (CRefRec)addable );
			addChildBreadthFirst( ra , addable );
		}
	}

	/**
	 * 親ノードを取得
	 * @param node 対象ノード
	 * @return 親ノード、無ければnull
	 */
	public Object getParent(Object node) {
		int count = 0;
		int size = RefArray.size();
		String id = ((ITreeNode)node).getParentID();

		// Returns null for the root (null parent ID) and for a parent ID that no record carries;
		// with duplicate IDs, the first match in array order wins.
		if (id == null) return null;

		for( int i = 0 ; i < size ; i++ )
		{
			if (id.equals(((ITreeNode)RefArray.get(i)).getMyID())) {
				return (RefArray.get( i ));
			}
		}
		return null;
	}

	/**
	 * 兄弟ノードを取得
	 * 末っ子なら一つ上の兄、それ以外は一つ下の弟を返す
	 */
	public Object getBrother(Object refrec) {
		// Returns the next sibling, or the previous one when refrec is last; for siblings [X, Y,
		// Z], both X and Z give Y.
		CRefRec parent = (CRefRec)getParent(refrec);
		int cnt = getChildCount(parent);

		// 一人っ子なら
		if (cnt <= 1) return null;
		int index = getIndexOfChild(parent,refrec);
		// 末っ子なら、一つ上の兄
		if (index == (cnt - 1)) return getChild(parent,(index - 1));
		// 普通なら、一つ下の弟
		return getChild(parent,(index+1));
	}

	/**
	 * 一つ下の弟ノードを取得
	 */
	public Object getYoungerBrother(Object refrec) {
		// Same sibling lookup as getBrother, but returns null for the last child instead of
		// stepping back.
		CRefRec parent = (CRefRec)getParent(refrec);
		int cnt = getChildCount(parent);

		// 一人っ子なら
		if (cnt <= 1) return null;
		int index = getIndexOfChild(parent,refrec);
		// 末っ子なら居ない
		if (index == (cnt - 1)) return null;
		// 年下の兄弟を取得
		return getChild(parent,(index+1));
	}

	/**
	 * 一つ上の兄ノードを取得
	 */
	public Object getElderBrother(Object refrec) {
		CRefRec parent = (CRefRec)getParent(refrec);
		int cnt = getChildCount(parent);

		// 一人っ子なら
		if (cnt <= 1) return null;
		int index = getIndexOfChild(parent,refrec);
		// 長男か？
		if (index == 0) return null;
		// 年上の兄弟を取得
		return getChild(parent,(index-1));
	}

	// Fire changes

	/*
	 *  Fire a treeNodesChanged  event.
	 */
	protected void fireTreeNodesChanged (Object changedNode) {

		// No event is sent for the root, since it has no parent to build the event path from.
		Object parent = getParent(changedNode);
		if(parent == null) return;
		Object[] treePath = getNodesToRoot(parent);
		int parentIndex = getIndexOfChild(parent,changedNode);
		int[] childIndices = { parentIndex };
		Object[] changedChildren = { changedNode };

		TreeModelEvent event =
			new TreeModelEvent(this, treePath,
				childIndices, changedChildren);

		// Listeners are copied before dispatch and called last-added first, so a listener that
		// adds or removes listeners does not disturb this loop.
		Object listeners[] = treeModelListeners.toArray();
		for (int i = listeners.length-1; i>-1; i--) {
			((TreeModelListener)listeners[i]).treeNodesChanged(event);

		}
	}

	protected void fireTreeNodesInserted (Object newNode) {

		Object parent = getParent(newNode);
		if(parent == null) return;
		Object[] treePath = getNodesToRoot(parent);
		// The index can only be found once the node is in the array, so callers insert before
		// firing; getIndexOfChild gives -1 otherwise.
		int newIndex = getIndexOfChild(parent, newNode);

		int[] childIndices = { newIndex };
		Object[] newChildren = { newNode };

		TreeModelEvent event =
			new TreeModelEvent(this, treePath,
				childIndices, newChildren);

		Object listeners[] = treeModelListeners.toArray();
		for (int i = listeners.length-1; i>-1; i--) {
			((TreeModelListener)listeners[i]).treeNodesInserted(event);
		}

	}


	protected void fireTreeNodesRemoved (Object deleteNode) {

		Object parent = getParent(deleteNode);
		if(parent == null) return;
		Object treePath[] = getNodesToRoot(parent);
		// Callers fire this while the node is still in the array, so getIndexOfChild can report
		// its old index.
		int deletedIndex = getIndexOfChild(parent, deleteNode);

		int[] childIndices = { deletedIndex };
		Object[] deletedChildren = { deleteNode };

		TreeModelEvent event =
			new TreeModelEvent(this, treePath,
				childIndices, deletedChildren);

		Object listeners[] = treeModelListeners.toArray();
		for (int i = listeners.length-1; i>-1; i--) {
			((TreeModelListener)listeners[i]).treeNodesRemoved(event);
		}
	}


	protected void fireTreeStructureChanged (Object newNode) {

		// The event path is just the given node, not its path from the root.
		TreeModelEvent event =
			new TreeModelEvent(this, new Object[]{ newNode });

		Object listeners[] = treeModelListeners.toArray();
		for (int i = listeners.length-1; i>-1; i--) {
			((TreeModelListener)listeners[i]).treeStructureChanged(event);
		}
	}

	/**
	 * IDに一致するノードの配列上のインデックスを返す
	 * @param refid 検索するID
	 * @return インデックス、無ければ-1
	 */
	private int getIndexOfArray( String refid )
	{
		// refid must be non-null; the first record with that ID wins.
		int size = RefArray.getSize();
		int i;
		for( i=0 ; i<size ; i++ )
		{
			if( refid.equals( ((ITreeNode)RefArray.get( i )).getMyID()) )
			return i;
		}
		return -1;
	}

	/**
	 * 上記参照メソッド
	 * @param refrec 検索するノード
	 * @return インデックス、無ければ-1
	 */
	private int getIndexOfArray( Object refrec )
	{
		int size = RefArray.getSize();
		int i;
		String refid = ((ITreeNode)refrec).getMyID();
		// 引数のIDがnullの場合ここで抜ける
		if( refid==null ) return -1;

		for( i=0 ; i<size ; i++ )
		{
			if( refid.equals( ((ITreeNode)RefArray.get( i )).getMyID()) )
			return i;
		}
		return -1;
	}

	/**
	 * 現在存在するノードの配列内に子を付加する。
	 * （関数を抜けると自動でノード変更の報告が行われる。
	 * @param attachobj 親となるノード
	 * @param addobj 追加対象のCRefRec
	 * @return boolean 追加に成功(true)、失敗(false)
	 */
	public boolean addChild( Object attachobj , Object addobj )
	{
		int childCount;
		int addIndex;

		// addobj becomes a child of attachobj only if its parent ID already equals attachobj's ID,
		// since nothing here sets it; the array position only fixes its rank among siblings.
		if( (attachobj==null)||(addobj ==null) ) return false;

		// 既に子が居る場合は末っ子の次に付加
		// そうでない場合は配列の末尾に付加
		childCount = getChildCount( attachobj );
		if( childCount > 0 )	// 子が存在する場合
		{
			// 兄弟並びの末尾のノードの配列上のIndexを取得
			addIndex = getIndexOfArray(getChild( attachobj , childCount-1));
			// Inserting right after the last child makes the new record the last child in array
			// order. With [R, A(R), B(R), C(A)], adding N under R puts it at index 3: [R, A, B, N,
			// C], so R's children become A, B, N.
			if( addIndex > -1 )
			{
				RefArray.add( addIndex+1 , (CRefRec) addobj );
			}
			else
			{
				return false;
			}
		}
		else	// 親だけが存在する場合
		{
			// With no children yet, any position ranks it first among siblings, so it is appended.
			RefArray.add( (CRefRec)addobj );
		}
		// Fired after the insert so that the event index reflects the new position.
		fireTreeNodesInserted( addobj );
		return true;
	}

	/**
	 * 現在存在するノードの配列内に弟を付加する。
	 * （関数を抜けると自動でノード変更の報告が行われる。
	 * 新しい兄を基準に同じ親の元に追加される
	 * @param targetNode 新たな兄
	 * @param addobj 追加対象のCRefRec
	 * @return boolean 追加に成功(true)、失敗(false)
	 */
	public boolean addYoungBrother( Object targetNode , Object addobj )
	{
		int addIndex;

		if( (targetNode==null)||(addobj ==null) ) return false;

		addIndex = getIndexOfArray(targetNode);
		if( addIndex > -1 )	// 対象が存在する場合
		{
			// Inserted directly after targetNode in the array, so if addobj shares its parent, it
			// becomes the next sibling.
			RefArray.add( addIndex+1 , (CRefRec) addobj );
			fireTreeNodesInserted( addobj );
			return true;
		}
		return false;
	}

	/**
	 * 現在存在するノードの更新報告（配列内では新しくなっている）
	 * （関数を抜けると自動でノード変更の報告が行われる。
	 * @param modifyobj 更新するCRefRec
	 * @return boolean 更新に成功(true)、失敗(false)
	 */
	public boolean modify( Object modifyobj )
	{
		Object parent;
		int[] index;
		Object[] treePath;
		int newIndex;
		Object[] changeobj;
		Object listeners[];
		TreeModelEvent event;

		parent = getParent( modifyobj );
		if( parent == null ) return false;	// 変更はこれに対するものではない

		treePath = getNodesToRoot(parent);
		// Identity lookup: modifyobj must be the instance stored in the array, otherwise the index
		// is -1.
		newIndex = getIndexOfChild( parent , modifyobj );

		index = new int[]{ newIndex };
		changeobj = new Object[]{ modifyobj };

		event =	new TreeModelEvent(this, treePath, index , changeobj );

		listeners = treeModelListeners.toArray();
		for (int i = listeners.length-1; i>-1; i--)
		{
			( (TreeModelListener)listeners[i] ).treeNodesChanged( event );
		}
		return true;
	}

	/**
	 * 子ノードの削除
	 * （子が持っている子ノードも全て消す）
	 * @param index 削除するノードの配列上のインデックス
	 */
	private void removeChildren( CRefArray ra , int index )
	{
		String searchID;

		// The record's own isLeaf flag decides whether children are searched, so a record flagged
		// as a leaf is removed without touching records that name it as parent.
		if( ((ITreeNode)RefArray.get( index )).isLeaf() )	// 子を持っていない場合
		{
			RefArray.remove(index);
		}
		else
		{
			searchID = RefArray.get( index ).ID;	// 先に検索IDを取っておく
			RefArray.remove(index);
			// The whole array is scanned, since descendants may be stored before the removed
			// node. After each recursive removal the scan restarts from the end, because removed
			// entries may shift any index.
			for( int i=(RefArray.getSize()-1) ; i>=0 ; i-- )
			{
				if( searchID.equals( ((ITreeNode)RefArray.get( i )).getParentID()) )
				{
					removeChildren(RefArray ,i);	// 子ノードを再帰的に削除
					// Setting i to the size makes the loop's decrement restart at the last index.
					// For example, removing P from [P, X(P), Y(X)], with X not flagged as a leaf:
					// P is removed, X is found at 0 and removed recursively, which also removes Y,
					// and the restarted scan then meets an empty array.
					i = RefArray.getSize();
				}
			}
		}
	}

	/**
	 * ノードと配下のノード全てを削除する。
	 * （関数を抜けると自動でノード削除の報告が行われる。
	 * @param removeobj 削除を試す対象のCRefRec
	 * @return boolean 削除に成功(true)、失敗(false)
	 */
	public boolean remove( Object removeobj )
	{
		// Only the first record with the ID is removed. The removed event is fired before the
		// array changes, so its parent path and child index can still be computed.
		int index = getIndexOfArray( removeobj );
		if( index>-1 )	// 削除候補のノードが見つかった場合
		{
			fireTreeNodesRemoved( removeobj );		// イベント発生
			removeChildren( RefArray , index );
			return true;
		}
		return false;
	}

	/**
	 * 対象のノードを兄のノードの前に移動させる
	 *
	 * @param moveNode	移動対象のインスタンス
	 * @return 移動に成功(true)、失敗(false)
	 */
	public boolean moveElder( Object moveNode )
	{
		int index = getIndexOfArray( moveNode );
		if( index<=-1 ) return false;

		CRefRec node = RefArray.get( index );
		Object elder = getElderBrother(node);
		if( elder==null ) return false;

		// The elder brother is searched backwards from the node, and the record moves to just
		// before it; since i is below index, removing first does not shift i. Only this record
		// moves; its descendants stay where they are and follow it through their parent IDs.
		for( int i=(index-1) ; i>=0 ; i-- )
		{
			if( ((ITreeNode)elder).getMyID().equals( RefArray.get(i).ID ))
			{
				fireTreeNodesRemoved( node );		// イベント発生
				RefArray.remove(index);

				RefArray.add( i , (CRefRec) moveNode );
				fireTreeNodesInserted( moveNode );
				return true;
			}
		}
		return false;
	}

	/**
	 * 対象のノードを弟のノードの後に移動させる
	 *
	 * @param moveNode	移動対象のインスタンス
	 * @return 移動に成功(true)、失敗(false)
	 */
	public boolean moveYounger( Object moveNode )
	{
		int index = getIndexOfArray( moveNode );
		if( index<=-1 ) return false;

		CRefRec node = RefArray.get( index );
		Object younger = getYoungerBrother(node);
		if( younger==null ) return false;

		for( int i=index+1 ; i<RefArray.getSize() ; i++ )
		{
			if( ((ITreeNode)younger).getMyID().equals( RefArray.get(i).ID ))
			{
				// Here the copy is inserted first, after the younger brother, and the original is
				// removed afterwards; index is below i+1, so it still points at the original. With
				// siblings [A, B, C], moving A gives [A, B, A, C] and then [B, A, C].
				RefArray.add( i+1 , (CRefRec) moveNode );
				// The removed event fires while both copies are present; getIndexOfChild stops at
				// the original, which comes first, so it reports the old index.
				fireTreeNodesRemoved( node );		// イベント発生
				RefArray.remove(index);

				fireTreeNodesInserted( moveNode );
				return true;
			}
		}
		return false;
	}

	/**
	 * 対象のノードを兄のノードの子の末尾に移動させる
	 * 今現存の兄弟関係にとっては		部長
	 * 										┃
	 * 										┣━課長
	 * 										┣━課長
	 * 										┣━係長
	 * 										┗━主任
	 * の関係を
	 * 				部長
	 * 					┃
	 * 					┣━━┳━━┓
	 *  			課長　課長　係長
	 *  		　┃
	 *  　　　主任　　　　　　　等の関係にした際に使用
	 * @param moveNode	移動対象のインスタンス
	 * @return 移動に成功(true)、失敗(false)
	 */
	public boolean moveElderNephew( Object moveNode )
	{
		int index = getIndexOfArray( moveNode );
		if( index<=-1 ) return false;	// 移動対象が見つからない

		CRefRec movenode = RefArray.get( index );
		Object elder = getElderBrother(movenode);	// 移動対象の兄
		if( elder==null ) return false;		// 兄が居ない場合は配下に付くようなことが出来ない

		int childCount = getChildCount( elder );
		int addIndex;

		if( childCount > 0 )	// 兄に子が存在する場合
		{
			addIndex = getIndexOfArray( getChild( elder , (childCount-1) ));	// 兄の末子
			if( addIndex > -1 )
			{
				// Only array positions change in this method; which record counts as a record's
				// parent still comes from the parent IDs.
				RefArray.add( addIndex+1 , (CRefRec) moveNode );
				fireTreeNodesRemoved( movenode );		// イベント発生
				// Inserting at addIndex+1 shifts the original one place when the insertion lies at
				// or before it. For example, with index 5 and addIndex 2, the copy goes to 3 and
				// the original moves to 6, hence index+1; with addIndex 7, the original stays at
				// 5.
				if( addIndex > index ){
					RefArray.remove( index );
				}else{
					RefArray.remove( index+1 );
				}
				fireTreeNodesInserted( moveNode );
				return true;
			}else{
				return false;
			}
		}
		else	// 兄に子が居ない場合
		{
			// Appended at the end; index lies below it, so removing the original afterwards needs
			// no adjustment.
			RefArray.add( (CRefRec)moveNode );
			fireTreeNodesRemoved( movenode );		// イベント発生
			RefArray.remove( index );
			fireTreeNodesInserted( moveNode );
			return true;
		}
	}

	/**
	 * 対象のノードを親の兄弟の末尾に移動させる
	 * 今現存の兄弟関係にとっては		部長
	 * 										┃
	 * 										┣━課長
	 * 										┣━課長
	 * 										┣━係長
	 * 										┗━主任
	 * の関係を
	 * 				部長
	 * 					┃
	 * 　　　　┏━━╋━━┓
	 * 　　課長　課長　係長　主任
	 * 等の関係にした際に使用
	 * @param moveNode	移動対象のインスタンス
	 * @return 移動に成功(true)、失敗(false)
	 */
	public boolean moveYoungerUncle( Object moveNode )
	{
		int index = getIndexOfArray( moveNode );
		if( index<=-1 ) return false;	// 移動対象が見つからない

		CRefRec movenode = RefArray.get( index );
		Object parentnode = getParent( movenode );
		if(parentnode == null) return false;
		Object grandparentnode = getParent( parentnode );	// とりあえずの祖父
		if(grandparentnode == null) return false;

		int childCount = getChildCount( grandparentnode );
		int addIndex;

		if( childCount > 0 )	// 祖父が子（父）以上を持っている
		{
			// The record is placed right after the grandparent's last child in array order, which
			// makes it last among those children when its parent ID names the grandparent.
			addIndex = getIndexOfArray( getChild( grandparentnode , (childCount-1) ));	// 祖父の末子
			if( addIndex > -1 )
			{
				RefArray.add( addIndex+1 , (CRefRec) moveNode );
				fireTreeNodesRemoved( movenode );		// イベント発生
				// Same index correction as in moveElderNephew.
				if( addIndex > index ){
					RefArray.remove( index );
				}else{
					RefArray.remove( index+1 );
				}
				fireTreeNodesInserted( moveNode );
				return true;
			}else{
				return false;
			}
		}
		else	// 祖父が親だけ(起こり得ないパターン）
		{
			RefArray.add( (CRefRec)moveNode );
			fireTreeNodesRemoved( movenode );		// イベント発生
			RefArray.remove( index );
			fireTreeNodesInserted( moveNode );
			return true;
		}
	}

	/**
	 * IDに一致するノードを返す
	 * @param refid 検索するID
	 * @return ノード、無ければnull
	 */
	protected Object getObjectOfArray( String refid )
	{
		// Linear scan returning the first record with that ID; refid must be non-null.
		int size = RefArray.getSize();
		for( int i=0 ; i<size ; i++ )
		{
			if( refid.equals( ((ITreeNode)RefArray.get( i )).getMyID()) )
			return RefArray.get( i );
		}
		return null;
	}

	/**
	 * 対象のノードを兄弟内のnth番目に移動させる
	 * @param moveNode	移動対象のインスタンス
	 * @param nth 移動先の兄弟内の位置
	 * @return 移動に成功(true)、失敗(false)
	 */
	public boolean moveNthBrother( Object moveNode , int nth )
	{
		int index = getIndexOfArray( moveNode );
		if( index<=-1 ) return false;

		CRefRec node = RefArray.get( index );
		Object parent = getParent( node );
		if( parent==null ) return false;

		// 移動先の位置を兄弟の範囲内に収める
		int target = Math.min( getChildCount( parent ) - 1 , Math.max( 0 , nth ) );
		// Clamping example: with three siblings, nth 7 becomes 2 and nth -1 becomes 0. A node
		// already at the target returns true without events.
		int current = getIndexOfChild( parent , node );
		if( target==current ) return true;

		Object targetNode = getChild( parent , target );
		if( target > current )
		{
			// Moving down: the copy goes right after the target sibling, then the original, at the
			// lower index, is removed, as in moveYounger.
			for( int i=index+1 ; i<RefArray.getSize() ; i++ )
			{
				if( ((ITreeNode)targetNode).getMyID().equals( RefArray.get(i).ID ))
				{
					RefArray.add( i+1 , (CRefRec) moveNode );
					fireTreeNodesRemoved( node );		// イベント発生
					RefArray.remove(index);

					fireTreeNodesInserted( moveNode );
					return true;
				}
			}
		}
		else
		{
			// Moving up: remove first, then insert before the target, whose lower position is
			// unaffected, as in moveElder.
			for( int i=(index-1) ; i>=0 ; i-- )
			{
				if( ((ITreeNode)targetNode).getMyID().equals( RefArray.get(i).ID ))
				{
					fireTreeNodesRemoved( node );		// イベント発生
					RefArray.remove(index);

					RefArray.add( i , (CRefRec) moveNode );
					fireTreeNodesInserted( moveNode );
					return true;
				}
			}
		}
		// Reached only when the target sibling is not found on the expected side of the node in
		// the array.
		return false;
	}

	/**
	 * ルートノードを返す
	 * @return ルートノード
	 */
	public Object getRoot(){	return root;	}

	/**
	 * 親ノードのindex番目の子ノードを返す
	 * @param refrec 親ノード
	 * @param index 子ノードの位置
	 * @return 子ノード、無ければnull
	 */
	public Object getChild( Object refrec , int index )
	{
		// Counts matching records in array order and returns the one at position index; a negative
		// or too large index gives null.
		int count = 0;
		int size = RefArray.size();
		String parentID = ((ITreeNode)refrec).getMyID();
		for( int i=0 ; i<size ; i++ )
		{
			if( parentID.equals( ((ITreeNode)RefArray.get( i )).getParentID()) )
			{
				if( count++ == index ) return RefArray.get( i );
			}
		}
		return null;
	}

	/**
	 * 親ノードの子孫ノードをVectorにして返す
	 * @param node 親ノード
	 * @return 子孫ノードのVector
	 */
	public Vector getChilds( Object node )
	{
		return getChilds( ((ITreeNode)node).getMyID() );
	}

	/**
	 * RefRecから子ノードと同じIDを持つレコードを調べ、
	 * 　Vectorにして返す
	 * @param parentID 親ノードのID
	 * @return 子孫ノードのVector
	 */
	public Vector getChilds( String parentID )
	{
		// Collects all descendants, not just direct children, in pre-order: each child is followed
		// by its own subtree.
		int size = RefArray.size();
		Vector list = new Vector();
		for( int i= 0 ; i<size ; i++ )
		{
			if( parentID.equals( ((ITreeNode)RefArray.get( i )).getParentID()) )
			{
				list.add( RefArray.get( i ));
				list = getChildsMore( RefArray.get( i ) , list );
			}
		}
		return list;
	}

	/**
	 * 親ノード配下の葉ノードをVectorにして返す
	 * 配下に葉が無く、親ノード自身が葉の場合は親ノードを返す
	 * @param parentID 親ノードのID
	 * @return 葉ノードのVector
	 */
	public Vector getChildLeaves( String parentID )
	{
		int size = RefArray.size();
		Vector list = new Vector();
		CRefRec self = null;
		// The same pass finds the parent record itself and collects leaves directly below it,
		// judged by each record's isLeaf flag; deeper leaves come in through getChildLeavesMore.
		for( int i= 0 ; i<size ; i++ )
		{
			if( parentID.equals( ((ITreeNode)RefArray.get( i )).getMyID()) )
			{
				self = RefArray.get( i );
			}
			if( parentID.equals( ((ITreeNode)RefArray.get( i )).getParentID()) )
			{
				CRefRec child = RefArray.get( i );
				if( ((ITreeNode)child).isLeaf() )
				{
					list.add( child );
				}
				list = getChildLeavesMore( child , list );
			}
		}
		// Fallback: a parent that is itself a leaf and has no leaves below returns a list holding
		// only itself; an unknown ID gives an empty list.
		if( self!=null && list.size()==0 && ((ITreeNode)self).isLeaf() )
		{
			list.add( self );
		}
		return list;
	}

	/**
	 * 上に付加して子ノードを持っている場合、孫ノードもVectorにすべく、加える
	 * ＜＜＜再帰関数＞＞＞
	 * @param list
	 * @return
	 */
	public Vector getChildsMore( Object refrec , Vector list )
	{
		// Appends refrec's children and, recursively, their descendants to list and returns the
		// same Vector; the CRefArray overload below does the same for arrays.
		int size = RefArray.size();

		String moreID = ((ITreeNode)refrec).getMyID();
		for( int i= 0 ; i<size ; i++ )
		{
			if( moreID.equals( ((ITreeNode)RefArray.get( i )).getParentID()) )
			{
				list.add( RefArray.get( i ));
				list = getChildsMore( RefArray.get( i ) , list );
			}
		}
		return list;
	}

	/**
	 * 配下の葉ノードをVectorに加える
	 * ＜＜＜再帰関数＞＞＞
	 * @param refrec 親ノード
	 * @param list 加える先
	 * @return 加えた後のVector
	 */
	public Vector getChildLeavesMore( Object refrec , Vector list )
	{
		// Recurses into every child, leaf or not, so leaves at any depth are found.
		int size = RefArray.size();

		String moreID = ((ITreeNode)refrec).getMyID();
		for( int i= 0 ; i<size ; i++ )
		{
			if( moreID.equals( ((ITreeNode)RefArray.get( i )).getParentID()) )
			{
				CRefRec child = RefArray.get( i );
				if( ((ITreeNode)child).isLeaf() )
				{
					list.add( child );
				}
				list = getChildLeavesMore( child , list );
			}
		}
		return list;
	}

    /**
     * Subtreeを取得する
     * 参照型のインスタンスをコピーして、新しいTreeを作成する
     * @param refrec
     * @return Tree CRefTreeを返す
     */
    public CRefTree getSubTree(Object refrec) {
    		// A null argument yields an empty tree with no array and a null root.
    		if (refrec == null) {
    			return new CRefTree();
    		}
        // Only the top record is cloned and detached from its parent, so it becomes the new root;
        // it must be a CRefTreeRec or the cast fails. Its descendants are added as returned by
        // this tree's array.
        CRefTreeRec cpyrec = (CRefTreeRec)(((CRefRec)refrec).clone());
        cpyrec.setParentID(null);			// 非依存にするために親をnullで初期化

        CRefArray rec = new CRefArray();
        rec.add(cpyrec);

        // Descendants are found by ID in this tree's array, so the clone's ID must match the
        // original's.
        rec = setChildstoArray(cpyrec.getMyID() , rec);
        return new CRefTree(rec);
    }

	/**
	 * RefRecから子ノードと同じIDを持つレコードを調べ、
	 * 　配列に付加する
	 * @param rootID 親ノードのID
	 * @param rec 付加する先の配列(nullなら新規作成)
	 * @return 付加した後の配列
	 */
	public CRefArray setChildstoArray( String rootID , CRefArray rec )
	{
		// Collects all descendants of rootID in pre-order; the getChildsMore call resolves to the
		// CRefArray overload because rec is a CRefArray.
		int size = RefArray.size();
		if (rec == null) rec = new CRefArray();
		CRefRec crec;
		for( int i= 0 ; i<size ; i++ )
		{
			if( rootID.equals( ((ITreeNode)RefArray.get( i )).getParentID()) )
			{
				crec = RefArray.get( i );
				rec.add(crec);
				rec = getChildsMore(crec,rec);
			}
		}
		return rec;
	}

    /**
     * 子孫ノードを配列に付加する。
     * ＜＜＜再帰関数＞＞＞
     * @param addobj 親ノード
     * @param rec 付加する先の配列
     * @return 付加した後の配列
     */
    public CRefArray getChildsMore(Object addobj, CRefArray rec) {
        int size = RefArray.size();
        CRefRec crec;
        String moreID = ((ITreeNode)addobj).getMyID();
        for (int i = 0; i < size; i++) {
            if (moreID.equals(((ITreeNode)RefArray.get(i)).getParentID())
                    ) {
                crec = RefArray.get(i);
                rec.add(crec);
                rec = getChildsMore(crec, rec);
            }
        }
        return rec;
    }

	/**
	 * 直下の子ノードの数を返す
	 * @param refrec 親ノード
	 * @return 子ノードの数
	 */
	public int getChildCount( Object refrec )
	{
		// Counts every record naming refrec's ID as parent in one full scan; refrec's ID must be
		// non-null.
		int count = 0;
		int size = RefArray.size();
		String countID = ((ITreeNode)refrec).getMyID();
		for( int i=0 ; i<size ; i++ )
		{
			if( countID.equals( ((ITreeNode)RefArray.get( i )).getParentID()) )
			{
				++count;
			}
		}
		return count;
	}

	/**
	 * 指定ノードがリーフ（葉）かどうか
	 * @param refrec ITreeNodeのインターフェースを持つオブジェクト
	 * @return boolean
	 */
	public boolean isLeaf( Object refrec )
	{
		// Uses the record's own flag rather than counting children, so it can disagree with
		// getChildCount.
		return (((ITreeNode)refrec).isLeaf());
	}

	/**
	 * 指定Pathのノードの値の変更通知（何もしない）
	 * @param path ツリーの経路
	 * @param newValue 新しい値
	 * @return void
	 */
	public void valueForPathChanged( TreePath path, Object newValue )
	{
	}

	/**
	 * 指定された親ノードに与えられた子ノードのインデックスを、整数値で返す。
	 * @param parent java.lang.Object
	 * @param child java.lang.Object
	 * @return int - 親ノードの中の子ノードのインデックスを指定する整数値、または、子ノードが見つからない場合は-1
	 */
	public int getIndexOfChild(Object parent, Object child) {
		// Walks the array counting parent's children until it meets child by identity, so the
		// result is child's rank among its siblings. For children [A, B, C] of R, asking for C
		// returns 2. A record with the same ID but a different instance is not found and gives -1.
		int count = 0;
		int size = RefArray.size();
		String countID = ((ITreeNode)parent).getMyID();
		for( int i=0 ; i<size ; i++ )
		{
			CRefRec findrec = RefArray.get( i );
			if( child == findrec ) return count;

			if( countID.equals( ((ITreeNode)findrec).getParentID()) )
			{
				++count;
			}
		}
		return -1;
	}

	/**
	 * 現在の配列を返す
	 * @return 配列
	 */
	public CRefArray getMyRefArray()
	{
		// Returns the tree's working array itself, not a copy, so add, remove and move calls
		// change the returned object; sortArray and setArray install a new array instead.
		return RefArray;
	}

	/**
	 * 現在の配列を表示名称順に並べ替えて返す
	 * @return 並べ替えた配列、配列が無ければnull
	 */
	public CRefArray getMySortedRefArray()
	{
		if( RefArray == null ) return null;
		return setOrder( RefArray.toArray() );
	}

	/**
	 * 表示名称順に並べ替えて配列にする
	 * @param recs 並べ替える要素
	 * @return 並べ替えた配列
	 */
	public static CRefArray setOrder( Object[] recs )
	{
		CRefArray ret_ra = new CRefArray();
		// Arrays.sort on objects is stable, so records with equal names keep their input order;
		// the recs argument is reordered in place.
		Arrays.sort( recs , bumonComparator );
		for( int i=0 ; i<recs.length ; i++ )
		{
			ret_ra.add( (CRefRec)recs[i] );
		}
		return ret_ra;
	}

	/**
	 * 文字列を比較する
	 * nullは最後に並ぶ。どちらもnullの場合は等しいとして返す
	 * @param str1 文字列１
	 * @param str2 文字列２
	 * @return 比較結果
	 */
	private static int strComp( String str1, String str2 )
	{
		if( str1!=null )
	{
			// compareTo orders by UTF-16 character values, not by locale collation; for example,
			// ("A", null) gives -1, putting the named record first.
			if( str2!=null ) return str1.compareTo(str2);
			return -1;
		}
		if( str2!=null ) return 1;
		return 0;
	}

	/**
	 * 選択対象のノードかどうか（常にtrue）
	 */
	public boolean isSelectTaishoNode( Object node )
	{
		return true;
	}

}
