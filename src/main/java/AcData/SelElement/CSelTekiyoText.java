/*
 * Summary-text condition (kind 12 by default) that matches a column containing the first ID.
 */
package AcData.SelElement;

import CmData.CSelEnum;
import CmData.CSjis;

/**
 * <p>Title: 摘要抽出子クラス</p>
 *
 */
public class CSelTekiyoText extends CSelEnum {
    private static final long serialVersionUID = 1L;

    public CSelTekiyoText() {
        super(12);
    }
 	public CSelTekiyoText(int selType) {
		super(selType);
	}
    public String getSqlString(int DbKind, String ColPrefix) {
        if (IDs.size() < 1) {
            return null;
        }
        // Only the first ID is used; it is passed through CSjis.sqlTreatSinglequote and wrapped in
        // % for a partial LIKE match.
        return ColPrefix + " like '%" +
			CSjis.sqlTreatSinglequote(IDs.get(0).toString()) +"%'";
    }

	public int getDbType(){ return 0; }


}
