/*
 * Finds the feature nearest to a point by trying ever larger circles from a CircleExpander until
 * one intersects a matching feature. The first circle with a non-zero count sets the search area
 * and the row limit. The features inside it are fetched, and their primary keys drive a second
 * query whose distances to the point are sorted. The winning row is then taken from the first
 * cursor. The caller's query is changed in place, because its max-rows option is set to the count.
 */
package com.tormerel.functions.geoserver.agsrest.map.proximity;

import com.tormerel.comm.beans.wocomm_cs.Spatial_Rel_List;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.geometry.pointcoll.PointCollCircle;
import com.tormerel.comm.measure.Distance;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.functions.geoserver.FeatureGeometryProvider;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.agsrest.MapServiceQuery;
import com.tormerel.functions.geoserver.agsrest.base2.AbstractRestContext;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.ResultFieldsQueryConfig;
import com.tormerel.functions.impl.querying.QueryGeometryMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.SortedSet;
import java.util.TreeSet;

public class NearestFeatureQuery extends AbstractRestContext {

	private NearestFeatureQuery(final MapServiceRest mapService) {
		super(mapService);
	}

	public static NearestFeatureQuery create(final MapServiceRest mapService) {
		return new NearestFeatureQuery(mapService);
	}

	/**
	 * Returns empty if every circle up to the expander's limit is empty, if the circle query
	 * yields nothing, or if no row carries the nearest key.
	 */
	public <Q extends AbstractQueryFunction<?>> Optional<FeatureGeometryProvider> findNearest(final Q query, final CircleExpander circle) {
		// Expand circle and query until features has been found
		int featuresInCircle = 0;
		PointCollCircle radiusCircle = null;
		// The assignment inside the condition keeps radiusCircle as the last circle tried. For a
		// limit of 100 the radii are 25, 50 and 100. If the first hits appear at 50, the search
		// stops there and the 100 circle is never built.
		while (featuresInCircle == 0 && (radiusCircle = circle.nextCircle()) != null) {
			final Map<Q, Integer> result = getMap().countByGeometry(Collections.<Q>singletonList(query), radiusCircle, Spatial_Rel_List.INTERSECTS);
			featuresInCircle = result.get(query);
		}
		if(featuresInCircle == 0) {
			return Optional.empty();
		}
		query.getQueryOptions().setMaxRows(featuresInCircle);


		// Execute the query restricted to the circle
		final Map<Q, Cursor> featuresInTheRadius = getMap().queryByDistance(Collections.<Q>singletonList(query), radiusCircle, null, Spatial_Rel_List.INTERSECTS);
		final Cursor cursor = featuresInTheRadius.get(query);
		// A null or empty cursor after a positive count is reported to the user as too many
		// features found.
		if(cursor == null || cursor.isEmpty2()) {
			// No features returned: report that too many features have been found
			StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.TOO_MANY_FEATURES_FOUND);
			// Abort
			return Optional.empty();
		}


		// Collect all keys in one list
		final List<String> keys = new ArrayList<>();
		// Keys are read as strings from the primary column and are compared the same way in the
		// final scan.
		final DataColumn primaryColumn = cursor.getTable().getPrimaryColumn();
		cursor.reset();
		do {
			final String key = cursor.getCurrent().getValue(primaryColumn).toString();
			keys.add(key);
		} while (cursor.next2());


		// Execute a second query, with exactly the keys as a query parameter
		// This will calculate the distances between those features and the given point
		final ResultFieldsQueryConfig keyQuery = new ResultFieldsQueryConfig((MapLayer) query.getColumn2(), query.getGeometryGroup(), keys) {
			@Override
			public QueryGeometryMode getGeometryOptions() {
				return query.getGeometryOptions();
			}
		};
		keyQuery.getQueryOptions().setMaxRows(featuresInCircle);

		final String nearestKey = findNearestKey(keyQuery, circle.getPoint());


		// Return the feature with the nearest distance
		cursor.reset();
		do {
			if(cursor.getCurrent().getValue(primaryColumn).toString().equals(nearestKey)) {
				if(!(cursor.getCurrent() instanceof MapServiceQuery)) {
					throw new IllegalArgumentException("Proximity operation 'nearest' supports only objects of IFeature type!");
				}
				return Optional.of((FeatureGeometryProvider) cursor.getCurrent());
			}
		} while (cursor.next2());

		return Optional.empty();
	}

	/**
	 * Sorts the key-to-distance entries by Distance.compareTo and returns the key of the smallest.
	 * The TreeSet treats entries with equal distance as duplicates and keeps only the first, so
	 * ties go to the entry met first. An empty distance map makes next() throw
	 * NoSuchElementException.
	 */
	private String findNearestKey(final ResultFieldsQueryConfig keyQuery, final IPointCollSinglepoint point) {
		final SortedSet<Map.Entry<String, Distance>> distancesSorted = new TreeSet<>(new Comparator() {
			public int compareDistances(final Map.Entry<String, Distance> e1, final Map.Entry<String, Distance> e2) {
				return e1.getValue().compareTo(e2.getValue());
			}

			@Override
			public int compare(final Object o1, final Object o2) {
				return compareDistances((Map.Entry<String, Distance>) o1, (Map.Entry<String, Distance>) o2);
			}
		});
		distancesSorted.addAll(getMap().getDistances(keyQuery, point).entrySet());

		return distancesSorted.iterator().next().getKey();
	}
}
