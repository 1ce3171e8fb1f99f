/*
 * Reference record for access rights, adding the rights string to the fields of the base reference
 * record and its XML form.
 */
package CmData;

import java.io.Writer;

/**
 * アクセス権の参照レコード。
 */
public class CAccessKenRec extends CRefRec {

	private static final long serialVersionUID = 1L;

	/** 権利の並び */
	public String Kenris;

	public boolean writeXmlContents(Writer writer) throws CAcException {
		if (!super.writeXmlContents(writer)) return false;
		writeXml(writer, "Kenris", Kenris);
		return true;
	}

	public boolean onReadXmlContents(CXmlHolder holder) {
		// The base class is asked first; only names it does not claim are matched here.
		if (super.onReadXmlContents(holder)) return true;
		if (holder.name.equals("Kenris")) {
			Kenris = (String) holder.obj;
			return true;
		}
		return false;
	}
}
