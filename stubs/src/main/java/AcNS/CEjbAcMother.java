// Stand-in for the application server (AcNS accounting beans): not the product's server, a small
// replacement over an embedded H2 database, with the members that the client's code calls.
package AcNS;

import AcData.CAcNendoInfo;
import AcData.CDenpyoKey;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CKamokuzandakaArray.CKamokuzandakaRec;
import AcData.CSelHojokamokuRec;
import AcData.CShiwake;
import AcData.CShoninRec;
import AcData.SelElement.CSelDelFlg;
import AcData.SelElement.CSelDenpyoStatus;
import AcData.SelElement.CSelDenpyocd;
import AcData.SelElement.CSelKamoku;
import AcData.SelElement.CSelMotoGamen;
import AcData.SelElement.CSelSegment;
import AcData.CTargetRec;
import AcData.CZeiKbnRec;
import AcData.MstRec.CAcNendo;
import AcData.MstRec.CKamokuMst;

import CmData.CAcException;
import CmData.CAcRec;
import CmData.CCmSelInfo;
import CmData.CSelElement;
import CmData.CSelEnum;
import CmData.CSelNormalDate;
import CmData.CSelRange;
import CmData.CSelRange2;
import CmData.CCmMstRec;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CXmlIO;

import CmSvr.CEjbCmMother;
import CmSvr.CResultSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.function.Predicate;

/**
 * 会計サーバBeanの共通処理（マスタ表、会計年度、採番）
 */
public class CEjbAcMother extends CEjbCmMother {

	/** 会計年度のマスタ種別（スタンドイン独自） */
	public static final int MST_NENDO = 0;

	/** 科目残高（期首残高）の保存先のマスタ種別 */
	public static final int MST_ZANDAKA = 17417;

	protected static final String T_MST = DB_SCHEMA + ".MST";
	protected static final String T_REFREC = DB_SCHEMA + ".REFREC";

	/**
	 * 同じデータを別の番号で扱うマスタ種別を保存先の種別にする。
	 */
	protected static int storeType(int mstType) {
		switch (mstType) {
			case 82982:		// 勘定科目
			case 83019:
				return 214018;
			case 17494:		// 期首残高（科目、補助、部門、内部取引）
			case 9226:
			case 17440:
			case 9249:
			case 9301:
				return MST_ZANDAKA;
			default:
				return mstType;
		}
	}

	//-------------------------------------------------------------------------
	// マスタ表
	//-------------------------------------------------------------------------
	/** 一件のマスタ行 */
	protected static class CMstRow {
		public String BasicID;
		public String ID;
		public double Seq;
		public Object Rec;
	}

	/**
	 * 種別・基本IDのレコードを表示順に読む（基本IDが null なら全基本ID）。
	 */
	protected List<CMstRow> readMstRows(String table, int mstType, String basicID) throws Exception {
		List<CMstRow> rows = new ArrayList<>();
		String sql = "select BASICID, ID, SEQ, REC from " + table + " where CORPID = ? and MSTTYPE = ?"
				+ (basicID == null ? "" : " and BASICID = ?") + " order by BASICID, SEQ, ID";
		synchronized (DbLock) {
			try (CResultSet rs = basicID == null ? executeQuery(sql, getCorpID(), storeType(mstType))
					: executeQuery(sql, getCorpID(), storeType(mstType), basicID)) {
				while (rs.next()) {
					CMstRow row = new CMstRow();
					row.BasicID = rs.getString("BASICID");
					row.ID = rs.getString("ID");
					row.Seq = rs.getDouble("SEQ");
					row.Rec = fromXml(rs.getString("REC"));
					if (row.Rec instanceof CAcRec) {
						((CAcRec) row.Rec).Status = 2;
					}
					rows.add(row);
				}
			}
		}
		return rows;
	}

	protected List<Object> readMst(int mstType, String basicID) throws Exception {
		List<Object> recs = new ArrayList<>();
		for (CMstRow row : readMstRows(T_MST, mstType, basicID)) {
			recs.add(row.Rec);
		}
		return recs;
	}

	/** 一件読む（なければ null） */
	protected Object readMstRec(int mstType, String basicID, String id) throws Exception {
		synchronized (DbLock) {
			try (CResultSet rs = executeQuery("select REC from " + T_MST
					+ " where CORPID = ? and MSTTYPE = ? and BASICID = ? and ID = ?",
					getCorpID(), storeType(mstType), nvl(basicID), id)) {
				return rs.next() ? fromXml(rs.getString("REC")) : null;
			}
		}
	}

	/**
	 * マスタを追加する。ID が空か仮ID（N で始まる）ならサーバが振る。
	 * @return レコードのID
	 */
	protected String addMst(int mstType, String basicID, CAcRec rec, String id) throws Exception {
		int type = storeType(mstType);
		basicID = nvl(basicID);
		if (rec instanceof CCmMstRec) {
			CCmMstRec mst = (CCmMstRec) rec;
			if (mst.ID == null || mst.ID.trim().length() == 0 || mst.ID.startsWith("N")) {
				mst.ID = newMstID(type);
			}
			id = mst.ID;
		}
		double seq = nextSeq(type, basicID, rec);
		rec.Status = 2;
		executeUpdate("insert into " + T_MST + " (CORPID, MSTTYPE, BASICID, ID, SEQ, REC) values (?,?,?,?,?,?)",
				getCorpID(), type, basicID, id, seq, toXml(rec));
		return id;
	}

	/** マスタを更新する（なければ追加する） */
	protected void updateMst(int mstType, String basicID, CAcRec rec, String id) throws Exception {
		rec.Status = 2;
		int n = executeUpdate("update " + T_MST + " set REC = ? where CORPID = ? and MSTTYPE = ? and BASICID = ? and ID = ?",
				toXml(rec), getCorpID(), storeType(mstType), nvl(basicID), id);
		if (n == 0) {
			addMst(mstType, basicID, rec, id);
		}
	}

	protected void deleteMst(int mstType, String basicID, String id) throws Exception {
		executeUpdate("delete from " + T_MST + " where CORPID = ? and MSTTYPE = ? and BASICID = ? and ID = ?",
				getCorpID(), storeType(mstType), nvl(basicID), id);
	}

	/** 数字のIDの最大値の次（桁数は既存のIDに合わせる） */
	private String newMstID(int type) throws Exception {
		long max = 0;
		int width = (type == 205827) ? 10 : 4;
		try (CResultSet rs = executeQuery("select ID from " + T_MST + " where CORPID = ? and MSTTYPE = ?",
				getCorpID(), type)) {
			while (rs.next()) {
				String id = rs.getString("ID");
				if (id.matches("[0-9]+")) {
					max = Math.max(max, Long.parseLong(id));
					width = Math.max(width, id.length());
				}
			}
		}
		return String.format("%0" + width + "d", max + 1);
	}

	/** 表示順：末尾。勘定科目は前科目の次 */
	private double nextSeq(int type, String basicID, CAcRec rec) throws Exception {
		double last = 0;
		double mae = -1;
		double next = -1;
		String maeID = (rec instanceof CKamokuMst) ? ((CKamokuMst) rec).MaeKamokuID : null;
		try (CResultSet rs = executeQuery("select ID, SEQ from " + T_MST
				+ " where CORPID = ? and MSTTYPE = ? and BASICID = ? order by SEQ", getCorpID(), type, basicID)) {
			while (rs.next()) {
				double seq = rs.getDouble("SEQ");
				if (mae >= 0 && next < 0) {
					next = seq;
				}
				if (maeID != null && maeID.equals(rs.getString("ID"))) {
					mae = seq;
				}
				last = seq;
			}
		}
		if (mae >= 0) {
			return next < 0 ? mae + 1 : (mae + next) / 2;
		}
		return last + 1;
	}

	protected static String nvl(String s) {
		return s == null ? "" : s;
	}

	//-------------------------------------------------------------------------
	// 採番
	//-------------------------------------------------------------------------
	/** 名前ごとの連番の次の値 */
	protected long nextNumber(String name) throws Exception {
		synchronized (DbLock) {
			long no = 0;
			try (CResultSet rs = executeQuery("select LASTNO from " + DB_SCHEMA + ".NUMBERING where CORPID = ? and NAME = ?",
					getCorpID(), name)) {
				if (rs.next()) {
					no = rs.getLong("LASTNO");
				}
			}
			no++;
			if (executeUpdate("update " + DB_SCHEMA + ".NUMBERING set LASTNO = ? where CORPID = ? and NAME = ?",
					no, getCorpID(), name) == 0) {
				executeUpdate("insert into " + DB_SCHEMA + ".NUMBERING (CORPID, NAME, LASTNO) values (?,?,?)",
						getCorpID(), name, no);
			}
			return no;
		}
	}

	//-------------------------------------------------------------------------
	// 会計年度
	//-------------------------------------------------------------------------
	/**
	 * 会社の会計年度情報（当期は今日を含む年度、なければ最後の年度）
	 */
	protected CAcNendoInfo readNendoInfo() throws Exception {
		CAcNendoInfo info = new CAcNendoInfo();
		for (Object rec : readMst(MST_NENDO, null)) {
			info.NendoArray.add((CAcNendo) rec);
		}
		info.NendoArray.sort((a, b) -> a.KiNo - b.KiNo);
		if (info.NendoArray.isEmpty()) {
			throw new CAcException(4194339, "会計年度がない", getClass().getName() + ".readNendoInfo");
		}
		CDateRec today = new CDateRec();
		CAcNendo first = info.NendoArray.get(0);
		CAcNendo last = info.NendoArray.get(info.NendoArray.size() - 1);
		info.CurrentNendo = last;
		for (CAcNendo nendo : info.NendoArray) {
			if (nendo.inNendo(today)) {
				info.CurrentNendo = nendo;
			}
		}
		info.NyuryokuKano = new CDateRange(first.getKishu(), last.Period.getEnd());
		info.MeisaiKaishi = first.getKishu();
		info.ShukeiKaishi = first.getKishu();
		info.UnyoKaisiKiNo = first.KiNo;
		try (CResultSet rs = executeQuery("select SEIREKI, HOUJINNO from " + DB_SCHEMA + ".CORP where CORPID = ?",
				getCorpID())) {
			if (rs.next()) {
				info.Calendar = Boolean.parseBoolean(rs.getString("SEIREKI"));
				info.HoujinNo = rs.getString("HOUJINNO");
			}
		}
		return info;
	}

	/** 日付を含む会計年度（なければ null） */
	protected CAcNendo getNendo(CAcNendoInfo info, CDateRec date) {
		for (CAcNendo nendo : info.NendoArray) {
			if (nendo.inNendo(date)) {
				return nendo;
			}
		}
		return null;
	}

	//-------------------------------------------------------------------------
	// 伝票表
	//-------------------------------------------------------------------------
	/** 伝票の種類：伝票（帳簿・月次・取込も） */
	public static final int KIND_DENPYO = 10;
	/** 伝票の種類：かんたん入力 */
	public static final int KIND_EASY = 57;

	protected static final String T_DENPYO = DB_SCHEMA + ".DENPYO";

	/**
	 * 種類の伝票を日付・伝票番号の順に読む（削除したものを含めるかどうか）。
	 */
	protected List<CTargetRec> readDenpyos(int kind, boolean withDeleted) throws Exception {
		List<CTargetRec> recs = new ArrayList<>();
		synchronized (DbLock) {
			try (CResultSet rs = executeQuery("select REC from " + T_DENPYO
					+ " where CORPID = ? and KIND = ? order by DENDATE, DENNO, DENPYOCD", getCorpID(), kind)) {
				while (rs.next()) {
					CTargetRec rec = (CTargetRec) fromXml(rs.getString("REC"));
					rec.Status = 2;
					if (withDeleted || rec.DelFlg == 0) {
						recs.add(rec);
					}
				}
			}
		}
		return recs;
	}

	/** 伝票の前の版の保存キー（伝票コード/履歴番号） */
	protected static final String KV_RIREKI = "RIREKI/";

	/** 伝票の前の版（履歴番号の順） */
	protected List<CTargetRec> readRireki(long denpyoCD) throws Exception {
		List<CTargetRec> recs = new ArrayList<>();
		synchronized (DbLock) {
			try (CResultSet rs = executeQuery("select VAL from " + DB_SCHEMA + ".KVSTORE where CORPID = ? and KEYNAME like ? order by KEYNAME",
					getCorpID(), KV_RIREKI + denpyoCD + "/%")) {
				while (rs.next()) {
					CTargetRec rec = (CTargetRec) fromXml(rs.getString("VAL"));
					rec.Status = 1;
					recs.add(rec);
				}
			}
		}
		return recs;
	}

	/** 伝票コードの伝票（なければ null） */
	protected CTargetRec readDenpyo(long denpyoCD) throws Exception {
		return readDenpyo(KIND_DENPYO, denpyoCD);
	}

	/** 種類の伝票コードの伝票（なければ null）。かんたん入力とその仕訳の伝票は同じ伝票コードを持つ */
	protected CTargetRec readDenpyo(int kind, long denpyoCD) throws Exception {
		synchronized (DbLock) {
			try (CResultSet rs = executeQuery("select REC from " + T_DENPYO + " where CORPID = ? and KIND = ? and DENPYOCD = ?",
					getCorpID(), kind, denpyoCD)) {
				if (!rs.next()) {
					return null;
				}
				CTargetRec rec = (CTargetRec) fromXml(rs.getString("REC"));
				rec.Status = 2;
				return rec;
			}
		}
	}

	/** 種類の伝票の記録だけを書き直す（版・日付・番号はそのまま） */
	protected void updateDenpyoRec(int kind, CTargetRec rec) throws Exception {
		executeUpdate("update " + T_DENPYO + " set REC = ? where CORPID = ? and KIND = ? and DENPYOCD = ?", toXml(rec), getCorpID(),
				kind, rec.DenpyoCD);
	}

	/**
	 * 伝票を状態に従って書く：3 新規（伝票コードと伝票番号を振る）、4 更新、5 削除（削除フラグ 2 で残す）。
	 * @param cnvTime 取込の日時（取込以外は null）
	 */
	protected CDenpyoKey saveDenpyo(CTargetRec rec, int kind, String cnvTime) throws Exception {
		return saveDenpyo(rec, kind, cnvTime, true);
	}

	/** @param numbering 新規に伝票コードと伝票番号を振るかどうか（振らなければ伝票の持つものを使う） */
	protected CDenpyoKey saveDenpyo(CTargetRec rec, int kind, String cnvTime, boolean numbering) throws Exception {
		if (rec instanceof CDenpyoRec) {
			Vector meisai = ((CDenpyoRec) rec).Meisai;
			for (int i = 0; i < meisai.size(); i++) {
				CDenpyoLine line = (CDenpyoLine) meisai.get(i);
				line.GyoNo = (short) i;
			}
		}
		switch (rec.Status) {
			case 3: {
				if (numbering) {
					rec.DenpyoCD = nextNumber("DENPYOCD");
					rec.DenNo = nextDenNo(rec.DenDate);
				}
				rec.RirekiNo = 1;
				rec.DelFlg = 0;
				rec.InpUserID = LoginInfo.OperatorID;
				String[] now = now();
				rec.InpDate = now[0];
				rec.InpTime = now[1];
				if (rec.MkUserID == null) {
					rec.MkUserID = LoginInfo.OperatorID;
					rec.MkDate = now[0];
					rec.MkTime = now[1];
				}
				setFusenKey(rec);
				rec.Status = 2;
				executeUpdate("insert into " + T_DENPYO + " (CORPID, DENPYOCD, KIND, DENDATE, DENNO, DENPYOSTATUS, CNVTIME, REC)"
						+ " values (?,?,?,?,?,?,?,?)", getCorpID(), rec.DenpyoCD, kind, toKey(rec.DenDate), rec.DenNo,
						rec.DenpyoStatus, cnvTime, toXml(rec));
				break;
			}
			case 4:
			case 5: {
				CTargetRec old = readDenpyo(kind, rec.DenpyoCD);
				if (old == null) {
					throw new CAcException(4194339, "DenpyoCD " + rec.DenpyoCD, getClass().getName() + ".saveDenpyo");
				}
				if (rec.Status == 5) {
					rec.DelFlg = 2;
				}
				if (rec.DenNo <= 0) {
					rec.DenNo = old.DenNo;
				}
				rec.RirekiNo = old.RirekiNo + 1;
				// 前の版を履歴（削除フラグ 1）として残す
				old.DelFlg = 1;
				executeUpdate("insert into " + DB_SCHEMA + ".KVSTORE (CORPID, KEYNAME, VAL) values (?,?,?)", getCorpID(),
						String.format("%s%s%d/%08d", kind == KIND_EASY ? "EASY" : "", KV_RIREKI, rec.DenpyoCD, old.RirekiNo), toXml(old));
				String[] now = now();
				rec.InpUserID = LoginInfo.OperatorID;
				rec.InpDate = now[0];
				rec.InpTime = now[1];
				// 承認の状態が変わったら、変えた利用者と日時を承認の記録（一段の承認）に残す
				if (rec.DenpyoStatus != old.DenpyoStatus && rec instanceof CDenpyoRec) {
					CShoninRec shonin = new CShoninRec();
					shonin.DenpyoCD = rec.DenpyoCD;
					shonin.ApprovalStage = 1;
					shonin.ShoninGroup = "";
					shonin.ShoninUserID = rec.ShoninUserID = LoginInfo.OperatorID;
					shonin.ShoninUserStatus = rec.DenpyoStatus;
					shonin.ShoninDT = rec.ShoninDT = now[0];
					shonin.ShoninTM = rec.ShoninTM = now[1];
					((CDenpyoRec) rec).ShoninInfo = new ArrayList<>(List.of(shonin));
				}
				setFusenKey(rec);
				rec.Status = 2;
				executeUpdate("update " + T_DENPYO + " set DENDATE = ?, DENNO = ?, DENPYOSTATUS = ?, REC = ? where CORPID = ? and KIND = ? and DENPYOCD = ?",
						toKey(rec.DenDate), rec.DenNo, rec.DenpyoStatus, toXml(rec), getCorpID(), kind, rec.DenpyoCD);
				break;
			}
			default:
				break;
		}
		return new CDenpyoKey(rec.DenDate, rec.DenNo, rec.DenpyoCD, rec.RirekiNo);
	}

	/** 行の付箋に伝票コードと行番号を付ける */
	private static void setFusenKey(CTargetRec rec) {
		if (rec instanceof CDenpyoRec) {
			for (Object o : ((CDenpyoRec) rec).Meisai) {
				CDenpyoLine line = (CDenpyoLine) o;
				if (line.Fusen != null) {
					line.Fusen.DenpyoCD = rec.DenpyoCD;
					line.Fusen.DenpyoGyoNo = line.GyoNo;
				}
			}
		}
	}

	/**
	 * 伝票番号：日付の会計年度が月ごとの連番なら年度・月ごと、そうでなければ年度ごとに振る。
	 */
	protected long nextDenNo(CDateRec date) throws Exception {
		CAcNendo nendo = getNendo(readNendoInfo(), date);
		String name;
		if (nendo == null) {
			name = "DENNO/" + date.getYear();
		} else if (nendo.DenNoByMonth) {
			name = "DENNO/" + nendo.KiNo + "/" + date.getYear() + "/" + date.getMonth();
		} else {
			name = "DENNO/" + nendo.KiNo;
		}
		return nextNumber(name);
	}

	/** 現在の日付（yyyyMMdd）と時刻（HHmmss） */
	protected static String[] now() {
		java.time.LocalDateTime t = java.time.LocalDateTime.now();
		return new String[] { t.format(java.time.format.DateTimeFormatter.ofPattern("yyyyMMdd")),
				t.format(java.time.format.DateTimeFormatter.ofPattern("HHmmss")) };
	}

	//-------------------------------------------------------------------------
	// 残高（借方をプラス）
	//-------------------------------------------------------------------------
	/** 勘定科目（ID ごと、表示順） */
	protected Map<String, CKamokuMst> readKamokuMap() throws Exception {
		Map<String, CKamokuMst> map = new LinkedHashMap<>();
		for (Object o : readMst(214018, "")) {
			map.put(((CKamokuMst) o).ID, (CKamokuMst) o);
		}
		return map;
	}

	/** 補助なしのコードは空にする */
	protected static String hojoKey(String hojoID) {
		return (hojoID == null || hojoID.trim().length() == 0 || hojoID.matches("0+")) ? "" : hojoID;
	}

	/** 残高のキー 科目|補助|部門 */
	protected static String zanKey(String kamokuID, String hojoID, String bumonID) {
		return kamokuID + "|" + hojoKey(hojoID) + "|" + nvl(bumonID);
	}

	/** 仕訳の金額（税込か税抜か） */
	protected static long amount(CShiwake s, boolean zeikomi) {
		return s.getZandaka(zeikomi);
	}

	/** 仕訳があるか（科目のない側は無い） */
	protected static boolean hasShiwake(CShiwake s) {
		return s != null && s.KamokuID != null && s.KamokuID.trim().length() > 0;
	}

	/**
	 * 伝票の発生を残高に足す（借方プラス、貸方マイナス）。税抜経理の期（税の科目の表が null でない）は
	 * 科目に税抜の金額を、税をその仮受・仮払消費税の科目に足す。
	 */
	protected static void addMovement(Map<String, Long> zan, CTargetRec rec, Map<String, String> zeiKamoku,
			Predicate<CShiwake> match) {
		if (!(rec instanceof CDenpyoRec)) {
			return;
		}
		for (Object o : ((CDenpyoRec) rec).Meisai) {
			CDenpyoLine line = (CDenpyoLine) o;
			for (int side = 0; side < 2; side++) {
				CShiwake s = side == 0 ? line.Karikata : line.Kashikata;
				long sign = side == 0 ? 1 : -1;
				if (!hasShiwake(s) || !match.test(s)) {
					continue;
				}
				zan.merge(zanKey(s.KamokuID, s.HojokamokuID, s.BumonID), sign * amount(s, zeiKamoku == null), Long::sum);
				String zei = zeiKamokuID(zeiKamoku, s);
				if (zei != null) {
					zan.merge(zanKey(zei, null, s.BumonID), sign * s.Shohizei, Long::sum);
				}
			}
		}
	}

	/** 税抜経理の期の仕訳の税を受ける科目（税込経理の期、税の無い仕訳は null） */
	protected static String zeiKamokuID(Map<String, String> zeiKamoku, CShiwake s) {
		return zeiKamoku == null || s.Shohizei == 0 ? null : zeiKamoku.get(s.ZeiKbnID);
	}

	/**
	 * 税区分ごとの税の科目（会社の行）：課税の売上の税区分は仮受消費税、仕入の税区分は仮払消費税の科目。
	 */
	protected Map<String, String> readZeiKamokuMap() throws Exception {
		String[] ids = new String[2];
		try (CResultSet rs = executeQuery("select KARIBARAIKAMOKUID, KARIUKEKAMOKUID from " + DB_SCHEMA + ".CORP where CORPID = ?",
				getCorpID())) {
			if (rs.next()) {
				ids = new String[] { rs.getString("KARIBARAIKAMOKUID"), rs.getString("KARIUKEKAMOKUID") };
			}
		}
		Map<String, String> map = new HashMap<>();
		for (Map.Entry<String, CZeiKbnRec> e : readZeiKbnMap().entrySet()) {
			CZeiKbnRec z = e.getValue();
			if (z.needTax() && z.getUriageKbn() <= 1 && nvl(ids[z.getUriageKbn()]).length() > 0) {
				map.put(e.getKey(), ids[z.getUriageKbn()]);
			}
		}
		return map;
	}

	/** 税区分（ID ごと、表示順） */
	protected Map<String, CZeiKbnRec> readZeiKbnMap() throws Exception {
		Map<String, CZeiKbnRec> map = new LinkedHashMap<>();
		for (CMstRow row : readMstRows(T_REFREC, 82956, "")) {
			map.put(row.ID, (CZeiKbnRec) row.Rec);
		}
		return map;
	}

	/**
	 * 年度の期首残高：保存された期首残高があればそれ、なければ前年度の期首残高に前年度の発生を足し、
	 * 損益科目は繰越利益の科目へ振り替える。税抜経理の期の税は税の科目の表（zeiKamoku）の科目へ分ける
	 * （税込の表示は null：税を科目に含める）。数えるのは条件（side）に合う仕訳の側だけ。保存された期首残高は
	 * セグメントを持たない側と見る。
	 */
	protected Map<String, Long> yearOpening(CAcNendoInfo info, CAcNendo nendo, List<CTargetRec> dens,
			Map<String, CKamokuMst> kamoku, Map<String, String> zeiKamoku, Predicate<CShiwake> side) throws Exception {
		Map<String, Long> zan = new HashMap<>();
		List<Object> saved = readMst(MST_ZANDAKA, String.valueOf(nendo.KiNo));
		if (!saved.isEmpty()) {
			for (Object o : saved) {
				CKamokuzandakaRec z = (CKamokuzandakaRec) o;
				String key = zanKey(z.KamokuID, z.HojoID, z.BumonID);
				CShiwake s = new CShiwake();
				s.clear();
				s.BumonID = key.substring(key.lastIndexOf('|') + 1);
				if (side.test(s)) {
					zan.merge(key, z.Zandaka, Long::sum);
				}
			}
			return zan;
		}
		int idx = info.NendoArray.indexOf(nendo);
		if (idx <= 0) {
			return zan;
		}
		CAcNendo prev = info.NendoArray.get(idx - 1);
		zan = yearOpening(info, prev, dens, kamoku, zeiKamoku, side);
		Map<String, String> zei = prev.AcZeikomi ? null : zeiKamoku;
		for (CTargetRec rec : dens) {
			if (prev.inNendo(rec.DenDate)) {
				addMovement(zan, rec, zei, side);
			}
		}
		String rieki = getKurikoshiRiekiKamokuID();
		long soneki = 0;
		for (Iterator<Map.Entry<String, Long>> it = zan.entrySet().iterator(); it.hasNext();) {
			Map.Entry<String, Long> e = it.next();
			CKamokuMst k = kamoku.get(e.getKey().substring(0, e.getKey().indexOf('|')));
			if (k != null && k.isPLKamokuType()) {
				soneki += e.getValue();
				it.remove();
			}
		}
		if (rieki != null && soneki != 0) {
			zan.merge(zanKey(rieki, null, null), soneki, Long::sum);
		}
		return zan;
	}

	/** 日付の前日までの残高（日付の年度の期首残高と、期首から前日までの発生） */
	protected Map<String, Long> openingAt(CAcNendoInfo info, CDateRec date, List<CTargetRec> dens,
			Map<String, CKamokuMst> kamoku, Predicate<CShiwake> side) throws Exception {
		CAcNendo nendo = date == null ? null : getNendo(info, date);
		if (nendo == null) {
			nendo = info.NendoArray.get(0);
			if (date != null && date.compareTo(nendo.getKishu()) > 0) {
				nendo = info.NendoArray.get(info.NendoArray.size() - 1);
			}
		}
		Map<String, String> zeiKamoku = readZeiKamokuMap();
		Map<String, Long> zan = yearOpening(info, nendo, dens, kamoku, zeiKamoku, side);
		if (date != null) {
			Map<String, String> zei = nendo.AcZeikomi ? null : zeiKamoku;
			for (CTargetRec rec : dens) {
				if (rec.DenDate.compareTo(nendo.getKishu()) >= 0 && rec.DenDate.compareTo(date) < 0) {
					addMovement(zan, rec, zei, side);
				}
			}
		}
		return zan;
	}

	/** 繰越利益の科目（会社の行の先頭） */
	protected String getKurikoshiRiekiKamokuID() throws Exception {
		try (CResultSet rs = executeQuery("select KURIKOSHIRIEKIKAMOKUIDS from " + DB_SCHEMA + ".CORP where CORPID = ?",
				getCorpID())) {
			String ids = rs.next() ? rs.getString("KURIKOSHIRIEKIKAMOKUIDS") : null;
			if (ids != null && ids.length() > 0) {
				return ids.split(",")[0];
			}
		}
		return null;
	}

	//-------------------------------------------------------------------------
	// 抽出条件（CSelInfo の要素を Java で評価する）
	//-------------------------------------------------------------------------
	/**
	 * 伝票が条件に合うか。明細の条件は、どれかの明細のどちらかの側が合えばよい。
	 * 削除フラグの条件がなければ削除していない伝票だけ。解釈しない要素は条件にしない。
	 */
	protected boolean matchDenpyo(CTargetRec rec, CCmSelInfo sel) {
		int delKbn = CSelDelFlg.TSUJO_ONLY;
		for (CSelElement el : sel.SelElements) {
			switch (el.SelType) {
				case 34:
					delKbn = ((CSelDelFlg) el).getDelflgKbn();
					break;
				case 3:
					if (!anySide(rec, (s, kari) -> matchKamoku((CSelKamoku) el, s, kari))) return false;
					break;
				case 5:
				case 16:
					if (!anySide(rec, (s, kari) -> contains(el, s.BumonID))) return false;
					break;
				case 7:
					if (!anySide(rec, (s, kari) -> contains(el, s.ZeiKbnID))) return false;
					break;
				case 8:
					if (!anySide(rec, (s, kari) -> inRange((CSelRange) el, s.Kingaku))) return false;
					break;
				case 12:
					if (!anySide(rec, (s, kari) -> containsText(el, s.TekiyoText))) return false;
					break;
				case 24:
					if (!anySide(rec, (s, kari) -> inRange((CSelRange) el, s.BzTorihikiID))) return false;
					break;
				case 26:
					if (!anySide(rec, (s, kari) -> containsText(el, s.BzTorihikiText))) return false;
					break;
				case 46:
					if (!anySide(rec, (s, kari) -> matchSegment(el, s))) return false;
					break;
				default:
					if (!matchHeader(rec, el)) return false;
					break;
			}
		}
		return matchDelFlg(rec, delKbn);
	}

	/** 伝票の見出しの条件（日付、伝票番号、伝票コード、状態、元画面） */
	protected boolean matchHeader(CTargetRec rec, CSelElement el) {
		switch (el.SelType) {
			case 1: {
				CSelRange r = (CSelRange) el;
				if (r.StObj != null && rec.DenDate.compareTo(r.StObj) < 0) return false;
				if (r.EnObj != null && rec.DenDate.compareTo(r.EnObj) >= 0) return false;
				if (el instanceof CSelNormalDate) {
					boolean kessan = rec instanceof CDenpyoRec && ((CDenpyoRec) rec).isKessan;
					if (kessan && !((CSelNormalDate) el).IncludeKessan) return false;
					if (!kessan && !((CSelNormalDate) el).TujoShiwake) return false;
				}
				return true;
			}
			case 2:
			case 1026:
				return inRange((CSelRange) el, rec.DenNo);
			case 35: {
				CSelDenpyocd cd = (CSelDenpyocd) el;
				if (cd.IDs.size() > 0) {
					for (Object id : cd.IDs) {
						if (Long.parseLong(id.toString()) == rec.DenpyoCD) return true;
					}
					return false;
				}
				return cd.getDenpyoCD() == -1 || cd.getDenpyoCD() == rec.DenpyoCD;
			}
			case 50: {
				CSelDenpyoStatus st = (CSelDenpyoStatus) el;
				// 承認を使わない会社の伝票はすべて本伝票（承認済み）
				int s = LoginInfo != null && !LoginInfo.getCanUseShonin() ? 1 : rec.DenpyoStatus;
				if (!st.hasPENDING() && !st.hasAPPROVAL() && !st.hasDENIAL()) return true;
				return (st.hasPENDING() && (s == 0 || s == 2)) || (st.hasAPPROVAL() && s == 1)
						|| (st.hasDENIAL() && s == 9);
			}
			case 22:
				return !(rec instanceof CDenpyoRec) || contains(el, String.valueOf(((CDenpyoRec) rec).getChoboSubCD()));
			case 18: {
				// 元画面（起票した帳簿の区分）：範囲、いずれか、いずれでもない
				CSelMotoGamen mg = (CSelMotoGamen) el;
				if (!(rec instanceof CDenpyoRec) || mg.IDs.isEmpty()) return true;
				int cd = ((CDenpyoRec) rec).getChoboSubCD();
				if (mg.jokenType == CSelMotoGamen.JOKEN_BETWEEN) {
					return Integer.parseInt(mg.IDs.get(0).toString()) <= cd && cd <= Integer.parseInt(mg.IDs.get(mg.IDs.size() > 1 ? 1 : 0).toString());
				}
				return contains(el, String.valueOf(cd)) == (mg.jokenType == CSelMotoGamen.JOKEN_OR);
			}
			default:
				return true;
		}
	}

	/** 削除フラグの区分に合うか（0 通常、2 削除） */
	protected static boolean matchDelFlg(CTargetRec rec, int delKbn) {
		switch (delKbn) {
			case CSelDelFlg.TSUJO_ONLY:
				return rec.DelFlg == 0;
			case CSelDelFlg.DELETED_ONLY:
				return rec.DelFlg == 2;
			case CSelDelFlg.ALL:
			case CSelDelFlg.ALLCSV:
				return rec.DelFlg >= 0;
			default:
				return rec.DelFlg == 0 || rec.DelFlg == 2;
		}
	}

	/** 明細の側の条件 */
	protected interface ISideMatch {
		boolean match(CShiwake s, boolean kari);
	}

	protected static boolean anySide(CTargetRec rec, ISideMatch m) {
		if (!(rec instanceof CDenpyoRec)) {
			return false;
		}
		for (Object o : ((CDenpyoRec) rec).Meisai) {
			CDenpyoLine line = (CDenpyoLine) o;
			if (hasShiwake(line.Karikata) && m.match(line.Karikata, true)) return true;
			if (hasShiwake(line.Kashikata) && m.match(line.Kashikata, false)) return true;
		}
		return false;
	}

	/** 科目・補助の条件（Mode 1 は借方、2 は貸方だけ） */
	protected static boolean matchKamoku(CSelKamoku sel, CShiwake s, boolean kari) {
		if ((sel.Mode == CSelKamoku.SEL_KARIKATA && !kari) || (sel.Mode == CSelKamoku.SEL_KASHIKATA && kari)) {
			return false;
		}
		List<Object> ids = new ArrayList<>(sel.IDs);
		if (sel.TanitsuKamoku != null) {
			ids.add(sel.TanitsuKamoku);
		}
		if (ids.isEmpty()) {
			return true;
		}
		for (Object o : ids) {
			CSelHojokamokuRec k = (CSelHojokamokuRec) o;
			if (k.KamokuID != null && k.KamokuID.equals(s.KamokuID)
					&& (k.HojokamokuID == null || k.HojokamokuID.trim().length() == 0
							|| k.HojokamokuID.equals(s.HojokamokuID))) {
				return true;
			}
		}
		return false;
	}

	/** セグメントの条件（CSelSegment とその帳簿の子の isMatch）。セグメントを持たない側（null）は "" と見る */
	protected static boolean matchSegment(CSelElement el, CShiwake s) {
		for (int i = 0; i < s.getSegmentCds().length; i++) {
			if (s.getSegmentCds(i) == null) s.setSegmentCd(i, "");
		}
		return ((CSelSegment) el).isMatch(s);
	}

	/** 列挙の条件：ID が空なら条件なし。集計部門（16）の ID は部門コードの配列 */
	protected static boolean contains(CSelElement el, String value) {
		Vector ids = ((CSelEnum) el).IDs;
		if (ids.isEmpty()) {
			return true;
		}
		for (Object id : ids) {
			if (id instanceof String[] ? value != null && Arrays.asList((String[]) id).contains(value)
					: id != null && id.toString().equals(value)) {
				return true;
			}
		}
		return false;
	}

	protected static boolean containsText(CSelElement el, String text) {
		Vector ids = ((CSelEnum) el).IDs;
		if (ids.isEmpty()) {
			return true;
		}
		for (Object id : ids) {
			if (text != null && id != null && text.contains(id.toString())) {
				return true;
			}
		}
		return false;
	}

	/** 範囲の条件：開始以上、終了未満（CSelRange2 は終了以下） */
	protected static boolean inRange(CSelRange r, Object value) {
		if (value == null) {
			return r.StObj == null && r.EnObj == null;
		}
		boolean incl = r instanceof CSelRange2;
		if (r.StObj != null && compare(value, r.StObj) < 0) return false;
		if (r.EnObj != null && (incl ? compare(value, r.EnObj) > 0 : compare(value, r.EnObj) >= 0)) return false;
		return true;
	}

	private static int compare(Object value, Object bound) {
		if (value instanceof Number) {
			return Long.compare(((Number) value).longValue(), Long.parseLong(bound.toString().trim()));
		}
		return value.toString().compareTo(bound.toString());
	}

	/** 日付を yyyymmdd の文字列にする */
	protected static String toKey(CDateRec date) {
		return date == null ? null : String.format("%04d%02d%02d", date.getYear(), date.getMonth(), date.getDay());
	}

	/** クライアントのレコードを複製する（XML形式を通す） */
	protected static Object copy(CXmlIO rec) throws CAcException {
		return fromXml(toXml(rec));
	}
}
