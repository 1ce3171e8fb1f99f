/*
 * Command built with code 589824 that carries a year-name string and two flags. toString appends
 * the three values, tab-separated, after the base string. The XML methods write and read them by
 * element name, after the base class has had its turn.
 */
package AcData;

import CmData.CAcException;
import CmData.CActionCommand;
import CmData.CXmlIO;

import java.io.Serializable;
import java.io.Writer;

public class CActStartCom extends CActionCommand implements Serializable {
    private static final long serialVersionUID = 1L;

    public String HyojiNendo;
    public boolean IsZeroClear;
    public boolean IsRaikiHonUnyo;

    /**
     * Leaves HyojiNendo null and both flags false until they are set or read from XML.
     */
    public CActStartCom() {
        super(589824);
    }

    public CActStartCom(String hyojiNendo, boolean isZeroClear, boolean honUnyo) {
        super(589824);
        this.HyojiNendo = hyojiNendo;
        this.IsZeroClear = isZeroClear;
        this.IsRaikiHonUnyo = honUnyo;
    }
    
    /**
     * Each labelled value follows a tab, so the output extends the base string as further
     * tab-separated fields.
     */
    public String toString() {
        return super.toString() + "\t" +
            "第2期の年度名称 = " + this.HyojiNendo + "\t" +
            "期首残を全てゼロにする  = " + this.IsZeroClear + "\t" +
            "来期が本運用  = " + this.IsRaikiHonUnyo;
    }
    
    public boolean writeXmlContents( Writer writer ) throws CAcException {
        // A failed base write stops here, and none of this class's elements are written.
        if ( ! super.writeXmlContents( writer ) ) return false;

        writeXml(writer, "HyojiNendo", HyojiNendo);
        writeXml(writer, "IsZeroClear", IsZeroClear);
        writeXml(writer, "IsRaikiHonUnyo", IsRaikiHonUnyo);
        return true;
    }

    public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
        if (super.onReadXmlContents(holder)) return true;
        else if (holder.name.equals("HyojiNendo"))
            this.HyojiNendo = holder.obj.toString();
        else if (holder.name.equals("IsZeroClear"))
            this.IsZeroClear = ((Boolean)holder.obj).booleanValue();
        else if (holder.name.equals("IsRaikiHonUnyo"))
            this.IsRaikiHonUnyo = ((Boolean)holder.obj).booleanValue();
        else return false;
        // true means the name was handled, either here or by the base class.
        return true;
    }
}
