/*
 * Defines a CChoboFrm frame, built with its base's no-argument constructor, that reports
 * CChoboInfo.KAIKAKE_CHO. It opens its print frame on F11 and shares a help topic with the Keihi
 * and Shiire frames.
 */
package SyreLia;

import AcData.CChoboInfo;
import CmData.CAcInstanceException;

public class CChoboKaikakechoFrm extends CChoboFrm {
	private static final long serialVersionUID = 1L;

	public CChoboKaikakechoFrm() throws CAcInstanceException {}

	protected int getChoboType() {
		return CChoboInfo.KAIKAKE_CHO;
	}

	protected void btnF11_actionPerformed() {
		//買掛金帳の印刷
		super.runPrintFrm("AcPrint.CPChoboHyoKaikakeFrm");
	}


	protected long getMyHelpTopic(){
		return 1000010050020L;
	}
}
