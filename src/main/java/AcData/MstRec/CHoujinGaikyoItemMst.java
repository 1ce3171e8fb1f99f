/*
 * Holds one item record keyed by a numeric ItemID and an optional KamokuID, with an IsKarikata
 * flag. makeID builds the combined string key, and setup resolves KamokuRec from the account
 * table. The three persisted fields are copied by setAll and round-tripped through XML.
 */
package AcData.MstRec;

import AcData.CKamokuRec;
import AcData.CRefTables;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

public class CHoujinGaikyoItemMst extends CMstRec {
	private static final long	serialVersionUID	= 1L;

	public short				ItemID;

	public String				KamokuID;

	public boolean				IsKarikata;

	public transient CKamokuRec	KamokuRec;

	// 項目IDを5桁にそろえ、科目ID（無ければ"0000"）を付けたIDを作る
	public static String makeID(short itemId, String kamokuObjectID) {
		// Adding 100000 and dropping the first digit pads to five places: item 42 gives 100042,
		// then "00042", and with no account ID the key is "000420000".
		String retStr = Integer.toString(itemId + 100000).substring(1);
		if (kamokuObjectID == null || kamokuObjectID.length() == 0) {
			retStr += "0000";
		} else {
			retStr += kamokuObjectID;
		}
		return retStr;
	}

	public void setup(CAcNendo nendo) {
		super.setup(nendo);
		// When KamokuID is null the lookup is skipped and KamokuRec keeps its earlier value.
		if (KamokuID != null) {
			KamokuRec = (CKamokuRec) CRefTables.getKamoku().get(KamokuID);
		}
	}

	public boolean isBlank() {
		// Always false, so these records are never treated as empty.
		return false;
	}

	/*
	 * (非 Javadoc)
	 *
	 * @see CmData.CCmMstRec#clone()
	 */
	public Object clone() {
		CHoujinGaikyoItemMst mst;

		mst = new CHoujinGaikyoItemMst();
		mst.setAll(this);
		return mst;
	}

	public void setAll(CHoujinGaikyoItemMst mst) {
		super.setAll(mst);

		this.ItemID = mst.ItemID;
		this.KamokuID = mst.KamokuID;
		this.IsKarikata = mst.IsKarikata;
	}

	public CRefRec createRefRec() {
		return null;
	}

	public boolean writeXmlContents(Writer writer) throws CAcException {
		if (super.writeXmlContents(writer) == false) {
			return false;
		}

		writeXml(writer, "ItemID", ItemID);
		writeXml(writer, "KamokuID", KamokuID);
		writeXml(writer, "IsKarikata", IsKarikata);

		return true;
	}

	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
		if (super.onReadXmlContents(holder)) {
			return true;
		} else if (holder.name.equals("ItemID")) {
			// Parsed from the holder's text, so any value whose string form is a short works; text
			// outside the short range throws NumberFormatException.
			this.ItemID = Short.parseShort(holder.obj.toString());
		} else if (holder.name.equals("KamokuID")) {
			this.KamokuID = (String) holder.obj;
		} else if (holder.name.equals("IsKarikata")) {
			this.IsKarikata = ((Boolean) holder.obj).booleanValue();
		} else {
			return false;
		}
		return true;
	}
}
