/*
 * Holds one account record from an external account-aggregation service. It stores grouping, type
 * and subtype, currency, institution and account identifiers, nickname, current balance, display
 * text and two web addresses. It also holds account, sub-account and department codes mapped to
 * the ledger. setup resolves those codes against CRefTables into transient references and clears
 * any code that does not resolve. Records copy through setAll, reduce to a CMoneytreeRenkeiRec in
 * createRefRec, sort under BY_MTRENKEI, and are stored through XML hooks that defer to the
 * superclass first.
 */
package AcData.MstRec;

import AcData.CBumonRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CMoneytreeRenkeiRec;
import AcData.CRefTables;

import CmData.CAcException;
import CmData.CCmMstRec;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;
import CmData.CStringUtils;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * マネーツリー口座マスター
 */
public class CMoneytreeRenkeiMst extends CMstRec {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * データ
	 */

	// account_group
	public int AccountGroup;
	// account_type
	public String AccountType;
	// account_subtype
	public String AccountSubtype;
	// currency
	public String Currency;
	// institution_id
	public int InstitutionID;
	// institution_account_name
	public String InstitutionAccountName;
	// institution_account_number
	public String InstitutionAccountNumber;
	// nickname
	public String Nickname;
	// current_balance
	public long CurrentBalance;
	// institution_type
	public String InstitutionType;
	// display_name
	public String DisplayName;
	// display_name_reading
	public String DisplayNameReading;
	// login_url
	public String LoginURL;
	// guidance_url
	public String GuidanceURL;
	// 勘定科目コード
	public String KamokuCD;
	/**
	 * Filled from KamokuCD by setup; transient, so neither serialized nor written to XML, and null
	 * until setup runs.
	 */
	transient public CKamokuRec Kamoku;
	// 補助科目コード
	public String HojoCD;
	transient public CHojokamokuRec Hojo;
	// 部門コード
	public String BumonCD;
	transient public CBumonRec Bumon;
	// MTexists
	public boolean MTExists;
	// IsCorporate
	public boolean IsCorporate;

	/**
	 * 比較キー
	 */
	public static final int BY_MTRENKEI = 100;
	
	/**
	 *  削除可能チェック
	 */
	public boolean canDelete() {
		// Unlike the account-type exception in the other link master, a true MTExists always
		// blocks deletion, as does a blank record or a failed superclass check.
		if(!super.canDelete()) return false;
		if(isBlank()) return false;
		return (!MTExists);
	}

	/**
	 *  空白データ？
	 */
	public boolean isBlank() {
		// A non-empty trimmed ID makes the record non-blank; only ID-less records fall back to
		// super.isBlank.
		if (!CStringUtils.isNullOrEmpty(CSjis.AcTrim(ID))) return false;
		return super.isBlank();
	}

	/*
	 * 複製
	 */
	public Object clone() {
		CMoneytreeRenkeiMst Copy = new CMoneytreeRenkeiMst();
		Copy.setAll(this);
		return Copy;
	}
	/**
	 * Every stored field is copied, but the transient Kamoku, Hojo and Bumon references are not,
	 * so call setup on the copy before using them.
	 */
	public void setAll(CMoneytreeRenkeiMst Rec) {
		super.setAll(Rec);
		AccountGroup = Rec.AccountGroup;
		AccountType = Rec.AccountType;
		AccountSubtype = Rec.AccountSubtype;
		Currency = Rec.Currency;
		InstitutionID = Rec.InstitutionID;
		InstitutionAccountName = Rec.InstitutionAccountName;
		InstitutionAccountNumber = Rec.InstitutionAccountNumber;
		Nickname = Rec.Nickname;
		CurrentBalance = Rec.CurrentBalance;
		InstitutionType = Rec.InstitutionType;
		DisplayName = Rec.DisplayName;
		DisplayNameReading = Rec.DisplayNameReading;
		LoginURL = Rec.LoginURL;
		GuidanceURL = Rec.GuidanceURL;
		KamokuCD	= Rec.KamokuCD;
		HojoCD		= Rec.HojoCD;
		BumonCD		= Rec.BumonCD;
		MTExists	= Rec.MTExists;
		IsCorporate	= Rec.IsCorporate;
	}	
	/**
	 * CRefRec 相当
	 * @return
	 */
	@Override
	public CRefRec createRefRec() {
		// Besides the base fields from setRefRec, only institution ID, account name, the three
		// accounting codes and both flags are carried; balance, currency, display text and web
		// addresses stay on the master record.
		CMoneytreeRenkeiRec RefRec = new CMoneytreeRenkeiRec();
		super.setRefRec(RefRec);
		RefRec.InstitutionID = InstitutionID;
		RefRec.InstitutionAccountName = InstitutionAccountName;
		RefRec.KamokuCD = KamokuCD;
		RefRec.HojoCD = HojoCD;
		RefRec.BumonCD = BumonCD;
		RefRec.MTExists = MTExists;
		RefRec.IsCorporate = IsCorporate;
		return RefRec;
	}
	
	//****************************************************
	// セットアップ
	//****************************************************
	public void setup(CAcNendo nendo) {
		super.setup(nendo);
		// 各種セット
		Kamoku = (CKamokuRec)CRefTables.getKamoku().get(KamokuCD);
		// An unknown KamokuCD blanks all three codes and nulls both dependent references, so
		// orphaned sub-account or department codes cannot remain.
		if (Kamoku == null) {
			KamokuCD = HojoCD = BumonCD = "";
			Hojo = null; Bumon = null;
		} else {
			if (Kamoku.hasHojokamoku()) {
				CRefArray refAry = CRefTables.getHojokamoku(KamokuCD);
				// When the account has sub-accounts but no table is found, Hojo and HojoCD keep
				// their previous values.
				if (refAry != null) {
					Hojo = (CHojokamokuRec)refAry.get(HojoCD);
					if (Hojo == null) HojoCD = "";
				}
			} else {
				Hojo = null;
				HojoCD = "";
			}
			if (Kamoku.hasBumon()) {
				// Department lookup goes through getInpBumon().addSonotaInpBumon(); an unmatched
				// BumonCD is cleared so the code and Bumon stay consistent.
				Bumon = (CBumonRec)CRefTables.getInpBumon().addSonotaInpBumon().get(BumonCD);
				if (Bumon == null) BumonCD = "";
			} else {
				Bumon = null;
				BumonCD = "";
			}
		}
	}	

	/**
	 * 比較メイン
	 */
	public int compareTo(int type, CCmMstRec rec, byte sortType) {
		int diff;
		switch(type) {
		case BY_MTRENKEI:
			CMoneytreeRenkeiMst o = (CMoneytreeRenkeiMst) rec;
			// Orders by institution ID, with 5 against 12 giving -7, then account name, account
			// number and ID.
			if ((diff = (InstitutionID - o.InstitutionID)) != 0) return diff;
			// The three string keys must be non-null on both records, since String.compareTo
			// throws on null.
			if ((diff = InstitutionAccountName.compareTo(o.InstitutionAccountName)) != 0) return diff;
			if ((diff = InstitutionAccountNumber.compareTo(o.InstitutionAccountNumber)) != 0) return diff;
			if ((diff = ID.compareTo(o.ID)) != 0) return diff;
			return 0;
		}
		// Any other sort type falls back to the superclass ordering.
		return super.compareTo(type, rec, sortType);
	}
	
	/*
	 * involk when isReadingXml
	 */
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
		// The superclass consumes base fields first; a true result means the tag is already
		// handled.
		if (super.onReadXmlContents(holder)) return true;

		if (holder.name.equals("AccountGroup")) {
			// The Integer cast and its unboxing require a non-null Integer; the same holds for
			// InstitutionID.
			this.AccountGroup = (Integer) holder.obj;
		}
		else if (holder.name.equals("AccountType")) {
			this.AccountType = (String) holder.obj;
		}
		else if (holder.name.equals("AccountSubtype")) {
			this.AccountSubtype = (String) holder.obj;
		}
		else if (holder.name.equals("Currency")) {
			this.Currency = (String) holder.obj;
		}
		else if (holder.name.equals("InstitutionID")) {
			this.InstitutionID = (Integer) holder.obj;
		}
		else if (holder.name.equals("InstitutionAccountName")) {
			this.InstitutionAccountName = (String) holder.obj;
		}
		else if (holder.name.equals("InstitutionAccountNumber")) {
			this.InstitutionAccountNumber = (String) holder.obj;
		}
		else if (holder.name.equals("Nickname")) {
			this.Nickname = (String) holder.obj;
		}
		else if (holder.name.equals("CurrentBalance")) {
			// The balance must arrive as a Long; an Integer value would fail the cast.
			this.CurrentBalance = (Long) holder.obj;
		}
		else if (holder.name.equals("InstitutionType")) {
			this.InstitutionType = (String) holder.obj;
		}
		else if (holder.name.equals("DisplayName")) {
			this.DisplayName = (String) holder.obj;
		}
		else if (holder.name.equals("DisplayNameReading")) {
			this.DisplayNameReading = (String) holder.obj;
		}
		else if (holder.name.equals("LoginURL")) {
			this.LoginURL = (String) holder.obj;
		}
		else if (holder.name.equals("GuidanceURL")) {
			this.GuidanceURL = (String) holder.obj;
		}
		
		else if (holder.name.equals("KamokuCD")) {
			KamokuCD = (String)holder.obj;
		} else if (holder.name.equals("HojoCD")) {
			HojoCD = (String)holder.obj;
		} else if (holder.name.equals("BumonCD")) {
			BumonCD = (String)holder.obj;
		} else if (holder.name.equals("MTExists")) {
			// A holder value equal to the string "null" reads as true for both flags; any other
			// value must be a Boolean.
			MTExists = (holder.obj.equals("null"))? true: (Boolean)holder.obj;
		} else if (holder.name.equals("IsCorporate")) {
			IsCorporate = (holder.obj.equals("null"))? true: (Boolean)holder.obj;
		} else return false;
		return true;
	}

	/*
	 * involk when isWritingXml
	 */
	public boolean writeXmlContents(Writer writer) throws CAcException {
		// When the base write fails, none of this record's fields are written.
		if (!super.writeXmlContents(writer)) return false;
		writeXml(writer, "AccountGroup", AccountGroup);
		writeXml(writer, "AccountType", AccountType);
		writeXml(writer, "AccountSubtype", AccountSubtype);
		writeXml(writer, "Currency", Currency);
		writeXml(writer, "InstitutionID", InstitutionID);
		writeXml(writer, "InstitutionAccountName", InstitutionAccountName);
		writeXml(writer, "InstitutionAccountNumber", InstitutionAccountNumber);
		writeXml(writer, "Nickname", Nickname);
		writeXml(writer, "CurrentBalance", CurrentBalance);
		writeXml(writer, "InstitutionType", InstitutionType);
		writeXml(writer, "DisplayName", DisplayName);
		writeXml(writer, "DisplayNameReading", DisplayNameReading);
		writeXml(writer, "LoginURL", LoginURL);
		writeXml(writer, "GuidanceURL", GuidanceURL);
		
		// Only the codes are written; Kamoku, Hojo and Bumon are rebuilt from them by setup after
		// reading.
		writeXml(writer, "KamokuCD", KamokuCD);
		writeXml(writer, "HojoCD", HojoCD);
		writeXml(writer, "BumonCD", BumonCD);
		writeXml(writer, "MTExists", MTExists);
		writeXml(writer, "IsCorporate", IsCorporate);
		return true;
	}	
}
