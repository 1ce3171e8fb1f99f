/*
 * A reference record that carries one payment date string and round-trips it through XML, on top
 * of the fields CRefRec already handles.
 */
package AcData;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

public class CShiharaiDateRec extends CRefRec {

  private static final long serialVersionUID = 1L;

  public String ShiharaiDate;
  
  public Object clone() {

    CShiharaiDateRec rec = new CShiharaiDateRec();
    rec.setAll(this);

    return rec;
  }

  public void setAll(CShiharaiDateRec rec) {

    super.setAll(rec);

    ShiharaiDate = rec.ShiharaiDate;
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

    // The date is written after the parent's elements, and only when the parent wrote
    // successfully.
    writeXml(writer, "ShiharaiDate", ShiharaiDate);

    return true;
  }

  public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {

    boolean sts;
    // The parent gets the first chance at each element; of the names it leaves, only ShiharaiDate
    // is taken here and any other returns false.
    sts = super.onReadXmlContents(holder);
    if (sts) {
      return true;
    }

    if (holder.name.equals("ShiharaiDate")) {
        ShiharaiDate = (String) holder.obj;
    }
    else {
      return false;
    }
    return true;
  }
}
