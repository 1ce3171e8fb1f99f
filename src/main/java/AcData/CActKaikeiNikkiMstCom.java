/*
 * Request command with no payload; it only passes a fixed int code to CActionCommand.
 */
package AcData;

import CmData.CActionCommand;

/**
 * 会計日記マスタ取得依頼コマンド
 *
 */
public class CActKaikeiNikkiMstCom extends CActionCommand {

    private static final long serialVersionUID = 1L;

	public CActKaikeiNikkiMstCom() {
		super(8388608);
	}
}
