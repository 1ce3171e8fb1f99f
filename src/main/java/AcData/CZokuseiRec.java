/*
 * Extends CRefRec with an integer ZokuseiType that takes part in its XML write and read.
 */
package AcData;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

public class CZokuseiRec extends CRefRec {
    private static final long serialVersionUID = 1L;

    public int ZokuseiType;

    public boolean writeXmlContents(Writer writer) throws CAcException {
        // Base fields are written first, and a false from the base returns before ZokuseiType is
        // written.
        if (!super.writeXmlContents(writer))
            return false;
        writeXml(writer, "ZokuseiType", ZokuseiType);
        return true;
    }

    public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
        // The base class gets first claim on each element; ZokuseiType expects an Integer in
        // holder.obj, otherwise the cast throws ClassCastException.
        if (super.onReadXmlContents(holder))
            return true;
        else if (holder.name.equals("ZokuseiType")) {
            ZokuseiType = ((Integer) holder.obj).intValue();
            return true;
        } else
            return false;
    }
}
