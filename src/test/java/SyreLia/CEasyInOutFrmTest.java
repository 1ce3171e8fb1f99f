/*
 * Exercises the かんたん入力 screens through a shared row helper, a save helper (queued yes, then F8)
 * and a helper that searches May. The purchase test enters, edits and deletes rows, attaches a 付箋,
 * clears with F7 and reads the voucher back. It then opens the 内訳 window with F9: an amount out of
 * line with the payment is refused with MSG36, and the original amount is accepted. The sales test
 * follows a changed sale into 仕訳日記帳 and 売上帳, then edits it through the ledger's voucher button.
 * The last test adds a partner from a purchase and checks which partner table keeps it across a
 * refresh.
 */
package SyreLia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;

import org.junit.jupiter.api.Test;

/**
 * かんたん入力(購入と支払・売上と入金)：取引分類の科目で二件を入れて登録し、修正・行削除・付箋、日付なしのメッセージ、
 * 検索での読み戻し。内訳では支払と購入の差額が確定されない。売上は変更・削除に従って仕訳日記帳と売上帳に載り、売上帳の行から変えると行も変わる。
 */
class CEasyInOutFrmTest extends CEntryTestBase {

	/** 一行：日付、取引先コード、科目コード、部門コード、摘要、税込金額 */
	static void row(CEasyInOutFrm f, int i, String date, String tori, String kamoku, String bumon, String tekiyo, String kn) {
		// Each type presses Enter, so the fields are filled left to right; a null 摘要 is left
		// untouched.
		type(f.txtdendt[i], date);
		type(f.txttrihikisaki[i], tori);
		type(f.txtkamoku[i], kamoku);
		type(f.txtdenpyobumon[i], bumon);
		if (tekiyo != null) type(f.txtdenpyotekiyo[i], tekiyo);
		type(f.txtzeikomikn[i], kn);
	}

	static void save(CEasyInOutFrm f) {
		answers.add(0);
		// F8 always goes to the first amount field, and the queued answer 0 is the reply to the
		// confirmation that registration asks.
		key(f.txtzeikomikn[0], KeyEvent.VK_F8, 0);
	}

	/** 五月の入力を検索する */
	static void searchMay(CEasyKensakuDlg d) {
		// setText fills the dialog fields directly without pressing Enter, then 検索 runs with that
		// range.
		d.txtSttdendt.setText("2026/05/01");
		d.txtEnddendt.setText("2026/05/31");
		d.btnKensaku.doClick();
	}

	@Test
	void purchasesAreEnteredChangedAndReadBack() throws Exception {
		CEasyKounyuShiharaiFrm f = open(CEasyKounyuShiharaiFrm.class);
		onEdt(() -> {
			assertEquals("購入", String.valueOf(f.cmbTorihikiBunrui.getSelectedItem()));
			type(f.btnShinki, null);
			row(f, 0, "2026/05/10", "0002", "6130", "0001", "消耗品購入", "1100");
			row(f, 1, "2026/05/11", "0003", "5110", "0002", null, "3300");
			// Entering partner code 0002 and account code 5110 replaces each field's text with the
			// name for that code.
			assertEquals("ベータ商店", f.txttrihikisaki[0].getText());
			assertEquals("仕入高", f.txtkamoku[1].getText());
			save(f);
			// 一件目の金額を変え、二件目を行削除して登録
			type(f.txtzeikomikn[0], "2200");
			key(f.txtzeikomikn[1], KeyEvent.VK_F3, 0);
			save(f);
		});
		onDialog(CFusenDlg.class, d -> {
			d.tgbFusen1.doClick();
			d.areFusen.setText("領収書確認");
			d.btnOK.doClick();
		});
		onEdt(() -> {
			key(f.txtzeikomikn[0], KeyEvent.VK_F11, 0);
			// 日付なし：画面のメッセージ
			type(f.txtdendt[1], "");
			assertEquals("MSG4", errMsg(f));
			answers.add(0);
			// F7 with a yes answer empties the screen, so the search below reads the voucher back
			// instead of showing what was typed.
			key(f.txtzeikomikn[0], KeyEvent.VK_F7, 0);
			assertEquals("", f.txtkamoku[0].getText());
		});

		onDialog(CEasyKensakuDlg.class, CEasyInOutFrmTest::searchMay);
		onEdt(() -> {
			type(f.btnKensaku, null);
			assertEquals("2026/05/10", f.txtdendt[0].getText());
			assertEquals("ベータ商店", f.txttrihikisaki[0].getText());
			assertEquals("消耗品費", f.txtkamoku[0].getText());
			assertEquals("本社", f.txtdenpyobumon[0].getText());
			assertEquals("消耗品購入", f.txtdenpyotekiyo[0].getText());
			assertEquals("2,200", f.txtzeikomikn[0].getText());
			assertTrue(f.btnfusen[0].getIcon().toString().endsWith("fhorg.png"));
			assertEquals("", f.txtdendt[1].getText());

			// 内訳：購入を増やすと支払との差額で確定されない
			key(f.txtzeikomikn[0], KeyEvent.VK_F9, 0);
		});
		CEasyKounyushiharaiUchiwakeFrm u = window(CEasyKounyushiharaiUchiwakeFrm.class);
		assertNotNull(u);
		onEdt(() -> {
			// The original 内訳 amount is kept so that it can be restored after the refused change.
			String kn = u.txthinmokukn[0].getText();
			type(u.txthinmokukn[0], "2100");
			messages.clear();
			key(u.txthinmokukn[0], KeyEvent.VK_F8, 0);
			// MSG36 is the first message after the clear, and the window stays open because
			// nothing was confirmed.
			assertTrue(messages.get(0).startsWith("MSG36["), messages.toString());
			assertTrue(u.isShowing());
			type(u.txthinmokukn[0], kn);
			key(u.txthinmokukn[0], KeyEvent.VK_F8, 0);
		});
		// Restoring the amount lets F8 confirm, and the 内訳 window is gone afterwards.
		assertNull(window(CEasyKounyushiharaiUchiwakeFrm.class));
	}

	@Test
	void salesAreEnteredAndReadBack() throws Exception {
		CEasyUriageNyuknFrm f = open(CEasyUriageNyuknFrm.class);
		onEdt(() -> {
			assertEquals("売上", String.valueOf(f.cmbTorihikiBunrui.getSelectedItem()));
			type(f.btnShinki, null);
			row(f, 0, "2026/05/12", "0001", "4110", "0001", "売上", "11000");
			row(f, 1, "2026/05/13", "0003", "4110", "0002", null, "5500");
			save(f);
		});
		onDialog(CEasyKensakuDlg.class, CEasyInOutFrmTest::searchMay);
		onEdt(() -> {
			answers.add(0);
			// Clearing first makes the values below come from the search started by 検索.
			key(f.txtzeikomikn[0], KeyEvent.VK_F7, 0);
			type(f.btnKensaku, null);
			assertEquals("株式会社アルファ", f.txttrihikisaki[0].getText());
			assertEquals("11,000", f.txtzeikomikn[0].getText());
			assertEquals("ガンマ工業株式会社", f.txttrihikisaki[1].getText());
			assertEquals("営業部", f.txtdenpyobumon[1].getText());
			// 一件目を 24,200 に変え、二件目を行削除して登録
			type(f.txtzeikomikn[0], "24200");
			key(f.txtzeikomikn[1], KeyEvent.VK_F3, 0);
			save(f);
		});
		// 仕訳日記帳と売上帳には入力の伝票（変えた一件だけ）
		CShiwakeNikkichoFrm n = open(CShiwakeNikkichoFrm.class);
		onEdt(() -> {
			type(n.txtSttdendt, "2026/05/12");
			type(n.txtEnddendt, "2026/05/13");
			type(n.btnHyoji, null);
			assertEquals("1110 現金", n.txtkarikamoku[0].getText());
			assertEquals("4110 売上高", n.txtkashikamoku[0].getText());
			assertEquals("24,200", n.txtkashikn[0].getText());
			// The second sale falls inside the two-day range, so an empty voucher number in row 1
			// shows that the deletion reached the journal.
			assertEquals("", n.btndenno[1].getText());
		});
		CChoboUriagechoFrm u = open(CChoboUriagechoFrm.class);
		onEdt(() -> {
			type(u.txtSttdendt, "2026/05/01");
			type(u.txtEnddendt, "2026/05/31");
			type(u.txtHeaderKamoku, "4110");
			type(u.txtHeaderBumon, "0000");
			type(u.btnHyoji, null);
			assertEquals("2026/05/12", u.txtdendt[0].getText());
			assertEquals("24,200", u.txtnyukn[0].getText());
			assertEquals("", u.txtdendt[1].getText());
		});
		// 行の元伝票は売上と入金で開き(取引分類は変えられない)、変えて登録し閉じると売上帳の行も変わる
		close(f);
		onEdt(() -> { focus(u.btndenno[0]); u.btndenno[0].doClick(); });
		CEasyUriageNyuknFrm moto = window(CEasyUriageNyuknFrm.class);
		onEdt(() -> {
			assertEquals("24,200", moto.txtzeikomikn[0].getText());
			// A voucher opened from the ledger keeps its 取引分類 locked.
			assertFalse(moto.cmbTorihikiBunrui.isEnabled());
			type(moto.txtzeikomikn[0], "36300");
			save(moto);
		});
		close(moto);
		idle();
		// After the source voucher closes and idle runs, the ledger is enabled again and its row
		// shows the new 36,300.
		assertTrue(u.isEnabled());
		assertEquals("36,300", u.txtnyukn[0].getText());
	}

	@Test
	void partnerAddedFromPurchaseIsAPurchasePartner() throws Exception {
		CEasyKounyuShiharaiFrm f = open(CEasyKounyuShiharaiFrm.class);
		onDialog(CEasyTorihikisakiDlg.class, d -> {
			type(d.txtNumberKey, "0009");
			type(d.txtSeishikiMeisho, "デルタ商会");
			type(d.txtHyojiMeisho, "デルタ商会");
			d.btnToroku.doClick();
		});
		onEdt(() -> {
			type(f.btnShinki, null);
			type(f.txtdendt[0], "2026/05/10");
			// F6 on the partner field opens the partner dialog queued above, which registers code
			// 0009; the new name is then filled into the field.
			key(f.txttrihikisaki[0], KeyEvent.VK_F6, 0);
			assertEquals("デルタ商会", f.txttrihikisaki[0].getText());
		});
		// 購入先として残り(読み直しても)、得意先にはならない
		for (int i = 0; i < 2; i++) {
			assertNotNull(AcData.CRefTables.getTorihikisaki(1).getByCode("0009"));
			assertNull(AcData.CRefTables.getTorihikisaki(0).getByCode("0009"));
			AcData.CRefTables.Refresh();
		}
	}
}
