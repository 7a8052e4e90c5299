/*
 * Picks one representative point out of an Esri point, polygon or polyline bean, and the chosen
 * PointMode decides whether that point is a vertex, a segment midpoint, an end vertex or the
 * polygon centroid. extractPoint dispatches on the runtime type to asPoint, polygonPoint or
 * polylinePoint. The polygon and polyline branches build a new Type_Point that carries the source
 * geometry's spatial reference. Polygon modes read only the first ring; polyline modes read the
 * first path, except OVERALL, which reads the last. endpoints and sideOf are separate helpers for
 * polyline end vertices and for a left/right test between two points.
 */
package com.tormerel.functions.controller.esriprint;

import com.tormerel.comm.beans.esri.Array_Of_Coords;
import com.tormerel.comm.beans.esri.Array_Of_Double;
import com.tormerel.comm.beans.esri.Type_Geometry;
import com.tormerel.comm.beans.esri.Type_Point;
import com.tormerel.comm.beans.esri.Type_Polygon;
import com.tormerel.comm.beans.esri.Type_Polyline;
import com.tormerel.comm.geometry.coordinate.CoordinateBuilder;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolygon;
import com.tormerel.functions.geoserver.agsrest.EsriGeometryAdapter;
import com.tormerel.util.GeometryUtil;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Static-only holder; the private constructor prevents instantiation.
 */
public class PointExtractor {

    /**
     * DEFAULT takes the vertex at index, SEGMENT the midpoint of the segment starting at index,
     * OVERALL an end vertex and AREA the polygon centroid; polylines have no AREA case and treat
     * it like DEFAULT.
     */
    public enum PointMode {
        DEFAULT, OVERALL, SEGMENT, AREA;
    }

    public enum Side {
        LEFT, RIGHT;
    }

    private PointExtractor() {
    }

    /**
     * index is unused for points and for OVERALL and AREA; a null geometry fails every instanceof
     * check and ends in the IllegalArgumentException, while a null mode makes the enum switch
     * throw NullPointerException.
     */
    public static Type_Point extractPoint(Type_Geometry g, Integer index, PointMode mode) {
        if (g instanceof Type_Point) {
            return asPoint((Type_Point) g);
        } else {
            if (g instanceof Type_Polygon) {
                return polygonPoint((Type_Polygon) g, index, mode);
            } else if (g instanceof Type_Polyline) {
                return polylinePoint((Type_Polyline) g, index, mode);
            } else {
                throw new IllegalArgumentException("Unknown geometry");
            }
        }
    }

    /**
     * Returns the same instance, so changes to the result also change the input.
     */
    public static Type_Point asPoint(Type_Point g) {
        return g;
    }

    public static Type_Point polygonPoint(Type_Polygon g, Integer index, PointMode mode) {
        Type_Point result = null;
        switch (mode) {
            case SEGMENT:
                // midpoint of the segment starting at index; the last segment closes the ring
                Array_Of_Coords ring = g.getRings().get(0);
                // index must be a valid vertex position; the ternary below only wraps index + 1,
                // not index itself.
                Array_Of_Double first = ring.getPoints().get(index);
                Array_Of_Double second = (index + 1) < ring.getPoints().size()
                        ? ring.getPoints().get(index + 1)
                        : ring.getPoints().get(0);
                result = new Type_Point();
                // Halving the difference and subtracting it from the first vertex gives the
                // midpoint: first (2,4) and second (6,0) give shortcutX = -2, x = 4, shortcutY =
                // 2, y = 2, so the result is (4,2).
                double _shortcutX = (first.getDoubles().get(0) - second.getDoubles().get(0)) * 0.5d;
                result.setX(first.getDoubles().get(0) - _shortcutX);

                double _shortcutY = (first.getDoubles().get(1) - second.getDoubles().get(1)) * 0.5d;
                result.setY(first.getDoubles().get(1) - _shortcutY);
                result.setSpatialReference(g.getSpatialReference());
                break;

            case OVERALL:
                // OVERALL on a polygon is the first vertex of the first ring, unlike polylines,
                // which use the last vertex.
                Array_Of_Double allPoint = g.getRings().get(0).getPoints().get(0);
                result = new Type_Point();
                result.setX(allPoint.getDoubles().get(0));
                result.setY(allPoint.getDoubles().get(1));
                result.setSpatialReference(g.getSpatialReference());
                break;

            case AREA:
                // The cast requires the adapter to return an IPointCollPolygon for a polygon,
                // otherwise a ClassCastException is thrown.
                ICoordinate<Double> coord = ((IPointCollPolygon) EsriGeometryAdapter.toPointColl(g)).getCentroid();
                result = new Type_Point();
                result.setX(coord.getX());
                result.setY(coord.getY());
                result.setSpatialReference(g.getSpatialReference());
                break;

            default:
                Array_Of_Double nothing = g.getRings().get(0).getPoints().get(index);
                result = new Type_Point();
                result.setX(nothing.getDoubles().get(0));
                result.setY(nothing.getDoubles().get(1));
                result.setSpatialReference(g.getSpatialReference());
                break;
        }
        return result;
    }

    public static Type_Point polylinePoint(Type_Polyline g, Integer index, PointMode mode) {
        Type_Point result = null;
        switch (mode) {
            case OVERALL:
                result = new Type_Point();
                // The last vertex of the last path, so a multipart line yields the end of its
                // final part.
                Array_Of_Coords _last = g.getPaths().get(g.getPaths().size() - 1);
                Array_Of_Double _lastPoint = _last.getPoints().get(_last.getPoints().size() - 1);
                result.setX(_lastPoint.getDoubles().get(0));
                result.setY(_lastPoint.getDoubles().get(1));
                result.setSpatialReference(g.getSpatialReference());
                break;

            case SEGMENT:
                Array_Of_Coords first = g.getPaths().get(0);
                Array_Of_Double prev = first.getPoints().get(index);
                // There is no wrap-around here, so index must be below the vertex count minus one
                // or the get call fails.
                Array_Of_Double next = first.getPoints().get(index + 1);
                result = new Type_Point();
                double _shortcutX = (prev.getDoubles().get(0) - next.getDoubles().get(0)) * 0.5d;
                result.setX(prev.getDoubles().get(0) - _shortcutX);
                double _shortcutY = (prev.getDoubles().get(1) - next.getDoubles().get(1)) * 0.5d;
                result.setY(prev.getDoubles().get(1) - _shortcutY);
                result.setSpatialReference(g.getSpatialReference());
                break;

            // Also reached for AREA, which has no polyline case.
            default:
                Array_Of_Double p = g.getPaths().get(0).getPoints().get(index);
                result = new Type_Point();
                result.setX(p.getDoubles().get(0));
                result.setY(p.getDoubles().get(1));
                result.setSpatialReference(g.getSpatialReference());
                break;
        }
        return result;
    }

    /**
     * Returns null for every geometry that is not a polyline, polygons included; start comes from
     * the first path and end from the last, so the pair spans all parts.
     */
    public static Pair<Type_Point, Type_Point> endpoints(Type_Geometry g) {
        if (g instanceof Type_Polyline) {
            Type_Point start = new Type_Point();
            Type_Point end = new Type_Point();
            Type_Polyline g_ = (Type_Polyline) g;
            Array_Of_Double _begin = g_.getPaths().get(0).getPoints().get(0);
            start.setX(_begin.getDoubles().get(0));
            start.setY(_begin.getDoubles().get(1));
            start.setSpatialReference(g_.getSpatialReference());
            final Array_Of_Coords lastArr = g_.getPaths().get(g_.getPaths().size() - 1);
            Array_Of_Double _end = lastArr.getPoints().get(lastArr.getPoints().size() - 1);
            end.setX(_end.getDoubles().get(0));
            end.setY(_end.getDoubles().get(1));
            end.setSpatialReference(g_.getSpatialReference());

            return Pair.of(start, end);
        }
        return null;
    }

    /**
     * Only the sign of the cosine of the angle counts: an angle of 0 gives 1 and RIGHT, an angle
     * of π gives -1 and LEFT, and a cosine of exactly zero also counts as RIGHT.
     */
    public static Side sideOf(Type_Point xThis, Type_Point onThat) {
        double angle = Math.cos(GeometryUtil.getAngle(CoordinateBuilder.xy(xThis.getX(), xThis.getY()).id(0).build(),
                CoordinateBuilder.xy(onThat.getX(), onThat.getY()).id(1).build()));
        if (angle >= 0) {
            return Side.RIGHT;
        } else {
            return Side.LEFT;
        }
    }

}
