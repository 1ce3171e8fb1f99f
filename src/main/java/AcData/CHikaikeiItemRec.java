/*
 * Adds no fields of its own: clone, setAll and the XML methods all defer to CRefRec, so reading
 * accepts only the elements the base accepts and returns false for the rest.
 */
package AcData;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

public class CHikaikeiItemRec extends CRefRec {

	private static final long serialVersionUID = 1L;

	@Override
	public Object clone() {
		CHikaikeiItemRec ref = new CHikaikeiItemRec();
		ref.setAll(this);
		return ref;
	}

	public void setAll(CRefRec rec) {
		super.setAll(rec);
	}

	@Override
	public boolean writeXmlContents(Writer writer) throws CAcException {
		if(!super.writeXmlContents(writer)) return false;
		return true;
	}

	@Override
	public boolean onReadXmlContents(CXmlHolder holder) {
		if(super.onReadXmlContents(holder)) return true;
		return false;
	}
}
