/*
 * Holds one CSV row of meisai-henkan master data, checks it and turns it into a
 * CMoneyLookMeisaiHenkanMst. The constructor captures the current fiscal year, its kishu date and
 * two app flags; the date is used for every master lookup. henkan validates each field in turn,
 * resolves kamoku, hojo, bumon, torihikisaki and the renkei account, and reports problems to the
 * error holder. getMstRec must run after henkan, since it reads the resolved records and
 * normalised strings that henkan leaves in the fields.
 */
package WelneVio.AcMoneyLookMeisaiHenkanConv;

import AcData.CAcDataConstant;
import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CBzTorihikisakiRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.MstRec.CAcNendo;
import AcData.MstRec.CMoneyLookMeisaiHenkanMst;
import AcData.MstRec.CMstRec;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;

public class CCnvMLMeisaiHenkanRec {

	// CSV入力項目
	public int	m_lineNo;

	public String	m_PRIORITY;		// 優先度
	public String	m_JOGAIFLG;		// 除外フラグ 0 / 1:除外する
	public String	m_RENKEITYPE;	// 連携タイプ
	public String	m_RENKEIKOUZASYM;	// 連携元口座
	public String	m_PAYMENTTYPE;	// 種別 1,2,3
	public String	m_SEARCHTYPE;	// 明細摘要(検索形式)
	public String	m_SEARCHTEKIYO;	// 明細摘要(検索文言)
	public String	m_KINGAKUFROM;	// 金額(From)　カンマは除外
	public String	m_KINGAKUTO;	// 金額(To)　カンマは除外
	public String	m_KAMOKUCDKEY;	// 科目コード
	public String	m_HOJOCDKEY;	// 補助科目コード
	public String	m_BUMONCDKEY;	// 部門コード
	public String	m_TORIHIKICD;	// 取引先コード
	public String	m_TORIHIKITEXT;	// 取引先テキスト
	public String	m_TEKIYO;		// 仕訳作成時の摘要

	private CAcNendo Nendo;
	private CDateRec m_Date;

	private boolean isTorihikisakiZankanri;
	private boolean useSonotaTorihikisaki;

	//出力マスターレコード・設定項目
	private CRefRec RenkeiKozaRec;

	private CKamokuRec KamokuRec;
	private CHojokamokuRec HojoRec;
	private CBumonRec BumonRec;
	private CBzTorihikisakiRec TorihikiRec;

	private String TorihikiText;

	private byte jogaiFlg = 0;
	private byte searchType = -1;
	private byte renkeiType = CAcDataConstant.RENKEITYPE_BANK;

	/**
	 * The year, date and flags are read once per row, so every lookup in this row uses the same
	 * kishu date.
	 */
	public CCnvMLMeisaiHenkanRec() {
		Nendo = CAppInfo.getAppInfo().AcNendoInfo.CurrentNendo;
		m_Date = Nendo.getKishu();
		isTorihikisakiZankanri = CAppInfo.getAppInfo().isTorihikiZanKanri();
		useSonotaTorihikisaki = CAppInfo.getAppInfo().UseSonotaTorihikisaki;
	}

	/**
	 * The order matters: toHojoRec and toBumonRec read KamokuRec, and the torihiki branch reads
	 * jogaiFlg, KamokuRec and HojoRec.
	 */
	public void henkan(CCnvMLMeisaiHenkanMstErrorHolder errorholder) throws CAcException {

		// Priority is required, must not be zero or negative, and is limited to 4 digits; for
		// example "12345" gets a digit-count error but is kept as it is.
		m_PRIORITY = toLong(errorholder, "優先度", m_PRIORITY, 4, true, true);

		// jogaiFlg changes only when the value is 0 or 1; otherwise it stays 0, so the row is
		// still treated as not excluded.
		if (chkByteCode(errorholder, "除外フラグ", m_JOGAIFLG, new byte[] {0, 1})) {
			jogaiFlg = parsebyte(m_JOGAIFLG);
		}

		// If the type is not one of the three known types, toRenkeiRec returns null without adding
		// a second error.
		renkeiType = toRenkeiType(errorholder, "連携タイプ", m_RENKEITYPE);
		RenkeiKozaRec = toRenkeiRec(errorholder, "連携元口座", m_RENKEIKOUZASYM, renkeiType);
		// Only validated here; getMstRec parses the value again.
		chkByteCode(errorholder, "種別", m_PAYMENTTYPE, new byte[] {1, 2, 3});

		if (chkByteCode(errorholder, "明細摘要(検索形式)", m_SEARCHTYPE, new byte[] {1, 2, 3, 4, 9})) {
			searchType = parsebyte(m_SEARCHTYPE);
		}
		// 検索形式9以外は検索文言必須
		m_SEARCHTEKIYO = toTrimKeta(errorholder, "明細摘要(検索文言)", m_SEARCHTEKIYO, 70, 9 != searchType, false);

		// The amounts are optional with no minus check; a blank value becomes "", and zero is
		// accepted without an error.
		m_KINGAKUFROM = toLong(errorholder, "金額(From)", m_KINGAKUFROM, 11, false, false);
		m_KINGAKUTO = toLong(errorholder, "金額(To)", m_KINGAKUTO, 11, false, false);
		chkKingakuRange(errorholder, "金額範囲", m_KINGAKUFROM, m_KINGAKUTO);

		// On an excluded row (flag 1) these codes are not allowed, and any code given is reported
		// as extra.
		KamokuRec = toKamokuRec(errorholder, "科目コード", m_KAMOKUCDKEY, !(jogaiFlg == 1));
		HojoRec = toHojoRec(errorholder, "補助科目コード", m_HOJOCDKEY, !(jogaiFlg == 1));
		BumonRec = toBumonRec(errorholder, "部門コード", m_BUMONCDKEY, !(jogaiFlg == 1));

		if (jogaiFlg == 1) {
			// 除外フラグ1
			if (! isBlank(m_TORIHIKICD)) {
				errorholder.addError_ExtraValue(m_lineNo, "取引先コード", m_TORIHIKICD);
			}
		}
		else {
			// 除外フラグON以外
			if (hasTorihiki(KamokuRec, HojoRec)) {
				// Under balance management the code is resolved to a record. A sonota record takes
				// the input text when there is one, otherwise its display name; any other record
				// always uses its display name.
				if (isTorihikisakiZankanri) {
					TorihikiRec = toTorihikiRec(errorholder, "取引先コード", m_TORIHIKICD);

					if (TorihikiRec != null) {
						if (TorihikiRec.isSonota()) {
							if ((m_TORIHIKITEXT != null) && m_TORIHIKITEXT.length() > 0) {
								TorihikiText = m_TORIHIKITEXT;
							}
							else {
								TorihikiText = TorihikiRec.HyojiMeisho;
							}
						}
						else {
							TorihikiText = TorihikiRec.HyojiMeisho;
						}
					}
				}
				else {
					// Without balance management the free text is stored and no torihikisaki code
					// is kept.
					TorihikiText = m_TORIHIKITEXT;
					TorihikiRec = null;	// ※その他コードを編集しない
				}
			}
			else {
				// 科目・補助等で取引先が発生しない
				// 発生しない場合、補助まで登録されて取引先コードがある場合
				if ((KamokuRec != null) && isTorihikisakiZankanri) {
					if ((m_TORIHIKICD != null) && m_TORIHIKICD.length() > 0) {
						errorholder.addError_ExtraValue(m_lineNo, "取引先コード", m_TORIHIKICD);
					}
				}
			}
		}

		// The posting tekiyo is optional and allowed, and is cut to 70 with a warning when it is
		// too long.
		m_TEKIYO = toTrimKeta(errorholder, "仕訳作成時の摘要", m_TEKIYO, 70, false, true);
	}

	/**
	 * 出力マスターレコード
	 */
	public CMstRec getMstRec() {
		// Blank or unparsable numeric fields become 0 through parselong and parsebyte.
		CMoneyLookMeisaiHenkanMst mst = new CMoneyLookMeisaiHenkanMst();
		mst.Status = 3;

		mst.Priority      = parselong(m_PRIORITY);
		mst.JogaiFlg          = parsebyte(m_JOGAIFLG);
		mst.RenkeiType    = renkeiType;
		mst.RenkeiKoza    = RenkeiKozaRec.ID;

		mst.setPaymentType(parsebyte(m_PAYMENTTYPE));

		mst.setSearchType(parsebyte(m_SEARCHTYPE));
		mst.SearchTekiyo = m_SEARCHTEKIYO;
		mst.KingakuFrom   = parselong(m_KINGAKUFROM);
		mst.KingakuTo     = parselong(m_KINGAKUTO);

		// Only non-excluded rows carry posting fields. Hojo and bumon IDs are read under the same
		// hasHojokamoku and hasBumon conditions that made toHojoRec and toBumonRec resolve them.
		if (mst.isNotJogai() ) {
			//NOT 除外フラグON
			mst.KamokuCd = KamokuRec.ID;

			if (KamokuRec.hasHojokamoku()) {
				mst.HojoCd = HojoRec.ID;
			}

			if (KamokuRec.hasBumon(m_Date)) {
				mst.BumonCd = BumonRec.ID;
			}

			if (TorihikiRec != null) {
				mst.TorihikiCd = TorihikiRec.ID;
			}

			mst.TorihikiText = TorihikiText;
			mst.Tekiyo       = m_TEKIYO;
		}

		mst.setup(Nendo);
		return mst;
	}

	/**
	 * 数値項目のチェック(空欄・数値・0・マイナス・桁数)
	 */
	private String toLong(CCnvMLMeisaiHenkanMstErrorHolder errorholder, String name, String value, int sukumiMaxKeta,
			boolean isRequired, boolean isRequiredMinus) {
		// Returns the input unchanged, commas included, or "" when it is blank. Errors are only
		// reported. For example, "1,234" is parsed as 1234 and returned as "1,234". A zero counts
		// as invalid only when the field is required.
		if (isBlank(value)) {
			if (isRequired) {
				errorholder.addError_Blank(m_lineNo, name);
			}

			return "";
		}

		String s = value.replaceAll(",", "");
		long y = 0;

		try {
			y = Long.parseLong(s);
		} catch (NumberFormatException e) {
			errorholder.addError_InvalidNumber(m_lineNo, name, value);
			return value;
		}

		if (y == 0) {
			if (isRequired) {
				errorholder.addError_InvalidCode(m_lineNo, name, value);
			}
			return value;
		}

		if (isRequiredMinus) {
			if (isMinusNumber(s)) {
				errorholder.addError_MynusNumber(m_lineNo, name, value);
			}
		}

		// The digit count is taken on the comma-stripped string, so "1,000,000" counts as 7.
		if (isKetaOver(s, sukumiMaxKeta)) {
			errorholder.addError_KetaOver(m_lineNo, name + "(整数" + sukumiMaxKeta + "桁)", value);
		}

		return value;
	}

	/**
	 * 値が許可コードのいずれかかのチェック
	 */
	private boolean chkByteCode(CCnvMLMeisaiHenkanMstErrorHolder errorholder, String name, String value, byte[] codeArray) {
		// Commas are removed and the rest is parsed as a byte. For example, "2" against {1,2,3} is
		// accepted, while "5" or "abc" gives an invalid-code error and false. A blank value gives
		// a blank error instead.
		if (isBlank(value)) {
			errorholder.addError_Blank(m_lineNo, name);
			return false;
		}

		String tmp = value.replaceAll(",", "");

		byte val = 0;
		try {
			val = Byte.parseByte(tmp);

			for (int i = 0; i < codeArray.length; i++){
				if (val == codeArray[i]) {
					return true;
				}
			}

		}catch (NumberFormatException e) {
		}

		errorholder.addError_InvalidCode(m_lineNo, name, value);
		return false;
	}

	/**
	 * 金額範囲(From ≦ To)のチェック
	 */
	private boolean chkKingakuRange(CCnvMLMeisaiHenkanMstErrorHolder errorholder, String name, String fromVale, String toValue) {
		// ToValueが存在しない場合、範囲を取らないのでCheckなし
		String sTo = toValue.replaceAll(",", "");

		// This relies on toLong having turned null or blank amounts into "". A To of 0 or blank
		// means no upper bound, and a blank From counts as 0. For example, From "5,000" and To
		// "1,000" report "5,000 ～ 1,000".
		long to = 0;
		try {
			if (isBlank(toValue)) {
				to = 0;
			}
			else {
				to = Long.parseLong(sTo);
			}
		} catch (NumberFormatException e) {
			// 数値でない場合は範囲チェックしない
			return true;
		}

		if (to == 0) {
			return true;
		}

		String sFrom = fromVale.replaceAll(",", "");

		long from = 0;
		try {
			if (isBlank(fromVale)) {
				from = 0;
			}
			else {
				from = Long.parseLong(sFrom);
			}
		} catch (NumberFormatException e) {
			// 数値でない場合は範囲チェックしない
			return true;
		}

		if (from <= to) {
			return true;
		}

		// 無効値配置
		errorholder.addError_InvalidRange(m_lineNo, name, fromVale + " ～ " + toValue);

		return false;
	}

	/**
	 * Trimする桁数は、文字列カット
	 */
	private String toTrimKeta(CCnvMLMeisaiHenkanMstErrorHolder errorholder, String errmsg, String str, int keta,
			boolean isRequired, boolean isAllowed) {
		// A blank value is returned as it is. A non-blank value on an optional field that is not
		// allowed is reported and cleared. A value longer than keta, as measured by
		// CSjis.lengthSJis, is cut and reported.
		if (isBlank(str)) {
			if (isRequired) {
				errorholder.addError_Blank(m_lineNo, errmsg);
			}

			return str;
		}

		if (!isRequired) {
			if (!isAllowed) {
				// 無効項目値存在
				errorholder.addError_ExtraValue(m_lineNo, errmsg, str);
				return "";
			}
		}

		if (isKetaOver(str, keta)) {
			str = trimKeta(str, keta);
			errorholder.addError_TrimmedKeta(m_lineNo, errmsg, str );
		}

		return str;
	}

	// 連携タイプ文字列 -> byte
	private byte toRenkeiType(CCnvMLMeisaiHenkanMstErrorHolder errorholder, String errmsg, String code) {

		// getByte_RenkeiType returns -1 for an unknown code, and that -1 is passed on to
		// toRenkeiRec.
		byte type = CAcDataConstant.getByte_RenkeiType(code);
		if (type == -1) {
			errorholder.addError_InvalidCode(m_lineNo, errmsg, code);
		}

		return type;
	}

	/**
	 * 連携タイプ毎の一覧から表示名称で連携元口座を取得
	 */
	private CRefRec toRenkeiRec(CCnvMLMeisaiHenkanMstErrorHolder errorholder, String errmsg, String hyojimeisho, byte type) {

		if (isBlank(hyojimeisho)) {
			errorholder.addError_Blank(m_lineNo, errmsg);
			return null;
		}

		// 「全て」表記を(全て)へ編集
		if (hyojimeisho.equals("全て")) {
			hyojimeisho = "(全て)";
		}

		CRefArray refarray = null;
		switch (type) {
		case CAcDataConstant.RENKEITYPE_BANK:
			refarray = CRefTables.getMoneyLookRenkeiWithAll(true);
			break;
		case CAcDataConstant.RENKEITYPE_TSUCHO:
			refarray = CRefTables.getPassBankRenkeiWithAll();
			break;
		case CAcDataConstant.RENKEITYPE_GRP:
			refarray = CRefTables.getRenkeiGrpArray();
			break;
		default:
			return null;
		}

		// All records with that display name at the kishu date are handed to the holder, which
		// picks one or reports it.
		CRefRec[] refrecs = refarray.getRefRecByHyojiMeisho(hyojimeisho, m_Date);
		return errorholder.RenkeiKozaHolder.getRefRec(m_lineNo, refrecs, hyojimeisho, true);
	}

	/**
	 * The code is looked up by code in the raw kamoku table at the kishu date; any not-found or
	 * other report is left to KamokuHolder.
	 */
	private CKamokuRec toKamokuRec(CCnvMLMeisaiHenkanMstErrorHolder errorholder, String errmsg, String code, boolean isAllowed) {
		if (isAllowed) {
			if (isBlank(code)) {
				errorholder.addError_Blank(m_lineNo, errmsg);
				return null;
			}

			CRefRec[] refrecs = CRefTables.getRawKamoku().getRefRecByCode(code, m_Date, false);
			return (CKamokuRec) errorholder.KamokuHolder.getRefRec(m_lineNo, refrecs, code, true);
		}

		if (!isBlank(code)) {
			errorholder.addError_ExtraValue(m_lineNo, errmsg, code);
		}

		return null;
	}

	private CHojokamokuRec toHojoRec(CCnvMLMeisaiHenkanMstErrorHolder errorholder, String errmsg, String code, boolean isAllowed) {
		if (isAllowed) {
			// A null kamoku has already been reported, so no second error is added.
			if (KamokuRec == null) {
				// 科目否定済
				return null;
			}

			if (! KamokuRec.hasHojokamoku()) {
				// 科目が補助を所持しない科目なら
				if (! isBlank(code)) {
					errorholder.addError_ExtraValue(m_lineNo, errmsg, code);
				}

				return null;
			}

			// 補助ありの科目
			String sKamoku = KamokuRec.NumberKey + " " + KamokuRec.HyojiMeisho.trim();

			if (isBlank(code)) {
				errorholder.addError_Blank(m_lineNo, "[" + sKamoku + "]の補助科目");
				return null;
			}

			// A sonota code returns the kamoku's sonota record without looking anything up.
			if (CHojokamokuRec.isSonotaByCode(code)) {
				return CHojokamokuRec.getSonota(KamokuRec.ID);
			}

			CRefRec[] refrecs = CRefTables.getRawHojokamoku(KamokuRec.ID).getRefRecByCode(code, m_Date, false);
			return (CHojokamokuRec) errorholder.HojoHolder.getRefRec(m_lineNo, refrecs, code, true);
		}

		if (!isBlank(code)) {
			errorholder.addError_ExtraValue(m_lineNo, errmsg, code);
		}

		return null;
	}

	private CBumonRec toBumonRec(CCnvMLMeisaiHenkanMstErrorHolder errorholder, String errmsg, String code,boolean isAllowed) throws CAcException {

		if (isAllowed) {
			// As with hojo, this depends on KamokuRec having been set before the call.
			if (KamokuRec == null) {
				// 科目否定済
				return null;
			}

			if (! KamokuRec.hasBumon(m_Date)) {
				// 科目が部門を所持しない科目なら
				if (! isBlank(code)) {
					errorholder.addError_ExtraValue(m_lineNo, errmsg, code);
				}

				return null;
			}

			// 部門ありの科目
			if (isBlank(code)) {
				errorholder.addError_Blank(m_lineNo, errmsg);
				return null;
			}

			CRefRec[] refrecs = CRefTables.getRawInpBumon().getRefRecByCode(code, m_Date, false);
			return (CBumonRec) errorholder.BumonHolder.getRefRec(m_lineNo, refrecs, code, true);
		}

		if (!isBlank(code)) {
			errorholder.addError_ExtraValue(m_lineNo, errmsg, code);
		}

		return null;
	}

	/**
	 * A blank code, or one not found, falls back to the sonota record when sonota is enabled; a
	 * missing code is then only a warning. A deleted or out-of-period record is reported as an
	 * error but still returned.
	 */
	private CBzTorihikisakiRec toTorihikiRec(CCnvMLMeisaiHenkanMstErrorHolder errorholder,  String errmsg, String code) throws CAcException {
		// 取引先
		if (isBlank(code)) {
			if (useSonotaTorihikisaki) {
				return CBzTorihikisakiRec.getSonota(0);
			}
			else {
				errorholder.addError_Blank(m_lineNo, errmsg);
			}

			return null;
		}

		CBzTorihikisakiRec rec = (CBzTorihikisakiRec) CRefTables.getRawBZTorihikisakiWithSonota().get(code);

		if (rec == null) {
			if (useSonotaTorihikisaki) {
				errorholder.addTorihikisakiError_NoMst(m_lineNo, code, true);	// Warning
				return CBzTorihikisakiRec.getSonota(0);
			}
			else {
				// エラー
				errorholder.addTorihikisakiError_NoMst(m_lineNo, code, false);		// Warning不可
			}

			return null;
		}

		if (rec.isDeleted()) {
			// エラー
			errorholder.addTorihikisakiError_DeletedMst(m_lineNo, code, false);
		}
		else if (! rec.inRange(m_Date)){
			// 期間外
			// エラー
			errorholder.addTorihikisakiError_OutOfKikanMst(m_lineNo, code, false);
		}

		return rec;
	}

	/**
	 * Strings made only of whitespace count as blank.
	 */
	private boolean isBlank(String str) {

		return (str == null || str.trim().length() == 0);
	}

	/**
	 * Length is measured with CSjis.lengthSJis, not with String.length.
	 */
	private boolean isKetaOver(String value, int maxKeta) {
		// 無値はfalse
		if (isBlank(value)) return false;

		if (CSjis.lengthSJis(value) > maxKeta) {
			return true;
		}

		return false;
	}

	// 桁数Trim
	private String trimKeta(String s, int maxKeta) {

		// 無値は無値
		if (s == null || s.trim().length() == 0) return s;

		// Trailing spaces are trimmed before the cut so they do not use up the limit, and again
		// after it so the cut does not leave trailing spaces.
		s =  CSjis.AcRightTrim(s);
		s = CSjis.trimAsSJis(s, maxKeta);
		s = CSjis.AcRightTrim(s);
		return s;
	}

	// 負数判定
	private boolean isMinusNumber(String str) {
		// Any value that does not parse as an int is treated as not negative.
		int i = 0;
		try {
			i = Integer.parseInt(str);
		} catch (Exception e) {
			return false;
		}

		return (i < 0)? true: false;
	}

	/**
	 * String -> long
	 */
	private long parselong(String s) {
		// Commas are removed first, so "1,500" gives 1500 and "" gives 0.
		s = s.replaceAll(",", "");
		try {
			return  Long.parseLong(s);
		}
		catch (NumberFormatException e) {
			return 0;
		}
	}

	// String -> byte
	private byte parsebyte(String s) {
		s = s.replaceAll(",", "");
		try {
			return  Byte.parseByte(s);
		}
		catch (NumberFormatException e) {
			return 0;
		}
	}

	// 科目･補助に取引先が発生するかの判定
	private boolean hasTorihiki(CKamokuRec kamoku, CHojokamokuRec hojo) {
		// Torihikisaki applies only when the kamoku allows it. If the kamoku has hojo, a hojo must
		// also be resolved and must allow it too.
		if (kamoku == null) {
			return false;
		}

		if (! kamoku.hasTorihiki()) {
			return false;
		}

		if (kamoku.hasHojokamoku()) {
			if (hojo == null) {
				return false;
			}
			if (! hojo.hasTorihiki()) {
				return false;
			}
		}

		return true;
	}

}
