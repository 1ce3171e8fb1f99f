/*
 * Abstract base for search and total conditions. It carries the condition kind, leaves building
 * the WHERE fragment to subclasses, and gives them toSqlValue to turn values into SQL literals.
 * The kind is written to XML and read back as text.
 */
package CmData;

import java.io.Writer;

/**
 * 検索・集計条件の要素の基底クラス。SelType で条件の種類を表す
 * （1024 以上は帳簿用の条件）。
 */
public abstract class CSelElement extends CXmlIO {

	private static final long serialVersionUID = 1L;

	/** 帳簿用条件の種類に加える値 */
	private static final int CHOBO_OFFSET = 1024;

	/** 条件の種類 */
	public int SelType;

	public CSelElement(int selType) {
		SelType = selType;
	}

	/** 帳簿用の条件か */
	public boolean IsChobo() {
		// Example: SelType 1 is not a ledger condition; 1025 is.
		return SelType >= CHOBO_OFFSET;
	}

	/**
	 * この条件の WHERE 句を返す（条件がなければ null）。
	 * @param DbKind 条件の種類
	 * @param ColPrefix 対象の列名
	 */
	public abstract String getSqlString(int DbKind, String ColPrefix);

	/** 対象列の型（0：文字列、1：数値） */
	protected int getDbType() {
		return 0;
	}

	/** SQL に埋め込む値の表記（文字列は引用符で囲み ' を重ねる） */
	String toSqlValue(Object value) {
		// Numeric columns take the value's toString without quotes; otherwise dates are formatted
		// as YYYYMMDD and the text is quoted.
		if (getDbType() == 1) return value.toString();
		String text = value instanceof CDateRec ? ((CDateRec) value).format("YYYYMMDD") : value.toString();
		return "'" + CSjis.sqlTreatSinglequote(text) + "'";
	}

	public boolean writeXmlContents(Writer writer) throws CAcException {
		if (!super.writeXmlContents(writer)) return false;
		writeXml(writer, "SelType", SelType);
		return true;
	}

	public boolean onReadXmlContents(CXmlHolder holder) {
		if (super.onReadXmlContents(holder)) return true;
		if (holder.name.equals("SelType")) {
			SelType = Integer.parseInt(holder.obj.toString());
			return true;
		}
		return false;
	}
}
