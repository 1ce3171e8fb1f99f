/*
 * Checks the static reference tables filled through the update methods. One test covers
 * sub-account lookup by code and validity date. The other covers a pattern's department tree with
 * its summary and input departments. Refresh runs before each test, because the tables are static
 * and would otherwise carry data from one test to the next.
 */
package AcData;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CRefArray;
import CmData.CYukoKikanKanri;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * 参照テーブル：コードと有効期間による参照、部門パターンの集計部門と入力部門。
 * マスタの更新後に CMstArray が渡す配列（update～）で参照テーブルを満たす。
 */
class CRefTablesTest {

	@BeforeEach
	void clear() throws Exception {
		CRefTables.Refresh();
	}

	@Test
	void hojokamokuIsLookedUpByCodeAndValidityDate() {
		CRefArray hojo = new CRefArray();
		hojo.add(hojo("001", "Ａ銀行", null));
		hojo.add(hojo("002", "Ｂ銀行", new CDateRange(null, new CDateRec(2025, 10, 1))));
		hojo.add(hojo("003", "Ｃ銀行", CYukoKikanKanri.getDeletedYukokikan()));
		CRefTables.updateHojokamoku("1120", hojo);

		// Without a date, 002 is still found even though its period has an end date.
		assertEquals("Ｂ銀行", CRefTables.getHojokamoku("1120").get("002").HyojiMeisho);
		// 削除した補助科目は、生の配列にだけ残る
		assertNull(CRefTables.getHojokamoku("1120").get("003"));
		assertNotNull(CRefTables.getRawHojokamoku("1120").get("003"));
		// 期限の切れた補助科目は、その後の日付では選べない
		CRefArray october = CRefTables.getHojokamoku("1120", new CDateRec(2025, 10, 15));
		assertNotNull(october.get("001"));
		// The period of 002 ends on 2025-10-01, so on 2025-10-15 only the open-ended 001 remains.
		assertNull(october.get("002"));
		// 「その他」を含めると、その他の補助科目が加わる
		CRefArray withSonota = CRefTables.getHojokamoku("1120", new CDateRec(2025, 9, 30), true);
		// On 2025-09-30, 001 and 002 plus the added other-entry make 3, and the deleted 003 stays
		// out.
		assertEquals(3, withSonota.size());
		assertEquals("1120", ((CHojokamokuRec)withSonota.get(CHojokamokuRec.getSonotaID())).KamokuID);
		// 補助科目の追加（入力画面からの一件登録）は生の配列に加えて同期する
		CRefArray raw = CRefTables.getRawHojokamoku("1120", false);
		raw.add(hojo("004", "Ｄ銀行", null));
		CRefTables.updateHojokamoku("1120", raw);
		assertNotNull(CRefTables.getHojokamoku("1120", new CDateRec(2025, 10, 15)).get("004"));
	}

	@Test
	void bumonPatternGivesTheInputDepartmentsOfASummaryDepartment() {
		CRefArray inp = new CRefArray();
		inp.add(bumon("0001", null));
		inp.add(bumon("0002", null));
		inp.add(bumon("0003", null));
		CRefTables.updateInpBumon(inp);
		// パターンの木（順不同）：全社 ─ 営業本部 ─ 0001、0002 ／ 全社 ─ 0003
		CRefArray tree = new CRefArray();
		tree.add(bumon("0002", "E1"));
		tree.add(bumon("E1", "ALL"));
		tree.add(bumon("0003", "ALL"));
		tree.add(bumon("ALL", null));
		tree.add(bumon("0001", "E1"));
		CRefTables.updateBumon("P1", tree);

		// 親の後に子孫が並ぶ
		CRefArray bumons = CRefTables.getBumon("P1");
		// Although the tree was given out of order, it comes back with ALL first and E1 next,
		// followed by E1's two input departments and then 0003 at index 4.
		assertEquals("ALL", bumons.get(0).ID);
		assertEquals("E1", bumons.get(1).ID);
		assertEquals("0003", bumons.get(4).ID);
		CRefArray eigyo = CRefTables.getInpBumon("P1", "E1");
		assertEquals(2, eigyo.size());
		assertNotNull(eigyo.get("0001"));
		assertNotNull(eigyo.get("0002"));
		// ALL sums all three input departments: 0001 and 0002 through E1, and 0003 directly.
		assertEquals(3, ((CBumonRec)bumons.get("ALL")).SumBumonCds.length);

		// 集計部門を制限した取引先は、その配下の入力部門でだけ使える
		CBzTorihikisakiRec tori = new CBzTorihikisakiRec();
		tori.ID = "000000000100";
		tori.PatternCD = "P1";
		tori.SumBumonCD = "E1";
		// 0002 sits under E1 and passes, while 0003 hangs directly off ALL and fails.
		assertTrue(CRefTables.canUseBZTorihikisakiWithInpBumon(tori, "0002"));
		assertFalse(CRefTables.canUseBZTorihikisakiWithInpBumon(tori, "0003"));
	}

	private static CHojokamokuRec hojo(String id, String meisho, CDateRange yukoKikan) {
		CHojokamokuRec rec = new CHojokamokuRec();
		rec.ID = id;
		rec.NumberKey = id;
		rec.HyojiMeisho = meisho;
		rec.KamokuID = "1120";
		rec.YukoKikan = yukoKikan;
		return rec;
	}

	private static CBumonRec bumon(String id, String parentID) {
		CBumonRec rec = new CBumonRec();
		rec.ID = id;
		rec.NumberKey = id;
		rec.HyojiMeisho = id;
		rec.ParentID = parentID;
		return rec;
	}
}
