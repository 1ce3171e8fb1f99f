// Stand-in for the application server (AcNS accounting beans): not the product's server, a small
// replacement over an embedded H2 database, with the members that the client's code calls.
package AcNS;

import CmData.CAcException;
import CmData.CLoginInfo;
import CmData.CRefArray;

/**
 * Web API 連携のサーバ側ユーティリティ：ログイン中の会社の参照レコード（変換ルール、税区分）。
 * 利用者データ変換のマスタ種別は、基本ID にシステム種別を持つ。
 */
public class CUtilWebAPIRenkei {

	/** 利用者データ変換の参照テーブル（AcData.CRefTables と同じ番号、基本ID = システム種別） */
	private static final int MST_USERDATALAYOUT = -25;
	private static final int MST_USERDATACNV_KAMOKU = -26;
	private static final int MST_USERDATACNV_HOJOKAMOKU = -27;
	private static final int MST_USERDATACNV_BUMON = -28;
	private static final int MST_USERDATACNV_BZTORIHIKI = -29;
	private static final int MST_USERDATACNV_CTAXSEL = -30;
	private static final int MST_USERDATACNV_DATATYPE = -31;
	private static final int MST_USERDATACNV_UTISOTO = -32;
	private static final int MST_USERDATACNV_ZEISYU = -33;

	/** 税区分のマスタ種別 */
	private static final int MST_ZEIKBN = 82956;

	public static CRefArray getUserDataCnvKamoku(int systemType) throws CAcException {
		return read(MST_USERDATACNV_KAMOKU, String.valueOf(systemType));
	}

	public static CRefArray getUserDataCnvHojoKamoku(int systemType) throws CAcException {
		return read(MST_USERDATACNV_HOJOKAMOKU, String.valueOf(systemType));
	}

	public static CRefArray getUserDataCnvZeisyu(int systemType) throws CAcException {
		return read(MST_USERDATACNV_ZEISYU, String.valueOf(systemType));
	}

	public static CRefArray getUserDataCnvBumon(int systemType) throws CAcException {
		return read(MST_USERDATACNV_BUMON, String.valueOf(systemType));
	}

	public static CRefArray getUserDataCnvBzTorihiki(int systemType) throws CAcException {
		return read(MST_USERDATACNV_BZTORIHIKI, String.valueOf(systemType));
	}

	public static CRefArray getUserDataCnvUtiSoto(int systemType) throws CAcException {
		return read(MST_USERDATACNV_UTISOTO, String.valueOf(systemType));
	}

	public static CRefArray getUserDataCnvCTaxSel(int systemType) throws CAcException {
		return read(MST_USERDATACNV_CTAXSEL, String.valueOf(systemType));
	}

	public static CRefArray getUserDataCnvDataType(int systemType) throws CAcException {
		return read(MST_USERDATACNV_DATATYPE, String.valueOf(systemType));
	}

	public static CRefArray getUserDataLayout(int systemType) throws CAcException {
		return read(MST_USERDATALAYOUT, String.valueOf(systemType));
	}

	/** 税区分の参照レコード */
	public static CRefArray getZeikbnArray() throws CAcException {
		return read(MST_ZEIKBN, null);
	}

	private static CRefArray read(int mstType, String basicID) throws CAcException {
		CEjbRefTable table = new CEjbRefTable();
		table.connect(CLoginInfo.getLoginInfo());
		try {
			return table.getRefArray(mstType, basicID);
		} finally {
			table.disconnect();
		}
	}
}
