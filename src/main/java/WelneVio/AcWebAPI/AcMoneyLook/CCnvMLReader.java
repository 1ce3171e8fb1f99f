/*
 * Turns a list of MoneyLook statement items into journal vouchers, producing one CCnvDenRec per
 * read() call. For each item, read() walks Items from CurrentIndex and takes the first conversion
 * rule whose account ID, payment-type bits, description text and amount range all accept it. It
 * skips items whose rule is marked excluded, and it throws when no rule matches. A rule without
 * compound entries gives one line that pairs the account side, taken from the linkage table for
 * the item's account, with the rule's income/expense side. A rule with compound entries gives one
 * line per entry, and calcAfter fills any remainder amount afterwards using the
 * IsCalcAfterKarikata flag set in getShiwake. Tax info comes from an explicit tax ID, else the
 * sub-account, else the account.
 */
package WelneVio.AcWebAPI.AcMoneyLook;

import AcData.CAcDataConstant;
import AcData.CBzTorihikisakiRec;
import AcData.CDenpyoLine;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CMoneyLookRenkeiRec;
import AcData.CMoneytreeRenkeiRec;
import AcData.CRefTables;
import AcData.CRenkeiGrpData;
import AcData.CRenkeiGrpRec;
import AcData.MstRec.CMoneyLookMeisaiHenkanMst;
import AcData.MstRec.CMoneyLookMeisaiHenkanMst.CMLHenkanFukugoShiwake.CMLFukugoShiwake;

import WelneVio.WelneVio.AcReader.CAbstractZeiInfo;
import WelneVio.WelneVio.AcReader.CSimpleZeiInfo;
import WelneVio.WelneVio.CCnvDenRec;
import WelneVio.WelneVio.CCnvDenRec.CCnvDenLine;
import WelneVio.WelneVio.CCnvDenRec.CCnvDenLine.CCnvShiwake;
import WelneVio.WelneVio.CCnvDenUtils;
import WelneVio.WelneVio.CHenkanErrorHolder;
import WelneVio.WelneVio.ICnvDenReader;

import CmData.CAcException;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CRitsu;
import CmData.CSjis;
import CmData.CStringUtils;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;

/**
 * MoneyLook伝票変換リーダー.
 *
 */
public class CCnvMLReader implements ICnvDenReader {
	/**
	 * システム識別種別.
	 */
	private int SysType;
	/**
	 * 変換テーブル
	 */
	private List<CMoneyLookMeisaiHenkanMst> HenkanArray;
	/**
	 * 読み取るリスト.
	 */
	private List<ICnvMLReaderItem> Items;
	/**
	 * 現在位置
	 */
	private int CurrentIndex;
	/**
	 * 科目
	 */
	private CRefArray KamokuArray = CRefTables.getKamoku();
	/**
	 * MoneyLook連携データCSV/連携テーブル
	 */
	private CRefArray MLRenkeiArray = CRefTables.getMoneyLookRenkeiWithAll(true);
	/**
	 * 後処理で、借方/貸方計算
	 */
	private boolean IsCalcAfterKarikata;

	/**
	 * 後処理で計算フラグ
	 */
	private static final String CALC_AFTER = "calc_after";

	/**
	 * コンストラクタ.
	 * @param sysType 識別種別
	 * @param conv 変換テーブル.
	 * @param vec 変換用明細データ.
	 * @throws CAcException 例外
	 */
	public CCnvMLReader(
		int sysType,
		List<CMoneyLookMeisaiHenkanMst> conv,
		List<ICnvMLReaderItem> vec) throws CAcException {
		// Keeps the given lists as they are. read and getHenkan iterate them later, so the order
		// of conv decides which rule matches first.
		SysType = sysType;
		HenkanArray = conv;
		Items = vec;
	}

	/**
	 * Widens a list of any ICnvMLReaderItem subtype into a new List<ICnvMLReaderItem> for the
	 * constructor, because List<T> is not assignable to List<ICnvMLReaderItem>. Element order is
	 * kept, and null in gives null out.
	 */
	public static <T extends ICnvMLReaderItem> List<ICnvMLReaderItem> convert(List<T> src) {
		if (src == null) {
			return null;
		}
		List<ICnvMLReaderItem> result = new ArrayList();
		for (ICnvMLReaderItem item : src) {
			result.add(item);
		}
		return result;
	}

	/**
	 * 読み取り位置を初期化する.
	 * @param filePath 未使用
	 * @param ignoreFirstLine 未使用
	 * @param encoding 未使用
	 */
	@Override
	public void open(String filePath, boolean ignoreFirstLine, String encoding) throws CAcException {
		// Only rewinds to the first item, so read can run over the same list again. The parameters
		// are ignored because the items were handed over in the constructor.
		CurrentIndex = 0;
	}

	/**
	 * 閉じる.
	 */
	@Override
	public void close() throws CAcException {
	}

	/**
	 * 消費税計算.
	 * @param hasZeikbn 税区分あり
	 * @param sumZeigaku 税額集計フラグ
	 * @param zeiMarume 端数処理
	 * @param shiwake 仕訳情報
	 * @param errHolder エラー情報
	 * @param lineNo 行番号
	 * @return 真偽.
	 */
	@Override
	public boolean calcKingaku(
		boolean hasZeikbn,
		boolean sumZeigaku,
		short zeiMarume,
		CCnvShiwake shiwake,
		CHenkanErrorHolder errHolder,
		int lineNo) {
		// The reader computes no tax itself; it passes the entry and all arguments to
		// CAbstractZeiInfo.calcKingaku.
		return CAbstractZeiInfo.calcKingaku(hasZeikbn, sumZeigaku, zeiMarume, shiwake, errHolder, lineNo);
	}

	/**
	 * 現在位置から1伝票を取得し、現在位置を次の明細に進める.
	 * @return CCnvDenRec 1伝票
	 */
	@Override
	public CCnvDenRec read() throws CAcException {
		CCnvDenRec retRec = null;
		while (CurrentIndex < Items.size()) {
			ICnvMLReaderItem reader = Items.get(CurrentIndex++);
			CMoneyLookMeisaiHenkanMst conv = getHenkan(reader);
			// Every item must match some rule. An unmatched item stops the whole read with error
			// 353 instead of being skipped.
			if (conv == null) {
				throw new CAcException(353, "", "read", "CAbstractCnvMLReader");
			}
			// Items whose rule is marked excluded are passed over and the loop moves on. Null is
			// returned only when the list runs out.
			if (!conv.isJogai()) {
				retRec = getRec(conv, reader);
				break;
			}
		}
		return retRec;
	}

	/**
	 * 明細の最終更新日時のうち最も新しいものを取得する.
	 * @return 日付
	 */
	public String getLastUpdTime() throws CAcException {
		// Times are compared as strings, which finds the newest only when all items share one
		// fixed-width, most-significant-first format. Because the start value is empty, any
		// non-empty time replaces it, and an empty list returns the empty string.
		String updTime = "";
		for(ICnvMLReaderItem item : Items) {
			String time = item.getLastUpdTime();
			if (updTime.compareTo(time) < 0) {
				updTime = time;
			}
		}
		return updTime;
	}

	/**
	 * 伝票明細の取り込み変換情報マスタを取得する.
	 * @param item 明細
	 * @return 変換情報
	 */
	private CMoneyLookMeisaiHenkanMst getHenkan(ICnvMLReaderItem item) throws CAcException {
		// Rules are tried in list order and the first one passing all four checks wins, so a broad
		// rule placed before a narrower one shadows it. Rules of any linkage type other than bank
		// or group are never chosen.
		for(CMoneyLookMeisaiHenkanMst conv : HenkanArray) {
			if (conv.RenkeiType != CAcDataConstant.RENKEITYPE_BANK && conv.RenkeiType != CAcDataConstant.RENKEITYPE_GRP) {
				continue;
			}
			if (!isHenkanKouzaID(conv, item.getKouzaID())) {
				continue;
			}
			if (!isHenkanPaymentType(conv, item.getPaymentType())) {
				continue;
			}
			if (!isHenkanTekiyo(conv, item.getTekiyo())) {
				continue;
			}
			if (!isHenkanKingaku(conv, item.getKingaku())) {
				continue;
			}
			return conv;
		}
		return null;
	}

	/**
	 * 口座IDによる変換情報が有効かどうか.
	 * @param conv 変換情報
	 * @param kouzaID 口座ID
	 * @return 有効かどうか
	 */
	private boolean isHenkanKouzaID(CMoneyLookMeisaiHenkanMst conv, String kouzaID) {
		CRefRec rec = conv.RenkeiRec;
		// A rule without a linkage record or ID never matches any item.
		if (rec == null || rec.ID == null) {
			return false;
		}
		// グループ指定の場合は、グループ内の連携IDから探す
		if (conv.RenkeiType == CAcDataConstant.RENKEITYPE_GRP) {
			// RENKEITYPE_GRP means RenkeiRec must be a CRenkeiGrpRec, or this cast fails.
			CRenkeiGrpRec grp = (CRenkeiGrpRec)rec;
			// Only bank-type members of the group count. Their numeric RenkeiId is turned into a
			// string to compare with the item's string account ID, so RenkeiId 12 matches kouzaID
			// "12".
			for (CRenkeiGrpData data : grp.RenekeiGrpDataVec) {
				if (data.renkeiType != CAcDataConstant.RENKEITYPE_BANK) { // MoneyLook
					continue;
				}
				if (Integer.toString(data.RenkeiId).equals(kouzaID)) {
					return true;
				}
			}
			// For a group rule the rule's own ID is never compared, and the all-accounts value -1
			// does not apply.
			return false;
		}
		// 口座IDか、すべての口座指定の場合true
		return (rec.ID.equals(kouzaID) || rec.ID.equals(String.valueOf(-1))); 
	}

	/**
	 * 入出金種別に対する変換情報が有効かどうか.
	 * @param conv 変換情報
	 * @param type 入出金種別
	 * @return 有効かどうか
	 */
	private boolean isHenkanPaymentType(CMoneyLookMeisaiHenkanMst conv, byte type) {
		// The rule's payment type is a bit mask tested against the item's type. A rule value of 3
		// accepts items of type 1 and type 2, 1 accepts only type 1, and 0 accepts nothing.
		return ((conv.getPaymentType() & type) != 0);
	}
	/**
	 * 摘要に対する変換情報が有効かどうか.
	 * @param conv 変換情報
	 * @param tekiyo 摘要
	 * @return 有効かどうか
	 */
	private boolean isHenkanTekiyo(CMoneyLookMeisaiHenkanMst conv, String tekiyo) {
		boolean isOK = false;
		// 全角カナを半角にしたあと、NFKCに変換し比較しやすくする
		String srcText = Normalizer.normalize(CSjis.zenkakuKatakanaToHankakuKatakana(CSjis.AcTrim(conv.SearchTekiyo)), Normalizer.Form.NFKC);
		// The item text goes through CSjis.mlApiAfterRead instead of the katakana conversion
		// before the same NFKC step.
		String tekiyoText = Normalizer.normalize(CSjis.mlApiAfterRead(CSjis.AcTrim(tekiyo)), Normalizer.Form.NFKC);
		// An unknown search type leaves isOK false, so the rule never matches. An empty search
		// text matches every item for types 1 to 3, because every string starts with, ends with
		// and contains the empty string.
		switch(conv.getSearchType()) {
		case 2: // 前一致
			isOK = tekiyoText.startsWith(srcText);
			break;
		case 3: // 後一致
			isOK = tekiyoText.endsWith(srcText);
			break;
		case 4: // 完全一致
			isOK = tekiyoText.equals(srcText);
			break;
		case 1: // 部分一致
			isOK = tekiyoText.contains(srcText);
			break;
		case 9: // すべての行が伝票として対象になる.
			isOK = true;
			break;
		}
		return isOK;
	}
	/**
	 * 金額に対する変換情報が有効かどうか.
	 * @param conv 変換情報
	 * @param kingaku 金額
	 * @return 有効かどうか
	 */
	private boolean isHenkanKingaku(CMoneyLookMeisaiHenkanMst conv, String kingaku) {
		boolean isOK = false;
		// The item amount is parsed once. A bound of 0 on either side means that side is open.
		long src = CCnvDenUtils.stringToLong(kingaku);
		// For example, From 0 and To 0 accept any amount, and From 1000 with To 0 accept 1000 and
		// above. From 0 with To 5000 accept up to 5000, and From 1000 with To 5000 accept 1000 to
		// 5000 inclusive.
		if (conv.KingakuFrom == 0L && conv.KingakuTo == 0L) {
			isOK = true;
		}
		else if (conv.KingakuFrom <= src && conv.KingakuTo == 0L) {
			isOK = true;
		}
		else if (conv.KingakuFrom == 0L && src <= conv.KingakuTo) {
			isOK = true;
		}
		else if (conv.KingakuFrom <= src && src <= conv.KingakuTo) {
			isOK = true;
		}
		return isOK;
	}

	/**
	 * 明細の取り込み変換情報から、作成する伝票情報を取得する.
	 * @param conv 変換情報
	 * @param item 明細
	 * @return 伝票情報
	 */
	private CCnvDenRec getRec(CMoneyLookMeisaiHenkanMst conv, ICnvMLReaderItem item) throws CAcException {
		CCnvDenRec retRec = null;
		// A rule with no compound-entry data produces a single line from the rule's own fields;
		// otherwise the compound entries define the lines.
		if (conv.FukugoShiwake == null) {
			CCnvDenLine line = getLine(conv, item);
			retRec = new CCnvDenRec(SysType, line);
		}
		else {
			retRec = createFukugoCnvRec(conv, item);
		}
		return retRec;
	}

	/**
	 * 複合仕訳変換レコードを取得する.
	 * @param conv 変換情報
	 * @param item 明細
	 * @return 変換レコード
	 */
	private CCnvDenRec createFukugoCnvRec(CMoneyLookMeisaiHenkanMst conv, ICnvMLReaderItem item) throws CAcException {
		// This flag is shared by getShiwake and calcAfter, so it is reset for each voucher.
		// Without the reset, the remainder side of the previous item would carry over to this one.
		IsCalcAfterKarikata = false;
		CCnvDenRec rec = new CCnvDenRec(SysType, item.getDenDate(), "", 0);
		// 複合仕訳なら、conv.FukugoShiwake.Meisaiの各行を使う
		long kingaku = CCnvDenUtils.stringToLong(item.getKingaku());
		// Each compound entry becomes one line numbered with the item's 1-based position, so all
		// lines of a voucher share that number. A side left null in the entry stays null on the
		// line.
		for(int i = 0, n = conv.FukugoShiwake.Meisai.size(); i < n; i++) {
			CDenpyoLine src = conv.FukugoShiwake.Meisai.get(i);
			CCnvDenLine line = new CCnvDenLine();
			line.m_lineNo = CurrentIndex;
			if (src.Karikata != null) {
				line.m_kari = getShiwake(true, (CMLFukugoShiwake)src.Karikata, item, kingaku);
			}
			if (src.Kashikata != null) {
				line.m_kashi = getShiwake(false, (CMLFukugoShiwake)src.Kashikata, item, kingaku);
			}
			rec.addLine(line);
		}
		// Must run after every line is added, because the remainder needs the totals of all lines.
		calcAfter(rec);
		return rec;
	}

	/**
	 * 後処理が必要な項目の計算.
	 * @param rec 対象レコード
	 */
	private void calcAfter(CCnvDenRec rec) throws CAcException {
		// Treats the side holding the remainder entry as karikata and the other side as kashikata.
		// It swaps the line's debit and credit when the flag says the remainder sits on the credit
		// side. The opposite side must hold plain numbers, because its amounts are parsed without
		// checking for the marker.
		int n = rec.m_lines.size();
		CCnvShiwake afterShiwake = null;
		long kariKingaku = 0L;
		long kashiKingaku = 0L;
		for(int i = 0; i < n; i++) {
			CCnvDenLine line = (CCnvDenLine)rec.m_lines.get(i);
			CCnvShiwake karikata = null;
			CCnvShiwake kashikata = null;
			if (IsCalcAfterKarikata) {
				karikata = line.m_kari;
				kashikata = line.m_kashi;
			}
			else {
				karikata = line.m_kashi;
				kashikata = line.m_kari;
			}

			// 相手側の金額の合計
			if (kashikata != null) {
				// この仕訳は、金額が固定である前提.
				kashiKingaku += Long.parseLong(((CSimpleZeiInfo)kashikata.m_zeiInfo).m_kingaku);
			}
			if (karikata != null) {
				// The marker string is checked before parsing, because Long.parseLong cannot read
				// it.
				if (((CSimpleZeiInfo)karikata.m_zeiInfo).m_kingaku.equals(CALC_AFTER)) {
					afterShiwake = karikata;
				}
				// 計算金額以外の合計
				else {
					kariKingaku += Long.parseLong(((CSimpleZeiInfo)karikata.m_zeiInfo).m_kingaku);
				}
			}
		}
		// Example: the opposite side has one entry of 10000, and the remainder side has a fixed
		// 1000 plus the marked entry. The marked entry then gets 10000 - 1000 = 9000, which
		// balances both sides. If several entries are marked, only the last one found gets a
		// value; if none is, nothing changes.
		if (afterShiwake != null) {
			kashiKingaku -= kariKingaku;
			((CSimpleZeiInfo)afterShiwake.m_zeiInfo).m_kingaku = String.valueOf(kashiKingaku); 
		}
	}

	/**
	 * 複合仕訳変換結果を取得.
	 * @param isKarikata 借方かどうか
	 * @param shiwake 仕訳情報
	 * @param item 明細
	 * @param baseKingaku 基準金額(計算式でつかう)
	 * @return 仕訳情報
	 */
	private CCnvShiwake getShiwake(boolean isKarikata, CMLFukugoShiwake shiwake, ICnvMLReaderItem item, long baseKingaku) throws CAcException {
		// kingaku stays 0 for a CalcKbn outside 0 to 3.
		long kingaku = 0L;
		switch(shiwake.CalcKbn) {
		case 0: // 計算なし
			kingaku = baseKingaku;
			break;
		case 1: // 固定値
			kingaku = shiwake.Koteigaku;
			break;
		case 2: // 割戻
			{
				// A CRitsu is built from WarimoshiRt with 1000 * 100 as its second argument,
				// multiplied by the item amount and divided by 100. The result is rounded
				// according to HasuShoriKbn.
				CRitsu rt = new CRitsu(shiwake.WarimoshiRt, 1000 * 100);
				rt = rt.mul(baseKingaku);
				rt = rt.div(100L);
				kingaku = rt.longValue(shiwake.HasuShoriKbn);
			}
			break;
		case 3: // 後で計算する金額
			// Long.MAX_VALUE is only a marker, turned into the CALC_AFTER string below. The side
			// is recorded so calcAfter knows which side to fill.
			kingaku = Long.MAX_VALUE;
			IsCalcAfterKarikata = isKarikata;
			break;
		}
		CCnvShiwake result = new CCnvShiwake();
		// 科目情報
		result.m_kamokuCD = shiwake.KamokuID;
		// The account record is only used here to choose a default business partner code.
		CKamokuRec kamoku = (CKamokuRec)KamokuArray.get(result.m_kamokuCD);
		// 補助科目コード
		result.m_hojoCD = shiwake.HojokamokuID;
		// 部門コード共通
		result.m_bumonCD = shiwake.BumonID;
		// 取引先コードが空の場合は、科目から決める
		result.m_torihikiCD = shiwake.BzTorihikiID;
		// A blank or whitespace-only partner code falls back to getTorihikiCD for this entry's
		// account.
		if (result.m_torihikiCD == null || result.m_torihikiCD.trim().length() == 0) {
			result.m_torihikiCD = getTorihikiCD(kamoku);
		}
		// 取引先テキスト
		result.m_torihikiText = shiwake.BzTorihikiText;
		// 税区分の指定がなければ、科目/補助科目から取得する
		CSimpleZeiInfo zeiInfo = null;
		// An explicit tax ID on the entry wins. Otherwise getZeiInfo decides from the sub-account,
		// then the account.
		if (shiwake.ZeiKbnID == null || shiwake.ZeiKbnID.trim().length() == 0) {
			zeiInfo = getZeiInfo(result.m_kamokuCD, result.m_hojoCD);
		}
		else {
			zeiInfo = CSimpleZeiInfo.getZeiInfoByID(shiwake.ZeiKbnID);
		}
		// 後で計算する場合は、計算フラグを設定
		zeiInfo.m_kingaku = (kingaku == Long.MAX_VALUE ? CALC_AFTER : String.valueOf(kingaku));
		zeiInfo.m_zeigaku = "";
		result.m_zeiInfo = zeiInfo;
		// The placeholder [銀行摘要] is replaced by the item's raw description, not the normalized
		// text used for matching.
		result.m_tekiyoText = shiwake.TekiyoText.replace("[銀行摘要]", item.getTekiyo());
		return result;
	}

	/**
	 * 単一仕訳の変換結果を取得.
	 * @param conv 変換情報
	 * @param item 明細
	 * @return 仕訳行
	 */
	private CCnvDenLine getLine(CMoneyLookMeisaiHenkanMst conv, ICnvMLReaderItem item) throws CAcException {
		// Each single-entry voucher is one line carrying the item's date, an empty voucher number
		// and the item's 1-based position.
		CCnvDenLine line = new CCnvDenLine();
		// 行No. コンバート元レコード番号
		line.m_lineNo = CurrentIndex;
		// 決算区分 決算/月計
		line.m_KessanType = 0;
		// 伝票番号
		line.m_denNo = "";
		// 伝票日付/計上日
		line.m_denDate = item.getDenDate();
		
		// 変換ファイルの情報から設定する
		if (item.getPaymentType() == 1) {
			// 入金の場合
			line.m_kari = getShikinShiwake(conv, item);
			// For a deposit (payment type 1) the account side is the debit and the rule's account
			// the credit. Any other type reverses them.
			line.m_kashi = getShushiShiwake(conv, item);
		}
		else {
			// 出金の場合
			line.m_kari = getShushiShiwake(conv, item);
			line.m_kashi = getShikinShiwake(conv, item);
		}
		return line;
	}
	/**
	 * 資金(口座)側の変換結果を取得する.
	 * @param conv 変換情報
	 * @param item 明細
	 * @return 仕訳情報
	 */
	private CCnvShiwake getShikinShiwake(CMoneyLookMeisaiHenkanMst conv, ICnvMLReaderItem item) throws CAcException {
		CCnvShiwake result = new CCnvShiwake();
		// The linkage record is looked up by the item's account ID and may be either of two record
		// types. When it is neither, the returned entry has no fields set.
		CRefRec refRec = MLRenkeiArray.get(String.valueOf(item.getKouzaID()));
		if (refRec instanceof CMoneyLookRenkeiRec) {
			CMoneyLookRenkeiRec ml = (CMoneyLookRenkeiRec)refRec;
			CKamokuRec kamoku = (CKamokuRec)KamokuArray.get(ml.KamokuCD);
			// 科目情報
			result.m_kamokuCD = ml.KamokuCD;
			// 補助科目コード
			result.m_hojoCD = ml.HojoCD;
			// 部門コード共通
			result.m_bumonCD = ml.BumonCD;
			// 取引先コード
			result.m_torihikiCD = getTorihikiCD(kamoku);
			// 取引先テキスト
			result.m_torihikiText = "";
			// 金額
			CSimpleZeiInfo zeiInfo = getZeiInfo(ml.KamokuCD, ml.HojoCD);
			// Both record types give the account side the full item amount and an empty tax
			// amount.
			zeiInfo.m_kingaku = String.valueOf(item.getKingaku());
			zeiInfo.m_zeigaku = "";
			result.m_zeiInfo = zeiInfo;
			// 銀行摘要
			result.m_tekiyoText = conv.Tekiyo.replace("[銀行摘要]", item.getTekiyo());
		}
		else if(refRec instanceof CMoneytreeRenkeiRec) {
			// The two record types carry the same code fields and are mapped identically.
			CMoneytreeRenkeiRec mt = (CMoneytreeRenkeiRec)refRec;
			CKamokuRec kamoku = (CKamokuRec)KamokuArray.get(mt.KamokuCD);
			// 科目情報
			result.m_kamokuCD = mt.KamokuCD;
			// 補助科目コード
			result.m_hojoCD = mt.HojoCD;
			// 部門コード共通
			result.m_bumonCD = mt.BumonCD;
			// 取引先コード
			result.m_torihikiCD = getTorihikiCD(kamoku);
			// 取引先テキスト
			result.m_torihikiText = "";
			// 金額
			CSimpleZeiInfo zeiInfo = getZeiInfo(mt.KamokuCD, mt.HojoCD);
			zeiInfo.m_kingaku = String.valueOf(item.getKingaku());
			zeiInfo.m_zeigaku = "";
			result.m_zeiInfo = zeiInfo;
			// 銀行摘要
			result.m_tekiyoText = conv.Tekiyo.replace("[銀行摘要]", item.getTekiyo());
		}
		return result;
	}
	
	/**
	 * 収支科目側の変換結果を取得する.
	 * @param conv 変換情報
	 * @param item 明細
	 * @return 仕訳情報
	 */
	private CCnvShiwake getShushiShiwake(CMoneyLookMeisaiHenkanMst conv, ICnvMLReaderItem item) throws CAcException {
		// The income/expense side comes straight from the rule. Unlike the other sides, an empty
		// partner code is kept as it is and not defaulted from the account.
		CCnvShiwake result = new CCnvShiwake();
		// 科目情報
		result.m_kamokuCD = conv.KamokuCd;
		// 補助科目コード
		result.m_hojoCD = conv.HojoCd;
		// 部門コード共通
		result.m_bumonCD = conv.BumonCd;
		// 取引先コード
		result.m_torihikiCD = conv.TorihikiCd;
		// 取引先テキスト
		result.m_torihikiText = conv.TorihikiText;
		// 金額
		CSimpleZeiInfo zeiInfo = getZeiInfo(conv.KamokuCd, conv.HojoCd);
		// It gets the same item amount as the account side, so the two sides of a single-entry
		// line balance.
		zeiInfo.m_kingaku = String.valueOf(item.getKingaku());
		zeiInfo.m_zeigaku = "";
		result.m_zeiInfo = zeiInfo;
		// 銀行摘要
		result.m_tekiyoText = conv.Tekiyo.replace("[銀行摘要]", item.getTekiyo());
		return result;
	}
	
	/**
	 * 科目から取引先コードを取得する.
	 * @param kamoku 科目
	 * @return 取引先コード
	 */
	private String getTorihikiCD(CKamokuRec kamoku) {
		// Returns CBzTorihikisakiRec.getSonotaID only for a known account that uses partners. An
		// unknown account, or one without partners, gives an empty code.
		if (kamoku != null && kamoku.hasTorihiki()) {
			return CBzTorihikisakiRec.getSonotaID();
		}
		return "";
	}

	/**
	 * 科目から消費税情報を取得する.
	 * @param kamokuCD 科目コード
	 * @param hojoCD 補助科目コード
	 * @return 消費税情報
	 */
	private CSimpleZeiInfo getZeiInfo(String kamokuCD, String hojoCD) {
		// An unknown account code gets the result of getZeiInfoByID(null).
		CKamokuRec kamoku = (CKamokuRec)KamokuArray.get(kamokuCD);
		if (kamoku == null) {
			return CSimpleZeiInfo.getZeiInfoByID(null);
		}
		String ZeiKbnID = null;
		// A sub-account's tax ID is used only when the account has sub-accounts and hojoCD is
		// found in its table.
		if (kamoku.hasHojokamoku()) {
			CRefArray hojoArray = CRefTables.getHojokamoku(kamokuCD);
			CHojokamokuRec hojo = hojoArray == null ? null : (CHojokamokuRec)hojoArray.get(hojoCD);
			if (hojo != null) {
				ZeiKbnID = hojo.ZeiKbnID;
			}
		}
		// 補助科目に税区分がないなら、科目の税区分をつかう
		if (CStringUtils.isNullOrEmpty(ZeiKbnID)) {
			ZeiKbnID = kamoku.ZeiKbnID;
		}
		// 税区分がない場合
		if (CStringUtils.isNullOrEmpty(ZeiKbnID)) {
			return CSimpleZeiInfo.getZeiInfoByID(null);
		}
		else {
			return CSimpleZeiInfo.getZeiInfoByID(ZeiKbnID);
		}
	}
}
