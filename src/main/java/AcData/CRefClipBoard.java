package AcData;

import CmData.CAcException;
import CmData.CXmlIO;

import java.io.Serializable;
import java.io.Writer;

/**
 * Serializable holder for a CChoboLine array whose length is fixed at construction.
 * writeXmlContents writes the whole array under the tag "cchoboLine". onReadXmlContents replaces
 * the array with the holder's object only when the holder has that name, and returns false for any
 * other name.
 */
public class CRefClipBoard extends CXmlIO
	implements Serializable
{
	private static final long serialVersionUID = 1L;

	public CChoboLine[] cchoboLine = null;

	public CRefClipBoard(int size)
	{
		cchoboLine = new CChoboLine[size];
	}

	public boolean writeXmlContents(Writer writer) throws CAcException {
		this.writeXml(writer, "cchoboLine", cchoboLine);
	  return true;
	}
	public boolean onReadXmlContents(CXmlHolder holder)
	{
		if (holder.name.equals("cchoboLine")) {
					cchoboLine  = (CChoboLine[])holder.obj;
					return true;
				}
		return false;
	}

}
