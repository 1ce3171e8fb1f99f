/*
 * Result object holding an int result code, which starts at 0, and a CZeiYosokuObject that stays
 * null until set.
 */
package AcData;

import CmData.CActionInfo;

public class CActZeiYosokuActionInfo extends CActionInfo {

    private static final long serialVersionUID = 1L;

    public int m_result;
    public CZeiYosokuObject m_zeiYosokuObject;

    public CActZeiYosokuActionInfo(){
        super();
        m_result = 0;
    }
}
