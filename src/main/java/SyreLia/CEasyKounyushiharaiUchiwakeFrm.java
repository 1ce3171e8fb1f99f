/*
 * Reuses the two-column breakdown screen of CEasyInOutUchiwakeFrm for a purchase and its payment.
 * The constructor hands every argument to the parent. resetProperties swaps the window title and
 * the two column headings, and addComponents decides which parent components appear and in which
 * panel. The left body panel pnlBdFGSub1 holds the purchase lines, the fee inputs and their
 * totals, while pnlBdFGSub2 holds the payment lines, totals and difference label. The header panel
 * pnlHdFGSub holds the slip-level fields.
 */
package SyreLia;

import AlnoVel.CResizer;

import AcData.CAcMotherArray;
import AcData.CEasyRec;

import CmData.CAcException;

/**
 * 対応仕訳：購入と支払い
 *  -> 購入内訳画面
 *  -> 支払内訳画面
 */
public class CEasyKounyushiharaiUchiwakeFrm extends CEasyInOutUchiwakeFrm{

	private static final long serialVersionUID = 1L;

	/**
	 * All three arguments go unchanged to the parent constructor, which is also where the declared
	 * CAcException can come from.
	 */
	public CEasyKounyushiharaiUchiwakeFrm(CAcMotherArray addSinki, CEasyRec EasyRecData_, CResizer resizer) throws CAcException {
		super(addSinki, EasyRecData_, resizer);
	}

	/**
	 * 表示内容しか変わらない場合用
	 */
	@Override
	public void resetProperties() {
		/** タイトル */
		this.setTitle("購入と支払の内訳");
		/** Labelの表示が変わるだけ */
		this.lbl1.setText("購入内訳");
		// Only these three texts differ from the parent screen, so layout and behaviour stay
		// exactly as the parent builds them.
		this.lbl101.setText("支払内訳");
	}

	/**
	 * addComponentだけ
	 *   親でコンポーネントを表示パネルに追加するメソッド
	 */
	@Override
	public void addComponents() {
		// Four payment-side tax components are hidden before anything is added, so the payment
		// column shows no tax class or tax amount input; lblKinSumZeikn is still added to
		// pnlBdFGSub2 below but stays invisible.
		this.cmbKinZeikbn.setVisible(false);
		this.txtKinZeikbn.setVisible(false);
		this.txtKinZeikn.setVisible(false);
		this.lblKinSumZeikn.setVisible(false);
		// Indentation follows the nesting. pnlFG goes into the content pane, the body panel
		// pnlBdFGSub and header panel pnlHdFGSub go into pnlFG, and the two body sub-panels go
		// into pnlBdFGSub; every add passes a null constraint.
		this.contentPane.add(pnlFG,  null);
		   this.pnlFG.add(pnlBdFGSub,       null);
		      this.pnlBdFGSub.add(pnlBdFGSub1,        null);
		         this.pnlBdFGSub1.add(txthinkamoku,           null);
		         this.pnlBdFGSub1.add(txthinhkamoku,           null);
		         this.pnlBdFGSub1.add(txthinmokukn,          null);
		         this.pnlBdFGSub1.add(cmbhinzeikbn,               null);
		         this.pnlBdFGSub1.add(txthinzeikbn,               null);
		         this.pnlBdFGSub1.add(txthinzeikn,           null);
		         this.pnlBdFGSub1.add(txthintekiyo,            null);
		         this.pnlBdFGSub1.add(txthinbumon,           null);
		         this.pnlBdFGSub1.add(bodyScrollBar1,                 null);
		         // The fee inputs (amount, tax class, tax amount, description, department) are
		         // placed in the purchase panel, beside the purchase lines rather than the payment
		         // lines.
		         this.pnlBdFGSub1.add(txtTesukn,                   null);
		         this.pnlBdFGSub1.add(cmbTesuZeikbn,                    null);
		         this.pnlBdFGSub1.add(txtTesuZeikbn,                    null);
		         this.pnlBdFGSub1.add(txtTesuZeikn,                null);
		         this.pnlBdFGSub1.add(txtTesuTekiyo,                 null);
		         this.pnlBdFGSub1.add(txtTesuBumon,                null);
		         this.pnlBdFGSub1.add(lbl1,                        null);
		         this.pnlBdFGSub1.add(lbl2,                     null);
		         this.pnlBdFGSub1.add(lbl3,                    null);
		         this.pnlBdFGSub1.add(lbl4,                    null);
		         this.pnlBdFGSub1.add(lbl5,                  null);
		         this.pnlBdFGSub1.add(lbl8,              null);
		         this.pnlBdFGSub1.add(lblHinSumkn,                null);
		         this.pnlBdFGSub1.add(lblShiharaiTesuryo,         null);
		         this.pnlBdFGSub1.add(lbl6,       null);
		         this.pnlBdFGSub1.add(lblHinSumZeikn,                null);
		         this.pnlBdFGSub1.add(lblHinSoukei,                null);
		         this.pnlBdFGSub1.add(lblHinSoukn,             null);
		      this.pnlBdFGSub.add(pnlBdFGSub2,       null);
		      this.pnlBdFGSub2.add(txtkinkamoku,                 null);
		      this.pnlBdFGSub2.add(txtkinhkamoku,                 null);
		      this.pnlBdFGSub2.add(txtkinshukn,                    null);
		      this.pnlBdFGSub2.add(cmbkinzeikbn,                    null);
		      this.pnlBdFGSub2.add(txtkinzeikbn,                    null);
		      this.pnlBdFGSub2.add(txtkinzeikn,                    null);
		      this.pnlBdFGSub2.add(txtkintekiyo,                    null);
		      this.pnlBdFGSub2.add(txtkinbumon,                    null);
		      this.pnlBdFGSub2.add(bodyScrollBar2,                    null);
		      this.pnlBdFGSub2.add(lbl101,                    null);
		      this.pnlBdFGSub2.add(lbl102,                    null);
		      this.pnlBdFGSub2.add(lbl103,                    null);
		      this.pnlBdFGSub2.add(lbl104,                    null);
		      this.pnlBdFGSub2.add(lbl105,                    null);
		      this.pnlBdFGSub2.add(lblKinSumkn,                    null);
		      this.pnlBdFGSub2.add(lblKinSumZeikn,                    null);
		      this.pnlBdFGSub2.add(lblKinSoukei,                    null);
		      this.pnlBdFGSub2.add(lblKinSoukn,                    null);
		      // lblSagaku is placed with the payment totals, after the payment sum and grand total
		      // labels.
		      this.pnlBdFGSub2.add(lblSagaku,                    null);
		   this.pnlFG.add(pnlHdFGSub,       null);
		   this.pnlHdFGSub.add(btnFusen,                   null);
		   this.pnlHdFGSub.add(txtDendt,                    null);
		   this.pnlHdFGSub.add(txtTorihikisaki,                    null);
		   this.pnlHdFGSub.add(txtKanno,                    null);
		   this.pnlHdFGSub.add(txtDenpyoTekiyo,                    null);
		   this.pnlHdFGSub.add(txtDenpyoBumon,                    null);
		   this.pnlHdFGSub.add(lblB,                    null);
		   this.pnlHdFGSub.add(lblA,                    null);
		   this.pnlHdFGSub.add(lblC,                    null);
		   this.pnlHdFGSub.add(lblD,                    null);
		   this.pnlHdFGSub.add(lblE,                    null);
	}

	/**
	 * ヘルプトピックの設定
	 */
	protected long getMyHelpTopic(){
		return 10070010L;
	}

}
