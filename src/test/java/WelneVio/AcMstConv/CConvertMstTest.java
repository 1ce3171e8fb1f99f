/*
 * Checks master imports from the standard CSV layout. Each masters() case gives a converter
 * factory, a master type and basic ID, a good row, a bad row and the code the good row produces.
 * importsAllRowsOrNone first imports both rows and expects the master unchanged. It then imports
 * the good row alone and expects exactly that record, which update() stores and a fresh read
 * returns. Further tests import a journal template under an input restriction, and segment rows
 * through importSegment.
 */
package WelneVio.AcMstConv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import AcData.CAppInfo;
import AcData.CInputRestrict;
import AcData.CMstArray;
import AcData.MstRec.CSegmentMst;

import AcMenu.CAcMenuFrm;

import CmData.CCmMstRec;
import CmData.CDateRec;

import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

/**
 * マスタの取込み（標準形式の CSV）：誤りの行があればマスタは元のまま、無ければ取り込んだ
 * レコードに置き換わり、サーバに書くと読み直せる。
 */
class CConvertMstTest {

	@BeforeAll
	static void login() throws Exception {
		System.setProperty("user.home", Files.createTempDirectory("mstconv").toString());
		CAcMenuFrm.login("0001", "USER01", "acdemo");
	}

	/**
	 * DATE is passed to the converters whose constructors take a date.
	 */
	private static final CDateRec DATE = new CDateRec(2026, 5, 10);

	/** 取込み、マスタ種別・基本ID、正しい行・誤りの行、取り込んだレコードの検索コード */
	static Stream<Arguments> masters() {
		// Each factory is a Callable, so every run gets a new converter; the bad rows differ from
		// the good ones in a code or type column.
		return Stream.of(
			Arguments.of("摘要", (Callable<CConvertMst>) () -> new CConvertTekiyo(CConvertTekiyo.SYSTEM_TYPE_BIZUPSTANDARD, DATE),
					82955, "", "交通費精算,0010,ｺｳﾂｳﾋ,6120,,1110,,,,", "不正,0011,ﾌｾｲ,9999,,1110,,,,", "0010"),
			Arguments.of("補助科目", (Callable<CConvertMst>) () -> new CConvertHojokamoku(CConvertHojokamoku.SYSTEM_TYPE_BIZUPSTANDARD, DATE),
					205827, "1120", "0,1120,Ｃ銀行,Ｃ銀行,003,ｼｰｷﾞﾝｺｳ,,,,", "0,9999,Ｄ銀行,Ｄ銀行,004,ﾃﾞｨｰｷﾞﾝｺｳ,,,,", "003"),
			Arguments.of("取引先", (Callable<CConvertMst>) () -> new CConvertBzTorihikisaki(1),
					82988, "", "0,,0004,デルタ商会株式会社,デルタ商会,ﾃﾞﾙﾀ,,,,,,,,,,,", "7,,0005,イプシロン,イプシロン,ｲﾌﾟｼﾛﾝ,,,,,,,,,,,", "0004"),
			Arguments.of("セグメント", (Callable<CConvertMst>) () -> new CConvertSegment(1, DATE),
					214076, "", "2,案件Ｂ,案件Ｂ,2002,ｱﾝｹﾝﾋﾞｰ,,,0", "2,案件Ｃ,案件Ｃ,20XX,ｱﾝｹﾝｼｰ,,,0", "2002"),
			Arguments.of("仕訳", (Callable<CConvertMst>) () -> new CConvertMstShiwake(CConvertMstShiwake.SYSTEM_TYPE_BIZUPSTANDARD),
					66611, "", "0,現金売上,0001,ｹﾞﾝｷﾝ,売上,,1110,,,,,,1000,0,現金売上,4110,,0001,,,,1000,0,現金売上",
					"0,不正,0002,ﾌｾｲ,売上,,9999,,,,,,1000,0,,4110,,0001,,,,1000,0,", "0001"));
	}

	/**
	 * initializeMst, init and read run in this order; basicID is empty in most cases and 1120 for
	 * sub-accounts.
	 */
	private static CMstArray read(int mstType, String basicID) throws Exception {
		CMstArray array = new CMstArray();
		array.initializeMst();
		array.init(mstType, 0);
		array.read(basicID, 0);
		return array;
	}

	private static List<String> codes(CMstArray array) {
		// Deleted records are left out, so codes() lists what the master effectively holds.
		return Stream.of(array.getInnerRecordsExcludeDelete()).map(r -> r.NumberKey).toList();
	}

	@ParameterizedTest(name = "{0}")
	@MethodSource("masters")
	void importsAllRowsOrNone(String name, Callable<CConvertMst> make, int mstType, String basicID, String good, String bad,
			String code, @TempDir Path dir) throws Exception {
		Path file = dir.resolve("mst.csv");
		CMstArray array = read(mstType, basicID);
		List<String> before = codes(array);

		// 誤りの行（2行目）があればマスタは元のまま
		Files.write(file, Arrays.asList(good, bad), Charset.forName("Windows-31J"));
		CConvertMst conv = make.call();
		// execute returns more than zero here and 0 on the clean run below.
		assertTrue(conv.execute(file.toString(), array, false, "Windows-31J") > 0);
		assertTrue(conv.getErrorHolder().getMessage().contains("E [2]"), conv.getErrorHolder().getMessage());
		assertEquals(before, codes(array));

		Files.write(file, Arrays.asList(good), Charset.forName("Windows-31J"));
		// A new converter is made so that the errors from the failed run are not carried over.
		conv = make.call();
		assertEquals(0, conv.execute(file.toString(), array, false, "Windows-31J"), conv.getErrorHolder().getMessage());
		// After the import the master holds only the imported code, whatever before contained.
		assertEquals(Arrays.asList(code), codes(array));
		array.update();
		// update() writes the array, and a fresh read must contain the code.
		assertTrue(codes(read(mstType, basicID)).contains(code));
	}

	@Test
	void importsTemplatesUnderAnInputRestriction(@TempDir Path dir) throws Exception {
		// 入力制限（部門 0001・0002）のもとで、部門 0001 と取引先 0003 を使う仕訳テンプレート
		CInputRestrict restrict = CAppInfo.getAppInfo().InputRestrict;
		// The restriction fields and the flag belong to the shared CAppInfo, so they are saved
		// here and restored in finally.
		String sumBumonCD = restrict.SumBumonCD;
		Vector inpBumonCDs = restrict.InpBumonCDs;
		boolean torihikiZanKanri = CAppInfo.getAppInfo().TorihikiZanKanri;
		try {
			// Department 0001, used in the template row, is inside the allowed input departments
			// 0001 and 0002.
			restrict.SumBumonCD = "0000";
			restrict.InpBumonCDs = new Vector<>(Arrays.asList("0001", "0002"));
			CAppInfo.getAppInfo().TorihikiZanKanri = true;
			Path file = dir.resolve("mst.csv");
			Files.write(file, Arrays.asList("0,掛仕入,0003,ｶｹｼｲﾚ,売上,,1110,,,0003,,,1000,0,掛仕入,4110,,0001,,,,1000,0,掛仕入"),
					Charset.forName("Windows-31J"));
			CConvertMst conv = new CConvertMstShiwake(CConvertMstShiwake.SYSTEM_TYPE_BIZUPSTANDARD);
			assertEquals(0, conv.execute(file.toString(), read(66611, ""), false, "Windows-31J"), conv.getErrorHolder().getMessage());
		} finally {
			restrict.SumBumonCD = sumBumonCD;
			restrict.InpBumonCDs = inpBumonCDs;
			CAppInfo.getAppInfo().TorihikiZanKanri = torihikiZanKanri;
		}
	}

	/** セグメントの一行を取り込み、誤りが無ければ取り込んだレコードを返す */
	private static CSegmentMst importSegment(String row, Path dir) throws Exception {
		Path file = dir.resolve("seg.csv");
		Files.write(file, Arrays.asList(row), Charset.forName("Windows-31J"));
		// Each call reads the segment master again and writes nothing back, so both flag cases
		// start from the same stored data.
		CMstArray array = read(214076, "");
		CConvertMst conv = new CConvertSegment(1, DATE);
		assertEquals(0, conv.execute(file.toString(), array, false, "Windows-31J"), conv.getErrorHolder().getMessage());
		// Index 0 is taken as the imported record, since a clean import leaves only that record in
		// the array.
		return (CSegmentMst)array.getInnerRecordsExcludeDelete()[0];
	}

	@Test
	void importsTheNotUsableFlagOfASegment(@TempDir Path dir) throws Exception {
		// The last column is the not-usable flag: 1 gives true and 0 gives false.
		assertTrue(importSegment("2,案件Ｄ,案件Ｄ,2004,ｱﾝｹﾝﾃﾞｨｰ,,,1", dir).NotUseFlg);
		assertFalse(importSegment("2,案件Ｄ,案件Ｄ,2004,ｱﾝｹﾝﾃﾞｨｰ,,,0", dir).NotUseFlg);
	}

	@Test
	void comparesSegmentDatesAsDates(@TempDir Path dir) throws Exception {
		// 月を一桁で書いた 9月1日～10月1日
		assertEquals(new CDateRec(2026, 10, 1), importSegment("2,案件Ｅ,案件Ｅ,2005,ｱﾝｹﾝｲｰ,2026/9/1,2026/10/1,0", dir).Enddt);
	}
}
