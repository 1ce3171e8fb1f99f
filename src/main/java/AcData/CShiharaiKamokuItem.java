/*
 * Pairs a Kamoku code with a Hojo code and a KurikoshiFlg, and setup resolves the codes to
 * CKamokuRec and CHojokamokuRec through CRefTables. A reserved Hojo code marks that no Hojo is
 * chosen; setup maps it to a placeholder record when the Kamoku has Hojo entries. consistencyCheck
 * then blanks any code that did not resolve. Only the codes and the flag go to XML, so the records
 * must be rebuilt by setup after reading.
 */
package AcData;

import CmData.CAcException;
import CmData.CXmlIO;

import java.io.Serializable;
import java.io.Writer;

public class CShiharaiKamokuItem extends CXmlIO implements Serializable {

  private static final long serialVersionUID = 1L;

    // Property
  public String    KamokuCd;
  public CKamokuRec KamokuRec;
  public String    HojoCd;
  public CHojokamokuRec  HojoRec;
  
  public String KurikoshiFlg = "0"; 
  public boolean    isEditable = true;

  //--- for 補助科目指定なし ------------------------

  public static String getShiteiNashiHojoCD() {

    // Reserved code compared against HojoCd by isHojoShiteiNashi and by
    // CShiharaiKamokuRec.isShiteiNashiHojo.
    return "9999999999";
  }

  private static final String HOJO_ALMIGHTY = "(全て)";

  /**
   * Builds a new placeholder on each call, carrying the reserved code as its ID, with empty keys,
   * no YukoKikan and HasTorihiki set.
   */
  public static CHojokamokuRec getShiteiNashiHojoRec() {

    CHojokamokuRec hojo_rec = new CHojokamokuRec();

    hojo_rec.ID = getShiteiNashiHojoCD();
    hojo_rec.HyojiMeisho   = HOJO_ALMIGHTY;
    hojo_rec.SeishikiMeisho = HOJO_ALMIGHTY;
    hojo_rec.KamokuID = "";
    hojo_rec.NumberKey = "";
    hojo_rec.RomanKey = "";
    hojo_rec.KanaKey = "";
    hojo_rec.YukoKikan = null;
    hojo_rec.HasTorihiki = true;

    return hojo_rec;
  }

  public static boolean isHojoShiteiNashi(String hojo_cd) {

    // Calling equals on the reserved code makes a null HojoCd return false rather than throw.
    if (getShiteiNashiHojoCD().equals(hojo_cd)) {
      return true;
    }
    return false;
  }

  public Object clone() {

    CShiharaiKamokuItem rec = new CShiharaiKamokuItem();
    rec.setAll(this);
    return rec;
  }

  /**
   * Copies only the codes and the flag; the clone's KamokuRec and HojoRec stay null and isEditable
   * stays true, so setup must run on the clone again.
   */
  private void setAll(CShiharaiKamokuItem rec) {

    this.KamokuCd  = rec.KamokuCd;
    this.HojoCd    = rec.HojoCd;
    this.KurikoshiFlg = rec.KurikoshiFlg;
  }

  public boolean isBlank() {
    if (KamokuCd != null && ! KamokuCd.equals("")) return false;
    if (HojoCd != null && ! HojoCd.equals("")) return false;
    return true;
  }


  public void setup() {

    KamokuRec = (CKamokuRec)CRefTables.getRawKamoku().get(KamokuCd);

    if (isHojoShiteiNashi(HojoCd)) {
      if (KamokuRec != null && KamokuRec.hasHojokamoku()) {
        HojoRec = getShiteiNashiHojoRec();
      }
      else {
        HojoRec = null;
      }
    }
    else {
      HojoRec = (CHojokamokuRec)CRefTables.getRawHojokamoku(KamokuCd).get(HojoCd);
    }
  }

  /**
   * Relies on setup having filled KamokuRec and HojoRec; the reserved Hojo code is kept even when
   * HojoRec is null.
   */
  public void consistencyCheck() {

    if (KamokuRec == null) {
      KamokuCd = "";
    }
    if (! isHojoShiteiNashi(HojoCd) && HojoRec == null) {
      HojoCd = "";
    }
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

    writeXml(writer, "KamokuCd", KamokuCd);
    writeXml(writer, "HojoCd", HojoCd);
    writeXml(writer, "KurikoshiFlg", KurikoshiFlg);

    return true;
  }

    /************************
     * onReadXmlContents
     ***********************/
  public boolean onReadXmlContents(CXmlHolder holder) {

    boolean sts;

    sts = super.onReadXmlContents(holder);
    if (sts) return true;

    if (holder.name.equals("KamokuCd")) {
      KamokuCd = (String)holder.obj;
    }
    else if (holder.name.equals("HojoCd")) {
      HojoCd = (String)holder.obj;
    }
    else if (holder.name.equals("KurikoshiFlg")) {
      KurikoshiFlg = (String)holder.obj;
    }
    else {
      return false;
    }

    return true;
  }
}
