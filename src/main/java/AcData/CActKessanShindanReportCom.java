/*
 * Report request with no fields of its own; it only passes a fixed int code to CActGraphReportCom.
 */
package AcData;

import CmData.CActGraphReportCom;

/**
 * 決算診断要求コマンド
 *
 */
public class CActKessanShindanReportCom extends CActGraphReportCom {

	public CActKessanShindanReportCom() {
		super(1342177280);
	}
}
