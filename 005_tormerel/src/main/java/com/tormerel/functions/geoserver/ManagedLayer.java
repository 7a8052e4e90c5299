/*
 * Joins the server, queryable and FtsStatistics contracts and adds the lifecycle calls initialize,
 * markNotAlive and markAvailable, plus an extra spatial reference accessor.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.functions.geoserver.servicekind.ServiceMarker;
import com.tormerel.functions.impl.fts.FtsStatistics;

public interface ManagedLayer<T extends ServiceMarker> extends ServerLayer<T>, QueryableLayer<T>, FtsStatistics {

    void initialize();

    void markNotAlive();

    void markAvailable();

    ISpatialReference getSpatialReference3();

}
