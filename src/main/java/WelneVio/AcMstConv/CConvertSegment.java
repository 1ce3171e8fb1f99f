/*
 * Imports segment masters. Only the standard format exists, and its reader receives the reference
 * date; any other system type yields a null reader.
 */
package WelneVio.AcMstConv;

import WelneVio.CSystemRec;

import CmData.CDateRec;

public class CConvertSegment extends CConvertMst {
    private CDateRec mDate;
    public static final int SYSTEM_TYPE_BIZUPSTANDARD = 1;
	public static final CSystemRec[] SystemList_Mst = {
	    new CSystemRec(SYSTEM_TYPE_BIZUPSTANDARD, "標準形式")
	};
	public CConvertSegment(int systemtype, CDateRec date) {
	    super(systemtype);
	    mDate = date;
	}

    protected CCnvMstReader createReader(int sysType) {
        switch (sysType) {
        case SYSTEM_TYPE_BIZUPSTANDARD:
            return new CCnvSegmentStandardReader(mDate);
        }
        return null;
    }
}
