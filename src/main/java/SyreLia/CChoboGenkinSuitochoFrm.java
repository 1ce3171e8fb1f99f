/*
 * Defines a CChoboFrm2 frame that passes true to its base, reports CChoboInfo.GENKIN_SUITO as its
 * type and, on F11, opens the print frame named by class-name string.
 */
package SyreLia;

import AcData.CChoboInfo;
import CmData.CAcInstanceException;

public class CChoboGenkinSuitochoFrm extends CChoboFrm2 {
	private static final long serialVersionUID = 1L;

	public CChoboGenkinSuitochoFrm() throws CAcInstanceException {
		super(true);
	}

	protected int getChoboType() {
		return CChoboInfo.GENKIN_SUITO;
	}

	protected void btnF11_actionPerformed() {
		//現金出納帳の印刷
		super.runPrintFrm("AcPrint.CPChoboHyoGenkinFrm");
	}

	protected long getMyHelpTopic(){
		return 1010010010118L;
	}

}
