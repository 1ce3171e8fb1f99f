/*
 * Replaces a side's department with newBumon when it equals oldBumon, or on every side that has a
 * department when oldBumon carries the "all" ID.
 */
package AcData.Chikan;

import AcData.CBumonRec;
import AcData.CShiwake;

/**
 * 伝票置換処理援助クラス部門項目クラス
 */

public class CChikanBumon extends CChikanDenpyoItem {
  public CBumonRec oldBumon; //置換元
  public CBumonRec newBumon; //置換先

  protected boolean Chikan(CShiwake shiwake) {
    if (shiwake.Bumon == null) return false;
    if (!CBumonRec.isSubete(oldBumon.ID) && !shiwake.Bumon.equals(oldBumon))
      return false;
    shiwake.Bumon = newBumon;
    shiwake.BumonID = newBumon.ID;
    return true;
  }

  public String getText() {
    return "部門　（" + oldBumon + "　→　" + newBumon + "）";
  }
}
