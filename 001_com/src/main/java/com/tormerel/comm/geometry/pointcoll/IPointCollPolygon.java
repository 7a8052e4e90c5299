package com.tormerel.comm.geometry.pointcoll;

import com.tormerel.comm.geometry.coordinate.ICoordinate;

/**
 * A polygon of one or more rings. As in ESRI geometries, exterior rings run clockwise and holes
 * counter-clockwise.
 */
public interface IPointCollPolygon extends IPointColl
{
    /** @return the area (exterior rings less holes), always zero or more */
    double getUnsignedArea();

    /** @return true where the (first) ring runs clockwise, i.e. is an exterior ring */
    boolean isExterior();

    /** @return true where two segments of the rings cross or touch other than at shared ends */
    boolean isSelfIntersecting();

    /** @return true where the two polygons share a point */
    boolean intersects(IPointCollPolygon other);

    /** @return true where the point lies inside the polygon or on its border */
    boolean contains(ICoordinate<?> point);

    /** @return a copy whose rings end with their first point */
    IPointCollPolygon createClosedPolygon();

    /** @return the centre of mass of the area (exterior rings less holes) */
    ICoordinate<Double> getCentroid();
}
