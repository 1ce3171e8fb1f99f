package GalbeVex;

import CmData.CDateTime;

import java.io.Serializable;
import java.util.Vector;

/**
 * コンバートデータの概要
 */
public class CConvDataInfo implements Serializable {

	/**
	 * Keep this fixed while stored or transferred copies must stay readable. Change it only when
	 * the fields change incompatibly.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * My class of the instance of this class
	 */
	public static final Class MYCLASS = new CConvDataInfo().getClass();

	/**
	 * システム区分
	 */
	public int SysType;

	/**
	 * 変換処理名
	 */
	public String Title;

	/**
	 * 変換実施(変換処理完了)日時
	 */
	public CDateTime ConvertTime;

	/**
	 * 対象データ日時
	 */
	public CDateTime TrgDataTime;

	/**
	 * 処理データ数
	 */
	public int TotalDataCount;

	/**
	 * 削除データ
	 */
	public int DelDataCount;

	/**
	 * 変換結果コード
	 */
	public int ConvResultCode;

	/**
	 * 変換結果詳細メッセージ
	 */
	public String ConvResultString;

	/**
	 * 端末ホスト名
	 */
	public String HostID;

	/**
	 * ログインユーザID
	 */
	public String UserID;

	/**
	 * マスタ変換エラー情報
	 */
	public Vector ConvErrInfo;
}
