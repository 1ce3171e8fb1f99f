/*
 * Holds one SourceCd-to-TargetCd mapping row belonging to a UserDataFormatId, on top of CMstRec's
 * fields. createRefRec turns it into a CUserDataCnvUtiSotoRec. The XML write and read each call
 * CMstRec first and then use the same four element names for this class's fields. compareTo
 * handles the two code keys and passes any other sort type to CMstRec.
 */
package AcData.MstRec;

import AcData.CUserDataCnvUtiSotoRec;

import CmData.CAcException;
import CmData.CCmMstRec;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

public class CUserDataCnvUtiSotoMst extends CMstRec
{
	private static final long serialVersionUID = 1L;

    public int UserDataFormatId;
    public String SourceCd;
    public String TargetCd;
    public int Hyojijun;


    /**
     * HyojiMeisho takes SeishikiMeisho. The other shared fields and this class's four fields are
     * copied by assignment.
     */
    public CRefRec createRefRec()
    {
    	CUserDataCnvUtiSotoRec rec = new CUserDataCnvUtiSotoRec();
        rec.ID = this.ID;
        rec.NumberKey = this.NumberKey;
        rec.KanaKey = this.KanaKey;
        rec.HyojiMeisho = this.SeishikiMeisho;
        rec.YukoKikan = this.YukoKikan;
        rec.UserDataFormatId = this.UserDataFormatId;
        rec.SourceCd = this.SourceCd;
        rec.TargetCd = this.TargetCd;
        rec.Hyojijun = this.Hyojijun;
        return rec;
    }


    /**
     * Only SourceCd and TargetCd decide blankness. Both must be null or "", so SourceCd "0"
     * already makes the row not blank.
     */
    public boolean isBlank() {
		if (this.SourceCd != null && !"".equals(this.SourceCd)) {
			return false;
		}
		if (this.TargetCd != null && !"".equals(this.TargetCd)) {
			return false;
		}
		return true;
    }


	public int compareTo(int type, CCmMstRec rec, byte sortType)
	{
		// For BY_SOURCECD and BY_TARGETCD a null code sorts before any value. rec must be this class, or the
		// cast throws ClassCastException.
		switch (type) {
			case BY_SOURCECD:	// SourceCd key
				if (this.SourceCd == null && ((CUserDataCnvUtiSotoMst)rec).SourceCd == null) {
					return 0;
				}
				if (this.SourceCd == null) {
					return -1;
				}
				if (((CUserDataCnvUtiSotoMst)rec).SourceCd == null) {
					return 1;
				}
				// String.compareTo works character by character, so "10" sorts before "9".
				return this.SourceCd.compareTo(((CUserDataCnvUtiSotoMst)rec).SourceCd);

			case BY_TARGETCD:	// TargetCd key
				if (this.TargetCd == null && ((CUserDataCnvUtiSotoMst)rec).TargetCd == null) {
					return 0;
				}
				if (this.TargetCd == null) {
					return -1;
				}
				if (((CUserDataCnvUtiSotoMst)rec).TargetCd == null) {
					return 1;
				}
				return this.TargetCd.compareTo(((CUserDataCnvUtiSotoMst)rec).TargetCd);
		}

		return super.compareTo(type, rec, sortType);
	}




	/**************************************************************************
	 * 	XML書き込み
	 **************************************************************************/
	public boolean writeXmlContents(Writer writer) throws CAcException
	{
		// A failed base write returns false before this class adds any element.
		if (!super.writeXmlContents(writer)) {
			return false;
		}
        writeXml(writer, "UserDataFormatId", UserDataFormatId);
        writeXml(writer, "SourceCd", SourceCd);
        writeXml(writer, "TargetCd", TargetCd);
        writeXml(writer, "Hyojijun", Hyojijun);

		return true;
    }

	/**************************************************************************
	 * 	XML項目読み込み
	 **************************************************************************/
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder)
	{
		// Base-class names are handled first; only unclaimed names fall through to the checks
		// below.
		if (super.onReadXmlContents(holder)) {
            return true;
        }

		if (holder.name.equals("UserDataFormatId")) {
			// Unboxing a null obj throws NullPointerException, and a value of another type throws
			// ClassCastException.
			this.UserDataFormatId = (Integer)holder.obj;
		} else if (holder.name.equals("SourceCd")) {
			this.SourceCd = (String)holder.obj;
		} else if (holder.name.equals("TargetCd")) {
			this.TargetCd = (String)holder.obj;
		} else if (holder.name.equals("Hyojijun")) {
			this.Hyojijun = (Integer)holder.obj;
		} else {
            // No field here matches the name, so the element is reported as unhandled.
            return false;
        }
        return true;
    }



}
