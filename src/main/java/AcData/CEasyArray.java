/*
 * Keeps the rows of one slip type in memory and syncs them with a remote service, which is
 * connected on a background thread started by the constructor; callers must pass initializeEasy
 * before any server call. read fetches the first cntRead rows at once and hands any rest to a
 * worker thread that appends them and reports progress to the single IThreadListener. Rows are
 * marked new with status 3, edited with 4 and deleted with 5, and update sends the changed ones
 * back. Public indexes skip status-5 rows through getMyIndex and getApIndex, while CurIndex and
 * the loops use internal positions. Each finished server call restarts the keep-alive timer.
 */
package AcData;

import AcData.MstRec.CAcNendo;

import AcEjbMake.CEjbAcCreater;

import AcMenu.CAcMenuFrm;

import CmData.CAbsTimer;
import CmData.CAcException;
import CmData.CAcVector;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CXmlIO;
import CmData.IHasEjbLogin;
import CmData.IThreadListener;

import java.io.Writer;
import java.util.Vector;

public class CEasyArray 
extends CAcMotherArray{

	//入力行ベクトル
	private CAcVector Lines;
	//EJBとの接続
	protected IEjbEasy EjbEasy = null;
	//Enumerateionの現在位置
	private int CurIndex = -1;

	//通信の切断防止のタイマー
	private CHelloTimer HelloTimer = null;
	/**
	 * Keep-alive period taken from the login info; startHelloTimer passes it to every new timer.
	 */
	private long IntervalTime = -1;
	private IHasEjbLogin HasEjbLogin = null;
	
	//先に受け取る明細数
	private int meisaiSu = 0;
	//受け取り済み明細数
	private int cntReceived = 0;
	//絞り込み用ハンドル
	private int handle = -1;
	//受け取りに使うCEasyRecs
	private CEasyRec[] Recs;
	//Recs内の処理位置
	private int cntDetail;
	//明細行取得スレッド
	private Thread thread = null;
	/**
	 * Volatile because stopReceiving sets it on the caller's thread while the worker thread reads
	 * it between records.
	 */
	private volatile boolean flgStop = false;
	//年度・消税
	private CAcNendo Nendo = null;
	private short ZeiMarume;
	private boolean DenNoByMonth;
	private boolean IsZeikomi;
	//伝票種別
	protected short ShoriType;
	
	/**
	 * Cleared by the init thread itself when it finishes; initializeEasy polls this field to know
	 * the connection attempt is over.
	 */
	private Thread InitThread = null;
	private CAcException InitEx = null;
	
	/**
	 * Returned by indexOf, getMyIndex and getApIndex when no row matches.
	 */
	private final int MinValue = Integer.MIN_VALUE;
	//プログラムID
	private int PgID;
	
	private IThreadListener listener = null;
	//登録イベント
	protected Vector OperationListeners = new Vector();
	
	/**
	 * The constructor returns before the connection exists; a connect failure is stored in InitEx
	 * and thrown later by initializeEasy.
	 */
	public CEasyArray(int shoriType, int pgID)throws CAcException{
		super();
		PgID = pgID;
		IntervalTime = CLoginInfo.getLoginInfo().getIntervalTime();
		HasEjbLogin = CAcMenuFrm.getAcMenu();
		ShoriType = (short) shoriType;
		Lines = new CAcVector();
		CurIndex = -1;
		InitEx = null;
		InitThread = new Thread(){
			public void run(){
				try {
					EjbEasy = (IEjbEasy)CEjbAcCreater.create(57,
							CLoginInfo.getLoginInfo().DBNo,PgID);
					EjbEasy.connect(CLoginInfo.getLoginInfo());
				} 
				catch (CAcException e) {
				InitEx = e;
				EjbEasy = null;
				}
				InitThread = null;
			}
		};
		InitThread.start();
		startHelloTimer();
	}

	/**
	 * Returns the count read synchronously. With cntRead 50 and batches of 30, the first batch
	 * gives 30, the loop stops inside the second batch at cntDetail 20, and the worker resumes at
	 * index 20. With cntRead 0 nothing is read here and the worker takes every row. Both a null
	 * batch and a null entry inside a batch end the data.
	 */
	public int read(CSelInfo selInfo, boolean withLock, final int cntRead) throws CAcException{
		// The worker shares Lines, Recs, handle and cntDetail, so it must be stopped before these
		// are reset.
		if(isReceiving()){
			stopReceiving();
		}
		thread = new Thread(){
			public void run(){
				try{
					boolean flgNext = (Recs != null);
					while(flgNext && !flgStop){
						int cnt = Recs.length;
						// Starts at cntDetail so that no row of the batch left half-read by the
						// synchronous part is added twice.
						for(int i = cntDetail; i < cnt && !flgStop; i++){
							if(Recs[i] == null){
								flgNext = false;
								break;
							}
							Recs[i].setup();
							Lines.add(Recs[i]);
							cntReceived++;
							tellRead(cntReceived);
						}
						if(flgNext){
							Recs = (CEasyRec[])EjbEasy.readRecs(handle);
							flgNext = (Recs != null);
							cntDetail = 0;
						}
					}
					// onClosed gets null on normal end or on stop, and the wrapped exception on
					// failure.
					tellClosed(null);
				}
				catch(Exception ex){
					tellClosed(catchException(ex, "thread"));
				}
				thread = null;
				startHelloTimer();
			}
		};
		meisaiSu = cntRead;
		clear();
		CurIndex = 0;
		flgStop = false;
		boolean flgNext = false;
		try{
			handle = EjbEasy.requestRec(ShoriType, selInfo, withLock);
			Recs = (CEasyRec[])EjbEasy.readRecs(handle);
			cntReceived = 0;
			cntDetail = 0;
			flgNext = (Recs != null);
			while(flgNext && (cntReceived < meisaiSu)){
				int cnt = Recs.length;
				for(cntDetail = 0; cntDetail < cnt; cntDetail++){
					if(cntReceived >= meisaiSu)
						break;
					if(Recs[cntDetail] == null){
						flgNext = false;
						break;
					}
					Recs[cntDetail].setup();
					Lines.add(Recs[cntDetail]);
					cntReceived++;
				}
				if(flgNext && (cntReceived < meisaiSu)){
					Recs = (CEasyRec[])EjbEasy.readRecs(handle);
					flgNext = (Recs != null);
					cntDetail = 0;
				}
			}
		}
		 catch (Exception e) {
			throw catchException(e, "read");
		}

		// flgNext is still true only when rows may remain on the server, so only then is the
		// worker started.
		if(flgNext){
			thread.start();
		}else{
			thread = null;
		}
		startHelloTimer();
		return cntReceived;
	}
	
	/**
	 * Sends every changed row in one call and expects one returned key per row sent, in the same
	 * order as selectRec built them. The loop walks backwards so that idx can run from the last
	 * key down, and removing deleted rows leaves lower positions unshifted. Deleted rows use up
	 * their key and leave Lines. New rows take the server's DenpyoCD and re-key any attached note,
	 * and every sent row gets status 2 and its DenNo.
	 */
	public boolean update()throws CAcException{
		if(isReceiving()){
			stopReceiving();
		}
		CEasyRec Rec;
		int min = Lines.getMinIndex();
		int max = Lines.getMaxIndex();
		CEasyRec[] recs = selectRec();
		if(recs == null){
			return true;
		}
		try{
			CDenpyoKey[] keys = EjbEasy.writeRecs(ShoriType, recs);
			int idx = keys.length - 1;
			for(int i = max - 1; i >= min; i--){
				Rec = (CEasyRec)Lines.get(i);
				// 削除レコードはCArray内部からも消す 
				if(Rec.getStatus() == 5){
					Lines.remove(i);
					idx--;
				} 
				else if(Rec.getStatus() == 2
						|| Rec.getStatus() == 1){
					continue;
				} 
				else if(Rec.isBlank()){
					continue;
				} 
				else {
					if(Rec.getStatus() == 3){
						Rec.DenpyoCD = keys[idx].DenpyoCD;
						Rec.Status = 2;
						if(Rec.Fusen != null){
							Rec.Fusen.DenpyoCD = Rec.DenpyoCD;
							Rec.Fusen.DenpyoGyoNo = 0;
							Rec.Fusen.setKariFusenID();
						}
					} 
					else{
						Rec.Status = 2;
					}
					Rec.DenNo = keys[idx].DenNo;
					Lines.set(i, Rec);
					idx--;
				}
			}
			tellRegistered();
		} catch (Exception e) {
			throw catchException(e, "update");
		}
		//接続をキープ
		startHelloTimer();
		return true;
	}
	
	// 登録対象のレコード配列を準備
	private CEasyRec[] selectRec() {
		int cnt;
		int min;
		int max;
		CEasyRec Rec;
		cnt = 0;
		min = Lines.getMinIndex();
		max = Lines.getMaxIndex();
		for(int i = min; i < max; i++){
			Rec = (CEasyRec)Lines.get(i);
			if(Rec.getStatus() == 2
					|| Rec.getStatus() == 1
					|| Rec.isBlank()){}
			else {
				cnt++;
			}
		}

		if(cnt == 0){
			return null;
		} 
		else {
			CEasyRec[] recs = new CEasyRec[cnt];
			int i = 0;
			for(int j = min; j < max; j++){
				Rec = (CEasyRec)Lines.get(j);
				if(Rec.getStatus() == 2
						|| Rec.getStatus() == 1
						|| Rec.isBlank()){}
				else {
					recs[i] = Rec;
					i++;
				}
			}

			return recs;
		}
	}

	/**
	 * Refused while rows are still arriving. The server locks are dropped first, then every row,
	 * including deleted ones, is marked status 1.
	 */
	public boolean release()throws CAcException{
		try{
			CEasyRec Rec;
			int min = Lines.getMinIndex();
			int max = Lines.getMaxIndex();
			checkReceiving();
			EjbEasy.clearLocks();
			for(int i = min; i < max; i++){
				Rec = (CEasyRec)Lines.get(i);
				Rec.Status = 1;
				Lines.set(i, Rec);
			}
		}
		catch(Exception ex){
			throw catchException(ex, "release");
		}
		startHelloTimer();
		return true;
	}
	
	public CEasyRec getDenpyo(long denpyoCD, boolean withLock)throws CAcException{
		checkReceiving();
		
		CEasyRec Rec = null;
		try{
			Rec = (CEasyRec)EjbEasy.readRec(ShoriType, new CDenpyoKey(denpyoCD),
					withLock);
			if(Rec == null){
				// A missing slip becomes an exception with that error code, which the outer catch
				// wraps again.
				throw catchException(4194339, null, "getDenpyo");
			}
			Rec.setup();
		}
		catch (Exception ex) {
			throw catchException(ex, "getDenpyo(key)");
		}
		
		startHelloTimer();
		return Rec;
	}

	public void clear(){
		Lines.clear();
	}
	
	/**
	 * Every row added through this method is marked new (status 3), so update will send it and
	 * later copy the server's DenpyoCD into it.
	 */
	public void add(CEasyRec rec){
		Lines.getMaxIndex();
		rec.Status = 3;
		Lines.add(rec);
	}

	/**
	 * The index is a public index and is mapped to an internal position before the insert.
	 */
	public void add(int index, CEasyRec rec){
		rec.Status = 3;
		int i = getMyIndex(index);
		Lines.add(i, rec);
	}
	
	public CEasyRec get(int index){
		int i = getMyIndex(index);
		return (CEasyRec)Lines.get(i);
	}
	
	public void update(int index){
		int i = getMyIndex(index);
		CEasyRec Rec = (CEasyRec)Lines.get(i);
		Rec.setStatus(4);
	}
	
	/**
	 * Blank or new rows have nothing on the server and are dropped at once. Other rows stay in
	 * Lines as status 5 so the next update can send their deletion.
	 */
	public CEasyRec remove(int index){
		int i = getMyIndex(index);
		CEasyRec Rec = (CEasyRec)Lines.get(i);
		if (Rec.isBlank() || Rec.Status == 3) { 
			// 未保存 or 新規追加→CArrayから削除 
			Rec = (CEasyRec)Lines.remove(i); 
		} else { // その他はCArrayから削除せず削除扱い
			Rec.Status = 5;
		}
		return Rec;
	}
	
	/**
	 * Leaves out both deleted and blank rows, so it can be smaller than getMaxIndex, which leaves
	 * out only deleted rows.
	 */
	public int size(){
		int cnt = 0;
		int min = Lines.getMinIndex();
		int max = Lines.getMaxIndex();
		for(int i = min; i < max; i++){
			CEasyRec Rec = (CEasyRec)Lines.get(i);
			if(Rec.getStatus() == 5)
				;
			else if(Rec.isBlank())
				;
			// 不使用 
			else {// 既存＋新規 
				cnt++;
			}
		}
		return cnt;
	}

	//レコード削除状態を数えるメソッド
	private int getDeletedSize(){
		int cnt = 0;
		int min = Lines.getMinIndex();
		int max = Lines.getMaxIndex();
		for(int i = min; i < max; i++){
			CEasyRec Rec = (CEasyRec)Lines.get(i);
			if(Rec.getStatus() == 5)
				cnt++;
		}
		return cnt;
	}
	
	public int indexOf(CEasyRec rec){
		int i;
		int min = Lines.getMinIndex();
		int max = Lines.getMaxIndex();
		for(i = min; i < max; i++){
			if(Lines.get(i).equals(rec))
				return getApIndex(i);
		}

		return MinValue;
	}
	
	public void setCurrentIndex(int index){
		CurIndex = getMyIndex(index);
	}

	public int getMinIndex(){
		return Lines.getMinIndex();
	}
	
	public int getMaxIndex(){
		return Lines.getMaxIndex() - getDeletedSize();
	}
	
	/**
	 * Maps a public index, which skips deleted rows, to a position in Lines. With rows A, B
	 * (status 5) and C from 0, public 1 maps to 2. An empty list gives the input back, and an
	 * index past the end gives MinValue.
	 */
	private int getMyIndex(int ApIndex){
		int min = Lines.getMinIndex();
		int max = Lines.getMaxIndex();
		int index = min;
		for(int i = min; i < max; i++){
			CEasyRec Rec = (CEasyRec)Lines.get(i);
			if(Rec.getStatus() == 5)
				;
			else if(ApIndex == index++){
				return i;
			}
		}
		return min == max ? ApIndex : MinValue;
	}
	
	/**
	 * Inverse of getMyIndex: with the same rows, position 2 gives 1. Asking for a deleted row's
	 * position gives MinValue.
	 */
	private int getApIndex(int MyIndex){
		int min = Lines.getMinIndex();
		int max = Lines.getMaxIndex();
		int index = min;
		for(int i = min; i < max; i++){
			CEasyRec Rec = (CEasyRec)Lines.get(i);
			if(Rec.getStatus() == 5)
				;
			else{
				if(MyIndex == i)
					return index;
				else
					index++;
			}
		}
		return min == max ? MyIndex : MinValue;
	}
	
	public void writeFusen(CFusenRec fusen, int mode)throws CAcException{
		int min = Lines.getMinIndex();
		int max = Lines.getMaxIndex();
		try{
			// CurIndex holds an internal position. Rows with status 3 are skipped because they
			// have no DenpyoCD on the server yet. mode 0 writes the note, and any other value
			// deletes it.
			if(CurIndex >= min && CurIndex < max){
				CEasyRec Rec = (CEasyRec)Lines.get(CurIndex);
				if(Rec.getStatus() != 3){
					if(mode == 0){
						fusen.DenpyoCD = Rec.DenpyoCD;
						fusen.Type = CFusenRec.TYPEEASY;
						fusen.FusenID = EjbEasy.writeFusen(fusen);
					} 
					else {
						EjbEasy.deleteFusen(fusen);
					}
				}
			}
		} catch (Exception ex) {
			throw catchException(ex, "writeFusen");
		}
	}
	
	/**
	 * Busy-waits in 10 ms steps until the init thread ends, then rethrows its failure, if any.
	 */
	public boolean initializeEasy()throws CAcException{
		while(InitThread != null){
			try{
				Thread.sleep(10L);
			} catch (Exception ex) {
				System.out.println("ex " + ex);
			}
		}
		if(InitEx != null){
			throw InitEx;
		}
		return true;
	}
	
	/**
	 * The finally block drops the connection reference even when disconnect fails, and the
	 * exception is only reported through catchException.
	 */
	public void terminateEasy(){
		try{
			if(HelloTimer != null && HelloTimer.isAlive()){
				HelloTimer.cancel();
				HelloTimer.join();
				HelloTimer = null;
			}
			EjbEasy.disconnect();
		} catch (Exception ex) {
			catchException(ex, "terminateEasy");
			return;
		} finally{
			EjbEasy = null;
		}
		
	}
	
	public void addEventListener(IThreadListener listener){
		this.listener = listener;
	}
	
	public void removeEventListener(IThreadListener listener){
		if(this.listener == listener){
			this.listener = null;
		}
	}
	
	private void tellRead(int cntReceived){
		listener.onRead(cntReceived);
	}
	
	private void tellClosed(CAcException ex){
		listener.onClosed(ex);
	}
	
	/**
	 * Returns only after the worker has ended, because join waits for it to see flgStop.
	 */
	public void stopReceiving(){
		flgStop = true;
		try{
			if(thread != null){
				thread.join();
				thread = null;
			}
		} catch (Exception ex) {
		}
	}
	
	public boolean isReceiving(){
		if(thread == null)
			return false;
		return thread.isAlive();
	}
	
	/**
	 * Used by calls that must not share the connection and handle with the worker; read and update
	 * stop the worker instead.
	 */
	protected void checkReceiving()throws CAcException{
		if(isReceiving()){
			throw catchException(400, null, "checkReceiving");
		}
	}
	
	/**
	 * The year is looked up again only when none is cached or the date falls outside it. If the
	 * lookup fails, Nendo becomes null and false is returned, and the tax settings stay as they
	 * were.
	 */
	public boolean setNendo(CDateRec date){
		if(Nendo == null || !checkNendo(date)){
			Nendo = CAcNendoInfo.getAcNendoInfo().getAcNendo(date);
			if(Nendo == null){
				return false;
			}
			DenNoByMonth = Nendo.DenNoByMonth;
			IsZeikomi = Nendo.AcZeikomi;
			ZeiMarume = Nendo.ZeiMarume;
		}
		return true;
	}
	
	public int getZeiMarume(){
		return ZeiMarume;
	}
	
	public boolean isZeikomi(){
		return IsZeikomi;
	}

	public boolean checkNendo(CDateRec date){
			if(Nendo != null)
				return Nendo.inNendo(date);
		return false;
	}
	
	/**
	 * Reads every matching row without locks into a new array, leaving Lines untouched, and
	 * returns null instead of an empty array.
	 */
	public CEasyRec[] getRireki(CSelInfo selInfo)throws CAcException{
		checkReceiving();
		Vector vRecs = new Vector();
		boolean flgNext = false;
		try{
			handle = EjbEasy.requestRec(ShoriType, selInfo, false);
			CEasyRec recs[] = (CEasyRec[])EjbEasy.readRecs(handle);
			flgNext = recs != null;
			while(flgNext){
				int cnt = recs.length;
				for(int i = 0; i < cnt; i++){
					if(recs[i] == null){
						flgNext = false;
						break;
					}
					recs[i].setup();
					vRecs.add(recs[i]);
				}
				if(flgNext){
					recs = (CEasyRec[])EjbEasy.readRecs(handle);
					flgNext = recs != null;
				}
			}
			if(vRecs.size() == 0)
				return null;
			return (CEasyRec[])vRecs.toArray(new CEasyRec[vRecs.size()]);
		}
		catch (Exception e) {
                        throw catchException(e, "getRireki");
                }
	}

	private void startHelloTimer(){
		try{
			if(HelloTimer != null && HelloTimer.isAlive()){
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
	 * The timer clears HelloTimer when it fires, so a real ping is sent only after a full idle
	 * period. Earlier calls return true without touching the server.
	 */
	public boolean hello(){
		try{
			if(HelloTimer == null && EjbEasy != null){
				EjbEasy.hello();
				HasEjbLogin.hello();
				startHelloTimer();
			}
		} catch (CAcException ex) {
			return false;
		}
		return true;
	}

	private class CHelloTimer
	extends CAbsTimer{
		/**
		 * Clearing the field signals hello() that the interval has passed; startHelloTimer sets it
		 * again.
		 */
		protected void onTimer(){
			if(HelloTimer != null){
				HelloTimer = null;
			}
		}
	}

	public interface IOperationListener{
		public void onRregistered();
	}
	
	public void addOperationListener(IOperationListener listener){
		OperationListeners.add(listener);
	}
	
	public void removeOperationListener(IOperationListener listener){
		OperationListeners.remove(listener);
	}
	
	/**
	 * Walks from the last listener down, so a listener that removes itself during the callback
	 * does not shift the ones still to be called.
	 */
	private void tellRegistered(){
		int i;
		for(i = OperationListeners.size() - 1; i > -1; i--){
			IOperationListener listener = (IOperationListener)OperationListeners.get(i);
			listener.onRregistered();
		}
	}

	/**
	 * Writes every row, deleted and blank ones included, each under the tag that onReadXmlContents
	 * reads back.
	 */
	public boolean writeXmlContents(Writer writer) throws CAcException{
		if(!super.writeXmlContents(writer)){
			return false;
		}
		int i;
		int mx;
		int mn = Lines.getMinIndex();
		mx = Lines.getMaxIndex();
		for(i = mn; i < mx; i++){
			CEasyRec Rec = (CEasyRec)Lines.get(i);
			this.writeXml(writer, "CEasyArray", Rec);
		}
		return true;
	}
		
	/**
	 * Restored rows are appended with their saved fields as they stand, with no setup call and no
	 * change of status.
	 */
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder){
           if(super.onReadXmlContents(holder)){
                return true;
            }
            if(holder.name.equals("CEasyArray")){
            Lines.add((CEasyRec)holder.obj);
            return true;
            }
        return false;
	}
}
