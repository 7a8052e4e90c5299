package com.tormerel.comm.geometry.pointcoll;

import com.tormerel.comm.geometry.coordinate.ECoordRefSystem;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.handler.IContext;

import java.util.Iterator;

/**
 * A polyline of one or more paths.
 */
public interface IPointCollPolyline extends IPointColl
{
    /**
     * @param order the axis order of the coordinates (the length does not depend on it)
     * @return the planar length of all paths
     */
    double getLength(ECoordRefSystem order);

    /** @return the segments of all paths */
    Iterator<IPolylineSegment> getSegmentIterator();

    /** @return a copy without points that repeat the point before them */
    IPointCollPolyline withoutDuplicateCoordinates();

    /**
     * @param maxSegmentLength the longest segment wanted
     * @param maxVertices the most points the copy may have (segments grow longer where needed)
     * @return a copy without zero length segments whose segments are no longer than
     *         maxSegmentLength
     */
    IPointCollPolyline densifiedCopyWithoutZeroLengthSegments(double maxSegmentLength, int maxVertices);

    /**
     * @return the m value at the point of the polyline nearest to coord, interpolated between the
     *         points of its segment; null where the polyline has no m values
     */
    Double getMValueAtCoord(ICoordinate<?> coord, IContext context);
}
