/*
 * Swaps one tax code for another on journal sides and recalculates each changed side's amount
 * according to calcType. Because this can change a side's tax-inclusive balance, the voucher-level
 * method compares the balance before and after. On a difference it inserts an adjustment line
 * right after the changed line, booked on the opposite side with ChoseiKamokuRec. Adjustment sides
 * get the "other" sub-account, department and partner, and the unknown tax code, where the
 * adjustment account uses them.
 */
package AcData.Chikan;

import AcData.CBumonRec;
import AcData.CBzTorihikisakiRec;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CShiwake;
import AcData.CZeiKbnRec;

import CmData.CRitsu;

/**
 * 伝票置換処理援助クラス税区分項目クラス
 */

public class CChikanZeikbn extends CChikanDenpyoItem {
  public CZeiKbnRec oldZeikbn;
  public CZeiKbnRec newZeikbn;
  //金額を置き換えなくてはならない（消費税特有）ケースのための計算判定
  public byte calcType;
  public static final byte SOGAKU = 1; //合計額を出す必要がある
  public static final byte KAZEIHYOJUNGAKU = 2; //課税標準額を出す必要がある

  //差異が出た場合の調整仕訳に使う科目
  public CKamokuRec ChoseiKamokuRec;

  public CChikanZeikbn(CChikanEnvInfo env) {
    ChikanEnvInfo = env;
  }

  //税区分項目は伝票明細行を触り、調整明細行の追加が起こる可能性がある
  //そのため、通常のChikan()と同じには処理できない。（必ずオーバーライドメソッドになる）
  public boolean Chikan(CDenpyoRec rec) {
    long Kdiff = 0;
    long Kasiff = 0;
    boolean f = false;
    CDenpyoLine ardenpyo = null;
    CShiwake arkarikata = null;
    CShiwake arkashikata = null;
    CDenpyoLine chesei = null;
    int cnt = rec.Meisai.size();
    //=======================================================================
    //借方金額/貸方金額について、税区分の置き換えがあるか、あるとしたら差異は
    //出るか--差異が出ていれば調整明細行が追加される
    //==================================================================
    for (int i = 0; i < cnt; i++) {
      chesei = null;
      CDenpyoLine meisai = (CDenpyoLine)rec.Meisai.elementAt(i);
      //借方
      long zeibef = meisai.Karikata.getZandaka(true);
      // Only sides whose account has a tax code on the voucher date are considered.
      if (meisai.Karikata.Kamoku != null && meisai.Karikata.Kamoku.hasZeikbn(rec.DenDate)) {
        if (Chikan(meisai.Karikata)) {
          f = true;
          //置き換え後に差異が出るかの判定
          CShiwake tmp = getChoseiShiwake(zeibef, meisai.Karikata.getZandaka(true));
          if (tmp != null) {
            if (chesei == null) {
              chesei = new CDenpyoLine();
            }
            chesei.Kashikata = tmp;
          }
        }
      }
      //貸方
      long zeikas = meisai.Kashikata.getZandaka(true);
      if (meisai.Kashikata.Kamoku != null && meisai.Kashikata.Kamoku.hasZeikbn(rec.DenDate)) {
        if (Chikan(meisai.Kashikata)) {
          f = true;
          //置き換え後に差異が出るかの判定
          CShiwake tmp = getChoseiShiwake(zeikas, meisai.Kashikata.getZandaka(true));
          if (tmp != null) {
            if (chesei == null) {
              chesei = new CDenpyoLine();
            }
            chesei.Karikata = tmp;
          }
        }
      }
      //差異があれば調整明細行をここで挿入
      if (chesei != null) {
        if (chesei.Karikata == null) chesei.Karikata = new CShiwake();
        if (chesei.Kashikata == null) chesei.Kashikata = new CShiwake();
        // The unused side of the adjustment line gets an empty CShiwake, and i is advanced so the
        // loop skips the inserted line.
        rec.insertLine(i+1, chesei);
        cnt++;
        i++; //明細が１つ増えたので、forのiをインクリメントして回避
      }
    }
    return f;
  }

  //差異が出た場合の、「調整明細行」作成
  private CShiwake getChoseiShiwake(long before, long after) {
    if (before != after) {
      // The adjustment amount is after minus before; e.g. a debit balance going from 1,080 to
      // 1,100 gives an adjustment of 20 on the credit side.
      long dif = before - after;
      if (dif != 0) {
        return createChoseiShiwake(-dif);
      }
    }
    return null;
  }

  private CShiwake createChoseiShiwake(long diff) {
    if (diff == 0) return new CShiwake();
    CShiwake shiwake = new CShiwake();
    shiwake.Kamoku = ChoseiKamokuRec;
    shiwake.KamokuID = ChoseiKamokuRec.ID;
    //補助科目はその他が常にセットされるものとする
    if (ChoseiKamokuRec.HasHojo) {
      shiwake.Hojokamoku = CHojokamokuRec.getSonota(ChoseiKamokuRec.ID);
      shiwake.HojokamokuID = CHojokamokuRec.getSonotaID();
    } else {
      shiwake.Hojokamoku = null;
      shiwake.HojokamokuID = "";
    }
    if (ChoseiKamokuRec.HasBumon) {
      shiwake.Bumon = CBumonRec.getSonota();
      shiwake.BumonID = CBumonRec.getSonotaID();
    } else {
      shiwake.Bumon = null;
      shiwake.BumonID = "";
    }
    // A partner is set only when the adjustment account takes one and, if it has sub-accounts, the
    // "other" sub-account takes one too.
    if (ChoseiKamokuRec.HasTorihiki) {
      if (ChoseiKamokuRec.HasHojo) {
        if (CHojokamokuRec.getSonota(ChoseiKamokuRec.ID).HasTorihiki) { //その他補助科目の取引先があれば設定
          setSonotaTorihikisaki(shiwake);
        }
      } else { //そもそも補助科目がないなら、取引先は科目のをチェックした結果設定
        setSonotaTorihikisaki(shiwake);
      }
    }
    if (ChoseiKamokuRec.hasZeikbn(ChikanEnvInfo.Nendo.getKishu())) {
      shiwake.ZeiKbnID = ChikanEnvInfo.FumeiZeikbn.ID;
      shiwake.ZeiKbn = ChikanEnvInfo.FumeiZeikbn;
    }
    // The difference is stored as the tax-inclusive balance, rounded with the fiscal year's
    // ZeiMarume setting.
    shiwake.setZandaka(diff, true, ChikanEnvInfo.Nendo.ZeiMarume);
    shiwake.TekiyoText = "置換により発生した調整仕訳です";
    return shiwake;
  }

  //その他(調整)の取引先の、調整仕訳の行へのセット
  private void setSonotaTorihikisaki(CShiwake sw) {
    // With partner-balance tracking the "other" partner record is set; otherwise only the text is
    // set and the ID and record are cleared.
    if (ChikanEnvInfo.TorihikiZanKanri) {
      sw.BzTorihikiID = CBzTorihikisakiRec.getSonotaID();
      sw.BzTorihiki = ChikanEnvInfo.SonotaTorihikisakiRec;
      sw.BzTorihikiText = "その他(調整)";
    } else {
      sw.BzTorihikiID = "";
      sw.BzTorihiki = null;
      sw.BzTorihikiText = "その他(調整)";
    }
  }

  protected boolean Chikan(CShiwake shiwake) {
    // A side without a tax code matches only when oldZeikbn is null, so a null oldZeikbn targets
    // sides that have no tax code.
    if (shiwake.ZeiKbn == null) {
      if (oldZeikbn != null) return false;
    } else {
      if (!shiwake.ZeiKbn.equals(oldZeikbn)) return false;
    }
    shiwake.ZeiKbn = newZeikbn;
    shiwake.ZeiKbnID = newZeikbn.ID;
    switch (calcType) {
    case SOGAKU:
      // SOGAKU keeps the current tax-inclusive total and passes it back through setZandaka under
      // the new code.
      shiwake.setZandaka(shiwake.getZandaka(true), true, ChikanEnvInfo.Nendo.ZeiMarume);
      break;
    case KAZEIHYOJUNGAKU:
      // KAZEIHYOJUNGAKU keeps the tax-excluded amount instead. External-tax sides reuse it as the
      // amount; otherwise the total becomes amount × (1 + rate), e.g. 1,000 at a rate of 0.1 gives
      // 1,100, rounded per ZeiMarume.
      if (shiwake.isSotozei()) {
        shiwake.setKingaku(shiwake.ZeinukiKingaku, ChikanEnvInfo.Nendo.ZeiMarume);
      } else {
        if (shiwake.ZeiKbn.Zeiritsu != null) {
          long kin = shiwake.ZeinukiKingaku;
          long hasu = shiwake.ZeiKbn.Zeiritsu.add(new CRitsu(1.0)).mul(kin).longValue(ChikanEnvInfo.Nendo.ZeiMarume);
          shiwake.setZandaka(hasu, true, ChikanEnvInfo.Nendo.ZeiMarume); //設定の内容に従う
        } else {
          // A code without a rate uses the tax-excluded amount as the total unchanged.
          shiwake.setZandaka(shiwake.ZeinukiKingaku, true, ChikanEnvInfo.Nendo.ZeiMarume);
        }
      }
      break;
    }
    return true;
  }

  public String getText() {
    return "税区分　（" + (oldZeikbn == null ? "税区分未設定" : oldZeikbn) + "　→　" + newZeikbn + "）[" + (calcType == SOGAKU ? "総額" : "課税標準額") + (ChoseiKamokuRec == null ? "" : ", " + ChoseiKamokuRec.HyojiMeisho) + "]";
  }
}
