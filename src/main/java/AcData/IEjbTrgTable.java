/*
 * Declares remote session operations built around a CTbHandle that requestRec returns and
 * requestCount, readRecs and closeRec take, plus reading CChoboInfo and writing records that
 * return CDenpyoKey values. Further methods add masters such as Tekiyo, Hojokamoku, BzTorihikisaki
 * and origins, and write converted records through three writeCnvDenpyoRecs overloads.
 */
package AcData;

import AcData.MstRec.CBzTorihikisakiMst;
import AcData.MstRec.CHojokamokuMst;
import AcData.MstRec.CMoneyLookTorikomiMst;
import AcData.MstRec.CMoneytreeTorikomiMst;
import AcData.MstRec.COrgDenMst;
import AcData.MstRec.CTekiyoMst;

import CmData.CAcException;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.IEjbCommon;

import java.util.Vector;

public interface IEjbTrgTable extends IEjbCommon, IEjbFusen {
    public void connect(CLoginInfo aLoginInfo) throws CAcException;

    public void disconnect() throws CAcException;

    public CChoboInfo readChoboInfo(int aIsEasy) throws CAcException;

    /**
     * Unlike IEjbEasy, the result handle is a CTbHandle object rather than an int.
     */
    public CTbHandle requestRec(int kind, CSelInfo aSelInfo, boolean lock) throws CAcException;

    public int requestCount(CTbHandle aWania) throws CAcException;

    public CTargetRec[] readRecs(CTbHandle aTable) throws CAcException;

    public void closeRec(CTbHandle aTable) throws CAcException;

    public CDenpyoKey[] writeRecs(int kind, CTargetRec[] aRecs, boolean aIsFillID)
            throws CAcException;

    public CDenpyoKey writeRec(CTargetRec aRec) throws CAcException;

    public CTargetRec readRec(int knid, CDenpyoKey aDenKey, boolean wantlock) throws CAcException;

    /**
     * A lock is released by the CDenpyoKey of its record, not by a numeric id.
     */
    public void clearLock(CDenpyoKey aKey) throws CAcException;

    public void clearLocks() throws CAcException;

    public void hello() throws CAcException;

    public String addTekiyo(CTekiyoMst aTekiyo) throws CAcException;

    public COrgDenMst[] getOrigins(CDateRec aDate) throws CAcException;

    /**
     * Overload of writeRec that also takes a COrgDenMst, the type getOrigins returns for a date
     * and addOrigin registers.
     */
    public CDenpyoKey writeRec(CTargetRec aRec, COrgDenMst aOrigin) throws CAcException;

    public String addOrigin(COrgDenMst origin) throws CAcException;

    public String addHojokamoku(String aGroupKey, CHojokamokuMst aHosoku) throws CAcException;

    public CDenpyoKey[] writeGetujiRecs(CTargetRec[] aRec, int aLevel) throws CAcException;

    public CDenpyoKey[] writeDenpyoRecs(CTargetRec[] aRec) throws CAcException;

    public String addBzTorihikisaki(CBzTorihikisakiMst aBzTori) throws CAcException;

    public String writeCnvDenpyoRecs(CTargetRec[] aRec, int aPropLevel) throws CAcException;

    /**
     * The writeCnvDenpyoRecs overloads share the record array and level and return a String; two
     * of them add a torikomi master, and those two differ only in its type.
     */
    public String writeCnvDenpyoRecs(CTargetRec[] aRec, int aLevel,
            CMoneyLookTorikomiMst aMoneyTorikomi) throws CAcException;

    public String writeCnvDenpyoRecs(CTargetRec[] aRec, int aLevel,
            CMoneytreeTorikomiMst aMoneyTorikomi) throws CAcException;

    public Vector readCnvRireki(CDateRange pData, int aIsMoneyLook) throws CAcException;

    public CDenpyoKey[] writeCnvSuitochoRecs(int aKbn, CTargetRec[] aData, boolean aCanPart)
            throws CAcException;

}
