/*
 * Holds a fixed catalogue of 42 CFuzokuMeisaiRec records and hands out subsets of it by
 * CHOHYO_TYPE_ code. Each record gets a numeric id, a title, one of the PATTERN_ codes, one
 * CHOHYO_TYPE_ code, an array of sub-items and the string "0". A field initializer builds the list
 * each time a table is constructed, and the two methods only read it. getFuzokuMeisaiRecTable
 * picks one of two filter codes from a zaimuType through CCmConstant.ZaimuTypeKanri.isShafukHoujin
 * and delegates to getFuzokuMeisaiList. That method scans the list in insertion order and copies
 * matching references into a fresh list.
 */
package AcData;

import CmData.CCmConstant;

import java.util.ArrayList;

/**
 * Instances share no state: each table owns its own list and its own record objects, so two tables
 * never hand out the same record instance.
 */
public class CFuzokuMeisaiTable {

  /**
   * The body is empty because the record list is filled by the field initializer, which Java runs
   * as part of every construction before this body. Each new table therefore rebuilds all 42
   * records and their sub-item arrays.
   */
  public CFuzokuMeisaiTable() {
  }
  /**
   * PATTERN_n holds n times ten and PATTERN_1_x holds ten plus x, so PATTERN_1_1 is 11 and
   * PATTERN_12 is 120. All values must fit a signed byte (at most 127), so a further constant such
   * as 130 would not compile without a cast.
   */
  public static final byte PATTERN_1_1 = 11;
  public static final byte PATTERN_1_2 = 12;
  public static final byte PATTERN_2 = 20;
  public static final byte PATTERN_3 = 30;
  public static final byte PATTERN_4 = 40;
  public static final byte PATTERN_5 = 50;
  public static final byte PATTERN_6 = 60;
  public static final byte PATTERN_7 = 70;
  public static final byte PATTERN_8 = 80;
  public static final byte PATTERN_9 = 90;
  public static final byte PATTERN_10 = 100;
  public static final byte PATTERN_11 = 110;
  public static final byte PATTERN_12 = 120;
  /**
   * Codes 0 to 3 and 10 are stored on records. Code 9 is stored on no record and only acts as a
   * filter in getFuzokuMeisaiList. The numbers are compared with ==, so only the values matter,
   * not their order.
   */
  public static final byte CHOHYO_TYPE_BESSHI2AND5 = 0;
  public static final byte CHOHYO_TYPE_SHUROSHIEN = 1;
  public static final byte CHOHYO_TYPE_SHUROSHIEN_TAKINO = 2;
  public static final byte CHOHYO_TYPE_JUSANJIGYO = 3;
  /**
   * Used only as a filter: getFuzokuMeisaiList turns it into the union of codes 0, 1, 2 and 3,
   * which selects 12 + 4 + 4 + 1 = 21 records.
   */
  public static final byte CHOHYO_TYPE_SHAFUKU_ALL = 9;
  /**
   * Unlike SHAFUKU_ALL, this code is both a record type and a filter. It matches exactly the 21
   * records with ids 301 to 321 and nothing else.
   */
  public static final byte CHOHYO_TYPE_NORMAL_ALL = 10;
  /**
   * Shared by records 213, 214, 217 and 218 as the label of sub-item 60, so all four carry exactly
   * the same text. Being public, other code can compare a sub-item label against it instead of
   * repeating the string.
   */
  public static final String NAIBU_TORIHIKI = "Ⅲ．（うち内部外注加工費）";

  /**
   * The double braces create an anonymous ArrayList subclass whose instance initializer fills it.
   * Inside that block, this.add refers to the list, not to the table, and the anonymous class also
   * holds a reference to the enclosing table. The order of the add calls is the order in which
   * every filter returns records.
   */
  private ArrayList<CFuzokuMeisaiRec> fuzokuMeisaiList = new ArrayList<CFuzokuMeisaiRec> () {{

    // Record 201 is the only one using PATTERN_1_2. Its sub-items use codes 10, 20 and 30, the
    // step-of-ten numbering most explicit sub-item arrays below follow.
    this.add(new CFuzokuMeisaiRec(201,
                                  "３(①)借入金明細書",
                                  PATTERN_1_2,
                                  CHOHYO_TYPE_BESSHI2AND5,
                                  new CFuzokuMeisaiRec.CFuzokuMeisaiSubRec[] {
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(10, "設備資金借入金"),
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(20, "長期運営資金借入金"),
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(30, "短期運営資金借入金")},
                                  "0"));
    // Records 202 and 203 are the only ones using PATTERN_2. Here the sub-item codes run 10 to 50.
    this.add(new CFuzokuMeisaiRec(202, "３(②)寄附金収益明細書", PATTERN_2,
                                  CHOHYO_TYPE_BESSHI2AND5,
                                  new CFuzokuMeisaiRec.CFuzokuMeisaiSubRec[] {
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(10, "経常"),
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(20, "運営"),
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(30, "施設"),
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(40, "償還"),
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(50, "固定")},
                                  "0"));
    // The largest explicit sub-item array in the table: eleven entries, with codes running 10 to
    // 110 in steps of ten.
    this.add(new CFuzokuMeisaiRec(203, "３(③)補助金事業等収益明細書", PATTERN_2,
                                  CHOHYO_TYPE_BESSHI2AND5,
                                  new CFuzokuMeisaiRec.CFuzokuMeisaiSubRec[] {
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(10, "介護事業"),
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(20, "老人事業"),
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(30, "児童事業"),
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(40, "保育事業"),
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(50, "障害事業"),
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(60, "生活保護事業"),
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(70, "医療事業"),
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(80, "〇〇事業"),
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(90, "利息"),
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(100, "施設"),
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(110, "償還")},
                                  "0"));
    // Instead of named sub-items, this record takes a single entry from getNothingSubItem. It is
    // the only call in the table passing true and 1. Records 204 and 205 are the only users of
    // PATTERN_4.
    this.add(new CFuzokuMeisaiRec(204,
                                  "３(④)事業区分間及び拠点区分間繰入金明細書",
                                  PATTERN_4,
                                  CHOHYO_TYPE_BESSHI2AND5,
                                  new CFuzokuMeisaiRec.CFuzokuMeisaiSubRec[] {
                                    CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec.getNothingSubItem(true,
                                        1)},
                                  "0"));
    // Uses the three-argument sub-item constructor with 1 for both entries. Record 210 repeats
    // this exact pair under PATTERN_5.
    this.add(new CFuzokuMeisaiRec(205,
                                  "３(⑤)事業区分間及び拠点区分間貸付金(借入金)残高明細書",
                                  PATTERN_4,
                                  CHOHYO_TYPE_BESSHI2AND5,
                                  new CFuzokuMeisaiRec.CFuzokuMeisaiSubRec[] {
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(10, "短期", 1),
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(20, "長期", 1)
    },
                                  "0"));
    // Records 206 and 207 are the only users of PATTERN_3. Both pass true and -1 to
    // getNothingSubItem.
    this.add(new CFuzokuMeisaiRec(206, "３(⑥)基本金明細書", PATTERN_3,
                                  CHOHYO_TYPE_BESSHI2AND5,
                                  new CFuzokuMeisaiRec.CFuzokuMeisaiSubRec[] {
                                    CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec.getNothingSubItem(true,
        -1)},
                                  "0"));
    this.add(new CFuzokuMeisaiRec(207, "３(⑦)国庫補助金等特別積立明細書",
                                  PATTERN_3,
                                  CHOHYO_TYPE_BESSHI2AND5,
                                  new CFuzokuMeisaiRec.CFuzokuMeisaiSubRec[] {
                                    CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec.getNothingSubItem(true,
        -1)},
                                  "0"));
      // Record 102 sits between 207 and 208, so the returned order follows these add calls and not
      // id order. Its single getNothingSubItem(false, -1) entry is the form most records without
      // named sub-items use.
      this.add(new CFuzokuMeisaiRec(102, "３(⑨)引当金明細書", PATTERN_1_1,
                                    CHOHYO_TYPE_BESSHI2AND5,
                                    new CFuzokuMeisaiRec.CFuzokuMeisaiSubRec[] {
                                      CFuzokuMeisaiRec.
                                      CFuzokuMeisaiSubRec.getNothingSubItem(false,
          -1)},
                                    "0"));
      // Unlike the other explicit arrays, the sub-item codes here are 80 and 81 rather than
      // starting at 10. Any lookup by sub-item code must use these exact numbers.
      this.add(new CFuzokuMeisaiRec(208, "３(⑫)積立金・積立資産明細書",
                                    PATTERN_1_1,
                                    CHOHYO_TYPE_BESSHI2AND5,
                                    new CFuzokuMeisaiRec.CFuzokuMeisaiSubRec[] {
                                      new CFuzokuMeisaiRec.
                                      CFuzokuMeisaiSubRec(80, "積立金"),
                                      new CFuzokuMeisaiRec.
                                      CFuzokuMeisaiSubRec(81, "積立資産")},
                                    "0"));
    // Records 209 and 210 are the only users of PATTERN_5. This is one of two records, with 313,
    // that call getNothingSubItem(false, 1).
    this.add(new CFuzokuMeisaiRec(209, "３(⑬)サービス区分間繰入金明細書",
                                  PATTERN_5,
                                  CHOHYO_TYPE_BESSHI2AND5,
                                  new CFuzokuMeisaiRec.CFuzokuMeisaiSubRec[] {
                                    CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec.getNothingSubItem(false,
        1)},
                                  "0"));
    // Same two sub-items with third argument 1 as record 205. Only the id, title and PATTERN_5
    // differ, and the arrays are separate objects.
    this.add(new CFuzokuMeisaiRec(210,
                                  "３(⑭)サービス区分間貸付金（借入金）残高明細書",
                                  PATTERN_5,
                                  CHOHYO_TYPE_BESSHI2AND5,
                                  new CFuzokuMeisaiRec.CFuzokuMeisaiSubRec[] {
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(10, "短期", 1),
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(20, "長期", 1)
    },
                                  "0"));
    // The first sub-item passes 1 as its third argument and the other five pass 0. Record 212
    // repeats this array under CHOHYO_TYPE_SHUROSHIEN_TAKINO and PATTERN_9, and this record is the
    // sole PATTERN_8 user.
    this.add(new CFuzokuMeisaiRec(211, "３(⑮)就労支援事業別事業活動明細書",
                                  PATTERN_8,
                                  CHOHYO_TYPE_SHUROSHIEN,
                                  new CFuzokuMeisaiRec.CFuzokuMeisaiSubRec[] {
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(10,
        "収益-就労支援事業収益", 1),
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(20,
        "費用-期首製品（商品）棚卸高", 0),
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(30,
        "費用-当期就労支援事業製造原価", 0),
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(40,
        "費用-当期就労支援事業仕入高", 0),
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(50,
        "費用-期末製品（商品）棚卸高", 0),
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(60, "費用-就労支援事業販管費", 0)},
                                  "0"));
    // Same six sub-items as 211, built as a separate array. Editing one record's entries does not
    // change the other's.
    this.add(new CFuzokuMeisaiRec(212,
                                  "３(⑮－２)就労支援事業別事業活動明細書（多機能型事業所等用）",
                                  PATTERN_9,
                                  CHOHYO_TYPE_SHUROSHIEN_TAKINO,
                                  new CFuzokuMeisaiRec.CFuzokuMeisaiSubRec[] {
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(10,
        "収益-就労支援事業収益", 1),
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(20,
        "費用-期首製品（商品）棚卸高", 0),
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(30,
        "費用-当期就労支援事業製造原価", 0),
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(40,
        "費用-当期就労支援事業仕入高", 0),
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(50,
        "費用-期末製品（商品）棚卸高", 0),
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(60, "費用-就労支援事業販管費", 0)},
                                  "0"));
    // Nine sub-items with codes 10 to 90, where 60 uses NAIBU_TORIHIKI. Records 214, 217 and 218
    // repeat the same nine labels in their own arrays, so a label change must be made in all four.
    this.add(new CFuzokuMeisaiRec(213, "３(⑯)就労支援事業製造原価明細書",
                                  PATTERN_10,
                                  CHOHYO_TYPE_SHUROSHIEN,
                                  new CFuzokuMeisaiRec.CFuzokuMeisaiSubRec[] {
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(10, "Ⅰ-１．期首材料棚卸高"),
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(20, "Ⅰ-２．当期材料仕入高"),
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(30, "Ⅰ-３．期末材料棚卸高"),
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(40, "Ⅱ．労務費"),
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(50, "Ⅲ．外注加工費"),
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(60, NAIBU_TORIHIKI),
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(70, "Ⅳ．経費"),
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(80, "Ⅳ．期首仕掛品棚卸高"),
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(90, "Ⅳ．期末仕掛品棚卸高")},
                                  "0"));
    // Type-2 counterpart of 213, differing only in id, title, PATTERN_11 and
    // CHOHYO_TYPE_SHUROSHIEN_TAKINO.
    this.add(new CFuzokuMeisaiRec(214, "３(⑯－２)就労支援事業製造原価明細書（多機能型事業所等用）",
                                  PATTERN_11,
                                  CHOHYO_TYPE_SHUROSHIEN_TAKINO,
                                  new CFuzokuMeisaiRec.CFuzokuMeisaiSubRec[] {
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(10, "Ⅰ-１．期首材料棚卸高"),
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(20, "Ⅰ-２．当期材料仕入高"),
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(30, "Ⅰ-３．期末材料棚卸高"),
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(40, "Ⅱ．労務費"),
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(50, "Ⅲ．外注加工費"),
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(60, NAIBU_TORIHIKI),
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(70, "Ⅳ．経費"),
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(80, "Ⅳ．期首仕掛品棚卸高"),
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(90, "Ⅳ．期末仕掛品棚卸高")},
                                  "0"));
    // Records 215 and 216 form the same type-1/type-2 pair as 213/214 and 217/218. They use
    // getNothingSubItem(false, -1) instead of named sub-items.
    this.add(new CFuzokuMeisaiRec(215, "３(⑰)就労支援事業販管費明細書",
                                  PATTERN_10,
                                  CHOHYO_TYPE_SHUROSHIEN,
                                  new CFuzokuMeisaiRec.CFuzokuMeisaiSubRec[] {
                                    CFuzokuMeisaiRec.CFuzokuMeisaiSubRec.
                                    getNothingSubItem(false, -1)},
                                  "0"));
    this.add(new CFuzokuMeisaiRec(216,
                                  "３(⑰－２)就労支援事業販管費明細書（多機能型事業所等用） ",
                                  PATTERN_11,
                                  CHOHYO_TYPE_SHUROSHIEN_TAKINO,
                                  new CFuzokuMeisaiRec.CFuzokuMeisaiSubRec[] {
                                    CFuzokuMeisaiRec.CFuzokuMeisaiSubRec.
                                    getNothingSubItem(false, -1)},
                                  "0"));
    // Sub-items are identical in codes and labels to 213 and share PATTERN_10 and
    // CHOHYO_TYPE_SHUROSHIEN with it. Only the id and title tell the two records apart.
    this.add(new CFuzokuMeisaiRec(217, "３(⑱)就労支援事業明細書",
                                  PATTERN_10,
                                  CHOHYO_TYPE_SHUROSHIEN,
                                  new CFuzokuMeisaiRec.CFuzokuMeisaiSubRec[] {
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(10, "Ⅰ-１．期首材料棚卸高"),
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(20, "Ⅰ-２．当期材料仕入高"),
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(30, "Ⅰ-３．期末材料棚卸高"),
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(40, "Ⅱ．労務費"),
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(50, "Ⅲ．外注加工費"),
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(60, NAIBU_TORIHIKI),
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(70, "Ⅳ．経費"),
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(80, "Ⅳ．期首仕掛品棚卸高"),
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(90, "Ⅳ．期末仕掛品棚卸高")},
                                  "0"));
    this.add(new CFuzokuMeisaiRec(218,
                                  "３(⑱－２)就労支援事業明細書（多機能型事業所等用）",
                                  PATTERN_11,
                                  CHOHYO_TYPE_SHUROSHIEN_TAKINO,
                                  new CFuzokuMeisaiRec.CFuzokuMeisaiSubRec[] {
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(10, "Ⅰ-１．期首材料棚卸高"),
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(20, "Ⅰ-２．当期材料仕入高"),
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(30, "Ⅰ-３．期末材料棚卸高"),
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(40, "Ⅱ．労務費"),
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(50, "Ⅲ．外注加工費"),
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(60, NAIBU_TORIHIKI),
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(70, "Ⅳ．経費"),
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(80, "Ⅳ．期首仕掛品棚卸高"),
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(90, "Ⅳ．期末仕掛品棚卸高")},
                                  "0"));
    // The only record with CHOHYO_TYPE_JUSANJIGYO, so filtering by code 3 returns exactly this one
    // record. Its five sub-items run 10 to 50.
    this.add(new CFuzokuMeisaiRec(219, "３(⑲)授産事業費用明細書",
                                  PATTERN_10,
                                  CHOHYO_TYPE_JUSANJIGYO,
                                  new CFuzokuMeisaiRec.CFuzokuMeisaiSubRec[] {
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(10,
        "Ⅰ．当期材料（商品を含む）仕入高"),
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(20, "Ⅱ．労務費"),
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(30, "Ⅲ．外注加工費"),
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(40, "Ⅳ．経費"),
                                    new CFuzokuMeisaiRec.
                                    CFuzokuMeisaiSubRec(50, "Ⅴ．棚卸資産増減額")},
                                  "0"));
    // Record 105 is the last type-0 record added and the only PATTERN_12 user. SHAFUKU_ALL results
    // therefore end with it, after 219, even though its id is the second lowest.
    this.add(new CFuzokuMeisaiRec(105, "４　財産目録",
                                  PATTERN_12,
                                  CHOHYO_TYPE_BESSHI2AND5,
                                  new CFuzokuMeisaiRec.CFuzokuMeisaiSubRec[] {
                                    new CFuzokuMeisaiRec.CFuzokuMeisaiSubRec(10,
        "資産の部 流動資産 現金預金"),
                                    new CFuzokuMeisaiRec.CFuzokuMeisaiSubRec(20,
        "資産の部 流動資産 未収金"),
                                    new CFuzokuMeisaiRec.CFuzokuMeisaiSubRec(30,
        "資産の部 流動資産 有価証券"),
                                    new CFuzokuMeisaiRec.CFuzokuMeisaiSubRec(40,
        "資産の部 流動資産 棚卸資産"),
                                    new CFuzokuMeisaiRec.CFuzokuMeisaiSubRec(50,
        "資産の部 流動資産 他流動資産"),
                                    new CFuzokuMeisaiRec.CFuzokuMeisaiSubRec(60,
        "資産の部 固定資産 基本財産"),
                                    new CFuzokuMeisaiRec.CFuzokuMeisaiSubRec(70,
        "資産の部 固定資産 その他の固定資産"),
                                    new CFuzokuMeisaiRec.CFuzokuMeisaiSubRec(80,
        "負債の部 流動負債"),
                                    new CFuzokuMeisaiRec.CFuzokuMeisaiSubRec(90,
        "負債の部 固定負債")
    },
                                  "0"));
    // Records 301 to 321 are added in id order, all with CHOHYO_TYPE_NORMAL_ALL. A NORMAL_ALL
    // filter returns them in that order.
    this.add(new CFuzokuMeisaiRec(301,
                                  "預貯金等の内訳書",
                                  PATTERN_6,
                                  CHOHYO_TYPE_NORMAL_ALL,
                                  new CFuzokuMeisaiRec.CFuzokuMeisaiSubRec[] {
                                    CFuzokuMeisaiRec.CFuzokuMeisaiSubRec.
                                    getNothingSubItem(false, -1)},
                                  "0"));
    this.add(new CFuzokuMeisaiRec(302,
                                  "受取手形の内訳書",
                                  PATTERN_6,
                                  CHOHYO_TYPE_NORMAL_ALL,
                                  new CFuzokuMeisaiRec.CFuzokuMeisaiSubRec[] {
                                    CFuzokuMeisaiRec.CFuzokuMeisaiSubRec.
                                    getNothingSubItem(false, -1)},
                                  "0"));
    this.add(new CFuzokuMeisaiRec(303,
                                  "売掛金（未収入金）の内訳書",
                                  PATTERN_6,
                                  CHOHYO_TYPE_NORMAL_ALL,
                                  new CFuzokuMeisaiRec.CFuzokuMeisaiSubRec[] {
                                    CFuzokuMeisaiRec.CFuzokuMeisaiSubRec.
                                    getNothingSubItem(false, -1)},
                                  "0"));
    // One of four records in this group, with 310, 315 and 316, that carry named sub-items. The
    // other seventeen use a single getNothingSubItem entry.
    this.add(new CFuzokuMeisaiRec(304,
                                  "仮払金（前渡金）の内訳書／貸付金及び受取利息の内訳書",
                                  PATTERN_6,
                                  CHOHYO_TYPE_NORMAL_ALL,
                                  new CFuzokuMeisaiRec.CFuzokuMeisaiSubRec[] {
                                    new CFuzokuMeisaiRec.CFuzokuMeisaiSubRec(10,
        "仮払金（前渡金）"),
                                    new CFuzokuMeisaiRec.CFuzokuMeisaiSubRec(20,
        "貸付金及び受取利息")
    },
                                  "0"));
    this.add(new CFuzokuMeisaiRec(305,
                                  "棚卸資産（商品または製品、半製品、仕掛品、原材料、貯蔵品）の内訳書",
                                  PATTERN_6,
                                  CHOHYO_TYPE_NORMAL_ALL,
                                  new CFuzokuMeisaiRec.CFuzokuMeisaiSubRec[] {
                                    CFuzokuMeisaiRec.CFuzokuMeisaiSubRec.
                                    getNothingSubItem(false, -1)},
                                  "0"));
    this.add(new CFuzokuMeisaiRec(306,
                                  "有価証券の内訳書",
                                  PATTERN_6,
                                  CHOHYO_TYPE_NORMAL_ALL,
                                  new CFuzokuMeisaiRec.CFuzokuMeisaiSubRec[] {
                                    CFuzokuMeisaiRec.CFuzokuMeisaiSubRec.
                                    getNothingSubItem(false, -1)},
                                  "0"));
     this.add(new CFuzokuMeisaiRec(307,
                                   "固定資産（土地、土地の上に存する権利及び建物に限る）の内訳書",
                                   PATTERN_6,
                                   CHOHYO_TYPE_NORMAL_ALL,
                                   new CFuzokuMeisaiRec.CFuzokuMeisaiSubRec[] {
                                     CFuzokuMeisaiRec.CFuzokuMeisaiSubRec.
                                     getNothingSubItem(false, -1)},
                                   "0"));
     this.add(new CFuzokuMeisaiRec(308,
                                   "支払手形の内訳書",
                                   PATTERN_6,
                                   CHOHYO_TYPE_NORMAL_ALL,
                                   new CFuzokuMeisaiRec.CFuzokuMeisaiSubRec[] {
                                     CFuzokuMeisaiRec.CFuzokuMeisaiSubRec.
                                     getNothingSubItem(false, -1)},
                                   "0"));
     this.add(new CFuzokuMeisaiRec(309,
                                   "買掛金（未払金・未払費用）の内訳書",
                                   PATTERN_6,
                                   CHOHYO_TYPE_NORMAL_ALL,
                                   new CFuzokuMeisaiRec.CFuzokuMeisaiSubRec[] {
                                     CFuzokuMeisaiRec.CFuzokuMeisaiSubRec.
                                     getNothingSubItem(false, -1)},
                                   "0"));
     this.add(new CFuzokuMeisaiRec(310,
                                   "仮受金（前受金・預り金）の内訳書／源泉所得税預り金の内訳",
                                   PATTERN_6,
                                   CHOHYO_TYPE_NORMAL_ALL,
                                   new CFuzokuMeisaiRec.CFuzokuMeisaiSubRec[] {
                                     new CFuzokuMeisaiRec.CFuzokuMeisaiSubRec(10,
         "仮受金（前受金・預り金）"),
                                     new CFuzokuMeisaiRec.CFuzokuMeisaiSubRec(20,
         "源泉所得税預り金")
     },
                                   "0"));
     this.add(new CFuzokuMeisaiRec(311,
                                   "借入金及び支払利子の内訳書",
                                   PATTERN_6,
                                   CHOHYO_TYPE_NORMAL_ALL,
                                   new CFuzokuMeisaiRec.CFuzokuMeisaiSubRec[] {
                                     CFuzokuMeisaiRec.CFuzokuMeisaiSubRec.
                                     getNothingSubItem(false, -1)},
                                   "0"));
     this.add(new CFuzokuMeisaiRec(312,
                                   "土地の売上高等の内訳書",
                                   PATTERN_6,
                                   CHOHYO_TYPE_NORMAL_ALL,
                                   new CFuzokuMeisaiRec.CFuzokuMeisaiSubRec[] {
                                     CFuzokuMeisaiRec.CFuzokuMeisaiSubRec.
                                     getNothingSubItem(false, -1) },
                                   "0"));
     // The only PATTERN_7 record, and the only one in this group whose getNothingSubItem call
     // passes 1 instead of -1.
     this.add(new CFuzokuMeisaiRec(313,
                                   "売上高等の事業所別の内訳書",
                                   PATTERN_7,
                                   CHOHYO_TYPE_NORMAL_ALL,
                                   new CFuzokuMeisaiRec.CFuzokuMeisaiSubRec[] {
                                     CFuzokuMeisaiRec.CFuzokuMeisaiSubRec.
                                     getNothingSubItem(false, 1) },
                                   "0"));
     this.add(new CFuzokuMeisaiRec(314,
                                   "役員報酬手当等及び人件費の内訳書",
                                   PATTERN_6,
                                   CHOHYO_TYPE_NORMAL_ALL,
                                   new CFuzokuMeisaiRec.CFuzokuMeisaiSubRec[] {
                                     CFuzokuMeisaiRec.CFuzokuMeisaiSubRec.
                                     getNothingSubItem(false, -1) },
                                   "0"));
     this.add(new CFuzokuMeisaiRec(315,
                                   "地代家賃等の内訳書／工業所有権等の使用料の内訳書",
                                   PATTERN_6,
                                   CHOHYO_TYPE_NORMAL_ALL,
                                   new CFuzokuMeisaiRec.CFuzokuMeisaiSubRec[] {
                                     new CFuzokuMeisaiRec.CFuzokuMeisaiSubRec(10,
         "地代家賃等"),
                                     new CFuzokuMeisaiRec.CFuzokuMeisaiSubRec(20,
         "権利金等の期中支払"),
                                     new CFuzokuMeisaiRec.CFuzokuMeisaiSubRec(30,
         "工業所有権等の使用料")
     },
                                   "0"));
     this.add(new CFuzokuMeisaiRec(316,
                                   "雑益、雑損失等の内訳書",
                                   PATTERN_6,
                                   CHOHYO_TYPE_NORMAL_ALL,
                                   new CFuzokuMeisaiRec.CFuzokuMeisaiSubRec[] {
                                     new CFuzokuMeisaiRec.CFuzokuMeisaiSubRec(10,
         "雑益等"),
                                     new CFuzokuMeisaiRec.CFuzokuMeisaiSubRec(20,
         "雑損失等")
     },
                                   "0"));
     // Records 317 to 321 are built identically apart from id and title, each with PATTERN_6 and a
     // single getNothingSubItem(false, -1) entry.
     this.add(new CFuzokuMeisaiRec(317,
                                   "その他の科目の内訳書①",
                                   PATTERN_6,
                                   CHOHYO_TYPE_NORMAL_ALL,
                                   new CFuzokuMeisaiRec.CFuzokuMeisaiSubRec[] {
                                     CFuzokuMeisaiRec.CFuzokuMeisaiSubRec.
                                     getNothingSubItem(false, -1) },
                                   "0"));
     this.add(new CFuzokuMeisaiRec(318,
                                   "その他の科目の内訳書②",
                                   PATTERN_6,
                                   CHOHYO_TYPE_NORMAL_ALL,
                                   new CFuzokuMeisaiRec.CFuzokuMeisaiSubRec[] {
                                     CFuzokuMeisaiRec.CFuzokuMeisaiSubRec.
                                     getNothingSubItem(false, -1) },
                                   "0"));
     this.add(new CFuzokuMeisaiRec(319,
                                   "その他の科目の内訳書③",
                                   PATTERN_6,
                                   CHOHYO_TYPE_NORMAL_ALL,
                                   new CFuzokuMeisaiRec.CFuzokuMeisaiSubRec[] {
                                     CFuzokuMeisaiRec.CFuzokuMeisaiSubRec.
                                     getNothingSubItem(false, -1) },
                                   "0"));
     this.add(new CFuzokuMeisaiRec(320,
                                   "その他の科目の内訳書④",
                                   PATTERN_6,
                                   CHOHYO_TYPE_NORMAL_ALL,
                                   new CFuzokuMeisaiRec.CFuzokuMeisaiSubRec[] {
                                     CFuzokuMeisaiRec.CFuzokuMeisaiSubRec.
                                     getNothingSubItem(false, -1) },
                                   "0"));
    // Last record in the list, so it is the final element of every NORMAL_ALL result.
    this.add(new CFuzokuMeisaiRec(321,
                                  "その他の科目の内訳書⑤",
                                  PATTERN_6,
                                  CHOHYO_TYPE_NORMAL_ALL,
                                  new CFuzokuMeisaiRec.CFuzokuMeisaiSubRec[] {
                                    CFuzokuMeisaiRec.CFuzokuMeisaiSubRec.
                                    getNothingSubItem(false, -1) },
                                  "0"));
  }};



  /**
   * Chooses the filter from the zaimuType: codes the predicate accepts get the 21 type-0 to type-3
   * records, all others get the 21 records 301 to 321. For an accepted code, the array starts with
   * 201 and ends with 105.
   */
  public CFuzokuMeisaiRec[] getFuzokuMeisaiRecTable(int zaimuType) {

      // Both branches assign a non-null list, because getFuzokuMeisaiList always returns a new
      // list, so the later size and toArray calls cannot see null.
      ArrayList<CFuzokuMeisaiRec> list = null;

      // The zaimuType is not checked here; only the predicate's boolean decides between the two
      // filters.
      if (CCmConstant.ZaimuTypeKanri.isShafukHoujin(zaimuType)) {
          list = this.getFuzokuMeisaiList(CHOHYO_TYPE_SHAFUKU_ALL);
      }
      else {
          list = this.getFuzokuMeisaiList(CHOHYO_TYPE_NORMAL_ALL);
      }

      // toArray with a correctly sized array fills and returns that same array. The caller gets a
      // fresh array holding the table's own record references, in list order.
      return list.toArray(new CFuzokuMeisaiRec[list.size()]);
  }

  /**
   * Result order always follows the insertion order of the record list, whatever the filter. The
   * list is new on each call, but its elements are the table's record instances, not copies.
   */
  public ArrayList<CFuzokuMeisaiRec> getFuzokuMeisaiList(byte ChohyoType) {

    // A new list per call means callers may add to or remove from the result without touching the
    // table's list.
    ArrayList<CFuzokuMeisaiRec> retResult = new ArrayList<CFuzokuMeisaiRec> ();

    // There is no default branch. A byte matching none of the six constants, for example 5, leaves
    // retResult empty and returns it rather than failing.
    switch (ChohyoType) {

        // These five codes share one exact-match loop. For example, 3 returns only record 219 and
        // 1 returns 211, 213, 215 and 217 in that order.
        case CHOHYO_TYPE_BESSHI2AND5:
        case CHOHYO_TYPE_SHUROSHIEN:
        case CHOHYO_TYPE_SHUROSHIEN_TAKINO:
        case CHOHYO_TYPE_JUSANJIGYO:
        case CHOHYO_TYPE_NORMAL_ALL:

            for(CFuzokuMeisaiRec rec : this.fuzokuMeisaiList) {

                // Compares the stored byte with the argument. The passed code selects only records
                // stored with that same code, which is why SHAFUKU_ALL, stored on none, needs its
                // own case.
                if(rec.ChohyoType == ChohyoType) {
                    retResult.add(rec);
                }
            }
            break;

        // Matches types 0, 1, 2 and 3 in a single pass, so records of different types stay
        // interleaved in list order. 211 (type 1) is followed by 212 (type 2), then 213, rather
        // than grouped by type.
        case CHOHYO_TYPE_SHAFUKU_ALL:

            for(CFuzokuMeisaiRec rec : this.fuzokuMeisaiList) {

                // NORMAL_ALL is deliberately absent from this condition, so the 300-range records
                // never appear in a SHAFUKU_ALL result.
                if(rec.ChohyoType == CHOHYO_TYPE_BESSHI2AND5 ||
                   rec.ChohyoType == CHOHYO_TYPE_SHUROSHIEN ||
                   rec.ChohyoType == CHOHYO_TYPE_SHUROSHIEN_TAKINO ||
                   rec.ChohyoType == CHOHYO_TYPE_JUSANJIGYO
                   ) {

                    retResult.add(rec);
                }
            }
            break;

    }

    // Returns an empty list, never null, when nothing matches or the code is unknown.
    return retResult;
  }
}
