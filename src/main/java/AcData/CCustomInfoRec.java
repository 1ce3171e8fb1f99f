/*
 * Plain per-company customization settings held in public fields, with no behavior beyond what
 * CRefRec provides.
 */
package AcData;

import CmData.CRefRec;

/**
 *   会社ごとのカスタマイズ情報
 *
 */

public class CCustomInfoRec extends CRefRec {
	private static final long serialVersionUID = 1L;

	public boolean m_isTorihikiZanKanri;  // 取引残管理を使用するか？
	public String m_kariukeKamokuID;  // 仮受金科目ID
	public String m_karibaraiKamokuID;  // 仮払金科目ID
	public String m_defPatternBumonCd;  // デフォルトパターンの部門コード
	public boolean m_useSonotaTorihikisaki;  // その他取引先を使用するか？

	public String m_houjinNo; //法人番号
	
}
