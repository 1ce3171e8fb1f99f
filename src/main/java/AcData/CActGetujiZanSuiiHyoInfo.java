/*
 * Result holder carrying minusMoji and a CShisanhyoItemArray that starts null.
 */
package AcData;

import CmData.CActionInfo;

/**
 * 残推移表のアクションInfo
 *
 */
public class CActGetujiZanSuiiHyoInfo extends CActionInfo
{

	private static final long serialVersionUID = 1L;

	public String minusMoji;

	public CShisanhyoItemArray ShisanhyoItemArray = null;

}
