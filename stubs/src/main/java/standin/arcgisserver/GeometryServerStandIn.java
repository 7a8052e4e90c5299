/* Part of the ArcGIS Server stand-in (see ArcGisServerStandIn), which is not rebuilt: the server's geometry service (Utilities/Geometry/GeometryServer), its description and the operations that the program posts to it, on ESRI JSON geometries, the geometry work handed on to JTS and the projections to proj4j (with the EPSG and ESRI definitions of proj4j-epsg). */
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
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.CoordinateFilter;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.LineString;
import org.locationtech.jts.geom.Point;
import org.locationtech.jts.geom.Polygon;
import org.locationtech.jts.operation.polygonize.Polygonizer;
import org.locationtech.proj4j.CRSFactory;
import org.locationtech.proj4j.CoordinateReferenceSystem;
import org.locationtech.proj4j.CoordinateTransform;
import org.locationtech.proj4j.CoordinateTransformFactory;
import org.locationtech.proj4j.Proj4jException;
import org.locationtech.proj4j.ProjCoordinate;

/**
 * The geometry service {@code services/Utilities/Geometry/GeometryServer}: its description and the operations
 * {@code project}, {@code buffer}, {@code distance}, {@code intersect}, {@code cut}, {@code difference} and
 * {@code union}, with their parameters as the server takes them (geometries as {@code {"geometryType":...,"geometries":[...]}},
 * a geometry as {@code {"geometryType":...,"geometry":{...}}}, spatial references as wkid or JSON, its {@code latestWkid} first).
 * A wkid is looked up among the EPSG, then the ESRI definitions; proj4j shifts between the datums of the two, so a
 * datum transformation that a projection names is not applied on its own. Geodesic buffers and distances are measured in metres
 * in an azimuthal equidistant projection around the geometry (true distances from its centre). A cut answers each
 * piece of a target that the cutter divides. An invalid parameter raises {@link IllegalArgumentException}.
 */
final class GeometryServerStandIn {

	/** The service's path under {@code /arcgis/rest}. */
	static final String PATH = "services/Utilities/Geometry/GeometryServer";

	private static final GeometryFactory FACTORY = new GeometryFactory();
	private static final CRSFactory CRS_FACTORY = new CRSFactory();
	private static final CoordinateTransformFactory TRANSFORMS = new CoordinateTransformFactory();

	private GeometryServerStandIn() {
	}

	/** The answer of the service (operation empty) or of one of its operations. */
	static JsonObject answer(final String operation, final Map<String, String> params) {
		final JsonObject answer = new JsonObject();
		switch (operation) {
		case "":
			// the program only checks that the service answers (with a JSON object that is not empty): its version
			answer.addProperty("currentVersion", ArcGisServerStandIn.CURRENT_VERSION);
			return answer;
		case "project":
			return geometries(project(params));
		case "buffer":
			return geometries(buffer(params));
		case "distance":
			answer.addProperty("distance", distance(params));
			return answer;
		case "intersect":
		case "difference":
			final Geometry other = toJts(geometry(params.get("geometry")));
			final JsonObject input = geometry(params.get("geometries"));
			final JsonArray results = new JsonArray();
			for (final JsonElement element : input.getAsJsonArray("geometries")) {
				final Geometry geometry = toJts(element.getAsJsonObject());
				final boolean intersect = operation.equals("intersect");
				// an intersection has the lower dimension of the two, a difference that of the input
				results.add(toEsri(intersect ? geometry.intersection(other) : geometry.difference(other),
						intersect ? Math.min(geometry.getDimension(), other.getDimension()) : geometry.getDimension(), typeOf(input)));
			}
			answer.add("geometries", results);
			return answer;
		case "cut":
			return cut(params);
		case "union":
			final JsonObject union = geometry(params.get("geometries"));
			Geometry result = null;
			for (final JsonElement element : union.getAsJsonArray("geometries")) {
				final Geometry geometry = toJts(element.getAsJsonObject());
				result = result == null ? geometry : result.union(geometry);
			}
			if (result == null) {
				throw new IllegalArgumentException("No geometries to union");
			}
			answer.add("geometry", toEsri(result, result.getDimension(), typeOf(union)));
			return answer;
		default:
			throw new IllegalArgumentException("Operation not supported by the stand-in: " + operation);
		}
	}

	/** Whether the geometry of a query (a JSON polyline or polygon: by its shape; any other passes) meets a feature's geometry. */
	static boolean meets(final String geometry, final JsonObject feature) {
		final String value = geometry.trim();
		return !value.startsWith("{") || !value.contains("\"rings\"") && !value.contains("\"paths\"")
				|| toJts(geometry(value)).intersects(toJts(feature));
	}

	private static JsonObject geometries(final JsonArray geometries) {
		final JsonObject answer = new JsonObject();
		answer.add("geometries", geometries);
		return answer;
	}

	/** Each geometry's vertices projected from {@code inSR} to {@code outSR}. */
	private static JsonArray project(final Map<String, String> params) {
		final CoordinateTransform transform = TRANSFORMS.createTransform(crs(params.get("inSR")), crs(params.get("outSR")));
		final JsonArray projected = new JsonArray();
		for (final JsonElement element : geometry(params.get("geometries")).getAsJsonArray("geometries")) {
			projected.add(transformVertices(element.getAsJsonObject(), xy -> {
				final ProjCoordinate target = transform.transform(new ProjCoordinate(xy[0], xy[1]), new ProjCoordinate());
				return new double[] { target.x, target.y };
			}));
		}
		return projected;
	}

	/** Polygons around the geometries at the distances (one distance for all, or one each), unioned if asked. */
	private static JsonArray buffer(final Map<String, String> params) {
		// bufferSR and outSR are never read. The buffers are built in inSR (or geodesically) and
		// answered in inSR, whereas the server buffers in bufferSR and answers in outSR.
		final CoordinateReferenceSystem crs = crs(params.get("inSR"));
		final String[] distances = params.get("distances").split(",");
		final boolean geodesic = Boolean.parseBoolean(params.get("geodesic"));
		final double metres = isBlank(params.get("unit")) ? 1 / crs.getProjection().getFromMetres() : metresPerUnit(params.get("unit"));
		final List<Geometry> buffers = new ArrayList<>();
		final JsonArray input = geometry(params.get("geometries")).getAsJsonArray("geometries");
		for (int i = 0; i < input.size(); i++) {
			final Geometry geometry = toJts(input.get(i).getAsJsonObject());
			final double distance = Double.parseDouble(distances[Math.min(i, distances.length - 1)].trim()) * metres;
			if (geodesic) {
				final CoordinateTransform[] local = localTransforms(crs, geometry);
				buffers.add(transform(transform(geometry, local[0]).buffer(distance), local[1]));
			} else {
				buffers.add(geometry.buffer(distance * crs.getProjection().getFromMetres()));
			}
		}
		final JsonArray answer = new JsonArray();
		if (Boolean.parseBoolean(params.get("unionResults")) && !buffers.isEmpty()) {
			answer.add(toEsri(FACTORY.buildGeometry(buffers).union(), 2, "esriGeometryPolygon"));
		} else {
			for (final Geometry buffer : buffers) {
				answer.add(toEsri(buffer, 2, "esriGeometryPolygon"));
			}
		}
		return answer;
	}

	/** The shortest distance between {@code geometry1} and {@code geometry2} in {@code distanceUnit}. */
	private static double distance(final Map<String, String> params) {
		final CoordinateReferenceSystem crs = crs(params.get("sr"));
		final Geometry first = toJts(geometry(params.get("geometry1")));
		final Geometry second = toJts(geometry(params.get("geometry2")));
		final double metres;
		if (Boolean.parseBoolean(params.get("geodesic"))) {
			final CoordinateTransform toLocal = localTransforms(crs, first)[0];
			metres = transform(first, toLocal).distance(transform(second, toLocal));
		} else {
			metres = first.distance(second) / crs.getProjection().getFromMetres();
		}
		return metres / (isBlank(params.get("distanceUnit")) ? 1 : metresPerUnit(params.get("distanceUnit")));
	}

	/** The pieces of each target that the cutter divides, with the index of their target. */
	private static JsonObject cut(final Map<String, String> params) {
		final Geometry cutter = toJts(geometry(params.get("cutter")));
		final JsonObject targets = geometry(params.get("target"));
		final JsonArray indexes = new JsonArray();
		final JsonArray pieces = new JsonArray();
		final JsonArray input = targets.getAsJsonArray("geometries");
		for (int i = 0; i < input.size(); i++) {
			final Geometry target = toJts(input.get(i).getAsJsonObject());
			final List<Geometry> cut = new ArrayList<>();
			if (target.getDimension() == 2) {
				// the polygons that the target's boundary and the cutter enclose, those inside the target
				final Polygonizer polygonizer = new Polygonizer();
				polygonizer.add(target.getBoundary().union(cutter));
				for (final Object polygon : polygonizer.getPolygons()) {
					if (target.contains(((Polygon) polygon).getInteriorPoint())) {
						cut.add((Polygon) polygon);
					}
				}
			} else if (target.getDimension() == 1) {
				// the target's lines, split where the cutter crosses them
				final Geometry rest = target.difference(cutter);
				for (int n = 0; n < rest.getNumGeometries(); n++) {
					cut.add(rest.getGeometryN(n));
				}
			}
			if (cut.size() > 1) {
				for (final Geometry piece : cut) {
					indexes.add(i);
					pieces.add(toEsri(piece, target.getDimension(), typeOf(targets)));
				}
			}
		}
		final JsonObject answer = new JsonObject();
		answer.add("cutIndexes", indexes);
		answer.add("geometries", pieces);
		return answer;
	}

	// ----------------------------------------------------------------------
	// Spatial references and units
	// ----------------------------------------------------------------------

	/** The reference of a wkid or of a JSON spatial reference (its latestWkid first). */
	private static CoordinateReferenceSystem crs(final String value) {
		if (isBlank(value)) {
			throw new IllegalArgumentException("Missing spatial reference");
		}
		final JsonElement json = JsonParser.parseString(value.trim());
		final int wkid;
		try {
			wkid = json.isJsonObject() ? json.getAsJsonObject().get(json.getAsJsonObject().has("latestWkid") ? "latestWkid" : "wkid").getAsInt()
					: json.getAsInt();
		} catch (final RuntimeException e) {
			throw new IllegalArgumentException("Invalid spatial reference: " + value);
		}
		for (final String authority : new String[] { "EPSG", "ESRI" }) {
			try {
				// 102100 is the server's own code of Web Mercator (EPSG 3857), which the ESRI definitions lack
				return CRS_FACTORY.createFromName(authority + ":" + (wkid == 102100 ? 3857 : wkid));
			} catch (final Proj4jException e) {
				// not defined by this authority
			}
		}
		throw new IllegalArgumentException("Invalid spatial reference: " + value);
	}

	/** The transforms into and back from an azimuthal equidistant projection (metres) around the geometry's centre. */
	private static CoordinateTransform[] localTransforms(final CoordinateReferenceSystem crs, final Geometry geometry) {
		final CoordinateReferenceSystem geographic = crs.createGeographic();
		final Point centre = geometry.getCentroid();
		final ProjCoordinate lonLat = TRANSFORMS.createTransform(crs, geographic).transform(new ProjCoordinate(centre.getX(), centre.getY()),
				new ProjCoordinate());
		final CoordinateReferenceSystem local = CRS_FACTORY.createFromParameters("local",
				"+proj=aeqd +lat_0=" + lonLat.y + " +lon_0=" + lonLat.x + " +x_0=0 +y_0=0 +datum=WGS84 +units=m");
		return new CoordinateTransform[] { TRANSFORMS.createTransform(crs, local), TRANSFORMS.createTransform(local, crs) };
	}

	/** Metres of an ESRI unit code, e.g. 9001 (metre), 9036 (kilometre), 9002 (foot). */
	private static double metresPerUnit(final String unit) {
		switch (unit.trim()) {
		case "9001":
			return 1;
		case "1033":
			return 0.01;
		case "9036":
			return 1000;
		case "109008":
			return 0.0254;
		case "109009":
			return 100d / 3937d;
		case "9002":
			return 0.3048;
		case "9003":
			return 1200d / 3937d;
		case "9093":
			return 1609.344;
		case "9035":
			return 5280d * 1200d / 3937d;
		// Only these unit codes are known. Other linear unit codes that the server takes, e.g.
		// 9030 (nautical mile), fail here.
		default:
			throw new IllegalArgumentException("Invalid unit: " + unit);
		}
	}

	// ----------------------------------------------------------------------
	// ESRI JSON and JTS
	// ----------------------------------------------------------------------

	/** A geometry parameter: JSON of a geometry, or of geometries with their type. */
	private static JsonObject geometry(final String value) {
		if (isBlank(value)) {
			throw new IllegalArgumentException("Missing geometry");
		}
		final JsonObject object = JsonParser.parseString(value.trim()).getAsJsonObject();
		return object.has("geometry") && object.get("geometry").isJsonObject() ? object.getAsJsonObject("geometry") : object;
	}

	private static String typeOf(final JsonObject geometries) {
		return geometries.get("geometryType").getAsString();
	}

	private static Geometry toJts(final JsonObject geometry) {
		if (geometry.has("x")) {
			return geometry.get("x").isJsonNull() ? FACTORY.createPoint() : FACTORY.createPoint(new Coordinate(geometry.get("x").getAsDouble(),
					geometry.get("y").getAsDouble()));
		}
		if (geometry.has("points")) {
			return FACTORY.createMultiPointFromCoords(coordinates(geometry.getAsJsonArray("points")));
		}
		if (geometry.has("paths")) {
			final List<LineString> lines = new ArrayList<>();
			for (final JsonElement path : geometry.getAsJsonArray("paths")) {
				lines.add(FACTORY.createLineString(coordinates(path.getAsJsonArray())));
			}
			return FACTORY.createMultiLineString(lines.toArray(new LineString[0]));
		}
		if (geometry.has("rings")) {
			// the area inside an odd number of rings, whatever their orientation: outer rings and holes
			Geometry area = FACTORY.createPolygon();
			for (final JsonElement ring : geometry.getAsJsonArray("rings")) {
				area = area.symDifference(FACTORY.createPolygon(closed(coordinates(ring.getAsJsonArray()))));
			}
			return area;
		}
		throw new IllegalArgumentException("Invalid geometry: " + geometry);
	}

	private static Coordinate[] coordinates(final JsonArray vertices) {
		final Coordinate[] coordinates = new Coordinate[vertices.size()];
		for (int i = 0; i < coordinates.length; i++) {
			final JsonArray vertex = vertices.get(i).getAsJsonArray();
			coordinates[i] = new Coordinate(vertex.get(0).getAsDouble(), vertex.get(1).getAsDouble());
		}
		return coordinates;
	}

	/** The ring's vertices, closed by its first one where the last is another, as the server closes a ring itself. */
	private static Coordinate[] closed(final Coordinate[] ring) {
		if (ring.length == 0 || ring[0].equals2D(ring[ring.length - 1])) {
			return ring;
		}
		final Coordinate[] closed = Arrays.copyOf(ring, ring.length + 1);
		closed[ring.length] = ring[0];
		return closed;
	}

	/** ESRI JSON of the parts of the geometry of the dimension, of the type (point or multipoint for dimension 0). */
	private static JsonObject toEsri(final Geometry geometry, final int dimension, final String type) {
		final JsonObject esri = new JsonObject();
		final JsonArray parts = new JsonArray();
		for (int n = 0; n < geometry.getNumGeometries(); n++) {
			final Geometry part = geometry.getGeometryN(n);
			if (part.isEmpty() || part.getDimension() != dimension) {
				continue;
			}
			if (part instanceof Polygon) {
				final Polygon polygon = (Polygon) part.copy();
				// outer rings clockwise, holes counter-clockwise, as JTS normalises them
				polygon.normalize();
				parts.add(vertices(polygon.getExteriorRing().getCoordinates()));
				for (int h = 0; h < polygon.getNumInteriorRing(); h++) {
					parts.add(vertices(polygon.getInteriorRingN(h).getCoordinates()));
				}
			} else if (part instanceof LineString) {
				parts.add(vertices(part.getCoordinates()));
			} else {
				parts.add(vertices(part.getCoordinates()).get(0));
			}
		}
		if (dimension == 0 && type.equals("esriGeometryPoint")) {
			esri.add("x", parts.isEmpty() ? null : parts.get(0).getAsJsonArray().get(0));
			esri.add("y", parts.isEmpty() ? null : parts.get(0).getAsJsonArray().get(1));
		} else {
			esri.add(dimension == 0 ? "points" : dimension == 1 ? "paths" : "rings", parts);
		}
		return esri;
	}

	private static JsonArray vertices(final Coordinate[] coordinates) {
		final JsonArray vertices = new JsonArray();
		for (final Coordinate coordinate : coordinates) {
			final JsonArray vertex = new JsonArray();
			vertex.add(coordinate.x);
			vertex.add(coordinate.y);
			vertices.add(vertex);
		}
		return vertices;
	}

	/** A copy of the ESRI JSON geometry with each vertex (x and y) mapped. */
	private static JsonObject transformVertices(final JsonObject geometry, final UnaryOperator<double[]> map) {
		final JsonObject result = geometry.deepCopy();
		if (result.has("x") && !result.get("x").isJsonNull()) {
			final double[] xy = map.apply(new double[] { result.get("x").getAsDouble(), result.get("y").getAsDouble() });
			result.addProperty("x", xy[0]);
			result.addProperty("y", xy[1]);
		}
		for (final String key : new String[] { "points", "paths", "rings" }) {
			if (result.has(key)) {
				for (final JsonElement part : result.getAsJsonArray(key)) {
					for (final JsonElement vertex : key.equals("points") ? singleton(part) : part.getAsJsonArray()) {
						final JsonArray xy = vertex.getAsJsonArray();
						final double[] mapped = map.apply(new double[] { xy.get(0).getAsDouble(), xy.get(1).getAsDouble() });
						xy.set(0, new JsonPrimitive(mapped[0]));
						xy.set(1, new JsonPrimitive(mapped[1]));
					}
				}
			}
		}
		return result;
	}

	private static Geometry transform(final Geometry geometry, final CoordinateTransform transform) {
		final Geometry copy = geometry.copy();
		copy.apply((CoordinateFilter) coordinate -> {
			final ProjCoordinate target = transform.transform(new ProjCoordinate(coordinate.x, coordinate.y), new ProjCoordinate());
			coordinate.x = target.x;
			coordinate.y = target.y;
		});
		copy.geometryChanged();
		return copy;
	}
}
