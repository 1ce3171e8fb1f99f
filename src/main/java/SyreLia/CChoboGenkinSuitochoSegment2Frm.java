/*
 * Defines the CChoboSegment2Frm variant for CChoboInfo.GENKIN_SUITO. It passes true to its base,
 * opens the segment print frame on F11 and returns the same help topic as CChoboGenkinSuitochoFrm.
 */
package SyreLia;

import AcData.CChoboInfo;
import CmData.CAcInstanceException;

/**
 * 現金出納帳（セグメント）フレームクラス。
 */
public class CChoboGenkinSuitochoSegment2Frm extends CChoboSegment2Frm {
	private static final long serialVersionUID = 1L;

	public CChoboGenkinSuitochoSegment2Frm() throws CAcInstanceException {
		super(true);
	}

	protected int getChoboType() {
		return CChoboInfo.GENKIN_SUITO;
	}

	protected void btnF11_actionPerformed(){
		//現金出納帳の印刷
		super.runPrintFrm("AcPrint.CPChoboHyoGenkinSegmentFrm");
	}

	protected long getMyHelpTopic(){
		return 1010010010118L;
	}

}
