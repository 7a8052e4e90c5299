/*
 * Adds identify, print-visibility and search flags to the MapLayers layer-set contract.
 */
package com.tormerel.functions.geoserver;

public interface ExtendedLayerSet extends MapLayers {

    boolean isIdentifiable();

    boolean isPrintVisible();

    boolean isSearchable();

}
