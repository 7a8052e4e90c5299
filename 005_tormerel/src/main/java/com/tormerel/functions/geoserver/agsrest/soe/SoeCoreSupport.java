/*
 * Static checks on whether a map service offers the SOE core. A service counts as available when
 * its connection is up and it exposes the SYN_SOE_AO_CORE service kind. It counts as compatible
 * only if it is also the same service as the current map context's global service and that global
 * service has the core available. Overloads that take an AbstractMapService first convert it
 * through AgsLayerMapper.
 */
package com.tormerel.functions.geoserver.agsrest.soe;

import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.MapContext;
import com.tormerel.functions.geoserver.ServiceResolver;
import com.tormerel.functions.geoserver.agsrest.AgsLayerMapper;
import com.tormerel.functions.geoserver.agsrest.capabilities.ServiceKind;
import com.tormerel.functions.geoserver.agsrest.hosts.BaseRestHost;
import com.tormerel.functions.geoserver.agsrest.map.AbstractMapService;
import com.tormerel.functions.geoserver.agsrest.map.MapService;

/**
 * Utility class for determining whether a map service provides the SOE core.
 */
public class SoeCoreSupport {

    /**
     * Private constructor, since the class holds only static methods.
     */
    private SoeCoreSupport() {
        super();
    }

    /**
     * Converts the map service through the layer mapper and casts the result to MapService; a null
     * result throws IllegalArgumentException in the overload below.
     */
    public static boolean isSoeCoreAvailable(AbstractMapService mapService) {
        return isSoeCoreAvailable((MapService) AgsLayerMapper.INSTANCE.toMapService(mapService));
    }

    public static boolean isSoeCoreAvailable(MapService mapService) {
        if (mapService == null) {
            throw new IllegalArgumentException("Map service cannot be null");
        }
        // The connection is tested first, so the service-kind lookup is skipped when the
        // connection is down.
        return mapService.getConnection().isAvailable() && mapService.getServiceOfKind(ServiceKind.SYN_SOE_AO_CORE) != null;
    }

    public static boolean isSoeCoreCompatible(MapService mapService) {
        if (mapService == null) {
            throw new IllegalArgumentException("can not determine soe core support for null instance of service");
        }
        LayerSource globalService = MapContext.current().getGlobalService();
        // A global service that is not an AbstractMapService, including null, makes the result
        // false.
        if (globalService instanceof AbstractMapService) {
            // The same-service comparison runs first, so the availability check only runs for a
            // matching global service.
            return BaseRestHost.isSameService(mapService, AgsLayerMapper.INSTANCE.toMapService((AbstractMapService) globalService)) && isSoeCoreAvailable((AbstractMapService)globalService);
        }
        return false;
    }
}
