/*
 * Describes an account master that an import must create, and turns it into a CKamokuMst. The row
 * number, key text and error holder go to the shared base. This class adds whether the row used
 * sub-accounts, departments and partners, plus the tax category ID. createMst fills the names,
 * flags and keys from the key text and leaves the ID for the maker to set.
 */
package WelneVio.WelneVio.AcMasterMaker;

import AcData.MstRec.CKamokuMst;

import WelneVio.WelneVio.CCnvDenRec;
import WelneVio.WelneVio.CHenkanErrorHolder;

import CmData.CAcException;
import CmData.CSjis;

/**
 * 取込みで新規作成する科目マスターの情報
 */
public class CNewKamokuMasterInfo extends CAbstractNewRomanNumberKeyMasterInfo<CKamokuMst>{
    public boolean HasHojo;
    public boolean HasBumon;
    public boolean HasTorihiki;
    public String ZeiKbnID;

    public CNewKamokuMasterInfo(int csvfileLinno, String keyText, boolean hasHojo, boolean hasBumon, boolean hasTorihiki, CHenkanErrorHolder errHolder, String zeiKbnID) throws CAcException{
        super(csvfileLinno,keyText,"科目ｺｰﾄﾞ",8,errHolder);
        HasHojo = hasHojo;
        HasBumon = hasBumon;
        HasTorihiki = hasTorihiki;
        ZeiKbnID = zeiKbnID;
    }

    @Override
    public void addAutoCreateMessage(){
        // Records in the error holder that this row's key caused an automatic creation.
        ErrHolder.addKamokuError_AutoCreate(CsvLinno, Key);
    }
    @Override
    public CKamokuMst createMst(){
        CKamokuMst mst = new CKamokuMst();
        // IDとグループはCKamokuMasterMaker.setupMstで設定する
        mst.ID = null;
        mst.SeishikiMeisho = Key;
        // In key mode the display name is cut to 16 in Shift_JIS width, while the formal name
        // keeps the full text.
        if(CCnvDenRec.isKey()){
            mst.HyojiMeisho = cutketa(Key,16);
        } else {
            mst.HyojiMeisho = Key;
        }
        mst.ZeiKbnID = ZeiKbnID;
        // 取込み行で補助・部門・取引先が指定されていれば、それらを持つ科目とする
        mst.HasHojo = HasHojo;
        mst.HasBumon = HasBumon;
        mst.HasTorihiki = HasTorihiki;
        mst.YukoKikanKb = 0;
        mst.YukoKikan = null;
        // キー使用時はNumberKeyをセットしない
        if(CCnvDenRec.isKey()){
            mst.NumberKey = "";
        } else {
            mst.NumberKey = Key;
        }
        mst.KanaKey = "";
        mst.RomanKey = "";
        return mst;
    }

    /**
     * Null or all-blank input becomes "". Otherwise the text is right-trimmed, cut to ketasu by
     * CSjis.trimAsSJis and right-trimmed again, so spaces exposed by the cut do not stay at the
     * end.
     */
    private String cutketa(String s,int ketasu){
        if (s!=null && s.trim().length()>0) {
            s = CSjis.AcRightTrim(CSjis.trimAsSJis(CSjis.AcRightTrim(s),ketasu));
        } else {
            s = "";
        }
        return s;
    }
}
