/*
 * Holds one bank-account link record. It carries company and branch text, an account type byte, a
 * link key and a memo, plus account, sub-account and department codes. setup resolves those codes
 * into transient reference objects. Static helpers translate the account type (1, 4, 9) to a
 * two-digit goods code and a display name, and back. Records are copied with setAll, reduced to a
 * CMoneyLookRenkeiRec by createRefRec, ordered by compareTo under BY_MLRENKEI, and stored field by
 * field through XML hooks that call the superclass first.
 */
package AcData.MstRec;

import AcData.CBumonRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CMoneyLookRenkeiRec;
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
 * 口座連携データ
 */
public class CMoneyLookRenkeiMst extends CMstRec {
	
	private static final long serialVersionUID = 1L;

	/**
	 * データ
	 */

	// 会社表示コード
	public String CompanyCD;
	// 会社名
	public String CompanyName;
	// 支店名
	public String BranchName;
	// IDS内コード
	public String IdsCD;
	// 口座種別 1=普通、4=貯蓄、9=その他
	public byte KouzaType;
	// 口座データ連携キー
	public String KouzaNO;
	// 口座メモ
	public String KouzaMemo;
	// 勘定科目コード
	public String KamokuCD;
	/**
	 * Filled from KamokuCD by setup; being transient it is neither serialized nor written to XML,
	 * so it is null until setup runs on a loaded record.
	 */
	transient public CKamokuRec Kamoku;
	// 補助科目コード
	public String HojoCD;
	transient public CHojokamokuRec Hojo;
	// 部門コード
	public String BumonCD;
	transient public CBumonRec Bumon;
	// マネLマスタ有無フラグ
	public boolean MLExists;
	
	/**
	 * 口座種別から商品コード取得
	 */
	public static String getGoodsCode(byte KouzaType) {
		// Only types 1 and 4 have goods codes, giving "01" and "02"; type 9 and any other value
		// give an empty string.
		switch (KouzaType) {
		case 1:
			return "01";
		case 4:
			return "02";
		default:
			return "";
		}
	}
	public String getGoodsCode() {
		return getGoodsCode(KouzaType);
	}

	/**
	 * 商品コードから口座種別取得
	 */
	public static byte getKouzaType(String goodsCode) {
		// Byte.parseByte throws NumberFormatException for null, empty or non-numeric text, so the
		// empty code that getGoodsCode returns for type 9 cannot be fed back here; "01" maps to 1,
		// "02" to 4, and any other number such as "05" to 9.
		switch (Byte.parseByte(goodsCode)) {
		case 1:
			return 1;
		case 2:
			return 4;
		default:
			return 9;
		}
	}
	
	/**
	 * 口座種別から口座種別名を取得する static
	 */
	public static String getKozaTypeName(byte KouzaType) {
		// Unknown types leave the switch through the empty default and return an empty string.
		switch (KouzaType) {
		case 1: return "普通";
		case 4: return "貯蓄";
		case 9: return "その他";
		default:
		}
		return "";
	}
	public String getKouzaTypeName() {
		return getKozaTypeName(KouzaType);
	}

	/**
	 * 比較キー
	 */
	public static final int BY_MLRENKEI = 100;
	
	/**
	 *  削除可能チェック
	 */
	public boolean canDelete() {
		// Deletion needs the superclass check, a non-blank record, and either MLExists false or
		// type 9; for example MLExists true with type 1 blocks deletion, while the same flag with
		// type 9 allows it.
		if(!super.canDelete()) return false;
		if(isBlank()) return false;
		return (!MLExists) || (KouzaType == 9);
	}

	/**
	 *  空白データ？
	 */
	public boolean isBlank() {
		// A non-empty trimmed ID makes the record non-blank whatever the superclass says; only
		// ID-less records defer to super.isBlank.
		if (!CStringUtils.isNullOrEmpty(CSjis.AcTrim(ID))) return false;
		return super.isBlank();
	}

	/*
	 * 複製
	 */
	public Object clone() {
		CMoneyLookRenkeiMst Copy = new CMoneyLookRenkeiMst();
		Copy.setAll(this);
		return Copy;
	}
	/**
	 * The transient Kamoku, Hojo and Bumon references are not copied, so a copy needs setup before
	 * they can be used.
	 */
	public void setAll(CMoneyLookRenkeiMst Rec) {
		super.setAll(Rec);
		CompanyCD	= Rec.CompanyCD;
		CompanyName	= Rec.CompanyName;
		BranchName	= Rec.BranchName;
		IdsCD		= Rec.IdsCD;
		KouzaType	= Rec.KouzaType;
		KouzaNO		= Rec.KouzaNO;
		KouzaMemo	= Rec.KouzaMemo;
		KamokuCD	= Rec.KamokuCD;
		HojoCD		= Rec.HojoCD;
		BumonCD		= Rec.BumonCD;
		MLExists	= Rec.MLExists;
	}	
	/**
	 * CRefRec 相当
	 * @return
	 */
	@Override
	public CRefRec createRefRec() {
		// Beyond what setRefRec fills from the base, only company code, type, the three accounting
		// codes and MLExists are carried; names, branch, link key and memo are left out.
		CMoneyLookRenkeiRec RefRec = new CMoneyLookRenkeiRec();
		super.setRefRec(RefRec);
		RefRec.CompanyCD = CompanyCD;
		RefRec.KouzaType = KouzaType;
		RefRec.KamokuCD = KamokuCD;
		RefRec.HojoCD = HojoCD;
		RefRec.BumonCD = BumonCD;
		RefRec.MLExists = MLExists;
		return RefRec;
	}
	
	//****************************************************
	// セットアップ
	//****************************************************
	public void setup(CAcNendo nendo) {
		super.setup(nendo);
		// 各種セット
		Kamoku = (CKamokuRec)CRefTables.getKamoku().get(KamokuCD);
		if (Kamoku == null) {
			KamokuCD = HojoCD = BumonCD = "";
			Hojo = null; Bumon = null;
		} else {
			if (Kamoku.hasHojokamoku()) {
				CRefArray refAry = CRefTables.getHojokamoku(KamokuCD);
				// If no sub-account table exists for this account, Hojo and HojoCD keep their
				// previous values.
				if (refAry != null) {
					Hojo = (CHojokamokuRec)refAry.get(HojoCD);
					if (Hojo == null) HojoCD = "";
				}
			} else {
				Hojo = null;
				HojoCD = "";
			}
			if (Kamoku.hasBumon()) {
				// An unmatched BumonCD is blanked so the stored code always agrees with the
				// resolved Bumon.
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
		case BY_MLRENKEI:
			CMoneyLookRenkeiMst o = (CMoneyLookRenkeiMst) rec;
			// Orders by company code, branch name, account type, link key, then ID; all four
			// strings must be non-null on both records or String.compareTo throws.
			if ((diff = CompanyCD.compareTo(o.CompanyCD)) != 0) return diff;
			if ((diff = BranchName.compareTo(o.BranchName)) != 0) return diff;
			// Byte values subtract within int range, so type 1 against type 9 gives -8.
			if ((diff = (KouzaType - o.KouzaType)) != 0) return diff;
			if ((diff = KouzaNO.compareTo(o.KouzaNO)) != 0) return diff;
			if ((diff = ID.compareTo(o.ID)) != 0) return diff;
			return 0;
		}
		return super.compareTo(type, rec, sortType);
	}
	
	/*
	 * involk when isReadingXml
	 */
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
		// The superclass consumes base fields first; a true result means the tag is already
		// handled.
		if (super.onReadXmlContents(holder)) return true;
		if (holder.name.equals("CompanyCD")) {
			CompanyCD = (String)holder.obj;
		} else if (holder.name.equals("CompanyName")) {
			CompanyName = (String)holder.obj;
		} else if (holder.name.equals("BranchName")) {
			BranchName = (String)holder.obj;
		} else if (holder.name.equals("IdsCD")) {
			IdsCD = (String)holder.obj;
		} else if (holder.name.equals("KouzaType")) {
			// The holder value must be a Byte; unboxing a null here throws.
			KouzaType = (Byte)holder.obj;
		} else if (holder.name.equals("KouzaNO")) {
			KouzaNO = (String)holder.obj;
		} else if (holder.name.equals("KouzaMemo")) {
			KouzaMemo = (String)holder.obj;
		} else if (holder.name.equals("KamokuCD")) {
			KamokuCD = (String)holder.obj;
		} else if (holder.name.equals("HojoCD")) {
			HojoCD = (String)holder.obj;
		} else if (holder.name.equals("BumonCD")) {
			BumonCD = (String)holder.obj;
		} else if (holder.name.equals("MLExists")) {
			// A holder value equal to the string "null" reads as true; any other value must be a
			// Boolean.
			MLExists = (holder.obj.equals("null"))? true: (Boolean)holder.obj;
		} else return false;
		return true;
	}

	/*
	 * involk when isWritingXml
	 */
	public boolean writeXmlContents(Writer writer) throws CAcException {
		// When the base write fails, none of this record's fields are written.
		if (!super.writeXmlContents(writer)) return false;
		writeXml(writer, "CompanyCD", CompanyCD);
		writeXml(writer, "CompanyName", CompanyName);
		writeXml(writer, "BranchName", BranchName);
		writeXml(writer, "IdsCD", IdsCD);
		writeXml(writer, "KouzaType", KouzaType);
		writeXml(writer, "KouzaNO", KouzaNO);
		writeXml(writer, "KouzaMemo", KouzaMemo);
		writeXml(writer, "KamokuCD", KamokuCD);
		writeXml(writer, "HojoCD", HojoCD);
		writeXml(writer, "BumonCD", BumonCD);
		writeXml(writer, "MLExists", MLExists);
		return true;
	}	
}
