/*
 * Represents a REST services endpoint whose URL is built once from the host, the service name and
 * the type name. All three URL getters return that same string. The caller fixes at creation
 * whether the endpoint is a resource endpoint candidate, and equality comes from the base class.
 */
package com.tormerel.rest.api.flexjs.endpoint.remote;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServiceEndpointRemoteEsriAgs extends AServiceEndpointRemote
{
    /**
     * Not part of equals or hashCode, but host, name and type already determine it.
     */
    private final String url;
    private final boolean esriResourceEndpointCandidate;

    private ServiceEndpointRemoteEsriAgs(String serviceHost, String serviceName, String serviceTypeName, boolean esriResourceEndpointCandidate)
    {
        super(serviceHost, serviceName, serviceTypeName);
        // Uses the type name resolved by the base constructor, not the raw argument. With host h,
        // name n and type name t, the URL is h/rest/services/n/t.
        this.url = String.format("%s/rest/services/%s/%s", serviceHost, serviceName, getServiceType().getName());
        this.esriResourceEndpointCandidate = esriResourceEndpointCandidate;
    }

    public static ServiceEndpointRemoteEsriAgs newInstance(String serviceHost, String serviceName, String serviceTypeName, boolean esriResourceEndpointCandidate)
    {
        return new ServiceEndpointRemoteEsriAgs(serviceHost, serviceName, serviceTypeName, esriResourceEndpointCandidate);
    }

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
        return this.esriResourceEndpointCandidate;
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
