/*
 * Stores an account's opening and period debit and credit amounts; getZandaka nets them as debit
 * minus credit.
 */
package AcData;

import java.io.Serializable;

public class CKamokuBetsuZandakaRec implements Serializable {

	private static final long serialVersionUID = 1L;

	public CKamokuBetsuZandakaRec(String kamokuid) {
		KamokuID = kamokuid;
	}
	
	public String KamokuID;
	public long ZanKari;
	public long ZanKashi;
	public long Kari;
	public long Kashi;

	public long getZandaka() {
		return  ZanKari - ZanKashi + (Kari - Kashi);
	}

}
