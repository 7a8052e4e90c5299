/* Stand-in for the extract part of the WO_EXT component (the outside data extract that the server object extension reaches over a socket at COMIP/COMPORT), which is not rebuilt: it fetches the features of a map service's layer inside a polygon from the service's query and writes them as a zipped shapefile or as GeoJSON. */
package standin.plot;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tormerel.comm.beans.extract.AVAILABLE_FORMAT;
import com.tormerel.comm.beans.extract.COORD;
import com.tormerel.comm.beans.extract.ERROR;
import com.tormerel.comm.beans.extract.EXTRACT;
import com.tormerel.comm.beans.extract.EXTRACT_PROFILE;
import com.tormerel.comm.beans.extract.EXTRACT_PROFILES;
import com.tormerel.comm.beans.extract.Error_Level;
import com.tormerel.comm.beans.extract.Export_Output_Filetype_List;
import com.tormerel.comm.beans.extract.GET_EXTRACT;
import com.tormerel.comm.beans.extract.REQ;
import com.tormerel.comm.beans.extract.RES;
import com.tormerel.comm.beans.extract.VERSION;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The extract's part of the WO_EXT component stand-in. Its profiles are the feature layers of the map service it
 * serves (each named by its layer); {@code GET_EXTRACT} of a profile fetches the features of its layer that meet
 * the boundary polygon (the service's query, where clause {@code 1=1}) and writes them into the export path, in the
 * format asked: {@code SHP} a zip of the shapefile (.shp, .shx, .dbf, the attributes as text fields) or
 * {@code GEOJSON} a feature collection; the answer names the file by its full path.
 */
final class ExtractComponent {

	private static final String VERSION_NUMBER = "1.0.0";

	/** The formats that it writes, each profile's available formats */
	private static final Export_Output_Filetype_List[] FORMATS = { Export_Output_Filetype_List.SHP, Export_Output_Filetype_List.GEOJSON };

	private final String serviceUrl;

	/** @param serviceUrl the REST URL of the map service whose layers are extracted */
	ExtractComponent(final String serviceUrl) {
		this.serviceUrl = serviceUrl;
	}

	RES answer(final REQ req) {
		final RES res = new RES();
		try {
			if (req.getGET_VERSION() != null) {
				final VERSION version = new VERSION();
				version.setVersion(VERSION_NUMBER);
				res.setVERSION(version);
			} else if (req.getGET_EXTRACT_PROFILES() != null) {
				final JsonObject service = fetch(serviceUrl + "?f=json");
				final EXTRACT_PROFILES profiles = new EXTRACT_PROFILES();
				for (final String layer : layers(service).keySet()) {
					final EXTRACT_PROFILE profile = new EXTRACT_PROFILE();
					profile.setExtract_Profile(layer);
					for (final Export_Output_Filetype_List fileformat : FORMATS) {
						final AVAILABLE_FORMAT format = new AVAILABLE_FORMAT();
						format.setFileformat(fileformat);
						profile.getAVAILABLE_FORMATS().add(format);
					}
					profiles.getEXTRACT_PROFILES().add(profile);
				}
				// the largest boundary that it extracts: the area of the service's full extent
				final JsonObject extent = service.getAsJsonObject("fullExtent");
				profiles.setMaxarea((long) Math.ceil((extent.get("xmax").getAsDouble() - extent.get("xmin").getAsDouble())
						* (extent.get("ymax").getAsDouble() - extent.get("ymin").getAsDouble())));
				res.setEXTRACT_PROFILES(profiles);
			} else if (req.getGET_EXTRACT() != null) {
				final EXTRACT extract = new EXTRACT();
				extract.setOutput_Filename(extract(req.getGET_EXTRACT()));
				res.setEXTRACT(extract);
			} else {
				throw new IllegalArgumentException("unknown request");
			}
		} catch (final Exception e) {
			final ERROR error = new ERROR();
			error.setError_Id("EXTRACT");
			error.setErrormsg(e.toString());
			error.setLevel(Error_Level.ERROR);
			res.setERROR(error);
		}
		return res;
	}

	/** @return the ids of the service's feature layers by their names */
	private Map<String, Integer> layers() throws IOException {
		return layers(fetch(serviceUrl + "?f=json"));
	}

	/** @return the ids of the feature layers of the service's description by their names */
	private static Map<String, Integer> layers(final JsonObject service) {
		final Map<String, Integer> layers = new LinkedHashMap<>();
		for (final JsonElement element : service.getAsJsonArray("layers")) {
			final JsonObject layer = element.getAsJsonObject();
			if ("Feature Layer".equals(layer.get("type").getAsString())) {
				layers.put(layer.get("name").getAsString(), layer.get("id").getAsInt());
			}
		}
		return layers;
	}

	private static JsonObject fetch(final String url) throws IOException {
		try (InputStream in = URI.create(url).toURL().openStream()) {
			return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
		}
	}

	/** Writes the profile's features inside the boundary into the export path; @return the file's full path */
	private String extract(final GET_EXTRACT request) throws IOException {
		final Integer layer = layers().get(request.getExtract_Profile());
		if (layer == null) {
			throw new IllegalArgumentException("no extract profile " + request.getExtract_Profile());
		}
		if (request.getBOUNDARY() == null || request.getBOUNDARY().getCOORDS().size() < 3) {
			throw new IllegalArgumentException("no boundary polygon");
		}
		final JsonArray ring = new JsonArray();
		for (final COORD coord : request.getBOUNDARY().getCOORDS()) {
			final JsonArray point = new JsonArray();
			point.add(coord.getX());
			point.add(coord.getY());
			ring.add(point);
		}
		final JsonArray rings = new JsonArray();
		rings.add(ring);
		final JsonObject polygon = new JsonObject();
		polygon.add("rings", rings);
		final JsonObject answer = fetch(serviceUrl + "/" + layer + "/query?f=json&where=1%3D1&outFields=*&returnGeometry=true"
				+ "&geometryType=esriGeometryPolygon&spatialRel=esriSpatialRelIntersects&geometry="
				+ URLEncoder.encode(polygon.toString(), StandardCharsets.UTF_8));
		final String name = "_ags_extract_" + UUID.randomUUID().toString().replace("-", "");
		final File file;
		if (request.getFileformat() == Export_Output_Filetype_List.SHP) {
			file = new File(request.getExport_Path(), name + ".zip");
			writeShapefile(file, request.getExtract_Profile(), answer);
		} else if (request.getFileformat() == Export_Output_Filetype_List.GEOJSON) {
			file = new File(request.getExport_Path(), name + ".geojson");
			writeGeoJson(file, answer);
		} else {
			throw new IllegalArgumentException("the stand-in writes SHP and GEOJSON only, not " + request.getFileformat());
		}
		return file.getAbsolutePath();
	}

	/** A feature collection of the features, their geometries as GeoJSON points, multi line strings or polygons. */
	private static void writeGeoJson(final File file, final JsonObject answer) throws IOException {
		final JsonArray features = new JsonArray();
		for (final JsonElement element : answer.getAsJsonArray("features")) {
			final JsonObject esri = element.getAsJsonObject().getAsJsonObject("geometry");
			final JsonObject geometry = new JsonObject();
			if (esri.has("x")) {
				geometry.addProperty("type", "Point");
				final JsonArray point = new JsonArray();
				point.add(esri.get("x"));
				point.add(esri.get("y"));
				geometry.add("coordinates", point);
			} else if (esri.has("paths")) {
				geometry.addProperty("type", "MultiLineString");
				geometry.add("coordinates", esri.get("paths"));
			} else {
				geometry.addProperty("type", "Polygon");
				geometry.add("coordinates", esri.get("rings"));
			}
			final JsonObject feature = new JsonObject();
			feature.addProperty("type", "Feature");
			feature.add("geometry", geometry);
			feature.add("properties", element.getAsJsonObject().get("attributes"));
			features.add(feature);
		}
		final JsonObject collection = new JsonObject();
		collection.addProperty("type", "FeatureCollection");
		collection.add("features", features);
		try (OutputStream out = new FileOutputStream(file)) {
			out.write(collection.toString().getBytes(StandardCharsets.UTF_8));
		}
	}

	/** A zip of the shapefile of the features (points, polylines or polygons), named as the profile. */
	private static void writeShapefile(final File file, final String profile, final JsonObject answer) throws IOException {
		final List<JsonObject> features = new ArrayList<>();
		for (final JsonElement element : answer.getAsJsonArray("features")) {
			features.add(element.getAsJsonObject());
		}
		final String geometryType = answer.get("geometryType").getAsString();
		final int shapeType = geometryType.endsWith("Point") ? 1 : geometryType.endsWith("Polyline") ? 3 : 5;
		final List<byte[]> records = new ArrayList<>();
		final double[] box = { Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE };
		for (final JsonObject feature : features) {
			records.add(shape(shapeType, feature.getAsJsonObject("geometry"), box));
		}
		if (features.isEmpty()) {
			box[0] = box[1] = box[2] = box[3] = 0;
		}
		final ByteArrayOutputStream shp = new ByteArrayOutputStream();
		final ByteArrayOutputStream shx = new ByteArrayOutputStream();
		int length = 100;
		for (final byte[] record : records) {
			length += 8 + record.length;
		}
		shp.write(header(length, shapeType, box));
		shx.write(header(100 + 8 * records.size(), shapeType, box));
		int offset = 100;
		for (int i = 0; i < records.size(); i++) {
			final byte[] record = records.get(i);
			shp.write(ByteBuffer.allocate(8).putInt(i + 1).putInt(record.length / 2).array());
			shp.write(record);
			shx.write(ByteBuffer.allocate(8).putInt(offset / 2).putInt(record.length / 2).array());
			offset += 8 + record.length;
		}
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
			for (final Object[] entry : new Object[][] { { ".shp", shp.toByteArray() }, { ".shx", shx.toByteArray() },
					{ ".dbf", dbf(features) } }) {
				zip.putNextEntry(new ZipEntry(profile + entry[0]));
				zip.write((byte[]) entry[1]);
				zip.closeEntry();
			}
		}
	}

	/** The main file's (and index's) header: its length in bytes, the shape type and the bounding box. */
	private static byte[] header(final int length, final int shapeType, final double[] box) {
		final ByteBuffer header = ByteBuffer.allocate(100);
		header.putInt(9994).putInt(0).putInt(0).putInt(0).putInt(0).putInt(0).putInt(length / 2);
		header.order(ByteOrder.LITTLE_ENDIAN).putInt(1000).putInt(shapeType);
		header.putDouble(box[0]).putDouble(box[1]).putDouble(box[2]).putDouble(box[3]);
		return header.array();
	}

	/** The content of a record: a point, or the parts (paths or rings) of a polyline or polygon; widens the box. */
	private static byte[] shape(final int shapeType, final JsonObject geometry, final double[] box) {
		if (shapeType == 1) {
			final double x = geometry.get("x").getAsDouble();
			final double y = geometry.get("y").getAsDouble();
			widen(box, x, y);
			return ByteBuffer.allocate(20).order(ByteOrder.LITTLE_ENDIAN).putInt(1).putDouble(x).putDouble(y).array();
		}
		final JsonArray parts = geometry.getAsJsonArray(shapeType == 3 ? "paths" : "rings");
		int points = 0;
		for (final JsonElement part : parts) {
			points += part.getAsJsonArray().size();
		}
		final double[] own = { Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE };
		final ByteBuffer coordinates = ByteBuffer.allocate(16 * points).order(ByteOrder.LITTLE_ENDIAN);
		final ByteBuffer starts = ByteBuffer.allocate(4 * parts.size()).order(ByteOrder.LITTLE_ENDIAN);
		int start = 0;
		for (final JsonElement part : parts) {
			starts.putInt(start);
			for (final JsonElement point : part.getAsJsonArray()) {
				final double x = point.getAsJsonArray().get(0).getAsDouble();
				final double y = point.getAsJsonArray().get(1).getAsDouble();
				widen(own, x, y);
				coordinates.putDouble(x).putDouble(y);
			}
			start += part.getAsJsonArray().size();
		}
		widen(box, own[0], own[1]);
		widen(box, own[2], own[3]);
		final ByteBuffer record = ByteBuffer.allocate(44 + starts.capacity() + coordinates.capacity()).order(ByteOrder.LITTLE_ENDIAN);
		record.putInt(shapeType).putDouble(own[0]).putDouble(own[1]).putDouble(own[2]).putDouble(own[3]);
		record.putInt(parts.size()).putInt(points).put(starts.array()).put(coordinates.array());
		return record.array();
	}

	private static void widen(final double[] box, final double x, final double y) {
		box[0] = Math.min(box[0], x);
		box[1] = Math.min(box[1], y);
		box[2] = Math.max(box[2], x);
		box[3] = Math.max(box[3], y);
	}

	/** The dBASE table of the features' attributes, each a text field (its name cut to 10 characters) as wide as its longest value. */
	private static byte[] dbf(final List<JsonObject> features) {
		final Map<String, Integer> widths = new LinkedHashMap<>();
		for (final JsonObject feature : features) {
			for (final Map.Entry<String, JsonElement> attribute : feature.getAsJsonObject("attributes").entrySet()) {
				widths.merge(attribute.getKey(), Math.min(254, Math.max(1, text(attribute.getValue()).length)), Math::max);
			}
		}
		int recordLength = 1;
		for (final int width : widths.values()) {
			recordLength += width;
		}
		final int headerLength = 32 + 32 * widths.size() + 1;
		final ByteBuffer dbf = ByteBuffer.allocate(headerLength + recordLength * features.size() + 1).order(ByteOrder.LITTLE_ENDIAN);
		dbf.put((byte) 3).put((byte) 126).put((byte) 12).put((byte) 13).putInt(features.size());
		dbf.putShort((short) headerLength).putShort((short) recordLength).put(new byte[20]);
		for (final Map.Entry<String, Integer> field : widths.entrySet()) {
			final byte[] name = new byte[11];
			final byte[] given = field.getKey().getBytes(StandardCharsets.US_ASCII);
			System.arraycopy(given, 0, name, 0, Math.min(10, given.length));
			dbf.put(name).put((byte) 'C').put(new byte[4]).put((byte) field.getValue().intValue()).put((byte) 0).put(new byte[14]);
		}
		dbf.put((byte) 0x0D);
		for (final JsonObject feature : features) {
			dbf.put((byte) ' ');
			final JsonObject attributes = feature.getAsJsonObject("attributes");
			for (final Map.Entry<String, Integer> field : widths.entrySet()) {
				final byte[] value = new byte[field.getValue()];
				Arrays.fill(value, (byte) ' ');
				final byte[] given = attributes.has(field.getKey()) ? text(attributes.get(field.getKey())) : new byte[0];
				System.arraycopy(given, 0, value, 0, Math.min(value.length, given.length));
				dbf.put(value);
			}
		}
		dbf.put((byte) 0x1A);
		return dbf.array();
	}

	private static byte[] text(final JsonElement value) {
		return value == null || value.isJsonNull() ? new byte[0] : value.getAsString().getBytes(StandardCharsets.ISO_8859_1);
	}
}
