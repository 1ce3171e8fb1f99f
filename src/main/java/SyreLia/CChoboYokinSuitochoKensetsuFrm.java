package SyreLia;

import CmData.CAcInstanceException;

/**
 * Adds no members; construction relies on the parent's no-arg constructor.
 */
public class CChoboYokinSuitochoKensetsuFrm extends CChoboYokinSuitochoSegment2Frm {
    private static final long serialVersionUID = 1L;
    public CChoboYokinSuitochoKensetsuFrm() throws CAcInstanceException {
    }
}
