/*
 * Master record that adds five fields to CMstRec and copies them in setAll after the superclass
 * fields. XML output writes the superclass content first and then these fields, and reading parses
 * them from the text of holder.obj.
 */
package AcData;

import AcData.MstRec.CAcNendo;
import AcData.MstRec.CMstRec;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

public class CFuzokuMeisaiMst extends CMstRec {
	private static final long serialVersionUID = 1L;

	public int ItemID;
	public int SubItemID;
	public String Kamokucd;
	public int Hyojijun;
	public String DataKb;

	public CFuzokuMeisaiMst() {
	}

	public boolean isBlank() {
		// A record of this type never reports itself as blank.
		return false;
	}

	public Object clone() {
		CFuzokuMeisaiMst dstMst = new CFuzokuMeisaiMst();
		dstMst.setAll(this);
		return dstMst;
	}

	public void setAll(CFuzokuMeisaiMst srcMst) {

		super.setAll(srcMst);
		this.ItemID = srcMst.ItemID;
		this.SubItemID = srcMst.SubItemID;
		this.Kamokucd = srcMst.Kamokucd;
		this.Hyojijun = srcMst.Hyojijun;
		this.DataKb = srcMst.DataKb;
	}

	public CRefRec createRefRec() {
		// No reference record is built; callers receive null.
		return null;
	}

	public void setup(CAcNendo nendo) {
		super.setup(nendo);
	}

	public boolean writeXmlContents(Writer writer) throws CAcException {
		if (!super.writeXmlContents(writer))
			return false;
		writeXml(writer,"ItemID",this.ItemID);
		writeXml(writer,"SubItemID",this.SubItemID);
		writeXml(writer,"Kamokucd",this.Kamokucd);
		writeXml(writer,"Hyojijun",this.Hyojijun);
		writeXml(writer,"DataKb",this.DataKb);
		return true;
	}
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
		// Tags the superclass handles are consumed before these names are checked.
		if (super.onReadXmlContents(holder))
			return true;
		else if (holder.name.equals("ItemID")){
			// Integer.parseInt throws NumberFormatException when the text is not a whole number.
			this.ItemID = Integer.parseInt(holder.obj.toString());
		}
		else if (holder.name.equals("SubItemID")){
			this.SubItemID = Integer.parseInt(holder.obj.toString());
		}
		else if (holder.name.equals("Kamokucd")){
			this.Kamokucd = holder.obj.toString();
		}
		else if (holder.name.equals("Hyojijun")){
			this.Hyojijun = Integer.parseInt(holder.obj.toString());
		}
		else if (holder.name.equals("DataKb")){
			this.DataKb = holder.obj.toString();
		}
		// True is returned for every tag, including names that none of the branches match.
		return true;
	}


}
