/*
 * Represents a REST service added by the user at runtime from a name and a server URL.
 * `createConfig` builds an on-premise service config for it, with a fresh id and the same name for
 * every language. The identifier is either passed in or taken from the superclass after
 * construction. Like the configured service, `getDataSource` picks and caches a tile source on
 * first use. `getRestApi` always returns the global service of the current context, and
 * `isSecure2` is always false.
 */
package com.tormerel.functions.geoserver.agsrest.map;

import com.tormerel.core.config.project.AGS_ONPREMISE_SERVICE_Config;
import com.tormerel.core.config.project.Ags_Rest_Service_Basetype;
import com.tormerel.core.config.project.LOCALE_Config;
import com.tormerel.core.config.project.RESOURCE_Config;
import com.tormerel.core.config.project.Servicename_Config;
import com.tormerel.core.util.annotation.UserDefined;
import com.tormerel.core.util.language.Language;
import com.tormerel.functions.geoserver.GisService;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.ServiceFactory;
import com.tormerel.functions.geoserver.agsrest.AbstractMapService;
import com.tormerel.functions.geoserver.agsrest.DefaultServiceProvider;
import com.tormerel.functions.geoserver.agsrest.ServiceProvider;
import com.tormerel.functions.geoserver.agsrest.authorization.Authorization;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.impl.serviceraster.MapServiceTileSource;
import com.tormerel.functions.impl.serviceraster.ResolutionTileSource;
import com.tormerel.functions.impl.serviceraster.TiledService;
import com.tormerel.functions.impl.toc.project.TocNode;
import com.tormerel.util.StringUtil;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * DTO providing a service configured by the user at runtime
 */
@UserDefined
public class UserRestService extends AbstractRestLayer
{

    private static final TocNode.ServiceType tocType =  TocNode.ServiceType.SERVICE_USER_AGSREST;

    /**
     * Overrides the superclass identifier; `getIdentifier` returns this field.
     */
    private final String identifier;

    private final String name;

    /**
     * Null until the first `getDataSource` call, then reused.
     */
    private TiledService<LocalServiceType> rasterFactory;

    /**
     * creates a service representing the given URL
     * @param name
     *            nice name for the service displayed in TOC
     */
    public UserRestService(String name, String server, Authorization authentication, String identifier)
    {
        // `createConfig` is static because it runs inside the `super` call, before the instance
        // exists.
        super(createConfig(name, server), authentication);
        this.identifier = identifier;
        this.name = name;
    }

    public UserRestService(String name, String server, Authorization authentication)
    {
        super(createConfig(name, server), authentication);
        // `super.getIdentifier()` is needed, because the override would return this field, which
        // is still null here.
        this.identifier = super.getIdentifier();
        this.name = name;
    }

    @Override
    public String getIdentifier()
    {
        return identifier;
    }

    public String getName()
    {
        // A blank given name falls back to the service name from the generated config.
        if (StringUtils.isNotBlank(name))
        {
            return name;
        }
        return super.getServiceName();
    }

    @Override
    public TocNode.ServiceType getLegendStyle()
    {
        return tocType;
    }

    @Override
    public TiledService<LocalServiceType> getDataSource()
    {
        // Renderability is checked once; later calls return the cached source.
        if (rasterFactory == null)
        {
            // A renderable service gets a `MapServiceTileSource`; any other gets a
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
        // There is no on-premise redirect here; the context's global service must be an
        // `AbstractRestLayer`.
        return (AbstractRestLayer) MapServiceContext.getCurrent().getGlobalService();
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

    @Override
    public boolean isSecure2()
    {
        // Always false for user services.
        return false;
    }

    public AbstractMapService createService(ServiceProvider factory)
    {
        return createMap(factory);
    }

    private static Ags_Rest_Service_Basetype createConfig(String serviceName, String server)
    {
        final AGS_ONPREMISE_SERVICE_Config config = new AGS_ONPREMISE_SERVICE_Config();
        // The id is the `StringUtil.createUID` value with every hyphen turned into an underscore.
        config.setId_Mapservice(StringUtil.createUID().replaceAll("-", "_"));

        config.setServer(server);

        final Servicename_Config serviceNames = new Servicename_Config();
        // One resource per `Language` value, each carrying the same given name.
        for (final Language currLang : Language.values())
        {
            final RESOURCE_Config serviceNameRes = new RESOURCE_Config();

            final LOCALE_Config langConfig = new LOCALE_Config();
            langConfig.setId_Locale(currLang);
            serviceNameRes.setRef_Locale(langConfig);
            serviceNameRes.setValue(serviceName);

            // Adds to the list returned by `getRESOURCES`, filling the name config in place.
            serviceNames.getRESOURCES().add(serviceNameRes);
        }
        config.setServicename(serviceNames);
        return config;
    }

    @Override
    public String toString()
    {
        final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.appendSuper(super.toString());

        // The identifier and given name are appended after the superclass fields.
        builder.append("id", identifier);
        builder.append("name", name);

        builder.append("serviceRasterFactory", rasterFactory);
        builder.append("tocType", tocType);

        return builder.toString();
    }

}
