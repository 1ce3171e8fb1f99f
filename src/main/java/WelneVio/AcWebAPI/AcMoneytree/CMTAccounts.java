/*
 * Wrapper for the JSON object whose "accounts" array Jackson reads into account records.
 */
package WelneVio.AcWebAPI.AcMoneytree;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/** ▼口座情報 */
@JsonIgnoreProperties( ignoreUnknown = true )
public class CMTAccounts {

	public List<CMTAccount> accounts;

}
