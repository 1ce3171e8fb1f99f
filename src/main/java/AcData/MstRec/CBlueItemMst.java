/*
 * Master record keyed by an item number and a subject ID, with the IsKarikata flag. makeID builds
 * the key text, setup resolves the subject into the transient KamokuRec, and the XML methods write
 * and read the three data fields under matching tags.
 */
package AcData.MstRec;

import AcData.CKamokuRec;
import AcData.CRefTables;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

public class CBlueItemMst extends CMstRec
{
	private static final long serialVersionUID = 1L;

	public CBlueItemMst() {
	}

	public static String makeID(short itemId, String kamokuID)
	{
		// 項目IDを4桁ゼロ埋めし、科目IDを連結する
		String sItemId = Integer.toString(10000 + itemId).substring(1);
		if (kamokuID == null || kamokuID.length() == 0) {
			// A missing subject ID is padded with "0000", so the result is always 8 characters
			// long in that case.
			return sItemId + "0000";
		} else {
			// For example itemId 7 and kamokuID "1234" give "0007" + "1234" = "00071234". The
			// four-digit padding holds for item numbers 0 to 9999.
			return sItemId + kamokuID;
		}
	}

	public void setup(CAcNendo nendo)
	{
		super.setup( nendo );
		// Without a subject ID the lookup is skipped and KamokuRec keeps its current value.
		if( KamokuID != null )
			KamokuRec = (CKamokuRec)CRefTables.getKamoku().get(KamokuID);
	}

	public boolean isBlank()
	{
		// This record is never treated as blank.
		return false;
	}

	public Object clone()
	{
		CBlueItemMst rec = new CBlueItemMst();
		rec.setAll(this);
		return rec;
	}

	public void setAll(CBlueItemMst rec)
	{
		// KamokuRec is not copied, so a clone has KamokuRec null until setup runs.
		super.setAll(rec);
		ItemID = rec.ItemID;
		KamokuID = rec.KamokuID;
		IsKarikata = rec.IsKarikata;
	}

	public CRefRec createRefRec()
	{
		// This record type has no reference record.
		return null;
	}

	public boolean writeXmlContents( Writer writer ) throws CAcException
	{
		if( !super.writeXmlContents(writer) ) return false;

		writeXml( writer , "ItemID",     ItemID );
		writeXml( writer , "KamokuID",   KamokuID );
		writeXml( writer , "IsKarikata", IsKarikata );

		return true;
	}

	public boolean onReadXmlContents( CXmlIO.CXmlHolder holder )
	{
		if( super.onReadXmlContents(holder) ) return true;

		// ItemID arrives as text and is parsed, while the other two tags need String and Boolean
		// objects from the parser.
		if( holder.name.equals("ItemID") )
			ItemID = Short.parseShort( holder.obj.toString() );
		else if( holder.name.equals("KamokuID") )
			KamokuID = (String) holder.obj;
		else if( holder.name.equals("IsKarikata") )
			IsKarikata = ((Boolean)holder.obj).booleanValue();
		else
			return false;

		return true;
	}

// データ

	public short ItemID;
	public String KamokuID;
	public boolean IsKarikata;

// 関連データ

	transient public CKamokuRec KamokuRec;
}
