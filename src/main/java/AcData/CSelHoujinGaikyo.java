/*
 * Enumeration selection element carrying three output flags and reporting database type 1 to its
 * base class.
 */
package AcData;

import CmData.CSelEnum;

public class CSelHoujinGaikyo extends CSelEnum{
    private static final long serialVersionUID = 1L;
    public boolean m_isOutOmote;
    public boolean m_isOutUra;
    public boolean m_isOCRYoshi;

    public CSelHoujinGaikyo(){
      super(31);
    }

    protected int getDbType(){
      return 1;
    }
}
