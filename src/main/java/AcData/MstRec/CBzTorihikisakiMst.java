/*
 * Master record for a trading partner that adds a summary department code, a pattern code, a start
 * date and contact fields to the CMstRec base. setup turns the two codes into a SumBumon
 * department record through CRefTables and sets status 4 when either code cannot be resolved.
 * compareTo and getSumBumonCDs read that resolved record, so they rely on setup having run.
 * setAll, createRefRec and the XML methods copy or stream the same eight stored fields, each after
 * the base class.
 */
package AcData.MstRec;

import AcData.CBumonRec;
import AcData.CBzTorihikisakiRec;
import AcData.CRefTables;

import CmData.CAcException;
import CmData.CCmMstRec;
import CmData.CDateRec;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;
import CmData.CXmlIO;

import java.io.Writer;

public class CBzTorihikisakiMst extends CMstRec {
private static final long serialVersionUID = 1L;
  public static final Class MYCLASS = new CBzTorihikisakiMst().getClass();

  public String SumBumonCD = null; /* --- 集計部門CD --- */
  public String PatternCD = null; /* --- パターンCD --- */
  public transient CBumonRec SumBumon; // 集計部門レコード
  public boolean isNumberKeyValid = false;

  public CDateRec DateKey; /* --- 取引開始日 --- */
  public String Tel = null;
  public String ZipCode = null;
  public String Address1 = null;
  public String Address2 = null;
  public String Tantousha = null;

  /**
   * Returns false as soon as any of the seven text fields is non-empty after CSjis.AcTrim; null
   * counts as empty, and only then does the base check decide.
   */
  public boolean isBlank() {
    // --- コードを除いてすべてが未入力

    if (SumBumonCD != null && ! CSjis.AcTrim(SumBumonCD).equals("")) return false;
    if (PatternCD != null && ! CSjis.AcTrim(PatternCD).equals("")) return false;
    if (Tel != null && ! CSjis.AcTrim(Tel).equals("")) return false;
    if (ZipCode != null && ! CSjis.AcTrim(ZipCode).equals("")) return false;
    if (Address1 != null && ! CSjis.AcTrim(Address1).equals("")) return false;
    if (Address2 != null && ! CSjis.AcTrim(Address2).equals("")) return false;
    if (Tantousha != null && ! CSjis.AcTrim(Tantousha).equals("")) return false;
    return super.isBlank();
  }

  public int compareTo(int type, CCmMstRec rec, byte sortType) {

    switch (type) {
    case BY_SUMBUMON: // SumBumonCD
      // Records with no resolved SumBumon sort before resolved ones, and two unresolved records
      // compare equal; resolved pairs order by PatternCD, then by the department's HyojiMeisho.
      if (SumBumon == null && ((CBzTorihikisakiMst)rec).SumBumon == null) return 0;
      else if (SumBumon == null) return -1;
      else if (((CBzTorihikisakiMst)rec).SumBumon == null) return 1;
      else {
        int cmp = PatternCD.compareTo(((CBzTorihikisakiMst)rec).PatternCD);
        if (cmp == 0) {
          cmp = SumBumon.HyojiMeisho.compareTo(((CBzTorihikisakiMst)rec).SumBumon.HyojiMeisho);
        }
        return cmp;
      }
    case BY_TEL: // 電話番号：補助検索用
      return Tel.compareTo(((CBzTorihikisakiMst)rec).Tel);

    default:
      return super.compareTo(type, rec, sortType);
    }
  }

  public void setup(CAcNendo nendo) {
    super.setup(nendo);

    // Error flag that becomes 1 in two cases: a non-empty PatternCD has no pattern entry, or the
    // pattern exists but a non-empty SumBumonCD is missing from that pattern's department table.
    int current = 0;

    CRefRec patternRec = null;
    if (PatternCD != null && ! PatternCD.equals("")) {
      CRefArray pattern = CRefTables.getPattern();
      if (pattern != null) {
        patternRec = pattern.get(PatternCD);
      }
    }
    // With a blank PatternCD neither branch sets the flag, and SumBumon keeps whatever value it
    // had before.
    if (patternRec != null) {
      // The department table is picked by the pattern's ID, so the same SumBumonCD can resolve
      // differently under different patterns.
      SumBumon = (CBumonRec)CRefTables.getRawBumon(patternRec.ID).get(SumBumonCD);
      if (SumBumon == null && SumBumonCD != null && ! SumBumonCD.equals("")) {
        current = 1; // 集計部門が見つからない場合はエラー
      }
    }
    else {
      if (PatternCD != null && ! PatternCD.equals("")) {
        current = 1;
      }
    }

    if (current != 0) {
      setStatus(4);
    }
  }

  /**
   * Returns null until setup has resolved SumBumon.
   */
  public String[] getSumBumonCDs() {

    if (SumBumon != null) {
      return SumBumon.SumBumonCds;
    }
    else return null;
  }

  public Object clone() {
    CBzTorihikisakiMst r = new CBzTorihikisakiMst();
    r.setAll(this);
    return r;
  }

  /**
   * Only references are copied; the transient SumBumon is not, so a copy needs setup before
   * compareTo or getSumBumonCDs can use it.
   */
  public void setAll(CBzTorihikisakiMst r) {
    super.setAll(r);

    SumBumonCD = r.SumBumonCD;
    PatternCD = r.PatternCD;
    DateKey = r.DateKey;
    Tel = r.Tel;
    ZipCode = r.ZipCode;
    Address1 = r.Address1;
    Address2 = r.Address2;
    Tantousha = r.Tantousha;
  }

  /**
   * Two records count as duplicates when their NumberKey values are equal, whatever their other
   * fields hold.
   */
  public boolean isDuplicate(CCmMstRec rec) {

    return (this.NumberKey.equals(rec.NumberKey));
  }

  public CRefRec createRefRec() {

    CBzTorihikisakiRec r = new CBzTorihikisakiRec();
    super.setRefRec(r);
    r.SumBumonCD = SumBumonCD;
    r.PatternCD = PatternCD;
    r.DateKey = DateKey;
    r.Tel = Tel;
    r.ZipCode = ZipCode;
    r.Address1 = Address1;
    r.Address2 = Address2;
    r.Tantousha = Tantousha;
    return r;
  }

  /**
   * If writing the base fields fails, this returns false before writing any field of this class;
   * the element names here must match those tested in onReadXmlContents.
   */
  public boolean writeXmlContents(Writer writer) throws CAcException {
    if (!super.writeXmlContents(writer)) return false;
    writeXml(writer, "SumBumonCD", SumBumonCD);
    writeXml(writer, "PatternCD", PatternCD);
    writeXml(writer, "DateKey", DateKey);
    writeXml(writer, "Tel", Tel);
    writeXml(writer, "ZipCode", ZipCode);
    writeXml(writer, "Address1", Address1);
    writeXml(writer, "Address2", Address2);
    writeXml(writer, "Tantousha", Tantousha);
    return true;
  }

  public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
    // The base class gets each element first; a name that neither it nor this class knows returns
    // false.
    if (super.onReadXmlContents(holder)) return true;
    if (holder.name.equals("SumBumonCD")) SumBumonCD = (String)holder.obj;
    else if (holder.name.equals("PatternCD")) PatternCD = (String)holder.obj;
    else if (holder.name.equals("DateKey")) DateKey = (CDateRec)holder.obj;
    else if (holder.name.equals("Tel")) Tel = (String)holder.obj;
    else if (holder.name.equals("ZipCode")) ZipCode = (String)holder.obj;
    else if (holder.name.equals("Address1")) Address1 = (String)holder.obj;
    else if (holder.name.equals("Address2")) Address2 = (String)holder.obj;
    else if (holder.name.equals("Tantousha")) Tantousha = (String)holder.obj;
    else return false;
    return true;
  }

}
