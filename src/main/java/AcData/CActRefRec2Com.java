/*
 * Reference command that always builds its base with the REF_REFREC2 ID.
 */
package AcData;

import java.io.Serializable;

public class CActRefRec2Com extends CActReferenceCom implements Serializable {

	private static final long serialVersionUID = 1L;

    /**
     * デフォルトコンストラクタ
     */
    public CActRefRec2Com()
    {
        super(REF_REFREC2);
    }

}
