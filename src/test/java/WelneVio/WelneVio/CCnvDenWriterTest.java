/*
 * Runs every journal writer over the same one-line voucher and checks that the output file
 * contains the amount and a description cut to that writer's length limit. writers() supplies a
 * label, a factory and the expected length. The factories are Callables, so each writer is built
 * inside the test, after @BeforeAll has logged in. That order matters because several constructors
 * read the login's app info, login info or account table. Each case calls open, write,
 * writeLastLine and close in that order, then reads the file back as text.
 */
package WelneVio.WelneVio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import AcData.CAppInfo;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CShiwake;

import AcMenu.CAcMenuFrm;

import CmData.CDateRec;
import CmData.CLoginInfo;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

/**
 * 仕訳の出力：各社の形式で伝票を書き、金額と、出力先ごとの上限で切った摘要が出る。
 */
class CCnvDenWriterTest {

	/**
	 * user.home points at a fresh temporary directory before login, so anything resolved from the
	 * home directory lands there. Login must run before any factory or kamoku lookup.
	 */
	@BeforeAll
	static void login() throws Exception {
		System.setProperty("user.home", Files.createTempDirectory("writer").toString());
		CAcMenuFrm.login("0001", "USER01", "acdemo");
	}

	/** 書き手と、摘要の上限（全角の文字数） */
	static Stream<Arguments> writers() {
		// The integer is how many 亜 characters should survive. The standard writer's limit of 200
		// equals the input length, so nothing is cut there.
		return Stream.of(
			Arguments.of("標準", (Callable<CCnvDenWriter>) () -> new CBizStdWriter(), 200),
			Arguments.of("奉行", (Callable<CCnvDenWriter>) () -> new CBugyoDenWriter(), 40),
			Arguments.of("EPSON", (Callable<CCnvDenWriter>) () -> new CEpsonDenWriter(), 48),
			Arguments.of("JDL", (Callable<CCnvDenWriter>) () -> new CJDLDenWriter(), 32),
			Arguments.of("MJS", (Callable<CCnvDenWriter>) () -> new CMJSDenWriter(), 30),
			Arguments.of("PCA", (Callable<CCnvDenWriter>) () -> new CPCADenWriter(), 127),
			Arguments.of("福祉一般", (Callable<CCnvDenWriter>) () -> new CFukushiDaijinIppanVerDenWriter(kamoku("1150"), kamoku("2140")), 32),
			Arguments.of("福祉社福", (Callable<CCnvDenWriter>) () -> new CFukushiDaijinShaFukuVerDenWriter(kamoku("1150"), kamoku("2140")), 32),
			Arguments.of("ICS(DB)", (Callable<CCnvDenWriter>) () -> new CICSDBDenWriter(CAppInfo.getAppInfo(), CLoginInfo.getLoginInfo(), CRefTables.getKamoku(DATE)), 40),
			Arguments.of("ICS", (Callable<CCnvDenWriter>) () -> new CICSDenWriter(CAppInfo.getAppInfo(), CLoginInfo.getLoginInfo(), CRefTables.getKamoku(DATE)), 40),
			Arguments.of("会計KING", (Callable<CCnvDenWriter>) () -> new CKaikeiKingDenWriter(CAppInfo.getAppInfo()), 15),
			Arguments.of("keeper", (Callable<CCnvDenWriter>) () -> new CKeeperDenWriter(CLoginInfo.getLoginInfo()), 25),
			Arguments.of("TKC", (Callable<CCnvDenWriter>) () -> new CTKCDenWriter(CLoginInfo.getLoginInfo()), 20),
			Arguments.of("弥生", (Callable<CCnvDenWriter>) () -> new CYayoiDenWriter(CAppInfo.getAppInfo()), 32));
	}

	/**
	 * Used both as the voucher date and as the date for account-table lookups.
	 */
	private static final CDateRec DATE = new CDateRec(2026, 5, 10);

	/**
	 * The code must exist in the logged-in company's account table, because shiwake dereferences
	 * the result right away.
	 */
	private static CKamokuRec kamoku(String code) {
		return (CKamokuRec)CRefTables.getKamoku(DATE).getByCode(code);
	}

	/**
	 * Gross and net are both 1234, so "1234" appears in the output whatever column a writer uses
	 * for the amount.
	 */
	private static CShiwake shiwake(String code, String tekiyo) {
		CShiwake s = new CShiwake();
		s.Kamoku = kamoku(code);
		s.KamokuID = s.Kamoku.ID;
		s.Kingaku = 1234;
		s.ZeinukiKingaku = 1234;
		s.TekiyoText = tekiyo;
		return s;
	}

	@ParameterizedTest(name = "{0}")
	@MethodSource("writers")
	void writesTheAmountAndCutsTheDescription(String name, Callable<CCnvDenWriter> make, int maxTekiyo, @TempDir Path dir)
			throws Exception {
		// 現金 / 資本金 1,234円、摘要は全角 200 文字
		CDenpyoRec den = new CDenpyoRec(DATE);
		den.DenNo = 7;
		CDenpyoLine line = new CDenpyoLine();
		// Both sides carry the same 200-character description, so either side's text gives the
		// same truncated run.
		line.Karikata = shiwake("1110", "亜".repeat(200));
		line.Kashikata = shiwake("3110", "亜".repeat(200));
		den.Meisai.add(line);

		File file = dir.resolve("out.csv").toFile();
		CCnvDenWriter w = make.call();
		w.open(file.getPath(), true);
		w.write(den);
		w.writeLastLine();
		w.close();

		String text = Files.readString(file.toPath());
		assertTrue(text.contains("1234"), text);
		// Only the first run of 亜 is measured. Its length in chars equals its count of full-width
		// characters.
		Matcher tekiyo = Pattern.compile("亜+").matcher(text);
		assertTrue(tekiyo.find(), text);
		assertEquals(maxTekiyo, tekiyo.group().length());
	}
}
