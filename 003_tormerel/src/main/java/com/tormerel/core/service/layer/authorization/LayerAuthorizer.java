/*
 * Authorizes WFS layers against the geo services listed in a user token. With no token, or a token
 * without services, every layer passes. Otherwise a layer passes only when the WFS service built
 * from its map service config matches a token service name by matchesName, and a rejected layer is
 * logged. authorizeAll returns empty for any list.
 */
package com.tormerel.core.service.layer.authorization;

import at.co.synergis.usermgmt.itf.IGeoService;
import at.co.synergis.usermgmt.itf.IUserToken;

import com.tormerel.core.config.project.WFS_SERVICE_Config;
import com.tormerel.core.service.ItemAuthorizer;
import com.tormerel.core.util.logging.execution.ExecutionLogger;
import com.tormerel.functions.geoserver.wfs.WfsService;
import com.tormerel.functions.impl.wfslayer.WfsLayer;

import java.util.List;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;

public class LayerAuthorizer implements ItemAuthorizer<WfsLayer> {

    private final ExecutionLogger logger;
    private final List<IGeoService> services;

    public LayerAuthorizer( IUserToken token, ExecutionLogger logger ) {
        this.logger = logger;
        this.services = fetchServices( token );
    }

    /**
     * A null token leaves the list null, which authorize treats like an empty list.
     */
    private static List<IGeoService> fetchServices( IUserToken token ) {
        List<IGeoService> services = null;
        if ( token != null ) {
            services = token.getServices();
        }
        return services;
    }

    @Override
    public Class<WfsLayer> getType() {
        return WfsLayer.class;
    }

    @Override
    public String getKey( WfsLayer layer ) {
        return layer.getId();
    }

    @Override
    public Optional<WfsLayer> authorize( WfsLayer layer ) {
        if ( CollectionUtils.isEmpty( services ) ) {
            return Optional.of( layer );
        } else {
            // The layer's referenced map service config is cast to WFS_SERVICE_Config; the first
            // matching token service ends the search.
            final var wfsService = new WfsService((WFS_SERVICE_Config) layer.getConfig().getRef_Mapservice());
            for ( final var service : services ) {
                if ( wfsService.matchesName( service.getName() ) ) {
                    return Optional.of( layer );
                }
            }
            this.logger.log( "Service " + wfsService.getName() + " not authorized" );
            return Optional.empty();
        }
    }

    @Override
    public Optional<WfsLayer> authorizeAll( List<WfsLayer> unauthorizedChildren ) {
        return Optional.empty();
    }
}
