// Stand-in for the application server (AcNS accounting beans): not the product's server, a small
// replacement over an embedded H2 database, with the members that the client's code calls.
package AcNS;

import AcData.CDenpyoKey;
import AcData.CDenpyoRec;
import AcData.CEasyRec;
import AcData.CFusenRec;
import AcData.CSelHojokamokuRec;
import AcData.CSelInfo;
import AcData.CShiwake;
import AcData.CTargetRec;
import AcData.CTorihikisakiRec;
import AcData.CZeiKbnArray;
import AcData.CZeiKbnRec;
import AcData.IEjbEasy;
import AcData.MstRec.CMstRec;
import AcData.MstRec.CTekiyoMst;
import AcData.MstRec.CTorihikisakiMst;
import AcData.SelElement.CSelKamoku;
import AcData.SelElement.CSelLatest;

import CmData.CAcException;
import CmData.CSelElement;
import CmData.CSelEnum;
import CmData.CSelRange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * かんたん入力（コード 57）：処理種別ごとの入力の読み書き（入力は仕訳の伝票にも書く）、ロック、付箋、一件登録。
 */
public class CEjbEasy extends CEjbAcMother implements IEjbEasy {

	/** 取引先（かんたん入力）の参照テーブル（AcData.CRefTables と同じ番号） */
	private static final int MST_TORIHIKISAKI = -4;

	/** ロック（会社ID/伝票コード → 持ち主） */
	private static final Map<String, Object> Locks = new HashMap<>();

	private final Map<Integer, LinkedList<CEasyRec[]>> Tables = new HashMap<>();
	private int TableSeed = 0;

	public void disconnect() throws CAcException {
		if (LoginInfo != null) {
			clearLocks();
		}
		super.disconnect();
	}

	/**
	 * 処理種別の入力のうち条件に合うものを日付順に用意する（最新の条件なら新しい順に件数まで）。
	 */
	public int requestRec(int kind, CSelInfo aSelInfo, boolean lock) throws CAcException {
		checkConnected("requestRec");
		try {
			List<CEasyRec> recs = new ArrayList<>();
			synchronized (DbLock) {
				for (CTargetRec rec : readDenpyos(KIND_EASY, false)) {
					CEasyRec easy = (CEasyRec) rec;
					if (easy.ShoriType == kind && isMatch(easy, aSelInfo)) {
						if (lock) {
							lock(easy.DenpyoCD, false);
						}
						recs.add(easy);
					}
				}
			}
			CSelLatest latest = (CSelLatest) aSelInfo.getSelElement(13);
			recs.sort((a, b) -> latest == null ? a.DenDate.compareTo(b.DenDate) : b.DenDate.compareTo(a.DenDate));
			if (latest != null && recs.size() > latest.Kensu) {
				recs = new ArrayList<>(recs.subList(0, latest.Kensu));
			}
			recs.add(null);
			LinkedList<CEasyRec[]> batches = new LinkedList<>();
			batches.add(recs.toArray(new CEasyRec[recs.size()]));
			Tables.put(++TableSeed, batches);
			return TableSeed;
		} catch (Exception e) {
			throw catchException(e, "requestRec");
		}
	}

	/** 条件：日付（1）、金種の科目（3）、取引分類（10）、取引先（11） */
	private static boolean isMatch(CEasyRec rec, CSelInfo sel) {
		for (CSelElement el : sel.SelElements) {
			switch (el.SelType) {
				case 1: {
					CSelRange r = (CSelRange) el;
					if (r.StObj != null && rec.DenDate.compareTo(r.StObj) < 0) return false;
					if (r.EnObj != null && rec.DenDate.compareTo(r.EnObj) >= 0) return false;
					break;
				}
				case 3: {
					if (((CSelKamoku) el).IDs.isEmpty() || rec.Kinshu.isEmpty()) return false;
					CSelHojokamokuRec k = (CSelHojokamokuRec) ((CSelKamoku) el).IDs.get(0);
					CShiwake s = (CShiwake) rec.Kinshu.get(0);
					if (s.KamokuID == null || !s.KamokuID.equals(k.KamokuID)) return false;
					if (!String.valueOf(s.HojokamokuID).equals(String.valueOf(k.HojokamokuID))) return false;
					break;
				}
				case 10:
					if (((CSelEnum) el).size() > 0 && !((CSelEnum) el).get(0).equals(rec.TorihikiBunruiID)) return false;
					break;
				case 11:
					if (((CSelEnum) el).size() > 0 && !((CSelEnum) el).get(0).equals(rec.TorihikisakiID)) return false;
					break;
				default:
					break;
			}
		}
		return true;
	}

	public CTargetRec[] readRecs(int handle) throws CAcException {
		LinkedList<CEasyRec[]> batches = Tables.get(handle);
		return (batches == null || batches.isEmpty()) ? null : batches.removeFirst();
	}

	/** 用意した入力の先頭を一件読む */
	public CTargetRec readRec(int handle) throws CAcException {
		LinkedList<CEasyRec[]> batches = Tables.get(handle);
		return (batches == null || batches.isEmpty()) ? null : batches.getFirst()[0];
	}

	public void closeRec(int handle) throws CAcException {
		Tables.remove(handle);
	}

	public CTargetRec readRec(int kind, CDenpyoKey aDenKey, boolean wantlock) throws CAcException {
		checkConnected("readRec");
		try {
			synchronized (DbLock) {
				CTargetRec rec = readDenpyo(KIND_EASY, aDenKey.DenpyoCD);
				if (rec != null && wantlock) {
					lock(rec.DenpyoCD, true);
				}
				return rec;
			}
		} catch (Exception e) {
			throw catchException(e, "readRec");
		}
	}

	private boolean lock(long denpyoCD, boolean strict) throws CAcException {
		synchronized (Locks) {
			String key = getCorpID() + "/" + denpyoCD;
			Object owner = Locks.get(key);
			if (owner != null && owner != this) {
				if (strict) {
					throw new CAcException(CEjbTrgTable.MSG_LOCKED, String.valueOf(denpyoCD), getClass().getName() + ".lock");
				}
				return false;
			}
			Locks.put(key, this);
			return true;
		}
	}

	public void clearLock(long lockid) throws CAcException {
		synchronized (Locks) {
			String key = getCorpID() + "/" + lockid;
			if (Locks.get(key) == this) {
				Locks.remove(key);
			}
		}
	}

	public void clearLocks() throws CAcException {
		synchronized (Locks) {
			Locks.values().removeIf(owner -> owner == this);
		}
	}

	/** 入力を書く（送った順の鍵） */
	public CDenpyoKey[] writeRecs(int kind, CTargetRec[] aRecs) throws CAcException {
		checkConnected("writeRecs");
		return inTx("writeRecs", () -> {
			CDenpyoKey[] keys = new CDenpyoKey[aRecs.length];
			for (int i = 0; i < aRecs.length; i++) {
				keys[i] = write((CTargetRec) copy(aRecs[i]));
			}
			return keys;
		});
	}

	public CDenpyoKey writeRec(CTargetRec aRec) throws CAcException {
		checkConnected("writeRec");
		return inTx("writeRec", () -> write((CTargetRec) copy(aRec)));
	}

	private CDenpyoKey write(CTargetRec rec) throws Exception {
		if (rec.Status == 4 || rec.Status == 5) {
			synchronized (Locks) {
				Object owner = Locks.get(getCorpID() + "/" + rec.DenpyoCD);
				if (owner != null && owner != this) {
					throw new CAcException(CEjbTrgTable.MSG_LOCKED, String.valueOf(rec.DenpyoCD), getClass().getName() + ".write");
				}
			}
		}
		CDenpyoKey key = saveDenpyo(rec, KIND_EASY, null);
		CEasyRec easy = (CEasyRec) rec;
		if (easy.Fusen != null && easy.Fusen.DenpyoCD != key.DenpyoCD) {
			easy.Fusen.DenpyoCD = key.DenpyoCD;
			updateDenpyoRec(KIND_EASY, easy);
		}
		post(easy);
		return key;
	}

	/**
	 * 入力を仕訳の伝票（帳簿サブコード 40 購入と支払、41 売上と入金）として書く。伝票はクライアントの変換
	 * （CEasyRec.convert）で作り、元（Source）は入力を指す（CMotoDenpyo はそれで入力の画面を開く）。伝票は入力と
	 * 同じ伝票コード・伝票番号を持ち、入力の変更・削除では、その伝票を置き換え・削除する。
	 */
	private void post(CEasyRec easy) throws Exception {
		CZeiKbnArray zei = new CZeiKbnArray();
		for (CZeiKbnRec z : readZeiKbnMap().values()) {
			zei.add(z);
		}
		for (CMstRow row : readMstRows(T_MST, MST_TORIHIKISAKI, null)) {
			if (row.ID.equals(easy.TorihikisakiID)) {
				easy.Torihikisaki = (CTorihikisakiRec) ((CMstRec) row.Rec).createRefRec();
			}
		}
		CDenpyoRec den = easy.convert(null, 0, zei)[0];
		den.setChoboSubCD(den.getSource().ChoboSubCD);
		den.DenpyoCD = easy.DenpyoCD;
		den.DenNo = easy.DenNo;
		if (readDenpyo(KIND_DENPYO, easy.DenpyoCD) != null) {
			den.Status = (short) (easy.DelFlg == 0 ? 4 : 5);
		}
		if (den.Status != 3 || easy.DelFlg == 0) {
			saveDenpyo(den, KIND_DENPYO, null, false);
		}
	}

	public String addTorihikisaki(CTorihikisakiMst aTori, int aKnid) throws CAcException {
		checkConnected("addTorihikisaki");
		return inTx("addTorihikisaki", () -> addMst(MST_TORIHIKISAKI, String.valueOf(aKnid), (CTorihikisakiMst) copy(aTori), null));
	}

	public String addTekiyo(CTekiyoMst aTekiyo) throws CAcException {
		checkConnected("addTekiyo");
		return inTx("addTekiyo", () -> addMst(82955, "", (CTekiyoMst) copy(aTekiyo), null));
	}

	/** 入力の付箋を書き、付箋IDを返す */
	public long writeFusen(CFusenRec aFusen) throws CAcException {
		checkConnected("writeFusen");
		return inTx("writeFusen", () -> {
			CFusenRec fusen = (CFusenRec) copy(aFusen);
			if (fusen.FusenID <= 0) {
				fusen.FusenID = nextNumber("FUSENID");
			}
			setFusen(fusen.DenpyoCD, fusen);
			return fusen.FusenID;
		});
	}

	public void deleteFusen(CFusenRec aFusen) throws CAcException {
		checkConnected("deleteFusen");
		inTx("deleteFusen", () -> {
			setFusen(aFusen.DenpyoCD, null);
			return null;
		});
	}

	private void setFusen(long denpyoCD, CFusenRec fusen) throws Exception {
		CTargetRec rec = readDenpyo(KIND_EASY, denpyoCD);
		if (rec instanceof CEasyRec) {
			((CEasyRec) rec).Fusen = fusen;
			updateDenpyoRec(KIND_EASY, rec);
		}
	}
}
