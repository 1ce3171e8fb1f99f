/*
 * A master record holding a list of CShiharaiKamokuItem entries; setup, consistencyCheck, isBlank
 * and clone each walk that list item by item. Items are written as repeated ShiharaiKamokuItemVec
 * elements and added back one per element on reading.
 */
package AcData;

import AcData.MstRec.CAcNendo;
import AcData.MstRec.CMstRec;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;
import java.util.Vector;

public class CShiharaiKamokuMst extends CMstRec {

  private static final long serialVersionUID = 1L;
  
  //property
  public Vector ShiharaiKamokuItemVec = new Vector();  // of CShiharaiKamokuItem

  @Override
  public boolean isBlank() {
    // Blank only if the parent reports blank and every item is blank, so an empty list counts as
    // blank.
    if (! super.isBlank()) return false;
    int size = ShiharaiKamokuItemVec.size();
    for (int i = 0; i < size; i++) {
      CShiharaiKamokuItem item = (CShiharaiKamokuItem) ShiharaiKamokuItemVec.get(i);
      if (! item.isBlank()) return false;
    }
    return true;
  }

  public Object clone() {

    CShiharaiKamokuMst rec = new CShiharaiKamokuMst();
    rec.setAll(this);
    return rec;
  }

  public void setAll(CShiharaiKamokuMst rec) {

    super.setAll(rec);

    int size = rec.ShiharaiKamokuItemVec.size();
    for (int i = 0; i < size; i++) {
      // Items are appended as clones, so the copy owns its own items; calling setAll on a record
      // that already has items adds to them.
      ShiharaiKamokuItemVec.add( ((CShiharaiKamokuItem)rec.ShiharaiKamokuItemVec.get(i)).clone());
    }
  }

  /*************************
   * setup
   ************************/
  public void setup(CAcNendo nendo) {

    // The parent is set up before the items, each of which then resolves its own codes.
    super.setup(nendo);

    int size = ShiharaiKamokuItemVec.size();
    for (int i = 0; i < size; i++) {
      ((CShiharaiKamokuItem)ShiharaiKamokuItemVec.get(i)).setup();
    }
  }

  /*************************
   * consistencyCheck
   ************************/
  public void consistencyCheck() {

    // Only the items are checked; nothing is called on the parent, and each item expects setup to
    // have run.
    int size = ShiharaiKamokuItemVec.size();
    for (int i = 0; i < size; i++) {
      ((CShiharaiKamokuItem)ShiharaiKamokuItemVec.get(i)).consistencyCheck();
    }
  }

  /**************************
   * createRefRec
   **************************/
  public CRefRec createRefRec() {
    return null;
  }

  /**************************
   * writeXmlContents
   * @throws CAcException 
   *************************/
  public boolean writeXmlContents(Writer writer) throws CAcException    {

    boolean sts;
    sts = super.writeXmlContents(writer);
    if (! sts) return false;
    int size = ShiharaiKamokuItemVec.size();
    for (int i = 0; i < size; i++) {
      writeXml(writer, "ShiharaiKamokuItemVec", (CHaifuItem)ShiharaiKamokuItemVec.get(i));
    }
    return true;
  }	

  /*************************
   * onReadXmlContents
   ***********************/
  public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {

    boolean sts;

    sts = super.onReadXmlContents(holder);
    // Any element the parent does not consume returns true, whether or not it is
    // ShiharaiKamokuItemVec, so other names are ignored.
    if (sts) return true;

    if (holder.name.equals("ShiharaiKamokuItemVec")) {
      ShiharaiKamokuItemVec.add((CHaifuItem) holder.obj);
    }
    return true;
  }
}
