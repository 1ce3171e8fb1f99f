/*
 * Calls AcTrgTable directly, running ejbInit at construction and ejbTerm(null) at finalization.
 */
package AcData;

import AcNS.CEjbTrgTable;

/**
 * AcTrgTable直接コール用
 */
public class CEjbTrgTableDirect extends CEjbTrgTable {
    public CEjbTrgTableDirect() {
        super();
        ejbInit();
    }
    public void finalize() {
        ejbTerm(null);
    }
}
