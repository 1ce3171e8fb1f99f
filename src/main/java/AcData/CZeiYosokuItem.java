/*
 * Holds one forecast line item. It keeps two series of monthly actuals (CJissekiRec), a 12-month
 * forecast (CYosokuRec) and a chosen forecast method (CYosokuJoken). Each method's id packs a
 * method number above bit 16 and a selection mask in the low bits. The static table is filtered by
 * mask, the copies get labels with figures worked out from the actuals, and calcYosoku fills the
 * forecast months after the last actual month. setup must run before any method that reads the
 * records, because it creates them.
 */
package AcData;

import java.util.ArrayList;

public class CZeiYosokuItem
{
    public int m_ID;
    /**
     * Only 'E' makes isNyuryokuTaisho return true.
     */
    public char m_attr;
    public String m_name;
    public int m_kihonZokuseiCD;
    /**
     * Transient, so Java serialization skips it; setup looks it up again from m_kihonZokuseiCD.
     */
    public transient CKihonZokuseiItem m_kihonZokusei;
    public ArrayList<CTsukibetsuJissekiRec> m_kamokus;
    public CYosokuRec m_yosokuRec;
    public CJissekiRec m_jissekiRec;
    /**
     * Set only for '借' (true) or '貸' (false); any other character leaves the default false.
     */
    public boolean m_isKarikata;
    
    /**
     * Shared by every item and built once by the static block; getYosokuJokens(int) hands out
     * clones so label changes on them never reach this table.
     */
    public static CYosokuJoken[] m_yosokuJokens;

    /**
     * calcYosoku treats null as method 2, copying series 1 into the forecast.
     */
    public CYosokuJoken m_yosokuJoken;
    
    static
    {
		// Method number is id / 0x10000, e.g. 0x30010 / 0x10000 = 3, and the low bits are the mask
		// tested against kzKbn.
		m_yosokuJokens = new CYosokuJoken[6];
        m_yosokuJokens[0] = new CYosokuJoken(0x11111, "前年対比経過月平均");
        m_yosokuJokens[1] = new CYosokuJoken(0x21101, "前年同月と同額");
        m_yosokuJokens[2] = new CYosokuJoken(0x30010, "当期限界利益率より");
        m_yosokuJokens[3] = new CYosokuJoken(0x40100, "最終月と同額");
        m_yosokuJokens[4] = new CYosokuJoken(0x51100, "当期実績平均額");
        m_yosokuJokens[5] = new CYosokuJoken(0x61000, "前期実績平均額");
    }
    
    public CZeiYosokuItem(int id, char attr, String name, int KihonZokuseiId, char kariKashi)
    {
        this.m_ID = id;
        this.m_attr = attr;
        this.m_name = name;
        this.m_kihonZokuseiCD = KihonZokuseiId;
        // There is no default branch, so an unexpected character keeps m_isKarikata at false.
        switch (kariKashi)
        {
            case '借':
                this.m_isKarikata = true;
                break;
            case '貸':
                this.m_isKarikata = false;
                break;
        }
    }
    
    public boolean isNyuryokuTaisho()
    {
        return m_attr == 'E';
    }
    
    public boolean isGenkairiekiritsu()
    {
        return m_ID == 4;
    }
    
    public void setup(CKihonZokuseiItems kihonZokuseiItems)
    {
        // Each call replaces the month list and both records with empty ones, so calling it again
        // discards loaded actuals and any forecast.
        this.m_kihonZokusei = kihonZokuseiItems.find(this.m_kihonZokuseiCD);
        this.m_kamokus = new ArrayList<CTsukibetsuJissekiRec>();
        this.m_jissekiRec = new CJissekiRec();
        this.m_yosokuRec = new CYosokuRec();
    }
        
    /** 予測データをクリアする。 */
    public void clearYosoku()
    {
        this.m_yosokuRec.clearYosoku();
    }
    
    /**
     * 該当する予測ツールのインスタンスを列挙する。
     * @param kzKbn 区分
     * @return 予測ツールのインスタンス
     */
    public static CYosokuJoken[] getYosokuJokens(int kzKbn)
    {
		// Two passes, counting first and then filling, so the result has exact length and is empty
		// when nothing matches. The AND uses the whole id: kzKbn 0x0001 matches 0x11111 and
		// 0x21101 only, giving methods 1 and 2.
		int i, j;
        int tmpCount = 0;
        for (i = 0; i < m_yosokuJokens.length; i++)
        {
	    	if ((m_yosokuJokens[i].m_id & kzKbn) != 0) tmpCount++;
	    }
		CYosokuJoken[] tmpYosokuJoken = new CYosokuJoken[tmpCount];
        j = 0;
        for (i = 0; i < m_yosokuJokens.length; i++)
        {
	    	// Clones keep the shared table's labels unchanged when the caller annotates them.
	    	if ((m_yosokuJokens[i].m_id & kzKbn) != 0)
	    		tmpYosokuJoken[j++] = (CYosokuJoken)(m_yosokuJokens[i].clone());
	    }

    	return tmpYosokuJoken;
    }
    
    /**
     * 各予測ツールに対して名称に追加情報(平均額等)を設定する。
     * @param tmpYosokuJokens 該当する予測ツールのインスタンス
     * @param rikiritsu 限界利益率
     * @return 設定した予測ツールのインスタンス
     */
    public CYosokuJoken[] getYosokuJokens(CYosokuJoken[] tmpYosokuJokens, int Zenkitsuki, double rikiritsu, int kishuMonth, int kyokushuMonth)
    {
        // Rewrites the labels of the given array in place and returns that same array. Entries
        // with method 2 keep their plain name. Zenkitsuki is the last month with actuals and
        // kyokushuMonth is the month count of the period.
        int i;
        long totalAmount;
        
        for (i = 0; i < tmpYosokuJokens.length; i++)
        {
            CYosokuJoken yosokuJoken = tmpYosokuJokens[i];
                
            // A null entry maps to 2, which has no case, so it is skipped rather than
            // dereferenced.
            int id = yosokuJoken == null ? 2 : yosokuJoken.getID()/0x10000;
            switch (id)
            {
                case 1:
                    // 前年対比経過月平均
                    {
						// The ratio only covers months present in both series: with Zenkitsuki 8
						// and kyokushuMonth 6 it sums months 1 to 6.
						int limitTsuki = Zenkitsuki <= kyokushuMonth ? Zenkitsuki : kyokushuMonth;
						long K1 = this.m_jissekiRec.getRuiseki(0, limitTsuki);
						long Z1 = this.m_jissekiRec.getRuiseki(1, limitTsuki);
						// Example: K1 1200 and Z1 1000 give 1.2, shown as 120%. A zero sum on
						// either side shows 0.
						tmpYosokuJokens[i].addHendouRistu(K1 == 0 || Z1 == 0 ? 0.0 : (double)K1 / Z1);
					}
					break;
                case 3:
					// 当期限界利益率より
					tmpYosokuJokens[i].addGenkairiekiritsu(rikiritsu);
					break;
                case 4:
					// 最終月と同額
					tmpYosokuJokens[i].addKinngaku1000(this.m_jissekiRec.m_val[0][Zenkitsuki - 1]);
					break;
                case 5:
					// 当期実績平均額
					totalAmount = this.m_jissekiRec.getRuiseki(0, Zenkitsuki);
					// Needs Zenkitsuki of at least 1, since long division by zero throws
					// ArithmeticException. The average truncates before addKinngaku1000 divides
					// again by 1000.
					tmpYosokuJokens[i].addKinngaku1000(totalAmount / Zenkitsuki);
					break;
                case 6:
					// 前期実績平均額
					{
						// Averages series 1 over every month of the period, not only up to
						// Zenkitsuki.
						int limitTsuki = kyokushuMonth;
						totalAmount = this.m_jissekiRec.getRuiseki(1, limitTsuki);
						// limitTsuki is at least 1 only when kyokushuMonth
						// is.
						tmpYosokuJokens[i].addKinngaku1000(totalAmount / limitTsuki);
					}
                    break;
            }
        }

        return tmpYosokuJokens;
    }
    
    /**
     * 指定された範囲の予測データを計算する。
     * @param startTsuki 実績の最終月
     * @param endTsuki 予測の終了月
     * @param kyokushuMonth 当期の月数
     * @return 計算に成功
     */
    public boolean calcYosoku(int startTsuki, int endTsuki, int kyokushuMonth)
    {
        // Writes only months startTsuki+1 to endTsuki, so months up to startTsuki keep their
        // earlier values. endTsuki must not exceed 12.
        int id = m_yosokuJoken == null ? 2 : this.m_yosokuJoken.getID()/0x10000;
        int tsuki;
        long kingaku;
        int limitTsuki;
        double magnification;
        long totalAmount;

        switch (id)
        {
            case 1:
				// 前年対比経過月平均
                {
					// The same clamp and ratio as the label code, so a label built with Zenkitsuki
					// equal to startTsuki previews exactly this multiplier.
					limitTsuki = startTsuki <= kyokushuMonth ? startTsuki : kyokushuMonth;
					long K1 = this.m_jissekiRec.getRuiseki(0, limitTsuki);
					long Z1 = this.m_jissekiRec.getRuiseki(1, limitTsuki);
					magnification = 0.0;
					if(K1 != 0 && Z1 != 0) magnification = (double)K1/Z1;
					for (tsuki = startTsuki + 1; tsuki <= endTsuki; tsuki++)
					{
						// Example: ratio 1.2 and a series 1 value of 500 give 600. The cast
						// truncates toward zero.
						m_yosokuRec.m_val[tsuki - 1] = (long)(m_jissekiRec.m_val[1][tsuki - 1] * magnification);
					}
				}
                break;
            case 2:
                // 前年同月と同額
                for (tsuki = startTsuki + 1; tsuki <= endTsuki; tsuki++)
                {
                    m_yosokuRec.m_val[tsuki - 1] = m_jissekiRec.m_val[1][tsuki - 1];
                }
                break;
            case 3:
                // 当期限界利益率より
                return false;
            case 4:
                // 最終月と同額 
                kingaku = this.m_jissekiRec.m_val[0][startTsuki - 1];
                for (tsuki = startTsuki + 1; tsuki <= endTsuki; tsuki++)
                {
                    m_yosokuRec.m_val[tsuki - 1] = kingaku;
                }
				break;
            case 5:
                // 当期実績平均額 
                totalAmount = this.m_jissekiRec.getRuiseki(0, startTsuki);
                // Truncating average: a total of 1000 over 3 months gives 333 for each forecast
                // month.
                kingaku = totalAmount / startTsuki;
                for (tsuki = startTsuki + 1; tsuki <= endTsuki; tsuki++)
                {
                    m_yosokuRec.m_val[tsuki - 1] = kingaku;
                }
                break;
			case 6:
				// 前期実績平均額
				kingaku = kyokushuMonth == 0 ? 0 : this.m_jissekiRec.getRuiseki(1, kyokushuMonth) / kyokushuMonth;
				for (tsuki = startTsuki + 1; tsuki <= endTsuki; tsuki++)
				{
					m_yosokuRec.m_val[tsuki - 1] = kingaku;
				}
				break;
        }
        return true;
    }
    
    /**
     * 予測ツールを表すクラス。
     */
    public static class CYosokuJoken
    {
        private int m_id;
        private String m_name;
        private String m_longName;
        
        /**
         * アイテムを生成する。
         * @param id 識別コード
         * @param name アイテムの名前
         */
        public CYosokuJoken(int id, String name)
        {
            m_id = id;
            m_name = name;
            // Every add method rebuilds the long name from m_name, so a later call replaces the
            // suffix instead of appending to it.
            m_longName = name;
        }
        
        /** 限界利益率による予測か判定する。 */
        public boolean isGenkairieki()
        {
            return m_id/0x10000 == 3;
        }
        
        /** 識別コードを取得する。 */
        public int getID()
        {
            return m_id;
        }
        
        /**
         * Lists that display these objects show the annotated label, while getShortName gives the
         * bare one.
         */
        public String toString()
        {
            return m_longName;
        }
        public String getShortName()
        {
            return m_name;
        }
        public void addHendouRistu(double rate)
        {
            // The rate is a fraction, so it is scaled to a percentage before formatting.
            m_longName = m_name + "(" + CZeiYosokuItems.hendourisuString(rate * 100) + "%)";
        }
        public void addGenkairiekiritsu(double val)
        {
            m_longName = m_name + "(" + CZeiYosokuItems.GenkairiekirisuString(val) + "%)";
        }
        public void addKinngaku1000(long kinngaku)
        {
            // The amount is shown in thousands, truncated: 123456 appears as 123.
            m_longName = m_name + "(" + CZeiYosokuItems.kingakuString(kinngaku / 1000) + "千円)";
        }
        
        /**
         * Builds a new object rather than calling super.clone, copying id, name and the current
         * label.
         */
        public Object clone()
        {
            CYosokuJoken joken = new CYosokuJoken(this.m_id, this.m_name);
            joken.m_longName = this.m_longName;
            return joken;
        }
    }
    
    /** 税予測レコードを表すクラス。 */
    public static class CYosokuRec
    {
        /**
         * Index is month minus 1, for months 1 to 12.
         */
        private long[] m_val;
        private long m_chousei;
        public CYosokuRec()
        {
            this.clearYosoku();
        }
        
        // 予測データをクリアする。
        public void clearYosoku()
        {
            // Replaces the values with a fresh zero-filled array. The adjustment amount is kept.
            m_val = new long[12];
        }
        
        // 指定月の予測データを設定する。
        public void setYosoku(int tsuki, long kingaku)
        {
            // tsuki is 1-based; 0 or 13 throws ArrayIndexOutOfBoundsException.
            m_val[tsuki - 1] = kingaku;
        }
        
        // 指定月の予測データを取得する。
        public long getYosoku(int tsuki)
        {
            return m_val[tsuki - 1];
        }
        
		// 予測データの合計を取得する。
		public long getYosokuGoukei()
		{
		    long kingaku = 0;
		    for (int tsuki = 0; tsuki < m_val.length; tsuki++)
		    {
		        kingaku += m_val[tsuki];
		    }
			return kingaku;
		}

        // 調整額を取得する。
        public long getChosei()
        {
            return m_chousei;
        }
        
        // 調整額を設定する。
        public void setChosei(long kingaku)
        {
            m_chousei = kingaku;
        }
        
        // 調整額を加算する。
        public void addChosei(long kingaku)
        {
            m_chousei += kingaku;
        }
        
        // 指定オブジェクトの予測データをコピーする。
        public void setYosoku(CYosokuRec rec)
        {
            for (int tsuki = 0; tsuki < 12; tsuki++)
            {
                this.m_val[tsuki] = rec.m_val[tsuki];
            }
        }
        
        // 予測データの符号を変更する。
        public void negYosoku()
        {
            for (int tsuki = 0; tsuki < 12; tsuki++)
            {
                this.m_val[tsuki] = -this.m_val[tsuki];
            }
        }
        
        /// 指定されたオブジェクトの予測データを加算する。
        public void addYosoku(CYosokuRec rec)
        {
            for (int tsuki = 0; tsuki < 12; tsuki++)
            {
                this.m_val[tsuki] += rec.m_val[tsuki];
            }
        }
        
        /// 指定されたオブジェクトの予測データを減算する。
        public void subYosoku(CYosokuRec rec)
        {
            for (int tsuki = 0; tsuki < 12; tsuki++)
            {
                this.m_val[tsuki] -= rec.m_val[tsuki];
            }
        }
        
        /// 指定された値を予測データに乗算する。
        public void mulYosoku(double magnification)
        {
            for (int tsuki = 0; tsuki < 12; tsuki++)
            {
                // Each product is truncated back to a whole amount.
                this.m_val[tsuki] = (long)(this.m_val[tsuki] * magnification);
            }
        }
        
        /// 指定されたオブジェクトの予測データで除算する。
        public void divYosoku(CYosokuRec rec)
        {
            for (int tsuki = 0; tsuki < 12; tsuki++)
            {
                // A zero on either side gives 0. Otherwise integer division truncates, e.g. 7 / 2
                // gives 3.
                if (this.m_val[tsuki] == 0 || rec.m_val[tsuki] == 0)
                {
                    this.m_val[tsuki] = 0;
                }
                else
                {
                    this.m_val[tsuki] /= rec.m_val[tsuki];
                }
            }
        }
    }
    
    /** ツールで扱う基本税実績のレコードを表すクラス */
    public static class CJissekiRec
    {
        /**
         * Indexed [series][month − 1] for series 0 and 1 and months 1 to 12.
         */
        private long[][] m_val;
        
        public CJissekiRec()
        {
            m_val = new long[2][12];
        }
        
        public long getKingaku(int jissekiKind, int Tsuki)
        {
            return m_val[jissekiKind][Tsuki - 1];
        }
        
        /**
         * Sums the first limitTsuki months. 0 gives 0, and more than 12 throws.
         */
        public long getRuiseki(int jissekiKind, int limitTsuki)
        {
            long ruiseki = 0;
            for (int i = 0; i < limitTsuki; i++)
            {
               ruiseki += m_val[jissekiKind][i];
            }
            return ruiseki;
        }
        
        // 指定実績の実績を加算する。
        public void addJisseki(CTsukibetsuJissekiRec tmpJissekiRec)
        {
            for (int jissekiKind = 0; jissekiKind < 2; jissekiKind++)
            {
                for (int tsuki = 0; tsuki < 12; tsuki++)
                {
                    // The source is read one slot ahead, so its slots 1 to 12 land in months 1 to
                    // 12 and its slot 0 is never used.
                    m_val[jissekiKind][tsuki] += tmpJissekiRec.m_val[jissekiKind][tsuki + 1];
                }
            }
        }
        
        // 指定実績の実績をコピーする。
        public void setJisseki(CJissekiRec tmpJissekiRec)
        {
            for (int jissekiKind = 0; jissekiKind < 2; jissekiKind++)
            {
                for (int tsuki = 0; tsuki < 12; tsuki++)
                {
                    m_val[jissekiKind][tsuki] = tmpJissekiRec.m_val[jissekiKind][tsuki];
                }
            }
        }

		// 指定実績の実績を加算する。
		public void addJisseki(CJissekiRec tmpJissekiRec)
		{
		    for (int jissekiKind = 0; jissekiKind < 2; jissekiKind++)
		    {
		        for (int tsuki = 0; tsuki < 12; tsuki++)
		        {
		            m_val[jissekiKind][tsuki] += tmpJissekiRec.m_val[jissekiKind][tsuki];
		        }
		    }
		}

		// 指定実績の実績を減算する。
		public void subJisseki(CJissekiRec tmpJissekiRec)
		{
			for (int jissekiKind = 0; jissekiKind < 2; jissekiKind++)
			{
				for (int tsuki = 0; tsuki < 12; tsuki++)
				{
					m_val[jissekiKind][tsuki] -= tmpJissekiRec.m_val[jissekiKind][tsuki];
				}
			}

		}

		// 指定された値を実績に乗算する。
		public void mulJisseki(double val)
		{
			for (int jissekiKind = 0; jissekiKind < 2; jissekiKind++)
			{
				for (int tsuki = 0; tsuki < 12; tsuki++)
				{
					// Compound assignment casts the double product back to long, truncating each
					// value.
					m_val[jissekiKind][tsuki] *= val;
				}
			}
		}

		// 指定実績の実績で除算する。
		public void divJisseki(CJissekiRec tmpJissekiRec)
		{
			for (int jissekiKind = 0; jissekiKind < 2; jissekiKind++)
			{
				for (int tsuki = 0; tsuki < 12; tsuki++)
				{
					// Zero on either side gives 0; otherwise the quotient is truncated.
					if (m_val[jissekiKind][tsuki] == 0 || tmpJissekiRec.m_val[jissekiKind][tsuki] == 0)
					{
						m_val[jissekiKind][tsuki] = 0;
					}
					else
					{
						m_val[jissekiKind][tsuki] /= tmpJissekiRec.m_val[jissekiKind][tsuki];
					}
				}
			}
		}
    }
}
