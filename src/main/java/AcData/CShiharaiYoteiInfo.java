/*
 * Holds one scheduled payment; setup fills its bank and account fields from the payee's payment
 * settings for ShimeDate, falling back to the payee's first group when the payee has none. If no
 * settings are found, the bank and account fields are cleared. setup ends by checking through
 * isEnableKurikoshi whether the carry-over Kamoku settings resolve as of ShiharaiYoteibi, and if
 * not it drops any carry-over.
 */
package AcData;

import CmData.CDateRec;
import CmData.CRefArray;

import java.io.Serializable;

public class CShiharaiYoteiInfo implements Serializable {

  private static final long serialVersionUID = 1L;
  
  //Property
  public     String              Torihikicd;
  public transient CBzTorihikisakiRec TorihikisakiRec;
  public     short               ShimeDate;
  public     CDateRec            ShiharaiYoteibi;
  public     String              MyBankcd;
  public transient CMyBankRec    MyBankRec;
  public transient CTorihikisakiShiharaiRec   TorihikisakiShiharaiRec; 
  public     String              ReciveBankcd;
  public transient CBankRec        ReciveBankRec;
  public     byte                KozaType;
  public     String              Kozabango;
  public     String              KozaName;
  public     String              KozaKana;
  public     byte                TesuryoFutan;
  public     String              KamokuCd;
  public     String              HojoCd;
  public long                    ShiharaiKingaku;
  public long                    FurikomiKingaku;
  public long                    KurikoshiKingaku;
  public int					   DataKbn;
	
  public boolean                  Kakutei = true; 	//確定処理 初期は確定
  public CDateRec 		          ShiharaiKakuteiDate = null; 	//支払い確定日
  public long HiddenKurikoshi = 0l; // 隠しフィールド 繰越金額

  public void setup() { 
    
    TorihikisakiRec = (CBzTorihikisakiRec)CRefTables.getBZTorihikisaki().get(Torihikicd);
    TorihikisakiShiharaiRec = 
      CRefTables.getTorihikisakiShiharai(Torihikicd, ShimeDate);
    // 取引先支払マスタにデータがない場合は、そのグループの情報を利用する。
    if (TorihikisakiShiharaiRec == null) {
  	  CRefArray tg_record = CRefTables.getTorihikisakiGroupKanren(Torihikicd);
	      if (tg_record != null && tg_record.size() > 0){
	    	  // 先頭のグループを使う
	    	  CTorihikisakiGroupKanrenRec rec = (CTorihikisakiGroupKanrenRec)tg_record.get(0);
	          // Group settings are keyed by "G" followed by the group's ID, under the same
	          // ShimeDate.
	          TorihikisakiShiharaiRec = CRefTables.getTorihikisakiShiharai("G" + rec.ID, ShimeDate);
	      }
    }

    if (TorihikisakiShiharaiRec == null) {
      MyBankcd = "";
      MyBankRec = null;
      ReciveBankcd = "";
      ReciveBankRec = null;
      KozaType = 0;
      Kozabango = "";
      KozaName = "";
      KozaKana = "";
    }
    else {
      // The bank codes in the settings must exist in the tables, because the found records' ID is
      // read with no null check.
      CMyBankRec myrec = (CMyBankRec)CRefTables.getRawMyBank().get(TorihikisakiShiharaiRec.MyBankCd);
      MyBankcd = myrec.ID;
      MyBankRec = myrec;
      CBankRec rec = (CBankRec)CRefTables.getRawBankShiten().get(TorihikisakiShiharaiRec.ReciveBankCd);
      ReciveBankcd = rec.ID;
      ReciveBankRec = rec;
      KozaType = TorihikisakiShiharaiRec.ReciveKozaType;
      Kozabango = TorihikisakiShiharaiRec.ReciveKozaBango;
      KozaName = TorihikisakiShiharaiRec.ReciveKozaName;
      KozaKana = TorihikisakiShiharaiRec.ReciveKozaKana;
    }
    
    //繰越可能な情報かチェック、不可能な場合は支払金額=振込金額、繰越金額=0にリセット。
    if (isEnableKurikoshi() == false) {
    	// isEnableKurikoshi reads MyBankRec, so this reset depends on the bank lookup above; e.g.
    	// ShiharaiKingaku 50000 leaves FurikomiKingaku 50000 and KurikoshiKingaku 0.
    	KurikoshiKingaku = 0;
    	FurikomiKingaku = ShiharaiKingaku;
    }
  }
  
  //繰越可能性判定関数
  public boolean isEnableKurikoshi() {
      // Each check returns false at the first failure, and all lookups are made as of
      // ShiharaiYoteibi.
      if (MyBankRec == null) return false;
      CKamokuRec kamoku = (CKamokuRec)CRefTables.getKamoku(ShiharaiYoteibi).get(MyBankRec.KurikoshiKamokuCd);
      if (kamoku == null) return false;

      //補助科目を持っている時
      if (kamoku.hasHojokamoku() == true) {
          CHojokamokuRec hojokamoku = 
              (CHojokamokuRec)CRefTables.getHojokamoku(kamoku.ID, ShiharaiYoteibi).get(MyBankRec.KurikoshiHojoCd);
          if (hojokamoku == null) return false;
      }

      //部門を持っている時
      if (kamoku.hasBumon(ShiharaiYoteibi) == true) {
          CBumonRec bumon = 
              (CBumonRec)CRefTables.getInpBumon(ShiharaiYoteibi).get(MyBankRec.KurikoshiBumonCd);
          if (bumon == null) return false;
      }
    
      return true;
  }
}
