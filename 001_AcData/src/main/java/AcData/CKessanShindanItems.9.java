package AcData;

import java.io.Serializable;
import java.util.Vector;

/**
 * 計算項目群
 */
public class CKessanShindanItems implements Serializable {

	////////////////////////////////////////////////////////////////////////////////
	//Member Field

	private CBunsekiItems.CBunsekiItem[] ShuekiseiBunseki;
	private CBunsekiItems.CBunsekiItem[] SeisanseiBunseki;
	private CBunsekiItems.CBunsekiItem[] AnzenseiBunseki;
	boolean IsIgyo;

	private double[] Hyojunchi;

	public static class CKessanShindanItem implements Serializable {
		public byte GrpID;
		public char ItemType;
		public int Level;
		public int ItemID;
		public String Name;
		public char Taishaku;

		public boolean IsKongo;
		public boolean IsGokei;
		public boolean IsShiki;

		public static final char ITEMTYPE_ALL = '全';//すべて
		public static final char ITEMTYPE_HENDOHI = '変';//変動費
		public static final char ITEMTYPE_KOTEIHI = '固';//固定費

		/**
		 * とりあえず、貸借逆転
		 * @return double[]
		 */
		public double[] getKingakus() {
			// Only '借' items keep the array as given; any other Taishaku passes through
			// getHantenKingaku on both read and write.
			return (Taishaku == '借') ? Kingakus : CKessanShindanItems
					.getHantenKingaku(Kingakus);
		}

		/**
		 * とりあえず、貸借逆転
		 * @param Kingakus double[]
		 */
		public void setKingakus(double[] Kingakus) {
			// For '借', the caller's array itself is stored, so later addKingaku calls change that
			// array too.
			if (Taishaku == '借')
				this.Kingakus = Kingakus;
			else
				this.Kingakus = CKessanShindanItems.getHantenKingaku(Kingakus);
		}

		/**
		 * コンストラクタ
		 * @param grpID byte
		 * @param itemType char
		 * @param Level int
		 * @param itemID int
		 * @param Name String
		 * @param Taishaku char
		 * @param Kind char '式':計算式 '混':科目IDを持つ合計 '計':科目IDを持たない合計
		 * その他:科目IDを持つ集計系
		 */
		public CKessanShindanItem(byte grpID, char itemType, int Level, int itemID,
				String Name, char Taishaku, char Kind) {
			this.GrpID = grpID;
			this.ItemType = itemType;
			this.Level = Level;
			this.ItemID = itemID;
			this.Name = Name;
			this.Taishaku = Taishaku;
			// 式 is a formula, 混 is a total with account IDs and 計 is a total without them. Any
			// other Kind is an aggregate with account IDs.
			if (Kind == '式') {
				IsKongo = IsGokei = false;
				IsShiki = true;
			} else if (Kind == '混') {
				IsKongo = IsGokei = true;
				IsShiki = false;
			} else {
				IsKongo = false;
				IsGokei = (Kind == '計');
				IsShiki = false;
			}
		}

		/**
		 * 表示用の項目名称を取得する
		 * @return String
		 */
		public String getHyojiMeisho() {
			// Each level adds one leading space, so Level 2 with "売上" gives "  売上"; a level of 0
			// or less adds none.
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < Level; i++)
				sb.append(" ");
			sb.append(Name);
			return sb.toString();
		}

		/**
		 * Only formulas and 計 totals have no account lists; the list getters return null for them.
		 */
		public boolean needsKamokus() {
			if (IsShiki)
				return false;
			if (IsKongo)
				return true;
			return !IsGokei;
		}

		/**
		 * KamokuIDs and KamokuRecs are kept index-parallel, so both must lose the same index. Only
		 * the first match is removed. The result is true even when nothing matched, and false only
		 * when the ID list was never created.
		 */
		public boolean removeKamoku(CKessanShindanKamokuRec rec) {

			if (KamokuIDs == null) {
				//エラーを出力するだけ。
				Thread.dumpStack();
				return false;
			}

			for (int i = 0, size = KamokuIDs.size(); i < size; i++) {

				if (KamokuIDs.get(i).equals(rec.ID)) {

					KamokuIDs.remove(i);
					KamokuRecs.remove(i);
					break;

				}

			}

			return true;

		}

		public boolean IsHendohi() {

			if (ItemType == ITEMTYPE_HENDOHI)
				return true;
			else
				return false;

		}

		public boolean IsKoteihi() {

			if (ItemType == ITEMTYPE_KOTEIHI)
				return true;
			else
				return false;

		}

		public boolean IsAll() {

			if (ItemType == ITEMTYPE_ALL)
				return true;
			else
				return false;

		}

		/**
		 * The list is created lazily on first request; null means this item takes no accounts.
		 */
		public Vector<CKessanShindanKamokuRec> getKamokuRecs() {

			if (!needsKamokus())
				return null;
			if (KamokuRecs == null)
				KamokuRecs = new Vector<CKessanShindanKamokuRec>();
			return KamokuRecs;

		}

		public Vector<String> getKamokuIDs() {

			if (!needsKamokus())
				return null;
			if (KamokuIDs == null)
				KamokuIDs = new Vector<String>();
			return KamokuIDs;

		}

		public void addKingaku(int idx, double val) {
			Kingakus[idx] += val;
		}

		/**
		 * A null input is ignored. A shorter input adds only its leading slots, and an input
		 * longer than 3 overruns Kingakus.
		 */
		public void addKingaku(double[] vals) {
			if (vals == null)
				return;
			int len = vals.length;
			for (int i = 0; i < len; i++) {
				Kingakus[i] += vals[i];
			}
		}
		private transient Vector<CKessanShindanKamokuRec> KamokuRecs;
		private Vector<String> KamokuIDs;
		private double[] Kingakus = new double[3];
	}

	public static class CKessanShindanKamokuRec extends CKamokuRec {
		/**
		 * @return the originKamokuRec
		 */
		public CKamokuRec getOriginKamokuRec() {
			return KamokuRec;
		}

		/**
		 * コンストラクタ
		 * @param rec CKamokuRec
		 * @param iRelationStatus IReleationStatus
		 */
		public CKessanShindanKamokuRec(CKamokuRec rec,IReleationStatus iRelationStatus) {
			KamokuRec = rec;
			this.iRelationStatus = iRelationStatus;
			setAll(KamokuRec);
		}

		/**
		 * @return the OriginKamokuRec
		 */
		public CKamokuRec getOriginalKamokuRec() {
			return KamokuRec;
		}

		@Override
		public boolean isPLKamokuType() {
			return KamokuRec.isPLKamokuType();
		}

		@Override
		public String toString(){
			StringBuffer sb = new StringBuffer();
			switch(iRelationStatus.getStatus(KamokuRec)){
				case IReleationStatus.STATUS_HENDOHI_ONLY:
					sb.append("[変のみ]");
					break;
				case IReleationStatus.STATUS_KOTEIHI_ONLY:
					sb.append("[固のみ]");
					break;
				case IReleationStatus.STATUS_HENDO_KOTEI:
					sb.append("[変・固]");
					break;
				default:
					// 処理なし
			}
			// The variable-cost ratio is appended only when it is nonzero.
			if(KamokuRec.HendoRt != 0.0f)
				sb.append(KamokuRec.toString()+" [変動比率 "+String.valueOf(KamokuRec.HendoRt)+"%]");
			else
				sb.append(KamokuRec.toString());

			return sb.toString();
		}

		private CKamokuRec KamokuRec;

		private IReleationStatus iRelationStatus;//変固逆転の勘定科目について調べるため
		public static interface IReleationStatus{
			public static final byte STATUS_NONE=0;
			public static final byte STATUS_HENDOHI_ONLY=1;//変動費
			public static final byte STATUS_KOTEIHI_ONLY=2;//固定費
			public static final byte STATUS_HENDO_KOTEI=3;//逆転

			public byte getStatus(CKamokuRec kamokuRec);
		}
	}

	public class CMokuhyoRiekiItem {

		protected CMokuhyoRiekiItem(double MokuhyoKeijoRieki) {

			// Only slot 2 is filled. Required sales = (fixed costs incl. non-operating + target) /
			// marginal profit ratio; for example, (30000 + 10000) / 0.4 = 100000.
			UriageSagaku = MokuhyoKeijoRieki - getKeijoRieki()[2];
			double UriageGokei = (getKoteihiIncludeEigyogai()[2] + MokuhyoKeijoRieki)
					/ getGenkaiRiekiRt().getVal()[2];
			HitsuyoUriagedaka = new CKeisanItem("必要売上高", '千', new double[] {
					0, 0, UriageGokei });
			mokuhyoBunsekiItems = new CBunsekiItems(MokuhyoKeijoRieki,
					UriageSagaku, UriageGokei);
			TeiryoBunsekiItems = new CTeiryoBunsekiItems(mokuhyoBunsekiItems,
					MokuhyoKeijoRieki, UriageSagaku, UriageGokei);

			double UriageShikyu = getUriagedaka()[2];
			HitsuyoSagaku = new CKeisanItem("必要売上高増加分", '千', new double[] {
					0, 0, UriageGokei - UriageShikyu });

		}

		/**
		 * @return the HitsuyoUriagedaka
		 */
		public CKeisanItem getHitsuyoUriagedaka() {
			return HitsuyoUriagedaka;
		}

		/**
		 * @return the HitsuyoSagaku
		 */
		public CKeisanItem getHitsuyoSagaku() {
			return HitsuyoSagaku;
		}

		/**
		 * @return the TeiryoBunsekiItems
		 */
		public CTeiryoBunsekiItems getTeiryoBunsekiItems() {
			return TeiryoBunsekiItems;
		}

		private double UriageSagaku; //売上差額
		private CKeisanItem HitsuyoUriagedaka; //必要売上高
		private CKeisanItem HitsuyoSagaku; //必要差額
		private CTeiryoBunsekiItems TeiryoBunsekiItems;
		private CBunsekiItems mokuhyoBunsekiItems;

	}

	/**
	 * These fields shadow the outer class's same-named arrays, so each CBunsekiItems instance has
	 * its own cache. Each array is built on first request and reused after that.
	 */
	public class CBunsekiItems {

		public CBunsekiItem[] getShuekiseiBunseki() {

			if (ShuekiseiBunseki != null)
				return ShuekiseiBunseki;

			// In the target case, every slot is shifted by mokuhyo minus the current ordinary
			// profit. mokuhyo is nonzero only in slot 2.
			double[] Rieki = addKingakus(new double[][] { getEigyoRieki(),
					getUketoriRisoku() });
			//目標差額がある場合は付加
			if (IsMokuhyo) {
				double[] Junrieki = getKeijoRieki();
				for (int i = 0; i < 3; i++)
					Rieki[i] = Rieki[i] + mokuhyo[i] - Junrieki[i];
			}
			ShuekiseiBunseki = new CBunsekiItem[] {
					new CBunsekiItem(
							"総資本経常利益率",
							(IsMokuhyo ? mokuhyo : getKeijoRieki()),
							addKingakus(new double[][] {
									getFusaiJunshisannoBu(), mokuhyosagaku }),
							'%', 1, 1, Com_SoshihonKeijoRiekiRt),
					new CBunsekiItem("売上高営業利益率", "医業利益率",
							getEigyoRieki(), getUriagedaka(), '%', 18, 1, Com_UriageEigyoRiekiRt),
					new CBunsekiItem(
							"売上高経常利益率",
							"経常利益率",
							(IsMokuhyo ? mokuhyo : getKeijoRieki()),
							(IsMokuhyo ? hitsuyoUri : getUriagedaka()),
							'%', 19, 1, Com_UriageKeijyoRiekiRt),
					new CBunsekiItem("総資本回転率", getUriagedaka(),
							getFusaiJunshisannoBu(), '回', 2, 5, Com_SoshihonKaitenRt),
					new CBunsekiItem("ｲﾝﾀﾚｽﾄ・ｶﾊﾞﾚｯｼﾞ・ﾚｼｵ", Rieki,
							getShiharaiRisoku(), '倍', 48, 1, Com_IntarestG) };

			return ShuekiseiBunseki;

		}

		public CBunsekiItem[] getSeisanseiBunseki() {

			if (SeisanseiBunseki != null)
				return SeisanseiBunseki;

			SeisanseiBunseki = new CBunsekiItem[] {
					new CBunsekiItem("限界利益率", "付加価値率", getGenkaiRieki(),
							getUriagedaka(), '%', 47, 1, Com_GenkaiRiekiRt),
					new CBunsekiItem("１人当たり売上高", "１人当たり医業収入",
							getUriagedaka(), getJugyoinSu(), '千', 23, 1, Com_HitoriAtariUriage),
					new CBunsekiItem("１人当たり限界利益", "１人当たり付加価値",
							getGenkaiRieki(), getJugyoinSu(), '千', 46, 1, Com_HitoriAtariGenkaiRieki),
					new CBunsekiItem("１人当たり人件費", getJinkenhi(),
							getJugyoinSu(), '千', 25, 1, Com_HitoriAtariJinkenhi),
					new CBunsekiItem("労働分配率", getJinkenhi(), getGenkaiRieki(),
							'%', 28, 2, Com_RodoBunpaiRt) };

			return SeisanseiBunseki;

		}

		public CBunsekiItem[] getAnzenseiBunseki() {

			if (AnzenseiBunseki != null)
				return AnzenseiBunseki;

			AnzenseiBunseki = new CBunsekiItem[] {
					new CBunsekiItem("流動比率（％）", addKingakus(new double[][] {
							getRyudoShisan(), mokuhyo }), getRyudoFusai(), '%', 13, 1, Com_RyudoHirt),
					new CBunsekiItem("当座比率（％）", getTouzaShisan(),
							getRyudoFusai(), '%', 14, 1, Com_TouzaHirt),
					new CBunsekiItem("固定比率（％）", getKoteiShisan(), getJunshisannoBu(),
							'%', 6, 3, Com_KoteiHirt),
					new CBunsekiItem("固定長期適合率（％）",
							getKoteiShisan(), addKingakus(new double[][] {
									getJunshisannoBu(), mokuhyo,
									getKoteiFusai() }), '%', 7, 3, Com_KoteichokiTekigoRt),
					new CBunsekiItem("自己資本比率（％）", addKingakus(new double[][] {
							getJunshisannoBu(), mokuhyo }), addKingakus(new double[][] {
							getFusaiJunshisannoBu(), mokuhyosagaku }), '%', 4, 4, Com_JikoshihonHirt) };

			return AnzenseiBunseki;

		}

		/**
		 * 分析項目
		 *
		 */
		public class CBunsekiItem extends CKeisanItem implements Serializable {

			/**
			 * Name, numerators, denominators and unit go to CKeisanItem, which divides slot by
			 * slot. HanteiType is narrowed to a byte, so only values that fit a byte keep their
			 * meaning.
			 */
			private CBunsekiItem(String Name, double[] Numerators,
					double[] Denominators, char Tani, int ShihyoID,
					int HanteiType, String[] CommentTable) {
				super(Name, Numerators, Denominators, Tani);
				this.ShihyoID = ShihyoID;
				this.HanteiType = (byte) HanteiType;
				this.CommentTable = CommentTable;
			}

			private CBunsekiItem(String Name,
					String NameIgyo, double[] Numerators,
					double[] Denominators, char Tani, int ShihyoID,
					int HanteiType, String[] CommentTable) {
				super(Name, NameIgyo, Numerators, Denominators, Tani);
				this.ShihyoID = ShihyoID;
				this.HanteiType = (byte) HanteiType;
				this.CommentTable = CommentTable;
			}

			/**
			 * A '%' standard arrives in percent and is stored as a fraction (20 becomes 0.2), so
			 * it can be compared with Vals. Vals already holds plain ratios.
			 */
			public void setHyojunchi(double Hyojunchi) {

				if (Tani == '%')
					this.Hyojunchi = Hyojunchi / 100d;
				else
					this.Hyojunchi = Hyojunchi;

				for (int i = 0; i < 3; i++) {
					// A negative standard or a negative value gives no ratio: MAX_VALUE marks it,
					// and the getters then show "-" (or 0 for the grade). A zero standard gives
					// ratio 0, which setHantei grades at the bottom band for type 1 and the top
					// band for type 2.
					if (Hyojunchi != 0)
						if (Hyojunchi < 0 || Vals[i] < 0)
							HyojunchiTaihiRt[i] = Double.MAX_VALUE;
						else
							HyojunchiTaihiRt[i] = Vals[i] / this.Hyojunchi;
					else
						HyojunchiTaihiRt[i] = 0;

					setHantei(HyojunchiTaihiRt[i], i);

				}

			}

			/**
			 * Grades index CommentTable directly, so each table needs at least 6 entries, covering
			 * indexes up to 5.
			 */
			public String[] getComment() {

				if (Hyojunchi == Double.MAX_VALUE)
					return null;

				String[] Out = new String[3];
				for (int i = 0; i < 3; i++)
					if (Hanteis[i] == Integer.MAX_VALUE)
						Out[i] = "-";
					else
						Out[i] = CommentTable[Hanteis[i]];

				return Out;

			}

			public int[] getHantei() {

				if (Hyojunchi == Double.MAX_VALUE)
					return null;

				int[] Out = new int[3];
				for (int i = 0; i < 3; i++)
					if (Hanteis[i] == Integer.MAX_VALUE)
						Out[i] = 0;
					else
						Out[i] = Hanteis[i];

				return Out;

			}

			public String[] getHanteiString() {

				if (Hyojunchi == Double.MAX_VALUE)
					return null;

				String[] Out = new String[3];
				for (int i = 0; i < 3; i++)
					if (Hanteis[i] == Integer.MAX_VALUE)
						Out[i] = "-";
					else
						Out[i] = String.valueOf(Hanteis[i]);

				return Out;

			}

			public String[] getHyojunTaihiRtFormat() {

				if (Hyojunchi == Double.MAX_VALUE)
					return null;

				String[] Out = new String[3];
				for (int i = 0; i < 3; i++)
					if (HyojunchiTaihiRt[i] == Double.MAX_VALUE)
						Out[i] = "-";
					else
						Out[i] = format('%', HyojunchiTaihiRt[i], true);

				return Out;

			}

			public String getHyojunchiFormat() {

				if (Hyojunchi == Double.MAX_VALUE)
					return null;

				return format(Tani, Hyojunchi, true);

			}

			/**
			 * Grades run from 1 to 5. Types 1, 2 and 5 grade the ratio to the standard, while
			 * types 3 and 4 grade the raw value in Vals. An unknown type leaves the previous grade
			 * in place.
			 */
			private void setHantei(double TaihiRt, int idx) {

				if (TaihiRt == Double.MAX_VALUE) {
					Hanteis[idx] = Integer.MAX_VALUE;
					return;
				}

				if (HanteiType == 1) {

					if (TaihiRt < 0.81)
						Hanteis[idx] = 1;
					else if (TaihiRt < 0.95)
						Hanteis[idx] = 2;
					else if (TaihiRt < 1.05)
						Hanteis[idx] = 3;
					else if (TaihiRt < 1.2)
						Hanteis[idx] = 4;
					else
						Hanteis[idx] = 5;

				} else if (HanteiType == 2) {

					// This is type 1 reversed: a ratio of 0.7 gives 5 here and 1 under type 1.
					if (TaihiRt < 0.81)
						Hanteis[idx] = 5;
					else if (TaihiRt < 0.95)
						Hanteis[idx] = 4;
					else if (TaihiRt < 1.05)
						Hanteis[idx] = 3;
					else if (TaihiRt < 1.2)
						Hanteis[idx] = 2;
					else
						Hanteis[idx] = 1;

				} else if (HanteiType == 3) {

					// The raw value is graded, not the ratio, so the standard does not affect
					// these grades. Lower values grade higher: a value of 0.9 gives 4.
					if (Vals[idx] < 0.81)
						Hanteis[idx] = 5;
					else if (Vals[idx] < 0.95)
						Hanteis[idx] = 4;
					else if (Vals[idx] < 1.05)
						Hanteis[idx] = 3;
					else if (Vals[idx] < 1.2)
						Hanteis[idx] = 2;
					else
						Hanteis[idx] = 1;

				} else if (HanteiType == 4) {

					// The raw ratio is graded against fixed bands; the item built with type 4 is
					// 自己資本比率. For example, 0.2 gives 3.
					if (Vals[idx] < 0.05)
						Hanteis[idx] = 1;
					else if (Vals[idx] < 0.15)
						Hanteis[idx] = 2;
					else if (Vals[idx] < 0.3)
						Hanteis[idx] = 3;
					else if (Vals[idx] < 0.5)
						Hanteis[idx] = 4;
					else
						Hanteis[idx] = 5;

				} else if (HanteiType == 5) {

					// Like type 1, but the two lowest bands split at 0.51 instead of 0.81.
					if (TaihiRt < 0.51)
						Hanteis[idx] = 1;
					else if (TaihiRt < 0.81)
						Hanteis[idx] = 2;
					else if (TaihiRt < 1.05)
						Hanteis[idx] = 3;
					else if (TaihiRt < 1.2)
						Hanteis[idx] = 4;
					else
						Hanteis[idx] = 5;

				}

			}

			int ShihyoID;

			byte HanteiType;

			/**
			 * MAX_VALUE means setHyojunchi was never called; every getter below then returns null.
			 */
			double Hyojunchi = Double.MAX_VALUE;
			double[] HyojunchiTaihiRt = new double[3];
			int[] Hanteis = new int[3];
			String[] CommentTable;

		}

		public CBunsekiItems(double MokuhyoKeijoRieki, double MokuhyoSagaku,
				double HitsuyoUriadaka) {

			IsMokuhyo = true;
			mokuhyo = new double[] { 0, 0, MokuhyoKeijoRieki };
			mokuhyosagaku = new double[] { 0, 0, MokuhyoSagaku };
			hitsuyoUri = new double[] { 0, 0, HitsuyoUriadaka };

		}

		public CBunsekiItems() {
			IsMokuhyo = false;
		}

		/**
		 * Without a target these stay all zero, so adding them to a sum changes nothing.
		 */
		private double[] mokuhyo = new double[] { 0, 0, 0 };
		private double[] mokuhyosagaku = new double[] { 0, 0, 0 };
		private double[] hitsuyoUri = new double[] { 0, 0, 0 };
		private boolean IsMokuhyo;

		private CBunsekiItem[] ShuekiseiBunseki;
		private CBunsekiItem[] SeisanseiBunseki;
		private CBunsekiItem[] AnzenseiBunseki;

	}

	public class CKeisanItem {

		private CKeisanItem(String Name, char Tani) {

			this.Name = Name;
			this.Tani = Tani;

		}

		private CKeisanItem(String Name, char Tani, double[] Vals) {

			this.Name = Name;
			this.Tani = Tani;
			this.Vals = Vals;

		}

		private CKeisanItem(String Name, String NameIgyo, double[] Numerators,
				double[] Denominators, char Tani) {
			this(Name, Numerators, Denominators, Tani);
			this.NameIgyo = NameIgyo;

		}

		private CKeisanItem(String Name, double[] Numerators,
				double[] Denominators, char Tani) {

			this.Name = Name;
			this.Tani = Tani;

			// A zero denominator yields 0, not NaN or infinity, so a missing base shows as 0.
			for (int i = 0; i < 3; i++)
				if (Denominators[i] == 0)
					Vals[i] = 0;
				else
					Vals[i] = Numerators[i] / Denominators[i];

		}

		public double[] getVal() {

			return Vals;

		}

		public String[] getValFormat(boolean IsUpZeroArea) {

			String[] Out = new String[3];
			for (int i = 0; i < 3; i++)
				Out[i] = format(Tani, Vals[i], IsUpZeroArea);

			return Out;

		}
		
		/**
		 * The outer IsIgyo flag picks the alternate name; items without one fall back to Name.
		 */
		public String getName(){
			if(IsIgyo && NameIgyo != null){
				return NameIgyo;
			}else{
				return Name;
			}
		}

		String Name,NameIgyo;
		char Tani;
		double[] Vals = new double[3];
	}

}
