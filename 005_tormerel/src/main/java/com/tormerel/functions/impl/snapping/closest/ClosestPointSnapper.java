/*
 * Snaps a click point to the geometry of a target row. Both are set through chained setters before
 * snap is called. A target with no geometry snaps to the click point itself, a point target to
 * that point, a polygon to the click point when inside or else its closest point, and anything
 * else is treated as a polyline and snapped to its closest point.
 */
package com.tormerel.functions.impl.snapping.closest;

import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolygon;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolyline;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.core.data.Row;
import com.tormerel.functions.geoserver.BufferSource;
import com.tormerel.functions.geoserver.GeometryFeature;
import com.tormerel.functions.geoserver.agsrest.operation.AgsRestConfig;

public class ClosestPointSnapper {

    /**
     * Required: snap throws IllegalArgumentException while this is null.
     */
    private IPointCollSinglepoint clickPoint;

    /**
     * May be null or a row without geometry; snap then returns the click point.
     */
    private Row target;

    public ClosestPointSnapper setClickPoint(IPointCollSinglepoint clickPoint) {
        this.clickPoint = clickPoint;
        return this;
    }

    public ClosestPointSnapper setTarget(Row record) {
        this.target = record;
        return this;
    }

    public SnapResult snap() {

        validateClickPoint();

        // Extract geometry from record
        BufferSource geometry = extractGeometry(target);
        // Covers both a row that is not a GeometryFeature and a feature whose description holds no
        // geometry.
        if (hasNoGeometry(geometry)) {
            return snapToClickPoint();
        }
        return snapToGeometry(geometry);

    }

    private static boolean hasNoGeometry(BufferSource geometry) {
        return (geometry == null) || (geometry.getGeometry() == null);
    }

    private void validateClickPoint() {
        if (this.clickPoint == null) {
            throw new IllegalArgumentException("Click point geometry is missing");
        }
    }

    private SnapResult snapToClickPoint() {
        SnapResult result = new SnapResult(clickPoint.getCoordinate(), clickPoint.getSpatialReference());
        return result;
    }

    private SnapResult snapToGeometry(BufferSource geometry) {
        // A point target keeps its own spatial reference, while the line and polygon cases use the
        // click point's reference.
        if (geometry.getGeometry() instanceof IPointCollSinglepoint) {
            SnapResult result = fromPoint((IPointCollSinglepoint) geometry.getGeometry());
            return result;
        }
        // distinguish lines from polygons
        if (geometry.getGeometry() instanceof IPointCollPolygon) {
            SnapResult result = closestOnPolygon(clickPoint, (IPointCollPolygon) geometry.getGeometry());
            return result;
        }

        // Any geometry that is neither a point nor a polygon reaches this cast, which throws
        // ClassCastException if it is not a polyline.
        SnapResult result = closestOnPolyline(clickPoint, (IPointCollPolyline) geometry.getGeometry());
        return result;
    }

    private static SnapResult fromPoint(final IPointCollSinglepoint point) {
        return new SnapResult(point.getCoordinate(), point.getSpatialReference());
    }

    private static SnapResult closestOnPolyline(final IPointCollSinglepoint pointCollection,
                                                IPointCollPolyline geometry) {
        // The search uses the default tolerance from AgsRestConfig.
        final ICoordinate coordinate = geometry.getClosestPoint(pointCollection.getCoordinate(),
                                                                AgsRestConfig.getDefaultTolerance());
        return new SnapResult(coordinate, pointCollection.getSpatialReference());
    }

    protected static SnapResult closestOnPolygon(final IPointCollSinglepoint pointCollection,
                                                 final IPointCollPolygon polygon) {

        ICoordinate coordinate = pointCollection.getCoordinate();
        // A click inside the polygon is kept as is; only an outside click moves to the closest
        // point of the polygon.
        if (!polygon.contains(pointCollection.getCoordinate())) {
            coordinate = polygon.getClosestPoint(pointCollection.getCoordinate(), AgsRestConfig.getDefaultTolerance());
        }
        return new SnapResult(coordinate, pointCollection.getSpatialReference());
    }

    private static BufferSource extractGeometry(Row target) {
        // Only GeometryFeature rows carry a feature description; any other row, or null, gives
        // null.
        if (target instanceof GeometryFeature) {
            GeometryFeature targetRecord = (GeometryFeature) target;
            return targetRecord.getFeatureDescription();
        }
        return null;
    }

}
