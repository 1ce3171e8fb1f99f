/*
 * Calls AcAction directly: ejbInit runs at construction, ejbTerm(null) at finalization, and an
 * exception carried in a result is thrown.
 */
package AcData;

import AcNS.CEjbAcAction;

import CmData.CAcException;
import CmData.CActionCommand;
import CmData.CActionInfo;

/**
 * AcAction直接コール用
 */
public class CEjbAcActionDirect extends CEjbAcAction {
    public CEjbAcActionDirect() {
        super();
        ejbInit();
    }
    public void finalize() {
        ejbTerm(null);
    }
/**
 * CAcException を外側に throw
 */
    public CActionInfo execute(int execMode, CActionCommand command)  throws CAcException {
        CActionInfo actionInfo = super.execute(execMode, command);
        // A null result is returned as is; only a result holding AcException is thrown.
        if ( actionInfo!=null && actionInfo.AcException!=null ) { //AcException が返ってきてる時
            throw actionInfo.AcException;
        } else {
            return actionInfo;
        }
    }
}
