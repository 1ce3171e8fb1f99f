/*
 * Reference record with a single integer Hyojijun, stored after the base contents in XML.
 */
package AcData;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

public class CCalTypeRec extends CRefRec
{
    private static final long serialVersionUID = 1L ;

	// 属性項目
	public int Hyojijun ;

    public boolean writeXmlContents(Writer writer) throws CAcException 
    {
        if (!super.writeXmlContents(writer)) return false ;
        writeXml(writer, "Hyojijun", Hyojijun) ;
        return true ;
    }

    public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) 
    {
        if (super.onReadXmlContents(holder)) return true ;
        
        if (holder.name.equals("Hyojijun")) {
			// Non-integer text throws NumberFormatException.
			Hyojijun = Integer.parseInt(holder.obj.toString()) ;
        } else {
            return false ;
        }
        return true ;
    }
}
