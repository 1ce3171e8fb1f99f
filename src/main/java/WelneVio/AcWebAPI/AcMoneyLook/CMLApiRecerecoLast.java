/*
 * Defines the MoneyLook recerecolast call. It sends a single from value to /basic/api/recerecolast
 * and reads results with the same reader and list type as the recereco call.
 */
package WelneVio.AcWebAPI.AcMoneyLook;

import java.util.List;
import java.util.Map;

/**
 * MoneyLookレシレコLastAPIクラス(recerecolast)
 *
 */
public class CMLApiRecerecoLast extends CAbstractMLApi<List<CMLXmlRecereco>> {
	/** meisai_list_is_not_found */
	public static final int ERR_meisai_list_is_not_found = 1;

	private String From;

	/**
	 * コンストラクタ.
	 */
	public CMLApiRecerecoLast(
			String from) {
		From = from;
	}
	/**
	 * 上位クラスMap設定.
	 */
	@Override
	protected void setParam(Map<String, String> param) {
		param.put("from", From);
	}
	/**
	 * URLを取得する.
	 * @return 抽出URL
	 */
	@Override
	protected String getApiUrl() {
		return "/basic/api/recerecolast";
	}
	/** CAbstractMLApiオーバーライド */
	@Override
	protected CMLXmlRecerecoReader createReader() {
		return new CMLXmlRecerecoReader();
	}

	@Override
	public String getErrorMessage(int err) {
		// Error code 1 reuses the recereco no-lines message; other codes go to the base class.
		switch(err) {
		case ERR_meisai_list_is_not_found:
			return "レシレコの明細がありません。";
		default:
			return super.getErrorMessage(err);
		}
	}
}
