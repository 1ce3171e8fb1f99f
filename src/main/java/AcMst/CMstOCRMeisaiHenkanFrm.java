/*
 * Edits the OCR detail conversion master, in which each record maps a phone number to the account,
 * sub-account, department, partner and description used for the journal entry. Both public
 * constructors build the form through the private one. They may then prefill the fields with a
 * phone number and, from the selection info, a partner name.
 */
package AcMst;

import AcData.CSelInfo;
import AcData.CSelOCRMstEdit;
import AcData.MstRec.CBzTorihikisakiMst;
import AcData.MstRec.COCRMeisaiHenkanMst;

import CmData.CAcException;
import CmData.CCmMstRec;

import java.util.List;

/**
 * ＯＣＲ明細変換マスタ登録。電話番号（完全一致）から作る仕訳の科目・補助科目・部門・取引先・摘要を
 * 一覧し、追加・変更・削除します。ＯＣＲ画面から開いた場合は、電話番号と取引先名を入力欄に出して始めます。
 */
public class CMstOCRMeisaiHenkanFrm extends CMstEditFrm {
	private static final long serialVersionUID = 1L;

	private static final String[] ITEMS = {"電話番号", "科目", "補助科目", "部門", "取引先", "摘要"};

	/** 摘要検索区分：完全一致 */
	private static final byte SEARCHTYPE_KANZEN = 4;
	/** 入出金区分：入出金 */
	private static final byte PAYMENTTYPE_NYUSHUTSU = 3;

	/**
	 * @param selInfo 電話番号・取引先名（CSelOCRMstEdit の順）
	 */
	public CMstOCRMeisaiHenkanFrm(CSelInfo selInfo) throws CAcException {
		this();
		CSelOCRMstEdit edit = selInfo.getSelOCRMstEdit();
		// The selection info must hold at least the phone number and the name; otherwise the
		// fields start empty.
		if (edit != null && edit.size() >= 2) {
			setInit((String) edit.get(0), (String) edit.get(1));
		}
	}

	/**
	 * @param torihikisakis 読み取った電話番号を持つ取引先（先頭の電話番号で始めます）
	 */
	public CMstOCRMeisaiHenkanFrm(List<CBzTorihikisakiMst> torihikisakis) throws CAcException {
		this();
		if (!torihikisakis.isEmpty()) {
			// Only the first partner's phone number is used, and the name field is left empty.
			setInit(torihikisakis.get(0).Tel, "");
		}
	}

	private CMstOCRMeisaiHenkanFrm() throws CAcException {
		// Master type 66643 with program ID 0, an empty base ID and no resizer.
		super("ＯＣＲ明細変換マスタ登録", 66643, 0, "", ITEMS, null);
	}

	private void setInit(String tel, String meisho) {
		// The name goes into the last field, the description.
		setFields(new String[] {tel, "", "", "", "", meisho});
	}

	protected String[] getItems(CCmMstRec rec) {
		COCRMeisaiHenkanMst mst = (COCRMeisaiHenkanMst) rec;
		// The phone number is kept in the record's search text.
		return new String[] {mst.SearchTekiyo, mst.KamokuCd, mst.HojoCd, mst.BumonCd, mst.TorihikiCd, mst.Tekiyo};
	}

	protected void setItems(CCmMstRec rec, String[] items) {
		COCRMeisaiHenkanMst mst = (COCRMeisaiHenkanMst) rec;
		mst.SearchTekiyo = items[0];
		mst.KamokuCd = items[1];
		mst.HojoCd = items[2];
		mst.BumonCd = items[3];
		mst.TorihikiCd = items[4];
		mst.Tekiyo = items[5];
	}

	protected CCmMstRec newRec() {
		COCRMeisaiHenkanMst mst = new COCRMeisaiHenkanMst();
		// New records use search type 4 (exact match on the phone number) and payment type 3 (both
		// receipts and payments).
		mst.RenkeimotoID = "-1";
		mst.setSearchType(SEARCHTYPE_KANZEN);
		mst.setPaymentType(PAYMENTTYPE_NYUSHUTSU);
		return mst;
	}
}
