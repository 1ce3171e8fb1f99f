/*
 * A select element that carries a single replacement-mode flag. It produces no SQL condition and
 * saves the flag under the IsChikanMode XML tag.
 */
package AcData.SelElement;

import CmData.CAcException;
import CmData.CSelElement;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * 置換モードの Select 要素
 */
public class CSelChikanMode extends CSelElement
{
	private static final long serialVersionUID = 1L;
	/**
	 * Stays false until setChikanMode is called or the flag is read from XML.
	 */
	private boolean IsChikanMode;

	public CSelChikanMode()
	{
		super(48);
	}

	public void setChikanMode(boolean mode)
	{
		this.IsChikanMode = mode;
	}

	public boolean IsChikanMode()
	{
		return(this.IsChikanMode);
	}

	public String getSqlString(int DbKind, String ColPrefix)
	{
		return(null);
	}

	protected int getDbType()
	{
		return(0);
	}
 
	public boolean writeXmlContents(Writer writer) throws CAcException
	{
		if (!super.writeXmlContents(writer)) {return false;}
		writeXml(writer, "IsChikanMode", this.IsChikanMode);
		return true;
	}
	
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder)
	{
		if (super.onReadXmlContents(holder)) { return(true); }
		// The value must be a Boolean, or a ClassCastException is thrown.
		if (holder.name.equals("IsChikanMode")) this.IsChikanMode = ((Boolean)holder.obj).booleanValue();
		else return(false);
		return(true);
	}

}
