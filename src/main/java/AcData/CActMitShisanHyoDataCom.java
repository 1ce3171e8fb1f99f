/*
 * Request command carrying a CAcNendo and an int month sequence in public fields; the constructor
 * passes a fixed int code to CActionCommand.
 */
package AcData;

import AcData.MstRec.CAcNendo;

import CmData.CActionCommand;

import java.io.Serializable;

/**
 * 試算表データを連携で取る際のコマンド
 */
public class CActMitShisanHyoDataCom extends CActionCommand implements Serializable {

	private static final long serialVersionUID = 1L;

	// 処理対象会計年度
	public CAcNendo m_nendo;
	public int m_monthSeq;

	/**
	 * 試算表データ取得コマンドを生成します。
	 *
	 */
	public CActMitShisanHyoDataCom() {
		super(983040);
	}

}
