/*
 * Request command whose only payload is a CAcNendoInfo, set directly or through setSelJoken; the
 * constructor passes a fixed negative int code to CActionCommand.
 */
package AcData;

import CmData.CActionCommand;

import java.io.Serializable;

/**
 *
 * 法会系突合応答コマンド
 */
public class CActHoukaiseiCom extends CActionCommand implements Serializable  {

	private static final long serialVersionUID = 1L;

	public CAcNendoInfo acNendo;

	/**
	 * 法会系突合応答コマンドを生成します。
	 *
	 */
	public CActHoukaiseiCom() {
		super(-1073741824);
	}

	public void setSelJoken(CAcNendoInfo pNendo) {
		acNendo = pNendo;
	}

}
