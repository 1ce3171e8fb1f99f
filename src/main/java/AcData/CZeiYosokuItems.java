/*
 * Builds a fixed table of thirteen forecast line items, sorts monthly actual records into them,
 * and derives forecasts and adjustments with running subtotals. furiwake attaches each item's
 * attribute group through setup, fills the actuals, derives margin and ratio rows, and rolls each
 * item into the next higher item whose group contains it. The four condition-list getters cache
 * their result on first call. The single-condition getters pick either the condition set by the
 * caller or the first cached entry, and calcYosoku feeds those into the items. calcYosoku and
 * calcChousei repeat the same upward roll-up for forecasts and adjustments, while the rate helpers
 * turn sales and margin totals into percentages.
 */
package AcData;

import CmData.CAcException;
import CmData.CRefArray;
import CmData.IRefTables;

import java.text.DecimalFormat;
import java.util.Vector;

public class CZeiYosokuItems
{
  /**
   * Always thirteen entries from getZeiYosokuItems, with item ID n at index n-1; the fixed-index
   * getters and the ID switches below rely on this order.
   */
  public CZeiYosokuItem[] m_items;
  /**
   * Selects which label set getZeiYosokuItems uses; IDs, codes and sides are the same in both
   * sets.
   */
  public boolean m_isKojin;
  private int m_tsukisuKon; // 当期の月数
  private int m_tsukisuZen; // 前期の月数
  /**
   * Conditions chosen through the setters; while null, the matching getter falls back to the first
   * entry of the cached list.
   */
  private CZeiYosokuItem.CYosokuJoken m_uriageYosokuJoken = null;
  private CZeiYosokuItem.CYosokuJoken m_genkairiekiYosokuJoken = null;
  private CZeiYosokuItem.CYosokuJoken m_jinkenhiYosokuJoken = null;
  private CZeiYosokuItem.CYosokuJoken m_ippankanrihiYosokuJoken = null;
  /**
   * Lists filled by the get...YosokuJokens methods on their first call; later calls return them
   * unchanged whatever month is passed, and nothing in this class resets them.
   */
  private CZeiYosokuItem.CYosokuJoken[] m_uriageYosokuJokens = null;
  private CZeiYosokuItem.CYosokuJoken[] m_genkairiekiYosokuJokens = null;
  private CZeiYosokuItem.CYosokuJoken[] m_jinkenhiYosokuJokens = null;
  private CZeiYosokuItem.CYosokuJoken[] m_ippankanrihiYosokuJokens = null;
		
  //---------------------------------------------------------------------
  private CZeiYosokuItems(int tsukisuKon, int tsukisuZen)
  {
    m_tsukisuKon = tsukisuKon;
    m_tsukisuZen = tsukisuZen;
  }

  //--------------------------------------------------------------------------
  public static CZeiYosokuItems create(boolean isKojin, 
    int tsukisuKon, int tsukisuZen)
  {
    // getZeiYosokuItems builds new item objects on each call, so separate instances never share
    // items.
    CZeiYosokuItems items = new CZeiYosokuItems(tsukisuKon, tsukisuZen);
    items.m_isKojin = isKojin;
    items.m_items = getZeiYosokuItems(isKojin);
    return items;
  }

  /**
   * Fixed indices follow the table order: 0 is ID 1, 1 is ID 2, 4 is ID 5, 5 is ID 6 and 12 is ID
   * 13.
   */
  public CZeiYosokuItem getUriageItem()
  {
    return m_items[0];
  }
  public CZeiYosokuItem getHendouhiItem()
  {
    return m_items[1];
  }
  public CZeiYosokuItem getJinkenhiItem()
  {
    return m_items[4];
  }
  public CZeiYosokuItem getIppanKanrihiItem()
  {
    return m_items[5];
  }
  public CZeiYosokuItem getToukiriekiItem()
  {
    return m_items[12];
  }

  /**-------------------------------------------------------------------
   * 売上高の予測条件一覧
   * @return
   */
  public CZeiYosokuItem.CYosokuJoken[] getUriageYosokuJokens(int tsuki)
  {
    // Because of this cache, tsuki only matters on the first call.
    if (m_uriageYosokuJokens != null)
      return m_uriageYosokuJokens;
    CZeiYosokuItem.CYosokuJoken[] joken = CZeiYosokuItem.getYosokuJokens(1);
    m_uriageYosokuJokens = 
      m_items[0].getYosokuJokens(joken, tsuki, 0, m_tsukisuKon, m_tsukisuZen);
    return m_uriageYosokuJokens;
  }
  /**-------------------------------------------------------------------
   * 限界利益の予測条件一覧
   * @return
   */
  public CZeiYosokuItem.CYosokuJoken[] getGenkairiekiYosokuJokens(int tsuki)
  {
    if (m_genkairiekiYosokuJokens != null)
      return m_genkairiekiYosokuJokens;
    CZeiYosokuItem.CYosokuJoken[] joken = 
      CZeiYosokuItem.getYosokuJokens(16);
    // The actual margin rate in percent up to month tsuki is handed to the margin item; the other
    // three lists pass 0 in this position.
    double rt = getGenkairiekiritsuJisseki(0, tsuki);
    m_genkairiekiYosokuJokens = 
      m_items[2].getYosokuJokens(joken, tsuki, rt, m_tsukisuKon, m_tsukisuZen);
    return m_genkairiekiYosokuJokens;
  }
  /**-------------------------------------------------------------------
   * 人件費の予測条件一覧
   * @return
   */
  public CZeiYosokuItem.CYosokuJoken[] getJinkeihiYosokuJokens(int tsuki)
  {
    if (m_jinkenhiYosokuJokens != null)
      return m_jinkenhiYosokuJokens;
    CZeiYosokuItem.CYosokuJoken[] joken = CZeiYosokuItem.getYosokuJokens(256);
    m_jinkenhiYosokuJokens = 
      m_items[4].getYosokuJokens(joken, tsuki, 0, m_tsukisuKon, m_tsukisuZen);
    return m_jinkenhiYosokuJokens;
  }
  /**---------------------------------------------------------------------
   * 一般管理費の予測条件一覧
   * @return
   */
  public CZeiYosokuItem.CYosokuJoken[] getIppankanrihiYosokuJokens(int tsuki)
  {
    if (m_ippankanrihiYosokuJokens != null)
      return m_ippankanrihiYosokuJokens;
    CZeiYosokuItem.CYosokuJoken[] joken = 
      CZeiYosokuItem.getYosokuJokens(4096);
    m_ippankanrihiYosokuJokens = 
      m_items[5].getYosokuJokens(joken, tsuki, 0, m_tsukisuKon, m_tsukisuZen);
    return m_ippankanrihiYosokuJokens;
  }

  /**-------------------------------------------------------------------
   * 以下は、各項目の予測条件を設定、取得するメソッド
   *（４項目：直接設定される。それ以外は求められる。）
   */
  public void setUriageYosokuJoken(CZeiYosokuItem.CYosokuJoken joken)
  {
    m_uriageYosokuJoken = joken;
  }
  public void setGenkairiekiYosokuJoken(CZeiYosokuItem.CYosokuJoken joken)
  {
    m_genkairiekiYosokuJoken = joken;
  }
  public void setJinkeihiYosokuJoken(CZeiYosokuItem.CYosokuJoken joken)
  {
    m_jinkenhiYosokuJoken = joken;
  }
  public void setIppankanrihYosokuJoken(CZeiYosokuItem.CYosokuJoken joken)
  {
    m_ippankanrihiYosokuJoken = joken;
  }

  /**
   * When no condition was set, getUriageYosokuJokens must already have run, or
   * m_uriageYosokuJokens is null and indexing it throws NullPointerException; an empty list would
   * throw ArrayIndexOutOfBoundsException.
   */
  public CZeiYosokuItem.CYosokuJoken getUriageYosokuJoken()
  {
    return (m_uriageYosokuJoken == null) ? m_uriageYosokuJokens[0] : m_uriageYosokuJoken;
  }
  /**
   * Same fallback and precondition as getUriageYosokuJoken, using the margin list.
   */
  public CZeiYosokuItem.CYosokuJoken getGenkairiekiYosokuJoken()
  {
    return (m_genkairiekiYosokuJoken == null) ? m_genkairiekiYosokuJokens[0] : m_genkairiekiYosokuJoken;
  }
  /**
   * Same fallback and precondition as getUriageYosokuJoken, using the personnel list.
   */
  public CZeiYosokuItem.CYosokuJoken getJinkeihiYosokuJoken()
  {
    return (m_jinkenhiYosokuJoken == null) ? m_jinkenhiYosokuJokens[0] : m_jinkenhiYosokuJoken;
  }
  /**
   * Same fallback and precondition as getUriageYosokuJoken, using the overhead list.
   */
  public CZeiYosokuItem.CYosokuJoken getIppankanrihiYosokuJoken()
  {
    return 
      (m_ippankanrihiYosokuJoken == null) ? m_ippankanrihiYosokuJokens[0] : m_ippankanrihiYosokuJoken;
  }

  //----------------------------------------------------------------------
  public void calcYosoku(int tsuki)
  {
    // Each of these four getters needs its list built or a condition set, so the list getters or
    // setters must be called before calcYosoku.
    m_items[0].m_yosokuJoken = getUriageYosokuJoken();
    m_items[2].m_yosokuJoken = getGenkairiekiYosokuJoken();
    m_items[4].m_yosokuJoken = getJinkeihiYosokuJoken();
    m_items[5].m_yosokuJoken = getIppankanrihiYosokuJoken();
    int cnt = m_items.length;
    int i, j, k;
    long nLongZeiYoku; 
    int l_itemidx;
    // Index order matters: sales at index 0 is forecast in the default branch before the margin
    // case at index 2 reads that forecast.
    for (i = 0; i < cnt; i++)
    {
      CZeiYosokuItem item = m_items[i];
      switch (item.m_ID)
      {
      // Variable cost and the ratio are not forecast on their own; both are derived when the
      // margin item (ID 3) is handled.
      case 2: // 変動費
      case 4: // （限界利益率）
        break;
      case 3: // 限界利益
        if (item.m_yosokuJoken != null && item.m_yosokuJoken.isGenkairieki())
        {
          CZeiYosokuItem uriage = getUriageItem();
          double genkairi_rt = getGenkairiekiritsuJisseki(0, tsuki);
          // The rate comes back in percent, so dividing by 100 gives a fraction: 30.0 becomes
          // 0.30, and a sales forecast of 1,000,000 gives 300,000, the long cast dropping any
          // fraction.
          genkairi_rt = genkairi_rt / 100;
          // Only months after tsuki up to the current period's month count are written here;
          // earlier months are left as they are.
          for (j = tsuki + 1; j <= m_tsukisuKon; j++)
          {
            nLongZeiYoku = uriage.m_yosokuRec.getYosoku(j);
            item.m_yosokuRec.setYosoku(j, (long)(nLongZeiYoku * genkairi_rt));
          }
        }
        else
          item.calcYosoku(tsuki, m_tsukisuKon, m_tsukisuZen);
        // Variable cost forecast is margin minus sales, the inverse of the actuals in furiwake
        // where margin is sales plus variable cost.
        m_items[1].m_yosokuRec.setYosoku(item.m_yosokuRec);
        m_items[1].m_yosokuRec.subYosoku(m_items[0].m_yosokuRec);
        // Ratio forecast is margin * 10000 / sales, the same scaling as the actual ratio built in
        // furiwake.
        m_items[3].m_yosokuRec.setYosoku(item.m_yosokuRec);
        m_items[3].m_yosokuRec.mulYosoku(10000.0);
        m_items[3].m_yosokuRec.divYosoku(m_items[0].m_yosokuRec);
        break;
      // These subtotals are zeroed so the roll-up below rebuilds them only from the items added
      // into them.
      case 7:  // 営業損益=0
      case 10: // 経常損益=0
      case 13: // 税引前当期利益=0
        item.clearYosoku();
        break;
      default:
        item.calcYosoku(tsuki, m_tsukisuKon, m_tsukisuZen);
        break;
      }
    }
    // 各項目の予測を、基本属性を含む上位の項目へ加算していく
    for (j = 0; j < cnt; j++)
    {
      CZeiYosokuItem item10 = m_items[j];
      if (item10.m_kihonZokusei == null) continue;
      k = -1;
      for (l_itemidx = j+1; l_itemidx < cnt; l_itemidx++)
      {
        // 人件費は一般管理費に合算させない。
        if (item10.m_ID == 5
         && m_items[l_itemidx].m_ID == 6)
          continue;
        if (m_items[l_itemidx].m_kihonZokusei != null 
          && m_items[l_itemidx].m_kihonZokusei.includes(item10.m_kihonZokusei))
        {
          k = l_itemidx;
          break;
        }
      }
      // An item with no including later item is added nowhere.
      if (k != -1)
      {
        m_items[k].m_yosokuRec.addYosoku(item10.m_yosokuRec);
      }
    }
  }

  //-------------------------------------------------------
  public void calcChousei()
  {
    int l_itemidx;
    int j, k, cnt;
    long launCDPre, launCDThi;
    
    // Variable cost adjustment is margin adjustment minus sales adjustment, mirroring the forecast
    // derivation in calcYosoku.
    launCDPre = m_items[0].m_yosokuRec.getChosei();
    launCDThi = m_items[2].m_yosokuRec.getChosei();
    m_items[1].m_yosokuRec.setChosei(launCDThi - launCDPre);
    cnt = m_items.length;
    // Subtotal adjustments are reset before the roll-up adds into them, so calling calcChousei
    // again does not double count.
    for (j = 0; j < cnt; j++)
    {
      CZeiYosokuItem item = m_items[j];
      switch (item.m_ID)
      {
      case 7: // 営業損益
      case 10: // 経常損益
      case 13: // 税引前当期利益
        item.m_yosokuRec.setChosei(0);
        break;
      }
    }
    // Same upward roll-up as calcYosoku, applied to adjustment amounts; personnel (ID 5) again
    // skips the overhead item (ID 6).
    for (j = 0; j < cnt; j++)
    {
      CZeiYosokuItem item10 = m_items[j];
      if (item10.m_kihonZokusei == null) continue;
      k = -1;
      for (l_itemidx = j+1; l_itemidx < cnt; l_itemidx++)
      {
        // 人件費の調整は一般管理費に合算させない。
        if (item10.m_ID == 5
         && m_items[l_itemidx].m_ID == 6)
          continue;
        if (m_items[l_itemidx].m_kihonZokusei != null 
          && m_items[l_itemidx].m_kihonZokusei.includes(item10.m_kihonZokusei))
        {
          k = l_itemidx;
          break;
        }
      }
      if (k != -1)
      {
        m_items[k].m_yosokuRec.addChosei(item10.m_yosokuRec.getChosei());
      }
    }
  }

  //-------------------------------------------------------
  public static String GenkairiekirisuString(double val)
  {
    // Two decimals, no grouping, e.g. 33.333 gives "33.33".
    DecimalFormat fmt = new DecimalFormat("##0.00");
    return fmt.format(val);
  }
  
  //-------------------------------------------------------
  public static String hendourisuString(double val)
  {
    // One decimal with thousands grouping, e.g. 1234.56 gives "1,234.6".
    DecimalFormat fmt = new DecimalFormat("#,##0.0");
    return fmt.format(val);
  }
  
  // ---------------------------------------------------------
  public static String kingakuString(long val)
  {
    // Whole amounts with thousands grouping, e.g. 1234567 gives "1,234,567".
    DecimalFormat fmt = new DecimalFormat("###,###,##0");
    return fmt.format(val);
  }

  /**------------------------------------------
   * 限界利益率の実績を算出する。
   * @param kishuZentsukiTsuki
   * @param kitsuuTsuki
   * @return
   */
  public double getGenkairiekiritsuJisseki(int kishuZentsukiTsuki, int kitsuuTsuki)
  {
    double dbl = 0;
    long uriage_CD = 0, genkairi_CD = 0;

    uriage_CD = m_items[0].m_jissekiRec.getRuiseki(kishuZentsukiTsuki, kitsuuTsuki);
    genkairi_CD = m_items[2].m_jissekiRec.getRuiseki(kishuZentsukiTsuki, kitsuuTsuki);
    // Returns 0 when either cumulative total is 0, avoiding division by zero; e.g. margin 300 over
    // sales 1000 gives 30.0.
    if (uriage_CD != 0 && genkairi_CD != 0)
      dbl = genkairi_CD * 100D / uriage_CD;
    return dbl;
  }
  /**-------------------------------------------------------------
  * 限界利益率の実績と予測を算出する。
  * @param kitsuuTsuki
  * @param isJisseki
  * @param isYosoku
  * @param isChousei
  * @return
  */
  public double getGenkairiekiritsuYosoku(int kitsuuTsuki, boolean isJisseki, boolean isYosoku, boolean isChousei)
  {
    double dbl = 0;
    long lngUriage_CD = 0, lngGenkairi_CD = 0;

    // Each flag adds one source to both totals: actuals cumulated from month 0 to kitsuuTsuki, the
    // forecast total, and the adjustment; e.g. actual sales 1000 plus forecast 500 against margin
    // 300 plus 150 gives 30.0.
    if (isJisseki)
    {
      lngUriage_CD += m_items[0].m_jissekiRec.getRuiseki(0, kitsuuTsuki);
      lngGenkairi_CD += m_items[2].m_jissekiRec.getRuiseki(0, kitsuuTsuki);
    }
    if (isYosoku)
    {
      lngUriage_CD += m_items[0].m_yosokuRec.getYosokuGoukei();
      lngGenkairi_CD += m_items[2].m_yosokuRec.getYosokuGoukei();
    }
    if (isChousei)
    {
      lngUriage_CD += m_items[0].m_yosokuRec.getChosei();
      lngGenkairi_CD += m_items[2].m_yosokuRec.getChosei();
    }
    // Zero in either sum yields 0 rather than a division.
    if (lngUriage_CD != 0 && lngGenkairi_CD != 0)
    {
      dbl = lngGenkairi_CD * 100D / lngUriage_CD;
    }
    return dbl;
  }

  /**-----------------------------------------------
   * 限界利益率の月次実績を算出する。
   * @param kishuZentsukiTsuki
   * @param tsuki
   * @return
   */
  public double getGenkairiekiritsuTsukiJisseki(int kishuZentsukiTsuki, int tsuki)
  {
    double dbl = 0;
    long uriage_CD = 0, genkairi_CD = 0;

    // Uses one month's amount instead of the cumulative total taken by getGenkairiekiritsuJisseki.
    uriage_CD = m_items[0].m_jissekiRec.getKingaku(kishuZentsukiTsuki, tsuki);
    genkairi_CD = m_items[2].m_jissekiRec.getKingaku(kishuZentsukiTsuki, tsuki);
    if (uriage_CD != 0 && genkairi_CD != 0)
      dbl = genkairi_CD * 100D / uriage_CD;
    return dbl;
  }

  /**-----------------------------------------------
   * 限界利益率の月次予測を算出する。
   * @param tsuki
   * @return
   */
  public double getGenkairiekiritsuTsukiYosoku(int tsuki)
  {
    double dbl = 0;
    long uriage_CD = 0, genkairi_CD = 0;

    // Compares a single forecast month of sales and margin; 0 when either is 0.
    uriage_CD = m_items[0].m_yosokuRec.getYosoku(tsuki);
    genkairi_CD = m_items[2].m_yosokuRec.getYosoku(tsuki);
    if (uriage_CD != 0 && genkairi_CD != 0)
      dbl = genkairi_CD * 100D / uriage_CD;
    return dbl;
  }
  
  //----------------------------------------------------------------------
  private static CZeiYosokuItem[] getZeiYosokuItems(boolean isKojin)
  {
    // Both tables hold the same IDs, flags, codes and sides, and only the labels of IDs 11 to 13
    // differ; code -1 is given only to the margin and ratio rows.
    if (isKojin)
    {
      return new CZeiYosokuItem[]
      {
      new CZeiYosokuItem(1, 'E', "売上高", 
        6625, '貸'),
      new CZeiYosokuItem(2, ' ', "変動費", 
        6630, '借'),
      new CZeiYosokuItem(3, 'E', "限界利益", 
        -1, '貸'),
      new CZeiYosokuItem(4, ' ', "（限界利益率）", 
        -1, '貸'),
      new CZeiYosokuItem(5, 'E', "人件費", 
        6645, '借'),
      new CZeiYosokuItem(6, 'E', "一般管理費", 
        6640, '借'),
      new CZeiYosokuItem(7, ' ', "営業損益", 
        6600, '貸'),
      new CZeiYosokuItem(8, 'E', "営業外収益", 
        6720, '貸'),
      new CZeiYosokuItem(9, 'E', "営業外費用", 
        6740, '借'),
      new CZeiYosokuItem(10, ' ', "経常損益", 
        6500, '貸'),
      new CZeiYosokuItem(11, 'E', "繰戻額等", 
        7100, '貸'),
      new CZeiYosokuItem(12, 'E', "繰入額等", 
        7200, '借'),
      new CZeiYosokuItem(13, ' ', "控除前所得", 
        6000, '貸')
      };
    }
    return new CZeiYosokuItem[]
    {
      new CZeiYosokuItem(1, 'E', "売上高", 
        6625, '貸'),
      new CZeiYosokuItem(2, ' ', "変動費", 
        6630, '借'),
      new CZeiYosokuItem(3, 'E', "限界利益", 
        -1, '貸'),
      new CZeiYosokuItem(4, ' ', "（限界利益率）", 
        -1, '貸'),
      new CZeiYosokuItem(5, 'E', "人件費", 
        6645, '借'),
      new CZeiYosokuItem(6, 'E', "一般管理費", 
        6640, '借'),
      new CZeiYosokuItem(7, ' ', "営業損益", 
        6600, '貸'),
      new CZeiYosokuItem(8, 'E', "営業外収益", 
        6720, '貸'),
      new CZeiYosokuItem(9, 'E', "営業外費用", 
        6740, '借'),
      new CZeiYosokuItem(10, ' ', "経常損益", 
        6500, '貸'),
      new CZeiYosokuItem(11, 'E', "特別利益", 
        7100, '貸'),
      new CZeiYosokuItem(12, 'E', "特別損失", 
        7200, '借'),
      new CZeiYosokuItem(13, ' ', "税引前当期純利益", 
        6000, '貸')
    };
  }

  /**------------------------------------------------------
   * 各項目に基本属性項目を設定する。
   * @param kihonZokuseiItems
   */
  private void setup(CKihonZokuseiItems kihonZokuseiItems)
  {
    // Called from furiwake before any record is distributed, so every item has its attribute entry
    // looked up in the shared table first.
    int itemcnt = m_items.length;
    for (int i = 0; i < itemcnt; i++)
      m_items[i].setup(kihonZokuseiItems);
  }

  /**------------------------------------------------------
   * 実績を、基本属性項目にふりわける。
   * @param jissekiRecs
   * @param jinkenhiKamokuIDs
   * @param refTables
   * @param aKishuZendai
   * @throws CAcException
   */
  public void furiwake(java.util.Vector jissekiRecs, 
    String[] jinkenhiKamokuIDs,
    IRefTables refTables, int aKishuZendai) throws CAcException
  {
    int j, cnt, i;
    int kamoku_grp_id;
    CTsukibetsuJissekiRec jiss;
    CZeiYosokuItem zeiyoku_itemi;
    CZeiYosokuItem hendouhiItem;
    CZeiYosokuItem jinkenhiItem;
    CZeiYosokuItem ippankanrihiItem;

    // A null list dumps the current stack and returns, leaving every item's actuals untouched.
    if (jissekiRecs == null) 
    {
     Thread.currentThread().dumpStack();
     return;
    }

    // A new attribute table is built from aKishuZendai on each call and attached to every item
    // through setup.
    CKihonZokuseiItems zokuseiItems = new CKihonZokuseiItems(aKishuZendai);
    setup(zokuseiItems);
    // Attribute entry for code 6640, used below to decide whether a record's group goes to the
    // split branch.
    CKihonZokuseiItem zenItem = zokuseiItems.find(6640);  // 一般管理費
    CRefArray rtbl_k = refTables.getIKamoku();
    CRefArray rtbl_g = refTables.getIKamokuGrp();
    CKamokuRec l_kamokurec;

    //--- 科目ごとの実績を各項目にふりわける。
    hendouhiItem = m_items[1];
    jinkenhiItem = m_items[4];
    ippankanrihiItem = m_items[5];
    for (j = 0, cnt = jissekiRecs.size(); j < cnt; j++)
    {
      jiss = (CTsukibetsuJissekiRec)jissekiRecs.get(j);
      //--- kamokucdから、該当の基本属性コードを取得する。
      l_kamokurec = (CKamokuRec)rtbl_k.get(jiss.m_kamokuID);
      jiss.m_kamokuRec = l_kamokurec;
      CKamokuGrpRec kamokugrp = (CKamokuGrpRec)rtbl_g.get(l_kamokurec.KamokuGrpID);
      kamoku_grp_id = kamokugrp.KihonZokuseicd;
      //--- 人件費
      if (isJinkenhiKamoku(jiss.m_kamokuID, jinkenhiKamokuIDs))
      {
        jinkenhiItem.m_kamokus.add(jiss);
        jinkenhiItem.m_jissekiRec.addJisseki(jiss);
      }
      //--- 一般管理費は変動率で変動費と一般管理費に分ける
      else if (zenItem.includes(kamoku_grp_id))
      {
        // Clones leave the caller's record unchanged; the first copy is scaled by HendoRt percent
        // and the second keeps the remainder, e.g. HendoRt 40 on 1000 sends 400 to variable cost
        // and 600 to overhead.
        jiss = (CTsukibetsuJissekiRec)jiss.clone();
        CTsukibetsuJissekiRec jiss2 = (CTsukibetsuJissekiRec)jiss.clone();
        jiss.mulVal(l_kamokurec.HendoRt / 100.0);
        jiss2.subVal(jiss);
        hendouhiItem.m_kamokus.add(jiss);
        hendouhiItem.m_jissekiRec.addJisseki(jiss);
        ippankanrihiItem.m_kamokus.add(jiss2);
        ippankanrihiItem.m_jissekiRec.addJisseki(jiss2);
      }
      else
      {
        // Any other record goes to the first item whose group includes its code; a record with no
        // match is added nowhere.
        for (i = 0; i < m_items.length; i++)
        {
          zeiyoku_itemi = m_items[i];
          if (zeiyoku_itemi.m_kihonZokusei == null) continue;
          if (zeiyoku_itemi.m_kihonZokusei.includes(kamoku_grp_id))
          {
            zeiyoku_itemi.m_kamokus.add(jiss);
            zeiyoku_itemi.m_jissekiRec.addJisseki(jiss);
            break;
          }
        }
      }
    }
    // 限界利益 = 売上高 + 変動費、限界利益率 = 限界利益 * 10000 / 売上高
    m_items[2].m_jissekiRec.setJisseki(
      m_items[0].m_jissekiRec);
    // Margin actuals are sales plus variable cost, built only after every record is distributed so
    // both inputs are complete.
    m_items[2].m_jissekiRec.addJisseki(
      m_items[1].m_jissekiRec);

    // Ratio actuals scale margin by 10000 before dividing by sales, e.g. margin 300 on sales 1000
    // gives 3000.
    m_items[3].m_jissekiRec.setJisseki(
      m_items[2].m_jissekiRec);
    m_items[3].m_jissekiRec.mulJisseki(
      10000.0);
    m_items[3].m_jissekiRec.divJisseki(
      m_items[0].m_jissekiRec);

    cnt = m_items.length;
    // Same upward roll-up as calcYosoku, applied to actuals; personnel (ID 5) skips the overhead
    // item (ID 6).
    for (j = 0; j < cnt; j++)
    {
      zeiyoku_itemi = m_items[j];
      if (zeiyoku_itemi.m_kihonZokusei == null) continue;
      //--- 基本属性項目を集計していく・・・（実績）
      i = -1;
      for (int k = j+1; k < cnt; k++)
      {
        // 人件費は一般管理費に合算させない。
        if (zeiyoku_itemi.m_ID == 5
         && m_items[k].m_ID == 6)
          continue;
        if (m_items[k].m_kihonZokusei == null) continue;
        if (m_items[k].m_kihonZokusei.includes(zeiyoku_itemi.m_kihonZokusei))
        {
          i = k;
          break;
        }
      }
      // 上位の項目へ加算する
      if (i != -1)
      {
        m_items[i].m_jissekiRec.addJisseki(zeiyoku_itemi.m_jissekiRec);
      }
    }
  }
  
  /**----------------------------------------------------------
   * 人件費科目かどうかを判定する。
   * @param aKamokuID
   * @param aKamokuIDs
   * @return
   */
  private static boolean isJinkenhiKamoku(String aKamokuID, String[] aKamokuIDs)
  {
    int j;
    int cnt;

    // A null ID list counts as empty, so no account is treated as personnel; with a non-null list,
    // a null aKamokuID throws NullPointerException.
    cnt = (aKamokuIDs == null) ? 0 : aKamokuIDs.length;
    for (j = 0; j < cnt; j++)
    {
      if (aKamokuID.equals(aKamokuIDs[j]))
        return true;
    }
    return false;
  }
}
