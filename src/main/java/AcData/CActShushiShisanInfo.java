/*
 * Result of an income and expenditure trial calculation: an array of rows, each tagged with a type
 * code from the constants below. Each row holds amount, previous-year, budget and count arrays of
 * one shared breakdown length. The constructor sizes every array from that length. getKey builds
 * an identifying string, the getMax methods scan the arrays, and getTitle picks the display name.
 */
package AcData;

import CmData.CActionInfo;
import CmData.CCmConstant;
import CmData.CRefRec;

import java.io.Serializable;
import java.util.TreeSet;

/**
 * 収支試算情報クラス
 *
 */
public class CActShushiShisanInfo extends CActionInfo 
{
	/** シリアルバージョンUID */
	private static final long serialVersionUID = 1L;

	// 種類
	public static final byte TypeBunruiHead = 1;

	/**
	 * Head and tail codes pair up as 1-2, 3-4 and 5-6. The remaining codes 11, 12, 13 and 20 stand
	 * alone, and getKey writes whichever one is used into the key.
	 */
	public static final byte TypeBunruiTail = 2;

	public static final byte TypeShunyuHead = 3;

	public static final byte TypeShunyuTail = 4;

	public static final byte TypeShishutsuHead = 5;

	public static final byte TypeShishutsuTail = 6;

	public static final byte TypeTokiShushi = 11;

	public static final byte TypeZenkiKurikoshi = 12;

	public static final byte TypeJikiKurikoshi = 13;

	public static final byte TypeShushiKamoku = 20;

	public CShushiShisanRec ShisanRecs[];

	//---------------------------------------------------------------
	public static class CShushiShisanRec implements Serializable 
	{
		/** 分類のID */
		public short BunruiID;

		/** 種類 */
		public byte TypeID;

		/** 収入か支出か */
		public boolean IsShunyu;

		/** 名称 */
		public String Title;

		/** ID ある=ID  ない=-1 */
		public short ID = -1;

		/** インデントレベル */
		public short Level = 1;

		/** 内訳数 */
		public int mUchiwakeCount;

		/** 金額 */
		public long Kingaku[];

		/** 貸借別金額 [内訳][2] */
		public long KingakuTaishaku[][];

		/** 前年金額 */
		public long KingakuZennen[];

		/** 予算金額 */
		public long KingakuYosan[];

		/** 件数 */
		public int Count[];

		/** 様式番号 */
		public int YoshikiNO = 0;

		/** 別紙を使うか */
		public boolean UseBesshi = false;

		/** 伝票CDリスト */
		public TreeSet<Long> denpyoCDs = new TreeSet<Long>();

		/** 補助フラグ */
		public boolean IsHojo = false;

		/** 科目コード */
		public String KamokuCd = null;

		/** 補助コード */
		public String HojoCd = null;

		/** 子を持つか */
		public boolean HasChild = false;

		//-------------------------------------------------------------
		//　サーバ側が内部で使う
		public transient CRefRec HojoRec;

		/** デフォルトコンストラクタ */
		public CShushiShisanRec() 
		{ }

		/**
		 * コンストラクタ
		 * 
		 * @param item       項目
		 * @param typeID     種類
		 * @param isShunyu   収入か支出か
		 * @param level      階層
		 * @param uchiwakeNo 内訳数
		 */
		public CShushiShisanRec(CShushiItem item, byte typeID, boolean isShunyu, int level, int uchiwakeNo) 
		{
			// The category ID, item ID and level are narrowed to short.
			this.BunruiID = (short)item.BunruiID;
			this.TypeID = typeID;
			this.IsShunyu = isShunyu;
			this.Title = item.Title;
			this.ID = (short)item.ID;
			this.Level = (short)level;

			// mUchiwakeCount is the bound the getMax methods loop to, so it must match the array
			// lengths set below.
			this.mUchiwakeCount = uchiwakeNo;

			// 領域合わせ(一律)
			this.Kingaku 						= new long[uchiwakeNo];
			// Each breakdown gets a two-slot debit/credit pair that Java fills with zeros.
			this.KingakuTaishaku 	= new long[uchiwakeNo][2];
			this.KingakuZennen  		= new long[uchiwakeNo];
			this.KingakuYosan   	= new long[uchiwakeNo];
			this.Count          	= new int[uchiwakeNo];
			for (int i = 0; i < uchiwakeNo; i++) 
			{
				this.Kingaku[i] = 0;
				this.KingakuZennen[i] = 0;
				this.KingakuYosan[i] = 0;
				this.Count[i] = 0;

			}//for_end

			this.YoshikiNO = item.YoshikiNo;
			this.UseBesshi = item.UseBesshi;

		}//CShushiShishanRec()

		/**
		 * 複製
		 * @param	dst	複製元
		 */
		public CShushiShisanRec clone(CShushiShisanRec dst) 
		{

			// Copies from the argument, not from this, into a new record. The amount arrays and
			// the TreeSet are shared by reference, so changing one record's amounts changes the
			// other's.
			CShushiShisanRec tmp = new CShushiShisanRec();
			tmp.BunruiID = dst.BunruiID;
			tmp.TypeID = dst.TypeID;
			tmp.IsShunyu = dst.IsShunyu;
			tmp.Title = dst.Title;
			tmp.ID = dst.ID;
			tmp.Level = dst.Level;
			tmp.mUchiwakeCount = dst.mUchiwakeCount;
			tmp.Kingaku = dst.Kingaku;
			tmp.KingakuTaishaku = dst.KingakuTaishaku;
			tmp.KingakuZennen = dst.KingakuZennen;
			tmp.KingakuYosan = dst.KingakuYosan;
			tmp.Count = dst.Count;
			tmp.YoshikiNO = dst.YoshikiNO;
			tmp.UseBesshi = dst.UseBesshi;
			tmp.denpyoCDs = dst.denpyoCDs; //	TreeSet<Long>

			return tmp;

		}//clone()

		/**
		 * キー
		 * 
		 * @return key
		 */
		public String getKey() 
		{
			// Joins the category formatted with 2, the type with 3, t or f for the income flag,
			// and the ID with 4, so rows with equal fields share a key.
			StringBuffer sb = new StringBuffer();
			sb.append(CCmConstant.format(2, BunruiID));
			sb.append(CCmConstant.format(3, TypeID));
			sb.append((IsShunyu) ? "t" : "f");
			sb.append(CCmConstant.format(4, ID));
			return sb.toString();

		}//getKey()

		/**
		 * 最大値取得
		 * @return 最大値
		 */
		public long getMaxKingaku() 
		{           
			// Starts at zero, so negative amounts never win: for amounts -5, 3 and 2 the result is
			// 3, and for -5 and -1 it is 0.
			long max = 0;

			for( int i = 0; i < mUchiwakeCount; i++ )
			{
				if( max < this.Kingaku[i] )
					max = this.Kingaku[i];
			}

			return max;

		}//getMaxKingaku()

		/**
		 * 最大値取得
		 * 
		 * @return 最大値
		 */
		public long getMaxKingakuZennen() 
		{
			// Same scan over previous-year amounts, also floored at zero.
			long max = 0;

			for(int i = 0; i < mUchiwakeCount; i++)
			{
				if (max < this.KingakuZennen[i])
				{
					max = this.KingakuZennen[i];
				}
			}
			return max;
		}// end:getMaxKingakuZennen

		/**
		 * 最大値取得
		 * 
		 * @return 最大値
		 */
		public long getMaxKingakuYosan() 
		{
			// Same scan over budget amounts.
			long max = 0;

			for (int i = 0; i < mUchiwakeCount; i++) 
			{
				if (max < this.KingakuYosan[i]) {
					max = this.KingakuYosan[i];
				}
			}
			return max;
		}// end:getMaxKingakuYosan

		/**
		 * 最大件数取得
		 * 
		 * @return 最大件数
		 */
		public int getMaxCount() 
		{
			// A row built with the default constructor has a count of zero, so this returns 0
			// without touching its null arrays.
			int max = 0;

			for (int i = 0; i < mUchiwakeCount; i++) 
			{
				if (max < this.Count[i]) {
					max = this.Count[i];
				}
			}
			return max;
		}// end:getMaxCount

		/**
		 * タイトル取得 (補助の場合は補助の表示名称)
		 * 
		 * @return タイトル
		 */
		public String getTitle() 
		{
			// HojoRec is transient, so after serialization it arrives null and the stored Title is
			// shown even for sub-account rows.
			if(this.IsHojo)
				return (this.HojoRec==null)? this.Title : this.HojoRec.HyojiMeisho;
			else
				return this.Title;
		}

	}//end:CShushiShisanRec

}// End class: CActShushiShisanInfo
