/*
 * Reader built on CExcelReader that keeps the tax-category array and a project-use flag; its
 * calcKingaku hands all amount calculation to CAbstractZeiInfo.calcKingaku.
 */
package WelneVio.WelneVio;

import WelneVio.WelneVio.AcReader.CAbstractZeiInfo;

import CmData.CAcException;
import CmData.CCsvReader;
import CmData.CRefArray;

public class CSuitochoReader extends CExcelReader {

	protected CRefArray m_zeikbnArray;
	protected boolean m_canUseProject;

	public CSuitochoReader(int kanriSecno, CRefArray zeikbnArray, boolean canUseProject) {
		super(kanriSecno,zeikbnArray);
		m_zeikbnArray = zeikbnArray;
		m_canUseProject = canUseProject;
	}

	@Override
	protected CCnvDenRec.CCnvDenLine getLine(CCsvReader reader) throws CAcException {
		// Always returns null, so this reader yields no line from a CCsvReader.
		return null;
	}

	@Override
	public boolean calcKingaku(boolean hasZeikbn, boolean sumZeigaku, short zeiMarume, CCnvDenRec.CCnvDenLine.CCnvShiwake shiwake, CHenkanErrorHolder errHolder, int lineNo) {
		return CAbstractZeiInfo.calcKingaku(hasZeikbn, sumZeigaku, zeiMarume, shiwake, errHolder, lineNo);
	}

}
