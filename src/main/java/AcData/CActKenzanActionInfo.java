package AcData;

import CmData.CActionInfo;

/**
 * 検算処理応答情報
 *
 */
public class CActKenzanActionInfo extends CActionInfo {

	/** serialVersionUID */
	private static final long serialVersionUID = 1L;

	/** 処理実行結果メッセージ */
	public String mResult;
}
