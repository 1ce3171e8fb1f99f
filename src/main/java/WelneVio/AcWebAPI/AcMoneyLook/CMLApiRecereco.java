/*
 * Defines the MoneyLook recereco call. It sends only a start and end date as startdate and enddate
 * to /basic/api/recereco. Results are read by a CMLXmlRecerecoReader into a list of
 * CMLXmlRecereco.
 */
package WelneVio.AcWebAPI.AcMoneyLook;

import java.util.List;
import java.util.Map;

/**
 * MoneyLookレシレコAPIクラス(recereco)
 *
 */
public class CMLApiRecereco extends CAbstractMLApi<List<CMLXmlRecereco>> {
	/** meisai_list_is_not_found */
	public static final int ERR_meisai_list_is_not_found = 1;

	private String StartDate;
	private String EndDate;

	/**
	 * コンストラクタ.
	 */
	public CMLApiRecereco(
			String startDate,
			String endDate) {
		StartDate = startDate;
		EndDate = endDate;
	}
	/**
	 * 上位クラスMap設定.
	 */
	@Override
	protected void setParam(Map<String, String> param) {
		param.put("startdate", StartDate);
		param.put("enddate", EndDate);
	}
	/**
	 * URLを取得する.
	 * @return 抽出URL
	 */
	@Override
	protected String getApiUrl() {
		return "/basic/api/recereco";
	}
	/** CAbstractMLApiオーバーライド */
	@Override
	protected CMLXmlRecerecoReader createReader() {
		return new CMLXmlRecerecoReader();
	}

	@Override
	public String getErrorMessage(int err) {
		// Code 1 here reports that no recereco lines exist; other codes go to the base class.
		switch(err) {
		case ERR_meisai_list_is_not_found:
			return "レシレコの明細がありません。";
		default:
			return super.getErrorMessage(err);
		}
	}
}
