/*
 * Validates keys for masters matched by NumberKey, limiting length and form unless
 * CCnvDenRec.isKey() is true; in that case only the base empty-key check applies.
 */
package WelneVio.WelneVio.AcMasterMaker;

import AcData.MstRec.CMstRec;

import WelneVio.WelneVio.CCnvDenRec;
import WelneVio.WelneVio.CHenkanErrorHolder;

import CmData.CAcException;
import CmData.CSjis;
import CmData.CTextFilter;

public abstract class CAbstractNewRomanNumberKeyMasterInfo<M extends CMstRec> extends CAbstractNewMasterInfo<M>
{
    public int NumberKeyMaxKeta;

    public CAbstractNewRomanNumberKeyMasterInfo(int csvfileLinno, String keyText, String keyName, int numberKeyMaxKeta, CHenkanErrorHolder errHolder) throws CAcException{
        super(csvfileLinno, keyText, keyName, errHolder);
        NumberKeyMaxKeta =numberKeyMaxKeta;
    }

    @Override
    public boolean check(){
        if(!super.check()){
            return false;
        }
        boolean ret = true;

        // The whole length and form check sits inside this branch, so with isKey() true any
        // non-empty key passes.
        if(CCnvDenRec.isKey() == false){
        // Length is measured by CSjis.lengthSJis against NumberKeyMaxKeta, for example 8 for
        // CNewBumonMasterInfo.
        if(CSjis.lengthSJis(Key) > NumberKeyMaxKeta){
            ret = false;
        }
        // The key must come back from getNumRoman2 unchanged; a null result or any change rejects
        // it.
        String nummberKey = CTextFilter.getNumRoman2(Key);
        if(nummberKey == null){
            ret = false;
        }
            else if (nummberKey.equals(Key) == false){
            ret = false;
        }

        // One error is recorded no matter how many rules failed.
        if (!ret) {
            ErrHolder.addFormatError(CsvLinno,131113, KeyName + " [" + KeyText + "]");
            return false;
        }
        }
        return true;
    }

    @Override
    public boolean equals(M mst){
        return Key.equals(mst.NumberKey);
    }
}
