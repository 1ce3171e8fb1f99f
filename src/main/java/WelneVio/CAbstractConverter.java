/*
 * Runs one conversion pass over a file. execute creates a reader, calls beforeConvert, opens the
 * file and passes each record through checkBeforeConvert, convert, checkAfterConvert and setRec;
 * the first false skips the rest of the steps for that record. After the loop it calls setLastRec,
 * warns when no record was read, calls afterConvert, stores the total, and closes the reader in
 * finally. It returns the error count.
 */
package WelneVio;

import CmData.CAcException;
import CmData.CCmConstant;
import CmData.CLoginInfo;

abstract public class CAbstractConverter<CnvRec, CnvReader extends CAbstractCnvReader<CnvRec>, CnvMessageHolder extends CAbstractCnvMessageHolder> {
	/*---- メンバ変数 ----*/
	private int mSysType;
	private CnvReader mReader;
	/**
	 * Created once in the constructor and never reset by execute, so messages add up across
	 * repeated execute calls on the same instance.
	 */
	private CnvMessageHolder mErrorHolder;

	public CAbstractConverter(int sysType) {
		mSysType = sysType;
		mErrorHolder = createErrorHolder();
	}

	protected CnvReader getReader() {
		return mReader;
	}
	public CnvMessageHolder getErrorHolder() {
		return mErrorHolder;
	}

	/**
	 * 実行
	 * @param inpFile 取込ファイルアドレス
	 * @param withTitle タイトルありなし
	 * @param encoding　文字エンコード
	 */
	public int execute(String inpFile, boolean withTitle, String encoding) throws CAcException {
		// A fresh reader is made for each run. beforeConvert runs before open, so it also runs
		// when the file cannot be opened.
		mReader = createReader(mSysType);

		beforeConvert();

		int totalLine = 0;
		try {
			mReader.open(inpFile, withTitle, encoding);
		} catch (CAcException e) {
			// The original exception is replaced by one with a fixed code and the file path. This
			// happens outside the try/finally, so close is not called.
			throw new CAcException(206, inpFile, "","");
		}
		try {
			CnvRec rec;
			while ((rec = mReader.read()) != null) {
				// Counts every record read, including ones rejected by the checks, and this total
				// feeds setResult.
				totalLine++;
				if (!checkBeforeConvert(rec))
					continue;
				if (!convert(rec))
					continue;
				if (!checkAfterConvert(rec))
					continue;

				setRec(rec);
			}
			setLastRec();

			//データが無い場合
			if (totalLine == 0) {
				mErrorHolder.addError_NoData();
			}
			afterConvert();

			mErrorHolder.setResult(totalLine);
		} finally {
			mReader.close();
		}
		return mErrorHolder.getErrorCount();
	}
	protected void setLastRec() throws CAcException {
	}
	abstract protected CnvReader createReader(int sysType);
	abstract protected CnvMessageHolder createErrorHolder();
	abstract protected void beforeConvert() throws CAcException;
	abstract protected boolean checkBeforeConvert(CnvRec rec) throws CAcException;
	abstract protected boolean convert(CnvRec rec) throws CAcException;
	abstract protected boolean checkAfterConvert(CnvRec rec) throws CAcException;
	abstract protected void setRec(CnvRec rec) throws CAcException;
	abstract protected void afterConvert() throws CAcException;

	protected static String[] getMyInfoKey(CLoginInfo loginInfo, String cnvFile, String dbFile) {
		// Returns the conversion file name and dbFile prefixed with the ID converted by
		// toOldKigyoID.
		return new String[] {cnvFile, CCmConstant.toOldKigyoID(loginInfo.ConnCorpID, loginInfo.isKeiyakuTripleZaimu()) + dbFile};
	}
}
