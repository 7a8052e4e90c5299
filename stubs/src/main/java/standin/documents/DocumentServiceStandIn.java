/* Stand-in for the document service module (an outside REST service that files documents to the features of map layers), which is not rebuilt: a plain local HTTP server that answers the feature filter that the program posts from the document register beside this class. */
package standin.documents;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import standin.http.Exchanges;
import standin.http.StandIn;

/**
 * The document service's feature filter at {@code http://localhost:<port>/documents/features}: a form POST with the
 * layer ({@code layerId}, e.g. {@code ly_address}), the ids of its features ({@code featureIds}, e.g. {@code [1,3]}) and
 * the document main groups ({@code docAttributeMaingroups}, e.g. {@code ["Plans"]}, none for all) answers, as JSON with
 * status {@code OK}, the features among them that have a document of those groups in the register
 * ({@code documents.json} beside this class); each feature with its id and its layer ({@code LY_ADDRESS}). A request
 * without a layer or without feature ids answers a fault with status 503.
 */
public final class DocumentServiceStandIn implements StandIn {

	private static final Logger LOG = Logger.getLogger(DocumentServiceStandIn.class.getName());
	private static final String PATH = "/documents/features";

	private final Gson gson = new Gson();
	private JsonArray register;
	private HttpServer server;

	/**
	 * Starts the stand-in on the loopback interface.
	 *
	 * @param port the port, 0 for a free one
	 */
	public static DocumentServiceStandIn start(final int port) throws IOException {
		final DocumentServiceStandIn standIn = new DocumentServiceStandIn();
		try (InputStream in = DocumentServiceStandIn.class.getResourceAsStream("documents.json");
				Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			standIn.register = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("documents");
		}
		standIn.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		standIn.server.createContext(PATH, standIn::handle);
		Exchanges.startDaemon(standIn.server, "document-service-stand-in");
		LOG.info("Document service stand-in listens at " + standIn.getBaseUrl());
		return standIn;
	}

	/** The URL of the feature filter, e.g. {@code http://localhost:50125/documents/features}. */
	@Override
	public String getBaseUrl() {
		return "http://localhost:" + server.getAddress().getPort() + PATH;
	}

	@Override
	public void stop() {
		server.stop(0);
	}

	private void handle(final HttpExchange exchange) throws IOException {
		final long start = System.currentTimeMillis();
		final Map<String, String> params = Exchanges.parameters(exchange, Exchanges.body(exchange));
		final String layer = params.getOrDefault("layerId", "").trim();
		final Set<String> ids = listOf(params.get("featureIds"));
		final Set<String> groups = listOf(params.get("docAttributeMaingroups"));
		final JsonObject answer = new JsonObject();
		if (layer.isEmpty() || ids.isEmpty()) {
			answer.addProperty("status", "FAILED");
			answer.addProperty("executionMs", System.currentTimeMillis() - start);
			final JsonObject fault = new JsonObject();
			fault.addProperty("severity", "ERROR");
			fault.addProperty("code", "E400");
			fault.addProperty("details", "layerId and featureIds are required");
			answer.add("fault", fault);
			Exchanges.send(exchange, 503, "application/json", gson.toJson(answer));
			return;
		}
		final Set<Long> found = new LinkedHashSet<>();
		for (final JsonElement element : register) {
			final JsonObject document = element.getAsJsonObject();
			if (document.get("layer").getAsString().equalsIgnoreCase(layer) && ids.contains(document.get("featureId").getAsString())
					&& (groups.isEmpty() || groups.contains(document.get("maingroup").getAsString()))) {
				found.add(document.get("featureId").getAsLong());
			}
		}
		final JsonArray features = new JsonArray();
		for (final Long id : found) {
			final JsonObject feature = new JsonObject();
			feature.addProperty("id", id);
			feature.addProperty("layer", layer.toUpperCase(Locale.ROOT));
			features.add(feature);
		}
		final JsonObject collection = new JsonObject();
		collection.addProperty("count", features.size());
		collection.add("features", features);
		answer.addProperty("status", "OK");
		answer.addProperty("executionMs", System.currentTimeMillis() - start);
		answer.add("collection", collection);
		Exchanges.send(exchange, 200, "application/json", gson.toJson(answer));
	}

	/** The values of a list such as {@code [1,3]} or {@code ["Plans","Permits"]}. */
	private static Set<String> listOf(final String list) {
		final Set<String> values = new LinkedHashSet<>();
		if (list != null) {
			Arrays.stream(list.replaceAll("^\\s*\\[|\\]\\s*$", "").split(",")).map(value -> value.trim().replaceAll("^\"|\"$", ""))
					.filter(value -> !value.isEmpty()).forEach(values::add);
		}
		return values;
	}
}
