/*
 * Writes objects with CXmlIO and reads them back, checking that values, concrete classes and
 * nesting survive. The cases are a period info file with nested CAcNendo records, ranges with null
 * ends, and text holding markup characters and line breaks. They also cover an array found by its
 * tag among other entries, with its element class and null slots, and inner-class records with
 * typed arrays and a date-time. Another case is a list of history records, and the last test shows
 * that reading gives null for a File or a StringBuilder.
 */
package CmData;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import AcData.CAcNendoInfo;
import AcData.CCnvRirekiRec;
import AcData.MstRec.CAcNendo;
import AcData.MstRec.COCRImageMst;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.StringWriter;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * CXmlIO: records written with writeXml come back with the same values, classes and nesting.
 */
class CXmlIOTest {

	/**
	 * Builds a period that fills every kind of field the file test checks: short, String, range,
	 * boolean and double.
	 */
	private static CAcNendo nendo(int kiNo, int year, String name) {
		CAcNendo n = new CAcNendo();
		n.KiNo = (short) kiNo;
		n.BeginMonth = 4;
		n.HyojiNendo = name;
		n.Period = new CDateRange(new CDateRec(year, 4, 1), new CDateRec(year + 1, 4, 1));
		n.BumonKanri = true;
		n.KUriRate = 0.95;
		return n;
	}

	@Test
	void periodInfoFileKeepsNestedPeriodsDatesAndNulls(@TempDir Path dir) throws Exception {
		CAcNendoInfo info = new CAcNendoInfo();
		// The name carries <, &, > and double quotes, which have to be escaped in XML and restored
		// when read.
		info.NendoArray.add(nendo(10, 2023, "令和5年度 <&> \"第10期\""));
		// CR, LF and tab inside the value must come back exactly as written.
		info.NendoArray.add(nendo(11, 2024, "令和6年度\r\n\t改行"));
		info.CurrentNendo = nendo(11, 2024, "令和6年度");
		// A range with a null end checks that a null inside a nested object survives.
		info.NyuryokuKano = new CDateRange(new CDateRec(2023, 4, 1), null);
		info.MeisaiKaishi = new CDateRec(2023, 4, 1);
		// Top-level fields set to null must read back as null, not as empty values.
		info.ShukeiKaishi = null;
		info.Calendar = true;
		info.UnyoKaisiKiNo = 10;
		info.HoujinNo = null;

		String file = dir.resolve("nendo.xml").toString();
		// writeXmlFile returns true once the file is written, and the same tag is passed to
		// readXmlFile to pick out the object.
		assertTrue(info.writeXmlFile(file, "CAcNendoInfo"));
		CAcNendoInfo read = (CAcNendoInfo) CXmlIO.readXmlFile(file, "CAcNendoInfo");

		assertEquals(2, read.NendoArray.size());
		CAcNendo n0 = read.NendoArray.get(0);
		assertEquals(10, n0.KiNo);
		assertEquals(4, n0.BeginMonth);
		assertEquals("令和5年度 <&> \"第10期\"", n0.HyojiNendo);
		assertEquals(new CDateRec(2023, 4, 1), n0.Period.getStart());
		assertEquals(new CDateRec(2024, 4, 1), n0.Period.getEnd());
		assertTrue(n0.BumonKanri);
		assertEquals(0.95, n0.KUriRate);
		assertEquals("令和6年度\r\n\t改行", read.NendoArray.get(1).HyojiNendo);
		assertEquals(11, read.CurrentNendo.KiNo);
		assertEquals(new CDateRec(2023, 4, 1), read.NyuryokuKano.getStart());
		assertNull(read.NyuryokuKano.getEnd());
		assertEquals(new CDateRec(2023, 4, 1), read.MeisaiKaishi);
		assertNull(read.ShukeiKaishi);
		assertTrue(read.Calendar);
		assertEquals(10, read.UnyoKaisiKiNo);
		assertNull(read.HoujinNo);
	}

	@Test
	void savedArrayComesBackWithItsElementClassAndNullSlots(@TempDir Path dir) throws Exception {
		// The way the unsaved voucher and ledger drafts are written and read back.
		CXmlIO[] recs = new CXmlIO[] {nendo(1, 2020, "第1期"), null, new CDateRange(new CDateRec(2020, 1, 31), null)};
		String file = dir.resolve("save.xml").toString();
		BufferedWriter bw = new BufferedWriter(new FileWriter(file));
		// The head is written once, followed by two tagged entries, and reading by the array's tag
		// skips the Other entry.
		CXmlIO.writeXmlHead(bw);
		CXmlIO.writeXml(bw, "Other", "ignored");
		CXmlIO.writeXml(bw, "KNChoboHolder[]", recs);
		bw.close();

		Object obj = CXmlIO.readXmlFile(file, "KNChoboHolder[]");
		// The array comes back typed as CXmlIO[], not Object[].
		assertTrue(obj instanceof CXmlIO[]);
		CXmlIO[] read = (CXmlIO[]) obj;
		// Length 3 with a null in the middle shows that empty slots keep their places, while the
		// first and last elements keep their own classes, CAcNendo and CDateRange.
		assertEquals(3, read.length);
		assertEquals("第1期", ((CAcNendo) read[0]).HyojiNendo);
		assertNull(read[1]);
		assertEquals(new CDateRec(2020, 1, 31), ((CDateRange) read[2]).getStart());
		// A file that does not exist gives null instead of an exception.
		assertNull(CXmlIO.readXmlFile(dir.resolve("none.xml").toString(), null));
	}

	@Test
	void innerRecordsAndTheirTypedArraysAreRecreated() throws Exception {
		COCRImageMst.CAnalyzeRec analyze = new COCRImageMst.CAnalyzeRec();
		// Each inner record is created through analyze, so this round trip covers instances of
		// inner classes.
		COCRImageMst.CAnalyzeRec.COCRYomitoriRec yomitori = analyze.new COCRYomitoriRec();
		yomitori.DateS = "20240401";
		yomitori.Kingaku = 12345L;
		// After reading, ExecDate is compared by its milliseconds.
		yomitori.ExecDate = new CDateTime(2024, 4, 2, 10, 20, 30);
		yomitori.YomitoriMeisaiRecs = new COCRImageMst.CAnalyzeRec.COCRYomitoriMeisaiRec[2];
		for (int i = 0; i < 2; i++) {
			yomitori.YomitoriMeisaiRecs[i] = analyze.new COCRYomitoriMeisaiRec();
			yomitori.YomitoriMeisaiRecs[i].Gyono = i + 1;
			yomitori.YomitoriMeisaiRecs[i].InKingaku = 1000L * (i + 1);
			yomitori.YomitoriMeisaiRecs[i].Memo = "摘要" + i;
		}

		StringWriter sw = new StringWriter();
		CXmlIO.writeXmlHead(sw);
		CXmlIO.writeXml(sw, "Yomitori", yomitori);
		// A null tag still reads back the object written under Yomitori.
		COCRImageMst.CAnalyzeRec.COCRYomitoriRec read =
				(COCRImageMst.CAnalyzeRec.COCRYomitoriRec) CXmlIO.readXmlString(sw.toString(), null);

		assertEquals("20240401", read.DateS);
		assertEquals(12345L, read.Kingaku);
		assertEquals(yomitori.ExecDate.getTimeInMillis(), read.ExecDate.getTimeInMillis());
		// TelNo was never set and stays null.
		assertNull(read.TelNo);
		assertEquals(2, read.YomitoriMeisaiRecs.length);
		assertArrayEquals(new long[] {1000L, 2000L},
				new long[] {read.YomitoriMeisaiRecs[0].InKingaku, read.YomitoriMeisaiRecs[1].InKingaku});
		assertEquals(2, read.YomitoriMeisaiRecs[1].Gyono);
		assertEquals("摘要1", read.YomitoriMeisaiRecs[1].Memo);
	}

	@Test
	void readsBackOnlyTheProgramsOwnKindsOfClasses() throws Exception {
		// The conversion history is kept as a list of serial records.
		CCnvRirekiRec rireki = new CCnvRirekiRec();
		rireki.ShiwakeSu = 3;
		// The list is a plain ArrayList of Object, so each element's class has to come from the
		// written text.
		ArrayList<Object> list = new ArrayList<>(List.of(rireki));
		StringWriter sw = new StringWriter();
		CXmlIO.writeXml(sw, "Rireki", list);
		assertEquals(3, ((CCnvRirekiRec) ((List<?>) CXmlIO.readXmlString(sw.toString(), null)).get(0)).ShiwakeSu);

		sw = new StringWriter();
		CXmlIO.writeXml(sw, "File", new File("a.txt"));
		// A java.io.File written here reads back as null, and so does a hand-made list entry that
		// names StringBuilder as its class.
		assertNull(CXmlIO.readXmlString(sw.toString(), null));
		assertNull(CXmlIO.readXmlString("<list class=\"java.lang.StringBuilder\"></list>", null));
	}
}
