/*
 * Has the same shape as CChoboUriagechoFrm on CChoboFrm: only the ledger type, the F11 print form
 * and the help topic are overridden.
 */
package SyreLia;

import AcData.CChoboInfo;
import CmData.CAcInstanceException;

//売掛帳
public class CChoboUrikakechoFrm extends CChoboFrm {
    private static final long serialVersionUID = 1L;
    //コンストラクタ
    public CChoboUrikakechoFrm() throws CAcInstanceException {
        super();
    }
    
    @Override
    protected int getChoboType() {
        // Type 70; the help topic is shared with CChoboUriagechoFrm.
        return CChoboInfo.URIKAKE_CHO;
    }
    
    //売掛帳印刷
    @Override
    protected void btnF11_actionPerformed() {
        // Apart from the type constant, this print form name is the only difference from
        // CChoboUriagechoFrm.
        super.runPrintFrm( "AcPrint.CPChoboHyoUrikakeFrm");
    }
    
    //ヘルプトピック
    protected long getMyHelpTopic() {
        return 1000010050020L;
    }
}
