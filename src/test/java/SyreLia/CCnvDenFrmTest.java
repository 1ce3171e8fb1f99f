/*
 * Writes a three-voucher CSV in each format the import form offers and imports it with preview on.
 * It then checks each stage: the report names row 2 as an error, the preview finds and blocks that
 * voucher, deleting it lets the rest be confirmed, the journal lists the two good vouchers, and
 * the cancel form removes them again. Each entry in the answers and dialogs queues is filled
 * before the call that raises its box.
 */
package SyreLia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import AcData.CDenpyoLine;
import AcData.CNikkichoLine;

import AcMenu.CMenuTestBase;

import AlnoVel.CFieldGroup;
import AlnoVel.SyreLiaEvent;

import CmData.CLoginInfo;

import WelneVio.CSystemRec;
import WelneVio.WelneVio.CCnvDenConst;

import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * 仕訳データ取込：画面の出す形式ごとに、誤りの行を一つ含む小さなファイルを取り込む。
 * 確認画面が誤りの伝票を示し、それを除いて確定すると正しい伝票が仕訳日記帳に載り、
 * 取込の取消で消える。
 */
class CCnvDenFrmTest extends CMenuTestBase {

	/**
	 * The preview checkbox appears only for companies with the flag, so the flag is set once on
	 * the shared login info before any case runs.
	 */
	@BeforeAll
	static void canPreview() {
		// 取込前の仕訳確認は機能フラグのある会社だけに出る
		CLoginInfo.getLoginInfo().CanUseMap = true;
	}

	/** 現金 / 資本金 の伝票二つ（1,000円と2,000円）と、その間の、科目がマスタに無い伝票 */
	private static List<String> lines(int systemType) {
		// Rows 1 and 3 are valid 1,000 and 2,000 vouchers. Row 2 debits account 9999, which the
		// master does not hold, so the import reports it as the error row.
		List<String> l = new ArrayList<String>();
		// Each array holds the voucher number, debit account, credit account and amount.
		for (String[] v : new String[][] {{"1", "1110", "3110", "1000"}, {"2", "9999", "3110", "5000"}, {"3", "1110", "3110", "2000"}}) {
			String[] c;
			switch (systemType) {
			case CCnvDenConst.SYSTEM_TYPE_BIZUPNORMAL:	// 借方[5]科目 [14]金額 [16]摘要、貸方[17]科目 [26]金額 [28]摘要
				c = row(30, 0, "0", 2, "2026/05/10", 3, v[0], 5, v[1], 14, v[3], 16, "元入", 17, v[2], 26, v[3], 28, "元入", 29, "0");
				break;
			case CCnvDenConst.SYSTEM_TYPE_BIZUPZEIKBN:	// 借方[5]科目 [11]金額 [13]摘要、貸方[14]科目 [20]金額 [22]摘要
				c = row(23, 0, "0", 2, "2026/05/10", 3, v[0], 5, v[1], 11, v[3], 13, "元入", 14, v[2], 20, v[3], 22, "元入");
				break;
			case CCnvDenConst.SYSTEM_TYPE_ACELINK:
			case CCnvDenConst.SYSTEM_TYPE_ACELINK_NXPRO:	// [0]日付 [1]番号 借方[3]科目 [9]金額、貸方[14]科目 [20]金額、[25]摘要
				c = row(26, 0, "2026/05/10", 1, v[0], 3, v[1], 6, "0", 9, v[3], 14, v[2], 17, "0", 20, v[3], 25, "元入");
				break;
			case CCnvDenConst.SYSTEM_TYPE_YAYOI14:	// 科目は名称：[0]識別 [3]日付 借方[4]科目 [7]税区分 [8]金額、貸方[10]科目 [13]税区分 [14]金額、[16]摘要
				c = row(17, 0, "2000", 3, "2026/05/10", 4, name(v[1]), 7, "対象外", 8, v[3], 10, name(v[2]), 13, "対象外", 14, v[3], 16, "元入");
				break;
			default:	// FamilyMart形式、科目は名称：[5]日付 [6][9]摘要 [7]借方科目 [8]貸方科目 [11]金額
				c = row(12, 5, "2026/05/10", 6, "元入", 7, name(v[1]), 8, name(v[2]), 9, v[0], 11, v[3]);
				break;
			}
			// Joining with plain commas and no quoting works because no cell contains a comma.
			l.add(String.join(",", c));
		}
		return l;
	}

	/**
	 * In formats that name accounts, 9999 becomes "不明科目", so every format carries the same
	 * unknown-account error.
	 */
	private static String name(String code) {
		return code.equals("1110") ? "現金" : code.equals("3110") ? "資本金" : "不明科目";
	}

	/**
	 * Builds a fixed-width row of empty cells and places each index/value pair. For example,
	 * row(3, 0, "a", 2, "b") gives a, empty, b, which joins to "a,,b". The pairs must alternate
	 * Integer and String, and an index at or above size throws.
	 */
	private static String[] row(int size, Object... cells) {
		String[] c = new String[size];
		Arrays.fill(c, "");
		for (int i = 0; i < cells.length; i += 2) {
			c[(Integer)cells[i]] = (String)cells[i + 1];
		}
		return c;
	}

	@ParameterizedTest
	@ValueSource(ints = {CCnvDenConst.SYSTEM_TYPE_BIZUPNORMAL, CCnvDenConst.SYSTEM_TYPE_BIZUPZEIKBN,
			CCnvDenConst.SYSTEM_TYPE_ACELINK, CCnvDenConst.SYSTEM_TYPE_ACELINK_NXPRO,
			CCnvDenConst.SYSTEM_TYPE_YAYOI14, CCnvDenConst.SYSTEM_TYPE_FAMILYMART})
	void importsPreviewsAndCancels(int systemType, @TempDir Path dir) throws Exception {
		File file = dir.resolve("den.csv").toFile();
		Files.write(file.toPath(), lines(systemType), Charset.forName("Windows-31J"));

		CCnvDenFrm f = open(CCnvDenFrm.class);
		onEdt(() -> {
			for (int i = 0; i < f.cmbSystemType.getItemCount(); i++) {
				// Picks the combo item whose SystemType matches the case. The change handler is
				// then called directly so the form reacts to the new format.
				if (((CSystemRec)f.cmbSystemType.getItemAt(i)).SystemType == systemType) {
					f.cmbSystemType.setSelectedIndex(i);
				}
			}
			f.onChangedShori(new SyreLiaEvent(f.cmbSystemType, -1, "", true, 0, null));
			f.txtFileName.setText(file.getPath());
			// The rows have no header, so the first line must not be skipped.
			f.chkIgnoreFirstLine.setSelected(false);
			f.chkPreview.setSelected(true);
		});
		// 取込の確認、誤りがあっても続ける
		answers.add(0);
		List<String> report = new ArrayList<String>();
		dialogs.add(d -> {
			report.add(text(d.getContentPane()));
			click(d, "はい");
		});
		// The report dialog's text is captured before the dialog is answered with はい; "E [2]"
		// marks row 2 as the error.
		onEdt(() -> f.btnF8_actionPerformed(null));
		assertTrue(report.get(0).contains("E [2]"), report.toString());

		// 確認画面で行No.2 を検索すると、科目の無い誤りの伝票が出て、確定はそこで止まる
		CCnvDenPreviewFrm p = window(CCnvDenPreviewFrm.class);
		assertNotNull(p);
		// Lets the preview window finish its pending work before the search starts.
		idle();
		dialogs.add(d -> {
			((CCnvDenKensakuDlg)d).txtLineno.setText("2");
			click(d, "OK");
		});
		onEdt(() -> p.btnHyoji_enterd(new SyreLiaEvent(p.btnHyoji, -1, "", false, 0, null)));
		assertEquals("", p.txtkarikamoku[0].getText());
		assertEquals("資本金", p.txtkashikamoku[0].getText());
		messages.clear();
		onEdt(() -> p.btnF8_actionPerformed(new ActionEvent(p, 0, "")));
		// While the error voucher remains, F8 raises exactly one message and returns no vouchers.
		assertEquals(1, messages.size(), messages.toString());
		assertNull(p.retDenpyos);

		// その伝票を除き、残る伝票の行に付箋を付けて確定する
		answers.add(0);
		// Deleting the searched voucher leaves the 2,000 voucher in row 0, so the note is attached
		// there, as the journal check confirms.
		onEdt(() -> p.meiDelete_actionPerformed(null));
		dialogs.add(d -> {
			((CFusenDlg)d).tgbFusen0.doClick();
			((CFusenDlg)d).areFusen.setText("確認済");
			click(d, "OK");
		});
		onEdt(() -> CEntryTestBase.click(p.btnfusen[0]));
		answers.add(0);
		dialogs.add(d -> click(d, "閉じる"));
		// The confirm takes the queued 0 and the following box takes 閉じる; two vouchers reach
		// retDenpyos.
		onEdt(() -> p.btnF8_actionPerformed(new ActionEvent(p, 0, "")));
		idle();
		assertEquals(2, p.retDenpyos.length);
		close(f);
		// The sorted debit amounts are the 1,000 voucher without a note and the 2,000 voucher with
		// the note text.
		assertEquals(Arrays.asList("1000", "2000 確認済"), journal());

		// 取込日時を選んで取り消すと消える
		CCnvDenCancelFrm c = open(CCnvDenCancelFrm.class);
		onEdt(() -> {
			// Choosing by import date, displaying, and focusing the first row selects that import
			// for cancelling; its memo names the import form.
			c.radCnvDate.doClick();
			c.onEnteredShori(new SyreLiaEvent(c.btnHyoji, -1, "", false, 0, null));
			focus(c.txtcnvdate[0]);
		});
		assertEquals("仕訳データ取込", c.txtmemo[0].getText());
		answers.add(0);
		onEdt(() -> c.btnF8_actionPerformed(null));
		close(c);
		// After cancelling, the journal holds no debit lines.
		assertEquals(Arrays.asList(), journal());
	}

	/** 仕訳日記帳に 5月の伝票を表示して、行ごとに借方の金額（と付箋）を集める */
	private static List<String> journal() throws Exception {
		// Opens the journal for May and walks MyArray from its min index up to, but not including,
		// its max. It keeps only lines whose debit account is set, so credit-only lines are
		// skipped. Sorting makes the result independent of display order.
		CShiwakeNikkichoFrm j = open(CShiwakeNikkichoFrm.class);
		List<String> lines = new ArrayList<String>();
		onEdt(() -> {
			j.txtSttdendt.setText("2026/05/01");
			j.txtEnddendt.setText("2026/05/31");
			j.btnHyoji_enterd(new SyreLiaEvent(j.btnHyoji, -1, "", false, 0, null));
		});
		idle();
		onEdt(() -> {
			for (int i = j.MyArray.getMinIndex(); i < j.MyArray.getMaxIndex(); i++) {
				CNikkichoLine line = j.MyArray.get(i);
				CDenpyoLine l = (CDenpyoLine)line.Rec.Meisai.get(line.DenpyoIndex);
				if (l.Karikata.KamokuID != null) {
					lines.add(l.Karikata.Kingaku + (l.Fusen == null ? "" : " " + l.Fusen.Message));
				}
			}
		});
		close(j);
		lines.sort(null);
		return lines;
	}

	/**
	 * Gives c focus through its enclosing CFieldGroup rather than through the window focus system.
	 * c must sit inside such a group; otherwise the ancestor is null and the call throws.
	 */
	private static void focus(JComponent c) {
		((CFieldGroup)SwingUtilities.getAncestorOfClass(CFieldGroup.class, c)).fakeFocusGain(c);
	}
}
