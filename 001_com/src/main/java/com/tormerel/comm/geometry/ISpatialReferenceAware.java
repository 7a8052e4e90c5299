package com.tormerel.comm.geometry;

/**
 * Something that lies in a spatial reference.
 */
public interface ISpatialReferenceAware
{
    /** @return the spatial reference, may be null when not known */
    ISpatialReference getSpatialReference();
}
