/*
 * Builds WFS layers from a list of WFS service configurations. Each service is created through the
 * injected WfsServerFactory and configured, and only services reporting AVAILABLE or
 * NOT_INITIALIZED contribute the feature types that refer to them. Layers are then built one at a
 * time; a feature type whose layer constructor throws is logged as a configuration warning and
 * skipped, so the other layers still load.
 */
package com.tormerel.core.service.layer.authorization;

import com.google.inject.Key;
import com.tormerel.core.application.AppContainer;
import com.tormerel.core.config.project.FEATURE_TYPE_Config;
import com.tormerel.core.config.project.WFS_SERVICE_Config;
import com.tormerel.core.service.ItemLoader;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.inject.WfsBinding;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.execution.ExecutionLogger;
import com.tormerel.functions.geoserver.wfs.WfsServer;
import com.tormerel.functions.geoserver.wfs.WfsServerFactory;
import com.tormerel.functions.geoserver.wfs.WfsService;
import com.tormerel.functions.impl.wfslayer.DefaultWfsLayer;
import com.tormerel.functions.impl.wfslayer.WfsLayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class ServiceLayerLoader implements ItemLoader<WfsLayer> {

    private final List<WFS_SERVICE_Config> serviceConfigs;
    private final ExecutionLogger logger;


    public ServiceLayerLoader( List<WFS_SERVICE_Config> serviceConfigs, ExecutionLogger logger ) {
        this.serviceConfigs = serviceConfigs;
        this.logger = logger;
    }

    @Override
    public List<WfsLayer> load() {
        // Null or empty input returns an immutable empty list.
        if ( CollectionUtils.isEmpty(serviceConfigs) ) {
            return Collections.emptyList();
        }
        // Every service's availability is checked before any layer is built, and feature types
        // keep the order of their services.
        final List<FEATURE_TYPE_Config> featureTypes = new ArrayList<>();
        for ( final var config: serviceConfigs) {
            final var wfsService = new WfsService(config);
            collectFeatureTypes( config, wfsService, featureTypes );
        }
        final List<WfsLayer> layers = new ArrayList<>();
        for (final var serviceFeatureTypeConfig : featureTypes) {
            try {
                layers.add(new DefaultWfsLayer(serviceFeatureTypeConfig));
            } catch( Exception ex ) {
                // The name falls back to <unknown> only so the warning can still be written for a
                // null entry.
                final String layerName = serviceFeatureTypeConfig != null ? serviceFeatureTypeConfig.getDisplayName() : "<unknown>";
                final String msg = String.format( "The WFS '%s' could not be initialized", layerName );
                ThrowableUtil.logWarning( Logs.CONFIG, msg, ex );
            }
        }
        return layers;
    }

    /**
     * Checks the availability of a service and adds the service feature types to process if the
     * service is available.
     *
     * @param config The hosting service configuration
     */
    private void collectFeatureTypes( WFS_SERVICE_Config config, WfsService serviceConfig,
                                      List<FEATURE_TYPE_Config> featureTypes ) {
        // The factory is looked up once per service under the WfsBinding qualifier.
        final var factory = AppContainer.getInjector().getInstance(Key.get(WfsServerFactory.class, WfsBinding.class));
        final WfsServer<?> service = factory.create(serviceConfig);
        // The configuration is applied before availability is read.
        service.getConfigurator().configure(config);
        final var available = isAvailable(service);
        logger.log( "Service " + service.getIdentifier() + (available ? "" : " not available") );
        if ( available ) {
            featureTypes.addAll( config.getReferers( FEATURE_TYPE_Config.class ) );
        }
    }

    /**
     * NOT_INITIALIZED counts as available, so a service that has not been initialized still
     * contributes its feature types; any other state excludes it.
     */
    private static boolean isAvailable( WfsServer<?> service ) {
        switch( service.getAvailability() ) {
            case AVAILABLE:
            case NOT_INITIALIZED:
                return true;
            default:
                return false;
        }
    }
}
