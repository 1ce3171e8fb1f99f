/*
 * Keeps two side-by-side lists in step so that selected items can be moved from one list to the
 * other while each list stays sorted. Each list component gets its own CMyListModel, which inserts
 * items in compareTo order and reports every add or removal to its listeners as a contents-changed
 * event. A move takes the items out of the source model and inserts them into the destination
 * model. It then selects the moved items there and scrolls the last one into view. A changed flag
 * is cleared whenever the data is reset, and set after any move that actually moved something.
 */
package AlnoVel;

import java.util.Vector;

import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

public class C2ListManager {
	private CAcList mlistRight;
	private CAcList mlistLeft;
	private CMyListModel mRightListModel;
	private CMyListModel mLeftListModel;

	private boolean mChanged;

	/**
	 * List model over a Vector that it uses directly rather than copying, so myAdd and myRemove
	 * also change the Vector passed in or later returned by getData. The size reported to the list
	 * is the counter mSize, kept up to date by each mutator, not read from the Vector.
	 */
	public static class CMyListModel implements ListModel{
	    private Vector mListData;
	    private int mSize;
	    private Vector Listeners;
	    
	    public CMyListModel( Vector listData ){
	        mSize = 0;
	        Listeners = new Vector();
	        mListData = listData;
	        mSize = mListData == null ? 0:mListData.size();
	    }
	    
	    /**
	     * Inserts elem before the first stored element it compares less than or equal to, and
	     * appends it if there is none. An ascending list therefore stays ascending, and a new
	     * equal element lands before the existing ones. Example: with [B, D], adding C gives [B,
	     * C, D] and returns 1. Elements must be Comparable against each other.
	     */
	    public int myAdd( Comparable elem ) {
			int index = -1;
			if( mListData == null ) mListData = new Vector();
			int nSize = mListData.size();
			for( int j = 0; j < nSize; j++ ) {
			    if( elem.compareTo( mListData.get( j ) ) <= 0 ) {
				mListData.insertElementAt( elem, j );
				index = j;
				break;
			    }
			}
			if( index == -1 ) {
			    mListData.add( elem );
				index = mListData.size()-1;
			}
			tellAdded( index, index );
			mSize ++;
			return index;
		}
		/**
		 * 要素削除
		 */
		public int myRemove( Comparable elem ) {
			if( mListData == null ) return -1;
			int index = mListData.indexOf( elem );
			mListData.remove( elem );
			tellRemoved( index, index );
			mSize --;
			return index;
		}
		/**
		 * 全要素削除
		 */
		public void myRemoveAll() {
			if( mListData == null ) return;
			int index = mListData.size()-1;
			mListData.removeAll( mListData );
			tellRemoved( 0, index );
			mSize = 0;
		}
		public Vector getData() {
			return mListData;
		}
		public int indexOf( Object elem ) {
		    	if( mListData == null ) return -1;
			return mListData.indexOf( elem );
		}
	    public int getSize(){
	        return mSize;
	    }
	    public Object getElementAt( int index ){
		    	if( mListData == null ) return null;
		    	return mListData.get( index );
	    }
	    public void addListDataListener( ListDataListener l ){
	        Listeners.add( l );
	    }
	    public void removeListDataListener( ListDataListener l ){
	        Listeners.remove( l );
	    }
	    private void tellAdded( int index0, int index1 ){
	        tellChanged( index0, index1 );
	    }
	    private void tellRemoved( int index0, int index1 ){
	        tellChanged( index0, index1 );
	    }
	    /**
	     * Listeners are called from the last registered to the first, and both additions and
	     * removals send the same CONTENTS_CHANGED event.
	     */
	    private void tellChanged( int index0, int index1 ){
	        int i;
	        int nListenerNum = Listeners.size();
	        ListDataEvent e = new ListDataEvent( this, ListDataEvent.CONTENTS_CHANGED, index0, index1);
	        for( i = nListenerNum - 1; i > -1; i -- ){
	            ((ListDataListener)Listeners.get( i )).contentsChanged( e );
	        }
	    }
	}
	/**
	 * Both list components must be non-null, because clear() installs empty models on them right
	 * away.
	 */
	public C2ListManager( CAcList mlistLeft, CAcList mlistRight ){
		this.mlistLeft = mlistLeft;
		this.mlistRight = mlistRight;
		clear();
	}
	public void clear(){
		mRightListModel = new CMyListModel( null );
		mLeftListModel = new CMyListModel( null );
		mlistRight.setModel( mRightListModel );
		mlistLeft.setModel( mLeftListModel );
		mChanged = false;
	}
	public void setRightListData( Vector right_data ){
		mRightListModel = new CMyListModel( right_data );
		mlistRight.setModel( mRightListModel );
		mChanged = false;
	}
	public void setLeftListData( Vector left_data ){
		mLeftListModel = new CMyListModel( left_data );
		mlistLeft.setModel( mLeftListModel );
		mChanged = false;
	}
	public Vector getRightListData(){
		return mRightListModel.getData();
	}
	public Vector getLeftListData(){
		return mLeftListModel.getData();
	}
	public int getRightSize(){
		return mRightListModel.getSize();
	}
	public int getLeftSize(){
		return mLeftListModel.getSize();
	}

	public void onMoveRightToLeft() {
		onMove( mlistRight, mRightListModel, mlistLeft, mLeftListModel );
	}
	public void onMoveLeftToRight() {
		onMove( mlistLeft, mLeftListModel, mlistRight, mRightListModel );
	}
	public void onMoveAllRightToLeft() {
		onMoveAll( mlistRight, mRightListModel, mlistLeft, mLeftListModel );
	}
	public void onMoveAllLeftToRight() {
		onMoveAll( mlistLeft, mLeftListModel, mlistRight, mRightListModel );
	}
	public boolean canMoveRightToLeft() {
		return canMove( mlistRight );
	}
	public boolean canMoveLeftToRight() {
		return canMove( mlistLeft );
	}
	public boolean isChanged(){
		return mChanged;
	}
	/**
	 * True when at least one value is selected in the given list.
	 */
	private boolean canMove(CAcList list) {
		Object[] selected_values = list.getSelectedValues();
		if( selected_values == null || selected_values.length == 0 ) return false;
		return true;
	}
	/**
	 * Selected values are captured first, all removed from the source, then inserted into the
	 * destination. Destination indices are looked up only after every insertion, because each
	 * sorted insert can shift elements added before it.
	 */
	private void onMove( CAcList srcList, CMyListModel srcListModel, CAcList dstList, CMyListModel dstListModel ){
        Object[] selected_values = srcList.getSelectedValues();
        if( selected_values == null || selected_values.length == 0 ) return;
        int nSize = selected_values.length;
        for( int i = 0; i < nSize; i++ ) {
			if( selected_values[i] == null ) continue;
			srcListModel.myRemove( (Comparable)selected_values[i] );
        }
        srcList.clearSelection();
        for( int i = 0; i < nSize; i++ ) {
			if( selected_values[i] == null ) continue;
			dstListModel.myAdd( (Comparable)selected_values[i] );
        }
        int[] selected_indices = new int[nSize];
        for( int i = 0; i < nSize; i++ ) {
        	selected_indices[i] = dstListModel.indexOf( selected_values[i] );
        }
        dstList.setSelectedIndices( selected_indices );
        dstList.ensureIndexIsVisible( selected_indices[nSize-1] );
		mChanged = true;
	}
	private void onMoveAll( CAcList srcList, CMyListModel srcListModel, CAcList dstList, CMyListModel dstListModel ){
		Vector data = srcListModel.getData();
		if( data == null || data.size() == 0 ) return;
		int nSize = data.size();
		for( int i = 0; i < nSize; i++ ) {
			Comparable elem = (Comparable)data.get( i );
			if( elem != null ) dstListModel.myAdd( elem );
		}
		int[] selectedIdx = new int[nSize];
        for( int i = 0; i < nSize; i++ ) {
        	selectedIdx[i] = dstListModel.indexOf( data.get( i ) );
        }
		dstList.setSelectedIndices( selectedIdx );
        dstList.ensureIndexIsVisible( selectedIdx[nSize-1] );
		// Must come after the index loop: data is the source model's own Vector, so emptying it
		// earlier would leave nothing to add or look up.
		srcListModel.myRemoveAll();
		srcList.clearSelection();
		mChanged = true;
	}

}
