/*
 * Request command that pairs a string command with a CHoujinGaikyoInfo. Both are fixed at
 * construction and read through getters, and the constructor passes a fixed int code to
 * CActionCommand.
 */
package AcData;

import CmData.CActionCommand;

/**
 * 
 * 法人概況Infoを操作するComクラス
 * 
 */
public class CActHoujinGaikyoInfoCom extends CActionCommand {
	private static final long serialVersionUID = 1L;

	private String m_command;

	private CHoujinGaikyoInfo m_houjinGaikyoInfo;

	/**
	 * 法人概況Infoコマンドクラスを生成します。
	 * 
	 * @param command
	 *            コマンド
	 * @param gaikyoInfo
	 *            法人概況インフォ
	 */
	public CActHoujinGaikyoInfoCom(String command,
			CHoujinGaikyoInfo gaikyoInfo) {
		super(1048576);
		m_command = command;
		m_houjinGaikyoInfo = gaikyoInfo;
	}

	/**
	 * コマンドの取得
	 * 
	 * @return コマンド
	 */
	public String getCommand() {
		return m_command;
	}

	/**
	 * 法人概況Infoの取得
	 * 
	 * @return　法人概況Info
	 */
	public CHoujinGaikyoInfo getHoujinGaikyoInfo() {
		return m_houjinGaikyoInfo;
	}

	/**
	 * 文字列の取得
	 * 
	 * @return 文字列
	 */
	@Override
	public String toString() {
		StringBuffer str = new StringBuffer();

		str.append(super.toString());
		// Only the command string is appended after the parent's text and a tab, and the info
		// object is left out. A null command prints as "null" through string concatenation.
		str.append("\t" + "ｺﾏﾝﾄﾞ = " + m_command);

		return str.toString();
	}

}
