/* Part of the stand-ins of outside servers (portal, catalogue, trace server, document service), which are not rebuilt: the reading of a request's parameters and the sending of an answer that they share, on the JDK's HTTP server. */
package standin.http;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Request parameters (query string and form body) and answers of the stand-ins' HTTP servers.
 */
public final class Exchanges {

	private Exchanges() {
	}

	/** Runs the server on daemon threads named after the stand-in. */
	public static void startDaemon(final HttpServer server, final String name) {
		server.setExecutor(Executors.newFixedThreadPool(2, r -> {
			final Thread thread = new Thread(r, name);
			thread.setDaemon(true);
			return thread;
		}));
		server.start();
	}

	/** The parameters of the query string and, for a form POST, of the body (a later one of a name wins). */
	public static Map<String, String> parameters(final HttpExchange exchange, final byte[] body) {
		final Map<String, String> params = new LinkedHashMap<>();
		addParameters(params, exchange.getRequestURI().getRawQuery());
		final String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
		if (body.length > 0 && (contentType == null || contentType.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded"))) {
			addParameters(params, new String(body, StandardCharsets.UTF_8));
		}
		return params;
	}

	private static void addParameters(final Map<String, String> params, final String encoded) {
		if (encoded == null || encoded.isEmpty()) {
			return;
		}
		for (final String pair : encoded.split("&")) {
			if (!pair.isEmpty()) {
				final int equals = pair.indexOf('=');
				params.put(URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), StandardCharsets.UTF_8),
						equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
			}
		}
	}

	public static byte[] body(final HttpExchange exchange) throws IOException {
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (InputStream in = exchange.getRequestBody()) {
			in.transferTo(out);
		}
		return out.toByteArray();
	}

	/** The error object of an ArcGIS REST answer: its code, its message and no details. */
	public static JsonObject error(final int code, final String message) {
		final JsonObject error = new JsonObject();
		error.addProperty("code", code);
		error.addProperty("message", message);
		error.add("details", new JsonArray());
		final JsonObject answer = new JsonObject();
		answer.add("error", error);
		return answer;
	}

	public static void send(final HttpExchange exchange, final int status, final String contentType, final String body) throws IOException {
		final byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
