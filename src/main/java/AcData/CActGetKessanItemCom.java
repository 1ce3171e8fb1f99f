/*
 * Command requesting 決算書 data for one accounting period and statement version, both set by the
 * constructor.
 */
package AcData;

import CmData.CActionCommand;

import java.io.Serializable;

/**
 * 決算書作成情報データ取得のアクションコマンド
 *
 */
public class CActGetKessanItemCom extends CActionCommand implements Serializable
{
	/**
	 * シリアルバージョンID
	 */
	private static final long serialVersionUID = 1L;

	/** 対象会計期 */
	public int Period;  
	/** 対象決算書バージョン */
	public int KessanVersion;


	/**
	 * コンストラクタ
	 * @param period
	 * @param kessanVersion
	 */
	public CActGetKessanItemCom( int period, int kessanVersion ) 
	{
		super(851968);
		this.Period = period;
		this.KessanVersion = kessanVersion;
	}

	/**
	 * 文字化
	 */
	public String toString()
	{
		// Produces the superclass text followed by tab-separated values, for example "Period = 3"
		// and "KessanVersion = 1".
		return super.toString() + "\t"
								+ "Period = " + this.Period + "\t"
								+ "KessanVersion = " + this.KessanVersion;
	}
}
