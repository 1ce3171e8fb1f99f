package AcData.MstRec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import CmData.CXmlIO;

import java.io.StringWriter;

import org.junit.jupiter.api.Test;

/**
 * マスタレコード：writeXml で書いたものを読み戻すと同じ値になる。
 */
class CMstRecXmlTest {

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

		assertEquals(1, read.KazeiKbn);
		assertEquals(5, read.KessanMstEtaxVersion);
		assertEquals(3, read.KessanVersion);
		assertEquals(1, read.HoujinDenshiShinkoku);
	}
}
