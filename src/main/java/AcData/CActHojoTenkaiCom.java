/*
 * Request command that carries a short operation code, one of the four COMMAND_ constants, with a
 * CHojoTenkaiInfo given at construction and a CSelInfo that may be set later. The constructor also
 * passes a fixed int code to CActionCommand. toString turns the operation code into a label and
 * appends the selection info when it is present.
 */
package AcData;

import AcData.MstRec.CHojoTenkaiInfo;

import CmData.CActionCommand;

/**
 * 補助科目展開：補助科目展開要求
 *
 */
public class CActHojoTenkaiCom extends CActionCommand {
	private static final long serialVersionUID = 1L;

	/**
	 * command
	 */
	private short mCommand;

	/**
	 * 補助マスタ情報
	 */
	private CHojoTenkaiInfo mHojoTenkaiInfo;

	/**
	 * 選択情報
	 */
	private CSelInfo mCSelInfo;

	/**
	 * コマンド：参照【通常】
	 */
	public static final short COMMAND_READ = 101;

	/**
	 * コマンド：参照【連携】
	 */
	public static final short COMMAND_READRENKEI = 102;

	/**
	 * コマンド：更新【通常】
	 */
	public static final short COMMAND_UPDATE = 103;

	/**
	 * コマンド：更新【連携】
	 */
	public static final short COMMAND_UPDATERENKEI = 104;

	/**
	 * コンストラクタ
	 * @param command コマンド
	 * @param mHojoTenkaiInfo 補助マスタ情報
	 */
	public CActHojoTenkaiCom(short command, CHojoTenkaiInfo mHojoTenkaiInfo) {
		super(10485760);
		// Any short is accepted here; a value outside the four constants shows up only in
		// toString, as the default label.
		this.mCommand = command;
		this.mHojoTenkaiInfo = mHojoTenkaiInfo;
	}

	/**
	 * コマンド取得
	 * @return コマンド
	 */
	public short getCommand() {
		return mCommand;
	}

	/**
	 * 補助マスタ情報を取得
	 *
	 * @return 補助マスタ情報
	 */
	public CHojoTenkaiInfo getHojoTenkaiInfo() {
		return mHojoTenkaiInfo;
	}

	/**
	 * 選択情報設定
	 * @param mCSelInfo 選択情報
	 */
	public void setSelinfo(CSelInfo mCSelInfo) {
		this.mCSelInfo = mCSelInfo;
	}

	/**
	 * 選択情報取得
	 * @return 選択情報
	 */
	public CSelInfo getSelInfo() {
		return mCSelInfo;
	}

	/**
	 * 文字列の取得
	 *
	 * @return 文字列
	 */
	@Override
	public String toString() {
		StringBuffer result = new StringBuffer();

		// Maps the code to its label; for example, 103 (COMMAND_UPDATE) gives "UPDATE通常", and any
		// unlisted value falls to the default branch.
		switch (mCommand) {
		case COMMAND_READ:
			result.append("READ通常");
			break;
		case COMMAND_READRENKEI:
			result.append("READ連携");
			break;
		case COMMAND_UPDATE:
			result.append("UPDATE通常");
			break;
		case COMMAND_UPDATERENKEI:
			result.append("UPDATE連携");
			break;
		default:
			result.append("ｺﾏﾝﾄﾞｴﾗｰ");
			break;
		}

		// Selection info is optional, so without setSelinfo the label ends after the command text.
		if (mCSelInfo != null) {
			result.append("\t" + mCSelInfo.toString());
		}

		// The parent's string comes first, then a tab and the label, giving parent text, tab, for
		// example READ通常, tab, selection text.
		return super.toString() + "\t" + result.toString();
	}

}
