package AcData;

import AcData.MstRec.CBankSelMst;

import java.util.Vector;

import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * 銀行選択マスタ配列を表示するリストモデル
 *
 */
public class CBankSelMstListModel implements ListModel {

	CMstArray myArray=null;
	int size = 0;
	private Vector<ListDataListener> Listeners = new Vector<ListDataListener>();

	public CBankSelMstListModel(CMstArray array ) {
		myArray  = array;
		// getSize only reflects the array as of the constructor or the last setHyoji call.
		size = getcountedSize();
	}

	/**
	 * 配列の全レコードを数える。
	 */
	public int getcountedSize() {

		// Every record is counted, so the result equals myArray.size().
		int countedSize=0;
		int size = myArray.size();

		for(int ss=0;ss < size;ss++) {
			CBankSelMst rec =(CBankSelMst)myArray.get(ss);
			countedSize++;
		}
		return countedSize;
	}

	public void setHyoji(int index,boolean hyoji) {
		//表示する行＝１本の増加
		if (hyoji)	{
			tellAdded(index,index);
		}
		//表示しない行＝１本の削除
		else  tellRemoved(index,index);
		size= getcountedSize();
	}

	private void tellAdded(int index0, int index1) {
		// Additions and removals both reach listeners as CONTENTS_CHANGED over index0 to index1.
		tellChanged(index0,index1);
	}

	private void tellRemoved(int index0, int index1) {
		tellChanged(index0,index1);
	}

	private void tellChanged(int index0, int index1) {

		ListDataEvent dv;
		int size1 = Listeners.size();
		dv = new ListDataEvent(this,ListDataEvent.CONTENTS_CHANGED, index0, index1);
		// Going from last to first means a listener that removes itself inside contentsChanged
		// does not shift the listeners still to be called.
		for (int cc=size1 -1;cc>-1;cc--) {
			ListDataListener ddr = Listeners.get(cc);
			ddr.contentsChanged(dv);
		}
	}

	/**
	 * この銀行選択マスタが全表示エリアでの何行目であるかを数える。
	 */
	public int indexOfHyoji(CBankSelMst target) {

		// The result is the number of records before the first one with target's ID. With no
		// match, it is the number of records scanned from minIndex up to maxIndex.
		int rec =0;
		boolean searching= true;
		int minIndex = myArray.getMinIndex();
		int maxIndex = myArray.getMaxIndex();
		for(int ss= minIndex;ss < maxIndex && searching==true;ss++) {
			CBankSelMst mst =(CBankSelMst)myArray.get(ss);
			if (mst.ID.equals(target.ID)) searching=false;
			else rec++;
		}
		return rec;
	}

	/**
	 * ListModelの実装
	 */
	public int getSize() {
		return size;
	}

	/**
	 * ListModelの実装
	 * indexが総表示行数のうちの何行目にあたるかをnumberで数えて、該当するレコードを返す。
	 */
	public Object getElementAt(int index) {
		// index is counted from minIndex, and an index past the last record returns null.
		int number=0;
		Object obj=null;

		int minIndex = myArray.getMinIndex();
		int maxIndex = myArray.getMaxIndex();
		for(int ss= minIndex;ss < maxIndex;ss++) {
			CBankSelMst mst =(CBankSelMst)myArray.get(ss);
			if (index == number) {
				obj = mst;
				break;
			}
			else                {
				number++;
			}
		}
		return obj;
	}

	/**
	 * リスナを追加する
	 */
	public void addListDataListener(ListDataListener listener) {
		Listeners.add(listener);
	}
	/**
	 * リスナを削除する
	 */
	public void removeListDataListener(ListDataListener listener) {
		Listeners.remove(listener);
	}

}
