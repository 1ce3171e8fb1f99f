/*
 * Keeps an ordered in-memory list of CDenpyoRec records, each wrapped in a DenpyoHolder that
 * remembers its date as loaded, read from a server-side IEjbTrgTable, with a cursor (CurIndex)
 * used for browsing, fusen navigation and single-record writes. The constructor connects to the
 * table on a background thread, and server calls need that connection, which initializeDenpyo
 * waits for; most server calls then run startHelloTimer so hello() only pings after an idle
 * interval. Batch edits go through add, update(int) and remove, which set status codes and keep
 * originals in DeletedDenpyos and ModifiedDenpyos; update() then writes them in one call and
 * restore() undoes them. Records whose IsDispTaisho is false stay in the list but are hidden:
 * getMyIndex maps display positions to raw indexes and getApIndex maps them back. In tanshiki mode
 * only single-line records are kept, wrapped as CDenpyoRecTanshiki and filterable with squeeze,
 * and the list can be saved to and read back from per-operator XML files.
 */
package AcData;

import AcData.MstRec.CAcNendo;
import AcData.MstRec.CBzTorihikisakiMst;
import AcData.MstRec.CHojokamokuMst;
import AcData.MstRec.CMstRec;
import AcData.MstRec.COrgDenMst;
import AcData.MstRec.CTekiyoMst;

import AcEjbMake.CEjbAcCreater;

import AcMenu.CAcMenuFrm;

import CmData.CAbsTimer;
import CmData.CAcException;
import CmData.CAcVector;
import CmData.CCmConstant;
import CmData.CCmSelInfo;
import CmData.CDateRec;
import CmData.CDateTime;
import CmData.CLoginInfo;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;
import CmData.CXmlIO;
import CmData.IHasEjbLogin;
import CmData.IThreadListener;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

public class CDenpyoArray extends CAcMotherArray implements IDenpyoArray {
	/**
	 * Holds DenpyoHolder entries in display order; hidden entries stay in place, and every loop in
	 * this class runs from Denpyos.getMinIndex() up to, but not including, getMaxIndex().
	 */
	protected CAcVector Denpyos;
	/**
	 * Set by the connection thread started in the constructor, reset to null when that connection
	 * fails, and cleared by terminateDenpyo.
	 */
	protected IEjbTrgTable EjbTrgTable = null;

	/**
	 * Raw index into Denpyos, counting hidden entries; -1 after a reload, and equal to the end
	 * index after getDenpyo(5) or getFusenDenpyo(5).
	 */
	protected int CurIndex = -1;
	/**
	 * Taken from the login info and passed to each new hello timer as its delay.
	 */
	private long IntervalTime = -1;
	private Thread ReadThread = null;
	/**
	 * Set by stopReceiving and checked by the read thread before each batch, so the thread stops
	 * at a batch boundary.
	 */
	private boolean flgStop = false;

	//初期取得したレコード数　meisaiSu
	private int meisaiSu;
	
	/**
	 * Counts records accepted by addTempVec since the last range read; read(CSelInfo) returns it
	 * and the read thread reports it to the listener.
	 */
	protected int cntReceived = 0;
	/**
	 * Server-side handle from requestRec; the range read fetches batches through it and closes it
	 * when done.
	 */
	private CTbHandle handle = null;
	/**
	 * Last batch fetched with readRecs; a null batch or a null element inside it marks the end of
	 * the data.
	 */
	private CDenpyoRec[] denpyorecs = null;
	/**
	 * Collects one batch before it is handed to Denpyos.addAllTop; addTempVec inserts at position
	 * 0, so the batch is held in reverse order.
	 */
	protected Vector tempVec = new Vector();

	/**
	 * Position in denpyorecs where the foreground read loop stopped; the read thread resumes from
	 * here.
	 */
	private int cntDetail;
	/**
	 * Cache filled by getOrigins and kept in step by tellChangeOrgMsts.
	 */
	private COrgDenMst[] OrgMsts;
	/**
	 * Cached by setNendo; DenNoByMonth, IsZeikomi and ZeiMarume are copied from it whenever it is
	 * reloaded.
	 */
	private CAcNendo Nendo = null;
	private short ZeiMarume;
	private boolean DenNoByMonth;
	private boolean IsZeikomi;

	/**
	 * The menu frame, pinged together with the table in hello().
	 */
	private IHasEjbLogin HasEjbLogin = null;

	/**
	 * Non-null while the idle interval is counting down; CHelloTimer.onTimer clears it, and that
	 * is the signal hello() waits for.
	 */
	private CHelloTimer HelloTimer = null;

	/**
	 * Cleared by the connection thread itself when it ends, which is what initializeDenpyo polls
	 * for.
	 */
	private Thread InitThread = null;
	/**
	 * Keeps a connection failure from the background thread so initializeDenpyo can rethrow it on
	 * the caller's thread.
	 */
	private CAcException InitEx = null;

	/**
	 * Returned by the index lookups when nothing matches; callers must check for it before using
	 * the result as an index.
	 */
	protected final int MinValue = Integer.MIN_VALUE;

	/**
	 * RSelInfo and RMeisaisu keep the arguments of the last range read.
	 */
	private CSelInfo RSelInfo;
	private int RMeisaisu;

	//単式
	private boolean IsTanshiki = false;

	/**
	 *  プログラムIDを保持するための変数
	 */
	private int PgID;


	/**
	 * Single listener; the read thread reports progress and the end of reading through it.
	 */
	private IThreadListener listener = null;
	/**
	 *  削除された伝票一覧保持用 (削除フラグtrueにするために残しておく)
	 */
	private Vector DeletedDenpyos = new Vector();
	/**
	 *  更新された伝票一覧保持用 （元データを残しておいて、断念した際に復元できるようにするために保持する）
	 */
	private HashMap ModifiedDenpyos = new HashMap();

	/**
	 *  コンストラクタ
	 * @param pgId	プログラムID
	 * @throws CAcException	例外
	 */
	public CDenpyoArray(int pgId) throws CAcException {
		PgID = pgId;

		// The interval must be known before startHelloTimer runs at the end of the constructor.
		IntervalTime = CLoginInfo.getLoginInfo().getIntervalTime();
		HasEjbLogin = CAcMenuFrm.getAcMenu();

		//伝票リストのインスタンスを生成
		Denpyos = new CAcVector();
		//伝票カーソルを−１に
		CurIndex = -1;
		// Reset so a failure left from an earlier attempt is not rethrown by initializeDenpyo.
		InitEx = null;

		//別スレッドでセッションBeanの生成とconnectを行う
		InitThread = new Thread() {
			// Creates and connects the table; on a CAcException the exception is stored and the
			// field set back to null, and after either outcome InitThread is cleared, which ends
			// the wait in initializeDenpyo.
			public void run() {
				try {
					EjbTrgTable = (IEjbTrgTable)CEjbAcCreater.create(54, CLoginInfo.getLoginInfo().DBNo, PgID);
					EjbTrgTable.connect(CLoginInfo.getLoginInfo());
				} catch (CAcException ex) {
					InitEx = ex;
					EjbTrgTable = null;
				}
				InitThread = null;
			}
		};
		// The constructor returns without waiting for the connection; the hello timer starts at
		// once, so the first ping waits a full interval.
		InitThread.start();
		startHelloTimer();
	}
	/**
	 * 単式Flgを設定します。
	 * @param tanshiki テータスを判定します。
	 */
	public void setIsTanshiki(boolean tanshiki) {
		IsTanshiki = tanshiki;
	}
	/**
	 * Passed to setup(boolean) for every record of a range read; this class returns true and a
	 * subclass can override it.
	 */
	public boolean getCheckSetZeikbnFlg() {
		return true;
	}
	/**
	 * hello処理を一定時間おきに実行するためのタイマーを起動します。
	 */
	protected void startHelloTimer() {
		// Cancels and joins any running timer before starting a new one, so one timer counts down
		// at a time and each call restarts the full IntervalTime; any exception here is swallowed.
		try {
			if( HelloTimer != null && HelloTimer.isAlive() ) {
				HelloTimer.cancel();
				HelloTimer.join();
				HelloTimer = null;
			}
			HelloTimer = new CHelloTimer();
			HelloTimer.start(IntervalTime);
		} catch (Exception ex) {
		}
	}
	/**
	 * 接続しているサーバーにhelloします。
	 * @return 成功したときtrue、それ以外のときfalseを返します。
	 */
	public boolean hello() {
		// Pings the table and the menu only after the timer has fired and cleared HelloTimer, that
		// is after IntervalTime with no other server call, then restarts the timer; it also
		// returns true when nothing was sent, and false only when a ping or restart throws.
		try {
			if( HelloTimer == null ) {
				if( EjbTrgTable != null ) {
					EjbTrgTable.hello();
					HasEjbLogin.hello();
					//次のタイマーをセットする
					startHelloTimer();
				}
			}
			return true;
		} catch (Exception ex) {
			return false;
		}
	}
	/**
	 * 伝票を読み込みます。
	 * @param denpyoCD 読み込み条件の伝票コード
	 * @param lock
	 * @throws CAcException
	 * @return true：正常処理 false：異常処理
	 */
	public boolean read(long denpyoCD, boolean lock) throws CAcException {
		// Stops any background read and drops pending deletions and saved originals, so the single
		// record read replaces everything and the cursor stays at -1.
		if (isReceiving()) {
			stopReceiving();
		}
		//削除伝票一覧を初期化
		DeletedDenpyos.removeAllElements();
		//修正伝票一覧を初期化
		ModifiedDenpyos.clear();

		Denpyos.clear();
		tempVec.clear();
		CurIndex = -1;

		try {
			CDenpyoRec denpyo = (CDenpyoRec) EjbTrgTable.readRec(10, new CDenpyoKey(denpyoCD), lock);
			// A null result returns false and leaves the list empty.
			if (denpyo == null) {
				return false;
			} else {
				// afterReceive, then setup, then marking the record as shown is the preparation
				// each loaded record gets; in tanshiki mode addTempVec can still drop a record
				// with more than one line, so true can come back with an empty list.
				denpyo.afterReceive(false);
				denpyo.setup();
				denpyo.IsDispTaisho = true;//一覧の表示対象フラグ。trueなら表示する
				addTempVec(denpyo);
				Denpyos.addAllTop(tempVec);
				return true;
			}
		} catch (Exception e) {
			throw catchException(e, "read(denpyoCD)");
		}
	}
	/**
	 * 伝票を範囲読込みします。
	 * @param selInfo	読込対象条件
	 * @param lock	true : 読込時ﾛｸ取得
	 * @param meisaisu	明細数
	 * @return 読込件数
	 * @throws CAcException 例外
	 */
	public int read(CSelInfo selInfo, boolean lock, int meisaisu) throws CAcException {
		// Remembers the arguments, then clears pending edits just as the single-record read does.
		RSelInfo = selInfo;
		RMeisaisu = meisaisu;

		if (isReceiving()) {
			stopReceiving();
		}
		//削除伝票一覧を初期化
		DeletedDenpyos.removeAllElements();
		//修正伝票一覧を初期化
		ModifiedDenpyos.clear();

		//バックスレッドの動作を定義
		ReadThread = new Thread() {
			// Resumes at cntDetail in the current batch and keeps fetching batches until a null
			// batch, a null element or flgStop, reporting each record to the listener; it then
			// closes the handle, reports the end (with the wrapped exception on failure), clears
			// ReadThread and restarts the hello timer.
			public void run() {
				try {
					tempVec.clear();
					boolean nextFlag = (denpyorecs != null);
					while (nextFlag && !flgStop) {
						//denpyorecsのlengthを取得
						int size = denpyorecs.length;

						// Starts at cntDetail, where the caller's loop stopped, not at zero.
						for (int i = cntDetail; i < size; i++) {
							if (denpyorecs[i] == null) {
								//nullなので、読み込み分は終了
								nextFlag = false;
								break;
							} else {
								//nullでないので、読み込み分継続
								denpyorecs[i].afterReceive(false);
								denpyorecs[i].setup();
								denpyorecs[i].IsDispTaisho = true;
								addTempVec(denpyorecs[i]);
								tellRead(cntReceived);
							}
						}
						// Each batch is passed to Denpyos as a whole and tempVec is emptied for
						// the next one.
						Denpyos.addAllTop(tempVec);
						tempVec.clear();
						if (nextFlag) {
							//一時ファイルからの伝票データの読み出し１
							denpyorecs = (CDenpyoRec[]) EjbTrgTable.readRecs(handle);
							//nullかどうかチェック
							nextFlag = (denpyorecs != null);
							// Later batches are read from their first element.
							cntDetail = 0; //初期化
						}
					} //end while
					EjbTrgTable.closeRec(handle);
					tellClosed(null);
				} catch (Exception ex) {
					tellClosed(catchException(ex, "thread"));
				}
				// Clearing the field makes isReceiving report false.
				ReadThread = null;
				startHelloTimer();
			}
		};
		//明細数を保持

		meisaiSu = meisaisu;
		// The list, batch buffer and cursor are reset before the server request, so a failed
		// request leaves an empty list.
		Denpyos.clear();
		tempVec.clear();
		CurIndex = -1;
		flgStop = false;

		boolean nextFlag = false;
		try {
			//サーバに伝票の読み込みを発行(一時ファイル作成)
			handle = EjbTrgTable.requestRec(10, selInfo, lock);
			int reqCnt = EjbTrgTable.requestCount(handle);
			// Preallocates for the reported count; a count of zero or less falls back to the
			// default capacity.
			if (reqCnt > 0) {
				Denpyos = new CAcVector(reqCnt);
			} else {
				Denpyos = new CAcVector();
			}
			cntReceived = 0;
			//一時ファイルからの伝票データの読み出し
			denpyorecs = (CDenpyoRec[]) EjbTrgTable.readRecs(handle);
			// The hook sees every fetched batch, including a null last one.
			afterReadRecs(denpyorecs, selInfo);

			nextFlag = denpyorecs != null;

			// Reads batch after batch until the server returns null or a batch contains a null
			// element.
			while (nextFlag) {
				int size = denpyorecs.length;
				// cntDetail is a field so that, when this loop stops partway, the read thread
				// knows where to resume.
				for (cntDetail = 0; cntDetail < size; cntDetail++) {
					if (denpyorecs[cntDetail] == null) {
						//nullなので、読み込み分は終了
						nextFlag = false;
						break;
					} else {
						//nullでないので、読み込み分継続
						denpyorecs[cntDetail].afterReceive(false);
						// Range reads use setup with the flag from getCheckSetZeikbnFlg, unlike
						// the single-record paths, which call setup().
						denpyorecs[cntDetail].setup(getCheckSetZeikbnFlg());

						denpyorecs[cntDetail].IsDispTaisho = true;
						addTempVec(denpyorecs[cntDetail]);
					}
				}
				Denpyos.addAllTop(tempVec);
				tempVec.clear();
				if (nextFlag) {
					//一時ファイルからの伝票データの読み出し２
					denpyorecs = (CDenpyoRec[]) EjbTrgTable.readRecs(handle);
					afterReadRecs(denpyorecs, selInfo);
					//nullかどうかチェック
					nextFlag = (denpyorecs != null);
					cntDetail = 0;
				}
			} //end while
			// The handle is closed here once the loop has ended.
			EjbTrgTable.closeRec(handle);
		} catch (Exception e) {
			throw catchException(e, "read");
		}

		// The thread is started only when nextFlag is still true at this point; otherwise
		// ReadThread is cleared so isReceiving reports false.
		if (nextFlag) { //終了でない場合
			ReadThread.setPriority(Thread.NORM_PRIORITY);
			ReadThread.start(); //スレッドスタート
		} else {
			ReadThread = null;
		}
		startHelloTimer();
		// The count covers only records accepted by addTempVec, so in tanshiki mode records with
		// more than one line are not included.
		return cntReceived;
	}
	/**
	 * Empty hook called with each fetched batch, which may be null; subclasses can inspect the
	 * batch and the selection.
	 */
	protected void afterReadRecs(CDenpyoRec[] recs, CSelInfo selInfo) {
	}
	/**
	 * In tanshiki mode a record failing isTanshiki is dropped and not counted, and an accepted one
	 * is rewrapped as CDenpyoRecTanshiki; for example, a record with two lines returns here
	 * without incrementing cntReceived.
	 */
	protected void addTempVec(CDenpyoRec denpyoRec) {
		if (this.IsTanshiki) {
			if (!isTanshiki(denpyoRec)) {
				return; //単式伝票ではないので表示しない
			}
			//単式伝票用クラスに変換。
			denpyoRec = new CDenpyoRecTanshiki(denpyoRec);
		}
		// Inserting at position 0 reverses the batch inside tempVec before it reaches Denpyos.
		tempVec.add(0, new DenpyoHolder(denpyoRec));
		cntReceived++;
	}

	/*
	 * Requestが完了している事が必要
	 */
	public int setCurrentIndex(int setIndex) {
		// Takes a display position (hidden entries not counted) and stores the matching raw index;
		// the result can be MinValue when the position is past the shown entries.
		CurIndex = getMyIndex(setIndex);
		return CurIndex;
	}
	/**
	 * Acts on the record at CurIndex and returns quietly when the cursor is outside the list or
	 * the record has status 3, the status add gives unsaved records; mode 0 writes the fusen and
	 * any other mode deletes it.
	 */
	public synchronized void writeFusen(CFusenRec fusen, int mode) throws CAcException {
		int startIndex = Denpyos.getMinIndex();
		int endIndex = Denpyos.getMaxIndex();
		try {
			//パラメータのチェックを行う
			if (CurIndex < startIndex) {
				return;
			}
			// A cursor equal to the end index, as after getDenpyo(5), is rejected too.
			if (CurIndex >= endIndex) {
				return;
			}
			//参照用の伝票のインスタンスを生成
			CDenpyoRec denpyoRec = ( (DenpyoHolder) Denpyos.get(CurIndex)).Denpyo;
			//ステータスが3の場合は処理を行わない
			if (denpyoRec.getStatus() == 3) {
				return;
			}
			//書込み処理を行う場合
			if (mode == 0) {
				//付箋伝票コードに伝票コード値を設定、付箋種類に伝票付箋を設定
				fusen.DenpyoCD = denpyoRec.DenpyoCD;
				fusen.Type = CFusenRec.TYPEDENPYO;
			}
			//明細行レコードの参照値を保持します。
			CDenpyoLine denpyoLine = null;
			// The target line is the first whose GyoNo equals the fusen's DenpyoGyoNo; when none
			// matches nothing is sent to the server.
			int size = denpyoRec.Meisai.size();
			for( int ix = 0; ix < size; ix++ ) {
				CDenpyoLine line = (CDenpyoLine)denpyoRec.Meisai.get(ix);
				if( line.GyoNo == fusen.DenpyoGyoNo ) {
					denpyoLine = line;
					break;
				}
			}
			if (denpyoLine != null) {
				if (mode == 0) { //書込み処理を行う場合
					//付箋ＩＤを保持
					fusen.FusenID = EjbTrgTable.writeFusen(fusen);
					//参照値を変更
					denpyoLine.Fusen = fusen;
				} else {
					// After a delete the line drops its reference so hasFusen stops finding it.
					EjbTrgTable.deleteFusen(fusen);
					denpyoLine.Fusen = null;
				}
			}
		} catch (Exception e) {
			throw catchException(e, "writeFusen");
		}
	}

	/**
	 * Counts only shown entries, starting the count at startIndex, and returns the raw index of
	 * the shown entry whose count equals apIndex; for shown flags [true, false, true] from index
	 * 0, apIndex 1 maps to raw index 2.
	 */
	protected int getMyIndex(int apIndex) {
		int startIndex = Denpyos.getMinIndex();
		int endIndex = Denpyos.getMaxIndex();
		int index = startIndex;
		for (int i = startIndex; i < endIndex; i++) {
			if( ((DenpyoHolder)Denpyos.get(i)).Denpyo.IsDispTaisho ) {
				if (apIndex == index++) {
					return i;
				}
			}
		}
		int size = endIndex - startIndex;
		// On an empty list the position is returned unchanged, which lets add(int, ...) insert at
		// it; on a non-empty list an unmatched position yields MinValue.
		return (0 == size) ? apIndex : MinValue;
	}

	/**
	 *  表示対象外も含めた指定ＩＤをそのまま返します。
	 */
	private int getMyIndexIncludeNoDisp(int apIndex) {
		// getIncludeNoDisp relies on this identity mapping and turns an out-of-range index into
		// null by catching the exception.
		return apIndex;
	}

	/**
	 *  現在の指定ＩＤを表示対象の上でのＩＤに変換します
	 */
	protected int getApIndex(int index) {
		// Inverse of getMyIndex: for shown flags [true, false, true] from index 0, raw index 2
		// maps to 1, while raw index 1, being hidden, yields MinValue.
		int startIndex = Denpyos.getMinIndex();
		int endIndex = Denpyos.getMaxIndex();
		int tmp = startIndex;
		for (int i = startIndex; i < endIndex; i++) {
			if( ((DenpyoHolder)Denpyos.get(i)).Denpyo.IsDispTaisho ) {
				if (index == i) {
					return tmp;
				}
				tmp++;
			}
		}

		int size = endIndex - startIndex;
		return (0 == size) ? index : MinValue;
	}
	private void tellRead(int cntReceived) {
		listener.onRead(cntReceived);
	}
	private void tellClosed(CAcException ex) {
		listener.onClosed(ex);
	}
	/**
		* 伝票CDを元に伝票を取り出します。
	    * @param denpyoCD 表示する伝票コード
	    * @param lock ロック取得フラグ
	    * @throws CAcException
	    * @return 伝票データ
	    */
	public CDenpyoRec getDenpyo(long denpyoCD, boolean lock) throws CAcException {
		// Reads straight from the server without touching the list or the cursor, and refuses
		// while a background read is running.
		checkReceiving();

		CDenpyoRec denpyoRec = null;
		//サーバから伝票コードを元に情報を取得
		try {
			// The server result is cloned before it is prepared and returned.
			denpyoRec = (CDenpyoRec) EjbTrgTable.readRec(10, new CDenpyoKey(denpyoCD), lock).clone();
			denpyoRec.afterReceive(false);
            //setupを起動
            denpyoRec.setup();
			denpyoRec.IsDispTaisho = true;
		} catch (Exception e) {
			throw catchException(e, "getDenpyo(key)");
		}
		startHelloTimer();
		return denpyoRec;
	}
	/**
	* 指定の伝票を取り出します。
	*@param which 表示する伝票位置を示します。
	*@return 伝票データ
	*/
	public synchronized CDenpyoRec getDenpyo(int which, boolean lock) throws CAcException {
		// which selects the target: 0 current, 1 next, 2 previous, 3 first, 4 last, 5 new; 1 to 4
		// skip hidden entries, and an out-of-range target returns null with the cursor unchanged.
		int startIndex = Denpyos.getMinIndex(); //該当範囲の先頭のインデックスを取得
		int endIndex = Denpyos.getMaxIndex(); //該当範囲の終端のインデックスを取得
		int tarIndex = CurIndex;

		//0:現在 1:次 2:前 3:先頭 4:最後 5:新規
		switch (which) {
			case 0:
				tarIndex = CurIndex;
				break;
			case 1:
				// For example, with CurIndex 2, entries 3 and 4 hidden and entry 5 shown, the
				// target becomes 5.
				tarIndex = skipNoDisp(CurIndex + 1, 1);
				break;
			case 2:
				tarIndex = skipNoDisp(CurIndex - 1, -1);
				break;
			case 3:
				tarIndex = skipNoDisp(startIndex, 1);
				break;
			case 4:
				tarIndex = skipNoDisp(endIndex - 1, -1);
				break;
			// Moves the cursor past the last entry and returns an empty record that is not placed
			// in the list.
			case 5:
				CurIndex = endIndex;
				return new CDenpyoRec();
					// Any other value keeps the target at the current cursor.
					default :
		}

		//該当範囲を超えているかチェック
		if (tarIndex < startIndex || tarIndex >= endIndex) {
			//該当範囲を超えている場合はnullを返す
			return null;
		} else {
			// The cursor moves before the record is fetched, so it stays at the new position even
			// if getRec throws.
			CurIndex = tarIndex;
			//該当範囲を超えていないので、該当ＩＤの伝票を取り出す
			try {
				return getRec(lock);
			} catch (Exception e) {
				throw catchException(e, "getDenpyo");
			}
		}
	}
	/**
	 * Walks in the step direction while the index is in range and the entry is hidden; it can
	 * return startIndex - 1 or the end index, which callers treat as no record.
	 */
	private int skipNoDisp(int index, int step) {
		while (index >= Denpyos.getMinIndex() && index < Denpyos.getMaxIndex()
			&& !((DenpyoHolder) Denpyos.get(index)).Denpyo.IsDispTaisho) {
			index += step;
		}
		return index;
	}
	/**
	 * When a lock is requested and the cached record has status 1, the record is read again from
	 * the server with the lock and replaces the list entry; a null server result leaves the entry
	 * as it was.
	 */
	protected CDenpyoRec getRec(boolean lock) throws CAcException {
		CDenpyoRec denpyoRec = null;
		if (lock) {
			try {
				denpyoRec = ((DenpyoHolder) Denpyos.get(CurIndex)).Denpyo;
					//ステータスが読み取り専用の場合はサーバからデータを取得
					if (denpyoRec.getStatus() == 1) {
						//読込中でないかチェック
						checkReceiving();
						//サーバから伝票コードを元に読み出す
						denpyoRec = (CDenpyoRec) EjbTrgTable.readRec(10, new CDenpyoKey(denpyoRec.DenpyoCD), lock);
						//読み出し結果がnullでないかチェック
						if( denpyoRec != null ) {
							denpyoRec.afterReceive(false);
                            //setupを起動
                            denpyoRec.setup();
							denpyoRec.IsDispTaisho = true;
							//サーバーから取得したレコードを保存
							mySet(CurIndex, denpyoRec);
						}
					}
				// The timer restarts only on the lock path, the one that may reach the server.
				startHelloTimer();
			} catch (Exception e) {
				throw catchException(e, "getRec");
			}
		}
		//伝票のコピーを取得(変更しても保存しない)
		denpyoRec = (CDenpyoRec) ( (DenpyoHolder) Denpyos.get(CurIndex)).Denpyo.clone();
		return denpyoRec;
	}

	/**
	 * 指定の位置の伝票を取り出す事が可能か否か
	 * @param which 移動先を指定
	 * @return true : 可能
	 */
	public synchronized boolean canMoveDenpyo(int which) {
		// Uses the same target rules as getDenpyo without moving the cursor; 5 is not handled here
		// and falls to the default, which tests the cursor itself.
		int startIndex = Denpyos.getMinIndex(); //該当範囲の先頭のインデックスを取得
		int endIndex = Denpyos.getMaxIndex(); //該当範囲の終端のインデックスを取得
		int tarIndex = CurIndex;

		//0:現在 1:次 2:前 3:先頭 4:最後
		switch (which) {
			case 0:
				tarIndex = CurIndex;
				break;
			case 1:
				tarIndex = skipNoDisp(CurIndex + 1, 1);
				break;
			case 2:
				tarIndex = skipNoDisp(CurIndex - 1, -1);
				break;
			case 3:
				tarIndex = skipNoDisp(startIndex, 1);
				break;
			case 4:
				tarIndex = skipNoDisp(endIndex - 1, -1);
				break;
					default :
		}

		//該当範囲を超えているかチェック
        if (tarIndex < startIndex || tarIndex >= endIndex) {
			//該当範囲を超えている場合はfalseを返す
			return false;
		} else {
			//該当範囲を超えていないのでtrue
			return true;
		}
	}
	/**
	 * 付箋のついている伝票を次へ
	 */
	private synchronized int searchNextFusen(int nextIndex) {
		// Scans raw indexes upward from nextIndex for the first record with a fusen and returns
		// MinValue when none is found.
		int endIndex = getMaxIndex();
		for (int i = nextIndex; i < endIndex; i++) {
			CDenpyoRec denpyoRec = ( (DenpyoHolder) Denpyos.get(i)).Denpyo;
			if (denpyoRec.hasFusen()) {
				return i;
			}
		}
		return MinValue;
	}
	/**
	 * 付箋のついている伝票を前へ
	 */
	private synchronized int searchPreviousFusen(int previousIndex) {
		// Scans raw indexes downward from previousIndex to the start; MinValue when no record has
		// a fusen.
		int startIndex = getMinIndex();
		for (int i = previousIndex; i >= startIndex; i--) {
			CDenpyoRec denpyoRec = ( (DenpyoHolder) Denpyos.get(i)).Denpyo;
			if (denpyoRec.hasFusen()) {
				return i;
			}
		}
		return MinValue;
	}
	/**
	 * 付箋のついている伝票を表示します。
	 * @param which 表示する伝票位置を示します。
	 * @return CDenpyoRec 伝票データ
	 */
	public synchronized CDenpyoRec getFusenDenpyo(int which, boolean lock) throws CAcException {
		// Like getDenpyo, but moves between records that carry a fusen; a MinValue target fails
		// the range check, so null comes back and the cursor stays where it was.
		int startIndex = getMinIndex(); //該当範囲の先頭のインデックスを取得
		int endIndex = getMaxIndex(); //該当範囲の終端のインデックスを取得
		int tarIndex = CurIndex;

		//0:現在 1:次 2:前 3:先頭 4:最後 5:新規
		switch (which) {
					case 0 :
						tarIndex = CurIndex;
						break;
					case 1 :
						tarIndex = searchNextFusen(CurIndex + 1);
						break;
					case 2 :
						tarIndex = searchPreviousFusen(CurIndex - 1);
						break;
					case 3 :
						tarIndex = searchNextFusen(startIndex);
						break;
					case 4 :
						tarIndex = searchPreviousFusen(endIndex - 1);
						break;
					case 5:
						CurIndex = endIndex;
						return new CDenpyoRec();
					default :
		}

		//該当範囲を超えているかチェック
		if (tarIndex < startIndex || tarIndex >= endIndex) {
			//該当範囲を超えている場合はnullを返す
			return null;
		} else {
			CurIndex = tarIndex;
			//該当範囲を超えていないので、該当ＩＤの伝票を取り出す
			try {
				return getRec(lock);
			} catch (Exception ex) {
				throw catchException(ex, "getFusenDenpyo");
			}
		}

	}
	/**
	 * 付箋のついている伝票を移動可能か否か
	 * @param which 移動先を指定
	 * @return true : 可能
	 */
	public synchronized boolean canMoveFusenDenpyo(int which) {
		// Same targets as getFusenDenpyo, answering only whether a move would succeed.
		int startIndex = getMinIndex(); //該当範囲の先頭のインデックスを取得
		int endIndex = getMaxIndex(); //該当範囲の終端のインデックスを取得
		int tarIndex = CurIndex;

		//0:現在 1:次 2:前 3:先頭 4:最後
		switch (which) {
					case 0 :
						tarIndex = CurIndex;
						break;
					case 1 :
						tarIndex = searchNextFusen(CurIndex + 1);
						break;
					case 2 :
						tarIndex = searchPreviousFusen(CurIndex - 1);
						break;
					case 3 :
						tarIndex = searchNextFusen(startIndex);
						break;
					case 4 :
						tarIndex = searchPreviousFusen(endIndex - 1);
						break;
					default :
		}

		//該当範囲を超えているかチェック
		if (tarIndex < startIndex || tarIndex >= endIndex) {
			//該当範囲を超えている場合はfalseを返す
			return false;
		} else {
			return true;
		}
	}
	/**
	 * Clears the server lock on the cursor record and marks it status 1 locally, so a later getRec
	 * with lock reads it again from the server.
	 */
	public void unlockDenpyo() throws CAcException {
		try {
			checkReceiving();
			CDenpyoRec denpyoRec = ( (DenpyoHolder) Denpyos.get(CurIndex)).Denpyo;
			EjbTrgTable.clearLock(new CDenpyoKey(denpyoRec.DenpyoCD));
			denpyoRec.Status = 1;
			mySet(CurIndex, denpyoRec);
		} catch (Exception e) {
			throw catchException(e, "unlockDenpyo");
		}
		startHelloTimer();
	}
	/**
	 * Empty hook given the record to send and the date its holder kept from loading; subclasses
	 * can compare the two.
	 */
	private void beforeUpdate(CDenpyoRec denpyo, CDateRec date) {
	}
	/**
	 * Wraps the record in a new holder, so the holder's Date becomes a clone of the record's
	 * current DenDate.
	 */
	protected void mySet(int index, CDenpyoRec denpyo) {
		Denpyos.set(CurIndex, new DenpyoHolder(denpyo));
	}

	public boolean updateDenpyo(CDenpyoRec rec) throws CAcException {
		return updateDenpyo(rec, null);
	}

	/**
	 * Removes the raw entry; the code argument is available to subclasses that override this.
	 */
	protected void myRemove(int index, long denpyoCD) {
		Denpyos.remove(index);
	}
	/**
	 * delete時に表示伝票配列内の伝票を削除します。
	 */
	public void execAfterDelete(long denpyoCD) throws CAcException {
		//伝票一覧の削除
		myRemove(CurIndex, denpyoCD);
	}
	/**
	 * 現在表示中の伝票を削除します。
	 * @throws CAcException
	 */
	public void deleteDenpyo() throws CAcException {
		//読込中でないかチェック
		checkReceiving();
		//伝票一覧から対象とする伝票を取り出す
		CDenpyoRec denpyo = ( (DenpyoHolder) Denpyos.get(CurIndex)).Denpyo;
		// A status 1 record is only logged here; the delete still goes ahead.
		if( denpyo.getStatus() == 1 ) {
			//書き換え不可能
			System.out.println( "from CDenpyoArray.deleteDenpyo >> delete status >>> READ_ONLY");
		}
		// The previous status is kept so a failed write can put it back and rerun afterReceive.
		short sts = denpyo.Status;

		denpyo.Status = 5;
		denpyo.beforeSend();

		try {
			//サーバーに送信する
			EjbTrgTable.writeRec(denpyo);
			//送信を問題なく終えたら、伝票一覧から取り除く
			myRemove(CurIndex, denpyo.DenpyoCD);
		} catch (Exception e) {
			// On failure the record keeps its place in the list with its old status.
			denpyo.Status = sts;
			denpyo.afterReceive(false);
			throw catchException(e, "deleteDenpyo");
		}
		startHelloTimer();
	}
	/**
	 * denpyoRec受領後の作業をします。
	 */
	public void execAfterUpdate(CDenpyoRec rec) throws CAcException {
		// Marks the record status 1 and stores a clone at the cursor, so the list entry stays
		// separate from the object the caller holds.
		try {
			CDenpyoRec denpyoRec = rec;

			//afterreceiveを呼ぶ
			denpyoRec.Status = 1;
			denpyoRec.afterReceive(false);
			//更新後の伝票をvectorにセットする。
			CDenpyoRec tempDenpyo = (CDenpyoRec) denpyoRec.clone();

			mySet(CurIndex, tempDenpyo);
		} catch (Exception e) {
			throw catchException(e, "execAfterUpdate");
		}
	}

	public synchronized void addDenpyo(CDenpyoRec rec) throws CAcException {
		addDenpyo(rec, null);
	}
	/**
	 * 伝票を更新します。
	 */

	public boolean updateDenpyo(CDenpyoRec willChange, COrgDenMst org) throws CAcException {
		//読込中でないかチェック
		checkReceiving();
		// A status 1 record is only logged; the update still goes ahead.
		if (willChange.getStatus() == 1) {
			//書き換え不可能
			System.out.println( "from CDenpyoArray.updateDenpyo >> update status >>> READ_ONLY");
		}
		//伝票一覧から対象とする伝票を取り出す
		CDateRec date = ((DenpyoHolder) Denpyos.get(CurIndex)).Date;
		beforeUpdate(willChange, date);

		// Kept so a failed write can restore the status the caller passed in.
		short sts = willChange.Status;
		//ステータスを更新にセット
		willChange.Status = 4;
		//印刷・チェック用フラグも消す
		willChange.DenpyoStatus = 0;
		// Both DenpyoStatus flags are cleared before sending, so the written record carries
		// neither.
		willChange.DenpyoStatusPrv = 0;
		CDenpyoKey newkey = null;

		try {
			// beforeSend runs before logging and writing; when an origin master is given, the
			// write carries it too.
			willChange.beforeSend();
			CLoggingDenpyo.writeLog(PgID, willChange, CLoginInfo.getLoginInfo(), CAppInfo.getAppInfo());

			if (org == null) {
				newkey = EjbTrgTable.writeRec(willChange);
			} else {
				newkey = EjbTrgTable.writeRec(willChange, org);
			}

			// Only DenNo is taken from the returned key; DenpyoCD stays as it was.
			willChange.DenNo = newkey.DenNo;
			//ステータスをセット
			willChange.Status = 2;
			//afterreceiveを呼ぶ
			willChange.afterReceive(true);
			//更新後の伝票をvectorにセットする。
			CDenpyoRec tempDenpyo = (CDenpyoRec) willChange.clone();
			//日付を変更後の値に置き換える
			mySet(CurIndex, tempDenpyo);
		} catch (Exception e) {
			// On failure the caller's record gets its old status back and the list entry is not
			// replaced.
			willChange.Status = sts;
			willChange.afterReceive(false);
			throw catchException(e, "updateDenpyo");
		}
		startHelloTimer();
		return true;
	}

	/**
	 * Sends with status 3; on success the server key supplies DenNo and DenpyoCD and the status
	 * becomes 1, and the record is appended at the end of the list, not at its date position, with
	 * the cursor moved onto it.
	 */
	public synchronized void addDenpyo(CDenpyoRec newDenpyo, COrgDenMst org) throws CAcException {

		//読込中でないかチェック
		checkReceiving();
		CDenpyoKey newkey;

		newDenpyo.Status = 3;
		try {
			newDenpyo.beforeSend();
			CLoggingDenpyo.writeLog(PgID, newDenpyo, CLoginInfo.getLoginInfo(), CAppInfo.getAppInfo());
			if (org == null) {
				newkey = EjbTrgTable.writeRec(newDenpyo);
			} else {
				newkey = EjbTrgTable.writeRec(newDenpyo, org);
			}
			// When the server returns no key the record keeps status 3 and is still appended.
			if( newkey != null ) {
				//伝票に伝票コードをセットする
				newDenpyo.DenNo = newkey.DenNo;
				newDenpyo.DenpyoCD = newkey.DenpyoCD;
				newDenpyo.Status = 1;
				newDenpyo.afterReceive(true);
			}

			// The list receives a clone, separate from the object the caller keeps.
			CDenpyoRec tempDenpyo = (CDenpyoRec) newDenpyo.clone();

			//日付を変更後の値に置き換える
			Denpyos.add(new DenpyoHolder(tempDenpyo));
			CurIndex = Denpyos.getMaxIndex() - 1;
		} catch (Exception e) {
			// On failure afterReceive(false) runs and nothing is added to the list.
			newDenpyo.afterReceive(false);
			throw catchException(e, "addDenpyo");
		}
		startHelloTimer();
	}

	/**
	 * Sends an origin master to the server only; the local OrgMsts cache is not changed here.
	 */
	public synchronized void addOrigin(COrgDenMst org) throws CAcException {
		//読込中でないかチェック
		checkReceiving();
		try {
			EjbTrgTable.addOrigin(org);
		} catch (Exception e) {
			throw catchException(e, "addOrigin");
		}
		startHelloTimer();
	}
	/**
	 * Keeps OrgMsts in step with one master: status 3 appends it, status 4 replaces the entry with
	 * the same ID, and other statuses or an empty cache do nothing.
	 */
	private void tellChangeOrgMsts(COrgDenMst mst) {
		if (OrgMsts == null) {
			return;
		}

		if (mst.getStatus() == 3) {
			Vector tempVec = new Vector();
			int size = OrgMsts.length;
			for (int i = 0; i < size; i++) {
				tempVec.add(OrgMsts[i]);
			}
			tempVec.add(mst);
			// Because the vector holds one more element than the old array, toArray allocates a
			// new array; for example, 3 cached masters plus one give an array of 4.
			OrgMsts = (COrgDenMst[]) tempVec.toArray(OrgMsts);
		} else if (mst.getStatus() == 4) {
			int size = OrgMsts.length;
			for (int i = 0; i < size; i++) {
				if (OrgMsts[i].ID.equals(mst.ID)) {
					OrgMsts[i] = mst;
					return;
				}
			}
		}
	}
	/**
	 * 起票元情報を取得する
	 * @return OrgMsts() 起票元マスタ
	 * @exception CAcException
	 */
	public COrgDenMst[] getOrigins(CDateRec date) throws CAcException {
		// Fetches the masters valid for the date, prepares each with the nendo for that date, and
		// caches the array for tellChangeOrgMsts.
		checkReceiving();
		try {
			OrgMsts = EjbTrgTable.getOrigins(date);
			if (OrgMsts != null) {
				for (int i = 0; i < OrgMsts.length; i++) {
					OrgMsts[i].setup(CAcNendoInfo.getAcNendoInfo().getAcNendo(date));
				}
			}
		} catch (Exception e) {
			throw catchException(e, "getOrigins");
		}
		return OrgMsts;
	}
	/**
	 * The server assigns the new ID first; the reference record is then added to the shared tekiyo
	 * table, created if absent, and that table is stored back through CRefTables.
	 */
	public void addTekiyo(CTekiyoMst rec) throws CAcException {
		checkReceiving();
		try {
			CRefArray tekiyo = CRefTables.getTekiyo();
			if (tekiyo == null) {
				tekiyo = new CRefArray();
			}
			//サーバにテーブル修正情報を送信
			rec.ID = EjbTrgTable.addTekiyo(rec);
			addArray(rec, tekiyo);
			tellRefTables(tekiyo);
		} catch (Exception e) {
			throw catchException(e, "addTekiyo");
		}
	}
	/**
	 * 部門分の取引先を登録します。
	 * @param rec
	 * @return CBzTorihikisakiRec
	 * @throws CAcException
	 */
	public CBzTorihikisakiRec addBzTorihikisaki(CBzTorihikisakiMst rec) throws CAcException {
		checkReceiving();
		CBzTorihikisakiRec newTorihikisaki = null;
		try {
			CRefArray torihikisaki = CRefTables.getBZTorihikisaki();
			if (torihikisaki == null) {
				torihikisaki = new CRefArray();
			}

			// YukoKikan is refreshed from getYukoKikan before the master is sent.
			rec.YukoKikan = rec.getYukoKikan();

			//サーバにテーブル修正情報を送信
			rec.ID = EjbTrgTable.addBzTorihikisaki(rec);
			newTorihikisaki = addArrayBzTorihikisaki(rec, torihikisaki);
			tellRefTablesBzTorihikisaki(torihikisaki);
		} catch (Exception e) {
			throw catchException(e, "addBzTorihikisaki");
		}
		return newTorihikisaki;
	}
	/**
	 * 部門分の取引先を追加します。
	 * @param cmt 取引先マスタ
	 * @param array 取引先参照配列
	 * @return CBzTorihikisakiRec 取引先参照レコード
	 */
	private CBzTorihikisakiRec addArrayBzTorihikisaki(CMstRec cmt, CRefArray array) {
		// The cast requires createRefRec on this master to return a CBzTorihikisakiRec.
		CRefRec cr = cmt.createRefRec();
		array.add(cr);
		return (CBzTorihikisakiRec) cr;
	}
	/**
	 * 部門の取引先を参照に追加します
	 * @param array 取引先参照配列
	 */
	private void tellRefTablesBzTorihikisaki(CRefArray array) {
		CRefTables.updateBzTorihikisaki(array);
	}
	/**
	 * 摘要を追加します。
	 * @param cmt 摘要マスタ
	 * @param array 摘要参照配列
	 * @return CTekiyoRec 摘要参照レコード
	 */
	private CTekiyoRec addArray(CMstRec cmt, CRefArray array) {
		// The cast requires createRefRec on this master to return a CTekiyoRec.
		CRefRec cr = cmt.createRefRec();
		array.add(cr);
		return (CTekiyoRec) cr;
	}
	private void tellRefTables(CRefArray array) {
		CRefTables.updateTekiyo(array);
	}
	/**
	 * 補助科目を追加します。
	 * @param kamokuID
	 * @param rec
	 */
	public CHojokamokuRec addHojokamoku(String kamokuID, CHojokamokuMst rec) throws CAcException {
		// Sends the master under kamokuID, stores the server-assigned ID, then adds its reference
		// record to the table for that kamokuID.
		checkReceiving();
		CHojokamokuRec newHojokamoku = null;
		try {
			rec.YukoKikan = rec.getYukoKikan();
			rec.ID = EjbTrgTable.addHojokamoku(kamokuID, rec);
			newHojokamoku = (CHojokamokuRec) updateRefTables(kamokuID, rec);
		} catch (Exception e) {
			throw catchException(e, "addHojokamoku");
		}
		return newHojokamoku;
	}
	/**
	 * 補助科目登録後に参照テーブルを更新します
	 * @param kamokuID
	 * @param hojokamoku
	 */
	private CRefRec updateRefTables(String kamokuID, CMstRec hojokamoku) {
		// A missing table for this kamokuID is replaced by a new one before the record is added
		// and stored back.
		CRefArray array = CRefTables.getRawHojokamoku(kamokuID, false);
		if (array == null) {
			array = new CRefArray();
		}
		CRefRec newHojokamoku = hojokamoku.createRefRec(kamokuID);
		array.add(newHojokamoku);
		CRefTables.updateHojokamoku(kamokuID, array);
		return newHojokamoku;
	}
	/**
	 * DBとの接続を確立します。
	 * @throws CAcException
	 */
	public boolean initializeDenpyo() throws CAcException {
		// Polls every 10 ms until the connection thread clears InitThread, then rethrows any
		// stored failure; InitEx is not reset here, so each later call rethrows it as well.
		while (InitThread != null) {
			try {
				Thread.sleep(10);
			} catch (Exception e) {
				System.out.println("ex " + e);
			}
		}
		if (InitEx != null) {
			throw InitEx;
		}
		return true;
	}
	/**
	 * 伝票ＥＪＢを解放します。
	 */
	public void terminateDenpyo() {
		// Stops the hello timer and disconnects; errors are passed to catchException but not
		// thrown, and the table reference is dropped in every case.
		try {
			if( HelloTimer != null && HelloTimer.isAlive() ) {
				HelloTimer.cancel();
				HelloTimer.join();
				HelloTimer = null;
			}
			EjbTrgTable.disconnect();
		} catch (Exception ex) {
			catchException(ex, "terminateDenpyo");
		} finally {
			EjbTrgTable = null;
		}
	}
	public void addThreadListener(IThreadListener l) {
		// A second call replaces the first listener.
		listener = l;
	}
	public void removeThreadListener(IThreadListener l) {
		// Only the listener currently registered can be removed; any other argument is ignored.
		if( listener == l ) {
			listener = null;
		}
	}
	/**
	 * 伝票読込スレッドを終了します。
	 */
	public void stopReceiving() {
		// The flag takes effect at the thread's next batch boundary; join then waits for the
		// thread to finish.
		flgStop = true;
		try{
			if( ReadThread != null ) {
				ReadThread.join();
				ReadThread = null;
			}
		}catch(Exception ex){}
	}
	/**
	 * 伝票配列内データの読込み中か確認します。
	 * @return boolean 状態 true:読込み中 false:読込み完了
	 */
	public boolean isReceiving() {
		return (ReadThread != null && ReadThread.isAlive());
	}
	/**
	 * Any operation that reads or changes the list on the server side refuses while the read
	 * thread is alive, throwing the exception built from code 400.
	 */
	protected void checkReceiving() throws CAcException {
		if (!isReceiving()) {
			return;
		}
		throw catchException(400, null, "checkReceiving");
	}
	/**
	 * Counts shown entries only.
	 */
	public int size() {
		//表示対象外を差し引く
		return Denpyos.size() - getNoDispSize();
	}
	public int getCurrentIndex() {
		return getApIndex(CurIndex);
	}
	public int getMinIndex() {
		return Denpyos.getMinIndex();
	}
	/**
	 * The hidden count is subtracted from the raw end; for example, raw indexes 0 to 4 with two
	 * hidden give 3.
	 */
	public int getMaxIndex() {
		//表示対象外を差し引く
		return Denpyos.getMaxIndex() - getNoDispSize();
	}

	public int getMaxIndexIncludeNoDisp() {
		return Denpyos.getMaxIndex();
	}
	/**
	 * Reloads the nendo only when none is cached or the date falls outside it; when no nendo
	 * exists for the date it returns false and the cached flags keep their earlier values.
	 */
	public boolean setNendo(CDateRec date) {
		if (Nendo == null || !checkNendo(date)) {
			Nendo = CAcNendoInfo.getAcNendoInfo().getAcNendo(date);
			if (Nendo == null) {
				return false;
			}
			DenNoByMonth = Nendo.DenNoByMonth;
			IsZeikomi = Nendo.AcZeikomi;
			ZeiMarume = Nendo.ZeiMarume;
		}
		return true;
	}
	public int getZeiMarume() {
		return ZeiMarume;
	}
	public boolean isZeikomi() {
		return IsZeikomi;
	}
	public boolean checkNendo(CDateRec date) {
		if (Nendo != null) {
			return Nendo.inNendo(date);
		} else {
			return false;
		}
	}

	public int getDenpyoMaisu() {
		return size();
	}
	/**
	 * Turns the display position into a count from 1, so the first shown record gives 1.
	 */
	public int getDenpyoIti() {
		return getCurrentIndex() - getMinIndex() + 1;
	}
	/**
	 * index is a display position; it is mapped to a raw index before the lookup.
	 */
	public CDenpyoRec getDenpyoRec(int index) {
		return ((DenpyoHolder) Denpyos.get(getMyIndex(index))).Denpyo;
	}
	public CDenpyoRec getIncludeNoDisp(int index) {
		try {
			return ((DenpyoHolder) Denpyos.get(getMyIndexIncludeNoDisp(index))).Denpyo;
		} catch (ArrayIndexOutOfBoundsException ex) {
			return null;
		}
	}
	/**
	 * Returns the display position of the first shown record with that code, or MinValue.
	 */
	public int getIndex(long denpyoCD) {
		int start = getMinIndex();
		int end = getMaxIndex();
		for (int i = start; i < end; i++) {
			if (getDenpyoRec(i).DenpyoCD == denpyoCD) {
				return i;
			}
		}
		return MinValue;
	}
	/**
	 * With no date it finds the first blank record; with a date it finds the first record that is
	 * blank, undated or dated later, which is where a record for that date belongs; for dates 1st,
	 * 3rd and a blank entry, a 2nd date gives 1.
	 */
	public int getIndex(CDateRec date) {
		int start = getMinIndex();
		int end = getMaxIndex();
		for (int i = start; i < end; i++) {
			CDenpyoRec denpyo = getDenpyoRec(i);
			if (date == null) {
				if (denpyo.isBlank()) {
					return i;
				}
			} else {
				//新規作成の場合
				if( denpyo.isBlank() || denpyo.DenDate == null || denpyo.DenDate.compareTo(date) > 0) {
					return i;
				}
			}
		}
		// When nothing matches, the count of shown records is returned as the position.
		return getMaxIndex();
	}
	/**
	 * Compares with equals and returns a display position, or MinValue when no entry matches.
	 */
	public int indexOf(CDenpyoRec denpyo) {
		int startIndex = Denpyos.getMinIndex();
		int endIndex = Denpyos.getMaxIndex();
		for (int i = startIndex; i < endIndex; i++) {
			if ( ((DenpyoHolder) Denpyos.get(i)).Denpyo.equals(denpyo)) {
				return getApIndex(i);
			}
		}
		return MinValue;
	}
	/**
	 * The first change to a status 2 or 4 record stores a clone keyed by DenpyoCD; later changes
	 * do not overwrite it, so restore gets back the state before the first change.
	 */
	public void update(int index) {
		CDenpyoRec denpyo = ((DenpyoHolder) Denpyos.get(getMyIndex(index))).Denpyo;
		int st = denpyo.getStatus();
		if ( (st == 2 || st == 4) &&
			 (ModifiedDenpyos.get(new Long(denpyo.DenpyoCD)) == null)) {
			/*―――――――
			 *  伝票一覧内のステータスが2や4のときに保持がなければ
			 *  クローン(コピー)して保持する。
			 *  もし、途中で、断念すれば、このデータに元の情報があるので、
			 *  このデータを取り出せば、復元できる
			 -------------*/
			ModifiedDenpyos.put(new Long(denpyo.DenpyoCD), denpyo.clone());
		}
		// Marks the record for rewriting by update().
		denpyo.setStatus(4);
	}
	/**
	 * Inserts at the raw position of the given display position; a new record gets status 3 and is
	 * shown.
	 */
	public void add(int index, CDenpyoRec denpyo) {
		denpyo.Status = 3;
		denpyo.IsDispTaisho = true;//表示対象
		int setIndex = getMyIndex(index);
		Denpyos.add(setIndex, new DenpyoHolder(denpyo));
	}

	/**
	 * Inserts just after the last shown non-blank record, ahead of the trailing blank entry, or
	 * appends when there is none; for entries A, B and a blank, the new record goes between B and
	 * the blank.
	 */
	public void add(CDenpyoRec denpyo) {
		denpyo.Status = 3;
		denpyo.IsDispTaisho = true;//表示対象
		int index = getLastDispTaishoYukoIndex();
		if (index == MinValue) {
			Denpyos.add(new DenpyoHolder(denpyo));
		} else {
			Denpyos.add(index, new DenpyoHolder(denpyo));
		}
	}
	/**
	 *
	 * @return 表示対象の最後尾（＝空データの位置）
	 */
	private int getLastDispTaishoYukoIndex() {
		int startIndex = Denpyos.getMinIndex();
		int endIndex = Denpyos.getMaxIndex();
		int index = MinValue;
		for (int i = endIndex - 1; i >= startIndex; i--) {
			CDenpyoRec denpyoRec = ((DenpyoHolder) Denpyos.get(i)).Denpyo;
			if (denpyoRec.IsDispTaisho && !denpyoRec.isBlank()) {
				index = i + 1;
				break;
			}
		}
		return index;
	}
	/**
	 * Replaces the entry at a display position with a shown record carrying the given status.
	 */
	public void set(int index, CDenpyoRec denpyo, short status) {
		denpyo.Status = status;
		denpyo.IsDispTaisho = true;//表示対象
		int setIndex = getMyIndex(index);
		Denpyos.set(setIndex, new DenpyoHolder(denpyo));
	}
	/**
	 * Status 4 is swapped for the original kept by update(int) when present and then, like status
	 * 2, gets status 5 and is queued in DeletedDenpyos; status 3 is dropped outright, and any
	 * other status prints a stack trace.
	 */
	public void remove(int index) {
		CDenpyoRec willDelete = getDenpyoRec(index);
		switch (willDelete.getStatus()) {
			// No break: after swapping in the saved original, this case continues into the status
			// 2 handling.
			case 4:
				//更新情報を取り外す
				CDenpyoRec updated = (CDenpyoRec)ModifiedDenpyos.remove(new Long(willDelete.DenpyoCD));
				if( updated != null ) willDelete = updated;
			case 2:
				//修正の場合同様。修正前のデータに戻しておいて、削除フラグを立てる
				willDelete.setStatus(5);
				DeletedDenpyos.add(willDelete);
				break;
			// A status 3 record was never written, so nothing has to be deleted on the server.
			case 3:
				break;
					default:
						Thread.dumpStack();
		}
		// The raw index is computed again after the status change; the status does not affect the
		// shown flag, so the same entry is removed.
		Denpyos.remove(getMyIndex(index));
	}

	/**
	 * 伝票配列内をクリアします。
	 */
	public void clear() {
		// Only the list is emptied; pending deletions and saved originals stay.
		Denpyos.clear();
	}

	/**
	 * Sends every non-blank record with status 3 or 4 plus all queued deletions in one call, then
	 * applies the returned keys in the same order; pending collections are cleared only after
	 * success.
	 */
	public void update() throws CAcException {
		Vector needUpdateDenpyos =  new Vector();
		int startIndex = Denpyos.getMinIndex();
		int endIndex = Denpyos.getMaxIndex();

		for( int indexCur = startIndex; indexCur < endIndex; indexCur++) {
			DenpyoHolder holder = (DenpyoHolder) Denpyos.get(indexCur);
			CDenpyoRec denpyoRec = holder.Denpyo;
			// Blank entries are skipped in both passes so the key counter stays aligned with the
			// request order.
			if(denpyoRec.isBlank()) {
				continue;
			}
			switch (denpyoRec.getStatus()) {
				case 3:
				case 4:
					// In tanshiki mode the edited TanshikiShiwake values are copied onto both
					// sides of the line before sending.
					if( IsTanshiki ) {
						//単式用変更情報をSetup
						((CDenpyoRecTanshiki)denpyoRec).setupDenpyo();
					}
					if( denpyoRec.getStatus() == 4 ) {
						beforeUpdate(denpyoRec, holder.Date);
					}
					needUpdateDenpyos.add(denpyoRec);
					break;
					default :
						break;
				}
			}

		//削除伝票を追加
		int size = DeletedDenpyos.size();
		for (int ix = 0; ix < size; ix++) {
			needUpdateDenpyos.add((CDenpyoRec) DeletedDenpyos.get(ix));
		}

		CDenpyoRec[] requestDenpyos = new CDenpyoRec[needUpdateDenpyos.size()];
		needUpdateDenpyos.toArray(requestDenpyos);

		CLoggingDenpyo.writeLog(PgID, requestDenpyos, CLoginInfo.getLoginInfo(), CAppInfo.getAppInfo());
		CDenpyoKey[] keys = writeRecs(requestDenpyos);
		int ii = 0;
		// Example: entries A (status 3), B (status 2) and C (status 4) plus one deletion give the
		// request [A, C, D]; keys[0] goes to A and keys[1] to C.
		for (int indexCur = startIndex; indexCur < endIndex; indexCur++) {
			//DenpyoRecを取り出し
			DenpyoHolder holder = (DenpyoHolder) Denpyos.get(indexCur);
			CDenpyoRec denpyoRec = holder.Denpyo;
			if(denpyoRec.isBlank()) {
				continue;
			}
			switch (holder.Denpyo.getStatus()) {
				case 3 :
					//日付を更新
					holder.Date = denpyoRec.DenDate.clone();

					// New records take both DenNo and DenpyoCD from the key and become status 2.
					denpyoRec.Status = 2;
					denpyoRec.DenNo = keys[ii].DenNo;
					denpyoRec.DenpyoCD = keys[ii].DenpyoCD;
					//afterreceiveを呼ぶ
					denpyoRec.afterReceive(true);
					ii++;
					break;
				case 4:
					holder.Date = denpyoRec.DenDate.clone();
					// Updated records take only DenNo; their DenpyoCD already identifies them.
					denpyoRec.DenNo = keys[ii].DenNo;
					denpyoRec.Status = 2;
					denpyoRec.afterReceive(true);
					ii++;
					break;
							default :
				}
			}

		//確定時に復元不可にするため、保持コレクションは削除する
		DeletedDenpyos.removeAllElements();
		ModifiedDenpyos.clear();
	}

	protected CDenpyoKey[] writeRecs(CDenpyoRec[] denpyos) throws CAcException {
		try {
			checkReceiving();
			return EjbTrgTable.writeDenpyoRecs(denpyos);
		} catch (Exception e) {
			throw catchException(e, "writeDenpyoRecs");
		}
	}

	/**
	 * Undoes all pending edits: drops status 3 records, puts back the originals of status 4
	 * records, and reinserts deleted records in date order.
	 */
	public void restore() throws CAcException {
		int startIndex = Denpyos.getMinIndex();
		// Runs backwards so each removal does not shift entries still to be visited.
		for (int indexCur = Denpyos.getMaxIndex() - 1; indexCur >= startIndex; indexCur--) {
			DenpyoHolder denpyoHolder = (DenpyoHolder) Denpyos.get(indexCur);
			if (denpyoHolder.Denpyo.getStatus() == 3) {
				Denpyos.remove(indexCur);
			}
		}

		/*-----------------------------
		 *　修正された伝票を元の状態に戻す
		 *　－－－－－－－－－－－－－*/
		int startIndex2 = Denpyos.getMinIndex();
		int endIndex2 = Denpyos.getMaxIndex();
		for (int indexCur = startIndex2; indexCur < endIndex2; indexCur++) {
			DenpyoHolder denpyoHolder = (DenpyoHolder) Denpyos.get(indexCur);
			CDenpyoRec denpyo = denpyoHolder.Denpyo;
			if (denpyo.getStatus() == 4) {
				CDenpyoRec orgDenpyo = (CDenpyoRec) ModifiedDenpyos.get(new Long(denpyo.DenpyoCD));
				// A status 4 record with no saved original is left as it is.
				if (orgDenpyo != null) {
					orgDenpyo.IsDispTaisho = true;
					Denpyos.set(indexCur, new DenpyoHolder(orgDenpyo));
				}
			}
		}

		/*---------------------------------------------
		 * 削除対象配列にためていた伝票を復元
		 *  注意：伝票は順番通りに表示させる必要があるため
		 *  伝票(データ) -> 表示の判定(isDispTaisho)　に変更
		 *――――――――――――――――――――-*/
		int size = DeletedDenpyos.size();
		for (int ix = 0; ix < size; ix++) {
			CDenpyoRec denpyo = (CDenpyoRec) DeletedDenpyos.get(ix);
			denpyo.setStatus(2);
			denpyo.IsDispTaisho = true;
			// Each deleted record is reinserted at its date and DenNo position with status 2 and
			// shown.
			Denpyos.add(getDenpyoPos(denpyo), new DenpyoHolder(denpyo));
		}

		// Clearing both collections means a second restore has nothing left to undo.
		DeletedDenpyos.removeAllElements();
		ModifiedDenpyos.clear();
	}
	/**
	 * 伝票データを元に、伝票位置を求めます。
	 * @param 伝票
	 * @return 伝票位置
	 */
	private int getDenpyoPos(CDenpyoRec denpyo) {
		// Returns the first index whose record sorts after the given one by date and then DenNo;
		// an undated record sorts before any dated one, and the end index is returned when none
		// sorts after.
		int startIndex = Denpyos.getMinIndex();
		int endIndex = Denpyos.getMaxIndex();
		for (int ix = startIndex; ix < endIndex; ix++) {
			CDenpyoRec denpyo2 = ((DenpyoHolder)Denpyos.get(ix)).Denpyo;
			long ret = 0;
			if ( denpyo2.DenDate == null) {
				if ( denpyo.DenDate == null) {
					ret = 0;
				} else {
					ret = -1;
				}
			} else {
				if ( denpyo.DenDate == null) {
					ret = 1;
				} else {
					ret = denpyo2.DenDate.compareTo(denpyo.DenDate);
				}
			}
			//日付が同じ場合、伝票番号で比較
			if (ret >= 0 && ( ret > 0 || (denpyo2.DenNo - denpyo.DenNo) > 0 )) {
				return ix;
			}
		}
		return endIndex;
	}
	/**
	 * 単式伝票のパターンかどうかを判定します。
	 * @param denpyoRec 伝票データ
	 * @return true:単式伝票 false:それ以外
	 */
	private static boolean isTanshiki(CDenpyoRec denpyoRec) {
		// Exactly one line is required; both sides must then have equal ZeiKbn when both are set,
		// and equal TekiyoText, with both null also counting as equal.
		if( denpyoRec.Meisai.size() != 1 ) {
			return false;
		}
		CDenpyoLine tempLine = (CDenpyoLine)denpyoRec.Meisai.get(0);
		if( tempLine.Karikata.ZeiKbn != null && tempLine.Kashikata.ZeiKbn != null ){
			if(!tempLine.Karikata.ZeiKbn.equals(tempLine.Kashikata.ZeiKbn)) {
				return false;
			}
		}
		if( tempLine.Karikata.TekiyoText != null ) {
			if( tempLine.Kashikata.TekiyoText == null ) {
				return false;
			} else {
				if( !tempLine.Karikata.TekiyoText.equals(tempLine.Kashikata.TekiyoText) ) {
					return false;
				}
			}
		} else {
			if( tempLine.Kashikata.TekiyoText != null ) {
				return false;
			}
		}
		//単式伝票のパターンだった
		return true;
	}
	/**
	 * 未確定・ログオフ時等にロック解除を行います。
	 * @throws CAcException
	 */
	public void release() throws CAcException {
		//復元を行う
		restore();
		//サーバへロックの解除を行う
		EjbTrgTable.clearLocks();
		//伝票の状態を書き換える
		int startIndex = Denpyos.getMinIndex();
		// After restoring and clearing every server lock, all entries are marked status 1.
		int endIndex = Denpyos.getMaxIndex();
		for (int indexCur = startIndex; indexCur < endIndex; indexCur++) {
			DenpyoHolder denpyoHolder = ( (DenpyoHolder) Denpyos.get(indexCur));
			denpyoHolder.Denpyo.Status = 1;
		}
	}
	/**
	 * Builds the file under the local folder from the operator and the index; index 2, for
	 * example, gives a name ending in denpyo2.xml.
	 */
	private static String getSavedXmlFileName(CLoginInfo info, int index) {
		return CCmConstant.getLocalFolder(info.ConnCorpID, info.getServiceType())
		+ File.separator + "save" + info.OperatorID + "denpyo" + index + ".xml";
	}
	/**
	 * Writes nothing for a null record; the writer is closed in finally, and any failure is
	 * rethrown as a translated CAcException.
	 */
	public static void saveDenpyoXml(CLoginInfo info, int index, CDenpyoRec denpyo) throws CAcException  {
		try {
			if( denpyo != null) {
				FileWriter fw = new FileWriter(getSavedXmlFileName(info, index));
				BufferedWriter bw = new BufferedWriter(fw);

				try {
					CXmlIO.writeXmlHead(bw);
					CXmlIO.writeXml(bw, "CDenpyoRec", denpyo);
				} finally {
					bw.close();
				}
			}

		} catch (Exception ex) {
			throw CAcException.translateException(ex, "saveDenpyoXml", "CChoboLineArray", null);
		}
	}
	/**
	 * 一時的なファイルに、選択情報・伝票情報を保存します。
	 * @param 選択情報
	 * @param 伝票情報
	 * @throws CAcException
	 */
	public void saveTanshikiXml(CLoginInfo info, int index, CCmSelInfo selInfo, CCmSelInfo selInfoTanshiki) throws CAcException  {
		// Writes the selection infos first, then each non-blank record with status 3, 4 or 5, to
		// the file for this operator and index, replacing any earlier file.
		try {
			Vector xmls = new Vector();
			xmls.add(selInfo);
			if( selInfoTanshiki != null ) {
				xmls.add(selInfoTanshiki);
			}
			//伝票配列に入っているデータをxmlに保存
			int startIndex = this.Denpyos.getMinIndex();
			int endIndex = this.Denpyos.getMaxIndex();
			for (int indexCur = startIndex; indexCur < endIndex; indexCur++) {
				CDenpyoRec denpyo = ((DenpyoHolder) this.Denpyos.get(indexCur)).Denpyo;
				if (denpyo.Status == 3
					|| denpyo.Status == 4
					|| denpyo.Status == 5) {
					if (!denpyo.isBlank()) {
						xmls.add(denpyo);
					}
				}
			}
			if( xmls.size() > 0 ) {
				// The CXmlIO[] array requires every element, selection infos included, to be a
				// CXmlIO instance.
				CXmlIO[] massapas = new CXmlIO[xmls.size()];
				massapas = (CXmlIO[])xmls.toArray(massapas);

				FileWriter fw = new FileWriter(getSavedXmlFileName(info, index));
				BufferedWriter bw = new BufferedWriter(fw);

				try {
					CXmlIO.writeXmlHead(bw);
					CXmlIO.writeXml(bw, "CDenpyoRec", massapas);
				} finally {
					bw.close();
				}
			}

		} catch (Exception ex) {
			throw CAcException.translateException(ex, "saveXml", "CChoboLineArray", null);
		}
	}
	/**
	 * Returns the file's last-modified time, or null when no saved file exists.
	 */
	public static CDateTime getSavedXmlTime(CLoginInfo info, int index) throws CAcException {
		File file = new File(getSavedXmlFileName(info, index));
		if (!file.exists()) {
			return null;
		}
		long millis = file.lastModified();
		return new CDateTime(new Date(millis));
	}
	public static Object readSavedXml(CLoginInfo info, int index) throws CAcException {

		// Returns whatever the reader gives for the file, or null when it gives nothing.
		Object obj = CXmlIO.readXmlFile(getSavedXmlFileName(info, index), "CDenpyoRec");
		if (obj == null) {
			return null;
		}
		return obj;
	}
	/**
	 * 保存XMLを削除します。
	 * @param info ログイン情報
	 * @param index 保存番号
	 */
	public static void deleteSavedXml(CLoginInfo info, int index) {
		File file = new File(getSavedXmlFileName(info, index));
		if (!file.exists()) {
			return;
		}
		// A missing file is simply skipped.
		file.delete();
	}
	/**
	 * Writes every entry, hidden ones included, each as a Denpyo element.
	 */
	public boolean writeXmlContents(Writer writer) throws CAcException {
		int startIndex = this.getMinIndex();
		int endIndex = this.getMaxIndexIncludeNoDisp();
		for (int indexCur = startIndex; indexCur < endIndex; indexCur++) {
			CDenpyoRec denpyo =
				( (DenpyoHolder) this.Denpyos.get(indexCur)).Denpyo;
			writeXml(writer, "Denpyo", denpyo);
		}
		return true;
	}

	/**
	 * Appends each Denpyo element as it is read; other element names return false and are left to
	 * other handlers.
	 */
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
		if( holder.name.equals("Denpyo") ) {
			Denpyos.add(new DenpyoHolder((CDenpyoRec)holder.obj));
			return true;
		}
		return false;
	}
	/**
	 *  伝票の復元時、最後にsetupを起動
	 */
	public void onEndReadXml() {
		// setup runs once all elements have been read, after loading completes.
		int startIndex = this.getMinIndex();
		int endIndex = this.getMaxIndex();
		for (int indexCur = startIndex; indexCur < endIndex; indexCur++) {
			CDenpyoRec denpyo = ((DenpyoHolder) this.Denpyos.get(indexCur)).Denpyo;
			denpyo.setup();
		}
	}
	/*-----------------------------------------------
	 * Positionをとる事によって、伝票の位置依存関係を解けるようにしました
	 -----------------------------------------------*/
	public class Position {
		/**
		 * Raw index into Denpyos, hidden entries included, so stepping does not depend on display
		 * positions.
		 */
		public int myIndex;
	}

	/**
	 * Converts a display position to the raw starting index for getNext and getPrevious.
	 */
	public Position getPosition(int index) {
		Position p = new Position();
		p.myIndex = getMyIndex(index);
		return p;
	}

	/**
	 * Moves the position forward past status 5 and hidden records and returns the next one, or
	 * null at the last entry; the position is left on the returned record.
	 */
	public CDenpyoRec getNext(Position position) {
		if( (Denpyos.getMaxIndex() - 1) == position.myIndex ) {
			return null;
		}
		position.myIndex++;
		CDenpyoRec dr = ((DenpyoHolder)Denpyos.get(position.myIndex)).Denpyo;
		if( dr.getStatus() == 5 || !dr.IsDispTaisho ) {
			return getNext(position);
		} else {
			return dr;
		}
	}

	/**
	 * Moves the position backward past status 5 and hidden records, returning null at the first
	 * entry.
	 */
	public CDenpyoRec getPrevious(Position position) {
		if( Denpyos.getMinIndex() == position.myIndex ) {
			return null;
		}
		position.myIndex--;
		CDenpyoRec dr = ((DenpyoHolder)Denpyos.get(position.myIndex)).Denpyo;
		if( dr.getStatus() == 5 || !dr.IsDispTaisho ) {
			return getPrevious(position);
		} else {
			return dr;
		}
	}
	/**
	 * 伝票配列内をソートします。
	 */
	public void sort(int sortKBN) {

		// Entries are copied out, sorted, and the list rebuilt; 1 orders by date then DenNo, 2 by
		// compareInp then date then DenNo, and 3 by DenNo then date.
		if( Denpyos == null || Denpyos.size() == 0) {
			return;
		}

		//ソート用のコレクションクラスインスタンスを生成
		CAcVector holders = new CAcVector();

		int startIndex = Denpyos.getMinIndex();
		int endIndex = Denpyos.getMaxIndex();
		for (int indexCur = startIndex; indexCur < endIndex; indexCur++) {
			DenpyoHolder holder = (DenpyoHolder) Denpyos.get(indexCur);
			holders.add(Denpyos.get(indexCur));
		} //end for

		//1:日付順 2:入力順 3:伝票番号順
		switch( sortKBN ) {
			case 1:
				Collections.sort( holders,
					new Comparator<DenpyoHolder>() {
						public int compare(DenpyoHolder holder1,
							DenpyoHolder holder2) {
							int con = holder1.Denpyo.compareDenDate(holder2.Denpyo);
							if (con != 0) {
								return con;
							}
							else { // 日付が同じ場合は伝票番号順にソート
								return holder1.Denpyo.compareDenNo(holder2.Denpyo);
							}
						}
					}
				);
				break;
			case 2 :
				Collections.sort(holders,
				new Comparator<DenpyoHolder>() {
					public int compare( DenpyoHolder holder1,
						DenpyoHolder holder2 ) {
							int con = holder1.Denpyo.compareInp(holder2.Denpyo);
							if ( con != 0 ) return con;


							con = holder1.Denpyo.compareDenDate(holder2.Denpyo);
							if (con != 0) {
								return con;
							} else { // 日付が同じ場合は伝票番号順にソート
								return holder1.Denpyo.compareDenNo(holder2.Denpyo);
							}
					}
				});
			break;
			case 3 :
				Collections.sort(holders, new Comparator<DenpyoHolder>() {
					public int compare( DenpyoHolder holder1,
						DenpyoHolder holder2) {
							int con = holder1.Denpyo.compareDenNo(holder2.Denpyo);
							if (con != 0) {
								return con;
							} else { // 伝票番号が同じ場合は日付順にソート
								return holder1.Denpyo.compareDenDate(holder2.Denpyo);
							}
					}
				});
				break;
		default:
		//何もしない
		}
		//ソート後のDenpyosを再構築
		Denpyos.removeAllElements();
		// Any other sortKBN rebuilds the list in its old order.
		Denpyos.addAll(holders);
	}
	/**
	 * 配列内の表示対象外の件数を取得します。
	 * @return 表示対象外の件数
	 */
	private int getNoDispSize() {
		// Counts entries whose IsDispTaisho is false.
		int ret = 0;
		int startIndex = Denpyos.getMinIndex();
		int endIndex = Denpyos.getMaxIndex();
		for (int indexCur = startIndex; indexCur < endIndex; indexCur++) {
			DenpyoHolder holder = (DenpyoHolder) Denpyos.get(indexCur);
			//表示対象外なら件数カウントアップ
			if( !holder.Denpyo.IsDispTaisho ) {
				ret++;
			}
		} //end for
		return ret;
	}
	
	/**
	 * 表示対象伝票の絞込みを行います。
	 * CDenpyoRecTanshikiクラスの場合のみ処理対象にします。
	 * @param tanshiki 絞込内容
	 * @param isAll true:ANDで絞込み false:ORで絞込み
	 */
	public void squeeze(CDenpyoRecTanshiki.CSqueezeTanshiki tanshiki, boolean isAll) {
		// Only in tanshiki mode; a null or blank filter shows everything, and otherwise each
		// record sets its own shown flag from the filter.
		if( !this.IsTanshiki ) {
			return;
		}
		if( tanshiki == null || tanshiki.IsBlank()) {
			//絞込み無しなので、解除と同様
			squeezeKaijo();
			return;
		}
		int startIndex = Denpyos.getMinIndex();
		int endIndex = Denpyos.getMaxIndex();
		for (int indexCur = startIndex; indexCur < endIndex; indexCur++) {
			DenpyoHolder dholder = (DenpyoHolder) Denpyos.get(indexCur);
			CDenpyoRecTanshiki saki =
					(CDenpyoRecTanshiki)dholder.Denpyo;

			saki.setDispTaisho(tanshiki,isAll);
		}
	}

	/**
	 * Shows every record again, then removes blank status 3 records without a fusen, scanning
	 * backwards and leaving the last entry in place.
	 */
	public void squeezeKaijo() {
		if( !this.IsTanshiki ) {
			return;
		}

		int startIndex = Denpyos.getMinIndex();
		int endIndex = Denpyos.getMaxIndex();

		for (int indexCur = startIndex; indexCur < endIndex; indexCur++) {
			DenpyoHolder dholder = (DenpyoHolder) Denpyos.get(indexCur);
			CDenpyoRecTanshiki saki =
					(CDenpyoRecTanshiki)dholder.Denpyo;
			saki.IsDispTaisho = true;
		}

		//末尾の１件を除き、空の新規レコードを削除する
		for( int indexDel = endIndex - 2; indexDel >= startIndex; indexDel--) {
			DenpyoHolder dholder = (DenpyoHolder) Denpyos.get(indexDel);
			if( dholder.Denpyo.getStatus() == 3
				&& dholder.Denpyo.isBlank()
				&& !dholder.Denpyo.hasFusen() )
			{
				Denpyos.remove(indexDel);
			}
		}
	}
	/**
	 * Single-line record whose TanshikiShiwake holds the values edited for both sides; DenLine
	 * points at the first line of Meisai, and setupDenpyo copies TanshikiShiwake back onto that
	 * line.
	 */
	public static class CDenpyoRecTanshiki extends CDenpyoRec {
		private static final long serialVersionUID = 1L;
		/**
		 * Both fields are transient; XML output carries TanshikiShiwake through writeXmlContents
		 * instead.
		 */
		public transient CShiwake TanshikiShiwake;
		public transient CDenpyoLine DenLine;
		public CDenpyoRecTanshiki() {
			super();
			TanshikiShiwake = new CShiwake();
			DenDate = null;
			setChoboSubCD(CDenpyoLink.CHOBOCD_SUB_TANSHIKI);
		}
		public CDenpyoRecTanshiki(CDateRec date) {
			this();
			DenDate = date;
			setChoboSubCD(CDenpyoLink.CHOBOCD_SUB_TANSHIKI);

		}
		/**
		 * The new record takes the source's Meisai list by reference; TanshikiShiwake is a clone
		 * of the side chosen by isKarikataBase.
		 */
		public CDenpyoRecTanshiki(CDenpyoRec denpyoRec) {
			super(denpyoRec.DenDate);
			this.DenpyoCD = denpyoRec.DenpyoCD;
			this.DenNo = denpyoRec.DenNo;
			this.Status = (short)denpyoRec.getStatus();
			this.setChoboSubCD(denpyoRec.getChoboSubCD());
			this.Meisai = denpyoRec.Meisai;
			this.isKessan = denpyoRec.isKessan;
			this.InpDate = denpyoRec.InpDate;
			this.InpTime = denpyoRec.InpTime;
			DenLine = (CDenpyoLine)this.Meisai.get(0);
			if( isKarikataBase() ) {
				TanshikiShiwake = (CShiwake)DenLine.Karikata.clone();
			} else {
				TanshikiShiwake = (CShiwake)DenLine.Kashikata.clone();
			}
			this.MstLinkOnject = denpyoRec.MstLinkOnject;
		}
		/**
		 * After setAll, DenLine is pointed at the clone's own first line and TanshikiShiwake is
		 * cloned separately.
		 */
		public Object clone() {
			CDenpyoRecTanshiki tanshiki = new CDenpyoRecTanshiki();
			tanshiki.setAll(this);
			tanshiki.DenLine = (CDenpyoLine)tanshiki.Meisai.elementAt(0);
			tanshiki.TanshikiShiwake = (CShiwake)TanshikiShiwake.clone();
			return tanshiki;
		}
		/**
		 * 空の単式用クラスを取得します。
		 * @return 単式伝票
		 */
		public static CDenpyoRecTanshiki getBlankTanshiki() {
			// Builds a record with one empty line and two empty sides, so DenLine and
			// Meisai.get(0) are the same object.
			CDenpyoRecTanshiki tanshiki = new CDenpyoRecTanshiki();
			tanshiki.DenLine = new CDenpyoLine();
			tanshiki.DenLine.Karikata = new CShiwake();
			tanshiki.DenLine.Kashikata = new CShiwake();
			tanshiki.Meisai.add(tanshiki.DenLine);

			return tanshiki;
		}
		/**
		 * Returns false only when the Kashikata kamoku has a ZeiKbnID and the Karikata one does
		 * not; for example, both sides with one gives true.
		 */
		public boolean isKarikataBase() {
			CDenpyoLine line = (CDenpyoLine)this.Meisai.get(0);
			if( line.Kashikata.Kamoku != null
				&& line.Kashikata.Kamoku.ZeiKbnID != null
				&& line.Kashikata.Kamoku.ZeiKbnID.length() != 0 )
			{
				if( line.Karikata.Kamoku != null
					&& line.Karikata.Kamoku.ZeiKbnID != null
					&& line.Karikata.Kamoku.ZeiKbnID.length() != 0 )
				{
					return true;
				} else {
					return false;
				}
			} else {
				return true;
			}
		}
		public void setupDenpyo() {
			setupShiwake(DenLine.Karikata);
			setupShiwake(DenLine.Kashikata);
		}
		/**
		 * A side whose kamoku has a ZeiKbnID gets the tax category and amounts; a side without one
		 * gets no tax and the gross amount, so net 1000 and tax 100 give Kingaku 1100.
		 */
		private void setupShiwake(CShiwake shiwake) {
			if( shiwake.Kamoku != null
					&& shiwake.Kamoku.ZeiKbnID != null
					&& shiwake.Kamoku.ZeiKbnID.length() != 0 )
			{
				//税区分のある科目
				shiwake.ZeiKbnID = TanshikiShiwake.ZeiKbnID;
				shiwake.ZeiKbn = TanshikiShiwake.ZeiKbn;
				shiwake.ZeinukiKingaku = TanshikiShiwake.ZeinukiKingaku;
				shiwake.Shohizei = TanshikiShiwake.Shohizei;
				shiwake.Kingaku = TanshikiShiwake.Kingaku;
			} else {
				//税区分のない科目
				shiwake.ZeiKbnID = "";
				shiwake.ZeiKbn = null;
				shiwake.ZeinukiKingaku = TanshikiShiwake.ZeinukiKingaku + TanshikiShiwake.Shohizei;
				shiwake.Shohizei = 0;
				shiwake.Kingaku = shiwake.ZeinukiKingaku;
			}
			shiwake.Tekiyo = TanshikiShiwake.Tekiyo;
			shiwake.TekiyoID = TanshikiShiwake.TekiyoID;
			shiwake.TekiyoText = TanshikiShiwake.TekiyoText;
			shiwake.ShushiFlg = TanshikiShiwake.ShushiFlg;
			shiwake.NaibuToriKB = TanshikiShiwake.NaibuToriKB;
		}
		/**
		 * DenLine is pointed at the first line again after the parent setup.
		 */
		public void setup() {
			super.setup();
			TanshikiShiwake.setup(DenDate);
			DenLine = (CDenpyoLine)Meisai.elementAt(0);
		}
		/**
		 * A record with a date is never blank, whatever the parent check says.
		 */
		public boolean isBlank() {
			if( this.DenDate != null ) return false;
			return super.isBlank();
		}
		/**
		 * Valid with full authority, or when either side has a non-empty BumonID.
		 */
		public boolean isValidDenpyo(CInputRestrict _restrict) {
			if (_restrict.hasAllAuthority())
				return true;
                        if( DenLine.Karikata.BumonID != null
                                && DenLine.Karikata.BumonID.length() > 0 ){
                                return true;
                        }
                        if( DenLine.Kashikata.BumonID != null
                                && DenLine.Kashikata.BumonID.length() > 0 ){
                            return true;
                        }
                        return false;
		}
		/**
		 * 表示対処フラグを立てます。
		 * (単式用の絞込みのときのみ使用します。)
		 * @param tanshiki 絞込条件
		 * @param all 条件をANDで絞り込むか否か（単式用）
		 */
		public void setDispTaisho(CSqueezeTanshiki tanshiki, boolean all) {
			//単式特有の絞込み処理
			if( all ) {
				//AND検索
				//借方
				if( !DenLine.Karikata.isConsistencyShiwake(tanshiki.Karikata,all,false) ) {
					// AND mode: each condition set in the filter must match, and the first one
					// that fails hides the record and returns.
					IsDispTaisho = false;
					return;
				}
				//貸方
				if( !DenLine.Kashikata.isConsistencyShiwake(tanshiki.Kashikata,all,false) ) {
					IsDispTaisho = false;
					return;
				}
				//摘要
				if( tanshiki.TekiyoText != null
					&& tanshiki.TekiyoText.trim().length() > 0 )
				{
					if( TanshikiShiwake.TekiyoText == null
						|| TanshikiShiwake.TekiyoText.trim().length() == 0 )
					{
						IsDispTaisho = false;
						return;
					} else if( TanshikiShiwake.TekiyoText.indexOf( tanshiki.TekiyoText ) == -1 ) {
						IsDispTaisho = false;
						return;
					}
				}
				//税区分
				if( tanshiki.ZeikbnRec != null ) {
					if( TanshikiShiwake.ZeiKbn == null ) {
						IsDispTaisho = false;
						return;
					} else if( !TanshikiShiwake.ZeiKbn.equals(tanshiki.ZeikbnRec) ) {
						IsDispTaisho = false;
						return;
					}
				}
				//金額
				if( tanshiki.Kingaku != 0 ) {
					// A filter amount of 0 sets no condition; otherwise the amounts must be equal,
					// and a record amount of 0 never matches.
					if( TanshikiShiwake.Kingaku == 0 ) {
						IsDispTaisho = false;
						return;
					} else if( tanshiki.Kingaku != TanshikiShiwake.Kingaku ) {
						IsDispTaisho = false;
						return;
					}
				}
				//消費税
				if( tanshiki.Shohizei != 0 ) {
					if( TanshikiShiwake.Shohizei == 0 ) {
						IsDispTaisho = false;
						return;
					} else if( tanshiki.Shohizei != TanshikiShiwake.Shohizei ) {
						IsDispTaisho = false;
						return;
					}
				}
				//日付
				if( !isConsistencyDenDate(tanshiki.DenDate,all) ) {
					IsDispTaisho = false;
					return;
				}
				//伝票番号
				if( !isConsistencyDenNo(tanshiki.DenNo,all) ) {
					IsDispTaisho = false;
					return;
				}
				//付箋
				if( tanshiki.hasFusen() ) {
					// When isFusenNashi is true, a record with a fusen is hidden; otherwise the
					// style and message conditions each require a fusen.
					if( tanshiki.Fusen.isFusenNashi() && hasFusen() ) {
						IsDispTaisho = false;
						return;
					} else {
						if( tanshiki.Fusen.hasStyle() ) {
							if( !hasFusen() ) {
								IsDispTaisho = false;
								return;
							} else {
								if( tanshiki.Fusen.Style != DenLine.Fusen.Style ) {
									IsDispTaisho = false;
									return;
								}
							}
						}
						if( tanshiki.Fusen.hasMessage() ) {
							if( !hasFusen() ) {
								IsDispTaisho = false;
								return;
							} else {
								if( !DenLine.Fusen.isIncludeWord(tanshiki.Fusen.Message.trim()) ) {
									IsDispTaisho = false;
									return;
								}
							}
						}
					}
				}
				// Reached only when every condition set in the filter matched.
				IsDispTaisho = true;
			} else {
				//OR検索
				//借方
				if( DenLine.Karikata.isConsistencyShiwake(tanshiki.Karikata,all,false) ) {
					// OR mode: the first condition that matches shows the record and returns; if
					// none matches the record is hidden.
					IsDispTaisho = true;
					return;
				}
				//貸方
				if( DenLine.Kashikata.isConsistencyShiwake(tanshiki.Kashikata,all,false) ) {
					IsDispTaisho = true;
					return;
				}
				//税区分
				if( tanshiki.ZeikbnRec != null
					&& TanshikiShiwake.ZeiKbn != null
					&& TanshikiShiwake.ZeiKbn.equals(tanshiki.ZeikbnRec) )
				{
					IsDispTaisho = true;
					return;
				}
				//摘要
				if( tanshiki.TekiyoText != null
					&& tanshiki.TekiyoText.trim().length() > 0
					&& TanshikiShiwake.TekiyoText != null
					&& TanshikiShiwake.TekiyoText.trim().length() > 0 )
				{
					if ( TanshikiShiwake.TekiyoText.indexOf(tanshiki.TekiyoText) != -1 ) {
						IsDispTaisho = true;
						return;
					}
				}
				//金額
				if( tanshiki.Kingaku != 0
					&& TanshikiShiwake.Kingaku != 0
					&& TanshikiShiwake.Kingaku ==  tanshiki.Kingaku )
				{
					IsDispTaisho = true;
					return;
				}
				//消費税
				if( tanshiki.Shohizei != 0
					&& TanshikiShiwake.Shohizei != 0
					&& TanshikiShiwake.Shohizei ==  tanshiki.Shohizei )
				{
					IsDispTaisho = true;
					return;
				}
				if( isConsistencyDenDate(tanshiki.DenDate,all) ) {
					IsDispTaisho = true;
					return;
				}
				//伝票番号
				if( isConsistencyDenNo(tanshiki.DenNo,all) ) {
					IsDispTaisho = true;
					return;
				}
				//付箋
				if( tanshiki.hasFusen() ) {
					// When isFusenNashi is true, a record without a fusen matches.
					if( tanshiki.Fusen.isFusenNashi() && !hasFusen() ) {
						IsDispTaisho = true;
						return;
					} else {
						//種類
						if( tanshiki.Fusen.hasStyle() && hasFusen()
						&& tanshiki.Fusen.Style == DenLine.Fusen.Style)
						{
							IsDispTaisho = true;
							return;
						}
						//メッセージ
						if( tanshiki.Fusen.hasMessage() && hasFusen()
							&& DenLine.Fusen.isIncludeWord(tanshiki.Fusen.Message))
						{
							IsDispTaisho = true;
							return;
						}
					}
				}
				// No condition matched, so the record is hidden.
				IsDispTaisho = false;
			}
		}
		public boolean writeXmlContents(Writer writer)
			throws CAcException
		{
			// TanshikiShiwake is written as an extra element after the parent's content so
			// onReadXmlContents can restore it.
			if( !super.writeXmlContents(writer) ) {
				return false;
			}
			writeXml( writer, "TanshikiShiwake",
							this.TanshikiShiwake );
			return true;
		}

		public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
			if( super.onReadXmlContents(holder) ) {
				return true;
			} else if( holder.name.equals("TanshikiShiwake") ) {
				this.TanshikiShiwake = (CShiwake)holder.obj;
				return true;
			}
			return false;
		}
	/**
		* 単式伝票　絞込み用クラス
		*/
		public static class CSqueezeTanshiki {
		/**
		 * Filter conditions; null references, empty texts and zero numbers mean the condition is
		 * not set.
		 */
		public CDateRec DenDate;
		public long DenNo;
		public CFusenRec Fusen;
		public CShiwake Karikata;
		public CShiwake Kashikata;
		public CZeiKbnRec ZeikbnRec;
		public String TekiyoText;
		public long Kingaku;
		public long Shohizei;
		public CSqueezeTanshiki() {
			Karikata = new CShiwake();
			Kashikata = new CShiwake();
		}
		public boolean hasFusen() {
			return ( Fusen != null );
		}
		/**
		 * True only when no condition is set; texts that trim to empty with CSjis.AcTrim count as
		 * unset.
		 */
		public boolean IsBlank() {
			if( DenNo > 0 ) return false;
			if( DenDate != null ) return false;
			if( Fusen != null ) return false;
			if( Karikata.Kamoku != null ) return false;
			if( Karikata.Hojokamoku != null ) return false;
			if( Karikata.Bumon != null ) return false;
			if( Karikata.BzTorihikiText != null
				&& !CSjis.AcTrim(Karikata.BzTorihikiText).equals("") ) return false;
			if( Kashikata.Kamoku != null ) return false;
			if( Kashikata.Hojokamoku != null ) return false;
			if( Kashikata.Bumon != null ) return false;
			if( Kashikata.BzTorihikiText != null
				&& !CSjis.AcTrim(Kashikata.BzTorihikiText).equals("") ) return false;
			if( ZeikbnRec != null ) return false;
			if( TekiyoText != null
				&& !CSjis.AcTrim(TekiyoText).equals("") ) return false;
			if( Kingaku != 0 ) return false;
			if( Shohizei != 0 ) return false;
			return true;
		}
	}
	}
	//HelloのTimerを作成します。
	private class CHelloTimer extends CAbsTimer {
		/**
		 * Clearing HelloTimer when the interval expires is what allows the next hello() to ping
		 * the server.
		 */
		protected void onTimer() {
			if( HelloTimer != null ) {
				HelloTimer = null;
			}
		}
	}
	protected class DenpyoHolder {
		/**
		 * Clone of the record's DenDate taken when the holder is created, or null for an undated
		 * record; update() refreshes it after each write.
		 */
		protected CDateRec Date = null;
		protected CDenpyoRec Denpyo;
		DenpyoHolder(CDenpyoRec denpyo) {
			if(denpyo.DenDate != null)
				Date = denpyo.DenDate.clone();
			Denpyo = denpyo;
		}
	}
}
