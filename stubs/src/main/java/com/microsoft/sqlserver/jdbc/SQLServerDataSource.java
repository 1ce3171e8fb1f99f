// Stand-in for the SQL Server JDBC driver's data source (not the real driver): hands on to an H2 database.
package com.microsoft.sqlserver.jdbc;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * SQL Server の JDBC ドライバ（mssql-jdbc）のデータソースのスタンドイン：ペン入力会計アプリのデータベースの代わりに、
 * URL の下のデータベース名の H2 データベース（既存のものだけ）に接続する。
 * ログインできない（利用者・パスワードの誤り、データベースがない）ときは SQL Server と同じエラー番号 18456 にする。
 */
public class SQLServerDataSource {

	/** SQL Server のログイン失敗のエラー番号 */
	private static final int LOGIN_FAILED = 18456;
	/** H2 の利用者・パスワードの誤り、IFEXISTS でデータベースがない */
	private static final int H2_WRONG_USER_OR_PASSWORD = 28000;
	private static final int H2_DATABASE_NOT_FOUND = 90146;

	private String URL;
	private String DatabaseName;

	public void setURL(String url) {
		URL = url;
	}

	public void setDatabaseName(String databaseName) {
		DatabaseName = databaseName;
	}

	public Connection getConnection(String user, String password) throws SQLException {
		try {
			return DriverManager.getConnection(URL + "/" + DatabaseName + ";IFEXISTS=TRUE", user, password);
		} catch (SQLException e) {
			if (e.getErrorCode() == H2_WRONG_USER_OR_PASSWORD || e.getErrorCode() == H2_DATABASE_NOT_FOUND) {
				throw new SQLException("Login failed for user '" + user + "'.", "S0001", LOGIN_FAILED, e);
			}
			throw e;
		}
	}
}
