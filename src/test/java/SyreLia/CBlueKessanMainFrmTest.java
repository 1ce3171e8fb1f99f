/*
 * Starts the blue-return entry screen through main and checks that Display loads the return and
 * enables input. The second test stores a return for 2025 through the EJB action and checks that
 * opening it recomputes depreciation for the following year.
 */
package SyreLia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import AcData.CActBlueInfoCom;
import AcData.CBlueInfo;
import AcData.CBlueItems;

import AcEjbMake.CEjbAcCreater;

import CmData.CLoginInfo;
import CmData.IEjbAction;

import java.awt.Window;
import java.awt.event.KeyEvent;

import org.junit.jupiter.api.Test;

/**
 * 青色申告決算書入力の main：ログインの後に画面を出し、表示で決算書の情報を読んで入力できるようにする。
 */
class CBlueKessanMainFrmTest extends CEntryTestBase {

	@Test
	void mainShowsTheScreenThatLoadsTheReturn() throws Exception {
		onEdt(() -> CBlueKessanMainFrm.main(new String[0]));
		CBlueKessanMainFrm f = window(CBlueKessanMainFrm.class);
		assertNotNull(f);
		assertEquals("", f.txtHiduke.getText());
		// Before Display the date is empty and the breakdown buttons are disabled.
		assertFalse(f.btnKyuyoChingin.isEnabled());

		onEdt(() -> key(f.btnHyoji, KeyEvent.VK_ENTER, 0));
		// Loading raises no message, and Display disables itself once the return is shown.
		assertEquals("[]", messages.toString());
		assertFalse(f.txtHiduke.getText().isEmpty());
		assertTrue(f.btnKyuyoChingin.isEnabled());
		assertFalse(f.btnHyoji.isEnabled());
	}

	/** 前年(2025)に保存した決算書を表示すると年が進み、減価償却の経費算入額は当年(2026)の分になる */
	@Test
	void depreciationOfAnOlderYearIsRecomputed() throws Exception {
		// 前年の決算書：2025年10月取得のパソコン 300,000 円・定額 4 年は 3 か月分の 18,750 円
		CBlueInfo old = new CBlueInfo(2025);
		// The return needs its master items, archive strings and header record before blocks can
		// be added.
		old.setBlueItems(CBlueItems.getMastItems());
		old.setarchiveStrings(new String[0]);
		old.getHyodai().putRec(old.getHyodai().getRec());
		CBlueInfo.CGenkashokyakuBlock block = old.getGenkaShokyaku();
		CBlueInfo.CGenkashokyakuBlock.CGenkashokyakuRec rec = block.getNewRec();
		rec.setName("パソコン");
		rec.setShutokuNengetsu("2025/10");
		rec.setShutokuKagaku(300000);
		rec.setTaiyoNensu(4);
		rec.setKishuZandaka(300000);
		rec.setSenyoWariai(100);
		block.addRec(rec);
		// For 2025, 300,000 / 4 × 3 / 12 = 18,750.
		assertEquals(18750, rec.m_sannyugaku);
		IEjbAction ejb = (IEjbAction)CEjbAcCreater.create(51, CLoginInfo.getLoginInfo().DBNo, 0);
		ejb.connect(CLoginInfo.getLoginInfo());
		// SET with the return's archive strings stores it through the EJB with action number 51.
		CActBlueInfoCom set = new CActBlueInfoCom("SET", old.getArichiveStrings());
		ejb.open(set.ActionType);
		ejb.execute(set.ActionType, set);

		// Any main frame left open by an earlier test is disposed of, so the frame opened next
		// reads the stored return.
		onEdt(() -> { for (Window w : Window.getWindows()) if (w instanceof CBlueKessanMainFrm) w.dispose(); });
		CBlueKessanMainFrm f = open(CBlueKessanMainFrm.class);
		try {
			onEdt(() -> type(f.btnHyoji, null));
			// 当年は 12 か月分：期首 281,250 円から 75,000 円
			assertEquals(" 75,000 (0)", f.lblZaimuKingakuShokyaku.getText());
		} finally {
			onEdt(() -> f.dispose());
			// SET with null archive strings undoes the stored 2025 return, and clearing messages
			// keeps the stored state and any messages from carrying over.
			set = new CActBlueInfoCom("SET", null);
			ejb.execute(set.ActionType, set);
			messages.clear();
		}
	}
}
