/*
 * Drives 過去データ取込 from CSV files written to a temporary folder, then checks the data in 過去データ入力 and
 * 合計残高試算表. convert runs one import: it sets the mode, the year, months 4 to 5 and the file on the
 * screen. It also queues a handler that records and answers the confirmation dialog, and returns
 * that dialog's text followed by the collected messages. The tests cover a month of 13 being
 * refused, an unknown account being reported, monthly totals reaching the cash graph, and opening
 * balances reaching the next year's 前期繰越, including rows that stop at the eighth column.
 */
package SyreLia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import AcData.MstRec.CAcNendo;

import AcGraph.CKamoku3kiSuii;

import AlnoVel.CFieldGroup;
import AlnoVel.SyreLiaEvent;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * 過去データ取込：運用前の年の月次の合計と、最初の年度の期首残高を取り込み、合計残高試算表で見る。
 * 13月は取り込まずに月度の欄へ戻る。
 */
class CGetsujiDenpyoConvFrmTest extends CEntryTestBase {

	/** 取り込んで、結果の画面の文を返す（確認には「はい」） */
	private static String convert(Path file, String nendo, boolean zandaka) throws Exception {
		CGetsujiDenpyoConvFrm f = open(CGetsujiDenpyoConvFrm.class);
		onEdt(() -> {
			if (zandaka) {
				// The radio click is followed by a hand-sent change event so that the screen
				// switches to balance import as it would on user input.
				f.radZandaka.doClick();
				f.onChangedShori(new SyreLiaEvent(f.radZandaka, -1, "", true, 0, null));
			}
			// Every item is compared, so with duplicates the last matching year is selected, and
			// with no match the default year stays.
			for (int i = 0; i < f.cmbNendo.getItemCount(); i++) {
				if (nendo.equals(((CAcNendo)f.cmbNendo.getItemAt(i)).HyojiNendo)) {
					f.cmbNendo.setSelectedIndex(i);
				}
			}
			f.txtSttGatsudo.setText("4");
			f.txtEndGatsudo.setText("5");
			f.txtFileName.setText(file.toString());
		});
		List<String> shown = new ArrayList<String>();
		dialogs.add(d -> {
			shown.add(text(d.getContentPane()));
			// The handler records the dialog's text, answers はい and then presses 閉じる on the same
			// dialog.
			click(d, "はい");
			click(d, "閉じる");
		});
		messages.clear();
		onEdt(() -> f.btnF8_actionPerformed(null));
		close(f);
		// shown.get(0) throws if no dialog appeared, which fails the test at this point.
		return shown.get(0) + messages;
	}

	@Test
	void pastMonthlyTotalsShowInTheTrialBalanceGraph(@TempDir Path dir) throws Exception {
		// 月度に13を入れて F8：メッセージが出て、月度の欄へ戻る。メッセージが出ている間に月度の欄は
		// フォーカスを失う（窓のシステムがするように）
		CGetsujiDenpyoConvFrm m = open(CGetsujiDenpyoConvFrm.class);
		// Whenever a JDialog opens, the month field's group is told it lost focus, as happens when
		// a message box takes the focus from the window.
		AWTEventListener away = ev -> {
			if (ev.getID() == WindowEvent.WINDOW_OPENED && ev.getSource() instanceof JDialog) {
				((CFieldGroup)SwingUtilities.getAncestorOfClass(CFieldGroup.class, m.txtSttGatsudo)).fakeFocusLost();
			}
		};
		Toolkit.getDefaultToolkit().addAWTEventListener(away, AWTEvent.WINDOW_EVENT_MASK);
		messages.clear();
		try {
			onEdt(() -> {
				focus(m.txtSttGatsudo);
				m.txtSttGatsudo.selectAll();
				m.txtSttGatsudo.replaceSelection("13");
				key(m.txtSttGatsudo, KeyEvent.VK_F8, 0);
			});
		} finally {
			// The listener is removed in finally so that windows opened later in other tests are
			// not affected.
			Toolkit.getDefaultToolkit().removeAWTEventListener(away);
		}
		// Exactly one message, MSG3, shows that month 13 was refused.
		assertEquals(1, messages.size(), messages.toString());
		assertTrue(messages.get(0).startsWith("MSG3["), messages.toString());
		close(m);
		assertFalse(m.isShowing());

		// 最初の年度の前の年（1期前）の4月と5月：現金の増加と資本金、5月には無い科目の行
		Path file = dir.resolve("getsuji.csv");
		// Each month block has a header line with a month-end date, a count line of 2 and two
		// account rows; the second block's 9999 row names an account the checks expect to be
		// rejected.
		List<String> lines = new ArrayList<String>(Arrays.asList("1,2024/04/30", "2", ",1110,,,,,,0,5000,0", ",3110,,,,,,0,0,5000",
				"1,2024/05/31", "2", ",1110,,,,,,0,300,0", ",9999,,,,,,0,0,300"));
		Files.write(file, lines);
		String result = convert(file, "1期前", false);
		assertTrue(result.contains("マスタエラー") && result.contains("9999"), result);

		// Index 7 is the 9999 row; replacing it with 3110 for 300 lets the second run reach the
		// confirmation and MSG302.
		lines.set(7, ",3110,,,,,,0,0,300");
		Files.write(file, lines);
		result = convert(file, "1期前", false);
		assertTrue(result.startsWith("以下のデータを元に月次データを更新しますか？") && result.contains("MSG302"), result);

		// 過去データ入力の4月に出る
		CGetsujiDenpyoFrm e = open(CGetsujiDenpyoFrm.class);
		CGetsujiDenpyoFrmTest.show(e);
		// April's cash row shows the imported 5000 as 5,000 in the debit column.
		assertEquals("5,000", e.txtkarikata[CGetsujiDenpyoFrmTest.row(e, "現金")].getText());
		close(e);

		// 合計残高試算表の現金の行のグラフ：前々期（1期前）の4月・5月の月末残高
		double[][] bars = graphOfCash();
		assertEquals(5000, bars[2][0]);
		// The May bar is cumulative: 5,000 at the end of April plus 300 in May gives 5,300.
		assertEquals(5300, bars[2][1]);
	}

	@Test
	void openingBalancesOfTheFirstYearShowInTheTrialBalance(@TempDir Path dir) throws Exception {
		// 最初の年度（2025年度）の期首残高：現金と資本金 600,000
		Path file = dir.resolve("zandaka.csv");
		Files.write(file, Arrays.asList("1,2025/04/01", "2", ",1110,,,,,,600000,0,0", ",3110,,,,,,600000,0,0"));
		String result = convert(file, "2025年度", true);
		assertTrue(result.startsWith("以下のデータを元に残高データを更新しますか？") && result.contains("MSG302"), result);

		// 当期（2026年度）の試算表の前期繰越に繰り越される
		CGokeiZanShisanHyoWideFrm t = trialBalance();
		int genkin = row(t, "1110");
		// The 600,000 opening cash of the first year appears in the current year's first amount
		// column.
		assertEquals("600,000", t.txtkingaku1[genkin].getText());
		close(t);
	}

	@Test
	void openingBalanceRowsMayEndAtTheBalanceColumn(@TempDir Path dir) throws Exception {
		// 期首残高の行は前残高の列（8列）までで足りる
		Path file = dir.resolve("zandaka8.csv");
		Files.write(file, Arrays.asList("1,2025/04/01", "2", ",1110,,,,,,600000", ",3110,,,,,,600000"));
		String result = convert(file, "2025年度", true);
		assertTrue(result.startsWith("以下のデータを元に残高データを更新しますか？") && result.contains("MSG302"), result);
	}

	static CGokeiZanShisanHyoWideFrm trialBalance() throws Exception {
		CGokeiZanShisanHyoWideFrm t = open(CGokeiZanShisanHyoWideFrm.class);
		onEdt(() -> {
			// ENTER events go to the 通期 button, then 表示, then the first page title, in that order,
			// to bring up the full-year table.
			t.onEnteredShori(new SyreLiaEvent(button(t.getContentPane(), "通  期"), -1, "ENTER", false, 1, null));
			t.onEnteredShori(new SyreLiaEvent(t.btnHyoji, -1, "ENTER", false, 1, null));
			t.onEnteredShori(new SyreLiaEvent(t.tgbPageTitle1, -1, "ENTER", false, 1, null));
		});
		return t;
	}

	static int row(CGokeiZanShisanHyoWideFrm t, String kamokuCD) {
		for (int i = 0; i < t.MaxMeisai; i++) {
			// Requiring a space after the code keeps 1110 from matching a longer code such as
			// 11100; a missing code throws an AssertionError naming it.
			if (t.btnkamoku[i].getText().trim().startsWith(kamokuCD + " ")) {
				return i;
			}
		}
		throw new AssertionError(kamokuCD);
	}

	/** 試算表の現金の行からグラフを出して、[期][月] の値を返す */
	private static double[][] graphOfCash() throws Exception {
		CGokeiZanShisanHyoWideFrm t = trialBalance();
		int genkin = row(t, "1110");
		// The handler presses グラフ出力 on the dialog that F6 opens.
		dialogs.add(d -> click(d, "グラフ出力"));
		onEdt(() -> t.btnkamoku[genkin].requestFocus());
		// requestFocus does not take effect at once, so the test sleeps and flushes the EDT five
		// times (about half a second) before F6, so that the cash row holds the focus.
		for (int i = 0; i < 5; i++) {
			Thread.sleep(100);
			onEdt(() -> {});
		}
		onEdt(() -> t.btnF6_actionPerformed(null));
		CKamoku3kiSuii graph = null;
		// Every showing dialog that holds the graph is checked and the last one found is kept;
		// Values is then read by reflection as [period][month].
		for (Window w : Window.getWindows()) {
			if (w instanceof JDialog && w.isShowing() && find((JDialog)w, CKamoku3kiSuii.class) != null) {
				graph = find((JDialog)w, CKamoku3kiSuii.class);
			}
		}
		Field values = CKamoku3kiSuii.class.getDeclaredField("Values");
		values.setAccessible(true);
		double[][] bars = (double[][])values.get(graph);
		close(t);
		return bars;
	}
}
