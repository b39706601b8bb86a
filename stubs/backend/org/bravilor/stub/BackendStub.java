/*
 * Stand-in for the app's PHP backend (server.example and backend.example), which can't be had here.
 * A small HTTP server on 127.0.0.1 computing its answers from data.json and images/ beside it;
 * the JVM's http.proxyHost and http.proxyPort point at it, so the app's URLs stay as they are.
 */
package org.bravilor.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackendStub {

	private static HttpServer server;
	private static JSONArray catalogs;
	private static String categories;
	/** The votes of each catalogue id, the data file's rating first. */
	private static final Map<String, List<Double>> votes = new HashMap<String, List<Double>>();

	public static synchronized void start() throws IOException, JSONException {
		if (server != null) {
			return;
		}
		JSONObject data = new JSONObject(new String(read("data.json"), StandardCharsets.UTF_8));
		catalogs = data.getJSONArray("catalogs");
		categories = answer(data.getJSONArray("categories"));
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", BackendStub::handle);
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
		byte[] body = null;
		try {
			if (path.startsWith("/images/")) {
				body = read("images/" + path.substring(path.lastIndexOf('/') + 1));
			} else if (path.equals("/api.php")) {
				String catid = params.get("cat_id");
				body = bytes(catid == null ? categories : answer(catalogs("category_id", catid)));
			} else if (path.equals("/api-catalog.php")) {
				body = bytes(answer(catalogs("id", params.get("catalog_id"))));
			} else if (path.equals("/grabarRating.php")) {
				params = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
				if (catalogs("id", params.get("cid")).length() > 0) {
					votes.get(params.get("cid")).add(Double.parseDouble(params.get("rat")));
					body = bytes("Rating guardado");
				}
			}
		} catch (JSONException | RuntimeException e) {
			body = null;
		}
		exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
		if (body != null) {
			exchange.getResponseBody().write(body);
		}
		exchange.close();
	}

	/** The catalogues whose key has that value, each with the mean of its votes as its rating. */
	private static JSONArray catalogs(String key, String value) throws JSONException {
		JSONArray found = new JSONArray();
		for (int i = 0; i < catalogs.length(); i++) {
			JSONObject catalog = new JSONObject(catalogs.getJSONObject(i).toString());
			String id = catalog.getString("id");
			if (catalog.getString(key).equals(value)) {
				votes.putIfAbsent(id, new ArrayList<Double>(List.of(catalog.getDouble("catalog_rating"))));
				double sum = 0;
				for (double vote : votes.get(id)) {
					sum += vote;
				}
				found.put(catalog.put("catalog_rating", String.format(Locale.ROOT, "%.1f", sum / votes.get(id).size())));
			}
		}
		return found;
	}

	/** The answer of the PHP scripts; none where nothing was found. */
	private static String answer(JSONArray rows) throws JSONException {
		return rows.length() == 0 ? null : new JSONObject().put("CatalogApps", rows).toString();
	}

	private static byte[] bytes(String text) {
		return text == null ? null : text.getBytes(StandardCharsets.UTF_8);
	}

	private static Map<String, String> parse(String query) {
		Map<String, String> params = new HashMap<String, String>();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			String[] keyValue = pair.split("=", 2);
			if (keyValue.length == 2) {
				params.put(keyValue[0], URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
			}
		}
		return params;
	}

	private static byte[] read(String resource) throws IOException {
		try (InputStream in = BackendStub.class.getResourceAsStream("/" + resource)) {
			return in == null ? null : in.readAllBytes();
		}
	}
}
