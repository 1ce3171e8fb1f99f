/*
 * Result holder whose m_result starts at -1 and whose raw Vector starts null.
 */
package AcData;

import CmData.CActionInfo;

import java.util.Vector;

/**
 * 決算書作成情報データ取得のアクションInfo
 *
 */
public class CActGetKessanItemInfo extends CActionInfo
{

	/** シリアルバージョン */
	private static final long serialVersionUID = 1L;

	public int    m_result = -1;	//処理結果
	public Vector m_vec = null;

}
