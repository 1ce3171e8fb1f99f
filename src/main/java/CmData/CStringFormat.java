/*
 * Template text with {name} placeholders; setParam records values in insertion order, and
 * getString replaces every occurrence of each placeholder, a null value becoming empty.
 */
package CmData;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * {名前} の形の差込み箇所を持つ文字列。setParam で値を決め、getString で差し込んだ文字列を得る。
 */
public class CStringFormat {

	private final String Format;
	private final Map<String, String> Params = new LinkedHashMap<String, String>();

	public CStringFormat(String format) {
		Format = format;
	}

	public void setParam(String name, String value) {
		Params.put(name, value);
	}

	/** 値を決めていない差込み箇所はそのまま残る。 */
	public String getString() {
		String s = Format;
		for (Map.Entry<String, String> e : Params.entrySet()) {
			// Replacement follows the order params were set, so a value containing a later {name}
			// is replaced too.
			s = s.replace("{" + e.getKey() + "}", e.getValue() == null ? "" : e.getValue());
		}
		return s;
	}

	public String toString() {
		return getString();
	}
}
