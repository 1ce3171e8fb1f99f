/*
 * Requests an OAuth access token by posting form-encoded parameters to the OAuth host and reading
 * the JSON reply into CMTAuthToken. Each of the three constructors sets the fields one grant
 * needs. setParam copies those fields into a parameter map, and getResponse sends that map as the
 * request body built by getApiParamStr. Optional fields left null are not sent, so one class
 * serves all three grants.
 */
package WelneVio.AcWebAPI.AcMoneytree;

import CmData.CAcException;
import CmData.CWebControl;

import CmMenu.CUrlInfo;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.util.Map;
import java.util.SortedMap;

/**
 * OAuthのトークンを取得する(authorization_code、client_credentials、refresh_token)。
 * パラメータはフォーム形式でPOSTし、応答のJSONをCMTAuthTokenにして返す。
 * 認可コード・リフレッシュトークンが無効(400、401)の場合は373を投げる。
 */
public class CMTApiAuthToken extends CAbstractMTApi<CMTAuthToken> {

	private String grant_type = null;
	private String client_id = null;
	private String client_secret = null;
	private String redirect_uri = null;
	private String code = null;
	private String refresh_token = null;

	/**
	 * client_credentials
	 */
	public CMTApiAuthToken( final String aGrantType, final String aClientID, final String aClientSecret ) {
		grant_type = aGrantType;
		client_id = aClientID;
		client_secret = aClientSecret;
	}

	/**
	 * authorization_code
	 */
	public CMTApiAuthToken( final String aGrantType, final String aClientID, final String aClientSecret, final String aRedirectUri, final String aCode ) {
		// Chaining keeps the client fields in one place; the refresh constructor below also passes
		// the redirect URI and code through, and they stay unsent when given as null.
		this(aGrantType, aClientID, aClientSecret);
		redirect_uri = aRedirectUri;
		code = aCode;
	}

	/**
	 * refresh_token
	 */
	public CMTApiAuthToken( final String aGrantType, final String aClientID, final String aClientSecret, final String aRedirectUri, final String aCode, final String aRefreshToken ) {
		this(aGrantType, aClientID, aClientSecret, aRedirectUri, aCode);
		refresh_token = aRefreshToken;
	}

	@Override
	protected String getApiUrl() {
		return "/oauth/token";
	}

	@Override
	protected void setParam( final Map<String, String> params ) {
		params.put("grant_type", grant_type);
		params.put("client_id", client_id);
		params.put("client_secret", client_secret);
		// Only non-null optional values are added, so a client_credentials request carries just
		// grant_type, client_id and client_secret.
		if (redirect_uri != null) {
			params.put("redirect_uri", redirect_uri);
		}
		if (code != null) {
			params.put("code", code);
		}
		if (refresh_token != null) {
			params.put("refresh_token", refresh_token);
		}
	}

	@Override
	protected CMTAuthToken getResponse( final String apiUrl, final SortedMap<String, String> params ) throws CAcException {
		// The full URL is the OAuth base from CUrlInfo followed by the path from getApiUrl.
		HttpURLConnection conn = CWebControl.makePostConnection(CUrlInfo.getMoneytreeOAuthURL() + apiUrl);
		try {
			OutputStreamWriter writer = new OutputStreamWriter(conn.getOutputStream(), "UTF-8");
			writer.write(getApiParamStr(params));
			// Closing the writer flushes the UTF-8 body; getResponseCode then sends the request
			// and waits for the status.
			writer.close();

			int status = conn.getResponseCode();
			if (status == HttpURLConnection.HTTP_OK) {
				ObjectMapper mapper = new ObjectMapper();
				return mapper.readValue(conn.getInputStream(), CMTAuthToken.class);
			} else if (status == HttpURLConnection.HTTP_BAD_REQUEST || status == HttpURLConnection.HTTP_UNAUTHORIZED) {
				// 認可コード・リフレッシュトークンの期限切れ
				throw new CAcException(373, "", "getResponse", "CMTApiAuthToken");
			} else {
				// Any status other than 200, 400 or 401 becomes error 370, carrying the server's
				// reason phrase and the code, for example "Service Unavailable [503]".
				throw new CAcException(370, conn.getResponseMessage()+" ["+ status + "]", "getResponse", "CMTApiAuthToken");
			}
		} catch( Exception e ) {
			// Every exception from the try block, including the CAcException codes thrown above,
			// is handed to CWebControl.catchException, and the exception it returns is thrown.
			throw CWebControl.catchException(e);
		} finally {
			// Runs on every path, so the connection is released after success, after mapped errors
			// and after I/O failures alike.
			conn.disconnect();
		}
	}
}
