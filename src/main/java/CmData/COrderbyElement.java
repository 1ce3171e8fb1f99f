/*
 * Abstract base for ordering specifications that records which kind of defined ordering applies
 * and adds that DefinedType to the XML write and read of CXmlIO.
 */
package CmData;

import java.io.Writer;

/**
 * 並び順の指定の基底クラス。DefinedType で並び順の定義の種類を表す。
 */
public abstract class COrderbyElement extends CXmlIO {

	private static final long serialVersionUID = 1L;

	/** 伝票の並び順 */
	public static final int DEFINEDTYPE_DENPYO = 1;

	/** 並び順の定義の種類 */
	protected int DefinedType;

	protected COrderbyElement(int definedType) {
		DefinedType = definedType;
	}

	public boolean writeXmlContents(Writer writer) throws CAcException {
		if (!super.writeXmlContents(writer)) return false;
		writeXml(writer, "DefinedType", DefinedType);
		return true;
	}

	public boolean onReadXmlContents(CXmlHolder holder) {
		// Returning true as soon as the parent takes the tag keeps this class from handling it
		// again; false tells the caller no one has handled the tag so far.
		if (super.onReadXmlContents(holder)) return true;
		if (holder.name.equals("DefinedType")) {
			DefinedType = Integer.parseInt(holder.obj.toString());
			return true;
		}
		return false;
	}
}
