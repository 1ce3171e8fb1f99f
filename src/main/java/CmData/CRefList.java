/*
 * Builds a fixed list model of the records in a reference array that are valid on a date, sorted
 * by the key of the chosen kind, and renders each row with that key optionally shown first. The
 * records are copied once in the constructor, so later changes to the source array do not appear
 * here.
 */
package CmData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.AbstractListModel;

/**
 * 参照テーブルのポップアップ一覧のモデル。日付に有効なレコードを参照キー種別の順に並べる。
 * 参照キー種別：1 検索コード、2・3 カナ、4 表示名称(参照テーブルの順)、5 ID、6 ローマ字
 */
public class CRefList extends AbstractListModel {

	private static final long serialVersionUID = 1L;

	private final List<CRefRec> Recs = new ArrayList<>();
	private final int Kubun;
	private final boolean FindCode;

	/**
	 * @param master 参照テーブル
	 * @param kubun 参照キー種別
	 * @param date この日に有効なレコードだけにする(null は削除されていないもの)
	 * @param findCode 表示にキーを添える
	 */
	public CRefList(CRefArray master, int kubun, CDateRec date, boolean findCode) {
		Kubun = kubun;
		FindCode = findCode;
		int size = master.size();
		for (int i = 0; i < size; i++) {
			CRefRec rec = master.get(i);
			if (rec.inRange(date)) {
				Recs.add(rec);
			}
		}
		// Kind 4 keeps the source array's order instead of sorting by display name.
		if (kubun != 4) {
			Collections.sort(Recs, new Comparator<CRefRec>() {
				public int compare(CRefRec r1, CRefRec r2) {
					// CRefRec.compareTo puts records with a null key after all the others.
					return r1.compareTo(r2, Kubun);
				}
			});
		}
	}

	public CRefRec get(int index) {
		return Recs.get(index);
	}

	/** 入力された文字で始まるキー(参照キー種別)の最初の位置(無ければ -1) */
	public int indexOf(String text) {
		for (int i = 0; i < Recs.size(); i++) {
			String key = Recs.get(i).getKey(Kubun);
			// This is a prefix match in sorted order: text "12" returns the first record whose key
			// starts with 12. A null text matches nothing.
			if (key != null && text != null && key.startsWith(text)) {
				return i;
			}
		}
		return -1;
	}

	public int getSize() {
		return Recs.size();
	}

	/** 一覧に表示する文字列 */
	public Object getElementAt(int index) {
		CRefRec rec = Recs.get(index);
		// A record that builds its own display text wins over the key prefix below.
		if (rec.customizeDispString()) {
			return rec.customizedDispString(Kubun);
		}
		// Kind 4 never shows a key in front, because the key would be the display name itself.
		String key = (Kubun == 4) ? null : rec.getKey(Kubun);
		if (FindCode && key != null && key.length() > 0) {
			return key + " " + rec.getDispString();
		}
		return rec.getDispString();
	}
}
