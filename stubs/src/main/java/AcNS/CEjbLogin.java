// Stand-in for the application server (AcNS accounting beans): not the product's server, a small
// replacement over an embedded H2 database, with the members that the client's code calls.
package AcNS;

import AcData.CAppInfo;
import AcData.CInputRestrict;

import CmData.CAcException;
import CmData.CLoginInfo;

import CmSvr.CResultSet;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Vector;

/**
 * ログイン：利用者とパスワードを確かめて会社に接続し、ログイン情報とアプリケーション情報を返す。
 * 機能・契約のフラグは会社の行から取る。
 */
public class CEjbLogin extends CEjbAcMother {

	/** ログインできない（会社・利用者・パスワードの誤り） */
	public static final int MSG_LOGIN_REFUSED = 101;

	/**
	 * ログインし、会社に接続する。
	 * @param corpID 会社ID
	 * @param userID 利用者ID
	 * @param password パスワード
	 * @return ログイン情報（CLoginInfo.setLoginInfo は呼び出し側で行う）
	 * @throws CAcException 会社・利用者が無いかパスワードが違う時（MsgNo = MSG_LOGIN_REFUSED）
	 */
	public CLoginInfo login(String corpID, String userID, String password) throws CAcException {
		try {
			getConnection();
			synchronized (DbLock) {
				CLoginInfo info = new CLoginInfo();
				try (CResultSet rs = executeQuery("select u.PASSHASH, u.USERTYPE, c.* from " + DB_SCHEMA + ".ACUSER u join "
						+ DB_SCHEMA + ".CORP c on c.CORPID = u.CORPID where u.CORPID = ? and u.USERID = ?", corpID, userID)) {
					if (!rs.next() || !rs.getString("PASSHASH").equals(passHash(corpID, userID, password))) {
						throw new CAcException(MSG_LOGIN_REFUSED, userID, getClass().getName() + ".login");
					}
					info.DBNo = 1;
					info.CorporateID = corpID;
					info.OperatorID = userID;
					info.UserType = rs.getInt("USERTYPE");
					info.ServiceType = rs.getInt("SERVICETYPE");
					info.ConnCorpID = corpID;
					info.ConnCorpName = rs.getString("CORPNAME");
					info.KokyakuCD1 = rs.getString("KOKYAKUCD");
					info.KigyoZaimuType = rs.getInt("KIGYOZAIMUTYPE");
					info.CanUseShonin = flag(rs, "CANUSESHONIN");
					info.CanUseProject = flag(rs, "CANUSEPROJECT");
					info.CanUseKensetsugyo = flag(rs, "CANUSEKENSETSUGYO");
					info.CanUsePassBank = flag(rs, "CANUSEPASSBANK");
					info.CanUseOcr = flag(rs, "CANUSEOCR");
					info.CanUseBank = flag(rs, "CANUSEBANK");
					info.CanUseWebApi = flag(rs, "CANUSEWEBAPI");
					info.CanUseTeiki = flag(rs, "CANUSETEIKI");
					info.CanUsePen = flag(rs, "CANUSEPEN");
					info.CanUseMap = flag(rs, "CANUSEMAP");
				}
				LoginInfo = info;
				info.LoginLogSeqID = nextNumber("LOGINLOG");
				info.ConnectLogSeqID = nextNumber("CONNECTLOG");
				getConnection().commit();
				return info;
			}
		} catch (Exception e) {
			LoginInfo = null;
			throw catchException(e, "login");
		}
	}

	/**
	 * ログインした会社のアプリケーション情報（会計年度、利用者の入力制限、システム科目、取引先残高管理・支払管理のフラグ）。
	 */
	public CAppInfo getAppInfo() throws CAcException {
		checkConnected("getAppInfo");
		try {
			synchronized (DbLock) {
				CAppInfo app = new CAppInfo();
				app.AcNendoInfo = readNendoInfo();
				app.ConnKgZaimuType = LoginInfo.KigyoZaimuType;
				try (CResultSet rs = executeQuery("select * from " + DB_SCHEMA + ".CORP where CORPID = ?", getCorpID())) {
					rs.next();
					app.DefaultPatternID = rs.getString("DEFAULTPATTERNID");
					app.KariukeKamokuID = rs.getString("KARIUKEKAMOKUID");
					app.KaribaraiKamokuID = rs.getString("KARIBARAIKAMOKUID");
					app.ShokuchiKamokuID = rs.getString("SHOKUCHIKAMOKUID");
					app.TorihikiZanKanri = flag(rs, "TORIHIKIZANKANRI");
					app.ConnShiharaiKanri = flag(rs, "SHIHARAIKANRI");
					String ids = rs.getString("KURIKOSHIRIEKIKAMOKUIDS");
					app.KurikoshiRiekiKamokuIDs = Arrays.copyOf(ids == null ? new String[0] : ids.split(","), 5);
				}
				CInputRestrict restrict = new CInputRestrict();
				try (CResultSet rs = executeQuery("select * from " + DB_SCHEMA + ".ACUSER where CORPID = ? and USERID = ?",
						getCorpID(), LoginInfo.OperatorID)) {
					rs.next();
					restrict.SumBumonCD = rs.getString("SUMBUMONCD");
					restrict.PatternCD = rs.getString("PATTERNCD");
					String cds = rs.getString("INPBUMONCDS");
					restrict.InpBumonCDs = new Vector<>(cds == null ? Arrays.asList() : Arrays.asList(cds.split(",")));
				}
				app.InputRestrict = restrict;
				return app;
			}
		} catch (Exception e) {
			throw catchException(e, "getAppInfo");
		}
	}

	/**
	 * 利用者の一件登録の権利（ビット：1 摘要、2 補助科目、4 取引先、8 伝票テンプレート）
	 */
	public int getIkkenTorokuFlg() throws CAcException {
		checkConnected("getIkkenTorokuFlg");
		try {
			synchronized (DbLock) {
				try (CResultSet rs = executeQuery("select IKKENTOROKUFLG from " + DB_SCHEMA
						+ ".ACUSER where CORPID = ? and USERID = ?", getCorpID(), LoginInfo.OperatorID)) {
					return rs.next() ? rs.getInt("IKKENTOROKUFLG") : 0;
				}
			}
		} catch (Exception e) {
			throw catchException(e, "getIkkenTorokuFlg");
		}
	}

	/** ログアウト */
	public void logout() throws CAcException {
		disconnect();
	}

	private static boolean flag(CResultSet rs, String col) throws Exception {
		return Boolean.parseBoolean(rs.getString(col));
	}

	/** パスワードのハッシュ（会社ID/利用者ID/パスワード の SHA-256） */
	static String passHash(String corpID, String userID, String password) throws Exception {
		byte[] d = MessageDigest.getInstance("SHA-256")
				.digest((corpID + "/" + userID + "/" + password).getBytes(StandardCharsets.UTF_8));
		StringBuilder sb = new StringBuilder();
		for (byte b : d) {
			sb.append(String.format("%02x", b));
		}
		return sb.toString();
	}
}
