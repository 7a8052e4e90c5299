/*
 * A GIS service that may answer spatial queries, mapping each query function to a result cursor.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.comm.beans.wocomm_cs.Spatial_Rel_List;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.measure.Distance;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.querying.descriptions.SpatialQuery;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface SpatialQueryService<T extends ServiceType> extends GisService<T> {
	/**
	 * The default returns a new empty map, so a service that does not override it reports no
	 * results for any query function.
	 */
	default <Q extends AbstractQueryFunction<?>> Map<Q, Cursor> queryFeatures(SpatialQuery<Q> query) {
		return new HashMap<>(0);
	}
	
	/**
	 * Deprecated; its default also returns an empty map whatever line string, distance and
	 * relation are passed.
	 */
	@Deprecated
	default <Q extends AbstractQueryFunction<?>> Map<Q, Cursor> queryByDistance(final List<Q> queryFunctions,
				final IPointColl distanceLineString, final Distance distance, final Spatial_Rel_List spatialRel) {
		return new HashMap<>(0);
	}
}
