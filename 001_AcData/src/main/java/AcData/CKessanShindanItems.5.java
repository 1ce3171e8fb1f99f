package AcData;

import java.io.Serializable;

/**
 * Holds the account ID constants and the diagnosis item table. All fields are static, and static
 * fields are not serialized, so a serialized instance carries none of this data.
 */
public class CKessanShindanItems implements Serializable {
//----- 各変数
  private static int ID_URIAGE = 5000;                            //医業収入
  /**
   * In the table, IDs in the 5000s are income-statement rows and IDs in the 1000s are
   * balance-sheet rows. Only these constants are referred to by name; the other IDs are written
   * inline. Changing a constant renumbers its row.
   */
  private static int ID_HENDOHI = 5020;                           //変動費
  private static int ID_KOTEIHI = 5070;                           //固定費
  /**
   * 人件費 is a single '集' row at depth 1 under 固定費. By contrast, 設備関係費 (5100) is a '計' row split
   * into depth-2 rows.
   */
  private static int ID_JINKENHI = 5080;                          //人件費
  private static int ID_EIGYOGAI_SHUEKI = 5400;                   //医業外収益
  private static int ID_EIGYOGAI_HIYO = 5450;                     //医業外費用
  /**
   * 特別利益 and 特別損失 each have no child rows, so their own value is the whole section.
   */
  private static int ID_TOKUBETSU_RIEKI = 5500;                   //特別利益
  private static int ID_TOKUBETSU_SON = 5510;                     //特別損失
  private static int ID_HOJINZEI_JUMINZEI = 5520;                 //法人税・住民税及び事業税負担額
  private static int ID_HOJINZEI_CHOSEI = 5530;                   //法人税等調整額
  private static int ID_SHISAN_RYUDO = 1000;                      //流動資産
  private static int ID_SHISAN_KOTEI = 1100;                      //固定資産
  private static int ID_SHISAN_YUKEIKOTEI = 1105;                 //有形固定資産
  private static int ID_SHISAN_MUKEIKOTEI = 1170;                 //無形固定資産
  private static int ID_SHISAN_TOSHI = 1190;                      //投資その他の資産
  /**
   * 繰延資産 is placed at depth 0, beside 固定資産 rather than under it, and its children sit at depth 1.
   */
  private static int ID_SHISAN_KURINOBE = 1240;                   //繰延資産
  private static int ID_FUSAI_RYUDO = 1300;                       //流動負債
  private static int ID_FUSAI_KOTEI = 1380;                       //固定負債
  /**
   * 1060 is a debit-side (借) current asset and 1355 is a credit-side (貸) current liability, so the
   * two consumption-tax balances appear in separate sections.
   */
  private static int ID_SHOHIZEI_KARIBARAI = 1060;                //仮払消費税
  private static int ID_SHOHIZEI_KARIUKE = 1355;                  //仮受消費税
  private static int ID_GENYOKIN = 1010;                          //現預金
  /**
   * 1320 sits at depth 1 in 流動負債, and 1390 sits at depth 1 in 固定負債.
   */
  private static int ID_TANKI_KARIIREKN = 1320;                   //短期借入金
  private static int ID_CHOKI_KARIIREKN = 1390;                   //長期借入金
  private static int ID_MIHARAI_HOJINZEI = 1335;                  //未払法人税
  /**
   * This row is at depth 1 under 利益剰余金, after the depth-2 rows of 任意積立金. That is why 1455 follows
   * 1460 in the table.
   */
  private static int ID_KURIKOSHIRIEKI_JYOYOKN = 1455;            //次期繰越剰余金（又は欠損金）
  private static int ID_SHIHARAI_RISOKU = 5460;                   //支払利息
  private static int ID_UKETORI_RISOKU = 5410;                    //受取利息配当金
//----------

//----- 医業用の決算診断項目一覧
  private CKessanShindanItem[] getKessanShindanItemsIgyo() {
    // The fourth argument is the row ID and must stay unique. Labels repeat (出資金, 引当金, 繰延税金資産,
    // 施設整備補助金等積立金 and 有価証券評価差額金 each appear twice), so rows should be matched by ID, not by name.
    CKessanShindanItem[] array = {
/*流動資産*/                    new CKessanShindanItem((byte)1, '全', 0, ID_SHISAN_RYUDO, "流動資産", '借', '計'),
/*1   現金・預金*/              new CKessanShindanItem((byte)1, '全', 1, ID_GENYOKIN, "現金・預金", '借', '集'),
/*    1 医業未収金*/            new CKessanShindanItem((byte)1, '全', 1, 1015, "医業未収金", '借', '集'),
/*    2 未収金*/                new CKessanShindanItem((byte)1, '全', 1, 1020, "未収金", '借', '集'),
/*    11　有価証券*/            new CKessanShindanItem((byte)1, '全', 1, 1025, "有価証券", '借', '集'),
/*    12　医薬品*/              new CKessanShindanItem((byte)1, '全', 1, 1030, "医薬品", '借', '集'),
/*    13　診療材料*/            new CKessanShindanItem((byte)1, '全', 1, 1035, "診療材料", '借', '集'),
/*    14　貯蔵品*/              new CKessanShindanItem((byte)1, '全', 1, 1040, "貯蔵品", '借', '集'),
/*    15　短期貸付金*/          new CKessanShindanItem((byte)1, '全', 1, 1045, "短期貸付金", '借', '集'),
/*    16　仮払金*/              new CKessanShindanItem((byte)1, '全', 1, 1050, "仮払金", '借', '集'),
/*    19　未収収益*/            new CKessanShindanItem((byte)1, '全', 1, 1055, "未収収益", '借', '集'),
/*    20　仮払消費税*/          new CKessanShindanItem((byte)1, '全', 1, ID_SHOHIZEI_KARIBARAI, "仮払消費税", '借', '集'),
/*    21　前払費用*/            new CKessanShindanItem((byte)1, '全', 1, 1065, "前払費用", '借', '集'),
/*    22　繰延税金資産*/        new CKessanShindanItem((byte)1, '全', 1, 1070, "繰延税金資産", '借', '集'),
/*    23　その他の流動資産*/    new CKessanShindanItem((byte)1, '全', 1, 1075, "その他流動資産", '借', '集'),
/*    24　貸倒引当金*/          new CKessanShindanItem((byte)1, '全', 1, 1080, "貸倒引当金", '借', '集'),
/*固定資産*/                    new CKessanShindanItem((byte)1, '全', 0, ID_SHISAN_KOTEI, "固定資産", '借', '計'),
/*1   有形固定資産*/            new CKessanShindanItem((byte)1, '全', 1, ID_SHISAN_YUKEIKOTEI, "有形固定資産", '借', '計'),
/*    11  建物*/                new CKessanShindanItem((byte)1, '全', 2, 1120, "建物", '借', '集'),
/*    12  建物附属設備*/        new CKessanShindanItem((byte)1, '全', 2, 1125, "建物附属設備", '借', '集'),
/*    13  構築物*/              new CKessanShindanItem((byte)1, '全', 2, 1130, "構築物", '借', '集'),
/*    14  医療用機械備品*/      new CKessanShindanItem((byte)1, '全', 2, 1135, "医療用機械備品", '借', '集'),
/*    15  その他の器械備品*/    new CKessanShindanItem((byte)1, '全', 2, 1140, "その他の器械備品", '借', '集'),
/*    16  車輌船舶*/            new CKessanShindanItem((byte)1, '全', 2, 1145, "車輌船舶", '借', '集'),
/*    17  その他の有形固定資産*/new CKessanShindanItem((byte)1, '全', 2, 1150, "その他の有形固定資産", '借', '集'),
/*    18  土地*/                new CKessanShindanItem((byte)1, '全', 2, 1155, "土地", '借', '集'),
/*    19　建設仮勘定*/          new CKessanShindanItem((byte)1, '全', 2, 1160, "建設仮勘定", '借', '集'),
/*2   無形固定資産*/             new CKessanShindanItem((byte)1, '全', 1, ID_SHISAN_MUKEIKOTEI, "無形固定資産", '借', '計'),
/*    11　借地権*/              new CKessanShindanItem((byte)1, '全', 2, 1175, "借地権", '借', '集'),
/*    12　ソフトウェア*/        new CKessanShindanItem((byte)1, '全', 2, 1180, "ソフトウェア", '借', '集'),
/*    19　その他の無形固定資産*/new CKessanShindanItem((byte)1, '全', 2, 1185, "その他の無形固定資産", '借', '集'),
/*3   投資その他の資産*/    new CKessanShindanItem((byte)1, '全', 1, ID_SHISAN_TOSHI, "投資その他の資産", '借', '計'),
/*    11　投資有価証券*/        new CKessanShindanItem((byte)1, '全', 2, 1195, "投資有価証券", '借', '集'),
/*    12　保険積立金*/          new CKessanShindanItem((byte)1, '全', 2, 1200, "保険積立金", '借', '集'),
/*    13　長期貸付金*/          new CKessanShindanItem((byte)1, '全', 2, 1205, "長期貸付金", '借', '集'),
/*    14　長期前払費用*/        new CKessanShindanItem((byte)1, '全', 2, 1210, "長期前払費用", '借', '集'),
/*    15　繰延税金資産*/        new CKessanShindanItem((byte)1, '全', 2, 1215, "繰延税金資産", '借', '集'),
/*    19　その他の資産*/        new CKessanShindanItem((byte)1, '全', 2, 1220, "その他の資産", '借', '集'),
/*4   繰延資産*/                new CKessanShindanItem((byte)1, '全', 0, ID_SHISAN_KURINOBE, "繰延資産", '借', '計'),
/*    11　開業費*/              new CKessanShindanItem((byte)1, '全', 1, 1245, "開業費", '借', '集'),
/*    12　その他の繰延資産*/    new CKessanShindanItem((byte)1, '全', 1, 1250, "その他の繰延資産", '借', '集'),
/*流動負債*/                    new CKessanShindanItem((byte)2, '全', 0, ID_FUSAI_RYUDO, "流動負債", '貸', '計'),
/*1   買掛金*/                  new CKessanShindanItem((byte)2, '全', 1, 1310, "買掛金", '貸', '集'),
/*    2 短期借入金*/            new CKessanShindanItem((byte)2, '全', 1, ID_TANKI_KARIIREKN, "短期借入金", '貸', '集'),
/*    11　未払金*/              new CKessanShindanItem((byte)2, '全', 1, 1315, "未払金", '貸', '集'),
/*    12　預り金*/              new CKessanShindanItem((byte)2, '全', 1, 1340, "預り金", '貸', '集'),
/*    13　従業員預り金*/        new CKessanShindanItem((byte)2, '全', 1, 1325, "従業員預り金", '貸', '集'),
/*    14　未払費用*/            new CKessanShindanItem((byte)2, '全', 1, 1330, "未払費用", '貸', '集'),
/*    15　未払法人税*/          new CKessanShindanItem((byte)2, '全', 1, ID_MIHARAI_HOJINZEI, "未払法人税", '貸', '集'),
/*    16　未払消費税等*/        new CKessanShindanItem((byte)2, '全', 1, 1336, "未払消費税等", '貸', '集'),
/*    17　前受収益*/            new CKessanShindanItem((byte)2, '全', 1, 1345, "前受収益", '貸', '集'),
/*    18　引当金*/              new CKessanShindanItem((byte)2, '全', 1, 1360, "引当金", '貸', '計'),
/*    191 修繕引当金*/          new CKessanShindanItem((byte)2, '全', 2, 1365, "修繕引当金", '貸', '集'),
/*    192 賞与引当金*/          new CKessanShindanItem((byte)2, '全', 2, 1370, "賞与引当金", '貸', '集'),
/*    20　仮受消費税*/          new CKessanShindanItem((byte)2, '全', 1, ID_SHOHIZEI_KARIUKE, "仮受消費税", '貸', '集'),
/*    21　その他の流動負債*/    new CKessanShindanItem((byte)2, '全', 1, 1375, "その他流動負債", '貸', '集'),
/*固定負債*/                    new CKessanShindanItem((byte)2, '全', 0, ID_FUSAI_KOTEI, "固定負債", '貸', '計'),
/*1   長期借入金*/              new CKessanShindanItem((byte)2, '全', 1, ID_CHOKI_KARIIREKN, "長期借入金", '貸', '集'),
/*    11　長期未払金*/          new CKessanShindanItem((byte)2, '全', 1, 1385, "長期未払金", '貸', '集'),
/*    12　引当金*/              new CKessanShindanItem((byte)2, '全', 1, 1395, "引当金", '貸', '計'),
/*    121 退職給付引当金*/      new CKessanShindanItem((byte)2, '全', 2, 1397, "退職給付引当金", '貸', '集'),
/*    13　繰延税金負債*/        new CKessanShindanItem((byte)2, '全', 1, 1400, "繰延税金負債", '貸', '集'),
/*    19　その他の固定負債*/    new CKessanShindanItem((byte)2, '全', 1, 1405, "その他の固定負債", '貸', '集'),
/*出資金*/                      new CKessanShindanItem((byte)3, '全', 0, 1410, "出資金", '貸', '計'),
/*    11　出資金*/              new CKessanShindanItem((byte)3, '全', 1, 1415, "出資金", '貸', '集'),
/*資本剰余金*/                  new CKessanShindanItem((byte)3, '全', 0, 1420, "資本剰余金", '貸', '計'),
/*    11　保険差益積立金*/      new CKessanShindanItem((byte)3, '全', 1, 1425, "保険差益積立金", '貸', '集'),
/*    19　その他の資本剰余金*/  new CKessanShindanItem((byte)3, '全', 1, 1430, "その他の資本剰余金", '貸', '集'),
/*施設整備補助金等積立金*/      new CKessanShindanItem((byte)3, '全', 0, 1435, "施設整備補助金等積立金", '貸', '計'),
/*    11　施設整備補助金等積立金*/ new CKessanShindanItem((byte)3, '全', 1,1440,"施設整備補助金等積立金", '貸', '集'),
/*利益剰余金*/                  new CKessanShindanItem((byte)3, '全', 0, 1445, "利益剰余金", '貸', '計'),
/*任意積立金*/                  new CKessanShindanItem((byte)3, '全', 1, 1450, "任意積立金", '貸', '計'),
/*    12　特別償却積立金*/      new CKessanShindanItem((byte)3, '全', 2, 1452, "特別償却積立金", '貸', '集'),
/*    別途積立金*/              new CKessanShindanItem((byte)3, '全', 2, 1460, "別途積立金", '貸', '集'),
/*次期繰越剰余金（欠損金）*/    new CKessanShindanItem((byte)3, '全', 1, ID_KURIKOSHIRIEKI_JYOYOKN, "次期繰越剰余金（欠損金）", '貸', '集'),
/*有価証券評価差額金*/          new CKessanShindanItem((byte)3, '全', 0, 1470, "有価証券評価差額金", '貸', '計'),
/*    11　有価証券評価差額金*/  new CKessanShindanItem((byte)3, '全', 1, 1475, "有価証券評価差額金", '貸', '集'),
/*    12　繰延ヘッジ損益*/      new CKessanShindanItem((byte)3, '全', 1, 1480, "繰延ヘッジ損益", '貸', '集'),

/*医業収入*/                    new CKessanShindanItem((byte)4, '全', 0, ID_URIAGE, "医業収入", '貸', '計'),

/*------------------------------------------------------------------------------------------------------*/

/*    11　保険外来収入*/        new CKessanShindanItem((byte)4, '全', 1, 5010, "保険外来収入", '貸', '集'),
/*    12　保険入院収入*/        new CKessanShindanItem((byte)4, '全', 1, 5011, "保険入院収入", '貸', '集'),
/*    13　その他の医業収益*/    new CKessanShindanItem((byte)4, '全', 1, 5012, "その他の医業収益", '貸', '集'),
/*    14　保険等査定減*/        new CKessanShindanItem((byte)4, '全', 1, 5013, "保険等査定減", '貸', '集'),
/*変動費*/                      new CKessanShindanItem((byte)4, '変', 0, ID_HENDOHI, "変動費", '借', '計'),
/*    11　期首棚卸高*/          new CKessanShindanItem((byte)4, '変', 1, 5030, "期首棚卸高", '借', '集'),
/*    12　医薬品費*/            new CKessanShindanItem((byte)4, '変', 1, 5040, "医薬品費", '借', '集'),
/*    13　診療材料費*/          new CKessanShindanItem((byte)4, '変', 1, 5050, "診療材料費", '借', '集'),
/*    14 医療消耗器具備品費*/     new CKessanShindanItem((byte)4, '変', 1, 5055, "医療消耗器具備品費", '借', '集'),
/*    15　期末棚卸高*/          new CKessanShindanItem((byte)4, '変', 1, 5060, "期末棚卸高", '借', '集'),
/*    16　検査委託費*/          new CKessanShindanItem((byte)4, '変', 1, 5065, "検査委託費", '借', '集'),
/*固定費*/                      new CKessanShindanItem((byte)4, '固', 0, ID_KOTEIHI, "固定費", '借', '計'),
/*    人件費*/                  new CKessanShindanItem((byte)4, '固', 1, ID_JINKENHI, "人件費", '借', '集'),
/*    委託費*/                  new CKessanShindanItem((byte)4, '固', 1, 5090, "委託費", '借', '集'),
/*    設備関係費*/              new CKessanShindanItem((byte)4, '固', 1, 5100, "設備関係費", '借', '計'),
/*        減価償却費*/          new CKessanShindanItem((byte)4, '固', 2, 5110, "減価償却費", '借', '集'),
/*        他設備関係費*/        new CKessanShindanItem((byte)4, '固', 2, 5120, "他設備関係費", '借', '集'),
/*    研究研修費*/              new CKessanShindanItem((byte)4, '固', 1, 5130, "研究研修費", '借', '集'),
/*    旅費交通費*/              new CKessanShindanItem((byte)4, '固', 1, 5140, "旅費交通費", '借', '集'),
/*    職員被服費*/              new CKessanShindanItem((byte)4, '固', 1, 5150, "職員被服費", '借', '集'),
/*    通信費*/                  new CKessanShindanItem((byte)4, '固', 1, 5160, "通信費", '借', '集'),
/*    消耗品費*/                new CKessanShindanItem((byte)4, '固', 1, 5170, "消耗品費", '借', '集'),
/*    消耗器具備品費*/          new CKessanShindanItem((byte)4, '固', 1, 5180, "消耗器具備品費", '借', '集'),
/*    会議費*/                  new CKessanShindanItem((byte)4, '固', 1, 5190, "会議費", '借', '集'),
/*    水道光熱費*/              new CKessanShindanItem((byte)4, '固', 1, 5200, "水道光熱費", '借', '集'),
/*    賃借料*/                  new CKessanShindanItem((byte)4, '固', 1, 5210, "賃借料", '借', '集'),
/*    29  保険料*/              new CKessanShindanItem((byte)4, '固', 1, 5220, "保険料", '借', '集'),
/*    30  交際費*/              new CKessanShindanItem((byte)4, '固', 1, 5230, "交際費", '借', '集'),
/*    31　諸会費*/              new CKessanShindanItem((byte)4, '固', 1, 5240, "諸会費", '借', '集'),
/*    32　租税公課*/            new CKessanShindanItem((byte)4, '固', 1, 5250, "租税公課", '借', '集'),
/*    33　貸倒損失*/            new CKessanShindanItem((byte)4, '固', 1, 5260, "貸倒損失", '借', '集'),
/*    34　貸倒引当金繰入額*/    new CKessanShindanItem((byte)4, '固', 1, 5270, "貸倒引当金繰入額", '借', '集'),
/*    35  寄付金*/              new CKessanShindanItem((byte)4, '固', 1, 5280, "寄付金", '借', '集'),
/*    36  雑費*/                new CKessanShindanItem((byte)4, '固', 1, 5290, "雑費", '借', '集'),
/*    37　その他経費*/          new CKessanShindanItem((byte)4, '固', 1, 5300, "その他経費", '借', '集'),
/*医業外収益*/                  new CKessanShindanItem((byte)4, '全', 0, ID_EIGYOGAI_SHUEKI, "医業外収益", '貸', '計'),
/*    01  受取利息配当金*/      new CKessanShindanItem((byte)4, '全', 1, ID_UKETORI_RISOKU, "受取利息配当金", '貸', '集'),
/*    02　その他の医業外収益*/  new CKessanShindanItem((byte)4, '全', 1, 5420, "その他の医業外収益", '貸', '集'),
/*医業外費用*/                  new CKessanShindanItem((byte)4, '全', 0, ID_EIGYOGAI_HIYO, "医業外費用", '借', '計'),
/*    01  支払利息*/            new CKessanShindanItem((byte)4, '全', 1, ID_SHIHARAI_RISOKU, "支払利息", '借', '集'),
/*    02　その他の医業外費用*/  new CKessanShindanItem((byte)4, '全', 1, 5470, "その他医業外費用", '借', '集'),
/*特別利益*/                    new CKessanShindanItem((byte)4, '全', 0, ID_TOKUBETSU_RIEKI, "特別利益", '貸', '集'),
/*特別損失*/                    new CKessanShindanItem((byte)4, '全', 0, ID_TOKUBETSU_SON, "特別損失", '借', '集'),
/*法人税・住民税及び事業税負担額*/new CKessanShindanItem((byte)4, '全', 0, ID_HOJINZEI_JUMINZEI, "法人税・住民税及び事業税負担額", '借', '集'),
/*法人税等調整額*/              new CKessanShindanItem((byte)4, '全', 0, ID_HOJINZEI_CHOSEI, "法人税等調整額", '借', '集'),
    };
    // A new array and new items are built on every call, so a caller that changes the result does
    // not affect the next call.
    return array;
  }
}
