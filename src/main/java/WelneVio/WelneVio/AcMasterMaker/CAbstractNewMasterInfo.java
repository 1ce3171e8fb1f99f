/*
 * Holds one key read from a CSV line for a master that may need to be created, together with the
 * line number and error holder used to report problems. The key is the right-trimmed text. check
 * rejects an empty key, and equals(M) matches a master whose ID equals the key. Subclasses supply
 * the creation message and the new master.
 */
package WelneVio.WelneVio.AcMasterMaker;

import AcData.MstRec.CMstRec;

import WelneVio.WelneVio.CHenkanErrorHolder;

import CmData.CAcException;
import CmData.CSjis;

public abstract class CAbstractNewMasterInfo<M extends CMstRec>
{
    public int CsvLinno;
    public String KeyText;
    public String Key;
    public String KeyName;
    public CHenkanErrorHolder ErrHolder;

    public CAbstractNewMasterInfo(int csvfileLinno, String keyText, String keyName, CHenkanErrorHolder errHolder) throws CAcException
    {
        CsvLinno = csvfileLinno;
        KeyText = keyText;
        Key = CSjis.AcRightTrim(keyText);
        KeyName = keyName;
        ErrHolder = errHolder;
    }

    public boolean check(){
        if(Key.equals("")){
            ErrHolder.addFormatError(CsvLinno,131117, KeyName);
            return false;
        }
        return true;
    }

    /**
     * Overloads rather than overrides Object.equals, so only callers holding an M reach it, as
     * getMst does.
     */
    public boolean equals(M mst){
        return Key.equals(mst.ID);
    }

    abstract public void addAutoCreateMessage();
    abstract public M createMst();
}
