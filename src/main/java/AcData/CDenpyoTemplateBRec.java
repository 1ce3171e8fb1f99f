/*
 * Describes a voucher template reference entry with a display order and a normal-or-regular kind,
 * and adds both to the inherited XML form. It also builds a fixed entry whose ID is "ALL", and
 * checks IDs against it.
 */
package AcData;

import CmData.CAcException;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Writer;

public class CDenpyoTemplateBRec extends CRefRec {

	private static final long serialVersionUID = 1L;

	public static final int TEIKIKB_NORMAL = 0;
	public static final int TEIKIKB_TEIKI = 1;

	public int Hyojijun;

	public int TeikiKb;

	/**
	 * Any TeikiKb other than TEIKIKB_TEIKI counts as not teiki.
	 */
	public boolean isTeiki() {
		return (TeikiKb == TEIKIKB_TEIKI);
	}

	@Override
	public boolean writeXmlContents(Writer writer) throws CAcException {
		if (!super.writeXmlContents(writer)) {
			return false;
		}

		writeXml(writer, "Hyojijun", Hyojijun);
		writeXml(writer, "TeikiKb", TeikiKb);

		return true;
	}

	@Override
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
		if (super.onReadXmlContents(holder)) {
			return true;
		}

		if (holder.name.equals("Hyojijun")) {
			// Parsing the holder object's text form accepts a boxed number or a digit string;
			// non-numeric text throws NumberFormatException.
			Hyojijun = Integer.parseInt(holder.obj.toString());
		} else if (holder.name.equals("TeikiKb")) {
			TeikiKb = Integer.parseInt(holder.obj.toString());
		} else {
			return false;
		}

		return true;
	}

	/**
	 * Builds a record whose ID is getSubeteID(), with an empty RomanKey.
	 */
	public static CDenpyoTemplateBRec getSubete() {
		// A new instance is built on each call, so a caller can edit the result without changing
		// what later calls return.
		CDenpyoTemplateBRec ret = new CDenpyoTemplateBRec();
		ret.ID = getSubeteID();
		ret.HyojiMeisho = "全て";
		ret.NumberKey = "00000";
		ret.KanaKey = "ｽﾍﾞﾃ";
		ret.RomanKey = "";
		return ret;
	}

	public static final String getSubeteID() {
		return "ALL";
	}

	/**
	 * Null-safe, and matches only the exact ID "ALL".
	 */
	public static boolean isSubete(String id) {
		// Putting the null check first means a null id returns false instead of throwing.
		return id != null && id.equals(getSubeteID());
	}
}
