package AcData;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * Reference record pairing ItemId with KamokuCd.
 */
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
		CHimokuRefRec ref = (CHimokuRefRec)rec;
		this.ItemId = ref.ItemId;
		this.KamokuCd = ref.KamokuCd;
	}

	@Override
	public boolean writeXmlContents(Writer w) throws CAcException {
		if(!super.writeXmlContents(w)) return false;
		writeXml(w, "ItemId", this.ItemId);
		writeXml(w, "KamokuCd", this.KamokuCd);
		return true;
	}

	@Override
	public boolean onReadXmlContents(CXmlHolder x) {
		if(super.onReadXmlContents(x)) return true;
		if(x.name.equals("ItemId")){
			// Expects the reader to deliver an Integer here, not text. Any other type throws
			// ClassCastException.
			this.ItemId = ((Integer)x.obj).intValue(); return true;
		}
		if(x.name.equals("KamokuCd")){
			this.KamokuCd = (String)x.obj; return true;
		}
		// Unknown names return false so the caller can handle them.
		return false;
	}
}
