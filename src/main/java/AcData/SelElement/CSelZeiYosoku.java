/*
 * Tax-forecast selection element that fixes its selection type and always returns null as its SQL
 * form.
 */
package AcData.SelElement;

import CmData.CSelElement;

/**
 * 税額予測の選択条件
 */
public class CSelZeiYosoku extends CSelElement
{
	private static final long serialVersionUID = 1L;

	public CSelZeiYosoku()
	{
		super(32);
	}

	public String getSqlString(int DbKind, String ColPrefix) { return null; }
}
