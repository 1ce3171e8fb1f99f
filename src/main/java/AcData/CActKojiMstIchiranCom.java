/*
 * Report request with no fields of its own; it only passes a fixed int code to CActGraphReportCom.
 */
package AcData;

import CmData.CActGraphReportCom;

/**
 * 工事マスタ一覧表要求コマンド
 *
 */
public class CActKojiMstIchiranCom extends CActGraphReportCom {

	public CActKojiMstIchiranCom() {
		super(-805306368);
	}
}
