/*
 * Selects vouchers by status using a bit mask. Bit 0x01 means pending, with code '0'; 0x02 means
 * approved, with code '1'; and 0x04 means denied, with code '9'. getSqlString turns each mask
 * combination into an equality or IN condition on the status column. The default mask is 1, which
 * selects pending vouchers only, and the mask is saved under the DenpyoStatus XML tag.
 */
package AcData.SelElement;

import CmData.CAcException;
import CmData.CSelElement;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * 　伝票のステータスによる選択
 * 　各ビットにより、未承認、承認済み、差戻し、を選択できる
 */
public class CSelDenpyoStatus extends CSelElement
{
	private static final long serialVersionUID = 1L;
	private int DenpyoStatus;

	/**
	 * 伝票ステタスは「未承認」のみ選択
	 */
	public CSelDenpyoStatus()
	{
		super(50);
		this.DenpyoStatus = 1;	//1(未承認)
	}

	/**
	 * 伝票ステタスを設定する
	 */
	public void setDenpyoStatus(int denpyoStatus)
	{
		this.DenpyoStatus = denpyoStatus;
	}

	/**
	 * 伝票ステタスを返す
	 */
	public int getDenpyoStatus()
	{
		return this.DenpyoStatus;
	}

	/**
	 * ステータス[0]:未承認 が立っているか
	 */
	public boolean hasPENDING()
	{
		return ((DenpyoStatus & 0x01) == 0x01);
	}
	/**
	 * ステータス[1]:承認済み が立っているか
	 */
	public boolean hasAPPROVAL()
	{
		return ((DenpyoStatus & 0x02) == 0x02);
	}
	/**
	 * ステータス[9]:否認(差戻し) が立っているか
	 */
	public boolean hasDENIAL()
	{
		return ((DenpyoStatus & 0x04) == 0x04);
	}
	
	public String getSqlString(int DbKind, String ColPrefix)
	{
		// Example: a mask of 5 (0x01 | 0x04) gives in ('0','9'). Code '2' appears only when all
		// bits are set or when no bits are set, and both cases give the full four-code list.
		if (hasPENDING())
		{
			if (hasAPPROVAL())
			{
				//未承認、承認済それぞれ立っている場合、両方
				if (hasDENIAL())
				{
					return(ColPrefix + " in ('0','1','2','9') ");
				}
				else
				{
					return(ColPrefix + " in ('0','1') ");
				}
			}
			else
			{
				//未承認のみ立っている
				if (hasDENIAL())
				{
					return(ColPrefix + " in ('0','9') ");
				}
				else
				{
					return(ColPrefix + " = '0' ");
				}
			}
		}
		else
		{
			if (hasAPPROVAL())
			{
				//承認済のみ立っている
				if (hasDENIAL())
				{
					return(ColPrefix + " in ('1','9') ");
				}
				else
				{
					return(ColPrefix + " = '1' ");
				}
			}
			else
			{
				//未承認、承認済とも立っていない
				if (hasDENIAL())
				{
					return(ColPrefix + " = '9' ");
				}
				else
				{
					return(ColPrefix + " in ('0','1','2','9') ");
				}
			}
		}
	}

	protected int getDbType()
	{
		return(0);
	}

	/**
	 * @see CSelElement#writeXmlContents(Writer)
	 */
	public boolean writeXmlContents(Writer writer) throws CAcException
	{
		if (!super.writeXmlContents(writer)) { return false; }
		writeXml(writer, "DenpyoStatus", this.DenpyoStatus);

		return true;
	}
	
	/**
	 * @see CSelElement#onReadXmlContents(CXmlIO.CXmlHolder)
	 */
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder)
	{
		if (super.onReadXmlContents(holder)){ return true; }
		if (holder.name.equals("DenpyoStatus"))
		{
			// Parses the value's text, so non-numeric text throws NumberFormatException.
			this.DenpyoStatus = Integer.parseInt(holder.obj.toString());
			return true;
		}
		return false;
	}
}
