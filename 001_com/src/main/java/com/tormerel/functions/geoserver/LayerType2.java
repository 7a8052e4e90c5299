package com.tormerel.functions.geoserver;

/**
 * Kinds of map layers as a dynamic layer reports them (see {@link DynamicLayer#getSymbolLayer()}),
 * and the kinds of layers a map export is made of.
 */
public enum LayerType2 {
    LYR_FEATURE,
    LYR_FEATURE_GP,
    LYR_RASTER,
    LYR_GROUP,
    MAP_DYNAMIC,
    MAP_TILES,
    MAP_SELECTION,
    MARKUP,
    ASSETS
}
