/*
 * Reads the approval flow detail master in the same way as the approval flow master. The query
 * selects every APPROVALFLOWDETAIL row, ordered by KUBUN and then HYOJIJUN. Each row becomes a
 * CApprovalFlowDetailRec with Status 2. The table constructor sets MstType 83052.
 */
package AcData;

import AcNS.CEjbRefTable;
import AcNS.CRefDbTables;

import CmData.CAcException;
import CmData.CRefRec;

import CmSvr.CResultSet;
import CmSvr.CSqlStatement;
import CmSvr.ILgConnect;

/**
 * 承認フロー詳細マスタ
 */
public class CRefApprovalFlowDetail extends CRefDbTables {
	// コンストラクタ
	public CRefApprovalFlowDetail() {
	}
	public CRefApprovalFlowDetail(CEjbRefTable table) {
		super(table);
			this.MstType = 83052;
	}	

	@Override
	protected String createSql_openRec(Object searchObj) {
		return CSqlStatement.createSqlStr("select * from {0}.APPROVALFLOWDETAIL order by KUBUN, HYOJIJUN", new Object[] { DBSchema });
	}

	@Override
	protected CRefRec makeRefRec(CResultSet rs, ILgConnect conn) throws CAcException {
		CRefRec newRec;
		try{
			CApprovalFlowDetailRec approvalflowDetailrec = new CApprovalFlowDetailRec();
			approvalflowDetailrec.Status = 2;
			// APPROVALFLOWID is read as an int and turned into text, so a column value of 7 gives
			// ID "7". Detail rows that belong to the same flow therefore get the same ID, with
			// APPROVALFLOWSEQ kept separately in SEQ.
			approvalflowDetailrec.ID = String.valueOf( rs.getInt("APPROVALFLOWID"));
			approvalflowDetailrec.SEQ = rs.getInt("APPROVALFLOWSEQ");
			approvalflowDetailrec.Kubun = rs.getInt("KUBUN");
			approvalflowDetailrec.Hyojijun = rs.getInt("HYOJIJUN");
			approvalflowDetailrec.SettingValue = rs.getString("SETTINGVALUE");
			newRec = approvalflowDetailrec;
		}
		catch (Exception e) {
			// Unlike the approval flow master, errors here go through the inherited catchException
			// with the label "makeMstRec".
			throw this.catchException(e, "makeMstRec");
		}
		return newRec;
	}
}
