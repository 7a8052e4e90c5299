/*
 * Static check on whether a map service exposes the SYN_SOE_AO_GATEWAY service kind. The
 * AbstractMapService overload converts through AgsLayerMapper and delegates, so a null conversion
 * result ends in the IllegalArgumentException below.
 */
package com.tormerel.functions.geoserver.agsrest.soe;

import com.tormerel.functions.geoserver.agsrest.AgsLayerMapper;
import com.tormerel.functions.geoserver.agsrest.capabilities.ServiceKind;
import com.tormerel.functions.geoserver.agsrest.map.AbstractMapService;
import com.tormerel.functions.geoserver.agsrest.map.MapService;

/**
 * Utility class for determining whether a map service provides the SOE gateway.
 */
public class SoeGatewaySupport {

    private SoeGatewaySupport() {
        super();
    }

    public static boolean isSoeGatewayAvailable(AbstractMapService mapService) {
        return isSoeGatewayAvailable(AgsLayerMapper.INSTANCE.toMapService(mapService));
    }

    public static boolean isSoeGatewayAvailable(MapService mapService) {
        if (mapService == null) {
            throw new IllegalArgumentException("Map service cannot be null");
        }
        // Unlike the core check, this does not look at whether the connection is available.
        return mapService.getServiceOfKind(ServiceKind.SYN_SOE_AO_GATEWAY) != null;
    }
}
