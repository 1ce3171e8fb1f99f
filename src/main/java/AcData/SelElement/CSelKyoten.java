package AcData.SelElement;

import CmData.CSelEnum;

/**
 *拠点を表すCSelEnumです。
 */
public class CSelKyoten extends CSelEnum
{
	private static final long serialVersionUID = 1;		// Serializable 用の ID

	/**
	 *コンストラクタです。
	 */
	public CSelKyoten() {
		super(74);
	}

	/**
	 *コンストラクタです。
	 */
	public CSelKyoten( int kind ) {
		// Lets a kind other than 74 reuse this class; the DB type stays 1.
		super( kind );
	}

	/**
	 *DBのタイプを返します。
	 *@return int DBのタイプです。
	 */
	public int getDbType() { return 1; }
}
