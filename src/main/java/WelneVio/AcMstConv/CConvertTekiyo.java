/*
 * Imports summary masters. The standard format uses CCnvTekiyoStandardReader built with the
 * reference date that each row's lookups use; other system types get a null reader.
 */
package WelneVio.AcMstConv;

import WelneVio.CSystemRec;

import CmData.CDateRec;

public class CConvertTekiyo extends CConvertMst{

	private CDateRec mDate;
	public static final int SYSTEM_TYPE_BIZUPSTANDARD = 1;
	public static final CSystemRec[] SystemList_Mst = {
	    new CSystemRec(SYSTEM_TYPE_BIZUPSTANDARD, "標準形式")
	};

    public CConvertTekiyo(int systemtype, CDateRec date) {
        super(systemtype);
        mDate = date;
    }

    protected CCnvMstReader createReader(int sysType) {
        switch (sysType) {
        case SYSTEM_TYPE_BIZUPSTANDARD:
            return new CCnvTekiyoStandardReader(mDate);
        }
        return null;
    }

}
