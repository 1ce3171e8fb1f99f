/*
 * Defines the entry form for sales together with receipts, as a CEasyInOutFrm. Both constructors
 * pass the value 1 to the superclass. setTitleLabels sets the form-specific captions and the
 * window title before calling the superclass version. F11 opens a print window that is named by
 * its class.
 */
package SyreLia;

import AlnoVel.CResizer;

import AcData.CEasyAplArray;

import CmData.CAcException;
import CmData.CAcInstanceException;

/**
 * 売上と入金を入力するフォーム
 *
 */
public class CEasyUriageNyuknFrm extends CEasyInOutFrm {

	private static final long serialVersionUID = 1L;

	public CEasyUriageNyuknFrm()throws CAcInstanceException {
        super(1);
    }

    public CEasyUriageNyuknFrm(CEasyAplArray a_Arr, CResizer a_resize) throws CAcException {
    	super(1, a_Arr, a_resize);
    }

	@Override
	protected void setTitleLabels() {
        lblTitle.setText(getLabelTitle("売上と入金"));
        lblH1.setText("入金元");
        lblB2.setText("得意先");

        // タイトル設定
        setTitle(lblTitle.getText());
        
        // The superclass is called after the title is set, so any further label setup runs on top
        // of these captions.
        super.setTitleLabels();
	}

	@Override
	protected void btnF11_actionPerformed() {
		// 印刷画面
        runPrintFrm("AcPrint.CPEasyUriageFrm");
	}

	/**
	 * Returns a fixed help topic identifier for this form.
	 */
	protected long getMyHelpTopic(){
	    return 1000010050020L;
	}

}
