package AcEjbMake;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import AcData.CAcNendoInfo;
import AcData.CActBlueActionInfo;
import AcData.CActBlueInfoCom;
import AcData.CActGetujiZanSuiiHyoCom;
import AcData.CActGetujiZanSuiiHyoInfo;
import AcData.CActGraphKamoku3KihikakuCom;
import AcData.CActMitNippouCom;
import AcData.CActMitNippouInfo;
import AcData.CActMitShisanHyoDataCom;
import AcData.CActMitShisanHyoDataInfo;
import AcData.CActPassBankCom;
import AcData.CActPassBankInfo;
import AcData.CActShikinguriCom;
import AcData.CActShisanHyoInfo;
import AcData.CActShisanHyoWideCom;
import AcData.CActShohizeiShukeiHyoCom;
import AcData.CActShohizeiShukeiHyoInfo;
import AcData.CActShushiShisanCom;
import AcData.CActShushiShisanInfo;
import AcData.CActUchiwakeZandakaCom;
import AcData.CActUchiwakeZandakaInfo;
import AcData.CActUriagedaka3KiSuii;
import AcData.CActionControl;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuBetsuZandakaRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CSelHojokamokuRec;
import AcData.CSelInfo;
import AcData.CShikinYoteiDef;
import AcData.CShikinguriDatas;
import AcData.CShisanhyoItem;
import AcData.CShisanhyoItemArray;
import AcData.CTargetRec;
import AcData.IEjbTrgTable;
import AcData.IShisanhyoItem;
import AcData.SelElement.CSelBumon;
import AcData.SelElement.CSelKamoku;

import CmData.CActionCommand;
import CmData.CActionInfo;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CSelDate;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * サーバのスタンドイン：集計の各表を二つの月の二つの伝票で確かめる（部門 0002 の伝票）、と保存。
 * 5月10日 普通預金Ｂ 1,100 / 売上高 1,100（税 100、課税売上10%）、
 * 6月15日 消耗品費 440（税 40、課税仕入10%） / 普通預金Ｂ 440。
 */
class CServerReportTest extends CServerTestBase {

	/**
	 * Sub-account of account 1120 that takes the May deposit and the June withdrawal.
	 */
	private static final String HOJO_B = "0000000002";
	/**
	 * Created once after the vouchers are stored and terminated after the last test; every command
	 * goes through it.
	 */
	private static CActionControl Ctl;

	@BeforeAll
	static void writeVouchers() throws Exception {
		// Factory code 54 is expected to yield an IEjbTrgTable, which must be connected before it
		// can write.
		IEjbTrgTable ejb = (IEjbTrgTable) CEjbAcCreater.create(54, CLoginInfo.getLoginInfo().DBNo, 0);
		ejb.connect(CLoginInfo.getLoginInfo());
		// denpyo() gives both sides 1100 with no tax, so the credit side is replaced by a taxed
		// line: tax 100 and tax-exclusive 1000.
		CDenpyoRec v1 = denpyo(new CDateRec(2026, 5, 10), "1120", HOJO_B, "4110", null, "0002", 1100);
		((CDenpyoLine) v1.Meisai.get(0)).Kashikata = shiwake("4110", null, "0002", 1100, 100, "0301");
		// The June voucher's debit side is replaced in the same way: 440 with tax 40 leaves 400
		// tax-exclusive.
		CDenpyoRec v2 = denpyo(new CDateRec(2026, 6, 15), "6130", null, "1120", HOJO_B, "0002", 440);
		((CDenpyoLine) v2.Meisai.get(0)).Karikata = shiwake("6130", null, "0002", 440, 40, "0701");
		ejb.writeDenpyoRecs(new CTargetRec[] { v1, v2 });
		ejb.disconnect();
		Ctl = new CActionControl(0);
		Ctl.initialize();
	}

	@AfterAll
	static void terminate() {
		Ctl.terminate();
	}

	/** 5月～6月、部門 0002（科目を指定すればその科目） */
	private static CSelInfo sel(String kamoku) {
		CSelInfo sel = new CSelInfo();
		sel.SelElements.add(new CSelDate(1, new CDateRec(2026, 5, 1), new CDateRec(2026, 6, 30)));
		CSelBumon bumon = new CSelBumon();
		bumon.add("0002");
		sel.SelElements.add(bumon);
		// Without an account, every account of the department is selected.
		if (kamoku != null) {
			CSelKamoku k = new CSelKamoku();
			k.add(new CSelHojokamokuRec(kamoku, null));
			sel.SelElements.add(k);
		}
		return sel;
	}

	private static CActionInfo run(CActionCommand com) throws Exception {
		return Ctl.execute(com);
	}

	private static CShisanhyoItem find(CShisanhyoItemArray items, String kamokuID) {
		for (int i = 0; i < items.size(); i++) {
			// A linear search by account ID; a missing account fails with its ID as the message.
			if (kamokuID.equals(items.get(i).m_kamokuID)) {
				return items.get(i);
			}
		}
		throw new AssertionError(kamokuID);
	}

	@Test
	void trialBalanceTotalsDebitCreditAndTaxOfThePeriod() throws Exception {
		CActShisanHyoWideCom com = new CActShisanHyoWideCom();
		com.SelInfo = sel(null);
		CShisanhyoItemArray items = ((CActShisanHyoInfo) run(com)).ShisanhyoItemArray;
		// For 1120, entry 8 of row 1 is expected to hold the May debit of 1100 and entry 12 the
		// June credit of 440.
		double[] yokin = find(items, "1120").m_kingaku[1];
		assertEquals(0, yokin[0] - yokin[4]);
		assertEquals(1100, yokin[8]);
		assertEquals(440, yokin[12]);
		double[] uriage = find(items, "4110").m_kingaku[1];
		assertEquals(1100, uriage[12]);
		assertEquals(100, uriage[14]);
		assertEquals(440, find(items, "6130").m_kingaku[1][8]);
		// Row 0 is expected to show nothing for the June expense, while row 1 shows the 440.
		assertEquals(0, find(items, "6130").m_kingaku[0][8]);
		// The first child of 1120 is expected to be sub-account B, carrying the same 1100 debit.
		CShisanhyoItem.CHojoItem b = (CShisanhyoItem.CHojoItem) find(items, "1120").m_ChildItems.get(0);
		assertEquals(HOJO_B, b.mHojoCd);
		assertEquals(1100, b.mKingakus[1][8]);
		List<String> pl = new ArrayList<>();
		// The filter keeps items whose row-1 entry 8 or 12 is non-zero and keeps every child, so
		// of the accounts from 20 on, only sales and supplies are expected.
		for (CShisanhyoItem it : items.getSubArray(20, new CShisanhyoItemArray.IHasValue() {
			public boolean itemHasValue(CShisanhyoItem item) {
				return item.m_kingaku[1][8] != 0 || item.m_kingaku[1][12] != 0;
			}

			public boolean itemHasValue4child(IShisanhyoItem cmc) {
				return true;
			}
		}, false)) {
			// Items without an account ID are skipped.
			if (it.m_kamokuID != null) {
				pl.add(it.m_kamokuID);
			}
		}
		assertEquals(List.of("4110", "6130"), pl);
	}

	@Test
	void monthlyTrendPutsEachVoucherInItsMonth() throws Exception {
		CActGetujiZanSuiiHyoCom com = new CActGetujiZanSuiiHyoCom();
		com.SelInfo = sel(null);
		CShisanhyoItemArray items = ((CActGetujiZanSuiiHyoInfo) run(com)).ShisanhyoItemArray;
		double[][] uriage = find(items, "4110").m_kingaku;
		// Row 1 is May and row 2 is June; debits are positive and credits negative, so the May
		// sale shows as -1100.
		assertEquals(3, uriage.length);
		assertEquals(-1100, uriage[1][1]);
		assertEquals(0, uriage[2][1]);
		assertEquals(440, find(items, "6130").m_kingaku[2][1]);
		assertEquals(-440, find(items, "1120").m_kingaku[2][1]);
	}

	@Test
	void subAccountBalancesOfTheAccount() throws Exception {
		CActUchiwakeZandakaCom com = new CActUchiwakeZandakaCom();
		com.m_selInfo = sel("1120");
		// The loop keeps the last record for HOJO_B; if none comes back, b stays null and the next
		// line throws NullPointerException.
		CActUchiwakeZandakaInfo.CHojoShukeiRec b = null;
		for (CActUchiwakeZandakaInfo.CHojoShukeiRec rec : ((CActUchiwakeZandakaInfo) run(com)).m_hojoList) {
			if (HOJO_B.equals(rec.m_hojoID)) {
				b = rec;
			}
		}
		// No earlier movement of B exists in department 0002, so the opening balance is zero, with
		// 1100 deposited and 440 paid out.
		assertEquals(0, b.m_Zenzan);
		assertEquals(1100, b.m_kariKin);
		assertEquals(440, b.m_kashiKin);
	}

	@Test
	void fundReceiptsAndPaymentsByAccount() throws Exception {
		CActShushiShisanCom com = new CActShushiShisanCom();
		com.SelInfo = sel(null);
		long uriage = 0;
		long shomohin = 0;
		for (CActShushiShisanInfo.CShushiShisanRec rec : ((CActShushiShisanInfo) run(com)).ShisanRecs) {
			if ("4110".equals(rec.KamokuCd)) {
				// Sales are flagged as income; the expense account's amount comes back negative,
				// -440.
				assertTrue(rec.IsShunyu);
				uriage = rec.Kingaku[0];
			}
			if ("6130".equals(rec.KamokuCd)) {
				shomohin = rec.Kingaku[0];
			}
		}
		assertEquals(1100, uriage);
		assertEquals(-440, shomohin);
	}

	@Test
	void consumptionTaxSummaryByAccountAndCategory() throws Exception {
		CActShohizeiShukeiHyoCom com = new CActShohizeiShukeiHyoCom();
		com.SelInfo = sel(null);
		CActShohizeiShukeiHyoInfo info = (CActShohizeiShukeiHyoInfo) run(com);
		// One record per taxed account, sales first. Tax-exclusive and tax amounts follow the
		// debit-positive sign rule: the sale gives -1000 and -100, the supplies 400 and 40.
		assertEquals(2, info.mShohizeiShukeiRecs.length);
		assertEquals("4110", info.mShohizeiShukeiRecs[0].KamokuID);
		assertEquals(-1000, info.mShohizeiShukeiRecs[0].SumZeinuki);
		assertEquals(-100, info.mShohizeiShukeiRecs[0].SumZeigaku);
		assertEquals(10, info.mShohizeiShukeiRecs[0].ZeiType);
		assertEquals(400, info.mShohizeiShukeiRecs[1].SumZeinuki);
		assertEquals(40, info.mShohizeiShukeiRecs[1].SumZeigaku);
		// The account balances include 1120, with debit 1100 and credit 440.
		for (CKamokuBetsuZandakaRec z : info.mKamokuZanRecs) {
			if ("1120".equals(z.KamokuID)) {
				assertEquals(1100, z.Kari);
				assertEquals(440, z.Kashi);
			}
		}
	}

	@Test
	void threePeriodGraphHasTheMonthsOfTheCurrentYear() throws Exception {
		CActGraphKamoku3KihikakuCom com = new CActGraphKamoku3KihikakuCom();
		com.SelInfo = sel("4110");
		// One graph series of type 0 is requested; data.get(0) holds its three rows.
		com.addGraphReportType((byte) 0, 0);
		long[][] data = ((CActUriagedaka3KiSuii) run(com)).data.get(0);
		assertEquals(3, data.length);
		// Only the May sale is in the data, so column 3 of row 0 and column 2 of row 1 stay zero.
		assertEquals(1100, data[0][2]);
		assertEquals(0, data[0][3]);
		assertEquals(0, data[1][2]);
	}

	@Test
	void cashFlowActualsFollowTheFundAttributes() throws Exception {
		// Reads the cash-flow table for 2026/7; the May sale is expected in column 8 and the June
		// expense in column 9, each on the row chosen by its account's fund attribute.
		CActShikinguriCom com = new CActShikinguriCom(2026, 7);
		com.CommandCode = CActShikinguriCom.COM_READ;
		CShikinguriDatas datas = (CShikinguriDatas) run(com);
		assertEquals(1100, datas.getValue(8, row("現金売上")));
		assertEquals(440, datas.getValue(9, row("販管費")));
		assertEquals(0, datas.getValue(9, row("現金売上")));
	}

	private static int row(String title) {
		// Rows are found by title, so a renamed row fails here with the title as the message.
		for (int i = 0; i < CShikinYoteiDef.ShikinguriRecs.length; i++) {
			if (CShikinYoteiDef.ShikinguriRecs[i].RowTitle.equals(title)) {
				return i;
			}
		}
		throw new AssertionError(title);
	}

	@Test
	void passbookPriorBalanceBeforeTheDate() throws Exception {
		CActPassBankCom com = new CActPassBankCom();
		// The date is the day of the 440 withdrawal, and the prior balance counts only the 1100
		// deposited before that day.
		com.set(new CDateRec(2026, 6, 15), (CKamokuRec) CRefTables.getKamoku().get("1120"),
				(CHojokamokuRec) CRefTables.getHojokamoku("1120").get(HOJO_B));
		CActPassBankInfo info = (CActPassBankInfo) run(com);
		assertEquals(1100, info.ZenzanRecs.get(0).ZenzanKn);
	}

	@Test
	void dailyAndTrialBalanceLinkData() throws Exception {
		CActMitNippouCom nippou = new CActMitNippouCom();
		nippou.SttDate = new CDateRec(2026, 5, 1);
		nippou.EndDate = new CDateRec(2026, 6, 30);
		// One line per day that has vouchers, ending with a newline, so contains() matches a whole
		// line.
		String days = ((CActMitNippouInfo) run(nippou)).getResult();
		assertTrue(days.contains("20260510,1,1100,1100\n"), days);
		assertTrue(days.contains("20260615,1,440,440\n"), days);

		CActMitShisanHyoDataCom shisan = new CActMitShisanHyoDataCom();
		// The second fiscal year in the app info, with month sequence 1.
		shisan.m_nendo = CAcNendoInfo.getAcNendoInfo().NendoArray.get(1);
		shisan.m_monthSeq = 1;
		String lines = ((CActMitShisanHyoDataInfo) run(shisan)).getResult();
		assertTrue(lines.contains("4110,売上高,0,0,1100,-1100\n"), lines);
	}

	@Test
	void blueReturnIsSavedAndReadBack() throws Exception {
		// GET before any SET returns no archive, so this test must be the only one that saves
		// blue-return data in the shared database.
		CActBlueActionInfo empty = (CActBlueActionInfo) run(new CActBlueInfoCom("GET", null));
		assertNull(empty.m_archiveStrings);
		run(new CActBlueInfoCom("SET", new String[] { "管理情報,1", "売上,1100" }));
		CActBlueActionInfo read = (CActBlueActionInfo) run(new CActBlueInfoCom("GET", null));
		assertArrayEquals(new String[] { "管理情報,1", "売上,1100" }, read.m_archiveStrings);
		// The saved data is expected to be tied to fiscal year 2026.
		assertEquals(2026, read.m_BluKessan_Nendo);
	}
}
