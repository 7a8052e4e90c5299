package com.tormerel.functions.geoserver;

/**
 * Stores feature descriptions by feature id.
 */
public interface FeatureDescriptionStore
{
    BufferSource putFeatureDescription(BufferSource description);

    /**
     * Looks up a stored description by its feature id.
     */
    BufferSource getFeatureDescription(String fid);

    boolean hasFeatureDescription(String featureId);

}
