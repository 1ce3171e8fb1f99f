/*
 * Base frame for master screens with detail rows, sharing the master reload of CAcMstFrm through
 * its package-level refreshMasters; MaxMeisai defaults to one row.
 */
package AcMst;

import CmEntry.CmEntryFrm2;

import javax.swing.JComponent;

/**
 * 明細を持つマスタ確認画面の基本フレームです。入力画面の基本フレームに、
 * 最初の入力項目と参照マスタの更新を加えます。
 */
public class CAcMstFrm2 extends CmEntryFrm2 {
	private static final long serialVersionUID = 1L;

	/** 明細の表示行数 */
	protected int MaxMeisai = 1;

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
		CAcMstFrm.refreshMasters(this);
	}
}
