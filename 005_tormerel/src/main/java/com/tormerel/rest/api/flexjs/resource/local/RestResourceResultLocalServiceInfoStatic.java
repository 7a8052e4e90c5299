/*
 * Captures one static local endpoint as a response item. The constructor reads the relative URL,
 * context, type, operation type and category from the endpoint once, and the getters return those
 * stored values. Static endpoints carry no remote URL or configuration infos, so both Optional
 * getters always answer empty. Instances order by service operation type, unlike the dynamic
 * variant, which orders by service type.
 */
package com.tormerel.rest.api.flexjs.resource.local;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tormerel.rest.api.flexjs.dto.ERestServiceCategoryDto;
import com.tormerel.rest.api.flexjs.dto.ERestServiceOperationTypeDto;
import com.tormerel.rest.api.flexjs.dto.ERestServiceTypeDto;
import com.tormerel.rest.api.flexjs.dto.ServiceConfigInfoDto;
import com.tormerel.rest.api.flexjs.endpoint.local.IServiceEndpointLocalStatic;
import com.tormerel.rest.api.flexjs.resource.ARestResourceResult;

import java.util.Collection;
import java.util.Optional;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * <p>
 * A static REST service info object.
 * </p>
 */
public class RestResourceResultLocalServiceInfoStatic extends ARestResourceResult implements IRestResourceResultLocalServiceInfo,
		Comparable<RestResourceResultLocalServiceInfoStatic>
{
	@Expose
	@SerializedName("endpoint")
	private final String						endpointUrl;

	private final String						context;

	private final ERestServiceTypeDto			serviceType;

	private final ERestServiceOperationTypeDto	serviceOperationType;

	private final ERestServiceCategoryDto		serviceCategory;

	/**
	 * @param serviceEndpointInfo
	 */
	public RestResourceResultLocalServiceInfoStatic(final IServiceEndpointLocalStatic serviceEndpointInfo)
	{
		// Uses the parent's default constructor, so the response format is whatever that sets;
		// this class takes no format argument.
		super();
		this.endpointUrl = serviceEndpointInfo.getUrlRelative();
		this.context = serviceEndpointInfo.getServiceContext();
		this.serviceType = serviceEndpointInfo.getServiceType();
		this.serviceOperationType = serviceEndpointInfo.getServiceOperationType();
		this.serviceCategory = serviceEndpointInfo.getServiceCategory();
	}

	/*
	 * @see com.tormerel.rest.api.flexjs.resource.local.IRestResourceResultLocalServiceInfo#getEndpointUrl()
	 */
	@Override
	public String getEndpointUrl()
	{
		return this.endpointUrl;
	}

	/*
	 * @see com.tormerel.rest.api.flexjs.resource.local.IRestResourceResultLocalServiceInfo#getContext()
	 */
	@Override
	public String getContext()
	{
		return context;
	}

	/*
	 * @see com.tormerel.rest.api.flexjs.resource.local.IRestResourceResultLocalServiceInfo#getServiceType()
	 */
	@Override
	public ERestServiceTypeDto getServiceType()
	{
		return this.serviceType;
	}

	/*
	 * @see com.tormerel.rest.api.flexjs.resource.local.IRestResourceResultLocalServiceInfo#getServiceOperationType()
	 */
	@Override
	public ERestServiceOperationTypeDto getServiceOperationType()
	{
		return this.serviceOperationType;
	}

	/*
	 * @see com.tormerel.rest.api.flexjs.resource.local.IRestResourceResultLocalServiceInfo#getServiceCategory()
	 */
	@Override
	public ERestServiceCategoryDto getServiceCategory()
	{
		return this.serviceCategory;
	}

	/*
	 * @see com.tormerel.rest.api.flexjs.resource.local.IRestResourceResultLocalServiceInfo#getEndpointUrlRemoteConfigured()
	 */
	@Override
	public Optional<String> getEndpointUrlRemoteConfigured()
	{
		// Always empty, so callers handling both variants through the interface see no remote URL
		// for a static endpoint.
		return Optional.empty();
	}

	/*
	 * @see com.tormerel.rest.api.flexjs.resource.local.IRestResourceResultLocalServiceInfo#getServiceConfigInfos()
	 */
	@Override
	public Optional<Collection<ServiceConfigInfoDto>> getServiceConfigInfos()
	{
		// Always an empty Optional, never an Optional holding an empty collection, so callers must
		// test for presence rather than size.
		return Optional.empty();
	}

	/*
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	@Override
	public int compareTo(final RestResourceResultLocalServiceInfoStatic o)
	{
		// Null sorts after this instance, since -1 is returned.
		if (o == null)
		{
			return -1;
		}
		// Orders by the operation type's declaration position; items sharing an operation type
		// compare as 0, so a TreeSet of these keeps only one per operation type.
		return this.serviceOperationType.compareTo(o.serviceOperationType);
	}

	@Override
	public String toString()
	{
		// Prints the same five stored fields the constructor set, after the parent's output; there
		// is no remote URL or configuration info to show.
		final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);

		builder.appendSuper(super.toString());
		builder.append("endpointUrl", endpointUrl);
		builder.append("context", this.context);
		builder.append("serviceType", serviceType);
		builder.append("serviceCategory", serviceCategory);
		builder.append("serviceOperationType", serviceOperationType);

		return builder.toString();
	}
}
