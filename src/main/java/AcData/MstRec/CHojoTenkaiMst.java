/*
 * Ties an expansion record to a group ID, an item-group ID, a department-selection pattern code
 * and a summary department code. setup resolves both IDs against reference arrays supplied by the
 * caller. It then looks up the pattern and the summary department in the shared reference tables,
 * and sets status 4 when a given pattern or department is not found. The resolved records drive
 * sorting in compareTo and the department list from getSumBumonCDs. clone, setAll and the XML
 * methods carry only the code fields, and the transient resolved references are rebuilt by setup.
 */
package AcData.MstRec;

import AcData.CBumonRec;
import AcData.CMstRefRec;
import AcData.CRefTables;

import CmData.CAcException;
import CmData.CCmMstRec;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;
import CmData.CXmlIO;

import java.io.Writer;

public class CHojoTenkaiMst extends CMstRec {
    private static final long serialVersionUID = 1L;
    

	/**
	 * Because this field is transient it is lost under Java serialization, yet the XML methods
	 * still write and read it.
	 */
	public transient byte DataShuruiForAp = 0;// データ種類(アプリ専用) 0:DB 1:CSV 2:ADD

	public static final byte DataShuruiCSV = 1;
	public static final byte DataShuruiADD = 2;

	public String HojoGrpTenkaiID;
	public transient CRefRec HojoGrpTenkaiMstRefRec;
	public String KamokuGrpTenkaiID;
	public transient CRefRec KamokuGrpTenkaiMstRefRec;
	public String SumBumonCD = null;
	public String PatternCD = null;
	/**
	 * Filled by setup, and it stays null when no pattern is found.
	 */
	public transient CBumonRec SumBumon;

	/**
	 * The record is blank only if the base says so and all four codes are null or empty after
	 * AcTrim.
	 */
	public boolean isBlank() {
        if (super.isBlank() == false) {
            return false;
        }
        if ( HojoGrpTenkaiID != null) {
			if (CSjis.AcTrim(HojoGrpTenkaiID).equals("") == false) {
				return false;
			}
		}
        if ( KamokuGrpTenkaiID != null) {
			if (CSjis.AcTrim(KamokuGrpTenkaiID).equals("") == false) {
				return false;
			}
		}
        if (SumBumonCD != null) {
        	if (CSjis.AcTrim(SumBumonCD).equals("") == false) {
        		return false;
        	}
        }
        if (PatternCD != null) {
        	if (CSjis.AcTrim(PatternCD).equals("") == false) {
        		return false;
        	}
        }
            
        return true;
	}
	
	public Object clone() {
        CHojoTenkaiMst c = new CHojoTenkaiMst();
        c.setAll(this);
        return c;
	}
	
	/**
	 * The resolved references are not copied, so the copy needs its own setup call to fill them.
	 */
	public void setAll(CHojoTenkaiMst src) {
		super.setAll(src);
		this.HojoGrpTenkaiID = src.HojoGrpTenkaiID;
		this.KamokuGrpTenkaiID = src.KamokuGrpTenkaiID;
		this.SumBumonCD = src.SumBumonCD;
		this.PatternCD = src.PatternCD;
		this.DataShuruiForAp = src.DataShuruiForAp;
	}

	public void setup(CAcNendo ACDB, CRefArray HojoGrpTenkaiMstArray, CRefArray KamokuGrpTenkaiMstArray, boolean checkKubun) { //setupはsuper.setup込み
		if (checkKubun == true) {
			super.setup(ACDB);
		}
		// Set when a given pattern or summary department cannot be resolved, and it can only move
		// the status to 4.
		boolean isDedata = false;
		
		// HojoGrpTenkaiID のチェック
		if ((HojoGrpTenkaiID != null) && (HojoGrpTenkaiID.length() != 0)) {
			// An unresolved ID is replaced by an error record that keeps the ID, and the field is
			// nulled so a later setup skips the lookup. KamokuGrpTenkaiID below follows the same
			// rule.
			if (HojoGrpTenkaiMstArray == null) {
					HojoGrpTenkaiMstRefRec = CMstRefRec.createErrorRec(HojoGrpTenkaiID);
					HojoGrpTenkaiID = null;
			}
			else {
				CRefRec HojoGrpTenkaiMstRec = HojoGrpTenkaiMstArray.get(HojoGrpTenkaiID);
				if (HojoGrpTenkaiMstRec == null) {
						HojoGrpTenkaiMstRefRec = CMstRefRec.createErrorRec(HojoGrpTenkaiID);
						HojoGrpTenkaiID = null;
				}
				else {
					HojoGrpTenkaiMstRefRec = HojoGrpTenkaiMstRec;
				}
			}
		}

		// KamokuGrpTenkaiID のチェック
		if ((KamokuGrpTenkaiID != null) && (KamokuGrpTenkaiID.length() != 0)) {
			if (KamokuGrpTenkaiMstArray == null) {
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
		

		CRefRec pattern = null; // 部門選択パターン
		// Cleared first so that a department from an earlier setup cannot survive a failed lookup.
		SumBumon = null;
		if (PatternCD != null && PatternCD.equals("") == false) {
			CRefArray Patterns = CRefTables.getPattern();
			if (Patterns != null) {
				pattern = Patterns.get(PatternCD);
			}
		}

		// If PatternCD "P1" is found and SumBumonCD "B1" is absent from that pattern's
		// departments, the status becomes 4. If "P1" is not in the pattern table, the status
		// becomes 4. An empty PatternCD never changes the status, whatever SumBumonCD holds.
		if (pattern != null) {
			SumBumon = (CBumonRec)CRefTables.getBumon(pattern.ID).get(SumBumonCD);
			if ( (SumBumon == null) && (SumBumonCD != null) && (SumBumonCD.equals("") == false) ) {
				isDedata = true;
			}
		}else if(PatternCD != null && PatternCD.equals("") == false){
			isDedata=true;
		}
		// パターンまたは部門が見つからない場合はエラー状態にする
		if (isDedata == true) {
			setStatus(4);
		}

	}
	
	/**
	 * 部門選択あり　個別　の場合だけ
	 * @return 部門コード
	 */
	public String[] getSumBumonCDs() {

		// This is non-null only after setup has found both the pattern and the department.
		if (SumBumon != null) {
			return SumBumon.SumBumonCds;
		}
		return  null;
	}

	/**
	 * PatternCD "" with SumBumonCD null gives true, while PatternCD "P1" gives false whatever the
	 * department code is.
	 */
	public boolean isBumonSeigenNashi() {
	    // 部門制限無しの場合(PatternCDとBumonCDが空の場合)
	    if(PatternCD != null && PatternCD.length()!=0)
	        return false;
	    if(SumBumonCD != null && SumBumonCD.length()!=0)
	        return false;
	    return true;
	}
    
    public CRefRec createRefRec() {
    	return null;
    }

	public boolean numberKeyIsRomanNumber() {
		return true;
	}
    
	/**
	 * Assumes rec is a CHojoTenkaiMst. For BY_SUMBUMON, BY_HOJOGRPTENKAI and BY_KAMOKUGRPTENKAI, a
	 * missing value sorts before a present one, and two missing values compare equal. sortType is
	 * only passed to the base.
	 */
	public int compareTo(int type, CCmMstRec rec, byte sortType) {
		switch (type) {
	        case BY_SUMBUMON:
				if (SumBumon == null && ((CHojoTenkaiMst)rec).SumBumon == null) {
					return 0;
				}
				else if (SumBumon == null) {
					return -1;
				}
				else if (((CHojoTenkaiMst)rec).SumBumon == null) {
					return 1;
				}

		    	// SumBumon is non-null only when setup found a pattern, which needs a non-empty
		    	// PatternCD, so PatternCD is set here once setup has run on both records. When the
		    	// patterns are equal, the department display name decides.
		    	int r0 = PatternCD.compareTo(((CHojoTenkaiMst)rec).PatternCD);
		    	if (r0 == 0) {
		    		return SumBumon.HyojiMeisho.compareTo(((CHojoTenkaiMst)rec).SumBumon.HyojiMeisho);
		    	}
		    	else {
		    		return r0;
		    	}
	        case BY_HOJOGRPTENKAI:
				CRefRec  otherHojoGrpTenkaiRec = ((CHojoTenkaiMst)rec).HojoGrpTenkaiMstRefRec;
				
		    	if (HojoGrpTenkaiMstRefRec == null && otherHojoGrpTenkaiRec == null) {
		    		return 0;
		    	}
		    	else if (HojoGrpTenkaiMstRefRec == null) {
		    		return -1;
		    	}
		    	else if (otherHojoGrpTenkaiRec == null) {
		    		return 1;
		    	}
		    	// The order follows the NumberKey of the resolved group records. A record whose
		    	// lookup failed holds an error record here, not null.
		    	return HojoGrpTenkaiMstRefRec.NumberKey.compareTo(otherHojoGrpTenkaiRec.NumberKey);
	        	
	        case BY_KAMOKUGRPTENKAI:
				CRefRec  otherKamokuGrpTenkaiRec = ((CHojoTenkaiMst)rec).KamokuGrpTenkaiMstRefRec;
				
		    	if (KamokuGrpTenkaiMstRefRec == null && otherKamokuGrpTenkaiRec == null) {
		    		return 0;
		    	}
		    	else if (KamokuGrpTenkaiMstRefRec == null) {
		    		return -1;
		    	}
		    	else if (otherKamokuGrpTenkaiRec == null) {
		    		return 1;
		    	}
		    	
		    	return KamokuGrpTenkaiMstRefRec.NumberKey.compareTo(otherKamokuGrpTenkaiRec.NumberKey);	        	
		     default:
        	    return super.compareTo(type, rec, sortType);
		}
		
	}

	/**
	 * Duplicates are judged by NumberKey alone, so the codes and IDs play no part.
	 */
	public boolean isDuplicate(CCmMstRec rec) {
        return super.NumberKey.equals(rec.NumberKey);
	}
	
	/**
	 * The element names written here must match those that onReadXmlContents recognises, or the
	 * values are lost on reading.
	 */
	public boolean writeXmlContents(Writer writer) throws CAcException {
        if (super.writeXmlContents(writer) == false) {
            return false;
        }
		writeXml(writer,"SumBumonCD",SumBumonCD);
        writeXml(writer,"PatternCD",PatternCD);
        writeXml(writer,"HojoGrpTenkaiID",HojoGrpTenkaiID);
        writeXml(writer,"KamokuGrpTenkaiID",KamokuGrpTenkaiID);
		writeXml(writer,"DataShuruiForAp",DataShuruiForAp);
        return true;
	}
	
    public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
    	if (super.onReadXmlContents(holder) == true) {
			return true;
	    }
        else if (holder.name.equals("SumBumonCD")) {
        	// The String and Byte casts assume the reader delivers these types.
        	SumBumonCD = (String)holder.obj;
        }
        else if (holder.name.equals("PatternCD")) {
        	PatternCD = (String)holder.obj;
        }
		else if (holder.name.equals("HojoGrpTenkaiID")) {
			HojoGrpTenkaiID = (String)holder.obj;
        }
		else if (holder.name.equals("KamokuGrpTenkaiID")) {
			KamokuGrpTenkaiID = (String)holder.obj;
        }
        else if (holder.name.equals("DataShuruiForAp")) {
			DataShuruiForAp = ((Byte)holder.obj).byteValue();
        }
        else {
        	return false;
        }
        
        return true;
	}
}
