/*
 * Two tests write a voucher template straight into the template master, then run bulk creation for
 * a month range. F8 there opens a preview window whose own F8 registers the vouchers. The monthly
 * template on the 25th yields three vouchers for July–September, which are then found in the
 * journal day-book. The year-end template without a calendar yields a voucher on 2027/03/31, and
 * its preview is closed without registering.
 */
package SyreLia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import AcData.CDenpyoLine;
import AcData.CMstArray;
import AcData.CShiwake;
import AcData.MstRec.CDenpyoTemplateMst;

import java.awt.event.KeyEvent;
import java.util.Vector;

import org.junit.jupiter.api.Test;

/**
 * 定期仕訳一括作成：毎月25日のテンプレートから7月～9月の伝票を作り、確認画面で見て登録し、
 * 仕訳日記帳で探す。
 */
class CTeikiShiwakeIkkatuFrmTest extends CEntryTestBase {

	@Test
	@SuppressWarnings("unchecked")
	void createsMonthlyVouchersPreviewsWritesAndFindsThem() throws Exception {
		// 定期区分は伝票テンプレートのマスタ登録（このシステムの外）で設定するもの
		CDenpyoTemplateMst mst = new CDenpyoTemplateMst();
		mst.NumberKey = "T01";
		mst.HyojiMeisho = mst.SeishikiMeisho = "交通費精算";
		mst.Meisai = new Vector<CDenpyoLine>();
		CDenpyoLine line = new CDenpyoLine();
		// Through the local shiwake, 1000 + 100 tax makes a 1,100 debit, matching the 1,100
		// credit.
		line.Karikata = shiwake("6120", 1000, 100, "0701", "0001");
		line.Kashikata = shiwake("1110", 1100, 0, null, null);
		mst.Meisai.add(line);
		mst.TeikiKb = 2;
		mst.TeikiDt = "25";
		mst.CalendarCd = "0";
		mst.Status = 3;
		CMstArray arr = new CMstArray();
		arr.initializeMst();
		arr.init(66611, 0);
		// The existing records are read before the new template is added and written with update.
		arr.read(0);
		arr.add(mst);
		arr.update();
		arr.terminateMst();

		CTeikiShiwakeIkkatuFrm f = open(CTeikiShiwakeIkkatuFrm.class);
		answers.add(0);
		onEdt(() -> {
			type(f.txtSttGatsudo, "7");
			type(f.txtEndGatsudo, "9");
			key(f.txtEndGatsudo, KeyEvent.VK_F8, 0);
		});
		CTeikiDenPreviewFrm p = window(CTeikiDenPreviewFrm.class);
		onEdt(() -> {
			for (int i = 0; i < 3; i++) {
				// The string concatenation builds 07, 08 and 09; it only works for single-digit
				// months.
				assertEquals("2026/0" + (7 + i) + "/25", p.txtdendt[i].getText());
				assertEquals("1,100", p.txtkarikn[i].getText());
				assertEquals("1,100", p.txtkashikn[i].getText());
			}
			assertEquals("", p.txtdendt[3].getText());
		});
		answers.add(0);
		onEdt(() -> key(p.txtkarikn[0], KeyEvent.VK_F8, 0));
		// The whole message list is compared, so any extra or reordered message fails.
		assertEquals("[MSG183[183]\n, MSG51[51]\n]", messages.toString());

		CShiwakeNikkichoFrm n = open(CShiwakeNikkichoFrm.class);
		onEdt(() -> {
			type(n.txtSttdendt, "2026/07/01");
			type(n.txtEnddendt, "2026/09/30");
			type(n.btnHyoji, null);
		});
		String shown = text(n.getContentPane());
		assertTrue(shown.contains("2026/07/25\n2026/08/25\n2026/09/25\n"), shown);
		// 3,300 is the three 1,100 vouchers together.
		assertTrue(shown.contains("3,300\n3,300\n"), shown);
	}

	@Test
	void yearEndTemplateWithoutCalendarGetsTheYearEndDate() throws Exception {
		// カレンダーの指定のない期末のテンプレートは年度末日の伝票になる
		CDenpyoTemplateMst mst = new CDenpyoTemplateMst();
		mst.NumberKey = "T02";
		mst.HyojiMeisho = mst.SeishikiMeisho = "期末振替";
		mst.Meisai = new Vector<CDenpyoLine>();
		CDenpyoLine line = new CDenpyoLine();
		line.Karikata = shiwake("6120", 1000, 100, "0701", "0001");
		line.Kashikata = shiwake("1110", 1100, 0, null, null);
		mst.Meisai.add(line);
		mst.TeikiKb = 3;
		mst.Status = 3;
		CMstArray arr = new CMstArray();
		arr.initializeMst();
		arr.init(66611, 0);
		arr.read(0);
		arr.add(mst);
		arr.update();
		arr.terminateMst();

		CTeikiShiwakeIkkatuFrm f = open(CTeikiShiwakeIkkatuFrm.class);
		answers.add(0);
		onEdt(() -> {
			type(f.txtSttGatsudo, "3");
			type(f.txtEndGatsudo, "3");
			key(f.txtEndGatsudo, KeyEvent.VK_F8, 0);
		});
		CTeikiDenPreviewFrm p = window(CTeikiDenPreviewFrm.class);
		onEdt(() -> {
			// Both rows are joined because the year-end voucher may appear in either.
			String rows = p.txtdendt[0].getText() + " " + p.txtdendt[1].getText();
			assertTrue(rows.contains("2027/03/31"), rows);
		});
		// The answer is queued before closing, and messages are cleared at the end so nothing
		// carries into the next test.
		answers.add(0);
		close(p);
		close(f);
		messages.clear();
	}

	/**
	 * Unlike the helper in CReportTestBase, this one takes the tax-excluded amount and adds the
	 * tax to get Kingaku.
	 */
	private static CShiwake shiwake(String kamoku, long zeinuki, long tax, String zeiKbn, String bumon) {
		CShiwake s = new CShiwake();
		s.KamokuID = kamoku;
		s.BumonID = bumon;
		s.ZeiKbnID = zeiKbn;
		s.ZeinukiKingaku = zeinuki;
		s.Shohizei = tax;
		s.Kingaku = zeinuki + tax;
		return s;
	}
}
