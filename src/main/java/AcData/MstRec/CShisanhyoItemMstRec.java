/*
 * Wraps an array of trial-balance items and their format object as a master record. The array
 * order defines each item's summary code and position. setSumCDAndIndex numbers the items from 1
 * and converts each item's reference target and ratio base into array positions through indexOf.
 * The XML hooks do nothing and report success, isBlank is always false, and createRefRec yields
 * null.
 */
package AcData.MstRec;

import AcData.CShisanShoshikis;
import AcData.CShisanhyoItem;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

public class CShisanhyoItemMstRec extends CMstRec {

    /**************************************************************************
     *【識別子】
     *   uid
     *
     *【処理概要】
     *   シリアライズ用UID
     *
     *************************************************************************/
    private static final long serialVersionUID = 1L;

    /**************************************************************************
     *【識別子】
     *   m_items
     *
     *【処理概要】
     *   試算表の項目配列
     *
     *【備考】
     *   配列の順番でレコード列が決まる
     *
     *************************************************************************/
    private CShisanhyoItem[] m_items = null;

    /**************************************************************************
     *【識別子】
     *   m_shoshikis
     *
     *【処理概要】
     *   試算表の書式
     *
     *************************************************************************/
    private CShisanShoshikis m_shoshikis = null;

    /**************************************************************************
     *【識別子】
     *   CShisanhyoItemMstRec
     *
     *【処理概要】
     *   コンストラクタ
     *
     *************************************************************************/
    public CShisanhyoItemMstRec(CShisanhyoItem[] items, CShisanShoshikis shoshikis){
        // 項目の取得
        m_items = items;
        // 書式の取得
        m_shoshikis = shoshikis;
    }

    /**
     * Returns the held array itself, so changes made by the caller change this record's items.
     */
    public CShisanhyoItem[] getItems(){
        return m_items;
    }

    /**
     * After the array is replaced, setSumCDAndIndex must run again so that codes and indexes match
     * the new order.
     */
    public void setItems(CShisanhyoItem[] items){
        m_items = items;
    }

    public CShisanShoshikis getShoshikis(){
        return m_shoshikis;
    }

    public void setShoshikis(CShisanShoshikis shoshikis){
        m_shoshikis = shoshikis;
    }

    /**************************************************************************
     *【識別子】
     *   setSumCDAndIndex
     *
     *【処理概要】
     *   各項目の集計コードと参照先・率の基準項目のインデックスをセットする
     *
     *【戻り値】
     *   なし
     *
     *【例外】
     *   なし
     *
     *************************************************************************/
    public void setSumCDAndIndex(){
        // m_items must be non-null, or the loop throws NullPointerException.
        for(int i=0;i<m_items.length;i++){
            // 集計コードをセット
            m_items[i].m_sumCD = i + 1;
            // 参照先のインデックス
            if(m_items[i].m_refTo != null){
                // Example: with items [A, B, C], if C refers to A then refToIndex is 0. If C
                // refers to an item outside the array, it is -1.
                m_items[i].m_refToIndex = indexOf(m_items[i].m_refTo);
            }
            else{
                m_items[i].m_refToIndex = 0;
            }
            // 率の基準項目のインデックス
            if(m_items[i].m_ritsuBase != null){
                // Resolved the same way as the reference target: a ratio base missing from the
                // array gives -1, and no base gives 0.
                m_items[i].m_ritsuBaseIndex = indexOf(m_items[i].m_ritsuBase);
            }
            else{
                m_items[i].m_ritsuBaseIndex = 0;
            }
        }
    }

    /**************************************************************************
     *【識別子】
     *   indexOf
     *
     *【処理概要】
     *   引数の項目が本レコードクラス中にある場合はそのインデックスを返す
     *	
     *【引数】
     *   CShisanhyoItem [in] ：検索項目
     *
     *【戻り値】
     *   int       ：そのインデックス（見つからない場合は-1）
     *
     *【例外】
     *   なし
     *
     *************************************************************************/
    private int indexOf(CShisanhyoItem item){
        for(int i=0;i<m_items.length;i++){
            // Matching uses the item's equals. With duplicates, the first position wins.
            if(m_items[i].equals(item)){
                return i;
            }
        }
        
        return -1;
    }

    /* (非 Javadoc)
     * @see AcData.MstRec.CMstRec#createRefRec()
     */
    public CRefRec createRefRec() {
        return null;
    }

    /* (非 Javadoc)
     * @see AcData.MstRec.CMstRec#isBlank()
     */
    @Override
    public boolean isBlank() {
        // Always reports the record as having content.
        return false;
    }

    /* (非 Javadoc)
     * @see AcData.MstRec.CMstRec#onReadXmlContents(CmData.CXmlIO.CXmlHolder)
     */
    @Override
    public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
        // Accepts every element without storing anything.
        return true;
    }

    /* (非 Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return "";
    }

    /* (非 Javadoc)
     * @see AcData.MstRec.CMstRec#writeXmlContents(java.io.Writer)
     */
    @Override
    public boolean writeXmlContents(Writer writer) throws CAcException {
        // Writes nothing beyond what the caller writes, and reports success.
        return true;
    }

}
