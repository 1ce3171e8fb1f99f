/*
 * Checks CConvertDenpyo end to end on a payment-data CSV, two sales-link CSV formats, user-defined
 * layouts and Web-API XML. Every data set includes one row whose account 9999 is expected to be
 * rejected. A final import must then return null with one error, while a preview conversion
 * (previewCreate) returns every voucher, the bad one included. ENV maps the logged-in company's
 * fiscal-year settings and master tables onto the converter's environment interface. Its methods
 * query those lookups each time they are called, so the login in @BeforeAll must come first. The
 * user-layout tests write their layout into the master and refresh the reference tables before
 * converting.
 */
package WelneVio.WelneVio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CCnvDenpyoRec;
import AcData.CDenpyoLine;
import AcData.CMstArray;
import AcData.CRefTables;
import AcData.CWebAPIImportXmlRec;
import AcData.MstRec.CUserDataLayoutMst;

import AcMenu.CAcMenuFrm;

import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CRefArray;
import CmData.CRefRec2Array;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 仕訳の変換：取込画面の出さない形式（支払データ、販売連携の二社）、ユーザーデータ形式、
 * Web-API の XML から、誤りの行を一つ含むデータを会計伝票にする。
 */
class CConvertDenpyoTest {

	/**
	 * Same isolation as the other suites: a temporary home directory, then a login that loads the
	 * demo company's data.
	 */
	@BeforeAll
	static void login() throws Exception {
		System.setProperty("user.home", Files.createTempDirectory("convert").toString());
		CAcMenuFrm.login("0001", "USER01", "acdemo");
	}

	/** 変換の環境：ログインした会社のマスタと年度 */
	static final CConvertDenpyo.IConvertEnvInfo ENV = new CConvertDenpyo.IConvertEnvInfo() {
		public CDateRec toKimatsu(CDateRec d) { return CAcNendoInfo.getAcNendoInfo().getAcNendo(d).getKimatsu(); }
		public CDateRec toGetsumatsu(CDateRec d) { return CAcNendoInfo.getAcNendoInfo().getAcNendo(d).getGetsumatsu(d); }
		public boolean isNyuryokuKano(CDateRec d) { return CAcNendoInfo.getAcNendoInfo().NyuryokuKano.inRange(d); }
		public CDateRec getNyuryokuKanoSttDate() { return CAcNendoInfo.getAcNendoInfo().NyuryokuKano.getStart(); }
		public boolean isTorihikiZanKanri() { return CAppInfo.getAppInfo().isTorihikiZanKanri(); }
		public boolean isShiharaiKanri() { return CAppInfo.getAppInfo().isShiharaiKanri(); }
		public short getZeiMarume(CDateRec d) { return CAcNendoInfo.getAcNendoInfo().getAcNendo(d).ZeiMarume; }
		public CRefArray getKamokuArray() { return CRefTables.getRawKamoku(); }
		public CRefArray getHojoArray(String k) { return CRefTables.getRawHojokamoku(k, false); }
		public CRefArray getShiharaiKamokuArray() { return CRefTables.getShiharaiKamoku(); }
		public CRefArray getInpBumonArray() { return CRefTables.getRawInpBumon(); }
		public CRefArray getBzTorihikiArray() { return CRefTables.getRawBZTorihikisakiWithSonota(); }
		public CRefArray getZaikbnArray() { return CRefTables.getZeiKbn(); }
		public CRefArray getTorihikisakiShiharaiArray() { return CRefTables.getTorihikisakiShiharai(); }
		public String getCustomID() { return ""; }
		public int getKgZaimuType() { return CLoginInfo.getLoginInfo().KigyoZaimuType; }
		public boolean useSonotaTorihikisaki() { return CAppInfo.getAppInfo().UseSonotaTorihikisaki; }
		public CRefRec2Array getKamokuMeishoArray() { return null; }
		public CRefRec2Array getHojoMeishoArray() { return null; }
		public CRefRec2Array getBumonMeishoArray() { return null; }
		public boolean isSeizoGenkaKanri(CDateRec d) { return false; }
		public CRefArray getSegmentArray(byte segType) { return CRefTables.getSegment(segType); }
	};

	/**
	 * cells alternates an Integer column index and a String value, and every other column stays
	 * empty. For example, row(5, 1, "a") gives ["", "a", "", "", ""]. An index at or beyond size
	 * throws.
	 */
	private static String[] row(int size, Object... cells) {
		String[] c = new String[size];
		Arrays.fill(c, "");
		for (int i = 0; i < cells.length; i += 2) {
			c[(Integer)cells[i]] = (String)cells[i + 1];
		}
		return c;
	}

	/** 現金 / 資本金 の 1,000円と 2,000円、その間に科目の無い行 */
	private static List<String> lines(int systemType) {
		// The middle row uses account 9999, so it is the one expected to be rejected. The first
		// column of each triple is used only as the voucher number of the payment format.
		List<String> l = new ArrayList<String>();
		for (String[] v : new String[][] {{"1", "1110", "1000"}, {"2", "9999", "5000"}, {"3", "1110", "2000"}}) {
			String[] c;
			// The payment format needs 48 columns and the sales-link formats 41, so every field
			// sits at its fixed position.
			if (systemType == CCnvDenConst.SYSTEM_TYPE_SHIHARAI) {
				// 標準形式の列に続けて支払情報（支払区分 0：支払なし）
				c = row(48, 0, "0", 2, "2026/05/10", 3, v[0], 5, v[1], 14, v[2], 16, "元入", 17, "3110", 26, v[2], 28, "元入", 29, "0", 40, "0", 44, "0");
			} else {
				// 販売連携：[2]日付 [3]取引区分 2 [4]明細番号 0（伝票の始め）、借方[5]科目 [10]金額、貸方[13]科目 [18]金額、[23]摘要
				c = row(41, 2, "2026/05/10", 3, "2", 4, "0", 5, v[1], 10, v[2], 13, "3110", 18, v[2], 23, "元入");
			}
			// Joined without quoting, which holds because no cell contains a comma.
			l.add(String.join(",", c));
		}
		return l;
	}

	@ParameterizedTest
	@ValueSource(ints = {CCnvDenConst.SYSTEM_TYPE_SHIHARAI, CCnvDenConst.SYSTEM_TYPE_MITSUOKA, CCnvDenConst.SYSTEM_TYPE_BUBU})
	void convertsTheGoodRowsAndFlagsTheBadOne(int systemType, @TempDir Path dir) throws Exception {
		File file = dir.resolve("den.csv").toFile();
		// Written in Windows-31J, and the joken names the same charset, so 元入 decodes correctly.
		Files.write(file.toPath(), lines(systemType), Charset.forName("Windows-31J"));
		CConvertJoken joken = new CConvertJoken();
		joken.SystemType = systemType;
		joken.Path = file.getPath();
		joken.FileCharsetName = "Windows-31J";

		// 本取込では誤りがあれば何も返さない
		CConvertDenpyo convert = new CConvertDenpyo(systemType, ENV, null, false);
		CCnvDenpyoRec[] recs = convert.execute(joken);
		assertNull(recs);
		assertEquals(1, convert.getErrorHolder().getErrorCount());
		// The single error message points at row [2], the 9999 row.
		assertTrue(convert.getErrorHolder().getMessage().contains("E [2]"), convert.getErrorHolder().getMessage());

		// 確認用の変換では全ての伝票を返す
		joken.previewCreate = true;
		// A new converter for the second run, so the error holder checked earlier is not shared
		// with this one.
		convert = new CConvertDenpyo(systemType, ENV, null, false);
		recs = convert.execute(joken);
		// All three vouchers come back, the bad one included. recs[2] is the 2000 row.
		assertEquals(3, recs.length);
		CDenpyoLine line = (CDenpyoLine)recs[2].Meisai.get(0);
		assertEquals("1110", line.Karikata.KamokuID);
		assertEquals("3110", line.Kashikata.KamokuID);
		assertEquals(2000, line.Karikata.Kingaku);
		assertEquals(new CDateRec(2026, 5, 10), recs[2].DenDate);
	}

	@Test
	void previewKeepsAVoucherOutsideTheDateRange(@TempDir Path dir) throws Exception {
		File file = dir.resolve("den.csv").toFile();
		Files.write(file.toPath(), lines(CCnvDenConst.SYSTEM_TYPE_MITSUOKA), Charset.forName("Windows-31J"));
		CConvertJoken joken = new CConvertJoken();
		joken.SystemType = CCnvDenConst.SYSTEM_TYPE_MITSUOKA;
		joken.Path = file.getPath();
		joken.FileCharsetName = "Windows-31J";
		joken.previewCreate = true;
		// 2026/05/10 の伝票に 6 月の期間：確認用の変換では期間外の伝票も（誤りとともに）返す
		joken.DateRange = new CDateRange(new CDateRec(2026, 6, 1), new CDateRec(2026, 7, 1));
		CConvertDenpyo convert = new CConvertDenpyo(CCnvDenConst.SYSTEM_TYPE_MITSUOKA, ENV, null, false);
		CCnvDenpyoRec[] recs = convert.execute(joken);
		assertEquals(3, recs.length, convert.getErrorHolder().getMessage());
		assertEquals(new CDateRec(2026, 5, 10), recs[0].DenDate);
	}

	/**
	 * Builds a Web-API batch instead of a file: each shiwake element has one child per field name.
	 * Two elements share voucher number 1 and become one voucher with two lines. The 9999 element
	 * forms voucher 2 and is the one error.
	 */
	@Test
	void convertsTheWebApiXml() throws Exception {
		// 伝票番号 1 の二明細（現金 / 資本金、現金 / 普通預金 Ａ銀行）と、科目の無い伝票 2
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		CWebAPIImportXmlRec xml = new CWebAPIImportXmlRec();
		String[][] dens = {{"1", "1110", "3110", "", "1000"}, {"1", "1110", "1120", "001", "300"}, {"2", "9999", "3110", "", "500"}};
		for (String[] v : dens) {
			Element e = doc.createElement("shiwake");
			String[][] items = {{"dendate", "2026/05/10"}, {"denno", v[0]}, {"karikamoku", v[1]}, {"karikingaku", v[4]},
					{"kashikamoku", v[2]}, {"kashihkamoku", v[3]}, {"kashikingaku", v[4]}, {"karitekiyo", "入金"}};
			for (String[] item : items) {
				Element c = doc.createElement(item[0]);
				c.setTextContent(item[1]);
				e.appendChild(c);
			}
			xml.addImpData(e);
		}
		CConvertJoken joken = new CConvertJoken();
		joken.SystemType = CCnvDenConst.SYSTEM_TYPE_BIZUPNORMAL;
		joken.isWebAPI = true;
		joken.previewCreate = true;
		// The CSV tests pass null as the third argument; this one passes true.
		CConvertDenpyo convert = new CConvertDenpyo(CCnvDenConst.SYSTEM_TYPE_BIZUPNORMAL, ENV, true, false);
		// This overload takes the XML batch in place of a file, so joken.Path stays unset.
		CCnvDenpyoRec[] recs = convert.execute(joken, xml);

		assertEquals(2, recs.length);
		assertEquals(2, recs[0].Meisai.size());
		CDenpyoLine line = (CDenpyoLine)recs[0].Meisai.get(1);
		assertEquals("1120", line.Kashikata.KamokuID);
		// The sub-account "001" given in the XML is expected back as the ten-digit ID
		// "0000000001".
		assertEquals("0000000001", line.Kashikata.HojokamokuID);
		assertEquals(300, line.Kashikata.Kingaku);
		// Only one error, yet both vouchers are returned, because this is a preview.
		assertEquals(1, convert.getErrorHolder().getErrorCount());
	}

	/** ユーザーデータ形式 format のレイアウトを {列番号, 標準項目} の組で登録する */
	private static void saveLayout(int format, int[][] items) throws Exception {
		CMstArray layouts = new CMstArray();
		layouts.initializeMst();
		layouts.init(-25, 0);
		layouts.read(String.valueOf(format), 0);
		for (int[] item : items) {
			CUserDataLayoutMst layout = new CUserDataLayoutMst();
			layout.UserDataFormatId = format;
			layout.ItemNum = item[0];
			layout.HyojyunItemNum = item[1];
			layout.ItemMei = "項目" + item[0];
			layouts.add(layout);
		}
		layouts.update();
		CRefTables.Refresh();
	}

	@Test
	void convertsAUserDataFormat(@TempDir Path dir) throws Exception {
		// ユーザーデータ形式 100：1列目 日付、2列目 借方科目、3列目 貸方科目、4列目 金額（借方・貸方）
		int format = CCnvDenConst.MIN_USER_SYSTEM_TYPE;
		// Column 4 is listed twice, so one amount fills both the debit and the credit amount.
		int[][] items = {{1, CCnvDenConst.BIZUP_ITEM_DENPYODATE}, {2, CCnvDenConst.BIZUP_ITEM_KARI_KAMOKU},
				{3, CCnvDenConst.BIZUP_ITEM_KASHI_KAMOKU}, {4, CCnvDenConst.BIZUP_ITEM_KARI_AMOUNT}, {4, CCnvDenConst.BIZUP_ITEM_KASHI_AMOUNT}};
		saveLayout(format, items);

		File file = dir.resolve("user.csv").toFile();
		Files.write(file.toPath(), Arrays.asList("日付,借方,貸方,金額", "2026/05/10,1110,3110,1000", "2026/05/11,9999,3110,500"),
				Charset.forName("Windows-31J"));
		CConvertJoken joken = new CConvertJoken();
		joken.SystemType = format;
		joken.Path = file.getPath();
		joken.IgnoreFirstLine = true;
		joken.FileCharsetName = "Windows-31J";
		joken.previewCreate = true;
		CConvertDenpyo convert = new CConvertDenpyo(format, ENV, null, false);
		CCnvDenpyoRec[] recs = convert.execute(joken);
		assertEquals(1, convert.getErrorHolder().getErrorCount());
		assertTrue(convert.getErrorHolder().getMessage().contains("E [3]"), convert.getErrorHolder().getMessage());
		// Both data rows come back as vouchers, the rejected one included, because this is a
		// preview.
		assertEquals(2, recs.length);
		CDenpyoLine line = (CDenpyoLine)recs[0].Meisai.get(0);
		assertEquals("1110", line.Karikata.KamokuID);
		assertEquals("3110", line.Kashikata.KamokuID);
		assertEquals(1000, line.Kashikata.Kingaku);
	}

	/**
	 * For a user layout, the XML children are named item1, item2 and so on, in column order.
	 * Column 4 has no mapping and is dropped. Column 5 is mapped to the common amount, and the
	 * test expects it as the credit amount 1000.
	 */
	@Test
	void convertsTheWebApiXmlOfAUserDataFormatWithUnmappedColumns() throws Exception {
		// ユーザーデータ形式 101：1列目 日付、2列目 借方科目、3列目 貸方科目、5列目 金額（共通）。4列目（メモ）は取り込まない
		int format = CCnvDenConst.MIN_USER_SYSTEM_TYPE + 1;
		int[][] items = {{1, CCnvDenConst.BIZUP_ITEM_DENPYODATE}, {2, CCnvDenConst.BIZUP_ITEM_KARI_KAMOKU},
				{3, CCnvDenConst.BIZUP_ITEM_KASHI_KAMOKU}, {5, CCnvDenConst.BIZUP_ITEM_KYOTSU_AMOUNT}};
		saveLayout(format, items);

		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		CWebAPIImportXmlRec xml = new CWebAPIImportXmlRec();
		Element e = doc.createElement("shiwake");
		// values[i] becomes element item(i + 1), so the memo lands in item4 and the amount in
		// item5.
		String[] values = {"2026/05/10", "1110", "3110", "メモ", "1000"};
		for (int i = 0; i < values.length; i++) {
			Element c = doc.createElement("item" + (i + 1));
			c.setTextContent(values[i]);
			e.appendChild(c);
		}
		xml.addImpData(e);
		CConvertJoken joken = new CConvertJoken();
		joken.SystemType = format;
		joken.isWebAPI = true;
		joken.previewCreate = true;
		CCnvDenpyoRec[] recs = new CConvertDenpyo(format, ENV, true, false).execute(joken, xml);

		assertEquals(1, recs.length);
		CDenpyoLine line = (CDenpyoLine)recs[0].Meisai.get(0);
		assertEquals("1110", line.Karikata.KamokuID);
		assertEquals("3110", line.Kashikata.KamokuID);
		assertEquals(1000, line.Kashikata.Kingaku);
	}
}
