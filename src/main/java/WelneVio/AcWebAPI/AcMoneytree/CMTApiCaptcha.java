/*
 * Fetches the captcha data for one account by a GET with the stored user access token and reads
 * the JSON body into a CMTCaptcha. On a 401 it refreshes the user token with the stored refresh
 * token and authorization code, saves the new token, and retries the same request by recursion.
 * Any other status raises error 370.
 */
package WelneVio.AcWebAPI.AcMoneytree;

import AcData.CActMoneytreeInfo;

import CmData.CAcException;
import CmData.CWebControl;

import CmMenu.CUrlInfo;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.HttpURLConnection;
import java.util.Map;
import java.util.SortedMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CMTApiCaptcha extends CAbstractMTApi<CMTCaptcha> {

	private int account_id;

	public CMTApiCaptcha( final int aAccountId ) {
		account_id = aAccountId;
	}

	@Override
	protected String getApiUrl() {
		// Fills the ":account_id" placeholder, so account 7 gives
		// "/link/v1/accounts/7/captcha.json".
		Matcher matcher = Pattern.compile(":account_id").matcher("/link/v1/accounts/:account_id/captcha.json");
		return matcher.replaceAll(String.valueOf(getAccountID()));
	}

	@Override
	protected void setParam( final Map<String, String> params ) {
		// No query parameters are sent; the account is named only in the path.
		;
	}

	protected int getAccountID() {
		return account_id;
	}

	@Override
	protected CMTCaptcha getResponse( final String apiUrl, final SortedMap<String, String> params ) throws CAcException {
		String urlString = makeUrl(apiUrl, params);
		String username = CAcMoneytreeManager.getMail();
		CActMoneytreeInfo.CMTToken actMTToken = CAcMoneytreeManager.getActMTToken(username);
		String accessToken = actMTToken.AccessToken;
		String refreshToken = actMTToken.RefreshToken;
		// Plain GET with the user's current access token; the refresh token is kept aside in case
		// this attempt gets a 401.
		HttpURLConnection conn = CWebControl.makeGetConnection(urlString, accessToken);
		try {
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				ObjectMapper mapper = new ObjectMapper();
				// A new ObjectMapper is made for each call; it reads the response stream directly
				// into CMTCaptcha.
				return mapper.readValue(conn.getInputStream(), CMTCaptcha.class);
			} else if (conn.getResponseCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
				CActMoneytreeInfo.CMTAuth actMTAuth = CAcMoneytreeManager.getActMTAuth(username);
				if (actMTAuth == null) {
					// Without a stored authorization code the token cannot be refreshed, so error
					// 373 is raised.
					throw new CAcException(373, "", "getResponse", "CMTApiCaptcha");
				} else {
					CMTApiAuthToken param = new CMTApiAuthToken(
							"refresh_token",
							CUrlInfo.getMoneytreeClientID(),
							CAcMoneytreeManager.getMoneytreeClientSecret(),
							CUrlInfo.getMoneytreeCallbackURL(),
							actMTAuth.AuthorizeCode,
							refreshToken);
					CMTAuthToken actAuthToken = param.get();
					CActMoneytreeInfo.CMTToken mtToken = new CActMoneytreeInfo.CMTToken();
					mtToken.Mail = username;
					mtToken.AccessToken = actAuthToken.access_token;
					mtToken.TokenType = actAuthToken.token_type;
					mtToken.ExpiresIn = actAuthToken.expires_in;
					mtToken.RefreshToken = actAuthToken.refresh_token;
					mtToken.Scope = actAuthToken.scope;
					// Saving the token first is what lets the retry below pick it up, since
					// getResponse reads the token afresh through CAcMoneytreeManager.
					CAcMoneytreeManager.updateActMTToken(mtToken);
					// Retries with the same URL and parameters; each further 401 repeats the
					// refresh and retry.
					return getResponse(apiUrl, params);
				}
			} else {
				// Message text is built as "<response message> [<code>]", e.g. "Not Found [404]".
				throw new CAcException(370, conn.getResponseMessage()+" ["+ conn.getResponseCode()+ "]", "getResponse", "CMTApiCaptcha");
			}
		} catch( Exception e ) {
			// All failures, including the CAcException raised above, leave through
			// CWebControl.catchException.
			throw CWebControl.catchException(e);
		} finally {
			// The connection is closed whatever the outcome, and each recursive call closes its
			// own connection.
			conn.disconnect();
		}
	}

}
