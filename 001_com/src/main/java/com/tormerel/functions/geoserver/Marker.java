package com.tormerel.functions.geoserver;

/**
 * Marker interface.
 */
public interface Marker {
}
