package AcEjbMake;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import AcData.CChoboInfo;
import AcData.CChoboLine;
import AcData.CDenpyoKey;
import AcData.CDenpyoRec;
import AcData.CSelHojokamokuRec;
import AcData.CSelInfo;
import AcData.CTargetRec;
import AcData.CTbHandle;
import AcData.CZandakaRec;
import AcData.IEjbTrgTable;
import AcData.SelElement.CSelKamoku;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CSelDate;

import org.junit.jupiter.api.Test;

/**
 * サーバのスタンドイン：伝票の採番、抽出、帳簿の前残と残高、ロック
 */
class CServerVoucherTest extends CServerTestBase {

	/**
	 * Factory code 54 is expected to yield an IEjbTrgTable, and callers must disconnect what this
	 * returns.
	 */
	private static IEjbTrgTable connect() throws CAcException {
		IEjbTrgTable ejb = (IEjbTrgTable) CEjbAcCreater.create(54, CLoginInfo.getLoginInfo().DBNo, 0);
		ejb.connect(CLoginInfo.getLoginInfo());
		return ejb;
	}

	private static CSelInfo sel(CDateRec start, CDateRec end, String kamoku, String hojo) {
		CSelInfo sel = new CSelInfo();
		sel.SelElements.add(new CSelDate(1, start, end));
		CSelKamoku k = new CSelKamoku();
		k.add(new CSelHojokamokuRec(kamoku, hojo));
		sel.SelElements.add(k);
		return sel;
	}

	/** 初年度は月ごと、次の年度は年度ごとの連番 */
	@Test
	void voucherNumbersFollowTheFiscalYearSetting() throws Exception {
		IEjbTrgTable ejb = connect();
		CDenpyoKey oct1 = ejb.writeRec(denpyo(new CDateRec(2025, 10, 3), "1110", null, "4110", null, null, 100));
		CDenpyoKey oct2 = ejb.writeRec(denpyo(new CDateRec(2025, 10, 20), "1110", null, "4110", null, null, 100));
		CDenpyoKey nov1 = ejb.writeRec(denpyo(new CDateRec(2025, 11, 2), "1110", null, "4110", null, null, 100));
		// October 2025 starts at 1, and November starts at 1 again. No other test writes vouchers
		// in these months; one that did would shift these numbers.
		assertEquals(1, oct1.DenNo);
		assertEquals(2, oct2.DenNo);
		assertEquals(1, nov1.DenNo);
		CDenpyoKey sep = ejb.writeRec(denpyo(new CDateRec(2026, 9, 1), "1110", null, "4110", null, null, 100));
		CDenpyoKey oct = ejb.writeRec(denpyo(new CDateRec(2026, 10, 1), "1110", null, "4110", null, null, 100));
		// In the following fiscal year numbering does not restart at the month change, so October
		// follows September by one.
		assertEquals(sep.DenNo + 1, oct.DenNo);
		assertEquals(sep.DenpyoCD + 1, oct.DenpyoCD);
		ejb.disconnect();
	}

	@Test
	void vouchersAreFilteredByDateAndAccountNewestFirst() throws Exception {
		IEjbTrgTable ejb = connect();
		CDenpyoKey a = ejb.writeRec(denpyo(new CDateRec(2025, 12, 5), "1110", null, "4110", null, null, 701));
		ejb.writeRec(denpyo(new CDateRec(2025, 12, 15), "6120", null, "1110", null, null, 702));
		CDenpyoKey c = ejb.writeRec(denpyo(new CDateRec(2025, 12, 28), "1110", null, "4110", null, null, 703));
		ejb.writeRec(denpyo(new CDateRec(2026, 1, 10), "1110", null, "4110", null, null, 704));

		// Only the two December vouchers with 4110 match: the one of 12-15 has another account and
		// the one of 1-10 falls outside the period.
		CTbHandle h = ejb.requestRec(10, sel(new CDateRec(2025, 12, 1), new CDateRec(2025, 12, 31), "4110", null), false);
		assertEquals(2, ejb.requestCount(h));
		CTargetRec[] recs = ejb.readRecs(h);
		// Newest first: the 12-28 voucher comes before the 12-05 one.
		assertEquals(c.DenpyoCD, recs[0].DenpyoCD);
		assertEquals(a.DenpyoCD, recs[1].DenpyoCD);
		// The batch array ends with null, and a further readRecs returns null once every record
		// has been read.
		assertNull(recs[2]);
		assertNull(ejb.readRecs(h));
		ejb.closeRec(h);

		// 削除した伝票は抽出されない
		CDenpyoRec del = (CDenpyoRec) ejb.readRec(10, a, false);
		// Status 5 marks the voucher as deleted, so the same selection counts one record.
		del.Status = 5;
		ejb.writeRec(del);
		h = ejb.requestRec(10, sel(new CDateRec(2025, 12, 1), new CDateRec(2025, 12, 31), "4110", null), false);
		assertEquals(1, ejb.requestCount(h));
		ejb.closeRec(h);
		ejb.disconnect();
	}

	/** 預金出納帳（Ａ銀行、期首残高 2,000,000）：期間の前の発生を含む前残と、行ごとの前の残高 */
	@Test
	void ledgerCarriesOpeningAndRunningBalance() throws Exception {
		IEjbTrgTable ejb = connect();
		ejb.writeRec(denpyo(new CDateRec(2025, 6, 20), "1120", "0000000001", "4110", null, null, 500));
		CDenpyoKey in = ejb.writeRec(denpyo(new CDateRec(2025, 7, 3), "1120", "0000000001", "4110", null, null, 10000));
		CDenpyoKey out = ejb.writeRec(denpyo(new CDateRec(2025, 7, 25), "1110", null, "1120", "0000000001", null, 3000));

		// The first readRecs returns the opening balance and the second the ledger lines.
		CTbHandle h = ejb.requestRec(CChoboInfo.YOKIN_SUITO,
				sel(new CDateRec(2025, 7, 1), new CDateRec(2025, 7, 31), "1120", "0000000001"), false);
		assertEquals(2, ejb.requestCount(h));
		CZandakaRec zan = ((CZandakaRec[]) ejb.readRecs(h))[0];
		// The opening balance of 2,000,000 plus the 500 deposited on 6-20, before the period,
		// gives 2,000,500.
		assertEquals(2000500, zan.getZandaka());
		CChoboLine[] lines = (CChoboLine[]) ejb.readRecs(h);
		assertEquals(out.DenpyoCD, lines[0].DenpyoCD);
		// Lines come newest first. Each Zenzan is the balance before that line: 2,000,500 + 10,000
		// from 7-03 gives 2,010,500 before the 7-25 withdrawal, which is reversed because the bank
		// account is on the credit side, with 1110 as its counter account.
		assertEquals(2010500, lines[0].Zenzan);
		assertEquals(true, lines[0].isReversed);
		assertEquals("1110", lines[0].Aite.KamokuID);
		assertEquals(in.DenpyoCD, lines[1].DenpyoCD);
		assertEquals(2000500, lines[1].Zenzan);
		assertNull(lines[2]);
		ejb.closeRec(h);
		ejb.disconnect();
	}

	@Test
	void lockedVoucherIsRefusedToASecondReader() throws Exception {
		IEjbTrgTable first = connect();
		IEjbTrgTable second = connect();
		CDenpyoKey key = first.writeRec(denpyo(new CDateRec(2026, 2, 3), "1110", null, "4110", null, null, 100));
		// true asks for a lock, which the first connection now holds.
		assertNotNull(first.readRec(10, key, true));
		assertThrows(CAcException.class, () -> second.readRec(10, key, true));
		CDenpyoRec rec = (CDenpyoRec) second.readRec(10, key, false);
		rec.Status = 4;
		// The second connection cannot write while the first one holds the lock.
		assertThrows(CAcException.class, () -> second.writeRec(rec));
		// Once the lock is released, the second connection can lock the voucher and write it.
		first.clearLock(key);
		assertNotNull(second.readRec(10, key, true));
		second.writeRec(rec);
		first.disconnect();
		second.disconnect();
	}
}
