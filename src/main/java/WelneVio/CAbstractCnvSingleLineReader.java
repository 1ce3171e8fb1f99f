/*
 * Single-line reader base: blank lines are always skipped, and end of file adds no pending record.
 */
package WelneVio;

import CmData.CAcException;

abstract public class CAbstractCnvSingleLineReader<R> extends CAbstractCnvReader<R> {
	public CAbstractCnvSingleLineReader() {
		super(true);
	}
	@Override
	protected R getLastRec() throws CAcException {
		return null;
	}
}
