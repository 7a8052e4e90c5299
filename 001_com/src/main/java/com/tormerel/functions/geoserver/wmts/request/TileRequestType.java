package com.tormerel.functions.geoserver.wmts.request;

/**
 * How the tiles of a WMTS layer are requested: with key-value pairs (GetTile) or through the
 * RESTful URL templates the capabilities give (ResourceURL).
 */
public enum TileRequestType {
    /**
     * Tiles fetched by GetTile with key-value parameters.
     */
    KVP_ORIENTED,
    /**
     * Tiles fetched by filling in the URL templates of the capabilities.
     */
    RESOURCE_ORIENTED
}
