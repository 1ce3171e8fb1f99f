/*
 * Outputs trial balance data for one month and checks the result text for each account.
 * writeVoucher, also used by the daily report test, stores one voucher with one line on a May day:
 * cash debit and capital credit. Month 13 is refused with MSG3. Confirming an empty month while
 * another year is chosen keeps that year selected.
 */
package SyreLia;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import AcData.CDenpyoArray;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CShiwake;

import AcMenu.CMenuTestBase;

import AlnoVel.SyreLiaEvent;

import CmData.CDateRec;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * 試算表連携データ出力：当期の5月の科目ごとの月初残高・借方・貸方・月末残高を出して、結果を示す。
 * 月が 1～12 でなければ断る。
 */
class CMitShisanHyoDataFrmTest extends CMenuTestBase {

	/** 5月の日に 現金 / 資本金 の伝票を書く */
	static void writeVoucher(int day, long amount) throws Exception {
		CDenpyoArray dens = new CDenpyoArray(101);
		// addDenpyo is bracketed by initializeDenpyo and terminateDenpyo in that order.
		dens.initializeDenpyo();
		CDenpyoRec den = new CDenpyoRec(new CDateRec(2026, 5, day));
		CDenpyoLine line = new CDenpyoLine();
		line.Karikata = shiwake("1110", amount);
		line.Kashikata = shiwake("3110", amount);
		den.Meisai.add(line);
		dens.addDenpyo(den);
		dens.terminateDenpyo();
	}

	private static CShiwake shiwake(String kamoku, long amount) {
		CShiwake s = new CShiwake();
		s.KamokuID = kamoku;
		s.Kingaku = amount;
		// With Kingaku equal to ZeinukiKingaku, the line carries no tax portion.
		s.ZeinukiKingaku = amount;
		return s;
	}

	@BeforeAll
	static void voucher() throws Exception {
		// Runs once for the class. This 1,000 is the debit the May line of 1110 and the credit of
		// 3110 show.
		writeVoucher(10, 1000);
	}

	@Test
	void writesTheAccountsOfTheMonth() throws Exception {
		CMitShisanHyoDataFrm f = open(CMitShisanHyoDataFrm.class);
		messages.clear();
		onEdt(() -> {
			f.txtGatsudo.setText("13");
			f.btnF8_actionPerformed(null);
		});
		assertTrue(messages.get(0).startsWith("MSG3["), messages.toString());

		List<String> result = new ArrayList<String>();
		answers.add(0);
		dialogs.add(d -> {
			result.add(text(d.getContentPane()));
			CGetsujiDenpyoConvFrmTest.click(d, "閉じる");
		});
		onEdt(() -> {
			f.txtGatsudo.setText("5");
			f.btnF8_actionPerformed(null);
		});
		// 科目コード,名称,月初残高,借方,貸方,月末残高
		assertTrue(result.get(0).matches("(?s).*\n1110,現金,-?[0-9]+,1000,0,-?[0-9]+\n.*"), result.toString());
		assertTrue(result.get(0).matches("(?s).*\n3110,資本金,-?[0-9]+,0,1000,-?[0-9]+\n.*"), result.toString());
	}

	/** 別の期を選んで月を空にすると、月は処理日の月になり、期は選んだまま */
	@Test
	void emptyMonthKeepsTheChosenYear() throws Exception {
		CMitShisanHyoDataFrm f = open(CMitShisanHyoDataFrm.class);
		Object[] years = new Object[3];
		onEdt(() -> {
			years[0] = f.cmbNendo.getSelectedItem();
			// Picks whichever of the first two items is not the current year, so the combo needs
			// at least two years.
			years[1] = f.cmbNendo.getItemAt(0) == years[0] ? f.cmbNendo.getItemAt(1) : f.cmbNendo.getItemAt(0);
			f.cmbNendo.setSelectedItem(years[1]);
			f.txtGatsudo.setText("");
			// Confirming the empty month field is the step that must leave the chosen year
			// unchanged.
			f.onConfirmShori(new SyreLiaEvent(f.txtGatsudo, -1, "", true, 0, null));
			years[2] = f.cmbNendo.getSelectedItem();
			// The original year is restored for the tests that follow.
			f.cmbNendo.setSelectedItem(years[0]);
		});
		assertSame(years[1], years[2]);
	}
}
