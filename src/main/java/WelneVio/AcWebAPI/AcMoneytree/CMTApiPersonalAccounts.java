/*
 * Fetches the current user's account list from /link/v1/accounts.json one page per request and
 * collects the results in an instance list. getResponse reads the stored access token for the mail
 * address from CAcMoneytreeManager. On a 401 it exchanges the refresh token through
 * CMTApiAuthToken, saves the new token and calls itself again. On success it keeps requesting the
 * next page while pages come back full. It then copies isCorporate onto every account and fills
 * institution fields, first from the CRefTables institution master and otherwise from the
 * CMTApiInstitutions response.
 */
package WelneVio.AcWebAPI.AcMoneytree;

import AcData.CActMoneytreeInfo;
import AcData.CInstitutionRec;
import AcData.CRefTables;

import CmData.CAcException;
import CmData.CRefArray;
import CmData.CWebControl;

import CmMenu.CUrlInfo;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public class CMTApiPersonalAccounts extends CAbstractMTApi<ArrayList<CMTAccount>> {

    /**
     * Shared across recursive calls: each page's accounts are appended here and this same list is
     * returned, and nothing in this class clears it, so a second getResponse on one object appends
     * to what is already held.
     */
    private ArrayList<CMTAccount> myAccounts = new ArrayList<>();
    /**
     * Page number sent as the page query parameter; it starts at 1 and changes only through
     * setPage, which getResponse calls when it advances to the next page.
     */
    private int page = 1;

    @Override
    protected String getApiUrl() {
        return "/link/v1/accounts.json";
    }

    @Override
    protected void setParam(Map<String, String> params) {
        // Sends only the current page number, so a map filled here reflects the page field at the
        // moment setParam runs.
        params.put("page", String.valueOf(page));
    }

    public void setPage(int value) {
        this.page = value;
    }

    /**
     * Value copied onto each fetched account's isCorporate flag; it is protected and non-final, so
     * a subclass can return true.
     */
    protected boolean isCorporate() {
        return false;
    }

    @Override
    protected ArrayList<CMTAccount> getResponse(String apiUrl, SortedMap<String, String> params) throws CAcException {
        String itemUrl = this.makeUrl(apiUrl, params);

        String mailAd = CAcMoneytreeManager.getMail();
        // Both tokens are read once per call; each retry path below re-enters getResponse, which
        // reads again whatever token was just stored or deleted.
        CActMoneytreeInfo.CMTToken token = CAcMoneytreeManager.getActMTToken(mailAd);
        String accessToken = token.AccessToken;
        String refreshToken = token.RefreshToken;

        HttpURLConnection con = CWebControl.makeGetConnection(itemUrl, accessToken);

        try {
            //取得結果の判定
            if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
                // 有効期限切れの場合
                if (con.getResponseCode() == HttpURLConnection.HTTP_UNAUTHORIZED )
                {
                    // RefreshTokenから新しいTokenを作成する
                    CActMoneytreeInfo.CMTAuth auth = CAcMoneytreeManager.getActMTAuth(mailAd);
                    // Without stored authorization data there is no authorization code to send
                    // with the refresh token, so the call fails with message 373.
                    if ( auth == null )
                    {
                        throw new CAcException(373, "", "getResponse"
                                , CMTApiPersonalAccounts.class.getSimpleName());
                    }

                    // Requests a new token with grant type refresh_token, sending the client ID,
                    // client secret, callback URL, stored authorization code and current refresh
                    // token.
                    CMTApiAuthToken api = new CMTApiAuthToken("refresh_token"
                        , CUrlInfo.getMoneytreeClientID()
                        , CAcMoneytreeManager.getMoneytreeClientSecret(), CUrlInfo.getMoneytreeCallbackURL()
                        , auth.AuthorizeCode
                        , refreshToken );

                    CMTAuthToken tokenRes;
                    try
                    {
                        tokenRes = api.get();
                    }
                    catch(CAcException Exp)
                    {
                        // トークンの有効期限切れ
                        if( Exp.MsgNo == 373 )
                        {
                            // 接続を解除
                            con.disconnect();

                            // 現在のリフレッシュトークンを削除して再実行
                            CAcMoneytreeManager.delteActMTToken(mailAd);

                            // MsgNo 373 from the token call means the refresh was refused: the
                            // stored token is deleted and the whole request is repeated with
                            // whatever getActMTToken then returns. Any other error is rethrown.
                            return this.getResponse(apiUrl, params);
                        }
                        else
                        {
                            throw Exp;
                        }
                    }

                    // 新しいTokenを保存
                    CActMoneytreeInfo.CMTToken TmpToken = new CActMoneytreeInfo.CMTToken();
                    TmpToken.Mail = mailAd;
                    TmpToken.AccessToken = tokenRes.access_token;
                    TmpToken.TokenType = tokenRes.token_type;
                    TmpToken.ExpiresIn = tokenRes.expires_in;
                    TmpToken.RefreshToken = tokenRes.refresh_token ;
                    TmpToken.Scope = tokenRes.scope;

                    // The new token must be saved before the retry, because the recursive call
                    // reads its access token back through getActMTToken rather than receiving it.
                    CAcMoneytreeManager.updateActMTToken(TmpToken);

                    return this.getResponse(apiUrl, params);
                }
                else
                {
                    // Any status other than 200 or 401 becomes message 370 carrying the server
                    // text and code, e.g. "Internal Server Error [500]".
                    throw new CAcException(370
                            , con.getResponseMessage() + " [" + con.getResponseCode() + "]"
                            , "getResponse"
                            , CMTApiPersonalAccounts.class.getSimpleName());
                }
            } else {
                ObjectMapper mapper = new ObjectMapper();
                // Parses the JSON body into CMTAccounts and appends its accounts list to
                // myAccounts.
                CMTAccounts response = mapper.readValue(con.getInputStream(), CMTAccounts.class);
                this.myAccounts.addAll(response.accounts);
                // まだ口座が続くかもしれない
                if (this.myAccounts.size() >= this.page * PAGING_SIZE) {
                    // A page counts as full when the running total reaches page × PAGING_SIZE.
                    // After page 1 returns exactly PAGING_SIZE accounts, size equals 1 ×
                    // PAGING_SIZE, so page 2 is requested. A shorter page ends the chain, and an
                    // exactly full last page costs one extra request that returns fewer accounts.
                    this.setPage(this.page + 1);
                    SortedMap<String, String> mapParm = new TreeMap<>();
                    this.setParam(mapParm);
                    // The nested call's return value is ignored because it appends into the same
                    // myAccounts. The nested call also runs the flagging and institution steps
                    // below over the whole list, and this level then repeats them.
                    this.getResponse(this.getApiUrl(), mapParm);
                }
                // CorporateAccountフラグをセットしましょう
                for( CMTAccount account :  this.myAccounts){ account.isCorporate = isCorporate();}

                // 口座一覧が取得できたら、その取得結果を基に金融機関APIでデータの持ち方を統一しましょう。
                if (this.myAccounts.size() > 0) {
                    CMTApiInstitutions api = new CMTApiInstitutions();
                    // The institution list is fetched whenever any account exists, even if every
                    // account is later matched from the master table.
                    ArrayList<CMTInstitution> institutions = api.get();

                    CRefArray refInfo = CRefTables.getInstitution();

                    // With a null master table no account gets institution fields, not even from
                    // the API list fetched above.
                    if (refInfo != null) {
                        for (final CMTAccount account : this.myAccounts) {
                            boolean isCatch = false;
                            for (int idx = 0; idx < refInfo.size(); idx++) {
                                CInstitutionRec instituteRef = (CInstitutionRec)refInfo.get(idx);
                                // Master IDs are held as strings and parsed with Integer.valueOf;
                                // a non-numeric ID throws NumberFormatException, which the outer
                                // catch passes to CWebControl.catchException.
                                if (account.institution_id == Integer.valueOf(instituteRef.ID)) {
                                    account.institution_type = instituteRef.InstitutionType;
                                    account.display_name = instituteRef.DisplayName;
                                    account.display_name_reading = instituteRef.DisplayNameReading;
                                    account.status = instituteRef.Status;
                                    account.status_reason = instituteRef.StatusReason;
                                    account.certificate_required = instituteRef.CertificateRequired;

                                    isCatch = true;
                                    // The first matching master row wins.
                                    break;
                                }
                            }

                            // マスタで拾えなければ、API応答から調達
                            if( !isCatch )
                            {
                                // Fallback: the first API institution whose id matches is used; an
                                // account matched by neither source keeps its fields as parsed.
                                for (final CMTInstitution ins : institutions) {
                                    if (account.institution_id == ins.id) {
                                        account.institution_type = ins.institution_type;
                                        account.display_name = ins.display_name;
                                        account.display_name_reading = ins.display_name_reading;
                                        account.status = ins.status;
                                        account.status_reason = ins.status_reason;
                                        account.certificate_required = ins.certificate_required;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Returns the shared list, so the caller sees the accounts from every page fetched on
            // this object.
            return this.myAccounts;
        } catch (Exception Exp) {
            // 例外処理
            throw CWebControl.catchException(Exp);
        } finally {
            // 例外有無関わらず接続を解除
            con.disconnect();
        }
    }

    /**
     * Formats a value as a single-quoted literal: null or empty gives '', each & becomes \& and
     * each ' is doubled, so A&B's becomes 'A\&B''s'.
     */
    private String institutionToString(final String _value) {
        if (_value == null || _value.length() <= 0) {
            return "''";
        }
        java.util.regex.Pattern pattern0 = java.util.regex.Pattern.compile("&");
        java.util.regex.Matcher matcher0 = pattern0.matcher(_value);
        String str0 = matcher0.replaceAll("\\\\&");

        java.util.regex.Pattern pattern1 = java.util.regex.Pattern.compile("'");
        java.util.regex.Matcher matcher1 = pattern1.matcher(str0);
        String str1 = matcher1.replaceAll("''");

        return "'" + str1 + "'";
    }

}
