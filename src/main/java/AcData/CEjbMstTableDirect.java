/*
 * Calls AcMstTable directly, running ejbInit at construction and ejbTerm(null) at finalization.
 */
package AcData;

import AcNS.CEjbMstTable;

/**
 * AcMstTable直接コール用
 */
public class CEjbMstTableDirect extends CEjbMstTable {
    public CEjbMstTableDirect() {
        super();
        ejbInit();
    }
    public void finalize() {
        ejbTerm(null);
    }
}
