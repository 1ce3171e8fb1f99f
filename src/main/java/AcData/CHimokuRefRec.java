/*
 * Links an item number to an account code on top of CRefRec, copying and serialising both fields
 * after the base ones.
 */
package AcData;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

public class CHimokuRefRec extends CRefRec {
	
	public int		ItemId;
	public String	KamokuCd;
	
	private static final long serialVersionUID = 1L;

	@Override
	public Object clone() {
		CHimokuRefRec ref = new CHimokuRefRec();
		ref.setAll(this);
		return ref;
	}

	public void setAll(CRefRec rec) {
		super.setAll(rec);
		// The argument must be a CHimokuRefRec, or the cast throws ClassCastException.
		CHimokuRefRec ref = (CHimokuRefRec)rec;
		this.ItemId = ref.ItemId;
		this.KamokuCd = ref.KamokuCd;
	}

	@Override
	public boolean writeXmlContents(Writer writer) throws CAcException {
		if(!super.writeXmlContents(writer)) return false;
		writeXml(writer, "ItemId", this.ItemId);
		writeXml(writer, "KamokuCd", this.KamokuCd);
		return true;
	}

	@Override
	public boolean onReadXmlContents(CXmlHolder holder) {
		if(super.onReadXmlContents(holder)) return true;
		if(holder.name.equals("ItemId")){
			// ItemId expects holder.obj to hold an Integer, while KamokuCd is read as a String.
			this.ItemId = ((Integer)holder.obj).intValue(); return true;
		}
		if(holder.name.equals("KamokuCd")){
			this.KamokuCd = (String)holder.obj; return true;
		}
		return false;
	}
}
