// Stand-in for the outside web services (not the real services): part of the small HTTP server on
// 127.0.0.1 that answers the web API clients from a data file (see StubServer.CStubServer).
package StubServer;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 明細取込サービス A のスタンドイン：OAuth（認可画面、トークン発行）と口座・明細・金融機関の JSON API。
 * トークンはクライアントシークレットで署名したもので、API は自分が発行したアクセストークンのない要求を 401 で断る。
 */
class CMTService {

	/** 1 ページの件数（クライアントの PAGING_SIZE と同じ） */
	private static final int PAGE_SIZE = 500;
	/** アクセストークンの有効期間（秒） */
	private static final int EXPIRES_IN = 3600;

	private static final Pattern ACCOUNTS = Pattern.compile("/link/v1/(corporate/)?accounts\\.json");
	private static final Pattern TRANSACTIONS = Pattern.compile("/link/v1/(corporate/)?accounts/(\\d+)/transactions\\.json");
	private static final Pattern CHALLENGE = Pattern.compile("/link/v1/accounts/(\\d+)/(captcha|2fa)\\.json");

	private final JsonNode Data;
	private final ObjectMapper Mapper = new ObjectMapper();
	/** 二段階認証に答えた口座の集約ステータス */
	private final Map<Integer, String> Statuses = new ConcurrentHashMap<Integer, String>();

	CMTService(JsonNode data) {
		Data = data;
	}

	// ---- OAuth ----

	/** 認可画面（GET）と、その許可（POST）、トークン発行 */
	void oauth(HttpExchange ex) throws IOException {
		String path = CStubServer.subPath(ex);
		String method = ex.getRequestMethod();
		if (path.equals("/oauth/token") && method.equals("POST")) {
			token(ex, CStubServer.parseQuery(new String(CStubServer.readBody(ex), StandardCharsets.UTF_8)));
		} else if (path.equals("/app/oauth/authorize") && method.equals("GET")) {
			authorize(ex, CStubServer.parseQuery(ex.getRequestURI().getRawQuery()), null);
		} else if (path.equals("/app/oauth/authorize") && method.equals("POST")) {
			Map<String, String> form = CStubServer.parseQuery(new String(CStubServer.readBody(ex), StandardCharsets.UTF_8));
			JsonNode guest = Data.path("guest");
			if (!form.getOrDefault("client_id", "").equals(Data.path("client_id").asText())
					|| !form.getOrDefault("email", "").equals(guest.path("email").asText())
					|| !form.getOrDefault("password", "").equals(guest.path("password").asText())) {
				authorize(ex, form, "メールアドレスまたはパスワードが正しくありません。");
				return;
			}
			String redirect = form.getOrDefault("redirect_uri", "");
			// The authorization code is a signed token with expiry 0, so verify accepts it with no
			// time limit and for any number of token requests. An OAuth 2.0 authorization server,
			// by contrast, must let a code expire shortly after it issues it and must refuse a
			// second use of the same code.
			String code = issue("c", form.get("email") + " " + redirect, 0);
			ex.getResponseHeaders().set("Location", redirect + (redirect.contains("?") ? "&" : "?")
					+ "code=" + encode(code) + "&state=" + encode(form.getOrDefault("state", "")));
			ex.sendResponseHeaders(HttpURLConnection.HTTP_MOVED_TEMP, -1);
		} else {
			CStubServer.send(ex, HttpURLConnection.HTTP_NOT_FOUND, "text/plain", "not found");
		}
	}

	private void authorize(HttpExchange ex, Map<String, String> params, String error) throws IOException {
		if (!params.getOrDefault("client_id", "").equals(Data.path("client_id").asText())
				|| !params.getOrDefault("response_type", "").equals("code")) {
			CStubServer.send(ex, HttpURLConnection.HTTP_BAD_REQUEST, "text/html", "<html><body>不正な認可要求です。</body></html>");
			return;
		}
		StringBuilder html = new StringBuilder("<html><head><meta charset=\"UTF-8\"><title>認可</title></head><body>");
		html.append("<h3>会計ソフトに口座情報の参照を許可しますか</h3>");
		if (error != null) {
			html.append("<p>").append(error).append("</p>");
		}
		html.append("<form method=\"post\">");
		for (String name : new String[] {"client_id", "response_type", "scope", "redirect_uri", "state"}) {
			html.append("<input type=\"hidden\" name=\"").append(name).append("\" value=\"")
				.append(CStubServer.escape(params.getOrDefault(name, ""))).append("\">");
		}
		html.append("メールアドレス <input name=\"email\"><br>パスワード <input type=\"password\" name=\"password\"><br>");
		html.append("<input type=\"submit\" value=\"許可する\"></form></body></html>");
		CStubServer.send(ex, error == null ? HttpURLConnection.HTTP_OK : HttpURLConnection.HTTP_UNAUTHORIZED, "text/html", html.toString());
	}

	private void token(HttpExchange ex, Map<String, String> form) throws IOException {
		if (!form.getOrDefault("client_id", "").equals(Data.path("client_id").asText())
				|| !form.getOrDefault("client_secret", "").equals(Data.path("client_secret").asText())) {
			CStubServer.send(ex, HttpURLConnection.HTTP_UNAUTHORIZED, "application/json", "{\"error\":\"invalid_client\"}");
			return;
		}
		String grant = form.getOrDefault("grant_type", "");
		String subject;
		String refresh = null;
		if (grant.equals("client_credentials")) {
			subject = "";
		} else if (grant.equals("authorization_code")) {
			String code = verify(form.get("code"), "c");
			String redirect = " " + form.getOrDefault("redirect_uri", "");
			subject = code != null && code.endsWith(redirect) ? code.substring(0, code.length() - redirect.length()) : null;
			refresh = subject == null ? null : issue("r", subject, 0);
		} else if (grant.equals("refresh_token")) {
			subject = verify(form.get("refresh_token"), "r");
			refresh = form.get("refresh_token");
		} else {
			CStubServer.send(ex, HttpURLConnection.HTTP_BAD_REQUEST, "application/json", "{\"error\":\"unsupported_grant_type\"}");
			return;
		}
		if (subject == null) {
			CStubServer.send(ex, HttpURLConnection.HTTP_BAD_REQUEST, "application/json", "{\"error\":\"invalid_grant\"}");
			return;
		}
		long now = System.currentTimeMillis() / 1000;
		ObjectNode token = Mapper.createObjectNode();
		token.put("access_token", issue("a", subject, now + EXPIRES_IN));
		token.put("token_type", "bearer");
		token.put("expires_in", EXPIRES_IN);
		if (refresh != null) {
			token.put("refresh_token", refresh);
		}
		token.put("scope", form.getOrDefault("scope", subject.isEmpty() ? "guest_read" : "accounts_read transactions_read request_refresh"));
		token.put("created_at", now);
		CStubServer.send(ex, HttpURLConnection.HTTP_OK, "application/json", Mapper.writeValueAsBytes(token));
	}

	/** サービス側の Web 画面：登録した口座の一覧 */
	void login(HttpExchange ex) throws IOException {
		StringBuilder html = new StringBuilder("<html><head><meta charset=\"UTF-8\"><title>口座一覧</title></head><body>");
		html.append("<h3>").append(CStubServer.escape(Data.path("guest").path("email").asText())).append(" の口座</h3><ul>");
		for (JsonNode account : Data.path("accounts")) {
			html.append("<li>").append(CStubServer.escape(account.path("nickname").asText())).append(" ")
				.append(CStubServer.escape(account.path("institution_account_number").asText())).append("</li>");
		}
		CStubServer.send(ex, HttpURLConnection.HTTP_OK, "text/html", html.append("</ul></body></html>").toString());
	}

	/** 認可後の戻り先：受け取った認可コードを示す */
	void callback(HttpExchange ex) throws IOException {
		Map<String, String> params = CStubServer.parseQuery(ex.getRequestURI().getRawQuery());
		CStubServer.send(ex, HttpURLConnection.HTTP_OK, "text/html", "<html><head><meta charset=\"UTF-8\"></head><body>認可コード: "
				+ CStubServer.escape(params.getOrDefault("code", "")) + "<br>state: "
				+ CStubServer.escape(params.getOrDefault("state", "")) + "</body></html>");
	}

	// ---- API ----

	void api(HttpExchange ex) throws IOException {
		String auth = ex.getRequestHeaders().getFirst("Authorization");
		// Only the exact prefix "Bearer " with a capital B is accepted here. HTTP treats the name
		// of an authentication scheme as case-insensitive, so a standard resource server would
		// also accept "bearer" or "BEARER".
		String subject = auth != null && auth.startsWith("Bearer ") ? verify(auth.substring(7), "a") : null;
		if (subject == null) {
			// This 401 carries only a JSON body and sets no WWW-Authenticate header. The OAuth
			// bearer-token standard requires that header on a 401 caused by a missing or invalid
			// token.
			CStubServer.send(ex, HttpURLConnection.HTTP_UNAUTHORIZED, "application/json", "{\"error\":\"invalid_token\"}");
			return;
		}
		String path = CStubServer.subPath(ex);
		String method = ex.getRequestMethod();
		Map<String, String> query = CStubServer.parseQuery(ex.getRequestURI().getRawQuery());
		int page = Integer.parseInt(query.getOrDefault("page", "1"));
		Matcher m;
		if (path.equals("/link/v1/institutions.json") && method.equals("GET")) {
			sendJson(ex, HttpURLConnection.HTTP_OK, "institutions", page(Data.path("institutions"), page));
			return;
		}
		// ここから先は利用者の認可が要る
		if (subject.isEmpty()) {
			CStubServer.send(ex, HttpURLConnection.HTTP_FORBIDDEN, "application/json", "{\"error\":\"forbidden\"}");
		} else if ((m = ACCOUNTS.matcher(path)).matches() && method.equals("GET")) {
			List<JsonNode> accounts = new ArrayList<JsonNode>();
			for (JsonNode account : Data.path("accounts")) {
				if (account.path("corporate").asBoolean() == (m.group(1) != null)) {
					accounts.add(account(account));
				}
			}
			sendJson(ex, HttpURLConnection.HTTP_OK, "accounts", page(accounts, page));
		} else if ((m = TRANSACTIONS.matcher(path)).matches() && method.equals("GET")) {
			JsonNode account = findAccount(Integer.parseInt(m.group(2)));
			if (account == null || account.path("corporate").asBoolean() != (m.group(1) != null)) {
				CStubServer.send(ex, HttpURLConnection.HTTP_NOT_FOUND, "application/json", "{\"error\":\"not_found\"}");
				return;
			}
			sendJson(ex, HttpURLConnection.HTTP_OK, "transactions", page(transactions(account.path("id").asInt(), query), page));
		} else if ((m = CHALLENGE.matcher(path)).matches()) {
			challenge(ex, Integer.parseInt(m.group(1)), m.group(2), method);
		} else if (path.equals("/link/v1/profile/refresh.json") && method.equals("POST")) {
			CStubServer.send(ex, HttpURLConnection.HTTP_ACCEPTED, "application/json", "{}");
		} else {
			CStubServer.send(ex, HttpURLConnection.HTTP_NOT_FOUND, "application/json", "{\"error\":\"not_found\"}");
		}
	}

	/** 画像認証の問題（GET captcha）と、二段階認証の答え（PUT 2fa） */
	private void challenge(HttpExchange ex, int id, String kind, String method) throws IOException {
		JsonNode account = findAccount(id);
		String status = account == null ? "" : status(account);
		if (kind.equals("captcha") && method.equals("GET") && status.equals("suspended.missing-answer.auth.captcha")) {
			ObjectNode captcha = Mapper.createObjectNode();
			captcha.put("url", account.path("captcha_url").asText());
			CStubServer.send(ex, HttpURLConnection.HTTP_OK, "application/json", Mapper.writeValueAsBytes(captcha));
		} else if (kind.equals("2fa") && method.equals("PUT") && status.startsWith("suspended.missing-answer.")) {
			JsonNode answer = Mapper.readTree(CStubServer.readBody(ex)).path("key_values");
			String expected = account.path("answer").asText();
			if (!expected.equals(answer.path("otp").asText()) && !expected.equals(answer.path("captcha").asText())) {
				CStubServer.send(ex, HttpURLConnection.HTTP_BAD_REQUEST, "application/json", "{\"error\":\"invalid_answer\"}");
				return;
			}
			Statuses.put(id, "success");
			CStubServer.send(ex, HttpURLConnection.HTTP_OK, "application/json", "{}");
		} else {
			CStubServer.send(ex, account == null ? HttpURLConnection.HTTP_NOT_FOUND : HttpURLConnection.HTTP_BAD_REQUEST, "application/json", "{\"error\":\"invalid_request\"}");
		}
	}

	private JsonNode findAccount(int id) {
		for (JsonNode account : Data.path("accounts")) {
			if (account.path("id").asInt() == id) {
				return account;
			}
		}
		return null;
	}

	private String status(JsonNode account) {
		return Statuses.getOrDefault(account.path("id").asInt(), account.path("aggregation_status").asText());
	}

	/** 応答に載せる口座（データファイルだけの項目を除く） */
	private JsonNode account(JsonNode data) {
		ObjectNode account = data.deepCopy();
		account.remove(List.of("corporate", "answer", "captcha_url"));
		account.put("aggregation_status", status(data));
		return account;
	}

	/** 口座の明細（start_date～end_date の日付、または since 以降の更新）を日付順に */
	private List<JsonNode> transactions(int accountId, Map<String, String> query) {
		String start = query.get("start_date");
		String end = query.get("end_date");
		String since = query.get("since");
		List<JsonNode> list = new ArrayList<JsonNode>();
		for (JsonNode t : Data.path("transactions")) {
			String date = t.path("date").asText();
			if (t.path("account_id").asInt() == accountId
					&& (start == null || date.compareTo(start) >= 0)
					&& (end == null || date.compareTo(end) <= 0)
					&& (since == null || t.path("updated_at").asText().compareTo(since) >= 0)) {
				list.add(t);
			}
		}
		Comparator<JsonNode> order = Comparator.comparing((JsonNode t) -> t.path("date").asText()).thenComparingInt(t -> t.path("id").asInt());
		list.sort("desc".equals(query.get("sort_by")) ? order.reversed() : order);
		return list;
	}

	private static List<JsonNode> page(Iterable<JsonNode> items, int page) {
		List<JsonNode> all = new ArrayList<JsonNode>();
		items.forEach(all::add);
		int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
		return all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
	}

	private void sendJson(HttpExchange ex, int status, String name, List<JsonNode> items) throws IOException {
		ObjectNode body = Mapper.createObjectNode();
		ArrayNode array = body.putArray(name);
		items.forEach(array::add);
		CStubServer.send(ex, status, "application/json", Mapper.writeValueAsBytes(body));
	}

	// ---- トークン ----

	/** 種別.主体.期限.署名 のトークンを作る（期限 0 は無期限） */
	private String issue(String kind, String subject, long expires) {
		String payload = kind + "." + Base64.getUrlEncoder().withoutPadding().encodeToString(subject.getBytes(StandardCharsets.UTF_8)) + "." + expires;
		return payload + "." + sign(payload);
	}

	/** 発行したトークンなら主体を、そうでなければ null を返す */
	private String verify(String token, String kind) {
		String[] parts = token == null ? new String[0] : token.split("\\.");
		if (parts.length != 4 || !parts[0].equals(kind)
				|| !sign(parts[0] + "." + parts[1] + "." + parts[2]).equals(parts[3])) {
			return null;
		}
		long expires = Long.parseLong(parts[2]);
		if (expires != 0 && expires < System.currentTimeMillis() / 1000) {
			return null;
		}
		return new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8);
	}

	private String sign(String payload) {
		try {
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(new SecretKeySpec(Data.path("client_secret").asText().getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
			return Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal(payload.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static String encode(String s) {
		return URLEncoder.encode(s, StandardCharsets.UTF_8);
	}
}
