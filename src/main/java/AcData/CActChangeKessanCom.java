/*
 * Command for a 決算 change carrying the new end date of the current term.
 */
package AcData;

import CmData.CActionCommand;
import CmData.CDateRec;

/**
 * 決算変更処理のアクションコマンド
 *
 */
public class CActChangeKessanCom extends CActionCommand
{

	/**
	 * シリアルバージョンＩＤ定数
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * 新今期期末日付
	 */
	public CDateRec KonKimatsuDate;
	
	
	/**
	 * コンストラクタ
	 */
	public CActChangeKessanCom()
	{
		super( 2097152 );
	}
	
	
	/**
	 * 文字化
	 */
	public String toString()
	{
		// KonKimatsuDate is dereferenced, so it must be set before toString is called.
		return super.toString() + "\t" + "新今期期末日付 = " + this.KonKimatsuDate.toString();
	}
}
