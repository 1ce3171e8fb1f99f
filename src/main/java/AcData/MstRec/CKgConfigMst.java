/*
 * Holds a settings record on top of CAcNendo: a title, flags, two kinds, counts and rates,
 * versions, a date and two item IDs. clone and setAll copy the parent part first and then these
 * fields. setup checks the two item IDs against the CRefTables.getKamoku table. The XML methods
 * handle the parent's fields before these. KazeiKbn and other names are shared with CAcNendo, so
 * one record can carry the same tag twice, and reading has to route each one to the right level.
 */
package AcData.MstRec;

import AcData.CKamokuRec;
import AcData.CRefTables;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.CXmlIO;

import java.io.Writer;

public class CKgConfigMst extends CAcNendo {

	private static final long serialVersionUID = 1L;

	public String Title;

	public boolean TsukiKosho;
	public boolean BumonHaifu;
	public boolean SeizoGenka;
	/**
	 * Hides a field of the same name in CAcNendo; inside this class KazeiKbn means this byte, and
	 * the parent's copy is reached only through the parent's code.
	 */
	public byte KazeiKbn;
	public byte KojoKeisan;

	public double JyugyoinSu;
	public double UribaMenseki;

	public boolean UseKazUriRate;
	public double KazeiUriRate;

	public short UsedBumon;
	public int KessanVersion;
	public int KessanMstEtaxVersion;
	public int HoujinDenshiShinkoku;
	/**
	 * setAll copies this by reference, so a clone and its source share the same date object.
	 */
	public CDateRec EstablishDate;

	public String ShikakarihinKamokuID;
	public String ShikakarihinTanaoroshiKamokuID;

	/**
	 * The copy is only as deep as setAll, so strings and EstablishDate are shared with the source.
	 */
	public Object clone() {

		CKgConfigMst rec = new CKgConfigMst();
		rec.setAll(this);
		return rec;

	}

	/**
	 * super.setAll runs first so the CAcNendo part, including its own same-named fields, is filled
	 * before these; without it the copy's parent part would keep whatever a new object starts
	 * with.
	 */
	public void setAll(CKgConfigMst src) {
		super.setAll(src);

		this.Title = src.Title;
		this.TsukiKosho = src.TsukiKosho;
		this.BumonHaifu = src.BumonHaifu;
		this.SeizoGenka = src.SeizoGenka;
		this.KazeiKbn = src.KazeiKbn;
		this.KojoKeisan = src.KojoKeisan;
		this.JyugyoinSu = src.JyugyoinSu;
		this.UribaMenseki = src.UribaMenseki;

		this.UseKazUriRate = src.UseKazUriRate;
		this.KazeiUriRate = src.KazeiUriRate;

		this.UsedBumon = src.UsedBumon;
		this.KessanVersion = src.KessanVersion;
		this.KessanMstEtaxVersion = src.KessanMstEtaxVersion;
		this.HoujinDenshiShinkoku = src.HoujinDenshiShinkoku;
		this.EstablishDate = src.EstablishDate;

		this.ShikakarihinKamokuID = src.ShikakarihinKamokuID;
		this.ShikakarihinTanaoroshiKamokuID = src.ShikakarihinTanaoroshiKamokuID;
	}

	/**
	 * After the parent setup, both item IDs are normalized. A null, an empty string, or an ID with
	 * no entry in the table from CRefTables.getKamoku becomes "". For example, an ID missing from
	 * that table is cleared. Neither field is null after this call, so later code can compare them
	 * with equals without a null check.
	 */
	public void setup(CAcNendo nendo) {
		super.setup(nendo);

		if(ShikakarihinKamokuID != null && !ShikakarihinKamokuID.equals("")) {
			CKamokuRec rec = (CKamokuRec)CRefTables.getKamoku().get(ShikakarihinKamokuID);
			if(rec == null) {
				ShikakarihinKamokuID = "";
			}
		} else {
			ShikakarihinKamokuID = "";
		}

		if(ShikakarihinTanaoroshiKamokuID != null && !ShikakarihinTanaoroshiKamokuID.equals("")) {
			CKamokuRec rec = (CKamokuRec)CRefTables.getKamoku().get(ShikakarihinTanaoroshiKamokuID);
			if(rec == null) {
				ShikakarihinTanaoroshiKamokuID = "";
			}
		} else {
			ShikakarihinTanaoroshiKamokuID = "";
		}
	}

	/**
	 * The parent writes first and a false from it stops here; the same tag name can then appear
	 * twice, which the reader separates by value type and name.
	 */
	public boolean writeXmlContents(Writer writer)
			throws CAcException {
		if (!super.writeXmlContents(writer)) return false;

		this.writeXml(writer, "Title", Title);
		this.writeXml(writer, "TsukiKosho", TsukiKosho);
		this.writeXml(writer, "BumonHaifu", BumonHaifu);
		this.writeXml(writer, "SeizoGenka", SeizoGenka);
		this.writeXml(writer, "KazeiKbn", KazeiKbn);
		this.writeXml(writer, "KojoKeisan", KojoKeisan);
		this.writeXml(writer, "JyugyoinSu", JyugyoinSu);
		this.writeXml(writer, "UribaMenseki", UribaMenseki);
		this.writeXml(writer, "UseKazUriRate", UseKazUriRate);
		this.writeXml(writer, "KazeiUriRate", KazeiUriRate);
		this.writeXml(writer, "UsedBumon", UsedBumon);
		this.writeXml(writer, "KessanVersion", KessanVersion);
		this.writeXml(writer, "KessanMstEtaxVersion", KessanMstEtaxVersion);
		this.writeXml(writer, "HoujinDenshiShinkoku", HoujinDenshiShinkoku);
		this.writeXml(writer, "EstablishDate", EstablishDate);
		this.writeXml(writer, "ShikakarihinKamokuID", ShikakarihinKamokuID);
		this.writeXml(writer, "ShikakarihinTanaoroshiKamokuID", ShikakarihinTanaoroshiKamokuID);
		return true;
	}

	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
		// CAcNendo writes its KazeiKbn as a short, and this class its own as a byte under the same
		// name. The byte one is kept from CAcNendo, whose cast to Short would lose the whole record.
		// KessanVersion and HoujinDenshiShinkoku are ints in both, so they are read into both.
		if (!(holder.obj instanceof Byte) && super.onReadXmlContents(holder)
				&& !holder.name.equals("KessanVersion") && !holder.name.equals("HoujinDenshiShinkoku")) return true;

		// Each cast expects the type written for that field; a value of another type throws
		// ClassCastException instead of being converted, e.g. TsukiKosho must arrive as a Boolean.
		if (holder.name.equals("Title")) {
			Title = (String)holder.obj;
		} else if (holder.name.equals("TsukiKosho")) {
			TsukiKosho = (Boolean)holder.obj;
		} else if (holder.name.equals("BumonHaifu")) {
			BumonHaifu = (Boolean)holder.obj;
		} else if (holder.name.equals("SeizoGenka")) {
			SeizoGenka = (Boolean)holder.obj;
		} else if (holder.name.equals("KazeiKbn")) {
			// A Byte value always reaches this branch, since the guard above skips CAcNendo for
			// Byte objects.
			KazeiKbn = (Byte)holder.obj;
		} else if (holder.name.equals("KojoKeisan")) {
			KojoKeisan = (Byte)holder.obj;
		} else if (holder.name.equals("JyugyoinSu")) {
			JyugyoinSu = (Double)holder.obj;
		} else if (holder.name.equals("UribaMenseki")) {
			UribaMenseki = (Double)holder.obj;
		} else if (holder.name.equals("UseKazUriRate")) {
			UseKazUriRate = (Boolean)holder.obj;
		} else if (holder.name.equals("KazeiUriRate")) {
			KazeiUriRate = (Double)holder.obj;
		} else if (holder.name.equals("UsedBumon")) {
			UsedBumon = (Short)holder.obj;
		} else if (holder.name.equals("KessanVersion")) {
			// Also reached after CAcNendo has already taken the same value, so both levels end up
			// with one version number.
			KessanVersion = (Integer)holder.obj;
		} else if (holder.name.equals("KessanMstEtaxVersion")) {
			KessanMstEtaxVersion = (Integer)holder.obj;
		} else if (holder.name.equals("HoujinDenshiShinkoku")) {
			HoujinDenshiShinkoku = (Integer)holder.obj;
		} else if (holder.name.equals("EstablishDate")) {
			EstablishDate = (CDateRec)holder.obj;
		} else if (holder.name.equals("ShikakarihinKamokuID")) {
			// Unlike the casts above, toString accepts any value type, so an ID read as a number
			// is still kept as text.
			ShikakarihinKamokuID = holder.obj.toString();
		} else if (holder.name.equals("ShikakarihinTanaoroshiKamokuID")) {
			ShikakarihinTanaoroshiKamokuID = holder.obj.toString();
		} else {
			// Returning false reports the tag as handled by neither this class nor CAcNendo.
			return false;
		}
		return true;
	}
}
