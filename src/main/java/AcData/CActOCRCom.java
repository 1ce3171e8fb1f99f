/*
 * OCR request command holding a command string and a slip code. Both are set only in the
 * constructor, read through getters, and appended by toString for logging.
 */
package AcData;

import CmData.CActionCommand;

public class CActOCRCom extends CActionCommand {

	private static final long serialVersionUID = 1L;
    // コマンド
	private String m_command;

	// 伝票CD
	private long m_denpyocd; 

	public CActOCRCom(String command, long denpyocd) {
		// Passes this command's fixed ID to the base command.
		super(117440512);
		this.m_command	= command;
		this.m_denpyocd	=  denpyocd;
	}
	
	public String getCommand() {
		return m_command;
	}

	public long getDenpyoCd() {
		return m_denpyocd;
	}

	@Override
	public String toString() {
		return super.toString() +		
				"\t" + "ｺﾏﾝﾄﾞ = " + this.m_command + 
				"\t" + "DENPYOCD = " + String.valueOf(m_denpyocd);
	}

}// End class: CActOCRCom
