// Stand-in for the application server (CmSvr framework): not the product's server, a small
// replacement over an embedded H2 database, with the members that the client's code calls.
package CmSvr;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * サーバ側の論理接続（DB接続の窓口）
 */
public interface ILgConnect {

	/** JDBC接続 */
	public Connection getConnection() throws SQLException;

	/** 検索（値はパラメータで渡す） */
	public CResultSet executeQuery(String sql, Object... params) throws SQLException;

	/** 更新（値はパラメータで渡す） */
	public int executeUpdate(String sql, Object... params) throws SQLException;
}
