/*
 * Request command with a selection info field and two int constants, 1 for the create operation
 * and 9 for the delete operation; the constructor passes a fixed int code to CActionCommand.
 */
package AcData;

import CmData.CActionCommand;

/**
 * 家事按分処理要求コマンド
 *
 */
public class CActKajiAnbunShoriCom extends CActionCommand {

    /** serialVersionUID */
	private static final long serialVersionUID = 1L;

	/** 按分処理実行               */
	public static final int COM_EXECUTE_SAKUSEI = 1;

	/** 按分仕訳削除               */
	public static final int COM_EXECUTE_SAKUJYO = 9;

	/** 家事按分選択情報           */
	public CSelInfo mSelInfo;

	/**
	 * コンストラクタ
	 */
	public CActKajiAnbunShoriCom() {
		super(1879048192);
	}
}
