/*
 * Reads the status part of an XML API response. setValues turns the numeric status into the Status
 * enum, then reads errorcode and message. The generic data field of type DATA is never filled by
 * setValues.
 */
package WelneVio.AcWebAPI.AcMoneyLook;

import CmData.CAcException;
import CmData.CSjis;

import java.util.Map;

/**
 * レスポンスステータス
 * <br><br>
 * @param <DATA>  拡張させる情報の型
 */
public class CMLXmlResponse<DATA> extends CAbstractMLXml {


	/**
	 * ステータスコード
	 */
	public enum Status {

		/**
		 * エラー
		 */
		Error,

		/**
		 * 成功
		 */
		Success
	}


	/**
	 * ステータス
	 */
	public Status	status;

	/**
	 * エラーコード
	 */
	public int		errorcode;

	/**
	 * メッセージ
	 */
	public String	message;


	/**
	 * データ
	 */
	public DATA	data;


	/**
	 * XMLから値を設定する。<br>
	 * <br>
	 * @param params        XMLから読んだ値のハッシュ
	 *
	 * @throws CAcException  このクラスに存在しない値が指定された場合
	 */
	@Override
	public void setValues( Map<String, String> params ) throws CAcException {

		// A non-numeric status makes parseInt throw an unchecked NumberFormatException rather than
		// CAcException.
		int istatus = Integer.parseInt( getValue( params, "status" ) );
		// 0 maps to Error and 1 maps to Success. Any other number, such as 2, throws CAcException
		// 351 before errorcode and message are read.
		switch( istatus ) {
			case 0:	// エラー
				this.status	 = Status.Error;
				break;
			case 1:	// 成功
				this.status	 = Status.Success;
				break;
			default:
				throw new CAcException(
					351,
					"不正なステータスです。（" + istatus + "）",
					"setValues",
					"CMLXmlResponse"
				);
		}

		// Here getValue is given a fallback ("0" for errorcode, "" for message), but an errorcode
		// that is present and non-numeric still makes parseInt throw.
		this.errorcode	= Integer.parseInt( getValue( params, "errorcode", "0" ) );
		this.message	= CSjis.AcTrim(getValue( params, "message", "" ));
	}
}
