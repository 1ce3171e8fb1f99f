/*
 * Plugs into CChoboSegment2Frm through three overrides: the ledger type constant, the print form
 * that F11 runs, and the help topic number.
 */
package SyreLia;

import AcData.CChoboInfo;
import CmData.CAcInstanceException;

public class CChoboYokinSuitochoSegment2Frm extends CChoboSegment2Frm {
    private static final long serialVersionUID = 1L;
    public CChoboYokinSuitochoSegment2Frm() throws CAcInstanceException {
        // Passes true, as CChoboSoukanjoMotoSegment2Frm does in both of its constructors.
        super(true);
    }
    @Override
    protected int getChoboType() {
        // Type 40, like CChoboYokinSuitochoFrm; only the print form differs.
        return CChoboInfo.YOKIN_SUITO;
    }
    //出納帳印刷
    @Override
    protected void btnF11_actionPerformed() {
        super.runPrintFrm( "AcPrint.CPChoboHyoYokinSegmentFrm");
    }
    //ヘルプトピック
    protected long getMyHelpTopic() {
        return 1010010010120L;
    }
}
