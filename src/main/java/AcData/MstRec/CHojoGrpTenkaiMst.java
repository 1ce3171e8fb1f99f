/*
 * Links a record to a KamokuGrpTenkai entry by ID. setup resolves that ID against a reference
 * array supplied by the caller. On a hit it stores the referenced record, and on a miss it stores
 * an error record for the ID and clears the ID. isBlank, clone and setAll cover the ID and the
 * isUsed flag.
 */
package AcData.MstRec;

import AcData.CMstRefRec;

import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;

public class CHojoGrpTenkaiMst extends CMstRec {
    private static final long serialVersionUID = 1L;
    

	public String KamokuGrpTenkaiID;
	public transient CRefRec KamokuGrpTenkaiMstRefRec;
    public transient boolean isUsed = false;
	
	public boolean isBlank() {
        if (super.isBlank() == false) {
            return false;
        }
        if ( KamokuGrpTenkaiID != null) {
			if (CSjis.AcTrim(KamokuGrpTenkaiID).equals("") == false) {
				return false;
			}
		}
        return true;
	}
	
	public Object clone() {
        CHojoGrpTenkaiMst c = new CHojoGrpTenkaiMst();
        c.setAll(this);
        return c;
	}
	
	public void setAll(CHojoGrpTenkaiMst src) {
		super.setAll(src);
		this.KamokuGrpTenkaiID = src.KamokuGrpTenkaiID;
		this.isUsed = src.isUsed;
	}

    public CRefRec createRefRec() {
		return new CMstRefRec(this);
	}
    
	/**
	 * Base setup runs only when checkKubun is true, so the caller decides whether the base-class
	 * checks apply.
	 */
	public void setup(CAcNendo ACDB, CRefArray KamokuGrpTenkaiMstArray, boolean checkKubun) { //setupはsuper.setup込み
		
		if ( checkKubun == true) {
			super.setup(ACDB);
		}

		// KamokuGrpTenkaiID のチェック
		if ((KamokuGrpTenkaiID != null) && (KamokuGrpTenkaiID.length() != 0)) {
			if (KamokuGrpTenkaiMstArray == null) {
				// A missing array is handled like a missing entry: the error record keeps the
				// unresolved ID, and the field is nulled.
				KamokuGrpTenkaiMstRefRec = CMstRefRec.createErrorRec(KamokuGrpTenkaiID);
				KamokuGrpTenkaiID = null;
			}
			else {
				CRefRec KamokuGrpTenkaiMstRec = KamokuGrpTenkaiMstArray.get(KamokuGrpTenkaiID);
				if (KamokuGrpTenkaiMstRec == null) {
					KamokuGrpTenkaiMstRefRec = CMstRefRec.createErrorRec(KamokuGrpTenkaiID);
					KamokuGrpTenkaiID = null;
				}
				else {
					KamokuGrpTenkaiMstRefRec = KamokuGrpTenkaiMstRec;
				}
			}
		}

	}
 }
