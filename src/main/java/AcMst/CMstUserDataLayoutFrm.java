/*
 * Edits the layout items of one user data format. The base ID read by the shared frame is the
 * format ID, and each row holds a CSV column number, a name, a standard item number and the column
 * to concatenate. Numbers are parsed leniently, and new records are tied to the format being
 * edited.
 */
package AcMst;

import AlnoVel.CResizer;

import AcData.MstRec.CUserDataLayoutMst;

import CmData.CAcException;
import CmData.CCmMstRec;

/**
 * ユーザーデータ形式（取込みレイアウト）登録。形式の各項目について、ＣＳＶの列番号・項目名・
 * 標準項目番号・連結する列を一覧し、追加・変更・削除します。
 */
public class CMstUserDataLayoutFrm extends CMstEditFrm {
	private static final long serialVersionUID = 1L;

	/**
	 * ユーザーデータレイアウトのマスタ種別（基本IDはユーザーデータ形式ID）。
	 * 参照テーブル（CRefTables.getUserDataLayout）と同じ種別です。
	 */
	private static final int MSTTYPE_USERDATALAYOUT = -25;

	private static final String[] ITEMS = {"列番号", "項目名", "標準項目番号", "連結する列"};

	/** 編集するユーザーデータ形式 */
	private int UserDataFormatId;

	/**
	 * @param systemType ユーザーデータ形式ID（データ形式の種類）
	 * @param rsz 呼出し元のリサイザ
	 */
	public CMstUserDataLayoutFrm(int systemType, CResizer rsz) throws CAcException {
		// UserDataFormatId is set after super returns; only newRec reads it, and newRec runs on a
		// later add.
		super("ユーザーデータ形式登録", MSTTYPE_USERDATALAYOUT, 0, String.valueOf(systemType), ITEMS, rsz);
		UserDataFormatId = systemType;
	}

	protected String[] getItems(CCmMstRec rec) {
		CUserDataLayoutMst mst = (CUserDataLayoutMst) rec;
		return new String[] {String.valueOf(mst.ItemNum), mst.ItemMei,
				String.valueOf(mst.HyojyunItemNum), String.valueOf(mst.ConcatenateNum)};
	}

	/**
	 * 数字でない番号は 0（なし）にします。
	 */
	protected void setItems(CCmMstRec rec, String[] items) {
		CUserDataLayoutMst mst = (CUserDataLayoutMst) rec;
		mst.ItemNum = toInt(items[0]);
		mst.ItemMei = items[1];
		mst.HyojyunItemNum = toInt(items[2]);
		mst.ConcatenateNum = toInt(items[3]);
	}

	private static int toInt(String s) {
		try {
			// Blank, non-numeric or out-of-range text such as "", "a1" or "99999999999" yields 0;
			// "12" yields 12.
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	protected CCmMstRec newRec() {
		CUserDataLayoutMst mst = new CUserDataLayoutMst();
		// Ties each new item to the format being shown, so it is stored under the same base ID.
		mst.UserDataFormatId = UserDataFormatId;
		return mst;
	}
}
