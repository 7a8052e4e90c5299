/*
 * Captures one dynamic local endpoint as a response item. The constructor reads the relative URL,
 * context, type, operation type, category, configured remote URL and configuration infos from the
 * endpoint once and stores them; the getters only return those stored values. Unlike the static
 * variant, it reports a remote URL and configuration infos, each wrapped in Optional. Instances
 * order by service type, and toString prints every stored field after the parent's output.
 */
package com.tormerel.rest.api.flexjs.resource.local;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tormerel.rest.api.flexjs.dto.ERestServiceCategoryDto;
import com.tormerel.rest.api.flexjs.dto.ERestServiceOperationTypeDto;
import com.tormerel.rest.api.flexjs.dto.ERestServiceTypeDto;
import com.tormerel.rest.api.flexjs.dto.ServiceConfigInfoDto;
import com.tormerel.rest.api.flexjs.endpoint.local.IServiceEndpointLocalDynamic;
import com.tormerel.rest.api.flexjs.resource.ARestResourceResult;

import java.util.Collection;
import java.util.Optional;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * <p>
 * A dynamic REST service info object.
 * </p>
 */
public class RestResourceResultLocalServiceInfoDynamic extends ARestResourceResult implements IRestResourceResultLocalServiceInfo,
		Comparable<RestResourceResultLocalServiceInfoDynamic>
{
	@Expose
	@SerializedName("endpoint")
	private final String							endpointUrl;

	private final String							endpointUrlRemoteConfigured;

	private final String							context;

	private final ERestServiceTypeDto				serviceType;

	private final ERestServiceOperationTypeDto		serviceOperationType;

	private final ERestServiceCategoryDto			serviceCategory;

	private final Collection<ServiceConfigInfoDto>	serviceConfigInfos;

	/**
	 * @param serviceEndpointInfo
	 */
	public RestResourceResultLocalServiceInfoDynamic(final IServiceEndpointLocalDynamic serviceEndpointInfo)
	{
		this.endpointUrl = serviceEndpointInfo.getUrlRelative();
		this.context = serviceEndpointInfo.getServiceContext();
		this.serviceType = serviceEndpointInfo.getServiceType();
		this.serviceOperationType = serviceEndpointInfo.getServiceOperationType();
		this.serviceCategory = serviceEndpointInfo.getServiceCategory();
		// getRemote() must return an object here, since its configured URL is read at once; the
		// URL itself may be null.
		this.endpointUrlRemoteConfigured = serviceEndpointInfo.getRemote().getUrlConfigured();
		// Stored as the endpoint returns it; getServiceConfigInfos wraps it with Optional.of,
		// which throws on null, so the endpoint must supply a collection, possibly an empty one.
		this.serviceConfigInfos = serviceEndpointInfo.getServiceConfigurationInfosUnmodifiable();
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
		// Empty if no remote URL was configured, that is, if the field is null.
		return Optional.ofNullable(this.endpointUrlRemoteConfigured);
	}

	/*
	 * @see com.tormerel.rest.api.flexjs.resource.local.IRestResourceResultLocalServiceInfo#getServiceConfigInfos()
	 */
	@Override
	public Optional<Collection<ServiceConfigInfoDto>> getServiceConfigInfos()
	{
		// Never empty: the Optional always holds the stored collection, in contrast to the static
		// variant, which answers empty here.
		return Optional.of(this.serviceConfigInfos);
	}

	/*
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	@Override
	public int compareTo(final RestResourceResultLocalServiceInfoDynamic o)
	{
		// A null argument yields -1, placing this instance before null.
		if (o == null)
		{
			return -1;
		}
		// Enum compareTo orders by declaration position, so items sort by where their service type
		// is declared; two items with the same type compare as 0 even when their URLs differ.
		return this.serviceType.compareTo(o.serviceType);
	}

	@Override
	public String toString()
	{
		final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);

		builder.appendSuper(super.toString());
		builder.append("endpointUrl", endpointUrl);
		builder.append("context", this.context);
		builder.append("serviceType", serviceType);
		builder.append("serviceCategory", serviceCategory);
		builder.append("serviceOperationType", serviceOperationType);
		builder.append("endpointUrlRemoteConfigured", this.endpointUrlRemoteConfigured);
		builder.append("serviceConfigInfos", this.serviceConfigInfos);

		return builder.toString();
	}
}
