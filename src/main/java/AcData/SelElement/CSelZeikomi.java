/*
 * Selection enumeration on the CSelEnum base whose choices are the three string codes declared
 * below.
 */
package AcData.SelElement;

import CmData.CSelEnum;

public class CSelZeikomi extends CSelEnum
{
	private static final long serialVersionUID = 1L;

	/** 税抜き */
	public static final String ZEINUKI		= "0";
	/** 税込み */
	public static final String ZEIKOMI		= "1";
	/** 年度別 */
	public static final String NENDOBETSU	= "2";

	public CSelZeikomi()
	{
		super( 20 ) ;
	}

	public int getDbType()
	{
		return 0;
	}
}
