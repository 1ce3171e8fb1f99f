/*
 * Income-and-expense target filter (kind 45) whose getDbType returns 1.
 */
package AcData.SelElement;

import CmData.CSelEnum;

/**
 * <p>Title:収支対象絞込条件</p>
 *
 */
public class CSelShushiItem extends CSelEnum {
    private static final long serialVersionUID = 1L;

    public CSelShushiItem() {
        super(45);
    }
    protected int getDbType() { return 1; }
}
