package AcData;

import CmData.CCmConstant;

import java.io.Serializable;

public class CKessanShindanItems
  implements Serializable
{
  private static String MinusMoji = "-";

  public class CTeiryoBunsekiItems {
    private CBunsekiItems BItems;
    private int TensuGokei;
    private double Saiten = -1.0D;

    private static final String SHUEKIFLOW_3KI = "3期連続黒字";
    private static final String SHUEKIFLOW_2KI = "2期連続黒字";
    private static final String MINUS = "マイナス";
    private static final double OKUYEN = 100000000.0D;
    CTeiryoBunsekiItem[] AnzenseiItems;
    CTeiryoBunsekiItem[] ShuekiseiItems;
    CTeiryoBunsekiItem[] SeichoseiItems;
    CTeiryoBunsekiItem[] HensaiNoryokuItems;
    protected double Mokuhyo = 0.0D;
    protected double UriageSagaku = 0;
    protected double HitsuyoUriage = 0;
    protected boolean IsMokuhyo = false;

    public CTeiryoBunsekiItems(CBunsekiItems bItems) {
      BItems = bItems;
      IsMokuhyo = false;
    }

    public CTeiryoBunsekiItems(CBunsekiItems bItems, double mokuhyo, double uriageSagaku, double hitsuyoUriage) {
      BItems = bItems;
      Mokuhyo = mokuhyo;
      UriageSagaku = uriageSagaku;
      HitsuyoUriage = hitsuyoUriage;
      IsMokuhyo = true;
    }

    public CKessanShindanItems.CTeiryoBunsekiItems.CTeiryoBunsekiItem[] getAnzenseiItems() {
      // Each group is built and scored only on its first call, so TensuGokei gets each group's
      // points once. The total is complete only after all four getters have run.
      if (AnzenseiItems == null) {
        AnzenseiItems = new CKessanShindanItems.CTeiryoBunsekiItems.CTeiryoBunsekiItem[] { 
          new CKessanShindanItems.CTeiryoBunsekiItems.CTeiryoBunsekiItem(10, BItems.getAnzenseiBunseki()[4], 15), 
          new CKessanShindanItems.CTeiryoBunsekiItems.CTeiryoBunsekiItem(11, "ギアリング比率", '%', 10), 
          new CKessanShindanItems.CTeiryoBunsekiItems.CTeiryoBunsekiItem(12, BItems.getAnzenseiBunseki()[3], 5), 
          new CKessanShindanItems.CTeiryoBunsekiItems.CTeiryoBunsekiItem(13, BItems.getAnzenseiBunseki()[0], 5) };

        TensuGokei += calculate(AnzenseiItems);
      }
      return AnzenseiItems;
    }

    public CKessanShindanItems.CTeiryoBunsekiItems.CTeiryoBunsekiItem[] getShuekiseiItems() {
      if (ShuekiseiItems == null) {
        ShuekiseiItems = new CKessanShindanItems.CTeiryoBunsekiItems.CTeiryoBunsekiItem[] { 
          new CKessanShindanItems.CTeiryoBunsekiItems.CTeiryoBunsekiItem(20, BItems.getShuekiseiBunseki()[2], 8), 
          new CKessanShindanItems.CTeiryoBunsekiItems.CTeiryoBunsekiItem(21, BItems.getShuekiseiBunseki()[0], 5), 
          new CKessanShindanItems.CTeiryoBunsekiItems.CTeiryoBunsekiItem(22, "収益フロー", '-', 5) };

        TensuGokei += calculate(ShuekiseiItems);
      }
      return ShuekiseiItems;
    }

    public CKessanShindanItems.CTeiryoBunsekiItems.CTeiryoBunsekiItem[] getSeichoseiItems() {
      if (SeichoseiItems == null) {
        SeichoseiItems = new CKessanShindanItems.CTeiryoBunsekiItems.CTeiryoBunsekiItem[] { 
          new CKessanShindanItems.CTeiryoBunsekiItems.CTeiryoBunsekiItem(30, "経常利益増加率", '%', 5), 
          new CKessanShindanItems.CTeiryoBunsekiItems.CTeiryoBunsekiItem(31, "自己資本額", '億', 12), 
          new CKessanShindanItems.CTeiryoBunsekiItems.CTeiryoBunsekiItem(32, "売上高", '億', 5) };

        TensuGokei += calculate(SeichoseiItems);
      }
      return SeichoseiItems;
    }

    public CKessanShindanItems.CTeiryoBunsekiItems.CTeiryoBunsekiItem[] getHensaiNoryokuItems() {
      if (HensaiNoryokuItems == null) {
        HensaiNoryokuItems = new CKessanShindanItems.CTeiryoBunsekiItems.CTeiryoBunsekiItem[] { 
          new CKessanShindanItems.CTeiryoBunsekiItems.CTeiryoBunsekiItem(40, "債務償還年数", '年', 20), 
          new CKessanShindanItems.CTeiryoBunsekiItems.CTeiryoBunsekiItem(41, "\uff72\uff9d\uff80\uff9a\uff7d\uff84\uff65\uff76\uff8a\uff9e\uff7c\uff6f\uff7c\uff9e\uff65\uff9a\uff7c\uff75", '倍', 15), 
          new CKessanShindanItems.CTeiryoBunsekiItems.CTeiryoBunsekiItem(42, "キャッシュフロー額", '億', 20) };

        TensuGokei += calculate(HensaiNoryokuItems);
      }
      return HensaiNoryokuItems;
    }

    private int calculate(CKessanShindanItems.CTeiryoBunsekiItems.CTeiryoBunsekiItem[] items) {
      int tensuGokei = 0;
      for (int i = 0; i < items.length; i++) {
        CKessanShindanItems.CTeiryoBunsekiItems.CTeiryoBunsekiItem tmp = items[i];
        tmp.calculate();
        tensuGokei += tmp.getTensu();
      }
      return tensuGokei;
    }

    public int getTensuGokei()
    {
      return TensuGokei;
    }

    /**
     * Caches on the first call. If this runs before all four groups are built, the partial total
     * stays cached, because nothing resets Saiten.
     */
    private double getSaiten() {
      if (Saiten < 0.0D) {
        // Scales the point total to a 0-100 score. For example, 86 points gives 86 * 100 / 129 =
        // 66.67, which is shown as "67" and ranks 3.
        Saiten = (TensuGokei * 100.0D / 129.0D);
      }
      return Saiten;
    }

    public String getSaitenFormat() {
      if (Saiten < 0.0D) {
        Saiten = getSaiten();
      }
      return CCmConstant.formatDoubleToString3(Math.round(Saiten), "###0", CKessanShindanItems.MinusMoji, null);
    }

    /**
     * Reads the Saiten field without computing it. Call getSaitenFormat first; otherwise Saiten is
     * still -1 and this returns 7. Lower scores give larger numbers: below 25 gives 7, and 90 or
     * above gives 1.
     */
    public int getKakutsuke() {
      if (Saiten < 25.0D)
        return 7;
      if (Saiten < 40.0D)
        return 6;
      if (Saiten < 50.0D)
        return 5;
      if (Saiten < 65.0D)
        return 4;
      if (Saiten < 80.0D)
        return 3;
      if (Saiten < 90.0D) {
        return 2;
      }
      return 1;
    }

    public class CTeiryoBunsekiItem
    {
      int TeiryoID;
      String Name;
      char Tani;
      double[] Vals;
      int Haiten;
      int Tensu;
      String ResultString = null;
      CBunsekiItems.CBunsekiItem bunsekiItem;

      public int getTeiryoID()
      {
        return TeiryoID;
      }

      public String getName() {
        return Name;
      }

      public char getTani() {
        return Tani;
      }

      /**
       * Builds an item that has no CBunsekiItem. calculate derives its value from the TeiryoID
       * case.
       */
      protected CTeiryoBunsekiItem(int id, String name, char tani, int haiten)
      {
        Vals = new double[3];

        TeiryoID = id;
        Name = name;
        Tani = tani;

        Haiten = haiten;
      }

      /**
       * Builds an item whose value is taken from the CBunsekiItem. calculate scores element 2 of
       * that item's values directly.
       */
      protected CTeiryoBunsekiItem(int id, CBunsekiItems.CBunsekiItem bunsekiItem, int haiten) {
        Vals = new double[3];

        TeiryoID = id;
        Name = bunsekiItem.Name;
        Tani = bunsekiItem.Tani;

        Haiten = haiten;

        this.bunsekiItem = bunsekiItem;
      }

      /**
       * Only element 2 of Vals is ever written, scored or returned by getVal.
       */
      protected void calculate() {
        if (bunsekiItem != null) {
          setTensu(bunsekiItem.getVal()[2]);
        } else {
          double[] keijoRiekis = getKeijoRieki();
          double yurishiFusai = getYurishiFusai()[2];
          switch (TeiryoID) {
          case 22:
            // "3期連続黒字" needs all three elements positive. "2期連続黒字" needs only the last two.
            // Otherwise ResultString stays null and the item scores 0.
            if ((keijoRiekis[0] > 0.0D) && 
              (keijoRiekis[1] > 0.0D) && 
              (keijoRiekis[2] > 0.0D))
              ResultString = "3期連続黒字";
            else if ((keijoRiekis[1] > 0.0D) && (keijoRiekis[2] > 0.0D)) {
              ResultString = "2期連続黒字";
            }
            break;
          case 30:
            if (IsMokuhyo) {
              // The divisor is the absolute value, so the sign follows the change itself. For
              // example, a profit going from -100 to 50 gives (50 + 100) / 100 = 1.5, not -1.5. A
              // zero base gives 0.
              double div = Math.abs(keijoRiekis[2]);

              if (div == 0.0D)
                Vals[2] = 0.0D;
              else
                Vals[2] = ((Mokuhyo - keijoRiekis[2]) / div);
            }
            else {
              double div = Math.abs(keijoRiekis[1]);

              if (div == 0.0D)
                Vals[2] = 0.0D;
              else {
                Vals[2] = ((keijoRiekis[2] - keijoRiekis[1]) / div);
              }
            }
            break;
          case 31:
            // Dividing by 100000000 puts the value in 億 units to match the setTensu thresholds.
            // For example, 350,000,000 gives 3.5, which scores 3. Mokuhyo is 0 unless the
            // four-argument constructor set it.
            Vals[2] = ((getJunshisannoBu()[2] + Mokuhyo) / 100000000.0D);
            break;
          case 32:
            if (IsMokuhyo)
              Vals[2] = (HitsuyoUriage / 100000000.0D);
            else
              Vals[2] = (getUriagedaka()[2] / 100000000.0D);
            break;
          case 41:
            double[] ebitda = addKingakus(new double[][] { getEigyoRieki(), getUketoriRisoku() });

            if (IsMokuhyo) {
              ebitda[2] = (ebitda[2] + Mokuhyo - getKeijoRieki()[2]);
            }

            // A negative ebitda forces the value to 0. Otherwise the value comes from element 4 of
            // the Shuekisei analysis, not from ebitda.
            if (ebitda[2] < 0.0D) {
              Vals[2] = 0.0D;
            } else {
              CBunsekiItems.CBunsekiItem shurishiFusai = BItems.getShuekiseiBunseki()[4];
              Vals[2] = shurishiFusai.getVal()[2];
            }
            break;
          case 40:
            // Zero debt gives 0 years. That falls in the under-1 band and scores 20, unless sales
            // are zero outside Mokuhyo mode.
            if (yurishiFusai == 0.0D) {
              Vals[2] = 0.0D;
            } else {
              double[] plusKeijoRieki = null;
              if (IsMokuhyo)
                plusKeijoRieki = addKingakus(new double[][] { { 0.0D, 0.0D, Mokuhyo }, 
                  getGenkaShokyakuhi() });
              else {
                plusKeijoRieki = addKingakus(new double[][] { keijoRiekis, 
                  getGenkaShokyakuhi() });
              }
              if (plusKeijoRieki[2] < 0.0D) {
                ResultString = "マイナス";
                // Double.MIN_VALUE is the smallest positive double, not a negative number.
                // setTensu matches it with == before any range test, because otherwise it would
                // pass "val < 1.0" and score the maximum.
                Vals[2] = Double.MIN_VALUE;
              } else if (plusKeijoRieki[2] == 0.0D) {
                ResultString = "マイナス";
                Vals[2] = Double.MIN_VALUE;
              } else {
                // For example, debt 300 over profit plus depreciation 100 gives 3.0 years. That is
                // not under 3, so it scores 14.
                Vals[2] = (yurishiFusai / plusKeijoRieki[2]);
              }
            }
            break;
          case 11:
            if (yurishiFusai == 0.0D) {
              Vals[2] = 0.0D;
            } else {
              // A negative balance is marked "債務超過" and uses the MIN_VALUE marker, so it scores 0.
              // A zero balance gives 0, which scores the full 10.
              double zandaka = getJunshisannoBu()[2] + Mokuhyo;
              if (zandaka < 0.0D) {
                ResultString = "債務超過";
                Vals[2] = Double.MIN_VALUE;
              } else if (zandaka == 0.0D) {
                Vals[2] = 0.0D;
              } else {
                Vals[2] = (yurishiFusai / zandaka);
              }
            }
            break;
          case 42:
            double[] flow = null;
            if (IsMokuhyo) {
              double[] eigyoRieki = { 0.0D, 0.0D, Mokuhyo };
              flow = addKingakus(new double[][] { eigyoRieki, 
                getGenkaShokyakuhi() });
            }
            else {
              flow = addKingakus(new double[][] { getEigyoRieki(), 
                getGenkaShokyakuhi() });
            }
            // On a negative flow, only ResultString is set and Vals[2] keeps its earlier value.
            // setTensu checks ResultString first, so the item scores 0 regardless.
            if (flow[2] < 0.0D)
              ResultString = "マイナス";
            else {
              Vals[2] = (flow[2] / 100000000.0D);
            }
          }
          setTensu(Vals[2]);
        }
      }

      /**
       * Bands are half-open: each value below a bound gets that band's points. IDs without a case
       * keep the existing Tensu, which starts at 0.
       */
      private void setTensu(double val)
      {
        double[] uriageDaka = getUriagedaka();
        double[] rs = getShiharaiRisoku();
        switch (TeiryoID) {
        // When no interest was paid, the full 15 is given whatever the value. Outside Mokuhyo
        // mode, zero sales override even that and give 0.
        case 41:
          if ((!IsMokuhyo) && (uriageDaka[2] == 0.0D))
            Tensu = 0;
          else if (rs[2] == 0.0D)
            Tensu = 15;
          else if (val < 1.0D)
            Tensu = 0;
          else if (val < 1.25D)
            Tensu = 2;
          else if (val < 1.5D)
            Tensu = 3;
          else if (val < 1.75D)
            Tensu = 4;
          else if (val < 2.0D)
            Tensu = 6;
          else if (val < 2.5D)
            Tensu = 7;
          else if (val < 3.0D)
            Tensu = 8;
          else if (val < 4.0D)
            Tensu = 10;
          else if (val < 5.0D)
            Tensu = 12;
          else
            Tensu = 15;
          break;
        case 40:
          // Zero sales outside Mokuhyo mode give 0 before the value is looked at. The MIN_VALUE
          // marker must be tested before the "< 1.0" band.
          if ((!IsMokuhyo) && (uriageDaka[2] == 0.0D))
            Tensu = 0;
          else if (val == Double.MIN_VALUE)
            Tensu = 0;
          else if (val < 1.0D)
            Tensu = 20;
          else if (val < 3.0D)
            Tensu = 17;
          else if (val < 5.0D)
            Tensu = 14;
          else if (val < 7.0D)
            Tensu = 11;
          else if (val < 9.0D)
            Tensu = 8;
          else if (val < 12.0D)
            Tensu = 5;
          else if (val < 15.0D)
            Tensu = 3;
          else if (val < 20.0D)
            Tensu = 2;
          else
            Tensu = 1;
          break;
        case 20:
          if (val < 0.0D)
            Tensu = 0;
          else if (val < 0.01D)
            Tensu = 1;
          else if (val < 0.02D)
            Tensu = 2;
          else if (val < 0.03D)
            Tensu = 4;
          else if (val < 0.04D)
            Tensu = 6;
          else
            Tensu = 8;
          break;
        // For example, a growth of 0.2 is not under 0.2, so it scores 4.
        case 30:
          if (val == Double.MAX_VALUE)
            Tensu = 0;
          else if (val < 0.05D)
            Tensu = 0;
          else if (val < 0.1D)
            Tensu = 1;
          else if (val < 0.15D)
            Tensu = 2;
          else if (val < 0.2D)
            Tensu = 3;
          else if (val < 0.3D)
            Tensu = 4;
          else
            Tensu = 5;
          break;
        case 21:
          if (val < 0.0D)
            Tensu = 0;
          else if (val < 0.01D)
            Tensu = 1;
          else if (val < 0.03D)
            Tensu = 3;
          else
            Tensu = 5;
          break;
        case 22:
          if (ResultString == null)
            Tensu = 0;
          else if (ResultString.equals("3期連続黒字"))
            Tensu = 5;
          else if (ResultString.equals("2期連続黒字"))
            Tensu = 3;
          else
            Tensu = 0;
          break;
        case 31:
          if (val < 0.0D)
            Tensu = 0;
          else if (val < 1.0D)
            Tensu = 1;
          else if (val < 3.0D)
            Tensu = 2;
          else if (val < 4.0D)
            Tensu = 3;
          else if (val < 7.0D)
            Tensu = 4;
          else if (val < 10.0D)
            Tensu = 5;
          else if (val < 30.0D)
            Tensu = 6;
          else if (val < 50.0D)
            Tensu = 7;
          else if (val < 70.0D)
            Tensu = 8;
          else if (val < 100.0D)
            Tensu = 9;
          else
            Tensu = 12;
          break;
        case 32:
          if (val < 1.0D)
            Tensu = 0;
          else if (val < 5.0D)
            Tensu = 1;
          else if (val < 10.0D)
            Tensu = 2;
          else if (val < 30.0D)
            Tensu = 3;
          else
            Tensu = 5;
          break;
        case 11:
          // Both marker values are tested before the ranges. The top band is inclusive: exactly
          // 2.5 still scores 2.
          if (val == Double.MIN_VALUE)
            Tensu = 0;
          else if (val == Double.MAX_VALUE)
            Tensu = 0;
          else if (val < 0.5D)
            Tensu = 10;
          else if (val < 1.0D)
            Tensu = 8;
          else if (val < 1.5D)
            Tensu = 6;
          else if (val < 2.0D)
            Tensu = 4;
          else if (val <= 2.5D)
            Tensu = 2;
          else
            Tensu = 0;
          break;
        case 12:
          if (val < 60.0D)
            Tensu = 5;
          else if (val < 0.8D)
            Tensu = 3;
          else if (val < 1.0D)
            Tensu = 1;
          else
            Tensu = 0;
          break;
        case 10:
          if (val < 0.15D)
            Tensu = 0;
          else if (val < 0.2D)
            Tensu = 1;
          else if (val < 0.25D)
            Tensu = 3;
          else if (val < 0.3D)
            Tensu = 5;
          else if (val < 0.35D)
            Tensu = 7;
          else if (val < 0.4D)
            Tensu = 9;
          else if (val < 0.5D)
            Tensu = 11;
          else if (val < 0.6D)
            Tensu = 14;
          else
            Tensu = 15;
          break;
        case 13:
          if (val < 1.0D)
            Tensu = 0;
          else if (val < 1.2D)
            Tensu = 1;
          else if (val < 1.4D)
            Tensu = 2;
          else if (val < 1.6D)
            Tensu = 3;
          else
            Tensu = 5;
          break;
        case 42:
          // A negative flow is recognized by its ResultString, not by its value.
          if ((ResultString != null) && (ResultString.equals("マイナス")))
            Tensu = 0;
          else if (val < 0.0D)
            Tensu = 0;
          else if (val < 1.0D)
            Tensu = 2;
          else if (val < 3.0D)
            Tensu = 4;
          else if (val < 5.0D)
            Tensu = 6;
          else if (val < 7.0D)
            Tensu = 8;
          else if (val < 10.0D)
            Tensu = 10;
          else if (val < 30.0D)
            Tensu = 12;
          else if (val < 50.0D)
            Tensu = 14;
          else if (val < 70.0D)
            Tensu = 16;
          else if (val < 100.0D)
            Tensu = 18;
          else {
            Tensu = 20;
          }
        }
      }

      public int getHaiten()
      {
        return Haiten;
      }

      public int getTensu() {
        return Tensu;
      }

      public double getVal() {
        if (bunsekiItem != null)
          return bunsekiItem.getVal()[2];
        return Vals[2];
      }

      /**
       * Text set by calculate replaces the number. Otherwise the value is formatted with the
       * item's unit character.
       */
      public String getValFormat()
      {
        if (ResultString != null)
          return ResultString;
        double val = getVal();
        return CKessanShindanItems.format(Tani, val, true);
      }

      public String getValFormat(boolean bFormat)
      {
        if (ResultString != null)
          return ResultString;
        double val = getVal();
        return CKessanShindanItems.format(Tani, val, bFormat);
      }
    }
  }
}
