/*
 * Holds one master record keyed by TorihikisakiCd, with a CShimeSight schedule, two bank codes,
 * account fields and several small byte and int codes. It writes and reads these as XML and copies
 * them into a CTorihikisakiShiharaiRec reference record. The stored codes are serializable, while
 * every resolved lookup record is transient and is rebuilt by setup, which also clears any code
 * that no longer resolves in CRefTables. getSumBumonCDs reads through the resolved
 * TorihikisakiRec, so setup must run before it. compareTo orders records by TorihikisakiCd, and
 * isChofuku matches records on TorihikisakiCd and ShimeDate.
 */
package AcData.MstRec;

import AcData.CAcDataConstant;
import AcData.CBankRec;
import AcData.CBumonRec;
import AcData.CBzTorihikisakiRec;
import AcData.CMyBankRec;
import AcData.CRefTables;
import AcData.CTorihikisakiShiharaiRec;

import CmData.CAcException;
import CmData.CCmMstRec;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CShimeSight;
import CmData.CSjis;
import CmData.CXmlIO;

import java.io.Writer;

public class CTorihikisakiShiharaiMst extends CMstRec
{
    private static final long serialVersionUID = 1;

    public String TorihikisakiCd;
    public transient CBzTorihikisakiRec TorihikisakiRec;
    /**
     * Non-null from construction; setAll copies into this instance, but onReadXmlContents replaces
     * it with the object that was read.
     */
    public CShimeSight ShiharaiShimeSight = new CShimeSight((short)0, (short)0, (short)0);          // 支払サイト(CShimeSight)
    /**
     * This and the next two sight records are looked up by setup from the numeric parts of
     * ShiharaiShimeSight, and each may be null.
     */
    public transient CRefRec shimeDateRec;
    public transient CRefRec shiharaiSightTsukiRec;
    public transient CRefRec shiharaiSightDateRec;
    public String MyBankCd;                         // 会社口座コード
    public transient CMyBankRec MyBankRec;
    public String ReciveBankCd;                     // 受取銀行コード
    public transient CBankRec ReciveBankRec;
    /**
     * Defaults to 1, the first KOZATYPES code; setup turns a type that does not resolve into
     * KOZA_MISETTEI.
     */
    public byte ReciveKozaType = 1;                   // 受取口座種別
    public transient CRefRec ReciveKozaRec;
    public String ReciveKozaBango;                  // 受取口座番号
    public String ReciveKozaName;                   // 受取口座名義
    public String ReciveKozaKana;
    /**
     * Defaults to 1, the first TESURYOFUTANS code; setup sets 0 when the code does not resolve.
     */
    public byte TesuryoFutanKbn = 1;             // 手数料負担区分
    public transient CRefRec TesuryoFutanKbnRec;
    public int ShiharaiWariai = 0;                  // 支払割合
    public String CalendarCd = null;                // 支払予定カレンダ
    public byte HenkouKb = 0;                       // 支払予定変更区分

    public boolean isTorihikisakiAndShimeDateValid = false;                           // 取引先の締日が正しいか

    /**
     * Code-to-label table searched by getKozaTypeString; codes such as 0, 3 or 5 have no entry and
     * yield "".
     */
    private static final CAcDataConstant.CTypeClass[] KOZATYPES = {
        new CAcDataConstant.CTypeClass((byte)1, "普通"),
        new CAcDataConstant.CTypeClass((byte)2, "当座"),
        new CAcDataConstant.CTypeClass((byte)4, "貯蓄"),
        new CAcDataConstant.CTypeClass((byte)9, "その他"),
    };
    /**
     * Matches no KOZATYPES entry, so getKozaTypeString returns "" for it; it is not final and can
     * be reassigned.
     */
    public static byte KOZA_MISETTEI = 0;
    private static final CAcDataConstant.CTypeClass[] TESURYOFUTANS = {
        new CAcDataConstant.CTypeClass((byte)1, "当社"),
        new CAcDataConstant.CTypeClass((byte)2, "取引先"),
    };

    /**
     * アプリ側でのヴァリデート済みデータ用整備。
     *
     * Transient型で保持する必要のある独自データを整備する。
     */
    public void setup(CAcNendo nendo)
    {
        super.setup(nendo);

        // 取引先コード関連プロパティ整備
        CRefRec TorihikisakiRawRec = CRefTables.getTorihikisakiGroup().get(TorihikisakiCd);
        // Each lookup in setup follows one pattern: a missing entry clears the stored code and
        // nulls the transient record, so later writes keep only codes that resolved.
        if (TorihikisakiRawRec == null)
        {
            TorihikisakiCd = "";
            TorihikisakiRec = null;
        }
        else
        {
            TorihikisakiRec = (CBzTorihikisakiRec)TorihikisakiRawRec;
        }

        // 会社口座コード関連プロパティ整備
        CRefRec tmpMyBankRec = CRefTables.getMyBank().get(MyBankCd);
        if (tmpMyBankRec == null)
        {
            MyBankCd = "";
            MyBankRec = null;
        }
        else
        {
            MyBankRec = (CMyBankRec)tmpMyBankRec;
        }

        // 受取銀行コード関連プロパティ整備
        CRefRec tmpBankRec = CRefTables.getBankShiten().get(ReciveBankCd);
        if (tmpBankRec == null)
        {
            ReciveBankCd = "";
            ReciveBankRec = null;
        }
        else
        {
            ReciveBankRec = (CBankRec)tmpBankRec;
        }

        // 支払サイト関連プロパティ整備
        if (ShiharaiShimeSight != null)
        {
            // Keys are the decimal strings of each part, e.g. a ShimeDate of 20 looks up "20"; a
            // miss leaves the record null but keeps the value in ShiharaiShimeSight.
            shimeDateRec = CRefTables.getShimeDateArray().get(String.valueOf(ShiharaiShimeSight.getShimeDate()));
            shiharaiSightTsukiRec = CRefTables.getSightTsukiArray().get(String.valueOf(ShiharaiShimeSight.getSightTuki()));
            shiharaiSightDateRec = CRefTables.getSightDateArray().get(String.valueOf(ShiharaiShimeSight.getSightDate()));
        }
        else
        {
            shimeDateRec = null;
            shiharaiSightTsukiRec = null;
            shiharaiSightDateRec = null;
        }

        // 受取口座種別関連プロパティ整備
        CRefRec tmpReciveKozaRec = CRefTables.getKozaTypeArray().get(String.valueOf(ReciveKozaType));
        if (tmpReciveKozaRec == null)
        {
            // Byte codes fall back to a number instead of "": KOZA_MISETTEI here and 0 for
            // TesuryoFutanKbn below.
            ReciveKozaType = KOZA_MISETTEI;
            ReciveKozaRec = null;
        }
        else
        {
            ReciveKozaRec = tmpReciveKozaRec;
        }

        // 手数料負担区分関連プロパティ整備
        CRefRec tmpTesuryoFutanKbnRec = CRefTables.getTesuryoFutanKbnArray().get(String.valueOf(TesuryoFutanKbn));
        if (tmpTesuryoFutanKbnRec == null)
        {
            TesuryoFutanKbn = 0;
            TesuryoFutanKbnRec = null;
        }
        else
        {
            TesuryoFutanKbnRec = tmpTesuryoFutanKbnRec;
        }
    }

    public boolean isBlank()
    {
        // Blank only if the parent is blank and none of the checked text fields or the sight holds
        // data; ReciveKozaType, TesuryoFutanKbn, ShiharaiWariai, CalendarCd and HenkouKb are not
        // checked, so their defaults do not make a record non-blank.
        if (! super.isBlank())
        {
            return false;
        }

        if ((TorihikisakiCd != null) && (! CSjis.AcTrim(TorihikisakiCd).equals("")))
        {
            return false;
        }
        // Requires ShiharaiShimeSight to be non-null.
        if (! ShiharaiShimeSight.isBlank())
        {
            return false;
        }
        if ((MyBankCd != null) && (! CSjis.AcTrim(MyBankCd).equals("")))
        {
            return false;
        }
        if ((ReciveBankCd != null) && (! CSjis.AcTrim(ReciveBankCd).equals("")))
        {
            return false;
        }
        if ((ReciveKozaBango != null) && (! CSjis.AcTrim(ReciveKozaBango).equals("")))
        {
            return false;
        }
        if ((ReciveKozaName != null) && (! CSjis.AcTrim(ReciveKozaName).equals("")))
        {
            return false;
        }
        if ((ReciveKozaKana != null) && (! CSjis.AcTrim(ReciveKozaKana).equals("")))
        {
            return false;
        }

        return true;
    }

    public String[] getSumBumonCDs()
    {
        // The result stays null when any step fails: an empty pattern code, no pattern table, an
        // unknown pattern, or an unknown SumBumonCD.
        String[] SumBumonCdList = null;
        CBumonRec SumBumon = null;

        // パターン別の部門マスタより合算部門コードを取得
        CRefRec Pattern = null;
        // TorihikisakiRec must be non-null, which holds only after setup has resolved
        // TorihikisakiCd.
        String PatternCD = TorihikisakiRec.getPatternCD();
        if ((PatternCD != null) && (! PatternCD.equals("")))
        {
            CRefArray PatternArray = CRefTables.getPattern();
            if (PatternArray != null)
            {
                Pattern = PatternArray.get(PatternCD);
            }
        }
        if (Pattern != null)
        {
            // The raw Bumon table is chosen by the pattern record's ID and then searched with the
            // CBzTorihikisakiRec's SumBumonCD.
            SumBumon = (CBumonRec)CRefTables.getRawBumon(Pattern.ID).get(TorihikisakiRec.SumBumonCD);
        }
        if (SumBumon != null)
        {
            // Returns the CBumonRec's own array rather than a copy, so changes made to it reach
            // that record.
            SumBumonCdList = SumBumon.SumBumonCds;
        }

        return SumBumonCdList;
    }

    public CShimeSight.CShimeSightType getShimeDate()
    {
        // This getter and the next two delegate to ShiharaiShimeSight and need it non-null.
        return ShiharaiShimeSight.getShimeDateType();
    }
    public CShimeSight.CShimeSightType getSightTuki()
    {
        return ShiharaiShimeSight.getSightTukiType();
    }
    public CShimeSight.CShimeSightType getSightDate()
    {
        return ShiharaiShimeSight.getSightDateType();
    }

    public static String getKozaTypeString(byte KozaType)
    {
        // Linear search; the first entry with a matching code wins, and an unknown code gives "".
        for (int idx = 0; idx < KOZATYPES.length; idx++)
        {
            if (KOZATYPES[idx].Type == KozaType)
            {
                return KOZATYPES[idx].TypeName;
            }
        }
        return "";
    }
    public static String getTesuryoFutanString(byte TesuryoFutan)
    {
        for (int idx = 0; idx < TESURYOFUTANS.length; idx++)
        {
            if (TESURYOFUTANS[idx].Type == TesuryoFutan)
            {
                return TESURYOFUTANS[idx].TypeName;
            }
        }
        return "";
    }

    /**
     * 自身の値を元に、参照用データレコードを作成する。
     * @return 自身の値を元に作成された、参照用データレコード
     */
    public CRefRec createRefRec()
    {
        CTorihikisakiShiharaiRec RefRec = new CTorihikisakiShiharaiRec();
        super.setRefRec(RefRec);
        RefRec.TorihikisakiCd = TorihikisakiCd;
        // Assigns the same CShimeSight object, so the reference record and this master share it;
        // the other fields are plain values or strings.
        RefRec.ShiharaiShimeSight = ShiharaiShimeSight;
        RefRec.MyBankCd = MyBankCd;
        RefRec.ReciveBankCd = ReciveBankCd;
        RefRec.ReciveKozaType = ReciveKozaType;
        RefRec.ReciveKozaName = ReciveKozaName;
        RefRec.ReciveKozaBango = ReciveKozaBango;
        RefRec.ReciveKozaKana = ReciveKozaKana;
        RefRec.TesuryoFutanKbn = TesuryoFutanKbn;
        RefRec.ShiharaiWariai = ShiharaiWariai;
        RefRec.CalendarCd = CalendarCd;
        RefRec.HenkouKb = HenkouKb;
        return RefRec;
    }

    public Object clone()
    {
        CTorihikisakiShiharaiMst Ret = new CTorihikisakiShiharaiMst();
        Ret.setAll(this);
        return Ret;
    }

    public void setAll(CTorihikisakiShiharaiMst Base)
    {
        super.setAll(Base);
        TorihikisakiCd = Base.TorihikisakiCd;
        MyBankCd = Base.MyBankCd;
        // Copies into this record's own CShimeSight instead of taking Base's object, so a clone
        // keeps a separate instance; transient lookup records are not copied, so a clone needs
        // setup before getSumBumonCDs.
        ShiharaiShimeSight.setAll(Base.ShiharaiShimeSight);
        ReciveBankCd = Base.ReciveBankCd;
        ReciveKozaType = Base.ReciveKozaType;
        ReciveKozaBango = Base.ReciveKozaBango;
        ReciveKozaName = Base.ReciveKozaName;
        ReciveKozaKana = Base.ReciveKozaKana;
        TesuryoFutanKbn = Base.TesuryoFutanKbn;
        ShiharaiWariai = Base.ShiharaiWariai;
        CalendarCd = Base.CalendarCd;
        HenkouKb = Base.HenkouKb;
    }

    public int compareTo(int ItemType, CCmMstRec RecIn)
    {
        switch (ItemType)
        {
        // Only BY_BZTORIHIKISAKI is ordered and every other type reports equal. RecIn must be a
        // CTorihikisakiShiharaiMst.
        case BY_BZTORIHIKISAKI:
            if (TorihikisakiCd == null)
            {
                // A null code on this side compares equal to any other record.
                return 0;
            }
            return (TorihikisakiCd.compareTo(((CTorihikisakiShiharaiMst)RecIn).TorihikisakiCd));
        default:
            return 0;
        }
    }

    /**
     * 取引先と締日が同じレコードであるかを判定する。
     */
    public boolean isChofuku(CTorihikisakiShiharaiMst Other)
    {
        if (Other == null)
        {
            return false;
        }
        // ShimeDate values are compared with !=, so differing dates return false before the codes
        // are checked.
        if (Other.ShiharaiShimeSight.getShimeDate() != ShiharaiShimeSight.getShimeDate())
        {
            return false;
        }
        // Together with the next check this accepts equal codes or both null; e.g. "A" against
        // null fails one of the two checks and returns false.
        if ((Other.TorihikisakiCd != null) && (! Other.TorihikisakiCd.equals(TorihikisakiCd)))
        {
            return false;
        }
        if ((TorihikisakiCd != null) && (! TorihikisakiCd.equals(Other.TorihikisakiCd)))
        {
            return false;
        }
        return true;
    }

    public boolean writeXmlContents(Writer writer) throws CAcException
    {
        // A failed parent write stops before any field of this class is written; the transient
        // lookup records are never written.
        if (! super.writeXmlContents(writer))
        {
            return false;
        }
        writeXml(writer, "TorihikisakiCd", TorihikisakiCd);
        writeXml(writer, "MyBankCd", MyBankCd);
        // The whole CShimeSight object is passed, so its XML form comes from the writeXml overload
        // chosen for that type.
        writeXml(writer, "ShiharaiShimeSight", ShiharaiShimeSight);
        writeXml(writer, "ReciveBankCd", ReciveBankCd);
        writeXml(writer, "ReciveKozaType", ReciveKozaType);
        writeXml(writer, "ReciveKozaBango", ReciveKozaBango);
        writeXml(writer, "ReciveKozaName", ReciveKozaName);
        writeXml(writer, "ReciveKozaKana", ReciveKozaKana);
        writeXml(writer, "TesuryoFutanKbn", TesuryoFutanKbn);
        writeXml(writer, "ShiharaiWariai", ShiharaiWariai);
        writeXml(writer, "CalendarCd", CalendarCd);
        writeXml(writer, "HenkouKb", HenkouKb);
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
            if (holder.name.equals("TorihikisakiCd"))
            {
                // String fields are read with toString, so any value type is stored as its text;
                // the byte and int fields instead cast to Byte or Integer and unbox.
                TorihikisakiCd = holder.obj.toString();
            }
            else if (holder.name.equals("MyBankCd"))
            {
                MyBankCd = holder.obj.toString();
            }
            else if (holder.name.equals("ShiharaiShimeSight"))
            {
                // Replaces the default CShimeSight instance with the object held by the reader.
                ShiharaiShimeSight = (CShimeSight)holder.obj;
            }
            else if (holder.name.equals("ReciveBankCd"))
            {
                ReciveBankCd = holder.obj.toString();
            }
            else if (holder.name.equals("ReciveKozaType"))
            {
                ReciveKozaType = (Byte)holder.obj;
            }
            else if (holder.name.equals("ReciveKozaBango"))
            {
                ReciveKozaBango = holder.obj.toString();
            }
            else if (holder.name.equals("ReciveKozaName"))
            {
                ReciveKozaName = holder.obj.toString();
            }
            else if (holder.name.equals("ReciveKozaKana"))
            {
                ReciveKozaKana = holder.obj.toString();
            }
            else if (holder.name.equals("TesuryoFutanKbn"))
            {
                TesuryoFutanKbn = (Byte)holder.obj;
            }
            else if (holder.name.equals("ShiharaiWariai"))
            {
                ShiharaiWariai = (Integer)holder.obj;
            }
            else if (holder.name.equals("CalendarCd"))
            {
                CalendarCd = holder.obj.toString();
            }
            else if (holder.name.equals("HenkouKb"))
            {
                HenkouKb = (Byte)holder.obj;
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
