/*
 * Command for the monthly balance trend report carrying CSelInfo selection data and a 部門 flag that
 * starts false.
 */
package AcData;

import CmData.CActionCommand;

/**
 * 月次残推移表のアクションコマンド
 *
 */
public class CActGetujiZanSuiiHyoCom extends CActionCommand
{

	/**
	 * シリアルバージョンＩＤ定数
	 */
	private static final long serialVersionUID = 1L;

	/** 対象選択情報 */
	public CSelInfo SelInfo;

	/** 部門ありのみ読込むか否か */
	public boolean ReadOnlyHasBumon = false;

	public CActGetujiZanSuiiHyoCom()
	{
		super( 14680064 );
	}

	public String toString()
	{
		// SelInfo is optional here: without it only the superclass text is returned.
		if ( this.SelInfo == null )
		{
			return super.toString();
		}
		else
		{
			return super.toString() + "\t" + "CSelInfo = " + this.SelInfo.toString();
		}
	}

}
