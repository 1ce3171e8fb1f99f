/*
 * Carries graph data for a report response in five independent two-level maps. Each map is keyed
 * first by an int item ID, such as the constants below, and then by a string series key, and holds
 * CGraphKeieiJissekiData sets. Each add method creates its map and inner map on demand and stores
 * the set. The matching get method reads the set back through the shared getData helper, so a map
 * that was never added to yields null. A data set wraps an array of CGraphKeieiJissekiRec, each
 * holding an ID, a second int ID, a name and an array of doubles, and both classes offer lookup by
 * ID and a clone that copies the value arrays.
 */
package AcData;

import CmData.CActionInfo;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 経営診断レポートに関する経営実績グラフﾃﾞｰﾀを提供する。
 * 変数は用途などの定義を行っている。
 *
 */
public class CActGraphKeieiJissekiInfo extends CActionInfo {
	private static final long serialVersionUID = 1L;

	//===科目ID
    /** 科目ID：選択科目	*/
    public static final int ID_SELECT_KAMOKU = 0;
	/** 科目ID：売上高	*/
	public static final int ID_URIAGE = 1;
	/** 科目ID：変動費	*/
	public static final int ID_HENDOHI = 5;
	/** 科目ID：限界利益	*/
	public static final int ID_GENKAIRIEKI = 10;
	/** 科目ID：人件費	*/
	public static final int ID_JINKENHI = 20;
	/** 科目ID：一般管理費	*/
	public static final int ID_IPPANKANRIHI = 25;
	/** 科目ID：固定費	*/
	public static final int ID_KOTEIHI = 30;
	/** 科目ID：営業外損益 収益 */
	public static final int ID_EIGYOGAI_SHUEKI = 35;
	/** 科目ID：営業外損益 費用	*/
	public static final int ID_EIGYOGAI_HIYO = 40;
	/**  科目ID：その他の固定費（営業外損益含む） */
	public static final int ID_SONOTAKOTEIHI_INCLUDEEIGYOGAI = 43;
	/** 科目ID：経常損益 */
	public static final int ID_KEIJOSONEKI = 45;
	/** 科目ID：営業損益	*/
	public static final int ID_EIGYOSONEKI = 47;

    /** 科目ID：流動資産合計	*/
    public static final int ID_SHISAN_RYUDO = 110;
    /** 科目ID：固定資産合計 */
    public static final int ID_SHISAN_KOTEI = 120;
    /** 科目ID：固定資産（有形資産）	*/
    public static final int ID_SHISAN_KOTEI_YUKEI = 121;
    /** 科目ID：固定資産（無形資産）	*/
    public static final int ID_SHISAN_KOTEI_MUKEI = 122;
    /** 科目ID：固定資産（投資ほか）	*/
    public static final int ID_SHISAN_KOTEI_TOSHISONOTA = 123;
    /** 科目ID：繰延資産合計 */
    public static final int ID_SHISAN_KURINOBE = 130;
    /** 科目ID：投資その他の資産合計 */
    public static final int ID_SHISAN_TOUZA = 140;
	/** 科目ID：資産の部合計 */
	public static final int ID_SHISANNOBU = 190;

    /** 科目ID：流動負債合計 */
    public static final int ID_FUSAI_RYUDO = 210;
    /** 科目ID：固定負債合計 */
    public static final int ID_FUSAI_KOTEI = 220;
	/** 科目ID：負債の部合計 */
	public static final int ID_FUSAINOBU = 290;
	/** 科目ID：純資産の部合計 */
	public static final int ID_JUNSHISANNOBU = 300;
	/** 科目ID：負債純資産の部合計 */
	public static final int ID_FUSAI_JUNSHISAN_NOBU = 310;

    /** 科目ID：現預金 */
    public static final int ID_SHIKIN_GENYOKIN = 400;
    /** 科目ID：借入金（短期） */
    public static final int ID_SHIKIN_KARIIRE_TANKI = 401;
    /** 科目ID：借入金（長期） */
    public static final int ID_SHIKIN_KARIIRE_CHOKI = 402;

    /** 科目ID：受取勘定 */
    public static final int ID_UKETORI_KANJO = 404;
    /** 科目ID：支払勘定 */
    public static final int ID_SHIHARAI_KANJO = 405;
    /** 科目ID：在庫 */
    public static final int ID_ZAIKO = 406;

    /** 科目ID：投資その他の資産比率 */
    public static final int ID_TOUZA_RT = 500;
    /** 科目ID：流動資産比率 */
    public static final int ID_RYUDO_RT = 510;
    /** 科目ID：固定資産比率 */
    public static final int ID_KOTEI_RT = 520;
    /** 科目ID：自己資本比率 */
    public static final int ID_JIKOSHIHON_RT = 530;



	/** 科目名：固定費	*/
	public static final String ID_KOTEIHI_NAME = "固定費";

	/**
	 * All five maps share one shape: Integer item ID to a map from series key to data set. They
	 * are separate, so a set stored with addJissekiData is not visible through getYosanData or any
	 * other getter.
	 */
	private HashMap<Integer, HashMap<String, CGraphKeieiJissekiData>> jissekiDatas;	// 科目ごと・系列ごとの実績データ
	private HashMap<Integer, HashMap<String, CGraphKeieiJissekiData>> yosanData;	// 科目ごと・系列ごとの予算データ
	private HashMap<Integer, HashMap<String, CGraphKeieiJissekiData>> bsDatasForGraph;	// グラフ帳票用BSR情報
	private HashMap<Integer, HashMap<String, CGraphKeieiJissekiData>> bsDatasForMeisai;	// 科目明細用BSR情報
	private HashMap<Integer, HashMap<String, CGraphKeieiJissekiData>> jisseki12GData;	// 12期分の実績データ

	/**
	 * Null when the map is not created yet or the kamoku has no entries. Otherwise the result is
	 * null if dataID is absent.
	 */
	private static CGraphKeieiJissekiData getData(HashMap<Integer, HashMap<String, CGraphKeieiJissekiData>> datas,
			int mKamokuID, String dataID) {
		if (datas == null) {
			return null;
		}
		HashMap<String, CGraphKeieiJissekiData> tmpDatas = datas.get(mKamokuID);
		if (tmpDatas == null) {
			return null;
		} else {
			// A null dataID is a legal HashMap key, so it matches a set stored under null instead
			// of failing.
			return tmpDatas.get(dataID);
		}
	}

	/**
	 * 12期分の実績データを追加する。
	 */
	public void addjisseki12GData(int mKamokuID, CGraphKeieiJissekiData data, String dataID) {
		// Created on the first add. Until then the field is null and the getters return null.
		if (jisseki12GData == null) {
			jisseki12GData = new HashMap<Integer, HashMap<String, CGraphKeieiJissekiData>>();
		}
		// One inner map per item ID, created on the first add for that ID and reused by later adds
		// for other series keys.
		if (jisseki12GData.get(mKamokuID) == null) {
			jisseki12GData.put(mKamokuID, new HashMap<String, CGraphKeieiJissekiData>());
		}
		// put replaces any set already stored under the same item ID and series key, so the last
		// add wins. For example, adding d1 and then d2 under (ID_URIAGE, "A") makes
		// getjisseki12GData(1, "A") return d2, while (1, "B") and (5, "A") still return null.
		jisseki12GData.get(mKamokuID).put(dataID, data);
	}

	/**
	 * 12Gグラフの情報を取得する。
	 */
	public CGraphKeieiJissekiData getjisseki12GData(int mKamokuID, String dataID) {
		return getData(jisseki12GData, mKamokuID, dataID);
	}

	/**
	 * 科目ごとに、予算データの情報をクラス化したCGraphKeieiJissekiDataをyosanDataに追加する。
	 */
	public void addYosanData(int mKamokuID, CActGraphKeieiJissekiInfo.CGraphKeieiJissekiData data, String dataID) {
		if (yosanData == null) {
			yosanData = new HashMap<Integer, HashMap<String, CGraphKeieiJissekiData>>();
		}
		if (yosanData.get(mKamokuID) == null) {
			yosanData.put(mKamokuID, new HashMap<String, CGraphKeieiJissekiData>());
		}
		// Same on-demand creation and last-add-wins rule as addjisseki12GData, applied to the
		// budget map.
		yosanData.get(mKamokuID).put(dataID, data);
	}

	/**
	 * 予算データを返す。
	 */
	public CGraphKeieiJissekiData getYosanData(int mKamokuID, String dataID) {
		return getData(yosanData, mKamokuID, dataID);
	}

	/**
	 * 科目ごとに、データの情報をクラス化したCGraphKeieiJissekiDataをjissekiDatasに追加する。
	 */
	public void addJissekiData(int mKamokuID, CActGraphKeieiJissekiInfo.CGraphKeieiJissekiData data, String dataID) {
		if (jissekiDatas == null) {
			jissekiDatas = new HashMap<Integer, HashMap<String, CGraphKeieiJissekiData>>();
		}
		if (jissekiDatas.get(mKamokuID) == null) {
			jissekiDatas.put(mKamokuID, new HashMap<String, CGraphKeieiJissekiData>());
		}
		jissekiDatas.get(mKamokuID).put(dataID, data);
	}

	/**
	 * 指定された科目・グラフ種類に応じたCGraphKeieiJissekiDataを返す。
	 */
	public CGraphKeieiJissekiData getJissekiData(int mKamokuID, String dataID) {
		return getData(jissekiDatas, mKamokuID, dataID);
	}

	/**
	 * グラフ用BSR情報を追加する。
	 */
	public void addBsDataForGraph(int mKamokuID, CActGraphKeieiJissekiInfo.CGraphKeieiJissekiData data, String dataID) {
		if (bsDatasForGraph == null) {
			bsDatasForGraph = new HashMap<Integer, HashMap<String, CGraphKeieiJissekiData>>();
		}
		if (bsDatasForGraph.get(mKamokuID) == null) {
			bsDatasForGraph.put(mKamokuID, new HashMap<String, CGraphKeieiJissekiData>());
		}
		bsDatasForGraph.get(mKamokuID).put(dataID, data);
	}

	/**
	 * グラフ用BSR情報を取得する。
	 */
	public CGraphKeieiJissekiData getBsDataForGraph(int mKamokuID, String dataID) {
		return getData(bsDatasForGraph, mKamokuID, dataID);
	}

	/**
	 * 科目明細用BSR情報を追加する。
	 */
	public void addBsDataForMeisai(int mKamokuID, CActGraphKeieiJissekiInfo.CGraphKeieiJissekiData data, String dataID) {
		if (bsDatasForMeisai == null) {
			bsDatasForMeisai = new HashMap<Integer, HashMap<String, CGraphKeieiJissekiData>>();
		}
		if (bsDatasForMeisai.get(mKamokuID) == null) {
			bsDatasForMeisai.put(mKamokuID, new HashMap<String, CGraphKeieiJissekiData>());
		}
		bsDatasForMeisai.get(mKamokuID).put(dataID, data);
	}

	/**
	 * 科目明細用BSR情報を取得する。
	 */
	public CGraphKeieiJissekiData getBsDataForMeisai(int mKamokuID, String dataID) {
		return getData(bsDatasForMeisai, mKamokuID, dataID);
	}

	/**
	 *
	 * 経営実績グラフﾃﾞｰﾀ
	 */
	public static class CGraphKeieiJissekiData implements Serializable, Cloneable {

		/**
		 * 経営実績グラフＲｅｃ
		 */
		private CGraphKeieiJissekiRec[] Recs;

		/**
		 * Leaves Recs null; clone uses this constructor and then assigns Recs itself.
		 */
		public CGraphKeieiJissekiData() {}

		/**
		 * 経営実績グラフデータを生成します。
		 *
		 * @param recs		経営実績グラフＲｅｃ[]
		 */
		public CGraphKeieiJissekiData(CGraphKeieiJissekiRec[] recs) {
			// Keeps the caller's array rather than a copy, so later changes to it show through
			// get.
			this.Recs = recs;
		}

		/**
		 * 経営実績グラフＲｅｃの取得
		 *
		 * @param	id		経営実績グラフID
		 * @return	経営実績グラフＲｅｃ
		 */
		public CGraphKeieiJissekiRec get(int id) {
			// Linear scan that returns the first record whose ID equals id, so with duplicate IDs
			// the earliest one wins, and null when none match. Recs and each of its entries must
			// be non-null.
			for (CGraphKeieiJissekiRec rec : Recs) {
				if (rec.ID == id) {
					return rec;
				}
			}
			return null;
		}

		/**
		 * Deep copy: a new array holds a clone of each record, so changing values in the copy
		 * leaves the original intact. When Recs is null the result is null rather than an empty
		 * data set, so callers must check for null.
		 */
		@Override
		public Object clone() {
			if (Recs == null) {
				return null;
			}

			CGraphKeieiJissekiData clone = new CGraphKeieiJissekiData();

			int len = Recs.length;
			CGraphKeieiJissekiRec[] newRecs = new CGraphKeieiJissekiRec[len];
			for (int idx = 0; idx < len; idx++) {
				// Each entry must be non-null. The cast holds because CGraphKeieiJissekiRec.clone
				// always builds a CGraphKeieiJissekiRec.
				newRecs[idx] = (CGraphKeieiJissekiRec)Recs[idx].clone();
			}

			clone.Recs = newRecs;

			return clone;
		}

	}

	/**
	 *
	 * 経営実績グラフＲｅｃ
	 */
	public static class CGraphKeieiJissekiRec implements Serializable, Cloneable {

		/** 経営実績グラフＩＤ	*/
		private int ID;

		/** 経営指標ＩＤ		*/
		public int ShihyoID;

		/** 科目名		*/
		private String Name;

		/** 各値				*/
		private double[] Val;

		/**	クライアント用の追加情報 */
		public Object ValInfo;

		/**
		 * 科目IDを取得します。
		 *
		 * @return 科目ID
		 */
		public int getID() {
			return ID;
		}

		/**
		 * Leaves ID at 0 and Name and Val null; clone starts from this and fills in the fields.
		 */
		public CGraphKeieiJissekiRec() {}

		/**
		 * 経営実績グラフＲｅｃを生成します。
		 *
		 * @param id			経営実績グラフＩＤ
		 * @param shihyoid		経営指標ＩＤ
		 * @param name			科目名
		 */
		public CGraphKeieiJissekiRec(int id, int shihyoid, String name) {
			this.ID = id;
			this.ShihyoID = shihyoid;
			this.Name = name;
		}

		/**
		 * 各値を生成します。
		 *
		 * @param	cnt	各値の数
		 */
		public void createVal(int cnt) {
			// Replaces Val with a new zero-filled array of cnt entries and drops any earlier
			// values; for example, createVal(3) gives {0.0, 0.0, 0.0}. A negative cnt throws
			// NegativeArraySizeException.
			Val = new double[cnt];
		}

		/**
		 * 各値を設定します。
		 *
		 * @param	val	各値
		 */
		public void setValue(double[] val) {
			// Stores the given array reference itself, so the caller and this record share one
			// array.
			this.Val = val;
		}

		/**
		 * 各値を設定します。
		 *
		 * @param	val	各値
		 * @param	idx	配列の位置
		 */
		public void setValue(double val, int idx) {
			// Val must already exist, through createVal or setValue(double[]), and idx must lie
			// between 0 and length - 1, or an exception is thrown.
			this.Val[idx] = val;
		}

		/**
		 * 各値の配列を取得します。
		 *
		 * @return 各値の配列
		 */
		public double[] getValue() {
			// Returns the internal array rather than a copy, so writes to it change this record.
			// It is null until values are created or set.
			return Val;
		}

		/**
		 * 科目名を取得します。
		 */
		public String getName() {
			return Name;
		}

		/**
		 * Copies ID, ShihyoID and Name and gives the copy its own Val array with the same numbers,
		 * so {1.5, 2.0} becomes a new {1.5, 2.0}; a null Val stays null.
		 */
		@Override
		public Object clone() {
			CGraphKeieiJissekiRec clone = new CGraphKeieiJissekiRec();

			clone.ID = this.ID;
			clone.ShihyoID = this.ShihyoID;
			clone.Name = this.Name;
			if (Val != null) {
				int len = Val.length;
				clone.Val = new double[len];
				for (int idx = 0; idx < len; idx++) {
					clone.Val[idx] = this.Val[idx];
				}
			}

			return clone;
		}

		/**
		 * 経営実績グラフＲｅｃの取得
		 *
		 * @param	recs		経営実績グラフＲｅｃ[]
		 * @param	id		経営実績グラフID
		 * @return	経営実績グラフＲｅｃ
		 */
		public static CGraphKeieiJissekiRec findRec(CGraphKeieiJissekiRec[] recs, int id) {
			// Static form of CGraphKeieiJissekiData.get for a bare array: the first match by getID
			// wins, and null means no match. recs and each of its entries must be non-null.
			for (int i = 0, len = recs.length; i < len; i++) {
				if (recs[i].getID() == id) {
					return recs[i];
				}
			}
			return null;
		}
	}

}
