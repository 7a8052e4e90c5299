/*
 * Snapshots a static local service endpoint into a result object, reading its URL, context, type,
 * operation type and category once in the constructor into final fields. Static endpoints carry no
 * remote URL or configuration infos here, so both of those getters are always empty. Besides the
 * inherited status and execution time, only the endpoint URL is marked for JSON. compareTo orders
 * instances by operation type rather than by service type.
 */
package com.tormerel.rest.api.flexjs.resource.local;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tormerel.rest.api.flexjs.dto.ERestServiceCategoryDto;
import com.tormerel.rest.api.flexjs.dto.ERestServiceOperationTypeDto;
import com.tormerel.rest.api.flexjs.dto.ERestServiceTypeDto;
import com.tormerel.rest.api.flexjs.dto.ServiceConfigInfoDto;
import com.tormerel.rest.api.flexjs.endpoint.local.IServiceEndpointLocalStatic;
import com.tormerel.rest.api.flexjs.resource.ARestResourceOperationResult;

import java.util.Collection;
import java.util.Optional;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * see {@link IRestResourceResultLocalServiceInfo}.
 */
public class RestResourceResultLocalServiceInfoStatic extends ARestResourceOperationResult implements IRestResourceResultLocalServiceInfo, Comparable<RestResourceResultLocalServiceInfoStatic>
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

    /**
     * Constructs {@link RestResourceResultLocalServiceInfoStatic}.
     *
     * @param availableServiceNotNull - {@link IServiceEndpointLocalStatic}, not <code>null</code>
     */
    public RestResourceResultLocalServiceInfoStatic(final IServiceEndpointLocalStatic availableServiceNotNull)
    {
        // The base default constructor leaves status OK and the response format JSON.
        super();
        // Each getter on the endpoint is called once here, so later changes on the endpoint are
        // not picked up.
        this.endpointUrl = availableServiceNotNull.getUrlRelative();
        this.context = availableServiceNotNull.getServiceContext();
        this.serviceType = availableServiceNotNull.getServiceType();
        this.serviceOperationType = availableServiceNotNull.getServiceOperationType();
        this.serviceCategory = availableServiceNotNull.getServiceCategory();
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
        return Optional.empty();
    }

    @Override
    public Optional<Collection<ServiceConfigInfoDto>> getServiceConfigInfos()
    {
        // Always empty, so callers must handle the absent case for static entries, whereas the
        // dynamic variant always returns a present value.
        return Optional.empty();
    }

    @Override
    public int compareTo(final RestResourceResultLocalServiceInfoStatic restServiceCategoryInfoLocalPrimitiveToCompareWithNullable)
    {
        if (restServiceCategoryInfoLocalPrimitiveToCompareWithNullable == null)
        {
            // A null argument yields -1, which orders this instance first.
            return -1;
        }
        // Uses the declaration order of the ERestServiceOperationTypeDto constants, so two entries
        // with the same operation type compare as 0 even if their URLs differ. Throws
        // NullPointerException if either operation type is null.
        return this.serviceOperationType.compareTo(restServiceCategoryInfoLocalPrimitiveToCompareWithNullable.serviceOperationType);
    }

    @Override
    public String toString()
    {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.appendSuper(super.toString());
        builder.append("endpointUrl", endpointUrl);
        builder.append("context", context);
        builder.append("serviceType", serviceType);
        builder.append("serviceCategory", serviceCategory);
        builder.append("serviceOperationType", serviceOperationType);
        return builder.toString();
    }
}
