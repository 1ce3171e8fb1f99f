/*
 * An enumerated select element for the output format. Its getDbType returns 1.
 */
package AcData.SelElement;

import CmData.CSelEnum;

/**
 * 出力形式の Select 要素
 */
public class CSelExportType extends CSelEnum
{
	private static final long serialVersionUID = 1;

	public CSelExportType()
	{
		super(62);
	}

	public CSelExportType(int selid)
	{
		super(selid);
	}

	public int getDbType()
	{
		return(1);
	}
}
