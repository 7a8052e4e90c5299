/*
 * Categories of map layers, plain constants with no attached data.
 */
package com.tormerel.functions.geoserver;

public enum LayerCategory {
    MAP_DYNAMIC,
    MAP_TILES,
    MAP_SELECTION,
    MARKUP,
    ASSETS
}
