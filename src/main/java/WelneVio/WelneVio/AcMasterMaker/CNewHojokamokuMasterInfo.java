/*
 * Describes a Hojokamoku master to create under a given Kamoku, with a key length of at most 9.
 * createMst works as in CNewBumonMasterInfo: when CCnvDenRec.isKey() is true, the display name is
 * cut to 16 and NumberKey is left empty. Otherwise both take the full key, and HasTorihiki is set
 * to true.
 */
package WelneVio.WelneVio.AcMasterMaker;

import AcData.CKamokuRec;
import AcData.MstRec.CHojokamokuMst;

import WelneVio.WelneVio.CCnvDenRec;
import WelneVio.WelneVio.CHenkanErrorHolder;

import CmData.CAcException;
import CmData.CSjis;

public class CNewHojokamokuMasterInfo extends CAbstractNewRomanNumberKeyMasterInfo<CHojokamokuMst>{
    /**
     * Parent Kamoku: its ID selects the bucket in CHojokamokuMasterMaker, and its NumberKey goes
     * into the auto-create message.
     */
    public CKamokuRec Kamoku;
    public CNewHojokamokuMasterInfo(int csvfileLinno, CKamokuRec kamoku, String keyText, CHenkanErrorHolder errHolder) throws CAcException{
        super(csvfileLinno,keyText,"補助科目ｺｰﾄﾞ",9,errHolder);
        Kamoku = kamoku;
    }
    @Override
    public void addAutoCreateMessage(){
        ErrHolder.addHojoError_AutoCreate(CsvLinno, Kamoku.NumberKey, Key);
    }
    @Override
    public CHojokamokuMst createMst(){
        CHojokamokuMst mst = new CHojokamokuMst();
        // ID is filled with a dummy by CHojokamokuMasterMaker.setupMst.
        mst.ID = null;
        mst.SeishikiMeisho = Key;
        if(CCnvDenRec.isKey()){
        mst.HyojiMeisho = cutketa(Key,16);
        } else {
            mst.HyojiMeisho = Key;
        }
        mst.ZeiKbnID = "";
        mst.ZeiKbnRec = null;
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
        mst.SumBumonCD = null;
        mst.SumBumon = null;
        mst.PatternCD = "";
        mst.HasTorihiki = true;
        return mst;
    }

    /**
     * Blank or null input gives ""; otherwise the right-trimmed text is cut to ketasu and
     * right-trimmed again.
     */
    private String cutketa(String s,int ketasu){
        if (s!=null && s.trim().length()>0) {
            CSjis.lengthSJis(CSjis.AcRightTrim(s));
            s = CSjis.AcRightTrim(CSjis.trimAsSJis(CSjis.AcRightTrim(s),ketasu));
        } else {
            s = "";
        }
        return s;
    }
}
