package com.tormerel.functions.controller;

import com.tormerel.comm.beans.wocomm_cs.GEOMETRY;
import com.tormerel.comm.beans.wocomm_cs.GET_MAPTIP_Client;
import com.tormerel.comm.beans.wocomm_cs.MAPTIP_Client;
import com.tormerel.comm.beans.wocomm_cs.MAPTIP_INFO_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolygon;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.geometry.pointcoll.PointColl;
import com.tormerel.comm.geometry.pointcoll.PointCollPolygon;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.MAPTIP_Config;
import com.tormerel.core.data.DataIdentifier;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.files.FileStore;
import com.tormerel.core.util.files.StorageArea;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.functions.controller.factory.ControllerFactoryAware;
import com.tormerel.functions.data.DataItem;
import com.tormerel.functions.data.MaptipRecord;
import com.tormerel.functions.data.keys.RecordKey;
import com.tormerel.functions.data.keys.RecordsetRefParser;
import com.tormerel.functions.data.keys.ResultKind;
import com.tormerel.functions.data.query.MaptipRecordset;
import com.tormerel.functions.data.result.cursor.ResultCursors;
import com.tormerel.functions.data.recordsets.MaptipSession;
import com.tormerel.functions.geoserver.GeoServerEnvironment;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.QueryableLayer;
import com.tormerel.functions.geoserver.ServiceConfig;
import com.tormerel.functions.geoserver.ServiceResolver;
import com.tormerel.functions.geoserver.agsrest.map.result.fields.ResultFieldProcessor;
import com.tormerel.functions.geoserver.agsrest.operation.AgsRestConfig;
import com.tormerel.functions.geoserver.servicekind.ServiceMarker;
import com.tormerel.functions.impl.QueryKind;
import com.tormerel.functions.impl.ScaleUtil;
import com.tormerel.functions.impl.SelectionUtil;
import com.tormerel.functions.impl.context.MapContext;
import com.tormerel.functions.impl.maptip.RequestParams;
import com.tormerel.functions.impl.maptip.Response2;
import com.tormerel.functions.impl.querying.AbstractQuery;
import com.tormerel.functions.impl.querying.result.QueryResult;
import com.tormerel.functions.impl.querying.user.layer.QueryLayer;
import com.tormerel.functions.impl.rendering.graphics.GraphicsRenderer;
import com.tormerel.functions.impl.rendering.graphics.SelectionGraphic;
import com.tormerel.functions.impl.rendering.processing.BufferProcessor;
import com.tormerel.functions.impl.toc.user.TocUserAware;
import com.tormerel.functions.impl.toc.user.UserToc2;
import com.tormerel.functions.impl.toc.util.TocUtils;
import com.tormerel.functions.mapping.OptionalStreams;
import com.tormerel.functions.mapping.calc.CenterCalculator;
import com.tormerel.functions.mapping.display.MapExtent;
import com.tormerel.functions.mapping.display.PointCollFactory;
import com.tormerel.functions.mapping.image.MapImage;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.ToIntFunction;

import org.apache.commons.collections.CollectionUtils;
import org.apache.log4j.Logger;

/**
 * Controller for the maptip operation, which finds all matching
 * candidates for maptip view based on a location (point coords) or feature ids
 * on the given map context.
 * 
 * Transforms the given JSX GET_MAPTIP_Client, and evaluates the results and returns a
 * Wocomm RES_Client in the MAPTIP-block.
 */
public class MaptipHandler extends AbstractRequestController implements ControllerFactoryAware, TocUserAware {

	private static final long serialVersionUID = 7331085060637054097L;

	private static final Logger logger = Logs.GEOSERVER;
	private static final int MIN_LINE_BUFFER = 3;

	/**
	 * Holds a reference to the display information for the requested map /
	 * maptip context operated by this controller.
	 */
	private MapExtent mapDisplay;

	/**
	 * Holds a reference to the selected relate, in the currently running
	 * instance of this controller.
	 */
	private RecordKey currentRelate;

	/**
	 * Handler that takes a JSX GET_MAPTIP_Client and starts the fetching of
	 * results, returns all relevant results in a wocomm RES_Client.
	 * 
	 * @param request
	 *            - request for Maptip generation, containing coordinates of the
	 *            click or feature ids
	 * @param result
	 *            - result of the Maptip generation, to be filled
	 */
	public void generateMaptip(GET_MAPTIP_Client request, RES_Client result) {

		try (ProgressLog progressLog = new ProgressLog("maptip generation", logger)) {

			if (logger.isDebugEnabled()) {
				progressLog.log("handler_maptip, setting up display...");
			}
			// The display has to be set before the query descriptions are collected, because the
			// visibility checks and the point queries read mapDisplay. The display is also stored
			// in a field, so this handler keeps per-request state and should not be shared between
			// concurrent requests.
			mapDisplay = createMapDisplay(request, MapContext.getInstance().getMapExtent());

			if (logger.isDebugEnabled()) {
				progressLog.log("handler_maptip, parsing maptip location to point...");
			}

			final GEOMETRY geometry = request.getSELECTION().getGEOMETRY();
			final List<String> ids = Arrays.asList(SelectionUtil.getFeatureIds(request.getSELECTION()));

			// The request needs at least a click geometry or feature ids. Without either one, the
			// result is left without a MAPTIP block.
			if (geometry == null && CollectionUtils.isEmpty(ids)) {
				// no geometry and no id's
				return;
			}

			if (logger.isDebugEnabled()) {
				progressLog.log("handler_maptip, setting up query descriptions...");
			}

			final List<RequestParams> queryDescs = collectQueryDescs(request, progressLog);
			if (queryDescs.isEmpty()) {
				if (logger.isDebugEnabled()) {
					progressLog.log("handler_maptip, no query description available...");
				}
				return;
			}

			if (logger.isDebugEnabled()) {
				progressLog.log("handler_maptip, query descriptions (" + queryDescs.size() + ") complete, getting maptip results...");
			}
			IPointCollSinglepoint singlePoint = null;
			if (geometry != null) {
				singlePoint = (IPointCollSinglepoint)PointColl.parseCommGeometry(geometry,
						GeoServerEnvironment.getInstance().getSpatialReference(),
						AgsRestConfig.current());
			}

			final Response2 maptipResults = buildMaptipResults(queryDescs, singlePoint, ids, progressLog);

			if (logger.isDebugEnabled()) {
				progressLog.log("handler_maptip, picking query desc...");
			}
			final RequestParams queryDesc = pickQueryDesc(maptipResults, queryDescs, progressLog);

			if (queryDesc == null) {
				if (logger.isDebugEnabled()) {
					progressLog.log("handler_maptip, no query description available...");
				}
				return;
			}

			// The session is cleared before the new recordset is added, so recordsets from an
			// earlier maptip cannot be resolved by later relate requests.
			final MaptipSession maptipSession = MaptipSession.getInstance();
			maptipSession.reset();

			if (logger.isDebugEnabled()) {
				progressLog.log("handler_maptip, processing result from query desc (" + queryDesc.getLayer().getName() + ")...");
			}
			final Cursor data = maptipResults.getData(queryDesc);
			// When the picked description reported a result but gives an empty cursor, this is
			// treated as a service error, not as a case with no hits.
			if (data.isEmpty()) {
				if (logger.isDebugEnabled()) {
					progressLog.log("handler_maptip, no rows available in data iterator, aborting with error...");
					progressLog.writeTo(logger);
				}
				throw ThrowableUtil.createException("map service (" + queryDesc.getLayerSource() + ") returned an empty result iterator", null);
			}
			final Cursor analysis = ResultCursors.wrap(data, queryDesc, QueryKind.MAPTIP);
			ResultFieldProcessor.process(queryDesc, analysis);

			final LayerSource<?> datasource = queryDesc.getLayerSource();
			final LAYER_Config layerConfig = queryDesc.getLayerConfig();

			// Create a RecordSet instance for the maptip session
			maptipSession.addRecordset(datasource, queryDesc.getDataset(), layerConfig, analysis);

			if (logger.isDebugEnabled()) {
				progressLog.log("handler_maptip, fetching recordset from maptip record container...");
			}

			// A description without a layer source is keyed as "NoID". The key built here has to
			// match the one addRecordset used, or else the lookup returns null and no maptip is
			// produced.
			String id = Optional.ofNullable(queryDesc.getLayerSource()).map(ServiceConfig::getId).orElse("NoID");
			DataIdentifier source = DataIdentifier.of(queryDesc.getQueryLayer().getIdentifier());
			String datasetKey = queryDesc.getDataset().getKey();

			MaptipRecordset recordSet = maptipSession.getRecordset(RecordsetRefParser.create(ResultKind.QUERY, id, source, datasetKey));
			if (recordSet == null) {
				return;
			}

			// Create of maptip client
			final MAPTIP_Client maptipClient = new MAPTIP_Client();
			maptipClient.setJsxid(request.getLayerid());

			MaptipContext context = new MaptipContext(source, id, datasetKey, recordSet, this);
			context.setResult(analysis);
			context.setSinglePoint(singlePoint);
			context.setQueryDesc(queryDesc);
			context.setIds(ids);
			context.setClient(maptipClient);
			context.setProgress(progressLog);

			maptipClient.setRESULTS(getControllerFactory().getStyle().buildResults(context));

			result.setMAPTIP(maptipClient);
			if (logger.isDebugEnabled()) {
				progressLog.log("handler_maptip, complete...");
			}
		}
	}

	/**
	 * Creates the display used for the maptip, based on the current display.
	 * Center and scale are taken from the request if a scale is given there,
	 * and the pixel size if both width and height are given there.
	 * 
	 * @param request
	 * @param currentDisplay
	 */
	private static MapExtent createMapDisplay(GET_MAPTIP_Client request, MapExtent currentDisplay) {

		Center center = currentDisplay.getCenter();
		int width = currentDisplay.getWidth();
		int height = currentDisplay.getHeight();

		if (request.getCENTERPOINT_SCALE().getScale() != 0){
			center = CenterCalculator.calculate(request.getCENTERPOINT_SCALE(),
					currentDisplay.getSpatialReference());
		}
		if (request.getWidth_Px() != null && request.getHeight_Px() != null) {
			// Maptips have their own display size
			width = request.getWidth_Px().intValue();
			height = request.getHeight_Px().intValue();
		}
		return new MapExtent(center, width, height, currentDisplay.getDpi(), currentDisplay.getRotation());
	}

	/**
	 * Parses all available query descriptions, which will be used in the final
	 * results. For a multilayer request all visible layers are used, otherwise
	 * only the layer with the requested layer ID.
	 * 
	 * @param request
	 *         The request that triggered the maptip process.
	 * @param progressLog
	 *         Progress logging instance.
	 * @return A list of query descriptions.
	 */
	private List<RequestParams> collectQueryDescs(GET_MAPTIP_Client request, ProgressLog progressLog) {
		final AuthorizedProject project = GroupProjectSession.requireGroupProject();
		final double scale = mapDisplay.getCenter().getScale();
		final List<QueryLayer<?>> layerArray = project.getQuerying().getQueryLayers();
		List<RequestParams> queryDescriptions = null;
		final boolean isMultilayerSelect = request.isMultilayer_Select() != null && request.isMultilayer_Select();
		if (logger.isDebugEnabled()) {
			String mlMode = isMultilayerSelect ? "multilayer" : "singlelayer";
			progressLog.log("handler_maptip, setting up " + mlMode + " maptip request (display scale:" + scale + ")");
		}
		if (isMultilayerSelect) {
			queryDescriptions = collectVisibleQueryDescs(layerArray, scale, progressLog);
		} else {
			// only a single, specific  query description
			queryDescriptions = findQueryDescByLayer(layerArray, request.getLayerid());
		}
		return queryDescriptions;
	}

	/**
	 * Gets the query description from a given user layer, selected by id.
	 * 
	 * @param layers
	 *           Possible user layer items.
	 * @param layerId
	 *           The ID of the user layer which is expected to return items.
	 * @return Resulting query descriptions.
	 */
	private static List<RequestParams> findQueryDescByLayer(List<QueryLayer<?>> layers, String layerId) {
		// Only the first layer whose key matches is used. The list has one element at most and is
		// empty when nothing matches.
		return OptionalStreams.toList(layers.stream().filter(layer -> {
			return TocUtils.LayerKeys.layerKey(layer).equals(layerId);
		}).findFirst().map(RequestParams::of));
	}

	/**
	 * Collects the query descriptions of all layers that are within their
	 * scale limits and visible in the TOC. Every other layer is skipped and
	 * logged.
	 * 
	 * @param layerArray
	 *           Array of query layers.
	 * @param scale
	 *           The current map display scale denominator.
	 * @param progressLog
	 *           Logging instance for tracing the progress of the current
	 *           maptip.
	 * @return The collected query descriptions.
	 */
	private List<RequestParams> collectVisibleQueryDescs(List<QueryLayer<?>> layerArray, double scale, ProgressLog progressLog) {
		List<RequestParams> descs = new ArrayList<>();
		for (QueryLayer<?> layer : layerArray) {
			if (isLayerVisible(layer)) {
				// use the layer in this maptip
				if (logger.isDebugEnabled()) {
					progressLog.log("handler_maptip, adding layer: " + layer.getIdentifier() + " to maptips");
				}
				descs.add(RequestParams.of(layer));
			} else {
				// do not use the layer (outside scale) in this maptip
				logLayerOutOfRange(layer, scale, progressLog);
			}
		}
		return descs;
	}

	private void logLayerOutOfRange(QueryLayer<?> layer, double scale, ProgressLog progressLog) {
		int scaleMax = ScaleUtil.getMaxScale(layer.getSourceLayer(), layer.getLayerConfig(), layer.getQueryConfig());
		int scaleMin = ScaleUtil.getMinScale(layer.getSourceLayer(), layer.getLayerConfig(), layer.getQueryConfig());
		// Visibility is recomputed here only for the log message. Note that this call passes the
		// center scale, while the check itself uses the scale denominator.
		boolean visible = getTocUser().getToc().isVisible(layer.getTocPath(), scale);
		StringBuilder message = new StringBuilder();
		message.append("layer \"");
		message.append(layer);
		message.append("\", is not within scale limits (");
		message.append(scaleMin + "/" + scaleMax);
		message.append(") or not visible in the TOC (" + visible + ")");
		ThrowableUtil.warn(logger, message.toString(), null);
		if (logger.isDebugEnabled()) {
			progressLog.log("handler_maptip, " + message.toString());
		}
	}

	/**
	 * Builds maptip results from available requests.
	 * 
	 * @param requests
	 *           List of query / request definitions.
	 * @param point
	 *           Optional parsed maptip point-geometry, which is used if one is
	 *           given, to query data from available MapServices. Otherwise, the 
	 *           <em>keywords</em> parameter contains possible fIDs.
	 * 
	 * @param keywords
	 *           Optional list of fIDs to fetch maptip information from. If
	 *           such are given, they are matched against available query descs.
	 * 
	 * @param progressLog
	 *           Instance used for tracelogging of this process.
	 * 
	 * @return Results of all given query descriptions.
	 */
	private Response2 buildMaptipResults(
			List<RequestParams> requests,
			IPointCollSinglepoint point,
			List<String> keywords,
			ProgressLog progressLog) {
		if (logger.isDebugEnabled()) {
			progressLog.log("handler_maptip, sorting query descriptions by map service...");
		}
		final Map<LayerSource<?>, List<RequestParams>> serviceWithDescs = AbstractQuery.groupByLayerSource(requests);
		if (logger.isDebugEnabled()) {
			progressLog.log("handler_maptip, iterating map services (" + serviceWithDescs.size() + ")...");
		}
		// A geometry takes precedence. When a point is given, any fIDs in the request are ignored.
		if (point != null) {
			return buildResultsForGeometry(serviceWithDescs, point);
		}
		if (!Objects.isVoid(keywords)) {
			return buildResultsForIds(serviceWithDescs, keywords);
		}
		throw ThrowableUtil.createException("neither geometry nor fIDs set, can not evaluate maptip results", null);
	}

	/**
	 * Builds results for a request operating on a supplied geometric point.
	 * 
	 * @param serviceWithDescs
	 *           Map with query descriptions, grouped by their corresponding
	 *           map services.
	 * @param point
	 *           Point geometry that represents the maptip query position.
	 * @return Request results.
	 */
	private Response2 buildResultsForGeometry(Map<LayerSource<?>, List<RequestParams>> serviceWithDescs, IPointCollSinglepoint point) {
		final Response2 results = Response2.create();
		serviceWithDescs.forEach((service, queryDescs) -> {
			results.add(queryService(service, queryDescs, point));
		});
		return results;
	}

	/**
	 * Builds results for a request which filters by fIDs.
	 * 
	 * @param serviceWithDescs
	 *           Map with query descriptions, grouped by their corresponding
	 *           map services.
	 * @param ids
	 *           fIDs of the query records to include in the maptip results.
	 * @return Request results.
	 */
	private static Response2 buildResultsForIds(Map<LayerSource<?>, List<RequestParams>> serviceWithDescs, List<String> ids) {
		final Response2 results = Response2.create();
		serviceWithDescs.forEach((service, queryDescs) -> {
			// An fID lookup only makes sense against exactly one layer per service. With several
			// layers per service, the ids would be ambiguous, so the request is rejected.
			if (queryDescs.size() != 1) {
				throw ThrowableUtil.createException("invalid query desc count (" + queryDescs.size() + ") for fID maptip request", null);
			}
			results.add(queryServiceById(service, queryDescs.get(0), ids));
		});
		return results;
	}

	/**
	 * Sends a list of query descriptions to a given service, while using a supplied
	 * geometric point as a detail filter.
	 * 
	 * @param serviceDesc
	 *           Map service to be used for executing queries.
	 * @param requests
	 *           List of query descriptions.
	 * @param point
	 *           Point geometry.
	 * @return Request results.
	 */
	@SuppressWarnings("unchecked")
	private <T extends ServiceMarker> Response2 queryService(LayerSource<T> serviceDesc, List<RequestParams> requests, IPointCollSinglepoint point) {
		final QueryableLayer<T> service = (QueryableLayer<T>) ServiceResolver.INSTANCE.resolve(serviceDesc);
		return service.computeStatisticsAt(this.mapDisplay, point, requests);
	}

	/**
	 * Sends a single query description to a given service, while using a
	 * supplied list of fIDs to filter the query results by.
	 * 
	 * @param serviceDesc
	 *           Map service to be used for executing the query.
	 * @param request
	 *           Query description to be executed.
	 * @param ids
	 *           Datarecord fIDs to filter by.
	 * @return Request results.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends ServiceMarker> Response2 queryServiceById(LayerSource<T> serviceDesc, RequestParams request, List<String> ids) {
		final QueryableLayer<T> service = (QueryableLayer<T>) ServiceResolver.INSTANCE.resolve(serviceDesc);
		return service.computeStatistics(ids, request);
	}

	/**
	 * Selects a query description from a given list, which will be used to feed
	 * the maptip display with data. Of the descriptions with results, the one
	 * with the highest geometry type value is picked.
	 * 
	 * @param results
	 *           Query results.
	 * @param requests
	 *           List of query descriptions.
	 * @param progressLog
	 *           Logging instance used to trace this process.
	 * @return Selected query description.
	 */
	private static RequestParams pickQueryDesc(
			Response2 results,
			List<RequestParams> requests,
			ProgressLog progressLog) {
		if (results.isEmpty()) {
			if (logger.isDebugEnabled()) {
				progressLog.log("handler_maptip, no maptip results available, no query desc applicable, returning null...");
			}
			return null;
		}
		if (logger.isDebugEnabled()) {
			progressLog.log("handler_maptip, picking query desc from available query descs (" + results.getResultCount() +")...");
		}
		final ToIntFunction<RequestParams> geomTypeAmount = queryDesc -> queryDesc.getQueryLayer().getGeometryType().getDimension();
		// Among the descriptions that returned results, the one with the highest geometry
		// dimension wins. Polygons therefore beat lines, and lines beat points. The get() does not
		// fail here because results were checked as non-empty above, and every result belongs to
		// one of these requests.
		final RequestParams result = requests.stream().filter(results::hasResult).max(Comparator.comparingInt(geomTypeAmount)).get();
		if (logger.isDebugEnabled()) {
			progressLog.log("handler_maptip, final pick (" + result.getLayer().getName() + ")...");
		}
		return result;
	}

	/**
	 * Applies the first relate, if there is only one entry on the RecordSet
	 */
	public void applyFirstRelate(MaptipRecordset maptipRecordSet) {
		// A relate is selected automatically only when there is exactly one record. With several
		// records, the current relate stays as it was.
		if (maptipRecordSet.getRecordCount() == 1) {
			MaptipRecord firstRecord = maptipRecordSet.getRecords().next();
			// make first record the selected record
			setRelate(firstRecord.getKey(), maptipRecordSet);
		}
	}

	/**
	 * Sets the current selected record key to the given record, which is
	 * passed as a parameter, on the current given recordset
	 * 
	 * @param recordKey
	 * @param maptipRecordset
	 */
	public void setRelate(RecordKey recordKey, MaptipRecordset maptipRecordset) {
		maptipRecordset.setSelected(recordKey);
		this.currentRelate = recordKey;
	}

	/**
	 * Gets the current selected relate.
	 * 
	 * @return
	 */
	public RecordKey getRelate() {
		return currentRelate;
	}

	/**
	 * Build essential maptip info (offset and highlight image).
	 * 
	 * @param result
	 *           Candidate query item.
	 * @param pointColl
	 *           Type of the underlying geometry that concerns the title information.
	 * @param maptipSourceTitle
	 *           Available title from the maptip data source.
	 * @param maptipConfig
	 *           Maptip configuration
	 * @param mapDisplay
	 *           The current map display context.
	 * @param mapContext
	 *           Map context for the current maptip.
	 * @return Maptip information.
	 */
	public static MAPTIP_INFO_Client buildMaptipInfo(
			DataItem<? extends QueryResult> result,
			PointCollFactory pointColl,
			String maptipSourceTitle,
			MAPTIP_Config maptipConfig,
			MapExtent mapDisplay,
			MapContext mapContext) {

		// *** calculate the minimal sized display for the maptip-preview ***
		// *** get (screen) coordinates to all points of the geometry, min and max in each dimension (x and y) ***

		IPointCollPolygon polygon = PointCollPolygon.singlepart(result.getGeometry());

		// These start at sentinels so that the first coordinate replaces all four. If the polygon
		// has no points, they stay at ±1E300, clamp to 1 and 0, and the extent covers the whole
		// display.
		double xScreenMax = -1E300; // max value the first time
		double yScreenMax = -1E300;
		double xScreenMin = 1E300; // min value the first time
		double yScreenMin = 1E300;

		for (Iterator<ICoordinate> it = polygon.getPointCollIterator(); it.hasNext();) {
			double[] pixels = mapDisplay.toRelative(it.next()); // compute relative screen coords
			if (pixels[0] < xScreenMin) {
				xScreenMin = pixels[0];
			}
			if (pixels[0] > xScreenMax) {
				xScreenMax = pixels[0];
			}
			if (pixels[1] < yScreenMin) {
				yScreenMin = pixels[1];
			}
			if (pixels[1] > yScreenMax) {
				yScreenMax = pixels[1];
			}
		}

		// Relative coordinates outside 0..1 fall beyond the display. Clamping keeps the preview
		// inside the visible map, so a part that sticks out is cut off at the edge.
		xScreenMin = clamp01(xScreenMin);
		xScreenMax = clamp01(xScreenMax);
		yScreenMin = clamp01(yScreenMin);
		yScreenMax = clamp01(yScreenMax);

		// dont create a maptip, when the geometry lies completely outside the display
		if (!isNotFullExtent(xScreenMin, yScreenMin, xScreenMax, yScreenMax)) {
			return null;
		}

		// *** now knowing the maximal extent of the clicked geometry, ***
		// *** define the bounding box with the clicked point in it ***

		// compute the pixel coords of the upper left corner (of the bbox)
		int xMinPixel = (int)Math.round(
				xScreenMin * mapDisplay.getWidth());
		int yMinPixel = (int)Math.round(
				yScreenMin * mapDisplay.getHeight());
		// compute the width and height of the maptips preview, rounded up
		int width = (int)Math.ceil(
				(xScreenMax - xScreenMin) * mapDisplay.getWidth());
		int height = (int)Math.ceil(
				(yScreenMax - yScreenMin) * mapDisplay.getHeight());

	// ----------------------------
	// add the buffer distance (to still get part of the neighbours)

		int buffer = 0;
		// Only line and point geometries get the buffer, and it is never below MIN_LINE_BUFFER (3)
		// pixels. For example, a configured buffer of 1 becomes 3, which adds 6 to both width and
		// height. Polygons use a buffer of 0.
		if (pointColl != PointCollFactory.POLYGON) {
			// use the buffer only for lines and points, not for polygons
			buffer = Math.max(MIN_LINE_BUFFER, maptipConfig.getLine_Point_Buffer().intValue());
		}

		// The offset moves up and to the left by the buffer, so the image, which is widened by
		// twice the buffer, stays centred on the geometry. The offset can become negative near the
		// top-left edge of the display.
		int xOff = xMinPixel - buffer;
		int yOff = yMinPixel - buffer;
		width += (buffer + buffer);
		height += (buffer + buffer);

		// Zero-sized images are avoided here. A geometry that covers one pixel column, such as a
		// vertical line, gives a ceil of 0 for the width, and with a polygon there is no buffer to
		// widen it.
		width = Math.max(width, 1); // never return size 0
		height = Math.max(height, 1); // never return size 0
		// The product of two ints wraps around when it passes Integer.MAX_VALUE. A negative result
		// is used to spot this, but a product that wraps all the way back to a positive value is
		// not caught. For example, 50000 * 50000 wraps to a negative number and triggers the
		// exception.
		if (width * height < 0) {
			// the pixel count overflowed
			throw ThrowableUtil.createException(
					"The buffer distance ('" + buffer + "') defined on the maptip (layer '" + maptipSourceTitle +
							"') ist too large and cannot be used. Please configure a lower value.",
							null,
							LOG_ERROR_CODE.INVALID_MAPTIP_RESULTS_CONFIG);
		}
		// create new mapextent from center so we can render geometry for maptip
		MapExtent maptipDisplay = recenterDisplay(mapDisplay, width, height,
				(xScreenMin + xScreenMax) / 2.0, (yScreenMin + yScreenMax) / 2.0);

		// ----------------------------
		// render mini maptips image

		// highlight the maptips geometry with a buffer only in a mini mapcontext
		List<SelectionGraphic<?>> symbolLayersMini = buildSymbolLayers(result, pointColl, maptipConfig);

		MapImage image = new MapImage(
				width, height, mapContext.getRenderSettings());

				new GraphicsRenderer()
				.setDisplay(maptipDisplay)
				.setGraphics(symbolLayersMini)
				.render(image);

				// ----------------------------
				// temporarily save output images (creat filename / url for it)
				final String filename = FileStore.toUrl(
						FileStore.store(image, EImageFormat.PNG, 1.0F, 3600000L, StorageArea.OUTPUT, "maptip"));

				// ----------------------------
				// create maptip info
				MAPTIP_INFO_Client newObjectForTitle = createMaptipInfo(
						maptipConfig.getTransparency().intValue(),
						xOff, yOff, filename);

				return newObjectForTitle;
	}

	private static MapExtent recenterDisplay(MapExtent display, int newWidth, int newHeight, double newCenterX, double newCenterY) {
		ICoordinate imageCenter = display.fromRelative(new double[]{newCenterX, newCenterY});
		com.tormerel.comm.geometry.pointcoll.Center center = new com.tormerel.comm.geometry.pointcoll.Center(
				imageCenter, display.getScaleDenominator(), display.getResolution(), display.getSpatialReference());
		return new MapExtent(center, newWidth, newHeight, display.getDpi(), display.getRotation());
	}

	/**
	 * Builds the symbology layers required to preview a given query item.
	 * 
	 * Configures a buffered selection graphic using the given query item and
	 * the maptip configuration.
	 * 
	 * @param item
	 *           Query item to generate maptip symbology for.
	 * @param pointColl
	 *           Factory for processors used in constructing highlight graphics.
	 * @param config
	 *           Maptip configuration instance.
	 * @return List of all symbology layers required to summarize query maptip
	 *         results on a map.
	 */
	private static List<SelectionGraphic<?>> buildSymbolLayers(
			DataItem<? extends QueryResult> item,
			PointCollFactory pointColl, MAPTIP_Config config) {

		// add a buffer around the geometry
		BufferProcessor bufferProcessor = pointColl.createBufferProcessor(config, AgsRestConfig.current());
		SelectionGraphic<?> bufferExtraGeometry = item.getGraphicSource().createGraphic(bufferProcessor);
		// save the geometry with buffer in the shapesLayer
		List<SelectionGraphic<?>> shapesLayer = Collections.singletonList(bufferExtraGeometry);

		return shapesLayer;
	}

	// Returns false if the clamped extent collapses onto one edge of the display,
	// i.e. the geometry lies completely outside of it
	protected static boolean isNotFullExtent(double xScreenMin, double yScreenMin,
			double xScreenMax, double yScreenMax) {
		boolean exists = true;
		// collapsed on the left or right edge ?
		if (xScreenMin == 0.0 && xScreenMax == 0.0) {
			exists = false;
		}
		if (xScreenMin == 1.0 && xScreenMax == 1.0) {
			exists = false;
		}

		// collapsed on the top or bottom edge ?
		if (yScreenMin == 0.0 && yScreenMax == 0.0) {
			exists = false;
		}
		if (yScreenMin == 1.0 && yScreenMax == 1.0) {
			// on image margin
			exists = false;
		}

		return exists;
	}

	/**
	 * Creates maptip information that's ready to be parsed into client maptip
	 * results.
	 */
	protected static MAPTIP_INFO_Client createMaptipInfo(
			int transparency,
			int xOff,
			int yOff,
			String filename) {
		MAPTIP_INFO_Client newObjectForTitle = new MAPTIP_INFO_Client();
		newObjectForTitle.setUrl(filename);
		newObjectForTitle.setMaptip_Offset_X_Px(BigInteger.valueOf(xOff));
		newObjectForTitle.setMaptip_Offset_Y_Px(BigInteger.valueOf(yOff));
		newObjectForTitle.setTransparency(transparency);
		return newObjectForTitle;
	}

	/**
	 * NaN passes both comparisons and is returned unchanged.
	 */
	private static double clamp01(double d) {
		if (d < 0.0) {
			return 0.0;
		}
		if (d > 1.0) {
			return 1.0;
		}
		return d;
	}

	/**
	 * Checks if a given layer is visible, based on it's scale limitations 
	 * and table of contents configuration.
	 * 
	 * @param layer
	 *           Layer to test for visibility.
	 * @return {@code true}, if the layer is visible, otherwise {@code false}.
	 */
	private boolean isLayerVisible(QueryLayer<?> layer) {
		int scaleMax = ScaleUtil.getMaxScale(layer.getSourceLayer(), layer.getLayerConfig(), layer.getQueryConfig());
		int scaleMin = ScaleUtil.getMinScale(layer.getSourceLayer(), layer.getLayerConfig(), layer.getQueryConfig());
		// A scale limit of 0 means that side has no limit. A layer is queried only inside its
		// scale range and only if the TOC, or the fallback TOC when there is one, reports it as
		// visible.
		if ((scaleMin == 0 || this.mapDisplay.getScaleDenominator() >= scaleMin) 
				&& (scaleMax == 0 || this.mapDisplay.getScaleDenominator() <= scaleMax)) {
			UserToc2 toc = getTocUser().getToc();
			if (toc.isVisible(layer.getTocPath(), mapDisplay.getScaleDenominator())) {
				return true;
			} else if (toc.getFallback() != null) {
				return toc.getFallback().isVisible(layer.getTocId(), layer.getSourceLayer(), mapDisplay.getScaleDenominator());
			}
		}
		return false;
	}

	public MapExtent getMapDisplay() {
		return mapDisplay;
	}

	@Override
	public void process(Request request, RES_Client response) {
		generateMaptip((GET_MAPTIP_Client)request, response);
	}

	public class MaptipContext {

		private final DataIdentifier source;
		private final String id;
		private final String layerKey;
		private final MaptipRecordset recordSet;
		private final MaptipHandler controller;

		private Cursor result;
		private IPointCollSinglepoint singlePoint;

		private RequestParams queryDesc;
		private List<String> ids;
		private MAPTIP_Client client;
		private ProgressLog progress;

		public MaptipContext(
				DataIdentifier source,
				String id,
				String layerKey,
				MaptipRecordset record,
				MaptipHandler controller) {
			this.source = source;
			this.id = id;
			this.layerKey = layerKey;
			this.recordSet = record;
			this.controller = controller;
		}

		public String getId() {
			return this.id;
		}

		public DataIdentifier getSource() {
			return this.source;
		}

		public String getLayerKey() {
			return this.layerKey;
		}

		public MaptipRecordset getRecordSet() {
			return this.recordSet;
		}

		public MaptipHandler getController() {
			return this.controller;
		}

		public Cursor getResult() {
			return this.result;
		}

		public void setResult(Cursor result) {
			this.result = result;
		}

		public void setSinglePoint(IPointCollSinglepoint singlePoint) {
			this.singlePoint = singlePoint;
		}

		public IPointCollSinglepoint getSinglePoint() {
			return this.singlePoint;
		}

		public RequestParams getQueryDesc() {
			return queryDesc;
		}

		public void setQueryDesc(RequestParams queryDesc) {
			this.queryDesc = queryDesc;
		}

		public void setIds(List<String> ids) {
			this.ids = ids;
		}

		public List<String> getIds() {
			return ids;
		}

		public void setClient(MAPTIP_Client client) {
			this.client = client;
		}

		public MAPTIP_Client getClient() {
			return client;
		}

		public void setProgress(ProgressLog progress) {
			this.progress = progress;
		}

		public ProgressLog getProgress() {
			return progress;
		}
	}
}
