/*
 * Holds one imported master row as text and converts it in place. henkan runs the to* steps; each
 * one reads a raw field, records any problem in the shared CCnvMstErrorHolder under m_lineNo, and
 * writes back the normalized value. Problems are collected rather than thrown, so a bad value is
 * kept or cut to length and the rest of the row still converts. Subclasses supply the length
 * limits and the record type. getMstRec builds the master record from the converted fields, so
 * henkan must run first.
 */
package WelneVio.AcMstConv;

import AcData.MstRec.CMstRec;

import CmData.CAcException;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CSjis;
import CmData.CTextFilter;
import CmData.CYukoKikanKanri;

/**
 * 汎用マスタのための汎用変換レコード。
 */
public abstract class CCnvMstRec {

	/** 行番号 */
	public int m_lineNo;
	/** データ区分(0 または 9) */
	public String m_DataKbn;
	/**ＩＤ */
	public String m_ID;
	/** 正式名称 */
	public String m_SeishikiMeisho;
	/** 略称表示 */
	public String m_HyojiMeisho;
	/** 検索コード */
	public String m_NumberKey;
	/** 検索カナ */
	public String m_KanaKey;
	/** ローマ字表記 */
	public String m_RomanKey;
	/** 有効期間開始 */
	public String m_YukoKikanStart;
	/** 有効期間終了 */
	public String m_YukoKikanEnd;

	/**
	 * ＩＤの最大桁を返します。
	 * @return int
	 */
	protected abstract int getMaxKetaForID();

	/**
	 * 正式名称の最大桁を返します。
	 * @return int
	 */
	protected abstract int getMaxKetaForSeishikiMeisho();

	/**
	 * 略称表示の最大桁を返します。
	 * @return int
	 */
	protected abstract int getMaxKetaForHyojiMeisho();

	/**
	 * 検索コードの最大桁を返します。
	 * @return int
	 */
	protected abstract int getMaxKetaForNumberKey();

	/**
	 * 検索カナの最大桁を返します。
	 * @return int
	 */
	protected abstract int getMaxKetaForKanaKey();

	/**
	 * ローマ字の最大桁を返します。
	 * @return int
	 */
	protected abstract int getMaxKetaForRomanKey();

	/**
	 * 対応するマスタレコードを生成します。
	 * @return CMstRec
	 */
	protected abstract CMstRec createMstRec();


	/**
	 * 検索コードがローマ数字を含むかを返します。
	 * @return boolean
	 */
	public abstract boolean numberKeyIsRomanNumber();

	/**
	 * 自分と同じ内容で変換処理を行います。
	 * @param holder CCnvMstErrorHolder
	 * @throws CAcException
	 */
	public void henkan(CCnvMstErrorHolder holder) throws CAcException {
		m_DataKbn       = toDataKbn(holder);
		m_ID 		= toID(holder);
		m_SeishikiMeisho 	= toSeishikiMeisho(holder);
		m_HyojiMeisho 		= toHyojiMeisho(holder);
		m_NumberKey 	= toNumberKey(holder);
		m_KanaKey 		= toKanaKey(holder);
		m_RomanKey 		= toRomanKey(holder);
		m_YukoKikanStart 	= toYukoKikanStart(holder);
		m_YukoKikanEnd 	= toYukoKikanEnd(holder);
	}

	/**
	 * このクラスで保持しているデータからその領域に対応する
	 * マスタレコードを構成し、返します。
	 * @return CMstRec
	 * @throws CAcException
	 */
	public CMstRec getMstRec() throws CAcException {
		CMstRec rec = createMstRec();
		// Status is 5 for kbn "9" and 4 for anything else, including an invalid kbn such as "5",
		// which toDataKbn reported but kept.
		rec.Status 			= (short)(m_DataKbn.equals("9") ? 5 : 4);
		rec.ID 			= m_ID;
		rec.SeishikiMeisho 		= m_SeishikiMeisho;
		rec.HyojiMeisho 		= m_HyojiMeisho;
		rec.NumberKey 		= m_NumberKey;
		rec.KanaKey 		= m_KanaKey;
		rec.RomanKey 		= m_RomanKey;
		// Blank or invalid dates were turned to null by henkan and are passed as null to
		// CYukoKikanKanri.
		rec.YukoKikan 		= new CDateRange(
			CYukoKikanKanri.getStartDate(m_YukoKikanStart, false), 
			CYukoKikanKanri.getEndDate(m_YukoKikanEnd, false));
		// Runs last so that a subclass can add to, or overwrite, any field set above.
		setMyItemsOnMstRec(rec);
		return rec;
	}

	/**
	 * マスタレコードに、自分だけの特有項目をセットします。
	 * @param rec CMstRec
	 */
	protected void setMyItemsOnMstRec(CMstRec rec) {

	}

	/**
	 * データ区分を返します。
	 * @param holder CCnvMstErrorHolder
	 * @return String
	 */
	protected String toDataKbn(CCnvMstErrorHolder holder) {
		// A blank kbn defaults to "0". A non-blank value other than "0" or "9" is reported but
		// still returned unchanged.
		if(isBlank(m_DataKbn)) {
			return "0";
		} else if(!m_DataKbn.equals("0") && !m_DataKbn.equals("9")) {
			holder.addError_InvalidKbn(m_lineNo, "データ区分", m_DataKbn);
		}
		return m_DataKbn;
	}

	/**
	 * ＩＤの変換を行います。
	 * @param holder CCnvMstErrorHolder
	 * @return String
	 */
	protected String toID(CCnvMstErrorHolder holder) {
		String ret = m_ID;
		// The ID is optional: null or whitespace is returned as is, with no error.
		if(isBlank(ret)) {
			return ret;
		}

		// The three checks are independent, so one ID can get several errors, and the ID is never
		// shortened.
		if(isKetaOver(ret, getMaxKetaForID())) {
			holder.addError_KetaOver(m_lineNo, "ID", ret);
		}

		if(!CTextFilter.checkNum(ret)) {
			holder.addError_InvalidNumber(m_lineNo, "ID", ret);
		}

		// By default getSonotaID returns null, so equals is false and this check never fires.
		if(ret.equals(getSonotaID())) {
			holder.addError_IsSonota(m_lineNo, "ID", ret);
		}

		return ret;
	}

	/**
	 * その他扱いとするIDを返します。該当しない場合はnullです。
	 * @return String
	 */
	protected String getSonotaID() {
		return null;
	}

	/**
	 * 正式名称の変換を行います。
	 * @param holder CCnvMstErrorHolder
	 * @return String
	 */
	protected String toSeishikiMeisho(CCnvMstErrorHolder holder) {
		String ret = m_SeishikiMeisho;

		// The name is required. An over-long name is cut by trimKeta to the subclass limit, and
		// the error shows the cut value rather than the original.
		if(isBlank(ret)) {
			holder.addError_Blank(m_lineNo, "正式名称");
		} else if(isKetaOver(ret, getMaxKetaForSeishikiMeisho())) {
			ret = trimKeta(ret, getMaxKetaForSeishikiMeisho());
			holder.addError_TrimmedKeta(m_lineNo, "正式名称", ret);
		}
		return ret;
	}

	/**
	 * 略称表示の変換を行います。
	 * @param holder CCnvMstErrorHolder
	 * @return String
	 */
	protected String toHyojiMeisho(CCnvMstErrorHolder holder) {
		String ret = m_HyojiMeisho;
		if(isBlank(ret)) {
			holder.addError_Blank(m_lineNo, "略称");
		} else if(isKetaOver(ret, getMaxKetaForHyojiMeisho())) {
			ret = trimKeta(ret, getMaxKetaForHyojiMeisho());
			holder.addError_TrimmedKeta(m_lineNo, "略称", ret);
		}
		return ret;
	}

	/**
	 * 検索コードの変換を行います。
	 * @param holder CCnvMstErrorHolder
	 * @return String
	 */
	protected String toNumberKey(CCnvMstErrorHolder holder) {
		String ret = m_NumberKey;

		if(isBlank(ret)) return ret;

		// The format check only reports. The value is kept and still goes on to the length check
		// below.
		if(!numberKeyIsRomanNumber()) {
			if (!CTextFilter.checkNum(ret)) {
				holder.addError_InvalidNumber(m_lineNo, "検索コード", ret);
			}
		} else {
			if (!CTextFilter.checkNumRoman2(ret)) {
				holder.addError_InvalidNumRoman(m_lineNo, "検索コード", ret);
			}
		}

		if(isKetaOver(ret, getMaxKetaForNumberKey())) {
			String tmp = ret;
			ret = trimKeta(ret, getMaxKetaForNumberKey());
			// The message shows the text before and after the cut, joined by an arrow.
			holder.addError_TrimmedKeta(m_lineNo, "検索コード", tmp + " → " + ret);
		}

		return ret;
	}

	/**
	 * 検索カナの変換を行います。
	 * @param holder CCnvMstErrorHolder
	 * @return String
	 */
	protected String toKanaKey(CCnvMstErrorHolder holder) {
		String ret = m_KanaKey;

		if(isBlank(ret)) return ret;

		// getKana rewrites the text, and any change is reported with the before and after text.
		// The length limit is then checked on the rewritten value.
		ret = CTextFilter.getKana(m_KanaKey);
		if(!m_KanaKey.equals(ret)) {
			holder.addError_InvalidChar(m_lineNo, "検索カナ", m_KanaKey + " → " + ret, false);
		}

		if(isKetaOver(ret, getMaxKetaForKanaKey())) {
			String tmp = ret;
			ret = trimKeta(ret, getMaxKetaForKanaKey());
			holder.addError_TrimmedKeta(m_lineNo, "検索カナ", tmp + " → " + ret);
		}

		return ret;
	}

	/**
	 * ローマ字表示の変換を行います。
	 * @param holder CCnvMstErrorHolder
	 * @return String
	 */
	protected String toRomanKey(CCnvMstErrorHolder holder) {
		String ret = m_RomanKey;

		if(isBlank(ret)) return ret;

		// Follows the same pattern as the kana key, with getRoman doing the rewrite.
		ret = CTextFilter.getRoman(m_RomanKey);
		if(!m_RomanKey.equals(ret)) {
			holder.addError_InvalidChar(m_lineNo, "ローマ字", m_RomanKey + " → " + ret, false);
		}

		if(isKetaOver(ret, getMaxKetaForRomanKey())) {
			String tmp = ret;
			ret = trimKeta(ret, getMaxKetaForRomanKey());
			holder.addError_TrimmedKeta(m_lineNo, "ローマ字", tmp + " → " + ret);
		}

		return ret;
	}

	/**
	 * 有効期間開始の変換を行います。
	 * @param holder CCnvMstErrorHolder
	 * @return String
	 */
	protected String toYukoKikanStart(CCnvMstErrorHolder holder) {
		String ret = m_YukoKikanStart;

		if(isBlank(ret)) return null;

		// A nonzero checkDate result means the text is not a valid date. It is reported and
		// dropped to null rather than kept.
		if(new CDateRec(ret).checkDate() != 0) {
			holder.addError_InvalidDate(m_lineNo, "使用開始日", ret);
			return null;
		}

		return ret;
	}

	/**
	 * 有効期間終了の変換を行います。
	 * @param holder CCnvMstErrorHolder
	 * @return String
	 */
	protected String toYukoKikanEnd(CCnvMstErrorHolder holder) {
		String ret = m_YukoKikanEnd;

		if(isBlank(ret)) return null;

		if(new CDateRec(ret).checkDate() != 0) {
			holder.addError_InvalidDate(m_lineNo, "使用終了日", ret);
			return null;
		}

		return ret;
	}





	/**
	 * テキストが empty かどうかを判定します。
	 * @param str 判定したいテキスト
	 * @return strがnullであるか空白のみの場合はtrue、それ以外はfalse
	 */
	protected boolean isBlank(String str) {

		// Whitespace-only text counts as blank, so "  " is treated like null everywhere in this
		// class.
		if(str == null || str.trim().length() == 0) {
			return true;
		}

		return false;
	}

	/**
	 * テキストが桁数をオーバしているかを判定します。
	 * nullの場合はfalseを返します。
	 * @param str 判定したいテキスト
	 * @param keta 最大桁
	 * @return オーバしていたらtrue、そうでなければfalse
	 */
	protected boolean isKetaOver(String str, int keta) {

		// Blank text is never over the limit. Otherwise the length is measured by
		// CSjis.lengthSJis, not by String.length.
		if(str == null || str.trim().length() == 0) {
			return false;
		}

		if(CSjis.lengthSJis(str) > keta) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * マスタで許可されている桁数（keta）に内容を切り取ります。
	 * 後ろの空白部分は編集します。
	 * @param str 判定したいテキスト
	 * @param keta 最大桁
	 * @return マスタ設定桁以下の文字に変換した文字列
	 */
	protected String trimKeta(String str, int keta) {

		// Blank text is returned unchanged, so null stays null.
		if(str == null || str.trim().length() <= 0) {
			return str;
		} else {

			// まず後ろに何もない事を保証させて、
			// 変換後、後ろのスペースもない事にする。
			str = CSjis.AcRightTrim(str);
			// Right-trimming before the cut keeps trailing spaces from counting toward the limit.
			// Trimming again removes any spaces the cut leaves at the new end.
			str = CSjis.trimAsSJis(str, keta);
			str = CSjis.AcRightTrim(str);
			return str;
		}
	}


}
