package com.tormerel.functions.geoserver;

/**
 * Marker interface for types bound to a service source.
 */
public interface MapRenderable<M extends ServiceSource<?>> {
}
