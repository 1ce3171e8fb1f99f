/*
 * Base master record that holds an ID, three search keys and two names, plus the rules the record
 * array relies on. isBlank decides whether a row is written and whether it sorts last. compareTo
 * drives sorting by item. The XML methods extend CAcRec's read and write with these six fields.
 */
package CmData;

import java.io.Writer;

/**
 * マスタレコードの基底クラス。ID、検索キー、名称を持つ。
 */
public abstract class CCmMstRec extends CAcRec {

	private static final long serialVersionUID = 1L;

	public String ID;
	public String NumberKey;
	public String RomanKey;
	public String KanaKey;
	public String HyojiMeisho;
	public String SeishikiMeisho;

	/** 入力が無い(キーも名称も空の)レコードか */
	public boolean isBlank() {
		// ID is not checked, so a record with only an ID counts as blank.
		return isEmpty(NumberKey) && isEmpty(HyojiMeisho) && isEmpty(SeishikiMeisho)
				&& isEmpty(KanaKey) && isEmpty(RomanKey);
	}

	private static boolean isEmpty(String s) {
		// A whitespace-only value counts as empty.
		return s == null || s.trim().length() == 0;
	}

	/** 親の ID(木構造のマスタが上書きする) */
	public String getParentID() {
		return null;
	}

	/** 検索コードが重複するか */
	public boolean isDuplicate(CCmMstRec rec) {
		// A null search code never counts as a duplicate, even against another null.
		return NumberKey != null && NumberKey.equals(rec.NumberKey);
	}

	/**
	 * 項目で比較する(サブクラスが独自の項目を加える)。
	 * 2・3 カナ、5 ID、6 ローマ字、それ以外は検索コード。
	 * @param sortType 1 なら数字だけの検索コードを数値として比べる
	 */
	public int compareTo(int type, CCmMstRec rec, byte sortType) {
		// Types 2 and 3 both sort by kana. Any other unlisted type falls through to the search
		// code.
		switch (type) {
		case 2:
		case 3:
			return compareKey(KanaKey, rec.KanaKey, (byte) 0);
		case 5:
			return compareKey(ID, rec.ID, (byte) 0);
		case 6:
			return compareKey(RomanKey, rec.RomanKey, (byte) 0);
		default:
			return compareKey(NumberKey, rec.NumberKey, sortType);
		}
	}

	private static int compareKey(String k1, String k2, byte sortType) {
		// Null keys sort before any non-null key.
		if (k1 == null) return k2 == null ? 0 : -1;
		if (k2 == null) return 1;
		// With sortType 1, '9' sorts before '10'. Numbers that tie, such as '01' and '1', fall
		// back to text order, so '01' comes first.
		if (sortType == 1 && isDigits(k1) && isDigits(k2)) {
			int c = Long.compare(Long.parseLong(k1), Long.parseLong(k2));
			if (c != 0) return c;
		}
		return k1.compareTo(k2);
	}

	private static boolean isDigits(String s) {
		// At most 18 digits, so Long.parseLong cannot overflow.
		if (s.length() == 0 || s.length() > 18) return false;
		for (int i = 0; i < s.length(); i++) {
			if (s.charAt(i) < '0' || s.charAt(i) > '9') return false;
		}
		return true;
	}

	public void setAll(CCmMstRec rec) {
		super.setAll(rec);
		ID = rec.ID;
		NumberKey = rec.NumberKey;
		RomanKey = rec.RomanKey;
		KanaKey = rec.KanaKey;
		HyojiMeisho = rec.HyojiMeisho;
		SeishikiMeisho = rec.SeishikiMeisho;
	}

	public String toString() {
		// Never null, so the record can be shown directly in lists.
		return HyojiMeisho == null ? "" : HyojiMeisho;
	}

	public boolean writeXmlContents(Writer writer) throws CAcException {
		// Base fields come first; if the base declines, none of this record's fields are written.
		if (!super.writeXmlContents(writer)) return false;
		writeXml(writer, "ID", ID);
		writeXml(writer, "NumberKey", NumberKey);
		writeXml(writer, "RomanKey", RomanKey);
		writeXml(writer, "KanaKey", KanaKey);
		writeXml(writer, "HyojiMeisho", HyojiMeisho);
		writeXml(writer, "SeishikiMeisho", SeishikiMeisho);
		return true;
	}

	public boolean onReadXmlContents(CXmlHolder holder) {
		// Names handled by the base are not looked at here. Returns false for unknown names, so
		// the caller knows the tag was not used.
		if (super.onReadXmlContents(holder)) return true;
		String name = holder.name;
		if (name.equals("ID")) ID = (String) holder.obj;
		else if (name.equals("NumberKey")) NumberKey = (String) holder.obj;
		else if (name.equals("RomanKey")) RomanKey = (String) holder.obj;
		else if (name.equals("KanaKey")) KanaKey = (String) holder.obj;
		else if (name.equals("HyojiMeisho")) HyojiMeisho = (String) holder.obj;
		else if (name.equals("SeishikiMeisho")) SeishikiMeisho = (String) holder.obj;
		else return false;
		return true;
	}
}
