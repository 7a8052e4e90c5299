package com.tormerel.functions.geoserver.agsrest.capability;

import com.tormerel.comm.beans.comm.Enum_Server;

/**
 * Capabilities a service can offer, each tied to the server type it runs on.
 */
public enum CapabilityType {

    MAP_ONPREMISE,
    MAP_HOSTED,

    QUERY,
    EDIT,

    /**
     * Only GEOMETRY and the NETWORK_ANALYSIS_* constants name a server type other than MAP_SERVER.
     */
    GEOMETRY(Enum_Server.GEOMETRY_SERVER),
    IMAGE,
    METADATA,

    PIXELS,
    CATALOG,
    DOWNLOAD,
    MENSURATION,
    EDITING,
    DYNAMIC_LAYERS,

    NETWORK_ANALYSIS_ROUTE(Enum_Server.NA_SERVER),
    NETWORK_ANALYSIS_CLOSEST_FACILITY(Enum_Server.NA_SERVER),
    NETWORK_ANALYSIS_LOCATION_ALLOCATION(Enum_Server.NA_SERVER),
    NETWORK_ANALYSIS_SERVICE_AREAS(Enum_Server.NA_SERVER),
    NETWORK_ANALYSIS_VEHICLE_ROUTING_PROBLEM(Enum_Server.NA_SERVER),

    /**
     * AMS AO GATEWAY extension.
     */
    SYN_SOE_AO_GATEWAY,

    /**
     * AMS AO CORE extension.
     */
    SYN_SOE_AO_CORE,

    /**
     * component map layouts (print) pipeline
     */
    SYN_WEBOFFICE_PLOT,

    /**
     * component ePaper pipeline
     */
    SYN_WEBOFFICE_EPAPER,

    /**
     * component template export pipeline
     */
    SYN_WEBOFFICE_EXTRACT,

    /**
     * some custom functionality beyond the default set of functions
     */
    SYN_SOE_CUSTOM,

    /**
     * the extended infos collection of functions.
     */
    EXTENDED_INFOS;

    private final Enum_Server server;

    /**
     * Constants without an argument run on MAP_SERVER.
     */
    private CapabilityType() {
        this(Enum_Server.MAP_SERVER);
    }

    private CapabilityType(Enum_Server serverType) {
        this.server = serverType;
    }

    /**
     * Never null for the constants declared here, since each passes a non-null server type.
     */
    public final Enum_Server getServer() {
        return server;
    }
}
