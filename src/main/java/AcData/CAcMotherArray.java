/*
 * Abstract base for server-backed arrays: subclasses supply the keep-alive and sticky-note writes,
 * and tax rounding defaults to the current fiscal year's setting.
 */
package AcData;

import CmData.CAcException;
import CmData.CXmlIO;

/**
 * 伝票・帳簿・かんたん入力の配列に共通の基底クラス
 */
public abstract class CAcMotherArray extends CXmlIO {

	private static final long serialVersionUID = 1L;

	/** サーバとの接続を維持する */
	public abstract boolean hello();

	/** 付箋を書き込む（または削除する） */
	public abstract void writeFusen(CFusenRec fusen, int mode) throws CAcException;

	/** 消費税の端数処理（既定は当期の設定） */
	public int getZeiMarume() {
		return CAcNendoInfo.getAcNendoInfo().getCurrentNendo().ZeiMarume;
	}
}
