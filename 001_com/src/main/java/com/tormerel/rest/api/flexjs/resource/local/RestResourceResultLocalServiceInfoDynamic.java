/*
 * Snapshots a dynamic local service endpoint into a result object. The constructor calls each of
 * the endpoint's getters once and keeps the values in final fields, so later changes to what those
 * getters return are not seen. Besides the inherited status and execution time, only the endpoint
 * URL is marked for JSON, under the key endpoint; the context, types, remote URL and configuration
 * infos reach callers through the getters. compareTo orders instances by service type.
 */
package com.tormerel.rest.api.flexjs.resource.local;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tormerel.rest.api.flexjs.dto.ERestServiceCategoryDto;
import com.tormerel.rest.api.flexjs.dto.ERestServiceOperationTypeDto;
import com.tormerel.rest.api.flexjs.dto.ERestServiceTypeDto;
import com.tormerel.rest.api.flexjs.dto.ServiceConfigInfoDto;
import com.tormerel.rest.api.flexjs.endpoint.local.IServiceEndpointLocalDynamic;
import com.tormerel.rest.api.flexjs.resource.ARestResourceOperationResult;

import java.util.Collection;
import java.util.Optional;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * see {@link IRestResourceResultLocalServiceInfo}.
 */
public class RestResourceResultLocalServiceInfoDynamic extends ARestResourceOperationResult implements IRestResourceResultLocalServiceInfo, Comparable<RestResourceResultLocalServiceInfoDynamic>
{
    /**
     * see {@link IRestResourceResultLocalServiceInfo#getEndpointUrl()}
     */
    @Expose
    @SerializedName(value = "endpoint")
    private final String endpointUrl;

    private final String context;

    private final ERestServiceTypeDto serviceType;

    private final ERestServiceOperationTypeDto serviceOperationType;

    private final ERestServiceCategoryDto serviceCategory;

    private final String endpointUrlRemoteConfigured;

    private final Collection<ServiceConfigInfoDto> serviceConfigInfos;

    /**
     * Constructs {@link RestResourceResultLocalServiceInfoDynamic}.
     *
     * @param availableServiceNotNull - {@link IServiceEndpointLocalDynamic}, not <code>null</code>
     */
    public RestResourceResultLocalServiceInfoDynamic(final IServiceEndpointLocalDynamic availableServiceNotNull)
    {
        // The base default constructor sets status OK and the JSON response format.
        super();
        this.endpointUrl = availableServiceNotNull.getUrlRelative();
        this.context = availableServiceNotNull.getServiceContext();
        this.serviceType = availableServiceNotNull.getServiceType();
        this.serviceOperationType = availableServiceNotNull.getServiceOperationType();
        this.serviceCategory = availableServiceNotNull.getServiceCategory();
        // Requires getRemote to return a non-null object; the configured URL it yields may itself
        // be null.
        this.endpointUrlRemoteConfigured = availableServiceNotNull.getRemote().getUrlConfigured();
        // Keeps the reference the endpoint returns; no copy is made here.
        this.serviceConfigInfos = availableServiceNotNull.getServiceConfigurationInfosUnmodifiable();
    }

    @Override
    public String getEndpointUrl()
    {
        return endpointUrl;
    }

    @Override
    public String getContext()
    {
        return context;
    }

    @Override
    public ERestServiceTypeDto getServiceType()
    {
        return serviceType;
    }

    @Override
    public ERestServiceOperationTypeDto getServiceOperationType()
    {
        return serviceOperationType;
    }

    @Override
    public ERestServiceCategoryDto getServiceCategory()
    {
        return serviceCategory;
    }

    @Override
    public Optional<String> getEndpointUrlRemoteConfigured()
    {
        // Empty if no remote URL was configured, that is, if the field is null.
        return Optional.ofNullable(endpointUrlRemoteConfigured);
    }

    @Override
    public Optional<Collection<ServiceConfigInfoDto>> getServiceConfigInfos()
    {
        // Optional.of throws NullPointerException if the endpoint supplied null, so this never
        // returns an empty Optional, unlike the static variant.
        return Optional.of(serviceConfigInfos);
    }

    @Override
    public int compareTo(final RestResourceResultLocalServiceInfoDynamic restServiceCategoryInfoLocalPrimitiveToCompareWithNullable)
    {
        if (restServiceCategoryInfoLocalPrimitiveToCompareWithNullable == null)
        {
            // A null argument returns -1, which places this instance before it.
            return -1;
        }
        // Enum compareTo follows the declaration order of the ERestServiceTypeDto constants, so
        // the first declared type sorts before the second. Throws NullPointerException if either
        // service type is null.
        return this.serviceType.compareTo(restServiceCategoryInfoLocalPrimitiveToCompareWithNullable.serviceType);
    }

    @Override
    public String toString()
    {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        // Includes all seven fields, while the JSON form holds only endpoint besides the inherited
        // values.
        builder.appendSuper(super.toString());
        builder.append("endpointUrl", endpointUrl);
        builder.append("context", context);
        builder.append("serviceType", serviceType);
        builder.append("serviceCategory", serviceCategory);
        builder.append("serviceOperationType", serviceOperationType);
        builder.append("endpointUrlRemoteConfigured", endpointUrlRemoteConfigured);
        builder.append("serviceConfigInfos", serviceConfigInfos);
        return builder.toString();
    }
}
