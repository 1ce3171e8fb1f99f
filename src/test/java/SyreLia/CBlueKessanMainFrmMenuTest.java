/*
 * Drives the blue-return statement screens from the menu through the CEntryTestBase helpers. Input
 * happens on the event thread, shown messages collect in messages, and answers queues the button
 * index chosen in each confirmation. The first test fills the salary and depreciation breakdowns,
 * saves with F8, then reopens the statement and reads every value back. The second test closes a
 * breakdown by its close box and answers no.
 */
package SyreLia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;

import org.junit.jupiter.api.Test;

/**
 * 青色申告決算書（メニューから）：表示して給料賃金と減価償却の内訳を入れ、保存し、開き直して読む。
 * 資産の名称が空のまま登録すると 7 の通知が出て登録されない。
 */
class CBlueKessanMainFrmMenuTest extends CEntryTestBase {

	@Test
	void entersBreakdownsSavesAndReadsThemBack() throws Exception {
		CBlueKessanMainFrm f = open(CBlueKessanMainFrm.class);
		onEdt(() -> {
			// Display must come first, because the breakdown buttons stay disabled until the
			// return is loaded.
			type(f.btnHyoji, null);
			// 日付は決算の年の翌年
			type(f.txtHiduke, "2027/03/10");
			type(f.txtName, "青色太郎");
			type(f.btnKyuyoChingin, null);
		});
		CBlueKessanKyuryoChingFrm k = window(CBlueKessanKyuryoChingFrm.class);
		onEdt(() -> {
			type(k.txtname[0], "山田花子");
			type(k.txtkyuryo[0], "3000000");
			type(k.btnOK, null);
			type(f.btnShokyaku, null);
		});
		CBlueKessanGenkaShokyakuFrm g = window(CBlueKessanGenkaShokyakuFrm.class);
		onEdt(() -> {
			// 名称を空にして登録：7 の通知で止まる
			key(g.lstNameList, KeyEvent.VK_F2, 0);
			type(g.txtName, "");
			type(g.btnTouroku, null);
		});
		// Until now only the MSG7 notice has been shown.
		assertEquals(1, messages.size());
		assertTrue(messages.get(0).startsWith("MSG7") && messages.get(0).contains("減価償却資産の名称等"), messages.toString());
		onEdt(() -> {
			type(g.txtName, "パソコン");
			type(g.txtShuDate, "2025/04");
			type(g.txtShuKakaku, "300000");
			type(g.txtTaiyouNen, "4");
			g.radShokyakuTeigaku.doClick();
			type(g.txtKishuMishokyakuZan, "300000");
			type(g.txtJigyoSenWari, "100");
			type(g.btnTouroku, null);
			// 300,000 straight-line over 4 years at 100% business use is 300,000 / 4 = 75,000 for
			// a full year.
			assertEquals("75,000", g.txtKeihiSannyu.getText());
			type(g.btnClose, null);
		});
		// Answer 0 confirms the F8 save, which shows MSG51.
		answers.add(0);
		onEdt(() -> key(f.txtName, KeyEvent.VK_F8, 0));
		assertTrue(messages.get(1).startsWith("MSG51"), messages.toString());
		close(f);
		assertFalse(f.isDisplayable());

		CBlueKessanMainFrm f2 = open(CBlueKessanMainFrm.class);
		onEdt(() -> {
			type(f2.btnHyoji, null);
			// 2027 is shown in the Reiwa era as R09.
			assertEquals("R09.03.10", f2.txtHiduke.getText());
			assertEquals("青色太郎", f2.txtName.getText());
			assertEquals(" 3,000,000 (0)", f2.lblZaimuKingakuKyuyo.getText());
			assertEquals(" 75,000 (0)", f2.lblZaimuKingakuShokyaku.getText());
			type(f2.btnKyuyoChingin, null);
			type(f2.btnShokyaku, null);
		});
		CBlueKessanKyuryoChingFrm k2 = window(CBlueKessanKyuryoChingFrm.class);
		assertEquals("山田花子", k2.txtname[0].getText());
		assertEquals("3,000,000", k2.txtkyuryo[0].getText());
		assertEquals("[パソコン]", window(CBlueKessanGenkaShokyakuFrm.class).NameList.toString());
		// Reopening and reading the saved return adds no message.
		assertEquals(2, messages.size(), messages.toString());
	}

	@Test
	void closingABreakdownByItsCloseBoxAsksBeforeDroppingTheEdits() throws Exception {
		// 先に開いた画面が残っていれば閉じ、この画面だけにする
		onEdt(() -> { for (java.awt.Window w : java.awt.Window.getWindows()) if (w instanceof CBlueKessanMainFrm) w.dispose(); });
		CBlueKessanMainFrm f = open(CBlueKessanMainFrm.class);
		onEdt(() -> {
			type(f.btnHyoji, null);
			type(f.btnKyuyoChingin, null);
		});
		CBlueKessanKyuryoChingFrm k = window(CBlueKessanKyuryoChingFrm.class);
		onEdt(() -> type(k.txtname[0], "山田花子"));
		// Cleared so that exactly the close-box question is counted.
		messages.clear();
		// 閉じるボックスで閉じる：破棄してよいかを聞き、いいえなら入力したまま開いている
		answers.add(1);
		close(k);
		assertTrue(messages.size() == 1 && messages.get(0).startsWith("MSG50"), messages.toString());
		assertTrue(k.isDisplayable());
		assertEquals("山田花子", k.txtname[0].getText());
		onEdt(() -> f.dispose());
	}
}
