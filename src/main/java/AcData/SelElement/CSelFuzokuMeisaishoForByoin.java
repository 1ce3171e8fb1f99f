package AcData.SelElement;

import CmData.CSelElement;

/**
 * 附属明細書の Select 要素
 */
public class CSelFuzokuMeisaishoForByoin extends CSelElement
{

	private static final long serialVersionUID = 1L;

	/**
	 * This is 0 until setItemID is called.
	 */
	private int m_ItemID;

	public CSelFuzokuMeisaishoForByoin()
	{
		super(69);
	}

	/**
	 * @return Returns the m_ItemID.
	 */
	public int getItemID()
	{
		return m_ItemID;
	}

	/**
	 * @param itemID The m_ItemID to set.
	 */
	public void setItemID(int itemID)
	{
		m_ItemID = itemID;
	}
	public String getSqlString(int DbKind, String ColPrefix)
	{
		// No SQL condition is contributed. The element only carries the item ID.
		return null;
	}
	protected int getDbType()
	{
		return 0;
	}


}
