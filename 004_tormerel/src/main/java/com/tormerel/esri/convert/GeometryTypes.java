package com.tormerel.esri.convert;

/**
 * Geometry families that the label conversion adjusts its placement for (passed as the optional
 * int argument of the annotate converters).
 */
final class GeometryTypes {

    /** points and multipoints */
    static final int POINT = 1;
    /** polylines */
    static final int POLYLINE = 2;
    /** polygons and multipatches */
    static final int POLYGON = 3;

    /**
     * Values start at 1; a 0 would read as no flag in FlagUtil.hasFlag.
     */
    private GeometryTypes() {
    }
}
