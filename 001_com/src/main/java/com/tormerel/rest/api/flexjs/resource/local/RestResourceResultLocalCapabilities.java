/*
 * Describes a local service's capabilities as an operation result: the inherited status, format
 * and execution time, plus an operation type, category, type and name that callers set one by one
 * after construction, a fixed description text and a layer list. The setters do no checks, so any
 * field left unset stays null.
 */
package com.tormerel.rest.api.flexjs.resource.local;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tormerel.rest.api.flexjs.dto.ERestResponseFormatDto;
import com.tormerel.rest.api.flexjs.dto.ERestServiceCategoryDto;
import com.tormerel.rest.api.flexjs.dto.ERestServiceOperationTypeDto;
import com.tormerel.rest.api.flexjs.dto.ERestServiceTypeDto;
import com.tormerel.rest.api.flexjs.dto.LayerDtoStringId;
import com.tormerel.rest.api.flexjs.resource.ARestResourceOperationResult;

import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * FLEX JS REST {@link RestResourceResultLocalCapabilities} resource.
 */
public class RestResourceResultLocalCapabilities extends ARestResourceOperationResult
{
    /**
     * Null until setServiceOperationType is called; the same holds for serviceCategory,
     * serviceType and serviceName.
     */
    @Expose
    @SerializedName(value = "serviceOperationType")
    private ERestServiceOperationTypeDto serviceOperationType;

    /**
     * Service category;
     */
    @Expose
    @SerializedName(value = "serviceCategory")
    private ERestServiceCategoryDto serviceCategory;

    /**
     * Service type;
     */
    @Expose
    @SerializedName(value = "serviceType")
    private ERestServiceTypeDto serviceType;

    /**
     * Just meta data to be packed with JSON;
     */
    @Expose
    @SerializedName(value = "serviceDescription")
    private final String serviceDescription = "FLEX JS Feature Selection Service";

    @Expose
    @SerializedName(value = "serviceName")
    private String serviceName;

    /**
     * Starts as the shared immutable list from Collections.emptyList and no method of this class
     * replaces it, so it serializes as an empty array and any attempt to add to it throws
     * UnsupportedOperationException.
     */
    @Expose
    @SerializedName(value = "layers")
    private List<LayerDtoStringId> layers = Collections.emptyList();

    /**
     * Constructs {@link RestResourceResultLocalCapabilities}.
     */
    public RestResourceResultLocalCapabilities()
    {
        // Uses the JSON response format set by the base default constructor.
        super();
    }

    /**
     * Constructs {@link RestResourceResultLocalCapabilities}.
     *
     * @param responseFormat - {@link ERestResponseFormatDto}, not <code>null</code>
     */
    public RestResourceResultLocalCapabilities(final ERestResponseFormatDto responseFormat)
    {
        // The base constructor rejects a null format with NullPointerException.
        super(responseFormat);
    }

    public void setServiceOperationType(final ERestServiceOperationTypeDto serviceOperationTypeNotNull)
    {
        this.serviceOperationType = serviceOperationTypeNotNull;
    }

    public void setServiceCategory(final ERestServiceCategoryDto serviceCategoryNotNull)
    {
        this.serviceCategory = serviceCategoryNotNull;
    }

    /**
     * Stored as given; no check for null or for any particular value is made here.
     */
    public void setServiceType(final ERestServiceTypeDto serviceTypeNotNullUndefined)
    {
        this.serviceType = serviceTypeNotNullUndefined;
    }

    public void setServiceName(final String serviceNameNotNull)
    {
        this.serviceName = serviceNameNotNull;
    }

    public ERestServiceOperationTypeDto getServiceOperationType()
    {
        return serviceOperationType;
    }

    public ERestServiceCategoryDto getServiceCategory()
    {
        return serviceCategory;
    }

    public ERestServiceTypeDto getServiceType()
    {
        return serviceType;
    }

    public String getServiceName()
    {
        return serviceName;
    }

    @Override
    public String toString()
    {
        // Starts with the base class's status and format, then appends every field of this class,
        // including the fixed description and the layer list.
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.appendSuper(super.toString());
        builder.append("serviceOperationType", serviceOperationType);
        builder.append("serviceCategory", serviceCategory);
        builder.append("serviceType", serviceType);
        builder.append("serviceDescription", serviceDescription);
        builder.append("serviceName", serviceName);
        builder.append("layers", layers);
        return builder.toString();
    }
}
