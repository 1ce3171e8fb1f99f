// Stand-in for the application server (AcNS accounting beans): not the product's server, a small
// replacement over an embedded H2 database, with the members that the client's code calls.
package AcNS;

import AcData.CAcNendoInfo;
import AcData.CChoboInfo;
import AcData.CChoboLine;
import AcData.CCnvDenpyoRec;
import AcData.CCnvRirekiRec;
import AcData.CDenpyoKey;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.COCRDenpyoInfo;
import AcData.CFusenRec;
import AcData.CSelHojokamokuRec;
import AcData.CSelInfo;
import AcData.CShiwake;
import AcData.CTargetRec;
import AcData.CTbHandle;
import AcData.CZandakaRec;
import AcData.IEjbTrgTable;
import AcData.MstRec.CAcNendo;
import AcData.MstRec.CBzTorihikisakiMst;
import AcData.MstRec.CHojokamokuMst;
import AcData.MstRec.CKamokuMst;
import AcData.MstRec.CMoneyLookTorikomiMst;
import AcData.MstRec.CMoneytreeTorikomiMst;
import AcData.MstRec.CMstRec;
import AcData.MstRec.COCRImageMst;
import AcData.MstRec.COrgDenMst;
import AcData.MstRec.CTekiyoMst;
import AcData.SelElement.CSelDelFlg;
import AcData.SelElement.CSelKamoku;

import CmData.CAcException;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CDateTime;
import CmData.CSelElement;
import CmData.CSelRange;
import CmData.CXmlIO;

import CmSvr.CResultSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * 伝票・帳簿のテーブル（コード 54）：伝票の読み書き、帳簿（前残と残高つきの行）、ロック、
 * 採番、取込、付箋、元伝票、一件登録。
 */
public class CEjbTrgTable extends CEjbAcMother implements IEjbTrgTable {

	/** 元伝票のマスタ種別（スタンドイン独自） */
	private static final int MST_ORIGIN = -1;
	/** 定期仕訳のテンプレートから作った伝票の日付の保存キー（テンプレートID/日付） */
	static final String KV_DENTEMPLATE = "DENTEMPLATE/";
	/** 取込の履歴の保存キー */
	private static final String KV_CNVRIREKI = "CNVRIREKI/";

	/** 伝票のロック（会社ID/伝票コード → 持ち主） */
	private static final Map<String, Object> Locks = new HashMap<>();

	/** requestRec で用意した読込（ハンドル → 残りの束） */
	private final Map<Long, LinkedList<CTargetRec[]>> Tables = new HashMap<>();
	private final Map<Long, Integer> Counts = new HashMap<>();
	private long TableSeed = 0;

	public void disconnect() throws CAcException {
		if (LoginInfo != null) {
			clearLocks();
		}
		super.disconnect();
	}

	public CChoboInfo readChoboInfo(int aIsEasy) throws CAcException {
		CChoboInfo info = new CChoboInfo();
		info.ChoboType = aIsEasy;
		String[] name = CChoboInfo.getChoboName(aIsEasy);
		if (name != null) {
			info.Title = name[0];
			info.InName = name[1];
			info.OutName = name[2];
		}
		info.KarikataKamoku = isKarikataChobo(aIsEasy);
		return info;
	}

	/** 帳簿の自計科目の発生が借方か（売上帳・買掛帳は貸方） */
	private static boolean isKarikataChobo(int kind) {
		return kind != CChoboInfo.URIAGE_CHO && kind != CChoboInfo.KAIKAKE_CHO;
	}

	//-------------------------------------------------------------------------
	// 範囲読込
	//-------------------------------------------------------------------------
	/**
	 * 伝票（kind 10）は条件に合う伝票を、帳簿は最初の束に前残、次の束に行を、新しい順に用意する。
	 */
	public CTbHandle requestRec(int kind, CSelInfo aSelInfo, boolean lock) throws CAcException {
		checkConnected("requestRec");
		try {
			LinkedList<CTargetRec[]> batches = new LinkedList<>();
			int count;
			synchronized (DbLock) {
				if (kind == KIND_DENPYO) {
					List<CDenpyoRec> recs = new ArrayList<>();
					CSelDelFlg delFlg = (CSelDelFlg) aSelInfo.getSelElement(34);
					boolean rireki = delFlg != null && (delFlg.IsForRireki() || delFlg.IsForRirekiCSV());
					for (CTargetRec rec : readDenpyos(KIND_DENPYO, true)) {
						// 履歴の条件なら前の版も
						if (rireki) {
							for (CTargetRec old : readRireki(rec.DenpyoCD)) {
								if (matchDenpyo(old, aSelInfo)) {
									recs.add((CDenpyoRec) old);
								}
							}
						}
						if (matchDenpyo(rec, aSelInfo)) {
							// ロックしない（できない）伝票は参照のみ
							rec.Status = (short) (lock && lock(rec.DenpyoCD, false) ? 2 : 1);
							if (LoginInfo.getCanUseShonin()) {
								setShonin(rec);
							}
							recs.add((CDenpyoRec) rec);
						}
					}
					java.util.Collections.reverse(recs);
					recs.add(null);
					batches.add(recs.toArray(new CDenpyoRec[recs.size()]));
					count = recs.size() - 1;
				} else {
					List<CChoboLine> lines = new ArrayList<>();
					CZandakaRec zan = readChobo(kind, aSelInfo, lines);
					batches.add(new CZandakaRec[] { zan });
					java.util.Collections.reverse(lines);
					lines.add(null);
					batches.add(lines.toArray(new CChoboLine[lines.size()]));
					count = lines.size() - 1;
				}
			}
			long idx = ++TableSeed;
			Tables.put(idx, batches);
			Counts.put(idx, count);
			return new CTbHandle((int) idx);
		} catch (Exception e) {
			throw catchException(e, "requestRec");
		}
	}

	/**
	 * 承認の状態（一段の承認）：申請中の伝票は承認・否認・差戻しでき、承認済み・差戻しの伝票は取り消せる。
	 */
	private static void setShonin(CTargetRec rec) {
		int st = (rec.DenpyoStatus == 1 || rec.DenpyoStatus == 9) ? rec.DenpyoStatus : 0;
		rec.DenpyoStatusPrv = rec.DenpyoStatus;
		rec.ShoninUserStatus = rec.ShoninUserStatusPrv = st;
		rec.ApprovalFlg = rec.DenialFlg = (st == 0) ? 1 : 0;
		rec.CancelFlg = (st == 0) ? 0 : 1;
	}

	public int requestCount(CTbHandle aWania) throws CAcException {
		Integer n = Counts.get(aWania.dbTblIdx);
		return n == null ? 0 : n;
	}

	public CTargetRec[] readRecs(CTbHandle aTable) throws CAcException {
		LinkedList<CTargetRec[]> batches = Tables.get(aTable.dbTblIdx);
		return (batches == null || batches.isEmpty()) ? null : batches.removeFirst();
	}

	public void closeRec(CTbHandle aTable) throws CAcException {
		Tables.remove(aTable.dbTblIdx);
		Counts.remove(aTable.dbTblIdx);
	}

	/**
	 * 帳簿：自計科目（条件の科目・補助）の側ごとに行を作り、期間の初めの残高（前残）と、
	 * 各行の前の残高を付ける。残高は科目の貸借の向き（借方科目は借方がプラス）。
	 */
	private CZandakaRec readChobo(int kind, CSelInfo sel, List<CChoboLine> lines) throws Exception {
		CSelHojokamokuRec jiKamoku = sel.getKamokuID();
		if (jiKamoku == null) {
			jiKamoku = sel.getChoboKamokuID();
		}
		CSelKamoku selKamoku = (CSelKamoku) (sel.getSelElement(3) != null ? sel.getSelElement(3) : sel.getSelElement(1027));
		CZandakaRec zrec = new CZandakaRec();
		zrec.Status = 2;
		if (jiKamoku == null) {
			return zrec;
		}
		CAcNendoInfo info = readNendoInfo();
		Map<String, CKamokuMst> kamoku = readKamokuMap();
		CKamokuMst jiMst = kamoku.get(jiKamoku.KamokuID);
		boolean karikata = jiMst == null || "0".equals(jiMst.Taishaku);
		List<CTargetRec> dens = readDenpyos(KIND_DENPYO, false);
		CDateRange range = sel.getSelDateRange();
		CDateRec start = range == null ? null : range.getStart();
		// 前残
		long zenzan = 0;
		Map<String, Long> zan = openingAt(info, start, dens, kamoku, s -> matchSegmentSide(sel, s));
		for (Map.Entry<String, Long> e : zan.entrySet()) {
			String[] k = e.getKey().split("\\|", -1);
			if (matchJi(selKamoku, k[0], k[1]) && matchBumon(sel, k[2])) {
				zenzan += e.getValue();
			}
		}
		if (!karikata) {
			zenzan = -zenzan;
		}
		zrec.setZandaka(zenzan);
		// 行
		long balance = zenzan;
		for (CTargetRec rec : readDenpyos(KIND_DENPYO, true)) {
			CDenpyoRec den = (CDenpyoRec) rec;
			if (!matchChoboHeader(den, sel)) {
				continue;
			}
			CAcNendo nendo = getNendo(info, den.DenDate);
			boolean zeikomi = nendo != null && nendo.AcZeikomi;
			for (Object o : den.Meisai) {
				CDenpyoLine line = (CDenpyoLine) o;
				for (int side = 0; side < 2; side++) {
					CShiwake ji = side == 0 ? line.Karikata : line.Kashikata;
					CShiwake aite = side == 0 ? line.Kashikata : line.Karikata;
					if (!hasShiwake(ji) || !matchJi(selKamoku, ji.KamokuID, ji.HojokamokuID)
							|| !matchChoboSide(sel, ji, aite)) {
						continue;
					}
					boolean jiKari = side == 0;
					CChoboLine cl = new CChoboLine();
					((CTargetRec) cl).setAll(den);
					cl.Type = 1;
					cl.Ji = (CShiwake) ji.clone();
					cl.Aite = aite == null ? new CShiwake() : (CShiwake) aite.clone();
					cl.GyoNo = line.GyoNo;
					cl.Fusen = line.Fusen;
					cl.isKessan = den.isKessan;
					cl.isReversed = (kind == CChoboInfo.SOKANJO_CHO) ? !jiKari : (jiKari != isKarikataChobo(kind));
					cl.setChoboSubCD(den.getChoboSubCD());
					cl.setSource(den.getSource());
					cl.Zenzan = balance;
					cl.Status = 2;
					long amt = amount(ji, zeikomi);
					balance += (jiKari == karikata) ? amt : -amt;
					lines.add(cl);
				}
			}
		}
		return zrec;
	}

	/** 自計科目の条件（科目と、指定があれば補助） */
	private static boolean matchJi(CSelKamoku sel, String kamokuID, String hojoID) {
		for (Object o : sel.IDs) {
			CSelHojokamokuRec k = (CSelHojokamokuRec) o;
			if (k.KamokuID != null && k.KamokuID.equals(kamokuID)
					&& (k.HojokamokuID == null || k.HojokamokuID.trim().length() == 0
							|| hojoKey(k.HojokamokuID).equals(hojoKey(hojoID)))) {
				return true;
			}
		}
		return false;
	}

	/** 帳簿の部門の条件（部門 5・集計部門 16・帳簿部門 1029） */
	private static boolean matchBumon(CSelInfo sel, String bumonID) {
		for (CSelElement el : sel.SelElements) {
			if ((el.SelType == 5 || el.SelType == 16 || el.SelType == 1029) && !contains(el, bumonID)) {
				return false;
			}
		}
		return true;
	}

	/** 前残の仕訳の側：セグメントの条件（46・帳簿の自計側 1076） */
	private static boolean matchSegmentSide(CSelInfo sel, CShiwake s) {
		for (CSelElement el : sel.SelElements) {
			if ((el.SelType == 46 || el.SelType == 1076) && !matchSegment(el, s)) {
				return false;
			}
		}
		return true;
	}

	/** 帳簿の見出しの条件（日付、伝票番号、状態、削除） */
	private boolean matchChoboHeader(CDenpyoRec den, CSelInfo sel) {
		int delKbn = CSelDelFlg.TSUJO_ONLY;
		for (CSelElement el : sel.SelElements) {
			if (el.SelType == 34) {
				delKbn = ((CSelDelFlg) el).getDelflgKbn();
			} else if (!matchHeader(den, el)) {
				return false;
			}
		}
		return matchDelFlg(den, delKbn);
	}

	/** 帳簿の行の条件（自計側・相手側） */
	private static boolean matchChoboSide(CSelInfo sel, CShiwake ji, CShiwake aite) {
		CShiwake a = aite == null ? new CShiwake() : aite;
		for (CSelElement el : sel.SelElements) {
			switch (el.SelType) {
				case 5:
				case 16:
				case 1029:
					if (!contains(el, ji.BumonID)) return false;
					break;
				case 8:
				case 1032:
					if (!inRange((CSelRange) el, ji.Kingaku)) return false;
					break;
				case 12:
				case 1036:
					if (!containsText(el, ji.TekiyoText) && !containsText(el, a.TekiyoText)) return false;
					break;
				case 24:
				case 1048:
					if (!inRange((CSelRange) el, ji.BzTorihikiID)) return false;
					break;
				case 26:
				case 1050:
					if (!containsText(el, ji.BzTorihikiText)) return false;
					break;
				case 7:
				case 1066:
					if (!contains(el, ji.ZeiKbnID)) return false;
					break;
				case 1067:
					if (!contains(el, a.ZeiKbnID)) return false;
					break;
				case 46:
				case 1076:
					if (!matchSegment(el, ji)) return false;
					break;
				case 1077:
					if (!matchSegment(el, a)) return false;
					break;
				default:
					break;
			}
		}
		return true;
	}

	//-------------------------------------------------------------------------
	// 一件読込とロック
	//-------------------------------------------------------------------------
	public CTargetRec readRec(int knid, CDenpyoKey aDenKey, boolean wantlock) throws CAcException {
		checkConnected("readRec");
		try {
			synchronized (DbLock) {
				CTargetRec rec = readDenpyo(aDenKey.DenpyoCD);
				if (rec != null && wantlock) {
					lock(rec.DenpyoCD, true);
				}
				return rec;
			}
		} catch (Exception e) {
			throw catchException(e, "readRec");
		}
	}

	/**
	 * 伝票をロックする。ほかの接続がロックしていれば、strict なら例外、そうでなければ false。
	 */
	protected boolean lock(long denpyoCD, boolean strict) throws CAcException {
		synchronized (Locks) {
			String key = getCorpID() + "/" + denpyoCD;
			Object owner = Locks.get(key);
			if (owner != null && owner != this) {
				if (strict) {
					throw new CAcException(MSG_LOCKED, String.valueOf(denpyoCD), getClass().getName() + ".lock");
				}
				return false;
			}
			Locks.put(key, this);
			return true;
		}
	}

	/** ほかの利用者が使用中（ロックできない） */
	public static final int MSG_LOCKED = 0x100000 | 27;

	public void clearLock(CDenpyoKey aKey) throws CAcException {
		synchronized (Locks) {
			String key = getCorpID() + "/" + aKey.DenpyoCD;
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

	//-------------------------------------------------------------------------
	// 書込
	//-------------------------------------------------------------------------
	public CDenpyoKey writeRec(CTargetRec aRec) throws CAcException {
		return writeRec(aRec, null);
	}

	/** 伝票を書き、元伝票があれば伝票に結び付けて保存する */
	public CDenpyoKey writeRec(CTargetRec aRec, COrgDenMst aOrigin) throws CAcException {
		checkConnected("writeRec");
		return inTx("writeRec", () -> {
			checkLock(aRec);
			CDenpyoKey key = saveDenpyo((CTargetRec) copy(aRec), KIND_DENPYO, null);
			saveTemplateDates(aRec, key);
			if (aOrigin != null) {
				COrgDenMst org = (COrgDenMst) copy(aOrigin);
				org.DenpyoCD = key.DenpyoCD;
				org.DenDate = key.DenDate;
				org.DenNo = key.DenNo;
				if (org.ID == null || org.ID.startsWith("N") || readMstRec(MST_ORIGIN, "", org.ID) == null) {
					org.Status = 3;
					addMst(MST_ORIGIN, "", org, null);
				} else {
					updateMst(MST_ORIGIN, "", org, org.ID);
				}
			}
			return key;
		});
	}

	/** 定期仕訳のテンプレートから作った伝票なら、テンプレートごとに伝票の日付を残す */
	private void saveTemplateDates(CTargetRec rec, CDenpyoKey key) throws Exception {
		if (rec.Status != 3 || rec.getDentemplateCds() == null) {
			return;
		}
		for (String id : rec.getDentemplateCds()) {
			String name = KV_DENTEMPLATE + id + "/" + toKey(key.DenDate);
			if (executeUpdate("update " + DB_SCHEMA + ".KVSTORE set VAL = ? where CORPID = ? and KEYNAME = ?",
					String.valueOf(key.DenpyoCD), getCorpID(), name) == 0) {
				executeUpdate("insert into " + DB_SCHEMA + ".KVSTORE (CORPID, KEYNAME, VAL) values (?,?,?)", getCorpID(), name,
						String.valueOf(key.DenpyoCD));
			}
		}
	}

	/** 伝票の写し。元の画面の記録（MstLinkOnject）は伝票と一緒に保存しない（saveImageLink が使う） */
	private static CTargetRec copyWithoutLink(CTargetRec rec) throws CAcException {
		CXmlIO link = rec.MstLinkOnject;
		rec.MstLinkOnject = null;
		try {
			return (CTargetRec) copy(rec);
		} finally {
			rec.MstLinkOnject = link;
		}
	}

	/**
	 * 証憑・通帳の画像の解析から作った新しい伝票なら、伝票と画像の解析を結び（"OCR/伝票CD"、
	 * CActOCRCom が読む）、画像（ID は保存番号と画像番号）に取込日時を付ける。
	 */
	private void saveImageLink(CTargetRec rec, CDenpyoKey key) throws Exception {
		if (rec.Status != 3 || !(rec.MstLinkOnject instanceof COCRImageMst.CAnalyzeRec)) {
			return;
		}
		COCRImageMst.CAnalyzeRec analyze = (COCRImageMst.CAnalyzeRec) rec.MstLinkOnject;
		COCRDenpyoInfo info = new COCRDenpyoInfo();
		info.StoreNo = analyze.StoreNo;
		info.ImageNo = analyze.ImageNo;
		info.AnalyzeNo = analyze.AnalyzeNo;
		info.DenpyoCd = key.DenpyoCD;
		executeUpdate("insert into " + DB_SCHEMA + ".KVSTORE (CORPID, KEYNAME, VAL) values (?,?,?)", getCorpID(),
				"OCR/" + key.DenpyoCD, toXml(new COCRDenpyoInfo[] {info}));
		String id = analyze.StoreNo + analyze.ImageNo;
		COCRImageMst image = (COCRImageMst) readMstRec(1108, "", id);
		if (image != null) {
			image.ImpDate = new CDateTime();
			updateMst(1108, "", image, id);
		}
	}

	/** ほかの接続がロックしている伝票は書けない */
	private void checkLock(CTargetRec rec) throws CAcException {
		if (rec.Status == 4 || rec.Status == 5) {
			synchronized (Locks) {
				Object owner = Locks.get(getCorpID() + "/" + rec.DenpyoCD);
				if (owner != null && owner != this) {
					throw new CAcException(MSG_LOCKED, String.valueOf(rec.DenpyoCD), getClass().getName() + ".write");
				}
			}
		}
	}

	/** 伝票をまとめて書く。新規・更新の順に鍵を返す（削除の鍵は返さない） */
	public CDenpyoKey[] writeDenpyoRecs(CTargetRec[] aRec) throws CAcException {
		checkConnected("writeDenpyoRecs");
		return inTx("writeDenpyoRecs", () -> {
			List<CDenpyoKey> keys = new ArrayList<>();
			for (CTargetRec rec : aRec) {
				checkLock(rec);
				CDenpyoKey key = saveDenpyo(copyWithoutLink(rec), KIND_DENPYO, null);
				saveTemplateDates(rec, key);
				saveImageLink(rec, key);
				if (rec.Status == 3 || rec.Status == 4) {
					keys.add(key);
				}
			}
			return keys.toArray(new CDenpyoKey[keys.size()]);
		});
	}

	/**
	 * 月次の伝票を書く（送った順の鍵）。処理期間を持つ伝票は、その期間の月次の伝票（入力・連携）を
	 * 置き換える。
	 */
	public CDenpyoKey[] writeGetujiRecs(CTargetRec[] aRec, int aLevel) throws CAcException {
		checkConnected("writeGetujiRecs");
		return inTx("writeGetujiRecs", () -> {
			for (CTargetRec rec : aRec) {
				CDateRange kikan = rec instanceof AcData.CGetsujiDenpyoRec ? ((AcData.CGetsujiDenpyoRec) rec).ShoriKikan : null;
				for (CTargetRec old : kikan == null ? new ArrayList<CTargetRec>() : readDenpyos(KIND_DENPYO, false)) {
					int sub = ((CDenpyoRec) old).getChoboSubCD();
					if ((sub == 10 || sub == 11) && kikan.inRange(old.DenDate)) {
						old.Status = 5;
						saveDenpyo(old, KIND_DENPYO, null);
					}
				}
			}
			CDenpyoKey[] keys = new CDenpyoKey[aRec.length];
			for (int i = 0; i < aRec.length; i++) {
				keys[i] = saveDenpyo((CTargetRec) copy(aRec[i]), KIND_DENPYO, null);
			}
			return keys;
		});
	}

	/**
	 * 帳簿の行を書く。行は主伝票の明細一行に当たる：新規は一行の伝票を作り、更新・削除は
	 * 伝票のその行を書き換え・除く（行の無くなった伝票は削除）。送った順の鍵を返す。
	 * @param aIsFillID 帳簿の科目が借方科目か
	 */
	public CDenpyoKey[] writeRecs(int kind, CTargetRec[] aRecs, boolean aIsFillID) throws CAcException {
		checkConnected("writeRecs");
		return inTx("writeRecs", () -> {
			CDenpyoKey[] keys = new CDenpyoKey[aRecs.length];
			for (int i = 0; i < aRecs.length; i++) {
				CChoboLine cl = (CChoboLine) copy(aRecs[i]);
				checkLock(cl);
				boolean jiKari = (kind == CChoboInfo.SOKANJO_CHO) ? !cl.isReversed : (aIsFillID != cl.isReversed);
				CDenpyoLine line = new CDenpyoLine();
				line.Karikata = jiKari ? cl.Ji : cl.Aite;
				line.Kashikata = jiKari ? cl.Aite : cl.Ji;
				line.Fusen = cl.Fusen;
				CDenpyoRec den;
				if (cl.Status == 3) {
					den = new CDenpyoRec();
					den.setAll((CTargetRec) cl);
					den.Type = 0;
					den.Meisai = new Vector();
					den.Meisai.add(line);
					den.isKessan = cl.isKessan;
					den.Status = 3;
				} else {
					den = (CDenpyoRec) readDenpyo(cl.DenpyoCD);
					if (den == null) {
						throw new CAcException(4194339, "DenpyoCD " + cl.DenpyoCD, getClass().getName() + ".writeRecs");
					}
					int at = lineIndex(den, cl.GyoNo);
					den.DenDate = cl.DenDate;
					if (cl.Status == 5) {
						if (at >= 0) {
							den.Meisai.remove(at);
						}
						den.Status = (short) (den.Meisai.isEmpty() ? 5 : 4);
					} else {
						if (at >= 0) {
							den.Meisai.set(at, line);
						} else {
							den.Meisai.add(line);
						}
						den.Status = 4;
					}
				}
				keys[i] = saveDenpyo(den, KIND_DENPYO, null);
			}
			return keys;
		});
	}

	private static int lineIndex(CDenpyoRec den, short gyoNo) {
		for (int i = 0; i < den.Meisai.size(); i++) {
			if (((CDenpyoLine) den.Meisai.get(i)).GyoNo == gyoNo) {
				return i;
			}
		}
		return -1;
	}

	//-------------------------------------------------------------------------
	// 取込
	//-------------------------------------------------------------------------
	public String writeCnvDenpyoRecs(CTargetRec[] aRec, int aPropLevel) throws CAcException {
		checkConnected("writeCnvDenpyoRecs");
		return inTx("writeCnvDenpyoRecs", () -> writeCnv(aRec, aPropLevel));
	}

	public String writeCnvDenpyoRecs(CTargetRec[] aRec, int aLevel, CMoneyLookTorikomiMst aMoneyTorikomi)
			throws CAcException {
		return writeCnvTorikomi(aRec, aLevel, 1104, aMoneyTorikomi, aMoneyTorikomi.KouzaID);
	}

	public String writeCnvDenpyoRecs(CTargetRec[] aRec, int aLevel, CMoneytreeTorikomiMst aMoneyTorikomi)
			throws CAcException {
		return writeCnvTorikomi(aRec, aLevel, 1136, aMoneyTorikomi, aMoneyTorikomi.AccountID);
	}

	/** 明細の取込：伝票と一緒に、口座の取込マスタ（ID は口座ID）に今回の取込の結果を残す */
	private String writeCnvTorikomi(CTargetRec[] aRec, int aLevel, int mstType, CMstRec torikomi, String kouzaID)
			throws CAcException {
		checkConnected("writeCnvDenpyoRecs");
		return inTx("writeCnvDenpyoRecs", () -> {
			CMstRec mst = (CMstRec) copy(torikomi);
			mst.ID = kouzaID;
			updateMst(mstType, "", mst, kouzaID);
			return writeCnv(aRec, aLevel);
		});
	}

	/**
	 * 取込：先頭の伝票の削除対象（期間、または取込日時）の取込伝票を削除し、明細のある伝票を
	 * 新規に書いて、取込の履歴を残す。
	 * @return 取込日時（yyyyMMddHHmmss）
	 */
	private String writeCnv(CTargetRec[] recs, int choboSubCD) throws Exception {
		String[] now = now();
		String cnvTime = now[0] + now[1];
		if (recs.length > 0 && recs[0] instanceof CCnvDenpyoRec && ((CCnvDenpyoRec) recs[0]).deleteDenpyos()) {
			deleteCnv((CCnvDenpyoRec) recs[0], choboSubCD);
		}
		int count = 0;
		for (CTargetRec rec : recs) {
			CDenpyoRec den = (CDenpyoRec) copy(rec);
			if (den.Meisai == null || den.Meisai.isEmpty() || den.isBlank()) {
				continue;
			}
			den.setChoboSubCD(choboSubCD);
			den.Status = 3;
			saveDenpyo(den, KIND_DENPYO, cnvTime);
			count++;
		}
		if (count > 0) {
			CCnvRirekiRec rireki = new CCnvRirekiRec();
			rireki.CnvDate = now[0];
			rireki.CnvTime = now[1];
			rireki.ShiwakeSu = count;
			rireki.TantoID = LoginInfo.OperatorID;
			rireki.choboSubCD = choboSubCD;
			executeUpdate("insert into " + DB_SCHEMA + ".KVSTORE (CORPID, KEYNAME, VAL) values (?,?,?)",
					getCorpID(), KV_CNVRIREKI + choboSubCD + "/" + cnvTime, toXml(rireki));
		}
		return cnvTime;
	}

	/** 削除対象の取込伝票を削除する（取込日時の指定なら、その履歴も除く） */
	private void deleteCnv(CCnvDenpyoRec del, int choboSubCD) throws Exception {
		String cnvTime = del.getDelCnvDate() == null ? null : del.getDelCnvDate() + del.getDelCnvTime();
		CDateRange kikan = del.getDelKikan();
		List<Long> cds = new ArrayList<>();
		try (CResultSet rs = executeQuery("select DENPYOCD, CNVTIME, DENDATE from " + T_DENPYO
				+ " where CORPID = ? and KIND = ? and CNVTIME is not null", getCorpID(), KIND_DENPYO)) {
			while (rs.next()) {
				boolean hit = cnvTime != null ? cnvTime.equals(rs.getString("CNVTIME"))
						: kikan != null && kikan.inRange(new CDateRec(rs.getString("DENDATE")));
				if (hit) {
					cds.add(rs.getLong("DENPYOCD"));
				}
			}
		}
		for (long cd : cds) {
			CDenpyoRec den = (CDenpyoRec) readDenpyo(cd);
			if (den.DelFlg == 0 && (cnvTime != null || den.getChoboSubCD() == choboSubCD)) {
				den.Status = 5;
				saveDenpyo(den, KIND_DENPYO, null);
			}
		}
		if (cnvTime != null) {
			executeUpdate("delete from " + DB_SCHEMA + ".KVSTORE where CORPID = ? and KEYNAME like ?",
					getCorpID(), KV_CNVRIREKI + "%/" + cnvTime);
		}
	}

	/**
	 * 取込の履歴（取込日が期間に入るもの、新しい順）。取消の種別「仕訳データ取込・連携」(21) は
	 * 配賦処理(4)と出納帳取込(81)のほかの取込をまとめて出す。
	 */
	public Vector readCnvRireki(CDateRange pData, int aIsMoneyLook) throws CAcException {
		checkConnected("readCnvRireki");
		try {
			Vector vec = new Vector();
			synchronized (DbLock) {
				try (CResultSet rs = executeQuery("select VAL from " + DB_SCHEMA
						+ ".KVSTORE where CORPID = ? and KEYNAME like ? order by right(KEYNAME, 14) desc", getCorpID(),
						KV_CNVRIREKI + "%")) {
					while (rs.next()) {
						CCnvRirekiRec rireki = (CCnvRirekiRec) fromXml(rs.getString("VAL"));
						boolean kind = rireki.choboSubCD == aIsMoneyLook
								|| aIsMoneyLook == 21 && rireki.choboSubCD != 4 && rireki.choboSubCD != 81;
						if (kind && (pData == null || pData.inRange(new CDateRec(rireki.CnvDate)))) {
							vec.add(rireki);
						}
					}
				}
			}
			return vec;
		} catch (Exception e) {
			throw catchException(e, "readCnvRireki");
		}
	}

	/** 出納帳の取込：送った伝票を新規に書く */
	public CDenpyoKey[] writeCnvSuitochoRecs(int aKbn, CTargetRec[] aData, boolean aCanPart) throws CAcException {
		checkConnected("writeCnvSuitochoRecs");
		return inTx("writeCnvSuitochoRecs", () -> {
			List<CDenpyoKey> keys = new ArrayList<>();
			for (CTargetRec rec : aData) {
				CTargetRec den = (CTargetRec) copy(rec);
				den.Status = 3;
				keys.add(saveDenpyo(den, KIND_DENPYO, null));
			}
			return keys.toArray(new CDenpyoKey[keys.size()]);
		});
	}

	//-------------------------------------------------------------------------
	// 元伝票
	//-------------------------------------------------------------------------
	/** 日付の元伝票（日付の無いものも含む） */
	public COrgDenMst[] getOrigins(CDateRec aDate) throws CAcException {
		checkConnected("getOrigins");
		try {
			List<COrgDenMst> orgs = new ArrayList<>();
			for (Object o : readMst(MST_ORIGIN, "")) {
				COrgDenMst org = (COrgDenMst) o;
				if (org.DenDate == null || aDate == null || org.DenDate.compareTo(aDate) == 0) {
					orgs.add(org);
				}
			}
			return orgs.toArray(new COrgDenMst[orgs.size()]);
		} catch (Exception e) {
			throw catchException(e, "getOrigins");
		}
	}

	public String addOrigin(COrgDenMst origin) throws CAcException {
		checkConnected("addOrigin");
		return inTx("addOrigin", () -> addMst(MST_ORIGIN, "", (COrgDenMst) copy(origin), null));
	}

	//-------------------------------------------------------------------------
	// 一件登録
	//-------------------------------------------------------------------------
	public String addTekiyo(CTekiyoMst aTekiyo) throws CAcException {
		checkConnected("addTekiyo");
		return inTx("addTekiyo", () -> addMst(82955, "", (CTekiyoMst) copy(aTekiyo), null));
	}

	public String addHojokamoku(String aGroupKey, CHojokamokuMst aHosoku) throws CAcException {
		checkConnected("addHojokamoku");
		return inTx("addHojokamoku", () -> addMst(205827, aGroupKey, (CHojokamokuMst) copy(aHosoku), null));
	}

	public String addBzTorihikisaki(CBzTorihikisakiMst aBzTori) throws CAcException {
		checkConnected("addBzTorihikisaki");
		return inTx("addBzTorihikisaki", () -> addMst(82988, "", (CBzTorihikisakiMst) copy(aBzTori), null));
	}

	//-------------------------------------------------------------------------
	// 付箋
	//-------------------------------------------------------------------------
	/** 付箋を伝票の行に書き、付箋IDを返す */
	public long writeFusen(CFusenRec aFusen) throws CAcException {
		checkConnected("writeFusen");
		return inTx("writeFusen", () -> {
			CFusenRec fusen = (CFusenRec) copy(aFusen);
			if (fusen.FusenID <= 0) {
				fusen.FusenID = nextNumber("FUSENID");
			}
			setFusen(fusen.DenpyoCD, fusen.DenpyoGyoNo, fusen);
			return fusen.FusenID;
		});
	}

	public void deleteFusen(CFusenRec aFusen) throws CAcException {
		checkConnected("deleteFusen");
		inTx("deleteFusen", () -> {
			setFusen(aFusen.DenpyoCD, aFusen.DenpyoGyoNo, null);
			return null;
		});
	}

	/** 伝票の行の付箋を置き換える（伝票を更新する） */
	protected void setFusen(long denpyoCD, short gyoNo, CFusenRec fusen) throws Exception {
		CTargetRec rec = readDenpyo(denpyoCD);
		if (!(rec instanceof CDenpyoRec)) {
			return;
		}
		CDenpyoRec den = (CDenpyoRec) rec;
		int at = lineIndex(den, gyoNo);
		if (at < 0 && !den.Meisai.isEmpty()) {
			at = 0;
		}
		if (at >= 0) {
			((CDenpyoLine) den.Meisai.get(at)).Fusen = fusen;
			updateDenpyoRec(KIND_DENPYO, den);
		}
	}
}
