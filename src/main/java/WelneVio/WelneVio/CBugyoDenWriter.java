/*
 * Writes journal vouchers as delimited rows in a fixed 21-column layout: one title row first, then
 * one row per voucher line. Each row holds the voucher header fields, a debit block, a credit
 * block and a combined description. writeLine writes the four header columns and calls
 * writeLineShiwake once per side. writeLineShiwake writes eight columns in each of its branches,
 * so every row lines up with m_titles. The tax class column comes from getStringZeiKbn, which
 * builds a five-part key from the tax record and scans BugyoZeiKbnArray for the first exact match.
 * All output goes through m_writer, which is not declared in this class.
 */
package WelneVio.WelneVio;

import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CShiwake;
import AcData.CZeiKbnRec;

import CmData.CAcException;

import java.io.IOException;

public class CBugyoDenWriter extends CCnvDenWriter
{
	/**
	 * Entry of the tax class table: a five-part key (type, rate, business class, in/out, import)
	 * and the code written when a key matches it.
	 */
	private class CBugyoZeiKbn
	{
		public int Type = 0;
		public int Ritsu = 0;
		public int Jigyo = 0;
		public int Inout = 0;
		public int Yunyu = 0;
		public int Code = 0;

		public CBugyoZeiKbn(int type, int ritsu, int jigyo, int inout, int yunyu, int code)
		{
			Type = type;
			Ritsu = ritsu;
			Jigyo = jigyo;
			Inout = inout;
			Yunyu = yunyu;
			Code = code;
		}

		/**
		 * Compares all five parts by exact equality with no wildcards, so a 0 in an entry matches
		 * only a key part that is 0; for example, an entry with Inout 0 matches only when the
		 * in/out check flag is off.
		 */
		public boolean Match(int type, int ritsu, int jigyo, int inout, int yunyu)
		{
			if (Type == type && Ritsu == ritsu && Jigyo == jigyo && Inout == inout && Yunyu == yunyu)
				return true;
			else
				return false;
		}
	}

	/**
	 * Header titles in output order; writeLine and writeLineShiwake must write their columns in
	 * this same order and count: 4 voucher columns, 8 debit, 8 credit and 1 description, 21 in
	 * all.
	 */
	private static String[] m_titles = {
			"伝票区切",
			"決算処理フラグ",
			"伝票日付",
			"伝票番号",
			"借方・部門コード",
			"借方・総勘定科目コード",
			"借方・補助科目コード",
			"借方金額",
			"借方・消費税額",
			"借方・消費税計算区分",
			"借方・税区分",
			"借方・事業区分",
			"貸方・部門コード",
			"貸方・総勘定科目コード",
			"貸方・補助科目コード",
			"貸方金額",
			"貸方・消費税額",
			"貸方・消費税計算区分",
			"貸方・税区分",
			"貸方・事業区分",
			"摘要名"
		};

	// (税種別, 税率, 事業区分, 内外区分, 輸入区分) から税区分コードへの対応表
	// 先に一致した要素のコードが使われる
	private CBugyoZeiKbn[] BugyoZeiKbnArray = {

		new CBugyoZeiKbn(98, 0, 0, 0, 0, 0),
		new CBugyoZeiKbn(96, 0, 0, 0, 0, 0),
		new CBugyoZeiKbn(97, 0, 0, 0, 0, 0),

		new CBugyoZeiKbn(25, 0, 0, 0, 0, 0),
		new CBugyoZeiKbn(25, 0, 0, 0, 0, 0),
		new CBugyoZeiKbn(25, 0, 0, 0, 0, 0),
		new CBugyoZeiKbn(25, 0, 0, 0, 0, 0),

		new CBugyoZeiKbn(54, 0, 0, 0, 0, 0),

		new CBugyoZeiKbn(10, 5, 0, 1, 0, 27),
		new CBugyoZeiKbn(10, 5, 1, 1, 0, 27),
		new CBugyoZeiKbn(10, 5, 2, 1, 0, 27),
		new CBugyoZeiKbn(10, 5, 3, 1, 0, 27),
		new CBugyoZeiKbn(10, 5, 4, 1, 0, 27),
		new CBugyoZeiKbn(10, 5, 5, 1, 0, 27),
		new CBugyoZeiKbn(10, 5, 6, 1, 0, 27),
		new CBugyoZeiKbn(10, 5, 0, 2, 0, 27),
		new CBugyoZeiKbn(10, 5, 1, 2, 0, 27),
		new CBugyoZeiKbn(10, 5, 2, 2, 0, 27),
		new CBugyoZeiKbn(10, 5, 3, 2, 0, 27),
		new CBugyoZeiKbn(10, 5, 4, 2, 0, 27),
		new CBugyoZeiKbn(10, 5, 5, 2, 0, 27),
		new CBugyoZeiKbn(10, 5, 6, 2, 0, 27),
		new CBugyoZeiKbn(10, 5, 0, 3, 0, 27),
		new CBugyoZeiKbn(10, 5, 1, 3, 0, 27),
		new CBugyoZeiKbn(10, 5, 2, 3, 0, 27),
		new CBugyoZeiKbn(10, 5, 3, 3, 0, 27),
		new CBugyoZeiKbn(10, 5, 4, 3, 0, 27),
		new CBugyoZeiKbn(10, 5, 5, 3, 0, 27),
		new CBugyoZeiKbn(10, 5, 6, 3, 0, 27),

		new CBugyoZeiKbn(11, 5, 0, 1, 0, 28),
		new CBugyoZeiKbn(11, 5, 1, 1, 0, 28),
		new CBugyoZeiKbn(11, 5, 2, 1, 0, 28),
		new CBugyoZeiKbn(11, 5, 3, 1, 0, 28),
		new CBugyoZeiKbn(11, 5, 4, 1, 0, 28),
		new CBugyoZeiKbn(11, 5, 5, 1, 0, 28),
		new CBugyoZeiKbn(11, 5, 6, 1, 0, 28),
		new CBugyoZeiKbn(11, 5, 0, 2, 0, 28),
		new CBugyoZeiKbn(11, 5, 1, 2, 0, 28),
		new CBugyoZeiKbn(11, 5, 2, 2, 0, 28),
		new CBugyoZeiKbn(11, 5, 3, 2, 0, 28),
		new CBugyoZeiKbn(11, 5, 4, 2, 0, 28),
		new CBugyoZeiKbn(11, 5, 5, 2, 0, 28),
		new CBugyoZeiKbn(11, 5, 6, 2, 0, 28),
		new CBugyoZeiKbn(11, 5, 0, 3, 0, 28),
		new CBugyoZeiKbn(11, 5, 1, 3, 0, 28),
		new CBugyoZeiKbn(11, 5, 2, 3, 0, 28),
		new CBugyoZeiKbn(11, 5, 3, 3, 0, 28),
		new CBugyoZeiKbn(11, 5, 4, 3, 0, 28),
		new CBugyoZeiKbn(11, 5, 5, 3, 0, 28),
		new CBugyoZeiKbn(11, 5, 6, 3, 0, 28),

		new CBugyoZeiKbn(13, 5, 0, 1, 0, 30),
		new CBugyoZeiKbn(12, 5, 0, 1, 0, 29),

		new CBugyoZeiKbn(20, 0, 0, 0, 0, 15),
		new CBugyoZeiKbn(14, 0, 0, 0, 0, 16),
		new CBugyoZeiKbn(34, 0, 0, 0, 0, 17),

		new CBugyoZeiKbn(50, 5, 0, 1, 0, 21),
		new CBugyoZeiKbn(60, 5, 0, 1, 0, 23),
		new CBugyoZeiKbn(70, 5, 0, 1, 0, 22),
		new CBugyoZeiKbn(50, 5, 0, 2, 0, 21),
		new CBugyoZeiKbn(60, 5, 0, 2, 0, 23),
		new CBugyoZeiKbn(70, 5, 0, 2, 0, 22),
		new CBugyoZeiKbn(50, 5, 0, 3, 0, 21),
		new CBugyoZeiKbn(60, 5, 0, 3, 0, 23),
		new CBugyoZeiKbn(70, 5, 0, 3, 0, 22),


		new CBugyoZeiKbn(51, 5, 0, 1, 0, 18),
		new CBugyoZeiKbn(61, 5, 0, 1, 0, 18),
		new CBugyoZeiKbn(71, 5, 0, 1, 0, 18),
		new CBugyoZeiKbn(51, 5, 0, 2, 0, 18),
		new CBugyoZeiKbn(61, 5, 0, 2, 0, 18),
		new CBugyoZeiKbn(71, 5, 0, 2, 0, 18),
		new CBugyoZeiKbn(51, 5, 0, 3, 0, 18),
		new CBugyoZeiKbn(61, 5, 0, 3, 0, 18),
		new CBugyoZeiKbn(71, 5, 0, 3, 0, 18),

		new CBugyoZeiKbn(52, 5, 0, 1, 0, 24),
		new CBugyoZeiKbn(62, 5, 0, 1, 0, 26),
		new CBugyoZeiKbn(72, 5, 0, 1, 0, 25),
		new CBugyoZeiKbn(52, 5, 0, 2, 0, 24),
		new CBugyoZeiKbn(62, 5, 0, 2, 0, 26),
		new CBugyoZeiKbn(72, 5, 0, 2, 0, 25),
		new CBugyoZeiKbn(52, 5, 0, 3, 1, 24),
		new CBugyoZeiKbn(62, 5, 0, 3, 1, 26),
		new CBugyoZeiKbn(72, 5, 0, 3, 1, 25),


		new CBugyoZeiKbn(50, 8, 0, 1, 0, 1),
		new CBugyoZeiKbn(60, 8, 0, 1, 0, 3),
		new CBugyoZeiKbn(70, 8, 0, 1, 0, 2),
		new CBugyoZeiKbn(50, 8, 0, 2, 0, 1),
		new CBugyoZeiKbn(60, 8, 0, 2, 0, 3),
		new CBugyoZeiKbn(70, 8, 0, 2, 0, 2),
		new CBugyoZeiKbn(50, 8, 0, 3, 0, 1),
		new CBugyoZeiKbn(60, 8, 0, 3, 0, 3),
		new CBugyoZeiKbn(70, 8, 0, 3, 0, 2),

		new CBugyoZeiKbn(51, 8, 0, 1, 0, 18),
		new CBugyoZeiKbn(61, 8, 0, 1, 0, 18),
		new CBugyoZeiKbn(71, 8, 0, 1, 0, 18),
		new CBugyoZeiKbn(51, 8, 0, 2, 0, 18),
		new CBugyoZeiKbn(61, 8, 0, 2, 0, 18),
		new CBugyoZeiKbn(71, 8, 0, 2, 0, 18),
		new CBugyoZeiKbn(51, 8, 0, 3, 0, 18),
		new CBugyoZeiKbn(61, 8, 0, 3, 0, 18),
		new CBugyoZeiKbn(71, 8, 0, 3, 0, 18),

		new CBugyoZeiKbn(52, 8, 0, 3, 1, 24),
		new CBugyoZeiKbn(62, 8, 0, 3, 1, 26),
		new CBugyoZeiKbn(72, 8, 0, 3, 1, 25),

		new CBugyoZeiKbn(99, 0, 0, 0, 0, 18),

		new CBugyoZeiKbn(10, 3, 0, 1, 0, 0),
		new CBugyoZeiKbn(10, 3, 1, 1, 0, 0),
		new CBugyoZeiKbn(10, 3, 2, 1, 0, 0),
		new CBugyoZeiKbn(10, 3, 3, 1, 0, 0),
		new CBugyoZeiKbn(10, 3, 4, 1, 0, 0),
		new CBugyoZeiKbn(10, 3, 5, 1, 0, 0),
		new CBugyoZeiKbn(10, 3, 6, 1, 0, 0),
		new CBugyoZeiKbn(10, 3, 0, 2, 0, 0),
		new CBugyoZeiKbn(10, 3, 1, 2, 0, 0),
		new CBugyoZeiKbn(10, 3, 2, 2, 0, 0),
		new CBugyoZeiKbn(10, 3, 3, 2, 0, 0),
		new CBugyoZeiKbn(10, 3, 4, 2, 0, 0),
		new CBugyoZeiKbn(10, 3, 5, 2, 0, 0),
		new CBugyoZeiKbn(10, 3, 6, 2, 0, 0),
		new CBugyoZeiKbn(10, 3, 0, 3, 0, 0),
		new CBugyoZeiKbn(10, 3, 1, 3, 0, 0),
		new CBugyoZeiKbn(10, 3, 2, 3, 0, 0),
		new CBugyoZeiKbn(10, 3, 3, 3, 0, 0),
		new CBugyoZeiKbn(10, 3, 4, 3, 0, 0),
		new CBugyoZeiKbn(10, 3, 5, 3, 0, 0),
		new CBugyoZeiKbn(10, 3, 6, 3, 0, 0),

		new CBugyoZeiKbn(11, 3, 0, 1, 0, 0),
		new CBugyoZeiKbn(11, 3, 1, 1, 0, 0),
		new CBugyoZeiKbn(11, 3, 2, 1, 0, 0),
		new CBugyoZeiKbn(11, 3, 3, 1, 0, 0),
		new CBugyoZeiKbn(11, 3, 4, 1, 0, 0),
		new CBugyoZeiKbn(11, 3, 5, 1, 0, 0),
		new CBugyoZeiKbn(11, 3, 6, 1, 0, 0),
		new CBugyoZeiKbn(11, 3, 0, 2, 0, 0),
		new CBugyoZeiKbn(11, 3, 1, 2, 0, 0),
		new CBugyoZeiKbn(11, 3, 2, 2, 0, 0),
		new CBugyoZeiKbn(11, 3, 3, 2, 0, 0),
		new CBugyoZeiKbn(11, 3, 4, 2, 0, 0),
		new CBugyoZeiKbn(11, 3, 5, 2, 0, 0),
		new CBugyoZeiKbn(11, 3, 6, 2, 0, 0),
		new CBugyoZeiKbn(11, 3, 0, 3, 0, 0),
		new CBugyoZeiKbn(11, 3, 1, 3, 0, 0),
		new CBugyoZeiKbn(11, 3, 2, 3, 0, 0),
		new CBugyoZeiKbn(11, 3, 3, 3, 0, 0),
		new CBugyoZeiKbn(11, 3, 4, 3, 0, 0),
		new CBugyoZeiKbn(11, 3, 5, 3, 0, 0),
		new CBugyoZeiKbn(11, 3, 6, 3, 0, 0),

		new CBugyoZeiKbn(13, 3, 0, 1, 0, 0),
		new CBugyoZeiKbn(12, 3, 0, 1, 0, 0),

		new CBugyoZeiKbn(50, 3, 0, 1, 0, 0),
		new CBugyoZeiKbn(60, 3, 0, 1, 0, 0),
		new CBugyoZeiKbn(70, 3, 0, 1, 0, 0),
		new CBugyoZeiKbn(50, 3, 0, 2, 0, 0),
		new CBugyoZeiKbn(60, 3, 0, 2, 0, 0),
		new CBugyoZeiKbn(70, 3, 0, 2, 0, 0),
		new CBugyoZeiKbn(50, 3, 0, 3, 0, 0),
		new CBugyoZeiKbn(60, 3, 0, 3, 0, 0),
		new CBugyoZeiKbn(70, 3, 0, 3, 0, 0),


		new CBugyoZeiKbn(51, 3, 0, 1, 0, 0),
		new CBugyoZeiKbn(61, 3, 0, 1, 0, 0),
		new CBugyoZeiKbn(71, 3, 0, 1, 0, 0),
		new CBugyoZeiKbn(51, 3, 0, 2, 0, 0),
		new CBugyoZeiKbn(61, 3, 0, 2, 0, 0),
		new CBugyoZeiKbn(71, 3, 0, 2, 0, 0),
		new CBugyoZeiKbn(51, 3, 0, 3, 0, 0),
		new CBugyoZeiKbn(61, 3, 0, 3, 0, 0),
		new CBugyoZeiKbn(71, 3, 0, 3, 0, 0),

		new CBugyoZeiKbn(52, 3, 0, 1, 0, 0),
		new CBugyoZeiKbn(62, 3, 0, 1, 0, 0),
		new CBugyoZeiKbn(72, 3, 0, 1, 0, 0),
		new CBugyoZeiKbn(52, 3, 0, 2, 0, 0),
		new CBugyoZeiKbn(62, 3, 0, 2, 0, 0),
		new CBugyoZeiKbn(72, 3, 0, 2, 0, 0),
		new CBugyoZeiKbn(52, 3, 0, 3, 1, 0),
		new CBugyoZeiKbn(62, 3, 0, 3, 1, 0),
		new CBugyoZeiKbn(72, 3, 0, 3, 1, 0),

		new CBugyoZeiKbn(10, 8, 0, 1, 0, 7),
		new CBugyoZeiKbn(10, 8, 1, 1, 0, 7),
		new CBugyoZeiKbn(10, 8, 2, 1, 0, 7),
		new CBugyoZeiKbn(10, 8, 3, 1, 0, 7),
		new CBugyoZeiKbn(10, 8, 4, 1, 0, 7),
		new CBugyoZeiKbn(10, 8, 5, 1, 0, 7),
		new CBugyoZeiKbn(10, 8, 6, 1, 0, 7),
		new CBugyoZeiKbn(10, 8, 0, 2, 0, 7),
		new CBugyoZeiKbn(10, 8, 1, 2, 0, 7),
		new CBugyoZeiKbn(10, 8, 2, 2, 0, 7),
		new CBugyoZeiKbn(10, 8, 3, 2, 0, 7),
		new CBugyoZeiKbn(10, 8, 4, 2, 0, 7),
		new CBugyoZeiKbn(10, 8, 5, 2, 0, 7),
		new CBugyoZeiKbn(10, 8, 6, 2, 0, 7),
		new CBugyoZeiKbn(10, 8, 0, 3, 0, 7),
		new CBugyoZeiKbn(10, 8, 1, 3, 0, 7),
		new CBugyoZeiKbn(10, 8, 2, 3, 0, 7),
		new CBugyoZeiKbn(10, 8, 3, 3, 0, 7),
		new CBugyoZeiKbn(10, 8, 4, 3, 0, 7),
		new CBugyoZeiKbn(10, 8, 5, 3, 0, 7),
		new CBugyoZeiKbn(10, 8, 6, 3, 0, 7),

		new CBugyoZeiKbn(11, 8, 0, 1, 0, 8),
		new CBugyoZeiKbn(11, 8, 1, 1, 0, 8),
		new CBugyoZeiKbn(11, 8, 2, 1, 0, 8),
		new CBugyoZeiKbn(11, 8, 3, 1, 0, 8),
		new CBugyoZeiKbn(11, 8, 4, 1, 0, 8),
		new CBugyoZeiKbn(11, 8, 5, 1, 0, 8),
		new CBugyoZeiKbn(11, 8, 6, 1, 0, 8),
		new CBugyoZeiKbn(11, 8, 0, 2, 0, 8),
		new CBugyoZeiKbn(11, 8, 1, 2, 0, 8),
		new CBugyoZeiKbn(11, 8, 2, 2, 0, 8),
		new CBugyoZeiKbn(11, 8, 3, 2, 0, 8),
		new CBugyoZeiKbn(11, 8, 4, 2, 0, 8),
		new CBugyoZeiKbn(11, 8, 5, 2, 0, 8),
		new CBugyoZeiKbn(11, 8, 6, 2, 0, 8),
		new CBugyoZeiKbn(11, 8, 0, 3, 0, 8),
		new CBugyoZeiKbn(11, 8, 1, 3, 0, 8),
		new CBugyoZeiKbn(11, 8, 2, 3, 0, 8),
		new CBugyoZeiKbn(11, 8, 3, 3, 0, 8),
		new CBugyoZeiKbn(11, 8, 4, 3, 0, 8),
		new CBugyoZeiKbn(11, 8, 5, 3, 0, 8),
		new CBugyoZeiKbn(11, 8, 6, 3, 0, 8),

		new CBugyoZeiKbn(13, 8, 0, 1, 0, 10),
		new CBugyoZeiKbn(12, 8, 0, 1, 0, 9),

		new CBugyoZeiKbn(52, 8, 0, 3, 5, 0),
		new CBugyoZeiKbn(62, 8, 0, 3, 5, 0),
		new CBugyoZeiKbn(72, 8, 0, 3, 5, 0),

		new CBugyoZeiKbn(52, 8, 0, 3, 6, 24),
		new CBugyoZeiKbn(62, 8, 0, 3, 6, 26),
		new CBugyoZeiKbn(72, 8, 0, 3, 6, 25),

		new CBugyoZeiKbn(52, 8, 0, 3, 7, 31),
		new CBugyoZeiKbn(62, 8, 0, 3, 7, 31),
		new CBugyoZeiKbn(72, 8, 0, 3, 7, 31)
	};

	@Override
	protected void writeFirstLine() throws CAcException
	{
		// Writes every title as one item, then ends the row.
		for (int i = 0; i < m_titles.length; i++)
		{
			m_writer.writeItem(m_titles[i]);
		}
		// Only writeEOL needs the try, since writeItem here raises no checked IOException; the
		// IOException is converted so callers see only the CAcException this override declares.
		try
		{
			m_writer.writeEOL();
		}
		catch (IOException e)
		{
			throw CAcException.translateException(e, "writeFirstLine", "CBugyoDenWriter", null);
		}
	}

	/**
	 * Writes nothing, so the output ends after the last voucher row without a trailer row.
	 */
	@Override
	public void writeLastLine() throws CAcException
	{
	}

	/**
	 * Writes count empty items by passing null to writeItem; a count of zero or less writes
	 * nothing.
	 */
	protected void writeNullItems(int count) throws CAcException
	{
		for (int i = 0; i < count; i++)
			m_writer.writeItem(null);
	}

	/**
	 * Writes one row per voucher line; the closing flag, date and number from dpRec are repeated
	 * on every line of the same voucher, and only the first column tells the first line apart.
	 */
	@Override
	protected void writeLine(CDenpyoRec dpRec, CDenpyoLine meisaiLine, int lineIndex, int dpLineCount) throws CAcException
	{
		// 伝票区切
		//	lineIndex == 0の場合は、*(アスタリスク）
		//	lineIndex != 0の場合は、' 'になる
		m_writer.writeItem(lineIndex == 0 ? "*" : " ");

		// 決算処理フラグ
		m_writer.writeItem(dpRec.isKessan ? "1" : " ");

		// 伝票日付
		m_writer.writeItem(dpRec.DenDate.format("YYMMDD"));

		// 伝票番号
		m_writer.writeItem(Long.toString(dpRec.DenNo));

		// 借方
		writeLineShiwake(meisaiLine.Karikata);

		// 貸方
		writeLineShiwake(meisaiLine.Kashikata);

		// 摘要名
		String tekiyoName = combineTekiyoString(meisaiLine.Karikata, meisaiLine.Kashikata, 80);
		// Description goes last, matching the final title; it is built from both sides together.
		m_writer.writeItem(tekiyoName);
	}

	/**
	 * Writes exactly eight columns for one side in every branch, so debit and credit blocks stay
	 * aligned with the titles even when a side is empty. When a tax class is present and is
	 * SOTOZEI, the amount column gets ZeinukiKingaku and the tax column gets Shohizei (e.g. 1000
	 * and 80). For any other in/out class, the amount is Kingaku and the tax column is "0", and
	 * UCHIZEI also puts "1" in the calculation column.
	 */
	private void writeLineShiwake(CShiwake shiwake) throws CAcException
	{
		// A side with no entry or no account is written as zeros and blanks rather than skipped,
		// which keeps the column count fixed.
		if (shiwake == null || shiwake.Kamoku == null)
		{
			// 部門コード
			m_writer.writeItem("0");

			// 総勘定科目コード
			m_writer.writeItem("0");

			// 補助科目コード
			m_writer.writeItem("0");

			// 金額
			m_writer.writeItem("0");

			// 消費税額
			m_writer.writeItem("0");

			// 消費税計算区分
			m_writer.writeItem(" ");

			// 税区分
			m_writer.writeItem(" ");

			// 事業区分
			m_writer.writeItem(" ");

			return;
		}

		// 部門コード
		m_writer.writeItem(shiwake.Bumon == null ? "0" : shiwake.Bumon.NumberKey);

		// 総勘定科目コード
		m_writer.writeItem(shiwake.Kamoku.NumberKey);

		// 補助科目コード
		m_writer.writeItem(shiwake.Hojokamoku == null ? "0" : shiwake.Hojokamoku.NumberKey);

		// Without a tax class, the full Kingaku is written with zero tax, and the three tax
		// columns are left blank.
		if (shiwake.ZeiKbn == null)
		{
			// 金額
			m_writer.writeItem(Long.toString(shiwake.Kingaku));

			// 消費税額
			m_writer.writeItem("0");

			// 消費税計算区分
			m_writer.writeItem(" ");

			// 税区分
			m_writer.writeItem(" ");

			// 事業区分
			m_writer.writeItem(" ");

			return;
		}

		// 金額
		m_writer.writeItem(Long.toString(shiwake.ZeiKbn.getInoutKbn() == CZeiKbnRec.SOTOZEI ? shiwake.ZeinukiKingaku : shiwake.Kingaku));

		// 消費税額
		m_writer.writeItem(shiwake.ZeiKbn.getInoutKbn() == CZeiKbnRec.SOTOZEI ? Long.toString(shiwake.Shohizei) : "0");

		// 消費税計算区分
		m_writer.writeItem(shiwake.ZeiKbn.getInoutKbn() == CZeiKbnRec.UCHIZEI ? "1" : " ");

		// 税区分
		m_writer.writeItem(Integer.valueOf(getStringZeiKbn(shiwake.ZeiKbn)));

		// 事業区分
		int jigyoKbn = 0;
		// The business class column is filled only when the tax record's check flags include
		// CHK_JIGYO; values above 6 fall back to 0, and 0 is written as a blank.
		if (shiwake.ZeiKbn != null && (shiwake.ZeiKbn.getCheckFlags() & CZeiKbnRec.CHK_JIGYO) != 0)
		{
			jigyoKbn = shiwake.ZeiKbn.getJigyoKbn();
			if (jigyoKbn > 6)
				jigyoKbn = 0;
		}
		// A nonzero class goes out as an Integer and 0 as a blank; for example, jigyoKbn 3 writes
		// 3.
		m_writer.writeItem(jigyoKbn == 0 ? " " : Integer.valueOf(jigyoKbn));
	}

	/**
	 * Builds the lookup key from the tax record and returns the code of the first matching table
	 * entry, or 0 when none matches. Parts whose check flag is off stay 0, so they match only
	 * entries holding 0 there. Example: type 50, with the rate and in/out flags set, a rate giving
	 * 8, getInoutKbn 0 and YunyuKbn 0, gives the key (50, 8, 0, 1, 0). That key hits the entry
	 * whose code is 1.
	 */
	private int getStringZeiKbn(CZeiKbnRec rec)
	{
		int type = rec.ZeiType;

		// 0 : チェックなし
		// 1-99 : 税率
		int ritsu = 0;
		// 0 : 指定なし
		// 1-6 : 事業区分
		int jigyo = 0;
		// 0 : チェックなし
		// 1以上 : 内外区分 + 1
		int inout = 0;
		// YunyuKbn is taken as is, without a flag check, so it must equal an entry's Yunyu
		// exactly; a nonzero value matches only entries such as the type 52, 62 and 72 rows that
		// hold 1, 5, 6 or 7 there.
		int yunyu = rec.YunyuKbn;

		// Each bit of flags decides whether its part of the key is filled in or left at 0.
		byte flags = rec.getCheckFlags();

		// 0x02 : 税率, 0x01 : 事業区分, 0x04 : 内外区分
		if ((flags & CZeiKbnRec.CHK_RITSU) != 0)
		{
			// The rate is scaled by 100 and truncated toward zero by intValue, so 0.08 gives 8 and
			// 0.05 gives 5; any fractional percent is dropped.
			ritsu = new Double(rec.Zeiritsu.mul(100L).doubleValue()).intValue();	// 0-99
		}
		if ((flags & CZeiKbnRec.CHK_JIGYO) != 0)
		{
			// Values above 6 become 0 because the table holds business classes 0 to 6 only.
			jigyo = rec.getJigyoKbn();
			if (jigyo > 6)
				jigyo = 0;
		}
		if ((flags & CZeiKbnRec.CHK_INOUT) != 0)
		{
			// Shifted by one so that 0 still means the flag was off; an in/out class of 0 becomes
			// 1.
			inout = rec.getInoutKbn() + 1;
		}

		// Linear scan in table order; because the first match wins, moving an entry ahead of
		// another with the same key changes the code returned.
		for (CBugyoZeiKbn zeikbn : BugyoZeiKbnArray)
		{
			if (zeikbn.Match(type, ritsu, jigyo, inout, yunyu))
			{
				return zeikbn.Code;
			}
		}

		// No entry matched, for example a type absent from the table or an unexpected Yunyu value,
		// so 0 is written as the tax class.
		return 0;
	}

}
