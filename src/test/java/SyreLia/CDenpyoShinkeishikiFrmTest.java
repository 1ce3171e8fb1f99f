/*
 * Drives the 仕訳入力(単一２) screen from entry to read-back. Each voucher is typed into the bottom entry
 * row, and the Enter on its last field moves it into the list. F8, with a queued yes answer,
 * registers the list. The list is then edited (amount change, F3 row delete, register again),
 * checked for MSG4 on a blank date, given a 付箋 through F11 and read back through the search
 * dialog. Each dialog handler is queued with onDialog before the key or button that opens the
 * dialog.
 */
package SyreLia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;

import org.junit.jupiter.api.Test;

/**
 * 仕訳入力(単一２)：下段の入力欄で一行ずつ入れて一覧へ送り、登録する。一覧での修正・行削除・付箋、
 * 日付なしのメッセージ、検索ダイアログでの読み戻し。
 */
class CDenpyoShinkeishikiFrmTest extends CEntryTestBase {

	/** 下段に一行を入れ、最後の欄の Enter で一覧へ送る */
	static void row(CDenpyoShinkeishikiFrm f, String date, String kari, String kariBumon, String kariTori,
			String kashi, String kashiBumon, String zei, String kn, String tekiyo) {
		// Fields are filled in screen order because type presses Enter after each one; optional 部門
		// and 取引先 fields passed as null are left blank.
		type(f.txtDendtBtmB, date);
		type(f.txtKariKamokuBtmB, kari);
		if (kariBumon != null) type(f.txtKariBumonBtmB, kariBumon);
		if (kariTori != null) type(f.txtKariTorihikiBtmB, kariTori);
		type(f.txtKashiKamokuBtmB, kashi);
		if (kashiBumon != null) type(f.txtKashiBumonBtmB, kashiBumon);
		type(f.txtZeikbnBtmB, zei);
		type(f.txtKingakuBtmB, kn);
		type(f.txtTekiyoBtmB, tekiyo);
	}

	/** 五月の期間で追加を始める */
	static void startMay(CDenpyoShinkeishikiFrm f) {
		type(f.txtSttdendt, "2026/05/01");
		type(f.txtEnddendt, "2026/05/31");
		type(f.btnTsuika, null);
	}

	@Test
	void singleLineVouchersAreEnteredChangedAndReadBack() throws Exception {
		CDenpyoShinkeishikiFrm f = open(CDenpyoShinkeishikiFrm.class);
		onEdt(() -> {
			startMay(f);
			row(f, "2026/05/10", "6130", "0001", null, "1110", null, "0701", "1100", "消耗品購入");
			row(f, "2026/05/11", "1130", null, "株式会社アルファ", "4110", "0002", "0301", "5500", "");
			// The emptied 借方科目 field shows that the second row left the bottom row and the row was
			// cleared for the next entry.
			assertEquals("", f.txtKariKamokuBtmB.getText());
			answers.add(0);
			key(f.txtKingakuBtmB, KeyEvent.VK_F8, 0);
			// Registration numbers the two vouchers 1 and 2 in list order.
			assertEquals("1", f.txtdenno[0].getText());
			assertEquals("2", f.txtdenno[1].getText());

			// 修正：一件目の金額を変え、二件目を行削除して登録
			type(f.btnKoushin, null);
			type(f.txtkingaku[0], "2200");
			key(f.txtkingaku[1], KeyEvent.VK_F3, 0);
			answers.add(0);
			key(f.txtkingaku[0], KeyEvent.VK_F8, 0);
			// 日付なし：画面のメッセージ
			type(f.txtDendtBtmB, "");
			assertEquals("MSG4", errMsg(f));
		});
		onDialog(CFusenDlg.class, d -> {
			d.tgbFusen1.doClick();
			d.areFusen.setText("領収書確認");
			d.btnOK.doClick();
		});
		// F11 on the first row opens the 付箋 dialog queued above, which sets the first note
		// together with its text.
		onEdt(() -> key(f.txtkingaku[0], KeyEvent.VK_F11, 0));

		// 検索で読み戻す
		onDialog(CKensakuTanshikiDlg.class, d -> d.btnKensaku.doClick());
		onEdt(() -> {
			answers.add(0);
			type(f.tgbKensaku, null);
			assertEquals("2026/05/10", f.txtdendt[0].getText());
			assertEquals("6130 消耗品費", f.txtkarikamoku[0].getText());
			assertEquals("1110 現金", f.txtkashikamoku[0].getText());
			assertEquals("2,200", f.txtkingaku[0].getText());
			assertTrue(f.btnfusen[0].getIcon().toString().endsWith("forg_s.png"));
			// The second row stays empty because its voucher was deleted with F3 before the second
			// registration.
			assertEquals("", f.txtdendt[1].getText());
		});
	}
}
