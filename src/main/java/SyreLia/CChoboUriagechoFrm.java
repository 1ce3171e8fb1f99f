/*
 * Adapts CChoboFrm by overriding three hooks: the ledger type constant, the print form that F11
 * runs, and the help topic number.
 */
package SyreLia;

import AcData.CChoboInfo;
import CmData.CAcInstanceException;

public class CChoboUriagechoFrm extends CChoboFrm {
    private static final long serialVersionUID = 1L;
    //コンストラクタ
    public CChoboUriagechoFrm() throws CAcInstanceException {
        // Uses the parent's no-argument constructor, unlike the CChoboFrm2-based forms, which pass
        // true.
        super();
    }
    
    @Override
    protected int getChoboType() {
        // Type 50; the help topic is shared with CChoboUrikakechoFrm.
        return CChoboInfo.URIAGE_CHO;
    }
    
    //売上帳印刷
    @Override
    protected void btnF11_actionPerformed() {
        super.runPrintFrm( "AcPrint.CPChoboHyoUriageFrm");
    }
    
    //ヘルプトピック
    protected long getMyHelpTopic() {
        return 1000010050020L;
    }
}
