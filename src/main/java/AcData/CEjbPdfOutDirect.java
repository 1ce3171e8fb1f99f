/*
 * Calls AcPdfOut directly, with ejbInit at construction and ejbTerm(null) at finalization, and
 * throws an exception carried in a print handle.
 */
package AcData;

import AcNS.CEjbPdfOut;

import CmData.CAcException;
import CmData.CPrintJoken;

/**
 * AcPdfOut直接コール用
 */
public class CEjbPdfOutDirect extends CEjbPdfOut {
    public CEjbPdfOutDirect() {
        super();
        ejbInit();
    }
    public void finalize() {
        ejbTerm(null);
    }
/**
 * CAcException を外側に throw
 */
    public CPrintHandle requestPrint(int printKind,CSelInfo selInfo,CPrintJoken printJoken)  throws CAcException {
        CPrintHandle printHandle = super.requestPrint(printKind, selInfo, printJoken);
        // A null handle is returned unchanged; only a handle holding AcException causes a throw.
        if ( printHandle!=null && printHandle.AcException!=null ) { //AcException が返ってきてる時
            throw printHandle.AcException;
        } else {
            return printHandle;
        }
    }
}
