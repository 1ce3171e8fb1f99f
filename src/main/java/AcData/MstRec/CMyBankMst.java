/*
 * Holds one own bank account record: the bank branch code, the account type, number, holder name
 * and kana, the linked account and sub-account codes, a fee account code, and a carry-forward
 * account, sub-account and department. setup resolves each code against the reference tables into
 * the transient record fields, and blanks any code whose lookup yields null, so setup must run
 * before those fields are read. createRefRec, setAll/clone and the XML write/read pair copy only
 * the stored codes, never the transient records. A copy or a record read from XML therefore needs
 * setup again before its references are usable.
 */
package AcData.MstRec;

import AcData.CBankRec;
import AcData.CBumonRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CMyBankRec;
import AcData.CRefTables;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CSjis;
import CmData.CXmlIO;

import java.io.Writer;

// 自分の銀行マスタ
public class CMyBankMst extends CMstRec {

	private static final long serialVersionUID = 1L;

	public String BankCd;					// 銀行コード（銀行マスタと連携）
	/**
	 * Transient, so it is skipped by Java serialization and stays null after deserialization or
	 * cloning until setup runs again.
	 */
	public transient CBankRec BankRec;		//    〃　支店マスタ（銀行支店マスタと連携）
	
	/**
	 * After setup, 0 also stands for a type the type table does not know, because setup resets
	 * unknown values to 0.
	 */
	public byte KozaType=0;						// 口座種別
	public transient CRefRec KozaTypeRec;	//  口座種別マスタ
	public String KozaBango;					// 口座番号
	public String KozaName;						// 口座名義
	public String RequestCD;

	public String KozaKana;						// 口座名義（カナ）
	public String KamokuCd;					// 科目コード（勘定科目マスタと連携）
	public transient CKamokuRec KamokuRec;		// 勘定科目マスタ
	/**
	 * Kept only when the resolved account has sub-accounts; setup blanks it otherwise.
	 */
	public String HojoCd;
	public transient CHojokamokuRec HojoRec;
	
	public String TesuryoKamokuCd;							// 手数料科目コード
	public transient CKamokuRec TesuryoKamokuRec;			// 手数料科目マスタ

	// 繰越
	public String KurikoshiKamokuCd;
	public transient CKamokuRec KurikoshiKamokuRec;
	public String KurikoshiHojoCd;
	public transient CHojokamokuRec KurikoshiHojoRec;
	// 繰越用科目を使用しない場合は部門を使用しないことも考えられるので、
	// KurikoshiKamokuRecを書き換える際には部門も確認しなければならない
	public String KurikoshiBumonCd;
	public transient CBumonRec KurikoshiBumonRec;
	
	@Override
	public CRefRec createRefRec() {
		CMyBankRec rec = null;

		rec = new CMyBankRec();
		// Only codes are copied into the reference record below; the transient lookup records are
		// not carried over.
		super.setRefRec( rec );

		rec.BankCd=this.BankCd;					// 銀行コード（銀行マスタと連携）
		rec.KozaType=this.KozaType;				// 口座種別
		rec.KozaBango=this.KozaBango;			// 口座番号
		rec.KozaName=this.KozaName;				// 口座名義
		rec.RequestCD=this.RequestCD;

		rec.KozaKana=this.KozaKana;				// 口座名義（カナ）
		rec.KamokuCd=this.KamokuCd;				// 科目コード（勘定科目マスタと連携）
		rec.HojoCd=this.HojoCd;
		rec.TesuryoKamokuCd = this.TesuryoKamokuCd;						// 手数料科目コード

		rec.KurikoshiKamokuCd = this.KurikoshiKamokuCd;

		rec.KurikoshiHojoCd = this.KurikoshiHojoCd;

		rec.KurikoshiBumonCd = this.KurikoshiBumonCd;

		return rec;
	}

	@Override
	public Object clone() {
		// The clone gets codes through setAll only, so its transient references are null until
		// setup is called on it.
		CMyBankMst bm = new CMyBankMst();
		bm.setAll( this );
		return bm;
	}

	public void setAll( final CMyBankMst orig ) {
		// Base fields are copied first, then each code; the transient records are left untouched.
		super.setAll( orig );
		this.BankCd = orig.BankCd;
		this.KozaType = orig.KozaType;
		this.KozaName = orig.KozaName;
		this.KozaBango = orig.KozaBango;
		this.RequestCD = orig.RequestCD;
		this.KozaKana = orig.KozaKana;
		this.KamokuCd = orig.KamokuCd;
		this.HojoCd = orig.HojoCd;

		this.TesuryoKamokuCd = orig.TesuryoKamokuCd;

		this.KurikoshiKamokuCd = orig.KurikoshiKamokuCd;
		this.KurikoshiHojoCd = orig.KurikoshiHojoCd;
		this.KurikoshiBumonCd = orig.KurikoshiBumonCd;
	}

	@Override
	public void setup( final CAcNendo nendo ) {
		super.setup( nendo );

		this.BankRec = (CBankRec) CRefTables.getBankShiten().get(this.BankCd);
		// For example, a BankCd absent from the bank-branch table becomes "" and BankRec stays
		// null.
		if ( this.BankRec == null )	this.BankCd = "";	// 参照なし

		// 勘定科目
		this.KamokuRec = (CKamokuRec) CRefTables.getKamoku().get(this.KamokuCd);
		// Without a valid account the sub-account cannot be valid either, so both are cleared
		// together to avoid a leftover sub-account code.
		if ( this.KamokuRec == null ) {
			this.KamokuCd = "";	// 参照なし
			this.HojoRec = null;
			this.HojoCd = "";
		} else {
			// 補助科目
			if ( this.KamokuRec.hasHojokamoku() ) {
				// The sub-account table is fetched per account code, so the same HojoCd can
				// resolve differently under another account.
				this.HojoRec = (CHojokamokuRec) CRefTables.getHojokamoku(this.KamokuCd).get(this.HojoCd);
				if ( this.HojoRec == null )	this.HojoCd = "";	// 参照なし
			} else {
				this.HojoRec = null;
				this.HojoCd = "";
			}
		}

		// 手数料科目
		this.TesuryoKamokuRec = (CKamokuRec) CRefTables.getKamoku().get(this.TesuryoKamokuCd);
		// The fee account is checked alone; no sub-account or department is tied to it.
		if ( this.TesuryoKamokuRec == null )	this.TesuryoKamokuCd = "";	// 参照無し

		// 繰越科目・補助科目・部門
		KurikoshiKamokuRec = (CKamokuRec) CRefTables.getKamoku().get(KurikoshiKamokuCd);
		// All three carry-forward codes are cleared together, following the rule above that the
		// department must be rechecked whenever the carry-forward account changes.
		if ( KurikoshiKamokuRec == null ) {
			KurikoshiKamokuCd = "";	// 参照なし
			KurikoshiHojoRec = null;
			KurikoshiHojoCd = "";
			KurikoshiBumonRec = null;
			KurikoshiBumonCd = "";
		} else {
			// 補助科目
			if ( KurikoshiKamokuRec.hasHojokamoku() ) {
				KurikoshiHojoRec = (CHojokamokuRec) CRefTables.getHojokamoku(KurikoshiKamokuCd).get(KurikoshiHojoCd);
				if ( KurikoshiHojoRec == null ) KurikoshiHojoCd = "";	// 参照なし
			} else {
				KurikoshiHojoRec = null;
				KurikoshiHojoCd = "";
			}
			// 部門
			if ( KurikoshiKamokuRec.hasBumon() ) {
				// The department is kept only if the carry-forward account uses departments, and
				// it is looked up in the input-department table.
				KurikoshiBumonRec = (CBumonRec) CRefTables.getInpBumon().get(KurikoshiBumonCd);
				if ( KurikoshiBumonRec == null )	KurikoshiBumonCd = "";	// 参照無し
			} else {
				KurikoshiBumonRec = null;
				KurikoshiBumonCd = "";
			}
		}

		// 口座種別
		KozaTypeRec = CRefTables.getKozaTypeArray().get(String.valueOf(KozaType));
		// The key is the decimal text of the byte, e.g. KozaType 2 looks up "2"; a missing entry
		// resets it to 0.
		if ( KozaTypeRec == null )	KozaType = 0;	// 参照無し
	}
	
	@Override
	public boolean isBlank() {
		// A null string and one that trims to "" both count as blank; any non-zero KozaType makes
		// the record non-blank.
		if ( ! super.isBlank() )					return false;
		if ( BankCd != null )
			if ( !CSjis.AcTrim(BankCd).equals( "" ) )				return false;
		if ( KozaType != 0 )								return false;
		if ( KozaBango != null )
			if ( !CSjis.AcTrim(KozaBango).equals( "" ) )			return false;
		if ( KozaName != null )
			if ( !CSjis.AcTrim(KozaName).equals( "" ) )			return false;
		if ( RequestCD != null )
			if ( !CSjis.AcTrim(RequestCD).equals( "" ) )			return false;
		if ( KozaKana != null )
			if ( !CSjis.AcTrim(KozaKana).equals( "" ) )			return false;
		if ( KamokuCd != null )
			if ( !CSjis.AcTrim(KamokuCd).equals( "" ) )			return false;
		if ( HojoCd != null )
			if ( !CSjis.AcTrim(HojoCd).equals( "" ) )					return false;
		if ( TesuryoKamokuCd != null )
			if ( !CSjis.AcTrim(TesuryoKamokuCd).equals( "" ) )				return false;
		if ( KurikoshiKamokuCd != null )
			if ( !CSjis.AcTrim(KurikoshiKamokuCd).equals( "" ) )	return false;
		if ( KurikoshiHojoCd != null )
			if ( !CSjis.AcTrim(KurikoshiHojoCd).equals( "" ) )	return false;
		if ( KurikoshiBumonCd != null )
			if ( !CSjis.AcTrim(KurikoshiBumonCd).equals( "" ) )	return false;
		return true;
	}

	@Override
	public boolean writeXmlContents(final Writer writer) throws CAcException {
		boolean rc;
	
		rc = super.writeXmlContents( writer );
		// If the base contents fail, no field of this class is written.
		if ( ! rc )		return false;
	
		// These element names are the keys onReadXmlContents matches, so both lists must change
		// together.
		writeXml( writer, "BankCd"				, this.BankCd				);
		writeXml( writer, "KozaType"				, this.KozaType				);
		writeXml( writer, "KozaBango"			, this.KozaBango			);
		writeXml( writer, "KozaName"				, this.KozaName				);
		writeXml( writer, "RequestCD"			, this.RequestCD			);
		writeXml( writer, "KozaKana"				, this.KozaKana				);
		writeXml( writer, "KamokuCd"				, this.KamokuCd				);
		writeXml( writer, "HojoCd"				, this.HojoCd				);
		
		writeXml( writer, "TesuryoKamokuCd"		, this.TesuryoKamokuCd		);
		
		writeXml( writer, "KurikoshiKamokuCd"	, this.KurikoshiKamokuCd	);
		writeXml( writer, "KurikoshiHojoCd"		, this.KurikoshiHojoCd		);
		writeXml( writer, "KurikoshiBumonCd"		, this.KurikoshiBumonCd		);
	
		return true;
	}

	@Override
	public boolean onReadXmlContents( final CXmlIO.CXmlHolder holder ) {
		boolean rc;
	
		rc = super.onReadXmlContents( holder );
		// The base class gets the first chance at each element; true means it already consumed it.
		if ( rc )		return true;
	
		if ( holder.name.equals( "BankCd" ) ) {
			this.BankCd = holder.obj.toString();
			return true;
		} else if ( holder.name.equals( "KozaType" ) ) {
			// KozaType is read back as a Byte, matching the byte written by writeXmlContents.
			this.KozaType = (Byte) holder.obj;
			return true;
		} else if ( holder.name.equals( "KozaBango" ) ) {
			this.KozaBango = holder.obj.toString();
			return true;
		} else if ( holder.name.equals( "KozaName" ) ) {
			this.KozaName = holder.obj.toString();
			return true;
		} else if ( holder.name.equals( "RequestCD" ) ) {
			this.RequestCD = holder.obj.toString();
			return true;
		} else if ( holder.name.equals( "KozaKana" ) ) {
			this.KozaKana = holder.obj.toString();
			return true;
		} else if ( holder.name.equals( "KamokuCd" ) ) {
			this.KamokuCd = holder.obj.toString();
			return true;
		} else if ( holder.name.equals( "HojoCd" ) ) {
			this.HojoCd = holder.obj.toString();
			return true;
		} else if ( holder.name.equals( "TesuryoKamokuCd" ) ) {
			this.TesuryoKamokuCd = holder.obj.toString();
			return true;
		} else if ( holder.name.equals( "KurikoshiKamokuCd" ) ) {
			// These three names cast instead of calling toString, so a non-String value here
			// throws ClassCastException.
			this.KurikoshiKamokuCd = (String) holder.obj;
			return true;
		} else if ( holder.name.equals( "KurikoshiHojoCd" ) ) {
			this.KurikoshiHojoCd = (String) holder.obj;
			return true;
		} else if ( holder.name.equals( "KurikoshiBumonCd" ) ) {
			this.KurikoshiBumonCd = (String) holder.obj;
			return true;
		}
	
		// False tells the caller that neither this class nor its base recognised the element name.
		return false;
	}
}
