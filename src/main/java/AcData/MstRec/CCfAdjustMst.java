/*
 * Master record for a period-end adjustment, keyed by a code string whose leading digits hold a
 * period number and a start and end month count. The static getters decode that key. The XML
 * methods stream the calculated and added amounts after the base fields, and createRefRec yields
 * no reference record.
 */
package AcData.MstRec;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

public class CCfAdjustMst extends CMstRec {
private static final long serialVersionUID = 1L;
  final static private int NO_LENGTH   = 4;
  final static private int STT_LENGTH  = 2;
  final static private int END_LENGTH  = 2;
  public long CalcKingaku; /* --- 期末計算金額 --- */
  public long AdjustKingaku; /* --- 期末加算調整金額 --- */

  public boolean isBlank() {

    if (!super.isBlank()) return false;

    return true;
  }

  public Object clone() {
    CCfAdjustMst r = new CCfAdjustMst();
    r.setAll(this);
    return r;
  }

  public void setAll(CCfAdjustMst r) {
    super.setAll(r);

    CalcKingaku = r.CalcKingaku;
    AdjustKingaku = r.AdjustKingaku;
  }

  public CRefRec createRefRec() {
    return null;
  }

  // ** コードキーの先頭4桁から期番号を取得する **
  public static int getKiNo(String codekey) {
   // Key layout is 4 digits of period number, then 2 of start month count, then 2 of end month
   // count; "00010312" gives period 1, start 3 and end 12. A shorter key throws
   // StringIndexOutOfBoundsException, and non-digit text throws NumberFormatException.
   return Integer.parseInt(codekey.substring( 0,  0 + NO_LENGTH));
  }
  // ** コードキーの次の2桁から開始月数を取得する **
  public static int getSttTsukisu(String codekey) {
    return Integer.parseInt(codekey.substring( 0 + NO_LENGTH,
                         0 + NO_LENGTH + STT_LENGTH));
  }
  // ** コードキーの続く2桁から終了月数を取得する **
  public static int getEndTsukisu(String codekey) {
    return Integer.parseInt(codekey.substring( 0 + NO_LENGTH + STT_LENGTH,
                         0 + NO_LENGTH + STT_LENGTH + END_LENGTH));
  }

  public boolean writeXmlContents(Writer writer) throws CAcException {
    if (!super.writeXmlContents(writer)) return false;
    writeXml(writer, "CalcKingaku", CalcKingaku);
    writeXml(writer, "AdjustKingaku", AdjustKingaku);
    return true;
  }

  public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
    if (super.onReadXmlContents(holder)) return true;
    if (holder.name.equals("CalcKingaku")) CalcKingaku = (Long)holder.obj;
    else if (holder.name.equals("AdjustKingaku")) AdjustKingaku = (Long)holder.obj;
    else return false;

    return true;
  }
}
