/*
 * Holds the settings of one ledger kind, and maps the integer ledger-type constants to display
 * names and to four-character record codes and back. The static lookups do not depend on any
 * instance. The instance fields are written to XML by writeXmlContents and rebuilt one named
 * element at a time by onReadXmlContents.
 */
package AcData;

import CmData.CAcException;
import CmData.CXmlIO;

import java.io.Serializable;
import java.io.Writer;
import java.util.Vector;

public class CChoboInfo extends CXmlIO implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Ledger-type codes are spaced by ten. getchoboType uses 0 for "no match", so no ledger
	 * constant may be 0.
	 */
	public static final int DENPYO = 10;
	public static final int GENKIN_SUITO = 30;
	public static final int YOKIN_SUITO = 40;
	public static final int URIAGE_CHO = 50;
	public static final int SHIIRE_CHO = 60;
	public static final int URIKAKE_CHO = 70;
	public static final int KAIKAKE_CHO = 80;
	public static final int KEIHI_CHO = 90;
	public static final int SOKANJO_CHO = 100;
	public static final int GENYOKIN_SUITO = 110;
	public static final int SHUUSHI_CHO = 120;

	public int ChoboType;// 帳簿名の区分
	public String Title;// 伝票タイトル
	public String InName;// 伝票台帳名
	public String OutName;// 伝票台帳名
	public boolean NeedJiZeikbn;// 自計税区分表示の有無。
	public boolean KarikataKamoku;// 自計科目の発生が借方か貸方か。
	public Vector TaishoKamokus = new Vector(); // 対象科目コード配列

	/**
	 * Shortcut for the unspaced name set.
	 */
	public static String[] getChoboName(int ChoboType) {
		return getChoboName(ChoboType, false);
	}

	/**
	 * Returns a new three-string array whose first entry is the ledger name. With isSpaceInserted
	 * the same words carry extra spaces between characters. DENPYO, SHUUSHI_CHO and any unknown
	 * code yield null, so callers must check the result before indexing it.
	 */
	public static String[] getChoboName(int ChoboType, boolean isSpaceInserted) {
		switch (ChoboType) {
		case GENKIN_SUITO:
			return isSpaceInserted ?
					new String[] {"現金出納帳", "入  金", "出  金"}
					: new String[] {"現金出納帳", "入金", "出金"};
		case YOKIN_SUITO:
			return isSpaceInserted ?
					new String[] {"預金出納帳", "入  金", "出  金"}
					: new String[] {"預金出納帳", "入金", "出金"};
		case GENYOKIN_SUITO:
			return isSpaceInserted ?
					new String[] {"出納帳", "入 金", "出 金"}
					: new String[] {"出納帳", "入金", "出金"};
		case URIAGE_CHO:
			return isSpaceInserted ?
					new String[] {"売  上  帳", "売  上", "訂 正 等"}
					: new String[] {"売上帳", "売上", "訂正等"};
		case SHIIRE_CHO:
			return isSpaceInserted ?
					new String[] {"仕  入  帳", "仕  入", "訂 正 等"}
					: new String[] {"仕入帳", "仕入", "訂正等"};
		case URIKAKE_CHO:
			return isSpaceInserted ?
					new String[] {"売  掛  帳", "売  掛", "回  収"}
					: new String[] {"売掛帳", "売掛", "回収"};
		case KAIKAKE_CHO:
			return isSpaceInserted ?
					new String[] {"買  掛  帳", "買  掛", "支  払"}
					: new String[] {"買掛帳", "買掛", "支払"};
		case KEIHI_CHO:
			return isSpaceInserted ?
					new String[] {"経  費  帳", "支  払", "訂 正 等"}
					: new String[] {"経費帳", "支払", "訂正等"};
		case SOKANJO_CHO:
			return isSpaceInserted ?
					new String[] {"総 勘 定 元 帳", "借方金額", "貸方金額"}
					: new String[] {"総勘定元帳", "借方金額", "貸方金額"};
		default:
			return null;
		}
	}

	/**
	 * Only the seven types from GENKIN_SUITO to KEIHI_CHO have a record code. The other constants,
	 * including GENYOKIN_SUITO and SOKANJO_CHO, give null. getchoboType is the inverse mapping for
	 * those seven.
	 */
	public static String getInpChobo(int ChoboType) {
		switch (ChoboType) {
		case GENKIN_SUITO:
			return "A020";// 入出力レコード用
		case YOKIN_SUITO:
			return "A030";
		case URIAGE_CHO:
			return "A040";
		case SHIIRE_CHO:
			return "A050";
		case URIKAKE_CHO:
			return "A060";
		case KAIKAKE_CHO:
			return "A070";
		case KEIHI_CHO:
			return "A080";
		default:
			return null;
		}
	}

	// 入出力レコード用コードから帳簿種別を返す。該当なしは0。
	public static int getchoboType(String inp_chobo) {
		// Trimming lets a code padded with surrounding blanks still match. A null argument throws
		// NullPointerException here.
		String sui_kind = inp_chobo.trim();
		if (sui_kind.equals("A020")) {
			return GENKIN_SUITO;
		}
		if (sui_kind.equals("A030")) {
			return YOKIN_SUITO;
		}
		if (sui_kind.equals("A040")) {
			return URIAGE_CHO;
		}
		if (sui_kind.equals("A050")) {
			return SHIIRE_CHO;
		}
		if (sui_kind.equals("A060")) {
			return URIKAKE_CHO;
		}
		if (sui_kind.equals("A070")) {
			return KAIKAKE_CHO;
		}
		if (sui_kind.equals("A080")) {
			return KEIHI_CHO;
		}
		return 0;
	}

	public boolean writeXmlContents(Writer writer) throws CAcException {
		writeXml(writer, "ChoboType", ChoboType);
		writeXml(writer, "Title", Title);
		writeXml(writer, "InName", InName);
		writeXml(writer, "OutName", OutName);
		writeXml(writer, "NeedJiZeikbn", NeedJiZeikbn);
		writeXml(writer, "KarikataKamoku", KarikataKamoku);
		// Each subject code becomes its own repeated TaishoKamoku element, written in vector
		// order. A non-String entry fails the cast.
		int size = TaishoKamokus.size();
		for (int i = 0; i < size; i++) {
			writeXml(writer, "TaishoKamoku", (String) TaishoKamokus.get(i));
		}

		return true;
	}

	public boolean onReadXmlContents(CXmlHolder holder) {
		if (holder.name.equals("ChoboType")) {
			ChoboType = ((Integer) holder.obj).intValue();
		}
		else if (holder.name.equals("Title")) {
			Title = (String) holder.obj;
		}
		else if (holder.name.equals("InName")) {
			InName = (String) holder.obj;
		}
		else if (holder.name.equals("OutName")) {
			OutName = (String) holder.obj;
		}
		else if (holder.name.equals("NeedJiZeikbn")) {
			// A value read as the string "null" falls back to true. Any other value must be a
			// Boolean.
			NeedJiZeikbn = (holder.obj.equals("null")) ? true
					: ((Boolean) holder.obj).booleanValue();
		}
		else if (holder.name.equals("KarikataKamoku")) {
			KarikataKamoku = (holder.obj.equals("null")) ? true
					: ((Boolean) holder.obj).booleanValue();
		}
		else if (holder.name.equals("TaishoKamoku")) {
			// Appends rather than replaces, so reading into an instance whose list is already
			// filled accumulates codes.
			TaishoKamokus.add(holder.obj);
		}
		else {
			// Returns false for element names this class does not handle. Handled names return
			// true.
			return false;
		}
		return true;
	}

}
