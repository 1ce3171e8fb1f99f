/*
 * Manages one JDBC connection to a SQL Server database holding the transfer-slip table TBL_振替伝票,
 * together with the per-company login details used to open it. The ID and the password are kept in
 * CMyInfo under the logged-in company's ConnCorpID, and the password is stored encrypted with an
 * AES key and decrypted when read. connect() must run before the query and update methods, because
 * they all use the shared con field. Autocommit is off, so writeDate changes stay pending until
 * commit() or rollback(), and disConnect() releases the connection. A row counts as not yet
 * exported while its fdd_書出日付 still holds the default written-date value.
 */
package WelneVio.AcPenKaikeiConv;

import CmData.CAcException;
import CmData.CCipher;
import CmData.CLoginInfo;
import CmData.CMyInfo;
import CmData.CStringFormat;
import CmData.CStringUtils;

import com.microsoft.sqlserver.jdbc.SQLServerDataSource;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.crypto.spec.SecretKeySpec;

/**
* CAcPenKaikeiDBManager は、
* DB管理のクラス
*/
public class CAcPenKaikeiDBManager {

	//---- 定数 ----//
	
	public static final int LOGON_FAILED = 18456;


	/** リソースバンドル */
	private static ResourceBundle Info
		= ResourceBundle.getBundle("CmMenu.CmMenu");


	// 個人情報キー(CMyInfo用)
	private static final String MYINFO_ID_PENDBID = "PenDBID";
	/**
	 * The second key is written by setPassword as ciphertext and read back through decryption in
	 * getPassword.
	 */
	private static final String MYINFO_ID_PENDBPASSWORD = "PenDBPassword";
	
	// 書出日付の書式
	private static final DateFormat DATEFORMAT_YYYYMMDD = new SimpleDateFormat("yyyy/MM/dd");
	
	// 書出日付のデフォルト値
	private static final String WRITING_DATE_DEFAULT = "1900/01/01";
	
	// ACCENT共通暗号鍵
	private static SecretKeySpec mSecretKey = new SecretKeySpec(new byte[] {
		(byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00,
		(byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00,
		(byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00,
		(byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00}, "AES");
	
	// コネクション
	private Connection con;
	
	/**
	 * コンストラクタ
	 */
	public CAcPenKaikeiDBManager() {

	}

	/**
	 * CMyInfoから値を取得
	 * @return 取得値
	 */
	public static String getID() {
		String strId = null;
		// The record is looked up for the connected company, so a different ConnCorpID returns a
		// different stored ID.
		CMyInfo myInfo = CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID);
		if(myInfo != null) {
			strId = myInfo.read(MYINFO_ID_PENDBID, null);
		}
		// A missing CMyInfo record leaves strId null, and that null goes through nullToEmpty in
		// the same way as a missing key.
		return CStringUtils.nullToEmpty(strId);
	}
	public static String getPassword() throws CAcException {
		String strPass = null;
		CMyInfo myInfo = CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID);
		if(myInfo != null) {
			// The stored value passes through nullToEmpty before decryption, so an absent entry is
			// never handed to decryptString as null.
			strPass = CCipher.decryptString(mSecretKey,
				CStringUtils.nullToEmpty(myInfo.read(
				MYINFO_ID_PENDBPASSWORD, null)));
		}
		return CStringUtils.nullToEmpty(strPass);
	}
	
	/**
	 * CMyInfoに値を設定
	 * @param strId 設定値
	 * @throws CAcException 設定時例外
	 */
	public static void setID(String strId) throws CAcException {
		CMyInfo myInfo = CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID);
		// The ID is stored as given, in plain form, under the key that getID reads.
		myInfo.write(MYINFO_ID_PENDBID, null, strId);
	}
	public static void setPassword(String strPass) throws CAcException {
		CMyInfo myInfo = CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID);
		// The password is encrypted with the same key that getPassword decrypts with, so the two
		// must stay paired; changing the key makes existing stored passwords unreadable.
		myInfo.write(MYINFO_ID_PENDBPASSWORD, null,
			CCipher.encryptString(mSecretKey, strPass));
	}
	
	/**
	 * 初期書込日付タイムスタンプ値を取得する
	 * @return 初期書込日付タイムスタンプ値
	 */
	private Timestamp getWritingDateDefaultTimestamp() {
		Timestamp timestamp = null;
		
		try {
			// Parses the fixed default string with the shared yyyy/MM/dd format; the resulting
			// Timestamp is the marker that both queries compare against.
			Date utiDate = DATEFORMAT_YYYYMMDD.parse(WRITING_DATE_DEFAULT);
			timestamp = new Timestamp(utiDate.getTime()); 

		} catch(ParseException ex) {
			// On a parse failure the trace is printed and null is returned to the caller.
			ex.printStackTrace(); 
		}
		
		return timestamp;
	}

	/**
	 * コネクション生成
	 * @throws CAcException
	 * @throws SQLException
	 */
	public void connect() throws CAcException, SQLException {
		// Uses the ID and the decrypted password stored for the current company.
		connect(getID(), getPassword());

	}
	/**
	 * コネクション生成
	 * @param strId ID
	 * @param strPass パスワード
	 * @throws CAcException
	 * @throws SQLException
	 */
	public void connect(String strId, String strPass)
			throws CAcException, SQLException {
		// All three settings come from the CmMenu.CmMenu bundle; a missing key makes getString
		// throw MissingResourceException.
		String jdbcUrl = Info.getString("PenKaikeiJdbcURL");
		String databaseName =
			Info.getString("PenKaikeiJdbcDatabaseName");
		
		String jdbcUser = Info.getString("PenKaikeiJdbcUser");
		
		SQLServerDataSource ds = new SQLServerDataSource();
		ds.setURL(jdbcUrl);
	    CStringFormat strFormatDBName = new CStringFormat(databaseName);
	    // The database-name setting is a template whose PenDBID parameter is filled with strId, so
	    // the database name depends on the ID.
	    strFormatDBName.setParam(MYINFO_ID_PENDBID,
	    	strId);
	    ds.setDatabaseName(strFormatDBName.getString());
	    
	    // ユーザ名
	    CStringFormat strFormatDBUser = new CStringFormat(jdbcUser);
	    // The login user name is built from the same ID in the same way, while the password is
	    // passed on as given.
	    strFormatDBUser.setParam(MYINFO_ID_PENDBID,
	    	strId);
	    con = ds.getConnection(strFormatDBUser.getString(), strPass);
		// Autocommit is turned off, so updates from writeDate take effect only after commit().
		con.setAutoCommit(false);
	}
	
	/**
	 * コネクションクローズ
	 * @throws SQLException
	 */
	public void disConnect() throws SQLException {
		if(con != null) {
			con.close();
			// Clearing the field lets disConnect be called twice and turns later commit and
			// rollback calls into no-ops.
			con = null;
		}
	}
	
	/**
	 * コミット
	 * @throws SQLException
	 */
	public void commit() throws SQLException {
		if(con != null) {
			// With no open connection, commit does nothing instead of failing.
			con.commit();
		}
	}
	
	/**
	 * ロールバック
	 * @throws SQLException
	 */
	public void rollback() throws SQLException {
		if(con != null) {
			con.rollback();
		}

	}
	
	/**
	 * 最終書込日付を取得する
	 * @throws SQLException
	 */
	public Timestamp getLastWritingDate() throws SQLException {

		Timestamp timestamp = null;
	    
		// Only rows with a written date later than the default marker count, so the result is the
		// latest export date; if no row has been exported, MAX yields a single NULL row and the
		// method returns null.
		String strSql = "SELECT MAX(fdd_書出日付) "
		    + "FROM TBL_振替伝票 "
		    + "WHERE fdd_書出日付 > ?";

		PreparedStatement pstmt = null;

		try {
			pstmt = con.prepareStatement(strSql);
			pstmt.setTimestamp(1,
				getWritingDateDefaultTimestamp());

			ResultSet rs = null;
			
			try {
				// 実行
				rs = pstmt.executeQuery();
				
				if(rs.next()) {
					// getTimestamp returns null for the SQL NULL that MAX gives over no rows.
					timestamp = rs.getTimestamp(1);
				}
				return timestamp;
				
			} finally {
				// The nested finally blocks close the result set before the statement, even when
				// the query throws.
				if(rs != null) {
					rs.close();
				}
			}

		} finally {
			if(pstmt != null) {
				pstmt.close();
			}
		}
		
	}

	/**
	 * 連携対象の伝票データを取得する
	 * @throws SQLException
	 */
	public List<CPenTransferDenpyo> getTransferDenpyoList()
			throws SQLException {

		// Selects rows that still hold the default written date, which are the rows not yet
		// exported. The column order here is the index order getTransferDenpyo reads, so adding or
		// moving a column means updating both.
		String strSql = "SELECT fdd_idx"
			+ " ,fdd_DNO"
			+ " ,fdd_行"
			+ " ,fdd_日付"
			+ " ,fdd_借方科目コード"
			+ " ,fdd_借方科目名"
			+ " ,fdd_借方補助科目コード"
			+ " ,fdd_借方補助科目名"
			+ " ,fdd_借方部門コード"
			+ " ,fdd_借方部門名"
			+ " ,fdd_借方税区分"
			+ " ,fdd_借方金額"
			+ " ,fdd_貸方科目コード"
			+ " ,fdd_貸方科目名"
			+ " ,fdd_貸方補助科目コード"
			+ " ,fdd_貸方補助科目名"
			+ " ,fdd_貸方部門コード"
			+ " ,fdd_貸方部門名"
			+ " ,fdd_貸方税区分"
			+ " ,fdd_貸方金額"
			+ " ,fdd_摘要"
			+ " ,fdd_書出日付"
			+ " FROM TBL_振替伝票"
			+ " WHERE fdd_書出日付 = ?";

		PreparedStatement pstmt = null;

		try {
			pstmt = con.prepareStatement(strSql);
			pstmt.setTimestamp(1,
				getWritingDateDefaultTimestamp());

			ResultSet rs = null;
			
			try {
				// 実行
				rs = pstmt.executeQuery();
				
				List<CPenTransferDenpyo> returnList = new ArrayList<CPenTransferDenpyo>();
				
				while(rs.next()) {
					
					CPenTransferDenpyo denpyo = getTransferDenpyo(rs);
					
					returnList.add(denpyo);

				}
				// When no row matches, an empty list is returned rather than null.
				return returnList;
				
			} finally {
				if(rs != null) {
					rs.close();
				}
			}

		} finally {
			if(pstmt != null) {
				pstmt.close();
			}
		}
	}
	
	/**
	 * 伝票の書出日付を書き換える
	 * @param list
	 * @throws SQLException
	 */
	public void writeDate(List<CPenTransferDenpyo> list)
			throws SQLException {

		// Each row is keyed by fdd_idx and receives the written date already set on its object, so
		// callers must set that date before calling.
		String strSql = "UPDATE"
			+ " TBL_振替伝票"
			+ " SET fdd_書出日付 = ?"
			+ " WHERE fdd_idx = ?";

		PreparedStatement pstmt = null;

		try {
			pstmt = con.prepareStatement(strSql);
			
			for(Iterator<CPenTransferDenpyo> iterator =
					list.iterator(); iterator.hasNext();) {
				
				CPenTransferDenpyo denpyo = 
					iterator.next();
				
				pstmt.setTimestamp(1,
					denpyo.getFddWritingDate());
				
				pstmt.setInt(2, denpyo.getFddIdx());
				
				// Runs one update per item on the reused statement. Nothing is committed here, and
				// an exception stops the loop while leaving earlier updates pending in the
				// transaction.
				pstmt.executeUpdate();
			}

		} finally {
			if(pstmt != null) {
				pstmt.close();
			}
		}
	}

	/**
	 * 伝票のインスタンスを返す
	 * @param rs
	 * @throws SQLException
	 */
	private CPenTransferDenpyo getTransferDenpyo(ResultSet rs)
			throws SQLException {
		// Reads columns by position, 1 to 22, matching the SELECT list in getTransferDenpyoList;
		// integer columns go through getInteger so that NULL stays null.
		CPenTransferDenpyo denpyo = new CPenTransferDenpyo();
		
		// index
		denpyo.setFddIdx(getInteger(rs, 1));
		
		// DNO
		denpyo.setFddDNO(rs.getBigDecimal(2));
		
		// 行
		denpyo.setFddLine(getInteger(rs, 3));
		
		// 日付
		denpyo.setFddDate(rs.getTimestamp(4));
		
		// 借方科目コード
		denpyo.setFddDebitAccountCode(getInteger(rs, 5));
		
		// 借方科目名
		denpyo.setFddDebitAccountName(rs.getString(6));
		
		// 借方補助科目コード
		denpyo.setFddDebitAuxiliaryAccountCode(getInteger(rs, 7));
		
		// 借方補助科目名
		denpyo.setFddDebitAuxiliaryAccountName(rs.getString(8));
		
		// 借方部門コード
		denpyo.setFddDebitSectionCode(getInteger(rs, 9));
		
		// 借方部門名
		denpyo.setFddDebitSectionName(rs.getString(10));
		
		// 借方税区分
		denpyo.setFddDebitTaxCat(rs.getString(11));
		
		// 借方金額
		denpyo.setFddDebitAmount(getInteger(rs, 12));
		
		// 貸方科目コード
		denpyo.setFddCreditAccountCode(getInteger(rs, 13));
		
		// 貸方科目名
		denpyo.setFddCreditAccountName(rs.getString(14));
		
		// 貸方補助科目コード
		denpyo.setFddCreditAuxiliaryAccountCode(getInteger(rs, 15));
		
		// 貸方補助科目名
		denpyo.setFddCreditAuxiliaryAccountName(rs.getString(16));
		
		// 貸方部門コード
		denpyo.setFddCreditSectionCode(getInteger(rs, 17));
		
		// 貸方部門名
		denpyo.setFddCreditSectionName(rs.getString(18));
		
		// 貸方税区分
		denpyo.setFddCreditTaxCat(rs.getString(19));
		
		// 貸方金額
		denpyo.setFddCreditAmount(getInteger(rs, 20));
		
		// 摘要
		denpyo.setFddRemark(rs.getString(21));
		
		// 書出日付
		denpyo.setFddWritingDate(rs.getTimestamp(22));		
		
		return denpyo;
	}

	/**
	 * 数値項目を格納します。
	 * 
	 * @param rs ResultSet
	 * @param column カラム
	 * @return 数値
	 * @throws SQLException SQLを実行する際に例外が発生した場合
	 */
	private Integer getInteger(ResultSet rs, int column) throws SQLException {
		// getInt returns 0 for SQL NULL, so wasNull is checked to tell a NULL from a real 0, for
		// example a missing auxiliary account code versus code 0.
		int i = rs.getInt(column);
		if(rs.wasNull()) {
			return null;
		}
		return new Integer(i);
	}
}
