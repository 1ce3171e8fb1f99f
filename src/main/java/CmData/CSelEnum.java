/*
 * A condition that matches any one of a list of values kept in a raw Vector. getSqlString turns
 * the list into an equality or an IN clause using toSqlValue. Each value is written to XML under
 * the IDs tag according to its runtime type and read back in order.
 */
package CmData;

import java.io.Writer;
import java.util.Collections;
import java.util.Vector;

/**
 * 値の列挙で指定する条件（IDs のどれかに一致するもの）。
 */
public abstract class CSelEnum extends CSelElement {

	private static final long serialVersionUID = 1L;

	/** 選択された値 */
	public Vector IDs = new Vector();

	public CSelEnum(int selType) {
		super(selType);
	}

	public void add(Object id) {
		IDs.add(id);
	}

	public Object get(int index) {
		return IDs.get(index);
	}

	public int size() {
		return IDs.size();
	}

	/** 値を昇順に並べる（値は Comparable であること） */
	public void sort() {
		// Throws ClassCastException if the values cannot all be compared with each other.
		Collections.sort(IDs);
	}

	/** 1件なら 列=値、複数なら 列 in (値,...)、なければ null */
	public String getSqlString(int DbKind, String ColPrefix) {
		int num = IDs.size();
		if (num < 1) return null;
		// Example: one value A on column C gives C='A'; A and B give C in ('A','B'); a numeric
		// column type drops the quotes.
		if (num == 1) return ColPrefix + "=" + toSqlValue(IDs.get(0));
		StringBuilder sb = new StringBuilder(ColPrefix + " in (");
		for (int i = 0; i < num; i++) {
			if (i > 0) sb.append(',');
			sb.append(toSqlValue(IDs.get(i)));
		}
		return sb.append(')').toString();
	}

	/** IDs の1件を XML に書く。 */
	protected void writeElement(Writer writer, String name, Object elm) throws CAcException {
		// The first matching type decides how the value is written; any other type, including
		// null, is written as its String.valueOf text.
		if (elm instanceof CXmlIO) writeXml(writer, name, (CXmlIO) elm);
		else if (elm instanceof String[]) writeXml(writer, name, (String[]) elm);
		else if (elm instanceof Integer) writeXml(writer, name, ((Integer) elm).intValue());
		else if (elm instanceof Long) writeXml(writer, name, ((Long) elm).longValue());
		else if (elm instanceof Short) writeXml(writer, name, ((Short) elm).shortValue());
		else if (elm instanceof Byte) writeXml(writer, name, ((Byte) elm).byteValue());
		else if (elm instanceof Boolean) writeXml(writer, name, ((Boolean) elm).booleanValue());
		else writeXml(writer, name, String.valueOf(elm));
	}

	public boolean writeXmlContents(Writer writer) throws CAcException {
		if (!super.writeXmlContents(writer)) return false;
		for (int i = 0; i < IDs.size(); i++) {
			writeElement(writer, "IDs", IDs.get(i));
		}
		return true;
	}

	public boolean onReadXmlContents(CXmlHolder holder) {
		if (super.onReadXmlContents(holder)) return true;
		if (holder.name.equals("IDs")) {
			// Values are appended in file order as whatever object the reader produced; IDs is not
			// cleared first, so reading into a non-empty instance adds to what is there.
			IDs.add(holder.obj);
			return true;
		}
		return false;
	}
}
