/*
 * Defines the CChoboSegment2Frm variant for CChoboInfo.GENYOKIN_SUITO. Unlike the GENKIN_SUITO
 * segment frame, its constructor passes no argument, so the base's no-argument constructor runs
 * implicitly.
 */
package SyreLia;

import AcData.CChoboInfo;
import CmData.CAcInstanceException;

public class CChoboGenyokinSuitochoSegment2Frm extends CChoboSegment2Frm {
	private static final long serialVersionUID = 1L;

	public CChoboGenyokinSuitochoSegment2Frm() throws CAcInstanceException {
	}

	protected int getChoboType() {
		return CChoboInfo.GENYOKIN_SUITO;
	}

	protected void btnF11_actionPerformed() {
		//現金出納帳(現預金用)の印刷
		super.runPrintFrm("AcPrint.CPChoboHyoGenkinYokinSegmentFrm");
	}

	protected long getMyHelpTopic(){
		return 1010010010114L;
	}

}
