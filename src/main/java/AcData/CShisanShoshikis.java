/*
 * Holds a list of heading-format entries (name, format 0–2, indent 1–3) plus a kamoku format
 * number. It converts that list to and from a fixed-width pack string whose lengths are measured
 * with CSjis, and to a CRefArray of display records. pack writes a header of "02", the two-digit
 * format number and the record length "16", followed by 16 positions per entry. unpack validates
 * the string through checkRecLength and falls back to a built-in eight-entry list when it is
 * invalid. getShoshikiRefArray numbers records from 1, and CShoshikiRefArray relies on that when
 * it turns the 1-based format number into a list index.
 */
package AcData;

import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;

import java.io.Serializable;
import java.util.Vector;

/*****************************************************************************************
 * 項目見出し書式のリストを管理する。
 */
public class CShisanShoshikis implements Serializable {
    private static final long serialVersionUID = 1L;
    
    //========================================================================================
    // フィールド

    // 科目項目ごとの見出し書式
    private Vector m_shoshikis;
    // 科目書式番号
    public int m_kamokuShoshikiNo;

    //========================================================================================
    // コンストラクタ

    /***********************************************************
     * コンストラクタ（インスタンスを生成する）
     * 
     * @param shoshikis 頭書き書式リスト
     */
    public CShisanShoshikis(Vector shoshikis) {
        // The Vector is kept by reference, so later changes to it show through; null is allowed
        // and makes size return -1.
        m_shoshikis = shoshikis;
    }
    
    //========================================================================================
    // パブリックメソッド 

    /*******************************************************
     * 頭書き数を得る 
     *
     * @return 頭書き数（リストがない場合は-1）
     */
    public int size() {
        if (m_shoshikis != null) {
            return m_shoshikis.size();
        } else {
            // Returning -1 rather than 0 distinguishes a missing list from an empty one.
            return -1;
        }
    }
    
    /*******************************************************
     * 添字を指定して頭書きレコードを取得する 
     * 
     * @param index 添字
     * @return 該当の頭書きレコード
     */
    public CShoshiki getShoshiki(int index) {
        // This throws if the list is null or the index is out of range.
        return (CShoshiki)m_shoshikis.get(index);
    }
    
    /***************************************************************************************
     * 対応RefArrayを得る
     *
     * @return  科目項目名称データRefArray
     */
    public CShoshikiRefArray getShoshikiRefArray() {
        // 科目項目名称データRefRecVectorの作成
        Vector refRecs = new Vector();
        // A null list produces an empty array rather than an exception.
        if (m_shoshikis != null) {
            int shoshikiCount = m_shoshikis.size();
            for (int i = 0; i < shoshikiCount; i++) {
                CShoshiki shoshiki = (CShoshiki)m_shoshikis.get(i);
                // NumberKey is the 1-based position as a string, so the first entry gets "1";
                // getKamokuShoshikiRec subtracts 1 to map the format number back.
                refRecs.add(new CShoshikiRefRec(String.valueOf(i + 1), shoshiki.m_name, shoshiki.m_shoshiki, shoshiki.m_indent));
            }
        }

        // 科目項目名称データRefArrayの作成
        CShoshikiRefArray refArr = new CShoshikiRefArray(refRecs);
        // The format number travels with the array so getKamokuShoshikiRec can find its record.
        refArr.m_kamokuShoshikiNo = m_kamokuShoshikiNo;
        return refArr;
    }
    
    /********************************************************
     * CShisanShoshikisをpack文字列にして返す
     * 
     * @param rec  見出し書式
     * @return pack文字列
     */
    public static String pack(CShisanShoshikis rec) {
        // REC_LEN is both the expected entry count and the name width. Each entry takes 16
        // positions: 8 for the padded name, one digit each for format and indent, and six reserved
        // spaces. With the 6-position header, eight entries total 134, the minimum checkRecLength
        // accepts.
        final int REC_LEN = 8;
        final String SPACES = "        ";   // 8スペース
        int count = rec.size();
        // The count check runs only with assertions enabled; otherwise any number of entries is
        // packed.
        assert count == REC_LEN;
        StringBuffer buf = new StringBuffer("02");
        // Taking characters 1–2 of 100 + number gives a zero-padded two-digit field: format number
        // 5 gives "105" and then "05". This holds for numbers 0 to 99.
        buf.append(String.valueOf(100 + rec.m_kamokuShoshikiNo).substring(1, 3));
        buf.append("16");
        for (int i = 0; i < count; i++) {
            CShoshiki entryRec = rec.getShoshiki(i);
            int len = 0;
            // A null name leaves len at 0, so eight spaces are appended below.
            if (entryRec.m_name == null) {
                // 名称なしは空白で埋める
            } else if ((len = CSjis.lengthSJis(entryRec.m_name)) <= 8) {
                buf.append(entryRec.m_name);
            } else {
                // Longer names are cut to 8 with CSjis.subStringB, and len is recomputed from the
                // cut text so the padding matches what was actually appended.
                String tmpStr = CSjis.subStringB(entryRec.m_name, 0, 8);
                len = CSjis.lengthSJis(tmpStr);
                buf.append(tmpStr);
            }
            // Padding brings the name field to exactly 8; for example, a 5-long name gets 3
            // spaces.
            if (len < REC_LEN) {
                buf.append(SPACES.substring(0, REC_LEN - len));
            }
            assert entryRec.m_shoshiki >= 0 && entryRec.m_shoshiki <= 2;
            // The byte widens to int and is appended as a decimal digit; the range asserts are
            // checked only with assertions enabled.
            buf.append(entryRec.m_shoshiki);
            assert entryRec.m_indent >= 1 && entryRec.m_indent <= 3;
            buf.append(entryRec.m_indent);
            // リザーブ
            buf.append("      ");
        }
        return buf.toString();
    }
    
    /*******************************************************
     * Pack文字列を分析してレコード長を得る
     * 
     * @param str pack文字列
     * @return レコード長(エラーの場合-1)
     */
    private static int checkRecLength(String str) {
        // 134 is 6 header positions plus 8 entries × 16, the length pack produces.
        final int MIN_LEN = 134;
        if (str == null) {
            return -1;
        }
        int strLenB = CSjis.lengthSJis(str);
        if (strLenB < MIN_LEN) {
            return -1;
        }
        int recLen = 0;
        try {
            // Characters 4–5 hold the record length, which pack writes as "16".
            recLen = Integer.parseInt(str.substring(4, 6));
        } catch (NumberFormatException e) {
            return -1;
        }
        // Any length of 16 or more is accepted, so wider records still unpack, with the positions
        // past 9 in each record ignored.
        if (recLen < 16) {
            return -1;
        }
        // The string must cover eight records of the stated length after the 6-position header;
        // for example, recLen 20 needs at least 166.
        if (strLenB < 6 + recLen * 8) {
            return -1;
        }
        return recLen;
    }

    /********************************************************
     * pack文字列から見出し書式を構築して返す
     * 
     * @param str pack文字列
     * @return  見出し書式
     */
    public static CShisanShoshikis unpack(String str) {
        int count = 0;
        Vector entries = new Vector(8);
        int recLen = checkRecLength(str);
        // Any invalid string, null included, yields the default eight entries rather than an
        // error.
        if (recLen < 0) {
            entries.add(new CShoshiki("見出１", 2, 1));
            entries.add(new CShoshiki("見出２", 1, 1));
            entries.add(new CShoshiki("見出３", 0, 1));
            entries.add(new CShoshiki("項目１", 1, 2));
            entries.add(new CShoshiki("項目２", 0, 2));
            entries.add(new CShoshiki("合計１", 2, 3));
            entries.add(new CShoshiki("合計２", 1, 3));
            entries.add(new CShoshiki("合計３", 0, 3));
            // With the defaults, the format number 5 points at the fifth entry (format 0, indent
            // 2) once getKamokuShoshikiRec subtracts 1.
            count = 5;
        } else {
            // Positions 2–3 hold the format number. checkRecLength does not test them, so
            // non-digits there make parseInt throw NumberFormatException.
            count = Integer.parseInt(CSjis.subStringB(str, 2, 4));
            for (int i = 0; i < 8; i++) {
                // Entry i spans 6 + i*recLen up to 6 + (i+1)*recLen; with recLen 16, entry 2
                // covers 38 to 54, and its first 8 positions are the name.
                String tmpStr = CSjis.subStringB(str, 6 + i * recLen, 6 + (i + 1) * recLen);
                String name = CSjis.AcRightTrim(CSjis.subStringB(tmpStr, 0, 8));
                // 初期値は0
                byte shoshiki = 0;
                // Position 8 is the format digit; any character other than 0, 1 or 2 leaves the
                // default 0.
                switch (CSjis.charAtB(tmpStr, 8)) {
                case '0':
                    shoshiki = 0;
                    break;
                case '1':
                    shoshiki = 1;
                    break;
                case '2':
                    shoshiki = 2;
                    break;
                default:
                    break;
                }
                byte indent = 1;
                // Position 9 is the indent digit; any character other than 1, 2 or 3 keeps indent
                // 1.
                switch (CSjis.charAtB(tmpStr, 9)) {
                case '1':
                    indent = 1;
                    break;
                case '2':
                    indent = 2;
                    break;
                case '3':
                    indent = 3;
                    break;
                default:
                    break;
                }
                entries.add(new CShoshiki(name, shoshiki, indent));
            }
        }
        CShisanShoshikis recs = new CShisanShoshikis(entries);
        // The format number is set after construction because the constructor takes only the entry
        // list.
        recs.m_kamokuShoshikiNo = count;
        return recs;
    }
    
    /***************************************************************************************
     * ソースRefArrayからターゲットRefArrayにコピーする。
     * 
     * @param src ソースRefArray
     * @param dest ターゲットRefArray
     */
    public static void copyRefArray(CShoshikiRefArray src, CShoshikiRefArray dest) {
        // ローカル変数
        int count = src.size();
        // dest must already hold at least as many records as src. Its records are updated in place
        // rather than replaced, and only NumberKey, HyojiMeisho, format and indent are copied.
        CShoshikiRefRec srcRec, destRec;

        // 各レコードの内容をコピー
        for (int i = 0; i < count; i++) {
            srcRec = (CShoshikiRefRec)src.get(i);
            destRec = (CShoshikiRefRec)dest.get(i);
            destRec.NumberKey = srcRec.NumberKey;
            destRec.HyojiMeisho = srcRec.HyojiMeisho;
            destRec.m_shoshiki = srcRec.m_shoshiki;
            destRec.m_indent = srcRec.m_indent;
        }
        // 科目書式番号のコピー
        dest.m_kamokuShoshikiNo = src.m_kamokuShoshikiNo;
    }
    
    //========================================================================================
    // パブリック内部クラス 

    /*******************************************************
     * 頭書き項目 
     */
    public static class CShoshiki implements Serializable {
        private static final long serialVersionUID = 1L;

        //========================================================================================
        // フィールド変数

        // 頭書き名
        public String m_name;
        // 書式（0～2）
        public byte m_shoshiki;
        // インデント（1～3）
        public byte m_indent;

        //====================================================================================
        // コンストラクタ

        /***********************************************************
         * コンストラクタ（見出し書式を作成する）
         *
         * @param name 頭書き
         * @param shoshiki 書式
         * @param indent インデント
         */
        public CShoshiki(String name, int shoshiki, int indent) {
            m_name = name;
            // Both ints are narrowed to byte; the callers shown pass format 0–2 and indent 1–3.
            m_shoshiki = (byte)shoshiki;
            m_indent = (byte)indent;
        }
    }
    /*****************************************************************************************
     * 項目見出書式レコードを管理する。
     */
    public static class CShoshikiRefArray extends CRefArray {
        private static final long serialVersionUID = 1L;

        //====================================================================================
        // ＜フィールド変数＞

        // 科目書式番号
        public int m_kamokuShoshikiNo;

        //====================================================================================
        // コンストラクタ

        /***********************************************************
         * コンストラクタ（インスタンスを生成する）
         *
         */
        public CShoshikiRefArray() {
            Vect = new Vector();
        }
        
        /***********************************************************
         * コンストラクタ（インスタンスを生成する）
         *
         * @param vector 見出書式レコードVector
         */
        public CShoshikiRefArray(Vector vector) {
            // The given Vector is used directly as the backing list.
            Vect = vector;
        }
 
        //====================================================================================
        // パブリックメソッド

        public CShoshikiRefRec getShoshikiRec(int shoshiki, int indent) {
            // Returns the first record whose format and indent both match, or null if none does.
            CShoshikiRefRec rec;
            int count = size();
            for(int i = 0; i < count; i++) {
                rec = (CShoshikiRefRec)get(i);
                if (shoshiki == rec.m_shoshiki && indent == rec.m_indent) {
                    return rec;
                }
            }
            return null;
        }
        
        public CShoshikiRefRec getKamokuShoshikiRec() {
            // The format number is 1-based to match NumberKey, so 0 or less returns null; for
            // example, number 5 returns the record at index 4.
            if (m_kamokuShoshikiNo > 0) {
                return (CShoshikiRefRec)get(m_kamokuShoshikiNo-1);
            } else {
                return null;
            }
        }

        // 種別に応じたデフォルト見出書式の取得
        public CShoshikiRefRec getDefaultShoshikiRec(int shisanShushi) {
            // The fixed indexes assume the default eight-entry order. Type 1 gets index 1, types 2
            // and 3 get index 6, and every other type, 4 included, gets index 4. In the default
            // list these are (format, indent) (1,1), (1,3) and (0,2).
            switch (shisanShushi) {
                case 1:
                    return (CShoshikiRefRec)get(1);
                case 2:
                case 3:
                    return (CShoshikiRefRec)get(6);
                case 4:
                    return (CShoshikiRefRec)get(4);
                default:
                    return (CShoshikiRefRec)get(4);
        }}
        // 種別に応じた分類項目のデフォルト見出書式の取得
        public CShoshikiRefRec getDefaultBunruiShoshikiRec(int shisanShushi) {
            // The same fixed-index scheme applies here: type 1 gets index 0, types 2 and 3 get
            // index 5, and all others get index 4. In the default list these are (2,1), (2,3) and
            // (0,2).
            switch (shisanShushi) {
                case 1:
                    return (CShoshikiRefRec)get(0);
                case 2:
                case 3:
                    return (CShoshikiRefRec)get(5);
                default:
                    return (CShoshikiRefRec)get(4);
            }
        }
    }
    /*****************************************************************************************
     * 項目見出書式レコード
     */
    public static class CShoshikiRefRec extends CRefRec {
        private static final long serialVersionUID = 1L;

        //====================================================================================
        // ＜フィールド変数＞

        public byte m_shoshiki;
        /**
         * m_shoshiki and m_indent hold format 0–2 and indent 1–3, as carried over from CShoshiki.
         */
        public byte m_indent;
        //====================================================================================
        // コンストラクタ

        /***********************************************************
         * コンストラクタ（インスタンスを生成する）
         *
         */
        public CShoshikiRefRec() {
            super();
        }
        
        /***********************************************************
         * コンストラクタ（インスタンスを生成する）
         *
         * @param code 項目番号
         * @param meisho 項目名
         * @param shoshiki 書式
         * @param indent インデント
         */
        public CShoshikiRefRec(String code, String meisho, byte shoshiki, byte indent) {
            super();
            NumberKey = code;
            HyojiMeisho = meisho;
            // KanaKey is set to an empty string here; neither setAll nor copyRefArray copies it.
            KanaKey = "";
            m_shoshiki = shoshiki;
            m_indent = indent;
        }
        
        /***********************************************************
         * 表示用文字列を取得して返す。
         * 
         * @return 表示用の文字列
         */
        public String getDispString() {
            // For example, NumberKey "3" and name X give "3 X".
            return NumberKey + " " + HyojiMeisho;
        }

        //====================================================================================
        // パブリックメソッド

        /***************************************************************************************
         * CloneしたCShoshikiRefRecを返す。
         *
         * @return CloneCShoshikiRefRec
         */
        @Override
        public Object clone() {
            // 新CShoshikiRefRecにオリジナルの内容をコピーして返す。
            CShoshikiRefRec newCShoshikiRefRec = new CShoshikiRefRec();
            // Only the four fields setAll copies carry over; any other inherited field keeps what
            // the no-argument constructor gives it.
            newCShoshikiRefRec.setAll(this);
            return newCShoshikiRefRec;
        }

        /***************************************************************************************
         * 引数レコードの内容を、このレコードにセットする。
         *
         * @param rec コピー元のレコードオブジェクト
         */
        public void setAll(CShoshikiRefRec rec) {
            NumberKey = rec.NumberKey;
            HyojiMeisho = rec.HyojiMeisho;
            m_shoshiki = rec.m_shoshiki;
            m_indent = rec.m_indent;
        }

        /***************************************************************************************
         * 同一のオブジェクトかどうかをチェックする。
         *
         * @param obj 比較対象レコード
         * @return 同一オブジェクトかどうかの真偽値
         */
        @Override
        public boolean equals(Object obj) {
        	// Equality is by identity only, so two records with the same contents are unequal,
        	// which also governs Vector searches such as indexOf.
        	return this == obj;
        }
    }
}
