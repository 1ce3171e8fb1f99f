/*
 * Runs the same wizard first step under a different window title; all behaviour is inherited.
 */
package SyreLia;

import CmData.CAcInstanceException;

public class CZeiYosokuKoeiFrm extends CZeiYosokuFrm {

	private static final long serialVersionUID = 1L;

	/** 編集画面用コンストラクタ */
	public CZeiYosokuKoeiFrm() throws CAcInstanceException {
	}

	protected String getMyTitle() {
		return "予定財務入力";
	}

}
