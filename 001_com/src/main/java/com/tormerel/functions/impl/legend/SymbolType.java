package com.tormerel.functions.impl.legend;

/**
 * Defines types of features.
 */
public enum SymbolType {

    /**
     * defines that the LegendElement has a symbol type that represents a vector point.
     */
    FEATURE_POINT,

    /**
     * defines that the LegendElement has a symbol type that represents a vector polyline.
     */
    FEATURE_POLYLINE,

    /**
     * defines that the LegendElement has a symbol type that represents a vector polygon.
     */
    FEATURE_POLYGON,

    /**
     * defines that the LegendElement has a symbol type that represents raster.
     */
    RASTER,

    /**
     * defines that the LegendElement may have any symbol type.
     */
    ANY;
}
