package com.tormerel.comm.geometry;

/**
 * A geometry in a spatial reference that knows its extent.
 */
public interface IGeometry extends ISpatialReferenceAware
{
    /** @return the envelope of the geometry */
    EnvelopeSyn getEnvelope();
}
