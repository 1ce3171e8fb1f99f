// Stand-in for the outside web services (not the real services): part of the small HTTP server on
// 127.0.0.1 that answers the web API clients from a data file (see StubServer.CStubServer).
package StubServer;

import WelneVio.AcWebAPI.AcOCR.OCRAuth;

import com.fasterxml.jackson.databind.JsonNode;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.InflaterInputStream;

/**
 * 証憑読取サービスのスタンドイン：解析 API（画像の登録、解析結果）とストレージ API（結果、仕訳、画像、削除、業務登録）。
 * 文字を読み取ることはせず、登録された画像と同じ画像の読取結果をデータファイルから返す（知らない画像は解析失敗）。
 * 要求の暗号化パラメータと署名はクライアントと同じ OCRAuth で確かめ、誤りはエラーコードを載せた XML で返す。
 */
class COCRService {

	private static final int ERR_DATA_NOT_FOUND = 1;
	private static final int ERR_PARAMETER_INVALID = 2;
	private static final int ERR_URI_INVALID = 15000;
	private static final int ERR_AUTH_PARAMETER_INVALID = 20000;
	private static final int ERR_SIGNATURE_INVALID = 21000;
	private static final int ERR_TIMESTAMP_INVALID = 22000;
	private static final int ERR_ID_INVALID = 23000;
	private static final int ERR_PARAMETER_ERROR = 24000;

	/** TIMESTAMP の許容差（秒） */
	private static final long TIMESTAMP_RANGE = 300;

	/** 登録された画像 */
	private static class CImage {
		byte[] Data;
		String WorkDatetime;
		/** 読取結果の解析（なければ null：読み取れない画像） */
		JsonNode Analyses;
	}

	private final JsonNode Data;
	/** 画像の SHA-256 → 読取結果の解析 */
	private final Map<String, JsonNode> Readings = new HashMap<String, JsonNode>();
	/** ID/連携ID/オブジェクトID → 登録された画像 */
	private final Map<String, CImage> Images = new ConcurrentHashMap<String, CImage>();

	COCRService(CStubServer server, JsonNode data) throws IOException {
		Data = data;
		for (JsonNode reading : data.path("readings")) {
			Readings.put(hash(server.readData(reading.path("image").asText())), reading.path("analyses"));
		}
	}

	/** 解析 API */
	void analyze(HttpExchange ex) throws IOException {
		handle(ex, true);
	}

	/** ストレージ API */
	void storage(HttpExchange ex) throws IOException {
		handle(ex, false);
	}

	private void handle(HttpExchange ex, boolean analyze) throws IOException {
		String path = CStubServer.subPath(ex);
		Map<String, String> query;
		if (ex.getRequestMethod().equals("POST")) {
			byte[] body = CStubServer.readBody(ex);
			// 圧縮して送られた場合（zlib の先頭バイト 0x78）は展開する
			if (body.length > 0 && body[0] == 0x78) {
				body = new InflaterInputStream(new ByteArrayInputStream(body)).readAllBytes();
			}
			query = CStubServer.parseQuery(new String(body, StandardCharsets.UTF_8));
		} else {
			query = CStubServer.parseQuery(ex.getRequestURI().getRawQuery());
		}

		SortedMap<String, String> params = null;
		int error;
		try {
			params = OCRAuth.getParams4Enc(query.get(OCRAuth.OCRAUTH), Data.path("consumer_key").asText());
			error = check(params, query.get(OCRAuth.OCRSIGN));
		} catch (Exception e) {
			error = query.get(OCRAuth.OCRAUTH) == null ? ERR_PARAMETER_ERROR : ERR_AUTH_PARAMETER_INVALID;
		}

		StringBuilder body = new StringBuilder();
		if (error == 0) {
			String key = params.get(OCRAuth.OCR_ID) + "/" + params.get("storeno") + "/" + params.get("imageno");
			CImage image = Images.get(key);
			String analyzeNo = params.get("analyzeno");
			switch ((analyze ? "analyze" : "storage") + path) {
			case "analyze/api/upload":
				error = upload(key, params.get("imagefile"));
				break;
			case "analyze/api/result":
			case "storage/api/result":
				error = image == null ? ERR_DATA_NOT_FOUND : result(body, image, params);
				break;
			case "storage/api/shiwake":
				error = image == null ? ERR_DATA_NOT_FOUND : shiwake(body, image, params, analyzeNo);
				break;
			case "storage/api/image":
				error = image == null ? ERR_DATA_NOT_FOUND : image(body, image, analyzeNo);
				break;
			case "storage/api/delete":
				error = Images.remove(key) == null ? ERR_DATA_NOT_FOUND : 0;
				break;
			case "storage/api/service":
				break;
			default:
				error = ERR_URI_INVALID;
			}
		}

		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><ocr>");
		CStubServer.element(xml, "status", error == 0 ? "1" : "0");
		CStubServer.element(xml, "errorcode", String.valueOf(error));
		CStubServer.element(xml, "message", error == 0 ? "" : "error " + error);
		if (error == 0) {
			xml.append(body);
		}
		CStubServer.send(ex, HttpURLConnection.HTTP_OK, "text/xml", xml.append("</ocr>").toString());
	}

	/** 署名、TIMESTAMP、ID を確かめる（正しければ 0） */
	private int check(SortedMap<String, String> params, String sign) {
		if (sign == null || !OCRAuth.compareParamSignature(params, sign, Data.path("consumer_key").asText())) {
			return ERR_SIGNATURE_INVALID;
		}
		try {
			if (Math.abs(System.currentTimeMillis() / 1000 - Long.parseLong(params.get(OCRAuth.OCR_TIMESTAMP))) > TIMESTAMP_RANGE) {
				return ERR_TIMESTAMP_INVALID;
			}
		} catch (NumberFormatException e) {
			return ERR_PARAMETER_ERROR;
		}
		String id = params.get(OCRAuth.OCR_ID);
		return id == null || id.trim().isEmpty() ? ERR_ID_INVALID : 0;
	}

	/** 画像を登録し、同じ画像の読取結果を結び付ける */
	private int upload(String key, String imageFile) {
		CImage image = new CImage();
		try {
			image.Data = Base64.getMimeDecoder().decode(imageFile);
		} catch (RuntimeException e) {
			return ERR_PARAMETER_INVALID;
		}
		image.WorkDatetime = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
		image.Analyses = Readings.get(hash(image.Data));
		Images.put(key, image);
		return 0;
	}

	/** 解析結果：読取結果があれば成功（1）、なければ全件失敗（9） */
	private int result(StringBuilder xml, CImage image, Map<String, String> params) {
		xml.append("<resultFileList><resultFile><result>");
		CStubServer.element(xml, "storeStatus", image.Analyses == null ? "9" : "1");
		CStubServer.element(xml, "storeNo", params.get("storeno"));
		CStubServer.element(xml, "imageno", params.get("imageno"));
		CStubServer.element(xml, "workDatetime", image.WorkDatetime);
		xml.append("<analyzeFileList>");
		for (int no = 1; image.Analyses != null && no <= image.Analyses.size(); no++) {
			xml.append("<analyzeFile>");
			CStubServer.element(xml, "analyzeNo", String.valueOf(no));
			CStubServer.element(xml, "analyzeType", image.Analyses.get(no - 1).path("analyzeType").asText());
			CStubServer.element(xml, "analyzeStatus", "1");
			xml.append("</analyzeFile>");
		}
		xml.append("</analyzeFileList></result></resultFile></resultFileList>");
		return 0;
	}

	/** 解析番号の仕訳（読取結果の伝票と明細） */
	private int shiwake(StringBuilder xml, CImage image, Map<String, String> params, String analyzeNo) {
		JsonNode analysis = analysis(image, analyzeNo);
		if (analysis == null) {
			return ERR_DATA_NOT_FOUND;
		}
		xml.append("<shiwakeFileList><shiwakeFile><shiwake>");
		CStubServer.element(xml, "storeNo", params.get("storeno"));
		CStubServer.element(xml, "imageno", params.get("imageno"));
		CStubServer.element(xml, "analyzeNo", analyzeNo);
		CStubServer.element(xml, "analyzeType", analysis.path("analyzeType").asText());
		CStubServer.element(xml, "tel", analysis.path("tel").asText());
		CStubServer.element(xml, "workDatetime", image.WorkDatetime);
		xml.append("<denpyoList>");
		for (JsonNode denpyo : analysis.path("denpyo")) {
			xml.append("<denpyo>");
			CStubServer.element(xml, "transDate", denpyo.path("transDate").asText());
			CStubServer.element(xml, "totalAmt", denpyo.path("totalAmt").asText());
			xml.append("<meisaiList>");
			for (JsonNode meisai : denpyo.path("meisai")) {
				CStubServer.elements(xml.append("<meisai>"), meisai).append("</meisai>");
			}
			xml.append("</meisaiList></denpyo>");
		}
		xml.append("</denpyoList></shiwake></shiwakeFile></shiwakeFileList>");
		return 0;
	}

	/** 解析番号（ALL はすべて）の画像：登録された画像を返す */
	private int image(StringBuilder xml, CImage image, String analyzeNo) {
		int count = "ALL".equals(analyzeNo) && image.Analyses != null ? image.Analyses.size() : analysis(image, analyzeNo) == null ? 0 : 1;
		if (count == 0) {
			return ERR_DATA_NOT_FOUND;
		}
		xml.append("<analyzeImageList>");
		for (int i = 0; i < count; i++) {
			xml.append("<analyzeImage>");
			CStubServer.element(xml, "analyzeImageData", Base64.getEncoder().encodeToString(image.Data));
			xml.append("</analyzeImage>");
		}
		xml.append("</analyzeImageList>");
		return 0;
	}

	/** 解析番号（1 から）の解析、なければ null */
	private static JsonNode analysis(CImage image, String analyzeNo) {
		try {
			int no = Integer.parseInt(analyzeNo);
			return image.Analyses == null || no < 1 || no > image.Analyses.size() ? null : image.Analyses.get(no - 1);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private static String hash(byte[] data) {
		try {
			return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(data));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
