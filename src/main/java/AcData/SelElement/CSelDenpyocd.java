/*
 * Selects vouchers by voucher code, using either the single code DenpyoCD, where -1 means unset,
 * or the inherited IDs list. When the list has entries, it wins over the single code.
 */
package AcData.SelElement;

import CmData.CAcException;
import CmData.CSelEnum;
import CmData.CXmlIO;

import java.io.Writer;
import java.util.Iterator;

/**
 * 　伝票コードによる選択
 */
public class CSelDenpyocd extends CSelEnum
{
	private static final long serialVersionUID = 1;
	
	/** 伝票コード -1は未設定 */
	private long DenpyoCD;

	public CSelDenpyocd()
	{
		super(35);
		//初期値
		this.DenpyoCD = -1;
	}
	
	public void setDenpyoCD(long denpyoCD)
	{
		this.DenpyoCD = denpyoCD;
	}
	public long getDenpyoCD()
	{
		return this.DenpyoCD;
	}

	public String getSqlString(int DbKind, String ColPrefix)
	{
		// With no code and an empty list, no condition is produced.
		if(this.DenpyoCD == -1 && this.IDs.size() ==0)
			return(null);
		else if(this.IDs.size() > 0){
			String SqlWhere = ColPrefix + " in( ";
			for(Iterator e = IDs.iterator(); e.hasNext();){
				// Each ID must be a Long. For example, IDs 3 and 7 give "col in( 3,7)" once the
				// trailing comma is removed.
				SqlWhere += (Long)e.next();
				SqlWhere += ",";
			}
			SqlWhere = SqlWhere.substring(0,SqlWhere.length()-1);
			SqlWhere += ")";
			return(SqlWhere);
		}
		else
			return(ColPrefix + " = " + this.DenpyoCD);
	}

	protected int getDbType()
	{
		return(0);
	}

	public boolean writeXmlContents(Writer writer) throws CAcException
	{
		if (!super.writeXmlContents(writer)) { return false; }
		writeXml(writer, "DenpyoCD", this.DenpyoCD);
		return true;
	}

	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder)
	{
		if (super.onReadXmlContents(holder)){ return true; }
		if (holder.name.equals("DenpyoCD"))
		{
			// Parses the value's text as a long, so non-numeric text throws NumberFormatException.
			this.DenpyoCD = Long.parseLong(holder.obj.toString());
			return true;
		}
		return false;
	}	
}
