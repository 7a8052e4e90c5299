/*
 * Represents a geometry service endpoint whose type is always AGS_GEOMETRY_SERVER. Its URL has the
 * host/rest/services/name/type form and is returned by all three URL getters. It is never a
 * resource endpoint candidate, and equality comes from the base class.
 */
package com.tormerel.rest.api.flexjs.endpoint.remote;

import com.tormerel.rest.api.flexjs.dto.ERestServiceLocationTypeDto;
import com.tormerel.rest.api.flexjs.dto.ERestServiceTypeDto;
import com.tormerel.rest.api.flexjs.endpoint.IServiceEndpointGeometry;

public class ServiceEndpointRemoteEsriGeometryService extends AServiceEndpointRemote implements IServiceEndpointGeometry
{
    private final String url;

    private ServiceEndpointRemoteEsriGeometryService(String serviceHost, String serviceName)
    {
        super(serviceHost, serviceName, ERestServiceTypeDto.AGS_GEOMETRY_SERVER.getName());

        // Takes the constant's name directly, which is the same name the base constructor resolved
        // the type from.
        this.url = String.format("%s/rest/services/%s/%s", serviceHost, serviceName, ERestServiceTypeDto.AGS_GEOMETRY_SERVER.getName());
    }

    public static ServiceEndpointRemoteEsriGeometryService newInstance(String serviceHost, String serviceName)
    {
        return new ServiceEndpointRemoteEsriGeometryService(serviceHost, serviceName);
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

    /**
     * Returns the same value as the interface default.
     */
    @Override
    public ERestServiceLocationTypeDto getServiceLocationType()
    {
        return ERestServiceLocationTypeDto.REMOTE;
    }

}
