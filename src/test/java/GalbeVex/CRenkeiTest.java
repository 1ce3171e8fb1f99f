/*
 * Runs the sales-system link from end to end. XML files written into a temporary link folder are
 * turned into vouchers by a conversion definition stored in the HANBAICONV master. prepare reports
 * the state: an exception with message 207 when there is no definition, 1 while the master file is
 * still waiting, 2 when accounts are missing, and 0 when conversion can run. Every test rewrites
 * the link path first. The definition lives in the master and outlives a single test, so the tests
 * that use store() remove it again in finally.
 */
package GalbeVex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import AcData.CAcDataConstant;
import AcData.CAcNendoInfo;
import AcData.CDenpyoLine;
import AcData.CMstArray;
import AcData.CNikkichoArray;
import AcData.CSelInfo;
import AcData.CShiwake;

import AcMenu.CMenuTestBase;

import CmData.CAcException;
import CmData.CCmMstRec;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.CMyInfo;
import CmData.CSelDate;
import CmData.CXmlIO;

import java.io.File;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * 販売システム連携：連携フォルダの XML（売上・仕入の伝票、集計区分マスタ）を変換の定義で伝票にし、
 * 連携の窓口（56）から登録して、仕訳日記帳に出ることを確かめる。
 */
class CRenkeiTest extends CMenuTestBase {

	@TempDir
	Path dir;

	/** 連携ファイルの場所をこのテストの一時フォルダにする */
	@BeforeEach
	void linkPathIsTheTempDir() throws Exception {
		CLoginInfo li = CLoginInfo.getLoginInfo();
		String[] key = CRenkei.getMyInfoKey_RenkeiPath(li);
		// key[0] and key[1] together address the stored link-path setting of the connected
		// company.
		CMyInfo.getInfo(li.ConnCorpID).write(key[0], key[1], dir.toString());
	}

	@Test
	void linkFilesBecomeVouchersOfTheJournal() throws Exception {
		// The first date open for input, so the vouchers fall inside the allowed range; d is that
		// date as yyyyMMdd.
		CDateRec date = CAcNendoInfo.getAcNendoInfo().getNyuryokuKano().StartDate;
		String d = String.format("%04d%02d%02d", date.getYear(), date.getMonth(), date.getDay());
		// The master file comes first because its presence is what makes prepare return 1 below.
		write("ALWSYU001.XML", "集計区分", "<itm id=\"rdelkbn\" dt=\"0\"/><itm id=\"shskkbn\" dt=\"1\"/>"
				+ "<itm id=\"syukbnnm\" dt=\"部品\"/>");
		// 1,100 including tax splits into skb1kin 1,000 and sbzeikin 100, which the journal check
		// expects as 1130 1100 against 4110 1000 and 2140 100.
		write("ALWURI001.XML", "売上", "<itm id=\"rdelkbn\" dt=\"0\"/><itm id=\"dtnsys\" dt=\"1\"/>"
				+ "<itm id=\"akadkbn\" dt=\"0\"/><itm id=\"denno\" dt=\"U0001\"/><itm id=\"uriday\" dt=\"" + d + "\"/>"
				+ "<itm id=\"sk1cd\" dt=\"100\"/><itm id=\"sk1ktnurkn\" dt=\"1100\"/>"
				+ "<itm id=\"skb1cd\" dt=\"1\"/><itm id=\"skb1kin\" dt=\"1000\"/><itm id=\"sbzeikin\" dt=\"100\"/>");
		// sirkzk 50,000 plus sirsyzei 5,000 should come out as one credit of 55,000 to 2110.
		write("ALWSIR001.XML", "仕入", "<itm id=\"rdelkbn\" dt=\"0\"/><itm id=\"dtnsys\" dt=\"3\"/>"
				+ "<itm id=\"sinkb\" dt=\"1\"/><itm id=\"akadkbn\" dt=\"0\"/><itm id=\"kanno\" dt=\"S0001\"/>"
				+ "<itm id=\"kjdate\" dt=\"" + d + "\"/><itm id=\"sircd\" dt=\"200\"/><itm id=\"sirkb\" dt=\"3\"/>"
				+ "<itm id=\"sirkzk\" dt=\"50000\"/><itm id=\"sirsyzei\" dt=\"5000\"/>");

		// 変換の定義がない
		CRenkei renkei = new CRenkei();
		CAcException ex = assertThrows(CAcException.class, () -> renkei.prepare(0));
		assertEquals(207, CMessages.getMsgNo(ex.MsgNo));
		renkei.terminate();

		// 定義の画面が書くとおり、販売連携変換マスタに定義を書く
		CMstArray mst = new CMstArray();
		// The definition is written without reading existing records first, so it is simply added
		// to the master.
		mst.init(CAcDataConstant.HANBAICONV, 0);
		mst.initializeMst();
		mst.readNothing();
		mst.updateMst(convDef());
		mst.terminateMst();

		CRenkei renkei2 = new CRenkei();
		assertEquals(1, renkei2.prepare(0));		// マスタのファイルあり
		// sendMastData consumes the master file; once it is gone and the definition is complete,
		// prepare returns 0.
		renkei2.sendMastData();
		assertFalse(new File(dir.toFile(), "ALWSYU001.XML").exists());
		assertEquals(0, renkei2.prepare(0));		// 定義が揃った
		CDataInfo[] infos = renkei2.getDataInfos();
		// Each CDataInfo gets its ConvResultCode from this call, and the imported source files are
		// removed.
		renkei2.execute(menu, infos, false, true);
		renkei2.terminate();
		assertEquals(2, infos.length);		// 売上と仕入
		for (CDataInfo di : infos) {
			// The title serves as the failure message, so a failing check names the data that
			// failed.
			assertEquals(0, di.ConvDataInfo.ConvResultCode, di.Title);
		}
		assertFalse(new File(dir.toFile(), "ALWURI001.XML").exists());
		assertFalse(new File(dir.toFile(), "ALWSIR001.XML").exists());

		// 仕訳日記帳
		CNikkichoArray book = new CNikkichoArray(0);
		// read runs in the background, so the loop polls isReceiving until every line has arrived
		// before indexing the book.
		book.initializeDenpyo();
		CSelInfo sel = new CSelInfo();
		sel.SelElements.add(new CSelDate(10, date, date));
		book.read(sel, false, 20);
		while (book.isReceiving()) {
			Thread.sleep(50);
		}
		List<String> lines = new ArrayList<String>();
		for (int i = book.getMinIndex(); i < book.getMaxIndex(); i++) {
			// Each book entry points at one detail line of its voucher through DenpyoIndex, so the
			// two vouchers give four lines.
			CDenpyoLine line = (CDenpyoLine) book.get(i).Rec.Meisai.get(book.get(i).DenpyoIndex);
			lines.add(side(line.Karikata) + "/" + side(line.Kashikata));
		}
		book.terminateDenpyo();
		assertEquals(2, book.getDenpyoMaisu());
		assertTrue(lines.contains("1130 1100 U0001/4110 1000 U0001"), lines.toString());
		// A one-sided line shows an empty debit before the slash, as side() builds it.
		assertTrue(lines.contains("/2140 100 U0001"), lines.toString());
		assertTrue(lines.contains("5110 50000/2110 55000"), lines.toString());
		assertTrue(lines.contains("1150 5000/"), lines.toString());
	}

	@Test
	void outOfRangeVoucherIsNotDroppedUnasked() throws Exception {
		CDateRec start = CAcNendoInfo.getAcNendoInfo().getNyuryokuKano().StartDate;
		// One day before the first input date, so this sales voucher is outside the allowed range.
		String d = LocalDate.of(start.getYear(), start.getMonth(), start.getDay()).minusDays(1)
				.format(DateTimeFormatter.BASIC_ISO_DATE);
		write("ALWURI001.XML", "売上", "<itm id=\"rdelkbn\" dt=\"0\"/><itm id=\"dtnsys\" dt=\"1\"/>"
				+ "<itm id=\"akadkbn\" dt=\"0\"/><itm id=\"denno\" dt=\"U0002\"/><itm id=\"uriday\" dt=\"" + d + "\"/>"
				+ "<itm id=\"sk1cd\" dt=\"100\"/><itm id=\"sk1ktnurkn\" dt=\"1100\"/>");
		store(convDef());
		try {
			CRenkei renkei = new CRenkei();
			assertEquals(0, renkei.prepare(0));
			CDataInfo[] infos = renkei.getDataInfos();
			// The count is taken here so that exactly one new message can be checked after
			// execute.
			int shown = messages.size();
			// 範囲外の日付を誤りとしないとき：取り込まない伝票があることを確かめる（箱を閉じれば取りやめ）
			renkei.execute(menu, infos, false, false);
			renkei.terminate();
			assertEquals(shown + 1, messages.size());
			for (CDataInfo di : infos) {
				// Only the data chosen for execution carry result code 280.
				if (di.Execute) {
					assertEquals(280, CMessages.getMsgNo(di.ConvDataInfo.ConvResultCode), di.Title);
				}
			}
		} finally {
			// Removing the definition keeps it from leaking into the tests that follow.
			store(null);
		}
	}

	@Test
	void definitionWithoutAccountsIsIncomplete() throws Exception {
		CConvDef def = convDef();
		// Arrays of three nulls and a null trade-in account leave the accounts unset while the
		// rest of the definition stays valid.
		def.UrikakeKamokuID = new String[3];
		def.KaikakeKamokuID = new String[3];
		def.ShitadoriKamokuID = null;
		store(def);
		try {
			CRenkei renkei = new CRenkei();
			assertEquals(2, renkei.prepare(0));		// 科目が未設定：マスター対応未完
			renkei.terminate();
		} finally {
			store(null);
		}
	}

	@Test
	void accountsAreRequiredByTheDataThatUsesThem() {
		CConvDef def = convDef();
		def.KaikakeKamokuID = new String[3];
		def.ShitadoriKamokuID = null;
		// With receipts as the only target data, the empty payable accounts do not matter.
		def.TaishoData = new int[] {CConvConst.SEL_SHAHAN_NYU};		// 入金は売掛だけ
		def.setup();
		assertTrue(def.isKamokuSetteiCompleted());
		// TaishoData is changed without calling setup() again before the check.
		def.TaishoData = new int[] {CConvConst.SEL_SHAHAN_SHR};		// 支払は買掛が要る
		assertFalse(def.isKamokuSetteiCompleted());
		def = convDef();
		def.UrikakeKamokuID = new String[3];
		def.TaishoData = new int[] {CConvConst.SEL_SEIBI_NYU};		// 整備の入金も売掛が要る
		def.setup();
		assertFalse(def.isKamokuSetteiCompleted());
	}

	@Test
	void itemDefinitionKeepsItsKyotenSubAccountsInXml() throws Exception {
		CItemConvDef c = item(CConvConst.SEIBI_URIAGE, "skb?kin", 1, "4110", "0301", "denno");
		c.KyotenHojoDef = "1,001/2,002/";		// 拠点 1 は補助 001、拠点 2 は補助 002
		StringWriter writer = new StringWriter();
		// Serialises the item as a rec element and reads it back, so the kyoten-to-sub-account
		// string must survive the XML round trip unchanged.
		CXmlIO.writeXml(writer, "rec", c);
		assertEquals("1,001/2,002/", ((CItemConvDef) CXmlIO.readXmlString(writer.toString(), "rec")).KyotenHojoDef);
	}

	/** 変換の定義を def の一件だけにする（null なら無くす） */
	private static void store(CConvDef def) throws Exception {
		CMstArray mst = new CMstArray();
		mst.init(CAcDataConstant.HANBAICONV, 0);
		mst.initializeMst();
		// Every existing definition is read, marked with status 5 and written back by update();
		// this is how the master is emptied before def is added.
		mst.read(10);
		for (int i = mst.getMinIndex(); i < mst.getMaxIndex(); i++) {
			((CCmMstRec) mst.get(i)).setStatus(5);
		}
		mst.update();
		if (def != null) {
			mst.updateMst(def);
		}
		mst.terminateMst();
	}

	private static String side(CShiwake s) {
		// A missing or empty account gives an empty side, so a one-sided line prints as "/2140 100
		// U0001".
		if (s == null || s.KamokuID == null || s.KamokuID.isEmpty()) {
			return "";
		}
		String tekiyo = s.TekiyoText == null || s.TekiyoText.isEmpty() ? "" : " " + s.TekiyoText;
		return s.KamokuID + " " + s.Kingaku + tekiyo;
	}

	private void write(String name, String title, String items) throws Exception {
		// The rds id is the first six characters of the file name, for example ALWURI for
		// ALWURI001.XML.
		String xml = "<?xml version=\"1.0\"?>\n<rfl>\n<rds id=\"" + name.substring(0, 6) + "\" name=\"" + title
				+ "\" ts=\"2025/04/01 09:00:00\">\n<rec>" + items + "</rec>\n</rds>\n</rfl>\n";
		Files.write(dir.resolve(name), xml.getBytes("UTF-8"));
	}

	/** 整備売上と車販仕入を対象にした、集計区分 1 まで揃った定義 */
	private static CConvDef convDef() {
		CConvDef def = new CConvDef();
		def.Status = 3;
		// Only sales for maintenance and purchases for vehicle sales are targeted, matching the
		// two data sets expected from execute.
		def.TaishoData = new int[] {CConvConst.SEL_SEIBI_URI, CConvConst.SEL_SHAHAN_SIR};
		def.UrikakeKamokuID = new String[] {"1130", "1130", "1130"};
		def.KaikakeKamokuID = new String[] {"2110", "2110", "2110"};
		def.ShitadoriKamokuID = "2110";
		def.BumonCnvs = new CBumonConvDef[] {bumon(CConvConst.BMN_SEIBI_URI), bumon(CConvConst.BMN_SHAHAN_SIR)};
		List<CItemConvDef> items = new ArrayList<CItemConvDef>();
		int uri = CConvConst.SEIBI_URIAGE;
		items.add(item(uri, "sbzeikin", 0, "2140", null, "denno"));
		items.add(item(uri, "shzeikin", 0, "2140", null, "denno"));
		// The sales file carries skb1cd 1 with skb1kin, and the journal's 4110 line comes from
		// this item with SubCode 1.
		items.add(item(uri, "skb?kin", 1, "4110", "0301", "denno"));
		// With no account of its own, the tax-inclusive total is posted to the receivable account
		// 1130, as the journal check expects.
		items.add(item(uri, "sk?ktnurkn", 0, null, null, "denno"));
		// New and used purchases get the same items, so either purchase kind converts.
		for (int sir : new int[] {CConvConst.NEW_SHIIRE, CConvConst.USED_SHIIRE}) {
			items.add(item(sir, "sirkzk", 0, "5110", "0701", null));
			items.add(item(sir, "sirsyzei", 0, "1150", null, null));
			items.add(item(sir, "sirhzeit", 0, "5110", "0701", null));
			items.add(item(sir, "ksking", 0, "5110", "0701", null));
			items.add(item(sir, "ssyze", 0, "1150", null, null));
			items.add(item(sir, "hsking", 0, "5110", "0701", null));
			// With no account of its own, the payable total ends up on 2110, the 55,000 credit in
			// the journal.
			items.add(item(sir, "kaikake", 0, null, null, null));
		}
		def.ItemCnvs = items.toArray(new CItemConvDef[items.size()]);
		return def;
	}

	private static CBumonConvDef bumon(int sysType) {
		CBumonConvDef b = new CBumonConvDef(sysType, 0);
		b.PLBumonID = "0001";
		b.BSBumonID = "0001";
		return b;
	}

	private static CItemConvDef item(int dataType, String itemID, int subCode, String kamoku, String zei, String tekiyo) {
		CItemConvDef c = new CItemConvDef();
		c.DataType = dataType;
		c.ItemID = itemID;
		c.SubCode = (short) subCode;
		c.Shiwake = new CShiwake();
		c.Shiwake.KamokuID = kamoku;
		c.Shiwake.ZeiKbnID = zei;
		// A null tekiyo is stored as an empty string, which gives purchase lines no tekiyo text.
		c.TekiyoDef = tekiyo == null ? "" : tekiyo;
		return c;
	}
}
