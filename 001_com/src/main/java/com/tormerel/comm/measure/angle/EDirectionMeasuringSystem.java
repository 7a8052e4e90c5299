package com.tormerel.comm.measure.angle;

/**
 * How a direction angle is measured: POLAR (arithmetic) counter-clockwise from east, NORTH_AZIMUTH
 * (geographic) clockwise from north.
 */
public enum EDirectionMeasuringSystem
{
    /**
     * The two systems differ in both start and turning sense: polar 0 (east) is azimuth 90, and
     * polar 90 (north) is azimuth 0.
     */
    POLAR,
    NORTH_AZIMUTH;
}
