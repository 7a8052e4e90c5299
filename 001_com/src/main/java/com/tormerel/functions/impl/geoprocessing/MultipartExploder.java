package com.tormerel.functions.impl.geoprocessing;

import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.PartCollectionUtil;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.IPartCollSingle;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolygon;
import com.tormerel.comm.geometry.pointcoll.PointCollPolygon;
import com.tormerel.comm.geometry.pointcoll.PointCollPolygonMP;
import com.tormerel.core.config.project.Explode_Multipart_Mode_List;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Splits a multipart geometry into single geometries, locally (without a geometry server).
 * <p>
 * Points and polylines give one geometry per part. Polygons follow the explode mode of the edit
 * layer:
 * <ul>
 * <li>{@link Explode_Multipart_Mode_List#ALL___PARTS___TO___FEATURES}: every ring becomes a polygon
 * of its own, holes included (turned into exterior rings);</li>
 * <li>{@link Explode_Multipart_Mode_List#KEEP___ONLY___OUTLINES}: every exterior ring becomes a
 * polygon, holes are dropped;</li>
 * <li>{@link Explode_Multipart_Mode_List#KEEP___HOLES___AS___HOLES}: every exterior ring becomes a
 * polygon that keeps the holes lying inside it.</li>
 * </ul>
 * A missing mode counts as {@link Explode_Multipart_Mode_List#KEEP___HOLES___AS___HOLES}, which
 * keeps the area of the input.
 */
public final class MultipartExploder {

    private MultipartExploder() {
    }

    /**
     * @param geometry
     *            the geometry to split; null gives an empty list
     * @param reference
     *            the spatial reference of the polygons built from the rings
     * @param mode
     *            how the rings of polygons are divided
     * @return the single geometries, in the order of the parts
     */
    public static List<IPointColl> explode(final IPointColl geometry, final ISpatialReference reference,
            final Explode_Multipart_Mode_List mode) {
        if (geometry == null) {
            return Collections.emptyList();
        }
        final List<IPartCollSingle> parts = PartCollectionUtil.toSingleparts(geometry);
        // Points and polylines keep their parts as they are; only polygons have rings to sort.
        if (!(geometry instanceof IPointCollPolygon)) {
            return new ArrayList<IPointColl>(parts);
        }

        // Sort the rings into exterior rings (clockwise) and holes (counter-clockwise).
        final List<List<ICoordinate<Double>>> exteriors = new ArrayList<>();
        final List<List<ICoordinate<Double>>> holes = new ArrayList<>();
        for (final IPartCollSingle part : parts) {
            final IPointCollPolygon ring = (IPointCollPolygon) part;
            // Only the first path of each single part is read as its ring.
            final List<ICoordinate<Double>> coordinates = ring.getPaths().get(0);
            if (ring.isExterior()) {
                exteriors.add(coordinates);
            } else {
                holes.add(coordinates);
            }
        }

        if (exteriors.isEmpty()) {
            // rings of the wrong orientation only: each counts as an outline, turned clockwise
            for (final List<ICoordinate<Double>> hole : holes) {
                final List<ICoordinate<Double>> outline = new ArrayList<>(hole);
                Collections.reverse(outline);
                exteriors.add(outline);
            }
            // Cleared so these rings are not also added as holes of the outlines made from them.
            holes.clear();
        }

        final List<IPointColl> result = new ArrayList<>();
        final Explode_Multipart_Mode_List effectiveMode = mode != null ? mode
                : Explode_Multipart_Mode_List.KEEP___HOLES___AS___HOLES;
        switch (effectiveMode) {
            case ALL___PARTS___TO___FEATURES:
                // This mode works from the original parts, not the sorted lists. Rings of the
                // wrong orientation are still each reversed once, and the order of the parts is
                // kept.
                for (final IPartCollSingle part : parts) {
                    final IPointCollPolygon ring = (IPointCollPolygon) part;
                    // Copied before reversing, so the ring of the input geometry stays unchanged.
                    final List<ICoordinate<Double>> coordinates = new ArrayList<>(ring.getPaths().get(0));
                    if (!ring.isExterior()) {
                        // a hole becomes a polygon of its own: its ring must run clockwise
                        Collections.reverse(coordinates);
                    }
                    result.add(PointCollPolygon.singlepart(coordinates, reference));
                }
                break;
            case KEEP___ONLY___OUTLINES:
                for (final List<ICoordinate<Double>> exterior : exteriors) {
                    // Holes are dropped: two outlines and one hole give two polygons.
                    result.add(PointCollPolygon.singlepart(exterior, reference));
                }
                break;
            case KEEP___HOLES___AS___HOLES:
            // Any other mode value is treated like keeping holes.
            default:
                for (final List<ICoordinate<Double>> exterior : exteriors) {
                    final IPointCollPolygon outline = PointCollPolygon.singlepart(exterior, reference);
                    // The exterior ring comes first, then its holes.
                    final List<List<ICoordinate<Double>>> rings = new ArrayList<>();
                    rings.add(exterior);
                    for (final List<ICoordinate<Double>> hole : holes) {
                        // a hole belongs to the exterior ring that holds its first point
                        if (!hole.isEmpty() && outline.contains(hole.get(0))) {
                            rings.add(hole);
                        }
                    }
                    // An outline without holes stays a single-part polygon.
                    result.add(rings.size() == 1 ? outline : new PointCollPolygonMP(rings, reference));
                }
                break;
        }
        return result;
    }
}
