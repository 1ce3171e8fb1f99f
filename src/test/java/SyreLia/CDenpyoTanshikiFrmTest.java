/*
 * Enters two vouchers directly in the list rows of 仕訳入力(単一) and registers them with F8 and a
 * queued yes. It then redisplays, switches to 更新, changes the first amount, deletes the second row
 * with F3 and registers again. After that it attaches a 付箋 with F11, checks MSG4 on a blank date
 * and clears the screen with F7. Finally it reads the remaining voucher back through the search
 * dialog and filters by a different 付箋 color, which empties the list. Each dialog handler is
 * queued before the action that opens it.
 */
package SyreLia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;

import org.junit.jupiter.api.Test;

/**
 * 仕訳入力(単一)：期間を入れて追加し、一行一仕訳で二件を登録する。表示・修正・行削除・付箋、
 * 日付なしのメッセージ、検索ダイアログでの読み戻しと付箋での絞込み、F12で終了。
 */
class CDenpyoTanshikiFrmTest extends CEntryTestBase {

	@Test
	void singleLineVouchersAreEnteredChangedAndReadBack() throws Exception {
		CDenpyoTanshikiFrm f = open(CDenpyoTanshikiFrm.class);
		onEdt(() -> {
			type(f.txtSttdendt, "2026/05/01");
			type(f.txtEnddendt, "2026/05/31");
			type(f.btnTsuika, null);
			type(f.txtdendt[0], "2026/05/10");
			type(f.txtkarikamoku[0], "6130");
			type(f.txtkaribumon[0], "0001");
			type(f.txtkashikamoku[0], "1110");
			type(f.txtzeikbn[0], "0701");
			type(f.txtkingaku[0], "1100");
			type(f.txttekiyo[0], "消耗品購入");
			type(f.txtdendt[1], "2026/05/11");
			type(f.txtkarikamoku[1], "1130");
			type(f.txtkaritorihiki[1], "株式会社アルファ");
			type(f.txtkashikamoku[1], "4110");
			type(f.txtkashibumon[1], "0002");
			type(f.txtzeikbn[1], "0301");
			type(f.txtkingaku[1], "5500");
			answers.add(0);
			key(f.txtkingaku[1], KeyEvent.VK_F8, 0);
			assertEquals("1", f.txtdenno[0].getText());
			assertEquals("2", f.txtdenno[1].getText());

			// 表示して修正：一件目の金額を変え、二件目を行削除して登録
			type(f.btnHyoji, null);
			type(f.btnKoushin, null);
			type(f.txtkingaku[0], "2200");
			key(f.txtkingaku[1], KeyEvent.VK_F3, 0);
			answers.add(0);
			key(f.txtkingaku[0], KeyEvent.VK_F8, 0);
		});
		onDialog(CFusenDlg.class, d -> {
			d.tgbFusen1.doClick();
			d.areFusen.setText("領収書確認");
			d.btnOK.doClick();
		});
		onEdt(() -> {
			key(f.txtkingaku[0], KeyEvent.VK_F11, 0);
			// 日付なし：画面のメッセージ
			type(f.txtdendt[1], "");
			assertEquals("MSG4", errMsg(f));
			answers.add(0);
			key(f.txtkingaku[0], KeyEvent.VK_F7, 0);
			// With the yes answer F7 clears the screen, so the values checked below come from the
			// search and not from what was typed.
			assertEquals("", f.txtkarikamoku[0].getText());
		});

		// 検索で読み戻す：残るのは修正した一件で、付箋が付いている
		onDialog(CKensakuTanshikiDlg.class, d -> d.btnKensaku.doClick());
		onEdt(() -> {
			type(f.tgbKensaku, null);
			assertEquals("2026/05/10", f.txtdendt[0].getText());
			assertEquals("6130 消耗品費", f.txtkarikamoku[0].getText());
			assertEquals("0001 本社", f.txtkaribumon[0].getText());
			// The 税区分 code 0701 typed earlier reads back as its name.
			assertEquals("課税仕入8%", f.txtzeikbn[0].getText());
			// The 2200 typed in the edit comes back with a thousands separator as 2,200.
			assertEquals("2,200", f.txtkingaku[0].getText());
			assertEquals("消耗品購入", f.txttekiyo[0].getText());
			assertTrue(f.btnfusen[0].getIcon().toString().endsWith("forg.png"));
			assertEquals("", f.txtdendt[1].getText());
		});

		// 付箋の色で絞り込む：別の色では出ない
		onDialog(CKensakuFusenDlg.class, d -> {
			d.tgbFusen2.doClick();
			d.btnOK.doClick();
		});
		onEdt(() -> {
			// F5 opens the 付箋 filter dialog queued above, where the second color is chosen.
			key(f.txtkingaku[0], KeyEvent.VK_F5, 0);
			// Applying the filter leaves no row, because the note set earlier used the first
			// color.
			type(f.btnSquFusen, null);
			assertEquals("", f.txtdendt[0].getText());
		});
		endWithF12(f, f.txtSttdendt);
	}
}
