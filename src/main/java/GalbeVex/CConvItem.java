/*
 * Holds a fixed table of conversion items: records that pair a field ID with a display name, a
 * system/data-type bit set and several small coded attributes. Callers pass a combined code (daif,
 * ds or sys) that is masked into a system part and a data-type part and tested against each row's
 * SysType with bitwise AND. Static getters return specific rows by their array position, while the
 * search and filter methods walk the whole table in order and return the first match or every
 * match. getTag turns a row's ID into a concrete tag by putting an index in place of '?', and
 * getTekiyoString turns a raw field value into display text according to the row's UseTekiyo code.
 */
package GalbeVex;

import CmData.CDateRec;

import java.util.HashMap;
import java.util.Vector;

public class CConvItem {
  /**
   * Bit set matched against masked caller codes; a row is selected when the AND with each required
   * mask part is nonzero, so one row can serve several systems or data types.
   */
  public final int SysType;
  public final String ItemID;
  public final String Name;

  /**
   * One of the SC_ codes below; getMastTypeFromSubCodeType maps it to a master type, and
   * getArrayAny selects rows by exact equality with it.
   */
  public final byte SubCodeType;
  public static final int SC_NONE = 0;
  public static final int SC_TORIHIKI = 1;
  public static final int SC_KYOTEN = 2;
  public static final int SC_SHUKEIKBN = 3;
  public static final int SC_SHOHIYO = 4;
  public static final int SC_KINSHU = 5;
  public static final int SC_SHKINSHU = 6;
  
  /**
   * KARIKATA or KASHIKATA, or 0; rows with 0 are never returned by getArrayAny or getArrayNotAny.
   */
  public final byte Taishaku;
  public static final int KARIKATA = 1;
  public static final int KASHIKATA = 2;

  /**
   * KJ_ANY rows are the only ones getArrayAny can return, and the other values are the only ones
   * getArrayNotAny can return, so each row with a nonzero Taishaku falls into exactly one of the
   * two lists.
   */
  public final byte KamokuJoken;
  public static final int KJ_URIKAKE = 1;
  public static final int KJ_KAIKAKE = 2;
  public static final int KJ_ANY = 0;
  
  /**
   * Selects the branch getTekiyoString takes; UT_NOTUSE rows are left out of getTekiyoItems.
   */
  public final byte UseTekiyo;
  public static final int UT_NOTUSE = 0;
  public static final int UT_USEDIRECT = 1;
  public static final int UT_SYSTEM = 8;
  public static final int UT_AKADEN = 9;
  public static final int UT_SHINKOSHA = 10;
  public static final int UT_SHIIREKBN = 11;
  public static final int UT_DATE = 12;

  /**
   * Upper bound for the index put into the '?' of ItemID; in the table, the rows whose ID contains
   * '?' are exactly those with a nonzero MaxIndex.
   */
  public final byte MaxIndex;
  public final short DispOrder;

  /**
   * All int arguments after the name are narrowed by cast, so each must fit its field type (byte
   * -128..127, short for dispord) or it wraps silently; the largest value the table uses is 16.
   */
  public CConvItem(
    int sys, String item, String nm, int subcd,
    int takr, int kjoutai, int utek, int mxindex,
    int dispord
  ) {
    SysType = sys;
    ItemID = item;
    Name = nm;
    SubCodeType = (byte)subcd;
    Taishaku = ( byte )takr;
    KamokuJoken = ( byte )kjoutai;
    UseTekiyo = ( byte )utek;
    MaxIndex = ( byte )mxindex;
    DispOrder = ( short )dispord;
  }
  
  /**
   * SysType bit sets shared by table rows; they are only ever combined by AND with masked caller
   * codes, never compared for equality.
   */
  private static final int UNSH_SBNU = 4080;
  private static final int URI_SBNU = 3856;
  private static final int URI_SB__ = 784;
  private static final int URI___NU = 3088;
  private static final int NYU_SBNU = 3872;
  private static final int SIR___NU = 3136;
  private static final int SHR___NU = 3200;

  /**
   * Array position is part of the contract: the static getters below return fixed indices (0 to
   * 107), so inserting, removing or reordering a row shifts every later index and makes those
   * getters return the wrong item. Search methods scan in this order, so for IDs that repeat, such
   * as kanno, the earlier row wins.
   */
  private static final CConvItem[] Items = new CConvItem[]{
    //SysType,    Item,    Name,              SubCodeType, Taishaku,  KamokuJoken,  Tekiyo,  MxIndex,  DispOrder
  new CConvItem( UNSH_SBNU, "rdelkbn", "\u524a\u9664\u533a\u5206", 0, 0, 0, 0, 0, 0 ),

  new CConvItem( UNSH_SBNU, "dtnsys", "\u5165\u529b\u30b7\u30b9\u30c6\u30e0", 0, 0, 0, 8, 0, 0 ),

  new CConvItem( UNSH_SBNU, "akadkbn", "\u8d64\u4f1d\u533a\u5206", 0, 0, 0, 9, 0, 0 ),

  new CConvItem( URI_SBNU, "denno", "\u4f1d\u7968\u756a\u53f7", 0, 0, 0, 1, 0, 0 ),

  new CConvItem( URI_SBNU, "uriday", "\u58f2\u4e0a\u65e5\u4ed8", 0, 0, 0, 12, 0, 0 ),

  new CConvItem( URI_SB__, "sk?cd", "\u8acb\u6c42\u5148\u30b3\u30fc\u30c9", 1, 0, 0, 0, 5, 0 ),

  new CConvItem( URI_SBNU, "sk?nm1", "\u8acb\u6c42\u5148\u540d\uff11", 1, 0, 0, 1, 5, 0 ),

  new CConvItem( URI_SBNU, "sk?nm2", "\u8acb\u6c42\u5148\u540d\uff12", 1, 0, 0, 1, 5, 0 ),

  new CConvItem( URI_SBNU, "sk?kana", "\u8acb\u6c42\u5148\u540d(\uff76\uff85)", 1, 0, 0, 1, 5, 0 ),

  new CConvItem( URI_SBNU, "sk?ktnurkn", "\u5de5\u8cc3\u8acb\u6c42\u984d", 1, 1, 1, 0, 5, 1 ),

  new CConvItem( URI_SBNU, "sk?bhnurkn", "\u90e8\u54c1\u8acb\u6c42\u984d", 1, 1, 1, 0, 5, 1 ),

  new CConvItem( URI_SBNU, "sk?sbzeikn", "\u6d88\u8cbb\u7a0e\u8acb\u6c42\u984d", 1, 1, 1, 0, 5, 1 ),

  new CConvItem( URI_SBNU, "syanmh", "\u8eca\u7a2e", 0, 0, 0, 1, 0, 0 ),

  new CConvItem( URI_SBNU, "numnm", "\u8eca\u4e21\u767b\u9332\u756a\u53f7", 0, 0, 0, 1, 0, 0 ),

  new CConvItem( URI_SBNU, "ssgnm", "\u4f5c\u696d\u540d\u79f0", 0, 0, 0, 1, 0, 0 ),

  new CConvItem( URI___NU, "hangk", "\u8eca\u4e21\u8ca9\u58f2\u4fa1\u683c", 0, 2, 0, 0, 0, 2 ),

  new CConvItem( URI___NU, "tyuri", "\u8eca\u8ca9\u5024\u5f15\u984d", 0, 0, 0, 0, 0, 0 ),

  new CConvItem( URI___NU, "zeikin", "\u6d88\u8cbb\u7a0e", 0, 2, 0, 0, 0, 3 ),

  new CConvItem( URI_SBNU, "skb?cd", "\u96c6\u8a08\u533a\u5206\u30b3\u30fc\u30c9", 3, 0, 0, 0, 16, 0 ),

  new CConvItem( URI_SBNU, "skb?nm", "\u96c6\u8a08\u533a\u5206\u540d", 3, 0, 0, 1, 16, 0 ),

  new CConvItem( URI_SBNU, "skb?kin", "\u91d1\u984d", 3, 2, 0, 0, 16, 4 ),

  new CConvItem( URI_SBNU, "skb?lest", "\u5024\u5f15", 3, 0, 0, 0, 16, 0 ),

  new CConvItem( URI_SBNU, "skb?zkb", "\u8ab2\u7a0e\uff65\u975e\u8ab2\u7a0e\u533a\u5206", 3, 0, 0, 0, 16, 0 ),

  new CConvItem( URI_SB__, "sbzeikin", "\u6574\u5099\u6d88\u8cbb\u7a0e", 0, 2, 0, 0, 0, 5 ),

  new CConvItem( URI_SBNU, "sh?cd", "\u8af8\u8cbb\u7528\u30b3\u30fc\u30c9", 4, 0, 0, 0, 10, 0 ),

  new CConvItem( URI_SBNU, "sh?nm", "\u8af8\u8cbb\u7528\u540d\u79f0", 4, 0, 0, 1, 10, 0 ),

  new CConvItem( URI_SBNU, "sh?kin", "\u91d1\u984d", 4, 2, 0, 1, 10, 6 ),

  new CConvItem( URI_SBNU, "sh?zkb", "\u8ab2\u7a0e\uff65\u975e\u8ab2\u7a0e\u533a\u5206", 4, 0, 0, 1, 10, 0 ),

  new CConvItem( URI_SB__, "shlest", "\u8af8\u8cbb\u7528\u5024\u5f15", 0, 0, 0, 0, 0, 0 ),

  new CConvItem( URI_SB__, "shzeikin", "\u8af8\u8cbb\u7528\u7a0e\u984d", 0, 2, 0, 0, 0, 7 ),

  new CConvItem( URI_SBNU, "seikjkytncd", "\u62e0\u70b9\u30b3\u30fc\u30c9", 2, 0, 0, 0, 0, 0 ),

  new CConvItem( URI_SBNU, "seikjkytnnm", "\u62e0\u70b9\u540d", 2, 0, 0, 1, 0, 0 ),

  new CConvItem( URI_SBNU, "tannmmk", "\u30e1\u30ab\u62c5\u5f53\u8005", 0, 0, 0, 1, 0, 0 ),

  new CConvItem( URI_SBNU, "tannmuk", "\u53d7\u4ed8\u62c5\u5f53\u8005", 0, 0, 0, 1, 0, 0 ),

  new CConvItem( URI_SBNU, "kanno", "\u7ba1\u7406\u756a\u53f7", 0, 0, 0, 1, 0, 0 ),

  new CConvItem( URI_SBNU, "sinkb", "\u65b0\u8eca\u4e2d\u53e4\u8eca", 0, 0, 0, 10, 0, 0 ),

  new CConvItem( URI_SBNU, "staino", "\u8eca\u53f0\u756a\u53f7", 0, 0, 0, 1, 0, 0 ),

  new CConvItem( NYU_SBNU, "nkdenno", "\u4f1d\u7968\u756a\u53f7", 0, 0, 0, 1, 0, 0 ),

  new CConvItem( NYU_SBNU, "nyudate", "\u5165\u91d1\u65e5\u4ed8", 0, 0, 0, 12, 0, 0 ),

  new CConvItem( NYU_SBNU, "tkcd", "\u9867\u5ba2\u30b3\u30fc\u30c9", 1, 0, 0, 1, 0, 0 ),

  new CConvItem( NYU_SBNU, "tknm1", "\u9867\u5ba2\u540d\uff11", 1, 0, 0, 1, 0, 0 ),

  new CConvItem( NYU_SBNU, "tknm2", "\u9867\u5ba2\u540d\uff12", 1, 0, 0, 1, 0, 0 ),

  new CConvItem( NYU_SBNU, "tkkana", "\u9867\u5ba2\u540d(\uff76\uff85)", 1, 0, 0, 1, 0, 0 ),

  new CConvItem( NYU_SBNU, "knscd?", "\u91d1\u7a2e\u30b3\u30fc\u30c9", 5, 0, 0, 0, 9, 0 ),

  new CConvItem( NYU_SBNU, "knsnm?", "\u91d1\u7a2e\u540d\u79f0", 5, 0, 0, 1, 9, 0 ),

  new CConvItem( NYU_SBNU, "nysbnyt?", "\u5165\u91d1\u984d", 5, 1, 0, 0, 9, 1 ),

  new CConvItem( NYU_SBNU, "shoknscd?", "\u8af8\u8cbb\u7528\u5165\u91d1\u91d1\u7a2e\u30b3\u30fc\u30c9", 6, 0, 0, 0, 9, 0 ),

  new CConvItem( NYU_SBNU, "shoknsnm?", "\u8af8\u8cbb\u7528\u5165\u91d1\u91d1\u7a2e\u540d\u79f0", 6, 0, 0, 1, 9, 0 ),

  new CConvItem( NYU_SBNU, "nyshnyt?", "\u8af8\u8cbb\u7528\u5165\u91d1\u984d", 6, 1, 0, 0, 9, 2 ),

  new CConvItem( NYU_SBNU, "denteki", "\u4f1d\u7968\u6458\u8981", 0, 0, 0, 1, 0, 0 ),

  new CConvItem( NYU_SBNU, "tgfrdate", "\u624b\u5f62\u632f\u66ff\u65e5", 0, 0, 0, 1, 0, 0 ),

  new CConvItem( NYU_SBNU, "tgshdate", "\u624b\u5f62\u652f\u6255\u671f\u9650", 0, 0, 0, 1, 0, 0 ),

  new CConvItem( NYU_SBNU, "nkjktncd", "\u62e0\u70b9\u30b3\u30fc\u30c9", 0, 0, 0, 1, 0, 0 ),

  new CConvItem( NYU_SBNU, "nkjktnnm", "\u62e0\u70b9\u540d\u79f0", 0, 0, 0, 1, 0, 0 ),

  new CConvItem( URI___NU, "$zansai", "\u4e0b\u53d6\u8eca\u6b8b\u50b5", 0, 2, 0, 0, 0, 3 ),

  new CConvItem( URI___NU, "sjuze", "\u4e0b\u53d6\u8eca\u6d88\u8cbb\u7a0e\u984d", 0, 0, 0, 0, 0, 4 ),

  new CConvItem( NYU_SBNU, "urikake", "\u58f2\u639b", 0, 2, KJ_URIKAKE, 0, 0, 5 ),

  new CConvItem( SIR___NU, "kanno", "\u7ba1\u7406\u756a\u53f7", 0, 0, 0, 1, 0, 0 ),
  
  new CConvItem( SIR___NU, "kjdate", "\u57fa\u6e96\u65e5", 0, 0, 0, 1, 0, 0 ),
  
  new CConvItem( SIR___NU, "sircd", "\u4ed5\u5165\u5148\u30b3\u30fc\u30c9", 0, 0, 0, 1, 0, 0 ),
  
  new CConvItem( SIR___NU, "sirnm", "\u4ed5\u5165\u5148\u540d", 0, 0, 0, 1, 0, 0 ),

  new CConvItem( SIR___NU, "sirkana", "\u4ed5\u5165\u5148\u540d(\uff76\uff85)", 0, 0, 0, 1, 0, 0 ),

  new CConvItem( SIR___NU, "shrcd", "\u652f\u6255\u5148\u30b3\u30fc\u30c9", 1, 0, 0, 1, 0, 0 ),
  
  new CConvItem( SIR___NU, "shrnm", "\u652f\u6255\u5148\u540d", 1, 0, 0, 1, 0, 0 ),

  new CConvItem( SIR___NU, "shrkana", "\u652f\u6255\u5148\u540d(\uff76\uff85)", 1, 0, 0, 1, 0, 0 ),
  
  new CConvItem( SIR___NU, "sirkb", "\u4ed5\u5165\u533a\u5206", 0, 0, 0, UT_SHIIREKBN, 0, 0 ),
  
  new CConvItem( SIR___NU, "syanmh", "\u8eca\u7a2e", 0, 0, 0, 1, 0, 0 ),

  new CConvItem( SIR___NU, "touno", "\u8eca\u4e21\u767b\u9332\u756a\u53f7", 0, 0, 0, 1, 0, 0 ),

  new CConvItem( SIR___NU, "staino", "\u8eca\u53f0\u756a\u53f7", 0, 0, 0, 1, 0, 0 ),

  new CConvItem( SIR___NU, "sirkzk", "\u4ed5\u5165\u91d1\u984d(\u8ab2\u7a0e)", 0, 1, 0, 0, 0, 1 ),

  new CConvItem( SIR___NU, "sirsyzei", "\u4ed5\u5165\u91d1\u984d\u6d88\u8cbb\u7a0e", 0, 1, 0, 0, 0, 2 ),

  new CConvItem( SIR___NU, "sirhzeit", "\u4ed5\u5165\u91d1\u984d(\u975e\u8ab2\u7a0e)", 0, 1, 0, 0, 0, 3 ),

  new CConvItem( SIR___NU, "ksking", "\u8af8\u8cbb\u7528\u91d1\u984d(\u8ab2\u7a0e)", 0, 1, 0, 0, 0, 4 ),

  new CConvItem( SIR___NU, "ssyze", "\u8af8\u8cbb\u7528\u91d1\u984d\u6d88\u8cbb\u7a0e", 0, 1, 0, 0, 0, 5 ),

  new CConvItem( SIR___NU, "hsking", "\u8af8\u8cbb\u7528\u91d1\u984d(\u975e\u8ab2\u7a0e)", 0, 1, 0, 0, 0, 6 ),

  new CConvItem( SIR___NU, "sirkjkytncd", "\u62e0\u70b9\u30b3\u30fc\u30c9", 0, 0, 0, 0, 0, 0 ),

  new CConvItem( SIR___NU, "sirkjkytnnm", "\u62e0\u70b9\u540d\u79f0", 0, 0, 0, 1, 0, 0 ),

  new CConvItem( SIR___NU, "sirtannm", "\u62c5\u5f53\u8005\u540d", 0, 0, 0, 1, 0, 0 ),

  new CConvItem( SIR___NU, "sinkb", "\u65b0\u8eca\u4e2d\u53e4\u8eca", 0, 0, 0, UT_SHINKOSHA, 0, 0 ),

  new CConvItem( SIR___NU, "kaikake", "\u8cb7\u639b", 0, 2, KJ_KAIKAKE, 0, 0, 7 ),
  
  new CConvItem( SHR___NU, "shrno", "\u4f1d\u7968\u756a\u53f7", 0, 0, 0, 1, 0, 0 ),
  
  new CConvItem( SHR___NU, "shrdy", "\u652f\u6255\u65e5", 0, 0, 0, 1, 0, 0 ),

  new CConvItem( SHR___NU, "sircd", "\u4ed5\u5165\u5148\u30b3\u30fc\u30c9", 0, 0, 0, 1, 0, 0 ),

  new CConvItem( SHR___NU, "sirnm", "\u4ed5\u5165\u5148\u540d", 0, 0, 0, 1, 0, 0 ),

  new CConvItem( SHR___NU, "sirkana", "\u4ed5\u5165\u5148\u540d(\uff76\uff85)", 0, 0, 0, 1, 0, 0 ),
  
  new CConvItem( SHR___NU, "sirkb", "\u4ed5\u5165\u533a\u5206", 0, 0, 0, UT_SHIIREKBN, 0, 0 ),

  new CConvItem( SHR___NU, "knscd?", "\u91d1\u7a2e\u30b3\u30fc\u30c9", 5, 0, 0, 0, 9, 0 ),

  new CConvItem( SHR___NU, "knsnm?", "\u91d1\u7a2e\u540d\u79f0", 5, 0, 0, 1, 9, 0 ),

  new CConvItem( SHR___NU, "sirkn?", "\u652f\u6255\u984d", 5, 2, 0, 0, 9, 1 ),

  new CConvItem( SHR___NU, "sirtek", "\u6458\u8981", 0, 0, 0, 1, 0, 0 ),

  new CConvItem( SHR___NU, "sirkjkytncd", "\u62e0\u70b9\u30b3\u30fc\u30c9", 0, 0, 0, 0, 0, 0 ),

  new CConvItem( SHR___NU, "sirkjkytnnm", "\u62e0\u70b9\u540d\u79f0", 0, 0, 0, 1, 0, 0 ),

  new CConvItem( SHR___NU, "kanno", "\u7ba1\u7406\u756a\u53f7", 0, 0, 0, 1, 0, 0 ),
  
  new CConvItem( SHR___NU, "kaikake", "\u8cb7\u639b", 0, 1, KJ_KAIKAKE, 0, 0, 2 ),
  
  // master name items
	new CConvItem( 1, "shskkbn", "\u96c6\u8a08\u533a\u5206\u30b3\u30fc\u30c9", 0, 0, 0, 0, 0, 0 ),
	new CConvItem( 1, "syukbnnm", "\u96c6\u8a08\u533a\u5206\u540d\u79f0", 0, 0, 0, 0, 0, 0 ),
	new CConvItem( 2, "shocd", "\u8af8\u8cbb\u7528\u30b3\u30fc\u30c9", 0, 0, 0, 0, 0, 0 ),
	new CConvItem( 2, "shynm", "\u8af8\u8cbb\u7528\u540d\u79f0", 0, 0, 0, 0, 0, 0 ),
	new CConvItem( 2, "shskkbn", "\u96c6\u8a08\u533a\u5206", 0, 0, 0, 0, 0, 0 ),
	new CConvItem( 4, "kytncd", "\u62e0\u70b9\u30b3\u30fc\u30c9", 0, 0, 0, 0, 0, 0 ),
	new CConvItem( 4, "kifkytngnm", "\u62e0\u70b9\u30ac\u30a4\u30c9\u540d\u79f0", 0, 0, 0, 0, 0, 0 ),
	new CConvItem( 8, "knskscd", "\u91d1\u7a2e\u30b3\u30fc\u30c9", 0, 0, 0, 0, 0, 0 ),
	new CConvItem( 8, "knsksnm", "\u91d1\u7a2e\u540d\u79f0", 0, 0, 0, 0, 0, 0 ),
	new CConvItem( 16, "sjukn", "\u4e0b\u53d6\u8eca\u4fa1\u683c", 0, 0, 0, 0, 0, 0 ),
	new CConvItem( 16, "satkn1", "\u4e0b\u53d6\u8eca\u67fb\u5b9a\u4fa1\u683c", 0, 0, 0, 0, 0, 0 ),
	
  new CConvItem( NYU_SBNU, "sinkb", "\u65b0\u8eca\u4e2d\u53e4\u8eca", 0, 0, 0, UT_SHINKOSHA, 0, 0 ),
  
  new CConvItem( UNSH_SBNU, "xmldate", "\u66f4\u65b0\u65e5\u4ed8", 0, 0, 0, 0, 0, 0 ),
  
  new CConvItem( UNSH_SBNU, "xmltime", "\u66f4\u65b0\u6642\u523b", 0, 0, 0, 0, 0, 0 ),
  
  };
  
  /**
   * Returns row 0, the rdelkbn item, whose SysType lets it match any caller code that shares a bit
   * with UNSH_SBNU.
   */
  public static CConvItem getStatusItem(){
    return Items[0];
  }

  /**
   * Index 106 is the xmldate row near the end of the table; if rows are added before it, this
   * index must be moved too.
   */
  public static CConvItem getXmlDateItem(){
    return Items[106];
  }

  public static CConvItem getXmlTimeItem(){
    return Items[107];
  }

  public static CConvItem getEntSystemItem(){
    return Items[1];
  }

  public static CConvItem getAkadenItem(){
    return Items[2];
  }

  /**
   * Only the data-type part of daif is used; for example TSH_SHIHARAI returns row 80 (shrno),
   * while TSH_SHIIRE returns row 57, whose ID is kanno. Any other data type gives null, so callers
   * must check for it.
   */
  public static CConvItem getDennoItem( int daif ){
    switch( daif & CConvConst.DATATYPE_MASK ){
      case CConvConst.TSH_URIAGE:
        return Items[3];
      case CConvConst.TSH_NYUKIN:
        return Items[ 37 ];
      case CConvConst.TSH_SHIIRE:
        return Items[ 57 ];
      case CConvConst.TSH_SHIHARAI:
        return Items[ 80 ];
    }
    return null;
  }

  public static CConvItem getDenDateItem( int daif ){
    switch( daif & CConvConst.DATATYPE_MASK ){
      case CConvConst.TSH_URIAGE:
        return Items[4];
      case CConvConst.TSH_NYUKIN:
        return Items[ 38 ];
      case CConvConst.TSH_SHIIRE:
        return Items[ 58 ];
      case CConvConst.TSH_SHIHARAI:
        return Items[ 81 ];
    }
    return null;
  }

  /**
   * There is no TSH_SHIHARAI case here, so that data type returns null even though the other three
   * slip types have a row.
   */
  public static CConvItem getShinchuKbnItem( int daif ){
    switch( daif & CConvConst.DATATYPE_MASK ){
      case CConvConst.TSH_URIAGE:
        return Items[35];
      case CConvConst.TSH_NYUKIN:
        return Items[ 105 ];
      case CConvConst.TSH_SHIIRE:
        return Items[ 78 ];
    }
    return null;
  }

  /**
   * Switches on the low eight bits of daif instead of DATATYPE_MASK, which lets the master type
   * TSH_KYOTEN (row 99, kytncd) and the slip types share one switch; both TSH_SHIIRE and
   * TSH_SHIHARAI lead to an item with ID sirkjkytncd, but from different rows (75 and 90).
   */
  public static CConvItem getKyotenCodeItem( int daif ){
    switch( daif & 0xff ){
      case CConvConst.TSH_KYOTEN:
        return Items[ 99 ];
      case CConvConst.TSH_URIAGE:
        return Items[30];
      case CConvConst.TSH_NYUKIN:
        return Items[ 52 ];
      case CConvConst.TSH_SHIIRE:
        return Items[ 75 ];
      case CConvConst.TSH_SHIHARAI:
        return Items[ 90 ];
    }
    return null;
  }
  
  public static CConvItem getTorihikisakiCodeItem( int daif ){
    switch( daif & CConvConst.DATATYPE_MASK ){
      case CConvConst.TSH_URIAGE:
        return Items[5];
      case CConvConst.TSH_NYUKIN:
        return Items[ 39 ];
      case CConvConst.TSH_SHIIRE:
        return Items[ 59 ];
      case CConvConst.TSH_SHIHARAI:
        return Items[ 82 ];
    }
    return null;
  }

  /**
   * Like getKyotenCodeItem, uses the low eight bits so that the master type returns row 94 and
   * TSH_URIAGE returns the indexed row 18 (skb?cd), whose tag needs an index from 1 to its
   * MaxIndex via getTag.
   */
  public static CConvItem getShukeiKbnCodeItem( int daif ){
    switch( daif & 0xff ){
      case CConvConst.TSH_SHUKEIKBN:
        return Items[ 94 ];
      case CConvConst.TSH_URIAGE:
        return Items[18];
    }
    return null;
  }

  public static CConvItem getShohiyoCodeItem( int daif ){
    switch( daif & 0xff ){
      case CConvConst.TSH_SHOHIYO:
        return Items[ 96 ];
      case CConvConst.TSH_URIAGE:
        return Items[24];
    }
    return null;
  }

  /**
   * Masks with MASTTYPE_MASK; only TSH_SHOHIYO has a case, and it returns row 98, the shskkbn row
   * whose SysType differs from that of row 94.
   */
  public static CConvItem getSumCodeItem( int daif ){
    switch( daif & CConvConst.MASTTYPE_MASK ){
      case CConvConst.TSH_SHOHIYO:
        return Items[ 98 ];
    }
    return null;
  }

  public static CConvItem getShitaKakakuItem( int daif ){
    switch( daif & CConvConst.DATATYPE_MASK ){
      case CConvConst.TSH_URIAGE:
        return Items[103];
    }
    return null;
  }

  public static CConvItem getSateiKakakuItem( int daif ){
    switch( daif & CConvConst.DATATYPE_MASK ){
      case CConvConst.TSH_URIAGE:
        return Items[104];
    }
    return null;
  }

  public static CConvItem getShiireItem( int daif ){
    switch( daif & CConvConst.DATATYPE_MASK ){
      case CConvConst.TSH_SHIIRE:
        return Items[ 65 ];
    }
    return null;
  }
  
  /**
   * The tuc argument is compared with the SC_ constants, not the CConvConst types; the break after
   * the inner switch makes unmatched tuc values fall through to null rather than into another
   * case.
   */
  public static CConvItem getZeikbnItem( int daif, int tuc ){
    switch( daif & CConvConst.DATATYPE_MASK ){
      case CConvConst.TSH_URIAGE:
        switch( tuc ){
          case SC_SHUKEIKBN:
            return Items[22];
          case SC_SHOHIYO:
            return Items[27];
        }
        break;
    }
    return null;
  }

  /**
   * TSH_KINSHU returns the master row 101, while TSH_NYUKIN and TSH_SHIHARAI return the indexed
   * rows 43 and 86, which share the ID knscd? but have different SysType bits.
   */
  public static CConvItem getKinshuCodeItem( int daif ){
    switch( daif & 0xff ){
      case CConvConst.TSH_KINSHU:
        return Items[101];
      case CConvConst.TSH_NYUKIN:
        return Items[43];
      case CConvConst.TSH_SHIHARAI:
        return Items[86];
    }
    return null;
  }
  
  public static CConvItem getShohiyoKinshuCodeItem( int daif ){
    switch( daif & CConvConst.DATATYPE_MASK ){
      case CConvConst.TSH_NYUKIN:
        return Items[46];
    }
    return null;
  }
  
  /**
   * Returns the name-column row of each master table, each one the row right after its code row
   * (95, 97, 100, 102); any other master type gives null.
   */
  public static CConvItem getMastMeisho( int mast ){
    switch( mast & CConvConst.MASTTYPE_MASK ){
      case CConvConst.TSH_SHUKEIKBN:
        return Items[ 95 ];
      case CConvConst.TSH_SHOHIYO:
        return Items[ 97 ];
      case CConvConst.TSH_KYOTEN:
        return Items[ 100 ];
      case CConvConst.TSH_KINSHU:
        return Items[ 102 ];
    }
    return null;
  }
  
  /**
   * True for exactly the rows whose ID holds a '?' placeholder, so callers can use it to decide
   * whether getTag needs a real index.
   */
  public boolean hasIndex(){
    return ( MaxIndex > 0 );
  }
  
  public int getMaxIndex(){
    return MaxIndex;
  }
  
  public int getIndexType(){
    return SubCodeType;
  }
  
  /**
   * Both SC_KINSHU and SC_SHKINSHU map to TSH_KINSHU; SC_NONE, SC_TORIHIKI and unknown values
   * return 0.
   */
  public static int getMastTypeFromSubCodeType( int sct ){
    switch( sct ){
      case SC_SHUKEIKBN:
        return CConvConst.TSH_SHUKEIKBN;
      case SC_KYOTEN:
        return CConvConst.TSH_KYOTEN;
      case SC_SHOHIYO:
        return CConvConst.TSH_SHOHIYO;
      case SC_KINSHU:
      case SC_SHKINSHU:
        return CConvConst.TSH_KINSHU;
    }
    return 0;
  }
  
  public int TekiyoType(){
    return UseTekiyo;
  }
  
  // replaces the '?' placeholder in the item id with the given index
  public String getTag( int seq ){
    // Only the first '?' is replaced: for example "sk?cd" with seq 3 gives "sk3cd" and "knscd?"
    // with seq 2 gives "knscd2"; an ID without '?' comes back unchanged and seq is ignored.
    int i = ItemID.indexOf( '?' );
    if( i < 0 ){
      return ItemID;
    }
    return ItemID.substring( 0, i ) + String.valueOf( seq ) + ItemID.substring( i + 1 );
  }
  
  /**
   * Result order follows table order; if either the system part or the data-type part of daif is
   * 0, no row can pass the AND tests and an empty array is returned.
   */
  public static CConvItem[] getArrayAny( int daif, int infotype ){
    int df = daif & CConvConst.SYSTEM_MASK;
    int d3 = daif & CConvConst.DATATYPE_MASK;
    Vector v = new Vector();
    int n = Items.length;
    for( int i = 0; i < n; i++ ){
      CConvItem ddi = Items[ i ];
      // A row must share a bit with both mask parts, be KJ_ANY, carry a nonzero Taishaku and have
      // a SubCodeType equal to infotype, so infotype SC_NONE selects the non-indexed amount rows
      // and the other SC_ values select the matching indexed amount rows.
      if( 
        ( ( ddi.SysType & df ) != 0 )
        && ( ( ddi.SysType & d3 ) != 0 )
        && ( ddi.KamokuJoken == KJ_ANY )
        && ( ddi.Taishaku != 0 )
        && ( ddi.SubCodeType == infotype )
      ){
        v.add( ddi );
      }
    }
    
    return ( CConvItem[] )v.toArray( new CConvItem[ v.size() ] );
  }
  /**
   * Of the whole table, only the urikake and kaikake rows (56, 79 and 93) have a KamokuJoken other
   * than KJ_ANY, so the result holds at most those rows that also pass the two mask tests.
   */
  public static CConvItem[] getArrayNotAny( int daif ){
    int df = daif & CConvConst.SYSTEM_MASK;
    int d3 = daif & CConvConst.DATATYPE_MASK;
    Vector v = new Vector();
    int n = Items.length;
    for( int i = 0; i < n; i++ ){
      CConvItem ddi = Items[ i ];
      if(
        ( ( ddi.SysType & df ) != 0 )
        && ( ( ddi.SysType & d3 ) != 0 )
        && ( ddi.KamokuJoken != KJ_ANY )
        && ( ddi.Taishaku != 0 )
      ){
        v.add( ddi );
      }
    }
    
    return ( CConvItem[] )v.toArray( new CConvItem[ v.size() ] );
  }

  private static HashMap ItemMap = null;
  private static class CItemKey {
    public final int DataID;
    public final String ItemID;
    
    CItemKey( int dti, String os ){
      DataID = dti;
      ItemID = os;
    }
  }
  
  /**
   * Fills ItemMap with one entry per table row, keyed by a CItemKey built from the row's SysType
   * and ItemID.
   */
  private static void setupMap(){
    ItemMap = new HashMap();
    int n = Items.length;
    for( int i = 0; i < n; i++ ){
      ItemMap.put( new CItemKey( Items[i].SysType, Items[i].ItemID ), Items[i] );
    }
  }
  
  /**
   * Tests only the data-type part of ds, so the system part is ignored and the first row in table
   * order with that ID wins; getConvItem additionally checks the system part.
   */
  public static CConvItem getItem( int ds, String id ){
    int sys = ds & CConvConst.DATATYPE_MASK;
    int n = Items.length;
    for( int i = 0; i < n; i++ ){
      if( ( ( sys & Items[i].SysType ) != 0 )
        && Items[i].ItemID.equals( id ) ){
        return Items[i];
      }
    }
    return null;
  }

  public String getTekiyoName(){
    return Name;
  }
  
  /**
   * The coded branches call tk.equals, so tk must not be null there; UT_USEDIRECT returns tk as
   * is, and UT_NOTUSE, unknown UseTekiyo values and unlisted codes all end at the empty-string
   * return.
   */
  public String getTekiyoString( String tk ){
    switch( UseTekiyo ){
      case UT_USEDIRECT:
        return tk;
      case UT_SYSTEM:
        // Codes are compared as strings, so "0" matches but "00" or " 0" does not and falls
        // through to the empty result.
        if( tk.equals( "0" ) ){
          return "\u5171\u901a";
        }
        else if( tk.equals( "1" ) ){
          return "\u6574\u5099";
        }
        else if( tk.equals( "2" ) ){
          return "\u9211\u91d1";
        }
        else if( tk.equals( "3" ) ){
          return "\u8eca\u8ca9";
        }
        break;
      case UT_AKADEN:
        if( tk.equals( "1" ) ){
          return "\u8d64\u4f1d";
        }
        break;
      case UT_SHINKOSHA:
        if( tk.equals( "1" ) ){
          return "\u65b0\u8eca";
        }
        if( tk.equals( "2" ) ){
          return "\u4e2d\u53e4\u8eca";
        }
        break;
      case UT_SHIIREKBN:
        if( tk.equals( "1" ) ){
          return "\u4e0b\u53d6\u8eca";
        }
        if( tk.equals( "2" ) ){
          return "\u8cb7\u53d6\u8eca";
        }
        if( tk.equals( "3" ) ){
          return "\u4ed5\u5165";
        }
        if( tk.equals( "4" ) ){
          return "\uff21\uff21";
        }
        if( tk.equals( "5" ) ){
          return "\u4ef2\u4ecb";
        }
        if( tk.equals( "9" ) ){
          return "\u305d\u306e\u4ed6\u4ed5\u5165";
        }
        break;
      case UT_DATE:
        // Parsing and formatting are left to CDateRec, so the accepted input format is whatever
        // that class takes.
        return (new CDateRec(tk)).format();
    }
    // Reached when no branch returned, including a break after an unmatched code; the result is
    // then empty instead of the raw value.
    return "";
  }

  /**
   * Both mask parts of ds must share a bit with the row's SysType; this makes rows with the same
   * ID in different data types, such as kanno in rows 34, 57 and 92, resolve to different rows.
   */
  public static CConvItem getConvItem( int ds, String id ){
    int df = ds & CConvConst.SYSTEM_MASK;
    int d3 = ds & CConvConst.DATATYPE_MASK;
    int n = Items.length;
    for( int i = 0; i < n; i++ ){
      if( ( ( df & Items[i].SysType ) != 0 )
        && ( ( d3 & Items[i].SysType ) != 0 )
        && Items[i].ItemID.equals( id ) ){
        return Items[i];
      }
    }
    return null;
  }

  /**
   * Returns every row for the caller code that has a UseTekiyo branch, in table order; the array
   * is sized from the vector before copying, so it has no spare slots.
   */
  public static CConvItem[] getTekiyoItems( int sys ){
    int ds = sys & CConvConst.SYSTEM_MASK;
    int d3 = sys & CConvConst.DATATYPE_MASK;

    Vector v = new Vector();
    int n = Items.length;
    for( int i = 0; i < n; i++ ){
      if( ( ( ds & Items[i].SysType ) != 0 )
        && ( ( d3 & Items[i].SysType ) != 0 )
        && Items[i].UseTekiyo != UT_NOTUSE ){
        v.add( Items[i] );
      }
    }
    CConvItem[] fi = new CConvItem[ v.size() ];
    v.toArray( fi );
    return fi;
  }

  @Override
  public String toString(){
    // Uses the display name, so a row placed in a list or combo box shows its Name.
    return getTekiyoName();
  }
}
