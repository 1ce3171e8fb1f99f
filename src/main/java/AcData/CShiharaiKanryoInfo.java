/*
 * Holds one completed payment: payee, receiving bank account, amounts and CommitDate, with the
 * matching reference records filled in by setup. The amount getters derive transfer and carry-over
 * figures. getErrCodeKurikoshi checks that the bank's carry-over Kamoku settings resolve as of
 * CommitDate. HasSameKey compares two payments by payee, account, date and bank.
 */
package AcData;

import CmData.CDateRec;

import java.io.Serializable;

public class CShiharaiKanryoInfo implements Serializable {

  private static final long serialVersionUID = 1L;

  //Property
  public String                  Torihikicd;
    /**
     * Transient, so it is not serialized and stays null after deserialization until setup runs.
     */
    public transient CBzTorihikisakiRec TorihikisakiRec;
  public String                  ReciveBankcd;
    public transient CBankRec           ReciveBankRec;
  public byte                    KozaType;
  public String                  Kozabango;
  public String                  KozaName;
  public String                  KozaKana;
  public byte                    TesuryoFutan;
  public long                    TesuryoKingaku;
  public long                    ShiharaiKingaku;
  public long                    FurikomiKingaku;
  public boolean                 Torikeshi = false;
  public CDateRec                CommitDate; 
  public String                 MyBankcd;
    public transient CMyBankRec    MyBankRec;


  public void setup() {

    TorihikisakiRec = (CBzTorihikisakiRec)CRefTables.getBZTorihikisaki().get(Torihikicd);
    ReciveBankRec = (CBankRec)CRefTables.getRawBankShiten().get(ReciveBankcd);
    MyBankRec = (CMyBankRec)CRefTables.getMyBank().get(MyBankcd);
  }

  //---- 繰越に関する関数

  // 支払い使用
  public long GetShiharaiKingaku() {
    return ShiharaiKingaku;
  }

  // 振込用
  public long GetFurikomiKingaku() {
    // FurikomiKingaku 100000 with TesuryoKingaku 660 yields 99340.
    return FurikomiKingaku - TesuryoKingaku;
  }

  //繰越有効判定関数 0で有効、繰越科目未設定[426:E] 、 繰越補助科目未設定[427:E] 、 繰越部門未設定[428:E] 
  public int getErrCodeKurikoshi() {
    // Needs setup first so MyBankRec is set; the checks run in order and the first failure's code
    // is returned.
    if (MyBankRec == null) return 429; //[429:E] 繰越科目は未設定です。
    CKamokuRec kamoku = (CKamokuRec)CRefTables.getKamoku(CommitDate)
    .get(MyBankRec.KurikoshiKamokuCd);
    if (kamoku == null) return 426; //[426:E] 指定された科目は見つからないか、未登録です。
 
    //補助科目を持っている時
    if (kamoku.hasHojokamoku() == true) {
      CHojokamokuRec hojokamoku = (CHojokamokuRec)CRefTables
      .getHojokamoku(kamoku.ID, CommitDate)
      .get(MyBankRec.KurikoshiHojoCd);
      if (hojokamoku == null) return 427; //[427:E] 指定された補助科目は見つからないか、未登録です。
    }
 
    //部門を持っている時
    if (kamoku.hasBumon(CommitDate) == true) {
      CBumonRec bumon = (CBumonRec)CRefTables.getInpBumon(CommitDate)
      .get(MyBankRec.KurikoshiBumonCd);
      if (bumon == null) return 428; //[428:E] 指定された部門は見つからないか、未登録です。
    }
 
    //取引先集計を持っていない時
    if (kamoku.hasTorihiki() == false) return 432;//[432:E] 指定された科目は取引先を使用しない設定です。
 
    return 0;
  }
  
  public long GetKurikoshiKingaku() {
    // ShiharaiKingaku 120000 and FurikomiKingaku 100000 give 20000.
    return ShiharaiKingaku - FurikomiKingaku;
  }

  /**
   * Amounts, TesuryoFutan and Torikeshi are not compared; every key field of this record must be
   * non-null since equals is called on it, while ms may be null.
   */
  public boolean HasSameKey(CShiharaiKanryoInfo ms) {
    
    if ( ms == null ) return false;
    
      if (! Torihikicd.equals(ms.Torihikicd)) return false;
      if (! ReciveBankcd.equals(ms.ReciveBankcd)) return false;
      if (KozaType != ms.KozaType) return false;
      if (! Kozabango.equals(ms.Kozabango)) return false;
      if (! KozaName.equals(ms.KozaName)) return false;
      if (! KozaKana.equals(ms.KozaKana)) return false;
      if (! CommitDate.equals(ms.CommitDate)) return false;
      if (! MyBankcd.equals(ms.MyBankcd)) return false;
     
      return true;
  }

}
