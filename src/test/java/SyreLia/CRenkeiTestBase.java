package SyreLia;

import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CSelInfo;
import AcData.CShiwake;
import AcData.CTargetRec;
import AcData.CTbHandle;
import AcData.IEjbTrgTable;

import AcEjbMake.CEjbAcCreater;

import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CSelDate;

import StubServer.CStubServer;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;


import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;

/**
 * Base of the tests of the screens that use the outside services: the stand-in server of those
 * services runs on the port of the settings while the class runs. Helpers read a screen's own
 * parts and the vouchers the server stored.
 */
abstract class CRenkeiTestBase extends CEntryTestBase {

	private static CStubServer Server;

	@BeforeAll
	static void startServer() throws Exception {
		Server = CStubServer.start(null, 0);
	}

	@AfterAll
	static void stopServer() {
		if (Server != null) {
			Server.stop();
		}
	}

	/** The screen's own part of that name. */
	@SuppressWarnings("unchecked")
	static <T> T field(Object screen, String name) throws Exception {
		java.lang.reflect.Field f = screen.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return (T)f.get(screen);
	}

	/** A sample image of the stand-in's data, copied into a new temporary folder. */
	static File sample(String name) throws Exception {
		File file = new File(Files.createTempDirectory("img").toFile(), name);
		try (InputStream in = CStubServer.class.getResourceAsStream(name)) {
			Files.copy(in, file.toPath());
		}
		return file;
	}

	/** Registers the receipt sample in the receipt-image screen (F8, answering yes). */
	static void registerReceipt() throws Exception {
		File receipt = sample("receipt.jpg");
		COCRRenkeiImageFrm r = open(COCRRenkeiImageFrm.class);
		COCRRenkeiImageFrm.CStringListModel files = field(r, "FileListModel");
		onEdt(() -> files.add(receipt.getPath()));
		answers.add(0);
		onEdt(() -> r.btnF8_actionPerformed(null));
		close(r);
	}

	/**
	 * The vouchers dated in the range as the server keeps them, one entry per line
	 * ("date debit-account[/sub] amount credit-account[/sub]"), sorted.
	 */
	static List<String> vouchers(CDateRec from, CDateRec to) throws Exception {
		IEjbTrgTable ejb = (IEjbTrgTable)CEjbAcCreater.create(54, CLoginInfo.getLoginInfo().DBNo, 0);
		ejb.connect(CLoginInfo.getLoginInfo());
		CSelInfo sel = new CSelInfo();
		sel.SelElements.add(new CSelDate(1, from, to));
		CTbHandle h = ejb.requestRec(10, sel, false);
		List<String> lines = new ArrayList<String>();
		for (CTargetRec[] recs = ejb.readRecs(h); recs != null; recs = ejb.readRecs(h)) {
			for (CTargetRec rec : recs) {
				if (rec == null) {
					continue;
				}
				for (Object o : ((CDenpyoRec)rec).Meisai) {
					CDenpyoLine line = (CDenpyoLine)o;
					lines.add(rec.DenDate.format() + " " + side(line.Karikata) + " " + line.Karikata.Kingaku + " " + side(line.Kashikata));
				}
			}
		}
		ejb.closeRec(h);
		ejb.disconnect();
		lines.sort(null);
		return lines;
	}

	private static String side(CShiwake s) {
		return s.KamokuID + (s.HojokamokuID == null || s.HojokamokuID.isEmpty() ? "" : "/" + s.HojokamokuID);
	}
}
