/*
 * Turns each input row into a master record and collects the records in the CMstArray that execute
 * stores before it hands off to the base converter. beforeConvert empties that array, convert runs
 * the row's henkan against the shared error holder, and setRec appends the row's master record.
 * checkAfterConvert compares the error count with the one checkBeforeConvert saved, so for each
 * row checkBeforeConvert must run first.
 */
package WelneVio.AcMoneyLookMeisaiHenkanConv;

import AcData.CMstArray;

import WelneVio.CAbstractConverter;
import WelneVio.CSystemRec;

import CmData.CAcException;

public class CConvertMLMeisaiHenkan extends CAbstractConverter<CCnvMLMeisaiHenkanRec, CCnvMLMeisaiHenkanReader, CCnvMLMeisaiHenkanMstErrorHolder> {
	public CConvertMLMeisaiHenkan(int systemID) {
		super(systemID);
	}

	/**
	 * Set only by the four-argument execute, and the hooks dereference it, so that overload has to
	 * be the entry point.
	 */
	private CMstArray mMstArray;
	public int execute(String filename, CMstArray mstArray, boolean chCodeUp, String lineSep) throws CAcException {
		mMstArray = mstArray;
		return super.execute(filename, chCodeUp, lineSep);
	}

	/**
	 * Error count taken just before the current row is converted. For example, if it is 3 and
	 * henkan raises the count to 4, checkAfterConvert returns false for that row.
	 */
	private int mSaveErrorCount;

	private final static int SYSTEM_TYPE_MLHENKANSTANDARD = 1;
	public static final CSystemRec[] SystemList_Mst = new CSystemRec[] {
		new CSystemRec(SYSTEM_TYPE_MLHENKANSTANDARD	, "標準形式"	),
	};

	@Override
	protected CCnvMLMeisaiHenkanReader createReader(int sysType) {
		// Only the single entry in SystemList_Mst has a reader; any other system type gets null.
		switch (sysType) {
		case SYSTEM_TYPE_MLHENKANSTANDARD:
			return new CCnvMLMeisaiHenkanReader();
		default:
			return null;
		}
	}

	@Override
	protected CCnvMLMeisaiHenkanMstErrorHolder createErrorHolder() {
		return new CCnvMLMeisaiHenkanMstErrorHolder();
	}

	@Override
	protected void beforeConvert() throws CAcException {
		mMstArray.clearAll();
	}

	@Override
	protected boolean checkBeforeConvert(CCnvMLMeisaiHenkanRec rec) throws CAcException {
		mSaveErrorCount = getErrorHolder().getErrorCount();
		return true;
	}

	@Override
	protected boolean convert(CCnvMLMeisaiHenkanRec rec) throws CAcException {
		rec.henkan(getErrorHolder());
		return true;
	}

	@Override
	protected boolean checkAfterConvert(CCnvMLMeisaiHenkanRec rec) throws CAcException {
		return mSaveErrorCount == getErrorHolder().getErrorCount();
	}

	@Override
	protected void setRec(CCnvMLMeisaiHenkanRec rec) throws CAcException {
		mMstArray.add(rec.getMstRec());
	}

	@Override
	protected void afterConvert() throws CAcException {
	}
}
