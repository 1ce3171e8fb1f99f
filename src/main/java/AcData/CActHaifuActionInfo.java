/*
 * Response object carrying one count, taken from the constructor argument, in the public
 * DenpyoMaisu field.
 */
package AcData;

import CmData.CActionInfo;

/**
 * 配賦処理応答情報
 *
 */
public class CActHaifuActionInfo extends CActionInfo {

	/** serialVersionUID */
	private static final long serialVersionUID = 1L;

	/** 伝票枚数      */
	public int DenpyoMaisu;

	/**
	 * コンストラクタ
	 *
	 * @param	denpyojuryoCnt		伝票受領件数
	 */
	public CActHaifuActionInfo(int denpyojuryoCnt) {
		this.DenpyoMaisu = denpyojuryoCnt;
	}
}
