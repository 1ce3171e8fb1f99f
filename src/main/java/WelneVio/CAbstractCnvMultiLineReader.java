/*
 * Groups consecutive input lines into one record. getRec keeps a pending record and adds each line
 * that isSameLine accepts. When a line does not match, it returns the pending record and starts a
 * new one from that line. getLastRec hands back the pending record at end of file so the final
 * group is kept.
 */
package WelneVio;

import CmData.CAcException;
import CmData.CCsvReader;

abstract public class CAbstractCnvMultiLineReader<R extends ICnvMultiLineRec<L>, L>
	extends CAbstractCnvReader<R> {

	private R mKeepRec;

	public CAbstractCnvMultiLineReader(boolean ignoreBlankLine) {
		super(ignoreBlankLine);
	}

	@Override
	protected R getRec(CCsvReader reader) throws CAcException {
		// A null line produces no record and leaves the pending record untouched.
		L line = getLine(reader);
		if (line == null)
			return null;

		if (mKeepRec == null) {
			mKeepRec = createRec(line);
		} else if (mKeepRec.isSameLine(line)) {
			mKeepRec.addLine(line);
		} else {
			// The returned record is the group completed before this line. For lines A1, A2, B1,
			// record A comes back when B1 arrives, and B waits in mKeepRec.
			R finished = mKeepRec;
			mKeepRec = createRec(line);
			return finished;
		}
		return null;
	}

	@Override
	protected R getLastRec() throws CAcException {
		return mKeepRec;
	}

	abstract protected R createRec(L line);
	abstract protected L getLine(CCsvReader reader) throws CAcException;
}
