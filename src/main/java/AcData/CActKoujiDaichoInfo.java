/*
 * One ledger record holding header values and per-category totals as public strings, each null
 * until set, plus a list of CActKoujiDaichoMeisaiInfo detail rows that starts empty. The totals
 * are separate fields rather than values computed from the detail list, so the code that fills
 * this object must keep them in step with the rows.
 */
package AcData;

import CmData.CActionInfo;

import java.util.ArrayList;
import java.util.List;

public class CActKoujiDaichoInfo extends CActionInfo {
	private static final long serialVersionUID = 1;

	// データ区分
	public String		dataKbn			= null;
	// 取引先コード
	public String		torihikicd		= null;
	// 取引先名称
	public String		torihikimei		= null;
	// 工事コード
	public String		segmentcd01		= null;
	// 工事名称
	public String		segmentmei		= null;
	// 受注金額
	public String		ukeoigaku		= null;
	// 予算金額
	public String		yosangaku		= null;
	// 開始日
	public String		sttdt			= null;
	// 終了日
	public String		enddt			= null;
	// 契約日
	public String		agreedate		= null;
	// 完成フラグ
	public String		compflg			= null;
	// 明細
	public List<CActKoujiDaichoMeisaiInfo>	meisai	= new ArrayList<CActKoujiDaichoMeisaiInfo>();
	// 材料費計
	public String		zairyouhi_goukei	= null;
	// 労務費計
	public String		roumuhi_goukei		= null;
	// 外注費計
	public String		gaichuhi_goukei		= null;
	// 現場経費計
	public String		genbakeihi_goukei	= null;
	// 科目計
	public String		kamoku_goukei		= null;
	// 会社名
	public String	companyname		= null;

}
