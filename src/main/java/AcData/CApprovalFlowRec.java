/*
 * Header of an approval flow, stored as a CRefRec with name, overview, display order, validity
 * flag and a Vector of detail rows. The XML methods write and read these by name, writing each
 * detail row as a repeated Detail element.
 */
package AcData;

import AcData.MstRec.CApprovalFlowDetailMst;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;
import java.util.Vector;

public class CApprovalFlowRec extends CRefRec {

    private static final long serialVersionUID = 1L;
    /**
     * The XML methods use the inherited ID under the name ApprovalFlowId, never this int field.
     */
    public int ApprovalFlowId=0;
    public String ApprovalFlowName=null;
    public String OverView=null;
    public int Hyojijun=0;
    /**
     * The constants INVALID and VALID below hold the strings "0" and "1".
     */
    public String ValidFlag=null;
    /**
     * Starts empty. Reading appends to it without clearing, so reading into a used record keeps
     * its old rows.
     */
    public Vector<CApprovalFlowDetailMst> Detail = new Vector<CApprovalFlowDetailMst>();

    public static final String INVALID = "0";
    public static final String VALID = "1";

	@Override
	public boolean writeXmlContents(Writer writer)throws CAcException {
	    if ( ! super.writeXmlContents( writer ) ) return false;

        writeXml(writer, "ApprovalFlowId", this.ID);
        writeXml(writer, "ApprovalFlowName", this.ApprovalFlowName);
        writeXml(writer, "OverView", this.OverView);
        writeXml(writer, "Hyojijun", this.Hyojijun);
        writeXml(writer, "ValidFlag", this.ValidFlag);

		// Each row is written as a separate element with the same name, Detail. The reader appends
		// one row per occurrence, so the order is kept.
		for (int i = 0; i < this.Detail.size(); i++) {
			writeXml(writer, "Detail", this.Detail.elementAt(i));
		}

		return true;
	}

	@Override
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
        if (super.onReadXmlContents(holder))return true;
        else if(holder.name.equals("ApprovalFlowId"))
            this.ID = holder.obj.toString();
        else if (holder.name.equals("ApprovalFlowName"))
            this.ApprovalFlowName = holder.obj.toString();
        else if (holder.name.equals("OverView"))
            this.OverView = holder.obj.toString();
        else if (holder.name.equals("Hyojijun"))
            this.Hyojijun = Integer.valueOf(holder.obj.toString());
        else if (holder.name.equals("ValidFlag"))
            this.ValidFlag = holder.obj.toString();
        else if (holder.name.equals("Detail")){
            // Recreates the Vector if it was set to null, so the add below cannot fail on it.
            if(this.Detail==null) this.Detail = new java.util.Vector<CApprovalFlowDetailMst>();
            // The holder must carry a CApprovalFlowDetailMst, or the cast throws
            // ClassCastException.
            this.Detail.add((CApprovalFlowDetailMst)holder.obj);
       } else return false ;
   return true ;
	}
}
