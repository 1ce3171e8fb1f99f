/*
 * Holds a fixed table of six-digit attribute codes in ascending order, where trailing zeros mark
 * how deep an item sits. Each item's group is itself plus the items right after it that share its
 * non-zero prefix. getKamokus collects the valued accounts of a group, and sumKamokus rolls each
 * item's group into its totals. An inner combo model lists either the part before code 500000 or
 * the part from it to the end, with a blank entry first and names indented by level.
 */
package AcData;

import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

public class CBunsekiZokuseiItems
{
	//////////////////////////////////////////////////////////////////////////
	// 基本枠
	public CBunsekiZokuseiItem[] m_items ;
	private CBunsekiZokuseiItems(CBunsekiZokuseiItem[] items) { m_items = items ; }
	
	// 構築
	public CBunsekiZokuseiItems() { this(getZokuseiItems()) ; }
	
	// コードでオブジェクト取得
	public CBunsekiZokuseiItem find(int cd) {
		for (int i = 0 ; i < m_items.length ; i++) {
			CBunsekiZokuseiItem item = m_items[i] ;
			if (item.m_cd == cd) return item ;
		}
		return null ;
	}
	public int indexOf(int cd) {
		for (int i = 0 ; i < m_items.length ; i++) {
			CBunsekiZokuseiItem item = m_items[i] ;
			if (item.m_cd == cd) return i ;
		}
		return -1 ;
	}
	
	// 勘定科目からオブジェクト取得
	public CBunsekiZokuseiItem findKamoku(String kamoku) {
		CBunsekiZokuseiItem item ;
		for (int i = 0 ; i < m_items.length ; i++) {
			if ((item = m_items[i].findKamoku(kamoku)) != null) return item ;
		}
		return null ;
	}
	
	// 属性グループに属する勘定科目リスト
	public CBunsekiZokuseiItem[] getKamokus(int zokuseiCd)
	{
		int st, key, scale ;
		if (zokuseiCd <= 0) {
			st = 0 ; key = 0 ; scale = 1000000 ;
		} else {
			if ((st = indexOf(zokuseiCd)) < 0) {
				return null ;
			}
			CBunsekiZokuseiItem m = m_items[st] ;
			scale = 1 ;
			key = m.m_cd ;
			for (int i = 0 ; i < 6 && (key % (scale * 10)) == 0 ; i++) {
				scale *= 10 ;
			}
			key = m.m_cd / scale ;
		}
		
		Vector vec = new Vector() ;
		for (int i = st ; i < m_items.length ; i++) {
			CBunsekiZokuseiItem m = m_items[i] ;
			// Stopping at the first mismatch relies on each group being contiguous, which the
			// ascending table order gives.
			if ((m.m_cd / scale) != key) break ;
			if (m.m_kamokus != null) {
				int j, len = m.m_kamokus.size() ;
				for (j = 0 ; j < len ; j++) {
					CBunsekiZokuseiItem k = (CBunsekiZokuseiItem)m.m_kamokus.get(j) ;
					if (k.hasValue()) vec.add(k) ;
				}
			}
		}
		CBunsekiZokuseiItem[] kamokus = new CBunsekiZokuseiItem[vec.size()] ;
		vec.toArray(kamokus) ;
		return kamokus ;
	}
	
	// 各勘定科目を計算
	public void calcEachKamokus(CBunsekiZokuseiItem.ITranslateVal iTranslate, int diff, int actDiff)
	{
		for (int i = 0 ; i < m_items.length ; i++) {
			CBunsekiZokuseiItem m = m_items[i] ;
			m.calcEachKamokus(iTranslate, diff, actDiff) ;
		}
	}
	
	// 構成項目の各勘定科目集計
	public void sumKamokus()
	{
		int i, j ;
		for (i = 0 ; i < m_items.length ; i++) {
			CBunsekiZokuseiItem m = m_items[i] ;
			m.sumKamokus() ;
		}
		for (i = 0 ; i < m_items.length ; i++) {
			CBunsekiZokuseiItem mp = m_items[i] ;
			
			// スケール計算
			int scale = 1 ;
			int key = mp.m_cd ;
			for (int f = 0 ; f < 6 && (key % (scale * 10)) == 0 ; f++) {
				scale *= 10 ;
			}
			key = mp.m_cd / scale ;
			
			// サーチ
			for (j = i+1 ; j < m_items.length ; j++) {
				CBunsekiZokuseiItem cp = m_items[j] ;
				if ((cp.m_cd / scale) != key) break ;
				mp.addVal(cp.getValue()) ;
				mp.addHendoVal(cp.getHendoValue()) ;
				mp.addKoteiVal(cp.getKoteiValue()) ;
			}
		}
	}
	
	// 値をクリア
	public void clearVals()
	{
		for (int i = 0 ; i < m_items.length ; i++) {
			m_items[i].clearVals() ;
		}
	}
	
	// サイズ
	public int size() { return m_items.length ; }
	
	// Swing用コンボモデル
	public ComboBoxModel getMyComboBoxModel(int fDiv, boolean fTop) {
		return new CMyComboModel(fDiv, fTop) ;
	}
	///////////////////////////////////////////////////////////////////////////
	// 静的メソッド
	public static ComboBoxModel getComboBoxModel(int fDiv, boolean fTop) {
		CBunsekiZokuseiItems items = new CBunsekiZokuseiItems() ;
		return items.getMyComboBoxModel(fDiv, fTop) ;
	}
	// 全属性項目
	private static CBunsekiZokuseiItem[] getZokuseiItems() { return new CBunsekiZokuseiItem[] {
		new CBunsekiZokuseiItem(100000, "資産の部", '借', ' '),
		new CBunsekiZokuseiItem(110000, "流動資産", '借', ' '),
		new CBunsekiZokuseiItem(111000, "当座資産", '借', ' '),
		new CBunsekiZokuseiItem(111100, "現預金", '借', ' '),
		new CBunsekiZokuseiItem(112000, "棚卸資産", '借', ' '),
		new CBunsekiZokuseiItem(120000, "固定資産", '借', ' '),
		new CBunsekiZokuseiItem(200000, "負債の部", '貸', ' '),
		new CBunsekiZokuseiItem(210000, "流動負債", '貸', ' '),
		new CBunsekiZokuseiItem(220000, "固定負債", '貸', ' '),
		new CBunsekiZokuseiItem(300000, "資本の部", '貸', ' '),
		new CBunsekiZokuseiItem(500000, "経常損益", '貸', ' '),
		new CBunsekiZokuseiItem(510000, "営業損益", '貸', ' '),
		new CBunsekiZokuseiItem(511000, "営業利益", '貸', ' '),
		new CBunsekiZokuseiItem(511100, "売上高", '貸', ' '),
		new CBunsekiZokuseiItem(512000, "営業費用", '借', '混'),
		new CBunsekiZokuseiItem(512100, "売上原価", '借', '混'),
		new CBunsekiZokuseiItem(512110, "仕入高", '借', '変'),
		new CBunsekiZokuseiItem(512120, "製造原価", '借', '変'),
		new CBunsekiZokuseiItem(512200, "販売管理費", '借', '混'),
		new CBunsekiZokuseiItem(520000, "営業外損益", '貸', ' '),
		new CBunsekiZokuseiItem(521000, "営業外利益", '貸', ' '),
		new CBunsekiZokuseiItem(522000, "営業外費用", '借', ' '),
		new CBunsekiZokuseiItem(600000, "特別損益", '貸', ' '),
		new CBunsekiZokuseiItem(610000, "特別利益", '貸', ' '),
		new CBunsekiZokuseiItem(620000, "特別損失", '借', ' ')
	  }; } ;
	  
	//////////////////////////////////////////////////////////////////////
	// インナークラス
	// ComboBoxModel
	public class CMyComboModel implements ComboBoxModel
	{
		/**
		 * Half-open range [m_st, m_en) of m_items that the list shows, after its blank entry.
		 */
		private int         m_st, m_en ;
		private Object      m_selected = null ;
		private int         m_baseLevel ;
		private boolean     m_firstSet = true ;
		private Vector      m_listeners = new Vector() ;
		
		// 構築
		CMyComboModel(int fDiv, boolean fTop) {
			int i ;
			
			// 損益項目のインデックス
			int st_soneki = 0 ;
			for (i = 0 ; i < m_items.length ; i++) {
				if (m_items[i].m_cd == 500000) {
					st_soneki = i ;
					break ;
				}
			}
			
			// 先頭要素に応じてスタートポジション変更
			if (CShisanhyoItem.isBS(fDiv)) {
				m_st = 0 ;
				m_en = st_soneki ;
			} else {
				m_st = st_soneki ;
				m_en = m_items.length ;
			}

			// 基本レベル
			m_baseLevel = CZokuseiItemWrap.calcLevel(m_items[m_st].m_cd) ;
		}
		
		// 勘定科目コードから構成レベルを設定
		public void setSelectedCD(int zokuseiCD) {
			// Codes outside the shown range select the blank entry, including unknown ones for
			// which indexOf gives -1.
			int index = indexOf(zokuseiCD) ;
			if (m_st <= index && index < m_en) {
				this.setSelectedItem(m_items[index]) ;
			} else {
				this.setSelectedItem("") ;
			}
		}
		
		// セットメソッド
		public void setSelectedItem(Object anItem) {
			Object zokusei ;
			// Any CBunsekiZokuseiItem, including a wrapper from getElementAt, is mapped through
			// its code back to the table's own item, so a wrapper is never stored. Anything else
			// becomes the blank string.
			if (anItem != null && anItem instanceof CBunsekiZokuseiItem) {
				zokusei = find(((CBunsekiZokuseiItem)anItem).m_cd) ;
				if (zokusei == null) zokusei = "" ;
			} else {
				zokusei = "" ;
			}
			// Listeners hear only real changes, and never the first assignment, using index -1 as
			// Swing models do for a selection change.
			if (m_selected == null || !m_selected.equals(zokusei)) {
				m_selected = zokusei ;
				if (!m_firstSet) {
					fireContentsChanged(-1) ;
				}
				m_firstSet = false ;
			}
		}
		
		// ゲットメソッド
		public Object getSelectedItem() {
			return m_selected ;
		}
		
		// 項目数
		public int getSize() {
			// Adds one for the blank entry. The 10 balance-sheet items before 500000 give 11.
			return m_en - m_st + 1 ;
		}
		
		// 要素
		public Object getElementAt(int index) {
			// Index n maps to m_items[m_st + n - 1], wrapped anew on each call.
			return (index == 0) ? "" : new CZokuseiItemWrap(m_items[m_st + (index-1)], m_baseLevel) ;
		}
		
		// リスナ
		public void addListDataListener(ListDataListener l) {
			m_listeners.add(l) ;
		}
		
		public void removeListDataListener(ListDataListener l) {
			m_listeners.remove(l) ;
		}
		
		private void fireContentsChanged(int index) {
			ListDataEvent evt = new ListDataEvent(this, ListDataEvent.CONTENTS_CHANGED, index, index) ;
			int i, len = m_listeners.size() ;
			for (i = 0 ; i < len ; i++) {
				ListDataListener l = (ListDataListener)m_listeners.get(i) ;
				l.contentsChanged(evt) ;
			}
		}
	}

	// リスト表示一時クラス
	public static class CZokuseiItemWrap extends CBunsekiZokuseiItem
	{
		int m_level ;
		
		// 構築
		private CZokuseiItemWrap(CBunsekiZokuseiItem item, int levelBase) {
			super(item) ;
			m_level = calcLevel(item.m_cd) - levelBase ;
		}
		
		// コードから構成レベルを計算
		static int calcLevel(int zokuseiCD) {
			 int i, level = 0 ;
			 for (i = 100000 ; i > 1 ; i /= 10, level++) {
			 	if ((zokuseiCD % i) == 0) break ;
			 }
			 return level ;
		}
		
		// オーバーライド
		public String toString() { return "      ".substring(0, m_level) + m_name ; }
		
		// equals
		public boolean equals(Object obj) {
			return (obj instanceof CBunsekiZokuseiItem) ? (m_cd == ((CBunsekiZokuseiItem)obj).m_cd) : false ;
		}
	}
}
