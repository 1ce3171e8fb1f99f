/*
 * Calls AcRefTable directly, running ejbInit at construction and ejbTerm(null) at finalization.
 */
package AcData;

import AcNS.CEjbRefTable;

/**
 * AcRefTable直接コール用
 */
public class CEjbRefTableDirect extends CEjbRefTable {
    public CEjbRefTableDirect() {
        super();
        ejbInit();
    }
    public void finalize() {
        ejbTerm(null);
    }
}
