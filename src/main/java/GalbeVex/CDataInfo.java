/*
 * Plain mutable holder, not serializable, pairing a data type's summary record with its target
 * time, counts, XML file paths and title.
 */
package GalbeVex;

import CmData.CDateTime;

public class CDataInfo {
	/**
	 * コンバート設定の状態
	 */
	public boolean Execute ;

	/**
	 *　読み込みデータの種類
	 */
	public int DataType ;

	public CConvDataInfo ConvDataInfo ;

	public CDateTime TrgDataTime ;

	public int TotalDataCount ;

	public int DelDataCount ;

	/**
	 * ＸＭＬファイルパス
	 */
	public String[] FileName ;

	/**
	 * タイトル
	 */
	public String Title ;
}
