/*
 * Per-service-kind helper that reads values at a point in a layer and maps lists of feature groups
 * against a geometry, returning either statistics or geometries for each group.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.comm.beans.ssc.Type_LayerStatistics;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolygon;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.functions.geoserver.servicekind.ServiceKinds;
import com.tormerel.functions.geoserver.servicekind.ServiceMarker;
import com.tormerel.functions.impl.grouping.result.FeatureGroup;

import java.util.List;
import java.util.Map;

public interface FeatureQueryHelper<T extends ServiceMarker> {

    String[] getValuesAt(BaseLayer<T> layer, IPointCollSinglepoint target);

    /**
     * The result keys are typed with ServiceKinds.PlainKind, not T, so statistics come back keyed
     * by plain-kind groups whatever kind the input groups had; the input geometry must be a
     * polygon.
     */
    Map<FeatureGroup<ServiceKinds.PlainKind>, Type_LayerStatistics> mapToStatistics(List<FeatureGroup<T>> subList, IPointCollPolygon geometry);

    /**
     * Unlike mapToStatistics, this keeps T in the key type and accepts any IPointColl rather than
     * only a polygon.
     */
    Map<FeatureGroup<T>, IPointColl> mapToGeometries(List<FeatureGroup<T>> subList, IPointColl geometry);

}
