/*
 * Reads the standard CSV layout: column 0 is the account, column 1 the department, columns 2 to 13
 * the twelve months, and column 14 the pattern name.
 */
package WelneVio.AcYosanConv;

import CmData.CAcException;
import CmData.CCsvReader;

public class CCnvYosanStandardReader extends CCnvYosanReader {

	@Override
	protected CCnvYosanRec getRec(CCsvReader reader) throws CAcException {
		CCnvYosanRec cRec = new CCnvYosanRec();

		cRec.m_lineNo = getLineNo();
		cRec.m_kamokuCD = reader.getItem(0);
		cRec.m_bumonCD = reader.getItem(1);

		cRec.m_patternName = reader.getItem(14);

		int position = 2;
		for(int i=0; i<cRec.m_yosan.length; i++){
			cRec.m_yosan[i] = reader.getItem(position+i);
		}

		return cRec;
	}

	@Override
	public int getYosankinCount(){
		// The count is the line's item count minus the two leading code columns: 15 items give 13,
		// which includes the pattern column.
		return getItemCount()-2;
	}
}
