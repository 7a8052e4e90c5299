/*
 * Adapts a project-configured OGC map service into a WMS service source, reading image format,
 * flags and timeout from its properties and taking credentials from the configuration or, failing
 * that, from the server URL. The constructor settles properties and credentials before registering
 * the service, and the description is looked up from the live service each time it is asked for.
 */
package com.tormerel.functions.geoserver.wms;

import com.tormerel.comm.image.EImageFormat;
import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.core.config.project.Mapservice_Properties;
import com.tormerel.core.config.project.Ogc_Mapservice;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.config.project.Service_Copyright_Config;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.core.util.net.url.Url;
import com.tormerel.core.util.net.url.UrlFactory;
import com.tormerel.functions.geoserver.GisService;
import com.tormerel.functions.geoserver.MapservicePropertiesUtil;
import com.tormerel.functions.geoserver.ServiceFactory;
import com.tormerel.functions.geoserver.layer.IdHolder;
import com.tormerel.functions.geoserver.entity.HostedServiceType;
import com.tormerel.functions.impl.toc.project.TocNode;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class WmsConfiguredService extends WmsMapServiceBase
{
    private final Mapservice_Properties mapServiceProperties;
    private final String username;
    private final Password passwordCredentials;

    public WmsConfiguredService(Ogc_Mapservice mapservice)
    {
        super(mapservice, mapservice.getServer(), null);

        // A service without properties gets a default Mapservice_Properties object, so the
        // property lookups below are never handed null.
        if (mapservice.getMAPSERVICE_PROPERTIES() != null)
        {
            mapServiceProperties = mapservice.getMAPSERVICE_PROPERTIES();
        }
        else
        {
            mapServiceProperties = new Mapservice_Properties();
        }

        Url uri = UrlFactory.INSTANCE.parseUrl(mapservice.getServer());
        // Configured credentials win whenever a username is set; a server URL carrying user=a and
        // password=b parameters is only used when the configured username is null or empty.
        if (!StringUtils.isEmpty(configuration.getUsername()))
        {
            username = configuration.getUsername();
            passwordCredentials = new Password(configuration.getPwd());
        }
        else
        { // fall back to credentials given as url parameters
            username = uri.getParamValue(PARAM.user.name(), false);
            passwordCredentials = new Password(uri.getParamValue(PARAM.password.name(), false));
        }

        // Runs last, after every final field is assigned, so anything it reads through the getters
        // is already in place.
        registerMapService();
    }

    @Override
    public String getIdentifier()
    {
        return String.valueOf(configuration.getId_Mapservice());
    }

    @Override
    public String getDescription()
    {
        // Each call builds a WmsService and reads its service info; the title falls back to the
        // text resolved from the servicename bundle when there is no info or its value is null.
        String title = null;
        WmsService service = WmsService.create(this);
        IdHolder info = service.getServiceInfo();
        if (info != null)
        {
            title = info.getValue();
        }
        if (title == null)
        {
            title = TextUtil2.resolve(getLocale());
        }

        return title;
    }

    @Override
    public RESOURCE_BUNDLE getLocale()
    {
        return configuration.getServicename();
    }

    @Override
    public RESOURCE_BUNDLE getDefaultBundle()
    {
        return configuration.getMetadata_Baseurl();
    }

    @Override
    public RESOURCE_BUNDLE getExtraBundle()
    {
        return configuration.getMetadata_Shortinfo();
    }

    @Override
    public Service_Copyright_Config getCopyright()
    {
        return configuration.getService_Copyright();
    }

    @Override
    public final String getUsername()
    {
        return username;
    }

    @Override
    public final Password getPassword()
    {
        return passwordCredentials;
    }

    @Override
    public EImageFormat getImageFormat()
    {
        // Image format, alive flag and timeout all come from the properties object fixed in the
        // constructor.
        return MapservicePropertiesUtil.getImageFormat(mapServiceProperties);
    }

    @Override
    public boolean isSecure()
    {
        return MapservicePropertiesUtil.isAliveRequired(mapServiceProperties);
    }

    @Override
    public int getMaxRecords()
    {
        return MapservicePropertiesUtil.getTimeoutSeconds(mapServiceProperties);
    }

    @Override
    public TocNode.ServiceType getLegendStyle()
    {
        return TocNode.ServiceType.SERVICE_CONFIG;
    }

    @Override
    public boolean isSecure3()
    {
        return true;
    }

    @Override
    public GisService<HostedServiceType> createService(ServiceFactory n)
    {
        return n.getGeometryService(this);
    }

    @Override
    public boolean isSecure2()
    {
        return false;
    }

    @Override
    public String toString()
    {
        // Only the properties are added beyond the base output; the username and password fields
        // are left out.
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.appendSuper(super.toString());
        builder.append("mapServiceProperties", mapServiceProperties);
        return builder.toString();
    }

    /**
     * The second and first values map to the shortinfo and baseurl metadata bundles of the
     * configuration.
     */
    @Override
    public Object getSecondValue()
    {
        return getExtraBundle();
    }

    @Override
    public Object getFirstValue()
    {
        return getDefaultBundle();
    }

}
