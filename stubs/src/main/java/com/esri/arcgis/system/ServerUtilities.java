/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.system;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.esri.arcgis.geometry.Envelope;
import com.esri.arcgis.geometry.GeographicCoordinateSystem;
import com.esri.arcgis.geometry.IEnvelope;
import com.esri.arcgis.geometry.IESRISpatialReference;
import com.esri.arcgis.geometry.IGeometry;
import com.esri.arcgis.geometry.IGeometryCollection;
import com.esri.arcgis.geometry.IPointCollection;
import com.esri.arcgis.geometry.ISpatialReference;
import com.esri.arcgis.geometry.Multipoint;
import com.esri.arcgis.geometry.Point;
import com.esri.arcgis.geometry.Polygon;
import com.esri.arcgis.geometry.Polyline;
import com.esri.arcgis.geometry.ProjectedCoordinateSystem;
import com.esri.arcgis.geometry.Ring;
import com.esri.arcgis.geometry.Path;
import com.esri.arcgis.geometry.SpatialReferenceEnvironment;
import com.esri.arcgis.geometry.UnknownCoordinateSystem;
import com.esri.arcgis.interop.AutomationException;
import com.esri.arcgis.server.json.JSONArray;
import com.esri.arcgis.server.json.JSONObject;

/**
 * Helpers of server object extensions: the REST schema of resources and operations, error
 * responses, and geometries and spatial references as JSON ({"x","y"}, {"points"}, {"paths"},
 * {"rings"}, {"xmin",...}, {"wkid"} or {"wkt"}).
 */
public final class ServerUtilities {

	private ServerUtilities() {
	}

	/** @return the schema of a resource: name, description, whether it is a collection, and its sub resources and operations */
	public static JSONObject createResource(String name, String description, boolean isCollection, boolean isDefault) {
		return new JSONObject().put("name", name).put("description", description).put("isCollection", isCollection)
				.put("isDefault", isDefault).put("resources", new JSONArray()).put("operations", new JSONArray());
	}

	/**
	 * @param parameters
	 *            the parameter names, comma separated
	 * @param formats
	 *            the output formats, comma separated
	 * @return the schema of an operation
	 */
	public static JSONObject createOperation(String name, String parameters, String formats, boolean postOnly) {
		return new JSONObject().put("name", name).put("parameters", split(parameters)).put("supportedOutputFormats", split(formats))
				.put("postOnly", postOnly);
	}

	private static JSONArray split(String list) {
		JSONArray result = new JSONArray();
		if (list != null) {
			for (String s : list.split(",")) {
				if (!s.trim().isEmpty()) {
					result.put(s.trim());
				}
			}
		}
		return result;
	}

	/** @return the error response {"error":{"code","message","details"}} */
	public static String sendError(int code, String message, String[] details) {
		JSONArray d = new JSONArray();
		if (details != null) {
			for (String s : details) {
				d.put(s);
			}
		}
		return new JSONObject().put("error", new JSONObject().put("code", code).put("message", message).put("details", d)).toString();
	}

	/**
	 * @return the base URL of the server: the system property "arcgis.server.baseurl", else
	 *         http://(this host)/arcgis
	 */
	public static String getServerBaseURL() {
		String configured = System.getProperty("arcgis.server.baseurl");
		if (configured != null && !configured.trim().isEmpty()) {
			return configured.trim();
		}
		return "http://localhost/arcgis";
	}

	/** @return the server log */
	public static ILog getServerLogger() {
		return new ServerLog();
	}

	// ---- spatial references

	public static ISpatialReference getSRFromJSON(JSONObject json) throws IOException {
		if (json == null) {
			return null;
		}
		int wkid = json.has("latestWkid") ? json.optInt("latestWkid") : json.optInt("wkid");
		if (wkid > 0) {
			SpatialReferenceEnvironment env = new SpatialReferenceEnvironment();
			// EPSG geographic 2D systems have codes from 4000 to 4999
			return wkid >= 4000 && wkid < 5000 ? env.createGeographicCoordinateSystem(wkid) : env.createProjectedCoordinateSystem(wkid);
		}
		String wkt = json.optString("wkt", null);
		if (wkt != null && !wkt.trim().isEmpty()) {
			String k = wkt.trim().toUpperCase(java.util.Locale.ROOT);
			IESRISpatialReference sr = k.startsWith("PROJCS") ? new ProjectedCoordinateSystem()
					: k.startsWith("GEOGCS") ? new GeographicCoordinateSystem() : new UnknownCoordinateSystem();
			sr.importFromESRISpatialReference(wkt, new int[1]);
			return (ISpatialReference) sr;
		}
		return null;
	}

	public static JSONObject getJSONFromSR(ISpatialReference sr) {
		JSONObject json = new JSONObject();
		if (sr == null) {
			return json;
		}
		if (sr.getFactoryCode() > 0) {
			return json.put("wkid", sr.getFactoryCode());
		}
		if (sr instanceof IESRISpatialReference) {
			String[] wkt = new String[1];
			((IESRISpatialReference) sr).exportToESRISpatialReference(wkt, new int[1]);
			json.put("wkt", wkt[0]);
		}
		return json;
	}

	private static void putSR(JSONObject json, IGeometry g) throws IOException {
		if (g.getSpatialReference() != null) {
			json.put("spatialReference", getJSONFromSR(g.getSpatialReference()));
		}
	}

	private static <T extends IGeometry> T withSR(T g, JSONObject json) throws IOException {
		g.setSpatialReferenceByRef(getSRFromJSON(json.optJSONObject("spatialReference")));
		return g;
	}

	// ---- geometries

	public static Point getPointFromJSON(JSONObject json) throws IOException {
		Point p = withSR(new Point(), json);
		if (json.has("x") && !json.isNull("x")) {
			p.putCoords(json.getDouble("x"), json.getDouble("y"));
			if (json.has("z")) {
				p.setZ(json.getDouble("z"));
			}
			if (json.has("m")) {
				p.setM(json.getDouble("m"));
			}
		}
		return p;
	}

	public static JSONObject getJSONFromPoint(Point point) throws IOException {
		JSONObject json = new JSONObject();
		if (point.isEmpty()) {
			json.put("x", JSONObject.NULL);
		} else {
			json.put("x", point.getX()).put("y", point.getY());
			if (!Double.isNaN(point.getZ())) {
				json.put("z", point.getZ());
			}
			if (!Double.isNaN(point.getM())) {
				json.put("m", point.getM());
			}
		}
		putSR(json, point);
		return json;
	}

	public static Multipoint getMultipointFromJSON(JSONObject json) throws IOException {
		Multipoint mp = withSR(new Multipoint(), json);
		addPoints(mp, json.optJSONArray("points"), mp.getSpatialReference());
		return mp;
	}

	public static JSONObject getJSONFromMultipoint(Multipoint multipoint) throws IOException {
		JSONObject json = new JSONObject().put("points", points(multipoint));
		putSR(json, multipoint);
		return json;
	}

	public static Polyline getPolylineFomJSON(JSONObject json) throws IOException {
		Polyline line = withSR(new Polyline(), json);
		JSONArray paths = json.optJSONArray("paths");
		for (int i = 0; paths != null && i < paths.length(); i++) {
			Path path = new Path();
			addPoints(path, paths.getJSONArray(i), line.getSpatialReference());
			line.addGeometry(path, null, null);
		}
		return line;
	}

	public static JSONObject getJSONFromPolyline(Polyline polyline) throws IOException {
		JSONObject json = new JSONObject().put("paths", parts(polyline));
		putSR(json, polyline);
		return json;
	}

	public static Polygon getPolygonFomJSON(JSONObject json) throws IOException {
		Polygon polygon = withSR(new Polygon(), json);
		JSONArray rings = json.optJSONArray("rings");
		for (int i = 0; rings != null && i < rings.length(); i++) {
			Ring ring = new Ring();
			addPoints(ring, rings.getJSONArray(i), polygon.getSpatialReference());
			polygon.addGeometry(ring, null, null);
		}
		return polygon;
	}

	public static JSONObject getJSONFromPolygon(Polygon polygon) throws IOException {
		JSONObject json = new JSONObject().put("rings", parts(polygon));
		putSR(json, polygon);
		return json;
	}

	public static IEnvelope getEnvelopeFromJSON(JSONObject json) throws IOException {
		Envelope e = withSR(new Envelope(), json);
		if (json.has("xmin") && !json.isNull("xmin")) {
			e.putCoords(json.getDouble("xmin"), json.getDouble("ymin"), json.getDouble("xmax"), json.getDouble("ymax"));
		}
		return e;
	}

	public static JSONObject getJSONFromEnvelope(IEnvelope envelope) throws IOException {
		JSONObject json = new JSONObject();
		if (envelope.isEmpty()) {
			json.put("xmin", JSONObject.NULL);
		} else {
			json.put("xmin", envelope.getXMin()).put("ymin", envelope.getYMin()).put("xmax", envelope.getXMax()).put("ymax", envelope.getYMax());
		}
		putSR(json, envelope);
		return json;
	}

	private static void addPoints(IPointCollection target, JSONArray coords, ISpatialReference sr) throws IOException {
		for (int i = 0; coords != null && i < coords.length(); i++) {
			JSONArray c = coords.getJSONArray(i);
			if (c.length() < 2) {
				throw new AutomationException(AutomationException.E_INVALIDARG, "A vertex needs x and y: " + c);
			}
			Point p = new Point();
			p.putCoords(c.getDouble(0), c.getDouble(1));
			if (c.length() > 2 && !c.isNull(2)) {
				p.setZ(c.getDouble(2));
			}
			p.setSpatialReferenceByRef(sr);
			target.addPoint(p, null, null);
		}
	}

	private static JSONArray points(IPointCollection points) throws IOException {
		JSONArray result = new JSONArray();
		for (int i = 0; i < points.getPointCount(); i++) {
			com.esri.arcgis.geometry.IPoint p = points.getPoint(i);
			JSONArray c = new JSONArray().put(p.getX()).put(p.getY());
			if (!Double.isNaN(p.getZ())) {
				c.put(p.getZ());
			}
			result.put(c);
		}
		return result;
	}

	private static JSONArray parts(IGeometryCollection geometry) throws IOException {
		List<JSONArray> parts = new ArrayList<>();
		for (int i = 0; i < geometry.getGeometryCount(); i++) {
			parts.add(points((IPointCollection) geometry.getGeometry(i)));
		}
		return new JSONArray(parts);
	}
}
