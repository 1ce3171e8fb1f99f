/*
 * Turns passbook reading results into accounting slip records, one slip per call to read. It walks
 * the items with a cursor that open rewinds and takes the first matching bank-account rule for
 * each item. read throws when no rule matches and skips the item when the rule is excluded. Only
 * rules whose link type is the passbook type or the group type take part. A group rule matches
 * when any passbook member of its group has the item's link ID. Each slip is a CCnvPassBankDenRec
 * that also carries a payment flag and the item's balance. Its fund entry comes from the passbook
 * link table, and its other entry comes straight from the rule.
 */
package WelneVio.AcWebAPI.AcOCR;

import AcData.CAcDataConstant;
import AcData.CBzTorihikisakiRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CPassBankRenkeiRec;
import AcData.CRefTables;
import AcData.CRenkeiGrpData;
import AcData.CRenkeiGrpRec;
import AcData.MstRec.CMoneyLookMeisaiHenkanMst;

import WelneVio.WelneVio.AcReader.CAbstractZeiInfo;
import WelneVio.WelneVio.AcReader.CSimpleZeiInfo;
import WelneVio.WelneVio.CCnvDenRec;
import WelneVio.WelneVio.CCnvDenRec.CCnvDenLine;
import WelneVio.WelneVio.CCnvDenRec.CCnvDenLine.CCnvShiwake;
import WelneVio.WelneVio.CCnvDenUtils;
import WelneVio.WelneVio.CCnvPassBankDenRec;
import WelneVio.WelneVio.CHenkanErrorHolder;
import WelneVio.WelneVio.ICnvDenReader;

import CmData.CAcException;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;
import CmData.CStringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class CCnvPassBankReader implements ICnvDenReader{
	private int SysType;

	/**
	 * MLM変換リスト
	 */
	private List<CMoneyLookMeisaiHenkanMst> HenkanArray;

	/**
	 * MLM読み取り結果
	 */
	private List<ICnvOCRReaderItem> Items;
	/**
	 * Index of the next item read will examine. open resets it to zero, and read advances it
	 * before converting the item.
	 */
	private int CurrentIndex/*次に読む*/;

	/** 科目マスタ */
	private CRefArray KamokuArray = CRefTables.getKamoku();
	/** 通帳連系マスタ */
	private CRefArray PassBankRenkeiArray = CRefTables.getRawPassBankRenkei();

	public CCnvPassBankReader(int sysType, List<CMoneyLookMeisaiHenkanMst> henkanArray, List<ICnvOCRReaderItem> items) throws CAcException {
		SysType = sysType;
		HenkanArray = henkanArray;
		Items = items;
	}
	/**
	 * ICnvOCRReaderItemの配列を生成する。
	 * @param src 変換元
	 * @return ICnvOCRReaderItemの配列
	 */
	public static <T extends ICnvOCRReaderItem> List<ICnvOCRReaderItem> convert(List<T> src) {
		if (src == null) {	//XMLファイル読み込み失敗も有り得る。
			return null;
		}
		
		// Copies the elements into a new list so that a list of any ICnvOCRReaderItem subtype can
		// be used where List<ICnvOCRReaderItem> is required. A null source stays null.
		List<ICnvOCRReaderItem> items = new ArrayList<>();
		for (ICnvOCRReaderItem item: src) {
			items.add(item);
		}
		return items;
	}
//============================================================//
//					ICnvDenReader
//============================================================//
	/**
	 * 開く
	 * @param filePath ファイル名
	 * @param ignoreFirstLine 先頭行を読み飛ばす（使用しない）
	 * @param encoding エンコード（OCR変換では使用しない）
	 * @throws CAcException
	 * @see ICnvDenReader#open(String, boolean, String)
	 */
	@Override
	public void open(String filePath, boolean ignoreFirstLine, String encoding) throws CAcException {
		// Only the cursor is rewound. The file name, first-line flag and encoding are ignored, so
		// calling open again restarts from the first item.
		CurrentIndex = 0;
	}
	/**
	 * 閉じる
	 * @throws CAcException
	 * @see ICnvDenReader#close()
	 */
	@Override
	public void close() throws CAcException {
	}
	/**
	 * Delegates amount and tax calculation to the shared static helper.
	 */
	@Override
	public boolean calcKingaku(boolean hasZeikbn, boolean sumZeigaku, short zeiMarume, CCnvShiwake shiwake, CHenkanErrorHolder errHolder, int lineNo) {
		return CAbstractZeiInfo.calcKingaku(hasZeikbn, sumZeigaku, zeiMarume, shiwake, errHolder, lineNo);
	}

	@Override
	public CCnvDenRec read() throws CAcException {

		// Items whose matching rule is excluded are consumed and skipped. An item with no matching
		// rule throws, and null is returned after the last item.
		while (CurrentIndex < Items.size()) {
			ICnvOCRReaderItem item = Items.get(CurrentIndex++);

			CMoneyLookMeisaiHenkanMst mst = getHenkan(item);
			if (mst == null) {
				throw new CAcException(353, "", "read", "CAbstractCnvMLReader");
			}
			if (mst.isJogai()) {
				continue;
			}

			return getRec(mst, item);
		}

		return null;
	}

	private CMoneyLookMeisaiHenkanMst getHenkan(ICnvOCRReaderItem item) throws CAcException {
		// Rules are tried in list order and the first one that passes the link type, account ID,
		// payment type, description and amount checks is returned. Only the item's name field is
		// tested against the rule text.
		for (CMoneyLookMeisaiHenkanMst mst: HenkanArray) {
			// 連系種別が、通帳と複数連系どちらもない場合はこの変換はスキップ
			if ((mst.RenkeiType != CAcDataConstant.RENKEITYPE_TSUCHO) && (mst.RenkeiType != CAcDataConstant.RENKEITYPE_GRP)) {
				continue;
			}

			if (!isHenkanKouzaID(mst, item.getRenkeimotoID())) {
				continue;
			}
			if (!isHenkanPaymentType(mst, item.getPaymentType())) {
				continue;
			}
			if (!isHenkanTekiyo(mst, item.getMeimoku())) {
				continue;
			}
			if (!isHenkanKingaku(mst, item.getKingaku())) {
				continue;
			}
			return mst;
		}

		return null;
	}
	/**
	 * 口座のIDが一致するか。
	 * @param m
	 * @param id
	 * @return 一致した場合true
	 */
	private boolean isHenkanKouzaID(CMoneyLookMeisaiHenkanMst m, String id) {
		CRefRec renkeiRec = m.RenkeiRec;
		if (renkeiRec == null || renkeiRec.ID == null) {
			return false;
		}

		// 複数連系
		if (m.RenkeiType == CAcDataConstant.RENKEITYPE_GRP) {
			// For a group rule, the record is cast to CRenkeiGrpRec and its members are scanned.
			// Only passbook-type members count, and each member's numeric RenkeiId is compared as
			// a decimal string: 12 matches an item ID of "12". The -2 wildcard does not apply to
			// group rules.
			CRenkeiGrpRec grpRec = (CRenkeiGrpRec)renkeiRec;
			for (CRenkeiGrpData data: (Vector<CRenkeiGrpData>)(Vector)grpRec.RenekeiGrpDataVec) {
				// 通帳以外は対象外
				if (data.renkeiType != CAcDataConstant.RENKEITYPE_TSUCHO) {
					continue;
				}
				if (Integer.toString(data.RenkeiId).equals(id)) {
					return true;
				}
			}
			return false;
		}

		// A non-group rule matches its own ID, or the string -2, which accepts any item ID.
		return renkeiRec.ID.equals(id) || renkeiRec.ID.equals(String.valueOf(-2));
	}
	/**
	 * 支払い区分一致か
	 * @param m
	 * @param paymentType
	 * @return 一致した場合true
	 */
	private boolean isHenkanPaymentType(CMoneyLookMeisaiHenkanMst m, byte paymentType) {

		// Payment types are compared as bit flags. A rule value of 3 accepts items of type 1 or 2,
		// while a rule value of 2 rejects type 1.
		if ((m.getPaymentType() & paymentType) != 0) {
			return true;
		}
		return false;
	}
	/**
	 * 摘要テキストから変換可能か。
	 * @param tekiyo 摘要テキスト
	 */
	private boolean isHenkanTekiyo(CMoneyLookMeisaiHenkanMst m, String tekiyo) {
		String realTekiyo = CSjis.AcTrim(m.SearchTekiyo);
		// The rule text is only trimmed, but the item text is trimmed and then normalised by
		// mlApiAfterRead before the comparison.
		String s = CSjis.mlApiAfterRead(CSjis.AcTrim(tekiyo));
		boolean isMatch = false;
		// Any search type other than 1 to 4 or 9 leaves isMatch false, so that rule never matches.
		switch (m.getSearchType()) {
		case 1:	//部分一致
			if (s.indexOf(realTekiyo) > -1) {
				isMatch = true;
			}
			break;
		case 2:	//先頭一致
			if (s.startsWith(realTekiyo)) {
				isMatch = true;
			}
			break;
		case 3:	//後方一致
			if (s.endsWith(realTekiyo)) {
				isMatch = true;
			}
			break;
		case 4:	//完全一致
			if (s.equals(realTekiyo)) {
				isMatch = true;
			}
			break;
		case 9:	//条件なし
			isMatch = true;
		}

		return isMatch;
	}
	/**
	 * 金額から変換可能か
	 * @param m 変換リスト
	 * @param kingaku 金額
	 * @return 変換可能な場合true
	 */
	private boolean isHenkanKingaku(CMoneyLookMeisaiHenkanMst m, String kingaku) {
		boolean bReturn = false;
		// A zero bound leaves that side open. From 500, To 2000 accepts 800 only through the last
		// branch and rejects 2500. From 500, To 0 accepts any amount of at least 500.
		long nKingaku = CCnvDenUtils.stringToLong(kingaku);
		if (m.KingakuFrom == 0 && m.KingakuTo == 0) {
			bReturn = true;	//範囲指定なし
		}
		else if (m.KingakuFrom <= nKingaku && m.KingakuTo == 0) {
			bReturn = true;	//下限範囲のみ指定
		}
		else if (m.KingakuFrom == 0 && nKingaku <= m.KingakuTo) {
			bReturn = true;	//上限範囲のみ指定
		}
		else if (m.KingakuFrom <= nKingaku && nKingaku <= m.KingakuTo) {
			bReturn = true;	//範囲指定
		}
		return bReturn;
	}

	/**
	 * 伝票を生成して返す。
	 * @param mst 変換マスタ
	 * @param item 読み取り項目
	 * @return 伝票
	 * @throws CAcException 伝票生成に失敗
	 */
	private CCnvPassBankDenRec getRec(CMoneyLookMeisaiHenkanMst mst, ICnvOCRReaderItem item) throws CAcException {
		boolean payment = false;
		// The payment flag is true only for payment type 1. The item's balance is passed to the
		// slip as given.
		if (item.getPaymentType() == 1) {
			payment = true;
		}

		return new CCnvPassBankDenRec(SysType, getLine(mst, item), payment, item.getZandaka());
	}
	/**
	 * 伝票行を生成して返す。
	 * @param mst 変換マスタ
	 * @param item M読み取り項目
	 * @return 伝票行
	 * @throws CAcException 伝票行生成に失敗
	 */
	private CCnvDenLine getLine(CMoneyLookMeisaiHenkanMst mst, ICnvOCRReaderItem item) throws CAcException {
		// The line number is taken after read has advanced the cursor, so it is 1-based.
		CCnvDenLine line = new CCnvDenLine();

		//行番号
		line.m_lineNo = CurrentIndex;
		//決算区分
		line.m_KessanType = 0;
		//伝票NO
		line.m_denNo = "";
		//入力日付
		line.m_denDate = item.getDenDate();

		//左と右（切り替え左右）
		if (item.getPaymentType() == 1) {
			// Payment type 1 puts the fund entry in m_kari and the rule's entry in m_kashi. All
			// other types swap the two.
			line.m_kari = getShikinShiwake(mst, item);
			line.m_kashi = getShushiShiwake(mst, item);
		}
		else {
			line.m_kari = getShushiShiwake(mst, item);
			line.m_kashi = getShikinShiwake(mst, item);
		}

		return line;
	}
	/**
	 * 資金仕訳を生成して返す。
	 * @param mst 変換マスタ
	 * @param item M読み取り項目
	 * @return 資金仕訳
	 * @throws CAcException 仕訳生成に失敗
	 */
	private CCnvShiwake getShikinShiwake(CMoneyLookMeisaiHenkanMst mst, ICnvOCRReaderItem item) throws CAcException {
		CCnvShiwake shiwake = new CCnvShiwake();

		String key = String.valueOf(item.getRenkeimotoID());
		// The passbook link record is found by the item's link ID as a string. It supplies this
		// entry's account, sub-account and department codes.
		CPassBankRenkeiRec renkei = (CPassBankRenkeiRec)PassBankRenkeiArray.get(key);
		CKamokuRec kamoku = (CKamokuRec)KamokuArray.get(renkei.KamokuCD);

		//科目CD
		shiwake.m_kamokuCD = renkei.KamokuCD;
		//補助CD
		shiwake.m_hojoCD = renkei.HojoCD;
		//部門CD
		shiwake.m_bumonCD = renkei.BumonCD;
		//取引CD
		shiwake.m_torihikiCD = getTorihikiCD(kamoku);
		//取引先文字列
		shiwake.m_torihikiText = "";

		// The amount is the item's amount as text and the tax amount is left empty. The
		// description replaces [銀行摘要] in the rule's Tekiyo with the item's name field.
		CSimpleZeiInfo zeiInfo = getZeiInfo(renkei.KamokuCD, renkei.HojoCD);
		zeiInfo.m_kingaku = String.valueOf(item.getKingaku());
		zeiInfo.m_zeigaku = "";
		shiwake.m_zeiInfo = zeiInfo;

		//摘要文字列
		shiwake.m_tekiyoText = mst.Tekiyo.replace("[銀行摘要]", item.getMeimoku());

		return shiwake;
	}

	/**
	 * 収支仕訳を生成して返す。
	 * @param mst 変換マスタ
	 * @param item M読み取り項目
	 * @return 収支仕訳
	 * @throws CAcException 仕訳生成に失敗
	 */
	private CCnvShiwake getShushiShiwake(CMoneyLookMeisaiHenkanMst mst, ICnvOCRReaderItem item) throws CAcException {
		// The codes and the counterparty code and text all come directly from the rule, with no
		// check of whether the account uses counterparties.
		CCnvShiwake shiwake = new CCnvShiwake();

		//科目CD
		shiwake.m_kamokuCD = mst.KamokuCd;
		//補助CD
		shiwake.m_hojoCD = mst.HojoCd;
		//部門CD
		shiwake.m_bumonCD = mst.BumonCd;
		//取引CD
		shiwake.m_torihikiCD = mst.TorihikiCd;
		//取引先文字列
		shiwake.m_torihikiText = mst.TorihikiText;

		CSimpleZeiInfo zeiInfo = getZeiInfo(mst.KamokuCd, mst.HojoCd);
		zeiInfo.m_kingaku = String.valueOf(item.getKingaku());
		zeiInfo.m_zeigaku = "";
		shiwake.m_zeiInfo = zeiInfo;

		//摘要文字列
		shiwake.m_tekiyoText = mst.Tekiyo.replace("[銀行摘要]", item.getMeimoku());

		return shiwake;
	}

	/**
	 * 取引CDを返す。
	 * @param kamoku 科目レコード
	 * @return 取引CD
	 */
	private String getTorihikiCD(CKamokuRec kamoku) {
		String torihikiCd = "";

		// Accounts that use counterparties get the ID from CBzTorihikisakiRec.getSonotaID().
		// Others, and an unknown account, get an empty code.
		if (kamoku != null && kamoku.hasTorihiki()) {
			torihikiCd = CBzTorihikisakiRec.getSonotaID();
		}

		return torihikiCd;
	}
	
	/**
	 * 消費税情報を返す。
	 * 科目/補助
	 * @param kamokuCD 科目CD
	 * @param hojoCD 補助CD
	 * @return 消費税情報
	 */
	private CSimpleZeiInfo getZeiInfo(String kamokuCD, String hojoCD) {
		// The sub-account's tax class ID wins when it is present and non-empty, and otherwise the
		// account's is used. An unknown account, or no ID in either place, yields
		// getZeiInfoByID(null).
		CKamokuRec kamoku = (CKamokuRec)KamokuArray.get(kamokuCD);
		if (kamoku == null) {
			return CSimpleZeiInfo.getZeiInfoByID(null);
		}

		String zeiKbnId = null;
		if (kamoku.hasHojokamoku()) {
			CRefArray hoArray = CRefTables.getHojokamoku(kamokuCD);
			CHojokamokuRec hojokamoku = null;	//NULL用
			if (hoArray != null) {
				hojokamoku = (CHojokamokuRec)hoArray.get(hojoCD);
			}
			if (hojokamoku != null) {
				zeiKbnId = hojokamoku.ZeiKbnID;
			}
		}
		if (CStringUtils.isNullOrEmpty(zeiKbnId)) {
			zeiKbnId = kamoku.ZeiKbnID;
		}
		// ZeiKbnIDがない場合
		if (CStringUtils.isNullOrEmpty(zeiKbnId)) {
			return CSimpleZeiInfo.getZeiInfoByID(null);
		}

		return CSimpleZeiInfo.getZeiInfoByID(zeiKbnId);
	}
}
