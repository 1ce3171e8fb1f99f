/*
 * Replaces every occurrence of a substring in each journal side's description text; sides with
 * empty text or no occurrence report no change.
 */
package AcData.Chikan;

import AcData.CShiwake;

/**
 * 伝票置換処理援助クラス摘要項目クラス
 */

public class CChikanTekiyo extends CChikanDenpyoItem {

  public String oldTekiyo; //置換元摘要
  public String newTekiyo; //置換先摘要

  protected boolean Chikan(CShiwake shiwake) {
    if (shiwake.TekiyoText == null || shiwake.TekiyoText.equals(""))
      return false;
    int offset = 0;
    int oldlen = oldTekiyo.length();
    int pos = shiwake.TekiyoText.indexOf(oldTekiyo, offset);
    StringBuffer newTekiyoBuf = new StringBuffer();
    boolean replaced = false;
    // Matches are found in the original text from left to right without overlap, so inserted text
    // is never rescanned; e.g. "AxA" with "A" to "B" gives "BxB".
    while (pos >= 0) {
      if (pos > 0) {
        newTekiyoBuf.append(shiwake.TekiyoText.substring(offset, pos));
      }
      newTekiyoBuf.append(newTekiyo);
      replaced = true;
      offset = pos + oldlen;
      pos = shiwake.TekiyoText.indexOf(oldTekiyo, offset);
    }
    if (replaced) {
      newTekiyoBuf.append(shiwake.TekiyoText.substring(offset, shiwake.TekiyoText.length()));
      shiwake.TekiyoText = newTekiyoBuf.toString();
      return true;
    } else {
      return false;
    }
  }

  public String getText() {
    return "摘要　（" + oldTekiyo + "　→　" + newTekiyo + "）";
  }
}
