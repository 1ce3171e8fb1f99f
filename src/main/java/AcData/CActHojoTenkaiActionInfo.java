package AcData;

import AcData.MstRec.CHojoTenkaiInfo;

import CmData.CActionInfo;

/**
 * 補助科目展開：補助科目展開応答
 *
 */
public class CActHojoTenkaiActionInfo extends CActionInfo {
	private static final long serialVersionUID = 1L;

	/**
	 * 補助マスタ情報
	 */
	private CHojoTenkaiInfo mHojoTenkaiInfo;

	/**
	 * 履歴番号
	 */
	private long mRirekiNo;

	/**
	 * 補助マスタ情報取得
	 *
	 * @return 補助マスタ情報
	 */
	public CHojoTenkaiInfo getHojoTenkaiInfo() {
		// Null until setHojoTenkaiInfo is called.
		return mHojoTenkaiInfo;
	}

	/**
	 * 補助マスタ情報保存
	 *
	 * @param hojoTenkaiInfo 補助マスタ情報
	 */
	public void setHojoTenkaiInfo(CHojoTenkaiInfo hojoTenkaiInfo) {
		mHojoTenkaiInfo = hojoTenkaiInfo;
	}

	/**
	 * 履歴番号設定
	 * @param rirekiNo 履歴番号
	 */
	public void setRirekiNo(long rirekiNo) {
		mRirekiNo = rirekiNo;
	}

	/**
	 * 履歴番号取得
	 * @return 履歴番号
	 */
	public long getRirekiNo() {
		// Zero until setRirekiNo is called.
		return mRirekiNo;
	}


}
