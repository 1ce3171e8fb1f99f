/*
 * Calls AcRenkei directly, with ejbInit at construction and ejbTerm(null) at finalization.
 */
package AcData;

import AcNS.CEjbRenkei;

/**
 * AcRenkei直接コール用
 */
public class CEjbRenkeiDirect extends CEjbRenkei {

    public CEjbRenkeiDirect() {
        super();
        ejbInit();
    }
    public void finalize() {
        ejbTerm(null);
    }
}
