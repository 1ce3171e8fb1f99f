/*
 * Base frame for master and import screens; Refresh reloads the reference masters behind a wait
 * display and reports a failure to the user.
 */
package AcMst;

import AlnoVel.CAcWait;
import AlnoVel.CMsgBox;

import AcData.CRefTables;

import CmData.CAcException;

import CmEntry.CmEntryFrm;

import java.awt.Component;

import javax.swing.JComponent;

/**
 * マスタ・取込み系画面の基本フレームです。入力画面の基本フレームに、
 * 最初の入力項目と参照マスタの更新を加えます。
 */
public class CAcMstFrm extends CmEntryFrm {
	private static final long serialVersionUID = 1L;

	/**
	 * 画面を開いたとき・リセットしたときに最初に入力する項目（派生クラスで設定）
	 */
	protected JComponent getFirstCompo() {
		return getCurrentCompo();
	}

	//
	// *************************
	// * マスタ更新
	//
	/**
	 * サーバから最新の参照マスタを読み直します。
	 */
	protected void Refresh() {
		refreshMasters(this);
	}

	/**
	 * 参照マスタを読み直し、失敗したらその旨を画面に示す（CAcMstFrm2 と共通）
	 */
	static void refreshMasters(Component owner) {
		// A one-element array lets the anonymous execute() hand back its exception, since captured
		// locals must be effectively final; the message is shown after go() with owner as parent.
		final CAcException[] refreshEx = new CAcException[1];
		new CAcWait(null, "マスタ更新中", null) {
			public void execute() {
				try {
					CRefTables.Refresh();
				} catch (CAcException e) {
					refreshEx[0] = e;
				}
			}
		}.go();

		if (refreshEx[0] != null) {
			CMsgBox.show(owner, refreshEx[0]);
		}
	}
}
