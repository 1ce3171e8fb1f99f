/*
 * Consumption-tax summary result with two arrays, summary records and balances per account, both
 * null until set.
 */
package AcData;

import CmData.CActionInfo;

/**
 * 消費税集計結果
 */
public class CActShohizeiShukeiHyoInfo extends CActionInfo 
{
	/** シリアルバージョンUID */
	private static final long serialVersionUID = 1L;

    public CShohizeiShukeiRec[] mShohizeiShukeiRecs;
    
    /** 科目別残高 */
    public CKamokuBetsuZandakaRec[] mKamokuZanRecs;

    /**
     * コンストラクタ
     */
    public CActShohizeiShukeiHyoInfo()
    {
        super();
    }
    
}// End class: CActShohizeiShukeiHyoInfo
