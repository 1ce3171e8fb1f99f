/*
 * Creates Hojokamoku masters grouped under the Kamoku they belong to. Besides the base cache,
 * m_kamokuHojoMap keeps one bucket per Kamoku ID, so the same code under two Kamoku makes two
 * masters. Lookup, creation and output all go through that bucket. updateMst writes each bucket
 * separately, with its Kamoku ID, optionally converted by IDummyIDConverter, as the node. refresh
 * replaces dummy IDs on journal entries through the base cache.
 */
package WelneVio.WelneVio.AcMasterMaker;

import AcData.CMstArray;
import AcData.CShiwake;
import AcData.MstRec.CHojokamokuMst;

import CmData.CAcException;

import java.util.HashMap;

import javax.swing.JFrame;

public class CHojokamokuMasterMaker extends CAbstractMasterMaker<CHojokamokuMst,CNewHojokamokuMasterInfo,CHojokamokuMasterMaker.IDummyIDConverter> {
    /**
     * Outer key is the Kamoku ID from the info; inner key is the dummy ID given in setupMst.
     */
    private HashMap<String, HashMap<String, CHojokamokuMst>> m_kamokuHojoMap = new HashMap<String, HashMap<String, CHojokamokuMst>>();
    /**
     * Maps the Kamoku ID used as a bucket key to the node ID passed when that bucket is written.
     */
    public static interface IDummyIDConverter{
        public String convertKamokuID(String id);
    }

    public CHojokamokuMasterMaker(JFrame frame) throws CAcException{
        super(frame,new CMstArray(), 205827);
    }

    @Override
    public void clear() throws CAcException{
        super.clear();
        // The bucket map is emptied along with the base cache; otherwise the next updateMst would
        // write stale buckets.
        m_kamokuHojoMap.clear();
    }

    @Override
    protected CHojokamokuMst getMst(CNewHojokamokuMasterInfo info){
        // Only masters under the same Kamoku are compared, by NumberKey through the info's equals.
        if(m_kamokuHojoMap.containsKey(info.Kamoku.ID)){
            HashMap<String, CHojokamokuMst> map = m_kamokuHojoMap.get(info.Kamoku.ID);
            for(CHojokamokuMst mst : map.values()){
                if(info.equals(mst)){
                    return mst;
                }
            }
        }
        return null;
    }

    @Override
    protected void setupMst(CHojokamokuMst mst, CNewHojokamokuMasterInfo info) throws CAcException{
        // The dummy ID is set first because it is the key in both the bucket and the base cache.
        mst.ID = getDummyID();
        HashMap<String, CHojokamokuMst> map;
        if(m_kamokuHojoMap.containsKey(info.Kamoku.ID)){
            map = m_kamokuHojoMap.get(info.Kamoku.ID);
        } else {
            map = new HashMap<String, CHojokamokuMst>();
            m_kamokuHojoMap.put(info.Kamoku.ID, map);
        }
        map.put(mst.ID, mst);
    }

    @Override
    public void updateMst(IDummyIDConverter ui) throws CAcException{
        if(m_kamokuHojoMap.size() != 0){
            // One write per Kamoku; each call to the base updateMst clears the array before
            // loading that bucket.
            for(String kamokuID : m_kamokuHojoMap.keySet()){
                HashMap<String, CHojokamokuMst> map = m_kamokuHojoMap.get(kamokuID);
                //科目IDを変換してから出力する

                if(ui != null){
                    // Only the node ID passed on is converted; the map was already fetched with
                    // the original ID. With a null ui the ID is passed unchanged.
                    kamokuID = ui.convertKamokuID(kamokuID);
                }
                updateMst(map, kamokuID);
            }
        }
    }

    @Override
    public void refresh(CShiwake wake){
        if(wake == null){
            return;
        }
        if(wake.HojokamokuID == null){
            return;
        }
        String id = wake.Hojokamoku.ID;
        if(isDummyID(id) == false){
            return;
        }
        // The base cache holds Hojokamoku masters from every bucket, so a lookup by dummy ID needs
        // no Kamoku.
        CHojokamokuMst mst = getMst(id);
        if(mst != null){
                wake.Hojokamoku.ID = mst.ID;
                wake.HojokamokuID = mst.ID;
        }
    }
}
