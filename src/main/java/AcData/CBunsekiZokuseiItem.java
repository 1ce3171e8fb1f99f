/*
 * Collects amounts for one analysis attribute and its child account items. A parent gets children
 * through addKamoku, and each child first takes raw long amounts through prepareLongs and then
 * addLong or addLongs. calcEachKamokus turns those amounts into a double array through an
 * ITranslateVal. sumKamokus then moves that array into the child's m_val and adds it into the
 * parent's totals, split into variable and fixed parts by the parent's m_hendoType. The steps must
 * run in this order, since sumKamokus only picks up children that hold a converted array, and
 * clearVals resets parent and children for the next run.
 */
package AcData;

import java.util.Vector;

public class CBunsekiZokuseiItem {
    public int m_cd;
    public String m_key;
    public String m_name;
    public boolean m_isKarikata;
    public char m_hendoType; // 変動・固定・混合の区分
    public CKamokuRec m_kamoku;
    /**
     * Child items, one per account added through addKamoku; null until the first add.
     */
    public Vector m_kamokus;
    double[] m_val;
    double[] m_valHendo;
    double[] m_valKotei;
    /**
     * Raw amounts indexed by row and column; set back to null once calcEachKamokus has translated
     * them.
     */
    private long[][] m_kingakus;
    /**
     * Translated amounts waiting for sumKamokus, which takes them over and clears this field.
     */
    private double[] m_dKingakus;

    public double[] getValue(){
        return m_val;
    }

    public double[] getHendoValue(){
        return m_valHendo;
    }

    public double[] getKoteiValue(){
        return m_valKotei;
    }

    /**
     * Copies identity and type only; key, children and all amounts start empty.
     */
    CBunsekiZokuseiItem(CBunsekiZokuseiItem item){
        m_cd        = item.m_cd;
        m_name      = item.m_name;
        m_isKarikata= item.m_isKarikata;
        m_hendoType = item.m_hendoType;
        m_kamoku    = item.m_kamoku;
    }

    /**
     * dc is a debit/credit marker; only '借' makes the item debit side.
     */
    CBunsekiZokuseiItem(int cd, String name, char dc, char hendoType)
    {
        m_cd        = cd;
        m_name      = name;
        m_isKarikata = dc == '借';
        m_hendoType = hendoType;
    }

    /**
     * Child form built by addKamoku; m_cd and m_hendoType are left at their defaults here.
     */
    CBunsekiZokuseiItem(CKamokuRec kamoku){
        m_kamoku    = kamoku;
        m_key       = kamoku.NumberKey;
        m_name      = kamoku.SeishikiMeisho;
        m_isKarikata= kamoku.isKarikata();
    }

    /**
     * Allocates n rows of 16 columns on the first call only. Later calls keep the existing array
     * whatever n is, and it must run before any add.
     */
    public void prepareLongs(int n){
        if ( m_kingakus == null ){
            m_kingakus = new long[n][16];
        }
    }
    public void addLong(int ths, int dc, long value){
        m_kingakus[ths][dc] += value;
    }
    /**
     * Only columns 0 and 1 are added, so values needs at least two entries.
     */
    public void addLongs(int ths, long[] values){
        m_kingakus[ths][0] += values[0];
        m_kingakus[ths][1] += values[1];
    }
    /**
     * Walks this item's row count, so values must have at least as many rows.
     */
    public void addLongs(long[][] values){
        for( int i = 0 ; i < m_kingakus.length ; i++ ){
            m_kingakus[i][0] += values[i][0];
            m_kingakus[i][1] += values[i][1];
        }
    }
    /**
     * The first add stores a copy of val; later adds change the stored array in place.
     */
    public void addVal(double[] val) {
	m_val = addDoubles(m_val, val);
    }
    public void addHendoVal(double[] val) {
	m_valHendo = addDoubles(m_valHendo, val);
    }
    public void addKoteiVal(double[] val) {
	m_valKotei = addDoubles(m_valKotei, val);
    }
    public boolean hasValue(){
	return (m_val != null || m_valHendo != null || m_valKotei != null);
    }

    /**
     * The child takes this item's variable/fixed type at the moment of the call; changing
     * m_hendoType later does not reach children already added.
     */
    public void addKamoku(CKamokuRec kamoku){
        if ( m_kamokus == null ){
            m_kamokus = new Vector();
        }
        CBunsekiZokuseiItem item = new CBunsekiZokuseiItem(kamoku);
        item.m_hendoType = m_hendoType;
        m_kamokus.add(item);
    }

    // m_kamokusから、IDがidのものを探し出す
    CBunsekiZokuseiItem findKamoku(String id)
    {
        if (m_kamokus == null){
            return null;
        }
        int n = m_kamokus.size();
        // Linear scan; the first child whose account ID matches is returned.
        for ( int i = 0 ; i < n ; i++ ){
            CBunsekiZokuseiItem item = (CBunsekiZokuseiItem)m_kamokus.get(i);
            if ( item.m_kamoku.ID.equals(id) ){
                return item;
            }
        }
        return null;
    }

    // 各科目の金額をtranslaterで変換し、m_dKingakusに格納する
    void calcEachKamokus(ITranslateVal translater, int ths, int ndrcd) {
        if (m_kamokus == null)
            return;
        int n = m_kamokus.size();
        for ( int i = 0 ; i < n ; i++ ){
            CBunsekiZokuseiItem item = (CBunsekiZokuseiItem)m_kamokus.get(i);
            // Children without raw amounts are skipped. The double array is allocated once with
            // ndrcd slots and reused, and the return value of translateVal is ignored, so the
            // translater has to write into dst.
            if ( item.m_kingakus != null ){
                if ( item.m_dKingakus == null ){
                    item.m_dKingakus = new double[ndrcd];
                }
                translater.translateVal(
                        item.m_dKingakus,
                        item.m_kamoku,
                        ths,
                        item.m_kingakus);
                // Dropping the raw amounts keeps a second call from translating the same amounts
                // twice.
                item.m_kingakus = null;
            }
        }
    }

    /* 下位の金額を集計 */
    void sumKamokus()
    {
        if (m_kamokus == null)
            return;
        int n = m_kamokus.size();
        for ( int i = 0 ; i < n ; i++ ){
            CBunsekiZokuseiItem item = (CBunsekiZokuseiItem)m_kamokus.get(i);
            // Children not converted since the last sum are skipped.
            if ( item.m_dKingakus == null ) continue;
            // The converted array becomes the child's m_val, so the next run starts from a fresh
            // array.
            item.m_val = item.m_dKingakus;
            item.m_dKingakus = null;
            m_val = addDoubles(m_val, item.m_val);
            // The parent's type decides the split; any other type updates m_val only.
            switch ( m_hendoType ){
                                                                   case '変':
                                                                   // Here the child's variable array is the very same
                                                                   // array as its m_val.
                                                                   item.m_valHendo = item.m_val;
                                                                   m_valHendo = addDoubles(m_valHendo, item.m_valHendo);
                                                                   break;
                                                                   case '固':
                                                                   item.m_valKotei = item.m_val;
                                                                   m_valKotei = addDoubles(m_valKotei, item.m_valKotei);
                                                                   break;
                                                                   // HendoRt is read as a percent. With m_val {1000}
                                                                   // and HendoRt 30, the variable part is {300} and the
                                                                   // fixed part {700}.
                                                                   case '混':
                                                                   item.m_valHendo = cloneDoubles(item.m_val);
                                                                   mulDoubles(item.m_valHendo, item.m_kamoku.HendoRt/100.0);
                                                                   item.m_valKotei = cloneDoubles(item.m_val);
                                                                   subDoubles(item.m_valKotei, item.m_valHendo);
                                                                   m_valHendo = addDoubles(m_valHendo, item.m_valHendo);
                                                                   m_valKotei = addDoubles(m_valKotei, item.m_valKotei);
                                                                   break;
            }
        }
    }



    /**
     * Resets this item and recurses into each child.
     */
    public void clearVals() {
        m_val           = null;
        m_valHendo      = null;
        m_valKotei      = null;
        m_kingakus      = null;
        m_dKingakus     = null;

        if (m_kamokus == null)
            return;
        int n = m_kamokus.size();
        for ( int i = 0 ; i < n ; i++ ){
            CBunsekiZokuseiItem item = (CBunsekiZokuseiItem)m_kamokus.get(i);
            item.clearVals();
        }
    }

    @Override
    public String toString(){
        return m_name;
    }

    /* 各科目の抽出をしたい場合、これを実装しなければならない。例えば、
     * 貸借を一致させたい場合、各科目の現在ある貸借をどうするか指定しないといけない。
     */
    public interface ITranslateVal {
        double[] translateVal( double[] dst,
                CKamokuRec kamoku,
                int ths,
                long val[][]);
    }

    /**
     * Null in, null out; otherwise an element-by-element copy.
     */
    static public double[] cloneDoubles(double[] src) {
	if (src == null) return null;

	double[] ret = new double[src.length];
	for (int i = 0; i < src.length; i++) ret[i] = src[i];
	return ret;
    }
    /**
     * Loops over dist's length, so src must be at least as long; when dist is null the result is a
     * copy, never src itself.
     */
    static public double[] addDoubles(double[] dist, double[] src) {
	if (src == null) return dist;
	if (dist == null) return cloneDoubles(src);

	for (int i = 0; i < dist.length; i++) dist[i] += src[i];
	return dist;
    }
    static public double[] subDoubles(double[] dist, double[] src) {
	if (src == null) return dist;
	if (dist == null) return cloneDoubles(src);

	for (int i = 0; i < dist.length; i++) dist[i] -= src[i];
	return dist;
    }

    /**
     * Scales in place; null passes through.
     */
    static public double[] mulDoubles(double[] dist, double s) {
	if (dist == null) return null;

	for (int i = 0; i < dist.length; i++) dist[i] *= s;
	return dist;
    }
}
