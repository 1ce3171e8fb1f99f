/*
 * Bundles the conversion settings with one execution record per data type into a single
 * serializable object.
 */
package GalbeVex;

import java.io.Serializable;

/**
 * データサーバー→クライアントに転送するコンバートに関する情報
 * ・コンバート設定情報
 * ・コンバートデータ実施情報  ※データ種別により複数になる
 */
public class CConvInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * コンバート設定情報
	 */
	public CConvDef ConvDef;

	/**
	 * コンバートデータ実施情報
	 */
	public CConvDataInfo[] DataInfos;
}
