// Stand-in for the outside web services (not the real services): part of the small HTTP server on
// 127.0.0.1 that answers the web API clients from a data file (see StubServer.CStubServer).
package StubServer;

import WelneVio.AcWebAPI.AcMoneyLook.MLAuth;

import com.fasterxml.jackson.databind.JsonNode;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;
import java.util.SortedMap;
import java.util.function.Predicate;

/**
 * 明細取込サービス B のスタンドイン：署名付きの XML API（口座、口座明細、レシート）と Web ログイン画面。
 * 要求の暗号化パラメータと署名はクライアントと同じ MLAuth で確かめ、誤りはエラーコードを載せた XML で返す。
 */
class CMLService {

	private static final int ERR_DATA_NOT_FOUND = 1;
	private static final int ERR_PARAMETER_INVALID = 2;
	private static final int ERR_URI_INVALID = 15000;
	private static final int ERR_AUTH_PARAMETER_INVALID = 20000;
	private static final int ERR_SIGNATURE_INVALID = 21000;
	private static final int ERR_TIMESTAMP_INVALID = 22000;
	private static final int ERR_ID_OR_PASSWORD_INVALID = 23000;
	private static final int ERR_PARAMETER_ERROR = 24000;

	/** TIMESTAMP の許容差（秒） */
	private static final long TIMESTAMP_RANGE = 300;

	private final JsonNode Data;

	CMLService(JsonNode data) {
		Data = data;
	}

	void handle(HttpExchange ex) throws IOException {
		String path = CStubServer.subPath(ex);
		Map<String, String> query = CStubServer.parseQuery(ex.getRequestURI().getRawQuery());
		SortedMap<String, String> params;
		int error;
		try {
			params = MLAuth.getParams4Enc(query.get(MLAuth.MLAUTH), Data.path("consumer_key").asText());
			error = check(params, query.get(MLAuth.MLSIGN));
		} catch (Exception e) {
			params = null;
			error = query.get(MLAuth.MLAUTH) == null ? ERR_PARAMETER_ERROR : ERR_AUTH_PARAMETER_INVALID;
		}

		if (path.equals("/basic/login")) {
			StringBuilder html = new StringBuilder("<html><head><meta charset=\"UTF-8\"><title>ログイン</title></head><body>");
			if (error != 0) {
				html.append("ログインできません。[").append(error).append("]");
			} else {
				html.append("<h3>").append(CStubServer.escape(params.get(MLAuth.ML_ID))).append(" の口座</h3><ul>");
				for (JsonNode account : Data.path("accounts")) {
					html.append("<li>").append(CStubServer.escape(account.path("companyName").asText() + " " + account.path("accountAlias").asText())).append("</li>");
				}
				html.append("</ul>");
			}
			CStubServer.send(ex, HttpURLConnection.HTTP_OK, "text/html", html.append("</body></html>").toString());
			return;
		}

		StringBuilder body = new StringBuilder();
		String list = "meisaiList";
		if (error == 0) {
			String sid = params.get("gdsid");
			String from = params.get("from");
			String start = params.get("startdate");
			String end = params.get("enddate");
			switch (path) {
			case "/basic/api/account2":
				list = "accountGoodsList";
				error = items(body, Data.path("accounts"), "accountGoods", i -> true);
				break;
			case "/basic/api/meisai":
				error = !hasAccount(sid) ? ERR_PARAMETER_INVALID : items(body, Data.path("meisai"), "meisai", i -> sid.equals(i.path("goodsSid").asText())
						&& between(i.path("transDate").asText(), start, end));
				break;
			case "/basic/api/meisailast":
				error = !hasAccount(sid) ? ERR_PARAMETER_INVALID : items(body, Data.path("meisai"), "meisai", i -> sid.equals(i.path("goodsSid").asText())
						&& after(i.path("workDatetime").asText(), from));
				break;
			case "/basic/api/recereco":
				error = items(body, Data.path("recereco"), "meisai", i -> between(i.path("paymentDate").asText(), start, end));
				break;
			case "/basic/api/recerecolast":
				error = items(body, Data.path("recereco"), "meisai", i -> after(i.path("workDatetime").asText(), from));
				break;
			default:
				error = ERR_URI_INVALID;
			}
		}

		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><ml>");
		CStubServer.element(xml, "status", error == 0 ? "1" : "0");
		CStubServer.element(xml, "errorcode", String.valueOf(error));
		CStubServer.element(xml, "message", error == 0 ? "" : "error " + error);
		if (error == 0) {
			xml.append('<').append(list).append('>').append(body).append("</").append(list).append('>');
		}
		CStubServer.send(ex, HttpURLConnection.HTTP_OK, "text/xml", xml.append("</ml>").toString());
	}

	/** 署名、TIMESTAMP、ID/PASS を確かめる（正しければ 0） */
	private int check(SortedMap<String, String> params, String sign) {
		if (sign == null || !MLAuth.compareParamSignature(params, sign, Data.path("consumer_key").asText())) {
			return ERR_SIGNATURE_INVALID;
		}
		try {
			if (Math.abs(System.currentTimeMillis() / 1000 - Long.parseLong(params.get(MLAuth.ML_TIMESTAMP))) > TIMESTAMP_RANGE) {
				return ERR_TIMESTAMP_INVALID;
			}
		} catch (NumberFormatException e) {
			return ERR_PARAMETER_ERROR;
		}
		JsonNode user = Data.path("user");
		if (!user.path("id").asText().equals(params.get(MLAuth.ML_ID)) || !user.path("password").asText().equals(params.get(MLAuth.ML_PASS))) {
			return ERR_ID_OR_PASSWORD_INVALID;
		}
		return 0;
	}

	private boolean hasAccount(String goodsSid) {
		for (JsonNode account : Data.path("accounts")) {
			if (account.path("goodsSid").asText().equals(goodsSid)) {
				return true;
			}
		}
		return false;
	}

	/** from～to の間か（指定のない端は制限しない） */
	private static boolean between(String value, String from, String to) {
		return (from == null || value.compareTo(from) >= 0) && (to == null || value.compareTo(to) <= 0);
	}

	/** 最終更新日時 from より後か（指定がなければすべて） */
	private static boolean after(String value, String from) {
		return from == null || value.compareTo(from) > 0;
	}

	/** 条件に合う項目を itemName の要素で書く。1 件もなければ ERR_DATA_NOT_FOUND。 */
	private static int items(StringBuilder body, JsonNode items, String itemName, Predicate<JsonNode> filter) {
		int count = 0;
		for (JsonNode i : items) {
			if (filter.test(i)) {
				CStubServer.elements(body.append('<').append(itemName).append('>'), i).append("</").append(itemName).append('>');
				count++;
			}
		}
		return count == 0 ? ERR_DATA_NOT_FOUND : 0;
	}
}
