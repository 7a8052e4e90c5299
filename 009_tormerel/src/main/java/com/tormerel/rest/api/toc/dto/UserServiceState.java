package com.tormerel.rest.api.toc.dto;

import com.google.gson.annotations.SerializedName;
import com.tormerel.rest.api.IDtoSerializableAsJson;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

/**
 * The common service state.
 */
@XmlRootElement(name = "user")
public class UserServiceState implements IDtoSerializableAsJson {

	@SerializedName("url")
	private String url;

	@SerializedName("serviceName")
	private String serviceName;

	@SerializedName("visible")
	private boolean visible;

	/**
	 * Initialized so callers can add to getParams() directly; the live list is returned, not a
	 * copy.
	 */
	@SerializedName("params")
	private List<LayerParameter> params = new ArrayList<>();

	/**
	 * Instantiates a new user service state.
	 */
	public UserServiceState() {
	}

	/**
	 * Instantiates a new user service state.
	 * 
	 * @param url
	 *            the url
	 */
	public UserServiceState(String url) {
		this.url = url;
	}

	/**
	 * Sets the visible.
	 * 
	 * @param visible
	 *            the visible to set
	 */
	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/**
	 * Sets the service name.
	 * 
	 * @param serviceName
	 *            the service name to set
	 */
	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	/**
	 * Gets the url.
	 * 
	 * @return the url
	 */
	@XmlElement(name = "url")
	public String getUrl() {
		return url;
	}

	/**
	 * Gets the params.
	 * 
	 * @return the params
	 */
	@XmlElement(name = "params")
	public List<LayerParameter> getParams() {
		return params;
	}
}
