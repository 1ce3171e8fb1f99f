package GalbeVex;

import java.io.Serializable;

/**
 * マスター変換データ
 */
public class CConvMastData implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * My class of the instance of this class
	 */
	public static final Class MYCLASS = new CConvMastData().getClass();

	/**
	 * My array class of the instance of this class
	 */
	public static final Class MYARRAYCLASS = new CConvMastData[0].getClass();

	/**
	 * インスタンスのマスタＩＤ
	 */
	public int MastID;

	/**
	 * 変換処理状態
	 */
	public short Status;	// CConvConst.STA_**** のいずれか

	/**
	 * マスタコード
	 */
	public short Code = 0;

	/**
	 * マスタ名称
	 */
	public String Name;

	/**
	 * 集計コード
	 */
	public short SumCode = 0;

	/**
	 * A new instance has Status 0, which equals STA_MODIFY, and Code and SumCode 0.
	 */
	public CConvMastData() {
		super();
	}

}
