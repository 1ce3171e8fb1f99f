/*
 * Result object extending CActionInfo whose only state is the untyped Vector SonekiList, set and
 * read through a plain setter and getter.
 */
package AcData;

import CmData.CActionInfo;

import java.util.Vector;

public class CActSonekiInfo extends CActionInfo {
    private static final long serialVersionUID = 1L;

    public Vector SonekiList;

    public void setSonekiList(Vector sonekiList) {
        this.SonekiList = sonekiList;
    }

    public Vector getSonekiList() {
        return SonekiList;
    }
}
