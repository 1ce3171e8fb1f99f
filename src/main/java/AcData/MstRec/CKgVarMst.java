/*
 * Holds a set of settings and copies, checks and stores them: the NyuryokuKano range, the
 * ShukeiKaishi and MeisaiKaishi dates, sign and print flags, a default pattern ID, a kamoku ID and
 * a few numbers. setAll copies every field except the transient DefaultPattern and clones the
 * three dates. setup runs the parent setup, checks the kamoku and pattern IDs against CRefTables
 * and fills DefaultPattern, so it has to run after a load or a copy before DefaultPattern is read.
 * writeXmlContents and onReadXmlContents pair each field with an element of the same name, and the
 * parent's elements are handled first in both.
 */
package AcData.MstRec;

import AcData.CKamokuRec;
import AcData.CPatternRec;
import AcData.CRefTables;

import CmData.CAcException;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

public class CKgVarMst extends CMstRec {

	private static final long serialVersionUID = 1L;

	public CDateRange NyuryokuKano;
	public CDateRec ShukeiKaishi;
	public CDateRec MeisaiKaishi;

	public boolean ChoboMinusSign;
	public boolean KessanMinusSign;

	public String DefaultPatternID;
	/**
	 * Not serialized; setup restores it from DefaultPatternID.
	 */
	public transient CPatternRec DefaultPattern;
	public boolean Calendar;
	public short DataVersion;

	public boolean PrintMakdt;
	public int ShisanHyoPLSumtype = 0;
	public boolean ReadOnlyHasBumon = false;
	public boolean TorihikiZanKanri;
	public boolean TekiyoOnly1 = false;
	public boolean UseSonotaTorihikisaki;
	public boolean PrintKigyo;
	public boolean PrintDenno;
	public boolean IsTenyuryokuPrintKaikeiJimushoMei;
	public String PrintKaikeiJimushoMei;

	public String YunyuKaribaraiKamokuID;

	public byte MstNumberKeySortType;

	public int GetsujiShimeDt = 0;
	public String HoujinNO = "";

	@Override
	public Object clone() {

		// The new record starts with DefaultPattern null because setAll does not copy it, so call
		// setup on the clone to resolve it.
		CKgVarMst ret = new CKgVarMst();
		ret.setAll(this);
		return ret;

	}

	public void setAll(CKgVarMst src) {

		super.setAll(src);

		// The three dates are cloned so that edits to the copy leave src unchanged; src must have
		// all three set.
		this.NyuryokuKano = src.NyuryokuKano.clone();
		this.ShukeiKaishi = src.ShukeiKaishi.clone();
		this.MeisaiKaishi = src.MeisaiKaishi.clone();

		this.ChoboMinusSign = src.ChoboMinusSign;
		this.KessanMinusSign = src.KessanMinusSign;
		// DefaultPattern is not copied; setup resolves it from DefaultPatternID.
		this.DefaultPatternID = src.DefaultPatternID;
		this.Calendar = src.Calendar;
		this.DataVersion = src.DataVersion;

		this.PrintMakdt = src.PrintMakdt;
		this.ShisanHyoPLSumtype = src.ShisanHyoPLSumtype;
		this.TorihikiZanKanri = src.TorihikiZanKanri;
		this.PrintKigyo = src.PrintKigyo;
		this.PrintDenno = src.PrintDenno;
		this.UseSonotaTorihikisaki = src.UseSonotaTorihikisaki;
		this.IsTenyuryokuPrintKaikeiJimushoMei = src.IsTenyuryokuPrintKaikeiJimushoMei;
		this.PrintKaikeiJimushoMei = src.PrintKaikeiJimushoMei;

		this.YunyuKaribaraiKamokuID = src.YunyuKaribaraiKamokuID;

		this.ReadOnlyHasBumon = src.ReadOnlyHasBumon;
		this.TekiyoOnly1 = src.TekiyoOnly1;

		this.MstNumberKeySortType = src.MstNumberKeySortType;

		this.GetsujiShimeDt = src.GetsujiShimeDt;
		this.HoujinNO = src.HoujinNO;
	}

	@Override
	public CRefRec createRefRec() {
		// Always null for this class.
		return null;
	}

	/**
	 * YunyuKaribaraiKamokuID ends as a known kamoku ID or "", never null. DefaultPattern is looked
	 * up only when the pattern table has entries. Otherwise the ID is cleared and DefaultPattern
	 * keeps whatever it held.
	 */
	public void setup(CAcNendo nendo) {
		super.setup(nendo);

		if (YunyuKaribaraiKamokuID != null && !YunyuKaribaraiKamokuID.equals("")) {
			// The record found is used only to test that the ID exists, and the field keeps the ID
			// string, not the record.
			CKamokuRec kamoku = (CKamokuRec)CRefTables.getKamoku().get(YunyuKaribaraiKamokuID);
			if (kamoku == null) {
				YunyuKaribaraiKamokuID = "";
			}
		} else {
			YunyuKaribaraiKamokuID = "";
		}

		CRefArray patterns = CRefTables.getPattern();
		// A null or empty pattern table clears DefaultPatternID whatever it held, so calling setup
		// before the patterns are loaded loses the saved default.
		if (patterns != null && patterns.size() > 0) {
			DefaultPattern = (CPatternRec)patterns.get(DefaultPatternID);
			// An ID not found in the pattern table is cleared.
			if (DefaultPattern == null) {
				DefaultPatternID = "";
			}
		} else {
			DefaultPatternID = "";
		}

	}

	/**
	 * Element names here must match the names tested in onReadXmlContents, or the value is not
	 * read back.
	 */
	public boolean writeXmlContents(Writer writer)
			throws CAcException {

		// When the parent write returns false, none of these elements are written and false is
		// passed on.
		if (!super.writeXmlContents(writer)) return false;

		this.writeXml(writer, "NyuryokuKano", NyuryokuKano);
		this.writeXml(writer, "ShukeiKaishi", ShukeiKaishi);
		this.writeXml(writer, "MeisaiKaishi", MeisaiKaishi);

		this.writeXml(writer, "ChoboMinusSign", ChoboMinusSign);
		this.writeXml(writer, "KessanMinusSign", KessanMinusSign);
		this.writeXml(writer, "DefaultPatternID", DefaultPatternID);
		this.writeXml(writer, "Calendar", Calendar);
		this.writeXml(writer, "DataVersion", DataVersion);

		this.writeXml(writer, "PrintMakdt", PrintMakdt);
		this.writeXml(writer, "ShisanHyoPLSumtype", ShisanHyoPLSumtype);
		this.writeXml(writer, "TorihikiZanKanri", TorihikiZanKanri);
		this.writeXml(writer, "PrintKigyo", PrintKigyo);
		this.writeXml(writer, "PrintDenno", PrintDenno);
		this.writeXml(writer, "UseSonotaTorihikisaki", UseSonotaTorihikisaki);
		this.writeXml(writer, "IsTenyuryokuPrintKaikeiJimushoMei", IsTenyuryokuPrintKaikeiJimushoMei);
		this.writeXml(writer, "PrintKaikeiJimushoMei", PrintKaikeiJimushoMei);

		this.writeXml(writer, "YunyuKaribaraiKamokuID", YunyuKaribaraiKamokuID);

		this.writeXml(writer, "ReadOnlyHasBumon", ReadOnlyHasBumon);
		this.writeXml(writer, "TekiyoOnly1", TekiyoOnly1);

		this.writeXml(writer, "MstNumberKeySortType", MstNumberKeySortType);
		this.writeXml(writer, "GetsujiShimeDt", GetsujiShimeDt);
		this.writeXml(writer, "HoujinNO", HoujinNO);
		return true;
	}

	/**
	 * Boxed casts must match the stored type exactly. PrintKaikeiJimushoMei and
	 * YunyuKaribaraiKamokuID go through toString and accept any type, but fail on null.
	 */
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
		// An element the parent recognises stops here, so a field name shared with the parent
		// would never reach the checks below.
		if (super.onReadXmlContents(holder)) return true;

		if (holder.name.equals("NyuryokuKano")) {
			NyuryokuKano = (CDateRange)holder.obj;
		} else if (holder.name.equals("ShukeiKaishi")) {
			ShukeiKaishi = (CDateRec)holder.obj;
		} else if (holder.name.equals("MeisaiKaishi")) {
			MeisaiKaishi = (CDateRec)holder.obj;
		} else if (holder.name.equals("ChoboMinusSign")) {
			ChoboMinusSign = (Boolean)holder.obj;
		} else if (holder.name.equals("KessanMinusSign")) {
			KessanMinusSign = (Boolean)holder.obj;
		} else if (holder.name.equals("DefaultPatternID")) {
			// A DefaultPatternID read here is checked against the pattern table only when setup
			// runs.
			DefaultPatternID = (String)holder.obj;
		} else if (holder.name.equals("Calendar")) {
			Calendar = (Boolean)holder.obj;
		} else if (holder.name.equals("DataVersion")) {
			DataVersion = (Short)holder.obj;
		} else if (holder.name.equals("PrintMakdt")) {
			PrintMakdt = (Boolean)holder.obj;
		} else if (holder.name.equals("ShisanHyoPLSumtype")) {
			// Unlike the other numbers, any Number type is taken and narrowed with intValue: a
			// stored Short 2 or Long 2 both give 2, and a long beyond the int range wraps.
			ShisanHyoPLSumtype = ((Number)holder.obj).intValue();
		} else if (holder.name.equals("TorihikiZanKanri")) {
			TorihikiZanKanri = (Boolean)holder.obj;
		} else if (holder.name.equals("PrintKigyo")) {
			PrintKigyo = (Boolean)holder.obj;
		} else if (holder.name.equals("PrintDenno")) {
			PrintDenno = (Boolean)holder.obj;
		} else if (holder.name.equals("UseSonotaTorihikisaki")) {
			UseSonotaTorihikisaki = (Boolean)holder.obj;
		} else if (holder.name.equals("IsTenyuryokuPrintKaikeiJimushoMei")) {
			IsTenyuryokuPrintKaikeiJimushoMei = (Boolean)holder.obj;
		} else if (holder.name.equals("PrintKaikeiJimushoMei")) {
			PrintKaikeiJimushoMei = holder.obj.toString();
		} else if (holder.name.equals("YunyuKaribaraiKamokuID")) {
			YunyuKaribaraiKamokuID = holder.obj.toString();
		} else if (holder.name.equals("ReadOnlyHasBumon")) {
			ReadOnlyHasBumon = (Boolean)holder.obj;
		} else if (holder.name.equals("TekiyoOnly1")) {
			TekiyoOnly1 = (Boolean)holder.obj;
		} else if (holder.name.equals("MstNumberKeySortType")) {
			// The byte field is written as a byte and read back only as a Byte, so an Integer with
			// the same value throws ClassCastException.
			MstNumberKeySortType = (Byte)holder.obj;
		} else if (holder.name.equals("GetsujiShimeDt")) {
			// The value is cast to Integer and unboxed, so a stored null throws
			// NullPointerException here, while HoujinNO below just becomes null.
			GetsujiShimeDt = (Integer)holder.obj;
		} else if (holder.name.equals("HoujinNO")) {
			HoujinNO = (String)holder.obj;
		} else {
			// False tells the caller that neither this class nor its parent uses this element
			// name.
			return false;
		}
		return true;
	}

}
