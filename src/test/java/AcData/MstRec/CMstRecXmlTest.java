package AcData.MstRec;

import static org.junit.jupiter.api.Assertions.assertEquals;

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
	void bunsekiKamokuKeepsItsCode() throws Exception {
		CBunsekiKamokuMst rec = new CBunsekiKamokuMst();
		rec.Kamokucd = "1110";

		CBunsekiKamokuMst read = (CBunsekiKamokuMst) roundTrip(rec);

		assertEquals("1110", read.Kamokucd);
	}
}
