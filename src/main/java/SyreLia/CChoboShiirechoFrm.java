/*
 * Defines a CChoboFrm frame, built with its base's no-argument constructor, that reports
 * CChoboInfo.SHIIRE_CHO. It opens its print frame on F11 and shares a help topic with the Kaikake
 * and Keihi frames.
 */
package SyreLia;

import AcData.CChoboInfo;
import CmData.CAcInstanceException;

public class CChoboShiirechoFrm extends CChoboFrm {
	private static final long serialVersionUID = 1L;

	public CChoboShiirechoFrm() throws CAcInstanceException {}

	protected int getChoboType() {
		return CChoboInfo.SHIIRE_CHO;
	}

	protected void btnF11_actionPerformed() {
		//仕入帳の印刷
		super.runPrintFrm("AcPrint.CPChoboHyoShiireFrm");
	}


	protected long getMyHelpTopic(){
		return 1000010050020L;
	}

}
