/*
 * An enumerated select element for the custom-list sort order. Unlike most elements here, its
 * getDbType returns 1.
 */
package AcData.SelElement;

import CmData.CSelEnum;

/**
 * 　カスタムリストの並び順の Select 要素。
 */
public class CSelCustomListOrderBy extends CSelEnum
{
	private static final long serialVersionUID = 1L;

	/** 企業内ID順 */ public static final int CUSTOMBASEID = 0;
	/** 得意先ｺｰﾄﾞ順 */ public static final int KOKYAKUCD = 1;
	/** 得意先ID順 */ public static final int CUSTOMID = 2;
	
	/** その他 */ public static final int OTHER = 9;

	public CSelCustomListOrderBy()
	{
		super(75);
	}

	public CSelCustomListOrderBy(int selid)
	{
		super(selid);
	}

	public int getDbType()
	{
		return(1);
	}
}
