/*
 * Defines a CChoboFrm2 frame for CChoboInfo.GENYOKIN_SUITO that titles itself with the trimmed
 * ChoboInfo.Title followed by "(摘要)". It returns true from IsSuitochoTekiyo and opens its own
 * print frame on F11.
 */
package SyreLia;

import AcData.CChoboInfo;
import CmData.CAcInstanceException;
import CmData.CSjis;

public class CChoboGenyokinSuitochoFrm extends CChoboFrm2 {
	private static final long serialVersionUID = 1L;

	public CChoboGenyokinSuitochoFrm() throws CAcInstanceException {
		super(true);
	}

	protected int getChoboType() {
		return CChoboInfo.GENYOKIN_SUITO;
	}
		
	protected void setTitleLabels(){
		// The base title setup runs first, so its lblTitle text is replaced by this one rather
		// than the other way round.
		super.setTitleLabels();
		
		lblTitle.setText(getLabelTitle(CSjis.AcTrim(ChoboInfo.Title)+"(摘要)"));
	}

	protected void btnF11_actionPerformed() {
		//現金出納帳(現預金用)の印刷
		super.runPrintFrm("AcPrint.CPChoboHyoGenkinYokinFrm");
	}

	protected boolean IsSuitochoTekiyo(){
		return true;
	}

	protected long getMyHelpTopic(){
		return 1010010010114L;
	}

}
