/*
 * Calls AcEasy directly, with ejbInit at construction and ejbTerm(null) at finalization.
 */
package AcData;

import AcNS.CEjbEasy;

/**
 * AcEasy直接コール用
 */
public class CEjbEasyDirect extends CEjbEasy {
    public CEjbEasyDirect() {
        super();
        ejbInit();
    }
    public void finalize() {
        ejbTerm(null);
    }
}
