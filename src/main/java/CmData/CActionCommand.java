/*
 * Base for commands sent to the server, holding a command type and a sub-command code and writing
 * both to XML ahead of subclass fields.
 */
package CmData;

import java.io.Serializable;
import java.io.Writer;

/**
 * サーバへのアクションコマンドの基底クラス。ActionType がコマンドの種類（実行モード）を表す。
 */
public class CActionCommand extends CXmlIO implements Serializable {

	private static final long serialVersionUID = 1L;

	/** コマンドの種類 */
	public int ActionType;
	/** サブコマンド */
	public int CommandCode;

	/**
	 * @param actionType コマンドの種類
	 */
	public CActionCommand(int actionType) {
		ActionType = actionType;
	}

	public String toString() {
		// Used as a log line that joins the two codes with a tab.
		return "ｱｸｼｮﾝ = " + ActionType + "\t" + "ｺﾏﾝﾄﾞｺｰﾄﾞ = " + CommandCode;
	}

	public boolean writeXmlContents(Writer writer) throws CAcException {
		if (!super.writeXmlContents(writer)) return false;
		writeXml(writer, "ActionType", ActionType);
		writeXml(writer, "CommandCode", CommandCode);
		return true;
	}

	public boolean onReadXmlContents(CXmlHolder holder) {
		// Returning true here means the parent consumed the element, so the names below are never
		// checked for it.
		if (super.onReadXmlContents(holder)) return true;
		if (holder.name.equals("ActionType")) {
			ActionType = ((Integer)holder.obj).intValue();
		} else if (holder.name.equals("CommandCode")) {
			CommandCode = ((Integer)holder.obj).intValue();
		} else {
			return false;
		}
		return true;
	}
}
