package com.tormerel.comm.geometry.coordinate;

/**
 * A two-dimensional vector.
 */
public interface IVector
{
    /**
     * These are components, not a position. The origin is kept apart and used only by
     * getProjected.
     */
    double getX();

    double getY();

    /** @return the length of the vector */
    double getLength();

    /**
     * @param order the axis order of the coordinates the vector was built from
     * @return the vector of length 1 in the same direction (the zero vector stays zero)
     */
    IVector getUnitVector(ECoordRefSystem order);

    /**
     * @return the foot of the point on the line through the vector's origin (for a vector between
     *         two coordinates: its start; else 0,0) in the vector's direction
     */
    ICoordinate<Double> getProjected(ICoordinate<?> point);
}
