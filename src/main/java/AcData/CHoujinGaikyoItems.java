/*
 * Holds a per-instance copy of a fixed table of overview items, fills it from master records and
 * account amounts, derives total items, and turns the result into print groups of form field IDs
 * and texts. The private constructor clones every entry of OriginalItems, so titles, account lists
 * and amounts written later change only that instance, and getMastItems() is how callers obtain
 * one. Callers register master records with setMstRec, add amounts with addKingaku on items found
 * by findItemByItemID or findItemByKamoku, run calcurate, then walk a page with getFirstPrtItem
 * and getNextPrtItem. getFirstMst and getNextMst walk the same table to produce master records,
 * and both walks share ItemCounter, so one walk must finish before the other starts.
 */
package AcData;

import AcData.MstRec.CAcNendo;
import AcData.MstRec.CHoujinGaikyoItemMst;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.Vector;

public class CHoujinGaikyoItems implements Serializable
{
	private static final long serialVersionUID = 1L;
	//印字parameter
	private boolean m_IsYENTANI1000			= true;
	private boolean m_IsGetsumatuKotei		= false;
	private boolean m_NeedKanma 			= true;

	/**
	 * One row of the table: its sign side, which amount slots are printed, how it maps to master
	 * records, and a 15-slot amount array filled by addKingaku.
	 */
	public static class CHoujinGaikyoItem implements Serializable
	{
		private static final long serialVersionUID = 1L;
		protected final short ItemID;
		protected String Title;

		protected final String SubTitle;

		/**
		 * True for debit-side items; getKingaku returns stored amounts unchanged for these and
		 * negated for all others.
		 */
		protected boolean IsKarikata;
		protected final byte ItemType;

		public static final byte KAMOKU = 1;

		public static final byte SUM				= 2;

		public static final byte TOK_TSUKIMEI	= 10; //月名称
		public static final byte TOK_URISORIEKI	= 11; //売上総利益
		public static final byte TOK_EIGSONEKI	= 12; //営業損益
		public static final byte TOK_ZEIMAESONEKI = 13; //税引前当期損益
		public static final byte TOK_SHISAN			= 14; //資産の部合計
		public static final byte TOK_FUSAI			= 15; //負債の部合計

		protected final boolean IsChangeableTitle; //任意のタイトルを変更出来る場合

		public boolean changealbeTitle() { return this.IsChangeableTitle; }

		public String getTitle()
		{
			return this.Title;
		}

		/**
		 * Titles of items not marked '名' are fixed: the call only prints a stack trace and keeps
		 * the old title.
		 */
		public void setTitle(String title)
		{
			if (!changealbeTitle())
			{
				Thread.currentThread();
				Thread.dumpStack();
				return;
			}
			this.Title = title;
		}

		protected final byte MastGrp;//1->P/L項目,2->B/S項目,3->月別項目

		public static final String[] MstGrpNames = { "ＰＬ項目", "ＢＳ項目", "月別項目" };
		protected final byte PrintPageNo;//1->第1ページ他
		/**
		 * Bit set built from the print-flag string in the constructor; CPrintKingakus tests the
		 * PR_ bits to pick which amount slots and whether the name are emitted.
		 */
		protected final byte PrintFlg;

		protected static final byte PR_NAME = 0x01;
		protected static final byte PR_KISHUZAN = 0x02;
		protected static final byte PR_TUKIBETU = 0x04;
		protected static final byte PR_KIMATSUZAN = 0x08;
		protected static final byte PR_ZENJISSEKI = 0x10;
		protected static final byte PR_MULTKIN = 0x20;//特殊マルチ金額印字専用の印字フラグ
		/**
		 * Equals 0x1E, the four amount bits, used to detect that an amount letter was already
		 * seen.
		 */
		protected static final byte PR_KINGAKUS = PR_KISHUZAN | PR_TUKIBETU | PR_KIMATSUZAN | PR_ZENJISSEKI;

		/**
		 * Read only for SUM items by calcurate: -1 means negate the total, an ID followed by a
		 * negative value n means every item with IDs from that ID to -n, and any other ID is added
		 * on its own.
		 */
		protected final short[] SumItems;
		protected final int Version = -1;

		protected final boolean IsKanmaAri;
		protected final boolean IsOCR;//ＯＣＲ範囲内に印刷するか。

		protected int KihonZokuseiCD = 0;

		public int getKihonZokuseiCD() { return KihonZokuseiCD; }

		/**
		 * setMstRec appends to KamokuIDs and KamokuRecs separately and adds a record only when one
		 * is given, so the two vectors can differ in length; newGaikyoMst indexes only KamokuRecs.
		 */
		protected Vector KamokuIDs;

		public boolean needsKamokus() { return ItemType == KAMOKU; }

		protected Vector KamokuRecs;

		/**
		 * Null for items that are not KAMOKU; otherwise created empty on first call, so callers
		 * can add records to the returned vector.
		 */
		public Vector getKamokuRecs()
		{
			if (!needsKamokus())
				return null;
			if (KamokuRecs == null)
				this.KamokuRecs = new Vector();
			return this.KamokuRecs;
		}

		/**
		 * Null until the first amount is added; slot 0 pairs with PR_KISHUZAN, slots 1 to 12 with
		 * PR_TUKIBETU, slot 13 with PR_KIMATSUZAN and slot 14 with PR_ZENJISSEKI.
		 */
		protected long[] Kingakus;

		/**
		 * Returns false in every case, so setTaishaku never changes IsKarikata: it prints a stack
		 * trace and returns.
		 */
		public boolean changealbeTaishaku()
		{
			return false;
		}

		public boolean getTaishaku()
		{
			return this.IsKarikata;
		}

		public void setTaishaku(boolean value)
		{
			if (!changealbeTaishaku())
			{
				Thread.currentThread();
				Thread.dumpStack();
				return;
			}
			this.IsKarikata = value;
		}

		private static final int KingakuSize		= 15;
		private static final int Index_kimatsuZan	= 13;

		/**
		 * 金額を取得する（貸方の場合は符号を反転する）
		 * @param index index
		 * @param is1000 1000円単位にするか否か
		 * @return 金額
		 */
		public long getKingaku(int index, boolean is1000)
		{
			// An item with no amounts reads zero for every index. The sign flip happens before the
			// division, which truncates toward zero: a credit item storing -1234567 gives 1234
			// with is1000 and 1234567 without.
			if (this.Kingakus == null)
				return 0;
			if (is1000)
				return IsKarikata ? Kingakus[index] / 1000 : -Kingakus[index] / 1000;
			else
				return IsKarikata ? Kingakus[index] : -Kingakus[index];
		}

		/**
		 * Copies through the private constructor, which leaves KamokuIDs, KamokuRecs and Kingakus
		 * null and shares the SumItems array with the source.
		 */
		public Object clone()
		{
			return new CHoujinGaikyoItem(this);
		}

		//一度の呼び出しで全ての情報をセットする。
		public CHoujinGaikyoItem(int id, String title, String subtitle, char taishaku, char type, char titleFlag,
				int mastGrp,int printNo, String printFlag, char kanma, char ocr, short[] sumItems)
		{
			// Arguments are marker characters: taishaku '借' means debit and anything else credit,
			// titleFlag '名' allows title changes, and kanma '有' and ocr 'O' switch those options
			// on.
			ItemID = (short)id;
			this.Title = title;
			this.SubTitle = subtitle;
			this.IsKarikata = taishaku == '借';
			// Each type letter maps to an ItemType; the special total types also set
			// KihonZokuseiCD, and an unknown letter leaves ItemType 0, which getNextPrtItem
			// handles like an amount item.
			switch (type)
			{
				case '科' :
				{
					this.ItemType = KAMOKU;
					break;
				}
				case '計' :
				{
					this.ItemType = SUM;
					break;
				}
				case '月' :
				{
					this.ItemType = TOK_TSUKIMEI;
					break;
				}
				case '総' :
				{
					this.ItemType = TOK_URISORIEKI;
					KihonZokuseiCD = 6620;//売上総利益
					break;
				}
				case '営' :
				{
					this.ItemType = TOK_EIGSONEKI;
					KihonZokuseiCD = 6600;//営業損益
					break;
				}
				case '税' :
				{
					this.ItemType = TOK_ZEIMAESONEKI;
					KihonZokuseiCD = 6000;//税引前
					break;
				}
				case '産' :
				{
					this.ItemType = TOK_SHISAN;
					KihonZokuseiCD = 1000;//資産
					break;
				}
				case '負' :
				{
					this.ItemType = TOK_FUSAI;
					KihonZokuseiCD = 2000;//負債
					break;
				}
				default :
				{
					this.ItemType = 0;
					break;
				}
			}

			this.IsChangeableTitle = titleFlag == '名';
			this.MastGrp = (byte)mastGrp;
			this.PrintPageNo = (byte)printNo;

			// Each of N, H, M, T and Z sets one bit, and an amount letter that follows another
			// adds PR_MULTKIN too. For "NMTZ", N gives 0x01, M adds 0x04, T finds an amount bit
			// and adds 0x28, and Z adds 0x10, ending at 0x3D; "T" alone gives 0x08. Other letters
			// are ignored.
			byte printFlg = 0;
			for (int i = 0; i < printFlag.length(); i++)
			{
				switch (printFlag.charAt(i))
				{
					case 'N' :
						printFlg |= PR_NAME;
						break;
					case 'H' :
						if ((printFlg & PR_KINGAKUS) != 0)
							printFlg |= PR_MULTKIN;
						printFlg |= PR_KISHUZAN;
						break;
					case 'M' :
						if ((printFlg & PR_KINGAKUS) != 0)
							printFlg |= PR_MULTKIN;
						printFlg |= PR_TUKIBETU;
						break;
					case 'T' :
						if ((printFlg & PR_KINGAKUS) != 0)
							printFlg |= PR_MULTKIN;
						printFlg |= PR_KIMATSUZAN;
						break;
					case 'Z' :
						if ((printFlg & PR_KINGAKUS) != 0)
							printFlg |= PR_MULTKIN;
						printFlg |= PR_ZENJISSEKI;
						break;
				}
			}

			this.PrintFlg = printFlg;
			this.IsKanmaAri = kanma == '有';
			this.IsOCR = ocr == 'O';
			this.SumItems = sumItems;
		}

		public String toString()
		{
			return Title;
		}

		private CHoujinGaikyoItem(CHoujinGaikyoItem me)
		{
			ItemID = me.ItemID;
			this.Title = me.Title;
			this.SubTitle = me.SubTitle;
			this.IsKarikata = me.IsKarikata;
			this.ItemType = me.ItemType;
			this.IsChangeableTitle = me.IsChangeableTitle;

			this.MastGrp = me.MastGrp;
			this.PrintPageNo = me.PrintPageNo;
			this.PrintFlg = me.PrintFlg;

			this.IsKanmaAri = me.IsKanmaAri;
			this.IsOCR = me.IsOCR;

			this.SumItems = me.SumItems;
			this.KihonZokuseiCD = me.KihonZokuseiCD;
		}

		private String makeFormID(String head, short id)
		{
			return head + Integer.toString(id + 100000).substring(1);
		}

		/**
		 * Items with MastGrp 0 are never master targets; the others qualify with an editable title
		 * or a KAMOKU type.
		 */
		private boolean isMastTaisho()
		{
			return MastGrp > 0 && (IsChangeableTitle || this.needsKamokus());
		}

		/**
		 * whichMAK is tested only for being nonzero, so the -1 passed by getMastItems(grp) always
		 * qualifies and 0 excludes every item.
		 */
		private boolean isMastTaisho(int grp, int whichMAK)
		{
			return isMastTaisho() && (this.MastGrp == grp) && (whichMAK & ~0) != 0;
		}

		/**
		 * マスタレコードを作成する
		 * @param index 0:タイトル、1~:科目
		 * @return CHoujinGaikyoItemMst
		 */
		private CHoujinGaikyoItemMst newGaikyoMst(int index)
		{
			// Index 0 gives a title record with no account; index k takes entry k-1 of KamokuRecs,
			// so that vector must hold at least k records. Both kinds carry the current Title as
			// both names.
			CHoujinGaikyoItemMst mst = new CHoujinGaikyoItemMst();
			mst.ItemID = this.ItemID;
			mst.IsKarikata = this.IsKarikata;
			if (index == 0)
			{
				mst.KamokuRec = null;
				mst.KamokuID = null;
			}
			else
			{
				mst.KamokuRec = (CKamokuRec)this.KamokuRecs.get(index - 1);
				mst.KamokuID = mst.KamokuRec.ID;
			}
			mst.ID = CHoujinGaikyoItemMst.makeID(mst.ItemID, mst.KamokuID);
			mst.SeishikiMeisho = this.Title;
			mst.HyojiMeisho = this.Title;
			return mst;
		}

		/**
		 * Linear scan using equals on the given ID; an item with no registered accounts never
		 * matches.
		 */
		public boolean containsKamoku(String kamokuID)
		{
			if (KamokuIDs == null)
				return false;
			int size = KamokuIDs.size();
			for (int i = 0; i < size; i++)
			{
				if (kamokuID.equals(this.KamokuIDs.get(i)))
					return true;
			}
			return false;
		}

		private void clearKingaku()
		{
			Kingakus = null;
		}

		/**
		 * Slots 0 to 12 also add into slot 13, which collects their running total, while slots 13
		 * and 14 change only themselves. For example addKingaku(3, 500) then addKingaku(0, 200)
		 * leaves slot 3 at 500, slot 0 at 200 and slot 13 at 700. An index outside 0 to 14 throws
		 * ArrayIndexOutOfBoundsException.
		 */
		public void addKingaku(int index, long kingaku)
		{
			if (Kingakus == null)
			{
				Kingakus = new long[KingakuSize];
			}
			Kingakus[index] += kingaku;
			if (index < Index_kimatsuZan)
				Kingakus[Index_kimatsuZan] += kingaku;
		}

		/**
		 * Adds all 15 stored slots of another item without applying either item's IsKarikata; an
		 * item with no amounts is skipped.
		 */
		private void addKingaku(CHoujinGaikyoItem item)
		{
			if (item.Kingakus == null)
				return;
			if (Kingakus == null)
			{
				Kingakus = new long[KingakuSize];
			}
			for (int i = 0; i < KingakuSize; i++)
				Kingakus[i] += item.Kingakus[i];
		}

		private void negativeKingaku()
		{
			if (Kingakus == null)
				return;
			for (int i = 0; i < KingakuSize; i++)
				Kingakus[i] = -Kingakus[i];
		}

	}

	/**
	 * A print group is a list of field-ID and text pairs read by index from 0 to getSize() - 1,
	 * plus one OCR flag for the whole group.
	 */
	public static interface IPrintGrp
	{
		public int getSize();

		public String getID(int index);

		public String getText(int index);
		public boolean isOCR();
	}

	private static class CPrintTsukiNames implements IPrintGrp
	{
		private int m_id;
		private String[] m_tsukiNames;

		public CPrintTsukiNames(int id, CAcNendo nendo, boolean isGetsumatsuKotei)
		{
			m_id = id;
			Vector vec = new Vector();
			// Collects up to twelve month numbers as text and stops at the first value outside 1
			// to 12, so the group can be shorter than twelve. nendo is used here, so setShoriNendo
			// must be called before printing a page that holds a month-name item.
			for (int i = 1; i <= 12; i++)
			{
				int no = isGetsumatsuKotei ? nendo.getGetsumatsuByNo(i - 1 ).getMonth()
										   : nendo.getGatsudo(i);

				if (no < 1 || no > 12)
					break;
				vec.add(Integer.toString(no));
			}

			m_tsukiNames = new String[vec.size()];
			vec.toArray(m_tsukiNames);
		}

		public int getSize()
		{
			return m_tsukiNames.length;
		}

		public String getID(int index)
		{
			// Slot numbers count from 1: item 15001 gives N1500101 for index 0 and N1500112 for
			// index 11.
			return makeFormID('N', m_id, index + 1);
		}

		public boolean isOCR()
		{
			return false;
		}
		public String getText(int index)
		{
			return m_tsukiNames[index];
		}
	}

	private static class CPrintKingakus implements IPrintGrp
	{
		public CPrintKingakus(CHoujinGaikyoItem item, boolean is1000Units, boolean needsKanma)
		{
			// Builds pairs only for nonzero amounts whose print bit is set, writing slot numbers
			// 0, 1 to 12, 14 and 15 into the IDs for slots 0, 1 to 12, 13 and 14. With no amounts
			// m_data stays null and isOCR is false.
			if (item.Kingakus != null)
			{
				m_isOCR = item.IsOCR;
				m_data = new Vector();
				long data;
				if ((item.PrintFlg & CHoujinGaikyoItem.PR_KISHUZAN) != 0
					&& (data = item.getKingaku(0, is1000Units)) != 0)
				{
					// Commas are used only when the global option and the item's own flag are both
					// on.
					m_data.add(new String[] { makeFormID('N', item.ItemID, 0),
							needsKanma ? format(item.IsKanmaAri, data) : format(false, data) });
				}

				if ((item.PrintFlg & CHoujinGaikyoItem.PR_TUKIBETU) != 0)
				{
					for (int i = 0; i < 12; i++)
					{
						if ((data = item.getKingaku(1 + i, is1000Units)) != 0)
						{
							m_data.add(new String[] { makeFormID('N', item.ItemID, 1 + i),
								needsKanma ? format(item.IsKanmaAri, data) : format(false, data) });
						}
					}
				}

				if ((item.PrintFlg & CHoujinGaikyoItem.PR_KIMATSUZAN) != 0
					&& (data = item.getKingaku(CHoujinGaikyoItem.Index_kimatsuZan, is1000Units)) != 0)
				{
					m_data.add(new String[] { makeFormID('N', item.ItemID, 14),
						needsKanma ? format(item.IsKanmaAri, data) : format(false, data) });
				}

				if ((item.PrintFlg & CHoujinGaikyoItem.PR_ZENJISSEKI) != 0
					&& (data = item.getKingaku(14, is1000Units)) != 0)
				{
					m_data.add(new String[] { makeFormID('N', item.ItemID, 15),
							needsKanma ? format(item.IsKanmaAri, data) : format(false, data) });
				}
				// The name pair, with prefix S and no slot suffix, is appended last and only if
				// some amount was added; with nothing to print the list is dropped, so getSize
				// returns 0.
				if (m_data.size() > 0)
				{
					if ((item.PrintFlg & CHoujinGaikyoItem.PR_NAME) != 0)
					{
						m_data.add(new String[] { makeFormID('S', item.ItemID, -1),
								item.getTitle() });
					}
				}
				else
				{
					m_data = null;
				}
			}
		}

		private Vector m_data;

		public int getSize()
		{
			return m_data == null ? 0 : m_data.size();
		}

		public String getID(int index)
		{
			return ( (String[]) m_data.get(index))[0];
		}

		private boolean m_isOCR;
		public boolean isOCR()
		{
			return m_isOCR;
		}
		public String getText(int index)
		{
			return ( (String[]) m_data.get(index))[1];
		}
	}

	/**
	 * Cursor state for getNextMst: the item whose records are being emitted, the next index for
	 * newGaikyoMst and the end index.
	 */
	private CHoujinGaikyoItem CurItem;
	private int KamokuCounter;
	private int KamokuCounterMax;

	public static CHoujinGaikyoItems getMastItems()
	{
		return new CHoujinGaikyoItems();
	}

	public void changeParamIsYENTANI1000(boolean is1000)
	{
		m_IsYENTANI1000 = is1000;
	}

	public void changeParamIsGetsumatuKotei(boolean isGetsumatsuKotei)
	{
		m_IsGetsumatuKotei = isGetsumatsuKotei;
	}

	public void changeParamNeedKanma(boolean needKanma)
	{
		m_NeedKanma = needKanma;
	}

	/**
	 * A record with null or empty KamokuID is a title record: it renames editable items and
	 * returns true even when the title is fixed. Other records append their account ID, and their
	 * KamokuRec if present, to KAMOKU items without a duplicate check; any other item type prints
	 * a stack trace and returns false, as does an unknown ItemID.
	 */
	public boolean setMstRec(CHoujinGaikyoItemMst mstrec)
	{
		CHoujinGaikyoItem item = findItemByItemID(mstrec.ItemID);
		if (item == null)
			return false;
		if (mstrec.KamokuID == null || mstrec.KamokuID.equals(""))
		{
			if (item.changealbeTitle())
			{
				item.setTitle(mstrec.SeishikiMeisho);
			}
			return true;
		}
		else if (item.needsKamokus())
		{
			if (item.KamokuIDs == null)
			{
				item.KamokuIDs = new Vector();
			}
			item.KamokuIDs.add(mstrec.KamokuID);
			if (mstrec.KamokuRec != null)
			{
				if (item.KamokuRecs == null)
				{
					item.KamokuRecs = new Vector();
				}
				item.KamokuRecs.add(mstrec.KamokuRec);
			}
			return true;
		}
		else
		{
			Thread.currentThread();
			Thread.dumpStack();
			return false;
		}
	}

	/**
	 * Resets the item and account cursors; ItemCounter is also the print cursor, so this restarts
	 * any print walk.
	 */
	public CHoujinGaikyoItemMst getFirstMst()
	{
		ItemCounter = 0;
		KamokuCounter = 0;
		KamokuCounterMax = 0;
		return getNextMst();
	}

	public CHoujinGaikyoItemMst getNextMst()
	{
		// Emit the remaining records of the current item before moving to the next one.
		if (KamokuCounter < KamokuCounterMax)
			return CurItem.newGaikyoMst(KamokuCounter++);
		while (ItemCounter < this.Items.length)
		{
			CurItem = this.Items[ItemCounter++];
			if (!CurItem.isMastTaisho())
				continue;
			//index 0 (タイトル) はタイトル変更可能な場合のみ対象
			KamokuCounter = CurItem.IsChangeableTitle ? 0 : 1;
			// Example: 15002 with an editable title and two account records yields indices 0, 1
			// and 2, while 7001 with no records starts at 1 with end 1, yields nothing, and the
			// loop moves on.
			KamokuCounterMax = CurItem.KamokuRecs != null ? CurItem.KamokuRecs.size() + 1 : 1;
			if (KamokuCounter < KamokuCounterMax)
				return CurItem.newGaikyoMst(KamokuCounter++);
		}
		return null;
	}

	public CHoujinGaikyoItem[] getMastItems(int grp)
	{
		return getMastItems(grp, -1);
	}

	public CHoujinGaikyoItem[] getMastItems(int grp, int whichMAK)
	{
		int size = this.Items.length;
		Vector vec = new Vector();
		for (int i = 0; i < size; i++)
		{
			CHoujinGaikyoItem item = this.Items[i];
			if (item.isMastTaisho(grp, whichMAK))
				vec.add(item);
		}
		CHoujinGaikyoItem[] items = new CHoujinGaikyoItem[vec.size()];
		vec.toArray(items);
		return items;
	}

	/**
	 * Every instance clones this table, and the item constructor decodes each row's marker
	 * characters. Page 1 holds IDs 7001 to 7035 and page 2 holds 15001 to 15009; 7035 is the only
	 * SUM item, built as the negated sum of 7020 and 7030.
	 */
	private static final CHoujinGaikyoItem[] OriginalItems =
		{
		new CHoujinGaikyoItem(7001, "売上(収入)高", "", '貸', '科', ' ', 1, 1, "T", '無', 'O', null),
		new CHoujinGaikyoItem(7002, "上記のうち兼業売上(収入)高", "", '貸', '科', ' ', 1, 1, "T", '無', 'O', null),
		new CHoujinGaikyoItem(7003, "売上(収入)原価", "", '借', '科', ' ', 1, 1, "T", '無', 'O', null),
		new CHoujinGaikyoItem(7004, "[売上原価] 期首棚卸高", "", '借', '科', ' ', 1, 1, "T", '無', 'O', null),
		new CHoujinGaikyoItem(7005, "[売上原価] 原材料費(仕入高)", "", '借', '科', ' ', 1, 1, "T", '無', 'O', null),
		new CHoujinGaikyoItem(7006, "[売上原価] 労務費", "", '借', '科', ' ', 1, 1, "T", '無', 'O', null),
		new CHoujinGaikyoItem(7007, "[売上原価] 外注費", "", '借', '科', ' ', 1, 1, "T", '無', 'O', null),
		new CHoujinGaikyoItem(7008, "[売上原価] 期末棚卸高", "", '貸', '科', ' ', 1, 1, "T", '無', 'O', null),
		new CHoujinGaikyoItem(7009, "[売上原価] 減価償却費", "", '借', '科', ' ', 1, 1, "T", '無', 'O', null),
		new CHoujinGaikyoItem(7010, "[売上原価] 地代家賃・租税公課", "", '借', '科', ' ', 1, 1, "T", '無', 'O', null),
		new CHoujinGaikyoItem(7011, "売上(収入)総利益", "", '貸', '総', ' ', 0, 1, "T", '無', 'O', null),
		new CHoujinGaikyoItem(7012, "[販管費] 役員報酬", "", '借', '科', ' ', 1, 1, "T", '無', 'O', null),
		new CHoujinGaikyoItem(7013, "[販管費] 従業員給料", "", '借', '科', ' ', 1, 1, "T", '無', 'O', null),
		new CHoujinGaikyoItem(7014, "[販管費] 交際費", "", '借', '科', ' ', 1, 1, "T", '無', 'O', null),
		new CHoujinGaikyoItem(7015, "[販管費] 減価償却費", "", '借', '科', ' ', 1, 1, "T", '無', 'O', null),
		new CHoujinGaikyoItem(7016, "[販管費] 地代家賃・租税公課", "", '借', '科', ' ', 1, 1, "T", '無', 'O', null),
		new CHoujinGaikyoItem(7017, "営業損益", "", '貸', '営', ' ', 0, 1, "T", '無', 'O', null),
		new CHoujinGaikyoItem(7018, "支払利息割引料", "", '借', '科', ' ', 1, 1, "T", '無', 'O', null),
		new CHoujinGaikyoItem(7019, "税引前当期損益", "", '貸', '税', ' ', 0, 1, "T", '無', 'O', null),

		new CHoujinGaikyoItem(7020, "資産の部合計", "", '借', '産', ' ', 2, 1, "T", '無', 'O', null),
		new CHoujinGaikyoItem(7021, "現金預金", "", '借', '科', ' ', 2, 1, "T", '無', 'O', null),
		new CHoujinGaikyoItem(7022, "受取手形", "", '借', '科', ' ', 2, 1, "T", '無', 'O', null),
		new CHoujinGaikyoItem(7023, "売掛金", "", '借', '科', ' ', 2, 1, "T", '無', 'O', null),
		new CHoujinGaikyoItem(7024, "棚卸資産(未成工事支出金)", "", '借', '科', ' ', 2, 1, "T", '無', 'O', null),
		new CHoujinGaikyoItem(7025, "貸付金", "", '借', '科', ' ', 2, 1, "T", '無', 'O', null),
		new CHoujinGaikyoItem(7026, "建物", "", '借', '科', ' ', 2, 1, "T", '無', 'O', null),
		new CHoujinGaikyoItem(7027, "機械装置", "", '借', '科', ' ', 2, 1, "T", '無', 'O', null),
		new CHoujinGaikyoItem(7028, "車両・船舶", "", '借', '科', ' ', 2, 1, "T", '無', 'O', null),
		new CHoujinGaikyoItem(7029, "土地", "", '借', '科', ' ', 2, 1, "T", '無', 'O', null),

		new CHoujinGaikyoItem(7030, "負債の部合計", "", '貸', '負', ' ', 2, 1, "T", '無', 'O', null),
		new CHoujinGaikyoItem(7031, "支払手形", "", '貸', '科', ' ', 2, 1, "T", '無', 'O', null),
		new CHoujinGaikyoItem(7032, "買掛金", "", '貸', '科', ' ', 2, 1, "T", '無', 'O', null),
		new CHoujinGaikyoItem(7033, "個人借入金", "", '貸', '科', ' ', 2, 1, "T", '無', 'O', null),
		new CHoujinGaikyoItem(7034, "その他借入金", "", '貸', '科', ' ', 2, 1, "T", '無', 'O', null),

		new CHoujinGaikyoItem(7035, "資本の部合計", "", '貸', '計', ' ', 2, 1, "T", '無', 'O',
							   new short[] { -1, 7020, 7030 }),

		new CHoujinGaikyoItem(15001, "月呼称", "", ' ', '月', ' ', 0, 2, "N", '無', ' ', null),
		new CHoujinGaikyoItem(15002, "売上１", "", '貸', '科', '名', 3, 2, "NMTZ", '有', ' ', null),
		new CHoujinGaikyoItem(15003, "売上２", "", '貸', '科', '名', 3, 2, "NMTZ", '有', ' ', null),
		new CHoujinGaikyoItem(15004, "仕入１", "", '借', '科', '名', 3, 2, "NMTZ", '有', ' ', null),
		new CHoujinGaikyoItem(15005, "仕入２", "", '借', '科', '名', 3, 2, "NMTZ", '有', ' ', null),
		new CHoujinGaikyoItem(15006, "外注費", "", '借', '科', ' ', 3, 2, "MTZ", '有', ' ', null),
		new CHoujinGaikyoItem(15007, "人件費", "", '借', '科', ' ', 3, 2, "MTZ", '有', ' ', null),

		new CHoujinGaikyoItem(15009, "費用２", "", '借', '科', '名', 3, 2, "NMTZ", '無', ' ', null)
	};

	/**
	 * Clones in the same order as OriginalItems; that order fixes print order and which item a
	 * lookup finds first.
	 */
	private CHoujinGaikyoItem[] Items; //in run-time

	public int size()
	{
		return this.Items.length;
	}

	public CHoujinGaikyoItem get(int index)
	{
		return this.Items[index];
	}

	private CHoujinGaikyoItems()
	{
		int size = OriginalItems.length;
		Items = new CHoujinGaikyoItem[size];
		for (int i = 0; i < size; i++)
		{
			Items[i] = (CHoujinGaikyoItem)OriginalItems[i].clone();
		}
	}

	private CAcNendo m_nendo;

	public void setShoriNendo(CAcNendo nendo)
	{
		m_nendo = nendo;
	}

	/**
	 * Pads ID to five digits and no to two: ('N', 7001, 0) gives N0700100 and ('N', 15002, 14)
	 * gives N1500214, while a negative no adds no suffix, so ('S', 15002, -1) gives S15002. The
	 * padding assumes ID below 100000 and no below 100.
	 */
	private static String makeFormID(char head, int ID, int no)
	{
		return head + Integer.toString(ID + 100000).substring(1) +
			( (no >= 0) ? Integer.toString(no + 100).substring(1) : "");
	}

	/**
	 * With grouping, 1234567 becomes 1,234,567 and -1500 becomes -1,500; without it the plain Long
	 * text is used.
	 */
	private static String format(boolean needsKanma, long data)
	{
		return needsKanma ? new DecimalFormat("###,###,###").format(data) :
			Long.toString(data);
	}

	private int printCurPageNo;
	private int ItemCounter;

	/**
	 * Sets the page and restarts ItemCounter, which getNextMst also uses.
	 */
	public IPrintGrp getFirstPrtItem(int pageNo)
	{
		this.printCurPageNo = pageNo;
		ItemCounter = 0;
		return getNextPrtItem();
	}

	public IPrintGrp getNextPrtItem()
	{
		while (ItemCounter < this.Items.length)
		{
			CHoujinGaikyoItem item = this.Items[ItemCounter++];
			// Items on other pages are skipped. A month-name item always yields a group, while
			// empty amount groups are passed over, so callers never receive an empty amount group.
			if (item.PrintPageNo != this.printCurPageNo)
				continue;
			switch (item.ItemType)
			{
				case CHoujinGaikyoItem.TOK_TSUKIMEI:
					return new CPrintTsukiNames(item.ItemID, m_nendo, m_IsGetsumatuKotei);

				default:
					IPrintGrp result = new CPrintKingakus(item, m_IsYENTANI1000, m_NeedKanma);
					if (result.getSize() == 0)
						continue;
					return result;
			}
		}

		return null;
	}

	public void calcurate()
	{
		int size = this.Items.length;
		// Recomputes every SUM item twice in table order, clearing it first each time. That way a
		// SUM reading another SUM that sits later in Items, and that reads only non-SUM items,
		// gets the full value on the second pass without double counting.
		for (int i = 0; i < 2; i++)
		{
			for (int j = 0; j < size; j++)
			{
				CHoujinGaikyoItem item = this.Items[j];
				if (item.ItemType == CHoujinGaikyoItem.SUM)
				{
					item.clearKingaku();
					int itemsSize = item.SumItems.length;
					boolean reduction = false;
					// For 7035 with {-1, 7020, 7030}, -1 sets reduction, 7020 and 7030 are each
					// added alone because neither is followed by a negative value, and the total
					// is negated. With slot 13 at 1000 for 7020 and -600 for 7030, 7035 holds -400
					// and, being credit, prints 400.
					for (int k = 0; k < itemsSize; k++)
					{
						if (item.SumItems[k] == -1)
						{
							reduction = true;
						}
						else if (k + 1 < itemsSize && item.SumItems[k + 1] < 0)
						{
							calcurate(item, item.SumItems[k], - (int)item.SumItems[k + 1]);
							k++;
						}
						else
						{
							calcurate(item, item.SumItems[k]);
						}
					}
					if (reduction)
					{
						item.negativeKingaku();
					}
				}
			}
		}
	}

	/**
	 * Linear search returning the first item with that ID, or null.
	 */
	public CHoujinGaikyoItem findItemByItemID(int Id)
	{
		int size = this.Items.length;
		for (int i = 0; i < size; i++)
		{
			if (Items[i].ItemID == Id)
				return Items[i];
		}
		return null;
	}

	/**
	 * Returns the first item in table order whose KamokuIDs holds ID, or null when none does.
	 */
	public CHoujinGaikyoItem findItemByKamoku(String ID)
	{
		int size = this.Items.length;
		for (int i = 0; i < size; i++)
		{
			if (Items[i].containsKamoku(ID))
				return Items[i];
		}
		return null;
	}

	//計算用
	private long getTaishakuKn(long kn, boolean karikata)
	{
		if (karikata)
		{
			return kn;
		}
		else
		{
			return - kn;
		}
	}

	/**
	 * Adds every item whose ItemID lies in startID to endID inclusive and that has amounts, in
	 * table order.
	 */
	private void calcurate(CHoujinGaikyoItem item, int startID, int endID)
	{
		int size = this.Items.length;
		for (int i = 0; i < size; i++)
		{
			CHoujinGaikyoItem src = this.Items[i];
			if (src.ItemID >= startID && src.ItemID <= endID && src.Kingakus != null)
			{
				item.addKingaku(src);
			}
		}
	}

	private void calcurate(CHoujinGaikyoItem item, int ID)
	{
		// A missing ID prints a stack trace and adds nothing, and an item without amounts also
		// adds nothing.
		CHoujinGaikyoItem src = findItemByItemID(ID);
		if (src == null)
		{
			Thread.currentThread();
			Thread.dumpStack();
		}
		else if (src.Kingakus != null)
		{
			item.addKingaku(src);
		}
	}
}
