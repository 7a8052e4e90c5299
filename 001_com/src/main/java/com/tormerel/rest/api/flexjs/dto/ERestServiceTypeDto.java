/*
 * Lists the REST service types, each tied to a ServiceType subclass, a short name and a
 * descriptive text. forName resolves a name by exact match. forServiceCollectionType maps a
 * service collection type onto one of these constants, and cached and dynamic variants of the same
 * server kind share a constant.
 */
package com.tormerel.rest.api.flexjs.dto;

import com.tormerel.comm.beans.wocomm_cs.Service_Collection_Type_List;
import com.tormerel.functions.geoserver.entity.GeometryServiceType;
import com.tormerel.functions.geoserver.entity.HostedServiceType;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.geoserver.entity.PlainServiceType;
import com.tormerel.functions.geoserver.entity.RemoteServiceType;
import com.tormerel.functions.geoserver.entity.ServiceType;

import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;

@SuppressWarnings("squid:S1192")
public enum ERestServiceTypeDto {
    AGS_MAP_SERVER(LocalServiceType.class, "MapServer", "ESRI Map Service"),
    AGS_IMAGE_SERVER(LocalServiceType.class, "ImageServer", "ESRI Image Service"),
    OGC_WMS_MAP_SERVER(HostedServiceType.class, "MapServerWms", "OGC WMS Map Service"),
    OGC_WMTS_MAP_SERVER(RemoteServiceType.class, "MapServerWmts", "OGC WMTS Map Service"),
    MS_BING_MAP_SERVER(PlainServiceType.class, "MapServerBing", "MS BING Map Service"),
    OSM_MAP_SERVER(GeometryServiceType.class, "MapServerOsm", "OSM Map Service");

    /**
     * Each constant names a distinct ServiceType subclass, so the constants and these classes
     * match one to one.
     */
    private final Class<? extends ServiceType> gisServerClass;
    private final String name;
    private final String info;

    ERestServiceTypeDto(Class<? extends ServiceType> gisServerClass, String name, String info) {
        this.gisServerClass = gisServerClass;
        this.name = name;
        this.info = info;
    }

    public String getName() {
        return name;
    }

    public String getInfo() {
        return info;
    }

    public Class<? extends ServiceType> getGisServerClass() {
        return gisServerClass;
    }

    /**
     * Comparison is exact and case-sensitive: "MapServer" gives AGS_MAP_SERVER, while "mapserver"
     * and null both give empty.
     */
    public static Optional<ERestServiceTypeDto> forName(String restServiceType) {
        for (var value : ERestServiceTypeDto.values()) {
            if (StringUtils.equals(value.name, restServiceType)) {
                return Optional.of(value);
            }
        }

        return Optional.empty();
    }

    public static Optional<ERestServiceTypeDto> forServiceCollectionType(Service_Collection_Type_List collectionType) {
        // A null argument throws NullPointerException here with Validate's message, before the
        // switch is reached.
        Validate.notNull(collectionType);

        switch (collectionType) {
            // Cached and dynamic variants map to the same service type; only the server kind
            // decides the result.
            case CACHED___AGS___MAP:
            case DYNAMIC___AGS___MAP:
                return Optional.of(AGS_MAP_SERVER);
            case CACHED___AGS___IMAGE:
            case DYNAMIC___AGS___IMAGE:
                return Optional.of(AGS_IMAGE_SERVER);
            case CACHED___BING:
                return Optional.of(MS_BING_MAP_SERVER);
            case CACHED___OSM:
                return Optional.of(OSM_MAP_SERVER);
            case CACHED___OGC___WMTS:
                return Optional.of(OGC_WMTS_MAP_SERVER);
            case DYNAMIC___OGC___WMS:
                return Optional.of(OGC_WMS_MAP_SERVER);
            // Collection types not listed above return empty instead of failing, so callers must
            // handle the absent case.
            default:
                return Optional.empty();
        }
    }
}
