/*
 * Keeps an editable list of master records for one master type, read from and written back through
 * a server table connection (EjbMstTable with its handle). A subclass opens the connection in
 * init, possibly on InitThread. Every server call first goes through waitInit, which joins that
 * thread and rethrows its failure. Reads set or reset a basic ID on the server and fill Lines
 * through afterReceive. Edits mark each record's status (3 new, 4 updated, 5 deleted), and update
 * sends the marked rows between the beforeSend/afterSend and updateInit/updateTerm hooks. A timer
 * restarted after each server call limits how often hello pings the server.
 */
package CmData;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * マスタレコード(CCmMstRec)の配列。マスタテーブルのサーバ接続(IEjbMstTable)を通して
 * 基本IDごとのレコードを読み、追加・更新・削除をまとめて書き込む。
 * <p>
 * 使い方：initializeMst、init(マスタ種別, プログラムID)、read / readNothing、
 * add・update(添字)・remove で編集、update() で書込み、terminateMst で終了。
 * 読込は一度にすべてを受け取るので、別スレッドでの受信は行わない(isReceiving は常に false)。
 */
public abstract class CCmMstArray extends AbstractList {

	/** 基本IDを使わない場合の値 */
	private static final int MinValue = Integer.MIN_VALUE;

	/**
	 * Master type sent with every read; also shown in the not-open error thrown by waitInit.
	 */
	protected int MstType = -1;
	protected int PgID;

	/** init のスレッドで起きた例外 */
	protected CAcException InitEx;
	/** init のスレッド(終わると null) */
	protected Thread InitThread;

	/**
	 * Server table connection; null means not open, and waitInit then fails. terminateMst sets it
	 * back to null.
	 */
	protected IEjbMstTable EjbMstTable;
	/**
	 * Handle of the opened table, passed to every EjbMstTable call.
	 */
	protected int handle = -1;

	/** サーバとの通信間隔(ミリ秒) */
	protected long IntervalTime = -1;
	/**
	 * Login whose hello is sent along with the table's own hello; may be null.
	 */
	protected IHasEjbLogin HasEjbLogin;

	/** 基本ID(文字列)。null なら BasicIDint を使う。 */
	protected String BasicIDstr;
	/** 基本ID(数値) */
	protected int BasicIDint;

	/** レコード */
	protected CAcVector Lines = new CAcVector();
	/** 現在の行 */
	protected int CurIndex = 0;
	/** 書込みを置換(replaceRecs)で行う */
	protected boolean ReplaceFlg = false;

	/**
	 * True while a basic ID is set on the server for handle; prepare and terminateMst reset it
	 * before setting another or closing.
	 */
	private boolean FlgSetBasicID = false;
	/**
	 * Running interval timer. Null once the interval has elapsed or when none was started, which
	 * is the signal for hello to ping. Volatile because the timer thread clears it.
	 */
	private volatile CHelloTimer HelloTimer;

	/**
	 * Leaves IntervalTime at -1, so no hello timer ever runs and every hello call pings the
	 * server.
	 */
	public CCmMstArray() {
	}

	/**
	 * @param hasEjbLogin 接続を保つログイン(メニュー)
	 * @param info 情報の受け手
	 */
	public CCmMstArray(IHasEjbLogin hasEjbLogin, IInformation info) {
		HasEjbLogin = hasEjbLogin;
		// Without login info the interval stays -1, and startHelloTimer then starts no timer.
		CLoginInfo login = CLoginInfo.getLoginInfo();
		if (login != null) {
			IntervalTime = login.getIntervalTime();
		}
		startHelloTimer();
	}

	//--------------------------------------------------------------------------
	// サブクラスが実装する処理
	//--------------------------------------------------------------------------

	/** マスタ種別とプログラムIDでサーバ接続を準備する */
	public abstract boolean init(int mstType, int pgId) throws CAcException;

	/** 受け取ったレコードの処理。null を返したレコードは配列に入れない。 */
	protected abstract CCmMstRec afterReceive(CCmMstRec rec) throws CAcException;

	/** 送る前のレコードの処理 */
	protected abstract void beforeSend(CCmMstRec rec);

	/** 送った後のレコードの処理(状態は送ったときのまま) */
	protected abstract void afterSend(CCmMstRec rec);

	/** 書込みの前処理 */
	protected abstract void updateInit();

	/** 書込みの後処理 */
	protected abstract void updateTerm();

	/** 書込みを置換で行うか */
	protected abstract boolean getReplaceFlg();

	//--------------------------------------------------------------------------
	// 接続
	//--------------------------------------------------------------------------

	/** 配列を初期化する(接続は init で行う) */
	public void initializeMst() throws CAcException {
		// Also clears an earlier init failure, so the next waitInit reports only new errors.
		Lines.clear();
		CurIndex = 0;
		InitEx = null;
	}

	/** 接続を終える。例外は捨てる。 */
	public void terminateMst() {
		// The timer is stopped first. If waitInit then throws (init failed or the table never
		// opened), the catch skips closing and the finally still drops the connection.
		stopHelloTimer();
		try {
			waitInit();
			// Undo a basic ID set by prepare before the table is closed.
			if (FlgSetBasicID) {
				EjbMstTable.resetBasicID(handle);
				FlgSetBasicID = false;
			}
			EjbMstTable.closeMst(handle);
			EjbMstTable.disconnect();
		} catch (Exception e) {
			// 終了時の失敗は無視する
		} finally {
			EjbMstTable = null;
		}
	}

	/** init のスレッドの終了を待ち、その例外を投げる */
	private void waitInit() throws CAcException {
		// Read into a local so a null written when the init thread finishes cannot slip in between
		// the check and the join.
		Thread t = InitThread;
		if (t != null) {
			try {
				t.join();
			} catch (InterruptedException e) {
				throw catchException(e, "waitInit");
			}
		}
		// An init failure is rethrown on every call until initializeMst clears it.
		if (InitEx != null) {
			throw InitEx;
		}
		// Reached when init never set the connection or terminateMst has already dropped it.
		if (EjbMstTable == null) {
			throw catchException(new IllegalStateException("master table is not open: " + MstType), "waitInit");
		}
	}

	/** 一定時間ごとに、サーバとログインの接続を保つ */
	public boolean hello() {
		// Pings only when no timer is running. With IntervalTime > 0 that means the interval since
		// the last server call has elapsed; with no interval, every call pings. Any failure comes
		// back as false rather than an exception.
		try {
			if (HelloTimer == null && EjbMstTable != null) {
				EjbMstTable.hello();
				if (HasEjbLogin != null) {
					HasEjbLogin.hello();
				}
				// Restart the interval so the next ping waits another IntervalTime.
				startHelloTimer();
			}
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	/** hello の間隔を計り直す */
	protected void startHelloTimer() {
		// The previous timer is cancelled and joined first, so at most one timer runs per array.
		stopHelloTimer();
		// A zero or negative interval leaves HelloTimer null, which lets every hello ping.
		if (IntervalTime > 0) {
			HelloTimer = new CHelloTimer();
			HelloTimer.start(IntervalTime);
		}
	}

	private void stopHelloTimer() {
		// The field is cleared before waiting, so hello sees no timer while this one is being
		// cancelled.
		CHelloTimer timer = HelloTimer;
		HelloTimer = null;
		if (timer != null && timer.isAlive()) {
			timer.cancel();
			try {
				timer.join();
			} catch (InterruptedException e) {
				// Keep the interrupt flag for the caller instead of swallowing it.
				Thread.currentThread().interrupt();
			}
		}
	}

	/**
	 * Interval timer started by CAbsTimer.start; its only effect is to clear HelloTimer when the
	 * time is up.
	 */
	private class CHelloTimer extends CAbsTimer {
		protected void onTimer() {
			// 時間が来たら次の hello でサーバに送る
			HelloTimer = null;
		}
	}

	//--------------------------------------------------------------------------
	// 読込
	//--------------------------------------------------------------------------

	/** 基本IDなしで全件を読む */
	public int read(int meisaisu) throws CAcException {
		// Clearing BasicIDstr makes getMst fall back to the numeric ID, or to none.
		BasicIDstr = null;
		return readRecs(null);
	}

	/** 文字列の基本IDのレコードを読む */
	public int read(String basicID, int meisaisu) throws CAcException {
		// Remembered so that getMst later reads with the same basic ID.
		BasicIDstr = basicID;
		return readRecs(basicID);
	}

	/** 数値の基本IDのレコードを読む */
	public int read(int basicID, int meisaisu) throws CAcException {
		// The number is kept in BasicIDint and sent as its decimal string. BasicIDstr is cleared
		// so getMst uses the number.
		BasicIDstr = null;
		BasicIDint = basicID;
		return readRecs(String.valueOf(basicID));
	}

	/** 読まずに新規入力の準備をする(基本IDなし) */
	public void readNothing() throws CAcException {
		BasicIDstr = null;
		prepare(null);
	}

	/** 読まずに新規入力の準備をする(文字列の基本ID) */
	public void readNothing(String basicID) throws CAcException {
		BasicIDstr = basicID;
		prepare(basicID);
	}

	/** 読まずに新規入力の準備をする(数値の基本ID) */
	public void readNothing(int basicID) throws CAcException {
		BasicIDstr = null;
		BasicIDint = basicID;
		prepare(String.valueOf(basicID));
	}

	/** 基本IDを設定し、配列を空にする */
	private void prepare(String basicID) throws CAcException {
		// Waits for init first; a failure there leaves the array and the server's basic ID
		// untouched.
		waitInit();
		try {
			// Reset any earlier basic ID first, so that preparing with a null basicID leaves none
			// set.
			if (FlgSetBasicID) {
				EjbMstTable.resetBasicID(handle);
				FlgSetBasicID = false;
			}
			if (basicID != null) {
				// The server refusing the ID becomes message 205, and FlgSetBasicID stays false.
				if (!EjbMstTable.setBasicID(handle, basicID)) {
					throw catchException(205, null, "setBasicID");
				}
				FlgSetBasicID = true;
			}
		} catch (CAcException e) {
			// Exceptions already in CAcException form pass through as they are; only other
			// exceptions are translated.
			throw e;
		} catch (Exception e) {
			throw catchException(e, "setBasicID");
		}
		// The write mode is taken from the subclass on each read or readNothing, before the lines
		// are cleared.
		ReplaceFlg = getReplaceFlg();
		Lines.clear();
		CurIndex = 0;
	}

	private int readRecs(String basicID) throws CAcException {
		prepare(basicID);
		try {
			// The whole result arrives in one call. No record ID is passed here, unlike in getMst.
			Object[] recs = EjbMstTable.readRecsSvl(handle, null, MstType, basicID);
			if (recs != null) {
				// Reading stops at the first null entry. Records for which afterReceive gives null
				// are skipped, so the returned count can be smaller than the number the server
				// sent.
				for (int i = 0; i < recs.length && recs[i] != null; i++) {
					CCmMstRec rec = afterReceive((CCmMstRec) recs[i]);
					if (rec != null) {
						Lines.add(rec);
					}
				}
			}
		} catch (CAcException e) {
			throw e;
		} catch (Exception e) {
			throw catchException(e, "read");
		}
		// Each successful server call restarts the hello interval.
		startHelloTimer();
		return Lines.size();
	}

	/** ID のレコードをサーバから読む。無ければ afterReceive(null) の結果。 */
	public CCmMstRec getMst(String id) throws CAcException {
		waitInit();
		CCmMstRec found = null;
		try {
			// Uses the basic ID of the last read: the string one if set; otherwise the numeric
			// one, but only while one is set on the server; otherwise none.
			String basicID = (BasicIDstr != null) ? BasicIDstr : (FlgSetBasicID ? String.valueOf(BasicIDint) : null);
			Object[] recs = EjbMstTable.readRecsSvl(handle, id, MstType, basicID);
			if (recs != null) {
				for (int i = 0; i < recs.length && recs[i] != null; i++) {
					CCmMstRec rec = (CCmMstRec) recs[i];
					// The first record whose ID matches is taken; with a null id, the first record
					// returned is taken.
					if (id == null || id.equals(rec.ID)) {
						found = rec;
						break;
					}
				}
			}
		} catch (Exception e) {
			throw catchException(e, "getMst");
		}
		startHelloTimer();
		// afterReceive also runs when nothing matched, so the subclass decides what a missing
		// record becomes.
		return afterReceive(found);
	}

	/** 参照レコードと同じ ID のレコードをサーバから読む */
	public CCmMstRec getMst(CRefRec ref) throws CAcException {
		return getMst(ref.ID);
	}

	/** 読込中か(読込は一度に終わるので常に false) */
	public boolean isReceiving() {
		return false;
	}

	/** 読込を止める(読込は一度に終わるので止めるものは無い) */
	public void stopReceiving() {
	}

	/** 読込の経過を受け取るリスナー(読込は一度に終わるので経過は知らせない) */
	public void addEventListener(IThreadListener listener) {
	}

	//--------------------------------------------------------------------------
	// 書込み
	//--------------------------------------------------------------------------

	/** 送るレコード：削除(5)と、空でない新規(3)・更新(4)。無ければ null。 */
	protected CCmMstRec[] selectRec() {
		List<CCmMstRec> list = new ArrayList<>();
		int min = Lines.getMinIndex();
		int max = Lines.getMaxIndex();
		for (int i = min; i < max; i++) {
			CCmMstRec rec = (CCmMstRec) Lines.get(i);
			int status = rec.getStatus();
			// Status 5 rows are always sent. New (3) and updated (4) rows are sent only when
			// isBlank is false, so an untouched empty row is never written. Rows in other states,
			// such as 2 after a write, are left out.
			if (status == 5 || ((status == 3 || status == 4) && !rec.isBlank())) {
				list.add(rec);
			}
		}
		// Null, rather than an empty array, tells update there is nothing to send.
		return list.isEmpty() ? null : list.toArray(new CCmMstRec[list.size()]);
	}

	/** 変更をサーバに書き込む */
	public boolean update() throws CAcException {
		waitInit();
		CCmMstRec[] recs = selectRec();
		if (recs == null) {
			// Nothing is marked, so this returns true with no server call and no restart of the
			// hello timer.
			return true;
		}
		try {
			for (CCmMstRec rec : recs) {
				// beforeSend runs for every row before updateInit and the single write call.
				beforeSend(rec);
			}
			updateInit();
			// ReplaceFlg, fixed at the last read, picks replaceRecs or writeRecs. The returned ids
			// are read by the same index as recs.
			String[] ids = ReplaceFlg ? EjbMstTable.replaceRecs(handle, recs) : EjbMstTable.writeRecs(handle, recs);
			for (int i = 0; i < recs.length; i++) {
				CCmMstRec rec = recs[i];
				// A sent deletion leaves Lines here; afterSend still sees status 5.
				if (rec.getStatus() == 5) {
					removeLine(rec);
					afterSend(rec);
					continue;
				}
				// A new row takes the server-given ID at its own index. For example, with recs
				// [new A, deleted B], A gets ids[0].
				if (rec.getStatus() == 3 && ids != null && i < ids.length) {
					rec.ID = ids[i];
				}
				afterSend(rec);
				// Set to 2 only after afterSend, which must see the status as sent. This also
				// keeps the row out of the next selectRec.
				rec.Status = 2;
			}
			updateTerm();
		} catch (Exception e) {
			// On failure, rows already handled by the loop keep their new status and ID, and the
			// hello timer is not restarted.
			throw catchException(e, "update");
		}
		startHelloTimer();
		return true;
	}

	/** 1 件をすぐにサーバに書き込む */
	public void updateMst(CCmMstRec rec) throws CAcException {
		waitInit();
		// The record is always sent as an update (4), whatever its status was, and it does not
		// need to be in Lines.
		rec.setStatus(4);
		try {
			beforeSend(rec);
			CAcRec[] recs = new CAcRec[] {rec};
			updateInit();
			String[] ids = ReplaceFlg ? EjbMstTable.replaceRecs(handle, recs) : EjbMstTable.writeRecs(handle, recs);
			if (rec.getStatus() == 3 && ids != null && ids.length > 0) {
				rec.ID = ids[0];
			}
			afterSend(rec);
			rec.Status = 2;
			updateTerm();
		} catch (Exception e) {
			throw catchException(e, "updateMst");
		}
		startHelloTimer();
	}

	/**
	 * Removes by identity, so an equal but different record stays in place; only the first match
	 * is removed.
	 */
	private void removeLine(CCmMstRec rec) {
		int min = Lines.getMinIndex();
		int max = Lines.getMaxIndex();
		for (int i = min; i < max; i++) {
			if (Lines.get(i) == rec) {
				Lines.remove(i);
				return;
			}
		}
	}

	//--------------------------------------------------------------------------
	// 配列の操作
	//--------------------------------------------------------------------------

	public int getMinIndex() {
		return Lines.getMinIndex();
	}

	public int getMaxIndex() {
		return Lines.getMaxIndex();
	}

	public int size() {
		return Lines.size();
	}

	public Object get(int index) {
		return Lines.get(index);
	}

	/** 末尾に加える(状態はレコードのまま。作ったばかりのレコードは新規(3)) */
	public boolean add(Object rec) {
		// The record's status is left as it is.
		Lines.add(rec);
		return true;
	}

	/** 位置に加える(状態はレコードのまま) */
	public void add(int index, Object rec) {
		Lines.add(index, rec);
	}

	/** 行を更新したことにする */
	public void update(int index) {
		((CCmMstRec) Lines.get(index)).setStatus(4);
	}

	/** 行を削除する。未保存の行はすぐに除き、保存済みの行は削除(5)にして update で送る。 */
	public Object remove(int index) {
		CCmMstRec rec = (CCmMstRec) Lines.get(index);
		// Rows the server never saw (blank or new) are dropped at once. Other rows stay in Lines
		// as status 5 until update sends and removes them, so size still counts them.
		if (rec.isBlank() || rec.getStatus() == 3) {
			return Lines.remove(index);
		}
		rec.Status = 5;
		return rec;
	}

	/** 行を置き換える(状態はそのまま) */
	public void replace(int index, Object rec) {
		Lines.set(index, rec);
	}

	public Object set(int index, Object rec) {
		return Lines.set(index, rec);
	}

	/** 位置(同じインスタンスを探す)。無ければ -1。 */
	public int indexOf(Object rec) {
		// Compares by identity, not equals, so two equal records are told apart.
		int min = Lines.getMinIndex();
		int max = Lines.getMaxIndex();
		for (int i = min; i < max; i++) {
			if (Lines.get(i) == rec) {
				return i;
			}
		}
		return -1;
	}

	/** ID の行の位置。無ければ Integer.MIN_VALUE。 */
	public int arrayIndexOf(String id) {
		// Returns Integer.MIN_VALUE, not -1, when the ID is missing; callers compare against
		// MinValue.
		if (id == null) {
			return MinValue;
		}
		int min = Lines.getMinIndex();
		int max = Lines.getMaxIndex();
		for (int i = min; i < max; i++) {
			// Returns the first row with that ID; rows with a null ID never match.
			if (id.equals(((CCmMstRec) Lines.get(i)).ID)) {
				return i;
			}
		}
		return MinValue;
	}

	/** 親の行(親IDと同じ ID の行)。無ければ null。 */
	public Object getParent(Object rec) {
		// A row whose getParentID is null gets null back at once through arrayIndexOf.
		String parentID = ((CCmMstRec) rec).getParentID();
		int i = arrayIndexOf(parentID);
		return i == MinValue ? null : Lines.get(i);
	}

	/** rec を target の直後に移す */
	public void moveAfter(Object rec, Object target) {
		int from = indexOf(rec);
		// If rec is not in the list, nothing moves.
		if (from < getMinIndex()) {
			return;
		}
		// rec is removed before target is looked up, so target's position already reflects the
		// shift.
		Lines.remove(from);
		int to = indexOf(target);
		// When target's position is below getMinIndex (not found), rec goes to the end.
		Lines.add(to < getMinIndex() ? getMaxIndex() : to + 1, rec);
	}

	public void clear() {
		Lines.clear();
		CurIndex = 0;
	}

	/** 行をすべて除く */
	public void clearAll() throws CAcException {
		clear();
	}

	/** 行をすべて置き換える(状態はそのまま) */
	public void replaceAllInnerRecords(CCmMstRec[] innerRecs) {
		// Statuses are kept, so rows marked new or deleted are still sent by the next update.
		Lines.removeAllElements();
		for (CCmMstRec rec : innerRecs) {
			Lines.add(rec);
		}
		CurIndex = 0;
	}

	/** 削除(5)以外の行 */
	public CCmMstRec[] getInnerRecordsExcludeDelete() {
		List<CCmMstRec> list = new ArrayList<>();
		int min = Lines.getMinIndex();
		int max = Lines.getMaxIndex();
		for (int i = min; i < max; i++) {
			CCmMstRec rec = (CCmMstRec) Lines.get(i);
			// Only deleted rows are left out; new rows and blank rows are kept.
			if (rec.getStatus() != 5) {
				list.add(rec);
			}
		}
		return list.toArray(new CCmMstRec[list.size()]);
	}

	public void setCurrentIndex(int index) {
		// Not range-checked; sortLines ignores an out-of-range value.
		CurIndex = index;
	}

	//--------------------------------------------------------------------------
	// 並べ替え
	//--------------------------------------------------------------------------

	/**
	 * 項目で並べ替える。空の行は後ろへ。現在の行は同じレコードを指したまま。
	 * @param sortType 検索コードの比べ方(CCmMstRec#compareTo)
	 */
	public void sort(final int item, final boolean asc, final byte sortType) throws CAcException {
		// Descending order just negates the record comparison; blank rows still go last.
		sortLines(new Comparator() {
			public int compare(Object o1, Object o2) {
				int c = ((CCmMstRec) o1).compareTo(item, (CCmMstRec) o2, sortType);
				return asc ? c : -c;
			}
		});
	}

	/** 比較子で並べ替える。空の行は後ろへ。 */
	public void sortComparator(final Comparator comparator, final boolean asc) {
		sortLines(new Comparator() {
			public int compare(Object o1, Object o2) {
				int c = comparator.compare(o1, o2);
				return asc ? c : -c;
			}
		});
	}

	private void sortLines(final Comparator comparator) {
		// With an empty list there is nothing to sort, and CurIndex is left alone.
		if (Lines.size() == 0) {
			return;
		}
		// Remember the current record rather than its index, so it can be found again after
		// sorting.
		Object cur = (CurIndex >= getMinIndex() && CurIndex < getMaxIndex()) ? Lines.get(CurIndex) : null;
		List list = new ArrayList(Lines);
		// Collections.sort is stable, so rows that compare equal keep their order. Blank rows
		// compare equal to each other and sort after every non-blank row.
		Collections.sort(list, new Comparator() {
			public int compare(Object o1, Object o2) {
				boolean b1 = ((CCmMstRec) o1).isBlank();
				boolean b2 = ((CCmMstRec) o2).isBlank();
				if (b1 || b2) {
					return b1 == b2 ? 0 : (b1 ? 1 : -1);
				}
				return comparator.compare(o1, o2);
			}
		});
		// Lines is refilled in place rather than replaced.
		Lines.removeAllElements();
		Lines.addAll(list);
		if (cur != null) {
			// Position of the same instance after sorting.
			CurIndex = indexOf(cur);
		}
	}

	//--------------------------------------------------------------------------
	// 例外
	//--------------------------------------------------------------------------

	protected CAcException catchException(Exception e, String methodName) {
		// Wraps the cause together with the method name and the runtime class name.
		return CAcException.translateException(e, methodName, getClass().getName(), null);
	}

	protected CAcException catchException(int msgNo, String additional, String methodName) {
		return new CAcException(msgNo, additional, methodName, getClass().getName());
	}
}
