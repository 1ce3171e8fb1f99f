/*
 * Moves whole vouchers from one date to another and can switch them between normal and closing
 * entries; it works only on the voucher header, so the per-line hook does nothing.
 */
package AcData.Chikan;

import AcData.CDenpyoRec;
import AcData.CShiwake;

import CmData.CDateRec;

/**
 * 伝票置換処理援助クラス伝票日付項目クラス
 */

public class CChikanDendt extends CChikanDenpyoItem {

  /**
   * Holds one of the three constants below; any other value makes Chikan(CDenpyoRec) return false
   * and getText() return the bare label.
   */
  public int ChikanType;
  public static final int TUJO_TUJO = 0; //通常仕訳　→　通常仕訳
  public static final int TUJO_KESSAN = 1; //通常仕訳　→　決算仕訳
  public static final int KESSAN_TUJO = 2; //決算仕訳　→　通常仕訳

  public CDateRec oldDendt; //置換元
  public CDateRec newDendt; //置換先

  /**
   * A voucher matches only if its isKessan flag fits the source kind of ChikanType and its date
   * equals oldDendt; e.g. with TUJO_KESSAN a normal voucher dated oldDendt gets newDendt and
   * becomes a closing entry.
   */
  public boolean Chikan(CDenpyoRec rec) {
    switch (ChikanType) {
    case TUJO_TUJO:
      if (!rec.isKessan && rec.DenDate.equals(oldDendt)) {
        rec.DenDate = newDendt;
        return true;
      }
      break;
    case TUJO_KESSAN:
      if (!rec.isKessan && rec.DenDate.equals(oldDendt)) {
        rec.DenDate = newDendt;
        rec.isKessan = true;
        return true;
      }
      break;
    case KESSAN_TUJO:
      if (rec.isKessan && rec.DenDate.equals(oldDendt)) {
        rec.DenDate = newDendt;
        rec.isKessan = false;
        return true;
      }
    }
    return false;
  }

  //日付項目は伝票明細行を触らない
  protected boolean Chikan(CShiwake shiwake) {
    return true;
  }

  public String getText() {
    switch (ChikanType) {
    case TUJO_TUJO:
      return "伝票日付　（通常仕訳　" + oldDendt + "　→　" + newDendt + "）";
    case TUJO_KESSAN:
      return "伝票日付　（通常仕訳から決算仕訳へ　" + oldDendt + "　→　"+ newDendt + "）";
    case KESSAN_TUJO:
      return "伝票日付　（決算仕訳から通常仕訳へ　" + oldDendt + "　→　" + newDendt + "）";
    }
    return "伝票日付";
  }
}
