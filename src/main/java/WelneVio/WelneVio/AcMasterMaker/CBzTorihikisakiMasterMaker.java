/*
 * Creates masters of kind 82988 without adjusting them. CNewBzTorihikisakiMasterInfo.createMst
 * already uses the key as ID, so no dummy IDs exist and refresh leaves journal entries untouched.
 */
package WelneVio.WelneVio.AcMasterMaker;

import AcData.CMstArray;
import AcData.CShiwake;
import AcData.MstRec.CBzTorihikisakiMst;

import CmData.CAcException;

import javax.swing.JFrame;

public class CBzTorihikisakiMasterMaker extends CAbstractMasterMaker<CBzTorihikisakiMst, CNewBzTorihikisakiMasterInfo, Object> {

    public CBzTorihikisakiMasterMaker(JFrame frame) throws CAcException{
        super(frame,new CMstArray(), 82988);
    }

    @Override
    protected void setupMst(CBzTorihikisakiMst mst, CNewBzTorihikisakiMasterInfo info) throws CAcException{
    }

    @Override
    protected void refresh(CShiwake wake){
    }
}
