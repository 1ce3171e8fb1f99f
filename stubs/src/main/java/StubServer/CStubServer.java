// Stand-in for the outside web services (not the real services): part of the small HTTP server on
// 127.0.0.1 that answers the web API clients from a data file (see StubServer.CStubServer).
package StubServer;

import CmMenu.CUrlInfo;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * 外部サービスのスタンドイン（本物のサービスはここでは使えない）：明細取込サービス A の OAuth と JSON API、
 * 明細取込サービス B の署名付き XML API、証憑読取の解析・ストレージ API、地域検索 API の代わりをする
 * 127.0.0.1 の HTTP サーバ。応答は与えられたデータファイル（JSON）から作り、発行したトークン・キー・署名を確かめる。
 * 待ち受けるパスとポートは CmMenu.properties の URL（CUrlInfo）に合わせる。
 * 起動：java StubServer.CStubServer [データファイル [ポート]]（データファイル省略時はクラスパスの StubServer/stubdata.json）
 */
public class CStubServer {

	private static final String DEFAULT_DATA = "stubdata.json";

	private final HttpServer Server;
	/** データファイルのフォルダ（null ならクラスパスの StubServer/） */
	private final Path DataDir;
	final JsonNode Data;

	public static void main(String[] args) throws IOException {
		CStubServer server = start(args.length > 0 ? args[0] : null, args.length > 1 ? Integer.parseInt(args[1]) : 0);
		System.out.println("StubServer: http://127.0.0.1:" + server.getPort() + "/");
	}

	/**
	 * サーバを起動する。
	 * @param dataFile データファイルのパス（null ならクラスパスの StubServer/stubdata.json）
	 * @param port ポート（0 なら CmMenu.properties の URL のポート）
	 */
	public static CStubServer start(String dataFile, int port) throws IOException {
		return new CStubServer(dataFile, port);
	}

	private CStubServer(String dataFile, int port) throws IOException {
		DataDir = dataFile == null ? null : Paths.get(dataFile).toAbsolutePath().getParent();
		Data = new ObjectMapper().readTree(dataFile == null ? readData(DEFAULT_DATA) : Files.readAllBytes(Paths.get(dataFile)));
		if (port == 0) {
			port = URI.create(CUrlInfo.getMoneytreeAPIURL()).getPort();
		}
		Server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);

		CMTService mt = new CMTService(Data.path("mt"));
		context(CUrlInfo.getMoneytreeAPIURL(), mt::api);
		context(CUrlInfo.getMoneytreeOAuthURL(), mt::oauth);
		context(CUrlInfo.getMoneytreeLoginURL(), mt::login);
		context(CUrlInfo.getMoneytreeCallbackURL(), mt::callback);
		context(CUrlInfo.getMoneyLookURL(), new CMLService(Data.path("ml"))::handle);
		COCRService ocr = new COCRService(this, Data.path("ocr"));
		context(CUrlInfo.getOCRAnalyzeURL(), ocr::analyze);
		context(CUrlInfo.getOCRStorageURL(), ocr::storage);
		context(CUrlInfo.getYolpURL(), new CLocalSearchService(Data.path("localsearch"))::handle);
		Server.start();
	}

	private void context(String url, HttpHandler handler) {
		Server.createContext(URI.create(url).getPath(), exchange -> {
			try {
				handler.handle(exchange);
			} catch (Exception e) {
				e.printStackTrace();
				send(exchange, HttpURLConnection.HTTP_INTERNAL_ERROR, "text/plain", String.valueOf(e));
			} finally {
				exchange.close();
			}
		});
	}

	public int getPort() {
		return Server.getAddress().getPort();
	}

	public void stop() {
		Server.stop(0);
	}

	/** データファイルと同じ場所にあるファイルを読む */
	byte[] readData(String name) throws IOException {
		if (DataDir != null) {
			return Files.readAllBytes(DataDir.resolve(name));
		}
		try (InputStream in = CStubServer.class.getResourceAsStream(name)) {
			if (in == null) {
				throw new IOException("not found: StubServer/" + name);
			}
			return in.readAllBytes();
		}
	}

	// ---- 要求と応答 ----

	/** コンテキストより後ろのパス */
	static String subPath(HttpExchange exchange) {
		String path = exchange.getRequestURI().getPath();
		return path.substring(exchange.getHttpContext().getPath().length());
	}

	/** key=value&... を復号してマップにする */
	static Map<String, String> parseQuery(String query) {
		Map<String, String> map = new HashMap<String, String>();
		if (query == null) {
			return map;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			if (pair.length() > 0) {
				map.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
			}
		}
		return map;
	}

	private static String decode(String s) {
		return URLDecoder.decode(s, StandardCharsets.UTF_8);
	}

	static byte[] readBody(HttpExchange exchange) throws IOException {
		try (InputStream in = exchange.getRequestBody()) {
			return in.readAllBytes();
		}
	}

	static void send(HttpExchange exchange, int status, String contentType, String body) throws IOException {
		send(exchange, status, contentType, body.getBytes(StandardCharsets.UTF_8));
	}

	static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", contentType + "; charset=UTF-8");
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}
	}

	/** &lt;name&gt;text&lt;/name&gt; を書く */
	static StringBuilder element(StringBuilder xml, String name, String text) {
		return xml.append('<').append(name).append('>').append(escape(text)).append("</").append(name).append('>');
	}

	/** JSON オブジェクトの各項目を要素にして書く */
	static StringBuilder elements(StringBuilder xml, JsonNode item) {
		item.fields().forEachRemaining(e -> element(xml, e.getKey(), e.getValue().asText()));
		return xml;
	}

	static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
