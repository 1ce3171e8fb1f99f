/*
 * Tax-type selection that adds three filter fields to the enumerated IDs and carries them through
 * the base class's XML writing and reading.
 */
package AcData.SelElement;

import CmData.CAcException;
import CmData.CSelEnum;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * 税種（税区分種類・税率・事業区分）による選択。
 * 負の値はその項目で絞り込まないことを表す。IDs には該当する税区分IDを保持する。
 */
public class CSelZeiType extends CSelEnum
{
	private static final long serialVersionUID = 1L;

	/** 税区分種類 */
	public int ZeiType = -1;

	/** 税率 */
	public double Zeiritsu = -1.0;

	/** 事業区分 */
	public int JigyoKbn = -1;

	public CSelZeiType(int selType)
	{
		super(selType);
	}

	/** 税区分CD */
	public int getDbType(){ return 0; }

	public boolean writeXmlContents(Writer writer) throws CAcException
	{
		// Base contents are written first, and a base failure stops the write; Zeiritsu is written
		// as text, e.g. 0.08 as "0.08".
		if (!super.writeXmlContents(writer)) return false;
		writeXml(writer, "ZeiType", ZeiType);
		writeXml(writer, "Zeiritsu", String.valueOf(Zeiritsu));
		writeXml(writer, "JigyoKbn", JigyoKbn);
		return true;
	}

	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder)
	{
		// Names the base class handles are consumed there first; names no level recognises return
		// false.
		if (super.onReadXmlContents(holder)) return true;
		if      (holder.name.equals("ZeiType"))		ZeiType = Integer.parseInt(holder.obj.toString());
		else if (holder.name.equals("Zeiritsu"))	Zeiritsu = Double.parseDouble(holder.obj.toString());
		else if (holder.name.equals("JigyoKbn"))	JigyoKbn = Integer.parseInt(holder.obj.toString());
		else return false;
		return true;
	}
}
