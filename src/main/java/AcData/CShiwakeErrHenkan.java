/*
 * Packs a journal-entry check result into one int key and decodes it. The low nibble holds the
 * debit/credit side, bits 4–11 the item that failed, bits 12–19 the error kind and bits 20–29 the
 * segment, so callers OR one constant from each group and test with the masks. The Is/is methods
 * compare a masked field for exact equality, so each key is read as naming a single item, side and
 * error. getErrSegmentKbn and getMsgNo use the same masks to give a 1-based segment number and a
 * message number.
 */
package AcData;

import CmData.CXmlIO;

import java.io.Serializable;

/**
 * 仕訳エラーチェックエラー種別
 *
 *
 */
public class CShiwakeErrHenkan extends CXmlIO implements Serializable
{
    private static final long serialVersionUID = 1L;

    // エラー定義値---------------------------------------
    public static final int CONSTCK_OVER        = 0x01000;	// 設定値上限超え
    public static final int CONSTCK_LESS        = 0x02000;	// 設定値下限超え
    public static final int CONSTCK_OUTRANGE    = 0x04000;	// 設定値範囲外
    public static final int CONSTCK_DELETED     = 0x08000;	// 無効化されたデータ
    public static final int CONSTCK_OUTBUMON    = 0x10000;	// 部門運用エラー

    /**
     * Covers bits 12–19, and every error constant above falls inside it; a key with none of these
     * bits set counts as consistent.
     */
    public static final int MSK_ERR        = 0xff000;	// さすマスク
    // 項目定義値-----------------------------------------
    public static final int CONSTCK_ITM_KAMOKU  = 0x0010;	// 勘定科目
    public static final int CONSTCK_ITM_HOJO    = 0x0020;	// 補助科目
    public static final int CONSTCK_ITM_BUMON   = 0x0040;	// 部門
    public static final int CONSTCK_ITM_TORIHIKI = 0x0080;	// 取引先
    public static final int CONSTCK_ITM_ZEIKBN  = 0x0100;	// 税区分
    public static final int CONSTCK_ITM_SEGMENT = 0x0200;	// セグメント

    /**
     * Covers bits 4–11, which hold each item constant from 0x0010 up to 0x0200.
     */
    public static final int MSK_ITM        = 0x00ff0;	// さすマスク

    // セグメント定義値-----------------------------------
    public static final int[] CONSTCK_SEGMENTKBN =
    {
            0x100000,	// １：　　工事
            0x200000,	// ２：　　幹事
            0x400000,	// ３：　　割振
            0x800000,	// ４：　　□
            0x1000000,	// ５：　　□
            0x2000000,	// ６：　　□
            0x4000000,	// ７：　　□
            0x8000000,	// ８：　　□
            0x10000000,	// ９：　　□
            0x20000000	// １０：　□
};
    /**
     * Covers bits 20–31; array position n holds the bit for segment n+1, and getErrSegmentKbn
     * compares only these bits.
     */
    public static final int MSK_SEGMENTKBN = 0xFFF00000;
    // サイドセグメント定義値-----------------------------------
    public static final int CONSTCK_SIDE_KARIKATA = 0x01;	// 借方
    public static final int CONSTCK_SIDE_KASHIKATA = 0x02;	// 貸方

    /**
     * The side uses the low four bits, with debit 1 and credit 2.
     */
    public static final int MSK_SIDE = 0xf;	// さすマスク

// ---------------------------------------------------
//   Is系
// ---------------------------------------------------
    static public boolean IsConsistent(int errKey)
    {
        // True when no error bit is set, whatever the item, side or segment bits hold.
        return ((errKey & MSK_ERR) == 0);
    }

    static public boolean isKarikata(int errKey)
    {
        // Exact match on the side nibble, so a key with both side bits (3) or with neither is not
        // debit.
        return ((errKey & MSK_SIDE) == CONSTCK_SIDE_KARIKATA);
    }

    static public boolean isKamoku(int errKey)
    {
        // Item tests need the item field to equal one constant exactly, so a key carrying two item
        // bits matches none of them.
        return ((errKey & MSK_ITM) == CONSTCK_ITM_KAMOKU);
    }

    static public boolean isHojokamoku(int errKey)
    {
        return ((errKey & MSK_ITM) == CONSTCK_ITM_HOJO);
    }

    static public boolean isBumon(int errKey)
    {
        return ((errKey & MSK_ITM) == CONSTCK_ITM_BUMON);
    }

    static  public boolean isTorihikisaki(int errKey)
    {
        return ((errKey & MSK_ITM) == CONSTCK_ITM_TORIHIKI);
    }

    static public boolean isZeikbn(int errKey)
    {
        return ((errKey & MSK_ITM) == CONSTCK_ITM_ZEIKBN);
    }

    // セグメント項目か？
    static public boolean isSegment(int errKey)
    {
        return ((errKey & MSK_ITM) == CONSTCK_ITM_SEGMENT);
    }

    static public int getErrSegmentKbn(int errKey)
    {
        int cnt;
        if (!isSegment(errKey))
        {
            return -1;    // セグメントのエラーではない
        }
        // Searches the table for an entry equal to the whole segment field. With 0x200 | 0x400000
        // the field is 0x400000, which sits at index 2, so 3 is returned.
        int segmentcnt = CONSTCK_SEGMENTKBN.length;
        for (cnt = 0; cnt < segmentcnt; ++cnt)
        {
            if ((errKey & MSK_SEGMENTKBN) == CONSTCK_SEGMENTKBN[cnt])
            {
                break;
            }
        }
        // Reached when the segment field is zero or has more than one segment bit set, because no
        // single table entry then matches.
        if (cnt >= segmentcnt)
        {
            return -1;    // エラーなし
        }
        return cnt + 1;
    }

    // エラーメッセージNoを内部エラーNoを変換
    // ※新しいエラーが出来たらここに記述
    static public int getMsgNo(int errKey)
    {
        // 金額は共通
        if ((errKey & MSK_ERR) == CONSTCK_LESS)
        {
            return 7;	// マイナスの金額は登録できません。
        } else if((errKey & MSK_ERR) ==  CONSTCK_OUTBUMON)
        {
            return 189;	// 部門不一致
        } else if((errKey & MSK_ERR) == CONSTCK_DELETED)
        {
            return 187;	// 削除された科目
        }
        else if ((errKey & MSK_ERR) == CONSTCK_OUTRANGE)
        {
            return 42;	// 登録できません。
        }
        // The whole error field must equal one constant, so combined errors fall through to -1,
        // and so does CONSTCK_OVER, which has no branch.
        return -1;
    }

    static public void main(String args[])
    {
        // Sample keys: 0x4010 is an out-of-range error on the account item with no side, so its
        // lines print 16384, 16, true, false, 0 and 16384. 0x02 carries only the credit side, so
        // its lines print 0, 0, 2 and 0.
        int i = 0x4010;
        int j = 0x02;
        System.out.println("1 MSK_ERR " + (i & CShiwakeErrHenkan.MSK_ERR));
        System.out.println("1 MSK_ITM " + (i & CShiwakeErrHenkan.MSK_ITM));
        System.out.println("1 =KAMOKU? " + ((i & CShiwakeErrHenkan.MSK_ITM) == CShiwakeErrHenkan.CONSTCK_ITM_KAMOKU));
        System.out.println("1 =HOJO? " + ((i & CShiwakeErrHenkan.MSK_ITM) == CShiwakeErrHenkan.CONSTCK_ITM_HOJO));
        System.out.println("1 MSK_SID " + (i & CShiwakeErrHenkan.MSK_SIDE));
        System.out.println("1 isError " + (i & CShiwakeErrHenkan.MSK_ERR));
        System.out.println("2 MSK_ERR " + (j & CShiwakeErrHenkan.MSK_ERR));
        System.out.println("2 MSK_ITM " + (j & CShiwakeErrHenkan.MSK_ITM));
        System.out.println("2 MSK_SID " + (j & CShiwakeErrHenkan.MSK_SIDE));
        System.out.println("2 isError " + (j & CShiwakeErrHenkan.MSK_ERR));
    }
}
