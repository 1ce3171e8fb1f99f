/*
 * Result holder for 青色申告 actions with public fields only: a result code that starts at 0, archived
 * strings, CBlueItems, the target year, and a flag that starts false beside a CKamokuRec.
 */
package AcData;

import CmData.CActionInfo;

/**
 * 青色申告情報のアクションInfo
 *
 */
public class CActBlueActionInfo extends CActionInfo {

    private static final long serialVersionUID = 1L;

    /** 処理結果 */
    public int m_result = 0;

    /** 保存文字列データ */
    public String[] m_archiveStrings;

    /** 青色申告の登録データ */
    public CBlueItems m_blueItems;

    /** 対応づいていない科目が存在するか否か */
    public boolean m_isExistNoRelationKamoku = false;

    /** 対応づいていない科目 */
    public CKamokuRec m_noRelationKamoku;
    
    /** 青色決算対象年度 */
    public int m_BluKessan_Nendo;

}
