/*
 * Report request with no fields of its own; it only passes a fixed int code to CActGraphReportCom.
 */
package AcData;

import CmData.CActGraphReportCom;

/**
 * 工事台帳要求コマンド
 *
 */
public class CActKoujiDaichoCom extends CActGraphReportCom {

	public CActKoujiDaichoCom() {
		super(-1342177280);
	}
}
