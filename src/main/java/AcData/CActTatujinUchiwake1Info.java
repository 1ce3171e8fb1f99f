/*
 * Result object extending CActionInfo whose only own state is the public untyped Vector mSetteis.
 */
package AcData;

import CmData.CActionInfo;

import java.util.Vector;

public class CActTatujinUchiwake1Info extends CActionInfo {
    private static final long serialVersionUID = 1L;
    
    public Vector mSetteis;
}
