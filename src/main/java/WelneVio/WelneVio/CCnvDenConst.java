/*
 * Defines the numeric codes that identify journal-import conversion formats, the flag bits that
 * can be ORed into a full conversion type, and the field index numbers of the standard import
 * layout. getSystemType reduces a full type to its low 16 bits, and the lookup, flag and sub-code
 * methods work either from that masked value or from the raw int. getSystemList and
 * getSystemList_Cancel pick one of several fixed format tables from the contract type and the
 * current application mode, and getSystemRec searches such a table. The getMyInfoKey methods build
 * pairs of setting keys, each pairing a plain key with one prefixed by an ID derived from the
 * current login.
 */
package WelneVio.WelneVio;

import AcData.CAppInfo;
import AcData.CDenpyoLink;

import WelneVio.CSystemRec;

import CmData.CCmConstant;
import CmData.CLoginInfo;

/************************************************************************
 * プログラム名   :  伝票変換クラス定数テーブルクラス
 *
 ************************************************************************
 */
public class CCnvDenConst {
    /** ユーザフォーマットの始まる値 */
    public static final int			MIN_USER_SYSTEM_TYPE = 100;
    /** ユーザフォーマットの最大数 */
    public static final int			USER_SYSTEM_TYPE_SIZE = 100;
    
    /** 区分マスク値 */
    private static final int		SYSTEM_MASK = 0xFFFF;
    
    // 税処理の区分記号 -------------------------------------------------------------->>>
    /** 標準形式 */
    public static final int			SYSTEM_TYPE_BIZUPNORMAL = 0xE000;
    /** 標準形式(税区分) */
    public static final int			SYSTEM_TYPE_BIZUPZEIKBN = 0xE001;
    //<<<-----------------------------------------------------------------------------
    
    /*
     * ユーザフォーマットは0x0064(=100)から始まる
     */
	/** ACELINK会計大将 */
	public static final int			SYSTEM_TYPE_ACELINK = 2;
	/** 弥生会計 */
	public static final int			SYSTEM_TYPE_YAYOIKAIKEI = 3;
    /** 支払データ形式 */
    public static final int			SYSTEM_TYPE_SHIHARAI = 4;
    /** 支払データ形式（残高） */
    public static final int			SYSTEM_TYPE_SHIHARAIZAN = 5;
	/** 弥生14 */
    public static final int			SYSTEM_TYPE_YAYOI14 = 6;
	/** FamilyMart形式 */
    public static final int			SYSTEM_TYPE_FAMILYMART = 7;
	/** ACELINK会計大将NX-Pro */
	public static final int			SYSTEM_TYPE_ACELINK_NXPRO = 8;
    /** 配賦処理 */
    public static final int			SYSTEM_TYPE_HAIFUSHORI = 9;
    /** 現預金出納帳取込 */
    public static final int			SYSTEM_TYPE_SUITOCHO = 19;

    /** 連結仕訳 */
    public static final int			SYSTEM_TYPE_RENKETU = 0x10;
    /** 販売連携形式(MITSUOKA) */
    public static final int			SYSTEM_TYPE_MITSUOKA = 0x11;
    
    /** 販売連携形式(BUBU) */
    public static final int			SYSTEM_TYPE_BUBU = 0x12;
    
    /** 吸徴帳連携用(数字) */
    public static final int			SYSTEM_TYPE_BANK = 0xFF;
    /** 吸徴帳連携用(文字) */
    public static final int			SYSTEM_TYPE_OCR = 0xFFF;

    /** 吸徴帳連携用(通帳リーダ用) */
    public static final int			SYSTEM_TYPE_PASSBANK = 0xFFFF;

    /**
     * 定期連携の変換タイプ
     */
    public static final int			SYSTEM_TYPE_TEIKI = 0xF000;
    /**
     * 電子給与連携時の変換タイプ
     */
    public static final int			SYSTEM_TYPE_PEN = 0x0F00;
    
    /* 変換タイプフラグ */
    /** 変換対象ファイルの１行目を無視するか？ */
    public static final int MASK_IGNORE_FIRSTLINE	= 0x8000;
    /** マスタを作成するか？ */
    public static final int MASK_CREATE_MASTER		= 0x4000;
    /** 不明な税区分を対象とするか？ */
    public static final int MASK_UNKNOWN_ZEIKBN		= 0x2000;

    /* フィールドのインデックス値 ------------------------------------------------->>> */
    public static final int BIZUP_ITEM_DATATYPE					= 1;
    public static final int BIZUP_ITEM_DATAID					= 2;
    public static final int BIZUP_ITEM_DENPYODATE				= 3;
    /**
     * The date field (index 3) also has year, month and day parts, numbered 3*100 + 1..3, which
     * gives 301, 302 and 303 and keeps them clear of the single-field indexes 1 to 56.
     */
    public static final int BIZUP_ITEM_DENPYODATE_YEAR			= 3*100 + 1;
    public static final int BIZUP_ITEM_DENPYODATE_MONTH			= 3*100 + 2;
    public static final int BIZUP_ITEM_DENPYODATE_DAY			= 3*100 + 3;
    public static final int BIZUP_ITEM_DENPYONO					= 4;
    public static final int BIZUP_ITEM_INPUTDATETIME			= 5;
    public static final int BIZUP_ITEM_KARI_KAMOKU				= 6;
    public static final int BIZUP_ITEM_KARI_HOJOKAMOKU			= 7;
    public static final int BIZUP_ITEM_KARI_BUMON				= 8;
    public static final int BIZUP_ITEM_KARI_TORIHIKI			= 9;
    public static final int BIZUP_ITEM_KARI_TORIHIKIMEI			= 10;
    public static final int BIZUP_ITEM_KARI_ZEISYU				= 11;
    public static final int BIZUP_ITEM_KARI_JIGYO				= 12;
    public static final int BIZUP_ITEM_KARI_TAXRATE				= 13;
    public static final int BIZUP_ITEM_KARI_UTISOTO				= 14;
    /**
     * The tax-calculation-class fields for the debit, credit and common sides use 101, 102 and 103
     * instead of continuing the sequence, so they also lie outside the range 1 to 56.
     */
    public static final int BIZUP_ITEM_KARI_CTAXSEL				= 101;	// 消費税額計算区分
    public static final int BIZUP_ITEM_KARI_AMOUNT				= 15;
    public static final int BIZUP_ITEM_KARI_TAXAMOUNT			= 16;
    public static final int BIZUP_ITEM_KARI_TEKIYO				= 17;
    public static final int BIZUP_ITEM_KASHI_KAMOKU				= 18;
    public static final int BIZUP_ITEM_KASHI_HOJOKAMOKU			= 19;
    public static final int BIZUP_ITEM_KASHI_BUMON				= 20;
    public static final int BIZUP_ITEM_KASHI_TORIHIKI			= 21;
    public static final int BIZUP_ITEM_KASHI_TORIHIKIMEI		= 22;
    public static final int BIZUP_ITEM_KASHI_ZEISYU				= 23;
    public static final int BIZUP_ITEM_KASHI_JIGYO				= 24;
    public static final int BIZUP_ITEM_KASHI_TAXRATE			= 25;
    public static final int BIZUP_ITEM_KASHI_UTISOTO			= 26;
    public static final int BIZUP_ITEM_KASHI_CTAXSEL			= 102;	// 消費税額計算区分
    public static final int BIZUP_ITEM_KASHI_AMOUNT				= 27;
    public static final int BIZUP_ITEM_KASHI_TAXAMOUNT			= 28;
    public static final int BIZUP_ITEM_KASHI_TEKIYO				= 29;
    public static final int BIZUP_ITEM_NAIBUTORIHIKI			= 30;
    public static final int BIZUP_ITEM_KYOTSU_BUMON				= 31;
    public static final int BIZUP_ITEM_KYOTSU_TORIHIKI			= 32;
    public static final int BIZUP_ITEM_KYOTSU_TORIHIKIMEI		= 33;
    public static final int BIZUP_ITEM_KYOTSU_ZEISYU			= 34;
    public static final int BIZUP_ITEM_KYOTSU_JIGYO				= 35;
    public static final int BIZUP_ITEM_KYOTSU_TAXRATE			= 36;
    public static final int BIZUP_ITEM_KYOTSU_UTISOTO			= 37;
    public static final int BIZUP_ITEM_KYOTSU_CTAXSEL			= 103;	// 消費税額計算区分
    public static final int BIZUP_ITEM_KYOTSU_AMOUNT			= 38;
    public static final int BIZUP_ITEM_KYOTSU_TAXAMOUNT			= 39;
    public static final int BIZUP_ITEM_KYOTSU_TEKIYO			= 40;
    
    /**
     * Segment code fields start at 51, leaving 41 to 50 unused, and each side (debit, credit,
     * common) has two of them.
     */
    public static final int BIZUP_ITEM_KARI_SEGMENTCD1			= 51;
    public static final int BIZUP_ITEM_KARI_SEGMENTCD2			= 52;
    public static final int BIZUP_ITEM_KASHI_SEGMENTCD1			= 53;
    public static final int BIZUP_ITEM_KASHI_SEGMENTCD2			= 54;
    public static final int BIZUP_ITEM_KYOTSU_SEGMENTCD1		= 55;
    public static final int BIZUP_ITEM_KYOTSU_SEGMENTCD2		= 56;
    // <<<------------------------------------------------------------------------

    // 種類別：仕訳取込
    private static final CSystemRec[]	SystemList_Cancel =
    {
    	new CSystemRec(SYSTEM_TYPE_BIZUPNORMAL	, "仕訳データ取込・連携"),
        new CSystemRec(SYSTEM_TYPE_HAIFUSHORI	, "配賦処理"),
        new CSystemRec(SYSTEM_TYPE_SUITOCHO		, "現預金出納帳取込")
    };
    
    // 種類別：仕訳データ取込(現預金出納帳管理) 支払以外
    private static final CSystemRec[]	SystemList =
    {
    	new CSystemRec(SYSTEM_TYPE_BIZUPNORMAL		, "標準形式"),
    	new CSystemRec(SYSTEM_TYPE_BIZUPZEIKBN		, "標準(税区分)形式"),
    	new CSystemRec(SYSTEM_TYPE_ACELINK			, "ACELINK 会計大将"),
    	new CSystemRec(SYSTEM_TYPE_ACELINK_NXPRO	, "ACELINK NX-Pro 会計大将"),
    	new CSystemRec(SYSTEM_TYPE_YAYOI14			, "弥生会計"),
    	new CSystemRec(SYSTEM_TYPE_FAMILYMART		, "FamilyMart形式")
	};
    
    // 種類別：仕訳データ取込(現預金出納帳管理 支払用)
    private static final CSystemRec[]	SystemListShiharai =
    {
    	new CSystemRec(SYSTEM_TYPE_BIZUPNORMAL		, "標準形式"),
    	new CSystemRec(SYSTEM_TYPE_BIZUPZEIKBN		, "標準(税区分)形式"),
    	new CSystemRec(SYSTEM_TYPE_ACELINK			, "ACELINK 会計大将"),
    	new CSystemRec(SYSTEM_TYPE_ACELINK_NXPRO	, "ACELINK NX-Pro 会計大将"),
    	new CSystemRec(SYSTEM_TYPE_YAYOI14			, "弥生会計"),
    	new CSystemRec(SYSTEM_TYPE_SHIHARAI			, "支払データ形式"),
    	new CSystemRec(SYSTEM_TYPE_SHIHARAIZAN		, "支払データ形式(残高)"),
    	new CSystemRec(SYSTEM_TYPE_FAMILYMART		, "FamilyMart形式")
	};
    
    /** 販売連携・連結仕訳(MITSUOKA) */
    private static final CSystemRec[]	SystemListMt =
    {
    	new CSystemRec(SYSTEM_TYPE_MITSUOKA			, "販売連携"),
    	// 連結連携
    	new CSystemRec(SYSTEM_TYPE_RENKETU			, "連結仕訳"),
	};

    /** 販売連携・連結仕訳(BUBU) */
    private static final CSystemRec[]	SystemListBb =
    {
    	new CSystemRec(SYSTEM_TYPE_BUBU				, "販売連携"),
    	// 連結連携
    	new CSystemRec(SYSTEM_TYPE_RENKETU			, "連結仕訳"),
	};
    
    /**
     * 種類別テーブルの取得
     * @param ZaimuType 財務タイプ
     * @return 種類別テーブル
     */
    public static CSystemRec[] getSystemList(int ZaimuType) {
		// Contract checks run before the application mode. A MITSUOKA contract wins over BUBU, and
		// only when neither applies does the payment-management flag choose between the list with
		// the two payment formats and the plain list. The static array itself is returned, so a
		// caller that writes into it changes the table for every later caller.
		if (CCmConstant.ZaimuTypeKanri.isKeiyakuMitsuokaZaimu(ZaimuType)) {
			return SystemListMt;
		}
		if (CCmConstant.ZaimuTypeKanri.isKeiyakuBubuZaimu(ZaimuType)) {
			return SystemListBb;
		}
		
    	if (CAppInfo.getAppInfo().isShiharaiKanri()) {
    		return SystemListShiharai;
    	}
		return SystemList;
    }
    
    /**
     * 種類別テーブル(キャンセル仕訳用)の取得
     * @param ZaimuType 財務タイプ
     * @return 種類別テーブル
     */
    public static CSystemRec[] getSystemList_Cancel(int ZaimuType) {
		// Uses the same contract precedence as getSystemList, but the payment-management mode is
		// not consulted. Otherwise the table of standard import, allocation and cash-book entries
		// is returned, again as the shared static array.
		if (CCmConstant.ZaimuTypeKanri.isKeiyakuMitsuokaZaimu(ZaimuType)) {
			return SystemListMt;
		}
		if (CCmConstant.ZaimuTypeKanri.isKeiyakuBubuZaimu(ZaimuType)) {
			return SystemListBb;
		}
		
    	return SystemList_Cancel;
    }
    
    /**
     * フルの変換システムタイプから区分のみを取得する
     * @param FullSystemType 変換システムタイプ
     * @return システム区分
     */
    public static int getSystemType(int FullSystemType) {
    	// Keeps the low 16 bits only. For example, 0x10064 becomes 0x0064 (100). The flag masks
    	// 0x8000, 0x4000 and 0x2000 fall inside this mask, so they stay in the result.
    	return FullSystemType & SYSTEM_MASK;
    }

    /**
     * システムレコード(区分・名称)を取得する
     * @param systemType システム区分
     * @param systemList システム区分配列
     * @return システムレコード
     */
    public static CSystemRec getSystemRec(int systemType, CSystemRec[] systemList) {
        // Scans the table in order and masks both the entry and the argument, so the first entry
        // whose low 16 bits match is returned. Null comes back when nothing matches, and a null
        // systemList throws NullPointerException at length.
        for (int i = 0; i < systemList.length; i++) {
            if (getSystemType(systemList[i].SystemType) == getSystemType(systemType)) {
                return systemList[i];
            }
        }
        return null;
    }

    /**
     * システムレコード(区分・名称)を取得する
     * @param systemType システム区分
     * @return システムレコード
     */
    public static CSystemRec getSystemRec(int systemType) {
        // Searches only SystemList, whatever the application mode. So payment types 4 and 5, the
        // MITSUOKA, BUBU and RENKETU types, and the allocation and cash-book types all yield null
        // here; use the two-argument overload to search another table.
        for (int i = 0; i < SystemList.length; i++) {
            if (getSystemType(SystemList[i].SystemType) == getSystemType(systemType)) {
                return SystemList[i];
            }
        }
        return null;
    }

    /**
     * フラグ処理
     */
    /*************************************************
     * @param FullSystemType 変換システムタイプ
     * @return boolean
     *************************************************/
    public static boolean ignoreFirstLine(int FullSystemType) {
        // True when the 0x8000 bit is set or the masked type is a user format.
        // SYSTEM_TYPE_BIZUPNORMAL is 0xE000 and 0xE000 & 0x8000 = 0x8000, so the standard type
        // alone already answers true, as do 0xF000 and 0xFFFF; 0x0FFF gives false.
        return (FullSystemType & MASK_IGNORE_FIRSTLINE) != 0
                || isUserDataFormatConvert(FullSystemType);
    }
    /*************************************************
     * @param FullSystemType 変換システムタイプ
     * @return boolean
     *************************************************/
    public static boolean createMaster(int FullSystemType) {
        // Follows the same pattern with bit 0x4000. 0xE000 & 0x4000 = 0x4000, so the standard
        // types answer true, while 0x0F00 and 0x0FFF, having no user-format range either, answer
        // false.
        return (FullSystemType & MASK_CREATE_MASTER) != 0
                || isUserDataFormatConvert(FullSystemType);
    }
    /*************************************************
     * @param FullSystemType 変換システムタイプ
     * @return boolean
     *************************************************/
    public static boolean unknownZeikbnTaisho(int FullSystemType) {
        // Follows the same pattern with bit 0x2000. For example, 0xE001 & 0x2000 = 0x2000 gives
        // true, and the cash-book type 19 gives false.
        return (FullSystemType & MASK_UNKNOWN_ZEIKBN) != 0
                || isUserDataFormatConvert(FullSystemType);
    }
    
    /**
     * 金額チェック対象かの判定
     * @param systemType システムタイプ
     * @return チェック対象の場合 true
     */
    public static boolean isChkKingaEnable(int systemType) {
        // Compares the argument as passed, without getSystemType, so only the exact values 0xE000
        // and 0xE001 return true. 0x1E000 returns false even though its low 16 bits are 0xE000.
        switch (systemType) {
            case SYSTEM_TYPE_BIZUPNORMAL:
            case SYSTEM_TYPE_BIZUPZEIKBN:
                return true;
            default:
                return false;
        }
    }

    /**
     * 名称が利用されるかの判定
     * @param FullSystemType 変換システムタイプ
     * @return 名称が利用される場合 true
     */
    public static boolean useNameForConvert(int FullSystemType) {
    	// システムタイプを判定
    	switch(getSystemType(FullSystemType)) {
    	      // These four masked types answer true. Every other type, user formats included,
    	      // reaches the final return false.
    	      case SYSTEM_TYPE_SUITOCHO:
    	      case SYSTEM_TYPE_YAYOI14:
    	      case SYSTEM_TYPE_FAMILYMART:
          case SYSTEM_TYPE_YAYOIKAIKEI:
    	return true;
    	}

    	return false;
    }
    
    /**
     * ユーザフォーマットかどうかの判定
     * @param FullSystemType 変換システムタイプ
     * @return ユーザフォーマットの場合true
     */
    public static boolean isUserDataFormatConvert(int FullSystemType) {
    	int convType = getSystemType(FullSystemType);
    	// User formats occupy the masked range 100 to 199 inclusive: 100 and 199 give true, while
    	// 99 and 200 give false.
    	if (convType >= MIN_USER_SYSTEM_TYPE && convType < MIN_USER_SYSTEM_TYPE + USER_SYSTEM_TYPE_SIZE) {
    		return true;
    	} else {
    		return false;
    	}
    }
    /**
     * CHOBO側のサブ区分を取得する
     * @param FullSystemType 変換システムタイプ
     * @return フラグ
     */
    public static int getChoboSubCode(int FullSystemType) {
        // Equivalent to passing ToHojo as false, so the result depends only on the masked type.
        return getChoboSubCode(FullSystemType, false);
    }
    /**
     * CHOBO側のサブ区分を取得する
     * @param FullSystemType 変換システムタイプ
     * @param ToHojo 補助指定するかどうか
     * @return フラグ
     */
    public static int getChoboSubCode(int FullSystemType, boolean ToHojo) {

    	int SystemType = getSystemType(FullSystemType);
    	// ToHojo wins over every system type and always yields CHOBOCD_SUB_DENCONVERT_WEBAPI.
    	if(ToHojo) {
    		return CDenpyoLink.CHOBOCD_SUB_DENCONVERT_WEBAPI;
    	}

    	// Cases are matched on the masked type computed above, not on the full value, so bits
    	// above 0xFFFF never affect the choice.
    	switch(SystemType) {
    	case SYSTEM_TYPE_SHIHARAI:	// 支払データ形式
    		return CDenpyoLink.CHOBOCD_SUB_DENCONVERT_SHIHARAI;
    	case SYSTEM_TYPE_SHIHARAIZAN:	// 支払データ形式(残高)
    		return CDenpyoLink.CHOBOCD_SUB_DENCONVERT_SHIHARAIZAN;
    	case SYSTEM_TYPE_FAMILYMART:	// FamilyMart形式
    		return CDenpyoLink.CHOBOCD_SUB_DENCONVERT_FAMILYMART;
    	case SYSTEM_TYPE_PEN:			// 電子給与
    		return CDenpyoLink.CHOBOCD_SUB_DENCONVERT_PEN;

    	case SYSTEM_TYPE_BANK:			// 吸徴帳連携用(数字)
    		return CDenpyoLink.CHOBOCD_SUB_DENCONVERT_BANK;
    	case SYSTEM_TYPE_OCR:			// 吸徴帳連携用(文字)
    		return CDenpyoLink.CHOBOCD_SUB_DENCONVERT_OCR;

    	// 0xFFFF equals the whole mask, so any full type whose low 16 bits are all set lands here.
    	case SYSTEM_TYPE_PASSBANK:
    		return CDenpyoLink.CHOBOCD_SUB_DENCONVERT_PASSBANK;

    	case SYSTEM_TYPE_TEIKI:			// 定期連携
    		return CDenpyoLink.CHOBOCD_SUB_TEIKI;
        // MITSUOKA has no return and falls through to BUBU, so both yield CHOBOCD_SUB_DENCONVERT_HANBAI.
        case SYSTEM_TYPE_MITSUOKA:

        case SYSTEM_TYPE_BUBU:
        	return CDenpyoLink.CHOBOCD_SUB_DENCONVERT_HANBAI;

        // RENKETU and both standard formats share the standard sub-code, which the default branch
        // also returns.
        case SYSTEM_TYPE_RENKETU:
        case SYSTEM_TYPE_BIZUPNORMAL:
        case SYSTEM_TYPE_BIZUPZEIKBN:
        	return CDenpyoLink.CHOBOCD_SUB_DENCONVERT_STANDARD;
    	// Four accounting-software formats share one sub-code, including the older 弥生会計 code 3,
    	// which is not in any selection table, and 弥生14 code 6.
    	case SYSTEM_TYPE_ACELINK:			// ACELINK 会計大将
    	case SYSTEM_TYPE_YAYOIKAIKEI:		// 弥生会計
    	case SYSTEM_TYPE_ACELINK_NXPRO:		// ACELINK NX-Pro 会計大将
    	case SYSTEM_TYPE_YAYOI14:			// 弥生14データ形式
    		return CDenpyoLink.CHOBOCD_SUB_DENCONVERT_ACELINK;

    	case SYSTEM_TYPE_SUITOCHO:		// 現預金出納帳取込


    		// Cash-book import (19) and allocation (9) each get a sub-code of their own, separate
    		// from the conversion sub-codes.
    		return CDenpyoLink.CHOBOCD_SUB_SUITOCHO;

    	case SYSTEM_TYPE_HAIFUSHORI:	// 配賦処理
    		return CDenpyoLink.CHOBOCD_SUB_HAIFU;

    	// User formats and any unlisted type get CHOBOCD_SUB_DENCONVERT_STANDARD, the same code as the standard formats and
    	// 連結仕訳.
    	default:
            return CDenpyoLink.CHOBOCD_SUB_DENCONVERT_STANDARD;
    	}
    }
    /**
     * 所定のInfoキーの文字列配列を取得<br>
     *  key[0]：新キー、key[1]：旧キー（会社コードも含む)
     * @return キー配列
     */
    public static String[] getMyInfoKey_System() {
    	// Needs a current login. The second key is the ID returned by CCmConstant.toOldKigyoID,
    	// built from the connected company ID and the triple-contract flag, followed by
    	// "_CCnvDenSystem"; the first key has no company part.
    	CLoginInfo loginInfo = CLoginInfo.getLoginInfo();
    	String[] key = {"CCnvDenSystem",
    			CCmConstant.toOldKigyoID(loginInfo.ConnCorpID, loginInfo.isKeiyakuTripleZaimu()) + "_CCnvDenSystem"};
    	return key;
    }
    /**
     * 所定のInfoキーの文字列配列を取得<br>
     * key[0]：新キー、key[1]：旧キー（会社コードも含む)
     * @return キー配列
     */
    public static String[] getMyInfoKey_Path() {
    	// Uses the same two-key pattern for the saved path setting. A fresh array is built on each
    	// call, so callers may keep or change it.
    	CLoginInfo loginInfo = CLoginInfo.getLoginInfo();
    	String[] key = {"CCnvDenPath",
    			CCmConstant.toOldKigyoID(loginInfo.ConnCorpID, loginInfo.isKeiyakuTripleZaimu()) + "_CCnvDenPath"};
    	return key;
    }
    
    /**
     * 所定のInfoキーの文字列配列を取得<br>
     * key[0]：新キー、key[1]：旧キー（会社コードも含む)
     * @return キー配列
     */
    public static String[] getMyInfoKey_IgnoreFirstLine() {
    	CLoginInfo loginInfo = CLoginInfo.getLoginInfo();
    	// Key pair for the ignore-first-line setting. The login is read on every call, so the
    	// company prefix follows whoever is logged in at that moment.
    	String[] key = {"CCnvDenIgnoreFirstline",
    			CCmConstant.toOldKigyoID(loginInfo.ConnCorpID, loginInfo.isKeiyakuTripleZaimu()) + "_CCnvDenIgnoreFirstline"};
    	return key;
    }

    /**
     * 所定のInfoキーの文字列配列を取得<br>
     * key[0]：新キー、key[1]：旧キー（会社コードも含む)
     * @return キー配列
     */
    public static String[] getMyInfoKey_DateRange() {
    	CLoginInfo loginInfo = CLoginInfo.getLoginInfo();
    	// Key pair for the date-range setting, with the plain key first and the company-prefixed
    	// key second.
    	String[] key = {"CCnvDenDateRange",
    			CCmConstant.toOldKigyoID(loginInfo.ConnCorpID, loginInfo.isKeiyakuTripleZaimu()) + "_CCnvDenDateRange"};
    	return key;
    }

    /**
     * 所定のInfoキーの文字列配列を取得<br>
     * key[0]：新キー、key[1]：旧キー（会社コードも含む)
     * @return キー配列
     */
    public static String[] getMyInfoKey_KikangaiTaisho() {
    	CLoginInfo loginInfo = CLoginInfo.getLoginInfo();
    	// Key pair for the out-of-period setting, built the same way from the current login.
    	String[] key = {"CCnvDenKikangaiTaisho",
    			CCmConstant.toOldKigyoID(loginInfo.ConnCorpID, loginInfo.isKeiyakuTripleZaimu()) + "_CCnvDenKikangaiTaisho"};
    	return key;
    }

    /**
     * 所定のInfoキーの文字列配列を取得<br>
     * key[0]：新キー、key[1]：旧キー（会社コードも含む)
     * @return キー配列
     */
    public static String[] getMyInfoKey_DeleteFile() {
    	CLoginInfo loginInfo = CLoginInfo.getLoginInfo();
    	// Key pair for the delete-file setting. The suffix after the underscore is identical to
    	// the plain key.
    	String[] key = {"CCnvDenDeleteFile",
    			CCmConstant.toOldKigyoID(loginInfo.ConnCorpID, loginInfo.isKeiyakuTripleZaimu()) + "_CCnvDenDeleteFile"};
    	return key;
    }

    /**
     * 所定のInfoキーの文字列配列を取得<br>
     * key[0]：新キー、key[1]：旧キー（会社コードも含む)
     * @return キー配列
     */
    public static String[] getMyInfoKey_FileCharset() {
    	CLoginInfo loginInfo = CLoginInfo.getLoginInfo();
    	// Key pair for the file-charset setting, with the company-prefixed variant in index 1.
    	String[] key = {"CCnvDenFileCharset",
    			CCmConstant.toOldKigyoID(loginInfo.ConnCorpID, loginInfo.isKeiyakuTripleZaimu()) + "_CCnvDenFileCharset"};
    	return key;
    }

    /**
     * 所定のInfoキーの文字列配列を取得<br>
     * key[0]：新キー、key[1]：旧キー（会社コードも含む)
     * @return キー配列
     */
    public static String[] getMyInfoKey_Preview() {
    	CLoginInfo loginInfo = CLoginInfo.getLoginInfo();
    	// Key pair for the preview setting, following the same order as the other key methods.
    	String[] key = {"CCnvDenPreview",
    			CCmConstant.toOldKigyoID(loginInfo.ConnCorpID, loginInfo.isKeiyakuTripleZaimu()) + "_CCnvDenPreview"};
    	return key;
    }

    /**
     * 所定のInfoキーの文字列配列を取得<br>
     * key[0]：新キー、key[1]：旧キー（会社コードも含む)
     * @return キー配列
     */
    public static String[] getMyInfoKey_ZeroAllowed() {
    	CLoginInfo loginInfo = CLoginInfo.getLoginInfo();
    	// Key pair for the zero-allowed setting. Like the others, it fails if no login info is
    	// available.
    	String[] key = {"CCnvDenZeroAllowed",
    			CCmConstant.toOldKigyoID(loginInfo.ConnCorpID, loginInfo.isKeiyakuTripleZaimu()) + "_CCnvDenZeroAllowed"};
    	return key;
    }
}
