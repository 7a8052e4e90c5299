/*
 * Kinds of GIS services. Each one has a ServiceMarker kind class, a name used for lookup and a
 * display text. forName finds a constant by exact name, and forServiceCollectionType maps a
 * service collection type onto one of the map or image types.
 */
package com.tormerel.rest.api.flexjs.dto;

import com.tormerel.comm.beans.comm.Enum_Server;
import com.tormerel.comm.beans.wocomm_cs.Service_Collection_Type_List;
import com.tormerel.functions.geoserver.servicekind.ServiceKinds;
import com.tormerel.functions.geoserver.servicekind.ServiceMarker;

import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;

public enum ERestServiceTypeDto {

    /**
     * The AGS map, image and geometry types all use PlainKind, so the kind class alone does not
     * identify a constant.
     */
    AGS_MAP_SERVER(ServiceKinds.PlainKind.class, "MapServer", "ESRI Map Service"),
    AGS_IMAGE_SERVER(ServiceKinds.PlainKind.class, "ImageServer", "ESRI Image Service"),
    OGC_WMS_MAP_SERVER(ServiceKinds.BaseKind.WmsKind.class, "MapServerWms", "OGC WMS Map Service"),
    OGC_WMTS_MAP_SERVER(ServiceKinds.BaseKind.WmtsKind.class, "MapServerWmts", "OGC WMTS Map Service"),
    MS_BING_MAP_SERVER(ServiceKinds.BingKind.class, "MapServerBing", "MS BING Map Service"),
    OSM_MAP_SERVER(ServiceKinds.OsmKind.class, "MapServerOsm", "OSM Map Service"),
    /**
     * Its name comes from Enum_Server.GEOMETRY_SERVER rather than a literal.
     */
    AGS_GEOMETRY_SERVER(ServiceKinds.PlainKind.class, Enum_Server.GEOMETRY_SERVER.value(),  "ESRI Geometry Service");

    // ---------------------------------------------------------------------------------------------

    private final Class<? extends ServiceMarker> gisServerClass;

    private final String name;

    private final String info;

    // ---------------------------------------------------------------------------------------------

    private ERestServiceTypeDto(final Class<? extends ServiceMarker> gisServerClass, final String name, final String info) {
        this.gisServerClass = gisServerClass;
        this.name = name;
        this.info = info;
    }

    public String getName() {
        return this.name;
    }

    public String getInfo() {
        return this.info;
    }

    public Class<? extends ServiceMarker> getGisServerClass() {
        return this.gisServerClass;
    }

    /**
     * Exact, case-sensitive comparison, so "mapserver" does not find AGS_MAP_SERVER.
     */
    public static Optional<ERestServiceTypeDto> forName(final String name) {
        for (final ERestServiceTypeDto restServiceType : ERestServiceTypeDto.values()) {
            if (StringUtils.equals(restServiceType.name, name)) {
                return Optional.of(restServiceType);
            }
        }

        return Optional.empty();
    }

    public static Optional<ERestServiceTypeDto> forServiceCollectionType(final Service_Collection_Type_List serviceCollectionType) {
        // A null argument throws NullPointerException.
        Validate.notNull(serviceCollectionType);

        // Cached and dynamic variants of the same family map to the same type, for example
        // CACHED___AGS___MAP and DYNAMIC___AGS___MAP both give AGS_MAP_SERVER. AGS_GEOMETRY_SERVER
        // is never returned, and any other value gives empty.
        switch (serviceCollectionType) {
            case CACHED___AGS___IMAGE:
            case DYNAMIC___AGS___IMAGE:
                return Optional.of(AGS_IMAGE_SERVER);

            case CACHED___AGS___MAP:
            case DYNAMIC___AGS___MAP:
                return Optional.of(AGS_MAP_SERVER);

            case CACHED___BING:
                return Optional.of(MS_BING_MAP_SERVER);

            case CACHED___OSM:
                return Optional.of(OSM_MAP_SERVER);

            case CACHED___OGC___WMTS:
                return Optional.of(OGC_WMTS_MAP_SERVER);

            case DYNAMIC___OGC___WMS:
                return Optional.of(OGC_WMS_MAP_SERVER);

            default:
                return Optional.empty();
        }
    }
}
