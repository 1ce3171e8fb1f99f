/*
 * Follows a receipt from registration through the image list, reading confirmation and journal
 * conversion. After registerReceipt, the list's private MyArray must hold the analysed receipt
 * first. Checking the header and pressing F6 opens the confirmation window, where the four read
 * values are accepted, approved and confirmed with F8 and a yes answer. F8 in the list then opens
 * the conversion window, whose F8 stores the voucher and marks the image imported.
 */
package SyreLia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import AlnoVel.CAcCheckBox;
import AlnoVel.SyreLiaEvent;

import AcData.CMstArray;
import AcData.MstRec.COCRImageMst;

import CmData.CDateRec;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * 証憑の読取・一覧・明細の確定・取込：レシートの画像を登録すると、一覧に解析済みで並ぶ。
 * 読取確認で読取結果を確かめて承認・確定し、仕訳確認で伝票にして登録すると、画像は取込済みになる。
 */
class COCRImageIchiranFrmTest extends CRenkeiTestBase {

	@Test
	void receiptIsRegisteredConfirmedAndImported() throws Exception {
		registerReceipt();

		COCRImageIchiranFrm g = open(COCRImageIchiranFrm.class);
		onEdt(() -> g.onEnteredShori(new SyreLiaEvent(g.btnHyoji, -1, "", false, 0, null)));
		// field reads the private list by reflection. The same array object is read again at the
		// end to see the import state.
		CMstArray images = field(g, "MyArray");
		COCRImageMst image = (COCRImageMst)images.get(images.getMinIndex());
		assertEquals("receipt.jpg", image.FileName);
		assertEquals(COCRImageMst.STATUS_COMPLETE_SUCCESS, image.ImageStatus);

		// 読取確認：読取結果をそのまま採って承認し、確定する
		onEdt(() -> {
			g.chkHeader.setSelected(true);
			// The change is passed to onChangedShori explicitly after setSelected, with the
			// checkbox as the source.
			g.onChangedShori(new SyreLiaEvent(g.chkHeader, -1, "", true, 0, null));
			g.btnF6_actionPerformed(null);
		});
		COCRMeisaiKakuteiFrm k = window(COCRMeisaiKakuteiFrm.class);
		onEdt(() -> {
			for (CAcCheckBox c : new CAcCheckBox[] {k.chkTekigo_Date, k.chkTekigo_Kingaku, k.chkTekigo_TelNo, k.chkTekigo_Meimoku}) {
				c.setSelected(true);
				k.onChangedShori(new SyreLiaEvent(c, -1, "", true, 0, null));
			}
			k.btnShonin_onEntered(new SyreLiaEvent(k.btnShonin, -1, "", false, 0, null));
		});
		answers.add(0);
		onEdt(() -> k.btnF8_actionPerformed(null));
		close(k);
		idle();

		// 仕訳確認：伝票を登録する
		onEdt(() -> {
			// btnControl is called so the list's buttons match the confirmed image before F8.
			g.btnControl();
			g.btnF8_actionPerformed(null);
		});
		COCRMeisaiDataCnvFrm c = window(COCRMeisaiDataCnvFrm.class);
		// If the conversion window did not open, the recorded messages are shown in the failure.
		assertNotNull(c, messages.toString());
		answers.add(0);
		onEdt(() -> c.btnF8_actionPerformed(null));
		assertTrue(c.isTorikomi());
		close(c);
		idle();

		// 消耗品費 / 現金、摘要は取引先（電話番号から）と名目
		assertEquals(Arrays.asList("2026/11/20 6130 1650 1110"), vouchers(new CDateRec(2026, 11, 1), new CDateRec(2026, 11, 30)));
		image = (COCRImageMst)images.get(images.getMinIndex());
		// A non-empty import state shows the image was marked imported.
		assertTrue(image.getImpState().length() > 0);
	}
}
