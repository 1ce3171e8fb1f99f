/*
 * Replaces the trading partner on each journal side whose partner record and shown name both match
 * the old one, or on every side with a partner when the old one has the "all" ID. The record, its
 * ID and the shown text are always set together.
 */
package AcData.Chikan;

import AcData.CBzTorihikisakiRec;
import AcData.CShiwake;

import CmData.CLoginInfo;

/**
 * 伝票置換処理援助クラス取引先項目クラス
 */

public class CChikanBzTorihiki extends CChikanDenpyoItem {

  public CBzTorihikisakiRec oldBzTorihiki; //置換元
  public CBzTorihikisakiRec newBzTorihiki; //置換先

  protected boolean Chikan(CShiwake shiwake) {
    boolean isMatched = false;

    if (shiwake.BzTorihiki == null || oldBzTorihiki == null) {
      isMatched = false;
    } else if (CBzTorihikisakiRec.getSubeteID().equals(oldBzTorihiki.ID)) { //全て
      isMatched = true;
    } else if (!shiwake.BzTorihiki.equals(oldBzTorihiki)) {
      isMatched = false;
    } else if (shiwake.BzTorihikiText.equals(oldBzTorihiki.HyojiMeisho)) {
      isMatched = true;
    } else {
      isMatched = false;
    }

    if (!isMatched) return false;
    shiwake.BzTorihiki = newBzTorihiki;
    shiwake.BzTorihikiID = newBzTorihiki.ID;
    shiwake.BzTorihikiText = newBzTorihiki.HyojiMeisho;
    if (CLoginInfo.getLoginInfo().getCanUseKensetsugyo()) {
      // When getCanUseKensetsugyo() is true and the partner really changes, segment slots 0 and 1
      // are cleared.
      if (!newBzTorihiki.equals(oldBzTorihiki)) {
        shiwake.setSegmentRecs(0, null);
        shiwake.setSegmentCd(0, "");
        shiwake.setSegmentRecs(1, null);
        shiwake.setSegmentCd(1, "");
      }
    }
    return true;
  }

  public String getText() {
    if (oldBzTorihiki == null || oldBzTorihiki.HyojiMeisho.equals(""))
      return "取引先　（取引先未設定 　→　" + newBzTorihiki + "）";
    else
      return "取引先　（" + oldBzTorihiki + "　→　" + newBzTorihiki + "）";
  }
}
