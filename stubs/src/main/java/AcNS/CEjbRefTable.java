// Stand-in for the application server (AcNS accounting beans): not the product's server, a small
// replacement over an embedded H2 database, with the members that the client's code calls.
package AcNS;

import AcData.CRefApprovalFlow;
import AcData.CRefApprovalFlowDetail;
import AcData.CRefCustomBase;
import AcData.MstRec.CMstRec;

import CmData.CAcException;
import CmData.CRefArray;
import CmData.CRefRec;

import java.util.List;

/**
 * 参照テーブル：マスタ種別ごとの参照レコードを返す。
 * 82200（カスタム拠点）、83051（承認フロー）、83052（承認フロー詳細）は SQL のローダーで、
 * その他はマスタ表のレコードから作る（参照レコードとして保存されたものはそのまま）。
 */
public class CEjbRefTable extends CEjbAcMother {

	/**
	 * 参照レコードを読む。
	 * @param mstType マスタ種別
	 * @param basicID 基本ID（補助科目なら科目ID）。null ならすべての基本ID
	 *                （SQL のローダーには検索条件として渡す）
	 */
	public CRefArray getRefArray(int mstType, String basicID) throws CAcException {
		checkConnected("getRefArray");
		switch (mstType) {
			case 82200:
				return new CRefCustomBase(this).openRec(basicID);
			case 83051:
				return new CRefApprovalFlow(this).openRec(basicID);
			case 83052:
				return new CRefApprovalFlowDetail(this).openRec(basicID);
			default:
				break;
		}
		try {
			CRefArray array = new CRefArray();
			List<CMstRow> rows = readMstRows(T_REFREC, mstType, basicID);
			if (rows.isEmpty()) {
				rows = readMstRows(T_MST, mstType, basicID);
			}
			for (CMstRow row : rows) {
				CRefRec ref = (row.Rec instanceof CMstRec) ? ((CMstRec) row.Rec).createRefRec(row.BasicID)
						: (CRefRec) row.Rec;
				if (ref != null) {
					array.add(ref);
				}
			}
			return array;
		} catch (Exception e) {
			throw catchException(e, "getRefArray");
		}
	}

	/** 利用者の企業ID */
	String getCorporateID() {
		return LoginInfo == null || LoginInfo.CorporateID == null ? "" : LoginInfo.CorporateID;
	}
}
