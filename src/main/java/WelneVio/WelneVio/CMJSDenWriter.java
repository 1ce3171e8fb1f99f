/*
 * Writes journal vouchers as rows in the column layout given by m_titles. It writes a 26-column
 * title row, then one row per voucher line: voucher date, voucher number and creation timestamp,
 * eleven debit-side columns, eleven credit-side columns and a combined description. Each side's
 * tax settings come from a CZeiKbnRec. getCMJSZeiKbn reduces that record to a five-part key and
 * matches it against a fixed table. The matched entry supplies the tax code and the small integer
 * codes for the sale/purchase, industry, inclusive/exclusive, rate and separate-tax columns. All
 * output goes through the inherited m_writer.
 */
package WelneVio.WelneVio;

import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CShiwake;
import AcData.CZeiKbnRec;

import CmData.CAcException;
import CmData.CDateRec;

import java.io.IOException;

/**
 * Keeps no state of its own beyond the title list and the tax lookup table, and writes only
 * through the m_writer field inherited from CCnvDenWriter. Every row it writes must carry as many
 * items as m_titles so the columns stay aligned with the title row.
 */
public class CMJSDenWriter extends CCnvDenWriter {
	/**
	 * There are 3 voucher columns, 11 debit-side columns, 11 credit-side columns and the
	 * description, 26 in all. writeLine and writeLineShiwake emit items in exactly this order, so
	 * adding or moving a title means changing those writes as well.
	 */
	private static String[] m_titles = {
		"伝票日付", "伝票NO", "初回入力日時",
		"勘定科目コード", "科目別補助コード", "借方部門コード", "消費税売上/仕入区分", "業種コード", "税込/税抜区分", "金額（入力）", "消費税額", "消費税コード", "消費税率", "外税同時入力区分",
		"勘定科目コード", "科目別補助コード", "部門コード", "消費税売上/仕入区分", "業種コード", "税込/税抜区分", "金額（入力）", "消費税額", "消費税コード", "消費税率", "外税同時入力区分",
		"摘要",
	};

	//	type, ritsu, jigyo, inout, yunyu, tax code, then the output columns; the first match wins
	private CMJSZeiKbn[] FukushiIppanZeiKbnArray = {
		new CMJSZeiKbn( 98, 0, 0, 0, 0, "40", -1, -1, -1, -1, -1 ),

		new CMJSZeiKbn( 96, 0, 0, 0, 0, "40",  1, -1, -1, -1, -1 ),

		new CMJSZeiKbn( 97, 0, 0, 0, 0, "40",  2, -1, -1, -1, -1 ),

		new CMJSZeiKbn( 25, 0, 0, 0, 0, "0", -1, -1, -1, -1, -1 ),

		new CMJSZeiKbn( 25, 0, 0, 0, 0, "0", -1, -1, -1, -1, -1 ),

		new CMJSZeiKbn( 25, 0, 0, 0, 0, "0", -1, -1, -1, -1, -1 ),

		new CMJSZeiKbn( 25, 0, 0, 0, 0, "0", -1, -1, -1, -1, -1 ),

		new CMJSZeiKbn( 54, 0, 0, 0, 0, "30", -1, -1, -1, -1, -1 ),

		new CMJSZeiKbn( 10, 5, 0, 1, 0, "10",  1, 0, 1, 2, -1 ),
		new CMJSZeiKbn( 10, 5, 1, 1, 0, "10",  1, 1, 1, 2, -1 ),
		new CMJSZeiKbn( 10, 5, 2, 1, 0, "10",  1, 2, 1, 2, -1 ),
		new CMJSZeiKbn( 10, 5, 3, 1, 0, "10",  1, 3, 1, 2, -1 ),
		new CMJSZeiKbn( 10, 5, 4, 1, 0, "10",  1, 4, 1, 2, -1 ),
		new CMJSZeiKbn( 10, 5, 5, 1, 0, "10",  1, 5, 1, 2, -1 ),
		new CMJSZeiKbn( 10, 5, 6, 1, 0, "10",  1, 6, 1, 2, -1 ),

		new CMJSZeiKbn( 10, 5, 0, 2, 0, "20",  1, 0, 0, 2,  1 ),
		new CMJSZeiKbn( 10, 5, 1, 2, 0, "20",  1, 1, 0, 2,  1 ),
		new CMJSZeiKbn( 10, 5, 2, 2, 0, "20",  1, 2, 0, 2,  1 ),
		new CMJSZeiKbn( 10, 5, 3, 2, 0, "20",  1, 3, 0, 2,  1 ),
		new CMJSZeiKbn( 10, 5, 4, 2, 0, "20",  1, 4, 0, 2,  1 ),
		new CMJSZeiKbn( 10, 5, 5, 2, 0, "20",  1, 5, 0, 2,  1 ),
		new CMJSZeiKbn( 10, 5, 6, 2, 0, "20",  1, 6, 0, 2,  1 ),

		new CMJSZeiKbn( 10, 5, 0, 3, 0, "20",  1, 0, 0, 2,  0 ),
		new CMJSZeiKbn( 10, 5, 1, 3, 0, "20",  1, 1, 0, 2,  0 ),
		new CMJSZeiKbn( 10, 5, 2, 3, 0, "20",  1, 2, 0, 2,  0 ),
		new CMJSZeiKbn( 10, 5, 3, 3, 0, "20",  1, 3, 0, 2,  0 ),
		new CMJSZeiKbn( 10, 5, 4, 3, 0, "20",  1, 4, 0, 2,  0 ),
		new CMJSZeiKbn( 10, 5, 5, 3, 0, "20",  1, 5, 0, 2,  0 ),
		new CMJSZeiKbn( 10, 5, 6, 3, 0, "20",  1, 6, 0, 2,  0 ),

		new CMJSZeiKbn( 11, 5, 0, 1, 0, "12",  1, 0, 1, 2, -1 ),
		new CMJSZeiKbn( 11, 5, 1, 1, 0, "12",  1, 1, 1, 2, -1 ),
		new CMJSZeiKbn( 11, 5, 2, 1, 0, "12",  1, 2, 1, 2, -1 ),
		new CMJSZeiKbn( 11, 5, 3, 1, 0, "12",  1, 3, 1, 2, -1 ),
		new CMJSZeiKbn( 11, 5, 4, 1, 0, "12",  1, 4, 1, 2, -1 ),
		new CMJSZeiKbn( 11, 5, 5, 1, 0, "12",  1, 5, 1, 2, -1 ),
		new CMJSZeiKbn( 11, 5, 6, 1, 0, "12",  1, 6, 1, 2, -1 ),

		new CMJSZeiKbn( 11, 5, 0, 2, 0, "22",  1, 0, 0, 2,  1 ),
		new CMJSZeiKbn( 11, 5, 1, 2, 0, "22",  1, 1, 0, 2,  1 ),
		new CMJSZeiKbn( 11, 5, 2, 2, 0, "22",  1, 2, 0, 2,  1 ),
		new CMJSZeiKbn( 11, 5, 3, 2, 0, "22",  1, 3, 0, 2,  1 ),
		new CMJSZeiKbn( 11, 5, 4, 2, 0, "22",  1, 4, 0, 2,  1 ),
		new CMJSZeiKbn( 11, 5, 5, 2, 0, "22",  1, 5, 0, 2,  1 ),
		new CMJSZeiKbn( 11, 5, 6, 2, 0, "22",  1, 6, 0, 2,  1 ),

		new CMJSZeiKbn( 11, 5, 0, 3, 0, "22",  1, 0, 0, 2,  0 ),
		new CMJSZeiKbn( 11, 5, 1, 3, 0, "22",  1, 1, 0, 2,  0 ),
		new CMJSZeiKbn( 11, 5, 2, 3, 0, "22",  1, 2, 0, 2,  0 ),
		new CMJSZeiKbn( 11, 5, 3, 3, 0, "22",  1, 3, 0, 2,  0 ),
		new CMJSZeiKbn( 11, 5, 4, 3, 0, "22",  1, 4, 0, 2,  0 ),
		new CMJSZeiKbn( 11, 5, 5, 3, 0, "22",  1, 5, 0, 2,  0 ),
		new CMJSZeiKbn( 11, 5, 6, 3, 0, "22",  1, 6, 0, 2,  0 ),


		new CMJSZeiKbn( 13, 5, 0, 1, 0, "15",  1, -1, 1, 2, -1 ),
		new CMJSZeiKbn( 12, 5, 0, 1, 0, "13",  1, -1, 1, 2, -1 ),

		new CMJSZeiKbn( 20, 0, 0, 0, 0, "60",  1, -1, -1, -1, -1 ),

		new CMJSZeiKbn( 14, 0, 0, 0, 0, "30",  1, -1, -1, -1, -1 ),
		new CMJSZeiKbn( 34, 0, 0, 0, 0, "34",  1, -1, -1, -1, -1 ),

		new CMJSZeiKbn( 50, 5, 0, 1, 0, "10",  2, -1,  1, 2, -1 ),
		new CMJSZeiKbn( 60, 5, 0, 1, 0, "11",  2, -1,  1, 2, -1 ),
		new CMJSZeiKbn( 70, 5, 0, 1, 0, "14",  2, -1,  1, 2, -1 ),

		new CMJSZeiKbn( 50, 5, 0, 2, 0, "20",  2, -1,  0, 2,  1 ),
		new CMJSZeiKbn( 60, 5, 0, 2, 0, "21",  2, -1,  0, 2,  1 ),
		new CMJSZeiKbn( 70, 5, 0, 2, 0, "24",  2, -1,  0, 2,  1 ),

		new CMJSZeiKbn( 50, 5, 0, 3, 0, "20",  2, -1,  0, 2,  0 ),
		new CMJSZeiKbn( 60, 5, 0, 3, 0, "21",  2, -1,  0, 2,  0 ),
		new CMJSZeiKbn( 70, 5, 0, 3, 0, "24",  2, -1,  0, 2,  0 ),

		new CMJSZeiKbn( 51, 5, 0, 1, 0, "12",  2, -1,  1, 2, -1 ),
		new CMJSZeiKbn( 61, 5, 0, 1, 0, "11",  2, -1,  1, 2, -1 ),
		new CMJSZeiKbn( 71, 5, 0, 1, 0, "14",  2, -1,  1, 2, -1 ),

		new CMJSZeiKbn( 51, 5, 0, 2, 0, "22",  2, -1,  0, 2,  1 ),
		new CMJSZeiKbn( 61, 5, 0, 2, 0, "21",  2, -1,  0, 2,  1 ),
		new CMJSZeiKbn( 71, 5, 0, 2, 0, "24",  2, -1,  0, 2,  1 ),

		new CMJSZeiKbn( 51, 5, 0, 3, 0, "22",  2, -1,  0, 2,  0 ),
		new CMJSZeiKbn( 61, 5, 0, 3, 0, "21",  2, -1,  0, 2,  0 ),
		new CMJSZeiKbn( 71, 5, 0, 3, 0, "24",  2, -1,  0, 2,  0 ),

		new CMJSZeiKbn( 52, 5, 0, 1, 0, "70",  2, -1,  1, 2, -1 ),
		new CMJSZeiKbn( 62, 5, 0, 1, 0, "71",  2, -1,  1, 2, -1 ),
		new CMJSZeiKbn( 72, 5, 0, 1, 0, "74",  2, -1,  1, 2, -1 ),

		new CMJSZeiKbn( 52, 5, 0, 2, 0, "60",  2, -1,  0, 2,  1 ),
		new CMJSZeiKbn( 62, 5, 0, 2, 0, "61",  2, -1,  0, 2,  1 ),
		new CMJSZeiKbn( 72, 5, 0, 2, 0, "64",  2, -1,  0, 2,  1 ),

		new CMJSZeiKbn( 52, 5, 0, 3, 1, "60",  2, -1,  0, 2,  0 ),
		new CMJSZeiKbn( 62, 5, 0, 3, 1, "61",  2, -1,  0, 2,  0 ),
		new CMJSZeiKbn( 72, 5, 0, 3, 1, "64",  2, -1,  0, 2,  0 ),

		new CMJSZeiKbn( 50, 8, 0, 1, 0, "10",  2, -1,  1, 3, -1 ),
		new CMJSZeiKbn( 60, 8, 0, 1, 0, "11",  2, -1,  1, 3, -1 ),
		new CMJSZeiKbn( 70, 8, 0, 1, 0, "14",  2, -1,  1, 3, -1 ),

		new CMJSZeiKbn( 50, 8, 0, 2, 0, "20",  2, -1,  0, 3,  1 ),
		new CMJSZeiKbn( 60, 8, 0, 2, 0, "21",  2, -1,  0, 3,  1 ),
		new CMJSZeiKbn( 70, 8, 0, 2, 0, "24",  2, -1,  0, 3,  1 ),

		new CMJSZeiKbn( 50, 8, 0, 3, 0, "20",  2, -1,  0, 3,  0 ),
		new CMJSZeiKbn( 60, 8, 0, 3, 0, "21",  2, -1,  0, 3,  0 ),
		new CMJSZeiKbn( 70, 8, 0, 3, 0, "24",  2, -1,  0, 3,  0 ),

		new CMJSZeiKbn( 51, 8, 0, 1, 0, "12",  2, -1,  1, 3, -1 ),
		new CMJSZeiKbn( 61, 8, 0, 1, 0, "11",  2, -1,  1, 3, -1 ),
		new CMJSZeiKbn( 71, 8, 0, 1, 0, "14",  2, -1,  1, 3, -1 ),

		new CMJSZeiKbn( 51, 8, 0, 2, 0, "22",  2, -1,  0, 3,  1 ),
		new CMJSZeiKbn( 61, 8, 0, 2, 0, "21",  2, -1,  0, 3,  1 ),
		new CMJSZeiKbn( 71, 8, 0, 2, 0, "24",  2, -1,  0, 3,  1 ),

		new CMJSZeiKbn( 51, 8, 0, 3, 0, "22",  2, -1,  0, 3,  0 ),
		new CMJSZeiKbn( 61, 8, 0, 3, 0, "21",  2, -1,  0, 3,  0 ),
		new CMJSZeiKbn( 71, 8, 0, 3, 0, "24",  2, -1,  0, 3,  0 ),

		new CMJSZeiKbn( 52, 8, 0, 3, 1, "70",  2, -1,  0, 3, -1 ),
		new CMJSZeiKbn( 62, 8, 0, 3, 1, "71",  2, -1,  0, 3, -1 ),
		new CMJSZeiKbn( 72, 8, 0, 3, 1, "64",  2, -1,  0, 3,  1 ),

		new CMJSZeiKbn( 99, 0, 0, 0, 0, "99", -1, -1, -1, -1, -1 ),

		new CMJSZeiKbn( 10, 3, 0, 1, 0, "10",  1, -1, 1, 1, -1 ),
		new CMJSZeiKbn( 10, 3, 1, 1, 0, "10",  1, 1, 1, 1, -1 ),
		new CMJSZeiKbn( 10, 3, 2, 1, 0, "10",  1, 2, 1, 1, -1 ),
		new CMJSZeiKbn( 10, 3, 3, 1, 0, "10",  1, 3, 1, 1, -1 ),
		new CMJSZeiKbn( 10, 3, 4, 1, 0, "10",  1, 4, 1, 1, -1 ),
		new CMJSZeiKbn( 10, 3, 5, 1, 0, "10",  1, 5, 1, 1, -1 ),
		new CMJSZeiKbn( 10, 3, 6, 1, 0, "10",  1, 6, 1, 1, -1 ),

		new CMJSZeiKbn( 10, 3, 0, 2, 0, "20",  1, 0, 0, 1,  1 ),
		new CMJSZeiKbn( 10, 3, 1, 2, 0, "20",  1, 1, 0, 1,  1 ),
		new CMJSZeiKbn( 10, 3, 2, 2, 0, "20",  1, 2, 0, 1,  1 ),
		new CMJSZeiKbn( 10, 3, 3, 2, 0, "20",  1, 3, 0, 1,  1 ),
		new CMJSZeiKbn( 10, 3, 4, 2, 0, "20",  1, 4, 0, 1,  1 ),
		new CMJSZeiKbn( 10, 3, 5, 2, 0, "20",  1, 5, 0, 1,  1 ),
		new CMJSZeiKbn( 10, 3, 6, 2, 0, "20",  1, 6, 0, 1,  1 ),

		new CMJSZeiKbn( 10, 3, 0, 3, 0, "20",  1, 0, 0, 1,  0 ),
		new CMJSZeiKbn( 10, 3, 1, 3, 0, "20",  1, 1, 0, 1,  0 ),
		new CMJSZeiKbn( 10, 3, 2, 3, 0, "20",  1, 2, 0, 1,  0 ),
		new CMJSZeiKbn( 10, 3, 3, 3, 0, "20",  1, 3, 0, 1,  0 ),
		new CMJSZeiKbn( 10, 3, 4, 3, 0, "20",  1, 4, 0, 1,  0 ),
		new CMJSZeiKbn( 10, 3, 5, 3, 0, "20",  1, 5, 0, 1,  0 ),
		new CMJSZeiKbn( 10, 3, 6, 3, 0, "20",  1, 6, 0, 1,  0 ),

		new CMJSZeiKbn( 11, 3, 0, 1, 0, "12",  1, 0, 1, 1, -1 ),
		new CMJSZeiKbn( 11, 3, 1, 1, 0, "12",  1, 1, 1, 1, -1 ),
		new CMJSZeiKbn( 11, 3, 2, 1, 0, "12",  1, 2, 1, 1, -1 ),
		new CMJSZeiKbn( 11, 3, 3, 1, 0, "12",  1, 3, 1, 1, -1 ),
		new CMJSZeiKbn( 11, 3, 4, 1, 0, "12",  1, 4, 1, 1, -1 ),
		new CMJSZeiKbn( 11, 3, 5, 1, 0, "12",  1, 5, 1, 1, -1 ),
		new CMJSZeiKbn( 11, 3, 6, 1, 0, "12",  1, 6, 1, 1, -1 ),

		new CMJSZeiKbn( 11, 3, 0, 2, 0, "22",  1, 0, 0, 1,  1 ),
		new CMJSZeiKbn( 11, 3, 1, 2, 0, "22",  1, 1, 0, 1,  1 ),
		new CMJSZeiKbn( 11, 3, 2, 2, 0, "22",  1, 2, 0, 1,  1 ),
		new CMJSZeiKbn( 11, 3, 3, 2, 0, "22",  1, 3, 0, 1,  1 ),
		new CMJSZeiKbn( 11, 3, 4, 2, 0, "22",  1, 4, 0, 1,  1 ),
		new CMJSZeiKbn( 11, 3, 5, 2, 0, "22",  1, 5, 0, 1,  1 ),
		new CMJSZeiKbn( 11, 3, 6, 2, 0, "22",  1, 6, 0, 1,  1 ),

		new CMJSZeiKbn( 11, 3, 0, 3, 0, "22",  1, 0, 0, 1,  0 ),
		new CMJSZeiKbn( 11, 3, 1, 3, 0, "22",  1, 1, 0, 1,  0 ),
		new CMJSZeiKbn( 11, 3, 2, 3, 0, "22",  1, 2, 0, 1,  0 ),
		new CMJSZeiKbn( 11, 3, 3, 3, 0, "22",  1, 3, 0, 1,  0 ),
		new CMJSZeiKbn( 11, 3, 4, 3, 0, "22",  1, 4, 0, 1,  0 ),
		new CMJSZeiKbn( 11, 3, 5, 3, 0, "22",  1, 5, 0, 1,  0 ),
		new CMJSZeiKbn( 11, 3, 6, 3, 0, "22",  1, 6, 0, 1,  0 ),

		new CMJSZeiKbn( 13, 3, 0, 1, 0, "15",  1, -1, 1, 1, -1 ),
		new CMJSZeiKbn( 12, 3, 0, 1, 0, "13",  1, -1, 1, 1, -1 ),

		new CMJSZeiKbn( 50, 3, 0, 1, 0, "10",  2, -1,  1, 1, -1 ),
		new CMJSZeiKbn( 60, 3, 0, 1, 0, "11",  2, -1,  1, 1, -1 ),
		new CMJSZeiKbn( 70, 3, 0, 1, 0, "14",  2, -1,  1, 1, -1 ),

		new CMJSZeiKbn( 50, 3, 0, 2, 0, "20",  2, -1,  0, 1,  1 ),
		new CMJSZeiKbn( 60, 3, 0, 2, 0, "21",  2, -1,  0, 1,  1 ),
		new CMJSZeiKbn( 70, 3, 0, 2, 0, "24",  2, -1,  0, 1,  1 ),

		new CMJSZeiKbn( 50, 3, 0, 3, 0, "20",  2, -1,  0, 1,  0 ),
		new CMJSZeiKbn( 60, 3, 0, 3, 0, "21",  2, -1,  0, 1,  0 ),
		new CMJSZeiKbn( 70, 3, 0, 3, 0, "24",  2, -1,  0, 1,  0 ),

		new CMJSZeiKbn( 51, 3, 0, 1, 0, "12",  2, -1,  1, 1, -1 ),
		new CMJSZeiKbn( 61, 3, 0, 1, 0, "11",  2, -1,  1, 1, -1 ),
		new CMJSZeiKbn( 71, 3, 0, 1, 0, "14",  2, -1,  1, 1, -1 ),

		new CMJSZeiKbn( 51, 3, 0, 2, 0, "22",  2, -1,  0, 1,  1 ),
		new CMJSZeiKbn( 61, 3, 0, 2, 0, "21",  2, -1,  0, 1,  1 ),
		new CMJSZeiKbn( 71, 3, 0, 2, 0, "24",  2, -1,  0, 1,  1 ),

		new CMJSZeiKbn( 51, 3, 0, 3, 0, "22",  2, -1,  0, 1,  0 ),
		new CMJSZeiKbn( 61, 3, 0, 3, 0, "21",  2, -1,  0, 1,  0 ),
		new CMJSZeiKbn( 71, 3, 0, 3, 0, "24",  2, -1,  0, 1,  0 ),

		new CMJSZeiKbn( 52, 3, 0, 1, 0, "70",  2, -1,  1, 1, -1 ),
		new CMJSZeiKbn( 62, 3, 0, 1, 0, "71",  2, -1,  1, 1, -1 ),
		new CMJSZeiKbn( 72, 3, 0, 1, 0, "74",  2, -1,  1, 1, -1 ),

		new CMJSZeiKbn( 52, 3, 0, 2, 0, "60",  2, -1,  0, 1,  1 ),
		new CMJSZeiKbn( 62, 3, 0, 2, 0, "61",  2, -1,  0, 1,  1 ),
		new CMJSZeiKbn( 72, 3, 0, 2, 0, "64",  2, -1,  0, 1,  1 ),

		new CMJSZeiKbn( 52, 3, 0, 3, 1, "60",  2, -1,  0, 1,  0 ),
		new CMJSZeiKbn( 62, 3, 0, 3, 1, "61",  2, -1,  0, 1,  0 ),
		new CMJSZeiKbn( 72, 3, 0, 3, 1, "64",  2, -1,  0, 1,  0 ),

		new CMJSZeiKbn( 10, 8, 0, 1, 0, "10",  1, 0, 1, 3, -1 ),
		new CMJSZeiKbn( 10, 8, 1, 1, 0, "10",  1, 1, 1, 3, -1 ),
		new CMJSZeiKbn( 10, 8, 2, 1, 0, "10",  1, 2, 1, 3, -1 ),
		new CMJSZeiKbn( 10, 8, 3, 1, 0, "10",  1, 3, 1, 3, -1 ),
		new CMJSZeiKbn( 10, 8, 4, 1, 0, "10",  1, 4, 1, 3, -1 ),
		new CMJSZeiKbn( 10, 8, 5, 1, 0, "10",  1, 5, 1, 3, -1 ),
		new CMJSZeiKbn( 10, 8, 6, 1, 0, "10",  1, 6, 1, 3, -1 ),

		new CMJSZeiKbn( 10, 8, 0, 2, 0, "20",  1, 0, 0, 3,  1 ),
		new CMJSZeiKbn( 10, 8, 1, 2, 0, "20",  1, 1, 0, 3,  1 ),
		new CMJSZeiKbn( 10, 8, 2, 2, 0, "20",  1, 2, 0, 3,  1 ),
		new CMJSZeiKbn( 10, 8, 3, 2, 0, "20",  1, 3, 0, 3,  1 ),
		new CMJSZeiKbn( 10, 8, 4, 2, 0, "20",  1, 4, 0, 3,  1 ),
		new CMJSZeiKbn( 10, 8, 5, 2, 0, "20",  1, 5, 0, 3,  1 ),
		new CMJSZeiKbn( 10, 8, 6, 2, 0, "20",  1, 6, 0, 3,  1 ),

		new CMJSZeiKbn( 10, 8, 0, 3, 0, "20",  1, 0, 0, 3,  0 ),
		new CMJSZeiKbn( 10, 8, 1, 3, 0, "20",  1, 1, 0, 3,  0 ),
		new CMJSZeiKbn( 10, 8, 2, 3, 0, "20",  1, 2, 0, 3,  0 ),
		new CMJSZeiKbn( 10, 8, 3, 3, 0, "20",  1, 3, 0, 3,  0 ),
		new CMJSZeiKbn( 10, 8, 4, 3, 0, "20",  1, 4, 0, 3,  0 ),
		new CMJSZeiKbn( 10, 8, 5, 3, 0, "20",  1, 5, 0, 3,  0 ),
		new CMJSZeiKbn( 10, 8, 6, 3, 0, "20",  1, 6, 0, 3,  0 ),

		new CMJSZeiKbn( 11, 8, 0, 1, 0, "12",  1, 0, 1, 3, -1 ),
		new CMJSZeiKbn( 11, 8, 1, 1, 0, "12",  1, 1, 1, 3, -1 ),
		new CMJSZeiKbn( 11, 8, 2, 1, 0, "12",  1, 2, 1, 3, -1 ),
		new CMJSZeiKbn( 11, 8, 3, 1, 0, "12",  1, 3, 1, 3, -1 ),
		new CMJSZeiKbn( 11, 8, 4, 1, 0, "12",  1, 4, 1, 3, -1 ),
		new CMJSZeiKbn( 11, 8, 5, 1, 0, "12",  1, 5, 1, 3, -1 ),
		new CMJSZeiKbn( 11, 8, 6, 1, 0, "12",  1, 6, 1, 3, -1 ),

		new CMJSZeiKbn( 11, 8, 0, 2, 0, "22",  1, 0, 0, 3,  1 ),
		new CMJSZeiKbn( 11, 8, 1, 2, 0, "22",  1, 1, 0, 3,  1 ),
		new CMJSZeiKbn( 11, 8, 2, 2, 0, "22",  1, 2, 0, 3,  1 ),
		new CMJSZeiKbn( 11, 8, 3, 2, 0, "22",  1, 3, 0, 3,  1 ),
		new CMJSZeiKbn( 11, 8, 4, 2, 0, "22",  1, 4, 0, 3,  1 ),
		new CMJSZeiKbn( 11, 8, 5, 2, 0, "22",  1, 5, 0, 3,  1 ),
		new CMJSZeiKbn( 11, 8, 6, 2, 0, "22",  1, 6, 0, 3,  1 ),

		new CMJSZeiKbn( 11, 8, 0, 3, 0, "22",  1, 0, 0, 3,  0 ),
		new CMJSZeiKbn( 11, 8, 1, 3, 0, "22",  1, 1, 0, 3,  0 ),
		new CMJSZeiKbn( 11, 8, 2, 3, 0, "22",  1, 2, 0, 3,  0 ),
		new CMJSZeiKbn( 11, 8, 3, 3, 0, "22",  1, 3, 0, 3,  0 ),
		new CMJSZeiKbn( 11, 8, 4, 3, 0, "22",  1, 4, 0, 3,  0 ),
		new CMJSZeiKbn( 11, 8, 5, 3, 0, "22",  1, 5, 0, 3,  0 ),
		new CMJSZeiKbn( 11, 8, 6, 3, 0, "22",  1, 6, 0, 3,  0 ),

		new CMJSZeiKbn( 13, 8, 0, 1, 0, "15",  1, -1, 1, 3, -1 ),
		new CMJSZeiKbn( 12, 8, 0, 1, 0, "13",  1, -1, 1, 3, -1 ),

		new CMJSZeiKbn( 52, 8, 0, 3, 5, "60",  2, -1,  0, 3,  0 ),
		new CMJSZeiKbn( 62, 8, 0, 3, 5, "61",  2, -1,  0, 3,  0 ),
		new CMJSZeiKbn( 72, 8, 0, 3, 5, "64",  2, -1,  0, 3,  0 ),

		new CMJSZeiKbn( 52, 8, 0, 3, 6, "65",  2, -1,  0, 3,  0 ),
		new CMJSZeiKbn( 62, 8, 0, 3, 6, "66",  2, -1,  0, 3,  0 ),
		new CMJSZeiKbn( 72, 8, 0, 3, 6, "69",  2, -1,  0, 3,  0 ),

		new CMJSZeiKbn( 52, 8, 0, 3, 7, "30",  2, -1,  0, 3,  0 ),
		new CMJSZeiKbn( 62, 8, 0, 3, 7, "30",  2, -1,  0, 3,  0 ),
		new CMJSZeiKbn( 72, 8, 0, 3, 7, "30",  2, -1,  0, 3,  0 ),
	};

	/**
	 * Writes every title as one item and then ends the row. Only the end-of-line write can throw
	 * IOException here, and it is rethrown as CAcException so callers see a single exception type.
	 */
	@Override
	protected void writeFirstLine() throws CAcException {
		for (int i = 0; i < m_titles.length; i++) {
			m_writer.writeItem(m_titles[i]);
		}
		try {
			m_writer.writeEOL();
		}
		catch (IOException ex) {
			throw CAcException.translateException(ex, "writeFirstLine",
			"CFukushiIppanDenWriter", null);
		}
	}

	/**
	 * Writes nothing, so no trailer row follows the last voucher line.
	 */
	@Override
	public void writeLastLine() throws CAcException {
	}

	/**
	 * Writes count empty items, each passed to the writer as null; a count of zero or less writes
	 * nothing.
	 */
	protected void writeNullItems(int count) throws CAcException {
		for (int index = 0; index < count; index++)
			m_writer.writeItem(null);
	}

	/**
	 * Builds the row for one voucher line: three voucher-level columns, the debit side, the credit
	 * side, then the description, 26 items matching m_titles. The voucher-level values are
	 * repeated on every line that belongs to the same voucher.
	 */
	@Override
	protected void writeLine(CDenpyoRec dpRec, CDenpyoLine meisaiLine, int lineIndex, int dpLineCount) throws CAcException {
		m_writer.writeItem(dpRec.DenDate.format("YYYY/MM/DD"));
		m_writer.writeItem(Long.toString(dpRec.DenNo));
		// MkDate is wrapped in a CDateRec so it can use the same date pattern as the voucher date.
		// The date and MkTime share one column, separated by a single space.
		CDateRec dr = new CDateRec(dpRec.MkDate);
		m_writer.writeItem(dr.format("YYYY/MM/DD") + " " + dpRec.MkTime);

		// Debit first, then credit, matching the order of the two eleven-column groups in
		// m_titles. A missing side still writes its eleven items, so the credit columns never
		// shift left.
		writeLineShiwake(meisaiLine.Karikata);
		writeLineShiwake(meisaiLine.Kashikata);

		// The description text of both sides is merged into the single last column of the row.
		String tekiyo = combineTekiyoString(meisaiLine.Karikata, meisaiLine.Kashikata,
				60);	//	CMJS:摘要長 = 60

		m_writer.writeItem(tekiyo);

	}

	/**
	 * Writes exactly eleven items for one side of the entry whether or not that side has an
	 * account, which keeps every row at the width of the title row.
	 */
	private void writeLineShiwake(CShiwake shiwake) throws CAcException {
		// A side with no account writes all eleven columns as null, including the amount, instead
		// of a zero amount.
		if (shiwake == null || shiwake.Kamoku == null) {
			m_writer.writeItem(null);	//	勘定科目コード
			m_writer.writeItem(null);	//	科目別補助コード
			m_writer.writeItem(null);	//	部門コード
			m_writer.writeItem(null);	//	消費税売上/仕入区分
			m_writer.writeItem(null);	//	業種コード
			m_writer.writeItem(null);	//	税込/税抜区分
			m_writer.writeItem(null);	//	金額（入力）
			m_writer.writeItem(null);	//	消費税額
			m_writer.writeItem(null);	//	消費税コード
			m_writer.writeItem(null);	//	消費税率
			m_writer.writeItem(null);	//	外税同時入力区分
		}
		else {
			// A missing sub-account is passed as an empty string, while a missing department on
			// the next line is passed as null.
			m_writer.writeItem(shiwake.Kamoku.NumberKey);	//	勘定科目コード
			m_writer.writeItem(
				shiwake.Hojokamoku == null ? "" : shiwake.Hojokamoku.NumberKey);	//	科目別補助コード
			m_writer.writeItem(shiwake.Bumon == null ? null : shiwake.Bumon.NumberKey);
			//	部門コード

			CZeiKbnRec zeiKbnRec = shiwake.ZeiKbn;
			// The lookup happens before the null checks below. A null record gives a null entry,
			// and a record that matches no table row also gives null. In both cases the
			// getStringOut helpers then write empty strings for the derived columns.
			CMJSZeiKbn zeiKbn = getCMJSZeiKbn(zeiKbnRec);
			// kazei becomes 1 whenever the side has any tax record, even one that matched no table
			// row. It gates only the sale/purchase column and the tax-code column.
			int kazei = 0;
			if (zeiKbnRec == null) {
				kazei = 0;
			}
			else {
				kazei = 1;
			}
			// Unlike the lookup key, inoutKbn keeps the raw getInoutKbn value without the +1
			// shift, and it stays 0 when CHK_INOUT is clear. The tax-amount column is filled only
			// when this raw value is 1. That value corresponds to key value 2 in the table, whose
			// rows all carry an OutSotoKB of 1.
			int inoutKbn = 0;
			if (zeiKbnRec == null) {
				inoutKbn = 0;
			}
			else {
				// Reads getInoutKbn only under the same CHK_INOUT test that getCMJSZeiKbn applies
				// when it builds its key.
				if ((zeiKbnRec.getCheckFlags() & CZeiKbnRec.CHK_INOUT) != 0)
					inoutKbn = zeiKbnRec.getInoutKbn();
				else
					inoutKbn = 0;
			}

			// With no tax record this passes null. With a record but no matching entry,
			// getStringOutUriShiire returns an empty string instead. The tax-code column below
			// follows the same kazei gate but passes null when nothing matched.
			m_writer.writeItem((kazei != 0) ? getStringOutUriShiire(zeiKbn) : null);
			//	消費税売上/仕入区分

			m_writer.writeItem(getStringOutGyoshu(zeiKbn));
				//	業種コード
			m_writer.writeItem(getStringOutUchiSoto(zeiKbn));
				//	税込/税抜区分

			m_writer.writeItem(Long.toString(shiwake.Kingaku));
				//	金額（入力）
			m_writer.writeItem(inoutKbn == 1 ? Long.valueOf(shiwake.Shohizei) : null);
				//	消費税額
			m_writer.writeItem((kazei != 0) ? getStringZeiKbn(zeiKbn) : null);
				//	消費税コード
			m_writer.writeItem(getStringOutRitsu(zeiKbn));
				//	消費税率
			m_writer.writeItem(getStringOutSotoKB(zeiKbn));
				//	外税同時入力区分

		}
	}

	/**
	 * Reduces a tax record to the key (type, ritsu, jigyo, inout, yunyu) and returns the first
	 * table entry equal on all five parts. It returns null for a null record or when nothing
	 * matches. Parts whose check flag is clear stay 0. For example, type 10, Zeiritsu 0.05, jigyo
	 * 2, inout kind 1 and yunyu 0, with all flags set, gives key (10, 5, 2, 2, 0). That key
	 * matches the entry with code "20" and outputs 1, 2, 0, 2, 1.
	 */
	private CMJSZeiKbn getCMJSZeiKbn(CZeiKbnRec zeikbnRec) {
		CMJSZeiKbn zikb = null;
		if (zeikbnRec == null)
			return zikb;

		// ZeiType is used directly. Table types keyed with ritsu 0, such as 98, 25 or 99, can
		// therefore match only records whose CHK_RITSU flag is clear or whose rate scales to 0.
		int type = zeikbnRec.ZeiType;
		int ritsu = 0;
		int jigyo = 0;
		int inout = 0;
		// YunyuKbn is taken as is, with no flag check, so it always takes part in the match. Most
		// rows expect 0 there.
		int yunyu = zeikbnRec.YunyuKbn;
		byte flag = zeikbnRec.getCheckFlags();

		//	flag bits: 1 = jigyo, 2 = ritsu, 4 = inout
		if ((flag & CZeiKbnRec.CHK_RITSU) != 0) {
			// The rate is scaled by 100 and truncated toward zero by intValue, so a rate of 0.08
			// becomes key part 8, as used by the table rows.
			Double dDouble = new Double(zeikbnRec.Zeiritsu.mul(100L).doubleValue());
			ritsu = dDouble.intValue();
		}
		if ((flag & CZeiKbnRec.CHK_JIGYO) != 0) {
			jigyo = zeikbnRec.getJigyoKbn();
			// Values above 6 fall back to 0, the jigyo value of the first row in each group of
			// seven.
			if (jigyo > 6)
				jigyo = 0;
		}
		if ((flag & CZeiKbnRec.CHK_INOUT) != 0) {
			// The value is shifted by one so that 0 stays reserved for records without CHK_INOUT.
			// A flagged value of 0 therefore looks up rows keyed 1, a value of 1 rows keyed 2, and
			// a value of 2 rows keyed 3.
			inout = zeikbnRec.getInoutKbn() + 1;
		}

		// This is a linear scan in table order. When rows share a key, the earlier one is
		// returned, so inserting a row above an existing one can change which codes are written.
		for (int i = 0; i < FukushiIppanZeiKbnArray.length; i++) {
			zikb = FukushiIppanZeiKbnArray[i];
			if (zikb.Match(type, ritsu, jigyo, inout, yunyu)) {
				return zikb;
			}
		}

		// No entry matched. writeLineShiwake turns this into empty-string or null columns rather
		// than failing.
		return (CMJSZeiKbn)null;
	}


	/**
	 * Returns the matched entry's tax code string, or null when there is no entry.
	 */
	private String getStringZeiKbn(CMJSZeiKbn zeiKbn) {
		String str;
		if (zeiKbn != null) {

			str = zeiKbn.Name;
		}
		else {
			str = (String)null;
		}
		return str;
	}

	/**
	 * A -1 in the output field means no value and is written as an empty string. Any other value
	 * is written in decimal, so 2 becomes "2". A null entry also gives an empty string.
	 */
	private String getStringOutUriShiire(CMJSZeiKbn zeiKbn) {
		String str;
		if (zeiKbn != null) {
			switch (zeiKbn.OutUriShiire) {
			case -1:
				str = "";
				break;
			default:
				str = String.valueOf(zeiKbn.OutUriShiire);
			}
		}
		else {
			str = "";
		}
		return str;
	}

	/**
	 * Applies the same -1 and null rules as getStringOutUriShiire to OutGyoshu. Industry values 0
	 * to 6 come from the jigyo part of the matched row.
	 */
	private String getStringOutGyoshu(CMJSZeiKbn zeiKbn) {
		String str;
		if (zeiKbn != null) {
			switch (zeiKbn.OutGyoshu) {
			case -1:
				str = "";
				break;
			default:
				str = String.valueOf(zeiKbn.OutGyoshu);
			}
		}
		else {
			str = "";
		}
		return str;
	}

	/**
	 * Applies the same -1 and null rules to OutUchiSoto. In the table, rows keyed inout 1 hold 1
	 * and rows keyed inout 2 or 3 hold 0.
	 */
	private String getStringOutUchiSoto(CMJSZeiKbn zeiKbn) {
		String str;
		if (zeiKbn != null) {
			switch (zeiKbn.OutUchiSoto) {
			case -1:
				str = "";
				break;
			default:
				str = String.valueOf(zeiKbn.OutUchiSoto);
			}
		}
		else {
			str = "";
		}
		return str;
	}

	/**
	 * Applies the same -1 and null rules to OutRitsu. In the table, ritsu keys 3, 5 and 8 map to
	 * output values 1, 2 and 3.
	 */
	private String getStringOutRitsu(CMJSZeiKbn zeiKbn) {
		String str;
		if (zeiKbn != null) {
			switch (zeiKbn.OutRitsu) {
			case -1:
				str = "";
				break;
			default:
				str = String.valueOf(zeiKbn.OutRitsu);
			}
		}
		else {
			str = "";
		}
		return str;
	}

	/**
	 * Applies the same -1 and null rules to OutSotoKB, which the table sets to -1, 0 or 1
	 * depending on the inout key.
	 */
	private String getStringOutSotoKB(CMJSZeiKbn zeiKbn) {
		String str;
		if (zeiKbn != null) {
			switch (zeiKbn.OutSotoKB) {
			case -1:
				str = "";
				break;
			default:
				str = String.valueOf(zeiKbn.OutSotoKB);
			}
		}
		else {
			str = "";
		}
		return str;
	}


	/**
	 * Represents one row of the tax lookup table: five key fields compared by Match, plus a tax
	 * code and five output codes, all set by the constructor in the argument order used by the
	 * table.
	 */
	private class CMJSZeiKbn {
		public int		Type = 0;
		public int		Ritsu = 0;
		public int		Jigyo = 0;
		public int		Inout = 0;
		public int		Yunyu = 0;
		public String	Name;

		/**
		 * Output fields default to -1, the value the getStringOut helpers write as an empty
		 * string.
		 */
		public int		OutUriShiire = -1;
		public int		OutGyoshu = -1;
		public int		OutUchiSoto = -1;
		public int		OutRitsu = -1;
		public int		OutSotoKB = -1;

		public CMJSZeiKbn(int type, int ritsu, int jigyo, int inout, int yunyu, String name,
				int out_urishiire, int out_gyoshu, int out_uchisoto, int out_ritsu, int out_sotokb) {
			Type = type;
			Ritsu = ritsu;
			Jigyo = jigyo;
			Inout = inout;
			Yunyu = yunyu;
			Name = name;

			OutUriShiire = out_urishiire;
			OutGyoshu = out_gyoshu;
			OutUchiSoto = out_uchisoto;
			OutRitsu = out_ritsu;
			OutSotoKB = out_sotokb;
		}

		/**
		 * Compares all five key parts by exact equality. There is no wildcard, so a row keyed 0 in
		 * a part matches only a key part of 0.
		 */
		public boolean Match(int type, int ritsu, int jigyo, int inout, int yunyu) {
			return (Type == type &&	Ritsu == ritsu && Jigyo == jigyo &&
						Inout == inout && Yunyu == yunyu);
		}
	}

}
