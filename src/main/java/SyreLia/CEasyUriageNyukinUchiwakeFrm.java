/*
 * Defines the entry window for the breakdown of a sales-and-receipt slip, as a specialization of
 * CEasyInOutUchiwakeFrm. The constructor hands the array, the record and the resizer straight to
 * the superclass. resetProperties sets the window title, the two section captions and the absolute
 * bounds of the sub-panels and of the total and fee rows. addComponents builds the container tree:
 * the content pane holds pnlFG, which holds the body panel pnlBdFGSub and the header panel
 * pnlHdFGSub, and the body panel holds the sales-breakdown panel and the receipt-breakdown panel.
 * The bounds set in resetProperties are relative to whichever parent addComponents gives each
 * component.
 */
package SyreLia;

import AlnoVel.CResizer;

import AcData.CAcMotherArray;
import AcData.CEasyRec;

import CmData.CAcException;

import java.awt.Rectangle;

/**
 * 売上入金の内訳を入力する画面
 *
 */
public class CEasyUriageNyukinUchiwakeFrm extends CEasyInOutUchiwakeFrm {

	private static final long serialVersionUID = 1L;

	public CEasyUriageNyukinUchiwakeFrm(CAcMotherArray a_Arr, CEasyRec a_rec, CResizer a_resize) throws CAcException {
    	super(a_Arr, a_rec, a_resize);
    }

	@Override
	public void resetProperties() {
        this.setTitle("売上と入金の内訳");
		lbl1.setText("売上内訳");
		lbl101.setText("入金内訳");
        // The sales panel runs from y=10 to 161 (10+151) and the receipt panel from y=180 to 347
        // (180+167), leaving a 19-pixel gap between them.
        pnlBdFGSub1.setBounds(new Rectangle(15, 10, 774, 151));
        pnlBdFGSub2.setBounds(new Rectangle(15, 180, 774, 167));

        // Sales total row at y=114: the columns sit side by side with no gap, lbl8 at 108–210,
        // amount 211–306, tax 306–454, lblHinSoukei 454–504 and lblHinSoukn 504–644.
        lbl8.setBounds(new Rectangle(108, 114, 102, 20));

        lblHinSumkn.setBounds(new Rectangle(211, 114, 95, 20));
        lblHinSumZeikn.setBounds(new Rectangle(306, 114, 148, 20));
        lblHinSoukei.setBounds(new Rectangle(454, 114, 50, 20));
        lblHinSoukn.setBounds(new Rectangle(504, 114, 140, 20));

        // The fee row sits at y=113 inside the receipt panel, because addComponents adds these
        // fields to pnlBdFGSub2. Its columns line up with the total rows: amount at 210, tax code
        // at 306 to 357, tax at 358, summary at 454 and department at 645 to 747.
        lblShiharaiTesuryo.setBounds(new Rectangle(5, 115, 103, 17));
        txtTesukn.setBounds(new Rectangle(210, 113, 95, 20));
        cmbTesuZeikbn.setBounds(new Rectangle(306, 113, 51, 20));
        txtTesuZeikn.setBounds(new Rectangle(358, 113, 95, 20));
        txtTesuTekiyo.setBounds(new Rectangle(454, 113, 190, 20));
        txtTesuBumon.setBounds(new Rectangle(645, 113, 102, 20));

        // The receipt total row at y=135 starts just below the fee row, which ends at 113+20=133.
        // Its amount, tax and total columns repeat the x positions used by the sales total row at
        // 114.
        lbl105.setBounds(new Rectangle(108, 135, 102, 20));

        lblKinSumkn.setBounds(new Rectangle(211, 135, 95, 20));
        lblKinSumZeikn.setBounds(new Rectangle(306, 135, 148, 20));
        lblKinSoukei.setBounds(new Rectangle(454, 135, 50, 20));
        lblKinSoukn.setBounds(new Rectangle(504, 135, 140, 20));
        // lblSagaku spans 646 to 748, so it sits under the fee department field at 645 to 747.
        lblSagaku.setBounds(new Rectangle(646, 135, 102, 20));
	}

	@Override
	public void addComponents() {
        // Every add passes null constraints. The nesting decides which coordinates each setBounds
        // uses: txtTesukn at (210,113) lies inside pnlBdFGSub2, so it appears 180+113=293 pixels
        // down from the top of pnlBdFGSub.
        contentPane.add(pnlFG, null);
        pnlFG.add(pnlBdFGSub, null);
        pnlBdFGSub.add(pnlBdFGSub1, null);
        pnlBdFGSub1.add(txthinkamoku, null);
        pnlBdFGSub1.add(txthinhkamoku, null);
        pnlBdFGSub1.add(txthinmokukn, null);
        pnlBdFGSub1.add(cmbhinzeikbn, null);
        pnlBdFGSub1.add(txthinzeikbn, null);
        pnlBdFGSub1.add(txthinzeikn, null);
        pnlBdFGSub1.add(txthintekiyo, null);
        pnlBdFGSub1.add(txthinbumon, null);
        pnlBdFGSub1.add(bodyScrollBar1, null);
        pnlBdFGSub1.add(DummyItem, null);
        pnlBdFGSub1.add(lbl1, null);
        pnlBdFGSub1.add(lbl2, null);
        pnlBdFGSub1.add(lbl3, null);
        pnlBdFGSub1.add(lbl4, null);
        pnlBdFGSub1.add(lbl5, null);
        pnlBdFGSub1.add(lbl8, null);
        pnlBdFGSub1.add(lbl6, null);
        pnlBdFGSub1.add(lblHinSumkn, null);
        pnlBdFGSub1.add(lblHinSumZeikn, null);
        pnlBdFGSub1.add(lblHinSoukei, null);
        pnlBdFGSub1.add(lblHinSoukn, null);
        // The receipt panel is attached to the body panel only after the sales panel and all of
        // its children have been added.
        pnlBdFGSub.add(pnlBdFGSub2, null);
        pnlBdFGSub2.add(txtkinkamoku, null);
        pnlBdFGSub2.add(txtkinhkamoku, null);
        pnlBdFGSub2.add(txtkinshukn, null);
        pnlBdFGSub2.add(cmbkinzeikbn, null);
        pnlBdFGSub2.add(txtkinzeikbn, null);
        pnlBdFGSub2.add(txtkinzeikn, null);
        pnlBdFGSub2.add(txtkintekiyo, null);
        pnlBdFGSub2.add(txtkinbumon, null);
        pnlBdFGSub2.add(bodyScrollBar2, null);
        // The fee amount, tax code, tax, summary and department fields belong to the receipt
        // panel, not to the sales panel.
        pnlBdFGSub2.add(txtTesukn, null);
        pnlBdFGSub2.add(cmbTesuZeikbn, null);
        pnlBdFGSub2.add(txtTesuZeikbn, null);
        pnlBdFGSub2.add(txtTesuZeikn, null);
        pnlBdFGSub2.add(txtTesuTekiyo, null);
        pnlBdFGSub2.add(txtTesuBumon, null);
        pnlBdFGSub2.add(lbl101, null);
        pnlBdFGSub2.add(lbl102, null);
        pnlBdFGSub2.add(lbl103, null);
        pnlBdFGSub2.add(lbl104, null);
        pnlBdFGSub2.add(lbl105, null);
        pnlBdFGSub2.add(lblShiharaiTesuryo, null);
        pnlBdFGSub2.add(lblKinSumkn, null);
        pnlBdFGSub2.add(lblKinSumZeikn, null);
        pnlBdFGSub2.add(lbl111, null);
        pnlBdFGSub2.add(lbl110, null);
        pnlBdFGSub2.add(lblKinSoukei, null);
        pnlBdFGSub2.add(lblKinSoukn, null);
        pnlBdFGSub2.add(lblSagaku, null);
        // The header panel is a sibling of the body panel under pnlFG. It holds the slip-level
        // fields and their captions.
        pnlFG.add(pnlHdFGSub, null);
        pnlHdFGSub.add(btnFusen, null);
        pnlHdFGSub.add(txtDendt, null);
        pnlHdFGSub.add(txtTorihikisaki, null);
        pnlHdFGSub.add(txtKanno, null);
        pnlHdFGSub.add(txtDenpyoTekiyo, null);
        pnlHdFGSub.add(txtDenpyoBumon, null);
        pnlHdFGSub.add(lblB, null);
        pnlHdFGSub.add(lblA, null);
        pnlHdFGSub.add(lblC, null);
        pnlHdFGSub.add(lblD, null);
        pnlHdFGSub.add(lblE, null);
        // DummyItem is part of the sales panel, but it is hidden and set as not editable right
        // after being added.
        DummyItem.setVisible(false);
        DummyItem.setAcEditable(false);
	}

	/**
	 * Returns a fixed help topic identifier for this window.
	 */
	protected long getMyHelpTopic(){
	    return 10070011L;
	}
	
}
