/*
 * Creates Kamoku masters of kind 83019 with dummy IDs and settings taken from a reference group.
 * The constructor picks the group and the last Kamoku in it once. setupMst then copies the group
 * ID, its SumType and a SumShisanhyoCD into each new master. refresh replaces dummy Kamoku IDs in
 * journal entries and repoints the entry's Hojokamoku.
 */
package WelneVio.WelneVio.AcMasterMaker;

import AcData.CKamokuGrpRec;
import AcData.CKamokuRec;
import AcData.CMstArray;
import AcData.CRefTables;
import AcData.CShiwake;
import AcData.MstRec.CKamokuMst;

import CmData.CAcException;
import CmData.CRefArray;

import javax.swing.JFrame;

/**
 * 科目マスターを作成します。
 */
public class CKamokuMasterMaker extends CAbstractMasterMaker<CKamokuMst,CNewKamokuMasterInfo,Object> {
    /**
     * setupMst needs this set, which requires at least one group with HasKamoku in CRefTables.
     */
    private CKamokuGrpRec m_kamokuGrpRec = null;
    /**
     * Kamoku with the highest Hyojijun in the chosen group, or null if the Kamoku table has none
     * in that group.
     */
    private CKamokuRec m_maeKamokuRec = null;

    /**
     * 科目を持つ科目グループのうちIDが最小のものと、そのグループで表示順が最後の科目を求めます。
     * @param frame
     * @throws CAcException
     */
    public CKamokuMasterMaker(JFrame frame) throws CAcException{
        super(frame,new CMstArray(), 83019);
        {
            CRefArray refArray = CRefTables.getKamokuGrp();
            for(int i = 0, n = refArray.size(); i < n; i++){
                CKamokuGrpRec kamokuGrpRec = (CKamokuGrpRec)refArray.get(i);
                // IDs compare as strings, so group "10" is chosen over group "2".
                if(kamokuGrpRec.HasKamoku && (m_kamokuGrpRec == null || m_kamokuGrpRec.ID.compareTo(kamokuGrpRec.ID)> 0)){
                    m_kamokuGrpRec = kamokuGrpRec;
                }
            }
        }
        if(m_kamokuGrpRec != null){
            CRefArray refArray = CRefTables.getKamoku();
            for(int i = 0, n = refArray.size(); i < n; i++){
                CKamokuRec kamokuRec = (CKamokuRec)refArray.get(i);
                if(kamokuRec.KamokuGrpID.equals(m_kamokuGrpRec.ID)){
                    // Strictly greater, so among equal Hyojijun values the first one read is kept.
                    if(m_maeKamokuRec == null || m_maeKamokuRec.Hyojijun < kamokuRec.Hyojijun){
                        m_maeKamokuRec = kamokuRec;
                    }
                }
            }
        }
    }

    @Override
    protected void setupMst(CKamokuMst mst, CNewKamokuMasterInfo info) throws CAcException{
//       科目テーブルには連続番号をふる
        mst.ID = getDummyID();
        mst.KamokuGrpID = m_kamokuGrpRec.ID;
        mst.KamokuType = m_kamokuGrpRec.SumType;
        // Without a Kamoku in the group, the group ID is parsed as the code: group "3" gives 3.
        mst.SumShisanhyoCD = m_maeKamokuRec == null ? Integer.parseInt(m_kamokuGrpRec.ID) : m_maeKamokuRec.SumshisanhyoCD;
        mst.ZeiKbnID = info.ZeiKbnID;
    }

    @Override
    protected void refresh(CShiwake wake){
        if(wake == null){
            return;
        }
        if(wake.Kamoku == null){
            return;
        }
        String id = wake.Kamoku.ID;
        if(isDummyID(id) == false){
            return;
        }
        CKamokuMst mst = getMst(id);
        if(mst != null){
                wake.Kamoku.ID = mst.ID;
                wake.KamokuID = mst.ID;
                // The Hojokamoku on the same entry is repointed to the new Kamoku ID as well.
                if(wake.Hojokamoku != null){
                    wake.Hojokamoku.KamokuID = mst.ID;
                }
        }

    }

}
