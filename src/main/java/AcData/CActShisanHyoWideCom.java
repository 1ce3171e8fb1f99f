/*
 * Trial balance command carrying selection conditions and a ReadOnlyHasBumon flag that defaults to
 * false.
 */
package AcData;

import CmData.CActionCommand;

/**
 * 試算表ｺﾏﾝﾄﾞ
 */
public class CActShisanHyoWideCom extends CActionCommand {

    /** シリアルバージョンUID */
    private static final long serialVersionUID = 1L;

    public CSelInfo SelInfo; 
    
    public boolean ReadOnlyHasBumon=false;

    /**
     * コンストラクタ
     */
    public CActShisanHyoWideCom() {
        super(16777216);
    }

    /**
     * 文字列化
     */
    public String toString() {
        // With no selection set, only the base text is returned, which avoids calling toString on
        // null.
        if (this.SelInfo == null)
            return super.toString();
        return super.toString() + "\t" + "CSelInfo = " + this.SelInfo.toString();
    }

}// End class: CActShisanHyoWideCom
