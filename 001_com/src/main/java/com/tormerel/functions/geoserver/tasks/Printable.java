package com.tormerel.functions.geoserver.tasks;

/**
 * <h1>
 * Marker Interface to denote printable types
 * </h1>
 */

public interface Printable {
    
}
