/*
 * Consumption-tax summary command carrying selection and print conditions; toString adds the
 * selection only when one is present.
 */
package AcData;

import CmData.CActionCommand;

/**
 * 消費税集計表ｺﾏﾝﾄﾞｸﾗｽ
 */
public class CActShohizeiShukeiHyoCom extends CActionCommand 
{
    /** シリアルバージョンUID */
    private static final long serialVersionUID = 1L;
    
    /** 選択情報 */
    public CSelInfo SelInfo;

    /** 印刷条件 */
    public CPrintJokenZeigaku PrintJoken;

    /**
     * コンストラクタ
     */
    public CActShohizeiShukeiHyoCom()
    {
        super( 12582912 );
        
    }

    /**
     * 文字列化
     */
    public String toString()
    {
        // Checks for a null selection before calling its toString.
        if (this.SelInfo == null)
            return super.toString();
        return
            super.toString() + "\t" + 
            "CSelInfo = " + this.SelInfo.toString();
    }
    
}// End class: CActShohizeiShukeiHyoCom
