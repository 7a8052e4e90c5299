/*
 * Chooses which service configuration in an overview config backs the overview map and turns it
 * into a service source. resolveService checks the service kinds in a fixed priority: on-premise,
 * hosted, OSM, Bing, then WMTS. The first one that is set wins, so any later ones configured
 * alongside it are ignored. resolveMapService passes the chosen config to MapServiceLookup. A null
 * config, or one with no service set, gives null from both methods.
 */
package com.tormerel.functions.impl.overview;

import com.tormerel.core.config.project.AGS_HOSTED_SERVICE_Config;
import com.tormerel.core.config.project.AGS_ONPREMISE_SERVICE_Config;
import com.tormerel.core.config.project.BING_MAPSERVICE_Config;
import com.tormerel.core.config.project.OGC_MAPSERVICE_WMTS_Config;
import com.tormerel.core.config.project.OSM_MAPSERVICE_Config;
import com.tormerel.core.config.project.OVERVIEW_Config;
import com.tormerel.core.config.project.Service;
import com.tormerel.functions.geoserver.MapServiceLookup;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.entity.ServiceType;

public class OverviewServiceResolver 
{
    /**
     * Only the static methods are meant to be used.
     */
    private OverviewServiceResolver()
    {
    }

    public static Service resolveService(OVERVIEW_Config overviewConfig)
    {
        if (overviewConfig == null) { return null; }

        AGS_ONPREMISE_SERVICE_Config overviewAGSConfig = overviewConfig.getAGS_ONPREMISE_SERVICE(); 
        if (overviewAGSConfig != null) { return overviewAGSConfig; }

        AGS_HOSTED_SERVICE_Config overviewAGSHostedConfig = overviewConfig.getAGS_HOSTED_SERVICE(); 
        if (overviewAGSHostedConfig != null) { return overviewAGSHostedConfig; }

        OSM_MAPSERVICE_Config overviewOSMConfig = overviewConfig.getOSM_MAPSERVICE();
        if (overviewOSMConfig != null) { return overviewOSMConfig; }

        BING_MAPSERVICE_Config overviewBingConfig = overviewConfig.getBING_MAPSERVICE();
        if (overviewBingConfig != null) { return overviewBingConfig; }

        OGC_MAPSERVICE_WMTS_Config overviewWMTSConfig = overviewConfig.getOGC_MAPSERVICE_WMTS();
        if (overviewWMTSConfig != null) { return overviewWMTSConfig; }

        return null;
    }

    public static <T extends ServiceType> ServiceSource<T> resolveMapService(OVERVIEW_Config overviewConfig)
    {
        if (overviewConfig == null) { return null; }

        Service mapServiceConfig = resolveService(overviewConfig);
        // No configured service means no overview service, rather than an error.
        if (mapServiceConfig == null) { return null; }

        return MapServiceLookup.fromService(mapServiceConfig);
    }
}
