/* Part of the ArcGIS Server stand-in (see ArcGisServerStandIn), which is not rebuilt: the network analysis service (NAServer) of a map service's data, with one route layer over the polylines of its layers (the roads), and the solve of a route through the stops of a request. */
package standin.arcgisserver;

import static standin.arcgisserver.ArcGisServerStandIn.isBlank;
import static standin.arcgisserver.ArcGisServerStandIn.singleton;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.PriorityQueue;

/**
 * The network analysis service {@code services/<name>/NAServer} of a map service: its description (the route layer
 * {@code Route}), the route layer's description (its output spatial reference, the impedance and time attributes as
 * candidate fields of the Stops class's {@code Attr_} fields, the restriction {@code Lanes} with its parameter
 * {@code MinLanes}) and {@code Route/solve}. The network is made of the polylines of the service's layers: each vertex
 * a junction, vertices at the same place join the lines. A stop within {@link #SNAP_TOLERANCE} of a line is placed on
 * it, and a leg between two placed stops that the lines join runs along them (the quickest way); any
 * other leg runs straight. A stop outside the service's full extent cannot be placed: it is skipped with a message.
 * Lengths are on the ground (the Web Mercator lengths scaled by the cosine of the latitude), times at 10 km/h a lane
 * plus 10 on a line and 30 km/h off them.
 */
final class NetworkServerStandIn {

	/** The server type of the service's path. */
	static final String SERVER = "NAServer";

	private static final String ROUTE_LAYER = "Route";
	private static final double SNAP_TOLERANCE = 500;
	private static final double OFF_ROAD_SPEED = 30;
	private static final double EARTH_RADIUS = 6378137;
	private static final String LANES = "LANES";

	private NetworkServerStandIn() {
	}

	/** The answer of the service (operation empty), of its route layer or of the route layer's solve. */
	static JsonObject answer(final JsonObject service, final String operation, final Map<String, String> params) {
		final JsonObject answer = new JsonObject();
		if (operation.isEmpty()) {
			answer.addProperty("currentVersion", ArcGisServerStandIn.CURRENT_VERSION);
			answer.add("routeLayers", singleton(new JsonPrimitive(ROUTE_LAYER)));
			return answer;
		} else if (operation.equalsIgnoreCase(ROUTE_LAYER)) {
			return routeLayer(service);
		} else if (operation.equalsIgnoreCase(ROUTE_LAYER + "/solve")) {
			return solve(service, params);
		}
		throw new IllegalArgumentException("Operation not supported by the stand-in's network service: " + operation);
	}

	private static JsonObject routeLayer(final JsonObject service) {
		final JsonObject layer = new JsonObject();
		layer.addProperty("layerName", ROUTE_LAYER);
		layer.add("outputSpatialReference", service.get("spatialReference"));
		final JsonArray fields = new JsonArray();
		for (final String attribute : new String[] { "Kilometers", "TravelTime" }) {
			final JsonObject field = new JsonObject();
			field.addProperty("fieldName", "Attr_" + attribute);
			field.add("candidateFields", singleton(new JsonPrimitive(attribute)));
			fields.add(field);
		}
		final JsonObject stops = new JsonObject();
		stops.addProperty("className", "Stops");
		stops.add("fields", fields);
		layer.add("networkClasses", singleton(stops));
		final JsonObject restriction = new JsonObject();
		restriction.addProperty("attributeName", "Lanes");
		restriction.addProperty("parameterName", "MinLanes");
		restriction.addProperty("value", 0);
		layer.add("attributeParameterValues", singleton(restriction));
		return layer;
	}

	// ----------------------------------------------------------------------
	// Solve
	// ----------------------------------------------------------------------

	private static JsonObject solve(final JsonObject service, final Map<String, String> params) {
		final boolean byTime = "TravelTime".equalsIgnoreCase(params.get("impedanceAttributeName"));
		final Network network = new Network(service, minLanes(params));
		final double[] extent = ArcGisServerStandIn.envelopeOf(service.getAsJsonObject("fullExtent"));

		final List<String> names = new ArrayList<>();
		final List<double[]> points = new ArrayList<>();
		final JsonArray messages = new JsonArray();
		for (final JsonElement element : stopFeatures(params.get("stops"))) {
			final JsonObject stop = element.getAsJsonObject();
			final JsonObject attributes = stop.getAsJsonObject("attributes");
			final String name = attributes != null && attributes.has("Name") ? attributes.get("Name").getAsString() : "Location " + (names.size() + 1);
			final JsonObject geometry = stop.getAsJsonObject("geometry");
			final double x = geometry.get("x").getAsDouble();
			final double y = geometry.get("y").getAsDouble();
			// In this stub a stop is unlocated only when it lies outside the full extent. A stop
			// inside the extent but beyond the snap tolerance is kept, and its legs run straight.
			// ArcGIS Server unlocates a stop it cannot place on the network and never routes off
			// it.
			if (x < extent[0] || x > extent[2] || y < extent[1] || y > extent[3]) {
				final JsonObject message = new JsonObject();
				message.addProperty("type", 50);
				message.addProperty("description", "Location \"" + name + "\" in \"Stops\" is unlocated.");
				messages.add(message);
			} else {
				names.add(name);
				points.add(new double[] { x, y });
			}
		}
		if (points.size() < 2) {
			throw new IllegalArgumentException("No solution found: fewer than two stops could be located.");
		}

		final int[] order = bestOrder(network, points, byTime, params);
		final List<Leg> legs = new ArrayList<>();
		for (int i = 1; i < order.length; i++) {
			legs.add(network.leg(points.get(order[i - 1]), points.get(order[i])));
		}

		final String wkidText = params.get("outSR");
		// The route is labelled with the outSR reference, but its vertices stay in the service's
		// own spatial reference. ArcGIS Server would project the geometry into outSR; this stub
		// does not.
		final JsonObject reference = isBlank(wkidText) ? service.getAsJsonObject("spatialReference") : spatialReference(wkidText);
		double kilometers = 0;
		double minutes = 0;
		final JsonArray path = new JsonArray();
		for (final Leg leg : legs) {
			kilometers += leg.kilometers;
			minutes += leg.minutes;
			for (final double[] vertex : leg.vertices) {
				final JsonArray last = path.size() == 0 ? null : path.get(path.size() - 1).getAsJsonArray();
				if (last == null || last.get(0).getAsDouble() != vertex[0] || last.get(1).getAsDouble() != vertex[1]) {
					path.add(point(vertex));
				}
			}
		}
		final String routeName = names.get(order[0]) + " - " + names.get(order[order.length - 1]);

		final JsonObject attributes = new JsonObject();
		attributes.addProperty("ObjectID", 1);
		attributes.addProperty("Name", routeName);
		attributes.addProperty("Total_Kilometers", kilometers);
		attributes.addProperty("Total_TravelTime", minutes);
		// Only a number of milliseconds is read here. A startTime of "now", which ArcGIS Server
		// accepts, makes Long.valueOf throw in this stub.
		final Long startTime = isBlank(params.get("startTime")) || "null".equals(params.get("startTime")) ? null : Long.valueOf(params.get("startTime"));
		if (startTime != null) {
			attributes.addProperty("StartTime", startTime);
			attributes.addProperty("EndTime", startTime + Math.round(minutes * 60000));
		}
		final JsonObject polyline = new JsonObject();
		polyline.add("paths", singleton(path));
		final JsonObject route = new JsonObject();
		route.add("attributes", attributes);
		route.add("geometry", polyline);
		final JsonObject routes = new JsonObject();
		routes.addProperty("geometryType", "esriGeometryPolyline");
		routes.add("spatialReference", reference);
		routes.add("features", singleton(route));

		final JsonObject answer = new JsonObject();
		if (!"false".equalsIgnoreCase(params.get("returnDirections"))) {
			answer.add("directions", singleton(directions(routeName, legs, order, names, kilometers, minutes, startTime, reference, params)));
		}
		answer.add("routes", routes);
		answer.add("messages", messages);
		return answer;
	}

	private static JsonObject directions(final String routeName, final List<Leg> legs, final int[] order, final List<String> names,
			final double kilometers, final double minutes, final Long startTime, final JsonObject reference, final Map<String, String> params) {
		final double unit = lengthUnit(params.get("directionsLengthUnits"));
		final double[] envelope = { Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE };
		final JsonArray features = new JsonArray();
		double elapsed = 0;
		features.add(direction(0, 0, "Start at " + names.get(order[0]), "esriDMTDepart", startTime, elapsed,
				Arrays.asList(legs.get(0).vertices.get(0), legs.get(0).vertices.get(0))));
		for (int i = 0; i < legs.size(); i++) {
			final Leg leg = legs.get(i);
			for (final double[] vertex : leg.vertices) {
				envelope[0] = Math.min(envelope[0], vertex[0]);
				envelope[1] = Math.min(envelope[1], vertex[1]);
				envelope[2] = Math.max(envelope[2], vertex[0]);
				envelope[3] = Math.max(envelope[3], vertex[1]);
			}
			elapsed += leg.minutes;
			final String via = leg.roads.isEmpty() ? "straight" : "along " + String.join(", ", leg.roads);
			features.add(direction(leg.kilometers / unit, leg.minutes, "Go " + via + " to " + names.get(order[i + 1]),
					"esriDMTStop", startTime, elapsed, leg.vertices));
		}
		final JsonObject extent = new JsonObject();
		extent.addProperty("xmin", envelope[0]);
		extent.addProperty("ymin", envelope[1]);
		extent.addProperty("xmax", envelope[2]);
		extent.addProperty("ymax", envelope[3]);
		extent.add("spatialReference", reference);
		final JsonObject summary = new JsonObject();
		summary.addProperty("totalLength", kilometers / unit);
		summary.addProperty("totalTime", minutes);
		summary.addProperty("totalDriveTime", minutes);
		summary.add("envelope", extent);
		final JsonObject directions = new JsonObject();
		directions.addProperty("routeId", 1);
		directions.addProperty("routeName", routeName);
		directions.add("summary", summary);
		directions.add("features", features);
		return directions;
	}

	private static JsonObject direction(final double length, final double time, final String text, final String maneuver, final Long startTime,
			final double elapsed, final List<double[]> vertices) {
		final JsonObject attributes = new JsonObject();
		attributes.addProperty("length", length);
		attributes.addProperty("time", time);
		attributes.addProperty("text", text);
		if (startTime != null) {
			attributes.addProperty("ETA", startTime + Math.round(elapsed * 60000));
		}
		attributes.addProperty("maneuverType", maneuver);
		final JsonObject feature = new JsonObject();
		feature.add("attributes", attributes);
		feature.addProperty("compressedGeometry", compress(vertices));
		return feature;
	}

	/** The compressed form of a line (base 32, signed differences, whole units): {@code +1+x+y+dx+dy...}. */
	private static String compress(final List<double[]> vertices) {
		final StringBuilder text = new StringBuilder(number(1));
		long x = 0;
		long y = 0;
		for (final double[] vertex : vertices) {
			final long nx = Math.round(vertex[0]);
			final long ny = Math.round(vertex[1]);
			text.append(number(nx - x)).append(number(ny - y));
			x = nx;
			y = ny;
		}
		return text.toString();
	}

	private static String number(final long value) {
		return (value < 0 ? "-" : "+") + Long.toString(Math.abs(value), 32);
	}

	/** The stops in the order given, or (findBestSequence) the order of least impedance, the first and last kept where asked. */
	private static int[] bestOrder(final Network network, final List<double[]> points, final boolean byTime, final Map<String, String> params) {
		final int count = points.size();
		final int[] given = new int[count];
		for (int i = 0; i < count; i++) {
			given[i] = i;
		}
		// With findBestSequence, this stub tries every order of the free stops, so the work grows
		// with the factorial of their count (8 free stops give 40,320 orders). ArcGIS Server uses
		// a heuristic and may return a different order.
		if (!"true".equalsIgnoreCase(params.get("findBestSequence")) || count < 3) {
			return given;
		}
		final boolean keepFirst = "true".equalsIgnoreCase(params.get("preserveFirstStop"));
		final boolean keepLast = "true".equalsIgnoreCase(params.get("preserveLastStop"));
		final double[][] cost = new double[count][count];
		for (int i = 0; i < count; i++) {
			for (int j = 0; j < count; j++) {
				if (i != j) {
					final Leg leg = network.leg(points.get(i), points.get(j));
					cost[i][j] = byTime ? leg.minutes : leg.kilometers;
				}
			}
		}
		final int[] best = given.clone();
		final double[] least = { Double.MAX_VALUE };
		permute(given.clone(), keepFirst ? 1 : 0, keepLast ? count - 1 : count, cost, best, least);
		return best;
	}

	private static void permute(final int[] order, final int from, final int to, final double[][] cost, final int[] best, final double[] least) {
		if (from >= to - 1) {
			double total = 0;
			for (int i = 1; i < order.length; i++) {
				total += cost[order[i - 1]][order[i]];
			}
			if (total < least[0]) {
				least[0] = total;
				System.arraycopy(order, 0, best, 0, order.length);
			}
			return;
		}
		for (int i = from; i < to; i++) {
			swap(order, from, i);
			permute(order, from + 1, to, cost, best, least);
			swap(order, from, i);
		}
	}

	private static void swap(final int[] values, final int i, final int j) {
		final int value = values[i];
		values[i] = values[j];
		values[j] = value;
	}

	private static JsonArray stopFeatures(final String stops) {
		if (isBlank(stops)) {
			throw new IllegalArgumentException("Stops are missing");
		}
		final JsonElement parsed = JsonParser.parseString(stops);
		return parsed.isJsonArray() ? parsed.getAsJsonArray() : parsed.getAsJsonObject().getAsJsonArray("features");
	}

	/** The least lanes of the restriction {@code Lanes} (its parameter {@code MinLanes}), when the request names it. */
	private static int minLanes(final Map<String, String> params) {
		final String restrictions = params.get("restrictionAttributeNames");
		if (isBlank(restrictions) || !Arrays.asList(restrictions.toLowerCase(Locale.ROOT).split("\\s*,\\s*")).contains("lanes")
				|| isBlank(params.get("attributeParameterValues"))) {
			return 0;
		}
		for (final JsonElement element : JsonParser.parseString(params.get("attributeParameterValues")).getAsJsonArray()) {
			final JsonObject value = element.getAsJsonObject();
			if ("Lanes".equalsIgnoreCase(value.get("attributeName").getAsString()) && "MinLanes".equalsIgnoreCase(value.get("parameterName").getAsString())
					&& value.has("value") && !value.get("value").isJsonNull()) {
				return (int) Double.parseDouble(value.get("value").getAsString());
			}
		}
		return 0;
	}

	/**
	 * Only metres, miles and feet are converted here. Any other unit, such as yards or nautical
	 * miles, comes back in kilometres in this stub, although ArcGIS Server supports those units.
	 */
	private static double lengthUnit(final String unit) {
		if (unit == null) {
			return 1;
		}
		switch (unit) {
		case "esriNAUMeters":
			return 0.001;
		case "esriNAUMiles":
			return 1.609344;
		case "esriNAUFeet":
			return 0.0003048;
		default:
			return 1;
		}
	}

	private static JsonObject spatialReference(final String text) {
		final String trimmed = text.trim();
		if (trimmed.startsWith("{")) {
			return JsonParser.parseString(trimmed).getAsJsonObject();
		}
		final JsonObject reference = new JsonObject();
		reference.addProperty("wkid", Integer.valueOf(trimmed));
		return reference;
	}

	private static JsonArray point(final double[] vertex) {
		final JsonArray point = new JsonArray();
		point.add(vertex[0]);
		point.add(vertex[1]);
		return point;
	}

	/** Kilometres on the ground between two points of Web Mercator. */
	private static double kilometers(final double[] a, final double[] b) {
		final double latitude = Math.atan(Math.sinh((a[1] + b[1]) / 2 / EARTH_RADIUS));
		return Math.hypot(b[0] - a[0], b[1] - a[1]) * Math.cos(latitude) / 1000;
	}

	// ----------------------------------------------------------------------
	// The network
	// ----------------------------------------------------------------------

	/** A leg of the route: its vertices, length, time and the lines it follows. */
	private static final class Leg {
		final List<double[]> vertices = new ArrayList<>();
		final List<String> roads = new ArrayList<>();
		double kilometers;
		double minutes;

		void add(final double[] to, final double speed, final String road) {
			if (!vertices.isEmpty()) {
				final double length = kilometers(vertices.get(vertices.size() - 1), to);
				kilometers += length;
				minutes += length / speed * 60;
			}
			vertices.add(to);
			if (road != null && (roads.isEmpty() || !roads.get(roads.size() - 1).equals(road))) {
				roads.add(road);
			}
		}
	}

	/** An edge between two junctions: a segment of a line. */
	private static final class Edge {
		final int from;
		final int to;
		final double speed;
		final String road;

		Edge(final int from, final int to, final double speed, final String road) {
			this.from = from;
			this.to = to;
			this.speed = speed;
			this.road = road;
		}
	}

	/** Where a stop lies on the network: the segment, the point on it. */
	private static final class Placement {
		final Edge edge;
		final double[] point;

		Placement(final Edge edge, final double[] point) {
			this.edge = edge;
			this.point = point;
		}
	}

	private static final class Network {
		final List<double[]> junctions = new ArrayList<>();
		final Map<String, Integer> junctionIds = new HashMap<>();
		final List<Edge> edges = new ArrayList<>();
		final Map<Integer, List<Edge>> adjacent = new HashMap<>();

		Network(final JsonObject service, final int minLanes) {
			for (final JsonElement layerElement : service.getAsJsonArray("layers")) {
				final JsonObject layer = layerElement.getAsJsonObject();
				if (!"esriGeometryPolyline".equals(layer.has("geometryType") ? layer.get("geometryType").getAsString() : null) || !layer.has("features")) {
					continue;
				}
				final String nameField = layer.has("displayField") ? layer.get("displayField").getAsString() : null;
				for (final JsonElement featureElement : layer.getAsJsonArray("features")) {
					final JsonObject feature = featureElement.getAsJsonObject();
					final JsonObject attributes = feature.getAsJsonObject("attributes");
					final int lanes = attributes.has(LANES) && !attributes.get(LANES).isJsonNull() ? attributes.get(LANES).getAsInt() : 1;
					if (lanes < minLanes) {
						continue;
					}
					final String road = nameField != null && attributes.has(nameField) ? attributes.get(nameField).getAsString() : null;
					for (final JsonElement pathElement : feature.getAsJsonObject("geometry").getAsJsonArray("paths")) {
						final JsonArray path = pathElement.getAsJsonArray();
						for (int i = 1; i < path.size(); i++) {
							final int from = junction(path.get(i - 1).getAsJsonArray());
							final int to = junction(path.get(i).getAsJsonArray());
							final Edge edge = new Edge(from, to, 10 * lanes + 10, road);
							edges.add(edge);
							adjacent.computeIfAbsent(from, k -> new ArrayList<>()).add(edge);
							adjacent.computeIfAbsent(to, k -> new ArrayList<>()).add(edge);
						}
					}
				}
			}
		}

		private int junction(final JsonArray vertex) {
			final double[] point = { vertex.get(0).getAsDouble(), vertex.get(1).getAsDouble() };
			return junctionIds.computeIfAbsent(point[0] + " " + point[1], key -> {
				junctions.add(point);
				return junctions.size() - 1;
			});
		}

		/** The nearest point of the network within the tolerance, or null. */
		Placement place(final double[] stop) {
			Placement nearest = null;
			double least = SNAP_TOLERANCE;
			for (final Edge edge : edges) {
				final double[] a = junctions.get(edge.from);
				final double[] b = junctions.get(edge.to);
				final double dx = b[0] - a[0];
				final double dy = b[1] - a[1];
				final double square = dx * dx + dy * dy;
				final double t = square == 0 ? 0 : Math.max(0, Math.min(1, ((stop[0] - a[0]) * dx + (stop[1] - a[1]) * dy) / square));
				final double[] point = { a[0] + t * dx, a[1] + t * dy };
				final double distance = Math.hypot(stop[0] - point[0], stop[1] - point[1]);
				if (distance <= least) {
					least = distance;
					nearest = new Placement(edge, point);
				}
			}
			return nearest;
		}

		/** The leg between two stops: along the lines where they join both, else straight. */
		Leg leg(final double[] from, final double[] to) {
			final Placement start = place(from);
			final Placement end = place(to);
			final Leg leg = new Leg();
			leg.add(from, OFF_ROAD_SPEED, null);
			final List<Object[]> way = start == null || end == null ? null : way(start, end);
			if (way != null) {
				leg.add(start.point, OFF_ROAD_SPEED, null);
				for (final Object[] step : way) {
					final Edge edge = (Edge) step[1];
					leg.add((double[]) step[0], edge.speed, edge.road);
				}
			}
			leg.add(to, OFF_ROAD_SPEED, null);
			return leg;
		}

		/**
		 * The shortest way (Dijkstra, by time) from one placement to the other: its points after the start, each with
		 * the edge that leads there; null when the lines do not join them.
		 */
		private List<Object[]> way(final Placement start, final Placement end) {
			if (start.edge == end.edge) {
				final List<Object[]> way = new ArrayList<>();
				way.add(new Object[] { end.point, end.edge });
				return way;
			}
			final int size = junctions.size();
			final double[] cost = new double[size];
			Arrays.fill(cost, Double.MAX_VALUE);
			final Edge[] via = new Edge[size];
			final PriorityQueue<double[]> queue = new PriorityQueue<>((a, b) -> Double.compare(a[1], b[1]));
			for (final int junction : new int[] { start.edge.from, start.edge.to }) {
				cost[junction] = kilometers(start.point, junctions.get(junction)) / start.edge.speed;
				queue.add(new double[] { junction, cost[junction] });
			}
			while (!queue.isEmpty()) {
				final double[] head = queue.poll();
				final int junction = (int) head[0];
				if (head[1] > cost[junction]) {
					continue;
				}
				for (final Edge edge : adjacent.getOrDefault(junction, new ArrayList<>())) {
					final int next = edge.from == junction ? edge.to : edge.from;
					final double total = cost[junction] + kilometers(junctions.get(junction), junctions.get(next)) / edge.speed;
					if (total < cost[next]) {
						cost[next] = total;
						via[next] = edge;
						queue.add(new double[] { next, total });
					}
				}
			}
			int last = -1;
			double least = Double.MAX_VALUE;
			for (final int junction : new int[] { end.edge.from, end.edge.to }) {
				final double total = cost[junction] + kilometers(junctions.get(junction), end.point) / end.edge.speed;
				if (cost[junction] < Double.MAX_VALUE && total < least) {
					least = total;
					last = junction;
				}
			}
			if (last < 0) {
				return null;
			}
			final List<Object[]> way = new ArrayList<>();
			way.add(new Object[] { end.point, end.edge });
			final Map<Integer, Boolean> seen = new LinkedHashMap<>();
			int junction = last;
			Edge leading = via[junction];
			while (seen.put(junction, Boolean.TRUE) == null) {
				way.add(0, new Object[] { junctions.get(junction), leading == null ? start.edge : leading });
				if (leading == null) {
					break;
				}
				junction = leading.from == junction ? leading.to : leading.from;
				leading = via[junction];
			}
			return way;
		}
	}
}
