/* Part of the ArcGIS Server stand-in (see ArcGisServerStandIn), which is not rebuilt: its geoprocessing services (GPServer) that the program calls, the printing tools (Utilities/PrintingTools: the web map exported in a layout template, drawn as the stand-in's map export draws, a PDF written with itext as the plot component stand-in writes it), a buffer tool (SampleTools) and the spatial analysis' CreateBuffers, AggregatePoints and FindHotSpots (System/SpatialAnalysisTools), the buffers computed by the stand-in's geometry service (JTS), the points counted in the polygons that hold them, their hot spots; their jobs and uploads. */
package standin.arcgisserver;

import static standin.arcgisserver.ArcGisServerStandIn.isBlank;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * The geoprocessing services {@code services/<name>/GPServer} of the stand-in, each with its execution type and tasks:
 * <ul>
 * <li>{@code Utilities/PrintingTools} (synchronous): "Export Web Map Task" draws the web map ({@code Web_Map_as_JSON}: its
 * base map and operational layers of the stand-in's map services, its extent, scale and export options) into the map frame of
 * the layout template ({@code Layout_Template}; {@code MAP_ONLY}: the map alone at the output size) and writes it in the
 * {@code Format} asked (PDF, PNG32, PNG8, JPG, GIF) as the output file {@code Output_File}; "Get Layout Templates Info Task"
 * answers the layout templates (A4, A3: page and map frame in centimetres) as {@code Output_JSON}.</li>
 * <li>{@code SampleTools} (asynchronous): "Buffer" answers the polygons around the input features ({@code Input_Features}, a feature
 * set) at the distance ({@code Distance}, a linear unit) as {@code Output_Features}.</li>
 * <li>{@code System/SpatialAnalysisTools} (asynchronous): "CreateBuffers" buffers the features of the input layer
 * ({@code inputLayer}: a layer URL of the stand-in with its filter, or a feature collection) at the distances
 * ({@code distances}, {@code units}) and answers them as a feature collection {@code bufferLayer} (its layer definition and feature set);
 * "AggregatePoints" counts the points of {@code pointLayer} (read as {@code inputLayer}) in each polygon of {@code polygonLayer},
 * with the statistics of the {@code summaryFields}, keeping the polygons without points unless {@code keepBoundariesWithNoPoints}
 * is false, with the majority and minority of the {@code groupByField}'s values, and answers them as the feature collection {@code aggregatedLayer};
 * "FindHotSpots" answers the hot and cold spots of the analysis layer ({@code analysisLayer}, read as the input layer), by a field or by
 * the counts of its points in polygons or grid cells, as the feature collection {@code hotSpotsResultLayer}.</li>
 * </ul>
 * Under each: the service ({@code currentVersion}, {@code tasks}, {@code executionType}, {@code maximumRecords}), a task
 * (its parameters: name, data type, direction, required or optional), {@code <task>/execute} (results and messages), {@code <task>/submitJob}
 * (the job, run at once), {@code jobs/<jobId>} (its status and results; also under the task), {@code jobs/<jobId>/results/<parameter>} and
 * {@code uploads/upload} (a multipart file, kept as an item whose id a data file parameter names).
 */
final class GpServerStandIn {

	/** The part of a path under {@code services/} that follows a geoprocessing service's name. */
	static final String MARKER = "/GPServer";

	private static final Pattern TASK_PATH = Pattern.compile("([^/]+)(?:/(execute|submitJob))?");
	private static final Pattern JOB_PATH = Pattern.compile("(?:[^/]+/)?jobs/([^/]+)(?:/results/([^/]+))?");
	private static final String INPUT = "esriGPParameterDirectionInput";
	private static final String OUTPUT = "esriGPParameterDirectionOutput";
	private static final double CM_PER_INCH = 2.54;
	private static final float POINTS_PER_CM = (float) (72 / CM_PER_INCH);
	private static final float MARGIN_CM = 1;
	private static final int MAX_JOBS = 64;
	/** The layout templates: name, page width and height, map frame width and height (cm; the frame centred, below the title). */
	private static final Object[][] LAYOUTS = { { "A4", 21.0, 29.7, 19.0, 25.0 }, { "A3", 29.7, 42.0, 27.7, 37.0 } };
	/** The cells along the longer side of the extent of a hot spot analysis' grid. */
	private static final int GRID_CELLS = 10;

	private final ArcGisServerStandIn server;
	private final Map<String, Service> services = new LinkedHashMap<>();
	private final Map<String, JsonObject> jobs = Collections.synchronizedMap(new LinkedHashMap<String, JsonObject>() {
		private static final long serialVersionUID = 1L;

		@Override
		protected boolean removeEldestEntry(final Map.Entry<String, JsonObject> eldest) {
			return size() > MAX_JOBS;
		}
	});
	private final Map<String, byte[]> uploads = Collections.synchronizedMap(new LinkedHashMap<String, byte[]>());

	GpServerStandIn(final ArcGisServerStandIn server) {
		this.server = server;
		services.put("Utilities/PrintingTools", new Service(false)
				.task("Export Web Map Task", this::exportWebMap, "Web_Map_as_JSON", "GPString", INPUT, "Format", "GPString", INPUT,
						"Layout_Template", "GPString", INPUT, "Output_File", "GPDataFile", OUTPUT)
				.task("Get Layout Templates Info Task", params -> layoutTemplates(), "Output_JSON", "GPString", OUTPUT));
		services.put("SampleTools", new Service(true).task("Buffer", this::buffer, "Input_Features", "GPFeatureRecordSetLayer", INPUT,
				"Distance", "GPLinearUnit", INPUT, "Output_Features", "GPFeatureRecordSetLayer", OUTPUT));
		services.put("System/SpatialAnalysisTools", new Service(true).task("CreateBuffers", this::createBuffers, "inputLayer",
				"GPString", INPUT, "distances", "GPMultiValue:GPDouble", INPUT, "units", "GPString", INPUT, "outputName", "GPString", INPUT,
				"context", "GPString", INPUT, "bufferLayer", "GPString", OUTPUT)
				.task("AggregatePoints", this::aggregatePoints, "pointLayer", "GPString", INPUT, "polygonLayer", "GPString", INPUT,
						"keepBoundariesWithNoPoints", "GPBoolean", INPUT, "summaryFields", "GPMultiValue:GPString", INPUT, "groupByField",
						"GPString", INPUT, "minorityMajority", "GPBoolean", INPUT, "percentPoints", "GPBoolean", INPUT, "outputName",
						"GPString", INPUT, "context", "GPString", INPUT, "aggregatedLayer", "GPString", OUTPUT));
		findHotSpotsTask(services.get("System/SpatialAnalysisTools"));
	}

	/**
	 * The answer to a path under {@code services/} that holds {@link #MARKER}; null where no such service is held.
	 *
	 * @param body the multipart body of an upload, else null
	 */
	JsonObject answer(final String path, final Map<String, String> params, final byte[] body, final String contentType) {
		final int marker = path.indexOf(MARKER);
		final Service service = services.get(path.substring(0, marker));
		if (service == null) {
			return null;
		}
		final String operation = path.substring(marker + MARKER.length()).replaceAll("^/+|/+$", "");
		final JsonObject answer = new JsonObject();
		if (operation.isEmpty()) {
			answer.addProperty("currentVersion", ArcGisServerStandIn.CURRENT_VERSION);
			final JsonArray tasks = new JsonArray();
			service.tasks.keySet().forEach(tasks::add);
			answer.add("tasks", tasks);
			answer.addProperty("executionType", service.executionType());
			answer.addProperty("maximumRecords", 1000);
			return answer;
		}
		if (operation.equals("uploads/upload")) {
			return upload(body, contentType);
		}
		final Matcher job = JOB_PATH.matcher(operation);
		if (job.matches()) {
			return job(job.group(1), job.group(2));
		}
		final Matcher taskPath = TASK_PATH.matcher(operation);
		final Task task = taskPath.matches() ? service.tasks.get(taskPath.group(1)) : null;
		if (task == null) {
			throw new IllegalArgumentException("No such task or operation: " + operation);
		}
		if (taskPath.group(2) == null) {
			answer.addProperty("name", task.name);
			answer.addProperty("displayName", task.name);
			answer.addProperty("executionType", service.executionType());
			final JsonArray parameters = new JsonArray();
			for (final String[] declared : task.parameters) {
				final JsonObject parameter = new JsonObject();
				parameter.addProperty("name", declared[0]);
				parameter.addProperty("dataType", declared[1]);
				parameter.addProperty("displayName", declared[0]);
				parameter.addProperty("direction", declared[2]);
				parameter.addProperty("parameterType", task.optional.contains(declared[0]) ? "esriGPParameterTypeOptional" : "esriGPParameterTypeRequired");
				// Every input feature set parameter of every task is described with this one fixed
				// default (points in 3857, no fields). The server derives each default from its
				// tool.
				if (declared[1].equals("GPFeatureRecordSetLayer") && declared[2].equals(INPUT)) {
					// the kind of the features that the task takes: points in the map's reference
					final JsonObject features = new JsonObject();
					features.addProperty("geometryType", "esriGeometryPoint");
					final JsonObject reference = new JsonObject();
					reference.addProperty("wkid", 3857);
					features.add("spatialReference", reference);
					features.add("fields", new JsonArray());
					features.add("features", new JsonArray());
					parameter.add("defaultValue", features);
				}
				parameters.add(parameter);
			}
			answer.add("parameters", parameters);
			return answer;
		}
		// a task runs at once, also when submitted as job: the job holds its results
		final JsonArray results = run(task, params);
		// Both operations work on any service here. The server takes execute only on a synchronous
		// service and submitJob only on an asynchronous one.
		if (taskPath.group(2).equals("execute")) {
			answer.add("results", results);
			answer.add("messages", new JsonArray());
			return answer;
		}
		final String jobId = "j" + UUID.randomUUID().toString().replace("-", "");
		answer.addProperty("jobId", jobId);
		answer.addProperty("jobStatus", "esriJobSucceeded");
		jobs.put(jobId, wrap(jobId, results));
		return answer;
	}

	private static JsonObject wrap(final String jobId, final JsonArray results) {
		final JsonObject job = new JsonObject();
		job.addProperty("jobId", jobId);
		job.add("results", results);
		return job;
	}

	private JsonArray run(final Task task, final Map<String, String> params) {
		final Map<String, JsonElement> values = task.work.apply(params);
		final JsonArray results = new JsonArray();
		for (final String[] declared : task.parameters) {
			if (declared[2].equals(OUTPUT)) {
				final JsonObject result = new JsonObject();
				result.addProperty("paramName", declared[0]);
				result.addProperty("dataType", declared[1]);
				result.add("value", values.get(declared[0]));
				results.add(result);
			}
		}
		return results;
	}

	/** A job's status with the links to its results, or one of its results. */
	private JsonObject job(final String jobId, final String parameter) {
		final JsonObject job = jobs.get(jobId);
		if (job == null) {
			throw new IllegalArgumentException("No such job: " + jobId);
		}
		final JsonObject answer = new JsonObject();
		for (final JsonElement element : job.getAsJsonArray("results")) {
			final JsonObject result = element.getAsJsonObject();
			if (parameter == null) {
				final JsonObject link = new JsonObject();
				link.addProperty("paramUrl", "results/" + result.get("paramName").getAsString());
				answer.add(result.get("paramName").getAsString(), link);
			} else if (result.get("paramName").getAsString().equals(parameter)) {
				return result;
			}
		}
		if (parameter != null) {
			throw new IllegalArgumentException("No such result: " + parameter);
		}
		final JsonObject status = new JsonObject();
		status.addProperty("jobId", jobId);
		status.addProperty("jobStatus", "esriJobSucceeded");
		status.add("results", answer);
		// Always empty here, whereas the server lists each input with its paramUrl.
		status.add("inputs", new JsonObject());
		status.add("messages", new JsonArray());
		return status;
	}

	/** The file part of a multipart upload, kept under a new item id. */
	private JsonObject upload(final byte[] body, final String contentType) {
		final Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType == null ? "" : contentType);
		if (body == null || !boundary.find()) {
			throw new IllegalArgumentException("An upload is a multipart request with a file");
		}
		final String text = new String(body, StandardCharsets.ISO_8859_1);
		final Matcher part = Pattern.compile("(?s)Content-Disposition:[^\r\n]*filename=\"([^\"]*)\".*?\r\n\r\n(.*?)\r\n--"
				+ Pattern.quote(boundary.group(1))).matcher(text);
		if (!part.find()) {
			throw new IllegalArgumentException("The upload holds no file");
		}
		final String itemId = "i" + UUID.randomUUID().toString().replace("-", "");
		uploads.put(itemId, part.group(2).getBytes(StandardCharsets.ISO_8859_1));
		final JsonObject item = new JsonObject();
		item.addProperty("itemID", itemId);
		item.addProperty("itemName", part.group(1));
		item.addProperty("committed", true);
		final JsonObject answer = new JsonObject();
		answer.addProperty("success", true);
		answer.add("item", item);
		return answer;
	}

	// ----------------------------------------------------------------------
	// Printing tools
	// ----------------------------------------------------------------------

	private Map<String, JsonElement> layoutTemplates() {
		final JsonArray templates = new JsonArray();
		for (final Object[] layout : LAYOUTS) {
			final JsonObject template = new JsonObject();
			template.addProperty("layoutTemplate", (String) layout[0]);
			template.add("pageSize", pair((Double) layout[1], (Double) layout[2]));
			template.add("activeDataFrameSize", pair((Double) layout[3], (Double) layout[4]));
			final JsonObject options = new JsonObject();
			options.addProperty("hasTitleText", true);
			options.addProperty("hasAuthorText", false);
			options.addProperty("hasCopyrightText", false);
			options.addProperty("hasLegend", false);
			options.add("customTextElements", new JsonArray());
			template.add("layoutOptions", options);
			templates.add(template);
		}
		return Collections.singletonMap("Output_JSON", templates);
	}

	private static JsonArray pair(final double first, final double second) {
		final JsonArray pair = new JsonArray();
		pair.add(first);
		pair.add(second);
		return pair;
	}

	/** The web map drawn into the layout's map frame (at the map's scale around its extent's centre), written in the format asked. */
	private Map<String, JsonElement> exportWebMap(final Map<String, String> params) {
		final JsonObject webMap = parse(params.get("Web_Map_as_JSON"));
		final String format = isBlank(params.get("Format")) ? "PDF" : params.get("Format").trim().toUpperCase(Locale.ROOT);
		final String layoutName = isBlank(params.get("Layout_Template")) ? "MAP_ONLY" : params.get("Layout_Template").trim();
		final JsonObject mapOptions = webMap.getAsJsonObject("mapOptions");
		final JsonObject exportOptions = webMap.has("exportOptions") ? webMap.getAsJsonObject("exportOptions") : new JsonObject();
		final double dpi = exportOptions.has("dpi") ? exportOptions.get("dpi").getAsDouble() : 96;
		final double[] extent = ArcGisServerStandIn.envelopeOf(mapOptions.getAsJsonObject("extent"));
		Object[] layout = null;
		for (final Object[] candidate : LAYOUTS) {
			if (candidate[0].equals(layoutName)) {
				layout = candidate;
			}
		}
		final int width;
		final int height;
		final double[] bbox;
		if (layout == null) {
			if (!layoutName.equals("MAP_ONLY")) {
				// Only A4, A3 and MAP_ONLY are known. The server's default templates, which are
				// named with their orientation (e.g. "A4 Portrait"), fail here.
				throw new IllegalArgumentException("Layout template " + layoutName + " not found");
			}
			final JsonArray size = exportOptions.getAsJsonArray("outputSize");
			width = size == null ? 800 : size.get(0).getAsInt();
			height = size == null ? 1100 : size.get(1).getAsInt();
			bbox = ArcGisServerStandIn.fitToAspect(extent, width, height);
		} else {
			// the frame shows the map at its scale, centred on the extent's centre
			final double frameWidth = (Double) layout[3];
			final double frameHeight = (Double) layout[4];
			width = (int) Math.round(frameWidth / CM_PER_INCH * dpi);
			height = (int) Math.round(frameHeight / CM_PER_INCH * dpi);
			final double scale = mapOptions.has("scale") && mapOptions.get("scale").getAsDouble() > 0 ? mapOptions.get("scale").getAsDouble()
					: Math.max((extent[2] - extent[0]) / frameWidth, (extent[3] - extent[1]) / frameHeight) * 100;
			final double halfWidth = frameWidth / 100 * scale / 2;
			final double halfHeight = frameHeight / 100 * scale / 2;
			final double centerX = (extent[0] + extent[2]) / 2;
			final double centerY = (extent[1] + extent[3]) / 2;
			bbox = new double[] { centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight };
		}
		final BufferedImage map = drawWebMap(webMap, bbox, width, height);
		final String title = webMap.has("layoutOptions") && webMap.getAsJsonObject("layoutOptions").has("titleText")
				&& !webMap.getAsJsonObject("layoutOptions").get("titleText").isJsonNull()
						? webMap.getAsJsonObject("layoutOptions").get("titleText").getAsString() : "";
		final byte[] file;
		final String extension;
		try {
			if (format.equals("PDF")) {
				file = pdf(layout, map, title);
				extension = "pdf";
			} else {
				// PNG8 is written as the same 32-bit PNG as PNG32, not as the server's 8-bit
				// image.
				extension = format.startsWith("PNG") ? "png" : format.equals("JPG") ? "jpg" : format.equals("GIF") ? "gif" : null;
				if (extension == null) {
					// The server also writes other formats, such as EPS, SVG and TIFF, which fail
					// here.
					throw new IllegalArgumentException("Format not supported by the stand-in: " + format);
				}
				file = image(layout == null ? map : page(layout, map, title, dpi), extension);
			}
		} catch (final IOException | DocumentException e) {
			throw new IllegalStateException("The print could not be written: " + e.getMessage(), e);
		}
		final JsonObject value = new JsonObject();
		value.addProperty("url", server.putOutput("_ags_print" + UUID.randomUUID().toString().replace("-", "") + "." + extension, file));
		return Collections.singletonMap("Output_File", value);
	}

	/** The base map's layers, then the operational layers, of the stand-in's map services, each drawn as the export draws it. */
	private BufferedImage drawWebMap(final JsonObject webMap, final double[] bbox, final int width, final int height) {
		final BufferedImage map = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		final Graphics2D g = map.createGraphics();
		try {
			g.setColor(Color.WHITE);
			g.fillRect(0, 0, width, height);
			final JsonArray layers = new JsonArray();
			if (webMap.has("baseMap") && webMap.get("baseMap").isJsonObject() && webMap.getAsJsonObject("baseMap").has("baseMapLayers")) {
				layers.addAll(webMap.getAsJsonObject("baseMap").getAsJsonArray("baseMapLayers"));
			}
			if (webMap.has("operationalLayers")) {
				layers.addAll(webMap.getAsJsonArray("operationalLayers"));
			}
			for (final JsonElement element : layers) {
				final JsonObject layer = element.getAsJsonObject();
				final JsonObject service = layer.has("url") ? server.serviceOf(layer.get("url").getAsString()) : null;
				if (service == null || layer.has("visibility") && !layer.get("visibility").getAsBoolean()) {
					continue;
				}
				String visible = null;
				if (layer.has("visibleLayers")) {
					final StringBuilder ids = new StringBuilder("show:");
					layer.getAsJsonArray("visibleLayers").forEach(id -> ids.append(id.getAsInt()).append(','));
					visible = ids.toString();
				}
				final byte[] drawn = ArcGisServerStandIn.draw(service, ArcGisServerStandIn.visibleLayers(service, visible), bbox, width, height,
						true, false);
				final float opacity = layer.has("opacity") ? layer.get("opacity").getAsFloat() : 1;
				g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, Math.max(0, Math.min(1, opacity))));
				g.drawImage(ImageIO.read(new ByteArrayInputStream(drawn)), 0, 0, null);
			}
		} catch (final IOException e) {
			throw new IllegalStateException("The web map could not be drawn: " + e.getMessage(), e);
		} finally {
			g.dispose();
		}
		return map;
	}

	/** A one-page PDF of the layout (the map alone: a page of its size in points at 96 dpi), its title above the map frame. */
	private static byte[] pdf(final Object[] layout, final BufferedImage map, final String title) throws IOException, DocumentException {
		final float pageWidth = layout == null ? map.getWidth() * 0.75f : (float) (double) (Double) layout[1] * POINTS_PER_CM;
		final float pageHeight = layout == null ? map.getHeight() * 0.75f : (float) (double) (Double) layout[2] * POINTS_PER_CM;
		final float frameWidth = layout == null ? pageWidth : (float) (double) (Double) layout[3] * POINTS_PER_CM;
		final float frameHeight = layout == null ? pageHeight : (float) (double) (Double) layout[4] * POINTS_PER_CM;
		final float margin = layout == null ? 0 : MARGIN_CM * POINTS_PER_CM;
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		final Document document = new Document(new Rectangle(pageWidth, pageHeight), margin, margin, margin, margin);
		final PdfWriter writer = PdfWriter.getInstance(document, out);
		document.open();
		if (layout != null) {
			document.add(new Paragraph(title));
		}
		final Image image = Image.getInstance(map, null);
		image.scaleAbsolute(frameWidth, frameHeight);
		final float x = (pageWidth - frameWidth) / 2;
		image.setAbsolutePosition(x, margin);
		final PdfContentByte canvas = writer.getDirectContent();
		canvas.addImage(image);
		canvas.rectangle(x, margin, frameWidth, frameHeight);
		canvas.stroke();
		document.close();
		return out.toByteArray();
	}

	/** The layout's page at the map's dpi: the title above the map frame, the map in it. */
	private static BufferedImage page(final Object[] layout, final BufferedImage map, final String title, final double dpi) {
		final double pixelsPerCm = dpi / CM_PER_INCH;
		final int width = (int) Math.round((Double) layout[1] * pixelsPerCm);
		final int height = (int) Math.round((Double) layout[2] * pixelsPerCm);
		final BufferedImage page = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		final Graphics2D g = page.createGraphics();
		try {
			g.setColor(Color.WHITE);
			g.fillRect(0, 0, width, height);
			final int x = (width - map.getWidth()) / 2;
			final int y = height - (int) Math.round(MARGIN_CM * pixelsPerCm) - map.getHeight();
			g.drawImage(map, x, y, null);
			g.setColor(Color.BLACK);
			g.drawRect(x, y, map.getWidth(), map.getHeight());
			g.drawString(title, x, (int) Math.round(MARGIN_CM * pixelsPerCm));
		} finally {
			g.dispose();
		}
		return page;
	}

	private static byte[] image(final BufferedImage image, final String extension) throws IOException {
		BufferedImage written = image;
		if (!extension.equals("png")) {
			// JPG and GIF without alpha
			written = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
			final Graphics2D g = written.createGraphics();
			g.drawImage(image, 0, 0, null);
			g.dispose();
		}
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(written, extension, out);
		return out.toByteArray();
	}

	// ----------------------------------------------------------------------
	// Buffers
	// ----------------------------------------------------------------------

	/** The input feature set's features, each with its attributes and a polygon around it at the distance. */
	private Map<String, JsonElement> buffer(final Map<String, String> params) {
		final JsonObject features = parse(params.get("Input_Features"));
		final JsonObject distance = parse(params.get("Distance"));
		final double metres = distance.get("distance").getAsDouble() * metresPer(distance.get("units").getAsString());
		return Collections.singletonMap("Output_Features", buffered(features, new double[] { metres }));
	}

	/** The input layer's features (a layer URL of the stand-in with its filter, or a feature collection) buffered at each distance. */
	private Map<String, JsonElement> createBuffers(final Map<String, String> params) {
		final JsonObject features = analysisFeatures(parse(params.get("inputLayer")));
		final String units = isBlank(params.get("units")) ? "Meters" : params.get("units");
		final JsonArray distances = JsonParser.parseString(params.get("distances")).getAsJsonArray();
		final double[] metres = new double[distances.size()];
		for (int i = 0; i < metres.length; i++) {
			metres[i] = distances.get(i).getAsDouble() * metresPer(units);
		}
		final JsonObject buffers = buffered(features, metres);
		final JsonObject layerDefinition = new JsonObject();
		layerDefinition.addProperty("name", isBlank(params.get("outputName")) ? "Buffers" : params.get("outputName"));
		layerDefinition.addProperty("geometryType", "esriGeometryPolygon");
		layerDefinition.add("fields", buffers.get("fields"));
		final JsonObject collection = new JsonObject();
		collection.add("layerDefinition", layerDefinition);
		collection.add("featureSet", buffers);
		return Collections.singletonMap("bufferLayer", collection);
	}

	/** The features of an analysis' input layer: a layer URL of the stand-in with its filter, or a feature collection. */
	private JsonObject analysisFeatures(final JsonObject input) {
		if (!input.has("url")) {
			return input.has("featureSet") ? input.getAsJsonObject("featureSet")
					: input.getAsJsonArray("layers").get(0).getAsJsonObject().getAsJsonObject("featureSet");
		}
		final String url = input.get("url").getAsString();
		final JsonObject service = server.serviceOf(url);
		final JsonObject layer = service == null ? null : ArcGisServerStandIn.findLayer(service, url.substring(url.lastIndexOf('/') + 1));
		if (layer == null) {
			throw new IllegalArgumentException("Input layer not found: " + url);
		}
		final Map<String, String> query = new LinkedHashMap<>();
		query.put("where", input.has("filter") && !isBlank(input.get("filter").getAsString()) ? input.get("filter").getAsString() : "1=1");
		query.put("outFields", "*");
		return ArcGisServerStandIn.query(service, layer, query);
	}

	/** A feature set of polygons: each feature buffered at each distance (geodesic, by the geometry service), with its attributes. */
	private static JsonObject buffered(final JsonObject features, final double[] metres) {
		final JsonElement reference = features.has("spatialReference") ? features.get("spatialReference") : null;
		final JsonObject geometries = new JsonObject();
		geometries.addProperty("geometryType", features.has("geometryType") ? features.get("geometryType").getAsString() : "esriGeometryPoint");
		final JsonArray shapes = new JsonArray();
		for (final JsonElement feature : features.getAsJsonArray("features")) {
			shapes.add(feature.getAsJsonObject().get("geometry"));
		}
		geometries.add("geometries", shapes);
		final JsonArray buffered = new JsonArray();
		for (final double distance : metres) {
			final Map<String, String> params = new LinkedHashMap<>();
			params.put("geometries", geometries.toString());
			params.put("inSR", reference == null ? "3857" : reference.toString());
			params.put("distances", String.valueOf(distance));
			params.put("unit", "9001");
			params.put("geodesic", "true");
			final JsonArray polygons = GeometryServerStandIn.answer("buffer", params).getAsJsonArray("geometries");
			for (int i = 0; i < polygons.size(); i++) {
				final JsonObject feature = new JsonObject();
				feature.add("geometry", polygons.get(i));
				final JsonObject source = features.getAsJsonArray("features").get(i).getAsJsonObject();
				final JsonObject attributes = source.has("attributes") ? source.getAsJsonObject("attributes").deepCopy() : new JsonObject();
				attributes.addProperty("BUFF_DIST", distance);
				feature.add("attributes", attributes);
				buffered.add(feature);
			}
		}
		final JsonObject answer = new JsonObject();
		answer.addProperty("geometryType", "esriGeometryPolygon");
		if (reference != null) {
			answer.add("spatialReference", reference);
		}
		final JsonArray fields = features.has("fields") ? features.getAsJsonArray("fields").deepCopy() : new JsonArray();
		final JsonObject field = new JsonObject();
		field.addProperty("name", "BUFF_DIST");
		field.addProperty("type", "esriFieldTypeDouble");
		field.addProperty("alias", "BUFF_DIST");
		fields.add(field);
		answer.add("fields", fields);
		answer.add("features", buffered);
		return answer;
	}

	// ----------------------------------------------------------------------
	// Aggregated points
	// ----------------------------------------------------------------------

	/**
	 * The polygons of the polygon layer, each with the count of the points of the point layer (both read as CreateBuffers reads
	 * its input layer) that it holds ({@code Point_Count}) and the statistic of each summary field ({@code summaryFields},
	 * "field statistic") over them (e.g. {@code SUM_<field>}), with {@code minorityMajority} the majority and minority of the
	 * {@code groupByField}'s values ({@link #groups}); a polygon without points only if {@code keepBoundariesWithNoPoints}
	 * (true unless false). Answered as the feature collection {@code aggregatedLayer}.
	 */
	private Map<String, JsonElement> aggregatePoints(final Map<String, String> params) {
		final String groupBy = params.get("groupByField");
		final boolean majority = !isBlank(groupBy) && "true".equalsIgnoreCase(params.get("minorityMajority"));
		final boolean percent = majority && "true".equalsIgnoreCase(params.get("percentPoints"));
		final JsonArray points = analysisFeatures(parse(params.get("pointLayer"))).getAsJsonArray("features");
		final JsonObject polygons = analysisFeatures(parse(params.get("polygonLayer")));
		final boolean keepEmpty = !"false".equalsIgnoreCase(params.get("keepBoundariesWithNoPoints"));
		final JsonArray summaries = isBlank(params.get("summaryFields")) ? new JsonArray()
				: JsonParser.parseString(params.get("summaryFields")).getAsJsonArray();
		final String[][] statistics = new String[summaries.size()][];
		final JsonArray fields = polygons.getAsJsonArray("fields").deepCopy();
		fields.add(field("Point_Count", "esriFieldTypeInteger"));
		for (int i = 0; i < statistics.length; i++) {
			// "field statistic", answered as the field STATISTIC_field
			final String[] fieldAndStatistic = summaries.get(i).getAsString().trim().split("\\s+");
			statistics[i] = new String[] { fieldAndStatistic[0], fieldAndStatistic[1],
					fieldAndStatistic[1].toUpperCase(Locale.ROOT) + "_" + fieldAndStatistic[0] };
			fields.add(field(statistics[i][2], "esriFieldTypeDouble"));
		}
		if (majority) {
			fields.add(field("MAJORITY_" + groupBy, "esriFieldTypeString"));
			fields.add(field("MINORITY_" + groupBy, "esriFieldTypeString"));
		}
		if (percent) {
			fields.add(field("PCT_MAJORITY_" + groupBy, "esriFieldTypeDouble"));
			fields.add(field("PCT_MINORITY_" + groupBy, "esriFieldTypeDouble"));
		}
		final JsonArray aggregated = new JsonArray();
		for (final JsonElement element : polygons.getAsJsonArray("features")) {
			final JsonObject polygon = element.getAsJsonObject();
			final String shape = polygon.get("geometry").toString();
			final JsonArray inside = new JsonArray();
			for (final JsonElement point : points) {
				if (GeometryServerStandIn.meets(shape, point.getAsJsonObject().getAsJsonObject("geometry"))) {
					inside.add(point);
				}
			}
			if (inside.size() == 0 && !keepEmpty) {
				continue;
			}
			final JsonObject attributes = polygon.getAsJsonObject("attributes").deepCopy();
			attributes.addProperty("Point_Count", inside.size());
			for (final String[] statistic : statistics) {
				attributes.add(statistic[2], statistic(inside, statistic[0], statistic[1]));
			}
			if (majority) {
				groups(inside, groupBy, attributes, percent);
			}
			final JsonObject feature = new JsonObject();
			feature.add("geometry", polygon.get("geometry"));
			feature.add("attributes", attributes);
			aggregated.add(feature);
		}
		final JsonObject featureSet = new JsonObject();
		featureSet.addProperty("geometryType", "esriGeometryPolygon");
		if (polygons.has("spatialReference")) {
			featureSet.add("spatialReference", polygons.get("spatialReference"));
		}
		featureSet.add("fields", fields);
		featureSet.add("features", aggregated);
		final JsonObject layerDefinition = new JsonObject();
		layerDefinition.addProperty("name", isBlank(params.get("outputName")) ? "Aggregation" : params.get("outputName"));
		layerDefinition.addProperty("geometryType", "esriGeometryPolygon");
		layerDefinition.add("fields", fields);
		final JsonObject collection = new JsonObject();
		collection.add("layerDefinition", layerDefinition);
		collection.add("featureSet", featureSet);
		return Collections.singletonMap("aggregatedLayer", collection);
	}

	/**
	 * The group-by field's value held by the most and by the fewest of the points ({@code MAJORITY_<field>}, {@code MINORITY_<field>},
	 * the first in the points' order on a tie), and with {@code percent} their shares of the points in percent; null without points.
	 */
	private static void groups(final JsonArray points, final String field, final JsonObject attributes, final boolean percent) {
		final Map<String, Integer> counts = new LinkedHashMap<>();
		for (final JsonElement point : points) {
			final JsonElement value = point.getAsJsonObject().getAsJsonObject("attributes").get(field);
			counts.merge(value == null || value.isJsonNull() ? "" : value.getAsString(), 1, Integer::sum);
		}
		String most = null;
		String fewest = null;
		for (final Map.Entry<String, Integer> group : counts.entrySet()) {
			most = most == null || group.getValue() > counts.get(most) ? group.getKey() : most;
			fewest = fewest == null || group.getValue() < counts.get(fewest) ? group.getKey() : fewest;
		}
		attributes.addProperty("MAJORITY_" + field, most);
		attributes.addProperty("MINORITY_" + field, fewest);
		if (percent) {
			attributes.addProperty("PCT_MAJORITY_" + field, most == null ? null : 100.0 * counts.get(most) / points.size());
			attributes.addProperty("PCT_MINORITY_" + field, fewest == null ? null : 100.0 * counts.get(fewest) / points.size());
		}
	}

	/** A statistic (Sum, Mean, Min, Max, Stddev) of a field's values of the points; null without values (Sum: 0). */
	private static JsonElement statistic(final JsonArray points, final String field, final String statistic) {
		double sum = 0;
		double squares = 0;
		double min = Double.POSITIVE_INFINITY;
		double max = Double.NEGATIVE_INFINITY;
		int count = 0;
		for (final JsonElement point : points) {
			final JsonElement value = point.getAsJsonObject().getAsJsonObject("attributes").get(field);
			if (value != null && !value.isJsonNull()) {
				final double number = value.getAsDouble();
				sum += number;
				squares += number * number;
				min = Math.min(min, number);
				max = Math.max(max, number);
				count++;
			}
		}
		if (statistic.equalsIgnoreCase("Sum")) {
			return new JsonPrimitive(sum);
		}
		if (count == 0) {
			return JsonNull.INSTANCE;
		}
		switch (statistic.toLowerCase(Locale.ROOT)) {
		case "mean":
			return new JsonPrimitive(sum / count);
		case "min":
			return new JsonPrimitive(min);
		case "max":
			return new JsonPrimitive(max);
		case "stddev":
			return new JsonPrimitive(Math.sqrt(Math.max(0, squares / count - sum / count * sum / count)));
		default:
			throw new IllegalArgumentException("Unknown statistic: " + statistic);
		}
	}

	private static JsonObject field(final String name, final String type) {
		final JsonObject field = new JsonObject();
		field.addProperty("name", name);
		field.addProperty("type", type);
		field.addProperty("alias", name);
		return field;
	}

	/** Metres of a linear unit, as the GP services name it (e.g. {@code esriMeters}) or the analysis (e.g. {@code Meters}). */
	private static double metresPer(final String unit) {
		switch (unit.replaceFirst("^esri", "")) {
		case "Meters":
			return 1;
		case "Kilometers":
			return 1000;
		case "Feet":
			return 0.3048;
		case "Yards":
			return 0.9144;
		case "Miles":
			return 1609.344;
		case "NauticalMiles":
			return 1852;
		default:
			// Only these units are known; other linear units, e.g. esriInches or esriCentimeters,
			// fail here.
			throw new IllegalArgumentException("Unknown unit: " + unit);
		}
	}

	private static JsonObject parse(final String value) {
		if (isBlank(value)) {
			throw new IllegalArgumentException("Missing parameter value");
		}
		return JsonParser.parseString(value).getAsJsonObject();
	}

	// ----------------------------------------------------------------------
	// Hot spots
	// ----------------------------------------------------------------------

	/** FindHotSpots of the analysis service, its inputs but the analysis layer optional. */
	private void findHotSpotsTask(final Service analysis) {
		analysis.task("FindHotSpots", this::findHotSpots, "analysisLayer", "GPString", INPUT, "analysisField", "GPString", INPUT,
				"divideByField", "GPString", INPUT, "boundingPolygonLayer", "GPString", INPUT, "aggregationPolygonLayer", "GPString", INPUT,
				"outputName", "GPString", INPUT, "context", "GPString", INPUT, "hotSpotsResultLayer", "GPString", OUTPUT)
				.optional("FindHotSpots", "analysisField", "divideByField", "boundingPolygonLayer", "aggregationPolygonLayer", "outputName",
						"context");
	}

	/**
	 * The hot and cold spots of the analysis layer's features by their value ({@code analysisField}, divided by
	 * {@code divideByField}), else of the counts of its points in the polygons of {@code aggregationPolygonLayer}, else in the
	 * square cells of a grid over the extent of {@code boundingPolygonLayer} (the cells whose centre lies in one of its polygons)
	 * or of the points (the cells that hold one): each one's Getis-Ord Gi* z-score ({@code GiZScore}), its p-value
	 * ({@code GiPValue}) and confidence bin ({@code Gi_Bin}), answered as the feature collection {@code hotSpotsResultLayer}.
	 */
	private Map<String, JsonElement> findHotSpots(final Map<String, String> params) {
		final JsonObject input = analysisFeatures(parse(params.get("analysisLayer")));
		final String field = params.get("analysisField");
		final String divideBy = params.get("divideByField");
		final JsonObject definition = new JsonObject();
		final JsonArray spots = new JsonArray();
		final List<Double> values = new ArrayList<>();
		if (!isBlank(field)) {
			definition.add("fields", input.has("fields") ? input.getAsJsonArray("fields").deepCopy() : new JsonArray());
			definition.add("geometryType", input.get("geometryType"));
			for (final JsonElement element : input.getAsJsonArray("features")) {
				final JsonObject attributes = element.getAsJsonObject().getAsJsonObject("attributes");
				final JsonElement value = attributes.get(field);
				final JsonElement divisor = isBlank(divideBy) ? null : attributes.get(divideBy);
				// a feature without a value, or with a divisor of 0, takes no part
				if (value == null || value.isJsonNull() || divisor != null && (divisor.isJsonNull() || divisor.getAsDouble() == 0)) {
					continue;
				}
				values.add(value.getAsDouble() / (divisor == null ? 1 : divisor.getAsDouble()));
				spots.add(element.getAsJsonObject().deepCopy());
			}
		} else {
			if (!"esriGeometryPoint".equals(input.has("geometryType") ? input.get("geometryType").getAsString() : null)) {
				throw new IllegalArgumentException("Without an analysis field the analysis layer holds points");
			}
			final JsonArray points = input.getAsJsonArray("features");
			definition.addProperty("geometryType", "esriGeometryPolygon");
			if (!isBlank(params.get("aggregationPolygonLayer"))) {
				final JsonObject polygons = analysisFeatures(parse(params.get("aggregationPolygonLayer")));
				definition.add("fields", polygons.has("fields") ? polygons.getAsJsonArray("fields").deepCopy() : new JsonArray());
				for (final JsonElement polygon : polygons.getAsJsonArray("features")) {
					final String rings = polygon.getAsJsonObject().get("geometry").toString();
					int count = 0;
					for (final JsonElement point : points) {
						count += GeometryServerStandIn.meets(rings, point.getAsJsonObject().getAsJsonObject("geometry")) ? 1 : 0;
					}
					values.add((double) count);
					spots.add(polygon.getAsJsonObject().deepCopy());
				}
			} else {
				definition.add("fields", new JsonArray());
				definition.getAsJsonArray("fields").add(field("OBJECTID", "esriFieldTypeOID"));
				gridCells(points, isBlank(params.get("boundingPolygonLayer")) ? null
						: analysisFeatures(parse(params.get("boundingPolygonLayer"))).getAsJsonArray("features"), spots, values);
			}
			definition.getAsJsonArray("fields").add(field("Count", "esriFieldTypeInteger"));
			for (int i = 0; i < spots.size(); i++) {
				spots.get(i).getAsJsonObject().getAsJsonObject("attributes").addProperty("Count", values.get(i).intValue());
			}
		}
		final double[] z = giStar(spots, values);
		for (int i = 0; i < z.length; i++) {
			// two-sided: 2 (1 - Phi(|z|)) = erfc(|z| / sqrt 2)
			final double p = erfc(Math.abs(z[i]) / Math.sqrt(2));
			final JsonObject attributes = spots.get(i).getAsJsonObject().getAsJsonObject("attributes");
			attributes.addProperty("GiZScore", z[i]);
			attributes.addProperty("GiPValue", p);
			attributes.addProperty("Gi_Bin", (int) Math.signum(z[i]) * (p <= 0.01 ? 3 : p <= 0.05 ? 2 : p <= 0.1 ? 1 : 0));
		}
		definition.getAsJsonArray("fields").add(field("GiZScore", "esriFieldTypeDouble"));
		definition.getAsJsonArray("fields").add(field("GiPValue", "esriFieldTypeDouble"));
		definition.getAsJsonArray("fields").add(field("Gi_Bin", "esriFieldTypeInteger"));
		final JsonObject featureSet = new JsonObject();
		featureSet.add("geometryType", definition.get("geometryType"));
		if (input.has("spatialReference")) {
			featureSet.add("spatialReference", input.get("spatialReference"));
		}
		featureSet.add("features", spots);
		definition.addProperty("name", isBlank(params.get("outputName")) ? "Hot spots" : params.get("outputName"));
		final JsonObject collection = new JsonObject();
		collection.add("layerDefinition", definition);
		collection.add("featureSet", featureSet);
		return Collections.singletonMap("hotSpotsResultLayer", collection);
	}

	/**
	 * The square cells (GRID_CELLS along the longer side) of a grid over the bounding polygons' extent whose centre lies in one
	 * of them, else over the points' extent that hold a point, each with its count of points (a point on a cell's lower or left
	 * edge counted in it).
	 */
	private static void gridCells(final JsonArray points, final JsonArray bounding, final JsonArray cells, final List<Double> counts) {
		final double[] extent = { Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE };
		for (final JsonElement feature : bounding == null ? points : bounding) {
			final double[] bounds = ArcGisServerStandIn.bounds(feature.getAsJsonObject().getAsJsonObject("geometry"));
			extent[0] = Math.min(extent[0], bounds[0]);
			extent[1] = Math.min(extent[1], bounds[1]);
			extent[2] = Math.max(extent[2], bounds[2]);
			extent[3] = Math.max(extent[3], bounds[3]);
		}
		final double size = Math.max(Math.max(extent[2] - extent[0], extent[3] - extent[1]) / GRID_CELLS, 1);
		final int columns = Math.max(1, (int) Math.ceil((extent[2] - extent[0]) / size));
		final int rows = Math.max(1, (int) Math.ceil((extent[3] - extent[1]) / size));
		final int[] grid = new int[columns * rows];
		for (final JsonElement point : points) {
			final JsonObject geometry = point.getAsJsonObject().getAsJsonObject("geometry");
			final double x = geometry.get("x").getAsDouble() - extent[0];
			final double y = geometry.get("y").getAsDouble() - extent[1];
			// the grid's right and upper edge belong to its last cells
			if (x >= 0 && x <= columns * size && y >= 0 && y <= rows * size) {
				grid[Math.min((int) (y / size), rows - 1) * columns + Math.min((int) (x / size), columns - 1)]++;
			}
		}
		for (int row = 0; row < rows; row++) {
			for (int column = 0; column < columns; column++) {
				final double x = extent[0] + column * size;
				final double y = extent[1] + row * size;
				final JsonObject centre = new JsonObject();
				centre.addProperty("x", x + size / 2);
				centre.addProperty("y", y + size / 2);
				boolean kept = bounding == null && grid[row * columns + column] > 0;
				for (int i = 0; !kept && bounding != null && i < bounding.size(); i++) {
					kept = GeometryServerStandIn.meets(bounding.get(i).getAsJsonObject().get("geometry").toString(), centre);
				}
				if (kept) {
					final JsonObject attributes = new JsonObject();
					attributes.addProperty("OBJECTID", cells.size() + 1);
					final JsonObject cell = new JsonObject();
					cell.add("geometry", JsonParser.parseString(String.format(Locale.ROOT, "{\"rings\":[[[%1$s,%2$s],[%1$s,%4$s],[%3$s,%4$s],"
							+ "[%3$s,%2$s],[%1$s,%2$s]]]}", x, y, x + size, y + size)));
					cell.add("attributes", attributes);
					cells.add(cell);
					counts.add((double) grid[row * columns + column]);
				}
			}
		}
	}

	/**
	 * The Getis-Ord Gi* z-score of each value over its neighbours and itself, the features located at their extent's centre. The
	 * neighbours are those within a fixed distance band: the largest distance from a feature to its nearest one, so that each
	 * feature has a neighbour at least (the band's weights 1, else 0).
	 */
	private static double[] giStar(final JsonArray features, final List<Double> values) {
		final int n = values.size();
		final double[][] centres = new double[n][];
		for (int i = 0; i < n; i++) {
			final double[] bounds = ArcGisServerStandIn.bounds(features.get(i).getAsJsonObject().getAsJsonObject("geometry"));
			centres[i] = new double[] { (bounds[0] + bounds[2]) / 2, (bounds[1] + bounds[3]) / 2 };
		}
		double band = 0;
		for (int i = 0; i < n; i++) {
			double nearest = Double.MAX_VALUE;
			for (int j = 0; j < n; j++) {
				nearest = j == i ? nearest : Math.min(nearest, Math.hypot(centres[i][0] - centres[j][0], centres[i][1] - centres[j][1]));
			}
			band = n > 1 ? Math.max(band, nearest) : 0;
		}
		double sum = 0;
		double squares = 0;
		for (final double value : values) {
			sum += value;
			squares += value * value;
		}
		final double mean = sum / n;
		final double deviation = Math.sqrt(Math.max(squares / n - mean * mean, 0));
		final double[] z = new double[n];
		for (int i = 0; i < n; i++) {
			double weights = 0;
			double local = 0;
			for (int j = 0; j < n; j++) {
				if (Math.hypot(centres[i][0] - centres[j][0], centres[i][1] - centres[j][1]) <= band * (1 + 1e-9)) {
					weights++;
					local += values.get(j);
				}
			}
			final double denominator = deviation * Math.sqrt((n * weights - weights * weights) / (n - 1));
			z[i] = denominator > 0 ? (local - mean * weights) / denominator : 0;
		}
		return z;
	}

	/** The complementary error function (Abramowitz and Stegun 7.1.26, to 1.5e-7), x at least 0. */
	private static double erfc(final double x) {
		final double t = 1 / (1 + 0.3275911 * x);
		return t * (0.254829592 + t * (-0.284496736 + t * (1.421413741 + t * (-1.453152027 + t * 1.061405429)))) * Math.exp(-x * x);
	}

	/** A geoprocessing service: its execution type and tasks. */
	private static final class Service {
		private final boolean asynchronous;
		private final Map<String, Task> tasks = new LinkedHashMap<>();

		Service(final boolean asynchronous) {
			this.asynchronous = asynchronous;
		}

		Service task(final String name, final Function<Map<String, String>, Map<String, JsonElement>> work, final String... parameters) {
			final String[][] declared = new String[parameters.length / 3][];
			for (int i = 0; i < declared.length; i++) {
				declared[i] = new String[] { parameters[3 * i], parameters[3 * i + 1], parameters[3 * i + 2] };
			}
			tasks.put(name, new Task(name, declared, work));
			return this;
		}

		/** The task's parameters that a request may leave out. */
		Service optional(final String task, final String... parameters) {
			tasks.get(task).optional.addAll(Arrays.asList(parameters));
			return this;
		}

		String executionType() {
			return asynchronous ? "esriExecutionTypeAsynchronous" : "esriExecutionTypeSynchronous";
		}
	}

	/** A task: its parameters (name, data type, direction) and what computes its outputs from the request. */
	private static final class Task {
		private final String name;
		private final String[][] parameters;
		private final Function<Map<String, String>, Map<String, JsonElement>> work;
		private final Set<String> optional = new HashSet<>();

		Task(final String name, final String[][] parameters, final Function<Map<String, String>, Map<String, JsonElement>> work) {
			this.name = name;
			this.parameters = parameters;
			this.work = work;
		}
	}
}
