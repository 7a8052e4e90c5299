/*
 * Holds the capabilities description of the local service as a response result. Operation type,
 * category, type and name are set through setters after construction, while the description is a
 * fixed text and the layer list starts empty. Fields marked @Expose are written under their
 * @SerializedName keys when Gson is set to honour that annotation. toString lists the same fields
 * after the parent's own output.
 */
package com.tormerel.rest.api.flexjs.resource.local;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tormerel.rest.api.flexjs.dto.ERestResponseFormat;
import com.tormerel.rest.api.flexjs.dto.ERestServiceCategoryDto;
import com.tormerel.rest.api.flexjs.dto.ERestServiceOperationTypeDto;
import com.tormerel.rest.api.flexjs.dto.ERestServiceTypeDto;
import com.tormerel.rest.api.flexjs.dto.LayerDtoStringId;
import com.tormerel.rest.api.flexjs.resource.ARestResourceResult;

import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * <p>
 * REST resource result: local service capabilities.
 * </p>
 */
public class RestResourceResultLocalCapabilities extends ARestResourceResult
{
	@Expose
	@SerializedName("serviceOperationType")
	private ERestServiceOperationTypeDto	serviceOperationType;

	@Expose
	@SerializedName("serviceCategory")
	private ERestServiceCategoryDto			serviceCategory;

	@Expose
	@SerializedName("serviceType")
	private ERestServiceTypeDto				serviceType;

	/**
	 * Final and set inline, so every instance reports the same description and no setter can
	 * change it.
	 */
	@Expose
	@SerializedName("serviceDescription")
	private final String					serviceDescription	= "FLEX JS Feature Selection Service";

	@Expose
	@SerializedName("serviceName")
	private String							serviceName;

	/**
	 * Starts as an empty immutable list rather than null, so it serialises as an empty array
	 * instead of being dropped by Gson's default skipping of null fields; no method in this class
	 * replaces it.
	 */
	@Expose
	@SerializedName("layers")
	private List<LayerDtoStringId>			layers				= Collections.emptyList();

	public RestResourceResultLocalCapabilities()
	{
		super();
	}

	/**
	 * 
	 * @param responseFormat
	 *            Response format of the result.
	 */
	public RestResourceResultLocalCapabilities(final ERestResponseFormat responseFormat)
	{
		// Hands the format to the parent; the no-argument constructor above leaves it to whatever
		// the parent's default constructor sets.
		super(responseFormat);
	}

	/**
	 * @param serviceOperationType
	 *            A type of service operation.
	 */
	public void setServiceOperationType(final ERestServiceOperationTypeDto serviceOperationType)
	{
		this.serviceOperationType = serviceOperationType;
	}

	/**
	 * @param serviceCategory
	 *            Category of the service.
	 */
	public void setServiceCategory(final ERestServiceCategoryDto serviceCategory)
	{
		this.serviceCategory = serviceCategory;
	}

	/**
	 * @param richServiceType
	 *            Type of the PJS/JSON REST service.
	 */
	public void setServiceType(final ERestServiceTypeDto richServiceType)
	{
		this.serviceType = richServiceType;
	}

	/**
	 * @param serviceName
	 *            Name of the service.
	 */
	public void setServiceName(final String serviceName)
	{
		this.serviceName = serviceName;
	}

	/**
	 * @return Service operation type of the service.
	 */
	public ERestServiceOperationTypeDto getServiceOperationType()
	{
		return serviceOperationType;
	}

	/**
	 * @return Service category.
	 */
	public ERestServiceCategoryDto getServiceCategory()
	{
		return serviceCategory;
	}

	/**
	 * @return Rich PJS/JSON REST service type.
	 */
	public ERestServiceTypeDto getServiceType()
	{
		return serviceType;
	}

	/**
	 * @return Service name.
	 */
	public String getServiceName()
	{
		return serviceName;
	}

	@Override
	public String toString()
	{
		// Multi-line style puts each field on its own line.
		final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);

		// appendSuper nests the parent's string first, so the base class's fields appear before
		// the ones listed here.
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
