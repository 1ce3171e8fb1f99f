/*
 * Holds which order within a defined ordering is chosen, as an integer Value, and writes it to XML
 * and reads it back after the DefinedType kept by the base class; the base class handles its tags
 * first.
 */
package CmData;

import java.io.Writer;

/**
 * 定義済みの並び順の指定。Value で定義の中のどの並び順かを選ぶ。
 */
public class COrderbyDefined extends COrderbyElement {

	private static final long serialVersionUID = 1L;

	/** 選んだ並び順 */
	private int Value;

	public COrderbyDefined(int definedType) {
		super(definedType);
	}

	public void setValue(int value) {
		Value = value;
	}

	public boolean writeXmlContents(Writer writer) throws CAcException {
		if (!super.writeXmlContents(writer)) return false;
		writeXml(writer, "Value", Value);
		return true;
	}

	public boolean onReadXmlContents(CXmlHolder holder) {
		if (super.onReadXmlContents(holder)) return true;
		if (holder.name.equals("Value")) {
			// Integer.parseInt throws NumberFormatException if the held text is not a decimal
			// integer.
			Value = Integer.parseInt(holder.obj.toString());
			return true;
		}
		return false;
	}
}
