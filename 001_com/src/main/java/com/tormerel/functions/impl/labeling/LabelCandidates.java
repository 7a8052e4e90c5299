/*
 * Turns the records of a query cursor into label candidates along a drawn polyline. Each record's
 * geometry is intersected with the polyline, and the first intersection point becomes its anchor;
 * records that do not meet the polyline are dropped. The remaining candidates are ranked by how
 * far their anchor lies from the polyline's first node. All geometry work goes through the current
 * MapServiceContext, which must be set when the constructor runs.
 */
package com.tormerel.functions.impl.labeling;

import com.tormerel.comm.geometry.PartCollMixed;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolyline;
import com.tormerel.comm.geometry.pointcoll.PointCollPoint;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.functions.geoserver.FeatureGeometryProvider;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.agsrest.MapServiceQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class LabelCandidates {

    private final List<LabelCandidate> candidates;

    public LabelCandidates(Cursor cursor, IPointCollPolyline polyline) {
        candidates = buildCandidates(cursor, polyline);
    }

    public List<LabelCandidate> getCandidates() {
        return candidates;
    }

    // candidates are ordered by the distance of their anchor from the first node of the polyline
    private static List<LabelCandidate> buildCandidates(Cursor cursor, IPointCollPolyline polyline) {
        if (cursor.isEmpty2()) {
            return new ArrayList<>();
        }

        final List<FeatureGeometryProvider> allRecords = collectRecords(cursor);
        // Keyed by distance: records whose anchors lie at the same distance from the first
        // node share one entry, kept in cursor order.
        Map<Double, List<LabelCandidate>> candidateMap = new HashMap<Double, List<LabelCandidate>>();

        IPointColl polylineFirstNode = firstNodeCollection(polyline);
        for (FeatureGeometryProvider record : allRecords) {
            ICoordinate<Double> anchor = nearestCoordinate(record.getFeatureGeometry(), polyline);
            if (anchor != null) {
                // Both points are wrapped as single-point collections in the context's primary
                // spatial reference before the distance service measures them.
                final Double distance = pointDistance(polylineFirstNode, toSinglePointColl(anchor));
                candidateMap.computeIfAbsent(distance, k -> new ArrayList<>()).add(new LabelCandidate(record, new LabelAnchor(anchor, polyline.getSpatialReference())));
            }
        }

        // The TreeMap sorts keys ascending, so distances 5.0, 2.0 and 5.0 give the second record
        // first, then the first and the third.
        TreeMap<Double, List<LabelCandidate>> sorted = new TreeMap<Double, List<LabelCandidate>>(candidateMap);
        List<LabelCandidate> result = new ArrayList<>();
        for (List<LabelCandidate> group : sorted.values()) {
            result.addAll(group);
        }
        return result;
    }

    private static Double pointDistance(IPointColl a, IPointColl b) {
        if (a == null || b == null) {
            return 0D;
        }
        return MapServiceContext.getCurrent().getVectorService().distanceBetween(a, b).getValue();
    }

    private static IPointColl firstNodeCollection(IPointCollPolyline polyline) {
        ICoordinate<Double> firstNode = polyline.getFirstNode();
        return toSinglePointColl(firstNode);
    }

    private static IPointColl toSinglePointColl(ICoordinate<Double> coordinate) {
        return PointCollPoint.singlepart(coordinate, MapServiceContext.getCurrent().getPrimarySpatialReference());
    }

    private static ICoordinate<Double> nearestCoordinate(IPointColl featureGeom, IPointCollPolyline polyline) {
        final PartCollMixed mixed = MapServiceContext.getCurrent().getVectorService().intersect(featureGeom, polyline);
        // With no point in the intersection result the record gets no anchor and buildCandidates
        // skips it; when there are several points, only the first one returned is used.
        if (mixed.getPointColl().isEmpty()) {
            return null;
        }
        return mixed.getPointColl().get(0);
    }

    protected static List<FeatureGeometryProvider> collectRecords(Cursor cursor) {
        if (cursor.isEmpty2()) {
            return new ArrayList<>();
        }

        final List<FeatureGeometryProvider> allRecords = new ArrayList<>();
        // The cursor is rewound, and the do-while reads the current row before advancing, so the
        // first row is included; the emptiness check above keeps getCurrent from running on an
        // empty cursor. Each row must be a MapServiceQuery, otherwise the cast throws
        // ClassCastException.
        cursor.reset();
        do {
            allRecords.add((MapServiceQuery) cursor.getCurrent());
        } while (cursor.next2());
        return allRecords;
    }

}
