/*
 * Searches around a single point for features of a query layer by growing a circular search area
 * until enough of them fall inside it. Each round first only counts matches in the circle. Once
 * the count is large enough, or the last round finds at least one, it loads the features and
 * collects their primary key values. It then asks the service for their distances to the point and
 * joins the cursor with the query results into a NeighbourResult, returning null when nothing is
 * found.
 */
package com.tormerel.functions.impl.neighbour;

import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.PointCollCircle;
import com.tormerel.comm.measure.Distance;
import com.tormerel.core.controller.LogKey;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.controller.query.QueryResultController;
import com.tormerel.functions.distance.LabeledDistance;
import com.tormerel.functions.geoserver.GeoService;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.ServiceQueries;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.impl.QueryDescQueryResults;
import com.tormerel.functions.impl.ResultFieldsQueryConfig;
import com.tormerel.functions.impl.querying.descriptions.AAQuery;
import com.tormerel.functions.impl.querying.descriptions.SpatialQuery;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class NeighbourSearch {
	/**
	 * The start radius is the given distance divided by this value. With six growth steps of
	 * sqrt(2), the last round reaches exactly the given distance.
	 */
	private static final double distanceDivisor = 8d;
	private static final int maxIterations = 6;

	public static NeighbourResult findNeighbour(IPointColl selection, QueryDescQueryResults query, UserQueryLayer queryLayer,
			LabeledDistance minSearchDistance, int desiredResultCount) {
		// Only a single-point selection is accepted; anything else throws before any service call.
		if (selection.getPointCount() != 1) {
			throw ThrowableUtil.create("invalid collection for neighbour search - one point expected, found points: " + selection.getPointCount(), null);
		}

		ServiceSource<?> serviceSource = query.getGeometryGroup();
		GeoService genericService = ServiceDispatcher.INSTANCE.getService(serviceSource);
		if (!(genericService instanceof ServiceQueries)) {
			throw ThrowableUtil.create("service can not handle features: " + genericService, null);
		}
		ServiceQueries<?> featureService = (ServiceQueries<?>) genericService;

		//execute progressive extent queries (bigger oader aroundm center point) until min desired result is reached:
		MapLayer searchLayer = queryLayer.getMapLayer();
		ICoordinate searchCenter = selection.getPointCollIterator().next();
		// Example: a distance of 800 in service units gives radii of 100, 141.4, 200, 282.8, 400,
		// 565.7 and 800 over the seven rounds i = 0..6.
		Distance searchDistance = new Distance(minSearchDistance.getValue(), genericService.getUnits()).divideBy(distanceDivisor);
		double distanceFactor = Math.sqrt(2);
		for (int i = 0; i <= maxIterations; i++) {
			// create spatial filter when using partial search
			IPointColl searchArea = new PointCollCircle(searchCenter, searchDistance.getValue(), selection.getSpatialReference());

			// find result count
			SpatialQuery<QueryDescQueryResults> descrSpatialQueryNum = AAQuery.ofSingle(query);
			descrSpatialQueryNum.setSelectionGeometry(searchArea);
			// Only a count is fetched here, so full features are loaded just once, in the round
			// that ends the loop.
			int layerResultCount = featureService.countByQuery(descrSpatialQueryNum).get(query);

			// Grows the radius and retries while too few matches were found. The last round
			// proceeds with any positive count, and a last round with none falls through to return
			// null.
			if (layerResultCount < desiredResultCount && (i != maxIterations || layerResultCount <= 0)) {
				searchDistance.multiplyWith(distanceFactor);
			} else {
				// assemble the actual search:
				// load cursor id (primary) column
				int globalResultCount = Math.min(desiredResultCount, layerResultCount);
				query.getQueryOptions().setMaxRows(globalResultCount);
				SpatialQuery<QueryDescQueryResults> descrSpatialQuery = AAQuery.ofSingle(query);
				descrSpatialQuery.setSelectionGeometry(searchArea);
				Cursor cursorResult = featureService.queryFeatures(descrSpatialQuery).get(query);

				// if no results where found, return immediately
				if (cursorResult != null && !cursorResult.isEmpty2()) {
					// load feature ids
					List<String> featureIdentifiers = new ArrayList<>();
					DataColumn primaryColumn = cursorResult.getTable().getPrimaryColumn();
					// Rewinds before reading; the do-while fits because the cursor was just
					// checked to be non-empty.
					cursorResult.reset();
					do {
						Object value = cursorResult.getCurrent().getValue(primaryColumn);
						featureIdentifiers.add(value.toString());
					} while (cursorResult.next2());

					// load distance of all found features
					ResultFieldsQueryConfig queryCfgResultFields = new ResultFieldsQueryConfig(searchLayer, serviceSource, featureIdentifiers);
					// Limits the distance query to the same row count as the feature query.
					queryCfgResultFields.getQueryOptions().setMaxRows(globalResultCount);
					Map<String, Distance> distanceMap = featureService.getDistances(queryCfgResultFields, selection);

					// join feature iterator with UserQueryResult result:
					Cursor joinedResult = QueryResultController.joinResult(cursorResult, query);

					// store selection layer for status messages
					LogKey.RESOURCE.put(query.getContainer().toString());

					NeighbourResult result = new NeighbourResult(query, serviceSource, globalResultCount);
					result.setPrimaryColumn(primaryColumn);
					result.setDistanceMap(distanceMap);
					result.setFeatureIterator(joinedResult);
					return result;
				}

				// nothing found
				return null;
			}
		}
		// Reached only when the last round still counted no matches.
		return null;
	}
}
