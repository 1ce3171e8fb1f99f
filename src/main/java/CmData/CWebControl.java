/*
 * Creates HttpURLConnection objects for GET, POST and PUT through one private factory. That
 * factory sets the method, disables caching and adds a Bearer Authorization header for a non-empty
 * token, converting failures into CAcException via translateException. POST connections are
 * returned for the caller to write, while the PUT variant serializes its body to JSON with Jackson
 * before returning.
 */
package CmData;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Web API への HTTP 接続を作る。アクセストークンがあれば Bearer 認証のヘッダを付ける。
 */
public class CWebControl {

	private CWebControl() {
	}

	/** GET の接続を作る */
	public static HttpURLConnection makeGetConnection(String url) throws CAcException {
		return makeGetConnection(url, null);
	}

	/**
	 * GET の接続を作る。
	 * @param url URL
	 * @param accessToken アクセストークン（なければ null）
	 */
	public static HttpURLConnection makeGetConnection(String url, String accessToken) throws CAcException {
		return makeConnection(url, "GET", accessToken, "makeGetConnection");
	}

	/** POST の接続を作る（送信データは呼び出し側が書く） */
	public static HttpURLConnection makePostConnection(String url) throws CAcException {
		return makePostConnection(url, null);
	}

	/**
	 * POST の接続を作る（送信データは呼び出し側が書く）。
	 * @param url URL
	 * @param accessToken アクセストークン（なければ null）
	 */
	public static HttpURLConnection makePostConnection(String url, String accessToken) throws CAcException {
		HttpURLConnection con = makeConnection(url, "POST", accessToken, "makePostConnection");
		// Must be set before the caller calls getOutputStream to write the request body.
		con.setDoOutput(true);
		return con;
	}

	/**
	 * オブジェクトを JSON にして送る PUT の接続を作る。
	 * @param url URL
	 * @param accessToken アクセストークン（なければ null）
	 * @param body 送るオブジェクト
	 */
	public static HttpURLConnection makePutJsonConnection(String url, String accessToken, Object body) throws CAcException {
		HttpURLConnection con = makeConnection(url, "PUT", accessToken, "makePutJsonConnection");
		con.setDoOutput(true);
		con.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
		// try-with-resources closes the stream after writing; on any error the connection is
		// disconnected before the converted exception is thrown.
		try (OutputStream os = con.getOutputStream()) {
			new ObjectMapper().writeValue(os, body);
		} catch (Exception e) {
			con.disconnect();
			throw catchException(e);
		}
		return con;
	}

	/**
	 * 通信中の例外を業務例外に変換する。
	 */
	public static CAcException catchException(Exception e) {
		return CAcException.translateException(e, "", "CWebControl", null);
	}

	private static HttpURLConnection makeConnection(String url, String method, String accessToken, String caller) throws CAcException {
		try {
			HttpURLConnection con = (HttpURLConnection)new URL(url).openConnection();
			con.setRequestMethod(method);
			con.setUseCaches(false);
			// Null and empty tokens both mean no Authorization header.
			if (accessToken != null && accessToken.length() > 0) {
				con.setRequestProperty("Authorization", "Bearer " + accessToken);
			}
			return con;
		} catch (Exception e) {
			throw CAcException.translateException(e, caller, "CWebControl", null);
		}
	}
}
