/*
 * Holds one tax forecast for a period number (m_kino) and a month number (m_tsukino), split into
 * titled blocks that each wrap a CItemArchive and are saved as one archive string per block.
 * setarchiveStrings parses stored strings into blocks, getArichiveStrings writes them back, and
 * the lazy getters build an empty block when none was loaded. Records are built on demand by each
 * block's getRec, and computed records pull inputs from other blocks: income tables take profit
 * from the adjustment block, and tax records take taxable income from an income table. The
 * read_kino and read_version values from the management block decide, through isSameData, whether
 * stored amounts are loaded or only rates and remarks.
 */
package AcData;

import AcData.MstRec.CAcNendo;

import CmData.CDateRec;
import CmData.CItemArchive;
import CmData.IRefTables;

import java.io.Serializable;
import java.util.Vector;

public class CZeiYosokuInfo implements Serializable {

	private static final long serialVersionUID = 1;

	/**
	 * Compared against read_version; createZeiYosokuInfo sets it to ZEIYOSOKUVERSION_06 and
	 * setVersion can change it.
	 */
	private int m_version;
	/**
	 * Passed to CAcNendoInfo.getAcNendo and written to the management block; a mismatch with
	 * read_kino makes records skip their stored amounts.
	 */
	public int m_kino;
	/**
	 * One-based month number: getDspYosokuNengetsu passes m_tsukino-1, while the adjustment record
	 * uses it as the end of the cumulative range and to pick the offered forecast condition lists.
	 */
	public int m_tsukino;
	/**
	 * Decides which item set CZeiYosokuItems.create builds, and is written to the management
	 * block.
	 */
	private boolean m_isKojin = false;
	/**
	 * Set to true by every block's putRec and cleared only through setModified.
	 */
	private boolean m_isModified = false;

	/**
	 * Passed through to CZeiYosokuItems.furiwake when actual records are distributed.
	 */
	private int m_kgzaimutype;

	/**
	 * Month counts for the current and previous period, handed to CZeiYosokuItems.create when the
	 * adjustment block first builds its items.
	 */
	public int m_tsukisuKon;
	public int m_tsukisuZen;
	
	private CYosokuJokenBlock m_YosokuJokenBlock = null;
	private CChouseigakuBlock m_ChouseigakuBlock = null;
	private CSonotaChouseigakuBlock m_SonotaChouseigakuBlock = null;
	private CShotokuKagenBlock m_ShotokuKagenBlock = null;
	private CShotokuKagenKojinBlock m_ShotokuKagenKojinBlock = null;
	private CZeiShisanBlock m_ZeiShisanBlock = null;
	private CZeiShisanKojinBlock m_ZeiShisanKojinBlock = null;

	/**
	 * These three stay null until setyosokuJissekiRecs is called; while m_jissekiRecs is null the
	 * adjustment record skips distribution, condition matching and adjustment loading.
	 */
	private IRefTables m_refTables;
	private Vector m_jissekiRecs;
	private String[] m_jinkenhiKamokuIDs;
	public static final int ZEIYOSOKUVERSION_06 = 2006;
	/**
	 * Holds a single version entry; its toString returns its name.
	 */
	public static CZeiYosokuVersionRec[] VersionRecs = {
		new CZeiYosokuVersionRec(ZEIYOSOKUVERSION_06, "従来形式")};

	/**
	 * Filled by CKanriRec.readFromArchive from the stored management block and compared with
	 * m_kino and m_version by isSameData.
	 */
	public int read_kino;
	public int read_version;

	/**
	 * Builds labels for month indexes 7 up to getMonthCount, each the getGatsudo value followed by
	 * the month suffix. For a 12-month period, indexes 7 to 12 fill slots 0 to 5. A result of -1
	 * leaves its slot null while n still advances, so later labels keep their positions; a period
	 * of six or fewer months returns all nulls.
	 */
	static public String[] getDspGatsudo(CAcNendo acnendo){
		String[] ret = new String[6];
		int n = 0;
		for (int i = 6; i < acnendo.getMonthCount(); ++i){
			int no = acnendo.getGatsudo(i+1);
			if (no != -1)
				ret[n] = "" + no + "月";
			n++;
		}
		return ret;
	}
	
	/**
	 * Looks up the month end at zero-based position m_tsukino-1 in period m_kino and formats it,
	 * adding the "度" suffix.
	 */
	public String getDspYosokuNengetsu(CAcNendoInfo acnenodinfo){
		CDateRec tsukirec = acnenodinfo.getAcNendo(m_kino).getGetsumatsuByNo(m_tsukino-1);
		return acnenodinfo.getNenGetsuString(tsukirec) + "度";
	}
	
	
	/**
	 * The only way to get an instance, as the constructor is private. Actual records, cost-account
	 * IDs and reference tables are not set here, so setyosokuJissekiRecs must be called before the
	 * adjustment block is read for forecast values to be computed.
	 */
	public static CZeiYosokuInfo createZeiYosokuInfo(int kino, int tsukino, boolean isKojin, int tsukiSuKon, int tsukiSuZen, int kgzaimutype){
		CZeiYosokuInfo info = new CZeiYosokuInfo();
		info.m_version = ZEIYOSOKUVERSION_06;
		info.m_kino = kino;
		info.m_tsukino = tsukino;
		info.m_isKojin = isKojin;
		info.m_tsukisuKon = tsukiSuKon;
		info.m_tsukisuZen = tsukiSuZen;
		info.m_kgzaimutype = kgzaimutype;
		return info;
	}
	
	
	private CZeiYosokuInfo(){
	}

	public void setVersion(int version){
		m_version = version;
	}
	
	/**
	 * Parses each stored string into its block, then handles data saved for another period or
	 * version. In that case every block, created empty if not stored, has its record read and
	 * written back while read_kino still differs, so the adjustment, income and tax records take
	 * their reduced path and skip stored amounts, keeping only rates or remarks where they read
	 * them. Each putRec marks this info modified. A null array does nothing.
	 */
	public void setarchiveStrings(String[] archive){
		if (archive == null)
			return;
		for (String ar : archive){
			setArchiveString(ar);
		}
		if (isSameData() == false){
			CYosokuJokenBlock.CYosokuJokenRec yosokurec = getYosokuJokenBlock().getRec();
			m_YosokuJokenBlock.putRec(yosokurec);

			CChouseigakuBlock.CChouseigakuRec chouseirec = getChouseigakuBlock().getRec();
			m_ChouseigakuBlock.putRec(chouseirec);

			CSonotaChouseigakuBlock.CSonotaChouseigakuRec sonotarec = getSonotaChouseigakuBlock().getRec();
			m_SonotaChouseigakuBlock.putRec(sonotarec);

			CShotokuKagenKojinBlock.CShotokuKagenRec shotokukojinrec = getShotokuKagenKojinBlock().getRec();
			m_ShotokuKagenKojinBlock.putRec(shotokukojinrec);

			CZeiShisanKojinBlock.CZeiShisanRec zeishisankojinrec = getZeiShisanKojinBlock().getRec();
			m_ZeiShisanKojinBlock.putRec(zeishisankojinrec);
			
			CShotokuKagenBlock.CShotokuKagenRec shotokurec = getShotokuKagenBlock().getRec();
			m_ShotokuKagenBlock.putRec(shotokurec);

			CZeiShisanBlock.CZeiShisanRec zeishisanrec = getZeiShisanBlock().getRec();
			m_ZeiShisanBlock.putRec(zeishisanrec);

			// Without this update isSameData would stay false and every later getRec would keep
			// dropping stored amounts.
			read_kino = m_kino; 
			read_version = m_version;
		}
	}
	
	/**
	 * True when no management block supplied a period number above zero, or when the stored period
	 * and version both equal the current ones. Example: stored period 5 and version 2006 against
	 * current period 6 gives false.
	 */
	private boolean isSameData(){
		if (read_kino <= 0)
			return true;
		if (read_kino == m_kino && read_version == m_version)
			return true;
		return false;
	}
	
	/**
	 * Inputs the adjustment record uses to distribute actual figures; the references are kept, not
	 * the contents.
	 */
	public void setyosokuJissekiRecs(Vector yosokuJissekiRecs, String[] jinkenhiKamokuIDs, IRefTables reftables){
		m_jissekiRecs = yosokuJissekiRecs;
		m_jinkenhiKamokuIDs = jinkenhiKamokuIDs;
		m_refTables = reftables;
	}


	/**
	 * Picks the block by the archive's title and replaces any block of that title read earlier.
	 * The management block is built only for its side effect: its constructor runs getRec, which
	 * sets read_kino and read_version from the stored values. Unknown titles return false, which
	 * the caller ignores.
	 */
	private boolean setArchiveString(String archiveString){
		CItemArchive ar = new CItemArchive();
		ar.setArchive(archiveString);
		String title = ar.getTitle();
		if (title.equals("管理情報")){
			new CKanriBlock(ar);
		} else if (title.equals("予測条件")) {
			m_YosokuJokenBlock = new CYosokuJokenBlock(ar);
		} else if (title.equals("調整額")) {
			m_ChouseigakuBlock = new CChouseigakuBlock(ar);
		} else if (title.equals("その他調整額")) {
			m_SonotaChouseigakuBlock = new CSonotaChouseigakuBlock(ar);
		} else if (title.equals("所得加減")) {
			m_ShotokuKagenBlock = new CShotokuKagenBlock(ar);
		} else if (title.equals("所得加減個人")) {
			m_ShotokuKagenKojinBlock = new CShotokuKagenKojinBlock(ar);
		} else if (title.equals("税額試算")) {
			m_ZeiShisanBlock = new CZeiShisanBlock(ar);
		} else if (title.equals("税額試算個人")) {
			m_ZeiShisanKojinBlock = new CZeiShisanKojinBlock(ar);
		} else
			return false;
		return true;
	}
	
	/**
	 * The management string always comes first, followed by each existing block in a fixed order;
	 * blocks never loaded or requested are left out. Each block contributes its archive as it
	 * stands, so a record change is included only after it has been written back with putRec.
	 */
	public String[] getArichiveStrings(){
		Vector vec = new Vector();
		vec.add(getKanriString());
		if (m_YosokuJokenBlock != null)
			vec.add(m_YosokuJokenBlock.getArchiveString());
		if (m_ChouseigakuBlock != null)
			vec.add(m_ChouseigakuBlock.getArchiveString());
		if (m_SonotaChouseigakuBlock != null)
			vec.add(m_SonotaChouseigakuBlock.getArchiveString());
		if (m_ShotokuKagenBlock != null)
			vec.add(m_ShotokuKagenBlock.getArchiveString());
		if (m_ShotokuKagenKojinBlock != null)
			vec.add(m_ShotokuKagenKojinBlock.getArchiveString());
		if (m_ZeiShisanBlock != null)
			vec.add(m_ZeiShisanBlock.getArchiveString());
		if (m_ZeiShisanKojinBlock != null)
			vec.add(m_ZeiShisanKojinBlock.getArchiveString());

		String[] ret = new String[vec.size()];
		vec.toArray(ret);
		return ret;
	}

	/**
	 * Builds the management string in a new archive from the current period, month, version and
	 * personal flag. Constructing the block runs getRec, which also reassigns read_kino and
	 * read_version from this new archive before the values are written.
	 */
	private String getKanriString(){
		CItemArchive ar = new CItemArchive("管理情報");
		CKanriBlock kanri = new CKanriBlock(ar);
		CKanriBlock.CKanriRec rec = kanri.getRec();
		rec.writeToArchive(ar);
		return ar.getArchive();
	}

	public boolean isModified(){
		return m_isModified;
	}

	public void setModified(boolean isModified){
		m_isModified = isModified;
	}

	/**
	 * Each lazy getter builds an empty archive under the title that setArchiveString dispatches
	 * on, so a block created here is recognised again when its string is read back.
	 */
	public CYosokuJokenBlock getYosokuJokenBlock(){
		if (m_YosokuJokenBlock == null){
			CItemArchive ar = new CItemArchive("予測条件");
			m_YosokuJokenBlock = new CYosokuJokenBlock(ar);
		}
		return m_YosokuJokenBlock;
	}

	public CChouseigakuBlock getChouseigakuBlock(){
		if (m_ChouseigakuBlock == null){
			CItemArchive ar = new CItemArchive("調整額");
			m_ChouseigakuBlock = new CChouseigakuBlock(ar);
		}
		return m_ChouseigakuBlock;
	}
	
	public CSonotaChouseigakuBlock getSonotaChouseigakuBlock(){
		if (m_SonotaChouseigakuBlock == null){
			CItemArchive ar = new CItemArchive("その他調整額");
			m_SonotaChouseigakuBlock = new CSonotaChouseigakuBlock(ar);
		}
		return m_SonotaChouseigakuBlock;
	}

	public CShotokuKagenBlock getShotokuKagenBlock(){
		if (m_ShotokuKagenBlock == null){
			CItemArchive ar = new CItemArchive("所得加減");
			m_ShotokuKagenBlock = new CShotokuKagenBlock(ar);
		}
		return m_ShotokuKagenBlock;
	}
	public CShotokuKagenKojinBlock getShotokuKagenKojinBlock(){
		if (m_ShotokuKagenKojinBlock == null){
			CItemArchive ar = new CItemArchive("所得加減個人");
			m_ShotokuKagenKojinBlock = new CShotokuKagenKojinBlock(ar);
		}
		return m_ShotokuKagenKojinBlock;
	}
	
	public CZeiShisanBlock getZeiShisanBlock(){
		if (m_ZeiShisanBlock == null){
			CItemArchive ar = new CItemArchive("税額試算");
			m_ZeiShisanBlock = new CZeiShisanBlock(ar);
		}
		return m_ZeiShisanBlock;
	}

	public CZeiShisanKojinBlock getZeiShisanKojinBlock(){
		if (m_ZeiShisanKojinBlock == null){
			CItemArchive ar = new CItemArchive("税額試算個人");
			m_ZeiShisanKojinBlock = new CZeiShisanKojinBlock(ar);
		}
		return m_ZeiShisanKojinBlock;
	}

	
	//ブロック・レコードクラス-------------------------------------------------------
	public class CBlockRec implements Serializable {
		private static final long serialVersionUID = 1;
		/**
		 * Each block wraps one archive: records read from it in getRec, write into it in putRec,
		 * and getArchiveString returns its current content.
		 */
		protected CItemArchive m_ar;
		protected long m_zaimuKingaku;
		protected void setZaimuKingaku(long kingaku){
			m_zaimuKingaku = kingaku;
		}
		
		public long getZaimuKingaku(){
			return m_zaimuKingaku;
		}
		protected CBlockRec(CItemArchive ar){
			m_ar  = ar;
		}
		
		String getTitle(){
			return m_ar.getTitle();
		}
		String getArchiveString(){
			return m_ar.getArchive();
		}
		protected boolean updateYear(){return false;};
	}
	
	//管理レコード
	public class CKanriBlock extends CBlockRec {
		private static final long serialVersionUID = 1;

		CKanriBlock(CItemArchive ar){
			super(ar);
			// Called for its effect on read_kino and read_version; the record itself is discarded.
			getRec();
		}
		
		public CKanriRec getRec(){
			CKanriRec rec = new CKanriRec();
			rec.readFromArchive(m_ar);
			return rec;
		}
		public void putRec(CKanriRec rec){
			rec.writeToArchive(m_ar);
			setModified(true);
		}

		
		public class CKanriRec {
			/**
			 * Reads only the stored period number and version, each defaulting to 0; the month and
			 * personal flag are written but not read back here.
			 */
			boolean readFromArchive(CItemArchive ar){
				read_kino = ar.getInt("期№", 0);
				read_version = ar.getInt("バージョン", 0);
				return true;
			}
			/**
			 * Writes the outer instance's current values, not what was read.
			 */
			void writeToArchive(CItemArchive ar){
				ar.putInt("期№", 0, m_kino);
				ar.putInt("月№", 0, m_tsukino);
				ar.putInt("バージョン", 0, m_version);
				ar.putBoolean("個人区分", 0, m_isKojin);
			}
		}
	}

	/*予測条件ブロック*/
	public class CYosokuJokenBlock extends CBlockRec {
		private static final long serialVersionUID = 1;
		CYosokuJokenRec m_rec;

		CYosokuJokenBlock(CItemArchive ar){
			super(ar);
		}
		/**
		 * Each call builds a new record from the archive and keeps it as m_rec, so records
		 * returned earlier do not see later archive changes.
		 */
		public CYosokuJokenRec getRec(){
			m_rec = new CYosokuJokenRec();
			m_rec.readFromArchive(m_ar);
			return m_rec;
		}
		/**
		 * Replaces m_rec, writes it into the archive and marks the whole info modified.
		 */
		public void putRec(CYosokuJokenRec rec){
			m_rec = rec;
			m_rec.writeToArchive(m_ar);
			setModified(true);
		}

		/*レコード*/
		public class CYosokuJokenRec implements Serializable{
			private static final long serialVersionUID = 1;
			/**
			 * Each of these four holds a condition ID that the adjustment record matches against
			 * the IDs of the offered forecast conditions.
			 */
			public int m_yosokuUriage;//売上高予測
			public int m_yosokuGenkairieki;//限界利益額予測
			public int m_yosokuJinkenhi;//人件費予測
			public int m_yosokukanrihi;//一般管理費予測
		
			boolean readFromArchive(CItemArchive ar){
				m_yosokuUriage = ar.getInt("売上高予測", 0);
				m_yosokuGenkairieki = ar.getInt("限界利益額予測", 0);
				m_yosokuJinkenhi = ar.getInt("人件費予測", 0);
				m_yosokukanrihi = ar.getInt("一般管理費予測", 0);
				return true;
			}
	
			void writeToArchive(CItemArchive ar){
				ar.putInt("売上高予測", 0, m_yosokuUriage);
				ar.putInt("限界利益額予測", 0, m_yosokuGenkairieki);
				ar.putInt("人件費予測", 0, m_yosokuJinkenhi);
				ar.putInt("一般管理費予測", 0, m_yosokukanrihi);
			}
		}	
	}

	/*調整額ブロック*/
	public class CChouseigakuBlock extends CBlockRec {
		private static final long serialVersionUID = 1;
		/**
		 * Created on the first record read from this block and then shared by every record it
		 * returns, so changes through one record's getZeiYosokuItems are seen by the others.
		 */
		private CZeiYosokuItems m_ZeiYosokuItems;
		CChouseigakuRec m_rec;

		CChouseigakuBlock(CItemArchive ar){
			super(ar);
		}
		public CChouseigakuRec getRec(){
			m_rec = new CChouseigakuRec();
			m_rec.readFromArchive(m_ar);
			return m_rec;
		}
		public void putRec(CChouseigakuRec rec){
			m_rec = rec;
			m_rec.writeToArchive(m_ar);
			setModified(true);
		}

		/*レコード*/
		public class CChouseigakuRec implements Serializable {
			private static final long serialVersionUID = 1;
		 
			public CZeiYosokuItems getZeiYosokuItems(){
				return m_ZeiYosokuItems;
			}

			/**
			 * Adds the current-profit item's cumulative actual value up to m_tsukino, its forecast
			 * total and its adjustment, then returns the sum as is for a debit-side item and
			 * negated otherwise. Example: 1,000 + 200 + (-50) = 1,150, returned as -1,150 when
			 * m_isKarikata is false.
			 */
			public long getToukiRieki(){
				CZeiYosokuItem riekiitem = m_ZeiYosokuItems.getToukiriekiItem();
				long rieki = 
					riekiitem.m_jissekiRec.getRuiseki(0, m_tsukino) +
					riekiitem.m_yosokuRec.getYosokuGoukei() +
					riekiitem.m_yosokuRec.getChosei();
				if (riekiitem.m_isKarikata)
					return rieki;
				else
					return -rieki;
			}

			/*予測条件リストからIDの一致する予測条件を返す*/
			private CZeiYosokuItem.CYosokuJoken getYosokuJoken(CZeiYosokuItem.CYosokuJoken[] jokens, int yosokuJoken){
				// Linear scan; the first condition with the ID wins, and null leaves the item's
				// current condition unchanged.
				for (int i = 0; i < jokens.length; i++){
					if (jokens[i].getID() == yosokuJoken)
						return jokens[i];
				}
				return null;
			}

			boolean readFromArchive(CItemArchive ar){
				// Items are built lazily, so m_isKojin and the month counts at the first read
				// decide the item set for this block.
				if (m_ZeiYosokuItems == null)
					m_ZeiYosokuItems = CZeiYosokuItems.create(m_isKojin, m_tsukisuKon, m_tsukisuZen);
				
				// For data from another period or version the stored adjustments are not loaded;
				// writeToArchive then records whatever the fresh items hold.
				if (isSameData() == false)
					return true;
				
				try{
					if (m_jissekiRecs != null){
						// Order matters: actual records are distributed first, then the saved
						// forecast choices are applied, then forecasts computed, and only then are
						// stored adjustments loaded and totals rebuilt by calcChousei.
						m_ZeiYosokuItems.furiwake(m_jissekiRecs, m_jinkenhiKamokuIDs, m_refTables, m_kgzaimutype);
						CYosokuJokenBlock.CYosokuJokenRec yosokourec = getYosokuJokenBlock().getRec();

						CZeiYosokuItem.CYosokuJoken yosokuJoken = getYosokuJoken(m_ZeiYosokuItems.getUriageYosokuJokens(m_tsukino), yosokourec.m_yosokuUriage);
						if (yosokuJoken != null)
							m_ZeiYosokuItems.setUriageYosokuJoken(yosokuJoken);

						yosokuJoken = getYosokuJoken(m_ZeiYosokuItems.getGenkairiekiYosokuJokens(m_tsukino), yosokourec.m_yosokuGenkairieki);
						if (yosokuJoken != null)
							m_ZeiYosokuItems.setGenkairiekiYosokuJoken(yosokuJoken);

						yosokuJoken = getYosokuJoken(m_ZeiYosokuItems.getJinkeihiYosokuJokens(m_tsukino), yosokourec.m_yosokuJinkenhi);
						if (yosokuJoken != null)
							m_ZeiYosokuItems.setJinkeihiYosokuJoken(yosokuJoken);

						yosokuJoken = getYosokuJoken(m_ZeiYosokuItems.getIppankanrihiYosokuJokens(m_tsukino), yosokourec.m_yosokukanrihi);
						if (yosokuJoken != null)
							m_ZeiYosokuItems.setIppankanrihYosokuJoken(yosokuJoken);

						m_ZeiYosokuItems.calcYosoku(m_tsukino);
						for (int i = 0; i < m_ZeiYosokuItems.m_items.length; i++){
							// Adjustments are stored under the decimal form of the item ID,
							// defaulting to 0.
							long chousei = ar.getLong(String.valueOf(m_ZeiYosokuItems.m_items[i].m_ID), 0);
							m_ZeiYosokuItems.m_items[i].m_yosokuRec.setChosei(chousei);
						}
						m_ZeiYosokuItems.calcChousei();
					}
				} catch(Exception e){
					e.printStackTrace();
					return false;
				}
				return true;
			}

			void writeToArchive(CItemArchive ar){
				// One entry per item under its decimal ID; items without a forecast record store
				// 0.
				for (int i = 0; i < m_ZeiYosokuItems.m_items.length; i++){
					CZeiYosokuItem item = m_ZeiYosokuItems.m_items[i];
					if (item.m_yosokuRec != null)
						ar.putLong(String.valueOf(item.m_ID), 0, item.m_yosokuRec.getChosei());
					else
						ar.putLong(String.valueOf(item.m_ID), 0, 0);
				}
			}
		}

	}
	
	/**
	 * Two fixed tables of manually entered amounts with remarks, each ending in a computed total
	 * under ID 31.
	 */
	public class CSonotaChouseigakuBlock extends CBlockRec {
		private static final long serialVersionUID = 1;
		CSonotaChouseigakuRec m_rec;

		CSonotaChouseigakuBlock(CItemArchive ar){
			super(ar);
		}
		public CSonotaChouseigakuRec getRec(){
			m_rec = new CSonotaChouseigakuRec();
			m_rec.readFromArchive(m_ar);
			return m_rec;
		}
		public void putRec(CSonotaChouseigakuRec rec){
			m_rec = rec;
			m_rec.writeToArchive(m_ar);
			setModified(true);
		}
		/**
		 * Kbn 10 marks an income row, 20 an expense row, and a value ending in 1 a computed row.
		 */
		public class CChouseiItem{
			public int ID;
			public int Kbn;
			public String Name;
			public String Biko;
			public long Kingaku;
			public CChouseiItem(int id, int kbn , String name){
				ID = id;
				Kbn = kbn;
				Name = name;
			}
			public boolean isShueki(){
				return Kbn == 10;
			}
			public boolean isHiyou(){
				return Kbn == 20;
			}
			public boolean isKeisanItem(){
				return Kbn % 10 == 1;
			}
		}	


		public class CSonotaChouseigakuRec implements Serializable{
			private static final long serialVersionUID = 1;
			
			/**
			 * Both tables use ID 31 for their total; archive keys stay distinct because this table
			 * uses the "Tb" and "Tk" prefixes and the other "Kb" and "Kk".
			 */
			private CChouseiItem[] m_tokushus = {
				new CChouseiItem(11, 10, "収益"),
				new CChouseiItem(12, 10, "収益"),
				new CChouseiItem(13, 10, "収益"),
				new CChouseiItem(21, 20, "費用"),
				new CChouseiItem(22, 20, "費用"),
				new CChouseiItem(23, 20, "費用"),
				new CChouseiItem(31, 31,"調整額"),
			};
			private CChouseiItem[] m_kajihis = {
				new CChouseiItem(11, 20, "車両費"),
				new CChouseiItem(12, 20, "租税公課"),
				new CChouseiItem(13, 20, "水道光熱費"),
				new CChouseiItem(14, 20, "支払利息"),
				new CChouseiItem(15, 20, "リース料"),
				new CChouseiItem(16, 20, "その他"),
				new CChouseiItem(31, 31,"合計"),
			};
			public CChouseiItem[] getTokushuItems(){
				return m_tokushus;
			}
			public CChouseiItem[] getKajihiItems(){
				return m_kajihis;
			}
			
			private void calc(){
				//特殊事項調整計の計算
				long totalChousei = 0;
				// Income rows add and expense rows subtract; the total row (Kbn 31) is skipped.
				// Example: 500 and 100 of income with 200 of expense give 400, stored in ID 31.
				for (int i = 0; i < m_tokushus.length; i++){
					if (m_tokushus[i].Kbn == 10)
						totalChousei += m_tokushus[i].Kingaku;
					else if (m_tokushus[i].Kbn == 20)
						totalChousei -= m_tokushus[i].Kingaku;
				}					
				// Only the first row with ID 31 receives the total.
				for (int i = 0; i < m_tokushus.length; i++){
					if (m_tokushus[i].ID == 31){
						m_tokushus[i].Kingaku = totalChousei;
						break;
					}
				}					
				//家事費合計の計算
				long totalKajihi = 0;
				// Sums only expense rows, so the total row is left out of its own sum.
				for (int i = 0; i < m_kajihis.length; i++){
					if (m_kajihis[i].Kbn == 20)
						totalKajihi += m_kajihis[i].Kingaku;
				}					
				for (int i = 0; i < m_kajihis.length; i++){
					if (m_kajihis[i].ID == 31){
						m_kajihis[i].Kingaku = totalKajihi;
						break;
					}
				}					
			}
		
			boolean readFromArchive(CItemArchive ar){
				// For another period or version only remarks are carried over; amounts stay 0 and
				// calc is not run.
				if (isSameData() == false){
					for (int i = 0; i < m_tokushus.length; i++)
						m_tokushus[i].Biko = ar.getString("Tb"+m_tokushus[i].ID, 0);
					for (int i = 0; i < m_kajihis.length; i++)
						m_kajihis[i].Biko = ar.getString("Kb"+m_kajihis[i].ID, 0);
				}
				else {
					for (int i = 0; i < m_tokushus.length; i++){
						m_tokushus[i].Biko = ar.getString("Tb"+m_tokushus[i].ID, 0);
						m_tokushus[i].Kingaku = ar.getLong("Tk"+m_tokushus[i].ID, 0);
					}					
					for (int i = 0; i < m_kajihis.length; i++){
						m_kajihis[i].Biko = ar.getString("Kb"+m_kajihis[i].ID, 0);
						m_kajihis[i].Kingaku = ar.getLong("Kk"+m_kajihis[i].ID, 0);
					}					
					// Totals are recomputed rather than taken from the stored total rows.
					calc();
				}
				return true;
			}
			
			/**
			 * Total rows are written too, unlike the income tables, which skip computed rows.
			 */
			void writeToArchive(CItemArchive ar){
				if (m_tokushus != null){
					for (int i = 0; i < m_tokushus.length; i++){
						if (m_tokushus[i] != null){
							ar.putString("Tb"+m_tokushus[i].ID, 0, m_tokushus[i].Biko);
							ar.putLong("Tk"+m_tokushus[i].ID, 0, m_tokushus[i].Kingaku);
						}
					}
				}
				if (m_kajihis != null){
					for (int i = 0; i < m_kajihis.length; i++){
						if (m_kajihis[i] != null){
							ar.putString("Kb"+m_kajihis[i].ID, 0, m_kajihis[i].Biko);
							ar.putLong("Kk"+m_kajihis[i].ID, 0, m_kajihis[i].Kingaku);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Corporate income table in thousands: current profit plus additions minus deductions and
	 * carried-forward loss gives taxable income.
	 */
	public class CShotokuKagenBlock extends CBlockRec {
		private static final long serialVersionUID = 1;
		CShotokuKagenBlock(CItemArchive ar){
			super(ar);
		}
		public CShotokuKagenRec getRec(){
			CShotokuKagenRec rec = new CShotokuKagenRec();
			rec.readFromArchive(m_ar);
			return rec;
		}
		public void putRec(CShotokuKagenRec rec){
			rec.writeToArchive(m_ar);
			setModified(true);
		}

		public class CShotokuKagenItem{
			public int ID;
			public String Name;
			/**
			 * Tens digit: 1 current profit, 2 addition, 3 deduction, 4 taxable income, 5
			 * carried-forward loss; units digit 1 marks a computed row, so the profit row (Kbn 11)
			 * is also a total row.
			 */
			public int Kbn;//=10*グループ+フラグ
			public long Kingaku;
			public CShotokuKagenItem(int id, int kbn, String name){
				ID = id;
				Kbn = kbn;
				Name = name;
			}
			public boolean isKasan(){
				return Kbn/10 == 2;
			}
			public boolean isGensan(){
				return Kbn/10 == 3;
			}
			public boolean isGokei(){
				return Kbn%10 == 1;
			}
			public boolean isToukiRieki(){
				return Kbn/10 == 1;
			}
			public boolean isKazeiShotoku(){
				return Kbn/10 == 4;
			}

			/**
			 * Rows whose label is entered by the user; the names are stored under "NM" plus the
			 * ID.
			 */
			public boolean hasName(){
				return ID == 21 || ID == 22 || ID == 57 || ID == 58 || ID == 70;
			}
			public boolean isKurikoshiKessonTitle(){
				return ID == 71;
			}
			public boolean isKurikoshiKesson(){
				return ID == 70;
			}
			
		}	
		
		public class CShotokuKagenRec {
			
			/**
			 * calc walks this array in order, so each total follows the rows it sums, and taxable
			 * income (81) comes after 11, 20, 56 and 70.
			 */
			private CShotokuKagenItem[] ShotokuKagenItems = {
				new CShotokuKagenItem( 11, 11, "当期利益"),
				new CShotokuKagenItem( 12, 20, "損金の額に算入した法人税（附帯税を除く。）"),
				new CShotokuKagenItem( 13, 20, "損金の額に算入した道府県民税（ 利子割額を除く。）及び市町村民税"),
				new CShotokuKagenItem( 14, 20, "損金の額に算入した道府県民税利子割額"),
				new CShotokuKagenItem( 15, 20, "損金の額に算入した納税充当金"),
				new CShotokuKagenItem( 16, 20, "損金の額に算入した附帯税（利子税を除く。）、加算金、延滞金（延納分を除く。）及び過怠税"),
				new CShotokuKagenItem( 17, 20, "減価償却の償却超過額"),
				new CShotokuKagenItem( 18, 20, "役員給与の損金不算入額"),
				new CShotokuKagenItem( 19, 20, "交際費等の損金不算入額"),
				new CShotokuKagenItem( 21, 20, ""),
				new CShotokuKagenItem( 22, 20, ""),
				new CShotokuKagenItem( 20, 21, "合計"),
				new CShotokuKagenItem( 51, 30, "減価償却超過額の当期認容額"),
				new CShotokuKagenItem( 52, 30, "納税充当金から支出した事業税等の金額"),
				new CShotokuKagenItem( 53, 30, "受取配当等の益金不算入額"),
				new CShotokuKagenItem( 54, 30, "法人税等の中間納付額及び過誤納に係る還付金額"),
				new CShotokuKagenItem( 57, 30, ""),
				new CShotokuKagenItem( 58, 30, ""),
				new CShotokuKagenItem( 55, 30, "所得税額等及び欠損金の繰戻しによる還付金額等"),
				new CShotokuKagenItem( 56, 31, "合計"),
				new CShotokuKagenItem(71,  51, "繰越欠損金"),
				new CShotokuKagenItem(70,  50, ""),
				new CShotokuKagenItem( 81, 41, "課税所得"),
			};


		
			boolean readFromArchive(CItemArchive ar){
				// Data from another period or version leaves every amount at 0 and skips calc.
				if (isSameData() == false)
					return true;
				
				for (int i = 0; i < ShotokuKagenItems.length; i++){
					// Stored in units of one, held in thousands; integer division truncates, so
					// 1,234,567 becomes 1,234.
					ShotokuKagenItems[i].Kingaku = ar.getLong(String.valueOf(ShotokuKagenItems[i].ID), 0)/1000L;
					if (ShotokuKagenItems[i].hasName())
						ShotokuKagenItems[i].Name = ar.getString("NM"+String.valueOf(ShotokuKagenItems[i].ID), 0);
				}
				calc();
				return true;
			}

			
			void writeToArchive(CItemArchive ar){
				for (int i = 0; i < ShotokuKagenItems.length; i++){
					// Computed rows, the profit row included, are not written, since calc rebuilds
					// them on read.
					if (ShotokuKagenItems[i].isGokei())
						continue;
					ar.putLong(String.valueOf(ShotokuKagenItems[i].ID), 0, ShotokuKagenItems[i].Kingaku * 1000L);
					if (ShotokuKagenItems[i].hasName())
						ar.putString("NM"+String.valueOf(ShotokuKagenItems[i].ID), 0, ShotokuKagenItems[i].Name);
				}
			}
			public CShotokuKagenItem[] getShotokuKagenItems(){
				return ShotokuKagenItems;
			}
			
			public long getKazeiShotoku(){
				return getKingaku(81);
			}
			
			
			private void calc(){
				/*加減額合計を計算*/
				for (int i = 0; i < ShotokuKagenItems.length; i++){
					// Profit is fetched by reading a fresh adjustment record, which reruns its
					// distribution and forecast steps, and is divided down to thousands.
					if (ShotokuKagenItems[i].isKasan() && ShotokuKagenItems[i].isGokei())
						ShotokuKagenItems[i].Kingaku = getKasanGokei();
					else if (ShotokuKagenItems[i].isGensan() && ShotokuKagenItems[i].isGokei())
						ShotokuKagenItems[i].Kingaku = getGensanGokei();
					else if (ShotokuKagenItems[i].isToukiRieki())//当期利益
						ShotokuKagenItems[i].Kingaku = getChouseigakuBlock().getRec().getToukiRieki() / 1000L;
					else if (ShotokuKagenItems[i].isKazeiShotoku()){//課税所得		 
						// Taxable income = profit + additions total - deductions total -
						// carried-forward loss, with no floor at zero. Example: 5,000 + 800 - 300
						// - 1,000 = 4,500.
						ShotokuKagenItems[i].Kingaku = getKingaku(11) + getKingaku(20) - getKingaku(56) - getKingaku(70);
					}

				}

			}
			/**
			 * Returns the first row with the ID, or 0 when none has it.
			 */
			private long getKingaku(int id){
				for (int i = 0; i < ShotokuKagenItems.length; i++){
					if (ShotokuKagenItems[i].ID == id)
						return ShotokuKagenItems[i].Kingaku;
				}
				return 0;
			}
			/**
			 * Sums the non-total addition rows; the deduction sum below does the same for group 3.
			 */
			private long getKasanGokei(){
				long goukei = 0;
				for (int i = 0; i < ShotokuKagenItems.length; i++){
					if (ShotokuKagenItems[i].isKasan() && ShotokuKagenItems[i].isGokei() == false)
						goukei += ShotokuKagenItems[i].Kingaku;
				}
				return goukei;
			}
			private long getGensanGokei(){
				long goukei = 0;
				for (int i = 0; i < ShotokuKagenItems.length; i++){
					if (ShotokuKagenItems[i].isGensan() && ShotokuKagenItems[i].isGokei() == false)
						goukei += ShotokuKagenItems[i].Kingaku;
				}
				return goukei;
			}

		}
	}
	
	
	
	/**
	 * Personal income table in thousands: business income plus other incomes less carried-forward
	 * loss gives total income, from which deductions are taken.
	 */
	public class CShotokuKagenKojinBlock extends CBlockRec {
		private static final long serialVersionUID = 1;
		CShotokuKagenKojinBlock(CItemArchive ar){
			super(ar);
		}
		public CShotokuKagenRec getRec(){
			CShotokuKagenRec rec = new CShotokuKagenRec();
			rec.readFromArchive(m_ar);
			return rec;
		}
		public void putRec(CShotokuKagenRec rec){
			rec.writeToArchive(m_ar);
			setModified(true);
		}

		public class CShotokuKagenItem{
			public int ID;
			public String Name;
			public int Kbn;//=10*グループ+フラグ
			public long Kingaku;
			public CShotokuKagenItem(int id, int kbn, String name){
				ID = id;
				Kbn = kbn;
				Name = name;
			}
			public boolean isKasan(){
				// Unlike the corporate table, group 1 (business income) also counts as an
				// addition.
				return Kbn/10 == 2 || Kbn/10 == 1;
			}
			public boolean isGensan(){
				return Kbn/10 == 3;
			}
			public boolean isGokei(){
				return Kbn%10 == 1;
			}
			public boolean isJigyoShotoku(){
				return Kbn/10 == 1;
			}
			public boolean isKazeiShotoku(){
				return Kbn/10 == 4;
			}
			/**
			 * The carried-forward loss row sits in the addition group, but getKasanGokei subtracts
			 * it.
			 */
			public boolean isSonshitsu(){
				return ID == 18;
			}
		}			
		
		
		public class CShotokuKagenRec {
			
			/**
			 * calc walks this array in order: total 17 follows 11 to 18, total 64 follows every
			 * deduction, and taxable income 81 comes last.
			 */
			private CShotokuKagenItem[] ShotokuKagenItems = {
				new CShotokuKagenItem( 11, 11, "事業所得"),
				new CShotokuKagenItem( 12, 20, "不動産所得"),
				new CShotokuKagenItem( 13, 20, "給与所得"),
				new CShotokuKagenItem( 14, 20, "一時所得"),
				new CShotokuKagenItem( 15, 20, "雑所得"),
				new CShotokuKagenItem( 16, 20, "その他所得"),
				new CShotokuKagenItem( 18, 20, "繰越損失"),
				new CShotokuKagenItem( 17, 21, "合計"),
				new CShotokuKagenItem( 51, 30, "社会保険料控除"),
				new CShotokuKagenItem( 52, 30, "小規模企業共済等掛金控除"),
				new CShotokuKagenItem( 53, 30, "生命保険料控除"),
				new CShotokuKagenItem( 54, 30, "損害保険料控除"),
				new CShotokuKagenItem( 55, 30, "寡婦、寡夫控除"),
				new CShotokuKagenItem( 56, 30, "勤労学生、障害者控除"),
				new CShotokuKagenItem( 57, 30, "配偶者控除"),
				new CShotokuKagenItem( 58, 30, "配偶者特別控除"),
				new CShotokuKagenItem( 59, 30, "扶養控除"),
				new CShotokuKagenItem( 61, 30, "雑損控除"),
				new CShotokuKagenItem( 62, 30, "医療費控除"),
				new CShotokuKagenItem( 63, 30, "寄付金控除"),
				new CShotokuKagenItem( 60, 30, "基礎控除"),
				new CShotokuKagenItem( 64, 31, "合計"),
				new CShotokuKagenItem( 81, 41, "課税所得"),
			};


		
			/**
			 * Same reduced path and thousand-unit scaling as the corporate table, with no
			 * user-entered names.
			 */
			boolean readFromArchive(CItemArchive ar){
				if (isSameData() == false)
					return true;
				
				for (int i = 0; i < ShotokuKagenItems.length; i++){
					ShotokuKagenItems[i].Kingaku = ar.getLong(String.valueOf(ShotokuKagenItems[i].ID), 0)/1000L;
				}
				calc();
				return true;
			}

			
			void writeToArchive(CItemArchive ar){
				for (int i = 0; i < ShotokuKagenItems.length; i++){
					// Skips business income (Kbn 11) and the totals, which calc rebuilds.
					if (ShotokuKagenItems[i].isGokei())
						continue;
					ar.putLong(String.valueOf(ShotokuKagenItems[i].ID), 0, ShotokuKagenItems[i].Kingaku * 1000L);
				}
			}
			public CShotokuKagenItem[] getShotokuKagenItems(){
				return ShotokuKagenItems;
			}
			
			public long getKazeiShotoku(){
				return getKingaku(81);
			}
			
			
			private void calc(){
				/*加減額合計を計算*/
				for (int i = 0; i < ShotokuKagenItems.length; i++){
					// Business income also passes the total-addition test below, so this branch
					// must come first or getKasanGokei would overwrite the row.
					if (ShotokuKagenItems[i].isJigyoShotoku())//事業所得
						ShotokuKagenItems[i].Kingaku = getChouseigakuBlock().getRec().getToukiRieki() / 1000L;
					else if (ShotokuKagenItems[i].isKasan() && ShotokuKagenItems[i].isGokei())
						ShotokuKagenItems[i].Kingaku = getKasanGokei();
					else if (ShotokuKagenItems[i].isGensan() && ShotokuKagenItems[i].isGokei())
						ShotokuKagenItems[i].Kingaku = getGensanGokei();
					else if (ShotokuKagenItems[i].isKazeiShotoku()){//課税所得		 
						// Floored at zero. Example: 4,200 less 1,500 of deductions gives 2,700;
						// 1,000 less 1,500 gives 0.
						long shotoku = getKingaku(17) - getKingaku(64);
						ShotokuKagenItems[i].Kingaku = shotoku < 0 ? 0 : shotoku;
					}
				}

			}
			private long getKingaku(int id){
				for (int i = 0; i < ShotokuKagenItems.length; i++){
					if (ShotokuKagenItems[i].ID == id)
						return ShotokuKagenItems[i].Kingaku;
				}
				return 0;
			}
			/**
			 * Public because the personal tax record uses it for resident tax.
			 */
			public long getKasanGokei(){
				long goukei = 0;
				for (int i = 0; i < ShotokuKagenItems.length; i++){
					// The first test is needed because business income, with Kbn 11, counts as a
					// total row and would otherwise be left out. Example: 4,000 business + 500
					// property with 300 loss carried forward gives 4,200.
					if (ShotokuKagenItems[i].isJigyoShotoku() || ShotokuKagenItems[i].isKasan() && ShotokuKagenItems[i].isGokei() == false){
						if (ShotokuKagenItems[i].isSonshitsu())
							goukei -= ShotokuKagenItems[i].Kingaku;
						else
							goukei += ShotokuKagenItems[i].Kingaku;
					}
				}
				return goukei;
			}
			private long getGensanGokei(){
				long goukei = 0;
				for (int i = 0; i < ShotokuKagenItems.length; i++){
					if (ShotokuKagenItems[i].isGensan() && ShotokuKagenItems[i].isGokei() == false)
						goukei += ShotokuKagenItems[i].Kingaku;
				}
				return goukei;
			}

		}
	}
	
	
	
	
	
	
	/**
	 * Corporate tax estimate in thousands, fed by taxable income from the corporate income table.
	 */
	public class CZeiShisanBlock extends CBlockRec {
		private static final long serialVersionUID = 1;
		CZeiShisanBlock(CItemArchive ar){
			super(ar);
		}
		public CZeiShisanRec getRec(){
			CZeiShisanRec rec = new CZeiShisanRec();
			rec.readFromArchive(m_ar);
			return rec;
		}
		public void putRec(CZeiShisanRec rec){
			rec.writeToArchive(m_ar);
			setModified(true);
		}

		public class CZeiShisanItem{
			public int ID;
			public String Name1;
			public String Name2;
			public int Kbn;
			/**
			 * 1 means calc derives a base amount (MotoKin) before computing the row's amount.
			 */
			public int HasMotokin;
			public long MotoKin;//千円	
			public double Zeirt;
			public double ZeirtA;
			public double ZeirtB;
			public long KintoWari;//千円
			public long Kingaku;//千円		

			/**
			 * Defaults used by readFromArchive when a rate, band rate or per-capita amount was not
			 * stored; the per-capita default is in units of one and divided by 1,000 on read.
			 */
			public double DefalutZeirt;
			public double DefalutZeirtA;
			public double DefalutZeirtB;
			public long DefalutKintoWari;
			
			
			
			
			public CZeiShisanItem(int id, int kbn, int hasMotokin, String name1, String name2){
				ID = id;
				Kbn = kbn;
				HasMotokin = hasMotokin;
				Name1 = name1;
				Name2 = name2;
			}
		
			public CZeiShisanItem(int id, int kbn, int hasMotokin, String name1, String name2,
				double defalutZeirt, double defalutZeirtA, double defalutZeirtB, long defalutKintoWari){
				ID = id;
				Kbn = kbn;
				HasMotokin = hasMotokin;
				Name1 = name1;
				Name2 = name2;
				DefalutZeirt = defalutZeirt;
				DefalutZeirtA = defalutZeirtA;
				DefalutZeirtB = defalutZeirtB;
				DefalutKintoWari = defalutKintoWari;
			}
	
			public boolean isKeisanItem(){
				return Kbn == 1;
			}
			public boolean hasMotokin(){
				return HasMotokin == 1;
			}
			/**
			 * These flags report which inputs a row takes; calc keys its formulas on the ID
			 * directly.
			 */
			public boolean hasZeirt(){
				return ID == 22 || ID == 13 || ID == 14 || ID == 16 || ID == 23 || ID == 40;
			}
			public boolean hasZeirtA(){
				return ID == 12 || ID == 16;
			}
			public boolean hasZeirtB(){
				return ID == 12 || ID == 16;
			}
			public boolean hasKintoWari(){
				return ID == 13 || ID == 14;
			}
			public boolean isKingakuAutoCalc(){//金額計算なら
				return ID == 12 || ID == 22 || ID == 13 || ID == 14 ||ID == 16 || ID == 23 || ID == 40;
			}
			public boolean isKazeiShotoku(){//課税所得
				return ID ==  11;
			}
			public boolean isYoteiNouzeigaku(){//予定納税額
				return ID ==  31;
			}
			public boolean isSashihikiZeigaku(){//差引納税額
				return ID ==  51;
			}
			
		}	

		public class CZeiShisanRec {
			
			/**
			 * Row order matters: 12 and 21 come before 22, 13 and 14, which use them; 40 before
			 * 16; 16 before 23; every tax before total 19; 19 and 31 before 51. Row 91 is an input
			 * whose value above 0 disables the lower corporate-tax band.
			 */
			private CZeiShisanItem[] ZeiShisanItems = {
				new CZeiShisanItem(11 ,1,  0,"課税所得", null),
				new CZeiShisanItem(91,  0, 0, "中小企業等該当無し(軽減税率非適用)は1を入力", null),
				new CZeiShisanItem(12 , 0, 1, "法人税", null, 0.0, 23.9, 15.0, 0L),
				new CZeiShisanItem(21, 0, 0,"（税額控除）", null),
				new CZeiShisanItem(22, 0, 1, "地方法人税", null, 4.4, 0.0, 0.0, 0L),
				new CZeiShisanItem(13, 0, 1, "都道府県民税", null, 3.2, 0.0, 0.0, 20000L),
				new CZeiShisanItem(14, 0, 1, "市町村民税", null, 9.7, 0.0, 0.0, 50000L),
				new CZeiShisanItem(40, 0, 0, "法人事業税非課税割合", null, 0.0, 0.0, 0.0, 0L),
				new CZeiShisanItem(16, 0, 1, "法人事業税", null, 3.4, 5.1, 6.7, 0L),
				new CZeiShisanItem(23, 0, 1, "地方特別税", null, 43.2, 0.0, 0.0, 0L),
				new CZeiShisanItem(18, 0, 0, "消費税等", null,0.0, 0.0, 0.0, 0L),
				new CZeiShisanItem(19, 1, 0, "合計", null),
				new CZeiShisanItem(31, 0, 0, "予定納税額", null), 
				new CZeiShisanItem(51, 1, 0, "差引税額", null),
			};

			public CZeiShisanItem[] getZeiShisanItems(){
				return ZeiShisanItems;
			}
			
			/**
			 * Each row, in array order, goes through computed total, base and amount, so it sees
			 * new values of earlier rows and old values of later ones.
			 */
			private void calc(){
				/*税額を計算*/
				for (int i = 0; i < ZeiShisanItems.length; i++){
					/*合計項目の計算*/
					if (ZeiShisanItems[i].isKeisanItem()){
						// Computed rows: 11 takes taxable income from the corporate income table,
						// 19 sums the taxes less the tax credit, and 51 is that total less prepaid
						// tax.
						switch(ZeiShisanItems[i].ID){
							case 11://所得
								ZeiShisanItems[i].Kingaku = getShotokuKagenBlock().getRec().getKazeiShotoku();
								break;
							case 19://合計
								ZeiShisanItems[i].Kingaku = 0;
								ZeiShisanItems[i].Kingaku += getKingaku(12);//法人税
								ZeiShisanItems[i].Kingaku -= getKingaku(21);//税額控除
								ZeiShisanItems[i].Kingaku += getKingaku(22);//地方法人税
								ZeiShisanItems[i].Kingaku += getKingaku(13);//都道府県民税
								ZeiShisanItems[i].Kingaku += getKingaku(14);//市町村民税
								ZeiShisanItems[i].Kingaku += getKingaku(16);//事業税
								ZeiShisanItems[i].Kingaku += getKingaku(23);//地方特別税
								ZeiShisanItems[i].Kingaku += getKingaku(18);//消費税等
								break;
							case 51://差引税額
								ZeiShisanItems[i].Kingaku = getKingaku(19)- getKingaku(31);//合計-予定納税額
								break;
							default:
								break;
						}
					}
					
					/*元金を設定*/
					if (ZeiShisanItems[i].hasMotokin()){
						switch (ZeiShisanItems[i].ID){
							case 12:
								ZeiShisanItems[i].MotoKin = getShotokuKagenBlock().getRec().getKazeiShotoku();
								break;
							case 13:
							case 14:
								// These rows and row 22 are based on corporate tax after the tax
								// credit.
								ZeiShisanItems[i].MotoKin = getKingaku(12) - getKingaku(21);//法人税-税額控除
								break;
							case 16:
								// Example: taxable 10,000 with 20 as row 40's rate gives 10,000 *
								// 80 / 100 = 8,000; the cast truncates fractions.
								ZeiShisanItems[i].MotoKin = (long)(getShotokuKagenBlock().getRec().getKazeiShotoku() * (100 - getZeirt(40))/100);//課税所得 * (100-法人事業非課税割合)
								break;						
							case 22:
								ZeiShisanItems[i].MotoKin = getKingaku(12) - getKingaku(21);//法人税-税額控除
								break;
							case 23:
								ZeiShisanItems[i].MotoKin = getKingaku(16);//事業税
								break;
							default:
								break;
						}
					}

					/*金額を計算*/
					if (ZeiShisanItems[i].hasMotokin()){
						switch (ZeiShisanItems[i].ID){
							case 12:
								// The first 8,000 is taxed at ZeirtB and the rest at ZeirtA,
								// unless row 91 is above 0, which applies ZeirtA to everything;
								// negative bases give 0. Example with defaults 23.9 and 15.0 on
								// 10,000: 2,390 - 8,000 * 8.9 / 100 = 1,678, equal to 1,200 + 478.
								if (ZeiShisanItems[i].MotoKin < 0)
									ZeiShisanItems[i].Kingaku = 0;
								else if (getKingaku(91) > 0)
									ZeiShisanItems[i].Kingaku = (long)(ZeiShisanItems[i].MotoKin * ZeiShisanItems[i].ZeirtA/100);
								else if (ZeiShisanItems[i].MotoKin <= 8000)
									ZeiShisanItems[i].Kingaku = (long)(ZeiShisanItems[i].MotoKin * ZeiShisanItems[i].ZeirtB/100);
								else 
									ZeiShisanItems[i].Kingaku = 
										(long)(ZeiShisanItems[i].MotoKin * ZeiShisanItems[i].ZeirtA/100 -
										8000 * (ZeiShisanItems[i].ZeirtA - ZeiShisanItems[i].ZeirtB)/100);
								break;
							case 22:
							case 23:
								ZeiShisanItems[i].Kingaku = (long)(ZeiShisanItems[i].MotoKin * ZeiShisanItems[i].Zeirt/100);
								break;
							case 13:
							case 14:
								// Rate amount truncated, then the per-capita amount added.
								// Example: 1,678 at 9.7% is 162.766, so 162 + 50 = 212.
								ZeiShisanItems[i].Kingaku = (long)(ZeiShisanItems[i].MotoKin * ZeiShisanItems[i].Zeirt/100) + ZeiShisanItems[i].KintoWari;
								break;
						
							case 16:
								// Three bands split at 4,000 and 8,000, using Zeirt, ZeirtA and
								// ZeirtB. Example with defaults 3.4, 5.1 and 6.7 on 10,000: 670 -
								// 68 - 128 = 474, equal to 136 + 204 + 134.
								if (ZeiShisanItems[i].MotoKin < 0)
									ZeiShisanItems[i].Kingaku = 0;
								else if (ZeiShisanItems[i].MotoKin <= 4000)
									ZeiShisanItems[i].Kingaku = (long)(ZeiShisanItems[i].MotoKin * ZeiShisanItems[i].Zeirt/100);
								else if (ZeiShisanItems[i].MotoKin <= 8000)
									ZeiShisanItems[i].Kingaku = 
										(long)(ZeiShisanItems[i].MotoKin * ZeiShisanItems[i].ZeirtA/100 -
										4000 * (ZeiShisanItems[i].ZeirtA - ZeiShisanItems[i].Zeirt)/100);
								else 
									ZeiShisanItems[i].Kingaku = 
										(long)(ZeiShisanItems[i].MotoKin * ZeiShisanItems[i].ZeirtB/100 -
										4000 * (ZeiShisanItems[i].ZeirtA - ZeiShisanItems[i].Zeirt)/100 -
										8000 * (ZeiShisanItems[i].ZeirtB - ZeiShisanItems[i].ZeirtA)/100);
								break;
						}//switch
					}//if---
				}//for--
			}
			private long getKingaku(int id){
				for (int i = 0; i < ZeiShisanItems.length; i++){
					if (ZeiShisanItems[i].ID == id)
						return ZeiShisanItems[i].Kingaku;
				}
				return 0;
			}
			/**
			 * Returns the first matching row's Zeirt, or 0, in which case the whole taxable income
			 * becomes the business-tax base.
			 */
			private double getZeirt(int id){
				for (int i = 0; i < ZeiShisanItems.length; i++){
					if (ZeiShisanItems[i].ID == id)
						return ZeiShisanItems[i].Zeirt;
				}
				return 0;
			}

		
			boolean readFromArchive(CItemArchive ar){
				// For another period or version only the main rates are kept, read without
				// defaults; bases, band rates and amounts stay 0 and calc is skipped.
				if (isSameData() == false){
					for (int i = 0; i < ZeiShisanItems.length; i++)
						if (ZeiShisanItems[i].isKeisanItem() == false)
							ZeiShisanItems[i].Zeirt = ar.getDouble("ZR"+ZeiShisanItems[i].ID, 0);
				} else {
					for (int i = 0; i < ZeiShisanItems.length; i++){
						if (ZeiShisanItems[i].isKeisanItem() == false){
							ZeiShisanItems[i].MotoKin = ar.getLong("MK"+ZeiShisanItems[i].ID, 0)/1000L;
							ZeiShisanItems[i].Zeirt = ar.getDouble("ZR"+ZeiShisanItems[i].ID, 0, ZeiShisanItems[i].DefalutZeirt);
							ZeiShisanItems[i].ZeirtA = ar.getDouble("ZA"+ZeiShisanItems[i].ID, 0, ZeiShisanItems[i].DefalutZeirtA);
							ZeiShisanItems[i].ZeirtB = ar.getDouble("ZB"+ZeiShisanItems[i].ID, 0, ZeiShisanItems[i].DefalutZeirtB);
							// Per-capita amounts, like bases and amounts, are stored in units of
							// one and held in thousands.
							ZeiShisanItems[i].KintoWari = ar.getLong("KW"+ZeiShisanItems[i].ID, 0, ZeiShisanItems[i].DefalutKintoWari)/1000L;
							ZeiShisanItems[i].Kingaku = ar.getLong("KN"+ZeiShisanItems[i].ID, 0)/1000L;

						}
					}
					calc();
				}
				return true;
			}
			
			/**
			 * Computed rows are skipped; other amounts are multiplied back to units of one.
			 */
			void writeToArchive(CItemArchive ar){
				for (int i = 0; i < ZeiShisanItems.length; i++){
					if (ZeiShisanItems[i].isKeisanItem() == false){
						ar.putLong("MK"+ZeiShisanItems[i].ID, 0, ZeiShisanItems[i].MotoKin * 1000L);
						ar.putDouble("ZR"+ZeiShisanItems[i].ID, 0, ZeiShisanItems[i].Zeirt);
						ar.putDouble("ZA"+ZeiShisanItems[i].ID, 0, ZeiShisanItems[i].ZeirtA);
						ar.putDouble("ZB"+ZeiShisanItems[i].ID, 0, ZeiShisanItems[i].ZeirtB);
						ar.putLong("KW"+ZeiShisanItems[i].ID, 0, ZeiShisanItems[i].KintoWari * 1000L);
						ar.putLong("KN"+ZeiShisanItems[i].ID, 0, ZeiShisanItems[i].Kingaku * 1000L);
					}
				}
			}
		}
	}
	
	/**
	 * Personal tax estimate in thousands, fed by the personal income table.
	 */
	public class CZeiShisanKojinBlock extends CBlockRec {
		private static final long serialVersionUID = 1;
		CZeiShisanKojinBlock(CItemArchive ar){
			super(ar);
		}
		public CZeiShisanRec getRec(){
			CZeiShisanRec rec = new CZeiShisanRec();
			rec.readFromArchive(m_ar);
			return rec;
		}
		public void putRec(CZeiShisanRec rec){
			rec.writeToArchive(m_ar);
			setModified(true);
		}

		public class CZeiShisanItem{
			public int ID;
			public String Name1;
			public String Name2;
			public int Kbn;
			public double Zeirt;
			/**
			 * A double, so a default such as 1500 becomes 1.5 thousand without truncation.
			 */
			public double KintoWari;//千円
			public long Koujo;//千円		
			public long Kingaku;//千円		

			public double DefalutZeirt;
			public long DefalutKintoWari;
			
			
			
			
			public CZeiShisanItem(int id, int kbn, String name1, String name2){
				ID = id;
				Kbn = kbn;
				Name1 = name1;
				Name2 = name2;
			}
		
			public CZeiShisanItem(int id, int kbn, String name1, String name2,
				double defalutZeirt, long defalutKintoWari){
				ID = id;
				Kbn = kbn;
				Name1 = name1;
				Name2 = name2;
				DefalutZeirt = defalutZeirt;
				DefalutKintoWari = defalutKintoWari;
			}
	
			public boolean isKeisanItem(){
				return Kbn == 1;
			}
			public boolean hasZeirt(){
				return ID == 20 || ID == 21;
			}
			public boolean hasKintoWari(){
				return ID == 20 || ID == 21;
			}
			public boolean hasKoujo(){
				return ID == 20 || ID == 21;
			}
			public boolean isKingakuAutoCalc(){
				return ID == 12 || ID == 16 || ID == 41 || ID == 42 || ID == 43
					|| ID == 46 || ID == 48 || ID == 20 || ID == 21 || 
					ID == 26 || ID == 28 || ID == 24;
			}
			public boolean isKazeiShotoku(){
				return ID == 11;
			}
			public boolean isSashihikiZeigaku(){
				return ID == 51;
			}
		}			

		public class CZeiShisanRec {
			
			/**
			 * Row order matters: 13 to 15 before 16; 12, 16 and 17 before 41; 41 before 42 and 43;
			 * 20 before 21, whose deduction copies 20's; 48 and 28 before total 24, which is last.
			 */
			private CZeiShisanItem[] ZeiShisanItems = {
				new CZeiShisanItem(11, 1, "課税所得", null),
				new CZeiShisanItem(12, 1, "税額", null),
				new CZeiShisanItem(13, 0, "税額控除", "配当控除"),
				new CZeiShisanItem(14, 0, "税額控除", "住宅借入金等特別控除"),
				new CZeiShisanItem(15, 0, "税額控除", "政党等寄付金特別控除"),
				new CZeiShisanItem(16, 1, "税額控除", "控除合計"),
				new CZeiShisanItem(17, 0, "特別免税", null),
				new CZeiShisanItem(41, 1, "差引所得税額", null),
				new CZeiShisanItem(42, 0, "復興特別所得税額 2.1%", null),
				new CZeiShisanItem(43, 1, "所得税・復興特別所得税額 合計", null),
				new CZeiShisanItem(44, 0, "外国税額控除", null),
				new CZeiShisanItem(45, 0, "源泉所得税額", null),
				new CZeiShisanItem(46, 1, "所得税・復興特別税納付額", null),
				new CZeiShisanItem(47, 0, "予定納税額", null),
				new CZeiShisanItem(48, 1, "差引納付所得税・復興特別税額", null),
				new CZeiShisanItem(20, 0, "都道府県民税", null, 4.0, 1500L),
				new CZeiShisanItem(21, 0, "市町村税", null, 6.0, 3500L),
				new CZeiShisanItem(25, 0, "税額控除", null),
				new CZeiShisanItem(26, 1, "納付住民税額", null),
				new CZeiShisanItem(22, 0, "事業税", null),
				new CZeiShisanItem(23, 0, "消費税・地方消費税", null),
				new CZeiShisanItem(27, 0, "消費税・地方消費税予定納税額", null),
				new CZeiShisanItem(28, 1, "消費税・地方税額", null),
				new CZeiShisanItem(24, 1, "合計", null),
			};

			public CZeiShisanItem[] getZeiShisanItems(){
				return ZeiShisanItems;
			}
			
			/**
			 * Per row, in array order: computed totals, then the 2.1% surtax, then resident tax,
			 * then row 21's deduction.
			 */
			private void calc(){
				/*税額を計算*/
				for (int i = 0; i < ZeiShisanItems.length; i++){
					/*合計項目の計算*/
					if (ZeiShisanItems[i].isKeisanItem()){
						switch(ZeiShisanItems[i].ID){
							case 11:
								ZeiShisanItems[i].Kingaku = getShotokuKagenKojinBlock().getRec().getKazeiShotoku();
								break;
							case 12:{//課税所得に応じた累進税額
								long kazei = getKingaku(11);
								// Progressive tax on taxable income in thousands, each band as
								// rate times income less a fixed amount so bands meet. Example:
								// 5,000 falls in the 20% band, 1,000 - 427.5 = 572.5, rounded to
								// 573; at 1,950 the first two bands both give 97.5.
								if (kazei <= 1950)
									ZeiShisanItems[i].Kingaku = Math.round(kazei * 0.05);
								else if (kazei <= 3300)
									ZeiShisanItems[i].Kingaku = Math.round(kazei * 0.1 - 97.5);
								else if (kazei <= 6950)
									ZeiShisanItems[i].Kingaku = Math.round(kazei * 0.2 - 427.5);
								else if (kazei <= 9000)
									ZeiShisanItems[i].Kingaku = Math.round(kazei * 0.23 - 636.0);
								else if (kazei <= 18000)
									ZeiShisanItems[i].Kingaku = Math.round(kazei * 0.33 - 1536.0);
								else if (kazei <= 40000)
									ZeiShisanItems[i].Kingaku = Math.round(kazei * 0.4 - 2796.0);
								else
									ZeiShisanItems[i].Kingaku = Math.round(kazei * 0.45 - 4796.0);
								break;
							}
							case 16:
								ZeiShisanItems[i].Kingaku = 0;
								ZeiShisanItems[i].Kingaku += getKingaku(13);
								ZeiShisanItems[i].Kingaku += getKingaku(14);
								ZeiShisanItems[i].Kingaku += getKingaku(15);
								break;
							case 43:
								ZeiShisanItems[i].Kingaku = 0;
								ZeiShisanItems[i].Kingaku += getKingaku(41);
								ZeiShisanItems[i].Kingaku += getKingaku(42);
								break;
							case 46:
								ZeiShisanItems[i].Kingaku = 0;
								ZeiShisanItems[i].Kingaku += getKingaku(43);
								ZeiShisanItems[i].Kingaku -= getKingaku(44);
								ZeiShisanItems[i].Kingaku -= getKingaku(45);
								break;
							case 48:
								ZeiShisanItems[i].Kingaku = 0;
								ZeiShisanItems[i].Kingaku += getKingaku(46);
								ZeiShisanItems[i].Kingaku -= getKingaku(47);
								break;
							case 24:
								ZeiShisanItems[i].Kingaku = 0;
								ZeiShisanItems[i].Kingaku += getKingaku(48);
								ZeiShisanItems[i].Kingaku += getKingaku(28);
								break;
							case 26:
								ZeiShisanItems[i].Kingaku = 0;
								ZeiShisanItems[i].Kingaku += getKingaku(20);
								ZeiShisanItems[i].Kingaku += getKingaku(21);
								ZeiShisanItems[i].Kingaku -= getKingaku(25);
								break;
							case 28:
								ZeiShisanItems[i].Kingaku = 0;
								ZeiShisanItems[i].Kingaku += getKingaku(26);
								ZeiShisanItems[i].Kingaku += getKingaku(22);
								ZeiShisanItems[i].Kingaku += getKingaku(23);
								ZeiShisanItems[i].Kingaku -= getKingaku(27);
								break;
							case 41:
								// Floored at zero. Example: tax 573 less credits 100 gives 473.
								long shotoku = getKingaku(12) - getKingaku(16) - getKingaku(17);
								ZeiShisanItems[i].Kingaku = shotoku < 0 ? 0 : shotoku;
								break;
						}
					}
					
					/*復興特別所得税額を計算*/
					if (ZeiShisanItems[i].ID == 42){
						// 2.1% of income tax after credits, truncated: 473 gives 9.933, so 9.
						ZeiShisanItems[i].Kingaku = (long)(getKingaku(41) * 0.021);
					}
					
					/*金額計算*/					
					if (ZeiShisanItems[i].hasZeirt()){
						switch (ZeiShisanItems[i].ID){
							case 21:
							case 20:
								// Each call reads a fresh record from the personal income table,
								// recomputing it.
								long kazeishotoku = getShotokuKagenKojinBlock().getRec().getKazeiShotoku();
								long kasangokei = getShotokuKagenKojinBlock().getRec().getKasanGokei();
								long gensangokei = getShotokuKagenKojinBlock().getRec().getGensanGokei();
								// Row 21 uses row 20's deduction; row 20 uses its own, loaded from
								// the archive.
								long koujo = ZeiShisanItems[i].ID == 21 ?
										getKoujo(20):
										ZeiShisanItems[i].Koujo;
								// No taxable income gives only the per-capita amount; otherwise no
								// deduction applies the rate to taxable income; otherwise no
								// addition total gives only the per-capita amount; a deduction
								// above the deduction total applies the rate to taxable income;
								// else the rate applies to additions less the deduction. Example:
								// row 20 at 4.0%, per-capita 1.5, taxable 3,000, no deduction: 120
								// + 1.5 = 121.5, rounded to 122.
								if (kazeishotoku <= 0)
									ZeiShisanItems[i].Kingaku = Math.round(ZeiShisanItems[i].KintoWari);
								else if (koujo <= 0)
									ZeiShisanItems[i].Kingaku = Math.round(kazeishotoku * ZeiShisanItems[i].Zeirt/100 + ZeiShisanItems[i].KintoWari);
								else if (kasangokei <= 0)
									ZeiShisanItems[i].Kingaku = Math.round(ZeiShisanItems[i].KintoWari);
								else if (koujo > gensangokei)
									ZeiShisanItems[i].Kingaku = Math.round(kazeishotoku * ZeiShisanItems[i].Zeirt/100 + ZeiShisanItems[i].KintoWari);
								else 
									ZeiShisanItems[i].Kingaku = 
										Math.round((kasangokei - koujo)*ZeiShisanItems[i].Zeirt/100 + ZeiShisanItems[i].KintoWari);
								break;
						}
					}
					
					/*控除金額を計算*/
					if (ZeiShisanItems[i].hasKoujo()){
						// Row 21's deduction is copied from row 20 after its amount is computed;
						// the amount already read row 20's deduction directly.
						switch (ZeiShisanItems[i].ID){
							case 21:
								ZeiShisanItems[i].Koujo = getKoujo(20);
								break;
						}
					}
					
				}
			}
			private long getKingaku(int id){
				for (int i = 0; i < ZeiShisanItems.length; i++){
					if (ZeiShisanItems[i].ID == id)
						return ZeiShisanItems[i].Kingaku;
				}
				return 0;
			}
			private long getKoujo(int id){
				for (int i = 0; i < ZeiShisanItems.length; i++){
					if (ZeiShisanItems[i].ID == id)
						return ZeiShisanItems[i].Koujo;
				}
				return 0;
			}

		
			boolean readFromArchive(CItemArchive ar){
				// Another period or version keeps only rates, read without defaults, and skips
				// calc.
				if (isSameData() == false){
					for (int i = 0; i < ZeiShisanItems.length; i++)
						if (ZeiShisanItems[i].isKeisanItem() == false)
							ZeiShisanItems[i].Zeirt = ar.getDouble("ZR"+ZeiShisanItems[i].ID, 0);
				} else {
					for (int i = 0; i < ZeiShisanItems.length; i++){
						if (ZeiShisanItems[i].isKeisanItem() == false){
							ZeiShisanItems[i].Zeirt = ar.getDouble("ZR"+ZeiShisanItems[i].ID, 0, ZeiShisanItems[i].DefalutZeirt);
							// Read as a double with the default in units of one, so the 1500
							// default becomes 1.5.
							ZeiShisanItems[i].KintoWari = ar.getDouble("KW"+ZeiShisanItems[i].ID, 0, ZeiShisanItems[i].DefalutKintoWari)/1000.0;
							ZeiShisanItems[i].Koujo = ar.getLong("KJ"+ZeiShisanItems[i].ID, 0)/1000L;
							ZeiShisanItems[i].Kingaku = ar.getLong("KN"+ZeiShisanItems[i].ID, 0)/1000L;

						}
					}
					calc();
				}
				return true;
			}
			
			void writeToArchive(CItemArchive ar){
				for (int i = 0; i < ZeiShisanItems.length; i++){
					if (ZeiShisanItems[i].isKeisanItem() == false){
						ar.putDouble("ZR"+ZeiShisanItems[i].ID, 0, ZeiShisanItems[i].Zeirt);
						// Per-capita amounts go back as doubles, other amounts as longs, each
						// times 1,000.
						ar.putDouble("KW"+ZeiShisanItems[i].ID, 0, ZeiShisanItems[i].KintoWari * 1000.0);
						ar.putLong("KJ"+ZeiShisanItems[i].ID, 0, ZeiShisanItems[i].Koujo * 1000L);
						ar.putLong("KN"+ZeiShisanItems[i].ID, 0, ZeiShisanItems[i].Kingaku * 1000L);
					}
				}
			}
		}
	}
	/**
	 * Static, so the static VersionRecs array can build it without an outer instance.
	 */
	public static class CZeiYosokuVersionRec{
		public final int Version;
		public final String Name;
		public CZeiYosokuVersionRec(int version, String name){
			Version = version;
			Name = name;
		}
		/**
		 * Returning the name makes any text display of the record show its name.
		 */
		public String toString(){
			return Name;
		}
	}

}
