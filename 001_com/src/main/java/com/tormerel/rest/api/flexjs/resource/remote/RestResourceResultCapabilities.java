/*
 * Carries the answer of a capabilities operation on a remote map service: its operation kind,
 * category, type, host, version, texts, layers, spatial reference, tiling, extents and scale
 * range. The class has no getters of its own, so callers fill it through the setters and addLayer,
 * and the object is then turned into JSON. Every field carries @Expose, so JsonUtil's Gson, which
 * skips fields without that annotation, writes each one under the key given by @SerializedName.
 * That Gson does not enable serializeNulls, so object fields that stay null are left out, while
 * the boolean and double fields always appear.
 */
package com.tormerel.rest.api.flexjs.resource.remote;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tormerel.rest.api.flexjs.dto.ERestResponseFormatDto;
import com.tormerel.rest.api.flexjs.dto.ERestServiceCategoryDto;
import com.tormerel.rest.api.flexjs.dto.ERestServiceOperationTypeDto;
import com.tormerel.rest.api.flexjs.dto.ERestServiceTypeDto;
import com.tormerel.rest.api.flexjs.dto.ExtentDto;
import com.tormerel.rest.api.flexjs.dto.ILayerDto;
import com.tormerel.rest.api.flexjs.dto.SpatialReferenceDto;
import com.tormerel.rest.api.flexjs.dto.TileInfoDto;
import com.tormerel.rest.api.flexjs.resource.ARestResourceOperationResult;

import java.util.Collection;
import java.util.LinkedHashSet;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class RestResourceResultCapabilities extends ARestResourceOperationResult {

	// -------------------------------------------------------------------------
	// Variables
	// -------------------------------------------------------------------------

	/**
	 * Remote service operation type.
	 */
	@Expose
	@SerializedName("serviceOperationType")
	private ERestServiceOperationTypeDto operationType;

	@Expose
	@SerializedName("serviceCategory")
	private ERestServiceCategoryDto serviceCategory;

	@Expose
	@SerializedName("serviceType")
	private ERestServiceTypeDto serviceType;

	/**
	 * Remote service / server address.
	 */
	@Expose
	@SerializedName("serviceHostRemote")
	private String serviceHostRemote;

	/**
	 * The JSON key is "currentVersion", although the field, its setter and the toString label all
	 * say version, so a client reads it as currentVersion.
	 */
	@Expose
	@SerializedName("currentVersion")
	private String version;

	@Expose
	@SerializedName("serviceDescription")
	private String serviceDescription;

	/**
	 * Written to JSON as "mapName", while toString labels it serviceName; renaming the field does
	 * not change the key, and changing the key does not rename the field.
	 */
	@Expose
	@SerializedName("mapName")
	private String serviceName;

	@Expose
	@SerializedName("description")
	private String description;

	@Expose
	@SerializedName("copyrightText")
	private String copyrightText;

	@Expose
	@SerializedName("supportsDynamicLayers")
	private boolean supportsDynamicLayers;

	/**
	 * List of remote service LAYERS.
	 */
	@Expose
	@SerializedName("layers")
	private Collection<ILayerDto> layers = new LinkedHashSet<ILayerDto>();

	@Expose
	@SerializedName("spatialReference")
	private SpatialReferenceDto spatialReference;

	/**
	 * Serialized as "singleFusedMapCache" and labelled cached in toString; it defaults to false,
	 * so a service is reported as uncached unless setCached(true) runs.
	 */
	@Expose
	@SerializedName("singleFusedMapCache")
	private boolean cached;

	@Expose
	@SerializedName("tileInfo")
	private TileInfoDto tileInfo;

	@Expose
	@SerializedName("initialExtent")
	private ExtentDto initialExtent;

	@Expose
	@SerializedName("fullExtent")
	private ExtentDto fullExtent;

	/**
	 * Holds 0.0 when setMinScale is never called, so the JSON then reports a minScale of 0.0
	 * rather than leaving the key out.
	 */
	@Expose
	@SerializedName("minScale")
	private double minScale;

	/**
	 * Like minScale it holds 0.0 until set, and the two setters accept any pair of values
	 * independently of each other.
	 */
	@Expose
	@SerializedName("maxScale")
	private double maxScale;

	// -------------------------------------------------------------------------
	// Constructors
	// -------------------------------------------------------------------------

	public RestResourceResultCapabilities() {
		// Builds a result without passing an output format to the base class.
		super();
	}

	public RestResourceResultCapabilities(final ERestResponseFormatDto outputFormat) {
		// Hands the requested output format to the base class; the fields declared here still
		// start at their defaults, with the layer set empty.
		super(outputFormat);
	}

	// -------------------------------------------------------------------------
	// Commands
	// -------------------------------------------------------------------------

	/**
	 * @param version the version to set
	 */
	public void setVersion(final String version) {
		this.version = version;
	}

	/**
	 * @param operationType the operationType to set
	 */
	public void setServiceOperationType(final ERestServiceOperationTypeDto operationType) {
		this.operationType = operationType;
	}

	/**
	 * @param serviceCategory the serviceCategory to set
	 */
	public void setServiceCategory(final ERestServiceCategoryDto serviceCategory) {
		this.serviceCategory = serviceCategory;
	}

	/**
	 * @param serviceType the serviceType to set
	 */
	public void setServiceType(final ERestServiceTypeDto serviceType) {
		this.serviceType = serviceType;
	}

	/**
	 * @param serviceDescription the serviceDescription to set
	 */
	public void setServiceDescription(final String serviceDescription) {
		this.serviceDescription = serviceDescription;
	}

	/**
	 * @param description the description to set
	 */
	public void setDescription(final String description) {
		this.description = description;
	}

	/**
	 * @param copyrightText the copyrightText to set
	 */
	public void setCopyrightText(final String copyrightText) {
		this.copyrightText = copyrightText;
	}

	/**
	 * @param supportsDynamicLayers the supportsDynamicLayers to set
	 */
	public void setSupportsDynamicLayers(final boolean supportsDynamicLayers) {
		this.supportsDynamicLayers = supportsDynamicLayers;
	}

	/**
	 * @param serviceName the serviceName to set
	 */
	public void setServiceName(final String serviceName) {
		this.serviceName = serviceName;
	}

	/**
	 * @param serviceHostRemote the serviceHostRemote to set
	 */
	public void setServiceHostRemote(final String serviceHostRemote) {
		this.serviceHostRemote = serviceHostRemote;
	}

	/**
	 * @param cached the cached to set
	 */
	public void setCached(final boolean cached) {
		this.cached = cached;
	}

	public void setInitialExtent(final ExtentDto initialExtent) {
		this.initialExtent = initialExtent;
	}

	public void setFullExtent(final ExtentDto fullExtent) {
		this.fullExtent = fullExtent;
	}

	/**
	 * @param minScale the minScale to set
	 */
	public void setMinScale(final double minScale) {
		this.minScale = minScale;
	}

	/**
	 * @param maxScale the maxScale to set
	 */
	public void setMaxScale(final double maxScale) {
		this.maxScale = maxScale;
	}

	/**
	 * @param spatialReference the spatialReference to set
	 */
	public void setSpatialReference(final SpatialReferenceDto spatialReference) {
		this.spatialReference = spatialReference;
	}

	/**
	 * @param tileInfo the tileInfo to set
	 */
	public void setTileInfo(final TileInfoDto tileInfo) {
		this.tileInfo = tileInfo;
	}

	// -------------------------------------------------------------------------
	// Helpers
	// -------------------------------------------------------------------------

	public void addLayer(final ILayerDto layerDto) {
		// Adds to a LinkedHashSet, so layers keep insertion order and a layer equal to one already
		// held is dropped; addIgnoreNull skips a null layerDto instead of storing it.
		CollectionUtils.addIgnoreNull(layers, layerDto);
	}

	@Override
	public String toString() {
		// MULTI_LINE_STYLE puts each field on its own line, and appendSuper places the base
		// class's toString output first.
		final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		builder.appendSuper(super.toString());
		builder.append("serviceOperationType", operationType);
		builder.append("serviceCategory", serviceCategory);
		builder.append("serviceType", serviceType);
		builder.append("serviceHostRemote", serviceHostRemote);
		// These labels follow the field names, not the JSON keys, so version, serviceName and
		// cached appear here under different names than in the serialized output.
		builder.append("version", version);
		builder.append("serviceDescription", serviceDescription);
		builder.append("serviceName", serviceName);
		builder.append("description", description);
		builder.append("copyrightText", copyrightText);
		builder.append("supportsDynamicLayers", supportsDynamicLayers);
		builder.append("cached", cached);
		builder.append("tileInfo", tileInfo);
		builder.append("initialExtent", initialExtent);
		builder.append("fullExtent", fullExtent);
		builder.append("minScale", minScale);
		builder.append("maxScale", maxScale);
		builder.append("spatialReference", spatialReference);
		// Layers are appended last, after every scalar field, and print through the set's own
		// toString in insertion order.
		builder.append("layers", layers);
		return builder.toString();
	}

}
