/*
 * Answers K5 label-feature requests. For a single selection point, it finds the query layer that
 * owns the requested query result, queries the features at that point and asks the K5 service to
 * render a label image for each one. A single hit is labeled at once. With several hits, each
 * feature is returned without an image under a generated ID, and the shared query is cached, so a
 * later select-feature request can re-read that one feature by ID and render its label. The static
 * cache is keyed by subsession identifier, so addLabelFeatures must set that field before any
 * cache method runs; a new point query clears that subsession's entries first. The K5 SOAP
 * connection is built anew on each request path from the project's tool configuration and the
 * current user.
 */
package com.tormerel.functions.controller.k5label;

import com.tormerel.comm.beans.wocomm_cs.FEATURE_GEOMETRY;
import com.tormerel.comm.beans.wocomm_cs.GEOMETRY;
import com.tormerel.comm.beans.wocomm_cs.GET_K5_LABEL_FEATURES_Client;
import com.tormerel.comm.beans.wocomm_cs.K5_LABEL_FEATURES_Client;
import com.tormerel.comm.beans.wocomm_cs.K5_Label_Feature;
import com.tormerel.comm.beans.wocomm_cs.LABEL_IMAGE_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.comm.geometry.coordinate.ECoordRefSystem;
import com.tormerel.comm.geometry.pointcoll.CoordFormat;
import com.tormerel.comm.geometry.pointcoll.ECoordStringParams;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.core.application.ApplicationServer;
import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.authorization.identity.client.ClientIdentifier;
import com.tormerel.core.authorization.user.AuthorizedUser;
import com.tormerel.core.authorization.user.SessionUserResolver;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.config.project.TOOL_K5_LABEL_Config;
import com.tormerel.core.data.Row;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.sessionmanagement.subsession.SubsessionManager;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.RequestContext;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.crypto.CryptoUtil;
import com.tormerel.core.util.filestore.FileStore;
import com.tormerel.core.util.filestore.StorageArea;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.controller.AbstractRequestController;
import com.tormerel.functions.data.layer.LayerLookup;
import com.tormerel.functions.geoserver.BufferSource;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.QueryableLayer;
import com.tormerel.functions.geoserver.agsrest.featureservice.ServiceQuery;
import com.tormerel.functions.graphics.image.ImageRenderer;
import com.tormerel.functions.impl.FieldDescriptor;
import com.tormerel.functions.impl.SelectionPointQuery;
import com.tormerel.functions.impl.SelectionUtil;
import com.tormerel.functions.impl.TextQueryResult;
import com.tormerel.functions.impl.imaging.MapContext;
import com.tormerel.functions.impl.k5.K5Service;
import com.tormerel.functions.impl.k5.exception.K5Exception;
import com.tormerel.functions.impl.k5.request.param.K5Params;
import com.tormerel.functions.impl.k5.response.image.K5LabelImage;
import com.tormerel.functions.impl.k5.setup.K5Config;
import com.tormerel.functions.impl.k5.setup.K5Scale;
import com.tormerel.functions.impl.k5.setup.K5ServiceClient;
import com.tormerel.functions.impl.k5.setup.impl.K5ConfigImpl;
import com.tormerel.functions.impl.k5.setup.impl.K5ScaleImpl;
import com.tormerel.functions.impl.k5.setup.impl.K5ServiceClientImpl;
import com.tormerel.functions.impl.k5.soap.K5SoapService;
import com.tormerel.functions.impl.k5.soap.auth.K5SoapAuth;
import com.tormerel.functions.impl.k5.soap.auth.K5SoapAuthImpl;
import com.tormerel.functions.impl.querying.collection.QueryCollection;
import com.tormerel.functions.impl.querying.collection.QueryCollectionFactory;
import com.tormerel.functions.impl.querying.collection.TextQueryFactory;
import com.tormerel.functions.impl.querying.result.QueryResult;
import com.tormerel.functions.impl.querying.user.layer.QueryLayer;
import com.tormerel.weboffice.commons.crypto.ApplicationEnvironmentType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.RandomStringUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

public class K5LabelController extends AbstractRequestController {

	private static final Logger logger = Logs.UTIL;

	private static final long serialVersionUID = 7714274090072026255L;

	/**
	 * Set from the application injector in the instance initializer below; it opens K5 connections
	 * and renders labels.
	 */
	private final K5Service k5Service;
	/**
	 * Connection for the request being handled; each path replaces it through createK5Service
	 * before createLabelFeature reads it for rendering.
	 */
	private K5SoapService k5SoapService;

	/** Id of the current subsession. */
	private String sessionIdentifier;

	/** Query cache. */
	private static Map<String, Map<String, SelectionPointQuery>> queryCache = new ConcurrentHashMap<>();

	{
		// An instance initializer runs for every instance before any constructor body, which is
		// what lets the final field be assigned here.
		this.k5Service = ApplicationServer.getInjector().getInstance(K5Service.class);
	}

	/**
	 * Routes the select-feature subaction to a reload of one cached feature, and any other
	 * subaction to a new point query; a null result from either path adds nothing to the response.
	 */
	public void addLabelFeatures(GET_K5_LABEL_FEATURES_Client req, RES_Client resp) {
		// Must come first: every cache method keys the static cache by this identifier, so a
		// select request only finds queries cached by an earlier request of the same subsession.
		this.sessionIdentifier = SubsessionManager.getCurrentSubsession().getIdentifier();
		K5_LABEL_FEATURES_Client result = null;
		if (req.getSubaction() == Subaction_List.TOOLK_5_SELECTFEATURE) {
			// Get the feature by cached query
			String featureId = req.getFeature_Id();
			if (StringUtils.isBlank(featureId)) {
				// A blank ID could neither be found in the cache nor split by extractResultId, so
				// it is rejected before either step.
				throw ThrowableUtil.createException("no K5 feature ID found");
			}
			result = loadSelectedFeature(featureId);
		} else {
			result = queryLabelFeatures(req.getSELECTION(), req.getQueryresult_Id(), req.getContribution_Restriction(),
					req.getScale());
		}

		// Either path returns null only when the K5 connection could not be set up, and
		// createK5Service has already set the user message in that case.
		if (result == null) {
			return;
		}
		resp.getK5_LABEL_FEATURES().add(result);
	}

	/**
	 * Rebuilds the label for one feature picked from an earlier multi-hit result; the cached query
	 * supplies the layer, query result, scale, contribution and selection point.
	 */
	private K5_LABEL_FEATURES_Client loadSelectedFeature(String featureId) {
		SelectionPointQuery query = getCachedQuery(featureId);
		if (query == null) {
			throw new RuntimeException("no cached query availble for K5 feature: " + featureId);
		}
		// Uses the scale stored with the cached query, not a scale from this request.
		this.k5SoapService = createK5Service(query.getScale());
		if (this.k5SoapService == null) {
			return null;
		}
		K5_LABEL_FEATURES_Client result = new K5_LABEL_FEATURES_Client();

		// Returns the middle part of the ID, which buildFeatureId filled with the feature's
		// primary-column value; for 12_4711_03859 this is 4711, used below as the text query's
		// search value.
		String queryResultId = extractResultId(featureId);
		// Throws if the text query finds no row or more than one row.
		Row feature = queryFeatureById(query, queryResultId);
		K5_Label_Feature labelFeature = createLabelFeature(query, feature);
		// A null label means rendering failed and the user message is already set; the response
		// then carries an empty feature list.
		if (labelFeature != null) {
			result.getK5_LABEL_FEATURES().add(labelFeature);
		}
		return result;
	}

	/**
	 * Order matters: the subsession cache is cleared first so IDs from an earlier multi-hit result
	 * stop resolving, and the connection is created before any label is rendered.
	 */
	private K5_LABEL_FEATURES_Client queryLabelFeatures(SELECTION_Client reqGeometry, String queryResultId,
			String contributionRestriction, double scale) {
		// Clear old cached queries
		clearCachedQueries();
		this.k5SoapService = createK5Service(scale);
		if (this.k5SoapService == null) {
			return null;
		}
		K5_LABEL_FEATURES_Client result = new K5_LABEL_FEATURES_Client();

		IPointColl requestGeometry = SelectionUtil.toPointColl(reqGeometry);
		// The later cast to IPointCollSinglepoint requires a single point, so any other selection
		// shape, or none, fails here.
		if ((requestGeometry == null) || !(requestGeometry instanceof IPointCollSinglepoint)) {
			throw ThrowableUtil.createExceptionWithCause(String
					.format("no geometry or invalid geometry " + "specified in client request (geometry: %s)", requestGeometry), null);
		}

		// Query result ID
		if (StringUtils.isBlank(queryResultId)) {
			throw ThrowableUtil.createException("no query result ID found");
		}

		// Layer
		QueryLayer layer = findLayerByResultId(queryResultId);
		// Only layers whose K5 labeling results contain this ID qualify; the first match in
		// project layer order is used.
		if (layer == null) {
			throw new RuntimeException("no K5-specific layer found for result ID: " + queryResultId);
		}

		Entry<SelectionPointQuery, Cursor> queryEntry = queryFeatureEntry(layer, (IPointCollSinglepoint) requestGeometry,
				queryResultId, contributionRestriction, scale);
		// No results means no hit, and an empty container is returned, unlike the null returned
		// when setup fails.
		if (queryEntry == null) {
			return result;
		}

		SelectionPointQuery query = queryEntry.getKey();
		Cursor cursor = queryEntry.getValue();
		if ((cursor == null) || cursor.isEmpty()) {
			return result;
		}

		// With one hit the label is rendered at once; nothing is cached, so a later select request
		// with this feature's ID finds no cached query and throws.
		if (cursor.getSize() == 1) {
			// Just one feature
			cursor.moveFirst();
			Row feature = cursor.getCurrent();
			K5_Label_Feature labelFeature = createLabelFeature(query, feature);
			if (labelFeature != null) {
				result.getK5_LABEL_FEATURES().add(labelFeature);
			}
		} else {
			// Several features: return them without label image and cache the query for each one
			String featureId = null;
			String featureName = null;
			IPointColl featurePointColl = null;
			FEATURE_GEOMETRY featureGeometry = null;
			cursor.moveFirst();
			// The cursor holds at least two rows here and moveFirst has positioned it, so the
			// first row is read before moveNext is called.
			do {
				Row row = cursor.getCurrent();
				featureId = getFeatureId(layer, row);
				// The raw primary value is wrapped as queryResultId_sourceId_random; for result 12
				// and primary value 4711 this gives, for example, 12_4711_03859.
				featureId = buildFeatureId(queryResultId, featureId);

				K5_Label_Feature labelFeature = new K5_Label_Feature();
				featurePointColl = getPointCollFromFeature(row);
				featureGeometry = buildFeatureGeometry(layer, row, featurePointColl);
				labelFeature.setGEOMETRY(featureGeometry);
				// Without a buffered shape, the label point falls back to the clicked selection
				// point.
				labelFeature.setLABEL_POINT(buildGeometry(featurePointColl, query.getSelectionPoint()));
				labelFeature.setLabelfeatureid(featureId);
				featureName = getFeatureName(query.getQueryResult(), row);
				labelFeature.setLabelfeaturename(featureName);
				// Every row is cached under its own generated ID, but all entries point to the
				// same query object; the ID alone tells the rows apart later.
				result.getK5_LABEL_FEATURES().add(labelFeature);

				// Cache query
				cacheQuery(featureId, query);
			} while (cursor.moveNext());
			// The logged count covers the whole subsession map, which after the clear above holds
			// at most the rows just added, since a repeated ID overwrites its earlier entry.
			Map<String, SelectionPointQuery> queryCache = getCachedQueries();
			logger.trace(String.format("K5 :: %s queries cached for current " + "session",
					(queryCache == null) ? 0 : queryCache.size()));
		}
		return result;
	}

	// Create the label feature by the specified query result and feature
	private K5_Label_Feature createLabelFeature(SelectionPointQuery query, Row feature) {
		QueryResult queryResult = query.getQueryResult();
		// The configured result ID must be numeric; a non-numeric value throws
		// NumberFormatException here, before the try block, so no user message is set for it.
		int queryResultId = Integer.parseInt(queryResult.getQueryConfig().getId_Queryresult());
		K5_Label_Feature labelFeature = null;
		// Any failure below leaves labelFeature null and sets a user message, so a failed label
		// does not abort the rest of the request.
		try {
			// Generate the label image by the query result
			Map<String, String> attributes = buildFeatureAttributes(feature, queryResult);
			// The only possible entry is the contribution number; without a contribution, the
			// render call gets an empty map.
			Map<K5Params, String> params = new HashMap<>(1);
			if (StringUtils.isNotBlank(query.getContribution())) {
				params.put(K5Params.CONSTRIBUTION_NR, query.getContribution());
			}
			final K5LabelImage labelImage = this.k5Service
					.renderLabel(this.k5SoapService, queryResultId, attributes, params).getResult();

			// Generate the label feature result
			LABEL_IMAGE_Client labelImageClient = new LABEL_IMAGE_Client();
			// The rendered image is stored in the file store, and the client receives its URL
			// together with the width and height K5 reported.
			labelImageClient.setUrl(buildLabelImageUrl(labelImage));
			labelImageClient.setWidth(labelImage.getWidth());
			labelImageClient.setHeight(labelImage.getHeight());
			labelFeature = new K5_Label_Feature();
			labelFeature.setLABEL_IMAGE(labelImageClient);
			QueryLayer layer = getLayer(query);
			IPointColl featurePointColl = getPointCollFromFeature(feature);
			FEATURE_GEOMETRY featureGeometry = buildFeatureGeometry(layer, feature, featurePointColl);
			labelFeature.setGEOMETRY(featureGeometry);
			labelFeature.setLABEL_POINT(buildGeometry(featurePointColl, query.getSelectionPoint()));
			// A new random suffix is drawn here, so a reselected feature gets a different ID from
			// the one the client sent.
			labelFeature.setLabelfeatureid(
					buildFeatureId(String.valueOf(queryResultId), getFeatureId(layer, feature)));
			labelFeature.setLabelfeaturename(getFeatureName(queryResult, feature));
		} catch (RuntimeException e) {
			ThrowableUtil.logError(logger,
					String.format("K5 :: Service Module call failed: queryResultId: %s", queryResultId), e);
			RequestContext.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.K5_SERVICE_CALL_FAILED);
		} catch (K5Exception e) {
			ThrowableUtil.logError(logger,
					String.format("K5 :: Service Module call failed: queryResultId: %s", queryResultId), e);
			// A runtime failure always gets the generic service-call message; a K5Exception may
			// carry its own message and falls back to the generic one when it has none.
			CLIENT_ERROR_CODE usermessage = (e.getUserMessage() != null) ? e.getUserMessage()
					: CLIENT_ERROR_CODE.K5_SERVICE_CALL_FAILED;
			RequestContext.getInstanceFromSession().setUserMessage(usermessage);
		}
		return labelFeature;
	}

	/**
	 * The feature ID here is the raw primary-column value, not the generated label ID; the type
	 * comes from the layer's geometry type, and the coordinate string is left unset when the row
	 * has no shape.
	 */
	private static FEATURE_GEOMETRY buildFeatureGeometry(QueryLayer layer, Row feature, IPointColl shape) {
		FEATURE_GEOMETRY featureGeometry = new FEATURE_GEOMETRY();
		featureGeometry.setFeatureid(getFeatureId(layer, feature));
		featureGeometry.setType(layer.getFeatureLayer().getLayerInfo().getGeometryType().getValue());
		if (shape != null) {
			featureGeometry.setGeometry(
					shape.toCoordString(ECoordStringParams.DEFAULT, CoordFormat.full()));
		}
		return featureGeometry;
	}

	/**
	 * Gets the {@link IPointColl} of the specified row feature.
	 *
	 * @return The geometry or {@code null} if none is found.
	 */
	private static IPointColl getPointCollFromFeature(Row feature) {
		BufferSource source = null;
		// Only ServiceQuery rows carry a map service whose buffer holds the shape; any other row
		// type yields null.
		if (feature instanceof ServiceQuery) {
			source = ((ServiceQuery) feature).getMapService();
		}
		return ((source == null) || (source.getBuffer() == null)) ? null : source.getBuffer();
	}

	private static GEOMETRY buildGeometry(IPointColl geometry,
			IPointColl selectionPoint) {
		GEOMETRY result = new GEOMETRY();
		// A shape's own label point is written in plain XY form, while the fallback selection
		// point uses the default coordinate string parameters.
		if (geometry != null) {
			result.setGeometry(geometry.getLabelpoint()
					.toCoordString(ECoordRefSystem.XY, CoordFormat.full()));
		} else {
			result.setGeometry(
					selectionPoint.toCoordString(ECoordStringParams.DEFAULT, CoordFormat.full()));
		}
		return result;
	}

	/* ---------------------- Helpers ---------------------- */

	private static QueryLayer findLayerByResultId(String queryResultId) {
		// Matching uses string equality on the configured result IDs across all query layers of
		// the current group project.
		AuthorizedProject project = GroupProjectSession.requireGroupProject();
		List<QueryLayer> layers = project.getLayers().getQueryLayers();
		QUERYRESULT_Config config = null;
		for (QueryLayer layer : layers) {
			List<QUERYRESULT_Config> labelingConfigs = layer.getK5LabelingResults();
			for (QUERYRESULT_Config labelingConfig : labelingConfigs) {
				if (StringUtils.equals(labelingConfig.getId_Queryresult(), queryResultId)) {
					return layer;
				}
			}
		}
		return null;
	}

	private static Entry<SelectionPointQuery, Cursor> queryFeatureEntry(
			QueryLayer layer, IPointCollSinglepoint point, String queryResultId,
			String contributionRestriction, double scale) {
		// Query result
		QUERYRESULT_Config queryResult = layer.getQueryResultConfig(queryResultId);
		// The layer was chosen by its K5 labeling results, but it must also resolve the ID to a
		// query result config, or the request fails.
		if (queryResult == null) {
			throw ThrowableUtil.createException("no query result configuration found");
		}

		// Query the table
		QueryableLayer<Row> service = LayerLookup.getFeatureMapService((LayerSource) layer.getMapService());
		// One query is wrapped in a collection, and the same point is also set on the collection
		// before the service fetches results.
		List<SelectionPointQuery> queries = createQueryList(layer, queryResult, point,
				contributionRestriction, scale);
		QueryCollection<Row, SelectionPointQuery> queryCollection = QueryCollectionFactory
				.create(queries);
		queryCollection.setSinglepoint(point);
		Map<SelectionPointQuery, Cursor> results = service.fetchResults(queryCollection);
		// Only the first entry is read; the collection holds a single query.
		if (MapUtils.isEmpty(results)) {
			return null;
		}
		return results.entrySet().iterator().next();
	}

	/**
	 * Re-reads one feature by text query on the cached query's layer, using its query result
	 * config and the source ID as search value.
	 */
	private static Row queryFeatureById(SelectionPointQuery query, String featureId) {
		QueryLayer layer = getLayer(query);
		QueryableLayer<Row> service = LayerLookup.getFeatureMapService((LayerSource) layer.getMapService());
		TextQueryResult textQueryResult = new TextQueryResult(layer,
				query.getQueryResult().getQueryConfig(), featureId);
		List<TextQueryResult> textQueries = new ArrayList<>(1);
		textQueries.add(textQueryResult);
		Map<TextQueryResult, Cursor> results = service
				.fetchResults((QueryCollection<Row, TextQueryResult>) TextQueryFactory.create(textQueryResult));
		if (MapUtils.isEmpty(results)) {
			throw new RuntimeException(String.format("no feature found for ID: %s", featureId));
		}
		Cursor cursor = results.entrySet().iterator().next().getValue();
		// Zero rows or a duplicate primary value both end here; for example, two matches fail with
		// "size: 2 :: expected: 1".
		if (cursor.getSize() != 1) {
			throw new RuntimeException(
					String.format("unexpected number of feature query result :: size: %s :: " + "expected: 1",
							cursor.getSize()));
		}
		cursor.moveFirst();
		return cursor.getCurrent();
	}

	private static List<SelectionPointQuery> createQueryList(QueryLayer layer,
			QUERYRESULT_Config queryResult, IPointCollSinglepoint point, String contribution,
			double scale) {
		List<SelectionPointQuery> result = new ArrayList<>(1);
		// The query keeps layer, result config, point, contribution and scale, all of which are
		// read back from the cache when a feature is reselected.
		SelectionPointQuery query = new SelectionPointQuery(layer, queryResult, point, contribution, scale);
		result.add(query);
		return result;
	}

	private static String extractResultId(String featureId) {
		// 12_4711_03859 splits into three parts; a primary value that itself contains an
		// underscore gives more parts and is rejected below.
		String[] parts = featureId.split("_");
		if (parts.length != 3) {
			throw new RuntimeException("invalid K5 feature ID format: " + featureId);
		}
		return parts[1];
	}

	private static String getFeatureId(QueryLayer layer, Row feature) {
		// String.valueOf turns a null primary value into the text "null" instead of failing.
		return String.valueOf(feature.getValue(layer.getPrimaryColumn()));
	}

	private static String getFeatureName(QueryResult queryResult, Row feature) {
		// The display name is whatever the query result's formatter makes of the row.
		return queryResult.getFormatter().format(feature);
	}

	/**
	 * Extracts the {@link QueryLayer} from the specified
	 * {@link SelectionPointQuery}.
	 */
	private static QueryLayer getLayer(SelectionPointQuery query) {
		return (QueryLayer) query.getLayer();
	}

	/**
	 * RandomStringUtils.random(5, false, true) draws five characters from digits only;
	 * extractResultId undoes this format by splitting on underscores.
	 */
	public static String buildFeatureId(String queryResultId, String sourceId) {
		String random = RandomStringUtils.random(5, false, true);
		return String.format("%s_%s_%s", queryResultId, sourceId, random);
	}

	/**
	 * Builds the label image URL to be used by the client.
	 *
	 * @param labelImage Image to be stored to the file store.
	 * @return The URL of the label image in the file store.
	 */
	private static String buildLabelImageUrl(K5LabelImage labelImage) {
		// The raw K5 image data is rendered with the map context's rendering settings and stored
		// as a PNG in the output area.
		ImageRenderer renderer = new ImageRenderer(labelImage.getData(),
				MapContext.getInstance().getRenderingConfig());
		int x = (int) labelImage.getX();
		int y = (int) labelImage.getY();
		// The int casts truncate the image position, so x 512.7 and y 300.2 give the identifier
		// k5_512_300.
		String identifier = String.format("k5_%s_%s", x, y);
		long maxAge = 60 * 60 * 1000L; // 1h
		return FileStore.getUrl(FileStore.storeImage(renderer, EImageFormat.PNG, 1f, maxAge,
				StorageArea.OUTPUT, identifier));
	}

	/**
	 * Extracts the feature attribute names and values from the specified
	 * feature.
	 */
	private static Map<String, String> buildFeatureAttributes(Row feature, QueryResult queryResult) {
		// Keys are lowercased aliases; hidden fields, fields without an alias, and values that
		// toStringValue rejects are skipped, and two aliases differing only in case collapse to
		// one key, with the later field winning.
		Map<String, String> attributes = new HashMap<>();
		for (FieldDescriptor field : queryResult.getColumns()) {
			if (field.isHidden()) {
				continue;
			}
			String key = StringUtils.isNotBlank(field.getAlias()) ? field.getAlias().toLowerCase()
					: null;
			String value = toStringValue(feature.getValue(field));
			if ((key == null) || (value == null)) {
				continue;
			}
			attributes.put(key, value);
		}
		return attributes;
	}

	/**
	 * Only Long, Integer, Short and String values pass; any other type, such as a double or a
	 * date, becomes null and drops out of the K5 attributes.
	 */
	private static String toStringValue(Object value) {
		if (value == null) {
			return null;
		} else if (value instanceof Long) {
			return String.valueOf(value);
		} else if (value instanceof Integer) {
			return String.valueOf(value);
		} else if (value instanceof Short) {
			return String.valueOf(value);
		} else if (value instanceof String) {
			return (String) value;
		} else {
			return null;
		}
	}

	/* ---------------------- Query cache ---------------------- */

	private SelectionPointQuery getCachedQuery(String featureId) {
		// A missing map and an empty map for the subsession both count as no cached query.
		Map<String, SelectionPointQuery> cache = queryCache.get(this.sessionIdentifier);
		if (MapUtils.isEmpty(cache)) {
			return null;
		}
		return cache.get(featureId);
	}

	private Map<String, SelectionPointQuery> getCachedQueries() {
		// Returns null when this subsession has nothing cached; the caller checks for that before
		// logging the size.
		return queryCache.get(this.sessionIdentifier);
	}

	private void cacheQuery(String featureId, SelectionPointQuery query) {
		if (query == null) {
			return;
		}
		// The subsession's inner map is created on first use; a repeated feature ID replaces the
		// earlier entry.
		if (queryCache.get(this.sessionIdentifier) == null) {
			queryCache.put(this.sessionIdentifier, new HashMap<String, SelectionPointQuery>(2));
		}
		queryCache.get(this.sessionIdentifier).put(featureId, query);
	}

	private void clearCachedQueries() {
		// Removes the whole subsession entry, so lookups see null until cacheQuery creates a new
		// map.
		Map<String, SelectionPointQuery> queries = queryCache.remove(this.sessionIdentifier);
		if (queries != null) {
			logger.trace(String.format("K5 :: %s queries removed from cache", queries.size()));
		}
	}

	/* ---------------------- Utilities ---------------------- */

	private K5SoapService createK5Service(double scale) {
		// Reads the endpoint and config path from the project's TOOL_K5_LABEL configuration,
		// builds SOAP authentication from the current user and the project's client identifier,
		// and connects at the given scale.
		TOOL_K5_LABEL_Config config = GroupProjectSession.requireGroupProject().getProject()
				.getConfigParameter(TOOL_K5_LABEL_Config.class);
		String k5Endpoint = config.getK5Serviceurl();
		AuthorizedUser user = SessionUserResolver.getCurrentUser();
		AuthorizedProject project = GroupProjectSession.requireGroupProject();
		// Only a local user in a project with a client identifier can authenticate; otherwise an
		// exception is thrown instead of the null return used for connection failures.
		if ((user == null) || (project == null) || !user.isLocal()
				|| !project.getClientIdentifier().isPresent()) {
			throw ThrowableUtil.logAndCreateException(logger,
					String.format(
							"K5 :: no or incomplete credentials available for the K5 " + "Service: %s",
							k5Endpoint),
					null);
		}
		try {
			String name = user.getFullName();
			// The password passed to K5 is obtained by decrypting the value returned by getEmail
			// with the WEBOFFICE_UMDB environment type.
			String password = CryptoUtil.decrypt(user.getEmail(),
					ApplicationEnvironmentType.WEBOFFICE_UMDB);
			String clientId = project.getClientIdentifier().map(ClientIdentifier::getValue)
					.orElse("");
			K5SoapAuth auth = K5SoapAuthImpl.create(K5SoapAuthImpl::new, name, password, clientId);
			K5ServiceClient k5ServiceClient = K5ServiceClientImpl.create(K5ServiceClientImpl::new,
					k5Endpoint, auth);
			K5Config k5Config = K5ConfigImpl.create(K5ConfigImpl::new, config.getK5Configpath());
			K5Scale k5Scale = K5ScaleImpl.create(K5ScaleImpl::new, scale);
			// The returned connection is the one renderLabel later receives through the instance
			// field.
			return this.k5Service.connect(k5ServiceClient, k5Config, k5Scale);
		} catch (K5Exception | RuntimeException e) {
			ThrowableUtil.logError(logger,
					String.format("K5 :: Service Module setup failed :: endpoint: %s", k5Endpoint), e);
			RequestContext.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.K5_SERVICE_SETUP_FAILED);
			// Callers treat null as a setup failure and end the request path without adding a
			// result.
			return null;
		}
	}

	/* ---------------------- AbstractRequestController ---------------------- */

	@Override
	public void process(Request request, RES_Client result) {
		// Any other request type throws ClassCastException here.
		GET_K5_LABEL_FEATURES_Client explicitRequest = (GET_K5_LABEL_FEATURES_Client) request;
		addLabelFeatures(explicitRequest, result);
	}
}
