/*
 * Latest-slip selection that only fixes its selection type for the base class.
 */
package AcData.SelElement;

/**
 * 直近の伝票（件数）による選択
 */
public class CSelLatestDenpyo extends CSelLatest
{
	private static final long serialVersionUID = 1L;

	public CSelLatestDenpyo()
	{
		super(13);
	}
}
