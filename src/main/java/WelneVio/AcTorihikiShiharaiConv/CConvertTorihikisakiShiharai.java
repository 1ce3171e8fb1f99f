/*
 * Imports supplier payment settings from a file into the master array through hooks overridden
 * from the base converter. beforeConvert creates the working list and the index map. For each
 * record the error count is saved, the record is converted against mMstArray, and
 * checkAfterConvert reports whether conversion added no error. setRec stores the record keyed by
 * supplier code and closing date, and afterConvert replaces the master contents only when the run
 * ended with no errors.
 */
package WelneVio.AcTorihikiShiharaiConv;

import AcData.CMstArray;
import AcData.MstRec.CTorihikisakiShiharaiMst;

import WelneVio.CAbstractConverter;
import WelneVio.CSystemRec;

import CmData.CAcException;
import CmData.CCmMstRec;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class CConvertTorihikisakiShiharai extends CAbstractConverter<	CCnvTorihikisakiShiharai,
																		CCnvTorihikisakiShiharaiReader,
																		CCnvTorihikisakiShiharaiErrorHolder> {

	public static final int SYSTEM_TYPE_BIZUPSTANDARD = 1;

	/**
	 * Formats offered to the caller; the number in each entry is the case that createReader
	 * answers with a reader.
	 */
	public static final CSystemRec[] SystemList_Mst = {
														// --------------------------------------------------------------------------------
														new CSystemRec(SYSTEM_TYPE_BIZUPSTANDARD  , "標準形式") ,

														};
	private CMstArray mMstArray;


	private Vector<CTorihikisakiShiharaiMst> mVec;
	/**
	 * Maps "supplierCode_closingDate" to the position of that pair's record in mVec, stored as a
	 * decimal string.
	 */
	private Map<String, String>   mExistCombi;          //取込中に重複チェック
	/**
	 * Error count taken before a record is converted and compared afterwards, to detect errors
	 * that the record added.
	 */
	private int mSaveErrorCount;


	public CConvertTorihikisakiShiharai(int ErrorMax) {
		super(ErrorMax);
	}

	/**
	 * This must be the entry point, because it stores the master array that convert and
	 * afterConvert use before the base run starts.
	 */
	public int execute(String path, CMstArray MstArray, boolean OptYosinOnly) throws CAcException {
		mMstArray = MstArray;
		return super.execute(path, OptYosinOnly, null);
	}


	/**
	 * リーダーを生成
	 */
	protected CCnvTorihikisakiShiharaiReader createReader(int sysType) {
		switch (sysType) {

			case SYSTEM_TYPE_BIZUPSTANDARD:
				return new CCnvTorihikisakiShiharaiStandardReader();

			default:
				return null;
		}
	}


	/**
	 * エラーホルダーの生成
	 */
	protected CCnvTorihikisakiShiharaiErrorHolder createErrorHolder() {
		return new CCnvTorihikisakiShiharaiErrorHolder();
	}


	@Override
	protected void beforeConvert() throws CAcException {
		mVec = new Vector<CTorihikisakiShiharaiMst>();
		mExistCombi = new HashMap<String, String>();	// 取引先コードと締日の組み合わせ → mVec内の位置

		return;
	}

	@Override
	protected boolean checkBeforeConvert(CCnvTorihikisakiShiharai rec) throws CAcException {
		// Once 100 errors are held, the flag is set and the record is refused.
		if (getErrorHolder().getErrorCount() >= 100) {
			getErrorHolder().StoppedOver100Errors = true;
			return false;
		}

		mSaveErrorCount = getErrorHolder().getErrorCount();
		return true;
	}

	@Override
	protected boolean convert(CCnvTorihikisakiShiharai rec) throws CAcException {
		// 変換を実施する
		rec.henkan(getErrorHolder(), mMstArray);

		return true;
	}

	@Override
	protected boolean checkAfterConvert(CCnvTorihikisakiShiharai rec) throws CAcException {
		// 取り込み後のチェック
		return (mSaveErrorCount == getErrorHolder().getErrorCount());
	}


	@Override
	protected void setRec(CCnvTorihikisakiShiharai rec) throws CAcException {
		CTorihikisakiShiharaiMst BufMst = (CTorihikisakiShiharaiMst)rec.getMstRec(getErrorHolder());

		// Example: rows (001, 20), (002, 20), (001, 20) get indexes 0 and 1, and the third row
		// overwrites index 0, leaving two entries; the last row for a pair wins.
		if (mExistCombi.get(BufMst.TorihikisakiCd + "_" + BufMst.ShiharaiShimeSight.getShimeDate()) == null)
		{
			mExistCombi.put(BufMst.TorihikisakiCd + "_" + BufMst.ShiharaiShimeSight.getShimeDate(), String.valueOf(mVec.size()) );

			mVec.add(BufMst);			// レコードを保存する
		}
		else
		{
			// 同じ組み合わせは後のレコードで上書きする
			mVec.setElementAt(BufMst, Integer.parseInt(mExistCombi.get(BufMst.TorihikisakiCd + "_" + BufMst.ShiharaiShimeSight.getShimeDate()).toString()));
		}
	}

	@Override
	protected void afterConvert() throws CAcException {
		// A single error anywhere in the run leaves the master untouched, and an empty result
		// never clears it.
		if (getErrorHolder().getErrorCount() <= 0) {
			if (mVec.size() > 0) {
				// マスタに登録する
				mMstArray.replaceAllInnerRecords(mVec.toArray(new CCmMstRec[mVec.size()]));
			}
		}
	}
}
