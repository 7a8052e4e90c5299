package com.tormerel.rest.api.flexjs.resource.local;

import com.tormerel.rest.api.flexjs.dto.ERestServiceCategoryDto;
import com.tormerel.rest.api.flexjs.dto.ERestServiceOperationTypeDto;
import com.tormerel.rest.api.flexjs.dto.ERestServiceTypeDto;
import com.tormerel.rest.api.flexjs.dto.ServiceConfigInfoDto;
import com.tormerel.rest.api.flexjs.resource.IRestResource;

import java.util.Collection;
import java.util.Optional;

/**
 * Result-only object exporting service info of a local service endpoint.
 */
public interface IRestResourceResultLocalServiceInfo extends IRestResource
{
    /**
     * @return endpoint URL of the service
     */
    String getEndpointUrl();

    /**
     * @return service context of the endpoint
     */
    String getContext();

    /**
     * @return service type of the endpoint
     */
    ERestServiceTypeDto getServiceType();

    /**
     * @return service operation type of the endpoint
     */
    ERestServiceOperationTypeDto getServiceOperationType();

    /**
     * @return service category of the endpoint
     */
    ERestServiceCategoryDto getServiceCategory();

    /** @return configured URL of the remote endpoint, if any */
    Optional<String> getEndpointUrlRemoteConfigured();

    /**
     * Empty when the endpoint kind has no configuration infos, as for static endpoints.
     */
    Optional<Collection<ServiceConfigInfoDto>> getServiceConfigInfos();
}
