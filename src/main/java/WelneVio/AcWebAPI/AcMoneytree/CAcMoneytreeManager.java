/*
 * Connects the accounting program's Moneytree link master and journal import to the Moneytree API.
 * It keeps the login mail and an encrypted password in per-corporation settings. It gets
 * authorization and access tokens through CActionControl requests, and fetches the token from the
 * Moneytree API only when none is stored. Account lists from the personal and corporate endpoints
 * are merged into one list, which then updates link-master records, reports refresh status or
 * supplies transactions. Transactions are sorted, filtered to the input-allowed fiscal period and
 * converted to journal records by CConvertDenpyo, using an environment adapter built here.
 */
package WelneVio.AcWebAPI.AcMoneytree;

import AcData.CAcNendoInfo;
import AcData.CActMoneytreeCom;
import AcData.CActMoneytreeInfo;
import AcData.CActionControl;
import AcData.CAppInfo;
import AcData.CCnvDenpyoRec;
import AcData.CMoneytreeRenkeiRec;
import AcData.CMstArray;
import AcData.CRefTables;
import AcData.MstRec.CMoneyLookMeisaiHenkanMst;
import AcData.MstRec.CMoneytreeRenkeiMst;
import AcData.MstRec.CMoneytreeTorikomiMst;

import WelneVio.WelneVio.CCnvDenRec;
import WelneVio.WelneVio.CConvertDenpyo;
import WelneVio.WelneVio.CConvertJoken;
import WelneVio.WelneVio.CHenkanErrorHolder;
import WelneVio.AcWebAPI.AcMoneyLook.CCnvMLReader;
import WelneVio.AcWebAPI.AcMoneyLook.ICnvMLReaderItem;

import CmData.CAcException;
import CmData.CCipher;
import CmData.CCommand;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CMyInfo;
import CmData.CRefArray;
import CmData.CRefRec2Array;
import CmData.CStringUtils;

import CmMenu.CUrlInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.crypto.spec.SecretKeySpec;

//==============================================================================
// マネーツリー管理クラス
//==============================================================================
public class CAcMoneytreeManager {

    private static final String  MISETTEI_PASSWORD = "";
    private static final String  MISETTEI_ID = "";
    /**
     * One AES key serves for setPassword/getPassword and for decrypting the client secret, so a
     * value encrypted with it can only be read back through this same key.
     */
    private static SecretKeySpec mSecretKey = new SecretKeySpec(new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},"AES");
    /**
     * Used both as the OAuth grant type and as the Mail key under which the client-credential
     * token is stored and looked up, so getActMTTokenClientCredential and
     * refreshMTTokenClientCredential must agree on it.
     */
    private static String        GRANT_CLIENT_CREDENTIAL = "client_credentials";

    //------------------------------------------------------------------------------
    //マネーツリークライアントシークレットを復号して返します。
    //------------------------------------------------------------------------------
    protected static String getMoneytreeClientSecret() throws CAcException {
        String moneytreeClientSecret = "";
        try {
            // If decryption throws, the exception is printed and swallowed, and the caller
            // receives the initial empty string instead of an error.
            moneytreeClientSecret = CCipher.decryptString(mSecretKey, CUrlInfo.getMoneytreeClientSecret());
        } catch (CAcException e) {
            e.printStackTrace();
        }
        return moneytreeClientSecret;
    }

    //------------------------------------------------------------------------------
    // メールアドレス取得
    //------------------------------------------------------------------------------
    public static String getMail() throws CAcException {
        CMyInfo myInfo = CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID);
        // Returns an empty string both when no settings exist for the connected corporation and
        // when the MTMail entry is absent, which hasID relies on.
        return myInfo == null ? "" : CStringUtils.nullToEmpty(myInfo.read("MTMail", null));
    }

    //------------------------------------------------------------------------------
    // パスワード取得
    //------------------------------------------------------------------------------
    public static String getPassword() throws CAcException {
        CMyInfo myInfo = CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID);
        String pass = "";
        if (myInfo == null) {
            return "";
        } else {
            try {
                // The stored value is decrypted with the same key setPassword used; a missing
                // entry becomes an empty string before decryption, and a decryption failure leaves
                // pass empty.
                pass = CCipher.decryptString(mSecretKey, CStringUtils.nullToEmpty(myInfo.read("MTPassword", null)));
            } catch (CAcException e) {
                e.printStackTrace();
            }
        }
        return pass;
    }

    //------------------------------------------------------------------------------
    // メールアドレス設定
    //------------------------------------------------------------------------------
    public static void setMail(String mail) throws CAcException {
        CMyInfo myInfo = CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID);
        // Settings are keyed by the current login's ConnCorpID, so mail and password are kept per
        // connected corporation.
        myInfo.write("MTMail", null, mail);
    }
    
    //------------------------------------------------------------------------------
    // パスワード設定
    //------------------------------------------------------------------------------
    public static void setPassword(String pass) throws CAcException {
        CMyInfo myInfo = CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID);
        // Only the ciphertext is written; getPassword reverses this with decryptString.
        myInfo.write("MTPassword", null, CCipher.encryptString(mSecretKey, pass));
    }

    //------------------------------------------------------------------------------
    // マネーツリーログイン処理
    //------------------------------------------------------------------------------
    public static void login() throws CAcException {
        // Opens the Moneytree login page in the user's browser; no result comes back to this
        // method.
        new CCommand().browseStart(CUrlInfo.getMoneytreeLoginURL());
    }

    //------------------------------------------------------------------------------
    // マネーツリーのＩＤを保有しているかどうか
    //------------------------------------------------------------------------------
    public static boolean hasID() throws CAcException {
    	// An ID counts as present exactly when a non-empty mail address is stored.
    	if (getMail().equals("")) {
    		return false;
    	}else {
    		return true;
    	}
    }    
    
    //------------------------------------------------------------------------------
    // マネーツリーのＩＤ存在チェック
    //------------------------------------------------------------------------------
    public static void updateMTExists(CMstArray list) throws CAcException {
        // 1.マネーツリーAPIを呼び出してマネーツリーの口座一覧を取得する
        ArrayList<CMTAccount> personalAccounts = new CMTApiPersonalAccounts().get();
        // accounts is the same list object as personalAccounts, so addAll below appends corporate
        // accounts to it in place.
        ArrayList<CMTAccount> accounts = personalAccounts;
        accounts.addAll( new CMTApiCorporateAccounts().get() );

        // 2.マネーツリー連携マスターとマネーツリーとを比較し、マネーツリー連携マスターのマネーツリー存在フラグを設定する
        boolean isExistMT;
        CMoneytreeRenkeiRec mtRenkei;
        String acntID;
        // Records are visited from getMinIndex up to but excluding getMaxIndex.
        int lgcArryPtr = list.getMinIndex();
        int lgcArryCnt = list.getMaxIndex();
        for (int i = lgcArryPtr; i < lgcArryCnt; i++) {
            mtRenkei = ((CMoneytreeTorikomiMst) list.get(i)).MTRenkei;
            acntID = mtRenkei.ID;
            isExistMT = false;
            for (CMTAccount account : accounts) {
                // IDs in the master are strings and are parsed on every comparison; a non-numeric
                // ID throws NumberFormatException and stops the update part way.
                if (account.id == Integer.parseInt(acntID)) {
                    mtRenkei.MTExists = true;
                    isExistMT = true;
                    break;
                }
            }
            // The flag is reset only when no account matched, so a record that disappeared from
            // Moneytree is marked as missing on each call.
            if (isExistMT == false) {
                mtRenkei.MTExists = false;
            }
        }
    }

    //------------------------------------------------------------------------------
    // マネーツリー口座情報最新化
    //------------------------------------------------------------------------------
    public static int mergeRenkeiMst(CMstArray lgcArry) throws CAcException {
        // 認証されているかをチェック
        if (CAcMoneytreeManager.getActMTAuth(getMail()) == null) {
            // Raised before any API call when no authorization record is stored for the current
            // mail, so the caller can prompt the user to authorize in the browser.
            throw new CAcException(373, "「OK」ボタンを押してください。"
                    + "自動で認証用のWebサイトが開きますので、「許可する」を実行してください。",
                    "getResponse", "CMTApiPersonalAccounts");
        }
        // Returns the count of accounts that were new to the master, as computed by
        // mergeAccountList.
        return mergeAccountList(lgcArry);
    }
    
    //------------------------------------------------------------------------------
    // マネーツリー口座情報最新化
    //------------------------------------------------------------------------------
    private static int mergeAccountList(CMstArray lgcArry) throws CAcException {
        // 1.マネーツリーAPIを呼び出してマネーツリーの口座一覧を取得する
        ArrayList<CMTAccount> personalAccounts;
        personalAccounts = new CMTApiPersonalAccounts().get();
        // As in updateMTExists, personal and corporate accounts end up in one shared list that
        // this method then mutates.
        ArrayList<CMTAccount> accounts = personalAccounts;
        accounts.addAll( new CMTApiCorporateAccounts().get() );

        // 2.マネーツリー連携マスターとマネーツリーとを比較し、マネーツリー連携マスターのマネーツリー存在フラグを設定する
        boolean isExistMR;
        CMoneytreeRenkeiMst mtRenkeiRec;
        String acntID;
        int lgcArryPtr = lgcArry.getMinIndex();
        int lgcArryCnt = lgcArry.getMaxIndex();
        for (int i = lgcArryPtr; i < lgcArryCnt; i++) {
            mtRenkeiRec = (CMoneytreeRenkeiMst) lgcArry.get(i);
            acntID = mtRenkeiRec.ID;
            isExistMR = false;
            for (CMTAccount account : accounts) {
                if (account.id == Integer.parseInt(acntID)) {
                    // Matched records have their status set and every account field copied over,
                    // so the master reflects the latest Moneytree values.
                    mtRenkeiRec.setStatus(4);
                    mtRenkeiRec.AccountGroup = account.account_group;
                    mtRenkeiRec.AccountType = account.account_type;
                    mtRenkeiRec.AccountSubtype = account.account_subtype;
                    mtRenkeiRec.Currency = account.currency;
                    mtRenkeiRec.InstitutionID = account.institution_id;
                    mtRenkeiRec.InstitutionAccountName = account.institution_account_name;
                    mtRenkeiRec.InstitutionAccountNumber = account.institution_account_number;
                    mtRenkeiRec.Nickname = account.nickname;
                    mtRenkeiRec.CurrentBalance = account.current_balance;
                    mtRenkeiRec.InstitutionType = account.institution_type;
                    mtRenkeiRec.DisplayName = account.display_name;
                    mtRenkeiRec.DisplayNameReading = account.display_name_reading;
                    mtRenkeiRec.MTExists = true;
                    mtRenkeiRec.IsCorporate = account.isCorporate;
                    isExistMR = true;
                    // 一致した口座は新規追加対象から外す（直後にbreakするため反復は継続しない）
                    accounts.remove(account);
                    break;
                }
            }
            // Unmatched existing records stay in the master but are flagged as no longer present
            // in Moneytree.
            if (isExistMR == false) {
                mtRenkeiRec.MTExists = false;
            }
        }

        // Only accounts that matched no existing record are left here, and each becomes a new
        // master record.
        for (CMTAccount account : accounts) {
            CMoneytreeRenkeiMst rec = new CMoneytreeRenkeiMst();
            rec.ID = String.valueOf(account.id);
            rec.AccountGroup = account.account_group;
            rec.AccountType = account.account_type;
            rec.AccountSubtype = account.account_subtype;
            rec.Currency = account.currency;
            rec.InstitutionID = account.institution_id;
            rec.InstitutionAccountName = account.institution_account_name;
            rec.InstitutionAccountNumber = account.institution_account_number;
            rec.Nickname = account.nickname;
            rec.CurrentBalance = account.current_balance;
            rec.InstitutionType = account.institution_type;
            rec.DisplayName = account.display_name;
            rec.DisplayNameReading = account.display_name_reading;
            rec.MTExists = true;
            rec.IsCorporate = account.isCorporate;
            lgcArry.add(rec);
        }
        // Example: the API returns 3 accounts and 2 match existing IDs; those 2 are removed, 1
        // record is appended and the method returns 1.
        return accounts.size();
    }

    //------------------------------------------------------------------------------
    // マネーツリー口座更新要求
    //------------------------------------------------------------------------------
    public static ArrayList<CRefreshResult> requestRefresh() throws CAcException {
        // 1.マネーツリーAPIを呼び出してマネーツリー口座の更新を依頼する
        new CMTApiRequestRefresh().get();
        try {
            // Waits two seconds after asking for a refresh before reading the status; an
            // interruption simply ends the wait early.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
        }
        // 2.マネーツリー口座一覧を再取得するとともに各口座の更新状態を確認する
        return getRefreshResults();
    }

    //------------------------------------------------------------------------------
    // マネーツリー口座更新結果を取得
    //------------------------------------------------------------------------------
    public static ArrayList<CRefreshResult> getRefreshResults() throws CAcException {
        // マネーツリーを取得
        ArrayList<CMTAccount> personalAccounts = new CMTApiPersonalAccounts().get();
        ArrayList<CMTAccount> accounts = personalAccounts;
        accounts.addAll( new CMTApiCorporateAccounts().get());

        // マネーツリーの口座更新結果を取得
        ArrayList<CRefreshResult> refreshResults = new ArrayList<CRefreshResult>();
        CMTCaptcha captcha;
        for (CMTAccount account : accounts) {
            // Accounts waiting on a CAPTCHA answer also carry the fetched CAPTCHA, so the caller
            // can show it; every other status is reported without one.
            switch (account.aggregationStatus()) {
                case SuspendedMissingAnswerAuthCaptcha: // 追加チャレンジ要求
                    // One extra API call per account in this state.
                    captcha = new CMTApiCaptcha(account.id).get();
                    refreshResults.add(new CRefreshResult(account.id, account.institution_id, account.display_name, account.aggregationStatus(), captcha));
                    break;
                default:
                    refreshResults.add(new CRefreshResult(account.id, account.institution_id, account.display_name, account.aggregationStatus()));
                    break;
            }
        }
        
        return refreshResults;
    }

    //------------------------------------------------------------------------------
    // MoneytreeAuth取得
    //------------------------------------------------------------------------------
    public static CActMoneytreeInfo.CMTAuth getActMTAuth(String mail) throws CAcException {
        // Reads the stored authorization for the given mail; the caller must handle a null MTAuth,
        // as mergeRenkeiMst and getActMTToken do.
        CActMoneytreeCom moneytreeRec = new CActMoneytreeCom(1, (byte) 2);
        moneytreeRec.setMailForRead(mail);
        CActionControl ac = new CActionControl(0);
        ac.initialize();
        CActMoneytreeInfo info = (CActMoneytreeInfo) ac.execute(moneytreeRec);
        return info.MTAuth;
    }

    //------------------------------------------------------------------------------
    // MoneytreeToken取得
    //------------------------------------------------------------------------------
    public static CActMoneytreeInfo.CMTToken getActMTToken(String mail) throws CAcException {
        CActMoneytreeCom moneytreeRec = new CActMoneytreeCom(2, (byte) 2);
        moneytreeRec.setMailForRead(mail);
        CActionControl ac = new CActionControl(0);
        ac.initialize();
        CActMoneytreeInfo info = (CActMoneytreeInfo) ac.execute(moneytreeRec);
        
        // With no stored token, the stored authorization code is exchanged for a new token, which
        // is saved so later calls read it directly.
        if (info.MTToken == null) {
            CActMoneytreeInfo.CMTAuth auth = getActMTAuth(mail);
            if (auth == null) {
            	// Same error code that mergeRenkeiMst uses for the missing-authorization case.
            	throw new CAcException(373, "", "getActMTToken", "CAcMoneytreeManager");
            }
            // Authorization-code grant: client ID, decrypted secret, callback URL and the stored
            // code are sent together.
            CMTAuthToken token = new CMTApiAuthToken("authorization_code", CUrlInfo.getMoneytreeClientID(),
                    getMoneytreeClientSecret(), CUrlInfo.getMoneytreeCallbackURL(), auth.AuthorizeCode).get();
            CActMoneytreeInfo.CMTToken mtToken = new CActMoneytreeInfo.CMTToken();
            mtToken.Mail = mail;
            mtToken.AccessToken = token.access_token;
            mtToken.TokenType = token.token_type;
            mtToken.ExpiresIn = token.expires_in;
            mtToken.RefreshToken = token.refresh_token;
            mtToken.Scope = token.scope;

            // Saved before returning so the next call takes the stored-token branch.
            updateActMTToken(mtToken);
            
            return mtToken;
        } else {
            return info.MTToken;
        }
    }

    //------------------------------------------------------------------------------
    // 1.1 [Network Action] CMoneytreeInfo更新処理
    //------------------------------------------------------------------------------
    public static void updateActMTAuth(CActMoneytreeInfo.CMTAuth auth) throws CAcException {
        // Writes the authorization built by the caller; getActMTAuth reads it back by mail.
        CActMoneytreeCom moneytreeRec = new CActMoneytreeCom(1, (byte) 1);

        moneytreeRec.setMtAuthForUpdate(auth);
        CActionControl ac = new CActionControl(0);
        ac.initialize();
        ac.execute(moneytreeRec);
    }
    
    //------------------------------------------------------------------------------
    // 1.1 [Network Action] CMoneytreeInfo更新処理
    //------------------------------------------------------------------------------
    public static void updateActMTToken(CActMoneytreeInfo.CMTToken token) throws CAcException {
        // Stores the token under its Mail field, which is the key both token readers use.
        CActMoneytreeCom moneytreeRec = new CActMoneytreeCom(2, (byte) 1);

        moneytreeRec.setMtTokenForUpdate(token);
        CActionControl ac = new CActionControl(0);
        ac.initialize();
        ac.execute(moneytreeRec);
    }

    //------------------------------------------------------------------------------
    // 1.1 [Network Action] CMoneytreeInfo削除処理
    //------------------------------------------------------------------------------
    public static void delteActMTToken(String mail) throws CAcException {
        // Deletes the stored token for the mail, so the next getActMTToken exchanges the
        // authorization code again.
        CActMoneytreeCom moneytreeRec = new CActMoneytreeCom(2, (byte) 9);
        moneytreeRec.setMailForDelete(mail);
        CActionControl ac = new CActionControl(0);
        ac.initialize();
        ac.execute(moneytreeRec);
    }

    //------------------------------------------------------------------------------
    // Client Credentials取得
    //------------------------------------------------------------------------------
    public static CActMoneytreeInfo.CMTToken getActMTTokenClientCredential() throws CAcException {
        CActMoneytreeCom moneytreeRec = new CActMoneytreeCom(2, (byte) 2);
        // The client-credential token is read by the grant-type constant rather than by a user
        // mail.
        moneytreeRec.setMailForRead(GRANT_CLIENT_CREDENTIAL);
        CActionControl ac = new CActionControl(0);
        ac.initialize();
        CActMoneytreeInfo info = (CActMoneytreeInfo) ac.execute(moneytreeRec);
        if(info.MTToken == null){
            // When nothing is stored, a fresh token is fetched and saved, then the method calls
            // itself to return the stored copy.
            refreshMTTokenClientCredential();
            return getActMTTokenClientCredential();
        }else{
            return info.MTToken;
        }
    }
    
    //------------------------------------------------------------------------------
    // Client Credentials取得
    //------------------------------------------------------------------------------
    public static void refreshMTTokenClientCredential() throws CAcException{
            // Client-credential grant sends only client ID and decrypted secret, without callback
            // URL or code.
            CMTAuthToken token = new CMTApiAuthToken(GRANT_CLIENT_CREDENTIAL, CUrlInfo.getMoneytreeClientID(), getMoneytreeClientSecret()).get();
            CActMoneytreeInfo.CMTToken mtToken = new CActMoneytreeInfo.CMTToken();
            mtToken.Mail = GRANT_CLIENT_CREDENTIAL;
            mtToken.AccessToken = token.access_token;
            mtToken.TokenType = token.token_type;
            mtToken.ExpiresIn = token.expires_in;
            // This grant yields no refresh token, so none is stored.
            mtToken.RefreshToken = null;
            mtToken.Scope = token.scope;
            updateActMTToken(mtToken);
    }

    //------------------------------------------------------------------------------
    // 入力可能期間外を除く -- List Objectは常に新しいListを返す
    //------------------------------------------------------------------------------
    private static <ITEM extends ICnvMLReaderItem>
    List<ITEM> getNyuryokuKanoList(List<ITEM> list, String lastUpdTime) throws CAcException {
        // A null input gives null; any other input gives a new list, so the caller's list is never
        // modified.
        if (list == null) {
            return null;
        }

        // The input-allowed range is read once per call from the current fiscal-year info.
        CDateRange nendoInfo = CAcNendoInfo.getAcNendoInfo().NyuryokuKano;
        CDateRec date;
        List<ITEM> ret = new ArrayList<ITEM>(); // 常に新しい結果Listを返す
        for (ITEM item : list) {
            date = new CDateRec(item.getDenDate());
            if (nendoInfo.inRange(date)) {
                // 最終更新時刻 以降のもの 又は　最終更新時刻が未設定
                if (lastUpdTime == null
                        || item.getLastUpdTime().compareTo(lastUpdTime) >= 0) {
                    ret.add(item);
                }
            }
        }
        return ret;
    }

    //------------------------------------------------------------------------------
    // 仕訳の読込
    //------------------------------------------------------------------------------
    private static <ITEM extends ICnvMLReaderItem>
    CReadResult readDenpyos(
            int systemType,
            List<CMoneyLookMeisaiHenkanMst> henkanList,
            List<CMTAccountTransaction> list,
            String lastUpdTime)
    throws CAcException {

        // 入力可能期間外を除く
        List<ITEM> nyuryokuKanoList = (List<ITEM>) getNyuryokuKanoList(list, lastUpdTime);
        // A null or empty filtered list gives an empty record array, no error holder and an empty
        // last-update time, with no conversion run.
        if (nyuryokuKanoList == null || nyuryokuKanoList.size() == 0) {
            return new CReadResult(new CCnvDenpyoRec[0], null, "");
        }

        // The cast is possible because CMTAccountTransaction satisfies the ICnvMLReaderItem bound
        // required by getNyuryokuKanoList.
        List<ICnvMLReaderItem> listReaderItem = CCnvMLReader.convert(nyuryokuKanoList);
        CCnvMLReader reader = new CCnvMLReader(systemType, henkanList, listReaderItem); // リーダ

        // Conversion settings: no date range, nothing deleted, no file or header line,
        // out-of-period rows kept and master keys matched by ID.
        CConvertJoken joken = new CConvertJoken();
        joken.SystemType = systemType;          // システムタイプ
        joken.DateRange = null;
        joken.DeleteDenpyo = false;
        joken.IgnoreFirstLine = false;          // 先頭行を無視しない
        joken.Path = "";
        joken.DeleteFile = false;          // ファイルを削除しない
        joken.KikangaiTaisho = false;          // 期間外も取り込む
        joken.SumZeigaku = false;
        joken.FileCharsetName = "UTF-8"; // MimeCharset="UTF-8"；
        joken.MstKeyType_2 = CCnvDenRec.MstKeyType.ID;

        // The reader supplies the transactions, and getConvertEnvInfo supplies masters and
        // fiscal-period rules at conversion time.
        CConvertDenpyo convertDenpyo = new CConvertDenpyo(systemType, getConvertEnvInfo(), null, reader);
        CCnvDenpyoRec[] denpyoRecs = convertDenpyo.execute(joken);
        CHenkanErrorHolder errorHolder = convertDenpyo.getErrorHolder();

        // The reader's last-update time is returned so the caller can pass it back as lastUpdTime
        // on the next incremental read.
        return new CReadResult(denpyoRecs, errorHolder, reader.getLastUpdTime());
    }

    //------------------------------------------------------------------------------
    // 仕訳の読込結果クラス
    //------------------------------------------------------------------------------
    public static class CReadResult {
        /**
         * Converted journal records; empty but never null when nothing was in range.
         */
        public final CCnvDenpyoRec[] DenpyoRecs;
        /**
         * Null when conversion was skipped, which the helpers below treat as no message, no error
         * and no warning.
         */
        public final CHenkanErrorHolder ErrorHolder;
        /**
         * Empty string when conversion was skipped.
         */
        public final String LastUpdTime;

        public CReadResult(CCnvDenpyoRec[] aRecs, CHenkanErrorHolder errorHolder, String lastUpdTime) {
            DenpyoRecs = aRecs;
            ErrorHolder = errorHolder;
            LastUpdTime = lastUpdTime;
        }

        public String getMessage() {
            return ErrorHolder != null ? ErrorHolder.getMessage() : "";
        }

        public boolean isError() {
            return ErrorHolder != null && ErrorHolder.getErrorCount() > 0;
        }

        public boolean isWarning() {
            return ErrorHolder != null && ErrorHolder.getWarningCount() > 0;
        }
    }

    //------------------------------------------------------------------------------
    // 仕訳の読込 更新のみ 入力可能期間とLastUpdTime管理
    //------------------------------------------------------------------------------
    public static CReadResult readDenpyos
        (int systemType,
         CMoneytreeRenkeiRec info,
         List<CMoneyLookMeisaiHenkanMst> henkanlist,
         String lastUpdTime)
    throws CAcException {

        ArrayList<CMTAccountTransaction> list = null;
        //個人・法人
        if ( !info.IsCorporate) {
            // lastUpdTime sets the API's start date and, in the private readDenpyos, also filters
            // out items updated before it; it must therefore be non-null and begin with YYYYMMDD.
            CMTApiPersonalAccountTransactions transactions = new CMTApiPersonalAccountTransactions
            (Integer.valueOf(info.ID).intValue(), toMTDate(lastUpdTime));
            list = transactions.get();
        }else {
            CMTApiCorporateAccountTransactions transactions = new CMTApiCorporateAccountTransactions
            (Integer.valueOf(info.ID).intValue(), toMTDate(lastUpdTime));
            list = transactions.get();
        }
        // Sorting happens before filtering and conversion, so journal records are produced in
        // transaction order.
        sortTransactions(list);
        return readDenpyos(systemType, henkanlist, list, lastUpdTime);
    }

    // YYYYMMDD -> YYYY-MM-DD
    private static String toMTDate(String moneyTreeDate) {
        // Only the first eight characters are used; example "12345678xx" becomes "1234-56-78". A
        // shorter or null string throws.
        return moneyTreeDate.substring(0, 4) + "-"
             + moneyTreeDate.substring(4, 6) + "-"
             + moneyTreeDate.substring(6, 8);
    }

    //------------------------------------------------------------------------------
    // 仕訳の読込 日付取込 ※lastUpdTimeは変更しない
    //------------------------------------------------------------------------------
    public static CReadResult readDenpyos
        (int systemType,
         CMoneytreeRenkeiRec info,
         List<CMoneyLookMeisaiHenkanMst> henkanlist,
         CDateRec from,
         CDateRec to)
    throws CAcException {

        ArrayList<CMTAccountTransaction> list = null;
        //個人・法人
        if ( !info.IsCorporate) {
        	// The explicit from/to range is sent to the API instead of a last-update time.
        	CMTApiPersonalAccountTransactions transactions = new CMTApiPersonalAccountTransactions
        	(Integer.valueOf(info.ID).intValue(), from.format("YYYY-MM-DD"), to.format("YYYY-MM-DD"));
        	list = transactions.get();
        }else {
           	CMTApiCorporateAccountTransactions transactions = new CMTApiCorporateAccountTransactions
        	(Integer.valueOf(info.ID).intValue(), from.format("YYYY-MM-DD"), to.format("YYYY-MM-DD"));
           	list = transactions.get();
        }
        sortTransactions(list);
        // Passing null drops the last-update filter, so every transaction in the input-allowed
        // period is converted.
        return readDenpyos(systemType, henkanlist, list, null/*lastUpdTime*/);
    }

    //------------------------------------------------------------------------------
    // ソート
    //------------------------------------------------------------------------------
    private static void sortTransactions(ArrayList<CMTAccountTransaction> list) {
        //日付、作成日時、IDの順でソート
        Collections.sort(list, new Comparator<CMTAccountTransaction>() {
            @Override
            public int compare(CMTAccountTransaction o1, CMTAccountTransaction o2) {
                // Orders ascending by date, then creation time, then ID.
                int result;
                result = o1.date.compareTo(o2.date);
                if (result != 0) {
                    return result;
                }
                result = o1.created_at.compareTo(o2.created_at);
                if (result != 0) {
                    return result;
                }
                // The ID difference makes the order of two records with equal date and creation
                // time stable across calls.
                return o1.id - o2.id;
            }
        });
    }

    //------------------------------------------------------------------------------
    // CConvertDenpyoに渡すIConvertEnvInfoの実装
    //------------------------------------------------------------------------------
    private static CConvertDenpyo.IConvertEnvInfo getConvertEnvInfo() {
        // Each call builds a new adapter; every method reads the current fiscal-year, app and
        // login singletons when invoked rather than caching values.
        return new CConvertDenpyo.IConvertEnvInfo() {
            // 得意先ＩＤ・企業ＩＤ (取込電子帳簿) を圧縮項目ＩＤに持つ場合に参照されるメソッド
            @Override
            public String getCustomID() throws CAcException {
                // No customer or company ID is supplied for this import.
                return "";
            }

            // 月末日取得
            @Override
            public CDateRec toGetsumatsu(CDateRec date) throws CAcException {
                // The fiscal year containing the date decides the month-end and period-end
                // returned.
                return CAcNendoInfo.getAcNendoInfo().getAcNendo(date).getGetsumatsu(date);
            }

            // 期末日取得
            @Override
            public CDateRec toKimatsu(CDateRec date) {
                return CAcNendoInfo.getAcNendoInfo().getAcNendo(date).getKimatsu();
            }

            // 入力可能期間内か否か
            @Override
            public boolean isNyuryokuKano(CDateRec date) throws CAcException {
                return CAcNendoInfo.getAcNendoInfo().NyuryokuKano.inRange(date);
            }

            // 入力可能期間開始日取得（勘定科目登録時データ作成用）
            @Override
            public CDateRec getNyuryokuKanoSttDate() throws CAcException {
                return CAcNendoInfo.getAcNendoInfo().NyuryokuKano.getStart();
            }

            // 取引残管理か否か
            @Override
            public boolean isTorihikiZanKanri() throws CAcException {
                return CAppInfo.getAppInfo().isTorihikiZanKanri();
            }

            // 支払管理か否か
            @Override
            public boolean isShiharaiKanri() throws CAcException {
                return CAppInfo.getAppInfo().isShiharaiKanri();
            }

            // 税端数
            @Override
            public short getZeiMarume(CDateRec date) throws CAcException {
                return CAppInfo.getAppInfo().AcNendoInfo.getAcNendo(date).ZeiMarume;
            }

            // 勘定科目マスタデータを返す
            @Override
            public CRefArray getKamokuArray() throws CAcException {
                return CRefTables.getRawKamoku();
            }

            // 補助科目マスタデータを返す。指定された勘定科目ＩＤにより
            // 取得するデータの種類が異なる。
            @Override
            public CRefArray getHojoArray(String kamokucode) throws CAcException {
                return CRefTables.getRawHojokamoku(kamokucode, true);
            }

            // 支払い勘定科目マスタデータを返す
            @Override
            public CRefArray getShiharaiKamokuArray() throws CAcException {
                return CRefTables.getShiharaiKamoku();
            }

            // 入力部門マスタデータ
            @Override
            public CRefArray getInpBumonArray() throws CAcException {
                return CRefTables.getRawInpBumon().addSonotaInpBumon();
            }

            // 得意先仕入先マスタデータ
            @Override
            public CRefArray getBzTorihikiArray() throws CAcException {
                return CRefTables.getRawBZTorihikisakiWithSonota();
            }

            // 税区分マスタデータ
            @Override
            public CRefArray getZaikbnArray() throws CAcException {
                return CRefTables.getZeiKbn();
            }

            // 取引先支払い方法マスタデータ
            @Override
            public CRefArray getTorihikisakiShiharaiArray() throws CAcException {
                return CRefTables.getTorihikisakiShiharai();
            }

            // 企業財務タイプ
            @Override
            public int getKgZaimuType() {
                return CLoginInfo.getLoginInfo().KigyoZaimuType;
            }

            // その他｜決済データの場合､対象とするか否か
            @Override
            public boolean useSonotaTorihikisaki() {
                return CAppInfo.getAppInfo().UseSonotaTorihikisaki;
            }

            // 部門抽出ルール時に必要な部門名称データ
            @Override
            public CRefRec2Array getBumonMeishoArray() {
                // The three name arrays for extraction rules are not supplied, so conversion gets
                // null for each.
                return null;
            }
            // 補助科目抽出ルール時に必要な補助科目名称データ
            @Override
            public CRefRec2Array getHojoMeishoArray() {
                return null;
            }
            // 勘定抽出ルール時に必要な勘定科目名称データ
            @Override
            public CRefRec2Array getKamokuMeishoArray() {
                return null;
            }
            // セグメントマスタデータ
            @Override
            public CRefArray getSegmentArray(byte segType) throws CAcException {
                return CRefTables.getSegment(segType);
            }

            @Override
            public boolean isSeizoGenkaKanri(CDateRec date) {
                return CAcNendoInfo.getAcNendoInfo().getAcNendo(date).SeizoGKanri;
            }
        };
    }
    // 引数なし
    public static void main(String[] args) {
        // Only prints a header line; nothing inside can throw a checked exception.
        try {
            System.out.println("[CmMenu.properties]");
        } catch (Exception e) {
            System.out.println(e.getMessage());
            System.out.println(e.getStackTrace());
        }
    }

    //------------------------------------------------------------------------------
    // マネーツリー口座更新要求クラス
    //------------------------------------------------------------------------------
    public static class CRefreshResult {
        /**
         * Fields are copied from the account as it was when getRefreshResults ran.
         */
        public int account_id;
        public int institution_id;
        public String display_name;
        public CMTAccount.AggregationStatus aggregation_status;
        /**
         * Set only by the five-argument constructor, used for accounts waiting on a CAPTCHA;
         * otherwise null.
         */
        public CMTCaptcha captcha;

        public CRefreshResult(int account_id, int institution_id, String display_name, CMTAccount.AggregationStatus aggregation_status) {
            this.account_id = account_id;
            this.institution_id = institution_id;
            this.display_name = display_name;
            this.aggregation_status = aggregation_status;
        }

        public CRefreshResult(int account_id, int institution_id, String display_name, CMTAccount.AggregationStatus aggregation_status, CMTCaptcha captcha) {
            this.account_id = account_id;
            this.institution_id = institution_id;
            this.display_name = display_name;
            this.aggregation_status = aggregation_status;
            this.captcha = captcha;
        }
    }
}
