/*
 * Shared setup for the report screen tests. Before the tests of a subclass run, it writes two
 * single-line vouchers through CDenpyoArray. The helpers build vouchers and journal sides, make
 * the Enter event the screens' onEnteredShori takes, find the tree path to a node by ID, and find
 * the graph that is showing. shiwake gives department 0001 only to sides that carry a tax
 * category, so in both vouchers the taxed side has a department and the other side has none.
 */
package SyreLia;

import AcData.CDenpyoArray;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CShiwake;

import AcGraph.CKamoku3kiSuii;

import AcMenu.CMenuTestBase;

import AlnoVel.SyreLiaEvent;

import CmData.CDateRec;
import CmData.CRefRec;

import java.awt.Container;
import java.awt.Window;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTree;
import javax.swing.text.JTextComponent;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.BeforeAll;

/**
 * 集計表のテストの共通準備：二つの月に二つの税区分の伝票を伝票の表（CDenpyoArray）から書く。
 * 5月10日 現金 1,080 / 売上高 1,080（税 80、課税売上8%、本社）、
 * 6月15日 消耗品費 432（税 32、課税仕入8%、本社） / 普通預金 Ｂ銀行 432。
 */
abstract class CReportTestBase extends CMenuTestBase {

	@BeforeAll
	static void writeVouchers() throws Exception {
		CDenpyoArray dens = new CDenpyoArray(101);
		// Both addDenpyo calls sit between initializeDenpyo and terminateDenpyo.
		dens.initializeDenpyo();
		// Worked example for the credit side: amount 1080 and tax 80 give Kingaku 1080,
		// ZeinukiKingaku 1000, Shohizei 80 and BumonID 0001.
		dens.addDenpyo(denpyo(new CDateRec(2026, 5, 10), shiwake("1110", null, 1080, 0, null),
				shiwake("4110", null, 1080, 80, "0301")));
		dens.addDenpyo(denpyo(new CDateRec(2026, 6, 15), shiwake("6130", null, 432, 32, "0701"),
				shiwake("1120", "0000000002", 432, 0, null)));
		dens.terminateDenpyo();
	}

	/** 表示ダイアログのセグメントの欄（プロジェクトの会社）：セグメント１を 1001～1001 にする */
	static void segment1001(Container pnl) {
		((AbstractButton)pnl.getComponent(0)).doClick();
		((JTextComponent)pnl.getComponent(1)).setText("1001");
		((JTextComponent)pnl.getComponent(3)).setText("1001");
	}

	/**
	 * Builds a voucher that holds exactly one line, pairing the given debit and credit sides.
	 */
	static CDenpyoRec denpyo(CDateRec date, CShiwake kari, CShiwake kashi) {
		CDenpyoRec den = new CDenpyoRec(date);
		CDenpyoLine line = new CDenpyoLine();
		line.Karikata = kari;
		line.Kashikata = kashi;
		den.Meisai.add(line);
		return den;
	}

	static CShiwake shiwake(String kamoku, String hojo, long amount, long tax, String zeiKbn) {
		CShiwake s = new CShiwake();
		s.KamokuID = kamoku;
		s.HojokamokuID = hojo;
		// Untaxed sides, where zeiKbn is null, get no department.
		s.BumonID = zeiKbn == null ? null : "0001";
		s.Kingaku = amount;
		// Tax-excluded amount is the amount less tax, for example 432 − 32 = 400 on the purchase
		// side.
		s.ZeinukiKingaku = amount - tax;
		s.Shohizei = tax;
		s.ZeiKbnID = zeiKbn;
		return s;
	}

	/** 部品の Enter（画面の onEnteredShori に渡るイベント） */
	static SyreLiaEvent enter(Object source, int index) {
		return new SyreLiaEvent(source, index, "ENTER", false, 1, null);
	}

	/** ID の一致するノード（根から幅優先）への経路 */
	static TreePath path(JTree tree, String id) {
		// The queue holds whole root-to-node arrays, so a match becomes a TreePath at once. Each
		// child's array is the parent's copied and extended by one. Only CRefRec nodes can match,
		// and in breadth order a shallower node wins over a deeper one with the same ID. If
		// nothing matches, an AssertionError naming the ID is thrown.
		TreeModel m = tree.getModel();
		Deque<Object[]> q = new ArrayDeque<Object[]>();
		q.add(new Object[] {m.getRoot()});
		while (!q.isEmpty()) {
			Object[] p = q.poll();
			Object node = p[p.length - 1];
			if (node instanceof CRefRec && id.equals(((CRefRec)node).ID)) {
				return new TreePath(p);
			}
			for (int i = 0; i < m.getChildCount(node); i++) {
				Object[] c = Arrays.copyOf(p, p.length + 1);
				c[p.length] = m.getChild(node, i);
				q.add(c);
			}
		}
		throw new AssertionError(id);
	}

	/** 表示中のグラフ（無ければ null） */
	static CKamoku3kiSuii graph() {
		// Returns the graph of the first showing JDialog that contains one, searching that dialog
		// a second time to return it.
		for (Window w : Window.getWindows()) {
			if (w instanceof JDialog && w.isShowing() && find((JDialog)w, CKamoku3kiSuii.class) != null) {
				return find((JDialog)w, CKamoku3kiSuii.class);
			}
		}
		return null;
	}
}
