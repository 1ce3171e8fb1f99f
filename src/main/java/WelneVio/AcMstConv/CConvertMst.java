/*
 * Base for master imports. execute stores the target CMstArray and then runs the inherited
 * converter. beforeConvert starts an empty list, and each record passed to setRec has its master
 * record appended by setMstRec. afterConvert replaces every record in the target array only when
 * the error holder counts zero errors and at least one record was collected, so any error, or an
 * empty input, leaves the array unchanged.
 */
package WelneVio.AcMstConv;

import AcData.CMstArray;
import AcData.MstRec.CMstRec;

import WelneVio.CAbstractConverter;

import CmData.CAcException;
import CmData.CCmMstRec;

import java.util.Vector;

public abstract class CConvertMst extends CAbstractConverter<CCnvMstRec, CCnvMstReader, CCnvMstErrorHolder> {
    private CMstArray mMstArray;
    private Vector<CCmMstRec> mVec;
    private int mSaveErrorCount;

    public CConvertMst(int systemtype) {
        super(systemtype);
    }

    public int execute(String filepath, CMstArray mstArray, boolean header, String debugFilePath) throws CAcException {
        mMstArray = mstArray;

        return super.execute(filepath, header, debugFilePath);

    }

    protected CCnvMstErrorHolder createErrorHolder() {
        return new CCnvMstErrorHolder();
    }

    protected void beforeConvert() throws CAcException{
        mVec = new Vector<CCmMstRec>();
    }

    protected boolean checkBeforeConvert(CCnvMstRec rec) throws CAcException {
        // Once 100 errors have accumulated, every further row is refused and StoppedOver100Errors
        // is set.
        if (getErrorHolder().getErrorCount() >= 100) {
        	getErrorHolder().StoppedOver100Errors = true;
            return false;
        }
        // Snapshot for checkAfterConvert: with 5 errors before henkan and 6 after, the row is
        // rejected.
        mSaveErrorCount = getErrorHolder().getErrorCount();
        return true;
    }

    protected boolean convert(CCnvMstRec rec) throws CAcException {
        rec.henkan(getErrorHolder());
        return true;
    }

    protected boolean checkAfterConvert(CCnvMstRec rec) throws CAcException {
        return mSaveErrorCount == getErrorHolder().getErrorCount();
    }

    protected void setRec(CCnvMstRec rec) throws CAcException {
        setMstRec(rec, rec.getMstRec());
    }

    protected void setMstRec(CCnvMstRec rec, CMstRec mstRec) throws CAcException {
        mVec.add(mstRec);
    }

    protected void afterConvert()throws CAcException{
        if (getErrorHolder().getErrorCount() <= 0 && mVec.size() > 0) {
            mMstArray.replaceAllInnerRecords(mVec.toArray(new CCmMstRec[mVec.size()]));
        }
    }
}
