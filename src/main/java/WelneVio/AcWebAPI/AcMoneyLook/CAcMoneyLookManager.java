/*
 * Links the accounting data to the ML service behind the CMLApi classes. It stores the per-company
 * ML user ID and an encrypted password in CMyInfo, and reads the account list to mark or merge
 * link records. It also fetches statement or receipt-record items, keeps those dated inside the
 * entry-allowed range, and converts them to vouchers through CCnvMLReader and CConvertDenpyo.
 * Across these reads, API errorcode 1 is treated as "no data" rather than failure. Read results
 * come back as CReadResult, which combines the API status with conversion errors.
 */
package WelneVio.AcWebAPI.AcMoneyLook;

import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CCnvDenpyoRec;
import AcData.CMoneyLookRenkeiRec;
import AcData.CMstArray;
import AcData.CRefTables;
import AcData.MstRec.CMoneyLookMeisaiHenkanMst;
import AcData.MstRec.CMoneyLookRenkeiMst;
import AcData.MstRec.CMoneyLookTorikomiMst;

import WelneVio.WelneVio.CCnvDenRec;
import WelneVio.WelneVio.CConvertDenpyo;
import WelneVio.WelneVio.CConvertJoken;
import WelneVio.WelneVio.CHenkanErrorHolder;

import CmData.CAcException;
import CmData.CCipher;
import CmData.CCommand;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CMyInfo;
import CmData.CRefArray;
import CmData.CRefRec2Array;
import CmData.CSjis;
import CmData.CStringUtils;

import CmMenu.CUrlInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.spec.SecretKeySpec;

public class CAcMoneyLookManager {

	private static final String MISETTEI_PASSWORD = "";
	private static final String MISETTEI_ID = "";
	/**
	 * AES key used by getMoneyLookCK, getPassword and setPassword; a password written by
	 * setPassword only decrypts back to the same text with this same key.
	 */
	private static SecretKeySpec mSecretKey = new SecretKeySpec(new byte[] {
			(byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00,
			(byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00,
			(byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00,
			(byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00
			},"AES" );

	/**
	 * Decrypts the value from CUrlInfo.getMoneyLookCK; a CAcException is printed and turned into
	 * "", so callers see an empty string instead of an exception.
	 */
	protected static String getMoneyLookCK() throws CAcException {
		try {
			return CCipher.decryptString(mSecretKey,CUrlInfo.getMoneyLookCK() );
		}catch(CAcException e) {e.printStackTrace(); return "";}
	}

	/**
	 * Reads MLUserID from the CMyInfo of the current login's ConnCorpID; returns "" both when that
	 * info is missing and when the stored value is null.
	 */
	public static String getUserID() throws CAcException {
		CMyInfo my = CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID);
		if( my==null ) return "";
		return CStringUtils.nullToEmpty(my.read("MLUserID", null));
	}

	/**
	 * Like getUserID but decrypts MLPassword; missing info, a null value and a decryption
	 * CAcException all end as "".
	 */
	public static String getPassword() throws CAcException {
		CMyInfo my = CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID);

		try{
			if( my==null ) return "";
			return CCipher.decryptString(mSecretKey,CStringUtils.nullToEmpty(my.read("MLPassword", null)));
		}catch(CAcException e){
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Stores the ID as plain text under MLUserID for the current ConnCorpID, where getUserID reads
	 * it back.
	 */
	public static void setUserID(String id) throws CAcException {
		CMyInfo my = CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID);
		my.write("MLUserID", null, id);
	}

	/**
	 * Encrypts before writing, so the stored MLPassword is only usable through getPassword with
	 * the same mSecretKey.
	 */
	public static void setPassword(String pass) throws CAcException {
		CMyInfo my = CMyInfo.getInfo(CLoginInfo.getLoginInfo().ConnCorpID);
		my.write("MLPassword", null, CCipher.encryptString(mSecretKey,pass));
	}

	/**
	 * Builds the login URL from the "/basic/login" path with no parameters and opens it with
	 * CCommand.browseStart.
	 */
	public static void login() throws CAcException {
		CCommand command = new CCommand();
		String url = CAbstractMLApi.makeUrl("/basic/login", null );
		command.browseStart(url);
	}

	/**
	 * Because both getters map missing or undecryptable values to "", any of those cases counts
	 * here as "not set" and gives false.
	 */
	public static boolean hasIDPassword() throws CAcException {
		if( getUserID().equals("") ) return false;
		if( getPassword().equals("") ) return false;

		return true;
	}

	/**
	 * Makes one account-list request; success gives true, errorcode 1 (no accounts) also gives
	 * true, and any other error gives false.
	 */
	public static boolean checkIDPassword() throws CAcException {
		CMLApiAccount2 api = new CMLApiAccount2();
		CMLXmlResponse<List<CMLXmlAccountGoods>> response = api.get();
		// errorcode 1 以外のエラーのときだけfalseを返す
		if (response.status == CMLXmlResponse.Status.Error) {
			if( response.errorcode != 1 ) return false;
		}
		return true;
	}

	/**
	 * Marks each import-master record's MLRenkei.MLExists by whether its ID matches a goodsSid in
	 * the account list; errors other than 1 throw CAcException 352 with the API message and code.
	 */
	public static void updateMLExists( CMstArray list ) throws CAcException {
		// ML口座を取得
		CMLApiAccount2 api = new CMLApiAccount2();
		CMLXmlResponse<List<CMLXmlAccountGoods>> response = api.get();
		if (response.status == CMLXmlResponse.Status.Error) {
			if( response.errorcode != 1 ) {
				throw new CAcException(352,
						api.getErrorMessage(response.errorcode) + "[" + response.errorcode + "]",
						"mergeAccountGoodsList", "CAcMoneyLookManager");
			}
			// errorcode 1 は口座なしとして扱う
			response.status = CMLXmlResponse.Status.Success;
			response.errorcode = 0;
			response.message = "";
			// An empty list makes every record with a set ID get MLExists false in the loop below.
			response.data = new ArrayList<CMLXmlAccountGoods>();
		}

		// Keyed by goodsSid; if two accounts share a goodsSid, the later one replaces the earlier.
		Map<String,CMLXmlAccountGoods> accounts = new HashMap<String,CMLXmlAccountGoods>();
		for( CMLXmlAccountGoods account : response.data ){
			accounts.put(account.goodsSid, account);
		}

		// 取込マスタの連携レコードにML口座の存在有無を設定
		int minIndex = list.getMinIndex();
		int maxIndex = list.getMaxIndex();
		// Index runs from getMinIndex up to but not including getMaxIndex; each element must be a
		// CMoneyLookTorikomiMst or the cast throws ClassCastException.
		for (int index=minIndex; index<maxIndex; index++) {
			CMoneyLookTorikomiMst mstRec = (CMoneyLookTorikomiMst)list.get(index);
			CMoneyLookRenkeiRec record = mstRec.MLRenkei;
			String id = record.ID;
			// 未設定のIDは除く
			if( id.equals("0") ) continue;
			if( accounts.containsKey(id) ) {
				record.MLExists = true;
			}else{
				// ML側で削除されたフラグを立てる
				record.MLExists = false;
			}
		}

	}

	// 口座情報を読み込み、連携マスタと結合（登録・更新）
	private static int mergeAccountGoodsList( CMstArray list ) throws CAcException {
		// ML口座を取得
		CMLApiAccount2 api = new CMLApiAccount2();
		// Same error handling as updateMLExists: errorcode 1 becomes an empty account list, and
		// any other error throws CAcException 352.
		CMLXmlResponse<List<CMLXmlAccountGoods>> response = api.get();
		if (response.status == CMLXmlResponse.Status.Error) {
			if( response.errorcode != 1 ) {
				throw new CAcException(352,
						api.getErrorMessage(response.errorcode) + "[" + response.errorcode + "]",
						"mergeAccountGoodsList", "CAcMoneyLookManager");
			}
			// errorcode 1 は口座なしとして扱う
			response.status = CMLXmlResponse.Status.Success;
			response.errorcode = 0;
			response.message = "";
			response.data = new ArrayList<CMLXmlAccountGoods>();
		}

		Map<String,CMLXmlAccountGoods> accounts = new HashMap<String,CMLXmlAccountGoods>();
		for( CMLXmlAccountGoods account : response.data ){
			accounts.put(account.goodsSid, account);
		}

//		連携マスタに存在しない口座は追加
//		連携マスタに存在する口座は口座情報を更新、accountsから削除
		int minIndex = list.getMinIndex();
		int maxIndex = list.getMaxIndex();
		// Example: list holds IDs A and B, the service returns A and C; A gets status 4 and fresh
		// fields, B gets MLExists false, C is appended below and the method returns 1.
		for (int index=minIndex; index<maxIndex; index++) {
			CMoneyLookRenkeiMst mstRec = (CMoneyLookRenkeiMst)list.get(index);
			String id = mstRec.ID;
			// 未設定のIDは除く
			if( id.equals("0") ) continue;
			if( accounts.containsKey(id) ) {
				CMLXmlAccountGoods accountGoods = accounts.get(id);
				mstRec.setStatus(4);
				mstRec.CompanyCD = accountGoods.companyCode;
				mstRec.CompanyName = accountGoods.companyName;
				mstRec.BranchName = accountGoods.branchName;
				mstRec.IdsCD = accountGoods.industryCode;
				// Account type is derived from the service's goodsCode through getKouzaType, not
				// copied directly.
				mstRec.KouzaType = CMoneyLookRenkeiMst.getKouzaType(accountGoods.goodsCode);
				mstRec.KouzaNO = accountGoods.accountNo;
				mstRec.KouzaMemo = accountGoods.accountAlias;
				// ML存在を指定する
				mstRec.MLExists = true;

				// Removing matched accounts leaves only those absent from the list for the append
				// loop.
				accounts.remove(id);
			}else{
				// ML側で削除されたフラグを立てる
				mstRec.MLExists = false;
			}
		}

//		accountsに残った口座の数だけ連携マスタを追加
		for( CMLXmlAccountGoods remain : accounts.values() ) {
			// Appended records lie past the maxIndex captured before the loop, so the update loop
			// never revisits them.
			CMoneyLookRenkeiMst mstRec = new CMoneyLookRenkeiMst();
			mstRec.ID = remain.goodsSid;
			mstRec.CompanyCD = remain.companyCode;
			mstRec.CompanyName = remain.companyName;
			mstRec.BranchName = remain.branchName;
			mstRec.IdsCD = remain.industryCode;
			mstRec.KouzaType = CMoneyLookRenkeiMst.getKouzaType(remain.goodsCode);
			mstRec.KouzaNO = remain.accountNo;
			mstRec.KouzaMemo = remain.accountAlias;
			mstRec.MLExists = true;

			list.add(mstRec);
		}
		// Counts only newly appended records, not updated ones.
		return accounts.size();
	}

	/**
	 * Public entry for merging; the list is changed in place and the count of added records is
	 * returned.
	 */
	public static int mergeRenkeiMst( CMstArray list ) throws CAcException {
		return mergeAccountGoodsList(list);
	}

	/**
	 * Returns null for null input; otherwise returns a new list, in the original order, of the
	 * items whose getDenDate lies in NyuryokuKano of the current fiscal info, possibly empty.
	 */
	private static <ITEM extends ICnvMLReaderItem>List<ITEM> getNyuryokuKanoList(List<ITEM> items) throws CAcException {
		if( items==null ) return null;

		CDateRange nyuryokuKanoRange = CAcNendoInfo.getAcNendoInfo().NyuryokuKano;
		List<ITEM> result = new ArrayList<ITEM>();
		for( ITEM item : items ) {
			if( nyuryokuKanoRange.inRange(new CDateRec(item.getDenDate())) ) {
				result.add(item);
			}
		}
		return result;
	}

	/** <p>ＭｏｎｅｙＬｏｏｋ連携用API通信結果を保持する。
	 */
	public static class CReadResult {
		/**
		 * Kept so getMessage can turn errorcode into text through the API that produced it.
		 */
		public final CAbstractMLApi<?> Api;
		public final CMLXmlResponse<?> Response;
		/**
		 * An empty array when no in-range data was found, null when the API returned an error
		 * other than 1.
		 */
		public final CCnvDenpyoRec[] DenpyoRecs;
		public final CHenkanErrorHolder ErrorHolder;
		/**
		 * Taken from the reader after a conversion; "" when nothing was converted or the call
		 * failed.
		 */
		public final String LastUpdTime;

		public CReadResult(CAbstractMLApi<?> api, CMLXmlResponse<?> response,
				CCnvDenpyoRec[] denpyoRecs, CHenkanErrorHolder errorHolder, String last) {
			this.Api = api;
			this.Response = response;
			this.DenpyoRecs = denpyoRecs;
			this.ErrorHolder = errorHolder;
			this.LastUpdTime = last;
		}
		/**
		 * Because readDenpyos resets errorcode 1 to 0, a "no data" result yields "" here.
		 */
		public String getErrorCode() {
			return (Response.errorcode > 0) ? String.valueOf(Response.errorcode) : "";
		}
		/**
		 * An API error takes precedence; conversion messages are shown only when the API call
		 * succeeded.
		 */
		public String getMessage() {
			if (Response.status == CMLXmlResponse.Status.Error) {
				return Api.getErrorMessage(Response.errorcode) + "[" + Response.errorcode + "]";
			}
			if (ErrorHolder!=null ) {
				return ErrorHolder.getMessage();
			}
			return "";
		}
		/**
		 * True on an API error or when conversion recorded at least one error; a null ErrorHolder
		 * (no data or API error) adds none.
		 */
		public boolean isError() {
			if( Response.status == CMLXmlResponse.Status.Error ) return true;
			if( ErrorHolder==null ) return false;
			return ErrorHolder.getErrorCount() > 0;
		}
		/**
		 * Only conversion warnings count, so an API error alone never makes this true.
		 */
		public boolean isWarning() {
			if( ErrorHolder==null ) return false;
			return ErrorHolder.getWarningCount() > 0;
		}
	}

	/**
	 * <p>APIから明細を取得し、入力可能期間内のものを伝票に変換する。
	 * <p>errorcode 1 はデータなしとして扱い、0件でも問題なし。
	 */
	private static <ITEM extends ICnvMLReaderItem>CReadResult readDenpyos(int sysType,
			List<CMoneyLookMeisaiHenkanMst> denMstList, CAbstractMLApi<List<ITEM>> api) throws CAcException {

		// One request per call; the API object decides which items and which period are fetched.
		CMLXmlResponse<List<ITEM>> response = api.get();
		if (response.status == CMLXmlResponse.Status.Error) {
			// Errorcode 1 becomes success with null data, which the filter passes through as null,
			// giving an empty result; other errors skip to the last return.
			if( response.errorcode == 1 ) {
				response.status = CMLXmlResponse.Status.Success;
				response.errorcode = 0;
				response.message = "";
				response.data = null;
			}
		}

		if (response.status == CMLXmlResponse.Status.Success) {
			response.data = getNyuryokuKanoList(response.data);
			if (response.data == null || response.data.size()==0 ) {
				return new CReadResult(api, response, new CCnvDenpyoRec[0], null, "");
			}
			// Items are turned into the master list that CCnvMLReader reads in place of file
			// lines.
			List master = CCnvMLReader.convert(response.data);
			CCnvMLReader reader = new CCnvMLReader(
					sysType, denMstList, master);
			// DateRange stays null because getNyuryokuKanoList has already applied the date limit;
			// the other flags are fixed for this reader.
			CConvertJoken joken = new CConvertJoken( );
			joken.SystemType = sysType;
			joken.DateRange = null;
			joken.DeleteDenpyo = false;
			joken.IgnoreFirstLine = false;
			joken.Path = "";
			joken.DeleteFile = false;
			joken.KikangaiTaisho = false;
			joken.SumZeigaku = false;
			joken.FileCharsetName = "UTF-8";
			joken.MstKeyType_2 = CCnvDenRec.MstKeyType.ID;
			CConvertDenpyo con = new CConvertDenpyo(sysType, getConvertEnvInfo(), null, reader );
			// getErrorHolder is read after execute, so it holds the errors and warnings from this
			// conversion.
			CCnvDenpyoRec[] denpyos = con.execute(joken);
			CHenkanErrorHolder errorHolder = con.getErrorHolder();
			return new CReadResult(api, response, denpyos, errorHolder, reader.getLastUpdTime() );
		}
		// Reached only for API errors other than 1; DenpyoRecs and ErrorHolder are both null.
		return new CReadResult(api, response, null, null, "");
	}

	// IDが未設定ならレシレコ、設定済みなら口座明細を最終更新以降で取得
	public static CReadResult readDenpyos(int sysType, CMoneyLookRenkeiRec mlRenkeiRec,
			List<CMoneyLookMeisaiHenkanMst> denMstList, String last) throws CAcException {
		// A null record, an ID that is null or blank after AcTrim, or "0" selects receipt records
		// since last; otherwise the account statement is read with IdsCD, goods code and ID since
		// last.
		String id = (mlRenkeiRec==null) ? "" : CSjis.AcTrim(mlRenkeiRec.ID);
		CReadResult rv = null;
		if( id==null || id.length()==0 || id.equals("0")) {
			rv = readDenpyos(sysType, denMstList, new CMLApiRecerecoLast(last));
		}else {
			rv = readDenpyos(sysType, denMstList, new CMLApiMeisaiLast(
					mlRenkeiRec.IdsCD, mlRenkeiRec.getGoodsCode(), id, last));
		}
		return rv;
	}
	// IDが未設定ならレシレコ、設定済みなら口座明細を期間指定で取得
	public static CReadResult readDenpyos(int sysType, CMoneyLookRenkeiRec mlRenkeiRec,
			List<CMoneyLookMeisaiHenkanMst> denMstList, CDateRec start, CDateRec end) throws CAcException {
		// Same choice as the since-last overload, with both dates sent as YYYYMMDD; start and end
		// must be non-null because format is called on them.
		String id = (mlRenkeiRec==null) ? "" : CSjis.AcTrim(mlRenkeiRec.ID);
		CReadResult rv = null;
		if( id==null || id.length()==0 || id.equals("0")) {
			rv = readDenpyos(sysType, denMstList, new CMLApiRecereco(
					start.format("YYYYMMDD"), end.format("YYYYMMDD")));
		}else {
			rv = readDenpyos(sysType, denMstList, new CMLApiMeisai(
						mlRenkeiRec.IdsCD, mlRenkeiRec.getGoodsCode(), id, start.format("YYYYMMDD"), end.format("YYYYMMDD")));
		}
		return rv;
	}

	/**
	 * Anonymous environment that reads the current fiscal, app and login settings on every call;
	 * it gives an empty custom ID and null for the three name arrays.
	 */
	private static CConvertDenpyo.IConvertEnvInfo getConvertEnvInfo( ) {
		return new CConvertDenpyo.IConvertEnvInfo() {

			@Override
			public String getCustomID() throws CAcException {
				return "";
			}

			@Override
			public CDateRec toGetsumatsu(CDateRec date) throws CAcException {
				// Month end comes from the fiscal year that contains the given date.
				return CAcNendoInfo.getAcNendoInfo().getAcNendo(date).getGetsumatsu(date);
			}

			@Override
			public CDateRec toKimatsu(CDateRec date) {
				return CAcNendoInfo.getAcNendoInfo().getAcNendo(date).getKimatsu();
			}

			@Override
			public boolean isNyuryokuKano(CDateRec date) throws CAcException {
				return CAcNendoInfo.getAcNendoInfo().NyuryokuKano.inRange(date);
			}

			@Override
			public CDateRec getNyuryokuKanoSttDate() throws CAcException {
				return CAcNendoInfo.getAcNendoInfo().NyuryokuKano.getStart();
			}

			@Override
			public boolean isTorihikiZanKanri() throws CAcException {
				return CAppInfo.getAppInfo().isTorihikiZanKanri();
			}

			@Override
			public boolean isShiharaiKanri() throws CAcException {
				return CAppInfo.getAppInfo().isShiharaiKanri();
			}

			@Override
			public short getZeiMarume(CDateRec date) throws CAcException {
				// Tax rounding is taken per fiscal year, so dates in different years can round
				// differently.
				return CAppInfo.getAppInfo().AcNendoInfo.getAcNendo(date).ZeiMarume;
			}

			@Override
			public CRefArray getKamokuArray() throws CAcException {
				return CRefTables.getRawKamoku();
			}

			@Override
			public CRefArray getHojoArray(String kamokucode) throws CAcException {
				return CRefTables.getRawHojokamoku(kamokucode, true);
			}

			@Override
			public CRefArray getShiharaiKamokuArray() throws CAcException {
				return CRefTables.getShiharaiKamoku();
			}

			@Override
			public CRefArray getInpBumonArray() throws CAcException {
				// Input departments are returned with the "sonota" entry added by
				// addSonotaInpBumon.
				return CRefTables.getRawInpBumon().addSonotaInpBumon();
			}

			@Override
			public CRefArray getBzTorihikiArray() throws CAcException {
				return CRefTables.getRawBZTorihikisakiWithSonota();
			}

			@Override
			public CRefArray getZaikbnArray() throws CAcException {
				return CRefTables.getZeiKbn();
			}

			@Override
			public CRefArray getTorihikisakiShiharaiArray() throws CAcException {
				return CRefTables.getTorihikisakiShiharai();
			}

			@Override
			public int getKgZaimuType() {
				return CLoginInfo.getLoginInfo().KigyoZaimuType;
			}

			@Override
			public boolean useSonotaTorihikisaki() {
				return CAppInfo.getAppInfo().UseSonotaTorihikisaki;
			}

			@Override
			public CRefRec2Array getBumonMeishoArray() {
				return null;
			}

			@Override
			public CRefRec2Array getHojoMeishoArray() {
				return null;
			}

			@Override
			public CRefRec2Array getKamokuMeishoArray() {
				return null;
			}

			@Override
			public boolean isSeizoGenkaKanri(CDateRec date) {
				return CAcNendoInfo.getAcNendoInfo().getAcNendo(date).SeizoGKanri;
			}

			@Override
			public CRefArray getSegmentArray(byte segType) throws CAcException {
				return CRefTables.getSegment(segType);
			}
		};
	}

	/**
	 * Prints a fixed header line and calls no other member of this class.
	 */
	public static void main(String[] args) {
		try{
			System.out.println("[CmMenu.properties]");
		}catch(Exception e) {
			System.out.println(e.getMessage());
			System.out.println(e.getStackTrace());
		}

	}

}
