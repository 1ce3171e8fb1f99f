/*
 * A flat reference record for a payment Kamoku, holding Kamoku and Hojo codes with their names and
 * a KurikoshiFlg, copied by clone and saved to and read from XML as five string elements.
 */
package AcData;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

public class CShiharaiKamokuRec extends CRefRec {

  private static final long serialVersionUID = 1L;


  public String KamokuCd;
  public String KamokuName;
  public String HojoCd;
  public String HojoName;
  public String KurikoshiFlg;
  
  public Object clone() {

    CShiharaiKamokuRec rec = new CShiharaiKamokuRec();
    rec.setAll(this);

    return rec;
  }

  public void setAll(CShiharaiKamokuRec rec) {

    // Inherited fields are copied before the five Strings, which are immutable and so can be
    // shared.
    super.setAll(rec);
    
    KamokuCd = rec.KamokuCd;
    KamokuName = rec.KamokuName;
    HojoCd = rec.HojoCd;
    HojoName = rec.HojoName;
    KurikoshiFlg = rec.KurikoshiFlg;
  }

  /**
   * True when HojoCd is the reserved code from CShiharaiKamokuItem; a null HojoCd gives false
   * because equals is called on the reserved code.
   */
  public boolean isShiteiNashiHojo() {

    if (CShiharaiKamokuItem.getShiteiNashiHojoCD().equals(HojoCd)) {
      return true;
    }
    return false;
  }

  /************************
   * writeXmlContents
   *
   * @throws CAcException
   ************************/

  public boolean writeXmlContents(Writer writer) throws CAcException {

    boolean sts;
    sts = super.writeXmlContents(writer);
    if (!sts) {
      return false;
    }

    writeXml(writer, "KamokuCd", KamokuCd);
    writeXml(writer, "KamokuName", KamokuName);
    writeXml(writer, "HojoCd", HojoCd);
    writeXml(writer, "HojoName", HojoName);
    writeXml(writer, "KurikoshiFlg", KurikoshiFlg);
    return true;
  }

  public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {

    boolean sts;
    sts = super.onReadXmlContents(holder);
    // A name taken by the parent stops here; of the rest only the five names below are accepted,
    // and others return false.
    if (sts) {
      return true;
    }

    if (holder.name.equals("KamokuCd")) {
      KamokuCd = (String) holder.obj;
    }
    else if (holder.name.equals("KamokuName")) {
      KamokuName = (String) holder.obj;
    }
    else if (holder.name.equals("HojoCd")) {
      HojoCd = (String) holder.obj;
    }
    else if (holder.name.equals("HojoName")) {
      HojoName = (String) holder.obj;
    }
    else if (holder.name.equals("KurikoshiFlg")) {
      KurikoshiFlg = (String) holder.obj;
    }
    else {
      return false;
    }
    return true;
  }
}
