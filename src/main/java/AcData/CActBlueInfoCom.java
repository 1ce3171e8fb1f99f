/*
 * Command for blue-return information carrying a command string and an archived string array; both
 * are fixed at construction, and the getter returns the same array reference.
 */
package AcData;

import CmData.CActionCommand;

/**
 * 青色申告情報のアクションコマンド
 *
 */
public class CActBlueInfoCom extends CActionCommand
{

	private static final long serialVersionUID = 1L;

	/**
	 * 命令
	 */
	private String m_command;

    /** 文字列の保存データ */
    private String[] m_archiveStrings;

    /**
     * コンストラクタ
     *
     * @param command 命令
     * @param archiveStrings 文字列の保存データ
     */
    public CActBlueInfoCom(String command, String[] archiveStrings) {
        // The same fixed value goes to CActionCommand whatever command is given.
        super(917504);

        this.m_command = command;
        this.m_archiveStrings = archiveStrings;
    }

    /**
     * 命令の取得
     */
    public String getCommand()
    {
        return m_command;
    }

    /**
     * 文字列の保存データの取得
     */
    public String[] getArchiveStrings() {
        return m_archiveStrings;
    }

    /**
     * 文字化
     */
    public String toString()
    {
        // The archived strings are left out of this text.
        return super.toString() + "\t" + "ｺﾏﾝﾄﾞ = " + this.m_command;
    }
}
