/*
 * Business-partner master maintenance on CMstEditFrm with five edit columns in ITEMS order;
 * getItems and setItems map a record to and from those columns, and newRec makes an empty record.
 * Both public constructors can prefill the entry fields with a phone number and name.
 */
package AcMst;

import AcData.CSelInfo;
import AcData.CSelOCRMstEdit;
import AcData.MstRec.CBzTorihikisakiMst;

import CmData.CAcException;
import CmData.CCmMstRec;

import java.util.List;

/**
 * 取引先マスタ登録。取引先を一覧し、コード・名称・電話番号で追加・変更・削除します。
 * ＯＣＲ画面から開いた場合は、読み取った電話番号と取引先名を入力欄に出して始めます。
 */
public class CMstBzTorihikisakiFrm extends CMstEditFrm {
	private static final long serialVersionUID = 1L;

	private static final String[] ITEMS = {"コード", "正式名称", "表示名称", "カナ", "電話番号"};

	/**
	 * @param selInfo 電話番号・取引先名（CSelOCRMstEdit の順）
	 */
	public CMstBzTorihikisakiFrm(CSelInfo selInfo) throws CAcException {
		this();
		CSelOCRMstEdit edit = selInfo.getSelOCRMstEdit();
		// Prefills only when both a phone number and a name were passed.
		if (edit != null && edit.size() >= 2) {
			setInit((String) edit.get(0), (String) edit.get(1));
		}
	}

	/**
	 * @param torihikisakis 読み取った電話番号を持つ取引先（先頭の電話番号で始めます）
	 */
	public CMstBzTorihikisakiFrm(List<CBzTorihikisakiMst> torihikisakis) throws CAcException {
		this();
		if (!torihikisakis.isEmpty()) {
			// Only the first partner's phone number is used; the name stays blank.
			setInit(torihikisakis.get(0).Tel, "");
		}
	}

	private CMstBzTorihikisakiFrm() throws CAcException {
		super("取引先マスタ登録", 82988, 0, "", ITEMS, null);
	}

	private void setInit(String tel, String meisho) {
		// Follows ITEMS order: the name goes into both formal and display name, while code and
		// kana stay blank.
		setFields(new String[] {"", meisho, meisho, "", tel});
	}

	protected String[] getItems(CCmMstRec rec) {
		CBzTorihikisakiMst mst = (CBzTorihikisakiMst) rec;
		return new String[] {mst.NumberKey, mst.SeishikiMeisho, mst.HyojiMeisho, mst.KanaKey, mst.Tel};
	}

	protected void setItems(CCmMstRec rec, String[] items) {
		CBzTorihikisakiMst mst = (CBzTorihikisakiMst) rec;
		mst.NumberKey = items[0];
		mst.SeishikiMeisho = items[1];
		mst.HyojiMeisho = items[2];
		mst.KanaKey = items[3];
		mst.Tel = items[4];
	}

	protected CCmMstRec newRec() {
		CBzTorihikisakiMst mst = new CBzTorihikisakiMst();
		// RomanKey is not among the edited columns and starts as an empty string.
		mst.RomanKey = "";
		return mst;
	}
}
