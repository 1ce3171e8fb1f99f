/*
 * Reads the standard layout: column 0 is the cash-flow code, column 1 the department code, and
 * columns 2 through 13 the twelve budget amounts.
 */
package WelneVio.AcYosanCFConv;

import CmData.CAcException;
import CmData.CCsvReader;

public class CCnvYosanCFStandardReader extends CCnvYosanCFReader{

	@Override
	protected CCnvYosanCFRec getRec(CCsvReader reader) throws CAcException{
		CCnvYosanCFRec rec = new CCnvYosanCFRec();
		rec.m_lineNo = getLineNo();
		rec.m_cFItemcd = reader.getItem(0);
		rec.m_bumonCD = reader.getItem(1);

		int colIdx = 2;
		for (int i = 0; i< rec.m_yosan.length; i++) {
			rec.m_yosan[i] = reader.getItem(colIdx+i);
		}
		return rec;
	}

	/** 部門予算数カウント */
	@Override
	public int getYosankinCount() {
		// The two leading code columns are left out of the count.
		return getItemCount() - 2;
	}

}
