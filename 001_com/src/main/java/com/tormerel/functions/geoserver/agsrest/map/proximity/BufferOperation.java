/*
 * Collects proximity results for features matched by a query against the context's map service:
 * their geometries, one buffered or merged geometry, or each feature's distance to a given
 * geometry. Instance methods build and run a FeaturesQuery, then walk the ResultSet2 from its
 * first row. The static methods take collected geometries or a finished cursor and pass the
 * geometric work to the vector service of the current MapServiceContext.
 */
package com.tormerel.functions.geoserver.agsrest.map.proximity;

import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.measure.Distance;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.GeometryOperations;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.agsrest.base2.AbstractRestContext;
import com.tormerel.functions.geoserver.agsrest.map.FeatureDescription;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.agsrest.map.minvalue.FeaturesQuery;
import com.tormerel.functions.geoserver.agsrest.map.minvalue.QueryBuilder;
import com.tormerel.functions.geoserver.agsrest.result.ResultSet2;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.querying.QueryGeometryMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.Validate;

public class BufferOperation extends AbstractRestContext {

	private BufferOperation(final MapServiceRest mapService) {
		super(mapService);
	}

	public static BufferOperation create(final MapServiceRest mapService) {
		return new BufferOperation(mapService);
	}

	/**
	 * Returns the geometry of every feature the query matches, in result-set order. The distance
	 * is only checked here and is not applied: a negative value is rejected with
	 * BUFFER_DISTANCE_TOO_SMALL, while 0 passes.
	 */
	public <Q extends AbstractQueryFunction<?>> List<IPointColl> buffer(final Q query, final Distance distance) {
		Validate.notNull(query);
		Validate.notNull(distance);
		if (distance.getValue() < 0) {
			throw ThrowableUtil.create("Buffering distance must be positive", null, CLIENT_ERROR_CODE.BUFFER_DISTANCE_TOO_SMALL, distance.getValue());
		}

		// get the features matching the query
		final FeaturesQuery featuresQuery = new QueryBuilder().setService(getMap()).setDescription(query).setUseMargin(false).build();
		featuresQuery.execute();
		final ResultSet2 resultSet = featuresQuery.getQueryResult();

		// collect their geometries
		List<IPointColl> bufferedGeometries = new ArrayList<>();
		// Rewinding makes the do-while start at the first row, and the current row is read before
		// next2 is called, so the first row is added without an advance.
		resultSet.reset();
		do {
			bufferedGeometries.add(resultSet.getCurrent().getFeatureGeometry());
		} while(resultSet.next2());

		return bufferedGeometries;
	}

	/**
	 * Turns the given geometries into one exact-geometry FeatureDescription. If the distance
	 * passes isValidBufferDistance, all geometries are buffered together. Otherwise an info
	 * message is logged and no buffer is applied, so one polygon comes back as itself and two come
	 * back as their union.
	 */
	public static FeatureDescription bufferGeometries(final List<IPointColl> bufferedGeometries, final Distance distance) {
		if (distance.getValue() < 0) {
			throw ThrowableUtil.create("Buffering distance must be positive", null, CLIENT_ERROR_CODE.BUFFER_DISTANCE_TOO_SMALL, distance.getValue());
		}

		IPointColl resultGeometry;
		if (GeometryOperations.isValidBufferDistance(distance)) {
			resultGeometry = MapServiceContext.getCurrent().getVectorService().buffer(bufferedGeometries, distance);
		} else {
			ThrowableUtil.logInfo(Logs.GEOSERVER,"The given buffer distance cannot be equal/smaller than: " + GeometryOperations.describeMinBufferDistance(distance), null);
			if (bufferedGeometries.size() == 1) {
				resultGeometry = bufferedGeometries.get(0);
			} else {
				resultGeometry = MapServiceContext.getCurrent().getVectorService().union(bufferedGeometries);
			}
		}

		return new FeatureDescription(resultGeometry, QueryGeometryMode.EXACT_GEOMETRY);
	}

	/**
	 * Runs the query with the margin turned on, unlike buffer, and then measures every returned
	 * feature against pointColl through the static overload.
	 */
	public <Q extends AbstractQueryFunction<?>> Map<String, Distance> distancesTo(final Q query, final IPointColl pointColl) {
		final FeaturesQuery featuresQuery = new QueryBuilder().setService(getMap()).setDescription(query).setUseMargin(true).build();
		featuresQuery.execute();

		return distancesTo(featuresQuery.getQueryResult(), pointColl);
	}

	/**
	 * Maps each feature's description to its distance from pointColl. A null cursor, or one that
	 * is not a ResultSet2, gives an immutable empty map. Features that share a description
	 * overwrite one another, so the last row read wins. A row with no geometry stops the whole
	 * call with INVALID_GEOMETRY rather than being skipped.
	 */
	public static Map<String, Distance> distancesTo(final Cursor queryResult, final IPointColl pointColl) {
		if (queryResult == null || !(queryResult instanceof ResultSet2)) {
			return Collections.<String, Distance>emptyMap();
		}

		final Map<String, Distance> distances = new HashMap<>();
		final ResultSet2 resultSet = (ResultSet2) queryResult;
		resultSet.reset();

		// The vector service is fetched once, before the loop, and reused for every row.
		final GeometryOperations vectorService = MapServiceContext.getCurrent().getVectorService();

		do {
			final com.tormerel.functions.geoserver.FeatureDescription featureDesc = resultSet.getCurrent().fetchFeatureDescription();
			final IPointColl geometry = featureDesc.getPoints();
			if (geometry == null) {
				throw ThrowableUtil.create("FAILED :: calculate distance between " + featureDesc.toString() + " and given geometry, because the feature doesn't contain any geometry", null, CLIENT_ERROR_CODE.INVALID_GEOMETRY);
			}

			distances.put(featureDesc.getDescription(), vectorService.distanceBetween(geometry, pointColl));
		} while(resultSet.next2());

		return distances;
	}
}
