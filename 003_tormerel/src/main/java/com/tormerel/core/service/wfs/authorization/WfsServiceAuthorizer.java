/*
 * Authorizes WFS feature types against the geo services in a user token, the same check
 * LayerAuthorizer applies to layers but taking the service config from the feature type's source.
 * With no token or no services every feature type passes. Otherwise it passes only when its WFS
 * service matches a token service name, and rejections are logged. authorizeAll returns empty for
 * any list.
 */
package com.tormerel.core.service.wfs.authorization;

import at.co.synergis.usermgmt.itf.IGeoService;
import at.co.synergis.usermgmt.itf.IUserToken;

import com.tormerel.core.config.project.WFS_SERVICE_Config;
import com.tormerel.core.service.ItemAuthorizer;
import com.tormerel.core.util.logging.execution.ExecutionLogger;
import com.tormerel.functions.geoserver.wfs.WfsService;
import com.tormerel.functions.geoserver.wfs.featuretype.WfsFeatureType;

import java.util.List;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;

public class WfsServiceAuthorizer implements ItemAuthorizer<WfsFeatureType> {

    private final ExecutionLogger logger;
    private final List<IGeoService> services;

    public WfsServiceAuthorizer( IUserToken token, ExecutionLogger logger ) {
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
    public Class<WfsFeatureType> getType() {
        return WfsFeatureType.class;
    }

    @Override
    public String getKey( WfsFeatureType layer ) {
        return layer.getId();
    }

    @Override
    public Optional<WfsFeatureType> authorize( WfsFeatureType featureType ) {
        if ( CollectionUtils.isEmpty( services ) ) {
            return Optional.of( featureType );
        } else {
            // A new WfsService is built on each call; the first matching token service name ends
            // the search.
            final var wfsService = new WfsService(getServiceConfig(featureType));
            for ( final var service : services ) {
                if ( wfsService.matchesName( service.getName() ) ) {
                    return Optional.of( featureType );
                }
            }
            this.logger.log( "Service " + wfsService.getName() + " not authorized" );
            return Optional.empty();
        }
    }

    @Override
    public Optional<WfsFeatureType> authorizeAll( List<WfsFeatureType> unauthorizedChildren ) {
        return Optional.empty();
    }

    /**
     * The source's service config is cast to WFS_SERVICE_Config before it is wrapped in a
     * WfsService.
     */
    private static WFS_SERVICE_Config getServiceConfig( WfsFeatureType layer ) {
        return (WFS_SERVICE_Config) layer.getSource().getServiceConfig();
    }
}
