/*
 * Holds the parameters of a command built with code 458753: Period, Tuki, three flags and an array
 * of department strings in SumBumons. writeXmlContents writes the base-class content first, then
 * each field as a named element, and writes each array slot under its own indexed name.
 * onReadXmlContents is called once per element holder. It rebuilds the same fields and grows
 * SumBumons as indexed names arrive, so elements can be read in any order.
 */
package AcData;

import CmData.CAcException;
import CmData.CXmlIO;

import java.io.Serializable;
import java.io.Writer;
import java.util.Arrays;

public class CActSonekiCom extends CActReferenceCom implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final int COM_SONEKI_EXECUTE = 1;

    public int Period;
    public int Tuki;
    public boolean IsZeikomi;
    public boolean IsKessan;
    public boolean IsBumonbetsu;
    public String[] SumBumons;

    /**
     * Leaves SumBumons null, so it must be assigned or read from XML before writeXmlContents runs,
     * because that method reads its length.
     */
    public CActSonekiCom() {
        super(458753);
    }

    public CActSonekiCom(int Period, int tuki, boolean bZeikomi,
            boolean bKessan, boolean bBumonbetsu, String[] sumBumons) {
        super(458753);
        this.Period = Period;
        this.Tuki = tuki;
        this.IsZeikomi = bZeikomi;
        this.IsKessan = bKessan;
        this.IsBumonbetsu = bBumonbetsu;
        this.SumBumons = sumBumons;
    }

    /**
     * If the base write fails, this returns false before writing any field of its own. Array slots
     * are written as SumBumons0, SumBumons1 and so on, which is the form the reader's pattern
     * matches.
     */
    public boolean writeXmlContents(Writer writer) throws CAcException {
        if (!super.writeXmlContents(writer)) {
            return false;
        }
        writeXml(writer, "Period", this.Period);
        writeXml(writer, "Tuki", this.Tuki);
        writeXml(writer, "IsZeikomi", this.IsZeikomi);
        writeXml(writer, "IsKessan", this.IsKessan);
        writeXml(writer, "IsBumonbetsu", this.IsBumonbetsu);
        for (int i = 0; i < this.SumBumons.length; i++) {
            writeXml(writer, "SumBumons" + String.valueOf(i), this.SumBumons[i]);
        }
        return true;
    }

    /**
     * The base class claims each name first. The casts expect Integer, Boolean and String objects; any
     * other type throws ClassCastException.
     */
    public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
        if (super.onReadXmlContents(holder))
            return true;
        else if (holder.name.equals("Period"))
            this.Period = ((Integer) holder.obj).intValue();
        else if (holder.name.equals("Tuki"))
            this.Tuki = ((Integer) holder.obj).intValue();
        else if (holder.name.equals("IsZeikomi"))
            this.IsZeikomi = ((Boolean) holder.obj).booleanValue();
        else if (holder.name.equals("IsKessan"))
            this.IsKessan = ((Boolean) holder.obj).booleanValue();
        else if (holder.name.equals("IsBumonbetsu"))
            this.IsBumonbetsu = ((Boolean) holder.obj).booleanValue();
        else if (holder.name.matches("SumBumons\\d+")) {
            // Takes the digits after the nine-character prefix, so "SumBumons12" gives idx 12.
            int idx = Integer.parseInt(holder.name.substring("SumBumons".length()));
            // The array is sized only as far as the highest index seen. If SumBumons2 arrives
            // first, the array gets length 3 with null gaps, and copyOf later pads with nulls when
            // a larger index shows up.
            if (this.SumBumons == null)
                this.SumBumons = new String[idx + 1];
            else if (this.SumBumons.length <= idx)
                this.SumBumons = Arrays.copyOf(this.SumBumons, idx + 1);
            this.SumBumons[idx] = (String) holder.obj;
        }
        else
            return false;
        // Returning true tells the caller this holder was consumed here.
        return true;
    }
}
