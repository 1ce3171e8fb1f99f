package AcData;

import CmData.CActionInfo;

import java.util.Vector;

/**
 * 試算表結果
 */
public class CActShisanHyoInfo extends CActionInfo 
{
    /** シリアルバージョンUID */
    private static final long serialVersionUID = 1L;
    
    // 試算表一覧
    public Vector ShisanList = null;
    // 試算表の項目
    public CShisanhyoItemArray ShisanhyoItemArray = null;

}// End class: CActShisanHyoInfo
