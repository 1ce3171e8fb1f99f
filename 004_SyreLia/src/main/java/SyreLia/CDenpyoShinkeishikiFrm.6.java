/*
 * Hooks a document-entry form into its base entry form: menu actions are routed to the base form's
 * function-key and button handlers, and key and row-end handling get the row bounds from MyArray.
 * A pair of radio buttons switches the filter between AND and OR, stores the mode in IsAndSqueeze
 * and then re-runs squeeze. MyArray must be assigned before any key or row-end event arrives.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcRadioButton;
import AcData.CDenpyoArray;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

public class CDenpyoShinkeishikiFrm extends CSyreLiaFrm2 {
	/**
	 * Supplies getMinIndex and getMaxIndex, the row bounds passed to the base key and row-end
	 * handling; a null value fails on the first such event.
	 */
	protected CDenpyoArray MyArray;

	//選択伝票表示用の絞り込み条件
	CAcRadioButton radSqueezeAnd = new CAcRadioButton();
	CAcRadioButton radSqueezeOr = new CAcRadioButton();

    //検索条件 (true : AND / false : OR)
    protected boolean IsAndSqueeze = true;

	////////////////////////////////////////////////////////////////////////
	// ***** 各階層共用のイベントハンドラ *****

	/**
	 * 画面キータイプイベント処理
	 */
	protected void this_keyPressed(KeyEvent e) {
		// 基底クラス処理
		super.this_keyPressed(e, MyArray.getMinIndex(), MyArray.getMaxIndex());

		// キーイベントの追加処理
		keyEvent(e);
	}

	///////////////////////////////////////////////////////////////////////////////////////
	//メニューイベントの転送
	protected void meiToroku_actionPerformed(ActionEvent e) {
		// Menu actions pass a null event, so the button handlers they reach must not read it.
		btnF8_actionPerformed(null);
	}
	protected void meiDelete_actionPerformed(ActionEvent e) {
	}
	protected void meiPrint_actionPerformed(ActionEvent e) {
    	// Uses the no-argument F11 overload, while meiFusen uses the overload that takes an event.
    	btnF11_actionPerformed();
	}
	protected void meiRefresh_actionPerformed(ActionEvent e) {
		Refresh();
	}
	protected void meiClose_actionPerformed(ActionEvent e) {
    	btnF12_actionPerformed(null);
	}
	protected void meiCopy_actionPerformed(ActionEvent e) {
    	lineCopy(true);
	}
	protected void meiPaste_actionPerformed(ActionEvent e) {
    	linePaste(true);
	}
	protected void meiTrim_actionPerformed(ActionEvent e) {
    	lineCut(true);
	}
	protected void meiLineIns_actionPerformed(ActionEvent e) {
    	btnF2_actionPerformed(null);
	}
	protected void meiLineDel_actionPerformed(ActionEvent e) {
    	btnF3_actionPerformed(null);
	}
	protected void meiTorikeshi_actionPerformed(ActionEvent e) {
    	btnF7_actionPerformed(null);
	}
	protected void meiFusen_actionPerformed(ActionEvent e) {
    	btnF11_actionPerformed(null);
	}
	protected void meiTeikei_actionPerformed(ActionEvent e) {
    	btnF6_actionPerformed(null);
	}
	protected void meiTorokuDentemp_actionPerformed(ActionEvent e) {
    	// Uses the no-argument F6 overload, unlike meiTeikei, which passes null.
    	btnF6_actionPerformed();
	}

	protected void meiHyoji_actionPerformed(ActionEvent e) {
		// The helper returns the component that should take focus, and focus moves there right
		// away.
		btnHyoji_entered().requestFocus();
	}
	protected void meiKensaku_actionPerformed(ActionEvent e) {
		tgbKensaku_open().requestFocus();
	}
	protected void meiKoushin_actionPerformed(ActionEvent e) {
		btnKoushin_entered().requestFocus();
	}
	protected void meiTsuika_actionPerformed(ActionEvent e) {
		btnTsuika_entered().requestFocus();
	}
	//検索
	protected void meiSqueeze_actionPerformed(ActionEvent e) {
		btnF5_actionPerformed(null);
	}

	protected void meiFusenUp_actionPerformed(ActionEvent e) {
		btnFusenup_actionPerformed(e);
	}
	protected void meiFusenDown_actionPerformed(ActionEvent e) {
		btnFusendown_actionPerformed(e);
	}
	protected void meiHelp_actionPerformed(ActionEvent e) {
    	btnF1_actionPerformed(null);
	}
	protected void meiVersion_actionPerformed(ActionEvent e) {
	}

    /**
     * デフォルト部門項目が変更されたイベント処理(独自分)
     */
	@Override
	protected void meiDefBumon_actionPerformed(ActionEvent e) {
    	super.meiDefBumon_actionPerformed(e);
		// Runs after the base handling, so the form's own default-department step comes second.
		setExDefBumon();
    }

	/**
	 * 入力明細行の制御
	 */
	protected boolean onBodyEndShori(int row, int col) {
		return onBodyEndShori(row, col, MyArray.getMinIndex(), MyArray.getMaxIndex());
	}

	/**
	 * 値変更等のイベント処理
	 */
	@Override
	protected void onChangedShori(SyreLiaEvent event) {
		if (event.Source == radSqueezeAnd) {
			// The mode is stored before squeeze runs, so the re-filter runs after the new mode is
			// recorded.
			IsAndSqueeze = true;
			//選択表示
			squeeze(true);
		} else if (event.Source == radSqueezeOr) {
			IsAndSqueeze = false;
			//選択表示
			squeeze(true);
		}

		// 変更通知対応
		if (event.Index >= 0) {
			setModified(true);
			btnControl();
		}
	}
}
