package com.tormerel.functions.geoserver.agsrest.map.query.task;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.CommSingleLayerQueryFeatures;
import com.tormerel.comm.beans.esri.Feature;
import com.tormerel.comm.beans.esri.Type_Spatial_Reference;
import com.tormerel.comm.beans.feat.Type_Request_Query_Features;
import com.tormerel.comm.beans.feat.Type_Response_Query_Features;
import com.tormerel.comm.beans.wocomm_cs.Spatial_Rel_List;
import com.tormerel.comm.fields.EGenericType;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.data.Column;
import com.tormerel.core.data.DataSource;
import com.tormerel.core.data.query.QueryBuilder;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.RequestContext;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.functions.geoserver.BufferSource;
import com.tormerel.functions.geoserver.DynamicLayer;
import com.tormerel.functions.geoserver.GeoserverLayer;
import com.tormerel.functions.geoserver.MapContext;
import com.tormerel.functions.geoserver.agsrest.AgsRestMapService;
import com.tormerel.functions.geoserver.agsrest.RestTableLayer;
import com.tormerel.functions.geoserver.agsrest.cursor.CursorFactory;
import com.tormerel.functions.geoserver.agsrest.cursor.ServiceCursor;
import com.tormerel.functions.geoserver.agsrest.map.FeatureDescription;
import com.tormerel.functions.geoserver.agsrest.map.dynamiclayer.DynamicFeatureLayer;
import com.tormerel.functions.geoserver.agsrest.map.statistics.OperationListener;
import com.tormerel.functions.geoserver.agsrest.operation.AgsRestConfig;
import com.tormerel.functions.geoserver.agsrest.operation.AgsRestOperationType;
import com.tormerel.functions.impl.FeatureTable;
import com.tormerel.functions.impl.description.DescriptionlessQuery;
import com.tormerel.functions.impl.display.DisplayContext;
import com.tormerel.functions.impl.querying.AbstractQuery;
import com.tormerel.functions.impl.querying.GeometryOptions;
import com.tormerel.functions.impl.querying.ReferenceResolution;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Simple answer to the query for features and geometries. Does not do any
 * aggregation.
 */
public class FeaturesQuery extends AbstractLayerQuery
		implements OperationListener {

	/** Log of the pagination requests. */
	private ProgressLog log;

	/** Service request. */
	private CommSingleLayerQueryFeatures featuresQuery;

	/** Result. */
	private ServiceCursor featureResult;

	/** Flag indicating whether to add the geometries. */
	private GeometryOptions geometryMode = GeometryOptions.NO_GEOMETRY;

	/** All features retrieved. */
	private List<Feature> featureList = new ArrayList<>();

	/** Field name for object id. */
	private String objectIdField;

	/** Field name for global id. */
	private String globalIdField;

	/** Holds whether the result contained all features or not. */
	private boolean exceededTransferLimit;

	/** Current result offset to do a new request when server side pagination is supported. */
	private Long resultOffset;

	/** Number of records requested per page. */
	private Long resultRecordCount;

	/** Constructor.
	 * @param mapService service
	 * @param layerQuery the underlying query
	 * @param geom the interest area
	 * @param spatialRelation the SQL topology relation
	 * @param useMargin whether to expand the geom by a margin
	 */
	public FeaturesQuery(
			final AgsRestMapService mapService,
			final AbstractQuery layerQuery, final IPointColl geom,
			final Spatial_Rel_List spatialRelation,
			final boolean useMargin) {

		super(mapService, layerQuery, geom, spatialRelation,
				useMargin);
	}

	/**
	 * Sets the result offset of the next request.
	 */
	@Override
	public void onProgress(final Long offset) {
		this.resultOffset = offset;
	}

	/**
	 * Checks whether the result must be fetched in multiple paging requests because the maximum number of
	 * records to be transferred per request is lower than the required number of records.
	 */
	@Override
	public boolean isCancelled() {
		return exceededTransferLimit;
	}

	/**
	 * Fetches all pages into featureList. With paging, each page holds min(service max, configured
	 * max) records, e.g. 1000 and 500 give offsets 0, 500, 1000 and so on. Paging stops on a
	 * complete page, a timeout or the configured maximum.
	 */
	@Override
	protected final void process() {

		final QueryBuilder queryBuilder = getCharset().getQuery();
		final long startTime = System.currentTimeMillis();
		final int maxTimeoutMs = createConnectionConfig().getTimeout();
		boolean serverSupportsPagination = isSupportsPagination2();
		final long maxRecordCountOfService = getMaxRecordCount();
		final int maxRecordCountConfiguredInWo = queryBuilder.getMaxResults();
		boolean lastRequest = false;
		boolean featureLimitExceeded = false;
		boolean paginationFailed = false;
		int requestNr = 1;
		boolean retry = false;

		// With pagination, the first page starts at offset 0 and each further
		// page advances the offset by the record count.

		this.featureList = new ArrayList<>();
		// Paging uses offset 0 and a page size, and is used only when the layer is a
		// RestTableLayer that supports it.
		if (serverSupportsPagination) {
			onProgress(0L);
			resultRecordCount = Math.min(maxRecordCountOfService,
					maxRecordCountConfiguredInWo);
		} else {
			onProgress(null);
			resultRecordCount = null;
		}

		getLog().add(String.format(
				"Settings: maxRecordCountOfService=%s, maxRecordCountConfiguredInWo=%s, isSupportsPagination=%s, maxTimeoutMs=%s",
				maxRecordCountOfService, maxRecordCountConfiguredInWo,
				serverSupportsPagination, maxTimeoutMs));
		getLog().add("Debugging information about the individual pagination requests:");
		queryBuilder.prepare();
		while (!lastRequest) {
			try {
				runRequest();
				getLog().add(String.format(
						"requestNr=%s, resultRecordCount=%s, resultOffset=%s, total featureCount=%s, isExceededTransferLimit=%s",
						requestNr,
						resultRecordCount, resultOffset, featureList.size(),
						isCancelled()));
			} catch (final UncheckedException ccR) {
				// If the very first paged request fails, it is retried once without paging, and
				// any user message from that failure is cleared. Later failures are rethrown.
				if (serverSupportsPagination && (requestNr <= 1) && !retry) {
					// retry once without pagination
					retry = true;
					serverSupportsPagination = false;
					resetPagination();
					RequestContext.getInstanceFromSession().clearUserMessage();
					ThrowableUtil.logWarning(Logs.NET, "Query with pagination failed, trying again without pagination", ccR);
					continue;
				}
				throw ccR;

			}
			if (!isCancelled()) {
				lastRequest = true;
			} else if (!serverSupportsPagination) {
				// paging not supported, so no more features can be retrieved
				lastRequest = true;
				featureLimitExceeded = true;
				paginationFailed = true;
			} else if (this.featureList.size() >= maxRecordCountConfiguredInWo) {
				lastRequest = true;
				featureLimitExceeded = true;
			} else {
				// we want to continue requesting new pages:
				lastRequest = false;
				// in order to retrieve the next page of results,
				// increase the resultOffset parameter by this.resultRecordCount
				this.resultOffset += this.resultRecordCount;
			}

			// The timeout covers the total time of all pages measured from the start. It is only
			// raised when another request would follow.
			final boolean connectionTimeout = (System.currentTimeMillis() - startTime) > maxTimeoutMs;
			if (!lastRequest && connectionTimeout) {
				// stop any further request when the pages took longer than the connection timeout
				throw ThrowableUtil.createException(String.format("Sending %d pagination requests to the service %s took longer than the defined connection timeout (%d ms).",
						requestNr, getGisService().getIdentifier(), maxTimeoutMs),
						null, CLIENT_ERROR_CODE.URL_TIMEOUT, getGisService().getIdentifier(), Math.round(maxTimeoutMs / 1000.0));
			}

			requestNr++;
		}

		// write the pagination details when more than one request was sent:
		if (requestNr > 2) {
			getLog().write();
		}

		// Only raised when the query does not accept partial results. The error tells apart a
		// server that cannot page from a result that exceeded the configured maximum.
		if (featureLimitExceeded && !queryBuilder.isPartialResultAccepted()) {
			if (paginationFailed) {
				throw new UncheckedException(
						String.format("The service %s returned %s <%s> features, there might be more but the service does not support pagination thus we cannot retrieve more records.",
								getGisService().getIdentifier(), getFeatureCount(), getLayer()
										.toString()),
						null, CLIENT_ERROR_CODE.TOO_MANY_FEATURES_FOUND, Math.min(maxRecordCountOfService,
								maxRecordCountConfiguredInWo));
			} else {
				throw new UncheckedException(String.format(
						"The service %s returned %s <%s> features, but a maximum of %s results was configured in the project.",
						getGisService().getIdentifier(), getFeatureCount(),
						getLayer().toString(),
						maxRecordCountConfiguredInWo), null,
						CLIENT_ERROR_CODE.TOO_MANY_FEATURES_FOUND,
						maxRecordCountConfiguredInWo);
			}
		}

		featureResult = createResult(isCancelled(), queryBuilder);

		// Features without descriptions get one from the layer.
		if (!featureResult.hasDescriptions()) {
			ensureDescriptions();
		}
	}

	/**
	 * Returns the maximum record count of the layer's service, or the configured default.
	 */
	private long getMaxRecordCount() {
		// The service's own maximum for table and dynamic layers; the project setting otherwise.
		if (getCharset().getDataSource() instanceof RestTableLayer) {
			return ((RestTableLayer) getCharset().getDataSource()).getService().getMaxRecordCount();
		} else if (getCharset().getDataSource() instanceof DynamicFeatureLayer) {
			return ((DynamicFeatureLayer) getCharset().getDataSource()).getMapService().getMaxRecordCount();
		}

		return GroupProjectSession.requireGroupProject().getSettings().getMaxRecordCount();
	}

	private boolean isSupportsPagination2() {
		final DataSource dataSource = getCharset().getDataSource();
		if ((dataSource instanceof RestTableLayer)) {
			return ((RestTableLayer) dataSource).isSupportsPagination();
		}
		return false;
	}

	public int getFeatureCount() {
		return featureList.size();
	}

	@Override
	public final void runRequest() {
		super.runRequest();
	}

	@Override
	protected final void resetRequest() {
		featuresQuery = null;
	}

	/**
	 * Creates the request defined by the underlying query and the
	 * parameters given on the client side when invoking this instance.
	 * @return the request
	 */
	@SuppressWarnings("unchecked")
	protected final CommSingleLayerQueryFeatures getFeaturesQuery() {
		// The request is built once. Only the offset is updated on every call, because the page
		// size and the filters stay the same across pages.
		if (featuresQuery == null) {
			final Type_Request_Query_Features request = new Type_Request_Query_Features();
			applyLayerFilters(request);
			applySpatialFilter(request);
			applyDefaultWhere(request);
			applyReturnM(request);
			applyReturnZ(request);
			applyOutFields(request);
			applyGeometryOptions(request);
			applyPaging(request);

			featuresQuery = new CommSingleLayerQueryFeatures(AgsRestConfig.getInstance(),
					handleSuccess().getServiceEndpoint(), getLayer().getNativeQueryID(),
					isDynamicLayer3(getLayer()), createTokenParam(), request);
		}

		// Advances the cached request to the current page offset.
		featuresQuery.setResultOffset(resultOffset);
		return featuresQuery;
	}

	private void applyReturnZ(final Type_Request_Query_Features request) {
		request.setReturnZ(getCharset().isReturnZ());
	}

	/** Sets the returnM flag to false.
	 * @param request the Request Object
	 */
	protected void applyReturnM(final Type_Request_Query_Features request) {
		request.setReturnM(false);
	}

	private void applyGeometryOptions(final Type_Request_Query_Features request) {
		geometryMode = getCharset().getGeometryOptions();
		request.setReturnGeometry(geometryMode.hasGeometry());

		if (geometryMode.hasGeometry()) {
			request.setOutSR(getDefaultSpatialReference());
			if (geometryMode.isGeneralizable()) {
				final DisplayContext mapCtx = DisplayContext.current();
				final ReferenceResolution resolution = ReferenceResolution
						.create(MapContext.current().getSpatialReference2(),
								mapCtx.getScale());
				if (resolution != null) {
					request.setMaxAllowableOffset(resolution.getResolution());
					request.setGeometryPrecision(resolution.getDecimals());
				}
			}
		}
	}

	protected void applyOutFields(final Type_Request_Query_Features request) {
		final FeatureTable<?> table = getFields();
		final List<String> columnIds = new ArrayList<>();
		for (final Column c : (List<Column>) table.getColumns()) {
			if (!c.isSynthetic() && (c.getGenericType() != EGenericType.BINARY)) {
				columnIds.add(c.getName());
			} // synthetic and binary columns are excluded
		}

		// An empty column list sends a descriptive text instead of field names as outFields.
		String joined = columnIds.isEmpty() ? "no fields or all fields excluded because 'synthetic' or 'binary'"
				: columnIds.stream().collect(Collectors.joining(","));

		request.setOutFields(joined);

		logMessage(String.format("Searched fields: %s", joined));
	}

	private void applyPaging(final Type_Request_Query_Features request) {
		request.setResultOffset(resultOffset);
		request.setResultRecordCount(resultRecordCount);
	}

	/**
	 * Also drops the cached request so the retry is built without paging parameters.
	 */
	private void resetPagination() {
		resultOffset = null;
		resultRecordCount = null;
		featuresQuery = null;
	}

	@Override
	protected void processResponse() {
		try {
			final Type_Response_Query_Features response = getFeaturesQuery().getResponseREST();
			this.featureList.addAll(extractFeatures(response));
			objectIdField = response.getObjectIdFieldName();
			globalIdField = response.getGlobalIdFieldName();
			// A missing flag counts as false, which ends the paging.
			exceededTransferLimit = Boolean.TRUE.equals(response.isExceededTransferLimit());
		} finally {
			// featureList is never null here; the fallback label is only defensive.
			final String s = featureList != null ? String.valueOf(featureList.size()) : "<zero>";
			logMessage(s + " feature(s) found in total");
		}
	}

	/**
	 * Sets the spatial reference of the response on the geometry of each feature.
	 */
	private static List<Feature> extractFeatures(final Type_Response_Query_Features response) {
		// Each geometry is stamped with the response's reference, because features do not carry
		// their own.
		final Type_Spatial_Reference spatialReference = response.getSpatialReference();

		final List<Feature> features = response.getFeatures().getFeatures();
		for (final Feature feature : features) {
			if (feature.getGeometry() != null) {
				feature.getGeometry().setSpatialReference(spatialReference);
			}
		}
		return features;
	}

	/** Classes extending this class should override this in order to override
	 * the results.
	 *
	 * @param flagSuccess true if additional features may exist but the current
	 *            result is full.
	 * @param queryBuilder
	 *            the object containing the type definitions.
	 *
	 * @return the cursor object. */
	protected ServiceCursor createResult(final boolean flagSuccess,
			final QueryBuilder queryBuilder) {

		if (getLayer() instanceof DynamicLayer) {
			return CursorFactory.create((DynamicLayer<?>) getLayer(),
					getFields(), queryBuilder, this.featureList, flagSuccess,
					geometryMode, getGeometry());
		}
		return CursorFactory.create(getLayer(), getFields(),
				queryBuilder, this.featureList, flagSuccess, geometryMode);
	}

	/**
	 * Resets the cursor on every call so that each caller reads from the first feature. Returns
	 * null before process().
	 */
	public final ServiceCursor getResult() {
		if (featureResult != null) {
			featureResult.reset();
		}

		return featureResult;
	}

	public List<Feature> getFeatureList() {
		return featureList;
	}

	/** Getting the field name of the objectId field from the service.
	 *
	 * @return the name of the object id field requested from the service. */
	public String getObjectIdFieldName() {
		return objectIdField;
	}

	/** Getting the field name of the globalId field from the service.
	 *
	 * @return the name of the global id field requested from the service. */
	public String getGlobalIdFieldName() {
		return globalIdField;
	}

	/** Create description objects for features which doesn't have one. */
	@SuppressWarnings("unchecked")
	private synchronized void ensureDescriptions() {
		if (getCharset() instanceof DescriptionlessQuery || featureList.isEmpty()) {
			return;
		}

		// The do-while reads the current entry before moving, so it assumes the cursor has at
		// least one feature.
		final GeoserverLayer layer = getLayer();
		featureResult.reset();
		do {
			final BufferSource descr =
					layer.putFeatureDescription(featureResult.getCurrent().getKey());
			featureResult.getCurrent().setDescription((FeatureDescription) descr);
		} while (featureResult.moveNext());
	}

	@Override
	protected AgsRestOperationType getOperationType() {
		return AgsRestOperationType.FeaturesDetail;
	}

	private void logMessage(final String exp) {
		if (getLogger() != null) {
			getLogger().debug(exp);
		}
	}

	public ProgressLog getLog() {
		if (log == null) {
			log = new ProgressLog(
					String.format("REST operation '%s' on %s", getOperationType(),
							getService2()),
					Logs.GEOSERVER);
		}
		return log;
	}

	@Override
	protected ACommREST getRestRequest() {
		return (ACommREST) getFeaturesQuery();
	}
}
