/*
 * One detail row of an approval flow, stored as a CRefRec with a sequence number, Kubun, display
 * order and a setting value. The XML methods write and read these rows by name, and the inherited
 * ID goes out under the name ApprovalFlowId.
 */
package AcData;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

public class CApprovalFlowDetailRec extends CRefRec {

    private static final long serialVersionUID = 1L;
    public int SEQ = 0;
    public int Kubun = 0;
    public int Hyojijun = 0;
    public String SettingValue = null;

    public static final int TANTOSHA = 1;
    public static final int SHONINDANKAI = 2;
    public static final int SHONINSHA = 3;
    public static final int LOWKINGAKU = 4;
    public static final int MAXKINGAKU = 5;
    public static final int PARTIAL_MATCH = 6;
    public static final int PERFECT＿MATCH = 7;
    public static final int KAMOKU = 8;
    public static final int HOJOKAMOKU = 9;
    public static final int BUMON = 10;
    public static final int TORIHIKISAKI = 11;

	@Override
	public boolean writeXmlContents(Writer writer)throws CAcException {
	    // Base content is written first, and the inherited ID is then written again under
	    // ApprovalFlowId.
	    if ( ! super.writeXmlContents( writer ) ) return false;

        writeXml(writer, "ApprovalFlowId", this.ID);
        writeXml(writer, "ApprovalFlowSeq", this.SEQ);
        writeXml(writer, "Kubun", this.Kubun);
        writeXml(writer, "Hyojijun", this.Hyojijun);
        writeXml(writer, "SettingValue", this.SettingValue);

		return true;
	}

	@Override
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
        // The base class gets first claim on each name. Integer values are parsed from toString,
        // so a holder may carry either an Integer or numeric text, and non-numeric text throws
        // NumberFormatException.
        if (super.onReadXmlContents(holder))return true;
        else if(holder.name.equals("ApprovalFlowId"))
            this.ID = holder.obj.toString();
        else if (holder.name.equals("ApprovalFlowSeq"))
            this.SEQ = Integer.valueOf(holder.obj.toString());
        else if (holder.name.equals("Kubun"))
            this.Kubun = Integer.valueOf(holder.obj.toString());
        else if (holder.name.equals("Hyojijun"))
            this.Hyojijun = Integer.valueOf(holder.obj.toString());
        else if (holder.name.equals("SettingValue"))
            this.SettingValue = holder.obj.toString();
    else return false ;
   // true means the holder was consumed.
   return true ;
	}


}
