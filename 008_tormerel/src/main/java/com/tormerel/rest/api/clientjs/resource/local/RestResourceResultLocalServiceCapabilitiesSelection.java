/*
 * Holds the capabilities answer that the client JS feature-selection service sends back: version,
 * operation type, category, type, a fixed description, name, maximum image size and layers. The
 * Expose and SerializedName annotations mark each field for Gson under the JSON key given. Callers
 * fill it through the setters after choosing a constructor; the format-taking constructor hands
 * the response format to the base result class. toString adds the base class text and then this
 * class's fields in multi-line style.
 */
package com.tormerel.rest.api.clientjs.resource.local;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tormerel.rest.api.clientjs.dto.ERestResponseFormat;
import com.tormerel.rest.api.clientjs.dto.ERestServiceCategoryDto;
import com.tormerel.rest.api.clientjs.dto.ERestServiceOperationTypeDto;
import com.tormerel.rest.api.clientjs.dto.ERestServiceTypeDto;
import com.tormerel.rest.api.clientjs.dto.LayerDtoStringId;
import com.tormerel.rest.api.clientjs.resource.ARestResourceResult;

import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class RestResourceResultLocalServiceCapabilitiesSelection extends ARestResourceResult {

	@Expose
	@SerializedName("currentVersion")
	private String currentVersion;

	@Expose
	@SerializedName("serviceOperationType")
	private ERestServiceOperationTypeDto serviceOperationType;

	@Expose
	@SerializedName("serviceCategory")
	private ERestServiceCategoryDto serviceCategory;

	@Expose
	@SerializedName("serviceType")
	private ERestServiceTypeDto serviceType;

	/**
	 * Final and set at declaration, so every instance reports the same description and no setter
	 * can change it.
	 */
	@Expose
	@SerializedName("serviceDescription")
	private final String serviceDescription = "Client JS Feature Selection Service";

	@Expose
	@SerializedName("serviceName")
	private String serviceName;

	@Expose
	@SerializedName("maxImageWidth")
	private Integer maxImageWidth;

	@Expose
	@SerializedName("maxImageHeight")
	private Integer maxImageHeight;

	/**
	 * Only the constructors assign this, so it stays empty unless a subclass or reflection
	 * replaces it.
	 */
	@Expose
	@SerializedName("layers")
	private List<LayerDtoStringId> layers;

	public RestResourceResultLocalServiceCapabilitiesSelection() {
		super();
		// Starts as an empty list rather than null, so toString prints an empty list and
		// serialization can emit an empty array instead of dropping the key. The list from
		// Collections.emptyList is immutable, so adding to it throws
		// UnsupportedOperationException.
		layers = Collections.emptyList();
	}

	public RestResourceResultLocalServiceCapabilitiesSelection(ERestResponseFormat format) {
		super(format);
		layers = Collections.emptyList();
	}

	public void setCurrentVersion(String currentVersion) {
		this.currentVersion = currentVersion;
	}

	public void setServiceOperationType(ERestServiceOperationTypeDto serviceOperationType) {
		this.serviceOperationType = serviceOperationType;
	}

	public void setServiceCategory(ERestServiceCategoryDto serviceCategory) {
		this.serviceCategory = serviceCategory;
	}

	public void setServiceType(ERestServiceTypeDto serviceType) {
		this.serviceType = serviceType;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public void setMaxImageWidth(Integer maxImageWidth) {
		this.maxImageWidth = maxImageWidth;
	}

	public void setMaxImageHeight(Integer maxImageHeight) {
		this.maxImageHeight = maxImageHeight;
	}

	public Integer getMaxImageWidth() {
		return maxImageWidth;
	}

	public Integer getMaxImageHeight() {
		return maxImageHeight;
	}

	public ERestServiceOperationTypeDto getServiceOperationType() {
		return serviceOperationType;
	}

	public ERestServiceCategoryDto getServiceCategory() {
		return serviceCategory;
	}

	public ERestServiceTypeDto getServiceType() {
		return serviceType;
	}

	public String getServiceName() {
		return serviceName;
	}

	public String getServiceDescription() {
		return serviceDescription;
	}

	@Override
	public String toString() {
		ToStringBuilder sb = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		// The superclass text comes first, so base result fields appear ahead of this class's
		// fields in the output.
		sb.appendSuper(super.toString());
		sb.append("serviceOperationType", this.serviceOperationType);
		sb.append("serviceCategory", this.serviceCategory);
		sb.append("serviceType", this.serviceType);
		sb.append("serviceDescription", this.serviceDescription);
		sb.append("serviceName", this.serviceName);
		sb.append("maxImageWidth", maxImageWidth);
		sb.append("maxImageHeight", maxImageHeight);
		sb.append("layers", layers);
		return sb.toString();
	}

}
