/*
 * Filters a fixed list of tekiyo records against account and sub-account IDs, returning a new
 * CRefArray in list order and leaving the source unchanged. The ledger forms try both orientations
 * of the pair, while the slip form checks debit and credit exactly as given.
 */
package AcData;

import CmData.CRefArray;

/**
 * 摘要の一覧から、科目・補助科目に合う摘要を選び出す
 */
public class CTekiyoChooser {

	/** 選び出す元の摘要 */
	private CRefArray TekiyoArray;

	public CTekiyoChooser(CRefArray tekiyoArray) {
		this.TekiyoArray = tekiyoArray;
	}

	/**
	 * 借方・貸方のどちらかに科目・補助科目が合う摘要を返す（帳簿用）
	 */
	public CRefArray getTekiyoArray(String kamokuID, String hojoID) {
		return getTekiyoArray(kamokuID, hojoID, null, null);
	}

	/**
	 * 科目・補助科目と相手科目・補助科目が、借方・貸方のどちら向きかで合う摘要を返す（帳簿用）
	 */
	public CRefArray getTekiyoArray(String kamokuID, String hojoID, String aiteKamokuID, String aiteHojoID) {
		CRefArray result = new CRefArray();
		for (int i = 0; i < TekiyoArray.size(); i++) {
			CTekiyoRec rec = (CTekiyoRec)TekiyoArray.get(i);
			// Both orientations are tried, so a record set up with the account on either side
			// matches; a record that matches both ways is still added once.
			if (rec.isMatchKamokuHojo(kamokuID, hojoID, aiteKamokuID, aiteHojoID)
				|| rec.isMatchKamokuHojo(aiteKamokuID, aiteHojoID, kamokuID, hojoID)) {
				result.add(rec);
			}
		}
		return result;
	}

	/**
	 * 借方の科目・補助科目と貸方の科目・補助科目がそのまま合う摘要を返す（伝票用）
	 */
	public CRefArray getTekiyoArrayExact(String kariKamokuID, String kariHojoID, String kashiKamokuID, String kashiHojoID) {
		CRefArray result = new CRefArray();
		for (int i = 0; i < TekiyoArray.size(); i++) {
			CTekiyoRec rec = (CTekiyoRec)TekiyoArray.get(i);
			// Only one orientation is checked, so swapping debit and credit gives a different
			// result.
			if (rec.isMatchKamokuHojo(kariKamokuID, kariHojoID, kashiKamokuID, kashiHojoID)) {
				result.add(rec);
			}
		}
		return result;
	}
}
