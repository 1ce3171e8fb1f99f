/*
 * Business-partner text selection whose SQL form is a LIKE test on the given column for each held
 * string, joined by OR.
 */
package AcData.SelElement;

import CmData.CSelEnum;
import CmData.CSjis;

/**
 * 取引先テキスト（取引先CD／取引先名称）による選択。
 * 指定した文字列のいずれかを含むものを対象とする。
 */
public class CSelBzTorihikiText extends CSelEnum
{
	private static final long serialVersionUID = 1L;

	public CSelBzTorihikiText()
	{
		super(26);
	}

	public CSelBzTorihikiText(int selType)
	{
		super(selType);
	}

	public String getSqlString(int DbKind, String ColPrefix)
	{
		int sz = IDs.size();
		// No strings gives null; two or more strings are wrapped in parentheses, e.g. (c like
		// '%a%' or c like '%b%').
		if (sz < 1) {
			return null;
		}
		StringBuffer buf = new StringBuffer();
		if (sz > 1) { buf.append('('); }
		for (int i = 0; i < sz; i++) {
			if (i != 0) { buf.append(" or "); }
			buf.append(ColPrefix + " like '%" + CSjis.sqlTreatSinglequote(IDs.get(i).toString()) + "%'");
		}
		if (sz > 1) { buf.append(')'); }
		return buf.toString();
	}

	public int getDbType(){ return 0; }
}
