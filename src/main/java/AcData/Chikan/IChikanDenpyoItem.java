/*
 * One replacement step: it applies itself to a voucher and describes itself.
 */
package AcData.Chikan;

import AcData.CDenpyoRec;

/**
 * 伝票置換処理援助クラス各項目インターフェイス
 */

public interface IChikanDenpyoItem {
  public boolean Chikan(CDenpyoRec rec);
  public String getText();
}
