/*
 * Represents a WMS map endpoint whose every URL is simply the service host. The type is fixed to
 * the WMS map server type, and the endpoint is never a resource endpoint candidate. Equality and
 * hashing rest on the URL alone, so two instances with the same host are equal whatever their
 * service names.
 */
package com.tormerel.rest.api.flexjs.endpoint.remote;

import com.tormerel.rest.api.flexjs.dto.ERestServiceTypeDto;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * OGC WMS Service Endpoint
 *
 **/
public class ServiceEndpointRemoteOgcWms extends AServiceEndpointRemote
{
    private final String url;
    private static final ERestServiceTypeDto ogcWmsServiceType = ERestServiceTypeDto.OGC_WMS_MAP_SERVER;

    /****************************
    *** -- constructor ---
    ****************************/

    private ServiceEndpointRemoteOgcWms(String serviceHost, String serviceName)
    {
        super(serviceHost, serviceName, ogcWmsServiceType.getName());
        // No path or query is appended; getUrl, getUrlRelative and getUrlConfigured all return the
        // host unchanged.
        this.url = serviceHost;
    }

    public static ServiceEndpointRemoteOgcWms newInstance(String serviceHost, String serviceName)
    {
        return new ServiceEndpointRemoteOgcWms(serviceHost, serviceName);
    }

    /****************************
    *** -- implementation ---
    ****************************/

    @Override
    public String getUrlRelative()
    {
        return this.url;
    }

    @Override
    public String getUrl()
    {
        return this.url;
    }

    @Override
    public String getUrlConfigured()
    {
        return this.url;
    }

    @Override
    public boolean isEsriResourceEndpointCandiate()
    {
        return false;
    }

    /****************************
    *** -- contract ---
    ****************************/

    @Override
    public int hashCode()
    {
        HashCodeBuilder builder = new HashCodeBuilder();
        builder.append(url);
        return builder.hashCode();
    }

    @Override
    public boolean equals(Object obj)
    {
        // Only instances of this class can be equal. The inherited type, name and credentials are
        // ignored.
        if (obj instanceof ServiceEndpointRemoteOgcWms == false) return false;

        EqualsBuilder builder = new EqualsBuilder();
        ServiceEndpointRemoteOgcWms that = (ServiceEndpointRemoteOgcWms) obj;
        builder.append(this.url, that.url);
        return builder.isEquals();
    }

    @Override
    public String toString()
    {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        builder.appendSuper(super.toString());
        builder.append("url", url);
        return builder.toString();
    }

}
