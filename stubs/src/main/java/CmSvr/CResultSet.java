// Stand-in for the application server (CmSvr framework): not the product's server, a small
// replacement over an embedded H2 database, with the members that the client's code calls.
package CmSvr;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * 検索結果（JDBCの ResultSet を包む）
 */
public class CResultSet implements AutoCloseable {

	private final Statement Stmt;
	private final ResultSet Rs;

	public CResultSet(Statement stmt, ResultSet rs) {
		Stmt = stmt;
		Rs = rs;
	}

	public boolean next() throws SQLException {
		return Rs.next();
	}

	public String getString(String col) throws SQLException {
		return Rs.getString(col);
	}

	public int getInt(String col) throws SQLException {
		return Rs.getInt(col);
	}

	public long getLong(String col) throws SQLException {
		return Rs.getLong(col);
	}

	public double getDouble(String col) throws SQLException {
		return Rs.getDouble(col);
	}

	public void close() throws SQLException {
		Stmt.close();
	}
}
