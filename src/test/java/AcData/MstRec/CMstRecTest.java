/*
 * Checks master records in two ways. A clone must keep the base fields, such as ID, name and
 * Status, along with the record's own fields. A record written to XML with CXmlIO and read back
 * must give the same values. roundTrip writes and reads under the tag "rec", so each test only has
 * to build a record and compare.
 */
package AcData.MstRec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import AcData.CTorihikisakiGroupKanrenMst;

import CmData.CXmlIO;

import java.io.StringWriter;
import java.util.Vector;

import org.junit.jupiter.api.Test;

/**
 * マスタレコード：複製と、XML に書いて読み戻した内容。
 */
class CMstRecTest {

	@Test
	void kajiAnbunCloneKeepsTheBaseFields() {
		CKajiAnbunMst kaji = new CKajiAnbunMst();
		kaji.ID = "0001";
		kaji.HyojiMeisho = "水道光熱費";
		kaji.Status = 4;
		kaji.JigyoWariai = 60;
		// The clone is cast back, so it must be the same subclass and not only the base type.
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

	@Test
	void settlementNoteReadsBackItsCapitalAndBaseNoteRows() throws Exception {
		CKessanChukiMst chuki = new CKessanChukiMst();
		chuki.ID = "001001";
		chuki.KessanShihonVec = new Vector();
		for (int i = 0; i < 2; i++) {
			CKessanShihonMst shihon = new CKessanShihonMst();
			shihon.JiyuName = "事由" + i;
			shihon.Kingaku = 1000L * (i + 1);
			chuki.KessanShihonVec.add(shihon);
		}
		CKessanBaseChukiMst base = new CKessanBaseChukiMst();
		base.BumonCD = "0001";
		base.BaseText = "重要な会計方針";
		chuki.KessanBaseChukiVec = new Vector();
		chuki.KessanBaseChukiVec.add(base);

		// The nested Vectors must come back with their element types and order, which is checked
		// through the second capital row and the single base note.
		CKessanChukiMst read = (CKessanChukiMst) roundTrip(chuki);

		assertEquals(2, read.KessanShihonVec.size());
		assertEquals("事由1", ((CKessanShihonMst) read.KessanShihonVec.get(1)).JiyuName);
		assertEquals(2000L, ((CKessanShihonMst) read.KessanShihonVec.get(1)).Kingaku);
		assertEquals(1, read.KessanBaseChukiVec.size());
		assertEquals("重要な会計方針", ((CKessanBaseChukiMst) read.KessanBaseChukiVec.get(0)).BaseText);
	}

	private static Object roundTrip(Object rec) throws Exception {
		StringWriter writer = new StringWriter();
		CXmlIO.writeXml(writer, "rec", rec);
		return CXmlIO.readXmlString(writer.toString(), "rec");
	}

	@Test
	void bunsekiKamokuKeepsItsIdAndCode() throws Exception {
		CBunsekiKamokuMst rec = new CBunsekiKamokuMst();
		rec.BunsekiId = 3;
		rec.Kamokucd = "1110";

		CBunsekiKamokuMst read = (CBunsekiKamokuMst) roundTrip(rec);

		assertEquals(3, read.BunsekiId);
		assertEquals("1110", read.Kamokucd);
		// A record with an id and an account code is not blank after it is read back.
		assertFalse(read.isBlank());
	}

	@Test
	void kgConfigKeepsItsOwnFields() throws Exception {
		CKgConfigMst rec = new CKgConfigMst();
		rec.KazeiKbn = 1;
		rec.KessanMstEtaxVersion = 5;
		rec.KessanVersion = 3;
		rec.HoujinDenshiShinkoku = 1;

		CKgConfigMst read = (CKgConfigMst) roundTrip(rec);

		// These are fields of the config record itself, and the round trip must keep each of them.
		assertEquals(1, read.KazeiKbn);
		assertEquals(5, read.KessanMstEtaxVersion);
		assertEquals(3, read.KessanVersion);
		assertEquals(1, read.HoujinDenshiShinkoku);
	}
}
