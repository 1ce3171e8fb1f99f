/*
 * Base reader for budget lines; it reports the amount-column count as -1 unless a subclass
 * overrides it.
 */
package WelneVio.AcYosanConv;

import WelneVio.CAbstractCnvSingleLineReader;

public abstract class CCnvYosanReader extends CAbstractCnvSingleLineReader<CCnvYosanRec> {

	public int getYosankinCount(){
		return -1;
	}
}
