/*
 * Holds the system-type codes for monthly data conversion and maps each code to a converter, to
 * display names and to a CSV flag. It also builds the key pairs used to store user settings.
 * `createGetsujiConv` picks the converter class by code and returns null for any code it does not
 * list. Each `getMyInfo*Key` method returns two strings: a fixed key, and the same key prefixed by
 * the company ID from `CCmConstant.toOldKigyoID`. That prefix keeps each company's stored values
 * apart.
 */
package WelneVio.AcGetsujiConv;

import WelneVio.CSystemRec;

import CmData.CCmConstant;
import CmData.CLoginInfo;

public class CGetsujiConvertConst {
	private static final int STMASK = 15;
	private static final int SINGLETUKI = 0x100;
	
	/**
	 * Bit 0x100 is set in this code, so `isTangetuShitei` treats it as a single-month type, unlike
	 * 2 and 3.
	 */
	public static final int SYSTEM_TYPE_KICHOKUN		= 257;					// 記帳くん
	public static final int SYSTEM_TYPE_BIZUPNORMAL_1	= 2;					// 標準形式(過去データ)
	public static final int SYSTEM_TYPE_BIZUPNORMAL_2	= 3;								// 標準形式(期首残高)

	/**
	 * These are the choices for past-data conversion, and `SystemTypeNames_ZANDAKA` holds the
	 * opening-balance choice. `getSystemType` reads the code back from whichever record was
	 * picked.
	 */
	public static final CSystemRec SystemTypeNames[] = {
		new CSystemRec( SYSTEM_TYPE_BIZUPNORMAL_1,	"標準形式(過去データ)" ),
		new CSystemRec( SYSTEM_TYPE_KICHOKUN,		"記帳くん" )
	};

	public static final CSystemRec SystemTypeNames_ZANDAKA[] = {
		new CSystemRec( SYSTEM_TYPE_BIZUPNORMAL_2,	"標準形式(期首残高)" )
	};

	public static int getSystemType(Object sysrec) {
		return ((CSystemRec)sysrec).SystemType;
	}

	public static CGetsujiconv createGetsujiConv(
						int systemType, boolean isSingleDen) {
		// An unknown code gives null, so callers must check the result before using it.
		switch (systemType) {
			case SYSTEM_TYPE_KICHOKUN:
				return (new CGetsujiconvMiroku(isSingleDen));
				
			case SYSTEM_TYPE_BIZUPNORMAL_1:
				return (new CGetsujiconvBZStandard(isSingleDen));
				
			case SYSTEM_TYPE_BIZUPNORMAL_2:
				return (new CGetsujiconvBZStandard2(isSingleDen));

			default:
				return null;
		}
	}

	public static boolean isTangetuShitei(int systemType) {
		// Only the `SINGLETUKI` bit is tested: 257 & 256 = 256 gives true, while 2 & 256 = 0 and 3
		// & 256 = 0 give false.
		return ((systemType & SINGLETUKI) != 0);
	}

	public static boolean isCSV(int systemType){
		switch (systemType){
			// Only the opening-balance standard format (3) counts as CSV.
			case SYSTEM_TYPE_BIZUPNORMAL_2:return true;
			default:return false;
		}
	}
	
	/**
	 * For example, the second key becomes the converted company ID followed by "_GetsujiConvPath".
	 */
	public static String[] getMyInfoPathKey(CLoginInfo aLoginInfo) {
		return (new String[] {
			"GetsujiConvPath",
			CCmConstant.toOldKigyoID(aLoginInfo.ConnCorpID,
						aLoginInfo.isKeiyakuTripleZaimu())
			+"_GetsujiConvPath"});
	}

	public static String[] getMyInfoSystemKey(CLoginInfo aLoginInfo) {
		return (new String[] {
			"GetsujiConvSystem",
			CCmConstant.toOldKigyoID(aLoginInfo.ConnCorpID,
						aLoginInfo.isKeiyakuTripleZaimu())
			+"_GetsujiConvSystem"});
	}

	public static String[] getMyInfoYYMMKey(CLoginInfo aLoginInfo) {
		return (new String[] {
			"GetsujiConvYYMM",
			CCmConstant.toOldKigyoID(aLoginInfo.ConnCorpID,
						aLoginInfo.isKeiyakuTripleZaimu())
			+"_GetsujiConvYYMM"});
	}
	
	public static String[] getMyInfoPathKey_kishuzan(CLoginInfo aLoginInfo) {
		return (new String[] {
			"KishuzanConvPath",
			CCmConstant.toOldKigyoID(aLoginInfo.ConnCorpID,
						aLoginInfo.isKeiyakuTripleZaimu())
			+"_KishuzanConvPath"});
	}

	public static String[] getMyInfoSystemKey_kishuzan(CLoginInfo aLoginInfo) {
		return (new String[] {
			"KishuzanConvSystem",
			CCmConstant.toOldKigyoID(aLoginInfo.ConnCorpID,
						aLoginInfo.isKeiyakuTripleZaimu())
			+"_KishuzanConvSystem"});
	}

	public static String[] getMyInfoKey_DeleteFile(CLoginInfo Login) {
		return( new String[] {
			"KishuzanConvDeleteFile" ,
			CCmConstant.toOldKigyoID( Login.ConnCorpID, Login.isKeiyakuTripleZaimu() ) + "_KishuzanConvDeleteFile" }
		);
	}

	// All削除対応
	public static String[] getMyInfoKey_ClearAllZandaka(CLoginInfo Login){
		return( new String[] {
			"KishuzanConClearAllZandaka",
			CCmConstant.toOldKigyoID( Login.ConnCorpID, Login.isKeiyakuTripleZaimu() ) + "_KishuzanConClearAllZandaka" }
		);
	}
}
