/*
 * Caches, for one year value, the blocks of a form, each block backed by its own CItemArchive and
 * picked by archive title. setarchiveStrings parses stored strings into blocks, then brings the
 * title block's year up to m_nendo, advancing six row blocks one step when the stored year is
 * lower. Any getter builds an empty block when none was loaded. Most getters also copy a signed
 * closing amount from m_blueItems into the block, so setBlueItems must come before them. Blocks
 * read rows from their archive, rewrite the whole archive on put and set the shared modified flag.
 * getArichiveStrings serializes every non-null block in a fixed order.
 */
package AcData;

import CmData.CDateRec;
import CmData.CItemArchive;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Vector;

/**
 * Holds one block field per title. Each field stays null until setArchiveString sees that title or
 * its getter builds an empty block.
 */
public class CBlueInfo {
	//////////////////////    データベースのキャッシュ    ////////////////////////////
	public CBlueItems m_blueItems;

	/**
	 * Year given to the constructor. It is the default title year, the target year for rollover,
	 * and the year bounds used when depreciation rows parse year-month text.
	 */
	private int m_nendo;

	/**
	 * A null block is skipped by getArichiveStrings. Once a getter has run, the block exists and
	 * is serialized even if nothing was entered.
	 */
	private CHyodaiBlock				m_hyodai = null;
	private CIraiZeirishiBlock			m_iraiZeirishi = null;
	private CKyuyoChinginBlock			m_kyuyo = null;
	private CKyuyoBlock					m_senjusha = null;
	private CKashidaoreBlock			m_kashidaore = null;
	private CTokubetsuKojoBlock			m_kojo = null;
	private CGenkashokyakuBlock			m_genkashokyaku = null;
	private CRishiBlock					m_rishi = null;
	private CChidaiBlock				m_chidai = null;
	private CZeirishiHoshuBlock			m_zeirishiHoshu = null;
	private CTokushuJijoBlock			m_tokushuJijo = null;
	private CKyuyoChinginFudosanBlock	m_kyuyoFudosan = null;
	private CKyuyoFudosanBlock			m_senjushaFudosan = null;
	private CRishiFudosanBlock			m_rishiFudosan = null;
	private CChidaiFudosanBlock			m_chidaiFudosan = null;
	private CZeirishiHoshuFudosanBlock	m_zeirishiHoshuFudosan = null;
	private CGenkashokyakuFudosanBlock	m_genkashokyakuFudosan = null;
	private CFudosanShunyuBlock			m_fudosanShunyu = null;
	private CFudosanNyuryokuBlock		m_fudosanNyuryoku = null;


	/**
	 * Set true by every put method and by the depreciation block's archive rewrite. Only
	 * setModified clears it.
	 */
	private boolean			m_isModified = false;

	
	/**
	 * Stores only the year; m_blueItems stays null until setBlueItems is called.
	 */
	public CBlueInfo(int nendo) {
		m_nendo = nendo;
	}


	//////////////////////////////////////////////////////////////////////////////////////////////
	//////////////    メンバーの読み書き（文字列表現）から実体のレコードへの変換    ////////////////
	//////////////////////////////////////////////////////////////////////////////////////////////
	public void setBlueItems(CBlueItems blueItems) {
		m_blueItems = blueItems;
	}

	/**
	 * Loads each string into its block. A later string with the same title replaces the earlier
	 * block, and unknown titles are ignored. The title block's year is reconciled with m_nendo
	 * only after every string is loaded, so rollover sees the loaded rows.
	 */
	public void setarchiveStrings(String[] strBuf) {
		for (int idx=0; idx<strBuf.length; idx++)
			setArchiveString(strBuf[idx]);
		// 年度が異なっていた場合でも自動的に年度を更新する
		CHyodaiBlock hyodaiBlock = getHyodai();
		// getRec has already put m_nendo in place of a stored zero year, so the comparisons below
		// see either the stored year or m_nendo.
		CHyodaiBlock.CHyodaiRec hyodai = hyodaiBlock.getRec();
		// A stored year equal to or greater than m_nendo leaves every block and the modified flag
		// untouched.
		if(hyodai.m_nendo == 0){
			hyodai.m_nendo = m_nendo;
			hyodaiBlock.putRec(hyodai);
		}
		else if(hyodai.m_nendo < m_nendo) {
			// m_nendoから順に、月数が1以上のものの年の部分のみを更新していく。
			updateYear();
			// 該当項目の更新が終わったら最後に表題の年度を更新する。
			hyodai.m_nendo = m_nendo;
			// Rows are advanced one step whatever the gap. For example, stored 2018 with m_nendo
			// 2020 runs updateYear once and then stamps 2020. putRec also marks the instance
			// modified, so a rolled-over set is flagged for saving.
			hyodaiBlock.putRec(hyodai);
		}
	}

	/**
	 * Parses the string into a new archive and builds the block whose title matches exactly. Each
	 * block constructor reads its rows right away. Returns false and keeps nothing for an
	 * unmatched title.
	 */
	private boolean setArchiveString(String strBuf) {
		CItemArchive ar = new CItemArchive();
		ar.setArchive(strBuf);
		String 	strTitle = ar.getTitle();

		// Titles ending in （不） are separate entries, each mapped to its own subclass block, so
		// both variants can be loaded side by side.
		if (strTitle.equals("標題")) {
			m_hyodai = new CHyodaiBlock(ar);
		}
		else if (strTitle.equals("依頼税理士")) {
			m_iraiZeirishi = new CIraiZeirishiBlock(ar);
		}
		else if (strTitle.equals("給与賃金")) {
			m_kyuyo = new CKyuyoChinginBlock(ar);
		}
		else if (strTitle.equals("給与賃金（不）")) {
			m_kyuyoFudosan = new CKyuyoChinginFudosanBlock(ar);
		}
		else if (strTitle.equals("専従者")) {
			m_senjusha = new CKyuyoBlock(ar);
		}
		else if (strTitle.equals("専従者（不）")) {
			m_senjushaFudosan = new CKyuyoFudosanBlock(ar);
		}
		else if (strTitle.equals("貸倒引当金")) {
			m_kashidaore = new CKashidaoreBlock(ar);
		}
		else if (strTitle.equals("特別控除")) {
			m_kojo = new CTokubetsuKojoBlock(ar);
		}
		else if (strTitle.equals("減価償却")) {
			m_genkashokyaku = new CGenkashokyakuBlock(ar);
		}
		else if (strTitle.equals("減価償却（不）")) {
			m_genkashokyakuFudosan = new CGenkashokyakuFudosanBlock(ar);
		}
		else if (strTitle.equals("利子割引料")) {
			m_rishi = new CRishiBlock(ar);
		}
		else if (strTitle.equals("利子割引料（不）")) {
			m_rishiFudosan = new CRishiFudosanBlock(ar);
		}
		else if (strTitle.equals("地代家賃")) {
			m_chidai = new CChidaiBlock(ar);
		}
		else if (strTitle.equals("地代家賃（不）")) {
			m_chidaiFudosan = new CChidaiFudosanBlock(ar);
		}
		else if (strTitle.equals("税理士報酬")) {
			m_zeirishiHoshu = new CZeirishiHoshuBlock(ar);
		}
		else if (strTitle.equals("税理士報酬（不）")) {
			m_zeirishiHoshuFudosan = new CZeirishiHoshuFudosanBlock(ar);
		}
		else if (strTitle.equals("特殊事情")) {
			m_tokushuJijo = new CTokushuJijoBlock(ar);
		}
		else if (strTitle.equals("不動産収入")) {
			m_fudosanShunyu = new CFudosanShunyuBlock(ar);
		}
		else if (strTitle.equals("不動産入力")) {
			m_fudosanNyuryoku = new CFudosanNyuryokuBlock(ar);
		}
		else
			return false;
		return true;
	}

	/**
	 * Output order is fixed by these checks, not by input order. Strings whose titles
	 * setArchiveString did not recognize were never kept, so they do not appear here.
	 */
	public String[] getArichiveStrings() {
		Vector<String> strVector = new Vector<String>();
		if (m_hyodai != null) strVector.add(m_hyodai.getArchiveString());
		if (m_iraiZeirishi != null) strVector.add(m_iraiZeirishi.getArchiveString());
		if (m_kyuyo != null) strVector.add(m_kyuyo.getArchiveString());
		if (m_kyuyoFudosan != null) strVector.add(m_kyuyoFudosan.getArchiveString());
		if (m_senjusha != null) strVector.add(m_senjusha.getArchiveString());
		if (m_senjushaFudosan != null) strVector.add(m_senjushaFudosan.getArchiveString());
		if (m_kashidaore != null) strVector.add(m_kashidaore.getArchiveString());
		if (m_kojo != null) strVector.add(m_kojo.getArchiveString());
		if (m_genkashokyaku != null) strVector.add(m_genkashokyaku.getArchiveString());
		if (m_genkashokyakuFudosan != null) strVector.add(m_genkashokyakuFudosan.getArchiveString());
		if (m_rishi != null) strVector.add(m_rishi.getArchiveString());
		if (m_rishiFudosan != null) strVector.add(m_rishiFudosan.getArchiveString());
		if (m_chidai != null) strVector.add(m_chidai.getArchiveString());
		if (m_chidaiFudosan != null) strVector.add(m_chidaiFudosan.getArchiveString());
		if (m_zeirishiHoshu != null) strVector.add(m_zeirishiHoshu.getArchiveString());
		if (m_zeirishiHoshuFudosan != null) strVector.add(m_zeirishiHoshuFudosan.getArchiveString());
		if (m_tokushuJijo != null) strVector.add(m_tokushuJijo.getArchiveString());
		if (m_fudosanShunyu != null) strVector.add(m_fudosanShunyu.getArchiveString());
		if (m_fudosanNyuryoku != null) strVector.add(m_fudosanNyuryoku.getArchiveString());
		// The array is sized to the number of non-null blocks, so toArray fills it exactly.
		String[] strBuf = new String[strVector.size()];
		strVector.toArray(strBuf);
		return strBuf;
	}

	////////////////////////////////////////////////////////////////////////
	////////////////////    変更フラグ  //////////////////////////////////
	//////////////////////////////////////////////////////////////////////////
	public boolean isModified() {return m_isModified;}
	public void setModified(boolean flag) {m_isModified = flag;}

	////////////////////////////////////////////////////////////////////////
	//  内部メソッド
	//////////////////////////////////////////////////////////////////////
	// 年度を１つ進める
	// 月数が1以上のものの年を更新する
	private void updateYear(){
		// Only these six blocks take part in rollover. Each getter builds an empty block when none
		// was loaded and also pushes an amount from m_blueItems. After a rollover, all six appear
		// in getArichiveStrings output.
		getKyuyo().updateYear();
		getKyuyoFudosan().updateYear();
		getSenjusha().updateYear();
		getSenjushaFudosan().updateYear();
		getGenkaShokyaku().updateYear();
		getGenkaShokyakuFudosan().updateYear();
	}

	////////////////////////////////////////////////////////////////////////
	/////////////////////////////    公開メソッド    ///////////////////////
	////////////////////////////////////////////////////////////////////////

	////////////////////////////////////////////////////////////////////////
	/////////////////    アクセスメソッド（簿記）    ////////////////////////
	//////////////////////////////////////////////////////////////////////////
	public CHyodaiBlock getHyodai() {
		// Lazily builds an empty block under the title, so callers always get an archive to read
		// from and write to.
		if (m_hyodai == null) {
			m_hyodai = new CHyodaiBlock(new CItemArchive("標題"));
		}
		return m_hyodai;
	}

	public CIraiZeirishiBlock getIraizeirishi() {
		if (m_iraiZeirishi == null) {
			m_iraiZeirishi = new CIraiZeirishiBlock(new CItemArchive("依頼税理士"));
		}
		return m_iraiZeirishi;
	}

	public CKyuyoChinginBlock getKyuyo() {
		if (m_kyuyo == null) {
			m_kyuyo = new CKyuyoChinginBlock(new CItemArchive("給与賃金"));
		}
		// Runs on every call, not only at creation, so the block's amount follows the current
		// m_blueItems each time it is fetched. Each getter passes its own fixed item ID.
		setZaimuKingaku(m_kyuyo, 33);
		return m_kyuyo;
	}

	public CKyuyoChinginFudosanBlock getKyuyoFudosan() {
		if (m_kyuyoFudosan == null) {
			m_kyuyoFudosan = new CKyuyoChinginFudosanBlock(new CItemArchive("給与賃金（不）"));
		}
		setZaimuKingaku(m_kyuyoFudosan, 231);
		return m_kyuyoFudosan;
	}

	public CKyuyoBlock getSenjusha() {
		if (m_senjusha == null) {
			m_senjusha = new CKyuyoBlock(new CItemArchive("専従者"));
		}
		setZaimuKingaku(m_senjusha, 65);
		return m_senjusha;
	}

	public CKyuyoFudosanBlock getSenjushaFudosan() {
		if (m_senjushaFudosan == null) {
			m_senjushaFudosan = new CKyuyoFudosanBlock(new CItemArchive("専従者（不）"));
		}
		setZaimuKingaku(m_senjushaFudosan, 240);
		return m_senjushaFudosan;
	}

	public CKashidaoreBlock	getKashidaore() {
		if (m_kashidaore == null) {
			m_kashidaore = new CKashidaoreBlock(new CItemArchive("貸倒引当金"));
		}
		setZaimuKingaku(m_kashidaore, 66);
		return m_kashidaore;
	}

	public CTokubetsuKojoBlock getTokubetsuKojo() {
		if (m_kojo == null) {
			m_kojo = new CTokubetsuKojoBlock(new CItemArchive("特別控除"));
		}
		// On first creation the constructor's getRec ran before this line, while the amount was
		// still zero. The record returned by a later getRec carries the amount.
		setZaimuKingaku(m_kojo, 70);
		return m_kojo;
	}

	public CGenkashokyakuBlock	getGenkaShokyaku() {
		if (m_genkashokyaku == null) {
			m_genkashokyaku = new CGenkashokyakuBlock(new CItemArchive("減価償却"));
		}
		setZaimuKingaku(m_genkashokyaku, 31);
		return m_genkashokyaku;
	}

	public CGenkashokyakuFudosanBlock getGenkaShokyakuFudosan() {
		if (m_genkashokyakuFudosan == null) {
			m_genkashokyakuFudosan = new CGenkashokyakuFudosanBlock(new CItemArchive("減価償却（不）"));
		}
		setZaimuKingaku(m_genkashokyakuFudosan, 228);
		return m_genkashokyakuFudosan;
	}

	public CRishiBlock getRishi() {
		if (m_rishi == null) {
			m_rishi = new CRishiBlock(new CItemArchive("利子割引料"));
		}
		setZaimuKingaku(m_rishi, 35);
		return m_rishi;
	}

	public CRishiFudosanBlock getRishiFudosan() {
		if (m_rishiFudosan == null) {
			m_rishiFudosan = new CRishiFudosanBlock(new CItemArchive("利子割引料（不）"));
		}
		setZaimuKingaku(m_rishiFudosan, 229);
		return m_rishiFudosan;
	}

	public CChidaiBlock getChidai() {
		if (m_chidai == null) {
			m_chidai = new CChidaiBlock(new CItemArchive("地代家賃"));
		}
		setZaimuKingaku(m_chidai, 36);
		return m_chidai;
	}

	public CChidaiFudosanBlock getChidaiFudosan() {
		if (m_chidaiFudosan == null) {
			m_chidaiFudosan = new CChidaiFudosanBlock(new CItemArchive("地代家賃（不）"));
		}
		setZaimuKingaku(m_chidaiFudosan, 230);
		return m_chidaiFudosan;
	}

	/**
	 * This getter and the ones after it push no amount, so getZaimuKingaku on these blocks stays
	 * zero.
	 */
	public CZeirishiHoshuBlock	getZeirishiHoshu() {
		if (m_zeirishiHoshu == null) {
			m_zeirishiHoshu = new CZeirishiHoshuBlock(new CItemArchive("税理士報酬"));
		}
		return m_zeirishiHoshu;
	}

	public CZeirishiHoshuFudosanBlock	getZeirishiHoshuFudosan() {
		if (m_zeirishiHoshuFudosan == null) {
			m_zeirishiHoshuFudosan = new CZeirishiHoshuFudosanBlock(new CItemArchive("税理士報酬（不）"));
		}
		return m_zeirishiHoshuFudosan;
	}

	public CTokushuJijoBlock getTokushuJijo() {
		if (m_tokushuJijo == null) {
			m_tokushuJijo = new CTokushuJijoBlock(new CItemArchive("特殊事情"));
		}
		return m_tokushuJijo;
	}

	public CFudosanShunyuBlock getFudosanShunyu() {
		if (m_fudosanShunyu == null) {
			m_fudosanShunyu = new CFudosanShunyuBlock(new CItemArchive("不動産収入"));
		}
		return m_fudosanShunyu;
	}

	public CFudosanNyuryokuBlock getFudosanNyuryoku() {
		if (m_fudosanNyuryoku == null) {
			m_fudosanNyuryoku = new CFudosanNyuryokuBlock(new CItemArchive("不動産入力"));
		}
		return m_fudosanNyuryoku;
	}

	// 科目の期末金額を取得して財務金額に設定する
	private void setZaimuKingaku(CBlockRec object, int itemID) {
		// Takes Kingakus[13], the fourteenth entry. A missing item, a null array or a shorter
		// array returns early and leaves the block's previous amount as it was. The sign flips
		// when getTaishaku is false; for example 120000 with getTaishaku false stores -120000.
		CBlueItems.CBlueItem item = m_blueItems.findItemByItemID(itemID);
		if (item == null || item.Kingakus == null || item.Kingakus.length < 14)
			return;
		long kingaku = item.Kingakus[13];
		if (item.getTaishaku() == false)
			kingaku = -kingaku;
		object.setZaimuKingaku(kingaku);
	}

	////////////////////////////////////////////////////////////////////////////////////////////////////
	////////////////////////////////    下位クラス群    ////////////////////////////////////////////////
	////////////////////////////////////////////////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////////////////////////////////////////////////
	//////////////////    ブロック実装クラス（基底クラス）    ///////////////////////////////////////////////
	////////////////////////////////////////////////////////////////////////////////////////////////////
	public class CBlockRec {
		/**
		 * Archive owned by this block. Records are read from it and written to it, and
		 * getArichiveStrings serializes it.
		 */
		protected CItemArchive		m_ar;
		/**
		 * Amount pushed in by the outer setZaimuKingaku; zero until that runs.
		 */
		protected long m_zaimuKingaku;

		protected void setZaimuKingaku(long kingaku) {m_zaimuKingaku = kingaku;}
		public long getZaimuKingaku() {return m_zaimuKingaku;}
		/**
		 * Default of zero for blocks with no total; row blocks override it with one of their
		 * column sums.
		 */
		public long getBlueKingaku() {return 0;}

		protected CBlockRec(CItemArchive ar) {
			m_ar = ar;
		}
		String getTitle() {return m_ar.getTitle();}
		String getArchiveString() {return m_ar.getArchive();}
		/**
		 * Blocks with nothing tied to the year keep this no-op, and updateYear in CBlueInfo never
		 * calls it for them.
		 */
		protected boolean updateYear(){return false;}
	}


	////////////////////////////////////////////////////////////////////////
	//////////////    標題ブロック    ////////////////////////////////

	public class CHyodaiBlock extends CBlockRec {

		/**
		 * Last record read or put. getRec replaces it on every call.
		 */
		CHyodaiRec		m_rec;

		CHyodaiBlock(CItemArchive ar) {
			super(ar);
			getRec();
		}

		//////////////    レコード操作メソッド    ////////
		public CHyodaiRec getRec() {
			// Builds a new record on every call, so edits to a record returned earlier are not
			// seen here until putRec writes them.
			m_rec = new CHyodaiRec(m_nendo);
			m_rec.readFromArchive(m_ar);
			// 表題の年度が未設定なら現在の年度を使う
			if (m_rec.m_nendo == 0) 
				m_rec.m_nendo = m_nendo;
			return m_rec;
		}

		public void putRec(CHyodaiRec rec) {
			m_rec = rec;
			m_rec.writeToArchive(m_ar);
			CBlueInfo.this.setModified(true);
		}

////////////////////////////////////////////////////////////////////////////
//////////////    標題明細構造体    /////////////////////////////////////
		public class CHyodaiRec {
			/**
			 * Year used to check the date field. getRec sets it from the outer m_nendo, never from
			 * the archive.
			 */
			private int			m_BlueKessanNendo;
			public int 			m_nendo;
			public CDateRec		m_hiduke;		// 翌年の日付
			public String		m_jusho1;
			public String 		m_jusho2;
			public String 		m_jigyoshoJusho1;
			public String 		m_jigyoshoJusho2;
			public String 		m_gyoshu;
			public String 		m_yago;
			public String 		m_shimeiFurigana;
			public String 		m_shimei;
			public String 		m_jitakuTel;
			public String 		m_jimushoTel;
			public String 		m_kanyuDantai;

			public CHyodaiRec(int nendo) {
				m_BlueKessanNendo = nendo;
			}

			boolean readFromArchive(CItemArchive ar) {
				m_nendo = ar.getInt("年度", 0);
				// 日付が決算年度の翌年でなければ空にする
				String strBuf = ar.getString("日付", 0);
				if (strBuf == null) {
					m_hiduke = new CDateRec();
				}
				else {
					m_hiduke = new CDateRec(strBuf);
					// Only a date in the year after m_BlueKessanNendo survives. For example, with
					// 2020 a 2021 date is kept and a 2020 date becomes an empty CDateRec.
					if (m_hiduke.getYear() != m_BlueKessanNendo + 1)
						m_hiduke = new CDateRec();
				}
				m_jusho1 = ar.getString("住所１", 0);
				m_jusho2 = ar.getString("住所２", 0);
				m_jigyoshoJusho1 = ar.getString("事業所所在地１", 0);
				m_jigyoshoJusho2 = ar.getString("事業所所在地２", 0);
				m_gyoshu = ar.getString("業種名", 0);
				m_yago = ar.getString("屋号", 0);
				m_shimeiFurigana = ar.getString("氏名ふりがな", 0);
				m_shimei = ar.getString("氏名", 0);
				m_jitakuTel = ar.getString("自宅電話番号", 0);
				m_jimushoTel = ar.getString("事務所電話番号", 0);
				m_kanyuDantai = ar.getString("加入団体名", 0);
				return true;
			}

			void writeToArchive(CItemArchive ar) {
				ar.putInt("年度", 0, m_nendo);
				ar.putString("日付", 0, m_hiduke.format("YYYYMMDD"));
				ar.putString("住所１", 0, m_jusho1);
				ar.putString("住所２", 0, m_jusho2);
				ar.putString("事業所所在地１", 0, m_jigyoshoJusho1);
				ar.putString("事業所所在地２", 0, m_jigyoshoJusho2);
				ar.putString("業種名", 0, m_gyoshu);
				ar.putString("屋号", 0, m_yago);
				ar.putString("氏名ふりがな", 0, m_shimeiFurigana);
				ar.putString("氏名", 0, m_shimei);
				ar.putString("自宅電話番号", 0, m_jitakuTel);
				ar.putString("事務所電話番号", 0, m_jimushoTel);
				ar.putString("加入団体名", 0, m_kanyuDantai);
			}
		}
	}

	////////////////////////////////////////////////////////////////////////
	//////////////    依頼税理士ブロック    ////////////////////////////////

	public class CIraiZeirishiBlock extends CBlockRec {

		/**
		 * Keeps no cached record; each getRec reads a fresh copy from row 0 of the archive.
		 */
		CIraiZeirishiBlock(CItemArchive ar) {
			super(ar);
		}

		//////////////    レコード操作メソッド    ////////
		public CIraiZeirishiRec getRec() {
			CIraiZeirishiRec rec = new CIraiZeirishiRec();
			rec.readFromArchive(m_ar);
			return rec;
		}

		public void putRec(CIraiZeirishiRec rec) {
			rec.writeToArchive(m_ar);
			CBlueInfo.this.setModified(true);
		}

		////////////////////////////////////////////////////////////////////////////
		//////////////    依頼税理士明細構造体    /////////////////////////////////////
		public class CIraiZeirishiRec {
			public String 		m_jusho1;
			public String 		m_jusho2;
			public String 		m_shimei;
			public String 		m_tel;

			boolean readFromArchive(CItemArchive ar) {
				m_jusho1 = ar.getString("事務所所在地１", 0);
				m_jusho2 = ar.getString("事務所所在地２", 0);
				m_shimei = ar.getString("氏名", 0);
				m_tel = ar.getString("電話番号", 0);
				return true;
			}

			void writeToArchive(CItemArchive ar) {
				ar.putString("事務所所在地１", 0, m_jusho1);
				ar.putString("事務所所在地２", 0, m_jusho2);
				ar.putString("氏名", 0, m_shimei);
				ar.putString("電話番号", 0, m_tel);
			}
		}
	}

	////////////////////////////////////////////////////////////////////////
	//////////////    給与賃金ブロック    ////////////////////////////////

	public class CKyuyoBlock extends CBlockRec {

		/**
		 * Number of slots refresh pads up to, and the only slots the base writeToArchive scans.
		 */
		protected int m_fixedLines;
		/**
		 * Extra slots after the fixed ones. The subclasses use the first extra slot for one row
		 * held apart from the numbered rows.
		 */
		protected int m_aditionalLines;

		/**
		 * Sized to fixed plus additional slots. The archive's row count must not exceed this
		 * length, or refresh throws ArrayIndexOutOfBoundsException.
		 */
		protected CKyuyoRec[]		m_lines;		// 明細行

		/**
		 * Column totals over every slot. calcSum rebuilds them, and each numeric row setter
		 * patches them.
		 */
		public int		m_sumTsukisu;
		public long		m_sumKyuyo;
		public long		m_sumShoyo;
		public long		m_sumGokei;
		public long		m_sumGensen;

		CKyuyoBlock(CItemArchive ar) {
			this(ar, 5, 0);
		}

		/**
		 * refresh must run before calcSum, because calcSum reads every slot and needs them all
		 * filled.
		 */
		CKyuyoBlock(CItemArchive ar, int fixedLines, int aditionalLines) {
			super(ar);
			m_fixedLines = fixedLines;
			m_aditionalLines = aditionalLines;
			refresh();
			calcSum(-1);
		}

		/**
		 * Rows 1 up to the count are read from the archive, because row 0 holds only the count
		 * under "明細数". readFromArchive always returns true, so every stored row is kept. Example:
		 * a count of 2 with five fixed slots reads slots 0 and 1, pads slots 2 to 4 with empty
		 * records, and returns 5.
		 */
		protected int refresh() {
			m_lines = new CKyuyoRec[m_fixedLines+m_aditionalLines];
			int rowCnt = m_ar.getInt("明細数", 0);
			int i=0;
			CKyuyoRec rec;
			for (int row=0; row<rowCnt; row++) {
				rec = new CKyuyoRec(i);
				if	(rec.readFromArchive(m_ar, row + 1)) {
					m_lines[i] = rec;
					i++;
				}
			}
			while(i<m_fixedLines) {
				// The i++ in the argument gives each padding record its own slot index before the
				// loop test is checked again.
				m_lines[i] = new CKyuyoRec(i++);
			}
			return i;
		}

		// 合計を計算する
		// index = -1は全行が新しい（入れ替えがない）
		protected void calcSum(int index) {
			// Passing an index skips that slot, so a row setter can add its own values afterwards
			// (see addToSum). Passing -1 skips nothing.
			m_sumTsukisu = 0;
			m_sumKyuyo = 0;
			m_sumShoyo = 0;
			m_sumGokei = 0;
			m_sumGensen = 0;
			int count = m_lines.length;
			for (int i=0; i<count; i++) {
				if (i == index)	continue;
				CKyuyoRec line = m_lines[i];
				m_sumTsukisu += line.m_tsukisu;
				m_sumKyuyo += line.m_kyuyo;
				m_sumShoyo += line.m_shoyo;
				m_sumGokei += line.m_gokei;
				m_sumGensen += line.m_gensen;
			}
		}

		/**
		 * The block's total is the sum of m_gokei over all slots, as of the last calcSum or row
		 * setter.
		 */
		@Override
		public long getBlueKingaku() {return m_sumGokei;}
		/**
		 * Counts slots, including empty padding rows.
		 */
		public int meisaiSize() {return m_lines.length;}

		//////////////    レコード操作メソッド    ////////
		public CKyuyoRec[] getRecs() {
			// Rereads from the archive, dropping unsaved edits held in m_lines. The column totals
			// are not recomputed here.
			refresh(); return m_lines;
		}

		/**
		 * Adopts the caller's array itself. Later edits to those records show through m_lines, but
		 * reach the archive only on the next putRecs.
		 */
		public void putRecs(CKyuyoRec[] recs) {
			m_lines = recs;
			writeToArchive();
			CBlueInfo.this.setModified(true);
		}
		
		/**
		 * Blank rows are squeezed out and the rest are renumbered from 1. For example, available
		 * records in slots 0 and 3 become archive rows 1 and 2, with a count of 2.
		 */
		protected void writeToArchive() {
			// clear empties the archive, so any row stored outside the numbered range must be
			// written again by a subclass after this call.
			m_ar.clear();
			int count = m_fixedLines;
			int lineCnt = 0;
			for (int i=0; i<count; i++) {
				CKyuyoRec rec = m_lines[i];
				if (rec.isAvailable())
					rec.writeToArchive(m_ar, ++lineCnt);
			}
			m_ar.putInt("明細数", 0, lineCnt);
		}
		
		// 年度を１つ進める
		@Override
		protected boolean updateYear(){
			// Works on the archive directly and leaves m_lines and the totals alone; callers see
			// the change after the next getRecs.
			boolean updated = false;
			int rowCnt = m_ar.getInt("明細数", 0);
			int i=0;
			CKyuyoRec rec;
			for (int row=0; row<rowCnt; row++) {
				rec = new CKyuyoRec(i);
				if	(rec.readFromArchive(m_ar, row + 1)) {
					// Only rows that the record's updateYear changed are written back, at the same
					// row number.
					if(rec.updateYear()){
						rec.writeToArchive(m_ar, row + 1);
						updated = true;
					}
				}
			}
			return updated;
		}

////////////////////////////////////////////////////////////////////////////
//////////////    給与賃金明細構造体    /////////////////////////////////////
		public class CKyuyoRec {
			/**
			 * Slot position that addToSum passes to calcSum, so this row is not counted twice.
			 */
			public int			m_index;		// index=行位置

			public String 		m_shimei;
			public String 		m_zokugara;
			public int 			m_nenrei;
			public int 			m_tsukisu;
			public long 		m_kyuyo;
			public long 		m_shoyo;
			public long 		m_gokei;
			public long 		m_gensen;

			CKyuyoRec(int index) {
				m_index = index;
			}

			/**
			 * A row is kept on write only if it has a name or a nonzero m_gokei. A row holding
			 * only m_gensen or m_tsukisu is dropped.
			 */
			public boolean isAvailable() {
				if(m_shimei != null && m_shimei.length() > 0)
					return true;
				if(m_gokei != 0)
					return true;
				
				return false;
			}

			/**
			 * An age above zero goes up by one. A month count above zero other than 12 becomes 12.
			 * For example, age 40 with 6 months becomes 41 with 12 and returns true. Zero or
			 * negative values stay as they are.
			 */
			public boolean updateYear(){
				boolean updated = false;
				// 年齢情報
				if(m_nenrei > 0){
					m_nenrei++;
					updated = true;
				}

				// 月数
				if(m_tsukisu > 0 && m_tsukisu != 12){
					m_tsukisu = 12;
					updated = true;
				}
				return updated;
			}

			/**
			 * Always returns true, so the callers that filter on this result keep every stored
			 * row.
			 */
			boolean readFromArchive(CItemArchive ar, int lineCnt) {
				m_shimei = ar.getString("氏名", lineCnt);
				m_zokugara = ar.getString("続柄", lineCnt);
				m_nenrei = ar.getInt("年齢", lineCnt);
				m_tsukisu = ar.getInt("月数", lineCnt);
				m_kyuyo = ar.getLong("給与", lineCnt);
				m_shoyo = ar.getLong("賞与", lineCnt);
				m_gokei = ar.getLong("合計", lineCnt);
				m_gensen = ar.getLong("源泉", lineCnt);
				return true;
			}

			void writeToArchive(CItemArchive ar, int lineCnt) {
				ar.putString("氏名", lineCnt, m_shimei);
				ar.putString("続柄", lineCnt, m_zokugara);
				ar.putInt("年齢", lineCnt, m_nenrei);
				ar.putInt("月数", lineCnt, m_tsukisu);
				ar.putLong("給与", lineCnt, m_kyuyo);
				ar.putLong("賞与", lineCnt, m_shoyo);
				ar.putLong("合計", lineCnt, m_gokei);
				ar.putLong("源泉", lineCnt, m_gensen);
			}

			/**
			 * Text setters return false and leave the totals alone. Numeric setters return true
			 * after patching the block totals.
			 */
			public boolean setShimei(String str) {
				m_shimei = str; return false;
			}

			public boolean setZokugara(String str) {
				m_zokugara = str; return false;
			}

			public boolean setNenrei(int nenrei) {
				m_nenrei = nenrei; return false;
			}

			public boolean setTsukisu(int tsukisu) {
				m_tsukisu = tsukisu;
				addToSum();
				return true;
			}

			/**
			 * m_gokei is kept equal to m_kyuyo plus m_shoyo. For example, 300000 and 50000 give
			 * 350000, and the block total is patched to match.
			 */
			public boolean setKyuyo(long kyuyo) {
				m_kyuyo = kyuyo;
				m_gokei = m_kyuyo + m_shoyo;
				addToSum();
				return true;
			}

			public boolean setShoyo(long shoyo) {
				m_shoyo = shoyo;
				m_gokei = m_kyuyo + m_shoyo;
				addToSum();
				return true;
			}

			public boolean setGensen(long tax) {
				m_gensen = tax;
				addToSum();
				return true;
			}

			/**
			 * Totals all other slots from m_lines and then adds this record's current values, so
			 * the totals are right even before this record is stored in m_lines. Every slot must
			 * be non-null.
			 */
			private void addToSum() {
				calcSum(m_index);
				m_sumTsukisu += m_tsukisu;
				m_sumKyuyo += m_kyuyo;
				m_sumShoyo += m_shoyo;
				m_sumGokei += m_gokei;
				m_sumGensen += m_gensen;
			}
		}
	}

	
	
	/**
	 * Five fixed rows plus one extra slot at index 5. The extra row is stored at archive row 6,
	 * outside the "明細数" count.
	 */
	public class CKyuyoChinginBlock extends CKyuyoBlock {

		/**
		 * Slot index of the extra row; the archive row is one higher.
		 */
		private static final int m_sonotaIndex = 5;
		
		CKyuyoChinginBlock(CItemArchive ar) {
			// Five fixed slots plus one extra slot give a six-slot array.
			this(ar, 5, 1);
		}

		CKyuyoChinginBlock(CItemArchive ar, int fixedLines, int aditionalLines) {
			super(ar, fixedLines, aditionalLines);
		}

		@Override
		protected int refresh() {
			// The base refresh fills slots 0 to 4 from rows 1 up to the count. Slot 5 is then read
			// from row 6 whatever the count is.
			super.refresh();
			CKyuyoBlock.CKyuyoRec line;
			line = new CKyuyoBlock.CKyuyoRec(m_sonotaIndex);
			line.readFromArchive(m_ar, m_sonotaIndex+1);
			m_lines[m_sonotaIndex] = line;
			// Returns six, one past the extra slot.
			return m_sonotaIndex+1;
		}

		/**
		 * Lets a subclass run the base refresh without this override, which would write to slot 5.
		 */
		protected int superRefresh() {
			return super.refresh();
		}

		@Override
		protected boolean updateYear(){
			// The base pass covers only rows 1 up to the count. Row 6 is handled here because the
			// count never includes it.
			boolean updated = super.updateYear();
			CKyuyoRec rec;
			rec = new CKyuyoRec(m_sonotaIndex);
			rec.readFromArchive(m_ar, m_sonotaIndex + 1);
			if(rec.updateYear()){
				rec.writeToArchive(m_ar, m_sonotaIndex + 1);
				updated = true;
			}
			return updated;
		}
		/**
		 * Gives direct access to the extra record so callers can edit it apart from the fixed
		 * rows.
		 */
		public CKyuyoBlock.CKyuyoRec getSonotaRec() {return m_lines[m_sonotaIndex];}

		
		@Override
		protected void writeToArchive() {
			// The base write clears the archive first, so the extra row has to be written after
			// it.
			super.writeToArchive();
			// その他行が入力されていたら、それを行6に書き込む。
			if	(m_lines[m_sonotaIndex].isAvailable()) {
				// Written at row 6 without raising the count. For example, three named fixed rows
				// give a count of 3 in rows 1 to 3, with the extra row in row 6.
				m_lines[m_sonotaIndex].writeToArchive(m_ar, m_sonotaIndex+1);
			}

		}

		/**
		 * Lets a subclass run the base write without this class's row 6 step.
		 */
		protected void superWriteToArchive() {
			super.writeToArchive();
		}

		
	}


	/**
	 * Two fixed rows plus an extra slot at index 2, stored at archive row 3. The super* hooks skip
	 * the parent's index-5 logic.
	 */
	public class CKyuyoChinginFudosanBlock extends CKyuyoChinginBlock {

		/**
		 * Hides the parent's constant. Only methods declared in this class see 2; the parent's
		 * methods still use 5.
		 */
		private static final int m_sonotaIndex = 2;

		CKyuyoChinginFudosanBlock(CItemArchive ar) {
			// Two fixed slots plus one extra slot give a three-slot array.
			super(ar, 2, 1);
		}
		
		@Override
		protected int refresh() {
			// Runs the base refresh directly. The parent override would index slot 5, which is
			// outside this three-slot array.
			super.superRefresh();
			CKyuyoBlock.CKyuyoRec line;
			line = new CKyuyoBlock.CKyuyoRec(m_sonotaIndex);
			line.readFromArchive(m_ar, m_sonotaIndex+1);
			m_lines[m_sonotaIndex] = line;
			return m_sonotaIndex+1;
		}
		
		@Override
		protected boolean updateYear(){
			// super.updateYear is the parent override, so archive row 6 is also processed before
			// this method handles row 3.
			boolean updated = super.updateYear();
			CKyuyoRec rec;
			rec = new CKyuyoRec(m_sonotaIndex);
			rec.readFromArchive(m_ar, m_sonotaIndex + 1);
			if(rec.updateYear()){
				rec.writeToArchive(m_ar, m_sonotaIndex + 1);
				updated = true;
			}
			return updated;
		}

		/**
		 * Overridden so the extra slot at index 2 is returned, not the parent's slot 5.
		 */
		@Override
		public CKyuyoBlock.CKyuyoRec getSonotaRec() {return m_lines[m_sonotaIndex];}

		@Override
		protected void writeToArchive() {
			// Skips the parent's row 6 write. The extra row goes to row 3, which the two-row count
			// never reaches.
			super.superWriteToArchive();
			// もし第3行が入力されていたら、それを行3に書き込む。
			if	(m_lines[m_sonotaIndex].isAvailable()) {
				m_lines[m_sonotaIndex].writeToArchive(m_ar, m_sonotaIndex+1);
			}

		}
		
	}

	////////////////////////////////////////////////////////////////////////
	//////////////    専従者ブロック    ////////////////////////////////

	public class CKyuyoFudosanBlock extends CKyuyoBlock {

		/**
		 * One fixed row and no extra slot.
		 */
		CKyuyoFudosanBlock(CItemArchive ar) {
			this(ar, 1, 0);
		}

		CKyuyoFudosanBlock(CItemArchive ar, int fixedLines, int aditionalLines) {
			super(ar, fixedLines, aditionalLines);
		}

	}


	////////////////////////////////////////////////////////////////////////
	//////////////    不動産収入ブロック    ////////////////////////////////


	public class CFudosanShunyuBlock extends CBlockRec {

		/**
		 * Minimum list size after refresh.
		 */
		protected int m_fixedLines;
		protected int m_aditionalLines;

		/**
		 * A growing list, so any number of stored rows fits, unlike the array-based blocks.
		 */
		protected ArrayList<CFudosanShunyuRec>		m_lines;		// 明細行

		CFudosanShunyuBlock(CItemArchive ar) {
			// Pads to eight rows.
			this(ar, 8, 0);
		}

		CFudosanShunyuBlock(CItemArchive ar, int fixedLines, int aditionalLines) {
			super(ar);
			m_fixedLines = fixedLines;
			m_aditionalLines = aditionalLines;
			// No totals are kept in fields; getSums computes them on demand.
			refresh();
		}

		protected int refresh() {
			// Same read-then-pad steps as the array blocks: rows 1 up to the count, then empty
			// records until the list reaches m_fixedLines.
			m_lines = new ArrayList<CFudosanShunyuRec>();
			int rowCnt = m_ar.getInt("明細数", 0);
			int rowNo=0;
			CFudosanShunyuRec rec;
			for (int row=0; row<rowCnt; row++) {
				rec = new CFudosanShunyuRec(rowNo);
				if	(rec.readFromArchive(m_ar, row + 1)) {
					m_lines.add(rec);
					rowNo++;
				}
			}
			while(rowNo<m_fixedLines) {
				m_lines.add(new CFudosanShunyuRec(rowNo++));
			}
			return rowNo;
		}

		///////////    合計    //////////
		public long[] getSums() {
			// Sums every entry, padding included (empty records add zero). Index order is
			// m_ChintairyoNen, m_Reikin, m_Kenrikin, m_Koushinryo, m_Sonota, m_Zandaka.
			int count = m_lines == null ? 0 : m_lines.size();
			long[] sums = {0, 0, 0, 0, 0, 0};
			for (int i=0; i<count; i++) {
				CFudosanShunyuRec line = m_lines.get(i);
				sums[0] += line.m_ChintairyoNen;
				sums[1] += line.m_Reikin;
				sums[2] += line.m_Kenrikin;
				sums[3] += line.m_Koushinryo;
				sums[4] += line.m_Sonota;
				sums[5] += line.m_Zandaka;
			}
			return sums;
		}

		/**
		 * Unlike the other blocks, counts only available rows, not list slots.
		 */
		public int meisaiSize() {
			int count = m_lines == null ? 0 : m_lines.size();
			int validCount = 0;
			for (int i=0; i<count; i++) {
				if(m_lines.get(i).isAvailable())
					validCount++;
			}
			return validCount;
		}

		//////////////    レコード操作メソッド    ////////
		public CFudosanShunyuRec getRec(int index) {
			// Rereads archive row index+1 and replaces that list entry. The index must be inside
			// the current list, or set throws IndexOutOfBoundsException.
			CFudosanShunyuRec rec;
			rec = new CFudosanShunyuRec(index);
			rec.readFromArchive(m_ar, index + 1);
			m_lines.set(index, rec);
			return rec;
		}

		public ArrayList<CFudosanShunyuRec> getRecs() {
			// Rereads the whole list from the archive, dropping unsaved edits.
			refresh();
			return m_lines;
		}

		/**
		 * Adopts the caller's list itself and rewrites the archive from it.
		 */
		public void putRecs(ArrayList<CFudosanShunyuRec> recs) {
			m_lines = recs;
			writeToArchive();
			CBlueInfo.this.setModified(true);
		}
		
		protected void writeToArchive() {
			// Scans the whole list, not just the fixed rows. It drops unavailable rows and
			// renumbers the rest from 1.
			m_ar.clear();
			int count = m_lines.size();
			int lineCount = 0;
			for (int i=0; i<count; i++) {
				CFudosanShunyuRec rec = m_lines.get(i);
				if (rec.isAvailable())
					rec.writeToArchive(m_ar, ++lineCount);
			}
			m_ar.putInt("明細数", 0, lineCount);
		}
		
		// 年度を１つ進める
		@Override
		protected boolean updateYear(){
			// The record's updateYear always returns true, so every stored row is rewritten
			// unchanged, and the result is true whenever at least one row exists.
			boolean updated = false;
			int rowCnt = m_ar.getInt("明細数", 0);
			int rowNo=0;
			CFudosanShunyuRec rec;
			for (int row=0; row<rowCnt; row++) {
				rec = new CFudosanShunyuRec(rowNo);
				if	(rec.readFromArchive(m_ar, row + 1)) {
					if(rec.updateYear()){
						rec.writeToArchive(m_ar, row + 1);
						updated = true;
					}
				}
			}
			return updated;
		}
		////////////////////////////////////////////////////////////////////////////
		//////////////    不動産収入明細構造体    /////////////////////////////////////
		public class CFudosanShunyuRec {
			public String 		m_KashiyaKashichi;
			public String 		m_Youto;
			public String 		m_Shozaichi1;
			public String 		m_Shozaichi2;
			public String 		m_AddressShimei1;
			public String 		m_AddressShimei2;
			public CDateRec		m_KikanFrom;		// 期間 自
			public CDateRec		m_KikanTo;			// 期間 至
			public long			m_Menseki;				// 面積
			public long			m_ChintairyoTsuki;		// 賃借料 月額
			public long			m_ChintairyoNen;		// 賃借料 年額
			public long			m_Reikin;				// 礼金
			public long			m_Kenrikin;				// 権利金
			public long			m_Koushinryo;			// 更新料
			public long			m_Sonota;				// その他
			public long			m_Zandaka;				// 残高


			public CFudosanShunyuRec(int rowNo) {
			}
			/**
			 * The row is kept if any text is non-empty, any date has checkDate equal to 0, or any
			 * amount is nonzero.
			 */
			public boolean isAvailable() {
				if(m_KashiyaKashichi != null && m_KashiyaKashichi.length() > 0)
					return true;
				if(m_Youto != null && m_Youto.length() > 0)
					return true;
				if(m_Shozaichi1 != null && m_Shozaichi1.length() > 0)
					return true;
				if(m_Shozaichi2 != null && m_Shozaichi2.length() > 0)
					return true;
				if(m_AddressShimei1 != null && m_AddressShimei1.length() > 0)
					return true;
				if(m_AddressShimei2 != null && m_AddressShimei2.length() > 0)
					return true;
				if((m_KikanFrom != null) && m_KikanFrom.checkDate() == 0)
					return true;
				if((m_KikanTo != null) && m_KikanTo.checkDate() == 0)
					return true;
				if(m_Menseki != 0)
					return true;
				if(m_ChintairyoTsuki != 0)
					return true;
				if(m_ChintairyoNen != 0)
					return true;
				if(m_Reikin != 0)
					return true;
				if(m_Kenrikin != 0)
					return true;
				if(m_Koushinryo != 0)
					return true;
				if(m_Sonota != 0)
					return true;
				if(m_Zandaka != 0)
					return true;
				
				return false;
			}
			/**
			 * Makes no change, but returning true makes the block rewrite the row as it was read.
			 */
			public boolean updateYear(){
				// 年に関する情報が無いのでとりあえず何もしない
				
				return true;
			}

			boolean readFromArchive(CItemArchive ar, int rowNo) {
				m_KashiyaKashichi = ar.getString("貸家", rowNo);
				m_Youto = ar.getString("用途", rowNo);
				m_Shozaichi1 = ar.getString("所在地1", rowNo);
				m_Shozaichi2 = ar.getString("所在地2", rowNo);
				m_AddressShimei1 = ar.getString("住所1", rowNo);
				m_AddressShimei2 = ar.getString("住所2", rowNo);
				String dateBuf;
				dateBuf = ar.getString("自", rowNo);
				// An empty or missing date string gives null, not an empty CDateRec; isAvailable
				// and writeToArchive both handle null.
				if(dateBuf != null && dateBuf.length() >= 1){
					m_KikanFrom = new CDateRec(dateBuf);
				}
				else
					m_KikanFrom = null;
				dateBuf = ar.getString("至", rowNo);
				if(dateBuf != null && dateBuf.length() >= 1){
					m_KikanTo = new CDateRec(dateBuf);
				}
				else
					m_KikanTo = null;
				m_Menseki = ar.getLong("面積", rowNo);
				m_ChintairyoTsuki = ar.getLong("月額", rowNo);
				m_ChintairyoNen = ar.getLong("年額", rowNo);
				m_Reikin = ar.getLong("礼金", rowNo);
				m_Kenrikin = ar.getLong("権利金", rowNo);
				m_Koushinryo = ar.getLong("更新料", rowNo);
				m_Sonota = ar.getLong("その他", rowNo);
				m_Zandaka = ar.getLong("残高", rowNo);
				return true;
			}

			void writeToArchive(CItemArchive ar, int rowNo) {
				ar.putString("貸家", rowNo, m_KashiyaKashichi);
				ar.putString("用途", rowNo, m_Youto);
				ar.putString("所在地1", rowNo, m_Shozaichi1);
				ar.putString("所在地2", rowNo, m_Shozaichi2);
				ar.putString("住所1", rowNo, m_AddressShimei1);
				ar.putString("住所2", rowNo, m_AddressShimei2);
				// A null date is written as an empty string, which reads back as null.
				ar.putString("自", rowNo, m_KikanFrom == null ? "" : m_KikanFrom.format("YYYYMMDD"));
				ar.putString("至", rowNo, m_KikanTo == null ? "" : m_KikanTo.format("YYYYMMDD"));
				ar.putLong("面積", rowNo, m_Menseki);
				ar.putLong("月額", rowNo, m_ChintairyoTsuki);
				ar.putLong("年額", rowNo, m_ChintairyoNen);
				ar.putLong("礼金", rowNo, m_Reikin);
				ar.putLong("権利金", rowNo, m_Kenrikin);
				ar.putLong("更新料", rowNo, m_Koushinryo);
				ar.putLong("その他", rowNo, m_Sonota);
				ar.putLong("残高", rowNo, m_Zandaka);
			}

			public boolean setKashiyaKashichi(String str) {
				m_KashiyaKashichi = str; return false;
			}

			public boolean setYouto(String str) {
				m_Youto = str; return false;
			}

			public boolean setShozaichi1(String str) {
				m_Shozaichi1 = str; return false;
			}

			public boolean setShozaichi2(String str) {
				m_Shozaichi2 = str; return false;
			}

			public boolean setAddressShimei1(String str) {
				m_AddressShimei1 = str; return false;
			}

			public boolean setAddressShimei2(String str) {
				m_AddressShimei2 = str; return false;
			}

			/**
			 * Keeps a clone only when checkDate returns 0. Any other date clears the field. Always
			 * returns true.
			 */
			public boolean setKikanFrom(String date) {
				CDateRec rec = new CDateRec(date);
				if (rec.checkDate() == 0) m_KikanFrom = rec.clone();
				else m_KikanFrom = null;
				return true;
			}
			/**
			 * Formats year and month only, so any day part is not shown.
			 */
			public String getKikanFrom() {
				return m_KikanFrom == null ? "" : m_KikanFrom.format("YYYYMM");
			}

			public boolean setKikanTo(String date) {
				CDateRec rec = new CDateRec(date);
				if (rec.checkDate() == 0) m_KikanTo = rec.clone();
				else m_KikanTo = null;
				return true;
			}
			public String getKikanTo() {
				return m_KikanTo == null ? "" : m_KikanTo.format("YYYYMM");
			}

			public boolean setMenseki(long menseki) {
				m_Menseki = menseki; return true;
			}

			public boolean setChintairyoTsuki(long chintairyoTsuki) {
				m_ChintairyoTsuki = chintairyoTsuki;
				return false;
			}

			public boolean setChintairyoNen(long chintairyoNen) {
				m_ChintairyoNen = chintairyoNen;
				return false;
			}

			public boolean setReikin(long reikin) {
				m_Reikin = reikin; return true;
			}

			public boolean setKenrikin(long kenrikin) {
				m_Kenrikin = kenrikin; return true;
			}

			public boolean setKoushinryo(long koushinryo) {
				m_Koushinryo = koushinryo; return true;
			}

			public boolean setSonota(long sonota) {
				m_Sonota = sonota; return true;
			}

			public boolean setZandaka(long zandaka) {
				m_Zandaka = zandaka; return true;
			}
		}
	}


	////////////////////////////////////////////////////////////////////////
	//////////////    不動産入力ブロック    ////////////////////////////////


	public class CFudosanNyuryokuBlock extends CBlockRec {


		/**
		 * Reads the single record at row 0 at construction, so m_rec is set from the start.
		 */
		CFudosanNyuryokuBlock(CItemArchive ar) {
			super(ar);
			getRec();
		}

		//////////////    レコード操作メソッド    ////////
		CFudosanNyuryokuRec		m_rec;

		public CFudosanNyuryokuRec getRec() {
			m_rec = new CFudosanNyuryokuRec();
			m_rec.readFromArchive(m_ar, 0);
			return m_rec;
		}

		public void putRec(CFudosanNyuryokuRec rec) {
			m_rec = rec;
			m_rec.writeToArchive(m_ar, 0);
			CBlueInfo.this.setModified(true);
		}

		public class CFudosanNyuryokuRec {
			public long	m_fusaiRishi;		// 負債利子
			public String m_unyoJyokyo;		// 運用状況

			/**
			 * Reads one row of two values at the given row; the block always uses row 0.
			 */
			boolean readFromArchive(CItemArchive ar, int row) {
				m_fusaiRishi = ar.getLong("負債利子", row);
				m_unyoJyokyo = ar.getString("運用状況", row);
				return true;
			}

			void writeToArchive(CItemArchive ar, int row) {
				ar.putLong("負債利子", row, m_fusaiRishi);
				ar.putString("運用状況", row, m_unyoJyokyo);
			}

			public boolean setFusaiRishi(long rate) {
				m_fusaiRishi = rate; return true;
			}

			public boolean setUnyoJyokyo(String jyokyo) {
				m_unyoJyokyo = jyokyo; return true;
			}
		}
	}


	////////////////////////////////////////////////////////////////////////
	//////////////    貸倒引当金ブロック    ////////////////////////////////

	public class CKashidaoreBlock extends CBlockRec {


		CKashidaoreBlock(CItemArchive ar) {
			super(ar);
			// Reading at construction sets m_rec before getBlueKingaku can read it.
			getRec();
		}

		//////////////    レコード操作メソッド    ////////
		CKashidaoreRec		m_rec;

		/**
		 * Total of the last record read or put; edits to that record through its setters show here
		 * right away.
		 */
		@Override
		public long getBlueKingaku() {return m_rec.m_kuriiregaku;}

		/**
		 * Builds a new record from row 0 on every call and caches it as m_rec.
		 */
		public CKashidaoreRec getRec() {
			m_rec = new CKashidaoreRec();
			m_rec.readFromArchive(m_ar, 0);
			return m_rec;
		}

		public void putRec(CKashidaoreRec rec) {
			m_rec = rec;
			m_rec.writeToArchive(m_ar, 0);
			CBlueInfo.this.setModified(true);
		}
////////////////////////////////////////////////////////////////////////////
//////////////    貸倒引当金明細構造体    /////////////////////////////////////
		public class CKashidaoreRec {
			public long m_kobetsuKuriire;			// 個別繰入額
			public long m_ikkatsuKashi;			// 一括評価金銭債権
			public double m_ikkatsuGendoRitsu;	// 一括法定繰入限度率
			public long m_ikkatsuGendo;			// 一括法定限度額
			public long m_ikkatsuKuriire;			// 一括繰入額
			public long m_kuriiregaku;				// 繰入額

			boolean readFromArchive(CItemArchive ar, int row) {
				m_kobetsuKuriire = ar.getLong("個別繰入額", row);
				m_ikkatsuKashi = ar.getLong("一括貸金合計", row);
				m_ikkatsuGendoRitsu = ar.getDouble("一括限度率", row);
				// A stored zero rate is replaced by 5.5, so a new block starts with that rate, and
				// an explicit zero never survives a reload.
				if (m_ikkatsuGendoRitsu == (double)0) m_ikkatsuGendoRitsu = 5.5;
				m_ikkatsuGendo = ar.getLong("一括限度額", row);
				m_ikkatsuKuriire = ar.getLong("一括繰入額", row);
				m_kuriiregaku = ar.getLong("繰入額", row);
				return true;
			}

			void writeToArchive(CItemArchive ar, int row) {
				ar.putLong("個別繰入額", row, m_kobetsuKuriire);
				ar.putLong("一括貸金合計", row, m_ikkatsuKashi);
				ar.putDouble("一括限度率", row, m_ikkatsuGendoRitsu);
				ar.putLong("一括限度額", row, m_ikkatsuGendo);
				ar.putLong("一括繰入額", row, m_ikkatsuKuriire);
				ar.putLong("繰入額", row, m_kuriiregaku);
			}

			public boolean setKobetsuKuriire(long kuriire) {
				m_kobetsuKuriire = kuriire;
				// m_kuriiregaku always equals the individual amount plus the bulk amount after any
				// setter.
				m_kuriiregaku = m_kobetsuKuriire + m_ikkatsuKuriire;
				return true;
			}

			public boolean setIkkatsuKashi(long kashi) {
				m_ikkatsuKashi = kashi;
				// The limit is the claims amount times the rate over 100, rounded. For example,
				// 2000000 at 5.5 gives 110000, and a bulk amount above that is cut to 110000.
				m_ikkatsuGendo = Math.round(m_ikkatsuKashi * m_ikkatsuGendoRitsu / 100);
				if (m_ikkatsuKuriire > m_ikkatsuGendo) m_ikkatsuKuriire = m_ikkatsuGendo;
				m_kuriiregaku = m_kobetsuKuriire + m_ikkatsuKuriire;
				return true;
			}

			public boolean setIkkatsuGendoRitsu(double ritsu) {
				m_ikkatsuGendoRitsu = ritsu;
				m_ikkatsuGendo = Math.round(m_ikkatsuKashi * m_ikkatsuGendoRitsu / 100);
				if (m_ikkatsuKuriire > m_ikkatsuGendo) m_ikkatsuKuriire = m_ikkatsuGendo;
				m_kuriiregaku = m_kobetsuKuriire + m_ikkatsuKuriire;
				return true;
			}

			public boolean setIkkatsuKuriire(long kuriire) {
				m_ikkatsuKuriire = kuriire;
				// Clamps to the current limit, so the claims amount and the rate must be set first
				// or the amount is cut to the old limit. Only the upper bound is enforced.
				if (m_ikkatsuKuriire > m_ikkatsuGendo) m_ikkatsuKuriire = m_ikkatsuGendo;
				m_kuriiregaku = m_kobetsuKuriire + m_ikkatsuKuriire;
				return true;
			}
		}
	}


	////////////////////////////////////////////////////////////////////////
	//////////////    特別控除ブロック    ////////////////////////////////

	public class CTokubetsuKojoBlock extends CBlockRec {


		CTokubetsuKojoBlock(CItemArchive ar) {
			super(ar);
			// Reads at construction so m_rec exists for getBlueKingaku. At that point m_kojomae is
			// zero, because no amount has been pushed in yet.
			getRec();
		}

		//////////////    レコード操作メソッド    ////////
		CTokubetsuKojoRec		m_rec;

		@Override
		protected void setZaimuKingaku(long kingaku) {super.setZaimuKingaku(kingaku);}

		/**
		 * The total is whichever deduction m_use65 selects.
		 */
		@Override
		public long getBlueKingaku() {return m_rec.m_use65 ? m_rec.m_kojo65 : m_rec.m_kojo10;}

		public CTokubetsuKojoRec getRec() {
			m_rec = new CTokubetsuKojoRec();
			m_rec.readFromArchive(m_ar, 0);
			// The stored m_kojomae is always replaced by the block's pushed amount, so calc works
			// from the current figure.
			m_rec.m_kojomae = getZaimuKingaku();
			return m_rec;
		}

		public void putRec(CTokubetsuKojoRec rec) {
			m_rec = rec;
			m_rec.writeToArchive(m_ar, 0);
			CBlueInfo.this.setModified(true);
		}

////////////////////////////////////////////////////////////////////////////
//////////////    特別控除明細構造体    /////////////////////////////////////
		public class CTokubetsuKojoRec {
			public long m_fudosan;					// 不動産所得
			public long m_kojomae;			// 控除前所得
			public boolean m_use65;
			public long m_step65;				// ６５万途中
			public long m_kojo65;			// ６５万控除
			public long m_step10;				// １０万途中
			public long m_kojo10;			// １０万控除

			boolean readFromArchive(CItemArchive ar, int row) {
				m_fudosan = ar.getLong("不動産所得", row);
				m_kojomae = ar.getLong("控除前所得", row);
				m_use65 = ar.getBoolean("６５万使用", row);
				m_step65 = ar.getLong("６５万途中", row);
				m_kojo65 = ar.getLong("６５万控除", row);
				m_step10 = ar.getLong("１０万途中", row);
				m_kojo10 = ar.getLong("１０万控除", row);
				return true;
			}

			void writeToArchive(CItemArchive ar, int row) {
				ar.putLong("不動産所得", row, m_fudosan);
				ar.putLong("控除前所得", row, m_kojomae);
				ar.putBoolean("６５万使用", row, m_use65);
				ar.putLong("６５万途中", row, m_step65);
				ar.putLong("６５万控除", row, m_kojo65);
				ar.putLong("１０万途中", row, m_step10);
				ar.putLong("１０万控除", row, m_kojo10);
			}

			/**
			 * calc reads m_kojomae, so the record should come from getRec after the amount was
			 * pushed.
			 */
			public boolean setFudosan(long value) {
				m_fudosan = value; calc(); return true;
			}

			public boolean setUse65(boolean use65) {
				m_use65 = use65; calc(); return true;
			}

			/**
			 * Manual values are kept until setFudosan or setUse65 runs calc and overwrites both.
			 */
			public boolean setKojo10(long kojo10) {
				m_kojo10 = kojo10;
				return true;
			}

			public boolean setKojo65(long kojo65) {
				m_kojo65 = kojo65;
				return true;
			}

			/**
			 * Fills one pair of fields and zeroes the other. The step is the smaller of the
			 * m_fudosan amount and the cap; the deduction is the smaller of what is left under the
			 * cap and m_kojomae.
			 */
			private void calc() {
				if (m_use65) {
					m_step10 = 0;
					m_kojo10 = 0;
					// Example: with m_fudosan 200000 and m_kojomae 1000000, the step is 200000 and
					// the 65 deduction is min(450000, 1000000) = 450000.
					m_step65 = m_fudosan < 650000 ? m_fudosan : 650000;
					m_kojo65 = 650000 - m_step65 < m_kojomae ? 650000 - m_step65 : m_kojomae;
				}
				else {
					// Example: with m_fudosan 30000 and m_kojomae 50000, the step is 30000 and the
					// 10 deduction is min(70000, 50000) = 50000.
					m_step10 = m_fudosan < 100000 ? m_fudosan : 100000;
					m_kojo10 = 100000 - m_step10 < m_kojomae ? 100000 - m_step10 : m_kojomae;
					m_step65 = 0;
					m_kojo65 = 0;
				}
			}
		}
	}


	////////////////////////////////////////////////////////////////////////
	//////////////    減価償却ブロック    ////////////////////////////////
	////////////////////////////////////////////////////////////////////////

	public class CGenkashokyakuFudosanBlock extends CGenkashokyakuBlock {
		/**
		 * Behaves exactly like its parent; only the title given at construction differs.
		 */
		protected CGenkashokyakuFudosanBlock(CItemArchive ar) {
			super(ar);
		}
	}

	/**
	 * List of depreciation rows with no fixed padding. Insert, delete and move each rewrite the
	 * whole archive at once.
	 */
	public class CGenkashokyakuBlock extends CBlockRec {

		/**
		 * Raw Vector holding CGenkashokyakuRec entries; get calls cast each element.
		 */
		private Vector		m_lines;		// 明細行

		/**
		 * Totals over every row, rebuilt by calcSum and patched by a row's setters through
		 * addToSum.
		 */
		public long		m_sumFutsuShokyaku;			// 普通償却費
		public long		m_sumWarimashiShokyaku;		// 割増償却費
		public long		m_sumShokyakuGokei;			// 償却費合計
		public long		m_sumSannyugaku;
		public long		m_sumZandaka;

		protected CGenkashokyakuBlock(CItemArchive ar) {
			super(ar);
			// refresh must run before calcSum, which walks the list it builds.
			refresh();
			calcSum(-1);

		}

		private int refresh() {
			// An archive with no rows gives an empty list, since nothing is padded.
			m_lines = new Vector();
			int rowCnt = m_ar.getInt("明細数", 0);
			int i=0;
			CGenkashokyakuRec rec;
			for (int row=0; row<rowCnt; row++) {
				rec = new CGenkashokyakuRec(i);
				if (rec.readFromArchive(m_ar, row + 1)) {
					m_lines.add(rec);
					i++;
				}
			}
			return m_lines.size();
		}

		// 年度を１つ進める
		@Override
		protected boolean updateYear(){
			// Rows are rewritten in place in the archive, and m_lines and the totals are then
			// reloaded from it.
			boolean updated = false;
			int rowCnt = m_ar.getInt("明細数", 0);
			CGenkashokyakuRec rec;
			for (int row=0; row<rowCnt; row++) {
				// Using the row number as the index lines each record up with its list slot.
				rec = new CGenkashokyakuRec(row);
				if	(rec.readFromArchive(m_ar, row + 1)) {
					// The record's updateYear always returns true, even when calc rejects the row,
					// so every stored row is rewritten.
					if(rec.updateYear()){
						rec.writeToArchive(m_ar, row + 1);
						updated = true;
					}
				}
			}
			// Reloads the list and totals only when a row changed, which keeps the cache matching
			// the rewritten archive.
			if (updated) {
				refresh();
				calcSum(-1);
			}
			return updated;
		}

		private void calcSum(int index) {
			m_sumFutsuShokyaku = 0;
			m_sumWarimashiShokyaku = 0;
			m_sumShokyakuGokei = 0;
			m_sumSannyugaku = 0;
			m_sumZandaka = 0;
			for (int i=0; i<m_lines.size(); i++) {
				// Skips the row being edited so addToSum can add its current values; -1 skips
				// none.
				if (i == index)	continue;
				CGenkashokyakuRec line = (CGenkashokyakuRec)m_lines.elementAt(i);
				m_sumFutsuShokyaku += line.m_futsuShokyaku;
				m_sumWarimashiShokyaku += line.m_warimashiShokyaku;
				m_sumShokyakuGokei += line.m_shokyakuGokei;
				m_sumSannyugaku += line.m_sannyugaku;
				m_sumZandaka += line.m_zandaka;
			}
		}

		/**
		 * The block total is the sum of the rows' expense amounts.
		 */
		@Override
		public long getBlueKingaku() {return m_sumSannyugaku;}
		/**
		 * Counts every row; there are no padding rows here.
		 */
		public int meisaiSize() {return m_lines.size();}

		//////////////    レコード操作メソッド    ////////
		public CGenkashokyakuRec getRec(int index) {
			// Rereads archive row index+1 and replaces the cached entry. The index must be below
			// the current size.
			CGenkashokyakuRec rec;
			rec = new CGenkashokyakuRec(index);
			rec.readFromArchive(m_ar, index + 1);
			m_lines.set(index, rec);
			return rec;
		}
		/**
		 * Replaces the entry and rewrites the whole archive, which also marks the instance
		 * modified. Totals are left as they were.
		 */
		public void putRec(CGenkashokyakuRec rec, int index) {
			m_lines.set(index, rec);
			writeToArchive();
		}
		public CGenkashokyakuRec getNewRec() {
			CGenkashokyakuRec rec;
			// Index -1 marks a record not yet in the list. addRec gives it its real index, and
			// until then addToSum skips no row.
			rec = new CGenkashokyakuRec(-1);
			return rec;
		}
		/**
		 * Appends at the end, sets the record's index to match, and rewrites the archive.
		 */
		public void addRec(CGenkashokyakuRec rec) {
			rec.m_index = m_lines.size();
			m_lines.add(rec);
			writeToArchive();
		}

		/**
		 * Inserts at the given position and rewrites the archive; the later entries move up one
		 * place in the list.
		 */
		public void addRec(int index, CGenkashokyakuRec rec) {
			rec.m_index = index;
			m_lines.add(index, rec);
			writeToArchive();
		}

		/**
		 * The only list change that also recomputes the totals after the rewrite.
		 */
		public void delRec(int index) {
			m_lines.remove(index);
			writeToArchive();
			calcSum(-1);
		}

		public void moveRec(CGenkashokyakuRec rec, boolean up) {
			if (up) {
				// The record's own m_index is its position. For example, moving up from 2 removes
				// it, sets 1 and reinserts it at 1. The first row cannot move up.
				if (rec.m_index > 0)	{
					m_lines.remove(rec.m_index);
					rec.m_index--;
					m_lines.add(rec.m_index, rec);
					writeToArchive();
				}
			}
			else {	// down
				// The last row cannot move down, since m_index+1 must stay below the size.
				if (rec.m_index + 1 < m_lines.size())	{
					m_lines.remove(rec.m_index);
					rec.m_index++;
					m_lines.add(rec.m_index, rec);
					writeToArchive();
				}
			}
		}

		/**
		 * Unlike the fixed-row blocks, writes every entry with no availability check and sets the
		 * count before the rows.
		 */
		private void writeToArchive() {
			m_ar.clear();
			int count = m_lines.size();
			m_ar.putInt("明細数", 0, count);
			for (int i=0; i<count; i++)
				((CGenkashokyakuRec)m_lines.get(i)).writeToArchive(m_ar, i+1);
			CBlueInfo.this.setModified(true);
		}

////////////////////////////////////////////////////////////////////////////
//////////////    減価償却明細構造体    /////////////////////////////////////
		public class CGenkashokyakuRec {
			/**
			 * List position used by moveRec, getRec and addToSum.
			 */
			public int m_index;			// 位置
			public String m_name;				// 名称
			public String m_strSuryo;				// 数量
			public String m_shutokuNengetsu;	// 取得年月
			public String m_jokyakuNengetsu;	// 除却年月
			public long m_shutokuKagaku;		// 取得価額
			public long m_shokyakuHoshoGaku;	// 償却保証額
			public long m_kisoKingaku;		// 基礎金額
			public long m_kaiteiShutokugaku;	// 改定取得額
			public String m_shokyakuhou;	// 定額、旧定額、定率、旧定率、繰延資産、その他
			public int m_taiyoNensu;		// 耐用年数
			public double m_ritsu;			// 償却率
			public String m_ritsuString;	// 償却率（文字列表現）
			public int m_honnenKikan;		// 本年中期間
			public long m_futsuShokyaku;		// 普通償却費
			public long m_warimashiShokyaku;	// 割増償却費
			public long m_shokyakuGokei;		// 償却費合計
			public double m_senyoWariai;		// 業務用割合
			public long m_sannyugaku;			// 経費算入額
			public long m_kishuZandaka;		// 期首未償却残高
			public long m_zandaka;				// 未償却残高
			public String m_tekiyo;			// 摘要

			// コンストラクタ
			CGenkashokyakuRec(int index) {
				m_index = index;
				// A new record starts as 定額 with an empty rate text, so calc and the display have
				// values before any read.
				m_shokyakuhou = "定額";		// default
				m_ritsuString = "";	// default

			}

			//////////////    ファイルからレコード構造への変換    ////////
			boolean readFromArchive(CItemArchive ar, int rowCnt) {
				// rowCnt here is the 1-based archive row to read, not a count.
				m_name = ar.getString("名称", rowCnt);
				m_strSuryo = ar.getString("文字数量", rowCnt);
				m_shutokuNengetsu = ar.getString("取得年月", rowCnt);
				m_jokyakuNengetsu = ar.getString("除却年月", rowCnt);
				m_shutokuKagaku = ar.getLong("取得価額", rowCnt);
				m_shokyakuHoshoGaku = ar.getLong("償却補償額", rowCnt);
				m_kisoKingaku = ar.getLong("基礎金額", rowCnt);
				m_kaiteiShutokugaku = ar.getLong("改定取得額", rowCnt);
				m_shokyakuhou = ar.getString("償却方法", rowCnt);
				// A missing or blank method falls back to 定額, as in the constructor.
				if (m_shokyakuhou == null || m_shokyakuhou.length() == 0) m_shokyakuhou = "定額";
				m_taiyoNensu = ar.getInt("耐用年数", rowCnt);
				m_ritsu = ar.getDouble("償却率", rowCnt);
				m_ritsuString = ar.getString("償却率文字", rowCnt);
				// Rows stored without rate text get it from the numeric rate. A zero rate with no
				// text leaves it null.
				if (m_ritsuString == null && m_ritsu != (double)0) m_ritsuString = String.valueOf(m_ritsu);
				m_honnenKikan = ar.getInt("本年中期間", rowCnt);
				m_futsuShokyaku = ar.getLong("普通償却費", rowCnt);
				m_warimashiShokyaku = ar.getLong("割増償却費", rowCnt);
				m_shokyakuGokei = ar.getLong("償却費合計", rowCnt);
				m_senyoWariai = ar.getDouble("専用割合", rowCnt);
				m_sannyugaku = ar.getLong("経費算入額", rowCnt);
				m_kishuZandaka = ar.getLong("期首未償却残高", rowCnt);
				m_zandaka = ar.getLong("未償却残高", rowCnt);
				m_tekiyo = ar.getString("摘要", rowCnt);
				return true;
			}

			void writeToArchive(CItemArchive ar, int rowCnt) {
				ar.putString("名称", rowCnt, m_name);
				ar.putString("文字数量", rowCnt, m_strSuryo);
				ar.putString("取得年月", rowCnt, m_shutokuNengetsu);
				ar.putString("除却年月", rowCnt, m_jokyakuNengetsu);
				ar.putLong("取得価額", rowCnt, m_shutokuKagaku);

				// Zero guarantee amounts and zero revised amounts are left out of the archive
				// rather than written as zero.
				if (m_shokyakuHoshoGaku != 0)
					ar.putLong("償却補償額", rowCnt, m_shokyakuHoshoGaku);

				ar.putLong("基礎金額", rowCnt, m_kisoKingaku);

				if (m_kaiteiShutokugaku != 0)
					ar.putLong("改定取得額", rowCnt, m_kaiteiShutokugaku);

				ar.putString("償却方法", rowCnt, m_shokyakuhou);
				ar.putInt("耐用年数", rowCnt, m_taiyoNensu);
				ar.putString("償却率文字", rowCnt, m_ritsuString);
				ar.putDouble("償却率", rowCnt, m_ritsu);
				ar.putInt("本年中期間", rowCnt, m_honnenKikan);
				ar.putLong("普通償却費", rowCnt, m_futsuShokyaku);
				ar.putLong("割増償却費", rowCnt, m_warimashiShokyaku);
				ar.putLong("償却費合計", rowCnt, m_shokyakuGokei);
				ar.putDouble("専用割合", rowCnt, m_senyoWariai);
				ar.putLong("経費算入額", rowCnt, m_sannyugaku);
				ar.putLong("期首未償却残高", rowCnt, m_kishuZandaka);
				ar.putLong("未償却残高", rowCnt, m_zandaka);
				ar.putString("摘要", rowCnt, m_tekiyo);
			}

			//////////////    年度更新処理    ////////
			protected boolean updateYear(){
				// 期首未償却残高を含む結果項目を更新する。

				m_kishuZandaka = m_zandaka;
				// 改定取得額があれば償却基礎金額とする
				if(m_kaiteiShutokugaku != 0)
					m_kisoKingaku = m_kaiteiShutokugaku;

				// calc recomputes months, rate and expense for the new opening balance. For
				// example, a closing balance of 80000 becomes the opening 80000, and the new
				// closing is 80000 minus this year's total. calc's false result is not passed on.
				calc();
				return true;
			}

			//////////////    フィールドセットメソッド    ////////
			public boolean setName(String str) {
				m_name = str;
				return false;
			}

			public boolean setStrSuryo(String strSuryo) {
				m_strSuryo = strSuryo;
				return false;
			}

			// 年月文字列を日付に変換する（変換できなければnull）
			protected CDateRec parseNengetsu(String nengetsu){
				// Appends "/01" and keeps the date only when CDateRec.set returns 0, given 1
				// January and 31 December of m_nendo as its other two arguments.
				CDateRec rec= new CDateRec();

				if (rec.set(nengetsu+"/01", new CDateRec(m_nendo,1,1), new CDateRec(m_nendo,12,31)) == 0)
					return rec;

				return null;
			}
			/**
			 * Text that set accepts is stored reformatted as "HYY･MM". Any other text is stored as
			 * typed, and calc later passes it through parseNengetsu again.
			 */
			public boolean setShutokuNengetsu(String date) {
				CDateRec rec= new CDateRec();
				if (rec.set(date+"/01", new CDateRec(m_nendo,1,1), new CDateRec(m_nendo,12,31)) == 0)
					m_shutokuNengetsu = rec.format("HYY･MM");
				else
					m_shutokuNengetsu = date;

				// When calc returns false, the totals are not patched and false is returned. The
				// typed text is still kept.
				boolean result = calc();
				if(result == false)
					return false;
				addToSum();

				return result;
			}
			public String getShytokuNengetsu() {
				return m_shutokuNengetsu == null ? "" : m_shutokuNengetsu;
			}


			public boolean setJokyakuNengetsu(String date) {
				CDateRec rec= new CDateRec();
				if (rec.set(date+"/01", new CDateRec(m_nendo,1,1), new CDateRec(m_nendo,12,31)) == 0)
					m_jokyakuNengetsu = rec.format("HYY･MM");
				else
					m_jokyakuNengetsu = date;

				boolean result = calc();
				if(result == false)
					return false;
				addToSum();

				return result;
			}

			/**
			 * True only when the acquisition month parses and the retirement month is empty, or
			 * parses and is not before it.
			 */
			public boolean checkJokyakuDate() {
				CDateRec rec1;
				CDateRec rec2;

				if(m_shutokuNengetsu == null || m_shutokuNengetsu.equals(""))
					return false;
				if((rec1 = parseNengetsu(m_shutokuNengetsu)) == null)
					return false;
				if(m_jokyakuNengetsu == null || m_jokyakuNengetsu.equals(""))
					return true;
				if((rec2 = parseNengetsu(m_jokyakuNengetsu)) == null)
					return false;
				if (rec2.compareTo(rec1) < 0)
					return false;
				return true;
			}
			public String getJokyakuNengetsu() {
				return m_jokyakuNengetsu == null ? "" : m_jokyakuNengetsu;
			}


			/**
			 * Each numeric setter stores the value, reruns calc, and patches the block totals only
			 * when calc succeeds.
			 */
			public boolean setShutokuKagaku(long kagaku) {
				m_shutokuKagaku = kagaku;
				boolean result = calc();
				if(result == false)
					return false;
				addToSum();
				return result;
			}

			public boolean setKisoKingaku(long kingaku) {
				m_kisoKingaku = kingaku;
				boolean result = calc();
				if(result ==false) return false;
				addToSum();
				return result;
			}

			public boolean setShokyakuhou(String shokyakuhou) {
				m_shokyakuhou = shokyakuhou;
				boolean result = calc();
				if(result ==false) return false;
				addToSum();
				return result;
			}

			public String getShokyakuhou() {
				// The その他 and 繰延資産 methods show as "-" in the display; the stored value stays as
				// it is.
				if (m_shokyakuhou.equals("その他") || m_shokyakuhou.equals("繰延資産")) {
					return "-";
				}
				else {
					return m_shokyakuhou;
				}
			}
			
			public boolean setTaiyoNensu(int nensu) {
				m_taiyoNensu = nensu;
				boolean result = calc();
				if(result == false) return false;
				addToSum();
				return result;
			}

			// 直接使用しない
			private boolean setRitsu(double rate) {
				// A zero rate gives empty text, so a fully depreciated row shows no rate.
				m_ritsu = rate;
				if(m_ritsu == 0)
					m_ritsuString = "";
				else {
					// Formats to three decimals; for example 0.1 becomes "0.100".
					m_ritsuString = new DecimalFormat("0.000").format(m_ritsu);
				}
				return false;
			}

			/**
			 * Unparsable text, or null, is caught: the text itself is kept as the rate text with a
			 * numeric rate of zero. A later calc may overwrite both. Always returns false, so
			 * totals are not patched.
			 */
			public boolean setRitsu(String rate) {
				try {
					setRitsu(Double.parseDouble(rate));
				} catch (Exception e) {
					m_ritsu = 0;
					m_ritsuString = rate;
				}
				return false;
			}

			/**
			 * No calc runs here. calc recomputes the months for every method except code 0, so a
			 * typed value lasts only for that method.
			 */
			public boolean setHonnnenKikan(int kikan) {
				m_honnenKikan = kikan;
				return false;
			}


			/**
			 * calc sets this value again in most branches, so a typed amount is kept only on paths
			 * that leave it alone, such as method code 0 on the newer rules.
			 */
			public boolean setFutsuShokyaku(long shokyaku) {
				m_futsuShokyaku = shokyaku;
				boolean result = calc();
				if(result == false) return false;
				addToSum();
				return result;
			}

			public boolean setWarimashiShokyaku(long shokyaku) {
				m_warimashiShokyaku = shokyaku;
				boolean result = calc();
				if(result == false) return false;
				addToSum();
				return result;
			}

			/**
			 * Clamps to 0 through 100 before calc uses it as a percentage.
			 */
			public boolean setSenyoWariai(double wariai) {
				m_senyoWariai = wariai;
				if (m_senyoWariai < 0) m_senyoWariai = 0;
				else if (m_senyoWariai > 100) m_senyoWariai = 100;
				boolean result = calc();
				if(result == false) return false;
				addToSum();
				return result;
			}

			/**
			 * Does not rerun calc. It works out m_senyoWariai from the entered amount instead,
			 * capped at the depreciation total.
			 */
			public boolean setSannyugau(long sannyugaku) {

				m_sannyugaku = sannyugaku;

				// 経費算入額から専用割合を逆算する
				boolean result = calcBySannyugaku();
				if (result == false) return false;
				addToSum();
				return result;
			}

			public boolean setKishuZandaka(long zandaka) {
				m_kishuZandaka = zandaka;
				boolean result = calc();
				if(result == false) return false;
				addToSum();
				return result;

			}
			/**
			 * Even a text change reruns calc, which can relabel the method and recompute the
			 * amounts.
			 */
			public boolean setTekiyo(String tekiyo) {
				m_tekiyo = tekiyo;
				boolean result = calc();
				if(result == false) return false;
				addToSum();
				return result;
			}

			// 償却方法・取得年月などから各種データを再計算する。償却方法の表示が更新されることがある。
			private boolean calc() {
				// 取得年月がセットされていなければ計算できない。
				CDateRec shutokuDate = null;
				CDateRec jokyakuDate = null;

				// A null acquisition text returns false before anything is recomputed. Empty text
				// goes on and parses to null.
				if(m_shutokuNengetsu == null)
					return false;
				// shutokuDate stays null when the month text does not parse; the row then falls under the
				// older rules and, for methods other than 0, gets no months in this year.
				shutokuDate = parseNengetsu(m_shutokuNengetsu);
				// 除却年月があれば取得する
				if(m_jokyakuNengetsu != null){
					// Retirement text that does not parse leaves jokyakuDate null, and the row is
					// then treated as not retired.
					jokyakuDate = parseNengetsu(m_jokyakuNengetsu);
				}

				// 平成19年4月分からを平成19年度の扱い、それより前を平成18年度の扱いとする。
				boolean isHeisei19 = false;
				// An unparsed acquisition month keeps isHeisei19 false, so the row falls under the
				// older rules.
				if(shutokuDate != null){
					int year = shutokuDate.getYear();
					int month = shutokuDate.getMonth();
					// Example: acquired 2007/03 takes the older branch, while 2007/04 or any later
					// year takes the newer one.
					if(year > 2007 || (year == 2007 && month >= 4))
						isHeisei19 = true;
				}

				// 償却方法から償却率表を決定する。
				int shokyakuhou = 0;
				// The label follows the rule set. A 定額 row under the older rules is relabelled 旧定額
				// and the other way round, so changing the acquisition month can flip it.
				if (m_shokyakuhou.equals("定額") || m_shokyakuhou.equals("旧定額")) {
					shokyakuhou = 1;
					m_shokyakuhou = isHeisei19 ? "定額" : "旧定額";
				}
				else if (m_shokyakuhou.equals("定率") || m_shokyakuhou.equals("旧定率")) {
					shokyakuhou = 2;
					m_shokyakuhou = isHeisei19 ? "定率" : "旧定率";
				}
				else if (m_shokyakuhou.equals("繰延資産")) {
					// 繰延資産 keeps its label under both rule sets.
					shokyakuhou = 3;
				}
				else {
					// Any other text, その他 included, is stored as "-" and gets code 0, which the
					// next calc maps to code 0 again.
					shokyakuhou = 0;
					m_shokyakuhou = "-";
				}

				// ありえない条件
				if (m_shutokuKagaku <= 0)
					return false;

				// 計算はじめ
				if(shokyakuhou != 0 ){		// この時だけ、本年中期間を算出する
					// 取得年月と除却年月から算出する
					if (shutokuDate != null) {
						int year1 = shutokuDate.getYear();
						int year2 = jokyakuDate == null ? 0 : jokyakuDate.getYear();
						// Months in m_nendo, with year2 equal to 0 when there is no retirement.
						// For m_nendo 2020: acquired 2020/04 and not retired gives 9; acquired
						// 2020/04 and retired 2020/09 gives 6; acquired 2018 and retired 2020/09
						// gives 9; retired in 2019 or acquired in 2021 gives 0.
						if (year2 != 0 && year2 < m_nendo) {
							// 前年以前に除却しているので計算無し。
							m_honnenKikan = 0;
						}
						else if (year1 > m_nendo) {
							m_honnenKikan = 0;
						}
						else if (year1 == m_nendo) {
							if (year1 == year2){
								m_honnenKikan = jokyakuDate.getMonth() - shutokuDate.getMonth() + 1;
							}
							else{
								m_honnenKikan = 12 - shutokuDate.getMonth() + 1;
							}
						}
						else {		// 前年以前から存在
							if (year2 == m_nendo) {
								m_honnenKikan = jokyakuDate.getMonth();
							}
							else {
								m_honnenKikan = 12;
							}
						}
					}
					else {
						// An unparsed acquisition month gives zero months in the year.
						m_honnenKikan = 0;
					}
				}

				// Reset on every run; only the 定率 branch on the newer rules sets it again.
				m_shokyakuHoshoGaku = 0;
				if (isHeisei19) {
					// An opening balance of 1 or less counts as fully depreciated. The base is set
					// to that balance, and the rate and expense are both zero.
					if (m_kishuZandaka <= 1) {
						// 償却済みの場合
						m_kisoKingaku = m_kishuZandaka;
						setRitsu((double)0);
						m_futsuShokyaku = 0;
					}
					else {
						// 定率法のみ償却保証額を考慮し、通常の償却費が償却保証額を下回ったら
						// 改定償却率を適用する。

						// 基礎金額を決定して償却率を取得
						switch (shokyakuhou) {
						// Base is the cost. Example: cost 1000000, a table rate of 0.1 and 9
						// months give round(1000000 × 0.1 × 9 / 12) = 75000.
						case 1:	// 定額法
							m_kisoKingaku = m_shutokuKagaku;
							setRitsu(CShokyakuInfo.getShokyakuritsuTeigaku(shutokuDate, m_taiyoNensu));
							if(m_honnenKikan == 12){
								m_futsuShokyaku = Math.round(m_kisoKingaku * m_ritsu);
							}else{
								m_futsuShokyaku = Math.round(m_kisoKingaku * m_ritsu * m_honnenKikan / 12);
							}
							break;
						case 2:	// 定率法
							// 通常の定率法の償却費と償却保証額を比較してどちらかを選ぶ
							double ritsuTeiritsu = CShokyakuInfo.getShokyakuritsuTeiritsu(shutokuDate, m_taiyoNensu);
							// The normal amount is the opening balance times the 定率 rate; the
							// guarantee is the cost times the guarantee rate. Example: 300000 ×
							// 0.25 = 75000 is at least a guarantee of 70000, so the normal rate
							// applies.
							double hoshoRitsu = CShokyakuInfo.getHoshoritsu(shutokuDate, m_taiyoNensu);
							long futsuShokyaku = Math.round(m_kishuZandaka * ritsuTeiritsu);
							m_shokyakuHoshoGaku = Math.round(m_shutokuKagaku * hoshoRitsu);
							if(futsuShokyaku >= m_shokyakuHoshoGaku){
								// 通常の償却のほうが大きい場合は通常の定率法を適用
								m_kisoKingaku = m_kishuZandaka;
								setRitsu(ritsuTeiritsu);
							}else{
								// 改定償却率を適用する
								setRitsu(CShokyakuInfo.getKaiteiShokyakuritsuTeiritsu(shutokuDate, m_taiyoNensu));
								// When the normal amount falls below the guarantee, the revised
								// rate applies to the existing base. That base is saved as
								// m_kaiteiShutokugaku, which updateYear reuses as the base in
								// later years.
								m_kaiteiShutokugaku = m_kisoKingaku;
							}
							if(m_honnenKikan == 12){
								m_futsuShokyaku = Math.round(m_kisoKingaku * m_ritsu);
							}else{
								m_futsuShokyaku = Math.round(m_kisoKingaku * m_ritsu * m_honnenKikan / 12);
							}
							break;
						case 3:	// 繰延資産
							// Expense is the cost divided by the years, truncated, then scaled by
							// the months. For example, 600000 over 5 years gives 120000 for 12
							// months and 60000 for 6.
							m_kisoKingaku = m_shutokuKagaku;
							setRitsu(CShokyakuInfo.getShokyakuritsuTeigaku(shutokuDate, m_taiyoNensu));
							// Zero years gives zero expense instead of dividing by zero.
							if(m_taiyoNensu == 0){
								m_futsuShokyaku = 0;
							}else{
								m_futsuShokyaku = (long)Math.round(m_shutokuKagaku / m_taiyoNensu) * m_honnenKikan / 12;
							}
							break;
						case 0:	// その他の減価償却法
							break;
						}

						// 償却費が期首残高以上の場合調整する
						if (m_futsuShokyaku >= m_kishuZandaka) {
							// Caps the expense at the opening balance. 繰延資産 may reach zero; other
							// methods keep 1 unless retired in or before m_nendo. For example, an
							// opening 50000 and a computed 60000 give 49999, or 50000 when
							// retired.
							if (shokyakuhou == 3)
								m_futsuShokyaku = m_kishuZandaka;
							else {
								// 除却年度なら全額、それ以外は1円残す。
								if ((jokyakuDate != null) && (jokyakuDate.getYear() <= m_nendo))
									m_futsuShokyaku = m_kishuZandaka;
								else
									m_futsuShokyaku = m_kishuZandaka - 1;
							}
						}

					}

				}
				else // 平成18年以前
				{
					// Same fully depreciated rule as in the newer branch.
					if (m_kishuZandaka <= 1) {
						// 償却済みの場合
						m_kisoKingaku = m_kishuZandaka;
						setRitsu((double)0);
						m_futsuShokyaku = 0;
					}
					else if (shokyakuhou == 3){
						// 基礎金額を決定して償却率を取得
						m_kisoKingaku = m_shutokuKagaku;
						// Same cost-over-years amount as the newer 繰延資産 case, capped so the
						// balance never goes below zero.
						setRitsu(CShokyakuInfo.getShokyakuritsuTeigaku(shutokuDate, m_taiyoNensu));
						if(m_taiyoNensu == 0){
							m_futsuShokyaku = 0;
						}else{
							m_futsuShokyaku = (long)Math.round(m_shutokuKagaku / m_taiyoNensu) * m_honnenKikan / 12;
						}

						if(m_futsuShokyaku >= m_kishuZandaka){
							m_futsuShokyaku = m_kishuZandaka;
						}
					}
					else if ((m_nendo >= 2008) &&											// 2008年から
							(m_kishuZandaka <= m_shutokuKagaku / 20)) {
						// 取得価額の5%に達した後は5年間で均等償却する。最後は1円残す。
						m_kisoKingaku = (m_shutokuKagaku + 19) / 20 - 1;
						// From m_nendo 2008, once the opening balance is at most 1/20 of the cost,
						// any method except 繰延資産 lands here. The base is the cost over 20, rounded
						// up, minus 1, at a fixed 1/5 rate rounded up. For example, cost 1000000
						// gives a base of 49999 and a yearly expense of 10000.
						m_ritsu = 0.2;
						m_ritsuString = "1/5";

						// Rounds up, so the small remainder is used up within five years rather
						// than left behind.
						m_futsuShokyaku = (long)Math.ceil(m_kisoKingaku * m_ritsu);

						if(m_futsuShokyaku >= m_kishuZandaka){
							// Leaves 1 on the books in the final year.
							m_futsuShokyaku = m_kishuZandaka - 1;
						}

					}
					else {
						// 基礎金額を決定する
						switch (shokyakuhou) {
						case 1:
						case 2:	// 定額法、定率法
							if(shokyakuhou == 1){
								// The older 定額 base is 90 percent of the cost, rounded; for
								// example 1000000 gives 900000.
								m_kisoKingaku = Math.round(m_shutokuKagaku * 0.9);
								setRitsu(CShokyakuInfo.getShokyakuritsuTeigaku(shutokuDate, m_taiyoNensu));
							}
							else{
								// The older 定率 base is the opening balance, so the expense shrinks
								// each year.
								m_kisoKingaku = m_kishuZandaka;
								setRitsu(CShokyakuInfo.getShokyakuritsuTeiritsu(shutokuDate, m_taiyoNensu));
							}
							if(shokyakuhou != 0){
								if(m_honnenKikan == 12){
									m_futsuShokyaku = Math.round(m_kisoKingaku * m_ritsu);
								}else{
									m_futsuShokyaku = Math.round(m_kisoKingaku * m_ritsu * m_honnenKikan / 12);
								}
							}
							break;
						}

						// 残高が取得価額の1/20を下回らないように償却費を抑える。
						long zandakaKeisan = m_kishuZandaka - m_futsuShokyaku;
						// Keeps the closing balance at no less than 1/20 of the cost. For example,
						// cost 1000000, opening 60000 and a computed 20000 would leave 40000,
						// which is under 50000, so the expense is cut to 10000.
						long saiteiZandaka = m_shutokuKagaku / 20;
						if (zandakaKeisan < saiteiZandaka)
							m_futsuShokyaku = m_kishuZandaka - saiteiZandaka;
					}
				}


				// The total always adds the extra depreciation the user entered to the normal
				// amount computed here.
				m_shokyakuGokei = m_futsuShokyaku + m_warimashiShokyaku;
				// The expense share is the total times the percentage over 100, rounded; for
				// example 75000 at 80 gives 60000.
				m_sannyugaku = Math.round(m_shokyakuGokei * m_senyoWariai / 100);

				// Retired in or before m_nendo closes at zero. Otherwise the closing balance is
				// the opening balance minus the total.
				if(jokyakuDate != null && jokyakuDate.getYear() <= m_nendo)
					m_zandaka = (long)0;
				else
					m_zandaka = m_kishuZandaka - m_shokyakuGokei;

				return true;
			}

			// 経費算入額から専用割合を逆算する（経費算入額は償却費合計を上限とする）
			boolean calcBySannyugaku() {
				// The amount is capped at the total, giving 100 percent. Otherwise the percentage
				// keeps two decimals: 45000 of 60000 gives round(7500) / 100 = 75.0. A zero total
				// gives 0.
				if (m_sannyugaku > m_shokyakuGokei) {
					m_sannyugaku = m_shokyakuGokei;
					m_senyoWariai = (double)(100);
				}
				else {
					if (m_shokyakuGokei != 0)
						m_senyoWariai =
							(double)Math.round(m_sannyugaku * (double)10000 / m_shokyakuGokei) / 100;
					else
						m_senyoWariai = (double)0;
				}
				return true;

			}

			/**
			 * Same pattern as the salary rows: every other row is totalled, then this one is
			 * added. A record with index -1 adds its values on top of all rows.
			 */
			private void addToSum() {
				calcSum(m_index);
				m_sumFutsuShokyaku += m_futsuShokyaku;
				m_sumWarimashiShokyaku += m_warimashiShokyaku;
				m_sumShokyakuGokei += m_shokyakuGokei;
				m_sumSannyugaku += m_sannyugaku;
				m_sumZandaka += m_zandaka;
			}
		}
	}


	////////////////////////////////////////////////////////////////////////
	//////////////    利子割引料ブロック    ////////////////////////////////
	////////////////////////////////////////////////////////////////////////

	public class CRishiBlock extends CBlockRec {
		/**
		 * Two slots by default, three in the 不 subclass. The archive count must not exceed this,
		 * or refresh throws ArrayIndexOutOfBoundsException.
		 */
		protected int m_fixedLines;
		protected CRishiRec[]		m_lines;		// 明細行

		public int		m_sumKariirekin;
		public long		m_sumRishi;
		public long		m_sumSannyugaku;

		/**
		 * Two fixed rows.
		 */
		CRishiBlock(CItemArchive ar) {
			this(ar, 2);
		}

		CRishiBlock(CItemArchive ar, int fixedLines) {
			super(ar);
			m_fixedLines = fixedLines;
			refresh();
			calcSum(-1);

		}

		// レコードリフレッシュ
		protected int refresh() {
			// Sized to exactly the fixed slots, with no extra slot, so every slot is filled after
			// the padding loop.
			m_lines = new CRishiRec[m_fixedLines];
			int rowCnt = m_ar.getInt("明細数", 0);
			int i=0;
			CRishiRec rec;
			for (int row=0; row<rowCnt; row++) {
				rec = new CRishiRec(i);
				if	(rec.readFromArchive(m_ar, row + 1)) {
					m_lines[i] = rec;
					i++;
				}
			}
			while(i<m_fixedLines) {
				m_lines[i] = new CRishiRec(i++);
			}
			return i;
		}

		// 合計を計算する
		// index = -1は全行が新しい（入れ替えがない）
		protected void calcSum(int index) {
			m_sumKariirekin = 0;
			m_sumRishi = 0;
			m_sumSannyugaku = 0;
			int count = m_lines.length;
			for (int i=0; i<count; i++) {
				// Skipping index lets addToSum add the edited row's current values afterwards; -1
				// skips nothing.
				if (i == index)	continue;
				CRishiRec line = m_lines[i];
				m_sumKariirekin += line.m_kariirekin;
				m_sumRishi += line.m_rishi;
				m_sumSannyugaku += line.m_sannyugaku;
			}
		}

		@Override
		public long getBlueKingaku() {return m_sumSannyugaku;}

		public int meisaiSize() {return m_lines.length;}

		//////////////    レコード操作メソッド    ////////
		public CRishiRec[] getRecs() {
			// Rereads rows, dropping unsaved edits; totals are not recomputed.
			refresh(); return m_lines;
		}

		public void putRecs(CRishiRec[] recs) {
			m_lines = recs;
			writeToArchive();
			CBlueInfo.this.setModified(true);
		}
		
		/**
		 * Scans every slot and squeezes out unavailable ones, renumbering from 1.
		 */
		protected void writeToArchive() {
			m_ar.clear();
			int count = m_lines.length;
			int lineCnt = 0;
			for (int i=0; i<count; i++) {
				CRishiRec rec = m_lines[i];
				if (rec.isAvailable())
					rec.writeToArchive(m_ar, ++lineCnt);
			}
			m_ar.putInt("明細数", 0, lineCnt);
		}

////////////////////////////////////////////////////////////////////////////
//////////////    利子割引料明細構造体    /////////////////////////////////////
		public class CRishiRec {
			/**
			 * Slot position that addToSum excludes when recomputing totals.
			 */
			public int			m_index;		// index=行位置

			public String 		m_shiharaisaki;
			public long 		m_kariirekin;
			public long 		m_rishi;
			public long 		m_sannyugaku;

			CRishiRec(int index) {
				m_index = index;
			}
			/**
			 * A row is kept only with a payee or a nonzero expense amount. Loan and interest
			 * figures alone are dropped on write.
			 */
			public boolean isAvailable() {
				if(m_shiharaisaki != null && m_shiharaisaki.length() > 0)
					return true;
				if(m_sannyugaku != 0)
					return true;
				
				return false;
			}


			boolean readFromArchive(CItemArchive ar, int lineCnt) {
				m_shiharaisaki = ar.getString("支払先", lineCnt);
				m_kariirekin = ar.getLong("借入金", lineCnt);
				m_rishi = ar.getLong("利子", lineCnt);
				m_sannyugaku = ar.getLong("経費算入額", lineCnt);
				return true;
			}

			void writeToArchive(CItemArchive ar, int lineCnt) {
				ar.putString("支払先", lineCnt, m_shiharaisaki);
				ar.putLong("借入金", lineCnt, m_kariirekin);
				ar.putLong("利子", lineCnt, m_rishi);
				ar.putLong("経費算入額", lineCnt, m_sannyugaku);
			}

			public boolean setShiharaisaki(String str) {
				m_shiharaisaki = str; return false;
			}

			public boolean setKariirekin(long kingaku) {
				m_kariirekin = kingaku;
				addToSum();
				return true;
			}

			public boolean setRishi(long rishi) {
				m_rishi = rishi;
				addToSum();
				return true;
			}

			public boolean setSannyugaku(long sannyugaku) {
				m_sannyugaku = sannyugaku;
				addToSum();
				return true;
			}

			/**
			 * Totals every other slot from m_lines and adds this record's values, so totals stay
			 * right while the record is being edited.
			 */
			private void addToSum() {
				calcSum(m_index);
				m_sumKariirekin += m_kariirekin;
				m_sumRishi += m_rishi;
				m_sumSannyugaku += m_sannyugaku;
			}
		}
	}


	/**
	 * Same as its parent with three fixed rows instead of two.
	 */
	public class CRishiFudosanBlock extends CRishiBlock {

		CRishiFudosanBlock(CItemArchive ar) {
			super(ar, 3);
		}

	}



	////////////////////////////////////////////////////////////////////////
	//////////////    地代家賃ブロック    ////////////////////////////////
	////////////////////////////////////////////////////////////////////////

	public class CChidaiBlock extends CBlockRec {

		protected int m_fixedLines;

		protected CChidaiRec[]		m_lines;		// 明細行
		public int			m_sumKenrikin;
		public long		m_sumChinshaku;
		public long		m_sumSannyugaku;

		CChidaiBlock(CItemArchive ar) {
			super(ar);
			// Two fixed rows, set before refresh reads the archive.
			m_fixedLines = 2;
			refresh();
			calcSum(-1);
		}

		protected int refresh() {
			// The array holds only the fixed slots, so an archive count above two throws
			// ArrayIndexOutOfBoundsException.
			m_lines = new CChidaiRec[m_fixedLines];
			int rowCnt = m_ar.getInt("明細数", 0);
			int i=0;
			CChidaiRec rec;
			for (int row=0; row<rowCnt; row++) {
				rec = new CChidaiRec(i);
				if	(rec.readFromArchive(m_ar, row + 1)) {
					m_lines[i] = rec;
					i++;
				}
			}
			while(i<m_fixedLines) {
				m_lines[i] = new CChidaiRec(i++);
			}
			return i;
		}
		// 合計を計算する
		// index = -1は全行が新しい（入れ替えがない）
		protected void calcSum(int index) {
			m_sumKenrikin = 0;
			m_sumChinshaku = 0;
			m_sumSannyugaku = 0;
			int count = m_lines.length;
			for (int i=0; i<count; i++) {
				if (i == index)	continue;
				CChidaiRec line = m_lines[i];
				m_sumKenrikin += line.m_kenrikin;
				m_sumChinshaku += line.m_chinshaku;
				m_sumSannyugaku += line.m_sannyugaku;
			}
		}

		@Override
		public long getBlueKingaku() {return m_sumSannyugaku;}

		/**
		 * Counts slots, including empty padding rows.
		 */
		public int meisaiSize() {return m_lines.length;}

		//////////////    レコード操作メソッド    ////////
		public CChidaiRec[] getRecs() {
			refresh(); return m_lines;
		}

		public void putRecs(CChidaiRec[] recs) {
			m_lines = recs;
			writeToArchive();
			CBlueInfo.this.setModified(true);
		}
		
		/**
		 * Keeps only available slots and renumbers them from 1.
		 */
		protected void writeToArchive() {
			m_ar.clear();
			int count = m_lines.length;
			int lineCnt = 0;
			for (int i=0; i<count; i++) {
				CChidaiRec rec = m_lines[i];
				if (rec.isAvailable())
					rec.writeToArchive(m_ar, ++lineCnt);
			}
			m_ar.putInt("明細数", 0, lineCnt);
		}

////////////////////////////////////////////////////////////////////////////
//////////////    地代家賃明細構造体    /////////////////////////////////////
		public class CChidaiRec {
			public int			m_index;		// index=行位置

			public String 		m_shiharaisaki;
			public String 		m_bukken;
			public long 		m_kenrikin;
			public long 		m_chinshaku;
			public long 		m_sannyugaku;

			CChidaiRec(int index) {
				m_index = index;
			}

			/**
			 * A row is kept with a payee, a property or a nonzero expense amount. Deposit and rent
			 * figures alone do not keep it.
			 */
			public boolean isAvailable() {
				if(m_shiharaisaki != null && m_shiharaisaki.length() > 0)
					return true;
				if(m_bukken != null && m_bukken.length() > 0)
					return true;
				if(m_sannyugaku != 0)
					return true;
				
				return false;
			}


			boolean readFromArchive(CItemArchive ar, int lineCnt) {
				m_shiharaisaki = ar.getString("支払先", lineCnt);
				m_bukken = ar.getString("賃借物件", lineCnt);
				m_kenrikin = ar.getLong("権利金", lineCnt);
				m_chinshaku = ar.getLong("賃借料", lineCnt);
				m_sannyugaku = ar.getLong("経費算入額", lineCnt);
				return true;
			}

			void writeToArchive(CItemArchive ar, int lineCnt) {
				ar.putString("支払先", lineCnt, m_shiharaisaki);
				ar.putString("賃借物件", lineCnt, m_bukken);
				ar.putLong("権利金", lineCnt, m_kenrikin);
				ar.putLong("賃借料", lineCnt, m_chinshaku);
				ar.putLong("経費算入額", lineCnt, m_sannyugaku);
			}

			public boolean setShiharaisaki(String str) {
				m_shiharaisaki = str; return false;
			}

			public boolean setBukken(String str) {
				m_bukken = str; return false;
			}

			public boolean setKenrikin(long kingaku) {
				m_kenrikin = kingaku;
				addToSum();
				return true;
			}

			public boolean setChinshaku(long chinshaku) {
				m_chinshaku = chinshaku;
				addToSum();
				return true;
			}

			public boolean setSannyugaku(long sannyugaku) {
				m_sannyugaku = sannyugaku;
				addToSum();
				return true;
			}

			/**
			 * Totals every other slot and adds this record's current values.
			 */
			private void addToSum() {
				calcSum(m_index);
				m_sumKenrikin += m_kenrikin;
				m_sumChinshaku += m_chinshaku;
				m_sumSannyugaku += m_sannyugaku;
			}
		}
	}


	/**
	 * Behaves like its parent with the same two rows; only the title given at construction
	 * differs.
	 */
	public class CChidaiFudosanBlock extends CChidaiBlock {

		CChidaiFudosanBlock(CItemArchive ar) {
			super(ar);
		}

	}



	///////////////////////////////////////////////////////////////////////
	//////////////    税理士報酬ブロック    ////////////////////////////////
	////////////////////////////////////////////////////////////////////////

	public class CZeirishiHoshuBlock extends CBlockRec {

		protected int m_fixedLines;

		protected CZeirishiHoshuRec[] m_lines;		// 明細行

		public int m_sumHoshu;
		public long m_sumSannyugaku;
		public long m_sumGensen;


		CZeirishiHoshuBlock(CItemArchive ar) {
			super(ar);
			// Two fixed rows, set before refresh reads the archive.
			m_fixedLines = 2;
			refresh();
			calcSum(-1);

		}

		protected int refresh() {
			m_lines = new CZeirishiHoshuRec[m_fixedLines];
			int rowCnt = m_ar.getInt("明細数", 0);
			int i=0;
			CZeirishiHoshuRec rec;
			for (int row=0; row<rowCnt; row++) {
				rec = new CZeirishiHoshuRec(i);
				if	(rec.readFromArchive(m_ar, row + 1)) {
					m_lines[i] = rec;
					i++;
				}
			}
			while(i<m_fixedLines) {
				m_lines[i] = new CZeirishiHoshuRec(i++);
			}
			return i;
		}
		// 合計を計算する
		// index = -1は全行が新しい（入れ替えがない）
		protected void calcSum(int index) {
			m_sumHoshu = 0;
			m_sumSannyugaku = 0;
			m_sumGensen = 0;
			int count = m_lines.length;
			for (int i=0; i<count; i++) {
				if (i == index)	continue;
				CZeirishiHoshuRec line = m_lines[i];
				m_sumHoshu += line.m_hoshu;
				m_sumSannyugaku += line.m_sannyugaku;
				m_sumGensen += line.m_gensen;
			}
		}

		@Override
		public long getBlueKingaku() {return m_sumSannyugaku;}

		/**
		 * Counts slots, including empty padding rows.
		 */
		public int meisaiSize() {return m_lines.length;}

		//////////////    レコード操作メソッド    ////////
		public CZeirishiHoshuRec[] getRecs() {
			refresh(); return m_lines;
		}

		public void putRecs(CZeirishiHoshuRec[] recs) {
			m_lines = recs;
			writeToArchive();
			CBlueInfo.this.setModified(true);
		}
		
		protected void writeToArchive() {
			m_ar.clear();
			int count = m_lines.length;
			int lineCnt = 0;
			for (int i=0; i<count; i++) {
				CZeirishiHoshuRec rec = m_lines[i];
				if (rec.isAvailable())
					rec.writeToArchive(m_ar, ++lineCnt);
			}
			m_ar.putInt("明細数", 0, lineCnt);
		}

////////////////////////////////////////////////////////////////////////////
//////////////    税理士報酬明細構造体    /////////////////////////////////////
		public class CZeirishiHoshuRec {
			public int m_index;
			public String m_shiharaisaki;
			public long m_hoshu;
			public long m_sannyugaku;
			public long m_gensen;

			CZeirishiHoshuRec(int index) {
				m_index = index;

			}

			/**
			 * A row is kept with a payee or a nonzero expense amount. The fee and withholding
			 * figures alone do not keep it.
			 */
			public boolean isAvailable() {
				if(m_shiharaisaki != null && m_shiharaisaki.length() > 0)
					return true;
				if(m_sannyugaku != 0)
					return true;
				
				return false;
			}


			boolean readFromArchive(CItemArchive ar, int lineCnt) {
				m_shiharaisaki = ar.getString("支払先", lineCnt);
				m_hoshu = ar.getLong("報酬", lineCnt);
				m_sannyugaku = ar.getLong("経費算入額", lineCnt);
				m_gensen = ar.getLong("源泉", lineCnt);
				return true;
			}

			void writeToArchive(CItemArchive ar, int lineCnt) {
				ar.putString("支払先", lineCnt, m_shiharaisaki);
				ar.putLong("報酬", lineCnt, m_hoshu);
				ar.putLong("経費算入額", lineCnt, m_sannyugaku);
				ar.putLong("源泉", lineCnt, m_gensen);
			}

			public boolean setShiharaisaki(String str) {
				m_shiharaisaki = str; return false;
			}

			public boolean setHoshu(long kingaku) {
				m_hoshu = kingaku;
				addToSum();
				return true;
			}

			public boolean setSannyugaku(long sannyugaku) {
				m_sannyugaku = sannyugaku;
				addToSum();
				return true;
			}

			public boolean setGensen(long tax) {
				m_gensen = tax;
				addToSum();
				return true;
			}

			/**
			 * Totals every other slot and adds this record's current values.
			 */
			private void addToSum() {
				calcSum(m_index);
				m_sumHoshu += m_hoshu;
				m_sumSannyugaku += m_sannyugaku;
				m_sumGensen += m_gensen;
			}
		}
	}

	/**
	 * Behaves like its parent with its own title.
	 */
	public class CZeirishiHoshuFudosanBlock extends CZeirishiHoshuBlock {
		CZeirishiHoshuFudosanBlock(CItemArchive ar) {
			super(ar);
		}

	}


	////////////////////////////////////////////////////////////////////////
	//////////////    特殊事情ブロック    ////////////////////////////////

	public class CTokushuJijoBlock extends CBlockRec {


		/**
		 * Keeps no cached record and reads nothing at construction; getRec reads the text from row
		 * 0 on demand.
		 */
		CTokushuJijoBlock(CItemArchive ar) {
			super(ar);
		}

		//////////////    レコード操作メソッド    ////////
		public CTokushuJijoRec getRec() {
			CTokushuJijoRec rec = new CTokushuJijoRec();
			rec.readFromArchive(m_ar);
			return rec;
		}

		public void putRec(CTokushuJijoRec rec) {
			rec.writeToArchive(m_ar);
			CBlueInfo.this.setModified(true);
		}

////////////////////////////////////////////////////////////////////////////
//////////////    特殊事情明細構造体    /////////////////////////////////////
		public class CTokushuJijoRec {
			/**
			 * Single free-text value stored at row 0 under "内容".
			 */
			public String 		m_text;

			boolean readFromArchive(CItemArchive ar) {
				m_text = ar.getString("内容", 0);
				return true;
			}

			void writeToArchive(CItemArchive ar) {
				ar.putString("内容", 0, m_text);
			}
		}
	}


}
