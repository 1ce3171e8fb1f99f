package AcData;

import CmData.CActionInfo;

import java.util.Vector;

public class CActUriagedaka3KiSuii extends CActionInfo {
    private static final long serialVersionUID = 1L;

    /**
     * Package-private; each element is a two-dimensional long array.
     */
    Vector<long[][]> data;

}
