/*
 * Template registration for slips with segments; it passes its arguments unchanged to the parent
 * and adds no behaviour of its own.
 */
package AcMst;

import AlnoVel.CResizer;

import AcData.MstRec.CDenpyoTemplateMst;

import CmData.CAcException;

/**
 * セグメント付き伝票の伝票テンプレート登録。明細のセグメントは呼出し元の伝票のまま登録します。
 */
public class CMstDenpyoTemplateDetailSegment2Frm extends CMstDenpyoTemplateDetailFrm {
	private static final long serialVersionUID = 1L;

	public CMstDenpyoTemplateDetailSegment2Frm(CDenpyoTemplateMst template, int pgID, CResizer rsz)
			throws CAcException {
		super(template, pgID, rsz);
	}
}
