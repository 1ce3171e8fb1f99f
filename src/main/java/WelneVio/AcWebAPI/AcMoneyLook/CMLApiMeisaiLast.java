/*
 * Defines the MoneyLook meisailast call. It sends indcd, gdscd and gdsid like the meisai call, but
 * a single from value replaces the start and end dates. Results use the same CMLXmlMeisaiReader
 * and list type.
 */
package WelneVio.AcWebAPI.AcMoneyLook;

import java.util.List;
import java.util.Map;

/**
 * MoneyLook明細LastAPIクラス(meisailast)
 *
 */
public class CMLApiMeisaiLast extends CAbstractMLApi<List<CMLXmlMeisai>> {
	/** meisai_list_is_not_found */
	public static final int ERR_meisai_list_is_not_found = 1;

	private String IndCD;
	private String GdsCD;
	private String GdsID;
	private String From;

	/**
	 * コンストラクタ.
	 */
	public CMLApiMeisaiLast(
			String inCD,
			String gdCD,
			String gdID,
			String from) {
		IndCD = inCD;
		GdsCD = gdCD;
		GdsID = gdID;
		From = from;
	}
	/**
	 * 上位クラスMap設定.
	 */
	@Override
	protected void setParam(Map<String, String> param) {
		// The three identifying keys match those of the meisai call, so the same account is
		// addressed.
		param.put("indcd", IndCD);
		param.put("gdscd", GdsCD);
		param.put("gdsid", GdsID);
		param.put("from", From);
	}
	/**
	 * URLを取得する.
	 * @return 抽出URL
	 */
	@Override
	protected String getApiUrl() {
		return "/basic/api/meisailast";
	}
	/** CAbstractMLApiオーバーライド */
	@Override
	protected CMLXmlMeisaiReader createReader() {
		return new CMLXmlMeisaiReader();
	}

	@Override
	public String getErrorMessage(int err) {
		// Code 1 gets the same no-statement message as the meisai call; other codes go to the base
		// class.
		switch(err) {
		case ERR_meisai_list_is_not_found:
			return "口座の明細がありません。";
		default:
			return super.getErrorMessage(err);
		}
	}
}
