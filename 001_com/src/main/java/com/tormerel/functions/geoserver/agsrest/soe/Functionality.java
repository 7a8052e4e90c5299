package com.tormerel.functions.geoserver.agsrest.soe;

/**
 * Functionality enum encapsulating the usage context of a {@code Service}. Each Service is used for a specific
 * or a class of specific functionality which is represented by the current enum
 */
public enum Functionality {

    GLOBAL(true),
    REPROJECT_WMTS(true),
    REPROJECT_OSM(true),
    REPROJECT_BING(true),
    REPROJECT_FEATURE_SERVICE(true),
    REPROJECT_HOSTED_SERVICE(true),
    TOOL_UPLOAD_GEODATA(true),
    TOOL_GEOPROCESSING(true),
    TOOL_EDIT(true),
    TOOL_PRINT(true),
    TOOL_EPAPER(true),
    TOOL_EXTRACT(true),
    TOOL_MAP_EXPORT(true),
    /**
     * The flag decides whether ExtensionResultFactory creates a result; ONPREMISE_SERVICE entries
     * are the only ones skipped.
     */
    ONPREMISE_SERVICE(false);

    private final boolean enabled;

    Functionality(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
