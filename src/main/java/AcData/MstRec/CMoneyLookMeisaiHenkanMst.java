/*
 * Holds one rule that turns a linked account's transaction detail into a journal entry. The rule
 * selects details by link source, payment type, text search type and amount range, then produces
 * either single-entry codes (account, sub-account, department, trading partner, text) or a
 * compound journal of several debit/credit lines. setup(nendo) resolves each stored code into a
 * reference record from CRefTables and blanks codes that no longer resolve, then runs the same
 * resolution inside the compound journal. torihikiSetup and torihikiSetupForFukugoShiwake run
 * after setup and rely on the records it filled. XML writing and reading pair each field with a
 * tag name, and clone copies the compound journal deeply through setAll.
 */
package AcData.MstRec;

import AlnoVel.IAcComboBoxModel;

import AcData.CAcDataConstant;
import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CBzTorihikisakiRec;
import AcData.CDenpyoLine;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CPassBankRenkeiRec;
import AcData.CRefTables;
import AcData.CRenkeiGrpRec;
import AcData.CShiwake;
import AcData.CZeiKbnRec;

import CmData.CAcComboModel;
import CmData.CAcException;
import CmData.CCmConstant;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;
import CmData.CXmlIO;

import java.io.Serializable;
import java.io.Writer;
import java.util.Vector;

public class CMoneyLookMeisaiHenkanMst extends CMstRec{
	
	/**
	 * A compound journal: an ordered list of CDenpyoLine lines whose non-null Karikata and
	 * Kashikata sides must be CMLFukugoShiwake, because setup and setupForTorihiki cast them and
	 * would throw ClassCastException on any other CShiwake.
	 */
	public static class CMLHenkanFukugoShiwake extends CXmlIO implements Serializable
	{
		@Override
		public Object clone() {
			// Each line is cloned with its own clone method, so the copy's vector holds separate
			// line objects rather than references to this one's.
			CMLHenkanFukugoShiwake fs = new CMLHenkanFukugoShiwake();
			int len = Meisai.size();
			for (int i = 0; i < len; i++) {
				CDenpyoLine meisai = Meisai.get(i);
				fs.Meisai.add((CDenpyoLine)meisai.clone());
			}
			return fs;
		}
		
		/**
		 * Resolves the codes on every side of every line; a null side is skipped.
		 */
		public void setup() {
			int len = Meisai.size();
			for (int i = 0; i < len; i++) {
				CDenpyoLine meisai = Meisai.get(i);
				if (meisai.Karikata != null) {
					((CMLFukugoShiwake)meisai.Karikata).setup();
				}
				if (meisai.Kashikata != null) {
					((CMLFukugoShiwake)meisai.Kashikata).setup();
				}
			}
		}
		/**
		 * Second pass, after setup: torihikiSetup reads the Kamoku and BzTorihiki records that
		 * setup fills, so calling this first finds nothing resolved.
		 */
		public void setupForTorihiki() {
			int len = Meisai.size();
			for (int i = 0; i < len; i++) {
				CDenpyoLine meisai = Meisai.get(i);
				if (meisai.Karikata != null) {
					((CMLFukugoShiwake)meisai.Karikata).torihikiSetup();
				}
				if (meisai.Kashikata != null) {
					((CMLFukugoShiwake)meisai.Kashikata).torihikiSetup();
				}
			}
		}
		
		@Override
		public boolean writeXmlContents(Writer writer) throws CAcException
		{
			// The superclass content is written first; a false result stops writing and is passed
			// up.
			boolean r = super.writeXmlContents(writer);
			if (r==false)return false;
			// Each line gets its own "Meisai" tag in vector order, and onReadXmlContents appends
			// them in the order read, so the line order survives a round trip.
			for ( int i = 0; i < Meisai.size() ; i++ )
			{
				writeXml(writer, "Meisai", Meisai.elementAt(i));
			}
			return true;
		}
		@Override
		public boolean onReadXmlContents(CXmlHolder holder)
		{
			boolean r = super.onReadXmlContents(holder);
			// Tags the superclass handled return at once; any other tag also returns true, and
			// only "Meisai" changes state.
			if ( r )return true;
			
			if ( holder.name.equals("Meisai") )
			{
				Meisai.add((CDenpyoLine) holder.obj);
			}
			
			return true;
		}
		
		public Vector<CDenpyoLine> Meisai = new Vector<CDenpyoLine>();
		
		/**
		 * One debit or credit side that adds a calculation method (CalcKbn) with its rate,
		 * rounding and fixed amount to the inherited journal fields.
		 */
		public static class CMLFukugoShiwake extends CShiwake
		{
			
			//計算区分マスタ
			public static final String CALC_MISETTEI_NAME = "";
			public static final String CALC_SHUTOKU_NAME = "取得額";
			public static final String CALC_KOTEI_NAME = "固定金額";
			public static final String CALC_WARIMODOSHI_NAME = "割戻率";
			public static final String CALC_SANSHUTU_NAME = "算出額";
			
			/**
			 * Both lists start with the unset name and share the fixed and rate entries;
			 * CALCKBN_LIST_KOUZA also offers CALC_SHUTOKU_NAME, while CALCKBN_LIST_AITE offers
			 * CALC_SANSHUTU_NAME instead.
			 */
			public static String[] CALCKBN_LIST_KOUZA ={
				CALC_MISETTEI_NAME,
				CALC_SHUTOKU_NAME,
				CALC_KOTEI_NAME,
				CALC_WARIMODOSHI_NAME
			};
			public static String[] CALCKBN_LIST_AITE ={
				CALC_MISETTEI_NAME,
				CALC_KOTEI_NAME,
				CALC_WARIMODOSHI_NAME,
				CALC_SANSHUTU_NAME
			};
			/**
			 * True for any non-null object other than the empty string, so choosing the unset
			 * entry of either list counts as no selection.
			 */
			public static boolean IsCalcKbnSelection(Object obj)
			{
				if ( obj == null ) return false;
				if ( obj.equals("") )  return false;
				return true;
			}
			
			/**
			 * Byte codes for the names above; getCalcKbnName and setCalcKbn translate between the
			 * two, and -1 means unset.
			 */
			public static final byte CALC_MISETTEI = -1;
			public static final byte CALC_SHUTOKU = 0;
			public static final byte CALC_KOTEI = 1;
			public static final byte CALC_WARIMODOSHI = 2;
			public static final byte CALC_SANSHUTU = 3;
			public byte CalcKbn = CALC_MISETTEI;
			
			/**
			 * Kept only while CalcKbn is the rate method; setCalcKbn zeroes it on a change to any
			 * other method.
			 */
			public double WarimoshiRt = 0d;
			/**
			 * 端数処理区分
			 * 0:未設定 1:四捨五入 2:切り捨て 3:切り上げ
			 */
			public int HasuShoriKbn = 0;
			/**
			 * The order is the reverse of the codes: index 0 holds code 3 and index 2 holds code
			 * 1, a mapping that getHasuShoriCM hard-codes.
			 */
			public static final CCmConstant.CHasuShori[] HASUSHORI_LIST ={
				new CCmConstant.CHasuShori("切り上げ", 3),
				new CCmConstant.CHasuShori("切り捨て", 2),
				new CCmConstant.CHasuShori("四捨五入", 1)
			};
			/**
			 * Survives a change of method only when the new method is CALC_KOTEI.
			 */
			public long Koteigaku = 0;
			
			
			@Override
			public Object clone()
			{
				CMLFukugoShiwake sw = new CMLFukugoShiwake();
				sw.setAll(this);
				return sw;
			}
			@Override
			public void setAll(CShiwake sw)
			{
				super.setAll(sw);
				// The argument must be a CMLFukugoShiwake; otherwise the cast throws after
				// super.setAll has already copied the base fields.
				CMLFukugoShiwake s = (CMLFukugoShiwake)sw;
				CalcKbn=s.CalcKbn;
				WarimoshiRt = s.WarimoshiRt;
				HasuShoriKbn=s.HasuShoriKbn;
				Koteigaku=s.Koteigaku;
			}
			
			/**
			 * Every call builds a new model, but each one reads and writes this object's
			 * HasuShoriKbn directly rather than keeping its own selection.
			 */
			public IAcComboBoxModel getHasuShoriCM()
			{
				return new CAcComboModel()
				{
					@Override
					public Object getSelectedItem() {
						// For example, HasuShoriKbn 2 gives HASUSHORI_LIST[1] (切り捨て); 0 or any
						// unknown code gives null, meaning no selection.
						switch (HasuShoriKbn) {
						case 1:
							return HASUSHORI_LIST[2];
						case 2:
							return HASUSHORI_LIST[1];
						case 3:
							return HASUSHORI_LIST[0];
						default:return null;
						}
					}
					
					@Override
					public void setSelectedItem(Object val) {
						// Null resets the code to 0; any other object must be a CHasuShori or the
						// cast throws.
						CCmConstant.CHasuShori hs = (CCmConstant.CHasuShori)val;
						if ( hs==null ) HasuShoriKbn = 0;
						else HasuShoriKbn = hs.ShoriKbn;
					}
					
					@Override
					public Object getElementAt(int index) {
						// Valid indexes are 0 to 2, matching getSize.
						return HASUSHORI_LIST[index];
					}
					
					@Override
					public int getSize() {
						return HASUSHORI_LIST.length;
					}
				};
			}

			
			/**
			 * Resolves KamokuID first, then the sub-account, department, trading partner and tax
			 * class that depend on it, blanking each code that no longer resolves.
			 */
			public void setup() {
				Kamoku = (CKamokuRec)CRefTables.getRawKamoku().get(KamokuID);
				if ( Kamoku == null )
				{
					// Only the sub-account is cleared here; the department, trading partner and
					// tax fields keep their previous values when the account is missing.
					KamokuID = "";
					Hojokamoku = null; HojokamokuID = "";
				}
				else
				{
					if ( Kamoku.hasHojokamoku() )
					{
						Hojokamoku = (CHojokamokuRec)CRefTables.getRawHojokamoku(KamokuID).get(HojokamokuID);
						if ( Hojokamoku == null ) HojokamokuID = "";
					}
					else
					{
						Hojokamoku = null; HojokamokuID = "";
					}
					if ( Kamoku.hasBumon() )
					{
						Bumon = (CBumonRec)CRefTables.getRawInpBumon().get(BumonID);
						if ( Bumon == null ) BumonID = "";
					}
					else
					{
						Bumon = null; BumonID = "";
					}
					if ( Kamoku.hasTorihiki() )
					{
						// Trading partners are looked up only when isTorihikiZanKanri is on;
						// otherwise the ID becomes null and the text is kept.
						if ( CAppInfo.getAppInfo().isTorihikiZanKanri() ) {
							CRefArray list = CRefTables.getRawBZTorihikisakiWithSonota();
							// A special ID recognized by isSonota is kept, and resolved through
							// getSonota, only while UseSonotaTorihikisaki is on; otherwise both ID
							// and text are cleared.
							if ( CBzTorihikisakiRec.isSonota(BzTorihikiID) ) {
								if ( !CAppInfo.getAppInfo().UseSonotaTorihikisaki ) {
									BzTorihikiID=null;
									BzTorihikiText="";
								} else {
									BzTorihiki = CBzTorihikisakiRec.getSonota(list);
								}
							} else {
								// An ordinary ID that is not found leaves BzTorihiki null but
								// keeps the ID; torihikiSetup clears it later.
								BzTorihiki = (CBzTorihikisakiRec)list.get(BzTorihikiID);
							}
						} else {
							BzTorihikiID = null;
						}						
					}
					else
					{
						// Here the ID becomes an empty string, whereas the branches above set it
						// to null.
						BzTorihikiID = ""; BzTorihikiText = "";
					}
					// The account's ZeiKbnID only decides whether a tax class applies; the record
					// looked up is this side's own ZeiKbnID.
					if ( Kamoku.ZeiKbnID==null || Kamoku.ZeiKbnID.trim().equals("") )
					{
						ZeiKbn = null; ZeiKbnID = "";
					}
					else
					{
						ZeiKbn = (CZeiKbnRec)CRefTables.getZeiKbn().get(ZeiKbnID);
						if ( ZeiKbn ==null ) ZeiKbnID = "";
					}
				}
				
			}
			/**
			 * Clears the ID and text of an ordinary trading partner that setup could not resolve;
			 * it needs setup's Kamoku and BzTorihiki.
			 */
			public void torihikiSetup()
			{
				if ( Kamoku != null && Kamoku.hasTorihiki() ){
					if (CAppInfo.getAppInfo().isTorihikiZanKanri() && 
							!CBzTorihikisakiRec.isSonota(this.BzTorihikiID) &&
							this.BzTorihiki == null) {
						BzTorihikiID = null;
						BzTorihikiText = "";
					}
				}
			}
			
			
			
			public String getCalcKbnName()
			{
				// Any code outside the four listed cases, including -1, yields the unset name.
				switch (CalcKbn) {
				case CALC_SHUTOKU:
					return CALC_SHUTOKU_NAME;
				case CALC_KOTEI:
					return CALC_KOTEI_NAME;
				case CALC_WARIMODOSHI:
					return CALC_WARIMODOSHI_NAME;
				case CALC_SANSHUTU:
					return CALC_SANSHUTU_NAME;
				default:
					return CALC_MISETTEI_NAME;
				}
			}
			
			/**
			 * Goes through the String overload so the dependent fields are cleared the same way; a
			 * byte outside the five codes changes nothing.
			 */
			public void setCalcKbn(byte calcKbn) {
				switch (calcKbn) {
				case CALC_MISETTEI:
					setCalcKbn(CALC_MISETTEI_NAME);
					break;
				case CALC_SHUTOKU:
					setCalcKbn(CALC_SHUTOKU_NAME);
					break;
				case CALC_KOTEI:
					setCalcKbn(CALC_KOTEI_NAME);
					break;
				case CALC_WARIMODOSHI:
					setCalcKbn(CALC_WARIMODOSHI_NAME);
					break;
				case CALC_SANSHUTU:
					setCalcKbn(CALC_SANSHUTU_NAME);
					break;
				}
			}
			
			public void setCalcKbn(String calcKbn) {
				// Saved so that an unchanged method can be detected and its values kept.
				byte tmp = this.CalcKbn;
				if ( calcKbn != null )
				{
					// A non-null string matching no name leaves CalcKbn as it was, so the check
					// below returns without clearing anything.
					if ( calcKbn.equals(CALC_MISETTEI_NAME)) this.CalcKbn=CALC_MISETTEI;
					else if ( calcKbn.equals(CALC_SHUTOKU_NAME)) this.CalcKbn=CALC_SHUTOKU;
					else if ( calcKbn.equals(CALC_KOTEI_NAME)) this.CalcKbn=CALC_KOTEI;
					else if ( calcKbn.equals(CALC_WARIMODOSHI_NAME)) this.CalcKbn=CALC_WARIMODOSHI;
					else if ( calcKbn.equals(CALC_SANSHUTU_NAME)) this.CalcKbn=CALC_SANSHUTU;
				}
				else
				{
					this.CalcKbn=CALC_MISETTEI;
				}
				
				// Reselecting the current method keeps its rate, rounding and fixed amount.
				if ( tmp == this.CalcKbn ) return;
				
				// For example, switching from rate (2) to fixed (1) zeroes the rate and rounding
				// but keeps Koteigaku; switching from fixed to rate zeroes Koteigaku and keeps the
				// rate and rounding.
				switch (this.CalcKbn) {
				case CALC_MISETTEI:
				case CALC_SHUTOKU:
				case CALC_SANSHUTU:
					WarimoshiRt = 0d;
					HasuShoriKbn = 0;
					Koteigaku = 0;
					break;
				case CALC_KOTEI:
					WarimoshiRt = 0d;
					HasuShoriKbn = 0;
					break;
				case CALC_WARIMODOSHI:
					Koteigaku = 0;
					break;
				}
			}
			
			
			@Override
			public boolean writeXmlContents(Writer writer) throws CAcException {
				boolean r = super.writeXmlContents(writer);
				if ( !r )return false;
				writeXml(writer, "CalcKbn", CalcKbn);
				writeXml(writer, "WarimoshiRt", WarimoshiRt);
				writeXml(writer, "HasuShoriKbn", HasuShoriKbn);
				writeXml(writer, "Koteigaku", Koteigaku);
				return true;
			}
			@Override
			public boolean onReadXmlContents(CXmlHolder holder)
			{
				boolean r = super.onReadXmlContents(holder);
				if ( r ) return true;
				
				if ( holder.name.equals("CalcKbn") ) {
					// The casts need the reader to supply a Byte, Double, Integer and Long for
					// these tags; any other boxed type throws ClassCastException.
					CalcKbn = (byte)holder.obj;
				} else if ( holder.name.equals("WarimoshiRt") ) {
					WarimoshiRt = (double)holder.obj;
				} else if ( holder.name.equals("HasuShoriKbn") ) {
					HasuShoriKbn = (int)holder.obj;
				} else if ( holder.name.equals("Koteigaku") ) {
					Koteigaku = (long)holder.obj;
				} else {
					// False tells the caller this tag was not handled here.
					return false;
				}
				
				
				return true;
			}

		}
	}
	
	
	private static final long serialVersionUID = 1L;
	
	
	public long Priority = 0;
	/**
	 * A key whose meaning depends on RenkeiType; setup looks it up in the table for that type.
	 */
	public String RenkeiKoza;
	/**
	 * The transient records are filled only by setup, so they are null on a fresh clone until
	 * setup runs.
	 */
	public transient CRefRec RenkeiRec;
	/**
	 * setup resets this to 0 when the code has no entry in the payment type reference array.
	 */
	private byte PaymentType = 0;
	public transient CRefRec PayTypeRec;
	private byte SearchType = 0;
	public transient CRefRec SearchTypeRec;
	public String SearchTekiyo;
	public long KingakuFrom;
	public long KingakuTo;
	public String KamokuCd;
	public transient CKamokuRec KamokuRec;
	public String HojoCd;
	public transient CHojokamokuRec HojoRec;
	public String BumonCd;
	public transient CBumonRec BumonRec;
	public String TorihikiCd;
	public transient CBzTorihikisakiRec TorihikisakiRec;
	public String TorihikiText;
	public String Tekiyo;
	/**
	 * 1 means excluded and 0 means not; any other value makes both isJogai and isNotJogai false.
	 */
	public byte JogaiFlg = 0;
	public byte RenkeiType = CAcDataConstant.RENKEITYPE_BANK;
	/**
	 * When non-null, this replaces the single-entry codes; setFukugoShiwake blanks them.
	 */
	public CMLHenkanFukugoShiwake FukugoShiwake;
	
	/**
	 * Neither written to XML nor copied by setAll.
	 */
	public String bankTekiyo;
	
	public boolean hasFukugoShiwake() {
		return FukugoShiwake != null;
	}
	/**
	 * Attaching a compound journal blanks every single-entry code, record and text, so only one
	 * form carries data; passing null detaches it and leaves those fields untouched.
	 */
	public void setFukugoShiwake(CMLHenkanFukugoShiwake fs) {
		FukugoShiwake = fs;
		if (fs != null) {
			KamokuCd = "";
			KamokuRec = null;
			HojoCd = "";
			HojoRec = null;
			BumonCd = "";
			BumonRec = null;
			TorihikiCd = "";
			TorihikisakiRec = null;
			TorihikiText = "";
			Tekiyo = null;
		}
	}
	
	public void setJogaiFlg(boolean flg)
	{
		if ( flg )
		{
			JogaiFlg = 1;
		}
		else
		{
			JogaiFlg = 0;
		}
	}
	
	
	public boolean isJogai()
	{
		return JogaiFlg==1;
	}
	public boolean isNotJogai()
	{
		return JogaiFlg==0;
	}
	
	/**
	 * Lookups below match on Type rather than array position; type 0 with its empty name means
	 * none.
	 */
	private static final CAcDataConstant.CTypeClass[] AVAILABLE_PAYMENT_TYPES = {
		  new CAcDataConstant.CTypeClass((byte) 0, "")
		, new CAcDataConstant.CTypeClass((byte) 1, "入金")
		, new CAcDataConstant.CTypeClass((byte) 2, "出金")
		, new CAcDataConstant.CTypeClass((byte) 3, "入出金")
		};
	public byte getPaymentType() { return PaymentType; }
	/**
	 * Returns null for a code not in the table, such as 5, which setPaymentType accepts without
	 * checking.
	 */
	public CAcDataConstant.CTypeClass getPaymentTypeObject() {
		for ( int i = 0; i < AVAILABLE_PAYMENT_TYPES.length; ++ i ) {
			if ( PaymentType  == AVAILABLE_PAYMENT_TYPES[i].Type ) {
				return AVAILABLE_PAYMENT_TYPES[i];
			}
		}
		return null;
	}
	public static String getPaymentTypeString(byte paymentType) {
		for ( int i = 0; i < AVAILABLE_PAYMENT_TYPES.length; ++ i ) {
			if ( paymentType == AVAILABLE_PAYMENT_TYPES[i].Type ) {
				return AVAILABLE_PAYMENT_TYPES[i].TypeName;
			}
		}
		return null;
	}
	public void setPaymentType(byte paymentType) { PaymentType = paymentType; }
	
	/**
	 * Type 9 breaks the 0 to 4 run, which is why lookups compare Type instead of indexing.
	 */
	private static final CAcDataConstant.CTypeClass[] AVAILABLE_SEARCH_TYPES = {
		  new CAcDataConstant.CTypeClass((byte) 0, "")
		, new CAcDataConstant.CTypeClass((byte) 1, "部分一致")
		, new CAcDataConstant.CTypeClass((byte) 2, "前方一致")
		, new CAcDataConstant.CTypeClass((byte) 3, "後方一致")
		, new CAcDataConstant.CTypeClass((byte) 4, "完全一致")
		, new CAcDataConstant.CTypeClass((byte) 9, "全ての摘要")
		};
	public byte getSearchType() { return SearchType; }
	public CAcDataConstant.CTypeClass getSearchTypeObject() {
		for ( int i = 0; i < AVAILABLE_SEARCH_TYPES.length; ++ i ) {
			if ( SearchType  == AVAILABLE_SEARCH_TYPES[i].Type ) {
				return AVAILABLE_SEARCH_TYPES[i];
			}
		}
		return null;
	}
	public static String getSearchTypeString(byte searchType) {
		for ( int i = 0; i < AVAILABLE_SEARCH_TYPES.length; ++ i ) {
			if ( searchType == AVAILABLE_SEARCH_TYPES[i].Type ) {
				return AVAILABLE_SEARCH_TYPES[i].TypeName;
			}
		}
		return null;
	}
	public void setSearchType(byte searchType) { SearchType = searchType; }
	
	@Override
	public void setup(CAcNendo nendo)
	{
		super.setup(nendo);
		// 1: MoneyLook, 2: PassBank, 9: 連携グループ
		if ( RenkeiType == CAcDataConstant.RENKEITYPE_BANK ) {
			RenkeiRec = CRefTables.getMoneyLookRenkeiWithAll(true).get(RenkeiKoza);
		} else if ( RenkeiType == CAcDataConstant.RENKEITYPE_TSUCHO ) {
			RenkeiRec = (CPassBankRenkeiRec) CRefTables.getPassBankRenkeiWithAll().get(RenkeiKoza);
		} else if ( RenkeiType == CAcDataConstant.RENKEITYPE_GRP ) {
			// Group keys are left-padded to four characters with zeros, so "12" is looked up as
			// "0012".
			RenkeiRec = (CRenkeiGrpRec) CRefTables.getRenkeiGrpArray().get(
					CSjis.LeftPad(RenkeiKoza, 4, "0"));
		}
		// An unresolved key is blanked so the saved rule drops it.
		if ( RenkeiRec == null) RenkeiKoza = "";
		
		// The same cascade as CMLFukugoShiwake.setup, applied to this record's code fields and
		// without the tax class step.
		KamokuRec = (CKamokuRec)CRefTables.getRawKamoku().get(KamokuCd);
		if ( KamokuRec == null )
		{
			KamokuCd = "";
			HojoRec = null; HojoCd = "";
		}
		else
		{
			if ( KamokuRec.hasHojokamoku() )
			{
				HojoRec = (CHojokamokuRec)CRefTables.getRawHojokamoku(KamokuCd).get(HojoCd);
				if ( HojoRec == null ) HojoCd = "";
			}
			else
			{
				HojoRec = null; HojoCd = "";
			}
			if ( KamokuRec.hasBumon() )
			{
				BumonRec = (CBumonRec)CRefTables.getRawInpBumon().get(BumonCd);
				if ( BumonRec == null ) BumonCd = "";
			}
			else
			{
				BumonRec = null; BumonCd = "";
			}
			if ( KamokuRec.hasTorihiki() )
			{
				if ( CAppInfo.getAppInfo().isTorihikiZanKanri() ) {
					CRefArray list = CRefTables.getRawBZTorihikisakiWithSonota();
					if ( CBzTorihikisakiRec.isSonota(TorihikiCd) ) {
						if ( !CAppInfo.getAppInfo().UseSonotaTorihikisaki ) {
							TorihikiCd=null;
							TorihikiText="";
						} else {
							TorihikisakiRec = CBzTorihikisakiRec.getSonota(list);
						}
					} else {
						TorihikisakiRec = (CBzTorihikisakiRec)list.get(TorihikiCd);
					}
				} else {
					TorihikiCd = null;
				}
			}
			else
			{
				TorihikiCd = "";
				TorihikiText = "";
			}
		}
		
		// Both arrays are keyed by the code as a decimal string; for example, PaymentType 2 is
		// looked up as "2", and a miss resets the code to 0.
		PayTypeRec = CRefTables.getMoneyLookPayTypeArray().get(Byte.toString(PaymentType));
		if ( PayTypeRec == null ) PaymentType = 0;
		
		SearchTypeRec = CRefTables.getMoneyLookSearchTypeArray().get(Byte.toString(SearchType));
		if ( SearchTypeRec == null ) SearchType = 0;
		
		// The compound journal is resolved last, from its own codes, independently of the fields
		// above.
		if (FukugoShiwake != null) {
			FukugoShiwake.setup();
		}
		
	}
	
	/**
	 * Like CMLFukugoShiwake.torihikiSetup, but for the single-entry fields; call it after setup.
	 */
	public void torihikiSetup()
	{
		if ( KamokuRec != null && KamokuRec.hasTorihiki() ){
			if (CAppInfo.getAppInfo().isTorihikiZanKanri() && 
					!CBzTorihikisakiRec.isSonota(this.TorihikiCd) &&
					TorihikisakiRec == null) {
				TorihikiCd = null;
				TorihikiText = "";
			}
		}
	}
	public void torihikiSetupForFukugoShiwake() {
		if (FukugoShiwake == null) return;
		
		FukugoShiwake.setupForTorihiki();
	}
	
	@Override
	public Object clone()
	{
		CMoneyLookMeisaiHenkanMst mst = new CMoneyLookMeisaiHenkanMst();
		mst.setAll(this);
		return mst;
	}
	/**
	 * bankTekiyo and the resolved records are not copied, so run setup on the copy
	 * before using its records.
	 */
	public void setAll(CMoneyLookMeisaiHenkanMst mst)
	{
		super.setAll(mst);
		Priority = mst.Priority;
		JogaiFlg = mst.JogaiFlg;
		RenkeiType = mst.RenkeiType;
		RenkeiKoza = mst.RenkeiKoza;
		PaymentType = mst.PaymentType;
		SearchType = mst.SearchType;
		SearchTekiyo = mst.SearchTekiyo;
		KingakuFrom = mst.KingakuFrom;
		KingakuTo = mst.KingakuTo;
		KamokuCd = mst.KamokuCd;
		HojoCd = mst.HojoCd;
		BumonCd = mst.BumonCd;
		TorihikiCd = mst.TorihikiCd;
		TorihikiText = mst.TorihikiText;
		Tekiyo = mst.Tekiyo;
		// The compound journal is cloned so that editing the copy's lines never changes this
		// record.
		FukugoShiwake = mst.FukugoShiwake == null ? null : (CMLHenkanFukugoShiwake)mst.FukugoShiwake.clone();
	}
	
	
	@Override
	public CRefRec createRefRec() { return null; }
	
	
	@Override
	public boolean isBlank()
	{
		// Blank means every checked field has its default; SearchTekiyo, the amounts, HojoCd,
		// BumonCd, TorihikiCd, TorihikiText and RenkeiType are not checked, so a record with only
		// those set still counts as blank.
		if ( Priority != 0 ) return false;
		if ( JogaiFlg != 0 ) return false;
		// AcTrim makes a code of only spaces count as empty.
		if ( RenkeiKoza != null && !CSjis.AcTrim(RenkeiKoza).equals("") ) return false;
		if ( PaymentType != 0 ) return false;
		if ( SearchType != 0 ) return false;
		if ( KamokuCd != null && !CSjis.AcTrim(KamokuCd).equals("") ) return false;
		if ( Tekiyo != null && !CSjis.AcTrim(Tekiyo).equals("") ) return false;
		if ( hasFukugoShiwake() ) return false;
		
		return true;
	}
	@Override
	public boolean writeXmlContents(Writer writer) throws CAcException
	{
		boolean r = super.writeXmlContents(writer);
		if ( r==false )return false;
		writeXml(writer, "Priority", Priority);
		writeXml(writer, "JogaiFlg", JogaiFlg);
		writeXml(writer, "RenkeiType", RenkeiType);
		writeXml(writer, "RenkeiKoza", RenkeiKoza);
		writeXml(writer, "PaymentType", PaymentType);
		// The tags are spelled "SerchType" and "SerchTekiyo", and onReadXmlContents matches the
		// same spelling; renaming one side would stop saved values from loading.
		writeXml(writer, "SerchType", SearchType);
		writeXml(writer, "SerchTekiyo", SearchTekiyo);
		writeXml(writer, "KingakuFrom", KingakuFrom);
		writeXml(writer, "KingakuTo", KingakuTo);
		writeXml(writer, "KamokuCd", KamokuCd);
		writeXml(writer, "HojoCd", HojoCd);
		writeXml(writer, "BumonCd", BumonCd);
		writeXml(writer, "TorihikiCd", TorihikiCd);
		writeXml(writer, "TorihikiText", TorihikiText);
		writeXml(writer, "Tekiyo", Tekiyo);
		writeXml(writer, "FukugoShiwake", FukugoShiwake);
		return true;
	}
	
	@Override
	public boolean onReadXmlContents(CXmlHolder holder)
	{
		boolean r = super.onReadXmlContents(holder);
		if ( r ) return true;
		
		if ( holder.name.equals("Priority"))
		{
			// Each cast needs the reader to supply the matching boxed type (Long, Byte or String)
			// for that tag, or it throws.
			Priority = (long)holder.obj;
		}
		else if ( holder.name.equals("JogaiFlg"))
		{
			JogaiFlg = (byte)holder.obj;
		}
		else if ( holder.name.equals("RenkeiType"))
		{
			RenkeiType = (byte)holder.obj;
		}
		else if ( holder.name.equals("RenkeiKoza"))
		{
			RenkeiKoza = (String)holder.obj;
		}
		else if ( holder.name.equals("PaymentType"))
		{
			PaymentType = (byte)holder.obj;
		}
		else if ( holder.name.equals("SerchType"))
		{
			SearchType = (byte)holder.obj;
		}
		else if ( holder.name.equals("SerchTekiyo"))
		{
			SearchTekiyo = (String)holder.obj;
		}
		else if ( holder.name.equals("KingakuFrom"))
		{
			KingakuFrom = (long)holder.obj;
		}
		else if ( holder.name.equals("KingakuTo"))
		{
			KingakuTo = (long)holder.obj;
		}
		else if ( holder.name.equals("KamokuCd"))
		{
			KamokuCd = (String)holder.obj;
		}
		else if ( holder.name.equals("HojoCd"))
		{
			HojoCd = (String)holder.obj;
		}
		else if ( holder.name.equals("BumonCd"))
		{
			BumonCd = (String)holder.obj;
		}
		else if ( holder.name.equals("TorihikiCd"))
		{
			TorihikiCd = (String)holder.obj;
		}
		else if ( holder.name.equals("TorihikiText"))
		{
			TorihikiText = (String)holder.obj;
		}
		else if ( holder.name.equals("Tekiyo"))
		{
			Tekiyo = (String)holder.obj;
		}
		else if ( holder.name.equals("FukugoShiwake") )
		{
			// Assigned directly, so unlike setFukugoShiwake this leaves any single-entry codes
			// read from the same record in place.
			FukugoShiwake = (CMLHenkanFukugoShiwake)holder.obj;
		}
		else
		{
			// Unknown tags report false to the caller.
			return false;
		}
		
		
		return true;
	}

}
