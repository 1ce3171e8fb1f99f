package AcData;

import CmData.CActionInfo;

import java.util.Vector;

public class CActUriagedaka3KiSuii extends CActionInfo {
    private static final long serialVersionUID = 1L;

    /**
     * Each element is a two-dimensional long array.
     */
    public Vector<long[][]> data;

}
