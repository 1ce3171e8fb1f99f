package AcData.SelElement;

import CmData.CSelEnum;

/**
 *業種を表すCSelEnumです。
 *
 */
public class CSelGyoshu extends CSelEnum
{
	private static final long serialVersionUID = 1;		// Serializable 用の ID

	/**
	 *コンストラクタです。
	 *
	*/
	public CSelGyoshu() {
		// Apart from the kind ID and DB type, all behaviour comes from CSelEnum.
		super(71);
	}
	/**
	 *DBのタイプを返します。
	 *
	 *@return int DBのタイプです。
	*/
	public int getDbType() { return 0; }
}
