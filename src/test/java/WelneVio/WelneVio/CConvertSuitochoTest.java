/*
 * Checks that CConvertSuitocho imports a cash-book spreadsheet in both .xls (HSSF) and .xlsx
 * (XSSF) form. book() builds the workbook with four heading rows followed by data rows. convert()
 * runs the converter with 1110 as the book's own account and with empty sub-account and
 * department. A book containing the 9999 row must give null and an error naming that code. Without
 * it, the deposit row is expected as debit 1110 / credit 3110, and the payment row as debit 6130
 * in department 0001 / credit 1110. A sparse variant checks that rows missing their empty cells
 * are still read up to the last column.
 */
package WelneVio.WelneVio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import AcData.CCnvDenpyoRec;
import AcData.CDenpyoLine;

import AcMenu.CAcMenuFrm;

import CmData.CDateRec;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * 現預金出納帳（Excel の .xls・.xlsx）の取込み：帳簿の科目（現金）を相手に、入金は借方、出金は
 * 貸方の伝票になる。科目の無い行があれば何も返さない。
 */
class CConvertSuitochoTest {

	/**
	 * Same home-directory isolation and login as the other converter suites. ENV, borrowed from
	 * CConvertDenpyoTest, depends on this login.
	 */
	@BeforeAll
	static void login() throws Exception {
		System.setProperty("user.home", Files.createTempDirectory("suitocho").toString());
		CAcMenuFrm.login("0001", "USER01", "acdemo");
	}

	/** 見出し 4 行の後に、[1]年月 [2]日 [3]相手科目 [6]部門名 [7]摘要 [8]入金 [9]出金 の行 */
	private static Path book(Path dir, String ext, boolean withBadRow) throws Exception {
		// With sparse false, every cell, including empty strings, is created.
		return book(dir, ext, withBadRow, false);
	}

	/** sparse: 空文字のセルは作らない（A 列にもセルが無い行になる） */
	private static Path book(Path dir, String ext, boolean withBadRow, boolean sparse) throws Exception {
		// "xls" selects the binary HSSF workbook; any other extension selects XSSF.
		Workbook wb = ext.equals("xls") ? new HSSFWorkbook() : new XSSFWorkbook();
		Sheet sheet = wb.createSheet("現金出納帳");
		String[][] rows = {{"現金出納帳"}, {"2026年度"}, {"", "年月", "日", "科目"}, {"", "", "", "", "", "", "", "摘要", "入金", "出金"},
				{"", "2026/05", "10", "3110", "", "", "", "元入", "10000", ""},
				{"", "2026/05", "12", "6130", "", "", "本社", "文具", "", "3000"},
				{"", "2026/05", "13", "9999", "", "", "", "不明", "", "500"}};
		// Without the bad row, the last row (account 9999) is left out, leaving two data rows.
		int n = withBadRow ? rows.length : rows.length - 1;
		for (int r = 0; r < n; r++) {
			Row row = sheet.createRow(r);
			for (int c = 0; c < rows[r].length; c++) {
				// Skipped empty cells leave column A absent on data rows. On the payment row the
				// last cell is then 出金 in column J.
				if (sparse && rows[r][c].isEmpty()) continue;
				row.createCell(c).setCellValue(rows[r][c]);
			}
		}
		Path file = dir.resolve("book." + ext);
		// The stream is closed by try-with-resources, and the workbook is closed separately
		// afterwards.
		try (OutputStream out = new FileOutputStream(file.toFile())) {
			wb.write(out);
		}
		wb.close();
		return file;
	}

	private static CCnvDenpyoRec[] convert(CConvertSuitocho convert, Path file) throws Exception {
		CConvertJoken joken = new CConvertJoken();
		joken.SystemType = CCnvDenConst.SYSTEM_TYPE_SUITOCHO;
		joken.Path = file.toString();
		// 帳簿の科目（借方）・補助・部門
		return convert.execute(joken, "1110", "", "");
	}

	@ParameterizedTest
	@ValueSource(strings = {"xls", "xlsx"})
	void importsTheCashBook(String ext, @TempDir Path dir) throws Exception {
		CConvertSuitocho convert = new CConvertSuitocho(CCnvDenConst.SYSTEM_TYPE_SUITOCHO, CConvertDenpyoTest.ENV, null, false);
		// The first book contains the 9999 row, so nothing is returned and the error message
		// contains that code.
		assertNull(convert(convert, book(dir, ext, true)));
		assertTrue(convert.getErrorHolder().getMessage().contains("9999"), convert.getErrorHolder().getMessage());

		// A new converter for the clean book, so this run gets its own error holder.
		convert = new CConvertSuitocho(CCnvDenConst.SYSTEM_TYPE_SUITOCHO, CConvertDenpyoTest.ENV, null, false);
		CCnvDenpyoRec[] recs = convert(convert, book(dir, ext, false));
		assertEquals(2, recs.length);
		CDenpyoLine nyukin = (CDenpyoLine)recs[0].Meisai.get(0);
		assertEquals(new CDateRec(2026, 5, 10), recs[0].DenDate);
		assertEquals("1110", nyukin.Karikata.KamokuID);
		assertEquals("3110", nyukin.Kashikata.KamokuID);
		assertEquals(10000, nyukin.Karikata.Kingaku);
		CDenpyoLine shukkin = (CDenpyoLine)recs[1].Meisai.get(0);
		assertEquals("6130", shukkin.Karikata.KamokuID);
		// The department name 本社 in column G is expected to resolve to department ID 0001.
		assertEquals("0001", shukkin.Karikata.BumonID);
		assertEquals("1110", shukkin.Kashikata.KamokuID);
		assertEquals(3000, shukkin.Kashikata.Kingaku);
	}

	/** A 列が空で空のセルも無い行でも、最後の列（出金）まで読む */
	@ParameterizedTest
	@ValueSource(strings = {"xls", "xlsx"})
	void readsTheLastColumnOfSparseRows(String ext, @TempDir Path dir) throws Exception {
		CConvertSuitocho convert = new CConvertSuitocho(CCnvDenConst.SYSTEM_TYPE_SUITOCHO, CConvertDenpyoTest.ENV, null, false);
		// Sparse clean book: the second voucher's 3000 comes from the last cell of its row.
		CCnvDenpyoRec[] recs = convert(convert, book(dir, ext, false, true));
		assertEquals(2, recs.length, convert.getErrorHolder().getMessage());
		assertEquals(3000, ((CDenpyoLine)recs[1].Meisai.get(0)).Kashikata.Kingaku);
	}
}
