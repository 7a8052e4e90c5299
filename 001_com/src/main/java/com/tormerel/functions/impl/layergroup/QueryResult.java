/*
 * Marker type for results that a ResultProvider can return.
 */
package com.tormerel.functions.impl.layergroup;

public interface QueryResult {}
