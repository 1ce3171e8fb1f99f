/*
 * Voucher template master whose createRefRec copies the common key and name fields and TeikiKb
 * into a CDenpyoTemplateBRec; isUseTeikiSetting is not carried over.
 */
package AcData.MstRec;

import AcData.CDenpyoTemplateBRec;

import CmData.CRefRec;

public class CDenpyoTemplateBMst extends CMstRec {
private static final long serialVersionUID = 1L;
  public int TeikiKb = 0; /* --- 定期区分 --- */
  public boolean isUseTeikiSetting = false; /* --- 定期設定する --- */

  public CRefRec createRefRec() {

    CDenpyoTemplateBRec r = new CDenpyoTemplateBRec();

    r.ID = ID;
    r.NumberKey = NumberKey;
    r.KanaKey = KanaKey;
    r.HyojiMeisho = SeishikiMeisho;
    r.YukoKikan = YukoKikan;
    r.TeikiKb = TeikiKb;
    return r;
  }

}
