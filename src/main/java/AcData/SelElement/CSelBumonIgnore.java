/*
 * A select element that holds one integer flag telling whether departments are ignored. It
 * contributes no SQL text and saves the flag under the BumonIgnore XML tag.
 */
package AcData.SelElement;

import CmData.CAcException;
import CmData.CSelElement;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * 部門を無視するかどうかの設定
 */
public class CSelBumonIgnore extends CSelElement 
{
	private static final long serialVersionUID = 1;

	private int IgnoreFlag = 0;
	/**
	 * 無視しない<br>
	 */
	public final static int IGNORE_CASE_NOT = 0; 
	/**
	 * 常に無視する<br>
	 */
	public final static int IGNORE_CASE_ALL = 1; 
	
	
	/**
	 * 無視するかどうかの設定は引数で行う。<br>
	 * @param IgnoreFlag
	 */
	public CSelBumonIgnore(int IgnoreFlag)
	{
		super(55);
		setIgnoreFlag(IgnoreFlag);
	}
	
	/**
	 * 無視フラグを返す
	 */
	public int getIgnoreFlag()
	{
		return this.IgnoreFlag;
	}
	
	/**
	 * 無視フラグをセット
	 * IGNORE_CASE_NOT
	 * IGNORE_CASE_ALL
	 * 
	 * @param IgnoreFlag
	 */
	public void setIgnoreFlag(int IgnoreFlag)
	{
		// No range check is made. Any int is stored, but only IGNORE_CASE_ALL makes isIgnore
		// return true.
		this.IgnoreFlag = IgnoreFlag;
		
	}
	
	/**
	 * 常に無視する場合 true を返す
	 */
	public boolean isIgnore()
	{
		boolean ret = false;
		
		if(this.getIgnoreFlag() == IGNORE_CASE_ALL)
			ret = true;
		
		return ret;
	}
	
	
	
  public String getSqlString(int DbKind, String ColPrefix)
  {
    // Returns null, so this element adds no condition text of its own.
    return null;
  }

  protected int getDbType()
  {
    return 0;
  }
  
	public boolean writeXmlContents(Writer writer) throws CAcException
	{
		if (!super.writeXmlContents(writer)) { return false; }
		writeXml(writer, "BumonIgnore", this.IgnoreFlag);

		return true;
	}

	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder)
	{
		if (super.onReadXmlContents(holder)){ return true; }

		if (holder.name.equals("BumonIgnore"))
		{	
			// Parses the holder value's text, so any object whose text is an integer is accepted.
			// Non-numeric text throws NumberFormatException.
			this.IgnoreFlag = Integer.parseInt(holder.obj.toString());
		}
		else
		{
			return false;
		}

		return true;
	}
}
