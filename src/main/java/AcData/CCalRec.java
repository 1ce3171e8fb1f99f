/*
 * Calendar record adding a type code, a date, year, month and day strings, and a flag to the base
 * record, written to XML after the base contents and read back one element per call.
 */
package AcData;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

public class CCalRec extends CRefRec
{
    private static final long serialVersionUID = 1L ;

	public int CalTypeCd ;
	public String CalDate ;
	public String CalYear ;
	public String CalMonth ;
	public String CalDay ;
	public String OffFlg ;

    public boolean writeXmlContents(Writer writer) throws CAcException 
    {
        if (!super.writeXmlContents(writer)) return false ;
        
        writeXml(writer, "CalTypeCd", CalTypeCd) ;
        writeXml(writer, "CalDate", CalDate) ;
        writeXml(writer, "CalYear", CalYear) ;
        writeXml(writer, "CalMonth", CalMonth) ;
        writeXml(writer, "CalDay", CalDay) ;
        writeXml(writer, "OffFlg", OffFlg) ;
        return true ;
    }

    public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) 
    {
        if (super.onReadXmlContents(holder)) return true ;
        
        if (holder.name.equals("CalTypeCd")) {
        		// The text must parse as an integer, or NumberFormatException escapes. Every
        		// branch calls toString, so a null obj throws.
        		CalTypeCd = Integer.parseInt(holder.obj.toString()) ;
		} else if (holder.name.equals("CalDate")) {
            CalDate = holder.obj.toString() ;
        } else if (holder.name.equals("CalYear")) {
            CalYear = holder.obj.toString() ;
		} else if (holder.name.equals("CalMonth")) {
            CalMonth = holder.obj.toString() ;
		} else if (holder.name.equals("CalDay")) {
            CalDay = holder.obj.toString() ;
		} else if (holder.name.equals("OffFlg")) {
            OffFlg = holder.obj.toString() ;
       } else {
            return false ;
        }
        return true ;
    }
}
