/*
 * Serializable wrapper that carries one live-table handle number, dbTblIdx, between the two sides.
 */
package AcData;

import java.io.Serializable;

/**
 *  相手に渡すことのできるライブデータの受け渡しに用いるハンドルクラス
 */
public class CTbHandle implements Serializable {

    private static final long serialVersionUID = 1L;

    /** MYCLASS 定数 */
    public static final Class MYCLASS = (new CTbHandle()). getClass();

    /** ライブテーブルのハンドル管理番号 */
    public long dbTblIdx;

    //----------------
    // Constructors
    //----------------
    /**
     * コンストラクタ
     */
    public CTbHandle() {

    }

    /**
     * コンストラクタ
     */
    public CTbHandle(int aDbTblIdx) {
        // The int argument is widened to the long field.
        dbTblIdx = aDbTblIdx;
    }
    
}
