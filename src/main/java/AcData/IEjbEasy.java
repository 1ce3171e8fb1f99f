/*
 * Declares remote session operations: connect and disconnect, fetch records through an int handle
 * that requestRec returns and readRec, readRecs and closeRec take, and write records, getting back
 * their CDenpyoKey. It also releases locks and adds Torihikisaki and Tekiyo masters, each
 * returning a String.
 */
package AcData;

import AcData.MstRec.CTekiyoMst;
import AcData.MstRec.CTorihikisakiMst;

import CmData.CAcException;
import CmData.CLoginInfo;
import CmData.IEjbCommon;

public interface IEjbEasy extends IEjbCommon, IEjbFusen {
    public void connect(CLoginInfo aLoginInfo) throws CAcException;

    public void disconnect() throws CAcException;

    public int requestRec(int kind, CSelInfo aSelInfo, boolean lock) throws CAcException;

    public CTargetRec readRec(int handle) throws CAcException;

    public void closeRec(int handle) throws CAcException;

    public CDenpyoKey[] writeRecs(int kind, CTargetRec[] aRecs) throws CAcException;

    public CDenpyoKey writeRec(CTargetRec aRec) throws CAcException;

    public CTargetRec readRec(int kind, CDenpyoKey aDenKey, boolean wantlock) throws CAcException;

    /**
     * Locks are released one at a time by a long id, or all together by clearLocks.
     */
    public void clearLock(long lockid) throws CAcException;

    public void clearLocks() throws CAcException;

    public String addTorihikisaki(CTorihikisakiMst aTori, int aKnid) throws CAcException;

    public CTargetRec[] readRecs(int handle) throws CAcException;

    public void hello() throws CAcException;

    public String addTekiyo(CTekiyoMst aTekiyo) throws CAcException;
}
