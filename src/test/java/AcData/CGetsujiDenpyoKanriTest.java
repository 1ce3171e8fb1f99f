/*
 * Checks that debit and credit amounts kept per department and account become a monthly voucher,
 * and that loading that voucher gives back the same amounts.
 */
package AcData;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import CmData.CRefArray;

import org.junit.jupiter.api.Test;

/**
 * 月次伝票：部門・科目ごとの借方／貸方の金額と、伝票との間の変換。
 */
class CGetsujiDenpyoKanriTest {

	@Test
	void amountsPerDepartmentBecomeTheMonthlyVoucher() {
		CRefArray kamoku = new CRefArray();
		kamoku.add(kamoku("1110"));
		kamoku.add(kamoku("4110"));
		CRefArray bumon = new CRefArray();
		bumon.add(bumon("0001"));
		bumon.add(bumon("0002"));

		CGetsujiDenpyoKanri kanri = new CGetsujiDenpyoKanri(true);
		kanri.setArrays(bumon, kamoku);
		kanri.setDenpyo(null);
		// With nothing entered, no voucher is produced.
		assertNull(kanri.getDenpyo());

		kanri.setBumonIndex(1);
		kanri.get(0).KariKingaku = 1000;
		kanri.get(1).KashiKingaku = 800;
		// The totals so far are 1000 debit and 800 credit, so the check fails.
		assertFalse(kanri.checkTaishaku());
		kanri.setBumonIndex(0);
		kanri.get(1).KashiKingaku = 200;
		// The 200 credit is in department 0001, yet it balances the 1000 debit of 0002, so the
		// check compares totals over all departments.
		assertTrue(kanri.checkTaishaku());

		CGetsujiDenpyoRec denpyo = kanri.getDenpyo();
		// Three non-zero amounts give three lines, and the first line is the 200 credit of 0001.
		assertEquals(3, denpyo.Meisai.size());
		CDenpyoLine line = (CDenpyoLine)denpyo.Meisai.get(0);
		assertEquals("0001", line.Kashikata.BumonID);
		assertEquals(200, line.Kashikata.Kingaku);

		// 読み込んだ伝票は、部門・科目の行に戻る
		CGetsujiDenpyoKanri read = new CGetsujiDenpyoKanri(true);
		read.setArrays(bumon, kamoku);
		read.setDenpyo(denpyo);
		read.setBumonIndex(1);
		assertEquals(1000, read.get(0).KariKingaku);
		assertEquals(800, read.get(1).KashiKingaku);
		// Element 1 of the totals after reading is the 1000 entered earlier.
		assertEquals(1000, read.getTaishakuShukei()[1]);
	}

	private static CKamokuRec kamoku(String id) {
		CKamokuRec rec = new CKamokuRec();
		rec.ID = id;
		rec.HyojiMeisho = id;
		return rec;
	}

	private static CBumonRec bumon(String id) {
		CBumonRec rec = new CBumonRec();
		rec.ID = id;
		rec.HyojiMeisho = id;
		return rec;
	}
}
