/*
 * Collects the messages of one journal-data conversion run and writes them through the inherited
 * holder: a timestamped start line, per-line problems grouped by master kind, then a summary. Each
 * add method hands a line number, one of sixteen CMessageMap groups, a message code and the
 * offending code text to the inherited addFormatError. A message code keeps its text key in the
 * low byte. getErrorMessage first asks the base class and otherwise picks a Japanese text that
 * names either the name or the code, depending on the system type. start writes the opening line,
 * the add methods fill the groups, and end appends the group texts and the result and then calls
 * endMessage.
 */
package WelneVio.WelneVio;

import WelneVio.CAbstractCnvMessageHolder;
import WelneVio.CMessageMap;
import WelneVio.IMessageHolder;

import CmData.CDateRec;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Each group map gets a fixed header when it is built, so every later entry of the same kind is
 * listed under one heading instead of repeating the full message.
 */
public class CHenkanErrorHolder extends CAbstractCnvMessageHolder {
	/**
	 * Groups for values not found in a master, one per master kind; createMaps builds them all.
	 */
	private CMessageMap KamokuMap_NoMst;
	private CMessageMap BumonMap_NoMst;
	private CMessageMap HojoMap_NoMst;

	private CMessageMap ShiharaiKamokuMap_NoMst;

	private CMessageMap TorihikiMap_NoMst;
	private CMessageMap TorihikisakiShiharaiMap_NoMst;
	private CMessageMap SegmentMap_NoMst;

	private CMessageMap KamokuMap_AutoCreate;
	private CMessageMap BumonMap_AutoCreate;
	private CMessageMap HojoMap_AutoCreate;
	private CMessageMap TorihikiMap_AutoCreate;
	
	private CMessageMap KamokuMap_Duplicate;
	private CMessageMap BumonMap_Duplicate;
	private CMessageMap HojoMap_Duplicate;
	private CMessageMap SegmentMap_Duplicate;

	private CMessageMap Kingaku_NoMst;

	/**
	 * The system type given to the constructor; it is read once to set mConverByMeisho.
	 */
	private int mSysType;
	/**
	 * When true, the texts from getErrorMessage say "name" where they would otherwise say "code".
	 */
	private boolean mConverByMeisho;

	public boolean hasFatalError = false;

	/**
	 * Only these low 8 bits choose the text in getErrorMessage, so codes that differ only in their
	 * upper bits share one text; for example 0x2001e & 0xff is 0x1e.
	 */
	public static final int ERR_MASK = 0x000000ff;

	/** マスタにありません */
	private static final int MST_ERROR_NOTEXIST_KAMOKU = 0x20001;           // 科目
	private static final int MST_ERROR_NOTEXIST_TORIHIKISAKISHIHARAI = 0x20002;
	private static final int MST_ERROR_NOTEXIST_SHIHARAIKAMOKU = 0x20003;


	/** マスタに存在しない */
	private static final int MST_WARNING_NOTEXIST_HOJO = 0x1000a;           // 補助科目
	private static final int MST_WARNING_NOTEXIST_BUMON = 0x1000b;          // 部門
	private static final int MST_WARNING_NOTEXIST_TORIHIKISAKI = 0x1000c;   // 取引先
	private static final int MST_WARNING_NOTEXIST_SEGMENT = 0x1000d;        // セグメント

	/** 重複しています */
	private static final int MST_ERROR_DUPLICATE_KAMOKU = 0x2001e;          // 科目
	private static final int MST_ERROR_DUPLICATE_HOJO = 0x2001f;            // 補助科目
	private static final int MST_ERROR_DUPLICATE_BUMON = 0x20020;           // 部門
	private static final int MST_ERROR_DUPLICATE_SEGMENT = 0x20021;         // セグメント

	/** マスタ自動生成 */
	private static final int MST_WARNING_AUTOCREATE_KAMOKU = 0x10014;
	private static final int MST_WARNING_AUTOCREATE_HOJO = 0x10015;
	private static final int MST_WARNING_AUTOCREATE_BUMON = 0x10016;
	private static final int MST_WARNING_AUTOCREATE_TORIHIKISAKI = 0x10017;

	/** フォーマット系のエラー */
	public static final int F_ERROR_TAISHAKU = 0x20028;
	public static final int F_ERROR_INVALIDVAL = 0x20029;
	public static final int F_ERROR_OUTOF_KIKAN = 0x2002b;
	public static final int F_ERROR_INVALIDDENPYO = 0x2002c;
	public static final int F_ERROR_CODE_BLANK = 0x2002d;
	public static final int F_ERROR_NOTEXIST_MST=0x2002e;
	public static final int F_ERROR_MAXMEISAISU = 0x2002f;

	/** 警告 */
	public static final int WARNING_ZEIKBN_FUMEI = 0x10032;			// 税区分が不明
	public static final int WARNING_KAMOKU_BLANK = 0x10034;			// 科目の省略

	/**
	 * These codes have no upper bits set, so masking leaves them unchanged; 0x3c selects case
	 * 0x03c.
	 */
	public static final int USED_DELETED_KAMOKU = 0x3c;
	public static final int USED_DELETED_HOJO = 0x3d;
	public static final int USED_DELETED_BUMON = 0x3e;
	public static final int USED_DELETED_TORIHIKISAKI = 0x3f;
	public static final int USED_DELETED_SEGMENT = 0x40;
	
	/**
	 * All five codes in this block return the same out-of-period text, whatever the master kind.
	 */
	public static final int USED_MUKO_KAMOKU = 0x46;
	public static final int USED_MUKO_HOJO = 0x47;
	public static final int USED_MUKO_BUMON = 0x48;
	public static final int USED_MUKO_TORIHIKISAKI = 0x49;
	public static final int USED_MUKO_SEGMENT = 0x4a;

	public static final int ERROR_EXTRA_KESSAN = 0x20050;
	public static final int ERROR_EXTRA_SHIHARAIKAMOKU = 0x20051;
	public static final int ERROR_INCORRECT_DATE_ZEI = 0x20052;		 // 税区分が有効期間外
	public static final int ERROR_MUKO_NAIBUTORIHIKI = 0x20053;		 // 無効な内部取引区分が指定されている。
	public static final int ERROR_KINGAKU_ZERO = 0x20054;			 // 伝票の金額が0円

	public static final int WARNING_EXTRA_HOJOCD = 0x1005a;
	public static final int WARNING_EXTRA_BUMONCD= 0x1005b;
	public static final int WARNING_EXTRA_TORIHIKICD = 0x1005c;
	public static final int WARNING_CODE_BLANK_SONOTA = 0x1005d;


	/**
	 * Its text is only the word for tax category, not a full sentence.
	 */
	public static final int WARNING_ZEIKBN_HENKAN = 0x1005e;

	public static final int MST_WARNING_NOTEXIST_CNVMST = 0x1005f;

	
	/**
	 * HH is the 0-23 hour field, so midnight prints as 00.
	 */
	private static final SimpleDateFormat DATE_FORMAT1 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");


	/**
	 * Strips everything above the low byte; 0x1000a becomes 0x0a, the sub-account not-found text.
	 */
	private int getErrMsgNo(int nCode) {
		return (nCode & ERR_MASK);
	}
	
	/**
	 * mConverByMeisho has to be set before createMaps, because the headers are built through
	 * getErrorMessage, which reads it.
	 */
	public CHenkanErrorHolder(int sysType) {
		super(null);
		
		mSysType = sysType;
		
		mConverByMeisho = CCnvDenConst.useNameForConvert(mSysType);

		createMaps();
	}

	/**
	 * The base class gets null when hostVersion is null, and otherwise the plain concatenation;
	 * "a.csv" and "1" give "a.csv1", and a null fileName gives "null1" under Java string
	 * concatenation.
	 */
	public CHenkanErrorHolder(int sysType, String fileName, String hostVersion) {
		super(hostVersion == null ? null :
			fileName + hostVersion);

        mSysType = sysType;
        
		mConverByMeisho = CCnvDenConst.useNameForConvert(mSysType);

		createMaps();
	}
	
	/**
	 * Headers are fixed here, so a later change to mConverByMeisho would not update them. Each
	 * header is "以下の" (the following) plus the message for that group's code.
	 */
	private void createMaps() {
		KamokuMap_NoMst = new CMessageMap("以下の" + getErrorMessage(MST_ERROR_NOTEXIST_KAMOKU));
		BumonMap_NoMst = new CMessageMap("以下の" + getErrorMessage(MST_WARNING_NOTEXIST_BUMON));
		HojoMap_NoMst = new CMessageMap("以下の" + getErrorMessage(MST_WARNING_NOTEXIST_HOJO));

		ShiharaiKamokuMap_NoMst = new CMessageMap("以下の" + getErrorMessage(MST_ERROR_NOTEXIST_SHIHARAIKAMOKU));

		TorihikiMap_NoMst = new CMessageMap("以下の" + getErrorMessage(MST_WARNING_NOTEXIST_TORIHIKISAKI));
		TorihikisakiShiharaiMap_NoMst = new CMessageMap("以下の" + getErrorMessage(MST_ERROR_NOTEXIST_TORIHIKISAKISHIHARAI));
		SegmentMap_NoMst = new CMessageMap("以下の" + getErrorMessage(MST_WARNING_NOTEXIST_SEGMENT));

		// 自動生成系
		KamokuMap_AutoCreate = new CMessageMap("以下の" + getErrorMessage(MST_WARNING_AUTOCREATE_KAMOKU));
		BumonMap_AutoCreate = new CMessageMap("以下の" + getErrorMessage(MST_WARNING_AUTOCREATE_BUMON));
		HojoMap_AutoCreate = new CMessageMap("以下の" + getErrorMessage(MST_WARNING_AUTOCREATE_HOJO));
		TorihikiMap_AutoCreate = new CMessageMap("以下の" + getErrorMessage(MST_WARNING_AUTOCREATE_TORIHIKISAKI));
		
		// 重複
		KamokuMap_Duplicate = new CMessageMap("以下の" + getErrorMessage(MST_ERROR_DUPLICATE_KAMOKU));
		BumonMap_Duplicate = new CMessageMap("以下の" + getErrorMessage(MST_ERROR_DUPLICATE_BUMON));
		HojoMap_Duplicate = new CMessageMap("以下の" + getErrorMessage(MST_ERROR_DUPLICATE_HOJO));
		SegmentMap_Duplicate = new CMessageMap("以下の" + getErrorMessage(MST_ERROR_DUPLICATE_SEGMENT));

		// This group's header has no "以下の" prefix, unlike all the others.
		Kingaku_NoMst = new CMessageMap(getErrorMessage(ERROR_KINGAKU_ZERO));
	}

	/**
	 * A null or empty fileName writes nothing and returns at once. Otherwise the start line is
	 * written and flushed straight away, so it appears before any later messages.
	 */
	public void start(String fileName, String programName) {
		if (fileName == null || fileName.length() <= 0) {
			return;
		}
		Date now = new Date();
		// The same message code is used for every line that start and end write.
		super.addMessage(196608,
				DATE_FORMAT1.format(now) + " 仕訳データ連携(" + fileName + " : " + programName + ") - 開始" );
		super.flush();
	}

	/**
	 * The conversion time is recorded first, so the result text built after it can include it.
	 */
	public void end(String processPath) {
		setConvertTime(processPath);

		// The grouped texts are added only when at least one error or warning has been counted,
		// and an empty text is skipped.
		if (getErrorCount() > 0 || getWarningCount() > 0) {
			String subMessage = getHolderMessages();
			if (subMessage.length() != 0) {
				addMessage(196608, subMessage + "\r\n");
			}
		}

		// The result text is written whether or not there were problems, unless it is empty.
		String msg = getResultMessaeg();
		if (msg.length() != 0) {
			super.addMessage(196608, msg + "\r\n");
		}
		super.endMessage();
	}

	public void addKamokuError_NoMst(int nLineNo, String kamokuCode) {
		addFormatError(nLineNo, KamokuMap_NoMst, MST_ERROR_NOTEXIST_KAMOKU, kamokuCode);
	}

	public void addHojoError_NoMst(int nLineNo, String kamokuCode, String hojoCode) {
		// The sub-account code comes first here, while the auto-create and duplicate variants put
		// the account code first.
		addFormatError(nLineNo, HojoMap_NoMst, MST_WARNING_NOTEXIST_HOJO, hojoCode + "／" + kamokuCode);
	}

	public void addShiharaiKamokuError_NoMst(int nLineNo, String shiharaiKamokuCode, String hojoCode) {
		addFormatError(nLineNo, ShiharaiKamokuMap_NoMst, MST_ERROR_NOTEXIST_SHIHARAIKAMOKU, shiharaiKamokuCode + "／" + hojoCode);
	}

	public void addBumonError_NoMst(int nLineNo, String bumonCode) {
		addFormatError(nLineNo, BumonMap_NoMst, MST_WARNING_NOTEXIST_BUMON, bumonCode);
	}

	/**
	 * As a warning the entry uses the not-found warning text. Otherwise it is filed under the
	 * format error F_ERROR_NOTEXIST_MST, with a labelled text in the extra argument. Both cases go
	 * into the same group.
	 */
	public void addTorihikiError_NoMst(int nLineNo, String torihikiCode, boolean isWarning) {
		if (isWarning) {
			addFormatError(nLineNo, TorihikiMap_NoMst, MST_WARNING_NOTEXIST_TORIHIKISAKI, torihikiCode);
		}
		else {
			addFormatError(nLineNo, TorihikiMap_NoMst, F_ERROR_NOTEXIST_MST,
				torihikiCode,
				"取引先ｺｰﾄﾞ [" + torihikiCode + "]");
		}
	}

	/**
	 * Joins the two codes with an ASCII slash, while the other composite keys use a full-width
	 * one.
	 */
	public void addTorihikisakiShiharaiError_NoMst(int nLineNo, String torihikiCode, String shiharaiKamokuCode) {
		addFormatError(nLineNo, TorihikisakiShiharaiMap_NoMst, MST_ERROR_NOTEXIST_TORIHIKISAKISHIHARAI, torihikiCode + "/" + shiharaiKamokuCode);
	}

	/**
	 * shiharaiKijitsu must not be null, since format() is called on it directly.
	 */
	public void addTorihikisakiShiharaiError_NoMst(int nLineNo, String torihikiCode, CDateRec shiharaiKijitsu) {
		addFormatError(nLineNo, TorihikisakiShiharaiMap_NoMst, MST_ERROR_NOTEXIST_TORIHIKISAKISHIHARAI, torihikiCode + "/" + shiharaiKijitsu.format());
	}

	public void addSegmentError_NoMst(int nLineNo, String segmentCode) {
		addFormatError(nLineNo, SegmentMap_NoMst, MST_WARNING_NOTEXIST_SEGMENT, segmentCode);
	}

	public void addKamokuError_AutoCreate(int nLineNo, String kamokuCode) {
		addFormatError(nLineNo, KamokuMap_AutoCreate, MST_WARNING_AUTOCREATE_KAMOKU, kamokuCode);
	}

	public void addHojoError_AutoCreate(int nLineNo, String hojoCode, String kamokuCode) {
		// The key is account then sub-account, for example "100／01", so entries sort and read by
		// account.
		addFormatError(nLineNo, HojoMap_AutoCreate, MST_WARNING_AUTOCREATE_HOJO, kamokuCode + "／" + hojoCode);
	}

	public void addBumonError_AutoCreate(int nLineNo, String bumonCode) {
		addFormatError(nLineNo, BumonMap_AutoCreate, MST_WARNING_AUTOCREATE_BUMON, bumonCode);
	}

	public void addTorihikiError_AutoCreate(int nLineNo, String torihikiCode) {
		addFormatError(nLineNo, TorihikiMap_AutoCreate, MST_WARNING_AUTOCREATE_TORIHIKISAKI, torihikiCode);
	}

	public void addKamokuError_Duplicate(int nLineNo, String kamokuCode) {
		addFormatError(nLineNo, KamokuMap_Duplicate, MST_ERROR_DUPLICATE_KAMOKU, kamokuCode);
	}

	public void addHojoError_Duplicate(int nLineNo, String hojoCode, String kamokuCode) {
		// The key order matches addHojoError_AutoCreate, account first.
		addFormatError(nLineNo, HojoMap_Duplicate, MST_ERROR_DUPLICATE_HOJO, 
            kamokuCode + "／" + hojoCode);
	}

	public void addBumonError_Duplicate(int nLineNo, String bumonCode) {
		addFormatError(nLineNo, BumonMap_Duplicate, MST_ERROR_DUPLICATE_BUMON, bumonCode);
	}

	public void addSegmentError_Duplicate(int nLineNo, String segmentCode) {
		addFormatError(nLineNo, SegmentMap_Duplicate, MST_ERROR_DUPLICATE_SEGMENT, segmentCode);
	}
	
	/**
	 * The amount text itself is passed as the key of the zero-amount group.
	 */
	public void addKingakuError_Zero(int nLineNo, String kingaku) {
		addFormatError(nLineNo, Kingaku_NoMst, ERROR_KINGAKU_ZERO, kingaku);
	}

	/**
	 * A non-empty text from the base class always wins, and the switch below is only a fallback.
	 * The same code can give two texts, depending on mConverByMeisho.
	 */
	@Override
	protected String getErrorMessage(int errorNo) {
		String errMsg = super.getErrorMessage(errorNo);
		if (errMsg != null && errMsg.length() > 0) {
			return errMsg;
		}
		
		// The switch uses the masked value; for example MST_ERROR_DUPLICATE_SEGMENT 0x20021
		// reaches case 0x021.
		switch (getErrMsgNo(errorNo)) {
		case 0x001:	
			return mConverByMeisho ? "科目はマスタにありません" :
				"科目コードはマスタにありません";
		case 0x002:
			return mConverByMeisho ? "条件に一致する取引先・締日は取引先別支払マスタにありません" :
				"条件に一致する取引先コード・締日は取引先別支払マスタにありません";
		case 0x003:
			return mConverByMeisho ? "科目あるいは補助科目は支払科目マスタにありません" :
				"科目コードあるいは補助科目コードは支払科目マスタにありません";
			
		case 0x00a:
			return mConverByMeisho ? "補助科目はマスタにありません（その他とみなす）" :
				"補助科目コードはマスタにありません（その他とみなす）";
		case 0x00b:
			return mConverByMeisho ? "部門はマスタにありません（その他とみなす）" :
				"部門コードはマスタにありません（その他とみなす）";
		case 0x00c:
			return mConverByMeisho ? "取引先はマスタにありません（その他とみなす）" :
				"取引先コードはマスタにありません（その他とみなす）";
		case 0x00d:
			return mConverByMeisho ? "セグメントはマスタにありません（その他とみなす）" :
				"セグメントコードはマスタにありません（その他とみなす）";

		case 0x014:
			return "新規の科目を作成します。";
		case 0x015:
			return "新規の補助科目を作成します。";
		case 0x016:
			return "新規の部門を作成します";
		case 0x017:
			return "新規の取引先を作成します。";
			
		case 0x01e:
			return mConverByMeisho ? "科目は重複しています" :
				"科目コードは重複しています";
		case 0x01f:
			return mConverByMeisho ? "補助科目は重複しています" :
				"補助科目コードは重複しています";
		case 0x020:
			return  mConverByMeisho ? "部門は重複しています" :
				"部門コードは重複しています";
		case 0x021:
			return  mConverByMeisho ? "セグメントは重複しています" :
				"セグメントコードは重複しています";
			
		case 0x028: 
			return "貸借不一致エラーです";
		case 0x029: 
			return "正しい値ではありません";

		case 0x02b:
			return "期間外の伝票です";
		case 0x02c:
			return "伝票が正しくありません（片側仕訳の情報がない）";
		case 0x02d:
			return mConverByMeisho ? "名称が設定されていません" :
				"コードが設定されていません";
		case 0x02e: 
			return "マスタに存在しません";
		case 0x02f:
			return "同伝票の明細数が900行を超えています";
			
		case 0x032:
			return "税区分が不明です(警告)";
			
		case 0x034:
			return "仕訳伝票の１行目の科目は省略できません";
			
		case 0x03c:
			return "削除された科目マスタが使用されています";
		case 0x03d:
			return "削除された補助科目マスタが使用されています";
		case 0x03e:
			return "削除された部門マスタが使用されています";
		case 0x03f:
			return "削除された取引先マスタが使用されています";
		case 0x040:
			return "削除されたセグメントマスタが使用されています";
			
		case 0x046:
			return "使用期間外のマスタが使用されています";
		case 0x047:
			return "使用期間外のマスタが使用されています";
		case 0x048:
			return "使用期間外のマスタが使用されています";
		case 0x049:
			return "使用期間外のマスタが使用されています";
		case 0x04a:
			return "使用期間外のマスタが使用されています";

		case 0x050:
			return "支払データに決算伝票が含まれています";
		case 0x051:
			return mConverByMeisho ? "通常明細データに支払科目が設定されています" :
				"通常明細データに支払科目コードが設定されています";
		case 0x052:  
			return "入力されている税区分が有効期間外です";
		case 0x053:
			return "内部取引区分に無効な値が設定されています";
		case 0x054:
			return "伝票の金額が0円です";

		case 0x05a:
			return mConverByMeisho ? "補助科目管理しない科目に補助科目が設定されています" :
				"補助科目管理しない科目に補助科目コードが設定されています";
			
		case 0x05b:
			return mConverByMeisho ? "部門管理しない科目に部門が設定されています" :
				"部門管理しない科目に部門コードが設定されています";
		case 0x05c:
			return "取引先管理しない科目に取引先コードが設定されています";
		 	
		case 0x05d:
			return mConverByMeisho ? "名称が設定されていません（その他とみなす）" :
				"コードが設定されていません（その他とみなす）";

		case 0x05e:
			return "税区分";
		case 0x05f:
			return "コード変換マスタに設定がありません（空白とみなす）";
		}
		// Any low byte without a case, such as 0x33 from 0x10033, gives an empty string, and the
		// headers in createMaps then become just the prefix.
		return "";
	}

	/**
	 * The groups are ordered by master kind (account, sub-account, payment account, department,
	 * business partner, segment, then amount) rather than in declaration order. A new array is
	 * built on each call.
	 */
	@Override
	protected IMessageHolder[] getMessageHolders() {
		return new IMessageHolder[] {
			KamokuMap_NoMst,
			KamokuMap_Duplicate,
			KamokuMap_AutoCreate,
			HojoMap_NoMst,
			HojoMap_Duplicate,
			HojoMap_AutoCreate,
			ShiharaiKamokuMap_NoMst,
			BumonMap_NoMst,
			BumonMap_Duplicate,
			BumonMap_AutoCreate,
			TorihikiMap_NoMst,
			TorihikiMap_AutoCreate,
			TorihikisakiShiharaiMap_NoMst,
			SegmentMap_NoMst,
			SegmentMap_Duplicate,
			Kingaku_NoMst,
		};
	}

}
