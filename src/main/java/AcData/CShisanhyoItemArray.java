/*
 * Holds the trial-balance rows in display order and answers lookups over them. A header row is
 * found by its system code, and its total row by scanning forward for the next total at the same
 * level. The rows between the two are filtered for display. The constructor stamps each row's
 * balance-sheet flag first, and getSubArrayX changes rows in place: it uses m_info as a scratch
 * mark, clears it again and prunes child lists. The Fukuhyo methods address codes as 50 plus an
 * index.
 */
package AcData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Vector;

public class CShisanhyoItemArray implements Serializable {

	private static final long serialVersionUID = 1L;

	//コンストラクター
	public CShisanhyoItemArray(final CShisanhyoItem[] array) {
		// The caller's array is kept by reference, not copied, and the loop below rewrites the
		// m_isBS of its elements.
		m_items = array;

		/**
		 *  下位の詳細項目はその上位のヘッダーにより貸借区分が決まる
		 */
		boolean pre_isBS = true;
		// Example: codes a, 0, 0, b, 0 with isBS(a) true and isBS(b) false give flags true, true,
		// true, false, false. Leading rows with code 0 get true because pre_isBS starts true.
		for (int i = 0; i < m_items.length; i++) {
			final CShisanhyoItem item = m_items[i];
			if (item.m_systemCD != 0) {
				pre_isBS = CShisanhyoItem.isBS(item.m_systemCD);
			}
			item.m_isBS = pre_isBS;
		}
	}

	//項目数を返す
	public int size() {
		return  m_items.length;
	}

	//指定位置の項目を返す
	public CShisanhyoItem get(final int index) {
		return m_items[index];
	}

	//システム項目のヘッダーだけの配列を返す（長さは取得したものだけ、システムコードでソートされた順番）

	public Vector getSystemItemHeads() {
		// Only positive codes are gathered, although the constructor treats any nonzero code as a
		// header code.
		final Vector result = new Vector();

		final int n = size();
		for (int i = 0; i < n; i++) {
			final CShisanhyoItem item = get(i);
			if (item.m_systemCD > 0) {
				result.add(item);
			}
		}

		// The Vector is copied out so Arrays.sort can order it by ascending code, then refilled in
		// that order.
		CShisanhyoItem[] array = (CShisanhyoItem[])result.toArray(new CShisanhyoItem[]{});
		Arrays.sort(array, new CComparatorBySystemCD());
		result.clear();
		for (int i = 0; i < array.length; i++) {
			result.add(array[i]);
		}
		return result;
	}

	//下位のサブ項目のうち値のあるものの表示した配列を返す
	public ArrayList<CShisanhyoItem> getSubArray(
		final int systemCD,
		final IHasValue func,
		final boolean sumhyoji) {

		// A missing code or a non-header row makes getGokeiIndex return -1, so the range 0..-1 is
		// empty and an empty list comes back. The header and total rows themselves lie outside the
		// range.
		final int startIndex = indexOf(systemCD);
		final int endIndex = getGokeiIndex(startIndex);

		return getSubArrayX(startIndex + 1, endIndex, func, sumhyoji);
	}

	/**
	 * Makes two passes over [startIndex, endIndex). The first marks rows to show in m_info and
	 * counts shown rows per nesting level. The second collects the marked rows in order and clears
	 * the marks.
	 */
	private ArrayList<CShisanhyoItem> getSubArrayX(
		final int startIndex,
		final int endIndex,
		final IHasValue func,
		final boolean sumhyoji) {

		/**
		 * 親ヘッダーに下位項目が1件でもあればそのヘッダーを含めて取扱う
		 * 親へッダーは下位の上記により設定される。そのため、その後のループで同じレベルのヘッダーを見つけたら
		 * 一つ上の階層の項目を再度チェックする必要がある。
		 * （同じレベルの項目はそれまでの階層は同じ。forループの順番から最後の自分より下位に自分と同じ階層の
		 * 項目は稀にあるからだ。）
		 * 間に他の階層の項目を見つける場合の原因は項目設定のマスターの設計ミスによる。
		 */

		int currentLevel = 0;
		// Both arrays are indexed by nesting level, a header's m_level plus one, so a level of 20
		// or more overflows them. children[L] counts the rows shown under the header open at level
		// L, and headItems[L] is that header.
		final int[] children = new int[20];						//子要素のカウント
		final CShisanhyoItem[] headItems = new CShisanhyoItem[20];		//ヘッダーの参照
		for (int i = startIndex; i < endIndex; i++) {
			final CShisanhyoItem item = m_items[i];
			// The mark is cleared first. A header's own mark is only set later, when its closing
			// subtotal is reached.
			item.m_info = null;

			// アイテムの表示を決定

			int hyoji = item.m_hyoji;
			// A flag of 2 always shows the row, 1 shows it only when the row has a value, and 0
			// never shows it; sumhyoji lifts 0 to 1.
			if (   hyoji == 0
				&& sumhyoji) {
				hyoji = 1;
			}

			switch (item.m_itemType) {
			case CShisanhyoItem.ITEMTYPE_KAMOKU:
			case CShisanhyoItem.ITEMTYPE_SANSHO:				//２万・３万は科目
			case CShisanhyoItem.ITEMTYPE_SANSHOKEINASHI:				//４万は補助科目
				if (   hyoji == 2
					|| (   hyoji == 1
						&& func.itemHasValue(item))) {
					item.m_info = "表示";
					// A shown leaf counts toward the header open at this level, which later lets
					// that header be shown.
					children[currentLevel]++;
				}
				//子アイテム内の表示も判定
				if (item.m_ChildItems != null) {
					// Children rejected by the callback are removed from the row's own list, so
					// the pruning outlasts this call.
					Iterator it = item.m_ChildItems.iterator();
					while (it.hasNext()) {
						CShisanhyoItem.CHojoItem child = (CShisanhyoItem.CHojoItem)it.next();
						if (!func.itemHasValue4child(child)) {
							//表示が必要ない場合は無視する
							it.remove();
						}
					}
				}
				break;
			case 1:
				// Opening a header resets its level's counter. A header flagged 2 or more is shown
				// at once and counted for its parent.
				currentLevel = item.m_level + 1;
				children[currentLevel] = 0;
				if (hyoji >= 2) {
					item.m_info = "表示";
					children[currentLevel - 1]++;
				}

				headItems[currentLevel] = item;
				break;
			case 2:
				/**
				 * 現在のアイテムは小計であるので
				 * アイテムのレベルがイコールであることを確認する（異なる場合はスタックを出力）
				 */
				if (currentLevel != item.m_level + 1) {
					// A level mismatch only prints a stack trace, and processing goes on.
					Thread.dumpStack();
				}
				// Example: with flag 1 and two shown leaves, children[L] is 2, so the subtotal is
				// shown even when itemHasValue is false for it.
				if (   hyoji == 2
					|| (   hyoji == 1
						&& (children[currentLevel] > 0 || func.itemHasValue(item)))) {
					item.m_info = "表示";
					children[currentLevel - 1]++;
				}
				// The header is judged by its own flag but by the subtotal's value. Each shown row
				// adds one to the parent's counter, so a shown group makes its enclosing group
				// eligible too.
				hyoji = headItems[currentLevel].m_hyoji;
				if (   hyoji == 0
					&& sumhyoji) {
					hyoji = 1;
				}

				if (   hyoji == 2
					|| (   hyoji == 1
						&& (children[currentLevel] > 0 || func.itemHasValue(item)))) {
					headItems[currentLevel].m_info = "表示";
					children[currentLevel - 1]++;
				}
				// Closes this level and returns to the parent.
				currentLevel = item.m_level;
				break;

			case 3:
				/**
				 * アイテムのレベルがイコールであることを確認する（異なる場合はスタックを出力）
				 */
				if (currentLevel != item.m_level + 1) {
					Thread.dumpStack();
				}

				// This is the same decision as for type 2, but currentLevel is not changed, so
				// later rows still count toward this header.
				if (   hyoji == 2
					|| (   hyoji == 1
						&& (children[currentLevel] > 0 || func.itemHasValue(item)))) {
					item.m_info = "表示";
					children[currentLevel - 1]++;
				}
				hyoji = headItems[currentLevel].m_hyoji;
				if (   hyoji == 0
					&& sumhyoji) {
					hyoji = 1;
				}

				if (   hyoji == 2
					|| (   hyoji == 1
						&& (children[currentLevel] > 0 || func.itemHasValue(item)))) {
					headItems[currentLevel].m_info = "表示";
					children[currentLevel - 1]++;
				}
				break;
			default:
				break;
			}
		}

		final ArrayList<CShisanhyoItem> result = new ArrayList<CShisanhyoItem>();

		// Output keeps the array order, not the order in which rows were marked.
		for (int i = startIndex; i < endIndex; i++) {
			final CShisanhyoItem item = m_items[i];
			if (item.m_info != null) {
				result.add(item);
				item.m_info = null;				//すぐ消す
			}
		}

		return result;
	}

	//下位のサブ項目のうち値のあるものの表示した配列を返す
	public ArrayList<CShisanhyoItem> getFukuhyoSubArray(
		final int index,
		final IHasValue func,
		final boolean sumhyoji) {
		// Example: index 3 addresses system code 53.
		return getSubArray(50 + index, func, sumhyoji);
	}

	//指定したシステムコードのヘッダーを返す
	public CShisanhyoItem getHeadRec(final int systemCD) {
		// A missing code gives -1 and the array access throws. The header's balance-sheet flag is
		// reset from the code.
		final int index = indexOf(systemCD);
		m_items[index].m_isBS = CShisanhyoItem.isBS(systemCD);
		return m_items[index];
	}

	//指定したシステムコードのヘッダーを返す
	public CShisanhyoItem getFukuhyoHeadRec(final int index) {
		return getHeadRec(50 + index);
	}

	//指定したシステムコードの合計行を返す
	public CShisanhyoItem getGokeiRec(final int systemCD) {
		// The total row gets the flag of the header's code rather than keeping its own.
		final int index = getGokeiIndex(indexOf(systemCD));
		m_items[index].m_isBS = CShisanhyoItem.isBS(systemCD);
		return m_items[index];
	}

	//指定したシステムコードの合計行を返す
	public CShisanhyoItem getFukuhyoGokeiRec(final int index) {
		return getGokeiRec(50 + index);
	}

	public int getFukuhyoSize() {
		int result = 0;
		for (int i = 0, n = size(); i < n; i++) {
			if (get(i).m_systemCD >= 50) {
				result++;
			}
		}
		return result;
	}

	/**
	 * 金額２次配列に値がないかチェック
	 * @param array
	 * @param seikeikoujyo: -1:すべての行を対象とする
	 * @return　true: ０
	 */
	private boolean allZero(
			final double[][] array,
			final int seikeikoujyo) {

		// seikeikoujyo selects one row of the first dimension, and -1 checks every row. A null
		// array counts as all zero.
		if (array == null) {
			return true;
		}
		if (seikeikoujyo == -1) {
			for (int i = 0; i < array.length; i++) {
				if (!allZero(array[i])) {
					return false;
				}
			}
		}
		else {
			if (!allZero(array[seikeikoujyo])) {
				return false;
			}
		}
		return true;
	}

	private boolean allZero(final double[] array) {

		if (array == null) {
			return true;
		}
		for (int j = 0; j < array.length; j++) {
			if (array[j] != 0) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 製造原価の項目のうち、指定した列の金額が０でない科目を探す
	 * @param seikeikoujyo その項の位置
	 * @return 金額のある科目、なければnull
	 */
	public CKamokuRec checkSeizoGenkaZandaka(final int seikeikoujyo) {

	final int n =  size();
	for (int i = 0; i < n ; i++) {

		CShisanhyoItem head = get(i);
		// A group is skipped when its total row is zero in the given entry. The always-true callback shows every
		// row flagged 1 or 2, and rows flagged 0 stay out because sumhyoji is false. The first
		// plain row with a nonzero amount in the given entry is returned.
		if (   head.m_systemCD >= 50
			&& head.m_isSeizougenka != 0) {

			/**
			 * 集計が０の場合は対象外とする
			 */
			final int gokeiCD = head.m_systemCD;
			// The group's total row is tested first, and the group is listed only when that row is
			// nonzero.
			if (!allZero(getGokeiRec(gokeiCD).m_kingaku, seikeikoujyo)) {
				ArrayList<CShisanhyoItem> array = getSubArray(gokeiCD, new IHasValue() {

					@Override
					public boolean itemHasValue(CShisanhyoItem item) {
						return true;
					}

					@Override
					public boolean itemHasValue4child(IShisanhyoItem cmc) {
						return true;
					}

				}, false);

				// Only plain account rows can match. If none does, the assert fires only when
				// assertions are enabled; otherwise the search moves on to the next group.
				for (int k = 0, m = array.size(); k < m; k++) {
					CShisanhyoItem item = array.get(k);

					if (   item.m_itemType == CShisanhyoItem.ITEMTYPE_KAMOKU
						&& !allZero(item.m_kingaku, seikeikoujyo)) {
						return item.m_kamokuRec;
					}
				}
				//ここにはこない、最低１個はある
				assert false : "集計エラー";
			}
		}
	}
	return null;
}

//システムコードから配列項目番号を得る
private int indexOf(final int systemCD) {
	// Returns the first row holding the code, or -1.
	for (int i = 0, n = size(); i < n; i++) {
		if (m_items[i].m_systemCD == systemCD) {
			return i;
		}
	}
	return -1;
}

//小計のインデックス
private int getGokeiIndex(final int headerIndex) {
	// Returns the first total row after the header at the header's own level, skipping deeper rows
	// and same-level non-total rows. It returns -1 for index -1, a non-header row, or reaching the
	// end.
	if (headerIndex > -1) {
		final CShisanhyoItem assethead = m_items[headerIndex];
		if (assethead.m_itemType != CShisanhyoItem.ITEMTYPE_HEAD) {
			return -1;
		}
		//下位項目をサーチ（同じレベルの合計が下位に含まれるので）
		for (int gokeiindex = headerIndex; ; ) {
			gokeiindex++;
			if (gokeiindex >= m_items.length) {
				return -1;
			}
			final CShisanhyoItem gokeiitem = m_items[gokeiindex];
			if (gokeiitem.m_level != assethead.m_level) {
				continue;
			}
			if (gokeiitem.m_itemType == CShisanhyoItem.ITEMTYPE_GOKEI) {
				return gokeiindex;
			}
		}
	}
	return -1;
}

//下位項目の表示有無を判定する
/**
 * 与えられたサブ項目が表示なのか非表示なのかを判定する
 */
public interface IHasValue {
	/**
	 * 指定の項目が子要素がない場合に表示する場合はtrue
	 * @param item
	 */
	public boolean itemHasValue(CShisanhyoItem item);

	/**
	 * 指定の項目が子要素ある場合に表示する場合はtrue
	 * @param cmc
	 */
	public boolean itemHasValue4child(IShisanhyoItem cmc);
}

/**
 * Rows include hidden ones; getSubArrayX decides visibility per call.
 */
CShisanhyoItem[] m_items;		//非表示もあるので注意！

private class CComparatorBySystemCD implements Comparator {
	public boolean equals(Object obj) {
		return true;
	}

	public int compare(Object l, Object r) {
		CShisanhyoItem ll = (CShisanhyoItem)l;
		CShisanhyoItem rr = (CShisanhyoItem)r;
		// Orders rows by ascending system code.
		return ll.m_systemCD - rr.m_systemCD;
	}
}

}
