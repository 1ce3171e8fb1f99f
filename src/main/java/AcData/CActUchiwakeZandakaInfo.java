/*
 * Result object extending CActionInfo that carries a list of per-ID records with three long
 * amounts each.
 */
package AcData;

import CmData.CActionInfo;

import java.io.Serializable;
import java.util.Vector;

public class CActUchiwakeZandakaInfo extends CActionInfo {
    private static final long serialVersionUID = 1L;

    
    /**
     * Serializable, so records can travel inside the serializable list held by the outer info
     * object.
     */
    public static class CHojoShukeiRec implements Serializable {
        private static final long serialVersionUID = 1L;
        public String m_hojoID;
        public long m_kariKin;
        public long m_kashiKin;
        public long m_Zenzan;
    }

    /**
     * Starts null, not empty, so readers must check for null before iterating.
     */
    public Vector<CHojoShukeiRec> m_hojoList = null;

    
}
