/*
 * Runs a general-ledger screen. The full constructor copies the header and detail selections into
 * the header fields and validates them. If validation fails it throws a CAcException tied to the
 * failing field; otherwise it shows the data at once and keeps btnHyoji as the control to focus
 * when the window opens. F4 on the account field opens an account tree, and the account chosen
 * there flows through setTextHeaderKamoku, which rebuilds the dependent header fields. F11 picks a
 * print frame from the chosen account and sub-account.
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

public class CChoboSoukanjoMotoFrm extends CChoboFrm2 {
    private static final long serialVersionUID = 1L;
    /**
     * Set only by the full constructor, so after the no-arg constructor the window opens without
     * moving focus.
     */
    private JComponent FirstFocusCompo = null;
    public CChoboSoukanjoMotoFrm() throws CAcInstanceException {
        super(true);
    }
    public CChoboSoukanjoMotoFrm(CSelInfo sinfoHeader, CSelInfo sinfoDetail,
                             int ipgno, CResizer ojfResizer) throws CAcException {
        super(sinfoHeader, ipgno, true, ojfResizer);
        setHeaderFromSelInfo(sinfoHeader);
        setHeaderFromDetailSelInfo(sinfoDetail);
        JComponent comp = checkHeaderItems(false);
        // A non-null result is the header field that failed the check. Any component other than
        // the four listed falls to the date case, and every failure ends construction before
        // dispData runs.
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
        // The selected line is cleared before either branch runs, so F4 always drops the current
        // row selection.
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
        objDlg.setNeedSonotaHojo(MenuFrm.useSonotaHojo());
        objDlg.Show();
        // If the dialog is cancelled, the header is left as it was.
        if(objDlg.isCanceled()) return;
        setTextHeaderKamoku(objDlg.KamokuRec, objDlg.HojokamokuRec);
    }
    protected void setTextHeaderKamoku(CKamokuRec KmkRec, CHojokamokuRec HKmkRec) {
        // A null account is ignored, so nothing in the header changes.
        if(KmkRec != null) {
            txtHeaderKamoku.setRefRec  (KmkRec);
            txtHeaderKamoku.setText    (getDispHyojiMeisho(KmkRec));
            setHeaderKamoku(KmkRec);
            setHeaderHojoBumonToriEnabled(KmkRec, HKmkRec);
            settxtHeaderBumon(null);
            setDefBumonOnHeaderBumon();
            // The trading partner is cleared only when the new account and sub-account pair has
            // none.
            if(!hasTorihiki(KmkRec, HKmkRec))
                settxtHeaderTorihiki(null);
            // Focus goes to the sub-account field when one was picked, and back to the account
            // field otherwise.
            if(HKmkRec != null) {
                txtHeaderHKamoku.setRefRec  (HKmkRec);
                txtHeaderHKamoku.setText    (getDispHyojiMeisho(HKmkRec));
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
            // The department is cleared, and its default is applied again only when the account
            // has departments on HeaderSttDate. setClearScreen runs last, after every header field
            // is settled.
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
		// For example, an account with sub-accounts and no sub-account chosen prints by
		// sub-account. Choosing the all-sub-accounts ID, or an account with no sub-accounts,
		// prints the general ledger.
		if ( HeaderKamoku != null
				&& ((CKamokuRec)HeaderKamoku).hasHojokamoku()
				&& !(HeaderHKamoku!=null && ((CHojokamokuRec)HeaderHKamoku).ID.equals(CHojokamokuRec.getSubeteID())) ){
			super.runPrintFrm( "AcPrint.CPHojomotoChoFrm");
		}
		else super.runPrintFrm( "AcPrint.CPSokanjoMotochoFrm");
    }
    protected long getMyHelpTopic() {
        return 1010010010103L;
    }
}
