/* Part of the ArcGIS Server stand-in (see ArcGisServerStandIn), which is not rebuilt: the locator (GeocodeServer) of a map service's data, which finds its features (places, roads, districts) by their names. */
package standin.arcgisserver;

import static standin.arcgisserver.ArcGisServerStandIn.isBlank;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The locator {@code services/<name>/GeocodeServer} of a map service: its description and {@code find}. A feature of the
 * service's layers is a candidate when each word of the text (numbers, such as a house number, aside) begins a word of
 * its name (the layer's display field); {@code *} finds every feature. Its score is the share of its name's words that
 * the text names, in per cent; the best come first, at most {@code maxLocations}. A point is found at itself, a line
 * halfway along it, a polygon at the centre of its bounds; locations and extents are in WGS84 (the service's data being
 * Web Mercator), with the kind of the match ({@code Addr_type}: a point a {@code POI}, a line a {@code StreetName}, a
 * polygon a {@code Locality}).
 */
final class GeocodeServerStandIn {

	/** The server type of the service's path. */
	static final String SERVER = "GeocodeServer";

	private static final double EARTH_RADIUS = 6378137;
	private static final double POINT_MARGIN = 100;

	private GeocodeServerStandIn() {
	}

	/** The answer of the locator (operation empty) or of its operation {@code find}. */
	static JsonObject answer(final JsonObject service, final String operation, final Map<String, String> params) {
		final JsonObject answer = new JsonObject();
		// The answer is always in WGS84: an outSR parameter is ignored, unlike the server's
		// locator, which projects its candidates to it.
		answer.add("spatialReference", wgs84());
		if (operation.isEmpty()) {
			answer.addProperty("currentVersion", ArcGisServerStandIn.CURRENT_VERSION);
			final JsonObject field = new JsonObject();
			field.addProperty("name", "text");
			field.addProperty("type", "esriFieldTypeString");
			answer.add("singleLineAddressField", field);
			return answer;
		} else if (!operation.equals("find")) {
			throw new IllegalArgumentException("Operation not supported by the stand-in's locator: " + operation);
		}
		final String text = params.containsKey("text") ? params.get("text") : params.get("SingleLine");
		final int max = isBlank(params.get("maxLocations")) ? Integer.MAX_VALUE : Integer.parseInt(params.get("maxLocations").trim());
		final List<JsonObject> locations = new ArrayList<>();
		for (final JsonElement layerElement : service.getAsJsonArray("layers")) {
			final JsonObject layer = layerElement.getAsJsonObject();
			if (!layer.has("features") || !layer.has("displayField")) {
				continue;
			}
			final String nameField = layer.get("displayField").getAsString();
			for (final JsonElement featureElement : layer.getAsJsonArray("features")) {
				final JsonObject feature = featureElement.getAsJsonObject();
				final JsonElement name = feature.getAsJsonObject("attributes").get(nameField);
				final double score = name == null || name.isJsonNull() ? 0 : score(text, name.getAsString());
				if (score > 0) {
					locations.add(location(name.getAsString(), score, feature.getAsJsonObject("geometry")));
				}
			}
		}
		locations.sort(Comparator.comparingDouble((JsonObject location) -> -score(location)));
		final JsonArray found = new JsonArray();
		for (int i = 0; i < locations.size() && i < max; i++) {
			found.add(locations.get(i));
		}
		answer.add("locations", found);
		return answer;
	}

	/** The share of the name's words that the text begins (0 when a word of the text begins none), in per cent. */
	private static double score(final String text, final String name) {
		if (text == null) {
			return 0;
		}
		if (text.trim().equals("*")) {
			return 100;
		}
		final String[] nameWords = words(name);
		int named = 0;
		for (final String word : words(text)) {
			if (word.matches("\\d+\\w*")) {
				continue;
			}
			boolean begins = false;
			for (final String nameWord : nameWords) {
				begins |= nameWord.startsWith(word);
			}
			if (!begins) {
				return 0;
			}
			named++;
		}
		return nameWords.length == 0 ? 0 : 100.0 * Math.min(named, nameWords.length) / nameWords.length;
	}

	private static String[] words(final String text) {
		final String trimmed = text.trim().toLowerCase(Locale.ROOT);
		return trimmed.isEmpty() ? new String[0] : trimmed.split("[\\s,]+");
	}

	private static double score(final JsonObject location) {
		return location.getAsJsonObject("feature").getAsJsonObject("attributes").get("Score").getAsDouble();
	}

	private static JsonObject location(final String name, final double score, final JsonObject geometry) {
		final double[] bounds = { Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE };
		final double[] at;
		final String kind;
		if (geometry.has("x")) {
			at = new double[] { geometry.get("x").getAsDouble(), geometry.get("y").getAsDouble() };
			extend(bounds, new double[] { at[0] - POINT_MARGIN, at[1] - POINT_MARGIN });
			extend(bounds, new double[] { at[0] + POINT_MARGIN, at[1] + POINT_MARGIN });
			kind = "POI";
		} else if (geometry.has("paths")) {
			final JsonArray path = geometry.getAsJsonArray("paths").get(0).getAsJsonArray();
			double length = 0;
			for (int i = 1; i < path.size(); i++) {
				length += Math.hypot(x(path, i) - x(path, i - 1), y(path, i) - y(path, i - 1));
			}
			double rest = length / 2;
			double[] halfway = { x(path, 0), y(path, 0) };
			for (int i = 1; i < path.size() && rest > 0; i++) {
				final double segment = Math.hypot(x(path, i) - x(path, i - 1), y(path, i) - y(path, i - 1));
				final double t = segment == 0 ? 0 : Math.min(1, rest / segment);
				halfway = new double[] { x(path, i - 1) + t * (x(path, i) - x(path, i - 1)), y(path, i - 1) + t * (y(path, i) - y(path, i - 1)) };
				rest -= segment;
			}
			for (int i = 0; i < path.size(); i++) {
				extend(bounds, new double[] { x(path, i), y(path, i) });
			}
			at = halfway;
			kind = "StreetName";
		} else {
			System.arraycopy(ArcGisServerStandIn.bounds(geometry), 0, bounds, 0, bounds.length);
			at = new double[] { (bounds[0] + bounds[2]) / 2, (bounds[1] + bounds[3]) / 2 };
			kind = "Locality";
		}
		final double[] southWest = toWgs84(bounds[0], bounds[1]);
		final double[] northEast = toWgs84(bounds[2], bounds[3]);
		final JsonObject extent = new JsonObject();
		extent.addProperty("xmin", southWest[0]);
		extent.addProperty("ymin", southWest[1]);
		extent.addProperty("xmax", northEast[0]);
		extent.addProperty("ymax", northEast[1]);
		final double[] point = toWgs84(at[0], at[1]);
		final JsonObject pointGeometry = new JsonObject();
		pointGeometry.addProperty("x", point[0]);
		pointGeometry.addProperty("y", point[1]);
		final JsonObject attributes = new JsonObject();
		attributes.addProperty("Score", score);
		attributes.addProperty("Addr_type", kind);
		final JsonObject feature = new JsonObject();
		feature.add("geometry", pointGeometry);
		feature.add("attributes", attributes);
		final JsonObject location = new JsonObject();
		location.addProperty("name", name);
		location.add("extent", extent);
		location.add("feature", feature);
		return location;
	}

	private static double x(final JsonArray points, final int i) {
		return points.get(i).getAsJsonArray().get(0).getAsDouble();
	}

	private static double y(final JsonArray points, final int i) {
		return points.get(i).getAsJsonArray().get(1).getAsDouble();
	}

	private static void extend(final double[] bounds, final double[] point) {
		bounds[0] = Math.min(bounds[0], point[0]);
		bounds[1] = Math.min(bounds[1], point[1]);
		bounds[2] = Math.max(bounds[2], point[0]);
		bounds[3] = Math.max(bounds[3], point[1]);
	}

	/** Longitude and latitude of a point of Web Mercator. */
	static double[] toWgs84(final double x, final double y) {
		return new double[] { Math.toDegrees(x / EARTH_RADIUS), Math.toDegrees(Math.atan(Math.sinh(y / EARTH_RADIUS))) };
	}

	private static JsonObject wgs84() {
		final JsonObject reference = new JsonObject();
		reference.addProperty("wkid", 4326);
		return reference;
	}
}
