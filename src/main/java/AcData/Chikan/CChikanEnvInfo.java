/*
 * Settings shared by the account and tax replacements: the fiscal year used for date checks and
 * rounding, whether partner balances are tracked, the fallback "other" partner, and the unknown
 * tax code.
 */
package AcData.Chikan;

import AcData.CBzTorihikisakiRec;
import AcData.CZeiKbnRec;
import AcData.MstRec.CAcNendo;

/**
 * 伝票置換処理援助クラス環境設定クラス
 */

public class CChikanEnvInfo {
  public CAcNendo Nendo; //会計年度
  public boolean TorihikiZanKanri; //（参照用）
  public CBzTorihikisakiRec SonotaTorihikisakiRec; //（参照用）
  public CZeiKbnRec FumeiZeikbn; //（参照用）

  public CChikanEnvInfo(CAcNendo nendo, CZeiKbnRec skbnFumeizei, boolean zanKanri, CBzTorihikisakiRec sonotaTori) {
    Nendo = nendo;
    FumeiZeikbn = skbnFumeizei;
    TorihikiZanKanri = zanKanri;
    SonotaTorihikisakiRec = sonotaTori;
  }
}
