package GalbeVex;

import java.io.Serializable;

/**
 * 変換エラー情報
 */
public class CConvErrInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * システム区分<p>
	 * <br>CConvConst.SYSTEM_MASK で使用システムマスタを選択してそのうち１つ
	 * <br>　CConvConst.TSH_SEIBI	 = 0x00000100 ;	// システム系（整備システム）
	 * <br>　CConvConst.TSH_BANKIN  = 0x00000200 ; // システム系（鈑金システム）
	 * <br>　CConvConst.TSH_SHAHAN	 = 0x00000C00 ;	// システム系（車販システム）
	 */
	public int SysType;

	/**
	 * データ区分<p>
	 * <br>CConvConst.DATATYPE_MASK でデータ種別マスタを選択してそのうち１つ
	 * <br>　CConvConst.TSH_URIAGE	 = 0x00000010 ;	// データ種（売上データ）
	 * <br>　CConvConst.TSH_NYUKIN  = 0x00000020 ;	// データ種（入金データ）
	 * <br>　CConvConst.TSH_SHIIRE  = 0x00000040 ;	// データ種（仕入データ）
	 * <br>　CConvConst.TSH_SHIHARAI = 0x00000080 ;	// データ種（支払データ）
	 */
	public int DataType;

	/**
	 * マスタ種<p>
	 * <br>ERRMST_**** / ERRXML_**** のいずれか
	 */
	public int MstShubetu;

	/** マスタ種別ごとに定義されたエラー対象コード
	 * <table><tr><td>MstShubetuでエラーが発生した個所の「コード」または「拠点コード」
	 * </td></tr></table>
	 */
	public int MstCode;

	// エラーの発生した属性

	// 集計区分マスタ
	/*** 集計区分  */
	public static final int ERRMST_SHUKEIKBN = 1;

	// 商品用マスタ
	/*** BL－Ｎｏ.  */
	public static final int ERRMST_SHOHIYO = 2;

	// 拠点マスタ
	/*** 拠点コード  */
	public static final int ERRMST_KYOTEN = 3;

	// 金種マスタ
	/*** 金種コード  */
	public static final int ERRMST_KINSHU = 4;

	// XMLレコード
	public static final int ERRXML_KYOTEN = 5;	// 拠点

	// 部門マスタ
	/*** 部門コード */
	public static final int ERRMST_BUMON = 6;

	// 共通部門
	/*** 部門コード */
	public static final int ERRMST_KYOTUBUMON = 7;

	/**
	 * CConvErrInfoのコンストラクタ
	 */
	public CConvErrInfo() {
		// All fields stay 0, which equals none of the ERRMST or ERRXML values.
		super();
	}

	/**
	 * コンバートエラーオブジェクトを作成するコンストラクタ。
	 *
	 * @param sysType - システム区分。
	 * @param dataType - データ種別。
	 * @param mstShubetu - マスタ種。
	 * @param mstCode - エラー対象になったコード（ソース提供側でのコード情報）。
	 */
	public CConvErrInfo(int sysType, int dataType, int mstShubetu, int mstCode) {
		// Values are stored as given without checking. sysType and dataType are expected to hold a
		// single system value and a single data type.
		this.SysType = sysType;
		this.DataType = dataType;
		this.MstShubetu = mstShubetu;
		this.MstCode = mstCode;
	}
	
	/**
	 * サブコード種別からマスタ種別を求める
	 * @param subCodeType
	 * @return
	 */
	public static int getMstShubetuFromSubCodeType(int subCodeType) {
		
		// Maps 2 to 拠点, 3 to 集計区分, 4 to 商品用, and both 5 and 6 to 金種. Any other value returns 0,
		// which matches no ERRMST constant.
		switch(subCodeType) {
		case CConvItem.SC_KYOTEN:
			return CConvErrInfo.ERRMST_KYOTEN;
		case CConvItem.SC_SHUKEIKBN:
			return CConvErrInfo.ERRMST_SHUKEIKBN;
		case CConvItem.SC_SHOHIYO:
			return CConvErrInfo.ERRMST_SHOHIYO;
		case CConvItem.SC_KINSHU:
			return CConvErrInfo.ERRMST_KINSHU;
		case CConvItem.SC_SHKINSHU:
			return CConvErrInfo.ERRMST_KINSHU;
		}
		return 0;
	}


}
