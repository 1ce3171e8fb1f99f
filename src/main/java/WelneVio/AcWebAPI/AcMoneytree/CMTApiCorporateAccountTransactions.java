/*
 * Fetches transactions for a corporate account, reusing the personal version's parameters, paging,
 * token refresh and parsing, and changing only the request path.
 */
package WelneVio.AcWebAPI.AcMoneytree;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CMTApiCorporateAccountTransactions extends CMTApiPersonalAccountTransactions {

	public CMTApiCorporateAccountTransactions( final int aAccountID, final String aSince ) {
		super(aAccountID, aSince);
	}

	public CMTApiCorporateAccountTransactions( final int aAccountID, final String aStartDate, final String aEndDate ) {
		super(aAccountID, aStartDate, aEndDate);
	}

	@Override
	protected String getApiUrl() {
		// Same ":id" substitution as the parent but under "/corporate", so id 5 gives
		// "/link/v1/corporate/accounts/5/transactions.json".
		Matcher matcher = Pattern.compile(":id").matcher("/link/v1/corporate/accounts/:id/transactions.json");
		return matcher.replaceAll(String.valueOf(getID()));
	}

}
