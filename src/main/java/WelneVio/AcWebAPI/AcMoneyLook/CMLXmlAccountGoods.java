/*
 * Holds one account-goods record read from XML, where setValues copies eight string entries from
 * the parsed key/value map into the public fields. Each entry is looked up by a key spelled like
 * its field. The values are stored as getValue returns them, with none of the AcTrim or CR/LF
 * cleanup that the meisai records apply.
 */
package WelneVio.AcWebAPI.AcMoneyLook;

import CmData.CAcException;

import java.util.Map;

/**
 * 口座商品情報
 * <br><br>
 */
public class CMLXmlAccountGoods extends CAbstractMLXml {

	/**
	 * 業種コード
	 */
	public String	industryCode;

	/**
	 * 金融機関コード
	 */
	public String	companyCode;

	/**
	 * 金融機関名
	 */
	public String	companyName;

	/**
	 * 商品SID
	 */
	public String	goodsSid;

	/**
	 * 口座番号
	 */
	public String	accountNo;

	/**
	 * 支店名
	 */
	public String	branchName;

	/**
	 * 口座エイリアス
	 */
	public String	accountAlias;

	/**
	 * 商品種別
	 */
	public String	goodsCode;

	/**
	 * XMLから値を設定する。<br>
	 * <br>
	 * @param params        XMLから読んだ値のハッシュ
	 *
	 * @throws CAcException  このクラスに存在しない値が指定された場合
	 */
	@Override
	public void setValues( Map<String, String> params ) throws CAcException {

		// Each key string must match the XML element name by hand, so renaming a field leaves its
		// lookup key unchanged.
		this.industryCode	= getValue( params, "industryCode" );
		this.companyCode	= getValue( params, "companyCode" );
		this.companyName	= getValue( params, "companyName" );
		this.goodsSid		= getValue( params, "goodsSid" );
		this.accountNo		= getValue( params, "accountNo" );
		this.branchName		= getValue( params, "branchName" );
		this.accountAlias	= getValue( params, "accountAlias" );
		this.goodsCode		= getValue( params, "goodsCode" );
	}
}
