package com.tormerel.functions.geoserver.wms;

import com.tormerel.comm.image.EImageFormat;
import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.core.config.project.Mapservice_Properties;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.config.project.Service_Copyright_Config;
import com.tormerel.core.util.annotation.UserDefined;
import com.tormerel.functions.geoserver.GisService;
import com.tormerel.functions.geoserver.ServiceFactory;
import com.tormerel.functions.geoserver.entity.HostedServiceType;
import com.tormerel.functions.impl.toc.project.TocNode;
import com.tormerel.util.StringUtil;

import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

@UserDefined
public class WmsCustomService extends WmsMapServiceBase
{
    /**
     * Every instance reports the user-WMS tree type, which toString also prints.
     */
    private static final TocNode.ServiceType TOC_TYPE = TocNode.ServiceType.SERVICE_USER_WMS;

    private final String username;
    private final Password passwordCredentials;
    private final String name;
    private final String identifier;
    private int timeout;

    /**
     * Takes its identifier from StringUtil.createUID; the six-argument form lets a caller keep a
     * known identifier instead.
     */
    public WmsCustomService(String name, String baseUrl, String username, Password password, String proxy)
    {
        this(name, baseUrl, StringUtil.createUID(), username, password, proxy);
    }

    public WmsCustomService(String name, String baseUrl, String uid, String username, Password password, String proxy)
    {
        // No configuration object is passed up; the base gets only the URL and proxy.
        super(null, baseUrl, proxy);

        this.name = name;
        identifier = uid;
        // A default properties object supplies the timeout, read once as an int, so later changes
        // to defaults do not reach an existing instance.
        Mapservice_Properties mapserviceProperties = new Mapservice_Properties();
        timeout = mapserviceProperties.getTimeout().intValue();
        this.username = username;
        this.passwordCredentials = password;
    }

    @Override
    public String getIdentifier()
    {
        return identifier;
    }

    @Override
    public String getDescription()
    {
        String service;
        // A non-blank name wins without contacting the service; name "Roads" returns "Roads",
        // while a blank name triggers a WmsService lookup.
        if (StringUtils.isNotBlank(name))
        {
            service = name;
        }
        else
        {
            WmsService wmsService = WmsService.create(this);
            // Falls back to the given name when the service reports no service info.
            service = Optional.ofNullable(wmsService.getServiceInfo()).map(info -> info.getValue()).orElse(name);
        }

        return service;
    }

    @Override
    public RESOURCE_BUNDLE getLocale()
    {
        return null;
    }

    @Override
    public RESOURCE_BUNDLE getDefaultBundle()
    {
        return null;
    }

    @Override
    public RESOURCE_BUNDLE getExtraBundle()
    {
        return null;
    }

    @Override
    public Service_Copyright_Config getCopyright()
    {
        return null;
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
        return EImageFormat.PNG32;
    }

    @Override
    public int getMaxRecords()
    {
        // Returns the timeout captured in the constructor.
        return timeout;
    }

    /**
     * isSecure, isSecure2 and isSecure3 are all constant false here.
     */
    @Override
    public boolean isSecure()
    {
        return false;
    }

    @Override
    public TocNode.ServiceType getLegendStyle()
    {
        return TOC_TYPE;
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
    public boolean isSecure3()
    {
        return false;
    }

    @Override
    public String toString()
    {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.appendSuper(super.toString());
        builder.append("id", identifier);
        builder.append("name", name);
        builder.append("username", username);
        builder.append("password", "******"); // do not log passwordCredentials
        builder.append("timeout", timeout);
        builder.append("tocType", TOC_TYPE);
        return builder.toString();
    }

    /**
     * Always reports that the service offers a WMS legend.
     */
    @Override
    public boolean hasWmsLegend()
    {
        return true;
    }

    /**
     * Both values resolve to null because the bundle getters return null.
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
