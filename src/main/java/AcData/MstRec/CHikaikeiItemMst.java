/*
 * Adds a numeric-key flag and a date key to the base master record and otherwise defers to it, so
 * the blank test, sorting, setup, XML reading and writing all reach the base class. clone copies
 * the base fields through setAll and then the two extra fields. Two records count as duplicates
 * when their NumberKey values are equal.
 */
package AcData.MstRec;

import AcData.CBzTorihikisakiRec;

import CmData.CAcException;
import CmData.CCmMstRec;
import CmData.CDateRec;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

public class CHikaikeiItemMst extends CMstRec
{
    private static final long serialVersionUID = 1L;

    public static final Class MYCLASS = new CBzTorihikisakiMst().getClass();

	public boolean isNumberKeyValid = false;
    
	public CDateRec DateKey;

	public boolean isBlank() {
		return super.isBlank();
	}

	public int compareTo(int type, CCmMstRec rec, byte sortType) {
		switch (type) {
		default:
			return super.compareTo(type, rec, sortType);
		}
	}
	
    public void setup(CAcNendo nendo) {
        super.setup(nendo);
    }

	public String[] getSumBumonCDs() {
		return null;
	}

	public Object clone() {
		CHikaikeiItemMst c = new CHikaikeiItemMst();
		c.setAll(this);
		// setAll does not carry these two fields, so clone copies them itself, and DateKey ends up
		// as the same object in both records.
		c.isNumberKeyValid = isNumberKeyValid;
		c.DateKey = DateKey;
		return c;
	}

	public void setAll(CBzTorihikisakiMst src) {
		super.setAll(src);
	}

	public boolean isDuplicate(CCmMstRec rec) {
        return super.NumberKey.equals(rec.NumberKey);
	}

	/**
	 * The reference record is a new CBzTorihikisakiRec that the base setRefRec fills in.
	 */
	public CRefRec createRefRec() {
		CBzTorihikisakiRec t = new CBzTorihikisakiRec();
		super.setRefRec(t);
		return t;
	}
    
    public boolean writeXmlContents(Writer writer) throws CAcException {
        if (super.writeXmlContents(writer) == false) {
            return false;
        }
        return true;
    }
    /**
     * Every element is reported as handled, whether or not the base consumed it.
     */
    public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
        if (super.onReadXmlContents(holder) == true) {
            return true;
        }
        return true;
    }	
}
