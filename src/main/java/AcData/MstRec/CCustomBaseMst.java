/*
 * Master record that links an industry ID to a standard form ID, with a display order.
 * createRefRec builds a CCustomBaseRec, and the static helpers split a combined key into the two
 * IDs. The XML methods stream the three fields after the base class.
 */
package AcData.MstRec;

import AcData.CCustomBaseRec;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CSjis;
import CmData.CXmlIO;

import java.io.Writer;

public class CCustomBaseMst extends CMstRec {
private static final long serialVersionUID = 1L;
  public String CustomId = "";             // 業種ID
  public int BaseId = 0;                   // 標準様式ID
  public int Hyojijun = 0;                 // 表示順

  public CRefRec createRefRec() {
    CCustomBaseRec r = new CCustomBaseRec();
    super.setRefRec(r);
    // These lines run after setRefRec, so the fixed Status and the empty-string ID replace what it
    // set.
    r.Status = 2; // 参照レコードの状態を固定値2にする
    if (r.ID == null) r.ID = ""; // IDがnullなら空文字にする
    r.CustomId = CustomId;
    r.BaseId = BaseId;
    r.SeishikiMeisho =SeishikiMeisho;
    r.Hyojijun = Hyojijun;
    return r;
  }

  public Object clone() {
    CCustomBaseMst r = new CCustomBaseMst();
    r.setAll(this);
    return r;
  }

  public void setAll(CCustomBaseMst r) {
    super.setAll(r);

    CustomId = r.CustomId;
    BaseId = r.BaseId;
    Hyojijun = r.Hyojijun;
  }

  /**
   * The first 8 characters hold the industry ID and the rest the base ID; "CUST000115" gives
   * CustomId from "CUST0001" and BaseId 15, while a key under 8 characters throws.
   */
  public static String getPrmCustomId(String key) {
    return CSjis.AcTrim(key.substring(0,  0 + 8));
  }

  public static int getPrmBaseId(String key) {
    return Integer.parseInt(CSjis.AcTrim(key.substring(8)));
  }

  public boolean writeXmlContents(Writer writer) throws CAcException {
    if (!super.writeXmlContents(writer)) return false;
    writeXml(writer, "CustomId", CustomId);
    writeXml(writer, "BaseId", BaseId);
    writeXml(writer, "Hyojijun", Hyojijun);
    return true;
  }

  public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
    if (super.onReadXmlContents(holder)) return true;
    // Values go through toString, so these fields load whether the stored object is a String or a
    // number.
    if (holder.name.equals("CustomId")) CustomId = holder.obj.toString();
    else if (holder.name.equals("BaseId")) BaseId = Integer.valueOf(holder.obj.toString());
    else if (holder.name.equals("Hyojijun")) Hyojijun = Integer.valueOf(holder.obj.toString());
    else return false;
    return true;
  }
}
