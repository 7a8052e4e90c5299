package com.tormerel.esri.convert;

/**
 * Flags handed to the converters as their optional trailing int arguments. A converter reads only
 * the first value; none given, or 0, means "convert as is".
 */
public final class FlagUtil {

    /** label placement for point layers */
    public static final int POINT = GeometryTypes.POINT;
    /** label placement for polyline layers */
    public static final int POLYLINE = GeometryTypes.POLYLINE;
    /** label placement for polygon layers */
    public static final int POLYGON = GeometryTypes.POLYGON;

    /** symbols: multi-layer and line-fill symbols are flattened to one simple symbol */
    public static final int GENERIC = 1;
    /** geometries: polygons are simplified after parsing */
    public static final int GEOMETRY_FLAG = 1;
    /** flags of the plain bean conversions: flattened symbols */
    public static final int DEFAULT_FLAGS = GENERIC;

    private FlagUtil() {
    }

    /**
     * @return whether a flag other than 0 is given
     */
    public static boolean hasFlag(final int... flags) {
        // Only the first value counts: hasFlag() and hasFlag(0, 1) are false, hasFlag(3) is true.
        // The placement constants are 1 to 3, so each of them counts as set.
        return flags != null && flags.length > 0 && flags[0] != 0;
    }

    /**
     * Same test as {@link #hasFlag(int...)}, for filter arguments.
     */
    public static boolean isSet(final int... filter) {
        return hasFlag(filter);
    }
}
