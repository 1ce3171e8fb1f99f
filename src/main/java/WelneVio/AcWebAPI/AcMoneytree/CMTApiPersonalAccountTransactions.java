/*
 * Fetches one account's transactions, either since a date or between a start date and an end date,
 * sorted by date in ascending order. Each page is read from JSON into the shared myTrans list.
 * When the total reaches page times PAGING_SIZE, the next page is requested by recursion. On a 401
 * the user token is refreshed with the stored authorization and the same page is retried. The
 * corporate subclass reuses all of this and changes only the request path.
 */
package WelneVio.AcWebAPI.AcMoneytree;

import AcData.CActMoneytreeInfo;

import CmData.CAcException;
import CmData.CWebControl;

import CmMenu.CUrlInfo;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CMTApiPersonalAccountTransactions extends CAbstractMTApi<ArrayList<CMTAccountTransaction>> {

	/**
	 * Collects rows from every page fetched by this instance, so it is both the paging state and
	 * the result.
	 */
	private ArrayList<CMTAccountTransaction> myTrans = new ArrayList<CMTAccountTransaction>();
	private int id;
	private String start_date;
	private String end_date;
	private String since;
	private int page = 1;
	private String sort_key = "date";
	private String sort_by = "asc";

	/**
	 * Date filtering by "since" only; start_date and end_date stay null and are left out of the
	 * query.
	 */
	public CMTApiPersonalAccountTransactions( final int aAccountID, final String aSince ) {
		id = aAccountID;
		since = aSince;
	}

	/**
	 * Date range form; since stays null and is left out of the query.
	 */
	public CMTApiPersonalAccountTransactions( final int aAccountID, final String aStartDate, final String aEndDate ) {
		id = aAccountID;
		start_date = aStartDate;
		end_date = aEndDate;
	}

	@Override
	protected String getApiUrl() {
		Matcher matcher = Pattern.compile(":id").matcher("/link/v1/accounts/:id/transactions.json");
		// Fills ":id" through getID(), so account 42 gives
		// "/link/v1/accounts/42/transactions.json".
		return matcher.replaceAll(String.valueOf(getID()));
	}

	@Override
	protected void setParam( final Map<String, String> params ) {
		// The account id is sent as a query parameter as well as in the path.
		params.put("id", String.valueOf(id));
		// Null or empty dates are skipped, so only the filters set by the chosen constructor
		// appear in the query.
		if (start_date != null && start_date.length() > 0) params.put("start_date", start_date);
		if (end_date != null && end_date.length() > 0) params.put("end_date", end_date);
		if (since != null && since.length() > 0) params.put("since", since);
		// page is read when the parameters are built, so setPage must be called before setParam
		// for the new value to take effect.
		params.put("page", String.valueOf(page));
		params.put("sort_key", sort_key);
		params.put("sort_by", sort_by);
	}

	public void setPage( final int aPageNo ) {
		page = aPageNo;
	}

	protected int getID() {
		return id;
	}

	@Override
	protected ArrayList<CMTAccountTransaction> getResponse( final String apiUrl, final SortedMap<String, String> aRequestParams ) throws CAcException {
		String urlString = makeUrl(apiUrl, aRequestParams);
		String username = CAcMoneytreeManager.getMail();
		CActMoneytreeInfo.CMTToken actMTToken = CAcMoneytreeManager.getActMTToken(username);
		String accessToken = actMTToken.AccessToken;
		String refreshToken = actMTToken.RefreshToken;
		// GET with the stored user access token; the refresh token is read now so that a 401 can
		// be answered.
		HttpURLConnection conn = CWebControl.makeGetConnection(urlString, accessToken);
		try {
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				ObjectMapper mapper = new ObjectMapper();
				CMTAccountTransactions rows = mapper.readValue(conn.getInputStream(), CMTAccountTransactions.class);
				myTrans.addAll(rows.transactions);
				// For example, on page 2 the list must hold at least 2 * PAGING_SIZE rows before
				// page 3 is requested; a short page ends the chain.
				if (myTrans.size() >= (page * PAGING_SIZE)) {
					setPage(page + 1);
					SortedMap<String, String> params = new TreeMap<String, String>();
					setParam(params);
					// The result is ignored on purpose, since the call fills the same myTrans list
					// that is returned below.
					getResponse(getApiUrl(), params);
				}
				return myTrans;
			} else if (conn.getResponseCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
				CActMoneytreeInfo.CMTAuth actMTAuth = CAcMoneytreeManager.getActMTAuth(username);
				if (actMTAuth == null) {
					// With no stored authorization for the user, no refresh is possible and error
					// 373 is raised.
					throw new CAcException(373, "", "getResponse", "CMTApiPersonalAccountTransactions");
				} else {
					CMTApiAuthToken param = new CMTApiAuthToken(
							"refresh_token",
							CUrlInfo.getMoneytreeClientID(),
							CAcMoneytreeManager.getMoneytreeClientSecret(),
							CUrlInfo.getMoneytreeCallbackURL(),
							actMTAuth.AuthorizeCode,
							refreshToken);
					// Exchanges the refresh token for a new token set, which is copied field by
					// field into the stored token record.
					CMTAuthToken actAuthToken = param.get();
					CActMoneytreeInfo.CMTToken mtToken = new CActMoneytreeInfo.CMTToken();
					mtToken.Mail = username;
					mtToken.AccessToken = actAuthToken.access_token;
					mtToken.TokenType = actAuthToken.token_type;
					mtToken.ExpiresIn = actAuthToken.expires_in;
					mtToken.RefreshToken = actAuthToken.refresh_token;
					mtToken.Scope = actAuthToken.scope;
					// Storing the token before retrying matters, because the retry reads the token
					// back from CAcMoneytreeManager.
					CAcMoneytreeManager.updateActMTToken(mtToken);
					// Retries with the caller's original parameters, so the same page is fetched
					// again.
					return getResponse(apiUrl, aRequestParams);
				}
			} else {
				throw new CAcException(370, conn.getResponseMessage()+" ["+ conn.getResponseCode()+ "]", "getResponse", "CMTApiPersonalAccountTransactions");
			}
		} catch( Exception e ) {
			// All exceptions leave through CWebControl.catchException, including the error codes
			// raised above.
			throw CWebControl.catchException(e);
		} finally {
			// Each recursion level closes its own connection, so paging and retries do not leave
			// connections open.
			conn.disconnect();
		}
	}

}
