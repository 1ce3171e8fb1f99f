/*
 * Imports journal masters in which consecutive CSV rows with the same display name, number key and
 * data kind form one record, each later row adding its first detail to the held record.
 * checkBeforeConvert keeps one row back in preRec. When a row with different keys arrives, the
 * held row moves to setRec and true is returned, so convert and setRec work on setRec and ignore
 * their argument. setLastRec flushes the final held row.
 */
package WelneVio.AcMstConv;

import WelneVio.CSystemRec;

import CmData.CAcException;

public class CConvertMstShiwake extends CConvertMst {

    private CCnvShiwakeMstRec setRec;
    private CCnvShiwakeMstRec preRec;
    public static final int SYSTEM_TYPE_BIZUPSTANDARD = 1;
    public static final CSystemRec[] SystemList_Mst = {
        new CSystemRec(SYSTEM_TYPE_BIZUPSTANDARD, "標準形式")
    };

    public CConvertMstShiwake(int systemtype) {
        super(systemtype);
    }

    protected CCnvMstReader createReader(int sysType) {
        switch (sysType) {
        case SYSTEM_TYPE_BIZUPSTANDARD:
            return new CCnvShiwakeMstReader();
        }
        return null;
    }

    protected void setRec(CCnvMstRec rec) throws CAcException {
        // Clearing setRec after storing it means each grouped record is stored once.
        setMstRec(setRec, setRec.getMstRec());
        setRec = null;
    }

    protected boolean convert(CCnvMstRec rec) throws CAcException {
        setRec.henkan(getErrorHolder());
        return true;
    }

    protected boolean checkBeforeConvert(CCnvMstRec rec) throws CAcException {
        if (!super.checkBeforeConvert(rec)) {
            return false;
        }

        CCnvShiwakeMstRec mstrec = (CCnvShiwakeMstRec)rec;
        //'最初のレコードは保持のみ
        if (preRec == null) {
            preRec = mstrec;
            // Returning false here means nothing is converted for the first row yet; it waits for
            // its possible continuation rows.
            return false;
        }

        //'表示名称・検索コード・データ区分が前のレコードと一致するなら、
        //'明細を前のレコードに追加
        String curhyojimeisho = mstrec.m_HyojiMeisho;
        String prehyojimeisho = preRec.m_HyojiMeisho;
        String curkensakucode = mstrec.m_NumberKey;
        String prekensakucode = preRec.m_NumberKey;
        String curdatakbn = mstrec.m_DataKbn;
        String predatakbn = preRec.m_DataKbn;
        if (curhyojimeisho.equals(prehyojimeisho) &&
            curkensakucode.equals(prekensakucode) && curdatakbn.equals(predatakbn)) {
            // Only the first detail of the current row is merged.
            preRec.Meisai.add(mstrec.Meisai.get(0));
            return false;
        }

        setRec = preRec;
        preRec = mstrec;

        return true;
    }

    protected void setLastRec() throws CAcException {
        if (preRec != null) {
            setRec = preRec;
            // Passing null works because convert and setRec use the setRec field, not their
            // argument.
            convert(null);
            setRec(null);
        }
    }
}
