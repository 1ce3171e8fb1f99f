/*
 * Holds a named calendar entry as six strings and moves them to and from XML along with the base
 * reference record's fields. Writing emits the base fields first and then this class's own fields,
 * while reading offers each tag to the base class before checking it against the fields here.
 */
package AcData;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * Named calendar entry whose six string fields are stored under tags matching the field names.
 */
public class CCalendarRec extends CRefRec
{
    private static final long serialVersionUID = 1L ;

	public String Meisho ;
	public String Symbol ;
	public String CalendarDate ;
	public String CalendarYear ;
	public String CalendarMonth ;
	public String CalendarDay ;

    public boolean writeXmlContents(Writer writer) throws CAcException 
    {
        // If the base write returns false, none of this class's fields are written and false is
        // passed back.
        if (!super.writeXmlContents(writer)) return false ;
        writeXml(writer, "Meisho", Meisho) ;
        writeXml(writer, "Symbol", Symbol) ;
        writeXml(writer, "CalendarDate", CalendarDate) ;
        writeXml(writer, "CalendarYear", CalendarYear) ;
        writeXml(writer, "CalendarMonth", CalendarMonth) ;
        writeXml(writer, "CalendarDay", CalendarDay) ;
        return true ;
    }

    public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) 
    {
        // Tags the base class accepts stop here, so the checks below only see tags it did not
        // handle.
        if (super.onReadXmlContents(holder)) return true ;
        
        // All values are taken through toString; returning false lets the caller treat an unknown
        // tag as unhandled.
        if (holder.name.equals("Meisho")) {
            // A null holder.obj makes toString throw NullPointerException.
            Meisho = holder.obj.toString() ;
        } else if (holder.name.equals("Symbol")) {
            Symbol = holder.obj.toString() ;
        } else if (holder.name.equals("CalendarDate")) {
            CalendarDate = holder.obj.toString() ;
        } else if (holder.name.equals("CalendarYear")) {
            CalendarYear = holder.obj.toString() ;
        } else if (holder.name.equals("CalendarMonth")) {
            CalendarMonth = holder.obj.toString() ;
        } else if (holder.name.equals("CalendarDay")) {
            CalendarDay = holder.obj.toString() ;
        } else {
            return false ;
        }
        return true ;
    }
}
