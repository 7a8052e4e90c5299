/* Part of the ArcGIS Server stand-in (see ArcGisServerStandIn), which is not rebuilt: the dynamic layers of a map service's request. */
package standin.arcgisserver;

import com.esri.arcgis.geodatabase.IFeatureClass;
import com.esri.arcgis.geodatabase.IField;
import com.esri.arcgis.geodatabase.IGeoDataset;
import com.esri.arcgis.geodatabase.esriFieldType;
import com.esri.arcgis.geometry.ISpatialReference;
import com.esri.arcgis.geometry.esriGeometryType;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The layers of a request's {@code dynamicLayers} (layers, legend and export of a map service whose resource has
 * {@code supportsDynamicLayers}), which take the place of the service's layers for that request. Each is a layer as the
 * service's resource holds one (id, name, geometry type, fields, symbol, features), under the dynamic layer's id, from its
 * source: a layer of the service ({@code mapLayer}, its {@code mapLayerId}) or a feature class of one of the service's
 * dynamic workspaces ({@code dataLayer} of a {@code table}: its {@code workspaceId} and {@code dataSourceName}, see
 * {@link ExtensionHost#dynamicDataSource}), whose features are projected into the service's spatial reference and give the
 * layer's extent. It is drawn with the symbol of its {@code drawingInfo}'s renderer (a simple renderer's symbol, else the
 * renderer's default symbol), else with its map layer's, else with a grey one.
 */
final class DynamicLayers {

	private DynamicLayers() {
	}

	/** @return the service with the request's dynamic layers as its layers */
	static JsonObject apply(final JsonObject service, final ExtensionHost host, final String dynamicLayers) throws IOException {
		final JsonObject result = new JsonObject();
		for (final Map.Entry<String, JsonElement> entry : service.entrySet()) {
			result.add(entry.getKey(), entry.getValue());
		}
		final JsonArray layers = new JsonArray();
		for (final JsonElement element : JsonParser.parseString(dynamicLayers).getAsJsonArray()) {
			layers.add(layer(service, host, element.getAsJsonObject()));
		}
		result.add("layers", layers);
		return result;
	}

	private static JsonObject layer(final JsonObject service, final ExtensionHost host, final JsonObject dynamicLayer) throws IOException {
		final JsonObject source = dynamicLayer.getAsJsonObject("source");
		final String type = source == null || !source.has("type") ? "" : source.get("type").getAsString();
		final JsonObject layer;
		if (type.equals("mapLayer")) {
			final JsonObject mapLayer = ArcGisServerStandIn.findLayer(service, source.get("mapLayerId").getAsString());
			if (mapLayer == null) {
				throw new IllegalArgumentException("No layer " + source.get("mapLayerId") + " in the service " + service.get("name").getAsString());
			}
			layer = mapLayer.deepCopy();
		} else if (type.equals("dataLayer") && source.getAsJsonObject("dataSource") != null) {
			final JsonObject dataSource = source.getAsJsonObject("dataSource");
			final String name = dataSource.has("dataSourceName") ? dataSource.get("dataSourceName").getAsString() : null;
			final IFeatureClass featureClass = host == null || !"table".equals(dataSource.get("type").getAsString()) ? null
					: host.dynamicDataSource(dataSource.has("workspaceId") ? dataSource.get("workspaceId").getAsString() : null, name);
			if (featureClass == null) {
				throw new IllegalArgumentException("No data source " + name + " in a dynamic workspace of the service " + service.get("name").getAsString());
			}
			layer = dataLayer(service, featureClass, name);
		} else {
			throw new IllegalArgumentException("Invalid dynamic layer source: " + source);
		}
		layer.add("id", dynamicLayer.get("id"));
		if (dynamicLayer.has("name")) {
			layer.add("name", dynamicLayer.get("name"));
		}
		final JsonObject renderer = dynamicLayer.has("drawingInfo") ? dynamicLayer.getAsJsonObject("drawingInfo").getAsJsonObject("renderer") : null;
		// Only one symbol is taken from the renderer, so a unique value or class breaks renderer
		// draws every feature with its default symbol here, whereas ArcGIS Server draws each class
		// with its own symbol.
		final JsonObject symbol = renderer == null ? null : renderer.has("symbol") ? renderer.getAsJsonObject("symbol")
				: renderer.has("defaultSymbol") && renderer.get("defaultSymbol").isJsonObject() ? renderer.getAsJsonObject("defaultSymbol") : null;
		if (symbol != null) {
			layer.add("symbol", style(symbol));
		}
		return layer;
	}

	/** A layer of the feature class: its fields, its features in the service's spatial reference and their extent. */
	private static JsonObject dataLayer(final JsonObject service, final IFeatureClass featureClass, final String name) throws IOException {
		final JsonObject layer = new JsonObject();
		layer.addProperty("name", name);
		final int shapeType = featureClass.getShapeType();
		// Any shape type other than point or polyline is reported as a polygon here, unlike ArcGIS
		// Server, which reports a multipoint feature class as esriGeometryMultipoint.
		layer.addProperty("geometryType", shapeType == esriGeometryType.esriGeometryPoint ? "esriGeometryPoint"
				: shapeType == esriGeometryType.esriGeometryPolyline ? "esriGeometryPolyline" : "esriGeometryPolygon");
		final JsonArray fields = new JsonArray();
		String displayField = null;
		boolean hasText = false;
		for (int i = 0; i < featureClass.getFields().getFieldCount(); i++) {
			final IField field = featureClass.getFields().getField(i);
			if (field.getType() == esriFieldType.esriFieldTypeGeometry) {
				continue;
			}
			final JsonObject definition = new JsonObject();
			definition.addProperty("name", field.getName());
			definition.addProperty("type", fieldType(field.getType()));
			definition.addProperty("alias", field.getAliasName() == null ? field.getName() : field.getAliasName());
			if (field.getType() == esriFieldType.esriFieldTypeString) {
				definition.addProperty("length", field.getLength());
			}
			// the display field: the first text field, else the first field (the object id)
			if (displayField == null || field.getType() == esriFieldType.esriFieldTypeString && !hasText) {
				displayField = field.getName();
				hasText = field.getType() == esriFieldType.esriFieldTypeString;
			}
			fields.add(definition);
		}
		layer.add("fields", fields);
		layer.addProperty("displayField", displayField);
		final JsonObject grey = new JsonObject();
		grey.add("color", JsonParser.parseString("[128,128,128,255]"));
		grey.add("outline", JsonParser.parseString("[64,64,64,255]"));
		grey.addProperty("size", 6);
		grey.addProperty("width", 1);
		layer.add("symbol", grey);

		final ISpatialReference reference = ((IGeoDataset) featureClass).getSpatialReference();
		final JsonObject target = service.getAsJsonObject("spatialReference");
		final int wkid = target.get("wkid").getAsInt();
		final int latestWkid = target.has("latestWkid") ? target.get("latestWkid").getAsInt() : wkid;
		final JsonArray features = ExtensionHost.features(featureClass);
		final double[] extent = { Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE };
		for (final JsonElement element : features) {
			final JsonObject feature = element.getAsJsonObject();
			// a feature class in another known reference: its geometries projected (as the geometry service does)
			if (reference != null && reference.getFactoryCode() > 0 && reference.getFactoryCode() != wkid && reference.getFactoryCode() != latestWkid) {
				final JsonObject geometries = new JsonObject();
				geometries.add("geometries", ArcGisServerStandIn.singleton(feature.get("geometry")));
				final Map<String, String> params = new HashMap<>();
				params.put("geometries", geometries.toString());
				params.put("inSR", String.valueOf(reference.getFactoryCode()));
				params.put("outSR", String.valueOf(latestWkid));
				feature.add("geometry", GeometryServerStandIn.answer("project", params).getAsJsonArray("geometries").get(0));
			}
			final double[] bounds = ArcGisServerStandIn.bounds(feature.getAsJsonObject("geometry"));
			extent[0] = Math.min(extent[0], bounds[0]);
			extent[1] = Math.min(extent[1], bounds[1]);
			extent[2] = Math.max(extent[2], bounds[2]);
			extent[3] = Math.max(extent[3], bounds[3]);
		}
		layer.add("features", features);
		if (features.size() > 0) {
			final JsonObject envelope = new JsonObject();
			envelope.addProperty("xmin", extent[0]);
			envelope.addProperty("ymin", extent[1]);
			envelope.addProperty("xmax", extent[2]);
			envelope.addProperty("ymax", extent[3]);
			envelope.add("spatialReference", target);
			layer.add("extent", envelope);
		}
		return layer;
	}

	/** The stand-in's style of a layer (color, outline, size, width) from an ESRI JSON symbol; no color is transparent. */
	private static JsonObject style(final JsonObject symbol) {
		final JsonObject style = new JsonObject();
		final JsonObject outline = symbol.has("outline") && symbol.get("outline").isJsonObject() ? symbol.getAsJsonObject("outline") : null;
		style.add("color", color(symbol.get("color")));
		style.add("outline", color(outline == null ? null : outline.get("color")));
		style.addProperty("size", symbol.has("size") ? symbol.get("size").getAsDouble() : 6);
		style.addProperty("width", outline != null && outline.has("width") ? outline.get("width").getAsDouble()
				: symbol.has("width") ? symbol.get("width").getAsDouble() : 1);
		return style;
	}

	private static JsonArray color(final JsonElement color) {
		return color == null || !color.isJsonArray() ? JsonParser.parseString("[0,0,0,0]").getAsJsonArray() : color.getAsJsonArray();
	}

	private static String fieldType(final int type) {
		switch (type) {
		case esriFieldType.esriFieldTypeOID:
			return "esriFieldTypeOID";
		case esriFieldType.esriFieldTypeSmallInteger:
			return "esriFieldTypeSmallInteger";
		case esriFieldType.esriFieldTypeInteger:
			return "esriFieldTypeInteger";
		case esriFieldType.esriFieldTypeSingle:
			return "esriFieldTypeSingle";
		case esriFieldType.esriFieldTypeDouble:
			return "esriFieldTypeDouble";
		case esriFieldType.esriFieldTypeDate:
			return "esriFieldTypeDate";
		// Every other field type, such as GUID, GlobalID or Blob, is reported as a string field in
		// this stub, unlike ArcGIS Server, which reports the field's own type.
		default:
			return "esriFieldTypeString";
		}
	}
}
