/*
 * Calls AcLogin directly, with ejbInit at construction and ejbTerm(null) at finalization.
 */
package AcData;

import AcNS.CEjbLogin;

/**
 * AcLogin直接コール用
 */
public class CEjbLoginDirect extends CEjbLogin {

    public CEjbLoginDirect() {
        super();
        ejbInit();
    }
    public void finalize() {
        ejbTerm(null);
    }
}
