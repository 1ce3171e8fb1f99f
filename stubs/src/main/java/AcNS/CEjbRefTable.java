// Stand-in for the application server (AcNS accounting beans): not the product's server, a small
// replacement over an embedded H2 database, with the members that the client's code calls.
package AcNS;

import AcData.CChoboInfo;
import AcData.CKamokuRec;
import AcData.CRefApprovalFlow;
import AcData.CRefApprovalFlowDetail;
import AcData.CRefCustomBase;
import AcData.CTorihikisakiRec;
import AcData.MstRec.CBumonGrpMst;
import AcData.MstRec.CKamokuMst;
import AcData.MstRec.CMstRec;
import AcData.MstRec.CTorihikisakiMst;

import CmData.CAcException;
import CmData.CDateRange;
import CmData.CRefArray;
import CmData.CRefRec;

import java.util.List;

/**
 * 参照テーブル：マスタ種別ごとの参照レコードを返す。
 * 82200（カスタム拠点）、83051（承認フロー）、83052（承認フロー詳細）は SQL のローダーで、
 * -35（支払確定日）、-36（支払予定日）は支払の明細から、
 * -5（取引先支払）は取引先支払マスタ（66634）から、-6（支払設定の取引先）は枝番取引先マスタ（82988）から、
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
			case -35:
			case -36: {
				// 支払確定日・支払予定日は支払の明細と確定から
				CEjbAcAction action = new CEjbAcAction();
				action.connect(LoginInfo);
				return action.getShiharaiDates(mstType == -35);
			}
			default:
				break;
		}
		try {
			CRefArray array = new CRefArray();
			int srcType = mstType == -5 ? 66634 : mstType == -6 ? 82988 : mstType;
			List<CMstRow> rows = readMstRows(T_REFREC, srcType, basicID);
			if (rows.isEmpty()) {
				rows = readMstRows(T_MST, srcType, basicID);
			}
			for (CMstRow row : rows) {
				CRefRec ref = (row.Rec instanceof CMstRec) ? ((CMstRec) row.Rec).createRefRec(row.BasicID)
						: (CRefRec) row.Rec;
				if (row.Rec instanceof CKamokuMst && ((CKamokuMst) row.Rec).InpChobo != null) {
					// 科目の帳簿種別は入力帳簿から
					((CKamokuRec) ref).ChoboType = CChoboInfo.getchoboType(((CKamokuMst) row.Rec).InpChobo);
				}
				if (ref != null && ref.YukoKikan == null) {
					// 有効期間のないマスタは無期限（クライアントは期間を必ず持つ参照レコードを受け取る）
					ref.YukoKikan = new CDateRange();
				}
				if (ref instanceof CTorihikisakiRec) {
					// かんたん入力の取引先の対象は基本ID（対象と種別）から
					((CTorihikisakiRec) ref).Taisho = (short) CTorihikisakiMst.getTaisho(Integer.parseInt(row.BasicID));
				}
				if (row.Rec instanceof CBumonGrpMst && ((CBumonGrpMst) row.Rec).BumonID != null) {
					// 集計部門の木の部門は入力部門IDを RomanKey に持つ
					ref.RomanKey = ((CBumonGrpMst) row.Rec).BumonID;
				}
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
