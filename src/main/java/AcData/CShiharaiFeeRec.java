/*
 * A bank's fee table: a bank code plus a list of CFee tiers, each with a threshold and fee values
 * per bank relation. getTesuryoKingaku finds the fee for an amount by scanning the tiers. The
 * record and its tiers both read and write themselves as XML, the tiers appearing as repeated
 * FeeVec elements.
 */
package AcData;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Serializable;
import java.io.Writer;
import java.util.Vector;

public class CShiharaiFeeRec extends CRefRec {

  private static final long serialVersionUID = 1L;

  //Property
  public String BankCd;
  /**
   * Must not be null; getTesuryoKingaku and writeXmlContents call size() on it without a check.
   */
  public Vector FeeVec;  // Vector of CFee

  // BANK_RELATION
  public static final byte BANK_RELATION_SAMESHITEN = 1;  // 同支店
  public static final byte BANK_RELATION_SAMEBANK = 2;    // 同銀行・他支店
  public static final byte BANK_RELATION_TAKO = 3;        // 他行

  public CShiharaiFeeRec() {

    FeeVec = new Vector();
  }

  public Object clone() {
    CShiharaiFeeRec rec = new CShiharaiFeeRec();
    rec.setAll(this);
    return rec;
  }

  public void setAll(CShiharaiFeeRec rec) {

    super.setAll(rec);  

    BankCd = rec.BankCd ;
    // The tier list is shared, not copied, so a clone and its source see the same tiers.
    FeeVec = rec.FeeVec;
  }

  /**
   * Returns 0 for a zero amount, for an empty tier list and for a relation other than the three
   * constants; fee4 and fee5 are not used here.
   */
  public long getTesuryoKingaku(byte bank_relation, long kingaku) {

    if (kingaku == 0) return 0;

    int size = FeeVec.size();
    // A record with no tiers yields no fee.
    if (size == 0) return 0;

    CFee fee = null;
    // Scans from the last tier backward and stops at the first whose kijungaku times 1000 is at
    // most the amount; if none qualifies the loop ends on tier 0, which is then used. With tiers
    // at 0, 10 and 30, an amount of 25000 fails 30000, matches 10000 and takes tier 1.
    for (int i = size - 1; i >= 0; i--) {
      fee = (CFee) FeeVec.get(i);

      if (kingaku >= fee.kijungaku * 1000) break;
    }

    switch(bank_relation) {
      case BANK_RELATION_SAMESHITEN:
        return fee.fee1;
      case BANK_RELATION_SAMEBANK:
        return fee.fee2;
      case BANK_RELATION_TAKO:
        return fee.fee3;
    }

    return 0;
  }

  /*************************
   * writeXmlContents
   *
   * @throws CAcException 
   ************************/
  public boolean writeXmlContents(Writer writer) throws CAcException {

    boolean sts;

    sts = super.writeXmlContents(writer);
    if (! sts) return false;

    // property
    writeXml(writer, "BankCd", BankCd);

    int size = FeeVec.size();
    for (int i = 0; i < size; i++) {
      // Each tier is written as its own FeeVec element, which onReadXmlContents appends back in
      // the same order.
      writeXml(writer, "FeeVec", (CFee) FeeVec.get(i));
    }

    return true;
  }

  /************************
   * onReadXmlContents
   ***********************/
  public boolean onReadXmlContents(CXmlHolder holder) {

    boolean sts;

    // まずCXmlIOを先に動作させる。
    sts = super.onReadXmlContents(holder);
    if (sts) return true;

    if (holder.name.equals("BankCd")) {
      BankCd = (String)holder.obj;
    }
    else if (holder.name.equals("FeeVec")) {
      // Tiers are appended, so reading into a record that already has tiers adds to them.
      FeeVec.addElement(holder.obj);
    }
    else {
      return false;
    }

    return true;
  }

  /**
   * One tier of the table; getTesuryoKingaku compares amounts against kijungaku times 1000 and
   * returns fee1, fee2 or fee3 by bank relation.
   */
  public static class CFee extends CXmlIO implements Serializable, Cloneable {

    private static final long serialVersionUID = 1L;

    public int   kijungaku;
    public long   fee1, fee2, fee3, fee4, fee5;

      public Object clone() {

      CFee fee = new CFee();
      fee.setAll(this);
      return fee;
    }

    public void setAll(CFee fee) {

      kijungaku = fee.kijungaku;
      fee1      = fee.fee1;
      fee2      = fee.fee2;
      fee3      = fee.fee3;
      fee4      = fee.fee4;
      fee5      = fee.fee5;
    }

    /*************************
     * writeXmlContents
     *
     * @throws CAcException 
     ************************/
    public boolean writeXmlContents(Writer writer) throws CAcException {

      boolean sts;

      sts = super.writeXmlContents(writer);
      if (! sts) return false;

      writeXml(writer, "Kijungaku", kijungaku);
      writeXml(writer, "Fee1",      fee1);
      writeXml(writer, "Fee2",      fee2);
      writeXml(writer, "Fee3",      fee3);
      writeXml(writer, "Fee4",      fee4);
      writeXml(writer, "Fee5",      fee5);

      return true;
    }

    /*************************
     * onReadXmlContents
     ***********************/
    public boolean onReadXmlContents(CXmlHolder holder) {

      boolean sts;

      sts = super.onReadXmlContents(holder);
      if (sts) return true;

      if (holder.name.equals("Kijungaku")) {
        // Values are parsed as int even for the long fees, so text outside int range throws.
        kijungaku = Integer.parseInt(holder.obj.toString());
      }
      else if (holder.name.equals("Fee1")) {
        fee1 = Integer.parseInt(holder.obj.toString());
      }
      else if (holder.name.equals("Fee2")) {
        fee2 = Integer.parseInt(holder.obj.toString());
      }
      else if (holder.name.equals("Fee3")) {
        fee3 = Integer.parseInt(holder.obj.toString());
      }
      else if (holder.name.equals("Fee4")) {
        fee4 = Integer.parseInt(holder.obj.toString());
      }
      else if (holder.name.equals("Fee5")) {
        fee5 = Integer.parseInt(holder.obj.toString());
      }
      else {
        return false;
      }

      return true;
    }
  }
}
