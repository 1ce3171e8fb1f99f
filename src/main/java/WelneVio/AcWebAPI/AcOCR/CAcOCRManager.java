/*
 * Connects an accounting client to a remote OCR service and a geocoding lookup, and turns their
 * replies into local records. The CK and YOLP app ID strings are decrypted from CUrlInfo settings
 * with the two static keys. Each call builds a small API object whose get() returns a parsed XML
 * response, and only a Success status counts as done; most other replies become CAcException 362.
 * getResult maps storage and analyze replies onto COCRImageMst status bytes. getImage keeps
 * downloaded images in a per-company OCRImage folder that deleteImage clears, the convertYomitori
 * methods copy parsed vouchers into reading records, and convertDenpyos runs the shared voucher
 * converter over OCR lines with fixed conditions and an environment adapter built from session
 * singletons.
 */
package WelneVio.AcWebAPI.AcOCR;

import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CCnvDenpyoRec;
import AcData.CRefTables;
import AcData.MstRec.CAcNendo;
import AcData.MstRec.CMoneyLookMeisaiHenkanMst;
import AcData.MstRec.COCRImageMst;
import AcData.MstRec.COCRMeisaiHenkanMst;

import WelneVio.WelneVio.CCnvDenRec;
import WelneVio.WelneVio.CConvertDenpyo;
import WelneVio.WelneVio.CConvertJoken;
import WelneVio.WelneVio.CHenkanErrorHolder;

import CmData.CAcException;
import CmData.CCipher;
import CmData.CCmConstant;
import CmData.CDateRec;
import CmData.CDateTime;
import CmData.CLogCtlClient;
import CmData.CLoginInfo;
import CmData.CRefArray;
import CmData.CRefRec2Array;
import CmData.CSjis;

import CmMenu.CUrlInfo;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import java.util.Base64;

public class CAcOCRManager {

    /**
     * AES key that getOCRCK uses to decrypt the CK setting; it is static, shared by every caller
     * and not reassigned anywhere in this class.
     */
    private static javax.crypto.spec.SecretKeySpec mSecretKey =
        new javax.crypto.spec.SecretKeySpec(new byte[]{0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0},"AES");
    /**
     * AES key that getYolpAppidCK uses to decrypt the YOLP app ID setting, kept apart from
     * mSecretKey.
     */
    private static javax.crypto.spec.SecretKeySpec mSecretKeyYOLP =
        new javax.crypto.spec.SecretKeySpec(new byte[]{0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0},"AES");

    /**
     * When decryption fails, the trace is printed and an empty string is returned instead of an
     * exception.
     */
    protected static String getOCRCK() throws CAcException{
        try{
            // Both the CUrlInfo lookup and the decryption are inside the try, so a CAcException
            // from either is printed and the caller gets "" instead.
            return CCipher.decryptString(mSecretKey, CUrlInfo.getOCRCK());
        }catch(CAcException e){
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The user ID passed to the OCR API calls here is the connected corporation ID of the current
     * login session.
     */
    public static String getUserID() throws CAcException{
        return CLoginInfo.getLoginInfo().ConnCorpID;
    }

    /**
     * Works like getOCRCK but uses mSecretKeyYOLP and the YOLP app ID setting; a CAcException from
     * either step is printed and "" is returned.
     */
    protected static String getYolpAppidCK() throws CAcException{
        try{
            return CCipher.decryptString(mSecretKeyYOLP, CUrlInfo.getYolpAppidCK());
        }catch(CAcException e){
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Only the ID string reaches the storage API, so changing an ID changes the value requested,
     * while renaming a constant does not.
     */
    public enum ServiceStatus{
        Start("1"),
        Stop("8"),
        Terminate("9")
        ;
        public final String ID;

        ServiceStatus(String pID){
            ID = pID;
        }
    }

    /**
     * The enum ID is sent as the status value. A failed response throws code 362 with the service
     * message and the error code in brackets.
     */
    public static void updateService(ServiceStatus pStatus, String pCK, String pUserID, String pHardID, String pAppID) throws CAcException{
        // The status ID and all four strings go to the API object unchanged; get() performs the
        // request and returns the parsed reply.
        COCRApiStorageService lApi = new COCRApiStorageService(pStatus.ID, pCK, pUserID, pHardID, pAppID);
        COCRXmlResponse lResponse = lApi.get();
        // Success needs no further work, so the method simply returns; any other status falls
        // through to the exception.
        if (lResponse.status == COCRXmlResponse.Status.Success){
        }
        else{
            throw new CAcException(362,
                                   lApi.getErrorMessage(lResponse.errorcode) + "[" + lResponse.errorcode + "]",
                                   "setServiceStatus", "CAcOCNManager");
        }
    }

    /**
     * Reads the whole image file into memory, Base64-encodes it and uploads it for analysis. A
     * missing file becomes CAcException 206 and other read errors become 1022, both carrying the
     * file path.
     */
    public static void uploadImage(String pCK, String pUserID, String pImageName) throws CAcException{
        try{
            String lAna = null;
            // try-with-resources closes the file before the upload starts, so the file is not held
            // open during the network call.
            try(FileInputStream fis = new FileInputStream(pImageName)){
                lAna = Base64.getEncoder().encodeToString(fis.readAllBytes());
            }
            COCRApiAnalyzeUpload lApi = new COCRApiAnalyzeUpload(pCK, pUserID, lAna);
            COCRXmlResponse lResponse = lApi.get();
            if (lResponse.status == COCRXmlResponse.Status.Success){
            }
            else{
                // This CAcException is not an IOException, so it passes both catch blocks below
                // unchanged.
                throw new CAcException(362,
                                       lApi.getErrorMessage(lResponse.errorcode) + "[" + lResponse.errorcode + "]",
                                       "uploadImage", "CAcOCNManager");
            }
        }catch(FileNotFoundException e){
            throw new CAcException(e, 206, e.getMessage(),  pImageName);
        }catch(IOException e){
            throw new CAcException(e, 1022, e.getMessage(), pImageName);
        }
    }

    /**
     * Same as the three-argument overload, but pAnaImageName is also passed to the upload API; the
     * Base64 data is still read from pImageName.
     */
    public static void uploadImage(String pCK, String pUserID, String pImageName, String pAnaImageName) throws CAcException{
        try{
            String lAna = null;
            try(FileInputStream fis = new FileInputStream(pImageName)){
                lAna = Base64.getEncoder().encodeToString(fis.readAllBytes());
            }
            COCRApiAnalyzeUpload lApi = new COCRApiAnalyzeUpload(pCK, pUserID, lAna, pAnaImageName);
            COCRXmlResponse lResponse = lApi.get();
            if (lResponse.status == COCRXmlResponse.Status.Success){
            }
            else{
                throw new CAcException(362,
                                       lApi.getErrorMessage(lResponse.errorcode) + "[" + lResponse.errorcode + "]",
                                       "uploadImage", "CAcOCNManager");
            }
        }catch(FileNotFoundException e){
            throw new CAcException(e, 206, e.getMessage(),  pImageName);
        }catch(IOException e){
            throw new CAcException(e, 1022, e.getMessage(), pImageName);
        }
    }

    /**
     * Result is null for statuses 0, 91 and some 98 cases, so the getters throw
     * NullPointerException unless the caller checks Status first.
     */
    public static class CResult{
        /**
         * Holds one of the COCRImageMst STATUS_ constants chosen by getResult.
         */
        public final byte Status;
        private final COCRXmlResult Result;

        /**
         * The constructor is private, so only getResult in this class creates instances.
         */
        private CResult(byte pReturn, COCRXmlResult pResult){
            Status = pReturn;
            Result = pResult;
        }

        /**
         * Returns the work date and time recorded in the analysis result.
         */
        public CDateTime getAnalyzeDate() throws CAcException{
            return Result.getWorkDateTime();
        }
        /**
         * Returns the result's own list field as it is, without copying it.
         */
        public List<COCRXmlAnalyzeFile> getAnalyzeFileList(){
            return Result.analyzeFileList;
        }
    }

    /**
     * Status codes returned: STATUS_FAIL_EXCEPTION when a call throws, fails with an unhandled
     * error, or reports an unknown storeStatus; from the storage result, storeStatus 1 gives
     * STATUS_COMPLETE_SUCCESS, 8 gives STATUS_COMPLETE_FAIL_PART, and 9/98/99 give
     * STATUS_COMPLETE_FAIL_ALL.
     */
    public static CResult getResult(String pCK, String pUserID, CDateTime pOCRUploadDateTime) throws CAcException{
        // The storage service is asked first; only a file-not-found reply from it leads on to the
        // analyze service.
        COCRApiStorageResult lApi = new COCRApiStorageResult(pCK, pUserID);
        COCRXmlResponse lResponse = null;
        try{
            // A thrown CAcException is logged with code 361 and reported as STATUS_FAIL_EXCEPTION,
            // so network errors never escape getResult.
            lResponse = lApi.get();
        }catch(CAcException e){
            CLogCtlClient.getLogCtlClient().writeLog("CAcOcrManager.getResult", 361, CSjis.encodeEscape(e.Additional + ": " + e.Trace));
            return new CResult(COCRImageMst.STATUS_FAIL_EXCEPTION, null);
        }

        if (lResponse.status == COCRXmlResponse.Status.Success){
            // Only the first element of the response data is read; any later ones are ignored.
            COCRXmlResultFile lFile = (COCRXmlResultFile)((List<?>)lResponse.data).get(0);
            COCRXmlResult lResult = lFile.result;

            // Every mapped case keeps lResult attached, including the failure statuses, so callers
            // can still read the date and file list.
            switch (lResult.getStoreStatus()) {
            case 1: return new CResult(COCRImageMst.STATUS_COMPLETE_SUCCESS, lResult);
            case 8:  return new CResult(COCRImageMst.STATUS_COMPLETE_FAIL_PART, lResult);
            case 9:
            case 98:
            case 99: return new CResult(COCRImageMst.STATUS_COMPLETE_FAIL_ALL, lResult);
            default:
                // The log records the raw storeStatus field, while the switch tests
                // getStoreStatus().
                CLogCtlClient.getLogCtlClient().writeLog("CAcOcrManager.getResult", 361, CSjis.encodeEscape("Storage storeStatus = '" + lResult.storeStatus + "'"));
                return new CResult(COCRImageMst.STATUS_FAIL_EXCEPTION, lResult);
            }
        }
        else if (lResponse.errorcode == COCRApiStorageResult.ERR_file_is_not_found){
            // Storage has nothing yet, so the analyze service is asked whether analysis has
            // finished and saving is still pending.
            COCRApiAnalyzeResult lAnaApi = new COCRApiAnalyzeResult(pCK, pUserID);
            COCRXmlResponse lAnaResponse = null;
            try{
                lAnaResponse = lAnaApi.get();
            }catch(CAcException e){
                CLogCtlClient.getLogCtlClient().writeLog("CAcOcrManager.getResult", 361, CSjis.encodeEscape(e.Additional + ": " + e.Trace));
                return new CResult(COCRImageMst.STATUS_FAIL_EXCEPTION, null);
            }

            if (lAnaResponse.status == COCRXmlResponse.Status.Success){
                COCRXmlResultFile lFile = (COCRXmlResultFile)((List<?>)lAnaResponse.data).get(0);
                COCRXmlResult lResult = lFile.result;

                switch (lResult.getStoreStatus()) {
                case 1:
                case 8:
                    // Analysis is done but not stored. For example, if now is 11:00 the cutoff is
                    // 10:00, so a work time of 10:30 gives STATUS_SAVING and a work time of 09:50
                    // gives STATUS_TIMEOUT_SAVE.
                    CDateTime lDateTime = new CDateTime();
                    lDateTime.add(Calendar.HOUR_OF_DAY, -1);
                    if (lResult.getWorkDateTime().after(lDateTime)){
                        return new CResult(COCRImageMst.STATUS_SAVING, lResult);
                    }
                    else{
                        return new CResult(COCRImageMst.STATUS_TIMEOUT_SAVE, lResult);
                    }
                // Failed analyses map the same way as in the storage branch.
                case 9:
                case 98:
                case 99: return new CResult(COCRImageMst.STATUS_COMPLETE_FAIL_ALL, lResult);
                default:
                    CLogCtlClient.getLogCtlClient().writeLog("CAcOcrManager.getResult", 361, CSjis.encodeEscape("Analyze storeStatus = '" + lResult.storeStatus + "'"));
                    return new CResult(COCRImageMst.STATUS_FAIL_EXCEPTION, lResult);
                }
            }
            else{
                // With no analyze result either, the upload time decides: within the last hour
                // gives STATUS_ANALYZING and older gives STATUS_TIMEOUT_ANALYZE.
                CDateTime lDateTime = new CDateTime();
                lDateTime.add(Calendar.HOUR_OF_DAY, -1);
                // pOCRUploadDateTime is read only in this branch, so it matters only when storage
                // reports the file as not found and analysis has no result.
                if (pOCRUploadDateTime.after(lDateTime)){
                    return new CResult(COCRImageMst.STATUS_ANALYZING, null);
                }
                else{
                    return new CResult(COCRImageMst.STATUS_TIMEOUT_ANALYZE, null);
                }
            }
        }
        else{
            // Any other storage error is logged with 362 and returned as STATUS_FAIL_EXCEPTION
            // instead of being thrown, unlike the other service methods.
            CLogCtlClient.getLogCtlClient().writeLog("CAcOcrManager.getResult", 362, CSjis.encodeEscape(lApi.getErrorMessage(lResponse.errorcode) + "[" + lResponse.errorcode + "]"));
            return new CResult(COCRImageMst.STATUS_FAIL_EXCEPTION, null);
        }

    }

    /**
     * Fetches one stored journal entry by shiwake ID and casts the first data element to
     * COCRXmlShiwakeFile; a failed reply throws 362.
     */
    public static COCRXmlShiwakeFile getShiwake(String pCK, String pUserID, String pShiwakeID) throws CAcException{
        COCRApiStorageShiwake lApi = new COCRApiStorageShiwake(pCK, pUserID, pShiwakeID);
        COCRXmlResponse lResponse = lApi.get();

        if (lResponse.status == COCRXmlResponse.Status.Success){
            return (COCRXmlShiwakeFile)((List<?>)lResponse.data).get(0);
        }
        else{
            throw new CAcException(362,
                                   lApi.getErrorMessage(lResponse.errorcode) + "[" + lResponse.errorcode + "]",
                                   "getShiwake", "CAcOCRManager");
        }
    }

    /**
     * Makes the same storage call and returns the same type as getShiwake, with the same 362 error
     * text.
     */
    public static COCRXmlShiwakeFile getShiwakePBank(String pCK, String pUserID, String pShiwakeID) throws CAcException{
        COCRApiStorageShiwake lApi = new COCRApiStorageShiwake(pCK, pUserID, pShiwakeID);
        COCRXmlResponse lResponse = lApi.get();

        if (lResponse.status == COCRXmlResponse.Status.Success){
            return (COCRXmlShiwakeFile)((List<?>)lResponse.data).get(0);
        }
        else{
            throw new CAcException(362,
                                   lApi.getErrorMessage(lResponse.errorcode) + "[" + lResponse.errorcode + "]",
                                   "getShiwake", "CAcOCRManager");
        }
    }

    /**
     * Returns the local path of the image for a shiwake, downloading it unless a cached copy may
     * be used, or null when no company is connected.
     */
    public static String getImage(String pCK, String pUserID, String pShiwakeID, boolean pCacheUseFlg) throws CAcException{
        //企業に接続していない場合、常にNullを返す
        if (!CLoginInfo.getLoginInfo().isKigyoConnected()){
            return null;
        }

        CLoginInfo lLogin = CLoginInfo.getLoginInfo();
        String lLocalPath = CCmConstant.getLocalFolder(lLogin.ConnCorpID,lLogin.getServiceType());
        // The folder depends on the connected corporation and service type, so each company and
        // service keeps its own image cache.
        String imagePath = CCmConstant.getUserDirForKigyoFolder(lLocalPath, null, lLogin.ConnCorpID, lLogin.getServiceType(),  lLogin) + File.separator + "OCRImage";
        // Cached files are named CK_user_shiwakeID.jpg; deleteImage relies on this pattern.
        String imageName = pCK + "_" + pUserID + "_" + pShiwakeID + ".jpg";
        String ext = imagePath + File.separator + imageName;

        File imageDir = new File(imagePath);
        if (!imageDir.exists()){
            // mkdir creates only the last folder, so the parent folder must already exist.
            imageDir.mkdir();
        }

        // A cache hit returns before pruning and before any API call.
        if (pCacheUseFlg && new File(ext).exists()){
            return ext;
        }

        //古いものを削除
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        // Keys begin with the 17-digit last-modified stamp, so the TreeMap iterates oldest first,
        // and the file-name suffix keeps files with the same stamp apart.
        Map<String, File> map = new TreeMap<String, File>();
        for (File file : new File(imagePath).listFiles()){
            Date date = new Date(file.lastModified());
            map.put(sdf.format(date)  +"_" + file.getName(),file);
        }

        // Deleting continues until cnt goes below zero, so the folder keeps at most 998 files
        // before the download adds one. For example, 1005 files give cnt 6, so the 7 oldest are
        // deleted and 998 remain.
        int cnt = map.size() - 999;
        for (Map.Entry<String, File> entry : map.entrySet()) {
            if (cnt < 0){
                break;
            }
            // A failed delete does not count, so the loop moves on to the next older file.
            if (entry.getValue().delete()){
                cnt--;
            }
        }

        // When pCacheUseFlg is false the image is downloaded again even if a cached copy exists,
        // which refreshes that copy.
        COCRApiStorageImage lApi = new COCRApiStorageImage(pCK, pUserID, pShiwakeID);
        COCRXmlResponse lResponse = lApi.get();
        if (lResponse.status == COCRXmlResponse.Status.Success){
            //ファイルの存在確認
            File lFile = new File(ext);
            // Removing the old file first means a failed decode never leaves the earlier image
            // behind under the same name.
            if (lFile.exists()){
                lFile.delete();
            }

            try{
                // The image arrives as Base64 text in AnalyzeImageData; the MIME decoder accepts
                // line breaks inside it, and the decoded bytes stream straight into the file.
                try(ByteArrayInputStream bais = new ByteArrayInputStream(((COCRXmlAnalyzeImage)((List<?>)lResponse.data).get(0)).AnalyzeImageData.getBytes());){
                    try(FileOutputStream fos = new FileOutputStream(ext)){
                        Base64.getMimeDecoder().wrap(bais).transferTo(fos);
                    }
                }
                return ext;
            }catch(FileNotFoundException e){
                // The path is reported as "" in both of these exceptions.
                throw new CAcException(e, 206, e.getMessage(),  "");
            }catch(IOException | IllegalArgumentException e){
                throw new CAcException(e, 1022, e.getMessage(), "");
            }
        }
        else{
            throw new CAcException(362,
                                   lApi.getErrorMessage(lResponse.errorcode) + "[" + lResponse.errorcode + "]",
                                   "getImage", "CAcOCNManager");
        }
    }

    /**
     * Fills the header reading record from a parsed shiwake. TelNo is cut to 11 SJIS bytes and
     * DateS to 8.
     */
    public static void convertYomitoriRec(COCRXmlShiwake pResult, COCRImageMst.CAnalyzeRec.COCRYomitoriRec pRec, int pGyono){
        // Only the first voucher is read. Amounts are cut to 11 SJIS bytes, and any unparsable
        // amount becomes 0.
        COCRXmlDenpyo lDenpyo = pResult.denpyoList.get(0);

        pRec.TelNo = CSjis.trimAsSJis(pResult.tel, 11);
        pRec.DateS = CSjis.trimAsSJis(lDenpyo.transDate, 8);
        try{
            String lKingaku = CSjis.trimAsSJis(lDenpyo.totalAmt, 11);
            // For example, a total read as "1,200" fails Long.parseLong because of the comma, so
            // Kingaku becomes 0.
            pRec.Kingaku = Long.parseLong(lKingaku);
        }catch(NumberFormatException e){
            pRec.Kingaku = 0;
        }

        StringBuffer lMeimoku = new StringBuffer();
        StringBuffer lMemo = new StringBuffer();
        // All lines of the first voucher are read. For example, summaries " A ", "" and "B" join
        // to "A B", because blank entries add neither text nor a separator.
        for (int i = 0; i < lDenpyo.meisaiList.size(); i++) {
            //明細の摘要をSPACESEPをはさんでくっつける
            //0文字の場合、セパレータを入れない
            String lSummary = lDenpyo.meisaiList.get(i).summary;
            if ((lSummary != null) && !lSummary.trim().equals("")){
                if (lMeimoku.length() != 0) lMeimoku.append(" ");
                lMeimoku.append(lSummary.trim());
            }

            String lMyMemo = lDenpyo.meisaiList.get(i).memo;
            if ((lMyMemo != null) && !lMyMemo.trim().equals("")){
                if (lMemo.length() != 0) lMemo.append(" ");
                lMemo.append(lMyMemo.trim());
            }
        }
        // The joined text is cut to 70 and 300 SJIS bytes to fit the record fields.
        pRec.Meimoku =  CSjis.trimAsSJis(lMeimoku.toString(), 70);
        pRec.Memo    =  CSjis.trimAsSJis(lMemo.toString(),    300);
        // ExecDate is stamped with COCRImageMst.getNeedTime() after all fields are filled.
        pRec.ExecDate = COCRImageMst.getNeedTime();
    }

    /**
     * Replaces any existing YomitoriRec on pRec with a new one whose row array is sized to the
     * voucher count. Header text is joined the same way as in convertYomitoriRec.
     */
    public static void convertYomitoriMeisaiRec(COCRXmlShiwake pResult, byte pIDType, COCRImageMst.CAnalyzeRec pRec, int pGyono){

        StringBuffer lMeimoku = new StringBuffer();
        StringBuffer lMemo = new StringBuffer();
        // Each voucher becomes one row built from its first line only, and the row number is the
        // 0-based voucher index.
        int iMax = pResult.denpyoList.size();
        // COCRYomitoriRec is created through pRec.new, so it is an inner class bound to this pRec
        // instance.
        pRec.YomitoriRec = pRec.new COCRYomitoriRec();
        pRec.YomitoriRec.YomitoriMeisaiRecs = new COCRImageMst.CAnalyzeRec.COCRYomitoriMeisaiRec[iMax];
        // Running balance carried from one row to the next; the first row starts from 0.
        long iLastZandaka = 0;
        for( int i=0; i<iMax; i++){
            COCRXmlDenpyo lDenpyo = pResult.denpyoList.get(i);
            // Each voucher needs at least one line, because get(0) on an empty line list throws
            // IndexOutOfBoundsException.
            COCRXmlMeisai lMeisai = lDenpyo.meisaiList.get(0);

            COCRImageMst.CAnalyzeRec.COCRYomitoriMeisaiRec lYomitoriMeisaiRec = pRec.new COCRYomitoriMeisaiRec();

            try{
                String lInKingaku = CSjis.trimAsSJis(lMeisai.inAmt, 11);
                lYomitoriMeisaiRec.InKingaku = Long.parseLong(lInKingaku);
            }catch(NumberFormatException e){
                lYomitoriMeisaiRec.InKingaku = 0;
            }

            try{
                String lOutKingaku = CSjis.trimAsSJis(lMeisai.outAmt, 11);
                lYomitoriMeisaiRec.OutKingaku = Long.parseLong(lOutKingaku);
            }catch(NumberFormatException e){
                lYomitoriMeisaiRec.OutKingaku = 0;
            }

            try{
                String lZandaka = CSjis.trimAsSJis(lDenpyo.totalAmt, 11);
                lYomitoriMeisaiRec.Zandaka = Long.parseLong(lZandaka);
            }catch(NumberFormatException e){
                lYomitoriMeisaiRec.Zandaka = 0;
            }

            //残高が読み取れない場合は前行の残高から算出
            if (lYomitoriMeisaiRec.Zandaka == 0){
                // A balance read as 0 is handled the same way as an unreadable one. For example, a
                // previous balance of 10000 with in 0 and out 3000 gives 7000.
                lYomitoriMeisaiRec.Zandaka = iLastZandaka + lYomitoriMeisaiRec.InKingaku - lYomitoriMeisaiRec.OutKingaku;
            }
            // The stored balance, whether read or computed, becomes the base for the next row.
            iLastZandaka = lYomitoriMeisaiRec.Zandaka;


            lYomitoriMeisaiRec.DateS = CSjis.trimAsSJis(lDenpyo.transDate, 8);
            lYomitoriMeisaiRec.Gyono = i;
            // Row summary and memo are stored as read, untrimmed and possibly null; only the
            // joined header text is trimmed and cut.
            lYomitoriMeisaiRec.Meimoku = lMeisai.summary;
            lYomitoriMeisaiRec.Memo    = lMeisai.memo;

            pRec.YomitoriRec.YomitoriMeisaiRecs[i] = lYomitoriMeisaiRec;

            //明細の摘要をSPACESEPをはさんでくっつける
            //0文字の場合、セパレータを入れない
            if ((lMeisai.summary != null) && !lMeisai.summary.trim().equals("")){
                if (lMeimoku.length() != 0) lMeimoku.append(" ");
                lMeimoku.append(lMeisai.summary.trim());
            }

            if ((lMeisai.memo != null) && !lMeisai.memo.trim().equals("")){
                if (lMemo.length() != 0) lMemo.append(" ");
                lMemo.append(lMeisai.memo.trim());
            }
        }
        // Only the joined header text is trimmed and cut to 70 and 300 SJIS bytes; the row texts
        // stay as read.
        pRec.YomitoriRec.Meimoku =  CSjis.trimAsSJis(lMeimoku.toString(), 70);
        pRec.YomitoriRec.Memo =  CSjis.trimAsSJis(lMemo.toString(), 300);
        // ExecDate is set once for the whole record, after every row is built.
        pRec.YomitoriRec.ExecDate = COCRImageMst.getNeedTime();
    }

    //結果を持っておく
    public static class CReadResult {
        /**
         * Reader lines made from the OCR items; they are returned even when no conversion ran.
         */
        public final List<ICnvOCRReaderItem> Items;
        /**
         * Vouchers built by the converter, or an empty array when the input list was null or
         * empty.
         */
        public final CCnvDenpyoRec[]         DenpyoRecs;
        /**
         * Errors and warnings from the conversion, or null when no conversion ran.
         */
        public final CHenkanErrorHolder      ErrorHolder;

        public CReadResult(List<ICnvOCRReaderItem> pItems, CCnvDenpyoRec[] pRecs, CHenkanErrorHolder pHolder){
            Items       = pItems;
            DenpyoRecs  = pRecs;
            ErrorHolder = pHolder;
        }

        /**
         * A null holder means no conversion was run, so there is an empty message and neither
         * error nor warning.
         */
        public String getMessage(){
            if (ErrorHolder != null){
                return ErrorHolder.getMessage();
            }
            return "";
        }

        /**
         * Errors and warnings are counted separately, so one result can report both.
         */
        public boolean isError(){
            return (ErrorHolder != null) && (ErrorHolder.getErrorCount() > 0);
        }
        public boolean isWarning(){
            return (ErrorHolder != null) && (ErrorHolder.getWarningCount() > 0);
        }
    }

    /**
     * Turns OCR items into vouchers using the OCR reader and its mapping masters, and returns the
     * lines, the vouchers and the converter's error holder together.
     */
    public static <T extends ICnvOCRReaderItem> CReadResult convertDenpyos(int pSystemType, List<COCRMeisaiHenkanMst> pHenMsts, List<T> pOrgs) throws CAcException{
        // convert runs before the empty check, so it also receives a null or empty list. In that
        // case no vouchers are built and ErrorHolder stays null.
        List<ICnvOCRReaderItem> lLines = CCnvOCRReader.convert(pOrgs);
        if (pOrgs == null || pOrgs.size() == 0){
            return new CReadResult(lLines, new CCnvDenpyoRec[0], null);
        }
        // The reader wraps the converted lines and mapping masters, and acts as the source the
        // converter reads from.
        CCnvOCRReader lReader = new CCnvOCRReader(pSystemType, pHenMsts, lLines);

        // Each call builds a fresh set of conditions, so no settings carry over between
        // conversions.
        CConvertJoken lJoken = new CConvertJoken();
        lJoken.SystemType = pSystemType;
        lJoken.DateRange  = null;
        lJoken.DeleteDenpyo  = false;
        lJoken.IgnoreFirstLine  = false;
        lJoken.Path  = "";
        lJoken.DeleteFile  = false;
        lJoken.KikangaiTaisho  = false;
        lJoken.SumZeigaku  = false;
        lJoken.FileCharsetName  = "UTF-8";
        lJoken.MstKeyType_2  = CCnvDenRec.MstKeyType.ID;
        // There is no date range, file or first-line skip because the input is the OCR lines.
        // forceCreate makes vouchers even when conversion reports errors, which are then in the
        // returned holder.
        lJoken.forceCreate  = true;

        // A new environment adapter is built for each conversion, and the third constructor
        // argument is null.
        CConvertDenpyo lDenpyo = new CConvertDenpyo(pSystemType, getConvertEnvInfo(), null, lReader);
        //伝票作成
        CCnvDenpyoRec[] lDenpyos = lDenpyo.execute(lJoken);

        // The error holder is read after execute, so it holds everything reported during voucher
        // creation.
        CHenkanErrorHolder lErrors = lDenpyo.getErrorHolder();
        return new CReadResult(lLines, lDenpyos, lErrors);
    }

    public static <T extends ICnvOCRReaderItem> CReadResult convertDenpyosForPassBank(int pSystemType, List<CMoneyLookMeisaiHenkanMst> pHenMsts, List<T> pOrgs) throws CAcException{
        // This follows the same flow as convertDenpyos, using the passbook reader and its mapping
        // master.
        List<ICnvOCRReaderItem> lLines = CCnvPassBankReader.convert(pOrgs);
        if (pOrgs == null || pOrgs.size() == 0){
            return new CReadResult(lLines, new CCnvDenpyoRec[0], null);
        }
        // Only the reader class and the master list type differ from convertDenpyos; the
        // conditions below match it line for line, so the two methods stay in step only if both
        // are changed.
        CCnvPassBankReader lReader = new CCnvPassBankReader(pSystemType, pHenMsts, lLines);

        CConvertJoken lJoken = new CConvertJoken();
        lJoken.SystemType = pSystemType;
        lJoken.DateRange  = null;
        lJoken.DeleteDenpyo  = false;
        lJoken.IgnoreFirstLine  = false;
        lJoken.Path  = "";
        lJoken.DeleteFile  = false;
        lJoken.KikangaiTaisho  = false;
        lJoken.SumZeigaku  = false;
        lJoken.FileCharsetName  = "UTF-8";
        lJoken.MstKeyType_2  = CCnvDenRec.MstKeyType.ID;
        lJoken.forceCreate  = true;

        CConvertDenpyo lDenpyo = new CConvertDenpyo(pSystemType, getConvertEnvInfo(), null, lReader);
        //伝票作成
        CCnvDenpyoRec[] lDenpyos = lDenpyo.execute(lJoken);

        CHenkanErrorHolder lErrors = lDenpyo.getErrorHolder();
        return new CReadResult(lLines, lDenpyos, lErrors);
    }

    /**
     * Builds a stateless adapter that answers the converter's questions from the CAcNendoInfo,
     * CAppInfo, CLoginInfo and CRefTables singletons at the moment each question is asked.
     */
    private static CConvertDenpyo.IConvertEnvInfo getConvertEnvInfo(){
        return new CConvertDenpyo.IConvertEnvInfo(){
            @Override
            public String getCustomID() throws CAcException {
                return "";
            }

            @Override
            public CDateRec toGetsumatsu(CDateRec date) throws CAcException{
                // Finds the fiscal year that contains the date, then asks it for that date's month
                // end.
                return CAcNendoInfo.getAcNendoInfo().getAcNendo(date).getGetsumatsu(date);
            }
            @Override
            public CDateRec toKimatsu(CDateRec date) {
                return CAcNendoInfo.getAcNendoInfo().getAcNendo(date).getKimatsu();
            }
            @Override
            public boolean isNyuryokuKano(CDateRec date) throws CAcException {
                // Checks the date against the period in which input is allowed.
                return CAcNendoInfo.getAcNendoInfo().NyuryokuKano.inRange(date);
            }
            @Override
            public CDateRec getNyuryokuKanoSttDate() throws CAcException {
                return CAcNendoInfo.getAcNendoInfo().NyuryokuKano.getStart();
            }
            @Override
            public boolean isTorihikiZanKanri() throws CAcException {
                return CAppInfo.getAppInfo().isTorihikiZanKanri();
            }
            @Override
            public boolean isShiharaiKanri() throws CAcException {
                return CAppInfo.getAppInfo().isShiharaiKanri();
            }
            @Override
            public short getZeiMarume(CDateRec date) throws CAcException {
                // When the date lies in no known fiscal year, the current year's tax rounding is
                // used instead.
                CAcNendo lNen = CAppInfo.getAppInfo().AcNendoInfo.getAcNendo(date);
                if (lNen == null){
                    return CAppInfo.getAppInfo().AcNendoInfo.getCurrentNendo().ZeiMarume;
                }
                else{
                    return lNen.ZeiMarume;
                }
            }
            @Override
            public CRefArray getKamokuArray() throws CAcException {
                return CRefTables.getRawKamoku();
            }
            @Override
            public CRefArray getHojoArray(String kamokucode) throws CAcException {
                return CRefTables.getRawHojokamoku(kamokucode, true);
            }
            @Override
            public CRefArray getShiharaiKamokuArray() throws CAcException {
                return CRefTables.getShiharaiKamoku();
            }

            // The three name lookup arrays return null, so the converter gets no name tables from
            // here.
            @Override
            public CRefRec2Array getBumonMeishoArray() {
                return null;
            }

            @Override
            public CRefRec2Array getHojoMeishoArray() {
                return null;
            }

            @Override
            public CRefRec2Array getKamokuMeishoArray() {
                return null;
            }

            @Override
            public CRefArray getInpBumonArray() throws CAcException {
                // The input department list gets the extra "other" department appended before it
                // is returned.
                return CRefTables.getRawInpBumon().addSonotaInpBumon();
            }

            @Override
            public CRefArray getBzTorihikiArray() throws CAcException {
                return CRefTables.getRawBZTorihikisakiWithSonota();
            }

            @Override
            public CRefArray getZaikbnArray() throws CAcException {
                return CRefTables.getZeiKbn();
            }

            @Override
            public CRefArray getTorihikisakiShiharaiArray() throws CAcException {
                return CRefTables.getTorihikisakiShiharai();
            }

            @Override
            public boolean isSeizoGenkaKanri(CDateRec date) {
                // There is no fallback here, unlike getZeiMarume, so the date must fall in a known
                // fiscal year.
                CAcNendo lNen = CAcNendoInfo.getAcNendoInfo().getAcNendo(date);
                return lNen.SeizoGKanri;
            }

            @Override
            public int getKgZaimuType() {
                return CLoginInfo.getLoginInfo().KigyoZaimuType;
            }

            @Override
            public boolean useSonotaTorihikisaki(){
                return CAppInfo.getAppInfo().UseSonotaTorihikisaki;
            }
            @Override
            public CRefArray getSegmentArray(byte segType) throws CAcException {
                return CRefTables.getSegment(segType);
            }
        };
    }

    /**
     * Looks up an address through the geocoding API, which uses its own response type, and returns
     * the first matching feature or null when there is none.
     */
    public static COCRXmlYOLPFeature getYOLP(String pAddress) throws CAcException{
        COCRApiYOLP lApi = new COCRApiYOLP(pAddress);
        COCRXmlYOLPResponse lResponse = lApi.get();

        if (lResponse.status == COCRXmlYOLPResponse.Status.Success){
            // An empty feature list returns null rather than throwing. With several matches, only
            // the first is used.
            if (((List<?>)lResponse.data).isEmpty()){
                return null;
            }
            //先頭を返す
            return (COCRXmlYOLPFeature)((List<?>)lResponse.data).get(0);
        }
        else{
            // Geocoding failures use code 360, while the OCR service calls use 362.
            throw new CAcException(360,
                                   lApi.getErrorMessage(lResponse.errorcode) + "[" + lResponse.errorcode + "]",
                                   "getYOLP", "CAcOCRManager");
        }
    }

    public static void deleteImage(String pCK, String pUserID, String pShiwakeID) throws CAcException{
        // The server delete runs first; the local cache is touched only when it succeeds.
        COCRApiStorageDelete lApi = new COCRApiStorageDelete(pCK, pUserID, pShiwakeID);
        COCRXmlResponse lResponse = lApi.get();

        if (lResponse.status == COCRXmlResponse.Status.Success){
            CLoginInfo lLogin = CLoginInfo.getLoginInfo();
            String lLocalPath = CCmConstant.getLocalFolder(lLogin.ConnCorpID,lLogin.getServiceType());
            String imagePath = CCmConstant.getUserDirForKigyoFolder(lLocalPath, null, lLogin.ConnCorpID, lLogin.getServiceType(),  lLogin) + File.separator + "OCRImage";
            // The prefix and suffix match the CK_user_shiwakeID.jpg names that getImage writes.
            String startName = pCK + "_" + pUserID + "_";
            String endName   = ".jpg";

            File imageDir = new File(imagePath);
            if (imageDir.exists()){
                for (File file : new File(imagePath).listFiles()){
                    String lName = file.getName().toString();
                    // This deletes every cached image for this CK and user, not only the deleted
                    // shiwake. Local files are removed only after the server delete succeeds.
                    if (lName.startsWith(startName) && lName.endsWith(endName)){
                        file.delete();
                    }
                }
            }
        }
        else{
            throw new CAcException(362,
                                   lApi.getErrorMessage(lResponse.errorcode) + "[" + lResponse.errorcode + "]",
                                   "deleteImage", "CAcOCRManager");
        }

    }

    /**
     * This prints public fields to standard output and always returns an empty string.
     */
    public static String getObjectDumpText(Object pObj){
        // Starts the recursive dump with no indent.
        return getObjectDumpText(pObj, 0);
    }

    /**
     * Prints a separator, then each public field of pObj. Nested CAbstractOCRXml values and list
     * elements are dumped again with the indent raised by 2.
     */
    private static String getObjectDumpText(Object pObj, int pIndent){
        // The guard is needed because a width of 0 would make the format string "%0s", which
        // throws.
        if (pIndent > 0){
            // For example, an indent of 2 builds "%2s" and prints two spaces before the separator.
            System.out.print(String.format("%" + pIndent + "s"," "));
        }
        System.out.println("-----");
        // getFields returns public fields only, including inherited ones, so private state is
        // never printed.
        for (java.lang.reflect.Field lSys : pObj.getClass().getFields()) {
            try {
                // Padding to 70 and then cutting to 30 gives a fixed 30-character name column.
                String lName = lSys.getName() + String.format("%70s"," ");
                if (pIndent > 0){
                    // The indent is added before the 30-character cut, so at indent 2 only 28
                    // characters of the name remain visible.
                    lName = String.format("%" + pIndent + "s"," ") + lName;
                }

                Object lValue = lSys.get(pObj);
                //ネストしているのかをチェック
                if (lValue instanceof CAbstractOCRXml){
                    System.out.println(lName.substring(0, 30));
                    getObjectDumpText(lValue, pIndent + 2);
                }
                else if (lValue instanceof List){
                    System.out.println(lName.substring(0, 30));
                    //Listの中身を確認
                    List<?> lList = (List<?>)lValue;
                    for( Object obj : lList ){
                        // Each list element is dumped as its own block, whatever its type.
                        getObjectDumpText(obj, pIndent + 2);
                    }
                }
                else{
                    //nullの場合は、{null}を表示
                    if (lValue == null){
                        // Replacing null with "{null}" lets the toString call below run for every
                        // field.
                        lValue = "{null}";
                    }
                    System.out.println(lName.substring(0, 30) + " : " + lValue.toString());
                }
            }
            catch (IllegalAccessException e) {
                // An access error prints its message and the loop continues with the next field.
                System.out.println(e.getMessage());
            }
        }
        return "";
    }
    public static void main(String[] pArgs)
    {
    }
}
