package WelneVio.AcMstConv;

import WelneVio.CSystemRec;

public class CConvertBzTorihikisaki extends CConvertMst {

    public static final int SYSTEM_TYPE_BIZUPSTANDARD = 1;
	public static final CSystemRec[] SystemList_Mst = {
	    new CSystemRec(SYSTEM_TYPE_BIZUPSTANDARD, "標準形式")
	};
	
	public CConvertBzTorihikisaki(int systemtype) {
	    super(systemtype);
	}

    /**
     * Only the standard format is supported; any other sysType returns a null reader.
     */
    protected CCnvMstReader createReader(int sysType) {
        switch (sysType) {
        case SYSTEM_TYPE_BIZUPSTANDARD:
            return new CCnvBzTorihikisakiStandardReader();

        }
        return null;
    }


}
