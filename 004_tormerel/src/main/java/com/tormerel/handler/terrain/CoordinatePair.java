/*
 * Holds two coordinates as an immutable ordered pair; the references are stored as given, and null
 * is not rejected.
 */
package com.tormerel.handler.terrain;

import com.tormerel.comm.geometry.coordinate.ICoordinate;

/**
 * A pair of coordinates.
 */
public class CoordinatePair {

    private final ICoordinate first;
    private final ICoordinate second;

    public CoordinatePair(ICoordinate first, ICoordinate second) {
        this.first = first;
        this.second = second;
    }

    public final ICoordinate getFirst() {
        return first;
    }

    public final ICoordinate getSecond() {
        return second;
    }

}
