/*
 * Wrapper for the JSON object whose "transactions" array Jackson reads into a list of transaction
 * rows.
 */
package WelneVio.AcWebAPI.AcMoneytree;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/** ▼口座明細情報 */
@JsonIgnoreProperties( ignoreUnknown = true )
public class CMTAccountTransactions {

	public List<CMTAccountTransaction> transactions;

}
