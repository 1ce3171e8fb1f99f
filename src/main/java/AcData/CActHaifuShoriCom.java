/*
 * Request command carrying a selection info object and a byte flag in public fields; the
 * constructor passes a fixed int code to CActionCommand.
 */
package AcData;

import CmData.CActionCommand;

/**
 * 配賦処理要求コマンド
 *
 */
public class CActHaifuShoriCom extends CActionCommand {

    /** serialVersionUID */
	private static final long serialVersionUID = 1L;

	/** 配賦処理選択情報          */
	public CSelInfo mSelInfo;

	/**
	 * コンストラクタ
	 */
	public CActHaifuShoriCom() {
		super(33554432);
	}

	/**	内部取引区分				*/
	public byte mNaibuTorihikiKbn;

}
