/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.carto;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import com.esri.arcgis.display.IColor;
import com.esri.arcgis.display.ISymbol;
import com.esri.arcgis.display.RgbColor;
import com.esri.arcgis.display.SimpleFillSymbol;
import com.esri.arcgis.display.SimpleLineSymbol;
import com.esri.arcgis.display.SimpleMarkerSymbol;
import com.esri.arcgis.display.esriSimpleFillStyle;
import com.esri.arcgis.display.esriSimpleLineStyle;
import com.esri.arcgis.display.esriSimpleMarkerStyle;
import com.esri.arcgis.geodatabase.Names;
import com.esri.arcgis.interop.AutomationException;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * A layer file in the plainest form the stand-in reads: a feature layer as JSON, its {@code name}, its
 * {@code geometryType} ({@code esriGeometryPoint}, {@code esriGeometryPolyline}, {@code esriGeometryPolygon}) and its
 * {@code drawingInfo}'s {@code renderer} as the REST API writes it: {@code simple} or {@code uniqueValue} (by
 * {@code field1}), of simple marker, line and fill symbols ({@code esriSMS}, {@code esriSLS}, {@code esriSFS}; colors
 * [r, g, b, a], a of 0 no color). Opened, it is the feature layer with that renderer, over a data source that names only
 * its feature class's shape type.
 */
public class LayerFile extends com.esri.arcgis.interop.ComObject implements com.esri.arcgis.carto.ILayerFile {

	public LayerFile() throws java.io.IOException {
		super();
	}

	@Override
	public com.esri.arcgis.carto.ILayer getLayer() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return (com.esri.arcgis.carto.ILayer) get("Layer");
	}

	@Override
	public void open(String p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		final JsonObject file;
		try {
			// Reads the JSON described above, where ArcObjects' LayerFile reads a .lyr file.
			file = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(p0)), StandardCharsets.UTF_8)).getAsJsonObject();
		} catch (RuntimeException e) {
			throw new AutomationException(AutomationException.E_INVALIDARG, "Not a layer file: " + p0);
		}
		final FeatureLayer layer = new FeatureLayer();
		layer.setName(file.has("name") ? file.get("name").getAsString() : "");
		final Names source = new Names();
		source.setShapeType(shapeType(file.get("geometryType").getAsString()));
		layer.setDataSourceName(source);
		layer.setRendererByRef(renderer(file.getAsJsonObject("drawingInfo").getAsJsonObject("renderer")));
		set("Layer", layer);
	}

	private static int shapeType(String geometryType) throws AutomationException {
		switch (geometryType) {
		case "esriGeometryPoint":
			return 1;
		case "esriGeometryPolyline":
			return 3;
		case "esriGeometryPolygon":
			return 4;
		default:
			throw new AutomationException(AutomationException.E_INVALIDARG, "No feature layer of the geometry type " + geometryType);
		}
	}

	private static IFeatureRenderer renderer(JsonObject json) throws IOException {
		final String type = json.get("type").getAsString();
		if (type.equals("simple")) {
			final SimpleRenderer renderer = new SimpleRenderer();
			renderer.setLabel(text(json, "label"));
			renderer.setDescription(text(json, "description"));
			renderer.setSymbolByRef(symbol(json.getAsJsonObject("symbol")));
			return renderer;
		}
		if (type.equals("uniqueValue")) {
			final UniqueValueRenderer renderer = new UniqueValueRenderer();
			renderer.setFieldCount(1);
			renderer.setField(0, json.get("field1").getAsString());
			if (json.has("defaultSymbol") && json.get("defaultSymbol").isJsonObject()) {
				renderer.setDefaultSymbol(symbol(json.getAsJsonObject("defaultSymbol")));
				renderer.setUseDefaultSymbol(true);
			}
			for (JsonElement info : json.getAsJsonArray("uniqueValueInfos")) {
				final JsonObject value = info.getAsJsonObject();
				renderer.addValue(value.get("value").getAsString(), text(value, "label"), symbol(value.getAsJsonObject("symbol")));
				renderer.setLabel(value.get("value").getAsString(), text(value, "label"));
			}
			return renderer;
		}
		throw new AutomationException(AutomationException.E_INVALIDARG, "No renderer of the type " + type);
	}

	private static ISymbol symbol(JsonObject json) throws IOException {
		final String type = json.get("type").getAsString();
		final String style = text(json, "style");
		if (type.equals("esriSMS")) {
			final SimpleMarkerSymbol marker = new SimpleMarkerSymbol();
			marker.setStyle(style.equals("esriSMSSquare") ? esriSimpleMarkerStyle.esriSMSSquare : style.equals("esriSMSCross")
					? esriSimpleMarkerStyle.esriSMSCross : style.equals("esriSMSX") ? esriSimpleMarkerStyle.esriSMSX
					: style.equals("esriSMSDiamond") ? esriSimpleMarkerStyle.esriSMSDiamond : esriSimpleMarkerStyle.esriSMSCircle);
			marker.setColor(color(json.get("color")));
			marker.setSize(json.has("size") ? json.get("size").getAsDouble() : 8);
			marker.setAngle(json.has("angle") ? json.get("angle").getAsDouble() : 0);
			final JsonObject outline = json.has("outline") && json.get("outline").isJsonObject() ? json.getAsJsonObject("outline") : null;
			marker.setOutline(outline != null);
			if (outline != null) {
				marker.setOutlineColor(color(outline.get("color")));
				marker.setOutlineSize(outline.has("width") ? outline.get("width").getAsDouble() : 1);
			}
			return marker;
		}
		if (type.equals("esriSLS")) {
			final SimpleLineSymbol line = new SimpleLineSymbol();
			line.setStyle(style.equals("esriSLSNull") ? esriSimpleLineStyle.esriSLSNull : style.equals("esriSLSDash") ? esriSimpleLineStyle.esriSLSDash
					: style.equals("esriSLSDot") ? esriSimpleLineStyle.esriSLSDot : style.equals("esriSLSDashDot") ? esriSimpleLineStyle.esriSLSDashDot
					: style.equals("esriSLSDashDotDot") ? esriSimpleLineStyle.esriSLSDashDotDot : esriSimpleLineStyle.esriSLSSolid);
			line.setColor(color(json.get("color")));
			line.setWidth(json.has("width") ? json.get("width").getAsDouble() : 1);
			return line;
		}
		if (type.equals("esriSFS")) {
			final SimpleFillSymbol fill = new SimpleFillSymbol();
			fill.setStyle(style.equals("esriSFSNull") ? esriSimpleFillStyle.esriSFSNull : style.equals("esriSFSHorizontal")
					? esriSimpleFillStyle.esriSFSHorizontal : style.equals("esriSFSVertical") ? esriSimpleFillStyle.esriSFSVertical
					: style.equals("esriSFSForwardDiagonal") ? esriSimpleFillStyle.esriSFSForwardDiagonal : style.equals("esriSFSBackwardDiagonal")
					? esriSimpleFillStyle.esriSFSBackwardDiagonal : style.equals("esriSFSCross") ? esriSimpleFillStyle.esriSFSCross
					: style.equals("esriSFSDiagonalCross") ? esriSimpleFillStyle.esriSFSDiagonalCross : esriSimpleFillStyle.esriSFSSolid);
			fill.setColor(color(json.get("color")));
			if (json.has("outline") && json.get("outline").isJsonObject()) {
				fill.setOutline(symbol(json.getAsJsonObject("outline")));
			}
			return fill;
		}
		throw new AutomationException(AutomationException.E_INVALIDARG, "No symbol of the type " + type);
	}

	/** A color of [r, g, b, a]; none (a null color) where it is missing or its alpha is 0. */
	public static IColor color(JsonElement json) {
		final RgbColor color = new RgbColor();
		if (json == null || !json.isJsonArray() || json.getAsJsonArray().size() < 3) {
			color.setNullColor(true);
			return color;
		}
		final JsonArray rgba = json.getAsJsonArray();
		color.setRed(rgba.get(0).getAsInt());
		color.setGreen(rgba.get(1).getAsInt());
		color.setBlue(rgba.get(2).getAsInt());
		color.setNullColor(rgba.size() > 3 && rgba.get(3).getAsInt() == 0);
		return color;
	}

	private static String text(JsonObject json, String key) {
		return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : "";
	}
}
