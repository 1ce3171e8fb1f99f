/*
 * Defines the MoneyLook account2 call for CAbstractMLApi. It adds no query parameters, targets
 * /basic/api/account2 and supplies a CMLXmlAccountGoodsReader. It also maps error code 1 to a
 * message that no financial institution is registered.
 */
package WelneVio.AcWebAPI.AcMoneyLook;

import java.util.List;
import java.util.Map;

/**
 * MoneyLook口座取得APIクラス(account2).
 *
 */
public class CMLApiAccount2 extends CAbstractMLApi<List<CMLXmlAccountGoods>> {
	/** account_list_is_not_found */
	public static final int ERR_account_list_is_not_found = 1;
	/**
	 * 上位クラスMap設定.
	 */
	@Override
	protected void setParam(Map<String, String> param) {
	}

	/**
	 * URLを取得する.
	 * @return 抽出URL
	 */
	@Override
	protected String getApiUrl() {
		return "/basic/api/account2";
	}
	/** CAbstractMLApiオーバーライド */
	@Override
	protected CMLXmlAccountGoodsReader createReader() {
		return new CMLXmlAccountGoodsReader();
	}

	@Override
	public String getErrorMessage(int err) {
		switch(err) {
		case ERR_account_list_is_not_found:
			return "金融機関の登録情報がありません。";
		default:
			return super.getErrorMessage(err);
		}
	}
}
