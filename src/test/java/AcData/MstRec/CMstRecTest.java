package AcData.MstRec;

import static org.junit.jupiter.api.Assertions.assertEquals;

import AcData.CTorihikisakiGroupKanrenMst;

import org.junit.jupiter.api.Test;

/**
 * マスタレコード：複製した内容。
 */
class CMstRecTest {

	@Test
	void kajiAnbunCloneKeepsTheBaseFields() {
		CKajiAnbunMst kaji = new CKajiAnbunMst();
		kaji.ID = "0001";
		kaji.HyojiMeisho = "水道光熱費";
		kaji.Status = 4;
		kaji.JigyoWariai = 60;
		CKajiAnbunMst kajiCopy = (CKajiAnbunMst) kaji.clone();
		assertEquals("0001", kajiCopy.ID);
		assertEquals("水道光熱費", kajiCopy.HyojiMeisho);
		assertEquals(4, kajiCopy.Status);
		assertEquals(60, kajiCopy.JigyoWariai);
	}

	@Test
	void groupKanrenCloneKeepsTheBaseFields() {
		CTorihikisakiGroupKanrenMst kanren = new CTorihikisakiGroupKanrenMst();
		kanren.ID = "01";
		kanren.Status = 2;
		kanren.torihikiCd = "000123";
		CTorihikisakiGroupKanrenMst kanrenCopy = (CTorihikisakiGroupKanrenMst) kanren.clone();
		assertEquals("01", kanrenCopy.ID);
		assertEquals(2, kanrenCopy.Status);
		assertEquals("000123", kanrenCopy.torihikiCd);
	}
}
