/*
 * Records one import run for a linked account. It stores the account key, finish time, result
 * code, detail count, run kind, last-updated time, search window, error code and a run flag.
 * Date-times are kept as yyyyMMddHHmmss strings, and static helpers parse them strictly and
 * reformat them for display, for a SQL TO_DATE expression or as a date-only CDateRec. setup looks
 * up the linked account record by KouzaID, and createRefRec returns null. setAll copies ExecFlg,
 * but the XML read and write hooks do not cover it.
 */
package AcData.MstRec;

import AcData.CMoneyLookRenkeiRec;
import AcData.CRefTables;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;
import CmData.CStringUtils;
import CmData.CXmlIO;

import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CMoneyLookTorikomiMst extends CMstRec {

	/**
	 * Builds a throwaway instance when the class loads just to read its Class, which equals
	 * CMoneyLookTorikomiMst.class.
	 */
	public static final Class<?> MYCLASS = new CMoneyLookTorikomiMst().getClass();
	
	/**
	 * データ
	 */
	private static final long serialVersionUID = 1L;
	// マネーレKEY
	public String KouzaID;
	/**
	 * Set by setup from KouzaID; transient, so it is not serialized or written to XML.
	 */
	transient public CMoneyLookRenkeiRec MLRenkei;
	// 終了日時
	public String ExecDate;
	// 処理結果
	public short Result;
	// 明細件数
	public int MeisaiCount;
	// 実行区分
	public short ExecKB;
	// 最終更新日時
	public String LastUpdTime;
	// 検索開始更新日付(更新日時)
	public String TrgSttUpdTime;
	// 検索開始日
	public CDateRec TrgSttDate;
	// 検索終了日
	public CDateRec TrgEndDate;
	// エラーコード
	public String ErrCode;
	// 実行済確認フラグ
	public boolean ExecFlg;
	
	// 処理結果
	public static final short RESULT_SUCCESS = 0;
	/**
	 * isError treats any Result other than 0 as an error, but getResultText appends ErrCode only
	 * when Result is 9.
	 */
	public static final short RESULT_ERROR = 9;
	// 実行区分
	public static final short EXECKB_LASTUPDATE = 1;
	/**
	 * Values for ExecKB; the code here stores, copies and serializes ExecKB but never branches on
	 * it.
	 */
	public static final short EXECKB_TORIHIKI = 2;
	
	/*
	 * 複製
	 */
	public Object clone() {
		CMoneyLookTorikomiMst Copy = new CMoneyLookTorikomiMst();
		Copy.setAll(this);
		return Copy;
	}
	
	/**
	 *  空白データ？
	 */
	@Override
	public boolean isBlank() {
		// Only KouzaID decides blankness; the superclass test is not consulted.
		return CStringUtils.isNullOrEmpty(KouzaID);
	}

	/**
	 * エラー発生？
	 * @return
	 */
	public boolean isError() {
		return Result != RESULT_SUCCESS;
	}
	
	/**
	 * 終了日
	 */
	public String getExecDateText() {
		// An empty ExecDate and one that fails to parse both yield an empty string, turning
		// yyyyMMddHHmmss into yyyy/MM/dd HH:mm:ss.
		try {
			if (CStringUtils.isNullOrEmpty(ExecDate)) return "";
			return WorkDateTimeToFormatText(ExecDate);
		} catch (CAcException e) { return ""; }
	}
	public String getExecDateSql() throws CAcException {
		// Returns null for an empty ExecDate and throws CAcException when it cannot be parsed.
		return WorkDateTimeToSql(ExecDate);
	}
	
	/**
	 * 最終更新日時
	 */
	public String getLastUpdTimeText() {
		try {
			if (CStringUtils.isNullOrEmpty(LastUpdTime)) return "";
			return WorkDateTimeToFormatText(LastUpdTime);
		} catch (CAcException e) { return ""; }
	}
	
	/**
	 * 検索開始更新日時 Sql Text
	 */
	public String getTrgSttUpdTimeSql() throws CAcException {
		return WorkDateTimeToSql(TrgSttUpdTime);
	}
	
	/**
	 * 次の検索開始更新日時(=前回の最終更新日時＋1秒)
	 */
	public String getNextTrgSttUpdTime() {
		// Adding 1000 ms carries over fields, so a last update at 23:59:59 yields 00:00:00 of the
		// next day; parse failures print the stack trace and return an empty string.
		try {
			if (CStringUtils.isNullOrEmpty(LastUpdTime)) return "";
			Date dt = WorkDateTimeToDate(LastUpdTime);
			return toWorkDateTime(new Date(dt.getTime() + 1000));
		} catch (CAcException e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * yyyyMMddHHmmss 形式の文字列を日時に変換
	 */
	public static Date WorkDateTimeToDate(String value) throws CAcException {
		Date dt;
		try {
			// A new formatter per call avoids sharing a SimpleDateFormat, which is not
			// thread-safe; non-lenient parsing rejects out-of-range fields such as month 13
			// instead of rolling them over.
			SimpleDateFormat WORKDATETIME_FORMATTER = new SimpleDateFormat("yyyyMMddHHmmss");
			WORKDATETIME_FORMATTER.setLenient(false);
			dt = WORKDATETIME_FORMATTER.parse(value);
		} catch (Exception e) {
			// Any failure, including the NullPointerException from a null value, is rethrown as a
			// CAcException.
			throw CAcException.translateException(e, "WorkDateTimeToCDateRec", "AcData.MoneyLook.CAcMoneyLookManager", null);
		}
		return dt;
	}

	public static CDateRec WorkDateTimeToCDateRec(String value) throws CAcException {
		Date dt = WorkDateTimeToDate(value);
		// The time of day is dropped; only the yyyyMMdd part is used to build the CDateRec.
		SimpleDateFormat WORKDATETIME_FORMATTER = new SimpleDateFormat("yyyyMMdd");
		return new CDateRec(WORKDATETIME_FORMATTER.format(dt));	
	}

	public static String WorkDateTimeToFormatText(String value) throws CAcException {
		Date dt = WorkDateTimeToDate(value);
		SimpleDateFormat WORKDATETIME_FORMATTER2 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		return WORKDATETIME_FORMATTER2.format(dt);
	}

	public static String WorkDateTimeToSql(String value) throws CAcException {
		// Empty input returns Java null instead of a SQL fragment.
		if(CStringUtils.isNullOrEmpty(value)) return null;
		Date dt = WorkDateTimeToDate(value);
		SimpleDateFormat WORKDATETIME_FORMATTER = new SimpleDateFormat("yyyyMMddHHmmss");
		// The parsed date is reformatted, so only a validated 14-digit string reaches the literal;
		// the TO_DATE mask YYYYMMDDHH24MISS matches the Java pattern.
		return "TO_DATE('" +  CSjis.sqlStringLiteral(WORKDATETIME_FORMATTER.format(dt)) + "', 'YYYYMMDDHH24MISS')";	
	}

	/**
	 * Produces the same 14-digit form that WorkDateTimeToDate parses.
	 */
	static public String toWorkDateTime(Date dt) throws CAcException {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(dt);
	}
	
	/**
	 * 処理結果
	 */
	public String getResultText() {
		// With no ExecDate the text is empty; success shows the count, such as 成功(12); 9 shows エラー
		// with ErrCode in brackets when present; any other code shows plain エラー.
		if (CStringUtils.isNullOrEmpty(ExecDate)) return "";
		switch (Result) {
		case RESULT_SUCCESS: return "成功(" + MeisaiCount + ")"; 
		case RESULT_ERROR: return "エラー" + ((CStringUtils.isNullOrEmpty(ErrCode))? "": ("(" + ErrCode + ")"));
		}
		return "エラー";
	}
	
	/**
	 * 全項目コピー
	 */
	public void setAll(CMoneyLookTorikomiMst Rec) {
		// TrgSttDate and TrgEndDate are assigned by reference, so the copy shares those CDateRec
		// objects; MLRenkei is not copied.
		super.setAll(Rec);
		KouzaID = Rec.KouzaID;
		ExecDate = Rec.ExecDate;
		Result = Rec.Result;
		MeisaiCount = Rec.MeisaiCount;
		ExecKB = Rec.ExecKB;
		LastUpdTime = Rec.LastUpdTime;
		TrgSttUpdTime = Rec.TrgSttUpdTime;
		TrgSttDate = Rec.TrgSttDate;
		TrgEndDate = Rec.TrgEndDate;
		ErrCode = Rec.ErrCode;
		ExecFlg = Rec.ExecFlg;
	}	

	/**
	 * 参照レコードは作らないのでnullを返す
	 * @return
	 */
	public CRefRec createRefRec() {
		return null;
	}

	/**
	 * セットアップ
	 */
	public void setup(CAcNendo nendo) {
		super.setup(nendo);
		// 各種セット
		if (!CStringUtils.isNullOrEmpty(KouzaID)) {
			// KouzaIDからマネLレコードを取得（すべて対象）
			CRefArray refAry;
			// MLRenkei is assigned only when KouzaID is present and the table exists; otherwise it
			// keeps any earlier value rather than being reset.
			refAry = CRefTables.getMoneyLookRenkeiWithAll(false);
			if (refAry != null) {
				// ルックアップ
				MLRenkei = (CMoneyLookRenkeiRec)refAry.get(KouzaID);
			}			
		}
	}	
	
	/*
	 * involk when isReadingXml
	 */
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
		if (super.onReadXmlContents(holder)) return true;
		if (holder.name.equals("KouzaID")) {
			KouzaID = (String)holder.obj;
		}
		else if (holder.name.equals("ExecDate")) {
			ExecDate = (String)holder.obj;
		}
		else if (holder.name.equals("Result")) {
			// The casts require the holder to carry a Short here and an Integer for MeisaiCount; a
			// null or other boxed type throws.
			Result = (Short)holder.obj;
		}
		else if (holder.name.equals("MeisaiCount")) {
			MeisaiCount = (Integer)holder.obj;
		}
		else if (holder.name.equals("ExecKB")) {
			ExecKB = (Short)holder.obj;
		}
		else if (holder.name.equals("LastUpdTime")) {
			LastUpdTime = (String)holder.obj;
		}
		else if (holder.name.equals("TrgSttUpdTime")) {
			TrgSttUpdTime = (String)holder.obj;
		}
		else if (holder.name.equals("TrgSttDate")) {
			TrgSttDate = (CDateRec)holder.obj;
		}
		else if (holder.name.equals("TrgEndDate")) {
			TrgEndDate = (CDateRec)holder.obj;
		}
		else if (holder.name.equals("ErrCode")) {
			ErrCode = (String)holder.obj;
		}
		else return false;
		return true;
	}
	/*
	 * involk when isWritingXml
	 */
	public boolean writeXmlContents(Writer writer) throws CAcException {
		// When the base write fails, none of this record's fields are written.
		if (!super.writeXmlContents(writer)) return false;
		writeXml(writer, "KouzaID", KouzaID);
		writeXml(writer, "ExecDate", ExecDate);
		writeXml(writer, "Result", Result);
		writeXml(writer, "MeisaiCount", MeisaiCount);
		writeXml(writer, "ExecKB", ExecKB);
		writeXml(writer, "LastUpdTime", LastUpdTime);
		writeXml(writer, "TrgSttUpdTime", TrgSttUpdTime);
		writeXml(writer, "TrgSttDate", TrgSttDate);
		writeXml(writer, "TrgEndDate", TrgEndDate);
		writeXml(writer, "ErrCode", ErrCode);
		return true;
	}		
}
