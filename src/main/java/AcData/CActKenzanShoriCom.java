/*
 * Request command whose only payload is a public CSelInfo; the constructor passes a fixed int code
 * to CActionCommand.
 */
package AcData;

import CmData.CActionCommand;

/**
 * 検算処理要求コマンド
 *
 */
public class CActKenzanShoriCom extends CActionCommand {

    /** serialVersionUID */
	private static final long serialVersionUID = 1L;

	/** 選択情報          */
	public CSelInfo mSelInfo;

	/**
	 * コンストラクタ
	 */
	public CActKenzanShoriCom() {
		super(50331648);
	}
}
