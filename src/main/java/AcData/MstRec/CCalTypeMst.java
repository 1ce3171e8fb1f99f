/*
 * Calendar type master whose createRefRec copies the common key and name fields plus Hyojijun into
 * a CCalTypeRec, with SeishikiMeisho used as the display name.
 */
package AcData.MstRec;

import AcData.CCalTypeRec;

import CmData.CRefRec;

public class CCalTypeMst extends CMstRec {
private static final long serialVersionUID = 1L;
  public int Hyojijun; /* --- 表示順 --- */

  public CRefRec createRefRec() {

    CCalTypeRec r = new CCalTypeRec();

    r.ID = ID;
    r.NumberKey = NumberKey;
    r.KanaKey = KanaKey;
    r.HyojiMeisho =SeishikiMeisho;
    r.YukoKikan = YukoKikan;
    r.Hyojijun = Hyojijun;
    return r;
  }

}
