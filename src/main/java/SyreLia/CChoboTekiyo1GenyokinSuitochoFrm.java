/*
 * Runs the cash and deposit ledger screen for a chosen account. The constructor applies the
 * selections, validates the header, and either throws a CAcException naming the failing field or
 * shows the data at once.
 */
package SyreLia;

import AcData.CChoboInfo;
import AlnoVel.CResizer;

import AcData.CSelInfo;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CSjis;

import javax.swing.JComponent;

public class CChoboTekiyo1GenyokinSuitochoFrm  extends CChoboTekiyo1Frm {
    private static final long serialVersionUID = 1L;
    public CChoboTekiyo1GenyokinSuitochoFrm() throws CAcInstanceException {
        super(true);
    }
    public CChoboTekiyo1GenyokinSuitochoFrm(CSelInfo sinfoHeader, CSelInfo sinfoDetail,
                             int ipgno, CResizer ojfResizer) throws CAcException {
        super(sinfoHeader, ipgno, true, ojfResizer);
        setHeaderFromSelInfo(sinfoHeader);
        setHeaderFromDetailSelInfo(sinfoDetail);
        JComponent comp = checkHeaderItems(false);
        // A non-null component is the field that failed. Any field other than the four listed is
        // reported as the date, and nothing is shown afterwards.
        if(comp != null) {
            if      (comp == txtHeaderBumon)   throw new CAcException(9, "部門構成", "出納帳");
            else if (comp == txtHeaderKamoku)  throw new CAcException(9, "科目"    , "出納帳");
            else if (comp == txtHeaderHKamoku) throw new CAcException(9, "補助科目", "出納帳");
            else if (comp == txtHeaderTorihiki)throw new CAcException(9, "取引先"  , "出納帳");
            else                               throw new CAcException( 3, "日付"    , "出納帳");
        }
        dispData(3, btnHyoji);
    }
    
    @Override
    protected int getChoboType() {
        return CChoboInfo.GENYOKIN_SUITO;
    }
    @Override
    protected void setTitleLabels() {
        super.setTitleLabels();
        // Overwrites the base title: the trimmed ChoboInfo.Title, with the suffix appended, is
        // passed through getLabelTitle.
        lblTitle.setText(getLabelTitle(CSjis.AcTrim(ChoboInfo.Title) + "(科目)"));
    }
    //出納帳印刷
    @Override
    protected void btnF11_actionPerformed() {
        // Always uses the same print frame, whatever account is chosen.
        super.runPrintFrm( "AcPrint.CPChoboHyoGenkinYokinFrm");
    }
    
    //ヘルプトピック
    protected long getMyHelpTopic() {
        return 1010010010145L;
    }
}
