/*
 * Drives the wide trial balance window through its handlers on the event thread and checks the
 * amounts it shows for cash, sales, tax accounts and section totals. The window is opened once in
 * showTheYear, which selects the full year and displays it, so every test shares frm and whatever
 * it currently shows. The tax-included and segment tests change the conditions through the detail
 * dialog and redisplay in a finally block to return to the default. row finds a screen line by
 * account code or total label, zandaka parses that line's balance column, and link selects a line
 * and presses F6 to open a ledger, breakdown or graph.
 */
package SyreLia;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import AcGraph.CKamoku3kiSuii;

import AlnoVel.SyreLiaEvent;

import CmData.CLoginInfo;

import java.lang.reflect.Field;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * 合計残高試算表（メニューから）：通期の表示、税と利益を含む貸借の一致、行から総勘定元帳・内訳残高一覧表・グラフへ、詳細条件の部門、
 * プロジェクトの会社のセグメントの条件
 */
class CGokeiZanShisanHyoWideFrmTest extends CReportTestBase {

	/**
	 * Shared by every test, so a test that changes the display conditions must restore the default
	 * before it ends, or the next test sees its results.
	 */
	private static CGokeiZanShisanHyoWideFrm frm;

	@BeforeAll
	static void showTheYear() throws Exception {
		frm = open(CGokeiZanShisanHyoWideFrm.class);
		onEdt(() -> {
			// The full-year button is found by its label and pressed before 表示, so the display
			// covers the whole year.
			frm.onEnteredShori(enter(button(frm.getContentPane(), "通  期"), -1));
			frm.onEnteredShori(enter(frm.btnHyoji, -1));
		});
	}

	/** 科目コードか合計の名前の行（画面上の行番号） */
	private static int row(String kamokuCD) {
		// Only the MaxMeisai lines of the current page are scanned, so a line on another page is
		// not found. A code must be followed by a space, so 1110 does not match 1111, while total
		// labels must match whole. A missing line throws AssertionError, which the tax-included
		// test expects.
		for (int i = 0; i < frm.MaxMeisai; i++) {
			String text = frm.btnkamoku[i].getText().trim();
			if (text.startsWith(kamokuCD + " ") || text.equals(kamokuCD)) {
				return i;
			}
		}
		throw new AssertionError(kamokuCD);
	}

	/** 見出しの科目の行で元帳へ（F6）、リンク先を選ぶ */
	private static void link(AbstractButton midashi, String kamokuCD, String choice) throws Exception {
		// The page of the given heading button is shown first, because row only sees the lines of
		// the current page.
		onEdt(() -> frm.onEnteredShori(enter(midashi, -1)));
		int line = row(kamokuCD);
		// 行を選んだ後にフォーカスの戻りが来ないように
		idle();
		// Queued before F6 so that, when the choice dialog appears, the link target is picked by
		// its button label.
		dialogs.add(d -> button(d.getContentPane(), choice).doClick());
		onEdt(() -> {
			// A focus event on the account button of the found line makes that line the one F6
			// acts on.
			frm.onFocusGetShori(new SyreLiaEvent(frm.btnkamoku, line, "focusGet", false, 2, null));
			frm.btnF6_actionPerformed(null);
		});
	}

	@Test
	void showsCashAndSalesAndOpensTheLedgerOfTheLine() throws Exception {
		// Cash is looked up on the first page: 500,000 carried forward plus 1,080 debit minus 0
		// credit gives the balance of 501,080.
		onEdt(() -> frm.onEnteredShori(enter(frm.tgbPageTitle1, -1)));
		int genkin = row("1110");
		assertEquals("500,000", frm.txtkingaku1[genkin].getText());
		assertEquals("1,080", frm.txtkingaku2[genkin].getText());
		assertEquals("0", frm.txtkingaku3[genkin].getText());
		assertEquals("501,080", frm.txtkingaku4[genkin].getText());

		// Sales 4110 is on the second page, and link leaves that page displayed, so the following
		// row call finds it there.
		link(frm.tgbPageTitle2, "4110", "総勘定元帳");
		// 税抜の会計年度なので売上高は税抜
		assertEquals("1,000", frm.txtkingaku3[row("4110")].getText());
		// window fetches the ledger that the link opened. Its header ending in the account name
		// shows it opened on the chosen line.
		CChoboSoukanjoMotoFrm moto = window(CChoboSoukanjoMotoFrm.class);
		assertTrue(moto.txtHeaderKamoku.getText().endsWith("売上高"), moto.txtHeaderKamoku.getText());
		close(moto);
	}

	@Test
	void balanceSheetHoldsTheTaxAndTheProfitAndBalances() throws Exception {
		onEdt(() -> frm.onEnteredShori(enter(frm.tgbPageTitle1, -1)));
		// 税抜経理の年度：売上の税 80 は仮受消費税、消耗品費の税 32 は仮払消費税、利益 1,000 - 400 は繰越利益剰余金
		assertEquals("80", frm.txtkingaku4[row("2140")].getText());
		assertEquals("32", frm.txtkingaku4[row("1150")].getText());
		assertEquals("600", frm.txtkingaku4[row("3120")].getText());
		// Assets must equal liabilities plus net assets with the tax and profit lines above
		// included. The assets total is fixed by the shared data.
		assertEquals(zandaka("［資産計］"), zandaka("［負債計］") + zandaka("［純資産計］"));
		assertEquals(2500680, zandaka("［資産計］"));
	}

	@Test
	void taxIncludedViewKeepsTheTaxInTheAccountsAndBalances() throws Exception {
		// Queued before 詳細 is entered: it activates the dialog so the conditions are loaded,
		// chooses tax-included and searches.
		dialogs.add(d -> {
			CGokeiZanShisanHyoWideDlg dlg = (CGokeiZanShisanHyoWideDlg)d;
			dlg.this_windowActivated(null);
			dlg.radZeikomi.doClick();
			dlg.btnKensaku.doClick();
		});
		onEdt(() -> frm.onEnteredShori(enter(frm.tgbShosai, -1)));
		onEdt(() -> frm.onEnteredShori(enter(frm.tgbPageTitle1, -1)));
		try {
			// 税込の表示：税は売上高・消耗品費の中、仮受・仮払消費税は空（行が無い）、利益は 1,080 - 432
			assertThrows(AssertionError.class, () -> row("2140"));
			assertThrows(AssertionError.class, () -> row("1150"));
			assertEquals("648", frm.txtkingaku4[row("3120")].getText());
			assertEquals(zandaka("［資産計］"), zandaka("［負債計］") + zandaka("［純資産計］"));
		} finally {
			// 表示で既定（税抜）の条件に戻す
			onEdt(() -> frm.onEnteredShori(enter(frm.btnHyoji, -1)));
		}
	}

	@Test
	void segmentViewHoldsNoOpeningOfTheWholeCompany() throws Exception {
		// プロジェクトの会社：セグメント１ 1001 の仕訳は無く、期首残高はセグメントを持たないので、資産は無い
		CLoginInfo.getLoginInfo().CanUseProject = true;
		dialogs.add(d -> {
			CGokeiZanShisanHyoWideSegmentDlg dlg = (CGokeiZanShisanHyoWideSegmentDlg)d;
			dlg.this_windowActivated(null);
			segment1001(dlg.pnlSegmentFGSub);
			dlg.btnKensaku.doClick();
		});
		try {
			onEdt(() -> frm.onEnteredShori(enter(frm.tgbShosai, -1)));
			onEdt(() -> frm.onEnteredShori(enter(frm.tgbPageTitle1, -1)));
			assertEquals(0, zandaka("［資産計］"));
		} finally {
			CLoginInfo.getLoginInfo().CanUseProject = false;
			onEdt(() -> frm.onEnteredShori(enter(frm.btnHyoji, -1)));
		}
	}

	private static long zandaka(String name) {
		// Thousands separators are stripped before parsing. A blank or non-numeric balance throws
		// NumberFormatException.
		return Long.parseLong(frm.txtkingaku4[row(name)].getText().replace(",", ""));
	}

	@Test
	void linksFromTheDepositToItsSubAccounts() throws Exception {
		// 1120 is on the first page, so link switches to that page before it selects the line.
		link(frm.tgbPageTitle1, "1120", "内訳残高一覧表");
		CUchiwakeZandakaHyoFrm uchiwake = window(CUchiwakeZandakaHyoFrm.class);
		assertTrue(uchiwake.btnhojokamoku[1].getText().endsWith("Ｂ銀行"), uchiwake.btnhojokamoku[1].getText());
		assertEquals("432", uchiwake.txtkashikata[1].getText());
		close(uchiwake);
	}

	@Test
	void graphOfTheLineHasTheMonthsOfThreeYears() throws Exception {
		link(frm.tgbPageTitle2, "4110", "グラフ出力");
		// Values is private in the graph class, so it is read by reflection from the window that
		// graph() returns.
		Field values = CKamoku3kiSuii.class.getDeclaredField("Values");
		values.setAccessible(true);
		double[][] bars = (double[][])values.get(graph());
		// 当期の4月～6月（5月の売上 1,000）、前期は伝票なし
		assertArrayEquals(new double[] {0, 1000, 0}, Arrays.copyOf(bars[0], 3));
		assertEquals(0, bars[1][1]);
	}

	@Test
	void nextGraphIsOfItsOwnLine() throws Exception {
		link(frm.tgbPageTitle2, "4110", "グラフ出力");
		onEdt(() -> {
			// Every open graph window is disposed until graph() returns null, so the next lookup
			// can only find the graph opened for 6130.
			while (graph() != null) {
				SwingUtilities.getWindowAncestor(graph()).dispose();
			}
		});
		// 続けて消耗品費のグラフ：6月の 400（売上高の科目は残らない）
		link(frm.tgbPageTitle2, "6130", "グラフ出力");
		Field values = CKamoku3kiSuii.class.getDeclaredField("Values");
		values.setAccessible(true);
		double[][] bars = (double[][])values.get(graph());
		assertArrayEquals(new double[] {0, 0, 400}, Arrays.copyOf(bars[0], 3));
	}

	@Test
	void detailConditionWithDepartmentsButNoneChosenIsRefused() throws Exception {
		// 部門にチェックして部門を選ばずに検索する（条件は最初の活性化で画面に入る）
		dialogs.add(d -> {
			// The handler searches twice in one dialog. The first search, with departments checked
			// but none chosen, is refused with MSG8. The second, after unchecking, goes through.
			CGokeiZanShisanHyoWideDlg dlg = (CGokeiZanShisanHyoWideDlg)d;
			dlg.this_windowActivated(null);
			dlg.chkBumonTre.doClick();
			dlg.btnKensaku.doClick();
			// 部門の指定を外せば検索できる
			dlg.chkBumonTre.doClick();
			dlg.btnKensaku.doClick();
		});
		// Cleared so that only messages from this detail search are inspected.
		messages.clear();
		onEdt(() -> frm.onEnteredShori(enter(frm.tgbShosai, -1)));
		assertTrue(messages.stream().anyMatch(m -> m.startsWith("MSG8[")), messages.toString());
		// The detail toggle stays selected after the second search, and cash debit still shows
		// 1,080 under the default conditions.
		assertTrue(frm.tgbShosai.isSelected());
		assertEquals("1,080", frm.txtkingaku2[row("1110")].getText());
	}
}
