/*
 * Base reference command whose constructor forwards the caller's ID straight to the base command;
 * subclasses pass one of the constants below.
 */
package AcData;

import CmData.CActionCommand;

/**
 * 科目補助参照コマンド
 */
public class CActReferenceCom extends CActionCommand
{

    private static final long serialVersionUID = 1L;

    public static final int REF_SONEKIKEISAN    = 0x70001;// 損益計算書・科目補助参照用
    public static final int REF_REFREC2 		= 0x70002;// 科目補助参照用

    /**
     * コンストラクタ
     */
    public CActReferenceCom(int objetctID)
    {
        super(objetctID);
    }
    
}
