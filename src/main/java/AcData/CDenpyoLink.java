/*
 * Maps the numeric source sub-codes kept in ChoboSubCD to display labels and back, builds the
 * Swing combo-box models that list those labels, and reads and writes one link record (frame type,
 * linked slip code, option number, sub-code) as XML through CXmlIO. Code-to-label lookups scan one
 * of two parallel CTypeClass tables that hold the same codes in the same order and differ only in
 * some labels. Label-to-code lookups in getNyuryokuMotoChoboSubCDs return either a bound pair or a
 * list of sub-codes, tagged with a JOKEN_ constant. The combo models hold only label arrays, so a
 * stored code becomes a combo position by going code, then select-box label, then that label's
 * index among the model's items. Export-format names map to EXPTYPE codes 1 to 13, and a code's
 * position in ExportTypeName is the code minus one.
 */
package AcData;

import AlnoVel.IAcComboBoxModel;

import CmData.CAcComboModel;
import CmData.CAcException;
import CmData.CXmlIO;

import java.io.Serializable;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.ComboBoxModel;

// 伝票連携
public class CDenpyoLink extends CXmlIO implements Serializable {
	private static final long serialVersionUID = 1L;

	public static final int CHOBOCD_DENPYO = 10;

	// フレームタイプ
	public static final int FRAMETYPE_DENPYO = 10;
	public static final int FRAMETYPE_CHOBO = 11;
	public static final int FRAMETYPE_NIKKICHO = 12;
	public static final int FRAMETYPE_TANSHIKI_TANSHIKI2 = 13;
	public static final int FRAMETYPE_PASSBANK = 14;
	public static final int FRAMETYPE_EASY_KONYU = 20;
	public static final int FRAMETYPE_EASY_URIAGE = 21;
	public static final int FRAMETYPE_HANBAI = 30;

	// 帳簿サブコード
	public static final int CHOBOCD_SUB_SONOTA = 0;
	/**
	 * The non-exact search in getNyuryokuMotoChoboSubCDs treats 0 to 19 as the 伝票 band and 20
	 * (ACELINK) to 29 (WEBAPI) as the 取込伝票 band, and getNyuryokuMotoNamesForSvf uses the same
	 * bands as its fallback, so a new code inside either band is picked up by both without further
	 * change.
	 */
	public static final int CHOBOCD_SUB_TUJO = 1;
	public static final int CHOBOCD_SUB_CHOBO = 2;
	public static final int CHOBOCD_SUB_TANSHIKI = 3;
	public static final int CHOBOCD_SUB_HAIFU = 4;
	public static final int CHOBOCD_SUB_SHIHARAIKANRYO = 5;
	public static final int CHOBOCD_SUB_TEIKI = 6;
	public static final int CHOBOCD_SUB_GETUJIINP = 10;
	public static final int CHOBOCD_SUB_GETUJIRENKEI = 11;
	public static final int CHOBOCD_SUB_DENCONVERT_ACELINK = 20;
	public static final int CHOBOCD_SUB_DENCONVERT_STANDARD = 21;
	public static final int CHOBOCD_SUB_DENCONVERT_HANBAI = 22;
	public static final int CHOBOCD_SUB_DENCONVERT_SHIHARAI = 23;
	public static final int CHOBOCD_SUB_DENCONVERT_SHIHARAIZAN = 24;
	public static final int CHOBOCD_SUB_DENCONVERT_BANK = 25;
	public static final int CHOBOCD_SUB_DENCONVERT_FAMILYMART = 26;
	public static final int CHOBOCD_SUB_DENCONVERT_OCR = 27;
	public static final int CHOBOCD_SUB_DENCONVERT_PASSBANK = 28;
	public static final int CHOBOCD_SUB_DENCONVERT_WEBAPI = 29;

	public static final int CHOBOCD_SUB_HANBAI = 30;

	public static final int CHOBOCD_SUB_EASYKONYU = 40;
	public static final int CHOBOCD_SUB_EASYURIAGE = 41;

	public static final int CHOBOCD_SUB_SUITOCHO = 81;

	public static final int CHOBOCD_SUB_GENKASHOKYAKU = 50;

	public static final int CHOBOCD_SUB_SHIHARAI = 60;

	/** 帳簿サブコード 家事按分 */
	public static final int CHOBOCD_SUB_KAJIANBUN = 70;
	/** 帳簿サブコード プロジェクト原価振替 */
	public static final int CHOBOCD_SUB_PJGENKAFURIKAE = 71;
	/** 帳簿サブコード プロジェクト仕掛品計上 */
	public static final int CHOBOCD_SUB_PJSHIKAKARIHIN = 72;

	/** 帳簿サブコード PEN会計 */
	public static final int CHOBOCD_SUB_DENCONVERT_PEN = 80;

	/**
	 * getExportTypeCD matches these strings with equals, so each must stay character-for-character
	 * equal to its entry in ExportTypeName.
	 */
	public static final String BANK_YAYOI = "弥生会計14（弥生会計）";
	public static final String BANK_OBC = "勘定奉行（OBC）";
	public static final String BANK_TKC = "FX会計（TKC）";
	public static final String BANK_JDL = "JDL会計（JDL）";
	public static final String BANK_EPSON = "財務応援（EPSON）";
	public static final String BANK_MJS = "会計大将（ミロク情報）";
	public static final String BANK_SORIMACHI = "会計王15ソリマチ";
	public static final String BANK_ICS = "財務処理（日本ICS）仕訳形式";
	public static final String BANK_ICS_DB = "財務処理db（日本ICS）db仕訳形式";
	public static final String BANK_OHKENFUKUSHI = "福祉大臣NX SUPER応研 社会福祉法人用";
	public static final String BANK_OHKENIPPAN = "福祉大臣NX SUPER一般会計用";
	public static final String BANK_PCA = "PCA社会福祉法人会計V.5PCA";
	public static final String BANK_KEEPER = "キーパー財務15";

	/**
	 * The codes run from 1 to 13 in the same order as ExportTypeName, which lets
	 * getExportTypeCMIndex turn a code into a list position by subtracting one.
	 */
	public static final byte EXPTYPE_YAYOI = 1;
	public static final byte EXPTYPE_OBC = 2;
	public static final byte EXPTYPE_TKC = 3;
	public static final byte EXPTYPE_JDL = 4;
	public static final byte EXPTYPE_EPSON = 5;
	public static final byte EXPTYPE_MJS = 6;
	public static final byte EXPTYPE_SORIMACHI = 7;
	public static final byte EXPTYPE_ICS = 8;
	public static final byte EXPTYPE_ICS_DB = 9;
	public static final byte EXPTYPE_OHKENFUKUSHI = 10;
	public static final byte EXPTYPE_OHKENIPPAN = 11;
	public static final byte EXPTYPE_PCA = 12;
	public static final byte EXPTYPE_KEEPER = 13;

	/**
	 * These labels serve both as combo items and as keys in getNyuryokuMotoChoboSubCDs; BANK,
	 * MONEY, P-BANK and WebAPI also equal the select-box labels of codes 25, 27, 28 and 29, so the
	 * name-based index lookup can find them in a combo.
	 */
	public static final String STR_BANK = "BANK";
	public static final String STR_OCR = "MONEY";
	public static final String STR_TSUCHO = "P-BANK";
	public static final String STR_TEIKI = "自動定期仕訳";
	public static final String STR_WEBAPI = "WebAPI";
	public static final String STR_PEN = "PEN会計";

	public static final String STR_SHIHARAI = "支払計上";
	public static final String STR_DENCONVERT_SHIHARAI = "支払取込伝票";
	public static final String STR_DENCONVERT_SHIHARAIZAN = "支払取込(残高)";
	public static final String STR_SHIHARAIKANRYO = "支払完了";
	public static final String STR_SHOKYAKU = "減価償却処理";
	public static final String STR_KAJIANBUN = "家事按分";
	public static final String STR_PJGENKAFURIKAE = "プロジェクト原価振替";
	public static final String STR_PJSIKAKARIKEIJOU = "プロジェクト仕掛品計上";
	public static final String STR_SUITOCHO = "出納帳取込";

	/**
	 * Stored in CChoboSubCDResult.jokenType to say how its choboSubCDs array is meant to be read:
	 * BETWEEN as a low and high bound, OR as a list of individual codes.
	 */
	public static final byte JOKEN_BETWEEN = 1; // 範囲
	public static final byte JOKEN_OR = 2; // OR
	public static final byte JOKEN_NOR = 3; // NOT OR

	/**
	 * Returned as the shared array by getShiharaiChoboSubCDs and copied in this order (60, 23, 24,
	 * 5) by getShiharaiChoboSubCDsVec.
	 */
	private static final int[] SHIHARAI_CHOBO_SUB_CDS = { CHOBOCD_SUB_SHIHARAI,
			CHOBOCD_SUB_DENCONVERT_SHIHARAI, CHOBOCD_SUB_DENCONVERT_SHIHARAIZAN, CHOBOCD_SUB_SHIHARAIKANRYO };

	/**
	 * Type is compared against the FRAMETYPE_ values in hasNyuryokumoto; all four fields are
	 * written and read as XML elements of the same names.
	 */
	public short Type; // フレームタイプ 10:伝票 11:帳簿
	public int ChoboSubCD;// 帳簿サブコード
	public long DenpyoCD; // 連携先の伝票コード
	public short OptionNo;// オプション番号

	// 伝票に取り込む入力元展開表
	private static final CAcDataConstant.CTypeClass[] AVAILABLE_PAYMENT_TYPES = {
			new CAcDataConstant.CTypeClass((byte) 0, "伝票"),//
			new CAcDataConstant.CTypeClass((byte) 20, "取込伝票"),//
			new CAcDataConstant.CTypeClass((byte) 40, "購入と支払"),//
			new CAcDataConstant.CTypeClass((byte) 41, "売上と入金"),//
			new CAcDataConstant.CTypeClass((byte) 30, "販売連携"),//
			new CAcDataConstant.CTypeClass((byte) 60, STR_SHIHARAI),//
			new CAcDataConstant.CTypeClass((byte) 23, STR_DENCONVERT_SHIHARAI),//
			new CAcDataConstant.CTypeClass((byte) 24, STR_DENCONVERT_SHIHARAIZAN),//
			new CAcDataConstant.CTypeClass((byte) 5, STR_SHIHARAIKANRYO), //
			new CAcDataConstant.CTypeClass((byte) 25, "B"),//
			new CAcDataConstant.CTypeClass((byte) 27, "M"),//
			new CAcDataConstant.CTypeClass((byte) 28, "P"),//
			new CAcDataConstant.CTypeClass((byte) 6, "R"),//
			new CAcDataConstant.CTypeClass((byte) 29, "WebAPI"),//
			new CAcDataConstant.CTypeClass((byte) 70, STR_KAJIANBUN) ,//
			new CAcDataConstant.CTypeClass((byte) 50, STR_SHOKYAKU),//
			new CAcDataConstant.CTypeClass((byte) 71, STR_PJGENKAFURIKAE),//
			new CAcDataConstant.CTypeClass((byte) 72, STR_PJSIKAKARIKEIJOU),//

			new CAcDataConstant.CTypeClass((byte) 80, "PN"),//
			new CAcDataConstant.CTypeClass((byte) 81, STR_SUITOCHO),//

	};

	// 伝票に取り込む入力元CM用展開表
	private static final CAcDataConstant.CTypeClass[] AVAILABLE_PAYMENT_TYPES_SELECTBOX = {
			new CAcDataConstant.CTypeClass((byte) 0, "伝票"),//
			new CAcDataConstant.CTypeClass((byte) 20, "取込伝票"),//
			new CAcDataConstant.CTypeClass((byte) 40, "購入と支払"),//
			new CAcDataConstant.CTypeClass((byte) 41, "売上と入金"),//
			new CAcDataConstant.CTypeClass((byte) 30, "販売連携"),//
			new CAcDataConstant.CTypeClass((byte) 60, STR_SHIHARAI),//
			new CAcDataConstant.CTypeClass((byte) 23, STR_DENCONVERT_SHIHARAI),//
			new CAcDataConstant.CTypeClass((byte) 24, STR_DENCONVERT_SHIHARAIZAN),//
			new CAcDataConstant.CTypeClass((byte) 5, STR_SHIHARAIKANRYO), //
			new CAcDataConstant.CTypeClass((byte) 25, "BANK"),//
			new CAcDataConstant.CTypeClass((byte) 27, "MONEY"),//
			new CAcDataConstant.CTypeClass((byte) 28, "P-BANK"),//
			new CAcDataConstant.CTypeClass((byte) 6, STR_TEIKI),//
			new CAcDataConstant.CTypeClass((byte) 29, STR_WEBAPI),//
			new CAcDataConstant.CTypeClass((byte) 70, STR_KAJIANBUN) ,//
			new CAcDataConstant.CTypeClass((byte) 50, STR_SHOKYAKU),//
			new CAcDataConstant.CTypeClass((byte) 71, STR_PJGENKAFURIKAE),//
			new CAcDataConstant.CTypeClass((byte) 72, STR_PJSIKAKARIKEIJOU),//

			new CAcDataConstant.CTypeClass((byte) 80, "PEN会計"),
			new CAcDataConstant.CTypeClass((byte) 81, STR_SUITOCHO),//
	};
	/**
	 * Each label here and in the arrays below must equal a label in
	 * AVAILABLE_PAYMENT_TYPES_SELECTBOX, because getNyuryokuMotoCMIndex finds a stored code's
	 * combo position by comparing strings; a label found in neither gives position 0.
	 */
	private static final String[] Names_bizup = { "伝票", "取込伝票" };

	private static final String[] Names_bizup_shiharai = { "支払計上", "支払取込伝票", "支払取込(残高)", "支払完了" };
	/**
	 * getNyuryokuMotoCMIndex can find a stored code of 25 in a list built like this one at
	 * position 1, since code 25's select-box label is BANK.
	 */
	private static final String[] Names_bizup_bank = { "伝票", "BANK", "P-BANK" };

	/**
	 * Used by getDenpyoLinkCM when isTriple is true; the first two entries repeat Names_bizup so
	 * the plain choices keep positions 0 and 1 in either model.
	 */
	private static final String[] Names_triple = { "伝票", "取込伝票", "購入と支払", "売上と入金", "販売連携" };
	/**
	 * Listed in EXPTYPE order so that position i holds the name for code i + 1, e.g. position 2
	 * holds BANK_TKC for EXPTYPE_TKC 3.
	 */
	public static final String[] ExportTypeName = { CDenpyoLink.BANK_YAYOI,
			CDenpyoLink.BANK_OBC,
			CDenpyoLink.BANK_TKC,
			CDenpyoLink.BANK_JDL,
			CDenpyoLink.BANK_EPSON,
			CDenpyoLink.BANK_MJS,
			CDenpyoLink.BANK_SORIMACHI,
			CDenpyoLink.BANK_ICS,
			CDenpyoLink.BANK_ICS_DB,
			CDenpyoLink.BANK_OHKENFUKUSHI,
			CDenpyoLink.BANK_OHKENIPPAN,
			CDenpyoLink.BANK_PCA,
			CDenpyoLink.BANK_KEEPER,
	};

	public CDenpyoLink() {
	}

	/**
	 * The int argument is narrowed to short, so only FRAMETYPE_-sized values survive unchanged.
	 */
	public CDenpyoLink(int Type) {
		this.Type = (short) Type;
	}

	/**
	 * Arguments come in the order Type, DenpyoCD, OptionNo, ChoboSubCD, which differs from the
	 * field declaration order; OptionNo is narrowed to short like Type.
	 */
	public CDenpyoLink(int Type, long DenpyoCD, int OptionNo, int ChoboSubCD) {
		this.Type = (short) Type;
		this.DenpyoCD = DenpyoCD;
		this.OptionNo = (short) OptionNo;
		this.ChoboSubCD = ChoboSubCD;
	}

	/**
	 * 入力元ListForCashをフレームタイプ指定で設定するかのチェックをする処理
	 *
	 * @param frameType
	 * @return
	 */
	public boolean hasNyuryokumoto(int frameType) {
		// The result depends on the caller's frameType and, for the slip frame only, on this
		// record's ChoboSubCD; every frame not listed, such as 13, 14 or 30, falls to default and
		// gives false.
		switch (frameType) {
		case FRAMETYPE_DENPYO:
			return ChoboSubCD == CHOBOCD_SUB_EASYKONYU || ChoboSubCD == CHOBOCD_SUB_EASYURIAGE; // 購入と支払・売上と入金
		case FRAMETYPE_CHOBO:
			return true;
		case FRAMETYPE_NIKKICHO:
			return true;
		case FRAMETYPE_EASY_KONYU: // 購入と支払
			return false;
		case FRAMETYPE_EASY_URIAGE:
			return false;
		default:
			return false;
		}
	}

	/**
	 * 入力元 コンボボックス formsからの取得用
	 * 展開表にないコードは 1～19 を伝票、21～29 を取込伝票とする
	 *
	 * @param Type
	 * @return
	 */
	public static String getNyuryokuMotoNamesForSvf(int Type) {
		// Scans AVAILABLE_PAYMENT_TYPES first, so listed codes get their short labels (25 gives
		// B), and only unlisted codes reach the band fallback below.
		int i;
		byte Type2;
		// The code is narrowed to a byte before matching, so only its low 8 bits count; 266, for
		// example, becomes 10 and falls into the 伝票 band.
		Type2 = (byte) Type;
		for (i = 0; i < AVAILABLE_PAYMENT_TYPES.length; i++) {
			if (AVAILABLE_PAYMENT_TYPES[i].Type == Type2) {
				return AVAILABLE_PAYMENT_TYPES[i].TypeName;
			}
		}
		// Catches codes such as 2 (帳簿) or 10 (月次入力) that the table does not list; 0 and 5 never
		// get here because the table has them.
		if (Type2 > 0 && Type2 < 20) {
			return "伝票";
		}
		// 20 is excluded because the table already maps it; 26 or 21, for example, end up here,
		// while 30 or above and negative bytes end with an empty string.
		if (Type2 > 20 && Type2 < 30) {
			return "取込伝票";
		}
		return "";
	}

	/**
	 * 入力元 コンボボックス
	 *
	 * @param Type
	 * @return
	 */
	private static String getNyuryokuMotoNames(int Type) {
		// Same scan as getNyuryokuMotoNamesForSvf over the short-label table, but any unlisted
		// code, including 26 or 90, falls straight back to 伝票.
		int i;
		byte Type2;
		Type2 = (byte) Type;
		for (i = 0; i < AVAILABLE_PAYMENT_TYPES.length; i++) {
			if (AVAILABLE_PAYMENT_TYPES[i].Type == Type2) {
				return AVAILABLE_PAYMENT_TYPES[i].TypeName;
			}
		}
		return "伝票";
	}

	/**
	 * 入力元 コンボボックスに表示するNames
	 *
	 * @param Type
	 * @return
	 */
	private static String getNyuryokuMotoSelectBoxNames(int Type) {
		// Reads the select-box table, so codes 25, 27, 28, 6 and 80 come back as BANK, MONEY,
		// P-BANK, 自動定期仕訳 and PEN会計, matching the labels the combo builders add.
		int i;
		byte Type2;
		Type2 = (byte) Type;
		for (i = 0; i < AVAILABLE_PAYMENT_TYPES_SELECTBOX.length; i++) {
			if (AVAILABLE_PAYMENT_TYPES_SELECTBOX[i].Type == Type2) {
				return AVAILABLE_PAYMENT_TYPES_SELECTBOX[i].TypeName;
			}
		}
		return "伝票";
	}

	/**
	 * 入力元 コンボボックスに表示するIndex
	 *
	 * @param Type
	 * @return
	 */
	private static int getNyuryokuMotoCMIndex(int Type, String[] names) {
		// Goes code, then label, then position: code 25 gives BANK, which is position 1 in {伝票,
		// BANK, P-BANK}; code 26 gives 伝票 through the fallback and so lands on position 0.
		String nameOfType = getNyuryokuMotoSelectBoxNames(Type);
		for (int i = 0; i < names.length; i++) {
			if (nameOfType.equals(names[i])) {
				return i;
			}
		}
		// A label missing from the list, such as 販売連携 in a two-item combo, also selects position
		// 0, the same result as a genuine 伝票 match there.
		return 0;
	}

	public static int getNyuryokuMotoCMIndex(int Type, ComboBoxModel ComboModel) {
		// Copies each item's toString into a String array so the name-based overload can be
		// reused; items are compared as text, not as codes.
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < ComboModel.getSize(); i++) {
			list.add(ComboModel.getElementAt(i).toString());
		}
		return getNyuryokuMotoCMIndex(Type, list.toArray(new String[0]));
	}

	@Deprecated
	public static int getNyuryokuMotoCMIndex(int[] choboSubCDs) {
		// Only the first element is looked at, so a non-null array must hold at least one code or
		// the switch throws ArrayIndexOutOfBoundsException.
		if (choboSubCDs == null)
			return 0;

		// The returned positions assume a fixed item order, e.g. 40 gives 2 for Names_triple, and
		// 23 gives 1 for Names_bizup_shiharai.
		switch (choboSubCDs[0]) {
		case CHOBOCD_SUB_SONOTA:
			return 0;
		case CHOBOCD_SUB_EASYKONYU:
			return 2;
		case CHOBOCD_SUB_EASYURIAGE:
			return 3;
		case CHOBOCD_SUB_HANBAI:
			return 4;
		case CHOBOCD_SUB_SHIHARAIKANRYO:
			return 3;
		case CHOBOCD_SUB_DENCONVERT_ACELINK:
			return 1;
		case CHOBOCD_SUB_DENCONVERT_SHIHARAIZAN:
			return 2;
		case CHOBOCD_SUB_DENCONVERT_SHIHARAI:
			return 1;
		case CHOBOCD_SUB_SHIHARAI:
			return 0;
		default:
			return 0;
		}
	}

	public static int[] getNyuryokuMotoChoboSubCDs(String nyuryokuMotoName) {
		// Always asks for range mode and returns only the codes, so the caller receives the bound
		// pair (for 伝票, {0, 19}) without the JOKEN tag; unknown labels give null.
		CChoboSubCDResult res = CDenpyoLink.getNyuryokuMotoChoboSubCDs(nyuryokuMotoName, false);
		if (res == null)
			return null;
		return res.choboSubCDs;
	}

	@SuppressWarnings("unused")
	public static CChoboSubCDResult getNyuryokuMotoChoboSubCDs(String nyuryokuMotoName, boolean isExactly) {
		// Exact mode lists each sub-code one by one under JOKEN_OR; it has no branch for the four
		// 支払 labels, so those labels reach the null return at the end.
		if (isExactly) {
			if (nyuryokuMotoName.equals("伝票"))
				// 伝票
				return new CChoboSubCDResult(JOKEN_OR, new int[] { CHOBOCD_SUB_SONOTA, CHOBOCD_SUB_TUJO,
						CHOBOCD_SUB_CHOBO, CHOBOCD_SUB_TANSHIKI, CHOBOCD_SUB_HAIFU, CHOBOCD_SUB_TEIKI,
						CHOBOCD_SUB_GETUJIINP, CHOBOCD_SUB_GETUJIRENKEI });
			else if (nyuryokuMotoName.equals("取込伝票"))
				// 取込伝票
				return new CChoboSubCDResult(JOKEN_OR, new int[] { CHOBOCD_SUB_DENCONVERT_ACELINK,
						CHOBOCD_SUB_DENCONVERT_STANDARD, CHOBOCD_SUB_DENCONVERT_HANBAI, CHOBOCD_SUB_DENCONVERT_BANK,
						CHOBOCD_SUB_DENCONVERT_FAMILYMART, CHOBOCD_SUB_DENCONVERT_OCR });
			else if (nyuryokuMotoName.equals("購入と支払"))
				return new CChoboSubCDResult(JOKEN_OR, new int[] { CHOBOCD_SUB_EASYKONYU });
			else if (nyuryokuMotoName.equals("売上と入金"))
				return new CChoboSubCDResult(JOKEN_OR, new int[] { CHOBOCD_SUB_EASYURIAGE });
			else if (nyuryokuMotoName.equals("販売連携"))
				return new CChoboSubCDResult(JOKEN_OR, new int[] { CHOBOCD_SUB_HANBAI });
			else if (nyuryokuMotoName.equals(CDenpyoLink.STR_BANK))
				return new CChoboSubCDResult(CDenpyoLink.JOKEN_OR,
						new int[] { CDenpyoLink.CHOBOCD_SUB_DENCONVERT_BANK });
			else if (nyuryokuMotoName.equals(CDenpyoLink.STR_OCR))
				return new CChoboSubCDResult(CDenpyoLink.JOKEN_OR,
						new int[] { CDenpyoLink.CHOBOCD_SUB_DENCONVERT_OCR });
			else if (nyuryokuMotoName.equals(CDenpyoLink.STR_TSUCHO))
				return new CChoboSubCDResult(CDenpyoLink.JOKEN_OR,
						new int[] { CDenpyoLink.CHOBOCD_SUB_DENCONVERT_PASSBANK });
			else if (nyuryokuMotoName.equals(CDenpyoLink.STR_TEIKI))
				return new CChoboSubCDResult(CDenpyoLink.JOKEN_OR, new int[] { CDenpyoLink.CHOBOCD_SUB_TEIKI });
			else if (nyuryokuMotoName.equals(CDenpyoLink.STR_WEBAPI))
				return new CChoboSubCDResult(CDenpyoLink.JOKEN_OR,
						new int[] { CDenpyoLink.CHOBOCD_SUB_DENCONVERT_WEBAPI });
			else if (nyuryokuMotoName.equals(CDenpyoLink.STR_PEN))
				return new CChoboSubCDResult(CDenpyoLink.JOKEN_OR,
						new int[] { CDenpyoLink.CHOBOCD_SUB_DENCONVERT_PEN });
			else if (nyuryokuMotoName.equals(CDenpyoLink.STR_SUITOCHO))
				return new CChoboSubCDResult(CDenpyoLink.JOKEN_OR,
						new int[] { CDenpyoLink.CHOBOCD_SUB_SUITOCHO });
		} else {
			// Range mode returns a low and high bound under JOKEN_BETWEEN; single sources repeat
			// one code as both bounds, e.g. BANK gives {25, 25}, while 取込伝票 spans {20, 29}.
			if (nyuryokuMotoName.equals("伝票"))
				return new CChoboSubCDResult(CDenpyoLink.JOKEN_BETWEEN,
						new int[] { CDenpyoLink.CHOBOCD_SUB_SONOTA, 19 }); // 伝票
			else if (nyuryokuMotoName.equals("取込伝票")) // 取込伝票
				return new CChoboSubCDResult(CDenpyoLink.JOKEN_BETWEEN,
						new int[] { CDenpyoLink.CHOBOCD_SUB_DENCONVERT_ACELINK,
								CDenpyoLink.CHOBOCD_SUB_DENCONVERT_WEBAPI });
			else if (nyuryokuMotoName.equals("購入と支払"))
				return new CChoboSubCDResult(CDenpyoLink.JOKEN_BETWEEN,
						new int[] { CDenpyoLink.CHOBOCD_SUB_EASYKONYU, CDenpyoLink.CHOBOCD_SUB_EASYKONYU }); // 購入と支払
			else if (nyuryokuMotoName.equals("売上と入金"))
				return new CChoboSubCDResult(CDenpyoLink.JOKEN_BETWEEN,
						new int[] { CDenpyoLink.CHOBOCD_SUB_EASYURIAGE, CDenpyoLink.CHOBOCD_SUB_EASYURIAGE }); // 売上と入金
			else if (nyuryokuMotoName.equals("販売連携"))
				return new CChoboSubCDResult(CDenpyoLink.JOKEN_BETWEEN,
						new int[] { CDenpyoLink.CHOBOCD_SUB_HANBAI, CDenpyoLink.CHOBOCD_SUB_HANBAI }); // 販売連携
			else if (nyuryokuMotoName.equals(CDenpyoLink.STR_SHIHARAI))
				return new CChoboSubCDResult(CDenpyoLink.JOKEN_BETWEEN,
						new int[] { CDenpyoLink.CHOBOCD_SUB_SHIHARAI, CDenpyoLink.CHOBOCD_SUB_SHIHARAI }); // 支払計上
			else if (nyuryokuMotoName.equals(CDenpyoLink.STR_DENCONVERT_SHIHARAI))
				return new CChoboSubCDResult(CDenpyoLink.JOKEN_BETWEEN,
						new int[] { CDenpyoLink.CHOBOCD_SUB_DENCONVERT_SHIHARAI,
								CDenpyoLink.CHOBOCD_SUB_DENCONVERT_SHIHARAI }); // 支払取込伝票
			else if (nyuryokuMotoName.equals(CDenpyoLink.STR_DENCONVERT_SHIHARAIZAN))
				return new CChoboSubCDResult(CDenpyoLink.JOKEN_BETWEEN,
						new int[] { CDenpyoLink.CHOBOCD_SUB_DENCONVERT_SHIHARAIZAN,
								CDenpyoLink.CHOBOCD_SUB_DENCONVERT_SHIHARAIZAN }); // 支払取込(残高)
			else if (nyuryokuMotoName.equals(CDenpyoLink.STR_SHIHARAIKANRYO))
				return new CChoboSubCDResult(CDenpyoLink.JOKEN_BETWEEN,
						new int[] { CDenpyoLink.CHOBOCD_SUB_SHIHARAIKANRYO, CDenpyoLink.CHOBOCD_SUB_SHIHARAIKANRYO }); // 支払完了
			else if (nyuryokuMotoName.equals(CDenpyoLink.STR_BANK))
				return new CChoboSubCDResult(CDenpyoLink.JOKEN_BETWEEN,
						new int[] { CDenpyoLink.CHOBOCD_SUB_DENCONVERT_BANK, CDenpyoLink.CHOBOCD_SUB_DENCONVERT_BANK });
			else if (nyuryokuMotoName.equals(CDenpyoLink.STR_OCR))
				return new CChoboSubCDResult(CDenpyoLink.JOKEN_BETWEEN,
						new int[] { CDenpyoLink.CHOBOCD_SUB_DENCONVERT_OCR, CDenpyoLink.CHOBOCD_SUB_DENCONVERT_OCR });
			else if (nyuryokuMotoName.equals(CDenpyoLink.STR_TSUCHO))
				return new CChoboSubCDResult(CDenpyoLink.JOKEN_BETWEEN, new int[] {
						CDenpyoLink.CHOBOCD_SUB_DENCONVERT_PASSBANK, CDenpyoLink.CHOBOCD_SUB_DENCONVERT_PASSBANK });
			else if (nyuryokuMotoName.equals(CDenpyoLink.STR_TEIKI))
				return new CChoboSubCDResult(CDenpyoLink.JOKEN_BETWEEN,
						new int[] { CDenpyoLink.CHOBOCD_SUB_TEIKI, CDenpyoLink.CHOBOCD_SUB_TEIKI });
			else if (nyuryokuMotoName.equals(CDenpyoLink.STR_WEBAPI))
				return new CChoboSubCDResult(CDenpyoLink.JOKEN_BETWEEN,
						new int[] { CDenpyoLink.CHOBOCD_SUB_DENCONVERT_WEBAPI, CDenpyoLink.CHOBOCD_SUB_DENCONVERT_WEBAPI });
			else if (nyuryokuMotoName.equals(CDenpyoLink.STR_PEN))
				return new CChoboSubCDResult(CDenpyoLink.JOKEN_BETWEEN,
						new int[] { CDenpyoLink.CHOBOCD_SUB_DENCONVERT_PEN, CDenpyoLink.CHOBOCD_SUB_DENCONVERT_PEN });

			else if (nyuryokuMotoName.equals(CDenpyoLink.STR_SUITOCHO))
				return new CChoboSubCDResult(CDenpyoLink.JOKEN_OR,
						new int[] { CDenpyoLink.CHOBOCD_SUB_SUITOCHO, CDenpyoLink.CHOBOCD_SUB_SUITOCHO });
		}
		// Reached by any label neither branch knows; a null label never gets this far because the
		// first equals call is made on it.
		return null;
	}

	public static int[] getShiharaiChoboSubCDs() {
		// Hands out the shared static array itself, so a caller writing into it changes the result
		// for every later caller.
		return CDenpyoLink.SHIHARAI_CHOBO_SUB_CDS;
	}

	public static Vector<Integer> getShiharaiChoboSubCDsVec() {
		// Builds a new Vector on each call, so callers may change it freely; the order follows
		// SHIHARAI_CHOBO_SUB_CDS.
		Vector<Integer> vec = new Vector<Integer>();
		int len = SHIHARAI_CHOBO_SUB_CDS.length;
		for (int i = 0; i < len; i++)
			vec.add(new Integer(SHIHARAI_CHOBO_SUB_CDS[i]));
		return vec;
	}

	/**
	 * Pairs a sub-code array with the JOKEN_ value saying whether it is a bound pair or a list;
	 * the only constructor sets both fields.
	 */
	public static class CChoboSubCDResult {
		public int[] choboSubCDs;
		public byte jokenType = CDenpyoLink.JOKEN_BETWEEN;

		public CChoboSubCDResult(byte jokenType, int[] choboSubCDs) {
			this.choboSubCDs = choboSubCDs;
			this.jokenType = jokenType;
		}
	}

	/**
	 * A combo model over a fixed label array; the selection is kept apart from the labels and is
	 * not checked against them.
	 */
	private static class CNyuryokuMotoCM extends CAcComboModel {
		private static final long serialVersionUID = 1L;
		private Object m_selectedItem;
		/**
		 * Kept by reference, so the models built from the shared static Names_ arrays read those
		 * arrays directly.
		 */
		private String[] m_names;

		public CNyuryokuMotoCM(String[] names) {
			m_names = names;
		}

		@Override
		public void setSelectedItem(Object anItem) {
			// While the inherited FirstFlg is true, selection requests are dropped and the
			// previous selection, initially null, stays.
			if (FirstFlg == true)
				return; // デフォルトでは何もしない

			m_selectedItem = anItem;
			// The -1, -1 range tells Swing listeners that the selection changed rather than the
			// list contents.
			fireContentsChanged(this, -1, -1);
		}

		@Override
		public Object getSelectedItem() {
			return m_selectedItem;
		}

		@Override
		public int getSize() {
			return m_names.length;
		}

		@Override
		public Object getElementAt(int index) {
			return m_names[index];
		}
	}

	/**
	 * 入力元コンボ用のモデルを返す関数
	 *
	 * @return
	 */
	public static IAcComboBoxModel getDenpyoLinkCM(boolean isTriple) {
		// The five-item list offers 購入と支払, 売上と入金 and 販売連携 beyond the two plain choices; a stored
		// code is then placed with getNyuryokuMotoCMIndex.
		if (isTriple)
			return (new CNyuryokuMotoCM(Names_triple));
		else
			// 取込伝票、伝票しかない場合
			return (new CNyuryokuMotoCM(Names_bizup));

	}

	public static IAcComboBoxModel getShiharaiDenpyoLinkCM() {
		return new CNyuryokuMotoCM(Names_bizup_shiharai);
	}

	public static IAcComboBoxModel getBankDenpyoLinkCM(boolean bank, boolean ocr, boolean tsucho, boolean teiki) {
		ArrayList<String> list = new ArrayList<String>();
		// 伝票 is always first, so it keeps position 0; the optional labels follow in a fixed order,
		// e.g. ocr and tsucho alone give {伝票, MONEY, P-BANK}.
		list.add("伝票");
		if (bank)
			list.add(STR_BANK);
		if (ocr)
			list.add(STR_OCR);
		if (tsucho)
			list.add(STR_TSUCHO);
		if (teiki)
			list.add(STR_TEIKI);
		return (new CNyuryokuMotoCM(list.toArray(new String[0])));
	}

	public static IAcComboBoxModel getOptionDenpyoLinkCM(boolean bank, boolean ocr, boolean tsucho,
			boolean teiki, boolean webapi, boolean pen) {
		// Same list as the seven-argument form with the four payment labels left out.
		return getOptionDenpyoLinkCM(bank, ocr, tsucho, teiki, webapi, pen, false);
	}

	/**
	 * 連携項目選択の際に表示する入力元一覧を取得する
	 *
	 * @return
	 */
	public static IAcComboBoxModel getOptionDenpyoLinkCM(boolean bank, boolean ocr, boolean tsucho,
			boolean teiki, boolean webapi, boolean pen, boolean shiharai) {
		ArrayList<String> list = new ArrayList<String>();
		// Starts from the two Names_bizup labels, so 伝票 and 取込伝票 always take positions 0 and 1 and
		// every optional label shifts by two.
		for (int i = 0; i < Names_bizup.length; i++)
			list.add(Names_bizup[i]);
		if (bank)
			list.add(STR_BANK);
		if (ocr)
			list.add(STR_OCR);
		if (tsucho)
			list.add(STR_TSUCHO);
		if (teiki)
			list.add(STR_TEIKI);
		if (webapi)
			list.add(STR_WEBAPI);
		if (pen)
			list.add(STR_PEN);

		// The four payment labels are added last and together, in the same order as
		// SHIHARAI_CHOBO_SUB_CDS.
		if (shiharai) {
			list.add(STR_SHIHARAI);
			list.add(STR_DENCONVERT_SHIHARAI);
			list.add(STR_DENCONVERT_SHIHARAIZAN);
			list.add(STR_SHIHARAIKANRYO);
		} // if shiharai
		return (new CNyuryokuMotoCM(list.toArray(new String[0])));
	}

	public static int getExportTypeCD(String Name) {
		// Null and any unmatched name both give -1, which getExportTypeCMIndex turns into position
		// 0.
		if (Name == null)
			return -1;
		else if (Name.equals(BANK_YAYOI)) {
			return EXPTYPE_YAYOI;
		} else if (Name.equals(BANK_OBC)) {
			return EXPTYPE_OBC;
		} else if (Name.equals(BANK_TKC)) {
			return EXPTYPE_TKC;
		} else if (Name.equals(BANK_JDL)) {
			return EXPTYPE_JDL;
		} else if (Name.equals(BANK_EPSON)) {
			return EXPTYPE_EPSON;
		} else if (Name.equals(BANK_MJS)) {
			return EXPTYPE_MJS;
		} else if (Name.equals(BANK_SORIMACHI)) {
			return EXPTYPE_SORIMACHI;
		} else if (Name.equals(BANK_ICS)) {
			return EXPTYPE_ICS;
		} else if (Name.equals(BANK_ICS_DB)) {
			return EXPTYPE_ICS_DB;
		} else if (Name.equals(BANK_OHKENFUKUSHI)) {
			return EXPTYPE_OHKENFUKUSHI;
		} else if (Name.equals(BANK_OHKENIPPAN)) {
			return EXPTYPE_OHKENIPPAN;
		} else if (Name.equals(BANK_PCA)) {
			return EXPTYPE_PCA;
		} else if (Name.equals(BANK_KEEPER)) {
			return EXPTYPE_KEEPER;
		} else
			return -1;
	}

	/**
	 * Example: EXPTYPE_TKC 3 gives position 2, the place of BANK_TKC in ExportTypeName.
	 */
	public static int getExportTypeCMIndex(int typeCD) {
		// A positive code gives the index code - 1; 0 and -1 give 0.
		if (typeCD > 0)
			return typeCD - 1;
		else
			return 0;
	}

	/**
	 * Same selection handling as CNyuryokuMotoCM, over the export-format names.
	 */
	private static class CExportTypeCM extends CAcComboModel {
		private static final long serialVersionUID = 1L;
		private Object m_selectedItem;
		private String[] m_names;

		public CExportTypeCM(String[] names) {
			m_names = names;
		}

		@Override
		public void setSelectedItem(Object anItem) {
			if (FirstFlg == true)
				return; // デフォルトでは何もしない
			m_selectedItem = anItem;
			fireContentsChanged(this, -1, -1);
		}

		@Override
		public Object getSelectedItem() {
			return m_selectedItem;
		}

		@Override
		public int getSize() {
			return m_names.length;
		}

		@Override
		public Object getElementAt(int index) {
			return m_names[index];
		}
	}

	/**
	 * Items appear in ExportTypeName order, so a combo position plus one is the EXPTYPE code for
	 * that name.
	 */
	public static IAcComboBoxModel getExportTypeCM() {
		return new CExportTypeCM(ExportTypeName);
	}

	@Override
	public boolean writeXmlContents(Writer writer) throws CAcException {
		// The superclass writes its own content first; if that fails, none of this record's fields
		// are written.
		if (super.writeXmlContents(writer) == false) {
			return false;
		}
		// Each field goes out under its own name, which onReadXmlContents matches when reading
		// back.
		writeXml(writer, "Type", Type);
		writeXml(writer, "DenpyoCD", DenpyoCD);
		writeXml(writer, "OptionNo", OptionNo);
		writeXml(writer, "ChoboSubCD", ChoboSubCD);
		return true;
	}

	@Override
	public boolean onReadXmlContents(CXmlHolder holder) {
		// The superclass gets first claim on each element, so names it handles are never matched
		// against the four fields here.
		if (super.onReadXmlContents(holder) == true) {
			return true;
		} else if (holder.name.equals("Type")) {
			// The casts expect the boxed types of the fields as written (Short, Long, Short,
			// Integer); a holder carrying another type throws ClassCastException.
			Type = (Short) holder.obj;
		} else if (holder.name.equals("DenpyoCD")) {
			DenpyoCD = (Long) holder.obj;
		} else if (holder.name.equals("OptionNo")) {
			OptionNo = (Short) holder.obj;
		} else if (holder.name.equals("ChoboSubCD")) {
			ChoboSubCD = (Integer) holder.obj;
		} else {
			// False reports an element name this record does not know, leaving every field
			// unchanged.
			return false;
		}
		return true;
	}
}
