/*
 * Imports sub-account master rows through the standard reader and the base conversion steps.
 * setMstRec lets the base class collect every master record, and also groups records by parent
 * account ID in mHojoMap, which getHojoMap exposes. Within one account, a row whose number key
 * equals an earlier row's key is reported as a duplicate and kept out of the map. Because
 * super.setMstRec runs first, that duplicate row's record is still in the base class's list.
 */
package WelneVio.AcMstConv;

import AcData.CKamokuRec;
import AcData.MstRec.CMstRec;

import WelneVio.CSystemRec;

import CmData.CAcException;
import CmData.CDateRec;

import java.util.HashMap;
import java.util.Vector;

public class CConvertHojokamoku extends CConvertMst {
    public static final int SYSTEM_TYPE_BIZUPSTANDARD = 1;
	public static final CSystemRec[] SystemList_Mst = {
	    new CSystemRec(SYSTEM_TYPE_BIZUPSTANDARD, "標準形式")
	};
	private CDateRec mDate;
	public CConvertHojokamoku(int systemtype, CDateRec date) {
	    super(systemtype);
	    mDate = date;
	}

	private HashMap<String, Vector<CMstRec>> mHojoMap = new HashMap<String, Vector<CMstRec>>();

    protected CCnvMstReader createReader(int sysType) {
        switch (sysType) {
        case SYSTEM_TYPE_BIZUPSTANDARD:
            return new CCnvHojokamokuStandardReader(mDate);
        }
        return null;
    }

    protected void setMstRec(CCnvMstRec rec, CMstRec mstRec) throws CAcException {
        super.setMstRec(rec, mstRec);
        // A row without a resolved account goes only into the base list, not into any map group.
        CKamokuRec kamoku =((CCnvHojokamokuRec)rec).m_Kamoku;
        if (kamoku == null) {
            return;
        }
        Vector<CMstRec> vec = mHojoMap.get(kamoku.ID);
        if (vec == null) {
            vec = new Vector<CMstRec>();
            mHojoMap.put(kamoku.ID, vec);
            vec.add(mstRec);
        }else {
        	if (checkDuplicate(vec, mstRec)) {
        		// The error takes the reader's current line number and names the row's number key.
        		this.getErrorHolder().addError_DuplicateCode(this.getReader().getLineNo(), "検索コード", rec.m_NumberKey);
        	}else {
                vec.add(mstRec);
        	}
        }
    }

    /**
     * Linear scan of one account's group using String.equals on NumberKey. For example, keys "01"
     * and "02" stored and "02" arriving returns true.
     */
    private boolean checkDuplicate(Vector<CMstRec> vec, CMstRec rec) {
    	int size = vec.size();
    	boolean stat = false;
    	for (int i = 0; i < size; i++) {
    		if (vec.get(i).NumberKey.equals(rec.NumberKey)) {
    			stat = true;
    			break;
    		}
    	}
    	return stat;
    }
    
    public HashMap<String, Vector<CMstRec>> getHojoMap() {
    	return mHojoMap;
    }
}
