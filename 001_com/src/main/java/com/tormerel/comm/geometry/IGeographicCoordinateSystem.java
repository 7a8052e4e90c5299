package com.tormerel.comm.geometry;

/**
 * A geographic (longitude / latitude) spatial reference.
 */
public interface IGeographicCoordinateSystem extends ISpatialReference
{
}
