/*
 * Holds one account's amounts as a department-by-month grid of longs and changes it in place.
 * clone copies the grid deeply but shares the account record and the department code array. mulVal
 * scales every cell, subVal subtracts another record cell by cell, and getRuikei adds up one row.
 * Every loop assumes 13 month slots per row.
 */
package AcData;

import java.io.Serializable;

/**
*
*          クラス
* 概要：   月別実績
*
*/
public class CTsukibetsuJissekiRec implements Serializable{
	private static final long serialVersionUID = 1L;

	/** 勘定科目ID */
	public String	m_kamokuID;
	/** 勘定科目レコード */
	public transient CKamokuRec	m_kamokuRec;
	/** 部門コード */
	public String[]	m_bumonCDs;
	/** 金額集計用配列([部門][月]) */
	public long[][] m_val;

	/**
	 *
	 * 概要： 複製を作成する
	 *
	 */
	public Object clone(){
		CTsukibetsuJissekiRec rec = new CTsukibetsuJissekiRec();
		rec.m_kamokuID 	= this.m_kamokuID;
		rec.m_kamokuRec = this.m_kamokuRec;
		if ( this.m_val != null ){
			// Each copied row always gets 13 slots, matching the other loops, so each source row
			// must have at least 13.
			rec.m_val 		= new long[this.m_val.length][13];
			for ( int btIdx = 0; btIdx < this.m_val.length; btIdx++ )
				for ( int tkIdx = 0; tkIdx < 13; tkIdx++ )
					rec.m_val[btIdx][tkIdx] = this.m_val[btIdx][tkIdx];
		}
		// Only the array reference is copied, so editing a code through either record changes
		// both.
		rec.m_bumonCDs	= this.m_bumonCDs;
		return rec;
	}

	/**
	 *
	 * 概要： 全金額要素を乗算する
	 *
	 * @param ratio 乗算の倍率
	 *
	 */
	public void mulVal(double ratio){
		for ( int btIdx = 0; btIdx < m_val.length; btIdx++ )
			for ( int tkIdx = 0; tkIdx < 13; tkIdx++ )
				m_val[btIdx][tkIdx] *= ratio;
	}

	/**
	 *
	 * 概要： 全金額要素を減算する
	 *
	 * @param subVals 減算する金額要素
	 *
	 */
	public void subVal(CTsukibetsuJissekiRec subVals){
		// subVals must have at least as many rows as this record.
		for ( int btIdx = 0; btIdx < m_val.length; btIdx++ )
			for ( int tkIdx = 0; tkIdx < 13; tkIdx++ )
				m_val[btIdx][tkIdx] -= subVals.m_val[btIdx][tkIdx];
	}

	/**
	 * 概要： 指定期の月次累計値を得る
	 *
	 * @param bumoncd 部門金額集計配列のインデックス
	 * @param tuki    集計月
	 * @return  累計値
	 */
	public long getRuikei(int bumoncd, int tuki){
		long ruikei = 0;
		// The end month is included: tuki 2 with 100, 200 and 300 gives 600.
		for ( int tkIdx = 0; tkIdx <= tuki; tkIdx++ )
			ruikei += m_val[bumoncd][tkIdx];
		return ruikei;
	}
}
