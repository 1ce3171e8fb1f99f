/*
 * Holds one record linking a KamokuCd, HojoCd and BumonCd to two integer ratios, JigyoWariai and
 * KajiWariai. Fixed not-specified codes mark an absent HojoCd or BumonCd; the static helpers
 * return those codes, build placeholder records carrying them, and test for them. setup resolves
 * the three codes into record fields through the raw reference tables. It skips any lookup whose
 * code is the not-specified value. setAll and XML writing and reading cover only the six plain
 * fields.
 */
package AcData.MstRec;

import AcData.CBumonRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CRefTables;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

public class CKajiAnbunMst extends CMstRec {
	private static final long serialVersionUID = 1L;

	/**
	 * 家事按分ID
	 */
	public int	KajiAnbunId;

	/**
	 * 科目ID
	 */
	public String KamokuCd;
	/**
	 * Filled by setup, not copied by setAll and not written to XML; the same holds for HojoRec and
	 * BumonRec.
	 */
	public CKamokuRec KamokuRec;

	/**
	 * 補助科目ID
	 */
	public String HojoCd;
	public CHojokamokuRec HojoRec;

	/**
	 * 部門ID
	 */
	public String BumonCd;
	public CBumonRec BumonRec;

	/**
	 * 事業割合
	 */
	public int JigyoWariai;

	/**
	 * 家事割合
	 */
	public int KajiWariai;

	/**
	 * 補助科目指定無しのＩＤを返す
	 */
	static public String getShiteiNashiHojoCD() {
		return "0000000000";
	}

	/**
	 * 補助科目指定無しのレコードを返す
	 */
	static public CHojokamokuRec  getShiteiNashiHojoRec() {
		CHojokamokuRec rec= new CHojokamokuRec();
		rec.ID = getShiteiNashiHojoCD();
		return rec;
	}

	static public boolean isHojoShiteiNashi(String hojoID) {
		// Calls equals on the constant, so a null hojoID gives false instead of throwing.
		return getShiteiNashiHojoCD().equals(hojoID);
	}

	/**
	 * 部門指定無しのＩＤを返す
	 */
	static public String getShiteiNashiBumonCD() {
		return "0000";
	}

	/**
	 * 部門指定無しのレコードを返す
	 */
	static public CBumonRec getShiteiNashiBumonRec() {
		CBumonRec rec= new CBumonRec();
		rec.ID = getShiteiNashiBumonCD();
		return rec;
	}

	static public boolean isBumonShiteiNashi(String bumonID) {
		return getShiteiNashiBumonCD().equals(bumonID);
	}


	/* (非 Javadoc)
	 * @see CmData.CCmMstRec#clone()
	 */
	public Object clone() {
		CKajiAnbunMst mst;

		mst = new CKajiAnbunMst();
		mst.setAll(this);
		return mst;
	}


	private void setAll(CKajiAnbunMst mst) {
		super.setAll(mst);
		this.KajiAnbunId = mst.KajiAnbunId;
		this.KamokuCd = mst.KamokuCd;
		this.HojoCd = mst.HojoCd;
		this.BumonCd = mst.BumonCd;
		this.JigyoWariai = mst.JigyoWariai;
		this.KajiWariai = mst.KajiWariai;
	}

	/* (non-Javadoc)
	 * @see CmData.CCmMstRec#isBlank()
	 */
	public boolean isBlank() {

		// Decides from this class's six fields alone: any non-zero number or non-empty code makes
		// the record non-blank.
		if (KajiAnbunId != 0 )	return	false;
		if (KamokuCd != null && !KamokuCd.equals("")) return false;
		if (HojoCd != null && !HojoCd.equals("")) return	false;
		if (BumonCd != null && !BumonCd.equals("")) return false;

		if (JigyoWariai != 0) return false;
		if (KajiWariai != 0) return false;

		return	true;
	}

	/**
	 * 追加項目についてrecを設定する
	 */
	public void setup(CAcNendo nendo) {
		KamokuRec	= (CKamokuRec)CRefTables.getRawKamoku().get(KamokuCd);

		// When HojoCd is the not-specified code, the lookup is skipped and HojoRec keeps its
		// earlier value. A null HojoCd is not that code, so it still goes to the table for
		// KamokuCd.
		if (! isHojoShiteiNashi(HojoCd))
			HojoRec	= (CHojokamokuRec)CRefTables.getRawHojokamoku(KamokuCd).get(HojoCd);

		// Departments use the getRawInpBumon table, under the same skip rule as HojoCd.
		if (! isBumonShiteiNashi(BumonCd))
			BumonRec	= (CBumonRec)CRefTables.getRawInpBumon().get(BumonCd);
	}

	/* (非 Javadoc)
	 * @see CmData.CCmMstRec#createRefRec()
	 */
	public CRefRec createRefRec() {
		return null;
	}

	public boolean writeXmlContents(Writer writer) throws CAcException {
		if (super.writeXmlContents(writer) == false) {
			return false;
		}

		writeXml(writer, "KajiAnbunId"	, this.KajiAnbunId);
		writeXml(writer, "KamokuCd"		, this.KamokuCd);
		writeXml(writer, "HojoCd"		, this.HojoCd);
		writeXml(writer, "BumonCd"		, this.BumonCd);

		writeXml(writer, "JigyoWariai"	, this.JigyoWariai);
		writeXml(writer, "KajiWariai"	, this.KajiWariai);

		return true;
	}

	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
		if (super.onReadXmlContents(holder)) {
			return true;
		} else if (holder.name.equals("KajiAnbunId")) {
			// The three ints are parsed from the holder's text, so any value type whose string is
			// a decimal integer is accepted.
			this.KajiAnbunId =  Integer.parseInt(holder.obj.toString());
		} else if (holder.name.equals("KamokuCd")) {
			this.KamokuCd = (String)holder.obj;
		} else if (holder.name.equals("BumonCd")) {
			this.BumonCd = (String)holder.obj;
		} else if (holder.name.equals("HojoCd")) {
			this.HojoCd = (String)holder.obj;
		} else if (holder.name.equals("JigyoWariai")) {
			this.JigyoWariai =  Integer.parseInt(holder.obj.toString());
		} else if (holder.name.equals("KajiWariai")) {
			this.KajiWariai =  Integer.parseInt(holder.obj.toString());
		} else {
			return false;
		}
		return true;
	}
}
