/* Stand-in for ArcGIS Server (its REST API under /arcgis/rest, and its map services as WMS), which is not rebuilt: a plain local HTTP server that answers the REST calls the program makes (server info, service list, map service description, layers, layer, legend, query, export with the map image, tiles of a cached service) from the map services it holds as JSON resources beside this class. */
package standin.arcgisserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Path2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Timestamp;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.BiPredicate;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

/**
 * A local stand-in of ArcGIS Server's REST API. It holds the map services named in {@link #SERVICES}
 * (resource {@code <name>.json} beside this class: spatial reference, full extent, layers with their
 * fields, symbol and features, or raster layers with the grid file of their cells) and answers under {@code http://localhost:<port>/arcgis/rest}:
 * <ul>
 * <li>{@code info}: version and security (no token security)</li>
 * <li>{@code http://localhost:<port>/arcgis/hosting/rest}: a hosting server federated with the portal ({@link #federate}): its
 * {@code info} names the portal as owning system and its token service; the other requests need a token that the portal
 * issued for it (else the error 499 or 498); its GPServer services are those of this site</li>
 * <li>{@code services}: the folder listing</li>
 * <li>{@code services/<name>/MapServer}: the service description</li>
 * <li>{@code .../MapServer/layers}, {@code .../MapServer/<id>}: the layer descriptions</li>
 * <li>{@code .../MapServer/legend}: one swatch per layer</li>
 * <li>{@code .../MapServer/<id>/query}: the features of a layer (where 1=1, a simple equality, also of UPPER(...) sides, FIELD IN (...)
 * or (NOT) FIELD IS NULL, outStatistics min, max and count of a layer with supportsStatistics in its data, a comparison (&gt;=, &lt;=, &gt;, &lt;, &lt;&gt;) also with a date 'yyyy-MM-dd HH:mm:ss', such conditions joined by AND,
 * objectIds, envelope, or the shape of a polygon or polyline; count or ids only)</li>
 * <li>{@code .../MapServer/<id>/<objectId>/attachments[/<attachmentId>]}: a feature's attachment infos, an attachment's content</li>
 * <li>{@code .../MapServer/export}: draws the visible layers into a PNG or JPG of the asked size and
 * extent (f=image: the image itself; f=json: its href under {@code directories/arcgisoutput})</li>
 * <li>layers, legend and export of a service with supportsDynamicLayers in its resource also take a request's
 * {@code dynamicLayers} in place of the service's layers (see {@link DynamicLayers})</li>
 * <li>{@code directories/arcgisoutput/<file>}: the images it drew and the files in the extensions' output folder</li>
 * <li>{@code .../MapServer/exts/<extension>/...}: a server object extension of the service (see
 * {@link ExtensionHost})</li>
 * <li>{@code .../MapServer/tile/<level>/<row>/<column>}: a tile of a service whose resource has tile info
 * (a cached service), drawn at the level's resolution</li>
 * <li>{@code /arcgis/services/<name>/MapServer/WMSServer}: the service as WMS 1.3.0 (see {@link #wms})</li>
 * <li>{@code /arcgis/services/<name>/MapServer/WFSServer}: the service as WFS 1.1.0 (see {@link WfsServerStandIn})</li>
 * <li>{@code services/Utilities/Geometry/GeometryServer}: the geometry service (see {@link GeometryServerStandIn})</li>
 * <li>{@code services/<name>/NAServer}, {@code services/<name>/GeocodeServer}: the route service and the locator of a map
 * service's data (see {@link NetworkServerStandIn}, {@link GeocodeServerStandIn})</li>
 * <li>{@code services/<name>/GPServer}: the geoprocessing services (see {@link GpServerStandIn})</li>
 * <li>{@code /arcgis/admin/services/<name>.MapServer[/edit]}: a service's configuration in the administrator directory (see {@link AdminStandIn})</li>
 * </ul>
 * Parameters come as query string (GET) or form (POST), as with the real server. The image is drawn in
 * the service's spatial reference; the bbox is widened to the aspect of the image, as the server does.
 */
public final class ArcGisServerStandIn {

	/** Map services held, each read from the resource of the same name. */
	static final String[] SERVICES = { "SampleMap", "SampleEdit", "SampleTerrain", "SampleUpload" };

	private static final Logger LOG = Logger.getLogger(ArcGisServerStandIn.class.getName());
	private static final String CONTEXT = "/arcgis";
	private static final String REST = CONTEXT + "/rest";
	/** The hosting server federated with the portal (its analysis service), a site of its own beside this one. */
	private static final String HOSTING = CONTEXT + "/hosting/rest";
	private static final String OUTPUT = REST + "/directories/arcgisoutput/";
	static final double CURRENT_VERSION = 10.81;
	private static final String FULL_VERSION = "10.8.1";
	private static final double INCHES_PER_METER = 39.3700787;
	private static final int MAX_IMAGES = 64;
	private static final int MAX_IMAGE_SIZE = 4096;
	private static final Pattern IN_CLAUSE = Pattern.compile("(?i)(\\w+)\\s+IN\\s*\\((.*)\\)");
	private static final String ITEM_INFO = "/info/iteminfo";
	private static final Pattern SERVICE = Pattern.compile("services/([\\w/]+)/(MapServer|NAServer|GeocodeServer|GPServer)");
	private static final Pattern WMS_SERVER = Pattern.compile(CONTEXT + "/services/(\\w+)/MapServer/WMSServer/?");
	private static final Pattern WFS_SERVER = Pattern.compile(CONTEXT + "/services/(\\w+)/MapServer/WFSServer/?");
	private static final Pattern NOT_NULL = Pattern.compile("(?i)NOT\\s+(?:UPPER\\()?(\\w+)\\)?\\s+IS\\s+NULL");
	private static final Pattern COMPARISON = Pattern.compile("(\\w+)\\s*(>=|<=|<>|>|<)\\s*(.+)");
	private static final Pattern DATE_VALUE = Pattern.compile("(?i)(?:date|timestamp)\\s*'([^']*)'");
	private static final Pattern IS_NULL = Pattern.compile("(?i)(?:UPPER\\()?(\\w+)\\)?\\s+IS\\s+NULL");

	private final Gson gson = new GsonBuilder().serializeNulls().create();
	/** The portal that the hosting site is federated with, and its check of the tokens that it issued for the hosting site. */
	private volatile String portalUrl;
	private volatile Predicate<String> portalTokens;
	private final Gson prettyGson = new GsonBuilder().serializeNulls().setPrettyPrinting().create();
	private final Map<String, JsonObject> services = new LinkedHashMap<>();
	private final Map<String, ExtensionHost> extensionHosts = new LinkedHashMap<>();
	private final GpServerStandIn gpServers = new GpServerStandIn(this);
	private final Map<String, byte[]> images = Collections.synchronizedMap(new LinkedHashMap<String, byte[]>() {
		private static final long serialVersionUID = 1L;

		@Override
		protected boolean removeEldestEntry(final Map.Entry<String, byte[]> eldest) {
			// Only the 64 latest outputs are kept, so an older href answers 404; the server
			// instead removes output files once they reach an age.
			return size() > MAX_IMAGES;
		}
	});
	private HttpServer server;
	private AdminStandIn admin;

	/**
	 * Starts the stand-in on the loopback interface.
	 *
	 * @param port the port, 0 for a free one
	 * @return the running stand-in
	 * @throws IOException if the port can not be bound or a service resource not read
	 */
	public static ArcGisServerStandIn start(final int port) throws IOException {
		final ArcGisServerStandIn standIn = new ArcGisServerStandIn();
		standIn.loadServices();
		standIn.admin = new AdminStandIn(standIn.services.keySet());
		standIn.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		standIn.server.createContext(CONTEXT, standIn::handle);
		standIn.server.setExecutor(Executors.newFixedThreadPool(4, r -> {
			final Thread thread = new Thread(r, "arcgis-server-stand-in");
			thread.setDaemon(true);
			return thread;
		}));
		standIn.server.start();
		final File serverDirectory = Files.createTempDirectory("arcgisserver-stand-in").toFile();
		for (final Map.Entry<String, JsonObject> service : standIn.services.entrySet()) {
			standIn.extensionHosts.put(service.getKey(), new ExtensionHost(service.getKey(), service.getValue(), standIn.getBaseUrl(), serverDirectory));
		}
		LOG.info("ArcGIS Server stand-in listens at " + standIn.getBaseUrl() + " with the services " + standIn.services.keySet());
		return standIn;
	}

	/** Runs the stand-in alone: {@code ArcGisServerStandIn [port]} (default: a free port). */
	public static void main(final String[] args) throws IOException {
		final ArcGisServerStandIn standIn = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println(standIn.getBaseUrl() + "/rest/services");
	}

	/** The server URL as the program's configuration takes it, e.g. {@code http://localhost:50123/arcgis}. */
	public String getBaseUrl() {
		return "http://localhost:" + getPort() + CONTEXT;
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** The map service of a URL of this server ({@code .../services/<name>/MapServer[/...]}), null if it holds none. */
	JsonObject serviceOf(final String url) {
		final Matcher matcher = Pattern.compile("/rest/services/(\\w+)/MapServer\\b").matcher(url);
		return matcher.find() ? services.get(matcher.group(1)) : null;
	}

	/** Keeps a file written for a request in the output directory; answers its URL. */
	String putOutput(final String name, final byte[] file) {
		images.put(name, file);
		return "http://localhost:" + getPort() + OUTPUT + name;
	}

	private void loadServices() throws IOException {
		for (final String name : SERVICES) {
			try (InputStream in = ArcGisServerStandIn.class.getResourceAsStream(name + ".json")) {
				if (in == null) {
					throw new IOException("Missing service resource " + name + ".json");
				}
				try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
					services.put(name, JsonParser.parseReader(reader).getAsJsonObject());
				}
			}
		}
	}

	// ----------------------------------------------------------------------
	// Dispatch
	// ----------------------------------------------------------------------

	private void handle(final HttpExchange exchange) throws IOException {
		try {
			final Map<String, String> params = readParameters(exchange);
			final String path = exchange.getRequestURI().getPath();
			if (path.startsWith(OUTPUT)) {
				byte[] image = images.get(path.substring(OUTPUT.length()));
				for (final ExtensionHost host : extensionHosts.values()) {
					final File file = host.outputDirectory == null ? null : new File(host.outputDirectory, path.substring(OUTPUT.length()));
					if (image == null && file != null && file.getParentFile().equals(host.outputDirectory) && file.isFile()) {
						image = Files.readAllBytes(file.toPath());
					}
				}
				if (image == null) {
					sendError(exchange, params, 404, "Output file not found");
				} else {
					send(exchange, 200, contentTypeOf(path), image);
				}
				return;
			}
			final String rest = stripSlashes(path.startsWith(REST) ? path.substring(REST.length()) : null);
			final Matcher wms = WMS_SERVER.matcher(path);
			final Matcher wfs = WFS_SERVER.matcher(path);
			if (wms.matches() && services.containsKey(wms.group(1))) {
				wms(exchange, params, wms.group(1));
			} else if (path.startsWith(AdminStandIn.PATH)) {
				sendJson(exchange, params, admin.answer(stripSlashes(path.substring(AdminStandIn.PATH.length())), params));
			} else if (wfs.matches() && services.containsKey(wfs.group(1))) {
				send(exchange, 200, "text/xml; charset=utf-8", WfsServerStandIn.answer(services.get(wfs.group(1)), "http://localhost:" + getPort()
						+ CONTEXT + "/services/" + wfs.group(1) + "/MapServer/WFSServer", params).getBytes(StandardCharsets.UTF_8));
			} else if (path.startsWith(HOSTING)) {
				final String hosted = stripSlashes(path.substring(HOSTING.length()));
				if (hosted.isEmpty() || hosted.equals("info")) {
					sendJson(exchange, params, hostingInfo());
				} else if (portalTokens != null && isBlank(params.get("token"))) {
					sendError(exchange, params, 499, "Token Required");
				} else if (portalTokens != null && !portalTokens.test(params.get("token"))) {
					sendError(exchange, params, 498, "Invalid Token");
				} else if (hosted.endsWith(ITEM_INFO) && itemInfo(hosted.substring(0, hosted.length() - ITEM_INFO.length())) != null) {
					sendJson(exchange, params, itemInfo(hosted.substring(0, hosted.length() - ITEM_INFO.length())));
				} else if (hosted.startsWith("services/") && hosted.contains(GpServerStandIn.MARKER)) {
					gp(exchange, params, hosted);
				} else {
					sendError(exchange, params, 404, "Not found");
				}
			} else if (rest == null) {
				sendError(exchange, params, 404, "Not found");
			} else if (rest.isEmpty() || rest.equals("info")) {
				sendJson(exchange, params, info());
			} else if (rest.equals("services")) {
				sendJson(exchange, params, serviceList());
			} else if (rest.endsWith(ITEM_INFO) && itemInfo(rest.substring(0, rest.length() - ITEM_INFO.length())) != null) {
				sendJson(exchange, params, itemInfo(rest.substring(0, rest.length() - ITEM_INFO.length())));
			} else if (rest.equals(GeometryServerStandIn.PATH) || rest.startsWith(GeometryServerStandIn.PATH + "/")) {
				try {
					sendJson(exchange, params, GeometryServerStandIn.answer(stripSlashes(rest.substring(GeometryServerStandIn.PATH.length())), params));
				} catch (final IllegalArgumentException e) {
					sendError(exchange, params, 400, e.getMessage());
				}
			} else if (rest.startsWith("services/") && rest.contains(GpServerStandIn.MARKER)) {
				gp(exchange, params, rest);
			} else if (rest.startsWith("services/")) {
				handleService(exchange, params, rest.substring("services/".length()));
			} else {
				sendError(exchange, params, 404, "Not found");
			}
		} catch (final IllegalArgumentException e) {
			sendError(exchange, Collections.<String, String>emptyMap(), 400, e.getMessage());
		} catch (final RuntimeException e) {
			LOG.warning("Stand-in request failed: " + e);
			sendError(exchange, Collections.<String, String>emptyMap(), 500, String.valueOf(e));
		} finally {
			exchange.close();
		}
	}

	private void handleService(final HttpExchange exchange, final Map<String, String> params, final String path) throws IOException {
		// the route service and the locator of a service's data
		final String[] server = path.split("/", 3);
		final JsonObject data = services.get(server[0]);
		if (data != null && server.length > 1 && (server[1].equals(NetworkServerStandIn.SERVER) || server[1].equals(GeocodeServerStandIn.SERVER))) {
			final String operation = server.length > 2 ? stripSlashes(server[2]) : "";
			sendJson(exchange, params, server[1].equals(NetworkServerStandIn.SERVER) ? NetworkServerStandIn.answer(data, operation, params)
					: GeocodeServerStandIn.answer(data, operation, params));
			return;
		}
		final int marker = path.indexOf("/MapServer");
		final JsonObject service = marker < 0 ? null : services.get(path.substring(0, marker));
		if (service == null) {
			sendError(exchange, params, 404, "Service not found");
			return;
		}
		final String operation = stripSlashes(path.substring(marker + "/MapServer".length()));
		// layers, legend and export of the request's dynamic layers in place of the service's, where it supports them
		final boolean dynamic = !isBlank(params.get("dynamicLayers")) && (operation.equals("layers") || operation.equals("legend") || operation.equals("export"));
		if (dynamic && !supportsDynamicLayers(service)) {
			sendError(exchange, params, 400, "Dynamic layers are not supported by the service");
			return;
		}
		final JsonObject layered = dynamic ? DynamicLayers.apply(service, extensionHosts.get(path.substring(0, marker)), params.get("dynamicLayers")) : service;
		if (operation.isEmpty()) {
			sendJson(exchange, params, serviceInfo(service));
		} else if (operation.equals("layers")) {
			final JsonObject result = new JsonObject();
			final JsonArray layers = new JsonArray();
			for (final JsonElement layer : layered.getAsJsonArray("layers")) {
				layers.add(layerInfo(layered, layer.getAsJsonObject()));
			}
			result.add("layers", layers);
			result.add("tables", new JsonArray());
			sendJson(exchange, params, result);
		} else if (operation.equals("legend")) {
			sendJson(exchange, params, legend(layered));
		} else if (operation.equals("export")) {
			export(exchange, dynamic ? withoutLayerList(params) : params, layered);
		} else if (operation.equals("identify")) {
			sendJson(exchange, params, identify(service, params));
		} else if (operation.startsWith("exts/")) {
			final String[] parts = operation.split("/", 3);
			final byte[] answer;
			try {
				answer = extensionHosts.get(path.substring(0, marker)).handle(parts[1], parts.length > 2 ? parts[2] : "", params);
				// the extension may edit the data of any service: each service's layers take their geodatabase's features
				for (final ExtensionHost host : extensionHosts.values()) {
					host.publishFeatures();
				}
			} catch (final IOException e) {
				throw new IllegalStateException("The extension " + parts[1] + " failed: " + e.getMessage(), e);
			}
			if (answer == null) {
				sendError(exchange, params, 404, "Extension not found: " + parts[1]);
			} else {
				send(exchange, 200, "application/json; charset=utf-8", answer);
			}
		} else if (operation.startsWith("tile/") && service.has("tileInfo")) {
			tile(exchange, params, service, operation.substring("tile/".length()).split("/"));
		} else {
			final String[] parts = operation.split("/");
			final JsonObject layer = findLayer(service, parts[0]);
			if (layer == null) {
				sendError(exchange, params, 404, "Layer not found");
			} else if (parts.length == 1) {
				sendJson(exchange, params, layerInfo(service, layer));
			} else if (parts.length == 2 && parts[1].equals("query")) {
				sendJson(exchange, params, query(service, layer, params));
			} else if (parts.length >= 3 && parts[2].equals("attachments")) {
				attachments(exchange, params, layer, parts);
			} else {
				sendError(exchange, params, 400, "Operation not supported by the stand-in: " + parts[1]);
			}
		}
	}

	// ----------------------------------------------------------------------
	// Descriptions
	// ----------------------------------------------------------------------

	/** A request to a geoprocessing service ({@code services/<folder>/<name>/GPServer/...}). */
	private void gp(final HttpExchange exchange, final Map<String, String> params, final String rest) throws IOException {
		final JsonObject answer = gpServers.answer(rest.substring("services/".length()), params, readAll(exchange.getRequestBody()),
				exchange.getRequestHeaders().getFirst("Content-Type"));
		if (answer == null) {
			sendError(exchange, params, 404, "Service not found");
		} else {
			sendJson(exchange, params, answer);
		}
	}

	/**
	 * Federates the hosting site with the portal at this URL (e.g. {@code https://localhost:50124/portal}), which tells whether it
	 * issued a token for the server at a URL.
	 */
	public void federate(final String portal, final BiPredicate<String, String> serverTokens) {
		portalUrl = portal;
		portalTokens = token -> serverTokens.test(token, getBaseUrl() + "/hosting");
	}

	/** The hosting server's info: token security by the portal that owns it (unsecured until it is federated). */
	private JsonObject hostingInfo() {
		final JsonObject info = info();
		if (portalUrl == null) {
			return info;
		}
		info.addProperty("owningSystemUrl", portalUrl);
		final JsonObject authInfo = info.getAsJsonObject("authInfo");
		authInfo.addProperty("isTokenBasedSecurity", true);
		authInfo.addProperty("tokenServicesUrl", portalUrl + "/sharing/rest/generateToken");
		return info;
	}

	private static JsonObject info() {
		final JsonObject info = new JsonObject();
		info.addProperty("currentVersion", CURRENT_VERSION);
		info.addProperty("fullVersion", FULL_VERSION);
		final JsonObject authInfo = new JsonObject();
		authInfo.addProperty("isTokenBasedSecurity", false);
		info.add("authInfo", authInfo);
		return info;
	}

	/**
	 * The item info of a service (<code>&lt;service&gt;/info/iteminfo</code>, which the program reads to ping it): its name,
	 * title, type and summary; null for a path that names no service of the stand-in.
	 */
	private JsonObject itemInfo(final String servicePath) {
		final Matcher path = SERVICE.matcher(servicePath);
		final String name = path.matches() ? path.group(1) : "Geometry";
		final String kind = path.matches() ? path.group(2) : GeometryServerStandIn.PATH;
		final boolean held = kind.equals(GpServerStandIn.MARKER.substring(1)) ? gpServers.answer(servicePath.substring("services/".length()), Collections.<String, String>emptyMap(), null, null) != null
				: path.matches() ? services.containsKey(name) : servicePath.equals(GeometryServerStandIn.PATH);
		if (!held) {
			return null;
		}
		final JsonObject info = new JsonObject();
		info.addProperty("name", name);
		info.addProperty("title", name);
		info.addProperty("type", kind.equals("MapServer") ? "Map Service" : kind.equals(GeometryServerStandIn.PATH) ? "Geometry Service" : kind);
		info.addProperty("snippet", kind.equals("MapServer") ? services.get(name).get("serviceDescription").getAsString() : "The " + kind + " of the stand-in");
		info.add("tags", new JsonArray());
		return info;
	}

	private JsonObject serviceList() {
		final JsonObject list = new JsonObject();
		list.addProperty("currentVersion", CURRENT_VERSION);
		list.add("folders", new JsonArray());
		final JsonArray entries = new JsonArray();
		for (final String name : services.keySet()) {
			final JsonObject entry = new JsonObject();
			entry.addProperty("name", name);
			entry.addProperty("type", "MapServer");
			entries.add(entry);
		}
		list.add("services", entries);
		return list;
	}

	private static JsonObject serviceInfo(final JsonObject service) {
		final JsonObject info = new JsonObject();
		info.addProperty("currentVersion", CURRENT_VERSION);
		info.addProperty("serviceDescription", service.get("serviceDescription").getAsString());
		info.addProperty("mapName", "Layers");
		info.addProperty("description", "");
		info.addProperty("copyrightText", service.get("copyrightText").getAsString());
		info.addProperty("supportsDynamicLayers", supportsDynamicLayers(service));
		final JsonArray layers = new JsonArray();
		for (final JsonElement element : service.getAsJsonArray("layers")) {
			final JsonObject layer = element.getAsJsonObject();
			final JsonObject entry = new JsonObject();
			entry.add("id", layer.get("id"));
			entry.add("name", layer.get("name"));
			entry.addProperty("parentLayerId", -1);
			entry.addProperty("defaultVisibility", true);
			entry.add("subLayerIds", null);
			entry.addProperty("minScale", 0);
			entry.addProperty("maxScale", 0);
			entry.addProperty("type", layerType(layer));
			entry.add("geometryType", layer.get("geometryType"));
			layers.add(entry);
		}
		info.add("layers", layers);
		info.add("tables", new JsonArray());
		info.add("spatialReference", service.get("spatialReference"));
		// A service with tile info in its resource is a cached map service.
		info.addProperty("singleFusedMapCache", service.has("tileInfo"));
		info.add("tileInfo", service.get("tileInfo"));
		info.add("initialExtent", extentWithReference(service));
		info.add("fullExtent", extentWithReference(service));
		info.addProperty("minScale", 0);
		info.addProperty("maxScale", 0);
		// Always meters, also for a geographic spatial reference, where the server answers
		// esriDecimalDegrees.
		info.addProperty("units", "esriMeters");
		info.addProperty("supportedImageFormatTypes", "PNG32,PNG24,PNG,JPG");
		final JsonObject documentInfo = new JsonObject();
		documentInfo.addProperty("Title", service.get("name").getAsString());
		documentInfo.addProperty("Author", "");
		documentInfo.addProperty("Comments", "");
		documentInfo.addProperty("Subject", "");
		documentInfo.addProperty("Category", "");
		documentInfo.addProperty("Keywords", "");
		info.add("documentInfo", documentInfo);
		info.addProperty("capabilities", "Map,Query,Data");
		info.addProperty("supportedQueryFormats", "JSON");
		info.addProperty("exportTilesAllowed", false);
		info.addProperty("maxRecordCount", 1000);
		info.addProperty("maxImageHeight", MAX_IMAGE_SIZE);
		info.addProperty("maxImageWidth", MAX_IMAGE_SIZE);
		info.addProperty("supportedExtensions", service.has("supportedExtensions") ? service.get("supportedExtensions").getAsString() : ExtensionHost.names());
		return info;
	}

	/** Whether the service allows dynamic layers (its resource's supportsDynamicLayers, as the service is configured). */
	private static boolean supportsDynamicLayers(final JsonObject service) {
		return service.has("supportsDynamicLayers") && service.get("supportsDynamicLayers").getAsBoolean();
	}

	/** The parameters without the list of visible layers: the dynamic layers are the layers of the map. */
	private static Map<String, String> withoutLayerList(final Map<String, String> params) {
		final Map<String, String> result = new LinkedHashMap<>(params);
		result.remove("layers");
		return result;
	}

	private static JsonObject layerInfo(final JsonObject service, final JsonObject layer) {
		final JsonObject info = new JsonObject();
		info.addProperty("currentVersion", CURRENT_VERSION);
		info.add("id", layer.get("id"));
		info.add("name", layer.get("name"));
		info.addProperty("type", layerType(layer));
		info.addProperty("description", "");
		info.add("geometryType", layer.get("geometryType"));
		info.addProperty("copyrightText", service.get("copyrightText").getAsString());
		info.add("parentLayer", null);
		info.add("subLayers", new JsonArray());
		info.addProperty("minScale", 0);
		info.addProperty("maxScale", 0);
		if (layer.has("raster")) {
			// a raster layer (its cells: the grid that the service's map holds): no renderer, no fields, no query
			info.addProperty("defaultVisibility", true);
			info.add("extent", extentWithReference(service));
			info.addProperty("capabilities", "Map");
			return info;
		}
		final JsonObject drawingInfo = new JsonObject();
		final JsonObject renderer = new JsonObject();
		renderer.addProperty("type", "simple");
		renderer.add("symbol", esriSymbol(layer));
		renderer.addProperty("label", "");
		renderer.addProperty("description", "");
		drawingInfo.add("renderer", renderer);
		drawingInfo.addProperty("transparency", 0);
		drawingInfo.add("labelingInfo", null);
		info.add("drawingInfo", drawingInfo);
		info.addProperty("defaultVisibility", true);
		info.add("extent", layer.has("extent") ? layer.get("extent") : extentWithReference(service));
		info.addProperty("hasAttachments", layer.has("attachments"));
		info.addProperty("htmlPopupType", "esriServerHTMLPopupTypeNone");
		info.add("displayField", layer.get("displayField"));
		info.add("typeIdField", null);
		// the layer's fields and its geometry field, as the server describes a feature layer
		final JsonArray fields = layer.getAsJsonArray("fields").deepCopy();
		final JsonObject shape = new JsonObject();
		shape.addProperty("name", "SHAPE");
		shape.addProperty("type", "esriFieldTypeGeometry");
		shape.addProperty("alias", "SHAPE");
		fields.add(shape);
		info.add("fields", fields);
		info.addProperty("geometryField", "SHAPE");
		info.add("relationships", new JsonArray());
		info.addProperty("canModifyLayer", false);
		info.addProperty("canScaleSymbols", false);
		info.addProperty("hasLabels", false);
		info.addProperty("capabilities", "Map,Query,Data");
		info.addProperty("maxRecordCount", 1000);
		info.addProperty("supportsStatistics", layer.has("supportsStatistics") && layer.get("supportsStatistics").getAsBoolean());
		info.addProperty("supportsAdvancedQueries", false);
		info.addProperty("supportedQueryFormats", "JSON");
		info.addProperty("objectIdField", "OBJECTID");
		return info;
	}

	private static JsonObject esriSymbol(final JsonObject layer) {
		final JsonObject style = layer.getAsJsonObject("symbol");
		final JsonObject symbol = new JsonObject();
		switch (layer.get("geometryType").getAsString()) {
		case "esriGeometryPoint":
			symbol.addProperty("type", "esriSMS");
			symbol.addProperty("style", "esriSMSCircle");
			symbol.add("color", style.get("color"));
			symbol.add("size", style.get("size"));
			break;
		case "esriGeometryPolyline":
			symbol.addProperty("type", "esriSLS");
			symbol.addProperty("style", "esriSLSSolid");
			symbol.add("color", style.get("color"));
			symbol.add("width", style.get("width"));
			break;
		default:
			symbol.addProperty("type", "esriSFS");
			symbol.addProperty("style", "esriSFSSolid");
			symbol.add("color", style.get("color"));
			final JsonObject outline = new JsonObject();
			outline.addProperty("type", "esriSLS");
			outline.addProperty("style", "esriSLSSolid");
			outline.add("color", style.get("outline"));
			outline.add("width", style.get("width"));
			symbol.add("outline", outline);
			break;
		}
		return symbol;
	}

	private JsonObject legend(final JsonObject service) {
		final JsonObject result = new JsonObject();
		final JsonArray layers = new JsonArray();
		for (final JsonElement element : service.getAsJsonArray("layers")) {
			final JsonObject layer = element.getAsJsonObject();
			final JsonObject entry = new JsonObject();
			entry.add("layerId", layer.get("id"));
			entry.add("layerName", layer.get("name"));
			entry.addProperty("layerType", layerType(layer));
			entry.addProperty("minScale", 0);
			entry.addProperty("maxScale", 0);
			if (layer.has("raster")) {
				// a raster layer has no symbol to show
				entry.add("legend", new JsonArray());
				layers.add(entry);
				continue;
			}
			final JsonObject swatch = new JsonObject();
			swatch.addProperty("label", "");
			// No image is served under this url, so only imageData carries the swatch; the
			// server's url resolves under the layer's images resource.
			swatch.addProperty("url", "swatch" + layer.get("id").getAsInt());
			swatch.addProperty("imageData", Base64.getEncoder().encodeToString(swatch(service, layer)));
			swatch.addProperty("contentType", "image/png");
			swatch.addProperty("height", 20);
			swatch.addProperty("width", 20);
			final JsonArray legend = new JsonArray();
			legend.add(swatch);
			entry.add("legend", legend);
			layers.add(entry);
		}
		result.add("layers", layers);
		return result;
	}

	// ----------------------------------------------------------------------
	// Query
	// ----------------------------------------------------------------------

	static JsonObject query(final JsonObject service, final JsonObject layer, final Map<String, String> params) {
		final Set<Integer> objectIds = parseIds(params.get("objectIds"));
		// inSR and outSR are not read, so the geometry is taken, and the features answered, in the
		// service's spatial reference; the server projects between them.
		final double[] envelope = parseEnvelope(params.get("geometry"));
		final List<String[]> conditions = parseConditions(params.get("where"));
		final boolean returnGeometry = !"false".equalsIgnoreCase(params.get("returnGeometry"));
		final Set<String> outFields = parseOutFields(params.get("outFields"));
		final boolean distinct = "true".equalsIgnoreCase(params.get("returnDistinctValues"));

		// Every matching feature is answered, with no cut at maxRecordCount and no
		// exceededTransferLimit, unlike the server.
		final JsonArray features = new JsonArray();
		final JsonArray ids = new JsonArray();
		for (final JsonElement element : layer.getAsJsonArray("features")) {
			final JsonObject feature = element.getAsJsonObject();
			final JsonObject attributes = feature.getAsJsonObject("attributes");
			final int id = attributes.get("OBJECTID").getAsInt();
			if (objectIds != null && !objectIds.contains(id)) {
				continue;
			}
			if (!matchesAll(attributes, conditions)) {
				continue;
			}
			if (envelope != null && !intersects(bounds(feature.getAsJsonObject("geometry")), envelope)) {
				continue;
			}
			if (envelope != null && !GeometryServerStandIn.meets(params.get("geometry"), feature.getAsJsonObject("geometry"))) {
				continue;
			}
			ids.add(id);
			final JsonObject result = new JsonObject();
			final JsonObject resultAttributes = new JsonObject();
			for (final Map.Entry<String, JsonElement> attribute : attributes.entrySet()) {
				if (outFields == null || outFields.contains(attribute.getKey().toUpperCase(Locale.ROOT))) {
					resultAttributes.add(attribute.getKey(), attribute.getValue());
				}
			}
			result.add("attributes", resultAttributes);
			if (returnGeometry) {
				result.add("geometry", feature.get("geometry"));
			}
			// returnDistinctValues: one feature for each combination of the out fields' values
			if (distinct && features.contains(result)) {
				continue;
			}
			features.add(result);
		}

		final JsonObject answer = new JsonObject();
		if (!isBlank(params.get("outStatistics"))) {
			answer.add("features", statistics(features, JsonParser.parseString(params.get("outStatistics")).getAsJsonArray()));
			return answer;
		}
		if ("true".equalsIgnoreCase(params.get("returnCountOnly"))) {
			answer.addProperty("count", distinct ? features.size() : ids.size());
			return answer;
		}
		if ("true".equalsIgnoreCase(params.get("returnIdsOnly"))) {
			answer.addProperty("objectIdFieldName", "OBJECTID");
			answer.add("objectIds", ids);
			return answer;
		}
		answer.addProperty("displayFieldName", layer.get("displayField").getAsString());
		answer.addProperty("objectIdFieldName", "OBJECTID");
		answer.add("geometryType", layer.get("geometryType"));
		answer.add("spatialReference", service.get("spatialReference"));
		final JsonArray fields = new JsonArray();
		for (final JsonElement field : layer.getAsJsonArray("fields")) {
			final String name = field.getAsJsonObject().get("name").getAsString();
			if (outFields == null || outFields.contains(name.toUpperCase(Locale.ROOT))) {
				fields.add(field);
			}
		}
		answer.add("fields", fields);
		answer.add("features", features);
		return answer;
	}

	/** The type of a layer: the one its data names (e.g. a raster catalog of footprints), else a raster or a feature layer. */
	private static String layerType(final JsonObject layer) {
		return layer.has("type") ? layer.get("type").getAsString() : layer.has("raster") ? "Raster Layer" : "Feature Layer";
	}

	/** The outStatistics (min, max, count) of the features, as one feature of their out statistic fields. */
	private static JsonArray statistics(final JsonArray features, final JsonArray outStatistics) {
		final JsonObject attributes = new JsonObject();
		for (final JsonElement element : outStatistics) {
			final JsonObject statistic = element.getAsJsonObject();
			final String type = statistic.get("statisticType").getAsString().toLowerCase(Locale.ROOT);
			final String field = statistic.get("onStatisticField").getAsString();
			JsonElement value = JsonNull.INSTANCE;
			int count = 0;
			for (final JsonElement feature : features) {
				for (final Map.Entry<String, JsonElement> attribute : feature.getAsJsonObject().getAsJsonObject("attributes").entrySet()) {
					if (attribute.getKey().equalsIgnoreCase(field) && !attribute.getValue().isJsonNull()) {
						count++;
						final double number = attribute.getValue().getAsDouble();
						// Types other than min, max and count (sum, avg and the others) are not
						// computed here: they keep the first non-null value, where the server
						// computes them.
						if (value.isJsonNull() || type.equals("min") && number < value.getAsDouble() || type.equals("max") && number > value.getAsDouble()) {
							value = attribute.getValue();
						}
					}
				}
			}
			attributes.add(statistic.get("outStatisticFieldName").getAsString(), type.equals("count") ? new JsonPrimitive(count) : value);
		}
		final JsonObject feature = new JsonObject();
		feature.add("attributes", attributes);
		final JsonArray result = new JsonArray();
		result.add(feature);
		return result;
	}

	/**
	 * The attachments of a feature ({@code <layer>/<objectId>/attachments}): their infos, or with an attachment's id
	 * ({@code .../attachments/<id>}) its content; from the layer's {@code attachments} (each with the object id of
	 * its feature, its id, name, content type and text).
	 */
	private void attachments(final HttpExchange exchange, final Map<String, String> params, final JsonObject layer, final String[] parts)
			throws IOException {
		final JsonArray infos = new JsonArray();
		for (final JsonElement element : layer.has("attachments") ? layer.getAsJsonArray("attachments") : new JsonArray()) {
			final JsonObject attachment = element.getAsJsonObject();
			final byte[] content = attachment.get("text").getAsString().getBytes(StandardCharsets.UTF_8);
			if (!attachment.get("objectId").getAsString().equals(parts[1])) {
				continue;
			} else if (parts.length > 3 && attachment.get("id").getAsString().equals(parts[3])) {
				send(exchange, 200, attachment.get("contentType").getAsString(), content);
				return;
			}
			final JsonObject info = new JsonObject();
			info.add("id", attachment.get("id"));
			info.add("contentType", attachment.get("contentType"));
			info.addProperty("size", content.length);
			info.add("name", attachment.get("name"));
			infos.add(info);
		}
		if (parts.length > 3) {
			sendError(exchange, params, 404, "Attachment not found");
		} else {
			final JsonObject answer = new JsonObject();
			answer.add("attachmentInfos", infos);
			sendJson(exchange, params, answer);
		}
	}

	/**
	 * The features at a point: of the layers that {@code layers} names ({@code top|visible|all[:ids]}),
	 * those within {@code tolerance} pixels of it (pixel size from {@code mapExtent} and {@code imageDisplay}),
	 * polygons holding it ({@code geometry} a JSON point or {@code x,y}); {@code top} keeps the first layer that has any.
	 */
	private static JsonObject identify(final JsonObject service, final Map<String, String> params) {
		final String geometry = params.get("geometry").trim();
		final double[] point = geometry.startsWith("{") ? parseEnvelope(geometry)
				: new double[] { Double.parseDouble(geometry.split(",")[0].trim()), Double.parseDouble(geometry.split(",")[1].trim()) };
		final double[] extent = parseEnvelope(params.get("mapExtent"));
		final int[] display = isBlank(params.get("imageDisplay")) ? null : parseSize(params.get("imageDisplay"));
		final double tolerance = (isBlank(params.get("tolerance")) ? 0 : Double.parseDouble(params.get("tolerance")))
				* (extent == null || display == null ? 0 : (extent[2] - extent[0]) / display[0]);
		final String layers = isBlank(params.get("layers")) ? "top" : params.get("layers");
		final int colon = layers.indexOf(':');
		final Set<Integer> ids = colon < 0 ? visibleLayers(service, null) : visibleLayers(service, "show" + layers.substring(colon));
		final JsonArray results = new JsonArray();
		for (final JsonElement element : service.getAsJsonArray("layers")) {
			final JsonObject layer = element.getAsJsonObject();
			if (!ids.contains(layer.get("id").getAsInt()) || layers.startsWith("top") && results.size() > 0) {
				continue;
			}
			final String displayField = layer.get("displayField").getAsString();
			for (final JsonElement featureElement : layer.getAsJsonArray("features")) {
				final JsonObject feature = featureElement.getAsJsonObject();
				if (hit(feature.getAsJsonObject("geometry"), point[0], point[1], tolerance)) {
					final JsonObject result = new JsonObject();
					result.add("layerId", layer.get("id"));
					result.add("layerName", layer.get("name"));
					result.addProperty("displayFieldName", displayField);
					result.addProperty("value", feature.getAsJsonObject("attributes").get(displayField).getAsString());
					result.add("attributes", feature.get("attributes"));
					result.add("geometryType", layer.get("geometryType"));
					if (!"false".equalsIgnoreCase(params.get("returnGeometry"))) {
						result.add("geometry", feature.get("geometry"));
					}
					results.add(result);
				}
			}
		}
		final JsonObject answer = new JsonObject();
		answer.add("results", results);
		return answer;
	}

	/** Whether a geometry lies within {@code tolerance} of the point, a polygon holding it. */
	private static boolean hit(final JsonObject geometry, final double x, final double y, final double tolerance) {
		if (geometry.has("x")) {
			return Math.abs(geometry.get("x").getAsDouble() - x) <= tolerance && Math.abs(geometry.get("y").getAsDouble() - y) <= tolerance;
		}
		final Path2D rings = new Path2D.Double(Path2D.WIND_EVEN_ODD);
		for (final String key : new String[] { "rings", "paths" }) {
			if (!geometry.has(key)) {
				continue;
			}
			for (final JsonElement part : geometry.getAsJsonArray(key)) {
				final JsonArray vertices = part.getAsJsonArray();
				for (int i = 0; i < vertices.size(); i++) {
					final double vx = vertices.get(i).getAsJsonArray().get(0).getAsDouble();
					final double vy = vertices.get(i).getAsJsonArray().get(1).getAsDouble();
					if (key.equals("rings")) {
						if (i == 0) {
							rings.moveTo(vx, vy);
						} else {
							rings.lineTo(vx, vy);
						}
					}
					if (i > 0 && java.awt.geom.Line2D.ptSegDist(vertices.get(i - 1).getAsJsonArray().get(0).getAsDouble(),
							vertices.get(i - 1).getAsJsonArray().get(1).getAsDouble(), vx, vy, x, y) <= tolerance) {
						return true;
					}
				}
				rings.closePath();
			}
		}
		return geometry.has("rings") && rings.contains(x, y);
	}

	private static Set<Integer> parseIds(final String value) {
		if (isBlank(value)) {
			return null;
		}
		final Set<Integer> ids = new HashSet<>();
		for (final String id : value.split(",")) {
			ids.add(Integer.valueOf(id.trim()));
		}
		return ids;
	}

	private static Set<String> parseOutFields(final String value) {
		if (isBlank(value) || value.trim().equals("*")) {
			return null;
		}
		final Set<String> fields = new HashSet<>();
		for (final String field : value.split(",")) {
			fields.add(field.trim().toUpperCase(Locale.ROOT));
		}
		fields.add("OBJECTID");
		return fields;
	}

	/**
	 * The conditions of a where clause, all of which a feature meets: its parts joined by AND (outside parentheses), each
	 * as {@link #parseWhere(String)} reads it; none for all features.
	 */
	private static List<String[]> parseConditions(final String where) {
		final List<String[]> conditions = new ArrayList<>();
		if (isBlank(where)) {
			return conditions;
		}
		final String clause = withoutParentheses(where.trim());
		int depth = 0;
		int start = 0;
		for (int i = 0; i < clause.length(); i++) {
			final char c = clause.charAt(i);
			if (c == '(') {
				depth++;
			} else if (c == ')') {
				depth--;
			} else if (depth == 0 && clause.regionMatches(true, i, " AND ", 0, 5)) {
				addCondition(conditions, clause.substring(start, i));
				start = i + 5;
			}
		}
		addCondition(conditions, clause.substring(start));
		return conditions;
	}

	private static void addCondition(final List<String[]> conditions, final String part) {
		final String[] condition = parseWhere(part);
		if (condition != null) {
			conditions.add(condition);
		}
	}

	private static boolean matchesAll(final JsonObject attributes, final List<String[]> conditions) {
		for (final String[] condition : conditions) {
			if (!matches(attributes, condition)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * {@code null} for all features (blank or 1=1), else the field, the comparison ({@code =}, {@code ignoreCase}
	 * when both sides of the equality are wrapped in UPPER(...), {@code in} for {@code FIELD IN (v1, v2, ...)},
	 * {@code notNull} for {@code NOT FIELD IS NULL} or {@code NOT UPPER(FIELD) IS NULL}, {@code isNull} for {@code FIELD IS NULL},
	 * or {@code >=}, {@code <=}, {@code >}, {@code <}, {@code <>}, a date as its milliseconds) and the values.
	 */
	private static String[] parseWhere(final String where) {
		if (isBlank(where) || where.replace(" ", "").equals("1=1")) {
			return null;
		}
		final String clause = withoutParentheses(where.trim());
		final Matcher in = IN_CLAUSE.matcher(clause);
		if (in.matches()) {
			final String[] values = in.group(2).split(",");
			final String[] condition = new String[values.length + 2];
			condition[0] = in.group(1);
			condition[1] = "in";
			for (int i = 0; i < values.length; i++) {
				condition[i + 2] = unquote(values[i].trim());
			}
			return condition;
		}
		final Matcher notNull = NOT_NULL.matcher(clause);
		if (notNull.matches()) {
			return new String[] { notNull.group(1), "notNull" };
		}
		final Matcher comparison = COMPARISON.matcher(clause);
		if (comparison.matches()) {
			final Matcher date = DATE_VALUE.matcher(comparison.group(3).trim());
			// a date as the milliseconds since 1970 (UTC) that the layers hold
			return new String[] { comparison.group(1), comparison.group(2), date.matches() ? String.valueOf(Timestamp.valueOf(
					date.group(1).length() == 10 ? date.group(1) + " 00:00:00" : date.group(1)).toLocalDateTime().toInstant(ZoneOffset.UTC)
					.toEpochMilli()) : unquote(comparison.group(3).trim()) };
		}
		final Matcher isNull = IS_NULL.matcher(clause);
		if (isNull.matches()) {
			return new String[] { isNull.group(1), "isNull" };
		}
		final int equals = clause.indexOf('=');
		if (equals < 0) {
			throw new IllegalArgumentException("The stand-in takes only where clauses of the form FIELD = value, FIELD IN (...), a comparison or FIELD IS NULL, joined by AND: " + where);
		}
		String field = clause.substring(0, equals).trim();
		String value = clause.substring(equals + 1).trim();
		final boolean ignoreCase = isUpper(field) && isUpper(value);
		if (ignoreCase) {
			field = field.substring(6, field.length() - 1).trim();
			value = value.substring(6, value.length() - 1).trim();
		}
		return new String[] { field, ignoreCase ? "ignoreCase" : "=", unquote(value) };
	}

	/** The clause without the parentheses that enclose all of it. */
	private static String withoutParentheses(final String where) {
		String clause = where;
		while (clause.startsWith("(") && clause.endsWith(")") && closingParenthesis(clause) == clause.length() - 1) {
			clause = clause.substring(1, clause.length() - 1).trim();
		}
		return clause;
	}

	/** The index of the parenthesis that closes the one at the start of the clause. */
	private static int closingParenthesis(final String clause) {
		int depth = 0;
		for (int i = 0; i < clause.length(); i++) {
			if (clause.charAt(i) == '(') {
				depth++;
			} else if (clause.charAt(i) == ')' && --depth == 0) {
				return i;
			}
		}
		return -1;
	}

	private static boolean isUpper(final String expression) {
		return expression.toUpperCase(Locale.ROOT).startsWith("UPPER(") && expression.endsWith(")");
	}

	private static String unquote(final String value) {
		if (value.length() > 1 && value.startsWith("'") && value.endsWith("'")) {
			return value.substring(1, value.length() - 1).replace("''", "'");
		}
		return value;
	}

	private static boolean matches(final JsonObject attributes, final String[] condition) {
		for (final Map.Entry<String, JsonElement> attribute : attributes.entrySet()) {
			if (attribute.getKey().equalsIgnoreCase(condition[0])) {
				final JsonElement value = attribute.getValue();
				if (value.isJsonNull() || condition[1].equals("isNull")) {
					return value.isJsonNull() && condition[1].equals("isNull");
				}
				if (condition[1].equals("notNull")) {
					return true;
				}
				if (condition[1].matches("[<>]=?|<>")) {
					final int order = value.getAsJsonPrimitive().isNumber() ? Double.compare(value.getAsDouble(), Double.parseDouble(condition[2]))
							: value.getAsString().compareTo(condition[2]);
					return condition[1].equals("<>") ? order != 0 : condition[1].startsWith(">") ? order > 0 || order == 0 && condition[1].endsWith("=")
							: order < 0 || order == 0 && condition[1].endsWith("=");
				}
				for (int i = 2; i < condition.length; i++) {
					if (value.getAsJsonPrimitive().isNumber() ? sameNumber(value, condition[i])
							: condition[1].equals("ignoreCase") ? value.getAsString().equalsIgnoreCase(condition[i]) : value.getAsString().equals(condition[i])) {
						return true;
					}
				}
				return false;
			}
		}
		throw new IllegalArgumentException("Unknown field in where clause: " + condition[0]);
	}

	private static boolean sameNumber(final JsonElement value, final String number) {
		try {
			return value.getAsDouble() == Double.parseDouble(number);
		} catch (final NumberFormatException e) {
			return false;
		}
	}

	// ----------------------------------------------------------------------
	// Export
	// ----------------------------------------------------------------------

	private void export(final HttpExchange exchange, final Map<String, String> params, final JsonObject service) throws IOException {
		final int[] size = parseSize(params.get("size"));
		double[] bbox = parseEnvelope(params.get("bbox"));
		if (bbox == null) {
			bbox = envelopeOf(service.getAsJsonObject("fullExtent"));
		}
		bbox = fitToAspect(bbox, size[0], size[1]);
		// The dpi changes only the reported scale, and symbols keep the same pixel size at any
		// dpi; the server scales them with it.
		final double dpi = isBlank(params.get("dpi")) ? 96 : Double.parseDouble(params.get("dpi"));
		final String format = isBlank(params.get("format")) ? "png" : params.get("format").toLowerCase(Locale.ROOT);
		// Any format that does not start with jp, such as gif or pdf, is written as PNG, where the
		// server writes the asked format.
		final boolean jpg = format.startsWith("jp");
		final boolean transparent = !jpg && "true".equalsIgnoreCase(params.get("transparent"));
		final Set<Integer> visible = visibleLayers(service, params.get("layers"));

		final byte[] image = draw(service, visible, bbox, size[0], size[1], transparent, jpg);
		final String f = params.get("f");
		if ("image".equalsIgnoreCase(f)) {
			send(exchange, 200, jpg ? "image/jpeg" : "image/png", image);
			return;
		}
		final String name = "_ags_map" + UUID.randomUUID().toString().replace("-", "") + (jpg ? ".jpg" : ".png");
		images.put(name, image);
		final JsonObject answer = new JsonObject();
		answer.addProperty("href", "http://localhost:" + getPort() + OUTPUT + name);
		answer.addProperty("width", size[0]);
		answer.addProperty("height", size[1]);
		final JsonObject extent = new JsonObject();
		extent.addProperty("xmin", bbox[0]);
		extent.addProperty("ymin", bbox[1]);
		extent.addProperty("xmax", bbox[2]);
		extent.addProperty("ymax", bbox[3]);
		extent.add("spatialReference", service.get("spatialReference"));
		answer.add("extent", extent);
		answer.addProperty("scale", (bbox[2] - bbox[0]) / size[0] * dpi * INCHES_PER_METER);
		sendJson(exchange, params, answer);
	}

	/** A tile of a cached service, {@code tile/<level>/<row>/<column>}: drawn from the data at the level's resolution. */
	private void tile(final HttpExchange exchange, final Map<String, String> params, final JsonObject service, final String[] address)
			throws IOException {
		final JsonObject tileInfo = service.getAsJsonObject("tileInfo");
		JsonObject lod = null;
		for (final JsonElement element : tileInfo.getAsJsonArray("lods")) {
			if (address.length == 3 && element.getAsJsonObject().get("level").getAsString().equals(address[0])) {
				lod = element.getAsJsonObject();
			}
		}
		if (lod == null) {
			sendError(exchange, params, 404, "Tile not found");
			return;
		}
		final int width = tileInfo.get("cols").getAsInt();
		final int height = tileInfo.get("rows").getAsInt();
		final double resolution = lod.get("resolution").getAsDouble();
		// Any row and column is drawn, also outside the full extent, where a cached service
		// answers only the tiles its cache holds.
		final double xmin = tileInfo.getAsJsonObject("origin").get("x").getAsDouble() + Integer.parseInt(address[2]) * width * resolution;
		final double ymax = tileInfo.getAsJsonObject("origin").get("y").getAsDouble() - Integer.parseInt(address[1]) * height * resolution;
		final double[] bbox = { xmin, ymax - height * resolution, xmin + width * resolution, ymax };
		// Always a transparent PNG, whatever format the tile info names, where the server sends
		// its tiles in the cache's format.
		send(exchange, 200, "image/png", draw(service, visibleLayers(service, null), bbox, width, height, true, false));
	}

	/**
	 * The map service as WMS 1.3.0: GetCapabilities lists its layers (name: the layer id) with a style whose legend is
	 * GetLegendGraphic, the layer's swatch as in the REST legend; GetMap draws the asked layers as export does.
	 */
	private void wms(final HttpExchange exchange, final Map<String, String> query, final String name) throws IOException {
		final JsonObject service = services.get(name);
		final Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
		params.putAll(query);
		final String request = String.valueOf(params.get("REQUEST"));
		final String url = "http://localhost:" + getPort() + CONTEXT + "/services/" + name + "/MapServer/WMSServer";
		final JsonObject layer = findLayer(service, params.get("LAYER"));
		if (request.equalsIgnoreCase("GetCapabilities")) {
			send(exchange, 200, "text/xml; charset=utf-8", capabilities(service, url).getBytes(StandardCharsets.UTF_8));
		} else if (request.equalsIgnoreCase("GetLegendGraphic") && layer != null) {
			send(exchange, 200, "image/png", swatch(service, layer));
		} else if (request.equalsIgnoreCase("GetMap") && !isBlank(params.get("BBOX"))) {
			final Set<Integer> visible = new HashSet<>();
			for (final String id : String.valueOf(params.get("LAYERS")).split(",")) {
				if (findLayer(service, id.trim()) != null) {
					visible.add(Integer.valueOf(id.trim()));
				}
			}
			final boolean jpg = String.valueOf(params.get("FORMAT")).contains("jp");
			final int[] size = parseSize(params.get("WIDTH") + "," + params.get("HEIGHT"));
			// BBOX is read as x,y in the service's reference whatever CRS is asked; under WMS
			// 1.3.0, EPSG:4326 takes latitude first, and a server projects to another CRS.
			send(exchange, 200, jpg ? "image/jpeg" : "image/png", draw(service, visible, parseEnvelope(params.get("BBOX")), size[0], size[1],
					!jpg && "true".equalsIgnoreCase(params.get("TRANSPARENT")), jpg));
		} else {
			// GetFeatureInfo is not stood in for and gets this report as well; the server answers
			// it.
			send(exchange, 200, "text/xml; charset=utf-8", ("<ServiceExceptionReport version=\"1.3.0\" xmlns=\"http://www.opengis.net/ogc\">"
					+ "<ServiceException>Invalid request: " + xml(request) + "</ServiceException></ServiceExceptionReport>").getBytes(StandardCharsets.UTF_8));
		}
	}

	private static String capabilities(final JsonObject service, final String url) {
		final double[] extent = envelopeOf(service.getAsJsonObject("fullExtent"));
		final JsonObject reference = service.getAsJsonObject("spatialReference");
		final String crs = "<CRS>EPSG:" + reference.get("wkid").getAsInt() + "</CRS>"
				+ (reference.has("latestWkid") ? "<CRS>EPSG:" + reference.get("latestWkid").getAsInt() + "</CRS>" : "");
		final String resource = "<OnlineResource xlink:type=\"simple\" xlink:href=\"" + xml(url) + "?\"/>";
		final StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
				.append("<WMS_Capabilities version=\"1.3.0\" xmlns=\"http://www.opengis.net/wms\" xmlns:xlink=\"http://www.w3.org/1999/xlink\">")
				.append("<Service><Name>WMS</Name><Title>").append(xml(service.get("name").getAsString())).append("</Title>").append(resource)
				.append("</Service><Capability><Request><GetCapabilities><Format>text/xml</Format><DCPType><HTTP><Get>").append(resource)
				.append("</Get></HTTP></DCPType></GetCapabilities><GetMap><Format>image/png</Format><Format>image/jpeg</Format><DCPType><HTTP><Get>")
				.append(resource).append("</Get></HTTP></DCPType></GetMap></Request><Layer><Title>").append(xml(service.get("name").getAsString()))
				.append("</Title>").append(crs).append(String.format(Locale.ROOT, "<BoundingBox CRS=\"EPSG:%d\" minx=\"%s\" miny=\"%s\" maxx=\"%s\" maxy=\"%s\"/>",
						reference.get("wkid").getAsInt(), extent[0], extent[1], extent[2], extent[3]));
		for (final JsonElement element : service.getAsJsonArray("layers")) {
			final JsonObject layer = element.getAsJsonObject();
			xml.append("<Layer><Name>").append(layer.get("id").getAsInt()).append("</Name><Title>").append(xml(layer.get("name").getAsString()))
					.append("</Title><Style><Name>default</Name><Title>default</Title><LegendURL width=\"20\" height=\"20\"><Format>image/png</Format>")
					.append("<OnlineResource xlink:type=\"simple\" xlink:href=\"").append(xml(url + "?request=GetLegendGraphic&version=1.3.0&format=image/png&layer="
							+ layer.get("id").getAsInt())).append("\"/></LegendURL></Style></Layer>");
		}
		return xml.append("</Layer></Capability></WMS_Capabilities>").toString();
	}

	static String xml(final String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
	}

	private static int[] parseSize(final String value) {
		if (isBlank(value)) {
			return new int[] { 400, 400 };
		}
		final String[] parts = value.split(",");
		final int width = Integer.parseInt(parts[0].trim());
		final int height = Integer.parseInt(parts[1].trim());
		if (width <= 0 || height <= 0 || width > MAX_IMAGE_SIZE || height > MAX_IMAGE_SIZE) {
			throw new IllegalArgumentException("Invalid image size: " + value);
		}
		return new int[] { width, height };
	}

	/** Widens the shorter side of the box around its center, so that it has the aspect of the image. */
	static double[] fitToAspect(final double[] bbox, final int width, final int height) {
		final double boxWidth = bbox[2] - bbox[0];
		final double boxHeight = bbox[3] - bbox[1];
		final double resolution = Math.max(boxWidth / width, boxHeight / height);
		final double centerX = (bbox[0] + bbox[2]) / 2;
		final double centerY = (bbox[1] + bbox[3]) / 2;
		return new double[] { centerX - resolution * width / 2, centerY - resolution * height / 2, centerX + resolution * width / 2,
				centerY + resolution * height / 2 };
	}

	/** The ids of the layers to draw: all, or as given by show:, hide:, include: or exclude:. */
	static Set<Integer> visibleLayers(final JsonObject service, final String value) {
		final Set<Integer> all = new HashSet<>();
		for (final JsonElement layer : service.getAsJsonArray("layers")) {
			all.add(layer.getAsJsonObject().get("id").getAsInt());
		}
		if (isBlank(value) || value.indexOf(':') < 0) {
			return all;
		}
		final String mode = value.substring(0, value.indexOf(':')).trim().toLowerCase(Locale.ROOT);
		final Set<Integer> listed = new HashSet<>();
		for (final String id : value.substring(value.indexOf(':') + 1).split(",")) {
			if (!id.trim().isEmpty()) {
				listed.add(Integer.valueOf(id.trim()));
			}
		}
		switch (mode) {
		case "show":
			listed.retainAll(all);
			return listed;
		case "hide":
		case "exclude":
			all.removeAll(listed);
			return all;
		case "include":
			all.addAll(listed);
			return all;
		default:
			throw new IllegalArgumentException("Invalid layers parameter: " + value);
		}
	}

	public static byte[] draw(final JsonObject service, final Set<Integer> visible, final double[] bbox, final int width,
			final int height, final boolean transparent, final boolean jpg) throws IOException {
		final BufferedImage image = new BufferedImage(width, height, jpg ? BufferedImage.TYPE_INT_RGB : BufferedImage.TYPE_INT_ARGB);
		final Graphics2D g = image.createGraphics();
		try {
			g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			if (!transparent) {
				g.setColor(Color.WHITE);
				g.fillRect(0, 0, width, height);
			}
			final double scaleX = width / (bbox[2] - bbox[0]);
			final double scaleY = height / (bbox[3] - bbox[1]);
			// Polygons first, then lines, then points, as a map is drawn.
			for (final String type : new String[] { "esriGeometryPolygon", "esriGeometryPolyline", "esriGeometryPoint" }) {
				for (final JsonElement element : service.getAsJsonArray("layers")) {
					final JsonObject layer = element.getAsJsonObject();
					if (!visible.contains(layer.get("id").getAsInt()) || !type.equals(layer.get("geometryType").getAsString())) {
						continue;
					}
					for (final JsonElement feature : layer.getAsJsonArray("features")) {
						drawFeature(g, layer, feature.getAsJsonObject().getAsJsonObject("geometry"), bbox, scaleX, scaleY, height);
					}
				}
			}
		} finally {
			g.dispose();
		}
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, jpg ? "jpg" : "png", out);
		return out.toByteArray();
	}

	private static void drawFeature(final Graphics2D g, final JsonObject layer, final JsonObject geometry, final double[] bbox,
			final double scaleX, final double scaleY, final int height) {
		final JsonObject style = layer.getAsJsonObject("symbol");
		final String type = layer.get("geometryType").getAsString();
		if (type.equals("esriGeometryPoint")) {
			final double x = (geometry.get("x").getAsDouble() - bbox[0]) * scaleX;
			final double y = height - (geometry.get("y").getAsDouble() - bbox[1]) * scaleY;
			final double size = style.get("size").getAsDouble();
			g.setColor(color(style.getAsJsonArray("color")));
			g.fill(new Ellipse2D.Double(x - size / 2, y - size / 2, size, size));
			return;
		}
		final boolean polygon = type.equals("esriGeometryPolygon");
		final Path2D.Double path = new Path2D.Double(Path2D.WIND_EVEN_ODD);
		for (final JsonElement part : geometry.getAsJsonArray(polygon ? "rings" : "paths")) {
			boolean first = true;
			for (final JsonElement vertex : part.getAsJsonArray()) {
				final double x = (vertex.getAsJsonArray().get(0).getAsDouble() - bbox[0]) * scaleX;
				final double y = height - (vertex.getAsJsonArray().get(1).getAsDouble() - bbox[1]) * scaleY;
				if (first) {
					path.moveTo(x, y);
					first = false;
				} else {
					path.lineTo(x, y);
				}
			}
			if (polygon) {
				path.closePath();
			}
		}
		g.setStroke(new BasicStroke(style.get("width").getAsFloat(), BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
		if (polygon) {
			g.setColor(color(style.getAsJsonArray("color")));
			g.fill(path);
			g.setColor(color(style.getAsJsonArray("outline")));
		} else {
			g.setColor(color(style.getAsJsonArray("color")));
		}
		g.draw(path);
	}

	private static byte[] swatch(final JsonObject service, final JsonObject layer) {
		final JsonObject geometry = new JsonObject();
		final String type = layer.get("geometryType").getAsString();
		if (type.equals("esriGeometryPoint")) {
			geometry.addProperty("x", 10);
			geometry.addProperty("y", 10);
		} else {
			final JsonArray part = new JsonArray();
			final double[][] vertices = type.equals("esriGeometryPolygon")
					? new double[][] { { 3, 3 }, { 3, 17 }, { 17, 17 }, { 17, 3 }, { 3, 3 } }
					: new double[][] { { 2, 4 }, { 10, 16 }, { 18, 8 } };
			for (final double[] vertex : vertices) {
				final JsonArray point = new JsonArray();
				point.add(vertex[0]);
				point.add(vertex[1]);
				part.add(point);
			}
			final JsonArray parts = new JsonArray();
			parts.add(part);
			geometry.add(type.equals("esriGeometryPolygon") ? "rings" : "paths", parts);
		}
		final BufferedImage image = new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB);
		final Graphics2D g = image.createGraphics();
		try {
			g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			drawFeature(g, layer, geometry, new double[] { 0, 0, 20, 20 }, 1, 1, 20);
		} finally {
			g.dispose();
		}
		try {
			final ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(image, "png", out);
			return out.toByteArray();
		} catch (final IOException e) {
			throw new IllegalStateException("Can not write the legend swatch of " + service.get("name"), e);
		}
	}

	private static Color color(final JsonArray rgba) {
		return new Color(rgba.get(0).getAsInt(), rgba.get(1).getAsInt(), rgba.get(2).getAsInt(), rgba.size() > 3 ? rgba.get(3).getAsInt() : 255);
	}

	// ----------------------------------------------------------------------
	// Geometry helpers
	// ----------------------------------------------------------------------

	private static JsonObject extentWithReference(final JsonObject service) {
		final JsonObject extent = service.getAsJsonObject("fullExtent").deepCopy();
		extent.add("spatialReference", service.get("spatialReference"));
		return extent;
	}

	static double[] envelopeOf(final JsonObject extent) {
		return new double[] { extent.get("xmin").getAsDouble(), extent.get("ymin").getAsDouble(), extent.get("xmax").getAsDouble(),
				extent.get("ymax").getAsDouble() };
	}

	/** An envelope as {@code xmin,ymin,xmax,ymax}, as JSON envelope, or the box of a JSON point; null if blank. */
	private static double[] parseEnvelope(final String value) {
		if (isBlank(value)) {
			return null;
		}
		final String trimmed = value.trim();
		if (trimmed.startsWith("{")) {
			final JsonObject geometry = JsonParser.parseString(trimmed).getAsJsonObject();
			if (geometry.has("xmin")) {
				return envelopeOf(geometry);
			}
			return bounds(geometry);
		}
		final String[] parts = trimmed.split(",");
		if (parts.length != 4) {
			throw new IllegalArgumentException("Invalid envelope: " + value);
		}
		final double[] envelope = new double[4];
		for (int i = 0; i < 4; i++) {
			envelope[i] = Double.parseDouble(parts[i].trim());
		}
		return envelope;
	}

	static double[] bounds(final JsonObject geometry) {
		if (geometry.has("x")) {
			final double x = geometry.get("x").getAsDouble();
			final double y = geometry.get("y").getAsDouble();
			return new double[] { x, y, x, y };
		}
		final double[] bounds = { Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE };
		for (final String key : new String[] { "rings", "paths", "points" }) {
			if (!geometry.has(key)) {
				continue;
			}
			for (final JsonElement part : geometry.getAsJsonArray(key)) {
				final JsonArray vertices = key.equals("points") ? singleton(part) : part.getAsJsonArray();
				for (final JsonElement vertex : vertices) {
					final double x = vertex.getAsJsonArray().get(0).getAsDouble();
					final double y = vertex.getAsJsonArray().get(1).getAsDouble();
					bounds[0] = Math.min(bounds[0], x);
					bounds[1] = Math.min(bounds[1], y);
					bounds[2] = Math.max(bounds[2], x);
					bounds[3] = Math.max(bounds[3], y);
				}
			}
		}
		return bounds;
	}

	static JsonArray singleton(final JsonElement element) {
		final JsonArray array = new JsonArray();
		array.add(element);
		return array;
	}

	private static boolean intersects(final double[] a, final double[] b) {
		return a[0] <= b[2] && b[0] <= a[2] && a[1] <= b[3] && b[1] <= a[3];
	}

	static JsonObject findLayer(final JsonObject service, final String id) {
		for (final JsonElement layer : service.getAsJsonArray("layers")) {
			if (layer.getAsJsonObject().get("id").getAsString().equals(id)) {
				return layer.getAsJsonObject();
			}
		}
		return null;
	}

	// ----------------------------------------------------------------------
	// HTTP
	// ----------------------------------------------------------------------

	private static Map<String, String> readParameters(final HttpExchange exchange) throws IOException {
		final Map<String, String> params = new LinkedHashMap<>();
		addParameters(params, exchange.getRequestURI().getRawQuery());
		if ("POST".equalsIgnoreCase(exchange.getRequestMethod())) {
			final String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
			// A multipart body is left unread here, so gp can still read it, but its fields do not
			// become parameters, as they would at the server.
			if (contentType == null || contentType.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded")) {
				addParameters(params, new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
			}
		}
		return params;
	}

	private static void addParameters(final Map<String, String> params, final String encoded) {
		if (isBlank(encoded)) {
			return;
		}
		for (final String pair : encoded.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			final int equals = pair.indexOf('=');
			final String key = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), StandardCharsets.UTF_8);
			final String value = equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8);
			params.put(key, value);
		}
	}

	private static byte[] readAll(final InputStream in) throws IOException {
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		final byte[] buffer = new byte[8192];
		int read;
		while ((read = in.read(buffer)) > 0) {
			out.write(buffer, 0, read);
		}
		return out.toByteArray();
	}

	private void sendJson(final HttpExchange exchange, final Map<String, String> params, final JsonObject body) throws IOException {
		final String f = params.get("f");
		if (!"json".equalsIgnoreCase(f) && !"pjson".equalsIgnoreCase(f)) {
			// The HTML pages of the services directory are not stood in for; JSON is what the program asks.
			send(exchange, 200, "text/plain; charset=utf-8", prettyGson.toJson(body).getBytes(StandardCharsets.UTF_8));
			return;
		}
		final String text = "pjson".equalsIgnoreCase(f) ? prettyGson.toJson(body) : gson.toJson(body);
		final String callback = params.get("callback");
		if (!isBlank(callback)) {
			send(exchange, 200, "text/javascript; charset=utf-8", (callback + "(" + text + ");").getBytes(StandardCharsets.UTF_8));
		} else {
			send(exchange, 200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
		}
	}

	/** ArcGIS Server answers errors with status 200 and an error object in JSON, the HTTP status otherwise. */
	private void sendError(final HttpExchange exchange, final Map<String, String> params, final int code, final String message)
			throws IOException {
		final JsonObject error = new JsonObject();
		error.addProperty("code", code);
		error.addProperty("message", message);
		error.add("details", new JsonArray());
		final JsonObject body = new JsonObject();
		body.add("error", error);
		final boolean json = "json".equalsIgnoreCase(params.get("f")) || "pjson".equalsIgnoreCase(params.get("f"));
		send(exchange, json ? 200 : code, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
	}

	private static void send(final HttpExchange exchange, final int status, final String contentType, final byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static String contentTypeOf(final String path) {
		return path.endsWith(".pdf") ? "application/pdf" : path.endsWith(".jpg") ? "image/jpeg" : path.endsWith(".gif") ? "image/gif" : "image/png";
	}

	private static String stripSlashes(final String path) {
		if (path == null) {
			return null;
		}
		String result = path;
		while (result.startsWith("/")) {
			result = result.substring(1);
		}
		while (result.endsWith("/")) {
			result = result.substring(0, result.length() - 1);
		}
		return result;
	}

	static boolean isBlank(final String value) {
		return value == null || value.trim().isEmpty();
	}
}
