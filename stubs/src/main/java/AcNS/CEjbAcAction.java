// Stand-in for the application server (AcNS accounting beans): not the product's server, a small
// replacement over an embedded H2 database, with the members that the client's code calls.
package AcNS;

import AcData.CAcNendoInfo;
import AcData.CActBlueActionInfo;
import AcData.CActBlueInfoCom;
import AcData.CActConnectableCorpsActionInfo;
import AcData.CActConnectableCorpsCom;
import AcData.CActDenTemplateDateKanriCom;
import AcData.CActDenTemplateDateKanriInfo;
import AcData.CActGetujiZanSuiiHyoCom;
import AcData.CActGetujiZanSuiiHyoInfo;
import AcData.CActGraphKamoku3KihikakuCom;
import AcData.CActHoujinGaikyoActionInfo;
import AcData.CActHoujinGaikyoInfoCom;
import AcData.CActKaikeiNikkiMstCom;
import AcData.CActKaikeiNikkiMstInfo;
import AcData.CActMitNippouCom;
import AcData.CActMitNippouInfo;
import AcData.CActMitShisanHyoDataCom;
import AcData.CActMitShisanHyoDataInfo;
import AcData.CActMoneytreeCom;
import AcData.CActMoneytreeInfo;
import AcData.CActOCRActionInfo;
import AcData.CActOCRCom;
import AcData.CActPassBankCom;
import AcData.CActPassBankInfo;
import AcData.CActRefRec2Com;
import AcData.CActRefRec2Info;
import AcData.CActShiharaiKakuteiCom;
import AcData.CActShiharaiKakuteiInfo;
import AcData.CActShiharaiKanryoCom;
import AcData.CActShiharaiKanryoInfo;
import AcData.CActShikinguriCom;
import AcData.CActShisanHyoInfo;
import AcData.CActShisanHyoWideCom;
import AcData.CActShohizeiShukeiHyoCom;
import AcData.CActShohizeiShukeiHyoInfo;
import AcData.CActShushiShisanCom;
import AcData.CActShushiShisanInfo;
import AcData.CActUchiwakeZandakaCom;
import AcData.CActUchiwakeZandakaInfo;
import AcData.CActUriagedaka3KiSuii;
import AcData.CActZeiYosokuActionInfo;
import AcData.CActZeiYosokuCom;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CHoujinGaikyoInfo;
import AcData.CKamokuBetsuZandakaRec;
import AcData.CKamokuGrpRec;
import AcData.CKamokuRec;
import AcData.CKihonZokuseiItems;
import AcData.COCRDenpyoInfo;
import AcData.CSelHojokamokuRec;
import AcData.CSelInfo;
import AcData.CShiharaiDateRec;
import AcData.CShiharaiKanryoInfo;
import AcData.CShiharaiYoteiInfo;
import AcData.CShikinYoteiDef;
import AcData.CShikinguriDatas;
import AcData.CShikinguriRec9;
import AcData.CShisanhyoItem;
import AcData.CShisanhyoItemArray;
import AcData.CShiwake;
import AcData.CShohizeiShukeiRec;
import AcData.CTargetRec;
import AcData.CTsukibetsuJissekiRec;
import AcData.CZeiKbnRec;
import AcData.CZeiYosokuObject;
import AcData.MstRec.CAcNendo;
import AcData.MstRec.CBumonMst;
import AcData.MstRec.CHojokamokuMst;
import AcData.MstRec.CKaikeiNikkiMst;
import AcData.MstRec.CKamokuGrpMst;
import AcData.MstRec.CKamokuMst;
import AcData.SelElement.CSelMyBank;

import CmData.CAcException;
import CmData.CActionCommand;
import CmData.CActionInfo;
import CmData.CConnInfo;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CRefArray;
import CmData.CRefRec2Array;
import CmData.CSelElement;
import CmData.CSelNormalDate;
import CmData.IEjbAction;

import CmSvr.CResultSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * アクション（コード 51）：コマンドの種類ごとに、保存した伝票からの集計と、画面が保存した値の
 * 保存・読出しを行う。サーバ側の例外は結果の AcException で返す。
 */
public class CEjbAcAction extends CEjbAcMother implements IEjbAction {

	/** このサーバが扱わないコマンド */
	public static final int MSG_NOT_SUPPORTED = 0x100000 | 42;

	/** 実行の準備（コマンドは execute で種類ごとに振り分けるので、接続を確かめるだけ） */
	public void open(int actionType) throws CAcException {
		checkConnected("open");
	}

	/**
	 * コマンドを実行する。例外は結果の AcException に入れて返す。
	 */
	public CActionInfo execute(int execMode, CActionCommand command) throws CAcException {
		try {
			checkConnected("execute");
			synchronized (DbLock) {
				CActionInfo info = dispatch(command);
				getConnection().commit();
				return info;
			}
		} catch (Exception e) {
			try {
				getConnection().rollback();
			} catch (Exception e2) {
				// 元の例外を返す
			}
			CActionInfo info = new CActionInfo();
			info.AcException = catchException(e, "execute");
			return info;
		}
	}

	private CActionInfo dispatch(CActionCommand com) throws Exception {
		// 集計
		if (com instanceof CActShisanHyoWideCom) return shisanHyo((CActShisanHyoWideCom) com);
		if (com instanceof CActGetujiZanSuiiHyoCom) return getujiZanSuii((CActGetujiZanSuiiHyoCom) com);
		if (com instanceof CActUchiwakeZandakaCom) return uchiwakeZandaka((CActUchiwakeZandakaCom) com);
		if (com instanceof CActShushiShisanCom) return shushiShisan((CActShushiShisanCom) com);
		if (com instanceof CActShohizeiShukeiHyoCom) return shohizeiShukei((CActShohizeiShukeiHyoCom) com);
		if (com instanceof CActGraphKamoku3KihikakuCom) return graph3Ki((CActGraphKamoku3KihikakuCom) com);
		if (com instanceof CActShikinguriCom) return shikinguri((CActShikinguriCom) com);
		if (com instanceof CActPassBankCom) return passBank((CActPassBankCom) com);
		if (com instanceof CActMitNippouCom) return mitNippou((CActMitNippouCom) com);
		if (com instanceof CActMitShisanHyoDataCom) return mitShisanHyo((CActMitShisanHyoDataCom) com);
		// 保存と読出し
		if (com instanceof CActBlueInfoCom) return blueInfo((CActBlueInfoCom) com);
		if (com instanceof CActHoujinGaikyoInfoCom) return houjinGaikyo((CActHoujinGaikyoInfoCom) com);
		if (com instanceof CActZeiYosokuCom) return zeiYosoku((CActZeiYosokuCom) com);
		if (com instanceof CActShiharaiKakuteiCom) return shiharaiKakutei((CActShiharaiKakuteiCom) com);
		if (com instanceof CActShiharaiKanryoCom) return shiharaiKanryo((CActShiharaiKanryoCom) com);
		if (com instanceof CActOCRCom) return ocr((CActOCRCom) com);
		if (com instanceof CActMoneytreeCom) return moneytree((CActMoneytreeCom) com);
		if (com instanceof CActRefRec2Com) return refRec2();
		if (com instanceof CActDenTemplateDateKanriCom) return denTemplateDate((CActDenTemplateDateKanriCom) com);
		if (com instanceof CActKaikeiNikkiMstCom) return kaikeiNikkiMst();
		if (com instanceof CActConnectableCorpsCom) return connectableCorps((CActConnectableCorpsCom) com);
		throw new CAcException(MSG_NOT_SUPPORTED, com.getClass().getName(), getClass().getName() + ".execute");
	}

	//=========================================================================
	// 保存（キーごとの値を CXmlIO 形式で持つ）
	//=========================================================================
	private Object kvGet(String key) throws Exception {
		try (CResultSet rs = executeQuery("select VAL from " + DB_SCHEMA + ".KVSTORE where CORPID = ? and KEYNAME = ?",
				getCorpID(), key)) {
			return rs.next() ? fromXml(rs.getString("VAL")) : null;
		}
	}

	private void kvPut(String key, Object value) throws Exception {
		if (value == null) {
			executeUpdate("delete from " + DB_SCHEMA + ".KVSTORE where CORPID = ? and KEYNAME = ?", getCorpID(), key);
			return;
		}
		String val = toXml(value);
		if (executeUpdate("update " + DB_SCHEMA + ".KVSTORE set VAL = ? where CORPID = ? and KEYNAME = ?", val,
				getCorpID(), key) == 0) {
			executeUpdate("insert into " + DB_SCHEMA + ".KVSTORE (CORPID, KEYNAME, VAL) values (?,?,?)", getCorpID(), key, val);
		}
	}

	/** 青色申告決算書：当期の保存文字列 */
	private CActionInfo blueInfo(CActBlueInfoCom com) throws Exception {
		CActBlueActionInfo info = new CActBlueActionInfo();
		CAcNendo nendo = readNendoInfo().CurrentNendo;
		String key = "BLUE/" + nendo.KiNo;
		// 決算の対象年（西暦）
		info.m_BluKessan_Nendo = nendo.getKishu().getYear();
		if ("SET".equals(com.getCommand())) {
			kvPut(key, com.getArchiveStrings());
		} else {
			info.m_archiveStrings = (String[]) kvGet(key);
		}
		return info;
	}

	/** 法人事業概況説明書：期ごとの保存文字列 */
	private CActionInfo houjinGaikyo(CActHoujinGaikyoInfoCom com) throws Exception {
		CActHoujinGaikyoActionInfo info = new CActHoujinGaikyoActionInfo();
		CHoujinGaikyoInfo gaikyo = com.getHoujinGaikyoInfo();
		String key = "HOUJINGAIKYO/" + (gaikyo == null ? 0 : gaikyo.m_kino);
		if ("SET".equals(com.getCommand())) {
			kvPut(key, gaikyo.getArichiveStrings());
		} else {
			if (gaikyo != null) {
				gaikyo.setarchiveStrings((String[]) kvGet(key));
			}
			info.m_houjinGaikyoInfo = gaikyo;
		}
		return info;
	}

	/** 納税予測：期・月ごとの保存文字列と、期の損益科目ごとの月別実績、人件費の科目 */
	private CActionInfo zeiYosoku(CActZeiYosokuCom com) throws Exception {
		CActZeiYosokuActionInfo info = new CActZeiYosokuActionInfo();
		String key = "ZEIYOSOKU/" + com.getKino() + "/" + com.getTsukiNo();
		if ("SET".equals(com.getCommand())) {
			kvPut(key, com.getArchiveStrings());
			return info;
		}
		CData data = new CData(null);
		CZeiYosokuObject obj = new CZeiYosokuObject();
		obj.m_text = (String[]) kvGet(key);
		obj.m_yosokuJissekiRecs = zeiYosokuJisseki(data, com.getKino());
		// 人件費：科目グループの基本属性が販売管理用人件費の科目
		List<String> grps = new ArrayList<>();
		for (CMstRow row : readMstRows(T_REFREC, 82945, "")) {
			int cd = ((CKamokuGrpRec) row.Rec).KihonZokuseicd;
			if (CKihonZokuseiItems.CD_HANBAIKANRI_JINKENHI <= cd && cd < CKihonZokuseiItems.CD_HANBAIKANRI_BUKKENHI) {
				grps.add(row.ID);
			}
		}
		List<String> jinkenhi = new ArrayList<>();
		for (CKamokuMst k : data.Kamoku.values()) {
			if (grps.contains(k.KamokuGrpID)) {
				jinkenhi.add(k.ID);
			}
		}
		obj.m_jinkenhiKamokuIDs = jinkenhi.toArray(new String[jinkenhi.size()]);
		info.m_zeiYosokuObject = obj;
		return info;
	}

	/**
	 * 納税予測の実績：損益科目ごとに [0] 当期 [1] 前期 の列 1～12 に月ごとの借方－貸方
	 * （税抜経理の期は税を除く）。発生のない科目は入れない。
	 */
	private Vector<CTsukibetsuJissekiRec> zeiYosokuJisseki(CData data, int kiNo) throws Exception {
		Map<String, CTsukibetsuJissekiRec> recs = new LinkedHashMap<>();
		for (int kind = 0; kind < 2; kind++) {
			for (CAcNendo nendo : data.Info.NendoArray) {
				if (nendo.KiNo != kiNo - kind) {
					continue;
				}
				List<CDateRec[]> ms = months(new CDateRange(null, null), nendo);
				for (int m = 0; m < ms.size() && m < 12; m++) {
					Map<String, double[]> map = data.sum(ms.get(m)[0], ms.get(m)[1]);
					for (CKamokuMst k : data.Kamoku.values()) {
						double[] v = total(map, k.ID, null);
						long val = (long) (v[8] - v[12] - (nendo.AcZeikomi ? 0 : v[10] - v[14]));
						if (!k.isPLKamokuType() || val == 0) {
							continue;
						}
						CTsukibetsuJissekiRec rec = recs.get(k.ID);
						if (rec == null) {
							rec = new CTsukibetsuJissekiRec();
							rec.m_kamokuID = k.ID;
							rec.m_val = new long[2][13];
							recs.put(k.ID, rec);
						}
						rec.m_val[kind][m + 1] += val;
					}
				}
			}
		}
		return new Vector<>(recs.values());
	}

	/** 確定した支払（振込）と、その支払の明細（伝票コード/行番号/側 0 借方 1 貸方） */
	static class CKakutei implements java.io.Serializable {
		private static final long serialVersionUID = 1L;
		CShiharaiKanryoInfo Info;
		ArrayList<String> Lines = new ArrayList<>();
	}

	/** 確定した支払の保存のキー */
	private static final String KEY_KAKUTEI = "SHIHARAI/KAKUTEI";

	private ArrayList<CKakutei> readKakutei() throws Exception {
		ArrayList<CKakutei> list = (ArrayList<CKakutei>) kvGet(KEY_KAKUTEI);
		return list == null ? new ArrayList<>() : list;
	}

	/** 支払の明細（取引先・締日・支払予定日のある仕訳）を一件処理し、支払の状態を変えたら true を返す */
	private interface IShiharaiLine {
		boolean line(CShiwake s, boolean kari, String key) throws Exception;
	}

	/** 支払の状態の明細を順に処理し、状態を変えた伝票を書き戻す（承認を使う会社では承認済みの伝票だけ） */
	private void eachShiharai(byte status, IShiharaiLine f) throws Exception {
		for (CTargetRec rec : readDenpyos(KIND_DENPYO, false)) {
			if (!(rec instanceof CDenpyoRec) || (LoginInfo.getCanUseShonin() && rec.DenpyoStatus != 1)) {
				continue;
			}
			boolean changed = false;
			for (Object o : ((CDenpyoRec) rec).Meisai) {
				CDenpyoLine line = (CDenpyoLine) o;
				for (int i = 0; i < 2; i++) {
					CShiwake s = i == 0 ? line.Karikata : line.Kashikata;
					if (hasShiwake(s) && s.ShiharaiShimeDate != 0 && s.ShiharaiYoteibi != null && s.ShiharaiStatus == status
							&& f.line(s, i == 0, rec.DenpyoCD + "/" + line.GyoNo + "/" + i)) {
						changed = true;
					}
				}
			}
			if (changed) {
				updateDenpyoRec(KIND_DENPYO, rec);
			}
		}
	}

	/** 抽出条件の支払日 */
	private static CDateRec shiharaibi(CSelInfo sel) {
		for (CSelElement el : sel.SelElements) {
			if (el instanceof CSelNormalDate) {
				return ((CSelNormalDate) el).getStart();
			}
		}
		return null;
	}

	/**
	 * 支払予定の確定：読出しは、支払日までに支払予定日が来る未確定の支払を、取引先・締日・支払予定日ごとに
	 * 予定日の順で返す（支払金額は貸方がプラス）。書込みは、確定した支払予定の明細を確定済みにし、
	 * 確定日（支払日）と振込元銀行の振込として保存する。
	 */
	private CActionInfo shiharaiKakutei(CActShiharaiKakuteiCom com) throws Exception {
		CActShiharaiKakuteiInfo info = new CActShiharaiKakuteiInfo();
		if (com.CommandCode == CActShiharaiKakuteiCom.COM_WRITE) {
			ArrayList<CKakutei> kakutei = readKakutei();
			for (CShiharaiYoteiInfo yotei : com.ShiharaiYoteiData) {
				CKakutei k = new CKakutei();
				k.Info = new CShiharaiKanryoInfo();
				k.Info.Torihikicd = yotei.Torihikicd;
				k.Info.ReciveBankcd = yotei.ReciveBankcd;
				k.Info.KozaType = yotei.KozaType;
				k.Info.Kozabango = yotei.Kozabango;
				k.Info.KozaName = yotei.KozaName;
				k.Info.KozaKana = yotei.KozaKana;
				k.Info.TesuryoFutan = yotei.TesuryoFutan;
				k.Info.ShiharaiKingaku = yotei.ShiharaiKingaku;
				k.Info.FurikomiKingaku = yotei.FurikomiKingaku;
				k.Info.CommitDate = yotei.ShiharaiKakuteiDate;
				k.Info.MyBankcd = yotei.MyBankcd;
				eachShiharai(CShiwake.SHIHARAISTATUS_KAKUTEIMAE, (s, kari, key) -> {
					if (!yotei.Torihikicd.equals(s.BzTorihikiID) || yotei.ShimeDate != s.ShiharaiShimeDate
							|| !yotei.ShiharaiYoteibi.equals(s.ShiharaiYoteibi)) {
						return false;
					}
					s.ShiharaiStatus = CShiwake.SHIHARAISTATUS_KAKUTEISUMI;
					k.Lines.add(key);
					return true;
				});
				kakutei.add(k);
			}
			kvPut(KEY_KAKUTEI, kakutei);
			return info;
		}
		CDateRec date = shiharaibi(com.SelInfo);
		Map<String, CShiharaiYoteiInfo> yotei = new LinkedHashMap<>();
		eachShiharai(CShiwake.SHIHARAISTATUS_KAKUTEIMAE, (s, kari, key) -> {
			if (s.ShiharaiYoteibi.compareTo(date) <= 0) {
				CShiharaiYoteiInfo y = yotei.computeIfAbsent(s.BzTorihikiID + "|" + s.ShiharaiShimeDate + "|"
						+ toKey(s.ShiharaiYoteibi), k -> new CShiharaiYoteiInfo());
				y.Torihikicd = s.BzTorihikiID;
				y.ShimeDate = s.ShiharaiShimeDate;
				y.ShiharaiYoteibi = s.ShiharaiYoteibi;
				y.TesuryoFutan = s.ShiharaiTesuryoFutan;
				y.KamokuCd = s.KamokuID;
				y.HojoCd = s.HojokamokuID;
				y.ShiharaiKingaku += kari ? -amount(s, true) : amount(s, true);
				y.FurikomiKingaku = y.ShiharaiKingaku;
			}
			return false;
		});
		info.mShiharaiYoteiData = new ArrayList<>(yotei.values());
		info.mShiharaiYoteiData.sort((a, b) -> a.ShiharaiYoteibi.compareTo(b.ShiharaiYoteibi));
		return info;
	}

	/**
	 * 支払の完了：読出しは、支払日・振込元銀行の確定した支払を返す。完了はそれらの明細を精算済みにし、
	 * 取消は送られた支払の確定を取り消して明細を未確定に戻す。
	 */
	private CActionInfo shiharaiKanryo(CActShiharaiKanryoCom com) throws Exception {
		CActShiharaiKanryoInfo info = new CActShiharaiKanryoInfo();
		info.mShiharaiData = new ArrayList<>();
		ArrayList<CKakutei> kakutei = readKakutei();
		List<CKakutei> target = new ArrayList<>();
		for (CKakutei k : kakutei) {
			if (com.CommandCode == CActShiharaiKanryoCom.COM_TORIKESHI) {
				for (CShiharaiKanryoInfo del : com.ShiharaiKakuteiData) {
					if (k.Info.HasSameKey(del) && !target.contains(k)) {
						target.add(k);
					}
				}
			} else if (k.Info.CommitDate.equals(shiharaibi(com.SelInfo)) && matchMyBank(com.SelInfo, k.Info.MyBankcd)) {
				target.add(k);
			}
		}
		if (com.CommandCode == CActShiharaiKanryoCom.COM_READ) {
			for (CKakutei k : target) {
				info.mShiharaiData.add(k.Info);
			}
			return info;
		}
		byte status = com.CommandCode == CActShiharaiKanryoCom.COM_KANRYO ? CShiwake.SHIHARAISTATUS_KANRYO
				: CShiwake.SHIHARAISTATUS_KAKUTEIMAE;
		for (CKakutei k : target) {
			eachShiharai(CShiwake.SHIHARAISTATUS_KAKUTEISUMI, (s, kari, key) -> {
				if (!k.Lines.contains(key)) {
					return false;
				}
				s.ShiharaiStatus = status;
				return true;
			});
		}
		kakutei.removeAll(target);
		kvPut(KEY_KAKUTEI, kakutei);
		return info;
	}

	/** 振込元銀行の条件に合うか（条件がなければ合う） */
	private static boolean matchMyBank(CSelInfo sel, String myBankcd) {
		for (CSelElement el : sel.SelElements) {
			if (el instanceof CSelMyBank && !contains(el, myBankcd)) {
				return false;
			}
		}
		return true;
	}

	/** 支払予定日（参照テーブル -36：未確定の支払の予定日）と支払確定日（-35：確定した支払の支払日） */
	CRefArray getShiharaiDates(boolean kakutei) throws CAcException {
		try {
			synchronized (DbLock) {
				java.util.TreeSet<CDateRec> dates = new java.util.TreeSet<>();
				if (kakutei) {
					for (CKakutei k : readKakutei()) {
						dates.add(k.Info.CommitDate);
					}
				} else {
					eachShiharai(CShiwake.SHIHARAISTATUS_KAKUTEIMAE, (s, kari, key) -> {
						dates.add(s.ShiharaiYoteibi);
						return false;
					});
				}
				CRefArray array = new CRefArray();
				for (CDateRec date : dates) {
					CShiharaiDateRec rec = new CShiharaiDateRec();
					// 入力した日付で一覧から選べるよう、ID も表示の形
					rec.ShiharaiDate = date.format();
					rec.ID = rec.ShiharaiDate;
					rec.NumberKey = rec.ShiharaiDate;
					rec.HyojiMeisho = rec.ShiharaiDate;
					array.add(rec);
				}
				return array;
			}
		} catch (Exception e) {
			throw catchException(e, "getShiharaiDates");
		}
	}

	/** 証憑読取：伝票の読取情報 */
	private CActionInfo ocr(CActOCRCom com) throws Exception {
		CActOCRActionInfo info = new CActOCRActionInfo();
		COCRDenpyoInfo[] infos = (COCRDenpyoInfo[]) kvGet("OCR/" + com.getDenpyoCd());
		info.m_denpyoInfos = infos == null ? new COCRDenpyoInfo[0] : infos;
		return info;
	}

	/** 明細取込サービス A の認可コードとトークン（メールごと） */
	private CActionInfo moneytree(CActMoneytreeCom com) throws Exception {
		CActMoneytreeInfo info = new CActMoneytreeInfo();
		String kind = com.TargetType == CActMoneytreeCom.TARGETTYPE_MTAUTH ? "MTAUTH/" : "MTTOKEN/";
		switch (com.CommandCode) {
			case CActMoneytreeCom.COM_UPDATE:
				if (com.TargetType == CActMoneytreeCom.TARGETTYPE_MTAUTH) {
					kvPut(kind + com.getMtAuthForUpdate().Mail, com.getMtAuthForUpdate());
				} else {
					kvPut(kind + com.getMtTokenForUpdate().Mail, com.getMtTokenForUpdate());
				}
				break;
			case CActMoneytreeCom.COM_DELETE:
				kvPut(kind + com.getMailForDelete(), null);
				break;
			default:
				Object o = kvGet(kind + com.getMailForRead());
				if (com.TargetType == CActMoneytreeCom.TARGETTYPE_MTAUTH) {
					info.MTAuth = (CActMoneytreeInfo.CMTAuth) o;
				} else {
					info.MTToken = (CActMoneytreeInfo.CMTToken) o;
				}
				break;
		}
		return info;
	}

	/** 名称での変換用の表：科目・補助科目・部門の名称（正式名称と表示名） */
	private CActionInfo refRec2() throws Exception {
		CActRefRec2Info info = new CActRefRec2Info();
		info.KamokuArray = new CRefRec2Array();
		info.HojoArray = new CRefRec2Array();
		info.BumonArray = new CRefRec2Array();
		for (Object o : readMst(214018, "")) {
			CKamokuMst k = (CKamokuMst) o;
			info.KamokuArray.add(k.ID, null, k.SeishikiMeisho);
			info.KamokuArray.add(k.ID, null, k.HyojiMeisho);
		}
		for (CMstRow row : readMstRows(T_MST, 205827, null)) {
			CHojokamokuMst h = (CHojokamokuMst) row.Rec;
			info.HojoArray.add(h.ID, row.BasicID, h.SeishikiMeisho);
			info.HojoArray.add(h.ID, row.BasicID, h.HyojiMeisho);
		}
		for (Object o : readMst(214022, "")) {
			CBumonMst b = (CBumonMst) o;
			info.BumonArray.add(b.ID, null, b.SeishikiMeisho);
			info.BumonArray.add(b.ID, null, b.HyojiMeisho);
		}
		return info;
	}

	/** 定期仕訳：期の月の範囲で、テンプレートごとに伝票を作った日付（昇順） */
	private CActionInfo denTemplateDate(CActDenTemplateDateKanriCom com) throws Exception {
		CActDenTemplateDateKanriInfo info = new CActDenTemplateDateKanriInfo();
		info.DateMap = new HashMap<>();
		CAcNendo nendo = null;
		for (CAcNendo n : readNendoInfo().NendoArray) {
			if (n.KiNo == com.Kino) {
				nendo = n;
			}
		}
		if (nendo == null) {
			return info;
		}
		CDateRec from = nendo.getKishu().add(0, com.SttGetdudoNo - 1, 0);
		CDateRec to = nendo.getKishu().add(0, com.EndGetdudoNo, 0);
		try (CResultSet rs = executeQuery("select KEYNAME from " + DB_SCHEMA
				+ ".KVSTORE where CORPID = ? and KEYNAME like ? order by KEYNAME", getCorpID(), CEjbTrgTable.KV_DENTEMPLATE + "%")) {
			while (rs.next()) {
				String[] k = rs.getString("KEYNAME").substring(CEjbTrgTable.KV_DENTEMPLATE.length()).split("/");
				CDateRec date = new CDateRec(k[1]);
				if (date.compareTo(from) >= 0 && date.compareTo(to) < 0) {
					info.DateMap.computeIfAbsent(k[0], x -> new ArrayList<>()).add(date);
				}
			}
		}
		return info;
	}

	/** 会計日記帳の設定 */
	private CActionInfo kaikeiNikkiMst() throws Exception {
		CActKaikeiNikkiMstInfo info = new CActKaikeiNikkiMstInfo();
		List<Object> recs = readMst(MST_KAIKEINIKKI, "");
		info.KaikeiNikkiMsts = recs.toArray(new CKaikeiNikkiMst[recs.size()]);
		return info;
	}

	/** 会計日記帳の設定のマスタ種別（スタンドイン独自） */
	private static final int MST_KAIKEINIKKI = -40;

	/** 利用者が接続できる会社（利用者の行のある会社） */
	private CActionInfo connectableCorps(CActConnectableCorpsCom com) throws Exception {
		CActConnectableCorpsActionInfo info = new CActConnectableCorpsActionInfo();
		info.m_ConnectableCorps = new Vector();
		String user = com.m_AcoUserID != null ? com.m_AcoUserID : LoginInfo.OperatorID;
		try (CResultSet rs = executeQuery("select c.CORPID, c.CORPNAME from " + DB_SCHEMA + ".CORP c join " + DB_SCHEMA
				+ ".ACUSER u on u.CORPID = c.CORPID where u.USERID = ? order by c.CORPID", user)) {
			while (rs.next()) {
				CConnInfo ci = new CConnInfo();
				ci.ConnCorpID = rs.getString("CORPID");
				ci.ConnCorpName = rs.getString("CORPNAME");
				info.m_ConnectableCorps.add(ci);
			}
		}
		return info;
	}

	//=========================================================================
	// 集計
	//=========================================================================
	/** 集計に使う伝票と科目 */
	private class CData {
		CAcNendoInfo Info;
		Map<String, CKamokuMst> Kamoku;
		List<CTargetRec> Dens;
		CSelInfo Sel;
		Map<String, String> ZeiKamoku;
		String Rieki;

		CData(CSelInfo sel) throws Exception {
			Info = readNendoInfo();
			Kamoku = readKamokuMap();
			// 税込の表示（税込・税抜の要素が "0" でない）は税を科目に含め、税の科目へは分けない
			ZeiKamoku = sel != null && sel.getSelZeikomi() != null && !zeinuki(sel) ? null : readZeiKamokuMap();
			Rieki = getKurikoshiRiekiKamokuID();
			Dens = new ArrayList<>();
			Sel = sel;
			for (CTargetRec rec : readDenpyos(KIND_DENPYO, false)) {
				if (matchStatus(rec)) {
					Dens.add(rec);
				}
			}
		}

		/** 状態の条件 */
		private boolean matchStatus(CTargetRec rec) {
			if (Sel == null) {
				return true;
			}
			for (CSelElement el : Sel.SelElements) {
				if (el.SelType == 50 && !matchHeader(rec, el)) {
					return false;
				}
			}
			return true;
		}

		/** 仕訳の部門の条件（部門 5、集計部門 16）とセグメントの条件（46） */
		boolean matchSide(CShiwake s) {
			return matchBumon(s.BumonID) && (Sel == null || Sel.getSelSegment() == null || matchSegment(Sel.getSelSegment(), s));
		}

		boolean matchBumon(String bumonID) {
			if (Sel != null) {
				for (CSelElement el : Sel.SelElements) {
					if ((el.SelType == 5 || el.SelType == 16) && !contains(el, bumonID)) {
						return false;
					}
				}
			}
			return true;
		}

		/**
		 * 期間の集計：キー（科目|補助|部門）ごとの 16 列（0～7 期首からの繰越、8～15 期間の発生。
		 * 各 8 列は 借方、うち決算、うち税、うち決算の税、貸方、うち決算、うち税、うち決算の税）。
		 */
		Map<String, double[]> sum(CDateRec start, CDateRec end) throws Exception {
			Map<String, double[]> map = new HashMap<>();
			CAcNendo nendo = start == null ? null : getNendo(Info, start);
			if (nendo == null) {
				nendo = Info.NendoArray.get(0);
			}
			// 最初の年度より前（過去データの年度）は、その年の期首から数え、期首残高を持たない
			CDateRec kishu = nendo.getKishu();
			while (start != null && start.compareTo(kishu) < 0) {
				kishu = kishu.add(-1, 0, 0);
			}
			Map<String, Long> opening = kishu.compareTo(nendo.getKishu()) < 0 ? new HashMap<>() : yearOpening(Info, nendo, Dens, Kamoku, ZeiKamoku, this::matchSide);
			for (Map.Entry<String, Long> e : opening.entrySet()) {
				if (!matchBumon(e.getKey().substring(e.getKey().lastIndexOf('|') + 1))) {
					continue;
				}
				double[] v = map.computeIfAbsent(e.getKey(), k -> new double[16]);
				v[e.getValue() >= 0 ? 0 : 4] += Math.abs(e.getValue());
			}
			for (CTargetRec rec : Dens) {
				int base;
				if (rec.DenDate.compareTo(kishu) >= 0 && (start == null || rec.DenDate.compareTo(start) < 0)) {
					base = 0;
				} else if ((start == null || rec.DenDate.compareTo(start) >= 0) && (end == null || rec.DenDate.compareTo(end) < 0)
						&& rec.DenDate.compareTo(kishu) >= 0) {
					base = 8;
				} else {
					continue;
				}
				add(map, (CDenpyoRec) rec, base);
			}
			// 期首からの損益（損益科目の借方－貸方、列ごと）を繰越利益の科目の差引の側に足す
			double[] pl = new double[16];
			for (Map.Entry<String, double[]> e : map.entrySet()) {
				CKamokuMst k = Kamoku.get(e.getKey().substring(0, e.getKey().indexOf('|')));
				for (int i = 0; k != null && k.isPLKamokuType() && i < 16; i++) {
					pl[i] += e.getValue()[i];
				}
			}
			double[] r = Rieki == null ? new double[16] : map.computeIfAbsent(zanKey(Rieki, null, null), k -> new double[16]);
			for (int h = 0; h < 16; h += 8) {
				int side = pl[h] >= pl[h + 4] ? 0 : 4;
				for (int i = 0; i < 4; i++) {
					r[h + side + i] += (side == 0 ? 1 : -1) * (pl[h + i] - pl[h + 4 + i]);
				}
			}
			return map;
		}

		void add(Map<String, double[]> map, CDenpyoRec den, int base) {
			// 税抜経理の期の税抜の表示は税を仮受・仮払消費税の科目へ（科目の税抜は、表示で税の列を引く）
			CAcNendo nendo = getNendo(Info, den.DenDate);
			Map<String, String> zeiKamoku = nendo != null && nendo.AcZeikomi ? null : ZeiKamoku;
			for (Object o : den.Meisai) {
				CDenpyoLine line = (CDenpyoLine) o;
				for (int side = 0; side < 2; side++) {
					CShiwake s = side == 0 ? line.Karikata : line.Kashikata;
					if (!hasShiwake(s) || !matchSide(s)) {
						continue;
					}
					double[] v = map.computeIfAbsent(zanKey(s.KamokuID, s.HojokamokuID, s.BumonID), k -> new double[16]);
					int b = base + side * 4;
					v[b] += amount(s, true);
					v[b + 2] += s.Shohizei;
					if (den.isKessan) {
						v[b + 1] += amount(s, true);
						v[b + 3] += s.Shohizei;
					}
					String zei = zeiKamokuID(zeiKamoku, s);
					if (zei != null) {
						double[] t = map.computeIfAbsent(zanKey(zei, null, s.BumonID), k -> new double[16]);
						t[b] += s.Shohizei;
						t[b + 1] += den.isKessan ? s.Shohizei : 0;
					}
				}
			}
		}
	}

	/** 科目（と補助）ごとに合計する。補助の指定が null なら科目の全体 */
	private static double[] total(Map<String, double[]> map, String kamokuID, String hojoID) {
		double[] t = new double[16];
		for (Map.Entry<String, double[]> e : map.entrySet()) {
			String[] k = e.getKey().split("\\|", -1);
			if (k[0].equals(kamokuID) && (hojoID == null || k[1].equals(hojoID))) {
				for (int i = 0; i < 16; i++) {
					t[i] += e.getValue()[i];
				}
			}
		}
		return t;
	}

	/** 借方から貸方を引いた残高（繰越＋発生） */
	private static double zandaka(double[] v) {
		return v[0] - v[4] + v[8] - v[12];
	}

	/** 科目の補助（値のあるもの） */
	private static List<String> hojos(Map<String, double[]> map, String kamokuID) {
		List<String> ids = new ArrayList<>();
		for (String key : map.keySet()) {
			String[] k = key.split("\\|", -1);
			if (k[0].equals(kamokuID) && k[1].length() > 0 && !ids.contains(k[1])) {
				ids.add(k[1]);
			}
		}
		java.util.Collections.sort(ids);
		return ids;
	}

	/** 税抜で集計する条件か（税込・税抜の要素が "0"） */
	private static boolean zeinuki(CSelInfo sel) {
		return sel != null && sel.getSelZeikomi() != null && "0".equals(String.valueOf(sel.getSelZeikomi().get(0)));
	}

	/** 期間の日付の条件 */
	private static CDateRange range(CSelInfo sel) {
		CDateRange r = sel == null ? null : sel.getSelDateRange();
		return r == null ? new CDateRange(null, null) : r;
	}

	/** 日付から一年前 */
	private static CDateRec prevYear(CDateRec d) {
		return d == null ? null : d.add(-1, 0, 0);
	}

	//-------------------------------------------------------------------------
	// 試算表の項目
	//-------------------------------------------------------------------------
	/** 科目の金額 [行][列] を作る */
	private interface IKingaku {
		double[][] get(String kamokuID, String hojoID);
	}

	/**
	 * 試算表の項目：貸借対照表（システム項目 10）と損益計算書（20）の見出しの下に、科目グループごとの
	 * 見出し・科目・合計を科目マスタの順に並べる。見出しと合計の金額は配下の科目の合計。
	 */
	private CShisanhyoItemArray buildItems(Map<String, CKamokuMst> kamoku, IKingaku kingaku, Map<String, double[]> map)
			throws Exception {
		Map<String, CKamokuGrpMst> grps = new LinkedHashMap<>();
		for (Object o : readMst(82945, "")) {
			grps.put(((CKamokuGrpMst) o).ID, (CKamokuGrpMst) o);
		}
		List<CShisanhyoItem> items = new ArrayList<>();
		for (int sys : new int[] { CShisanhyoItem.SYSTEMCD_BS, CShisanhyoItem.SYSTEMCD_PL }) {
			boolean bs = sys == CShisanhyoItem.SYSTEMCD_BS;
			CShisanhyoItem head = item(bs ? "貸借対照表" : "損益計算書", sys, CShisanhyoItem.ITEMTYPE_HEAD, 0, !bs ? false : true);
			head.m_sumHyoji = 0;
			items.add(head);
			int secStart = items.size();
			List<String> grpOrder = new ArrayList<>(grps.keySet());
			for (CKamokuMst k : kamoku.values()) {
				if (!grpOrder.contains(k.KamokuGrpID)) {
					grpOrder.add(k.KamokuGrpID);
				}
			}
			List<CShisanhyoItem> secKamoku = new ArrayList<>();
			CShisanhyoItem ritsuBase = null;
			for (String grpID : grpOrder) {
				List<CKamokuMst> ks = new ArrayList<>();
				for (CKamokuMst k : kamoku.values()) {
					if (String.valueOf(k.KamokuGrpID).equals(String.valueOf(grpID)) && k.isPLKamokuType() != bs) {
						ks.add(k);
					}
				}
				if (ks.isEmpty()) {
					continue;
				}
				CKamokuGrpMst g = grps.get(grpID);
				String name = g == null ? "" : g.HyojiMeisho;
				boolean kari = "0".equals(ks.get(0).Taishaku);
				CShisanhyoItem gHead = item(name, 0, CShisanhyoItem.ITEMTYPE_HEAD, 1, kari);
				gHead.m_sumHyoji = 0;
				gHead.m_code = g == null ? "" : g.NumberKey;
				items.add(gHead);
				List<CShisanhyoItem> gKamoku = new ArrayList<>();
				for (CKamokuMst k : ks) {
					CKamokuRec kr = (CKamokuRec) k.createRefRec();
					kr.SeishikiMeisho = k.SeishikiMeisho;
					CShisanhyoItem ki = new CShisanhyoItem(kr, gHead);
					ki.m_kingaku = kingaku.get(k.ID, null);
					List<String> hs = hojos(map, k.ID);
					if (!hs.isEmpty()) {
						ki.m_ChildItems = new Vector();
						for (String h : hs) {
							CShisanhyoItem.CHojoItem hi = new CShisanhyoItem.CHojoItem(k.ID, h);
							hi.mKingakus = kingaku.get(k.ID, h);
							ki.m_ChildItems.add(hi);
						}
					}
					items.add(ki);
					gKamoku.add(ki);
				}
				CShisanhyoItem gGokei = item(name + "計", 0, CShisanhyoItem.ITEMTYPE_GOKEI, 1, kari);
				gGokei.m_code = gHead.m_code;
				gGokei.m_kingaku = sumOf(gKamoku);
				items.add(gGokei);
				secKamoku.addAll(gKamoku);
				if (ritsuBase == null && (bs ? kari : "4".equals(ks.get(0).KamokuType))) {
					ritsuBase = gGokei;
				}
			}
			CShisanhyoItem gokei = item(bs ? "合計" : "当期純損益", 0, CShisanhyoItem.ITEMTYPE_GOKEI, 0, bs);
			gokei.m_kingaku = sumOf(secKamoku);
			items.add(gokei);
			head.m_kingaku = gokei.m_kingaku;
			if (ritsuBase == null) {
				ritsuBase = gokei;
			}
			for (int i = secStart - 1; i < items.size(); i++) {
				items.get(i).m_ritsuBase = ritsuBase;
				if (items.get(i).m_kingaku == null) {
					items.get(i).m_kingaku = sumOf(new ArrayList<>());
				}
			}
		}
		CShisanhyoItem[] array = items.toArray(new CShisanhyoItem[items.size()]);
		for (CShisanhyoItem it : array) {
			it.m_ritsuBaseIndex = items.indexOf(it.m_ritsuBase);
		}
		return new CShisanhyoItemArray(array);
	}

	private int Rows;
	private int Cols;

	private CShisanhyoItem item(String name, int systemCD, byte type, int level, boolean kari) {
		CShisanhyoItem it = new CShisanhyoItem();
		it.m_name = name;
		it.m_sym = name;
		it.m_code = "";
		it.m_systemCD = systemCD;
		it.m_itemType = type;
		it.m_level = (byte) level;
		it.m_hyoji = 2;
		it.m_sumHyoji = 1;
		it.m_indent = (byte) (level + 1);
		// 書式：合計は［］、見出しは【】で囲む
		it.m_shoshiki = (byte) (type == CShisanhyoItem.ITEMTYPE_GOKEI ? 1 : type == CShisanhyoItem.ITEMTYPE_HEAD ? 2 : 0);
		it.m_isKarikata = kari;
		return it;
	}

	/** 項目の金額の合計 */
	private double[][] sumOf(List<CShisanhyoItem> list) {
		double[][] t = new double[Rows][Cols];
		for (CShisanhyoItem it : list) {
			for (int r = 0; r < Rows; r++) {
				for (int c = 0; c < Cols; c++) {
					t[r][c] += it.m_kingaku[r][c];
				}
			}
		}
		return t;
	}

	/** 合計残高試算表：[0] 前期の同じ期間、[1] 当期の期間 の 16 列 */
	private CActionInfo shisanHyo(CActShisanHyoWideCom com) throws Exception {
		CData data = new CData(com.SelInfo);
		CDateRange r = range(com.SelInfo);
		Map<String, double[]> touki = data.sum(r.getStart(), r.getEnd());
		Map<String, double[]> zenki = data.sum(prevYear(r.getStart()), prevYear(r.getEnd()));
		Rows = 2;
		Cols = 16;
		CActShisanHyoInfo info = new CActShisanHyoInfo();
		info.ShisanhyoItemArray = buildItems(data.Kamoku,
				(k, h) -> new double[][] { total(zenki, k, h), total(touki, k, h) }, touki);
		return info;
	}

	/** 月別の期間 [開始, 終了) */
	private static List<CDateRec[]> months(CDateRange r, CAcNendo nendo) {
		List<CDateRec[]> list = new ArrayList<>();
		CDateRec s = r.getStart() != null ? r.getStart() : nendo.getKishu();
		CDateRec e = r.getEnd() != null ? r.getEnd() : nendo.Period.getEnd();
		for (CDateRec m = s; m.compareTo(e) < 0; m = m.add(0, 1, 0)) {
			CDateRec next = m.add(0, 1, 0);
			list.add(new CDateRec[] { m, next.compareTo(e) < 0 ? next : e });
		}
		return list;
	}

	/** 月次推移：[0] 期首からの繰越、[1..] 月ごとの発生（列 1 に借方－貸方、税抜の条件なら税を除く） */
	private CActionInfo getujiZanSuii(CActGetujiZanSuiiHyoCom com) throws Exception {
		CData data = new CData(com.SelInfo);
		CDateRange r = range(com.SelInfo);
		CAcNendo nendo = r.getStart() == null ? data.Info.CurrentNendo : getNendo(data.Info, r.getStart());
		List<CDateRec[]> ms = months(r, nendo == null ? data.Info.CurrentNendo : nendo);
		List<Map<String, double[]>> sums = new ArrayList<>();
		Map<String, double[]> all = data.sum(ms.isEmpty() ? r.getStart() : ms.get(0)[0], ms.isEmpty() ? r.getEnd() : ms.get(ms.size() - 1)[1]);
		for (CDateRec[] m : ms) {
			sums.add(data.sum(m[0], m[1]));
		}
		Rows = ms.size() + 1;
		Cols = 2;
		CActGetujiZanSuiiHyoInfo info = new CActGetujiZanSuiiHyoInfo();
		info.minusMoji = "△";
		boolean zeinuki = zeinuki(com.SelInfo);
		info.ShisanhyoItemArray = buildItems(data.Kamoku, (k, h) -> {
			double[][] v = new double[Rows][Cols];
			double[] a = total(all, k, h);
			v[0][1] = a[0] - a[4] - (zeinuki ? a[2] - a[6] : 0);
			for (int i = 0; i < sums.size(); i++) {
				double[] m = total(sums.get(i), k, h);
				v[i + 1][1] = m[8] - m[12] - (zeinuki ? m[10] - m[14] : 0);
			}
			return v;
		}, all);
		return info;
	}

	/** 補助科目別残高：条件の科目の補助ごとの前残と借方・貸方 */
	private CActionInfo uchiwakeZandaka(CActUchiwakeZandakaCom com) throws Exception {
		CData data = new CData(com.m_selInfo);
		CDateRange r = range(com.m_selInfo);
		Map<String, double[]> map = data.sum(r.getStart(), r.getEnd());
		CSelHojokamokuRec sel = com.m_selInfo.getKamokuID();
		CActUchiwakeZandakaInfo info = new CActUchiwakeZandakaInfo();
		info.m_hojoList = new Vector<>();
		List<String> hs = new ArrayList<>();
		for (Object o : readMst(205827, sel.KamokuID)) {
			hs.add(((CHojokamokuMst) o).ID);
		}
		for (String h : hojos(map, sel.KamokuID)) {
			if (!hs.contains(h)) {
				hs.add(h);
			}
		}
		for (String h : hs) {
			double[] v = total(map, sel.KamokuID, h);
			CActUchiwakeZandakaInfo.CHojoShukeiRec rec = new CActUchiwakeZandakaInfo.CHojoShukeiRec();
			rec.m_hojoID = h;
			rec.m_Zenzan = (long) (v[0] - v[4]);
			rec.m_kariKin = (long) v[8];
			rec.m_kashiKin = (long) v[12];
			info.m_hojoList.add(rec);
		}
		return info;
	}

	/**
	 * 収支試算表：収入（貸方科目）・支出（借方科目）の見出し（階層 -1）の下に、科目ごとの期間の発生
	 * （貸方－借方、画面が支出の符号を返して表示する）と、その伝票
	 */
	private CActionInfo shushiShisan(CActShushiShisanCom com) throws Exception {
		CData data = new CData(com.SelInfo);
		CDateRange r = range(com.SelInfo);
		Map<String, double[]> map = data.sum(r.getStart(), r.getEnd());
		List<CActShushiShisanInfo.CShushiShisanRec> recs = new ArrayList<>();
		for (boolean shunyu : new boolean[] { true, false }) {
			CActShushiShisanInfo.CShushiShisanRec head = new CActShushiShisanInfo.CShushiShisanRec();
			head.TypeID = shunyu ? CActShushiShisanInfo.TypeShunyuHead : CActShushiShisanInfo.TypeShishutsuHead;
			head.IsShunyu = shunyu;
			head.Title = shunyu ? "収入の部" : "支出の部";
			head.Level = -1;
			recs.add(head);
			for (CKamokuMst k : data.Kamoku.values()) {
				double[] v = total(map, k.ID, null);
				if (!k.isPLKamokuType() || (v[8] == 0 && v[12] == 0) || shunyu == "0".equals(k.Taishaku)) {
					continue;
				}
				CActShushiShisanInfo.CShushiShisanRec rec = new CActShushiShisanInfo.CShushiShisanRec();
				rec.TypeID = CActShushiShisanInfo.TypeShushiKamoku;
				rec.IsShunyu = shunyu;
				rec.Title = k.HyojiMeisho;
				rec.KamokuCd = k.ID;
				rec.mUchiwakeCount = 1;
				rec.Kingaku = new long[] { (long) (v[12] - v[8]) };
				rec.KingakuTaishaku = new long[][] { { (long) v[8], (long) v[12] } };
				rec.KingakuZennen = new long[1];
				rec.KingakuYosan = new long[1];
				rec.Count = new int[1];
				for (CTargetRec den : data.Dens) {
					if ((r.getStart() == null || den.DenDate.compareTo(r.getStart()) >= 0)
							&& (r.getEnd() == null || den.DenDate.compareTo(r.getEnd()) < 0)
							&& anySide(den, (s, kari) -> k.ID.equals(s.KamokuID) && data.matchSide(s))) {
						rec.denpyoCDs.add(den.DenpyoCD);
					}
				}
				recs.add(rec);
			}
		}
		CActShushiShisanInfo info = new CActShushiShisanInfo();
		info.ShisanRecs = recs.toArray(new CActShushiShisanInfo.CShushiShisanRec[recs.size()]);
		return info;
	}

	/** 消費税集計表：科目・税区分ごとの税抜額と税額（借方プラス）、税率（％）、科目ごとの残高 */
	private CActionInfo shohizeiShukei(CActShohizeiShukeiHyoCom com) throws Exception {
		CData data = new CData(com.SelInfo);
		CDateRange r = range(com.SelInfo);
		Map<String, CZeiKbnRec> zei = readZeiKbnMap();
		List<String> zeiOrder = new ArrayList<>(zei.keySet());
		Map<String, CShohizeiShukeiRec> recs = new LinkedHashMap<>();
		for (CTargetRec rec : data.Dens) {
			if ((r.getStart() != null && rec.DenDate.compareTo(r.getStart()) < 0)
					|| (r.getEnd() != null && rec.DenDate.compareTo(r.getEnd()) >= 0)) {
				continue;
			}
			for (Object o : ((CDenpyoRec) rec).Meisai) {
				CDenpyoLine line = (CDenpyoLine) o;
				for (int side = 0; side < 2; side++) {
					CShiwake s = side == 0 ? line.Karikata : line.Kashikata;
					if (!hasShiwake(s) || s.ZeiKbnID == null || !data.matchSide(s)) {
						continue;
					}
					CShohizeiShukeiRec sr = recs.get(s.KamokuID + "|" + s.ZeiKbnID);
					if (sr == null) {
						sr = new CShohizeiShukeiRec();
						CKamokuMst k = data.Kamoku.get(s.KamokuID);
						CZeiKbnRec z = zei.get(s.ZeiKbnID);
						sr.KamokuID = s.KamokuID;
						sr.Taishaku = k == null ? 0 : Integer.parseInt(k.Taishaku);
						sr.Hyojijun = new ArrayList<>(data.Kamoku.keySet()).indexOf(s.KamokuID);
						sr.ZeiKbnID = s.ZeiKbnID;
						if (z != null) {
							sr.Z_Hyojijun = zeiOrder.indexOf(s.ZeiKbnID);
							sr.ZeiType = z.ZeiType;
							sr.Zeiritsu = z.Zeiritsu == null ? 0 : z.Zeiritsu.doubleValue() * 100;
							sr.InoutKbn = z.getInoutKbn();
							sr.YunyuKbn = z.YunyuKbn;
							sr.JigyoKbn = (char) ('0' + z.getJigyoKbn());
						}
						recs.put(s.KamokuID + "|" + s.ZeiKbnID, sr);
					}
					// 借方をプラス、貸方をマイナスにする（画面が貸方の税区分の符号を返して表示する）
					int sign = side == 0 ? 1 : -1;
					sr.SumZeinuki += sign * s.ZeinukiKingaku;
					sr.SumZeigaku += sign * s.Shohizei;
				}
			}
		}
		Map<String, double[]> map = data.sum(r.getStart(), r.getEnd());
		List<CKamokuBetsuZandakaRec> zans = new ArrayList<>();
		for (CKamokuMst k : data.Kamoku.values()) {
			double[] v = total(map, k.ID, null);
			CKamokuBetsuZandakaRec z = new CKamokuBetsuZandakaRec(k.ID);
			z.ZanKari = (long) v[0];
			z.ZanKashi = (long) v[4];
			z.Kari = (long) v[8];
			z.Kashi = (long) v[12];
			zans.add(z);
		}
		CActShohizeiShukeiHyoInfo info = new CActShohizeiShukeiHyoInfo();
		info.mShohizeiShukeiRecs = recs.values().toArray(new CShohizeiShukeiRec[recs.size()]);
		info.mKamokuZanRecs = zans.toArray(new CKamokuBetsuZandakaRec[zans.size()]);
		return info;
	}

	/**
	 * 科目の3期比較：グラフごとに [期（当期・前期・前々期）][0 期首残高、1.. 月の発生]。
	 * 科目は条件の科目（無ければ売上の科目）、金額は科目の向きでプラス（税抜集計なら税を除く）。
	 */
	private CActionInfo graph3Ki(CActGraphKamoku3KihikakuCom com) throws Exception {
		CSelInfo sel = (CSelInfo) com.SelInfo;
		CData data = new CData(sel);
		CDateRange r = range(sel);
		CAcNendo nendo = r.getStart() == null ? null : getNendo(data.Info, r.getStart());
		if (nendo == null) {
			nendo = data.Info.CurrentNendo;
		}
		List<String> ks = new ArrayList<>();
		CSelElement el = sel == null ? null : sel.getSelElement(3);
		for (CKamokuMst k : data.Kamoku.values()) {
			CShiwake s = new CShiwake();
			s.KamokuID = k.ID;
			if (el != null ? matchKamoku((AcData.SelElement.CSelKamoku) el, s, true) || matchKamoku((AcData.SelElement.CSelKamoku) el, s, false)
					: "4".equals(k.KamokuType)) {
				ks.add(k.ID);
			}
		}
		int n = nendo.getMonthCount();
		long[][] v = new long[3][n + 1];
		// 税抜集計なら消費税を除く
		boolean zeikomi = com.PrintJoken == null || com.PrintJoken.IsZeikomiShukei;
		for (int ki = 0; ki < 3; ki++) {
			CDateRec kishu = nendo.getKishu().add(-ki, 0, 0);
			Map<String, double[]> open = data.sum(kishu, kishu);
			for (int m = 0; m < n; m++) {
				Map<String, double[]> mm = data.sum(kishu.add(0, m, 0), kishu.add(0, m + 1, 0));
				for (String k : ks) {
					int sign = "0".equals(data.Kamoku.get(k).Taishaku) ? 1 : -1;
					double[] t = total(mm, k, null);
					v[ki][m + 1] += (long) (sign * (t[8] - t[12] - (zeikomi ? 0 : t[10] - t[14])));
					if (m == 0) {
						double[] o = total(open, k, null);
						v[ki][0] += (long) (sign * (o[0] - o[4] - (zeikomi ? 0 : o[2] - o[6])));
					}
				}
			}
		}
		CActUriagedaka3KiSuii info = new CActUriagedaka3KiSuii();
		info.data = new Vector<>();
		int reports = com.GraphReportTypes == null || com.GraphReportTypes.isEmpty() ? 1 : com.GraphReportTypes.size();
		for (int i = 0; i < reports; i++) {
			info.data.add(v);
		}
		return info;
	}

	/**
	 * 資金繰り表：読込は指定の年月の前の10か月の実績（行の借方・貸方の資金属性の組の発生、
	 * 月初残高、月の増減）と、保存した表。書込は表を保存する（表のクラスは XML の項目を持たない）。
	 */
	private CActionInfo shikinguri(CActShikinguriCom com) throws Exception {
		String key = "SHIKINGURI/" + com.Nen + "/" + com.Tsuki;
		if (com.CommandCode == CActShikinguriCom.COM_WRITE) {
			String val = serialize(com.ShikinguriDatas);
			if (executeUpdate("update " + DB_SCHEMA + ".KVSTORE set VAL = ? where CORPID = ? and KEYNAME = ?", val,
					getCorpID(), key) == 0) {
				executeUpdate("insert into " + DB_SCHEMA + ".KVSTORE (CORPID, KEYNAME, VAL) values (?,?,?)", getCorpID(), key, val);
			}
			return new CActionInfo();
		}
		CShikinYoteiDef def = new CShikinYoteiDef();
		CDateRec yotei = new CDateRec(com.Nen, com.Tsuki, 1);
		int jitsu = def.getJitsuDefSize();
		CShikinguriDatas datas = new CShikinguriDatas(yotei, def.getTsukiDefSize(), def.getDetailSize());
		try (CResultSet rs = executeQuery("select VAL from " + DB_SCHEMA + ".KVSTORE where CORPID = ? and KEYNAME = ?",
				getCorpID(), key)) {
			if (rs.next()) {
				CShikinguriDatas saved = (CShikinguriDatas) deserialize(rs.getString("VAL"));
				for (int t = jitsu; t < def.getTsukiDefSize(); t++) {
					for (int d = 0; d < def.getDetailSize(); d++) {
						datas.setValue(t, d, saved.getValue(t, d));
						datas.setAttr(t, d, saved.getAttr(t, d));
					}
				}
			}
		}
		CData data = new CData(null);
		Map<String, Integer> zokusei = new HashMap<>();
		for (CKamokuMst k : data.Kamoku.values()) {
			zokusei.put(k.ID, k.ShikinZokuseiCD == null || k.ShikinZokuseiCD.trim().isEmpty() ? 0
					: Integer.parseInt(k.ShikinZokuseiCD.trim()));
		}
		for (int t = 0; t < jitsu; t++) {
			CDateRec s = yotei.add(0, t - jitsu, 0);
			CDateRec e = s.add(0, 1, 0);
			Map<String, double[]> month = data.sum(s, e);
			for (int d = 0; d < def.getDetailSize(); d++) {
				CShikinguriRec9 rec = CShikinYoteiDef.ShikinguriRecs[d];
				long v = 0;
				if (rec.SyukeiKbn == 2 || rec.SyukeiKbn == 12) {
					// 月初残高・月の増減（資金属性の科目の残高、科目の向き）
					for (CKamokuMst k : data.Kamoku.values()) {
						if (zokusei.get(k.ID) == rec.KariCD) {
							double[] z = total(month, k.ID, null);
							double val = rec.SyukeiKbn == 2 ? z[0] - z[4] : z[8] - z[12];
							v += (long) ("0".equals(k.Taishaku) ? val : -val);
						}
					}
				} else if (rec.SyukeiKbn != 0 && rec.KariCD != 0 && rec.KashiCD != 0) {
					// 借方・貸方の資金属性の組の発生（999 はどの科目でも）
					for (CTargetRec den : data.Dens) {
						if (den.DenDate.compareTo(s) < 0 || den.DenDate.compareTo(e) >= 0) {
							continue;
						}
						for (Object o : ((CDenpyoRec) den).Meisai) {
							CDenpyoLine line = (CDenpyoLine) o;
							if (hasShiwake(line.Karikata) && hasShiwake(line.Kashikata)
									&& matchZokusei(rec, rec.KariCD, rec.KashiCD, zokusei.get(line.Karikata.KamokuID))
									&& matchZokusei(rec, rec.KashiCD, rec.KariCD, zokusei.get(line.Kashikata.KamokuID))) {
								v += amount(line.Karikata, true);
							}
						}
					}
				}
				datas.setValue(t, d, v);
			}
		}
		datas.setJitsuSize(jitsu);
		return datas;
	}

	/**
	 * 科目の資金属性が行の属性に合うか。999 はどの属性でもよいが、その他収入・その他支出（集計区分 7・9）
	 * では、相手の属性と組む行が他にある属性と、相手と同じ属性（資金の振替）を除く。
	 */
	private static boolean matchZokusei(CShikinguriRec9 rec, int cd, int aiteCD, Integer kamokuCD) {
		int z = kamokuCD == null ? 0 : kamokuCD;
		if (cd != 999) {
			return z == cd;
		}
		if (rec.SyukeiKbn != 7 && rec.SyukeiKbn != 9) {
			return true;
		}
		for (CShikinguriRec9 r : CShikinYoteiDef.ShikinguriRecs) {
			if (r != rec && (rec.KariCD == aiteCD ? r.KariCD == aiteCD && r.KashiCD == z : r.KashiCD == aiteCD && r.KariCD == z)) {
				return false;
			}
		}
		return z != aiteCD;
	}

	/** 通帳：科目・補助ごとに、指定の日の前日までの残高 */
	private CActionInfo passBank(CActPassBankCom com) throws Exception {
		CData data = new CData(null);
		CActPassBankInfo info = new CActPassBankInfo();
		info.ZenzanRecs = new Vector<>();
		for (CActPassBankCom.CZenzanGetSel sel : com.ZenzanSels) {
			String kamokuID = sel.SelHojokamoku.KamokuID;
			String hojoID = hojoKey(sel.SelHojokamoku.HojokamokuID);
			Map<String, Long> zan = openingAt(data.Info, sel.DateRec, data.Dens, data.Kamoku, s -> true);
			long z = 0;
			for (Map.Entry<String, Long> e : zan.entrySet()) {
				String[] k = e.getKey().split("\\|", -1);
				if (k[0].equals(kamokuID) && (hojoID.isEmpty() || k[1].equals(hojoID))) {
					z += e.getValue();
				}
			}
			CKamokuMst km = data.Kamoku.get(kamokuID);
			if (km != null && !"0".equals(km.Taishaku)) {
				z = -z;
			}
			info.ZenzanRecs.add(new CActPassBankInfo.CkamokuHojoZenzanRec(sel.DateRec, kamokuID,
					sel.SelHojokamoku.HojokamokuID, z));
		}
		return info;
	}

	/** 日報の連携データ：期間の日ごとの伝票数と借方・貸方の合計 */
	private CActionInfo mitNippou(CActMitNippouCom com) throws Exception {
		CData data = new CData(null);
		Map<String, long[]> days = new java.util.TreeMap<>();
		for (CTargetRec rec : data.Dens) {
			if ((com.SttDate != null && rec.DenDate.compareTo(com.SttDate) < 0)
					|| (com.EndDate != null && rec.DenDate.compareTo(com.EndDate) > 0)) {
				continue;
			}
			long[] d = days.computeIfAbsent(toKey(rec.DenDate), k -> new long[3]);
			d[0]++;
			for (Object o : ((CDenpyoRec) rec).Meisai) {
				CDenpyoLine line = (CDenpyoLine) o;
				d[1] += hasShiwake(line.Karikata) ? amount(line.Karikata, true) : 0;
				d[2] += hasShiwake(line.Kashikata) ? amount(line.Kashikata, true) : 0;
			}
		}
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, long[]> e : days.entrySet()) {
			sb.append(e.getKey()).append(',').append(e.getValue()[0]).append(',').append(e.getValue()[1]).append(',')
					.append(e.getValue()[2]).append('\n');
		}
		CActMitNippouInfo info = new CActMitNippouInfo();
		info.Result = 0;
		info.setResult(sb.toString());
		return info;
	}

	/** 試算表の連携データ：年度の月（月の順番）の科目ごとの月初残高・借方・貸方・月末残高 */
	private CActionInfo mitShisanHyo(CActMitShisanHyoDataCom com) throws Exception {
		CData data = new CData(null);
		CAcNendo nendo = com.m_nendo == null ? data.Info.CurrentNendo : com.m_nendo;
		CDateRec s = nendo.getKishu().add(0, com.m_monthSeq, 0);
		Map<String, double[]> map = data.sum(s, s.add(0, 1, 0));
		StringBuilder sb = new StringBuilder();
		for (CKamokuMst k : data.Kamoku.values()) {
			double[] v = total(map, k.ID, null);
			sb.append(k.NumberKey).append(',').append(k.HyojiMeisho).append(',').append((long) (v[0] - v[4])).append(',')
					.append((long) v[8]).append(',').append((long) v[12]).append(',').append((long) zandaka(v)).append('\n');
		}
		CActMitShisanHyoDataInfo info = new CActMitShisanHyoDataInfo();
		info.Result = 0;
		info.setResult(sb.toString());
		return info;
	}
}
