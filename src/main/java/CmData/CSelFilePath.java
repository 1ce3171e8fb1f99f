/*
 * Condition of select type 37 that holds file paths; it contributes no SQL condition and reports
 * DB type 0.
 */
package CmData;

/**
 * ファイルパスの条件（SelType 37）。IDs にパスを持つ。
 */
public class CSelFilePath extends CSelEnum {

	private static final long serialVersionUID = 1L;

	public CSelFilePath() {
		super(37);
	}

	/** パスは SQL の条件にならない */
	public String getSqlString(int DbKind, String ColPrefix) {
		return null;
	}

	protected int getDbType() {
		return 0;
	}
}
