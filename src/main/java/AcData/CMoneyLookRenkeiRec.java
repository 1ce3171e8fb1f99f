package AcData;

import AcData.MstRec.CMoneyLookRenkeiMst;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * MoneyLook口座連携情報データ保持用クラス
 */
public class CMoneyLookRenkeiRec extends CRefRec {

	private static final long serialVersionUID = 1L;

	public CMoneyLookRenkeiRec() {
		super();
	}

	public boolean isSubete() {
		// True when ID parses to a negative number. A null or non-numeric ID throws
		// NumberFormatException.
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
		// Builds a new record through setAll rather than Object.clone, so every copied field is
		// set explicitly.
		CMoneyLookRenkeiRec moneyLookRenkeiRec = new CMoneyLookRenkeiRec();
		moneyLookRenkeiRec.setAll(this);
		return moneyLookRenkeiRec;
	}

	public void setAll(CMoneyLookRenkeiRec src) {
		// The parent's fields are copied first, then this class's own.
		super.setAll((CRefRec)src);
		CompanyCD	= src.CompanyCD;
		IdsCD		= src.IdsCD;
		KouzaType	= src.KouzaType;
		KamokuCD	= src.KamokuCD;
		HojoCD		= src.HojoCD;
		BumonCD		= src.BumonCD;
		MLExists	= src.MLExists;
	}

	public boolean writeXmlContents(Writer writer) throws CAcException {
		// These tag names must match those in onReadXmlContents, or a read-back leaves the field
		// unset.
		if (!super.writeXmlContents(writer))
			return false;

		/** MoneyLook 法人ID		*/	writeXml(writer, "CompanyCD",	CompanyCD);
		/** MoneyLook 連携ID		*/	writeXml(writer, "IdsCD",		IdsCD);
		/** MoneyLook 口座種別	*/	writeXml(writer, "KouzaType",	KouzaType);
		/** 勘定科目CD			*/	writeXml(writer, "KamokuCD",		KamokuCD);
		/** 補助CD				*/	writeXml(writer, "HojoCD",		HojoCD);
		/** 部門CD				*/	writeXml(writer, "BumonCD",		BumonCD);
		/** MoneyLook存在フラグ	*/	writeXml(writer, "MLExists",		MLExists);

		return true;
	}

	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
		// Parent tags are consumed first. Unknown names return false.
		if (super.onReadXmlContents(holder))
			return true;

		/** MoneyLook 法人ID		*/	if (holder.name.equals("CompanyCD"))		CompanyCD	 = (String)holder.obj;
		/** MoneyLook 連携ID		*/	else if (holder.name.equals("IdsCD"))	IdsCD		 = (String)holder.obj;
		/** MoneyLook 口座種別	*/	else if (holder.name.equals("KouzaType"))KouzaType	 = (Byte)holder.obj;
		/** 勘定科目CD			*/	else if (holder.name.equals("KamokuCD"))	KamokuCD	 = (String)holder.obj;
		/** 補助CD				*/	else if (holder.name.equals("HojoCD"))	HojoCD		 = (String)holder.obj;
		/** 部門CD				*/	else if (holder.name.equals("BumonCD"))	BumonCD		 = (String)holder.obj;
		/** MoneyLook存在フラグ	*/	else if (holder.name.equals("MLExists"))	MLExists	 = (Boolean)holder.obj;

		else
			 return false;

		return true;
	}

	/**
	 * [機 能]	商品コード取得<br>
	 * [解 説]	<br>
	 * [備 考]	　<br>
	 *
	 * @return		商品コード
	 */
	public String getGoodsCode() {
		// The goods code is derived only from KouzaType.
		return (CMoneyLookRenkeiMst.getGoodsCode(KouzaType));
	}

	/** MoneyLook 法人ID		*/	public String	 CompanyCD;
	/** MoneyLook 連携ID		*/	public String	 IdsCD;
	/** MoneyLook 口座種別	*/	public byte		 KouzaType;
	/** 勘定科目CD			*/	public String	 KamokuCD;
	/** 補助CD				*/	public String	 HojoCD;
	/** 部門CD				*/	public String	 BumonCD;
	/** MoneyLook存在フラグ	*/	public boolean	 MLExists;
}
