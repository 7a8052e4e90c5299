/*
 * Lists the kinds of ArcGIS host, each with a label, a token user kind, the service kind of its
 * maps and two flags. RestInfoLoader picks ARCGIS_ONLINE from the url domain, ARCGIS_PORTAL for a
 * licensed portal and ARCGIS_SERVER otherwise. It picks UNKNOWN when the rest info cannot be read.
 */
package com.tormerel.functions.geoserver.agsrest.hosts;

import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.TokenUserKind;
import com.tormerel.functions.geoserver.agsrest.services.ServiceKind;

/**
 * Defines all supported types of a rest host
 */
public enum HostType {

    ARCGIS_ONLINE("ArcGIS Online", TokenUserKind.NAMED_USER, ServiceKind.MAP_HOSTED, false, false),
    ARCGIS_PORTAL("Portal for ArcGIS", TokenUserKind.NAMED_USER, ServiceKind.MAP_ONPREMISE, true, true),
    ARCGIS_SERVER("ArcGIS Server", TokenUserKind.PROVIDED_USER, ServiceKind.MAP_ONPREMISE, true, true),
    UNKNOWN("ArcGIS - unknown host type", TokenUserKind.UNKNOWN, ServiceKind.UNKNOWN, false, false);

    private final String label;
    private final TokenUserKind authType;
    private final ServiceKind mapType;
    private final boolean onPremise;
    /**
     * RestHostWithSoeGateway returns no SOE version text for types where this is false; only
     * ARCGIS_PORTAL and ARCGIS_SERVER set it.
     */
    private final boolean soeGateway;

    HostType(final String label,
    		 final TokenUserKind authType,
    		 final ServiceKind mapType,
    		 final boolean onPremise,
    		 final boolean soeGateway) {
        this.label       = label;
        this.authType    = authType;
        this.mapType     = mapType;
        this.onPremise   = onPremise;
        this.soeGateway  = soeGateway;
    }

    public TokenUserKind getAuthType() {
        return authType;
    }

    public ServiceKind getMapType() {
        return mapType;
    }

    public boolean getOnPremise() {
        return onPremise;
    }

    public boolean getSoeGateway() {
        return soeGateway;
    }

    public String getLabel() {
        return label;
    }
}
