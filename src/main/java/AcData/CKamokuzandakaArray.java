/*
 * Reads the balance records of one master through a remote table object, groups them per account
 * into editable line objects, and writes changed records back to the server. The constructor
 * creates the table object, init opens a handle, and read sets the server-side key, fetches the
 * records, groups consecutive records of one account into a line whose class depends on the master
 * type, and fills gaps with empty lines for expected accounts. Editing a total on a line pushes
 * the difference into the "other" slots of a grid, so the totals still balance. update lets each
 * line settle its "other" amounts, collects the changed records, writes them, and resets their
 * status. A separate batch path (initializeMst, batchRead, batchAdd, batchUpdate, terminateMst)
 * works on flat records in the same list. After each server call a keep-alive timer restarts, and
 * hello pings only once that timer has run out.
 */
package AcData;

import AcData.MstRec.CAcNendo;

import AcEjbMake.CEjbAcCreater;

import AcMenu.CAcMenuFrm;

import CmData.CAbsTimer;
import CmData.CAcException;
import CmData.CAcRec;
import CmData.CAcVector;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CXmlIO;
import CmData.IEjbMstTable;
import CmData.IHasEjbLogin;
import CmData.IThreadListener;

import java.io.Serializable;
import java.io.Writer;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;

public class CKamokuzandakaArray extends CXmlIO {
	/**
	 * After read() this list holds CKamokuZanBase lines. After batchRead, batchAdd or
	 * onReadXmlContents it holds flat CKamokuzandakaRec objects. get, update, checkTaishaku and
	 * writeXmlContents cast to one kind or the other, so they must be used with the path that
	 * filled the list.
	 */
	protected CAcVector Lines;

	private IEjbMstTable EjbMstTable = null;
	/**
	 * Stays -1 until init opens a master. init uses it to decide whether an earlier handle must be
	 * closed first, and getNewLineRec switches on it to choose the line class.
	 */
	private int MstType = -1;

	private int handle = -1;
	/**
	 * True while a basic ID is set on the server for the current handle. setBasicID, clear and
	 * terminateMst send a reset only when it is set.
	 */
	private boolean FlgSetBasicID = false;
	protected String BasicID = null;
	private Thread RcvThread = null; // スレッドを使用しない
	private boolean flgStop = false; // スレッドを使用しない
	private int FirstMeisaisu;
	/**
	 * Counts the lines added by read and batchRead, including the empty lines inserted for
	 * accounts without data.
	 */
	private int cntReceived = 0;// 受信した件数（スレッド中でない場合のみ有効）

	private CAcNendo Nendo = CAcNendoInfo.getAcNendoInfo().getCurrentNendo();
	/**
	 * Reference date passed to every lookup of accounts, sub-accounts and departments. It starts
	 * as the current fiscal year's start, and setCurrentNendo may move it.
	 */
	private CDateRec mastKijunbi = Nendo.getKishu();// マスタ参照の基準日

	private long IntervalTime = -1;// モジュール間の通信インターバル値(msec)
	/**
	 * Non-null while the interval since the last server call is still running. When the timer
	 * fires, onTimer sets it to null, and only then does hello() send a keep-alive.
	 */
	private CHelloTimer HelloTimer = null;// ハローのタイマ
	private IHasEjbLogin HasEjbLogin = null;

	private final int MinValue = Integer.MIN_VALUE;// 最小値
	/**
	 * Position in KamokuListForInsert of the next account that has not yet produced a line. It
	 * only moves forward as read walks through the accounts.
	 */
	private int KamokuIndexForInsert = 0;// 挿入時の勘定科目インデクス
	/**
	 * Ordered list of accounts that read must output, built by initSkippedKamoku. Lines for
	 * accounts missing from it are dropped.
	 */
	private CRefArray KamokuListForInsert = null;// 挿入時の勘定科目リスト
	/**
	 * Line being filled by treatReadData while consecutive records share an account. read sets it
	 * back to null before each fetch.
	 */
	private CKamokuZanBase LineRec = null; // 読込中の行

	// for Thread Listener
	private IThreadListener listener = null;

	/**
	 * Does not open a master. init must be called before read or update, because those use the
	 * handle that init obtains.
	 */
	public CKamokuzandakaArray(int mst) throws CAcException {
		IntervalTime = CLoginInfo.getLoginInfo().getIntervalTime();// モジュール間の通信インターバル値(msec)
		HasEjbLogin = CAcMenuFrm.getAcMenu();
		Lines = new CAcVector();
		EjbMstTable = (IEjbMstTable) CEjbAcCreater.create(52, CLoginInfo.getLoginInfo().DBNo, mst);
		startHelloTimer();
	}

	/**
	 * Cancels and joins any running timer before starting a new one, so at most one timer runs at
	 * a time. Exceptions are swallowed, so a failed restart leaves keep-alive state as it was.
	 */
	private void startHelloTimer() {
		try {
			if (HelloTimer != null && HelloTimer.isAlive()) {
				HelloTimer.cancel();
				HelloTimer.join();
				HelloTimer = null;
			}
			HelloTimer = new CHelloTimer();
			HelloTimer.start(IntervalTime);
		} catch (Exception e) {
		}
	}

	/**
	 * Sends keep-alives to the table and the menu only when no timer is running, then starts a new
	 * timer. It returns false if either call throws, and true when nothing needed sending.
	 */
	public boolean hello() {
		try {
			if (HelloTimer == null && EjbMstTable != null) {
				EjbMstTable.hello();
				HasEjbLogin.hello();
				startHelloTimer();
			}
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	/**
	 * 処理月の会計年度を設定する。<br>
	 * 過去の会計年度の場合は、会計年度一覧の先頭年度の期首をマスタ参照の基準日とする。
	 * @see CAcNendo#isKakoNendo()
	 * @param nendo 各マスタに設定されている処理月
	 */
	public void setCurrentNendo(CAcNendo nendo) {
		// Lines already built keep the lists they were made with, so call this before read for the
		// new date to apply.
		Nendo = nendo;
		if (Nendo.isKakoNendo()) {

			// For a past year the start date of the first entry in the fiscal-year list is used
			// instead of that year's own start date.
			mastKijunbi = CAcNendoInfo.getAcNendoInfo().NendoArray.get(0).getKishu();
		} else {
			mastKijunbi = Nendo.getKishu();
		}
	}

	public boolean init(int mstNo) throws CAcException {
		try {
			// The previous handle is closed before the new one is opened, so init can be called
			// again for another master number.
			if (MstType != -1) {
				EjbMstTable.closeMst(handle);
			}
			MstType = mstNo;
			handle = EjbMstTable.openMst(mstNo);
			return true;
		} catch (Exception e) {
			throw catchException(e, "init");
		}
	}

	private void setBasicID(String basicID) throws CAcException {
		try {
			// Any earlier key is reset first, so the server never holds two keys for this handle.
			if (FlgSetBasicID) {
				EjbMstTable.resetBasicID(handle);
				FlgSetBasicID = false;
			}
			// If the server refuses the key, error 205 is raised. The flag then stays false, so no
			// later reset is sent for it.
			if (!EjbMstTable.setBasicID(handle, basicID)) {
				throw catchException(205, null, "setBasicID");
			}
			FlgSetBasicID = true;
			BasicID = basicID;
		} catch (Exception e) {
			throw catchException(e, "setBasicID");
		}
	}

	/**
	 * Builds an empty line for one account, using that account's sub-accounts and all input
	 * departments at the reference date; a missing department list becomes an empty list. If
	 * MstType matches none of the cases, it returns null.
	 */
	private CKamokuZanBase getNewLineRec(String kamokuID) {
		CKamokuZanBase rec = null;
		CRefArray hojoLst = CRefTables.getHojokamoku(kamokuID, mastKijunbi, false);
		CRefArray bumonLst = CRefTables.getInpBumon(mastKijunbi);
		if (bumonLst == null) {
			bumonLst = new CRefArray();
		}

		switch (MstType) {
			case 17417: {// 勘定科目残高
				rec = new CKamokuZanRec(kamokuID, hojoLst, bumonLst);
				break;
			}
			case 9226: {// 補助残高
				rec = new CHojoZanArray(kamokuID, hojoLst, bumonLst);
				break;
			}
			case 17440: {// 勘定科目部門残高
				rec = new CKamokuBmZanRec(kamokuID, hojoLst, bumonLst);
				break;
			}
			case 9249: {// 補助部門残高
				rec = new CHojoBmZanArray(kamokuID, hojoLst, bumonLst);
				break;
			}
			case 9301: {// 内部取引残高
				// 内部取引マスタの場合は、勘定科目が決定する度に部門を並べ替え、その順番で保持する。
				Object[] data = bumonLst.toArray();
				// For internal-transaction balances, the departments are sorted with compareTo
				// using key 1 on every call, so the grid column order follows that sort rather
				// than the list order.
				Arrays.sort(data, new Comparator() {
					public int compare(Object b1, Object b2) {
						return ((CRefRec) b1).compareTo((CRefRec) b2, 1);
					}
				});
				CRefArray newBumonLst = new CRefArray();
				for (int i = 0; i < data.length; i++) {
					newBumonLst.add((CRefRec) data[i]);
				}
				// Characters 4 to 13 of the current basic ID give this line's sub-account ID, so
				// the key must be at least 14 characters long in this mode.
				rec = new CNaibuToriZanArray(kamokuID, BasicID.substring(4, 14), hojoLst, newBumonLst);
				break;
			}
		}
		return rec;
	}

	/**
	 * 部門参照のレコードを返す
	 * @return 部門リスト
	 */
	public CRefArray getBmArray() {
		return CRefTables.getInpBumon(mastKijunbi);
	}

	/**
	 * 該当勘定科目が使用可能か調べる。
	 * @param kamokuID 勘定科目ID
	 * @return 使用可能な場合はtrue
	 */
	private boolean availableKamoku(String kamokuID) {
		// Linear search in the insert list. The list must already be built by initSkippedKamoku,
		// which read does before fetching.
		return KamokuListForInsert.indexOf(kamokuID) >= 0;
	}

	/**
	 * 勘定科目の挿入リストを作成する。
	 * @param kamokuID 先頭の勘定科目ID
	 */
	private void initSkippedKamoku(String kamokuID) {
		// For the account and account-department types, the list holds every account whose
		// KamokuType parses to a number below 4, or the carry-forward profit account. For the
		// department type, an account must also have departments at the reference date. For the
		// sub-account-based types, the list holds only the key's account, or nothing if that
		// account is unknown, and then every line is dropped.
		CRefArray lst = new CRefArray();
		if (MstType == 17417
				|| MstType == 17440) {
			CRefArray src = CRefTables.getKamoku(mastKijunbi);
			int maxIndex = src.size();
			for (int i = 0; i < maxIndex; i++) {
				CKamokuRec rec = (CKamokuRec) src.get(i);
				// KamokuType must be numeric, otherwise parseInt throws.
				if ((Integer.parseInt(rec.KamokuType) < 4 || CAppInfo.getAppInfo().isKurikoshiRiekiKamokuID(rec.ID))
						&& (MstType != 17440 || rec.hasBumon(mastKijunbi))) {
					lst.add(rec);
				}
			}
		} else if (MstType == 9226
				|| MstType == 9249
				|| MstType == 9301) {
			CKamokuRec rec = (CKamokuRec) CRefTables.getKamoku(mastKijunbi).get(kamokuID);
			if (rec != null) {
				lst.add(rec);
			}
		}
		KamokuListForInsert = lst;
		KamokuIndexForInsert = 0;
	}

	/**
	 * 指定した勘定科目まで挿入する。
	 * @param kamokuID 勘定科目ID
	 * @return 挿入された行数
	 */
	private int insertSkippedKamoku(String kamokuID) {
		int cnt = 0;
		if (KamokuListForInsert != null) {
			// Example: list [A,B,C,D] with cursor 0, and data arrives for C. Empty lines for A and
			// B are added, the count is 2, and the cursor becomes 3. An account not in the list
			// inserts nothing and leaves the cursor unchanged.
			int i = KamokuListForInsert.indexOf(kamokuID);
			if (i >= 0) {
				for (int n = KamokuIndexForInsert; n < i; n++) {
					addLineRec(getNewLineRec(((CKamokuRec) KamokuListForInsert.get(n)).ID));
					cnt++;
				}
				// The cursor is set just past the given account, whatever its value was before.
				KamokuIndexForInsert = i + 1;
			}
		}
		return cnt;
	}

	/**
	 * 残りの勘定科目を追加する。
	 * @return 挿入された行数
	 */
	private int addRestSkippedKamoku() {
		int cnt = 0;
		// With no list built, nothing is appended. Otherwise empty lines are added for every
		// account from the cursor to the end.
		int maxIndex = KamokuListForInsert == null ? 0 : KamokuListForInsert.size();
		for (int i = KamokuIndexForInsert; i < maxIndex; i++) {
			addLineRec(getNewLineRec(((CKamokuRec) KamokuListForInsert.get(i)).ID));
			cnt++;
		}
		KamokuIndexForInsert = maxIndex;
		return cnt;
	}

	/**
	 * 勘定科目単位にデータを分析する
	 */
	private boolean treatReadData(CKamokuzandakaRec[] data) {
		// Consecutive records with the same KamokuID are gathered into one line, so the records of
		// one kamoku must arrive together or that kamoku yields two lines. A null element marks
		// the end of the data and makes the method return false. The open group is flushed after
		// the loop either way.
		boolean failed = false;
		int len = data.length;
		CKamokuzandakaRec rec;
		for (int i = 0; i < len; i++) {
			rec = data[i];
			if (rec != null) {
				// A change of account closes the open line. The empty lines for accounts before it
				// are inserted first, so the output keeps the list order.
				if (LineRec == null || !LineRec.KamokuID.equals(rec.KamokuID)) {
					if (LineRec != null) {
						// The count includes the closed line even when addLineRec drops it for an
						// account outside the list.
						cntReceived += insertSkippedKamoku(LineRec.KamokuID);
						addLineRec(LineRec);
						cntReceived++;
					}
					LineRec = getNewLineRec(rec.KamokuID);
				}
				// Records whose sub-account or department is missing from the line's lists are
				// ignored by add.
				LineRec.add(rec);
			} else {
				failed = true;
				break;
			}
		}
		if (LineRec != null) {
			cntReceived += insertSkippedKamoku(LineRec.KamokuID);
			addLineRec(LineRec);
			cntReceived++;
			LineRec = null;
		}
		return !failed;
	}

	private void addLineRec(CKamokuZanBase rec) {
		// Lines for accounts outside the insert list are discarded silently.
		if (!availableKamoku(rec.KamokuID)) {
			return;
		}
		// afterAllAdd runs once all records of the account are in, so subclasses can build their
		// per-row helpers. getAt on those lines only works after this call.
		rec.afterAllAdd();
		Lines.add(rec);
	}

	/**
	 * Delegates with a null key.
	 */
	public int read(int meisaisu) throws CAcException {
		return read(null, meisaisu);
	}

	/**
	 * キーから勘定科目IDを取得する。
	 * @param key キー
	 * @return 勘定科目ID 補助系以外のマスタではnullを返す。
	 */
	private String getKeyKamokuID(String key) {
		// For the sub-account-based types, the first four characters of the key are the account
		// ID. The other types return null, because initSkippedKamoku lists every account for them.
		if (MstType != 9226
				&& MstType != 9249
				&& MstType != 9301) {
			return null;
		}
		return key.substring(0, 4);
	}

	/**
	 * データを名前付きで受信する
	 */
	public int read(String name, int meisaisu) throws CAcException {
		// A receive still in progress is cancelled and awaited before the list and the key are
		// replaced.
		if (isReceiving()) {
			EjbMstTable.readCancel(handle);
			stopReceiving();
		}
		setBasicID(name);
		LineRec = null;
		FirstMeisaisu = meisaisu;
		Lines.clear();
		boolean success;
		try {
			initSkippedKamoku(getKeyKamokuID(name));
			cntReceived = 0;
			CKamokuzandakaRec[] data;
			// A null result means no data: no lines are grouped, but the expected accounts are
			// still appended as empty lines below.
			data = (CKamokuzandakaRec[]) EjbMstTable.readRecsSvl(handle, null, MstType, name);
			boolean noData = (data == null);
			// treatReadData returns false when it meets a null element. The records before that
			// element are kept.
			boolean cancel = !noData && !treatReadData(data);// 勘定科目単位にデータを分析する
			success = true;
		} catch (Exception e) {
			throw catchException(e, "read");
		}
		if (success) {
			// Example: list [A,B,C] with data only for B. A is inserted, then B is added, then C
			// is appended here, so read returns 3.
			cntReceived += addRestSkippedKamoku();
			startHelloTimer();
		}
		return cntReceived;
	}

	public boolean update() throws CAcException {
		if (isReceiving()) {
			EjbMstTable.readCancel(handle);
			stopReceiving();
		}
		int min = Lines.getMinIndex();
		int max = Lines.getMaxIndex();
		CKamokuzandakaRec[] updRec;
		// selectRec first lets each line settle its "other" amounts, then collects the records
		// that are not in status 2. When none are found, nothing is sent and true is returned.
		updRec = selectRec();
		if (updRec == null || updRec.length <= 0) {
			return true;
		}
		try {
			EjbMstTable.writeRecs(handle, updRec);
			// Runs only after a successful write. Status 3 and 4 records become 2 and status 5
			// records leave the grid. If the write throws, no status changes, so a retry sends the
			// same records again.
			for (int i = max - 1; i >= min; i--) {
				((CKamokuZanBase) Lines.get(i)).afterUpdate();
			}
		} catch (Exception e) {
			throw catchException(e, "update");
		}
		startHelloTimer();
		return true;
	}

	private CKamokuzandakaRec[] selectRec() {
		int min = Lines.getMinIndex();
		int max = Lines.getMaxIndex();
		Vector vec = new Vector();

		// beforeUpdate must come before getUpdatedRecs, because it can create or change grid
		// records that then need to be sent.
		for (int i = min; i < max; i++) {
			CKamokuZanBase p = (CKamokuZanBase) Lines.get(i);
			p.beforeUpdate();
			p.getUpdatedRecs(vec);
		}
		int size = vec.size();
		return size == 0 ? null : (CKamokuzandakaRec[]) vec.toArray(new CKamokuzandakaRec[size]);
	}

	/**
	 * Empties the list and resets the server key but keeps the handle open, so read can follow
	 * without calling init.
	 */
	public void clear() throws CAcException {
		try {
			Lines.clear();
			if (FlgSetBasicID) {
				EjbMstTable.resetBasicID(handle);
				FlgSetBasicID = false;
			}
		} catch (Exception e) {
			throw catchException(e, "clear");
		}
	}

	public CKamokuZanBase get(int i) {
		return(CKamokuZanBase) Lines.get(i);
	}

	public int size() {
		return Lines.size();
	}

	// Linesの実際有効内範囲を返す
	public int getMinIndex() {
		return Lines.getMinIndex();
	}

	public int getMaxIndex() {
		return Lines.getMaxIndex();
	}

	public void initializeMst() throws CAcException {
		// 一括処理用に単独で接続する
		try {
			// Opens a separate connection for batch work. On failure the table object is set to
			// null, and hello() then sends nothing.
			EjbMstTable.connect(CLoginInfo.getLoginInfo());
		} catch (Exception e) {
			EjbMstTable = null;
			throw catchException(e, "initializeMst");
		}
	}

	public void terminateMst() {
		try {
			// 単独接続の場合、処理終了でハローのタイマを停止する
			if (HelloTimer != null && HelloTimer.isAlive()) {
				HelloTimer.cancel();
				HelloTimer.join();
				HelloTimer = null;
			}
			if (FlgSetBasicID) {
				EjbMstTable.resetBasicID(handle);
			}
			EjbMstTable.closeMst(handle);
			EjbMstTable.disconnect();
		} catch (Exception e) {
			catchException(e, "terminateMst");
		} finally {
			EjbMstTable = null;
		}
	}

	/**
	 * Only one listener is kept, and adding a new one replaces the old one.
	 */
	public void addEventListener(IThreadListener listener) {
		this.listener = listener;
	}

	public void removeEventListener(IThreadListener listener) {
		// Removes the listener only if it is the same instance that was registered.
		if (this.listener == listener) {
			this.listener = null;
		}
	}

	/**
	 * Calls the listener directly, so a listener must be registered before this is used.
	 */
	private void tellRead(int cnt) {
		listener.onRead(cnt);
	}

	private void tellClosed(CAcException ae) {
		listener.onClosed(ae);
	}

	/**
	 * Sets the stop flag and waits for any receiving thread to end. Exceptions from join are
	 * ignored.
	 */
	public void stopReceiving() {
		flgStop = true;
		try {
			if (RcvThread != null) {
				RcvThread.join();
				RcvThread = null;
			}
		} catch (Exception e) {
		}
	}

	// 受信中ならtrue
	public boolean isReceiving() {
		return RcvThread != null && RcvThread.isAlive();
	}

	// 受信中ならエラー
	private void checkReceiving() throws CAcException {
		// Error 400 is raised when a receive is in progress.
		if (isReceiving()) {
			throw catchException(400, null, "checkReceiving");
		}
	}

	/**
	 * 一括更新用の読込<br>
	 * 読み込んだ残高を旧残高として保持し、指定があれば残高をゼロにする。
	 * @param basicID 基本ID
	 * @param clearZandaka 残高クリアの有無
	 * @return 件数
	 * @throws CAcException
	 */
	public int batchRead(String basicID, boolean clearZandaka) throws CAcException {
		if (isReceiving()) {
			EjbMstTable.readCancel(handle);
			stopReceiving();
		}
		// Unlike read, no insert list is built and no grouping happens: each fetched record goes
		// into Lines as it is, up to the first null element.
		setBasicID(basicID);
		Lines.clear();
		try {
			cntReceived = 0;
			CKamokuzandakaRec[] data;
			data = (CKamokuzandakaRec[]) EjbMstTable.readRecsSvl(handle, null, MstType, basicID);
			int max = (data != null) ? data.length : 0;
			CKamokuzandakaRec p;
			for (int i = 0; i < max; i++) {
				p = data[i];
				if (p == null) {
					break;
				} else {
					// The fetched balance is kept as OldZandaka, and batchUpdate compares against
					// it to find changed records.
					p.OldZandaka = p.Zandaka;
					if (clearZandaka) {
						p.Zandaka = 0;
						if (p.NaibuToriZanRec != null) {
							int maxnaibu = p.NaibuToriZanRec.Zandaka == null ? 0 : p.NaibuToriZanRec.
									Zandaka.length;
							// Only internal-transaction entries 1 to 3 are cleared, and
							// Zandaka_Old keeps the old values. So any record with a nonzero
							// amount later counts as changed.
							for (int n = 1; n < maxnaibu; n++) {
								p.NaibuToriZanRec.Zandaka[n] = 0;
							}
						}
					}
					Lines.add(data[i]);
					cntReceived++;
				}
			}
		} catch (Exception e) {
			throw catchException(e, "read");
		}
		startHelloTimer();
		return cntReceived;
	}

	/**
	 * 取得データに対して、キーが同じレコードが存在すれば上書き、<br>
	 * 存在しなければ追加する。
	 * @param rec 集計する残高レコード
	 */
	public void batchAdd(CKamokuzandakaRec rec) {
		// The argument is changed in place. For a credit-side record the balance and internal
		// entries 1 to 3 are negated, so 500 on the credit side is stored as -500.
		CKamokuzandakaRec p = findZandakaRec(rec.KamokuID, rec.HojoID, rec.BumonID);
		// Matching happens before the sign flip, but it depends only on the IDs, so the order has
		// no effect on which record is found.
		if (!rec.IsKarikata()) {
			rec.Zandaka = -rec.Zandaka;
			if (rec.NaibuToriZanRec != null) {
				int maxbm = rec.NaibuToriZanRec.Zandaka == null ? 0 : rec.NaibuToriZanRec.Zandaka.length;
				for (int n = 1; n < maxbm; n++) {
					rec.NaibuToriZanRec.Zandaka[n] = -rec.NaibuToriZanRec.Zandaka[n];
				}
			}
		}
		// A new key gets an old balance of 0 and zeroed old internal entries, so any nonzero
		// amount is seen as a change. Its status is left as it arrived.
		if (p == null) {
			rec.OldZandaka = 0;
			if (rec.NaibuToriZanRec != null) {
				int maxbm = rec.NaibuToriZanRec.Zandaka == null ? 0 : rec.NaibuToriZanRec.Zandaka.length;
				for (int n = 1; n < maxbm; n++) {
					rec.NaibuToriZanRec.Zandaka_Old[n] = 0;
				}
			}
			Lines.add(rec);
		} else {
			// An existing key takes over the incoming balance, internal entries and debit/credit
			// side, and keeps its own OldZandaka for comparison.
			p.Zandaka = rec.Zandaka;

			if (rec.NaibuToriZanRec != null) {
				int max = rec.NaibuToriZanRec.Zandaka == null ? 0 : rec.NaibuToriZanRec.Zandaka.length;
				for (int i = 1; i < max; i++) {// 0番目は使用しない為１番目から
					p.NaibuToriZanRec.Zandaka[i] = rec.NaibuToriZanRec.Zandaka[i];
				}

			}
			p.setTaishaku(rec.IsKarikata());
		}
	}

	private CKamokuzandakaRec findZandakaRec(String kamoku, String hojo, String bumon) {
		int max = Lines.size();
		for (int i = 0; i < max; i++) {
			CKamokuzandakaRec rec = (CKamokuzandakaRec) Lines.get(i);
			// Linear scan over flat records. A null ID and an empty ID are treated as equal, so a
			// record with no sub-account matches a query with an empty one.
			if (rec.KamokuID.equals(kamoku)
					&& (rec.HojoID == null || rec.HojoID.length() == 0 ? (hojo == null || hojo.length() == 0)
							: rec.HojoID.equals(hojo))
					&& (rec.BumonID == null || rec.BumonID.length() == 0 ? (bumon == null || bumon
							.length() == 0) : rec.BumonID.equals(bumon))) {
				return rec;
			}
		}
		return null;
	}

	/**
	 * 一括更新処理<br>
	 * 残高が変更されたレコードと新規レコードを更新する。
	 * @return 常にtrue
	 * @throws CAcException
	 */
	public boolean batchUpdate() throws CAcException {
		if (isReceiving()) {
			EjbMstTable.readCancel(handle);
			stopReceiving();
		}
		int min = Lines.getMinIndex();
		int max = Lines.getMaxIndex();
		CKamokuzandakaRec[] updRec;
		Vector vec = new Vector();
		int size;
		for (int i = min; i < max; i++) {
			CKamokuzandakaRec p = (CKamokuzandakaRec) Lines.get(i);
			// Status 2 records are sent only if the balance or an internal entry 1 to 3 differs
			// from its old value. Status 3 records are always sent, and any other status is
			// skipped.
			switch (p.getStatus()) {
				case 2:// 読込済み
					// Example: OldZandaka 1000 and Zandaka 0 after batchRead with clearing, so the
					// record is marked 4 and queued.
					if (p.Zandaka != p.OldZandaka) {
						p.Status = 4;
						vec.add(p);
					} else {
						if (p.NaibuToriZanRec != null) {
							int maxbm = p.NaibuToriZanRec.Zandaka == null ? 0 : p.NaibuToriZanRec.Zandaka.length;
							for (int n = 1; n < maxbm; n++) {
								if (p.NaibuToriZanRec.Zandaka[n] != p.NaibuToriZanRec.Zandaka_Old[n]) {
									p.Status = 4;
									vec.add(p);
									break;
								}
							}
						}
					}
					break;
				case 3:// 新規
					vec.add(p);
					break;
				default:
					break;
			}
		}
		size = vec.size();
		// With nothing queued, no write happens, but the keep-alive timer is still restarted
		// below.
		if (size > 0) {
			updRec = new CKamokuzandakaRec[size];
			vec.toArray(updRec);
			try {
				EjbMstTable.writeRecs(handle, updRec);
			} catch (Exception e) {
				throw catchException(e, "update");
			}
		}
		startHelloTimer();
		return true;
	}

	/**
	 * 金額の貸借チェック
	 * @return 残高の合計が０の場合true
	 */
	public boolean checkTaishaku() {
		// Sums the balances of flat records as signed values. For example, a debit of 1000 and
		// credits of 600 and 400 added through batchAdd give 1000 - 600 - 400 = 0, so the result
		// is true.
		long total = 0;
		int max = size();
		for (int i = 0; i < max; i++) {
			total += ((CKamokuzandakaRec) Lines.get(i)).Zandaka;
		}
		return total == 0;
	}

	/**
	 * @param writer 出力先
	 * @exception CAcException
	 * @return boolean
	 */
	public boolean writeXmlContents(Writer writer) throws CAcException {
		// Each entry is written as a flat record under the same element name that
		// onReadXmlContents accepts, so a written list can be read back.
		int min = Lines.getMinIndex();
		int max = Lines.getMaxIndex();
		for (int i = min; i < max; i++) {
			writeXml(writer, "CKamokuzandakaArray", (CKamokuzandakaRec) Lines.get(i));
		}
		return true;
	}

	/**
	 * @param holder
	 * @return boolean
	 */
	public boolean onReadXmlContents(CXmlHolder holder) {
		// Holders with any other name return false and add nothing.
		if (holder.name.equals("CKamokuzandakaArray")) {
			Lines.add((CKamokuzandakaRec) holder.obj);
			return true;
		}
		return false;
	}

	private class CHelloTimer extends CAbsTimer {
		/**
		 * Clearing the outer field is the signal that lets hello() send the next keep-alive.
		 */
		protected void onTimer() {
			if (HelloTimer != null) {
				HelloTimer = null;
			}
		}
	}

	/**
	 * 勘定科目残高の基底クラス
	 */
	public static class CKamokuZanBase {
		// 会計年度にて、名称が違うケースがあるため、コードのみ保持する。
		public String KamokuID;
		/**
		 * Looked up without a reference date, unlike the lists passed in by getNewLineRec.
		 */
		public CKamokuRec Kamoku;
		protected CRefArray HojoArray;// 保持する補助一覧
		protected CRefArray BumonArray;// 保持する部門一覧
		/**
		 * Row 0 and column 0 are the "other" slots. Sub-account i of HojoArray sits at row i+1 and
		 * department j of BumonArray at column j+1.
		 */
		protected CKamokuzandakaRec[][] ZanRecs;// 残高の2次元配列
		// 補助別残高、部門別残高、勘定科目残高を保持する領域
		protected long[] HjZandaka; // 補助別残高
		/**
		 * HjZandaka, BmZandaka and KmZandaka are built up by add, using the same offset of one as
		 * the grid.
		 */
		protected long[] BmZandaka; // 部門別残高
		protected long KmZandaka; // 勘定科目残高
		/**
		 * コンストラクタ<br>
		 * 補助一覧、部門一覧から本体の二次元配列を初期化する。
		 * @param kmk 勘定科目コード
		 * @param hojoArray 補助一覧
		 * @param bumonArray 部門一覧
		 */
		public CKamokuZanBase(String kmk, CRefArray hojoArray, CRefArray bumonArray) {
			HojoArray = hojoArray;
			BumonArray = bumonArray;
			int maxHojo = HojoArray.size(); // 補助
			int maxBm = bumonArray.size(); // 部門
			KamokuID = kmk;
			Kamoku = (CKamokuRec) CRefTables.getKamoku().get(kmk);
			// Both lists must be non-null. For example, 3 sub-accounts and 2 departments give a 4
			// x 3 grid.
			ZanRecs = new CKamokuzandakaRec[maxHojo + 1][maxBm + 1]; // 二次元配列生成(0番目はその他)
			HjZandaka = new long[maxHojo + 1];
			BmZandaka = new long[maxBm + 1];
			KmZandaka = 0;
		}

		/**
		 * 本クラスにレコードを追加する
		 * @param rec 追加するレコード
		 * @return true:処理を続行 false:処理終了 (引数のレコードが本クラス対象ではない)
		 */
		public boolean add(CKamokuzandakaRec rec) {
			// 勘定科目が違う場合は、無視とする。
			if (KamokuID == null) {
				// A line built without an account takes the first record's account. A record for
				// another account returns false and changes nothing.
				KamokuID = rec.KamokuID;
			} else if (!KamokuID.equals(rec.KamokuID)) {
				return false;
			}
			// 格納する補助IDから、位置を取得
			int hindex;
			// An "other" sub-account ID maps to row 0, and any other ID maps to its list position
			// plus 1. An ID not in the list gives 0 from -1 + 1 and is skipped.
			if (CHojokamokuRec.isSonota(rec.HojoID)) {
				hindex = 0;// その他の場合は0
			} else {
				hindex = (findHojoID(rec.HojoID) + 1);
				if (hindex <= 0) {
					return true;// 補助マスタに存在しない場合は何もせず、次のレコード処理へ
				}
			}

			// 格納する部門IDから、位置を取得
			int bindex;
			if (CBumonRec.isSonota(rec.BumonID)) {
				bindex = 0;// その他の場合は0
			} else {
				bindex = (findBumonID(rec.BumonID) + 1);
				if (bindex <= 0) {
					return true;// 部門マスタに存在しない場合は何もせず、次のレコード処理へ
				}
			}
			// 上記で取得した位置[][]に格納
			ZanRecs[hindex][bindex] = rec;
			// 各残高データを保存するフィールドに集計
			HjZandaka[hindex] += rec.Zandaka; // 補助別集計
			// Example: with sub-accounts [H1,H2] and an "other" department, a record for H2 of 300
			// goes to cell [2][0] and adds 300 to HjZandaka[2], BmZandaka[0] and KmZandaka.
			BmZandaka[bindex] += rec.Zandaka; // 部門別集計
			KmZandaka += rec.Zandaka;

			return true;
		}

		/**
		 * 勘定科目が一行分のレコードが本クラスへ格納された際に呼び出される。
		 */
		public void afterAllAdd() {
			// Do nothing as default.
		}

		/**
		 * 保持する補助の数
		 * @return 補助数
		 */
		public int getHojoSize() {
			// Returns 0 when no sub-account list is held.
			return HojoArray == null ? 0 : HojoArray.size();
		}

		/**
		 * 補助マスタを取得する
		 * @param index インデクス
		 * @return 補助マスタレコード
		 */
		public CHojokamokuRec getHojoRec(int index) {
			return(CHojokamokuRec) HojoArray.get(index);
		}

		/**
		 * 保持する部門の数
		 * @return 部門数
		 */
		public int getBumonSize() {
			return BumonArray == null ? 0 : BumonArray.size();
		}

		/**
		 * 部門マスタを取得する
		 * @param index インデクス
		 * @return 部門マスタレコード
		 */
		public CBumonRec getBumonRec(int index) {
			return(CBumonRec) BumonArray.get(index);
		}

		/**
		 * 勘定科目残高を返す
		 * @return 勘定科目残高
		 */
		public long getKmZandaka() {
			return KmZandaka;
		}

		/**
		 * 指定した補助の残高を返す
		 * @return 指定された補助（index番目）の残高を返す
		 */
		public long getHjZandaka(int index) {
			// The index is a position in the sub-account list, so 1 is added to skip the "other"
			// slot.
			return HjZandaka[index + 1];
		}

		/**
		 * 該当する残高レコードの残高を返す
		 * @param hindex 該当する補助残高レコードの格納されている位置
		 * @param bindex 該当する部門残高レコードの格納されている位置
		 * @return 残高。レコードが無い場合は0
		 */
		protected long getZandaka(int hindex, int bindex) {
			CKamokuzandakaRec rec = ZanRecs[hindex][bindex];
			return rec == null ? 0 : rec.Zandaka;
		}

		/**
		 * 該当する残高レコードの値を設定する。<br>
		 * レコードが無い場合は新規作成し、残高が変わる場合は更新状態にする。
		 * @param hindex 該当する補助残高レコードの格納されている位置
		 * @param bindex 該当する部門残高レコードの格納されている位置
		 * @param newZan 変更後の残高
		 */
		protected void setZandaka(int hindex, int bindex, long newZan) {
			// A missing cell gets a new record whose IDs come from the grid position and whose
			// side comes from the account. An existing record is marked 4 only when the value
			// really changes.
			CKamokuzandakaRec old = ZanRecs[hindex][bindex];
			if (old == null) {
				ZanRecs[hindex][bindex] = new CKamokuzandakaRec(KamokuID, getHojoID(hindex), getBumonID(bindex), newZan, Kamoku.isKarikata());
			} else if (old.Zandaka != newZan) {
				old.setStatus(4);
				old.Zandaka = newZan;
			}
		}

		/**
		 * 更新前処理を行うメソッドである。
		 * 派生クラスにおいて実装する。
		 */
		public void beforeUpdate() {
			// Do nothing.
		}

		/**
		 * 保持するマスタの更新後の後処理を行うメソッドである。マスタの状態を変更する。
		 */
		public void afterUpdate() {
			// Called after a successful write. Records in status 3 or 4 become 2, and their
			// internal entries 1 to 3 become the new old values; records in status 5 are removed
			// from the grid.
			int maxBm = ZanRecs[0].length;
			int maxHo = ZanRecs.length;
			for (int i = 0; i < maxHo; i++) {
				for (int j = 0; j < maxBm; j++) {
					CKamokuzandakaRec rec = ZanRecs[i][j];
					if (rec == null) {
						continue;
					}
					switch (rec.getStatus()) {
						case 3:// 新規
						case 4:// 更新

							rec.Status = 2;
							// 残高更新成功の場合は、古い残高も新しい残高に更新する。
							if (rec.NaibuToriZanRec != null) {
								rec.NaibuToriZanRec.Zandaka_Old[1] = rec.NaibuToriZanRec.Zandaka[1];
								rec.NaibuToriZanRec.Zandaka_Old[2] = rec.NaibuToriZanRec.Zandaka[2];
								rec.NaibuToriZanRec.Zandaka_Old[3] = rec.NaibuToriZanRec.Zandaka[3];
							}
							break;
						case 5:// 削除
							ZanRecs[i][j] = null;
							break;
						case 2:// 読込済み
							break;
						default:
							break;
					}
				}
			}
		}

		/**
		 * 更新対象の残高レコードを列挙する。
		 * @param vec 該当処理の残高レコードを追加するベクター。
		 * @return vecを返す。
		 */
		public Vector getUpdatedRecs(Vector vec) {
			int maxBm = ZanRecs[0].length;
			int maxHo = ZanRecs.length;
			for (int i = 0; i < maxHo; i++) {
				for (int j = 0; j < maxBm; j++) {
					CKamokuzandakaRec rec = ZanRecs[i][j];
					if (rec != null) {
						// Every record that is not in status 2 is collected, except new records
						// (status 3) whose balance and internal entries are all zero.
						if (rec.getStatus() != 2) {
							// 残高ゼロの新規レコードは対象外
							if (!rec.IsZandakaZero() || rec.getStatus() != 3) {
								vec.add(rec);
							}
						}
					}
				}
			}
			return vec;
		}

		private int findHojoID(String code) {
			return HojoArray.indexOf(code);
		}

		/**
		 * Returns 0 for the "other" ID, the list position plus 1 when found, and -1 when not
		 * found.
		 */
		protected int getHojoIndex(String hojoID) {
			if (CHojokamokuRec.isSonota(hojoID)) {
				return 0;
			} else {
				int i = (findHojoID(hojoID) + 1);
				return i <= 0 ? -1 : i;
			}
		}

		/**
		 * 補助IDを取得する
		 * @param index インデクス
		 * @return 補助ID
		 */
		private String getHojoID(int index) {
			// Inverse of the index mapping: row 0 gives the "other" ID, and row n gives the ID at
			// list position n-1.
			return index == 0 ? CHojokamokuRec.getSonotaID() : HojoArray.get(index - 1).ID;
		}

		private int findBumonID(String code) {
			return BumonArray.indexOf(code);
		}

		/**
		 * 部門IDを取得する
		 * @param index インデクス
		 * @return 部門ID
		 */
		private String getBumonID(int index) {
			return index == 0 ? CBumonRec.getSonotaID() : BumonArray.get(index - 1).ID;
		}

		// 補助別集計を取得する(0番目はその他)
		protected long getHjZandakaIn(int index) {
			return HjZandaka[index];
		}

		// 補助別集計を設定し、差額をその他で調整する(0番目はその他)
		protected void setHjZandaka(int index, long newValue) {
			// Changes only the department-other column. For example, moving HjZandaka[1] from 300
			// to 500 gives a difference of 200: cell [1][0] rises by 200 and cell [0][0] falls by
			// 200, so the account total does not change.
			long diff = newValue - HjZandaka[index];
			if (diff != 0) {
				// 補助別残高を変更後の残高に変更する。
				setZandaka(index, 0, getZandaka(index, 0) + diff);
				HjZandaka[index] = newValue;
				// その他を差額の分だけ減少する
				setZandaka(0, 0, getZandaka(0, 0) - diff);
				HjZandaka[0] -= diff;
			}
		}

		/**
		 * 該当する補助部門残高の値を設定する。<br>
		 * 補助別集計、部門別集計、総計の残高も変更する。
		 * @param hindex 該当する補助残高レコードの格納位置（配列インデクス）
		 * @param bindex 該当する部門残高レコードの格納位置（配列インデクス）
		 * @param value 変更後の補助部門残高
		 */
		protected void setHjBmZandaka(int hindex, int bindex, long value) {
			// Example: cell [h][b] moves from 100 to 150, a difference of 50. Cell [h][0] falls by
			// 50, [0][b] falls by 50 and [0][0] rises by 50, so row h, column b and the grid total
			// all keep their sums. The arrays HjZandaka and BmZandaka are not touched.
			long diff = value - getZandaka(hindex, bindex);
			if (diff != 0) {
				// 補助部門残高を変更後の残高に変更する。
				setZandaka(hindex, bindex, value);
				// 補助別集計を差額の分だけ変更する。
				setZandaka(hindex, 0, getZandaka(hindex, 0) - diff);
				// 部門別集計を差額の分だけ変更する。
				setZandaka(0, bindex, getZandaka(0, bindex) - diff);
				// 総計を差額の分だけ変更する。
				setZandaka(0, 0, getZandaka(0, 0) + diff);
			}
		}
	}

	/**
	 * 勘定科目単位の残高クラスです
	 * 
	 */
	public static class CKamokuZanRec extends CKamokuZanBase {
		/**
		 * 補助別残高の合計
		 */
		private long SumHjZandaka;

		/**
		 * コンストラクタ
		 * @param kamoku 勘定科目ID
		 * @param hojoArray 補助一覧
		 * @param bumonArray 部門一覧
		 */
		public CKamokuZanRec(String kamoku, CRefArray hojoArray, CRefArray bumonArray) {
			super(kamoku, hojoArray, bumonArray);
		}

		/**
		 * 一行の追加完了イベントハンドラ
		 */
		public void afterAllAdd() {
			// Sums sub-account totals without the "other" slot, once per load. setKmZandaka does
			// not recompute it.
			SumHjZandaka = 0;
			for (int i = 1; i < HjZandaka.length; i++) {
				SumHjZandaka += HjZandaka[i];
			}
		}

		/**
		 * 総計を設定し、差額をその他に反映する。
		 * @param newZan 変更後の残高
		 */
		public void setKmZandaka(long newZan) {
			// Example: a total of 1000 set to 1200 raises cell [0][0] by 200, so the grid still
			// adds up to the new total.
			if (newZan != KmZandaka) {
				setZandaka(0, 0, getZandaka(0, 0) + newZan - KmZandaka);
				KmZandaka = newZan;
			}
		}

		/**
		 * 補助別集計の合計残高を取得する
		 * @return 補助別集計の合計残高
		 */
		public long getSumHjZandaka() {
			return SumHjZandaka;
		}
	}

	/**
	 * 補助別一致対応クラスです
	 * 
	 */
	public static class CHojoZanArray extends CKamokuZanBase {
		/**
		 * 補助別の残高レコード群
		 */
		private CHojoZanRec[] Recs;
		/**
		 * 補助別集計と総計が一致しているかのフラグ
		 */
		private boolean ZandakaItchi = false;

		/**
		 * コンストラクタ
		 * @param kamoku 勘定科目ID
		 * @param hojoArray 補助一覧
		 * @param bumonArray 部門一覧
		 */
		public CHojoZanArray(String kamoku, CRefArray hojoArray, CRefArray bumonArray) {
			super(kamoku, hojoArray, bumonArray);
		}

		/**
		 * 一行の追加が終わった時点でのイベントハンドラ
		 */
		public void afterAllAdd() {
			// One helper per sub-account. getAt only works after this has run.
			Recs = new CHojoZanRec[HojoArray.size()];
			for (int i = 0; i < Recs.length; i++) {
				Recs[i] = new CHojoZanRec(this, i);
			}
		}

		/**
		 * 補助別の該当残高レコードを取得
		 * @param index 配列インデクス
		 * @return 該当する残高レコード CHojoZanRec
		 */
		public CHojoZanRec getAt(int index) {
			return Recs[index];
		}

		/**
		 * 補助別集計と総計が一致しているかのフラグを取得する
		 * @return 補助別集計と総計が一致しているか　一致している場合true
		 */
		public boolean getZandakaItchi() {
			return ZandakaItchi;
		}

		/**
		 * 補助別集計と総計が一致しているかを設定する。
		 * @param itchi 補助別集計と総計が一致しているかフラグ
		 */
		public void setZandakaItchi(boolean itchi) {
			ZandakaItchi = itchi;
		}

		/**
		 * 補助別集計合計＝総計−その他
		 * @return 補助別集計残高
		 */
		public long getSumHjZandaka() {
			// Example: a total of 1000 with 100 in the "other" sub-account gives 900.
			return KmZandaka - HjZandaka[0];
		}

		/**
		 * 一致フラグが立っている場合、補助のその他の残高を総計から差し引いてゼロにする。
		 */
		public void beforeUpdate() {
			// When the match flag is set, the "other" sub-account amount is taken out of cell
			// [0][0] and out of the total. For example, a total of 1000 with 100 in "other" leaves
			// cell [0][0] 100 lower and the total at 900.
			if (!ZandakaItchi) {
				return;
			}
			// その他のみの集計を取得する
			long sonota = HjZandaka[0];

			if (sonota != 0) {
				setZandaka(0, 0, getZandaka(0, 0) - sonota);
				KmZandaka -= sonota;
				HjZandaka[0] = 0; // その他の補助別残高を０にする
			}
		}

		/**
		 * 補助別残高を保持するレコードクラスです。
		 * 
		 */
		public static class CHojoZanRec {
			/**
			 * 保持する勘定科目補助残高のメイン
			 */
			private CHojoZanArray Base;
			/**
			 * 当オブジェクトの格納する補助別IDのインデックス
			 */
			private int IdxHj;

			/**
			 * コンストラクタ
			 * @param base 補助残高がまとまっているメインクラス
			 * @param hIndex 対象のindex
			 */
			public CHojoZanRec(CHojoZanArray base, int hIndex) {
				Base = base;
				// Helpers are numbered from the sub-account list, while the grid row includes the
				// "other" slot.
				IdxHj = hIndex + 1;// その他分を考慮してインデクスを１ずらす
			}

			/**
			 * 補助別残高を取得
			 * @return 補助別残高
			 */
			public long getHjZandaka() {
				// Reads the sub-account total kept by the line, not a single grid cell.
				return Base.getHjZandakaIn(IdxHj);
			}

			/**
			 * 補助別残高を設定
			 * @param value 変更後の補助別残高
			 */
			public void setHjZandaka(long value) {
				Base.setHjZandaka(IdxHj, value);
			}
		}
	}

	/**
	 * 補助別部門別残高及び、補助別部門別一致を保持するクラスです。
	 * 
	 */
	public static class CHojoBmZanArray extends CKamokuZanBase {
		/**
		 * 補助別部門別のレコード
		 */
		private CHojoZanRec[] Recs;

		/**
		 * コンストラクタ
		 * @param kamoku 勘定科目ID
		 * @param hojoArray 補助一覧
		 * @param bumonArray 部門一覧
		 */
		public CHojoBmZanArray(String kamoku, CRefArray hojoArray, CRefArray bumonArray) {
			super(kamoku, hojoArray, bumonArray);
		}

		/**
		 * 一行の追加が完了した際に呼ばれるイベントハンドラ
		 */
		public void afterAllAdd() {
			// One helper per sub-account. beforeUpdate and getAt depend on this array, so they
			// work only after afterAllAdd.
			Recs = new CHojoZanRec[HojoArray.size()];
			for (int i = 0; i < Recs.length; i++) {
				Recs[i] = new CHojoZanRec(this, i);
			}
		}

		public CHojoZanRec getAt(int index) {
			return Recs[index];
		}

		/**
		 * 更新前の処理。<br>
		 * 補助別部門別一致処理を行う<br>
		 */
		public void beforeUpdate() {
			// Only real sub-accounts have helpers, so the "other" row is never settled here.
			int max = Recs.length;// 対象は補助マスタのみ
			for (int i = 0; i < max; i++) {
				Recs[i].beforeUpdate();
			}
		}

		/**
		 * 補助別部門別のレコードを保持するクラスです。
		 */
		public static class CHojoZanRec {
			/**
			 * 保持する勘定科目補助残高のメイン
			 */
			private CHojoBmZanArray Base;
			/**
			 * 当オブジェクトの格納する補助別IDのインデックス
			 */
			private int IdxHj;
			/**
			 * 部門別集計と補助別集計とが一致しているフラグ
			 */
			private boolean ZandakaItchi;

			/**
			 * コンストラクタ
			 * @param base 補助別部門別残高情報
			 * @param hIndex 補助インデックス
			 */
			public CHojoZanRec(CHojoBmZanArray base, int hIndex) {
				Base = base;
				IdxHj = hIndex + 1;// その他分を考慮してインデクスを１ずらす
				ZandakaItchi = false;
			}

			/**
			 * 補助部門別の残高を取得する。
			 * @return 補助部門別残高
			 */
			public long getHjBmZandaka(int index) {
				// The department index is shifted by one to skip the "other" column.
				return Base.getZandaka(IdxHj, index + 1);
			}

			public void setHjBmZandaka(int index, long value) {
				Base.setHjBmZandaka(IdxHj, index + 1, value);
			}

			/**
			 * 一致フラグを取得
			 * @return 一致している場合true
			 */
			public boolean getZandakaItchi() {
				return ZandakaItchi;
			}

			public void setZandakaItchi(boolean itchi) {
				ZandakaItchi = itchi;
			}

			/**
			 * 部門別合計＝補助別集計−その他
			 * @return 部門別残高合計
			 */
			public long getSumBmZanndaka() {
				// Row total of this sub-account minus its department-other cell.
				return Base.HjZandaka[IdxHj] - Base.getZandaka(IdxHj, 0);
			}

			/**
			 * 一致フラグが立っている場合、補助の部門その他残高をゼロにして、<br>
			 * その分をその他の補助に移す。
			 */
			public void beforeUpdate() {
				// When the flag is set, the department-other amount of this sub-account moves to
				// cell [0][0]. For example, [2][0] = 50 becomes 0, [0][0] rises by 50,
				// HjZandaka[2] falls by 50 and HjZandaka[0] rises by 50.
				if (!ZandakaItchi) {
					return;
				}
				// その他のみの集計を取得する
				long sonota = Base.getZandaka(IdxHj, 0);
				if (sonota != 0) {
					Base.setZandaka(IdxHj, 0, 0); // 補助区分のその他をゼロにして、
					Base.setZandaka(0, 0, Base.getZandaka(0, 0) + sonota);

					Base.HjZandaka[IdxHj] -= sonota; // 補助区分のその他をゼロにしたので、その他の分を補助別残高から差し引き
					Base.HjZandaka[0] += sonota; // 差し引いたので、その他の補助別残高に加える
				}
			}
		}
	}

	/**
	 * 部門別集計と総計を保持するクラスです。
	 * 
	 */
	public static class CKamokuBmZanRec extends CKamokuZanBase {
		/**
		 * 部門別集計と総計とが一致しているフラグ
		 */
		private boolean ZandakaItchi = false;

		/**
		 * コンストラクタ
		 * @param kamoku 勘定科目ID
		 * @param hojoArray 補助一覧
		 * @param bumonArray 部門一覧
		 */
		public CKamokuBmZanRec(String kamoku, CRefArray hojoArray, CRefArray bumonArray) {
			super(kamoku, hojoArray, bumonArray);
		}

		/**
		 * 部門別集計残高を取得する。
		 * @param index 部門別残高のインデクス
		 * @return 部門別残高
		 */
		public long getBmZandaka(int index) {
			return BmZandaka[index + 1];
		}

		/**
		 * 部門別集計残高を更新する。<br>
		 * 差額はその他で調整される。
		 * @param index 部門別集計のインデクス
		 * @param value 新しい残高
		 */
		public void setBmZandaka(int index, long value) {
			// The caller's department index is shifted past the "other" column. For example,
			// department 0 moving from 400 to 300 lowers cell [0][1] by 100 and raises cell [0][0]
			// by 100.
			index++;
			long newZan = value;
			long diff = newZan - BmZandaka[index];
			if (diff != 0) {
				// 部門残高を変更後の残高に変更する。
				BmZandaka[index] = newZan;
				setZandaka(0, index, getZandaka(0, index) + diff);

				// その他を差額の分だけ減少する
				BmZandaka[0] -= diff;
				setZandaka(0, 0, getZandaka(0, 0) - diff);
			}
		}

		/**
		 * 部門別集計と総計とが一致しているかのフラグを取得
		 * @return true:一致している false:一致していない
		 */
		public boolean getZandakaItchi() {
			return ZandakaItchi;
		}

		/**
		 * 部門別集計と総計とが一致しているかのフラグを設定する
		 * @param itchi 一致フラグ
		 */
		public void setZandakaItchi(boolean itchi) {
			ZandakaItchi = itchi;
		}

		/**
		 * 部門別集計合計＝総計−その他
		 * @return 部門別残高合計
		 */
		public long getSumBmZandaka() {
			// Example: a total of 1000 with 250 in the "other" department gives 750.
			return KmZandaka - BmZandaka[0];
		}

		/**
		 * When the flag is set, the "other" department amount is taken out of cell [0][0] and out
		 * of the total, and BmZandaka[0] becomes 0.
		 */
		public void beforeUpdate() {
			if (!ZandakaItchi) {
				return;
			}
			// その他のみの集計を取得する
			long sonota = BmZandaka[0];
			if (sonota != 0) {

				setZandaka(0, 0, getZandaka(0, 0) - sonota);
				KmZandaka -= sonota;
				BmZandaka[0] = 0;
			}
		}
	}

	/**
	 * 内部取引残高を保持するクラスです。
	 * 
	 */
	public static class CNaibuToriZanArray extends CKamokuZanBase {
		/**
		 * 部門別の内部取引残高レコード(0番目は総計)
		 */
		private CNaibuToriZanRec[] Recs;
		/**
		 * 補助ID
		 */
		private String HojoID;

		/**
		 * コンストラクタ
		 * @param kamoku 勘定科目ID
		 * @param hojoID 補助ID
		 * @param hojoArray 補助一覧
		 * @param bumonArray 部門一覧
		 */
		public CNaibuToriZanArray(String kamoku, String hojoID, CRefArray hojoArray, CRefArray bumonArray) {
			// The sub-account ID comes from the key, and afterAllAdd turns it into a grid row.
			super(kamoku, hojoArray, bumonArray);
			HojoID = hojoID;
		}

		/**
		 * 一行の追加が完了した時点でのイベントハンドラ<br>
		 * 保持する補助が1つに固定されている為、部門単位で内部レコードを作成する
		 */
		public void afterAllAdd() {
			// 補助のインデクスを取得
			int hojoid = getHojoIndex(HojoID);

			// 部門数+1(総計として)
			Recs = new CNaibuToriZanRec[BumonArray.size() + 1];
			for (int i = 0; i < Recs.length; i++) {
				Recs[i] = new CNaibuToriZanRec(this, hojoid, i);
			}
		}

		/**
		 * 指定部門の内部取引残高レコードを返す。
		 * @param index 部門別集計のインデクス
		 * @return CNaibuToriZanRec
		 */
		public CNaibuToriZanRec getAt(int index) {
			// The department index is shifted by one, so the helper for the "other" column is
			// never returned.
			return Recs[index + 1];
		}

		/**
		 * このクラスで保持している勘定科目補助の残高を取得する
		 * @return 補助がその他の場合は勘定科目残高、それ以外は補助残高
		 */
		public long getKamokuHjZandaka() {
			// With the "other" sub-account this returns the account total. Otherwise it returns
			// the total of that sub-account, found by its list position.
			if (CHojokamokuRec.isSonota(HojoID)) {
				return getKmZandaka();
			} else {
				return getHjZandaka(HojoArray.indexOf(HojoID));
			}
		}

		/**
		 * 総計を除いた、部門単位の残高を取得する
		 * @param index 部門別インデクス
		 * @return 該当部門の残高
		 */
		public long getBmZandaka(int index) {
			// With the "other" sub-account this returns the department total. Otherwise it returns
			// the single cell of that sub-account and department.
			if (CHojokamokuRec.isSonota(HojoID)) {
				return BmZandaka[index + 1];
			} else {
				return getZandaka(getHojoIndex(HojoID), index + 1);
			}
		}

		/**
		 * その他の補助の内部取引残高を取得する
		 * @param bmIndex 対応部門の位置
		 * @param noNo 内部取引No
		 * @return 内部取引残高
		 */
		private long getSonotaHojoNaibuToriZandaka(int bmIndex, byte noNo) {
			// Returns 0 when the "other" row has no record or no internal part in this column.
			if (IsBlanNaibuRec(0, bmIndex)) {
				return 0;
			}
			return ZanRecs[0][bmIndex].NaibuToriZanRec.Zandaka[noNo];
		}

		/**
		 * 該当する内部取引Noの残高を補助方向に合計する
		 * @param bmIndex 対応部門の位置
		 * @param noNo 内部取引No
		 * @param andSonota 合計にその他も含むか
		 * @return 内部取引残高
		 */
		private long getHojoSumNaibuToriZandaka(int bmIndex, byte noNo, boolean andSonota) {
			// Sums the entry over sub-account rows 1 and up in one column; when andSonota is true,
			// the "other" row 0 is added too. Cells without an internal part count as zero.
			long total = 0;
			int maxhojo = getHojoSize();
			for (int i = 0; i < maxhojo; i++) {
				if (!IsBlanNaibuRec(i + 1, bmIndex)) {
					total += ZanRecs[i + 1][bmIndex].NaibuToriZanRec.Zandaka[noNo];
				}
			}
			// その他を合計に加える場合
			if (andSonota) {
				if (!IsBlanNaibuRec(0, bmIndex)) {
					total += ZanRecs[0][bmIndex].NaibuToriZanRec.Zandaka[noNo];
				}
			}
			return total;
		}

		/**
		 * 該当の内部取引レコードが存在するか否か確認する
		 * @param hIndex 補助位置
		 * @param bIndex 部門位置
		 * @return 存在する場合falseを返す。
		 */
		private boolean IsBlanNaibuRec(int hIndex, int bIndex) {
			// True when the row, the cell or its internal part is missing.
			if (ZanRecs[hIndex] == null) {
				return true;
			} else if (ZanRecs[hIndex][bIndex] == null) {
				return true;
			} else if (ZanRecs[hIndex][bIndex].NaibuToriZanRec == null) {
				return true;
			} else {
				return false;
			}
		}

		/**
		 * 単独の部門単位での内部取引残高を扱うレコードクラスです。
		 * 
		 */
		public static class CNaibuToriZanRec {
			/**
			 * メインとなる勘定科目残高クラス
			 */
			private CNaibuToriZanArray Base;
			/**
			 * 当オブジェクトがもつ補助IDの配列インデクス
			 */
			private int IdxHj;
			/**
			 * 当オブジェクトがもつ部門IDの配列インデクス
			 */
			private int IdxBm;

			/**
			 * A row of 0 means no particular sub-account, so reads and writes then work on the
			 * "other" row and the column total.
			 */
			public CNaibuToriZanRec(CNaibuToriZanArray base, int hIndex, int bIndex) {
				Base = base;
				IdxHj = hIndex;
				IdxBm = bIndex;
			}

			/**
			 * 該当する内部取引の残高を取得する。<br>
			 * 補助が指定されていない場合は補助方向の合計となる
			 * @param noNo 内部取引No
			 * @return 内部取引残高
			 */
			public long getNaibuToriZandaka(byte noNo) {
				// For a particular sub-account, only its cell is read. Otherwise every row of the
				// column, including "other", is summed.
				long ret = 0;
				if (IsHojoBetsu()) {
					if (!Base.IsBlanNaibuRec(IdxHj, IdxBm)) {
						ret = Base.ZanRecs[IdxHj][IdxBm].NaibuToriZanRec.getNaibuToriZandaka(noNo);
					}
				} else {
					int max = Base.ZanRecs.length;
					for (int i = 0; i < max; i++) {
						if (!Base.IsBlanNaibuRec(i, IdxBm)) {
							ret += Base.ZanRecs[i][IdxBm].NaibuToriZanRec.getNaibuToriZandaka(noNo);
						}
					}
				}
				return ret;
			}

			/**
			 * 内部取引残高を設定する。<br>
			 * 補助が指定されている場合は指定された補助のみ、不指定の場合は補助方向の合計の残高となる
			 * @param noNo 内部取引No
			 * @param newZan 新しい内部取引残高
			 */
			public void setNaibutoriZandaka(byte noNo, long newZan) {
				if (IsHojoBetsu()) {// 補助指定された場合
					// The column total including "other" is taken before the change, so the
					// "other" row can absorb the difference afterwards.
					long beforSumHj = Base.getHojoSumNaibuToriZandaka(IdxBm, noNo, true);
					// 補助部門の内部取引を設定する

					createNaibuToriZanRec(IdxHj, IdxBm);
					Base.ZanRecs[IdxHj][IdxBm].NaibuToriZanRec.Zandaka[noNo] = newZan;
					Base.ZanRecs[IdxHj][IdxBm].setStatus(4);
					// その他の内部取引高を調整する
					createNaibuToriZanRec(0, IdxBm);
					// Example: sub-accounts 30 and 20 with "other" 10 give a total of 60. Setting
					// the first to 40 makes the sub-accounts 60, so "other" becomes 60 - 60 = 0
					// and the total stays 60.
					long afterSumHj = Base.getHojoSumNaibuToriZandaka(IdxBm, noNo, false);
					Base.ZanRecs[0][IdxBm].NaibuToriZanRec.Zandaka[noNo] = beforSumHj - afterSumHj;// その他残高格納
					Base.ZanRecs[0][IdxBm].setStatus(4);
				} else {
					// その他を設定
					createNaibuToriZanRec(0, IdxBm);
					// Without a sub-account the value is first written into "other" and then
					// replaced below. For example, sub-accounts summing to 50 with a target of 80
					// leave 30 in "other", so the column totals 80.
					Base.ZanRecs[0][IdxBm].NaibuToriZanRec.Zandaka[noNo] = newZan;
					Base.ZanRecs[0][IdxBm].setStatus(4);
					// その他の内部取引高を調整する
					long dif = Base.getHojoSumNaibuToriZandaka(IdxBm, noNo, false);
					Base.ZanRecs[0][IdxBm].NaibuToriZanRec.Zandaka[noNo] = newZan - dif;
				}
			}

			/**
			 * 残高レコード、内部取引レコードが無い場合に作成する
			 * @param hIndex 補助ID 配列インデクス
			 * @param bIndex 部門ID 配列インデクス
			 */
			private void createNaibuToriZanRec(int hIndex, int bIndex) {
				// bIndex is a grid column, so the department list is read at bIndex-1, and bIndex
				// must be 1 or more.
				String bmid = Base.getBumonRec(bIndex - 1).ID;// 配列の関係上−１
				// hojoidの算出
				String hojoid = hIndex == 0 ? CHojokamokuRec.getSonotaID() : Base.getHojoRec(hIndex - 1).ID;
				// A missing cell is created with balance 0 and the account's side, and a missing
				// internal part is created empty. Existing values are kept.
				if (Base.ZanRecs[hIndex][bIndex] == null) {
					// 残高を格納しているレコードがない場合は新規生成
					Base.ZanRecs[hIndex][bIndex] = new CKamokuzandakaRec(Base.KamokuID, hojoid, bmid, 0, Base.Kamoku.isKarikata());
				}
				if (Base.ZanRecs[hIndex][bIndex].NaibuToriZanRec == null) {
					Base.ZanRecs[hIndex][bIndex].NaibuToriZanRec = new CKamokuzandakaRec.CNaibuToriZandakaRec();
				}
			}

			/**
			 * 補助が指定されているか確認
			 * @return 補助IDを設定している場合はtrue
			 */
			private boolean IsHojoBetsu() {
				return IdxHj != 0;
			}
		}
	}

	/**
	 * 勘定科目ごとの残高を保持するマスタレコードクラスです。
	 * 
	 */
	public static class CKamokuzandakaRec extends CAcRec {
		private static final long serialVersionUID = 1L;
		/*
		 * Member Variables
		 */
		public String KamokuID;// 勘定科目
		public String HojoID; // 補助科目
		public String BumonID; // 部門
		public long Zandaka; // 残高
		public byte Taishaku; // 貸借
		public CNaibuToriZandakaRec NaibuToriZanRec;
		/**
		 * Set by batchRead and batchAdd, and compared with Zandaka in batchUpdate.
		 */
		public long OldZandaka; // バッチ更新の時の差異比較用

		/**
		 * default constructor
		 */
		public CKamokuzandakaRec() {
		}

		/**
		 * コンストラクタ<br>
		 * @param kamokuID 勘定科目ID
		 * @param hojoID 補助ID
		 * @param bumonID 部門ID
		 * @param zandaka 残高
		 * @param karikata 貸借 true：借方
		 */
		public CKamokuzandakaRec(String kamokuID, String hojoID, String bumonID, long zandaka, boolean karikata) {
			// The old balance starts equal to the given balance, so a new record is not seen as
			// changed by that comparison.
			KamokuID = kamokuID;
			HojoID = hojoID;
			BumonID = bumonID;
			OldZandaka = zandaka;
			Zandaka = zandaka;
			setTaishaku(karikata);
		}

		/**
		 * 借方かどうかを設定する。
		 * @param val 借方の場合true
		 */
		public void setTaishaku(boolean val) {
			Taishaku = val ? (byte) 0 : (byte) 1;// 0:借方 1:貸方
		}

		/**
		 * 借方かどうかを判断する
		 * @return 貸借が借方の場合true
		 */
		public boolean IsKarikata() {
			return Taishaku == 0;
		}

		/**
		 * 当レコードが保持する残高が全て０なら、trueを返す。<br>
		 * 内部取引残高があればそれも判断する
		 * @return 全ての残高が０の場合true
		 */
		public boolean IsZandakaZero() {
			// True only when the balance and all internal entries 1 to 3, if present, are zero.
			// getUpdatedRecs uses this to skip empty new records.
			if (Zandaka != 0) {
				return false;
			}
			if (NaibuToriZanRec != null && !NaibuToriZanRec.IsZandakaAllZero()) {
				return false;
			}
			return true;
		}

		/**
		 * 内部取引の残高を保持するクラスです。
		 * 
		 */
		public static class CNaibuToriZandakaRec extends CXmlIO implements Serializable {
			private static final long serialVersionUID = 1L;

			/**
			 * The array has four slots so that transaction numbers 1 to 3 can be used directly as
			 * indexes.
			 */
			public long[] Zandaka = new long[4];// 内部取引No(1～3)ごとの残高。0番目は使用しない
			// 変更有無の比較のため、旧残高を保持する。
			public long[] Zandaka_Old = new long[4];

			public CNaibuToriZandakaRec() {
			}

			/**
			 * コンストラクタ
			 * @param zan1 内部残高No1
			 * @param zan2 内部残高No2
			 * @param zan3 内部残高No3
			 */
			public CNaibuToriZandakaRec(long zan1, long zan2, long zan3) {
				// Old values start equal to the given amounts, so a freshly built record shows no
				// change.
				Zandaka[1] = zan1;
				Zandaka_Old[1] = Zandaka[1];
				Zandaka[2] = zan2;
				Zandaka_Old[2] = Zandaka[2];
				Zandaka[3] = zan3;
				Zandaka_Old[3] = Zandaka[3];
			}

			/**
			 * 内部取引残高を取得する
			 * @param no 内部取引No
			 * @return 内部取引残高
			 */
			public long getNaibuToriZandaka(byte no) {
				return Zandaka[no];
			}

			/**
			 * 内部取引残高をすべてチェックする
			 * @return 全ての内部取引残高が０の場合true
			 */
			public boolean IsZandakaAllZero() {
				// Starts at 1 because slot 0 is never used.
				for (int i = 1; i < Zandaka.length; i++) {
					if (Zandaka[i] != 0) {
						return false;
					}
				}
				return true;
			}
		}
	}
}
