/*
 * Holds one voucher line made of two CShiwake sides, Karikata and Kashikata, plus an optional
 * CFusenRec, and copies, checks and serializes that line. beforeSend turns a side with no
 * KamokuID, TekiyoID or TekiyoText into null before the line goes out. afterReceive puts empty
 * CShiwake objects back in place of any null side. Most other methods read the sides without a
 * null check, so afterReceive has to run between receiving a line and using it. XML output covers
 * GyoNo, both sides and Fusen.
 */
package AcData;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.CXmlIO;

import java.io.Serializable;
import java.io.Writer;

public class CDenpyoLine extends CXmlIO implements Serializable, Cloneable
{

	private static final long serialVersionUID = 1L;

	/**
	 * Starts at -1. It only gets a real value from afterReceive(long, int), which narrows the
	 * position to short, so a position above 32767 wraps to a negative number.
	 */
	public short GyoNo = -1;

	public CShiwake Karikata;
	public CShiwake Kashikata;
	public CFusenRec Fusen = null;

	/**
	 * setAll copies lineno, but it is never written to or read from XML and clear leaves it alone,
	 * so it does not survive an XML round trip.
	 */
	public int lineno = -1;

	public CDenpyoLine() {
		GyoNo = -1;
	}

	/**
	 * Both sides must already be non-null. They are reset in place rather than replaced, so any
	 * other holder of the same CShiwake objects sees them cleared.
	 */
	public void clear() {
		GyoNo = -1;

		Karikata.clear();
		Kashikata.clear();

		Fusen = null;
	}

	@Override
	public Object clone() {
		CDenpyoLine ret = new CDenpyoLine();
		ret.setAll(this);
		return ret;
	}

	/**
	 * Both sides are deep-cloned, but Fusen is assigned directly, so the copy and the source share
	 * one CFusenRec object.
	 */
	public void setAll(CDenpyoLine tgt) {
		GyoNo = tgt.GyoNo;
		Karikata = (tgt.Karikata == null ? null : (CShiwake) tgt.Karikata.clone());
		Kashikata = (tgt.Kashikata == null ? null : (CShiwake) tgt.Kashikata.clone());
		Fusen = tgt.Fusen;
		lineno = tgt.lineno;
	}

	public void setup(CDateRec _den_date) {
		if (Karikata.KamokuID != null && Karikata.KamokuID.length() > 0) {
			Karikata.setup(_den_date);
		}
		if (Kashikata.KamokuID != null && Kashikata.KamokuID.length() > 0) {
			Kashikata.setup(_den_date);
		}
	}

	public int consistencyCheck(CDateRec _den_date) {
		return consistencyCheck(_den_date, true);
	}

	/**
	 * A blank side is skipped. The result is the first inconsistent side's code with its side flag
	 * ORed in, and Karikata is tested first. For example, if Karikata is consistent and Kashikata
	 * returns an inconsistent code c, the result is 2|c. The result is 0 when no side is
	 * inconsistent.
	 */
	public int consistencyCheck(CDateRec _den_date, boolean ZeikomiInp) {
		int ret = 0;
		int err;

		if (!isBlankKari()) {
			// 1: karikata side flag
			err = 1;
			err |= Karikata.consistencyCheck(_den_date, ZeikomiInp);
			if (ret == 0 && !CShiwakeErrHenkan.IsConsistent(err)) {
				ret = err;
			}
		}

		if (!isBlankKashi()) {
			// 2: kashikata side flag
			err = 2;
			err |= Kashikata.consistencyCheck(_den_date, ZeikomiInp);
			if (ret == 0 && !CShiwakeErrHenkan.IsConsistent(err)) {
				ret = err;
			}
		}

		return ret;
	}

	/**
	 * A side becomes null only if its KamokuID is null or whitespace and both TekiyoID and
	 * TekiyoText are null. A side with only an amount set is still dropped.
	 */
	public void beforeSend() {
		if ((Karikata.KamokuID == null || Karikata.KamokuID.trim().equals("")) && Karikata.TekiyoID == null
				&& Karikata.TekiyoText == null) {
			Karikata = null;
		}
		if ((Kashikata.KamokuID == null || Kashikata.KamokuID.trim().equals("")) && Kashikata.TekiyoID == null
				&& Kashikata.TekiyoText == null) {
			Kashikata = null;
		}
	}

	public void afterReceive() {
		if (Karikata == null) {
			Karikata = new CShiwake();
		}
		if (Kashikata == null) {
			Kashikata = new CShiwake();
		}
	}

	/**
	 * Also links Fusen back to this line by giving it the voucher code, the new GyoNo and the
	 * voucher type.
	 */
	public void afterReceive(long DenpyoCD, int no) {
		afterReceive();
		GyoNo = (short) no;

		if (Fusen != null) {
			Fusen.DenpyoCD = DenpyoCD;
			Fusen.DenpyoGyoNo = GyoNo;
			Fusen.Type = CFusenRec.TYPEDENPYO;
			Fusen.setKariFusenID();
		}
	}

	/**
	 * Tests the resolved Kamoku object, not KamokuID. A null or empty text counts as blank, and
	 * segment records are only checked for indices 0 and 1. The side must be non-null.
	 */
	public boolean isBlankKari() {

		if (Karikata.Kamoku != null) {
			return false;
		}
		if (Karikata.Hojokamoku != null) {
			return false;
		}
		if (Karikata.Tekiyo != null) {
			return false;
		}
		if (Karikata.TekiyoText != null && !Karikata.TekiyoText.equals("")) {
			return false;
		}
		if (Karikata.Bumon != null) {
			return false;
		}
		if (Karikata.ZeiKbn != null) {
			return false;
		}
		if (Karikata.Kingaku != 0) {
			return false;
		}
		if (Karikata.Shohizei != 0) {
			return false;
		}
		if (Karikata.BzTorihiki != null) {
			return false;
		}
		if (Karikata.BzTorihikiText != null && !Karikata.BzTorihikiText.equals("")) {
			return false;
		}
		if (Karikata.NaibuToriKB != 0) {
			return false;
		}

		for (int i = 0; i < 2; ++i) {
			if (Karikata.getSegmentRecs(i) != null) {
				return false;
			}
		}

		return true;
	}

	public boolean isBlankKashi() {
		if (Kashikata.Kamoku != null) {
			return false;
		}
		if (Kashikata.Hojokamoku != null) {
			return false;
		}
		if (Kashikata.Tekiyo != null) {
			return false;
		}
		if (Kashikata.TekiyoText != null && !Kashikata.TekiyoText.equals("")) {
			return false;
		}
		if (Kashikata.Bumon != null) {
			return false;
		}
		if (Kashikata.ZeiKbn != null) {
			return false;
		}
		if (Kashikata.Kingaku != 0) {
			return false;
		}
		if (Kashikata.Shohizei != 0) {
			return false;
		}
		if (Kashikata.BzTorihiki != null) {
			return false;
		}
		if (Kashikata.BzTorihikiText != null && !Kashikata.BzTorihikiText.equals("")) {
			return false;
		}
		if (Kashikata.NaibuToriKB != 0) {
			return false;
		}

		for (int i = 0; i < 2; ++i) {
			if (Kashikata.getSegmentRecs(i) != null) {
				return false;
			}
		}

		return true;
	}

	public boolean isBlank() {
		if (isBlankKari() && isBlankKashi()) {
			return true;
		}

		return false;
	}

	@Override
	public boolean writeXmlContents(Writer writer) throws CAcException {
		writeXml(writer, "GyoNo", GyoNo);
		
		writeXml(writer, "Karikata", Karikata);
		writeXml(writer, "Kashikata", Kashikata);
		writeXml(writer, "Fusen", Fusen);
		
		return true;
	}

	/**
	 * Returns false for a name it does not know, so the caller can handle that name itself. GyoNo
	 * expects a boxed Short.
	 */
	@Override
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
		if(holder.name.equals("GyoNo")) {
			GyoNo = (Short)holder.obj;
		}
		else if(holder.name.equals("Karikata")) {
			Karikata = (CShiwake) holder.obj;
		}
		else if(holder.name.equals("Kashikata")) {
			Kashikata = (CShiwake) holder.obj;
		}
		else if(holder.name.equals("Fusen")) {
			Fusen = (CFusenRec)holder.obj;
		}
		else {
			return false;
		}
		
		return true;
	}

}
