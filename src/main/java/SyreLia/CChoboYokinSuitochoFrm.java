/*
 * Configures CChoboFrm2 through three overrides: the ledger type constant, the print form that F11
 * runs, and the help topic number.
 */
package SyreLia;

import AcData.CChoboInfo;
import CmData.CAcInstanceException;

//預金出納帳
public class CChoboYokinSuitochoFrm extends CChoboFrm2 {
    private static final long serialVersionUID = 1L;
    public CChoboYokinSuitochoFrm() throws CAcInstanceException {
        // Passes true to CChoboFrm2, as both constructors of CChoboSoukanjoMotoFrm do.
        super(true);
    }
    @Override
    protected int getChoboType() {
        // Type 40 and the same help topic as CChoboYokinSuitochoSegment2Frm.
        return CChoboInfo.YOKIN_SUITO;
    }
    //出納帳印刷
    @Override
    protected void btnF11_actionPerformed() {
        super.runPrintFrm( "AcPrint.CPChoboHyoYokinFrm");
    }
    //ヘルプトピック
    protected long getMyHelpTopic() {
        return 1010010010120L;
    }
}
