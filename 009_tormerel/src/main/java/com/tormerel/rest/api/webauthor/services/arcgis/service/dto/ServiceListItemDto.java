package com.tormerel.rest.api.webauthor.services.arcgis.service.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.xml.bind.annotation.XmlElement;

/**
 * One service of the host listing.
 */
public class ServiceListItemDto {

	/**
	 * The name as the services directory lists it, which includes the folder, as in the example.
	 */
	@Expose
	@SerializedName("name")
	@Schema(example = "SampleProject/SampleProject")
	private String name;

	@Expose
	@SerializedName("type")
	@Schema(example = "MapServer|FeatureServer|GPServer|GeometryServer|ImageServer|VectorTileServer")
	private String type;

	/**
	 * Built from the directory URL, the name and the type, each joined by "/".
	 */
	@Expose
	@SerializedName("url")
	@Schema(example = "http://arcgis-test.example:6080/arcgis/rest/services/SampleProject/SampleProject/MapServer")
	private String url;

	/**
	 * Only evaluated for map services and when asked for; null otherwise, or when the service
	 * could not be read.
	 */
	@Expose
	@SerializedName("isSynSoeGatewayCapable")
	@Schema(example = "true|false")
	private Boolean synSoeGatewayCapable;

	public ServiceListItemDto() {
	}

	/**
	 * Leaves synSoeGatewayCapable null. Set it only where it was evaluated.
	 */
	public ServiceListItemDto(String name, String type, String url) {
		this.name = name;
		this.type = type;
		this.url = url;
	}

	@XmlElement(name = "name")
	public String getName() {
		return name;
	}

	@XmlElement(name = "type")
	public String getType() {
		return type;
	}

	@XmlElement(name = "url")
	public String getUrl() {
		return url;
	}

	/**
	 * A Boolean rather than a boolean, so "not evaluated" (null) stays distinct from false.
	 */
	@XmlElement(name = "isSynSoeGatewayCapable")
	public Boolean getSynSoeGatewayCapable() {
		return synSoeGatewayCapable;
	}

	public void setSynSoeGatewayCapable(Boolean synSoeGatewayCapable) {
		this.synSoeGatewayCapable = synSoeGatewayCapable;
	}
}
