package WelneVio.AcWebAPI.AcMoneyLook;

import CmData.CAcException;
import CmData.CSjis;

import java.util.Map;

/**
 * 入出金データ
 * <br><br>
 */
public class CMLXmlMeisai extends CAbstractMLXml implements ICnvMLReaderItem {

	/**
	 * 商品SID
	 */
	public String	goodsSid;

	/**
	 * 入金額
	 */
	public String	inAmt;

	/**
	 * 出金額
	 */
	public String	outAmt;

	/**
	 * 取引日時
	 */
	public String	transDate;

	/**
	 * 摘要始点
	 */
	public String	summary;

	/**
	 * 摘要終点
	 */
	public String	remark;

	/**
	 * 最終更新日時
	 */
	public String	workDatetime;

	/**
	 * 摘要のキャッシュ
	 */
	private String	tekiyo;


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
		this.goodsSid		= CSjis.AcTrim(getValue( params, "goodsSid" ));
		this.inAmt			= CSjis.AcTrim(getValue( params, "inAmt" ));
		this.outAmt			= CSjis.AcTrim(getValue( params, "outAmt" ));
		this.transDate		= CSjis.AcTrim(getValue( params, "transDate" ));
		this.summary		= CSjis.AcTrim(replaceCrLf( getValue( params, "summary" ), "" ));
		this.remark			= CSjis.AcTrim(replaceCrLf( getValue( params, "remark" ), "" ));
		this.workDatetime	= CSjis.AcTrim(getValue( params, "workDatetime" ));

		this.tekiyo			= CSjis.AcTrim(this.summary + " " + this.remark);
	}


	/**
	 * 伝票日付
	 * @return  伝票日付
	 * @throws CAcException  システムエラー
	 */
	@Override
	public String getDenDate() throws CAcException {

		return this.transDate;
	}


	/**
	 * 口座ID
	 * @return  口座ID
	 * @throws CAcException  システムエラー
	 */
	@Override
	public String getKouzaID() throws CAcException {

		return this.goodsSid;
	}


	/**
	 * 出入金種別
	 * @return  出入金種別（1=入金, 2=出金）
	 * @throws CAcException  システムエラー
	 */
	@Override
	public byte getPaymentType() throws CAcException {

		try {
			Long	lnAmt = Long.valueOf( this.inAmt  );
			Long	lnAmt2 = Long.valueOf( this.outAmt );

			if( lnAmt >= 0 && lnAmt2 >= 0 ) {
				if( lnAmt == 0 ) {
					return 2;	// 出金
				} else if( lnAmt2 == 0 ) {
					return 1;	// 入金
				}
			}
		} catch( NumberFormatException Ex ) {
		}

		throw new CAcException(
			351,
			"金額が不正です。（date=" + this.transDate + ", in=" + this.inAmt + ", out=" + this.outAmt + "）",
			"setValues",
			"CMLXmlMeisai"
		);
	}


	/**
	 * 摘要
	 * @return  摘要
	 * @throws CAcException  システムエラー
	 */
	@Override
	public String getTekiyo() throws CAcException {

		return this.tekiyo;
	}


	/**
	 * 金額
	 * @return  金額
	 * @throws CAcException  システムエラー
	 */
	@Override
	public String getKingaku() throws CAcException {

		if( getPaymentType() == 1 ) {
			return this.inAmt;
		} else {
			return this.outAmt;
		}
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
