/*
 * Adds a Hyojijun value to CMstRec and copies it, together with the shared key fields and
 * SeishikiMeisho as HyojiMeisho, into a CUserDataFormatRec.
 */
package AcData.MstRec;

import AcData.CUserDataFormatRec;

import CmData.CRefRec;

public class CUserDataFormatMst extends CMstRec
{
	private static final long serialVersionUID = 1L;

    public int Hyojijun;


    public CRefRec createRefRec()
    {
    	CUserDataFormatRec rec = new CUserDataFormatRec();
        rec.ID = this.ID;
        rec.NumberKey = this.NumberKey;
        rec.KanaKey = this.KanaKey;
        rec.HyojiMeisho = this.SeishikiMeisho;
        rec.YukoKikan = this.YukoKikan;
        rec.Hyojijun = this.Hyojijun;
        return rec;
    }



}
