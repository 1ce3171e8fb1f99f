/*
 * Sends a two-factor answer for one account as a JSON PUT and expects no response body. The
 * request uses the stored user access token. On a 401 it exchanges the stored refresh token for a
 * new token, saves that token, and calls itself again with the same URL and parameters. On any
 * other status it throws error 370, carrying the server message and status code.
 */
package WelneVio.AcWebAPI.AcMoneytree;

import AcData.CActMoneytreeInfo;

import CmData.CAcException;
import CmData.CWebControl;

import CmMenu.CUrlInfo;

import java.net.HttpURLConnection;
import java.util.Map;
import java.util.SortedMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CMTApi2fa extends CAbstractMTApi<Void> {

	private int account_id;
	private CMT2fa mt2fa;

	public CMTApi2fa( final int aAccountId, final CMT2fa aMT2fa ) {
		account_id = aAccountId;
		mt2fa = aMT2fa;
	}

	@Override
	protected String getApiUrl() {
		// Fills the ":account_id" placeholder, so account 42 gives
		// "/link/v1/accounts/42/2fa.json".
		Matcher matcher = Pattern.compile(":account_id").matcher("/link/v1/accounts/:account_id/2fa.json");
		return matcher.replaceAll(String.valueOf(getAccountID()));
	}

	@Override
	protected void setParam( final Map<String, String> params ) {
		// This request adds no query parameters; its data travels in the JSON body built from
		// mt2fa.
		;
	}

	protected int getAccountID() {
		return account_id;
	}

	@Override
	protected Void getResponse( final String apiUrl, final SortedMap<String, String> params ) throws CAcException {
		String urlString = makeUrl(apiUrl, params);
		String username = CAcMoneytreeManager.getMail();
		CActMoneytreeInfo.CMTToken actMTToken = CAcMoneytreeManager.getActMTToken(username);
		String accessToken = actMTToken.AccessToken;
		String refreshToken = actMTToken.RefreshToken;
		// Opens a PUT connection carrying mt2fa as JSON and the user's access token.
		HttpURLConnection conn = CWebControl.makePutJsonConnection(urlString, accessToken, mt2fa);
		try {
			// A 200 means success; the result type is Void, so null is the only possible return.
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				return null;
			} else if (conn.getResponseCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
				CActMoneytreeInfo.CMTAuth actMTAuth = CAcMoneytreeManager.getActMTAuth(username);
				if (actMTAuth == null) {
					// With no stored authorization for this user there is nothing to refresh from,
					// so error 373 is raised.
					throw new CAcException(373, "", "getResponse", "CMTApi2fa");
				} else {
					CMTApiAuthToken param = new CMTApiAuthToken(
							"refresh_token",
							CUrlInfo.getMoneytreeClientID(),
							CAcMoneytreeManager.getMoneytreeClientSecret(),
							CUrlInfo.getMoneytreeCallbackURL(),
							actMTAuth.AuthorizeCode,
							refreshToken);
					// Requests a new token with the refresh_token grant, passing the stored
					// refresh token read before this request was sent.
					CMTAuthToken actAuthToken = param.get();
					CActMoneytreeInfo.CMTToken mtToken = new CActMoneytreeInfo.CMTToken();
					mtToken.Mail = username;
					mtToken.AccessToken = actAuthToken.access_token;
					mtToken.TokenType = actAuthToken.token_type;
					mtToken.ExpiresIn = actAuthToken.expires_in;
					mtToken.RefreshToken = actAuthToken.refresh_token;
					mtToken.Scope = actAuthToken.scope;
					// The new token must be stored before the retry, because the recursive call
					// reads the access token from CAcMoneytreeManager again.
					CAcMoneytreeManager.updateActMTToken(mtToken);
					// Repeats the PUT with the new token; if that attempt gets another 401, the
					// refresh runs again.
					return getResponse(apiUrl, params);
				}
			} else {
				throw new CAcException(370, conn.getResponseMessage()+" ["+ conn.getResponseCode()+ "]", "getResponse", "CMTApi2fa");
			}
		} catch( Exception e ) {
			throw CWebControl.catchException(e);
		} finally {
			// Runs on every path, including after the recursive retry has returned.
			conn.disconnect();
		}
	}

}
