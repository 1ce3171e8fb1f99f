/*
 * Collects master records created on the fly during a conversion and writes them out through a
 * CMstArray. addMst looks for a cached record matching the new-master info. If none matches, it
 * validates the info, builds the record with createMst, lets the subclass fill it in with
 * setupMst, and caches it by ID in m_mstMap. updateMst later writes the cached records sorted by
 * NumberKey. refresh walks converted journal records so that subclasses can replace dummy IDs on
 * each Karikata and Kashikata entry. clear empties the cache and restarts dummy numbering, and
 * dispose ends the master table.
 */
package WelneVio.WelneVio.AcMasterMaker;

import AcData.CCnvDenpyoRec;
import AcData.CDenpyoLine;
import AcData.CMstArray;
import AcData.CShiwake;
import AcData.MstRec.CMstRec;

import CmData.CAcException;
import CmData.COperationInfo;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * マスター作成の抽象クラス
 *
 * @param M マスター型
 * @param NI 新規取込みに利用する新規マスター情報
 * @param UI updateMst に渡す情報の型
 */
public abstract class CAbstractMasterMaker<M extends CMstRec, NI extends CAbstractNewMasterInfo<M>, UI> {
    private CMstArray MyArray;
    /**
     * Cache of each created master, keyed by its ID as it stood right after setupMst; for
     * subclasses that assign dummy IDs, this key is the dummy ID.
     */
    private HashMap<String, M> m_mstMap = new HashMap<String, M>();
    /**
     * First dummy ID: dummy IDs are the decimal strings of 10000000000 and up, and isDummyID
     * treats any numeric ID at or above this value as dummy.
     */
    private final static long DUMMY_ID = 10000000000L;
    private long m_dummy_id = DUMMY_ID;

    public CAbstractMasterMaker(JFrame frame,CMstArray array, int mstKind) throws CAcException{
        MyArray = array;
        //現時点ではマスターテーブルは一つなのでここで初期化します。
        MyArray.initializeMst();
        //初期化します。
        MyArray.init(mstKind, COperationInfo.getPgID(frame));
    }

    /**
     * 作成したマスターのキャッシュを破棄します。
     */
    public void clear() throws CAcException{
        MyArray.stopReceiving();
        MyArray.clearAll();
        m_mstMap.clear();
        // Dummy numbering restarts here, so the next getDummyID returns "10000000000" again.
        m_dummy_id = DUMMY_ID;
    }

    /**
     * IDによるマスター検索を行います。
     * @param ID
     * @return ID が一致したマスターまたは null
     */
    @SuppressWarnings("unchecked")
    public M getMst(String ID){
        return m_mstMap.containsKey(ID) ? m_mstMap.get(ID) : null;
    }
    @SuppressWarnings("unchecked")
    protected M getMst(NI info){
        // Linear scan using the info's own equals(M) overload, which compares its Key with the
        // master's ID or NumberKey depending on the info subclass.
        for(M mst : m_mstMap.values()){
            if(info.equals(mst)){
                return mst;
            }
        }
        return null;
    }

    /**
     * 受信を停止し、マスターテーブルを終了します。
     */
    public void dispose(){
        MyArray.stopReceiving();
        //現時点ではマスターテーブルは一つなのでここで終了します。
        MyArray.terminateMst();
    }

    /**
     * マスター生成に成功した場合、生成したマスターを返します。
     *
     * すでに生成済みの場合は新たに生成されませんので、 既存のマスターを返しています。
     *
     * 情報のチェックに失敗した場合は null を返します。
     *
     * @param info インターフェースが定めるマスター新規生成用の情報です
     */
    public M addMst(NI info) throws CAcException{
        MyArray.hello();
        // A cached match is returned as is, with no check and no message, so a key that repeats
        // across lines creates one master.
        M mst = getMst(info);
        if(mst == null){
            if(info.check() == false){
                // check has already recorded the format error in the info's error holder.
                return null;
            }
            info.addAutoCreateMessage();
             //マスター生成
            mst = info.createMst();
            //マスターの項目を設定する
            setupMst(mst, info);
            if(mst != null){
                m_mstMap.put(mst.ID, mst);
            }
        }
        return mst;
    }

    /**
     * マスター作成時に既定値以外の値を強制的に出力する必要がある場合はこのメソッドをオーバーライドして下さい。
     */
    abstract protected void setupMst(M mst, NI info) throws CAcException;

    /**
     * ダミーのIDを与えます。select → update を行う間の過渡処理用ダミーです。
     */
    protected String getDummyID(){
        // Post-increment: the first call returns "10000000000" and the next returns "10000000001".
        return String.valueOf(m_dummy_id++);
    }

    protected boolean isDummyID(String id){
        try {
            // Non-numeric or null IDs make parseLong throw and count as not dummy; for example,
            // "9999999999" gives false and "10000000003" gives true.
            return Long.parseLong(id) >= DUMMY_ID;
        } catch (Exception ex) {
            return false;
        }
    }

    public void updateMst(UI ui) throws CAcException{
        // The ui argument is not used here; all cached masters are written in one batch with no
        // node ID.
        if(m_mstMap.size() != 0){
            updateMst(m_mstMap, null);
        }
    }

    protected void updateMst(HashMap<String, M> map, String nodeID) throws CAcException{
        // The write replaces the array contents: receiving is stopped and the array emptied before
        // the records are loaded.
        MyArray.stopReceiving();
        MyArray.clearAll();
        if(nodeID == null){
            MyArray.readNothing();
        } else {
            MyArray.readNothing(nodeID);
        }
        Vector<M> vec = new Vector < M >(map.values());
        // Sorted by NumberKey as strings, so "10" comes before "9" and empty keys come first.
        Collections.sort(vec, new Comparator<M>() {

            @Override
            public int compare(M o1, M o2) {
                return o1.NumberKey.compareTo(o2.NumberKey);
            }
        });
        for(int i = 0, n = vec.size(); i < n; i ++){
            MyArray.add(vec.get(i));
        }
        MyArray.update();
    }

    public void refresh(CCnvDenpyoRec cnvDenRecs[]){
        // Nothing needs rewriting when no master was created in this run.
        if(m_mstMap.size() == 0){
            return;
        }
        if(cnvDenRecs == null){
            return;
        }
        for(CCnvDenpyoRec rec : cnvDenRecs){
            for(int i = 0, n = rec.Meisai.size(); i < n; i ++){
                CDenpyoLine line = (CDenpyoLine) rec.Meisai.get(i);
                // Both sides of each line are passed on; the Bumon, Hojokamoku and Kamoku makers
                // return early on a null entry.
                refresh(line.Karikata);
                refresh(line.Kashikata);
            }
        }
    }

    protected abstract void refresh(CShiwake wake);
}
