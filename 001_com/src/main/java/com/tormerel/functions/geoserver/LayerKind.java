/*
 * Kinds of layers, plain constants with no attached data or behaviour.
 */
package com.tormerel.functions.geoserver;

public enum LayerKind {
    LYR_FEATURE,
    LYR_FEATURE_GP,
    LYR_RASTER,
    LYR_GROUP
}
