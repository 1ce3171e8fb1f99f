/*
 * Holds results for the monthly summary report: fifteen fixed indicator names in three groups of
 * five, the graph info object, and five lazily created maps. Indicator and cash-flow maps are
 * keyed by a kikan3 string, while the basic-attribute, three-term and twelve-term maps put an
 * Integer period key above kikan3. Each add method creates its map on first use and stores the
 * given object by reference. Each getter returns null until matching data has been added, so
 * callers must check for null.
 */
package AcData;

import CmData.CActionInfo;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 月次要約のアクションInfo
 *
 */
public class CActGetsujiKaikeiReportInfo extends CActionInfo {

	private static final long serialVersionUID = 1L;
	
	//--5-2 : 経営実績
	/** 指標(収益性)	自己資本利益率	 */
	public static final String SHIHYO_5_2_1 = "自己資本利益率";
	/** 指標(収益性)	総資本経常利益率 */
	public static final String SHIHYO_5_2_2 = "総資本経常利益率";
	/** 指標(収益性)	売上高営業利益率 */
	public static final String SHIHYO_5_2_3 = "売上高営業利益率";
	/** 指標(収益性)	売上高経常利益率 */
	public static final String SHIHYO_5_2_4 = "売上高経常利益率";
	/** 指標(収益性)	総資本回転率	 */
	public static final String SHIHYO_5_2_5 = "総資本回転率";
	
	//--5-3 : 経営実績 
	/** 指標(生産性)	１人当たり売上高 */
	public static final String SHIHYO_5_3_1 = "１人当たり売上高";
	/** 指標(生産性)	１人当たり限界利益 */
	public static final String SHIHYO_5_3_2 = "１人当たり限界利益";
	/** 指標(生産性)	１人当たり人件費 */
	public static final String SHIHYO_5_3_3 = "１人当たり人件費";
	/** 指標(生産性)	限界利益率 */
	public static final String SHIHYO_5_3_4 = "限界利益率";
	/** 指標(生産性)	労働分配率 */
	public static final String SHIHYO_5_3_5 = "労働分配率";
	
	//--5-4 : 経営実績 
	/** 指標(安全性)	流動比率 */
	public static final String SHIHYO_5_4_1 = "流動比率";
	/** 指標(安全性)	当座比率 */
	public static final String SHIHYO_5_4_2 = "当座比率";
	/** 指標(安全性)	固定比率 */
	public static final String SHIHYO_5_4_3 = "固定比率";
	/** 指標(安全性)	固定長期適合率 */
	public static final String SHIHYO_5_4_4 = "固定長期適合率";
	/** 指標(安全性)	自己資本比率 */
	public static final String SHIHYO_5_4_5 = "自己資本比率";
	
	/**
	 * This class never fills it; it stays null until assigned directly.
	 */
	public CActGraphKeieiJissekiInfo GraphInfo;
	
	 /** 経営指標データ */
	public static class CGKRKeieiShihyoData implements Serializable {
		/** 指標名 */
		public String ShihyoName;
		/** 指標数値 */
		public String Val;
		/** 前期(累計) */
		public String ValZenki_Ruikei;
		/** 前期(決算) */
		public String ValZenki_Kessan;
		/** 指標基準値(めやす) */
		public String HyojunVal;
		/** 指標判定 */
		public String Hantei;

		/**
		 * 
		 * @param shihyoName 指標名
		 * @param val 指標数値
		 * @param hyojunVal 指標基準値(めやす)
		 * @param hantei 指標判定
		 */
		public CGKRKeieiShihyoData(String shihyoName, String val, String hyojunVal, String hantei){
			// ValZenki_Ruikei and ValZenki_Kessan are not set here and stay null until assigned
			// directly.
			this.ShihyoName = shihyoName;
			this.Val = val;
			this.HyojunVal = hyojunVal;
			this.Hantei = hantei;
		}
	}

	/** 指標項目(key),指標値(value)　*/
	private HashMap<String,HashMap<String, CGKRKeieiShihyoData>> keieiShihyoData;

	/** 経営指標データを追加する */
	public void addKeieiShihyoData(HashMap<String, CGKRKeieiShihyoData> map, final String kikan3){
		// The outer map is created on the first call; a later call with the same kikan3 replaces
		// the earlier inner map as a whole.
		if(keieiShihyoData == null){
			keieiShihyoData = new HashMap<String,HashMap<String, CGKRKeieiShihyoData>>();
		}
		keieiShihyoData.put(kikan3, map);
	}
        
	/** 指標項目(key),指標値(value)　*/
	public HashMap<String, CGKRKeieiShihyoData> getKeieiShihyoData(final String kikan3){
		// The result is null both when nothing has been added and when kikan3 has no entry.
		if(keieiShihyoData == null){
			return null;
		}
		return keieiShihyoData.get(kikan3);
	}

	/** キャッシュフロー項目(key),金額(value) */
	public static class CGKRCashFlowData implements Serializable {
		/** CF項目CD */
		public String CfItemCD;
		/** CF項目名 */
		public String CfName;
		/** 金額 */
		public long Val;

		/**
		 * 
		 * @param cfItemCD CF項目CD
		 * @param cfName CF項目名
		 * @param val 金額
		 */
		public CGKRCashFlowData(String cfItemCD, String cfName, long val){
			this.CfItemCD = cfItemCD;
			this.CfName = cfName;
			this.Val = val;
		}
	}

	/** キャッシュフロー項目(key),金額(value) */
	private HashMap<String, HashMap<String, CGKRCashFlowData>> cashFlowData;

	/** キャッシュフローデータを追加する */
	public void addCashFlowData(HashMap<String, CGKRCashFlowData> map, final String kikan3){
		// Same lazy creation and same replace-on-same-key rule as the indicator data.
		if(cashFlowData == null){
			cashFlowData = new HashMap<String, HashMap<String, CGKRCashFlowData>>();
		}
		cashFlowData.put(kikan3, map);
	}

	/** キャッシュフロー項目(key),金額(value) */
	public HashMap<String, CGKRCashFlowData> getCashFlowData(final String kikan3){
		if(cashFlowData == null){
			return null;
		}
		return cashFlowData.get(kikan3);
	}
        
	/** 基本属性データ */
	private HashMap<Integer, HashMap<String, CActGraphKeieiJissekiInfo.CGraphKeieiJissekiData>> kihonZokuseiData;

	/** 基本属性データを追加する */
	public void addKihonZokuseiData(int period, CActGraphKeieiJissekiInfo.CGraphKeieiJissekiData data, final String kikan3){
		if(kihonZokuseiData == null){
			kihonZokuseiData = new HashMap<Integer, HashMap<String, CActGraphKeieiJissekiInfo.CGraphKeieiJissekiData>>();
		}
		// period is boxed to Integer, and one inner map is made per period. Adding period 3 with
		// kikan3 "A" and then "B" leaves one inner map that holds both; adding "A" again
		// overwrites its data.
		if(kihonZokuseiData.get(period) == null){
			kihonZokuseiData.put(period, new HashMap<String, CActGraphKeieiJissekiInfo.CGraphKeieiJissekiData>());
		}
		kihonZokuseiData.get(period).put(kikan3, data);
	}

	/** 基本属性データを取得する */
	public CActGraphKeieiJissekiInfo.CGraphKeieiJissekiData getKihonZokuseiData(int period, final String kikan3){
		// Either level can be missing, the outer map or the inner map for the period; both cases
		// give null, as does an absent kikan3.
		if(this.kihonZokuseiData == null) return null;
		HashMap<String, CActGraphKeieiJissekiInfo.CGraphKeieiJissekiData> map = this.kihonZokuseiData.get(period);
		if(map == null) return null;
		else{
			return map.get(kikan3);
		}
	}

	/** ３期のデータ */
	private HashMap<Integer, HashMap<String, CActGraphKeieiJissekiInfo.CGraphKeieiJissekiData>>
                jissekiDatas;

	/** ３期のデータを追加する */
	public void addJissekiData(int period, CActGraphKeieiJissekiInfo.CGraphKeieiJissekiData data , final String kikan3){
		// Same period-then-kikan3 layout and rules as the basic-attribute data, kept in a separate
		// map.
		if(jissekiDatas == null){
			jissekiDatas = new HashMap<Integer, HashMap<String, CActGraphKeieiJissekiInfo.CGraphKeieiJissekiData>>();
		}
		if(jissekiDatas.get(period) == null){
			jissekiDatas.put(period, new HashMap<String, CActGraphKeieiJissekiInfo.CGraphKeieiJissekiData>());
		}
		jissekiDatas.get(period).put(kikan3, data);
	}

	/** ３期のデータを取得する */
	public CActGraphKeieiJissekiInfo.CGraphKeieiJissekiData getJissekiData(int period, final String kikan3){
		if(this.jissekiDatas == null) return null;
		HashMap<String, CActGraphKeieiJissekiInfo.CGraphKeieiJissekiData> map = this.jissekiDatas.get(period);
		if(map == null) return null;
		else{
			return map.get(kikan3);
		}
	}

	/** 12期のデータ */
	private HashMap<Integer, HashMap<String, CActGraphKeieiJissekiInfo.CGraphKeieiJissekiData>>
                jisseki12GData;

	/** 12期のデータを追加する */
	public void addjisseki12GData(int period, CActGraphKeieiJissekiInfo.CGraphKeieiJissekiData data , final String kikan3){
		// The twelve-term data has its own map, so its entries never mix with the three-term data
		// even for equal keys.
		if(jisseki12GData == null){
			jisseki12GData = new HashMap<Integer, HashMap<String, CActGraphKeieiJissekiInfo.CGraphKeieiJissekiData>>();
		}
		if(jisseki12GData.get(period) == null){
			jisseki12GData.put(period, new HashMap<String, CActGraphKeieiJissekiInfo.CGraphKeieiJissekiData>());
		}
		jisseki12GData.get(period).put(kikan3, data);
	}

	/** 12期のデータを取得する */
	public CActGraphKeieiJissekiInfo.CGraphKeieiJissekiData getjisseki12GData(int period, final String kikan3){
		if(this.jisseki12GData == null) return null;
		HashMap<String, CActGraphKeieiJissekiInfo.CGraphKeieiJissekiData> map = this.jisseki12GData.get(period);
		if(map == null) return null;
		else{
			return map.get(kikan3);
		}
	}
}
