/*
 * Loads, adjusts and writes back per-business-partner balances for one account, optionally
 * narrowed by sub-account, department and a partner code range, through a remote master-table
 * object. The expected call order is construct, initializeMst to connect, init to open a handle,
 * the setters, read, then get and update, and finally clear and terminateMst. read turns the
 * server rows into one line per business partner through CLines, folding partly matching rows into
 * a line and queueing them to be sent with status 5. A separate batch path (batchRead, batchGet,
 * batchUpdate) works on all rows of a period through CBatchLines.
 */
package AcData;

import AcEjbMake.CEjbAcCreater;

import AcMenu.CAcMenuFrm;

import CmData.CAcException;
import CmData.CAcRec;
import CmData.CDateRange;
import CmData.CLoginInfo;
import CmData.CRefArray;
import CmData.CXmlIO;
import CmData.IEjbMstTable;
import CmData.IHasEjbLogin;
import CmData.IThreadListener;

import java.io.Writer;
import java.util.Vector;

/**
 * 取引先別残高結果を保持するクラス
 */
public class CTorihikisakizandakaArray extends CXmlIO{
    /**
     * Period number used to build the read key and, in CLines.afterRead, to look up the period's
     * effective date range.
     */
    private int					m_kiNo;
	private CKamokuRec			m_kamokuRec;
	private CHojokamokuRec		m_hojoRec;
	private CBumonRec			m_bumonRec;

	/**
	 * Partner code bounds; null or empty leaves that side open, see effectiveTorihikiCD.
	 */
	private String				m_stTorihikiCD, m_enTorihikiCD;

	private CLines				m_lines;
	/**
	 * Balance from the first row returned by read, kept in stored sign; getJitsuZandaka converts
	 * it.
	 */
	private long				m_jitsuZandaka; //実残高

	/*
	 * ＤＢ処理用メンバ
	 */
	private IEjbMstTable		EjbMstTable = null;
	/**
	 * Owner passed to init; -1 means nothing is open yet, so init skips closeMst on the first
	 * call.
	 */
	private int					MstType     = -1;
	private int					handle      = -1;
	/**
	 * True while a basic ID is set on the handle, so setBasicID, clear and terminateMst reset it
	 * first.
	 */
	private boolean				FlgSetBasicID = false;
	/*
	 * 受信スレッド
	 */
	private Thread				RcvThread = null;
	private boolean				flgStop = false;
	/*
	 * タイムアウト処理
	 */
	private	long				IntervalTime = -1;		//タイムアウト時間間隔
	/*
	 * ログイン情報プロバイダ
	 */
	private IHasEjbLogin		HasEjbLogin  	= null;
	/*
	 * スレッドイベントリスナ
	 */
	private IThreadListener		listener	= null;

	public void setKiNo(int kiNo){
		m_kiNo = kiNo;
	}

	public void setKamoku(CKamokuRec kamokuRec){
		m_kamokuRec	= kamokuRec;
	}

	public void setHojo(CHojokamokuRec hojoRec){
		m_hojoRec	= hojoRec;
	}

	public void setBumon(CBumonRec bumonRec){
		m_bumonRec	= bumonRec;
	}

	public void setTorihikiRange(String stTorihikiCD, String enTorihikiCD){
		m_stTorihikiCD	= stTorihikiCD;
		m_enTorihikiCD	= enTorihikiCD;
	}

	/**
	 * Returns -1 below the start, 1 above the end, 0 inside. Comparison is lexicographic: with
	 * range "100" to "200", the code "1000" gives 0 because it sorts before "200", and "050" gives
	 * -1.
	 */
	private int effectiveTorihikiCD(String sTorihikiCD){
		if(m_stTorihikiCD!=null && m_stTorihikiCD.length()>0 && sTorihikiCD.compareTo(m_stTorihikiCD)<0){
			return -1;
		}else if(m_enTorihikiCD!=null && m_enTorihikiCD.length()>0 && sTorihikiCD.compareTo(m_enTorihikiCD)>0){
			return 1;
		}
		return 0;
	}

	/**
	 * 取引先残高一括読込
	 * 期番号は setKiNo で指定された値を使用する。
	 * @return
	 * @throws CAcException
	 */
	public int read(int kiNo) throws CAcException{
    	// setKamoku is required; a missing sub-account or department becomes an empty key segment,
    	// so period 3 with only account K1 gives "3/K1///".
    	String kamokuID		= m_kamokuRec.ID;
    	String hojoID		= (m_hojoRec!=null)? m_hojoRec.ID: null;
    	String bumonID		= (m_bumonRec!=null)? m_bumonRec.ID: null;
    	String basicID		= CTorihikizandakaRec.makeBasicID(m_kiNo, kamokuID, hojoID, bumonID);
		setBasicID(basicID);
		CTorihikizandakaRec[] v;
    	try{
	    	v = (CTorihikizandakaRec[])EjbMstTable.readRecsSvl(handle, null, MstType, basicID);
    	}
		catch(Exception e){
			throw catchException(e, "read");
		}
    	if(v!=null){
    		// Starts from one zero-balance placeholder per partner: all partners when no
    		// department is set, otherwise those returned for that department.
    		m_lines		= new CLines(bumonID==null?CRefTables.getBZTorihikisaki():CRefTables.getBZTorihikisakiArrayByInpBumom(bumonID,false));
    		int size	= v.length;
    		// The first row carries the actual balance rather than a partner line, so the loop
    		// starts at index 1 and stops at the first null slot.
    		m_jitsuZandaka	=  (size>0)? v[0].Zandaka: 0;
    		for(int i=1; i<size && v[i]!=null; ++i){
    			// All-'0' sub-account or department IDs become null here, so they compare equal to
    			// the placeholders' null IDs.
    			v[i].normalize();
    			m_lines.set(v[i]);
    		}
    		m_lines.afterRead();
    	}else{
			// With no result there are no lines, so size is 0 and get, update and writeXmlContents
			// need a later successful read.
			m_lines		= null;
    	}
    	return size();
	}

	public boolean update() throws CAcException{
		// getSendData rewrites statuses (zero balances become 5) before the write and afterUpdate
		// maps them back afterward, so both must run on the same lines in this order.
		CTorihikizandakaRec[] sends = m_lines.getSendData();
		if(sends==null || sends.length==0) return true;
		try{
			EjbMstTable.writeRecs(handle, sends);
		}catch(Exception e){
			throw catchException(e, "update");
		}
		m_lines.afterUpdate();
		startHelloTimer();
		return true;
	}

	/**
	 * 取引先残高情報を順次取得
	 * @param index
	 * @return
	 */
	public CTorihikizandakaRec get(int index){
		return m_lines.get(index);
	}

	/**
	 * 実残高取得
	 * @return
	 */
	public long getJitsuZandaka(){
		// Debit accounts report the stored value as is; credit accounts negate it, so a stored
		// -500 reads as 500.
		return m_kamokuRec.isKarikata()? m_jitsuZandaka: -m_jitsuZandaka;
	}

	/**
	 * リリース
	 * @throws CAcException
	 */
	public void clear() throws CAcException{
		if(m_lines!=null){
			m_lines.clear();
		}
		try{
			if(FlgSetBasicID){
				EjbMstTable.resetBasicID(handle);
				FlgSetBasicID	= false;
			}
		}catch(Exception e){
			throw catchException(e, "clear");
		}
	}

	/**
	 * コンストラクタ
	 * @throws CAcException
	 */
	public CTorihikisakizandakaArray(int kiNo) throws CAcException	{
		// The table object is created for the login's database number and the given period, but it
		// is not connected until initializeMst.
		IntervalTime= CLoginInfo.getLoginInfo().getIntervalTime();
		HasEjbLogin = CAcMenuFrm.getAcMenu();

		EjbMstTable = (IEjbMstTable) CEjbAcCreater.create(52,
				CLoginInfo.getLoginInfo().DBNo, kiNo);
	    // ログアウトタイマー開始
	    startHelloTimer();
	}
    /*
	 * 動作開始
	 */
	private void startHelloTimer(){}

	public boolean hello(){
		return true;
	}

	/**
	 * 初期化処理
	 * @param owner
	 * @return
	 * @throws CAcException
	 */
	public boolean init(int owner) throws CAcException{
		try{
			// Reopening closes the previous handle first, so only one handle is held at a time.
			if(MstType != -1){
				EjbMstTable.closeMst(handle);
			}
			MstType = owner;
			handle  = EjbMstTable.openMst(owner);
		}
		catch(Exception e){
			throw catchException(e, "init");
		}
		return true;
	}

	/**
	 * BasicIDの指定
	 * @param basicID
	 * @throws CAcException
	 */
	private void setBasicID(String basicID) throws CAcException{
		try{
			// The key already on the handle is reset first; a false return from setBasicID is
			// turned into an exception and leaves the flag false.
			if(FlgSetBasicID){
				EjbMstTable.resetBasicID(handle);
				FlgSetBasicID	= false;
			}
			if(!EjbMstTable.setBasicID(handle, basicID)) throw catchException(205, null, "setBasicID");
			FlgSetBasicID	= true;
		}catch(Exception e){
			throw catchException(e, "setBasicID");
		}
	}

	public int size(){
		return (m_lines==null)?0:m_lines.size();
	}

    /**
     * コンボボックインターフェイス
     */
	public int getMinIndex(){
		return 0;
	}

	public int getMaxIndex(){
		return size();
	}

	/**
	 * 初期化を行う
	 * @throws CAcException
	 */
	public void initializeMst() throws CAcException {
		try {
			// A failed connect drops the table object, so this instance can no longer reach the
			// server.
			EjbMstTable.connect(CLoginInfo.getLoginInfo());
		} catch (Exception e) {
			EjbMstTable = null;
			throw catchException(e, "initializeMst");
		}
	}

	/**
	 * 終了を行う
	 */
	public void terminateMst(){
		// Errors are passed to catchException but not rethrown, and finally nulls the table object
		// in every case, so this is the last call on the instance.
		try{
			if(FlgSetBasicID){
				EjbMstTable.resetBasicID(handle);
			}
			EjbMstTable.closeMst(handle);
			EjbMstTable.disconnect();
		}catch(Exception e){
			catchException(e, "terminateMst");
		}finally{
			EjbMstTable = null;
		}
	}

	/**
	 * 受信スレッドのリスナを追加する
	 * @param listener
	 */
	public void addEventListener(IThreadListener listener){
		// Only one listener is kept; adding another replaces it, and removal needs the same
		// instance.
		this.listener = listener;
	}

	/**
	 * 受信スレッドのリスナを削除する
	 * @param listener
	 */
	public void removeEventListener(IThreadListener listener){
		if(this.listener==listener){
			this.listener = null;
		}
	}

	
	private void tellRead(int size){
		listener.onRead(size);
	}

	private void tellClosed(CAcException exception){
		listener.onClosed(exception);
	}

	/**
	 * 受信を停止させる
	 */
	public void stopReceiving(){
		// Sets the stop flag, then waits for a started receive thread to end before forgetting it;
		// exceptions during the wait are ignored.
		flgStop = true;
		try{
	        if(RcvThread!=null){
	            RcvThread.join();
				RcvThread = null;
	        }
		}catch(Exception e){}
	}

	public boolean isReceiving(){
		return false;
	}

	/***************************************************************************
	 *
	 * 以下はバッチ処理用
	 *
	 ***************************************************************************/

	CBatchLines m_batchLines;

	//	取引先残高一括読込
	public int batchRead(int kiNo) throws CAcException{

    	// Only the period is filled in, e.g. "3////" for period 3, so the account, sub-account and
    	// department segments stay empty.
    	String basicID		= CTorihikizandakaRec.makeBasicID(kiNo, null, null, null);

		setBasicID(basicID);
		m_batchLines	= new CBatchLines();

		CTorihikizandakaRec[] v;
    	try{
	    	v = (CTorihikizandakaRec[])EjbMstTable.readRecsSvl(handle, null, MstType, basicID);
    	}
		catch(Exception e){
			throw catchException(e, "batchRead");
		}

		int count	= (v!=null)? v.length: 0;
		// Index 0 is skipped as in read and the loop stops at the first null slot; batchAdd marks
		// each row status 2 with OldZandaka as its baseline.
		for(int i=1; i<count; ++i){
			CTorihikizandakaRec rec	= v[i];
			if(rec==null){
				break;
			}
			rec.OldZandaka	= rec.Zandaka;
			m_batchLines.batchAdd(v[i]);
		}
		m_batchLines.batchAfterRead();
    	return m_batchLines.m_lines.size();
	}

	//	全取引先残高クリア(Zandaka=0)
	public void batchClearAllZandka(CRefArray kamokuArray){
		// Requires batchRead first. Only rows still at status 2 that no batch step has set yet
		// (setcount 0) and whose account is in kamokuArray are zeroed; a row read as 800 becomes 0
		// with status 4, which batchGetSendData then turns into 5.
		int size	= m_batchLines.m_lines.size();
		for(int i=0; i<size; ++i){
			CTorihikizandakaRec	rec	=  (CTorihikizandakaRec)m_batchLines.m_lines.get(i);
			CKamokuRec kamokuRec	= (CKamokuRec)kamokuArray.get(rec.KamokuID);
			if(!(  rec.Status==2
								&& rec.setcount==0
					&& kamokuRec!=null)){
				continue;
			}
			rec.setZandaka(0);
			// The account side is applied after zeroing; with a zero balance the sign flip inside
			// setZandaka has no effect.
			rec.setTaishaku( kamokuRec.isKarikata());
		}
	}

	//	指定の要素取得
	public CTorihikizandakaRec batchGet(CKamokuRec kamokuRec, CHojokamokuRec hojoRec, CBumonRec bumonRec, String torihikiCD){
		return m_batchLines.batchGet(kamokuRec, hojoRec, bumonRec, torihikiCD);
	}

	//	データ更新
	public boolean batchUpdate() throws CAcException{
		// There is no afterUpdate step here, so statuses and OldZandaka stay as they were sent.
		CTorihikizandakaRec[] sends = m_batchLines.batchGetSendData();
		if(sends==null || sends.length==0) return true;
		try{
			EjbMstTable.writeRecs(handle, sends);
		}catch(Exception e){
			throw catchException(e, "batchUpdate");
		}
		return true;
	}

	//	一致条件を満たすか
	static boolean equals(String s1, String s2){
		// The same reference, including both null, is equal; a null first value against a non-null
		// second is not.
		if(s1==s2)return true;
		if(s1==null) return false;
		return s1.equals(s2);
	}

	static boolean equals(CTorihikizandakaRec rec, String kamokuID, String hojoID, String bumonID, String torihikiID){
		// rec's KamokuID and TorihikiID must be non-null; a null sub-account or department only
		// matches null.
		if(!rec.KamokuID.equals(kamokuID))return false;
		if(!equals(rec.HojoID, hojoID))return false;
		if(!equals(rec.BumonID, bumonID))return false;
		if(!rec.TorihikiID.equals(torihikiID))return false;
		return true;
	}

	static boolean equals(CTorihikizandakaRec rec1, CTorihikizandakaRec rec2){
		return equals(rec1, rec2.KamokuID, rec2.HojoID, rec2.BumonID, rec2.TorihikiID);
	}

	static boolean alike(String s1, String s2){
		// A null on either side acts as a wildcard, so null matches "H1", while "H1" against "H2"
		// does not.
		if(s1==null)return true;
		if(s2==null)return true;
		return s1.equals(s2);
	}

	static boolean alike(CTorihikizandakaRec rec1, CTorihikizandakaRec rec2){
		if(!rec1.KamokuID.equals(rec2.KamokuID))return false;
		if(!alike(rec1.HojoID, rec2.HojoID))return false;
		if(!alike(rec1.BumonID, rec2.BumonID))return false;
		if(!rec1.TorihikiID.equals(rec2.TorihikiID))return false;
		return true;
	}
	
	private static class CBatchLines {
		private Vector m_lines;

		CBatchLines( ){
			m_lines = new Vector();
		}

		void batchAdd(CTorihikizandakaRec rec){
			rec.Status		= 2;
			rec.OldZandaka	= rec.Zandaka;
			m_lines.add(rec);
		}

		void batchAfterRead(){
		}

		/**
		 * 新規入力分の取引先残高の場合。なければ作成し返す。
		 * @param kamokuRec
		 * @param hojoRec
		 * @param bumonRec
		 * @param torihikiCD
		 * @return 取引先別残高
		 */
		CTorihikizandakaRec batchGet(CKamokuRec kamokuRec, CHojokamokuRec hojoRec, CBumonRec bumonRec, String torihikiCD){
			int size			= m_lines.size();
			String kamokuID		= kamokuRec.ID;
			String hojoID		= (hojoRec==null)? null: hojoRec.ID;
			String bumonID		= (bumonRec==null)? null: bumonRec.ID;
			boolean isKarikata	= kamokuRec.isKarikata();
			// Exact matching, so a null ID only matches null; the account's debit or credit side
			// is reapplied to the row that is found.
			for(int i=0; i<size; ++i){
				CTorihikizandakaRec rec	= (CTorihikizandakaRec)m_lines.get(i);
				if(CTorihikisakizandakaArray.equals(rec, kamokuID, hojoID, bumonID, torihikiCD)){
					rec.setTaishaku(isKarikata);
					return rec;
				}
			}
			// The new zero-balance row is appended, so later calls with the same key return this
			// same object.
			CTorihikizandakaRec rec		= new CTorihikizandakaRec(kamokuID/*勘定科目ID*/, hojoID/*補助科目ID*/, bumonID/*部門ID*/, torihikiCD/*取引先ID*/, 0/*残高*/, isKarikata);

			m_lines.add(rec);
			return rec;
		}

		/*
		 * ＤＢ更新データを取得する。
		 */
		CTorihikizandakaRec[] batchGetSendData(){
			Vector sends	= new Vector();
			int size		= m_lines.size();
			for(int i=0; i<size; ++i){
				CTorihikizandakaRec rec	= (CTorihikizandakaRec)m_lines.get(i);
				// Status 2 rows are never sent, and zero ones are only remarked 5; status 3 rows
				// go out only when the balance moved from OldZandaka; status 4 rows always go out,
				// becoming 5 when zero; any other status is skipped.
				switch(rec.Status){
				case 2:
					if(rec.Zandaka==0){
						rec.Status	= 5;
					}
					continue;
				case 3:
					if(rec.Zandaka==rec.OldZandaka){
						continue;
					}
					break;
				case 4:
					if(rec.Zandaka==0){
						rec.Status	= 5;
					}
					break;
				default:
					continue;
				}
				sends.add(rec);
			}
			size	= sends.size();
			// Returns null rather than an empty array; batchUpdate treats both as nothing to
			// write.
			if(size==0) return null;
			CTorihikizandakaRec[] recs	= new CTorihikizandakaRec[size];
			sends.toArray(recs);
			return recs;
		}
	}

	/***************************************************************************
	 *
	 * 以上はバッチ処理用
	 *
	 ***************************************************************************/
	private class CLines {	//	内容で並んでいる可能性あり
		/**
		 * Lines in partner-list order, replaced by a filtered copy in afterRead.
		 */
		CTorihikizandakaRec[]	m_lines;			//	取引先別残高
		/**
		 * Rows with no exact line; getSendData sends each of them with status 5.
		 */
		Vector			m_notMatched;	//	一致するものがなかった

		CLines( CRefArray torihikisakiArray )
		{
	    	m_notMatched	= new Vector();

			String kamokuID		= m_kamokuRec.ID;
			String hojoID		= (m_hojoRec!=null)? m_hojoRec.ID: null;
			String bumonID		= (m_bumonRec!=null)? m_bumonRec.ID: null;
			boolean isKarikata	= m_kamokuRec.isKarikata();

			int size	= torihikisakiArray.size();
			Vector v	= new Vector();
			for(int i=0; i<size; ++i){
				CBzTorihikisakiRec torihikisaki	= (CBzTorihikisakiRec)torihikisakiArray.get(i);
				// Each placeholder starts at balance 0 with status 3 and keeps its partner record
				// for the checks in afterRead.
				CTorihikizandakaRec zandaka	= new CTorihikizandakaRec(kamokuID, hojoID, bumonID, torihikisaki.ID, 0, isKarikata);
				zandaka.TorihikiRec	= torihikisaki;
				zandaka.Status	= 3;
				v.add(zandaka);
			}
			m_lines	= new CTorihikizandakaRec[v.size()];
			v.toArray(m_lines);
		}

		/*
		 * DBから読込んだ値をセットする。
		 * 内容で並んでいる配列になければ調書グループに属する残高情報を加算
		 * それでも無ければ不一致エリアへ保存
		 */
		void set(CTorihikizandakaRec rec){
			effectiveTorihikiCD(rec.TorihikiID);
			int size	= m_lines.length;
			//	同じものか？
			for(int i=0; i<size; ++i){
				if(CTorihikisakizandakaArray.equals(m_lines[i], rec)){
					// Chained assignment: OldZandaka takes the row's balance, and that amount is
					// added to whatever similar rows already added. A line holding 200 from a
					// similar row that then reads an exact 500 ends at 700 with OldZandaka 500 and
					// status 4; without the earlier merge it would be 500 with status 2.
					m_lines[i].Zandaka	+= m_lines[i].OldZandaka	= rec.Zandaka;
					m_lines[i].Status	= (m_lines[i].Zandaka==m_lines[i].OldZandaka)? (short)2: (short)4;
					return;
				}
			}
			//	なければ、似ているものにまとめる
			for(int i=0; i<size; ++i){
				// Only nonzero rows are merged, into the first line that matches with null IDs as
				// wildcards. The row still falls through to m_notMatched, so update sends it with
				// status 5 while its amount stays in the merged line.
				if(rec.Zandaka!=0 && alike(m_lines[i], rec)){
					m_lines[i].Zandaka	+= rec.Zandaka;
					m_lines[i].setStatus(4);
					break;
				}
			}
			//	一致せず
			m_notMatched.add(rec);
		}

		/*
		 * 読込後の取引先情報を読込。期間情報もこの時に行う。
		 */
		void afterRead(){
			// Uses the period set by setKiNo, not the argument passed to read.
			CDateRange yukoKikan= CAppInfo.getAppInfo().AcNendoInfo.getAcNendo(m_kiNo).getYukoKikan();
			Vector v			= new Vector();
			for(int i=0, size=m_lines.length; i<size; ++i){
				CTorihikizandakaRec rec		= m_lines[i];
				// Lines whose partner code is outside the range are dropped even when their
				// balance is nonzero.
				if(effectiveTorihikiCD(rec.TorihikiRec.ID)!=0) continue;
	    		if(rec.TorihikiRec.YukoKikan.onRange(yukoKikan)){
	    			v.add(rec);
	    		}else{
	    			// A partner that is not valid in the period is kept only when it carries a
	    			// balance, and is flagged TorihikisakiKikangai.
	    			if(rec.Zandaka!=0){
	    				rec.TorihikisakiKikangai	= true;
	    				v.add(rec);
	    			}
	    		}
			}
			// Dropped lines are gone for getSendData too, so only the kept lines and m_notMatched
			// are written.
			m_lines	= new CTorihikizandakaRec[v.size()];
			v.toArray(m_lines);
		}

		int size(){
			return (m_lines==null)? 0: m_lines.length;
		}
		CTorihikizandakaRec get(int index){
			return m_lines[index];
		}
		void clear(){
			m_lines	= null;
			m_notMatched.removeAllElements();
		}

		/*
		 * ＤＢ更新データを取得する。
		 */
		CTorihikizandakaRec[] getSendData(){
			Vector sends		= new Vector();
			for(int i=0, size=m_lines.length; i<size; ++i){
				CTorihikizandakaRec rec	= m_lines[i];
				// Status 2 lines are sent only once they are zero, remarked 5; status 3 lines only
				// once nonzero; status 4 lines always, becoming 5 when zero; other statuses are
				// skipped. A line read as 500 and then zeroed through setZandaka goes out as 5.
				switch(rec.Status){
				case 2:
					if(rec.Zandaka==0){
						rec.Status	= 5;
					}else{
						continue;
					}
					break;
				case 3:
					if(rec.Zandaka==0){
						continue;
					}
					break;
				case 4:
					if(rec.Zandaka==0){
						rec.Status	= 5;
					}
					break;
				default:
					continue;
				}
				sends.add(rec);
			}
			for(int i=0, size=m_notMatched.size(); i<size; ++i){
				CTorihikizandakaRec rec	= (CTorihikizandakaRec)m_notMatched.get(i);
				rec.setStatus(5);
				sends.add(rec);
			}
			int size	= sends.size();
			if(size==0) return null;
			CTorihikizandakaRec[] recs	= new CTorihikizandakaRec[size];
			sends.toArray(recs);
			return recs;
		}

		void afterUpdate(){
			for(int i=0, size=m_lines.length; i<size; ++i){
				CTorihikizandakaRec rec	= m_lines[i];
				// Status 5 and zero-balance 2 lines become 3 like fresh placeholders, 4 and
				// nonzero 3 become 2, and OldZandaka is rebased so later changes are measured from
				// here.
				switch(rec.getStatus()){
				case 2:
					if(rec.Zandaka==0){
						rec.Status	= 3;
					}
	    			break;
				case 3:
					if(rec.Zandaka!=0){
						rec.Status	= 2;
					}
	    			break;
				case 4:
					rec.Status	= 2;
	    			break;
				case 5:
					rec.Status	= 3;
	    			break;
				}
				rec.OldZandaka	= rec.Zandaka;
			}
		}
	}

    /*************************************************************************
	 * 取引先残高記録クラス　DB用
     *************************************************************************/
    public static class CTorihikizandakaRec extends CAcRec{
    	private static final long serialVersionUID = 1L;

    	public String KamokuID;
    	public String HojoID;
    	public String BumonID;
    	public String TorihikiID;
    	/**
    	 * Transient, so it is not serialized; it is set only on the placeholders built by CLines.
    	 */
    	public transient CBzTorihikisakiRec TorihikiRec;
    	public boolean TorihikisakiKikangai;

    	/**
    	 * Stored in the account side's sign: credit balances are kept negated, see setZandaka.
    	 */
    	public long Zandaka;
    	public long OldZandaka;
    	public byte Taishaku;

    	/**
    	 * Counts every setZandaka call, including calls that leave the value unchanged.
    	 */
    	public transient int setcount = 0;

    	public CTorihikizandakaRec(){}

    	public CTorihikizandakaRec(String kamokuCD, String hojoCD, String bumonCD, String torihikisakiCD, long zandaka, boolean isKarikata){
    		KamokuID	= kamokuCD;
    		HojoID		= hojoCD;
    		BumonID		= bumonCD;
    		TorihikiID	= torihikisakiCD;
			OldZandaka	= zandaka;
    		Zandaka		= zandaka;
    		setTaishaku(isKarikata);
    	}

    	// 借方は0、貸方は1
    	public void setTaishaku(boolean isKarikata){
    		Taishaku = (isKarikata)? (byte)0: (byte)1;
    	}

    	public boolean IsKarikata(){
    		return Taishaku ==0;
    	}

		public long getZandaka(){
			return (IsKarikata()? Zandaka: -Zandaka);
		}

		/**
		 * Takes a display-sign value, so a credit record given 300 stores -300. Status changes
		 * only when the stored value moves: to 2 when it is back at OldZandaka, otherwise to 4.
		 */
		public void setZandaka(long newZandaka){
			if(!IsKarikata()){
				newZandaka  *= -1;
			}
			if (newZandaka != Zandaka){
				Zandaka	 = newZandaka;
				setStatus((Zandaka==OldZandaka) ? 2 : 4);
			}
			setcount++;
		}

    	public void normalize(){
			// Null, empty and all-'0' IDs such as "000" all become null.
			if(isAllZero(HojoID))HojoID	= null;
			if(isAllZero(BumonID))BumonID	= null;
    	}
    	private boolean isAllZero(String strID){
    		if(strID==null)return true;
    		for(int i=0, size=strID.length(); i<size; ++i){
    			if(strID.charAt(i)!='0'){
    				return false;
    			}
    		}
    		return true;
    	}
    	static String makeBasicID(int kiNo, String kamokuID, String hojoID, String bumonID){
    		if(kamokuID==null)	kamokuID= "";
    		if(hojoID==null)	hojoID	= "";
    		if(bumonID==null)	bumonID	= "";
        	return Integer.toString(kiNo) + '/'
        		 + kamokuID		  + '/'
        		 + hojoID		  + '/'
        		 + bumonID		  + '/';
    	}

    	public static String[] parseBasicID(String BasicID){
    		String[] s	= new String[4];
    		int j	= 0;
    		for(int i=0; i<4; ++i){
	    		// Takes the first four '/'-terminated segments: "3/K1///" gives 3, K1 and two
	    		// empty strings, so nulls from makeBasicID come back empty; fewer than four
	    		// slashes gives null.
	    		int k = BasicID.indexOf('/', j);
	    		if(k<0)return null;
				s[i] = BasicID.substring(j,k);
				j	 = k+1;
    		}
    		return s;
    	}
    }

	/**
	 * 取引先残高保存用ＸＭＬファイルに書き込む
	 * @param writer
	 * @return 常にtrue
	 * @exception CAcException
	 */
	public boolean writeXmlContents(Writer writer) throws CAcException {
		/**
		 * 各取引先残高を書き込む
		 */
		for(int i=0, size=m_lines.size(); i<size; ++i){
			// Requires a read that returned data; every line is written under the same tag.
			writeXml(writer, "CTorihikisakidakaArray", m_lines.get(i));
		}
		return true;
	}

	/**
	 * XMLファイルより取引先残高表示フレームの情報を読込む
	 * @param holder
	 * @return 読込みに成功すればtrue
	 */
	public boolean onReadXmlContents(CXmlHolder holder) {
		// Accepts only a holder of that name and stores nothing from it, so XML input rebuilds no
		// lines.
		if ( holder.name.equals("CKamokuzandakaArray") == true ){
			return	true;
		}
		return false;
	}

}
