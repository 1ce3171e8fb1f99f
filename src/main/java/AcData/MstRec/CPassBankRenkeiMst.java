/*
 * Holds a bank selection ID plus Kamoku, Hojo, Bumon and pattern codes on top of CMstRec. setAll
 * copies them, createRefRec passes them into a CPassBankRenkeiRec, and the XML methods write and
 * read them. setup resolves BankID, KamokuCD, HojoCD and BumonCD against CRefTables and blanks any
 * code that fails or that the resolved Kamoku does not allow, while PatternCD is kept unchecked.
 * The transient links are filled only by setup, so it must run after loading before they are read.
 */
package AcData.MstRec;

import AcData.CBankSelRec;
import AcData.CBumonRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CPassBankRenkeiRec;
import AcData.CRefTables;

import CmData.CAcException;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;
import CmData.CXmlIO;

import java.io.Writer;

public class CPassBankRenkeiMst extends CMstRec {

	private static final long serialVersionUID = 1L;

	public String BankID;
	/**
	 * Filled by setup from BankID; a failed lookup there also blanks BankID.
	 */
	public transient CBankSelRec Branch;

	public String KamokuCD ;
	public transient CKamokuRec Kamoku;

	public String HojoCD ;
	public transient CHojokamokuRec Hojo;

	public String BumonCD ;
    public transient CBumonRec Bumon;

    public String PatternCD;


    public CRefRec createRefRec() {
        CPassBankRenkeiRec rec = new CPassBankRenkeiRec();
        super.setRefRec(rec);
        rec.BankID = BankID;
		rec.KamokuCD = KamokuCD;
		rec.HojoCD = HojoCD;
		rec.BumonCD = BumonCD;
		rec.PatternCD = PatternCD;

		return rec;
    }

    /**
     * Any non-blank code makes the record non-blank; only when all five are null or trim to empty
     * does the parent decide.
     */
    public boolean isBlank() {
		if (!super.isBlank()) return false;
		if (BankID!= null && !CSjis.AcTrim(BankID).equals(""))return false;
		if (KamokuCD!= null && !CSjis.AcTrim(KamokuCD).equals(""))return false;
		if (HojoCD!= null && !CSjis.AcTrim(HojoCD).equals(""))return false;
		if (BumonCD!= null && !CSjis.AcTrim(BumonCD).equals(""))return false;
		if (PatternCD!= null && !CSjis.AcTrim(PatternCD).equals(""))return false;
		return super.isBlank();
	}

    /**
     * Copies the five codes through setAll; the transient links start null in the copy until setup
     * runs.
     */
    public Object clone() {
        CPassBankRenkeiMst mst = new CPassBankRenkeiMst();
        mst.setAll(this);
        return mst;
    }

    public void setAll(CPassBankRenkeiMst mst) {
        super.setAll(mst);
        BankID = mst.BankID;
        KamokuCD = mst.KamokuCD;
        HojoCD = mst.HojoCD;
        BumonCD = mst.BumonCD;
        PatternCD = mst.PatternCD;
    }

    public void setup(CAcNendo nendo) {
        super.setup(nendo);
        // The bank is checked on its own, so an unknown BankID is blanked even when the Kamoku
        // codes resolve.
        Branch = (CBankSelRec)CRefTables.getRawBankSel().get(BankID);
        if(Branch==null) BankID = "";
        Kamoku = (CKamokuRec) CRefTables.getKamoku().get(KamokuCD);
        // An unknown KamokuCD clears the Hojo and Bumon codes and links too, since they are only
        // checked under a resolved Kamoku.
        if (Kamoku == null) {
        	KamokuCD = "";
        	Kamoku = null;
        	HojoCD = "";
        	Hojo = null;
        	BumonCD = "";
        	Bumon = null;
        }
        else {
            if (Kamoku.hasHojokamoku()) {
                CRefArray refarray1 = CRefTables.getHojokamoku(KamokuCD);
                // When no Hojo table exists for this Kamoku, HojoCD and Hojo keep their previous
                // values.
                if (refarray1 != null) {
                    Hojo = (CHojokamokuRec) refarray1.get(HojoCD);
                    if (Hojo == null)
                        HojoCD = "";
                }
            }
            else {
                Hojo=null;
                HojoCD = "";
            }
            if (Kamoku.hasBumon()) {
                // Department codes come from the input department table returned through
                // addSonotaInpBumon; an unmatched BumonCD is blanked.
                Bumon = (CBumonRec) CRefTables.getInpBumon().addSonotaInpBumon().get(BumonCD);
                if (Bumon == null) BumonCD="";
            }
            else {
                Bumon=null;
                BumonCD = "";
            }

        }
    }


    /**
     * Parent elements come first and a parent failure returns false before any code is written;
     * the five codes follow in fixed order.
     */
    public boolean writeXmlContents(Writer writer) throws CAcException {
        if (!super.writeXmlContents(writer)) return false;
        writeXml(writer, "BankID", BankID);
        writeXml(writer, "KamokuCD", KamokuCD);
        writeXml(writer, "HojoCD", HojoCD);
        writeXml(writer, "BumonCD", BumonCD);
        writeXml(writer, "PatternCD", PatternCD);
        return true;
    }

	/**
	 * Returns false only for an element name that neither the parent nor this class knows; the
	 * casts expect String values.
	 */
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
		if (super.onReadXmlContents(holder)) return true;
		if(holder.name.equals("BankID")) BankID = (String)holder.obj;
		else if(holder.name.equals("KamokuCD")) KamokuCD = (String)holder.obj;
		else if(holder.name.equals("HojoCD")) HojoCD = (String)holder.obj;
		else if(holder.name.equals("BumonCD")) BumonCD = (String)holder.obj;
		else if(holder.name.equals("PatternCD")) PatternCD = (String)holder.obj;
		else
			return false;
		return true;
	}

}
