// Stand-in for the application server (AcNS accounting beans): not the product's server, a small
// replacement over an embedded H2 database, with the members that the client's code calls.
package AcNS;

import CmData.CAcException;
import CmData.CRefArray;
import CmData.CRefRec;

import CmSvr.CEjbCmMother;
import CmSvr.CResultSet;
import CmSvr.ILgConnect;

/**
 * SQLで参照レコードを読むローダーの基底（サブクラスがSQLとレコードの作成を持つ）
 */
public abstract class CRefDbTables {

	/** マスタ種別 */
	protected int MstType;
	/** 利用者の企業ID（未設定なら空） */
	protected String CorporateID = "";
	/** テーブルのスキーマ */
	protected String DBSchema = CEjbCmMother.DB_SCHEMA;

	private CEjbRefTable Table;

	public CRefDbTables() {
	}

	public CRefDbTables(CEjbRefTable table) {
		Table = table;
		CorporateID = table.getCorporateID();
	}

	/** 読込のSQL */
	protected abstract String createSql_openRec(Object searchObj);

	/** 検索結果の現在行から参照レコードを作る */
	protected abstract CRefRec makeRefRec(CResultSet rs, ILgConnect conn) throws CAcException;

	/** SQLを実行して参照レコードを読む */
	public CRefArray openRec(Object searchObj) throws CAcException {
		CRefArray array = new CRefArray();
		String sql = createSql_openRec(searchObj);
		try {
			synchronized (CEjbRefTable.DbLock) {
				try (CResultSet rs = Table.executeQuery(sql)) {
					while (rs.next()) {
						array.add(makeRefRec(rs, Table));
					}
				}
			}
		} catch (Exception e) {
			throw catchException(e, "openRec");
		}
		return array;
	}

	protected CAcException catchException(Exception e, String method) {
		if (e instanceof CAcException) {
			return (CAcException) e;
		}
		return CAcException.translateException(e, method, getClass().getName(), null);
	}
}
