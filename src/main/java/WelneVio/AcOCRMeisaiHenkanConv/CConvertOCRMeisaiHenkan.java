/*
 * Runs the CSV import of OCR detail-conversion settings by plugging its row class, reader and
 * error holder into the CAbstractConverter template. execute stores the target master array before
 * delegating, and beforeConvert clears that array. For each row, the error count is taken before
 * henkan and compared afterwards. A row goes into the array through getMstRec only when henkan
 * added no errors.
 */
package WelneVio.AcOCRMeisaiHenkanConv;

import AcData.CMstArray;

import WelneVio.CAbstractConverter;
import WelneVio.CSystemRec;

import CmData.CAcException;

public class CConvertOCRMeisaiHenkan extends CAbstractConverter<CCnvOCRMeisaiHenkanRec, CCnvOCRMeisaiHenkanReader, CCnvOCRMeisaiHenkanMstErrorHolder>
{
    private int mSaveErrorCount;
    private CMstArray mMstArray;


    // システム種別定数

    /** 標準形式 */
    private static final int SYSTEM_TYPE_OCRHENKANSTANDARD = 1;

    // システムコンバートテーブル
    /** サポートされているシステムコンバートテーブル */
    public static final CSystemRec[] SystemList_Mst  = new CSystemRec[]
                          {
                              new CSystemRec(SYSTEM_TYPE_OCRHENKANSTANDARD , "標準形式"),
                          };

    public CConvertOCRMeisaiHenkan(int SystemId)
    {
        super(SystemId);
    }

    /**
     * mMstArray must be set before super.execute, because beforeConvert and setRec use it.
     */
    public int execute(String encode, CMstArray MstArray, boolean isRepairCsv, String skipColumnName) throws CAcException
    {
        mMstArray = MstArray;
        return super.execute(encode, isRepairCsv, skipColumnName);
    }

    @Override
    protected CCnvOCRMeisaiHenkanReader createReader(int sysType)
    {
        // Only the standard system type builds a reader; any other ID returns null.
        switch (sysType)
        {
            case SYSTEM_TYPE_OCRHENKANSTANDARD:
                return new CCnvOCRMeisaiHenkanReader();
        }
        return null;
    }

    @Override
    protected CCnvOCRMeisaiHenkanMstErrorHolder createErrorHolder()
    {
        return new CCnvOCRMeisaiHenkanMstErrorHolder();
    }

    @Override
    protected void beforeConvert() throws CAcException
    {
        mMstArray.clearAll();
    }

    @Override
    protected boolean checkBeforeConvert(CCnvOCRMeisaiHenkanRec rec) throws CAcException
    {
        mSaveErrorCount = getErrorHolder().getErrorCount();
        return true;
    }

    @Override
    protected boolean convert(CCnvOCRMeisaiHenkanRec rec) throws CAcException
    {
        rec.henkan(getErrorHolder());
        return true;
    }

    @Override
    protected boolean checkAfterConvert(CCnvOCRMeisaiHenkanRec rec) throws CAcException
    {
        // Any new error recorded during henkan rejects the row, so getMstRec never sees unresolved
        // records.
        if(mSaveErrorCount != getErrorHolder().getErrorCount())
        {
            return false;
        }
        return true;
    }

    @Override
    protected void setRec(CCnvOCRMeisaiHenkanRec rec) throws CAcException
    {
        mMstArray.add(rec.getMstRec());
    }


    @Override
    protected void afterConvert() throws CAcException
    {
    }
}
