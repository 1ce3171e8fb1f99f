/*
 * Five tests run in a fixed order and depend on the database state each leaves behind, so one
 * cannot run alone or be moved. Test 1 books payable vouchers for partners 0001 (110,000) and 0002
 * (55,000). Test 2 logs in as the approver, books a third voucher of 33,000 and bulk-approves,
 * which approves only the first two. Test 3 confirms the approved payments due by 2025/11/30. Test
 * 4 writes the transfer file, cancels one confirmation and marks the other paid. Test 5 imports
 * payment terms for partner 0003 and checks a new voucher picks them up.
 */
package SyreLia;

import static org.junit.jupiter.api.Assertions.*;

import AcData.CAcDataConstant;
import AcData.CAppInfo;
import AcData.CMstArray;
import AcData.CRefTables;

import AcMenu.CAcMenuFrm;

import CmData.CLoginInfo;

import WelneVio.AcTorihikiShiharaiConv.CConvertTorihikisakiShiharai;

import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JFileChooser;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * The payment run from the menu, in its order: two payments booked to seeded partners, their
 * approval by the second user (the schedule takes approved payments only), the schedule that
 * confirms them, and the bank-transfer output and completion.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class CShiharaiFrmTest extends CEntryTestBase {

	/**
	 * Sets the flags on the app and login info before the first test. The approval test calls it
	 * again after switching user, so the new session has the same flags.
	 */
	@BeforeAll
	static void shiharaiKanri() {
		// 支払管理と伝票の承認を使う会社（取引先残高の管理あり）
		CAppInfo.getAppInfo().TorihikiZanKanri = true;
		CAppInfo.getAppInfo().ConnShiharaiKanri = true;
		CLoginInfo.getLoginInfo().CanUseShonin = true;
	}

	/** 仕入 / 買掛金（取引先）の支払伝票を登録する */
	private static void book(CDenpyoShiharaiSegment2Frm f, String torihiki, String kingaku) {
		// Debit 5110 with department 0001 and credit 2110 with the partner, both for the same
		// amount, so each voucher balances.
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
			// Partner 0001 closes at month end and pays at the end of the next month: 2025/10/15
			// closes on 10/31 and is due 11/30.
			book(f, "0001", "110000");
			// 末日締め翌月末払い、手数料は当社負担
			assertEquals("末日", f.refkashishimedate[0].getText());
			assertEquals("2025/11/30", f.txtkashishiharaiyoteibi[0].getText());
			assertEquals("当社", f.refkashitesuryofutan[0].getText());
			answers.add(0);
			f.btnF8_actionPerformed(null);
			// Partner 0002 closes on the 20th and pays on the 10th of the next month: 10/15 falls
			// in the period closing 10/20, so it is due 11/10.
			book(f, "0002", "55000");
			answers.add(0);
			f.btnF8_actionPerformed(null);
			// 登録した伝票を読み戻す（20日締め翌月10日払い）
			f.btnDenup_actionPerformed(null);
			assertEquals("ベータ商店", f.txtkashitorihiki[0].getText());
			assertEquals("2025/11/10", f.txtkashishiharaiyoteibi[0].getText());
		});
		// messages gathers output from both F8 runs, so the count covers the whole block.
		assertEquals(2, messages.size(), messages.toString());
		assertTrue(messages.get(1).startsWith("MSG51"), messages.toString());
		close(f);
	}

	@Test
	@Order(2)
	void approvalRefusesOwnVouchersAndTheApproverApprovesTheOthers() throws Exception {
		messages.clear();
		CShoninShiharaiFrm f = open(CShoninShiharaiFrm.class);
		onEdt(() -> {
			type(f.txtSttdendt, "2025/10/01");
			type(f.txtEnddendt, "2025/10/31");
			key(f.btnHyoji, KeyEvent.VK_ENTER, 0);
			assertEquals("2025/11/30", f.txtkashishiharaiyoteibi[0].getText());
			assertEquals("2025/11/10", f.txtkashishiharaiyoteibi[1].getText());
			// Row 2 is empty, so only the two vouchers of test 1 fall in October at this point.
			assertEquals("", f.btndenno[2].getText());
			// 自分の入力した伝票は一括承認の対象外
			key(f.btnAllShonin, KeyEvent.VK_ENTER, 0);
		});
		assertEquals(1, messages.size(), messages.toString());
		assertTrue(messages.get(0).startsWith("MSG407"), messages.toString());
		close(f);

		// 承認者が自分の支払伝票を一枚登録し、一括承認：承認されるのは経理担当の二枚だけ
		CAcMenuFrm.login("0001", "USER02", "shonin");
		shiharaiKanri();
		CDenpyoShiharaiSegment2Frm b = open(CDenpyoShiharaiSegment2Frm.class);
		onEdt(() -> {
			book(b, "0001", "33000");
			answers.add(0);
			b.btnF8_actionPerformed(null);
		});
		close(b);
		CShoninShiharaiFrm s = open(CShoninShiharaiFrm.class);
		onEdt(() -> {
			type(s.txtSttdendt, "2025/10/01");
			type(s.txtEnddendt, "2025/10/31");
			key(s.btnHyoji, KeyEvent.VK_ENTER, 0);
			key(s.btnAllShonin, KeyEvent.VK_ENTER, 0);
			answers.add(0);
			s.btnF8_actionPerformed(null);
			// Redisplaying after F8 reads the statuses back from storage rather than from the
			// edited rows.
			key(s.btnHyoji, KeyEvent.VK_ENTER, 0);
			assertEquals("承認済", s.txtstatus[0].getText());
			assertEquals("承認済", s.txtstatus[1].getText());
			assertEquals("申請中", s.txtstatus[2].getText());
		});
		endWithF12(s, s.txtSttdendt);
	}

	@Test
	@Order(3)
	void scheduleListsByDueDateAndConfirms() throws Exception {
		messages.clear();
		CShiharaiYoteiIchiranFrm f = open(CShiharaiYoteiIchiranFrm.class);
		onEdt(() -> {
			// Rows are in due-date order: 0002 (11/10) comes before 0001 (11/30). The total of
			// 165,000 is 55,000 + 110,000; the pending 33,000 voucher is left out.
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
		// The third message comes from the redisplay and starts MSG35, because nothing is left to
		// list.
		assertEquals(3, messages.size(), messages.toString());
		assertTrue(messages.get(2).startsWith("MSG35"), messages.toString());
		endWithF12(f, f.txtHeaderShiharaibi);
	}

	@Test
	@Order(4)
	void completionWritesTheTransferFileCancelsAndMarksPaid() throws Exception {
		messages.clear();
		File out = Files.createTempFile("fb", ".txt").toFile();
		CShiharaiKanryoFrm f = open(CShiharaiKanryoFrm.class);
		onEdt(() -> {
			type(f.txtHeaderShiharaibi, "2025/11/30");
			// Without a header bank the display is refused with MSG7; it succeeds once 001 is
			// entered.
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
			// F6 writes the transfer file to the path the queued chooser handler selects. It runs
			// before the cancellation, so the file holds both payments.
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
		// The file is read as MS932 and checked by fixed column offsets. Record 1 holds the 55,000
		// payment and record 2 the 110,000 one. Record 3 carries 165,000, the sum of both.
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

	@Test
	@Order(5)
	void importedPaymentTermsReachTheVoucher() throws Exception {
		// 取引先支払マスタに取り込んだガンマ工業の支払条件（20日締め翌月25日払い、手数料は取引先負担）
		Path csv = Files.createTempFile("shiharai", ".csv");
		// The CSV is written in the platform default charset.
		Files.write(csv, List.of("0003,20,1,25,001,0902,015,1,2345678,ガンマ工業,ｶﾞﾝﾏｺｳｷﾞﾖｳ,2,,標準,1"), Charset.defaultCharset());
		CMstArray terms = new CMstArray();
		terms.initializeMst();
		// The existing terms are read first, then execute applies the CSV line to them, and update
		// writes the array back.
		terms.init(CAcDataConstant.TORIHIKISAKI_SHIHARAI, 0);
		terms.read(0);
		new CConvertTorihikisakiShiharai(CConvertTorihikisakiShiharai.SYSTEM_TYPE_BIZUPSTANDARD).execute(csv.toString(), terms, false);
		terms.update();
		terms.terminateMst();
		// マスタ更新
		CRefTables.Refresh();
		CDenpyoShiharaiSegment2Frm f = open(CDenpyoShiharaiSegment2Frm.class);
		onEdt(() -> {
			book(f, "0003", "33000");
			// 10/15 falls in the period closing on the 20th, so the payment is due on the 25th of
			// the next month.
			assertEquals("2025/11/25", f.txtkashishiharaiyoteibi[0].getText());
			assertEquals("取引先", f.refkashitesuryofutan[0].getText());
		});
		close(f);
	}
}
