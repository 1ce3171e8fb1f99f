/*
 * Runs several standard-CSV converters, each on a good row and a bad row. file() writes the rows
 * to one temp CSV, and execute() imports them into a CMstArray or a balance array. assertLineError
 * then expects exactly one error, tagged with the bad row's number. The good row's values are read
 * back, and partner balances and payment terms are also saved and read again. months() and
 * expected() produce the same twelve amounts, once as CSV text and once as the array to compare.
 */
package WelneVio;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import AcData.CAcDataConstant;
import AcData.CAcNendoInfo;
import AcData.CKamokuRec;
import AcData.CMstArray;
import AcData.CRefTables;
import AcData.CTorihikisakizandakaArray;
import AcData.CYosanPatternRefRec;
import AcData.MstRec.CAcNendo;
import AcData.CHaifuKijunChi;
import AcData.MstRec.CHaifuKijunMst;
import AcData.MstRec.CHikaikeiDataMst;
import AcData.MstRec.CMoneyLookMeisaiHenkanMst;
import AcData.MstRec.COCRMeisaiHenkanMst;
import AcData.MstRec.CTorihikisakiShiharaiMst;
import AcData.MstRec.CYosanCashFlowMst;
import AcData.MstRec.CYosanMst;

import AcMenu.CAcMenuFrm;

import CmData.CCmConstant;

import WelneVio.AcHaifuKijunConv.CConvertHaifuKijun;
import WelneVio.AcHikaikeiDataConv.CConvertHikaikeiData;
import WelneVio.AcMoneyLookMeisaiHenkanConv.CConvertMLMeisaiHenkan;
import WelneVio.AcOCRMeisaiHenkanConv.CConvertOCRMeisaiHenkan;
import WelneVio.AcToriZanConv.CConvertTorihikiZandaka;
import WelneVio.AcTorihikiShiharaiConv.CConvertTorihikisakiShiharai;
import WelneVio.AcYosanCFConv.CConvertYosanCF;
import WelneVio.AcYosanConv.CConvertYosan;

import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * 予算・資金予算・配賦基準値・非会計の数値・取引先残高・支払条件・明細変換マスタの取込み
 * （標準形式の CSV、正しい行と誤りの行）：正しい行は表に入り、誤りの行は行番号付きで知らされる。
 */
class CAbstractConverterTest {

	@BeforeAll
	static void login() throws Exception {
		System.setProperty("user.home", Files.createTempDirectory("conv").toString());
		CAcMenuFrm.login("0001", "USER01", "acdemo");
	}

	@TempDir
	Path dir;

	/**
	 * Each call overwrites in.csv in this test's dir, so a returned path holds only the rows from
	 * the latest call.
	 */
	private String file(Charset cs, String... rows) throws Exception {
		Path f = dir.resolve("in.csv");
		Files.write(f, Arrays.asList(rows), cs);
		return f.toString();
	}

	private String file(String... rows) throws Exception {
		return file(Charset.forName("Windows-31J"), rows);
	}

	/** 4月から3月までの 12か月の金額（first の 1～12 倍） */
	private static String months(long first) {
		StringBuilder sb = new StringBuilder();
		for (int i = 1; i <= 12; i++) {
			// Each amount gets a leading comma so the text can be appended to a row: months(100)
			// gives ",100,200,...,1200".
			sb.append(',').append(first * i);
		}
		return sb.toString();
	}

	/**
	 * expected(100) is {100, 200, ..., 1200}, the array that months(100) should import to.
	 */
	private static long[] expected(long first) {
		long[] v = new long[12];
		for (int i = 0; i < 12; i++) {
			v[i] = first * (i + 1);
		}
		return v;
	}

	private static CAcNendo nendo() {
		return CAcNendoInfo.getAcNendoInfo().getCurrentNendo();
	}

	/**
	 * Exactly one error, tagged E [line]; the holder's message is used as the failure text.
	 */
	private static void assertLineError(CAbstractCnvMessageHolder holder, String line) {
		assertEquals(1, holder.getErrorCount(), holder.getMessage());
		assertTrue(holder.getMessage().contains("E [" + line + "]"), holder.getMessage());
	}

	@Test
	void budgetOfTheAccountAndDepartment() throws Exception {
		// Only the pattern ID is set, and it goes to execute with the current year and the 4 and 3
		// that bound the months.
		CYosanPatternRefRec pattern = new CYosanPatternRefRec();
		pattern.ID = "1";
		CMstArray yosan = new CMstArray();
		CConvertYosan conv = new CConvertYosan(CConvertYosan.SYSTEM_TYPE_BIZUPSTANDARD);
		// The first row has account 6130, department 0001 and a trailing comma; the second has
		// account 9999 with the department left empty.
		conv.execute(file("6130,0001" + months(100) + ",", "9999," + months(100) + ","), yosan, nendo(), 4, 3, null, pattern, false);

		assertLineError(conv.getErrorHolder(), "2");
		// Only the valid row is added: the bad row's failure does not stop the good one.
		assertEquals(1, yosan.size());
		CYosanMst rec = (CYosanMst)yosan.get(0);
		assertEquals("6130", rec.Kamokucd);
		assertEquals("0001", rec.Bumoncd);
		assertArrayEquals(expected(100), rec.YosanKingaku);
	}

	@Test
	void cashFlowBudgetAddsTheIncreaseAndTheClosingBalance() throws Exception {
		CMstArray cf = new CMstArray();
		// Item C01 for department 0001 is in cf before the import, and the import fills its
		// amounts in place.
		CYosanCashFlowMst item = new CYosanCashFlowMst();
		item.ID = "C01";
		item.CFItemcd = "C01";
		item.Bumoncd = "0001";
		cf.add(item);
		CConvertYosanCF conv = new CConvertYosanCF(CConvertYosanCF.SYSTEM_TYPE_BIZUPSTANDARD);
		conv.execute(file("C01,0001" + months(10), "C99,0001" + months(10)), cf, nendo(), 4, 3, null, false);

		assertLineError(conv.getErrorHolder(), "2");
		assertArrayEquals(expected(10), item.YosanKingaku);
		// 現預金増加（CFZK）は入力項目の合計
		CYosanCashFlowMst zouka = (CYosanCashFlowMst)cf.get(1);
		assertEquals(CCmConstant.CF_GENZOUKA_ITEM, zouka.CFItemcd);
		assertArrayEquals(expected(10), zouka.YosanKingaku);
	}

	@Test
	void allocationBaseValuesPerDepartment() throws Exception {
		CMstArray haifu = new CMstArray();
		CHaifuKijunMst kijun = new CHaifuKijunMst();
		kijun.ID = "01";
		haifu.add(kijun);
		CConvertHaifuKijun conv = new CConvertHaifuKijun(CConvertHaifuKijun.SYSTEM_TYPE_BIZUPSTANDARD);
		conv.execute(file("01,0001,30", "01,0002,70", "02,0001,10"), haifu, nendo(), false);

		assertLineError(conv.getErrorHolder(), "3");
		assertEquals(2, kijun.HaifuKijunChiVec.size());
		CHaifuKijunChi eigyo = (CHaifuKijunChi)kijun.HaifuKijunChiVec.get(1);
		assertEquals("0002", eigyo.HaifuSakiBumoncd);
		assertEquals(70, eigyo.Val);
	}

	@Test
	void nonAccountingFiguresPerMonth() throws Exception {
		CMstArray data = new CMstArray();
		CConvertHikaikeiData conv = new CConvertHikaikeiData(CConvertHikaikeiData.SYSTEM_TYPE_BIZUPSTANDARD);
		conv.execute(file("01,0001" + months(5), "01,9999" + months(5)), data, nendo(), 4, 3, null);

		assertLineError(conv.getErrorHolder(), "2");
		CHikaikeiDataMst rec = (CHikaikeiDataMst)data.get(0);
		assertEquals("01", rec.Itemcd);
		// Only the first twelve entries of ValueData are compared with the twelve months.
		assertArrayEquals(expected(5), Arrays.copyOf(rec.ValueData, 12));
	}

	/** 取引先残高の表（種別は呼出し側が決める）を読む */
	private static CTorihikisakizandakaArray partnerBalances() throws Exception {
		// The array is built for the current term's KiNo and batch-read each time, so a fresh call
		// shows what has been stored.
		CTorihikisakizandakaArray tz = new CTorihikisakizandakaArray(nendo().KiNo);
		tz.initializeMst();
		tz.init(9231);
		tz.batchRead(nendo().KiNo);
		return tz;
	}

	@Test
	void partnerBalancesAreStored() throws Exception {
		CConvertTorihikiZandaka conv = new CConvertTorihikiZandaka(CConvertTorihikiZandaka.SYSTEM_TYPE_BIZUPSTANDARD);
		conv.execute(file("1130,,,0001,50000", "1130,,,0009,1000"), nendo(), partnerBalances(), false, false);
		assertLineError(conv.getErrorHolder(), "2");

		CTorihikisakizandakaArray tz = partnerBalances();
		conv = new CConvertTorihikiZandaka(CConvertTorihikiZandaka.SYSTEM_TYPE_BIZUPSTANDARD);
		// A new converter and a fresh array take only the good row, and a 0 result lets
		// batchUpdate store it.
		assertEquals(0, conv.execute(file("1130,,,0001,50000"), nendo(), tz, false, false));
		tz.batchUpdate();

		// Reading again and fetching account 1130, partner 0001, with the middle keys null, gives
		// the stored 50,000.
		CTorihikisakizandakaArray.CTorihikizandakaRec rec = partnerBalances().batchGet(
				(CKamokuRec)CRefTables.getKamoku().getByCode("1130"), null, null, "0001");
		assertEquals(50000, rec.Zandaka);
	}

	/** 取引先[支払]マスタを読む */
	private static CMstArray paymentTerms() throws Exception {
		// The call order is the same as for the other readers: initializeMst, init with the
		// payment-terms type, then read.
		CMstArray shiharai = new CMstArray();
		shiharai.initializeMst();
		shiharai.init(CAcDataConstant.TORIHIKISAKI_SHIHARAI, 0);
		shiharai.read(0);
		return shiharai;
	}

	@Test
	void partnerPaymentTermsAreStoredAndAnUnknownPartnerRefused() throws Exception {
		CMstArray shiharai = paymentTerms();
		CConvertTorihikisakiShiharai conv = new CConvertTorihikisakiShiharai(CConvertTorihikisakiShiharai.SYSTEM_TYPE_BIZUPSTANDARD);
		// 文字コードを渡さない取込みなので既定の文字コードで書く
		conv.execute(file(Charset.defaultCharset(), "0009,31,1,10,001,0901,001,1,1111111,不明,ﾌﾒｲ,1,,,"), shiharai, false);

		// The message names both the line and the unknown partner code.
		assertTrue(conv.getErrorHolder().getMessage().contains("E [1] 取引先が存在しません(取引先コード：0009)"),
				conv.getErrorHolder().getMessage());
		// 誤りのある取込みは読んだ 2 件を変えない
		assertEquals(2, shiharai.size());

		// 振込先は銀行番号と支店番号で、カレンダーは名称で探す
		conv = new CConvertTorihikisakiShiharai(CConvertTorihikisakiShiharai.SYSTEM_TYPE_BIZUPSTANDARD);
		// ReciveBankCd becomes 0902015, bank 0902 followed by branch 015.
		conv.execute(file(Charset.defaultCharset(), "0003,20,1,25,001,0902,015,1,2345678,ガンマ工業,ｶﾞﾝﾏｺｳｷﾞﾖｳ,2,,標準,1"), shiharai, false);
		assertEquals(0, conv.getErrorHolder().getErrorCount(), conv.getErrorHolder().getMessage());
		// The new record is at index 0 in memory but at index 2 after the reload, so the order
		// differs between them.
		assertEquals("0003", ((CTorihikisakiShiharaiMst)shiharai.get(0)).TorihikisakiCd);
		shiharai.update();
		// terminateMst is called on the saved array before a new one is read.
		shiharai.terminateMst();

		// 取引先を持ったまま読み戻される
		CMstArray stored = paymentTerms();
		// The two stored terms plus the new one make three.
		assertEquals(3, stored.size());
		CTorihikisakiShiharaiMst rec = (CTorihikisakiShiharaiMst)stored.get(2);
		assertEquals("0003", rec.TorihikisakiCd);
		// The sight date 25 matches the fourth column of the row.
		assertEquals(25, rec.ShiharaiShimeSight.getSightDate());
		assertEquals("001", rec.MyBankCd);
		assertEquals("0902015", rec.ReciveBankCd);
		assertEquals("1", rec.CalendarCd);
	}

	@Test
	void bankAndOcrConversionMasters() throws Exception {
		CMstArray ml = new CMstArray();
		CConvertMLMeisaiHenkan mlConv = new CConvertMLMeisaiHenkan(1);
		mlConv.execute(file("1,0,B,全て,2,1,電気,,,6130,,0001,,,電気料", "2,0,B,全て,2,1,水道,,,9999,,,,,水道料"), ml, false, "Windows-31J");
		assertLineError(mlConv.getErrorHolder(), "2");
		CMoneyLookMeisaiHenkanMst mlRec = (CMoneyLookMeisaiHenkanMst)ml.get(0);
		assertEquals("6130", mlRec.KamokuCd);
		assertEquals("電気料", mlRec.Tekiyo);

		CMstArray ocr = new CMstArray();
		CConvertOCRMeisaiHenkan ocrConv = new CConvertOCRMeisaiHenkan(1);
		ocrConv.execute(file("1,0,全て,3,1,タクシー,,,6120,,0001,,,タクシー代", "2,0,全て,3,1,文具,,,9999,,,,,文具代"), ocr, false, "Windows-31J");
		assertLineError(ocrConv.getErrorHolder(), "2");
		assertEquals("6120", ((COCRMeisaiHenkanMst)ocr.get(0)).KamokuCd);
	}
}
