package com.tormerel.functions.geoserver.ogc.request;

/** Models the ogc request parameters used in the ogc requests. */
public enum OgcParameter {
    /**
     * The constant names are used verbatim as query-string parameter names, for example
     * VERSION=1.3.0.
     */
    VERSION,
    REQUEST,
    SERVICE,
    LAYERS,
    STYLES,
    CRS,
    SRS,
    BBOX,
    WIDTH,
    HEIGHT,
    FORMAT,
    TRANSPARENT,
    QUERY_LAYERS, 
    INFO_FORMAT,
    TYPENAME,
    FILTER,
    FEATURE_COUNT,
    X,
    Y,
    I,
    J
}
