// Stand-in for the application server (CmSvr framework): not the product's server, a small
// replacement over an embedded H2 database, with the members that the client's code calls.
package CmSvr;

import AcData.CEasyKamoku;
import AcData.MstRec.COCRImageMst;

import CmData.CAcException;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CRitsu;
import CmData.CShimeSight;
import CmData.CXmlIO;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * サーバBeanの基底クラス（組込みH2への接続、初回起動時のスキーマとシードの作成）
 */
public class CEjbCmMother implements ILgConnect {

	/** テーブルのスキーマ（given SQL の {0}） */
	public static final String DB_SCHEMA = "ACDB";

	/** 設定バンドルのDB URLキー */
	private static final String URL_KEY = "AcDbURL";

	private static Connection Db = null;

	/** DB処理の排他 */
	public static final Object DbLock = new Object();

	/** 接続中のログイン情報 */
	protected CLoginInfo LoginInfo = null;

	public void ejbInit() {
	}

	public void ejbTerm(Object obj) {
		LoginInfo = null;
	}

	public void connect(CLoginInfo loginInfo) throws CAcException {
		try {
			getDb();
		} catch (Exception e) {
			throw catchException(e, "connect");
		}
		LoginInfo = loginInfo;
	}

	public void disconnect() throws CAcException {
		LoginInfo = null;
	}

	public void hello() throws CAcException {
		checkConnected("hello");
	}

	/** 接続していない時はエラー */
	protected void checkConnected(String method) throws CAcException {
		if (LoginInfo == null) {
			throw new CAcException(4194339, "not connected", getClass().getName() + "." + method);
		}
	}

	/** 接続中の会社ID */
	protected String getCorpID() {
		return LoginInfo == null ? null : LoginInfo.ConnCorpID;
	}

	//-------------------------------------------------------------------------
	// ILgConnect
	//-------------------------------------------------------------------------
	public Connection getConnection() throws SQLException {
		return getDb();
	}

	public CResultSet executeQuery(String sql, Object... params) throws SQLException {
		PreparedStatement ps = getDb().prepareStatement(sql);
		for (int i = 0; i < params.length; i++) {
			ps.setObject(i + 1, params[i]);
		}
		return new CResultSet(ps, ps.executeQuery());
	}

	public int executeUpdate(String sql, Object... params) throws SQLException {
		try (PreparedStatement ps = getDb().prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++) {
				ps.setObject(i + 1, params[i]);
			}
			return ps.executeUpdate();
		}
	}

	/** DB処理：一つのトランザクションで実行する */
	protected interface IDbWork<T> {
		T run() throws Exception;
	}

	protected <T> T inTx(String method, IDbWork<T> work) throws CAcException {
		synchronized (DbLock) {
			try {
				Connection db = getDb();
				try {
					T ret = work.run();
					db.commit();
					return ret;
				} catch (Exception e) {
					db.rollback();
					throw e;
				}
			} catch (Exception e) {
				throw catchException(e, method);
			}
		}
	}

	protected CAcException catchException(Exception e, String method) {
		if (e instanceof CAcException) {
			return (CAcException) e;
		}
		return CAcException.translateException(e, method, getClass().getName(), null);
	}

	//-------------------------------------------------------------------------
	// レコードのXML形式（クライアントの CXmlIO 形式で保存する）
	//-------------------------------------------------------------------------
	/** Java の直列化で保存した値の印 */
	private static final String SERIAL = "SER:";

	/**
	 * 値を CXmlIO 形式で文字列にする。クラスの XML が自分の項目を書かない値は（XML では項目が
	 * 失われるので）Java の直列化にする。画像のレコードも、XML が解析結果（AnalyzeRecs）を書かないので直列化にする。
	 */
	public static String toXml(Object rec) throws CAcException {
		if (rec instanceof CXmlIO && (!xmlKeepsFields(rec.getClass()) || rec instanceof COCRImageMst)) {
			try {
				return SERIAL + serialize((java.io.Serializable) rec);
			} catch (Exception e) {
				throw CAcException.translateException(e, "toXml", "CEjbCmMother", null);
			}
		}
		StringWriter sw = new StringWriter();
		CXmlIO.writeXml(sw, "Rec", rec);
		return sw.toString();
	}

	public static Object fromXml(String xml) throws CAcException {
		if (xml != null && xml.startsWith(SERIAL)) {
			try {
				return deserialize(xml.substring(SERIAL.length()));
			} catch (Exception e) {
				throw CAcException.translateException(e, "fromXml", "CEjbCmMother", null);
			}
		}
		return xml == null ? null : CXmlIO.readXmlString(xml, "Rec");
	}

	/** クラスの XML が項目を書くか（項目を持つクラスが writeXmlContents を持つか） */
	private static boolean xmlKeepsFields(Class<?> c) {
		// 引数なしのコンストラクタの無いクラス（内部クラスを除く）は XML から作り直せない
		if (!c.isMemberClass() || java.lang.reflect.Modifier.isStatic(c.getModifiers())) {
			try {
				c.getDeclaredConstructor();
			} catch (NoSuchMethodException e) {
				return false;
			}
		}
		for (; c != null && c != CXmlIO.class; c = c.getSuperclass()) {
			boolean hasFields = false;
			for (Field f : c.getDeclaredFields()) {
				int m = f.getModifiers();
				if (!java.lang.reflect.Modifier.isStatic(m) && !java.lang.reflect.Modifier.isTransient(m)) {
					hasFields = true;
				}
			}
			if (hasFields) {
				try {
					c.getDeclaredMethod("writeXmlContents", java.io.Writer.class);
				} catch (NoSuchMethodException e) {
					return false;
				}
			}
		}
		return true;
	}

	/** Java の直列化の文字列 */
	protected static String serialize(java.io.Serializable value) throws Exception {
		java.io.ByteArrayOutputStream bo = new java.io.ByteArrayOutputStream();
		try (java.io.ObjectOutputStream out = new java.io.ObjectOutputStream(bo)) {
			out.writeObject(value);
		}
		return java.util.Base64.getEncoder().encodeToString(bo.toByteArray());
	}

	protected static Object deserialize(String s) throws Exception {
		try (java.io.ObjectInputStream in = new java.io.ObjectInputStream(
				new java.io.ByteArrayInputStream(java.util.Base64.getDecoder().decode(s)))) {
			return in.readObject();
		}
	}

	//-------------------------------------------------------------------------
	// DB
	//-------------------------------------------------------------------------
	/**
	 * 組込みDBの接続。初回はスキーマとシードを作る。
	 */
	protected static Connection getDb() throws SQLException {
		synchronized (DbLock) {
			if (Db == null) {
				Connection db = DriverManager.getConnection(getDbUrl());
				db.setAutoCommit(false);
				try {
					if (!hasSchema(db)) {
						createDb(db);
					}
					db.commit();
				} catch (Exception e) {
					db.rollback();
					db.close();
					throw new SQLException("DBを作成できない", e);
				}
				Db = db;
			}
			return Db;
		}
	}

	/** 設定バンドルの DB URL */
	private static String getDbUrl() {
		return ResourceBundle.getBundle("CmMenu.CmMenu").getString(URL_KEY);
	}

	/** スキーマとシードの会社があるか */
	private static boolean hasSchema(Connection db) throws SQLException {
		try (ResultSet rs = db.getMetaData().getTables(null, DB_SCHEMA, "CORP", null)) {
			if (!rs.next()) {
				return false;
			}
		}
		try (java.sql.Statement st = db.createStatement();
				ResultSet rs = st.executeQuery("select count(*) from " + DB_SCHEMA + ".CORP")) {
			return rs.next() && rs.getInt(1) > 0;
		}
	}

	/** スキーマを作り直してシードを入れる（DDL はその場で確定するので、途中で失敗した作成も消す） */
	private static void createDb(Connection db) throws Exception {
		try (java.sql.Statement st = db.createStatement()) {
			st.execute("drop schema if exists " + DB_SCHEMA + " cascade");
			for (String sql : readResource("CmSvr/schema.sql").split(";\\s*(\\r?\\n|$)")) {
				if (sql.trim().length() > 0) {
					st.execute(sql);
				}
			}
		}
		loadSeed(db, readResource("CmSvr/seed.txt"));
	}

	private static String readResource(String name) throws Exception {
		InputStream in = CEjbCmMother.class.getClassLoader().getResourceAsStream(name);
		if (in == null) {
			throw new SQLException("resource " + name + " not found");
		}
		StringBuilder sb = new StringBuilder();
		try (BufferedReader br = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
			String line;
			while ((line = br.readLine()) != null) {
				if (!line.trim().startsWith("--")) {
					sb.append(line).append('\n');
				}
			}
		}
		return sb.toString();
	}

	/**
	 * シード：空行で区切ったブロック。
	 * "[ROW 表]" は列=値 の行、"[REC 会社ID マスタ種別 基本ID クラス (ID)]" はレコードのフィールド=値
	 * （マスタ表 MST に CXmlIO 形式で保存する。"[REF ...]" は参照レコードの表 REFREC に）。
	 * 基本ID の "-" は空。# で始まる行は注釈。
	 */
	private static void loadSeed(Connection db, String seed) throws Exception {
		String[] header = null;
		List<String[]> values = new ArrayList<>();
		int seq = 0;
		for (String line : (seed + "\n\n").split("\n", -1)) {
			String s = line.trim();
			if (s.startsWith("#")) {
				continue;
			}
			if (s.length() == 0) {
				if (header != null) {
					if (header[0].equals("ROW")) {
						insertRow(db, header[1], values);
					} else {
						insertRec(db, header, values, ++seq);
					}
				}
				header = null;
				values.clear();
			} else if (s.startsWith("[")) {
				header = s.substring(1, s.length() - 1).trim().split("\\s+");
			} else {
				int eq = s.indexOf('=');
				values.add(new String[] { s.substring(0, eq).trim(), s.substring(eq + 1).trim() });
			}
		}
	}

	private static void insertRow(Connection db, String table, List<String[]> values) throws SQLException {
		StringBuilder cols = new StringBuilder();
		StringBuilder marks = new StringBuilder();
		for (String[] v : values) {
			cols.append(cols.length() == 0 ? "" : ",").append(v[0]);
			marks.append(marks.length() == 0 ? "?" : ",?");
		}
		try (PreparedStatement ps = db.prepareStatement(
				"insert into " + DB_SCHEMA + "." + table + " (" + cols + ") values (" + marks + ")")) {
			for (int i = 0; i < values.size(); i++) {
				ps.setString(i + 1, values.get(i)[1]);
			}
			ps.executeUpdate();
		}
	}

	/** [REC|REF 会社ID マスタ種別 基本ID クラス (ID)]（見出しの ID があれば保存の ID はそれ） */
	private static void insertRec(Connection db, String[] header, List<String[]> values, int seq) throws Exception {
		Object rec = Class.forName(header[4]).getDeclaredConstructor().newInstance();
		String id = header.length > 5 ? header[5] : null;
		for (String[] v : values) {
			Field f = findField(rec.getClass(), v[0]);
			f.setAccessible(true);
			f.set(rec, parseValue(f.getType(), v[1]));
			if (v[0].equals("ID") && header.length <= 5) {
				id = v[1];
			}
		}
		try (PreparedStatement ps = db.prepareStatement("insert into " + DB_SCHEMA
				+ (header[0].equals("REF") ? ".REFREC" : ".MST") + " (CORPID, MSTTYPE, BASICID, ID, SEQ, REC) values (?,?,?,?,?,?)")) {
			ps.setString(1, header[1]);
			ps.setInt(2, Integer.parseInt(header[2]));
			ps.setString(3, header[3].equals("-") ? "" : header[3]);
			ps.setString(4, id);
			ps.setInt(5, seq);
			ps.setString(6, toXml(rec));
			ps.executeUpdate();
		}
	}

	private static Field findField(Class<?> c, String name) throws NoSuchFieldException {
		for (; c != null; c = c.getSuperclass()) {
			try {
				return c.getDeclaredField(name);
			} catch (NoSuchFieldException e) {
				// 親クラスを探す
			}
		}
		throw new NoSuchFieldException(name);
	}

	/** 値の文字列をフィールドの型にする（日付は yyyymmdd、期間は 開始-終了、締日サイトは 締日,サイト月,サイト日、科目の並びは 科目ID[/補助ID]:名称,...） */
	private static Object parseValue(Class<?> type, String s) {
		if (type == String.class) return s;
		if (type == int.class) return Integer.valueOf(s);
		if (type == long.class) return Long.valueOf(s);
		if (type == short.class) return Short.valueOf(s);
		if (type == byte.class) return Byte.valueOf(s);
		if (type == double.class) return Double.valueOf(s);
		if (type == boolean.class) return Boolean.valueOf(s);
		if (type == CDateRec.class) return toDate(s);
		if (type == CDateRange.class) {
			int i = s.indexOf('-');
			return new CDateRange(toDate(s.substring(0, i)), toDate(s.substring(i + 1)));
		}
		if (type == String[].class) return s.split(",");
		if (type == CRitsu.class) return new CRitsu(Double.parseDouble(s));
		if (type == CShimeSight.class) {
			String[] v = s.split(",");
			return new CShimeSight(Short.valueOf(v[0]), Short.valueOf(v[1]), Short.valueOf(v[2]));
		}
		if (type == Vector.class) {
			// かんたん入力の取引分類の科目の並び：科目ID[/補助ID]:名称 をカンマで区切る
			Vector<CEasyKamoku> v = new Vector<>();
			for (String k : s.split(",")) {
				CEasyKamoku e = new CEasyKamoku();
				String[] idName = k.split(":");
				String[] ids = idName[0].split("/");
				e.KamokuID = ids[0];
				e.HojokamokuID = ids.length > 1 ? ids[1] : "";
				e.NumberKey = ids[0];
				e.HyojiMeisho = idName.length > 1 ? idName[1] : "";
				v.add(e);
			}
			return v;
		}
		throw new IllegalArgumentException("seed: " + type);
	}

	private static CDateRec toDate(String s) {
		if (s.length() == 0) return null;
		return new CDateRec(Integer.parseInt(s.substring(0, 4)), Integer.parseInt(s.substring(4, 6)),
				Integer.parseInt(s.substring(6, 8)));
	}
}
