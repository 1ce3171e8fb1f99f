/*
 * Result holder carrying the CEtaxItemData built for e-Tax output.
 */
package AcData;

import CmData.CActionInfo;

/**
 * eTax作成アクションクラス
 *
 */
public class CActEtaxActionInfo
	extends CActionInfo
{

    private static final long serialVersionUID = 1L;
	
    /**
	 * eTax作成時のアイテムデータ
	 *
	 */
	public CEtaxItemData m_EtaxItemData;
}
