/*
 * Defines a CChoboFrm frame, built with its base's no-argument constructor, that reports
 * CChoboInfo.KEIHI_CHO. It opens its print frame on F11 and shares a help topic with the Kaikake
 * and Shiire frames.
 */
package SyreLia;

import AcData.CChoboInfo;
import CmData.CAcInstanceException;

public class CChoboKeihichoFrm extends CChoboFrm {
	private static final long serialVersionUID = 1L;

	public CChoboKeihichoFrm() throws CAcInstanceException {}

	protected int getChoboType() {
		return CChoboInfo.KEIHI_CHO;
	}

	protected void btnF11_actionPerformed() {
		//経費帳の印刷
		super.runPrintFrm("AcPrint.CPChoboHyoKeihiFrm");
	}

	protected long getMyHelpTopic(){
		return 1000010050020L;
	}

}
