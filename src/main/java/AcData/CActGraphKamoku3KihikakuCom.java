/*
 * Graph command whose constructor only passes a fixed value to CActGraphReportCom.
 */
package AcData;

import CmData.CActGraphReportCom;

/**
 * 科目３期比較グラフのアクションコマンド
 *
 */
public class CActGraphKamoku3KihikakuCom extends CActGraphReportCom {

	public CActGraphKamoku3KihikakuCom() {
		super( 268435456 );
	}
}
