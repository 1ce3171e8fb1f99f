/*
 * One payment notice: the selection period and output date, the sender company's details, the
 * payee's details, a list of detail lines, and carried-over and current amounts. Every value is
 * kept as a String, and the detail list starts empty rather than null.
 */
package AcData;

import CmData.CActionInfo;

import java.util.ArrayList;
import java.util.List;

public class CActShiharaiTsuchiShoInfo extends CActionInfo {

	private static final long serialVersionUID = 1L;

	public String dataKbn = null; //予定 or 確定
	public String selFromDate = null; // 選択期間　からの日付
	public String selToDate = null; // 　 〃 　　までの日付
	public String selOutPutDate = null; //　出力日

	public String companyName = null;
	public String companyZipcd = null;
	public String companyAddress1 = null;
	public String companyAddress2 = null;
	public String companyTel = null;

	public String torihikisakiId = null;
	public String torihikisakiName = null;
	public String torihikisakiZipcd = null;
	public String torihikisakiAddress1 = null;
	public String torihikisakiAddress2 = null;
	public String torihikisakiTantousha = null;

	// 明細
	public List<CActShiharaiTsuchiShoMeisaiInfo> meisai = new ArrayList<CActShiharaiTsuchiShoMeisaiInfo>();

	/**
	 * The balances are strings, so any arithmetic must parse them first.
	 */
	public String zen_kurikoshi_zan = null; // 前回繰越残高
	public String konkaiHasseiGaku = null; // 今回発生額
	public String jikai_kuri_zan = null; // 次回繰越残高

}
