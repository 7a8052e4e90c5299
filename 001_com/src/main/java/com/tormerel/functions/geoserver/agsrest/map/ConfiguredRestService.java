/*
 * Represents a map REST service defined in the project configuration. The public constructor
 * derives the authorization from the same config. It then copies the all-feature-layers-selectable
 * flag and passes the server values to `nameHelper`. `getDataSource` builds its tile source on
 * first use and caches it. `getRestApi` returns the hosted config's on-premise dynamic service
 * when that service has SOE core enabled, and otherwise returns the global service of the current
 * context. The factory methods pass `this` to the given factory, so the factory picks the overload
 * for this type.
 */
package com.tormerel.functions.geoserver.agsrest.map;

import com.tormerel.core.config.project.AGS_HOSTED_SERVICE_Config;
import com.tormerel.core.config.project.Ags_Rest_Service_Basetype;
import com.tormerel.functions.geoserver.GisService;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.MapServiceLookup;
import com.tormerel.functions.geoserver.ServiceFactory;
import com.tormerel.functions.geoserver.agsrest.AbstractMapService;
import com.tormerel.functions.geoserver.agsrest.DefaultServiceProvider;
import com.tormerel.functions.geoserver.agsrest.ServiceProvider;
import com.tormerel.functions.geoserver.agsrest.authorization.Authorization;
import com.tormerel.functions.geoserver.agsrest.authorization.AuthorizationFactory;
import com.tormerel.functions.geoserver.agsrest.soe.SoeCoreSupport;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.impl.serviceraster.MapServiceTileSource;
import com.tormerel.functions.impl.serviceraster.ResolutionTileSource;
import com.tormerel.functions.impl.serviceraster.TiledService;
import com.tormerel.functions.impl.toc.project.TocNode;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * DTO representing a REST service configured by the project level.
 * @see UserRestService to create Service providing data on the fly
 */
public class ConfiguredRestService extends AbstractRestLayer
{

    /**
     * Shared by all instances; returned by `getLegendStyle` and shown by `toString`.
     */
    private static final TocNode.ServiceType tocType =  TocNode.ServiceType.SERVICE_CONFIG;

    /**
     * Null until the first `getDataSource` call, then kept for the life of the object.
     */
    private TiledService<LocalServiceType> rasterFactory;

    /**
     * Read once from the config; `isSecure2` returns it.
     */
    private final boolean allFeatureLayersSelectable;

    public ConfiguredRestService(final Ags_Rest_Service_Basetype serviceConfig)
    {
        // The authorization is built from the same config object that is then passed on to the
        // superclass.
        this(serviceConfig, AuthorizationFactory.fromConfig(serviceConfig));
    }

    private ConfiguredRestService(final Ags_Rest_Service_Basetype serviceConfig,
            final Authorization authentication)
    {
        super(serviceConfig, authentication);
        // Copied as a primitive, so later changes to the config object do not change what
        // `isSecure2` reports.
        this.allFeatureLayersSelectable = serviceConfig.isIs_All_Featurelayers_Selectable();

        // Runs last, after the superclass has stored the config that `registerService` reads
        // through `getConfig`.
        registerService();
    }

    private void registerService()
    {
        // Passes both the normalized and the raw server value, plus the whole config, to the
        // inherited `nameHelper`.
        nameHelper.normalizeServiceUrl(getConfig().getServer_Normalized(), getConfig().getServer(),
                getConfig());
    }

    @Override
    public TocNode.ServiceType getLegendStyle()
    {
        return tocType;
    }

    @Override
    public TiledService<LocalServiceType> getDataSource()
    {
        // Renderability is checked only on the first call; later calls return the cached source
        // even if renderability changes.
        if (rasterFactory == null)
        {
            // A renderable map service gets a `MapServiceTileSource`; any other gets a
            // `ResolutionTileSource`.
            if (DefaultServiceProvider.INSTANCE.getMapService(this).isRenderable())
            {
                rasterFactory = new MapServiceTileSource(this);
            }
            else
            {
                rasterFactory = new ResolutionTileSource(this);
            }
        }
        return rasterFactory;
    }

    @Override
    public AbstractRestLayer getRestApi()
    {
        // Only hosted-service configs can point to another service; any other config goes straight
        // to the global service.
        if (getConfig() instanceof AGS_HOSTED_SERVICE_Config)
        {
            AGS_HOSTED_SERVICE_Config currConfig = (AGS_HOSTED_SERVICE_Config) getConfig();
            if (currConfig.getAGS_ONPREMISE_DYNAMIC_SERVICE() != null)
            {
                AbstractRestLayer onPremiseDynamicService = (AbstractRestLayer) MapServiceLookup
                        .fromService(currConfig.getAGS_ONPREMISE_DYNAMIC_SERVICE());
                // The on-premise service is returned only when SOE core is enabled for it;
                // otherwise control falls through to the global service.
                if (SoeCoreSupport.isSoeCoreEnabled(onPremiseDynamicService))
                {
                    return onPremiseDynamicService;
                }
            }
        }
        // Fallback for every other case; the context's global service must be an
        // `AbstractRestLayer`, or the cast fails.
        return (AbstractRestLayer) MapServiceContext.getCurrent().getGlobalService();
    }

    @Override
    public boolean isSecure2()
    {
        return allFeatureLayersSelectable;
    }

    @Override
    public GisService<LocalServiceType> createService(ServiceFactory factory)
    {
        // Passing `this` makes the factory select its overload for this class.
        return factory.getMapService(this);
    }

    @Override
    public MapServiceRest createMap(ServiceProvider factory)
    {
        return factory.getMapService(this);
    }

    /**
     * Overload taking a `ServiceProvider`; it returns the same object as `createMap`.
     */
    public AbstractMapService createService(ServiceProvider factory)
    {
        return createMap(factory);
    }

    /**
     * Returns the REST url, the service name and the server type of this service as an
     * array of Strings.
     *
     * @return service configuration as String array
     */
    @Override
    public String[] getSupportedFormats()
    {
        // Returns the REST url, service name and server type, in that order.
        String impl = getUrl();
        return new String[] { impl, getServiceName(), getServerType().value() };
    }

    @Override
    public String toString()
    {
        final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        // The superclass fields come first in the output, then this class's cache and legend
        // style.
        builder.appendSuper(super.toString());

        builder.append("serviceRasterFactory", rasterFactory);
        builder.append("tocType", tocType);

        return builder.toString();
    }

}
