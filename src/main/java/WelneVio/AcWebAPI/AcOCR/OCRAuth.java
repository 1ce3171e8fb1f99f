/*
 * Builds and checks signed, encrypted request parameters. getParams puts an id, a timestamp and a
 * nonce into a key-sorted map, and getParamStr joins that map into a URL-encoded query string.
 * getApiParamMap signs the string with HMAC, encrypts it with the same secret, and returns both
 * results URL-encoded under ocrAuth and ocrSign. On the receiving side, getParams4Enc decrypts and
 * splits such a string back into a sorted map, and compareParamSignature recomputes the signature
 * over it. Because both sides use TreeMap key order, equal maps produce the same signed string.
 * Failures are printed and become null or false instead of being thrown.
 */
package WelneVio.AcWebAPI.AcOCR;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.StringTokenizer;
import java.util.TreeMap;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class OCRAuth {
	/** 帳票認証パラメータキー */
	public static final String OCRAUTH = "ocrAuth";
	/** 帳票認証パラメータキー */
	public static final String OCRSIGN = "ocrSign";

	/** YOLP APIパラメータキー */
	public static final String YOLPAPPID = "appid";
	/** YOLP APIパラメータキー */
	public static final String YOLPQUERY = "query";

	/** ID */
	public static final String OCR_ID = "ocr_id";
	/** 時刻 */
	public static final String OCR_TIMESTAMP = "ocr_timestamp";
	/** ランダム値 */
	public static final String OCR_NONCE = "ocr_nonce";

	/** エンコード方式 */
	public static final String ENCODE_UTF8 = "UTF-8";

	/**
	 * UNIX時刻文字列を取得
	 *
	 * @return UNIX時刻文字列
	 */
	public static String getUnixTime() {
		// Seconds since the epoch, written as decimal text; this is used as the ocr_timestamp
		// value.
		return String.valueOf((int) (System.currentTimeMillis() / 1000));
	}

	/**
	 * ランダムNONCEを取得
	 *
	 * @return ランダムNONCE
	 */
	public static String getNonce() {
		// Decimal text of a double in the range [0, 1); this is used as the ocr_nonce value.
		return String.valueOf(Math.random());
	}

	/**
	 * URLエンコード
	 *
	 * @param val
	 * @return
	 */
	private static String urlEncode(String val) {
		try {
			return URLEncoder.encode(val, ENCODE_UTF8);
		} catch (UnsupportedEncodingException e) {
			// Every Java runtime must support UTF-8, so the checked exception is wrapped as
			// unchecked instead of being declared.
			throw new RuntimeException(e);
		}
	}

	/**
	 * URLデコード
	 *
	 * @param val
	 * @return
	 */
	private static String urlDecode(String val) {
		try {
			return URLDecoder.decode(val, ENCODE_UTF8);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * パラメータを取得
	 *
	 * @param id ID
	 * @param timestamp 時刻
	 * @param nonce ランダム値
	 * @return
	 */
	public static SortedMap<String, String> getParams(String id, String timestamp, String nonce) {
		// Entries sort by key, so getParamStr always emits ocr_id, ocr_nonce, ocr_timestamp in
		// that order, whatever order they were put in.
		SortedMap<String, String> params = new TreeMap<>();
		params.put(OCR_ID, id);
		params.put(OCR_TIMESTAMP, timestamp);
		params.put(OCR_NONCE, nonce);
		return params;
	}

	/**
	 * 暗号化されたパラメータを解析
	 * @throws IOException
	 * @throws BadPaddingException
	 * @throws IllegalBlockSizeException
	 * @throws NoSuchPaddingException
	 * @throws NoSuchAlgorithmException
	 * @throws InvalidKeyException
	 */
	public static SortedMap<String, String> getParams4Enc(
			String paramStr, String accesskey) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException, IOException {
		SortedMap<String, String> params = new TreeMap<>();
		// paramStr is Base64 text as produced by encryptToBASE64, and accesskey must match the
		// secret used to encrypt it, or decryption throws.
		String data = OCRAuthUtil.decryptFromBASE64(paramStr, accesskey);
		StringTokenizer st = new StringTokenizer(data, "&");
		while(st.hasMoreTokens()) {
			String token = st.nextToken();
			// A token without exactly one "=" is skipped, for example "a=", which split reduces to
			// one element. Values cannot contain a raw "=" because getParamStr URL-encodes them.
			String[] keyvalue = token.split("=");
			if (keyvalue.length != 2) {
				continue;
			}

			// Values are stored decoded, so getParamStr re-encodes them to the same text the
			// sender signed.
			params.put(keyvalue[0], urlDecode(keyvalue[1]));
		}
		return params;
	}


	/**
	 * 署名を取得
	 *
	 * @param strToEncrypt
	 * @param ocrSecret
	 * @return
	 * @throws SignatureException
	 * @throws NoSuchAlgorithmException
	 * @throws InvalidKeyException
	 */
	private static String getSignature(String strToEncrypt, String ocrSecret) throws InvalidKeyException, SignatureException, NoSuchAlgorithmException {
		return OCRAuthUtil.calculateRFC2104HMAC(strToEncrypt, ocrSecret);
	}

	/**
	 * 帳票認証APIのパラメータを取得
	 *
	 * @param params
	 * @return
	 */
	public static String getApiParamStr(SortedMap<String, String> params, String ocrSecret) {
		String apiStr = "";

		try {
			HashMap<String, String> apiMap = getApiParamMap(params, ocrSecret);

			// If getApiParamMap returned null, this get throws, and the catch below turns the
			// result into null.
			apiStr += OCRAUTH + "=" + apiMap.get(OCRAUTH);
			apiStr += "&" + OCRSIGN + "=" + apiMap.get(OCRSIGN);
		} catch (Exception e) {
			e.printStackTrace();
			apiStr = null;
		}

		return apiStr;
	}
	/**
	 * YOLP APIのパラメータを取得
	 *
	 * @param params
	 * @param appid
	 * @return
	 */
	public static String getApiYolpParamStr(SortedMap<String, String> params, String appid) {
		String apiStr = "";

		try {
			// appid is appended as given; only the query value is URL-encoded.
			apiStr = apiStr + YOLPAPPID + "=" + appid;
			// A missing telno entry makes the encoding throw, so the method returns null.
			apiStr = apiStr + "&" + YOLPQUERY + "=" + urlEncode(params.get("telno"));
		} catch (Exception e) {
			e.printStackTrace();
			apiStr = null;
		}

		return apiStr;
	}

	/**
	 * 帳票認証APIのパラメータを取得
	 *
	 * @param params
	 * @param ocrSecret
	 * @return ocrAuth/ocrSign はURLエンコード済みパラメータを返す
	 */
	public static HashMap<String, String> getApiParamMap(SortedMap<String, String> params, String ocrSecret) {

		HashMap<String, String> apiMap = new HashMap<String, String>();

		try {
			// 各データを取得
			String paramsStr = getParamStr(params);
			// The signature covers the plain joined string before encryption, so the receiver
			// verifies it after decrypting and re-joining.
			String signatureStr = getSignature(paramsStr, ocrSecret);

			// 暗号化
			paramsStr = OCRAuthUtil.encryptToBASE64(paramsStr, ocrSecret);

			// URLエンコード設定
			paramsStr = urlEncode(paramsStr);
			// Base64 output can contain "+", "/" and "=", which must be percent-encoded to travel
			// as query values.
			signatureStr = urlEncode(signatureStr);

			// 返却マップへ
			apiMap.put(OCRAuth.OCRAUTH, paramsStr);
			apiMap.put(OCRAuth.OCRSIGN, signatureStr);
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure yields null rather than a partly filled map.
			apiMap = null;
		}

		return apiMap;
	}

	/**
	 * 署名による認証
	 *
	 * @param params
	 * @param signatureStr
	 * @param ocrSecret
	 * @return
	 */
	public static boolean compareParamSignature(
			SortedMap<String, String> params, String signatureStr, String ocrSecret) {

		boolean result = false;

		try {
			// 各データを取得
			String paramsStr = getParamStr(params);

			// 署名認証
			String targetStr = getSignature(paramsStr, ocrSecret);

			// 同一確認
			if (targetStr.equals(signatureStr)) {
				// signatureStr must be the plain Base64 HMAC, already URL-decoded, because
				// getApiParamMap sends the encoded form.
				result = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}

		return result;
	}

	/**
	 * パラメータを文字列で取得
	 *
	 * @param params
	 * @return
	 */
	public static String getParamStr(SortedMap<String, String> params) {
		String paramData = "";

		for (Map.Entry<String, String> entry : params.entrySet()) {
			// Example: {ocr_id=A1, ocr_nonce=0.5, ocr_timestamp=100} builds
			// "&ocr_id=A1&ocr_nonce=0.5&ocr_timestamp=100" before the first character is cut.
			paramData += "&" + entry.getKey() + "=" + urlEncode(entry.getValue());
		}
		// Callers pass at least one entry: with an empty map, paramData stays empty and
		// substring(1) throws.
		return paramData.substring(1); // 先頭にだけ「&」が入るので取り除く
	}

}
