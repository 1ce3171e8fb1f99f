package WelneVio.AcYosanConv;

import CmData.CAcException;
import CmData.CCsvReader;

public class CCnvYosanStandardReader extends CCnvYosanReader {

	@Override
	protected CCnvYosanRec getRec(CCsvReader Reader) throws CAcException {
		CCnvYosanRec cRec = new CCnvYosanRec();

		cRec.m_lineNo = getLineNo();
		// Columns are 0 account, 1 department, 2 to 13 the twelve amounts, and 14 the pattern
		// name.
		cRec.m_kamokuCD = Reader.getItem(0);
		cRec.m_bumonCD = Reader.getItem(1);

		cRec.m_patternName = Reader.getItem(14);

		int position = 2;
		for(int i=0; i<cRec.m_yosan.length; i++){
			cRec.m_yosan[i] = Reader.getItem(position+i);
		}

		return cRec;
	}

	@Override
	public int getYosankinCount(){
		// The two leading code columns are excluded, but the pattern column is counted, so 15
		// items give 13.
		return getItemCount()-2;
	}
}
