package WelneVio.AcGetsujiConv;

import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CGetsujiDenpyoRec;
import AcData.CKamokuRec;
import AcData.CKamokuzandakaArray;
import AcData.MstRec.CAcNendo;

import WelneVio.CMessageMap;

import CmData.CAcException;
import CmData.CAcRec;
import CmData.CCsvReader;
import CmData.CDateRange;
import CmData.CDateRec;

import java.io.File;
import java.io.FileReader;
import java.util.Vector;

public abstract class CGetsujiconv
{
	/**
	 * Collects the records for the current processing date; henkan() replaces it with a fresh
	 * instance each time a voucher for the previous date is finished.
	 */
	protected CGetsujiDenpyoHenkan DenpyoHenkan;
	/**
	 * Holds one finished CGetsujiDenpyoRec per processing date, in file order; DenpyoRecs is built
	 * from it.
	 */
	private Vector Vec;
	private File ConvertFile; //取込ファイル
	protected CDateRange ConvertKikan; //取込対象期間
	protected CDateRange KichuTuki; //期首月
	protected boolean IsZandaka; 
	protected boolean WithNaibutorihiki = false; //内部取引で取込 
	/**
	 * Set by setShoridate() while a subclass reads; it is already converted by getGesho(), so rows
	 * whose raw dates map to the same value share one voucher.
	 */
	private CDateRec ShoriDate; //読み込んだ処理日付
	/**
	 * Date of the previous record; henkan() compares it with ShoriDate to find where one date's
	 * group ends.
	 */
	private CDateRec svShoriDate; //前回読み込んだ処理日付
	private boolean BumonKanri = false; //この処理日付は部門管理か

	/**
	 * Current row section, set by subclasses from header rows; it decides how setup() reads a data
	 * row.
	 */
	protected int Mode = MODE_NONE;
	protected static final int MODE_NONE = 0;
	protected static final int MODE_KAMOKU = 1;
	protected static final int MODE_HOJO = 2;
	protected static final int MODE_BUMON = 3;
	protected static final int MODE_BUMON_HOJO = 4;
	protected static final int MODE_HOJO_KAMOKU  = 5;
		
	protected CCsvReader Reader;
	
	/**
	 * Each map gathers messages of one category; the code, format and balance maps decide
	 * henkan()'s return code and getErrText()'s text.
	 */
	protected CMessageMap Err_Kamoku = new CMessageMap("科目エラー");
	protected CMessageMap Err_Hojo = new CMessageMap("\n補助科目エラー");
	protected CMessageMap Err_Bumon = new CMessageMap("\n部門エラー");
	protected CMessageMap Err_Format = new CMessageMap("フォーマットエラー");
	protected CMessageMap Err_Taishaku = new CMessageMap("\n貸借不一致");
	protected CMessageMap War_Format = new CMessageMap("\n設定不一致");
	
	/**
	 * Latched to true by isInConvKikan()/isInKishuTuki() once any row date falls in range, and
	 * never reset, so henkan() can return RTN_NO_KIKANNAI.
	 */
	protected boolean IsKikannai = false;
	protected boolean HasTaishoData = false; //対象データが1件以上あるか
	private int Err_Count = 0, War_Count = 0;
	
	protected CGetsujiDenpyoRec[] DenpyoRecs = null;
	protected CAcRec[] ZandakaRecs = null;
	
	/**
	 * Raw lines in read order, so its size is the number of the line being processed; getLineno()
	 * and getErrText() rely on it.
	 */
	protected Vector TriRecVec = new Vector(); //読み込んだ行
	
	public static final int RTN_SUCCESS = 0;
	public static final int RTN_NOTRIDATA = 1;
	public static final int RTN_ERR_CODE = 2;
	public static final int RTN_ERR_TAISHAKU = 3;
	public static final int RTN_ERR_FORMAT = 4;
	public static final int RTN_NO_KIKANNAI = 5;
	
	protected static String Err_NotExist = " マスタに存在しません。";
	protected static String Err_NoCode = " コードがありません。";
	protected static String Err_PLhasZan = " PL科目に残高がセットされています。";
	protected static String Err_Format_Itemcount = " 項目数が不正です。";
	protected static String Err_Format_Date = " 不正な日付です。";

	public static final int ERR_TYPE_ERROR = 0;
	public static final int ERR_TYPE_WARNING = 1;
		
	public CGetsujiconv(boolean is_zandaka) {
		IsZandaka = is_zandaka;	
	}

	/**
	 * Returns true for any err_type other than ERR_TYPE_ERROR (0); with for_dtia set,
	 * RTN_ERR_TAISHAKU (3) also gives false.
	 */
	public boolean treatAsError(int err_type, boolean for_dtia) {
		boolean iserr;
		if (for_dtia)
			iserr = (err_type != ERR_TYPE_ERROR && err_type != RTN_ERR_TAISHAKU);
		else
			iserr =  (err_type != ERR_TYPE_ERROR);
		
		return iserr;

	}
	
	
	/**
	 * Returns one of the RTN_* codes; on RTN_SUCCESS in voucher mode, getDenpyoRecs() holds one
	 * record per date, while in balance mode the results go into kamokuzandaka_array.
	 */
	public int henkan(CDateRange convert_kikan, CDateRange kichutuki, File convert_file, CKamokuzandakaArray kamokuzandaka_array, boolean witnaibutorihiki) throws CAcException {
		
		ConvertFile = convert_file;
		ConvertKikan = convert_kikan; //期間単位で取り込む
		KichuTuki = kichutuki;
		WithNaibutorihiki = witnaibutorihiki;	
		
		// Each voucher builder is started from the first day of the import period, and so is every
		// replacement below.
		DenpyoHenkan = new CGetsujiDenpyoHenkan(ConvertKikan.getStart());
		if (IsZandaka)
			DenpyoHenkan.setZandakaArray(kamokuzandaka_array);
			
		// Reader must exist before read() runs; the finally block below releases it even when
		// read() throws.
		open(); 
		Vec = new Vector();
		CGetsujiDenpyoHenkan.CZandakaRec rec;
		int cnt = 0;
		int rtn = RTN_SUCCESS;
		try {
		
		//日替わりで転記
		while((rec = read()) != null) {
			// Records whose date is outside ConvertKikan are dropped without counting.
			if (!isValidShoriDate(ShoriDate))
				continue; 
			
			// Date boundary. For dates D1, D1, D2: at the third record cnt is 2, so the D1 voucher
			// is stored and a new builder started; D2 then counts 1 and is flushed after the loop.
			if (svShoriDate == null || !svShoriDate.equals(ShoriDate)) {
				if (cnt > 0 && !IsZandaka) {
					Vec.add(setItems(DenpyoHenkan.getDenpyo(),svShoriDate));
					DenpyoHenkan= new CGetsujiDenpyoHenkan(ConvertKikan.getStart());
				}
                cnt = 0;
           }
		   // After the first code or format error, later records are still read, so their errors
		   // are also collected, but none of them are added.
		   if (!Err_Kamoku.hasMessage() && !Err_Hojo.hasMessage() && !Err_Bumon.hasMessage() && !Err_Format.hasMessage()) { 
				if (IsZandaka) {
					//PL科目は登録しない
					if (!rec.Kamoku.isPLKamokuType()) 
						DenpyoHenkan.addZandaka(rec);
				} else
					DenpyoHenkan.add(rec);
				if (!HasTaishoData)
					HasTaishoData = true;
				cnt++;
		   }; 
		   svShoriDate = ShoriDate;
		};		
		// The voucher for the last date is flushed here because no later date change triggers it.
		if (cnt > 0) {
			if (!IsZandaka) {
				CGetsujiDenpyoRec denpyo_rec = DenpyoHenkan.getDenpyo();	
				Vec.add(setItems(denpyo_rec,svShoriDate));
				
			} 
			if (IsZandaka) {
				// Balance mode checks debit/credit totals once over the whole array, not per date.
				if(!kamokuzandaka_array.checkTaishaku()) {
					setErrTaishaku(CGetsujiconv.ERR_TYPE_ERROR,null, true);
					// rtn only marks that an imbalance was seen; the chain below turns it into
					// RTN_ERR_TAISHAKU.
					if (rtn == RTN_SUCCESS)
						rtn = RTN_NOTRIDATA;
				}
			} else {
				int vecsize = Vec.size();
				CGetsujiDenpyoRec a_rec;
				for (int i = 0;i < vecsize; i++) {
					a_rec = (CGetsujiDenpyoRec)Vec.get(i);
					if (!a_rec.checkTaishaku()) {
						setErrTaishaku(CGetsujiconv.ERR_TYPE_ERROR,a_rec.DenDate, false);
						if (rtn == RTN_SUCCESS)
							rtn = RTN_NOTRIDATA;
					}
						
				}
			}
		}
		} finally {
			close();
		}
		
		// Priority order: format errors, then code errors, then no row in range, then no usable
		// data, then imbalance.
		if (Err_Format.hasMessage())
			return RTN_ERR_FORMAT;
		else if (Err_Kamoku.hasMessage() || Err_Hojo.hasMessage() || Err_Bumon.hasMessage())
			return RTN_ERR_CODE;
		else if (!IsKikannai)
			return RTN_NO_KIKANNAI;
		else if (!HasTaishoData)
			return RTN_NOTRIDATA;
		else if (rtn != RTN_SUCCESS)
			return RTN_ERR_TAISHAKU;

		if (IsZandaka)
			return RTN_SUCCESS;
		
		// HasTaishoData means at least one record was counted, and in voucher mode every counted
		// group is flushed to Vec, so index 0 exists.
		DenpyoRecs = new CGetsujiDenpyoRec[Vec.size()];
		DenpyoRecs = (CGetsujiDenpyoRec[]) Vec.toArray(DenpyoRecs);
		DenpyoRecs[0].ShoriKikan = ConvertKikan;
		return RTN_SUCCESS;
	}
	
	protected void addtoDenpyoHenkan(CGetsujiDenpyoHenkan.CZandakaRec rec) {
		if (IsZandaka)
			DenpyoHenkan.addZandaka(rec);
		else
			DenpyoHenkan.add(rec);	
	}
	
	protected boolean isValidShoriDate(CDateRec date) {
		return ConvertKikan.inRange(date);
	}
	
	public CGetsujiDenpyoRec[] getDenpyoRecs() {
		return DenpyoRecs;
	}
	
	public CAcRec[] getZandakaRecs() {
		return ZandakaRecs;
	}
		
	/**
	 * Format errors replace code and balance errors in the text, and code errors replace balance
	 * errors; warnings are always added, and the raw file lines come last.
	 */
	public String getErrText() {
		StringBuffer buf = new StringBuffer();
	
		if (Err_Format.hasMessage())
			fixToText(buf, Err_Format);
		else {
			if (Err_Kamoku.hasMessage() || Err_Bumon.hasMessage() || Err_Hojo.hasMessage()) { 
				fixToText(buf, Err_Kamoku);
				fixToText(buf, Err_Bumon);
				fixToText(buf, Err_Hojo);	
			} else if (Err_Taishaku.hasMessage()) {
				fixToText(buf, Err_Taishaku);
			} 
		}
		if (War_Format.hasMessage())
			fixToText(buf, War_Format);
		
		String trikomi_txt = getTrikomiText();
		if (buf.length() > 0) {
			buf.append("\n" + trikomi_txt);
			return buf.toString();
		} 
		
		return trikomi_txt;
					
	}
	
	/**
	 * Empty maps add nothing; each map's text ends with CRLF.
	 */
	private void fixToText(StringBuffer buf, CMessageMap map) {
		String t = map.getMessage();
		if (t.length() == 0)
			return;
		buf.append(t + "\r\n");

	}

	/**
	 * Returns "" when no line was read; otherwise a heading followed by one line per entry in
	 * TriRecVec.
	 */
	private String getTrikomiText() {
	
		int cnt = TriRecVec.size();
		if (cnt <= 0)
			return "";
		
		StringBuffer buf = new StringBuffer();
		buf.append("取込ファイルの内容");
		buf.append("\n");
		
		for (int i = 0; i < cnt; i++) {
			buf.append(TriRecVec.get(i).toString());
			buf.append("\n");
		}	
		
		return buf.toString();
	}
	
	protected abstract CGetsujiDenpyoHenkan.CZandakaRec read() throws CAcException;
	protected abstract boolean setup(CGetsujiDenpyoHenkan.CZandakaRec rec); 
	
	/**
	 * setCSVDelim() is called after Reader is created and before the file is opened, so an
	 * override can change the delimiter; any failure becomes a CAcException.
	 */
	private boolean open() throws CAcException {
		try {
			Reader = new CCsvReader();
			
			setCSVDelim();
			return Reader.open(new FileReader(ConvertFile));
		} catch (Exception e) {
			throw CAcException.translateException(e, "open", "CGetsujiconv", null);
		}	
	}
	
	protected void setCSVDelim() {
		Reader.setDelim(',','"');
	}

	/**
	 * Setting Reader to null makes a second close() do nothing.
	 */
	public void close() throws CAcException {
		try {
			if (Reader != null) {
				Reader.close();
				Reader = null;
			}
		} catch (Exception e) {
			throw CAcException.translateException(e, "close", "CGetsujiconv", null);
		}	
	}
	

	
	private CGetsujiDenpyoRec setItems(CGetsujiDenpyoRec denpyo, CDateRec date) {
		denpyo.DenDate = date;

		return denpyo;
	}
	
	protected void setWaringFormat(int err_type, String err_key, String err_text) {
		countuperr(err_type);
		War_Format.put(err_key, "[" + err_key + "] " + err_text);
	}
	
	protected void setErrFormat(int err_type, String err_key, String err_text) {
		countuperr(err_type);
		Err_Format.put(err_key, "[" + err_key + "] " + err_text);
	}
	
	/**
	 * Balance mode uses one fixed key; voucher mode keys by the formatted date, so date must be
	 * non-null there.
	 */
	protected void setErrTaishaku(int err_type,  CDateRec date, boolean iszandaka) {
		countuperr(err_type);
		
		if (iszandaka)
			Err_Taishaku.put("zandaka", "期首残高の貸借が一致しません。");
		else {
			String s = date.format("YYYY/MM/DD");
			Err_Taishaku.put(s, s + "の貸借が一致しません。");
		}
	}
	
	
	/**
	 * Uses the count of lines read so far, e.g. "[3行目]" while the third line is being handled.
	 */
	private String getLineno() {
		return "[" + String.valueOf(TriRecVec.size())  + "行目" + "]";
	} 

	/**
	 * A blank code cannot serve as a key, so the name is used as the key and the line number is
	 * put in front of the message.
	 */
	protected void setErrKamoku(int err_type, String kamokucd, String kamokuname, boolean isplkamoku) {
		countuperr(err_type);
 
		if (isplkamoku)
			Err_Kamoku.put(kamokucd, "(" + kamokucd + ") " + kamokuname + Err_PLhasZan);
		else {
			if (kamokucd.trim().length() > 0)
				Err_Kamoku.put(kamokucd, "(" + kamokucd + ") " + kamokuname + Err_NotExist); 
			else
				Err_Kamoku.put(kamokuname, getLineno() + kamokuname + Err_NoCode); 
		}
	}	
	
	protected void setErrBumon(int err_type, String bumoncd, String bumonname) {
		countuperr(err_type);
		
		if (bumoncd.trim().length() > 0)
			Err_Bumon.put(bumoncd, "(" + bumoncd + ") " + bumonname + Err_NotExist);
		else
			Err_Bumon.put(bumonname, getLineno() + bumonname + Err_NoCode); 
	}
	
	/**
	 * The key combines account and sub-account codes; with a blank sub-account code the names are
	 * appended so different rows keep different keys.
	 */
	protected void setErrHojo(int err_type, String kamokucd, String kamokuname, String hojocd, String hojoname) {
		countuperr(err_type);
		
		String key = kamokucd + " " + hojocd;
		String val = kamokuname + " " +  hojoname;
		
		if (hojocd.trim().length() > 0) 
			Err_Hojo.put(key, "(" + kamokucd + ") " + kamokuname + "  (" + hojocd + ") " +hojoname + Err_NotExist); 
		else
			Err_Hojo.put(key + val, getLineno() + "(" + kamokucd + ") " + kamokuname + " " + hojoname + Err_NoCode ); 
	}
	
	/**
	 * Any type other than ERR_TYPE_ERROR counts as a warning.
	 */
	private void countuperr(int err_type) {
		if (err_type == ERR_TYPE_ERROR)
			Err_Count++;
		else	
			War_Count++;
	}
	

	/**
	 * date.set() must return RTN_SUCCESS (0) for parsing to count as successful.
	 */
	protected boolean setShoridate(String shoridate) {
		CDateRec date = new CDateRec();
		if (date.set(shoridate) != RTN_SUCCESS)
			return false;
		
		return setShoridate(date);
	}
	
	/**
	 * Rejects a date that fails checkDate() or that no fiscal year in CAcNendoInfo covers; both
	 * later lookups depend on that year existing.
	 */
	protected boolean setShoridate(CDateRec shoridate) {
		if (shoridate == null || shoridate.checkDate() != RTN_SUCCESS)
			return false;

 		if (CAcNendoInfo.getAcNendoInfo().getAcNendo(shoridate) == null)
			return false;
 		
 		ShoriDate = getGesho(shoridate);
		// Cached per date so isBumonKanri() needs no lookup for every row.
		BumonKanri = isBumonKanri(ShoriDate);
		
		return true;
	}
	
	protected CDateRec getShoridate() {
		return ShoriDate;
	}
	
	
	/**
	 * Also latches IsKikannai the first time a date is in range.
	 */
	protected boolean isInConvKikan(CDateRec date) {
		boolean isin = ConvertKikan.inRange(date);
		
		if (!IsKikannai && isin)
			IsKikannai = true;
		
		return isin;
	}
	
	protected boolean isInKishuTuki(CDateRec date) {
		boolean isin = KichuTuki.inRange(date);
		
		if (!IsKikannai && isin)
			IsKikannai = true;
		
		return isin;
	}
	
	/**
	 * Accepts only values in int range, so "2147483648" gives false.
	 */
	protected static boolean isnumber(String text) {
		try {
			Integer.parseInt(text);
			return true;
		}catch(Exception e) {  
			return false;
		}

	}
	
	
	protected boolean isBumonKanri()	{
		return BumonKanri;
	}

	/**
	 * For a year where isKakoNendo() is true, the setting of NendoArray's first entry is used
	 * instead of that year's own.
	 */
	private boolean isBumonKanri(CDateRec date) {
		CAcNendo nen;
		CAcNendoInfo nenInfo = CAcNendoInfo.getAcNendoInfo();
		nen = nenInfo.getAcNendo(date);
		
		if( nen != null && nen.isKakoNendo() ) {
			nen = nenInfo.NendoArray.get(0);
			return nen.BumonKanri;
		} else
			return nen.BumonKanri;
	}

	private CDateRec getGesho(CDateRec date) {
		CAcNendo nen;
		CAcNendoInfo nenInfo = CAcNendoInfo.getAcNendoInfo();
		nen = nenInfo.getAcNendo(date);
		return nen.getGesho(date);
	}

	
	/**
	 * Commas are removed, so "1,234" gives 1234, and a blank value gives 0; other text, or digits
	 * with surrounding spaces, throws NumberFormatException.
	 */
	protected static long parselong(String str) {
		str = str.replaceAll(",","");
		
		if (str.trim().length() <= 0)
			return 0;

		return Long.parseLong(str);
	}

	/**
	 * Balance-sheet accounts always qualify; a PL account qualifies only if CAppInfo marks its ID
	 * as the carried-forward profit account.
	 */
	protected boolean isZandakaKamoku(CKamokuRec rec) {
		
		if (!rec.isPLKamokuType())
			return true;
		
		if (CAppInfo.getAppInfo().isKurikoshiRiekiKamokuID(rec.ID))
			return true;
		else
			return false;
	}
	

	
	public int getErr_Count() {
		return Err_Count;
	}

	public int getWar_Count() {
		return War_Count;
	}
}
