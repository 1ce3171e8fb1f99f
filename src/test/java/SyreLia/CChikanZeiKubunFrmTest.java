/*
 * Prepares the masters so that 0701 is hidden and account 6130 uses 0501, then runs the change
 * with F8 and answer 0. The test expects MSG307 then MSG302, and then reads the masters again.
 * 6130 must have moved to 0701, 6110 must keep 0000, and 0701 must be shown again.
 */
package SyreLia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import AcData.CMstArray;
import AcData.MstRec.CKamokuMst;
import AcData.MstRec.CZeiKbnMst;

import java.awt.event.KeyEvent;

import org.junit.jupiter.api.Test;

/**
 * 税区分一括変更：5%の税区分（課税仕入 0501）を使う科目を 8%（0701）に変え、8%の税区分を使うようにし、
 * 完了の通知を出す。
 */
class CChikanZeiKubunFrmTest extends CEntryTestBase {

	@Test
	void changesFivePercentToEightOnTheMasters() throws Exception {
		// 8%の税区分を使わないものにし、5%を使う科目を作る（税区分・科目のマスタ登録で設定するもの）
		CMstArray zei = array(82956);
		CZeiKbnMst eight = (CZeiKbnMst)zei.get(zei.arrayIndexOf("0701"));
		eight.Hyoji = false;
		zei.updateMst(eight);
		zei.terminateMst();
		CMstArray kamoku = array(214018);
		CKamokuMst shomohin = (CKamokuMst)kamoku.get(kamoku.arrayIndexOf("6130"));
		shomohin.ZeiKbnID = "0501";
		kamoku.updateMst(shomohin);
		kamoku.terminateMst();

		CChikanZeiKubunFrm f = open(CChikanZeiKubunFrm.class);
		assertTrue(f.radToEight.isSelected());
		answers.add(0);
		onEdt(() -> key(f.radToEight, KeyEvent.VK_F8, 0));
		// Exactly two messages: the confirmation answered with 0 and the completion notice.
		assertEquals(2, messages.size(), messages.toString());
		assertTrue(messages.get(0).startsWith("MSG307"), messages.toString());
		assertTrue(messages.get(1).startsWith("MSG302"), messages.toString());

		kamoku = array(214018);
		assertEquals("0701", ((CKamokuMst)kamoku.get(kamoku.arrayIndexOf("6130"))).ZeiKbnID);
		// An account that never used 0501 must keep its own tax category.
		assertEquals("0000", ((CKamokuMst)kamoku.get(kamoku.arrayIndexOf("6110"))).ZeiKbnID);
		zei = array(82956);
		assertTrue(((CZeiKbnMst)zei.get(zei.arrayIndexOf("0701"))).Hyoji);
	}

	/**
	 * read(0) loads the records, so arrayIndexOf can find them by ID.
	 */
	private static CMstArray array(int mstType) throws Exception {
		CMstArray arr = new CMstArray();
		arr.initializeMst();
		arr.init(mstType, 0);
		arr.read(0);
		return arr;
	}
}
