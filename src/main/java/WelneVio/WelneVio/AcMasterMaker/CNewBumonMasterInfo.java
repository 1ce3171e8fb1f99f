/*
 * Describes a Bumon master to create from a CSV key with a length of at most 8, and builds it with
 * empty kana and roman keys. When CCnvDenRec.isKey() is true, the display name is cut to 14 and
 * NumberKey is left empty. Otherwise the display name and NumberKey both take the full key.
 */
package WelneVio.WelneVio.AcMasterMaker;

import AcData.MstRec.CBumonMst;

import WelneVio.WelneVio.CCnvDenRec;
import WelneVio.WelneVio.CHenkanErrorHolder;

import CmData.CAcException;
import CmData.CSjis;

public class CNewBumonMasterInfo extends CAbstractNewRomanNumberKeyMasterInfo<CBumonMst>{

    public CNewBumonMasterInfo(int csvfileLinno, String keyText, CHenkanErrorHolder errHolder) throws CAcException{
        super(csvfileLinno,keyText,"部門ｺｰﾄﾞ",8,errHolder);
    }

    @Override
    public void addAutoCreateMessage(){
        ErrHolder.addBumonError_AutoCreate(CsvLinno, Key);
    }
    @Override
    public CBumonMst createMst(){
        CBumonMst mst = new CBumonMst();
        // ID stays null here; CBumonMasterMaker.setupMst assigns a dummy ID.
        mst.ID = null;
        mst.SeishikiMeisho = Key;
        if(CCnvDenRec.isKey()){
        mst.HyojiMeisho = cutketa(Key,14);
        } else {
            mst.HyojiMeisho = Key;
        }
        mst.HaifuMoto = false;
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


    private String cutketa(String s,int ketasu){
        // Right-trims before and after cutting with trimAsSJis, so trailing blanks left at the cut
        // are dropped; null or blank input gives "".
        if (s!=null && s.trim().length()>0) {
            CSjis.lengthSJis(CSjis.AcRightTrim(s));
            s = CSjis.AcRightTrim(CSjis.trimAsSJis(CSjis.AcRightTrim(s),ketasu));
        } else {
            s = "";
        }
        return s;
    }
}
