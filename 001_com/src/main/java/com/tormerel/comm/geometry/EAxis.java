package com.tormerel.comm.geometry;

/**
 * The axes of a coordinate.
 */
public enum EAxis
{
    /**
     * values() and ordinal() follow this order: X, Y, Z, M.
     */
    X, Y, Z, M;
}
