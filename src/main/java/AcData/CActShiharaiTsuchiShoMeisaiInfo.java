/*
 * One detail line of a payment notice: bank, bank number, scheduled date and amount, all as
 * strings.
 */
package AcData;

import CmData.CActionInfo;

public class CActShiharaiTsuchiShoMeisaiInfo extends CActionInfo {

	private static final long serialVersionUID = 1L;
	// 明細１
	public String bank = null;
	// 明細２
	public String bankNo = null;
	// 明細３
	public String shiharaiYoteiDate = null; // 支払予定日
	// 明細４
	public String shiharaiKingaku = null; // 支払金額
}
