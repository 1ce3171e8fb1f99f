/*
 * Holds one master row that maps a SourceCd to a TargetCd for a ShitenCd within a
 * UserDataFormatId, with a display order, and builds a CUserDataCnvBzTorihikiRec reference record
 * from it. compareTo orders by SourceCd or TargetCd and hands other types to the parent. XML
 * writing and reading append this class's five fields after the parent's. Blankness is decided by
 * the two codes alone.
 */
package AcData.MstRec;

import AcData.CUserDataCnvBzTorihikiRec;

import CmData.CAcException;
import CmData.CCmMstRec;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

public class CUserDataCnvBzTorihikiMst extends CMstRec
{
    private static final long serialVersionUID = 1;

    public int UserDataFormatId;
    /** 支店コード */
    public String ShitenCd;
    /** 取込元取引CD */
    public String SourceCd;
    /** 変換先取引CD */
    public String TargetCd;
    
    /**
     * Copied to the reference record and written to XML, but it takes no part in this class's
     * compareTo.
     */
    public int Hyojijun;

    /**
     * 自身の値を元に、参照用データレコードを作成する。
     * @return 自身の値を元に作成された、参照用データレコード
     */
    public CRefRec createRefRec()
    {
        CUserDataCnvBzTorihikiRec RefRec = new CUserDataCnvBzTorihikiRec();
        // Copies the parent's key fields directly instead of through setRefRec; HyojiMeisho
        // receives SeishikiMeisho.
        RefRec.ID = ID;
        RefRec.NumberKey = NumberKey;
        RefRec.KanaKey = KanaKey;
        RefRec.HyojiMeisho = SeishikiMeisho;
        RefRec.YukoKikan = YukoKikan;
        RefRec.UserDataFormatId = UserDataFormatId;
        RefRec.ShitenCd = ShitenCd;
        RefRec.SourceCd = SourceCd;
        RefRec.TargetCd = TargetCd;
        RefRec.Hyojijun = Hyojijun;
        return RefRec;
    }
    /**
     * このレコードの主キー項目が空であるかを判定します。
     *
     * @return データがブランク状態であればtrue
     */
    public boolean isBlank()
    {
        // ShitenCd and UserDataFormatId are ignored and the parent's isBlank is not called; only
        // null or exactly empty SourceCd and TargetCd make the record blank, so a single space
        // does not.
        if ((SourceCd != null) && (! "".equals(SourceCd)))
        {
            return false;
        }
        if ((TargetCd != null) && (! "".equals(TargetCd)))
        {
            return false;
        }
        return true;
    }

    /**
     * 項目指定でデータ比較を行う。
     * このレコードと、引数のレコードの比較を行う。
     *
     * @param type 比較対象の項目指定
     * @param rec ここのレコードと比較するレコード
     * @param sortType ORDER_降順 ORDER_昇順
     * @return このレコードが大きい場合は正の数、同じ場合は0、小さい場合は負の数
     */
    public int compareTo(int type, CCmMstRec rec, byte sortType)
    {
        // sortType is passed only to the parent. BY_SOURCECD and BY_TARGETCD always sort ascending with null
        // first, e.g. null against "A" gives -1. ShitenCd is never compared here. rec must be a
        // CUserDataCnvBzTorihikiMst.
        switch (type)
        {
        case BY_SOURCECD:
            if ((SourceCd == null) && (((CUserDataCnvBzTorihikiMst)rec).SourceCd == null))
            {
                // 初期状態同士の比較時は、同値としておく。
                return 0;
            }
            if (SourceCd == null)
            {
                // 比較元が初期状態の時は、比較先が初期状態でない限り、比較元は小さい値と見なす。
                return -1;
            }
            if (((CUserDataCnvBzTorihikiMst)rec).SourceCd == null)
            {
                // 比較先が初期状態の時は、比較元は大きい値と見なす。
                return 1;
            }
            // String ordering, e.g. "B" against "A" gives a positive result and "10" sorts before
            // "9".
            return (SourceCd.compareTo(((CUserDataCnvBzTorihikiMst)rec).SourceCd));
        case BY_TARGETCD:
            if ((TargetCd == null) && (((CUserDataCnvBzTorihikiMst)rec).TargetCd == null))
            {
                // 初期状態同士の比較時は、同値としておく。
                return 0;
            }
            if (TargetCd == null)
            {
                // 比較元が初期状態の時は、比較先が初期状態でない限り、比較元は小さい値と見なす。
                return -1;
            }
            if (((CUserDataCnvBzTorihikiMst)rec).TargetCd == null)
            {
                // 比較先が初期状態の時は、比較元は大きい値と見なす。
                return 1;
            }
            return (TargetCd.compareTo(((CUserDataCnvBzTorihikiMst)rec).TargetCd));
        default:
            // Every other comparison type, along with sortType, is handled by the parent.
            return (super.compareTo(type, rec, sortType));
        }
    }

    public boolean writeXmlContents(Writer writer) throws CAcException
    {
        if (! super.writeXmlContents(writer))
        {
            return false;
        }
        writeXml(writer, "UserDataFormatId", UserDataFormatId);
        // ShitenCd is written between UserDataFormatId and SourceCd; onReadXmlContents matches
        // elements by name, not by position.
        writeXml(writer, "ShitenCd", ShitenCd);
        writeXml(writer, "SourceCd", SourceCd);
        writeXml(writer, "TargetCd", TargetCd);
        writeXml(writer, "Hyojijun", Hyojijun);
        return true;
    }

    public boolean onReadXmlContents(CXmlIO.CXmlHolder holder)
    {
        boolean Handled;
        if (super.onReadXmlContents(holder))
        {
            Handled = true;
        }
        else
        {
            Handled = true;
            if (holder.name.equals("UserDataFormatId"))
            {
                // Integer fields cast the read value and unbox it, so the reader must supply an
                // Integer for UserDataFormatId and Hyojijun.
                UserDataFormatId = (Integer)holder.obj;
            }
            else if (holder.name.equals("ShitenCd"))
            {
                // Cast to String, unlike a toString read, so a value of another type here fails
                // with a ClassCastException.
                ShitenCd = (String)holder.obj;
            }
            else if (holder.name.equals("SourceCd"))
            {
                SourceCd = (String)holder.obj;
            }
            else if (holder.name.equals("TargetCd"))
            {
                TargetCd = (String)holder.obj;
            }
            else if (holder.name.equals("Hyojijun"))
            {
                Hyojijun = (Integer)holder.obj;
            }
            else
            {
                // An unknown name returns false and leaves every field untouched.
                Handled = false;
            }
        }
        return Handled;
    }

}
