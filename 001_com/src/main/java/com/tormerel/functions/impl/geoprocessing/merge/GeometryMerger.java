package com.tormerel.functions.impl.geoprocessing.merge;

import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.PartCollMixed;
import com.tormerel.comm.geometry.PartCollectionUtil;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.IPartCollSingle;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollMultipoint;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolygon;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolyline;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.geometry.pointcoll.PointCollPoint;
import com.tormerel.comm.geometry.pointcoll.PointCollPolygon;
import com.tormerel.comm.geometry.pointcoll.PointCollPolyline;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Merges geometries locally (without a geometry server) into one geometry whose parts are the parts
 * of all the given geometries: polygons into a polygon, polylines into a polyline, points into a
 * (multi)point. Geometries of different kinds give a mixed part collection. Areas are not
 * dissolved; that is what {@link GeometryUnion} does on the geometry server.
 */
public final class GeometryMerger {

    private GeometryMerger() {
    }

    /**
     * @param geometries
     *            the geometries to merge; null entries are skipped
     * @param reference
     *            the spatial reference of the merged geometry
     * @return the merged geometry, a single part where there is only one part
     */
    public static IPointColl merge(final List<? extends IPointColl> geometries, final ISpatialReference reference) {
        final List<IPartCollSingle> parts = new ArrayList<>();
        // All three flags start true and each geometry can only clear them, so a flag stays true
        // only where every non-null geometry is of that kind.
        boolean polygons = true;
        boolean polylines = true;
        boolean points = true;
        if (geometries != null) {
            for (final IPointColl geometry : geometries) {
                if (geometry == null) {
                    continue;
                }
                // The kinds are checked in the order polygon, polyline, point below, so the first
                // flag still set decides the result type.
                polygons &= geometry instanceof IPointCollPolygon;
                polylines &= geometry instanceof IPointCollPolyline;
                // A single point and a multipoint count as the same kind, so they merge together
                // into one point geometry.
                points &= geometry instanceof IPointCollSinglepoint || geometry instanceof IPointCollMultipoint;
                parts.addAll(PartCollectionUtil.toSingleparts(geometry));
            }
        }
        // This is thrown for a null list, a list of nulls only, or geometries that yield no single
        // parts.
        if (parts.isEmpty()) {
            throw ThrowableUtil.create("no geometry to merge (" + geometries + ")", null,
                    CLIENT_ERROR_CODE.GEOMETRY_MERGE_FAILED);
        }

        if (polygons) {
            // One part becomes a singlepart geometry built from its first path; two or more parts
            // become a multipart geometry.
            return parts.size() == 1 ? PointCollPolygon.singlepart(parts.get(0).getPaths().get(0), reference)
                    : PointCollPolygon.multipart(parts, reference);
        }
        if (polylines) {
            return parts.size() == 1 ? PointCollPolyline.singlepart(parts.get(0).getPaths().get(0), reference)
                    : PointCollPolyline.multipart(parts, reference);
        }
        if (points) {
            // Points are flattened to their coordinates. For example, a point and a multipoint of
            // two points give a multipoint of three coordinates.
            final List<ICoordinate<Double>> coordinates = new ArrayList<>();
            for (final IPartCollSingle part : parts) {
                coordinates.addAll(part.getPointColl());
            }
            return coordinates.size() == 1 ? PointCollPoint.singlepart(coordinates.get(0), reference)
                    : PointCollPoint.multipart(coordinates, reference);
        }
        // Geometries of different kinds keep all their single parts side by side in one mixed
        // collection.
        return new PartCollMixed(parts);
    }
}
