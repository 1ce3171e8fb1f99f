/*
 * Writes a voucher for the cash account with a department, then shows one day of the daily ledger,
 * enters a payment row and saves it with F8, redisplays the day and steps back one day. The second
 * test stores a ledger setting that puts sales among the income subjects and checks it appears in
 * the first row.
 */
package SyreLia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import AcData.CMstArray;
import AcData.MstRec.CKaikeiNikkiMst;

import CmData.CDateRec;

import java.awt.event.KeyEvent;

import org.junit.jupiter.api.Test;

/**
 * 会計日記帳：部門のある現金（小口現金・本社）の日ごとの前日残高・入出金・残高、出金の入力と登録、前日
 */
class CKaikeiNikkichoFrmTest extends CChoboTestBase {

	@Test
	void showsDayAndSavesPayment() throws Exception {
		// The 30,000 voucher on 5/9 gives 5/10 a previous-day balance of 30,000 and no movement
		// that day, so both balances show 30,000.
		write(new CDateRec(2026, 5, 9), shiwake("1111", null, "0001", null, 30000, 0), shiwake("1110", null, null, null, 30000, 0), "補充");
		CKaikeiNikkichoFrm f = open(CKaikeiNikkichoFrm.class);
		onEdt(() -> {
			type(f.txtHeaderDendt, "2026/05/10");
			type(f.txtHeaderKamoku, "1111");
			type(f.txtHeaderBumon, "0001");
			type(f.btnHyoji, null);
			assertEquals("30,000", f.txtZenZandaka.getText());
			assertEquals("30,000", f.txtZandaka.getText());
			type(f.btnShushi, null);
			type(f.txtkamoku[0], "6130");
			type(f.txttekiyo[0], "文房具");
			type(f.txtkingaku[0], "1100");
			answers.add(0);
			key(f.txtkingaku[0], KeyEvent.VK_F8, 0);
		});
		onEdt(() -> {
			type(f.btnHyoji, null);
			type(f.btnShushi, null);
			assertEquals("6130 消耗品費", f.txtkamoku[0].getText());
			assertEquals("1,100", f.txtSumShukkin.getText());
			// Balance after the payment: 30,000 - 1,100 = 28,900.
			assertEquals("28,900", f.txtZandaka.getText());
			// The previous-day button moves to 5/9, where the 30,000 voucher's cash line shows as
			// income.
			type(f.btnHyojiPre, null);
			assertEquals("2026/05/09", f.txtHeaderDendt.getText());
			assertEquals("1110 現金", f.txtkamoku[0].getText());
			assertEquals("30,000", f.txtSumNyukin.getText());
		});
	}

	@Test
	void showsTheSubjectSetForIncome() throws Exception {
		// 会計日記帳の設定：入金の科目に売上高
		CKaikeiNikkiMst mst = new CKaikeiNikkiMst();
		mst.ShushiKbn = CKaikeiNikkiMst.SHUSHIKBN_NYUKIN;
		mst.KamokuID = "4110";
		mst.Status = 3;
		CMstArray arr = new CMstArray();
		arr.initializeMst();
		arr.init(-40, 0);
		arr.read(0);
		arr.add(mst);
		// update writes the added setting before terminateMst, so the form opened next reads it.
		arr.update();
		arr.terminateMst();
		CKaikeiNikkichoFrm f = open(CKaikeiNikkichoFrm.class);
		onEdt(() -> {
			type(f.txtHeaderDendt, "2026/05/12");
			type(f.txtHeaderKamoku, "1111");
			type(f.txtHeaderBumon, "0001");
			type(f.btnHyoji, null);
			assertEquals("4110 売上高", f.txtkamoku[0].getText());
		});
		close(f);
	}
}
