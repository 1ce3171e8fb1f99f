/*
 * Holds the notes and calculation-statement settings of one settlement report record, keyed by an
 * ID built from a four-digit period number, a two-digit start month and an optional two-digit end
 * month. Data enters through onReadXmlContents or setAll and leaves through writeXmlContents, and
 * each of these lets the base record handle its own fields first. clone builds a new record and
 * fills it with setAll, which gives the copy its own arrays and a clone of each element of the two
 * nested vectors. Static helpers work out how many lines the report section may use and check
 * capital-change entries against E-Tax IDs.
 */
package AcData.MstRec;

import AcData.CEtaxItemData;
import AcData.CEtaxItems;
import AcData.CKessanItem;
import AcData.CKessanItemArray;

import CmData.CAcException;
import CmData.CCmConstant;
import CmData.CRefRec;
import CmData.CSjis;
import CmData.CXmlIO;

import java.io.Writer;
import java.util.Vector;

public class CKessanChukiMst extends CMstRec
{
	private static final long serialVersionUID = 1L;

	////////////////////////////////////////////////////////////////////////////////
	public String PlNote;
	public String BsNote;
	public String Hyodai;
	public String NendoMeisho;
	public boolean isSeireki;
	public String Address1;
	public String Address2;
	public String Address3;
	public String KigyoMeisho;
	public String DateFrom;
	public String DateTo;
	public String MishobunItem;
	public String KurikoshiItem;
	/**
	 * ShobunItems and ShobunKins are parallel arrays of ten, where index i pairs a label with an
	 * amount; XML stores them as ShobunItems0 to ShobunItems9 and ShobunKins0 to ShobunKins9.
	 */
	public String[]	ShobunItems = new String[10];
	public long[]ShobunKins		= new long[10];
	public String HokokuNote;
	/**
	 * Only its sign is read by hasRieki, so it chooses the profit or loss labels in
	 * setDefValsForKeisansho.
	 */
	public long MishobunKingaku = 0;
	public int KessanVersion;
	public String KobetsuNote;
	public Vector KessanShihonVec;
	public CKessanEtaxChukiMst[]KessanEtaxChukis;
	public int EtaxVersion;
	public boolean changeEtaxVersion = false;
	public Vector KessanBaseChukiVec;
	public CKessanItemArray KessanItemArray;
	////////////////////////////////////////////////////////////////////////////////

	public static final int KEISANSHO_MAXLINESU = 33;
	public static final int KEISANSHO_BLANKLINESU = 1;// 報告欄 空行

	/////////////////////////////////////////////////////////////////////////////////////////////

	// ID layout: KiNo(4 digits) + start month(2 digits) [+ end month(2 digits)]
	public static String getKiNo(String id)
	{
		// The ID must be at least 4 characters long, or substring throws
		// StringIndexOutOfBoundsException.
		return id.substring(0, 4);
	}

	public static String getTsukisu(String id)
	{
		// Returns the same two characters as getSttTsukisu.
		return id.substring(4, 6);
	}

	public static String getSttTsukisu(String id)
	{
		return id.substring(4, 6);
	}

	public static String getEndTsukisu(String id)
	{
		// Needs an 8-character ID, which only the three-argument setID builds.
		return id.substring(6, 8);
	}

	public void setID(int sttKiNo, int sttTsukisu)
	{
		// The substring getters read fixed offsets, so these parts must come out exactly 4 and 2
		// characters wide.
		String ki = CCmConstant.format(4, sttKiNo);
		String tsuki = CCmConstant.format(2, sttTsukisu);
		ID = ki + tsuki;
		// NumberKey mirrors ID, so the record's sort or lookup key changes whenever the ID is
		// reset.
		NumberKey = ID;
	}

	public void setID(int sttKiNo, int sttTsukisu, int endTsukisu)
	{
		String ki = CCmConstant.format(4, sttKiNo);
		String tsuki = CCmConstant.format(2, sttTsukisu);
		String endTsuki = CCmConstant.format(2, endTsukisu);
		ID = ki + tsuki + endTsuki;
		NumberKey = ID;
	}

	public boolean isTsuuki()
	{
		// A six-character ID from the two-argument setID makes substring(6, 8) throw; an ID ending
		// "0112" gives start 1 and end 12 and so returns true.
		int sttTsukSu = Integer.parseInt(ID.substring(4, 6));
		int endTsukSu = Integer.parseInt(ID.substring(6, 8));
		return sttTsukSu == 1 && endTsukSu == 12;
	}
	
	public boolean hasRieki()
	{
		// Zero counts as profit, so an amount of 0 selects the profit labels.
		return MishobunKingaku>=0;
	}

	public int getYukoKingakuitemCount()
	{
		int count = 0;
		for(int i = 0; i < ShobunItems.length; i++)
		{
			// A row counts if it has a non-empty label or a non-zero amount; labels at 0 and 2
			// plus an amount only at 5 give 3, and the method returns 3 + 2 = 5.
			if((ShobunItems[i] != null && ShobunItems[i].length() > 0) || ShobunKins[i] != 0)
				count++;
		}
		return count+2;
	}

	//////////////////////////////////////////////////////////////////////////////

	public boolean isBlank()
	{
		// Only the base fields and the two notes decide blankness; whitespace-only notes count as
		// empty after AcTrim.
		if(!super.isBlank()) return false;
		if(PlNote != null && !CSjis.AcTrim(PlNote).equals("")) return false;
		if(BsNote != null && !CSjis.AcTrim(BsNote).equals("")) return false;
		return true;
	}

	// -----------------------------------------------------------------------
	public Object clone()
	{
		CKessanChukiMst mst = new CKessanChukiMst();
		mst.setAll(this);
		return mst;
	}

	public void setAll(CKessanChukiMst mst)
	{
		super.setAll(mst);
		PlNote = mst.PlNote;
		BsNote = mst.BsNote;
		Hyodai = mst.Hyodai;
		NendoMeisho = mst.NendoMeisho;
		isSeireki = mst.isSeireki;
		DateFrom = mst.DateFrom;
		DateTo = mst.DateTo;
		Address1 = mst.Address1;
		Address2 = mst.Address2;
		Address3 = mst.Address3;
		KigyoMeisho = mst.KigyoMeisho;
		MishobunItem = mst.MishobunItem;
		KurikoshiItem = mst.KurikoshiItem;
		// New arrays sized to the source's arrays keep the copy's later edits away from the
		// source.
		ShobunItems = new String[mst.ShobunItems.length];
		for(int i = 0; i < mst.ShobunItems.length; i++)
			ShobunItems[i] = mst.ShobunItems[i];
		ShobunKins = new long[mst.ShobunKins.length];
		for(int i = 0; i < mst.ShobunKins.length; i++)
			ShobunKins[i] = mst.ShobunKins[i];
		HokokuNote = mst.HokokuNote;
		MishobunKingaku = mst.MishobunKingaku;
		KessanVersion = mst.KessanVersion;
		KobetsuNote = mst.KobetsuNote;
		// When the source vector is null, this record's vector is left as it was rather than
		// cleared.
		if(mst.KessanShihonVec != null)
		{
			KessanShihonVec = new Vector();
			int siz = mst.KessanShihonVec.size();
			for(int i = 0; i < siz; i++)
				KessanShihonVec.add(((CKessanShihonMst)mst.KessanShihonVec.get(i)).clone());
		}
		EtaxVersion = mst.EtaxVersion;
		if(mst.KessanBaseChukiVec != null)
		{
			KessanBaseChukiVec = new Vector();
			int siz = mst.KessanBaseChukiVec.size();
			for(int i = 0; i < siz; i++)
				KessanBaseChukiVec.add(((CKessanBaseChukiMst)mst.KessanBaseChukiVec.get(i)).clone());
		}
	}

	public CRefRec createRefRec()
	{
		return null;
	}
	// -----------------------------------------------------------------------
	// XML
	// -----------------------------------------------------------------------

	public boolean writeXmlContents(Writer writer)throws CAcException
	{
		// Base fields are written first; if the base write fails, nothing of this record is
		// written.
		if(!super.writeXmlContents(writer)) return false;
		writeXml(writer, "PlNote", PlNote);
		writeXml(writer, "BsNote", BsNote);
		writeXml(writer, "Hyodai", Hyodai);
		writeXml(writer, "NendoMeisho", NendoMeisho);
		writeXml(writer, "DateFrom", DateFrom);
		writeXml(writer, "DateTo", DateTo);
		writeXml(writer, "isSeireki", isSeireki);
		writeXml(writer, "Address1", Address1);
		writeXml(writer, "Address2", Address2);
		writeXml(writer, "Address3", Address3);
		writeXml(writer, "KigyoMeisho", KigyoMeisho);
		writeXml(writer, "MishobunItem", MishobunItem);
		writeXml(writer, "KurikoshiItem", KurikoshiItem);
		// Each array slot gets its own tag with the index appended, and onReadXmlContents recovers
		// the slot by parsing that suffix.
		if(ShobunItems != null)
			for(int i = 0; i < ShobunItems.length; i++)
				writeXml(writer, "ShobunItems" + i, ShobunItems[i]);
		if(ShobunKins != null)
			for(int i = 0; i < ShobunKins.length; i++)
				writeXml(writer, "ShobunKins" + i, ShobunKins[i]);
		writeXml(writer, "HokokuNote", HokokuNote);
		writeXml(writer, "MishobunKingaku", MishobunKingaku);
		writeXml(writer, "KessanVersion", KessanVersion);
		writeXml(writer, "KobetsuNote", KobetsuNote);
		// Vector elements are tagged KessanShihon0, KessanShihon1 and so on; the reader only
		// matches the prefix and appends them in the order they are read.
		if(KessanShihonVec!=null){
			int siz = KessanShihonVec.size();
			for(int i=0; i < siz; i++)
				writeXml(writer, "KessanShihon" + i, (CKessanShihonMst)KessanShihonVec.get(i));
		}
		writeXml(writer, "EtaxVersion", EtaxVersion);
		if(KessanBaseChukiVec!=null)
		{
			int siz = KessanBaseChukiVec.size();
			for(int i = 0; i < siz; i++)
				writeXml(writer, "KessanBaseChuki" + i, (CKessanBaseChukiMst)KessanBaseChukiVec.get(i));
		}
		return true;
	}

	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder)
	{
		// The base record gets the first chance at each tag; true means it was already handled.
		if(super.onReadXmlContents(holder)) return true;

		// Exact names are tested before the prefix cases; the array tags take their index from the
		// text after the 11-character "ShobunItems" or the 10-character "ShobunKins", so
		// "ShobunKins3" fills slot 3, and an index above 9 throws ArrayIndexOutOfBoundsException.
		if(holder.name.equals("PlNote")) PlNote = (String)holder.obj;
		else if(holder.name.equals("BsNote")) BsNote = (String)holder.obj;
		else if(holder.name.equals("Hyodai")) Hyodai = (String)holder.obj;
		else if(holder.name.equals("NendoMeisho")) NendoMeisho = (String)holder.obj;
		else if(holder.name.equals("isSeireki")) isSeireki = Boolean.parseBoolean(holder.obj.toString());
		else if(holder.name.equals("DateFrom")) DateFrom = (String)holder.obj;
		else if(holder.name.equals("DateTo")) DateTo = (String)holder.obj;
		else if(holder.name.equals("Address1")) Address1 = (String)holder.obj;
		else if(holder.name.equals("Address2")) Address2 = (String)holder.obj;
		else if(holder.name.equals("Address3")) Address3 = (String)holder.obj;
		else if(holder.name.equals("KigyoMeisho")) KigyoMeisho = (String)holder.obj;
		else if(holder.name.equals("MishobunItem")) MishobunItem = (String)holder.obj;
		else if(holder.name.equals("KurikoshiItem")) KurikoshiItem = (String)holder.obj;
		else if(holder.name.equals("HokokuNote")) HokokuNote = (String)holder.obj;
		else if(holder.name.equals("MishobunKingaku")) MishobunKingaku = Long.parseLong(holder.obj.toString());
		else if(holder.name.equals("KessanVersion")) KessanVersion = Integer.parseInt(holder.obj.toString());
		else if(holder.name.equals("KobetsuNote")) KobetsuNote = (String)holder.obj;
		else if(holder.name.equals("EtaxVersion")) EtaxVersion = Integer.parseInt(holder.obj.toString());
		else if(holder.name.startsWith("ShobunItems")) ShobunItems[Integer.parseInt(holder.name.substring(11))] = (String)holder.obj;
		else if(holder.name.startsWith("ShobunKins")) ShobunKins[Integer.parseInt(holder.name.substring(10))] = Long.parseLong(holder.obj.toString());
		else if(holder.name.startsWith("KessanShihon"))
		{
			if(KessanShihonVec == null) KessanShihonVec = new Vector();
			// holder.obj is added without a cast, yet setAll and writeXmlContents later cast each
			// element to CKessanShihonMst.
			KessanShihonVec.add(holder.obj);
		}
		else if(holder.name.startsWith("KessanBaseChuki"))
		{
			if(KessanBaseChukiVec == null) KessanBaseChukiVec = new Vector();
			KessanBaseChukiVec.add(holder.obj);
		}
		else
			return false;
		// Returning true tells the caller the tag was used; the final else returns false for tags
		// that none of the checks recognise.
		return true;
	}

	// -------------------------------------------------------------------
	public void setDefValsForHyoshiChuki(String nendoMeisho, boolean isSeireki, String kigyoMeisho)
	{
		// Only the title is fixed here; the period name, era flag and company name come from the
		// caller.
		Hyodai = "決算報告書";
		NendoMeisho = nendoMeisho;
		this.isSeireki = isSeireki;
		KigyoMeisho = kigyoMeisho;
	}

	public void setDefValsForKeisansho()
	{
		// Both labels follow the sign of MishobunKingaku, so the amount must be set before this
		// runs.
		MishobunItem = hasRieki()?"当期未処分利益":"当期未処理損失";
		KurikoshiItem = hasRieki()?"次期繰越利益":"次期繰越損失";

		// The "\\n" in this literal is the two characters backslash and n, not a newline; YYYY,
		// MM, DD and the circles are fill-in placeholders.
		HokokuNote = "上記の通りご報告申し上げます。\\n\\n\\nYYYY 年 MM 月 DD 日\\n\\n\\n                    ○○○○株式会社\\n\\n\\n                    代表取締役          ○ ○ ○ ○\\n\\n\\n                    取  締  役          ○ ○ ○ ○\\n\\n\\n                    取  締  役          ○ ○ ○ ○\\n\\n\\n\\n監査の結果、いずれも適法かつ正確であることを認めます。\\n\\n\\nYYYY 年 MM 月 DD 日\\n\\n\\n                    監  査  役          ○ ○ ○ ○\\n";
	}

	// --------------------------------------------------------------------
	public static int getHokokuNoteLineSu(int nameLineSu)
	{
		// With 5 name lines the section gets 33 - 5 - 1 = 27 lines; more than 32 name lines gives
		// a negative count.
		return KEISANSHO_MAXLINESU-nameLineSu-KEISANSHO_BLANKLINESU;
	}

	public static String[] divideIntoLines(String s, int colSu)
	{
		return CSjis.divideIntoLines(s, colSu);
	}

	public static boolean haveAllEtaxID(Vector kshVec)
	{
		// A null vector passes; an entry fails only when it has a kessan item ID but no E-Tax ID.
		if(kshVec==null) return true;
		int siz = kshVec.size();
		for(int j=0; j < siz; j++)
		{
			CKessanShihonMst ksh = (CKessanShihonMst)kshVec.get(j);
			if(ksh.KessanItemID!=0 && ksh.EtaxID==0)
				return false;
		}
		return true;
	}

	public static Object[]checkValidEtaxIsSet(Vector kshVec, CEtaxItemData etaxItemData, CKessanItemArray kessanItemArray)
	{
		// Null means no problem found, for both a null vector and a list where every entry passes.
		if(kshVec==null) return null;
		CEtaxItems etaxItems = new CEtaxItems();
		etaxItems.setData(etaxItemData);
		// The item list is fetched once before the loop, and getEtax searches it for each entry.
		Vector kessanItemVec = kessanItemArray.getSubArray(6, true);
		int siz = kshVec.size();
		for(int j=0; j < siz; j++)
		{
			CKessanShihonMst ksh = (CKessanShihonMst)kshVec.get(j);
			// Entries with no kessan item or a zero amount are not checked at all.
			if(ksh.KessanItemID==0 || ksh.Kingaku==0) continue;
			if(ksh.EtaxID==0)
			{
				// Code "1" carries the entry's name in 「」 brackets; the first failing entry ends
				// the scan.
				return new Object[] { "1", "「" + ksh.JiyuName + "」" };
			}
			// E-TAX連動対応 ///////////////////
			int etaxId = getEtax(ksh.KessanItemID, kessanItemVec);
			// When getEtax returns 0 the tag check is skipped; code "2" means the entry's E-Tax ID
			// was not found under the item's E-Tax ID.
			if(etaxId!=0 && etaxItems.findTag(etaxId, ksh.EtaxID)==null)
			{
				return new Object[] { "2", "" };
			}
		}
		return null;
	}

	// E-Tax ID of the kessan item with the given ID, 0 if not found
	private static int getEtax(int itemID, Vector kessanItemVec)
	{
		// Linear search; the first item with a matching ID wins.
		int n = kessanItemVec.size();
		for(int i=0; i < n; i++)
		{
			CKessanItem kessan = (CKessanItem)kessanItemVec.get(i);
			if(kessan.KessanItemID==itemID) return kessan.EtaxID;
		}
		return 0;
	}
}
