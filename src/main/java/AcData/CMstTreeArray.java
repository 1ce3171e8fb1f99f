/*
 * Keeps tree-structured master records in one flat list in display order and answers both list and
 * TreeModel-style queries over it. add and move keep a record's descendants directly below it, and
 * getLastFamilyMemberIndex depends on that layout to find where a subtree ends. New records get a
 * temporary ID starting with "N". Records with status 5 stay in the list but are hidden from tree
 * queries. update sends changes through EjbMstTable, drops status-5 rows, swaps temporary IDs for
 * the returned ones and pushes the reference array back to CRefTables.
 */
package AcData;

import AcData.MstRec.CMstTreeRec;

import CmData.CAcException;
import CmData.CCmConstant;
import CmData.CCmMstRec;
import CmData.CRefArray;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

/**
 * <pre>
 * 会計マスタ(CAcRec型)を配列で保持するクラス
 *
 * 【概要】
 * 　当クラスは会計マスタのリスト表示に使用する。
 *   ツリーからTreeModelとして利用する場合はメモリ上のみでの更新
 *
 * </pre>
 *
 */
public class CMstTreeArray extends CMstArray implements IAcList {

	/**
	 * Pattern key passed to CRefTables for master type 82949, both when the reference array is
	 * loaded and when it is written back.
	 */
	protected String NewPatternID = null;

	/**
	 * Counter for temporary IDs; add increments it before use, so the first added record uses 1,
	 * and nothing in this class resets it.
	 */
	private int PrivateIDCnt = 0;

	/**
	 * コンストラクタ
	 * @exception CAcException
	 */
	public CMstTreeArray( ) throws CAcException{
	}

	/**
	 * 指定されたレコードの子孫のうち、最も下にあるレコードのインデックスを返す
	 */
	private int getLastFamilyMemberIndex( int ri ){
		return getLastFamilyMemberIndex( (CMstTreeRec)Lines.get( ri ), null );
	}
	/**
	 * Finds the bottom of pRec's subtree. Scanning upward from the end, the first record whose
	 * parent is pRec is its lowest child, skipping pRec itself, pRec_Exclude and status-5 rows,
	 * and the search recurses into that child; with no child, pRec's own index is returned.
	 * Example: for [A, B under A, C under B, D under A], A gives D at 3 and B gives C at 2. The
	 * recursive call passes null, so the exclusion applies only at the top level.
	 */
	private int getLastFamilyMemberIndex( CMstTreeRec pRec , CMstTreeRec pRec_Exclude){
		String strID = pRec.getMyID();
		int minIndex = Lines.getMinIndex();
		int maxIndex = Lines.getMaxIndex();
		int ri = arrayIndexOf( strID );
		CMstTreeRec pTreeRec;
		for ( int i = maxIndex-1; i >= minIndex; i-- ){
			pTreeRec = (CMstTreeRec)Lines.get( i );
			if ( pTreeRec == pRec_Exclude ) continue;
			if ( i == ri ) continue;
			if ( pTreeRec.getStatus() == 5 ) continue;
			if ( !CMstTreeRec.sameID( pTreeRec.getParentID() , strID ) ) continue;
			ri = getLastFamilyMemberIndex( i );
			break;
		}
		return ri;
	}
	/* (non Javadoc)
	 * @see java.util.List#add(java.lang.Object)
	 */
	public boolean add( Object pRec ){
		//レコードの状態を入力状態とする
		((CMstTreeRec)pRec).Status = 3;

		//ID(pKey)を採番する(AccessWariateはＩＤがキーなのでダミーを入れるのみ。後にサーバー側が解析し、正しいＩＤを割り当てる。)
		((ITreeNode)pRec).setMyID( 'N' + CCmConstant.format( 4 , ++PrivateIDCnt ) );

		//表示順を決定する
		int ni;
		int minIndex = Lines.getMinIndex();
		int maxIndex = Lines.getMaxIndex();
		int pi = arrayIndexOf( ((CMstTreeRec)pRec).getParentID() );
		// An index below minIndex means the parent was not found, and the record goes to position
		// 0; otherwise it goes just after the parent's last descendant and becomes its bottom
		// child. Example: parent at 0 whose subtree ends at 3 gives position 4.
		if ( pi < minIndex ) ni = 0;
		else ni = getLastFamilyMemberIndex( pi ) + 1;		//親と同じ階層の中で最下部に表示
		Lines.add( ni , pRec );

		return true;
	}

	/**
	 * Moves pRec with its whole subtree to just below the last descendant of the record getParent
	 * returns, so the list layout follows its parent ID.
	 */
	public void updateParentID( CMstTreeRec pRec ){
		moveAfter( pRec , getParent( pRec ) );
	}

	/* (non Javadoc)
	 * @see AcData.CMstArray#getRefArray()
	 */
	protected void getRefArray(){
		// Only types 82945 and 82949 load a table, the latter keyed by NewPatternID. Any other
		// type except 9229 falls back to a new empty CRefArray when Array is null; for 9229 Array
		// is left as it was.
		switch ( MstType ){
		case 82945 : Array = CRefTables.getKamokuGrp(); break;
		case 82949 : Array = CRefTables.getBumon( NewPatternID ); break;
		}
		if ( Array == null && MstType != 9229 ) Array = new CRefArray();
	}

	/* (non Javadoc)
	 * @see AcData.CMstArray#tellRefTables()
	 */
	protected void tellRefTables(){
		// Writes Array back for the same two types getRefArray reads; other types publish nothing.
		switch ( MstType ){
		case 82945 : CRefTables.updateKamokuGrp( Array ); break;
		case 82949 : CRefTables.updateBumon( NewPatternID , Array ); break;
		}
	}

	/* (non Javadoc)
	 * @see AcData.CMstArray#getReplaceFlg()
	 */
	protected boolean getReplaceFlg(){
		// True only for master type 9229.
		switch ( MstType ){
		case 9229 : return true;
		}
		return false;
	}

	/* (non Javadoc)
	 * @see AcData.CMstArray#update()
	 */
	public boolean update() throws CAcException{
		// A read still in progress on handle is cancelled before anything is written.
		if ( isReceiving() ) {
			EjbMstTable.readCancel( handle );
			stopReceiving();
		}
		String[] HeadID_P;
		int ai = 0;

		int minIndex = Lines.getMinIndex();
		int maxIndex = Lines.getMaxIndex();
		CMstTreeRec pRec;
		// selectRec gives the records to send, or null when nothing changed; in that case nothing
		// is written and true is still returned.
		CCmMstRec pCmMstRec[] = selectRec();
		// 変更項目があれば
		if ( pCmMstRec != null ){
			// レコードを更新する
			try {
				if ( ReplaceFlg ) HeadID_P = EjbMstTable.replaceRecs( handle , pCmMstRec );
				else HeadID_P = EjbMstTable.writeRecs( handle , pCmMstRec );
				getRefArray();
				// ai walks HeadID_P from its end while the loop walks Lines from the bottom. It
				// moves one step for each status-5 record and for each written non-blank record,
				// so the returned IDs must match those records in count and top-to-bottom order.
				// Example: three such records with HeadID_P of length 3 means the bottom one reads
				// HeadID_P[2].
				ai = HeadID_P.length - 1;
				for ( int i = maxIndex-1; i >= minIndex; i-- ){
					pRec = (CMstTreeRec)Lines.get(i);
					if ( pRec.getStatus() == 5 ){
						Lines.remove( i );
						removeArray( pRec );
						ai--;
						continue;
					}
					// Status 2 and 1 rows and blank rows are skipped without using an ID.
					if ( pRec.getStatus() == 2 ) continue;
					if ( pRec.getStatus() == 1 ) continue;
					if ( pRec.isBlank() ){
						continue;
					}
					boolean bChangedKey = false;
					if ( pRec.getStatus() == 3 ){
						// The server-assigned ID replaces the current one. If the old ID is a
						// temporary one from add, rows below that named it as parent are
						// re-pointed to the new ID.
						String strOldID = pRec.ID;
						pRec.ID = HeadID_P[ai];
						if ( strOldID.substring( 0 , 1 ).equals( "N" ) ){
							// The topmost row takes its own new ID as its parent ID.
							if ( i==minIndex ) pRec.ParentID = pRec.ID;
							int mi = Lines.getMaxIndex();
							for ( int ci = i+1; ci < mi; ci++ ){
								CMstTreeRec pChildRec = (CMstTreeRec)Lines.get( ci );
								if ( pChildRec.ParentID.equals( strOldID ) ) pChildRec.ParentID = pRec.ID;
							}
						}
						bChangedKey = true;
					}
					// The row is marked status 2 and stored back. A changed key adds it to Array,
					// at the front when ReplaceFlg is set; otherwise its existing Array entry is
					// updated.
					pRec.Status = 2;
					Lines.set( i , pRec );
					if ( bChangedKey ) {
						if ( ReplaceFlg ) addArray( 0 , pRec );
						else addArray( pRec );
					}
					else updateArray( pRec );
					ai--;
				}
				tellRefTables();
			} catch (Exception e) {
				// Any failure in the write or the loop leaves through catchException, so
				// startHelloTimer runs only after a complete pass.
				throw catchException( e , "update" );
			}
			startHelloTimer();
		}
		return true;
	}

	/* (non Javadoc)
	 * @see AcData.CMstArray#moveBefore(java.lang.Object , java.lang.Object)
	 */
	public void moveBefore( Object rec , Object target ){
		// rec's subtree is placed at the target's index, so it ends up just above the target.
		move( rec , arrayIndexOf( ((CMstTreeRec)target).getMyID() ) );
	}

	/* (non Javadoc)
	 * @see AcData.CMstArray#moveAfter(java.lang.Object , java.lang.Object)
	 */
	public void moveAfter( Object rec , Object target ){
		// rec is excluded so that, when it already sits under the target, it is not taken as the
		// target's last descendant.
		move( rec , getLastFamilyMemberIndex( (CMstTreeRec)target , (CMstTreeRec)rec ) + 1 );
	}

	// レコードとその子孫をまとめて指定位置へ移動する
	private void move( Object pRec , int ni ){
		// si..ei spans the record and all its descendants. Removing at si each time takes the next
		// element because the list shifts up.
		int si = arrayIndexOf( ((ITreeNode)pRec).getMyID() );
		int ei = getLastFamilyMemberIndex( (CMstTreeRec)pRec , null );
		Vector v = new Vector();
		for ( int i = si; i<=ei ; i++ ){
			v.add( Lines.get( si ) );
			Lines.remove( si );
		}
		int l = ei - si + 1;
		// ni was found before the block was removed, so a target below the block moves up by its
		// length. Example: si=2, ei=4 (l=3), ni=7 means the block is reinserted at 4, 5 and 6.
		if ( ni > si ) ni -= l;
		for ( int i=0; i<l ; i++ ) Lines.add( ni + i , v.get(i) );
	}

	/* (non Javadoc)
	 * @see javax.swing.tree.TreeModel#getRoot()
	 */
	public Object getRoot(){
		// The root is the record at the minimum index; null when Lines is null or empty.
		if ( Lines == null || Lines.size() == 0 ) return null;
		return Lines.get( getMinIndex() );
	}

	/* (non Javadoc)
	 * @see javax.swing.tree.TreeModel#getChild(java.lang.Object , int)
	 */
	public Object getChild( Object parent , int ni ){
		// Counts the parent's non-status-5 children in list order and returns the zero-based ni-th
		// one; null when there are fewer.
		int cn = 0;
		int minIndex = Lines.getMinIndex();
		int maxIndex = Lines.getMaxIndex();
		String strMyID = ((ITreeNode)parent).getMyID();
		for ( int i = minIndex; i < maxIndex; i++ ){
			Object pRec = Lines.get( i );
			if ( ((CMstTreeRec)pRec).getStatus() == 5 ) continue;
			if ( !((ITreeNode)parent).isParentOf( (ITreeNode)pRec ) ) continue;
			if ( cn++ == ni ) return pRec;
		}
		return null;
	}

	/* (non Javadoc)
	 * @see javax.swing.tree.TreeModel#getChildCount(java.lang.Object)
	 */
	public int getChildCount( Object parent ){
		// Same scan as getChild, counting instead of returning.
		int cn = 0;
		int minIndex = Lines.getMinIndex();
		int maxIndex = Lines.getMaxIndex();
		String strMyID = ((ITreeNode)parent).getMyID();
		for ( int i = minIndex; i < maxIndex; i++ ){
			Object pRec = Lines.get( i );
			if ( ((CMstTreeRec)pRec).getStatus() == 5 ) continue;
			if ( ((CMstTreeRec)parent).isParentOf( (CMstTreeRec)pRec ) ) cn++;
		}
		return cn;
	}

	/* (non Javadoc)
	 * @see javax.swing.tree.TreeModel#getIndexOfChild(java.lang.Object , java.lang.Object)
	 */
	public int getIndexOfChild( Object parent , Object child ){
		// Matches the child by ID, not identity. The result is the number of parent's children
		// that appear before that ID; -1 when the ID is absent or only on status-5 rows.
		int cn = 0;
		int minIndex = Lines.getMinIndex();
		int maxIndex = Lines.getMaxIndex();
		for ( int ci = minIndex; ci < maxIndex; ci++ ){
			Object pRec = Lines.get( ci );
			if ( ((CMstTreeRec)pRec).getStatus() == 5 ) continue;
			if ( ((ITreeNode)pRec).getMyID().equals( ((ITreeNode)child).getMyID() ) ) return cn;
			if ( ((ITreeNode)parent).isParentOf( (ITreeNode)pRec ) ) cn++;
		}
		return -1;
	}

	/**
	 * 指定されたの親IDを持つツリーのインデックスを返す
	 * 指定されたの親IDを持つツリーが複数ある場合は、ツリーの一番下にある項目を返す
	 * getIndexOfChildとの違いはInputの行も探す点と、一番下を探す点
	 * @param String parentID
	 * @return int 指定された親のインデックス、見つからない場合Integer.MIN_VALUE
	 */
	public int getYoungestChildIndex( String parentID ){
		CMstTreeRec pOrgRec;
		int minIndex = Lines.getMinIndex();
		int maxIndex = Lines.getMaxIndex();
		// The upward scan makes the bottom-most match win.
		for ( int i = maxIndex-1; i >= minIndex; i-- ){
			pOrgRec = (CMstTreeRec)Lines.get( i );
			if ( pOrgRec.getStatus() == 5 ) continue;
			if ( CMstTreeRec.sameID( pOrgRec.getParentID() , parentID ) ) return i;
		}
		return Integer.MIN_VALUE;
	}
	/**
	 * 指定された階層にあるTreeNodeを削除する
	 * 削除するTreeNodeの子孫もすべて削除されるので注意!
	 * @param int index
	 */
	public void removeChildren( int index ){
		// Descendants go before the record itself. The scan runs upward so a removal never shifts
		// indices still to be visited, and each direct child recurses to clear its own subtree.
		// All of them lie below index, so index stays valid for the final remove.
		int minIndex = getMinIndex();
		int maxIndex = getMaxIndex();
		if( ! ( (ITreeNode)get(index) ).isLeaf() ){
			String strMyID = ((ITreeNode)get(index)).getMyID();
			for ( int i = maxIndex-1; i >= index; i-- ){
				if( strMyID.equals( ((ITreeNode)get(i)).getParentID() ) ){
					removeChildren(i);
				}
			}
		}
		remove( index );
	}
	//以下は未実装
	@Override
	public boolean isEmpty() { return false; }
	@Override
	public boolean contains( Object pRec ) { return false; }
	@Override
	public Iterator iterator() { return null; }
	@Override
	public Object[] toArray() { return null; }
	@Override
	public Object[] toArray( Object m[] ) { return null; }
	@Override
	public boolean remove( Object pRec ) { return false; }
	@Override
	public boolean containsAll( Collection c ) { return false; }
	@Override
	public boolean addAll( Collection c ) { return false; }
	@Override
	public boolean addAll( int ni , Collection c ) { return false; }
	@Override
	public boolean removeAll( Collection c ) { return false; }
	@Override
	public boolean retainAll( Collection c ) { return false; }
	@Override
	public void clear() {}
	@Override
	public boolean equals( Object o ) { return false; }
	@Override
	public int hashCode() { return -1; }
	@Override
	public Object set( int si , Object pRec ) { return null; }
	@Override
	public int lastIndexOf( Object pRec ) { return -1; }
	@Override
	public ListIterator listIterator() { return null; }
	@Override
	public ListIterator listIterator( int index ) { return null; }
	@Override
	public List subList( int fromIndex , int toIndex ) { return null; }
}
