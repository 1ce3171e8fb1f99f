/*
 * Validates one imported fixed-asset row, held as raw strings in public fields, and turns it into
 * a CKoteishisanMst master record. henkan must run first. It checks the fields in a fixed order
 * and reports every problem to the error holder against m_lineNo. It replaces each field with its
 * checked text, and private fields cache parsed values that later checks read: start date,
 * depreciation flag and method, useful life and subsidy amount. getMstRec then parses the stored
 * text into the record, has refresh recompute derived amounts until they stop changing, and runs
 * finalCheck on the recomputed values. Numeric parsing strips commas throughout, and text that
 * will not parse becomes zero when the record is built.
 */
package WelneVio.AcKoteishisanConv;

import AcData.CAcDataConstant;
import AcData.CBumonRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CMstArray;
import AcData.CRefTables;
import AcData.MstRec.CAcNendo;
import AcData.MstRec.CKoteishisanMst;
import AcData.MstRec.CMstRec;

import CmData.CAcException;
import CmData.CCmConstant;
import CmData.CCmMstRec;
import CmData.CDateRec;
import CmData.CRefRec;
import CmData.CSjis;

/**
 * 固定資産データ
 */
public class CCnvKoteishisan
{
	// ↓↓↓ 「数値」はカンマ区切りを含む場合があるので注意
	
	/**
	 * 固定資産番号 : 数値(最大10桁) / 必須
	 */
	public String m_no1;
	/**
	 * 固定資産番号枝番 : 数値(2桁) / 空白時は00
	 */
	public String m_no2;
	/**
	 * 達人連携コード : 半角英数(4桁) / 省略可
	 */
	public String m_tatsujinCd;
	/**
	 * 固定資産名称 : 50桁 / 必須
	 */
	public String m_meisho;
	/**
	 * 数量 : 数量(整数6桁+小数2桁) / 必須
	 */
	public String m_suryo;
	/**
	 * 部門CD : 部門キー / 部門管理時は必須
	 */
	public String m_bumonCodeKey;
	/**
	 * 部門
	 */
	public CBumonRec m_bumonRec;
	/**
	 * 科目CD : 科目キー / 必須
	 */
	public String m_kamokuCodeKey;
	/**
	 * 科目
	 */
	public CKamokuRec m_kamokuRec;
	/**
	 * 補助科目CD : 補助科目キー / 補助科目を持つ科目の場合は必須
	 */
	public String m_hojoCodeKey;
	/**
	 * 補助科目
	 */
	public CHojokamokuRec m_hojoRec;
	/**
	 * 取得年月日 / 必須
	 */
	public String m_shutokuDate;
	/**
	 * 取得価額 : 金額(10桁) / 必須
	 */
	public String m_shutokuKakaku;
	/**
	 * 事業供用開始日 / 必須
	 */
	public String m_jigyoDateFrom;
	/**
	 * Parsed business-start date, set in henkan only when the start date passed toDate. While it
	 * is null, the end and decrease dates get no lower bound, toShokyakuHouhou leaves the method
	 * unset and isHissuKishuKingaku returns false. getMstRec stores this same object as the
	 * record's JigyoDateFrom.
	 */
	private CDateRec m_jigyoDateFromDateRec = null;
	/**
	 * 事業供用終了日 / 省略可
	 */
	public String m_jigyoDateTo;
	/**
	 * 残存割合 : 割合(0-100,整数3桁+小数2桁)
	 */
	public String m_zanzonWariai;
	/**
	 * 残存可能限度割合 : 割合(0-100,整数3桁+小数2桁)
	 */
	public String m_zanzonGendoWariai;
	/**
	 * 備忘価額 : 金額(10桁) / 空白時は1
	 */
	public String m_biboKakaku;
	/**
	 * 減少年月日
	 */
	public String m_genshoDate;
	/**
	 * 減少事由 : 1、2、3、9
	 */
	public String m_genshoJiyu;
	/**
	 * 償却可否 : 1:償却可、0:償却否
	 */
	public String m_skFlg;
	/**
	 * Parsed depreciation flag. It is -1 until toShokyakuFlg parses the text and stays -1 when the
	 * flag is blank or not an integer, which isShokyakuKa treats as not depreciable.
	 */
	private int m_skFlgInt = -1;
	/**
	 * 償却方法を選択 : 1:定率法、2:定額法、3:旧定率法、4:旧定額法
	 */
	public String m_skHou;
	/**
	 * Parsed depreciation method. It stays -1 when the method text does not parse, the start date
	 * is missing or the value is not allowed for the start date. getMstRec writes it to SkHou
	 * through String.valueOf, so "-1" can reach the record. isTeiritsu reads it to test for method
	 * 1.
	 */
	private int m_skHouInt = -1;
	/**
	 * 耐用年数 : 数値(3桁) / 償却可の場合は必須
	 */
	public String m_taiyoNensu;
	/**
	 * Useful life as an int, read by the rate helpers' "< 2" and "< 3" tests. toTaiyoNensu sets it
	 * to -1 when the checked text cannot be parsed, including the "" that toLong returns for a
	 * blank, so such rows take the zero-rate paths.
	 */
	private int m_taiyoNensuInt;
	/**
	 * 償却率 : 割合(0-100,整数3桁+小数2桁) / 耐用年数2年未満は0
	 */
	public String m_skRitsu;
	/**
	 * 保証率 : 割合(0-100,整数3桁+小数2桁) / 定率法かつ耐用年数3年以上の場合のみ
	 */
	public String m_hoshoRitsu;
	/**
	 * 改定償却率 : 割合(0-100,整数3桁+小数2桁) / 定率法かつ耐用年数3年以上の場合のみ
	 */
	public String m_kaiteiSkRitsu;
	/**
	 * 改定取得価額 : 金額(10桁) / 定率法の場合のみ
	 */
	public String m_kaiteiShutokuKakaku;
	/**
	 * 増減償却額 : 金額(10桁) / マイナス可
	 */
	public String m_zogenSk;
	/**
	 * 償却超過（不足）累計額 : 金額(10桁) / マイナス可
	 */
	public String m_skChokaRuikei;
	/**
	 * 期首帳簿価額 : 金額(10桁)
	 */
	public String m_kishuChobo;
	/**
	 * 期首減価償却累計額 : 金額(10桁)
	 */
	public String m_kishuGenkaSkRuikei;
	/**
	 * 摘要 : 50桁
	 */
	public String m_tekiyo;
	/**
	 * 国庫補助金 : 金額(10桁)
	 */
	public String m_hojokin;
	/**
	 * Per-row subsidy flag, set by toHojokin to true only when the subsidy amount parses as
	 * greater than zero. It gates the repayment, reversal-method, opening-amount and
	 * current-reversal helpers.
	 */
	private boolean m_isUseHojokn;
	/**
	 * Parsed subsidy amount, compared against the repayment subsidy in toShokanHojokin.
	 */
	private long m_hojokinLong;
	/**
	 * 償還補助金 : 金額(10桁)
	 */
	public String m_shokanHojokin;
	/**
	 * 入金予定年数分子 : 数値(半角2桁)
	 */
	public String m_nyukinYoteiNensuBunshi;
	/**
	 * 入金予定年数分母 : 数値(半角2桁)
	 */
	public String m_nyukinYoteiNensuBunbo;
	/**
	 * 国庫補助金取崩方法 : 半角数値(1、2)
	 */
	public String m_hojokinTkHou;
	/**
	 * 国庫補助金期首金額 : 金額(10桁)
	 */
	public String m_hojokinKishu;
	/**
	 * 国庫補助金取崩期首累計額 : 金額(10桁)
	 */
	public String m_hojokinTkKishuRuikei;
	/**
	 * 当期国庫補助金取崩額 : 金額(10桁)
	 */
	public String m_tokiHojokinTk;
	
	/** この行の行番号 */
	public int m_lineNo;
	
	/** 年度マスター */
	private CAcNendo m_nendo;
	/** 支店CD */
	private String m_shitencd;
	
	/**
	 * 入力値をチェックし、変換する
	 */
	public void henkan(CCnvKoteishisanErrorHolder holder,
							String shitencd,
							CAcNendo nendo,
							boolean isUseHojokin,
							String cd_kokuHojokin1,
							String cd_kokuHojokin2,
							CMstArray curKoteishisanMasters)
		throws CAcException
	{
		// henkan must run before getMstRec, which reads the fiscal year, branch code and resolved
		// records stored here.
		m_nendo = nendo;
		m_shitencd = shitencd;
		
		// Each validator reports errors but still returns the input text, or "" / null for a
		// blank, so one bad field never stops the checks that follow on the same row.
		m_no1 = toNo1(holder, "\u56fa\u5b9a\u8cc7\u7523\u756a\u53f7");
		m_no2 = toNo2(holder, "\u56fa\u5b9a\u8cc7\u7523\u756a\u53f7\u679d\u756a");
		m_tatsujinCd = toNumRoman(holder, m_lineNo, "\u9054\u4eba\u9023\u643a\u30b3\u30fc\u30c9", m_tatsujinCd, 4, false); // チェックと作成
		m_meisho = toString(holder, m_lineNo, "\u56fa\u5b9a\u8cc7\u7523\u540d\u79f0", m_meisho, 50, true); // チェックのみ
		// Quantity must be non-blank, non-zero and non-negative, with at most 6 integer and 2
		// fraction digits; there is no 0-100 range check here.
		m_suryo = toDouble(holder, m_lineNo, "\u6570\u91cf", m_suryo, 6, 2, true, false, true, false); // チェックと作成
		m_bumonRec = toBumonRec(holder, "\u90e8\u9580", nendo);
		// The subject and sub-subject are looked up as of the fiscal year's opening date. The
		// sub-subject lookup needs the subject resolved on this line, so the two must stay in this
		// order.
		m_kamokuRec = toKamokuRec(holder, "\u79d1\u76ee", nendo.getKishu());
		m_hojoRec = toHojoRec(holder, "\u88dc\u52a9\u79d1\u76ee", nendo.getKishu(), m_kamokuRec);

		// When both codes are non-blank, a row is rejected only if its subject and sub-subject IDs
		// match the pair. Otherwise, when the first code is non-null, the subject ID alone is
		// compared against it.
		if ((cd_kokuHojokin1 != null) && !cd_kokuHojokin1.trim().equals("") && (cd_kokuHojokin2 != null) && !cd_kokuHojokin2.trim().equals(""))
		{
			// 国庫補助金
			if ((m_kamokuRec != null) && (m_hojoRec != null) && m_kamokuRec.ID.equals(cd_kokuHojokin1) && m_hojoRec.ID.equals(cd_kokuHojokin2))
			{
				holder.addFormatError(m_lineNo, 131085, "\u56fd\u5eab\u88dc\u52a9\u91d1\u306e\u79d1\u76ee\u306f\u9078\u629e\u4e0d\u53ef\uff1a" + m_kamokuRec.NumberKey +
																		"[" + m_kamokuRec.HyojiMeisho + "]" + "/" +
																		m_hojoRec.NumberKey +
																		"[" + m_hojoRec.HyojiMeisho + "]");
			}
		}
		else if (cd_kokuHojokin1 != null)
		{
			// 国庫補助金
			if ((m_kamokuRec != null) && m_kamokuRec.ID.equals(cd_kokuHojokin1))
			{
				holder.addFormatError(m_lineNo, 131085, "\u56fd\u5eab\u88dc\u52a9\u91d1\u306e\u79d1\u76ee\u306f\u9078\u629e\u4e0d\u53ef\uff1a" + m_kamokuRec.NumberKey +
																		"[" + m_kamokuRec.HyojiMeisho + "]");
			}
		}
		// The acquisition and business-start dates may not fall after the fiscal year-end
		// (getKimatsu), and they have no lower bound.
		m_shutokuDate = toDate(holder, m_lineNo, "\u53d6\u5f97\u5e74\u6708\u65e5", m_shutokuDate, true, null, m_nendo.getKimatsu());
		m_shutokuKakaku = toLong(holder, m_lineNo, "\u53d6\u5f97\u4fa1\u984d", m_shutokuKakaku, 10, true, true); // チェックと作成
		m_jigyoDateFrom = toDate(holder, m_lineNo, "\u4e8b\u696d\u4f9b\u7528\u958b\u59cb\u65e5", m_jigyoDateFrom, true, null, m_nendo.getKimatsu());
		// The start date is cached before the end-date, decrease-date, method and residual-ratio
		// checks, because each of them reads m_jigyoDateFromDateRec.
		if( m_jigyoDateFrom != null )
		{
			m_jigyoDateFromDateRec = new CDateRec(m_jigyoDateFrom);
		}
		// The end date may not precede the start date. With no valid start date it has no lower
		// bound, and a blank is allowed.
		m_jigyoDateTo = toDate(holder, m_lineNo, "\u4e8b\u696d\u4f9b\u7528\u7d42\u4e86\u65e5", m_jigyoDateTo, false, m_jigyoDateFromDateRec, null);
		m_zanzonWariai = toZanzonWariari(holder, "\u6b8b\u5b58\u5272\u5408");
		m_zanzonGendoWariai = toZanzonGendoWariai(holder, "\u6b8b\u5b58\u53ef\u80fd\u9650\u5ea6\u5272\u5408");
		m_biboKakaku = toBiboKakaku(holder, "\u5099\u5fd8\u4fa1\u984d");
		m_genshoDate = toDate(holder, m_lineNo, "\u6e1b\u5c11\u5e74\u6708\u65e5", m_genshoDate, false, m_jigyoDateFromDateRec, null);
		m_genshoJiyu = toGenshoJiyu(holder, "\u6e1b\u5c11\u4e8b\u7531");
		// toShokyakuFlg sets m_skFlgInt, which isShokyakuKa reads next. It must therefore run
		// before both the depreciation block and the subsidy block.
		m_skFlg = toShokyakuFlg(holder, "\u511f\u5374\u53ef\u5426");
		if(isShokyakuKa())
		{
			// Order matters inside this block. The method sets m_skHouInt, which isTeiritsu reads,
			// and the useful life sets m_taiyoNensuInt, which the rate helpers below compare.
			m_skHou = toShokyakuHouhou(holder, "\u511f\u5374\u65b9\u6cd5");
			m_taiyoNensu = toTaiyoNensu(holder, "\u8010\u7528\u5e74\u6570");
			m_skRitsu = toShokyakuRitsu(holder, "\u511f\u5374\u7387");
			m_hoshoRitsu = toHoshoRitsu(holder, "\u4fdd\u8a3c\u7387");	// 定率法以外は0
			m_kaiteiSkRitsu = toKaiteiSkRitsu(holder, "\u6539\u5b9a\u511f\u5374\u7387"); // 定率法以外は0
			m_kaiteiShutokuKakaku = toKaiteiShutokuKakaku(holder, "\u6539\u5b9a\u53d6\u5f97\u4fa1\u984d"); // 定率法以外は0
			m_zogenSk = toZogenShutokuKakaku(holder, "\u5897\u6e1b\u511f\u5374\u984d");
			m_skChokaRuikei = toShokyakuChokaRuikei(holder, "\u511f\u5374\u8d85\u904e\uff08\u4e0d\u8db3\uff09\u7d2f\u8a08\u984d");
			m_kishuGenkaSkRuikei = toKishuGenkaSkRuikei(holder, "\u671f\u9996\u6e1b\u4fa1\u511f\u5374\u7d2f\u8a08\u984d");
		}
		else
		{
			// 償却可否が"否"になっていた場合は、以下は設定不可
			m_skHouInt = 0;
			// Forcing these values means getMstRec stores SkHou "0", useful life 0 and zero rates
			// and amounts, whatever the row contained.
			m_skHou = "";
			m_taiyoNensuInt = 0;
			m_taiyoNensu = "0";
			m_skRitsu = "0";
			m_hoshoRitsu = "0";
			m_kaiteiSkRitsu = "0";
			m_kaiteiShutokuKakaku = "0";
			m_zogenSk = "0";
			m_skChokaRuikei = "0";
			m_kishuGenkaSkRuikei = "0";
		}
		// The opening book value is checked whether or not the asset is depreciable. A blank
		// becomes "", which parselong later turns into 0.
		m_kishuChobo = toLong(holder, m_lineNo, "\u671f\u9996\u5e33\u7c3f\u4fa1\u984d", m_kishuChobo, 10, false, true); // 任意入力
		m_tekiyo = toString(holder, m_lineNo, "\u6458\u8981", m_tekiyo, 50, false); // チェックのみ
		// isUseHojokin is the caller's switch for the subsidy columns. It is separate from
		// m_isUseHojokn, which toHojokin sets from this row's own amount.
		if(isUseHojokin)
		{
			// toHojokin must come first because it sets m_isUseHojokn and m_hojokinLong, which the
			// following helpers read.
			m_hojokin = toHojokin(holder, "\u56fd\u5eab\u88dc\u52a9\u91d1");
			m_shokanHojokin = toShokanHojokin(holder, "\u511f\u9084\u88dc\u52a9\u91d1");
			// The numerator is validated before the denominator because toNyukinYoteiNensuBunbo
			// compares the denominator against this field.
			m_nyukinYoteiNensuBunshi = toLong(holder, m_lineNo, "\u5165\u91d1\u4e88\u5b9a\u5e74\u6570\u5206\u5b50", m_nyukinYoteiNensuBunshi, 2, false, true); // チェック
			m_nyukinYoteiNensuBunbo = toNyukinYoteiNensuBunbo(holder, "\u5165\u91d1\u4e88\u5b9a\u5e74\u6570\u5206\u6bcd");
			if(isShokyakuKa())
			{
				m_hojokinTkHou = toHojokinTkHou(holder, "\u56fd\u5eab\u88dc\u52a9\u91d1\u53d6\u5d29\u65b9\u6cd5");
				m_hojokinTkKishuRuikei = toHojokinTkKishuRuikei(holder, "\u56fd\u5eab\u88dc\u52a9\u91d1\u53d6\u5d29\u671f\u9996\u7d2f\u8a08\u984d");
			}
			else
			{
				m_hojokinTkHou = String.valueOf(0);
				m_hojokinTkKishuRuikei = "0";
			}
			// The opening subsidy amount is required only when isHissuKishuKingaku holds;
			// otherwise toHojokinKishu returns "0".
			m_hojokinKishu = toHojokinKishu(holder, "\u56fd\u5eab\u88dc\u52a9\u91d1\u671f\u9996\u91d1\u984d");
			m_tokiHojokinTk = toTokiHojokinTk(holder, "\u5f53\u671f\u56fd\u5eab\u88dc\u52a9\u91d1\u53d6\u5d29\u984d");
		}
		else
		{
			// 国庫補助金を使用しない
			m_hojokin = "0";
			m_shokanHojokin = "0";
			m_nyukinYoteiNensuBunshi = "0";
			m_nyukinYoteiNensuBunbo = "0";
			m_hojokinTkHou = "";
			m_hojokinKishu = "0";
			m_hojokinTkKishuRuikei = "0";
			m_tokiHojokinTk = "0";
		}
		
		// 重複チェック
		// 固定資産番号＋枝番(年度.支店CD＋固定資産番号＋固定資産番号枝番)が重複していないかチェック
		String id = CKoteishisanMst.createID(m_shitencd, m_nendo.KiNo, m_no1, CCmConstant.format(2, parselong(m_no2)));
		int minIdx = curKoteishisanMasters.getMinIndex();
		int maxIdx = curKoteishisanMasters.getMaxIndex();
		for(int i = minIdx; i < maxIdx; i++)
		{
			if( ((CCmMstRec)curKoteishisanMasters.get(i)).ID.equals(id) )
			{
				holder.addFormatError(m_lineNo, 131084, "\u56fa\u5b9a\u8cc7\u7523\u756a\u53f7\uff1a" + m_no1 + " \u56fa\u5b9a\u8cc7\u7523\u756a\u53f7\u679d\u756a\uff1a" + m_no2);
				break;
			}
		}
	}
	
	/**
	 * 固定資産マスタを作成する
	 */
	public CMstRec getMstRec(CCnvKoteishisanErrorHolder holder, byte[] kessanKbnFlg, boolean isUseHojokin)
		throws CAcException
	{
		// Builds the record from the text henkan checked. parselong, parsedouble and parseint turn
		// blank or bad text into 0, so fields that failed validation do not throw here.
		CKoteishisanMst rec = new CKoteishisanMst();
		rec.setID(m_shitencd, m_nendo.KiNo, m_no1, CCmConstant.format(2, parselong(m_no2)));
		rec.TatsujinCD = m_tatsujinCd;
		rec.SeishikiMeisho = m_meisho;
		rec.HyojiMeisho = m_meisho;
		rec.Suryo = parsedouble(m_suryo);
		// The department and sub-subject are optional, but the subject ID is read without a null
		// test, so this relies on henkan having resolved a subject.
		if(m_bumonRec != null)
		{
			rec.BumonCd = m_bumonRec.ID;
		}
		rec.KamokuCd = m_kamokuRec.ID;
		if(m_hojoRec != null)
		{
			rec.HojoCd = m_hojoRec.ID;
		}

		rec.ShutokuDate = new CDateRec(m_shutokuDate);

		rec.ShutokuKakaku = parselong(m_shutokuKakaku);
		// The date record cached by henkan is reused instead of being parsed again.
		rec.JigyoDateFrom = m_jigyoDateFromDateRec;
		if(m_jigyoDateTo != null)
		{
			rec.JigyoDateTo = new CDateRec(m_jigyoDateTo);
		}
		rec.ZanzonWariai = parsedouble(m_zanzonWariai);
		rec.ZanzonGendoWariai = parsedouble(m_zanzonGendoWariai);
		if(m_genshoDate != null)
		{
			rec.GenshoDate = new CDateRec(m_genshoDate);
		}
		rec.GenshoJiyu = m_genshoJiyu;
		rec.Tekiyo = m_tekiyo;
		rec.SkFlg = m_skFlg;
		// The method comes from the cached int, not from the m_skHou text, so it is "0" for
		// non-depreciable rows and "-1" when the method was never accepted.
		rec.SkHou = String.valueOf(m_skHouInt);
		rec.TaiyoNensu = m_taiyoNensuInt;
		rec.SkRitsu = parsedouble(m_skRitsu);
		rec.HoshoRitsu = parsedouble(m_hoshoRitsu);
		rec.KaiteiSkRitsu = parsedouble(m_kaiteiSkRitsu);
		rec.setKaiteiShutokuKakaku(parselong(m_kaiteiShutokuKakaku));
		rec.ZogenSk = parselong(m_zogenSk);
		rec.SkChokaRuikei = parselong(m_skChokaRuikei);
		rec.KishuChobo = parselong(m_kishuChobo);
		rec.KishuGenkaSkRuikei = parselong(m_kishuGenkaSkRuikei);
		rec.ShokanHojokin = parselong(m_shokanHojokin);
		// The numerator goes to MinyukinNensu and the denominator to NyukinYoteiNensu.
		rec.MinyukinNensu = parseint(m_nyukinYoteiNensuBunshi);
		rec.NyukinYoteiNensu = parseint(m_nyukinYoteiNensuBunbo);
		rec.HojokinKishu = parselong(m_hojokinKishu);
		rec.HojokinTkKishuRuikei = parselong(m_hojokinTkKishuRuikei);
		rec.TokiHojokinTk = parselong(m_tokiHojokinTk);

		rec.Hojokin = parselong(m_hojokin);
		rec.HojokinTkHou = m_hojokinTkHou;
		
		// The record is asked only after its other fields are set, since useBiboKakaku decides
		// from the record. This line also overwrites m_biboKakaku itself with "1".
		if(!rec.useBiboKakaku()) m_biboKakaku = "1"; // 備忘価額を使用しない場合は1
		// BiboKakaku must be final before refresh recomputes the derived amounts from the record.
		// finalCheck then validates those recomputed values, so it can add errors to the holder
		// after henkan has finished.
		rec.BiboKakaku = parselong(m_biboKakaku);

		// 計算項目の再計算(最大20回)
		refresh(rec, kessanKbnFlg);
		
		// 再計算後の値で最終チェック
		finalCheck(rec, holder, isUseHojokin);
		// The record is returned even when finalCheck reported errors, so the caller must consult
		// the holder.
		return rec;
	}
	
	/**
	 * 最終チェック
	 * @param rec
	 * @param holder
	 */
	private void finalCheck(CKoteishisanMst rec, CCnvKoteishisanErrorHolder holder, boolean isUseHojokin)
	{
		// The residual-value checks apply only when the record's own test finds a start date
		// before 2007-04-01.
		if(rec.isJigyoDateBefore20070401())
		{
			checkZanzonKakaku(rec, holder);
			chekZanzonGendoGaku(rec, holder);
		}
		
		// Derived depreciation amounts may not be negative. The closing book value is skipped for
		// assets that have a decrease date.
		if(rec.isShokyaku())
		{
			checkMynus(holder, rec.SkKiso,          "\u511f\u5374\u8a08\u7b97\u57fa\u790e\u984d");
			checkMynus(holder, rec.SanshutsuSk,     "\u7b97\u51fa\u511f\u5374\u984d");
			checkMynus(holder, rec.TokiGenkaSk,     "\u5f53\u671f\u6e1b\u4fa1\u511f\u5374\u984d");
			if( !rec.useGenshoDate() )
			{
				// 減少資産でないなら整合性をチェックする
				checkMynus(holder, rec.KimatsuChobo,    "\u671f\u672b\u5e33\u7c3f\u4fa1\u984d");
			}
		}
		
		// The subsidy closing amount and the expected-repayment closing amount are checked only
		// for depreciable, subsidy-bearing assets without a decrease date. The acquisition-price
		// and current-reversal checks run whenever subsidies are enabled.
		if(isUseHojokin)
		{
			if(rec.isShokyaku() && rec.useHojokin() && !rec.useGenshoDate())
			{
				checkMynus(holder, rec.HojokinKimatsu,  "\u56fd\u5eab\u88dc\u52a9\u91d1\u671f\u672b\u91d1\u984d");
			}
			if(rec.isShokyaku() && rec.useHojokin() && !rec.useGenshoDate())
			{
				checkMynus(holder, rec.YoteiShokanHojokinKimatsu, "\u5165\u91d1\u4e88\u5b9a\u511f\u9084\u88dc\u52a9\u91d1\u671f\u672b\u91d1\u984d");
			}

			checkShutokuKakaku(rec, holder);
			checkTokiHojokinTk(rec, holder);
		}
	}
	
	/**
	 * Returns false after reporting a negative value so that callers can skip their further
	 * comparisons on that amount.
	 */
	private boolean checkMynus(CCnvKoteishisanErrorHolder holder, long value, String name){
		if(value < 0 ){
			holder.addFormatError(m_lineNo, 131087, name + "\uff1a" + value);
			return false;
		}
		return true;
	}
	
	/**
	 * 残存価額チェック
	 * @param rec
	 * @param holder
	 */
	private void checkZanzonKakaku(CKoteishisanMst rec, CCnvKoteishisanErrorHolder holder)
	{
		if( !checkMynus(holder, rec.ZanzonKakaku, "\u6b8b\u5b58\u4fa1\u984d") )
		{
			return;
		}
		// Enforces ZanzonGendoGaku <= ZanzonKakaku <= ShutokuKakaku and reports only the first
		// violation. Example: with acquisition 1000 and residual 100, a limit of 50 passes, while
		// a limit of 150 hits the second branch.
		if(rec.ShutokuKakaku < rec.ZanzonKakaku)
		{
			holder.addFormatError(m_lineNo, 131087, "\u6b8b\u5b58\u4fa1\u984d" + "\uff1a" + rec.ZanzonKakaku + "(\u6b8b\u5b58\u4fa1\u984d <= \u53d6\u5f97\u4fa1\u984d)" + "(" + rec.ZanzonKakaku + "<=" + rec.ShutokuKakaku + ")");	
		}
		else if(rec.ZanzonKakaku < rec.ZanzonGendoGaku)
		{
			holder.addFormatError(m_lineNo, 131087, "\u6b8b\u5b58\u4fa1\u984d" + "\uff1a" + rec.ZanzonKakaku + "(\u6b8b\u5b58\u53ef\u80fd\u9650\u5ea6\u984d <= \u6b8b\u5b58\u4fa1\u984d)" + "(" + rec.ZanzonGendoGaku + "<=" + rec.ZanzonKakaku + ")");	
		}
	}
	
	/**
	 * 残存可能限度額チェック
	 * @param rec
	 * @param holder
	 */
	private void chekZanzonGendoGaku(CKoteishisanMst rec, CCnvKoteishisanErrorHolder holder)
	{
		if( !checkMynus(holder, rec.ZanzonGendoGaku, "\u6b8b\u5b58\u53ef\u80fd\u9650\u5ea6\u984d") )
		{
			return;
		}
		// Applies the same chain from the limit amount's side. With limit 150 and residual 100,
		// both this check and checkZanzonKakaku add an error.
		if(rec.ShutokuKakaku < rec.ZanzonGendoGaku)
		{
			holder.addFormatError(m_lineNo, 131087, "\u6b8b\u5b58\u53ef\u80fd\u9650\u5ea6\u984d" + "\uff1a" + rec.ZanzonGendoGaku + "(\u6b8b\u5b58\u53ef\u80fd\u9650\u5ea6\u984d <= \u53d6\u5f97\u4fa1\u984d)" + "(" + rec.ZanzonGendoGaku + "<=" + rec.ShutokuKakaku + ")");
		}
		else if(rec.ZanzonKakaku < rec.ZanzonGendoGaku)
		{
			holder.addFormatError(m_lineNo, 131087, "\u6b8b\u5b58\u53ef\u80fd\u9650\u5ea6\u984d" + "\uff1a" + rec.ZanzonGendoGaku + "(\u6b8b\u5b58\u53ef\u80fd\u9650\u5ea6\u984d <= \u6b8b\u5b58\u4fa1\u984d)" + "(" + rec.ZanzonGendoGaku + "<=" + rec.ZanzonKakaku + ")");
		}
	}
	
	/**
	 * 取得価額チェック
	 * @param rec
	 * @param holder
	 */
	private void checkShutokuKakaku(CKoteishisanMst rec, CCnvKoteishisanErrorHolder holder)
	{
		// For the methods that getShokyakuHouhou maps to 1 or 2, or when the memo value is
		// positive, cumulative depreciation plus the memo value must not exceed the acquisition
		// price. Example: 1000 acquisition, 600 opening cumulative, 300 computed, 0 adjustment, 0
		// excess and 1 memo gives 901, which passes; a computed amount of 400 gives 1001, which is
		// reported.
		int skHouhou = CAcDataConstant.getShokyakuHouhou(rec.SkHou);
		if((skHouhou == 1)||(skHouhou == 2)||(rec.BiboKakaku > 0))
		{
			if(rec.ShutokuKakaku < rec.KishuGenkaSkRuikei + rec.SanshutsuSk + rec.ZogenSk + rec.SkChokaRuikei + rec.BiboKakaku)
			{
				holder.addFormatError(m_lineNo, 131087, "\u53d6\u5f97\u4fa1\u984d" + "\uff1a" + rec.ShutokuKakaku + " (\u671f\u9996\u6e1b\u4fa1\u511f\u5374\u7d2f\u8a08\u984d + \u7b97\u51fa\u511f\u5374\u984d + \u5897\u6e1b\u511f\u5374\u984d + \u511f\u5374\u8d85\u904e(\u4e0d\u8db3)\u7d2f\u8a08\u984d + \u5099\u5fd8\u4fa1\u984d <= \u53d6\u5f97\u4fa1\u984d)" + "(" + (rec.KishuGenkaSkRuikei + rec.SanshutsuSk + rec.ZogenSk + rec.SkChokaRuikei + rec.BiboKakaku) + " <= " + rec.ShutokuKakaku + ")");
			}
		}
		else
		{
			// In all other cases the residual limit amount takes the memo value's place in the
			// sum.
			if(rec.ShutokuKakaku < rec.KishuGenkaSkRuikei + rec.SanshutsuSk + rec.ZogenSk + rec.SkChokaRuikei + rec.ZanzonGendoGaku)
			{
				holder.addFormatError(m_lineNo, 131087, "\u53d6\u5f97\u4fa1\u984d" + "\uff1a" + rec.ShutokuKakaku + " (\u671f\u9996\u6e1b\u4fa1\u511f\u5374\u7d2f\u8a08\u984d + \u7b97\u51fa\u511f\u5374\u984d + \u5897\u6e1b\u511f\u5374\u984d + \u511f\u5374\u8d85\u904e(\u4e0d\u8db3)\u7d2f\u8a08\u984d + \u6b8b\u5b58\u53ef\u80fd\u9650\u5ea6\u984d <= \u53d6\u5f97\u4fa1\u984d)" + "(" + (rec.KishuGenkaSkRuikei + rec.SanshutsuSk + rec.ZogenSk + rec.SkChokaRuikei + rec.ZanzonGendoGaku) + " <= " + rec.ShutokuKakaku + ")");
			}
		}
	}
	
	/**
	 * 当期国庫補助金取崩額チェック
	 * @param rec
	 * @param holder
	 */
	private void checkTokiHojokinTk(CKoteishisanMst rec, CCnvKoteishisanErrorHolder holder)
	{
		// The current reversal must be between 0 and the subsidy amount. Example: subsidy 500 with
		// reversal 600 is reported.
		if( !checkMynus(holder, rec.TokiHojokinTk, "\u5f53\u671f\u56fd\u5eab\u88dc\u52a9\u91d1\u53d6\u5d29\u984d") )
		{
			return;
		}
		if( rec.Hojokin < rec.TokiHojokinTk )
		{
			holder.addFormatError(m_lineNo, 131087, "\u5f53\u671f\u56fd\u5eab\u88dc\u52a9\u91d1\u53d6\u5d29\u984d" + "\uff1a" + rec.TokiHojokinTk + "(" + "\u53d6\u5d29\u984d <= \u56fd\u5eab\u88dc\u52a9\u91d1" + ")" + "(" + rec.TokiHojokinTk + "<=" + rec.Hojokin + ")");
		}
	}
	
	/**
	 * 必須国庫補助金期首金額判定
	 * @return true：必須
	 */
	private boolean isHissuKishuKingaku()
	{
		// Without a start date nothing is required. Otherwise the opening amounts are required
		// when the start date is on or before the fiscal year's opening date (compareTo <= 0) or
		// after its year-end.
		if(m_jigyoDateFromDateRec == null)
		{
			return false;
		}
		
		if(m_jigyoDateFromDateRec.compareTo(m_nendo.getKishu()) <= 0)
		{
			return true;
		}
		else if(m_jigyoDateFromDateRec.compareTo(m_nendo.getKimatsu()) > 0)
		{
			return true;
		}
		return false;
	}

	/**
	 * 値が変化しなくなるまで計算項目を再計算する(最大20回)
	 */
	private boolean refresh(CKoteishisanMst rec, byte[] kessanKbnFlg)
	{
		// Recomputes derived fields in a fixed order until a whole pass reports no change, or
		// until 20 passes have run.
		boolean isRefreshed = false;
		boolean doStep = true;
		
		CKoteishisanMst before = null;
		for(int cnt = 0; doStep && cnt < 20; cnt++)
		{
			doStep = false;
			// A snapshot is taken before this pass changes anything. Each refresh call receives
			// the previous pass's snapshot, which is null on the first pass, and a true result
			// from any call asks for another pass.
			CKoteishisanMst current = (CKoteishisanMst)rec.clone();
			doStep |= rec.refreshKichuChobo(before, m_nendo);
			doStep |= rec.refreshZanzonKakaku(before, true, kessanKbnFlg);
			doStep |= rec.refreshZanzonGendoGaku(before, true, kessanKbnFlg);
			
			// Rates are recomputed only while they are zero, so nonzero rates from the input file
			// are never passed to these refresh calls.
			if(rec.SkRitsu == 0) doStep |= rec.refreshSkRitsu(before);
			if(rec.HoshoRitsu == 0) doStep |= rec.refreshHoshoRitsu(before);
			doStep |= rec.refreshHoshoGaku(before, kessanKbnFlg);
			if(rec.KaiteiSkRitsu == 0) doStep |= rec.refreshKaiteiSkRitsu(before);
			doStep |= rec.refreshSkTsukiBunshi(before, m_nendo);
			doStep |= rec.refreshSkTsukiBunbo(before, m_nendo);

			doStep |= rec.refreshSkKiso(before, m_nendo);
			doStep |= rec.refreshSanshutsuSk(before, kessanKbnFlg, m_nendo); // 算出償却額
			doStep |= rec.refreshTokiSkChoka(before); // 当期償却超過額
			doStep |= rec.refreshTokiSkGendo(before); // 当期償却限度額
			
			doStep |= rec.refreshKishuGenkaSkRuikei(before, m_nendo); // 期首減価償却累計額
			doStep |= rec.refreshTokiGenkaSk(before); // 当期減価償却額
			doStep |= rec.refreshKimatsuGenkaSkRuikei(before);
			doStep |= rec.refreshKimatsuChobo(before);
			
			doStep |= rec.refreshHojokinKichu(before, m_nendo);
			doStep |= rec.refreshTokiHojokinTk(before, kessanKbnFlg);
			doStep |= rec.refreshHojokinTkKimatsuRuikei(before);
			doStep |= rec.refreshHojokinKimatsu(before);
			doStep |= rec.refreshYoteiShokanHojokinKishu(before);
			doStep |= rec.refreshTokiShokanHojokin(before);
			doStep |= rec.refreshYoteiShokanHojokinKimatsu(before);
			
			// The next pass compares against the state as it stood at the start of this pass.
			if(doStep) before = current;
			isRefreshed |= doStep;
		}
		return isRefreshed;
	}
	
	// ↓↓↓ ヘルパーメソッド ↓↓↓
	
	private String toNo1(CCnvKoteishisanErrorHolder holder, String header)
	{
		// 数値（最大10桁）
		if(isBlank(m_no1))
		{
			// A blank asset number is reported and returned unchanged.
			holder.addError_Blank(m_lineNo, header);
		}
		else
		{
			// The length and digit checks both run, so one value can produce two errors. The digit
			// test uses Long.parseLong on the text as is, without stripping commas.
			if(isKetaOver(m_no1, 10))
			{
				holder.addError_KetaOver(m_lineNo, header + "(10\u6841)", m_no1);
			}
			if( !isOnlyNumber(m_no1) )
			{
				holder.addError_InvalidNumber(m_lineNo, header, m_no1);
			}
		}
		return m_no1;
	}
	
	private String toNo2(CCnvKoteishisanErrorHolder holder, String header)
	{
		// 数値（2桁）
		// ブランク時ゼロ
		if(isBlank(m_no2))
		{
			// A blank branch number becomes "00", which parselong turns into 0 for the
			// duplicate-check ID and for setID.
			return "00";
		}
		else
		{
			if(isKetaOver(m_no2, 2))
			{
				holder.addError_KetaOver(m_lineNo, header + "(2\u6841)", m_no2);
			}
			if( !isOnlyNumber(m_no2) )
			{
				holder.addError_InvalidNumber(m_lineNo, header, m_no2);
			}
		}
		return m_no2;
	}
	
	private String toBiboKakaku(CCnvKoteishisanErrorHolder holder, String header)
	{
		// A blank memo value becomes "1". Otherwise it must be a non-negative number of at most 10
		// digits, and zero is allowed.
		if(isBlank(m_biboKakaku) )
		{
			return "1"; // 空の場合は1
		}
		else
		{
			return toLong(holder, m_lineNo, header, m_biboKakaku, 10, false, true);
		}
	}
	
	private String toGenshoJiyu(CCnvKoteishisanErrorHolder holder, String header)
	{
		// The reason is checked only when a decrease date survived toDate. A blank, invalid or
		// out-of-range decrease date leaves m_genshoDate null and the reason becomes "0" whatever
		// was entered.
		if(isBlank(m_genshoDate))
		{
			return String.valueOf(0);
		}
		
		int value = -1;
		try
		{
			// A reason that is not an integer is reported and returned unchanged. Integers other
			// than 1, 2, 3 and 9 are reported below.
			value = Integer.parseInt(m_genshoJiyu);
		}
		catch(Exception ex)
		{
			holder.addFormatError(m_lineNo, 131082, header + "\uff1a" + m_genshoJiyu);
			return m_genshoJiyu;
		}
		
		switch(value)
		{
		case 1:
		case 2:
		case 3:
		case 9:
			break;
		default:
			holder.addFormatError(m_lineNo, 131082, header + "\uff1a" + m_genshoJiyu);
		}
		return m_genshoJiyu;
	}
	
	private String toShokyakuFlg(CCnvKoteishisanErrorHolder holder, String header)
	{
		if(isBlank(m_skFlg))
		{
			// m_skFlgInt stays -1, so the row is treated as not depreciable.
			holder.addError_Blank(m_lineNo, header);
			return "";
		}
		
		int value = -1;
		try
		{
			value = Integer.parseInt(m_skFlg);
		}
		catch(Exception ex)
		{
			holder.addFormatError(m_lineNo, 131082, header + "\uff1a" + m_skFlg);
			return m_skFlg;
		}
		
		// The value is stored before the range check. A flag of 5 is therefore reported but still
		// makes isShokyakuKa true, since that test rejects only values of zero or below.
		m_skFlgInt = value;
		switch(value)
		{
		case 0:
		case 1:
			break;
		default:
			holder.addFormatError(m_lineNo, 131082, header + "\uff1a" + m_skFlg);
		}
		return m_skFlg;
	}
	
	private String toShokyakuHouhou(CCnvKoteishisanErrorHolder holder, String header)
	{
		// 償却否の場合は償却方法なし
		if( !isShokyakuKa() )
		{
			m_skHouInt = 0;
			return "";
		}
		
		int value;
		try
		{
			value = Integer.parseInt(m_skHou);
		}
		catch(Exception ex)
		{
			holder.addFormatError(m_lineNo, 131082, header + "\uff1a" + m_skHou);
			return m_skHou;
		}
		
		// Without a valid start date the method cannot be matched to a period. The method returns
		// "" and leaves m_skHouInt unchanged.
		if(m_jigyoDateFromDateRec == null)
		{
			return "";
		}
		
		// 2007/04/01より前の事業供用は旧償却方法のみ
		if(CKoteishisanMst.isJigyoDateBefore20070401(m_jigyoDateFromDateRec))
		{
			// Start dates before 2007-04-01 allow only methods 3 and 4, and later dates allow only
			// 1 and 2. Example: a 2006 start date with method 1 is reported, and m_skHouInt stays
			// -1.
			switch(value)
			{
			case 3:
			case 4:
				break;
			default:
				holder.addFormatError(m_lineNo, 131082, header + "\uff1a" + m_skHou);
				return m_skHou;
			}
			m_skHouInt = value;
			return m_skHou;
		}
		
		switch(value)
		{
		case 1:
		case 2:
			break;
		default:
			holder.addFormatError(m_lineNo, 131082, header + "\uff1a" + m_skHou);
			return m_skHou;
		}
		m_skHouInt = value;
		return m_skHou;
	}

	/**
	 * @param holder
	 * @param header
	 * @return
	 */
	private String toTaiyoNensu(CCnvKoteishisanErrorHolder holder, String header)
	{
		// 償却否の場合は耐用年数は”0”
		if( !isShokyakuKa() )
		{
			m_taiyoNensuInt = 0;
			return "0";
		}
		// 未入力はゆるさない
		String res = toLong(holder, m_lineNo, header, m_taiyoNensu, 3, true, true);
		try
		{
			m_taiyoNensuInt = Integer.parseInt(res);
		}
		catch(Exception ex)
		{
			m_taiyoNensuInt = -1; // 引っかかるように
		}
		return res;
	}
	
	private String toShokyakuRitsu(CCnvKoteishisanErrorHolder holder, String header)
	{
		// 償却否の場合は償却率は”0”
		if( !isShokyakuKa() )
		{
			return "0";
		}

		// 耐用年数2年未満の場合は償却率は”0”
		if(m_taiyoNensuInt < 2)
		{
			return "0";
		}
		
		// The rate is optional and zero is allowed. When present it must be 0-100, with at most 3
		// integer and 2 fraction digits.
		return toDouble(holder, m_lineNo, header, m_skRitsu, 3, 2, false, true, true, false);
	}

	/**
	 * @return
	 */
	private boolean isTeiritsu()
	{
		// 定率法であるかどうか
		return m_skHouInt == 1;
	}
	
	/**
	 * @param holder
	 * @param header
	 * @return
	 */
	private String toHoshoRitsu(CCnvKoteishisanErrorHolder holder, String header)
	{
		// 償却否の場合は保証率は”0”
		if( !isShokyakuKa() )
		{
			return "0";
		}

		// 定率法でない場合は保証率は”0”
		if(!isTeiritsu())
		{
			return "0";
		}

		// 耐用年数3年未満の場合は保証率は”0”
		if(m_taiyoNensuInt < 3)
		{
			return "0";
		}
		
		return toDouble(holder, m_lineNo, header, m_hoshoRitsu, 3, 2, false, true, true, false);
	}

	/**
	 * @param holder
	 * @param header
	 * @return
	 */
	private String toKaiteiSkRitsu(CCnvKoteishisanErrorHolder holder, String header)
	{
		// 償却否の場合は改定償却率は”0”
		if( !isShokyakuKa() )
		{
			return "0";
		}
	
		// 定率法でない場合は改定償却率は”0”
		if(!isTeiritsu())
		{
			return "0";
		}
		
		// 耐用年数3年未満の場合は改定償却率は”0”
		if(m_taiyoNensuInt < 3)
		{
			return "0";
		}
		
		return toDouble(holder, m_lineNo, header, m_kaiteiSkRitsu, 3, 2, false, true, true, false);
	}

	/**
	 * [改定取得価額]
	 * 定率法以外は ZERO
	 * @param holder
	 * @param header
	 * @return
	 */
	private String toKaiteiShutokuKakaku(CCnvKoteishisanErrorHolder holder, String header)
	{
		if( !isShokyakuKa() )
		{
			return "0";
		}
		
		// 定率法でない場合は改定取得価額は”0”
		if(!isTeiritsu())
		{
			return "0";
		}
	
		// The revised acquisition price is kept only for method 1. It is optional and must be
		// non-negative.
		return toLong(holder, m_lineNo, header, m_kaiteiShutokuKakaku, 10, false, true);
	}
	
	/**
	 * [増減償却額]
	 * マイナス値は可
	 * @param holder
	 * @param header
	 * @return
	 */
	private String toZogenShutokuKakaku(CCnvKoteishisanErrorHolder holder, String header)
	{
		if( !isShokyakuKa() )
		{
			return "0";
		}
		
		// Negatives are allowed here because isChkMinus is false.
		return toLong(holder, m_lineNo, header, m_zogenSk, 10, false, false);
	}
	
	/**
	 * [償却超過(不足)累計額]
	 * マイナス値は可
	 * @param holder
	 * @param header
	 * @return
	 */
	private String toShokyakuChokaRuikei(CCnvKoteishisanErrorHolder holder, String header)
	{
		if( !isShokyakuKa() )
		{
			return "0";
		}
		return toLong(holder, m_lineNo, header, m_skChokaRuikei, 10, false, false);
	}

	/**
	 * [期首減価償却累計額]
	 * 0連携可
	 * @param holder
	 * @param header
	 * @return
	 */
	private String toKishuGenkaSkRuikei(CCnvKoteishisanErrorHolder holder, String header)
	{
		if( !isShokyakuKa() )
		{
			return "0";
		}
		return toLong(holder, m_lineNo, header, m_kishuGenkaSkRuikei, 10, false, true);
	}
	
	/**
	 * [国庫補助金]
	 * @param holder
	 * @param header
	 * @return
	 */
	private String toHojokin(CCnvKoteishisanErrorHolder holder, String header)
	{
		// toLong returns the original text, so the amount is parsed again here, with commas
		// removed, to set the flag and the long value.
		String res = toLong(holder, m_lineNo, header, m_hojokin, 10, false, true);
		
		// 補助金の使用判定
		// 数値型に変換して再度判定
		String hojokin = m_hojokin.replaceAll(",","");
		try
		{
			long value = Long.parseLong(hojokin);
			// A zero or negative amount counts as no subsidy. If parsing fails, the previous
			// values, false and 0 by default, remain.
			m_isUseHojokn = value > 0l;
			m_hojokinLong = value;
		}
		catch(Exception ignore){} // 上でエラー済みなので
		return res;
	}
	
	/**
	 * [償還補助金]
	 * 国庫補助金を超えてはならない
	 * @param holder
	 * @param header
	 * @return
	 */
	private String toShokanHojokin(CCnvKoteishisanErrorHolder holder, String header)
	{
		String res = toLong(holder, m_lineNo, header, m_shokanHojokin, 10, false, true);
		// The repayment is compared only when this row has a positive subsidy.
		if( !m_isUseHojokn)
		{
			return res; // 補助金なしの場合は無視
		}
		
		// 数値型に変換して再度判定
		String shokanHojokin = m_shokanHojokin.replaceAll(",","");
		try
		{
			// Example: subsidy 1000 with repayment 1200 is reported.
			if(Long.parseLong(shokanHojokin) > m_hojokinLong)
			{
				holder.addFormatError(m_lineNo, 131082, header + "\uff1a" + m_shokanHojokin + "<=" + m_hojokin + "(\u511f\u9084\u88dc\u52a9\u91d1 <= \u56fd\u5eab\u88dc\u52a9\u91d1)");
			}
		}
		catch(Exception ignore){}
		
		return res;
	}

	/**
	 * [入金予定年数分母]
	 * 入金予定年数分子よりも小さくしてはならない
	 * @param holder
	 * @param header
	 * @return
	 */
	private String toNyukinYoteiNensuBunbo(CCnvKoteishisanErrorHolder holder, String header)
	{
		String res = toLong(holder, m_lineNo, header, m_nyukinYoteiNensuBunbo, 2, false, true);

		// 年数は分子の数値よりも小さくしてはならない。
		try
		{
			// Both fields are parsed as stored, without stripping commas. A blank or non-integer
			// value throws and skips the comparison. Example: numerator 5 with denominator 3 is
			// reported.
			int nyukinYoteiNensuBunshi = Integer.parseInt(m_nyukinYoteiNensuBunshi);
			int nyukinYoteiNensuBunbo = Integer.parseInt(m_nyukinYoteiNensuBunbo);
			
			if(nyukinYoteiNensuBunshi > nyukinYoteiNensuBunbo)
			{
				holder.addFormatError(m_lineNo, 131082, header + "\uff1a" + nyukinYoteiNensuBunbo + " (\u5165\u91d1\u4e88\u5b9a\u5e74\u6570\u5206\u6bcd\u304c\u5165\u91d1\u4e88\u5b9a\u5e74\u6570\u5206\u5b50\u3088\u308a\u5c0f\u3055\u3044(\u5165\u91d1\u4e88\u5b9a\u5e74\u6570\u5206\u5b50\uff1a" + nyukinYoteiNensuBunshi + "))");
			}
		}
		catch(Exception ignore){}		
		return res;
	}
	
	/**
	 * [国庫補助金取崩方法]
	 * 1、2のみ可
	 * @param holder
	 * @param header
	 * @return
	 */
	private String toHojokinTkHou(CCnvKoteishisanErrorHolder holder, String header)
	{
		if( !isShokyakuKa())
		{
			return String.valueOf(0);
		}
		
		// Without a positive subsidy the method is "0", whatever was entered.
		if( !m_isUseHojokn)
		{
			return String.valueOf(0);
		}
		
		try
		{
			// Only 1 and 2 are accepted. Text that does not parse is reported with the raw input.
			int work = Integer.parseInt(m_hojokinTkHou);
			switch(work)
			{
			case 1:
			case 2:
				// 何もしない
				break;
			default:
				holder.addFormatError(m_lineNo, 131082, header + "\uff1a" + work);
			}
		}
		catch(Exception ex)
		{
			holder.addFormatError(m_lineNo, 131082, header	+ "\uff1a" + m_hojokinTkHou);
		}
		return m_hojokinTkHou; // 入力値をそのまま返す
	}
	
	/**
	 * [国庫補助金期首金額]
	 * 必須の場合のみチェックする
	 * 必須でない場合は０にする
	 * @param holder
	 * @param header
	 * @return
	 */
	private String toHojokinKishu(CCnvKoteishisanErrorHolder holder, String header)
	{
		if( !m_isUseHojokn)
		{
			return "0";
		}
		
		// When the opening amount is not required, the input is discarded and "0" is returned.
		// When it is required, a blank or zero is rejected.
		if( !isHissuKishuKingaku())
		{
			return "0";
		}

		return toLong(holder, m_lineNo, header, m_hojokinKishu, 10, true, true);
	}
	
	/**
	 * [国庫補助金取崩期首累計額]
	 * @param holder
	 * @param header
	 */
	private String toHojokinTkKishuRuikei(CCnvKoteishisanErrorHolder holder, String header)
	{
		if( !isShokyakuKa())
		{
			return "0";
		}
		
		if( !m_isUseHojokn)
		{
			return "0";
		}
		
		if( !isHissuKishuKingaku())
		{
			return "0";
		}
		
		// The opening cumulative reversal is optional when required; blank gives "" and zero is
		// allowed.
		return toLong(holder, m_lineNo, header, m_hojokinTkKishuRuikei, 10, false, true);
	}

	/**
	 * [当期国庫補助金取崩額]
	 * @param holder
	 * @param header
	 * @return
	 */
	private String toTokiHojokinTk(CCnvKoteishisanErrorHolder holder, String header)
	{
		if( !isShokyakuKa())
		{
			return "0";
		}
		
		if( !m_isUseHojokn)
		{
			// スルーします。
			return "0";
		}
		
		// The current reversal is optional and non-negative; its upper bound is checked later in
		// checkTokiHojokinTk.
		return toLong(holder, m_lineNo, header, m_tokiHojokinTk, 10, false, true);
	}
	
	/**
	 * 償却可の場合 true
	 * @return
	 */
	private boolean isShokyakuKa()
	{
		// An unparsed flag (-1) and 0 mean not depreciable; any positive value counts as
		// depreciable.
		if(m_skFlgInt < 0) return false;
		if(m_skFlgInt == 0) return false;
		return true;
	}
	
	private CBumonRec toBumonRec(CCnvKoteishisanErrorHolder holder, String header, CAcNendo nendo)
		throws CAcException
	{
		// Whether a department is required comes from the fiscal year's department-management
		// setting.
		if(nendo.isBumonKanri())
		{
			if(isBlank(m_bumonCodeKey))
			{
				holder.addError_Blank(m_lineNo, header);
				return null;
			}
			else
			{
				// The code is looked up as of the opening date, and holder.BumonHolder resolves
				// the matches for this line.
				CRefRec[] recs = CRefTables.getRawInpBumon().getRefRecByCode(m_bumonCodeKey, nendo.getKishu(), false);
				return (CBumonRec)holder.BumonHolder.getRefRec(m_lineNo, recs, m_bumonCodeKey, true);
			}
		}
		else
		{
			if(!isBlank(m_bumonCodeKey))
			{
				// Without department management, any department code is reported as an extra
				// value.
				holder.addError_ExtraValue(m_lineNo, header, m_bumonCodeKey);
				return null;
			}
		}
		return null;
	}
	
	private CKamokuRec toKamokuRec(CCnvKoteishisanErrorHolder holder, String header, CDateRec searchDate)
		throws CAcException
	{
		// Only null or an empty string counts as blank here; a key of only spaces goes on to the
		// lookup.
		if ((m_kamokuCodeKey == null) || (m_kamokuCodeKey.length() <= 0))
		{
			holder.addError_Blank(m_lineNo, header);
			return null;
		}

		CRefRec[] refs = CRefTables.getRawKamoku().getRefRecByCode(m_kamokuCodeKey, searchDate, false);
		return (CKamokuRec)holder.KamokuHolder.getRefRec(m_lineNo, refs, m_kamokuCodeKey, true);
	}
	
	private CHojokamokuRec toHojoRec(CCnvKoteishisanErrorHolder holder, String header, CDateRec searchDate, CKamokuRec kamoku)
		throws CAcException
	{
		// A missing subject yields null with no new error, since the subject problem has already
		// been reported.
		if(kamoku == null)
		{
			return null;
		}
		else if( !kamoku.hasHojokamoku())
		{
			// A subject that has no sub-subjects must not be given one.
			if( !isBlank(m_hojoCodeKey))
			{
				holder.addError_ExtraValue(m_lineNo, header, m_hojoCodeKey);
				return null;
			}
			return null;
		}
		else
		{
			// The subject's number and display name label the blank error.
			String kamokuMei = kamoku.NumberKey + " " + kamoku.HyojiMeisho.trim();
			if(isBlank(m_hojoCodeKey))
			{
				holder.addError_Blank(m_lineNo, "[" + kamokuMei + "]\u306e\u88dc\u52a9\u79d1\u76ee");
				return null;
			}
			else
			{
				// 「その他」補助科目
				if(CHojokamokuRec.isSonotaByCode(m_hojoCodeKey))
				{
					return CHojokamokuRec.getSonota(kamoku.ID);
				}
				
				// 「その他」補助科目以外
				CRefRec[] refs = CRefTables.getRawHojokamoku(kamoku.ID).getRefRecByCode(m_hojoCodeKey, searchDate, false);
				return (CHojokamokuRec)holder.HojoHolder.getRefRec(m_lineNo, refs, m_hojoCodeKey, true);
			}
		}
	}
	
	/**
	 * [残存割合]
	 * 事業供用開始日が2007/04/01より前の資産のみ必須。それ以外は0
	 * @param holder
	 * @param header
	 * @return
	 */
	private String toZanzonWariari(CCnvKoteishisanErrorHolder holder, String header)
	{
		// For start dates before 2007-04-01 the ratio is required, must be 0-100 with at most 3
		// integer and 2 fraction digits, and may be zero; for later dates it is "0".
		if( !CKoteishisanMst.isJigyoDateBefore20070401(m_jigyoDateFromDateRec))
		{
			return "0";
		}
		else
		{
			return toDouble(holder, m_lineNo, header, m_zanzonWariai, 3, 2, true, true, true, true);
		}
	}
	
	/**
	 * [残存可能限度割合]
	 * 事業供用開始日が2007/04/01より前の資産のみ必須。それ以外は0
	 * @param holder
	 * @param header
	 * @return
	 */
	private String toZanzonGendoWariai(CCnvKoteishisanErrorHolder holder, String header)
	{
		if( !CKoteishisanMst.isJigyoDateBefore20070401(m_jigyoDateFromDateRec))
		{
			return "0";
		}
		else
		{
			String res = toDouble(holder, m_lineNo, header, m_zanzonGendoWariai, 3, 2, true, true, true, true);
			try
			{
				// The raw fields are parsed directly, so commas or blanks throw and skip the
				// comparison. Example: ratio 10 with limit 5 passes, while limit 15 is reported.
				if(Double.parseDouble(m_zanzonWariai) < Double.parseDouble(m_zanzonGendoWariai))
				{
					holder.addFormatError(m_lineNo, 131082, header + "\uff1a" + m_zanzonGendoWariai + "<=" + m_zanzonWariai + "(\u6b8b\u5b58\u53ef\u80fd\u9650\u5ea6\u5272\u5408 <= \u6b8b\u5b58\u5272\u5408)");
				}
			}
			catch(Exception ignore){}
			return res;
		}
	}
	
	// ↓↓↓ バリデータメソッド ↓↓↓
	
	/**
	 * 文字列チェック
	 * @param isChkBlank nullをエラーチェックする場合、true
	 * @param maxDigits 許可する桁数
	 */
	private static String toString(CCnvKoteishisanErrorHolder holder, int lineNo, String header, String value, int maxDigits, boolean isChkBlank)
	{
		// The blank and length checks exclude each other. When isChkBlank is false a blank passes,
		// because isKetaOver returns false for blank text.
		if(isChkBlank && isBlank(value))
		{
			holder.addError_Blank(lineNo, header);
		}
		else if(isKetaOver(value, maxDigits))
		{
			holder.addError_KetaOver(lineNo, header + "(" + maxDigits + "\u6841)", value);
		}
		
		return value;
	}
	
	/**
	 * 達人連携コードチェック
	 * @param isChkBlank nullをエラーチェックする場合、true
	 * @param maxDigits 許可する桁数
	 */
	private static String toNumRoman(CCnvKoteishisanErrorHolder holder, int lineNo, String header, String value, int maxDigits, boolean isChkBlank)
	{
		// A blank that is allowed is returned at once. Otherwise only the first failure is
		// reported, length before the alphanumeric pattern.
		if(isChkBlank && isBlank(value))
		{
			holder.addError_Blank(lineNo, header);
		}
		else if(isBlank(value))
		{
			return value;
		}
		else if(isKetaOver(value, maxDigits))
		{
			holder.addError_KetaOver(lineNo, header + "(\u534a\u89d2\u82f1\u6570\u5b57" + maxDigits + "\u6841)", value);
		}
		else if(!value.matches("[0-9a-zA-Z]+"))
		{
			holder.addFormatError(lineNo, 131088, header + "\uff1a" + value);
		}
		return value;
	}

	/**
	 * 数値チェック
	 * @param maxDigits 許可する桁数
	 * @param isChkBlank 空欄と０をエラーとする場合、true
	 * @param isChkMinus マイナスを許可しない場合、true
	 */
	private static String toLong(CCnvKoteishisanErrorHolder holder, int lineNo, String header, String value, int maxDigits, boolean isChkBlank, boolean isChkMinus)
	{
		// A blank becomes "", so the caller's field holds "" and parselong later gives 0.
		if(isBlank(value))
		{
			if(isChkBlank)
			{
				holder.addError_Blank(lineNo, header);
			}
			return "";
		}
		
		// Commas are removed only for parsing, and the returned text keeps them. Example:
		// "1,234,567" parses to 1234567, its length of 7 passes a 10-digit limit, and "1,234,567"
		// is returned.
		String cmms = value.replaceAll(",", "");
		
		// 数字形式チェック
		long number = 0;
		try
		{
			number = Long.parseLong(cmms);
		}
		catch(NumberFormatException eex)
		{
			holder.addError_InvalidNumber(lineNo, header, value);
			return value;
		}
		
		// 0判定
		if(number == 0)
		{
			// Zero is rejected only when isChkBlank is true, and it skips the sign and length
			// checks.
			if(isChkBlank)
			{
				holder.addFormatError(lineNo, 131082, header + "\uff1a" + value);
			}
			return value;
		}
		else
		{
			// マイナス値チェック
			if(isChkMinus && isMinusNumber(cmms))
			{
				holder.addFormatError(lineNo, 131079, header + "\uff1a" + value);
			}
		}
		
		// The length counts the minus sign. Example: "-1234567890" has length 11 and exceeds 10
		// digits.
		if(maxDigits < cmms.length())
		{
			holder.addError_KetaOver(lineNo, header + "(\u6574\u6570" + maxDigits + "\u6841)", value);
		}
		return value;
	}
	
	/**
	 * 数値チェック
	 * @param maxDigitsInteger 許可する整数部分の桁数
	 * @param maxDigitsFloat 許可する小数部分の桁数
	 * @param isChkBlank nullをエラーチェックする場合、true
	 * @param isChkBetween0to100 0～100の範囲外を許可しない場合、true
	 * @param isChkMinus マイナスを許可しない場合、true
	 * @param isChkZero ０を許可する場合、true
	 */
	private static String toDouble(CCnvKoteishisanErrorHolder holder, int lineNo, String header, String value, int maxDigitsInteger, int maxDigitsFloat, boolean isChkBlank, boolean isChkBetween0to100, boolean isChkMinus, boolean isChkZero)
	{
		if(isBlank(value))
		{
			if(isChkBlank)
			{
				holder.addError_Blank(lineNo, header);
			}
			// A blank becomes "", which parsedouble later turns into 0.
			return "";
		}
		
		// 数字チェック
		String cmms = value.replaceAll(",", "");
		double number = 0.0d;
		try
		{
			number = Double.parseDouble(cmms);
		}
		catch(Exception eex)
		{
			holder.addError_InvalidNumber(lineNo, header, value);
			return value;
		}
		
		// 0判定
		if(number == 0.0)
		{
			// Zero is an error only when isChkBlank is true and isChkZero is false. Zero also
			// skips the range and digit checks.
			if(isChkBlank)
			{
				if( !isChkZero)
				{
					holder.addFormatError(lineNo, 131082, header + "\uff1a" + value);
				}
			}
			return value;
		}
		else
		{
			// 範囲チェック
			if(isChkBetween0to100 && (number < 0 || 100 < number))
			{
				// An out-of-range value returns at once, so its digit counts are not checked.
				holder.addFormatError(lineNo, 131081, header + "\uff1a" + value);
				return value;
			}
			// マイナス値チェック
			if(isChkMinus && number < 0.0)
			{
				holder.addFormatError(lineNo, 131079, header + "\uff1a" + value);
			}
		}
		
		// 桁数チェック
		int dot = cmms.indexOf(".");
		int intLen = -1;
		if(dot > 0)
		{
			intLen = cmms.substring(0, dot).length();
		}
		else
		{
			intLen = cmms.length();
		}
		
		if(maxDigitsInteger < intLen)
		{
			holder.addError_KetaOver(lineNo, header + "(\u6574\u6570" + maxDigitsInteger + "\u6841)", value);
		}
		
		if(dot > 0)
		{
			int floatLen = cmms.substring(dot + 1).length();
			if(maxDigitsFloat < floatLen)
			{
				holder.addError_KetaOver(lineNo, header + "(\u5c11\u6570" + maxDigitsFloat + "\u6841)", value);
			}
		}
		return value;
	}
	
	/**
	 * 日付チェック
	 * @param isChkBlank nullをエラーチェックする場合、true
	 * @param chkFrom 下限日付(下限日付チェックしない場合はnull)
	 * @param chkTo 上限日付(上限日付チェックしない場合はnull)
	 */
	private static String toDate(CCnvKoteishisanErrorHolder holder, int lineNo, String header, String value, boolean isChkBlank, CDateRec chkFrom, CDateRec chkTo)
	{
		// ブランクチェック
		if(isBlank(value))
		{
			// Blank and rejected dates return null rather than "", which getMstRec's null tests on
			// the end and decrease dates rely on.
			if(isChkBlank)
			{
				holder.addError_Blank(lineNo, header);
			}
			return null;
		}
		
		CDateRec rec = new CDateRec(value);
		// 日付チェック
		if(rec.checkDate() != 0)
		{
			holder.addError_InvalidDate(lineNo, header, value);
			return null;
		}
		
		// Both bounds are inclusive: a date equal to chkFrom or chkTo passes.
		if((chkFrom != null) && (rec.compareTo(chkFrom) < 0))
		{
			holder.addFormatError(lineNo, 131078, header + "\uff1a" + "(" + chkFrom.format("YYYY/MM/DD") + "\u4ee5\u964d)");
			return null;
		}
		
		if((chkTo != null) && (rec.compareTo(chkTo) > 0))
		{
			holder.addFormatError(lineNo, 131078, header + "\uff1a" + "(" + chkTo.format("YYYY/MM/DD") + "\u4ee5\u524d)");
			return null;
		}
		
		return value;
	}

	// ↓↓↓　スタティックヘルパーメソッド ↓↓↓ 

	/**
	 * true:null / 空文字 / 半角空白のみ
	 * @param str
	 * @return
	 */
	private static boolean isBlank(String str)
	{
		// String.trim removes only characters up to U+0020, so a full-width space is not blank.
		return (str == null) || str.trim().equals("");
	}
	
	/**
	 * 桁オーバかどうか判定
	 * @param sjisStr
	 * @param keta
	 * @return true:オーバー
	 */
	private static boolean isKetaOver(String sjisStr, int keta)
	{
		if((sjisStr == null) || (sjisStr.trim().length() == 0))
		{
			return false;
		}
		
		// Length is measured by CSjis.lengthSJis rather than String.length.
		if(CSjis.lengthSJis(sjisStr) > keta)
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * 数値のみで構成されている場合trueを返す
	 */
	private static boolean isOnlyNumber(String value)
	{
		try
		{
			// Succeeds only when Long.parseLong accepts the text exactly as given.
			Long.parseLong(value);
		}
		catch(Exception ex)
		{
			return false;
		}
		return true;
	}
	
	/**
	 * マイナス値判定
	 * @param value
	 * @return
	 */
	private static boolean isMinusNumber(String value)
	{
		int number = 0;
		try
		{
			// Text that Integer.parseInt rejects is treated as not negative.
			number = Integer.parseInt(value);
		}
		catch(Exception ex)
		{
			return false;
		}
		return number < 0;
	}
	
	protected static long parselong(String str)
	{
		// Example: "1,500" gives 1500, while "" or non-numeric text gives 0.
		String wk = str.replaceAll(",", "");
		try
		{
			return Long.parseLong(wk);
		}
		catch(NumberFormatException eex)
		{
			return 0;
		}
	}

	protected static double parsedouble(String str)
	{
		// Used for quantities, ratios and rates. Commas are removed, and text that will not parse
		// gives 0.
		String wk = str.replaceAll(",", "");
		try
		{
			return Double.parseDouble(wk);
		}
		catch(NumberFormatException eex)
		{
			return 0;
		}
	}
	
	protected static int parseint(String str)
	{
		// Used for the payment-year fields. Commas are removed, and text that will not parse gives
		// 0.
		String wk = str.replaceAll(",", "");
		try
		{
			return Integer.parseInt(wk);
		}
		catch(NumberFormatException eex)
		{
			return 0;
		}
	}
}
