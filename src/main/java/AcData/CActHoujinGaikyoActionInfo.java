/*
 * Response holding an int result that defaults to 0 and two data objects, all in public fields.
 */
package AcData;

import CmData.CActionInfo;

/**
 * 法人概況情報応答
 *
 */
public class CActHoujinGaikyoActionInfo extends CActionInfo {
	private static final long serialVersionUID = 1L;

	public int m_result = 0;

	public CHoujinGaikyoInfo m_houjinGaikyoInfo;

	public CBlueItems m_blueItems;
}
