/*
 * Master record for ItemID, Kamokucd and Hyojijun. clone copies through setAll, and the XML
 * methods let CMstRec handle its content first, then write or read these three fields by element
 * name.
 */
package AcData;

import AcData.MstRec.CMstRec;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * Master row linking ItemID to Kamokucd, with Hyojijun.
 */
public class CHimokuMst extends CMstRec {

	public int ItemID;
	public String Kamokucd;
	public int Hyojijun;
	

	private static final long serialVersionUID = 1L;

	@Override
	public Object clone() {
		CHimokuMst ref = new CHimokuMst();
		ref.setAll(this);
		return ref;
	}

	public void setAll(CHimokuMst rec) {
		// Base fields are copied first, so a copy carries the CMstRec state as well as the three
		// fields below.
		super.setAll(rec);
		CHimokuMst ref = rec;
		this.ItemID = ref.ItemID;
		this.Kamokucd = ref.Kamokucd;
		this.Hyojijun = ref.Hyojijun;
	}

	/**
	 * Always reports content, whatever the fields hold.
	 */
	public boolean isBlank() {
		return false;
	}

	@Override
	public CRefRec createRefRec() {
		return null;
	}

	@Override
	public boolean writeXmlContents(Writer writer) throws CAcException {
		// If the base write fails, none of these fields are written.
		if(!super.writeXmlContents(writer)) return false;
		this.writeXml(writer, "ItemID", this.ItemID);
		this.writeXml(writer, "Kamokucd", this.Kamokucd);
		this.writeXml(writer, "Hyojijun", this.Hyojijun);
		return true;
	}

	@Override
	public boolean onReadXmlContents(CXmlHolder holder) {
		if(super.onReadXmlContents(holder)) return true;
		if(holder.name.equals("ItemID")){
			// ItemID and Hyojijun are parsed from text. Non-numeric values throw
			// NumberFormatException.
			this.ItemID = Integer.parseInt(holder.obj.toString());
			return true;
		}
		else if(holder.name.equals("Kamokucd")){
			// Uses toString rather than a cast, so any non-null object the reader delivers is
			// accepted.
			this.Kamokucd = holder.obj.toString();
			return true;
		}
		else if(holder.name.equals("Hyojijun")){
			this.Hyojijun = Integer.parseInt(holder.obj.toString());
			return true;
		}
		// Unknown names return false so the caller can handle them.
		return false;
	}

}
