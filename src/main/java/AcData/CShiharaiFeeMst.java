/*
 * A master record holding one bank code with hyojijun, kijungaku and five fee values, saved to and
 * restored from XML. isBlank judges the record by the bank code alone, and clone builds a fresh
 * record and copies these fields into it.
 */
package AcData;

import AcData.MstRec.CMstRec;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

public class CShiharaiFeeMst extends CMstRec {

  private static final long serialVersionUID = 1L;

  
  @Override
  public boolean isBlank() {
    // Blank means the bank code is null or empty; the other fields are not looked at, so a record
    // with fees but no bank code still counts as blank.
    if (bankCd != null && ! bankCd.equals("")) return false;
    return true;  
  }
  
  //property
  public String bankCd;
  public int hyojijun;
  public int    kijungaku;
  public long    fee1, fee2, fee3, fee4, fee5;


  public Object clone() {

    CShiharaiFeeMst rec = new CShiharaiFeeMst();

    rec.setAll(this);

    return rec;
  }

  /**
   * Copies only the fields declared here; nothing held by CMstRec is carried into the clone.
   */
  private void setAll(CShiharaiFeeMst rec) {

    this.bankCd    = rec.bankCd;
    this.hyojijun  = rec.hyojijun;
    this.kijungaku = rec.kijungaku;
    this.fee1      = rec.fee1;
    this.fee2      = rec.fee2;
    this.fee3      = rec.fee3;
    this.fee4      = rec.fee4;
    this.fee5      = rec.fee5;
  }
 
  /**************************
   * createRefRec
   **************************/
  public CRefRec createRefRec() {
    // No reference record is built for this master; callers get null.
    return null;
  }

  /**************************
   * writeXmlContents
   * @throws CAcException 
   *************************/
  public boolean writeXmlContents(Writer writer) throws CAcException   {

    boolean sts;

    sts = super.writeXmlContents(writer);
    if (! sts) return false;
    writeXml(writer, "BankCd", bankCd);
    writeXml(writer, "Hyojijun", hyojijun);
    writeXml(writer, "Kijungaku", kijungaku);
    writeXml(writer, "Fee1", fee1);
    writeXml(writer, "Fee2", fee2);
    writeXml(writer, "Fee3", fee3);
    writeXml(writer, "Fee4", fee4);
    writeXml(writer, "Fee5", fee5);
    return true;
  }	

  /*************************
   * onReadXmlContents
   ***********************/
  public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {

    boolean sts;

    sts = super.onReadXmlContents(holder);
    // Elements the parent consumes stop here, so the parent's names take priority over the ones
    // below.
    if (sts) return true;

    if (holder.name.equals("BankCd")) {
      bankCd = (String)holder.obj;
    }
    else if (holder.name.equals("Hyojijun")) {
      // Every numeric element is parsed with Integer.parseInt, so even the long fees must be whole
      // numbers within int range or a NumberFormatException is thrown.
      hyojijun = Integer.parseInt(holder.obj.toString());
    }
    else if (holder.name.equals("Kijungaku")) {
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
