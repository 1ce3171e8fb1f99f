/*
 * Describes a BzTorihikisaki master to create from a CSV key. The key must be a number from 0 to
 * 999999999999 and must not be one that CBzTorihikisakiRec.isSonota accepts. createMst uses the
 * key itself as ID, NumberKey and both names, so no dummy ID is involved.
 */
package WelneVio.WelneVio.AcMasterMaker;

import AcData.CBzTorihikisakiRec;
import AcData.MstRec.CBzTorihikisakiMst;

import WelneVio.WelneVio.CHenkanErrorHolder;

import CmData.CAcException;

public class CNewBzTorihikisakiMasterInfo extends CAbstractNewNumberKeyMasterInfo<CBzTorihikisakiMst>{

    public CNewBzTorihikisakiMasterInfo(int csvfileLinno, String keyText, CHenkanErrorHolder errHolder) throws CAcException{
        super(csvfileLinno,keyText,"取引先ｺｰﾄﾞ",0L,999999999999L,errHolder);
    }

    @Override
    public boolean check(){
        if(!super.check()){
            return false;
        }
        // Checked only after the range test passes; it reports the same error code as an
        // out-of-range key.
        if(CBzTorihikisakiRec.isSonota(Key)){
            ErrHolder.addFormatError(CsvLinno,131113, "取引先ｺｰﾄﾞ [" + KeyText + "]");
        return false;
        }
        return true;
    }

    @Override
    public void addAutoCreateMessage(){
        ErrHolder.addTorihikiError_AutoCreate(CsvLinno, Key);
    }
    @Override
    public CBzTorihikisakiMst createMst(){
        CBzTorihikisakiMst mst = new CBzTorihikisakiMst();
        // The key becomes the ID directly, which is why CBzTorihikisakiMasterMaker.setupMst has
        // nothing to do.
        mst.ID = Key;
        mst.Status = 3;
        mst.SeishikiMeisho = Key;
        mst.HyojiMeisho = Key;
        mst.NumberKey = Key;
        mst.KanaKey = "";
        mst.RomanKey = "";
        mst.SumBumonCD = "";
        mst.PatternCD = "";
        mst.SumBumon = null;
        mst.YukoKikanKb = 0;
        mst.YukoKikan = null;
        return mst;
    }
}
