/*
 * Creates masters of kind 214022, giving each a dummy ID, and rewrites journal entries whose Bumon
 * ID is one of those dummies.
 */
package WelneVio.WelneVio.AcMasterMaker;

import AcData.CMstArray;
import AcData.CShiwake;
import AcData.MstRec.CBumonMst;

import CmData.CAcException;

import javax.swing.JFrame;

public class CBumonMasterMaker extends CAbstractMasterMaker<CBumonMst,CNewBumonMasterInfo,Object> {

    public CBumonMasterMaker(JFrame frame) throws CAcException{
        super(frame,new CMstArray(), 214022);
    }

    @Override
    protected void setupMst(CBumonMst mst, CNewBumonMasterInfo info) throws CAcException{
        mst.ID = getDummyID();
    }

    @Override
    public void refresh(CShiwake wake){
        if(wake == null){
            return;
        }
        if(wake.BumonID == null){
            return;
        }
        // Only dummy IDs issued in this run are looked up; real IDs pass through unchanged.
        String id = wake.Bumon.ID;
        if(isDummyID(id) == false){
            return;
        }
        CBumonMst mst = getMst(id);
        if(mst != null){
            // Both the embedded record ID and BumonID are set so the two stay in step.
            wake.Bumon.ID = mst.ID;
            wake.BumonID = mst.ID;
        }
    }
}
