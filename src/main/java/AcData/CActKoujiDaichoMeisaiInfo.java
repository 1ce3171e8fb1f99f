/*
 * One detail row of a ledger: date, slip number, memo, counter account, four cost amounts and an
 * item. All are public strings that stay null until set.
 */
package AcData;

import CmData.CActionInfo;

/**
 * 明細の情報
 *
 */
public class CActKoujiDaichoMeisaiInfo extends CActionInfo {
	private static final long serialVersionUID = 1;


	// 取引日付
	public String		denpyodate		= null;
	// 伝票No
	public String		denpyono		= null;
	// 摘要
	public String		tekiyomemo		= null;
	// 相手勘定
	public String		aitekamoku		= null;
	// 材料費
	public String		zairyouhi		= null;
	// 労務費
	public String		roumuhi			= null;
	// 外注費
	public String		gaichuhi		= null;
	// 現場経費
	public String		genbakeihi		= null;
	// 科目
	public String		kamoku			= null;

}
