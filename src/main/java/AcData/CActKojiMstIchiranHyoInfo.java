/*
 * One row of a master list, held as thirteen public string fields that are each null until set.
 * Dates, the flag and both amounts are also kept as strings, so any parsing or formatting happens
 * in the code that fills or reads them.
 */
package AcData;

import CmData.CActionInfo;

public class CActKojiMstIchiranHyoInfo extends CActionInfo {
	private static final long serialVersionUID = 1;

	// 工事code
	public String		segmentcd		= null;
	// 工事名称
	public String		segmentmei		= null;
	// 工事略称
	public String		segmentsym		= null;
	// コードキー
	public String		codekey			= null;
	// ふりがな
	public String		kanakey			= null;
	// 取引先コード
	public String		torihikicd		= null;
	// 取引先名称
	public String		torihikimei		= null;
	// 契約日
	public String		agreedate		= null;
	// 開始日
	public String		sttdt			= null;
	// 終了日
	public String		enddt			= null;
	// 完成フラグ
	public String		compflg			= null;
	// 受注金額
	public String		ukeoigaku			= null;
	// 予算金額
	public String		yosangaku			= null;

}
