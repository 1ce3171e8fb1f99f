/*
 * Checks the receipt-reading API through CAcOCRManager against a local CStubServer. An image is
 * uploaded under an ID pair, and getResult reports a status and the analyzed files. getShiwake or
 * getShiwakePBank fetch the reading, and convertYomitoriRec or convertYomitoriMeisaiRec copy it
 * into a COCRImageMst record. Setup swaps user.home and the login as in the other API tests, and
 * sample() copies images from CStubServer's resources into that home.
 */
package WelneVio.AcWebAPI.AcOCR;

import static org.junit.jupiter.api.Assertions.*;

import AcData.MstRec.COCRImageMst;

import CmData.CDateTime;
import CmData.CLoginInfo;

import StubServer.CStubServer;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * 証憑読取の API（スタンドインのサーバに対して）：画像の登録、解析結果・仕訳・画像の取得、地域検索
 */
class CAcOCRManagerTest {

	@TempDir
	static Path Home;

	private static CStubServer Server;
	private static String SavedHome;
	private static CLoginInfo SavedLogin;

	@BeforeAll
	static void start() throws Exception {
		Server = CStubServer.start(null, 0);
		SavedHome = System.getProperty("user.home");
		SavedLogin = CLoginInfo.getLoginInfo();
		System.setProperty("user.home", Home.toString());
		CLoginInfo login = new CLoginInfo();
		login.ConnCorpID = "0001";
		CLoginInfo.setLoginInfo(login);
	}

	@AfterAll
	static void stop() {
		Server.stop();
		System.setProperty("user.home", SavedHome);
		CLoginInfo.setLoginInfo(SavedLogin);
	}

	/** スタンドインのデータにある見本の画像を一時フォルダに置く */
	private static Path sample(String name) throws Exception {
		// Files.copy without a replace option fails if the file exists, so each sample name is
		// copied only once per run.
		Path file = Home.resolve(name);
		try (InputStream in = CStubServer.class.getResourceAsStream(name)) {
			Files.copy(in, file);
		}
		return file;
	}

	@Test
	void registeredReceiptIsReadBackWithItsReadingImageAndShopName() throws Exception {
		Path receipt = sample("receipt.jpg");
		// The two strings are the IDs that the later calls use to find this upload.
		CAcOCRManager.uploadImage("00000001", "01", receipt.toString());

		CAcOCRManager.CResult result = CAcOCRManager.getResult("00000001", "01", new CDateTime());
		// 11 is the status expected for an analyzed image; the unreadable image below gets 12.
		assertEquals(11, result.Status);
		assertEquals(1, result.getAnalyzeFileList().size());
		COCRXmlAnalyzeFile file = result.getAnalyzeFileList().get(0);
		assertEquals(COCRImageMst.CAnalyzeRec.ANALYZETYPE_RECEIPT, file.analyzeType);

		COCRXmlShiwake shiwake = CAcOCRManager.getShiwake("00000001", "01", file.analyzeNo).shiwake;
		COCRImageMst.CAnalyzeRec rec = new COCRImageMst.CAnalyzeRec("00000001", "01", "receipt.jpg", COCRImageMst.IMAGETYPE_OCR, "");
		// YomitoriRec is an inner-class instance, so it is created through rec before the
		// conversion fills it.
		rec.YomitoriRec = rec.new COCRYomitoriRec();
		CAcOCRManager.convertYomitoriRec(shiwake, rec.YomitoriRec, 0);
		assertEquals("20261120", rec.YomitoriRec.DateS);
		// DateS is yyyyMMdd text, and Kingaku is the numeric amount, 1650 here.
		assertEquals(1650, rec.YomitoriRec.Kingaku);
		assertEquals("0311112222", rec.YomitoriRec.TelNo);
		assertEquals("コピー用紙 ボールペン", rec.YomitoriRec.Meimoku);
		assertEquals("A4 2冊", rec.YomitoriRec.Memo);

		String image = CAcOCRManager.getImage("00000001", "01", file.analyzeNo, false);
		// getImage returns a path to a downloaded copy, which must match the uploaded bytes
		// exactly.
		assertArrayEquals(Files.readAllBytes(receipt), Files.readAllBytes(Paths.get(image)));

		// The phone number read from the receipt is looked up for the shop name; an unknown number
		// gives null.
		assertEquals("テスト文具店", CAcOCRManager.getYOLP(rec.YomitoriRec.TelNo).name);
		assertNull(CAcOCRManager.getYOLP("0399999999"));
	}

	@Test
	void indentedLocalSearchReplyIsRead() throws Exception {
		// The reply is indented with newlines and spaces, so the reader must skip the whitespace
		// between elements.
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<YDF>\n  <ResultInfo>\n    <Count>1</Count>\n"
				+ "    <Status>200</Status>\n  </ResultInfo>\n  <Feature>\n    <Id>YL0001</Id>\n"
				+ "    <Gid>G-0001</Gid>\n    <Name>テスト文具店</Name>\n  </Feature>\n</YDF>\n";
		COCRXmlYOLPResponse<List<COCRXmlYOLPFeature>> reply = new COCRXmlYOLPFeatureReader()
				.read(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
		assertEquals(COCRXmlYOLPResponse.Status.Success, reply.status);
		assertEquals("テスト文具店", reply.data.get(0).name);
	}

	@Test
	void passbookLinesGetTheirBalanceAndAMissingBalanceIsCarriedOn() throws Exception {
		// The extra "1" passed here is the same "1" passed to getShiwakePBank below.
		CAcOCRManager.uploadImage("00000002", "01", sample("passbook.jpg").toString(), "1");
		CAcOCRManager.CResult result = CAcOCRManager.getResult("00000002", "01", new CDateTime());
		assertEquals(11, result.Status);
		assertEquals(COCRImageMst.CAnalyzeRec.ANALYZETYPE_BANKBOOK, result.getAnalyzeFileList().get(0).analyzeType);

		COCRXmlShiwake shiwake = CAcOCRManager.getShiwakePBank("00000002", "01", "1").shiwake;
		COCRImageMst.CAnalyzeRec rec = new COCRImageMst.CAnalyzeRec("00000002", "01", "passbook.jpg", COCRImageMst.IMAGETYPE_TSUCHO, "");
		// No YomitoriRec is created first here, unlike the receipt case; after the call it holds
		// the four passbook lines.
		CAcOCRManager.convertYomitoriMeisaiRec(shiwake, (byte)0, rec, 0);
		COCRImageMst.CAnalyzeRec.COCRYomitoriMeisaiRec[] lines = rec.YomitoriRec.YomitoriMeisaiRecs;
		assertEquals(4, lines.length);
		assertEquals(300000, lines[0].InKingaku);
		assertEquals(55000, lines[1].OutKingaku);
		// 読み取れなかった残高は前の行の残高と入出金から求める
		assertEquals(1233000, lines[2].Zandaka);
		assertEquals("20261125", lines[3].DateS);
	}

	@Test
	void imageWithoutReadingIsReportedAsFailedAnalysis() throws Exception {
		Path other = Home.resolve("other.jpg");
		Files.write(other, new byte[] {(byte)0xFF, (byte)0xD8, 1, 2, 3, (byte)0xFF, (byte)0xD9});
		CAcOCRManager.uploadImage("00000003", "01", other.toString());
		CAcOCRManager.CResult result = CAcOCRManager.getResult("00000003", "01", new CDateTime());
		// The upload succeeds but the analysis does not: status 12, an empty file list and no
		// exception.
		assertEquals(12, result.Status);
		assertTrue(result.getAnalyzeFileList().isEmpty());
	}
}
