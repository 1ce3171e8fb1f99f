/*
 * Asks the link API to refresh the user's profile data by POSTing to /link/v1/profile/refresh.json
 * with the stored access token. The reply has no body to read, so success returns null. A 401
 * triggers a token exchange through CMTApiAuthToken, saves the result through CAcMoneytreeManager
 * and posts again. A 429 or any other status becomes a CAcException.
 */
package WelneVio.AcWebAPI.AcMoneytree;

import AcData.CActMoneytreeInfo;

import CmData.CAcException;
import CmData.CWebControl;

import CmMenu.CUrlInfo;

import java.net.HttpURLConnection;
import java.util.Map;
import java.util.SortedMap;

public class CMTApiRequestRefresh extends CAbstractMTApi<Void> {
    @Override
    protected String getApiUrl() {
        return "/link/v1/profile/refresh.json";
    }

    // パラメータは使わない
    @Override
    protected void setParam(Map<String, String> params) {
    }

    @Override
    protected Void getResponse(String apiUrl, SortedMap<String, String> params) throws CAcException {

        String itemUrl = this.makeUrl(apiUrl, params);

        String mailAd = CAcMoneytreeManager.getMail();
        CActMoneytreeInfo.CMTToken token = CAcMoneytreeManager.getActMTToken(mailAd);
        String accessToken = token.AccessToken;
        String refreshToken = token.RefreshToken;

        // Post接続を生成
        HttpURLConnection con = CWebControl.makePostConnection(itemUrl, accessToken);

        try {
            //取得結果の判定
            final int code = con.getResponseCode();
            // Both 200 and 202 count as success; control then leaves the try and reaches the final
            // return null.
            if (code == HttpURLConnection.HTTP_OK || code == HttpURLConnection.HTTP_ACCEPTED) {
                // OK
            } else if (code == 429) {
                // 429 (too many requests) is reported as message 374 with user-facing text
                // advising to run again the next day; it is not retried here.
                throw new CAcException(374
                        , "一部の新しい取引明細が取り込まれない可能性があります。明日以降にもう一度実行していただくことをお勧めします。"
                        , "getResponse"
                        , CMTApiRequestRefresh.class.getSimpleName());
            }
            // 有効期限切れの場合
            else if (con.getResponseCode() == HttpURLConnection.HTTP_UNAUTHORIZED)
            {
                // RefreshTokenから新しいTokenを作成する
                CActMoneytreeInfo.CMTAuth auth = CAcMoneytreeManager.getActMTAuth(mailAd);
                // Without stored authorization data the token cannot be refreshed, so message 373
                // is raised.
                if ( auth == null )
                {
                    throw new CAcException(373, "", "getResponse"
                        , CMTApiRequestRefresh.class.getSimpleName());
                }

                CMTApiAuthToken api = new CMTApiAuthToken("refresh_token"
                    , CUrlInfo.getMoneytreeClientID()
                    , CAcMoneytreeManager.getMoneytreeClientSecret(), CUrlInfo.getMoneytreeCallbackURL()
                    , auth.AuthorizeCode
                    , refreshToken );

                // 新しいTokenを取得
                CMTAuthToken  tokenRes = api.get();

                // 新しいTokenを保存
                CActMoneytreeInfo.CMTToken TmpToken = new CActMoneytreeInfo.CMTToken();
                TmpToken.Mail = mailAd;
                TmpToken.AccessToken = tokenRes.access_token;
                TmpToken.TokenType = tokenRes.token_type;
                TmpToken.ExpiresIn = tokenRes.expires_in;
                TmpToken.RefreshToken = tokenRes.refresh_token ;
                TmpToken.Scope = tokenRes.scope;

                // Saved before the retry because the recursive call reads its token back from
                // storage.
                CAcMoneytreeManager.updateActMTToken(TmpToken);

                return this.getResponse(apiUrl, params );
            } else {
                // Other statuses become message 370 with the server message and the code in
                // brackets.
                throw new CAcException(370
                        , con.getResponseMessage() + " [" + code + "]"
                        , "getResponse"
                        , CMTApiRequestRefresh.class.getSimpleName());
            }
        } catch (Exception Exp) {
            // 例外処理
            throw CWebControl.catchException(Exp);
        } finally {
            // 例外有無関わらず接続を解除
            con.disconnect();
        }

        // レスポンスBodyは無い
        return null;
    }
}
