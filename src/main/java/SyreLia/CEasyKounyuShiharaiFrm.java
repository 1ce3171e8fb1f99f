/*
 * Purchase-and-payment entry frame built on CEasyInOutFrm, passing 0 as the first parent argument
 * in both constructors. setTitleLabels sets the heading and two captions, copies the heading to
 * the window title, then runs the parent's version. F11 opens the print frame named by class, and
 * the help topic is fixed.
 */
package SyreLia;

import AlnoVel.CResizer;

import AcData.CEasyAplArray;

import CmData.CAcException;
import CmData.CAcInstanceException;

public class CEasyKounyuShiharaiFrm extends CEasyInOutFrm {

    private static final long serialVersionUID = 1L;

    public CEasyKounyuShiharaiFrm() throws CAcInstanceException {
        super(0);
    }

    public CEasyKounyuShiharaiFrm(CEasyAplArray easyAplArray, CResizer zMainResizer) throws CAcException {
        super(0, easyAplArray, zMainResizer);
    }

    protected void setTitleLabels() {
        lblTitle.setText(getLabelTitle("購入と支払"));
        lblH1.setText("出金元");    // 出金元
        lblB2.setText("購入先");    // 購入先
        setTitle(lblTitle.getText());
        super.setTitleLabels();
    }

    protected void btnF11_actionPerformed() {
        runPrintFrm("AcPrint.CPEasyKonyuFrm");
    }

    protected long getMyHelpTopic() {
        return 1000010050020L;
    }
}
