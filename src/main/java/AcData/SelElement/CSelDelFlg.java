/*
 * Selects records by delete-flag code, writing a condition on a character column where '0' is a
 * normal record and '2' a deleted one. The default selects normal records only, and the chosen
 * mode is saved under the DelflgKbn XML tag.
 */
package AcData.SelElement;

import CmData.CAcException;
import CmData.CSelElement;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * 　削除フラグによる選択
 */
public class CSelDelFlg extends CSelElement
{
	private static final long serialVersionUID = 1L;

	/** 通常レコードのみ */ public static final int TSUJO_ONLY = 1;
	/** 削除レコードのみ */ public static final int DELETED_ONLY = 2;
	/** 全レコード(出納帳で()表示の場合) */ public static final int ALL = 3;
	/** 全レコード(CSV出力の場合) */ public static final int ALLCSV = 4;
	/** 両方 */ public static final int BOTH = 0;

	
	private int DelflgKbn;

	public CSelDelFlg()
	{
		super(34);
		//初期値は通常レコードのみ
		this.DelflgKbn = TSUJO_ONLY;
	}
	public void setDelflgKbn(int kbn)
	{
		this.DelflgKbn = kbn;
	}
	public int getDelflgKbn()
	{
		return this.DelflgKbn;
	}
	public boolean IsForRireki()
	{
		return(this.DelflgKbn==ALL);
	}
	public boolean IsForRirekiCSV(){
		return(this.DelflgKbn==ALLCSV);
	}
	
	public String getSqlString(int DbKind, String ColPrefix)
	{
		// Any unknown mode value falls to default and behaves like TSUJO_ONLY.
		switch(DelflgKbn)
		{
		case BOTH:
			return(ColPrefix + " in ('0','2') ");
		case TSUJO_ONLY:
			return(ColPrefix + " = '0' ");
		case DELETED_ONLY:
			return(ColPrefix + " = '2' ");
		case ALL:
		case ALLCSV:
			//'1'(削除分)は使わない
			return(ColPrefix + " >= '0' ");
		default:
			return(ColPrefix + " = '0' ");
		}
	}

	protected int getDbType()
	{
		return(0);
	}

	public boolean writeXmlContents(Writer writer) throws CAcException
	{
		if (!super.writeXmlContents(writer)){return false;}
		writeXml(writer, "DelflgKbn", this.DelflgKbn);
		return true;
	}

	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder)
	{
		if (super.onReadXmlContents(holder)){return true;}
		if (holder.name.equals("DelflgKbn"))
		{
			// Parses the value's text, so non-numeric text throws NumberFormatException.
			this.DelflgKbn = Integer.parseInt(holder.obj.toString());
		}
		else
		{
			return(false);
		}
		return true;
	}
}
