/*
 * Holds the record of one MoneyTree import run, keyed by AccountID: when it ran, its result and
 * error code, the detail count, the run kind, and the update-time and date window it covered.
 * Date-times are kept as 14-digit "yyyyMMddHHmmss" work strings. Static helpers turn them into
 * Date, CDateRec, display text or a TO_DATE SQL expression. setup first lets CMstRec derive the
 * validity kind and then resolves MTRenkei from the MoneyTree link table by AccountID. setAll,
 * writeXmlContents and onReadXmlContents each run the superclass step first and then handle this
 * class's fields.
 */
package AcData.MstRec;

import AcData.CMoneytreeRenkeiRec;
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

//*****************************************************************************
//
//  概  要 : MoneyTree取込マスタクラス
//
//*****************************************************************************
public class CMoneytreeTorikomiMst extends CMstRec {
	private static final long serialVersionUID = 1L;

	/**
	 * Built once at class load by making a throwaway instance; its class name labels exceptions
	 * wrapped in WorkDateTimeToDate.
	 */
	public static final Class<?> MYCLASS = (new CMoneytreeTorikomiMst()).getClass();

	// キーフィールド...AccID
	public String AccountID;

	// MoneyTree連携
	public transient CMoneytreeRenkeiRec MTRenkei;				// 上記AccountIDより求まる

	// 実行日時
	public String ExecDate;

	// 実行結果
	public short Result;

	// 明細数
	public int MeisaiCount;

	// 実行区分
	public short ExecKB;

	// 最新更新日時
	public String LastUpdTime;

	// 私達が取引開始時点で対象とする明細の最新更新日時
	public String TrgSttUpdTime;

	// 取引開始日＝トランザクションを対象とする期間
	public CDateRec TrgSttDate;
	/**
	 * setAll assigns these CDateRec references directly, so a copied record shares the same date
	 * objects with its source.
	 */
	public CDateRec TrgEndDate;

	// エラーコード
	public String ErrCode;

	// 実行中フラグ
	public boolean ExecFlg;

	// 実行結果
	public static final short RESULT_SUCCESS = 0;
	/**
	 * isError treats any Result other than 0 as an error, and getResultText shows the detail count
	 * only for 0.
	 */
	public static final short RESULT_ERROR = 9;

	// 実行区分
	public static final short EXECKB_LASTUPDATE = 1;
	public static final short EXECKB_TORIHIKI = 2;

	//-------------------------------------------------------------------------
	// オーバーライドメソッド
	//-------------------------------------------------------------------------

	public Object clone() {
		// マスタ構造体コピー
		CMoneytreeTorikomiMst aParam = new CMoneytreeTorikomiMst() ;

		// The copy goes through setAll. This class's setAll does not copy MTRenkei, so a clone
		// starts with it null until setup runs.
		aParam.setAll(this) ;

		return aParam ;
	}


	public boolean isBlank() {
		// Blankness depends only on AccountID, whatever the other fields hold.
		if( CStringUtils.isNullOrEmpty( AccountID ) ){
			return true ;
		}

		return false ;
	}


	//-------------------------------------------------------------------------
	// その他
	//-------------------------------------------------------------------------

	// エラーは無かったか
	public boolean isError() {
		return (Result != RESULT_SUCCESS);
	}

	// 実行日時を文字列に変換
	public String getExecDateText() {
		try {
			// An empty ExecDate returns "" without parsing, and a parse failure also yields ""
			// because the CAcException is caught here.
			if( CStringUtils.isNullOrEmpty( ExecDate ) ) return "";
			return WorkDateTimeToFormatText(ExecDate);
		} catch (CAcException e) {
			return "";
		}
	}

	// 実行日時をＳＱＬ文字列に変換
	public String getExecDateSql() throws CAcException {
		// Returns null for a null or empty ExecDate, so SQL built from this must handle a null
		// result.
		return WorkDateTimeToSql(ExecDate);
	}

	// 最新更新日時を文字列に変換
	public String getLastUpdTimeText() {
		try {
			if( CStringUtils.isNullOrEmpty( LastUpdTime ) ) return "";
			return WorkDateTimeToFormatText(LastUpdTime);
		} catch (CAcException e) {
			return "";
		}
	}

	// 私達が取引開始時点で対象とする明細の最新更新日時
	public String getTrgSttUpdTimeSql() throws CAcException {
		// Same null-for-empty rule as getExecDateSql; a malformed value throws CAcException.
		return WorkDateTimeToSql(TrgSttUpdTime);
	}

	// 次回取込みを行う時に、対象となる最新更新日時を算出する。
	public String getNextTrgSttUpdTime() {
		try {
			if( CStringUtils.isNullOrEmpty( LastUpdTime ) ) return "";
			Date aLastUpdTime = WorkDateTimeToDate(LastUpdTime);
			// Adds exactly one second so the next run starts just after the last seen update. For
			// example a time ending in 235959 rolls over to 000000 on the following day.
			Date aNextLastUpdTime = new Date(aLastUpdTime.getTime() + 1000L);
			return toWorkDateTime(aNextLastUpdTime);
		} catch (CAcException e) {
			// 通常、変換に失敗する事はありえない。
			e.printStackTrace();
			return "";
		}
	}

	// ワークデート文字列をDate型に変換
	public static Date WorkDateTimeToDate(String WorkDateTime) throws CAcException {
		try {
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
			// Strict parsing rejects values such as month 13 or hour 24 with a ParseException
			// instead of rolling them over. Any exception is wrapped into a CAcException. A new
			// formatter per call means no formatter instance is shared between callers.
			format.setLenient(false);	// 厳密な解析を行う
			return format.parse(WorkDateTime);
		} catch (Exception ex) {
			throw CAcException.translateException(ex, "WorkDateTimeToCDateRec", MYCLASS.getName(), null);
		}
	}

	// ワークデート文字列CDateRec型に変換
	public static CDateRec WorkDateTimeToCDateRec(String WorkDateTime) throws CAcException {
		Date date = WorkDateTimeToDate(WorkDateTime);
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		// Parsing first validates the full 14 digits. Reformatting as yyyyMMdd then drops the time
		// part.
		return new CDateRec(format.format(date));
	}

	// ワークデート文字列画面表示型に変換
	public static String WorkDateTimeToFormatText(String WorkDateTime) throws CAcException {
		Date date = WorkDateTimeToDate(WorkDateTime);
		SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		return format.format(date);
	}

	// ワークデート文字列ＳＱＬ型に変換
	public static String WorkDateTimeToSql(String WorkDateTime) throws CAcException {
		if( CStringUtils.isNullOrEmpty( WorkDateTime ) ){
			return null ;
		}
		Date date = WorkDateTimeToDate(WorkDateTime);
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		// The string is re-formatted from the parsed Date, so only validated 14-digit values reach
		// the SQL. The result takes the form TO_DATE('<14 digits>', 'YYYYMMDDHH24MISS').
		return "TO_DATE('" + CSjis.sqlStringLiteral(format.format(date)) + "', 'YYYYMMDDHH24MISS')";
	}


	// ワークデート文字列に変換
	public static String toWorkDateTime(Date date) throws CAcException {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		// Inverse of WorkDateTimeToDate: a Date becomes a 14-digit work string.
		return format.format(date);
	}

	// 画面上の結果表示文字列
	public String getResultText(){
		// No ExecDate means no run is recorded, so the text is empty.
		if( CStringUtils.isNullOrEmpty(ExecDate) ) return "";
		switch(Result){
		case CMoneytreeTorikomiMst.RESULT_SUCCESS:
			// For example, Result 0 with MeisaiCount 5 shows 成功(5).
			return "成功("+MeisaiCount+")";
		case CMoneytreeTorikomiMst.RESULT_ERROR:
			if( CStringUtils.isNullOrEmpty(ErrCode) ) return "エラー";
			return "エラー("+ErrCode+")";
		}
		// Any Result other than 0 or 9 also shows a bare エラー.
		return "エラー";
	}

	//-------------------------------------------------------------------------
	// setAll
	//-------------------------------------------------------------------------

	public void setAll( CMoneytreeTorikomiMst pMaster ) {
		// Superclass fields are copied first. ExecFlg is copied here, but MTRenkei is not.
		super.setAll(pMaster) ;

		// 各フィールドのコピー
		this.AccountID = pMaster.AccountID;

		// 実行日時
		this.ExecDate = pMaster.ExecDate;

		// 実行結果
		this.Result = pMaster.Result;

		// 明細数
		this.MeisaiCount = pMaster.MeisaiCount;

		// 実行区分
		this.ExecKB = pMaster.ExecKB;

		// 最新更新日時
		this.LastUpdTime = pMaster.LastUpdTime;

		// 私達が取引開始時点で対象とする明細の最新更新日時
		this.TrgSttUpdTime = pMaster.TrgSttUpdTime;

		// 取引開始日＝トランザクションを対象とする期間
		this.TrgSttDate = pMaster.TrgSttDate;
		this.TrgEndDate = pMaster.TrgEndDate;

		// エラーコード
		this.ErrCode = pMaster.ErrCode;

		// 実行中フラグ
		this.ExecFlg = pMaster.ExecFlg;
	}

	//-------------------------------------------------------------------------
	// createRefRec()：参照レコード作成
	//-------------------------------------------------------------------------

	public CRefRec createRefRec(){
		return null ;
	}

	//-------------------------------------------------------------------------
	// setup()：指定年度に合わせた設定を行う
	//-------------------------------------------------------------------------

	public void setup( CAcNendo nendo ){
		super.setup( nendo );

		// ＭＴ連携レコード
		if( !CStringUtils.isNullOrEmpty(this.AccountID) ){
			// Runs only when AccountID is set and the link table is available. Otherwise MTRenkei
			// keeps its previous value rather than being cleared.
			CRefArray aMTRenkei_Array = CRefTables.getMoneytreeRenkei();
			if( aMTRenkei_Array != null ) {
				this.MTRenkei = (CMoneytreeRenkeiRec)aMTRenkei_Array.get(this.AccountID);
			}
		}
	}


	//-------------------------------------------------------------------------
	// writeXmlContents, onReadXmlContents オーバーライド
	//-------------------------------------------------------------------------

	public boolean writeXmlContents(Writer writer) throws CAcException {
		// スーパークラスの内容
		if( !super.writeXmlContents( writer ) ) return false;

		// 連携対象情報
		writeXml(writer, "AccountID", this.AccountID );
		// Each element name must match a branch in onReadXmlContents, or the value will not be
		// restored on read.
		writeXml(writer, "ExecDate", this.ExecDate );
		writeXml(writer, "Result", this.Result );
		writeXml(writer, "MeisaiCount", this.MeisaiCount );
		writeXml(writer, "ExecKB", this.ExecKB );
		writeXml(writer, "LastUpdTime", this.LastUpdTime );

		writeXml(writer, "TrgSttUpdTime", this.TrgSttUpdTime );
		writeXml(writer, "TrgSttDate", this.TrgSttDate );
		writeXml(writer, "TrgEndDate", this.TrgEndDate );

		writeXml(writer, "ErrCode", this.ErrCode );

		return true;
	}


	/**
	 * Returns true once a name is handled, either by the superclass or here, and false for unknown
	 * names. Result and ExecKB must arrive as Short and MeisaiCount as Integer. Any other boxed
	 * type raises ClassCastException.
	 */
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
		// 親クラスで対応したらもう返る
		if( super.onReadXmlContents(holder) ) return true;

		// 子クラスで対応
		if( holder.name.equals("AccountID") ){
			this.AccountID = (String)(holder.obj);
		} else
		if( holder.name.equals("ExecDate") ){
			this.ExecDate = (String)(holder.obj);
		}
		else
		if( holder.name.equals("Result") ){
			this.Result = (Short)(holder.obj);
		}
		else
		if( holder.name.equals("MeisaiCount") ){
			this.MeisaiCount = (Integer)(holder.obj);
		}
		else
		if( holder.name.equals("ExecKB") ){
			this.ExecKB = (Short)(holder.obj);
		}
		else
		if( holder.name.equals("LastUpdTime") ){
			this.LastUpdTime = (String)(holder.obj);
		}
		else
		if( holder.name.equals("TrgSttUpdTime") ){
			this.TrgSttUpdTime = (String)(holder.obj);
		}
		else
		if( holder.name.equals("TrgSttDate") ){
			this.TrgSttDate = (CDateRec)(holder.obj);
		}
		else
		if( holder.name.equals("TrgEndDate") ){
			this.TrgEndDate = (CDateRec)(holder.obj);
		}
		else
		if( holder.name.equals("ErrCode") ){
			this.ErrCode = (String)(holder.obj);
		}
		else
		{
			return false;
		}
		return true;
	}

}
