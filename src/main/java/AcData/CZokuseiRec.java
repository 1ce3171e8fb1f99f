package AcData;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

public class CZokuseiRec extends CRefRec {
    private static final long serialVersionUID = 1L;

    public int ZokuseiType;

    public boolean writeXmlContents(Writer w) throws CAcException {
        if (!super.writeXmlContents(w))
            return false;
        // Written after the parent's fields; a parent failure stops the write.
        writeXml(w, "ZokuseiType", ZokuseiType);
        return true;
    }

    public boolean onReadXmlContents(CXmlIO.CXmlHolder aHolder) {
        // The parent gets each tag first; ZokuseiType must arrive as an Integer or the cast
        // throws.
        if (super.onReadXmlContents(aHolder))
            return true;
        else if (aHolder.name.equals("ZokuseiType")) {
            ZokuseiType = ((Integer) aHolder.obj).intValue();
            return true;
        } else
            return false;
    }
}
