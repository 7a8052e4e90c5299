package com.tormerel.functions.geoserver.agsrest.soe;

import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.agsrest.DefaultServiceProvider;
import com.tormerel.functions.geoserver.agsrest.capability.CapabilityType;
import com.tormerel.functions.geoserver.agsrest.host.HostRest;
import com.tormerel.functions.geoserver.agsrest.map.AbstractRestLayer;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;

public class SoeCoreSupport {

    private SoeCoreSupport() {
    }

    /**
     * The service resolved by the dispatcher is cast to MapServiceRest. A null result is rejected
     * by the overload below.
     */
    public static boolean isSoeCoreEnabled(AbstractRestLayer layer) {
        final MapServiceRest mapService = (MapServiceRest) ServiceDispatcher.INSTANCE.getService(layer);
        return isSoeCoreEnabled(mapService);
    }

    public static boolean isSoeCoreEnabled(MapServiceRest mapService) {
        if (mapService == null) {
            throw new IllegalArgumentException("Map service cannot be null");
        }
        // Both conditions are needed: the service (and so its SOE) must be available and the core
        // capability must be listed.
        return mapService.getRequestBuilder().isAvailable() && mapService.findCapability(CapabilityType.SYN_SOE_AO_CORE) != null;
    }

    /** Returns true if MapService is the target service of the global service in the current project and that global service has SOE core enabled */
    public static boolean isGlobalSoeCoreSupported(MapServiceRest mapService) {
        if (mapService == null) {
            throw new IllegalArgumentException("can not determine soe core support for null instance of service");
        }
        // A global service that is not a REST layer, including null, always gives false.
        ServiceSource globalService = MapServiceContext.getCurrent().getGlobalService();
        if (globalService instanceof AbstractRestLayer) {
            final MapServiceRest globalMapService = DefaultServiceProvider.INSTANCE.resolveMapService((AbstractRestLayer) globalService);
            return HostRest.isSameService(mapService, globalMapService)
                    && SoeCoreSupport.isSoeCoreEnabled((AbstractRestLayer) globalService);
        }
        return false;
    }
}
