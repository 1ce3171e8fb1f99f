/*
 * Turns a CSV file into records through CCsvReader. open builds the reader for the given encoding
 * and resets the line state. read loops over the lines, numbering them, skipping the title line
 * and blank lines, until the subclass getRec returns a record; at the end of the file it calls
 * getLastRec once. open must precede read and getItemCount, and close releases the reader and
 * resets the state.
 */
package WelneVio;

import CmData.CAcException;
import CmData.CCsvReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

abstract public class CAbstractCnvReader<R> {

	private int mLineNo = 0;
	private CCsvReader mReader;
	private String mFilePath;
	private String mFileName;
	/**
	 * Starts true, so read returns null before open is called and after close.
	 */
	private boolean mEOF = true;
	private boolean mIgnoreFirstLine = false;
	private boolean mIgnoreBlankLine = true;

	public CAbstractCnvReader(boolean ignoreBlankLine) {
		mIgnoreBlankLine = ignoreBlankLine;
	}
	public void open(String filePath, boolean ignoreFirstLine, String encoding) throws CAcException {
		mReader = new CCsvReader();
		try {
			// A null or empty encoding goes through FileReader and its default charset; otherwise
			// the named charset is used.
			if (encoding == null || encoding.length() == 0)
				mReader.open(new FileReader(filePath));
			else {
				FileInputStream in = new FileInputStream(filePath);
				try {
					mReader.open(new InputStreamReader(in, encoding));
				} catch (UnsupportedEncodingException e) {
					// The reader was never built, so the raw stream is closed here before the
					// encoding error is passed on and translated below.
					try {
						in.close();
					} catch (IOException ignored) {
					}
					throw e;
				}
			}
		} catch (FileNotFoundException e) {
			throw CAcException.translateException(e, "open", "CAbstractCnvReader", null);
		} catch (UnsupportedEncodingException e) {
			throw CAcException.translateException(e, "open", "CAbstractCnvReader", null);
		}

		// Counters and flags are reset only after the reader opened successfully.
		mLineNo = 0;
		mEOF = false;
		mIgnoreFirstLine = ignoreFirstLine;
		setFilePath(filePath);
	}
	public void close() throws CAcException {
		mReader.close();
		mReader = null;

		mLineNo = 0;
		mEOF = true;
		mIgnoreFirstLine = false;
	}

	private void setFilePath(String filePath) {
		mFileName = new File(filePath).getName();
		mFilePath = filePath;
	}
	public String getFilePath() {
		return mFilePath;
	}
	public String getFileName() {
		return mFileName;
	}
	public R read() throws CAcException {
		while (!mEOF) {
			if (!mReader.next()) {
				// The flag is set before getLastRec, so getLastRec runs once and later read calls
				// return null at once.
				mEOF = true;
				return getLastRec();
			}
			// The count includes skipped title and blank lines, so getLineNo matches the position
			// in the file starting at 1.
			mLineNo++;

			if (mIgnoreFirstLine && mLineNo == 1)
				continue;
			// A line with no items counts as blank.
			if (mIgnoreBlankLine && mReader.getItemCount() <= 0)
				continue;

			// getRec may return null while it builds up a record, in which case the loop moves to
			// the next line.
			R rec = getRec(mReader);
			if (rec != null)
				return rec;
		}
		return null;
	}
	abstract protected R getRec(CCsvReader reader) throws CAcException;
	abstract protected R getLastRec() throws CAcException;

	public int getItemCount() {
		return mReader.getItemCount();
	}
	public int getLineNo() {
		return mLineNo;
	}

}
