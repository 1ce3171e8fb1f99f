/*
 * Holds one detail conversion rule: match conditions (priority, payment direction, tekiyo search
 * mode and text, amount range, exclusion flag) and the account, sub-account, department, partner
 * and tekiyo of the journal entry to create. setup resolves codes against the raw reference tables
 * and clears codes that do not resolve or that the resolved account does not use. torihikiSetup is
 * a later pass that clears a partner code left without a record. PaymentType and SearchType are
 * private and validated against fixed code tables. setAll, clone and the XML read/write pair copy
 * only stored values, and createRefRec produces no reference record.
 */
package AcData.MstRec;

import AcData.CAcDataConstant;
import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CBzTorihikisakiRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.COCRRenkeiRec;
import AcData.CRefTables;

import CmData.CAcException;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;
import CmData.CXmlIO;

import java.io.Writer;

public class COCRMeisaiHenkanMst extends CMstRec {

	private static final long serialVersionUID = 1L;

	/**
	 * Copied and serialized here; a value of 0 is one of the conditions isBlank checks.
	 */
	public long Priority=0;	// 検索優先順位
	public String RenkeimotoID;					// 明細変換元
	public transient COCRRenkeiRec RenkeiRec;	// 参照

	/**
	 * Reached only through getPaymentType/setPaymentType; the known codes are listed in
	 * AVAILABLE_PAYMENT_TYPES.
	 */
	private byte PaymentType=0;						// 入出金区分
	public transient CRefRec PayTypeRec;		// 参照
	private byte SearchType=0;						// 摘要検索区分
	public transient CRefRec SearchTypeRec;		// 参照
	public String SearchTekiyo;					// 摘要検索
	/**
	 * KingakuFrom and KingakuTo are stored, copied and serialized without any range check in this
	 * class.
	 */
	public long KingakuFrom;						// 対象金額From
	public long KingakuTo;							// 対象金額To
	public String KamokuCd;						// 作成仕訳科目
	public transient CKamokuRec KamokuRec;
	public String HojoCd;
	public transient CHojokamokuRec HojoRec;
	public String BumonCd;						// 作成仕訳部門
	public transient CBumonRec BumonRec;
	public String TorihikiCd;					// 作成仕訳取引先
	public transient CBzTorihikisakiRec TorihikisakiRec;
	public String TorihikiText;					// 〃
	public String Tekiyo;							// 作成仕訳摘要
	
	/**
	 * setJogaiFlg writes only 0 or 1, but a value read from XML is stored as given, and for e.g. 2
	 * both isJogai and isNotJogai return false.
	 */
	public byte JogaiFlg=0;						// 除外フラグ
	
	public void setJogaiFlg( final boolean flg ) { if ( flg ) JogaiFlg = 1; else JogaiFlg = 0; }
	public boolean isJogai() { return JogaiFlg == 1; }
	public boolean isNotJogai() { return JogaiFlg == 0; }

	/**
	 * Code 0 with an empty name is the unset value; any unlisted code, e.g. 4, makes
	 * getPaymentTypeObject return null.
	 */
	private static final CAcDataConstant.CTypeClass[] AVAILABLE_PAYMENT_TYPES = {
		new CAcDataConstant.CTypeClass( (byte) 0, "" ),
		new CAcDataConstant.CTypeClass( (byte) 1, "入金" ),
		new CAcDataConstant.CTypeClass( (byte) 2, "出金" ),
		new CAcDataConstant.CTypeClass( (byte) 3, "入出金" )
	};
	/**
	 * Codes 5 to 8 are not listed, so SearchType 5 gives null from both getSearchTypeObject and
	 * getSearchTypeString.
	 */
	private static final CAcDataConstant.CTypeClass[] AVAILABLE_SEARCH_TYPES = {
		new CAcDataConstant.CTypeClass( (byte) 0, "" ),
		new CAcDataConstant.CTypeClass( (byte) 1, "部分一致" ),
		new CAcDataConstant.CTypeClass( (byte) 2, "前方一致" ),
		new CAcDataConstant.CTypeClass( (byte) 3, "後方一致" ),
		new CAcDataConstant.CTypeClass( (byte) 4, "完全一致" ),
		new CAcDataConstant.CTypeClass( (byte) 9, "全ての摘要" )
	};

	public byte getPaymentType() {
		return PaymentType;
	}
	public CAcDataConstant.CTypeClass getPaymentTypeObject() {
		// Linear scan over the fixed table, returning the first entry whose Type equals the stored
		// code.
		for ( int i=0 ; i<AVAILABLE_PAYMENT_TYPES.length ; i++ )
			if ( this.PaymentType == AVAILABLE_PAYMENT_TYPES[i].Type ) return AVAILABLE_PAYMENT_TYPES[i];
		return null;
	}
	public static String getPaymentTypeString( final byte type ) {
		for ( int i=0 ; i<AVAILABLE_PAYMENT_TYPES.length ; i++ )
			if ( type == AVAILABLE_PAYMENT_TYPES[i].Type ) return AVAILABLE_PAYMENT_TYPES[i].TypeName;
		return null;
	}
	/**
	 * No check here; setup later resets the value to 0 if the pay-type table has no entry for it.
	 */
	public void setPaymentType( final byte type ) {
		this.PaymentType = type;
	}

	public byte getSearchType() {
		return SearchType;
	}
	public CAcDataConstant.CTypeClass getSearchTypeObject() {
		for ( int i=0 ; i<AVAILABLE_SEARCH_TYPES.length ; i++ )
			if ( this.SearchType == AVAILABLE_SEARCH_TYPES[i].Type ) return AVAILABLE_SEARCH_TYPES[i];
		return null;
	}
	public static String getSearchTypeString( final byte type ) {
		for ( int i=0 ; i<AVAILABLE_SEARCH_TYPES.length ; i++ )
			if ( type == AVAILABLE_SEARCH_TYPES[i].Type ) return AVAILABLE_SEARCH_TYPES[i].TypeName;
		return null;
	}
	public void setSearchType( final byte type ) {
		this.SearchType = type;
	}

	@Override
	public void setup( final CAcNendo nendo ) {
		super.setup( nendo );

		// レコードの関連参照化
		// 明細変換元の参照検索
		RenkeiRec = (COCRRenkeiRec) CRefTables.getOCRRenkeiWithAll().get(RenkeimotoID);
		// Looked up in the table that includes every link source, using RenkeimotoID as the key.
		if ( RenkeiRec == null ) RenkeimotoID = "";	// 参照無し
		// 勘定科目
		this.KamokuRec = (CKamokuRec) CRefTables.getRawKamoku().get(this.KamokuCd);
		// Only the sub-account is cleared in this branch; BumonCd and TorihikiCd keep their values
		// when the account is missing.
		if ( this.KamokuRec == null ) {
			this.KamokuCd = "";	// 参照無し
			this.HojoRec = null;
			this.HojoCd = "";
		} else {
			// 補助科目
			if ( this.KamokuRec.hasHojokamoku() ) {
				this.HojoRec = (CHojokamokuRec) CRefTables.getRawHojokamoku(this.KamokuCd).get(this.HojoCd);
				if ( this.HojoRec == null )	this.HojoCd = "";	// 参照無し
			} else {
				this.HojoRec = null;
				this.HojoCd = "";
			}
			// 部門
			if ( this.KamokuRec.hasBumon() ) {
				this.BumonRec = (CBumonRec) CRefTables.getRawInpBumon().get(this.BumonCd);
				if ( this.BumonRec == null )	this.BumonCd = "";	// 参照無し
			} else {
				this.BumonRec = null;
				this.BumonCd = "";
			}
			// 取引先
			if ( this.KamokuRec.hasTorihiki() ) {
				//  取引先残高管理をする場合、その他参照を持っておく
				if ( CAppInfo.getAppInfo().isTorihikiZanKanri() ) {
					// The partner table used here includes the "other" partner entry, which is why
					// isSonota codes are resolved through getSonota.
					CRefArray arr = CRefTables.getRawBZTorihikisakiWithSonota();
					if ( CBzTorihikisakiRec.isSonota( this.TorihikiCd ) ) {
						// その他取引先
						if ( !CAppInfo.getAppInfo().UseSonotaTorihikisaki ) {
							// その他無効
							this.TorihikiCd = null;
							// With "other" partners disabled, the code becomes null and the free
							// text is cleared.
							this.TorihikiText = "";
						} else {
							this.TorihikisakiRec = CBzTorihikisakiRec.getSonota(arr);
						}
					} else {
						// その他以外
						this.TorihikisakiRec = (CBzTorihikisakiRec) arr.get(this.TorihikiCd);
					}
				} else {
					// 取引先残高管理をしない場合
					this.TorihikiCd = null;
				}
			} else {
				// 取引先が不要な場合、全て空白にしておく
				this.TorihikiCd = "";
				// The partner text is cleared too, because the account takes no partner at all.
				this.TorihikiText = "";
			}
		}

		// 入出金区分
		PayTypeRec = CRefTables.getOCRPayTypeArray().get(Byte.toString(PaymentType));
		// The key is Byte.toString of the code, e.g. PaymentType 2 looks up "2".
		if ( PayTypeRec == null )	PaymentType = 0;	// 参照無し
		// 摘要検索区分
		SearchTypeRec = CRefTables.getOCRSearchTypeArray().get(Byte.toString(SearchType));
		if ( SearchTypeRec == null )	SearchType = 0;	// 参照無し
	}
	
	// 取引先が削除されている場合、クリアする処理
	public void torihikiSetup() {
		// 科目が取引先参照で、かつ取引先残高管理をしていて、
		// その他取引先でないのに参照がない → 削除済みなのでクリア
		if ( ( KamokuRec != null )
		  && KamokuRec.hasTorihiki()
		  && CAppInfo.getAppInfo().isTorihikiZanKanri()
		  && !CBzTorihikisakiRec.isSonota( this.TorihikiCd )
		  ) {
			// A non-other partner code whose record was not found in setup is treated as deleted:
			// the code becomes null and the text is cleared.
			if ( TorihikisakiRec == null ) {
				this.TorihikiCd = null;
				this.TorihikiText = "";
			}
		}
	}

	@Override
	public Object clone() {
		COCRMeisaiHenkanMst hm = new COCRMeisaiHenkanMst();
		// Only stored values are copied, so the clone's transient references are null until setup
		// runs.
		hm.setAll( this );
		return hm;
	}

	public void setAll( final COCRMeisaiHenkanMst orig ) {
		super.setAll( orig );

		this.Priority = orig.Priority;
		this.JogaiFlg = orig.JogaiFlg;
		this.RenkeimotoID = orig.RenkeimotoID;
		this.PaymentType = orig.PaymentType;
		this.SearchType = orig.SearchType;
		this.SearchTekiyo = orig.SearchTekiyo;
		this.KingakuFrom = orig.KingakuFrom;
		this.KingakuTo = orig.KingakuTo;
		this.KamokuCd = orig.KamokuCd;
		this.HojoCd = orig.HojoCd;
		this.BumonCd = orig.BumonCd;
		this.TorihikiCd = orig.TorihikiCd;
		this.TorihikiText = orig.TorihikiText;
		this.Tekiyo = orig.Tekiyo;
	}

	@Override
	public boolean isBlank() {
		// Checks only priority, flag, source ID, the two type codes, account and tekiyo; the
		// amounts, search text, sub-account, department and partner fields do not affect the
		// result.
		if (this.Priority != 0)						return false;
		if (this.JogaiFlg != 0)						return false;
		if (this.RenkeimotoID != null)
			if (!CSjis.AcTrim(this.RenkeimotoID).equals(""))		return false;
		if (this.PaymentType != 0)					return false;
		if (this.SearchType != 0)					return false;
		if (this.KamokuCd != null)
			if (!CSjis.AcTrim(this.KamokuCd).equals(""))			return false;
		if (this.Tekiyo != null)
			if (!CSjis.AcTrim(this.Tekiyo).equals(""))			return false;
		return true;
	}

	@Override
	// 参照レコードは作成しない
	public CRefRec createRefRec() {	
		// Returning null means this master produces no reference record.
		return null;
	}

	@Override
	public boolean writeXmlContents(final Writer writer) throws CAcException {
		boolean rc;
	
		rc = super.writeXmlContents(writer);
		if (!rc) return false;
	
		writeXml(writer, "Priority"		, this.Priority);
		writeXml(writer, "JogaiFlg"		, this.JogaiFlg);
		writeXml(writer, "RenkeimotoID"	, this.RenkeimotoID);
		writeXml(writer, "PaymentType"	, this.PaymentType);
		// The names SerchType and SerchTekiyo are exactly the keys onReadXmlContents matches, so
		// changing one side would stop stored values from being read back.
		writeXml(writer, "SerchType"		, this.SearchType);
		writeXml(writer, "SerchTekiyo"	, this.SearchTekiyo);
		writeXml(writer, "KingakuFrom"	, this.KingakuFrom);
		writeXml(writer, "KingakuTo"		, this.KingakuTo);
		writeXml(writer, "KamokuCd"		, this.KamokuCd);
		writeXml(writer, "HojoCd"		, this.HojoCd);
		writeXml(writer, "BumonCd"		, this.BumonCd);
		writeXml(writer, "TorihikiCd"	, this.TorihikiCd);
		writeXml(writer, "TorihikiText"	, this.TorihikiText);
		writeXml(writer, "Tekiyo"		, this.Tekiyo);
	
		return true;
	}

	@Override
	public boolean onReadXmlContents(final CXmlIO.CXmlHolder holder) {
		boolean rc;
	
		rc = super.onReadXmlContents(holder);
		// Elements handled by the base class stop here before any field of this class is touched.
		if (rc)
			return true;
	
		// Long and Byte casts unbox into primitive fields, so a null value throws
		// NullPointerException and a value of the wrong type throws ClassCastException.
		if (holder.name.equals("Priority"))
			this.Priority = (Long)holder.obj;
		else if (holder.name.equals("JogaiFlg"))
			this.JogaiFlg = (Byte)holder.obj;
		else if (holder.name.equals("RenkeimotoID"))
			this.RenkeimotoID = (String)holder.obj;
		else if (holder.name.equals("PaymentType"))
			this.PaymentType = (Byte)holder.obj;
		else if (holder.name.equals("SerchType"))
			this.SearchType = (Byte)holder.obj;
		else if (holder.name.equals("SerchTekiyo"))
			this.SearchTekiyo = (String)holder.obj;
		else if (holder.name.equals("KingakuFrom"))
			this.KingakuFrom = (Long)holder.obj;
		else if (holder.name.equals("KingakuTo"))
			this.KingakuTo = (Long)holder.obj;
		else if (holder.name.equals("KamokuCd"))
			this.KamokuCd = (String)holder.obj;
		else if (holder.name.equals("HojoCd"))
			this.HojoCd = (String)holder.obj;
		else if (holder.name.equals("BumonCd"))
			this.BumonCd = (String)holder.obj;
		else if (holder.name.equals("TorihikiCd"))
			this.TorihikiCd = (String)holder.obj;
		else if (holder.name.equals("TorihikiText"))
			this.TorihikiText = (String)holder.obj;
		else if (holder.name.equals("Tekiyo"))
			this.Tekiyo = (String)holder.obj;
		else
			return false;
	
		// Reached only when one of the names above matched and its field was assigned.
		return true;
	}

}
