package com.tormerel.comm.geometry.pointcoll;

/**
 * The topological dimension of a geometry: points 0, lines 1, areas 2.
 */
public enum EDimension
{
    /**
     * Declared in dimension order, so ordinal() gives 0, 1 and 2.
     */
    ZERO_DIMENSION,
    ONE_DIMENSION,
    TWO_DIMENSION;
}
