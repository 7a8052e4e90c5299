package com.tormerel.functions.controller.handler;

import com.tormerel.comm.beans.wocomm_cs.GEOMETRY;
import com.tormerel.comm.beans.wocomm_cs.GET_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.comm.beans.wocomm_cs.Spatial_Rel_List;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolygon;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.geometry.pointcoll.PointColl;
import com.tormerel.comm.measure.Distance;
import com.tormerel.core.data.DataSource;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.controller.handler.processing.ResultProcessor;
import com.tormerel.functions.controller.handler.processing.SelectionResultProcessor;
import com.tormerel.functions.controller.handler.view.ResultView;
import com.tormerel.functions.data.results.processing.ResultMapProcessor;
import com.tormerel.functions.geoserver.DefaultQueryable;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.QueryableLayer;
import com.tormerel.functions.geoserver.ServiceResolver;
import com.tormerel.functions.geoserver.SpatialLayer;
import com.tormerel.functions.geoserver.agsrest.operation.AgsRestConfig;
import com.tormerel.functions.geoserver.bing.BingAddressQuery;
import com.tormerel.functions.geoserver.custom.table.source.TableSource;
import com.tormerel.functions.geoserver.wms.AbstractWmsService;
import com.tormerel.functions.impl.FullTextSearchQuery;
import com.tormerel.functions.impl.ResultsQueryDesc;
import com.tormerel.functions.impl.fts.FullTextSearchService;
import com.tormerel.functions.impl.fts.index.hits.local.SearchHit;
import com.tormerel.functions.impl.fts.index.hits.local.SearchHitDataSource;
import com.tormerel.functions.impl.querying.AbstractQuery;
import com.tormerel.functions.impl.querying.QueryableDataSource;
import com.tormerel.functions.impl.querying.collection.FeatureQueries;
import com.tormerel.functions.impl.querying.collection.FtsQueries;
import com.tormerel.functions.impl.querying.collection.QueryCollection;
import com.tormerel.functions.impl.querying.collection.WmsQueries;
import com.tormerel.functions.impl.querying.result.QueryResult;
import com.tormerel.functions.impl.tracking.Tracker;
import com.tormerel.functions.impl.wfs.WfsFeatureResults;
import com.tormerel.functions.impl.wfs.WfsFeatureTypeWrapper;
import com.tormerel.functions.impl.wmsresult.QueryDescWms;
import com.tormerel.handler.IContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.BooleanUtils;

/**
 * Sorts queries into feature, table, polygon and full-text groups, runs one of the first three
 * groups plus any full-text search, and builds a selection result view.
 */
public abstract class AbstractFeatureQueryController<T extends Request, Q extends AbstractQuery<QueryResult>>
		extends AbstractQueryController<T, Q> {

	private static final long serialVersionUID = 5351308199238804417L;

	@Override
	protected Map<Q, Cursor> executeQueries(T bean, List<Q> mappedQueries) {
		List<Q> featureQueries = new ArrayList<>();
		List<Q> tableQueries = new ArrayList<>();
		List<WfsFeatureResults> polygonResults = new ArrayList<>();
		FullTextSearchQuery ftsQuery = null;

		// Full-text queries go to the full-text service only when their user right is a SearchHit;
		// otherwise they are queried like map features.
		for (AbstractQuery<QueryResult> query : mappedQueries) {

			if (query instanceof QueryDescWms) {
				featureQueries.add((Q) query);
			} else if (query instanceof FullTextSearchQuery) {
				if (query.getUserRight() instanceof SearchHit) {
					ftsQuery = (FullTextSearchQuery) query;
				} else {
					featureQueries.add((Q) query);
				}
			} else {
				DataSource dataSource = query.getDataSource();

				// Table-backed sources are checked before the spatial flag, so they count as
				// tables even if spatial; only WFS feature results among them are run as polygon
				// queries.
				boolean fileTable = isTableBacked(dataSource);

				if (fileTable) {
					if (query instanceof WfsFeatureResults) {
						polygonResults.add((WfsFeatureResults) query);
					} else {
						tableQueries.add((Q) query);
					}
				} else if (dataSource.isSpatialContainer()) {
					featureQueries.add((Q) query);
				} else {
					tableQueries.add((Q) query);
				}
			}
		}

		// Polygon queries only run when no feature query exists; they are dropped otherwise.
		boolean onlyPolygonResults = !polygonResults.isEmpty() && featureQueries.isEmpty();
		// Feature and table queries are expected to be mutually exclusive; with assertions off,
		// table queries are silently skipped when features exist.
		assert featureQueries.isEmpty() || tableQueries.isEmpty() : "map and table results present simultaneously";

		com.tormerel.functions.impl.imaging.MapContext currentTransform = com.tormerel.functions.impl.imaging.MapContext.current();

		// May be null when the bean has no geometry and the current extent is not requested.
		IPointColl selectionGeometry = createSelectionGeometry(bean, currentTransform,
				com.tormerel.functions.geoserver.MapContext.current(), AgsRestConfig.getDefault());

		return executeQueriesByType(bean, featureQueries, tableQueries, polygonResults, ftsQuery, onlyPolygonResults, selectionGeometry);
	}

	/**
	 * Runs the feature queries if present, else the polygon queries if only those are present,
	 * else the table queries. Full text search results are added in every case.
	 */
	private Map<Q, Cursor> executeQueriesByType(T bean, List<Q> featureQueries, List<Q> tableQueries,
			List<WfsFeatureResults> polygonResults, FullTextSearchQuery ftsQuery, boolean onlyPolygonResults, IPointColl selectionGeometry)
			throws AssertionError {
		// Insertion order is kept so results render in query order.
		Map<Q, Cursor> results = new LinkedHashMap<>();
		// Only one branch runs: features, else polygons, else tables.
		if (CollectionUtils.isNotEmpty(featureQueries)) {
			runFeatureQueries(bean, featureQueries, selectionGeometry, results);
		} else if (onlyPolygonResults) {
			runPolygonQueries(polygonResults, selectionGeometry, results);
		} else if (CollectionUtils.isNotEmpty(tableQueries)) {
			runTableQueries(tableQueries, results);
		}

		addFtsResults(ftsQuery, results);
		return results;
	}

	private static boolean isTableBacked(DataSource dataSource) {
		return dataSource instanceof BingAddressQuery
				|| dataSource instanceof SearchHitDataSource
				|| dataSource instanceof TableSource
				|| dataSource instanceof WfsFeatureTypeWrapper;
	}

	/**
	 * Queries each data source until a non-empty result is found or no more rows are available.
	 * Stops at the first data source that cannot be queried.
	 */
	private void runTableQueries(List<Q> queries, Map<Q, Cursor> results) {
		// The iterator is used so queries already handled by earlier results can be removed from
		// the caller's list.
		for (Iterator<Q> iterator = queries.iterator(); iterator.hasNext();) {
			Q query = iterator.next();

			if (isHandledBy(query, results)) {
				iterator.remove();
				continue;
			}

			DataSource dataSource = query.getDataSource();

			if (dataSource instanceof Tracker) {
				((Tracker) dataSource).track();
			}

			// A non-queryable source ends the whole loop, leaving later queries unexecuted.
			if (!(dataSource instanceof QueryableDataSource)) {
				return;
			}

			Cursor table = ((QueryableDataSource) dataSource).query(query);

			// Keeps paging until a non-empty cursor is found or the query reports no more rows;
			// the last, possibly null or empty, cursor is stored.
			while ((table == null || table.isEmpty()) && query.hasMoreRows()) {
				table = ((QueryableDataSource) dataSource).query(query);
			}

			results.put(query, table);
		}
	}

	/**
	 * Queries each polygon result on its own, with the selection geometry projected into the
	 * spatial reference of its data source.
	 */
	private void runPolygonQueries(List<WfsFeatureResults> polygonResults, IPointColl selectionGeometry, Map<Q, Cursor> results) {
		// One-element list reused per result so each polygon query runs against its own service
		// with its own projection.
		List<WfsFeatureResults> wrapper = new ArrayList<>(1);
		com.tormerel.functions.geoserver.MapContext<?> mapContext = com.tormerel.functions.geoserver.MapContext.current();

		IPointColl sg = selectionGeometry;
		for (WfsFeatureResults pr : polygonResults) {
			WfsFeatureTypeWrapper dataSource = (WfsFeatureTypeWrapper) pr.getDataSource();
			// The selection is projected into the EPSG code of each source, so sources in
			// different references each get matching coordinates.
			IPointColl projected = mapContext.getPrintOperations().project(dataSource.getFieldSettings().getEPSGCode(), sg);

			wrapper.add(pr);
			QueryCollection create = FeatureQueries.create(wrapper);
			create.setSelectionGeometry(projected);
			Map<WfsFeatureResults, Cursor> result = dataSource.getService().query(create);

			results.putAll(convertPolygonResults(result));
			wrapper.clear();
		}
	}

	/**
	 * Queries the feature queries grouped by their service. Throws if no service can be queried
	 * with the selection geometry.
	 */
	private void runFeatureQueries(T bean, List<Q> featureQueries, IPointColl selectionGeometry, Map<Q, Cursor> results)
			throws AssertionError {
		// Grouped so each service is queried once for all of its layers.
		Map<LayerSource, List<Q>> linksByService = AbstractQuery.groupByLayer(featureQueries);

		int invalidFeatureServices = 0;
		for (Map.Entry<LayerSource, List<Q>> entry : linksByService.entrySet()) {
			SpatialLayer<?> service = ServiceResolver.INSTANCE.getAvailableService(entry.getKey());

			if (!isServiceUsable(service, selectionGeometry)) {
				invalidFeatureServices++;
				continue;
			}

			Map<Q, Cursor> tables = queryService(service, entry.getValue(), selectionGeometry, bean);
			results.putAll(tables);
		}

		// Only throws when every service was rejected; an empty map also gives 0 == 0 and throws.
		if (linksByService.size() == invalidFeatureServices) {
			throw ThrowableUtil
					.a("invalid geometry", null, CLIENT_ERROR_CODE.INVALID_GEOMETRY);
		}
	}

	/**
	 * Executes all feature queries and returns a map containing all query as key and its
	 * respective results as value. In case {@code service} is not supporting features
	 * {@link AssertionError} will be thrown.
	 *
	 * @param service
	 *            The service
	 * @param featureQueries
	 *            The queries to execute
	 * @param selectionGeometry
	 *            The selection geometry
	 * @param bean
	 *            The bean to get the search distance from
	 * @return The results per query
	 */
	private Map<Q, Cursor> queryService(SpatialLayer<?> service, List<Q> featureQueries, IPointColl selectionGeometry, T bean) {

		Map<Q, Cursor> tables = new HashMap<>();
		boolean hasMoreResults = true;

		// Repeats only for a single ResultsQueryDesc that is still empty and has more rows; each
		// pass replaces the previous tables.
		while (hasMoreResults) {
			if (service instanceof QueryableLayer) {
				tables = ((QueryableLayer) service)
						.findFeaturesWithin(featureQueries, selectionGeometry, getSearchDistance(bean), Spatial_Rel_List.INTERSECTS);
			} else if (service instanceof DefaultQueryable) {
				// Non-AGS queryables accept only a single-point selection; anything else is
				// rejected with an error.
				if (selectionGeometry instanceof IPointCollSinglepoint) {
					DefaultQueryable geoservice = (DefaultQueryable) service;

					// A non-WMS DefaultQueryable with a point selection leaves tables empty.
					if (geoservice instanceof AbstractWmsService) {
						// Every query for a WMS service must be a QueryDescWms or the cast fails.
						List<QueryDescWms> wmsQueries = toRasterQueries(featureQueries);

						QueryCollection create = WmsQueries.create(wmsQueries);
						create.setSelectionGeometry(selectionGeometry);
						Map<QueryDescWms, Cursor> emptyResults = geoservice.getEmptyResults(create);
						Map<Q, Cursor> convertRasterResults = convertRasterResults(emptyResults);
						tables = convertRasterResults;

					} else {
						return tables;
					}

				} else {
					throw ThrowableUtil
							.a(String.format("Invalid selection geometry (%s) used for querying non-AGS features.", ((Object) selectionGeometry).getClass()),
									null);
				}
			} else {
				throw new AssertionError("Trying to quering features for a non-feature enabled service.");
			}

			hasMoreResults = hasMoreResults(featureQueries, tables);
		}

		return tables;
	}

	private boolean hasMoreResults(List<Q> featureQueries, Map<Q, Cursor> tables) {
		// Paging applies only to a single ResultsQueryDesc; all other query sets run once.
		if (featureQueries.size() == 1 && featureQueries.get(0) instanceof ResultsQueryDesc) {
			ResultsQueryDesc desc = (ResultsQueryDesc) featureQueries.get(0);

			Cursor table = null;
			if (MapUtils.isNotEmpty(tables)) {
				table = tables.get(desc);
			}

			// A non-empty cursor ends paging even if more rows exist.
			if (table != null && !table.isEmpty()) {
				return false;
			}

			return desc.hasMoreRows();
		}

		return false;
	}

	private void addFtsResults(FullTextSearchQuery ftsQuery, Map<Q, Cursor> tables) {
		if (ftsQuery != null) {
			// Full-text hits are added after the other results and overwrite any entry with the
			// same key.
			FullTextSearchService fts = FullTextSearchService.getInstance();
			Map<FullTextSearchQuery, Cursor> searchHits = fts
					.searchHits(FtsQueries.create(ftsQuery));
			for (Map.Entry<FullTextSearchQuery, Cursor> entry : searchHits.entrySet()) {
				@SuppressWarnings("unchecked")
				Q key = (Q) entry.getKey();
				tables.put(key, entry.getValue());
			}
		}
	}

	private List<QueryDescWms> toRasterQueries(List<Q> featureQueries) {
		if (CollectionUtils.isEmpty(featureQueries)) {
			return Collections.emptyList();
		}

		List<QueryDescWms> subList = new ArrayList<>(featureQueries.size());

		for (AbstractQuery<?> abstractQuery : featureQueries) {
			QueryDescWms desc = (QueryDescWms) abstractQuery;
			subList.add(desc);
		}

		return subList;
	}

	/**
	 * Re-keys raster results to Q; the cast is unchecked and holds because these keys came from
	 * the Q list.
	 */
	private Map<Q, Cursor> convertRasterResults(Map<QueryDescWms, Cursor> service) {
		if (MapUtils.isEmpty(service)) {
			return new HashMap<>(0);
		}

		Map<Q, Cursor> results = new HashMap<>();
		for (Map.Entry<QueryDescWms, Cursor> entry : service.entrySet()) {
			@SuppressWarnings("unchecked")
			Q fixedKey = (Q) entry.getKey();
			results.put(fixedKey, entry.getValue());
		}

		return results;
	}

	/**
	 * Re-keys polygon results to Q in the same way as raster results.
	 */
	private Map<Q, Cursor> convertPolygonResults(Map<WfsFeatureResults, Cursor> service) {
		if (MapUtils.isEmpty(service)) {
			return new HashMap<>(0);
		}

		Map<Q, Cursor> results = new HashMap<>();
		for (Map.Entry<WfsFeatureResults, Cursor> entry : service.entrySet()) {
			@SuppressWarnings("unchecked")
			Q fixedKey = (Q) entry.getKey();
			results.put(fixedKey, entry.getValue());
		}

		return results;
	}

	/**
	 * Checks whether we are able to query the current {@code service}.
	 *
	 * @param service
	 *            The service to check
	 * @param selectionGeometry
	 *            The selection geometry
	 * @return False if the service does not accept the self-intersecting selection polygon.
	 */
	private static boolean isServiceUsable(SpatialLayer<?> service, IPointColl selectionGeometry) {
		// Services that are not QueryableLayer are always accepted.
		if (!(service instanceof QueryableLayer)) {
			return true;
		}

		// Only layers that report not queryable reject a self-intersecting polygon selection.
		if (!((QueryableLayer) service).isQueryable()) {
			if (selectionGeometry instanceof IPointCollPolygon
					&& ((IPointCollPolygon) selectionGeometry)
							.isSelfIntersecting()) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Creates the selection geometry from the bean's geometry, or the current extent if it
	 * shall be used.
	 *
	 * @param bean
	 *            The bean to get the geometry from
	 * @return The selection geometry or null
	 */
	protected IPointColl createSelectionGeometry(T bean,
			com.tormerel.functions.impl.imaging.MapContext currentTransform, com.tormerel.functions.geoserver.MapContext<?> geoserverMapContext, IContext context) {
		GEOMETRY g = getGeometry2(bean);

		IPointColl selectionGeometry = null;

		// An explicit geometry takes precedence over the current extent.
		if (g != null) {
			selectionGeometry = PointColl
					.parseCommGeometry(g, geoserverMapContext.getSpatialReference2(),
							context);
		} else if (isCurrentExtent(bean)) {
			selectionGeometry = currentTransform.getCurrentExtent();
		}
		return selectionGeometry;
	}

	@Override
	protected ResultView createResultView(T bean,
			Map<Q, Cursor> queryResults) {
		// Results are prepared before the processor reads them.
		ResultMapProcessor.prepare(queryResults);

		ResultProcessor<Q> processor = createResultProcessor(bean);
		ResultView result = processor.process(queryResults);
		return result;
	}

	@Override
	protected ResultProcessor<Q> createResultProcessor(
			T bean) {
		return new SelectionResultProcessor<>(
				bean.getSubaction(), getSelection(bean), isSpatialQuery(bean));
	}

	/**
	 * Checks whether the current extent shall be used as selection geometry.
	 *
	 * @param bean
	 *            The current bean object
	 * @return True in case the current extent shall be used as selection geometry. False in case
	 *         no extent should be used.
	 */
	private boolean isCurrentExtent(T bean) {
		// Only GET_RESULTS_Client beans can request the current extent; a null flag counts as
		// false.
		if (bean instanceof GET_RESULTS_Client) {
			GET_RESULTS_Client queryBean = (GET_RESULTS_Client) bean;
			return BooleanUtils.isTrue(queryBean.isCurrentextent());
		}
		return false;
	}

	/**
	 * Checks whether the results of the query are already present in {@code result}. All queries
	 * matching this condition are removed from the table queries.
	 *
	 * @param query
	 *            The query to check
	 * @param result
	 *            The previous results.
	 * @return True in case the current query is already present in {@code result}.
	 */
	protected boolean isHandledBy(Q query, Map<Q, Cursor> result) {
		// By default nothing is treated as handled; subclasses may override to skip table queries.
		return false;
	}

	/**
	 * Gets the current search distance.
	 *
	 * @param bean
	 *            The bean to get the distance from.
	 * @return Gets the current search distance. Null for default.
	 */
	protected Distance getSearchDistance(T bean) {
		// Null selects the service default search distance.
		return null;
	}

	/**
	 * Null when there is no selection or the selection has no geometry.
	 */
	protected GEOMETRY getGeometry2(T bean) {
		SELECTION_Client selection = getSelection(bean);

		return selection != null ? selection.getGEOMETRY() : null;
	}
}
