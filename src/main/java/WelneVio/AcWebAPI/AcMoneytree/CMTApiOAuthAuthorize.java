/*
 * Starts the OAuth authorization step by building the authorize URL with client id, response type
 * "code", the requested scopes, redirect URI and state, then opening it in the browser through
 * CCommand. It makes no HTTP call itself, so getResponse returns null. browseStart is the entry
 * point, and the code that the server returns to the redirect URI is handled elsewhere.
 */
package WelneVio.AcWebAPI.AcMoneytree;

import CmData.CAcException;
import CmData.CCommand;

import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public class CMTApiOAuthAuthorize extends CAbstractMTApi<Void> {

	private String client_id = null;
	private String response_type = "code";
	/**
	 * Scopes are separated by spaces, and the whole string is sent as a single "scope" parameter.
	 */
	private String scope = "accounts_read transactions_read points_read point_transactions_read guest_read request_refresh";
	private String redirect_uri = null;
	private String state = null;

	public CMTApiOAuthAuthorize( final String aClientID, final String aRedirectUri, final String aState ) {
		client_id = aClientID;
		redirect_uri = aRedirectUri;
		state = aState;
	}

	@Override
	protected String getApiUrl() {
		return "/app/oauth/authorize";
	}

	@Override
	protected void setParam( final Map<String, String> params ) {
		params.put("client_id", client_id);
		params.put("response_type", response_type);
		params.put("scope", scope);
		params.put("redirect_uri", redirect_uri);
		params.put("state", state);
	}

	@Override
	protected Void getResponse( final String apiUrl, final SortedMap<String, String> params ) throws CAcException {
		return null;
	}

	public void browseStart() throws CAcException {
		// A TreeMap keeps the parameters in key order before they are handed to makeUrl4OAuth.
		SortedMap<String, String> params = new TreeMap<String, String>();
		setParam(params);
		CCommand command = new CCommand();
		command.browseStart(makeUrl4OAuth(getApiUrl(), params));
	}

}
