/* Part of the ArcGIS Server stand-in (see ArcGisServerStandIn), which is not rebuilt: it does the server's part for the server object extensions of one map service, over a server object of the service on the ArcObjects stand-in. */
package standin.arcgisserver;

import com.esri.arcgis.carto.FeatureLayer;
import com.esri.arcgis.carto.GroupLayer;
import com.esri.arcgis.carto.IActiveView;
import com.esri.arcgis.carto.LayerFile;
import com.esri.arcgis.carto.Map;
import com.esri.arcgis.carto.MapDocument;
import com.esri.arcgis.carto.MapServer;
import com.esri.arcgis.carto.RasterLayer;
import com.esri.arcgis.carto.SimpleRenderer;
import com.esri.arcgis.datasourcesGDB.FileGDBWorkspaceFactory;
import com.esri.arcgis.datasourcesGDB.SdeWorkspaceFactory;
import com.esri.arcgis.datasourcesraster.Raster;
import com.esri.arcgis.display.SimpleFillSymbol;
import com.esri.arcgis.display.SimpleLineSymbol;
import com.esri.arcgis.display.SimpleMarkerSymbol;
import com.esri.arcgis.geodatabase.Field;
import com.esri.arcgis.geodatabase.Fields;
import com.esri.arcgis.geodatabase.GeometryDef;
import com.esri.arcgis.geodatabase.IFeature;
import com.esri.arcgis.geodatabase.IFeatureClass;
import com.esri.arcgis.geodatabase.IFeatureCursor;
import com.esri.arcgis.geodatabase.IFeatureWorkspace;
import com.esri.arcgis.geodatabase.ITable;
import com.esri.arcgis.geodatabase.esriFieldType;
import com.esri.arcgis.geometry.Envelope;
import com.esri.arcgis.geometry.IGeometry;
import com.esri.arcgis.geometry.ISpatialReference;
import com.esri.arcgis.geometry.Point;
import com.esri.arcgis.geometry.Polygon;
import com.esri.arcgis.geometry.Polyline;
import com.esri.arcgis.geometry.esriGeometryType;
import com.esri.arcgis.interop.extn.ServerObjectExtProperties;
import com.esri.arcgis.server.IServerObjectExtension;
import com.esri.arcgis.server.json.JSONObject;
import com.esri.arcgis.system.IObjectActivate;
import com.esri.arcgis.system.IObjectConstruct;
import com.esri.arcgis.system.IRESTRequestHandler;
import com.esri.arcgis.system.PropertySet;
import com.esri.arcgis.system.ServerUtilities;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import standin.plot.PlotComponentStandIn;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;
import java.util.Set;

/**
 * The server's part for the extensions of a map service. At the start it lays out the service as the
 * server holds it, in the server's directory of all its services (its .msd and .mxd under
 * {@code arcgisinput/<service>.MapServer/extracted/v101}, its map "Layers" with one feature layer a
 * layer of the service, over a file geodatabase {@code <service>.gdb} of the ArcObjects stand-in,
 * or the enterprise geodatabase of the connection properties that the service's resource gives under
 * {@code geodatabase}, which holds the layers' features and the service's standalone tables in memory; a layer
 * whose resource names a {@code raster}, an ESRI ASCII grid beside it, is a raster layer of that grid; the layers that
 * its resource gives under {@code markup}, the group layer of the extension's markup workspace, follow the others in the
 * map, not in the service's REST listing). On the
 * first request to an extension that the service hosts (all, or those its resource lists under
 * {@code supportedExtensions}), it creates the extension's class, loaded for the service alone (as each service runs in
 * a process of its own), tells it its service (system property {@code service}) and the server's URL
 * (system property {@code arcgis.server.baseurl}), and starts it: {@code init} with the server
 * object, {@code construct} with its properties (those the extension declares, at their defaults; comip and
 * comport: a WO_EXT component stand-in it starts on a free local port, extracting from the service into the output
 * folder (extractexportpath, extractexporturl); plotlayoutpath: the folder of the print template; epaperlayoutpath: the
 * service's ePaper template and reports), {@code activate}. Requests are handed to {@code handleRESTRequest} one at a
 * time, of all services, the system property {@code service} naming the request's; after each, the
 * layers of every service hold the features as their geodatabase holds them (an extension edits also the
 * layers of other services, whose documents it finds beside its own), so that the map service draws,
 * queries and identifies what the extension edited, as the server's map service reads the same data.
 */
final class ExtensionHost {

	/** The extensions the stand-in hosts for its map services: name, class. */
	static final String[][] EXTENSIONS = { { "SynSOEGateway", "com.tormerel.soe.SynSOEGateway" } };

	private static final String MAP_NAME = "Layers";

	private final String serviceName;
	private final JsonObject service;
	private final String baseUrl;
	private final java.util.Map<String, Object> started = new LinkedHashMap<>();
	/** The server's output folder of the service, once an extension is started. */
	File outputDirectory;
	/** The folder of the print template document (the extension's plotlayoutpath), once an extension is started. */
	private File plotTemplates;
	/** The folder of the service's ePaper templates (the extension's epaperlayoutpath). */
	private File epaperTemplates;
	/** The layers of the service and their feature classes in the geodatabase. */
	private final java.util.Map<JsonObject, IFeatureClass> featureClasses = new IdentityHashMap<>();
	/** The server's directory, where it lays out all its services. */
	private final File serverDirectory;
	private final MapServer serverObject;
	/** The service's geodatabase, its dynamic workspace. */
	private IFeatureWorkspace workspace;

	ExtensionHost(final String serviceName, final JsonObject service, final String baseUrl, final File serverDirectory) throws IOException {
		this.serviceName = serviceName;
		this.service = service;
		this.baseUrl = baseUrl;
		this.serverDirectory = serverDirectory;
		this.serverObject = createServerObject();
	}

	/** The names of the hosted extensions, comma separated, as the service description lists them. */
	static String names() {
		final StringBuilder names = new StringBuilder();
		for (final String[] extension : EXTENSIONS) {
			names.append(names.length() == 0 ? "" : ",").append(extension[0]);
		}
		return names.toString();
	}

	/**
	 * Hands a request to the extension: {@code path} is what follows {@code exts/<name>}, the
	 * resource, then the operation where the last part names an operation of the extension's schema.
	 *
	 * @return the extension's answer, null if the service has no extension of the name
	 */
	byte[] handle(final String name, final String path, final java.util.Map<String, String> params) throws IOException {
		// the extensions of all services share the JVM's system properties: one request at a time, under its service's name
		synchronized (ExtensionHost.class) {
			System.setProperty("service", serviceName + ".MapServer");
			return handleOwn(name, path, params);
		}
	}

	private synchronized byte[] handleOwn(final String name, final String path, final java.util.Map<String, String> params) throws IOException {
		final IRESTRequestHandler extension = (IRESTRequestHandler) extension(name);
		if (extension == null) {
			return null;
		}
		final String[] parts = path.isEmpty() ? new String[0] : path.split("/");
		String resource = String.join("/", parts);
		String operation = "";
		if (parts.length > 0 && operationNames(JsonParser.parseString(extension.getSchema())).contains(parts[parts.length - 1])) {
			operation = parts[parts.length - 1];
			resource = String.join("/", Arrays.copyOf(parts, parts.length - 1));
		}
		final JsonObject input = new JsonObject();
		for (final java.util.Map.Entry<String, String> param : params.entrySet()) {
			if (!param.getKey().equals("f")) {
				input.addProperty(param.getKey(), param.getValue());
			}
		}
		final String format = params.get("f") == null ? "json" : params.get("f");
		// The capabilities are always empty and the request properties always an empty object
		// here, whereas ArcGIS Server passes the capabilities enabled for the extension and the
		// properties of the request.
		return extension.handleRESTRequest("", resource, operation, input.toString(), format, "{}", new String[1]);
	}

	/** Gives each layer of the service the features of its feature class, with their attributes and geometries as JSON. */
	synchronized void publishFeatures() throws IOException {
		for (final java.util.Map.Entry<JsonObject, IFeatureClass> entry : featureClasses.entrySet()) {
			entry.getKey().add("features", features(entry.getValue()));
		}
	}

	/**
	 * The feature class of a dynamic layer's data source: {@code name} in the dynamic workspace {@code workspaceId}, one that
	 * the service's resource lists under {@code dynamicWorkspaces} (the ids under which the service's configuration
	 * registers its own geodatabase); null for a workspace that the service does not know.
	 */
	synchronized IFeatureClass dynamicDataSource(final String workspaceId, final String name) throws IOException {
		if (!service.has("dynamicWorkspaces") || !service.getAsJsonArray("dynamicWorkspaces").contains(new JsonPrimitive(String.valueOf(workspaceId)))) {
			return null;
		}
		return workspace.openFeatureClass(name);
	}

	/** The features of a feature class, with their attributes and geometries (in the class's spatial reference) as JSON. */
	static JsonArray features(final IFeatureClass featureClass) throws IOException {
		final JsonArray features = new JsonArray();
		final IFeatureCursor cursor = featureClass.search(null, false);
		for (IFeature row = cursor.nextFeature(); row != null; row = cursor.nextFeature()) {
			final JsonObject attributes = new JsonObject();
			for (int i = 0; i < row.getFields().getFieldCount(); i++) {
				final String name = row.getFields().getField(i).getName();
				final int type = row.getFields().getField(i).getType();
				final Object value = type == esriFieldType.esriFieldTypeOID ? (Object) row.getOID() : row.getValue(i);
				if (type != esriFieldType.esriFieldTypeGeometry) {
					attributes.add(name, value instanceof Number ? new JsonPrimitive((Number) value)
							: value == null ? JsonNull.INSTANCE : new JsonPrimitive(value.toString()));
				}
			}
			final IGeometry shape = row.getShape();
			final JSONObject geometry = shape instanceof Point ? ServerUtilities.getJSONFromPoint((Point) shape)
					: shape instanceof Polyline ? ServerUtilities.getJSONFromPolyline((Polyline) shape)
							: ServerUtilities.getJSONFromPolygon((Polygon) shape);
			final JsonObject feature = new JsonObject();
			feature.add("attributes", attributes);
			feature.add("geometry", JsonParser.parseString(geometry.toString()));
			features.add(feature);
		}
		return features;
	}

	private static Set<String> operationNames(final JsonElement schema) {
		final Set<String> names = new HashSet<>();
		if (schema.isJsonObject()) {
			for (final java.util.Map.Entry<String, JsonElement> entry : schema.getAsJsonObject().entrySet()) {
				if (entry.getKey().equals("operations") && entry.getValue().isJsonArray()) {
					for (final JsonElement operation : entry.getValue().getAsJsonArray()) {
						names.add(operation.isJsonObject() ? operation.getAsJsonObject().get("name").getAsString() : operation.getAsString());
					}
				} else {
					names.addAll(operationNames(entry.getValue()));
				}
			}
		} else if (schema.isJsonArray()) {
			for (final JsonElement element : schema.getAsJsonArray()) {
				names.addAll(operationNames(element));
			}
		}
		return names;
	}

	private Object extension(final String name) throws IOException {
		if (started.containsKey(name)) {
			return started.get(name);
		}
		String className = null;
		for (final String[] extension : EXTENSIONS) {
			if (extension[0].equals(name)) {
				className = extension[1];
			}
		}
		// a service whose resource lists its extensions hosts only those
		if (className == null || service.has("supportedExtensions") && !service.get("supportedExtensions").getAsString().contains(name)) {
			return null;
		}
		System.setProperty("service", serviceName + ".MapServer");
		System.setProperty("arcgis.server.baseurl", baseUrl);
		final Object extension;
		try {
			// the service's extension runs as in a process of its own: its classes (and their static state, as the
			// gateway's instance and the service's name) are the service's
			extension = Class.forName(className, true, new ServiceClassLoader(ExtensionHost.class.getClassLoader()))
					.getDeclaredConstructor().newInstance();
		} catch (final ReflectiveOperationException e) {
			throw new IOException("Can not create the extension " + name + " of " + serviceName, e);
		}
		((IServerObjectExtension) extension).init(() -> serverObject);
		// the service's configuration of the extension: the properties the extension declares, at their defaults
		final PropertySet properties = new PropertySet();
		final ServerObjectExtProperties declared = extension.getClass().getAnnotation(ServerObjectExtProperties.class);
		for (final String property : declared == null ? new String[0] : declared.properties()) {
			if (property.indexOf('=') > 0) {
				properties.setProperty(property.substring(0, property.indexOf('=')), property.substring(property.indexOf('=') + 1));
			}
		}
		// the WO_EXT component that the extension's print, ePaper and extract handlers reach at COMIP/COMPORT; it extracts
		// from this service, into the output folder, whose files the server serves
		final PlotComponentStandIn plot = PlotComponentStandIn.start(baseUrl + "/rest/services/" + serviceName + "/MapServer");
		properties.setProperty("comip", plot.getHost());
		properties.setProperty("comport", String.valueOf(plot.getPort()));
		properties.setProperty("plotlayoutpath", plotTemplates.getAbsolutePath());
		properties.setProperty("epaperlayoutpath", epaperTemplates.getAbsolutePath());
		properties.setProperty("extractexportpath", outputDirectory.getAbsolutePath());
		properties.setProperty("extractexporturl", baseUrl + "/rest/directories/arcgisoutput");
		((IObjectConstruct) extension).construct(properties);
		((IObjectActivate) extension).activate();
		started.put(name, extension);
		return extension;
	}

	/** The service as the server holds it: its documents and its geodatabase's folder on disk, its map in memory, its data in the geodatabase, held in memory. */
	private MapServer createServerObject() throws IOException {
		final File root = serverDirectory;
		final File documents = new File(root, "arcgisinput/" + serviceName + ".MapServer/extracted/v101");
		final File output = new File(root, "arcgisoutput");
		final File geodatabase = new File(root, serviceName + ".gdb");
		plotTemplates = new File(root, "plottemplates");
		if (!documents.mkdirs() || !output.isDirectory() && !output.mkdirs() || !geodatabase.mkdirs() || !plotTemplates.isDirectory() && !plotTemplates.mkdirs()) {
			throw new IOException("Can not lay out the service " + serviceName + " under " + root);
		}
		final File msd = new File(documents, serviceName + ".msd");
		final File mxd = new File(documents, serviceName + ".mxd");
		// The .msd stays an empty file, unlike the server's, which holds the published map service
		// definition.
		Files.write(msd.toPath(), new byte[0]);
		Files.write(mxd.toPath(), new byte[0]);

		final ISpatialReference spatialReference = ServerUtilities.getSRFromJSON(new JSONObject(service.get("spatialReference").toString()));
		if (service.has("geodatabase")) {
			// an enterprise geodatabase, by its connection properties; its database is this server's (in its directory)
			final PropertySet connection = new PropertySet();
			for (final java.util.Map.Entry<String, JsonElement> property : service.getAsJsonObject("geodatabase").entrySet()) {
				connection.setProperty(property.getKey(), property.getKey().equals("DATABASE")
						? new File(root, property.getValue().getAsString()).getPath() : property.getValue().getAsString());
			}
			workspace = (IFeatureWorkspace) new SdeWorkspaceFactory().open(connection, 0);
		} else {
			workspace = (IFeatureWorkspace) new FileGDBWorkspaceFactory().openFromFile(geodatabase.getPath(), 0);
		}
		final Map map = new Map();
		map.setName(MAP_NAME);
		map.setSpatialReferenceByRef(spatialReference);
		for (final JsonElement element : service.getAsJsonArray("layers")) {
			final JsonObject layer = element.getAsJsonObject();
			if (layer.has("raster")) {
				final RasterLayer rasterLayer = new RasterLayer();
				rasterLayer.setName(layer.get("name").getAsString());
				rasterLayer.createFromRaster(raster(layer.get("raster").getAsString(), spatialReference));
				rasterLayer.setVisible(true);
				map.addLayer(rasterLayer);
				continue;
			}
			final FeatureLayer featureLayer = new FeatureLayer();
			featureLayer.setName(layer.get("name").getAsString());
			featureClasses.put(layer, createFeatureClass(workspace, layer, spatialReference));
			featureLayer.setFeatureClassByRef((Object) featureClasses.get(layer));
			if (layer.has("symbol")) {
				featureLayer.setRendererByRef(renderer(layer));
			}
			featureLayer.setVisible(true);
			map.addLayer(featureLayer);
		}
		if (service.has("markup")) {
			// the markup workspace that the extension writes a map's markup into: a group layer of a feature layer a kind of
			// markup, at the end of the map, in the documents the extension reads; the service's REST listing keeps its own
			final JsonObject markup = service.getAsJsonObject("markup");
			final GroupLayer group = new GroupLayer();
			group.setName(markup.get("name").getAsString());
			for (final JsonElement element : markup.getAsJsonArray("layers")) {
				final JsonObject layer = element.getAsJsonObject();
				final FeatureLayer featureLayer = new FeatureLayer();
				featureLayer.setName(layer.get("name").getAsString());
				featureLayer.setFeatureClassByRef((Object) createFeatureClass(workspace, layer, spatialReference));
				featureLayer.setVisible(true);
				group.add(featureLayer);
			}
			group.setVisible(true);
			map.addLayer(group);
		}
		final MapDocument document = new MapDocument();
		document.esri_new(mxd.getAbsolutePath());
		document.replaceContents(map);
		document.save(false, false);
		final List<ITable> tables = new ArrayList<>();
		if (service.has("tables")) {
			for (final JsonElement element : service.getAsJsonArray("tables")) {
				final JsonObject table = element.getAsJsonObject();
				tables.add(workspace.createTable(table.get("name").getAsString(), fields(table), null, null, ""));
			}
		}
		// the print template document, at the path the program names it ("<plotlayoutpath>\\SynPlotService.mxd"):
		// an A4 page (in cm) and its map "print"
		final MapDocument template = new MapDocument();
		template.esri_new(plotTemplates.getAbsolutePath() + "\\SynPlotService.mxd");
		template.getMap(0).setName("print");
		final Envelope page = new Envelope();
		page.putCoords(0, 0, 21, 29.7);
		((IActiveView) template.getPageLayout()).setExtent(page);
		template.save(false, false);
		// the service's ePaper templates: the document ("<epaperlayoutpath>\\SynePaperService.mxd", the same page, its map
		// "ePaper") and beside it the WO_EXT component's reports of each page on the service's first feature layer
		// ("<page>.<layer>.rpt")
		epaperTemplates = new File(root, "epapertemplates/" + serviceName);
		if (!epaperTemplates.isDirectory() && !epaperTemplates.mkdirs()) {
			throw new IOException("Can not lay out the ePaper templates of " + serviceName + " under " + root);
		}
		final MapDocument epaper = new MapDocument();
		epaper.esri_new(epaperTemplates.getAbsolutePath() + "\\SynePaperService.mxd");
		epaper.getMap(0).setName("ePaper");
		((IActiveView) epaper.getPageLayout()).setExtent(page);
		epaper.save(false, false);
		for (final JsonElement element : service.getAsJsonArray("layers")) {
			if (!element.getAsJsonObject().has("raster")) {
				for (final String report : new String[] { "A4", "A3" }) {
					Files.writeString(new File(epaperTemplates, report + "." + element.getAsJsonObject().get("name").getAsString() + ".rpt").toPath(),
							"<report page=\"" + report + "\"/>\n");
				}
				break;
			}
		}
		outputDirectory = output;
		// the output directories end with their separator, as the server gives them
		return new MapServer(serviceName + ".MapServer", msd.getAbsolutePath(), map, tables, output.getAbsolutePath() + File.separator,
				baseUrl + "/rest/directories/arcgisoutput/");
	}

	/** The renderer of a layer's plain symbol (its color, outline, width and size), the symbol of its geometry type. */
	private static SimpleRenderer renderer(final JsonObject layer) throws IOException {
		final JsonObject symbol = layer.getAsJsonObject("symbol");
		final SimpleLineSymbol line = new SimpleLineSymbol();
		line.setColor(LayerFile.color(symbol.has("outline") ? symbol.get("outline") : symbol.get("color")));
		line.setWidth(symbol.has("width") ? symbol.get("width").getAsDouble() : 1);
		final SimpleRenderer renderer = new SimpleRenderer();
		switch (layer.get("geometryType").getAsString()) {
		case "esriGeometryPoint":
			final SimpleMarkerSymbol marker = new SimpleMarkerSymbol();
			marker.setColor(LayerFile.color(symbol.get("color")));
			marker.setSize(symbol.has("size") ? symbol.get("size").getAsDouble() : 8);
			renderer.setSymbolByRef(marker);
			break;
		case "esriGeometryPolygon":
			final SimpleFillSymbol fill = new SimpleFillSymbol();
			fill.setColor(LayerFile.color(symbol.get("color")));
			fill.setOutline(line);
			renderer.setSymbolByRef(fill);
			break;
		default:
			line.setColor(LayerFile.color(symbol.get("color")));
			renderer.setSymbolByRef(line);
		}
		return renderer;
	}

	/**
	 * The raster of a raster layer: an ESRI ASCII grid beside the service's resource (its header ncols, nrows,
	 * xllcorner, yllcorner, cellsize and NODATA_value, then its cells row by row from the north).
	 */
	private static Raster raster(final String resource, final ISpatialReference spatialReference) throws IOException {
		try (InputStream in = ExtensionHost.class.getResourceAsStream(resource)) {
			if (in == null) {
				throw new IOException("Missing raster resource " + resource);
			}
			final Scanner grid = new Scanner(in, "UTF-8").useLocale(Locale.ROOT);
			final java.util.Map<String, Double> header = new java.util.HashMap<>();
			while (!grid.hasNextFloat()) {
				header.put(grid.next().toLowerCase(Locale.ROOT), grid.nextDouble());
			}
			final int rows = header.get("nrows").intValue();
			final float[][] cells = new float[header.get("ncols").intValue()][rows];
			for (int row = 0; row < rows; row++) {
				for (int column = 0; column < cells.length; column++) {
					cells[column][row] = grid.nextFloat();
				}
			}
			final double cellSize = header.get("cellsize");
			return new Raster(cells, header.get("xllcorner"), header.get("yllcorner") + rows * cellSize, cellSize, header.get("nodata_value"),
					spatialReference);
		}
	}

	private static IFeatureClass createFeatureClass(final IFeatureWorkspace workspace, final JsonObject layer,
			final ISpatialReference spatialReference) throws IOException {
		final String geometryType = layer.get("geometryType").getAsString();
		final Fields fields = fields(layer);
		final GeometryDef geometryDef = new GeometryDef();
		// Every type other than point and polyline, multipoint included, becomes a polygon class
		// here, whereas ArcObjects keeps the geometry type given.
		geometryDef.setGeometryType(geometryType.equals("esriGeometryPoint") ? esriGeometryType.esriGeometryPoint
				: geometryType.equals("esriGeometryPolyline") ? esriGeometryType.esriGeometryPolyline : esriGeometryType.esriGeometryPolygon);
		geometryDef.setSpatialReferenceByRef(spatialReference);
		final Field shape = new Field();
		shape.setName("SHAPE");
		shape.setType(esriFieldType.esriFieldTypeGeometry);
		shape.setGeometryDefByRef(geometryDef);
		fields.addField(shape);

		final IFeatureClass featureClass = workspace.createFeatureClass(layer.get("name").getAsString(), fields, null, null, 1, "SHAPE", "");
		for (final JsonElement element : layer.getAsJsonArray("features")) {
			final JsonObject feature = element.getAsJsonObject();
			final JSONObject geometry = new JSONObject(feature.get("geometry").toString());
			final IGeometry shapeValue = geometryType.equals("esriGeometryPoint") ? ServerUtilities.getPointFromJSON(geometry)
					: geometryType.equals("esriGeometryPolyline") ? ServerUtilities.getPolylineFomJSON(geometry)
							: ServerUtilities.getPolygonFomJSON(geometry);
			shapeValue.setSpatialReferenceByRef(spatialReference);
			final IFeature row = featureClass.createFeature();
			row.setShapeByRef(shapeValue);
			for (final java.util.Map.Entry<String, JsonElement> attribute : feature.getAsJsonObject("attributes").entrySet()) {
				final int index = featureClass.findField(attribute.getKey());
				final int type = featureClass.getFields().getField(index).getType();
				if (type != esriFieldType.esriFieldTypeOID) {
					row.setValue(index, type == esriFieldType.esriFieldTypeString ? (Object) attribute.getValue().getAsString()
							: type == esriFieldType.esriFieldTypeDouble ? (Object) attribute.getValue().getAsDouble()
									: type == esriFieldType.esriFieldTypeDate ? (Object) attribute.getValue().getAsLong() : attribute.getValue().getAsInt());
				}
			}
			row.store();
		}
		return featureClass;
	}

	/** @return the fields of a layer or table of the service */
	private static Fields fields(final JsonObject layerOrTable) throws IOException {
		final Fields fields = new Fields();
		for (final JsonElement element : layerOrTable.getAsJsonArray("fields")) {
			final JsonObject definition = element.getAsJsonObject();
			final Field field = new Field();
			field.setName(definition.get("name").getAsString());
			field.setAliasName(definition.get("alias").getAsString());
			field.setType(fieldType(definition.get("type").getAsString()));
			if (definition.has("length")) {
				field.setLength(definition.get("length").getAsInt());
			}
			fields.addField(field);
		}
		return fields;
	}

	private static int fieldType(final String type) {
		switch (type) {
		case "esriFieldTypeOID":
			return esriFieldType.esriFieldTypeOID;
		case "esriFieldTypeSmallInteger":
			return esriFieldType.esriFieldTypeSmallInteger;
		case "esriFieldTypeInteger":
			return esriFieldType.esriFieldTypeInteger;
		case "esriFieldTypeDouble":
			return esriFieldType.esriFieldTypeDouble;
		case "esriFieldTypeDate":
			return esriFieldType.esriFieldTypeDate;
		default:
			// Any other type name, such as esriFieldTypeSingle or esriFieldTypeGlobalID, becomes a
			// string field here, unlike ArcObjects, which has a field type of its own for each.
			return esriFieldType.esriFieldTypeString;
		}
	}

	/**
	 * Loads the program's classes ({@code com.tormerel}) once more, from the class path, for one service's extension, as
	 * ArcGIS Server runs each service in a process of its own; all other classes (ArcObjects, the libraries) are shared.
	 */
	private static final class ServiceClassLoader extends ClassLoader {

		ServiceClassLoader(final ClassLoader parent) {
			super(parent);
		}

		@Override
		protected Class<?> loadClass(final String name, final boolean resolve) throws ClassNotFoundException {
			if (!name.startsWith("com.tormerel.")) {
				return super.loadClass(name, resolve);
			}
			synchronized (getClassLoadingLock(name)) {
				Class<?> loaded = findLoadedClass(name);
				if (loaded == null) {
					try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
						if (in == null) {
							throw new ClassNotFoundException(name);
						}
						final byte[] bytes = in.readAllBytes();
						loaded = defineClass(name, bytes, 0, bytes.length);
					} catch (final IOException e) {
						throw new ClassNotFoundException(name, e);
					}
				}
				if (resolve) {
					resolveClass(loaded);
				}
				return loaded;
			}
		}
	}
}
