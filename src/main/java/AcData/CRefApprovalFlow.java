/*
 * Reads the approval flow master for reference use. createSql_openRec builds a query over every
 * APPROVALFLOW row in the DBSchema schema, ordered by HYOJIJUN. makeRefRec turns one result row
 * into a CApprovalFlowRec with Status 2. The constructor that takes a table tags the tables with
 * MstType 83051.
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
 * 承認フローマスタ
 */
public class CRefApprovalFlow extends CRefDbTables {
	// コンストラクタ
	public CRefApprovalFlow() {
	}
	public CRefApprovalFlow(CEjbRefTable table) {
		super(table);
			this.MstType = 83051;
	}	

	@Override
	protected String createSql_openRec(Object searchObj) {
		return CSqlStatement.createSqlStr("select * from {0}.APPROVALFLOW order by HYOJIJUN", new Object[] { DBSchema });
	}

	@Override
	protected CRefRec makeRefRec(CResultSet rs, ILgConnect conn) throws CAcException {
		CRefRec newRec;
		try{

			CApprovalFlowRec approvalflowrec = new CApprovalFlowRec();
			approvalflowrec.Status = 2;
			approvalflowrec.ID = rs.getString("APPROVALFLOWID");
			// ApprovalFlowId is parsed from the same APPROVALFLOWID text that was stored in ID.
			// Text that is not a number throws NumberFormatException, which the catch below
			// reports as a CAcException.
			approvalflowrec.ApprovalFlowId = Integer.valueOf(approvalflowrec.ID);
			approvalflowrec.ApprovalFlowName = rs.getString("APPROVALFLOWNAME");
			approvalflowrec.OverView = rs.getString("OVERVIEW");
			approvalflowrec.Hyojijun = rs.getInt("HYOJIJUN");
			approvalflowrec.ValidFlag = rs.getString("VALIDFLG");
			newRec = approvalflowrec;
		}
		catch (Exception e) {
			// Any column read or parse failure is rethrown as a CAcException labelled
			// "makeRefRef".
			throw CAcException.translateException(e, "makeRefRef", "CRefApprovalFlow", null);
		}
		return newRec;
	}
}
