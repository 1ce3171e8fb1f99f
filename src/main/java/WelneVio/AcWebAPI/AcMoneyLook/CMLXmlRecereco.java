package WelneVio.AcWebAPI.AcMoneyLook;

import CmData.CAcException;
import CmData.CSjis;

import java.util.Map;

/**
 * 入出金データ
 * <br><br>
 */
public class CMLXmlRecereco extends CAbstractMLXml implements ICnvMLReaderItem {

	/**
	 * 金額
	 */
	public String	amount;

	/**
	 * 取引日時
	 */
	public String	paymentDate;

	/**
	 * メモ
	 */
	public String	memo;

	/**
	 * 最終更新日時
	 */
	public String	workDatetime;


	/**
	 * XMLから値を設定する。<br>
	 * <br>
	 * @param params        XMLから読んだ値のハッシュ
	 *
	 * @throws CAcException  このクラスに存在しない値が指定された場合
	 */
	@Override
	public void setValues( Map<String, String> params ) throws CAcException {

		// 問題のある文字を削除
		this.amount			= CSjis.AcTrim(getValue( params, "amount" ));
		this.memo			= CSjis.AcTrim(replaceCrLf( getValue( params, "memo" ), "" ));
		this.paymentDate	= CSjis.AcTrim(getValue( params, "paymentDate" ));
		this.workDatetime	= CSjis.AcTrim(getValue( params, "workDatetime" ));
	}


	/**
	 * 伝票日付
	 * @return  伝票日付
	 * @throws CAcException  システムエラー
	 */
	@Override
	public String getDenDate() throws CAcException {

		return this.paymentDate;
	}


	/**
	 * 口座ID
	 * @return  口座ID
	 * @throws CAcException  システムエラー
	 */
	@Override
	public String getKouzaID() throws CAcException {

		return "0";
	}


	/**
	 * 出入金種別
	 * @return  出入金種別
	 * @throws CAcException  システムエラー
	 */
	@Override
	public byte getPaymentType() throws CAcException {

		return 2;	// 常に出金
	}


	/**
	 * 摘要
	 * @return  摘要
	 * @throws CAcException  システムエラー
	 */
	@Override
	public String getTekiyo() throws CAcException {

		return this.memo;
	}


	/**
	 * 金額
	 * @return  金額
	 * @throws CAcException  システムエラー
	 */
	@Override
	public String getKingaku() throws CAcException {

		return this.amount;
	}


	/**
	 * 最終時刻
	 * @return  最終時刻
	 * @throws CAcException  システムエラー
	 */
	@Override
	public String getLastUpdTime() throws CAcException {

		return this.workDatetime;
	}
}
