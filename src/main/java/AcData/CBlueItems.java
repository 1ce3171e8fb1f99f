/*
 * Keeps a per-instance editable copy of a fixed table of statement lines (OriginalItems) and runs
 * three jobs over it: exporting and reloading master records, booking monthly amounts and deriving
 * totals, and walking the lines of one print page. The static getMastItems() clones every row.
 * setMstRec and addKingaku then fill in titles, kamoku lists and amounts, and calcurate rebuilds
 * the SUM rows from them. getFirstMst/getNextMst and getFirstPrtItem/getNextPrtItem are cursors
 * that share ItemCounter and CurItem, so one walk must finish before the other starts. The nested
 * CBlueItem holds one line's fixed layout, decoded from the table's marker characters, plus its
 * changing state.
 */
package AcData;

import AcData.MstRec.CBlueItemMst;

import java.io.Serializable;
import java.util.Vector;

/**
 * Instances come only from the static getMastItems(), because the constructor is private.
 */
public class CBlueItems implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Item most recently taken by either cursor; getNextMst keeps emitting records from it while
	 * KamokuCounter is below KamokuCounterMax.
	 */
	private CBlueItem CurItem;
	/**
	 * Index of the next entry of Items that either cursor will examine.
	 */
	private int ItemCounter;
	/**
	 * Next index to pass to newBlueMst for CurItem (0 is the item's own record, n is KamokuRecs
	 * entry n-1); KamokuCounterMax is the exclusive end.
	 */
	private int KamokuCounter;
	private int KamokuCounterMax;
	/**
	 * Page number that getNextPrtItem filters on, set by getFirstPrtItem.
	 */
	private int CurPageNo;
	/**
	 * This instance's clones of OriginalItems, in table order; every lookup in this class is a
	 * linear scan of it.
	 */
	private CBlueItem Items[];

	/**
	 * Each call returns a fresh set of clones, so titles, kamoku lists and amounts set on one set
	 * reach neither another set nor the static table.
	 */
	static public CBlueItems getMastItems() {
		return new CBlueItems();
	}

	/**
	 * Applies one master record to the item with the same ItemID. A null or empty KamokuID renames
	 * the item if its title is changeable; any other KamokuID is appended to a KAMOKU-type item.
	 * Returns false, after printing a stack trace, only when no item has that ItemID; a rename or
	 * kamoku the item cannot take is dropped and still returns true.
	 */
	public boolean setMstRec(CBlueItemMst mstRec) {
		CBlueItem item;
		item = findItemByItemID(mstRec.ItemID);
		if (item == null) {
			Thread.currentThread().dumpStack();
			return false;
		} else {
			if (mstRec.KamokuID == null || mstRec.KamokuID.equals("")) {
				if (item.changealbeTitle())
					item.setTitle(mstRec.SeishikiMeisho);
			} else {
				if (item.needsKamokus()) {
					if (item.KamokuIDs == null)
						item.KamokuIDs = new Vector<String>();
					// IDs are appended without a duplicate check, and the record only when
					// present, so KamokuIDs can grow longer than KamokuRecs; getNextMst counts
					// only KamokuRecs.
					item.KamokuIDs.add(mstRec.KamokuID);
					if (mstRec.KamokuRec != null) {
						if (item.KamokuRecs == null)
							item.KamokuRecs = new Vector<CKamokuRec>();
						item.KamokuRecs.add(mstRec.KamokuRec);
					}
				}
			}
		}
		return true;
	}

	/**
	 * Restarts the master cursor at the first item; a KamokuCounterMax of 0 makes getNextMst go
	 * straight to the item loop.
	 */
	public CBlueItemMst getFirstMst() {
		ItemCounter = 0;
		KamokuCounter = 0;
		KamokuCounterMax = 0;
		return getNextMst();
	}

	/**
	 * Yields master records in table order. For each item that isMastTaisho accepts, it yields the
	 * item's own record (index 0) only when its title is changeable, then one record per
	 * KamokuRecs entry. Returns null once the table is exhausted.
	 */
	public CBlueItemMst getNextMst() {
		if (KamokuCounter < KamokuCounterMax)
			return CurItem.newBlueMst(KamokuCounter++);
		while (ItemCounter < Items.length) {
			CurItem = Items[ItemCounter++];
			if (CurItem.isMastTaisho()) {
				// Example: a changeable-title item with two kamoku records gets counter 0 and max
				// 3, yielding indexes 0, 1 and 2; a fixed-title KAMOKU item with none gets 1 and
				// 1, yields nothing, and the loop moves on.
				KamokuCounter = CurItem.IsChangeableTitle ? 0 : 1;
				KamokuCounterMax = CurItem.KamokuRecs == null ? 1
						: (CurItem.KamokuRecs.size() + 1);
				if (KamokuCounter < KamokuCounterMax) {
					return CurItem.newBlueMst(KamokuCounter++);
				}
			}
		}
		return null;
	}

	/**
	 * Items of one master group that isMastTaisho accepts, in table order, as a new array; the
	 * array is empty when the group has none.
	 */
	public CBlueItem[] getMastItems(int mastGrp) {
		int count = Items.length;
		Vector<CBlueItem> vector = new Vector<CBlueItem>();
		for (int i = 0; i < count; i++) {
			if (Items[i].isMastTaisho(mastGrp))
				vector.add(Items[i]);
		}
		CBlueItem[] ret = new CBlueItem[vector.size()];
		vector.toArray(ret);
		return ret;
	}

	/**
	 * Starts a walk over items whose PrintPageNo equals pageNo, resetting the same ItemCounter and
	 * CurItem that the master cursor uses.
	 */
	public CBlueItem getFirstPrtItem(int pageNo) {
		ItemCounter = 0;
		CurPageNo = pageNo;
		return getNextPrtItem();
	}

	/**
	 * Returns the next matching item in table order, or null when none remain.
	 */
	public CBlueItem getNextPrtItem() {
		while (ItemCounter < Items.length) {
			CurItem = Items[ItemCounter++];
			if (CurItem.PrintPageNo == CurPageNo)
				return CurItem;
		}
		return null;
	}

	/**
	 * Books an amount to the first item, in table order, whose kamoku IDs contain kamokuID, and
	 * returns false when none does. month indexes a 14-slot array, so it must be 0 to 13.
	 */
	public boolean addKingaku(String kamokuID, int month, long toukiKingaku) {
		CBlueItem item;
		item = findItemByKamoku(kamokuID);
		if (item == null)
			return false;
		item.addKingaku(month, toukiKingaku);
		return true;
	}

	/**
	 * Recomputes every SUM item from the current amounts. Each SUM item is cleared, then each
	 * SumItems entry adds either one item or, when followed by a negative entry, every item whose
	 * ItemID lies in that range. The outer loop runs twice because some totals name rows placed
	 * later in the table: item 7 sums 5 and 206, and 206 is only filled during the first pass, so
	 * item 7 and item 8, which uses it, get their values in the second pass.
	 */
	public void calcurate() {
		int i, j, n, m, len;
		CBlueItem item;
		n = Items.length;
		for (i = 0; i < 2; i++) {
			for (j = 0; j < n; j++) {
				item = Items[j];
				if (item.ItemType == CBlueItem.SUM) {
					// Clearing to null rather than to zeros means a total with no contributing
					// amounts stays null, and the totals built on it skip it.
					item.clearKingaku();
					// a negative entry marks the end of an ID range started by the previous entry
					for (m = 0, len = item.SumItems.length; m < len;) {
						// Example: {21, -44} adds every item with ItemID 21 to 44 in one step,
						// while {5, 206} adds items 5 and 206 separately.
						if ((m + 1 < len) && item.SumItems[m + 1] < 0) {
							calcurate(item, item.SumItems[m],
									-item.SumItems[m + 1]);
							m += 2;
						} else {
							calcurate(item, item.SumItems[m]);
							m++;
						}
					}
				}

			}
		}
	}

	/**
	 * First item with the given ItemID, or null when absent.
	 */
	public CBlueItem findItemByItemID(int id) {
		int i, j;
		j = Items.length;
		for (i = 0; i < j; i++)
			if (Items[i].ItemID == id)
				return Items[i];
		return null;
	}

	/**
	 * First item whose KamokuIDs holds kamokuID. kamokuID must be non-null once any item has
	 * kamoku IDs, because it is the receiver of equals.
	 */
	private CBlueItem findItemByKamoku(String kamokuID) {
		int i, j;
		j = Items.length;
		for (i = 0; i < j; i++)
			if (Items[i].containsKamoku(kamokuID))
				return Items[i];
		return null;
	}

	/**
	 * Adds every item with ItemID from id1 to id2 inclusive into item, matching by ID value rather
	 * than array position; items without amounts are skipped.
	 */
	private void calcurate(CBlueItem item, int id1, int id2) {
		int i, j;
		CBlueItem item1;
		j = Items.length;
		for (i = 0; i < j; i++) {
			item1 = Items[i];
			if (item1.ItemID >= id1 && item1.ItemID <= id2) {
				if (item1.Kingakus != null)
					item.addKingaku(item1);
			}
		}
	}

	/**
	 * Adds the single item itemID into item; an unknown ID prints a stack trace and adds nothing.
	 */
	private void calcurate(CBlueItem item, int itemID) {
		CBlueItem item1;
		item1 = findItemByItemID(itemID);
		if (item1 == null) {
			Thread.currentThread().dumpStack();
			return;
		}
		if (item1.Kingakus != null)
			item.addKingaku(item1);
	}

	/**
	 * Prints each static table row as one tab-separated line.
	 */
	public static void main(String argv[]) {
		int i, j;
		CBlueItem item;
		for (i = 0, j = OriginalItems.length; i < j; i++) {
			item = OriginalItems[i];
			System.out.println(item.toStringAllItems());
		}
	}

	/**
	 * Clones each original row. The clones start with no kamoku lists and no amounts, because the
	 * copy constructor does not carry them over.
	 */
	private CBlueItems() {
		int i, n;
		n = OriginalItems.length;
		Items = new CBlueItem[n];
		for (i = 0; i < n; i++)
			Items[i] = (CBlueItem) OriginalItems[i].clone();
	}

	/**
	 * One statement line: layout fields fixed by the table, plus the title, kamoku lists and
	 * amounts that change per instance.
	 */
	public static class CBlueItem implements Serializable {
		private static final long serialVersionUID = 1L;
		protected final short ItemID;
		protected String Title;
		protected final String SubTitle;
		/**
		 * True when the row was built with the '借' marker; copied into master records.
		 */
		protected boolean IsKarikata;
		/**
		 * KAMOKU, SUM, or 0 for any other marker character.
		 */
		protected final byte ItemType;
		public static final byte KAMOKU = 1;
		public static final byte SUM = 2;
		protected final boolean IsChangeableTitle;

		/**
		 * 0 keeps the item out of master export through isMastTaisho; the table uses values 0 to
		 * 10.
		 */
		public final byte MastGrp;
		/**
		 * Ten names; nothing in this class indexes into the array.
		 */
		public static final String MstGrpNames[] = { "損益計算書１", "損益計算書２",
				"損益計算書３", "貸借対照表１", "貸借対照表２", "製造原価", "損益計算書（不）１", "損益計算書（不）２",
				"貸借対照表（不）１", "貸借対照表（不）２" };

		protected final byte PrintPageNo;
		/**
		 * Bit set of the PR_ flags, built from the letters N, H, M and T.
		 */
		protected final byte PrintFlg;
		protected final static byte PR_NAME = 0x1;
		protected final static byte PR_KISHUZAN = 0x2;
		protected final static byte PR_TUKIBETU = 0x4;
		protected final static byte PR_KIMATSUZAN = 0x8;

		/**
		 * IDs this SUM item totals; a negative entry closes a range opened by the entry before it.
		 * null for the other rows.
		 */
		protected final short SumItems[];

		/**
		 * Raw Vectors filled by setMstRec or by callers through the getters; KamokuIDs holds
		 * String and KamokuRecs holds CKamokuRec.
		 */
		protected Vector KamokuIDs;
		protected Vector KamokuRecs;
		/**
		 * Fourteen slots indexed by the month argument, null until the first amount. Slot 13 also
		 * receives every booked amount, and a source's slot 0 reaches a total only when the source
		 * has the H flag.
		 */
		protected long Kingakus[];

		/**
		 * Base name for getTag; null on many SUM rows.
		 */
		private final String Tag;

		public boolean changealbeTitle() {
			return this.IsChangeableTitle;
		}

		public String getTitle() {
			return this.Title;
		}

		/**
		 * Ignored, with a stack trace, when the title is fixed.
		 */
		public void setTitle(String title) {
			if (!changealbeTitle()) {
				Thread.currentThread().dumpStack();
				return;
			}
			this.Title = title;
			return;
		}

		public boolean changealbeTaishaku() {
			return false;
		}

		public boolean getTaishaku() {
			return this.IsKarikata;
		}

		/**
		 * changealbeTaishaku returns false, so this only prints a stack trace and leaves
		 * IsKarikata as built.
		 */
		public void setTaishaku(boolean isKarikata) {
			if (!changealbeTaishaku()) {
				Thread.currentThread().dumpStack();
				return;
			}
			this.IsKarikata = isKarikata;
			return;
		}

		public boolean needsKamokus() {
			return this.ItemType == KAMOKU;
		}

		/**
		 * Returns the item's own Vector, created on first use, so a caller that adds to it changes
		 * this item; null for non-KAMOKU items.
		 */
		public Vector getKamokuRecs() {
			if (!needsKamokus())
				return null;
			if (KamokuRecs == null)
				KamokuRecs = new Vector();
			return this.KamokuRecs;
		}

		public Vector getKamokuIDs() {
			if (!needsKamokus())
				return null;
			if (KamokuIDs == null)
				KamokuIDs = new Vector();
			return this.KamokuIDs;
		}

		/**
		 * Form IDs are a letter plus the three-digit ItemID, e.g. item 21 gives "N021"; each of
		 * these getters returns null when its print flag is absent.
		 */
		public String getTitleID() {
			return (PrintFlg & PR_NAME) != 0 ? makeFormID("N", ItemID) : null;
		}

		public String getKishuZanID() {
			return (PrintFlg & PR_KISHUZAN) != 0 ? makeFormID("H", ItemID)
					: null;
		}

		public String getKiMatsuZanID() {
			return (PrintFlg & PR_KIMATSUZAN) != 0 ? makeFormID("T", ItemID)
					: null;
		}

		public boolean isTsukibetsu() {
			return (PrintFlg & PR_TUKIBETU) != 0;
		}

		/**
		 * Appends a two-digit month without checking the M flag: item 21 with month 3 gives
		 * "M021_03".
		 */
		public String getTsukibetsuID(int month) {
			return makeFormID("M", ItemID) + "_"
					+ Integer.toString(month + 100).substring(1);
		}

		/**
		 * Returns the live array rather than a copy; null until an amount is booked or a total
		 * computed.
		 */
		public long[] getKingagu() {
			return Kingakus;
		}

		/**
		 * Goes through the copy constructor instead of Object.clone.
		 */
		public Object clone() {
			return new CBlueItem(this);
		}

		/**
		 * Decodes the table's marker characters. '借' sets IsKarikata, '科' and '計' choose KAMOKU
		 * and SUM, and '名' makes the title changeable; any other character gives false or 0.
		 * Letters in printFlg other than N, H, M and T are ignored, so "NHT" gives 0x1|0x2|0x8 =
		 * 0xB. itemID is narrowed to short, and the group and page to byte.
		 */
		public CBlueItem(int itemID, String title, String subTitle,
				char isKarikata, char itemType, char isChangeableTitle,
				int amstGrp, int printPageNo, String printFlg,
				short sumItems[], String Tag) {
			super();
			ItemID = (short) itemID;
			Title = title;
			SubTitle = subTitle;
			{
				IsKarikata = isKarikata == '借';
			}
			switch (itemType) {
			case '科':
				ItemType = KAMOKU;
				break;
			case '計':
				ItemType = SUM;
				break;
			default:
				ItemType = 0;
				break;
			}
			IsChangeableTitle = isChangeableTitle == '名';
			MastGrp = (byte) amstGrp;
			PrintPageNo = (byte) printPageNo;
			byte bt = 0;
			for (int i = 0; i < printFlg.length(); i++) {
				switch (printFlg.charAt(i)) {
				case 'N':
					bt |= PR_NAME;
					break;
				case 'H':
					bt |= PR_KISHUZAN;
					break;
				case 'M':
					bt |= PR_TUKIBETU;
					break;
				case 'T':
					bt |= PR_KIMATSUZAN;
					break;
				}
			}
			PrintFlg = bt;
			SumItems = sumItems;
			this.Tag = Tag;
		}

		public String toString() {
			return Title;
		}

		/**
		 * Copies the layout fields and Title. SumItems is shared by reference, and nothing here
		 * writes to it. KamokuIDs, KamokuRecs and Kingakus start null.
		 */
		private CBlueItem(CBlueItem copyFrom) {
			super();
			ItemID = copyFrom.ItemID;
			Title = copyFrom.Title;
			SubTitle = copyFrom.SubTitle;
			IsKarikata = copyFrom.IsKarikata;
			ItemType = copyFrom.ItemType;
			IsChangeableTitle = copyFrom.IsChangeableTitle;
			MastGrp = copyFrom.MastGrp;
			PrintPageNo = copyFrom.PrintPageNo;
			PrintFlg = copyFrom.PrintFlg;
			SumItems = copyFrom.SumItems;
			this.Tag = copyFrom.Tag;
		}

		/**
		 * Adding 1000 and dropping the first digit zero-pads IDs below 1000 to three digits: 5
		 * becomes "1005", then "005".
		 */
		private String makeFormID(String type, short itemID) {
			return type + Integer.toString(itemID + 1000).substring(1);
		}

		/**
		 * An item is offered for master export when its group is above 0 and it has either a
		 * changeable title or a kamoku list.
		 */
		private boolean isMastTaisho() {
			return MastGrp > 0 && (IsChangeableTitle || needsKamokus());
		}

		private boolean isMastTaisho(int mastGrp) {
			return isMastTaisho() && MastGrp == mastGrp;
		}

		/**
		 * Index 0 describes the item itself with no kamoku; index n takes KamokuRecs entry n-1 and
		 * its ID. Both names start as the current Title.
		 */
		private CBlueItemMst newBlueMst(int kamokuCounter) {
			CBlueItemMst mstRec;
			mstRec = new CBlueItemMst();
			mstRec.ItemID = ItemID;
			mstRec.IsKarikata = IsKarikata;
			if (kamokuCounter == 0) {
				mstRec.KamokuRec = null;
				mstRec.KamokuID = null;
			} else {
				mstRec.KamokuRec = (CKamokuRec) KamokuRecs
						.get(kamokuCounter - 1);
				mstRec.KamokuID = mstRec.KamokuRec.ID;
			}
			mstRec.ID = CBlueItemMst.makeID(mstRec.ItemID, mstRec.KamokuID);
			mstRec.SeishikiMeisho = Title;
			mstRec.HyojiMeisho = Title;
			return mstRec;
		}

		/**
		 * Linear equality scan; false when the item has no IDs.
		 */
		private boolean containsKamoku(String kamokuID) {
			int i, j;
			j = KamokuIDs == null ? 0 : KamokuIDs.size();
			for (i = 0; i < j; i++) {
				if (kamokuID.equals(KamokuIDs.get(i)))
					return true;
			}
			return false;
		}

		private void clearKingaku() {
			Kingakus = null;
		}

		/**
		 * Example on a fresh item: addKingaku(3, 500) leaves slots 3 and 13 at 500 and the rest at
		 * 0. A month outside 0 to 13 throws ArrayIndexOutOfBoundsException, and month 13 adds
		 * twice to slot 13.
		 */
		private void addKingaku(int month, long kingaku) {
			if (Kingakus == null)
				Kingakus = new long[14];
			Kingakus[month] += kingaku;
			Kingakus[13] += kingaku;
		}

		/**
		 * Adds a source item slot by slot, including its slot 13 total; slot 0 is added only when
		 * the source has the H flag. The target array is created even when the source has none.
		 */
		private void addKingaku(CBlueItem item) {
			int i;
			if (Kingakus == null)
				Kingakus = new long[14];
			if (item.Kingakus == null)
				return;
			for (i = 0; i < 14; i++) {
				if (i == 0) {
					if (item.getKishuZanID() == null)
						continue;
				}
				Kingakus[i] += item.Kingakus[i];
			}
		}

		/**
		 * Builds field tags. 0 gives Tag, 1 to 12 appends the number ("SOZEIKOUKA3"), and 20
		 * appends "_KISYU". 21 appends "_KIMATU" only when the H flag is set and otherwise gives
		 * Tag. Any other month gives null. With a null Tag, the concatenating branches yield text
		 * beginning with "null".
		 */
		public String getTag(int month) {
			if (month == 0)
				return Tag;
			if (month >= 1 && month <= 12)
				return Tag + String.valueOf(month);
			if (month == 20)
				return Tag + "_KISYU";
			if (month == 21) {
				if ((PrintFlg & PR_KISHUZAN) == 0)
					return Tag;
				return Tag + "_KIMATU";
			}
			return null;
		}

		/**
		 * Tab-separated dump of every layout field, rendering the markers back as they appear in
		 * the table.
		 */
		public String toStringAllItems() {
			return ItemID + "\t" + Title + "\t" + SubTitle + "\t"
					+ toStringIsKarikata() + "\t" + toStringItemType() + "\t"
					+ toStringIsChangeableTitle() + "\t" + MastGrp + "\t"
					+ PrintPageNo + "\t" + toStringPrintFlg() + "\t"
					+ toStringSumItems() + "\t" + toStringTag();
		}

		private String toStringIsKarikata() {
			return this.IsKarikata ? "借" : "貸";
		}

		private String toStringItemType() {
			if (ItemType == this.KAMOKU)
				return "科";
			if (ItemType == this.SUM)
				return "計";
			// Empty for type 0.
			return "";
		}

		private String toStringIsChangeableTitle() {
			return this.IsChangeableTitle ? "名" : "";
		}

		private String toStringPrintFlg() {
			String str = "";

			if ((PrintFlg & this.PR_NAME) != 0)
				str += "N";
			if ((PrintFlg & this.PR_KISHUZAN) != 0)
				str += "H";
			if ((PrintFlg & this.PR_TUKIBETU) != 0)
				str += "M";
			if ((PrintFlg & this.PR_KIMATSUZAN) != 0)
				str += "T";
			return str;
		}

		/**
		 * Comma-joined IDs with a trailing comma, e.g. {21, -44} gives "21,-44,"; empty when there
		 * are none.
		 */
		private String toStringSumItems() {
			if (SumItems == null || SumItems.length <= 0) {
				return "";
			}
			String str = "";
			for (int i = 0; i < this.SumItems.length; i++) {
				if (str.length() > 0)
					str += ",";
				str += String.valueOf(this.SumItems[i]);
			}
			if (str.length() > 0)
				str += ",";
			return str;
		}

		private String toStringTag() {
			return this.Tag == null ? "" : this.Tag;
		}
	}

	/**
	 * Statement layout, one constructor call per row in the argument order of CBlueItem's
	 * constructor. A group of 0 keeps rows such as 91 to 93, 125 and 206 out of master export, and
	 * sum lists use negative entries for ID ranges. Each ItemID appears once, and findItemByItemID
	 * relies on the first match.
	 */
	private static final CBlueItem OriginalItems[] = {
			// 損益計算書１
			new CBlueItem(1, "売上(収入)金額（雑収入を含む）", "1", '貸', '計', ' ', 0, 1,
					"T", new short[] { 2, 3, 4 }, "URIAGEKINGAKU"), // = 2 + 3 + 4;
			new CBlueItem(2, "売上(収入)金額", "", '貸', '科', ' ', 1, 2, "M", null,
					"URIAGEKINGAKU"), // 2
			new CBlueItem(3, "家事消費等", "", '貸', '科', ' ', 1, 2, "T", null,
					"KAJISYOUHI"), // 3
			new CBlueItem(4, "雑収入", "", '貸', '科', ' ', 1, 2, "T", null,
					"ZATUSYUNYU"), // 4
			new CBlueItem(5, "仕入金額", "", '借', '科', ' ', 1, 2, "", null,
					"SIIREKINGAKU"), // 5
			new CBlueItem(6, "棚卸商品（製品）棚卸高", "2", '借', '科', ' ', 1, 1, "T", null,
					"KISYUSYOHINTANAOROSIDAKA"), // 6
			new CBlueItem(7, "仕入金額（製品製造原価）", "3", '借', '計', ' ', 1, 1, "T",
					new short[] { 5, 206 }, "SIIREKINGAKU"), // = 5 + 206;
			new CBlueItem(8, "小計（2+3)", "4", '借', '計', ' ', 1, 1, "T", new short[] {
					6, 7 }, null), // = 6 + 7;
			new CBlueItem(9, "期末商品（製品）棚卸高", "5", '貸', '科', ' ', 1, 1, "T",
					null, "KIMATUSYOHINTANAOROSIDAKA"), // 9
			new CBlueItem(10, "差引原価（4-5）", "6", '借', '計', ' ', 1, 1, "T",
					new short[] { 8, 9 }, null), // = 8 - 9;
			new CBlueItem(11, "差引金額（1-6)", "7", '貸', '計', ' ', 1, 1, "T",
					new short[] { 1, 10 }, null), // = 1 - 10;
			new CBlueItem(21, "租税公課", "8", '借', '科', ' ', 1, 1, "NT", null,
					"SOZEIKOUKA"), // 21
			new CBlueItem(22, "荷造運賃", "9", '借', '科', ' ', 1, 1, "NT", null,
					"NIZUKURIUNTIN"), // 22
			new CBlueItem(23, "水道光熱費", "10", '借', '科', ' ', 1, 1, "NT", null,
					"SUIDOUKOUNETUHI"), // 23
			new CBlueItem(24, "旅費交通費", "11", '借', '科', ' ', 1, 1, "NT", null,
					"RYOHIKOUTUUHI"), // 24
			new CBlueItem(25, "通信費", "12", '借', '科', ' ', 1, 1, "NT", null,
					"TUUSINHI"), // 25
			new CBlueItem(26, "広告宣伝費", "13", '借', '科', ' ', 1, 1, "NT", null,
					"KOUKOKUSENDENHI"), // 26
			new CBlueItem(27, "接待交際費", "14", '借', '科', ' ', 1, 1, "NT", null,
					"SETTAIKOUSAIHI"), // 27
			new CBlueItem(28, "損害保険料", "15", '借', '科', ' ', 1, 1, "NT", null,
					"SONGAIHOKENRYOU"), // 28
			new CBlueItem(29, "修繕費", "16", '借', '科', ' ', 1, 1, "NT", null,
					"SYUUZENHI"), // 29
			new CBlueItem(91, "売上計", "", '貸', '計', ' ', 0, 2, "T",
					new short[] { 1 }, null), // 1
			new CBlueItem(93, "仕入計", "", '借', '計', ' ', 0, 2, "M", new short[] {
					5, 182 }, "SIIREKINGAKU"), // = 5 + 182;
			new CBlueItem(92, "仕入計", "", '借', '計', ' ', 0, 2, "T", new short[] {
					5, 182 }, null), // = 5 + 182;

			// 損益計算書２
			new CBlueItem(30, "消耗品費", "17", '借', '科', ' ', 2, 1, "NT", null,
					"SYOUMOUHINHI"), // 30
			new CBlueItem(31, "減価償却費", "18", '借', '科', ' ', 2, 1, "NT", null,
					"GENKASHOUKYAKUHI"), // 31
			new CBlueItem(32, "福利厚生費", "19", '借', '科', ' ', 2, 1, "NT", null,
					"FUKURIKOUSEIHI"), // 32
			new CBlueItem(33, "給料賃金", "20", '借', '科', ' ', 2, 1, "NT", null,
					"KYUURYOUTINGIN"), // 33
			new CBlueItem(34, "外注工賃", "21", '借', '科', ' ', 2, 1, "NT", null,
					"GAICHUUKOUTIN"), // 34
			new CBlueItem(35, "利子割引料", "22", '借', '科', ' ', 2, 1, "NT", null,
					"RISIWARIBIKIRYOU"), // 35
			new CBlueItem(36, "地代家賃", "23", '借', '科', ' ', 2, 1, "NT", null,
					"TIDAIYATIN"), // 36
			new CBlueItem(37, "貸倒金", "24", '借', '科', ' ', 2, 1, "NT", null,
					"KASIDAOREKIN"), // 37
			new CBlueItem(38, "", "25", '借', '科', '名', 2, 1, "NT", null,
					"KEIHI_YOBI1"), // 38
			new CBlueItem(39, "", "26", '借', '科', '名', 2, 1, "NT", null,
					"KEIHI_YOBI2"), // 39
			new CBlueItem(40, "", "27", '借', '科', '名', 2, 1, "NT", null,
					"KEIHI_YOBI3"), // 40
			new CBlueItem(41, "", "28", '借', '科', '名', 2, 1, "NT", null,
					"KEIHI_YOBI4"), // 41
			new CBlueItem(42, "", "29", '借', '科', '名', 2, 1, "NT", null,
					"KEIHI_YOBI5"), // 42
			new CBlueItem(43, "その他経費", "30", '借', '科', '名', 2, 1, "NT", null,
					"KEIHI_YOBI6"), // 43
			new CBlueItem(44, "雑費", "31", '借', '科', ' ', 2, 1, "NT", null,
					"ZAPPI"), // 44
			new CBlueItem(45, "計", "32", '借', '計', ' ', 2, 1, "T", new short[] {
					21, -44 }, null), // = 21 - 44;
			new CBlueItem(46, "差引金額（7-32)", "33", '貸', '計', ' ', 2, 1, "T",
					new short[] { 11, 45 }, null), // = 11 - 45;

			// 損益計算書３
			new CBlueItem(61, "貸倒引当金", "34", '貸', '科', ' ', 3, 1, "NT", null,
					"KURIMODOSI_KASIDAOREHIKIATEKIN"), // 61
			new CBlueItem(62, "", "35", '貸', '科', '名', 3, 1, "NT", null,
					"KURIMODOSI_YOBI1"), // 62
			new CBlueItem(63, "その他繰戻額等", "36", '貸', '科', '名', 3, 1, "NT", null,
					"KURIMODOSI_YOBI2"), // 63
			new CBlueItem(64, "計", "37", '貸', '計', ' ', 3, 1, "T", new short[] { 61,
					62, 63 }, null), // = 61 + 62 + 63;
			new CBlueItem(65, "専従者給与", "38", '借', '科', ' ', 3, 1, "NT", null,
					"SENJYUUSYAKYUUYO"), // 65
			new CBlueItem(66, "貸倒引当金", "39", '借', '科', ' ', 3, 1, "NT", null,
					"KURIIRE_KASIDAOREHIKIATEKIN"), // 66
			new CBlueItem(67, "", "40", '借', '科', '名', 3, 1, "NT", null,
					"KURIIRE_YOBI1"), // 67
			new CBlueItem(68, "その他繰入額等", "41", '借', '科', '名', 3, 1, "NT", null,
					"KURIIRE_YOBI2"), // 68
			new CBlueItem(69, "計", "42", '借', '計', ' ', 3, 1, "T", new short[] { 65,
					66, 67, 68 }, null), // = 65 + 66 + 67 + 68;
			new CBlueItem(70, "青色申告特別控除前の所得金額（33-37-42)", "43", '貸', '計',
					' ', 3, 1, "T", new short[] { 46, 64, 69 }, null), // = 46 - 64 - 69;

			// 貸借対照表１
			new CBlueItem(101, "現金", "", '借', '科', ' ', 4, 5, "NHT", null,
					"GENKIN"), // 101
			new CBlueItem(102, " 当座預金", "", '借', '科', ' ', 4, 5, "NHT", null,
					"TOUZAYOKIN"), // 102
			new CBlueItem(103, "定期預金", "", '借', '科', ' ', 4, 5, "NHT", null,
					"TEIKIYOKIN"), // 103
			new CBlueItem(104, " その他の預金", "", '借', '科', ' ', 4, 5, "NHT", null,
					"SONOTANOYOKIN"), // 104
			new CBlueItem(105, "受取手形", "", '借', '科', ' ', 4, 5, "NHT", null,
					"UKETORITEGATA"), // 105
			new CBlueItem(106, "売掛金", "", '借', '科', ' ', 4, 5, "NHT", null,
					"URIKAKEKIN"), // 106
			new CBlueItem(107, "有価証券", "", '借', '科', ' ', 4, 5, "NHT", null,
					"YUUKASYOUKEN"), // 107
			new CBlueItem(108, "棚卸資産", "", '借', '科', ' ', 4, 5, "NHT", null,
					"TANAOROSISISAN"), // 108
			new CBlueItem(109, "前払金", "", '借', '科', ' ', 4, 5, "NHT", null,
					"MAEBARAIKIN"), // 109
			new CBlueItem(110, "貸付金", "", '借', '科', ' ', 4, 5, "NHT", null,
					"KASITUKEKIN"), // 110
			new CBlueItem(111, "建物", "", '借', '科', ' ', 4, 5, "NHT", null,
					"TATEMONO"), // 111
			new CBlueItem(112, "建物付属設備", "", '借', '科', ' ', 4, 5, "NHT", null,
					"TATEMONOFUZOKUSETUBI"), // 112
			new CBlueItem(113, "機械装置", "", '借', '科', ' ', 4, 5, "NHT", null,
					"KIKAISOUTI"), // 113
			new CBlueItem(114, "車両運搬具", "", '借', '科', ' ', 4, 5, "NHT", null,
					"SYARYOUUNPANGU"), // 114
			new CBlueItem(115, "工具 器具 備品", "", '借', '科', ' ', 4, 5, "NHT", null,
					"KOUGUKIGUBIHIN"), // 115
			new CBlueItem(116, "土地", "", '借', '科', ' ', 4, 5, "NHT", null,
					"TOTI"), // 116
			new CBlueItem(117, "", "", '借', '科', '名', 4, 5, "NHT", null,
					"SISAN_YOBI1"), // 117
			new CBlueItem(118, "", "", '借', '科', '名', 4, 5, "NHT", null,
					"SISAN_YOBI2"), // 118
			new CBlueItem(119, "", "", '借', '科', '名', 4, 5, "NHT", null,
					"SISAN_YOBI3"), // 119
			new CBlueItem(120, "", "", '借', '科', '名', 4, 5, "NHT", null,
					"SISAN_YOBI4"), // 120
			new CBlueItem(121, "", "", '借', '科', '名', 4, 5, "NHT", null,
					"SISAN_YOBI5"), // 121
			new CBlueItem(122, "", "", '借', '科', '名', 4, 5, "NHT", null,
					"SISAN_YOBI6"), // 122
			new CBlueItem(123, "その他資産", "", '借', '科', '名', 4, 5, "NHT", null,
					"SISAN_YOBI7"), // 123
			new CBlueItem(124, "事業主貸", "", '借', '科', ' ', 4, 5, "NT", null,
					"JIGYOUNUSIKASI_KIMATU"), // 124
			new CBlueItem(125, "合計", "", '借', '計', ' ', 0, 5, "HT", new short[] {
					101, -124 }, null), // = 101 - 124;

			// 貸借対照表２
			new CBlueItem(141, "支払手形", "", '貸', '科', ' ', 5, 5, "NHT", null,
					"SIHARAITEGATA"), // 141
			new CBlueItem(142, "買掛金", "", '貸', '科', ' ', 5, 5, "NHT", null,
					"KAIKAKEKIN"), // 142
			new CBlueItem(143, "借入金", "", '貸', '科', ' ', 5, 5, "NHT", null,
					"SYUKUNYUUKIN"), // 143
			new CBlueItem(144, "未払金", "", '貸', '科', ' ', 5, 5, "NHT", null,
					"MIBARAIKIN"), // 144
			new CBlueItem(145, "前受金", "", '貸', '科', ' ', 5, 5, "NHT", null,
					"MAIUKEKIN"), // 145
			new CBlueItem(146, "預り金", "", '貸', '科', ' ', 5, 5, "NHT", null,
					"AZUKARIKIN"), // 146
			new CBlueItem(147, "", "", '貸', '科', '名', 5, 5, "NHT", null,
					"FUSAISIHON_YOBI1"), // 147
			new CBlueItem(148, "", "", '貸', '科', '名', 5, 5, "NHT", null,
					"FUSAISIHON_YOBI2"), // 148
			new CBlueItem(149, "", "", '貸', '科', '名', 5, 5, "NHT", null,
					"FUSAISIHON_YOBI3"), // 149
			new CBlueItem(150, "", "", '貸', '科', '名', 5, 5, "NHT", null,
					"FUSAISIHON_YOBI4"), // 150
			new CBlueItem(151, "", "", '貸', '科', '名', 5, 5, "NHT", null,
					"FUSAISIHON_YOBI5"), // 151
			new CBlueItem(152, "", "", '貸', '科', '名', 5, 5, "NHT", null,
					"FUSAISIHON_YOBI6"), // 152
			new CBlueItem(153, "", "", '貸', '科', '名', 5, 5, "NHT", null,
					"FUSAISIHON_YOBI7"), // 153
			new CBlueItem(154, "貸倒引当金", "", '貸', '科', ' ', 5, 5, "NHT", null,
					"KASIDAOREHIKIATEKIN"), // 154
			new CBlueItem(155, "", "", '貸', '科', '名', 5, 5, "NHT", null,
					"FUSAISIHON_YOBI8"), // 155
			new CBlueItem(156, "", "", '貸', '科', '名', 5, 5, "NHT", null,
					"FUSAISIHON_YOBI9"), // 156
			new CBlueItem(157, "", "", '貸', '科', '名', 5, 5, "NHT", null,
					"FUSAISIHON_YOBI10"), // 157
			new CBlueItem(158, "", "", '貸', '科', '名', 5, 5, "NHT", null,
					"FUSAISIHON_YOBI11"), // 158
			new CBlueItem(159, "", "", '貸', '科', '名', 5, 5, "NHT", null,
					"FUSAISIHON_YOBI12"), // 159
			new CBlueItem(160, "不動産所得", "", '貸', '計', ' ', 0, 5, "NT", new short[] { 241 }, // =
																								// 241
					"FUSAISIHON_YOBI13"), // 160
			new CBlueItem(161, "その他負債", "", '貸', '科', '名', 5, 5, "NHT", null,
					"FUSAISIHON_YOBI14"), // 161
			new CBlueItem(162, "事業主借", "", '貸', '科', ' ', 5, 5, "NT", null,
					"JIGYOUNUSIKARI_KIMATU"), // 162
			new CBlueItem(163, "元入金", "", '貸', '科', ' ', 5, 5, "NHT", null,
					"MOTOIREKIN"), // 163
			new CBlueItem(164, "青色申告特別控除前の所得金額", "", '貸', '計', ' ', 0, 5, "T",
					new short[] { 70 }, "KOUJYOMAESYOTOKUKINNGAKU_KIMATU"), // =
																			// 70
			new CBlueItem(165, "合計", "", '貸', '計', ' ', 0, 5, "HT", new short[] {
					141, -164 }, null), // = 141- 164;

			// 製造原価
			new CBlueItem(181, "期首原材料棚卸高", "1", '借', '科', ' ', 6, 5, "NT",
					null, "KISYUGENZAIRYOUTANAOROSIDAKA"), // 181
			new CBlueItem(182, "原材料仕入高", "2", '借', '科', ' ', 6, 5, "NT", null,
					"GENZAIRYOUSIIREDAKA"), // 182
			new CBlueItem(183, "小計（1+2）", "3", '借', '計', ' ', 6, 5, "T", new short[] {
					181, 182 }, null), // = 181 + 182;
			new CBlueItem(184, "期末原材料棚卸高", "4", '貸', '科', ' ', 6, 5, "NT", null,
					"KIMATUGENZAIRYOUTANAOROSIDAKA"), // 184
			new CBlueItem(185, "差引原材料（3-4）", "5", '借', '計', ' ', 6, 5, "T",
					new short[] { 183, 184 }, null), // = 183 - 184;
			new CBlueItem(186, "労務費", "6", '借', '科', ' ', 6, 5, "NT", null, "ROUMUHI"), // 186
			new CBlueItem(187, "外注工賃", "7", '借', '科', ' ', 6, 5, "NT", null,
					"GAICHUUKOUTIN"), // 187
			new CBlueItem(188, "電力費", "8", '借', '科', ' ', 6, 5, "NT", null,
					"DENNRYOKUHI"), // 188
			new CBlueItem(189, "水道光熱費", "9", '借', '科', ' ', 6, 5, "NT", null,
					"SUIDOUKOUNETUHI"), // 189
			new CBlueItem(190, "修繕費", "10", '借', '科', ' ', 6, 5, "NT", null,
					"SYUZENHI"), // 190
			new CBlueItem(191, "減価償却費", "11", '借', '科', ' ', 6, 5, "NT", null,
					"GENKASYOUKYAKUHI"), // 191
			new CBlueItem(192, "", "12", '借', '科', '名', 6, 5, "NT", null,
					"SEIZOUKEIHI_YOBI1"), // 192
			new CBlueItem(193, "", "13", '借', '科', '名', 6, 5, "NT", null,
					"SEIZOUKEIHI_YOBI2"), // 193
			new CBlueItem(194, "", "14", '借', '科', '名', 6, 5, "NT", null,
					"SEIZOUKEIHI_YOBI3"), // 194
			new CBlueItem(195, "", "15", '借', '科', '名', 6, 5, "NT", null,
					"SEIZOUKEIHI_YOBI4"), // 195
			new CBlueItem(196, "", "16", '借', '科', '名', 6, 5, "NT", null,
					"SEIZOUKEIHI_YOBI5"), // 196
			new CBlueItem(197, "", "17", '借', '科', '名', 6, 5, "NT", null,
					"SEIZOUKEIHI_YOBI6"), // 197
			new CBlueItem(198, "", "18", '借', '科', '名', 6, 5, "NT", null,
					"SEIZOUKEIHI_YOBI7"), // 198
			new CBlueItem(199, "その他製造経費", "19", '借', '科', '名', 6, 5, "NT", null,
					"SEIZOUKEIHI_YOBI8"), // 199
			new CBlueItem(200, "雑費", "20", '借', '科', ' ', 6, 5, "NT", null, "ZAPPI"), // 200
			new CBlueItem(201, "計", "21", '借', '計', ' ', 6, 5, "T", new short[] { 187,
					-200 }, null), // = 187 - 200;
			new CBlueItem(202, "総製造費（5+6+21）", "22", '借', '計', ' ', 6, 5, "T",
					new short[] { 185, 186, 201 }, null), // = 185 + 186 + 201;
			new CBlueItem(203, "期首半製品・仕掛品棚卸高", "23", '借', '科', ' ', 6, 5, "T",
					null, "KISYUHANSEIHIN"), // 203
			new CBlueItem(204, "小計（22+23）", "24", '借', '計', ' ', 6, 5, "T",
					new short[] { 202, 203 }, null), // = 202 + 203;
			new CBlueItem(205, "期末半製品・仕掛品棚卸高", "25", '貸', '科', ' ', 6, 5, "T",
					null, "KIMATUHANSEIHIN"), // 205
			new CBlueItem(206, "製品製造原価（24-25）", "26", '借', '計', ' ', 0, 5, "T",
					new short[] { 204, 205 }, null), // = 204 - 205;

			// 不動産所得
			new CBlueItem(221, "賃貸料", "1", '貸', '科', ' ', 7, 6, "T", null,
					"TINTAIRYO"), // 221
			new CBlueItem(222, "礼金・権利金・更新料", "2", '貸', '科', ' ', 7, 6, "T", null,
					"REIKIN_KENRIKIN_KOUSINRYOU"), // 222
			new CBlueItem(223, "その他の収入金額", "3", '貸', '科', '名', 7, 6, "NT", null,
					"SYUUNYUUKINGAKU_YOBI"), // 223
			new CBlueItem(224, "収入金額の合計", "4", '貸', '計', ' ', 7, 6, "T",
					new short[] { 221, 222, 223 }, null), // = 221 + 222 + 223;
			new CBlueItem(225, "租税公課", "5", '借', '科', ' ', 7, 6, "NT", null,
					"SOZEIKOUKA"), // 225
			new CBlueItem(226, "損害保険料", "6", '借', '科', ' ', 7, 6, "NT", null,
					"SONGAIHOKENRYOU"), // 226
			new CBlueItem(227, "修繕費", "7", '借', '科', ' ', 7, 6, "NT", null,
					"SYUUZENHI"), // 227
			new CBlueItem(228, "減価償却費", "8", '借', '科', ' ', 7, 6, "NT", null,
					"GENKASHOUKYAKUHI"), // 228
			new CBlueItem(229, "借入金利子", "9", '借', '科', ' ', 7, 6, "NT", null,
					"SYAKUNYUUKINRISI"), // 229
			new CBlueItem(230, "地代家賃", "10", '借', '科', ' ', 7, 6, "NT", null,
					"TIDAIYATIN"), // 230
			new CBlueItem(231, "給料賃金", "11", '借', '科', ' ', 7, 6, "NT", null,
					"KYUURYOUTINGIN"), // 231
			new CBlueItem(232, "", "12", '借', '科', '名', 7, 6, "NT", null,
					"HITUYOUKEIHI_YOBI1"), // 232
			new CBlueItem(233, "", "13", '借', '科', '名', 8, 6, "NT", null,
					"HITUYOUKEIHI_YOBI2"), // 233
			new CBlueItem(234, "", "14", '借', '科', '名', 8, 6, "NT", null,
					"HITUYOUKEIHI_YOBI3"), // 234
			new CBlueItem(235, "", "15", '借', '科', '名', 8, 6, "NT", null,
					"HITUYOUKEIHI_YOBI4"), // 235
			new CBlueItem(236, "", "16", '借', '科', '名', 8, 6, "NT", null,
					"HITUYOUKEIHI_YOBI5"), // 236
			new CBlueItem(237, "その他の経費", "17", '借', '科', '名', 8, 6, "NT", null,
					"SONOTANOKEIHI"), // 237
			new CBlueItem(238, "必要経費の合計", "18", '借', '計', ' ', 8, 6, "T",
					new short[] { 225, -237 }, null), // = 225 - 237;
			new CBlueItem(239, "差引金額（4-18)", "19", '貸', '計', ' ', 8, 6, "T",
					new short[] { 224, 238 }, null), // = 224 - 238;
			new CBlueItem(240, "専従者給与", "20", '借', '科', ' ', 8, 6, "T", null,
					"SENJYUUSYAKYUUYO"), // 240
			new CBlueItem(241, "青色申告特別控除前の所得金額(19-20)", "21", '貸', '計', ' ',
					8, 6, "T", new short[] { 239, 240 }, null), // = 239 - 240;
			new CBlueItem(242, "青色申告特別控除額", "22", '貸', '計', ' ', 8, 6, "T",
					new short[] { 241 }, null), // = 241;
			new CBlueItem(243, "所得金額(19-20)", "23", '貸', '計', ' ', 8, 6, "T",
					new short[] { 239, 240 }, null), // = 239 - 240;

			// 貸借対照表（不）
			new CBlueItem(301, "現金", "", '借', '科', ' ', 9, 11, "NHT", null,
					"GENKIN"), // 301
			new CBlueItem(302, "普通預金", "", '借', '科', ' ', 9, 11, "NHT", null,
					"FUTUUYOKIN"), // 302
			new CBlueItem(303, "定期預金", "", '借', '科', ' ', 9, 11, "NHT", null,
					"TEIKIYOKIN"), // 303
			new CBlueItem(304, "その他の預金", "", '借', '科', ' ', 9, 11, "NHT", null,
					"SONOTANOYOKIN"), // 304
			new CBlueItem(305, "受取手形", "", '借', '科', ' ', 9, 11, "NHT", null,
					"UKETORITEGATA"), // 305
			new CBlueItem(306, "未収賃貸料", "", '借', '科', ' ', 9, 11, "NHT", null,
					"MISYUUTINTAIRYO"), // 306
			new CBlueItem(307, "未収金", "", '借', '科', ' ', 9, 11, "NHT", null,
					"MISYUUKIN"), // 307
			new CBlueItem(308, "有価証券", "", '借', '科', ' ', 9, 11, "NHT", null,
					"YUUKASYOUKEN"), // 308
			new CBlueItem(309, "前払金", "", '借', '科', ' ', 9, 11, "NHT", null,
					"MAEBARAIKIN"), // 309
			new CBlueItem(310, "貸付金", "", '借', '科', ' ', 9, 11, "NHT", null,
					"KASITUKEKIN"), // 310
			new CBlueItem(311, "建物", "", '借', '科', ' ', 9, 11, "NHT", null,
					"TATEMONO"), // 311
			new CBlueItem(312, "建物附属設備", "", '借', '科', ' ', 9, 11, "NHT", null,
					"TATEMONOFUZOKUSETUBI"), // 312
			new CBlueItem(313, "構築物", "", '借', '科', ' ', 9, 11, "NHT", null,
					"KOUTIKUBUTU"), // 313
			new CBlueItem(314, "船舶", "", '借', '科', ' ', 9, 11, "NHT", null,
					"SENPAKU"), // 314
			new CBlueItem(315, "工具 器具 備品", "", '借', '科', ' ', 9, 11, "NHT", null,
					"KOUGUKIGUBIHIN"), // 315
			new CBlueItem(316, "土地", "", '借', '科', ' ', 9, 11, "NHT", null,
					"TOTI"), // 316
			new CBlueItem(317, "借地権", "", '借', '科', ' ', 9, 11, "NHT", null,
					"SYAKUTIKEN"), // 317
			new CBlueItem(318, "公共施設負担金", "", '借', '科', ' ', 9, 11, "NHT", null,
					"KOUKYOUSISETUFUTANKIN"), // 318
			new CBlueItem(319, "", "", '借', '科', '名', 9, 11, "NHT", null,
					"SISAN_YOBI1"), // 319
			new CBlueItem(320, "", "", '借', '科', '名', 9, 11, "NHT", null,
					"SISAN_YOBI2"), // 320
			new CBlueItem(321, "", "", '借', '科', '名', 9, 11, "NHT", null,
					"SISAN_YOBI3"), // 321
			new CBlueItem(322, "", "", '借', '科', '名', 9, 11, "NHT", null,
					"SISAN_YOBI4"), // 322
			new CBlueItem(323, "その他資産", "", '借', '科', '名', 9, 11, "NHT", null,
					"SISAN_YOBI5"), // 323
			new CBlueItem(324, "事業主貸", "", '借', '科', ' ', 9, 11, "NT", null,
					"JIGYOUNUSIKASI_KIMATU"), // 324
			new CBlueItem(325, "合計", "", '借', '計', ' ', 0, 11, "HT", new short[] {
					301, -324 }, null), // = 301 - 324;
			new CBlueItem(326, "借入金", "", '貸', '科', ' ', 10, 11, "NHT", null,
					"SYUKUNYUUKIN"), // 326
			new CBlueItem(327, "未払金", "", '貸', '科', ' ', 10, 11, "NHT", null,
					"MIBARAIKIN"), // 327
			new CBlueItem(328, "保証金・敷金", "", '貸', '科', ' ', 10, 11, "NHT", null,
					"HOSYOUKIN_SIKIKIN"), // 328
			new CBlueItem(329, "", "", '貸', '科', '名', 10, 11, "NHT", null,
					"FUSAISIHON_YOBI1"), // 329
			new CBlueItem(330, "", "", '貸', '科', '名', 10, 11, "NHT", null,
					"FUSAISIHON_YOBI2"), // 330
			new CBlueItem(331, "", "", '貸', '科', '名', 10, 11, "NHT", null,
					"FUSAISIHON_YOBI3"), // 331
			new CBlueItem(332, "", "", '貸', '科', '名', 10, 11, "NHT", null,
					"FUSAISIHON_YOBI4"), // 332
			new CBlueItem(333, "", "", '貸', '科', '名', 10, 11, "NHT", null,
					"FUSAISIHON_YOBI5"), // 333
			new CBlueItem(334, "", "", '貸', '科', '名', 10, 11, "NHT", null,
					"FUSAISIHON_YOBI6"), // 334
			new CBlueItem(335, "", "", '貸', '科', '名', 10, 11, "NHT", null,
					"FUSAISIHON_YOBI7"), // 335
			new CBlueItem(336, "", "", '貸', '科', '名', 10, 11, "NHT", null,
					"FUSAISIHON_YOBI8"), // 336
			new CBlueItem(337, "", "", '貸', '科', '名', 10, 11, "NHT", null,
					"FUSAISIHON_YOBI9"), // 337
			new CBlueItem(338, "", "", '貸', '科', '名', 10, 11, "NHT", null,
					"FUSAISIHON_YOBI10"), // 338
			new CBlueItem(339, "", "", '貸', '科', '名', 10, 11, "NHT", null,
					"FUSAISIHON_YOBI11"), // 339
			new CBlueItem(340, "", "", '貸', '科', '名', 10, 11, "NHT", null,
					"FUSAISIHON_YOBI12"), // 340
			new CBlueItem(341, "", "", '貸', '科', '名', 10, 11, "NHT", null,
					"FUSAISIHON_YOBI13"), // 341
			new CBlueItem(342, "", "", '貸', '科', '名', 10, 11, "NHT", null,
					"FUSAISIHON_YOBI14"), // 342
			new CBlueItem(343, "", "", '貸', '科', '名', 10, 11, "NHT", null,
					"FUSAISIHON_YOBI15"), // 343
			new CBlueItem(344, "", "", '貸', '科', '名', 10, 11, "NHT", null,
					"FUSAISIHON_YOBI16"), // 344
			new CBlueItem(345, "", "", '貸', '科', '名', 10, 11, "NHT", null,
					"FUSAISIHON_YOBI17"), // 345
			new CBlueItem(346, "その他負債", "", '貸', '科', '名', 10, 11, "NHT", null,
					"FUSAISIHON_YOBI18"), // 346
			new CBlueItem(347, "事業主借", "", '貸', '科', ' ', 10, 11, "NT", null,
					"JIGYOUNUSIKARI_KIMATU"), // 347
			new CBlueItem(348, "元入金", "", '貸', '科', ' ', 10, 11, "NHT", null,
					"MOTOIREKIN"), // 348
			new CBlueItem(349, "青色申告特別控除前の所得金額", "", '貸', '計', ' ', 0, 11, "T",
					new short[] { 241 }, "KOUJYOMAESYOTOKUKINNGAKU_KIMATU"), // =
																				// 241
			new CBlueItem(350, "合計", "", '貸', '計', ' ', 0, 11, "HT", new short[] {
					326, -349 }, null), // = 326 - 349;
	};
}
