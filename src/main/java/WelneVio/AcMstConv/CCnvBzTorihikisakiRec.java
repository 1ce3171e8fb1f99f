/*
 * Validates one CCnvBzTorihikisakiRec row, whose fields are still raw text, and converts it for a
 * CBzTorihikisakiMst. henkan runs the base checks and then each field converter. Each converter
 * reports problems to the holder under m_lineNo and returns the value to store, which is null when
 * the input is blank. The order of these steps matters: DateKey is parsed before the pattern and
 * bumon lookups that filter by it, and m_PatternCD is set before toSumBumon searches bumon under
 * that pattern. setMyItemsOnMstRec then copies the converted values onto the master record.
 */
package WelneVio.AcMstConv;

import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CBzTorihikisakiRec;
import AcData.CInputRestrict;
import AcData.CPatternRec;
import AcData.CRefTables;
import AcData.MstRec.CBzTorihikisakiMst;
import AcData.MstRec.CMstRec;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CTextFilter;

import java.util.Arrays;
import java.util.List;

public class CCnvBzTorihikisakiRec extends CCnvMstRec {

	/**
	 * Read once per instance. When it is false, any non-blank pattern name is reported as an extra
	 * value and converts to null.
	 */
	private boolean IsBumonKanri;
	{
		IsBumonKanri = CAppInfo.getAppInfo().isBumonKanri();
	}

	/**
	 * Narrows the candidate patterns and sum bumon before the lookup by display name.
	 */
	private CInputRestrict InputRestrict = CAppInfo.getAppInfo().InputRestrict;
	/**
	 * Raw date text; toDateKey parses it into DateKey.
	 */
	public String m_DateKey;
	public CDateRec DateKey;
	public String m_Tel;
	public String m_PatternMeisho;
	public String m_SumBumonMeisho;
	private String m_PatternCD;
	private CPatternRec m_Pattern;
	private String m_SumBumonCD;
	private CBumonRec m_SumBumon;
	public String m_Yubin;
	public String m_Address1;
	public String m_Address2;
	public String m_Tantousha;

	@Override
	public void henkan(CCnvMstErrorHolder holder) throws CAcException {
		super.henkan(holder);
		DateKey = toDateKey(holder);
		m_Tel = toTel(holder);
		m_Pattern = toPattern(holder);
		// An empty string rather than null when no pattern resolved. getBumon receives this code.
		m_PatternCD = (m_Pattern == null ? "" : m_Pattern.ID);
		m_SumBumon = toSumBumon(holder);
		m_SumBumonCD = (m_SumBumon == null ? "" : m_SumBumon.ID);
		m_Yubin = toYubin(holder);
		m_Address1 = toAddress1(holder);
		m_Address2 = toAddress2(holder);
		m_Tantousha = toTantousha(holder);
	}

	/**
	 * Length limits passed to isKetaOver. The values differ from CCnvHojokamokuRec, for example 40
	 * against 30 for the formal name.
	 */
	@Override
	protected int getMaxKetaForID() { return 12; }

	@Override
	protected int getMaxKetaForSeishikiMeisho() { return 40; }

	@Override
	protected int getMaxKetaForHyojiMeisho() { return 24; }

	@Override
	protected int getMaxKetaForNumberKey() { return 12; }

	@Override
	protected int getMaxKetaForKanaKey() { return 8; }

	@Override
	protected int getMaxKetaForRomanKey() { return 8; }

	/**
	 * These five limits are not overrides. Only this class's own converters use them.
	 */
	protected int getMaxKetaForTel() { return 11; }

	protected int getMaxKetaForYubin() { return 8; }

	protected int getMaxAddress1() { return 60; }

	protected int getMaxAddress2() { return 60; }

	protected int getMaxTantousha() { return 40; }

	@Override
	protected CMstRec createMstRec() {
		return new CBzTorihikisakiMst();
	}

	@Override
	protected void setMyItemsOnMstRec(CMstRec mstRec) {
		CBzTorihikisakiMst rec = (CBzTorihikisakiMst)mstRec;
		rec.DateKey = DateKey;
		rec.Tel = m_Tel;
		rec.PatternCD = m_PatternCD;
		rec.SumBumonCD = m_SumBumonCD;
		rec.ZipCode = m_Yubin;
		rec.Address1 = m_Address1;
		rec.Address2 = m_Address2;
		rec.Tantousha = m_Tantousha;
	}

	@Override
	protected String getSonotaID() {
		return CBzTorihikisakiRec.getSonotaID();
	}

	@Override
	public boolean numberKeyIsRomanNumber() {
		return false;
	}

	@Override
	protected String toID(CCnvMstErrorHolder holder) {
		String ID = m_ID;
		if (isBlank(ID)) {
			holder.addError_Blank(m_lineNo, "コード");
			return ID;
		}
		if (isKetaOver(ID, getMaxKetaForID())) {
			holder.addError_KetaOver(m_lineNo, "コード", ID);
		}
		if (!CTextFilter.checkNum(ID)) {
			holder.addError_InvalidNumber(m_lineNo, "コード", ID);
		}
		if (ID.equals(getSonotaID())) {
			holder.addError_IsSonota(m_lineNo, "コード", ID);
		}
		return ID;
	}

	@Override
	protected String toNumberKey(CCnvMstErrorHolder holder) {
		return m_ID;
	}

	/**
	 * A blank date is allowed and gives null with no error. When checkDate returns non-zero, an
	 * error is logged and null is returned, so the later lookups run with a null date.
	 */
	private CDateRec toDateKey(CCnvMstErrorHolder holder) {
		String key = m_DateKey;
		if (isBlank(key)) {
			return null;
		}
		CDateRec rec = new CDateRec(key);
		if (rec.checkDate() != 0) {
			holder.addError_InvalidDate(m_lineNo, "日付キー", key);
			return null;
		}
		return rec;
	}

	/**
	 * Blank gives null. The numeric and length checks can both fire, and the text is still
	 * returned.
	 */
	protected String toTel(CCnvMstErrorHolder holder) {
		String Tel = m_Tel;
		if (isBlank(Tel)) {
			return null;
		}
		if (!CTextFilter.checkNum(Tel)) {
			holder.addError_InvalidNumber(m_lineNo, "電話番号", Tel);
		}
		if (isKetaOver(Tel, getMaxKetaForTel())) {
			holder.addError_KetaOver(m_lineNo, "電話番号", Tel);
		}
		return Tel;
	}

	/**
	 * PatternHolder.getRefRec turns the candidate list found by display name into the record
	 * stored for this line.
	 */
	private CPatternRec toPattern(CCnvMstErrorHolder holder) {
		String OriginalText = m_PatternMeisho;
		if (isBlank(OriginalText)) {
			return null;
		}
		if (!IsBumonKanri) {
			holder.addError_ExtraValue(m_lineNo, "部門構成パターン", OriginalText);
			return null;
		}
		CRefRec[] list = getPattern(OriginalText);
		return (CPatternRec)holder.PatternHolder.getRefRec(m_lineNo, list, OriginalText, true);
	}

	/**
	 * Returns an empty array when the pattern table, or its subset restricted by InputRestrict, is
	 * missing.
	 */
	private CRefRec[] getPattern(String HyojiMeisho) {
		CRefArray mst = CRefTables.getPattern(null);
		if (mst == null) return new CPatternRec[0];
		mst = mst.getMatchedArray(InputRestrict.getPatternCD());
		if (mst == null) return new CPatternRec[0];
		return mst.getRefRecByHyojiMeisho(HyojiMeisho, DateKey);
	}

	private CRefRec[] getBumon(String PatternCD, String HyojiMeisho) {
		CRefArray mst = CRefTables.getBumon(PatternCD);
		if (mst == null) return new CBumonRec[0];
		// A null restriction list is passed through to getMatchedArray as null.
		List<String> SumBumonCDs = InputRestrict.getSumBumonCDs() == null ? null : Arrays.asList(InputRestrict.getSumBumonCDs());
		mst = mst.getMatchedArray(SumBumonCDs);
		if (mst == null) return new CBumonRec[0];
		return mst.getRefRecByHyojiMeisho(HyojiMeisho, DateKey);
	}

	/**
	 * A sum bumon is expected exactly when a pattern resolved. With no pattern, a non-blank name
	 * is an ExtraValue error. With a pattern, a blank name is a Blank error.
	 */
	private CBumonRec toSumBumon(CCnvMstErrorHolder holder) {
		String OriginalText = m_SumBumonMeisho;
		if (m_Pattern == null) {
			if (isBlank(OriginalText)) {
				return null;
			}
			holder.addError_ExtraValue(m_lineNo, "集計部門", OriginalText);
			return null;
		}
		if (isBlank(OriginalText)) {
			holder.addError_Blank(m_lineNo, "集計部門");
			return null;
		}
		if (!IsBumonKanri) {
			holder.addError_ExtraValue(m_lineNo, "集計部門", OriginalText);
			return null;
		}
		CRefRec[] list = getBumon(m_PatternCD, OriginalText);
		return (CBumonRec)holder.SumBumonHolder.getRefRec(m_lineNo, list, OriginalText, true);
	}

	/**
	 * Same pattern as toTel, with an 8-character limit.
	 */
	protected String toYubin(CCnvMstErrorHolder holder) {
		String Yubin = m_Yubin;
		if (isBlank(Yubin)) {
			return null;
		}
		if (!CTextFilter.checkNum(Yubin)) {
			holder.addError_InvalidNumber(m_lineNo, "郵便番号", Yubin);
		}
		if (isKetaOver(Yubin, getMaxKetaForYubin())) {
			holder.addError_KetaOver(m_lineNo, "郵便番号", Yubin);
		}
		return Yubin;
	}

	/**
	 * The addresses and the person in charge are checked for length only; their content is not
	 * validated.
	 */
	protected String toAddress1(CCnvMstErrorHolder holder) {
		String address1 = m_Address1;
		if (isBlank(address1)) {
			return null;
		}
		if (isKetaOver(address1, getMaxAddress1())) {
			holder.addError_KetaOver(m_lineNo, "住所１", address1);
		}
		return address1;
	}

	protected String toAddress2(CCnvMstErrorHolder holder) {
		String address2 = m_Address2;
		if (isBlank(address2)) {
			return null;
		}
		if (isKetaOver(address2, getMaxAddress2())) {
			holder.addError_KetaOver(m_lineNo, "住所２", address2);
		}
		return address2;
	}

	protected String toTantousha(CCnvMstErrorHolder holder) {
		String Tantousha = m_Tantousha;
		if (isBlank(Tantousha)) {
			return null;
		}
		if (isKetaOver(Tantousha, getMaxTantousha())) {
			holder.addError_KetaOver(m_lineNo, "担当者", Tantousha);
		}
		return Tantousha;
	}
}
