/*
 * Holds one E-Tax note row: an E-Tax ID, name, level, note text, display order and data type.
 * clone copies it through setAll, and the XML methods write and read these fields after the base
 * record's own, matching tags by name.
 */
package AcData.MstRec;

import AcData.CEtaxItems;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

public class CKessanEtaxChukiMst extends CMstRec
{
	private static final long serialVersionUID = 1L;

	////////////////////////////////////////////////////////////////////////////////
	public int EtaxID;
	public String EtaxName;
	public int EtaxLevel;
	public String Text;
	public int Hyojijun;
	public int DataType;
	/**
	 * Being transient, it is left out of Java serialization; setAll and the XML methods also skip
	 * it, so it is null in a clone or in a freshly read record.
	 */
	public transient CEtaxItems.CEtaxItemRec EtaxRec;
	////////////////////////////////////////////////////////////////////////////////

	// -----------------------------------------------------------------------
	// 空判定
	// -----------------------------------------------------------------------
	public boolean isBlank()
	{
		// Always false, so a row of this type is never treated as empty, whatever its fields hold.
		return false;
	}

	// -----------------------------------------------------------------------
	public Object clone()
	{
		CKessanEtaxChukiMst mst = new CKessanEtaxChukiMst();
		mst.setAll(this);
		return mst;
	}

	public void setAll(CKessanEtaxChukiMst mst)
	{
		super.setAll(mst);
		EtaxID = mst.EtaxID;
		EtaxName = mst.EtaxName;
		EtaxLevel = mst.EtaxLevel;
		Text = mst.Text;
		Hyojijun = mst.Hyojijun;
		DataType = mst.DataType;
	}

	public CRefRec createRefRec()
	{
		return null;
	}
	// -----------------------------------------------------------------------
	// XML
	// -----------------------------------------------------------------------

	public boolean writeXmlContents(Writer writer)throws CAcException
	{
		if(!super.writeXmlContents(writer)) return false;
		writeXml(writer, "EtaxID", EtaxID);
		writeXml(writer, "EtaxName", EtaxName);
		writeXml(writer, "EtaxLevel", EtaxLevel);
		writeXml(writer, "Text", Text);
		writeXml(writer, "Hyojijun", Hyojijun);
		writeXml(writer, "DataType", DataType);
		return true;
	}

	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder)
	{
		if(super.onReadXmlContents(holder)) return true;

		// Numeric tags are parsed from holder.obj.toString(), so text that is not a number throws
		// NumberFormatException.
		if(holder.name.equals("EtaxID")) EtaxID = Integer.parseInt(holder.obj.toString());
		else if(holder.name.equals("EtaxName")) EtaxName = (String)holder.obj;
		else if(holder.name.equals("EtaxLevel")) EtaxLevel = Integer.parseInt(holder.obj.toString());
		else if(holder.name.equals("Text")) Text = (String)holder.obj;
		else if(holder.name.equals("Hyojijun")) Hyojijun = Integer.parseInt(holder.obj.toString());
		else if(holder.name.equals("DataType")) DataType = Integer.parseInt(holder.obj.toString());
		else return false;
		return true;
	}
}
