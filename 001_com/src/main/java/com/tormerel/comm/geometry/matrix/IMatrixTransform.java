package com.tormerel.comm.geometry.matrix;

import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.IPointColl;

import java.awt.geom.AffineTransform;

/**
 * An affine transformation of the plane. translate, scale and rotate give a new transformation that
 * first applies the new step and then this one (as {@link AffineTransform} concatenates).
 */
public interface IMatrixTransform
{
    /**
     * Returns a new transformation and leaves this one as it is, so a chain of calls must carry on
     * with each result.
     */
    IMatrixTransform translate(double dx, double dy);

    /**
     * A negative factor mirrors that axis. A factor of 0 flattens the plane, and such a
     * transformation cannot be undone.
     */
    IMatrixTransform scale(double sx, double sy);

    /** @param radians the angle, counter-clockwise for a y axis that points up */
    IMatrixTransform rotate(double radians);

    /** @return the transformed point (z, m and identifier kept) */
    ICoordinate<Double> transform(ICoordinate<?> coordinate);

    /** @return a geometry of the same kind with each point transformed */
    IPointColl transform(IPointColl geometry);

    /** @return a copy as AWT transformation */
    AffineTransform getAsAffineTransform();
}
