/*
 * Defines the MoneyLook meisai call. The constructor captures five query values, which setParam
 * copies into the map as indcd, gdscd, gdsid, startdate and enddate. Results are typed as a list
 * of CMLXmlMeisai and read by a CMLXmlMeisaiReader.
 */
package WelneVio.AcWebAPI.AcMoneyLook;

import java.util.List;
import java.util.Map;

/**
 * MoneyLook明細APIクラス(meisai).
 *
 */
public class CMLApiMeisai extends CAbstractMLApi<List<CMLXmlMeisai>> {
	/** meisai_list_is_not_found */
	public static final int ERR_meisai_list_is_not_found = 1;

	private String IndCD;
	private String GdsCD;
	private String GdsID;
	private String StartDate;
	private String EndDate;

	/**
	 * コンストラクタ.
	 */
	public CMLApiMeisai(
			String inCD,
			String gdCD,
			String gdID,
			String startDate,
			String endDate) {
		// The arguments are stored unchanged, with no format check on the dates.
		IndCD = inCD;
		GdsCD = gdCD;
		GdsID = gdID;
		StartDate = startDate;
		EndDate = endDate;
	}
	/**
	 * 上位クラスMap設定.
	 */
	@Override
	protected void setParam(Map<String, String> param) {
		param.put("indcd", IndCD);
		param.put("gdscd", GdsCD);
		param.put("gdsid", GdsID);
		param.put("startdate", StartDate);
		param.put("enddate", EndDate);
	}
	/**
	 * URLを取得する.
	 * @return 抽出URL
	 */
	@Override
	protected String getApiUrl() {
		return "/basic/api/meisai";
	}
	/** CAbstractMLApiオーバーライド */
	@Override
	protected CMLXmlMeisaiReader createReader() {
		return new CMLXmlMeisaiReader();
	}

	@Override
	public String getErrorMessage(int err) {
		// Code 1 here means the account has no statement lines; every other code uses the base
		// class message.
		switch(err) {
		case ERR_meisai_list_is_not_found:
			return "口座の明細がありません。";
		default:
			return super.getErrorMessage(err);
		}
	}
}
