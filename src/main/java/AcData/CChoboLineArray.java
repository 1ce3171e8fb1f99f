/*
 * Keeps an in-memory ledger (chobo) view as a list of CChoboLine rows wrapped in ChoboHolder,
 * backed by a remote table object that a background thread connects during construction. read
 * fetches an opening balance and then blocks of lines for a selection. update and the slip-level
 * methods (getDenpyo, updateDenpyo, addDenpyo, deleteDenpyo) write changes back and splice the
 * resulting lines into the list, and calcZandaka then recomputes each line's running balance
 * (Zenzan). Callers work with display indexes, which count only rows that are not deleted (status
 * 5) and are shown (IsDispTaisho); getMyIndex and getApIndex convert between these and raw list
 * positions. CurIndex and IsGhost track the slip being browsed, and a hello timer restarted after
 * server calls limits keep-alive pings.
 */
package AcData;

import AcData.MstRec.CAcNendo;
import AcData.MstRec.CBzTorihikisakiMst;
import AcData.MstRec.CHojokamokuMst;
import AcData.MstRec.CMstRec;
import AcData.MstRec.COrgDenMst;
import AcData.MstRec.CTekiyoMst;
import AcData.SelElement.CSelBumon;
import AcData.SelElement.CSelChoboKessan;
import AcData.SelElement.CSelKamoku;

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
import CmData.CSelDate;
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
import java.util.Vector;

public class CChoboLineArray extends CAcMotherArray implements IDenpyoArray {

	public CChoboInfo ChoboInfo;

	/**
	 * Rows as ChoboHolder objects; raw positions run from Lines.getMinIndex() up to, but
	 * excluding, getMaxIndex(), and include deleted and hidden rows.
	 */
	private CAcVector Lines;
	/**
	 * Stays -1 until init; the value 100 changes the sign rule in calcZandaka and sets the Sokanjo
	 * mode in changeDenpyoToChobo.
	 */
	private int ChoboID = -1;
	/**
	 * Slip last loaded by getDenpyo; unlockDenpyo and deleteDenpyo dereference it, so both need a
	 * prior successful getDenpyo.
	 */
	private CDenpyoRec ReadDenpyoRec = null;
	/**
	 * Copy of ReadDenpyoRec taken after setup; writeFusen searches its Meisai rows by GyoNo when
	 * no list row matches a fusen.
	 */
	private CDenpyoRec ReadDenpyoRecClone = null;
	private IEjbTrgTable EjbTrgTable = null;
	/**
	 * Raw position in Lines, not a display index; getCurrentIndex converts it back.
	 */
	private int CurIndex = -1;
	/**
	 * Set by changeDenpyoToChobo when a saved slip produced no row that passes the selection
	 * filters, so the current slip has no row in the list.
	 */
	private boolean IsGhost = false;
	/**
	 * Starting balance calcZandaka uses when it recomputes from before the first row; read sets it
	 * first from the balance record and then from each received line's Zenzan.
	 */
	private long Zandakakn;
	private long Zandakakn_Chosei;

	/**
	 * One adjustment balance per month sequence, 12 slots, filled by addChoseiZandaka only for
	 * kessan-only selections.
	 */
	private long ChoseiZandakakn[];
	private CSelChoboKessan Selkessan;

	/**
	 * Null once CHelloTimer.onTimer has run; hello pings the server only in that state.
	 */
	private CHelloTimer HelloTimer = null;
	private IHasEjbLogin HasEjbLogin = null;
	private long IntervalTime = -1;

	private Thread thread = null;
	private boolean flgStop = false;
	private int meisaiSu;
	/**
	 * Running count of lines taken in by read; read returns it, and the receiving thread reports
	 * it through tellRead.
	 */
	private int cntReceived = 0;
	private CTbHandle handle = null;
	/**
	 * Current block from readRecs; cntDetail is the position in it where a continuation resumes.
	 */
	private CChoboLine[] chobolines;
	/**
	 * Batch buffer that receives one block before it is added to Lines.
	 */
	private Vector tempVec = new Vector<ChoboHolder>();
	private int cntDetail;
	private CAcNendo Nendo = null;
	private short ZeiMarume;
	private boolean DenNoByMonth, IsZeikomi;
	private CSelInfo SelInfo;
	private Thread InitThread = null;
	private CAcException InitEx = null;
	/**
	 * Sentinel returned by the index lookups when nothing matches.
	 */
	private final int MinValue = Integer.MIN_VALUE;
	private boolean NeedShukei = false;
	private int PgID;
	private IThreadListener listener = null;
	/**
	 * Totals set by clacKikankei: the Ji fields sum rows that are not reversed, and the Aite
	 * fields sum reversed rows.
	 */
	public long SumKingaku_Ji, SumShohizei_Ji, SumKingaku_Aite, SumShohizei_Aite;

	/**
	 * The connection is made on InitThread, so the constructor returns without waiting. The thread
	 * clears InitThread when it finishes and keeps any CAcException in InitEx. initializeDenpyo
	 * must therefore return before EjbTrgTable is used.
	 */
	public CChoboLineArray(int pgID) throws CAcException {
		super();
		PgID = pgID;
		IntervalTime = CLoginInfo.getLoginInfo().getIntervalTime();
		HasEjbLogin = CAcMenuFrm.getAcMenu();
		Lines = new CAcVector();
		CurIndex = -1;
		IsGhost = false;
		InitEx = null;
		InitThread = new Thread() {
			public void run() {
				try {
					EjbTrgTable = (IEjbTrgTable) CEjbAcCreater.create(54,
							CLoginInfo.getLoginInfo().DBNo, PgID);
					EjbTrgTable.connect(CLoginInfo.getLoginInfo());
				} catch (CAcException e) {
					InitEx = e;
					EjbTrgTable = null;
				}
				InitThread = null;
			}
		};
		InitThread.start();
		startHelloTimer();
	}

	/**
	 * Cancels and joins a live timer before starting a new one, so only one runs at a time.
	 * Calling this after every server operation pushes the next allowed ping a full IntervalTime
	 * away. Any exception is swallowed.
	 */
	private void startHelloTimer(){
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
	 * Pings the remote table and the login holder only when the previous timer has fired
	 * (HelloTimer null) and the connection exists, then restarts the timer. Otherwise nothing is
	 * sent and the method still returns true; it returns false only when a ping throws.
	 */
	public boolean hello() {
		try {
			if (HelloTimer == null && EjbTrgTable != null) {
				EjbTrgTable.hello();
				HasEjbLogin.hello();
				startHelloTimer();
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Title, InName and OutName are taken from elements 0, 1 and 2 of the array that getChoboName
	 * returns for the id.
	 */
	public boolean init(int chobo_id) throws CAcException {
		checkReceiving();
		ChoboID = chobo_id;
		ChoboInfo = new CChoboInfo();
		String[] name = CChoboInfo.getChoboName(ChoboID);
		ChoboInfo.Title = name[0];
		ChoboInfo.InName = name[1];
		ChoboInfo.OutName = name[2];
		return true;
	}

	/**
	 * Replaces the list with the lines for selinfo. A request handle is opened, the first readRecs
	 * block gives the opening balance, and later blocks of lines are read until a null block or a
	 * null entry appears. Each line is set up, marked shown and fed to addChoseiZandaka, and the
	 * handle is then closed. Returns the number of lines received; server errors come back through
	 * catchException.
	 */
	public int read(CSelInfo selinfo, boolean fromPC, int meisaiSu) throws CAcException {
		if (isReceiving())
			stopReceiving();
		SelInfo = selinfo;

		// Selection element 54 controls whether adjustment balances are collected per month; if it
		// is missing, Selkessan is null and collection is off.
		Selkessan = (CSelChoboKessan) SelInfo.getSelElement(54);
		ChoseiZandakakn = new long[12];

		// Continuation reader: resumes at cntDetail in the current block, reports each line
		// through tellRead, and then closes the handle and reports completion or the error through
		// tellClosed. A listener must therefore be registered, because tellRead and tellClosed
		// call it without a null check.
		thread = new Thread() {
			public void run() {
				try {
					boolean isRemain;
					int len;
					tempVec.clear();
					isRemain = (chobolines == null) ? false : true;
					while (isRemain) {
						len = chobolines.length;
						for (int i = cntDetail; i < len; i++) {
							if (chobolines[i] == null) {
								isRemain = false;
								break;
							}

							chobolines[i].setup();
							chobolines[i].IsDispTaisho = true;
							// Inserting at position 0 reverses the block inside the batch before
							// addAllTop adds it to Lines.
							tempVec.add(0, new ChoboHolder(chobolines[i]));
							Zandakakn = chobolines[i].Zenzan;
							Zandakakn_Chosei = chobolines[i].ChoseiZandaka;
							addChoseiZandaka(chobolines[i]);
							tellRead(++cntReceived);
						}

						Lines.addAllTop(tempVec);
						tempVec.clear();
						if (isRemain) {
							chobolines = (CChoboLine[]) EjbTrgTable.readRecs(handle);
							isRemain = (chobolines == null) ? false : true;
							cntDetail = 0;
						} else {
							addShukeiLine();
						}

					}
					EjbTrgTable.closeRec(handle);
					tellClosed(null);
				} catch (Exception e) {
					tellClosed(catchException(e, "thread"));
				}
				// Clearing thread lets isReceiving return false, so checkReceiving allows server
				// calls again.
				thread = null;
				startHelloTimer();
			}
		};

		this.meisaiSu = meisaiSu;
		clear();
		tempVec.clear();
		CurIndex = 0;
		IsGhost = false;
		flgStop = false;

		boolean isRemain = false;
		try {
			handle = EjbTrgTable.requestRec(ChoboID, selinfo, fromPC);

			// A positive count presizes the vector; zero or a negative count uses the default
			// size.
			int count = EjbTrgTable.requestCount(handle);

			if (count > 0){
				Lines = new CAcVector(count);
			}
			else {
				Lines = new CAcVector();
			}

			chobolines = null;
			// The first block holds balance records and element 0 supplies the opening balance;
			// the adjustment balance starts at zero.
			Zandakakn = ((CZandakaRec[]) EjbTrgTable.readRecs(handle))[0].getZandaka();
			Zandakakn_Chosei = 0;
			chobolines = (CChoboLine[]) EjbTrgTable.readRecs(handle);
			int len;

			cntReceived = 0;
			isRemain = (chobolines == null) ? false : true;
			while (isRemain) {
				len = chobolines.length;
				// cntDetail is a field so that a continuation knows where this block stopped.
				for (cntDetail = 0; cntDetail < len; cntDetail++) {
					if (chobolines[cntDetail] == null) {
						isRemain = false;
						break;
					}

					chobolines[cntDetail].setup();
					chobolines[cntDetail].IsDispTaisho = true;
					tempVec.add(0, new ChoboHolder(chobolines[cntDetail]));
					// After the loop, Zandakakn holds the Zenzan of the last line received and
					// Zandakakn_Chosei holds its ChoseiZandaka.
					Zandakakn = chobolines[cntDetail].Zenzan;
					Zandakakn_Chosei =  chobolines[cntDetail].ChoseiZandaka;
					addChoseiZandaka(chobolines[cntDetail]);
					cntReceived++;
				}
				Lines.addAllTop(tempVec);
				tempVec.clear();
				// A block without a null entry may be followed by more, so the next block is
				// requested; a null block or a null entry ends reading.
				if (isRemain) {
					chobolines = (CChoboLine[]) EjbTrgTable.readRecs(handle);
					isRemain = (chobolines == null) ? false : true;
					cntDetail = 0;
				}

			}
			EjbTrgTable.closeRec(handle);

		} catch (Exception e) {
			throw catchException(e, "read");
		}

		if (isRemain) {
			thread.setPriority(Thread.NORM_PRIORITY);
			thread.start();
		} else {
			thread = null;
			addShukeiLine();
		}

		startHelloTimer();

		return (cntReceived);
	}

	private int getMonthSeq(CDateRec date){
		return Nendo.getMonthSeq(date);
	}

	/**
	 * Moves a line's non-zero ChoseiZandaka into the slot for its month and zeroes the field on
	 * the line; this happens only for kessan-only selections. Nendo must already be set through
	 * setNendo, and getMonthSeq must return 0 to 11. Example: a line whose month sequence is 2 and
	 * whose value is 500 sets slot 2 to 500 and its own field to 0.
	 */
	private void addChoseiZandaka(CChoboLine line) {
		if(Selkessan == null)	return;
		if(!Selkessan.isKessanOnly())	return;
		if(line.ChoseiZandaka == 0) return;

		int ii = getMonthSeq(line.DenDate);
		ChoseiZandakakn[ii] = line.ChoseiZandaka;
		line.ChoseiZandaka = 0;
	}

	/**
	 * Returns 0 unless the selection is kessan-only. A kessan line returns the value stored for
	 * its month. Any other line, given by display index idx, takes the value of the nearest kessan
	 * line above it in raw order, or Zandakakn_Chosei when none exists. The recursive call passes
	 * -1 because kessan lines never use idx.
	 */
	public long getChoseiZandaka(CChoboLine line, int idx) {
		if(Selkessan == null)	return 0;
		if(!Selkessan.isKessanOnly())	return 0;

		if(line.isKessan) {
			int ii = getMonthSeq(line.DenDate);
			return ChoseiZandakakn[ii];
		}else{
			idx =  getMyIndex(idx);
			int min = Lines.getMinIndex();
			for(int i = (idx-1); i >= min; i--){
				ChoboHolder hld = (ChoboHolder) Lines.get(i);
				if(hld.Line.isKessan){
					return getChoseiZandaka(hld.Line, -1);
				}
			}
		}
		return Zandakakn_Chosei;

	}

	private void beforeUpdate(CTargetRec rec, CDateRec dateBeforeChange) {
	}

	/**
	 * Collects the lines to send. Status 2, status 1 and blank rows are skipped, so new (3),
	 * edited (4) and deleted (5) rows remain. A first pass counts them to size the array exactly,
	 * and null is returned when none qualify. Order follows a forward walk of Lines, which update
	 * relies on.
	 */
	private CTargetRec[] selectRec() {
		int i;
		int min = Lines.getMinIndex();
		int max = Lines.getMaxIndex();
		int cnt = 0;
		CChoboLine rec;
		for (i = min; i < max; i++) {
			rec = ((ChoboHolder) Lines.get(i)).Line;
			if (rec.getStatus() == 2){
				continue;
			}
			if (rec.getStatus() == 1){
				continue;
			}
			if (rec.isBlank()){
				continue;
			}
			cnt++;
		}

		if (cnt == 0)
			return null;
		CTargetRec[] tmp = new CTargetRec[cnt];
		int ii = 0;
		ChoboHolder holder;
		for (i = min; i < max; i++) {
			holder = (ChoboHolder) Lines.get(i);
			rec = holder.Line;
			if (rec.getStatus() == 2){
				continue;
			}
			if (rec.getStatus() == 1){
				continue;
			}
			if (rec.isBlank()){
				continue;
			}
			// beforeUpdate receives the date cached in the holder when it was built, that is, the
			// date before any edit.
			if (rec.getStatus() != 3) {
				beforeUpdate(rec, holder.Date);
			}
			tmp[ii++] = rec;
		}

		return tmp;
	}

	/**
	 * Sends every pending line in one writeRecs call and then reconciles the list from the back.
	 * Keys are consumed in reverse through ii, so this loop must skip exactly the rows that
	 * selectRec skipped, or keys pair with the wrong lines. Walking backwards also means removing
	 * a row does not shift the positions still to visit.
	 */
	public boolean update() throws CAcException{
		if (isReceiving())
			stopReceiving();
		int i;
		int min = Lines.getMinIndex();
		int max = Lines.getMaxIndex();
		CTargetRec[] recs = selectRec();
		CChoboLine rec;
		CDenpyoKey[] keys;
		if (recs == null)	return true;
		CTargetRec targetRec;
		for (i=0;i<recs.length; i++) {
			targetRec = recs[i];
			// Edited rows have their slip status fields reset before sending.
			if (targetRec.Status == 4) {
				targetRec.DenpyoStatus = 0;
				targetRec.DenpyoStatusPrv = 0;
			}
		}

		CLoggingDenpyo.writeLog(PgID, recs,  CLoginInfo.getLoginInfo(), CAppInfo.getAppInfo());

		CKamokuRec kamokuRec = (CKamokuRec )CRefTables.getKamoku().get(SelInfo.getKamokuID().KamokuID);

		try {
			keys = EjbTrgTable.writeRecs(ChoboID, recs, kamokuRec.isKarikata());
			int ii = keys.length - 1;

			for (i = (max - 1); i >= min; i--) {
				rec = ((ChoboHolder) Lines.get(i)).Line;
				// A deleted row consumes its key and leaves the list.
				if (rec.getStatus() == 5) {
					Lines.remove(i);
					ii--;
				} else {
					if ((rec.getStatus() == 2)
						 || (rec.getStatus() == 1)
						 || (rec.isBlank())) {
						if(rec.Fusen != null){
							rec.Fusen.setKariFusenID();
						}
						continue;
					}
					// A new row takes the DenpyoCD assigned by the server, and its fusen is
					// re-pointed at the whole slip (row 0).
					if (rec.getStatus() == 3) {
						rec.DenpyoCD = keys[ii].DenpyoCD;
						rec.Status = 2;
						if(rec.Fusen != null){
							rec.Fusen.DenpyoCD = rec.DenpyoCD;
							rec.Fusen.DenpyoGyoNo = 0;
							rec.Fusen.Type = CFusenRec.TYPEDENPYO;
						}
					} else {
						rec.Status = 2;
					}
					rec.DenNo = keys[ii].DenNo;
					// Rewrapping refreshes the date cached in the holder.
					Lines.set(i, new ChoboHolder(rec));
					ii--;
					if(rec.Fusen != null){
						rec.Fusen.setKariFusenID();
					}
				}
			}

		} catch (Exception e) {
			throw catchException(e, "update");
		}

		startHelloTimer();
		return true;
	}

	/**
	 * Releases all server locks and marks every row except new ones read-only (status 1); new rows
	 * keep status 3, so update still sends them.
	 */
	public boolean release() throws CAcException{
		try {
			int i;
			int min = Lines.getMinIndex();
			int max = Lines.getMaxIndex();
			checkReceiving();
			EjbTrgTable.clearLocks();
			CChoboLine rec;

			for (i = min; i < max; i++) {
				rec = ((ChoboHolder) Lines.get(i)).Line;
				if (rec.Status != 3)
					rec.Status = 1;
				Lines.set(i, new ChoboHolder(rec));
			}

		} catch (Exception e) {
			throw catchException(e, "release");
		}

		startHelloTimer();
		return true;
	}

	public void clear() {
		Lines.clear();
	}

	/**
	 * Appends a new row (status 3) just after the last shown, non-blank, non-deleted row, so it
	 * lands before trailing blank rows; if no such row exists it goes to the end. Example: with
	 * rows [A, B, blank] and A and B shown, the insert position is 2, between B and the blank row.
	 */
	public void add(CChoboLine line) {

		int max = Lines.getMaxIndex();
		line.Status = 3;
		line.IsDispTaisho = true;
		int i = getLastDispTaishoYukoIndex();
		if(i == MinValue)
			Lines.add(new ChoboHolder(line));
		else
			Lines.add(i, new ChoboHolder(line));
		calcZandaka(max - 2);
	}

	/**
	 * Scans upward and returns the raw position one past the last shown, non-blank, non-deleted
	 * row, or MinValue if there is none.
	 */
	private int getLastDispTaishoYukoIndex(){
		int min = Lines.getMinIndex();
		int max = Lines.getMaxIndex();
		ChoboHolder holder;
		CChoboLine rec;
		int ret = MinValue;
		for (int i = max - 1; i >= min; i--) {
			holder = (ChoboHolder) Lines.get(i);
			rec = holder.Line;
			if (rec.getStatus() == 5) continue;
			if(rec.IsDispTaisho && !rec.isBlank()){
				ret = i +1;
				break;
			}
		}
		return ret;
	}


	/**
	 * index is a display index converted with getMyIndex; an ArrayIndexOutOfBoundsException from
	 * the insert is swallowed.
	 */
	public void add(int index, CChoboLine line) {

		line.Status = 3;
		line.IsDispTaisho = true;
		index = getMyIndex(index);
		try {
			Lines.add(index, new ChoboHolder(line));
			calcZandaka(index - 1);
		} catch (ArrayIndexOutOfBoundsException e) {
		}
	}

	/**
	 * Takes a display index and returns null when the lookup throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public CChoboLine get(int index) {
		CChoboLine rec;
		try {
			rec = ((ChoboHolder) Lines.get(getMyIndex(index))).Line;
		} catch (ArrayIndexOutOfBoundsException e) {
			rec = null;
		}
		return (rec);
	}

	/**
	 * Like get, but hidden rows are counted in the index; deleted rows are still skipped.
	 */
	public CChoboLine getIncludeNoDisp(int index) {
		CChoboLine rec;
		try {
			rec = ((ChoboHolder) Lines.get(getMyIndexIncludeNoDisp(index))).Line;
		} catch (ArrayIndexOutOfBoundsException e) {
			rec = null;
		}
		return (rec);
	}

	/**
	 * Returns the display index where a line dated date would go: the first row that is blank, has
	 * no date or is dated later. With a null date it returns the first blank row, and it falls
	 * back to getMaxIndex().
	 */
	public int getIndex(CDateRec date) {
		int min = getMinIndex();
		int max =getMaxIndex();
		CChoboLine line;
		for (int i = min; i < max; i++) {
			line = get(i);
			if(date == null){
				if(line.isBlank()) return i;
			}else{
				if(line.isBlank() || line.DenDate == null || line.DenDate.compareTo(date) > 0)
					return i;
			}
		}
		return getMaxIndex();
	}

	/**
	 * Display index of the first row with this DenpyoCD, or MinValue.
	 */
	public int getIndex(long id){
		int min =getMinIndex();
		int max =getMaxIndex();
		for (int i = min; i < max; i++) {
			if(get(i).DenpyoCD == id)
				return i;
		}
		return MinValue;
	}

	/**
	 * Marks the row at a display index as edited (status 4), resets the slip status fields only
	 * when setStatus accepts the change, and recomputes the balances below it.
	 */
	public void update(int index) {
		index = getMyIndex(index);

		CChoboLine rec;
		rec = ((ChoboHolder) Lines.get(index)).Line;
		if(rec.setStatus(4)){
			rec.DenpyoStatus = 0;
			rec.DenpyoStatusPrv = 0;
		}
		calcZandaka(index - 1);
	}

	/**
	 * Blank rows and never-saved rows (status 3) leave the list at once. Saved rows are only
	 * marked status 5, so the next update can send the deletion. In both cases balances are
	 * recomputed from the row above, since status 5 rows count as zero.
	 */
	public CChoboLine remove(int index) {
		index = getMyIndex(index);
		CChoboLine rec;

		rec = ((ChoboHolder) Lines.get(index)).Line;
		if ((rec.isBlank()) || (rec.Status == 3)) {
			rec = ((ChoboHolder) Lines.remove(index)).Line;
			calcZandaka(index - 1);
		} else {
			rec.Status = 5;
			calcZandaka(index - 1);
		}
		return (rec);
	}

	/**
	 * Returns the display index of the first row that equals line, or MinValue.
	 */
	public int indexOf(CChoboLine line) {
		int i, min, max;
		min = Lines.getMinIndex();
		max = Lines.getMaxIndex();
		for (i = min; i < max; i++) {
			if (((ChoboHolder) Lines.get(i)).Line.equals(line)){
				return getApIndex(i);
			}
		}

		return MinValue;
	}

	/**
	 * Matches on slip date and DenNo; rows without a date never match.
	 */
	public int indexOf(CDateRec date, long denpyoNo) {

		int i, min, max;
		CChoboLine rec = null;
		min = Lines.getMinIndex();
		max = Lines.getMaxIndex();
		for (i = min; i < max; i++) {
			rec = ((ChoboHolder) Lines.get(i)).Line;
			if ((rec.DenDate != null) && (rec.DenDate.equals(date)) && (rec.DenNo == denpyoNo)){
				return (getApIndex(i));
			}
		}

		return MinValue;
	}

	/**
	 * Looks only at the first row of the slip and returns true when its status is 2 or 4. It also
	 * returns true when no row has that DenpyoCD.
	 */
	private boolean isLocked(long den_cd) {
		CChoboLine rec;
		int i, min, max;
		min = Lines.getMinIndex();
		max = Lines.getMaxIndex();
		for (i = min; i < max; i++) {
			rec = ((ChoboHolder) Lines.get(i)).Line;
			if (rec.DenpyoCD == den_cd)
				return ((rec.getStatus() == 2)
					|| (rec.getStatus() == 4));
		}
		return true;
	}

	/**
	 * Stores the raw position of a display index; clearing IsGhost makes the next getDenpyo(1)
	 * skip the slip at that row.
	 */
	public void setCurrentIndex(int currentIndex) {
		CurIndex = getMyIndex(currentIndex);
		IsGhost = false;
	}

	public long writeFusen(CFusenRec rec) throws CAcException{
		return EjbTrgTable.writeFusen(rec);
	}

	public void deleteFusen(CFusenRec rec) throws CAcException{
		EjbTrgTable.deleteFusen(rec);
	}

	/**
	 * Mode 0 writes the fusen and attaches it; any other mode deletes it. In ghost state the slip
	 * has no row, so the fusen is bound to ReadDenpyoRec. Otherwise nothing happens when CurIndex
	 * is out of range or the current row is unsaved (status 3).
	 */
	public void writeFusen(CFusenRec fusen, int mode) throws CAcException{
		try{
			if(IsGhost){
				if(mode == 0){
					fusen.DenpyoCD = ReadDenpyoRec.DenpyoCD;
					fusen.Type = CFusenRec.TYPEDENPYO;
					fusen.FusenID  = EjbTrgTable.writeFusen(fusen);
				}else{
					EjbTrgTable.deleteFusen(fusen);
				}
				return;
			}

			int min = Lines.getMinIndex();
			int max = Lines.getMaxIndex();
			if((CurIndex < min) || (CurIndex >= max)){
				return;
			}
			CChoboLine line = ((ChoboHolder) Lines.get(CurIndex)).Line;
			if(line.getStatus() == 3){
				return;
			}

			if(mode == 0){
				fusen.DenpyoCD = line.DenpyoCD;
				fusen.Type = CFusenRec.TYPEDENPYO;
			}

			// The target is the row with the fusen's DenpyoCD and row number. When that slip row
			// is not in the list, the detail rows of the loaded slip copy are checked, and the
			// server write happens without attaching to any row.
			CChoboLine target = null;
			for(int i = min; i < max; i++){
				if(((ChoboHolder) Lines.get(i)).Line.DenpyoCD == fusen.DenpyoCD && ((ChoboHolder) Lines.get(i)).Line.GyoNo == fusen.DenpyoGyoNo ){
					target = ((ChoboHolder) Lines.get(i)).Line;
					break;
				}
			}
			if(target != null){
				if(mode == 0){
					fusen.FusenID  = EjbTrgTable.writeFusen(fusen);
					target.Fusen = fusen;
				}else{
					EjbTrgTable.deleteFusen(fusen);
					target.Fusen = null;
				}
			}else{
				if(ReadDenpyoRecClone != null){
					CDenpyoLine targetMeisai = null;
					int size = ReadDenpyoRecClone.Meisai.size();
					CDenpyoLine meisai;
					for(int i=0; i<size; i++){
						meisai = (CDenpyoLine)ReadDenpyoRecClone.Meisai.get(i);
						if(meisai.GyoNo == fusen.DenpyoGyoNo){
							targetMeisai = meisai;
							break;
						}
					}
					if(targetMeisai != null){
						if(mode == 0){
							fusen.FusenID  = EjbTrgTable.writeFusen(fusen);
						}else{
							EjbTrgTable.deleteFusen(fusen);
						}
					}
				}
			}
		}catch(Exception e){
			throw catchException(e, "writeFusen");
		}
	}


	public long getZandaka() {
		return (Zandakakn + Zandakakn_Chosei);
	}

	/**
	 * Rewrites Zenzan for every row after index. The base is Zandakakn when index is below min;
	 * otherwise it is the row's own Zenzan adjusted by its amount. Example (ChoboID not 100, index
	 * below min): Zandakakn 1000, a normal row of 200 and then a reversed row of 50. The first row
	 * gets Zenzan 1000 and the running total becomes 1200; the second gets 1200 and the total
	 * becomes 1150.
	 */
	private void calcZandaka(int index) {

		int i, min, max;
		long zandaka;
		min = Lines.getMinIndex();
		max = Lines.getMaxIndex();
		CChoboLine rec;
		boolean isKarikata = false;

		// With no selection, isKarikata stays false.
		if (SelInfo != null){
			CKamokuRec kamokuRec = (CKamokuRec )CRefTables.getKamoku().get(SelInfo.getKamokuID().KamokuID);
			isKarikata = kamokuRec.isKarikata();
		}

		if (index < min) {
			zandaka = Zandakakn;
		} else {
			rec = ((ChoboHolder) Lines.get(index)).Line;
			long kingaku = rec.Zenzan;
			// Deleted or hidden rows add 0 but still receive a Zenzan.
			long tgt =
				(rec.getStatus() == 5 || !rec.IsDispTaisho)
					? 0
					: rec.Ji.getZandaka(IsZeikomi);
			// For ChoboID 100 the amount is subtracted when the selected kamoku's isKarikata
			// equals the row's isReversed; for other ChoboIDs, reversed rows subtract.
			if(ChoboID != 100){
				if (rec.isReversed)
					zandaka = kingaku - tgt;
				else
					zandaka = kingaku + tgt;
			}else{
				if (isKarikata == rec.isReversed)
					zandaka = kingaku - tgt;
				else
					zandaka = kingaku + tgt;
			}
		}
		long tgt;
		// When index + 1 is below min, the lower-bound check ends the loop at once.
		for (i = index + 1; i >= min && i < max; i++) {
			rec = ((ChoboHolder) Lines.get(i)).Line;
			rec.Zenzan = zandaka;
			tgt =
				(rec.getStatus() == 5 || !rec.IsDispTaisho)
					? 0
					: rec.Ji.getZandaka(IsZeikomi);

			if(ChoboID != 100){
				if (rec.isReversed)
					zandaka -= tgt;
				else
					zandaka += tgt;
			}else{
				if (isKarikata == rec.isReversed)
					zandaka -= tgt;
				else
					zandaka += tgt;
			}
		}

	}

	/**
	 * Converts a display index to a raw position by counting only rows that are not deleted and
	 * are shown. Example: with rows [A shown, B status 5, C shown] and min 0, display 0 maps to 0
	 * and display 1 maps to 2. Returns MinValue when there is no match.
	 */
	private int getMyIndex(int index) {

		int i, min, max, ii;
		min = Lines.getMinIndex();
		max = Lines.getMaxIndex();
		ii = min;

		for (i = min; i < max; i++) {
			if ((((ChoboHolder) Lines.get(i)).Line.getStatus() != 5) &&
				(((ChoboHolder) Lines.get(i)).Line.IsDispTaisho)) {

				if (index == ii++) {
					return (i);
				}
			}
		}
		// On an empty list the index is returned unchanged, which lets add(index, line) insert
		// into it.
		if (min == max) {
			return (index);
		}
		return MinValue;
	}

	private int getMyIndexIncludeNoDisp(int index) {

		int i, min, max, ii;
		min = Lines.getMinIndex();
		max = Lines.getMaxIndex();
		ii = min;

		for (i = min; i < max; i++) {
			if ((((ChoboHolder) Lines.get(i)).Line.getStatus() != 5)){
				if (index == ii++) {
					return (i);
				}
			}
		}
		if (min == max) {
			return (index);
		}
		return MinValue;
	}

	/**
	 * Inverse of getMyIndex. A hidden or deleted raw position returns MinValue unless the list is
	 * empty.
	 */
	private int getApIndex(int index) {

		int i, min, max, apIndex;
		min = Lines.getMinIndex();
		max = Lines.getMaxIndex();
		apIndex = min;

		for (i = min; i < max; i++) {
			if (((ChoboHolder) Lines.get(i)).Line.getStatus() != 5) {
				if(((ChoboHolder) Lines.get(i)).Line.IsDispTaisho){
					if (index == i) {
						return (apIndex);
					}
					apIndex++;
				}
			}
		}

		if (min == max) {
			return (index);
		}

		return MinValue;
	}

	/**
	 * Scans upward from from for a row that can be browsed as a slip: not deleted, shown, saved
	 * (not status 3), outside slip den_cd and without HasOtherBumon. Excluding den_cd makes moving
	 * to the previous or next slip jump over every row of the current slip.
	 */
	private int searchPrevious(int from, long den_cd) {

		int i, min;
		CChoboLine rec;
		min = Lines.getMinIndex();
		for (i = from; i >= min; i--) {
			rec = ((ChoboHolder) Lines.get(i)).Line;
			if ((rec.getStatus() != 5) && rec.IsDispTaisho && (rec.getStatus() != 3)
				&& (rec.DenpyoCD != den_cd) && !rec.HasOtherBumon) {
				return (i);
			}
		}
		return MinValue;
	}

	private int searchNext(int from, long den_cd) {

		int i, max;
		CChoboLine rec;

		max = Lines.getMaxIndex();
		for (i = from; i < max; i++) {
			rec = ((ChoboHolder) Lines.get(i)).Line;
			if ((rec.getStatus() != 5) && rec.IsDispTaisho && (rec.getStatus() != 3)
				&& (rec.DenpyoCD != den_cd) && !rec.HasOtherBumon) {
				return (i);
			}
		}

		return (MinValue);
	}

	/**
	 * The listener must be set through addThreadListener before background reading reports
	 * anything.
	 */
	private void tellRead(int count) {
		listener.onRead(count);
	}

	private void tellClosed(CAcException e) {
		listener.onClosed(e);
	}


	/**
	 * Loads the fiscal-year record only when none is cached or date falls outside the cached one,
	 * then copies its DenNoByMonth, AcZeikomi and ZeiMarume. If no year covers date, Nendo is left
	 * null and the method returns false.
	 */
	public boolean setNendo(CDateRec date){
		if(Nendo == null || !checkNendo(date)){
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

	public int getZeiMarume(){
		return(ZeiMarume);
	}

	public boolean isZeikomi(){
		return(IsZeikomi);
	}


	public boolean checkNendo(CDateRec date){
		if(Nendo != null){
			return Nendo.inNendo(date);
		}
		return false;
	}

	/**
	 * Bubble sort by slip date, then non-kessan before kessan on the same date, then DenNo; blank
	 * rows sink to the end. Example: two rows on the same date where the left is kessan and the
	 * right is not are swapped, and so are same-date, same-kind rows with DenNo 7 before 5.
	 */
	public void sort() {
		int i, j, min, max;
		ChoboHolder swaparea;
		ChoboHolder ldata, rdata;
		// The holder at CurIndex is remembered so that CurIndex can follow it after the swaps.
		Object target = Lines.get(CurIndex);

		min = Lines.getMinIndex();
		max = Lines.getMaxIndex();
		for (i = max - 1; i >= min; i--) {
			for (j = min; j < i; j++) {
				ldata = (ChoboHolder) Lines.get(j);
				rdata = (ChoboHolder) Lines.get(j + 1);
				if(!ldata.Line.isBlank() && !rdata.Line.isBlank()){
					if ((ldata.Line.DenDate.compareTo(rdata.Line.DenDate) > 0)
						||((ldata.Line.DenDate.compareTo(rdata.Line.DenDate) == 0) && ldata.Line.isKessan && !rdata.Line.isKessan)
						||((ldata.Line.DenDate.compareTo(rdata.Line.DenDate) == 0) && (ldata.Line.isKessan == rdata.Line.isKessan) && (ldata.Line.DenNo > rdata.Line.DenNo))
					   ) {
							swaparea = rdata;
							Lines.set((j + 1), ldata);
							Lines.set(j, swaparea);
					}
				}else{
					if(ldata.Line.isBlank() && !rdata.Line.isBlank()){
						swaparea = rdata;
						Lines.set((j + 1), ldata);
						Lines.set(j, swaparea);
					}
				}
			}
		}
		CurIndex = Lines.indexOf(target);

		// Every row may have moved, so balances are recomputed from the opening balance.
		calcZandaka(min - 1);
	}

	public CDenpyoRec getDenpyo(long denpyoCD, boolean isPublic){
		return null;
	}

	/**
	 * which: 0 current, 1 next, 2 previous, 3 first, 4 last, 5 a new empty record. An unreachable
	 * target returns null and leaves CurIndex as it was.
	 */
	public CDenpyoRec getDenpyo(int which, boolean lock) throws CAcException{
		// Computes the target with the same searches as canMoveDenpyo. A target with a negative
		// DenpyoCD is converted from the row itself; any other is read from the server, with lock
		// passed through. Either way the slip then goes through afterReceive and setup.
		checkReceiving();
		int index, min, max;
		long denpyoCD;
		min = Lines.getMinIndex();
		max = Lines.getMaxIndex();
		index = CurIndex;
		if(index >= min && index < max)
			denpyoCD = ((ChoboHolder) Lines.get(index)).Line.DenpyoCD;
		else
			denpyoCD = Integer.MIN_VALUE;

		switch (which) {
			case 0:
				index = CurIndex;
				break;
			case 1:
				// In ghost state the current slip has no row, so the search starts at CurIndex
				// itself and no slip is excluded.
				if(IsGhost){
					index = searchNext(CurIndex, -1);
				}else{
					index = searchNext(CurIndex + 1, denpyoCD);
				}
				break;

			case 2:
				index = searchPrevious(CurIndex - 1, denpyoCD);
				break;
			case 3:
				index = searchNext(min, denpyoCD);
				break;
			case 4:
				index = searchPrevious(max - 1, denpyoCD);
				break;
			case 5:
				// Case 5 returns before CurIndex and IsGhost are touched.
				int maxIndex = max;
				return new CDenpyoRec();
			default:
		}
		// IsGhost is cleared even when no target is found.
		IsGhost = false;
		if (index >= min && index < max) {
			CurIndex = index;

			ReadDenpyoRec = null;
			ReadDenpyoRecClone = null;

			long den_cd = ((ChoboHolder) Lines.get(index)).Line.DenpyoCD;
			try {
				if(den_cd < 0){
					ReadDenpyoRec = ((ChoboHolder) Lines.get(index)).Line.convertDenpyoRec();
					ReadDenpyoRecClone = (CDenpyoRec) ReadDenpyoRec.clone();
				}else{
					ReadDenpyoRec = (CDenpyoRec) EjbTrgTable.readRec(10,  new CDenpyoKey(den_cd), lock);
				}
				ReadDenpyoRec.afterReceive(false);
				ReadDenpyoRec.setup();
				// This copy is what writeFusen searches for detail rows.
				ReadDenpyoRecClone = (CDenpyoRec)ReadDenpyoRec.clone();
			} catch (Exception e) {
				throw catchException(e, "getDenpyo");
			}

			startHelloTimer();

			return ReadDenpyoRec;
		} else {
			return null;
		}
	}
	/**
	 * Runs the same target search as getDenpyo without loading anything; it uses -1 rather than
	 * Integer.MIN_VALUE when there is no current row.
	 */
	public boolean canMoveDenpyo(int which) {
		int index = CurIndex;
		int min = Lines.getMinIndex();
		int max = Lines.getMaxIndex();
		long den_cd;
		if(index >= min && index < max)
			den_cd = ((ChoboHolder) Lines.get(index)).Line.DenpyoCD;
		else
			den_cd = -1;

		switch (which) {
			case 0 :
				index = CurIndex;
				break;
			case 1 :
				if(IsGhost){
					index = searchNext(CurIndex, -1);
				}else{
					index = searchNext(CurIndex + 1, den_cd);
				}
				break;
			case 2 :
				index = searchPrevious(CurIndex - 1, den_cd);
				break;
			case 3 :
				index = searchNext(min, den_cd);
				break;
			case 4 :
				index = searchPrevious(max - 1, den_cd);
				break;
			default :
		}
		if (index < min || index >= max)
			return false;
		return true;
	}
	
	public CDenpyoRec getFusenDenpyo(int which, boolean lock){
		return null;
	}
	public boolean canMoveFusenDenpyo(int which){
		return false;
	}

	/**
	 * Releases the server lock on the loaded slip, marks the slip read-only unless isLocked finds
	 * its first row in status 2 or 4, and forgets the loaded slip.
	 */
	public void unlockDenpyo() throws CAcException {
		try{
			checkReceiving();

			EjbTrgTable.clearLock(new CDenpyoKey(ReadDenpyoRec.DenpyoCD));
			if(!isLocked(ReadDenpyoRec.DenpyoCD)){
				ReadDenpyoRec.Status = 1;
			}
			ReadDenpyoRec = null;
			ReadDenpyoRecClone = null;
		}catch (Exception e){
			throw catchException(e, "unlockDenpyo");
		}

		startHelloTimer();
	}

	/**
	 * Removes every row of the slip. index ends at the smallest raw position removed, or min when
	 * nothing matched, and balances are recomputed from there. CurIndex moves to the next
	 * browsable row, or to the last raw position when none follows.
	 */
	public void execAfterDelete(long denpyoCD) throws CAcException {
		try{
			int i,min,max,index;

			min = Lines.getMinIndex();
			max = Lines.getMaxIndex();
			index = min;
			for(i = max - 1; i >= min; i--) {
				if(((ChoboHolder) Lines.get(i)).Line.DenpyoCD == denpyoCD){
					Lines.remove(i);
					index = i;
				}
			}
			CurIndex = searchNext(CurIndex, -1);
			if (CurIndex == Integer.MIN_VALUE)
				CurIndex = Lines.getMaxIndex() - 1;

			if(index >= Lines.getMinIndex())
				calcZandaka(index - 1);

		}catch (Exception e) {
			throw catchException(e, "execAfterDelete");
		}
	}
	/**
	 * Sends the loaded slip with status 5 and then drops its rows through execAfterDelete. On
	 * failure the previous status is restored and afterReceive(false) runs before the error is
	 * rethrown.
	 */
	public void deleteDenpyo() throws CAcException{
		checkReceiving();

		if( ReadDenpyoRec.getStatus() == 1){
			System.out.println("delete status error!! >>> READ_ONLY");
		}

		short prevStatus = ReadDenpyoRec.Status;
		ReadDenpyoRec.Status = 5;
		ReadDenpyoRec.beforeSend();
		try{
			EjbTrgTable.writeRec(ReadDenpyoRec);

			execAfterDelete(ReadDenpyoRec.DenpyoCD);

		}catch (Exception e) {
			ReadDenpyoRec.Status = prevStatus;
			ReadDenpyoRec.afterReceive(false);
			throw catchException(e, "deleteDenpyo");
		}
		startHelloTimer();

	}

	/**
	 * Applies a slip saved elsewhere: it is marked read-only, its rows are replaced and balances
	 * are recomputed from the insert point.
	 */
	public void execAfterUpdate(CDenpyoRec rec) throws CAcException{
		try{
			rec.Status = 1;
			rec.afterReceive(false);
			int lineCt = updateLines(rec, rec.DenpyoCD);
			calcZandaka(lineCt - 1);
		}catch (Exception e){
			throw catchException(e, "execAfterUpdate");
		}
	}

	public boolean updateDenpyo(CDenpyoRec rec) throws CAcException{
		return updateDenpyo(rec, null);
	}


	 /**
	  * Saves a slip and rebuilds its rows. A slip with DenNo above 0 is sent as edited (status 4),
	  * any other as new (status 3). Server keys are copied back, the rows are replaced and
	  * balances and totals are recomputed. Returns false when no converted row passes the
	  * selection (ghost state). On failure afterReceive(false) runs and the error is rethrown.
	  */
	 public boolean updateDenpyo(CDenpyoRec rec, COrgDenMst orgRec) throws CAcException{
	 	checkReceiving();

		boolean newFlg = false;

		if(rec.getStatus() == 1){
			System.out.println("from CChoboLineArray.update status error!! >>> READ_ONLY");
		}

		if(rec.DenNo > 0){
			rec.Status = 4;
			rec.DenpyoStatus = 0;
			rec.DenpyoStatusPrv = 0;
		}else{
			rec.Status = 3;
			newFlg = true;
		}

		CDenpyoKey key;
		int lineCt;
		CDateRec prevDate = null;
		int i, max, min;

		min = Lines.getMinIndex();
		max = Lines.getMaxIndex();
		for(i = min; i < max; i++){
			if(((ChoboHolder) Lines.get(i)).Line.DenpyoCD == rec.DenpyoCD ){
				prevDate = ((ChoboHolder) Lines.get(i)).Line.DenDate;
				break;
			}
		}

		beforeUpdate(rec,prevDate);

		try {

			rec.beforeSend();

			CLoggingDenpyo.writeLog(PgID, rec,  CLoginInfo.getLoginInfo(), CAppInfo.getAppInfo());

			if(orgRec == null){
				key = EjbTrgTable.writeRec(rec);
			}else{
				key = EjbTrgTable.writeRec(rec, orgRec);
			}

			rec.DenNo = key.DenNo;
			rec.DenpyoCD = key.DenpyoCD;
			rec.Status = 2;

			rec.afterReceive(true);
			// A new slip replaces the row at CurIndex; an existing slip replaces every row
			// carrying its DenpyoCD.
			if(newFlg){
				lineCt = updateLines(rec);
			}else{
				lineCt = updateLines(rec, key.DenpyoCD);
			}
			calcZandaka(lineCt - 1);
			clacKikankei();
		} catch (Exception e) {
			rec.afterReceive(false);
			throw catchException(e, "updateDenpyo");
		}

		startHelloTimer();

		return !IsGhost;
	}

	/**
	 * Outside ghost state, removes every row of the slip walking backwards, so index ends at the
	 * smallest position removed, and inserts the new rows there. In ghost state there is nothing
	 * to remove and CurIndex is the insert point.
	 */
	private int updateLines(CDenpyoRec rec, long den_cd) throws CAcException{
		try {
			int i, min, max, index;

			if(IsGhost){
				index = CurIndex;
			}else{
				min = Lines.getMinIndex();
				max = Lines.getMaxIndex();
				index = Integer.MIN_VALUE;
				for(i = max - 1; i >= min; i--) {
					if(((ChoboHolder) Lines.get(i)).Line.DenpyoCD == den_cd){
						Lines.remove(i);
						index = i;
					}
				}
			}
			return changeDenpyoToChobo(rec, index);
		} catch (Exception e) {
			throw catchException(e, "updateLines");
		}
	}

	/**
	 * Outside ghost state, removes the row at CurIndex; the new rows then go to CurIndex.
	 */
	private int updateLines(CDenpyoRec rec)throws CAcException{
		try {
			if(!IsGhost){
				Lines.remove(CurIndex);
			}
			return changeDenpyoToChobo(rec, CurIndex);
		} catch (Exception e) {
			throw catchException(e, "updateLines");
		}
	}

	/**
	 * Inserts the slip's rows at CurIndex without removing anything.
	 */
	private int insertLines(CDenpyoRec rec)throws CAcException{
		try {
			return changeDenpyoToChobo(rec, CurIndex);
		} catch (Exception e) {
			throw catchException(e, "insertLines");
		}
	}

	/**
	 * Converts a saved slip into ledger rows and inserts, consecutively from insertPoint, only
	 * those that pass isTraget; each inserted row is shown and read-only. IsGhost ends true when
	 * none qualify. CurIndex is then clamped to a browsable row, and insertPoint is returned for
	 * the balance recompute.
	 */
	private int changeDenpyoToChobo(CDenpyoRec rec, int insertPoint) throws CAcException {
		CDenpyoHenkan henkan = new CDenpyoHenkan(rec);
		henkan.setSokanjo(ChoboID == 100);
		henkan.setDenpyoCDtoFusen(rec.DenpyoCD);
		CChoboLineEx[] chobos;
		CSelHojokamokuRec sel = SelInfo.getKamokuID();
		SelInfo.getBumonID();
		CKamokuRec kamokuRec = (CKamokuRec) CRefTables.getKamoku().get(sel.KamokuID);
		// The selected kamoku picks the getChoboLines variant: its ID is passed as the first
		// kamoku argument when isKariukeKamokuID holds, as the second when isKaribaraiKamokuID
		// holds, and otherwise the whole selection is passed.
		if(CAppInfo.getAppInfo().isKariukeKamokuID(sel.KamokuID)){
			chobos = henkan.getChoboLines(CRefTables.getKamoku(), sel.KamokuID, null, CRefTables.getZeiKbn(), null);
		}else if(CAppInfo.getAppInfo().isKaribaraiKamokuID(sel.KamokuID)){
			chobos = henkan.getChoboLines(CRefTables.getKamoku(), null, sel.KamokuID, CRefTables.getZeiKbn(), null);
		}else{
			chobos = henkan.getChoboLines(SelInfo, kamokuRec.isKarikata(), null);			
		}

		IsGhost = true;
		if (chobos != null) {
			int len = chobos.length;
			int toIndex = insertPoint;
			for (int i = 0; i < len; i++) {
				if(isTraget(chobos[i])){
					IsGhost = false;
					((CChoboLine)chobos[i]).setup();
					((CChoboLine)chobos[i]).IsDispTaisho = true;
					((CChoboLine)chobos[i]).Status = 1;

					Lines.add(toIndex++, new ChoboHolder(chobos[i]));
				}
			}
		}

		// Below min, CurIndex goes to the first browsable row; at or past max, to the last;
		// otherwise to the nearest browsable row at or after insertPoint, falling back to one
		// before it.
		int min = Lines.getMinIndex();
		int max = Lines.getMaxIndex();
		if(min > CurIndex)
			CurIndex = getMinCurrentIndex();
		else if(max <= CurIndex)
			CurIndex = getMaxCurrentIndex();
		else{
			CurIndex = insertPoint;
			CurIndex = getMaxMinCurrentIndex();
		}

		return insertPoint;
	}

	private int getMinCurrentIndex(){
		int i,min,max;

		min = Lines.getMinIndex();
		max = Lines.getMaxIndex();
		CChoboLine rec;
		for (i = min; i < max; i++) {
			rec = ((ChoboHolder) Lines.get(i)).Line;
			if ((rec.getStatus() != 5) && rec.IsDispTaisho && !rec.isBlank()) {
				return i;
			}
		}

		return MinValue;
	}

	private int getMaxCurrentIndex(){
		int i,min,max;

		min = Lines.getMinIndex();
		max = Lines.getMaxIndex();
		CChoboLine rec;
		for (i = max - 1; i >= min; i--) {
			rec = ((ChoboHolder) Lines.get(i)).Line;
			if ((rec.getStatus() != 5) && rec.IsDispTaisho && !rec.isBlank()) {
				return i;
			}
		}

		return MinValue;
	}

	/**
	 * Searches downward from CurIndex, then upward, for a row that is not deleted, shown and not
	 * blank.
	 */
	private int getMaxMinCurrentIndex(){
		int i,min,max;

		min = Lines.getMinIndex();
		max = Lines.getMaxIndex();
		CChoboLine rec;
		for (i = CurIndex; i < max; i++) {
			rec = ((ChoboHolder) Lines.get(i)).Line;
			if ((rec.getStatus() != 5) && rec.IsDispTaisho && !rec.isBlank()) {
				return i;
			}
		}
		for (i = CurIndex; i >= min; i--) {
			rec = ((ChoboHolder) Lines.get(i)).Line;
			if ((rec.getStatus() != 5) && rec.IsDispTaisho && !rec.isBlank()) {
				return i;
			}
		}

		return MinValue;
	}

	/**
	 * A converted row is kept only when it matches the selected kamoku and hojokamoku, lies in the
	 * selected date range and passes the bumon check, in that order.
	 */
	private boolean isTraget(CChoboLine rec){
		if(!checkKamokuHojo(rec.Ji.KamokuID, rec.Ji.HojokamokuID)){
			return false;
		}

		if(!checkDateRange(rec.DenDate)){
			return false;
		}

		return checkBumon(rec.Ji.BumonID, rec.Ji.KamokuID, rec.DenDate);
	}

	/**
	 * Matches when any selection entry (element 3) has the row's KamokuID and either a blank
	 * HojokamokuID, which accepts every hojokamoku, or the row's own HojokamokuID; the loop stops
	 * at the first match.
	 */
	private boolean checkKamokuHojo(String kamokuID, String hojokamokuID){
		CSelKamoku kamokuSel = (CSelKamoku)SelInfo.getSelElement(3);
		CSelHojokamokuRec hojokamoku;
		int size = kamokuSel.size();
		boolean flg = false;
		for(int i=0; i<size && !flg; i++){
			hojokamoku = (CSelHojokamokuRec) kamokuSel.IDs.get(i);
			if(hojokamoku.KamokuID.equals(kamokuID)){
				if(hojokamoku.HojokamokuID == null || hojokamoku.HojokamokuID.trim().length() == 0){
					flg = true;
				}else{
					flg = hojokamokuID.equals(hojokamoku.HojokamokuID);
				}
			}
		}
		return flg;
	}


	/**
	 * Selection element 5 holds the bumon filter. When it lists any bumon, a row whose kamoku has
	 * no bumon on that date is rejected. With no filter element every row passes; otherwise the
	 * row's BumonID must equal one of the listed IDs.
	 */
	private boolean checkBumon(String bumonID, String kamokuID, CDateRec date){
		CSelBumon bumonSel = (CSelBumon) SelInfo.getSelElement(5);


		boolean hasBumon = false;
		if(bumonSel != null){
			hasBumon = bumonSel.IDs.size() == 0 ? false : true;
		}
		CKamokuRec kamokuRec = (CKamokuRec )CRefTables.getKamoku().get(kamokuID);
		if(hasBumon && !kamokuRec.hasBumon(date)){
			return false;
		}
		if(bumonSel == null)
		{
			return true;
		}
		int size = bumonSel.size();
		boolean flg = false;
		for(int i=0; i<size && !flg; i++){
			flg = bumonSel.IDs.get(i).equals(bumonID);
		}
		return flg;
	}

	/**
	 * Both ends are inclusive: with a range from the 1st to the 31st of a month, rows dated on
	 * either end pass.
	 */
	private boolean checkDateRange(CDateRec date){
		CSelDate selDate = (CSelDate)SelInfo.getSelElement(1);
		if(selDate.getEnd().compareTo(date) < 0){
			return false;
		}else if(selDate.getStart().compareTo(date) > 0){
			return false;
		}
		return true;
	}



	/**
	 * Sends a new slip, copying the key back and marking the slip read-only when a key comes back.
	 * Its rows are inserted at CurIndex set to max - 1, where max is the display count taken
	 * before the write. Balances and totals are recomputed, and sort then moves the rows into date
	 * order.
	 */
	public void addDenpyo(CDenpyoRec rec) throws CAcException{
		checkReceiving();

		int max = getMaxIndex();

		rec.Status = 3;

		try {
			rec.beforeSend();
			CDenpyoKey key = EjbTrgTable.writeRec(rec);
			if (key != null) {
				rec.DenNo = key.DenNo;
				rec.DenpyoCD = key.DenpyoCD;
				rec.Status = 1;
				rec.afterReceive(true);
			}

			CurIndex = max - 1;
			calcZandaka(insertLines(rec) - 1);

			clacKikankei();

			sort();

		} catch (Exception e) {
			throw catchException(e, "addDenpyo");
		}

		startHelloTimer();
	}

	public void addDenpyo(CDenpyoRec rec, COrgDenMst orgDenRec) throws CAcException{

	}

	/**
	 * Passes the origin record to the server; the method is synchronized on this object.
	 */
	public synchronized void addOrigin(COrgDenMst rec)throws CAcException{
		checkReceiving();

		try {
			EjbTrgTable.addOrigin(rec);
		}catch(Exception e){
			throw catchException(e, "addOrigin");
		}

		startHelloTimer();
	}

	public COrgDenMst[] getOrigins(CDateRec denDate)throws CAcException{
		checkReceiving();

		COrgDenMst[] orgRecs = null;
		try{
			orgRecs = EjbTrgTable.getOrigins(denDate);

		}catch(Exception e){
			throw catchException(e,"getOrigins");
		}

		return orgRecs;
	}

	/**
	 * Registers the tekiyo on the server to get its ID, appends a reference record to the cached
	 * tekiyo table (a new table when none is cached) and publishes the table again.
	 */
	public void addTekiyo(CTekiyoMst rec) throws CAcException {
		checkReceiving();
		try {
			CRefArray tekiyoArray = CRefTables.getTekiyo();
			if (tekiyoArray == null)
				tekiyoArray = new CRefArray();
			rec.ID = EjbTrgTable.addTekiyo(rec);
			addArray(rec, tekiyoArray);
			tellRefTables(tekiyoArray);
		} catch (Exception e) {
			throw catchException(e, "addTekiyo");
		}
	}

	/**
	 * The cast assumes createRefRec on this record returns a CTekiyoRec.
	 */
	private CTekiyoRec addArray(CMstRec mstRec, CRefArray array) {
		CRefRec rec = mstRec.createRefRec();
		array.add(rec);
		return ((CTekiyoRec) rec);
	}

	private void tellRefTables(CRefArray array) {
		CRefTables.updateTekiyo(array);
	}

	/**
	 * Registers the trading partner on the server, stores its ID and appends the reference record
	 * to the cached partner table, which is then published again.
	 */
	public CBzTorihikisakiRec addBzTorihikisaki(CBzTorihikisakiMst rec)throws CAcException{
		checkReceiving();
		try{
			rec.YukoKikan = rec.getYukoKikan();
			rec.ID = EjbTrgTable.addBzTorihikisaki(rec);
			return (CBzTorihikisakiRec)updateRefTables(rec);

		}catch (Exception e) {
			throw catchException(e, "addHojokamoku");
		}
	}

	private CRefRec updateRefTables(CMstRec rec) {
		CRefArray recs = CRefTables.getBZTorihikisaki();
		if (recs == null){
			recs = new CRefArray();
		}
		CRefRec refRec = rec.createRefRec();
		recs.add(refRec);
		CRefTables.updateBzTorihikisaki(recs);
		return refRec;
	}

	/**
	 * Same flow as addBzTorihikisaki, but the reference table is the one kept for kamokuID.
	 */
	public CHojokamokuRec addHojokamoku(String kamokuID, CHojokamokuMst rec)throws CAcException{
		checkReceiving();
		try {
			rec.YukoKikan = rec.getYukoKikan();
			rec.ID = EjbTrgTable.addHojokamoku(kamokuID, rec);
			return (CHojokamokuRec)updateRefTables(kamokuID, rec);
		} catch (Exception e) {
			throw catchException(e, "addHojokamoku");
		}
	}

	private CRefRec updateRefTables(String kamokuID, CMstRec rec) {
		CRefArray recs = CRefTables.getRawHojokamoku(kamokuID, false);
		if (recs == null){
			recs = new CRefArray();
		}
		CRefRec refRec = rec.createRefRec(kamokuID);
		recs.add(refRec);
		CRefTables.updateHojokamoku(kamokuID, recs);
		return refRec;
	}

	/**
	 * Polls every 10 ms until the connecting thread has cleared InitThread, then rethrows any
	 * connection error it kept.
	 */
	public boolean initializeDenpyo()throws CAcException {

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
	 * Stops the hello timer and disconnects. Errors go through catchException but are not
	 * rethrown, and EjbTrgTable ends null in every case.
	 */
	public void terminateDenpyo(){
		try {
			if (HelloTimer != null && HelloTimer.isAlive()) {
				HelloTimer.cancel();
				HelloTimer.join();
				HelloTimer = null;
			}
			EjbTrgTable.disconnect();
			EjbTrgTable = null;

		} catch (Exception e) {
			catchException(e, "terminateDenpyo");
		} finally {
			EjbTrgTable = null;
		}
	}

	public void addThreadListener(IThreadListener listener) {
		this.listener = listener;
	}

	public void removeThreadListener(IThreadListener listener) {
		if (this.listener == listener)
			this.listener = null;
	}

	/**
	 * Waits for the receiving thread to finish before returning; interruptions are swallowed.
	 */
	public void stopReceiving() {
		flgStop = true;
		try {
			if (thread != null) {
				thread.join();
				thread = null;
			}
		} catch (Exception e) {
		}
	}

	public boolean isReceiving() {
		return ((thread != null) && (thread.isAlive()));
	}

	/**
	 * Throws error 400 while the receiving thread is alive.
	 */
	private void checkReceiving()throws CAcException{
		if (isReceiving()){
			throw catchException(400, null, "checkReceiving");
		}
	}



	/**
	 * Counts rows that are not deleted, are shown and are not blank.
	 */
	public int size(){
		int count = 0;

		int min = Lines.getMinIndex();
		int max = Lines.getMaxIndex();
		for (int i = min; i < max; i++) {
			CChoboLine line = ((ChoboHolder) Lines.get(i)).Line;
			if (line.getStatus() == 5) continue;
			if (!line.IsDispTaisho) continue;
			if(line.isBlank()) continue;
			count = count + 1;
		}

		return count;
	}

	private int getDeletedSize(){
		int count = 0;

		int min = Lines.getMinIndex();
		int max = Lines.getMaxIndex();
		for (int i = min; i < max; i++) {
			CChoboLine line = ((ChoboHolder) Lines.get(i)).Line;
			if (line.getStatus() == 5){
				count++;
			}
		}

		return count;
	}

	private int getNoDispSize(){
		int count = 0;

		int min = Lines.getMinIndex();
		int max = Lines.getMaxIndex();
		for (int i = min; i < max; i++) {
			if (!((ChoboHolder) Lines.get(i)).Line.IsDispTaisho){
				count++;
			}
		}

		return count;
	}

	public int getCurrentIndex() {
		return getApIndex(CurIndex);
	}

	public int getMinIndex() {
		return Lines.getMinIndex();
	}

	/**
	 * Display bound: raw bound minus deleted rows minus hidden rows.
	 */
	public int getMaxIndex() {
		return Lines.getMaxIndex() - getDeletedSize() - getNoDispSize();
	}

	public int getMaxIndexIncludeNoDisp() {
		return Lines.getMaxIndex() - getDeletedSize();
	}

	public int getDenpyoMaisu() {
		return size();
	}

	/**
	 * One-based position of the current row. Example: display index 4 with min 0 gives 5.
	 */
	public int getDenpyoIti() {
		return (getCurrentIndex() - getMinIndex() + 1);
	}

	public void setNeedShukei(boolean flg){
		NeedShukei = flg;
	}


	/**
	 * When totals are wanted and the list is not empty, appends a blank row through add after
	 * computing the totals.
	 */
	private void addShukeiLine(){
		if(!NeedShukei) return;

		if(clacKikankei()){
			add(new CChoboLine());
		}
	}

	/**
	 * Sums every row, including deleted and hidden ones. Reversed rows go to the Aite totals and
	 * others to the Ji totals; consumption tax is added only when ZeiKbn is set. Returns false on
	 * an empty list and leaves the previous totals untouched.
	 */
	private boolean clacKikankei(){

		long sumKingakuAite = 0;
		long sumShohizeiAite =0;
		long sumKingakuJi = 0;
		long sumShohizeiJi = 0;

		int max = Lines.getMaxIndex();
		int min = Lines.getMinIndex();
		CChoboLine line;
		boolean hasNoDataFlg = false;

		for(int i = min; i < max; i++){
			line = ((ChoboHolder) Lines.get(i)).Line;
			hasNoDataFlg = true;
			if(line.isReversed){
				sumKingakuAite += line.Ji.getZandaka(isZeikomi());
				if(line.Ji.ZeiKbn != null){
					sumShohizeiAite += line.Ji.Shohizei;
				}
			}else{
				sumKingakuJi += line.Ji.getZandaka(isZeikomi());
				if(line.Ji.ZeiKbn != null){
					sumShohizeiJi += line.Ji.Shohizei;
				}
			}
			if(hasNoDataFlg){
				SumKingaku_Ji = sumKingakuJi;
				SumShohizei_Ji = sumShohizeiJi;
				SumKingaku_Aite = sumKingakuAite;
				SumShohizei_Aite = sumShohizeiAite;
			}
		}
		return hasNoDataFlg;
	}

	/**
	 * Per operator and chobo file in the local folder. Example: OperatorID 7 and choboID 3 give
	 * "save7chobo3.xml".
	 */
	private  static String getSavedXmlFileName(CLoginInfo loginInfo, int choboID){
		return  CCmConstant.getLocalFolder(loginInfo.ConnCorpID, loginInfo.getServiceType()) + File.separator + "save" + loginInfo.OperatorID + "chobo" + choboID + ".xml";
	}

	/**
	 * Saves unsent edits to the local file in this order: selInfo, then bumanSel if given, then
	 * every non-blank row in status 3, 4 or 5. Any failure is translated into a CAcException.
	 */
	public void saveXml(CLoginInfo loginInfo, int choboID, CCmSelInfo selInfo, CCmSelInfo bumanSel) throws CAcException{
		try{

			Vector<CXmlIO> vec = new Vector<CXmlIO>();
			vec.add((CXmlIO)selInfo);
			if (bumanSel != null)
				vec.add((CXmlIO)bumanSel);

			CChoboLine rec;
			CXmlIO[] objs;
			FileWriter writer;
			int min = Lines.getMinIndex();
			int max = Lines.getMaxIndex();

			for (int i = min; i < max; i++) {
				rec = ((ChoboHolder) Lines.get(i)).Line;
				if (
					(rec.Status == 3)
					|| (rec.Status == 4)
					|| (rec.Status == 5)
					) {
						if(!rec.isBlank()){
							vec.add(rec);
						}
				}
			}

			if (vec.size() > 0) {
				objs = new CXmlIO[vec.size()];
				vec.toArray(objs);

				writer = new FileWriter(getSavedXmlFileName(loginInfo, choboID));
				BufferedWriter out = new BufferedWriter(writer);
				try {
					CXmlIO.writeXmlHead(out);

					CXmlIO.writeXml(out, "CChoboLineEx[]", objs);
				} finally {
					out.close();
				}
			}

		}catch(Exception e){
			throw CAcException.translateException(e, "saveXml", "CChoboLineArray", null);
		}

	}

	/**
	 * Returns the file's last-modified time, or null when no saved file exists.
	 */
	public static CDateTime getSavedXmlTime(CLoginInfo loginInfo, int choboID) throws CAcException {
		File file = new File(getSavedXmlFileName(loginInfo, choboID));
		if(!file.exists()){
			return null;
		}
		long time = file.lastModified();
		return new CDateTime(new Date(time));
	}

	/**
	 * Reads back the array written by saveXml, or null when nothing was read.
	 */
	public static Object readSavedXml(CLoginInfo loginInfo, int choboID) throws CAcException {
		String filePath = getSavedXmlFileName(loginInfo, choboID);

		Object objs = CXmlIO.readXmlFile(filePath, "CChoboLineEx[]");
		if(objs == null){
			return null;
		}else{
			return objs;
		}
	}

	public static void deleteSavedXml(CLoginInfo loginInfo, int choboID){
		File file = new File(getSavedXmlFileName(loginInfo, choboID));
		if(!file.exists()){
			return;
		}
		file.delete();
	}


	/**
	 * Writes each raw row, deleted and hidden ones included, under the tag "CChoboLineArray".
	 */
	public boolean writeXmlContents(Writer writer) throws CAcException{
		int min = Lines.getMinIndex();
		int max = Lines.getMaxIndex();
		for (int i = min; i < max; i++) {
			writeXml(writer, "CChoboLineArray", ((ChoboHolder)Lines.get(i)).Line );
		}
		return true;
	}

	/**
	 * Claims only elements tagged "CChoboLineArray" and appends each as a new holder; returns
	 * false for other tags.
	 */
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder){
		if(holder.name.equals("CChoboLineArray")){
			Lines.add(new ChoboHolder((CChoboLine)holder.obj));
			return true;
		}
		return false;
	}

	public class Position{
		public int myIndex;
	}

	public Position getPosition(int index){
		Position pos = new Position();
		pos.myIndex = getMyIndex(index);
		return pos;
	}

	/**
	 * Advances pos to the next raw row that is not deleted and is shown, recursing past the
	 * others. Returns null at the last row or when recursion overflows the stack.
	 */
	public CChoboLine getNext(Position pos){
		try{
			if((Lines.getMaxIndex()-1) == pos.myIndex ) return null;
			pos.myIndex++;
			CChoboLine line = ((ChoboHolder) Lines.get(pos.myIndex)).Line;
			if(line.getStatus() != 5 &&  line.IsDispTaisho){
				return line;
			}else{
				return getNext(pos);
			}
		}catch(StackOverflowError e){
			return null;
		}
	}

	public CChoboLine getPrevious(Position pos){
		try{
			if((Lines.getMinIndex()) == pos.myIndex ) return null;
			pos.myIndex--;
			CChoboLine line = ((ChoboHolder) Lines.get(pos.myIndex)).Line;
			if(line.getStatus() != 5 &&  line.IsDispTaisho){
				return line;
			}else{
				return getPrevious(pos);
			}
		}catch(StackOverflowError e){
			return null;
		}
	}

	/**
	 * Stable sort of the holders by mode: 1 by date then DenNo, 2 by compareInp then date then
	 * DenNo, 3 by DenNo then date. Any other mode keeps the order. Unlike sort(), neither Zenzan
	 * nor CurIndex is updated.
	 */
	public void sort(int mode){
		if(Lines == null || Lines.size() == 0){
			return;
		}
		CAcVector vec = new CAcVector();
		for(int i=Lines.getMinIndex(); i<Lines.getMaxIndex(); i++){
			vec.add(Lines.get(i));
		}
		switch (mode) {
			case 1:
				Collections.sort(vec, new Comparator<ChoboHolder>(){
					public int compare(ChoboHolder obj1, ChoboHolder obj2){
						int ret = obj1.Line.compareDenDate(obj2.Line);
						if(ret != 0) return ret;
						return obj1.Line.compareDenNo(obj2.Line);
					}
				});
				break;
			case 2:
				Collections.sort(vec, new Comparator<ChoboHolder>(){
					public int compare(ChoboHolder obj1, ChoboHolder obj2){
						int ret = obj1.Line.compareInp(obj2.Line);
						if(ret != 0) return ret;
						ret = obj1.Line.compareDenDate(obj2.Line);
						if(ret != 0) return ret;
					return obj1.Line.compareDenNo(obj2.Line);
					}
				});
				break;
			case 3:
				Collections.sort(vec, new Comparator<ChoboHolder>(){
					public int compare(ChoboHolder obj1, ChoboHolder obj2){
						int ret = obj1.Line.compareDenNo(obj2.Line);
						if(ret != 0) return ret;
						return obj1.Line.compareDenDate(obj2.Line);
					}
				});
				break;
	default:

		}
		Lines.removeAllElements();
		Lines.addAll(vec);
	}


	/**
	 * A null or blank filter shows every row again. Otherwise each non-deleted row decides its own
	 * visibility through setDispTaisho, and balances are recomputed using the first row's stored
	 * Zenzan as the base.
	 */
	public void squeeze(CChoboLine.CSqueezeChoboLine squeezeLine, boolean noIncludeNoDispData){
		if(squeezeLine == null || squeezeLine.IsBlank()){
			squeezeKaijo();
		}else{
			int min =Lines.getMinIndex();
			int max = Lines.getMaxIndex();
			CChoboLine line;

			for(int i=min; i<max; i++){
				line = ((ChoboHolder)Lines.get(i)).Line;
				if(line.getStatus() == 5){
					continue;
				}
				line.setDispTaisho(squeezeLine, noIncludeNoDispData);
			}
			calcZandaka(Lines.getMinIndex());
		}
	}

	public void squeezeKaijo(){
		int min =Lines.getMinIndex();
		int max = Lines.getMaxIndex();
		CChoboLine line;

		for(int i=min; i<max; i++){
			line = ((ChoboHolder)Lines.get(i)).Line;
			if(line.getStatus() != 5){
				line.IsDispTaisho = true;
			}
		}

		// Starts at max - 2, so the last row is never removed. Among the others, only unsaved
		// blank rows without a fusen are dropped.
		for(int i=max-2; i>=min; i--){
			line = ((ChoboHolder)Lines.get(i)).Line;
			if(line.getStatus() == 3 && line.isBlank() && !line.hasFusen()){
				Lines.remove(i);
			}
		}
		calcZandaka(Lines.getMinIndex());
	}


	/**
	 * Firing only clears HelloTimer, which is what lets hello send the next ping.
	 */
	private class CHelloTimer extends CAbsTimer{
		protected void onTimer() {
			if (HelloTimer != null) {
				HelloTimer = null;
			}
		}
	}

	/**
	 * Pairs a row with a copy of its date taken at wrap time; selectRec hands that copy to
	 * beforeUpdate as the date before edits.
	 */
	public class ChoboHolder {
		private CDateRec Date = null;
		public CChoboLine Line;

		ChoboHolder(){
		}

		ChoboHolder(CChoboLine line) {
			if (line.DenDate != null){
				Date = line.DenDate.clone();
			}
			Line = line;
		}

		/**
		 * Copies the date and the row, and the copy carries no fusen.
		 */
		public Object clone(){
			ChoboHolder ret = new ChoboHolder();
			ret.Date = Date.clone();
			ret.Line = (CChoboLine)Line.clone();
			ret.Line.Fusen = null;
			return ret;
		}

		public int getStatus(){
			return Line.Status;
		}

		/**
		 * Map key is the row's DenpyoCD, boxed as a Long.
		 */
		public Object getMapKey(){
			return new Long(Line.DenpyoCD);
		}

		public CFusenRec getFusenRec(){
			return Line.Fusen;
		}

		public void setFusenRec(CFusenRec fusen){
			Line.Fusen = fusen;
		}

	}
}
