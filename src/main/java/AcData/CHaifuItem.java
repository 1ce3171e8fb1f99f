/*
 * Holds one rule as seven codes (the Moto, Saki and Temp account and sub-account codes plus a
 * HaifuKijun code), each paired with a record field. The codes arrive through onReadXmlContents or
 * by direct assignment, and setup then resolves the records from CRefTables. consistencyCheck, run
 * after setup, blanks any code whose record was not found. writeXmlContents and clone handle only
 * the codes, so setup must be run again on the result of either.
 */
package AcData;

import AcData.MstRec.CAcNendo;

import CmData.CAcException;
import CmData.CXmlIO;

import java.io.Serializable;
import java.io.Writer;

public class CHaifuItem extends CXmlIO implements Serializable {

	public String                    MotoKamokuCd;
	public CKamokuRec                MotoKamokuRec;
	public String                    MotoHojoCd;
	public CHojokamokuRec            MotoHojoRec;
	public String                    SakiKamokuCd;
	public CKamokuRec                SakiKamokuRec;
	public String                    SakiHojoCd;
	public CHojokamokuRec            SakiHojoRec;
	public String                    TempKamokuCd;
	public CKamokuRec                TempKamokuRec;
	public String                    TempHojoCd;
	public CHojokamokuRec            TempHojoRec;
	public String                    HaifuKijunCd;
	public CHaifuKijunRec            HaifuKijunRec;

	private static final long serialVersionUID = 1L;
	/**
	 * Fixed sentinel sub-account code: setup skips the lookup for it, and consistencyCheck keeps
	 * MotoHojoCd when it holds this value.
	 */
	public static String getShiteiNashiHojoCD(){return "9999999999";}
	public static CHojokamokuRec getShiteiNashiHojoRec()
	{
		CHojokamokuRec res = new CHojokamokuRec();
		res.ID = getShiteiNashiHojoCD();
		return res;
	}
	/**
	 * Calls equals on the constant, so a null code returns false instead of throwing.
	 */
	public static boolean isHojoShiteiNashi(String cd)
	{
		return getShiteiNashiHojoCD().equals(cd);
	}

	@Override
	public Object clone()
	{
		// The copy gets the codes only, and its record fields stay null until setup is called on
		// it.
		CHaifuItem res = new CHaifuItem();
		res.setAll(this);
		return res;
	}

	private void setAll(CHaifuItem orig)
	{
		MotoKamokuCd = orig.MotoKamokuCd;
		MotoHojoCd = orig.MotoHojoCd;
		SakiKamokuCd = orig.SakiKamokuCd;
		SakiHojoCd = orig.SakiHojoCd;
		TempKamokuCd = orig.TempKamokuCd;
		TempHojoCd = orig.TempHojoCd;
		HaifuKijunCd = orig.HaifuKijunCd;
	}


	/**
	 * Null and an empty string both count as unset, so one non-empty code among the seven makes
	 * the item non-blank.
	 */
	public boolean isBlank() {
		if( (MotoKamokuCd != null) && (!MotoKamokuCd.equals("")) ) return false;
		if( (MotoHojoCd != null) && (!MotoHojoCd.equals("")) ) return false;
		if( (SakiKamokuCd != null) && (!SakiKamokuCd.equals("")) ) return false;
		if( (SakiHojoCd != null) && (!SakiHojoCd.equals("")) ) return false;
		if( (TempKamokuCd != null) && (!TempKamokuCd.equals("")) ) return false;
		if( (TempHojoCd != null) && (!TempHojoCd.equals("")) ) return false;
		if( (HaifuKijunCd != null) && (!HaifuKijunCd.equals("")) ) return false;
		return true;
	}

	public void setup(CAcNendo kdate)
	{
		MotoKamokuRec = (CKamokuRec)CRefTables.getRawKamoku().get(MotoKamokuCd);
		SakiKamokuRec = (CKamokuRec)CRefTables.getRawKamoku().get(SakiKamokuCd);
		TempKamokuRec = (CKamokuRec)CRefTables.getRawKamoku().get(TempKamokuCd);

		// A sub-account is looked up in the table of its own account code, and only when the code
		// is not the sentinel; when the lookup is skipped, the record field keeps what it held
		// before.
		if( !isHojoShiteiNashi(MotoHojoCd) )
			MotoHojoRec = (CHojokamokuRec)CRefTables.getRawHojokamoku(MotoKamokuCd).get(MotoHojoCd);
		if( ! isHojoShiteiNashi(SakiHojoCd) )
			SakiHojoRec = (CHojokamokuRec)CRefTables.getRawHojokamoku(SakiKamokuCd).get(SakiHojoCd);
		if( (TempHojoCd != null) && (!isHojoShiteiNashi(TempHojoCd)) )
			TempHojoRec = (CHojokamokuRec)CRefTables.getRawHojokamoku(TempKamokuCd).get(TempHojoCd);
		HaifuKijunRec = (CHaifuKijunRec)CRefTables.getRawHaifuKijun().get(HaifuKijunCd);
	}

	public void consistencyCheck() {
		// Runs after setup, because a null record here means the lookup failed. For example, a
		// SakiKamokuCd absent from the account table leaves SakiKamokuRec null, and this turns the
		// code into an empty string.
		if(MotoKamokuRec == null) MotoKamokuCd = "";
		if(SakiKamokuRec == null) SakiKamokuCd = "";
		if(TempKamokuRec == null) TempKamokuCd = "";
		// The exemptions differ: MotoHojoCd survives a null record when it is the sentinel, while
		// SakiHojoCd and TempHojoCd survive when CHojokamokuRec.isSonota accepts them.
		if( (!isHojoShiteiNashi(MotoHojoCd)) && (MotoHojoRec == null) ) MotoHojoCd = "";
		if( (!CHojokamokuRec.isSonota(SakiHojoCd)) && (SakiHojoRec == null) ) SakiHojoCd = "";
		if( (!CHojokamokuRec.isSonota(TempHojoCd)) && (TempHojoRec == null) ) TempHojoCd = "";
		if(HaifuKijunRec == null) HaifuKijunCd = "";
	}

	public boolean writeXmlContents(Writer writer)
	throws CAcException
	{
		// The base contents go first; if they fail, nothing of this item is written and false is
		// returned.
		if(!super.writeXmlContents(writer)) return false;
		writeXml(writer, "MotoKamokuCd", this.MotoKamokuCd);
		writeXml(writer, "MotoHojoCd", this.MotoHojoCd);
		writeXml(writer, "SakiKamokuCd", this.SakiKamokuCd);
		writeXml(writer, "SakiHojoCd", this.SakiHojoCd);
		writeXml(writer, "TempKamokuCd", this.TempKamokuCd);
		writeXml(writer, "TempHojoCd", this.TempHojoCd);
		writeXml(writer, "HaifuKijunCd", this.HaifuKijunCd);
		return true;
	}
	public boolean onReadXmlContents(CXmlHolder holder)
	{
		// Element names match the tags written above, and a name that both the base and this
		// method reject returns false.
		if(super.onReadXmlContents(holder)) return true;
		if(holder.name.equals("MotoKamokuCd")){
			this.MotoKamokuCd = (String)holder.obj;
			return true;
		}
		else if(holder.name.equals("MotoHojoCd")){
			this.MotoHojoCd = (String)holder.obj;
			return true;
		}
		else if(holder.name.equals("SakiKamokuCd")){
			this.SakiKamokuCd = (String)holder.obj;
			return true;
		}
		else if(holder.name.equals("SakiHojoCd")){
			this.SakiHojoCd = (String)holder.obj;
			return true;
		}
		else if(holder.name.equals("TempKamokuCd")){
			this.TempKamokuCd = (String)holder.obj;
			return true;
		}
		else if(holder.name.equals("TempHojoCd")){
			this.TempHojoCd = (String)holder.obj;
			return true;
		}
		else if(holder.name.equals("HaifuKijunCd")){
			this.HaifuKijunCd = (String)holder.obj;
			return true;
		}
		return false;
	}
}
