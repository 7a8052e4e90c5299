/*
 * Supplies default empty query results for services of kind T, so an implementer with nothing to
 * return can inherit these methods instead of writing them.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.comm.beans.wocomm_cs.Spatial_Rel_List;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.measure.Distance;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.functions.geoserver.servicekind.ServiceMarker;
import com.tormerel.functions.impl.querying.AbstractQuery;
import com.tormerel.functions.impl.querying.batch.QueryCollection;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface DefaultQueryable<T extends ServiceMarker> extends Service2<T> {

    default <Q extends AbstractQuery<?>> Map<Q, Cursor> getEmptyResults(QueryCollection<Q> conjunctions) {
        // Ignores the queries and returns a new empty HashMap with initial capacity 0; each call
        // makes a fresh mutable map, so a caller can add to it without affecting other calls.
        return new HashMap<>(0);
    }

    @Deprecated
    default <Q extends AbstractQuery<?>> Map<Q, Cursor> getEmptyNearbyResults(List<Q> conjunction,
                                                                              IPointColl geometry,
                                                                              Distance searchDistance,
                                                                              Spatial_Rel_List spatialRel) {
        // Gives the same empty result for the deprecated proximity variant; the query list,
        // geometry, distance and spatial relation are all ignored.
        return new HashMap<>(0);
    }

}
