/*
 * Tells whether a map service lists the SOE gateway capability, which ExtensionServiceResult uses
 * to choose its hint. The layer overload first resolves the layer through the default service
 * provider.
 */
package com.tormerel.functions.geoserver.agsrest.soe;

import com.tormerel.functions.geoserver.agsrest.DefaultServiceProvider;
import com.tormerel.functions.geoserver.agsrest.capability.CapabilityType;
import com.tormerel.functions.geoserver.agsrest.map.AbstractRestLayer;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;

public class SoeGatewaySupport {

    private SoeGatewaySupport() {
    }

    /**
     * Returns true if the service capabilities contain the SOE Gateway.
     */
    public static boolean isGatewayEnabled(AbstractRestLayer layer) {
        final MapServiceRest mapService = DefaultServiceProvider.INSTANCE.resolveMapService(layer);
        return isGatewayEnabled(mapService);
    }

    public static boolean isGatewayEnabled(MapServiceRest mapService) {
        // A null map service is rejected with IllegalArgumentException instead of returning false.
        if (mapService == null) {
            throw new IllegalArgumentException("Map service cannot be null");
        }
        // Only the capability list is read; whether the service is available is not checked here.
        return mapService.findCapability(CapabilityType.SYN_SOE_AO_GATEWAY) != null;
    }
}
