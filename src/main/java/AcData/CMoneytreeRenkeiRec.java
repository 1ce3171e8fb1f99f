/*
 * Holds one link between a Moneytree account and an account code, sub-account code and department
 * code, on top of the inherited reference fields. setAll copies everything from another record,
 * and clone is built on it. writeXmlContents and onReadXmlContents carry the same seven fields
 * through XML after the parent handles its own tags.
 */
package AcData;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * Moneytree口座連携情報データ保持用クラス
 */
public class CMoneytreeRenkeiRec extends CRefRec {

	private static final long serialVersionUID = 1L;

	public CMoneytreeRenkeiRec() {
		super();
	}

	public boolean isSubete() {
		// Returns true only for a negative numeric ID such as "-1". Integer.parseInt throws
		// NumberFormatException if ID is null or not a number.
		int val = Integer.parseInt(ID);

		if (val < 0)
			return true;

		return false;
	}

	/**
	 * [機 能]	<br>
	 * [解 説]	<br>
	 * [備 考]	　<br>
	 *
	 * @see java.lang.Object#clone()
	 */
	public Object clone() {
		// Copies through setAll, so the string fields are shared with this record, not duplicated.
		CMoneytreeRenkeiRec moneyTreeRenkeiRec = new CMoneytreeRenkeiRec();
		moneyTreeRenkeiRec.setAll(this);
		return moneyTreeRenkeiRec;
	}

	public void setAll(CMoneytreeRenkeiRec src) {
		super.setAll((CRefRec)src);
		InstitutionID			= src.InstitutionID;
		InstitutionAccountName	= src.InstitutionAccountName;
		KamokuCD				= src.KamokuCD;
		HojoCD					= src.HojoCD;
		BumonCD					= src.BumonCD;
		MTExists				= src.MTExists;
		IsCorporate				= src.IsCorporate;
	}

	public boolean writeXmlContents(Writer writer) throws CAcException {
		// If the parent fails to write, none of this record's tags are written and false is
		// returned.
		if (!super.writeXmlContents(writer))
			return false;

		/** Moneytree 提供元ID 				*/	writeXml(writer, "InstitutionID",			InstitutionID);
		/** Moneytree 提供元口座名			*/	writeXml(writer, "InstitutionAccountName",	InstitutionAccountName);
		/** 勘定科目CD						*/	writeXml(writer, "KamokuCD",					KamokuCD);
		/** 補助CD							*/	writeXml(writer, "HojoCD",					HojoCD);
		/** 部門CD							*/	writeXml(writer, "BumonCD",					BumonCD);
		/** Moneytree存在フラグ				*/	writeXml(writer, "MTExists",					MTExists);
		/** 法人有効フラグ					*/	writeXml(writer, "IsCorporate",				IsCorporate);

		return true;
	}

	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
		// Parent tags are taken first. Otherwise each holder.obj is cast to its field's type:
		// InstitutionID needs an Integer and the two flags need a Boolean. An unknown tag returns
		// false.
		if (super.onReadXmlContents(holder))
			return true;

		/** Moneytree 提供元ID				*/	if (holder.name.equals("InstitutionID"))				InstitutionID			= (Integer)holder.obj;
		/** Moneytree 提供元口座名			*/	else if (holder.name.equals("InstitutionAccountName"))InstitutionAccountName= (String)holder.obj;
		/** 勘定科目CD						*/	else if (holder.name.equals("KamokuCD"))				KamokuCD				= (String)holder.obj;
		/** 補助CD							*/	else if (holder.name.equals("HojoCD"))				HojoCD					= (String)holder.obj;
		/** 部門CD							*/	else if (holder.name.equals("BumonCD"))				BumonCD					= (String)holder.obj;
		/** Moneytree存在フラグ				*/	else if (holder.name.equals("MTExists"))				MTExists				= (Boolean)holder.obj;
		/** 法人有効フラグ					*/	else if (holder.name.equals("IsCorporate"))			IsCorporate				= (Boolean)holder.obj;

		else
			 return false;

		return true;
	}

	/** Moneytree 提供元ID				*/	public int InstitutionID;
	/** Moneytree 提供元口座名			*/	public String InstitutionAccountName;
	/** 勘定科目CD						*/	public String KamokuCD;
	/** 補助CD							*/	public String HojoCD;
	/** 部門CD							*/	public String BumonCD;
	/** Moneytree存在フラグ				*/	public boolean MTExists;
	/** 法人有効フラグ					*/	public boolean IsCorporate;
}
