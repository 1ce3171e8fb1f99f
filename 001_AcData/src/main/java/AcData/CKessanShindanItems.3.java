package AcData;

import java.io.Serializable;



/**
 * Derived ratios and amounts are cached in fields on first request and never reset, so later
 * changes to item amounts do not show in values already computed.
 */
public class CKessanShindanItems implements Serializable
{

  private CBunsekiItems.CBunsekiItem[] SeisanseiBunseki;
  private CKeisanItem HendohiRt;
  private CKeisanItem SonekiBunkitenUriagedaka;
  private CKeisanItem SonekiBunkitenHirt;
  private CKeisanItem KeieiAnzenRt;
  private CKeisanItem KeieiYoyuUriagedaka;
  private double[] KoteihiIncludeEigyogai;
  private CKeisanItem KabunushiShihonRiekirt;
  private CKeisanItem HitoriatariKeijyorieki;
  boolean IsIgyo;

  private static int ID_URIAGE=5000;
  private static int ID_HENDOHI=5020;
  private static int ID_KOTEIHI=5070;
  private static int ID_JINKENHI=5080;
  private static int ID_EIGYOGAI_SHUEKI=5400;
  private static int ID_EIGYOGAI_HIYO=5450;

  private static int ID_SHISAN_RYUDO = 1000;
  private static int ID_SHISAN_KOTEI = 1100;
  private static int ID_SHISAN_KURINOBE = 1240;
  private static int ID_FUSAI_RYUDO = 1300;
  private static int ID_FUSAI_KOTEI = 1380;

  private static int ID_SHOHIZEI_KARIBARAI = 1060;
  private static int ID_SHOHIZEI_KARIUKE = 1355;

  private static int ID_GENYOKIN = 1010;
  private static int ID_TANKI_KARIIREKN = 1320;
  private static int ID_CHOKI_KARIIREKN = 1390;
  private static int ID_KURIKOSHIRIEKI_JYOYOKN = 1455;
  private static int ID_SHIHARAI_RISOKU = 5460;
  private static int ID_UKETORI_RISOKU = 5410;

  private double[] PL_EigyoRieki;
  private double[] PL_KeijoRieki;
  private double[] PL_ZeibikimaeRieki;
  private double[] PL_ZeibikigoRieki;
  private double[] BS_ShisannoBu;
  private double[] BS_FusainoBu;
  private double[] BS_JunshisannoBu;
  private double[] BS_FusaiJunshisannoBu;

  /**
   * Adds item amounts per period, skipping totals unless IsKongo is set. The array length comes
   * from the first item with amounts, so later items must not be longer. Returns null when no item
   * has amounts.
   */
  private double[] getPLKamokuGokei() {
    double[] result = null; int len = 0;
    for (CKessanShindanItem item : this.getMastItems(4)) {
      if (item.IsGokei == false || item.IsKongo == true) {
        if (item.Kingakus != null) {
          len = item.Kingakus.length;
          if (result == null) {
            result = new double[len];
          }
          for (int t = 0; t < len; t++) {
            result[t] += item.Kingakus[t];
          }
        }
      }
    }
    return result;
  }
 private static int getKurikoshiRiekiJoyoknID() {
    return ID_KURIKOSHIRIEKI_JYOYOKN;
  }
  // Returns a copy with the sign of every non-zero amount flipped.
  private static double[] getHantenKingaku(double[] b) {
    if (b == null) return null;
    int len = b.length;
    double[] a = new double[len];
    for (int t = 0; t < len; t++) {
      // Zero is left as 0.0 so it does not become -0.0.
      if (b[t] != 0) {
        a[t] = b[t] * -1;
      }
    }
    return a;
  }
  /**
   * Null rows are skipped, and the result takes the length of the first non-empty row. A longer
   * later row would overrun, and a shorter one adds only to its leading periods. Returns null when
   * every row is null or empty.
   */
  public static double[] addKingakus(double[][] kingaku) {
    if (kingaku == null) return null;
    double[] result = null;
    int len1 = kingaku.length;
    for (int t = 0; t < len1; t++) {
      int len2 = (kingaku[t] == null) ? 0 : kingaku[t].length;
      for (int tt = 0; tt < len2; tt++) {
        if (result == null) {
          result = new double[len2];
        }
        result[tt] += kingaku[t][tt];
      }
    }
    return result;
  }

  public CKessanShindanItem getKaribaraiShouhizei(){
      return findItemByItemID(this.ID_SHOHIZEI_KARIBARAI);
  }
  public CKessanShindanItem getKariukeShouhizei(){
      return findItemByItemID(this.ID_SHOHIZEI_KARIUKE);
  }
  public double[] getGenYokin(){
    return sumItemKingaku(new int[]{ID_GENYOKIN});
  }
  public double[] getYurishiFusai() {
      if(this.IsIgyo){
        return getHantenKingaku(sumItemKingaku(new int[]{ID_TANKI_KARIIREKN,1385,ID_CHOKI_KARIIREKN}));
      }
      return getHantenKingaku(sumItemKingaku(new int[]{ID_TANKI_KARIIREKN,1385,ID_CHOKI_KARIIREKN}));
  }
  public double[] getUriagedaka() { return findItemByItemID(ID_URIAGE).getKingakus(); }
  public double[] getHendohi() { return findItemByItemID(ID_HENDOHI).getKingakus(); }
  /**
   * Flipping the sum turns sales minus variable costs positive. For example, if sales are held as
   * -1000 and variable costs as 600, the sum is -400 and the result is 400.
   */
  public double[] getGenkaiRieki() {
    return getHantenKingaku(sumItemKingaku(new int[]{ID_URIAGE,ID_HENDOHI}));
  }
  public double[] getEigyogaiShueki() { return findItemByItemID(ID_EIGYOGAI_SHUEKI).getKingakus(); }
  public double[] getShunyuShokeiForIgyo(){ return getHantenKingaku(sumItemKingaku(new int[]{5010,5011,5012})); }
  public double[] getZairyohiGokeiForIgyo(){
    return sumItemKingaku(new int[]{5030,5040,5050,5055,5060});
  }
  public double[] getItakuhiGokeiForIgyo(){
    return findItemByItemID(5065).getKingakus();
  }
  public CKeisanItem getHendohiRt() {
    if (HendohiRt != null) {
      return HendohiRt;
    }
    HendohiRt = new CKeisanItem("変動比率",getHendohi(),getUriagedaka(),'%');
    return HendohiRt;
  }

  public double[] getKoteihiIncludeEigyogai() {
    if (KoteihiIncludeEigyogai != null) {
      return KoteihiIncludeEigyogai;
    }
    double[] eigyogaiShueki = getEigyogaiShueki();
    double[] eigyogaiHiyo = getEigyogaiHiyo();
    double[] koteihi = getKoteihi();
    // Null inputs contribute nothing, through addKingakus.
    KoteihiIncludeEigyogai = addKingakus(new double[][]{koteihi,calcHanten(eigyogaiShueki),eigyogaiHiyo});
    return KoteihiIncludeEigyogai;
  }

  public CKeisanItem getSonekiBunkitenUriagedaka() {
    if (SonekiBunkitenUriagedaka != null) { return SonekiBunkitenUriagedaka; }
    double[] koteihi = getKoteihi();
    double[] hiritsu = getGenkaiRiekiRt().getVal();
    // Only the first three periods are computed, so the fixed-cost and ratio arrays need at least
    // three entries.
    int len = 3;
    double[] val = new double[len];
    for (int t = 0; t < len; t++) {
      // A zero ratio gives 0 instead of an infinite or NaN break-even point.
      if (hiritsu[t] == 0) {
        val[t] = 0;
      }
      else {
        // For example, fixed costs of 400 over a ratio held as 0.4 give 1000.
        val[t] = Math.round(koteihi[t] / hiritsu[t]);
      }
    }
    SonekiBunkitenUriagedaka = new CKeisanItem("損益分岐点売上高", '千', val);
    return SonekiBunkitenUriagedaka;
  }
  public CKeisanItem getSonekiBunkitenHirt() {
    if (SonekiBunkitenHirt != null) { return SonekiBunkitenHirt; }
    double[] uriage = getUriagedaka();
    double[] bunkitenUriage = getSonekiBunkitenUriagedaka().getVal();

    int len = 3; double[] val = new double[len];
    for (int t = 0; t < len; t++) {
      if (uriage[t] == 0) {
        val[t] = 0;
      } else {
        // The absolute value keeps the ratio positive whatever sign sales are held with. For
        // example, 1000 / -1250 gives 0.8.
        val[t] = Math.abs(bunkitenUriage[t] / uriage[t]);
      }
    }
    SonekiBunkitenHirt = new CKeisanItem("損益分岐点比率", '%', val);

    return SonekiBunkitenHirt;
  }
  public CKeisanItem getKeieiAnzenRt() {
    if (KeieiAnzenRt != null) { return KeieiAnzenRt; }
    double[] uriage = getUriagedaka();
    double[] bunkitenUriage = getSonekiBunkitenUriagedaka().getVal();

    int len = 3; double[] val = new double[len];
    for (int t = 0; t < len; t++) {
      if (uriage[t] == 0) {
        // With no sales, the safety rate is treated as 1 (100%).
        val[t] = 1;
      }
      else {
        // This is the complement of the break-even ratio. For example, a ratio of 0.8 gives 0.2.
        val[t] = 1.0 - Math.abs(bunkitenUriage[t] / uriage[t]);
      }
    }
    KeieiAnzenRt = new CKeisanItem("経営安全率", '%', val);
    return KeieiAnzenRt;
  }
  public CKeisanItem getKeieiYoyuUriagedaka() {
    if (KeieiYoyuUriagedaka != null) { return KeieiYoyuUriagedaka; }
    double[] uriage = getUriagedaka();
    double[] bunkitenUriage = getSonekiBunkitenUriagedaka().getVal();
    int len = 3; double[] val = new double[len];
      for (int t = 0; t < len; t++) {
         // Unlike the ratios, there is no zero guard here, because the value is a plain
         // difference.
         val[t] = uriage[t] - bunkitenUriage[t];
      }

    KeieiYoyuUriagedaka = new CKeisanItem("経営余裕売上高", '千', val);
    return KeieiYoyuUriagedaka;
  }
  public CKeisanItem getKabunushiShihonRiekirt() {
    if (KabunushiShihonRiekirt != null) { return KabunushiShihonRiekirt; }
    KabunushiShihonRiekirt = new CKeisanItem("株主資本利益率",getZeibikigoRieki(),getKabunushiShihon(),'%');
    return KabunushiShihonRiekirt;
  }

  public CKeisanItem getHitoriatariKeijyorieki() {
    if (HitoriatariKeijyorieki != null) { return HitoriatariKeijyorieki; }
    HitoriatariKeijyorieki = new CKeisanItem("1人当たり経常利益",getKeijoRieki(),getJugyoinSu(),'千');
    return HitoriatariKeijyorieki;
  }
    public CKeisanItem getGenkaiRiekiRt() {
      // prepareBunseki runs on every call, before SeisanseiBunseki is read.
      prepareBunseki(); return SeisanseiBunseki[0];
    }


  public double[] getEigyogaiHiyo() { return findItemByItemID(ID_EIGYOGAI_HIYO).getKingakus(); }
  public double[] getKoteihi() { return findItemByItemID(ID_KOTEIHI).getKingakus(); }
  public double[] getJinkenhi() { return findItemByItemID(ID_JINKENHI).getKingakus(); }
  public double[] getGenkaShokyakuhi(){
    if(this.IsIgyo){
      return findItemByItemID(5110).getKingakus();
    }
    return findItemByItemID(5210).getKingakus();
  }
  public double[] getShiharaiRisoku(){ return findItemByItemID(ID_SHIHARAI_RISOKU).getKingakus(); }
  public double[] getUrikakeSaiken() {
      if (this.IsIgyo == true) {
          return findItemByItemID(1015).getKingakus();
      }
      return sumItemKingaku(new int[]{1015,1020});
  }
  public double[] getTanaoroshiShisan() {
    if (this.IsIgyo == true) {
      return sumItemKingaku(new int[]{1030,1035,1040});
    }
    return findItemByItemID(1030).getKingakus();
  }
  public double[] getUketoriRisoku(){
    return findItemByItemID(ID_UKETORI_RISOKU).getKingakus();
  }
  public double[] getKaikakeSaimu() {
    if (this.IsIgyo == true) {
      return getHantenKingaku(sumItemKingaku(new int[]{1310}));
    }
    return getHantenKingaku(sumItemKingaku(new int[]{1305,1310}));
  }
  public double[] getTankiKariirekn() { return findItemByItemID(ID_TANKI_KARIIREKN).getKingakus(); }
  public double[] getChokiKariirekn() {
    if (this.IsIgyo == true) {
      return getHantenKingaku(sumItemKingaku(new int[]{1385,ID_CHOKI_KARIIREKN}));
    }
    return getHantenKingaku(sumItemKingaku(new int[]{1385,ID_CHOKI_KARIIREKN}));
  }
  public double[] getKurinobeShisan() {
    return findItemByItemID(ID_SHISAN_KURINOBE).getKingakus();
  }
  public double[] getKabunushiShihon() {
      if (this.IsIgyo) {
        // This branch derives capital from the flipped net-assets total instead of item 1410.
        return getHantenKingaku(BS_JunshisannoBu);
      }

    return findItemByItemID(1410).getKingakus();
  }

  public double[] getRyudoShisan() { return findItemByItemID(ID_SHISAN_RYUDO).getKingakus(); }

  public double[] getKoteiShisan() {
    return findItemByItemID(ID_SHISAN_KOTEI).getKingakus();

  }
  public double[] getTouzaShisan() {
    if (this.IsIgyo) {
      return sumItemKingaku(new int[]{ID_GENYOKIN, 1015, 1020});
    }
    return sumItemKingaku(new int[]{ID_GENYOKIN, 1015, 1020});
  }
  public double[] getRyudoFusai() { return findItemByItemID(ID_FUSAI_RYUDO).getKingakus(); }
  public double[] getKoteiFusai() { return findItemByItemID(ID_FUSAI_KOTEI).getKingakus(); }
  public double[] getSonotaKoteihi() {
    CKessanShindanItem koteihi =findItemByItemID(ID_KOTEIHI);
    CKessanShindanItem jinken =findItemByItemID(ID_JINKENHI);
    double[] koteihiKingaku = koteihi.Kingakus;
    double[] jinkenKingaku = jinken.Kingakus;
    if (koteihiKingaku == null) {
      return null;
    }
    else if (jinkenKingaku == null) {
      // The item's own array is returned, not a copy, so a caller that writes to it changes the
      // item.
      return koteihiKingaku;
    }
    int len = koteihiKingaku.length;
    double[] hikaku = new double[len];
    for (int t = 0; t < len; t++) {
      // The personnel-cost array must be at least as long as the fixed-cost array.
      hikaku[t] = koteihiKingaku[t] - jinkenKingaku[t];
    }
    return hikaku;
  }
  public static double[] addKingakus(CKessanShindanItem[] items,char taishakubun) {
    double[] result = null;
    for (CKessanShindanItem item : items) {
      if (item.Kingakus != null) {
        int len = item.Kingakus.length;
        for (int t = 0; t < len; t++) {
          if (result == null) {
            result = new double[len];
          }
          result[t] += item.Kingakus[t];
        }
      }
    }
    // Credit-side sums are flipped so that they read as positive amounts. Any other side marker
    // returns the raw sum.
    if (taishakubun == '貸') {
      return getHantenKingaku(result);
    }
    return result;
  }
  /**
   * Profit, liability and net-asset totals are returned flipped, while the asset total below is
   * returned as stored.
   */
  public double[] getEigyoRieki() { return getHantenKingaku(PL_EigyoRieki); }
  public double[] getKeijoRieki() { return getHantenKingaku(PL_KeijoRieki); }
  public double[] getZeibikimaeRieki() { return getHantenKingaku(PL_ZeibikimaeRieki); }
  public double[] getZeibikigoRieki() { return getHantenKingaku(PL_ZeibikigoRieki); }
  public double[] getShisannoBu() { return BS_ShisannoBu; }
  public double[] getFusainoBu() { return getHantenKingaku(BS_FusainoBu); }
  public double[] getJunshisannoBu() { return getHantenKingaku(BS_JunshisannoBu); }
  public double[] getFusaiJunshisannoBu() { return getHantenKingaku(BS_FusaiJunshisannoBu); }

  // Sums the amounts of the items with the given IDs; an unknown ID only dumps a stack trace.
  private double[] sumItemKingaku(int[] itemIDs) {
    // Returns null when none of the found items has amounts.
    double[] result = null;
    for (int itemID : itemIDs) {
      CKessanShindanItem item = findItemByItemID(itemID);
      if (item == null) {
        Thread.dumpStack();
      }
      else if (item.Kingakus != null) {
        int len = item.Kingakus.length;
        if (result == null) {
          result = new double[len];
        }
        for (int t = 0; t < len; t++) {
          result[t] += item.Kingakus[t];
        }
      }
    }
    return result;
  }

  public static String[] getItemGroup() {
    return new String[]{
      "貸借対照表分析_資産の部",
      "貸借対照表分析_負債の部",
      "貸借対照表分析_純資産の部",
      "損益計算書分析",
    };
  }
}
