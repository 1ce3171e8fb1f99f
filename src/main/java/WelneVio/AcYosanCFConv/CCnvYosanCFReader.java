/*
 * Abstract base for single-line readers that produce CCnvYosanCFRec records; the budget count is
 * -1 by default.
 */
package WelneVio.AcYosanCFConv;

import WelneVio.CAbstractCnvSingleLineReader;

public abstract class CCnvYosanCFReader extends CAbstractCnvSingleLineReader<CCnvYosanCFRec>{

	public CCnvYosanCFReader(){
		super();
	}

	public int getYosankinCount(){
		return -1;
	}


}
