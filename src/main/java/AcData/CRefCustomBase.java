/*
 * Reads custom base master rows (MstType 82200) as CCustomBaseRec records. createSql_openRec
 * limits CUSTOMBASE to one CUSTOMID: it uses the search object's text when one is given, otherwise
 * CorporateID. It reads every row only when there is no search object and CorporateID is empty.
 * Results are ordered by CODEKEY, BASESYM and BASEMEI. makeRefRec builds one record per row,
 * passing each text column through CSjis.sqlAfterRead.
 */
package AcData;

import AcNS.CEjbRefTable;
import AcNS.CRefDbTables;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CSjis;

import CmSvr.CResultSet;
import CmSvr.CSqlStatement;
import CmSvr.ILgConnect;

public class CRefCustomBase extends CRefDbTables {

	public CRefCustomBase() {}
	public CRefCustomBase(CEjbRefTable table) {
		super(table);
		this.MstType = 82200;
	}

	@Override
	protected String createSql_openRec(Object searchObj) {
		String sql;
		// When searchObj is null, isEmpty is called on CorporateID, so CorporateID must not be
		// null at that point.
		if (searchObj != null || !CorporateID.isEmpty()) {
			// A non-null search object takes precedence over CorporateID.
			String customId = ((searchObj == null) ? CorporateID : searchObj.toString());
			// SQL文字列リテラル内に埋め込むため単一引用符をエスケープする
			if (customId != null) {
				customId = customId.replace("'", "''");
			}
			sql = CSqlStatement.createSqlStr(
					"select * from {0}.CUSTOMBASE where CUSTOMID = ''{1}'' order by CODEKEY,BASESYM,BASEMEI",
					new Object[] { DBSchema, customId });
		}
		else {
			sql = CSqlStatement.createSqlStr(
					"select * from {0}.CUSTOMBASE order by CODEKEY,BASESYM,BASEMEI",
					new Object[] { DBSchema });
		}
		return sql;
	}

	@Override
	protected CRefRec makeRefRec(CResultSet rs, ILgConnect conn) throws CAcException {
		CRefRec newRec;
		try {
			StringBuffer wkBuf = new StringBuffer();
			CCustomBaseRec baseRec = new CCustomBaseRec();
			baseRec.Status = 2;
			
			baseRec.CustomId = rs.getString("CUSTOMID");
			baseRec.BaseId = rs.getInt("BASEID");
			// ID joins CustomId with BaseId padded to three digits. For example, "C01" and 5 give
			// "C01005". A BaseId of 1000 or more keeps all of its digits, so IDs can differ in
			// length.
			baseRec.ID = wkBuf.append(baseRec.CustomId).append(String.format("%1$03d", baseRec.BaseId)).toString();
		
			baseRec.SeishikiMeisho = CSjis.sqlAfterRead(rs.getString("BASEMEI"));
			baseRec.HyojiMeisho = CSjis.sqlAfterRead(rs.getString("BASESYM"));
			baseRec.Hyojijun = rs.getInt("HYOJIJUN");
			baseRec.NumberKey = CSjis.sqlAfterRead(rs.getString("CODEKEY"));
			baseRec.KanaKey = CSjis.sqlAfterRead(rs.getString("KANAKEY"));
		
			newRec = baseRec;
		}
		catch (Exception e) {
			// Any read failure is rethrown as a CAcException labelled "makeRefRef".
			throw CAcException.translateException(e, "makeRefRef", "CRefCustomBase", null);
		}
		return newRec;
	}
}
