// Stand-in for the application server (AcNS accounting beans): not the product's server, a small
// replacement over an embedded H2 database, with the members that the client's code calls.
package AcNS;

import AcData.CKamokuzandakaArray.CKamokuzandakaRec;
import AcData.CTorihikisakizandakaArray.CTorihikizandakaRec;
import AcData.MstRec.CDenpyoTemplateMst;
import AcData.MstRec.CMoneyLookMeisaiHenkanMst;
import AcData.MstRec.CMstTreeRec;
import AcData.MstRec.COCRImageMst;

import CmData.CAcException;
import CmData.CAcRec;
import CmData.CCmMstRec;
import CmData.CDateRec;
import CmData.CDateTime;
import CmData.IEjbMstTable;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * マスタテーブル（コード 52）：マスタ種別・基本IDごとのレコードの読み書き
 */
public class CEjbMstTable extends CEjbAcMother implements IEjbMstTable {

	/** openMst のハンドル */
	private static class CHandle {
		int MstType;
		String BasicID;
	}

	/** 伝票テンプレート */
	private static final int MST_DENPYOTEMPLATE = 66611;
	/** 証憑・通帳の画像 */
	private static final int MST_OCRIMAGE = 1108;
	/** 明細変換マスタ */
	private static final int MST_MEISAIHENKAN = 66639;

	private final Map<Integer, CHandle> Handles = new HashMap<>();
	private int HandleSeed = 0;

	public int openMst(int mstType) throws CAcException {
		checkConnected("openMst");
		CHandle h = new CHandle();
		h.MstType = mstType;
		Handles.put(++HandleSeed, h);
		return HandleSeed;
	}

	public void closeMst(int handle) throws CAcException {
		Handles.remove(handle);
	}

	public boolean setBasicID(int handle, String basicID) throws CAcException {
		getHandle(handle, "setBasicID").BasicID = basicID;
		return true;
	}

	public void resetBasicID(int handle) throws CAcException {
		getHandle(handle, "resetBasicID").BasicID = null;
	}

	public void readCancel(int handle) throws CAcException {
		// 読込は一度に返すので中止するものはない
	}

	private CHandle getHandle(int handle, String method) throws CAcException {
		checkConnected(method);
		CHandle h = Handles.get(handle);
		if (h == null) {
			throw new CAcException(4194339, "handle " + handle, getClass().getName() + "." + method);
		}
		return h;
	}

	//-------------------------------------------------------------------------
	// 読込
	//-------------------------------------------------------------------------
	public Object[] readRecsSvl(int handle, String id, int mstType, String basicID) throws CAcException {
		getHandle(handle, "readRecsSvl");
		try {
			synchronized (DbLock) {
				if (isToriZandakaKey(basicID)) {
					return terminate(readToriZandaka(mstType, basicID), CTorihikizandakaRec.class);
				}
				if (storeType(mstType) == MST_ZANDAKA) {
					return terminate(readKamokuZandaka(basicID), CKamokuzandakaRec.class);
				}
				if (mstType == MST_DENPYOTEMPLATE && basicID != null && !basicID.isEmpty()) {
					return terminate(readDenpyoTemplate(id, basicID), null);
				}
				if (mstType == MST_MEISAIHENKAN && basicID != null && basicID.indexOf(',') >= 0) {
					return terminate(readMeisaiHenkan(id, basicID.substring(0, basicID.indexOf(','))), null);
				}
				if (mstType == MST_OCRIMAGE && basicID != null && !basicID.isEmpty()) {
					return terminate(readOCRImages(basicID), COCRImageMst.class);
				}
				List<Object> recs = new ArrayList<>();
				for (CMstRow row : readMstRows(T_MST, mstType, basicID == null ? "" : basicID)) {
					if (id == null || id.equals(row.ID)) {
						recs.add(row.Rec);
					}
				}
				return terminate(recs, null);
			}
		} catch (Exception e) {
			throw catchException(e, "readRecsSvl");
		}
	}

	/**
	 * 伝票テンプレート：基本IDは読む条件「分類 定期区分,…」（分類 0 はすべて、定期区分が無ければすべて）。
	 * テンプレートは基本IDなしで保存する。
	 */
	private List<Object> readDenpyoTemplate(String id, String joken) throws Exception {
		String[] key = joken.trim().split(" +");
		int bunrui = Integer.parseInt(key[0]);
		List<String> teiki = key.length > 1 ? Arrays.asList(key[1].split(",")) : null;
		List<Object> recs = new ArrayList<>();
		for (CMstRow row : readMstRows(T_MST, MST_DENPYOTEMPLATE, "")) {
			CDenpyoTemplateMst mst = (CDenpyoTemplateMst) row.Rec;
			if ((id == null || id.equals(row.ID)) && (bunrui == 0 || bunrui == mst.BunruiCd)
					&& (teiki == null || teiki.contains(String.valueOf(mst.TeikiKb)))) {
				recs.add(mst);
			}
		}
		return recs;
	}

	/**
	 * 明細変換マスタ：基本IDは読む条件「連携のID,種類」（連携のIDが空ならすべて。種類は読む側が選ぶ）。
	 * 変換マスタは基本IDなしで保存する。
	 */
	private List<Object> readMeisaiHenkan(String id, String renkeiKoza) throws Exception {
		List<Object> recs = new ArrayList<>();
		for (CMstRow row : readMstRows(T_MST, MST_MEISAIHENKAN, "")) {
			if ((id == null || id.equals(row.ID))
					&& (renkeiKoza.isEmpty() || renkeiKoza.equals(((CMoneyLookMeisaiHenkanMst) row.Rec).RenkeiKoza))) {
				recs.add(row.Rec);
			}
		}
		return recs;
	}

	/**
	 * 画像：基本IDは読む条件「保存日の開始 yyyymmdd、終了 yyyymmdd、画像の種類」。画像は基本IDなしで保存する。
	 */
	private List<Object> readOCRImages(String joken) throws Exception {
		CDateRec stt = new CDateRec(joken.substring(0, 8));
		CDateRec end = new CDateRec(joken.substring(8, 16));
		byte type = Byte.parseByte(joken.substring(16));
		List<Object> recs = new ArrayList<>();
		for (Object o : readMst(MST_OCRIMAGE, "")) {
			COCRImageMst mst = (COCRImageMst) o;
			CDateRec date = new CDateRec(mst.StoreDate.toString("yyyyMMdd"));
			if (mst.imageType == type && stt.compareTo(date) <= 0 && date.compareTo(end) <= 0) {
				recs.add(mst);
			}
		}
		return recs;
	}

	/**
	 * 新しい画像：一度に送られた画像は同じ保存番号（8桁）を持ち、ID は保存番号と画像番号（2桁）。
	 * 保存日時と、日時を求められた項目（COCRImageMst.getNeedTime()）はサーバの時刻にする。
	 */
	private String addOCRImage(COCRImageMst mst, String[] storeNo) throws Exception {
		if (storeNo[0] == null) {
			storeNo[0] = String.format("%08d", nextNumber("OCRSTORE"));
		}
		mst.ID = storeNo[0] + mst.getImageNo();
		if (mst.StoreDate == null) {
			mst.StoreDate = new CDateTime();
		}
		return mst.ID;
	}

	/** 日時を求められた項目をサーバの時刻にする */
	private static void stampOCRImage(COCRImageMst mst) {
		mst.CommitDate = stamp(mst.CommitDate);
		mst.ImpDate = stamp(mst.ImpDate);
		for (int i = 0; mst.AnalyzeRecs != null && i < mst.AnalyzeRecs.length; i++) {
			COCRImageMst.CAnalyzeRec rec = mst.AnalyzeRecs[i];
			if (rec.YomitoriRec != null) {
				rec.YomitoriRec.ExecDate = stamp(rec.YomitoriRec.ExecDate);
			}
			if (rec.KakuteiRec != null) {
				rec.KakuteiRec.ExecDate = stamp(rec.KakuteiRec.ExecDate);
			}
		}
	}

	/** 送られてきた日時が求めの印（XML を経て別のインスタンス）ならサーバの時刻 */
	private static CDateTime stamp(CDateTime date) {
		boolean need = date != null && date.getTimeInMillis() == COCRImageMst.getNeedTime().getTimeInMillis();
		return need ? new CDateTime() : date;
	}

	/** レコードの型の配列にして、終わりの null を付ける */
	private static Object[] terminate(List<Object> recs, Class<?> type) {
		if (type == null) {
			type = CCmMstRec.class;
			for (int i = 0; i < recs.size(); i++) {
				Class<?> c = recs.get(i).getClass();
				if (i == 0) {
					type = c;
				}
				while (!type.isAssignableFrom(c)) {
					type = type.getSuperclass();
				}
			}
		}
		Object[] ret = (Object[]) Array.newInstance(type, recs.size() + 1);
		for (int i = 0; i < recs.size(); i++) {
			ret[i] = recs.get(i);
		}
		return ret;
	}

	/** 期首残高の基本ID（期番号）。期番号でなければ当期 */
	private String zandakaKiNo(String basicID) throws Exception {
		if (basicID != null && basicID.matches("[0-9]+")) {
			return basicID;
		}
		return String.valueOf(readNendoInfo().CurrentNendo.KiNo);
	}

	/**
	 * 科目残高：期番号なら期のすべて、科目キー（先頭4桁が科目ID）ならその科目のもの。
	 * 科目マスタの順に並べる。
	 */
	private List<Object> readKamokuZandaka(String basicID) throws Exception {
		String kamokuID = (basicID != null && !basicID.matches("[0-9]+")) ? basicID.substring(0, 4) : null;
		List<String> order = new ArrayList<>();
		for (CMstRow row : readMstRows(T_MST, 214018, "")) {
			order.add(row.ID);
		}
		List<Object> recs = new ArrayList<>();
		for (Object o : readMst(MST_ZANDAKA, zandakaKiNo(basicID))) {
			CKamokuzandakaRec rec = (CKamokuzandakaRec) o;
			if (kamokuID == null || kamokuID.equals(rec.KamokuID)) {
				recs.add(rec);
			}
		}
		recs.sort((a, b) -> {
			int ia = order.indexOf(((CKamokuzandakaRec) a).KamokuID);
			int ib = order.indexOf(((CKamokuzandakaRec) b).KamokuID);
			return (ia < 0 ? Integer.MAX_VALUE : ia) - (ib < 0 ? Integer.MAX_VALUE : ib);
		});
		return recs;
	}

	/** 取引先残高の基本ID「期番号/科目/補助/部門/」か */
	private static boolean isToriZandakaKey(String basicID) {
		return basicID != null && basicID.matches("[0-9]+/[^/]*/[^/]*/[^/]*/");
	}

	/**
	 * 取引先残高：先頭は科目（補助・部門）の実残高、続けて条件に合う取引先の残高。
	 */
	private List<Object> readToriZandaka(int mstType, String basicID) throws Exception {
		String[] key = CTorihikizandakaRec.parseBasicID(basicID);
		long jitsu = 0;
		for (Object o : readMst(MST_ZANDAKA, key[0])) {
			CKamokuzandakaRec rec = (CKamokuzandakaRec) o;
			if (rec.KamokuID.equals(key[1]) && (key[2].isEmpty() || key[2].equals(rec.HojoID))
					&& (key[3].isEmpty() || key[3].equals(rec.BumonID))) {
				jitsu += rec.Zandaka;
			}
		}
		List<Object> recs = new ArrayList<>();
		CTorihikizandakaRec first = new CTorihikizandakaRec();
		first.Zandaka = jitsu;
		first.Status = 2;
		recs.add(first);
		for (Object o : readMst(mstType, key[0])) {
			CTorihikizandakaRec rec = (CTorihikizandakaRec) o;
			if ((key[1].isEmpty() || key[1].equals(rec.KamokuID)) && (key[2].isEmpty() || key[2].equals(nvl(rec.HojoID)))
					&& (key[3].isEmpty() || key[3].equals(nvl(rec.BumonID)))) {
				recs.add(rec);
			}
		}
		return recs;
	}

	//-------------------------------------------------------------------------
	// 書込
	//-------------------------------------------------------------------------
	public String[] writeRecs(int handle, CAcRec[] recs) throws CAcException {
		CHandle h = getHandle(handle, "writeRecs");
		return inTx("writeRecs", () -> {
			String[] ids = new String[recs.length];
			// 仮ID → 振ったID（同じ送信の木のレコードの親IDを付け替える）
			Map<String, String> tempIDs = new HashMap<>();
			String[] storeNo = new String[1];
			for (int i = 0; i < recs.length; i++) {
				CAcRec rec = (CAcRec) copy(recs[i]);
				if (rec instanceof CMstTreeRec && tempIDs.containsKey(((CMstTreeRec) rec).ParentID)) {
					((CMstTreeRec) rec).ParentID = tempIDs.get(((CMstTreeRec) rec).ParentID);
				}
				String basicID = storeBasicID(h, rec);
				String id = recKey(rec);
				if (rec instanceof COCRImageMst) {
					stampOCRImage((COCRImageMst) rec);
					if (rec.Status == 3) {
						id = addOCRImage((COCRImageMst) rec, storeNo);
					}
				}
				switch (rec.Status) {
					case 3:
						String temp = id;
						id = addMst(h.MstType, basicID, rec, id);
						if (temp != null) {
							tempIDs.put(temp, id);
						}
						break;
					case 4:
						updateMst(h.MstType, basicID, rec, id);
						break;
					case 5:
						deleteMst(h.MstType, basicID, id);
						break;
					default:
						break;
				}
				ids[i] = id;
			}
			return ids;
		});
	}

	/**
	 * 送ったレコードで、同じIDのレコードを置き換える（無ければ追加、削除の状態なら削除）。
	 */
	public String[] replaceRecs(int handle, CAcRec[] recs) throws CAcException {
		CHandle h = getHandle(handle, "replaceRecs");
		return inTx("replaceRecs", () -> {
			String[] ids = new String[recs.length];
			for (int i = 0; i < recs.length; i++) {
				CAcRec rec = (CAcRec) copy(recs[i]);
				String basicID = storeBasicID(h, rec);
				String id = recKey(rec);
				if (rec.Status == 5) {
					deleteMst(h.MstType, basicID, id);
				} else if (id != null && readMstRec(h.MstType, basicID, id) != null) {
					updateMst(h.MstType, basicID, rec, id);
				} else {
					id = addMst(h.MstType, basicID, rec, id);
				}
				ids[i] = id;
			}
			return ids;
		});
	}

	public boolean[] checkUniqueID(int handle, String[] ids) throws CAcException {
		CHandle h = getHandle(handle, "checkUniqueID");
		try {
			boolean[] used = new boolean[ids.length];
			for (int i = 0; i < ids.length; i++) {
				used[i] = readMstRec(h.MstType, nvl(h.BasicID), ids[i]) != null;
			}
			return used;
		} catch (Exception e) {
			throw catchException(e, "checkUniqueID");
		}
	}

	/** 残高レコードは期番号ごと、その他は設定された基本ID */
	private String storeBasicID(CHandle h, CAcRec rec) throws Exception {
		if (rec instanceof CKamokuzandakaRec) {
			return zandakaKiNo(h.BasicID);
		}
		if (rec instanceof CTorihikizandakaRec) {
			return CTorihikizandakaRec.parseBasicID(h.BasicID)[0];
		}
		if (h.MstType == MST_DENPYOTEMPLATE || h.MstType == MST_OCRIMAGE || h.MstType == MST_MEISAIHENKAN) {
			return "";
		}
		return nvl(h.BasicID);
	}

	/** レコードのID（残高レコードは科目・補助・部門（・取引先）） */
	private static String recKey(CAcRec rec) {
		if (rec instanceof CKamokuzandakaRec) {
			CKamokuzandakaRec z = (CKamokuzandakaRec) rec;
			return z.KamokuID + "|" + nvl(z.HojoID) + "|" + nvl(z.BumonID);
		}
		if (rec instanceof CTorihikizandakaRec) {
			CTorihikizandakaRec z = (CTorihikizandakaRec) rec;
			return z.KamokuID + "|" + nvl(z.HojoID) + "|" + nvl(z.BumonID) + "|" + z.TorihikiID;
		}
		return rec instanceof CCmMstRec ? ((CCmMstRec) rec).ID : null;
	}
}
