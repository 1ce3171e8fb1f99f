/*
 * Account list request for corporate accounts: it overrides the parent's path and reports
 * isCorporate() as true.
 */
package WelneVio.AcWebAPI.AcMoneytree;

public class CMTApiCorporateAccounts extends CMTApiPersonalAccounts {

	@Override
	protected String getApiUrl() {
		return "/link/v1/corporate/accounts.json";
	}

	@Override
	protected boolean isCorporate() {
		return true;
	}

}
