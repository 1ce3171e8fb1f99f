/*
 * Holds a master record of the 決算書基準注記 kind that adds BumonCD and BaseText to CMstRec. It copies
 * them through clone and setAll and writes and reads them as XML elements after the base contents.
 * It produces no reference record.
 */
package AcData.MstRec;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CSjis;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * 決算書基準注記マスタレコード
 */
public class CKessanBaseChukiMst extends CMstRec
{
	private static final long serialVersionUID = 1L;

	public String BumonCD;
	public String BaseText;

	//  レコードが空か否かをチェック
	public boolean isBlank()
	{
		// Blankness depends on BumonCD alone, without the base check or BaseText, so a record
		// holding only text counts as blank.
		if ( BumonCD != null && !CSjis.AcTrim(BumonCD).equals("")) {
			return false;
		}
		return true;
	}

	//  クローン
	public Object clone()
	{
		CKessanBaseChukiMst rec = new CKessanBaseChukiMst();
		rec.setAll(this);
		return rec;
	}

	//  全データをコピー
	public void setAll(CKessanBaseChukiMst newData)
	{
		super.setAll(newData);
		this.BumonCD = newData.BumonCD;
		this.BaseText = newData.BaseText;
	}
  
	//  参照レコードを返す
	public CRefRec createRefRec()
	{
		// This record type has no reference form, and callers receive null.
		return null;
	}

	//  XMLデータ出力
	public boolean writeXmlContents( Writer writer ) throws CAcException
	{
		if ( !super.writeXmlContents(writer) ) {
			return false;
		}

		writeXml( writer, "BumonCD", BumonCD );
		writeXml( writer, "BaseText", BaseText );

		return true;
	}
	
	//  XMLデータ入力
	public boolean onReadXmlContents( CXmlIO.CXmlHolder holder )
	{
		// The base class is tried first. Only BumonCD and BaseText are handled here, and any other
		// name returns false.
		if ( super.onReadXmlContents(holder) ) {
			return true;
		}
		if ( holder.name.equals("BumonCD") ) {
			BumonCD = (String) holder.obj;
		}
		else if ( holder.name.equals("BaseText") ) {
			BaseText = (String) holder.obj;
		}
		else {
			return false;
		}
		return true;
	}
}
