package SyreLia;

import static org.junit.jupiter.api.Assertions.*;

import AcData.CAppInfo;

import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JFileChooser;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * The payment run from the menu, in its order: two payments booked to seeded partners, their
 * approval list, the schedule that confirms them, and the bank-transfer output and completion.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class CShiharaiFrmTest extends CEntryTestBase {

	@BeforeAll
	static void shiharaiKanri() {
		// 支払管理を使う会社（取引先残高の管理あり）
		CAppInfo.getAppInfo().TorihikiZanKanri = true;
		CAppInfo.getAppInfo().ConnShiharaiKanri = true;
	}

	/** 仕入 / 買掛金（取引先）の支払伝票を登録する */
	private static void book(CDenpyoShiharaiSegment2Frm f, String torihiki, String kingaku) {
		type(f.txtDendt, "2025/10/15");
		type(f.txtkarikamoku[0], "5110");
		type(f.txtkaribumon[0], "0001");
		type(f.txtkarikn[0], kingaku);
		type(f.txtkashikamoku[0], "2110");
		type(f.txtkashitorihiki[0], torihiki);
		type(f.txtkashikn[0], kingaku);
	}

	@Test
	@Order(1)
	void bookingTakesClosingAndDueDateFromThePartner() throws Exception {
		CDenpyoShiharaiSegment2Frm f = open(CDenpyoShiharaiSegment2Frm.class);
		onEdt(() -> {
			book(f, "0001", "110000");
			// 末日締め翌月末払い、手数料は当社負担
			assertEquals("末日", f.refkashishimedate[0].getText());
			assertEquals("2025/11/30", f.txtkashishiharaiyoteibi[0].getText());
			assertEquals("当社", f.refkashitesuryofutan[0].getText());
			answers.add(0);
			f.btnF8_actionPerformed(null);
			book(f, "0002", "55000");
			answers.add(0);
			f.btnF8_actionPerformed(null);
			// 登録した伝票を読み戻す（20日締め翌月10日払い）
			f.btnDenup_actionPerformed(null);
			assertEquals("ベータ商店", f.txtkashitorihiki[0].getText());
			assertEquals("2025/11/10", f.txtkashishiharaiyoteibi[0].getText());
		});
		assertEquals(2, messages.size(), messages.toString());
		assertTrue(messages.get(1).startsWith("MSG51"), messages.toString());
		close(f);
	}

	@Test
	@Order(2)
	void approvalListsThePaymentsAndRefusesOwnVouchers() throws Exception {
		messages.clear();
		CShoninShiharaiFrm f = open(CShoninShiharaiFrm.class);
		onEdt(() -> {
			type(f.txtSttdendt, "2025/10/01");
			type(f.txtEnddendt, "2025/10/31");
			key(f.btnHyoji, KeyEvent.VK_ENTER, 0);
			assertEquals("2025/11/30", f.txtkashishiharaiyoteibi[0].getText());
			assertEquals("2025/11/10", f.txtkashishiharaiyoteibi[1].getText());
			assertEquals("", f.btndenno[2].getText());
			// 自分の入力した伝票は一括承認の対象外
			key(f.btnAllShonin, KeyEvent.VK_ENTER, 0);
		});
		assertEquals(1, messages.size(), messages.toString());
		assertTrue(messages.get(0).startsWith("MSG407"), messages.toString());
		close(f);
	}

	@Test
	@Order(3)
	void scheduleListsByDueDateAndConfirms() throws Exception {
		messages.clear();
		CShiharaiYoteiIchiranFrm f = open(CShiharaiYoteiIchiranFrm.class);
		onEdt(() -> {
			type(f.txtHeaderShiharaibi, "2025/11/30");
			key(f.btnHyoji, KeyEvent.VK_ENTER, 0);
			assertEquals("0002", f.txttorihikisakiCD[0].getText());
			assertEquals("2025/11/10", f.txtshiharaiyoteibi[0].getText());
			assertEquals("0001", f.txttorihikisakiCD[1].getText());
			assertEquals("Ｂ銀行 駅前支店", f.txtrecivebank[1].getText());
			assertEquals("165,000", f.txtShiharaiGoukei.getText());
			// 振込元銀行のない確定は登録できない
			type(f.txtmybank[0], "");
			f.btnF8_actionPerformed(null);
			assertEquals(1, messages.size(), messages.toString());
			assertTrue(messages.get(0).startsWith("MSG7"), messages.toString());
			type(f.txtmybank[0], "001");
			answers.add(0);
			f.btnF8_actionPerformed(null);
			// 確定した支払は予定に残らない
			key(f.btnHyoji, KeyEvent.VK_ENTER, 0);
		});
		assertEquals(3, messages.size(), messages.toString());
		assertTrue(messages.get(2).startsWith("MSG35"), messages.toString());
		close(f);
	}

	@Test
	@Order(4)
	void completionWritesTheTransferFileCancelsAndMarksPaid() throws Exception {
		messages.clear();
		File out = Files.createTempFile("fb", ".txt").toFile();
		CShiharaiKanryoFrm f = open(CShiharaiKanryoFrm.class);
		onEdt(() -> {
			type(f.txtHeaderShiharaibi, "2025/11/30");
			key(f.btnHyoji, KeyEvent.VK_ENTER, 0);
			// 振込元銀行がない
			assertEquals(1, messages.size(), messages.toString());
			assertTrue(messages.get(0).startsWith("MSG7"), messages.toString());
			type(f.txtHeaderMyBank, "001");
			key(f.btnHyoji, KeyEvent.VK_ENTER, 0);
			assertEquals("ベータ商店", f.txttorihikisaki[0].getText());
			assertEquals("株式会社アルファ", f.txttorihikisaki[1].getText());
			dialogs.add(dlg -> {
				JFileChooser fc = find(dlg, JFileChooser.class);
				fc.setSelectedFile(out);
				fc.approveSelection();
			});
			f.btnF6_actionPerformed(null);
			// ベータ商店の確定を取り消し、残るアルファを支払済みにする
			f.chktorikeshi[0].doClick();
			answers.add(0);
			f.btnF9_actionPerformed(null);
			key(f.btnHyoji, KeyEvent.VK_ENTER, 0);
			assertEquals("株式会社アルファ", f.txttorihikisaki[0].getText());
			assertEquals("", f.txttorihikisaki[1].getText());
			answers.add(0);
			f.btnF8_actionPerformed(null);
			key(f.btnHyoji, KeyEvent.VK_ENTER, 0);
		});
		List<String> recs = Files.readAllLines(out.toPath(), java.nio.charset.Charset.forName("MS932"));
		assertEquals(5, recs.size());
		assertEquals("20901", recs.get(1).substring(0, 5));						// Ａ銀行 本店
		assertEquals("20012345", recs.get(1).substring(42, 50));				// 当座 0012345
		assertEquals("0000055000", recs.get(1).substring(80, 90));
		assertEquals("20902", recs.get(2).substring(0, 5));						// Ｂ銀行 駅前支店
		assertEquals("0000110000", recs.get(2).substring(80, 90));
		assertEquals("8000002000000165000", recs.get(3).substring(0, 19));
		assertTrue(messages.get(messages.size() - 1).startsWith("MSG35"), messages.toString());
		close(f);

		// 取り消した支払は予定に戻り、支払済みのものは戻らない
		CShiharaiYoteiIchiranFrm y = open(CShiharaiYoteiIchiranFrm.class);
		onEdt(() -> {
			type(y.txtHeaderShiharaibi, "2025/11/30");
			key(y.btnHyoji, KeyEvent.VK_ENTER, 0);
			assertEquals("0002", y.txttorihikisakiCD[0].getText());
			assertEquals("", y.txttorihikisakiCD[1].getText());
		});
		close(y);
	}
}
