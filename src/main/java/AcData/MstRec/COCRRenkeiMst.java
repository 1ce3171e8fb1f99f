/*
 * Holds three codes (KamokuCD, HojoCD, BumonCD) on top of the CMstRec base. setAll copies them,
 * createRefRec carries them into a COCRRenkeiRec, and the XML methods write and read them. setup
 * resolves each code against CRefTables and blanks any code that has no match or that the resolved
 * Kamoku does not allow. Because the Kamoku, Hojo and Bumon links are transient and filled only by
 * setup, setup has to run after loading before those links are read. compareTo adds one sort key,
 * BY_OCRRENKEI, which orders by ID.
 */
package AcData.MstRec;

import AcData.CBumonRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.COCRRenkeiRec;
import AcData.CRefTables;

import CmData.CAcException;
import CmData.CCmMstRec;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;
import CmData.CStringUtils;
import CmData.CXmlIO;

import java.io.Writer;

public class COCRRenkeiMst extends CMstRec {

    public COCRRenkeiMst() {
    }

    public String KamokuCD;
    /**
     * Filled only by setup from KamokuCD; being transient, it is not kept by Java serialization
     * and needs setup again after loading.
     */
    public transient CKamokuRec Kamoku;

    public String HojoCD;
    public transient CHojokamokuRec Hojo;

    public String BumonCD;
    public transient CBumonRec Bumon;

    /**
     * Deletable only when the parent allows it and the record is not blank, so a record with a
     * non-blank ID can be deleted if the parent agrees.
     */
    public boolean canDelete() {
        if (!super.canDelete())
            return false;
        if (isBlank())
            return false;
        return true;
    }

    public boolean isBlank() {
        // A non-empty ID after AcTrim makes the record non-blank without asking the parent; only a
        // trimmed-empty ID defers to super.isBlank.
        if(!CStringUtils.isNullOrEmpty(CSjis.AcTrim(ID)))
            return false;
        return super.isBlank();
    }

    /**
     * Builds a fresh instance and copies through setAll instead of Object.clone, so the transient
     * links are not copied and the copy needs setup before they are read.
     */
    public Object clone() {
        COCRRenkeiMst mst = new COCRRenkeiMst();
        mst.setAll(this);
        return mst;
    }

    public void setAll(COCRRenkeiMst mst) {
        super.setAll(mst);
        KamokuCD = mst.KamokuCD;
        HojoCD = mst.HojoCD;
        BumonCD = mst.BumonCD;
    }

    public CRefRec createRefRec() {
        COCRRenkeiRec rec = new COCRRenkeiRec();
        super.setRefRec(rec);
        rec.KamokuCD = KamokuCD;
        rec.HojoCD = HojoCD;
        rec.BumonCD = BumonCD;
        return rec;
    }

    public void setup(CAcNendo nendo) {
        super.setup(nendo);
        Kamoku = (CKamokuRec) CRefTables.getKamoku().get(KamokuCD);
        // An unknown KamokuCD blanks all three codes, since HojoCD and BumonCD are only checked
        // under a resolved Kamoku.
        if (Kamoku == null) {
            KamokuCD = "";
            HojoCD = "";
            BumonCD = "";
        } else {
            if (Kamoku.hasHojokamoku()) {
                CRefArray refarray1 = CRefTables.getHojokamoku(KamokuCD);
                // When no Hojo table exists for this Kamoku, HojoCD is kept unchecked and Hojo is
                // not assigned.
                if (refarray1 != null) {
                    Hojo = (CHojokamokuRec) refarray1.get(HojoCD);
                    if (Hojo == null)
                        HojoCD = "";
                }
            }
            else {
                HojoCD = "";
                Hojo = null;
            }
            if (Kamoku.hasBumon()) {
                // Department codes are looked up in the input department table returned through
                // addSonotaInpBumon; an unmatched BumonCD is blanked.
                Bumon = (CBumonRec) CRefTables.getInpBumon().addSonotaInpBumon().get(BumonCD);
                if (Bumon == null)
                    BumonCD = "";
            }
            else {
                BumonCD = "";
                Bumon = null;
            }
        }
    }

    public static final int BY_OCRRENKEI = 100;
    /**
     * Key 100 (BY_OCRRENKEI) orders by ID alone and ignores sortType. Other keys go to the parent.
     */
    public int compareTo(int type, CCmMstRec rec, byte sortType) {
        switch (type) {
        case BY_OCRRENKEI:
            COCRRenkeiMst other = (COCRRenkeiMst) rec;
            return ID.compareTo(other.ID);
        }
        return super.compareTo(type, rec, sortType);
    }

    /**
     * Parent elements are written first and a parent failure returns false before any code is
     * written; the three codes follow in fixed order.
     */
    public boolean writeXmlContents(Writer writer) throws CAcException {
        if (!super.writeXmlContents(writer)) return false;
        writeXml(writer, "KamokuCD", KamokuCD);
        writeXml(writer, "HojoCD", HojoCD);
        writeXml(writer, "BumonCD", BumonCD);
        return true;
    }

    /**
     * Returns true when the parent or this class took the element and false for a name neither
     * knows; the casts expect holder.obj to be a String for these names.
     */
    public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
        if (super.onReadXmlContents(holder)) return true;
        if (holder.name.equals("KamokuCD")) KamokuCD = (String) holder.obj;
        else if (holder.name.equals("HojoCD")) HojoCD = (String) holder.obj;
        else if (holder.name.equals("BumonCD")) BumonCD = (String) holder.obj;
        else return false;
        return true;
    }

    private static final long serialVersionUID = 1L;
}
