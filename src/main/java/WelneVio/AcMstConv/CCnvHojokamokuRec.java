/*
 * Validates one CCnvHojokamokuRec row and converts it for a CHojokamokuMst. Every lookup is
 * filtered by the base date given to the constructor. henkan resolves the kamoku before the base
 * conversion, because toNumberKey and toZeiKbnRec read m_Kamoku. Data kbn "1" resolves an existing
 * hojo through HojoHolder and copies its ID and YukoKikan. Any other kbn instead reports a
 * DuplicateCode error when the number key already matches a hojo under that kamoku.
 */
package WelneVio.AcMstConv;

import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CHojokamokuRec;
import AcData.CInputRestrict;
import AcData.CKamokuRec;
import AcData.CPatternRec;
import AcData.CRefTables;
import AcData.CZeiKbnRec;
import AcData.MstRec.CHojokamokuMst;
import AcData.MstRec.CMstRec;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.CRefArray;
import CmData.CRefRec;

import java.util.Arrays;
import java.util.List;

public class CCnvHojokamokuRec extends CCnvMstRec {

	/**
	 * The base date is stored in m_Date. Every code, name and tax lookup, and hasZeikbn, use it.
	 */
	public CCnvHojokamokuRec(CDateRec KijunDate) {
		m_Date = KijunDate;
	}

	private boolean IsBumonKanri;
	{
		IsBumonKanri = CAppInfo.getAppInfo().isBumonKanri();
	}

	private CInputRestrict InputRestrict = CAppInfo.getAppInfo().InputRestrict;

	private CDateRec m_Date;
	public String m_KamokuCD;
	private CHojokamokuRec m_Hojo;
	public String m_PatternMeisho;
	private String m_PatternCD;
	private CPatternRec m_Pattern;
	public String m_SumBumonMeisho;
	private String m_SumBumonCD;
	private CBumonRec m_SumBumon;
	public CKamokuRec m_Kamoku;
	public String m_ZeiKbnVal;
	private String m_ZeiKbnCD;
	private CZeiKbnRec m_ZeiKbn;

	@Override
	public void henkan(CCnvMstErrorHolder holder) throws CAcException {
		m_Kamoku = toKamoku(holder);
		super.henkan(holder);
		// The base's ID is cleared. When kbn is "1", setMyItemsOnMstRec sets the ID from m_Hojo
		// instead.
		m_ID = null;
		m_Pattern = toPattern(holder);
		// Empty strings rather than null stand for codes that did not resolve.
		m_PatternCD = (m_Pattern == null ? "" : m_Pattern.ID);
		m_SumBumon = toSumBumon(holder);
		m_SumBumonCD = (m_SumBumon == null ? "" : m_SumBumon.ID);
		m_ZeiKbn = toZeiKbnRec(holder);
		m_ZeiKbnCD = (m_ZeiKbn == null ? "" : m_ZeiKbn.ID);
	}

	@Override
	protected int getMaxKetaForID() { return 12; }

	@Override
	protected int getMaxKetaForSeishikiMeisho() { return 30; }

	@Override
	protected int getMaxKetaForHyojiMeisho() { return 16; }

	@Override
	protected int getMaxKetaForNumberKey() { return 9; }

	@Override
	protected int getMaxKetaForKanaKey() { return 8; }

	@Override
	protected int getMaxKetaForRomanKey() { return 8; }

	@Override
	protected CMstRec createMstRec() {
		return new CHojokamokuMst();
	}

	@Override
	protected void setMyItemsOnMstRec(CMstRec mstRec) {
		CHojokamokuMst rec = (CHojokamokuMst)mstRec;
		rec.ZeiKbnID = m_ZeiKbnCD;
		rec.ZeiKbnRec = m_ZeiKbn;
		rec.SumBumonCD= m_SumBumonCD;
		rec.SumBumon = m_SumBumon;
		rec.PatternCD= m_PatternCD;
		rec.HasTorihiki= true;
		// Kbn "1" writes Status 4, and any other kbn writes Status 3.
		if (m_DataKbn.equals("1")) {
			rec.Status = 4;
			rec.ID = (m_Hojo == null ? null : m_Hojo.ID);
			rec.YukoKikan = m_Hojo.YukoKikan;
		} else {
			rec.Status = 3;
		}
	}

	@Override
	protected String toDataKbn(CCnvMstErrorHolder holder) {
		String DataKbn = m_DataKbn;
		if (isBlank(DataKbn)) {
			DataKbn = "0";
		} else {
			if (!DataKbn.equals("0") && !DataKbn.equals("1")) {
				holder.addError_InvalidKbn(m_lineNo, "データ区分", m_DataKbn);
			}
		}
		return DataKbn;
	}

	@Override
	public boolean numberKeyIsRomanNumber() {
		return true;
	}

	/**
	 * A blank code gives a Blank error. A kamoku that is found but has no hojo gives ExtraHojoCD
	 * and null, so the later steps treat the kamoku as missing.
	 */
	private CKamokuRec toKamoku(CCnvMstErrorHolder holder) {
		String kamokuCD = m_KamokuCD;
		if (isBlank(kamokuCD)) {
			holder.addError_Blank(m_lineNo, "科目");
			return null;
		} else {
			CRefRec[] list = getKamoku(kamokuCD);
			CKamokuRec rtn = (CKamokuRec)holder.KamokuHolder.getRefRec(m_lineNo, list, kamokuCD, true);
			if (rtn != null && !rtn.HasHojo) {
				holder.addError_ExtraHojoCD(m_lineNo, "科目", kamokuCD);
				return null;
			}
			return rtn;
		}
	}

	@Override
	protected String toNumberKey(CCnvMstErrorHolder holder) {
		m_Hojo = null;
		String numberKey = super.toNumberKey(holder);
		if (isBlank(numberKey)) {
			holder.addError_Blank(m_lineNo, "検索コード");
			return numberKey;
		}
		if (m_Kamoku == null) {
			return numberKey;
		}
		CRefRec[] list = getHojo(m_Kamoku.ID, numberKey);
		if (m_DataKbn.equals("1")) {
			m_Hojo = (CHojokamokuRec)holder.HojoHolder.getRefRec(m_lineNo, list, numberKey, true);
			return m_Hojo == null ? "" : m_Hojo.NumberKey;
		} else {
			if (list.length == 0 || list[0] == null) {
				return numberKey;
			}
			holder.addError_DuplicateCode(m_lineNo, "検索コード", numberKey);
			return numberKey;
		}
	}

	/**
	 * A blank name is allowed, and a name given while IsBumonKanri is false is an ExtraValue
	 * error.
	 */
	private CPatternRec toPattern(CCnvMstErrorHolder holder) {
		String OriginalText = m_PatternMeisho;
		if (isBlank(OriginalText)) {
			return null;
		}
		if (!IsBumonKanri) {
			holder.addError_ExtraValue(m_lineNo, "部門構成パターン", m_PatternMeisho);
			return null;
		}
		CRefRec[] list = getPattern(OriginalText);
		return (CPatternRec)holder.PatternHolder.getRefRec(m_lineNo, list, OriginalText, true);
	}

	/**
	 * A sum bumon is required exactly when a pattern resolved. The lookup is restricted to
	 * m_PatternCD.
	 */
	private CBumonRec toSumBumon(CCnvMstErrorHolder holder) {
		String OriginalText = m_SumBumonMeisho;
		if (m_Pattern == null) {
			if (isBlank(OriginalText)) {
				return null;
			} else {
				holder.addError_ExtraValue(m_lineNo, "集計部門", OriginalText);
				return null;
			}
		} else {
			if (isBlank(OriginalText)) {
				holder.addError_Blank(m_lineNo, "集計部門");
				return null;
			}
		}
		if (!IsBumonKanri) {
			holder.addError_ExtraValue(m_lineNo, "集計部門", OriginalText);
			return null;
		}
		CRefRec[] list = getBumon(m_PatternCD, OriginalText);
		return (CBumonRec)holder.SumBumonHolder.getRefRec(m_lineNo, list, OriginalText, true);
	}

	/**
	 * The kamoku's tax check is skipped when m_Kamoku is null, so the tax lookup still runs after
	 * a kamoku error.
	 */
	private CZeiKbnRec toZeiKbnRec(CCnvMstErrorHolder holder) {
		String OriginalText = m_ZeiKbnVal;
		if (isBlank(OriginalText)) {
			return null;
		}
		if (m_Kamoku != null && !m_Kamoku.hasZeikbn(m_Date)) {
			holder.addError_ExtraValue(m_lineNo, "税区分", OriginalText);
			return null;
		}
		CRefRec[] list = getZeiKbn(OriginalText);
		return (CZeiKbnRec)holder.ZeiKbnHolder.getRefRec(m_lineNo, list, OriginalText, true);
	}

	private CRefRec[] getKamoku(String CodePart) {
		// 有効期間を考慮したデータの絞込みを行う。
		return CRefTables.getRawKamoku().getRefRecByCode(CodePart, m_Date, false);
	}

	/**
	 * Searches the given kamoku's hojo table by code at m_Date.
	 */
	private CRefRec[] getHojo(String KamokuCD, String CodePart) {
		return CRefTables.getRawHojokamoku(KamokuCD).getRefRecByCode(CodePart, m_Date, false);
	}

	/**
	 * Returns an empty array when the pattern table, or its subset restricted by InputRestrict, is
	 * missing.
	 */
	private CRefRec[] getPattern(String HyojiMeisho) {
		CRefArray mst = CRefTables.getPattern(null);
		if (mst == null) return new CPatternRec[0];
		// 入力制限情報に応じて絞込み。
		mst = mst.getMatchedArray(InputRestrict.getPatternCD());
		if (mst == null) return new CPatternRec[0];
		return mst.getRefRecByHyojiMeisho(HyojiMeisho, m_Date);
	}

	private CRefRec[] getBumon(String PatternCD, String HyojiMeisho) {
		CRefArray mst = CRefTables.getBumon(PatternCD);
		if (mst == null) return new CBumonRec[0];
		// 入力制限情報に応じて絞込み。
		List<String> SumBumonCDs = InputRestrict.getSumBumonCDs() == null ? null : Arrays.asList(InputRestrict.getSumBumonCDs());
		mst = mst.getMatchedArray(SumBumonCDs);
		if (mst == null) return new CBumonRec[0];
		return mst.getRefRecByHyojiMeisho(HyojiMeisho, m_Date);
	}

	/**
	 * Matches by display name first and falls back to a code match only when no name matches. For
	 * example, text that names no tax kbn but equals a code resolves by code.
	 */
	private CRefRec[] getZeiKbn(String CodePart) {
		CRefArray data = CRefTables.getZeiKbn();
		if (data == null) return new CZeiKbnRec[0];
		CRefRec[] list = data.getRefRecByHyojiMeisho(CodePart, m_Date);
		if (list == null || list.length == 0) {
			list = data.getRefRecByCode(CodePart, m_Date);
		}
		return list;
	}
}
