// Stand-in for the outside web services (not the real services): part of the small HTTP server on
// 127.0.0.1 that answers the web API clients from a data file (see StubServer.CStubServer).
package StubServer;

import com.fasterxml.jackson.databind.JsonNode;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;

/**
 * 地域検索 API のスタンドイン：電話番号（query）で店舗をデータファイルから探して YDF の XML で返す。
 * 発行したアプリケーション ID（appid）のない要求はステータス 401 で断る。
 */
class CLocalSearchService {

	private final JsonNode Data;

	CLocalSearchService(JsonNode data) {
		Data = data;
	}

	void handle(HttpExchange ex) throws IOException {
		Map<String, String> query = CStubServer.parseQuery(ex.getRequestURI().getRawQuery());
		boolean authorized = Data.path("appid").asText().equals(query.get("appid"));
		String tel = query.getOrDefault("query", "").replace("-", "");

		StringBuilder features = new StringBuilder();
		int count = 0;
		for (JsonNode feature : Data.path("features")) {
			if (authorized && !tel.isEmpty() && feature.path("tel").asText().replace("-", "").equals(tel)) {
				features.append("<Feature>");
				CStubServer.element(features, "Id", feature.path("id").asText());
				CStubServer.element(features, "Gid", feature.path("gid").asText());
				CStubServer.element(features, "Name", feature.path("name").asText());
				features.append("</Feature>");
				count++;
			}
		}
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><YDF><ResultInfo>");
		CStubServer.element(xml, "Count", String.valueOf(count));
		CStubServer.element(xml, "Status", authorized ? "200" : "401");
		xml.append("</ResultInfo>").append(features).append("</YDF>");
		CStubServer.send(ex, HttpURLConnection.HTTP_OK, "text/xml", xml.toString());
	}
}
