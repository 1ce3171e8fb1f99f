/*
 * Response with two separate results: the public int Result, which starts at -1, and a string that
 * only setResult and getResult touch.
 */
package AcData;

import CmData.CActionInfo;

/**
 * 試算表結果Info
 */
public class CActMitShisanHyoDataInfo extends CActionInfo {

	private static final long serialVersionUID = 1L;

	/** 処理結果 */
	public int Result = -1;

	private String StrResult = null;

	/**
	 * 処理結果文字列を設定する。
	 */
	public void setResult(String Result) {
		this.StrResult = Result;
	}

	public String getResult() {
		return StrResult;
	}

}
