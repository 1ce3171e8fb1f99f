/*
 * Holds one master record that links a key to a KamokuID and records whether its own ID is listed
 * under that KamokuID. It copies itself, builds a CTorihikisakiRec reference record, and reads and
 * writes its own fields as XML after those of CMstRec. setup must run after loading, since it
 * resolves the transient Kamoku, recomputes HojokamokuKb and copies both values into the Moto
 * fields. The static helpers split a packed TorihikisakiKb into its low two bits and bits 2 to 5,
 * and join the two parts back into a string key.
 */
package AcData.MstRec;

import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CTorihikisakiRec;

import CmData.CAcException;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;
import CmData.CXmlIO;

import java.io.Writer;

public class CTorihikisakiMst extends CMstRec
{
    private static final long serialVersionUID = 1;
    /**
     * Class object obtained once, at class load, by building a throwaway instance.
     */
    public static final Class MYCLASS = (new CTorihikisakiMst()).getClass();

    public String KamokuID;
    public transient CKamokuRec Kamoku;
    public boolean HojokamokuKb;

    public static int getTaisho(int TorihikisakiKb)
    {
        // Keeps bits 0 and 1 only; e.g. 37 (binary 100101) gives 1.
        return (TorihikisakiKb & 0x3);
    }
    public static int getType(int TorihikisakiKb)
    {
        // Keeps bits 2 to 5 at their place values; 37 gives 36, so getBasicID(1, 36) returns "37".
        return (TorihikisakiKb & 0x3c);
    }
    public static String getBasicID(int Taisho, int Type)
    {
        return (String.valueOf(Taisho | Type));
    }

    public String MotoKamokuID;
    public boolean MotoHojokamokuKb;

    public boolean isBlank()
    {
        if (! super.isBlank())
        {
            return false;
        }

        // A KamokuID that is empty once trimmed by CSjis.AcTrim still counts as blank.
        if ((KamokuID != null) && (! CSjis.AcTrim(KamokuID).equals("")))
        {
            return false;
        }

        return true;
    }

    public Object clone()
    {
        CTorihikisakiMst Ret = new CTorihikisakiMst();
        Ret.setAll(this);
        return Ret;
    }

    public void setAll(CTorihikisakiMst Base)
    {
        super.setAll(Base);
        KamokuID = Base.KamokuID;
        HojokamokuKb = Base.HojokamokuKb;
        // The Moto fields take Base's current KamokuID and HojokamokuKb, not Base's Moto values,
        // so in the copy they equal the copied current values.
        MotoKamokuID = Base.KamokuID;
        MotoHojokamokuKb = Base.HojokamokuKb;
    }

    /**
     * 自身の値を元に、参照用データレコードを作成する。
     * @return 自身の値を元に作成された、参照用データレコード
     */
    public CRefRec createRefRec()
    {
        CTorihikisakiRec RefRec = new CTorihikisakiRec();
        super.setRefRec(RefRec);
        RefRec.KamokuID = KamokuID;
        RefRec.HojokamokuKb = HojokamokuKb;
        return RefRec;
    }

    /**
     * アプリ側でのヴァリデート済みデータ用整備。
     *
     * Transient型で保持する必要のある独自データを整備する。
     */
    public void setup(CAcNendo nendo)
    {
        super.setup(nendo);

        // Reset first, so an unknown KamokuID, or an ID missing from its list, leaves HojokamokuKb
        // false.
        HojokamokuKb = false;
        Kamoku = (CKamokuRec)CRefTables.getKamoku().get(KamokuID);
        if (Kamoku == null)
        {
            KamokuID = "";
        }
        else
        {
            CRefArray HojokamokuArray = CRefTables.getHojokamoku(KamokuID);
            // HojokamokuKb becomes true only when this record's ID is found in the list returned
            // for KamokuID.
            if ((HojokamokuArray != null) && (HojokamokuArray.get(ID) != null))
            {
                HojokamokuKb = true;
            }
        }

        // Taken after the lookups, so the Moto fields hold the cleaned values, e.g. "" when
        // KamokuID did not resolve.
        MotoKamokuID = KamokuID;
        MotoHojokamokuKb = HojokamokuKb;
    }

    public boolean writeXmlContents(Writer writer) throws CAcException
    {
        // If the parent's write fails, none of this class's elements are written.
        if (! super.writeXmlContents(writer))
        {
            return false;
        }
        writeXml(writer, "KamokuID", KamokuID);
        writeXml(writer, "HojokamokuKb", HojokamokuKb);
        writeXml(writer, "MotoKamokuID", MotoKamokuID);
        writeXml(writer, "MotoHojokamokuKb", MotoHojokamokuKb);
        return true;
    }

    public boolean onReadXmlContents(CXmlIO.CXmlHolder holder)
    {
        boolean Handled;
        if (super.onReadXmlContents(holder))
        {
            // A tag claimed by the parent never reaches the name checks below.
            Handled = true;
        }
        else
        {
            Handled = true;
            if (holder.name.equals("KamokuID"))
            {
                KamokuID = (String)holder.obj;
            }
            else if (holder.name.equals("HojokamokuKb"))
            {
                // An element whose value is the text "null" is read as true instead of being cast
                // to Boolean.
                if (holder.obj.equals("null"))
                {
                    HojokamokuKb = true;
                }
                else
                {
                    HojokamokuKb = ((Boolean)holder.obj).booleanValue();
                }
            }
            else if (holder.name.equals("MotoKamokuID"))
            {
                MotoKamokuID = (String)holder.obj;
            }
            else if (holder.name.equals("MotoHojokamokuKb"))
            {
                if (holder.obj.equals("null"))
                {
                    MotoHojokamokuKb = true;
                }
                else
                {
                    MotoHojokamokuKb = ((Boolean)holder.obj).booleanValue();
                }
            }
            else
            {
                // An unknown name returns false and leaves every field untouched.
                Handled = false;
            }
        }
        return Handled;
    }

    public CTorihikisakiMst()
    {
        ;
    }
}
