/*
 * Voucher record used for conversion that, on top of CDenpyoRec, can name which already saved
 * entries to delete: either a date range or a conversion date and time. DelType records which form
 * is active: -1 for none, 0 for the range, 1 for the date and time. The two setters switch it and
 * clear the other form, and the getters return a value only for the active form.
 */
package AcData;

import CmData.CDateRange;
import CmData.CDateRec;

/**
 * 変換用伝票クラス
 *
 */
public class CCnvDenpyoRec extends CDenpyoRec {
	private static final long serialVersionUID = 1L;
	
	// 削除対象
	// 保存済み仕訳の期間を指定して削除するための属性
	private CDateRange DelKikan;
	private String DelCnvDate;
	private String DelCnvTime;
	private int DelType = -1;
	// 計上次伝番削除で残す仕訳のYorokuFlg
	public boolean IsKariYokin = false;
	/** 仕訳未連結用 残高 */
	public long Zandaka;

	public CCnvDenpyoRec(int choboSubCD) {
		setChoboSubCD(choboSubCD);
	}

	/**
	 * コンストラクタ
	 * @param rec (CDateRec)   伝票日付
	 */
	public CCnvDenpyoRec(CDateRec rec, int choboSubCD) {
		super(rec);
		setChoboSubCD(choboSubCD);
	}
	
	public CCnvDenpyoRec(CDenpyoRec dpyoRec, int choboSubCD) {
		super.setAll(dpyoRec);
		setChoboSubCD(choboSubCD);
	}
	
	/**
	 * オブジェクトを複製する。全ての属性をコピーする。
	 * @return 複製されたオブジェクト
	 */
	public Object clone() {
		// DenDate is cloned and the setAll(CCnvDenpyoRec) overload is chosen, so the copy also
		// gets IsKariYokin, Zandaka and the deletion target.
		CCnvDenpyoRec rec = new CCnvDenpyoRec(DenDate.clone(),
											  this.getChoboSubCD());
		rec.setAll(this);
		return rec;
	}
	
	/**
	 * 全ての属性値を引数からセットする。
	 * @param rec (CDenpyoRec)    複写される伝票Rec
	 */
	public void setAll(CCnvDenpyoRec rec) {
		super.setAll(rec);
		IsKariYokin = rec.IsKariYokin;
		Zandaka = rec.Zandaka;
		// The range is cloned, while the date and time strings are shared. A source with no
		// deletion target leaves this record's own target as it was.
		if(rec.DelKikan != null) {
			setDelKikan(rec.DelKikan.clone());
		} // 削除対象のセットをaddMeisaiするので複製時にもセットするようにした
		else if(rec.DelCnvDate!=null) { 
			setDelToriDateTime(rec.DelCnvDate, rec.DelCnvTime);			
		}
	}

	// 削除対象
	// 保存済み仕訳の期間を指定して削除するための属性のセットメソッド
	/**
	 * 削除対象としての日付範囲を設定する。
	 *
	 * @param Kikan (CDateRange)  日付範囲
	 */
	public void setDelKikan(CDateRange Kikan) {
		DelKikan = Kikan;
		DelCnvDate = null;
		DelCnvTime = null;
		DelType = 0;
	}
	/**
	 * 削除対象としての次伝年月日、翌日を設定する。
	 */
	public void setDelToriDateTime(String toriDate, String ToriTime) {
		DelKikan = null;
		DelCnvDate = toriDate;
		DelCnvTime = ToriTime;
		DelType = 1;
	}
	public CDateRange getDelKikan() {
		if(DelType == 0)
			return DelKikan;
		else
			return null;
	}
	/** 旧方式の次伝年月日、翌日
	 * 削除対象としての次伝年月日、翌日をゲット
	 */
	public String getDelCnvDate() {
		
		if(DelType == 1)
			return DelCnvDate;
		else
			return null;
	}
	/** 旧方式の次伝年月日、翌日
	 * 削除対象としての次伝年月日、翌日をゲット
	 */
	public String getDelCnvTime() {
		
		if(DelType == 1)
			return DelCnvTime;
		else
			return null;
	}
	
	/** 
	 * 「既存仕訳の削除」を行うか
	 */
	public boolean deleteDenpyos() {
		return (DelType >= 0);
	}
	
	/** データは実際の伝票日付をベースに削除を行う
	 * 
	 */
	public boolean isDenpyoDateKijun(){
		return (DelType == 0);
	}
}
