/*
 * Runs a general-ledger screen on the segment base frame. The full constructor applies the header
 * and detail selections, validates them and throws a CAcException for the failing field, or shows
 * the data and keeps btnHyoji for focus when the window opens. F4 on the account field opens an
 * account tree without the setNeedSonotaHojo setting, and the choice is written back through
 * setTextHeaderKamoku. F11 picks the sub-account or general segment print frame from the account
 * alone.
 */
package SyreLia;

import AcData.CChoboInfo;
import AlnoVel.CAcRefText;
import AlnoVel.CResizer;

import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CSelInfo;

import CmData.CAcException;
import CmData.CAcInstanceException;

import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;

public class CChoboSoukanjoMotoSegment2Frm extends CChoboSegment2Frm {
    private static final long serialVersionUID = 1L;
    /**
     * Stays null after the no-arg constructor, so the window then opens without moving focus.
     */
    private JComponent FirstFocusCompo = null;
    public CChoboSoukanjoMotoSegment2Frm() throws CAcInstanceException {
        super(true);
    }
    public CChoboSoukanjoMotoSegment2Frm(CSelInfo sinfoHeader, CSelInfo sinfoDetail,
                             int ipgno, CResizer ojfResizer) throws CAcException {
        super(sinfoHeader, ipgno, true, ojfResizer);
        setHeaderFromSelInfo(sinfoHeader);
        setHeaderFromDetailSelInfo(sinfoDetail);
        JComponent comp = checkHeaderItems(false);
        // A non-null result is the field that failed validation. Any component other than the four
        // listed is reported as the date, and nothing is displayed after a failure.
        if(comp != null) {
            if      (comp == txtHeaderBumon)   throw new CAcException(9, "部門構成", "総勘定元帳");
            else if (comp == txtHeaderKamoku)  throw new CAcException(9, "科目"    , "総勘定元帳");
            else if (comp == txtHeaderHKamoku) throw new CAcException(9, "補助科目", "総勘定元帳");
            else if (comp == txtHeaderTorihiki)throw new CAcException(9, "取引先"  , "総勘定元帳");
            else                               throw new CAcException( 3, "日付"    , "総勘定元帳");
        }
        dispData(3, btnHyoji);
        FirstFocusCompo = btnHyoji;
    }
    @Override
    protected int getChoboType() {
        return CChoboInfo.SOKANJO_CHO;
    }
    //Component の初期化
    @Override
    protected void jbInit() throws Exception  {
        super.jbInit();
        pnlFG.setup();
    }
    
    @Override
    protected void this_windowOpened(WindowEvent e) {
        super.this_windowOpened(e);
        if(FirstFocusCompo != null) FirstFocusCompo.requestFocus();
    }
    @Override
    protected void btnF4_actionPerformed(ActionEvent e) {
        // Always drops the row selection, whichever branch runs.
        clearSelectedLine();
        if(CurrentField == txtHeaderKamoku) {
            txtHeaderKamoku.requestFocus();
            showHeaderKamokuTree();
        }
        else super.btnF4_actionPerformed(e);
    }
	@Override
	protected CAcRefText getHeaderKamokuObject() {
		return new CAcRefText(true);
	}
    protected void showHeaderKamokuTree() {
        CHKamokuTreeDlg objDlg =
        new CHKamokuTreeDlg(this, txtHeaderKamoku, HeaderSttDate, true, resizer==null ? null : (CResizer)resizer.clone());
        objDlg.setBumonRestrict(MySumBumonCDs, false);
        objDlg.KamokuRec = (CKamokuRec)txtHeaderKamoku.getRefRec();
        objDlg.Show();
        // Cancelling leaves every header field unchanged.
        if(objDlg.isCanceled()) return;
        setTextHeaderKamoku(objDlg.KamokuRec, objDlg.HojokamokuRec);
    }
    protected void setTextHeaderKamoku(CKamokuRec KmkRec, CHojokamokuRec HKmkRec) {
        // A null account leaves the header as it is.
        if(KmkRec != null) {
            txtHeaderKamoku.setRefRec  (KmkRec);
            // Field texts come straight from HyojiMeisho on each record.
            txtHeaderKamoku.setText    (KmkRec.HyojiMeisho);
            setHeaderKamoku(KmkRec);
            setHeaderHojoBumonToriEnabled(KmkRec, HKmkRec);
            settxtHeaderBumon(null);
            setDefBumonOnHeaderBumon();
            if(!hasTorihiki(KmkRec, HKmkRec))
                settxtHeaderTorihiki(null);
            // A picked sub-account takes the focus; with none, the sub-account field is emptied
            // and the focus returns to the account field.
            if(HKmkRec != null) {
                txtHeaderHKamoku.setRefRec  (HKmkRec);
                txtHeaderHKamoku.setText    (HKmkRec.HyojiMeisho);
                setHeaderHKamoku(HKmkRec);
                txtHeaderHKamoku.requestFocus();
            }
            else {
                txtHeaderHKamoku.setRefRec  (null);
                txtHeaderHKamoku.setText    ("");
                setHeaderHKamoku(null);
                txtHeaderKamoku.requestFocus();
            }
            setHeaderBumon(null);
            // The default department is reapplied only if the account has departments on
            // HeaderSttDate, and the screen is cleared last.
            if(KmkRec.hasBumon(HeaderSttDate))
                setDefBumonOnHeaderBumon();
            setClearScreen();
        }
    }
    protected void dispKurikosi() {
        dispContents(0);
        IsHyoji = true;
    }
    @Override
    protected void btnF11_actionPerformed() {
		// Only hasHojokamoku is checked here, so an account with sub-accounts always prints by
		// sub-account, even when the all-sub-accounts ID is chosen.
		if ( HeaderKamoku != null
				&& ((CKamokuRec)HeaderKamoku).hasHojokamoku() ) {
			super.runPrintFrm( "AcPrint.CPHojomotoChoSegmentFrm");
		}
		else super.runPrintFrm( "AcPrint.CPSokanjoMotochoSegmentFrm");
    }
    protected long getMyHelpTopic() {
        return 1010010010103L;
    }
}
