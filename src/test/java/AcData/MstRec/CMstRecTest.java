package AcData.MstRec;

import static org.junit.jupiter.api.Assertions.assertEquals;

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
}
