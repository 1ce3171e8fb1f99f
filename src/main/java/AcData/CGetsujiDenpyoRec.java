/*
 * Monthly slip record that adds a processing date range to its parent slip and carries it through
 * XML. The range is written after all parent contents. On reading, the parent gets each element
 * first and this class takes only the ShoriKikan tag.
 */
package AcData;

import CmData.CAcException;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CXmlIO;

import java.io.Writer;

public class CGetsujiDenpyoRec extends CDenpyoRec {
    private static final long serialVersionUID = 1L;

    public CDateRange ShoriKikan;

    /**
     * Both constructors set the ledger sub-code when the record is created.
     */
    public CGetsujiDenpyoRec(int subcd){
    	this.setChoboSubCD(subcd);
    }
    public CGetsujiDenpyoRec(CDateRec rec, int subcd) {
    	super(rec);
    	this.setChoboSubCD(subcd);
    }


    public boolean writeXmlContents(Writer writer) throws CAcException {
    	if(!super.writeXmlContents(writer)) return false;
    	writeXml(writer, "ShoriKikan", this.ShoriKikan);

        return true;
    }

    @Override
    public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
    	if(super.onReadXmlContents(holder)) return true;

    	if( holder.name.equals("ShoriKikan") ) {
    		ShoriKikan = (CDateRange)holder.obj;
    		return true;
    	}
    	else
    		return false;
    }

}
