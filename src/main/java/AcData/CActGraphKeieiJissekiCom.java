/*
 * Command for the business results graph whose data type constants are the single bits 1, 2, 4, 8
 * and 16, so several can be combined with OR in the inherited GraphDataTypes field. Each isNeed
 * method masks one bit and reports whether it is set.
 */
package AcData;

import CmData.CActGraphReportCom;

/**
 * 経営実績グラフのアクションコマンド
 *
 */
public class CActGraphKeieiJissekiCom extends CActGraphReportCom {
	
	/**
	 * グラフに表示するデータタイプ指定 ３期データを取得
	 */
	public static final byte GRAPH_DATA_TYPE_3KI = 1;

	/**
	 * グラフに表示するデータタイプ指定 予算対比データを取得
	 */
	public static final byte GRAPH_DATA_TYPE_YOSANTAIHI = 2;

	/**
	 * グラフに表示するデータタイプ指定 貸借対照表データを取得
	 */
	public static final byte GRAPH_DATA_TYPE_BS = 4;

	/**
	 * グラフに表示するデータタイプ指定 今期データを取得
	 */
	public static final byte GRAPH_DATA_TYPE_1KI = 8;

	/**
	 * グラフに表示するデータタイプ指定 12期データを取得
	 */
	public static final byte GRAPH_DATA_TYPE_12G = 16;

	/**
	 * コンストラクタ
	 */
	public CActGraphKeieiJissekiCom() {		
			
		super( 150994944 );
	}
	
	/**
	 * ３期データが必要かどうかを示します
	 */
	public boolean isNeed3KiData()
	{
		// Example: with GraphDataTypes at 9 (1 | 8), this method and isNeedCurrentData return
		// true, while 9 & 4 is 0, so isNeedBSData returns false.
		return (this.GraphDataTypes & GRAPH_DATA_TYPE_3KI) != 0;
	}
	
	/**
	 * 予算対比データが必要かどうかを示します
	 */
	public boolean isNeedYosanData()
	{
		return (this.GraphDataTypes & GRAPH_DATA_TYPE_YOSANTAIHI) != 0;
	}
	
	/**
	 * 貸借対照表データが必要かどうかを示します
	 */
	public boolean isNeedBSData()
	{
		return (this.GraphDataTypes & GRAPH_DATA_TYPE_BS) != 0;
	}
	
	/**
	 * 今期データが必要かどうかを示します
	 */
	public boolean isNeedCurrentData()
	{
		return (this.GraphDataTypes & GRAPH_DATA_TYPE_1KI) != 0;
	}
	
	/**
	 * 12期関連データが必要かどうかを示します
	 */
	public boolean isNeed12G()
	{
		return (this.GraphDataTypes & GRAPH_DATA_TYPE_12G) != 0;
	}
}
