/*
 * Replaces an account, with its sub-account, on journal sides, then brings each side's department,
 * partner, tax code, amount and segments into line with what the new account allows. The
 * environment given to the constructor supplies the fiscal year start, the partner-balance setting
 * and the fallback records used for this.
 */
package AcData.Chikan;

import AcData.CBumonRec;
import AcData.CBzTorihikisakiRec;
import AcData.CHimokuRefRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CShiwake;

import CmData.CLoginInfo;
import CmData.CRefArray;

/**
 * 伝票置換処理援助クラス科目/補助科目項目クラス
 */

public class CChikanKamoku extends CChikanDenpyoItem {

  public CKamokuRec oldKamoku; //置換元
  public CKamokuRec newKamoku; //置換先

  public CHojokamokuRec oldHojokamoku;
  public CHojokamokuRec newHojokamoku;

  public CChikanKamoku(CChikanEnvInfo env) {
    ChikanEnvInfo = env;
  }

  protected boolean Chikan(CShiwake shiwake) {
    if (shiwake.Kamoku == null) return false;
    if (!shiwake.Kamoku.equals(oldKamoku)) return false; //元科目にマッチしない

    //（旧）補助科目は必ず選択されていなければならない
    if (oldKamoku.HasHojo && oldHojokamoku == null) {
      // These checks depend only on the item's fields, so a misconfigured item prints this and
      // leaves every matching side unchanged.
      System.out.println("[OLD] 補助科目ありの科目なのに、補助科目指定がない!!!!!!!!!!1");
      return false;
    }
    //（新）補助科目は必ず選択されていなければならない
    if (newKamoku.HasHojo && newHojokamoku == null) {
      System.out.println("[NEW] 補助科目ありの科目なのに、補助科目指定がない!!!!!!!!!!1");
      return false;
    }

    // An old sub-account with the "all" ID matches any sub-account; otherwise a side whose account
    // has sub-accounts must hold exactly oldHojokamoku.
    boolean oldHojoSubete = (oldHojokamoku != null && CHojokamokuRec.isSubete(oldHojokamoku.ID));
    //補助科目:特別処理（すべて）
    if (shiwake.Kamoku.HasHojo && !oldHojoSubete && !shiwake.Hojokamoku.equals(oldHojokamoku))
      return false;
    //科目の置き換え
    shiwake.Kamoku = newKamoku;
    shiwake.KamokuID = newKamoku.ID;
    if (newKamoku.HasHojo) {
      shiwake.Hojokamoku = newHojokamoku;
      shiwake.HojokamokuID = newHojokamoku.ID;
    } else {
      shiwake.Hojokamoku = null;
      shiwake.HojokamokuID = "";
    }
    //部門の置き換え
    if (newKamoku.hasBumon(ChikanEnvInfo.Nendo.getKishu())) {
      //部門が設定済みならそのまま、未設定なら「その他」にセット
      if (shiwake.BumonID == null || shiwake.BumonID.equals("")) {
        // A department already on the side is kept; an empty one gets the "other" department.
        shiwake.BumonID = CBumonRec.getSonotaID();
        shiwake.Bumon = CBumonRec.getSonota();
      }
    } else {
      shiwake.BumonID = "";
      shiwake.Bumon = null;
    }
    //取引先の置き換え
    boolean hasTori = false;
    // A partner is needed when the new account takes one and either there is no new sub-account or
    // that sub-account takes one too.
    if (newKamoku.hasTorihiki()) {
      if (newHojokamoku == null) {
        hasTori = true;
      } else {
        if (newHojokamoku.hasTorihiki())
          hasTori = true;
      }
    }
    if (hasTori) {
      if (ChikanEnvInfo.TorihikiZanKanri) {
        if (shiwake.BzTorihikiID == null || shiwake.BzTorihikiID.equals("")) {
          shiwake.BzTorihikiID = CBzTorihikisakiRec.getSonotaID();
          shiwake.BzTorihiki = ChikanEnvInfo.SonotaTorihikisakiRec;
          shiwake.BzTorihikiText = "その他(置換による)";
        }
      } else {
        // Without partner-balance tracking the ID and record are cleared, but the text still marks
        // the side as "other".
        shiwake.BzTorihikiID = "";
        shiwake.BzTorihiki = null;
        shiwake.BzTorihikiText = "その他(置換による)";
      }
    } else {
      shiwake.BzTorihiki = null;
      shiwake.BzTorihikiID = "";
      shiwake.BzTorihikiText = "";
    }
    //税区分の置き換え
    if (newKamoku.hasZeikbn(ChikanEnvInfo.Nendo.getKishu())) {
      if (shiwake.ZeiKbnID == null || shiwake.ZeiKbnID.equals("")) {
        // A missing tax code gets the environment's unknown tax code; an existing one is kept.
        shiwake.ZeiKbn = ChikanEnvInfo.FumeiZeikbn;
        shiwake.ZeiKbnID = ChikanEnvInfo.FumeiZeikbn.ID;
      }
    } else {
      shiwake.ZeiKbnID = "";
      shiwake.ZeiKbn = null;
      // The amount is reset from the side's getZandaka(true) balance, which the note says makes it
      // tax-inclusive for both internal and external tax.
      shiwake.setKingaku(shiwake.getZandaka(true), 2); //（内税も外税も）税込にする
    }

    if (CLoginInfo.getLoginInfo().getCanUseKensetsugyo()) {
      //セグメント：変更の必要があるか？（科目が変わるから、その科目がセグメントの科目に
      //当たらない限りはセグメントを初期化しなくてはならない…）
      if (!newKamoku.equals(oldKamoku)) {
        // The segment master is scanned for an entry whose KamokuCd the new account equals; if the
        // master is absent or has no such entry, segment slots 0 and 1 are cleared.
        boolean isInHimokuRef = false;
        CRefArray itmHimokuMst = CRefTables.getHimokuMst();
        if (itmHimokuMst != null) {
          int size = itmHimokuMst.getSize();
          for (int i = 0; i < size; i++) {
            CHimokuRefRec rec = (CHimokuRefRec)itmHimokuMst.get(i);
            if (rec.KamokuCd != null && newKamoku.equals(rec.KamokuCd)) {
              isInHimokuRef = true;
              break;
            }
          }
        }
        if (!isInHimokuRef) {
          //リスト外の科目: セグメントをクリアする.
          shiwake.setSegmentRecs(0, null);
          shiwake.setSegmentCd(0, "");
          shiwake.setSegmentRecs(1, null);
          shiwake.setSegmentCd(1, "");
        }
      }
    }
    // Any side that got past the match checks reports a change, even when old and new accounts are
    // the same.
    return true;
  }

  public String getText() {
    return "科目/補助科目　（" + oldKamoku + (oldHojokamoku == null ? "" : "/" + oldHojokamoku) +
                       "　→　" + newKamoku + (newHojokamoku == null ? "" : "/" + newHojokamoku) +
            "）";
  }
}
