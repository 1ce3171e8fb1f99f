/*
 * Calendar master record holding a calendar type code, a date with its year, month and day parts,
 * and a holiday flag. createRefRec turns it into a CCalRec, and the XML methods write and read the
 * same six fields after the base class handles its own.
 */
package AcData.MstRec;

import AcData.CCalRec;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

public class CCalMst extends CMstRec {
private static final long serialVersionUID = 1L;
  public int CalTypeCd; /* --- カレンダー種別 --- */
  public String CalDate; /* --- カレンダー日付 --- */
  public String CalYear; /* --- 年 --- */
  public String CalMonth; /* --- 月 --- */
  public String CalDay; /* --- 日 --- */
  public String OffFlg; /* --- 休日フラグ --- */

  public CRefRec createRefRec() {

    CCalRec r = new CCalRec();

    // The base fields are copied one by one instead of through setRefRec, and the reference
    // record's HyojiMeisho takes SeishikiMeisho.
    r.ID = ID;
    r.NumberKey = NumberKey;
    r.KanaKey = KanaKey;
    r.HyojiMeisho = SeishikiMeisho;
    r.YukoKikan = YukoKikan;
    r.CalTypeCd = CalTypeCd;
    r.CalDate = CalDate;
    r.CalYear = CalYear;
    r.CalMonth = CalMonth;
    r.CalDay = CalDay;
    r.OffFlg = OffFlg;
    return r;
  }

  public boolean writeXmlContents(Writer writer) throws CAcException {
    if (!super.writeXmlContents(writer)) return false;
    writeXml(writer, "CalTypeCd", CalTypeCd);
    writeXml(writer, "CalDate", CalDate);
    writeXml(writer, "CalYear", CalYear);
    writeXml(writer, "CalMonth", CalMonth);
    writeXml(writer, "CalDay", CalDay);
    writeXml(writer, "OffFlg", OffFlg);
    return true;
  }

  public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
    if (super.onReadXmlContents(holder)) return true;
    // The stored object is cast to Integer and unboxed into the int field.
    if (holder.name.equals("CalTypeCd")) CalTypeCd = (Integer)holder.obj;
    else if (holder.name.equals("CalDate")) CalDate = (String)holder.obj;
    else if (holder.name.equals("CalYear")) CalYear = (String)holder.obj;
    else if (holder.name.equals("CalMonth")) CalMonth = (String)holder.obj;
    else if (holder.name.equals("CalDay")) CalDay = (String)holder.obj;
    else if (holder.name.equals("OffFlg")) OffFlg = (String)holder.obj;
    else return false;
    return true;
  }
}
