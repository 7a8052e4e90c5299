package com.tormerel.functions.geoserver;

/**
 * Marker interface for map layer sets.
 */
public interface MapLayerMarker {

}
