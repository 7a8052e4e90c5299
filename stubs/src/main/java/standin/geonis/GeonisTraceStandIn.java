/* Stand-in for the GEONIS trace server (an outside server that traces the networks of a geodatabase), which is not rebuilt: a plain local HTTP server that answers its network definitions and traces the road network of the ArcGIS Server stand-in's SampleMap from the start flags, stopping at the barriers. */
package standin.geonis;

import static standin.http.Exchanges.error;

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
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import standin.http.Exchanges;
import standin.http.StandIn;

/**
 * The GEONIS trace service at {@code http://localhost:<port>/geonis/rest/services/NetTrace}:
 * <ul>
 * <li>{@code NetworkTrace?f=json}: its one network definition, {@code Roads} (the roads of SampleMap, its table
 * {@code ROADS}, layer 1 of the service)</li>
 * <li>{@code NetworkTrace/query} (POST, {@code where} as {@code networkid=Roads and starttable=ROADS and resulttable=ROADS
 * and startids=1 and barrierids=2}, {@code maxElements}): the roads connected to the start roads (two roads are connected
 * where they share a vertex), not through a barrier road, at most {@code maxElements}; each as a feature with its
 * {@code OBJECTID} and the ids of the layers that hold it ({@code layerids})</li>
 * </ul>
 * The roads are those of the ArcGIS Server stand-in's data ({@code standin/arcgisserver/SampleMap.json}).
 */
public final class GeonisTraceStandIn implements StandIn {

	private static final Logger LOG = Logger.getLogger(GeonisTraceStandIn.class.getName());
	private static final String PATH = "/geonis/rest/services/NetTrace";
	private static final String NETWORK = "Roads";
	private static final String TABLE = "ROADS";
	private static final String ROADS_LAYER = "Roads";

	private final Gson gson = new Gson();
	/** The roads by OBJECTID, each with its vertices ("x y"). */
	private final Map<Long, Set<String>> roads = new LinkedHashMap<>();
	private int roadsLayerId;
	private HttpServer server;

	/**
	 * Starts the stand-in on the loopback interface.
	 *
	 * @param port the port, 0 for a free one
	 */
	public static GeonisTraceStandIn start(final int port) throws IOException {
		final GeonisTraceStandIn standIn = new GeonisTraceStandIn();
		try (InputStream in = GeonisTraceStandIn.class.getResourceAsStream("/standin/arcgisserver/SampleMap.json");
				Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			for (final JsonElement element : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("layers")) {
				final JsonObject layer = element.getAsJsonObject();
				if (ROADS_LAYER.equals(layer.get("name").getAsString())) {
					standIn.roadsLayerId = layer.get("id").getAsInt();
					for (final JsonElement feature : layer.getAsJsonArray("features")) {
						final Set<String> vertices = new HashSet<>();
						for (final JsonElement path : feature.getAsJsonObject().getAsJsonObject("geometry").getAsJsonArray("paths")) {
							for (final JsonElement point : path.getAsJsonArray()) {
								vertices.add(point.getAsJsonArray().get(0).getAsDouble() + " " + point.getAsJsonArray().get(1).getAsDouble());
							}
						}
						standIn.roads.put(feature.getAsJsonObject().getAsJsonObject("attributes").get("OBJECTID").getAsLong(), vertices);
					}
				}
			}
		}
		standIn.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		standIn.server.createContext(PATH, standIn::handle);
		Exchanges.startDaemon(standIn.server, "geonis-trace-stand-in");
		LOG.info("GEONIS trace stand-in listens at " + standIn.getBaseUrl());
		return standIn;
	}

	@Override
	public String getBaseUrl() {
		return "http://localhost:" + server.getAddress().getPort() + PATH;
	}

	@Override
	public void stop() {
		server.stop(0);
	}

	private void handle(final HttpExchange exchange) throws IOException {
		final Map<String, String> params = Exchanges.parameters(exchange, Exchanges.body(exchange));
		final String operation = exchange.getRequestURI().getPath().substring(PATH.length()).replaceAll("^/+|/+$", "");
		final JsonObject answer;
		if (operation.equals("NetworkTrace")) {
			final JsonObject definition = new JsonObject();
			definition.addProperty("networkid", NETWORK);
			definition.addProperty("title", "Road network");
			definition.addProperty("language", "en");
			definition.addProperty("maxelements", 100);
			final JsonArray configs = new JsonArray();
			configs.add(definition);
			answer = new JsonObject();
			answer.add("configs", configs);
		} else if (operation.equals("NetworkTrace/query")) {
			answer = trace(params);
		} else {
			answer = error(404, "Operation not found: " + operation);
		}
		Exchanges.send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer));
	}

	/** Traces from the start roads of the where clause, not through its barrier roads. */
	private JsonObject trace(final Map<String, String> params) {
		final Map<String, String> where = new LinkedHashMap<>();
		for (final String condition : params.getOrDefault("where", "").split("(?i)\\s+and\\s+")) {
			final int equals = condition.indexOf('=');
			if (equals > 0) {
				where.put(condition.substring(0, equals).trim().toLowerCase(Locale.ROOT), condition.substring(equals + 1).trim());
			}
		}
		if (!NETWORK.equals(where.get("networkid"))) {
			return error(400, "Unknown network: " + where.get("networkid"));
		}
		for (final String table : new String[] { "starttable", "resulttable", "barriertable" }) {
			if (where.containsKey(table) && !TABLE.equalsIgnoreCase(where.get(table))) {
				return error(400, "Unknown table of the network: " + where.get(table));
			}
		}
		final Set<Long> barriers = ids(where.get("barrierids"));
		int max = Integer.MAX_VALUE;
		if (params.containsKey("maxElements")) {
			max = Integer.parseInt(params.get("maxElements").trim());
		}
		final Set<Long> traced = new LinkedHashSet<>();
		final Deque<Long> next = new ArrayDeque<>();
		for (final Long start : ids(where.get("startids"))) {
			if (roads.containsKey(start) && !barriers.contains(start)) {
				next.add(start);
			}
		}
		while (!next.isEmpty() && traced.size() < max) {
			final Long road = next.poll();
			if (!traced.add(road)) {
				continue;
			}
			for (final Map.Entry<Long, Set<String>> other : roads.entrySet()) {
				if (!traced.contains(other.getKey()) && !barriers.contains(other.getKey())
						&& other.getValue().stream().anyMatch(roads.get(road)::contains)) {
					next.add(other.getKey());
				}
			}
		}
		final JsonArray features = new JsonArray();
		for (final Long road : traced) {
			final JsonObject attributes = new JsonObject();
			attributes.addProperty("OBJECTID", road);
			final JsonArray layerIds = new JsonArray();
			layerIds.add(roadsLayerId);
			final JsonObject feature = new JsonObject();
			feature.add("attributes", attributes);
			feature.add("layerids", layerIds);
			features.add(feature);
		}
		final JsonObject answer = new JsonObject();
		answer.add("features", features);
		return answer;
	}

	private static Set<Long> ids(final String list) {
		final Set<Long> ids = new LinkedHashSet<>();
		if (list != null) {
			for (final String id : list.split(";")) {
				if (!id.trim().isEmpty()) {
					ids.add(Long.valueOf(id.trim()));
				}
			}
		}
		return ids;
	}
}
