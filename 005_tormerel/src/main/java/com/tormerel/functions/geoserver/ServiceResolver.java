/*
 * Turns service configurations into connector objects for their remote services. resolveService
 * passes this resolver as the ServiceProvider to the configuration's accept method. It then sets a
 * user message on an unreachable result and binds the configuration to it. The create methods
 * supply the connector for each kind: most forward to AgsLayerMapper, the rest to per-kind
 * factories. getRequiredService builds on resolveService and enforces availability, refreshing an
 * unavailable service once before failing.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.agsrest.AgsLayerMapper;
import com.tormerel.functions.geoserver.agsrest.ArcGisTokenServiceState;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.TokenServer;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.TokenService;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.nameduser.LoginTokenHolder;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.oauth.OAuthLoginTokens;
import com.tormerel.functions.geoserver.agsrest.featureservice.AgsFeatureService;
import com.tormerel.functions.geoserver.agsrest.featureservice.ConfiguredFeatureService;
import com.tormerel.functions.geoserver.agsrest.geometry.GeometryService;
import com.tormerel.functions.geoserver.agsrest.geometry.GeometryServiceAdapter;
import com.tormerel.functions.geoserver.agsrest.image.AgsImageService;
import com.tormerel.functions.geoserver.agsrest.image.ImageConfig;
import com.tormerel.functions.geoserver.agsrest.image.ImageResponse;
import com.tormerel.functions.geoserver.agsrest.layerservice.LayerConfig;
import com.tormerel.functions.geoserver.agsrest.layerservice.LayerResult;
import com.tormerel.functions.geoserver.agsrest.map.HostedRestMapService;
import com.tormerel.functions.geoserver.agsrest.map.MapService;
import com.tormerel.functions.geoserver.agsrest.map.OnPremiseRestMapService;
import com.tormerel.functions.geoserver.agsrest.service.AgsService;
import com.tormerel.functions.geoserver.agsrest.service.AgsServiceImpl;
import com.tormerel.functions.geoserver.bing.BingCacheDescription;
import com.tormerel.functions.geoserver.bing.BingMapService;
import com.tormerel.functions.geoserver.bing.BingServiceFactory;
import com.tormerel.functions.geoserver.config.ConfigBinding;
import com.tormerel.functions.geoserver.config.ConfigSource;
import com.tormerel.functions.geoserver.osm.MapServiceInfo;
import com.tormerel.functions.geoserver.osm.OsmService;
import com.tormerel.functions.geoserver.osm.OsmServiceFactory;
import com.tormerel.functions.geoserver.servicekind.ServiceMarker;
import com.tormerel.functions.geoserver.wfs.WfsConnector;
import com.tormerel.functions.geoserver.wfs.WfsServiceBase;
import com.tormerel.functions.geoserver.wms.AbstractWmsService;
import com.tormerel.functions.geoserver.wms.WmsLayerOptions;
import com.tormerel.functions.geoserver.wmts.BaseWmtsLayer;
import com.tormerel.functions.geoserver.wmts.WmtsService;

/**
 * Resolves service configurations into the connectors of their remote services.
 */
public enum ServiceResolver implements ServiceProvider
{
    /**
     * The single shared resolver. It has no fields, so all callers use it without any per-call
     * state.
     */
    INSTANCE;

    /**
     * This method and the following create methods up to createTokenService forward the
     * configuration unchanged to AgsLayerMapper.INSTANCE and return its result.
     */
    @Override
    public MapService createHostedMapService(final HostedRestMapService genericLayer)
    {
        return AgsLayerMapper.INSTANCE.createHostedMapService(genericLayer);
    }

    @Override
    public AgsFeatureService createFeatureService(ConfiguredFeatureService layerConfig)
    {
        return AgsLayerMapper.INSTANCE.createFeatureService(layerConfig);
    }

    @Override
    public MapService createOnPremiseMapService(final OnPremiseRestMapService genericLayer)
    {
        return AgsLayerMapper.INSTANCE.createOnPremiseMapService(genericLayer);
    }

    @Override
    public ImageResponse createAgsImageService(final AgsImageService layerConfig)
    {
        return AgsLayerMapper.INSTANCE.createAgsImageService(layerConfig);
    }

    @Override
    public ImageResponse createImageService(final ImageConfig layerConfig)
    {
        return AgsLayerMapper.INSTANCE.createImageService(layerConfig);
    }

    @Override
    public GeometryServiceAdapter createGeometryService(final GeometryService layerConfig)
    {
        return AgsLayerMapper.INSTANCE.createGeometryService(layerConfig);
    }

    @Override
    public AgsServiceImpl createAgsService(final AgsService layerConfig)
    {
        return AgsLayerMapper.INSTANCE.createAgsService(layerConfig);
    }

    @Override
    public LayerResult createLayerService(final LayerConfig layerConfig)
    {
        return AgsLayerMapper.INSTANCE.createLayerService(layerConfig);
    }

    @Override
    public TokenService createTokenService(final TokenServer layerConfig)
    {
        return AgsLayerMapper.INSTANCE.createTokenService(layerConfig);
    }

    /**
     * From here on, each kind is built by its own static factory instead of AgsLayerMapper.
     */
    @Override
    public BingCacheDescription createBingService(final BingMapService layerConfig)
    {
        return BingServiceFactory.create(layerConfig);
    }

    @Override
    public MapServiceInfo createOsmService(final OsmService config)
    {
        return OsmServiceFactory.create(config);
    }

    @Override
    public AbstractWmsService<?, ?> createWmsService(final WmsLayerOptions config)
    {
        return AbstractWmsService.create(config);
    }

    @Override
    public WmtsService createWmtsService(final BaseWmtsLayer config)
    {
        return WmtsService.getInstance(config);
    }

    @Override
    public WfsConnector<?> createWfsService(final WfsServiceBase config)
    {
        return WfsConnector.create(config);
    }

    @Override
    public ConfigBinding createConfigBinding(ConfigSource config)
    {
        return ConfigBinding.create(config);
    }

    /**
     * Resolve the service of a layer. The service is only required to be available, if the layer requires it.
     *
     * @param layer - The layer that has a service defined.
     * @param <T>   - The type that indicates the service type.
     * @return The resolved service.
     */
    public <T extends ServiceMarker> SpatialLayer<T> getAvailableService(final LayerSource<T> layer)
    {
        // Passes false, so availability is enforced only when the layer itself reports
        // isServiceRequired.
        return getRequiredService(layer, false);
    }

    /**
     * Resolve the service of a layer.
     *
     * @param layer             - The layer that has a service defined.
     * @param <T>               - The type that indicates the service type.
     * @param shouldHaveService - True, if the service must be available.
     * @return The resolved service.
     * @throws UncheckedException - when the service is not available but required, either by the shouldHaveService flag
     *                            or by the layer.
     */
    @SuppressWarnings("unchecked")
    public <T extends ServiceMarker> SpatialLayer<T> getRequiredService(
        final LayerSource<T> layer,
        final boolean shouldHaveService)
    {
        // The cast is unchecked. A null result is allowed unless availability is enforced below.
        final SpatialLayer<T> service = (SpatialLayer<T>) resolveService((ServiceConfig) layer);
        // When neither the flag nor the layer demands a service, the result is returned as it is,
        // even if it is null or unavailable.
        if (shouldHaveService || layer.isServiceRequired())
        {
            if (service == null)
            {
                throw ThrowableUtil.wrapException("service is not available, but is required to be", null);
            }
            if (!service.getState().isAvailable())
            {
                // One refresh gives a stale state a second chance; a service that is still
                // unavailable after it fails the call.
                service.refreshState();
                if (!service.getState().isAvailable())
                {
                    // The identifier is empty when the service has no configuration.
                    final String serviceId = service.getConfig() != null ? service.getConfig().getIdentifier() : "";
                    final UncheckedException ex = ThrowableUtil
                        .wrapException(
                            "service is not available (" + service.getState()
                                + "), but is required to be: " + serviceId,
                            service.getError());
                    // Applies when the wrapped exception carries only the default code and the
                    // service has an error object. That error, also passed to wrapException, then
                    // gets the MISSING_MAP_SERVICE user message naming the service.
                    if (ex.isCode(CLIENT_ERROR_CODE.DEFAULT) && service.getError() != null)
                    {
                        service.getError().setUserMessage(CLIENT_ERROR_CODE.MISSING_MAP_SERVICE, serviceId);
                    }
                    throw ex;
                }
            }
        }
        return service;
    }

    /**
     * Resolve dynamic layer source configuration into a specific layer remote service.
     *
     * @param layer - The layer configuration.
     * @param <T>   - The service type.
     * @return The connector implementation to the service.
     */
    public <T extends ServiceMarker> Service2<T> resolveService(final ServiceConfig<T> layer)
    {
        // The order is: build the connector through the configuration's accept, set the
        // unavailable message if needed, then bind the configuration. A null connector passes
        // through both later steps untouched.
        final Service2<T> service = layer.accept(this);
        reportUnavailable(service);
        bindConfig(layer, service);

        return service;
    }

    @SuppressWarnings("unchecked")
    private static <T extends ServiceMarker> void bindConfig(ServiceConfig<T> config, Service2<T> service)
    {
        // A null connector is skipped. Otherwise the configuration's binding source is bound into
        // the connector's own binding.
        if (service != null)
        {
            final ConfigBinding binding = service.getConfigBinding();
            binding.bind(config.getBindingSource());
        }
    }

    /**
     * Sets the UNAVAILABLE_MAP_SERVICE user message, naming the configuration's identifier. This
     * happens only for a NOT_ALIVE service that has both an error object and a configuration.
     */
    private static <T extends ServiceMarker> void reportUnavailable(final Service2<T> service)
    {
        if (service == null)
        {
            return;
        }

        // report a service in NOT_ALIVE state to the user, unless it is waiting for token authentication

        if (service.getState() == ServiceState.NOT_ALIVE && service.getError() != null && service.getConfig() != null)
        {
            // The message is skipped when the token check below returns true.
            if (!isTokenAuthenticated(service))
            {
                service.getError().setUserMessage(CLIENT_ERROR_CODE.UNAVAILABLE_MAP_SERVICE,
                    service.getConfig().getIdentifier());
            }
        }
    }

    /**
     * Returns true only for a service implementing ArcGisTokenServiceState, and then only if it
     * requires a token and the current named-user login is authenticated, or if the current OAuth
     * login is authenticated. For example, a token-requiring service with no named-user login but
     * an authenticated OAuth login yields true. A service of any other type yields false.
     */
    private static boolean isTokenAuthenticated(final Service2 service)
    {
        // if service is using ArcGis Token Services => check, if user has authenticated to generate tokens
        if (service instanceof ArcGisTokenServiceState)
        {
            if ((((ArcGisTokenServiceState) service).getRequirement().isTokenRequired() && LoginTokenHolder.getCurrent().isAuthenticated()) || OAuthLoginTokens.getCurrent().isAuthenticated())
            {
                return true;
            }
        }
        return false;
    }
}
