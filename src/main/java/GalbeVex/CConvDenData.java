package GalbeVex;

import AcData.CDenpyoRec;

import java.io.Serializable;

/**
 * 伝票変換データ（レコード）
 */

public class CConvDenData implements Serializable, Comparable {

	private static final long serialVersionUID = 1L;

	/** 
	 * My class of the instance of this class
	 */
	public static final Class MYCLASS = new CConvDenData().getClass();
	
	/** 
	 * My array class of the instance of this class
	 */
	public static final Class MYARRAYCLASS = new CConvDenData[0].getClass();

	/** インスタンスのデータＩＤ */
	public int DataID;

	/** 変換処理状態  */
	public short Status;

	/** 伝票ＮＯ  */
	public String DenNo;

	/** 伝票ヘッダーレコード */
	public CDenpyoRec Denpyo;

	/** 拠点コード  */
	public short KyotenCode;

	/** 
	 * 伝票取込日付
	 * */
	public transient int XmlDate;

	/** 
	 * 伝票取込時刻
	 * */
	public transient int XmlTime;

	/** Modifyの場合：Status属性の変更前の値 */
	public short OldStatus;

	public CConvDenData() {
		super();
	}

	/**
	 * Comparable の実装。
	 *
	 * @param obj - 比較する対象のインスタンス（CConvDenData である必要あり）。
	 */
	public int compareTo(Object obj) {

		// Orders by DataID, then import date, then import time, then Status descending. Within one
		// timestamp, the higher Status comes first. A non-CConvDenData argument throws
		// ClassCastException.
		CConvDenData cmp = (CConvDenData) obj;
		int compref;
		compref = this.DataID - cmp.DataID;
		if (compref != 0)
			return compref;
		// XmlDate and XmlTime are transient, so after deserialization both are 0 and only DataID
		// and Status decide the order.
		compref = this.XmlDate - cmp.XmlDate;
		if (compref != 0)
			return compref;
		compref = this.XmlTime - cmp.XmlTime;
		if (compref != 0)
			return compref;

		/* Status属性は降順 */
		compref = cmp.Status - this.Status;

		return compref;
	}
}
