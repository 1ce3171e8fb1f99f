/*
 * Reads and writes monthly slips through a remote table object created for the given form number
 * and connected with the current login. read adds a selection element for ledger code 10 to the
 * caller's CSelInfo, fetches records through a request handle and prepares each one. updateDenpyo
 * writes a batch and then runs the same post-receive step on every record.
 */
package AcData;

import AcData.SelElement.CSelMotoGamenSub;

import AcEjbMake.CEjbAcCreater;

import CmData.CAcException;
import CmData.CCatchException;
import CmData.CLoginInfo;

public class CGetsujiDenpyoArray {

    protected IEjbTrgTable EjbTrgTable = null;
    /**
     * If creation or connection fails, the field is cleared and the original exception is
     * rethrown, so the constructor never returns an unconnected instance.
     */
    public CGetsujiDenpyoArray(int formno) throws CAcException {
        try {
        	EjbTrgTable = (IEjbTrgTable)CEjbAcCreater.create(
            		54,
            		CLoginInfo.getLoginInfo().DBNo,
            		formno);
            EjbTrgTable.connect(CLoginInfo.getLoginInfo());
        }
        catch( CAcException eac ) {
            EjbTrgTable = null;
            throw eac;
        }
    }

    public CDenpyoRec[] read(CSelInfo info) throws CAcException {
    	int choboCd = 10;
    	boolean isInit = false;

        CSelMotoGamenSub selmoto;
        selmoto = new CSelMotoGamenSub();
        selmoto.setChoboCD(10);
        // The element is appended to info.SelElements on every call, so reusing one CSelInfo adds
        // it again each time.
        selmoto.add(new Integer(10));
        selmoto.add(new Integer(11));
        info.SelElements.add(selmoto);


        CDenpyoRec[] recs = null;
        CTbHandle getter = null;
        try {
        	getter = EjbTrgTable.requestRec(choboCd, info,isInit);
        	recs = (CDenpyoRec[]) EjbTrgTable.readRecs(getter);
        } catch (Exception e) {
            throw CCatchException.catchException(e, "read", "CGetsujiDenpyoArray");
        }

        int recnum = recs.length;
		for(int i=0; i<recnum; i++){
			// Processing stops at the first null slot, and any records after it are returned
			// unprepared.
			if(recs[i]==null) break;
			recs[i].afterReceive(isInit);
			recs[i].setup();
		}
        return recs;
    }



	public boolean updateDenpyo(CGetsujiDenpyoRec[] updaterecs) throws CAcException {
    	int choboCd = 10;
    	boolean isModify = false;
		int recnum = updaterecs.length;

		try {
    		// An empty array skips the remote write; the method returns false whenever no
    		// exception occurs.
    		if(recnum > 0) EjbTrgTable.writeGetujiRecs(updaterecs, choboCd);
    		for(int i=0; i<recnum; i++){
    			updaterecs[i].afterReceive(isModify);
    		}
    		return false;

        } catch (Exception e) {
            throw CCatchException.catchException(e, "updateDenpyo", "CGetsujiDenpyoArray");
        }
    }
}
