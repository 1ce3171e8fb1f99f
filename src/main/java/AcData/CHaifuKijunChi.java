/*
 * Holds one destination department code and a long Val, resolves the department record in setup,
 * serialises both through CXmlIO and sorts by Val. The record field is transient and is not copied
 * by clone, so setup is needed again after deserialisation or cloning.
 */
package AcData;

import AcData.MstRec.CAcNendo;

import CmData.CAcException;
import CmData.CXmlIO;

import java.io.Serializable;
import java.io.Writer;

public class CHaifuKijunChi extends CXmlIO implements Serializable, Comparable {

	public String                    HaifuSakiBumoncd;
	public transient	CBumonRec    HaifuSakiBumonRec;
	public long                      Val;

	private static final long serialVersionUID = 1L;

	@Override
	public Object clone()
	{
		CHaifuKijunChi res = new CHaifuKijunChi();
		res.setAll(this);
		return res;
	}

	private void setAll(CHaifuKijunChi orig)
	{
		HaifuSakiBumoncd = orig.HaifuSakiBumoncd;
		Val = orig.Val;
	}

	public boolean isBlank() {
		if(  (HaifuSakiBumoncd != null) && (!HaifuSakiBumoncd.equals("")) ) return false;
		if(  Val != 0) return false;
		return true;
	}

	public void setup(CAcNendo kdate)
	{
		// A Sonota code gets its record from CBumonRec.getSonota instead of a table lookup; other
		// codes, including null, go to the input-department table.
		if((HaifuSakiBumoncd != null)&&(CBumonRec.isSonota(HaifuSakiBumoncd)))
			HaifuSakiBumonRec = CBumonRec.getSonota();
		else
			HaifuSakiBumonRec = (CBumonRec)CRefTables.getRawInpBumon().get(HaifuSakiBumoncd);
	}

	public boolean writeXmlContents(Writer writer)
	throws CAcException
	{
		if(!super.writeXmlContents(writer)) return false;
		writeXml(writer, "HaifuSakiBumoncd", this.HaifuSakiBumoncd);
		writeXml(writer, "Val", this.Val);
		return true;
	}
	public boolean onReadXmlContents(CXmlHolder holder)
	{
		if(super.onReadXmlContents(holder)) return true;
		if(holder.name.equals("HaifuSakiBumoncd")){
			this.HaifuSakiBumoncd = (String)holder.obj;
			return true;
		}
		else if(holder.name.equals("Val")){
			// Val is parsed from the text of holder.obj, so non-numeric text throws
			// NumberFormatException.
			this.Val = Long.parseLong(holder.obj.toString());
			return true;
		}
		return false;
	}
	public int compareTo(Object o) {
		// Returns only -1, 0 or 1, from the sign of the difference, giving ascending order by Val.
		long diff = Val - ((CHaifuKijunChi)o).Val;
		if(diff == 0)return 0;
		if(diff > 0)return 1;
		return -1;
	}
}
