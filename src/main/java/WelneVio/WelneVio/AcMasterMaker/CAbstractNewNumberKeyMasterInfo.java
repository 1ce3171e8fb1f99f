/*
 * Adds a numeric range rule to new-master validation and matches existing masters by NumberKey
 * instead of ID.
 */
package WelneVio.WelneVio.AcMasterMaker;

import AcData.MstRec.CMstRec;

import WelneVio.WelneVio.CHenkanErrorHolder;

import CmData.CAcException;

public abstract class CAbstractNewNumberKeyMasterInfo<M extends CMstRec> extends CAbstractNewMasterInfo<M>
{
    public long FromNumberKey;
    public long ToNumberKey;

    public CAbstractNewNumberKeyMasterInfo(int csvfileLinno, String keyText, String keyName, long fromNumberKey, long toNumberKey, CHenkanErrorHolder errHolder) throws CAcException{
        super(csvfileLinno, keyText, keyName, errHolder);
        FromNumberKey = fromNumberKey;
        ToNumberKey = toNumberKey;
    }

    @Override
    public boolean check(){
        if(!super.check()){
            return false;
        }
        // Runs only after the base empty-key check passes; the error shows the untrimmed KeyText.
        if(!checkNumberRange(FromNumberKey, ToNumberKey, Key)){
            ErrHolder.addFormatError(CsvLinno,131113, KeyName + " [" + KeyText + "]");
            return false;
        }
        return true;
    }
    private boolean checkNumberRange(long min, long max, String number){
        try {
            // Leading zeros are accepted: with range 0..999999999999, "00123" parses to 123 and
            // passes, while "12a", 1000000000000 or a value beyond long fails.
            long value = Long.parseLong(number);
            return min <= value && value <= max;
        } catch (Exception ex) {
            return false;
        }
    }

    @Override
    public boolean equals(M mst){
        return Key.equals(mst.NumberKey);
    }
}
