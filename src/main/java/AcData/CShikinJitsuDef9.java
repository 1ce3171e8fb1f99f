/*
 * Holds the fixed list of cash-flow rows: an opening balance, eleven income items, an income
 * total, fifteen expense items, an expense total, a net figure and a closing balance, 31 entries
 * in all. It also maps negative row indices to the computed rows in that list. After data is read,
 * calcAfterRead runs calcJitsu with a CShikinguriKeisan9 built from the same data and this
 * definition. Any exception it raises comes back wrapped through catchException.
 */
package AcData;

import CmData.CAcException;

public class CShikinJitsuDef9 extends CShikinguriDef9{

  private final static int	JITSU_MAX = 6;

  /**
   * The calculator is built from the same Datas passed to calcJitsu, so both work on one grid; any
   * failure, checked or not, is rethrown as a CAcException tagged with this method's name.
   */
  public void calcAfterRead(CShikinguriDatas Datas) throws CAcException {
    try{
      calcJitsu(Datas,new CShikinguriKeisan9(Datas,this));
    }catch(Exception ex){
      throw this.catchException(ex, "calcAfterRead");
    }
  }//end of function

  /**
   * Counts every entry in the static table, computed rows included, so this gives 31 and not only
   * the input rows.
   */
  public int getDetailSize(){
    return ShikinguriRecs.length;
  }

  /**
   * Hands back the shared static array itself, so any change to an element is seen by every user
   * of this class.
   */
  protected CShikinguriRec9[] getShikinguriRecs(){
    return ShikinguriRecs;
  }
  /**
   * Row order matters: getDefIndex hard-codes positions 0, 12, 28, 29 and 30, so adding or moving
   * an entry shifts which row those negative indices reach. Only the opening balance and the
   * totals carry a formula string in the last argument; every other row passes null.
   */
  public final static CShikinguriRec9[] ShikinguriRecs = {
          new CShikinguriRec9( 10, 3, 2, 0, 2, 0, CD_010, CD_000, "月初資金在高", 																						"月初資金在高", 												"前月.月末資金在高"),
          new CShikinguriRec9( 110, 1, 1, 1, 11, 2, CD_010, CD_110, "現金売上", 																						"現金売上", 												null),
          new CShikinguriRec9( 140, 1, 1, 1, 11, 2, CD_010, CD_120, "売掛現金回収", 																				"売掛現金回収", 												null),
          new CShikinguriRec9( 190, 1, 1, 1, 11, 2, CD_010, CD_130, "受取手形決済", 															    "受取手形決済", 												null),
          new CShikinguriRec9( 191, 1, 1, 1, 11, 2, CD_010, CD_160, "未収入金", 																							"未収入金", 												null),
          new CShikinguriRec9( 192, 1, 1, 1, 11, 2, CD_010, CD_170, "前受金", 																								"前受金", 												null),
          new CShikinguriRec9( 200, 1, 1, 1, 11, 2, CD_010, CD_140, "手形割引", 															    "手形割引", 												null),
          new CShikinguriRec9( 230, 1, 1, 1, 11, 2, CD_010, CD_270, "短期借入金", 																							"短期借入金", 												null),
          new CShikinguriRec9( 231, 1, 1, 1, 11, 2, CD_010, CD_280, "長期借入金", 																						"長期借入金", 											null),
          new CShikinguriRec9( 232, 1, 1, 1, 11, 2, CD_010, CD_290, "定期性預金取崩", 													    "定期性預金取崩", 										null),
          new CShikinguriRec9( 233, 1, 1, 1, 11, 2, CD_010, CD_180, "固定資産売却", 																				"固定資産売却", 										null),
          new CShikinguriRec9( 240, 1, 1, 1, 7, 2, CD_010, CD_999, "その他収入", 																							"その他収入", 											null),
          new CShikinguriRec9( 390, 3, 1, 0, 0, 2, CD_000, CD_000, "営業収入合計", 																				"営業収入合計", 												"現金売上+売掛現金回収+受取手形決済+未収入金+前受金+手形割引+短期借入金+長期借入金+定期性預金取崩+固定資産売却+その他収入"),
          new CShikinguriRec9( 410, 2, 1, 1, 11, 2, CD_210, CD_010, "現金仕入", 																									"現金仕入", 												null),
          new CShikinguriRec9( 440, 2, 1, 1, 11, 2, CD_220, CD_010, "買掛現金支払", 																				"買掛現金支払", 												null),
          new CShikinguriRec9( 490, 2, 1, 1, 11, 2, CD_230, CD_010, "支払手形決済", 															    "支払手形決済", 												null),
          new CShikinguriRec9( 491, 2, 1, 1, 11, 0, CD_300, CD_010, "未払金", 																										"未払金", 												null),
          new CShikinguriRec9( 492, 2, 1, 1, 11, 0, CD_320, CD_010, "前渡金", 																										"前渡金", 												null),
          new CShikinguriRec9( 510, 2, 1, 1, 11, 0, CD_250, CD_010, "人件費", 																										"人件費", 												null),
          new CShikinguriRec9( 520, 2, 1, 1, 11, 0, CD_310, CD_010, "製造経費", 																									"製造経費", 												null),
          new CShikinguriRec9( 520, 2, 1, 1, 11, 0, CD_260, CD_010, "販管費", 																								"販管費", 												null),
          new CShikinguriRec9( 550, 2, 1, 1, 11, 2, CD_270, CD_010, "短期借入金返済", 																				"短期借入金返済", 										null),
          new CShikinguriRec9( 551, 2, 1, 1, 11, 2, CD_280, CD_010, "長期借入金返済", 																				"長期借入金返済", 											null),
          new CShikinguriRec9( 570, 2, 1, 1, 11, 2, CD_290, CD_010, "定期性預金預入", 															    "定期性預金預入", 											null),
          new CShikinguriRec9( 571, 2, 1, 1, 11, 2, CD_180, CD_010, "固定資産購入", 																				"固定資産購入", 													null),
          new CShikinguriRec9( 572, 2, 1, 1, 11, 2, CD_190, CD_010, "投資等", 																								"投資等", 													null),
          new CShikinguriRec9( 573, 2, 1, 1, 11, 2, CD_200, CD_010, "法人税等", 																							"法人税等", 													null),
          new CShikinguriRec9( 580, 2, 1, 1, 9, 2, CD_999, CD_010, "その他支出", 																						"その他支出", 													null),
          new CShikinguriRec9( 600, 3, 1, 0, 0, 2, CD_000, CD_000, "営業支出合計", 																				"営業支出合計", 												"現金仕入+買掛現金支払+支払手形決済+未払金+前渡金+人件費+製造経費+販管費+短期借入金返済+長期借入金返済+定期性預金預入+固定資産購入+投資等+法人税等+その他支出"),
          new CShikinguriRec9( 710, 3, 1, 0, 0, 2, CD_000, CD_000, "営業収支過不足", 																				    "営業収支過不足", 										"営業収入合計-営業支出合計"),
          new CShikinguriRec9( 720, 3, 1, 0, 0, 2, CD_000, CD_000, "月末資金在高", 																				"月末資金在高", 												"月初資金在高+営業収支過不足"),
      };

  /**
   * Only -10, -20, -30, -40 and -50 are known. Any other negative value, and every index of zero
   * or more, falls through to -1. For example, -30 gives 28, the expense-total entry.
   */
  public int getDefIndex(int index){
    if (index<0 ){//負のインデックスは固定行を表す
      switch (index){
        case -10: return 0; //月初資金在高
        case -20: return 12; //営業収入合計
        case -30: return 28; //営業支出合計
        case -40: return 29; //営業収支過不足
        case -50: return 30; //月末資金在高
      }//end of switch
    }//end of if
    return -1;
  }//end of function


}//end of class
