package com.tormerel.comm.geometry.pointcoll;

import com.tormerel.comm.geometry.EAxis;
import com.tormerel.comm.geometry.EPointCollType;
import com.tormerel.comm.geometry.IAxisAware;
import com.tormerel.comm.geometry.IGeometry;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.handler.IContext;

import java.util.Iterator;
import java.util.List;

/**
 * A geometry made of points: point, multipoint, polyline or polygon, of one or more parts, in a
 * spatial reference.
 */
public interface IPointColl extends IAxisAware, IGeometry
{
    /**
     * In PointColl this type decides getDimension: POLYLINE gives 1, POLYGON and MULTIPATCH give
     * 2, and every other type gives 0. It also heads the toString text.
     */
    EPointCollType getPointCollType();

    /** @return the dimension: 0 for points, 1 for polylines, 2 for polygons */
    EDimension getDimension();

    /**
     * @return the points of all parts in order; for a geometry of one part the list of the geometry
     *         itself (changes go into the geometry)
     */
    List<ICoordinate<Double>> getPointColl();

    /**
     * @return an iterator over the points of all parts
     */
    @SuppressWarnings("rawtypes")
    <C extends ICoordinate> Iterator<C> getPointCollIterator();

    /**
     * @param context the context of the call
     * @return an iterator over the points to draw: the points of all parts, each polygon ring closed
     *         (ending with its first point)
     */
    @SuppressWarnings("rawtypes")
    <C extends ICoordinate> Iterator<C> getDrawablePointCollIterator(IContext context);

    /** @return the number of points of all parts */
    int getPointCount();

    /** @return the first point, null when there is none */
    ICoordinate<Double> getFirstNode();

    /** @return the last point, null when there is none */
    ICoordinate<Double> getLastNode();

    /**
     * @return the smallest value of the axis over all points, null when no point has one
     */
    Double getMinValue(EAxis axis);

    /**
     * @return the largest value of the axis over all points, null when no point has one
     */
    Double getMaxValue(EAxis axis);

    /** Gives each point without z the z value 0. */
    void addZValues();

    /** Removes the z values. */
    void dropZValues();

    /** Gives each point without m the m value NaN (ESRI's "no measure"). */
    void addMValues();

    /** Removes the m values. */
    void dropMValues();

    /** @return true when a point has no number for x or y, or an infinite one */
    boolean containsInvalidCoordinate();

    /** @return this geometry seen as collection of its parts */
    IPointColl getAsPartColl();

    /** @return a copy of the points of each part */
    List<List<ICoordinate<Double>>> getPaths();

    /**
     * @param point the point to start from
     * @param context the context of the call
     * @return the point of the geometry nearest to the given point: on a path or on the border of a
     *         polygon, or the nearest of the points; null for an empty geometry
     */
    ICoordinate<Double> getClosestPoint(ICoordinate<?> point, IContext context);

    /** @return the point where a label of the geometry goes, null for an empty geometry */
    IPointCollSinglepoint getLabelpoint();

    /**
     * @return the m value at the point of this geometry closest to the coordinate (interpolated
     *         along the segment), or null where the geometry carries no m values there
     */
    Double getMValueAtCoord(ICoordinate<?> coord, IContext context);

    /**
     * @return the parts of this geometry whose m values lie between the two measures (either order),
     *         cut at the interpolated points where the m value crosses a bound, as a polyline
     */
    IPointColl getSubcurveBetweenMs(double fromM, double toM, IContext context);

    /**
     * @return the geometry as text with the separators of params and the values written by format
     */
    String toCoordString(ECoordStringParams params, ICoordFormat format);
}
