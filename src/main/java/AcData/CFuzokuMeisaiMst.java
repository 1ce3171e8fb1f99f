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
		// A record of this type is never reported as blank.
		return false;
	}

	public Object clone() {
		CFuzokuMeisaiMst dstMst = new CFuzokuMeisaiMst();
		dstMst.setAll(this);
		return dstMst;
	}

	public void setAll(CFuzokuMeisaiMst srcMst) {

		// Base fields are copied before the ones declared here.
		super.setAll(srcMst);
		this.ItemID = srcMst.ItemID;
		this.SubItemID = srcMst.SubItemID;
		this.Kamokucd = srcMst.Kamokucd;
		this.Hyojijun = srcMst.Hyojijun;
		this.DataKb = srcMst.DataKb;
	}

	public CRefRec createRefRec() {
		// No reference record is built, so callers get null.
		return null;
	}

	public void setup(CAcNendo muched) {
		super.setup(muched);
	}

	public boolean writeXmlContents(Writer stream) throws CAcException {
		// Base fields are written first. A false from the parent stops before these fields are
		// written.
		if (!super.writeXmlContents(stream))
			return false;
		writeXml(stream,"ItemID",this.ItemID);
		writeXml(stream,"SubItemID",this.SubItemID);
		writeXml(stream,"Kamokucd",this.Kamokucd);
		writeXml(stream,"Hyojijun",this.Hyojijun);
		writeXml(stream,"DataKb",this.DataKb);
		return true;
	}
	public boolean onReadXmlContents(CXmlIO.CXmlHolder xmlHolder) {
		// The base class gets the first chance at each element. Numbers are parsed from their
		// text, so non-numeric text throws NumberFormatException. Unrecognised names also return
		// true.
		if (super.onReadXmlContents(xmlHolder))
			return true;
		else if (xmlHolder.name.equals("ItemID")){
			this.ItemID = Integer.parseInt(xmlHolder.obj.toString());
		}
		else if (xmlHolder.name.equals("SubItemID")){
			this.SubItemID = Integer.parseInt(xmlHolder.obj.toString());
		}
		else if (xmlHolder.name.equals("Kamokucd")){
			this.Kamokucd = xmlHolder.obj.toString();
		}
		else if (xmlHolder.name.equals("Hyojijun")){
			this.Hyojijun = Integer.parseInt(xmlHolder.obj.toString());
		}
		else if (xmlHolder.name.equals("DataKb")){
			this.DataKb = xmlHolder.obj.toString();
		}
		return true;
	}


}
