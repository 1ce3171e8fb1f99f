/*
 * Keeps reference records in a raw Vector, serves them as a Swing ListModel and as an ID lookup,
 * and writes them to XML and reads them back. Each mutating method changes Vect and then fires a
 * ListDataEvent for the touched indices, so listeners stay in step only when changes go through
 * these methods. Search and filter methods scan linearly and return new CRefArray instances; the
 * getRefRec* family passes its matches through toResult, which splits valid from invalid records.
 * The department filters walk a department table's parent chain and compare it with the user's
 * departments.
 */
package CmData;

import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * 参照テーブル：CRefRec の配列。マスタの参照結果として返され、リストのモデルにもなる。
 */
public class CRefArray extends CXmlIO implements ListModel, IRefInquire {

	private static final long serialVersionUID = 1L;

	/** レコード(CRefRec) */
	public Vector Vect = new Vector();

	/** サーバと同期した時刻(ミリ秒) */
	public long LastSyncronizedTime;

	/**
	 * Transient, so listeners are not serialized with the array; the Vector is created on the
	 * first registration and is null until then.
	 */
	private transient Vector<ListDataListener> Listeners;

	public CRefArray() {
	}

	//--------------------------------------------------------------------------
	// 配列の操作
	//--------------------------------------------------------------------------

	public int size() {
		return Vect.size();
	}

	public CRefRec get(int index) {
		return (CRefRec) Vect.get(index);
	}

	/** ID が一致するレコード(無ければ null) */
	public CRefRec get(String id) {
		if (id == null) return null;
		int size = size();
		for (int i = 0; i < size; i++) {
			CRefRec rec = get(i);
			if (id.equals(rec.ID)) return rec;
		}
		return null;
	}

	/** ID のレコードを引く(IRefInquire) */
	public Object getRef(String id, Object obj) {
		return get(id);
	}

	public void add(CRefRec rec) {
		Vect.add(rec);
		// The new record sits at the last index, so the added interval is size-1 to size-1.
		tellAdded(Vect.size() - 1, Vect.size() - 1);
	}

	public void add(int index, CRefRec rec) {
		Vect.add(index, rec);
		tellAdded(index, index);
	}

	public void addAll(CRefArray array) {
		int size = array.size();
		for (int i = 0; i < size; i++) {
			// Each record goes through add, so listeners get one INTERVAL_ADDED event per record
			// rather than one for the whole block.
			add(array.get(i));
		}
	}

	public void set(int index, CRefRec rec) {
		Vect.set(index, rec);
		tellChanged(index, index);
	}

	public CRefRec remove(int index) {
		CRefRec rec = (CRefRec) Vect.remove(index);
		tellRemoved(index, index);
		return rec;
	}

	public void clear() {
		int size = Vect.size();
		Vect.clear();
		// An empty array fires no event, because 0 to size-1 would be the interval 0 to -1.
		if (size > 0) tellRemoved(0, size - 1);
	}

	/** レコードが変更されたことを知らせる */
	public void update(int index) {
		tellChanged(index, index);
	}

	/** 位置。文字列は ID で探す。無ければ -1。 */
	public int indexOf(Object obj) {
		// A String is matched against record IDs; any other object is matched by identity or
		// equals, and CRefRec.equals compares IDs.
		if (obj instanceof String) {
			int size = size();
			for (int i = 0; i < size; i++) {
				if (obj.equals(get(i).ID)) return i;
			}
			return -1;
		}
		int size = Vect.size();
		for (int i = 0; i < size; i++) {
			Object rec = Vect.get(i);
			if (rec == obj || (rec != null && rec.equals(obj))) return i;
		}
		return -1;
	}

	public Object[] toArray() {
		return Vect.toArray();
	}

	public Object[] toArray(Object[] array) {
		return Vect.toArray(array);
	}

	//--------------------------------------------------------------------------
	// 検索
	//--------------------------------------------------------------------------

	/** 検索コードが一致する最初のレコード */
	public CRefRec getByCode(String code) {
		int i = indexByCode(code);
		return i < 0 ? null : get(i);
	}

	/** 検索コードが一致する最初のレコードの位置(無ければ -1) */
	public int indexByCode(String code) {
		if (code == null) return -1;
		int size = size();
		for (int i = 0; i < size; i++) {
			// NumberKey is compared as the search code; the first match is returned, so later
			// records with the same code are never reached.
			if (code.equals(get(i).NumberKey)) return i;
		}
		return -1;
	}

	/** ID が一致するレコードの配列 */
	public CRefArray getMatchedArray(String id) {
		CRefArray ret = new CRefArray();
		int size = size();
		for (int i = 0; i < size; i++) {
			// A null id copies every record into the result.
			if (id == null || id.equals(get(i).ID)) ret.add(get(i));
		}
		return ret;
	}

	/** ID が含まれるレコードの配列(ID の一覧が null なら全レコード) */
	public CRefArray getMatchedArray(Collection ids) {
		CRefArray ret = new CRefArray();
		int size = size();
		for (int i = 0; i < size; i++) {
			if (ids == null || ids.contains(get(i).ID)) ret.add(get(i));
		}
		return ret;
	}

	public CRefArray getMatchedArray(String[] ids) {
		// The array is wrapped as a List so the Collection overload does the filtering; a null
		// array still means all records.
		return getMatchedArray(ids == null ? null : java.util.Arrays.asList(ids));
	}

	/** 他の配列に同じ ID があるレコードの配列 */
	public CRefArray getMatchedArray(CRefArray array) {
		CRefArray ret = new CRefArray();
		int size = size();
		for (int i = 0; i < size; i++) {
			// Each record's ID is looked up in the other array by a linear scan; a null array
			// keeps every record.
			if (array == null || array.get(get(i).ID) != null) ret.add(get(i));
		}
		return ret;
	}

	/** 選別条件に合うレコードの配列 */
	public CRefArray getSubRefArray(ISelector selector) {
		CRefArray ret = new CRefArray();
		int size = size();
		for (int i = 0; i < size; i++) {
			// The selector is called once per record, in order, and must not be null when the
			// array has records.
			if (selector.isSelected(get(i))) ret.add(get(i));
		}
		return ret;
	}

	/**
	 * 検索コードで探す。
	 * 戻り値：有効なものが 1 件ならその 1 件、複数なら有効なものすべて。
	 * 有効なものが無く無効(期間外・削除・使用不可)なものがあれば、先頭を null にして無効なものを続ける。
	 * 見つからなければ長さ 0。
	 * @param check true なら canUseInRange で使用可のものだけを有効とする
	 */
	public CRefRec[] getRefRecByCode(String code, CDateRec date, boolean check) {
		List<CRefRec> found = new ArrayList<>();
		int size = size();
		for (int i = 0; i < size; i++) {
			CRefRec rec = get(i);
			// A null code matches nothing, so the result is then the length-0 array.
			if (code != null && code.equals(rec.NumberKey)) found.add(rec);
		}
		return toResult(found, date, check);
	}

	public CRefRec[] getRefRecByCode(String code, CDateRec date) {
		return getRefRecByCode(code, date, false);
	}

	/** 表示名称で探す(戻り値は getRefRecByCode と同じ) */
	public CRefRec[] getRefRecByHyojiMeisho(String hyojiMeisho, CDateRec date) {
		List<CRefRec> found = new ArrayList<>();
		// Both the input and each record's HyojiMeisho are trimmed before comparing, so leading
		// and trailing spaces do not matter.
		String name = hyojiMeisho == null ? null : hyojiMeisho.trim();
		int size = size();
		for (int i = 0; i < size; i++) {
			CRefRec rec = get(i);
			if (name != null && rec.HyojiMeisho != null && name.equals(rec.HyojiMeisho.trim())) found.add(rec);
		}
		return toResult(found, date, false);
	}

	/** ID の一覧で探す(戻り値は getRefRecByCode と同じ) */
	public CRefRec[] getRefRecByIDs(String[] ids, CDateRec date, boolean check) {
		List<CRefRec> found = new ArrayList<>();
		if (ids != null) {
			for (String id : ids) {
				CRefRec rec = get(id);
				// get returns null for a null or unknown ID, and an ID repeated in the input adds
				// its record only once.
				if (rec != null && !found.contains(rec)) found.add(rec);
			}
		}
		return toResult(found, date, check);
	}

	/**
	 * A record is valid when inRange(date) holds, it is not deleted, and, when check is true,
	 * canUseInRange returns 0. Example: matches A (valid) and B (deleted) give [A]; only B gives
	 * [null, B]; no matches give a length-0 array.
	 */
	private static CRefRec[] toResult(List<CRefRec> found, CDateRec date, boolean check) {
		List<CRefRec> valid = new ArrayList<>();
		List<CRefRec> invalid = new ArrayList<>();
		for (CRefRec rec : found) {
			if (rec.inRange(date) && !rec.isDeleted() && (!check || rec.canUseInRange(date) == 0)) {
				valid.add(rec);
			} else {
				invalid.add(rec);
			}
		}
		if (valid.size() > 0) return valid.toArray(new CRefRec[valid.size()]);
		if (invalid.size() == 0) return new CRefRec[0];
		// Slot 0 is left null so callers can tell that every match was invalid.
		CRefRec[] ret = new CRefRec[invalid.size() + 1];
		for (int i = 0; i < invalid.size(); i++) ret[i + 1] = invalid.get(i);
		return ret;
	}

	//--------------------------------------------------------------------------
	// 集計部門による参照制限
	//--------------------------------------------------------------------------

	/** 利用者の集計部門から参照できるレコードの配列 */
	public CRefArray canReferByBumon(IRefTables tables, String[] sumBumonCDs) {
		CRefArray ret = new CRefArray();
		int size = size();
		for (int i = 0; i < size; i++) {
			// Each record builds its own department chain and compares it with the user's
			// departments in mode 0 (refer).
			if (get(i).canReferBySumBumon(tables, sumBumonCDs)) ret.add(get(i));
		}
		return ret;
	}

	/** マスタの登録で、利用者の集計部門が変更できるレコードの配列 */
	public CRefArray canReferByMstBumon(IRefTables tables, String[] sumBumonCDs) {
		CRefArray ret = new CRefArray();
		int size = size();
		for (int i = 0; i < size; i++) {
			CRefRec rec = get(i);
			String[] cds = getSumBumonCDs(tables, rec.getPatternCD(), rec.getSumBumonCD());
			// Mode 1 (change) refuses a record that has no department unless the user list is
			// null, so only an all-department user may change unrestricted records.
			if (CRefRec.canAccessBySumBumon(cds, sumBumonCDs, (byte) 1)) ret.add(rec);
		}
		return ret;
	}

	/**
	 * 集計部門とその上位の集計部門のコード(集計部門の指定が無ければ null)。
	 * @param tables 部門の参照テーブル
	 * @param patternCD 部門パターン
	 * @param sumBumonCD 集計部門
	 */
	public static String[] getSumBumonCDs(IRefTables tables, String patternCD, String sumBumonCD) {
		// A record with no department is unrestricted, which is reported as null rather than as an
		// empty array.
		if (sumBumonCD == null || sumBumonCD.length() == 0) return null;
		List<String> cds = new ArrayList<>();
		CRefArray bumons = (tables == null) ? null : tables.getIBumon(patternCD);
		String id = sumBumonCD;
		// The loop climbs getParentID from sumBumonCD; the contains check stops it on a cycle, and
		// a missing table or record ends the chain. Example: B3 whose parent is B1, and B1 with no
		// parent, give {B3, B1}.
		while (id != null && !cds.contains(id)) {
			cds.add(id);
			CRefRec rec = (bumons == null) ? null : bumons.get(id);
			id = (rec == null) ? null : rec.getParentID();
		}
		return cds.toArray(new String[cds.size()]);
	}

	/** 入力部門の配列に「その他」の部門を加えた配列 */
	public CRefArray addSonotaInpBumon() {
		CRefArray ret = new CRefArray();
		ret.addAll(this);
		// The Sonota record is appended only when its ID is not already present; this array itself
		// is left unchanged.
		CRefRec sonota = AcData.CBumonRec.getSonota();
		if (ret.get(sonota.ID) == null) ret.add(sonota);
		return ret;
	}

	//--------------------------------------------------------------------------
	// ListModel
	//--------------------------------------------------------------------------

	public int getSize() {
		return size();
	}

	public Object getElementAt(int index) {
		return get(index);
	}

	public void addListDataListener(ListDataListener l) {
		if (Listeners == null) Listeners = new Vector<>();
		Listeners.add(l);
	}

	public void removeListDataListener(ListDataListener l) {
		if (Listeners != null) Listeners.remove(l);
	}

	protected void tellAdded(int index0, int index1) {
		fire(ListDataEvent.INTERVAL_ADDED, index0, index1);
	}

	protected void tellRemoved(int index0, int index1) {
		fire(ListDataEvent.INTERVAL_REMOVED, index0, index1);
	}

	protected void tellChanged(int index0, int index1) {
		fire(ListDataEvent.CONTENTS_CHANGED, index0, index1);
	}

	private void fire(int type, int index0, int index1) {
		if (Listeners == null) return;
		ListDataEvent e = new ListDataEvent(this, type, index0, index1);
		Object[] ls = Listeners.toArray();
		// Listeners are copied to an array first, so adding or removing listeners during the event
		// does not disturb the loop; the last registered listener is called first.
		for (int i = ls.length - 1; i >= 0; i--) {
			ListDataListener l = (ListDataListener) ls[i];
			if (type == ListDataEvent.INTERVAL_ADDED) l.intervalAdded(e);
			else if (type == ListDataEvent.INTERVAL_REMOVED) l.intervalRemoved(e);
			else l.contentsChanged(e);
		}
	}

	/** この配列を選択肢とするコンボボックスのモデル(先頭のレコードを選んで始まる) */
	public ComboBoxModel getComboModel() {
		// The combo model reads its size and elements live from this array, but SelectedItem is
		// set once, at creation, to the first record (or null when empty).
		return new CComboModel() {
			private static final long serialVersionUID = 1L;
			private Object SelectedItem = CRefArray.this.getSize() > 0 ? CRefArray.this.getElementAt(0) : null;

			public void setSelectedItem(Object anItem) {
				SelectedItem = anItem;
				// The interval -1 to -1 is the Swing convention for a selection change as opposed
				// to a content change.
				fireContentsChanged(this, -1, -1);
			}

			public Object getSelectedItem() {
				return SelectedItem;
			}

			public int getSize() {
				return CRefArray.this.getSize();
			}

			public Object getElementAt(int index) {
				return CRefArray.this.getElementAt(index);
			}
		};
	}

	//--------------------------------------------------------------------------
	// XML
	//--------------------------------------------------------------------------

	public boolean writeXmlContents(Writer writer) throws CAcException {
		if (!super.writeXmlContents(writer)) return false;
		// LastSyncronizedTime is written before the elements, and a false from any writeXml call
		// stops the write at that point.
		if (!writeXml(writer, "LastSyncronizedTime", LastSyncronizedTime)) return false;
		int size = Vect.size();
		for (int i = 0; i < size; i++) {
			if (!writeXml(writer, "Element", Vect.get(i))) return false;
		}
		return true;
	}

	public void onBeginReadXml() {
		// Vect is cleared directly, without a removal event, before the reader re-adds elements
		// one by one.
		Vect.clear();
	}

	public boolean onReadXmlContents(CXmlHolder holder) {
		if (super.onReadXmlContents(holder)) return true;
		if (holder.name.equals("Element")) {
			// Each element read goes through add, so listeners get one INTERVAL_ADDED per record;
			// the held object must be a CRefRec.
			add((CRefRec) holder.obj);
			return true;
		}
		if (holder.name.equals("LastSyncronizedTime")) {
			// The held object must already be a Long, or the cast throws.
			LastSyncronizedTime = ((Long) holder.obj).longValue();
			return true;
		}
		return false;
	}
}
