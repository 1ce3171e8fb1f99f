/*
 * Code-range condition whose string setters turn null or blank input into null, leaving that side
 * unlimited; its end is inclusive because CSelRange tests for this type.
 */
package CmData;

/**
 * 文字列のコード範囲で指定する条件（終了コードを含む）。空白のコードは未指定とする。
 */
public abstract class CSelRange2 extends CSelRange {

	private static final long serialVersionUID = 1L;

	public CSelRange2(int selType) {
		super(selType);
	}

	public int set(String start, String end) {
		return super.set(blankToNull(start), blankToNull(end));
	}

	public int setStart(String start) {
		return super.setStart(blankToNull(start));
	}

	public int setEnd(String end) {
		return super.setEnd(blankToNull(end));
	}

	private static String blankToNull(String s) {
		return s == null || s.trim().length() == 0 ? null : s;
	}
}
