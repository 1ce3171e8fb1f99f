/*
 * Writes journal entries as a delimited list framed by a heading line, a fixed 17-column title row
 * and a closing marker. writeFirstLine, writeLine per detail line and writeLastLine produce, in
 * that order, the opening lines, the body and the closing marker. Each debit or credit side of a
 * detail line becomes one record from writeLineShiwake. Its tax-category column is looked up by
 * getStringZeiKbn in the JDLZeiKbnArray table, and its tax-rate column comes from the rate or one
 * of three fixed import codes. Any IOException from the writer is rethrown as a CAcException that
 * names the method and this class.
 */
package WelneVio.WelneVio;

import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CShiwake;
import AcData.CZeiKbnRec;

import CmData.CAcException;
import CmData.CSjis;

import java.io.IOException;

public class CJDLDenWriter extends CCnvDenWriter {

	/**
	 * Column headings, in the exact order writeLineShiwake emits fields; each record writes 17
	 * items, so adding or removing a heading needs the same change there.
	 */
	private static String[] m_titles = {
		"削除", "伝番", "部門", "工番", "日付", "借方科目", "貸方科目", 
		"借方補助", "貸方補助", "金額", "摘要", "課区", "税区", "税計算区分", "資金", "手形期日", "連結"
	};

	@Override
	protected void writeFirstLine() throws CAcException {
		// Writes the heading marker on its own line, then one title per column on the next line.
		try {
			m_writer.writeItem("＜仕訳一覧＞");
			m_writer.writeEOL();
			for (int i = 0; i < m_titles.length; i++) {
				m_writer.writeItem(m_titles[i]);
			}
			m_writer.writeEOL();
		} catch (IOException e) {
			throw CAcException.translateException(e, "writeFirstLine", "CJDLDenWriter", null);
		}
	}

	@Override
	public void writeLastLine() throws CAcException {
		try {
			m_writer.writeItem("＜仕訳一覧終了＞");
			m_writer.writeEOL();
		} catch (IOException e) {
			throw CAcException.translateException(e, "writeLastLine", "CJDLDenWriter", null);
		}
	}

	/**
	 * Emits count empty items to keep later fields in their columns; a count of zero or less
	 * writes nothing.
	 */
	protected void writeNullItems(int count) throws CAcException {
		for (int i = 0; i < count; i++) {
			m_writer.writeItem(null);
		}
	}

	/**
	 * Written to the tax-rate column in place of a rate when the tax category is one of the three
	 * import kinds tested in writeLineShiwake.
	 */
	private static final short OUT_IMP_HONTAI = 61;
	private static final short OUT_IMP_KOKUZEI = 62;
	private static final short OUT_IMP_CHIHOZEI = 63;

	@Override
	protected void writeLine(CDenpyoRec dpRec, CDenpyoLine meisaiLine, int lineIndex, int dpLineCount) throws CAcException {
		// A side is written only when it exists and has an account, so a line may give zero, one
		// or two records.
		boolean isLendKamoku = ((meisaiLine.Karikata != null) && (meisaiLine.Karikata.Kamoku != null));
		boolean isBorrowKamoku = ((meisaiLine.Kashikata != null) && (meisaiLine.Kashikata.Kamoku != null));
		
		// Debit comes before credit, and a line end is written only when both sides are present,
		// to separate the two records; the line end after the last record is not written here.
		if (isLendKamoku) {
			writeLineShiwake(dpRec, meisaiLine.Karikata, false);
			if (isBorrowKamoku) {
				try {
					m_writer.writeEOL();
				} catch (IOException e) {
					throw CAcException.translateException(e, "writeLine", "CJDLDenWriter", null);
				}
			}
		}
		if (isBorrowKamoku) {
			writeLineShiwake(dpRec, meisaiLine.Kashikata, true);
		}
	}

	/**
	 * Writes one 17-field record: blank, voucher number, department, blank, date, then four
	 * account fields laid out by side, then amount, summary, tax category, tax rate and four
	 * trailing blanks. For a debit the four are account, "000", sub-account, blank; for a credit
	 * they are "000", account, blank, sub-account. A missing department or sub-account is written
	 * as "0". Precondition: shiwake.Kamoku is non-null, which writeLine checks before calling.
	 */
	private void writeLineShiwake(CDenpyoRec rec, CShiwake shiwake, boolean isBorrow) throws CAcException {
		writeNullItems(1);
		m_writer.writeItem(Long.toString(rec.DenNo));	
		m_writer.writeItem((shiwake.Bumon == null) ? "0" : shiwake.Bumon.NumberKey);	
		writeNullItems(1);
		m_writer.writeItem(rec.DenDate.format("YYYYMMDD"));	
		if (!isBorrow) {
			m_writer.writeItem(shiwake.Kamoku.NumberKey);	
			m_writer.writeItem("000");	
			m_writer.writeItem((shiwake.Hojokamoku == null) ? "0" : shiwake.Hojokamoku.NumberKey);
			writeNullItems(1);
		}
		else {
			m_writer.writeItem("000");	
			m_writer.writeItem(shiwake.Kamoku.NumberKey);	
			writeNullItems(1);
			m_writer.writeItem((shiwake.Hojokamoku == null) ? "0" : shiwake.Hojokamoku.NumberKey);
		}
		m_writer.writeItem(Long.toString(shiwake.Kingaku));	
		// The summary is cut by CSjis.trimAsSJis with a limit of 64 before writing.
		m_writer.writeItem(CSjis.trimAsSJis(shiwake.TekiyoText, 64));	
		// A null tax category gives an empty item. A category that matches no table row gives 0,
		// not an empty item, because getStringZeiKbn falls back to 0.
		m_writer.writeItem((shiwake.ZeiKbn == null) ? null : (Integer)getStringZeiKbn(shiwake.ZeiKbn));	

		// Exactly one item is written for the tax-rate column on every path, so the trailing four
		// blanks stay aligned.
		if (shiwake.ZeiKbn != null) {
			CZeiKbnRec zeiRec = shiwake.ZeiKbn;
			if (zeiRec.isYunyuHontai()) {
				m_writer.writeItem(OUT_IMP_HONTAI);	
			}
			else if (zeiRec.isYunyuKokuzei()) {
				m_writer.writeItem(OUT_IMP_KOKUZEI);	
			}
			else if (zeiRec.isYunyuChihozei()) {
				m_writer.writeItem(OUT_IMP_CHIHOZEI);	
			}
			else {		
				int ritsu = 0;
				// bit 2: the tax rate applies
				if ((zeiRec.getCheckFlags() & CZeiKbnRec.CHK_RITSU) != 0) {
					// The rate is scaled by 100 and truncated toward zero by intValue, e.g. a rate
					// of 0.08 gives 8; if the rate flag is clear, ritsu stays 0.
					ritsu = new Double(zeiRec.Zeiritsu.mul(100L).doubleValue()).intValue();
				}
				// A scaled rate of 3 is written as 1; other nonzero rates are written as they are.
				if (ritsu == 3) {		
					ritsu = 1;
				}
				// A rate of zero, including the case where the rate flag is clear, is written as
				// an empty item.
				m_writer.writeItem((ritsu == 0) ? null : (Integer)ritsu);
			}
		}
		else {		
			writeNullItems(1);
		}
		// Fills the last four columns (tax calculation, funds, note due date, link) with empty
		// items.
		writeNullItems(4);		
	}

	/**
	 * One lookup row with five keys (type, rate, business category, in/out, import) and the output
	 * Code; Match compares only the five keys and ignores Code.
	 */
	private class CJDLZeiKbn {
		public int Type		= 0;
		public int Ritsu	= 0;
		public int Jigyo	= 0;
		public int Inout	= 0;
		public int Yunyu	= 0;
		public int Code		= 0;

		public CJDLZeiKbn(int type, int ritsu, int jigyo, int inout, int yunyu, int code) {
			Type	= type;
			Ritsu	= ritsu;
			Jigyo	= jigyo;
			Inout	= inout;
			Yunyu	= yunyu;
			Code	= code;
		}

		public boolean Match(int type, int ritsu, int jigyo, int inout, int yunyu) {
			return ((Type == type)
				&& (Ritsu == ritsu)
				&& (Jigyo == jigyo)
				&& (Inout == inout)
				&& (Yunyu == yunyu));
		}
	}

	/**
	 * Lookup table for getStringZeiKbn, which scans it in order and returns the first match, so
	 * row order decides the result. Repeated rows, such as the type 25 entries, never change the
	 * outcome because the earlier one wins. Business categories run only from 0 to 6 and in/out
	 * values only from 1 to 3 here, which is why getStringZeiKbn clamps and shifts those keys.
	 */
	private CJDLZeiKbn[] JDLZeiKbnArray = {		
		new CJDLZeiKbn(	98, 0,	0,	0,	0, 0	),	
		new CJDLZeiKbn(	96, 0,	0,	0,	0, 0	),
		new CJDLZeiKbn(	97, 0,	0,	0,	0, 0	),
		new CJDLZeiKbn(	25, 0,	0,	0,	0, 0	),
		new CJDLZeiKbn(	25, 0,	0,	0,	0, 0	),
		new CJDLZeiKbn(	25, 0,	0,	0,	0, 0	),
		new CJDLZeiKbn(	25, 0,	0,	0,	0, 0	),
		new CJDLZeiKbn(	54, 0,	0,	0,	0, 34 ),
		new CJDLZeiKbn(	10, 5,	0,	1,	0, 11 ),	
		new CJDLZeiKbn(	10, 5,	1,	1,	0, 61 ),
		new CJDLZeiKbn(	10, 5,	2,	1,	0, 62 ),
		new CJDLZeiKbn(	10, 5,	3,	1,	0, 63 ),
		new CJDLZeiKbn(	10, 5,	4,	1,	0, 64 ),
		new CJDLZeiKbn(	10, 5,	5,	1,	0, 65 ),
		new CJDLZeiKbn(	10, 5,	6,	1,	0, 66 ),
		new CJDLZeiKbn(	10, 5,	0,	2,	0, 11 ),	
		new CJDLZeiKbn(	10, 5,	1,	2,	0, 61 ),
		new CJDLZeiKbn(	10, 5,	2,	2,	0, 62 ),
		new CJDLZeiKbn(	10, 5,	3,	2,	0, 63 ),
		new CJDLZeiKbn(	10, 5,	4,	2,	0, 64 ),
		new CJDLZeiKbn(	10, 5,	5,	2,	0, 65 ),
		new CJDLZeiKbn(	10, 5,	6,	2,	0, 66 ),
		new CJDLZeiKbn(	10, 5,	0,	3,	0, 11 ),	
		new CJDLZeiKbn(	10, 5,	1,	3,	0, 61 ),
		new CJDLZeiKbn(	10, 5,	2,	3,	0, 62 ),
		new CJDLZeiKbn(	10, 5,	3,	3,	0, 63 ),
		new CJDLZeiKbn(	10, 5,	4,	3,	0, 64 ),
		new CJDLZeiKbn(	10, 5,	5,	3,	0, 65 ),
		new CJDLZeiKbn(	10, 5,	6,	3,	0, 66 ),
		new CJDLZeiKbn(	11, 5,	0,	1,	0, 21 ),	
		new CJDLZeiKbn(	11, 5,	1,	1,	0, 71 ),
		new CJDLZeiKbn(	11, 5,	2,	1,	0, 72 ),
		new CJDLZeiKbn(	11, 5,	3,	1,	0, 73 ),
		new CJDLZeiKbn(	11, 5,	4,	1,	0, 74 ),
		new CJDLZeiKbn(	11, 5,	5,	1,	0, 75 ),
		new CJDLZeiKbn(	11, 5,	6,	1,	0, 76 ),
		new CJDLZeiKbn(	11, 5,	0,	2,	0, 21 ),	
		new CJDLZeiKbn(	11, 5,	1,	2,	0, 71 ),
		new CJDLZeiKbn(	11, 5,	2,	2,	0, 72 ),
		new CJDLZeiKbn(	11, 5,	3,	2,	0, 73 ),
		new CJDLZeiKbn(	11, 5,	4,	2,	0, 74 ),
		new CJDLZeiKbn(	11, 5,	5,	2,	0, 75 ),
		new CJDLZeiKbn(	11, 5,	6,	2,	0, 76 ),
		new CJDLZeiKbn(	11, 5,	0,	3,	0, 21 ),	
		new CJDLZeiKbn(	11, 5,	1,	3,	0, 71 ),
		new CJDLZeiKbn(	11, 5,	2,	3,	0, 72 ),
		new CJDLZeiKbn(	11, 5,	3,	3,	0, 73 ),
		new CJDLZeiKbn(	11, 5,	4,	3,	0, 74 ),
		new CJDLZeiKbn(	11, 5,	5,	3,	0, 75 ),
		new CJDLZeiKbn(	11, 5,	6,	3,	0, 76 ),
		new CJDLZeiKbn(	13, 5,	0,	1,	0, 52 ),	
		new CJDLZeiKbn(	12, 5,	0,	1,	0, 51 ),
		new CJDLZeiKbn(	20, 0,	0,	0,	0, 13 ),	
		new CJDLZeiKbn(	14, 0,	0,	0,	0, 12 ),	
		new CJDLZeiKbn(	34, 0,	0,	0,	0, 55 ),	
		new CJDLZeiKbn(	50, 5,	0,	1,	0, 31 ),
		new CJDLZeiKbn(	60, 5,	0,	1,	0, 33 ),
		new CJDLZeiKbn(	70, 5,	0,	1,	0, 32 ),
		new CJDLZeiKbn(	50, 5,	0,	2,	0, 31 ),
		new CJDLZeiKbn(	60, 5,	0,	2,	0, 33 ),
		new CJDLZeiKbn(	70, 5,	0,	2,	0, 32 ),
		new CJDLZeiKbn(	50, 5,	0,	3,	0, 31 ),
		new CJDLZeiKbn(	60, 5,	0,	3,	0, 33 ),
		new CJDLZeiKbn(	70, 5,	0,	3,	0, 32 ),
		new CJDLZeiKbn(	51, 5,	0,	1,	0, 41 ),
		new CJDLZeiKbn(	61, 5,	0,	1,	0, 43 ),
		new CJDLZeiKbn(	71, 5,	0,	1,	0, 42 ),
		new CJDLZeiKbn(	51, 5,	0,	2,	0, 41 ),
		new CJDLZeiKbn(	61, 5,	0,	2,	0, 43 ),
		new CJDLZeiKbn(	71, 5,	0,	2,	0, 42 ),
		new CJDLZeiKbn(	51, 5,	0,	3,	0, 41 ),
		new CJDLZeiKbn(	61, 5,	0,	3,	0, 43 ),
		new CJDLZeiKbn(	71, 5,	0,	3,	0, 42 ),
		new CJDLZeiKbn(	52, 5,	0,	1,	0, 35 ),
		new CJDLZeiKbn(	62, 5,	0,	1,	0, 37 ),
		new CJDLZeiKbn(	72, 5,	0,	1,	0, 36 ),
		new CJDLZeiKbn(	52, 5,	0,	2,	0, 35 ),
		new CJDLZeiKbn(	62, 5,	0,	2,	0, 37 ),
		new CJDLZeiKbn(	72, 5,	0,	2,	0, 36 ),
		new CJDLZeiKbn(	52, 5,	0,	3,	1, 35 ),
		new CJDLZeiKbn(	62, 5,	0,	3,	1, 37 ),
		new CJDLZeiKbn(	72, 5,	0,	3,	1, 36 ),
		new CJDLZeiKbn(	50, 8,	0,	1,	0, 31 ),	
		new CJDLZeiKbn(	60, 8,	0,	1,	0, 33 ),
		new CJDLZeiKbn(	70, 8,	0,	1,	0, 32 ),
		new CJDLZeiKbn(	50, 8,	0,	2,	0, 31 ),
		new CJDLZeiKbn(	60, 8,	0,	2,	0, 33 ),
		new CJDLZeiKbn(	70, 8,	0,	2,	0, 32 ),
		new CJDLZeiKbn(	50, 8,	0,	3,	0, 31 ),
		new CJDLZeiKbn(	60, 8,	0,	3,	0, 33 ),
		new CJDLZeiKbn(	70, 8,	0,	3,	0, 32 ),
		new CJDLZeiKbn(	51, 8,	0,	1,	0, 41 ),
		new CJDLZeiKbn(	61, 8,	0,	1,	0, 43 ),
		new CJDLZeiKbn(	71, 8,	0,	1,	0, 42 ),
		new CJDLZeiKbn(	51, 8,	0,	2,	0, 41 ),
		new CJDLZeiKbn(	61, 8,	0,	2,	0, 43 ),
		new CJDLZeiKbn(	71, 8,	0,	2,	0, 42 ),
		new CJDLZeiKbn(	51, 8,	0,	3,	0, 41 ),
		new CJDLZeiKbn(	61, 8,	0,	3,	0, 43 ),
		new CJDLZeiKbn(	71, 8,	0,	3,	0, 42 ),
		new CJDLZeiKbn(	52, 8,	0,	3,	1, 35 ),
		new CJDLZeiKbn(	62, 8,	0,	3,	1, 37 ),
		new CJDLZeiKbn(	72, 8,	0,	3,	1, 36 ),
		new CJDLZeiKbn(	99, 0,	0,	0,	0, 0  ),	
		new CJDLZeiKbn(	10, 3,	0,	1,	0, 11 ),	
		new CJDLZeiKbn(	10, 3,	1,	1,	0, 61 ),
		new CJDLZeiKbn(	10, 3,	2,	1,	0, 62 ),
		new CJDLZeiKbn(	10, 3,	3,	1,	0, 63 ),
		new CJDLZeiKbn(	10, 3,	4,	1,	0, 64 ),
		new CJDLZeiKbn(	10, 3,	5,	1,	0, 65 ),
		new CJDLZeiKbn(	10, 3,	6,	1,	0, 66 ),
		new CJDLZeiKbn(	10, 3,	0,	2,	0, 11 ),	
		new CJDLZeiKbn(	10, 3,	1,	2,	0, 61 ),
		new CJDLZeiKbn(	10, 3,	2,	2,	0, 62 ),
		new CJDLZeiKbn(	10, 3,	3,	2,	0, 63 ),
		new CJDLZeiKbn(	10, 3,	4,	2,	0, 64 ),
		new CJDLZeiKbn(	10, 3,	5,	2,	0, 65 ),
		new CJDLZeiKbn(	10, 3,	6,	2,	0, 66 ),
		new CJDLZeiKbn(	10, 3,	0,	3,	0, 11 ),	
		new CJDLZeiKbn(	10, 3,	1,	3,	0, 61 ),
		new CJDLZeiKbn(	10, 3,	2,	3,	0, 62 ),
		new CJDLZeiKbn(	10, 3,	3,	3,	0, 63 ),
		new CJDLZeiKbn(	10, 3,	4,	3,	0, 64 ),
		new CJDLZeiKbn(	10, 3,	5,	3,	0, 65 ),
		new CJDLZeiKbn(	10, 3,	6,	3,	0, 66 ),
		new CJDLZeiKbn(	11, 3,	0,	1,	0, 21 ),	
		new CJDLZeiKbn(	11, 3,	1,	1,	0, 71 ),
		new CJDLZeiKbn(	11, 3,	2,	1,	0, 72 ),
		new CJDLZeiKbn(	11, 3,	3,	1,	0, 73 ),
		new CJDLZeiKbn(	11, 3,	4,	1,	0, 74 ),
		new CJDLZeiKbn(	11, 3,	5,	1,	0, 75 ),
		new CJDLZeiKbn(	11, 3,	6,	1,	0, 76 ),
		new CJDLZeiKbn(	11, 3,	0,	2,	0, 21 ),	
		new CJDLZeiKbn(	11, 3,	1,	2,	0, 71 ),
		new CJDLZeiKbn(	11, 3,	2,	2,	0, 72 ),
		new CJDLZeiKbn(	11, 3,	3,	2,	0, 73 ),
		new CJDLZeiKbn(	11, 3,	4,	2,	0, 74 ),
		new CJDLZeiKbn(	11, 3,	5,	2,	0, 75 ),
		new CJDLZeiKbn(	11, 3,	6,	2,	0, 76 ),
		new CJDLZeiKbn(	11, 3,	0,	3,	0, 21 ),	
		new CJDLZeiKbn(	11, 3,	1,	3,	0, 71 ),
		new CJDLZeiKbn(	11, 3,	2,	3,	0, 72 ),
		new CJDLZeiKbn(	11, 3,	3,	3,	0, 73 ),
		new CJDLZeiKbn(	11, 3,	4,	3,	0, 74 ),
		new CJDLZeiKbn(	11, 3,	5,	3,	0, 75 ),
		new CJDLZeiKbn(	11, 3,	6,	3,	0, 76 ),
		new CJDLZeiKbn(	13, 3,	0,	1,	0, 52 ),	
		new CJDLZeiKbn(	12, 3,	0,	1,	0, 51 ),
		new CJDLZeiKbn(	50, 3,	0,	1,	0, 31 ),
		new CJDLZeiKbn(	60, 3,	0,	1,	0, 33 ),
		new CJDLZeiKbn(	70, 3,	0,	1,	0, 32 ),
		new CJDLZeiKbn(	50, 3,	0,	2,	0, 31 ),
		new CJDLZeiKbn(	60, 3,	0,	2,	0, 33 ),
		new CJDLZeiKbn(	70, 3,	0,	2,	0, 32 ),
		new CJDLZeiKbn(	50, 3,	0,	3,	0, 31 ),
		new CJDLZeiKbn(	60, 3,	0,	3,	0, 33 ),
		new CJDLZeiKbn(	70, 3,	0,	3,	0, 32 ),
		new CJDLZeiKbn(	51, 3,	0,	1,	0, 41 ),
		new CJDLZeiKbn(	61, 3,	0,	1,	0, 43 ),
		new CJDLZeiKbn(	71, 3,	0,	1,	0, 42 ),
		new CJDLZeiKbn(	51, 3,	0,	2,	0, 41 ),
		new CJDLZeiKbn(	61, 3,	0,	2,	0, 43 ),
		new CJDLZeiKbn(	71, 3,	0,	2,	0, 42 ),
		new CJDLZeiKbn(	51, 3,	0,	3,	0, 41 ),
		new CJDLZeiKbn(	61, 3,	0,	3,	0, 43 ),
		new CJDLZeiKbn(	71, 3,	0,	3,	0, 42 ),
		new CJDLZeiKbn(	52, 3,	0,	1,	0, 35 ),
		new CJDLZeiKbn(	62, 3,	0,	1,	0, 37 ),
		new CJDLZeiKbn(	72, 3,	0,	1,	0, 36 ),
		new CJDLZeiKbn(	52, 3,	0,	2,	0, 35 ),
		new CJDLZeiKbn(	62, 3,	0,	2,	0, 37 ),
		new CJDLZeiKbn(	72, 3,	0,	2,	0, 36 ),
		new CJDLZeiKbn(	52, 3,	0,	3,	1, 35 ),
		new CJDLZeiKbn(	62, 3,	0,	3,	1, 37 ),
		new CJDLZeiKbn(	72, 3,	0,	3,	1, 36 ),
		new CJDLZeiKbn(	10, 8,	0,	1,	0, 11 ),	
		new CJDLZeiKbn(	10, 8,	1,	1,	0, 61 ),
		new CJDLZeiKbn(	10, 8,	2,	1,	0, 62 ),
		new CJDLZeiKbn(	10, 8,	3,	1,	0, 63 ),
		new CJDLZeiKbn(	10, 8,	4,	1,	0, 64 ),
		new CJDLZeiKbn(	10, 8,	5,	1,	0, 65 ),
		new CJDLZeiKbn(	10, 8,	6,	1,	0, 66 ),
		new CJDLZeiKbn(	10, 8,	0,	2,	0, 11 ),	
		new CJDLZeiKbn(	10, 8,	1,	2,	0, 61 ),
		new CJDLZeiKbn(	10, 8,	2,	2,	0, 62 ),
		new CJDLZeiKbn(	10, 8,	3,	2,	0, 63 ),
		new CJDLZeiKbn(	10, 8,	4,	2,	0, 64 ),
		new CJDLZeiKbn(	10, 8,	5,	2,	0, 65 ),
		new CJDLZeiKbn(	10, 8,	6,	2,	0, 66 ),
		new CJDLZeiKbn(	10, 8,	0,	3,	0, 11 ),	
		new CJDLZeiKbn(	10, 8,	1,	3,	0, 61 ),
		new CJDLZeiKbn(	10, 8,	2,	3,	0, 62 ),
		new CJDLZeiKbn(	10, 8,	3,	3,	0, 63 ),
		new CJDLZeiKbn(	10, 8,	4,	3,	0, 64 ),
		new CJDLZeiKbn(	10, 8,	5,	3,	0, 65 ),
		new CJDLZeiKbn(	10, 8,	6,	3,	0, 66 ),
		new CJDLZeiKbn(	11, 8,	0,	1,	0, 21 ),	
		new CJDLZeiKbn(	11, 8,	1,	1,	0, 71 ),
		new CJDLZeiKbn(	11, 8,	2,	1,	0, 72 ),
		new CJDLZeiKbn(	11, 8,	3,	1,	0, 73 ),
		new CJDLZeiKbn(	11, 8,	4,	1,	0, 74 ),
		new CJDLZeiKbn(	11, 8,	5,	1,	0, 75 ),
		new CJDLZeiKbn(	11, 8,	6,	1,	0, 76 ),
		new CJDLZeiKbn(	11, 8,	0,	2,	0, 21 ),	
		new CJDLZeiKbn(	11, 8,	1,	2,	0, 71 ),
		new CJDLZeiKbn(	11, 8,	2,	2,	0, 72 ),
		new CJDLZeiKbn(	11, 8,	3,	2,	0, 73 ),
		new CJDLZeiKbn(	11, 8,	4,	2,	0, 74 ),
		new CJDLZeiKbn(	11, 8,	5,	2,	0, 75 ),
		new CJDLZeiKbn(	11, 8,	6,	2,	0, 76 ),
		new CJDLZeiKbn(	11, 8,	0,	3,	0, 21 ),	
		new CJDLZeiKbn(	11, 8,	1,	3,	0, 71 ),
		new CJDLZeiKbn(	11, 8,	2,	3,	0, 72 ),
		new CJDLZeiKbn(	11, 8,	3,	3,	0, 73 ),
		new CJDLZeiKbn(	11, 8,	4,	3,	0, 74 ),
		new CJDLZeiKbn(	11, 8,	5,	3,	0, 75 ),
		new CJDLZeiKbn(	11, 8,	6,	3,	0, 76 ),
		new CJDLZeiKbn(	13, 8,	0,	1,	0, 52 ),	
		new CJDLZeiKbn(	12, 8,	0,	1,	0, 51 ),
		new CJDLZeiKbn(	52, 8,	0,	3,	5, 35 ),
		new CJDLZeiKbn(	62, 8,	0,	3,	5, 37 ),
		new CJDLZeiKbn(	72, 8,	0,	3,	5, 36 ),
		new CJDLZeiKbn(	52, 8,	0,	3,	6, 35 ),
		new CJDLZeiKbn(	62, 8,	0,	3,	6, 37 ),
		new CJDLZeiKbn(	72, 8,	0,	3,	6, 36 ),
		new CJDLZeiKbn(	52, 8,	0,	3,	7, 35 ),
		new CJDLZeiKbn(	62, 8,	0,	3,	7, 37 ),
		new CJDLZeiKbn(	72, 8,	0,	3,	7, 36 )
	};

	/**
	 * Builds the five-part key from the tax record and returns the Code of the first matching row,
	 * or 0 when no row matches. Rate, business category and in/out stay 0 unless their check flag
	 * is set; the import value is always taken from YunyuKbn. Example: type 10, rate 0.05,
	 * business category 2, raw in/out 0 and import 0 give the key (10, 5, 2, 1, 0), which matches
	 * the row whose Code is 62.
	 */
	private int getStringZeiKbn(CZeiKbnRec rec) {
		int type	= rec.ZeiType;
		int ritsu	= 0;
		int jigyo	= 0;
		int inout	= 0;
		int yunyu	= rec.YunyuKbn;
		byte flags	= rec.getCheckFlags();

		// flag bits: 2 = tax rate, 1 = business category, 4 = in/out category
		if ((flags & CZeiKbnRec.CHK_RITSU) != 0) {
			// Same scaling as in writeLineShiwake: rate times 100, truncated, e.g. 0.05 becomes 5.
			ritsu = new Double(rec.Zeiritsu.mul(100L).doubleValue()).intValue();
		}
		if ((flags & CZeiKbnRec.CHK_JIGYO) != 0) {
			jigyo = rec.getJigyoKbn();
			// The table has no business category above 6, so a larger value falls back to 0 and
			// matches the rows for category 0.
			if (jigyo > 6)  {		
				jigyo = 0;
			}
		}
		if ((flags & CZeiKbnRec.CHK_INOUT) != 0) {
			// Shifted by one so a raw in/out of 0 matches the table's value 1; 0 is left to mean
			// that the flag was clear.
			inout = rec.getInoutKbn()+1;
		}

		for (CJDLZeiKbn kbn : JDLZeiKbnArray) {
			if (kbn.Match(type, ritsu, jigyo, inout, yunyu)) {
				return kbn.Code;
			}
		}
		return 0;		
	}
}
