/*
 * Registers slip templates built from the calling slip. The shared edit frame lists and edits the
 * records, and this class maps each record to the code, name and classification fields. New
 * records are copies of the caller's template. The constructor fills the input fields from that
 * template, and its classification is swapped for one that is registered.
 */
package AcMst;

import AlnoVel.CResizer;

import AcData.CRefTables;
import AcData.MstRec.CDenpyoTemplateMst;

import CmData.CAcException;
import CmData.CCmMstRec;
import CmData.CRefArray;
import CmData.CRefRec;

/**
 * 伝票テンプレート登録。伝票テンプレートを一覧し、コード・名称・分類で追加・変更・削除します。
 * 追加するテンプレートの明細は、呼出し元の伝票から作ったものです。
 */
public class CMstDenpyoTemplateDetailFrm extends CMstEditFrm {
	private static final long serialVersionUID = 1L;

	private static final String[] ITEMS = {"コード", "名称", "分類"};

	/** 呼出し元の伝票から作ったテンプレート */
	private CDenpyoTemplateMst Template;

	/**
	 * @param template 登録する明細を持つテンプレート
	 * @param pgID 呼出し元のプログラムID
	 * @param rsz 呼出し元のリサイザ
	 */
	public CMstDenpyoTemplateDetailFrm(CDenpyoTemplateMst template, int pgID, CResizer rsz) throws CAcException {
		// Template is assigned only after super returns; the parent constructor reads and lists
		// records but never calls newRec, which is the only reader of Template.
		super("伝票テンプレート登録", 66611, pgID, "", ITEMS, rsz);
		Template = template;
		setFields(new String[] {template.NumberKey, template.SeishikiMeisho, String.valueOf(toBunruiCd(String.valueOf(template.BunruiCd)))});
	}

	protected String[] getItems(CCmMstRec rec) {
		CDenpyoTemplateMst mst = (CDenpyoTemplateMst) rec;
		return new String[] {mst.NumberKey, mst.SeishikiMeisho, String.valueOf(mst.BunruiCd)};
	}

	protected void setItems(CCmMstRec rec, String[] items) {
		CDenpyoTemplateMst mst = (CDenpyoTemplateMst) rec;
		mst.NumberKey = items[0];
		mst.SeishikiMeisho = items[1];
		// The formal name and the display name both take the single name field.
		mst.HyojiMeisho = items[1];
		mst.BunruiCd = toBunruiCd(items[2]);
	}

	/**
	 * 分類コード。テンプレートの選択は分類が登録されていることを前提にするので、
	 * 登録されていない分類は最初の分類にします（分類がなければ 0）。
	 */
	private static int toBunruiCd(String cd) {
		CRefArray array = CRefTables.getDenpyoTemplateBunrui();
		CRefRec rec = array.get(cd);
		// An unknown code falls back to the first registered classification; with an empty table
		// rec stays null and 0 is returned.
		if (rec == null && array.size() > 0) {
			rec = array.get(0);
		}
		return rec == null ? 0 : Integer.parseInt(rec.ID);
	}

	protected CCmMstRec newRec() {
		// The copy keeps the caller's detail lines; clearing ID and setting status 3 marks it as
		// new, and changeRec keeps a status-3 record new.
		CDenpyoTemplateMst mst = (CDenpyoTemplateMst) Template.clone();
		mst.ID = null;
		mst.Status = 3;
		return mst;
	}
}
