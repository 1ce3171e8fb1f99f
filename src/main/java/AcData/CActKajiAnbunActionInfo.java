/*
 * Response object carrying one count, taken from the constructor argument, in the public
 * DenpyoMaisu field.
 */
package AcData;

import CmData.CActionInfo;

/**
 * 家事按分処理応答情報
 *
 */
public class CActKajiAnbunActionInfo extends CActionInfo {

	/** serialVersionUID */
	private static final long serialVersionUID = 1L;

	/** 伝票枚数      */
	public int DenpyoMaisu;

	/**
	 * コンストラクタ
	 *
	 * @param	denpyojuryoCnt		伝票受領件数
	 */
	public CActKajiAnbunActionInfo(int denpyojuryoCnt) {
		this.DenpyoMaisu = denpyojuryoCnt;
	}
}
