/*
 * Drives the balance import. execute stores the target balance array, the fiscal-year record and
 * the clear flag in fields, then runs the base converter, which calls the overridden hooks below.
 * Each record is resolved by henkan using the date from getKishu, and it is written into the array
 * only while no error has been recorded. After the run, all balances are cleared when requested,
 * provided the import had no errors.
 */
package WelneVio.AcToriZanConv;

import AcData.CRefTables;
import AcData.CTorihikisakizandakaArray;
import AcData.MstRec.CAcNendo;

import WelneVio.CAbstractConverter;
import WelneVio.CSystemRec;

import CmData.CAcException;
import CmData.CCmConstant;
import CmData.CLoginInfo;

public class CConvertTorihikiZandaka extends CAbstractConverter<CCnvTorihikiZandakaRec, CCnvTZStandardReader, CCnvToriZanErrorHolder>
{
	public static final int SYSTEM_TYPE_BIZUPSTANDARD = 1;

	public static final CSystemRec[] SystemList_torizandaka = {
		new CSystemRec(SYSTEM_TYPE_BIZUPSTANDARD, "標準形式")
		};

	private CTorihikisakizandakaArray mTZArray;
	private CAcNendo mNendo;
	private boolean mClearAllZandaka;

	public CConvertTorihikiZandaka(int systemType)
	{
		super(systemType);
	}

	/**
	 * The fields must be set before the base execute runs, because convert, setRec and
	 * afterConvert read them.
	 */
	public int execute(String filepath, CAcNendo nendo, CTorihikisakizandakaArray tzarray, boolean clearAllZandaka, boolean ignoreFirstLine) throws CAcException
	{
		mTZArray = tzarray;
		mNendo = nendo;
		mClearAllZandaka = clearAllZandaka;

		int retval;
		retval = execute(filepath, ignoreFirstLine, null);
		return retval;
	}

	@Override
	protected CCnvTZStandardReader createReader(int sysType)
	{
		switch (sysType)
		{
		case SYSTEM_TYPE_BIZUPSTANDARD:
			return new CCnvTZStandardReader();
		// Any other system type gets no reader, and null is returned.
		default:
			break;
		}
		return null;
	}

	@Override
	protected CCnvToriZanErrorHolder createErrorHolder()
	{
		return new CCnvToriZanErrorHolder();
	}

	@Override
	protected void beforeConvert() throws CAcException
	{
	}

	@Override
	protected boolean checkBeforeConvert(CCnvTorihikiZandakaRec rec) throws CAcException
	{
		return true;
	}

	@Override
	protected boolean convert(CCnvTorihikiZandakaRec rec) throws CAcException
	{
		return rec.henkan(mNendo.getKishu(), getErrorHolder());
	}

	@Override
	protected boolean checkAfterConvert(CCnvTorihikiZandakaRec rec) throws CAcException
	{
		return true;
	}

	@Override
	protected void setRec(CCnvTorihikiZandakaRec rec) throws CAcException
	{
		// Once any error has been recorded, no later balance is written into the array.
		if (getErrorHolder().getErrorCount() != 0){
			return;
		}

		CTorihikisakizandakaArray.CTorihikizandakaRec tzrec = mTZArray.batchGet(rec.kamokuRec, rec.hojoRec, rec.bumonRec, rec.m_torihikiCD);
		// A setcount of 1 or more means this combination of account, auxiliary, section and
		// partner has already been set, so the line is reported as a duplicate.
		if( tzrec.setcount >= 1 ){
				//重複エラー
				getErrorHolder().addFormatError(rec.m_lineNo, CCnvToriZanErrorHolder.ERROR_DUPLICATE, null);
		}else{
			tzrec.setZandaka(rec.zandaka);
		}
	}

	@Override
	protected void afterConvert() throws CAcException
	{
		if (getErrorHolder().getErrorCount() == 0){
			if( mClearAllZandaka ){
				mTZArray.batchClearAllZandka(CRefTables.getKamoku());
			}
		}
	}

	/**
	 * Each key builder returns the plain key and a copy prefixed with the company ID from
	 * toOldKigyoID and an underscore.
	 */
	public static String[] getMyInfoKey_System(CLoginInfo login){
		return new String[]{
				"CCnvToriZanSystem",
				CCmConstant.toOldKigyoID(login.ConnCorpID, login.isKeiyakuTripleZaimu()) + "_" + "CCnvToriZanSystem",
				};
	}

	public static String[] getMyInfoKey_Path(CLoginInfo login){
		return new String[]{
				"CCnvToriZanPath",
				CCmConstant.toOldKigyoID(login.ConnCorpID, login.isKeiyakuTripleZaimu()) + "_" + "CCnvToriZanPath",
				};
	}

	public static String[] getMyInfoKey_DeleteFile(CLoginInfo login){
		return new String[]{
				"CCnvToriZanDeleteFile",
				CCmConstant.toOldKigyoID(login.ConnCorpID, login.isKeiyakuTripleZaimu()) + "_" + "CCnvToriZanDeleteFile",
				};
	}

	public static String getMyInfoKey_IgnoreFirstLine(){

		return "CCnvToriZanIgnoreFirstLine";
	}
}
