/*
 * Drives the compound entry form through a full cycle and through its search dialogs. The line and
 * save helpers are also called by another test class to fill and save forms of the same layout.
 * Each onDialog handler is set up before the key or button press that opens its dialog.
 */
package SyreLia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import CmData.CRefRec;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.text.JTextComponent;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.Test;

/**
 * 仕訳入力(複合)：メニューから開き、二枚の伝票を登録し、検索して読み戻し、一枚を修正、一枚を削除し、付箋を付ける。
 * 日付なし・貸借差額の伝票は登録されない。科目の木。部門の条件での検索。プロジェクトの仕訳入力のセグメントでの検索。
 */
class CDenpyoFrmTest extends CEntryTestBase {

	/** 一行：借方(科目・部門・取引先・摘要・税区分)、金額、貸方(科目・部門・税区分) */
	static void line(CDenpyoFrm f, int i, String kari, String kariBumon, String kariTori, String tekiyo, String kariZei,
			String kn, String kashi, String kashiBumon, String kashiZei, String kashiKn) {
		// The debit account, debit amount, credit account and credit amount are always typed. Each
		// other field is typed only when its argument is non-null, so null leaves what the form
		// already shows there.
		type(f.txtkarikamoku[i], kari);
		if (kariBumon != null) type(f.txtkaribumon[i], kariBumon);
		if (kariTori != null) type(f.txtkaritorihiki[i], kariTori);
		if (tekiyo != null) type(f.txtkaritekiyo[i], tekiyo);
		if (kariZei != null) type(f.txtkarizeikbn[i], kariZei);
		type(f.txtkarikn[i], kn);
		type(f.txtkashikamoku[i], kashi);
		if (kashiBumon != null) type(f.txtkashibumon[i], kashiBumon);
		if (kashiZei != null) type(f.txtkashizeikbn[i], kashiZei);
		type(f.txtkashikn[i], kashiKn);
	}

	/** F8 で登録し、確認に「はい」 */
	static void save(CDenpyoFrm f) {
		// The 0 answer is queued first because F8 raises a confirm box right away.
		answers.add(0);
		key(f.txtkarikamoku[0], KeyEvent.VK_F8, 0);
	}

	/** 検索条件：五月の伝票 */
	static void searchMay(CKensakuDlg d) {
		d.txtSttdendt.setText("2026/05/01");
		d.txtEnddendt.setText("2026/05/31");
		d.btnKensaku.doClick();
	}

	@Test
	void vouchersAreEnteredSearchedChangedAndDeleted() throws Exception {
		CDenpyoFrm f = open(CDenpyoFrm.class);
		// 科目の欄で F4：勘定科目の木は全科目の下に六つのグループ
		List<String> groups = new ArrayList<String>();
		// The handler records the root name and then each first-level child name in order; it is
		// registered before F4 opens the tree.
		onDialog(CHKamokuTreeDlg.class, d -> {
			TreeModel m = d.treHKamoku.getModel();
			groups.add(((CRefRec)m.getRoot()).HyojiMeisho);
			for (int i = 0; i < m.getChildCount(m.getRoot()); i++) {
				groups.add(((CRefRec)m.getChild(m.getRoot(), i)).HyojiMeisho);
			}
		});
		onEdt(() -> {
			type(f.txtDendt, "2026/05/10");
			key(f.txtkarikamoku[0], KeyEvent.VK_F4, 0);
			assertEquals(List.of("全科目", "資産", "負債", "純資産", "売上高", "売上原価", "販売費及び一般管理費"), groups);
			line(f, 0, "6130", "0001", null, "消耗品購入", "0701", "1100", "1110", null, null, "1100");
			line(f, 1, "1130", null, "株式会社アルファ", null, null, "5500", "4110", "0002", "0301", "5500");
			// The debit amounts are 1,100 and 5,500, so the debit total shows 6,600.
			assertEquals("6,600", f.txtkariSumkn.getText());
			save(f);
			type(f.txtDendt, "2026/05/11");
			line(f, 0, "6120", "0002", null, "交通費", "0701", "880", "1110", null, null, "880");
			line(f, 1, "1110", null, null, null, null, "3300", "4110", "0001", "0301", "3300");
			save(f);
			// A successful save clears the lines, so an empty first debit account shows the form
			// is ready for the next voucher.
			assertEquals("", f.txtkarikamoku[0].getText());

			// 日付なし：画面のメッセージ、登録は日付の入力を求める
			type(f.txtDendt, "");
			assertEquals("MSG4", errMsg(f));
			line(f, 0, "6130", "0001", null, null, null, "500", "1110", null, null, "400");
			messages.clear();
			save(f);
			// The first message after saving is MSG4, even though the lines are also unbalanced.
			assertTrue(messages.get(0).startsWith("MSG4["), messages.toString());

			// 貸借の差額は登録されない
			type(f.txtDendt, "2026/05/12");
			line(f, 0, "6130", "0001", null, null, null, "500", "1110", null, null, "400");
			messages.clear();
			save(f);
			// The difference 500 − 400 = 100 appears in MSG36.
			assertTrue(messages.get(0).startsWith("MSG36[") && messages.get(0).contains("100"), messages.toString());
			answers.add(0);
			// Cancelling with the queued answer discards the unsaved lines before the search.
			f.meiTorikeshi_actionPerformed(null);
		});

		// 検索：最後の伝票が出る。修正モードで金額を変えて登録し、付箋を付ける
		onDialog(CKensakuDlg.class, CDenpyoFrmTest::searchMay);
		onEdt(() -> {
			type(f.btnKensaku, null);
			assertEquals("2026/05/11", f.txtDendt.getText());
			// lblBunbo shows the count of found vouchers, 2, and the later voucher is the one
			// shown.
			assertEquals("2", f.lblBunbo.getText());
			// In update mode the save replaces the amounts of the loaded voucher, as the later
			// readback of 2,200 on this voucher shows.
			f.tgbKoushin.doClick();
			type(f.txtkarikn[0], "2200");
			type(f.txtkashikn[0], "2200");
			save(f);
		});
		// The note dialog handler is registered before F11 opens the dialog.
		onDialog(CFusenDlg.class, d -> {
			d.tgbFusen1.doClick();
			d.areFusen.setText("領収書確認");
			d.btnOK.doClick();
		});
		onEdt(() -> {
			key(f.txtkarikamoku[0], KeyEvent.VK_F11, 0);
			// 前の伝票を Shift+F8 で削除
			f.btnDenup_actionPerformed(null);
			// btnDenup steps back to the earlier voucher, which Shift+F8 then deletes after the
			// queued confirm.
			assertEquals("2026/05/10", f.txtDendt.getText());
			answers.add(0);
			shift(f.txtkarikamoku[0], KeyEvent.VK_F8);
		});

		// 読み戻し：残るのは修正した伝票だけで、付箋が付いている
		onDialog(CKensakuDlg.class, CDenpyoFrmTest::searchMay);
		onEdt(() -> {
			type(f.btnKensaku, null);
			// Only the updated voucher remains, with 2,200 and its codes shown with their names.
			assertEquals("1", f.lblBunbo.getText());
			assertEquals("2026/05/11", f.txtDendt.getText());
			assertEquals("6120 旅費交通費", f.txtkarikamoku[0].getText());
			assertEquals("0002 営業部", f.txtkaribumon[0].getText());
			assertEquals("交通費", f.txtkaritekiyo[0].getText());
			assertEquals("2,200", f.txtkarikn[0].getText());
			assertEquals("0001 本社", f.txtkashibumon[1].getText());
			assertTrue(f.btnfusen[0].getIcon().toString().endsWith("forg.png"));
		});

		// 参照モードで1枚目を出し、1行目の付箋の欄を押すと、その行の付箋が開く
		String[] note = new String[1];
		onDialog(CFusenDlg.class, d -> note[0] = d.areFusen.getText());
		onEdt(() -> {
			// Reference mode shows the remaining voucher, and clicking the first note cell opens
			// the note saved earlier.
			f.tgbSansho.doClick();
			assertEquals("2026/05/11", f.txtDendt.getText());
			click(f.btnfusen[0]);
		});
		assertEquals("領収書確認", note[0]);

		// 部門の条件：七月の本社と営業部の伝票のうち、営業部の一枚だけが出る
		onEdt(() -> {
			f.tgbShinki.doClick();
			type(f.txtDendt, "2026/07/01");
			line(f, 0, "6130", "0001", null, null, null, "1100", "1110", null, null, "1100");
			save(f);
			type(f.txtDendt, "2026/07/02");
			line(f, 0, "6130", "0002", null, null, null, "5400", "1110", null, null, "5400");
			save(f);
		});
		onDialog(CKensakuDlg.class, d -> {
			d.txtSttdendt.setText("2026/07/01");
			d.txtEnddendt.setText("2026/07/31");
			d.chkBumonTre.doClick();
			// 部門の木の根（全社）の二つ目の枝が営業部
			TreeModel m = d.treBumon.getModel();
			// Selects the root's child at index 1 under the department tree condition, so only the
			// 5,400 voucher for department 0002 is found.
			d.treBumon.setMySelectionPath(new TreePath(new Object[] {m.getRoot(), m.getChild(m.getRoot(), 1)}));
			d.btnKensaku.doClick();
		});
		onEdt(() -> {
			type(f.btnKensaku, null);
			assertEquals("1", f.lblBunbo.getText());
			assertEquals("5,400", f.txtkarikn[0].getText());
		});
	}

	@Test
	void segmentSearchFindsOnlyTheVouchersOfTheSegment() throws Exception {
		// 六月に二枚：一枚目の借方にセグメント１ 1001 店舗Ａ
		CDenpyoSegment2Frm f = open(CDenpyoSegment2Frm.class);
		// Two June vouchers are entered, and only the first gets segment code 1001 on its debit
		// side.
		onEdt(() -> {
			type(f.txtDendt, "2026/06/01");
			line(f, 0, "6130", "0001", null, "店舗Ａの消耗品", "0701", "1100", "1110", null, null, "1100");
			type(f.txtkarisegment1[0], "1001");
			save(f);
			type(f.txtDendt, "2026/06/02");
			line(f, 0, "6120", "0002", null, "交通費", "0701", "880", "1110", null, null, "880");
			save(f);
		});
		// 検索条件：六月、セグメント１が 1001
		onDialog(CKensakuSegment2Dlg.class, d -> {
			d.txtSttdendt.setText("2026/06/01");
			d.txtEnddendt.setText("2026/06/30");
			((AbstractButton)d.pnlSegmentFGSub.getComponent(0)).doClick();
			((JTextComponent)d.pnlSegmentFGSub.getComponent(1)).setText("1001");
			((JTextComponent)d.pnlSegmentFGSub.getComponent(3)).setText("1001");
			// Component 0 of the segment panel is clicked as a button, and text components 1 and 3
			// both get 1001.
			d.btnKensaku.doClick();
		});
		onEdt(() -> {
			type(f.btnKensaku, null);
			// One voucher is found: the 1,100 voucher with the segment.
			assertEquals("1", f.lblBunbo.getText());
			assertEquals("2026/06/01", f.txtDendt.getText());
			assertEquals("1,100", f.txtkarikn[0].getText());
		});
	}
}
