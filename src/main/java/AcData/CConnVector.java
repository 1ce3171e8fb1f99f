/*
 * Vector of CConnInfo rows that tracks a current index and can bubble-sort the rows while keeping
 * that index on the same row.
 */
package AcData;

import CmData.CAcException;
import CmData.CAcVector;
import CmData.CConnInfo;

public class CConnVector extends CAcVector {

	private static final long serialVersionUID = 1L;
	protected int CurIndex=-1;	// 現在位置インデックス

	public CConnVector() { 
		CurIndex = 0;
	}

	/***
		データをソートする。空行は後ろへ移動する。
		
		@param ComparatorKey　CComparator中のどの比較用キーを使用するかを指定
		@param orderAscend true:昇順 false:降順

	 ***/
	public void sort(int ComparatorKey,boolean orderAscend ) throws CAcException {
		CConnInfo cur, ci1, ci2;
		int result,i,j ;
		int min = super.getMinIndex();
		int max = super.getMaxIndex();

		if (this.size()==0 ){return;}//空のとき

		// The current row is held by reference and looked up again with indexOf after sorting.
		// Blank rows are never compared; they are only swapped past non-blank ones, so they end up
		// last. Swaps happen only on a strict difference, so equal rows keep their order.
		cur=(CConnInfo)super.get(CurIndex);        // カレントデータ
		for (j=max-1; j>=min; j--) {
			for (i=min; i<j; i++) {
				ci1 = (CConnInfo)super.get(i);
				ci2 = (CConnInfo)super.get(i+1);
				if(ci1.isBlank() || ci2.isBlank()) {
					if(ci1.isBlank() && !ci2.isBlank()) { // 空行を後ろへ移動
						super.set(i + 1, ci1);
						super.set(i, ci2);
					}
					continue;
				}
				
				result = ci1.compareTo(ComparatorKey, ci2);
				if(orderAscend==true&&result>0 ||
					orderAscend==false&&result<0    ){
					
					super.set(i + 1, ci1);
					super.set(i, ci2);
				}
			}
		}

		CurIndex = super.indexOf(cur);		//カレントインデックスを合わせる
	}
}
