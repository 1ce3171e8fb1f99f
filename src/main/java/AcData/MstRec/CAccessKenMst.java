/*
 * An access-rights master record whose only extra field is Kenris. The record is copied, turned
 * into a CAccessKenRec, and written to or read from xml, and each of these steps hands the common
 * fields to CMstRec first.
 */
package AcData.MstRec;

import CmData.CAcException;
import CmData.CAccessKenRec;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * Accessアクセス権レコードです。
 *
 *
 */
public class CAccessKenMst extends CMstRec {
	private static final long serialVersionUID = 1L;

	public String Kenris;

public Object clone() {
	CAccessKenMst dest = new CAccessKenMst();

	dest.setAll(this);


	return dest;
}

public void setAll(CAccessKenMst src) {
	super.setAll(src);

	Kenris = src.Kenris;
}

public CRefRec createRefRec() {
	CAccessKenRec dest = new CAccessKenRec();

	super.setRefRec(dest);

	dest.Kenris = Kenris;

	return dest;
}

public boolean writeXmlContents(Writer writer) throws CAcException {
	if(!super.writeXmlContents(writer))
		return false;

	CXmlIO.writeXml(writer, "Kenris", Kenris);

	return true;
}

public boolean onReadXmlContents(CXmlHolder holder) {
	// Base-class elements are handled first; only names the base class does not accept are checked
	// against Kenris.
	if(super.onReadXmlContents(holder))
		return true;

	if(holder.name.equals("Kenris")) {
		Kenris = (String)holder.obj;
	} else
		return false;
	return true;
}

}
