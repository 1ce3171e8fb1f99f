/*
 * Abstract base for import readers that turn CSV input into CCnvDenRec records, each tagged with
 * the system type fixed at construction. Subclasses supply getLine to parse one line from a
 * CCsvReader and calcKingaku to work out amounts, while createRec wraps a parsed line into a
 * record.
 */
package WelneVio.WelneVio;

import WelneVio.CAbstractCnvMultiLineReader;

import CmData.CAcException;
import CmData.CCsvReader;

public abstract class CCnvDenReader
	extends CAbstractCnvMultiLineReader<CCnvDenRec, CCnvDenRec.CCnvDenLine>
	implements ICnvDenReader
{

	/**
	 * コンストラクタ
	 * @param systemType システムタイプ
	 */
	public CCnvDenReader(int systemType) {
		super(false);
		// Stored once here and passed unchanged into every record that createRec builds.
		this.m_SytemType = systemType;
	}
	
	/** システムタイプ */
	protected int m_SytemType;

	// ===============================================================================
	// abstractメソッドの実装
	// ===============================================================================
	
	/* (非 Javadoc)
	 * @see WelneVio.CAbstractCnvMultiLineReader#createRec()
	 */
	@Override
	protected CCnvDenRec createRec(CCnvDenRec.CCnvDenLine line) {
		// Each call creates a new record, pairing the given line with this reader's system type.
		return new CCnvDenRec(m_SytemType, line);
	}

	/* (非 Javadoc)
	 * @see WelneVio.CAbstractCnvMultiLineReader#getLine(CmData.CCsvReader)
	 */
	@Override
	protected abstract CCnvDenRec.CCnvDenLine getLine(CCsvReader reader) throws CAcException;
	
	// ===============================================================================
	// インターフェースの実装
	// ===============================================================================
	
	/* (非 Javadoc)
	 * @see WelneVio.ICnvDenReader#calcKingaku(boolean, boolean, short, CCnvDenRec.CCnvDenLine.CCnvShiwake, CHenkanErrorHolder, int)
	 */
	@Override
	public abstract boolean calcKingaku(boolean hasZeikbn, boolean sumZeigaku, short zeiMarume, CCnvDenRec.CCnvDenLine.CCnvShiwake shiwake, CHenkanErrorHolder errHolder, int lineNo);
}
