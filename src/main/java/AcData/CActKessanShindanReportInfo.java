/*
 * Response holding a single CKessanShindanItems object in a public field, null until assigned.
 */
package AcData;

import CmData.CActionInfo;

/**
 * 決算診断用　帳票情報
 *
 */
public class CActKessanShindanReportInfo extends CActionInfo {

	private static final long serialVersionUID = 1L;

	public CKessanShindanItems KessanShindanItems;
}
