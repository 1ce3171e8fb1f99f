/*
 * CSelEnum element that CSelInfo.getSelOCRMstEdit finds by SelType 64; the no-argument constructor
 * sets that code, and the other takes any code.
 */
package AcData;

import CmData.CSelEnum;

/**
 * [抽出パラメータ（OCRマスタ編集エクスポート）]<BR>
 */
public class CSelOCRMstEdit extends CSelEnum {

    private static final long serialVersionUID = 1L;

    /** コンストラクタ */
    public CSelOCRMstEdit(int ST) {
        super(ST);
    }

    /** コンストラクタ */
    public CSelOCRMstEdit() {
        super(64);
    }

    /**
     * @memo DBタイプを返す
     */
    protected int getDbType() {
        return 0;
    }

}
