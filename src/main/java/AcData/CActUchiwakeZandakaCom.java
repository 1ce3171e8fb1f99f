/*
 * Command built with code 5242880 that carries one public CSelInfo, which callers set directly.
 */
package AcData;

import CmData.CActionCommand;

public class CActUchiwakeZandakaCom extends CActionCommand {
    private static final long serialVersionUID = 1L;

    public CSelInfo m_selInfo;
    
    public CActUchiwakeZandakaCom() {
        super( 5242880 );
    }
    
    /**
     * Falls back to the base string when m_selInfo is null, so toString works before the field is
     * set.
     */
    public String toString() {
        if ( this.m_selInfo == null )
            return super.toString();
        else
            return super.toString() + "\t" +
                "CSelInfo = " + m_selInfo.toString();
        }
}
