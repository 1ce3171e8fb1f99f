/*
 * Downloads the list of financial institutions page by page, using the client-credential token
 * rather than a user token. Each page is parsed and appended to the instance list. When the
 * running total reaches page times PAGING_SIZE, the page number is raised, the parameters are
 * rebuilt, and getResponse calls itself for the next page. A 401 refreshes the client-credential
 * token and retries.
 */
package WelneVio.AcWebAPI.AcMoneytree;

import CmData.CAcException;
import CmData.CWebControl;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public class CMTApiInstitutions extends CAbstractMTApi<ArrayList<CMTInstitution>> {

	private ArrayList<CMTInstitution> myInstitutions = new ArrayList<CMTInstitution>();
	/**
	 * Fixed default for the "since" query parameter; no setter changes it.
	 */
	private String since = "2016-03-17";
	private String locale = "ja";
	private int page = 1;

	@Override
	protected String getApiUrl() {
		return "/link/v1/institutions.json";
	}

	@Override
	protected void setParam( final Map<String, String> params ) {
		params.put("since", since);
		params.put("locale", locale);
		params.put("page", String.valueOf(page));
	}

	public void setPage( final int aPageNo ) {
		page = aPageNo;
	}

	@Override
	protected ArrayList<CMTInstitution> getResponse( final String apiUrl, final SortedMap<String, String> aRequestParams ) throws CAcException {
		String urlString = makeUrl(apiUrl, aRequestParams);
		// This call uses the application's client-credential token, so it needs no signed-in user.
		String accessToken = CAcMoneytreeManager.getActMTTokenClientCredential().AccessToken;
		HttpURLConnection conn = CWebControl.makeGetConnection(urlString, accessToken);
		try {
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				ObjectMapper mapper = new ObjectMapper();
				CMTInstitutions rows = mapper.readValue(conn.getInputStream(), CMTInstitutions.class);
				// Rows are added to myInstitutions, which lives as long as this object; a second
				// call on the same instance appends to what is already there and starts from the
				// page reached last time.
				myInstitutions.addAll(rows.institutions);
				// A full page suggests more rows. For example, a first page with PAGING_SIZE rows
				// meets 1 * PAGING_SIZE, so page 2 is fetched, and a page with fewer rows ends the
				// chain.
				if (myInstitutions.size() >= (page * PAGING_SIZE)) {
					setPage(page + 1);
					SortedMap<String, String> params = new TreeMap<String, String>();
					setParam(params);
					// The return value is ignored because the recursive call appends to the same
					// myInstitutions list.
					getResponse(getApiUrl(), params);
				}
				return myInstitutions;
			} else if (conn.getResponseCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
				// The refresh is delegated to the manager, which needs no stored user
				// authorization, and then the same page is requested again.
				CAcMoneytreeManager.refreshMTTokenClientCredential();
				return getResponse(apiUrl, aRequestParams);
			} else {
				throw new CAcException(370, conn.getResponseMessage()+" ["+ conn.getResponseCode()+ "]", "getResponse", "CMTApiInstitutions");
			}
		} catch( Exception e ) {
			throw CWebControl.catchException(e);
		} finally {
			conn.disconnect();
		}
	}

}
