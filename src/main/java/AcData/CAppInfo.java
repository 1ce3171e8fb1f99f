/*
 * Holds application-wide settings on top of CCmAppInfo, and keeps one static instance through
 * setAppInfo and getAppInfo. setAppInfo also passes AcNendoInfo to CAcNendoInfo's own static slot.
 * Several methods return account IDs, some filtered and some not. The isBumonKanri-style queries
 * scan AcNendoInfo.NendoArray for per-period flags, so AcNendoInfo must be set before they are
 * called. Only AcNendoInfo and InputRestrict take part in XML.
 */
package AcData;

import AcData.MstRec.CAcNendo;

import CmData.CAcException;
import CmData.CCmAppInfo;
import CmData.CDateRec;
import CmData.CXmlIO;

import java.io.Writer;
import java.util.Vector;

public class CAppInfo extends CCmAppInfo {
    private static final long serialVersionUID = 1L;

    public final static int ROUND = 1;
    public final static int CEIL  = 3;
    public final static int FLOOR = 2;


    public CAcNendoInfo     AcNendoInfo         = null;
    public String           DefaultPatternID;
    public int              RirekiKensu         = 30;
    public short            DataVersion;

    /**
     * Static, so shared by every instance and never written by writeXmlContents.
     */
    public static String    NaibuShokuchiKamokuID   = "SKCI";
    public static String    NaibuShokuchiName   = "諸口";

    public String           KariukeKamokuID             = null;
    public String           KaribaraiKamokuID           = null;
    public String           ShokuchiKamokuID            = null;
    /**
     * getSystemKamokuIDs and isKurikoshiRiekiKamokuID index slots 0 to 4, so a non-null array
     * needs at least five elements.
     */
    public String[]         KurikoshiRiekiKamokuIDs     = null;

    public CInputRestrict   InputRestrict       = null;
    public String JigyonushiKariKamokuID = null;
    public String JigyonushiKashiKamokuID = null;
    public String YunyuKaribaraiKamokuID = null;

    public boolean PrintMakdt    = false;
    public boolean PrintKigyo    = false;
    public boolean PrintDenno    = false;
    public boolean IsPrintKaikeiJimushoMeiTenyuryoku;
    public String  PrintKaikeiJimushoMei  = null;

    public static final int SHISANPLSUMTYPE_TANJUN = 0;
    public static final int SHISANPLSUMTYPE_SOUSAI = 1;
    public int ShisanHyoPLSumtype = SHISANPLSUMTYPE_TANJUN;

    public boolean TorihikiZanKanri = false;

    public short    InstallMstType   = 0;

    public boolean  UseSonotaTorihikisaki  = true;

    public boolean UseTorihikisakiDateKey = false;

    public static final int INSURED_YEARS = 1;

    /**
     * Null until setAppInfo is called, and getAppInfo returns whatever was last stored.
     */
    private static CAppInfo thisAppInfo = null;

    /**
     * Read only by IsReadOnlyHasBumon, and then only after its authority and period checks have
     * passed.
     */
    private boolean ReadOnlyHasBumon = false;

    public boolean TekiyoOnly1 = false;

    public byte MstKeySortType;

    private int GestujiShimeDt = 0;

    public void setReadOnlyHasBumon(boolean b){ ReadOnlyHasBumon = b;}

    public void setGetsujiShimeDt(int date){GestujiShimeDt = date;}

    public int getGetsujiShimeDt(){return GestujiShimeDt;}

    public static CAppInfo getAppInfo() {
        return thisAppInfo;
    }

    /**
     * appInfo must be non-null because its AcNendoInfo is read. The singleton is replaced before
     * the period info is passed on.
     */
    public static void setAppInfo(CAppInfo appInfo) {
        CAppInfo.thisAppInfo = appInfo;
        CAcNendoInfo.setAcNendoInfo(appInfo.AcNendoInfo);
    }

    /**
     * Always returns 11 slots in fixed order, nulls and blanks included. KurikoshiRiekiKamokuIDs
     * must be non-null here, unlike in the filtered variants.
     */
    public String[] getSystemKamokuIDs() {
        return new String [] {
            KaribaraiKamokuID,
            KariukeKamokuID,
            ShokuchiKamokuID,
            KurikoshiRiekiKamokuIDs[0],
            KurikoshiRiekiKamokuIDs[1],
            KurikoshiRiekiKamokuIDs[2],
            KurikoshiRiekiKamokuIDs[3],
            KurikoshiRiekiKamokuIDs[4],
            JigyonushiKariKamokuID,
            JigyonushiKashiKamokuID,
            YunyuKaribaraiKamokuID,
        };
    }

    /**
     * Skips null and blank IDs and leaves out the carry-forward IDs. With KaribaraiKamokuID "100",
     * KariukeKamokuID " " and the rest null, the result is ["100"].
     */
    public String[] getKamokuIDsNokurikoshi() {
         Vector vec = new Vector();
         if( KaribaraiKamokuID != null && KaribaraiKamokuID.trim().length() != 0 ) {
             vec.add( KaribaraiKamokuID );
         }
         if( KariukeKamokuID != null && KariukeKamokuID.trim().length() != 0 ) {
             vec.add( KariukeKamokuID );
         }
         if( ShokuchiKamokuID != null && ShokuchiKamokuID.trim().length() != 0 ) {
             vec.add( ShokuchiKamokuID );
         }
         if( JigyonushiKariKamokuID != null && JigyonushiKariKamokuID.trim().length() != 0 ) {
             vec.add( JigyonushiKariKamokuID );
         }
         if( JigyonushiKashiKamokuID != null && JigyonushiKashiKamokuID.trim().length() != 0 ) {
             vec.add( JigyonushiKashiKamokuID );
         }
         if( YunyuKaribaraiKamokuID != null && YunyuKaribaraiKamokuID.trim().length() != 0 ) {
             vec.add( YunyuKaribaraiKamokuID );
         }
         return (String [])vec.toArray( new String[vec.size()] );
    }

    /**
     * Order is the two Jigyonushi IDs, then the carry-forward array in its own order, with blanks
     * skipped. A null array just adds nothing.
     */
    public String[] getKamokuIDsForKurikoshiRieki() {
        Vector<String> vec = new Vector<String>();
        if( JigyonushiKariKamokuID != null && JigyonushiKariKamokuID.trim().length() != 0 ) {
            vec.add( JigyonushiKariKamokuID );
        }
        if( JigyonushiKashiKamokuID != null && JigyonushiKashiKamokuID.trim().length() != 0 ) {
            vec.add( JigyonushiKashiKamokuID );
        }
        if( KurikoshiRiekiKamokuIDs != null ){
            for(String KamokuID : KurikoshiRiekiKamokuIDs) {
                if( KamokuID != null && KamokuID.trim().length() != 0 ) {
                    vec.add( KamokuID );
                }
            }
        }
        return vec.toArray( new String[vec.size()] );
    }

    /**
     * KariukeKamokuID must be non-null or this throws. The match is exact, with no trimming.
     */
    public boolean isKariukeKamokuID(String kamokuID) {
        return KariukeKamokuID.equals(kamokuID);
    }

    public boolean isKaribaraiKamokuID(String kamokuID) {
        return KaribaraiKamokuID.equals(kamokuID);
    }

    /**
     * An unset or empty ID returns false, so an empty argument never matches an unconfigured
     * account.
     */
    public boolean isShokuchiKamokuID(String kamokuID) {
        if (ShokuchiKamokuID == null) {
            return false;
        } else if (ShokuchiKamokuID.equals("")) {
            return false;
        }
        return ShokuchiKamokuID.equals(kamokuID);
    }

    /**
     * Only the first five slots are checked. A null slot is skipped rather than compared.
     */
    public boolean isKurikoshiRiekiKamokuID(String kamokuID) {
        if (KurikoshiRiekiKamokuIDs == null) {
            return false;
        }
        if (KurikoshiRiekiKamokuIDs[0] != null && KurikoshiRiekiKamokuIDs[0].equals(kamokuID)) {
            return true;
        }
        if (KurikoshiRiekiKamokuIDs[1] != null && KurikoshiRiekiKamokuIDs[1].equals(kamokuID)) {
            return true;
        }
        if (KurikoshiRiekiKamokuIDs[2] != null && KurikoshiRiekiKamokuIDs[2].equals(kamokuID)) {
            return true;
        }
        if (KurikoshiRiekiKamokuIDs[3] != null && KurikoshiRiekiKamokuIDs[3].equals(kamokuID)) {
            return true;
        }
        if (KurikoshiRiekiKamokuIDs[4] != null && KurikoshiRiekiKamokuIDs[4].equals(kamokuID)) {
            return true;
        }

        return false;
    }

    /**
     * true if any period uses department management. The loop visits every period even after a
     * match.
     */
    public boolean isBumonKanri() {
        boolean ret_val = false;
        int max = AcNendoInfo.NendoArray.size();
        CAcNendo nendo=null ;
        for (int i = 0; i < max; i++) {
            nendo = AcNendoInfo.NendoArray.get(i);
            boolean is_bumon = nendo.isBumonKanri();
            if (is_bumon) ret_val = true;
        }
        return ret_val;
    }

    /**
     * The first period whose range contains dt decides the answer. A date outside every period
     * gives false.
     */
    public boolean isBumonKanri( CDateRec dt ) {
        int max = AcNendoInfo.NendoArray.size();
        CAcNendo nendo=null ;
        for (int i = 0; i < max; i++) {
            nendo = AcNendoInfo.NendoArray.get(i);
            if(nendo.Period.inRange(dt)) return nendo.isBumonKanri();
        }
        return false;
    }

    /**
     * Counts only periods whose start is on or after the current period's start, so earlier
     * periods with department management are ignored.
     */
    public boolean isBumonKanriKonkiIko() {
        int max = AcNendoInfo.NendoArray.size();
        CAcNendo nendo=null ;
        CDateRec konkiDT = AcNendoInfo.CurrentNendo.getKishu();
        for (int i = 0; i < max; i++) {
            nendo = AcNendoInfo.NendoArray.get(i);
            if (nendo.getKishu().compareTo(konkiDT) >= 0) {
                boolean is_bumon = nendo.isBumonKanri();
                if (is_bumon) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same lookup as isBumonKanri(dt), but it asks the matching period for isMenzei.
     */
    public boolean isMeizei(CDateRec dt) {
        int max = AcNendoInfo.NendoArray.size();
        CAcNendo nendo=null ;
        for (int i = 0; i < max; i++) {
            nendo = AcNendoInfo.NendoArray.get(i);
            if(nendo.Period.inRange(dt)) return nendo.isMenzei();
        }
        return false;
    }

    /**
     * Returns true at the first period with the KANIKAZEI tax class; otherwise ret_val stays
     * false.
     */
    public boolean isUsedKaniKazei() {
        boolean ret_val = false;
        int max = AcNendoInfo.NendoArray.size();
        CAcNendo nendo=null ;
        for (int i = 0; i < max; i++) {
            nendo = AcNendoInfo.NendoArray.get(i);
            if(nendo.getKazeiKbn() == CAcDataConstant.KAZEIKBN_KANIKAZEI) return true;
        }
        return ret_val;
    }

    /**
     * Uses the static CAcNendoInfo instance set by setAppInfo rather than this object's field, and
     * dereferences the period found for date.
     */
    public boolean isUsedKaniKazei(CDateRec date) {
        CAcNendo acNendo = CAcNendoInfo.getAcNendoInfo().getAcNendo(date);
        if(acNendo.getKazeiKbn() == CAcDataConstant.KAZEIKBN_KANIKAZEI) return true;
        return false;
    }

    /**
     * InputRestrict must be set, for example by XML reading, before this is called.
     */
    public boolean checkInputRestrict() {
    	return InputRestrict.hasAllAuthority();
    }

    public boolean isTorihikiZanKanri(){
    	return this.TorihikiZanKanri;
    }

    /**
     * Writes only these two fields and does not call super.writeXmlContents, so the other settings
     * here are not part of the XML.
     */
    public boolean writeXmlContents(Writer writer)
        throws CAcException {
        writeXml(writer ,"AcNendoInfo", AcNendoInfo);
        writeXml(writer ,"InputRestrict", InputRestrict);
        return true;
    }

    /**
     * Does not consult the base class, so every other name returns false from here.
     */
    public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
        if ( holder.name.equals("AcNendoInfo") ) {
            AcNendoInfo = (CAcNendoInfo)holder.obj;
        } else if ( holder.name.equals("InputRestrict")){
            InputRestrict = (CInputRestrict)holder.obj;
        } else {
            return false;
        }
        return true;
    }

    /**
     * Requires both the inherited ConnShiharaiKanri flag and TorihikiZanKanri to be true.
     */
    public boolean isShiharaiKanri(){
        return (ConnShiharaiKanri && TorihikiZanKanri);
    }

    public boolean hasPassBankOp(){
        return ConnPassBank;
    }


    /**
     * Checks run in order: full authority gives false, then a period under department management
     * gives false, and only after that is the stored flag returned.
     */
    public boolean IsReadOnlyHasBumon(CAcNendo nendo) {
        if(InputRestrict.hasAllAuthority()) return false;
        if(nendo.isBumonKanri()) return false;
        return this.ReadOnlyHasBumon;
    }

    /**
     * Only the InstallMstType values 0x46 and 0x49 return true; every other value returns false.
     */
    public boolean isByoinKigyo (){
        switch (InstallMstType) {
        case 0x46:
        case 0x49:
            return true;
        default:
            return false;
        }
    }

}
