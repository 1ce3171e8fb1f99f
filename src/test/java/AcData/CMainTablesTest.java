/*
 * Runs each listed class's static main by reflection and captures standard output. It then checks
 * the number of output lines and, when one is given, that an expected line appears. mains supplies
 * the class name, the expected count and the expected line; a null line means only the count is
 * checked. Output is captured as UTF-8, so non-ASCII table text compares as written.
 */
package AcData;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

/**
 * 単独で起動する main：それぞれが自分の表（行数と代表の一行）を標準出力に出す。
 */
class CMainTablesTest {

	static Stream<Arguments> mains() {
		return Stream.of(
			// 振込で使える文字の検査
			Arguments.of("AcData.CAcUtils", 1, "true"),
			// 青色申告決算書の項目表
			Arguments.of("AcData.CBlueItems", 199, "1\t売上(収入)金額（雑収入を含む）\t1\t貸\t計\t\t0\t1\tT\t2,3,4,\tURIAGEKINGAKU"),
			// 書式の詰めと戻し（戻した名前）
			Arguments.of("AcData.CKessanItem", 17, "no=1[xxx漢字] i=0, bold=true"),
			// 基本属性（11）の木
			Arguments.of("AcData.CKihonZokuseiItems", 48, " 1 1 2 1 0 0 0 [1420]有形固定資産"),
			// 耐用年数 5 年の償却率（定額、定率、改定償却率、保証率）
			Arguments.of("AcData.CShokyakuInfo", 53, "5\t\t0.2\t0.2\t0.2\t0.2\t0.2\t\t0.369\t0.5\t0.5\t0.4\t0.4\t\t"
					+ "0.0\t1.0\t1.0\t0.5\t0.5\t\t0.0\t0.06249\t0.06249\t0.108\t0.108\t\t"),
			// 色の定数をテーマの XML の行に
			Arguments.of("AcData.Design.CDesignManager", 115,
					"<item type=\"string\" name=\"AlnoVel.CAcConstantDenpyo.HDENDTBTN_BACKCOLOR\" val=\"#0066cc\" />"),
			// 税区分の表（CSV）
			Arguments.of("WelneVio.WelneVio.AcReader.CYayoiKaikeiReader", 108, "課税売上内,0101,"),
			// 設定の束の名前だけを出すもの、何も出さないもの
			Arguments.of("WelneVio.AcWebAPI.AcMoneytree.CAcMoneytreeManager", 1, "[CmMenu.properties]"),
			Arguments.of("WelneVio.AcWebAPI.AcMoneyLook.CAcMoneyLookManager", 1, "[CmMenu.properties]"),
			Arguments.of("WelneVio.AcWebAPI.AcOCR.CAcOCRManager", 0, null),
			Arguments.of("AcData.CEtaxItems", 0, null));
	}

	@ParameterizedTest
	@MethodSource("mains")
	void printsItsTable(String className, int lineCount, String line) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true, "UTF-8"));
		try {
			// The cast passes the empty String[] as main's single argument; without it invoke
			// would treat the array as its list of arguments, so main would get none and the call
			// would fail.
			Class.forName(className).getMethod("main", String[].class).invoke(null, (Object)new String[0]);
		} finally {
			// Restoring standard output in finally stops a failing main from leaving later tests
			// writing into the buffer.
			System.setOut(out);
		}
		String text = new String(buf.toByteArray(), StandardCharsets.UTF_8);
		// Empty output counts as zero lines, because splitting "" would give one empty element;
		// trailing line breaks add no lines, because split drops trailing empty strings.
		List<String> lines = text.isEmpty() ? Arrays.asList() : Arrays.asList(text.split("\r?\n"));
		assertEquals(lineCount, lines.size(), text);
		if (line != null) {
			assertTrue(lines.contains(line), text);
		}
	}
}
