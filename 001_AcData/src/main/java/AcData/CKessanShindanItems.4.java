package AcData;

import java.io.Serializable;

/**
 * Holds the table of account items used for the financial statement diagnosis, each tied to a
 * numeric item code. Balance sheet items use codes 1000 to 1485 and income statement items use
 * codes 5000 to 5530.
 */
public class CKessanShindanItems implements Serializable {

  // 決算書構成科目
  private static int ID_SHISAN_RYUDO      = 1000; // 流動資産
  /**
   * Only some items get a named code. The rest appear as plain numbers in the table, so a code
   * changed here must still match the other codes in its group.
   */
  private static int ID_SHISAN_KOTEI      = 1100; // 固定資産
  private static int ID_SHISAN_YUKEIKOTEI = 1105; // 有形固定資産
  private static int ID_SHISAN_MUKEIKOTEI = 1170; // 無形固定資産
  private static int ID_SHISAN_TOSHI      = 1190; // 投資その他の資産
  private static int ID_SHISAN_KURINOBE   = 1240; // 繰延資産
  private static int ID_FUSAI_RYUDO       = 1300; // 流動負債
  private static int ID_FUSAI_KOTEI       = 1380; // 固定負債
  /**
   * The borrowing codes sit inside their liability groups: 1320 among current liabilities (1300
   * onward) and 1390 among fixed liabilities (1380 onward).
   */
  private static int ID_TANKI_KARIIREKN   = 1320; // 短期借入金
  private static int ID_CHOKI_KARIIREKN   = 1390; // 長期借入金
  /**
   * 1010 and 1060 are rows under current assets (1000). 1355 and 1335 are rows under current
   * liabilities. 1455 is a leaf under other retained earnings (1445).
   */
  private static int ID_GENYOKIN          = 1010; // 現金・預金
  private static int ID_SHOHIZEI_KARIUKE  = 1355; // 仮受消費税
  private static int ID_SHOHIZEI_KARIBARAI= 1060; // 仮払消費税
  private static int ID_MIHARAI_HOJINZEI = 1335; // 未払法人税
  private static int ID_KURIKOSHIRIEKI_JYOYOKN = 1455; // 繰越利益剰余金
  
  /**
   * Income statement codes start at 5000, well clear of the balance sheet range, so one code
   * identifies an item across both statements.
   */
  private static int ID_URIAGE  = 5000; // 売上高
  private static int ID_HENDOHI = 5020; // 変動費
  private static int ID_KOTEIHI = 5070; // 固定費
  /**
   * 5080 is itself a subtotal row inside fixed costs (5070), with the personnel cost leaves 5090
   * to 5170 under it.
   */
  private static int ID_JINKENHI= 5080; // 人件費
  
  /**
   * Non-operating income 5400 and expense 5450 are subtotals. Their interest rows 5410 and 5460
   * fall between each header and the next header's code.
   */
  private static int ID_EIGYOGAI_SHUEKI = 5400;   // 営業外収益
  private static int ID_EIGYOGAI_HIYO   = 5450;   // 営業外費用
  private static int ID_TOKUBETSU_RIEKI = 5500;   // 特別利益
  private static int ID_TOKUBETSU_SON   = 5510;   // 特別損失
  /**
   * Special gains and losses and the two tax items are top-level rows with no children.
   */
  private static int ID_HOJINZEI_JUMINZEI = 5520; // 法人税、住民税及び事業税
  private static int ID_HOJINZEI_CHOSEI   = 5530; // 法人税等調整額
  private static int ID_SHIHARAI_RISOKU = 5460;   // 支払利息
  private static int ID_UKETORI_RISOKU  = 5410;   // 受取利息
  
  /**
   * 決算構成科目を取得する。
   */
  private CKessanShindanItem[] getKessanShindanItems(){
    // A fresh array is built on every call, so a caller that edits it does not affect later
    // callers. The first argument groups the rows: 1 for assets, 2 for liabilities, 3 for net
    // assets and 4 for the income statement. The third argument is the nesting depth, from 0 at
    // the top to 3 at the deepest. Rows follow statement order. Each '計' row is directly followed
    // by the rows one level deeper under it, and '集' rows have nothing beneath them. For example,
    // 1100 at depth 0 holds 1105 at depth 1, which holds 1120 to 1160 at depth 2. The
    // second-to-last argument gives the side, '借' or '貸'. In the income statement rows, the second
    // argument is '変' for the variable cost block (5020 to 5060), '固' for the fixed cost block
    // (5070 to 5370) and '全' elsewhere. Moving a row or changing its depth changes which subtotal
    // it appears beneath.
    CKessanShindanItem[] kessanItems =              
         { new CKessanShindanItem((byte)1,'全',0,ID_SHISAN_RYUDO     ,"流動資産"          ,'借','計')
          ,new CKessanShindanItem((byte)1,'全',1,ID_GENYOKIN             ,"現金・預金"        ,'借','集')
          ,new CKessanShindanItem((byte)1,'全',1,1015                    ,"受取手形"          ,'借','集')
          ,new CKessanShindanItem((byte)1,'全',1,1020                    ,"売掛金"            ,'借','集')
          ,new CKessanShindanItem((byte)1,'全',1,1025                    ,"有価証券"          ,'借','集')
          ,new CKessanShindanItem((byte)1,'全',1,1030                    ,"棚卸資産"          ,'借','集')
          ,new CKessanShindanItem((byte)1,'全',1,1035                    ,"前払費用"          ,'借','集')
          ,new CKessanShindanItem((byte)1,'全',1,1040                    ,"未収入金"          ,'借','集')
          ,new CKessanShindanItem((byte)1,'全',1,1045                    ,"貸付金"            ,'借','集')
          ,new CKessanShindanItem((byte)1,'全',1,1050                    ,"仮払金"            ,'借','集')
          ,new CKessanShindanItem((byte)1,'全',1,1055                    ,"立替金"            ,'借','集')
          ,new CKessanShindanItem((byte)1,'全',1,ID_SHOHIZEI_KARIBARAI  ,"仮払消費税"        ,'借','集')
          ,new CKessanShindanItem((byte)1,'全',1,1065                    ,"その他流動資産"    ,'借','集')
          ,new CKessanShindanItem((byte)1,'全',1,1070                    ,"繰延税金資産（流動）",'借','集')
          ,new CKessanShindanItem((byte)1,'全',1,1075                    ,"貸倒引当金"        ,'借','集')
          ,new CKessanShindanItem((byte)1,'全',0,ID_SHISAN_KOTEI      ,"固定資産"          ,'借','計')
          ,new CKessanShindanItem((byte)1,'全',1,ID_SHISAN_YUKEIKOTEI ,"有形固定資産"      ,'借','計')
          ,new CKessanShindanItem((byte)1,'全',2,1120                    ,"建物"              ,'借','集')
          ,new CKessanShindanItem((byte)1,'全',2,1125                    ,"建物附属設備"      ,'借','集')
          ,new CKessanShindanItem((byte)1,'全',2,1130                    ,"構築物"            ,'借','集')
          ,new CKessanShindanItem((byte)1,'全',2,1135                    ,"機械及び装置"      ,'借','集')
          ,new CKessanShindanItem((byte)1,'全',2,1140                    ,"車両運搬具"        ,'借','集')
          ,new CKessanShindanItem((byte)1,'全',2,1145                    ,"器具及び備品"      ,'借','集')
          ,new CKessanShindanItem((byte)1,'全',2,1150                    ,"土地"              ,'借','集')
          ,new CKessanShindanItem((byte)1,'全',2,1155                    ,"減価償却累計額"    ,'借','集')
          ,new CKessanShindanItem((byte)1,'全',2,1160                    ,"その他有形固定資産",'借','集')
          ,new CKessanShindanItem((byte)1,'全',1,ID_SHISAN_MUKEIKOTEI ,"無形固定資産"       ,'借','計')
          ,new CKessanShindanItem((byte)1,'全',2,1175                    ,"電話加入権"        ,'借','集')
          ,new CKessanShindanItem((byte)1,'全',2,1180                    ,"その他無形固定資産",'借','集')
          ,new CKessanShindanItem((byte)1,'全',1,ID_SHISAN_TOSHI      ,"投資その他の資産"  ,'借','計')
          ,new CKessanShindanItem((byte)1,'全',2,1195                    ,"投資有価証券"      ,'借','集')
          ,new CKessanShindanItem((byte)1,'全',2,1200                    ,"出資金"            ,'借','集')
          ,new CKessanShindanItem((byte)1,'全',2,1205                    ,"関連会社株式"      ,'借','集')
          ,new CKessanShindanItem((byte)1,'全',2,1210                    ,"長期貸付金"        ,'借','集')
          ,new CKessanShindanItem((byte)1,'全',2,1215                    ,"長期前払費用"      ,'借','集')
          ,new CKessanShindanItem((byte)1,'全',2,1220                    ,"保険積立金"        ,'借','集')
          ,new CKessanShindanItem((byte)1,'全',2,1225                    ,"繰延税金資産（固定）",'借','集')
          ,new CKessanShindanItem((byte)1,'全',2,1230                    ,"その他投資等"      ,'借','集')
          ,new CKessanShindanItem((byte)1,'全',0,ID_SHISAN_KURINOBE   ,"繰延資産"          ,'借','計')
          ,new CKessanShindanItem((byte)1,'全',1,1245                    ,"繰延資産"          ,'借','集')
          ,new CKessanShindanItem((byte)2,'全',0,ID_FUSAI_RYUDO       ,"流動負債"          ,'貸','計')
          ,new CKessanShindanItem((byte)2,'全',1,1305                    ,"支払手形"          ,'貸','集')
          ,new CKessanShindanItem((byte)2,'全',1,1310                    ,"買掛金"            ,'貸','集')
          ,new CKessanShindanItem((byte)2,'全',1,1315                    ,"割引手形"          ,'貸','集')
          ,new CKessanShindanItem((byte)2,'全',1,ID_TANKI_KARIIREKN   ,"短期借入金"        ,'貸','集')
          ,new CKessanShindanItem((byte)2,'全',1,1325                    ,"未払金"            ,'貸','集')
          ,new CKessanShindanItem((byte)2,'全',1,1330                    ,"未払費用"          ,'貸','集')
          ,new CKessanShindanItem((byte)2,'全',1,ID_MIHARAI_HOJINZEI     ,"未払法人税"        ,'貸','集')
          ,new CKessanShindanItem((byte)2,'全',1,1340                    ,"預り金"            ,'貸','集')
          ,new CKessanShindanItem((byte)2,'全',1,1345                    ,"前受金"            ,'貸','集')
          ,new CKessanShindanItem((byte)2,'全',1,1350                    ,"賞与引当金"        ,'貸','集')
          ,new CKessanShindanItem((byte)2,'全',1,ID_SHOHIZEI_KARIUKE  ,"仮受消費税"        ,'貸','集')
          ,new CKessanShindanItem((byte)2,'全',1,1360                    ,"未払消費税"        ,'貸','集')
          ,new CKessanShindanItem((byte)2,'全',1,1365                    ,"繰延税金負債（流動）",'貸','集')
          ,new CKessanShindanItem((byte)2,'全',1,1370                    ,"その他流動負債"    ,'貸','集')
          ,new CKessanShindanItem((byte)2,'全',0,ID_FUSAI_KOTEI       ,"固定負債"          ,'貸','計')
          ,new CKessanShindanItem((byte)2,'全',1,1385                    ,"社債"              ,'貸','集')
          ,new CKessanShindanItem((byte)2,'全',1,ID_CHOKI_KARIIREKN   ,"長期借入金"        ,'貸','集')
          ,new CKessanShindanItem((byte)2,'全',1,1395                    ,"退職給付引当金"    ,'貸','集')
          ,new CKessanShindanItem((byte)2,'全',1,1400                    ,"繰延税金負債（固定）",'貸','集')
          ,new CKessanShindanItem((byte)2,'全',1,1405                    ,"その他の固定負債"  ,'貸','集')
          ,new CKessanShindanItem((byte)3,'全',0,1410                    ,"Ⅰ 株主資本"       ,'貸','計')
          ,new CKessanShindanItem((byte)3,'全',1,1415                    ,"資本金"            ,'貸','集')
          ,new CKessanShindanItem((byte)3,'全',1,1420                    ,"資本剰余金"        ,'貸','計')
          ,new CKessanShindanItem((byte)3,'全',2,1425                    ,"資本準備金"        ,'貸','集')
          ,new CKessanShindanItem((byte)3,'全',2,1430                    ,"その他の資本剰余金",'貸','集')
          ,new CKessanShindanItem((byte)3,'全',1,1435                    ,"利益剰余金"        ,'貸','計')
          ,new CKessanShindanItem((byte)3,'全',2,1440                    ,"利益準備金"        ,'貸','集')
          ,new CKessanShindanItem((byte)3,'全',2,1445                    ,"その他の利益剰余金"  ,'貸','計')
          ,new CKessanShindanItem((byte)3,'全',3,1450                    ,"任意積立金"        ,'貸','集')
          ,new CKessanShindanItem((byte)3,'全',3,ID_KURIKOSHIRIEKI_JYOYOKN,"繰越利益剰余金"  ,'貸','集')
          ,new CKessanShindanItem((byte)3,'全',1,1460                    ,"自己株式"          ,'貸','集')
          ,new CKessanShindanItem((byte)3,'全',0,1465                    ,"Ⅱ 評価・換算差額等",'貸','計')
          ,new CKessanShindanItem((byte)3,'全',1,1470                    ,"その他有価証券評価差額",'貸','集')
          ,new CKessanShindanItem((byte)3,'全',1,1475                    ,"繰延ヘッジ損益"     ,'貸','集')
          ,new CKessanShindanItem((byte)3,'全',1,1480                    ,"土地評価差額金"    ,'貸','集')
          ,new CKessanShindanItem((byte)3,'全',0,1485                    ,"Ⅲ 新株予約権"     ,'貸','集')
  
          ,new CKessanShindanItem((byte)4,'全',0,ID_URIAGE             ,"売上高"            ,'貸','計')
          ,new CKessanShindanItem((byte)4,'全',1,5010                    ,"売上"              ,'貸','集')
          ,new CKessanShindanItem((byte)4,'変',0,ID_HENDOHI            ,"変動費"            ,'借','計')
          ,new CKessanShindanItem((byte)4,'変',1,5030                    ,"商品仕入"          ,'借','集')
          ,new CKessanShindanItem((byte)4,'変',1,5040                    ,"材料費"            ,'借','集')
          ,new CKessanShindanItem((byte)4,'変',1,5050                    ,"外注費"            ,'借','集')
          ,new CKessanShindanItem((byte)4,'変',1,5060                    ,"その他変動費"      ,'借','集')
          ,new CKessanShindanItem((byte)4,'固',0,ID_KOTEIHI            ,"固定費"            ,'借','計')
          ,new CKessanShindanItem((byte)4,'固',1,ID_JINKENHI           ,"人件費"            ,'借','計')
          ,new CKessanShindanItem((byte)4,'固',2,5090                    ,"役員報酬"          ,'借','集')
          ,new CKessanShindanItem((byte)4,'固',2,5100                    ,"給与手当"          ,'借','集')
          ,new CKessanShindanItem((byte)4,'固',2,5110                    ,"雑給"              ,'借','集')
          ,new CKessanShindanItem((byte)4,'固',2,5120                    ,"賞与"              ,'借','集')
          ,new CKessanShindanItem((byte)4,'固',2,5130                    ,"退職金"            ,'借','集')
          ,new CKessanShindanItem((byte)4,'固',2,5140                    ,"法定福利費"        ,'借','集')
          ,new CKessanShindanItem((byte)4,'固',2,5150                    ,"福利厚生費"        ,'借','集')
          ,new CKessanShindanItem((byte)4,'固',2,5160                    ,"賞与引当金繰入"    ,'借','集')
          ,new CKessanShindanItem((byte)4,'固',2,5170                    ,"その他人件費"      ,'借','集')
          ,new CKessanShindanItem((byte)4,'固',1,5180                    ,"旅費交通費"        ,'借','集')
          ,new CKessanShindanItem((byte)4,'固',1,5190                    ,"交際費"            ,'借','集')
          ,new CKessanShindanItem((byte)4,'固',1,5200                    ,"通信費"            ,'借','集')
          ,new CKessanShindanItem((byte)4,'固',1,5210                    ,"減価償却費"        ,'借','集')
          ,new CKessanShindanItem((byte)4,'固',1,5220                    ,"消耗品費"          ,'借','集')
          ,new CKessanShindanItem((byte)4,'固',1,5230                    ,"水道光熱費"        ,'借','集')
          ,new CKessanShindanItem((byte)4,'固',1,5240                    ,"リース料"          ,'借','集')
          ,new CKessanShindanItem((byte)4,'固',1,5250                    ,"車輌費"            ,'借','集')
          ,new CKessanShindanItem((byte)4,'固',1,5260                    ,"荷造運賃"          ,'借','集')
          ,new CKessanShindanItem((byte)4,'固',1,5270                    ,"委託費"            ,'借','集')
          ,new CKessanShindanItem((byte)4,'固',1,5280                    ,"修繕費"            ,'借','集')
          ,new CKessanShindanItem((byte)4,'固',1,5290                    ,"広告宣伝費"        ,'借','集')
          ,new CKessanShindanItem((byte)4,'固',1,5300                    ,"租税公課"          ,'借','集')
          ,new CKessanShindanItem((byte)4,'固',1,5310                    ,"保険料"            ,'借','集')
          ,new CKessanShindanItem((byte)4,'固',1,5320                    ,"地代家賃"          ,'借','集')
          ,new CKessanShindanItem((byte)4,'固',1,5330                    ,"支払手数料"        ,'借','集')
          ,new CKessanShindanItem((byte)4,'固',1,5340                    ,"新聞図書費"        ,'借','集')
          ,new CKessanShindanItem((byte)4,'固',1,5350                    ,"貸倒引当金繰入"    ,'借','集')
          ,new CKessanShindanItem((byte)4,'固',1,5360                    ,"雑費"              ,'借','集')
          ,new CKessanShindanItem((byte)4,'固',1,5370                    ,"その他"            ,'借','集')
          ,new CKessanShindanItem((byte)4,'全',0,ID_EIGYOGAI_SHUEKI      ,"営業外収益"        ,'貸','計')
          ,new CKessanShindanItem((byte)4,'全',1,ID_UKETORI_RISOKU       ,"受取利息等",'貸','集')
          ,new CKessanShindanItem((byte)4,'全',1,5420                    ,"雑収入等",'貸','集')
          ,new CKessanShindanItem((byte)4,'全',0,ID_EIGYOGAI_HIYO        ,"営業外費用",'借','計')
          ,new CKessanShindanItem((byte)4,'全',1,ID_SHIHARAI_RISOKU      ,"支払利息",'借','集')
          ,new CKessanShindanItem((byte)4,'全',1,5470                    ,"雑損失等",'借','集')
          ,new CKessanShindanItem((byte)4,'全',0,ID_TOKUBETSU_RIEKI      ,"特別利益",'貸','集')
          ,new CKessanShindanItem((byte)4,'全',0,ID_TOKUBETSU_SON        ,"特別損失",'借','集')
          ,new CKessanShindanItem((byte)4,'全',0,ID_HOJINZEI_JUMINZEI    ,"法人税・住民税及び事業税",'借','集')
          ,new CKessanShindanItem((byte)4,'全',0,ID_HOJINZEI_CHOSEI      ,"法人税等調整額",'借','集') };
    
    // Callers receive the array in the order written above, so header rows always come before
    // their own items.
    return kessanItems;
  }

}
