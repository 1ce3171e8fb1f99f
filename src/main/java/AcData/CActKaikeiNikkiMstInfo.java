/*
 * Response carrying an array of CKaikeiNikkiMst records in one public field, null until assigned.
 */
package AcData;

import AcData.MstRec.CKaikeiNikkiMst;

import CmData.CActionInfo;

/**
 * 会計日記マスタ情報
 *
 */
public class CActKaikeiNikkiMstInfo extends CActionInfo {

    private static final long serialVersionUID = 1L;

	/** 会計日記マスタ       */
	public CKaikeiNikkiMst[] KaikeiNikkiMsts;
}
