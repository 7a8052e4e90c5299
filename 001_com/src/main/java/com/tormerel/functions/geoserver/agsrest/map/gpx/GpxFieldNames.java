package com.tormerel.functions.geoserver.agsrest.map.gpx;

/** Names of the fields in the exported GPX data layers. */
class GpxFieldNames {

    /** Names of the attribute fields of the GPX point layers. */
    protected static final String NAME_FIELD = "gpx_name";
    /**
     * All six attribute names share the gpx_ prefix; the field lists of the point layers are built
     * from these constants, so renaming one changes the exported schema.
     */
    protected static final String ELEVATION_FIELD = "gpx_elevation";
    protected static final String DATE_FIELD = "gpx_date";
    protected static final String TIME_FIELD = "gpx_time";
    protected static final String LAT_FIELD = "gpx_lat";
    protected static final String LON_FIELD = "gpx_lon";

    /** Names of the identifier and length fields. */
    protected static final String OBJECT_ID_FIELD = "OBJECTID";
    /**
     * Filled from the geometry length in XY units of the WGS 84 coordinates, so the value is in
     * degrees rather than metres.
     */
    protected static final String SHAPE_LENGTH_FIELD = "Shape_Length"; // a (unit-dependend) length value for the geometry

    /**
     * Holds constants only and is never instantiated.
     */
    private GpxFieldNames() {}

}
