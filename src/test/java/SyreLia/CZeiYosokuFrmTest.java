/*
 * Walks the corporate and the individual tax-forecast wizards screen by screen. Each Next opens
 * the following form, found with window(). On the tax screen, Next saves and disables itself, and
 * End closes the wizard back to the first form. The first test then reopens the same month and
 * expects the saved sales-forecast choice to be selected. The second test first posts two sales
 * vouchers through CChoboTestBase, so its actual figures come from stored journal entries.
 */
package SyreLia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import CmData.CDateRec;
import CmData.CLoginInfo;

import org.junit.jupiter.api.Test;

/**
 * 納税予測：年度・月度から予測条件、予測調整、所得調整を経て税額試算まで進み、登録する。
 * 課税所得 12,000 千円の法人事業税は三段の税率で 608。月度を選ばずに進むと 7 の通知。登録した条件は開き直すと選ばれている。実績は伝票から集計される。
 */
class CZeiYosokuFrmTest extends CEntryTestBase {

	@Test
	void stepsFromConditionsToTaxAndSaves() throws Exception {
		CZeiYosokuFrm f = open(CZeiYosokuFrm.class);
		// Next with no month chosen must produce an MSG7 notice naming the month; get(0) assumes
		// it is the first notice.
		onEdt(() -> type(f.btnNext, null));
		assertTrue(messages.get(0).startsWith("MSG7") && messages.get(0).contains("月度"), messages.toString());
		onEdt(() -> {
			// Index 5 is reused on the second pass so that the reopened wizard looks up the same
			// month.
			f.cmbGatsudo.setSelectedIndex(5);
			type(f.btnNext, null);
		});
		CZeiYosokuJokenFrm j = window(CZeiYosokuJokenFrm.class);
		onEdt(() -> {
			focus(j.cmbUriageYosoku);
			j.cmbUriageYosoku.setSelectedIndex(1);
			type(j.btnNext, null);
		});
		CZeiYosokuChoseiFrm c = window(CZeiYosokuChoseiFrm.class);
		onEdt(() -> type(c.btnNext, null));
		CZeiYosokuShotokuKeisanFrm s = window(CZeiYosokuShotokuKeisanFrm.class);
		onEdt(() -> {
			// 役員給与の損金不算入額 12,000千円 → 課税所得 12,000
			type(s.txtkingaku[7], "12000");
			type(s.btnNext, null);
		});
		CZeiYosokuZeigakuKeisanFrm z = window(CZeiYosokuZeigakuKeisanFrm.class);
		onEdt(() -> {
			assertEquals("課税所得", z.txtitemname[0].getText());
			// 法人事業税 4,000×3.4% + 4,000×5.1% + 4,000×6.7% = 608、地方特別税 608×43.2% = 262
			assertEquals("法人事業税", z.txtitemname[8].getText());
			// 4,000 × 3.4% + 4,000 × 5.1% + 4,000 × 6.7% = 136 + 204 + 268 = 608, and 608 × 43.2%
			// = 262.656, which the test expects as 262.
			assertEquals(608L, z.txtkingaku[8].getLong());
			assertEquals(262L, z.txtkingaku[9].getLong());
			assertTrue(z.btnNext.isEnabled());
			type(z.btnNext, null);
			// Saving disables Next; End then closes the wizard, and the isDisplayable check on the
			// first form confirms this.
			assertFalse(z.btnNext.isEnabled());
			type(z.btnEnd, null);
		});
		assertFalse(f.isDisplayable());

		CZeiYosokuFrm f2 = open(CZeiYosokuFrm.class);
		onEdt(() -> {
			f2.cmbGatsudo.setSelectedIndex(5);
			type(f2.btnNext, null);
		});
		CZeiYosokuJokenFrm j2 = window(CZeiYosokuJokenFrm.class);
		// Index 1 is the choice made on the first pass, now read back from the saved conditions.
		assertEquals(1, j2.cmbUriageYosoku.getSelectedIndex());
		// Only the MSG7 from the start is present, so the reopened run raised no new notice.
		assertEquals(1, messages.size(), messages.toString());
		onEdt(() -> type(j2.btnEnd, null));
	}

	@Test
	void showsTheSalesOfTwoVouchersAsTheActual() throws Exception {
		// 4月と5月の売上（税抜 300,000 と 200,000、課税売上8%）
		CChoboTestBase.write(new CDateRec(2026, 4, 10), CChoboTestBase.shiwake("1110", null, null, null, 324000, 0),
				CChoboTestBase.shiwake("4110", null, "0001", "0301", 324000, 24000), "売上");
		CChoboTestBase.write(new CDateRec(2026, 5, 20), CChoboTestBase.shiwake("1110", null, null, null, 216000, 0),
				CChoboTestBase.shiwake("4110", null, "0001", "0301", 216000, 16000), "売上");
		CZeiYosokuFrm f = open(CZeiYosokuFrm.class);
		onEdt(() -> {
			f.cmbGatsudo.setSelectedIndex(5);
			type(f.btnNext, null);
		});
		CZeiYosokuJokenFrm j = window(CZeiYosokuJokenFrm.class);
		onEdt(() -> {
			// 売上高の当期累計（千円）
			assertEquals("売上高", j.txtitemname[0].getText());
			// 500 is (300,000 + 200,000) / 1,000, so only the tax-exclusive part of each voucher
			// counts toward the total.
			assertEquals("500", j.txttoukiruikei[0].getText());
			type(j.btnEnd, null);
		});
	}

	@Test
	void individualStepsToTaxAndSaves() throws Exception {
		// The login's KigyoZaimuType is set to 1 before the individual wizard opens.
		CLoginInfo.getLoginInfo().KigyoZaimuType = 1;
		CZeiYosokuKojinFrm f = open(CZeiYosokuKojinFrm.class);
		onEdt(() -> {
			f.cmbGatsudo.setSelectedIndex(2);
			type(f.btnNext, null);
		});
		CZeiYosokuJokenFrm j = window(CZeiYosokuJokenFrm.class);
		onEdt(() -> {
			focus(j.cmbUriageYosoku);
			j.cmbUriageYosoku.setSelectedIndex(1);
			type(j.btnNext, null);
		});
		CZeiYosokuChoseiKojinFrm c = window(CZeiYosokuChoseiKojinFrm.class);
		onEdt(() -> type(c.btnNext, null));
		CZeiYosokuShotokuKeisanKojinFrm s = window(CZeiYosokuShotokuKeisanKojinFrm.class);
		// On the individual income screen Next is pressed with nothing entered.
		onEdt(() -> type(s.btnNext, null));
		CZeiYosokuZeigakuKeisanKojinFrm z = window(CZeiYosokuZeigakuKeisanKojinFrm.class);
		onEdt(() -> {
			assertTrue(z.btnNext.isEnabled());
			type(z.btnNext, null);
			assertFalse(z.btnNext.isEnabled());
			type(z.btnEnd, null);
		});
		assertFalse(f.isDisplayable());
	}
}
