// Stand-in for the application server (AcNS accounting beans): not the product's server, a small
// replacement over an embedded H2 database, with the members that the client's code calls.
package AcNS;

import AcData.CAcDataConstant;
import AcData.CDenpyoKey;
import AcData.CDenpyoRec;

import CmData.CAcException;

import CmSvr.CResultSet;

import GalbeVex.CConvConst;
import GalbeVex.CConvDataInfo;
import GalbeVex.CConvDef;
import GalbeVex.CConvDenData;
import GalbeVex.CConvInfo;
import GalbeVex.CConvMastData;
import GalbeVex.IEjbRenkei;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 外部データ連携（コード 56）：変換の定義、連携元のマスタ、伝票の取込と取込の記録。
 * 変換の定義は販売連携変換マスタ（HANBAICONV、定義の画面が書く）の一件、記録は Java の直列化で保存する。
 */
public class CEjbRenkei extends CEjbAcMother implements IEjbRenkei {

	private static final String KV_LOG = "RENKEI/LOG/";
	private static final String KV_DATA = "RENKEI/DATA/";

	/** 変換の定義（販売連携変換マスタ）と、データ種別ごとの最後の取込状況。定義がなければ null */
	public CConvInfo getConvInfo() throws CAcException {
		checkConnected("getConvInfo");
		try {
			synchronized (DbLock) {
				CConvInfo info = new CConvInfo();
				info.ConvDef = readConvDef();
				if (info.ConvDef == null) {
					return null;
				}
				Map<Integer, CConvDataInfo> last = new LinkedHashMap<>();
				for (CConvDataInfo di : readLog()) {
					last.putIfAbsent(di.SysType, di);
				}
				info.DataInfos = last.values().toArray(new CConvDataInfo[last.size()]);
				return info;
			}
		} catch (Exception e) {
			throw catchException(e, "getConvInfo");
		}
	}

	/** 連携元のマスタを変換の定義に反映する（種別とコードごと、削除は除く） */
	public void writeMastData(CConvMastData[] recs) throws CAcException {
		checkConnected("writeMastData");
		inTx("writeMastData", () -> {
			CConvDef def = readConvDef();
			if (def == null) {
				def = new CConvDef();
			}
			Map<String, CConvMastData> mast = new LinkedHashMap<>();
			if (def.MastData != null) {
				for (CConvMastData m : def.MastData) {
					mast.put(m.MastID + "/" + m.Code, m);
				}
			}
			for (CConvMastData m : recs) {
				if (m.Status == CConvConst.STA_DELETE) {
					mast.remove(m.MastID + "/" + m.Code);
				} else {
					mast.put(m.MastID + "/" + m.Code, m);
				}
			}
			def.MastData = mast.values().toArray(new CConvMastData[mast.size()]);
			if (def.ID == null) {
				addMst(CAcDataConstant.HANBAICONV, "", def, null);
			} else {
				updateMst(CAcDataConstant.HANBAICONV, "", def, def.ID);
			}
			return null;
		});
	}

	/**
	 * 連携の伝票を書く（追加は新規、変更は同じデータIDの伝票の更新、削除は削除）。
	 * 取込状況を記録して返す。
	 */
	public CConvDataInfo writeDenData(CConvDenData[] recs, CConvDataInfo state) throws CAcException {
		checkConnected("writeDenData");
		return inTx("writeDenData", () -> {
			if (recs != null) {
				for (CConvDenData d : recs) {
					String key = KV_DATA + d.DataID + "/" + d.DenNo;
					Long cd = (Long) get(key);
					if (d.Status == CConvConst.STA_DELETE) {
						if (cd != null) {
							CDenpyoRec den = (CDenpyoRec) readDenpyo(cd);
							if (den != null && den.DelFlg == 0) {
								den.Status = 5;
								saveDenpyo(den, KIND_DENPYO, null);
							}
						}
						continue;
					}
					CDenpyoRec den = (CDenpyoRec) copy(d.Denpyo);
					if (cd != null && readDenpyo(cd) != null) {
						den.DenpyoCD = cd;
						den.Status = 4;
					} else {
						den.Status = 3;
					}
					CDenpyoKey k = saveDenpyo(den, KIND_DENPYO, null);
					put(key, Long.valueOf(k.DenpyoCD));
				}
			}
			String[] now = now();
			put(KV_LOG + now[0] + now[1] + "/" + nextNumber("RENKEILOG"), state);
			return state;
		});
	}

	/** 取込の記録（新しい順） */
	public CConvDataInfo[] getLog() throws CAcException {
		checkConnected("getLog");
		try {
			synchronized (DbLock) {
				List<CConvDataInfo> log = readLog();
				return log.toArray(new CConvDataInfo[log.size()]);
			}
		} catch (Exception e) {
			throw catchException(e, "getLog");
		}
	}

	private List<CConvDataInfo> readLog() throws Exception {
		List<CConvDataInfo> log = new ArrayList<>();
		try (CResultSet rs = executeQuery("select VAL from " + DB_SCHEMA + ".KVSTORE where CORPID = ? and KEYNAME like ?"
				+ " order by KEYNAME desc", getCorpID(), KV_LOG + "%")) {
			while (rs.next()) {
				log.add((CConvDataInfo) deserialize(rs.getString("VAL")));
			}
		}
		return log;
	}

	private CConvDef readConvDef() throws Exception {
		List<Object> defs = readMst(CAcDataConstant.HANBAICONV, "");
		return defs.isEmpty() ? null : (CConvDef) defs.get(0);
	}

	private Object get(String key) throws Exception {
		try (CResultSet rs = executeQuery("select VAL from " + DB_SCHEMA + ".KVSTORE where CORPID = ? and KEYNAME = ?",
				getCorpID(), key)) {
			return rs.next() ? deserialize(rs.getString("VAL")) : null;
		}
	}

	private void put(String key, Serializable value) throws Exception {
		String val = serialize(value);
		if (executeUpdate("update " + DB_SCHEMA + ".KVSTORE set VAL = ? where CORPID = ? and KEYNAME = ?",
				val, getCorpID(), key) == 0) {
			executeUpdate("insert into " + DB_SCHEMA + ".KVSTORE (CORPID, KEYNAME, VAL) values (?,?,?)", getCorpID(), key, val);
		}
	}
}
