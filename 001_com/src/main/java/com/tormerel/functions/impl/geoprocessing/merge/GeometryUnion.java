package com.tormerel.functions.impl.geoprocessing.merge;

import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolygon;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.agsrest.geometry.UnionGeometryTask;
import com.tormerel.functions.geoserver.agsrest.geometry2.MapServiceRest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Unions geometries on the geometry server (the areas or lines are dissolved into one geometry).
 * Where the edit layer merges adjacent objects only, each geometry must touch or overlap one of
 * the others; otherwise the merge is refused with {@link CLIENT_ERROR_CODE#MERGE_ADJACENT_OBJECTS_ONLY}.
 */
public final class GeometryUnion {

    private GeometryUnion() {
    }

    /**
     * @param geometryService
     *            the geometry server that computes the union
     * @param geometries
     *            the geometries to union (of one kind); null entries are skipped
     * @param reference
     *            the spatial reference of the geometries (given to the result where the server
     *            returns none)
     * @param adjacentOnly
     *            whether the geometries must be adjacent
     * @return the union
     */
    public static IPointColl union(final MapServiceRest geometryService, final List<? extends IPointColl> geometries,
            final ISpatialReference reference, final boolean adjacentOnly) {
        // Null entries are dropped before the adjacency check and the server call. The list itself
        // must not be null, because iterating it would throw a NullPointerException.
        final List<IPointColl> input = new ArrayList<>();
        for (final IPointColl geometry : geometries) {
            if (geometry != null) {
                input.add(geometry);
            }
        }
        // With fewer than two geometries the check always passes.
        if (adjacentOnly && !isConnected(input)) {
            throw ThrowableUtil.create("the geometries to merge are not adjacent", null,
                    CLIENT_ERROR_CODE.MERGE_ADJACENT_OBJECTS_ONLY);
        }

        final UnionGeometryTask task = new UnionGeometryTask(geometryService, input);
        task.execute();
        final IPointColl result = task.processResponse();
        if (result == null) {
            throw ThrowableUtil.create("the geometry server returned no union", null,
                    CLIENT_ERROR_CODE.GEOMETRY_MERGE_FAILED);
        }
        // The server result has no spatial reference here. Merging it alone through GeometryMerger
        // rebuilds it with the given reference and keeps its parts.
        if (result.getSpatialReference() == null && reference != null) {
            return GeometryMerger.merge(Collections.singletonList(result), reference);
        }
        return result;
    }

    /**
     * @return true where every geometry is linked to the first through geometries that touch or
     *         overlap one another
     */
    private static boolean isConnected(final List<IPointColl> geometries) {
        if (geometries.size() < 2) {
            return true;
        }
        // The linked set grows from the first geometry. Each pass moves at most one geometry from
        // open to linked and then scans again. The loop stops when open is empty or a whole pass
        // moves nothing. For example, with A touching B and C touching only B, pass one links B
        // and pass two links C.
        final List<IPointColl> linked = new ArrayList<>();
        final List<IPointColl> open = new ArrayList<>(geometries);
        linked.add(open.remove(0));
        boolean grown = true;
        while (!open.isEmpty() && grown) {
            grown = false;
            for (int i = 0; i < open.size(); i++) {
                final IPointColl candidate = open.get(i);
                for (final IPointColl member : linked) {
                    if (isAdjacent(member, candidate)) {
                        // Removing at index i is fine because both loops are left right after, so
                        // the index is not used again.
                        linked.add(open.remove(i));
                        grown = true;
                        break;
                    }
                }
                if (grown) {
                    break;
                }
            }
        }
        return open.isEmpty();
    }

    /**
     * Polygons are adjacent where they share a point; other geometries where they share a vertex.
     */
    private static boolean isAdjacent(final IPointColl first, final IPointColl second) {
        // Two polygons use intersects, so overlap or a shared boundary counts. Every other
        // pairing, polygon with polyline included, needs an exactly equal vertex. There is no
        // tolerance, so 1.0 and 1.0000001 do not match.
        if (first instanceof IPointCollPolygon && second instanceof IPointCollPolygon) {
            return ((IPointCollPolygon) first).intersects((IPointCollPolygon) second);
        }
        for (final ICoordinate<Double> a : first.getPointColl()) {
            for (final ICoordinate<Double> b : second.getPointColl()) {
                if (a.getX().equals(b.getX()) && a.getY().equals(b.getY())) {
                    return true;
                }
            }
        }
        return false;
    }
}
