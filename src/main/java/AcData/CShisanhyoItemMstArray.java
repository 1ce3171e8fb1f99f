/*
 * Holds a flat array of CShisanhyoItem rows split into sections, where each section starts at a
 * row with a positive m_systemCD and ends at the first later ITEMTYPE_GOKEI row on the same
 * m_level. Nearly every lookup finds those bounds through indexOf(int) and then getGokeiIndex.
 * setup links rows to each other by stored index, and breakdown rebuilds m_shishikis from a
 * CShoshikiRefArray. getSubArray copies one section's inner rows into an editable
 * CShisanhyoItemMstSubArray and records the bounds in m_stt and m_end, which setSubArray later
 * uses to splice the edited rows back, so calls must pair in that order on the same section.
 * setShisanhyoSystemCDItems applies edits made on a CShisanhyoSystemCDItems list and rebuilds the
 * whole array.
 */
package AcData;

import java.io.Serializable;
import java.util.Vector;

public class CShisanhyoItemMstArray implements Serializable {
	private static final long serialVersionUID = 1L;
	
	//
	// Members
	//
	/** 資産表項目配列. */
	CShisanhyoItem[] m_items;
	/** 書式array. */
	CShisanShoshikis m_shishikis;
	/** getSubArrayで取り出した系統の開始・終了インデックス */
	int m_stt = -1;
	/**
	 * Both stay -1 until getSubArray sets them; m_end holds the index of the section's total row.
	 * setShisanhyoSystemCDItems resets both to -1, after which setSubArray does nothing.
	 */
	int m_end = -1;

	//
	// Constructors
	//
	public CShisanhyoItemMstArray(CShisanhyoItem[] items, CShisanShoshikis shishikis) {
		// The array is kept as passed, not copied, so the caller's array and this object share the
		// same rows until setSubArray or setShisanhyoSystemCDItems replaces m_items.
		m_items = items;
		m_shishikis = shishikis;
	}
	
	/**
	 * 項目配列を取得します。
	 * @return 項目配列
	 */
	public CShisanhyoItem[] getItems() {
		return m_items;
	}
	/**
	 * 書式arrayを取得します。
	 * @return 書式array
	 */
	public CShisanShoshikis getShoshikis() {
		return m_shishikis;
	}
	
	/*
	 * 現在のモデルを処理するために、情報を初期化します。
	 */
	public void setup(CShisanShoshikis.CShoshikiRefArray shoshikiRefArray) {
		// Links must be set for every row before removeKamokusAtNode runs, because that step only
		// clears lists and does not relink anything.
		for (int i = 0; i < m_items.length; i++) {
			/*
			 * 参照先項目をセットします。
			 */
			int refToIndex = m_items[i].m_refToIndex;
			// Only indexes above 0 count as links, so row 0 can never be a m_refTo or m_ritsuBase
			// target. For example, m_refToIndex 5 points the row at m_items[5].
			if (refToIndex > 0) {
				m_items[i].m_refTo = m_items[refToIndex];
			}
			/* 率の基準をセットします。 */
			int ritsuBaseIndex = m_items[i].m_ritsuBaseIndex;
			if (ritsuBaseIndex > 0) {
				m_items[i].m_ritsuBase = m_items[ritsuBaseIndex];
			}
			/*
			 * 資産表項目の書式取得
			 */
			m_items[i].setupShoshiki(shoshikiRefArray);
		}
		/*
		 * 明細の資産科目を削除します。
		 */
		removeKamokusAtNode();
	}
	/**
	 * Each row first registers its format into shoshikiRefArray. Then every record in that array,
	 * including ones already there, becomes a new CShoshiki, and m_shishikis is replaced wholesale
	 * rather than merged.
	 */
	public void breakdown(CShisanShoshikis.CShoshikiRefArray shoshikiRefArray) {
		/*
		 * 資産表項目の書式取り出し
		 */
		for (int i = 0; i < m_items.length; i++) {
			m_items[i].breakdownShoshiki(shoshikiRefArray);
		}
		
		/*
		 * 書式の生成
		 */
		 Vector shoshikis = new Vector();
		 int size = shoshikiRefArray.size();
		 for (int i = 0; i < size; i++) {
		 	CShisanShoshikis.CShoshikiRefRec shoshikiRefRec = (CShisanShoshikis.CShoshikiRefRec)shoshikiRefArray.get(i);
		 	shoshikis.add(new CShisanShoshikis.CShoshiki(shoshikiRefRec.HyojiMeisho, shoshikiRefRec.m_shoshiki, shoshikiRefRec.m_indent));
		 }
		 m_shishikis = new CShisanShoshikis(shoshikis);
		 m_shishikis.m_kamokuShoshikiNo = shoshikiRefArray.m_kamokuShoshikiNo;
	}
	
	/**
	 * 系統20の率の基準として売上項目をセットします。
	 * 売上項目がない場合はnullをセットします。
	 */
	public void setPLBase() {
		/* 表項目配列の中に売上項目があるか調べる */
		for (int i = 0; i < m_items.length; i++) {
			// Only the first matching row is used. Section 20 must exist, because setRitsuBase
			// looks up its heading and total by that code.
			if (CKihonZokuseiItems.isUriageItemCd(m_items[i].m_kihonZokusei)) {
				setRitsuBase(20, m_items[i]);
				return;
			}
		}
		setRitsuBase(20, null);
	}
	
	/**
	 * 資産表項目配列の項目数を答えます。
	 * @return
	 */
	public int size() {
		return m_items.length;
	}
	/**
	 * 指定したインデックスの項目を答えます。
	 * @param index
	 * @return 項目
	 */
	public CShisanhyoItem get(int index) {
		return m_items[index];
	}
	/**
	 * 系統IDが提供されている項目のVectorを答えます。
	 * @return Vector
	 */
	public Vector getSystemItemHeads() {
		// Rows come back in array order. Since only section headings carry a positive m_systemCD,
		// the result is the list of section heads.
		Vector vec = new Vector();
		for (int i = 0; i < size(); i++) {
			CShisanhyoItem item = get(i);
			if (item.m_systemCD > 0) {
				vec.add(item);
			}
		}
		return vec;
	}
	/**
	 * 指定した系統IDを使ってCShisanhyoItemMstSubArrayを作成します。
	 * この時、系統の先頭と合計の間の項目と、終端を表す"END"項目がセットされます。
	 * @param systemCD 系統ID
	 * @return 指定した系統IDを使ったCShisanhyoItemMstSubArray
	 */
	public CShisanhyoItemMstSubArray getSubArray(int systemCD) {
		// For example, a heading at index 3 on level 1 with its total at 8 copies rows 4 to 7 and
		// then the END row, and sets m_offset to 1. The section must exist and have a total, or
		// indexing with -1 throws.
		CShisanhyoItemMstSubArray subArray = new CShisanhyoItemMstSubArray();
		m_stt = indexOf(systemCD);// 系統のスタート
		m_end = getGokeiIndex(m_stt);// 系統のエンド(合計)
		subArray.m_offset = m_items[m_stt].m_level;
		for (int i = m_stt + 1; i < m_end; i++) {
			subArray.add(m_items[i]);
		}
		// yokouSize stops counting at this sentinel, so setSubArray copies back only the rows
		// placed before it.
		CShisanhyoItem endItem = new CShisanhyoItem();
		endItem.m_info = "END";
		subArray.add(endItem);
		return subArray;
	}
	
	/**
	 * Uses the same row range as getSubArray but does not touch m_stt or m_end and adds no END
	 * row.
	 */
	public Vector getSubVec(int systemCD) {
		Vector vec = new Vector();
		int stt = indexOf(systemCD);// 系統のスタート
		int end = getGokeiIndex(stt);// 系統のエンド(合計)
		for (int i = stt + 1; i < end; i++) {
			vec.add(m_items[i]);
		}
		return vec;
	}
	/**
	 * 指定した系統IDの合計項目(見出し兼合計を含む)を取得します。
	 * @param systemCD
	 * @return
	 */
	public Vector getGokeiVec(int systemCD) {
		// Returns totals and heading-totals that lie strictly inside the section, in order, and
		// then always adds the section's own total last.
		Vector vec = new Vector();
		int stt = indexOf(systemCD);// 系統のスタート
		int end = getGokeiIndex(stt);// 系統のエンド(合計)
		for (int i = stt + 1; i < end; i++) {
			if (m_items[i].m_itemType == CShisanhyoItem.ITEMTYPE_GOKEI
				|| m_items[i].m_itemType == CShisanhyoItem.ITEMTYPE_HEADGOKEI) {
				vec.add(m_items[i]);
			}
		}
		vec.add(getGokeiRec(systemCD));
		return vec;
	}
	/**
	 * Arrayの変更をMstArrayに反映させます。
	 * @param array
	 */
	public void setSubArray(CShisanhyoItemMstArray.CShisanhyoItemMstSubArray array) {
		// Worked splice: m_stt 3, m_end 8, length 12, and 6 edited rows before END give
		// 3+1+6+(12-8)=14 slots. Rows 0 to 3 are kept, slots 4 to 9 take the edited rows, and
		// slots 10 to 13 take old rows 8 to 11, so the old total moves to index 10.
		int end = m_end;
		int stt = m_stt;
		if (stt == -1) return;
		
		Vector newVector = new Vector();
		// Rows at or after the END sentinel are dropped; with no sentinel, every row is copied.
		int subArrayEnd = array.yokouSize();
		for (int newStt = 0; newStt < subArrayEnd; newStt++) {
			newVector.add(array.getItem(newStt));
		}
		
		int size = newVector.size();
		
		CShisanhyoItem[] newItems = new CShisanhyoItem[m_stt + 1 + size + (m_items.length - m_end)];
		for (int j = 0; j < (stt + 1); j++) {
			newItems[j] = m_items[j];
		}
		for (int j = 0; j < size; j++) {
			newItems[stt + 1 + j] = (CShisanhyoItem) newVector.get(j);
		}
		for (int j = 0; j < (m_items.length - end); j++) {
			newItems[stt + 1 + size + j] = m_items[end + j];
		}
		m_items = newItems;
		
		// m_end again points at the section total (10 in the example), so another edit and
		// setSubArray on the same section stays consistent.
		m_end = stt + size + 1;
	}
	
	/**
	 * 指定した系統IDの先頭項目を返します。
	 * @param systemCD
	 * @return 指定した系統IDの先頭項目
	 */
	public CShisanhyoItem getHeadRec(int systemCD) {
		int startIndex = indexOf(systemCD);
		return m_items[startIndex];
	}
	/**
	 * 指定した系統IDの合計項目を返します。
	 * @param systemCD
	 * @return 合計項目
	 */
	public CShisanhyoItem getGokeiRec(int systemCD) {
		// Throws if the code is missing, or if its head is not ITEMTYPE_HEAD, or if no same-level
		// total follows, since getGokeiIndex then returns -1.
		int gokeiIndex = getGokeiIndex(indexOf(systemCD));
		return m_items[gokeiIndex];
	}
	/**
	 * 系統IDが50以上の副表の数を答えます。
	 * @return 副表の数
	 */
	public int getFukuhyoSize() {
		// Counts every row whose m_systemCD is 50 or more, not only heading rows.
		int size = 0;
		for (int i = 0; i < size(); i++) {
			CShisanhyoItem item = get(i);
			if (item.m_systemCD >= 50) {
				size++;
			}
		}
		return size;
	}
	/**
	 * 指定した項目が属する系統の先頭項目を取得します。
	 * @param targetItem
	 * @return 指定した項目が属する系統の先頭項目
	 */
	public CShisanhyoItem getMySystemHeadItem(CShisanhyoItem targetItem) {
		// The scan includes targetItem itself, so a heading returns itself. If targetItem is not
		// in the array, indexOf gives -1, the loop never runs and null is returned.
		int index = indexOf(targetItem);
		for (int i = index; i >= 0; i--) {
			CShisanhyoItem item = get(i);
			if (item.m_systemCD > 0) return item;
		}
		return null;
	}
	
	//
	// ritsuBase
	//
	public void setRitsuBase(int itemSystemCD, CShisanhyoItem ritsuBaseItem) {
		// Sets the base on the heading, the total and every row between them. Passing null clears
		// the base for the whole section.
		CShisanhyoItem item = null;
		item = getHeadRec(itemSystemCD);
		item.m_ritsuBase = ritsuBaseItem;
		item = getGokeiRec(itemSystemCD);
		item.m_ritsuBase = ritsuBaseItem;
		Vector vec = getSubVec(itemSystemCD);
		int size = vec.size();
		for (int i = 0; i < size; i++) {
			item = (CShisanhyoItem)vec.get(i);
			item.m_ritsuBase = ritsuBaseItem;
		}
	}
	/**
	 * 指定した系統の率の計算基準となる項目を返します。
	 * @param itemSystemCD
	 * @return 指定した系統の率の計算基準となる項目
	 */
	public CShisanhyoItem getRitsuBase(int itemSystemCD) {
		// Codes 13 and 14 take section 12's total. Code 20 takes the first row with the
		// sales-amount attribute, or null. Codes of 50 or more take their own total. Every other
		// code, including 12 itself, gets null.
		switch (itemSystemCD) {
		case 11://累損、
			/* 基準:合計(累損) */
			return getGokeiRec(11);
		case 13://繰延、繰延税金負債
		case 14://繰延、特別法上の引当金
			/* 基準:合計(繰延税金資産) */
			return getGokeiRec(12);
		case 20:
			return getByKihonZokuseiCD(CKihonZokuseiItems.getUriageDakaCD());
		default:
			break;
		}
		/* 基準がない場合nullを返します。 */
		if (itemSystemCD >= 50) return getGokeiRec(itemSystemCD);
		return null;
	}
	/**
	 * 削除された項目を参照している項目の参照を外します。
	 * @param deletedItem
	 */
	public void inHisanshoItemDeleted(CShisanhyoItem deletedItem) {
		// Only m_refTo is cleared; m_ritsuBase links to deletedItem are left as they are. Matching
		// uses deletedItem.equals, so deletedItem must not be null.
		for (int i = 0; i < m_items.length; i++) {
			if (deletedItem.equals(m_items[i].m_refTo)) {
				m_items[i].m_refTo = null;
			}
		}
	}

	/**
	 * Searches from the section heading through its total, both included, and returns the array
	 * index or -1.
	 */
	private int contain(int systemCD, CShisanhyoItem item) {
		int stt = indexOf(systemCD);
		int end = getGokeiIndex(stt);
		for (int i = stt; i <= end; i++) {
			if (get(i).equals(item)) {
				return i;
			}
		}
		
		return -1;
	}
	/**
	 * 指定の項目を検索します。
	 * @param item 検索項目
	 * @return 指定された項目のインデックス
	 */
	private int indexOf(CShisanhyoItem item) {
		// Compares with equals and returns the first match, or -1.
		for (int i = 0; i < size(); i++) {
			if (m_items[i].equals(item)) return i;
		}
		return -1;
	}
	/**
	 * 指定の系統IDの項目を検索します。
	 * @param systemCD 系統ID
	 * @return 指定された項目のインデックス
	 */
	private int indexOf(int systemCD) {
		// Returns the first row carrying that code; with duplicate codes, later rows are never
		// found.
		for (int i = 0; i < size(); i++) {
			if (m_items[i].m_systemCD == systemCD) return i;
		}
		return -1;
	}
	
	/**
	 * 合計インデックスを取得します。
	 * @param i
	 * @return 合計インデックス
	 */
	private int getGokeiIndex(int i) {
		// Returns -1 unless index i is a heading (ITEMTYPE_HEAD) that has a same-level total after it.
		if (i > -1) {
			CShisanhyoItem item = m_items[i];
			if (item.m_itemType != CShisanhyoItem.ITEMTYPE_HEAD) return -1;
			// Nested totals on other levels are skipped. For example, a level 1 heading at 3 with
			// a level 2 block spanning 4 to 6 and a level 1 total at 8 returns 8.
			for (int j = i + 1; j < m_items.length; j++) {
				CShisanhyoItem gokeiItem = m_items[j];
				if (gokeiItem.m_level == item.m_level && gokeiItem.m_itemType == CShisanhyoItem.ITEMTYPE_GOKEI) {
					return j;
				}
			}
		}
		return -1;
	}
	/**
	 * 対象系統の明細にぶらさがっている科目を削除します。
	 *
	 */
	private void removeKamokusAtNode() {
		// A heading loses its subject list when the next heading comes before any total (ITEMTYPE_GOKEI)
		// or heading-total (ITEMTYPE_HEADGOKEI). A total or heading-total resets the tracking.
		CShisanhyoItem oldItem = null;
		for (int i = 0, size = size(); i < size; i++) {
			CShisanhyoItem item = get(i);
			switch (item.m_itemType) {
				case CShisanhyoItem.ITEMTYPE_HEAD :
					// oldItem is the last heading seen since the previous total. For HEAD A, HEAD
					// B, GOKEI, only A's list is cleared. The final heading in the array is never
					// cleared, because nothing follows it.
					if (oldItem != null && oldItem.m_kamokuVec.size() > 0) {
						oldItem.m_kamokuVec.clear();
					}
					oldItem = item;
					break;
				case CShisanhyoItem.ITEMTYPE_GOKEI :
				case CShisanhyoItem.ITEMTYPE_HEADGOKEI :
					oldItem = null;
					break;
				default :
					break;
			}
		}
	}
	
	/**
	 * 基本属性コードから資産表項目を取得します。
	 * 最初に見つかった項目を返します。
	 * @param kihonZokuseiCD
	 * @return 資産表項目
	 */
	public CShisanhyoItem getByKihonZokuseiCD(int kihonZokuseiCD) {
		// Returns the first match in array order, or null when none has that attribute code.
		for (int i = 0, size = size(); i < size; i++) {
			CShisanhyoItem item = get(i);
			if (item.m_kihonZokusei == kihonZokuseiCD) {
				return item;
			}
		}
		return null;
	}
	
	/**
	 * 資産表項目から作成した系統IDのリストを作成します。
	 * @return CShisanhyoSystemCDItems 系統IDリスト
	 */
	public CShisanhyoSystemCDItems getShisanhyoSystemCDItems() {
		// Each head must have a total, because getGokeiRec throws otherwise. Entries start with
		// status 0 so setShisanhyoSystemCDItems treats them as existing sections.
		CShisanhyoSystemCDItems systemCDItems = new CShisanhyoSystemCDItems();
		Vector vec = getSystemItemHeads();
		for (int i = 0, size = vec.size(); i < size; i++) {
			CShisanhyoItem headItem = (CShisanhyoItem) vec.get(i);
			CShisanhyoItem gokeiItem = getGokeiRec(headItem.m_systemCD);
			CShisanhyoSystemCDItem systemCDItem = new CShisanhyoSystemCDItem();
			systemCDItem.m_systemCD = headItem.m_systemCD;
			systemCDItem.m_name = headItem.m_name;
			systemCDItem.m_sym = headItem.m_sym;
			systemCDItem.m_gokeiName = gokeiItem.m_name;
			systemCDItem.m_gokeiSym = gokeiItem.m_sym;
			systemCDItem.m_shoshiki = gokeiItem.m_shoshiki;
			systemCDItem.m_indent = gokeiItem.m_indent;
			systemCDItem.m_code = headItem.m_code;
			// Only a stored byte of exactly 1 maps to true.
			systemCDItem.m_isSeizouGenka = (headItem.m_isSeizougenka == 1) ? true : false;
			systemCDItem.m_status = 0;
			systemCDItem.m_shoshikiRefRec = gokeiItem.m_shoshikiRefRec;
			systemCDItems.add(systemCDItem);
		}
		return systemCDItems;
	}
	/**
	 * 系統IDに変更があった時に反映をさせる。
	 * @param systemCDItems
	 */
	public void setShisanhyoSystemCDItems(CShisanhyoSystemCDItems systemCDItems, CShisanShoshikis.CShoshikiRefArray refArray) {
		/* 新しく追加された項目を保存 */
		Vector newItems = new Vector();
		// Pass one edits existing sections in place and builds new heading and total pairs. Pass
		// two clears references into removed sections. Pass three rebuilds the array.
		for (int i = 0, size = systemCDItems.size(); i < size; i++) {
			CShisanhyoSystemCDItem systemCDItem = systemCDItems.get(i);
			switch (systemCDItem.m_status) {
			case 0 :
				/* 既存の系統の名前・書式などを変更 */
				CShisanhyoItem headItem = getHeadRec(systemCDItem.m_systemCD);
				CShisanhyoItem gokeiItem = getGokeiRec(systemCDItem.m_systemCD);
				headItem.m_name = systemCDItem.m_name;
				headItem.m_sym = systemCDItem.m_sym;
				gokeiItem.m_name = systemCDItem.m_gokeiName;
				gokeiItem.m_sym = systemCDItem.m_gokeiSym;
				gokeiItem.m_shoshiki = systemCDItem.m_shoshiki;
				gokeiItem.m_indent = systemCDItem.m_indent;
				gokeiItem.m_shoshikiRefRec = systemCDItem.m_shoshikiRefRec;
				headItem.m_code = systemCDItem.m_code;
				gokeiItem.m_code = systemCDItem.m_code;
				headItem.m_isSeizougenka = (byte) (systemCDItem.m_isSeizouGenka ? 0x01 : 0x00);
				break;
			case 1 :
				{
					// The new heading's format record is chosen from its own item type, while the
					// total below takes the record kept on the list entry.
					headItem = new CShisanhyoItem(0, systemCDItem.m_name, systemCDItem.m_sym, systemCDItem.m_systemCD, '見', 1, '【', 1, '表', ' ', ' ', '借', ' ', 0, 0, null);
					headItem.m_code = systemCDItem.m_code;
					headItem.m_isSeizougenka = (byte) (systemCDItem.m_isSeizouGenka ? 0x01 : 0x00);
					headItem.m_shoshikiRefRec = refArray.getDefaultBunruiShoshikiRec(headItem.m_itemType);
					// The total gets code 0, so it is never taken for a section head by indexOf or
					// getSystemItemHeads.
					gokeiItem = new CShisanhyoItem(0, systemCDItem.m_gokeiName, systemCDItem.m_gokeiSym, 0, '合', 1, '【', 1, ' ', ' ', ' ', '借', ' ', 0, 0, null);
					gokeiItem.m_shoshiki = systemCDItem.m_shoshiki;
					gokeiItem.m_indent = systemCDItem.m_indent;
					gokeiItem.m_code = systemCDItem.m_code;
					gokeiItem.m_shoshikiRefRec = systemCDItem.m_shoshikiRefRec;
					// A new section's heading and total both use the new total as their rate base,
					// which matches what getRitsuBase gives for codes of 50 or more.
					headItem.m_ritsuBase = gokeiItem;
					gokeiItem.m_ritsuBase = gokeiItem;
					newItems.add(headItem);
					newItems.add(gokeiItem);
				}
				break;
			default :
				break;
			}
		}
		/* 削除された系統の項目への参照を外す */
		Vector removedVec = systemCDItems.getRemovedVec();
		for (int i = 0, size = removedVec.size(); i < size; i++) {
			CShisanhyoSystemCDItem systemCDItem = (CShisanhyoSystemCDItem)removedVec.get(i);
			int start = indexOf(systemCDItem.m_systemCD);
			int end = getGokeiIndex(start);
			// Each row from heading to total of a removed section has every m_refTo pointing to it
			// cleared. The rows themselves disappear because the rebuild below copies only
			// sections still listed.
			for (int j = start; j <= end; j++) {
				CShisanhyoItem item = m_items[j];
				inHisanshoItemDeleted(item);
			}
		}
		/* 新しく配列を作成する */
		Vector items = new Vector();
		// Rows 0 through section 20's total are kept as they are. Entries below 50 are skipped
		// later, because their rows already lie in this block. Rows after it survive only inside a
		// listed section numbered 50 or more, and those sections follow the list's order.
		int subEnd = getGokeiIndex(indexOf(20));
		for (int i = 0; i <= subEnd; i++) {
			CShisanhyoItem item = m_items[i];
			items.add(item);
		}
		for (int i = 0, size = systemCDItems.size(); i < size; i++) {
			CShisanhyoSystemCDItem systemCDItem = systemCDItems.get(i);
			if (systemCDItem.m_systemCD < 50) continue;
			switch (systemCDItem.m_status) {
				case 0 :
					int start = indexOf(systemCDItem.m_systemCD);
					int end = getGokeiIndex(start);
					for (int j = start; j <= end; j++) {
						CShisanhyoItem item = m_items[j];
						items.add(item);
					}
					break;
				case 1 :
					// Pass one added each new heading immediately followed by its total, so the
					// total sits at headIndex + 1.
					int headIndex = getNewItemsIndex(newItems, systemCDItem.m_systemCD);
					items.add(newItems.get(headIndex));
					items.add(newItems.get(headIndex + 1));
					break;
				default :
					break;
			}
		}
		m_items = (CShisanhyoItem[])items.toArray(new CShisanhyoItem[0]);
		// Old bounds are stale after the rebuild; setSubArray now does nothing until getSubArray
		// runs again.
		m_stt = -1;
		m_end = -1;
	}
	/**
	 * Finds a new heading by code; totals here carry code 0, so only headings can match.
	 */
	private int getNewItemsIndex(Vector newItems, int systemCD) {
		int size = newItems.size();
		for (int i = 0; i < size; i++) {
			CShisanhyoItem item = (CShisanhyoItem)newItems.get(i);
			if (item.m_systemCD == systemCD) return i;
		}
		return -1;
	}
	
	//
	// inner class
	//
	//
	// 汎用資産表用CShisanhyoItemMstSubArray
	//
	static public class CShisanhyoItemMstSubArray {
		//
		// Members
		//
		/** 該当系統の先頭項目からの階層 */
		public int m_offset;
		/**
		 * Every public method delegates to m_current, which the constructor points at m_main.
		 */
		CShisanhyoItemMstSubArrayImpl m_current;
		CShisanhyoItemMstSubArrayImpl m_main;
		CShisanhyoItemMstSubArrayImpl m_cloned;
		
		//
		// 内部用汎用資産表用CShisanhyoItemMstSubArrayクラス
		//
		private class CShisanhyoItemMstSubArrayImpl extends Vector {
			private static final long serialVersionUID = 1L;
			
			//
			// Methods
			//
			/**
			 * インデックスの項目を得る
			 */
			public CShisanhyoItem getItem(int index) {
				return (CShisanhyoItem) get(index);
			}
			/**
			 * 指定のインデックスの項目を削除します。
			 * 項目が先頭または合計の場合、対応する項目も削除し、removedItemBuf[0]に格納します。
			 * 対応する項目が指定項目より前にあった場合、指定項目のインデックスが
			 * ずれるため、-1を答えます。それ以外は0を答えます。
			 * 
			 * @param index 項目を削除するインデックス
			 * @return インデックスのずれ
			 */
			public int removeItem(int index, CShisanhyoItem[] removedItemBuf) {
				// For a heading at 2 paired with a total at 6, the pair is removed from 6 first,
				// so index 2 is still valid, and 0 is returned. For that total at 6, index 6 is
				// removed first and then 2, and -1 is returned because rows after 6 shift by two.
				int offset = disconnectLink(index);
				if (offset > -1) {
					if (offset > index) {
						removedItemBuf[0] = (CShisanhyoItem) remove(offset);
						remove(index);
						return 0;
					}
					remove(index);
					removedItemBuf[0] = (CShisanhyoItem) remove(offset);
					return -1;
				}
				remove(index);
				return 0;
			}
			/**
			 * 資産表代替表示用のインデントレベルを得ます。
			 */
			public int getDispLevel(int index) {
				// A row on level 0 takes its level from the nearest row above with a level: one
				// deeper under a heading or heading-total, the same under a total. Other types are
				// skipped. With no such row it becomes m_offset + 1, so under a level 2 heading it
				// gets 3.
				CShisanhyoItem item = (CShisanhyoItem) get(index);
				
				if (item.m_level > 0) return item.m_level;
				
				//
				// 0の場合…
				//
				for (int i = index - 1; i >= 0; i--) {
					CShisanhyoItem sub_item = (CShisanhyoItem) get(i);
					if (sub_item.m_level > 0) {
						switch (sub_item.m_itemType) {
							case CShisanhyoItem.ITEMTYPE_HEAD :
							case CShisanhyoItem.ITEMTYPE_HEADGOKEI :
								/* 
								 * 上行が0ではない、他系統見出しの場合です。
								 * 上のレベルに+1を加算します。
								 */
								return sub_item.m_level + 1;
							case CShisanhyoItem.ITEMTYPE_GOKEI :
								/* 
								 * 上行が0ではない、合計行の場合です。
								 * 上のレベルをそのまま使います。
								 */
								return sub_item.m_level;
							default :
						}
					}
				}
				return m_offset + 1;
			}
			public int yokouSize() {
				// Returns the index of the first END row, or the full size when there is none.
				int size = size();
				if (size == 0) return 0;
				int i = 0;
				for (; i < size; i++) {
					CShisanhyoItem item = (CShisanhyoItem) get(i);
					if ("END".equals(item.m_info)) {
						return i;
					}
				}
				return i;
			}
			/**
			 * 指定の項目を検索します。
			 * @param item 検索項目
			 * @return 指定された項目のインデックス
			 */
			public int indexOf(CShisanhyoItem item) {
				return indexOf((Object)item);
			}
			/**
			 * Returns the index of the paired row that must also be removed, or -1 when there is
			 * none.
			 */
			private int disconnectLink(int index) {
				CShisanhyoItem item = (CShisanhyoItem) get(index);
				switch (item.m_itemType) {
					case CShisanhyoItem.ITEMTYPE_HEAD :
						/* 見出し */
						return updateInRemoveHead(index);
					case CShisanhyoItem.ITEMTYPE_GOKEI :
						/* 合計 */
						return updateInRemoveGokei(index);
					case CShisanhyoItem.ITEMTYPE_HEADGOKEI :
						/* 見出し兼合計 */
						return updateInRemoveHeadGokei(index);
					default :
				}
				return -1;
			}
			private int updateInRemoveHead(int index) {
				// A level 0 heading is left alone. Otherwise, scanning down, rows on other nonzero
				// levels lose one level until a same-level total (its index is returned) or
				// heading-total (turned into a heading, -1 is returned). Same-level rows of other
				// types are passed over unchanged.
				CShisanhyoItem headItem = (CShisanhyoItem) get(index);
				byte newLevel = headItem.m_level;
				byte level = newLevel;
				if (level > 0) {
					headItem.m_level = 0;
					for (int i = index + 1, size = size(); size > i; i++) {
						CShisanhyoItem downItem = (CShisanhyoItem) get(i);
						if (level == downItem.m_level) {
							if (downItem.m_itemType == CShisanhyoItem.ITEMTYPE_GOKEI) {
								return i;
							} else if (downItem.m_itemType == CShisanhyoItem.ITEMTYPE_HEADGOKEI) {
								downItem.m_itemType = CShisanhyoItem.ITEMTYPE_HEAD;
								return -1;
							}
						} else {
							if (downItem.m_level > 0) downItem.m_level--;
						}
					}
					
				}
				return -1;
			}
			private int updateInRemoveGokei(int index) {
				// Mirrors updateInRemoveHead, scanning up. A same-level heading is returned as the
				// pair, and a same-level heading-total becomes a total.
				CShisanhyoItem gokeiItem = (CShisanhyoItem) get(index);
				byte newLevel = gokeiItem.m_level;
				byte level = newLevel;
				if (level > 0) {
					gokeiItem.m_level = 0;
					for (int i = index - 1; 0 <= i; i--) {
						CShisanhyoItem upItem = (CShisanhyoItem) get(i);
						if (level == upItem.m_level) {
							if (upItem.m_itemType == CShisanhyoItem.ITEMTYPE_HEAD) {
								return i;
							} else if (upItem.m_itemType == CShisanhyoItem.ITEMTYPE_HEADGOKEI) {
								upItem.m_itemType = CShisanhyoItem.ITEMTYPE_GOKEI;
								return -1;
							}
						} else {
							if (upItem.m_level > 0) upItem.m_level--;
						}
					}
					
				}
				return -1;
			}
			private int updateInRemoveHeadGokei(int index) {
				// A heading-total has no partner row, so it only drops to level 0.
				CShisanhyoItem headGokeiItem = (CShisanhyoItem) get(index);
				byte newLevel = headGokeiItem.m_level;
				byte level = newLevel;
				headGokeiItem.m_level = 0;
				
				return -1;
			}
			
			/**
			 * The range includes both ends, and rows on level 0 stay on 0.
			 */
			public void upLevel(int from, int to) {
				for (int i = from; i <= to; i++) {
					CShisanhyoItem item = (CShisanhyoItem) get(i);
					if (item.m_level > 0) item.m_level++;
				}
			}
			public void downLevel(int from, int to) {
				for (int i = from; i <= to; i++) {
					CShisanhyoItem item = (CShisanhyoItem) get(i);
					if (item.m_level > 0) item.m_level--;
				}
			}
			private void replace(int index1, int index2) {
				Object temp = get(index2);
				set(index2, get(index1));
				set(index1, temp);
			}
			/**
			 * For index 5 and count 2, swaps (4,5) and then (3,4), so the row ends at 3 and old
			 * rows 3 and 4 move to 4 and 5. Returns false with no change when the row is first or
			 * would pass index 0.
			 */
			public boolean idouUe(int index, int count) {
				if (index <= 0) return false;// firstItem
				if (index - count < 0) return false;
				for (int i = index; i > index - count; i--) {
					replace(i - 1, i);
				}
				return true;
			}
			/**
			 * Mirror of idouUe: returns false with no change when the row is last or would pass
			 * the last index.
			 */
			public boolean idouShita(int index, int count) {
				int size = size();
				if (index >= size - 1) return false;// lastItem
				if (index + count > size - 1) return false;
				for (int i = index; i < index + count; i++) {
					replace(i, i + 1);
				}
				return true;
			}
			/**
			 * Scans forward from start, start included, and returns the first same-level total, or
			 * heading-total when contHeadGokei is set, or -1.
			 */
			public int findGokeiIndex(int start, int targetLevel, boolean contHeadGokei) {
				for (int i = start, size = size(); i < size; i++) {
					CShisanhyoItem item = getItem(i);
					if (contHeadGokei && item.m_itemType == CShisanhyoItem.ITEMTYPE_HEADGOKEI
						&& item.m_level == targetLevel) {
						return i;
					}
					if (item.m_itemType == CShisanhyoItem.ITEMTYPE_GOKEI
						&& item.m_level == targetLevel) {
						return i;
					}
				}
				return -1;
				
			}
			/**
			 * Scans backward from start, start included, for a same-level heading, or
			 * heading-total when contHeadGokei is set.
			 */
			public int findHeadIndex(int start, int targetLevel, boolean contHeadGokei) {
				int size = size();
				for (int i = start; i >= 0; i--) {
					CShisanhyoItem item = getItem(i);
					if (contHeadGokei && item.m_itemType == CShisanhyoItem.ITEMTYPE_HEADGOKEI
						&& item.m_level == targetLevel) {
						return i;
					}
					if (item.m_itemType == CShisanhyoItem.ITEMTYPE_HEAD
						&& item.m_level == targetLevel) {
						return i;
					}
				}
				return -1;
				
			}
			/**
			 * A row is not a leaf when a deeper ITEMTYPE_HEAD appears before its own same-level
			 * total or heading-total. Deeper heading-totals do not count.
			 */
			public boolean isLeaf(int index) {
				CShisanhyoItem item = getItem(index);
				for (int i = index + 1, size = size(); i < size; i++) {
					CShisanhyoItem sub_item = getItem(i);
					if (sub_item.m_itemType == CShisanhyoItem.ITEMTYPE_HEAD
						&& item.m_level < sub_item.m_level) return false;
					if (sub_item.m_itemType == CShisanhyoItem.ITEMTYPE_HEADGOKEI
					|| sub_item.m_itemType == CShisanhyoItem.ITEMTYPE_GOKEI) {
						if (item.m_level == sub_item.m_level) break;
					}
				}
				return true;
			}
			/**
			 * 先頭項目と合計が一緒のタイプであるかをチェックします。
			 * 正しい判定ではありません。再帰呼び出しの場合、あらゆる部分でこのメソッドを呼び出すと
			 * 判定が正しくなくなってしまいます。
			 * 回避策として、このメソッドは外部リンクの制約をチェックするときだけに使用します。
			 */
			public boolean hasHeadGokei(int index) {
				// The search starts at index itself, so a heading-total there matches itself and
				// gives true.
				CShisanhyoItem item = getItem(index);
				int gokeiIndex = findGokeiIndex(index, item.m_level, true);
				CShisanhyoItem gokeiItem = getItem(gokeiIndex);
				if (gokeiItem.m_itemType == CShisanhyoItem.ITEMTYPE_HEADGOKEI) {
					return true;
				}
				return false;
			}
			/**
			 * 外部リンク処理をします。
			 * 上位にリンクします。
			 * @param actionIndex
			 * @param targetIndex
			 */
			public void upperLink(int actionIndex, int targetIndex) {
				// Both rows take the target's display level. When the target is a heading, rows
				// strictly between them are raised one level. For example, target 2 on display
				// level 1 and action 6 set both to 1 and raise rows 3 to 5 if they are above 0.
				disconnectLink(actionIndex);
				CShisanhyoItem actionItem = (CShisanhyoItem) get(actionIndex);
				CShisanhyoItem targetItem = (CShisanhyoItem) get(targetIndex);
				actionItem.m_level = (byte) getDispLevel(targetIndex);
				targetItem.m_level = actionItem.m_level;
				if (targetItem.m_itemType == CShisanhyoItem.ITEMTYPE_HEAD) {
					int start = targetIndex + 1;
					int end = actionIndex - 1;
					upLevel(start, end);
				}
			}
			/**
			 * リンク可能なアイテムのインデックスを得ます。
			 * @param index
			 * @return リンク可能な項目のインデックスを答えます。指定項目がリンク済みの場合、nullを返します。
			 */
			public int[] getPossibleLinkList(int index) {
				// Returns null for a row already on a level above 0. Otherwise it lists every
				// earlier row whose display level is not deeper than this row's, nearest first.
				// The array is sized by index, the largest possible count, then trimmed.
				CShisanhyoItem actionItem = (CShisanhyoItem) get(index);
				if (actionItem.m_level > 0) return null;
				int[] indexs = new int[index];
				int count = 0;
				for (int i = index - 1; i >= 0; i--) {
					CShisanhyoItem item = (CShisanhyoItem) get(i);
					if (getDispLevel(index) == getDispLevel(i)) {
						indexs[count++] = i;
					} else if (getDispLevel(index) > getDispLevel(i)) {
						indexs[count++] = i;
					}
				}
				int[] rvl = new int[count];
				System.arraycopy(indexs, 0, rvl, 0, count);
				return rvl;
			}
			/**
			 * 代替表示用の項目の最大階層を得ます。
			 */
			private int getMaxDispLevel() {
				// Returns 0 for an empty list.
				int max = 0;
				for (int i = 0; i < size(); i++) {
					int level = getDispLevel(i);
					if (max < level) max = level;
				}
				return max;
			}
		}
		
		//
		// Comstructors
		//
		public CShisanhyoItemMstSubArray() {
			m_main = new CShisanhyoItemMstSubArrayImpl();
			m_current = m_main;
		}
		
		//
		// Methods
		//
		public CShisanhyoItem getItem(int index) {
			return m_current.getItem(index);
		}
		public boolean add(Object o) {
			return m_current.add(o);
		}
		public void add(int index, Object o) {
			m_current.add(index, o);
		}
		
		public int removeItem(int index, CShisanhyoItem[] removedItem) {
			return m_current.removeItem(index, removedItem);
		}
		public int getDispLevel(int index) {
			return m_current.getDispLevel(index);
		}
		public int yokouSize() {
			return m_current.yokouSize();
		}
		public int size() {
			return m_current.size();
		}
		public int indexOf(CShisanhyoItem item) {
			return m_current.indexOf(item);
		}
		public boolean idouUe(int index, int count) {
			return m_current.idouUe(index, count);
		}
		public boolean idouShita(int index, int count) {
			return m_current.idouShita(index, count);
		}
		public void upLevel(int from, int to) {
			m_current.upLevel(from, to);
		}
		public void downLevel(int from, int to) {
			m_current.downLevel(from, to);
		}
		public int findHeadIndex(int start, int targetLevel, boolean contHeadGokei) {
			return m_current.findHeadIndex(start, targetLevel, contHeadGokei);
		}
		public int findGokeiIndex(int start, int targetLevel, boolean contHeadGokei) {
			return m_current.findGokeiIndex(start, targetLevel, contHeadGokei);
		}
		public void clear() {
			m_current.clear();
		}
		
		public boolean isLeaf(int index) {
			return m_current.isLeaf(index);
		}
		
		public boolean hasHeadGokei(int index) {
			return m_current.hasHeadGokei(index);
		}
		
	}
	
	//
	// 汎用資産表用CShisanhyoSystemCDItemクラス
	//
	static public class CShisanhyoSystemCDItem {
		//
		// Members
		//
		/** 系統ID */
		public int m_systemCD;
		/** 見出し名称 */
		public String m_name;
		/** 見出し記号 */
		public String m_sym;
		/** 合計名称 */
		public String m_gokeiName;
		/** 合計記号 */
		public String m_gokeiSym;
		/** 合計書式 */
		public byte m_shoshiki;
		/** 合計インデント */
		public byte m_indent;
		/** 科目コード */
		public String m_code;
		/** 製造原価か */
		public boolean m_isSeizouGenka;
		
		/** 編集状態(0:既存, 1:追加) */
		public byte m_status;
		
		/** 書式 */
		public transient CShisanShoshikis.CShoshikiRefRec m_shoshikiRefRec;
	}
	
	//
	// 汎用資産表用CShisanhyoSystemCDItemsクラス
	//
	static public class CShisanhyoSystemCDItems {
		//
		// Members
		//
		Vector m_items = new Vector();
		
		/**
		 * Holds only removed entries that had status 0, meaning existing sections.
		 * setShisanhyoSystemCDItems reads it to clear references into their rows.
		 */
		private Vector m_removed = new Vector();
		
		public void add(CShisanhyoSystemCDItem item) {
			m_items.add(item);
		}
		
		public int size() {
			return m_items.size();
		}
		
		public CShisanhyoSystemCDItem get(int index) {
			return (CShisanhyoSystemCDItem) m_items.get(index);
		}
		
		public Vector getRemovedVec() {
			return m_removed;
		}
		
		/**
		 * 指定したインデックスのアイテムを削除します。
		 * @param index
		 */
		public void remove(int index) {
			// Removing a status 1 entry drops it for good, because its rows were never in the main
			// array.
			CShisanhyoSystemCDItem removedItem = (CShisanhyoSystemCDItem) m_items.remove(index);
			
			/* 既存の項目の場合保存しておく必要があります。 */
			if (removedItem.m_status == 0) {
				m_removed.add(removedItem);
			}
		}
		
		/**
		 * Returns the live vector, so removals made through it skip the m_removed bookkeeping in
		 * remove.
		 */
		public Vector getVector() {
			return m_items;
		}
		
		/**
		 * 新しいアイテムを作成します。
		 * 
		 */
		public void createNewItem(CShisanShoshikis.CShoshikiRefArray refArray) {
			// New items start with indent INDENT_3, format 2 and status 1, meaning added.
			CShisanhyoSystemCDItem item = new CShisanhyoSystemCDItem();
			// The code is one above the largest entry code of 50 or more, so it is at least 51;
			// for example, entries 50 and 53 give 54. Removed entries no longer count, so a freed
			// code can be reused.
			item.m_systemCD = newSystemCD();
			
			item.m_indent = (byte) CShisanhyoItem.INDENT_3;
			item.m_shoshiki = (byte) 2;
			item.m_status = 1;
			item.m_shoshikiRefRec = refArray.getDefaultBunruiShoshikiRec(2);
			m_items.add(item);
		}
		
		/**
		 * 指定した系統IDの項目が削除済みかを答えます。
		 * @param systemCD
		 * @return boolean
		 */
		public boolean isDeletedItem(int systemCD) {
			// Checks only m_removed, so a removed entry that had status 1 is never reported as
			// deleted.
			for (int i = 0, size = m_removed.size(); i < size; i++) {
				CShisanhyoSystemCDItem deletedItem = (CShisanhyoSystemCDItem) m_removed.get(i);
				if (deletedItem.m_systemCD == systemCD) return true;
			}
			return false;
		}
		
		private int newSystemCD() {
			int max_id = 50;
			for (int i = 0, size = m_items.size(); i < size; i++) {
				CShisanhyoSystemCDItem item = (CShisanhyoSystemCDItem) m_items.get(i);
				if (item.m_systemCD >= 50) {
					max_id = Math.max(max_id, item.m_systemCD);
				}
			}
			return ++max_id;
		}
	}
	
}
