// Stand-in for the servers the app talks to, on this machine (the hosts file points their names
// at 127.0.0.1): the CRM's api.php actions, the refused sign-in services, the crash upload, the
// time server, the support-chat page and the audio files. Answers come from the request and the
// state kept here; everything received is kept in `received` and printed.
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class LocalServer implements HttpHandler {
	/** Each request received: "METHOD host path" and its body. */
	public static final List<String[]> received = new ArrayList<String[]>();
	static final Map<String, JSONObject> installs = new HashMap<String, JSONObject>();
	static final Map<String, Integer> trialUses = new HashMap<String, Integer>();
	static final Map<String, JSONObject> claims = new HashMap<String, JSONObject>();
	/** The purchase tokens the store has sold, as its billing service knows them: only tests add any. */
	public static final java.util.Set<String> sold = java.util.concurrent.ConcurrentHashMap.newKeySet();
	static final Map<String, String> crashReports = new HashMap<String, String>();
	static final Map<String, Integer> discountOffers = new HashMap<String, Integer>();
	static final JSONObject remoteConfig = new JSONObject();
	static String apiKey = "";
	static boolean down;
	/** How far the time server's clock is ahead of this machine's (as for a device clock set back). */
	public static long clockAheadMs;
	private static HttpServer http;
	private static HttpsServer https;

	/**
	 * Starts both servers once per process with the app's settings file, on the address that the
	 * hosts file gives the app's hosts; later calls only switch it up.
	 */
	public static synchronized void start(String settingsFile, String keyStore, int httpPort, int httpsPort) throws Exception {
		down = false;
		clockAheadMs = 0;
		if (http != null)
			return;
		Properties p = new Properties();
		try (InputStream in = new FileInputStream(settingsFile)) {
			p.load(in);
		}
		apiKey = p.getProperty("apikey", "");
		remoteConfig.put("auth.google", new JSONObject().put("enabled", false));
		remoteConfig.put("auth.phone", new JSONObject().put("enabled", false));
		remoteConfig.put("push.enabled", new JSONObject().put("enabled", true));
		java.net.InetAddress at = java.net.InetAddress.getByName("crm.example");
		http = HttpServer.create(new InetSocketAddress(at, httpPort), 0);
		http.createContext("/", new LocalServer());
		http.start();
		KeyStore ks = KeyStore.getInstance("JKS");
		try (InputStream in = new FileInputStream(keyStore)) {
			ks.load(in, "localserver".toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, "localserver".toCharArray());
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		https = HttpsServer.create(new InetSocketAddress(at, httpsPort), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		https.createContext("/", new LocalServer());
		https.start();
	}

	/** While down, every request fails as an unreachable server would (503, no body). */
	public static void setDown(boolean value) {
		down = value;
	}

	public static void main(String[] args) throws Exception {
		start(args.length > 0 ? args[0] : "src/main/assets/crm.properties", args.length > 1 ? args[1] : "target/localserver.jks", 80, 443);
		System.out.println("local server on " + java.net.InetAddress.getByName("crm.example").getHostAddress() + ":80 and :443");
	}

	public void handle(HttpExchange ex) {
		try {
			String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
			String path = ex.getRequestURI().getPath();
			String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			synchronized (received) {
				received.add(new String[] { ex.getRequestMethod() + " " + host + ex.getRequestURI(), body });
			}
			System.out.println("[local server] " + ex.getRequestMethod() + " " + host + ex.getRequestURI() + (body.isEmpty() ? "" : " " + body));
			if (down) {
				send(ex, 503, "text/plain", new byte[0]);
			} else if (path.endsWith("/api.php")) {
				api(ex, query(ex).get("action"), body);
			} else if (path.endsWith("/auth-google.php") || path.endsWith("/auth-phone.php")) {
				json(ex, 200, new JSONObject().put("ok", false).put("error", "sign_in_unavailable"));
			} else if (path.endsWith("/crach.php")) {
				send(ex, body.startsWith("data=") ? 200 : 400, "text/plain", (body.startsWith("data=") ? "ok" : "no data").getBytes(StandardCharsets.UTF_8));
			} else if (path.endsWith("/get_time_server.php")) {
				send(ex, 200, "text/plain", Long.toString((System.currentTimeMillis() + clockAheadMs) / 1000).getBytes(StandardCharsets.UTF_8));
			} else if (path.endsWith("/support-chat.php")) {
				send(ex, 200, "text/html; charset=utf-8", supportPage(ex.getRequestMethod().equals("POST") ? body : null).getBytes(StandardCharsets.UTF_8));
			} else if (path.matches(".*\\.(mp3|qm|mm|tf|nm)$")) {
				send(ex, 200, "audio/wav", tone(path));
			} else {
				send(ex, 404, "text/plain", new byte[0]);
			}
		} catch (Exception e) {
			e.printStackTrace();
			try {
				send(ex, 500, "text/plain", new byte[0]);
			} catch (Exception ignored) {
			}
		}
	}

	static Map<String, String> query(HttpExchange ex) throws Exception {
		Map<String, String> m = new HashMap<String, String>();
		String q = ex.getRequestURI().getRawQuery();
		if (q != null)
			for (String kv : q.split("&"))
				m.put(URLDecoder.decode(kv.replaceAll("=.*", ""), "UTF-8"), kv.contains("=") ? URLDecoder.decode(kv.substring(kv.indexOf('=') + 1), "UTF-8") : "");
		return m;
	}

	void api(HttpExchange ex, String action, String body) throws Exception {
		if (!("Bearer " + apiKey).equals(ex.getRequestHeaders().getFirst("Authorization"))) {
			json(ex, 401, new JSONObject().put("ok", false).put("error", "invalid_api_key"));
			return;
		}
		JSONObject in = new JSONObject(body.isEmpty() ? "{}" : body);
		String install = in.optString("install_id");
		String userToken = ex.getRequestHeaders().getFirst("X-User-Token");
		JSONObject out = new JSONObject().put("ok", true);
		switch (String.valueOf(action)) {
		case "register":
			installs.put(install, in);
			out.put("install_id", install).put("market", in.optString("market"));
			break;
		case "config":
			out.put("remote_config", remoteConfig);
			break;
		case "telemetry/batch":
			out.put("accepted", in.optJSONArray("items") == null ? 0 : in.getJSONArray("items").length());
			break;
		case "crash/report":
			out.put("duplicate", crashReports.put(in.optString("report_id"), in.optString("stack_trace")) != null);
			break;
		case "usage/trial": {
			String key = install + "|" + in.optString("feature_key");
			int count = trialUses.getOrDefault(key, 0) + ("consume".equals(in.optString("mode")) ? 1 : 0);
			trialUses.put(key, count);
			out.put("use_count", count).put("limit", in.optInt("limit", 7));
			break;
		}
		case "purchase/claim-device":
			claim(in, out);
			break;
		case "discount/offer": {
			int percent = "price_objection".equals(in.optString("trigger")) ? 20 : 10;
			String sku = in.optString("sku");
			int id = discountOffers.computeIfAbsent(install + "|" + sku + "|" + percent, k -> discountOffers.size() + 1);
			out.put("offer", new JSONObject().put("discount_id", id).put("sku", sku).put("percent", percent));
			break;
		}
		case "discount/feedback":
			out.put("known_offer", discountOffers.containsValue(in.optInt("discount_id")));
			break;
		case "conversion/feedback":
			break;
		case "purchase/claim":
		case "subscription/status":
		case "support/web-token":
		case "profile/get":
		case "profile/save":
		case "session/logout":
			// Sign-in is refused here, so no user session exists to act for.
			json(ex, 401, new JSONObject().put("ok", false).put("error", userToken == null ? "missing_user_token" : "invalid_user_token"));
			return;
		default:
			json(ex, 404, new JSONObject().put("ok", false).put("error", "unknown_action"));
			return;
		}
		json(ex, 200, out);
	}

	/**
	 * A device claim is verified once per purchase token that the store has sold; the same key again
	 * is a duplicate. Any other token is not verified.
	 */
	static void claim(JSONObject in, JSONObject out) throws Exception {
		String token = in.optString("purchase_token"), key = in.optString("idempotency_key");
		if (token.length() < 8 || in.optString("sku").isEmpty() || key.isEmpty() || !sold.contains(token)) {
			out.put("ok", false).put("status", "rejected").put("error", sold.contains(token) ? "invalid_purchase" : "not_verified");
			return;
		}
		JSONObject before = claims.get(key);
		if (before == null)
			claims.put(key, in);
		out.put("status", "verified").put("duplicate", before != null).put("sku", in.optString("sku"));
	}

	static String supportPage(String posted) {
		StringBuilder sb = new StringBuilder("<!doctype html><html><head><meta charset=\"utf-8\"><title>support</title></head><body>");
		if (posted != null)
			sb.append("<p id=\"sent\">پیام شما رسید.</p>");
		sb.append("<form method=\"post\" action=\"support-chat.php\">");
		for (String id : new String[] { "app-version", "device-model", "android-version", "purchase-token", "purchase-order-id", "purchase-market", "phone-number" })
			sb.append("<label>").append(id).append(" <input id=\"").append(id).append("\" name=\"").append(id).append("\"></label>");
		sb.append("<textarea id=\"message\" name=\"message\"></textarea><button type=\"submit\">ارسال</button></form></body></html>");
		return sb.toString();
	}

	/** A short WAV tone whose pitch comes from the requested path. */
	static byte[] tone(String path) {
		int rate = 8000, n = rate / 5, freq = 300 + Math.abs(path.hashCode() % 600);
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		b.writeBytes("RIFF".getBytes());
		le(b, 36 + n, 4);
		b.writeBytes("WAVEfmt ".getBytes());
		le(b, 16, 4);
		le(b, 1, 2);
		le(b, 1, 2);
		le(b, rate, 4);
		le(b, rate, 4);
		le(b, 1, 2);
		le(b, 8, 2);
		b.writeBytes("data".getBytes());
		le(b, n, 4);
		for (int i = 0; i < n; i++)
			b.write((int) (128 + 100 * Math.sin(2 * Math.PI * freq * i / rate)));
		return b.toByteArray();
	}

	static void le(ByteArrayOutputStream b, int v, int bytes) {
		for (int i = 0; i < bytes; i++)
			b.write((v >> (8 * i)) & 0xff);
	}

	static void json(HttpExchange ex, int code, JSONObject o) throws Exception {
		send(ex, code, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
	}

	static void send(HttpExchange ex, int code, String type, byte[] body) throws Exception {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
