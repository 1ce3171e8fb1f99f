/*
 * Base for the per-line replacement items: the default voucher-level Chikan walks every detail
 * line and applies the subclass's per-side Chikan to both the debit and the credit side.
 */
package AcData.Chikan;

import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CShiwake;

/**
 * 伝票置換処理援助クラス各項目クラス
 */

public abstract class CChikanDenpyoItem implements IChikanDenpyoItem {

  protected CChikanEnvInfo ChikanEnvInfo;

  public boolean Chikan(CDenpyoRec rec) {
    boolean f = false;
    int cnt = rec.Meisai.size();
    for (int i = 0; i < cnt; i++) {
      CDenpyoLine meisai = (CDenpyoLine)rec.Meisai.elementAt(i);
      // Both sides are always tried; the result is true if any side on any line changed.
      if (Chikan(meisai.Karikata)) f = true;
      if (Chikan(meisai.Kashikata)) f = true;
    }
    return f;
  }

  protected abstract boolean Chikan(CShiwake shiwake);

  public abstract String getText();

  public String toString() {
    return getText();
  }
}
