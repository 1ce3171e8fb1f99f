/*
 * Checks the bank statement import form in two stages. With no stored ID and password, the display
 * button only raises message 354. Once both are stored, the display lists accounts, and marking
 * the first account for a period and pressing F8 turns that period's statements into vouchers.
 */
package SyreLia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import AlnoVel.CAcCheckBox;
import AlnoVel.CAcRefText;
import AlnoVel.SyreLiaEvent;

import CmData.CDateRec;

import WelneVio.AcWebAPI.AcMoneyLook.CAcMoneyLookManager;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * 明細取込（B）：ID とパスワードが無ければその旨を示す。あれば口座が並び、期間を指定した口座の
 * その期間の明細が伝票になる。
 */
class CCnvMoneyLookFrmTest extends CRenkeiTestBase {

	@Test
	void listsAccountsAndImportsThePeriod() throws Exception {
		CCnvMoneyLookFrm f = open(CCnvMoneyLookFrm.class);
		Object hyoji = field(f, "btnHyoji");
		onEdt(() -> f.onEnteredShori(new SyreLiaEvent(hyoji, -1, "", false, 0, null)));
		assertEquals(Arrays.asList("MSG354[354]\nCCnvMoneyLookFrm\n"), messages);

		// ID とパスワードは連携の設定で登録される
		CAcMoneyLookManager.setUserID("mluser01");
		CAcMoneyLookManager.setPassword("mlpass01");
		onEdt(() -> f.onEnteredShori(new SyreLiaEvent(hyoji, -1, "", false, 0, null)));
		// The row fields are read by name through field. Each change is followed by the matching
		// handler call so the form sees it.
		CAcCheckBox[] kikan = field(f, "chkexeckb");
		CAcCheckBox[] exec = field(f, "chkexecflg");
		CAcRefText[] stt = field(f, "txttrgsttdate");
		CAcRefText[] end = field(f, "txttrgenddate");
		onEdt(() -> {
			kikan[0].setSelected(true);
			f.onChangedShori(new SyreLiaEvent(kikan, 0, "", true, 0, null));
			exec[0].setSelected(true);
			f.onChangedShori(new SyreLiaEvent(exec, 0, "", true, 0, null));
			stt[0].setText("2026/10/01");
			f.onConfirmShori(new SyreLiaEvent(stt, 0, "", true, 0, null));
			end[0].setText("2026/10/31");
			f.onConfirmShori(new SyreLiaEvent(end, 0, "", true, 0, null));
		});
		answers.add(0);
		onEdt(() -> f.btnF8_actionPerformed(null));

		// 口座（普通預金 Ａ銀行）の 10月の入出金：出金は 消耗品費 / 普通預金、入金は 普通預金 / 売上高
		assertEquals(Arrays.asList("2026/10/10 6130 5500 1120/0000000001", "2026/10/20 1120/0000000001 420000 4110"),
				vouchers(new CDateRec(2026, 10, 1), new CDateRec(2026, 11, 30)));
	}
}
