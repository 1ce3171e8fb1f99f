/*
 * Request command carrying a start date and an end date as public CDateRec fields, null until set;
 * the constructor passes a fixed int code to CActionCommand.
 */
package AcData;

import CmData.CActionCommand;
import CmData.CDateRec;

import java.io.Serializable;

/**
 * 入出金明細取得処理コマンド
 */
public class CActMitNippouCom extends CActionCommand implements Serializable {

	private static final long serialVersionUID = 1L;

	// 日報情報
	public CDateRec SttDate;
	public CDateRec EndDate;

	/**
	 * 入出金明細取得処理コマンドを生成します。
	 *
	 */
	public CActMitNippouCom() {
		super(786432);
	}

}
